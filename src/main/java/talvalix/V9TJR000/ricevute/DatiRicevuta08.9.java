package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Builds the text lines of a receipt from two fixed-width records, recordP and recordR_Q, read by
 * character offset. Each getter assumes its record is long enough for every offset it reads; a
 * shorter string throws StringIndexOutOfBoundsException.
 */
public class DatiRicevuta08 {

	
	private Vector tabellaQuadri;
	
	private static String FS = File.separator;

	protected boolean asterisco = false;
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";
	private String tipoUnico = "";
	
	private DiaDecoder DD = null;

	/**
	 * Returns the lines for the declaration type whose code sits at offsets 27-30 of recordR_Q. A
	 * code other than IVA, IVC* or 77* gives an empty vector. recordR_Q must be at least 1972
	 * characters long.
	 */
	private Vector getTipoDich() {
		String dichCorrTermini = "NO";
		String sanzioni = "NO";
		String dichIntegrativa = "NO";
		String dichIntegrativaFav = "NO";

		if (recordR_Q.substring(75, 76).equals("1")) //75
			dichCorrTermini = "SI";

		if (recordR_Q.substring(76, 77).equals("1")) //76
			dichIntegrativa = "SI";

		if (recordR_Q.substring(1830, 1831).equals("1")) //1830
			dichIntegrativaFav = "SI";

		// A blank, "0" or "00" code leaves sanzioni as "NO". Otherwise IVC declarations show "SI"
		// and every other type shows the trimmed two-character code itself.
		if ( ( !recordR_Q.substring(389, 391).trim().equals("") ) && ( !recordR_Q.substring(389, 391).trim().equals("0") ) 
							&& (!recordR_Q.substring(389, 391).trim().equals("00") ) ) 
		{	//389
			if (recordR_Q.substring(27, 30).startsWith("IVC"))
				sanzioni = "SI";
			else
				sanzioni = recordR_Q.substring(389, 391).trim();
		}

		int flagStampa = 0;

		// A non-blank, non-zero 23-character field marks the 77 declaration as partial, which adds
		// the "parziale" wording to its first two lines.
		if ( !recordR_Q.substring(1926, 1949).trim().equals("") && !recordR_Q.substring(1926, 1949).trim().equals("0") && !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000") )
			flagStampa = 1;


		String AdesioneGiusto = "NO";
		String contSepa = "NO";

		if ( recordR_Q.substring(1970, 1971).trim().equals("1") ) //1970
			contSepa = "SI";

		if ( recordR_Q.substring(1971, 1972).trim().equals("1") ) //1971
			AdesioneGiusto = "SI";

		// flags 380-389 are checked but not printed here
		if ( recordR_Q.substring(380, 381).trim().equals("1") ) //380
		{ }
		if ( recordR_Q.substring(381, 382).trim().equals("1") ) //381
		{ }
		if ( recordR_Q.substring(382, 383).trim().equals("1") ) //382
		{ }
		if ( recordR_Q.substring(384, 385).trim().equals("1") ) //384
		{ }
		if ( recordR_Q.substring(385, 386).trim().equals("1") ) //385
		{ }
		if ( recordR_Q.substring(386, 387).trim().equals("1") ) //386
		{ }
		if ( recordR_Q.substring(388, 389).trim().equals("1") ) //388
		{ }
		if ( recordR_Q.substring(383, 384).trim().equals("1") ) //383
		{ }
		if ( recordR_Q.substring(387, 389).equals("1") )
		{ }


		Vector vettLocale = new Vector();

		if (recordR_Q.substring(27, 30).equals("IVA") )
		{
			vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
			vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
			vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("IVC") )
		{
			vettLocale.addElement( new StringBuffer("Contabilita' separata     : ").append(contSepa).toString());
			vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
			vettLocale.addElement("Comunicazione di ente o societa' aderente ");
			vettLocale.addElement( new StringBuffer("ad un gruppo IVA: ").append(AdesioneGiusto).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("77") )
		{
			// The flag only changes the label text. The value shown is still dichCorrTermini or
			// dichIntegrativa.
			if (flagStampa != 0 )
				vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini \"parziale\" : ").append(dichCorrTermini).toString());
			else
				vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());

			if (flagStampa != 0 )
				vettLocale.addElement( new StringBuffer("Dichiarazione integrativa \"parziale\" : ").append(dichIntegrativa).toString());
			else
				vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());

			vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
		}

		return vettLocale;
	}

	/**
	 * Lists the condono flags. Only DEP declarations add the modification flag and the previous
	 * amount, so those lines show only for DEP.
	 */
	private Vector getTipoDichCondono()
	{
		String dicRiserv = "NO";
		String intRedditiPart = "NO";
		String dicModifica = "NO";
		String IV2004 = "---";

		if (recordR_Q.substring(544, 545).trim().equals("1"))
			//544
			dicRiserv = "SI";

		if (recordR_Q.substring(545, 546).trim().equals("1"))
			//545
			intRedditiPart = "SI";

		Vector vettLocale = new Vector();
		vettLocale.addElement( new StringBuffer("Dichiarazione riservata: ").append(dicRiserv).toString());
		vettLocale.addElement( new StringBuffer("Integrazione redditi da partecipazione: ").append(intRedditiPart).toString());

		if (recordR_Q.substring(27, 30).startsWith("DEP"))
		{
			if (recordR_Q.substring(546, 547).trim().equals("1"))
				// 546
				dicModifica = "SI";

			// A blank or all-zero 16-character amount keeps the "---" placeholder rather than
			// showing a zero.
			if ( ( !recordR_Q.substring(528, 544).trim().equals("") ) && (!recordR_Q.substring(528, 544).trim().equals("0")) 
							&& (!recordR_Q.substring(528, 544).trim().equals("0000000000000000")) ) 
			{
				// 528
				IV2004 = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
			}
			vettLocale.addElement( new StringBuffer("Dichiarazione modificativa: ").append(dicModifica).toString());
			vettLocale.addElement( "Importo risultante da precedente integrazione");
			vettLocale.addElement( new StringBuffer("e definizione: ").append(IV2004).toString());
		}

		return vettLocale;
	}


	/**
	 * Returns two lines only when the type code is exactly "IVD", and an empty vector otherwise.
	 * Eventi eccezionali follows the same blank, "0" or "00" rule used for sanzioni elsewhere.
	 */
	private Vector getTipoDichIVD()
	{
		String sanzioni = "NO";
		String dichEventiEccezionali = "NO";

		if (recordR_Q.substring(420, 421).equals("1"))
			// 420
			sanzioni = "SI";

		if (!recordR_Q.substring(421, 423).trim().equals("")
						&& !recordR_Q.substring(421, 423).trim().equals("0")
						&& !recordR_Q.substring(421, 423).trim().equals("00"))
			// 421
			dichEventiEccezionali = "SI";

		Vector vettLocale = new Vector();
		if (recordR_Q.substring(27, 30).equals("IVD") )
		{
			vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini: ").append(sanzioni).toString());
			vettLocale.addElement( new StringBuffer("Eventi eccezionali                  : ").append(dichEventiEccezionali).toString());
		}
		return vettLocale;
	}


	/**
	 * Builds the lines for CNM and for every type code that starts with "U". Any other code yields
	 * an empty vector.
	 */
	private Vector getTipoDichUni()
	{
	  	String dichCorrTermini = "NO";
	  	String dichIntegrativa = "NO";
	  	String dichIntegrativaFav = "NO";
	  	String sanzioni = "NO";


	  	if (recordR_Q.substring(75, 76).equals("1"))
	  	    // 75
	  		dichCorrTermini = "SI";

	  	if (recordR_Q.substring(76, 77).equals("1"))
	  	    // 76
	  		dichIntegrativa = "SI";

	  	if (recordR_Q.substring(1830, 1831).equals("1"))
	  	    // 1830
	  		dichIntegrativaFav = "SI";

	  	if ( (!recordR_Q.substring(389, 391).trim().equals("")) &&	(!recordR_Q.substring(389, 391).trim().equals("0")) 
								&& (!recordR_Q.substring(389, 391).trim().equals("00")) ) 
	  	{    // 389
	  			sanzioni = recordR_Q.substring(389, 391).trim();
	  	}


	  	String quadroRS = "NO";
		String quadroRF = "NO";
		String quadroC = "NO";
		String quadroRC = "NO";
		String quadroRP = "NO";
		String quadroRM = "NO";
		String quadroTR = "NO";
		String quadroRV = "NO";
		String mosdyP = "NO";
		String modIVA = "NO";
		String modGEP = "NO";

	  	// A section value that is neither blank nor "0" is shown with a leading space, e.g. "2"
	  	// becomes " 2". Otherwise the value stays "NO".
	  	if (  ( !recordR_Q.substring(380, 381).trim().equals("0") ) && ( !recordR_Q.substring(380, 381).trim().equals("") )) 
	  	    // 380
	  		quadroRS = new StringBuffer(" ").append(recordR_Q.substring(380, 381)).toString();

	  	if ( ( !recordR_Q.substring(381, 382).trim().equals("0") ) && (!recordR_Q.substring(381, 382).trim().equals("") )) 
	  	    // 381
  			quadroRF = new StringBuffer(" ").append(recordR_Q.substring(381, 382)).toString();

	  	if ( (!recordR_Q.substring(382, 383).trim().equals("0")) && (!recordR_Q.substring(382, 383).trim().equals("")) ) 
	  	  	// 382
  				quadroC = new StringBuffer(" ").append(recordR_Q.substring(382, 383)).toString();

	    if ( (!recordR_Q.substring(384, 385).trim().equals("0")) && (!recordR_Q.substring(384, 385).trim().equals("")) ) 
	    	// 384
			quadroRC = new StringBuffer(" ").append(recordR_Q.substring(384, 385)).toString();

	    if ( (!recordR_Q.substring(385, 386).trim().equals("0")) && ( !recordR_Q.substring(385, 386).trim().equals("")) ) 
	    	// 385
	  		quadroRM = new StringBuffer(" ").append(recordR_Q.substring(385, 386)).toString();

		if ( ( !recordR_Q.substring(386, 387).trim().equals("0") ) && ( !recordR_Q.substring(386, 387).trim().equals("")) ) 
			// 386
			quadroRP = new StringBuffer(" ").append(recordR_Q.substring(386, 387)).toString();

		if ( ( !recordR_Q.substring(388, 389).trim().equals("0")) && ( !recordR_Q.substring(388, 389).trim().equals("") )) 
			// 388
			quadroTR = new StringBuffer(" ").append(recordR_Q.substring(388, 389)).toString();

		if ((!recordR_Q.substring(383, 384).trim().equals("0")) && (!recordR_Q.substring(383, 384).trim().equals("") )) 
			//383
			quadroRV = new StringBuffer(" ").append(recordR_Q.substring(383, 384)).toString();

		if ((!recordR_Q.substring(387, 388).trim().equals("0")) && (!recordR_Q.substring(387, 388).trim().equals("") )) 
			//387
			mosdyP = new StringBuffer(" ").append(recordR_Q.substring(387, 388)).toString();

		if(recordR_Q.substring(391, 392).trim().equals("1"))
		{
			//391
			modIVA = "SI";
		}

		if(recordR_Q.substring(392, 393).trim().equals("1"))
		{
			//392
			modGEP = "SI";
		}

		String consNaz = "NO";

		if (recordR_Q.substring(393, 394).trim().equals("1"))
		{
			//393
			consNaz = "SI";
		}

		String consMon = "NO";

		if (recordR_Q.substring(394, 395).trim().equals("1"))
		{
			// 394
			consMon = "SI";
		}


	    Vector vettLocale = new Vector();
	    if ( recordR_Q.substring(27, 30).equals("CNM") )
	    {
	    	vettLocale.addElement( new StringBuffer("Consolidato nazionale                : ").append(consNaz).toString());
	    	vettLocale.addElement( new StringBuffer("Consolidato mondiale                 : ").append(consMon).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
	    }
	    else if ( (recordR_Q.substring(27, 30).startsWith("U")) )
	    {
	    	vettLocale.addElement( new StringBuffer("Redditi  : ").append(quadroRS).append("   ").append("Irap: ").append(quadroRF).append("   ").append("IVA: ").append(quadroC).toString());
	    	// U60 leaves out the Modulo RW entry, so this line starts at Quadro VO. Every other U
	    	// type shows both.
	    	vettLocale.addElement( new StringBuffer((!recordR_Q.substring(27, 30).trim().equals("U60")) ? new StringBuffer("Modulo RW: ").append(quadroRC).append("   ").append("Quadro VO: ").append(quadroRM).append("   ").toString() : new StringBuffer("Quadro VO: ").append(quadroRM).append("   ").toString()).append("Quadro AC: ").append(quadroRP).toString());
	    	// U61 leaves out Indicatori. Only U60 adds the Consolidato/Trasparenza line.
	    	if(recordR_Q.substring(27, 30).trim().equals("U61") )//U61
	    		vettLocale.addElement( new StringBuffer("Studi di settore: ").append(mosdyP).append("   ").append("Parametri: ").append(quadroTR).toString());
	    	else
	    		vettLocale.addElement( new StringBuffer("Studi di settore: ").append(mosdyP).append("   ").append("Parametri: ").append(quadroTR).append("   ").append("Indicatori: ").append(quadroRV).toString());
	    	if( recordR_Q.substring(27, 30).trim().equals("U60"))
	    	{
	    	
	    		vettLocale.addElement( new StringBuffer("Consolidato     : ").append(modIVA).append("   ").append("Trasparenza: ").append(modGEP).toString());
	    	}

	    	vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
	    	vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
	    }

	    return vettLocale;
	}


	private String getTipoSoggIncaricato() {
		String tipo = "";
		tipo = recordR_Q.substring(100, 101).trim();
		return tipo;
	}

	private String getTipoUtente() {
		String tipo = "";
		// Returns the three characters untrimmed, so callers that compare the result must include
		// any padding.
		tipo = recordP.substring(60, 63);
		return tipo;
	}

	private Vector getTrasparenza() {
		String Tr115 = "NO";
		String Tr116 = "NO";

		if (recordR_Q.substring(406, 407).trim().equals("1"))
			// 406
			Tr115 = "SI";

		if (recordR_Q.substring(407, 408).trim().equals("1"))
			// 407
			Tr116 = "SI";

			Vector vettLocale = new Vector();

			vettLocale.addElement( new StringBuffer("Art. 115 del TUIR: ").append(Tr115).toString());
			vettLocale.addElement( new StringBuffer("Art. 116 del TUIR: ").append(Tr116).toString());

		return vettLocale;
	}

	/**
	 * Formats the version as major.minor.patch without leading zeros, followed by the date as it
	 * is stored. For example, "010210" followed by "15032008" gives "1.2.10 del 15/03/2008". A
	 * non-numeric version digit throws NumberFormatException.
	 */
	private String getVersioneControllo() {
		String mexVersion = "";
		
		mexVersion = new StringBuffer()
		          		.append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".")
				   		.append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".")
				   		.append(Integer.valueOf(recordP.substring(472, 474)).intValue())
				   		.append(" del ")
				   		.append(recordP.substring(474, 476)).append("/")
				   		.append(recordP.substring(476, 478)).append("/")
				   		.append(recordP.substring(478, 482)).toString();

		return mexVersion;
	}

	private String getVersioneControlloDic() {
		String apiPipmtiStato = "";

		// Only "1" at offset 482 selects the control-software label. Any other character gives the
		// compilation label.
		if (recordP.substring(482, 483).equals("1"))
			// 482
			apiPipmtiStato = "Versione e data del software di controllo";
		else
			apiPipmtiStato = "Versione e data del software di compilazione";

		return apiPipmtiStato;
	}


	/**
	 * The code at 292-308 is shown as the CAF manager when a CAF code at 308-319 is present, and
	 * as the professional otherwise. The field that is not chosen stays "---".
	 */
	private Vector getVisto() {
		String FirmaCAF = "---";
		String visto = "---";
		String intermediario = "---";
		String intAbil = "---";

		// Blank or all-zero codes count as absent and keep "---".
		if ( !recordR_Q.substring(292, 308).trim().equals("") && !recordR_Q.substring(292, 308).trim().equals("0000000000000000") && !recordR_Q.substring(292, 308).trim().equals("0") )
			FirmaCAF = recordR_Q.substring(292, 308).trim(); // 292

		if ( !recordR_Q.substring(308, 319).trim().equals("")
								&& !recordR_Q.substring(308, 319).trim().equals("00000000000")
								&& !recordR_Q.substring(308, 319).trim().equals("0"))
			visto = recordR_Q.substring(308, 319).trim(); // 308

		Vector vettLocale = new Vector();

		// This must run after visto is set, because the test relies on visto still holding the
		// "---" placeholder when no CAF code exists.
		if (!visto.trim().equals("---"))
			intermediario = FirmaCAF;
		else
			intAbil = FirmaCAF;

		vettLocale.addElement( new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(intermediario).toString());
		vettLocale.addElement( new StringBuffer("Codice fiscale C.A.F.: ").append(visto).toString());
		vettLocale.addElement( new StringBuffer("Codice fiscale professionista     : ").append(intAbil).toString());

		return vettLocale;
	}

	/**
	 * Returns an empty string when the decoder cannot be obtained or the decode throws. The
	 * exception is printed and not rethrown. DD is replaced on every call.
	 */
	private String leggiDiagn(String quadro, String errore) {
		String diag = "";
		try {
			DD = DiaDecoder.getInstance(quadro);
			diag = DD.decodificaDiagnostico(errore).trim();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
		return diag;
	}


	/**
	 * Replaces tabellaQuadri with the trailing text of every line whose first six characters match
	 * chiaveCtrl. Characters 3-5 of the key name the file. A missing or empty file leaves the
	 * vector empty.
	 */
	private void leggiQuadri(String chiaveCtrl) {
		tabellaQuadri = new Vector();
		String nomeFile = "";
				
		String quadri = chiaveCtrl.substring(3, 5); // recupero il quadro che devo visualizzare
		
		// Calls of type "E" read from the prog subdirectory of the root. All other calls read
		// directly under the root.
		if (tipoChiamata.equals("E"))
			nomeFile = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + quadri + ".txt";
		else
			nomeFile = CurrentDirectory.getRoot() + FS + "quadri" + quadri + ".txt";

		File aaa = new File(nomeFile);

		if (!aaa.exists())
			return;

		try {
			BufferedReader Lettura = null;
			Lettura = new BufferedReader(new FileReader(nomeFile));

			String stringaCorrente = Lettura.readLine();

			if ( stringaCorrente == null)
				return;

			long n = 0;
			// These sentinels never change, so only lines that literally begin with "xxxxxx" match
			// them besides chiaveCtrl.
			String ripetizioneTabella = "xxxxxx";
			String ripetizioneSezione = "xxxxxx";

			while (stringaCorrente != null) {

				// A line shorter than six characters throws here. The catch below swallows it,
				// which ends the read and keeps only the lines collected so far.
				if ( (stringaCorrente.substring(0, 6).equals(chiaveCtrl))
						|| (stringaCorrente.substring(0, 6).equals(ripetizioneTabella))
						|| (stringaCorrente.substring(0, 6).equals(ripetizioneSezione)) ) 
				{
					n++;
					// Everything after the six-character key is stored trimmed, so the file's
					// indentation is not kept.
					String stringaInteressante = stringaCorrente.substring(6).trim();
					tabellaQuadri.addElement(stringaInteressante);
				}
				stringaCorrente = Lettura.readLine();
			}
			Lettura.close();
		} catch (Throwable t) {

		}
	}

	/**
	 * Returns one or more newline-terminated lines. Text longer than 64 characters is split into
	 * pieces of that width.
	 */
	private String quadriUni(String quadroP, String tipoDich) {
		String quadroLocale = "";
		String aaa = "";

		Vector v = new Vector();
		v.removeAllElements();

		if (!aaa.equals(""))
		{
			if (aaa.trim().length() > 64) 
			{
				v = contaCaratteri(aaa.trim(), 64);
			}
			else 
			{
				v.addElement(aaa);
			}
		}
		else
			v.addElement("non esistono quadri compilati");

		for (int i = 0; i < v.size(); i++) 
		{
			// The first piece gets the "Quadri compilati  : " label. Later pieces are indented by
			// 20 spaces so they align under the first value.
			if (i == 0)
				quadroLocale = quadroLocale + "Quadri compilati  : " + v.elementAt(i).toString() + "\n";
			else
				quadroLocale = quadroLocale + "                    " + v.elementAt(i).toString() + "\n";
		}

		return quadroLocale;
	}

	private void setAster(boolean asterisco) {
		this.asterisco = asterisco;
	}

	public void setDatiContUnico(String cu) {
		this.tipoUnico = cu;
	}

	public void setRecordP(String string) {
		recordP = string;
	}

	public void setRecordR_Q(String string) {
		recordR_Q = string;
	}

	public void setTipoChiamata(String string) {
		tipoChiamata = string;
	}

}

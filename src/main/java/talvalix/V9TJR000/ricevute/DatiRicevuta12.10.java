package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Builds receipt text lines from two fixed-width records: recordR_Q holds the declaration fields,
 * recordP the fields read by the delegate, user and version getters. Every getter reads fixed
 * character offsets, so a record shorter than the highest offset read makes substring throw
 * StringIndexOutOfBoundsException.
 */
public class DatiRicevuta12 {

	private String recordR_Q = "";
	private String recordP = "";

	protected boolean asterisco = false;

	private Vector tabellaQuadri;

	private static String FS = File.separator;

	private String tipoUnico = "";
	private String tipoChiamata = "";

	private DiaDecoder DD = null;

	/**
	 * Characters 408 to 411 carry four flags whose meaning depends on the declaration type at
	 * 27-30. For CCN the last two mean mancato rinnovo and interruzione, otherwise perdita di
	 * efficacia and conferma. The four lines keep the same order either way.
	 */
	private Vector getTipoComunicazione() {

		String OP = "NO";
		String RI = "NO";
		String MA = "NO";
		String IN = "NO";
		String PE = "NO";
		String CO = "NO";
		Vector TIP = new Vector();

		// VERIFICO SE TIPO DICHIARAZIONE = 'CCN'
		if(recordR_Q.substring(27,30).equals("CCN")) {
			if (recordR_Q.substring(408,409).trim().equals("1"))
				OP = "SI";
			if (recordR_Q.substring(409,410).trim().equals("1"))
				RI = "SI";
			if (recordR_Q.substring(410,411).trim().equals("1"))
				MA = "SI";
			if (recordR_Q.substring(411,412).trim().equals("1"))
				IN = "SI";
			TIP.addElement("Opzione: "+OP);
			TIP.addElement("Rinnovo: "+RI);
			TIP.addElement("Mancato rinnovo: "+MA);
			TIP.addElement("Interruzione: "+IN);
		}
		else {
			if (recordR_Q.substring(408,409).trim().equals("1"))
				OP = "SI";
			if (recordR_Q.substring(409,410).trim().equals("1"))
				RI = "SI";
			if (recordR_Q.substring(410,411).trim().equals("1"))
				PE = "SI";
			if (recordR_Q.substring(411,412).trim().equals("1"))
				CO = "SI";
			TIP.addElement("Opzione: "+OP);
			TIP.addElement("Rinnovo: "+RI);
			TIP.addElement("Perdita di efficacia: "+PE);
			TIP.addElement("Conferma: "+CO);
		}
		return TIP;
	}

	/**
	 * Two characters at 143-145 of recordP, returned untrimmed.
	 */
	private String getTipoDelegato() {

   	String TIP = "";

   	TIP = recordP.substring(143,145);

   	return TIP;
	}

	private Vector getTipoDich() {

		String CO = "NO";
		String IN = "NO";
		String FA = "NO";
		String A3 = "NO";
		String PZ = "NO";
		String IA = "NO";
		String RE = "---";
		String GI = "NO";
		String GR = "NO";

		if (recordR_Q.substring(75,76).equals("1"))
			CO = "SI";
		// SE Dichiarazione Integrativa = 1
		if (recordR_Q.substring(76,77).equals("1"))
			IN = "SI";
		// SE Dich.Integ.a favore = 1
		if (recordR_Q.substring(1830,1831).equals("1"))
			FA = "SI";
		// SE Dich.Integ.art2 = 1
		if (recordR_Q.substring(2173,2174).equals("1"))
			A3 = "SI";
		// SE Dich.corrett.parz.=1
		if (recordR_Q.substring(2176,2177).equals("1"))
			PZ = "SI";
		/*
		 * SE Eventi Eccezionali diversi da blank,0,00 il valore
		 * riferito ai codici della tabella eventi Eccezionali
		 */
		if ( !recordR_Q.substring(389,391).trim().equals("") &&
			  ! recordR_Q.substring(389,391).trim().equals("0") &&
			  ! recordR_Q.substring(389,391).trim().equals("00")) {
			// For IVC the event field only prints "SI"; for the other types the trimmed event code
			// itself is shown.
			if (recordR_Q.substring(27,30).startsWith("IVC")) {
				GI="SI";
			}
			else {
				GI = recordR_Q.substring(389,391).trim();
			}
		}
		// SE Codice Tipo Fusione inseriato
		if ( !recordR_Q.substring(2134,2157).trim().equals("") &&
			  ! recordR_Q.substring(2134,2157).trim().equals("0") &&
			  ! recordR_Q.substring(2134,2157).trim().equals("00000000000000000000000")) {
		}
		// SE Contabilita' Separata=1
		if (recordR_Q.substring(2111,2112).trim().equals("1"))
			IA = "SI";
		// SE Comunicazione Gruppo Iva=1
		if (recordR_Q.substring(2112,2113).trim().equals("1"))
			GR = "SI";
		/*
		 * SE Regione diversa da 0,00,blank il face riferimento al codice
		 * della tabella riferita alle regioni
		 */
		if ( !recordR_Q.substring(1975,1977).trim().equals("00") &&
			  ! recordR_Q.substring(1975,1977).trim().equals("0") &&
			  ! recordR_Q.substring(1975,1977).trim().equals("")){
			// Unlike the other fields, the region is kept untrimmed, so a one-digit code keeps its
			// padding.
			RE = recordR_Q.substring(1975,1977);
		}
		// flag letti ma non riportati in questa ricevuta
		if (recordR_Q.substring(380,381).trim().equals("1")) {
		}
		if (recordR_Q.substring(381,382).trim().equals("1")) {
		}
		if (recordR_Q.substring(382,383).trim().equals("1")) {
		}
		if (recordR_Q.substring(384,385).trim().equals("1")) {
		}
		if (recordR_Q.substring(385,386).trim().equals("1")) {
		}
		if (recordR_Q.substring(386,387).trim().equals("1")) {
		}
		if (recordR_Q.substring(388,389).trim().equals("1")) {
		}
		if (recordR_Q.substring(383,384).trim().equals("1")) {
		}
		if (recordR_Q.substring(387,389).equals("1")) {
		}

		Vector CHI = new Vector();

		// SE CHI = IVA
		if (recordR_Q.substring(27,30).equals("IVA")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa a favore: "+FA);
			CHI.addElement("Dichiarazione integrativa : "+IN);
		}
		// SE CHI = IRA
		else if (recordR_Q.substring(27,30).equals("IRA")) {
			CHI.addElement("Codice regione o provincia autonoma  : "+RE);
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa a favore: "+FA);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: "+A3);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}
		// SE CHI = IVC
		else if (recordR_Q.substring(27,30).startsWith("IVC")) {
			CHI.addElement("Contabilita' separata     : "+IA);
			CHI.addElement("Eventi eccezionali        : "+GI);
			CHI.addElement("Comunicazione di ente o societa' aderente ");
			CHI.addElement("ad un gruppo IVA: "+GR);
		}
		// SE CHI = 77S
		else if (recordR_Q.substring(27,30).startsWith("77S")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Dichiarazione correttiva/integrativa parziale : "+PZ);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}
		// SE CHI = 770
		else if (recordR_Q.substring(27,30).startsWith("770")) {
			CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
			CHI.addElement("Dichiarazione integrativa : "+IN);
			CHI.addElement("Eventi eccezionali        : "+GI);
		}

		return CHI;
	}

	/**
	 * The two common lines always come first. DEP declarations then add the modification flag and
	 * the amount, split over two lines.
	 */
	private Vector getTipoDichCondono() {

		String  RO  = "NO";
		String  RA  = "NO";
		String  MO  = "NO";
		String  VE  = "---";

		Vector tipoDichCondono = new Vector();

		// SE CHI = DEP
		if(recordR_Q.substring(27,30).startsWith("DEP")){
			// The amount is formatted only when present; blank, "0" or sixteen zeros leave "---".
			if ( !recordR_Q.substring(528,544).trim().equals("") &&
					! recordR_Q.substring(528,544).trim().equals("0") &&
					! recordR_Q.substring(528,544).trim().equals("0000000000000000")) {
				VE = allineaImporto(recordR_Q.substring(528,544).trim(),16);
			}
			if (recordR_Q.substring(546,547).trim().equals("1"))
				MO = "SI";
		}


		// SE Dichiarazione Blindata=1
		if (recordR_Q.substring(544,545).trim().equals("1"))
			RO = "SI";

		// SE Dichiarazione Redditi da Partecipazioni=1
		if (recordR_Q.substring(545,546).trim().equals("1"))
			RA = "SI";

		tipoDichCondono.addElement("Dichiarazione riservata: "+RO);
		tipoDichCondono.addElement("Integrazione redditi da partecipazione: "+RA);

		if(recordR_Q.substring(27,30).startsWith("DEP")){
			tipoDichCondono.addElement("Dichiarazione modificativa: "+MO);
			tipoDichCondono.addElement("Importo risultante da precedente integrazione");
			tipoDichCondono.addElement("e definizione: "+VE);
		}
		return tipoDichCondono;
	}

	/**
	 * Returns an empty vector unless the type is exactly IVD.
	 */
	private Vector getTipoDichIVD() {

		String CO = "NO";
		String GI = "NO";

		// SE Dichiarazione Correttiva

		if (recordR_Q.substring(420,421).equals("1"))
			CO = "SI";

		// SE Eventi Eccezionali

		if ( !recordR_Q.substring(421,423).trim().equals("") &&
			  ! recordR_Q.substring(421,423).trim().equals("0") &&
			  ! recordR_Q.substring(421,423).trim().equals("00"))
			GI = "SI";


		Vector TIP = new Vector();

		// Tipo Dichiarazione
		if (recordR_Q.substring(27,30).equals("IVD")) {


			TIP.addElement("Dichiarazione correttiva nei termini: "+CO);
			TIP.addElement("Eventi eccezionali                  : "+GI);
		}

		return TIP;
	}

	private Vector getTipoDichUni() {

		String CO = "NO";
		String IN = "NO";
		String A3 = "NO";
		String FA = "NO";
		String GI = "NO";
		String IN1 = "NO";
		String SP = "NO";
		String EI = "NO";

		// SE Dichiarazione Correttiva
		if (recordR_Q.substring(75,76).equals("1"))
			CO = "SI";

				// SE Dichiarazione Integrativa
		if (recordR_Q.substring(76,77).equals("1"))
			IN = "SI";
		if (recordR_Q.substring(2173,2174).equals("1"))
			A3 = "SI";
		// SE Dichiarazione Integrativa a Favore
			if (recordR_Q.substring(1830,1831).equals("1"))
				FA = "SI";
		// SE Eventi Eccezionali

		if ( !recordR_Q.substring(389,391).trim().equals("") &&
			  ! recordR_Q.substring(389,391).trim().equals("0") &&
			  ! recordR_Q.substring(389,391).trim().equals("00")) {
					GI = recordR_Q.substring(389,391).trim();
					}

		String RR = "NO";
		String II = "NO";
		String WW = "NO";
		String VV = "NO";
		String AC = "NO";
		String PP = "NO";
		String C1 = "NO";
		String C2 = "NO";
		String C3 = "NO";
		String C4 = "NO";
		String LO = "---";

		// SE Redditi o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(380,381).trim().equals("0") && !recordR_Q.substring(380,381).trim().equals("")) {
			RR = " " + recordR_Q.substring(380,381);
		}

		// SE IVA o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(382,383).trim().equals("0") && !recordR_Q.substring(382,383).trim().equals("")) {
			II = " " + recordR_Q.substring(382,383);
		}
		// SE Modulo RW o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(384,385).trim().equals("0") && !recordR_Q.substring(384,385).trim().equals("")) {
			WW = " " + recordR_Q.substring(384,385);
		}
		// SE Quadro VO o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(385,386).trim().equals("0") && !recordR_Q.substring(385,386).trim().equals("")) {
			VV = " " + recordR_Q.substring(385,386);
		}
		// SE Quadro AC o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(386,387).trim().equals("0") && !recordR_Q.substring(386,387).trim().equals("")) {
			AC = " " + recordR_Q.substring(386,387);
		}
		// SE Parametri o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(388,389).trim().equals("0") && !recordR_Q.substring(388,389).trim().equals("")) {
			PP = " " + recordR_Q.substring(388,389);
		}
		// SE Indicatori o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(383,384).trim().equals("0") && !recordR_Q.substring(383,384).trim().equals("")) {
			IN1 = " " + recordR_Q.substring(383,384);
		}
		// SE Studi Settore o doc.firmata=dich NON firmata
		if ( !recordR_Q.substring(387,388).trim().equals("0") && !recordR_Q.substring(387,388).trim().equals("")) {
			SP = " " + recordR_Q.substring(387,388);
		}
		// SE Consolidato
		if (recordR_Q.substring(391,392).trim().equals("1"))
			C1 = "SI";
		// SE Trasparenza
		if (recordR_Q.substring(392,393).trim().equals("1"))
			C2 = "SI";
		// SE Consolidato nazionale
		if (recordR_Q.substring(393,394).trim().equals("1"))
			C3 = "SI";
		// SE Consolidato mondiale
		if (recordR_Q.substring(394,395).trim().equals("1"))
			C4 = "SI";
		// The trust field is copied as a single character when it is neither blank nor '0'.
		if ( !recordR_Q.substring(602,603).trim().equals("") &&
			  ! recordR_Q.substring(602,603).trim().equals("0")) {
			LO = recordR_Q.substring(602,603);
			}
		if (recordR_Q.substring(381,382).trim().equals("1"))
			EI = "SI";

		Vector CHI = new Vector();

		// SE CHI = CNM
		if (recordR_Q.substring(27,30).equals("CNM")) {
			CHI.addElement(new StringBuffer("Consolidato nazionale                : ").append(C3).toString());
			CHI.addElement(new StringBuffer("Consolidato mondiale                 : ").append(C4).toString());
			CHI.addElement(new StringBuffer("Dichiarazione correttiva nei termini : ").append(CO).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa a favore: ").append(FA).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa : ").append(IN).toString());
			CHI.addElement(new StringBuffer("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: ").append(A3).toString());
		}
		else {
			// SE CHI = U*
			if (recordR_Q.substring(27,30).startsWith("U")) {
				CHI.addElement("Redditi  : "+RR+"   IVA: "+II);
				String riga = "Modulo RW: "+WW+"   "+
												"Quadro VO: "+VV+"   ";
		  	  		// U60 drops the RW module from this line and keeps only VO and AC.
		  	  		if (recordR_Q.substring(27,30).trim().equals("U60"))
						riga = 	"Quadro VO: "+VV+"   ";
		  			CHI.addElement(riga+"Quadro AC: "+AC);
				// U61 replaces the Indicatori column with a Trust line. U60 adds IRES,
				// consolidation and Trust after the Studi di settore line.
				if (recordR_Q.substring(27,30).trim().equals("U61")) {
		  			CHI.addElement("Studi di settore: "+SP+"   "+"Parametri: "+PP);
		  			CHI.addElement("Trust: "+LO);
				} else {
	  				CHI.addElement("Studi di settore: "+SP+"   "+"Parametri: "+PP+"   "+"Indicatori: "+IN1);
				}
				if (recordR_Q.substring(27,30).trim().equals("U60")) {
					  CHI.addElement("Addizionale IRES: "+EI);
					CHI.addElement("Consolidato     : "+C1+"   "+"Trasparenza: "+C2);
					CHI.addElement("Trust: "+LO);
				}
				CHI.addElement("Dichiarazione correttiva nei termini : "+CO);
				CHI.addElement("Dichiarazione integrativa a favore: "+FA);
				CHI.addElement("Dichiarazione integrativa : "+IN);
				CHI.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: "+A3);
				CHI.addElement("Eventi eccezionali        : "+GI);
			}
		}

		return CHI;
	}

	/**
	 * A single character at 100 of recordR_Q; it is trimmed, so a blank gives "".
	 */
	private String getTipoSoggIncaricato() {

		String TIP = "";

		TIP = recordR_Q.substring(100,101).trim();

		return TIP;
	}

	/**
	 * Three characters at 60-63 of recordP, returned untrimmed.
	 */
	private String getTipoUtente() {

		String TIP = "";

		TIP = recordP.substring(60,63);

		return TIP;
	}

	/**
	 * Flags at 406 and 407 are printed as articles 115 and 116 respectively.
	 */
	private Vector getTrasparenza() {

		String A16 = "NO";
		String A15 = "NO";

		if (recordR_Q.substring(406,407).trim().equals("1"))
			A16 = "SI";
		if (recordR_Q.substring(407,408).trim().equals("1"))
			A15 = "SI";

		Vector TRA = new Vector();

		TRA.addElement("Art. 115 del TUIR: " + A16);
		TRA.addElement("Art. 116 del TUIR: " + A15);

		return TRA;
	}

	private String getVersioneControllo() {

		String VER = "";

		// Each two-digit part goes through Integer.valueOf, so leading zeros drop: "010203" at
		// 468-474 prints as "1.2.3". The date parts at 474-482 are copied as they are. A
		// non-numeric version part throws NumberFormatException.
		VER = Integer.valueOf(recordP.substring(468,470)).intValue()+"."+
                  Integer.valueOf(recordP.substring(470,472)).intValue()+"."+
                  Integer.valueOf(recordP.substring(472,474)).intValue()+" del "+
                  recordP.substring(474,476)+"/"+recordP.substring(476,478)+"/"+recordP.substring(478,482);

		return VER;
    }

	private String getVersioneControlloDic() {

		String TES = "";

		// A '1' at 482 labels the version as that of the control software; any other value labels
		// it as the compilation software.
		if (recordP.substring(482,483).equals("1"))
			TES = "Versione e data del software di controllo";
		else
			TES = "Versione e data del software di compilazione";

		return TES;
    }

	/**
	 * Only one tax code is printed in the visto. It is shown as the C.A.F. manager's code when a
	 * C.A.F. code is present, otherwise as the professional's code. The unused slot keeps "---".
	 */
	private Vector getVisto() {

		String CF1 = "---"; // Cod. Fisc.Responsabile
		String CF2 = "---"; // Cod. Fisc. C.A.F.
		String CF3 = "---"; // Cod. Fisc. Professionista
		String CF4 = "---"; // Codice Fiscale

		// SE Codice Fiscale diverso da blank, 0, 0000000000000000 corrisponde
		//al Cod. Fis. in base all'indicatore dei dati
		if ( !recordR_Q.substring(292,308).trim().equals("") &&
		 	   ! recordR_Q.substring(292,308).trim().equals("0000000000000000") &&
		 	   ! recordR_Q.substring(292,308).trim().equals("0")) {
			CF4 = recordR_Q.substring(292,308).trim();
		}

		// SE Codice fiscale del c.a.f. presente
		if ( !recordR_Q.substring(308,319).trim().equals("") &&
			  ! recordR_Q.substring(308,319).trim().equals("00000000000") &&
			  ! recordR_Q.substring(308,319).trim().equals("0") ) {
			CF2 = recordR_Q.substring(308,319).trim();
		}

		Vector vetVisto = new Vector();

		/*
		 * Stampo il codice fiscale a secondo del dato presente nel record R_Q
		 *
		 */

		if(!(CF2.trim().equals("---"))){
			CF1=CF4;
		}else{
			CF3=CF4;
		}

    		vetVisto.addElement("Codice fiscale responsabile C.A.F.: "+CF1);
    		vetVisto.addElement("Codice fiscale C.A.F.: "+CF2);
    		vetVisto.addElement("Codice fiscale professionista     : "+CF3);

		return vetVisto;
	}

	private String leggiDescrizioniRes(String quad, String ded) {
		String res = "";


		return res;
	}

	/**
	 * Returns an empty string when the decoder cannot be loaded or decoding fails; the error is
	 * only printed. DD keeps the last decoder obtained.
	 */
	private String leggiDiagn(String fileDiagn, String diag) {

		String des = "";
		try {

			DD = DiaDecoder.getInstance(fileDiagn);

			des = DD.decodificaDiagnostico(diag).trim();


		} catch (IOException e){
			e.printStackTrace();
		} catch (Exception e){
	      	System.out.println("Exception : " + e.getMessage());
	      	e.printStackTrace();
	    }

		return des;
	}

	/**
	 * Rebuilds tabellaQuadri from quadriNN.txt, where NN is characters 4 and 5 of app. Call type
	 * "E" looks under the prog subdirectory of the root. A missing or empty file leaves the table
	 * empty.
	 */
	private void leggiQuadri(String app) {

		tabellaQuadri = new Vector();

		String fileQuadri = "";

		// determino la directory dove si trova il file in base al tipo di chiamata
		if(tipoChiamata.equals("E")) fileQuadri = CurrentDirectory.getRoot() + "prog" + FS;
		else fileQuadri = CurrentDirectory.getRoot() + FS;

		fileQuadri += "quadri" + app.substring(3,5) + ".txt";

		File fileIn =  new File(fileQuadri);
		if(!fileIn.exists()) return;

		try {
			BufferedReader     in = null;

			in = new BufferedReader(new FileReader(fileQuadri));
			StringBuffer      sb = new StringBuffer();

			String linea = in.readLine();
			if(linea == null) return;

            long contatore = 0;

			String codiceCrp = "xxxxxx";
			String altroCodice = "xxxxxx";

			while( linea != null ) {
				// colonne dalla 1 alla 6 (array componenti da 0 a 5)
				if(    linea.substring(0,6).equals(app)
				    || linea.substring(0,6).equals(codiceCrp)
				    || linea.substring(0,6).equals(altroCodice)
				  )
				{


                    contatore += 1;


					// colonne dalla 7 in poi (array componenti da 6 in poi)
					String lineaa = linea.substring(6);
					tabellaQuadri.addElement(lineaa.trim());
				}

				linea = in.readLine();
			}
			in.close();

		}
		catch (Throwable any) {
		}
	}

	/**
	 * Uses a local table that hides the field, so the table filled by leggiQuadri is not used
	 * here.
	 */
	private String quadriUni(String quadriCompilati, String recordRSintQ) {

		String stringaStampa = "";

		String descrizCodifica = "";
		Vector tabellaQuadri = new Vector();

		tabellaQuadri.removeAllElements();

		if(!descrizCodifica.equals(""))  {

			if (descrizCodifica.trim().length()>64)
				tabellaQuadri = contaCaratteri(descrizCodifica.trim(),64);
			else
				tabellaQuadri.addElement(descrizCodifica);

		}
		else tabellaQuadri.addElement("non esistono quadri compilati");

		// The first line carries the label; the following lines are indented by 20 spaces so the
		// text lines up under it, each ending with a newline.
		for(int i = 0;i < tabellaQuadri.size();i++) {

			if (i==0)
				stringaStampa += "Quadri compilati  : "+tabellaQuadri.elementAt(i).toString()+"\n";
			else
				stringaStampa += "                    "+tabellaQuadri.elementAt(i).toString()+"\n";

		}
		return stringaStampa;
	}

	private void setAster(boolean a) {

		asterisco = a;
    }

    public void setDatiContUnico(String t) {

		tipoUnico = t;
    }

    /**
     * The records must be set before any getter runs. Both start as empty strings, so any getter
     * called earlier throws on substring.
     */
    public void setRecordP(String tmpP) {

    	recordP = tmpP;
    }

    public void setRecordR_Q(String tmpRQ) {

		recordR_Q = tmpRQ;
    }

	public void setTipoChiamata(String tipoCh) {

    	tipoChiamata = tipoCh;
    }
}

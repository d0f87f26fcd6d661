package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta11 {
	// Costanti per i passaggi da pagina ad atre pagine
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	// variabile xche contiene gle righe con la parte di testata generale
	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected static String versioneFile = "";

	/**
	 * Builds the frontispiece text of the receipt from the fixed-position record elemento. The
	 * model type is read from positions 27-30, the minimal-form flag from position 261 and the
	 * presentation type from position 17, so the record must be at least 2007 characters long, or
	 * substring throws.
	 */
	public String getTestoUNI(String elemento) {
		String frontespizio = "";
		// costanti per separazione colonne
		StringBuffer Testo = new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		
		String sep = "~S";
		String salto = "\n";
		// The default is "E", which emits "~2"/"~1" bold markers, "~S" section separators and "\n"
		// line breaks; "I" switches to HTML tags, drops separators and breaks lines with "<br>".
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			
			sep = "";
			salto = "<br>";
		}
		String rigaTratt = "--------------------------------------------------------------------------------------" + salto;
		String TitoloSpazi = "                            ";
		// TITOLO delle SEZIONI
		String TitoloSezione2 = gras2 + "RISERVATO A CHI PRESENTA LA " + gras1;
		String TitoloSezione2a = gras2 + "DICHIARAZIONE PER ALTRI     " + gras1;
		String TitoloSezione2b = TitoloSpazi;
		// SE la tipologia di modello è UNI
		if (elemento.substring(27, 30).equals("UNI")) {
			TitoloSezione2 = gras2 + "EREDE, CURATORE             " + gras1;
			TitoloSezione2a = gras2 + "FALLIMENTARE  O             " + gras1;
			TitoloSezione2b = gras2 + "DELL'EREDITA', ETC.         " + gras1;
		}
		String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
		String TitoloSezione4x = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
		String TitoloSezione4a = gras2 + "TELEMATICA                  " + gras1;
		String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
		String TitoloSezione9x = gras2 + "NOTIFICAZIONE DEGLI ATTI    " + gras1;
		String TitoloSezione11 = "";
		if (elemento.substring(27, 30).equals("U50") || elemento.substring(27, 30).equals("U60")) {
			TitoloSezione11 = gras2 + "ALTRI DATI                  " + gras1;
		}
		if (elemento.substring(27, 30).equals("U61")) {
			TitoloSezione11 = gras2 + "DATI RELATIVI ALLE ONLUS    " + gras1;
		}
		String source = elemento;

		// TESTATA
		if (tipoChiamata.equals("E"))
			Testo.append(sep + getTestata(source));
		// SEZIONE 1 - DATI PERS. RIGA 1...N
		Testo.append(getSezione1(source));
		Testo.append(salto);
		// Partita iva solo se non in forma minima
		if (!source.substring(261, 262).equals("1")) {
			String piva = DR.getDato("CONTR_PIVA");
			if (!piva.trim().equals(""))
				Testo.append(TitoloSpazi + "Partita IVA     : " + piva + salto);
		}
		if (!elemento.substring(27, 30).equals("UNI")) {
			Testo.append(salto);
			Testo.append(TitoloSpazi + "Codice fiscale  del soggetto incorporante  o risultante" + salto);
			Testo.append(TitoloSpazi + "dalla fusione (fusione) oppure  quello del beneficiario" + salto);
			Testo.append(TitoloSpazi + "designato (scissione): " + DR.getCF_Fusione() + salto);
		}
		// fine sezione 1
		Testo.append(rigaTratt);
		// U61 also matches startsWith("U6"), so it gets the "ALTRI DATI" block under the ONLUS
		// title. U60 gets the block under "ALTRI DATI" as well.
		if (elemento.substring(27, 30).equals("U50") || elemento.substring(27, 30).startsWith("U6")) {
			Vector altri_dati = null;
			altri_dati = DR.getDatoVettore("ALTRI_DATI");
			for (int a = 0; a < altri_dati.size(); a++) {
				if (a == 0)
					Testo.append(TitoloSezione11 + (String) altri_dati.elementAt(a) + salto);
				else
					Testo.append(TitoloSpazi + (String) altri_dati.elementAt(a) + salto);
			}
			Testo.append(rigaTratt);
		}
		// For non-UNI models the "EREDE" vector must hold at least 4 elements, and for UNI at
		// least 7, because they are read by fixed index with no size check.
		if (!source.substring(261, 262).equals("1")) {
			// SEZIONE 2 - DATI ERREDE
			// esistono due tipi: 1- 4 righe = RISERVATO A CHI PRESENTA LA AA
			// --- 2- 7 righe= EREDE, CURATORE ecc.
			Vector erede = new Vector();
			erede = DR.getDatoVettore("EREDE");
			Testo.append(TitoloSezione2 + (String) erede.elementAt(0) + salto);
			Testo.append(TitoloSezione2a + (String) erede.elementAt(1) + salto);
			Testo.append(TitoloSezione2b + (String) erede.elementAt(2) + salto);
			Testo.append(TitoloSpazi + (String) erede.elementAt(3) + salto); // codice
																				// fiscale
			if (source.substring(27, 30).equals("UNI")) {
				Testo.append(TitoloSpazi + (String) erede.elementAt(4) + salto); // data
																					// di
																					// apertura
				Testo.append(TitoloSpazi + (String) erede.elementAt(5) + salto); // tipo
																					// domicilio
				Testo.append(TitoloSpazi + (String) erede.elementAt(6) + salto); // notaio
			}
			Testo.append(rigaTratt);
		}
		String quadri1 = DR.getDato("QUADRI_D_UNI");
		// dico: per unico persone fisiche mini non scrivere
		if (!source.substring(261, 262).equals("1")) {
			// SEZIONE 3 firma della dichiarazione - RIGA 1...N
			Vector vettoreRighe = new Vector();
			vettoreRighe.removeAllElements();
			quadri1 = quadri1.trim();
			if (!quadri1.trim().equals("")) {
				// A forms list longer than 37 characters is split into 37-character rows by
				// contaCaratteri. Only the first row carries the section title; the rest are
				// indented by the width of the title plus "Quadri dichiarati: ".
				if (quadri1.trim().length() > 37)
					vettoreRighe = contaCaratteri(quadri1.trim(), 37);
				else
					vettoreRighe.addElement(quadri1);
			} else
				vettoreRighe.addElement("---");
			for (int i = 0; i < vettoreRighe.size(); i++) {
				if (i == 0)
					Testo.append(TitoloSezione3 + "Quadri dichiarati: " + vettoreRighe.elementAt(i).toString() + salto);
				else
					Testo.append(TitoloSpazi + "                   " + vettoreRighe.elementAt(i).toString() + salto);
			}
		}
		Vector firma = new Vector();
		firma = DR.getDatoVettore("FIRMA");
		// In the minimal form the signature rows take the section 3 title, because the
		// declared-forms block that would otherwise carry it is skipped.
		for (int j = 0; j < firma.size(); j++) {
			// dico: riga 1 parte dalla colonna 1
			if (source.substring(261, 262).equals("1"))
				Testo.append(TitoloSezione3 + (String) firma.elementAt(j) + salto);
			else
				Testo.append(TitoloSpazi + (String) firma.elementAt(j) + salto);
		}
		String situaz_particolari = "--";
		// Blank, "0" and "00" at positions 2005-2007 all mean no special situation and are shown
		// as "--".
		if (!elemento.substring(2005, 2007).trim().equals("") && !elemento.substring(2005, 2007).trim().equals("0") && !elemento.substring(2005, 2007).trim().equals("00"))
			situaz_particolari = elemento.substring(2005, 2007).trim();
		Testo.append(salto + TitoloSpazi + "Situazioni particolari: " + situaz_particolari + salto + salto);
		if (source.substring(27, 30).startsWith("U6")) {
			Vector incaricato = new Vector();
			incaricato = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
			for (int f = 0; f < incaricato.size(); f++) {
				Testo.append(TitoloSpazi + incaricato.elementAt(f).toString() + salto);
			}
		}
		Testo.append(rigaTratt);
		// sezione IIA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// "PRESENTAZIONE_UNI" must hold at least two elements, since the first two rows carry the
		// two-line section title.
		Testo.append(sep + TitoloSezione4x + (String) pres.elementAt(0) + salto);
		Testo.append(TitoloSezione4a + (String) pres.elementAt(1) + salto);
		for (int j = 2; j < pres.size(); j++) {
			Testo.append(TitoloSpazi + (String) pres.elementAt(j) + salto);
		}
		Testo.append(rigaTratt);
		if (!source.substring(261, 262).equals("1")) {
			// Visto di conformità
			Testo.append(sep + getVisto(elemento));
			Testo.append(rigaTratt);
			// Certificazione tributaria
			Testo.append(sep + getCertifTributaria(elemento));
			Testo.append(rigaTratt);

			// TIPO DI DICHIARAZIONE
			Vector v = DR.getDatoVettore("TIPO_DICH_UNI");
			Testo.append(sep + TitoloSezione8 + (String) v.elementAt(0) + salto);
			for (int k = 1; k < v.size(); k++) {
				Testo.append(TitoloSpazi + (String) v.elementAt(k) + salto);
			}
			// fine sezione IIC
			Testo.append(rigaTratt);
		}

		// The final row with signing dates is added only for external calls on records with "R" at
		// position 17.
		if (tipoChiamata.equals("E") && source.substring(17, 18).equals("R")) {
			// Sezione sulle date di firma e protocollo pin...
			Testo.append(sep + getRigaFinale(source));
			
		}
		// scrivo comunque la tratt. del footer
		Testo.append(salto+sep);
		frontespizio = Testo.toString();
		return frontespizio;
	}

	public String getVersioneRicevutaFile() {
		return versioneFile;
	}

	// Restituisce la stringa relativa al visto conformità
	private String getVisto(String source) {

		StringBuffer Testo = new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		String salto = "\n";
		String TitoloSpazi = "                            ";
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
		}
		String TitoloSezione5 = gras2 + "VISTO DI CONFORMITA'" + gras1 + "        ";
		Vector v = new Vector();
		v = DR.getDatoVettore("VISTO");
		Testo.append(TitoloSezione5 + (String) v.elementAt(0) + salto);
		Testo.append(TitoloSpazi + (String) v.elementAt(1) + salto);
		Testo.append(TitoloSpazi + (String) v.elementAt(2) + salto);
		return Testo.toString();

	}

	// Restituisce il Vector contente le opzioni scritte in calce alla ricevuta
	public Vector getVOpzioni() {
		return VOpzioni;
	}

	// salvo il flag del formato PDF
	public void setPDF(boolean b) {
		formatoPDF = b;
	}

	// scrivo la header 2: testata + (segue) + prima sezione + SUBHEADER
	private void setSubHeader(String elemento) {
		String testata2 = "";
		String rigaTratt = "\n --------------------------------------------------------------------------------------\n";
		// Page-continuation header: the title, then "(segue)", then section 1 and a dashed rule.
		// The text is kept in subHeader2 as well as being appended.
		testata2 = getTestata(elemento) + "\n                                     (segue)\n"+ getSezione1(elemento) + rigaTratt;
		subHeader.addElement(testata2);
		// Each header added is paired with the value 2 in daPagH2, so the two vectors stay the
		// same length.
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata2;
	}

	// scrivo la header : testata + (segue frontespizio) + prima sezione + SUBHEADER
	private void setSubHeaderFrontespizio(String elemento) {
		String testata1 = "";
		String rigaTratt = "\n --------------------------------------------------------------------------------------\n";
		testata1 = getTestata(elemento) + "                            (segue frontespizio)\n"+ getSezione1(elemento) + rigaTratt;
		subHeader.addElement(testata1);
		daPagH2.addElement(new Integer(2));
	}

	/**
	 * Sets testataGenerale, modello and the two-row vTestataGenerale from the model code at
	 * positions 27-30. Unknown codes leave both title lines empty. vTestataGenerale is static and
	 * is cleared on each call, so the last call from any instance wins.
	 */
	public void setTestataGenerale(String source) {
		if (tipoChiamata.equals("I")) {
		}
		testataGenerale = "";
		String testataModello = "";
		String testataModello1 = "";
		modello = "";
		String tipoDich = source.substring(27, 30);

		if (tipoDich.startsWith("CCN")) {
			testataModello = "Comunicazione del regime di tassazione";
			testataModello1 = "             del consolidato nazionale";
		}
		// CTR
		else if (tipoDich.startsWith("CTR")) {
			testataModello = "Comunicazione del regime di tassazione per";
			testataModello1 = "    trasparenza delle Societa' di capitali";
		}
		// CNM
		else if (tipoDich.startsWith("CNM")) {
			testataModello = "     Consolidato nazionale e mondiale 2011";
		}
		else if (tipoDich.startsWith("IVD")) {
			testataModello = "Comunicazione dei dati contenuti nelle";
			testataModello1 = "     dichiarazioni di intento ricevute";
		}
		else if (tipoDich.startsWith("INP")) {
			testataModello = "            Comunicazione dati INPDAP 2011";
		}
		else if (tipoDich.startsWith("77S")) {
			testataModello = "                      770 2011";
			testataModello1 = "                  SEMPLIFICATO";
		}
		else if (tipoDich.startsWith("770")) {
			testataModello = "                       770 2011";
			testataModello1 = "                      ORDINARIO";			
		}
		else if (tipoDich.startsWith("IVA") &&( source.substring(17, 18).equals("R") || source.substring(17, 18).equals("Q"))){
			if (!source.substring(261,262).equals("1"))
				testataModello = "                       IVA 2011";	
			else
				testataModello = "                  IVA BASE 2011";			
		}
		else if (tipoDich.startsWith("IVA") &&( source.substring(17, 18).equals("P") || source.substring(17, 18).equals("Z"))){
			// For P/Z presentation types the minimal-form flag is read from 224, not 261.
			if (!source.substring(224,225).equals("1"))
				testataModello = "                       IVA 2011";	
			else
				testataModello = "                  IVA BASE 2011";		
		}
		else if (tipoDich.startsWith("IVC")) {
			testataModello = " Comunicazione annuale dati IVA";			
		}
		// 730
		else if (tipoDich.startsWith("730")) {
			testataModello = "                       730 2011";
		}
		//SCELTA PER 8 PER MILLE E 5 PER MILLE
		else if (tipoDich.startsWith("SC")) {
			testataModello = "      Scelta dell'8 per mille e";
			testataModello1 = "           del 5 per mille 2011";	
		}
		// UNICO SP
		else if (tipoDich.startsWith("U50")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "            SOCIETA' DI PERSONE";
		}
		// UNICO SC
		else if (tipoDich.startsWith("U60")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "           SOCIETA' DI CAPITALI";
		}
		// UNICO PF RESIDENTI
		else if (tipoDich.startsWith("UNI") && (source.substring(17, 18).equals("R") || source.substring(17, 18).equals("Q"))) {
			if (!source.substring(261,262).equals("1"))
				testataModello = "                     UNICO 2011";	
			else
				testataModello = "                UNICO MINI 2011";
			testataModello1 = "                PERSONE FISICHE";
		}
		else if (tipoDich.startsWith("UNI") && (source.substring(17, 18).equals("P") || source.substring(17, 18).equals("Z"))) {
			if (!source.substring(224,225).equals("1"))
				testataModello = "                     UNICO 2011";	
			else
				testataModello = "                UNICO MINI 2011";
			testataModello1 = "                PERSONE FISICHE";
		}
		// IRAP
		else if (tipoDich.startsWith("IRA")) {
			testataModello = "                      IRAP 2011";
		}
		// UNICO PF NON RESIDENTI
		else if (tipoDich.startsWith("UNR")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "  PERSONE FISICHE NON RESIDENTI";
		}
		// UNICO ENTI NON COMM.
		else if (tipoDich.startsWith("U61")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "           ENTI NON COMMERCIALI";
		}
		else if (tipoDich.startsWith("CAP")) {
			testataModello = "       Comunicazione di adesione al";
			testataModello1 = "     concordato preventivo biennale";
		}
		else if (tipoDich.startsWith("AS1")) {
			testataModello = "         Dichiarazione sostitutiva ";
			testataModello1 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}

		// The title line opens bold ("~2") and is never closed here.
		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + testataModello +
		"\n                                                 " + testataModello1;
		// AS1 uses different padding because its second line, the law reference, is much longer
		// than the others.
		if (tipoDich.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               " + testataModello +"\n             " + testataModello1;
		}

		// For CCN, CAP and INP, modello is simply both title lines joined. AS1, CTR and IVD get a
		// full bold description with embedded line breaks. Every other model also joins both
		// lines.
		if (tipoDich.startsWith("CAP") || source.substring(27, 30).startsWith("CCN") || source.substring(27,30).startsWith("INP"))
		{
			modello = testataModello.trim() + " " +testataModello1.trim();
		}
		else if (source.substring(27, 30).equals("AS1")) {
			modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " +"\nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1," +"\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		}
		else if (source.substring(27, 30).startsWith("CTR"))
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA " +"\nDELLE SOCIETA' DI CAPITALI~1";
		else if (source.substring(27, 30).startsWith("IVD"))
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		else {
			modello = testataModello.trim() + " " + testataModello1.trim();
		}
		vTestataGenerale.removeAllElements();
		
		// GESTIONE CORREZIONE PER MODELLO AS1
		if (!tipoDich.startsWith("AS1")) {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + testataModello));
			vTestataGenerale.addElement(new String("                                                 " + testataModello1));
		}
		else {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               " + testataModello));
			vTestataGenerale.addElement(new String("                                       " + testataModello1));
		}
	}

	public void setTipoChiamata(String tipo) {
		tipoChiamata = tipo;
	}

	public void setVOpzioni(Vector v) {
		VOpzioni = v;
	}

	protected static Vector VOpzioni = null;
	private DatiRicevuta11 DR = new DatiRicevuta11();
	private String tipoChiamata = "E"; // default E= Esterna - I = Interna
	private boolean formatoPDF = false;
}

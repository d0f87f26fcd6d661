package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Ricevuta telematica delle dichiarazioni
 */

public class Ricevuta07 {
	/**
	 * These fields are static, so every Ricevuta07 instance shares them.
	 */
	protected static Vector subHeader = new Vector();
	private static Vector vTestataGenerale = new Vector();
	protected static String versioneFile = "";
	protected static Vector VOpzioni = null;
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	private DatiRicevuta07 DR = new DatiRicevuta07();
	public String testataGenerale = "";
	private String modello = "";
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;

	/**
	 * Ritorna il testo della ricevuta telematica per UNICO
	 * @param testoRicevuta seconda riga della ricevuta da leggere
	 * @return Stringa con il testo della ricevuta
	 */
	public String getTestoUNI(String testoRicevuta) {
		String strRitorno = "";
		StringBuffer sbRicevuta = new StringBuffer();
		String carGrassa1 = "~2";
		String carGrassa2 = "~1";
		String caraSpe = "~S";
		String a_capo = "\n";
		// Call type "I" swaps the "~2"/"~1" bold markers for HTML strong tags, drops the "~S"
		// marker and uses <br> for line breaks; every other value keeps the plain-text markers.
		if(tipoChiamata.equals("I")){
			carGrassa1 = "<strong>";
			carGrassa2 = "</strong>";
			caraSpe = "";
			a_capo = "<br>";
		}
		String lineaTratt = "--------------------------------------------------------------------------------------" + a_capo;
		String spazi = "                            ";
		//stringhe da utilizzare per le diverse dichiarazioni UNICO
			String recFirma = carGrassa1 + "RAPPRESENTANTE FIRMATARIO   " + carGrassa2;
			String recDichir = carGrassa1 + "DELLA DICHIARAZIONE         " + carGrassa2;
			String recDitta = "                            ";
		// Characters 27 to 29 of the second receipt line hold the three-character submission code;
		// a line shorter than 30 characters throws StringIndexOutOfBoundsException here and in
		// every later check on this range.
		if( testoRicevuta.substring(27,30).equals("UNI")) {
			recFirma = carGrassa1 + "EREDE, CURATORE             " + carGrassa2;
			recDichir = carGrassa1 + "FALLIMENTARE  O             " + carGrassa2;
			recDitta = carGrassa1 + "DELL'EREDITA', ETC.         " + carGrassa2;
		}
		String firmaDic = carGrassa1 + "FIRMA DELLA DICHIARAZIONE   " + carGrassa2;
		String impRect = carGrassa1 + "IMPEGNO ALLA PRESENTAZIONE  " + carGrassa2;
		String Telem = carGrassa1 + "TELEMATICA                  " + carGrassa2;
		String TDic = carGrassa1 + "TIPO DI DICHIARAZIONE       " + carGrassa2;
		String notif = carGrassa1 + "NOTIFICAZIONE DEGLI ATTI    " + carGrassa2;

		String recTrasm = testoRicevuta;
		
		// The general header and the final line are added only for call type "E", so type "I"
		// output begins directly with section 1.
		if (tipoChiamata.equals("E")){
			sbRicevuta.append(caraSpe + getTestata(recTrasm));
		}	
		sbRicevuta.append(getSezione1(recTrasm));
		sbRicevuta.append(a_capo);
		String partIVA = DR.getDato("CONTR_PIVA");
		if (!partIVA.trim().equals("")) {
			sbRicevuta.append(spazi + "Partita IVA     : " + partIVA + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
	
		//Codice fiscale per la notificazione degli atti
		String codFiscaleDitta = DR.getDato("NOTIFICAZIONE_1"); 
		
		sbRicevuta.append(notif + "Codice fiscale  : " + codFiscaleDitta + a_capo);
		
		sbRicevuta.append(lineaTratt);
		//blocco successivo per il dichiarante
		Vector vet = new Vector();
		vet = DR.getDatoVettore("EREDE");
		// The EREDE vector must hold at least three elements, and at least six when the code is
		// "UNI", or elementAt throws ArrayIndexOutOfBoundsException.
		sbRicevuta.append(recFirma + (String) vet.elementAt(0) + a_capo);
		sbRicevuta.append(recDichir + (String) vet.elementAt(1) + a_capo);
		sbRicevuta.append(recDitta + (String) vet.elementAt(2) + a_capo);
		if( testoRicevuta.substring(27,30).equals("UNI")) {
			sbRicevuta.append(spazi + (String) vet.elementAt(3) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(4) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(5) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
		//recupera la lista quadri dichiarati
		String quadriDichiarati = DR.getDato("QUADRI_D_UNI");
		/**
		 * preparazione dell'output relativo ai quadri dichiarati
		 */
		Vector orderVect = new Vector();
		orderVect.removeAllElements();
		quadriDichiarati = quadriDichiarati.trim();
		if (!quadriDichiarati.trim().equals("")) {
			// Longer declared-section lists are split by contaCaratteri into chunks of at most 37
			// characters; the first chunk goes on the labelled row and the rest are indented by
			// spazi plus 19 spaces, so they line up under the text after "Quadri dichiarati: ".
			if (quadriDichiarati.trim().length() > 37 ){
				orderVect = contaCaratteri(quadriDichiarati.trim(), 37);
			}else{
				orderVect.addElement(quadriDichiarati);	
			}
			
		}else {
			// An empty list still prints one row, shown as "---", so the signature block never
			// loses its label.
			orderVect.addElement("---");		
		}
		for (int i = 0; i < orderVect.size(); i++) {
			if (i == 0) {
				sbRicevuta.append(firmaDic + "Quadri dichiarati: " +
						orderVect.elementAt(i).toString() + a_capo);
			}else {
				sbRicevuta.append(spazi+"                   " +
						orderVect.elementAt(i).toString() + a_capo);				
			}
		}
		vet = new Vector();
		vet = DR.getDatoVettore("FIRMA");
		sbRicevuta.append(spazi + (String) vet.elementAt(0) + a_capo);
		// The code is exactly three characters, so "U6" matches both U60 and U61; only those codes
		// print the two extra signature lines from FIRMA_INCARICATO.
		if( testoRicevuta.substring(27,30).startsWith("U6")) {
			vet = new Vector();
			vet = DR.getDatoVettore("FIRMA_INCARICATO");
			sbRicevuta.append(spazi + (String) vet.elementAt(0) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(1) + a_capo);
		}
		sbRicevuta.append(lineaTratt);
						
		vet = new Vector();
		vet = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// PRESENTAZIONE_UNI needs at least two elements for the two labelled rows; elements from
		// index 2 onward are printed as indented continuation lines.
		sbRicevuta.append(caraSpe + impRect + (String) vet.elementAt(0) + a_capo);
		sbRicevuta.append(Telem + (String) vet.elementAt(1) + a_capo);
		for (int i = 2; i < vet.size(); i++) {
			sbRicevuta.append(spazi + (String) vet.elementAt(i) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
			// getVisto always ends its lines with "\n", even when a_capo is "<br>".
			sbRicevuta.append(caraSpe + getVisto(recTrasm));
		sbRicevuta.append(lineaTratt);
			sbRicevuta.append(caraSpe + getCertifTributaria(recTrasm));
		sbRicevuta.append(lineaTratt);
		vet = new Vector();
		vet = DR.getDatoVettore("TIPO_DICH_UNI");
		// TIPO_DICH_UNI needs at least one element; the remaining elements are printed indented
		// beneath it.
		sbRicevuta.append(caraSpe + TDic + (String) vet.elementAt(0) + a_capo);
		for (int i = 1; i < vet.size(); i++) {
			sbRicevuta.append(spazi + (String) vet.elementAt(i) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
		if (tipoChiamata.equals("E")){
			// Character 17 of the line set to "R" marks a telematic receipt, and only then is the
			// closing line appended.
			if (recTrasm.substring(17, 18).equals("R")) { //Ricevuta Telematica
				sbRicevuta.append(caraSpe + getRigaFinale(recTrasm));
			}	
		}	
		sbRicevuta.append(a_capo + caraSpe);
		
		strRitorno = sbRicevuta.toString();
		
		return strRitorno;
	}
	/**
	 * ritorna la versione del file con la ricevuta letta
	 * @return Stringa con la versione del file letto 
	 */
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}
	/**
	 * Crea a partire dalla seconda riga della ricevuta il visto di conformità
	 * @param testoRicevuta Seconda riga della ricevuta da leggere
	 * @return Stringa contenete il visto di conformità
	 */
	private String getVisto(String testoRicevuta) {
		StringBuffer sbRicevuta = new StringBuffer();
		String carGrassa1 = "~2";
		String carGrassa2 = "~1";
		if(tipoChiamata.equals("I")){
			carGrassa1 = "<strong>";
			carGrassa2 = "</strong>";
		}
		String visto = carGrassa1 + "VISTO DI CONFORMITA'" + carGrassa2 + "        ";
		String spazi = "                            ";
	
		Vector vet = new Vector();
			vet = DR.getDatoVettore("VISTO");
			// The VISTO vector must hold at least three elements.
			sbRicevuta.append(visto + (String) vet.elementAt(0) + "\n");
			sbRicevuta.append(spazi + (String) vet.elementAt(1) + "\n");
			sbRicevuta.append(spazi + (String) vet.elementAt(2) + "\n");
		return sbRicevuta.toString();
	}
	/**
	 * Recupera il vettore contenete le opzioni utilizzate per la richiesta della ricevuta
	 * @return Vettore di tipo Vector contenete le opzioni (o nullo)
	 */
	public Vector getVOpzioni(){
		return VOpzioni;
	}
	/**
	 * Setta se la versione delle richieste in input è di tipo .pdf
	 * @param pFormato il formato dell'input del metodo
	 */
	public void setPDF(boolean pFormato){
		formatoPDF = pFormato;
	}
	/**
	 * Setta quale testata usare per le continuazioni della ricevuta
	 * @param testoRicevuta La seconda riga della ricevuta da leggere
	 */
	private void setSubHeader(String testoRicevuta) {
		String temp = "";
		temp = getTestata(testoRicevuta) +
	  "\n                                     (segue)\n" + 
	 getSezione1(testoRicevuta)+
	 "\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(temp);
		// daPagH2 is null until something assigns it, so calling this method before then throws
		// NullPointerException; each call adds one entry to subHeader and one to daPagH2, which
		// keeps the two lists aligned.
		daPagH2.addElement(new Integer(2));
		subHeader2 = temp;
	}
	/**
	 * Setta quale testata usare per il frontespizio della ricevuta
	 * @param testoRicevuta La seconda riga della ricevuta da leggere
	 */
	private void setSubHeaderFrontespizio(String testoRicevuta) {
		String temp = "";
		temp = getTestata(testoRicevuta) + "                            (segue frontespizio)\n" + 
				 getSezione1(testoRicevuta)+
				 "\n --------------------------------------------------------------------------------------\n";
		// Unlike setSubHeader, this method leaves subHeader2 unchanged.
		subHeader.addElement(temp);
		daPagH2.addElement(new Integer(2));
	}
	/**
	 * Setta la testata principale della ricevuta con il modello
	 * @param testoRicevuta Seconda riga della ricevuta 
	 */
	public void setTestataGenerale(String testoRicevuta) {
		if(tipoChiamata.equals("I")){
		}
		// The header and model are rebuilt from scratch on each call; a code that matches no
		// branch leaves riga1 and riga2 empty, giving a header that contains only the agency name.
		testataGenerale = "";
		String riga1 = "";
		String riga2 = "";
		modello = "";
		String codInvio = testoRicevuta.substring(27, 30);
		/*
		 * tipizazione delle dichiarazioni ed individuazione della testata della ricevuta
		 */
		if (codInvio.startsWith("CCN")) {
			riga1= "Comunicazione del regime di tassazione"; 
			riga2="             del consolidato nazionale";
		}
		else if (codInvio.startsWith("CTR")) {
			riga1 = "Comunicazione del regime di tassazione per"; 
			riga2= "    trasparenza delle Societa' di capitali";
		}
		else if (codInvio.startsWith("CNM")) {
			riga1= "     Consolidato nazionale e mondiale 2007"; 
		}
		else if (codInvio.startsWith("IVD")) {
			riga1 = "Comunicazione dei dati contenuti nelle"; 
			riga2="     dichiarazioni di intento ricevute";
		}
		else if (codInvio.startsWith("INP")) {
			riga1= "            Comunicazione dati INPDAP 2007"; 
		}
		else if (codInvio.startsWith("77S")) {
			riga1= "                      770 2007"; 
			riga2="                  SEMPLIFICATO";
		}
		else if (codInvio.startsWith("770")) {
			riga1= "                       770 2007"; 
			riga2="                      ORDINARIO";
		}
		else if (codInvio.startsWith("IVA")) {
			riga1= "                       IVA 2007"; 
		}
		else if (codInvio.startsWith("IVC")) {
			riga1= " Comunicazione annuale dati IVA";
		}
		else if (codInvio.startsWith("730")) {
			riga1= "                       730 2007"; 
		}
		else if (codInvio.startsWith("SC")) {
			riga1= "   Scelte dell'8 per mille 2007"; 
		}
		else if (codInvio.startsWith("U50")) {
			riga1= "                     UNICO 2007"; 
			riga2="            SOCIETA' DI PERSONE";
		}
		else if (codInvio.startsWith("U60")) {
			riga1= "                     UNICO 2007"; 
			riga2="           SOCIETA' DI CAPITALI";
		}
		else if (codInvio.startsWith("UNI")) {
			riga1= "                     UNICO 2007"; 
			riga2="                PERSONE FISICHE";
		}
		else if (codInvio.startsWith("UNR")) {
			riga1= "                     UNICO 2007"; 
			riga2="  PERSONE FISICHE NON RESIDENTI";
		}
		else if (codInvio.startsWith("U61")) {
			riga1= "                     UNICO 2007"; 
			riga2="           ENTI NON COMMERCIALI";
		}
		else if (codInvio.startsWith("CAP")) {
			riga1= "       Comunicazione di adesione al"; 
			riga2="     concordato preventivo biennale";
		}
		else if (codInvio.startsWith("AS1")) {
	     	 riga1="         Dichiarazione sostitutiva "; 
		      riga2="(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}
		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + riga1 +
										  "\n                                                 "+ riga2;

		// AS1 gets different padding because its second line is longer than the standard column
		// width allows.
		if (codInvio.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               " + riga1 +
			  "\n             "+ riga2;
		}

		// codInvio holds the same substring as testoRicevuta.substring(27, 30), so either form
		// gives the same result here.
		if (codInvio.startsWith("CAP") || testoRicevuta.substring(27, 30).startsWith("CCN")
				|| testoRicevuta.substring(27, 30).startsWith("INP")) {
			modello = riga1.trim() + " " + riga2.trim() ;
		}
		else if (testoRicevuta.substring(27, 30).equals("AS1")) {
			modello = 	"~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"+
				"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"+
				"COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		}else if (testoRicevuta.substring(27, 30).startsWith("CTR")) {
			modello = 	"~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"+
				"DELLE SOCIETA' DI CAPITALI~1";
		}else if (testoRicevuta.substring(27, 30).startsWith("IVD")) {
			modello = 	"~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		}else {
			// The default model joins the two title lines with two spaces; CAP, CCN and INP use
			// one space.
			modello = riga1.trim() + "  " + riga2.trim() ;
		}
		// vTestataGenerale is cleared before it is refilled, so it only ever holds the two lines
		// of the most recent header, without the "~2" marker.
		vTestataGenerale.removeAllElements();
		if (codInvio.startsWith("AS1")) {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               " + riga1));
				vTestataGenerale.addElement(new String("                                       " + riga2));
		}else {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + riga1));
				vTestataGenerale.addElement(new String("                                                 " + riga2));
		}
	}
	/**
	 * Setta il tipo di chiamata usata - Email o Sito Web
	 * @param pTipo tipo di chiamata
	 */
	public void setTipoChiamata(String pTipo){
		tipoChiamata = pTipo;
	}
	
	/**
	 * Prepara il vettore con le opzioni scelta per la ricevuta
	 * @param pVOpzioni vettore contenente le opzioni
	 */
	public void setVOpzioni(Vector pVOpzioni){
		VOpzioni=pVOpzioni;
	}
	
}

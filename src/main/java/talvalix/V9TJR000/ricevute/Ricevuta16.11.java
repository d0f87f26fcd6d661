package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;
import java.util.Vector;

/**
*
* Questa classe produce il testo della ricevuta da mandare al contribuente, sia di avvenuta presentazione che quella di scarto della comunicazione
* 
* - determina il testo relativo al frontespizio ricevuta internet 
* - determina il testo relativo ad eventuali segnalazioni operate dall'Ufficio
*/

public class Ricevuta16 
	{
protected StringBuffer TestoRiga;	
private DatiRicevuta16 DR = new DatiRicevuta16();	
private String tipoChiamata = "E";
private String chiamata730_PDF = "";



/**	<p>Elabora il record in ingresso, se	per internet, e produce il testo da inviare al contribuente	</p>	 */	
public String getTestoInternet_ALL_CUR(String recordP, String recordRQ) 
{	
	// The global BaseTelem.currentSystem is set to 4 before any record is parsed, so every later
	// DR lookup in this call sees that value.
	BaseTelem.currentSystem = 4;
	
	String testoCur = "";
	String testoAltro = "";
	String testoNote = "";
	String seg65="";
		
	String seg100="";	
	String fontSeg = "";
	
	StringBuffer Testo = new StringBuffer();
	TestoRiga = new StringBuffer();
	int flAccappo = 2;
	
	chiamata730_PDF = "";
	// A "P730" call type is downgraded to plain "P" for formatting, while chiamata730_PDF keeps
	// the "P730" marker; it is reset to "" first so a previous call cannot leak into this one.
	if (tipoChiamata.startsWith("P730"))
	{
		chiamata730_PDF = "P730";
		setTipoChiamata("P");				
	}
	// The default markup, "~2"/"~1" for bold and "~S" before a block, applies to call type "E";
	// "I" switches to HTML tags and "<br>", and any type starting with "P" drops all markup and
	// keeps "\n".
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";
	
	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";			
		accappoFont = "";
	}	
	
	
	if (tipoChiamata.startsWith("P"))
	{
		bold = "";
		bold_off = "";
		accappo = "\n";	
		accappoFont = "";
	}
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	int flagNew_CC = 1;
		
	/** metto in dato il codice fiscale */
	DR.setTipoChiamata(tipoChiamata);
	String CF = DR.getDato("RESP_CF");
	
	setTestataGenerale(recordRQ);
	
	// Columns 27 to 29 hold the communication type; the record must be at least 30 characters long
	// or substring throws. Only a type starting with "CUR" produces a front page, otherwise
	// testoCur stays empty.
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR"))
	{
		testoCur = getTestoComunicazioneCUR(recordRQ);
	}
	
	
	
	// flagNew_CC is always 1 here, so the front page is always appended.
	if (flagNew_CC != 0)
	{
		Testo.append(testoCur);
	}
	
	String sStampa = Testo.toString();
	System.out.println("frontespizio : " + sStampa);

	String testoTrattF = accappo + "--------------------------------------------------------------------------------------" + accappo;
	String segnalazioni = bold + "                                      SEGNALAZIONI" + bold_off + accappo + " " + accappo;
	String irregolarita = bold + "                                       IRREGOLARITA'" + bold_off + accappo + " " + accappo;
	String noteTecniche = bold + "                                       NOTE TECNICHE" + bold_off + accappo + accappo;
		
	String sRiscontro = accappo + bold + "RICEVUTA DI PRESENTAZIONE   " + bold_off;

	Vector vettore = DR.getDatoVettore("IRREG");
	int maxK = vettore.size();
	if (maxK > 0)
	{
		addRiga(accappoFont + irregolarita, flAccappo);		
		for (int kO = 0; kO < maxK; kO++)
		{
			addRiga((String) vettore.elementAt(kO) + accappo, flAccappo);
		}
		
		addRiga(testoTrattF);
	}
	
	vettore = new Vector();
	
	vettore = DR.getDatoVettore("SEGNAL_CUR");
		
	maxK = vettore.size();
	if (maxK == 0)
	{
		// non fare nulla
	}
	else
	{
		int k = 0;
		while (k < maxK)
		{				
			if (k == 0)
			{
				// The SEGNAL_CUR entries are joined with the line break of the current format and
				// no leading break; for entries "A" and "B" with "I" the result is "A<br>B".
				seg100 += (String) vettore.elementAt(k);
			}
			else
			{
				seg100 += accappo + (String) vettore.elementAt(k);
			}
			k++;
		}
	}
	
	if (!seg100.trim().equals("")) // segnal 100 CUR
	{
		addRiga(accappoFont + segnalazioni, flAccappo);		
		// These conditions repeat the enclosing test and are always true, so seg65 becomes a
		// single line break and fontSeg the block marker.
		if (!seg100.trim().equals("")) 		{seg65 = seg65 + accappo;}
		if (!seg100.trim().equals("")) {fontSeg = accappoFont;}
		
		addRiga(seg65 + fontSeg + seg100, flAccappo);			
		addRiga(testoTrattF);
	}
	
	// riga protocollo
	String protocollo = DR.getDato("CENTRO_SERVIZIO");
	if (!protocollo.trim().equals("")) // protocollo
	{
		addRiga(accappo + protocollo + accappo, flAccappo);		
	}
	

	String sBanca = DR.getDato("DATI_BANCA");
	if (!sBanca.trim().equals("")) // filiale
	{
		addRiga(accappo + sBanca + accappo, flAccappo);		
		
	}

	String sRis = bold + "CODICE DI RISCONTRO DELLA   " + bold_off;
	String sRis2 = bold + "COMUNICAZIONE               " + bold_off;
	String sRic = bold + "RICEVUTA                    " + bold_off;
		

	// The check codes appear only in the HTML receipt; each vector is expected to have at least
	// two elements, the first being the code, otherwise elementAt throws.
	if (tipoChiamata.equals("I"))
	{
		vettore = new Vector();
	
		vettore = DR.getDatoVettore("RISCONTRO_DICH");
		if (!((String) vettore.elementAt(0)).trim().equals("")) {
			addRiga(sRis + (String) vettore.elementAt(0) + accappo, flAccappo);
			addRiga(sRis2 + (String) vettore.elementAt(1) + accappo, flAccappo);
			addRiga(testoTrattF);
		}
	
		vettore = new Vector();
	
		vettore = DR.getDatoVettore("RISCONTRO_RIC");
		if (!((String) vettore.elementAt(0)).trim().equals("")) {
			addRiga(sRis + (String) vettore.elementAt(0) + accappo, flAccappo);
			addRiga(sRic + (String) vettore.elementAt(1) + accappo, flAccappo);
			addRiga(testoTrattF);
		}
	}

	
	String sData = DR.getDato("NOTE_DATA_RICEV");
	// Column 17 is the record kind: "Q" is a rejection, anything else is reported as an
	// acknowledgement of receipt.
	if (recordRQ.substring(17, 18).equals("Q")) {
		addRiga(accappo + "Comunicazione di scarto prodotta il " + sData);
	} else {
		addRiga(accappo + "Comunicazione di avvenuto ricevimento prodotta il " + sData);
	}


	// note tecniche
	if ((recordRQ.substring(17, 18).equals("R")) && (recordRQ.length() > 2000))
	{
		String sCodiceRiscontro = DR.getDato("HASH_RICEVUTA");
		if (!sCodiceRiscontro.equals("")) {
		  	testoNote += accappo + accappo + "Codice di riscontro della ricevuta: " + sCodiceRiscontro;	
		}		
	}


	// The returned text is the front page followed by everything added through addRiga into the
	// TestoRiga field, which is reset at the start of every call.
	sStampa = Testo.toString();
	sStampa += TestoRiga.toString();
	return sStampa;
}

/**	<p>Produce il testo della ricevuta di presentazione per il record in ingresso</p>	 */	
public String getTestoIRA(String rec) 
{
	String testo = "";
	StringBuffer TestoApp = new StringBuffer();
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";

	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";			
		accappoFont = "";
	}

	String testoTrattF = "--------------------------------------------------------------------------------------" + accappo;
	String rientro = "                            ";
	String sDichDiv = bold + "DICHIARANTE DIVERSO DAL     " + bold_off;
	String sDichContr = bold + "CONTRIBUENTE                " + bold_off;
	String sRientro = "                            ";
	String sFirma = bold + "FIRMA DELLA DICHIARAZIONE   " + bold_off;
	String sPresentaz = bold + "IMPEGNO ALLA PRESENTAZIONE  " + bold_off;
	String sTelemat = bold + "TELEMATICA                  " + bold_off;
	String sTipoDich = bold + "TIPO DI DICHIARAZIONE       " + bold_off;
	String sSottoscr = bold + "NOTIFICAZIONE DEGLI ATTI    " + bold_off;

	String stringaR_Q = rec;


	// stampa della testata
	if (tipoChiamata.equals("E"))
	{
		// The heading is printed only for call type "E".
		TestoApp.append(accappoFont + getTestata(stringaR_Q));
	}

	// inserisco in testoApp la sezione del dichiarante
	TestoApp.append(getSezione1(stringaR_Q));

	TestoApp.append(accappo);

	// inserimento della Partita IVA e della dichiarazione UNICO
	String sPiva = DR.getDato("CONTR_PIVA");
	if (!sPiva.trim().equals("")) {
		TestoApp.append(rientro + "Partita IVA     : " + sPiva + accappo);
	}

	String sDichUn = DR.getDato("DICH_UNICO");
	if (!sDichUn.trim().equals("")) {
		TestoApp.append(rientro + "Dichiarazione UNICO : " + sDichUn + accappo);
	} else {
		TestoApp.append(rientro + "Dichiarazione UNICO : ---" + accappo);
	}
	
	TestoApp.append(testoTrattF);

	Vector vettore = new Vector();
	// EREDE_IRAP must hold at least seven lines, since each one is read by fixed index.
	vettore = DR.getDatoVettore("EREDE_IRAP");
	
	TestoApp.append(sDichDiv + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sDichContr + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(sRientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((5)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((6)) + accappo);
	TestoApp.append( testoTrattF);

	

	String quadr = DR.getDato("QUADRI_D_UNI");
	
	// lunghezza massima di una riga dei quadri dichiarati
    int maxLung = 37;
	
	Vector vettore2 = new Vector();
	vettore2.removeAllElements();
	// The declared forms list is wrapped at 37 characters per line by contaCaratteri; an empty
	// list prints "---". Continuation lines are indented by the width of the label plus "Quadri
	// dichiarati: ".
	String q2 = quadr.trim();
	
	if (!q2.trim().equals("")) {
		if (q2.trim().length() > maxLung) {
			vettore2 = contaCaratteri(q2.trim(), maxLung);
		} else {
			vettore2.addElement(q2);
		}
	} else {
		vettore2.addElement("---");
	}

	int y = 0;
	while (y < vettore2.size()) {
		if (y == 0) {
			TestoApp.append(sFirma + "Quadri dichiarati: " +
				vettore2.elementAt(y).toString() + accappo);
		} else {
			TestoApp.append(rientro + "                   " +
				vettore2.elementAt(y).toString() + accappo);
		}
		y++;
	}

	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA");
	int k = 0;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt(k) + accappo);
		k++;
	}
	
	String sSit = "--";
	// Columns 2005 and 2006 hold the special situation code; blank, "0" and "00" all print as
	// "--". The record must be at least 2007 characters long.
	if (!rec.substring(2005,2007).trim().equals("") && 
		!rec.substring(2005,2007).trim().equals("0") &&
		!rec.substring(2005,2007).trim().equals("00")) {
		sSit = rec.substring(2005,2007).trim();
	}
	TestoApp.append(accappo + rientro +
		"Situazioni particolari: " + sSit + accappo + accappo);

	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA_INCARICATI");
	k = 0;
	while (k < vettore.size()) {
		TestoApp.append(rientro + vettore.elementAt(k).toString() + accappo);
		k++;
	}
	TestoApp.append(testoTrattF);
	
	// inserimento visto di conformita'
	TestoApp.append(accappoFont + getVisto(rec));
	TestoApp.append(testoTrattF);
	
	// dati impegno alla presentazione telematica
	vettore = new Vector();
	// PRESENTAZIONE_UNI needs at least two elements for the two label lines; any further elements
	// are printed indented.
	vettore = DR.getDatoVettore("PRESENTAZIONE_UNI");
	
	TestoApp.append(accappoFont +  sPresentaz + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sTelemat + (String) vettore.elementAt((1)) + accappo);
	k = 2;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	
	TestoApp.append(testoTrattF);

	//  tipo dichiarazione
	vettore = DR.getDatoVettore("TIPO_DICH");
	TestoApp.append(accappoFont + sTipoDich + (String) vettore.elementAt((0)) + accappo);
	k = 1;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	
	TestoApp.append(testoTrattF);

	// per la chiamata telematica e per la ricevuta si stampa la riga finale
	if (tipoChiamata.equals("E") && stringaR_Q.substring(17, 18).equals("R"))
	{
		TestoApp.append(accappoFont + getRigaFinale(stringaR_Q));
	}

	TestoApp.append(accappo + accappoFont);

	testo = TestoApp.toString();
	return testo;
}

/**
 * Builds the VAT declaration receipt. Its separator always ends in "\n", even for the HTML call
 * type.
 */
public String getTestoIva(String rec) 
{
	String testo = "";
	StringBuffer TestoApp = new StringBuffer();
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";
	

	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";
		accappoFont = "";
	}

	String testoTrattF = "--------------------------------------------------------------------------------------\n";
	String rientro = "                            ";
	String sDichProt = bold + "DICHIARAZIONE PROTOCOLLO N. " + bold_off;
	String sDichScart = bold + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + bold_off;
	String sDatiContr = bold + "DATI DEL CONTRIBUENTE       " + bold_off;
	String sDichDiv = bold + "DICHIARANTE DIVERSO DAL     " + bold_off;
	String sDichContr = bold + "CONTRIBUENTE                " + bold_off;
	String sDichRappr = bold + "rappresentante,             " + bold_off;
	String sDichCurat = bold + "curatore fallimentare,      " + bold_off;
	String sDichErede = bold + "erede, etc.                 " + bold_off;
	String sFirma = bold + "FIRMA DELLA DICHIARAZIONE   " + bold_off;
	String sPresentaz = bold + "IMPEGNO ALLA PRESENTAZIONE  " + bold_off;
	String sTelemat = bold + "TELEMATICA                  " + bold_off;
	String sQuadr = bold + "QUADRI COMPILATI            " + bold_off;
	String sQuadr2 = bold + "(indicati sul quadro VL)    " + bold_off;
	String sPeriodo = bold + "PERIODO DI IMPOSTA          " + bold_off;
	String sTipoDich = bold + "TIPO DI DICHIARAZIONE       " + bold_off;
	String sSottoscr = bold + "SOTTOSCRIZIONE ORGANO       " + bold_off;
	String sDichCont = bold + "DI CONTROLLO                " + bold_off;

	String stringaR_Q = rec;

	// stampa della testata
	if (tipoChiamata.equals("E"))
	{
		TestoApp.append(accappoFont + getTestata(stringaR_Q));
	}

	// inserisco in testoApp la sezione del dichiarante
	
  TestoApp.append(getSezione1a(stringaR_Q));
	
	
	// tipo dichiarazione
	Vector vettore = DR.getDatoVettore("TIPO_DICH");
	TestoApp.append(accappoFont + sTipoDich + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);

	TestoApp.append( testoTrattF);
	
	TestoApp.append(getSezione1b(stringaR_Q));
	
	TestoApp.append(accappo);

	// inserimento della Partita IVA
	String sPiva = DR.getDato("CONTR_PIVA");
	if (!sPiva.trim().equals("")) {
		TestoApp.append(rientro + "Partita IVA     : " + sPiva + accappo);
	}
	
	TestoApp.append( testoTrattF);

	// dati del dichiarante diverso dal contribuente
	if (stringaR_Q.substring(27, 30).equals("IVA")) {

		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		TestoApp.append(sDichDiv + (String) vettore.elementAt((0)) + accappo);
		TestoApp.append(sDichContr + (String) vettore.elementAt((1)) + accappo);
		TestoApp.append(sDichRappr + (String) vettore.elementAt((2)) + accappo);
		TestoApp.append(sDichCurat + (String) vettore.elementAt((3)) + accappo);
		TestoApp.append(sDichErede + (String) vettore.elementAt((4)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((5)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((6)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((7)) + accappo);
		
		TestoApp.append( testoTrattF);	
	}

	// inserimento dati relativi alla firma della dichiarazione
	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA");

	TestoApp.append(sFirma + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	
	
	TestoApp.append(testoTrattF);	
	
	// inserimento visto di conformita'
	TestoApp.append(accappoFont + getVisto(rec));
	
	TestoApp.append(testoTrattF);
	// inserimento dati relativi alla sottoscrizione dell'organo di controllo
	vettore = DR.getDatoVettore("FIRMA_INCARICATI");
	TestoApp.append(accappoFont + sSottoscr + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sDichCont + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	
	
	TestoApp.append(testoTrattF);

	// dati impegno alla presentazione telematica
	vettore = new Vector();
	// For any type other than "IVA" the vector stays empty, and reading element 0 throws
	// ArrayIndexOutOfBoundsException.
	if (stringaR_Q.substring(27, 30).equals("IVA")) {
		vettore = DR.getDatoVettore("PRESENTAZIONE_UNI");
	}
	TestoApp.append(accappoFont + sPresentaz + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sTelemat + (String) vettore.elementAt((1)) + accappo);
	int k = 2;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	TestoApp.append(testoTrattF);

	

	// per la chiamata telematica e per la ricevuta si stampa la riga finale
	if (tipoChiamata.equals("E") && stringaR_Q.substring(17, 18).equals("R"))
	{
		TestoApp.append(accappoFont + getRigaFinale(stringaR_Q));
	}
	
	TestoApp.append(accappo + accappoFont);

	testo = TestoApp.toString();
	
	return testo;
}

}

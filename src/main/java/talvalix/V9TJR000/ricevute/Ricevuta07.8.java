package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.BaseTelem;
import java.util.Vector;

/**
 * Builds the text of a receipt from the records loaded into DR. The output markup depends on
 * tipoChiamata: HTML tags for "I", ~ codes for "E", and no formatting when it starts with "P". The
 * instance keeps per-call state in TestoRiga and DR, so it must not be shared between concurrent
 * calls.
 */
public class Ricevuta07 {

	protected StringBuffer TestoRiga;
	
	private DatiRicevuta07 DR = new DatiRicevuta07();

	/* tipo di chiamata:
	 * 'I' produce il testo in formato HTML
	 * 'E' (default) usa i codici di formattazione ~2, ~1, ~S
	 * se inizia con 'P' nessun carattere di formattazione
	 */
	private String tipoChiamata = "E";
	
	public String getTestoInternet_INPDAP(String p, String record) {
		
		// This writes a static field of BaseTelem, so it affects every other user of that class,
		// not just this receipt.
		BaseTelem.currentSystem = 4;

		String elencoQuadri =  "";
		String anno =  "";
		String testoPrecedenzaRichiesto = "";
		String tipoInizio = "";
		StringBuffer Testo = new StringBuffer();
		// TestoRiga is recreated on each call, so rows added by addRiga never carry over from a
		// previous receipt.
		TestoRiga = new StringBuffer();
		int tabSpaz = 2;
		
//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}
		
		// This check runs after the "I" check, so a value starting with "P" always ends up with no
		// formatting and plain "\n" line breaks.
		if (tipoChiamata.startsWith("P")) { //nessun carattere di formattazione
			i = "";
			n = "";
			c = "";
			crlf = "\n";
		}

		// Both records must be loaded into DR before any getDato or getDatoVettore call, because
		// every later lookup reads from them.
		DR.setRecordP(p);
		DR.setRecordR_Q(record);

		boolean stampaAnalitica = true;

		DR.setTipoChiamata(tipoChiamata);
		
		DR.getDato("RESP_CF");
    	
		setTestataGenerale(record);
		
		String TestoComunicazione = getTestoComunicazioneINPDAP(p, record);
		if (stampaAnalitica) {
			Testo.append(TestoComunicazione);
			Testo.toString();
		}
		
		// irregolarità e segnalazioni
		Vector<String> wIrreg2 = DR.getDatoVettore("IRREG_INPDAP");
		Vector<String> wSegnal = DR.getDatoVettore("SEGNAL_INPDAP");
				
		String linea = crlf + "--------------------------------------------------------------------------------------" + crlf;
		String S = i + "                                      SEGNALAZIONI" + n + crlf + "  " + crlf;
		String I = i + "                                       IRREGOLARITA'" + n + crlf + "  " + crlf;
		
		String strRic = crlf + i + "RICEVUTA DI PRESENTAZIONE   " + n;
			
		// irregolarità
		if (wIrreg2.size() > 0) {
			String stringa = c + I;
			addRiga(stringa, tabSpaz);
			for (int j = 0; j < wIrreg2.size(); j++) {
				stringa = wIrreg2.elementAt(j) + crlf;
				addRiga(stringa, tabSpaz);
			}
			addRiga(linea);
		}
		
		
		// segnalazioni
		String testoIrregolarita = "";
		String separa1 = "";
		String separa2 = "";
		
		if (wSegnal.size() == 0) {
			
		} else { 
			
			// Joins the entries with crlf between them and none at the end. For example, three
			// entries a, b, c give a + crlf + b + crlf + c.
			for(int g=0;g<wSegnal.size();g++) {
		
				if(g==0) {
					testoIrregolarita = testoIrregolarita + wSegnal.elementAt(g);
				}
				else {
					testoIrregolarita = testoIrregolarita + crlf + wSegnal.elementAt(g);
				}
							
			}

		}
		
		// If every entry is blank, the trimmed text is empty and the whole SEGNALAZIONI section,
		// including its separator line, is left out.
		if (!testoIrregolarita.trim().equals("")) { //se trovate segnalazioni
			
			String stringa = c + S;
			addRiga(stringa, tabSpaz);
				
			if (!testoIrregolarita.trim().equals("")) { 
				separa1 =  separa1 + crlf;
			}
			if (!testoIrregolarita.trim().equals("")) { 
				separa2 =  separa2 + c;
			}
			stringa = separa1 + separa2 + testoIrregolarita;
			addRiga(stringa, tabSpaz);
			
			addRiga(linea);
		}
		
		// recupero dei riscontri in caso di invio dichiarazioni
		
		String stringa = "";
		
		String codice1 = i + "CODICE DI RISCONTRO DELLA   " + n;

		String dichiaraz1 =   i + "DICHIARAZIONE               " + n;
		
		String ricevuta =   i + "RICEVUTA                    " + n;
		
		if (tipoChiamata.equals("I")) {
		
			Vector<String> wRisc;
			wRisc = DR.getDatoVettore("RISCONTRO_DICH");
			// Both riscontro vectors are read at index 0 and 1. A blank code at index 0 skips that
			// block and its separator line.
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = dichiaraz1 + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(linea);
				
			}
			
			wRisc = DR.getDatoVettore("RISCONTRO_RIC");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = ricevuta + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(linea);
				
			}
		
		}
				
				
		String DataRiceviuta = DR.getDato("NOTE_DATA_RICEV");
		
		// Character 17 of the record picks the closing sentence: "Q" gives the rejection wording,
		// anything else the receipt wording. The record must be at least 18 characters long, or
		// substring throws.
		if (record.substring(17, 18).equals("Q"))
			addRiga(crlf + "Comunicazione di scarto prodotta il " + DataRiceviuta);
		else
			addRiga(crlf + "Comunicazione di avvenuto ricevimento prodotta il " + DataRiceviuta);

	
		// The receipt hash is read only for "R" records longer than 2000 characters.
		if (record.substring(17, 18).equals("R") && record.length() > 2000) {
		    String HashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				TestoComunicazione += crlf + crlf + "Codice di riscontro della ricevuta: " + HashRicevuta;
		}
		
		// The result is the communication text followed by the rows collected by addRiga, in that
		// order.
		String testo = Testo.toString();

		testo = testo + TestoRiga.toString();

		return (testo);
	}

	
	
	/**
	 * Same flow as getTestoInternet_INPDAP, but it reads the IRREG and SEGNAL keys. It also prints
	 * the CENTRO_SERVIZIO and DATI_BANCA notes when they are not blank.
	 */
	public String getTestoInternet_INPDAP_old(String p, String record) {
		
		BaseTelem.currentSystem = 4;
		
		String elencoQuadri =  "";
		String anno =  "";
		String testoPrecedenzaRichiesto = "";
		String tipoInizio = "";
		StringBuffer Testo = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tabSpaz = 2;
		
//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}
		
		if (tipoChiamata.startsWith("P")) { //nessun carattere di formattazione
			i = "";
			n = "";
			c = "";
			crlf = "\n";
		}

		DR.setRecordP(p);
		DR.setRecordR_Q(record);

		boolean stampaAnalitica = true;

		DR.setTipoChiamata(tipoChiamata);
		
		DR.getDato("RESP_CF");
    	
		setTestataGenerale(record);
		
		String TestoComunicazione = getTestoComunicazioneINPDAP(p, record);
		if (stampaAnalitica) {
			Testo.append(TestoComunicazione);
			Testo.toString();
		}
		
		String ParteI = crlf + "--------------------------------------------------------------------------------------" + crlf;
		String S1 = i + "                             DATI CONTABILI PRINCIPALI" + n + crlf + " " + crlf;
		String S2 = i + "                                 DATI PRINCIPALI" + n + crlf + " " + crlf;
		String S = i + "                                      SEGNALAZIONI" + n + crlf + " " + crlf;
		String I = i + "                                       IRREGOLARITA'" + n + crlf + " " + crlf;
		String NT = i + "                                       NOTE TECNICHE" + n + crlf + crlf;
		
		String stringa = crlf + i + "RICEVUTA DI PRESENTAZIONE   " + n;
		
		// irregolarità
		Vector<String> wIrreg = DR.getDatoVettore("IRREG");
		if (wIrreg.size() > 0) {
			stringa = c + I;
			addRiga(stringa, tabSpaz);
			for (int j = 0; j < wIrreg.size(); j++) {
				stringa = wIrreg.elementAt(j) + crlf;
				addRiga(stringa, tabSpaz);
			}
			addRiga(ParteI);
		}
		
		
		// segnalazioni
		Vector<String> wSegnal = DR.getDatoVettore("SEGNAL");
		String testoIrregolarita = "";
		String separa1 = "";
		String separa2 = "";
		
		if (wSegnal.size() == 0) {
			
		} else { 
			
			for(int g=0;g<wSegnal.size();g++) {
		
				if(g==0) {
					testoIrregolarita = testoIrregolarita + wSegnal.elementAt(g);
				}
				else {
					testoIrregolarita = testoIrregolarita + crlf + wSegnal.elementAt(g);
				}
							
			}

		}
		
		if (!testoIrregolarita.trim().equals("")) { //se trovate segnalazioni
			
			String stringa1 = c + S;
			addRiga(stringa1, tabSpaz);
				
			if (!testoIrregolarita.trim().equals("")) { 
				separa1 =  separa1 + crlf;
			}
			if (!testoIrregolarita.trim().equals("")) { 
				separa2 =  separa2 + c;
			}
			stringa1 = separa1 + separa2 + testoIrregolarita;
			addRiga(stringa1, tabSpaz);
			
			addRiga(ParteI);
		}
		
			
		String NoteCentroServizi = "";
		
		NoteCentroServizi = DR.getDato("CENTRO_SERVIZIO");

		// Blank notes are skipped, so no empty lines are added for them.
		if (!NoteCentroServizi.trim().equals("")) {
			addRiga(crlf + NoteCentroServizi + crlf, tabSpaz);
		}
		
		
		String DatiBanca = DR.getDato("DATI_BANCA");

		if (!DatiBanca.trim().equals("")) {
			addRiga(crlf + DatiBanca + crlf, tabSpaz);
		}
		
//		 recupero dei riscontri in caso di invio dichiarazioni
		
		String codice1 = i + "CODICE DI RISCONTRO DELLA   " + n;

		String dichiaraz1 =   i + "DICHIARAZIONE               " + n;
		
		String ricevuta =   i + "RICEVUTA                    " + n;
		
		if (tipoChiamata.equals("I")) {
		
			Vector<String> wRisc;
			wRisc = DR.getDatoVettore("RISCONTRO_DICH");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = dichiaraz1 + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(ParteI);
				
			}
			
			wRisc = DR.getDatoVettore("RISCONTRO_RIC");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = ricevuta + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(ParteI);
				
			}
		
		}
				
				
		String DataRiceviuta = DR.getDato("NOTE_DATA_RICEV");
		
		if (record.substring(17, 18).equals("Q"))
			addRiga(crlf + "Comunicazione di scarto prodotta il " + DataRiceviuta);
		else
			addRiga(crlf + "Comunicazione di avvenuto ricevimento prodotta il " + DataRiceviuta);

	
		if (record.substring(17, 18).equals("R") && record.length() > 2000) {
		    String HashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				TestoComunicazione += crlf + crlf + "Codice di riscontro della ricevuta: " + HashRicevuta;
		}
		
		String testo = Testo.toString();

		testo = testo + TestoRiga.toString();

		
		return (testo);
	}

	
	
	/**
	 * Builds the IVA declaration text. Only "I" switches the markup here; any other value,
	 * including one starting with "P", keeps the ~ codes.
	 */
	public String getTestoIva(String record) {
		
		String SeparaSez = "";
		
		StringBuffer testo = new StringBuffer();

//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}

		String Sep = "--------------------------------------------------------------------------------------\n";
		// PAD is the same width as the 28-character captions, so continuation lines line up under
		// the caption values.
		String PAD = "                            ";
		
		String testataGen2A = i + "DICHIARAZIONE PROTOCOLLO N. " + n; 
		
		String testataGen2B = i + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + n; 
		
		String caption2 = i + "DATI DEL CONTRIBUENTE       " + n; 
		
		String caption3A = i + "DICHIARANTE DIVERSO DAL     " + n; 
		String caption3B = i + "CONTRIBUENTE                " + n; 
		String caption3C = i + "rappresentante,             " + n; 
		String caption3D = i + "curatore fallimentare,      " + n; 
		String caption3E = i + "erede, etc.                 " + n; 
		
		String caption4 = i + "FIRMA DELLA DICHIARAZIONE   " + n; 
		
		String caption5 = i + "IMPEGNO ALLA PRESENTAZIONE  " + n; 
		
		String caption5B = i + "TELEMATICA                  " + n; 
		
		
		String caption6 = i + "QUADRI COMPILATI            " + n; 
		String caption6b = i + "(indicati sul quadro VL)    " + n;
		
		String caption7 = i + "PERIODO DI IMPOSTA          " + n;
		
		String caption8 = i + "TIPO DI DICHIARAZIONE       " + n;
		
		String caption9 = i + "NOTIFICAZIONE DEGLI ATTI    " + n;
		
			String r_Contr = record;

//		  builds the header
		if (tipoChiamata.equals("E"))
			testo.append(c + getTestata(r_Contr));


		String ss = getSezione1(r_Contr);
		testo.append(ss);
		testo.append(crlf);

String PIVA = DR.getDato("CONTR_PIVA");
if (!PIVA.trim().equals("")) {
	testo.append(PAD + "Partita IVA     : " + PIVA + crlf);
}

		testo.append(Sep);


//		              DICHIARANTE DIVERSO DAL CONTRIBUENTE
		
	if (r_Contr.substring(27, 30).equals("IVA")) {	

		// The EREDE vector is read at indexes 0 to 5, one caption line for each.
		Vector<String> datiInt2 = DR.getDatoVettore("EREDE");

		testo.append(caption3A + datiInt2.elementAt(0) + crlf);
		testo.append(caption3B + datiInt2.elementAt(1) + crlf);
		testo.append(caption3C + datiInt2.elementAt(2) + crlf);
		testo.append(caption3D + datiInt2.elementAt(3) + crlf);
		testo.append(caption3E + datiInt2.elementAt(4) + crlf);
		testo.append(PAD + datiInt2.elementAt(5) + crlf);
		
		testo.append(Sep);

	}
        	
//		            NOTIFICAZIONE DEGLI ATTI
	
	if (r_Contr.substring(27, 30).equals("IVA")) {	
		
		String Note = "";
		String Notifica = DR.getDato("NOTIFICAZIONE_1");
			
		testo.append(caption9 + "Codice fiscale  : " + Notifica + crlf);
			
		testo.append(Sep);
		
	}
		
//		                  FIRMA DELLA DICHIARAZIONE
		
		Vector<String> datiInt2 = DR.getDatoVettore("FIRMA");

		testo.append(caption4 + datiInt2.elementAt(0) + crlf);

		testo.append(Sep);

//		                  IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	
	Vector<String> datiInt = new Vector<>();

	if (r_Contr.substring(27, 30).equals("IVA")) {	

	 datiInt = DR.getDatoVettore("PRESENTAZIONE");
	 
	}
				
				// The first two entries go next to the two caption lines. The entries from index 2
				// onward are printed indented by PAD.
				testo.append(c + caption5 + datiInt.elementAt(0) + crlf);
				testo.append(caption5B + datiInt.elementAt(1) + crlf);
				
				for(int i1=2;i1<datiInt.size();i1++)
					testo.append(PAD + datiInt.elementAt(i1) + crlf);

				testo.append(Sep);

// VISTO DI CONFORMITA'
testo.append(c + getVisto(record));
testo.append(Sep);

// TIPO DICHIARAZIONE
Vector<String> TipoDich = DR.getDatoVettore("TIPO_DICH");
// TIPO_DICH is read at indexes 0 to 2. The first value goes next to the caption and the other two
// are indented by PAD.
testo.append(c + caption8 + TipoDich.elementAt(0) + crlf);
testo.append(PAD + TipoDich.elementAt(1) + crlf);
testo.append(PAD + TipoDich.elementAt(2) + crlf);
testo.append(Sep);
		


		// The final line is added only in "E" mode and only for "R" records.
		if (tipoChiamata.equals("E")) {

			if (r_Contr.substring(17, 18).equals("R"))
				testo.append(c + getRigaFinale(r_Contr));
		}

		testo.append(crlf + c);
		String t = testo.toString();

		
		return t;
	
	}
	
}

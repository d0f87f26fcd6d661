package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta16 {

	private DatiRicevuta16 DR = new DatiRicevuta16();
	private String tipoChiamata = "E";

	// Compone il testo della ricevuta CNM a partire dai campi a posizione fissa del record,
	// in formato testo ("E") oppure HTML ("I") secondo tipoChiamata
	public String getTestoCNM (String recordiconvertire) {
		String sRet = "";
		StringBuffer sbfModello = new StringBuffer(); // buffer per tutto il testo del modello
		String casalingaIni = "~2"; // casalinga che segnala l'inizio del "grassetto"
		String casalingaFin = "~1"; // casalinga che segnala la fine del "grassetto"
		String casalingaSTONW = "~S"; // casalinga di controllo, vuota nel formato HTML
		String csNewLine = "\n";
		
		// In HTML mode the bold markers become tags, the control marker disappears and line breaks
		// become <br>, so every later append follows the chosen format.
		if (tipoChiamata.equals("I")) {
			casalingaIni = "<strong>";
			casalingaFin = "</strong>";
			casalingaSTONW = "";
			csNewLine = "<br>";
		}
		
		String separa = "--------------------------------------------------------------------------------------" + csNewLine;

		String casalingaGr1 = "                            "; // rientro per le righe di continuazione
		String casalingaGrettoS = casalingaIni + "RAPPRESENTANTE FIRMATARIO   " + casalingaFin;
		String casalingaGrettoU = casalingaIni + "DELLA DICHIARAZIONE         " + casalingaFin;
		String casalingaGrettoVI = casalingaIni + "FIRMA DELLA DICHIARAZIONE   " + casalingaFin;
		String casalingaGrettoTP = casalingaIni + "IMPEGNO ALLA PRESENTAZIONE  " + casalingaFin;
		String casalingaGrettoPT = casalingaIni + "TELEMATICA                  " + casalingaFin;
		String casalingaGrettoTD = casalingaIni + "TIPO DI DICHIARAZIONE       " + casalingaFin;

		String recordCNM = recordiconvertire;

		// Predispongo il buffer con il testo del modello

		if (tipoChiamata.equals("E")) {

			// Preparo la testata
			sbfModello.append(casalingaSTONW + getTestata(recordCNM));
		}

		String sSezione1;

		sSezione1 = getSezione1(recordCNM);

		sbfModello.append(sSezione1 + csNewLine + csNewLine);

		String sDataApprovazioneBilancio = "---";
		String sTerminePresentazione = "---";

		// A date is printed only when the 8 characters at 2127-2134 are neither all zeros nor
		// blank; otherwise "---" stays. The field is read as DDMMYYYY, so "31122023" becomes
		// "31/12/2023".
		if (!(recordCNM.substring(2127, 2135)).equals("00000000")
				&& !(recordCNM.substring(2127, 2135)).trim().equals("")) {
			sDataApprovazioneBilancio = recordCNM.substring(2127, 2129) + "/"
					+ recordCNM.substring(2129, 2131) + "/"
					+ recordCNM.substring(2131, 2135);

		}

		// Same rule for the legal deadline at 2135-2142, also read as DDMMYYYY.
		if (!(recordCNM.substring(2135, 2143)).equals("00000000")
				&& !(recordCNM.substring(2135, 2143)).trim().equals("")) {

			sTerminePresentazione = recordCNM.substring(2135, 2137) + "/"
					+ recordCNM.substring(2137, 2139) + "/"
					+ recordCNM.substring(2139, 2143);
		}

		sbfModello.append(casalingaGr1
				+ "Data di approvazione del bilancio o rendiconto: "
				+ sDataApprovazioneBilancio + csNewLine);
		sbfModello
				.append(casalingaGr1
						+ "Termine legale o statutario per l'approvazione"
						+ csNewLine);
		sbfModello
				.append(casalingaGr1 + "del bilancio o rendiconto: "
						+ sTerminePresentazione + csNewLine + csNewLine);
		sbfModello
				.append(casalingaGr1
						+ "Codice fiscale  del soggetto incorporante  o risultante"
						+ csNewLine);
		sbfModello.append(casalingaGr1
				+ "dalla fusione (fusione) oppure  quello del beneficiario"
				+ csNewLine);
		sbfModello.append(casalingaGr1 + "designato (scissione): "
				+ DR.getCF_Fusione() + csNewLine);

		sbfModello.append(separa);

		Vector vErede = new Vector();
		vErede = DR.getDatoVettore("EREDE");
		// Expects at least three elements; fewer makes elementAt throw
		// ArrayIndexOutOfBoundsException.
		sbfModello.append(casalingaGrettoS + (String) vErede.elementAt(0)
				+ csNewLine);
		sbfModello.append(casalingaGrettoU + (String) vErede.elementAt(1)
				+ csNewLine);
		sbfModello.append(casalingaGr1 + (String) vErede.elementAt(2)
				+ csNewLine);

		sbfModello.append(separa);

		String sOtto = DR.getDato("QUADRI_D_UNI");

		Vector vText = new Vector();

		vText.removeAllElements();
		String sTmpOtto = sOtto.trim();
		if (!sTmpOtto.trim().equals("")) {

			// Text longer than 37 characters is split by contaCaratteri into chunks of at most 37;
			// only the first goes after the label, the rest are indented to line up under it.
			if (sTmpOtto.trim().length() > 37) {
				vText = contaCaratteri(sTmpOtto.trim(), 37);
			} else {
				vText.addElement(sTmpOtto);
			}
		} else
			vText.addElement("---");

		for (int i = 0; i < vText.size(); i++) {
			if (i == 0)
				sbfModello.append(casalingaGrettoVI + "Caselle barrate : " + vText.elementAt(i).toString() + csNewLine);
			else 
				sbfModello.append(casalingaGr1 + "                  " + vText.elementAt(i).toString() + csNewLine);
		}

		String avviso = "NO";
		// Only the exact value "1" prints "SI"; anything else, blank included, prints "NO".
		if(DR.getInvioAvvisoTelematico().equals("1")) {
			avviso = "SI";
		}
		
		sbfModello.append(casalingaGr1 + "Invio avviso telematico all'intermediario: " + avviso + csNewLine);		

		new Vector();
		Vector firmaIncaricati = DR.getDatoVettore("FIRMA_INCARICATI");
		for (int i = 0; i < firmaIncaricati.size(); i++) {
			sbfModello.append(casalingaGr1 + firmaIncaricati.elementAt(i).toString() + csNewLine);
		}		
		String sRecordLungoSituParticolari = "--";
		// Blank, "0" and "00" all mean no particular situation and print as "--"; any other
		// two-character code is printed trimmed.
		if(recordCNM.substring(2005, 2007).trim().equals("") ||  recordCNM.substring(2005, 2007).trim().equals("0") || recordCNM.substring(2005, 2007).trim().equals("00")) {
			sRecordLungoSituParticolari = "--";
		}
		else {
			sRecordLungoSituParticolari = recordCNM.substring(2005, 2007).trim();
		}		
		sbfModello.append(csNewLine+casalingaGr1 + "Situazioni particolari: " + sRecordLungoSituParticolari + csNewLine +  csNewLine);			
		sbfModello.append(separa);
		sbfModello.append(casalingaSTONW +  getVisto(recordCNM));

		sbfModello.append(separa);

		new Vector();
		Vector vConfezione = DR.getDatoVettore("PRESENTAZIONE_UNI");

		// The first two elements take the bold labels; any further elements print as indented
		// continuation lines, so the vector needs at least two entries.
		sbfModello.append(casalingaSTONW + casalingaGrettoTP + (String) vConfezione.elementAt(0) + csNewLine);
		sbfModello.append(casalingaGrettoPT + (String) vConfezione.elementAt(1) + csNewLine);
		for (int i = 2; i < vConfezione.size(); i++) {
			sbfModello.append(casalingaGr1 + (String) vConfezione.elementAt(i) + csNewLine);
		}

		sbfModello.append(separa);

		Vector vTipoDich = DR.getDatoVettore("TIPO_DICH_UNI");

		// Exactly six elements are read here; a shorter vector throws and any beyond the sixth are
		// ignored.
		sbfModello.append(casalingaSTONW + casalingaGrettoTD + (String) vTipoDich.elementAt(0) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(1) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(2) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(3) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(4) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(5) + csNewLine);

		sbfModello.append(separa);

		// The final line is added only in text format and only when the character at position 17
		// is "R".
		if (tipoChiamata.equals("E") && recordCNM.substring(17, 18).equals("R")) {
			sbfModello.append(casalingaSTONW + getRigaFinale(recordCNM));
		}

		// The trailing control marker closes the text output; in HTML it is empty, so only the
		// final <br> remains.
		sbfModello.append(csNewLine+casalingaSTONW);

		sRet = sbfModello.toString();

		return sRet;
	}


}

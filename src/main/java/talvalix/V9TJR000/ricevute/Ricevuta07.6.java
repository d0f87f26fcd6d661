package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Builds the text of a receipt for several kinds of submission, in text form with "~" control
 * codes or in HTML form. Values come from DR, and the layout also depends on fixed positions in
 * the record.
 */
public class Ricevuta07 {
	private DatiRicevuta07 DR = new DatiRicevuta07();
	/**
	 * Only "E" and "I" are tested. Any other value keeps the text control codes but leaves out
	 * both the header and the final row.
	 */
	private String tipoChiamata = "E";

	/**
	 * Builds the receipt for a "concordato" communication. The sections appear in a fixed order,
	 * each closed by myTitolo.
	 */
	public String getTestoComunicazioneConcordato(String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myProtocollo;
		String myScartate;
		String myCont;
		String myRapp;
		String myFirm;
		String myComn;
		String myImpg;
		String myTelm;
		String myAdes;
		String mySoci;
		String myAsso;
		String myFcom;
		String myDach;
		String myTras;
		String str1;
		String riga;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		// Control codes for the text form; HTML tags when tipoChiamata is "I"
		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		// The labels below are padded to 28 characters, the same width as mySpazio, so
		// continuation lines line up under the values. This separator always ends with "\n", even
		// in HTML mode.
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myProtocollo = myGrassettoOn + "COMUNICAZIONE PROTOCOLLO N. " + myGrassettoOff;
		myScartate = myGrassettoOn + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + myGrassettoOff;
		myCont = myGrassettoOn + "DATI DEL CONTRIBUENTE       " + myGrassettoOff;
		myRapp = myGrassettoOn + "DATI DEL RAPPRESENTANTE     " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMATARIO DELLA            " + myGrassettoOff;
		myComn = myGrassettoOn + "COMUNICAZIONE               " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myAdes = myGrassettoOn + "MODALITA' DI ADEGUAMENTO    " + myGrassettoOff;
		mySoci = myGrassettoOn + "DATI RELATIVI AI SOCI       " + myGrassettoOff;
		myAsso = myGrassettoOn + "O ASSOCIATI                 " + myGrassettoOff;
		myFcom = myGrassettoOn + "FIRMA DELLA COMUNICAZIONE   " + myGrassettoOff;
		myDach = myGrassettoOn + "SUCCESSIONI E               " + myGrassettoOff;
		myTras = myGrassettoOn + "TRASFORMAZIONI              " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			// The header is written only in "E" mode. In "I" (HTML) mode the receipt starts
			// directly with section 1 and has no final row.
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1(riga);
		sb.append(str1);
		sb.append(myNewLineHTML);

		str1 = this.DR.getDato("CONTR_PIVA");
		// The VAT number line is left out when the value is blank. trim() requires getDato to
		// return a non-null value here.
		if (!str1.trim().equals(""))
			sb.append(mySpazio + "Partita IVA     : " + str1 + myNewLineHTML);
		sb.append(myTitolo);

		Vector v = new Vector();
		v = this.DR.getDatoVettore("EREDE");
		// EREDE must hold at least 3 String elements. The cast fails on any other element type,
		// and a shorter vector throws ArrayIndexOutOfBoundsException.
		sb.append(myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myFirm + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myComn + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("ADESIONE");
		// Only the first ADESIONE element carries the label; the rest are indented by mySpazio. An
		// empty vector prints only the separator.
		for (int k = 0; k < v.size(); k++) {
			if (k == 0)
				sb.append(myAdes + (String) v.elementAt(0) + myNewLineHTML);
			else
				sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		}
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("DATI_SOGGETTI");
		// DATI_SOGGETTI and DATI_SOCI each need at least 2 elements.
		sb.append(myDach + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTras + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("DATI_SOCI");
		sb.append(mySoci + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myAsso + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		// Elements from index 2 onward are continuation lines, so PRESENTAZIONE needs at least 2
		// elements.
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		// Every receipt ends with a newline and the style code; in "I" mode that code is empty.
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}

	/**
	 * Builds the INPDAP denuncia receipt. dati is read at fixed positions, and tracciato drives
	 * the header, section 1 and the final row.
	 */
	public String getTestoComunicazioneINPDAP(String dati, String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myProtocollo;
		String myScartate;
		String myImpg;
		String myAmmn;
		String myEnte;
		String myEnteApp;
		String myTelm;
		String myRapp;
		String myFirm;
		String myDeco;
		String myDech;
		String mySede;
		String str1;
		String riga;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myProtocollo = myGrassettoOn + "DENUNCIA PROTOCOLLO N. " + myGrassettoOff;
		myScartate = myGrassettoOn + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + myGrassettoOff;
		myAmmn = myGrassettoOn + "DATI AMMINISTRAZIONE O      " + myGrassettoOff;
		myEnte = myGrassettoOn + "ENTE DICHIARANTE            " + myGrassettoOff;
		myAmmn = myGrassettoOn + "DATI AMMINISTRAZIONE O      " + myGrassettoOff;
		myEnteApp = myGrassettoOn + "ENTE DI APPARTENENZA        " + myGrassettoOff;
		mySede = myGrassettoOn + "DATI SEDE DI SERVIZIO       " + myGrassettoOff;
		myRapp = myGrassettoOn + "RAPPRESENTANTE FIRMATARIO   " + myGrassettoOff;
		myDeco = myGrassettoOn + "DELLA DENUNCIA              " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMA DELLA DENUNCIA        " + myGrassettoOff;
		myDech = myGrassettoOn + "DENUNCIA SU PIU' INVII      " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1_INPDAP(riga);
		sb.append(str1);

		Vector v = new Vector();
		v = this.DR.getDatoVettore("AMM_DICH");
		// AMM_DICH and AMM_APP reuse the same first label, myAmmn, and differ only in the second
		// line. Each needs at least 2 elements.
		sb.append(myAmmn + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myEnte + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("AMM_APP");
		sb.append(myAmmn + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myEnteApp + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("SEDE_SERVIZIO");
		// SEDE_SERVIZIO needs at least 1 element; the rest are printed as indented lines.
		sb.append(mySede + (String) v.elementAt(0) + myNewLineHTML);
		for (int k = 1; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("RAPPR_INPDAP");
		sb.append(myGrassetto + myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myDeco + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("FIRMA_INPDAP");
		// FIRMA_INPDAP must hold at least 6 elements, or elementAt throws
		// ArrayIndexOutOfBoundsException. Element 1 is followed by an extra blank line.
		sb.append(myGrassetto + myFirm + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(3) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(4) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(5) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		// dati must be at least 453 characters long, because this reads the 8 characters at
		// positions 445 to 452. The second-invio signature block is added only when that field is
		// neither blank nor "00000000".
		str1 = dati.substring(445, 453).trim();
		if ((!str1.equals("")) && (!str1.equals("00000000"))
				&& (!dati.substring(445, 451).trim().equals("00010001"))) {
			// FIRMA_INPDAP2 follows the same 6-element layout as FIRMA_INPDAP.
			v = new Vector();
			v = this.DR.getDatoVettore("FIRMA_INPDAP2");
			sb.append(myGrassetto + myDech + (String) v.elementAt(0) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(3) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(4) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(5) + myNewLineHTML);
			sb.append(myTitolo);
		}

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}

	/**
	 * Builds the VAT declaration receipt. The declarant section and the activity code depend on
	 * the record type at positions 27 to 29.
	 */
	public String getTestoComunicazioneIva(String tracciato) {
		String str4;
		String myStyleOn;
		String myStyleOff;
		String myStyle;
		String myNewLineHTML;
		String myProtocollo;
		String myScartate;
		String myCont;
		String myDich;
		String myFirm;
		String myImpg;
		String myTelm;
		String str2;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myStyleOn = "~2";
		myStyleOff = "~1";
		myStyle = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myStyleOn = "<strong>";
			myStyleOff = "</strong>";
			myStyle = "";
			myNewLineHTML = "<br>";
		}
		// Unlike the other methods, this separator ends with the mode's own newline, so in "I"
		// mode it ends with "<br>".
		String myRiga08 = "--------------------------------------------------------------------------------------" +
				myNewLineHTML;
		String mySpazio08 = "                            ";
		myProtocollo = myStyleOn + "DICHIARAZIONE PROTOCOLLO N." + myStyleOff + " ";
		myScartate = myStyleOn + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + myStyleOff + " ";
		// Here the padding sits outside the style codes, so the bold part covers only the label
		// text.
		myCont = myStyleOn + "DATI DEL CONTRIBUENTE" + myStyleOff + "       ";
		myDich = myStyleOn + "DATI DEL DICHIARANTE" + myStyleOff + "        ";
		myFirm = myStyleOn + "FIRMA DELLA DICHIARAZIONE" + myStyleOff + "   ";
		myImpg = myStyleOn + "IMPEGNO ALLA PRESENTAZIONE" + myStyleOff + "  ";
		myTelm = myStyleOn + "TELEMATICA" + myStyleOff + "                  ";
		String myPann = myStyleOn + "ANNO DI IMPOSTA" + myStyleOff + "             ";
		String myPtdc = myStyleOn + "TIPO DI DICHIARAZIONE" + myStyleOff + "       ";

		str2 = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str4 = getTestata(str2);
			sb.append(myStyle + str4);
		}

		str4 = getSezione1(str2);
		sb.append(str4);
		sb.append(myNewLineHTML);

		str4 = this.DR.getDato("CONTR_PIVA");
		if (!str4.trim().equals(""))
			sb.append(mySpazio08 + "Partita IVA     : " + str4 + myNewLineHTML);
		// The activity code shows as "---" when COD_ATT is blank, so an "IVC" receipt always
		// prints a value on that line.
		String colp = "---";
		str4 = this.DR.getDato("COD_ATT");
		if (!str4.trim().equals(""))
			colp = str4.trim();
		// The record must be at least 30 characters long. When positions 27 to 29 read "IVC", the
		// activity code line and the declarant section below are added; any other type skips both.
		if (str2.substring(27, 30).equals("IVC"))
			sb.append(mySpazio08 + "Codice attivita': " + colp + myNewLineHTML);
		sb.append(myRiga08);

		if (str2.substring(27, 30).equals("IVC")) {
			Vector v = new Vector();
			v = this.DR.getDatoVettore("EREDE");
			sb.append(myDich + (String) v.elementAt(0) + myNewLineHTML);
			sb.append(mySpazio08 + (String) v.elementAt(1) + myNewLineHTML);
			sb.append(mySpazio08 + (String) v.elementAt(2) + myNewLineHTML);
			sb.append(myRiga08);
		}

		Vector v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myStyle + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio08 + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myRiga08);

		v = this.DR.getDatoVettore("TIPO_DICH");
		// PERIMP is written without its own newline; the next append adds the line break followed
		// by a line holding a single space.
		sb.append(myStyle + myPann + this.DR.getDato("PERIMP"));
		sb.append(myNewLineHTML + " " + myNewLineHTML);
		// TIPO_DICH must hold at least 3 elements.
		sb.append(myStyle + myPtdc + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio08 + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(mySpazio08 + (String) v.elementAt(2) + myNewLineHTML);

		sb.append(myRiga08);

		if (this.tipoChiamata.equals("E"))
			if (str2.substring(17, 18).equals("R")) {
				str4 = getRigaFinale(str2);
				sb.append(myStyle + str4);
			}
		sb.append(myNewLineHTML + myStyle);
		return new String(sb);
	}

	/**
	 * Builds the IVD communication receipt. The layout matches the concordato one, with type,
	 * period and signature sections in place of the earlier ones.
	 */
	public String getTestoComunicazioneIVD(String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myRapp;
		String myTipo;
		String myPerd;
		String myImpg;
		String myTelm;
		String myFirm;
		String str1;
		String riga;
		Vector v;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myRapp = myGrassettoOn + "RAPPRESENTANTE              " + myGrassettoOff;
		myTipo = myGrassettoOn + "TIPO DI COMUNICAZIONE       " + myGrassettoOff;
		myPerd = myGrassettoOn + "PERIODO DI RIFERIMENTO      " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMA DELLA COMUNICAZIONE   " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1(riga);
		sb.append(str1);
		sb.append(myNewLineHTML);

		str1 = this.DR.getDato("CONTR_PIVA");
		if (!str1.trim().equals(""))
			sb.append(mySpazio + "Partita IVA     : " + str1 + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("EREDE");
		sb.append(myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("TIPO_COM_IVD");
		sb.append(myTipo + (String) v.elementAt(0) + myNewLineHTML);
		for (int k = 1; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PERIODO_IVD");
		// Only the first element of PERIODO_IVD and of FIRMA_IVD is printed, so each needs at
		// least one.
		sb.append(myPerd + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("FIRMA_IVD");
		sb.append(myFirm + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}
}

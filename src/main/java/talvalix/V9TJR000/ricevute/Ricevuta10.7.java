package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of a receipt in two layouts, chosen by tipoChiamata, using the data read through
 * DR.
 */
public class Ricevuta10 {
	private DatiRicevuta10 DR = new DatiRicevuta10();

	// "E" = stampa con tag di esportazione, "I" = formato HTML
	private String tipoChiamata = "E";

	/**
	 * Every section reads from DR, so the data must already be loaded there before this call.
	 */
	public String getTestoComunicazioneIVD(String record) {
		String dato = "";
		StringBuffer buffer = new StringBuffer();
		Vector vettore;

		String bAt2 = "~2";
		String bCh2 = "~1";
		String bEsp = "~S";
		String bCapo = "\n";

		// Mode "I" swaps the bold markers and the line break for HTML tags and drops the export
		// marker; any other value keeps the tilde codes.
		if (tipoChiamata.equals("I")) {
			bAt2 = "<strong>";
			bCh2 = "</strong>";
			bEsp = "";
			bCapo = "<br>";
		}

		// The separator always ends in "\n", even in HTML mode, since it is not built from bCapo.
		String bSeparatore = "--------------------------------------------------------------------------------------\n";
		String bSpazio125 = "                            ";

		String bRappresentante = "RAPPRESENTANTE              ";
		String bTipoCom = "TIPO DI COMUNICAZIONE       ";
		String bImpegnoPre = "IMPEGNO ALLA PRESENTAZIONE  ";
		String bTelematica = "TELEMATICA                  ";
		String bFirmaCom = "FIRMA DELLA COMUNICAZIONE   ";
		String bPeriodoRiferimento = "PERIODO DI RIFERIMENTO      ";

		bRappresentante = bAt2 + bRappresentante + bCh2;
		bTipoCom = bAt2 + bTipoCom + bCh2;
		bImpegnoPre = bAt2 + bImpegnoPre + bCh2;
		bTelematica = bAt2 + bTelematica + bCh2;
		bFirmaCom = bAt2 + bFirmaCom + bCh2;
		bPeriodoRiferimento = bAt2 + bPeriodoRiferimento + bCh2;

		String subRecord = record;

		// The header is written only in export mode, so in HTML mode section 1 opens the text.
		if (tipoChiamata.equals("E"))
			buffer.append(bEsp + getTestata(subRecord));

		// La sezione 1 va inserita subito dopo la testata
		buffer.append(getSezione1(subRecord));

		buffer.append(bCapo);

		dato = DR.getDato("CONTR_PIVA");
		// The VAT number line is left out when the value is blank or only spaces.
		if (!dato.trim().equals(""))
			buffer.append(bSpazio125 + "Partita IVA     : " + dato + bCapo);
		buffer.append(bSeparatore);

		/*** RAPPRESENTANTE **********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		// The EREDE vector must hold at least three elements, otherwise elementAt throws
		// ArrayIndexOutOfBoundsException; elements beyond the third are ignored.
		buffer.append(bRappresentante + vettore.elementAt(0) + bCapo);
		buffer.append(bSpazio125 + vettore.elementAt(1) + bCapo);
		buffer.append(bSpazio125 + vettore.elementAt(2) + bCapo);
		buffer.append(bSeparatore);

		/*** TIPO DI COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("TIPO_COM_IVD");
		// Only the first element sits beside the label; the others are aligned under it with the
		// 28-space indent, which matches the width of the padded labels.
		buffer.append(bTipoCom + vettore.elementAt(0) + bCapo);
		for (int i = 1; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		/*** PERIODO DI RIFERIMENTO ****************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PERIODO_IVD");
		buffer.append(bPeriodoRiferimento + vettore.elementAt(0) + bCapo);
		buffer.append(bSeparatore);

		/*** FIRMA COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("FIRMA_IVD");
		buffer.append(bFirmaCom + vettore.elementAt(0) + bCapo);
		buffer.append(bSeparatore);

		/*** IMPEGNO PRESENTAZIONE/TELEMATICA *******************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PRESENTAZIONE");
		// PRESENTAZIONE needs at least two elements: the first goes beside the commitment label,
		// the second beside the telematic label, the rest are indented under it.
		buffer.append(bEsp + bImpegnoPre + vettore.elementAt(0) + bCapo);
		buffer.append(bTelematica + vettore.elementAt(1) + bCapo);
		for (int i = 2; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		// substring(17, 18) requires the record to be at least 18 characters long, else
		// StringIndexOutOfBoundsException; the final line is added only when position 17 holds "R"
		// and only in export mode.
		if ((tipoChiamata.equals("E"))
				&& (subRecord.substring(17, 18).equals("R")))
			buffer.append(bEsp + getRigaFinale(subRecord));

		buffer.append(bCapo + bEsp);

		return buffer.toString();
	}

	public String getTestoComunicazioneTassazione(String record) {
		String dato = "";
		StringBuffer buffer = new StringBuffer();
		Vector vettore;

		String bAt2 = "~2";
		String bCh2 = "~1";
		String bEsp = "~S";
		String bCapo = "\n";

		if (tipoChiamata.equals("I")) {
			bAt2 = "<strong>";
			bCh2 = "</strong>";
			bEsp = "";
			bCapo = "<br>";
		}

		String bSeparatore = "--------------------------------------------------------------------------------------\n";
		String bSpazio125 = "                            ";

		String bCodicePresentazione = "COMUNICAZIONE PROTOCOLLO N. ";
		String bCodicePresentazioneScartata = "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
		String bDatiSocieta = "DATI DELLA SOCIETA'         ";
		String bDatiEnteCon = "O ENTE CONSOLIDANTE         ";
		String bDatiRappresentante = "DATI DEL RAPPRESENTANTE     ";
		String bFirmatarioCom = "FIRMATARIO DELLA            ";
		String bComuni = "COMUNICAZIONE               ";
		String bTipoCom = "TIPO DI COMUNICAZIONE       ";
		String bImpegnoPre = "IMPEGNO ALLA PRESENTAZIONE  ";
		String bTelematica = "TELEMATICA                  ";
		String bRegTraspa = "REGIME DI TRASPARENZA       ";

		bCodicePresentazione = bAt2 + bCodicePresentazione + bCh2;
		bCodicePresentazioneScartata = bAt2 + bCodicePresentazioneScartata
				+ bCh2;
		bDatiSocieta = bAt2 + bDatiSocieta + bCh2;
		bDatiEnteCon = bAt2 + bDatiEnteCon + bCh2;
		bDatiRappresentante = bAt2 + bDatiRappresentante + bCh2;
		bFirmatarioCom = bAt2 + bFirmatarioCom + bCh2;
		bComuni = bAt2 + bComuni + bCh2;
		bTipoCom = bAt2 + bTipoCom + bCh2;
		bImpegnoPre = bAt2 + bImpegnoPre + bCh2;
		bTelematica = bAt2 + bTelematica + bCh2;
		bRegTraspa = bAt2 + bRegTraspa + bCh2;

		String subRecord = record;

		if (tipoChiamata.equals("E"))
			buffer.append(bEsp + getTestata(subRecord));

		// La sezione 1 va inserita subito dopo la testata
		buffer.append(getSezione1(subRecord));

		buffer.append(bCapo);

		buffer.append(bSeparatore);
		/*** DATI RAPPRESENTANTE **********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		// Here the three EREDE elements each get their own label, unlike the IVD text where the
		// second and third are only indented.
		buffer.append(bDatiRappresentante + vettore.elementAt(0) + bCapo);
		buffer.append(bFirmatarioCom + vettore.elementAt(1) + bCapo);
		buffer.append(bComuni + vettore.elementAt(2) + bCapo);
		buffer.append(bSeparatore);

		/*** TIPO DI COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("TIPO_COM");
		buffer.append(bTipoCom + vettore.elementAt(0) + bCapo);
		for (int i = 1; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		/*** REGIME DI TRASPARENZA **********************************************************/
		String regimeTra = record.substring(27, 30).toUpperCase();
		if (regimeTra.startsWith("CTR")) {
			vettore = new Vector();
			vettore = DR.getDatoVettore("TRASPARENZA");

			buffer.append(bRegTraspa + vettore.elementAt(0) + bCapo);
			for (int i = 1; i < vettore.size(); i++) {
				buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
			}
			buffer.append(bSeparatore);
		}

		/*** IMPEGNO PRESENTAZIONE/TELEMATICA *******************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PRESENTAZIONE");
		buffer.append(bEsp + bImpegnoPre + vettore.elementAt(0) + bCapo);
		buffer.append(bTelematica + vettore.elementAt(1) + bCapo);
		for (int i = 2; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		// Same rule as the IVD text: the final line needs export mode and "R" at position 17, so
		// the record must be at least 18 characters.
		if ((tipoChiamata.equals("E"))
				&& (subRecord.substring(17, 18).equals("R")))
			buffer.append(bEsp + getRigaFinale(subRecord));

		buffer.append(bCapo + bEsp);

		return buffer.toString();
	}

	public String getTestoInternet(String record2, String idFile) {
		String dato = "";
		String result = "";

		// The file id must be at least 30 characters; only an id whose characters 27 to 29 read
		// "INP" in any case takes the INPDAP text, every other id takes the general one.
		if (idFile.substring(27, 30).toUpperCase().startsWith("INP"))
			result = getTestoInternet_INPDAP(record2, idFile);
		else
			result = getTestoInternet_ALL(record2, idFile);

		return result;
	}

}

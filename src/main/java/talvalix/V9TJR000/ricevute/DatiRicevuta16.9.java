/*
 * Turns fixed-width receipt records into display text. Each private getter cuts fixed character
 * ranges out of recordR_Q (or recordP) and returns either a single String or a Vector of text
 * lines. Blank, all-zero or "0" fields are treated as absent and usually shown as "---". The
 * three-character code at offsets 27–30 of recordR_Q chooses the wording in several getters. A
 * one-character selector, at 604 or at 54 for the INPDAP layout, decides which offsets hold the
 * commitment date. The quadri getters first call leggiQuadri and then walk tabellaQuadri as it
 * stands after that call.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta16 {
	
	/**
	 * Read only by getProgDelegato and getProgUtente, which slice up to offset 164 and need a
	 * record at least that long.
	 */
	private String recordP = "";
	/**
	 * Every other getter slices this record, several of them up to offset 605 and
	 * getPeriodoFruizione up to 1970. While it holds the initial empty string, any substring call
	 * throws StringIndexOutOfBoundsException.
	 */
	private String recordR_Q = "";
	/**
	 * Each row is text made of a 4-digit start offset, a 4-digit end offset, then a label. It is
	 * null until assigned, and the quadri loops throw NullPointerException if it is still null
	 * when they start.
	 */
	private Vector tabellaQuadri;

	/**
	 * Returns the trimmed character at offset 1969, or "---" when that character is blank or "0".
	 */
	private String getPeriodoFruizione() {
		String risultato = "";
		if (!this.recordR_Q.substring(1969, 1970).trim().equals("")
				&& !this.recordR_Q.substring(1969, 1970).trim().equals("0"))
			risultato = this.recordR_Q.substring(1969, 1970).trim();
		else
			risultato = "---";
		return risultato;
	}

	/**
	 * Returns one line, "Anno: <year>      Mese: <month>", with the year taken from 408–412 and
	 * the month from 406–408.
	 */
	private Vector getPeriodoIVD() {
		Vector risultato = new Vector();
		String anno = "---";
		String mese = "---";
		// Trimming before the "0" test means a field such as "   0" also counts as absent. A kept
		// value is appended untrimmed, so a year of " 024" would print with its leading space.
		if (!this.recordR_Q.substring(408, 412).trim().equals("")
				&& !this.recordR_Q.substring(408, 412).trim().equals("0000")
				&& !this.recordR_Q.substring(408, 412).trim().equals("0"))
			anno = this.recordR_Q.substring(408, 412);
		if (!this.recordR_Q.substring(406, 408).trim().equals("")
				&& !this.recordR_Q.substring(406, 408).trim().equals("00")
				&& !this.recordR_Q.substring(406, 408).trim().equals("0"))
			mese = this.recordR_Q.substring(406, 408);
		risultato.addElement(new StringBuffer("Anno: ").append(anno).append(
				"      Mese: ").append(mese).toString());
		return risultato;
	}

	/**
	 * Produces two fixed lines (fiscal code and commitment date), followed by zero, one or two
	 * predisposition lines.
	 */
	private Vector getPresentazione() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		// The 16-character fiscal code is kept trimmed; a blank, all-zero or "0" value leaves
		// "---".
		if (!recordR_Q.substring(263, 279).trim().equals("")
				&& !recordR_Q.substring(263, 279).trim().equals("0000000000000000")
				&& !recordR_Q.substring(263, 279).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(263, 279).trim();
		// The selector at 604 places the DDMMYYYY date at 283–291 for "1" or "4", at 368–376 for
		// "2" and at 365–373 for "3". Any other selector keeps "---". A stored "DDMMYYYY" is shown
		// as "DD/MM/YYYY".
		if (recordR_Q.substring(604, 605).trim().equals("1")
				|| recordR_Q.substring(604, 605).trim().equals("4")) {
			if (!recordR_Q.substring(283, 291).trim().equals("")
					&& !recordR_Q.substring(283, 291).trim().equals("00000000")
					&& !recordR_Q.substring(283, 291).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(283, 285))).append("/")
						.append(recordR_Q.substring(285, 287)).append("/")
						.append(recordR_Q.substring(287, 291)).toString();
		} else if (recordR_Q.substring(604, 605).trim().equals("2")) {
			if (!recordR_Q.substring(368, 376).trim().equals("")
					&& !recordR_Q.substring(368, 376).trim()
							.equals("00000000")
					&& !recordR_Q.substring(368, 376).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(368, 370))).append("/")
						.append(recordR_Q.substring(370, 372)).append("/")
						.append(recordR_Q.substring(372, 376)).toString();
			if (!recordR_Q.substring(355, 380).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 380).trim();
		} else if (recordR_Q.substring(604, 605).trim().equals("3")) {
			if (!recordR_Q.substring(365, 373).trim().equals("")
					&& !recordR_Q.substring(365, 373).trim()
							.equals("00000000")
					&& !recordR_Q.substring(365, 373).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(365, 367))).append("/")
						.append(recordR_Q.substring(367, 369)).append("/")
						.append(recordR_Q.substring(369, 373)).toString();
			if (!recordR_Q.substring(355, 365).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 365).trim();
		}
		String primaPredisposizione = "";
		String secondaPredisposizione = "";
		// For CCN, CTR and IVC the flags at 280 and 281 are checked independently, so both lines
		// can appear. Any other code reads the single character at 279: "1" gives the first line
		// and "2" gives the second, so at most one line appears.
		if (this.recordR_Q.substring(27, 30).equals("CCN") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dalla consolidante";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CTR") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dall'interessato";
		} else if (this.recordR_Q.substring(27, 30).equals("IVC") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		} else {
			if (recordR_Q.substring(279, 280).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(279, 280).equals("2") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		// The fiscal code and date lines are always added first, so callers can rely on at least
		// two elements in this order.
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'intermediario: ")
				.append(codiceFiscale).toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		if (primaPredisposizione.equals("") == false) {
			risultato.addElement(primaPredisposizione);
		}
		if (secondaPredisposizione.equals("") == false) {
			risultato.addElement(secondaPredisposizione);
		}
		return risultato;
	}

	/**
	 * Mirrors getPresentazione but uses the INPDAP offsets. The fiscal code is at 117–133 and the
	 * selector at 54. Dates sit at 177–185 for "1"/"4", 68–76 for "2" and 65–73 for "3".
	 */
	private Vector getPresentazione_INPDAP() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		if (!recordR_Q.substring(117, 133).trim().equals("")
				&& !recordR_Q.substring(117, 133).trim().equals("0000000000000000")
				&& !recordR_Q.substring(117, 133).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(117, 133).trim();
		if (recordR_Q.substring(54, 55).trim().equals("1")
				|| recordR_Q.substring(54, 55).trim().equals("4")) {
			if (!recordR_Q.substring(177, 185).trim().equals("")
					&& !recordR_Q.substring(177, 185).trim().equals("00000000")
					&& !recordR_Q.substring(177, 185).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(177, 179))).append("/")
						.append(recordR_Q.substring(179, 181)).append("/")
						.append(recordR_Q.substring(181, 185)).toString();
		} else if (recordR_Q.substring(54, 55).trim().equals("2")) {
			if (!recordR_Q.substring(68, 76).trim().equals("")
					&& !recordR_Q.substring(68, 76).trim().equals("00000000")
					&& !recordR_Q.substring(68, 76).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(68, 70))).append("/")
						.append(recordR_Q.substring(70, 72)).append("/")
						.append(recordR_Q.substring(72, 76)).toString();
			if (!recordR_Q.substring(55, 80).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(55, 80).trim();
		} else if (recordR_Q.substring(54, 55).trim().equals("3")) {
			if (!recordR_Q.substring(65, 73).trim().equals("")
					&& !recordR_Q.substring(65, 73).trim().equals("00000000")
					&& !recordR_Q.substring(65, 73).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(65, 67))).append("/")
						.append(recordR_Q.substring(67, 69)).append("/")
						.append(recordR_Q.substring(69, 73)).toString();
			if (!recordR_Q.substring(55, 73).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(55, 73).trim();
		}
		String primaPredisposizione = "";
		String secondaPredisposizione = "";
		// Every branch, the default one included, reads two independent flags at 133 and 134, so
		// both predisposition lines may be added. Only the wording changes with the code.
		if (this.recordR_Q.substring(27, 30).equals("CAP") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal contribuente";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CCN") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dalla consolidante";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CTR") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dall'interessato";
		} else {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		if (recordR_Q.substring(188, 189).equals("1") == true)
			;
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'intermediario: ")
				.append(codiceFiscale).toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		if (primaPredisposizione.equals("") == false) {
			risultato.addElement(primaPredisposizione);
		}
		if (secondaPredisposizione.equals("") == false) {
			risultato.addElement(secondaPredisposizione);
		}
		return risultato;
	}

	/**
	 * Uses fixed offsets with no selector: the fiscal code at 251–267 and the date at 268–276. The
	 * three lines come in the order code, modality, date, which differs from the other
	 * presentazione getters.
	 */
	private Vector getPresentazioneCUR() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		if (!recordR_Q.substring(251, 267).trim().equals("")
				&& !recordR_Q.substring(251, 267).trim().equals("0000000000000000")
				&& !recordR_Q.substring(251, 267).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(251, 267).trim();
		if (!recordR_Q.substring(268, 276).trim().equals("")
				&& !recordR_Q.substring(268, 276).trim().equals("00000000")
				&& !recordR_Q.substring(268, 276).trim().equals("0"))
			dataImpegno = new StringBuffer(String.valueOf(recordR_Q.substring(
					268, 270)))
					.append("/").append(recordR_Q.substring(270, 272)).append(
							"/").append(recordR_Q.substring(272, 276))
					.toString();
		// The default text stays when the character at 267 is neither "1" nor "2", for example a
		// blank.
		String modalitaImpegno = "Impegno a presentare in via telematica la comunicazione:--";
		if (recordR_Q.substring(267, 268).equals("1"))
			modalitaImpegno = "Dichiarazione predisposta dal contribuente";
		if (recordR_Q.substring(267, 268).equals("2"))
			modalitaImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'incaricato: ").append(codiceFiscale)
				.toString());
		risultato.addElement(modalitaImpegno);
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		return risultato;
	}

	/**
	 * Reads the fiscal code and the date with the same offsets and selector as getPresentazione.
	 * It adds the modality line, the avviso flags and, for some codes, a studi di settore line.
	 */
	private Vector getPresentazioneUNI() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		if (!recordR_Q.substring(263, 279).trim().equals("")
				&& !recordR_Q.substring(263, 279).trim().equals("0000000000000000")
				&& !recordR_Q.substring(263, 279).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(263, 279).trim();
		if (recordR_Q.substring(604, 605).trim().equals("1")
				|| recordR_Q.substring(604, 605).trim().equals("4")) {
			if (!recordR_Q.substring(283, 291).trim().equals("")
					&& !recordR_Q.substring(283, 291).trim().equals("00000000")
					&& !recordR_Q.substring(283, 291).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(283, 285))).append("/")
						.append(recordR_Q.substring(285, 287)).append("/")
						.append(recordR_Q.substring(287, 291)).toString();
		} else if (recordR_Q.substring(604, 605).trim().equals("2")) {
			if (!recordR_Q.substring(368, 376).trim().equals("")
					&& !recordR_Q.substring(368, 376).trim()
							.equals("00000000")
					&& !recordR_Q.substring(368, 376).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(368, 370))).append("/")
						.append(recordR_Q.substring(370, 372)).append("/")
						.append(recordR_Q.substring(372, 376)).toString();
			if (!recordR_Q.substring(355, 380).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 380).trim();
		} else if (recordR_Q.substring(604, 605).trim().equals("3")) {
			if (!recordR_Q.substring(365, 373).trim().equals("")
					&& !recordR_Q.substring(365, 373).trim()
							.equals("00000000")
					&& !recordR_Q.substring(365, 373).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(365, 367))).append("/")
						.append(recordR_Q.substring(367, 369)).append("/")
						.append(recordR_Q.substring(369, 373)).toString();
			if (!recordR_Q.substring(355, 365).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 365).trim();
		}
		String modalitaImpegno = "Impegno a presentare in via telematica la dichiarazione:--";
		String cas9 = "NO";
		// Each avviso getter's result is compared with "1" to produce "SI" or "NO". A null result
		// would throw NullPointerException here.
		if (this.getRicezioneAvvisoTelematico().equals("1"))
			cas9 = "SI";
		String cas288 = "NO";
		if (this.getRicezioneAvvisoTelematicoCom().equals("1"))
			cas288 = "SI";
		String cas536 = "NO";
		if (this.getRicezioneAvvisoTelematicoStudi().equals("1"))
			cas536 = "SI";
		// When both tests fail, the "--" default text is kept.
		if (recordR_Q.substring(279, 280).equals("1"))
			modalitaImpegno = "Dichiarazione predisposta dal contribuente";
		if (recordR_Q.substring(279, 280).equals("2"))
			modalitaImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'incaricato: ").append(codiceFiscale)
				.toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		// The code is only three characters long, so the "U" test matches any code beginning with
		// U. For these codes the raw character at 279 is printed instead of the modality text.
		if (this.recordR_Q.substring(27, 30).startsWith("IRA") == true
				|| this.recordR_Q.substring(27, 30).startsWith("IVA") == true
				|| this.recordR_Q.substring(27, 30).startsWith("U") == true
				|| this.recordR_Q.substring(27, 30).startsWith("CNM") == true)
			risultato.addElement(new StringBuffer(
					"Soggetto che ha predisposto la dichiarazione: ").append(
					recordR_Q.substring(279, 280)).toString());
		else
			risultato.addElement(modalitaImpegno);
		// The heading is split across two elements: the second element starts with
		// "dichiarazione:", which finishes the sentence begun here.
		risultato.addElement("Ricezione avviso telematico controllo automatizzato");
		risultato.addElement(new StringBuffer(
				"dichiarazione: ").append(cas9).toString());
		risultato.addElement(new StringBuffer(
				"Ricezione altre comunicazioni telematiche: ").append(cas288)
				.toString());
		// The studi di settore lines are added only for U codes whose character at 261 is not "1".
		// Like the heading above, they are split over two elements.
		if (this.recordR_Q.substring(27, 30).startsWith("U") == true
				&& !this.recordR_Q.substring(261, 262).equals("1")) {
			risultato.addElement("Ricezione comunicazione telematica anomalie dati studi di");
			risultato.addElement(new StringBuffer("settore: ").append(cas536)
					.toString());
		}
		return risultato;
	}

	/**
	 * Returns the three raw characters at 161–164 of recordP, untrimmed.
	 */
	private String getProgDelegato() {
		String risultato = "";
		return this.recordP.substring(161, 164);
	}

	/**
	 * Returns the three raw characters at 79–82 of recordP, untrimmed.
	 */
	private String getProgUtente() {
		String risultato = "";
		return this.recordP.substring(79, 82);
	}

	/**
	 * The protocol is the first 17 characters and the model is taken from 32–38. A protocol
	 * beginning "YYMMDD" yields the date text "DD/MM/20YY".
	 */
	private String getProtocollo() {
		String risultato = "";
		String protocollo = this.recordR_Q.substring(0, 17);
		String modello = this.recordR_Q.substring(32, 38);
		String tipo = "";
		// il protocollo inizia con la data nella forma AAMMGG
		String data = new StringBuffer(String.valueOf(protocollo.substring(4,
				6))).append("/").append(protocollo.substring(2, 4)).append(
				"/20").append(protocollo.substring(0, 2)).toString();
		// Only records with "R" at offset 17 get the model and date suffix; any other record
		// returns the bare protocol. For codes starting "INP" (any case) the selector is at 54,
		// otherwise at 604. Values 2, 3 or 4 give "trasmessa il", and anything else, blank
		// included, gives "presentata il".
		if (this.recordR_Q.substring(17, 18).equals("R"))
			if (this.recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
				if (!this.recordR_Q.substring(54, 55).trim().equals("2")
						&& !this.recordR_Q.substring(54, 55).trim().equals("3")
						&& !this.recordR_Q.substring(54, 55).trim().equals("4"))
					risultato = new StringBuffer(String.valueOf(protocollo))
							.append(" - ").append(modello).append(
									"  presentata il ").append(data).toString();
				else
					risultato = new StringBuffer(String.valueOf(protocollo))
							.append(" - ").append(modello).append(
									"  trasmessa il ").append(data).toString();
			} else if (!this.recordR_Q.substring(604, 605).trim().equals("2")
					&& !this.recordR_Q.substring(604, 605).trim().equals("3")
					&& !this.recordR_Q.substring(604, 605).trim().equals("4"))
				risultato = new StringBuffer(String.valueOf(protocollo))
						.append(" - ").append(modello).append(
								"  presentata il ").append(data).toString();
			else
				risultato = new StringBuffer(String.valueOf(protocollo))
						.append(" - ").append(modello).append(
								"  trasmessa il ").append(data).toString();
		else
			risultato = protocollo;
		return risultato;
	}

	/**
	 * Appends the label of every table row whose record range, trimmed, equals exactly "1". Each
	 * label is followed by a space. The result is an empty string when nothing matches.
	 */
	private String getQuadri(String nomeQuadri) {
		String quadri = nomeQuadri;
		String risultato = "";
		this.leggiQuadri(quadri);
		int inizio = 0;
		int fine = 0;
		String testo = "";
		String flag = "";
		String simbolo = "";
		int cVolte = 0;
		for (int i = 0; i < this.tabellaQuadri.size(); i++) {
			// ogni riga: 4 cifre di inizio, 4 cifre di fine, poi il nome del quadro
			String riga = this.tabellaQuadri.elementAt(i).toString();
			// Both offsets must be digit strings, or Integer.valueOf throws NumberFormatException.
			// Together they must form a valid range inside recordR_Q.
			inizio = Integer.valueOf(riga.substring(0, 4)).intValue();
			fine = Integer.valueOf(riga.substring(4, 8)).intValue();
			if (this.recordR_Q.substring(inizio, fine).trim().equals("1") == true) {
				testo = "";
				simbolo = "";
				// For codes starting "73" the last character of a row is a marker, not part of the
				// label. For example, row "01000101ABC" with "1" at offset 100 adds "$AB " if it
				// is the first C-marked match, and "AB " after that.
				if (this.recordR_Q.substring(27, 30).startsWith("73")) {
					// l'ultimo carattere della riga non fa parte del nome;
					// "$" precede il primo quadro con suffisso "C"
					testo = riga.substring(8, riga.length() - 1);
					if (riga.substring(riga.length() - 1).equals("C")
							&& cVolte == 0) {
						simbolo = "$";
						cVolte = 1;
					}
				} else
					testo = riga.substring(8);
				// For code "730" exactly, labels starting with H are skipped even when their flag
				// is set.
				if (this.recordR_Q.substring(27, 30).equals("730") == true
						&& testo.trim().startsWith("H") == true) {
					testo = "";
				} else {
					risultato = new StringBuffer(String.valueOf(risultato))
							.append(simbolo).append(testo).append(" ")
							.toString();
				}
			}
		}
		return risultato;
	}

	/**
	 * The character at 602 marks the IRAP quadri as present when it is "1" or "2"; any other value
	 * counts as absent.
	 */
	private String getQuadri_IRAP() {
		String risultato = "Quadri IRAP assenti";
		if (this.recordR_Q.substring(602, 603).equals("1") == true
				|| this.recordR_Q.substring(602, 603).equals("2") == true)
			risultato = "Quadri IRAP presenti";
		return risultato;
	}

	/**
	 * Unlike getQuadri, any value other than a trimmed "0" counts, a blank one included. The raw
	 * value is printed after the label: row "00050007AB" with "12" at 5–7 gives "AB:12 ".
	 */
	private String getQuadriUNI(String nomeQuadri) {
		String quadri = nomeQuadri;
		String risultato = "";
		this.leggiQuadri(quadri);
		int inizio = 0;
		int fine = 0;
		String testo = "";
		String flag = "";
		String simbolo = "";
		for (int i = 0; i < this.tabellaQuadri.size(); i++) {
			String riga = this.tabellaQuadri.elementAt(i).toString();
			inizio = Integer.valueOf(riga.substring(0, 4)).intValue();
			fine = Integer.valueOf(riga.substring(4, 8)).intValue();
			if (this.recordR_Q.substring(inizio, fine).trim().equals("0") == false) {
				testo = "";
				simbolo = "";
				testo = riga.substring(8);
				risultato = new StringBuffer(String.valueOf(risultato)).append(
						simbolo).append(testo).append(":").append(
						this.recordR_Q.substring(inizio, fine)).append(" ")
						.toString();
			}
		}
		return risultato;
	}

	/**
	 * The character at 598 equal to "1" or "2" means the AC quadro is present.
	 */
	private String getQuadro_AC() {
		String risultato = "Quadro AC assente";
		if (this.recordR_Q.substring(598, 599).equals("1") == true
				|| this.recordR_Q.substring(598, 599).equals("2") == true)
			risultato = "Quadro AC presente";
		return risultato;
	}

	/**
	 * Only "1" at offset 91 answers SI; any other character answers NO.
	 */
	private String getQuadro_SO() {
		String risultato = "Casella quadro SO: NO";
		if (this.recordR_Q.substring(91, 92).equals("1") == true)
			risultato = "Casella quadro SO: SI";
		return risultato;
	}

	/**
	 * The character at 597 equal to "1" or "2" means the VO quadro is present.
	 */
	private String getQuadro_VO() {
		String risultato = "Quadro VO assente";
		if (this.recordR_Q.substring(597, 598).equals("1") == true
				|| this.recordR_Q.substring(597, 598).equals("2") == true)
			risultato = "Quadro VO presente";
		return risultato;
	}
}

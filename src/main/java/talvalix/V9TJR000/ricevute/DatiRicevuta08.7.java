package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Dati da visualizzare nella ricevuta di trasmissione di una dichiarazione.
 *
 */
public class DatiRicevuta08 {

	/**
	 * Table rows are read by getQuadri and getQuadriUNI after leggiQuadri fills them.
	 */
	private Vector tabellaQuadri;

	private String recordP = "";

	/**
	 * All getters read fixed positions in this record. Too short a record throws
	 * StringIndexOutOfBoundsException.
	 */
	private String recordR_Q = "";

	private String tipoChiamata = "";

	private Vector getPresentazione_INPDAP()
	{
		Vector localDatiPresentazione_INPDAP = new Vector();

		String cfIntermediario = "---";

		String dataImpegno = "---";

		String comunicazPredisposta = "";

		String comunicazTrasmessa = "";

		// The intermediary code is shown only when it is not blank, "0" or all zeros. Otherwise
		// the "---" placeholder stays.
		if ((!this.recordR_Q.substring(117, 133).trim().equals("")) && (!this.recordR_Q.substring(117, 133).trim().equals("0000000000000000")) && (!this.recordR_Q.substring(117, 133).trim().equals("0"))) {
			cfIntermediario = this.recordR_Q.substring(117, 133).trim();
		}

		// The type at position 54 decides where the commitment date is stored: 1 and 4 at 177, 2
		// at 68, 3 at 65.
		if ((this.recordR_Q.substring(54, 55).trim().equals("1")) || (this.recordR_Q.substring(54, 55).trim().equals("4"))) {
			if ((!this.recordR_Q.substring(177, 185).trim().equals("")) && (!this.recordR_Q.substring(177, 185).trim().equals("00000000")) && (!this.recordR_Q.substring(177, 185).trim().equals("0"))) {
				// Dates are stored as DDMMYYYY. For example, "15032024" becomes 15/03/2024.
				dataImpegno = this.recordR_Q.substring(177, 179) + "/" + this.recordR_Q.substring(179, 181) + "/" + this.recordR_Q.substring(181, 185);
			}
		} else if (this.recordR_Q.substring(54, 55).trim().equals("2")) {
			if ((!this.recordR_Q.substring(68, 76).trim().equals("")) && (!this.recordR_Q.substring(68, 76).trim().equals("00000000")) && (!this.recordR_Q.substring(68, 76).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(68, 70) + "/" + this.recordR_Q.substring(70, 72) + "/" + this.recordR_Q.substring(72, 76);
			}
			if (!this.recordR_Q.substring(55, 80).trim().equals("")) {
				String descrImpegno = this.recordR_Q.substring(55, 80).trim();
			}
		} else if (this.recordR_Q.substring(54, 55).trim().equals("3")) {
			if ((!this.recordR_Q.substring(65, 73).trim().equals("")) && (!this.recordR_Q.substring(65, 73).trim().equals("00000000")) && (!this.recordR_Q.substring(65, 73).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(65, 67) + "/" + this.recordR_Q.substring(67, 69) + "/" + this.recordR_Q.substring(69, 73);
			}
			if (!this.recordR_Q.substring(55, 73).trim().equals("")) {
				String descrLiquidazione = this.recordR_Q.substring(55, 73).trim();
			}
		}

		// The code at 27-29 picks the wording. Flags at 133 and 134 each add one line only when
		// they are "1".
		if (this.recordR_Q.substring(27, 30).equals("CAP"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dal contribuente";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CCN"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dalla consolidante";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CTR"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dal soggetto che la trasmette";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dall'interessato";
		}
		else {
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Dichiarazione predisposta dal contribuente";
			}

			if (this.recordR_Q.substring(134, 135).equals("1")) {
				comunicazTrasmessa = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}

		if (this.recordR_Q.substring(188, 189).equals("1"))
			;
		localDatiPresentazione_INPDAP.addElement("Codice fiscale dell'intermediario: " + cfIntermediario);

		localDatiPresentazione_INPDAP.addElement("Data dell'impegno: " + dataImpegno);

		// Empty messages are left out, so this vector can hold two to four lines.
		if (!comunicazPredisposta.equals("")) {
			localDatiPresentazione_INPDAP.addElement(comunicazPredisposta);
		}

		if (!comunicazTrasmessa.equals("")) {
			localDatiPresentazione_INPDAP.addElement(comunicazTrasmessa);
		}

		return localDatiPresentazione_INPDAP;
	}

	private Vector getPresentazioneUNI()
	{
		Vector localDatiPresentazioneUNI = new Vector();

		String cfIntermediario = "---";

		String dataImpegno = "---";

		// The UNI layout keeps the same fields at different offsets: code at 263, type at 604 and
		// dates at 283, 368 or 365.
		if ((!this.recordR_Q.substring(263, 279).trim().equals("")) && (!this.recordR_Q.substring(263, 279).trim().equals("0000000000000000")) && (!this.recordR_Q.substring(263, 279).trim().equals("0"))) {
			cfIntermediario = this.recordR_Q.substring(263, 279).trim();
		}

		if ((this.recordR_Q.substring(604, 605).trim().equals("1")) || (this.recordR_Q.substring(604, 605).trim().equals("4"))) {
			if ((!this.recordR_Q.substring(283, 291).trim().equals("")) && (!this.recordR_Q.substring(283, 291).trim().equals("00000000")) && (!this.recordR_Q.substring(283, 291).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(283, 285) + "/" + this.recordR_Q.substring(285, 287) + "/" + this.recordR_Q.substring(287, 291);
			}
		} else if (this.recordR_Q.substring(604, 605).trim().equals("2")) {
			if ((!this.recordR_Q.substring(368, 376).trim().equals("")) && (!this.recordR_Q.substring(368, 376).trim().equals("00000000")) && (!this.recordR_Q.substring(368, 376).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(368, 370) + "/" + this.recordR_Q.substring(370, 372) + "/" + this.recordR_Q.substring(372, 376);
			}
			if (!this.recordR_Q.substring(355, 380).trim().equals("")) {
				String descrImpegno = this.recordR_Q.substring(355, 380).trim();
			}
		} else if (this.recordR_Q.substring(604, 605).trim().equals("3")) {
			if ((!this.recordR_Q.substring(365, 373).trim().equals("")) && (!this.recordR_Q.substring(365, 373).trim().equals("00000000")) && (!this.recordR_Q.substring(365, 373).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(365, 367) + "/" + this.recordR_Q.substring(367, 369) + "/" + this.recordR_Q.substring(369, 373);
			}
			if (!this.recordR_Q.substring(355, 365).trim().equals("")) {
				String descrLiquidazione = this.recordR_Q.substring(355, 365).trim();
			}
		}

		String dichImpegno = "Impegno a presentare in via telematica la dichiarazione:--";

		String telematico = "NO";

		// The flag at 282 is trimmed, so only an exact "1" gives "SI".
		if (getRicezioneAvvisoTelematico().equals("1")) {
			telematico = "SI";
		}

		// A value of 1 or 2 at 279 replaces the default commitment text. Any other value keeps it.
		if (this.recordR_Q.substring(279, 280).equals("1")) {
			dichImpegno = "Dichiarazione predisposta dal contribuente";
		}

		if (this.recordR_Q.substring(279, 280).equals("2")) {
			dichImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		}

		localDatiPresentazioneUNI.addElement("Codice fiscale dell'intermediario: " + cfIntermediario);

		localDatiPresentazioneUNI.addElement("Data dell'impegno: " + dataImpegno);

		localDatiPresentazioneUNI.addElement(dichImpegno);

		localDatiPresentazioneUNI.addElement("Ricezione avviso telematico: " + telematico);

		return localDatiPresentazioneUNI;
	}

	private String getProgDelegato()
	{
		String localProgDelegato = "";

		// The returned value is 3 characters, untrimmed.
		localProgDelegato = this.recordP.substring(161, 164);

		return localProgDelegato;
	}

	private String getProgUtente()
	{
		String localProgUtente = "";

		// The returned value is 3 characters, untrimmed.
		localProgUtente = this.recordP.substring(79, 82);

		return localProgUtente;
	}

	private String getProtocollo()
	{
		String localProtocollo = "";

		String numProtocollo = "";

		String dataProtocolloForm = "";

		numProtocollo = this.recordR_Q.substring(0, 17);

		dataProtocolloForm = this.recordR_Q.substring(32, 38);

		String anno = "";
		String mese = "";
		String giorno = "";

		// il numero di protocollo inizia con la data nel formato AAMMGG
		anno = "20" + numProtocollo.substring(0, 2);
		mese = numProtocollo.substring(2, 4);
		giorno = numProtocollo.substring(4, 6);

		String dataProtocollo = giorno + "/" + mese + "/" + anno;

		// Only an "R" at position 17 gets the form field and the date. Otherwise the bare
		// 17-character number is returned.
		if (this.recordR_Q.substring(17, 18).equals("R")) {
			// INP records read the presentation type at 54, while all other records read it at
			// 604. Types 2, 3 and 4 print "trasmessa" and any other value prints "presentata".
			if (this.recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
				if ((this.recordR_Q.substring(54, 55).trim().equals("2")) || (this.recordR_Q.substring(54, 55).trim().equals("3")) || (this.recordR_Q.substring(54, 55).trim().equals("4"))) {
					localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  trasmessa il " + dataProtocollo;
				}
				else
					localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  presentata il " + dataProtocollo;
			}
			else if ((this.recordR_Q.substring(604, 605).trim().equals("2")) || (this.recordR_Q.substring(604, 605).trim().equals("3")) || (this.recordR_Q.substring(604, 605).trim().equals("4"))) {
				localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  trasmessa il " + dataProtocollo;
			} else {
				localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  presentata il " + dataProtocollo;
			}
		}
		else localProtocollo = numProtocollo;

		return localProtocollo;
	}

	private String getQuadri(String listaQuadri)
	{
		String localQuadri = "";

		String listaQuadriTmp = listaQuadri;

		int inizio = 0;
		int fine = 0;

		String descrQuadro = "";

		String softSpace = "";
		int capitolo = 0;

		leggiQuadri(listaQuadriTmp);

		// ogni riga della tabella: posizione iniziale (4 cifre), posizione finale (4 cifre), descrizione
		for (int j = 0; j < this.tabellaQuadri.size(); j++) {
			String rigaTab = this.tabellaQuadri.elementAt(j).toString();

			// Each table row starts with two 4-digit positions in recordR_Q, start inclusive and
			// end exclusive, then the description. For example, "01200121Quadro A" checks the
			// character at 120. A non-numeric prefix throws NumberFormatException.
			inizio = Integer.valueOf(rigaTab.substring(0, 4)).intValue();

			fine = Integer.valueOf(rigaTab.substring(4, 8)).intValue();

			// For these declarations a quadro is listed only when its field holds exactly "1"
			// after trimming.
			if ((this.recordR_Q.substring(inizio, fine)).trim().equals("1")) {
				softSpace = "";

				if (this.recordR_Q.substring(27, 30).equals("730"))
				{
					// For 730 the last character of the row is a marker and is not part of the
					// description, so it is cut off here.
					descrQuadro = rigaTab.substring(8, rigaTab.length() - 1);

					// A row marked "C" adds the "$" prefix only the first time, because capitolo
					// stays 1 afterwards. That marks where the first "C" quadro starts in the
					// output string.
					if ((rigaTab.substring(rigaTab.length() - 1)).equals("C")) {
						if (capitolo == 0) {
							softSpace = "$";
							capitolo = 1;
						}
					}

				}
				else
				{
					descrQuadro = rigaTab.substring(8);
				}

				// For 730 a description starting with H is logged and dropped from the list, even
				// if its field is set.
				if ((this.recordR_Q.substring(27, 30).equals("730")) && (descrQuadro.trim().startsWith("H"))) {
					System.out.println("presensa quadro H impostato : <" + descrQuadro + ">. Il quadro viene eliminato.");

					descrQuadro = "";
				} else {
					localQuadri = localQuadri + softSpace + descrQuadro + " ";
				}
			}
		}

		return localQuadri;
	}

	private String getQuadri_IRAP()
	{
		String quadriIRAP = "Quadri IRAP assenti";

		// Both "1" and "2" count as present, and any other value means absent.
		if ((this.recordR_Q.substring(602, 603).equals("1")) || (this.recordR_Q.substring(602, 603).equals("2"))) {
			quadriIRAP = "Quadri IRAP presenti";
		}

		return quadriIRAP;
	}

	private String getQuadriUNI(String listaQuadri)
	{
		String localQuadri = "";

		String listaQuadriTmp = listaQuadri;

		int inizio = 0;
		int fine = 0;

		String descrQuadro = "";

		String softSpace = "";

		leggiQuadri(listaQuadriTmp);

		for (int j = 0; j < this.tabellaQuadri.size(); j++) {
			String rigaTab = this.tabellaQuadri.elementAt(j).toString();

			inizio = Integer.valueOf(rigaTab.substring(0, 4)).intValue();

			fine = Integer.valueOf(rigaTab.substring(4, 8)).intValue();

			// Unlike getQuadri, any value other than "0" counts, and that includes an all-blank
			// field. The raw untrimmed value is appended, e.g. "RN:001 ".
			if (!this.recordR_Q.substring(inizio, fine).trim().equals("0")) {
				softSpace = "";

				descrQuadro = rigaTab.substring(8);

				localQuadri = localQuadri + softSpace + descrQuadro + ":" + this.recordR_Q.substring(inizio, fine) + " ";
			}
		}

		return localQuadri;
	}

	private String getQuadro_AC()
	{
		String quadroAC = "Quadro AC assente";

		// Both "1" and "2" count as present.
		if ((this.recordR_Q.substring(598, 599).equals("1")) || (this.recordR_Q.substring(598, 599).equals("2"))) {
			quadroAC = "Quadro AC presente";
		}

		return quadroAC;
	}

	private String getQuadro_SO()
	{
		String quadroSO = "Casella quadro SO: NO";

		// Only "1" at position 91 gives SI.
		if (this.recordR_Q.substring(91, 92).equals("1")) {
			quadroSO = "Casella quadro SO: SI";
		}

		return quadroSO;
	}

	private String getQuadro_VO()
	{
		String quadroVO = "Quadro VO assente";

		// Both "1" and "2" count as present.
		if ((this.recordR_Q.substring(597, 598).equals("1")) || (this.recordR_Q.substring(597, 598).equals("2"))) {
			quadroVO = "Quadro VO presente";
		}

		return quadroVO;
	}

	private Vector getQuadroAS_sezione1()
	{
		String asTipologia = "---";
		String asData = "";
		int asNumPro = 0;
		int asArticolo = 0;
		String asArticolo_UNI = "";
		int asComma = 0;
		String asComma_UNI = "";
		String asLettera = "---";

		// due blocchi da 40 caratteri a partire dalla posizione 1158
		int dataIni = 1158;

		String recordTemporaneo = this.recordR_Q.substring(dataIni, dataIni + 40);

		Vector datiQuadroAS = new Vector();

		for (int pi = 0; pi < 2; pi++)
		{
			if (pi > 0) recordTemporaneo = this.recordR_Q.substring(dataIni, dataIni + 40);
			// A block whose first character is blank or "0" is skipped, but the offset still
			// advances so the second block stays aligned.
			if ((recordTemporaneo.substring(0, 1).trim().equals("")) || (recordTemporaneo.substring(0, 1).trim().equals("0"))) {
				dataIni += 40;
			}
			else {
				// The blank separator line is added before AS2 whenever AS2 is present, even when
				// AS1 was skipped.
				if (pi > 0) datiQuadroAS.addElement(" ");
				asTipologia = recordTemporaneo.substring(0, 1).trim();
				asData = recordTemporaneo.substring(1, 3) + "/" + recordTemporaneo.substring(3, 5) + "/" + recordTemporaneo.substring(5, 9);

				// The number, article and comma fields are parsed as integers, so a blank or
				// non-numeric value in a present block throws NumberFormatException.
				asNumPro = Integer.valueOf(recordTemporaneo.substring(9, 15).trim()).intValue();
				asArticolo = Integer.valueOf(recordTemporaneo.substring(15, 21).trim()).intValue();
				String asSubArticolo;
				// Sub-article and sub-comma are shown only when they are non-blank and not "0".
				// For example, article 12 with sub 3 gives "12-3".
				if ((!recordTemporaneo.substring(21, 27).trim().equals("")) && (!recordTemporaneo.substring(21, 27).trim().equals("0")))
				{
					asSubArticolo = recordTemporaneo.substring(21, 27).trim();

					asArticolo_UNI = asArticolo + "-" + asSubArticolo;
				} else {
					asArticolo_UNI = "" + asArticolo;
				}

				asComma = Integer.valueOf(recordTemporaneo.substring(27, 33).trim()).intValue();
				String asSubComma;
				if ((!recordTemporaneo.substring(33, 39).trim().equals("")) && (!recordTemporaneo.substring(33, 39).trim().equals("0")))
				{
					asSubComma = recordTemporaneo.substring(33, 39).trim();

					asComma_UNI = asComma + "-" + asSubComma;
				} else {
					asComma_UNI = "" + asComma;
				}

				if (!recordTemporaneo.substring(39, 40).trim().equals("")) {
					asLettera = recordTemporaneo.substring(39, 40).trim();
				}

				datiQuadroAS.addElement("AS" + (pi + 1));

				datiQuadroAS.addElement("Tipologia: " + asTipologia + "   Data: " + asData);
				datiQuadroAS.addElement("Num. " + asNumPro + "  Art. " + asArticolo_UNI + "  Comma " + asComma_UNI + "  Lett. " + asLettera);

				dataIni += 40;
			}
		}

		return datiQuadroAS;
	}

	private Vector getRappr()
	{
		Vector datiRappr = new Vector();

		String cf_rappr = this.recordR_Q.substring(230, 246).trim();

		String cognome_rappr = this.recordR_Q.substring(306, 366);

		String carica_rappr = this.recordR_Q.substring(366, 368);

		String intestaCognome = "";

		String f_rappr = "---";

		String c_rappr = "---";

		// When both the code and the name are blank, the output keeps the "---" placeholders under
		// the person heading.
		if ((cf_rappr.trim().equals("")) && (cognome_rappr.trim().equals(""))) {
			intestaCognome = "Cognome e nome  : ";
		} else {
			if (!cf_rappr.trim().equals("")) {
				f_rappr = cf_rappr;
			}

			if (!cognome_rappr.trim().equals("")) {
				c_rappr = cognome_rappr;
			}

			// codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi il nome)
			if (cf_rappr.trim().length() == 16) {
				if (!cognome_rappr.trim().equals("")) {
					String cognome = cognome_rappr.substring(0, 24).trim();
					String nome_rappr = cognome_rappr.substring(24).trim();
					c_rappr = cognome + " " + nome_rappr;
				}
				intestaCognome = "Cognome e nome  : ";
			}

			if (cf_rappr.trim().length() != 16) {
				intestaCognome = "Denominazione   : ";
				if (!cognome_rappr.trim().equals("")) {
					c_rappr = cognome_rappr.trim();
				}
			}
		}

		c_rappr = controllaStringa(c_rappr);

		datiRappr.addElement(intestaCognome + c_rappr);

		datiRappr.addElement("Codice fiscale  : " + f_rappr);

		return datiRappr;
	}

	public String getRicezioneAvvisoTelematico()
	{
		String localRicezioneAvvisoTelematico = "";

		// The value is trimmed, so a blank flag returns an empty string.
		localRicezioneAvvisoTelematico = this.recordR_Q.substring(282, 283).trim();

		return localRicezioneAvvisoTelematico;
	}

	private Vector getRiscontroDich()
	{
		// These are two 20-character registration numbers for the declaration, at 573 and 593.
		// recordP must be at least 613 characters long.
		String numReg = this.recordP.substring(573, 593).trim();

		String numRegC = this.recordP.substring(593, 613).trim();

		Vector datiRiscontro = new Vector();

		datiRiscontro.addElement(numReg);

		datiRiscontro.addElement(numRegC);

		return datiRiscontro;
	}

	private Vector getRiscontroRic()
	{
		// The receipt pair follows at 613 and 633, so recordP must reach 653 characters.
		String numReg = this.recordP.substring(613, 633).trim();

		String numRegC = this.recordP.substring(633, 653).trim();

		Vector datiRiscontro = new Vector();

		datiRiscontro.addElement(numReg);

		datiRiscontro.addElement(numRegC);

		return datiRiscontro;
	}

	private String getScelta()
	{
		String volontaScelta = "non espressa";

		String dirigente = "";
		String sceltaDirigente = "";

		// The church choice is read only when position 1900 is "0". The flags at 1892-1898 are
		// tested in order and the first "1" wins.
		if (this.recordR_Q.substring(1900, 1901).equals("0")) {
			if (this.recordR_Q.substring(1892, 1893).equals("1")) {
				sceltaDirigente = "Stato";
			} else if (this.recordR_Q.substring(1893, 1894).equals("1")) {
				sceltaDirigente = "Chiesa cattolica";
			} else if (this.recordR_Q.substring(1894, 1895).equals("1")) {
				sceltaDirigente = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (this.recordR_Q.substring(1895, 1896).equals("1")) {
				sceltaDirigente = "Assemblee di Dio in Italia";
			} else if (this.recordR_Q.substring(1896, 1897).equals("1")) {
				sceltaDirigente = "Unione delle Chiese Metodiste e Valdesi";
			} else if (this.recordR_Q.substring(1897, 1898).equals("1")) {
				sceltaDirigente = "Chiesa Evangelica Luterana in Italia";
			} else if (this.recordR_Q.substring(1898, 1899).equals("1")) {
				sceltaDirigente = "Unione Comunita' Ebraiche Italiane";
			}
		}

		// For these record types, or for calls of type "E", only "espressa" or "non espressa" is
		// shown. Every other case shows the name of the choice, or "non espressa" when there is
		// none.
		if ((this.recordP.substring(60, 63).equals("X10")) || (this.recordP.substring(60, 63).equals("Q20")) || (this.recordP.substring(145, 161).trim().startsWith("2000")) || (this.tipoChiamata.equals("E")))
		{
			if (!sceltaDirigente.trim().equals(""))
				dirigente = sceltaDirigente;
			if (!dirigente.trim().equals("")) {
				volontaScelta = "espressa";
			}
			else
				volontaScelta = "non espressa";
		}
		else {
			if (!sceltaDirigente.trim().equals("")) {
				volontaScelta = sceltaDirigente;
			}
		}

		return volontaScelta;
	}

	private Vector getScelta_DaUfficio()
	{
		String sx_grassetto_to = "~2";

		String dx_grassetto_to = "~1";

		String ritorno_carrello = "\n";

		// Call type "I" produces HTML bold tags and line breaks. Every other type uses the
		// "~2"/"~1" markers and "\n".
		if (this.tipoChiamata.equals("I")) {
			sx_grassetto_to = "<strong>";

			dx_grassetto_to = "</strong>";

			ritorno_carrello = "<br>";
		}

		String rigaC = "    DICHIARANTE: ";

		String rigaD = "    CONIUGE    : ";

		String part1 = sx_grassetto_to + "SCELTA PER LA DESTINAZIONE " + dx_grassetto_to;

		String part2 = sx_grassetto_to + "DELL'OTTO PER MILLE " + dx_grassetto_to;

		String part3 = sx_grassetto_to + "DELL'IRPEF" + dx_grassetto_to;

		String riga1 = "";
		String riga2 = "";
		String riga3 = "";
		String riga4 = "";

		Vector schemaScelta = new Vector();

		String part1b = sx_grassetto_to + "SCELTA PER LA DESTINAZIONE " + dx_grassetto_to;

		String part2b = sx_grassetto_to + "DEL CINQUE PER MILLE " + dx_grassetto_to;

		String part3b = sx_grassetto_to + "DELL'IRPEF" + dx_grassetto_to;

		String riga1b = "";
		String riga2b = "";
		String riga3b = "";
		String riga4b = "";

		// Only 730 adds spouse lines, and only when position 247 is "1". UNI always shows the
		// declarant alone, without the label.
		if (this.recordR_Q.substring(27, 30).equals("730")) {
			String str = get8XMilleDichiarante();

			riga2 = ritorno_carrello + part1 + part2 + part3;

			schemaScelta.addElement(ritorno_carrello + riga2);

			riga3 = ritorno_carrello + rigaC + str;

			schemaScelta.addElement(riga3);
			if (this.recordR_Q.substring(247, 248).equals("1")) {
				String str_coniuge = get8XMilleConiuge();

				riga4 = ritorno_carrello + rigaD + str_coniuge;

				schemaScelta.addElement(riga4);
			}

			riga1 = ritorno_carrello + " ";

			schemaScelta.addElement(riga1);

			String str2 = get5XMilleDichiarante();

			riga1b = ritorno_carrello + " ";
			riga2b = ritorno_carrello + part1b + part2b + part3b;

			schemaScelta.addElement(riga1b + riga2b);

			riga3b = ritorno_carrello + rigaC + str2;

			schemaScelta.addElement(riga3b);
			if (this.recordR_Q.substring(247, 248).equals("1")) {
				String str2_coniuge = get5XMilleConiuge();

				riga4b = ritorno_carrello + rigaD + str2_coniuge;

				schemaScelta.addElement(riga4b);
			}
		}

		// Any code other than 730 or UNI returns an empty vector.
		if (this.recordR_Q.substring(27, 30).equals("UNI")) {
			String str = get8XMilleDichiarante();

			riga2 = ritorno_carrello + part1 + part2 + part3;

			schemaScelta.addElement(ritorno_carrello + riga2);

			riga3 = ritorno_carrello + str;

			schemaScelta.addElement(riga3);

			riga1 = ritorno_carrello + " ";

			schemaScelta.addElement(riga1);

			String str2 = get5XMilleDichiarante();

			riga1b = ritorno_carrello + " ";

			riga2b = ritorno_carrello + part1b + part2b + part3b;

			schemaScelta.addElement(riga1b + riga2b);

			riga3b = ritorno_carrello + str2;

			schemaScelta.addElement(riga3b);
		}

		return schemaScelta;
	}
}

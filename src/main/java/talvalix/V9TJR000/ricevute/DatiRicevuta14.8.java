package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta14 {

	private Vector tabellaQuadri;
	private String recordP = "";
	private String recordR_Q = "";

	
	/**
	 * Returns an empty string when the period is missing, never a placeholder.
	 */
	private String getPerimp() {
		String perimp = "";
		// Files of type IVC carry only a four-character year at 137-141. Other types carry two
		// eight-character dates at 137 and 145.
		if (recordR_Q.substring(27,30).equals("IVC")) {
			if (recordR_Q.substring(137, 141).trim().equals("") || recordR_Q.substring(137, 141).trim().equals("0000")) {
			} else {
				perimp = recordR_Q.substring(137, 141);
			}
		} else {
			// Both dates must be present and non-zero; if either is blank or all zeros the period
			// is left empty.
			if (recordR_Q.substring(137, 145).trim().equals("") || recordR_Q.substring(137, 145).trim().equals("00000000")
					|| recordR_Q.substring(145, 153).trim().equals("") || recordR_Q.substring(145, 153).trim().equals("00000000")) {
			} else {
				// Dates are stored year, month, day and printed day/month/year, so "20230101"
				// becomes "01/01/2023".
				perimp = "Periodo di imposta: " 
						+ recordR_Q.substring(143, 145) + "/"
						+ recordR_Q.substring(141, 143) + "/" 
						+ recordR_Q.substring(137, 141)
						+ " - " 
						+ recordR_Q.substring(151, 153) + "/"
						+ recordR_Q.substring(149, 151) + "/"
						+ recordR_Q.substring(145, 149);
			}
		}
		return perimp;
	}

	
	/**
	 * Reads the single character at 1969, so recordR_Q must be at least 1970 characters long. A
	 * blank or "0" prints as "---".
	 */
	private String getPeriodoFruizione() {
		String periodoFruizioneAgevolataImprese = "";
		if (recordR_Q.substring(1969, 1970).trim().equals("") || recordR_Q.substring(1969, 1970).trim().equals("0")) {
			periodoFruizioneAgevolataImprese = "---";
		} else {
			periodoFruizioneAgevolataImprese = recordR_Q.substring(1969, 1970).trim();
		}
		return periodoFruizioneAgevolataImprese;
	}

	
	/**
	 * Year and month are tested separately, so one can show "---" while the other is filled. Both
	 * "0" and the zero-padded form count as absent.
	 */
	private Vector getPeriodoIVD() {
		Vector perivd = new Vector();
		String anno = "---";
		String mese = "---";
		if (recordR_Q.substring(408, 412).trim().equals("") || recordR_Q.substring(408, 412).trim().equals("0000")
				|| recordR_Q.substring(408, 412).trim().equals("0")) {
		} else {
			anno = recordR_Q.substring(408, 412);
		}
		if (recordR_Q.substring(406, 408).trim().equals("") || recordR_Q.substring(406, 408).trim().equals("00")
				|| recordR_Q.substring(406, 408).trim().equals("0")) {
		} else {
			mese = recordR_Q.substring(406, 408);
		}
		perivd.addElement("Anno: " + anno + "      Mese: " + mese);
		return perivd;
	}

	
	/**
	 * The channel character at 604 chooses where the commitment date sits: 283 for "1" or "4", 368
	 * for "2", 365 for "3". Any other value leaves "---".
	 */
	private Vector getPresentazione() {
		Vector preside = new Vector();
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		if ((siglaContinuazione.substring(263, 279).trim().equals(""))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(263, 279).trim();
		}
		if (siglaContinuazione.substring(604, 605).trim().equals("1") || siglaContinuazione.substring(604, 605).trim().equals("4")) {
			if ((siglaContinuazione.substring(283, 291).trim().equals("")) || (siglaContinuazione.substring(283, 291).trim().equals("00000000")) || (siglaContinuazione.substring(283, 291).trim().equals("0"))) {
			} else {
				// The date is stored day, month, year, so "15042023" prints as "15/04/2023".
				dataImpegno = siglaContinuazione.substring(283, 285) + "/" + siglaContinuazione.substring(285, 287) + "/" + siglaContinuazione.substring(287, 291);
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("2")) {
			if ((siglaContinuazione.substring(368, 376).trim().equals(""))
					|| (siglaContinuazione.substring(368, 376).trim().equals("00000000"))
					|| (siglaContinuazione.substring(368, 376).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(368, 370) + "/" + siglaContinuazione.substring(370, 372) + "/" + siglaContinuazione.substring(372, 376);
			}
			if ((siglaContinuazione.substring(355, 380).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 380).trim();
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("3")) {
			if ((siglaContinuazione.substring(365, 373).trim().equals(""))
					|| (siglaContinuazione.substring(365, 373).trim().equals("00000000"))
					|| (siglaContinuazione.substring(365, 373).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(365, 367) + "/" + siglaContinuazione.substring(367, 369) + "/" + siglaContinuazione.substring(369, 373);
			}
			if ((siglaContinuazione.substring(355, 365).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 365).trim();
			}
		}
		// The meaning of the flags at 280 and 281 depends on the type code at 27-30. For other
		// types a single character at 279 chooses between the two messages, so at most one of them
		// is set.
		String predisposta1 = "";
		String predisposta2 = "";
		if (recordR_Q.substring(27,30).equals("CCN")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Comunicazione predisposta dalla consolidante";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CTR")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Comunicazione predisposta dall'interessato";
			}
		} else if (recordR_Q.substring(27,30).equals("IVC")) {
			if (siglaContinuazione.substring(280, 281).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(281, 282).equals("1")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		} else {
			if (siglaContinuazione.substring(279, 280).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(279, 280).equals("2")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}

		preside.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		preside.addElement("Data dell'impegno: " + dataImpegno);
		// The "predisposta" lines are added only when set. The intermediary and date lines are
		// always added, with "---" as the default.
		if (!predisposta1.equals("")) {
			preside.addElement(predisposta1);
		}
		if (!predisposta2.equals("")) {
			preside.addElement(predisposta2);
		}
		return preside;
	}

	
	/**
	 * Same layout as getPresentazione but with the INPDAP offsets. The channel is at 54, the
	 * intermediary at 117-133 and the flags at 133 and 134.
	 */
	private Vector getPresentazione_INPDAP() {
		// sezione Presentazione
		Vector preside = new Vector();
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		if ((siglaContinuazione.substring(117, 133).trim().equals(""))
				|| (siglaContinuazione.substring(117, 133).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(117, 133).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(117, 133).trim();
		}
		if (siglaContinuazione.substring(54, 55).trim().equals("1") || siglaContinuazione.substring(54, 55).trim().equals("4")) {
			if ((siglaContinuazione.substring(177, 185).trim().equals(""))
					|| (siglaContinuazione.substring(177, 185).trim().equals("00000000"))
					|| (siglaContinuazione.substring(177, 185).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(177, 179) + 
						"/" + siglaContinuazione.substring(179, 181) + "/" + siglaContinuazione.substring(181, 185);
			}
		} else if (siglaContinuazione.substring(54, 55).trim().equals("2")) {
			if ((siglaContinuazione.substring(68, 76).trim().equals(""))
					|| (siglaContinuazione.substring(68, 76).trim().equals("00000000"))
					|| (siglaContinuazione.substring(68, 76).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(68, 70) + "/" + siglaContinuazione
						.substring(70, 72) + "/" + siglaContinuazione.substring(72, 76);
			}
			if ((siglaContinuazione.substring(55, 80).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(55, 80).trim();
			}
		} else if (siglaContinuazione.substring(54, 55).trim().equals("3")) {
			if ((siglaContinuazione.substring(65, 73).trim().equals(""))
					|| (siglaContinuazione.substring(65, 73).trim().equals("00000000"))
					|| (siglaContinuazione.substring(65, 73).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(65, 67) + "/" + siglaContinuazione.substring(67, 69) + "/" + siglaContinuazione.substring(69, 73);
			}
			if ((siglaContinuazione.substring(55, 73).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(55, 73).trim();
			}
		}
		String predisposta1 = "";
		String predisposta2 = "";
		if (recordR_Q.substring(27,30).equals("CAP")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CCN")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dalla consolidante";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
		} else if (recordR_Q.substring(27,30).equals("CTR")) {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Comunicazione predisposta dall'interessato";
			}
		} else {
			if (siglaContinuazione.substring(133, 134).equals("1")) {
				predisposta1 = "Dichiarazione predisposta dal contribuente";
			}
			if (siglaContinuazione.substring(134, 135).equals("1")) {
				predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}
		if (siglaContinuazione.substring(188, 189).equals("1")) {
		}
		preside.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		preside.addElement("Data dell'impegno: " + dataImpegno);
		if (!predisposta1.equals("")) {
			preside.addElement(predisposta1);
		}
		if (!predisposta2.equals("")) {
			preside.addElement(predisposta2);
		}
		return preside;
	}

	
	/**
	 * Unlike getPresentazione, this always adds the impegno line and the telematic-notice line.
	 * The studi line is added only for type codes starting with "U" whose character at 261 is not
	 * "1".
	 */
	private Vector getPresentazioneUNI() {
		
		Vector preside = new Vector();
		String siglaContinuazione = recordR_Q;
		String codiceIntermediario = "---";
		String dataImpegno = "---";
		if ((siglaContinuazione.substring(263, 279).trim().equals(""))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0000000000000000"))
				|| (siglaContinuazione.substring(263, 279).trim().equals("0"))) {
		} else {
			codiceIntermediario = siglaContinuazione.substring(263, 279).trim();
		}
		if (siglaContinuazione.substring(604, 605).trim().equals("1") || siglaContinuazione.substring(604, 605).trim().equals("4")) {
			if ((siglaContinuazione.substring(283, 291).trim().equals(""))
					|| (siglaContinuazione.substring(283, 291).trim().equals("00000000"))
					|| (siglaContinuazione.substring(283, 291).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(283, 285) + "/" + siglaContinuazione
						.substring(285, 287) + "/" + siglaContinuazione.substring(287, 291);
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("2")) {
			if ((siglaContinuazione.substring(368, 376).trim().equals(""))
					|| (siglaContinuazione.substring(368, 376).trim().equals("00000000"))
					|| (siglaContinuazione.substring(368, 376).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(368, 370) + "/" + siglaContinuazione
						.substring(370, 372) + "/" + siglaContinuazione.substring(372, 376);
			}
			if ((siglaContinuazione.substring(355, 380).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 380).trim();
			}
		} else if (siglaContinuazione.substring(604, 605).trim().equals("3")) {
			if ((siglaContinuazione.substring(365, 373).trim().equals(""))
					|| (siglaContinuazione.substring(365, 373).trim().equals("00000000"))
					|| (siglaContinuazione.substring(365, 373).trim().equals("0"))) {
			} else {
				dataImpegno = siglaContinuazione.substring(365, 367) + "/" + siglaContinuazione.substring(367, 369) + "/" + siglaContinuazione.substring(369, 373);
			}
			if ((siglaContinuazione.substring(355, 365).trim().equals(""))) {
			} else {
				// il PIN viene letto ma non stampato
				siglaContinuazione.substring(355, 365).trim();
			}
		}
		String impegno = "Impegno a presentare in via telematica la dichiarazione:--";
		String ras = "NO";
		// Only the exact value "1" means SI; anything else, including blank, prints NO.
		if (getRicezioneAvvisoTelematico().equals("1")) {
			ras = "SI";
		}
		String rast = "NO";
		if (getRicezioneAvvisoTelematicoStudi().equals("1")) {
			rast = "SI";
		}
		// The character at 279 selects the impegno text. Values other than "1" or "2" keep the
		// default with trailing "--".
		if (recordR_Q.substring(279,280).equals("1")) {
			impegno = "Dichiarazione predisposta dal contribuente";
		}
		if (recordR_Q.substring(279,280).equals("2")) {
			impegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		preside.addElement("Codice fiscale dell'intermediario: " + codiceIntermediario);
		preside.addElement("Data dell'impegno: " + dataImpegno);
		preside.addElement(impegno);
		preside.addElement("Ricezione avviso telematico: " + ras);
		if (recordR_Q.substring(27,30).startsWith("U")) {
			if (!recordR_Q.substring(261,262).equals("1")) {
				preside.addElement("Ricezione comunicazione telematica anomalie dati studi di");
				preside.addElement("settore: " + rast);
			}
		}
		return preside;
	}

	
	private String getProgDelegato() {
		String progdeleg = "";
		// Fixed three-character field of recordP, returned untrimmed.
		progdeleg = recordP.substring(161, 164);
		return progdeleg;
	}

	
	private String getProgUtente() {
		String progute = "";
		progute = recordP.substring(79, 82);
		return progute;
	}

	/**
	 * The first 17 characters are the protocol, and its first six are yymmdd. "230415..." gives
	 * the date "15/04/2023". The century is always taken as 20.
	 */
	private String getProtocollo() {
		String protocollo = "";
		String unprotocollo = recordR_Q.substring(0, 17);
		String numcomport = recordR_Q.substring(32, 38);
		String data_presen = "";
		data_presen = unprotocollo.substring(4, 6) + "/" + unprotocollo.substring(2, 4) + "/20" + unprotocollo.substring(0, 2);
		// Only records marked "R" at 17 get the number and date appended; otherwise the bare
		// protocol is returned.
		if (recordR_Q.substring(17, 18).equals("R")) {
			// INP types keep the channel at 54, the others at 604. Channels 2, 3 and 4 read
			// "trasmessa" and all other values read "presentata".
			if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")) {
				if (recordR_Q.substring(54, 55).trim().equals("2")
						|| recordR_Q.substring(54, 55).trim().equals("3")
						|| recordR_Q.substring(54, 55).trim().equals("4")) {
					protocollo = unprotocollo + " - " + numcomport + "  trasmessa il " + data_presen;
				} else {
					protocollo = unprotocollo + " - " + numcomport + "  presentata il " + data_presen;
				}
			} else {
				if (recordR_Q.substring(604, 605).trim().equals("2")
						|| recordR_Q.substring(604, 605).trim().equals("3")
						|| recordR_Q.substring(604, 605).trim().equals("4")) {
					protocollo = unprotocollo + " - " + numcomport + "  trasmessa il " + data_presen;
				} else {
					protocollo = unprotocollo + " - " + numcomport + "  presentata il " + data_presen;
				}
			}
		} else {
			protocollo = unprotocollo;
		}
		return protocollo;
	}

	
	private String getQuadri(String tabella) {
		String tab = tabella;
		String quadri = "";
		// leggiQuadri must run first, because the loop reads tabellaQuadri.
		leggiQuadri(tab);
		int iniziale = 0;
		int finale = 0;
		String desc = "";
		String sezIniziale = "";
		String sezFinale = "";
		String carattereAggiunto = "";
		int cAggiunto = 0;
		for (int x = 0; x < tabellaQuadri.size(); x++) {
			String quadro = tabellaQuadri.elementAt(x).toString();
			// Each table entry is a four-digit start offset, a four-digit end offset, then the
			// description. A non-numeric prefix throws NumberFormatException.
			iniziale = Integer.valueOf(quadro.substring(0, 4)).intValue();
			finale = Integer.valueOf(quadro.substring(4, 8)).intValue();
			// A section counts as present only when its field trims to exactly "1".
			if (recordR_Q.substring(iniziale, finale).trim().equals("1")) {
				if (recordR_Q.substring(27,30).equals("730")) {
					// For 730 the last character of an entry is a marker and is cut from the
					// description. Only the first selected entry marked "C" is prefixed with "$".
					desc = quadro.substring(8, quadro.length() - 1);
					if (quadro.substring(quadro.length() - 1).equals("C") && cAggiunto == 0) {
						carattereAggiunto = "$";
						cAggiunto = 1;
					} else {
						carattereAggiunto = "";
					}
				} else {
					desc = quadro.substring(8);
				}

				// nel 730 i quadri con flag 1 che iniziano per H non vengono stampati
				if (recordR_Q.substring(27, 30).equals("730") && desc.trim().startsWith("H")) {
					System.out.println("presensa quadro H impostato : <" + desc + ">. Il quadro viene eliminato.");
				} else {
					quadri = quadri + carattereAggiunto + desc + " ";
				}
			}
		}
		return quadri;
	}

	
	private String getQuadri_IRAP() {
		String msgqirap = "Quadri IRAP assenti";
		// Both "1" and "2" mean present; any other character, including a space, means absent.
		if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2")) {
			msgqirap = "Quadri IRAP presenti";
		}
		return msgqirap;
	}

	
	/**
	 * Every field whose trimmed value is not "0" is listed with its raw value, so a blank field is
	 * listed too.
	 */
	private String getQuadriUNI(String tabella) {
		String tab = tabella;
		String quadri = "";
		leggiQuadri(tab);
		int iniziale = 0;
		int finale = 0;
		String desc = "";
		String sezIniziale = "";
		String sezFinale = "";
		String carattereAggiunto = "";
		for (int x = 0; x < tabellaQuadri.size(); x++) {
			String quadro = tabellaQuadri.elementAt(x).toString();
			iniziale = Integer.valueOf(quadro.substring(0, 4)).intValue();
			finale = Integer.valueOf(quadro.substring(4, 8)).intValue();
			// The raw, untrimmed field follows the colon, as in "XX:2 ".
			if (!recordR_Q.substring(iniziale, finale).trim().equals("0")) {
				carattereAggiunto = "";
				desc = quadro.substring(8);
				quadri = quadri + carattereAggiunto + desc + ":" + recordR_Q.substring(iniziale, finale) + " ";
			}
		}
		return quadri;
	}

	
	private String getQuadro_AC() {
		String msgqai = "Quadro AC assente";
		if (recordR_Q.substring(598, 599).equals("1") || recordR_Q.substring(598, 599).equals("2")) {
			msgqai = "Quadro AC presente";
		}
		return msgqai;
	}

	
	private String getQuadro_SO() {
		String msgsijj = "Casella quadro SO: NO";
		// Only "1" at 91 prints SI.
		if (recordR_Q.substring(91, 92).equals("1")) {
			msgsijj = "Casella quadro SO: SI";
		}
		return msgsijj;
	}

	
	private String getQuadro_VO() {
		String msgqvo = "Quadro VO assente";
		if (recordR_Q.substring(597, 598).equals("1") || recordR_Q.substring(597, 598).equals("2")) {
			msgqvo = "Quadro VO presente";
		}
		return msgqvo;
	}

	
	private Vector getQuadroAS_sezione1() {
		String tipologiaVariazione = "";
		String dataVariazioneRich = "";
		int normativaNum = 0;
		int normativaArt = 0;
		int normativaCom = 0;
		String normativaLet = "---";
		String normativaArtTmp = "";
		String normativaComTmp = "";

		// Two 40-character slots, at 1158-1197 and 1198-1237. A slot whose first character is
		// blank or "0" is skipped without output.
		int inizioAino = 1158;
		String asVar = recordR_Q.substring(inizioAino, inizioAino + 40);
		Vector dati = new Vector();

		// le variazioni sono al massimo 2, di 40 caratteri ciascuna
		int cntQuadroAS = 2;

		for (int indiceAS = 0; indiceAS < cntQuadroAS ; indiceAS++) {
			if (indiceAS > 0) {
				// componiamo la seconda variazione
				asVar = recordR_Q.substring(inizioAino, inizioAino + 40);
			}
			if (!asVar.substring(0, 1).trim().equals("") && !asVar.substring(0, 1).trim().equals("0")) {
				if (indiceAS > 0) {
					String airiga = " ";
					dati.addElement(airiga); // riga a vuoto fra le due variazioni
				}

				tipologiaVariazione = asVar.substring(0, 1).trim();  // formato fisso di un carattere
				dataVariazioneRich = asVar.substring(1, 3) + "/" + asVar.substring(3, 5) +
						"/" + asVar.substring(5, 9);
				// The number, article and comma fields are parsed as integers once the slot is in
				// use. A blank or non-numeric value there throws NumberFormatException.
				normativaNum = Integer.valueOf(asVar.substring(9, 15).trim()).intValue();
				normativaArt = Integer.valueOf(asVar.substring(15, 21).trim()).intValue();

				// A non-zero suffix is joined with a dash, so article 12 with suffix "bis" prints
				// "12-bis".
				if (asVar.substring(21, 27).trim().equals("") || asVar.substring(21, 27).trim().equals("0")) {
					normativaArtTmp = new StringBuffer("").append(normativaArt).toString();
				} else {
					normativaArtTmp = new StringBuffer().append(normativaArt).append("-").append(asVar.substring(21, 27).trim()).toString();
				}
				normativaCom = Integer.valueOf(asVar.substring(27, 33).trim()).intValue();
				if (asVar.substring(33, 39).trim().equals("") || asVar.substring(33, 39).trim().equals("0")) {
					normativaComTmp = new StringBuffer("").append(normativaCom).toString();
				} else {
					normativaComTmp = new StringBuffer().append(normativaCom).append("-").append(asVar.substring(33, 39).trim()).toString();
				}
				if (asVar.substring(39, 40).trim().equals("")) {
				} else {
					normativaLet = asVar.substring(39, 40).trim();
				}

				dati.addElement(new StringBuffer().append("AS").append(indiceAS + 1).toString());  // aggiunge AS1, AS2 prima di ogni variazione
				dati.addElement(new StringBuffer().append("Tipologia: ").append(tipologiaVariazione).append("   Data: ").append(dataVariazioneRich).toString());
				dati.addElement(new StringBuffer().append("Num. ").append(normativaNum).append("  Art. ").append(normativaArtTmp)
						.append("  Comma ").append(normativaComTmp).append("  Lett. ").append(normativaLet).toString());
			}
			// The offset advances whether or not the slot was printed, so the second slot is
			// always read at 1198.
			inizioAino = inizioAino + 40;
		}

		return dati;
	}

	
	private Vector getRappr() {
		Vector rappres = new Vector();
		String recordQuadroRR = recordR_Q;
		// A 16-character code is treated as a person's. The name field at 306-366 is then split at
		// 24 into two parts joined by a space. Any other length is shown as a denomination.
		String codi = recordQuadroRR.substring(230, 246).trim();
		String denomina = recordQuadroRR.substring(306, 366);
		String campo = "";
		String codi1 = "---";
		String denomina1 = "---";
		// When both code and name are blank, the "Cognome e nome" label is used with "---" values.
		if ((codi.trim().equals("")) && denomina.trim().equals("")) {
			campo = "Cognome e nome  : ";
		} else {
			if (!codi.trim().equals("")) {
				codi1 = codi;
			}
			if (!denomina.trim().equals("")) {
				denomina1 = denomina;
			}
			if (codi.trim().length() == 16) {
				if (!denomina.trim().equals("")) {
					denomina1 = denomina.substring(0, 24).trim() + " " + denomina.substring(24).trim();
				}
				campo = "Cognome e nome  : ";
			}
			if (codi.trim().length() != 16) {
				campo = "Denominazione   : ";
				if (!denomina.trim().equals("")) {
					denomina1 = denomina.trim();
				}
			}
		}
		denomina1 = controllaStringa(denomina1);
		String tipoC = recordQuadroRR.substring(366, 368);

		rappres.addElement(campo + denomina1);
		rappres.addElement("Codice fiscale  : " + codi1);
		return rappres;
	}

	
	/**
	 * Returns the trimmed character at 282, so an absent flag gives an empty string, never null.
	 */
	public String getRicezioneAvvisoTelematico() {
		String ricezioneAvvisoTelematico = "";
		ricezioneAvvisoTelematico = recordR_Q.substring(282, 283).trim();
		return ricezioneAvvisoTelematico;
	}

}

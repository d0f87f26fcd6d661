package talvalix.V9TJR000.ricevute;
import java.util.Vector;

/**
 * Estrazione dati record R per Fornitura
 */

public class DatiRicevuta13 {

	private String modello = "";
	private String recordP = "";
	private String recordR_Q = "";
	private String tipoChiamata = "";

	private String error_0021 = "";

	/**
	 * The receipt hash is the trimmed 39 characters at 2000–2039. The record must be at least 2039
	 * characters long, or substring throws.
	 */
	private String getHashRicevuta() {

		String wHashRicevuta = "";

		wHashRicevuta = recordR_Q.substring(2000, 2039).trim();

		return wHashRicevuta;

	}

	private Vector getIrreg(int wQuadroA) {

		Vector wIrreg = new Vector();
		String wRecordR_Q = "";
		String wDatiRicevuta = "";
		// The asterisk flag and error_0021 are reset on every call, so their values reflect only
		// the latest scan.
		setAster(false);
		error_0021 = "";

		String wRecordDa = "";
		String wRecordA = "";

		int wPos = 0;
		int wProgError = 0;

		String wLabelError2 = "";
		String wLabelError4 = "";
		String wLabelError5 = "";
		String wLabelError6 = "";
		String wLabelError7 = "";

		String wError = "";
		String wError1 = "";
		String wError3 = "";

		// separatore di riga: HTML per le chiamate "I", testo altrimenti
		String ye = "\n";
		if (tipoChiamata.equals("I")) {
			ye = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			ye = "\n";
		}

		wRecordR_Q = recordR_Q;
		wPos = 622;

		wRecordDa = wRecordR_Q.substring(18, 27);
		wRecordA = wRecordR_Q.substring(605, 614);

		String wIdentDichiarazione = "";
		wIdentDichiarazione = wRecordR_Q.substring(54, 74);
		// The header line is added only when the first block has content at 18–22 and wQuadroA is
		// not 1. It shows the declaration identifier for IRA13 files whose identifier has exactly
		// 5 characters. Otherwise it shows the record range from 18–27 to 605–614.
		if (!wRecordR_Q.substring(wPos + 18, wPos + 22).trim().equals("") && wQuadroA != 1) {

			if (wIdentDichiarazione.trim().length() == 5 && wRecordR_Q.substring(27, 32).startsWith("IRA13") && wQuadroA != 1) {
				wDatiRicevuta = "Identificativo dichiarazione: ";
				wDatiRicevuta = wDatiRicevuta + wIdentDichiarazione + ye + " " + ye;
			}
			else {
				wDatiRicevuta = "Record da ";
				wDatiRicevuta = wDatiRicevuta + wRecordDa + "  a  " + wRecordA + ye + " " + ye;
			}

			wIrreg.addElement(wDatiRicevuta);

		}

		// fino a 5 errori, ciascuno in un blocco di 106 caratteri
		for (int x = 1; x < 6; x++) {
			if (!wRecordR_Q.substring(wPos + 19, wPos + 23).trim().equals("")) {
				// Codes above 999 take the diagnostic path through leggiDiagn. Codes up to 999 are
				// described through LeggiScarti. Integer.valueOf throws if the trimmed four
				// characters are not digits.
				wProgError = Integer.valueOf(wRecordR_Q.substring(wPos + 19, wPos + 23).trim());
				wDatiRicevuta = "";
				if (wProgError > 999) {
					// The whole 105-character block goes to leggiDiagn, which excludes the
					// asterisk flag at offset 105. An empty result aborts the whole list.
					wDatiRicevuta = leggiDiagn(wRecordR_Q.substring(27, 32), wRecordR_Q.substring(wPos, wPos + 105));
					if (wDatiRicevuta.equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						// Any lookup that gives no text replaces everything gathered so far with a
						// single "ERRORE" element, so callers only need to check that one value.
						return wIrregErr;
					}
					wIrreg.addElement("");
					wDatiRicevuta = wDatiRicevuta + ye + " ";
					wIrreg.addElement(wDatiRicevuta);
				}
				else {
					wDatiRicevuta = wRecordR_Q.substring(wPos + 19, wPos + 23).trim();
					wLabelError2 = "";
					if (!wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {
						wLabelError2 = "        N. Modulo: " + wRecordR_Q.substring(wPos + 31, wPos + 39).trim();
					}
					wLabelError6 = "        Codice campo: ";
					wLabelError7 = "";
					// The two characters before the code choose the label. "00"/"0" means a field
					// progress number, and with no module number it means record A. "01"/"1" and
					// "03"/"3" mean record B. Both padded and unpadded forms are accepted.
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("00") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("0")) {

						wLabelError6 = "        Progr. campo: ";
						if (wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000") || wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {

							wLabelError7 = " (rec. A)";
						}
					}
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("01") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("1")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}

					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}
					wLabelError5 = "";
					wLabelError4 = wRecordR_Q.substring(wPos + 23, wPos + 31).trim();

					// Error 0108 is tagged as record M and adds the three characters at 2277 to
					// the printed value.
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0108")) {
						wLabelError7 = " (rec. M)";
						wLabelError5 = " - sede: " + wRecordR_Q.substring(2277, 2280);
					}
					// These checks run after the type checks, so they override labels set earlier.
					// For 0007 the field code and its label are hidden.
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {

						wLabelError4 = "";
						wLabelError6 = "";
					}

					// Type "05"/"5" hides the field code and both labels, whatever the code.
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("05") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("5")) {

						wLabelError4 = "";
						wLabelError6 = "";
						wLabelError7 = "";
					}

					wIrreg.addElement("");
					wDatiRicevuta = "Codice errore: " + wDatiRicevuta + wLabelError2 + wLabelError6 + wLabelError4 + wLabelError7;
					wIrreg.addElement(wDatiRicevuta);
					// A type 03 block prints its own text from offsets 55 to 90 and ends the scan.
					// Later blocks and the trailing summary lines are never added.
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wDatiRicevuta = wRecordR_Q.substring(wPos + 55, wPos + 90).trim();
						wIrreg.addElement(wDatiRicevuta + ye + " ");
						return wIrreg;
					}

					wDatiRicevuta = new LeggiScarti(wRecordR_Q.substring(30, 32), wRecordR_Q.substring(wPos + 19, wPos + 23).trim(), tipoChiamata).getDescrizione();
					if (wDatiRicevuta.trim().equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						return wIrregErr;
					}
					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {
						wIrreg.addElement(wDatiRicevuta + ye + " ");
					}
					else {
						wIrreg.addElement(wDatiRicevuta);
						wError = "";
						wError = wRecordR_Q.substring(wPos + 39, wPos + 71);
						wError1 = "";
						// When wQuadroA is 1, the asterisk flag is ignored. The method also
						// returns before the summary lines, so the caller gets only the per-error
						// lines.
						if (wQuadroA == 1) {
							wError3 = "";
						}
						else {
							// An asterisk in the last character of a block marks a repeated error.
							// It also sets the flag that adds the explanatory note after the loop.
							wError3 = wRecordR_Q.substring(wPos + 105, wPos + 106).trim();
							if (wError3.trim().equals("*")) {
								wError1 = "  *";
								setAster(true);
							}
						}
						wIrreg.addElement("Valore: [" + wError + wLabelError5 + "]" + wError1 + ye + " ");
					}

				}
			}
			wPos = wPos + 106;
		}

		// Returning here skips the asterisk note and the counters at 1152–1158 and 1806.
		if (wQuadroA == 1) {
			return wIrreg;
		}

		if (getAster()) {

			wIrreg.addElement(" ");
			wIrreg.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + ye + "volte.");

		}

		// The counters are three digits wide, and blank or "000" means none. Integer.valueOf
		// parses them untrimmed, so an embedded space throws.
		if (!wRecordR_Q.substring(1152, 1155).trim().equals("") && !wRecordR_Q.substring(1152, 1155).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1152, 1155));
			wIrreg.addElement(" ");
			wIrreg.addElement(
					"Esistono ulteriori " + wProgError + " errori di tipo formale che comportano lo scarto della" + ye + "dichiarazione.");
		}
		if (!wRecordR_Q.substring(1155, 1158).trim().equals("") && !wRecordR_Q.substring(1155, 1158).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1155, 1158));
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori " + wProgError + " campi con incongruenze nei dati che comportano lo scarto" + ye
					+ "della dichiarazione.");
		}

		if (!wRecordR_Q.substring(1806, 1807).trim().equals("") && !wRecordR_Q.substring(1806, 1807).trim().equals("0")) {
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}

		return wIrreg;
	}

	/**
	 * This is the INPDAP variant of getIrreg. It uses a different layout: blocks start at 578, the
	 * range ends at 80–89, and the counters sit at 1108–1114 and 554. It has no IRA13 identifier
	 * header and no record M case.
	 */
	private Vector getIrreg_INPDAP(int wQuadroA) {

		Vector wIrreg = new Vector();

		String wRecordR_Q = "";
		String wDatiRicevuta = "";
		setAster(false);
		error_0021 = "";

		String wRecordDa = "";
		String wRecordA = "";

		int wPos = 0;
		int wProgError = 0;

		String wLabelError2 = "";
		String wLabelError4 = "";
		String wLabelError6 = "";
		String wLabelError7 = "";

		String wError = "";
		String wError1 = "";
		String wError3 = "";

		// separatore di riga: HTML per le chiamate "I", testo altrimenti
		String ye = "\n";
		if (tipoChiamata.equals("I")) {
			ye = "<br>";
		}
		if (tipoChiamata.equals("P")) {
			ye = "\n";
		}

		wRecordR_Q = recordR_Q;
		wPos = 578;

		wRecordDa = wRecordR_Q.substring(18, 27);
		wRecordA = wRecordR_Q.substring(80, 89);

		if (!wRecordR_Q.substring(wPos + 18, wPos + 22).trim().equals("") && wQuadroA != 1) {

			wDatiRicevuta = "Record da ";
			wDatiRicevuta = wDatiRicevuta + wRecordDa + "  a  " + wRecordA + ye + " " + ye;

			wIrreg.addElement(wDatiRicevuta);

		}

		// fino a 5 errori, ciascuno in un blocco di 106 caratteri
		for (int x = 1; x < 6; x++) {
			if (!wRecordR_Q.substring(wPos + 19, wPos + 23).trim().equals("")) {
				wProgError = Integer.valueOf(wRecordR_Q.substring(wPos + 19, wPos + 23).trim());
				wDatiRicevuta = "";
				if (wProgError > 999) {
					wDatiRicevuta = leggiDiagn(wRecordR_Q.substring(27, 32), wRecordR_Q.substring(wPos, wPos + 105));
					if (wDatiRicevuta.equals("")) {
						Vector wIrregErr = new Vector();
						wIrregErr.addElement("ERRORE");
						return wIrregErr;
					}
					wIrreg.addElement("");
					wDatiRicevuta = wDatiRicevuta + ye + " ";
					wIrreg.addElement(wDatiRicevuta);
				}
				else {
					String wCodiceErrore = wRecordR_Q.substring(wPos + 19, wPos + 23).trim();
					wLabelError2 = "";
					if (!wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000")
							&& !wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {
						wLabelError2 = "        N. Modulo: " + wRecordR_Q.substring(wPos + 31, wPos + 39).trim();
					}
					wLabelError6 = "        Codice campo: ";
					wLabelError7 = "";
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("00") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("0")) {

						wLabelError6 = "        Progr. campo: ";
						if (wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("00000000") || wRecordR_Q.substring(wPos + 31, wPos + 39).trim().equals("0")) {

							wLabelError7 = " (rec. A)";
						}
					}
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("01") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("1")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}

					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wLabelError6 = "        Progr. campo: ";
						wLabelError7 = " (rec. B)";
					}
					wLabelError4 = wRecordR_Q.substring(wPos + 23, wPos + 31).trim();

					if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {

						wLabelError4 = "";
						wLabelError6 = "";
					}

					wIrreg.addElement("");
					wDatiRicevuta = "Codice errore: " + wCodiceErrore + wLabelError2 + wLabelError6 + wLabelError4 + wLabelError7;
					wIrreg.addElement(wDatiRicevuta);
					if (wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("03") || wRecordR_Q.substring(wPos + 17, wPos + 19).trim().equals("3")) {

						wDatiRicevuta = wRecordR_Q.substring(wPos + 55, wPos + 90).trim();
						wIrreg.addElement(wDatiRicevuta + ye + " ");
						return wIrreg;
					}

					// Error 0021 is not looked up in LeggiScarti. The lines from controllaCF on
					// the full record are appended, and error_0021 is set to "1". If controllaCF
					// returns nothing, only the "Codice errore" line remains for this block.
					if (wCodiceErrore.equals("0021")) {

						Vector wC_F = new Vector();
						error_0021 = "1";

						wC_F = controllaCF(recordR_Q, "I");

						if (wC_F.size() != 0) {
							for (int j = 0; j < wC_F.size(); j++) {
								wIrreg.addElement((String) wC_F.elementAt(j));
							}
						}
					}
					else {
						wDatiRicevuta = new LeggiScarti(wRecordR_Q.substring(30, 32), wCodiceErrore, tipoChiamata).getDescrizione();
						if (wDatiRicevuta.trim().equals("")) {
							Vector wIrregErr = new Vector();
							wIrregErr.addElement("ERRORE");
							return wIrregErr;
						}
						if (wRecordR_Q.substring(wPos + 19, wPos + 23).equals("0007")) {
							wIrreg.addElement(wDatiRicevuta + ye + " ");
						}
						else {
							wIrreg.addElement(wDatiRicevuta);
							wError = "";
							wError = wRecordR_Q.substring(wPos + 39, wPos + 71);
							wError1 = "";
							if (wQuadroA == 1) {
								wError3 = "";
							}
							else {
								wError3 = wRecordR_Q.substring(wPos + 105, wPos + 106).trim();
								if (wError3.trim().equals("*")) {
									wError1 = "  *";
									setAster(true);
								}
							}
							wIrreg.addElement("Valore: [" + wError + "]" + wError1 + ye + " ");
						}

					}
				}
			}
			wPos = wPos + 106;
		}

		if (wQuadroA == 1) {
			return wIrreg;
		}

		if (getAster()) {
			wIrreg.addElement(" ");
			wIrreg.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + ye + "volte.");
		}

		if (!wRecordR_Q.substring(1108, 1111).trim().equals("") && !wRecordR_Q.substring(1108, 1111).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1108, 1111));
			wIrreg.addElement(" ");
			wIrreg.addElement(
					"Esistono ulteriori " + wProgError + " errori di tipo formale che comportano lo scarto della" + ye + "dichiarazione.");
		}
		if (!wRecordR_Q.substring(1111, 1114).trim().equals("") && !wRecordR_Q.substring(1111, 1114).trim().equals("000")) {
			wProgError = Integer.valueOf(wRecordR_Q.substring(1111, 1114));
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori " + wProgError + " campi con incongruenze nei dati che comportano lo scarto" + ye
					+ "della dichiarazione.");
		}

		if (!wRecordR_Q.substring(554, 555).trim().equals("") && !wRecordR_Q.substring(554, 555).trim().equals("0")) {
			wIrreg.addElement(" ");
			wIrreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}

		return wIrreg;
	}

	private String getIdUtente() {

		String wNR_ID_UTENTE = "";

		// The user id at 1833–1853 is returned trimmed. It is an empty string when the field is
		// blank.
		if (!recordR_Q.substring(1833, 1853).trim().equals("")) {
			wNR_ID_UTENTE = recordR_Q.substring(1833, 1853).trim();
		}

		return wNR_ID_UTENTE;

	}

	private String getParametri() {

		String wParametri = "";

		// The text is set only when the flag at 599 is "1" and the model code at 27 starts with
		// "U".
		if (recordR_Q.substring(599, 600).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {

			wParametri = "allegati alla dichiarazione";
		}

		return wParametri;
	}

	private String getModulo_RW() {

		String wModuloRW = "Modulo RW assente";

		// Both "1" and "2" count as present. Any other value, including a blank, reports the
		// module as absent.
		if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2")) {
			wModuloRW = "Modulo RW presente";
		}

		return wModuloRW;
	}

	private String getMod730_4() {

		String wMod730_4 = "";

		// The 730/4 text appears only for model codes starting with "730" and only when the flag
		// at 2306 is "1".
		if (recordR_Q.substring(27, 30).startsWith("730") && recordR_Q.substring(2306, 2307).equals("1")) {
			wMod730_4 = "Presenza dei dati relativi al modello 730/4";
		}

		return wMod730_4;
	}

	private Vector getFirmaIVD() {

		Vector wFirmaIVD = new Vector();
		String wRighiComp = "---";

		// A blank or zero row count is shown as "---". Otherwise the count is aligned to 8 and
		// trimmed, so the padding does not reach the output.
		if (!recordR_Q.substring(412, 420).trim().equals("")) {

			if (recordR_Q.substring(412, 420).trim().equals("000") || recordR_Q.substring(412, 420).trim().equals("0")) {

			}
			else {
				wRighiComp = allineaNumero(recordR_Q.substring(412, 420).trim(), 8);
				wRighiComp = wRighiComp.trim();
			}

		}

		String wError = "Numero dei righi compilati: ";

		wFirmaIVD.addElement(wError + wRighiComp);

		return wFirmaIVD;
	}

	private String getImpr_Agr() {

		String wImprAgr = "";

		if (recordR_Q.substring(27, 30).startsWith("DE")) {

			if (recordR_Q.substring(89, 90).trim().equals("1")) {
				wImprAgr = recordR_Q.substring(89, 90).trim();
			}
			else {
				wImprAgr = recordR_Q.substring(89, 90).trim();
			}
		}

		return wImprAgr;
	}

	private Vector getOpStraordinarie() {

		Vector wOpStraord = new Vector();
		String wRecordR_Q = recordR_Q;

		// Zero or blank codes are shown as "---". Only non-zero values are printed as they stand.
		String wOpStraord_UNI_CF = wRecordR_Q.substring(1853, 1864).trim();
		String wOpStraord_UNI_PI = wRecordR_Q.substring(1864, 1875).trim();
		String wOpStraord_UNI_CF1 = "---";
		String wOpStraord_UNI_PI1 = "---";

		if (!wOpStraord_UNI_CF.trim().equals("")) {

			if (wOpStraord_UNI_CF.trim().equals("0") || wOpStraord_UNI_CF.trim().equals("00000000000")) {

			}
			else {
				wOpStraord_UNI_CF1 = wOpStraord_UNI_CF;
			}
		}

		if (!wOpStraord_UNI_PI.trim().equals("")) {

			if (wOpStraord_UNI_PI.trim().equals("0") || wOpStraord_UNI_PI.trim().equals("00000000000")) {

			}
			else {
				wOpStraord_UNI_PI1 = wOpStraord_UNI_PI;
			}
		}

		String wOpStraord_UNI_DATA = "---";

		// The date is stored as DDMMYYYY. For example, "15032010" becomes "15/03/2010". Blank, "0"
		// and all-zero values stay "---".
		if (!recordR_Q.substring(1875, 1883).equals("00000000") && !recordR_Q.substring(1875, 1883).trim().equals("")
				&& !recordR_Q.substring(1875, 1883).trim().equals("0")) {

			wOpStraord_UNI_DATA = recordR_Q.substring(1875, 1877) + "/" + recordR_Q.substring(1877, 1879) + "/" + recordR_Q.substring(1879, 1883);
		}

		wOpStraord.addElement("Codice fiscale  : " + wOpStraord_UNI_CF1);
		wOpStraord.addElement("Partita IVA     : " + wOpStraord_UNI_PI1);
		wOpStraord.addElement("Data dell'operazione straordinaria : " + wOpStraord_UNI_DATA);

		return wOpStraord;

	}

	public String getInvioAvvisoTelematico() {

		String wInvioAvviso = "";

		wInvioAvviso = recordR_Q.substring(230, 231).trim();

		return wInvioAvviso;
	}

	public String getInvioAvvisoTelematicoStudi() {

		String wInvioAvvisoStudi = "";

		wInvioAvvisoStudi = recordR_Q.substring(2176, 2177).trim();

		return wInvioAvvisoStudi;
	}

	private String getIndicatori() {

		String wIndicatori = "";

		// The attachment text applies only to model codes starting with UNI, U60 or U50, and only
		// when the flag at 2124 is "1".
		if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60")
				|| recordR_Q.substring(27, 30).startsWith("U50")) {

			if (recordR_Q.substring(2124, 2125).equals("1")) {
				wIndicatori = "allegati alla dichiarazione";
			}
		}

		return wIndicatori;
	}

	private Vector getFirmaINPDAP2() {

		Vector wFirmaINPDAP2 = new Vector();
		// Defaults are 8 characters wide, to match the width passed to allineaNumero, so the
		// values line up when a field is blank.
		String wImpiegati = "       0";
		String wQuadriZ1 = "       0";
		String wQuadriZ2 = "       0";
		String wQuadriZ3 = "       0";
		String wNumFornit = "";
		String wAnnoFornit = "";

		if (!recordR_Q.substring(152, 160).trim().equals("")) {

			wImpiegati = allineaNumero(recordR_Q.substring(152, 160).trim(), 8);
		}

		if (!recordR_Q.substring(160, 163).trim().equals("")) {

			wQuadriZ1 = allineaNumero(recordR_Q.substring(160, 163).trim(), 8);
		}
		if (!recordR_Q.substring(163, 166).trim().equals("")) {

			wQuadriZ2 = allineaNumero(recordR_Q.substring(163, 166).trim(), 8);
		}

		if (!recordR_Q.substring(166, 169).trim().equals("")) {

			wQuadriZ3 = allineaNumero(recordR_Q.substring(166, 169).trim(), 8);
		}

		// The supply number and year come from recordP, not the R/Q record. recordP must therefore
		// be at least 453 characters long.
		wNumFornit = allineaNumero(recordP.substring(445, 449).trim(), 8).trim();
		wAnnoFornit = allineaNumero(recordP.substring(449, 453).trim(), 8).trim();

		String wError = "Il presente file, relativo alla fornitura n. ";
		String wError1 = "della denuncia in oggetto, e' composto da:";
		String wError2 = "numero iscritti INPDAP: ";
		String wError3 = "numero quadri Z1      : ";
		String wError4 = "numero quadri Z2      : ";
		String wError5 = "numero quadri Z3      : ";

		wFirmaINPDAP2.addElement(wError + wNumFornit + " di " + wAnnoFornit);
		wFirmaINPDAP2.addElement(wError1);
		wFirmaINPDAP2.addElement(wError2 + wImpiegati);
		wFirmaINPDAP2.addElement(wError3 + wQuadriZ1);

		wFirmaINPDAP2.addElement(wError4 + wQuadriZ2);

		wFirmaINPDAP2.addElement(wError5 + wQuadriZ3);

		return wFirmaINPDAP2;
	}

	private String getNomeFile() {

		String wNomeFile = "";

		// The file name is the trimmed 30 characters at 523–553 of recordP.
		wNomeFile = recordP.substring(523, 553).trim();

		return wNomeFile;
	}

	private Vector getFirmaINPDAP() {

		Vector wFirmaINPDAP = new Vector();
		// Unlike getFirmaINPDAP2, blank counts show as "---" rather than 0. These counts also sit
		// 17 characters earlier in the record.
		String wImpiegati = "     ---";
		String wQuadriZ1 = "     ---";
		String wQuadriZ2 = "     ---";
		String wQuadriZ3 = "     ---";
		String wPeriodo = "";

		if (!recordR_Q.substring(135, 143).trim().equals("")) {

			wImpiegati = allineaNumero(recordR_Q.substring(135, 143).trim(), 8);
		}

		if (!recordR_Q.substring(143, 146).trim().equals("")) {

			wQuadriZ1 = allineaNumero(recordR_Q.substring(143, 146).trim(), 8);
		}
		if (!recordR_Q.substring(146, 149).trim().equals("")) {

			wQuadriZ2 = allineaNumero(recordR_Q.substring(146, 149).trim(), 8);
		}

		if (!recordR_Q.substring(149, 152).trim().equals("")) {

			wQuadriZ3 = allineaNumero(recordR_Q.substring(149, 152).trim(), 8);
		}

		// The period is stored as MMYYYY at 366–372. For example, "062009" becomes "06/2009".
		wPeriodo = recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);

		String wError = "La presente denuncia relativa al periodo";
		String wError1 = "di riferimento " + wPeriodo + " e' composta da:";
		String wError2 = "numero iscritti INPDAP: ";
		String wError3 = "numero quadri Z1      : ";
		String wError4 = "numero quadri Z2      : ";
		String wError5 = "numero quadri Z3      : ";
		wFirmaINPDAP.addElement(wError);
		wFirmaINPDAP.addElement(wError1);
		wFirmaINPDAP.addElement(wError2 + wImpiegati);
		wFirmaINPDAP.addElement(wError3 + wQuadriZ1);

		wFirmaINPDAP.addElement(wError4 + wQuadriZ2);

		wFirmaINPDAP.addElement(wError5 + wQuadriZ3);

		return wFirmaINPDAP;
	}

	public String getModello() {
		return modello;
	}

}

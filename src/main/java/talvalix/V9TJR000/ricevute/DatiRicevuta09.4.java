package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta09 {

	//dati che servono per gestire i recordR con codice 09
	private String recordR_Q = "";
	private String tipoChiamata = "";

	//tipo di unico
	private String tipoUnico = "";

	private boolean senzadati = true;

	/**
	 * Builds the printable "Dati significativi" lines for a type-09 record. Line breaks are "<br>"
	 * when tipoChiamata is "I", plain "\n" when it is "P", and "\n" plus the "~S" tag for any
	 * other value. Returns an empty Vector if a code is found in the record but not in the code
	 * table.
	 */
	private Vector getDatiCont() {
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		String codice = "";
		String descrizione = "";
		String quadri = "";
		String newline = "\n";
		String tag = "~S";

		int intFreq = 0;

		if (tipoChiamata.equals("I")) {
			newline = "<br>";
			tag = "";
		}

		if (tipoChiamata.equals("P")) {
			newline =
				"\n";
			tag = "";
		}

		int limit = 60;

		Vector vecQuadri = new Vector();
		Vector vCodici = null;
		Vector vDescrizione = null;

		// Codes starting with "77" skip the code table, so vCodici stays null. The loop below
		// calls vCodici.isEmpty() on any non-blank slot, so such records must carry no data codes
		// or the method throws.
		if (!recordR_Q.substring(27, 30).startsWith("77")) {
			/* decodifica della tabella dei codici contabili */
			LeggiCodici tabCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
			vCodici = tabCodici.getCodici();
			vDescrizione = tabCodici.getDescrizione();
		}

		Vector vDatiSignificativi = new Vector(); //vettore con i dati significativi
		Vector vTitoloQuadri = new Vector();
		vDatiSignificativi.removeAllElements();
		vTitoloQuadri.removeAllElements();

		if (recordR_Q.substring(27, 30).startsWith("U")) { //UNICO
			// Each section is taken when its byte is "1" (or "1"/"2" for the sections below) or
			// when its secondary flag is set. Order matters: vTitoloQuadri entries must line up
			// index by index with vDatiSignificativi.
			if (recordR.substring(380, 381).equals("1") || !recordR.substring(517, 557).trim().equals("")) {
				// For U60 the first-section prefix is chosen as G, then T, then R. Only one of
				// them is ever added.
				if (recordR_Q.substring(27, 30).startsWith("U60") &&
					this.
					recordR_Q.substring(391, 392).trim().equals("1")) {
					vDatiSignificativi.addElement("G");
				} else if (recordR_Q.substring(27, 30).startsWith("U60") &&
						   this.recordR_Q.substring(392, 393).trim().equals(
						"1")) {
					vDatiSignificativi.addElement("T");
				} else {
					vDatiSignificativi.addElement("R");
				}
				vTitoloQuadri.addElement(newline + "- Redditi");
			}

			if (recordR.substring(382, 383).equals("1") ||
				recordR.substring(382, 383).equals("2") ||
				recordR.substring(601, 602).trim().equals("1")) {
				vDatiSignificativi.addElement("V");
				vTitoloQuadri.addElement(newline + tag + "- Iva");
			}

			// U60 never gets the RW section, even when its flags are set.
			if (!recordR_Q.substring(27, 30).equals("U60") && (recordR.substring(384, 385).equals("1") || recordR.substring(384, 385).equals("2") || recordR.substring(603, 604).trim().equals("1"))) {
				vDatiSignificativi.addElement("W");
				vTitoloQuadri.addElement(newline + tag + "- Modulo RW");
			}

			if (recordR.substring(386, 387).equals("1") ||
				recordR.substring(386, 387).equals("2") ||
				recordR.substring(598, 599).trim().equals("1")) {
				vDatiSignificativi.addElement("AC");
				vTitoloQuadri.addElement(newline + tag + "- Quadro AC");
			}

			if (recordR.substring(385, 386).equals("1") ||
				recordR.substring(385, 386).equals("2") ||
				recordR.substring(597, 598).trim().equals("1")) {
				vDatiSignificativi.addElement("VO");
				vTitoloQuadri.addElement(newline + tag + "- Quadro VO");
			}

			// senzadati is false only for a U record with no sections. In that case "Non risultano
			// quadri compilati" is appended at the end. Every non-U record keeps it true.
			senzadati = true;

			if (vDatiSignificativi.size() == 0) {
				senzadati = false;
			}

		} else {
			// Non-U records get a single empty title at index 0. An IRA/IVA/IVC/730/CNM prefix
			// adds one data prefix, so index 0 lines up with it.
			vTitoloQuadri.addElement("");
		}

		//IRAP
		if (recordR_Q.substring(27, 30).startsWith("IRA")) {
			vDatiSignificativi.addElement("I");
		}

		//IVA
		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			vDatiSignificativi.addElement("V");
		}

		if (recordR_Q.substring(27, 30).startsWith("IVC")) {
			vDatiSignificativi.addElement("CD");
		}

		//730
		if (recordR_Q.substring(27, 30).startsWith("730")) {
			vDatiSignificativi.addElement("PL");
		}

		//CNM
		if (recordR_Q.substring(27, 30).startsWith("CNM")) {
			vDatiSignificativi.addElement("CN");
		}

		//servono per l'impaginazione
		int posizione = 1158;
		String importoAppoggio = "";
		int i = 0;
		boolean stampaInt = true;
		boolean primo = true;
		boolean stampaRQ_UNR = false;

		// The section title and the quadri lines are printed only for U records other than UNR.
		// stampaRQ_UNR blocks them for every other record.
		if (!recordR_Q.substring(27, 30).trim().startsWith("U")) {
			stampaRQ_UNR = true;
		}

		if (recordR_Q.substring(27, 30).trim().startsWith("UNR")) {
			stampaRQ_UNR = true;
		}

		// Each prefix rescans the same 30 slots from offset 1158. The header is printed once in
		// total, but the quadri block is printed once per prefix, because primo is reset after
		// each pass.
		while (i <
			   vDatiSignificativi.size()) { //percorre il vettore dei dati significativi
			int p = 0;
			// inizio alla posizione 1158
			posizione = 1158;

			// The last slot is 30 slots of 24 chars from 1158, ending at 1878. The record must be
			// at least that long.
			for (p = 1; p < 31; p++) { //mi porta sulla posizione del datoregistra
				codice = recordR.substring(posizione, posizione + 8).trim();

				if (!recordR.substring(posizione, posizione + 8).trim().equals(""))
				{
					if ((!vCodici.isEmpty())) {

						// The match is by prefix, so "V" also matches codes that start with "VA"
						// or "VO".
						if (recordR.substring(posizione, posizione + 8).startsWith( (String) vDatiSignificativi.elementAt(i))) {
							if (stampaInt == true) {
								vResult.addElement(newline + "Dati significativi:");
								stampaInt = false;
							}
							if ( (primo == true) && (stampaRQ_UNR == false)) {
								primo = false;
								vResult.addElement( (String)vTitoloQuadri.elementAt(i));

								if ( ( (String)vDatiSignificativi.elementAt(i)).equals("V")) {
									quadri = getQuadri("IVA09D");
									vecQuadri.removeAllElements();
									if (!quadri.equals("")) {
										if (quadri.trim().length() > limit) {
											vecQuadri = contaCaratteri(quadri.
													trim(), limit);
										} else {
											vecQuadri.addElement(quadri);
										}
									} else {
										vecQuadri.addElement(
												"non esistono quadri dichiarati");
									}

									for (int t = 0; t < vecQuadri.size(); t++) {
										if (t == 0) {
											vResult.addElement("  Quadri dichiarati : " +
													vecQuadri.elementAt(t).toString());
										} else {
											vResult.addElement("                      " +
													vecQuadri.elementAt(t).toString());
										}
									}

								}

								// Compiled quadri are looked up under the record type (chars
								// 27-32) plus "C", with fixed keys for V, S and I. The "K" branch
								// prints the IRAP line instead.
								if ( ! ( (String)vDatiSignificativi.elementAt(i)).equals("K")) {
									quadri = recordR_Q.substring(27, 32) + "C";
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("V")) {
										quadri = "IVA09C";
									}
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("S")) {
										quadri = "77009C";
									}
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("I")) {
										quadri = "IRA09C";
									}

									quadri = getQuadri(quadri);
									vecQuadri.removeAllElements();
									if (!quadri.equals("")) {
										if (quadri.trim().length() > limit) {
											vecQuadri = contaCaratteri(quadri.
													trim(), limit);
										} else {
											vecQuadri.addElement(quadri);
										}
									} else {
										vecQuadri.addElement(
												"non esistono quadri compilati");
									}

									for (int t = 0; t < vecQuadri.size(); t++) {
										if (t == 0) {
											vResult.addElement("  Quadri compilati  : " +
													vecQuadri.elementAt(t).toString());
										} else {
											vResult.addElement("                      " +
													vecQuadri.elementAt(t).toString());
										}
									}

								} else {

									if (recordR.substring(602,
											603).equals("1") ||
										recordR.substring(602,
											603).equals("2")) {
										vResult.addElement(
												"  Quadri IRAP presenti");
									}

								}
							}

							//importo o natura
							if (recordR.substring(posizione, posizione + 8).startsWith("VA002001")) { // VA002001 natura ACE
								importoAppoggio = "     " +
										recordR.substring(posizione + 8,
										posizione + 24).trim();
							} else {
								importoAppoggio = allineaImporto(recordR.
										substring(posizione + 8,
										posizione + 24).
										trim(), 16);
							}

							intFreq = vCodici.indexOf(recordR.substring(posizione, posizione + 8));

						} else {
							// -2 marks a slot whose code belongs to another prefix. That slot is
							// skipped without aborting.
							intFreq = -2;
						}
						if (intFreq == -1 || vCodici.isEmpty()) {
							System.out.println("tabellaCodici vuota ");
							return new Vector();
						}

						if (intFreq != -2) {
							codice = vCodici.elementAt(intFreq).toString();
							descrizione = vDescrizione.elementAt(intFreq).
									toString();
							// descrizione.substring(6) assumes every description has at least 6
							// leading characters.
							vResult.addElement("  " + codice + " " +
												 descrizione.substring(6) +
												 " " + importoAppoggio);
						}
					}
				}
				// ogni dato: codice (8) + importo (16)
				posizione = posizione + 8 + 16;
			} //fine for stampa
			primo = true;

			// "S", "W", "AC" and "VO" print their extra block after scanning the slots, even when
			// no slot matched.
			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("S")) {
				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				quadri = getQuadri("77009C");
				vecQuadri.removeAllElements();
				if (!quadri.equals("")) {
					if (quadri.trim().length() > limit) {
						vecQuadri = contaCaratteri(quadri.trim(), limit);
					} else {
						vecQuadri.addElement(quadri);
					}
				} else {
					vecQuadri.addElement("non esistono quadri compilati");
				}

				for (int t = 0; t < vecQuadri.size(); t++) {
					if (t == 0) {
						vResult.addElement("  Quadri compilati  : " +
											 vecQuadri.elementAt(t).toString());
					} else {
						vResult.addElement("                      " +
											 vecQuadri.elementAt(t).toString());
					}
				}

			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("W")) {
				vResult.addElement( (String)vTitoloQuadri.elementAt(i));
				vResult.addElement("  " + getDato("MODULO_RW"));
			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("AC")) {

				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				vResult.addElement("  " + getDato("QUADRO_AC"));
			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("VO")) {

				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				vResult.addElement("  " + getDato("QUADRO_VO"));
			}

			i++;
		}

		if (!senzadati) {
			vResult.addElement("Non risultano quadri compilati");
		}

		return vResult;
	}

	/**
	 * getDatiContCondono - Viene stampato il condono
	 *
	 * @return Vector
	 */

	private Vector getDatiContCondono() {

		Vector vResult = new Vector();
		String recordR = recordR_Q;
		String codice = "";
		String importo = "";
		String appoggio = "";
		String bordoinf = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String bordoinf2 = "imposta  ";
		String bordoandr = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		int posizione = 1125;

		String decrizTipoVerIntInt = "";
		String campoAnno = "";
		int p = 0;
		boolean stampaInt = true;
		boolean stampa2 = true;
		boolean stampa3 = true;
		boolean stampa4 = true;
		boolean stampa5 = true;
		while (p < 20) { //mi porta sulla posizione del datoregistra
			codice = recordR.substring(posizione, posizione + 8).trim();
			if (!recordR.substring(posizione, posizione + 8).trim().equals("")) {
				// Only codes starting with A, C, D or E are printed. The header for each article
				// is printed once, when its first code appears.
				if ( (recordR.substring(posizione, posizione + 8).startsWith("A") || recordR.substring(posizione, posizione + 8).startsWith("D") || recordR.substring(posizione, posizione + 8).startsWith("C") || recordR.substring(posizione, posizione + 8).startsWith("E"))) {

					if (stampaInt == true) {
						if (tipoChiamata.equals("E")) {
							vResult.addElement("\n" + "Dati significativi:");
						} else {
							vResult.addElement("Dati significativi:");
						}
						stampaInt = false;
					}

					if (recordR.substring(posizione, posizione + 8).startsWith("A") && stampa2 == true) {
						vResult.addElement("~2\nArt. 8 della legge n. 289 del 2002~1");
						vResult.addElement(bordoinf);
						vResult.addElement(bordoinf2);
						stampa2 = false;
					}

					if (recordR.substring(posizione, posizione + 8).startsWith("C") && stampa4 == true) {
						vResult.addElement("~2\n\nArt. 9  della legge n. 289 del 2002~1");
						vResult.addElement(bordoandr);
						vResult.addElement(bordoinf2);
						stampa4 = false;
					}
					if (recordR.substring(posizione, posizione + 8).startsWith("D") && stampa3 == true) {
						vResult.addElement("~2\n\nArt. 14 della legge n. 289 del 2002~1");
						stampa3 = false;
					}
					if (recordR.substring(posizione, posizione + 8).startsWith("E") && stampa5 == true) {
						vResult.addElement("~2\n\nArt. 9-bis della legge n. 289 del 2002~1");
						stampa5 = false;
					}
					if (recordR.substring(posizione, posizione + 8).startsWith("A") || recordR.substring(posizione, posizione + 8).startsWith("C")) {

						// Each flag set to "1" adds its label. For example, Redditi and IVA give
						// "Redditi - IVA".
						if (recordR.substring(posizione + 24, posizione + 25).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Redditi - ";
						}

						if (recordR.substring(posizione + 25, posizione + 26).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"IVA - ";
						}

						if (recordR.substring(posizione + 26, posizione + 27).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Sostituti - ";
						}

						if (recordR.substring(posizione + 27, posizione + 28).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Contributi - ";
						}

						if (recordR.substring(posizione + 28, posizione + 29).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Redd. esteri - ";
						}

						if (recordR.substring(posizione + 29, posizione + 30).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Comma 3 bis, art.9 - ";
						}

						if (recordR.substring(posizione + 30, posizione + 31).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Perdite - ";
						}

						// If none of the 7 flags is "1", lastIndexOf returns -1 and substring
						// throws.
						decrizTipoVerIntInt = decrizTipoVerIntInt.substring(0, decrizTipoVerIntInt.lastIndexOf(" - ")).trim();

						importo = allineaImporto(recordR.substring(posizione + 8,
								posizione + 24).trim(), 16);

						codice = recordR.substring(posizione,
								posizione + 8);

						// The second letter of the code gives the tax year, from A=1996 to F=2001.
						// Any other letter keeps the year from the previous row; the first such
						// row gets "".
						if (codice.startsWith("AA") || codice.startsWith("CA")) {
							campoAnno = "1996";
						}
						if (codice.startsWith("AB") || codice.startsWith("CB")) {
							campoAnno = "1997";
						}
						if (codice.startsWith("AC") || codice.startsWith("CC")) {
							campoAnno = "1998";
						}
						if (codice.startsWith("AD") || codice.startsWith("CD")) {
							campoAnno = "1999";
						}
						if (codice.startsWith("AE") || codice.startsWith("CE")) {
							campoAnno = "2000";
						}
						if (codice.startsWith("AF") || codice.startsWith("CF")) {
							campoAnno = "2001";
						}
						String tipo = decrizTipoVerIntInt;
						decrizTipoVerIntInt = "";
						String importo1 = importo;

						appoggio = "   " + campoAnno + "   " + importo1 + "   " +
								tipo;
						vResult.addElement(appoggio);
					} else {
						importo = allineaImporto(recordR.substring(posizione + 8,
								posizione + 24).trim(), 16);
						vResult.addElement("\n" + "Importo da versare: " +
										   importo.trim());
					}

				}
			}
			// ogni dato: codice (8) + importo (16) + 7 indicatori
			posizione = posizione + 8 + 16 + 7;
			p++;
		}

		return vResult;
	}

	/**
	 * Lists the codes that start with tipoUnico from 30 slots of 24 chars at 1125. Nothing is
	 * returned when tipoUnico is blank or the code table is empty. frequenza is always 0, so its
	 * check never fails.
	 */
	private Vector getDatiContUnico() {

		Vector vResult = new Vector();
		String recordR = recordR_Q;
		LeggiCodici tabCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
		Vector vCodici = tabCodici.getCodici();
		Vector vDescrizione = tabCodici.getDescrizione();
		String codice = "";
		String descrizione = "";
		String importo = "";
		int frequenza = 0;
		int posizione = 1125;
		int intFreq;

		if (frequenza != -1 && !vCodici.isEmpty() &&
			!tipoUnico.trim().equals("")) {

			int p = 0;
			while (p < 30) { //mi porta sulla posizione del datoregistra
				codice = recordR.substring(posizione, posizione + 8).trim();
				if ( !recordR.substring(posizione, posizione + 8).trim().equals(
						"")) {
					if (recordR.substring(posizione, posizione + 8).trim().startsWith(
							tipoUnico.trim())) {
						// RN018001, like VA002001, is printed as text and not as an aligned
						// amount.
						if ((recordR.substring(posizione, posizione + 8).startsWith("VA002001")) || (recordR.substring(posizione, posizione + 8).startsWith("RN018001"))) { // VA002001 natura ACE
							importo = "     " + recordR.substring(posizione + 8,
									posizione + 24).trim();
						} else {
							importo = allineaImporto(recordR.substring(posizione +
									8, posizione + 24).trim(), 16);
						}

						// A code that is not in the table gives index -1, and elementAt then
						// throws.
						intFreq = vCodici.
								indexOf(recordR.substring(
								posizione, posizione + 8));
						codice = vCodici.elementAt(intFreq).toString();
						descrizione = vDescrizione.elementAt(intFreq).toString();
						vResult.addElement(descrizione.trim() + importo);
					}

				}
				posizione = posizione + 8 + 16;
				p++;
			}

		} else {
			vResult.removeAllElements();
		}
		return vResult;

	}

	private Vector getDatiSoci() {
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		// Offset 418 "1" means the members box is compiled. Any other value, including blank,
		// reads as not compiled.
		if (recordR.substring(418, 419).trim().equals("1")) {
			vResult.addElement("Il riquadro dei dati relativi ai soci o associati");
			vResult.addElement("risulta compilato");
		} else {
			vResult.addElement("Il riquadro dei dati relativi ai soci o associati");
			vResult.addElement("non risulta compilato");
		}
		return vResult;
	}

	private Vector getDatiSoggetti() {

		Vector vResult = new Vector();
		String recordR = recordR_Q;
		// Same rule as the members box, applied to offset 420.
		if (recordR.substring(420, 421).trim().equals("1")) {
			vResult.addElement("Il riquadro dei dati relativi alle successioni");
			vResult.addElement("e trasformazioni risulta compilato");
		} else {
			vResult.addElement("Il riquadro dei dati relativi alle successioni");
			vResult.addElement("e trasformazioni non risulta compilato");
		}

		return vResult;

	}

}

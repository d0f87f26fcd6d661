package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;
import java.util.Vector;

public class Ricevuta11 {

	protected StringBuffer TestoRiga;

	private DatiRicevuta11 DR = new DatiRicevuta11();

	private String tipoChiamata = "E";

	private String chiamata730_PDF = "";

	public String getTestoInternet_ALL(String recordP, String elemento) {

		// This assigns a static field of BaseTelem, so the value is shared by all code that reads
		// BaseTelem.currentSystem, not just this receipt.
		BaseTelem.currentSystem = 4;
		String frontespizio = "";
		String TestoFinale = "";
		String sezioneNoteTecniche = "";
		String sezioneSegnalazioni = "";

		StringBuffer Testo = new StringBuffer();
		// TestoRiga is rebuilt on every call, so the lines that addRiga collects never carry over
		// from one receipt to the next.
		TestoRiga = new StringBuffer();

		int t = 2;

		chiamata730_PDF = "";
		// A "P730" call type is narrowed to "P" on this instance through setTipoChiamata, so later
		// calls on the same object see "P", not "P730". Only chiamata730_PDF keeps the "P730"
		// marker, and it is reset to empty at the start of every call.
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}

		String gras2 = "~2";
		String gras1 = "~1";
		String sep = "~S";
		String salto = "\n";

		// The markers change with the call type. "I" gets HTML bold tags and <br>, any type
		// starting with "P" gets plain text, and every other type keeps the ~2/~1/~S placeholders
		// with \n.
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			sep = "";
			salto = "<br>";
		}

		if (tipoChiamata.startsWith("P")) {
			gras2 = "";
			gras1 = "";
			sep = "";
			salto = "\n";
		}

		// Both records and the call type must be given to DR before the first getDato, because
		// every later lookup reads from them.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(elemento);

		boolean doPrintFrontespizio = true;

		DR.setTipoChiamata(tipoChiamata);

		String CodiceFiscaleUtente = DR.getDato("RESP_CF");

		setTestataGenerale(elemento);

		// the record type (columns 27-30) selects the front page text
		if (elemento.substring(27, 30).toUpperCase().startsWith("IRA")) {
			frontespizio = getTestoIRA(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("77")) {
			frontespizio = getTesto770(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVA")) {
			frontespizio = getTestoIva(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVC")) {
			frontespizio = getTestoComunicazioneIva(elemento);
		}


		if (elemento.substring(27, 30).toUpperCase().startsWith("U")) {
			frontespizio = getTestoUNI(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CAP")) {
			frontespizio = getTestoComunicazioneConcordato(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CCN")) {
			frontespizio = getTestoComunicazioneTassazione(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CTR")) {
			frontespizio = getTestoComunicazioneTassazione(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVD")) {
			frontespizio = getTestoComunicazioneIVD(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("SCE")
				|| elemento.substring(27, 30).toUpperCase().startsWith("SCS")) {
			frontespizio = getTestoScelte(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CNM")) {
			frontespizio = getTestoCNM(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("73")) {
			frontespizio = getTesto730(elemento, CodiceFiscaleUtente);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("AS1")) {
			frontespizio = getTestoAiutiStato(elemento);
		}

		// doPrintFrontespizio is set only to true above, so the front page is always added.
		if (doPrintFrontespizio) {
			Testo.append(frontespizio);
			TestoFinale = Testo.toString();
		}

		String rigaTratt =
				new StringBuffer(String.valueOf(salto))
						.append("--------------------------------------------------------------------------------------")
						.append(salto).toString();

		String testataDatiCont =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                             DATI CONTABILI PRINCIPALI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataDatiCont2 =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                 DATI PRINCIPALI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataSegnal =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                      SEGNALAZIONI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataIrreg =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                       IRREGOLARITA'")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		new StringBuffer(String.valueOf(gras2))
				.append(
						"                                       NOTE TECNICHE")
				.append(gras1).append(salto).append(salto).toString();

		String riga = "";

		riga =
				new StringBuffer(String.valueOf(salto)).append(gras2).append(
						"RICEVUTA DI PRESENTAZIONE   ").append(gras1)
						.toString();

		// Payment-choice, state-aid, CAP, CCN, CTR and IVD records have no accounting section, so
		// no header or tax-period lines are printed for them.
		if (!elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			// 770 records get the "DATI PRINCIPALI" header. All others get "DATI CONTABILI
			// PRINCIPALI".
			if (elemento.substring(27, 30).startsWith("77")) {
				addRiga(testataDatiCont2, t);
			} else {
				addRiga(testataDatiCont, t);
			}
			String perImp = "";
			if (!elemento.substring(27, 30).startsWith("EL")
					&& !elemento.substring(27, 30).startsWith("DEF")
					&& !elemento.substring(27, 30).startsWith("DEP")) {
				perImp = DR.getDato("PERIMP");
				if (!perImp.equals("")) {
					// Only IVC records label the tax period. For other types, PERIMP is printed as
					// it stands.
					if (elemento.substring(27, 30).equals("IVC")) {
						addRiga(new StringBuffer("Anno di imposta   : ")
								.append(perImp).toString(), t);
					} else {
						addRiga(perImp, t);
					}
					addRiga(new StringBuffer(String.valueOf(salto)).append(" ")
							.append(salto).toString(), t);
				}
			}

			String cod_att = "---";
			if (elemento.substring(27, 30).equals("IVC")) {
				String catt = DR.getDato("COD_ATT");
				if (!catt.trim().equals(""))
					cod_att = catt.trim();
				addRiga(new StringBuffer(String.valueOf(salto)).append(
						"Codice attivita'  : ").append(cod_att).toString(), t);
			}

			if (!elemento.substring(27, 30).equals("SC")
					&& !elemento.substring(27, 30).equals("DEF")
					&& !elemento.substring(27, 30).equals("DEP")) {

				String studi = "";
				studi = DR.getDato("STUDISETTORE");
				if (!studi.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Studi di settore  : ").append(studi).toString(), t);
				}

				String parametri = "";
				parametri = DR.getDato("PARAMETRI");
				if (!parametri.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Parametri         : ").append(parametri)
							.toString(), t);
				}

				String indicatori = "";
				indicatori = DR.getDato("INDICATORI");
				if (!indicatori.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Indicatori        : ").append(indicatori)
							.toString(), t);
				}

				addRiga(new StringBuffer(salto).toString(), t);
			}

			if (elemento.substring(27, 30).equals("730")) {
				String mod730_4 = "";
				mod730_4 = DR.getDato("MOD730_4");

				if (!mod730_4.equals("")) {
					addRiga(new StringBuffer(mod730_4).toString(), t);
					addRiga(new StringBuffer(String.valueOf(salto)).append(" ")
							.append(salto).toString(), t);
				}
			}

		}

		String quadri1 = "";
		String quadri1a = "";
		String quadri2a = "";
		Vector vettoreRighe = new Vector();

		if (!elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("INP")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			// Communication-IVA and all types starting with "U" skip the frames list. "UNR" is
			// switched back on, so this check must stay after the "U" one.
			int flagOK = 1;

			if (elemento.substring(27, 30).startsWith("IVC"))
				flagOK = 0;
			if (elemento.substring(27, 30).startsWith("U"))
				flagOK = 0;
			if (elemento.substring(27, 30).startsWith("UNR"))
				flagOK = 1;

			if (flagOK == 1) {
				quadri1 = DR.getDato("QUADRI_C");
				if (elemento.substring(27, 30).equals("IVA")
						&& elemento.substring(597, 598).equals("1")) {
					quadri1 = new StringBuffer(String.valueOf(quadri1)).append(
							"VO ").toString();
				}

				// for a joint 730 the spouse's frames follow the last '$'
				quadri1a = quadri1;
				if (elemento.substring(27, 30).equals("730")
						&& elemento.substring(2167, 2168).equals("1")
						&& !quadri1.equals("")) {
					if (quadri1.lastIndexOf("$") != -1) {
						quadri1a = quadri1.substring(0, quadri1.lastIndexOf("$"));
						quadri2a = quadri1.substring(quadri1.lastIndexOf("$") + 1);
					} else
						quadri2a = "";
				}

				vettoreRighe.removeAllElements();

				if (!quadri1.equals("")) {
					// Only a trimmed list of 64 characters or fewer is used as it stands
					// (quadri1a). Longer lists are passed to contaCaratteri with width 64, and
					// that uses the full quadri1, not quadri1a.
					if ((quadri1.trim()).length() > 64) {
						vettoreRighe = contaCaratteri(quadri1.trim(),
								64);
					} else {
						vettoreRighe.addElement(quadri1a);
					}

				} else {
					// A "77S" record with no frames prints no frames line at all.
					if (!elemento.substring(27, 30).equals("77S"))
						vettoreRighe.addElement("non esistono quadri compilati");
				}

				if (elemento.substring(27, 30).equals("730")
						&& elemento.substring(2167, 2168).equals("1")) {
					// elementAt(0) needs at least one row. For 730 records a row is always
					// present, because an empty list adds the "non esistono quadri compilati"
					// text.
					addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(
							vettoreRighe.elementAt(0).toString()).append(salto).toString(), t);
					if (quadri2a.equals(""))
						addRiga(new StringBuffer(
								"Quadri compilati dal coniuge      : non esistono quadri compilati")
								.append(salto).toString(), t);
					else
						addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(
								quadri2a).append(salto).toString(), t);
				} else {

					if (vettoreRighe.size() > 0) {
						for (int i = 0; i < (int) vettoreRighe.size(); i++) {
							// The first row carries the label, and each following row is indented
							// by 20 spaces so it lines up under the label's value column.
							if (i == 0)
								addRiga(new StringBuffer("Quadri compilati  : ").append(
										vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
							else
								addRiga(new StringBuffer("                    ").append(
										vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
						}
					}
				}
			}

		}


		if (elemento.substring(27, 30).equals("IVA")) {
			quadri1 = DR.getDato("QUADRI_D");
			vettoreRighe.removeAllElements();

			if (!quadri1.equals("")) {
				if ((quadri1.trim()).length() > 64) {
					vettoreRighe = contaCaratteri(quadri1.trim(),
							64);
				} else {
					vettoreRighe.addElement(quadri1);
				}

			} else {
				vettoreRighe.addElement("non esistono quadri dichiarati");
			}
			for (int i = 0; i < (int) vettoreRighe.size(); i++) {
				if (i == 0)
					addRiga(new StringBuffer("Quadri dichiarati : ").append(
							vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
				else
					addRiga(new StringBuffer("                    ").append(
							vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
			}

		}

		if (!elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			Vector datiCont = new Vector();
			if (elemento.substring(27, 30).startsWith("DEF")
					|| elemento.substring(27, 30).startsWith("DEP")) {
				datiCont = DR.getDatoVettore("DATI_CONT_CONDONO");
				if (datiCont.size() != 0) {
					// The first accounting line is added as it is. Each later line is prefixed
					// with a line break, so the lines are joined without a leading blank line.
					for (int v = 0; v < datiCont.size(); v++) {
						if (v == 0) {
							riga = (String) datiCont.elementAt(v);
							addRiga(riga, t);
						} else {
							riga =
									new StringBuffer(String.valueOf(salto))
											.append(
													(String) datiCont
															.elementAt(v))
											.toString();
							addRiga(riga, t);
						}
					}
				}
			}

			if (elemento.substring(27, 30).startsWith("77")
					|| elemento.substring(27, 30).startsWith("DEF")
					|| elemento.substring(27, 30).startsWith("DEP")) {

			} else {
				datiCont = DR.getDatoVettore("DATI_CONT");
				// If DATI_CONT is empty, the whole receipt, front page included, is dropped and ""
				// is returned. This applies to every type that reaches this branch.
				if (datiCont.size() == 0) {
					TestoFinale = "";
					return TestoFinale;
				}

				for (int b = 0; b < datiCont.size(); b++) {
					if (b == 0) {
						riga = (String) datiCont.elementAt(b);
						addRiga(riga, t);
					} else {
						riga =
								new StringBuffer(String.valueOf(salto)).append(
										(String) datiCont.elementAt(b))
										.toString();
						addRiga(riga, t);
					}
				}
			}
			addRiga(rigaTratt, t);
		}

		if (elemento.substring(27, 32).startsWith("SC")) {
			Vector scelta = new Vector();
			scelta = DR.getDatoVettore("SCELTA_SCE");
			for (int s2 = 0; s2 < scelta.size(); s2++) {
				riga =
						new StringBuffer(String.valueOf(salto)).append(
								(String) scelta.elementAt(s2)).toString();
				addRiga(riga, t);
			}
			// This uses the one-argument addRiga overload, unlike the calls that also pass t.
			addRiga(rigaTratt);
		}

		Vector irreg = DR.getDatoVettore("IRREG");
		if (irreg.size() > 0) {
			addRiga(new StringBuffer(String.valueOf(sep)).append(
					testataIrreg).toString(), t);
			for (int ir = 0; ir < irreg.size(); ir++) {
				riga =
						new StringBuffer(String.valueOf(
								(String) irreg.elementAt(ir)))
								.append(salto).toString();
				addRiga(riga, t);
			}
			addRiga(rigaTratt);
		}

		Vector segnal = new Vector();
		segnal = DR.getDatoVettore("SEGNAL");

		String rigaApp = "";
		String separatore = "";

		// The warnings are joined with the line-break marker, and the section is printed only if
		// the joined text is not blank.
		if (segnal.size() != 0) {
			for (int f = 0; f < segnal.size(); f++) {
				if (f == 0) {
					rigaApp =
							new StringBuffer(String.valueOf(rigaApp)).append(
									(String) segnal.elementAt(f)).toString();
				} else {
					rigaApp =
							new StringBuffer(String.valueOf(rigaApp)).append(
									salto).append((String) segnal.elementAt(f))
									.toString();
				}
			}
		}

		if (!rigaApp.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(sep)).append(
					testataSegnal).toString(), t);
			if (!rigaApp.trim().equals("")) {
				sezioneSegnalazioni =
						new StringBuffer(String.valueOf(sezioneSegnalazioni))
								.append(salto).toString();
			}

			if (!rigaApp.trim().equals(""))
				separatore = sep;

			sezioneSegnalazioni =
					new StringBuffer(String.valueOf(sezioneSegnalazioni))
							.append(separatore).append(rigaApp).toString();
			addRiga(sezioneSegnalazioni, t);
			addRiga(rigaTratt);
		}

		String centroServizio = DR.getDato("CENTRO_SERVIZIO");
		if (!centroServizio.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					centroServizio).append(salto).toString(), t);
		}

		String datiBanche = DR.getDato("DATI_BANCA");
		if (!datiBanche.trim().equals(""))
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					datiBanche).append(salto).toString(), t);

		String titolo1 =
				new StringBuffer(String.valueOf(gras2)).append(
						"CODICE DI RISCONTRO DELLA   ").append(gras1)
						.toString();
		String titolo2 =
				new StringBuffer(String.valueOf(gras2)).append(
						"DICHIARAZIONE               ").append(gras1)
						.toString();
		String titolo3 =
				new StringBuffer(String.valueOf(gras2)).append(
						"RICEVUTA                    ").append(gras1)
						.toString();

		// Only internet ("I") calls print the control codes. Each vector must hold at least one
		// element, and two when the first is not blank, or elementAt fails.
		if (tipoChiamata.equals("I")) {
			Vector hash1 = new Vector();
			hash1 = DR.getDatoVettore("RISCONTRO_DICH");

			if (!((String) hash1.elementAt(0)).trim().equals("")) {
				riga =
						new StringBuffer(String.valueOf(titolo1)).append(
								(String) hash1.elementAt(0)).append(salto)
								.toString();
				addRiga(riga, t);
				riga =
						new StringBuffer(String.valueOf(titolo2)).append(
								(String) hash1.elementAt(1)).append(salto)
								.toString();
				addRiga(riga, t);
				addRiga(rigaTratt);
			}

			Vector hash2 = new Vector();
			hash2 = DR.getDatoVettore("RISCONTRO_RIC");

			if (!((String) hash2.elementAt(0)).trim().equals("")) {
				riga =
						new StringBuffer(String.valueOf(titolo1)).append(
								(String) hash2.elementAt(0)).append(salto)
								.toString();
				addRiga(riga, t);
				riga =
						new StringBuffer(String.valueOf(titolo3)).append(
								(String) hash2.elementAt(1)).append(salto)
								.toString();
				addRiga(riga, t);
				addRiga(rigaTratt);
			}
		}

		String dataVersione = DR.getDato("NOTE_DATA_RICEV");

		// Position 17 set to "Q" marks a rejection notice. Any other value is worded as a receipt
		// of delivery.
		if (elemento.substring(17, 18).equals("Q"))
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					"Comunicazione di scarto prodotta il ").append(
					dataVersione).toString());
		else
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					"Comunicazione di avvenuto ricevimento prodotta il ")
					.append(dataVersione).toString());

		// The receipt hash is read only for "R" records longer than 2000 characters.
		if (elemento.substring(17, 18).equals("R") && elemento.length() > 2000) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!hashRicevuta.equals("")) {
				sezioneNoteTecniche =
						new StringBuffer(String
								.valueOf(sezioneNoteTecniche))
								.append(salto)
								.append(salto)
								.append("Codice di riscontro della ricevuta: ")
								.append(hashRicevuta).toString();
			}
		}

		// Testo holds only the front page. The lines collected by addRiga are appended after it,
		// so the front page always comes first.
		TestoFinale = Testo.toString();
		TestoFinale =
				new StringBuffer(String.valueOf(TestoFinale)).append(
						TestoRiga.toString()).toString();
		return TestoFinale;

	}

}

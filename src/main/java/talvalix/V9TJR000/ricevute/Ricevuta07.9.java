package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta07 {
	// Vector che contiene gli elementi da associare ad ogni Pagina (pagine di H2)
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;

	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;

	// file temporaneo usato per la suddivisione in pagine
	private String fileNamePrint = "ftstam";

	// classe per l'estrazione dei dati dai record P e R
	private DatiRicevuta07 DR = new DatiRicevuta07();

	// --------------------------------------------------------------------------------------------------
	// metodi per la creazione della ricevuta di accoglimento/scarto
	// --------------------------------------------------------------------------------------------------

	/**
	 * Compone il testo della ricevuta a partire dal record P e dal record R/Q.
	 */

	public String getTestoParte1(String recordP, String recordR, ContatoriRicevute c, Integer tipoStampa) {
		// This sets a static field shared by every caller, so it changes global state before any
		// record is read.
		BaseTelem.currentSystem = 4;
		String testoRicevuta = "";
		String testoCompleto = "";
		String noteAcc = "";
		String aCapo = "";
		String msgHeader = "";
		StringBuffer testoRicevuta2 = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tipoPrint = tipoStampa;
		ctrRighe = 0;
		boolean soloErrori = false;

		c.increaseRicevuteSelezionate();

		String Cf = "";
		String Denominazione = "";
		int progInvio = 0;

		// controllo della versione dell'applicazione utilizzata

		int versionePresente = controllaVersione(recordP);

		// A result of -9 from controllaVersione ends the call here. It counts the receipt as
		// errata, never as stampata, and returns an empty string, so nothing is written or
		// paginated.
		if (versionePresente == -9) {

			c.increaseRicevuteErrate();
			return "";

		} else {
			// Fields are read at fixed offsets, so recordR must be at least 306 characters long. A
			// shorter record throws StringIndexOutOfBoundsException before any receipt text is
			// built.
			Cf = recordR.substring(38, 54).trim();
			Denominazione = recordR.substring(246, 306);

			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordR);
			DR.setTipoChiamata("E");

			// inizializzazione variabili popolate attraverso la classe DR
			String protResp = "", Resp = "", Denom_Resp = "", Denom_Var_Resp = "";

			// inizializzo le variabili contenenti le informazioni relative al Responsabile dell'Elenco
			protResp = DR.getDato("RESP_CF");
			Resp = DR.getDato("RESP_TIPO");
			Denom_Resp = DR.getDato("RESP_DENOM");
			Denom_Var_Resp = DR.getDato("RESP_PROG");

			/****** CONTROLLI DI CONTENUTO DEI VARI CAMPI ******/

			int x = 0, y = 0, z = 0;

			if (Denominazione.equals("") == false) {
				// A 16-character codice fiscale is treated as a person. The first 24 characters
				// are the surname and the rest is the first name, joined by one space: "ROSSI" +
				// 19 blanks + "MARIO" + blanks becomes "ROSSI MARIO".
				if (Cf.trim().length() == 16) {
					Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
				} else {
					Denominazione = Denominazione.trim();

				}
			}
			Denominazione = controllaStringa(Denominazione);

			// imposta la testata generale della ricevuta
			setTestataGenerale(recordR);

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("CAP")) {
				testoRicevuta = getTestoComunicazioneConcordato(recordR);
			}
			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("CCN") || recordR.substring(27, 30).toUpperCase().startsWith("CTR")) {
				testoRicevuta = getTestoComunicazioneTassazione(recordR);
			}

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("IVD")) {
				testoRicevuta = getTestoComunicazioneIVD(recordR);
			}

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("AS1")) {
				testoRicevuta = getTestoAiutiStato(recordR);
			}

			// subHeader and daPagH2 are static, so every instance shares them. They are reset
			// here, after the body text is built and before the sub-headers for this receipt are
			// set.
			subHeader = new Vector(); // Azzera il subHeader per la successiva chiamata
			daPagH2 = new Vector();

			testoRicevuta2.append(testoRicevuta);

			int setttesta = 0;
			if (setttesta == 0) {
				setttesta = 1;
				setSubHeaderFrontespizio(recordR);
			}
			Vector irreg = DR.getDatoVettore("IRREG"); // Segnalazioni di irregolarita'
			Vector segn = DR.getDatoVettore("SEGNAL");
			// Segnalazioni 'di sistema'

			if (segn.size() != 0 || irreg.size() > 0) {
				soloErrori = true;
				addRiga(new StringBuffer(msgHeader).append(getTestata(recordR)).toString(), tipoPrint);

				String riga = "\n--------------------------------------------------------------------------------------\n";

				String header_IRREG = "                                      ~2SEGNALAZIONI~1\n\n";
				String header_SEGNAL = "                                       ~2IRREGOLARITA'~1\n\n";

				String ricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String data = "";
				String prot = "";

				addRiga(getSezione1(recordR), tipoPrint);

				int ssubheader = 0;
				if (ssubheader == 0) {
					setSubHeader(recordR);
				}

				// The character at position 54 chooses where the date and protocol sit. For type
				// 1, the 8 characters at 66-74, for example "01022007", become "01/02/2007". Blank
				// or all-zero dates are left empty.
				if (recordR.substring(54, 55).trim().equals("1")) {
					if (recordR.substring(66, 74).trim().equals("") == false && recordR.substring(66, 74).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(66, 68)).append("/").append(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 74)).toString();
					}
				} else if (recordR.substring(54, 55).trim().equals("2")) {
					if (recordR.substring(68, 76).trim().equals("") == false && recordR.substring(68, 76).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 72)).append("/").append(recordR.substring(72, 76)).toString();
					}
					if (recordR.substring(55, 80).trim().equals("") == false) {
						prot = recordR.substring(55, 80).trim();
					}
				} else if (recordR.substring(54, 55).trim().equals("3")) {
					if (recordR.substring(65, 73).trim().equals("") == false && recordR.substring(65, 73).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(65, 67)).append("/").append(recordR.substring(67, 69)).append("/").append(recordR.substring(69, 73)).toString();
					}
					if (recordR.substring(55, 73).trim().equals("") == false) {
						prot = recordR.substring(55, 73).trim();
					}
				}

				// Only types 2 and 3 print the "RICEVUTA DI PRESENTAZIONE" line. Type 1 reads a
				// date but never shows it, and "0" or blank prints nothing.
				if (recordR.substring(54, 55).trim().equals("0") == false && recordR.substring(54, 55).trim().equals("") == false) {
					if (data.trim().equals("") == false) {
						data = new StringBuffer("Data ").append(data).toString();
					}
					if (prot.trim().equals("") == false) {
						prot = new StringBuffer("Protocollo n.").append(prot).toString();
					}
					if (recordR.substring(54, 55).trim().equals("3") || recordR.substring(54, 55).trim().equals("2")) {
						addRiga(ricevuta + data + " " + prot, tipoPrint);
					}
				}
				addRiga(riga, tipoPrint);

				if (irreg.size() > 0) {
					// If the first irregularity is exactly "ERRORE", the receipt is replaced by
					// the errata text. With print type 1 it is replaced by an empty string. The
					// call returns at once, so the lines already collected in TestoRiga are
					// dropped and the receipt counts as errata, not stampata.
					if (((String) irreg.elementAt(0)).trim().equals("ERRORE") == true) {

						String testoErrata;
						if (tipoStampa.intValue() == 1) {
							testoErrata = "";
						} else {
							testoErrata = getTestoRicevutaErrata(recordR);
						}

						c.increaseRicevuteErrate();
						return testoErrata;

					}
					addRiga(new StringBuffer("~S").append(header_SEGNAL).toString(), tipoPrint);

					for (int cmi = 0; cmi < irreg.size(); cmi++) {
						addRiga(new StringBuffer(((String) irreg.elementAt(cmi)).trim()).append("\n").toString(), tipoPrint);
					}
					addRiga(riga);
				}
				String segnalazioniSistema = "";
				String mp = "";

				if (segn.size() != 0) {
					// The system signals are joined with newlines and no trailing newline, so a
					// single signal is printed as it is.
					for (int j = 0; j < segn.size(); j++) {
						if (j == 0) {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append((String) segn.elementAt(j)).toString();
						} else {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append("\n").append((String) segn.elementAt(j)).toString();
						}
					}
				}
				if (!segnalazioniSistema.trim().equals("")) {
					addRiga(new StringBuffer("~S").append(header_IRREG).toString(), tipoPrint);
					if (!segnalazioniSistema.trim().equals("")) {
						aCapo = new StringBuffer(aCapo).append("\n").toString();
					}
					if (!segnalazioniSistema.trim().equals("")) {
						mp = "~S";
					}

					addRiga(new StringBuffer(aCapo).append(mp).append(segnalazioniSistema).toString(), tipoPrint);
					addRiga(riga);
				}
				String dataRicevuta = "";

				dataRicevuta = DR.getDato("NOTE_DATA_RICEV");

				String testoNote;
				// il carattere in posizione 17 del record indica lo scarto (Q) o il ricevimento (R)
				if (recordR.substring(17, 18).equals("Q")) {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di scarto prodotta il ").append(dataRicevuta).toString();

				} else {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString();
				}

				// The verification code is added only for accepted (R) records longer than 2000
				// characters. Scarti (Q) never show it.
				if (recordR.substring(17, 18).equals("R") && recordR.length() > 2000) {
					String hash = DR.getDato("HASH_RICEVUTA");

					testoNote = new StringBuffer(testoNote).append("\n\nCodice di riscontro della ricevuta: ").append(hash).toString();
				}

				addRiga(new StringBuffer("~S").append(testoNote).append("\n~S").toString(), tipoPrint);
			}

		}
		// This is reached both with and without an error section, so every receipt that did not
		// fail the version check or hit "ERRORE" counts as stampata.
		c.increaseRicevuteStampate();

		testoCompleto = testoRicevuta2.toString();

		if (soloErrori) {
			// The "@#" line separates the body text from the error section, so the two parts end
			// up in separate sections.
			String separatorePagina = new StringBuffer(testoCompleto).append("\n@#\n").toString();
			testoCompleto = new StringBuffer(separatorePagina).append(TestoRiga.toString()).toString();
		}

		// Se diverso da 1 il testo viene suddiviso in pagine tramite SectionSeparator
		try {
			// Print type 1 returns the raw text with no pagination and no temporary file.
			if (tipoPrint != 1) {

				BufferedWriter fw = null;

				// The temporary file has a fixed relative name in the working directory. Two calls
				// running at the same time would write to the same file.
				fw = new BufferedWriter(new FileWriter(fileNamePrint));
				fw.write(testoCompleto);
				fw.close();

				SectionSeparator s = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				// il tipo di stampa 3 richiede il formato PDF
				if (tipoPrint == 3) {
					s.setFormatoPDF(true);
				} else {
					s.setFormatoPDF(false);
				}

				// This replaces the text with the paginated output. The temporary file is deleted
				// only if exec returns without error.
				testoCompleto = s.exec();

				new File(fileNamePrint).delete();

				// Inizializza subHeader, in quanto non serve piu'.
				subHeader = new Vector();
				// After pagination subHeader is left holding two null entries rather than being
				// empty. The next call replaces it at the reset above.
				subHeader.addElement(null);
				subHeader.addElement(null);

			}

		} catch (Throwable e) {
			// errore ignorato: si restituisce il testo ottenuto fin qui
		}

		return testoCompleto;

	}

	/**
	 * Compone il testo della ricevuta INPDAP a partire dal record P e dal record R/Q.
	 */
	public String getTestoParte1_INPDAP(String recordP, String recordR, ContatoriRicevute c, Integer tipoStampa) {
		// This follows the same flow as getTestoParte1. It differs in how the body text is built,
		// in the keys read from DR (IRREG_INPDAP, SEGNAL_INPDAP) and in the header section. No
		// dashed line follows the protocol line here.
		BaseTelem.currentSystem = 4;
		String testoRicevuta = "";
		String testoCompleto = "";
		String noteAcc = "";
		String aCapo = "";
		String msgHeader = "";
		StringBuffer testoRicevuta2 = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tipoPrint = tipoStampa;
		ctrRighe = 0;
		boolean soloErrori = false;

		c.increaseRicevuteSelezionate();

		String Cf = "";
		String Denominazione = "";
		int progInvio = 0;

		// controllo della versione dell'applicazione utilizzata

		int versionePresente = controllaVersione(recordP);

		if (versionePresente == -9) {

			c.increaseRicevuteErrate();
			return "";

		} else {
			Cf = recordR.substring(38, 54).trim();
			Denominazione = recordR.substring(246, 306);

			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordR);
			DR.setTipoChiamata("E");

			// inizializzazione variabili popolate attraverso la classe DR
			String protResp = "", Resp = "", Denom_Resp = "", Denom_Var_Resp = "";

			// inizializzo le variabili contenenti le informazioni relative al Responsabile dell'Elenco
			protResp = DR.getDato("RESP_CF");
			Resp = DR.getDato("RESP_TIPO");
			Denom_Resp = DR.getDato("RESP_DENOM");
			Denom_Var_Resp = DR.getDato("RESP_PROG");

			/****** CONTROLLI DI CONTENUTO DEI VARI CAMPI ******/

			int x = 0, y = 0, z = 0;

			if (Denominazione.equals("") == false) {
				if (Cf.trim().length() == 16) {
					Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
				} else {
					Denominazione = Denominazione.trim();

				}
			}
			Denominazione = controllaStringa(Denominazione);

			// imposta la testata generale della ricevuta
			setTestataGenerale(recordR);

			// The INPDAP body text does not depend on the model code and is always built from both
			// records.
			testoRicevuta = getTestoComunicazioneINPDAP(recordP, recordR);

			subHeader = new Vector(); // Azzera il subHeader per la successiva chiamata
			daPagH2 = new Vector();

			testoRicevuta2.append(testoRicevuta);

			int setttesta = 0;
			if (setttesta == 0) {
				setttesta = 1;
				setSubHeaderFrontespizio(recordR);
			}
			// These lists come from their own INPDAP keys, so an "ERRORE" marker must appear as
			// the first element of IRREG_INPDAP to trigger the errata text.
			Vector irreg = DR.getDatoVettore("IRREG_INPDAP");
			Vector segn = DR.getDatoVettore("SEGNAL_INPDAP");
			// Segnalazioni 'di sistema'

			if (segn.size() != 0 || irreg.size() > 0) {
				soloErrori = true;
				addRiga(new StringBuffer(msgHeader).append(getTestata(recordR)).toString(), tipoPrint);

				String riga = "\n--------------------------------------------------------------------------------------\n";

				String header_IRREG = "                                      ~2SEGNALAZIONI~1\n\n";
				String header_SEGNAL = "                                       ~2IRREGOLARITA'~1\n\n";

				String ricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String data = "";
				String prot = "";

				addRiga(getSezione1_INPDAP(recordR), tipoPrint);

				int ssubheader = 0;
				if (ssubheader == 0) {
					setSubHeader(recordR);
				}

				if (recordR.substring(54, 55).trim().equals("1")) {
					if (recordR.substring(66, 74).trim().equals("") == false && recordR.substring(66, 74).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(66, 68)).append("/").append(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 74)).toString();
					}
				} else if (recordR.substring(54, 55).trim().equals("2")) {
					if (recordR.substring(68, 76).trim().equals("") == false && recordR.substring(68, 76).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 72)).append("/").append(recordR.substring(72, 76)).toString();
					}
					if (recordR.substring(55, 80).trim().equals("") == false) {
						prot = recordR.substring(55, 80).trim();
					}
				} else if (recordR.substring(54, 55).trim().equals("3")) {
					if (recordR.substring(65, 73).trim().equals("") == false && recordR.substring(65, 73).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(65, 67)).append("/").append(recordR.substring(67, 69)).append("/").append(recordR.substring(69, 73)).toString();
					}
					if (recordR.substring(55, 73).trim().equals("") == false) {
						prot = recordR.substring(55, 73).trim();
					}
				}

				if (recordR.substring(54, 55).trim().equals("0") == false && recordR.substring(54, 55).trim().equals("") == false) {
					if (data.trim().equals("") == false) {
						data = new StringBuffer("Data ").append(data).toString();
					}
					if (prot.trim().equals("") == false) {
						prot = new StringBuffer("Protocollo n.").append(prot).toString();
					}
					if (recordR.substring(54, 55).trim().equals("3") || recordR.substring(54, 55).trim().equals("2")) {
						addRiga(ricevuta + data + " " + prot, tipoPrint);
					}
				}

				// As in the general method, an "ERRORE" first element returns early and discards
				// the error section built so far.
				if (irreg.size() > 0) {
					if (((String) irreg.elementAt(0)).trim().equals("ERRORE") == true) {

						String testoErrata;
						if (tipoStampa.intValue() == 1) {
							testoErrata = "";
						} else {
							testoErrata = getTestoRicevutaErrata(recordR);
						}

						c.increaseRicevuteErrate();
						return testoErrata;

					}
					addRiga(new StringBuffer("~S").append(header_SEGNAL).toString(), tipoPrint);

					for (int cmi = 0; cmi < irreg.size(); cmi++) {
						addRiga(new StringBuffer(((String) irreg.elementAt(cmi)).trim()).append("\n").toString(), tipoPrint);
					}
					addRiga(riga);
				}
				String segnalazioniSistema = "";
				String mp = "";

				if (segn.size() != 0) {
					for (int j = 0; j < segn.size(); j++) {
						if (j == 0) {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append((String) segn.elementAt(j)).toString();
						} else {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append("\n").append((String) segn.elementAt(j)).toString();
						}
					}
				}
				if (!segnalazioniSistema.trim().equals("")) {
					addRiga(new StringBuffer("~S").append(header_IRREG).toString(), tipoPrint);
					if (!segnalazioniSistema.trim().equals("")) {
						aCapo = new StringBuffer(aCapo).append("\n").toString();
					}
					if (!segnalazioniSistema.trim().equals("")) {
						mp = "~S";
					}

					addRiga(new StringBuffer(aCapo).append(mp).append(segnalazioniSistema).toString(), tipoPrint);
					addRiga(riga);
				}
				String dataRicevuta = "";

				dataRicevuta = DR.getDato("NOTE_DATA_RICEV");

				String testoNote;
				// il carattere in posizione 17 del record indica lo scarto (Q) o il ricevimento (R)
				if (recordR.substring(17, 18).equals("Q")) {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di scarto prodotta il ").append(dataRicevuta).toString();

				} else {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString();
				}

				if (recordR.substring(17, 18).equals("R") && recordR.length() > 2000) {
					String hash = DR.getDato("HASH_RICEVUTA");

					testoNote = new StringBuffer(testoNote).append("\n\nCodice di riscontro della ricevuta: ").append(hash).toString();
				}

				addRiga(new StringBuffer("~S").append(testoNote).append("\n~S").toString(), tipoPrint);
			}

		}
		c.increaseRicevuteStampate();

		testoCompleto = testoRicevuta2.toString();

		if (soloErrori) {
			String separatorePagina = new StringBuffer(testoCompleto).append("\n@#\n").toString();
			testoCompleto = new StringBuffer(separatorePagina).append(TestoRiga.toString()).toString();
		}

		// Se diverso da 1 il testo viene suddiviso in pagine tramite SectionSeparator
		try {
			if (tipoPrint != 1) {

				BufferedWriter fw = null;

				fw = new BufferedWriter(new FileWriter(fileNamePrint));
				fw.write(testoCompleto);
				fw.close();

				SectionSeparator s = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				// il tipo di stampa 3 richiede il formato PDF
				if (tipoPrint == 3) {
					s.setFormatoPDF(true);
				} else {
					s.setFormatoPDF(false);
				}

				testoCompleto = s.exec();

				new File(fileNamePrint).delete();

				// Inizializza subHeader, in quanto non serve piu'.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);

			}

		} catch (Throwable e) {
			// errore ignorato: si restituisce il testo ottenuto fin qui
		}

		return testoCompleto;

	}

	/**
	 * This builds the text that replaces a receipt whose irregularities begin with "ERRORE". It
	 * reports the protocol, date, codice fiscale and name of the sender.
	 */
	private String getTestoRicevutaErrata(String recordR) {
		// Calcolo parte Anagrafica della ricevuta

		String testo = "";

		// The first 17 characters are the protocol and sending number. The date is the 6
		// characters at 32-38 and is shown as it is, without reformatting.
		String ProtProgInvio = recordR.substring(0, 17);

		String DataProc = recordR.substring(32, 38);
		String Cognome_Nome = "";
		String campoTestoResponsabile = "";
		String Cf = recordR.substring(38, 54).trim();
		String Denominazione = "";
		// Only the INP model keeps the denomination at 246-306. Every other model reads it at
		// 77-137.
		if (recordR.substring(27, 30).trim().equals("INP")) {
			Denominazione = recordR.substring(246, 306);
		} else {
			Denominazione = recordR.substring(77, 137);
		}

		if (Denominazione.equals("") == false) {
			// The label follows the same 16-character rule as the name split: a person gets
			// "cognome e nome", anything else gets "denominazione".
			if (Cf.trim().length() == 16) {
				Cognome_Nome = "  cognome e nome : ";
				Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
			} else {
				Cognome_Nome = "  denominazione  : ";
				Denominazione = Denominazione.trim();
			}
		}

		Denominazione = controllaStringa(Denominazione);

		String acc = "";
		// Only an R record is described as "acquisita" and shows the processing date. Any other
		// value of position 17 is worded as a scarto and omits the date.
		if (recordR.substring(17, 18).trim().equals("R") == true) {
			acc = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR.substring(27, 32)).append(" acquisita con protocollo\n ").append(ProtProgInvio).append(" - ").append(DataProc).append(" di : ").toString();

		} else {
			acc = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR.substring(27, 32)).append(" scartata con protocollo\n dell'invio ").append(ProtProgInvio).append(" di : ").toString();
		}

		testo = new StringBuffer(testo).append("\n").append(acc).append("\n\n").toString();
		String testoUtenza = "   codice fiscale : ";

		testo = new StringBuffer(testo).append(testoUtenza).append(Cf).append("\n").toString();

		String testoDenom = " ";

		testo = new StringBuffer(testo).append(testoDenom).append(Cognome_Nome).append(Denominazione).append("\n\n").toString();
		testo = new StringBuffer(testo).append(" non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione  \"Servizio telematico\".").toString();

		return testo;

	}

}

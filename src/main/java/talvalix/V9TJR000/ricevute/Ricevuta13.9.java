package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/*
 * Clase para la generación del archivo a visualizar con la ricevuta
 *
 */
public class Ricevuta13 {
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;
	private String fileNamePrint = "ftstam";

	private DatiRicevuta13 DR = new DatiRicevuta13();

	private String tipoChiamata = "E"; // E - I	

	/**
	 * Builds the printable receipt text for one P record and its R/Q record. modo 1 returns the
	 * raw text without writing or splitting it; any other value runs it through SectionSeparator,
	 * and modo 3 asks for PDF format. A version check that returns -9 counts the receipt as wrong
	 * and returns an empty string.
	 */
	public String getTestoParte1(String pRecord, String rqRecord, ContatoriRicevute contatoriRic, Integer modoV) {
		// Sets a static shared by every BaseTelem user, so it affects any other caller in the same
		// process.
		BaseTelem.currentSystem = 4;

		String testo = "";
		String testoErrore = "";
		String riga = "";
		StringBuffer sb = new StringBuffer();
		// TestoRiga is an instance field that addRiga appends to; it is reset here so lines from
		// an earlier receipt are not carried over.
		TestoRiga = new StringBuffer();

		int modo = modoV.intValue();

		ctrRighe = 0;
		contatoriRic.increaseRicevuteSelezionate();

		// esegue il controllo della versione della ricevuta
		if (this.controllaVersione(pRecord) == -9) {
			contatoriRic.increaseRicevuteErrate();
			return testoErrore;
		}

		// controllo per eliminare gli spazi in eccesso nel caso di nome
		// composto
		String identificativo = rqRecord.substring(38, 54).trim();
		// Fixed positions: characters 246 to 305 hold the name, and 38 to 53 hold the identifier.
		// A record shorter than 306 characters throws StringIndexOutOfBoundsException here.
		String nome = rqRecord.substring(246, 306);

		// Inserisco nell'oggetto DatiRicevuta i dati relativi al contribuente
		// in modo da
		// utilizzarli per la stampa della testata
		DR.setRecordP(pRecord);
		DR.setRecordR_Q(rqRecord);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int frontespizioImpostato = 0; // indica che il frontespizio è stato
										// impostato
		int subHeaderImpostato = 0; // indica che il subHeader è stato impostato

		if (!nome.equals("")) {
			// A 16-character identifier means the name splits into two parts at character 24, for
			// example "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI MARIO". Any other
			// length is only trimmed.
			if (identificativo.trim().length() == 16) {
				nome = nome.substring(0, 24).trim() + " " + nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}

		// The return value is discarded, so nome is not changed by this call.
		this.controllaStringa(nome);

		setTestataGenerale(rqRecord);

		// The record type sits at characters 27 to 29. For CAP the text is appended with +=, while
		// the later branches overwrite testo with =.
		if (rqRecord.substring(27, 30).toUpperCase().startsWith("CAP")) {
			testo += this.getTestoComunicazioneConcordato(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("CCN")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("CTR")) {
			testo = this.getTestoComunicazioneTassazione(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
			testo = this.getTestoComunicazioneIVD(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("AS1")) {
			testo = this.getTestoAiutiStato(rqRecord);
		}

		if (rqRecord.substring(27, 30).toUpperCase().startsWith("SCE")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("SCS")
				|| rqRecord.substring(27, 30).toUpperCase().startsWith("SCC")) {
			testo = this.getTestoScelte(rqRecord);
		}

		{
			// occorre ripulire il vect (ripetuto)
			subHeader = new Vector();
			daPagH2 = new Vector();

			sb.append(testo);
			if (frontespizioImpostato == 0) {
				frontespizioImpostato = 1;
				this.setSubHeaderFrontespizio(rqRecord);
			}
			Vector vIR = DR.getDatoVettore("IRREG");
			Vector vSEG = DR.getDatoVettore("SEGNAL");
			boolean presenzaSegnalazioni = false;
			// Only when there are irregularities or notices is the detailed section built in
			// TestoRiga; otherwise the output is only the communication text.
			if ((vSEG.size() != 0) || (vIR.size() > 0)) {
				presenzaSegnalazioni = true;
				riga = this.getTestata(rqRecord);
				addRiga(riga, modo);

				String lineaIntestazioni = "\n--------------------------------------------------------------------------------------\n";
				String titoloSegnalazioni = "                                      ~2"
						+ "SEGNALAZIONI~1" + "\n\n";
				String titoloIrregolarita = "                                       ~2"
						+ "IRREGOLARITA'~1" + "\n\n";
				String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String dataRicevuta = "";
				String protocolloRicevuta = "";

				addRiga(getSezione1(rqRecord), modo);

				if (subHeaderImpostato == 0) {
					subHeaderImpostato = 1;
					this.setSubHeader(rqRecord);
				}

				// The character at 54 picks the receipt layout, and each layout has its own date
				// offsets. Type 1 has a date at 66 to 73 and no protocol; type 2 has a date at 68
				// to 75 and a protocol at 55 to 79; type 3 has a date at 65 to 72 and a protocol
				// at 55 to 72. A date of blanks or "00000000" is left empty, and a stored 01022013
				// becomes 01/02/2013.
				if (rqRecord.substring(54, 55).trim().equals("1")) {
					if (!rqRecord.substring(66, 74).trim().equals("")
							&& !rqRecord.substring(66, 74).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(66, 68) + "/"
								+ rqRecord.substring(68, 70) + "/"
								+ rqRecord.substring(70, 74);
					}
				} else if (rqRecord.substring(54, 55).trim().equals("2")) {
					if (!rqRecord.substring(68, 76).trim().equals("")
							&& !rqRecord.substring(68, 76).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(68, 70) + "/"
								+ rqRecord.substring(70, 72) + "/"
								+ rqRecord.substring(72, 76);
					}
					if (!rqRecord.substring(55, 80).trim().equals("")) {
						protocolloRicevuta = rqRecord.substring(55, 80).trim();
					}
				} else if (rqRecord.substring(54, 55).trim().equals("3")) {
					if (!rqRecord.substring(65, 73).trim().equals("")
							&& !rqRecord.substring(65, 73).trim().equals(
									"00000000")) {
						dataRicevuta = rqRecord.substring(65, 67) + "/"
								+ rqRecord.substring(67, 69) + "/"
								+ rqRecord.substring(69, 73);
					}
					if (!rqRecord.substring(55, 73).trim().equals("")) {
						protocolloRicevuta = rqRecord.substring(55, 73).trim();
					}
				}

				if (!(rqRecord.substring(54, 55).trim().equals("0") || (rqRecord
						.substring(54, 55).trim().equals("")))) {
					if (!dataRicevuta.trim().equals("")) {
						dataRicevuta = "Data " + dataRicevuta;
					}
					if (!protocolloRicevuta.trim().equals("")) {
						protocolloRicevuta = "Protocollo n."
								+ protocolloRicevuta;
					}

					// The "RICEVUTA DI PRESENTAZIONE" title is printed only for types 2 and 3.
					// Type 1 formats a date that is then never printed.
					if (rqRecord.substring(54, 55).trim().equals("3")
							|| rqRecord.substring(54, 55).trim().equals("2")) {
						addRiga(titoloRicevuta + dataRicevuta + " "
								+ protocolloRicevuta, modo);
					}
				}

				addRiga(lineaIntestazioni, modo);

				if (vIR.size() > 0) {
					// If the first irregularity is "ERRORE", the whole receipt is abandoned. Lines
					// already added to TestoRiga are dropped and the receipt is counted as wrong
					// instead of printed; in modo 1 the return is an empty string.
					if (((String) vIR.elementAt(0)).trim().equals("ERRORE")) {
						if (modoV.intValue() == 1) {
							testoErrore = "";
						} else {
							testoErrore = this
									.getTestoRicevutaErrata(rqRecord);
						}
						contatoriRic.increaseRicevuteErrate();
						return testoErrore;
					}
				}

				// Prima vengono riportate le eventuali segnalazioni di
				// irregolarità
				if (vIR.size() > 0) {
					addRiga("~S" + titoloIrregolarita, modo);
					for (int i = 0; i < vIR.size(); i++) {
						addRiga(((String) vIR.elementAt(i)).trim()
								+ "\n", modo);
					}
					// This overload takes no modo argument.
					addRiga(lineaIntestazioni);
				}

				int indVet = 0;
				String segnalWrite = "";
				String messaggioSegnalazioni = "";
				if (vSEG.size() != 0) {
					for (indVet = 0; indVet < vSEG.size(); indVet++) {
						if (indVet == 0) {
							segnalWrite += ((String) vSEG.elementAt(indVet));
						} else {
							segnalWrite += "\n"
									+ ((String) vSEG.elementAt(indVet));
						}
					}
				}
				// Once this outer test has passed, the two inner checks of the same condition are
				// always true.
				if (!(segnalWrite.trim().equals(""))) {
					addRiga("~S" + titoloSegnalazioni, modo);
					if (!segnalWrite.trim().equals("")) {
						messaggioSegnalazioni += "\n";
					}
					if (!segnalWrite.trim().equals("")) {
						messaggioSegnalazioni += "~S";
					}
					addRiga(messaggioSegnalazioni + segnalWrite, modo);
					addRiga(lineaIntestazioni);
				}
				String data = DR.getDato("NOTE_DATA_RICEV");

				String ricevutaScartata;
				// The character at 17 marks Q as a rejection and R as an acknowledgement of
				// receipt.
				if (rqRecord.substring(17, 18).equals("Q")) {
					ricevutaScartata = "\nComunicazione di scarto prodotta il "
							+ data;
				} else {
					ricevutaScartata = "\nComunicazione di avvenuto ricevimento prodotta il "
							+ data;
				}
				// The hash of the receipt is added only to R records longer than 2000 characters.
				if (rqRecord.substring(17, 18).equals("R")
						&& rqRecord.length() > 2000) {
					// numero di riscontro nel caso di comunicazione di avvenuto
					// ricevimento
					String hashRic = DR.getDato("HASH_RICEVUTA");
					ricevutaScartata += "\n\nCodice di riscontro della ricevuta: "
							+ hashRic;
				}

				// nota finale sulla ricevuta
				addRiga("~S" + ricevutaScartata + "\n~S", modo);
			}

			contatoriRic.increaseRicevuteStampate();
			testo = sb.toString();
			String testoTMP = testo;

			// accoda le segnalazioni dopo il separatore
			if (presenzaSegnalazioni) {
				// "@#" marks the boundary between the communication text and the notices section
				// that SectionSeparator processes.
				testoTMP += "\n@#\n";
				testo = testoTMP + TestoRiga.toString();
			}

			try {
				if (modo != 1) {
					// The fixed file name "ftstam" in the working directory means concurrent calls
					// would overwrite each other's file.
					BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
					out.write(testo);
					out.close();
					SectionSeparator separator = new SectionSeparator(
							fileNamePrint, daPagH2, subHeader, false);
					if (modo == 3) {
						separator.setFormatoPDF(true);
					} else {
						separator.setFormatoPDF(false);
					}

					// When modo is not 1, the returned text is the output of the separator rather
					// than the raw text.
					testo = separator.exec();
					// cancellazione file input ftstam
					File fileTMP = new File(fileNamePrint);
					fileTMP.delete();

					// The shared subHeader is left holding two null entries after each separated
					// receipt.
					subHeader = new Vector();
					subHeader.addElement(null);
					subHeader.addElement(null);
				}
			} catch (Throwable t) {
			}
		}

		return testo;
	}
	
	/**
	 * Same flow as getTestoParte1 for INP records. The communication text always comes from
	 * getTestoComunicazioneINPDAP, the notice vectors use the _INPDAP keys, and no line of dashes
	 * is written before the irregularities.
	 */
	public String getTestoParte1_INPDAP(String pRecord, String rqRecord, ContatoriRicevute contatoriRic, Integer modoV) {
		BaseTelem.currentSystem = 4;

		String testo = "";
		String testoErrore = "";
		String riga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();

		int modo = modoV.intValue();

		ctrRighe = 0;
		contatoriRic.increaseRicevuteSelezionate();

		// esegue il controllo della versione della ricevuta
		if (this.controllaVersione(pRecord) == -9) {
			contatoriRic.increaseRicevuteErrate();
			return testoErrore;
		}

		// controllo per eliminare gli spazi in eccesso nel caso di nome
		// composto
		String identificativo = rqRecord.substring(38, 54).trim();
		String nome = rqRecord.substring(246, 306);

		// Inserisco nell'oggetto DatiRicevuta i dati relativi al contribuente
		// in modo da
		// utilizzarli per la stampa della testata
		DR.setRecordP(pRecord);
		DR.setRecordR_Q(rqRecord);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int frontespizioImpostato = 0; // indica che il frontespizio è stato
										// impostato
		int subHeaderImpostato = 0; // indica che il subHeader è stato impostato

		if (!nome.equals("")) {
			if (identificativo.trim().length() == 16) {
				nome = nome.substring(0, 24).trim() + " " + nome.substring(24).trim();
			} else {
				nome = nome.trim();
			}
		}

		this.controllaStringa(nome);

		setTestataGenerale(rqRecord);

		testo += this.getTestoComunicazioneINPDAP(pRecord, rqRecord);
		
		// occorre ripulire il vect (ripetuto)
		subHeader = new Vector();
		daPagH2 = new Vector();

		sb.append(testo);
		if (frontespizioImpostato == 0) {
			frontespizioImpostato = 1;
			this.setSubHeaderFrontespizio(rqRecord);
		}
		
		Vector vIR = DR.getDatoVettore("IRREG_INPDAP");
		Vector vSEG = DR.getDatoVettore("SEGNAL_INPDAP");
			
		boolean presenzaSegnalazioni = false;
		if ((vSEG.size() != 0) || (vIR.size() > 0)) {
			presenzaSegnalazioni = true;
			riga = this.getTestata(rqRecord);
			addRiga(riga, modo);

			String lineaIntestazioni = "\n--------------------------------------------------------------------------------------\n";
			String titoloSegnalazioni = "                                      ~2"
					+ "SEGNALAZIONI~1" + "\n\n";
			String titoloIrregolarita = "                                       ~2"
					+ "IRREGOLARITA'~1" + "\n\n";
			String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String dataRicevuta = "";
			String protocolloRicevuta = "";

			addRiga(getSezione1_INPDAP(rqRecord), modo);

			if (subHeaderImpostato == 0) {
				subHeaderImpostato = 1;
				this.setSubHeader(rqRecord);
			}

			if (rqRecord.substring(54, 55).trim().equals("1")) {
				if (!rqRecord.substring(66, 74).trim().equals("")
						&& !rqRecord.substring(66, 74).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(66, 68) + "/"
							+ rqRecord.substring(68, 70) + "/"
							+ rqRecord.substring(70, 74);
				}
			} else if (rqRecord.substring(54, 55).trim().equals("2")) {
				if (!rqRecord.substring(68, 76).trim().equals("")
						&& !rqRecord.substring(68, 76).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(68, 70) + "/"
							+ rqRecord.substring(70, 72) + "/"
							+ rqRecord.substring(72, 76);
				}
				if (!rqRecord.substring(55, 80).trim().equals("")) {
					protocolloRicevuta = rqRecord.substring(55, 80).trim();
				}
			} else if (rqRecord.substring(54, 55).trim().equals("3")) {
				if (!rqRecord.substring(65, 73).trim().equals("")
						&& !rqRecord.substring(65, 73).trim().equals(
								"00000000")) {
					dataRicevuta = rqRecord.substring(65, 67) + "/"
							+ rqRecord.substring(67, 69) + "/"
							+ rqRecord.substring(69, 73);
				}
				if (!rqRecord.substring(55, 73).trim().equals("")) {
					protocolloRicevuta = rqRecord.substring(55, 73).trim();
				}
			}

			if (!(rqRecord.substring(54, 55).trim().equals("0") || (rqRecord
					.substring(54, 55).trim().equals("")))) {
				if (!dataRicevuta.trim().equals("")) {
					dataRicevuta = "Data " + dataRicevuta;
				}
				if (!protocolloRicevuta.trim().equals("")) {
					protocolloRicevuta = "Protocollo n."
							+ protocolloRicevuta;
				}

				if (rqRecord.substring(54, 55).trim().equals("3")
						|| rqRecord.substring(54, 55).trim().equals("2")) {
					addRiga(titoloRicevuta + dataRicevuta + " "
							+ protocolloRicevuta, modo);
				}
			}

			if (vIR.size() > 0) {
				if (((String) vIR.elementAt(0)).trim().equals("ERRORE")) {
					if (modoV.intValue() == 1) {
						testoErrore = "";
					} else {
						testoErrore = this
								.getTestoRicevutaErrata(rqRecord);
					}
					contatoriRic.increaseRicevuteErrate();
					return testoErrore;
				}
			}

			// Prima vengono riportate le eventuali segnalazioni di
			// irregolarità
			if (vIR.size() > 0) {
				addRiga("~S" + titoloIrregolarita, modo);
				for (int i = 0; i < vIR.size(); i++) {
					addRiga(((String) vIR.elementAt(i)).trim()
							+ "\n", modo);
				}
				addRiga(lineaIntestazioni);
			}

			int indVet = 0;
			String segnalWrite = "";
			String messaggioSegnalazioni = "";
			if (vSEG.size() != 0) {
				for (indVet = 0; indVet < vSEG.size(); indVet++) {
					if (indVet == 0) {
						segnalWrite += ((String) vSEG.elementAt(indVet));
					} else {
						segnalWrite += "\n"
								+ ((String) vSEG.elementAt(indVet));
					}
				}
			}
			if (!(segnalWrite.trim().equals(""))) {
				addRiga("~S" + titoloSegnalazioni, modo);
				if (!segnalWrite.trim().equals("")) {
					messaggioSegnalazioni += "\n";
				}
				if (!segnalWrite.trim().equals("")) {
					messaggioSegnalazioni += "~S";
				}
				addRiga(messaggioSegnalazioni + segnalWrite, modo);
				addRiga(lineaIntestazioni);
			}
			String data = DR.getDato("NOTE_DATA_RICEV");

			String ricevutaScartata;
			if (rqRecord.substring(17, 18).equals("Q")) {
				ricevutaScartata = "\nComunicazione di scarto prodotta il "
						+ data;
			} else {
				ricevutaScartata = "\nComunicazione di avvenuto ricevimento prodotta il "
						+ data;
			}
			if (rqRecord.substring(17, 18).equals("R")
					&& rqRecord.length() > 2000) {
				// numero di riscontro nel caso di comunicazione di avvenuto
				// ricevimento
				String hashRic = DR.getDato("HASH_RICEVUTA");
				ricevutaScartata += "\n\nCodice di riscontro della ricevuta: "
						+ hashRic;
			}

			// nota finale sulla ricevuta
			addRiga("~S" + ricevutaScartata + "\n~S", modo);
		}

		contatoriRic.increaseRicevuteStampate();
		testo = sb.toString();
		String testoTMP = testo;

		// accoda le segnalazioni dopo il separatore
		if (presenzaSegnalazioni) {
			testoTMP += "\n@#\n";
			testo = testoTMP + TestoRiga.toString();
		}

		try {
			if (modo != 1) {
				BufferedWriter out = new BufferedWriter(new FileWriter(fileNamePrint));
				out.write(testo);
				out.close();
				SectionSeparator separator = new SectionSeparator(
						fileNamePrint, daPagH2, subHeader, false);
				if (modo == 3) {
					separator.setFormatoPDF(true);
				} else {
					separator.setFormatoPDF(false);
				}

				testo = separator.exec();
				// cancellazione file input ftstam
				File fileTMP = new File(fileNamePrint);
				fileTMP.delete();

				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable t) {
		}

		return testo;
	}

	/**
	 * Builds the message telling the user that the receipt cannot be produced because the
	 * application version is out of date. The protocol is taken from characters 0 to 16 and the
	 * date from 32 to 37.
	 */
	private String getTestoRicevutaErrata(String pRecord) {
		String testoErrore = "";
		String protInviaRicevuta = pRecord.substring(0, 17);
		String dataInvioRicevuta = pRecord.substring(32, 38);
		String contribuente = "";
		String nome = "";
		String nomeC = pRecord.substring(38, 54).trim();

		// For INP records the name is read at 246 to 305; for other records it is read at 77 to
		// 136.
		if (pRecord.substring(27, 30).trim().equals("INP")) {
			nome = pRecord.substring(246, 306);
		} else {
			nome = pRecord.substring(77, 137);
		}
		if (!nome.equals("")) {
			if (nomeC.trim().length() == 16) {
				contribuente = "  cognome e nome : ";
				nome = nome.substring(0, 24).trim() + " "
						+ nome.substring(24).trim();
			} else {
				contribuente = "  denominazione  : ";
				nome = nome.trim();
			}
		}

		nome = this.controllaStringa(nome);

		String ricevutaScartata = "";

		// R records say the declaration was acquired, while any other value says it was rejected
		// and shows only the protocol of the sending.
		if (pRecord.substring(17, 18).trim().equals("R"))
		{
			ricevutaScartata = "\n"
					+ "                              ATTENZIONE !\n\n"
					+ " La ricevuta relativa alla dichiarazione modello "
					+ pRecord.substring(27, 32)
					+ " acquisita con protocollo\n "
					+ protInviaRicevuta + " - " + dataInvioRicevuta + " di : ";
		} else {
			ricevutaScartata = "\n"
					+ "                              ATTENZIONE !\n\n"
					+ " La ricevuta relativa alla dichiarazione modello "
					+ pRecord.substring(27, 32) + " scartata con protocollo\n dell'invio "
					+ protInviaRicevuta + " di : ";
		}

		testoErrore += "\n" + ricevutaScartata + "\n\n";
		testoErrore += "   codice fiscale : " + nomeC + "\n";
		testoErrore += " " + contribuente + nome + "\n\n";
		testoErrore += " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n "
				+ "l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n "
				+ "all'applicazione  \"Servizio telematico\".";

		return testoErrore;
	}

	/**
	 * Builds the text for SCE, SCS and SCC records. Call type "I" produces HTML line breaks and
	 * leaves out the ~S markers, the header and the final line. Call type "E" adds the header and,
	 * for R records, the final line.
	 */
	public String getTestoScelte(String record) {

		String testo = "";
		StringBuffer sb = new StringBuffer();
		String sc = "~S";
		String nr = "\n";

		if (tipoChiamata.equals("I")) {
			sc = "";
			nr = "<br>";
		}

		String lineaIntestazioni = "--------------------------------------------------------------------------------------\n";

		String rqRecord = record;

		//TESTATA
		if (tipoChiamata.equals("E")) {
			sb.append(sc + this.getTestata(rqRecord));
		}
		sb.append(getSezione1(rqRecord));

		sb.append(nr);
		sb.append(lineaIntestazioni);

		// NOTA FINALE
		if (tipoChiamata.equals("E")) {
			if (rqRecord.substring(17, 18).equals("R")){
				sb.append(sc + getRigaFinale(rqRecord));
			}
		}

		sb.append(nr + sc);
		testo = sb.toString();
		return testo;
	}
}

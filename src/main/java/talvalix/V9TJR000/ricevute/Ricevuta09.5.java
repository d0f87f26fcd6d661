package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta09 {

	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;

	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;

	// Nome del file da sottomettere alla stampa
	private String fileNamePrint = "ftstam";

	// Classe per l'accesso ai dati contenuti nel record R/Q
	private DatiRicevuta09 DR = new DatiRicevuta09();

	// Tipo chiamata: "E" = normale
	private String tipoChiamata = "E";

	/**
	 * Builds the full receipt text for one record, where recordP is the parameter record and
	 * nomefileRQ is the fixed-position R/Q record. Each call increments the selected counter, then
	 * either the errata or the printed counter, except that an early error or an exception during
	 * file writing skips the printed step. When tipo is 1 the text is returned as built, and
	 * otherwise it is passed through the temporary print file and SectionSeparator.
	 */
	public String getTestoCompleto(String recordP, String nomefileRQ, ContatoriRicevute contRic, Integer tipo) {
		
		// testo restituito, testo del frontespizio e prefisso delle segnalazioni
		String testot1 = "";
		String testot2 = "";
		String testot3 = "";

		String srvbnc = "";

		StringBuffer testo = new StringBuffer();
		// stringa ausiliaria
		String tAux = "";
		TestoRiga = new StringBuffer();

		BaseTelem.currentSystem = 4;

		int tipoRic = tipo.intValue();

		ctrRighe = 0;
		contRic.increaseRicevuteSelezionate();

		String codiceDich = "";
		String nomeDich = "";

		// Se il record non e' in versione 9 bisogna segnalare l'errore e
		// la ricevuta non e' elaborabile.
		if (controllaVersione(recordP) == -9) {
			contRic.increaseRicevuteErrate();
			// An unsupported version returns the empty string, so callers cannot tell this case
			// apart from a frontispiece that was switched off.
			return testot1;
		}

		// The fixed offsets below assume the record is at least 605 characters long, because
		// character 604 is read unconditionally. A shorter record throws
		// StringIndexOutOfBoundsException before any output is built.
		String codFisc = nomefileRQ.substring(38, 54).trim();

		codiceDich = nomefileRQ.substring(77, 137);

		// Inizializza i campi accessibili sul record RQ
		DR.setRecordP(recordP);
		DR.setRecordR_Q(nomefileRQ);
		DR.setTipoChiamata("E");

		String respCf = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		// Opzioni di visualizzazione del frontespizio e del testo
		boolean dispFrontespizio = true;
		boolean dispTesto = true;

		if (VOpzioni != null) {
			// VOpzioni must hold two Boolean values, frontispiece first and text second. Any other
			// type makes the cast throw ClassCastException.
			dispFrontespizio = ((Boolean) VOpzioni.elementAt(0)).booleanValue();
			dispTesto = ((Boolean) VOpzioni.elementAt(1)).booleanValue();
		}

		int ctrSub = 0;
		int lineaAtt = 0;

		// Studi
		String studiSettore = "";
		// parametri
		String parametri = "";
		// indicatori
		String indicatori = "";

		int i = 0;

		if (!codiceDich.equals("")) {
			// A 16-character fiscal code marks a natural person, whose name field is split at
			// position 24 into two parts joined by a space. Any other length uses the whole
			// 60-character field as a single name.
			if (codFisc.trim().length() == 16) {
				nomeDich = codiceDich.substring(0, 24).trim() + " " + codiceDich.substring(24).trim();
			} else {
				nomeDich = codiceDich.trim();
			}
		}

		nomeDich = controllaStringa(nomeDich);

		setTestataGenerale(nomefileRQ);

		// Testo del frontespizio secondo il tipo di modello
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("77")) {
			testot2 = getTesto770(nomefileRQ);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
			testot2 = getTestoIva(nomefileRQ);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
			testot2 = getTestoComunicazioneIva(nomefileRQ);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("730")) {
			testot2 = getTesto730(nomefileRQ, respCf);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("U")) {
			testot2 = getTestoUNI(nomefileRQ);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
			testot2 = getTestoCNM(nomefileRQ);
		}
		if (nomefileRQ.substring(27, 30).toUpperCase().startsWith("IRA")) {
			testot2 = getTestoIRA(nomefileRQ);
		}

		// Inizializza il Vettore
		subHeader = new Vector();
		daPagH2 = new Vector();

		// Controllo se disabilitare il sottolineato
		String sottolineato = "";
		// Without a frontispiece the header is prefixed with ~S, which switches the underline off
		// in the print format.
		if (dispFrontespizio == false) {
			sottolineato = "~S";
		}

		// Se in precedenza e' stato costruito il testo del frontespizio
		// lo metto all'inizio del buffer dove viene generato l'output
		if (dispFrontespizio == true) {
			testo.append(testot2);

			if (ctrSub == 0) {
				setSubHeaderFrontespizio(nomefileRQ);
			}
		}

		// Scrivo la testata
		addRiga(sottolineato + getTestata(nomefileRQ), tipoRic);

		String sep = "\n--------------------------------------------------------------------------------------\n";

		String titProspetto = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String titProspettoAlt = "                                 ~2DATI PRINCIPALI~1\n\n";
		String titSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
		String titIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

		// Contiene le scritte per la zona presentata iniziale
		String intrP = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String dataP = "";
		String protP = "";

		// Crea la sezione per l'intestazione della ricevuta
		addRiga(getSezione1(nomefileRQ), tipoRic);

		// Calcoliamo il subHeader
		if (lineaAtt == 0) {
			setSubHeader(nomefileRQ);
		}

		// Se diversi da 0 o empty recupera data e protocollo
		String data = "";
		String protocollo = "";

		// The presentation flag at position 604 chooses where the date and protocol are read from.
		// With 1 the date comes from 66 to 74 and no protocol is set. With 2 the date comes from
		// 368 to 376 and the protocol from 355 to 380. With 3 the date comes from 365 to 373 and
		// the protocol from 355 to 373. Dates are in ddmmyyyy form, so "01022009" becomes
		// "01/02/2009". An empty date or "00000000" leaves the date empty.
		if (nomefileRQ.substring(604, 605).trim().equals("1")) {
			if (!nomefileRQ.substring(66, 74).trim().equals("") && !nomefileRQ.substring(66, 74).trim().equals("00000000")) {
				data = nomefileRQ.substring(66, 68) + "/" + nomefileRQ.substring(68, 70) + "/" + nomefileRQ.substring(70, 74);
			}
		} else if (nomefileRQ.substring(604, 605).trim().equals("2")) {

			if (!nomefileRQ.substring(368, 376).trim().equals("") && !nomefileRQ.substring(368, 376).trim().equals("00000000")) {
				data = nomefileRQ.substring(368, 370) + "/" + nomefileRQ.substring(370, 372) + "/" + nomefileRQ.substring(372, 376);
			}
			if (!nomefileRQ.substring(355, 380).trim().equals("")) {
				protocollo = nomefileRQ.substring(355, 380).trim();
			}
		} else if (nomefileRQ.substring(604, 605).trim().equals("3")) {

			if (!nomefileRQ.substring(365, 373).trim().equals("") && !nomefileRQ.substring(365, 373).trim().equals("00000000")) {
				data = nomefileRQ.substring(365, 367) + "/" + nomefileRQ.substring(367, 369) + "/" + nomefileRQ.substring(369, 373);
			}
			if (!nomefileRQ.substring(355, 373).trim().equals("")) {
				protocollo = nomefileRQ.substring(355, 373).trim();
			}

		}
		// se esiste il protocollo e/o la data
		// scrivo la sezione della ricevuta
		if (nomefileRQ.substring(604, 605).trim().equals("0") || nomefileRQ.substring(604, 605).trim().equals("")) {
		} else {
			if (!data.trim().equals("")) {
				dataP = "Data " + data;
			}
			if (!protocollo.trim().equals("")) {
				protP = "Protocollo n." + protocollo;
			}
			// Scrive la ricevuta di presentazione
			if (nomefileRQ.substring(604, 605).trim().equals("3") || nomefileRQ.substring(604, 605).trim().equals("2")) {
				addRiga(intrP + dataP + " " + protP, tipoRic);
			}
		}

		addRiga(sep, tipoRic);

		// Dati generali della dichiarazione
		if (nomefileRQ.substring(27, 30).startsWith("77")) {
			addRiga(titProspettoAlt, tipoRic);
		} else {
			addRiga(titProspetto, tipoRic);
		}

		String periodoImp = "";
		if (! ( nomefileRQ.substring(27, 30).startsWith("EL") || nomefileRQ.substring(27, 30).startsWith("DEF")
				|| nomefileRQ.substring(27, 30).startsWith("DEP") ) ) {
			periodoImp = DR.getDato("PERIMP");
			if (!periodoImp.equals("")) {
				if (nomefileRQ.substring(27, 30).equals("IVC")) {
					addRiga("Anno di imposta   : " + periodoImp, tipoRic);
				} else {
					addRiga(periodoImp, tipoRic);
				}
			}
		}
		
		
		String attCodice = "---";
		// Se la dichiarazione IVC
		if (nomefileRQ.substring(27, 30).equals("IVC")) {
			String codAtt = DR.getDato("COD_ATT");
			if (! codAtt.trim().equals("")) {
				attCodice = codAtt.trim();
			}
			addRiga("\nCodice attivita'  : " + attCodice, tipoRic);
		}

		// Esclusi i modelli CNM e IRA
		if (!nomefileRQ.substring(27, 30).equals("CNM") && !nomefileRQ.substring(27, 30).equals("IRA")) {

			// Studi di settore
			studiSettore = "";
			studiSettore = DR.getDato("STUDISETTORE");
			if (!studiSettore.equals("")) {
				addRiga("\nStudi di settore  : " + studiSettore, tipoRic);
			}

			// Parametri
			parametri = "";
			parametri = DR.getDato("PARAMETRI");
			if (!parametri.equals("")) {
				addRiga("\nParametri         : " + parametri, tipoRic);
			}

			// Indicatori
			indicatori = "";
			indicatori = DR.getDato("INDICATORI");
			if (!indicatori.equals("")) {
				addRiga("\nIndicatori        : " + indicatori, tipoRic);
			}
		}

		// 4 mod del 730
		if (nomefileRQ.substring(27, 30).equals("730")) {
			String mod730_4 = "";
			mod730_4 = DR.getDato("MOD730_4");
			if (!mod730_4.equals("")) {
				addRiga("\n\n" + mod730_4, tipoRic);
			}
		}
		addRiga("\n", tipoRic);

		// Dettaglio per tipo chiamata normale
		if (tipoChiamata.equals("E")) {

			// 8x1000
			String scelta = "";
			if (nomefileRQ.substring(27, 30).equals("730")) {
				// Dichiarante
				scelta = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: " + scelta, tipoRic);

				// Position 247 set to "1" marks a 730 return with a spouse. The spouse's 8x1000
				// and 5x1000 choices are printed only in that case.
				if (nomefileRQ.substring(247, 248).equals("1")) {
					// Coniuge
					scelta = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : " + scelta, tipoRic);
				}
				addRiga("\n", tipoRic);

				// Dichiarante
				scelta = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: " + scelta, tipoRic);

				if (nomefileRQ.substring(247, 248).equals("1")) {
					// Coniuge
					scelta = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : " + scelta, tipoRic);
				}
				addRiga("\n\n", tipoRic);

			}
			if (nomefileRQ.substring(27, 30).equals("UNI")) {
				// Dichiarante
				scelta = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: " + scelta, tipoRic);
				addRiga("\n", tipoRic);
				// Dichiarante
				scelta = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: " + scelta, tipoRic);
				addRiga("\n\n", tipoRic);
			}

		}

		// Quadri compilati o dichiarati

		// Inizializza la stringa dei quadri e il quadro coniuge
		String quadriC = "";
		String quadriColoniale = "";
		// Oggetto Vector per la memorizzazione dei quadri
		Vector quadri = new Vector();

		// dispFlusso = 0 -> Salta la sezione dei quadri compilati
		// dispFlusso = 1 -> Esegui
		int dispFlusso = 1;

		// Dichiarazione di tipo IVC
		if (nomefileRQ.substring(27, 30).startsWith("IVC")) {
			dispFlusso = 0;
		}
		// Modello unico
		if (nomefileRQ.substring(27, 30).startsWith("U")) {
			dispFlusso = 0;
		}
		// Modello UNR
		if (nomefileRQ.substring(27, 30).startsWith("UNR")) {
			dispFlusso = 1;
		}

		// Quadri compilati
		if (dispFlusso == 1) {
			quadriC = DR.getDato("QUADRI_C");
			if (nomefileRQ.substring(27, 30).equals("IVA")) {
				if (nomefileRQ.substring(597, 598).equals("1")) {
					quadriC = quadriC + "VO ";
				}
			}
			// nel caso del 730 con coniuge i quadri del coniuge seguono l'ultimo '$'
			String quadriSacrificar = quadriC;

			// In a 730 return with a spouse, the sheets after the last '$' belong to the spouse.
			// If there is no '$', the spouse is shown as having no sheets.
			if (nomefileRQ.substring(27, 30).equals("730") && nomefileRQ.substring(247, 248).equals("1")) {
				if (!quadriC.equals("")) {
					if (quadriC.lastIndexOf("$") != -1) {
						quadriSacrificar = quadriC.substring(0, quadriC.lastIndexOf("$"));
						quadriColoniale = quadriC.substring(quadriC.lastIndexOf("$") + 1);
					} else {
						quadriColoniale = "";
					}
				}
			}

			quadri.removeAllElements();

			if (!quadriC.equals("")) {
				// A list longer than 64 characters is split by contaCaratteri into lines of 64.
				// The untrimmed and unsplit quadriC is used for this, and quadriSacrificar only in
				// the short case, so a long 730 list keeps the spouse part.
				if (quadriC.trim().length() > 64) {
					quadri = contaCaratteri(quadriC.trim(), 64);
				} else {
					quadri.addElement(quadriSacrificar);
				}
			} else {
				// The 77S model with no compiled sheets prints nothing here. In that case quadri
				// stays empty, and the spouse branch below would fail on elementAt(0) if it were
				// ever reached.
				if (nomefileRQ.substring(27, 30).equals("77S")) {
				} else {
					quadri.addElement("non esistono quadri compilati");
				}
			}

			// scrittura dei quadri compilati nel caso del 730 si ha
			// necessita' di distinguere
			// il contribuente dal coniuge

			if (nomefileRQ.substring(27, 30).equals("730") && nomefileRQ.substring(247, 248).equals("1")) {
				addRiga("Quadri compilati dal contribuente : " + quadri.elementAt(0).toString() + "\n", tipoRic);
				if (quadriColoniale.equals("")) {
					addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", tipoRic);
				} else {
					addRiga("Quadri compilati dal coniuge      : " + quadriColoniale + "\n", tipoRic);
				}
			} else {
				if (quadri.size() > 0) {
					for (i = 0; i < quadri.size(); i++) {
						if (i == 0) {
							addRiga("Quadri compilati  : " + quadri.elementAt(i).toString() + "\n", tipoRic);
						} else {
							addRiga("                    " + quadri.elementAt(i).toString() + "\n", tipoRic);
						}
					}
				}
			}
		}
		// In caso di IVA aggiungo i quadri dichiarati
		if (nomefileRQ.substring(27, 30).equals("IVA")) {
			String quadriD = DR.getDato("QUADRI_D");

			quadri.removeAllElements();

			if (!quadriD.equals("")) {
				if (quadriD.trim().length() > 64) {
					quadri = contaCaratteri(quadriD.trim(), 64);
				} else {
					quadri.addElement(quadriD);
				}
			} else {
				quadri.addElement("non esistono quadri dichiarati");
			}

			for (i = 0; i < quadri.size(); i++) {
				if (i == 0) {
					addRiga("Quadri dichiarati : " + quadri.elementAt(i).toString() + "\n", tipoRic);
				} else {
					addRiga("                    " + quadri.elementAt(i).toString() + "\n", tipoRic);
				}
			}
		}

		// Vettore che contiene i dati contabili
		Vector fXL = new Vector();

		// Every model except those starting with "77" must have main accounting data. An empty
		// list marks the whole receipt as wrong. With tipo 1 this returns an empty string, and
		// otherwise it returns the error receipt text.
		if (!nomefileRQ.substring(27, 30).startsWith("77")) {
			// Estrae dati contabili principali
			fXL = DR.getDatoVettore("DATI_CONT");

			if (fXL.size() == 0) {
				if (tipo.intValue() == 1) {
					tAux = "";
				} else {
					tAux = getTestoRicevutaErrata(nomefileRQ);
				}
				contRic.increaseRicevuteErrate();

				return tAux;
			} else {
				for (i = 0; i < fXL.size(); i++) {
					if (i == 0) {
						addRiga((String) fXL.elementAt(i), tipoRic);
					} else {
						addRiga(new StringBuffer("\n").append((String) fXL.elementAt(i)).toString(), tipoRic);
					}
				}
			}
		}

		addRiga(sep, tipoRic);

		// Estrae irregolarita'
		Vector tipi_irr = new Vector();
		tipi_irr = DR.getDatoVettore("IRREG");

		if (tipi_irr.size() > 0) {
			// When the first irregularity entry is "ERRORE", the receipt is treated as wrong
			// rather than as a list of irregularities.
			if (((String) tipi_irr.elementAt(0)).trim().equals("ERRORE")) {
				if (tipo.intValue() == 1) {
					tAux = "";
				} else {
					tAux = getTestoRicevutaErrata(nomefileRQ);
				}
				contRic.increaseRicevuteErrate();

				return tAux;
			} else {

				addRiga(new StringBuffer("~S").append(titIrregolarita).toString(), tipoRic);

				for (i = 0; i < tipi_irr.size(); i++) {
					addRiga(new StringBuffer(((String) tipi_irr.elementAt(i)).trim()).append("\n").toString(), tipoRic);
				}
				addRiga(sep);

			}

		}
		// Segnalazioni, escluso il tipo EL
		if (!nomefileRQ.substring(27, 30).startsWith("EL")) {
			// STAMPO segnalazioni
			String segnal = "";

			Vector segnalazioni = new Vector();

			segnalazioni = DR.getDatoVettore("SEGNAL");

			String sottolineato1 = "";

			if (segnalazioni.size() != 0) {

				for (i = 0; i < segnalazioni.size(); i++) {
					if (i == 0) {
						segnal = new StringBuffer(segnal).append((String) segnalazioni.elementAt(i)).toString();
					} else {
						segnal = new StringBuffer(segnal).append("\n").append((String) segnalazioni.elementAt(i)).toString();
					}
				}
			}

			if (! segnal.trim().equals("")) {
				addRiga(new StringBuffer("~S").append(titSegnalazioni).toString(), tipoRic);

				if(! segnal.trim().equals("")) { testot3 = new StringBuffer(testot3).append("\n").toString(); }
				// la segnalazione e' preceduta dal comando di sottolineato
				if (! segnal.trim().equals("")) {
					sottolineato1 = "~S";
				}

				addRiga(new StringBuffer(testot3).append(sottolineato1).append(segnal).toString(), tipoRic);
				addRiga(sep);

			}

		}
		// FINE SEGNALAZIONI

		// Riferimenti per il centro servizi e per la banca
		srvbnc = "";

		String srvbnc_1 = DR.getDato("CENTRO_SERVIZIO");
		if (! srvbnc_1.trim().equals("")) {
			srvbnc = new StringBuffer(srvbnc).append("\n").append(srvbnc_1).append("\n").toString();
		}

		String srvbnc_2 = DR.getDato("DATI_BANCA");
		if (! srvbnc_2.trim().equals("")) {
			srvbnc = new StringBuffer(srvbnc).append("\n").append(srvbnc_2).append("\n").toString();
		}

		// Effettua il recupero della data di ricezione da inserire nella
		// stampa
		String dataRicezione = DR.getDato("NOTE_DATA_RICEV");

		String notRic = "";
		// Inserisce l'informazione della ricezione
		if (nomefileRQ.substring(17, 18).equals("Q")) {
			notRic = "\nComunicazione di scarto prodotta il " + dataRicezione;
		} else {
			notRic = "\nComunicazione di avvenuto ricevimento prodotta il " + dataRicezione;
		}
		if (nomefileRQ.substring(17, 18).equals("R") && nomefileRQ.length() > 2000) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			notRic = notRic + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
		}

		addRiga(new StringBuffer("~S").append(srvbnc + notRic).append("\n~S").toString(), tipoRic);

		contRic.increaseRicevuteStampate();

		// Copio il contenuto del buffer contenente il frontespizio
		// all'interno dell'altro buffer
		if (dispFrontespizio == true) {
			testot1 = testo.toString();
		}

		// Preparo il ritorno della stringa
		if (dispTesto == true) {
			if (dispFrontespizio == true) {
				// "@#" separates the frontispiece from the body. SectionSeparator relies on this
				// marker when it processes the print file.
				testot1 = new StringBuffer(testot1).append("\n@#\n").toString();
			}
			testot1 = new StringBuffer(testot1).append(TestoRiga.toString()).toString();
		}

		try {
			// Controllo prima della memorizzazione su file
			if (tipo.intValue() != 1) {
				// Se tipo != 1 scrive il contenuto su file
				BufferedWriter bw = new BufferedWriter(new FileWriter(fileNamePrint));
				bw.write(testot1);
				bw.close();

				SectionSeparator sh = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				// tipo 3 produces PDF formatting, and any other value other than 1 produces plain
				// print formatting.
				if (tipo.intValue() == 3) {
					sh.setFormatoPDF(true);
				} else
					sh.setFormatoPDF(false);

				testot1 = sh.exec();

				// Cancella il file temporaneo
				File delFile = new File(fileNamePrint);
				delFile.delete();

				// Reinizializza il vettore del SubHeader
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);

			} // if

		}

		// Gestione delle sole eccezioni non gestite
		catch (Throwable e) {

		}

		return testot1;

	} // getTestoCompleto

}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.BaseTelem;
import java.util.Vector;

public class Ricevuta07 {
	protected StringBuffer TestoRiga;
	private DatiRicevuta07 DR = new DatiRicevuta07();
	private String tipoChiamata = "E";
	private String chiamata730_PDF = "";
	
	/**
	 * Builds the receipt text for the "CCN" and "CTR" types. Markers follow tipoChiamata: "I"
	 * gives HTML tags and <br>, any other value keeps the "~2"/"~1"/"~S" markers and newlines. DR
	 * must already be loaded with the records, because every table is read back from it.
	 */
	public String getTestoComunicazioneTassazione(String TestoRecRQ) {
		// Dati per il Testo
		String DatoNull = "";
		StringBuffer risp = new StringBuffer();
		String AB = "~2";    // grassetto apri
		String AE = "~1";    // grassetto chiudi
		String SEP = "~S";      // separatore
		String AC = "\n";       // a capo
		if (tipoChiamata.equals("I")) {
			AB = "<strong>";
			AE = "</strong>";
			SEP = DatoNull;
			AC = "<br>";
		}
		//
		String lineaSepara = "--------------------------------------------------------------------------------------\n";
		String spazioBig = "                            "; // 28
		//
		String COM_INTERR = new StringBuffer(String.valueOf(AB)).append("COMUNICAZIONE PROTOCOLLO N. ").append(AE).toString();
		String COM_SCART = new StringBuffer(String.valueOf(AB)).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(AE).toString();
		// Sezione "DATI DELLA SOCIETA'"
		String DATI_SOCIETA = new StringBuffer(String.valueOf(AB)).append("DATI DELLA SOCIETA'         ").append(AE).toString();
		String ENTE_CONSOLID = new StringBuffer(String.valueOf(AB)).append("O ENTE CONSOLIDANTE         ").append(AE).toString();
		String DATI_RAPPRESENT = new StringBuffer(String.valueOf(AB)).append("DATI DEL RAPPRESENTANTE     ").append(AE).toString();
		String DATI_FIRMATARIO = new StringBuffer(String.valueOf(AB)).append("FIRMATARIO DELLA            ").append(AE).toString();
		String DATI_COM = new StringBuffer(String.valueOf(AB)).append("COMUNICAZIONE               ").append(AE).toString();
		//
		String TIPO_COM = new StringBuffer(String.valueOf(AB)).append("TIPO DI COMUNICAZIONE       ").append(AE).toString();
		String IMPEGNO = new StringBuffer(String.valueOf(AB)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(AE).toString();
		String TELEMATICA = new StringBuffer(String.valueOf(AB)).append("TELEMATICA                  ").append(AE).toString();
		String REG_TRASPARENZA = new StringBuffer(String.valueOf(AB)).append("REGIME DI TRASPARENZA       ").append(AE).toString();
		// RIGA TESTATA
		if (tipoChiamata.equals("E")) {
			// The header is built only for the marker output ("E"). The Internet form gets its
			// header elsewhere.
			risp.append(new StringBuffer(String.valueOf(SEP)).append(getTestata(TestoRecRQ)).toString());
		}
		//
		risp.append(getSezione1(TestoRecRQ));
		risp.append(AC);
		risp.append(lineaSepara);
		
		Vector Tabella = new Vector();
		//
		Tabella = DR.getDatoVettore("EREDE");
		// The "EREDE" table must hold at least three entries (representative, signer,
		// communication); fewer throws ArrayIndexOutOfBoundsException.
		risp.append(new StringBuffer(String.valueOf(DATI_RAPPRESENT)).append((String)Tabella.elementAt(0)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(DATI_FIRMATARIO)).append((String)Tabella.elementAt(1)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(DATI_COM)).append((String)Tabella.elementAt(2)).append(AC).toString());
		risp.append(lineaSepara);
		//
		Tabella = new Vector();
		Tabella = DR.getDatoVettore("TIPO_COM");
		risp.append(new StringBuffer(String.valueOf(TIPO_COM)).append((String)Tabella.elementAt(0)).append(AC).toString());
		// Entry 0 goes on the labelled line; each further entry is indented by spazioBig (28
		// blanks) so it lines up under the value column after the 28-character label.
		for (int ii = 1; ii < Tabella.size(); ii++)
			risp.append(new StringBuffer(String.valueOf(spazioBig)).append((String)Tabella.elementAt(ii)).append(AC).toString());
		risp.append(lineaSepara);
		//
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
			Tabella = new Vector();
			Tabella = DR.getDatoVettore("TRASPARENZA");
			risp.append(new StringBuffer(String.valueOf(REG_TRASPARENZA)).append((String)Tabella.elementAt(0)).append(AC).toString());
			for (int ii = 1; ii < Tabella.size(); ii++)
				risp.append(new StringBuffer(String.valueOf(spazioBig)).append((String)Tabella.elementAt(ii)).append(AC).toString());
			risp.append(lineaSepara);
		}
		//
		Tabella = new Vector();
		Tabella = DR.getDatoVettore("PRESENTAZIONE");
		// SEP goes before the "IMPEGNO" label so the marker output can split the text here; for
		// "I" it is empty. The table needs at least two entries, because entry 1 goes under
		// "TELEMATICA".
		risp.append(new StringBuffer(String.valueOf(SEP)).append(IMPEGNO).append((String)Tabella.elementAt(0)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(TELEMATICA)).append((String)Tabella.elementAt(1)).append(AC).toString());
		// The continuation loop starts at 2 because entries 0 and 1 are already printed with their
		// labels.
		for (int ii = 2; ii < Tabella.size(); ii++)
			risp.append(new StringBuffer(String.valueOf(spazioBig)).append((String)Tabella.elementAt(ii)).append(AC).toString());
		risp.append(lineaSepara);
		// RIGA FINALE
		if ((tipoChiamata.equals("E")) && (TestoRecRQ.substring(17, 18).equals("R")))
			risp.append(new StringBuffer(String.valueOf(SEP)).append(getRigaFinale(TestoRecRQ)).toString());
		risp.append(new StringBuffer(String.valueOf(AC)).append(SEP).toString());
		return risp.toString();
	}

	/**
	 * Picks the layout from the type code in columns 27..29: "INP" receipts use their own builder
	 * and every other type uses the general one. The record must be at least 30 characters long,
	 * or substring throws.
	 */
	public String getTestoInternet(String Dichiarante, String TestoRecRQ) {
		String Ret = "";
		// Testo
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("INP"))
			Ret = getTestoInternet_INPDAP(Dichiarante, TestoRecRQ);
		else
			Ret = getTestoInternet_ALL(Dichiarante, TestoRecRQ);
		return Ret;
	}
	
	/**
	 * Builds the full receipt. The type-specific text comes first in risp, and the common sections
	 * are collected in TestoRiga and appended at the end. Because TestoRiga is reset here and also
	 * written by other methods, calls must not overlap on the same instance.
	 */
	public String getTestoInternet_ALL(String Dichiarante, String TestoRecRQ) {
		BaseTelem.currentSystem = 4;
		String Ret = "";
		String DatoNull = "";
		String CarNull_1 = "";
		String CarNull_2 = "";
		StringBuffer risp = new StringBuffer();
		TestoRiga = new StringBuffer();
		//
		int nOfCol = 2;
		//
		chiamata730_PDF = "";
		// A "P730..." call is turned into plain "P" before the markers are chosen, and
		// chiamata730_PDF remembers the original request. Since setTipoChiamata changes the field,
		// later calls on this instance see "P".
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}
		String AB = "~2";    // grassetto apri
		String AE = "~1";    // grassetto chiudi
		String SEP = "~S";      // separatore
		String AC = "\n";       // a capo
		if (tipoChiamata.equals("I")) {
			AB = "<strong>";
			AE = "</strong>";
			SEP = DatoNull;
			AC = "<br>";
		}
		// "P" output uses no markers at all, only newlines. This test comes after the "I" one, so
		// it decides the result for any value starting with "P".
		if (tipoChiamata.startsWith("P")) {
			AB = DatoNull;
			AE = DatoNull;
			SEP = DatoNull;
			AC = "\n";
		}
		// The records are loaded into DR before DR.getDato is read and before any type builder
		// runs; all the data below comes from these records.
		DR.setRecordP(Dichiarante);
		DR.setRecordR_Q(TestoRecRQ);
		boolean Testo = true;
		//
		// DATI TESTATA
		//
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato("RESP_CF");
		// The type tests below do not stop at the first match, so a code matching more than one
		// prefix keeps the last result. For example, any code starting with "U" goes to
		// getTestoUNI.
		setTestataGenerale(TestoRecRQ);
		// RICEVUTA D.I.R.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("77"))
			Ret = getTesto770(TestoRecRQ);
		// RICEVUTA I.V.A.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("IVA"))
			Ret = getTestoIva(TestoRecRQ);
		// RICEVUTA COMUNICAZIONE TRASMISSIONE ANNUALE DATI I.V.A.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("IVC"))
			Ret = getTestoComunicazioneIva(TestoRecRQ);
		// RICEVUTA Modello U.N.I.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("U"))
			Ret = getTestoUNI(TestoRecRQ);
		// RICEVUTA D.I.C.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
			Ret = getTestoComunicazioneConcordato(TestoRecRQ);
		// RICEVUTA D.I.C.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CCN"))
			Ret = getTestoComunicazioneTassazione(TestoRecRQ);
		// RICEVUTA D.I.C.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
			Ret = getTestoComunicazioneTassazione(TestoRecRQ);
		// RICEVUTA D.I.V.
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
			Ret = getTestoComunicazioneIVD(TestoRecRQ);
		// RICEVUTA CNM
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CNM"))
			Ret = getTestoCNM(TestoRecRQ);
		// RICEVUTA MOD. 730
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("73"))
			Ret = getTesto730(TestoRecRQ, RESP_CF);
		// RICEVUTE AIUTI DI STATO CALAMITA'
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("AS1"))
			Ret = getTestoAiutiStato(TestoRecRQ);
		
		// Dati per il Testo
		String RIGA_COL = "";
		String SEGNALAZIONI = "";
		String SEGNALAZIONI_COL = "";
		//
		if (Testo == true) {
			risp.append(Ret);
			risp.toString();
		}
		// TESTATA FINALE TABELLA SEPARATORE
		String LINEA = new StringBuffer(String.valueOf(AC))
				.append("--------------------------------------------------------------------------------------").append(AC).toString();
		// TESTATA CORPO
		String DATI_CONTABILI = new StringBuffer(String.valueOf(AB)).append("                             DATI CONTABILI PRINCIPALI")
				.append(AE).append(AC).append(" ").append(AC).toString();
		String DATI_PRINCIPALI = new StringBuffer(String.valueOf(AB)).append("                                 DATI PRINCIPALI")
				.append(AE).append(AC).append(" ").append(AC).toString();
		String SEGNALAZIONI_NOTE = new StringBuffer(String.valueOf(AB)).append("                                      SEGNALAZIONI")
				.append(AE).append(AC).append(" ").append(AC).toString();
		// TESTATA
		String IRREGOLARITA = new StringBuffer(String.valueOf(AB)).append("                                       IRREGOLARITA'")
				.append(AE).append(AC).append(" ").append(AC).toString();
		String NOTE_TECNICHE = new StringBuffer(String.valueOf(AB)).append("                                       NOTE TECNICHE")
				.append(AE).append(AC).append(AC).toString();
		String RICEVUTA_PRESENTAZIONE = new StringBuffer(String.valueOf(AC)).append(AB).append("RICEVUTA DI PRESENTAZIONE   ").append(AE)
				.toString();
		//
		// DATI CONTABILI
		Boolean dati_contabili = true;
		// substring(27, 32) needs a record of at least 32 characters, which is a longer minimum
		// than the three-character tests above.
		if ((TestoRecRQ.substring(27, 32).startsWith("AS1")) || (TestoRecRQ.substring(27, 32).startsWith("CAP"))
				|| (TestoRecRQ.substring(27, 32).startsWith("CCN")) || (TestoRecRQ.substring(27, 32).startsWith("CTR"))
				|| (TestoRecRQ.substring(27, 32).startsWith("IVD")))
			dati_contabili = false;
		if (dati_contabili == true) {
			if (TestoRecRQ.substring(27, 30).startsWith("77"))
				addRiga(DATI_PRINCIPALI, nOfCol);
			else
				addRiga(DATI_CONTABILI, nOfCol);
			String ATTIVITA = CarNull_1;
			String COL;
			// Only the first two characters are compared for "EL", so every code beginning with
			// those letters skips the tax-period line.
			if ((!TestoRecRQ.substring(27, 30).startsWith("EL")) && (!TestoRecRQ.substring(27, 30).startsWith("DEF")) && (!TestoRecRQ.substring(27, 30).startsWith("DEP"))) {
				ATTIVITA = DR.getDato("PERIMP");
				if (!ATTIVITA.equals(CarNull_2)) {
					if (TestoRecRQ.substring(27, 30).equals("IVC")) {
						COL = new StringBuffer("Anno di imposta   : ").append(ATTIVITA).toString();
						addRiga(COL, nOfCol);
					} else {
						addRiga(ATTIVITA, nOfCol);
					}
					COL = new StringBuffer(String.valueOf(AC)).append(" ").append(AC).toString();
					addRiga(COL, nOfCol);
				}
			}
			if (TestoRecRQ.substring(27, 30).equals("IVC")) {
				String COD_ATT = DR.getDato("COD_ATT");
				ATTIVITA = "---";
				if (!COD_ATT.trim().equals(""))
					ATTIVITA = COD_ATT.trim();
				COL = new StringBuffer(String.valueOf(AC)).append("Codice attivita\'  : ").append(ATTIVITA).toString();
				addRiga(COL, nOfCol);
			}
			if ((!TestoRecRQ.substring(27, 30).equals("DEF")) && (!TestoRecRQ.substring(27, 30).equals("DEP"))) {
				String STUDI_SETTORE = CarNull_1;
				STUDI_SETTORE = DR.getDato("STUDISETTORE");
				if (!STUDI_SETTORE.equals(CarNull_2)) {
					COL = new StringBuffer(String.valueOf(AC)).append("Studi di settore  : ").append(STUDI_SETTORE).toString();
					addRiga(COL, nOfCol);
				}
				String PARAMETRI = CarNull_1;
				PARAMETRI = DR.getDato("PARAMETRI");
				if (!PARAMETRI.equals(CarNull_2)) {
					COL = new StringBuffer(String.valueOf(AC)).append("Parametri         : ").append(PARAMETRI).toString();
					addRiga(COL, nOfCol);
				}
				String INDICATORI = CarNull_1;
				INDICATORI = DR.getDato("INDICATORI");
				// Whether the indicators line is printed depends on PARAMETRI, not INDICATORI, so
				// an empty INDICATORI still prints a labelled line when parameters are present.
				if (!PARAMETRI.equals(CarNull_2)) {
					COL = new StringBuffer("\nIndicatori        : ").append(INDICATORI).toString();
					addRiga(COL, nOfCol);
				}
				addRiga(AC, nOfCol);
			}
		}
		//
		// QUADRI COMPILATI
		//
		String RISULTATO = "";
		String COL_SEGNALAZIONI = "";
		String RISULTATO_CONIUGE = "";
		Vector TRIS_RISULTATO = new Vector();
		if ((!TestoRecRQ.substring(27, 32).startsWith("AS1")) && (!TestoRecRQ.substring(27, 32).startsWith("INP")) && (!TestoRecRQ.substring(27, 32).startsWith("CAP")) && (!TestoRecRQ.substring(27, 32).startsWith("CCN")) && (!TestoRecRQ.substring(27, 32).startsWith("CTR")) && (!TestoRecRQ.substring(27, 32).startsWith("IVD"))) {
			boolean Tasto = true;
			if (TestoRecRQ.substring(27, 30).startsWith("IVC"))
				Tasto = false;
			// Order matters: "U" turns the filled-sections list off for all U codes, then "UNR"
			// turns it back on.
			if (TestoRecRQ.substring(27, 30).startsWith("U"))
				Tasto = false;
			if (TestoRecRQ.substring(27, 30).startsWith("UNR"))
				Tasto = true;
			if (Tasto == true) {
				RISULTATO = DR.getDato("QUADRI_C");
				// For "IVA" a "1" in column 597 appends "VO " to the sections list, so the record
				// must be at least 598 characters long.
				if ((TestoRecRQ.substring(27, 30).equals("IVA")) && (TestoRecRQ.substring(597, 598).equals("1")))
					RISULTATO = new StringBuffer(String.valueOf(RISULTATO)).append("VO ").toString();
				String RISULTATO_CONTRIBUENTE = RISULTATO;
				// For a "730" with "1" in column 247 (joint return), the list holds the taxpayer's
				// part and the spouse's part separated by "$"; the text after the last "$" is the
				// spouse's. For example, "A B$C" gives "A B" and "C".
				if (((TestoRecRQ.substring(27, 30).equals("730")) && (TestoRecRQ.substring(247, 248).equals("1"))) && (!RISULTATO.equals(""))) {
					// Separo in $
					if (RISULTATO.lastIndexOf("$") != -1) {
						RISULTATO_CONTRIBUENTE = RISULTATO.substring(0, RISULTATO.lastIndexOf("$"));
						RISULTATO_CONIUGE = RISULTATO.substring(RISULTATO.lastIndexOf("$") + 1);
					} else {
						RISULTATO_CONIUGE = "";
					}
				}
				//
				TRIS_RISULTATO.removeAllElements();
				if (!RISULTATO.equals(CarNull_2))
					if (RISULTATO.trim().length() > 64) {
						TRIS_RISULTATO = contaCaratteri(RISULTATO.trim(), 64);
					} else {
						TRIS_RISULTATO.addElement(RISULTATO_CONTRIBUENTE);
					}
				else if (!TestoRecRQ.substring(27, 30).equals("77S"))
					TRIS_RISULTATO.addElement("non esistono quadri compilati");
				if ((TestoRecRQ.substring(27, 30).equals("730")) && (TestoRecRQ.substring(247, 248).equals("1"))) {
					String rigaC = new StringBuffer("Quadri compilati dal contribuente : ").append(TRIS_RISULTATO.elementAt(0).toString()).append(AC).toString();
					addRiga(rigaC, nOfCol);
					if (RISULTATO_CONIUGE.equals(""))
						rigaC = new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(AC).toString();
					else
						rigaC = new StringBuffer("Quadri compilati dal coniuge      : ").append(RISULTATO_CONIUGE).append(AC).toString();
					addRiga(rigaC, nOfCol);
				} else {
					for (int ii = 0; ii < TRIS_RISULTATO.size(); ii++) {
						if (ii == 0) {
							COL_SEGNALAZIONI = new StringBuffer("Quadri compilati  : ").append(TRIS_RISULTATO.elementAt(ii).toString()).append(AC).toString();
						} else {
							COL_SEGNALAZIONI = new StringBuffer("                    ").append(TRIS_RISULTATO.elementAt(ii).toString()).append(AC).toString();
						}
						addRiga(COL_SEGNALAZIONI, nOfCol);
					}
				}
			}
		}
		
		
		if (TestoRecRQ.substring(27, 30).equals("IVA")) {
			RISULTATO = DR.getDato("QUADRI_D");
			TRIS_RISULTATO.removeAllElements();
			if (!RISULTATO.equals(CarNull_2)) {
				if (RISULTATO.trim().length() > 64) {
					TRIS_RISULTATO = contaCaratteri(RISULTATO.trim(), 64);
				} else {
					TRIS_RISULTATO.addElement(RISULTATO);
				}
			}else {
				TRIS_RISULTATO.addElement("non esistono quadri dichiarati");
			}
			for (int ii = 0; ii < TRIS_RISULTATO.size(); ii++) {
				if (ii == 0) {
					COL_SEGNALAZIONI = new StringBuffer("Quadri dichiarati : ").append(TRIS_RISULTATO.elementAt(ii).toString()).append(AC).toString();
				} else {
					COL_SEGNALAZIONI = new StringBuffer("                    ").append(TRIS_RISULTATO.elementAt(ii).toString()).append(AC).toString();
				}
				addRiga(COL_SEGNALAZIONI, nOfCol);
			}
		}
		//
		// TABELLA CODICE DI MATRICE
		//
		if ((!TestoRecRQ.substring(27, 32).startsWith("AS1")) && (!TestoRecRQ.substring(27, 32).startsWith("CAP")) && (!TestoRecRQ.substring(27, 32).startsWith("CCN")) && (!TestoRecRQ.substring(27, 32).startsWith("CTR")) && (!TestoRecRQ.substring(27, 32).startsWith("IVD"))) {
			Vector TABELLA = new Vector();
			if ((TestoRecRQ.substring(27, 30).startsWith("DEF")) || (TestoRecRQ.substring(27, 30).startsWith("DEP"))) {
				TABELLA = DR.getDatoVettore("DATI_CONT_CONDONO");
				if (TABELLA.size() != 0)
					for (int ii = 0; ii < TABELLA.size(); ii++) {
						if (ii == 0) {
							RIGA_COL = (String)TABELLA.elementAt(ii);
						} else {
							RIGA_COL = new StringBuffer(String.valueOf(AC)).append((String)TABELLA.elementAt(ii)).toString();
						}
						addRiga(RIGA_COL, nOfCol);
					}
			}
			if ((!TestoRecRQ.substring(27, 30).startsWith("77")) && (!TestoRecRQ.substring(27, 30).startsWith("DEF")) && (!TestoRecRQ.substring(27, 30).startsWith("DEP"))) {
				TABELLA = DR.getDatoVettore("DATI_CONT");
				// An empty "DATI_CONT" table makes the whole method return "", which drops the
				// type text already built as well.
				if (TABELLA.size() == 0)
					return "";
				for (int ii = 0; ii < TABELLA.size(); ii++) {
					if (ii == 0) {
						RIGA_COL = (String)TABELLA.elementAt(ii);
					} else {
						RIGA_COL = new StringBuffer(String.valueOf(AC)).append((String)TABELLA.elementAt(ii)).toString();
					}
					addRiga(RIGA_COL, nOfCol);
				}
			}
			addRiga(LINEA, nOfCol);
		}
		//
		// TABELLA
		Vector TABELLA = DR.getDatoVettore("IRREG");
		if (TABELLA.size() > 0) {
			addRiga(new StringBuffer(String.valueOf(SEP)).append(IRREGOLARITA).toString(), nOfCol);
			for (int ii = 0; ii < TABELLA.size(); ii++) {
				addRiga(new StringBuffer(String.valueOf((String)TABELLA.elementAt(ii))).append(AC).toString(), nOfCol);
			}
			// The separator lines after sections are added through the one-argument addRiga,
			// unlike the section bodies, which pass nOfCol.
			addRiga(LINEA);
		}
		//
		// SEGNALAZIONI PER IL CONTRIBUENTE
		TABELLA = new Vector();
		TABELLA = DR.getDatoVettore("SEGNAL");
		SEGNALAZIONI = "";
		SEGNALAZIONI_COL = "";
		if (TABELLA.size() != 0)
			for (int ii = 0; ii < TABELLA.size(); ii++) {
				if (ii == 0) {
					SEGNALAZIONI = new StringBuffer(String.valueOf(SEGNALAZIONI)).append((String)TABELLA.elementAt(ii)).toString();
				} else {
					SEGNALAZIONI = new StringBuffer(String.valueOf(SEGNALAZIONI)).append(AC).append((String)TABELLA.elementAt(ii))
							.toString();
				}
			}
		if (!SEGNALAZIONI.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(SEP)).append(SEGNALAZIONI_NOTE).toString(), nOfCol);
			// TABELLA SEGNALAZIONI
			if (!SEGNALAZIONI.trim().equals(CarNull_2))
				SEGNALAZIONI_COL += AC;
			if (!SEGNALAZIONI.trim().equals(CarNull_2))
				SEGNALAZIONI_COL += SEP;
			addRiga(new StringBuffer(String.valueOf(SEGNALAZIONI_COL)).append(SEGNALAZIONI).toString(), nOfCol);
			addRiga(LINEA);
		}
		//
		// CENTRO DI SERVIZIO
		String CENTRO_SERVIZIO = DR.getDato("CENTRO_SERVIZIO");
		if(!CENTRO_SERVIZIO.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(AC)).append(CENTRO_SERVIZIO).append(AC).toString(), nOfCol);
		}
		//
		// BANCA
		String DATI_BANCA = DR.getDato("DATI_BANCA");
		if (!DATI_BANCA.trim().equals("")) {
			if (!DATI_BANCA.trim().equals(CarNull_2)) {
				addRiga(new StringBuffer(String.valueOf(AC)).append(DATI_BANCA).append(AC).toString(), nOfCol);
			}
		}
		//
		// CODICE DI RISCONTRO DELLA DICHIARAZIONE/RICEVUTA
		//
		String COD_RISCONTRO_RIUNIC = new StringBuffer(String.valueOf(AB)).append("CODICE DI RISCONTRO DELLA   ").append(AE).toString();
		String ESTREMI_DICHIARAZIONE = new StringBuffer(String.valueOf(AB)).append("DICHIARAZIONE               ").append(AE).toString();
		String ESTREMI_RIUNIC = new StringBuffer(String.valueOf(AB)).append("RICEVUTA                    ").append(AE).toString();
		if (tipoChiamata.equals("I")) {
			//
			// CODICE DI RISCONTRO DELLA DICHIARAZIONE
			TABELLA = new Vector();
			TABELLA = DR.getDatoVettore("RISCONTRO_DICH");
			//
			if (!((String)TABELLA.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(String.valueOf(COD_RISCONTRO_RIUNIC)).append((String)TABELLA.elementAt(0)).append(AC).toString(), nOfCol);
				addRiga(new StringBuffer(String.valueOf(ESTREMI_DICHIARAZIONE)).append((String)TABELLA.elementAt(1)).append(AC).toString(), nOfCol);
				addRiga(LINEA);
			}
			//
			// CODICE DI RISCONTRO DELLA RICEVUTA
			TABELLA = new Vector();
			TABELLA = DR.getDatoVettore("RISCONTRO_RIC");
			//
			if (!((String)TABELLA.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(String.valueOf(COD_RISCONTRO_RIUNIC)).append((String)TABELLA.elementAt(0)).append(AC).toString(), nOfCol);
				addRiga(new StringBuffer(String.valueOf(ESTREMI_RIUNIC)).append((String)TABELLA.elementAt(1)).append(AC).toString(), nOfCol);
				addRiga(LINEA);
			}
		}
		
		// TESTO FINALE
		String DATA_RICEV = DR.getDato("NOTE_DATA_RICEV");
		//
		if (TestoRecRQ.substring(17, 18).equals("Q"))
			addRiga(new StringBuffer(String.valueOf(AC)).append("Comunicazione di scarto prodotta il ").append(DATA_RICEV).toString());
		else
			addRiga(new StringBuffer(String.valueOf(AC)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(DATA_RICEV)
					.toString());
		
		
		if (TestoRecRQ.substring(17, 18).equals("R")) {
			if (TestoRecRQ.length() > 2000) {
				String HASH_RICEVUTA = DR.getDato("HASH_RICEVUTA");
				// This StringBuffer is built and then thrown away, so the receipt hash never
				// reaches the output.
				if (!HASH_RICEVUTA.equals(""))
					new StringBuffer(String.valueOf(CarNull_1)).append(AC).append(AC).append("Codice di riscontro della ricevuta: ")
							.append(HASH_RICEVUTA).toString();
			}
		}
		// The final text is the type-specific part followed by the common sections gathered in
		// TestoRiga.
		String head = risp.toString();
		head = new StringBuffer(String.valueOf(head)).append(TestoRiga.toString()).toString();
		return head;
	}
}

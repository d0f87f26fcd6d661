/*
 * Parses a fixed-width record string into numbered fields and renders them as the text of a
 * registration receipt. The constructor cuts the input into fields using a table of field widths
 * and stores them in a Hashtable keyed by field position. costruisciStringaFinale then reads
 * fields by position and reformats dates, percentages, amounts and flags through the op* helpers
 * before assembling the receipt. That same call also stores three partial sections, which
 * getStringa1, getStringa2 and getStringa3 return, so those getters give empty strings until it
 * has run. The tipologia value chooses between newline and HTML line breaks.
 */
package talvalix.V9TJR000.ricevute;

import java.util.Hashtable;

/**
 * Holds one parsed record; the field table is filled once in the constructor, and the three
 * section strings are filled only by costruisciStringaFinale.
 */
public class CostruisciIRISOld {
	/**
	 * Fixed-width source record; every stored field is a substring of it, so it must be long
	 * enough to cover each field the loop stores, otherwise substring throws.
	 */
	private String input = null;
	/**
	 * Only compared with "I" to pick the line separator; any other non-null value gives newline
	 * output.
	 */
	private String tipologia = null;
	/**
	 * Maps Integer field positions (starting at 1, in the order of the width table) to the raw,
	 * untrimmed field substrings.
	 */
	private Hashtable hash = new Hashtable();
	/**
	 * Heading, protocol and trasmission sentence section; stays "" until costruisciStringaFinale
	 * runs.
	 */
	private String finale1 = "";
	/**
	 * Parties section (locatori and conduttori); stays "" until costruisciStringaFinale runs.
	 */
	private String finale2 = "";
	/**
	 * Property, contract, tax and commitment section; stays "" until costruisciStringaFinale runs.
	 */
	private String finale3 = "";

	// costruttore
	public CostruisciIRISOld(String input, String tipologia) {
		// Both fields are assigned before costruisciHash runs, because the parse reads input
		// straight away.
		this.input = input;
		this.tipologia = tipologia;
		// Parsing is eager, so a too-short input makes the constructor itself throw rather than a
		// later call.
		costruisciHash();
	}

	// carica la stringa input nella hashtable
	private void costruisciHash() {
		// x sapere i dati da immettere nella hash
		Integer chiave = null;
		// Start offset of the current field; it always equals the sum of the widths already
		// stored.
		int inizio = 0;
		// End offset (exclusive) of the current field, which ends up equal to totale.
		int fine = 0;
		// Running sum of widths including the current field, checked against the output length
		// limit.
		int totale = 0;
		// lunghezze dei campi della stringa (il primo elemento viene saltato)
		String[] lunghezze = { "#1768619312", "1", "16", "8", "4", "16", "23", "15", "17",
				"16", "60", "40", "3", "3", "16", "24", "20", "8", "1", "40", "2", "1", "1", "16", "24", "20", "8",
				"1", "40", "2", "1", "1", "16", "24", "20", "8", "1", "40", "2", "1", "1", "16", "24", "20", "8", "1",
				"40", "2", "16", "24", "20", "8", "1", "40", "2", "16", "24", "20", "8", "1", "40", "2", "6", "6", "6",
				"5", "1", "3", "4", "5", "4", "4", "3", "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1",
				"3", "4", "5", "4", "4", "3", "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1", "3",
				"4", "5", "4", "4", "3", "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1", "3", "4", "5",
				"4", "4", "3", "10", "40", "2", "4", "35", "10", "1", "10", "1", "1", "8", "8", "8", "8", "1", "16",
				"1", "8", "1", "16", "16", "16", "40", "40", "20", "20", "20", "20", "20", "1", "1", "1", "1", "2",
				"2", "1", "1", "1", "1", "1", "1", "1", "1", "10", "10", "16", "2", "20", "1", "5", "5", "1", "12",
				"9", "1" };
		// Starts at 1 so that element 0 of the table is never used as a width and field keys begin
		// at 1.
		for (int i = 1; i < lunghezze.length; i++) {
			// The width is added before the limit check, so the check sees where the current field
			// would end.
			totale += Integer.parseInt(lunghezze[i]);
			// A field is stored only if its end stays below 1840; the first field that would reach
			// 1840 and every field after it are dropped, so their keys are absent from the table.
			if (totale >= 1840) // fisso la lunghezza della stringa in uscita
				break;
			// Example: widths 1, 16, 8 give key 1 = input[0,1), key 2 = input[1,17), key 3 =
			// input[17,25).
			fine = inizio + Integer.parseInt(lunghezze[i]);
			// Keys are Integer objects; later lookups with new Integer(n) find them because
			// Integer equality and hashing go by value.
			chiave = new Integer(i);
			// Fields are stored untrimmed, so blank fields keep their spaces, which the helpers
			// compare against fixed blank strings.
			hash.put(chiave, input.substring(inizio, fine));
			// Advancing inizio keeps the fields contiguous with no gaps or overlap.
			inizio = fine;
		}
	}

	// crea la stringa finale da stampare
	public String costruisciStringaFinale() {
		// Assigned only at the end, after all sections are built.
		String finale = null;
		// Separator inserted between lines of every section; the HTML variant lets the same text
		// be shown in a page.
		String acapo = "\n";
		// equals is called on tipologia, so it must not be null.
		if (tipologia.equals("I"))
			acapo = "<br>";

		// Each owner-share triple is formatted together because opPerc blanks all three only when
		// all three are zero; this one covers the main property.
		String[] possesso = opPerc(((String) hash.get(new Integer(62))),
				((String) hash.get(new Integer(63))),
				((String) hash.get(new Integer(64))));

		// Shares for the first pertinenza, read from the next block of three 6-character fields.
		String[] possesso1 = opPerc(((String) hash.get(new Integer(80))),
				((String) hash.get(new Integer(81))),
				((String) hash.get(new Integer(82))));

		// Shares for the second pertinenza.
		String[] possesso2 = opPerc(((String) hash.get(new Integer(98))),
				((String) hash.get(new Integer(99))),
				((String) hash.get(new Integer(100))));

		// Shares for the third pertinenza.
		String[] possesso3 = opPerc(((String) hash.get(new Integer(116))),
				((String) hash.get(new Integer(117))),
				((String) hash.get(new Integer(118))));

		// intestazione della ricevuta
		String parzialeComuni0 = new StringBuffer(
				"RICEVUTA DI REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON RICHIESTA DI")
				.append(acapo)
				.append(
						"ADDEBITO PER PAGAMENTO IMPOSTE DI REGISTRO E DI BOLLO - IRIS")
				.append(acapo).append("").append(acapo).append("").append(
						"In data ").append(
						opData((String) hash.get(new Integer(140)))).append(
						" il sistema informativo dell'Agenzia delle Entrate")
				.append(acapo).append("").append("ha acquisito con protocollo ")
				.append(hash.get(new Integer(6)).toString().substring(0, 17))
				.append("-").append(
						hash.get(new Integer(6)).toString().substring(17, 23))
				.append(" la denuncia per").append(acapo).append("")
				.append("la registrazione telematica del contratto di locazione con richiesta")
				.append(acapo).append("")
				.append("di addebito sul conto corrente intestato a ").append(
						(String) hash.get(new Integer(146))).append(",")
				.append(acapo).append("").append(
						"per il pagamento delle imposte di registro e di bollo,")
				.append(acapo).append("").append("presentata da ").append(
						hash.get(new Integer(2))).toString();

		// Completes the "presentata da" sentence that ends parzialeComuni0; the two are joined in
		// that order in both finale and finale1.
		String TRASMESSA = "";
		// Field 10 is 60 characters wide, so an all-blank field equals exactly 60 spaces and the
		// sentence simply ends with a period; otherwise the trimmed sender text is added.
		if (hash.get(new Integer(10))
				.equals(
						"                                                            "))
			TRASMESSA = ".";
		else
			TRASMESSA = new StringBuffer(" e trasmessa da ").append(
					((String) hash.get(new Integer(10))).trim()).append(".")
					.toString();

		String parzialeInt0 = "";

		// Confirmation message followed by a run of blank lines that separates the heading from
		// the parties section.
		String parzialeC = new StringBuffer("").append(acapo).append("")
				.append(acapo).append(
						"Il contratto e' stato correttamente registrato.")
				.append(acapo).append("").append(acapo).append("").append(
						acapo).append("").append(acapo).append("").append(
						acapo).append("").toString();

		// Parties section; codice fiscale fields are 16 wide, so the signer flag is printed only
		// for a non-blank code (see opCFSiNo). The 23-character protocol field is split 17 + 6
		// with a dash, here as in the heading.
		String parzialeComuni = new StringBuffer(
				"      DENUNCIA PER LA REGISTRAZIONE TELEMATICA DEI CONTRATTI DI LOCAZIONE")
				.append(acapo)
				.append("")
				.append(
						"           DI BENI IMMOBILI AD USO ABITATIVO E RELATIVE PERTINENZE E ")
				.append(acapo).append("").append(
						"              LIQUIDAZIONE DELLE IMPOSTE DI REGISTRO E DI BOLLO")
				.append(acapo).append("").append(acapo).append("").append(
						"Data di registrazione del contratto ").append(
						opData((String) hash.get(new Integer(140)))).append("")
				.append(acapo).append("").append("Estremi atto  ").append(
						hash.get(new Integer(7))).append("          ").append(
						acapo).append("").append("Prot. telematico ").append(
						hash.get(new Integer(6)).toString().substring(0, 17))
				.append("-").append(
						hash.get(new Integer(6)).toString().substring(17, 23))
				.append("").append(acapo).append("").append(
						"ID. telematico del contratto ").append(
						hash.get(new Integer(8))).append("").append(acapo)
				.append("").append(acapo).append("").append(
						"Direzione Prov.le di ").append(
						hash.get(new Integer(149))).append("").append(acapo)
				.append("").append("Ufficio territoriale di ").append(
						hash.get(new Integer(150))).append("")
				.append(acapo)
				.append(
						"--------------------------------------------------------------------------------")
				.append(acapo).append("").append("LOCATORE L1").append(acapo)
				.append("").append("Codice fiscale ").append(
						hash.get(new Integer(14))).append(
						"    Firmatario della denuncia ").append(
						opCFSiNo((String) hash.get(new Integer(14)), (String) hash
								.get(new Integer(22)))).append("").append(acapo)
				.append("").append("Cognome e Nome ").append(
						hash.get(new Integer(15))).append(" ").append(
						hash.get(new Integer(16))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(17)))).append(
						"    Sesso ").append(hash.get(new Integer(18))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(19))).append(" Prov. ").append(
						hash.get(new Integer(20))).append("").append(acapo)
				.append("").append(acapo).append("").append("LOCATORE L2")
				.append(acapo).append("").append("Codice fiscale ").append(
						hash.get(new Integer(23))).append("").append(acapo)
				.append("").append("Cognome e Nome ").append(
						hash.get(new Integer(24))).append(" ").append(
						hash.get(new Integer(25))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(26)))).append(
						"    Sesso ").append(hash.get(new Integer(27))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(28))).append(" Prov. ").append(
						hash.get(new Integer(29))).append("").append(acapo)
				.append("").append(acapo).append("").append("LOCATORE L3")
				.append(acapo).append("").append("Codice fiscale ").append(
						hash.get(new Integer(32))).append("").append(acapo)
				.append("").append("Cognome e Nome ").append(
						hash.get(new Integer(33))).append(" ").append(
						hash.get(new Integer(34))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(35)))).append(
						"    Sesso ").append(hash.get(new Integer(36))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(37))).append(" Prov. ").append(
						hash.get(new Integer(38))).append("").append(acapo)
				.append("").append(acapo).append("")
				.append(
						"--------------------------------------------------------------------------------")
				.append(acapo).append("").append("CONDUTTORE C1")
				.append(acapo).append("").append("Codice fiscale ").append(
						hash.get(new Integer(41))).append(
						"    Firmatario della denuncia ").append(
						opCFSiNo((String) hash.get(new Integer(41)), (String) hash
								.get(new Integer(40)))).append("").append(acapo)
				.append("").append("Cognome e Nome ").append(
						hash.get(new Integer(42))).append(" ").append(
						hash.get(new Integer(43))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(44)))).append(
						"    Sesso ").append(hash.get(new Integer(45))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(46))).append(" Prov. ").append(
						hash.get(new Integer(47))).append("").append(acapo)
				.append("").append(acapo).append("").append("CONDUTTORE C2")
				.append(acapo).append("").append("Codice fiscale ").append(
						hash.get(new Integer(48))).append("      ").append(
						acapo).append("").append("Cognome e Nome ").append(
						hash.get(new Integer(49))).append(" ").append(
						hash.get(new Integer(50))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(51)))).append(
						"    Sesso ").append(hash.get(new Integer(52))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(53))).append(" Prov. ").append(
						hash.get(new Integer(54))).append("").append(acapo)
				.append("").append(acapo).append("").append("CONDUTTORE C3")
				.append(acapo).append("").append("Codice fiscale ").append(
						hash.get(new Integer(55))).append("      ").append(
						acapo).append("").append("Cognome e Nome ").append(
						hash.get(new Integer(56))).append(" ").append(
						hash.get(new Integer(57))).append("").append(acapo)
				.append("").append("Data di Nascita  ").append(
						opData((String) hash.get(new Integer(58)))).append(
						"    Sesso ").append(hash.get(new Integer(59))).append(
						"").append(acapo).append("").append(
						"Comune di Nascita ").append(
						hash.get(new Integer(60))).append(" Prov. ").append(
						hash.get(new Integer(61))).append("").append(acapo)
				.append(
						"--------------------------------------------------------------------------------")
				.append("").append(acapo).toString();

		// dati degli immobili, del contratto e della liquidazione
		String parzialeInt = new StringBuffer("DATI DEGLI IMMOBILI").append(
				acapo).append("").append(acapo).append(
				"IMMOBILE").append(acapo).append("").append("POSSESSO L1 ")
				.append(possesso[0]).append("%    POSSESSO L2 ").append(
						possesso[1]).append("%    POSSESSO L3 ").append(
						possesso[2]).append("%").append(acapo).append("")
				.append("Comune ").append(hash.get(new Integer(74))).append(
						" Prov. ").append(hash.get(new Integer(75))).append(
						"   Codice Comune ").append(hash.get(new Integer(65)))
				.append(" ").append(acapo).append("").append("I/P ").append(
						hash.get(new Integer(66))).append(
						" Sez urbana/Comune catastale ").append(
						hash.get(new Integer(67))).append(" Foglio ").append(
						hash.get(new Integer(68)))
				.append(" Particella ").append(hash.get(new Integer(69)))
				.append("/").append(hash.get(new Integer(70))).append(" ")
				.append(acapo).append("").append("Subalterno ").append(
						hash.get(new Integer(71))).append(
						" Categoria catastale ")
				.append(hash.get(new Integer(72))).append(
						" Rendita catastale ").append(
						opRenditaCan((String) hash.get(new Integer(73))))
				.append("").append(acapo).append("").append("Tipologia ")
				.append(hash.get(new Integer(152))).append(" Indirizzo  ")
				.append(hash.get(new Integer(77))).append("").append(acapo)
				.append("").append("Numero ").append(
						hash.get(new Integer(78))).append("").append(acapo)
				.append("").append(acapo).append("").append("PERTINENZA 1")
				.append(acapo).append("").append("POSSESSO L1 ").append(
						possesso1[0]).append("%    POSSESSO L2 ").append(
						possesso1[1]).append("%    POSSESSO L3 ").append(
						possesso1[2]).append("%").append(acapo).append("")
				.append("Comune ").append(hash.get(new Integer(92))).append(
						" Prov. ").append(hash.get(new Integer(93)))
				.append("   Codice Comune ").append(hash.get(new Integer(83)))
				.append(" ").append(acapo).append("").append("I/P ").append(
						hash.get(new Integer(84))).append(
						" Sez urbana/Comune catastale ").append(
						hash.get(new Integer(85))).append(" Foglio ").append(
						hash.get(new Integer(86)))
				.append(" Particella ").append(hash.get(new Integer(87)))
				.append("/").append(hash.get(new Integer(88))).append(" ")
				.append(acapo).append("").append("Subalterno ").append(
						hash.get(new Integer(89))).append(
						" Categoria catastale ")
				.append(hash.get(new Integer(90))).append(
						" Rendita catastale ").append(
						opRenditaCan((String) hash.get(new Integer(91))))
				.append("").append(acapo).append("").append("Tipologia ")
				.append(hash.get(new Integer(153))).append(" Indirizzo  ")
				.append(hash.get(new Integer(95))).append("").append(acapo)
				.append("").append("Numero ").append(
						hash.get(new Integer(96))).append("").append(acapo)
				.append("").append(acapo).append("").append("PERTINENZA 2")
				.append(acapo).append("").append("POSSESSO L1 ").append(
						possesso2[0]).append("%    POSSESSO L2 ").append(
						possesso2[1]).append("%    POSSESSO L3 ").append(
						possesso2[2]).append("%").append(acapo).append("")
				.append("Comune ").append(hash.get(new Integer(110))).append(
						" Prov. ").append(hash.get(new Integer(111)))
				.append("   Codice Comune ").append(hash.get(new Integer(101)))
				.append(" ").append(acapo).append("").append("I/P ").append(
						hash.get(new Integer(102))).append(
						" Sez urbana/Comune catastale ").append(
						hash.get(new Integer(103))).append(" Foglio ").append(
						hash.get(new Integer(104)))
				.append(" Particella ").append(hash.get(new Integer(105)))
				.append("/").append(hash.get(new Integer(106))).append(" ")
				.append(acapo).append("").append("Subalterno ").append(
						hash.get(new Integer(107))).append(
						" Categoria catastale ")
				.append(hash.get(new Integer(108))).append(
						" Rendita catastale ").append(
						opRenditaCan((String) hash.get(new Integer(109))))
				.append("").append(acapo).append("").append("Tipologia ")
				.append(hash.get(new Integer(154))).append(" Indirizzo  ")
				.append(hash.get(new Integer(113))).append("").append(acapo)
				.append("").append("Numero ").append(
						hash.get(new Integer(114))).append("").append(acapo)
				.append("").append(acapo).append("").append("PERTINENZA 3")
				.append(acapo).append("").append("POSSESSO L1 ").append(
						possesso3[0]).append("%    POSSESSO L2 ").append(
						possesso3[1]).append("%    POSSESSO L3 ").append(
						possesso3[2]).append("%").append(acapo).append("")
				.append("Comune ").append(hash.get(new Integer(128))).append(
						" Prov. ").append(hash.get(new Integer(129)))
				.append("   Codice Comune ").append(hash.get(new Integer(119)))
				.append(" ").append(acapo).append("").append("I/P ").append(
						hash.get(new Integer(120))).append(
						" Sez urbana/Comune catastale ").append(
						hash.get(new Integer(121))).append(" Foglio ").append(
						hash.get(new Integer(122)))
				.append(" Particella ").append(hash.get(new Integer(123)))
				.append("/").append(hash.get(new Integer(124))).append(" ")
				.append(acapo).append("").append("Subalterno ").append(
						hash.get(new Integer(125))).append(
						" Categoria catastale ")
				.append(hash.get(new Integer(126))).append(
						" Rendita catastale ").append(
						opRenditaCan((String) hash.get(new Integer(127))))
				.append("").append(acapo).append("").append("Tipologia ")
				.append(hash.get(new Integer(155))).append(" Indirizzo  ")
				.append(hash.get(new Integer(131))).append("").append(acapo)
				.append("").append("Numero ").append(
						hash.get(new Integer(132))).append("").append(acapo)
				.append("").append(acapo).append("")
				.append(
						"--------------------------------------------------------------------------------")
				.append(acapo).append("").append("CONTRATTO").append(acapo)
				.append("").append("Tipologia contratto ").append(
						opTipologia((String) hash.get(new Integer(156)),
								(String) hash.get(new Integer(157)),
								(String) hash.get(new Integer(158)),
								(String) hash.get(new Integer(159)))).append(
						acapo).append("").append("N.Pagine ").append(
						hash.get(new Integer(160))).append("   N.Copie ")
				.append(hash.get(new Integer(161))).append(
						"   Importo annuo del canone ").append(
						opRenditaCan((String) hash.get(new Integer(134)))).append(
						"").append(acapo).append("").append(
						"Periodicita' del pagamento del canone di locazione   ")
				.append(
						opPeriodicita((String) hash.get(new Integer(162)),
								(String) hash.get(new Integer(163)),
								(String) hash.get(new Integer(164)),
								(String) hash.get(new Integer(165)),
								(String) hash.get(new Integer(166)),
								(String) hash.get(new Integer(167)))).append(
						"").append(acapo).append("").append(
						"Data di stipula  ").append(
						opData((String) hash.get(new Integer(137)))).append(
						"           Durata dal ").append(
						opData((String) hash.get(new Integer(138)))).append(
						" al ").append(
						opData((String) hash.get(new Integer(139)))).append("")
				.append(acapo).append("").append(acapo).append("").append(
						"--------------------------------------------------------------------------------")
				.append(acapo).append("").append("LIQUIDAZIONE DELLE IMPOSTE")
				.append(acapo).append("").append("Tipo di pagamento ").append(
						opTipoPag((String) hash.get(new Integer(168)),
								(String) hash.get(new Integer(169)))).append(" ")
				.append(acapo).append("").append("Imposta di registro ").append(
						opRenditaCan((String) hash.get(new Integer(170)))).append(
						"   Imposta di bollo ").append(
						opRenditaCan((String) hash.get(new Integer(171))))
				.append(acapo).append("").append(acapo).append("")
				.append(
						"--------------------------------------------------------------------------------")
				.append(acapo).append("").append(
						"IMPEGNO ALLA PRESENTAZIONE TELEMATICA").append(acapo)
				.append("").append("Codice fiscale dell'intermediario ").append(
						opCF((String) hash.get(new Integer(142)))).append("")
				.append(acapo).append("").toString();

		// chi ha predisposto la denuncia
		String parzialeTer = "";
		// Field 143 selects who prepared the form: "1" and "2" each add one line, and any other
		// value adds nothing.
		if (hash.get(new Integer(143)).equals("1")) {
			parzialeTer = new StringBuffer(
					"la denuncia e' stata predisposta dal locatore firmatario")
					.append(acapo).append("").toString();
		} else if (hash.get(new Integer(143)).equals("2")) {
			parzialeTer = new StringBuffer(
					"la denuncia e' stata predisposta dall'intermediario che effettua l'invio")
					.append(acapo).append("").toString();
		}
		// Commitment date uses opDataImp, so a missing date is shown as dashes instead of spaces.
		String parzialeTer2 = new StringBuffer("Data dell'impegno  ").append(
				opDataImp((String) hash.get(new Integer(144)))).toString();

		// ricevuta completa
		finale = new StringBuffer(parzialeComuni0).append(TRASMESSA).append(
				parzialeC).append(parzialeComuni).append(parzialeInt).append(
				parzialeTer).append(parzialeTer2).toString();

		// parti separate della ricevuta
		finale1 = new StringBuffer(parzialeComuni0).append(TRASMESSA).append(
				parzialeC).toString();
		// The second section is exactly the parties text, with no additions.
		finale2 = parzialeComuni;
		// Third section repeats the tail of finale, so finale1 + finale2 + finale3 equals finale.
		finale3 = new StringBuffer(parzialeInt).append(parzialeTer).append(
				parzialeTer2).toString();
		// Each call rebuilds every string from the table, so changes made to the table through
		// getHash show up in later results.
		return finale;
	}

	// restituisce la hashtable
	public Hashtable getHash() {
		// Returns the internal table itself, not a copy; callers that modify it change what later
		// receipt builds read.
		return hash;
	}

	// restituisce la stringa1
	public String getStringa1() {
		// Returns "" until costruisciStringaFinale has been called.
		return finale1;
	}

	// restituisce la stringa2
	public String getStringa2() {
		// Returns "" until costruisciStringaFinale has been called.
		return finale2;
	}

	// restituisce la stringa3
	public String getStringa3() {
		// Returns "" until costruisciStringaFinale has been called.
		return finale3;
	}

	// fa i controlli sul codice fiscale
	private String opCF(String cf) {
		// A blank 16-character code is shown as 16 dashes so the printed line keeps its width; any
		// other value is returned unchanged.
		if (cf.equals("                "))
			return "----------------";
		else
			return cf;
	}

	// fa i controlli sui codici fiscali e sul firmatario della denuncia
	private String opCFSiNo(String cf, String firmatario) {
		// The signer flag is shown only for a party that has a code; for a blank code it returns
		// "" and firmatario is not read.
		if (cf.equals("                "))
			return "";
		else
			return opSiNo(firmatario);
	}

	// fa i controlli sulle date
	private String opData(String data) {
		// Expects an 8-character ddMMyyyy-style field; e.g. "12345678" becomes "12/34/5678".
		String ritorno = "";
		// Blank or all-zero dates become 10 spaces, the same width as a formatted date, so the
		// columns stay aligned.
		if (data.equals("        ") || data.equals("00000000"))
			ritorno = "          ";
		else
			ritorno = new StringBuffer(data.substring(0, 2)).append("/").append(
					data.substring(2, 4)).append("/").append(
					data.substring(4, 8)).toString();
		// Any other content shorter than 8 characters makes the substring calls throw.
		return ritorno;
	}

	/**
	 * Same formatting as opData, but for the commitment date, where a missing value is shown as 10
	 * dashes instead of spaces.
	 */
	private String opDataImp(String data) {
		String ritorno = "";
		// A blank or all-zero 8-character field counts as missing.
		if (data.equals("        ") || data.equals("00000000"))
			ritorno = "----------";
		else
			ritorno = new StringBuffer(data.substring(0, 2)).append("/").append(
					data.substring(2, 4)).append("/").append(
					data.substring(4, 8)).toString();
		// Formatted values are 10 characters, matching the width of the dash placeholder.
		return ritorno;
	}

	// percentuale possesso
	private String[] opPerc(String perc, String perc1, String perc2) {
		// One display string for each of the three owners, in the same order as the arguments.
		String[] ritorno = new String[3];
		ritorno[0] = "";
		ritorno[1] = "";
		ritorno[2] = "";
		// Blanks only when all three shares are zero; if any owner has a share, the zero ones
		// print as "000,00".
		if (perc.equals("000000") && perc1.equals("000000")
				&& perc2.equals("000000")) {
			// Six spaces match the width of a formatted share such as "100,00".
			ritorno[0] = "      ";
			ritorno[1] = "      ";
			ritorno[2] = "      ";
		} else {
			// Takes characters 0–2 as the integer part and 4–5 as decimals, skipping the character
			// at index 3; e.g. "033333" becomes "033,33".
			ritorno[0] = new StringBuffer(perc.toString().substring(0, 3))
					.append(",").append(perc.toString().substring(4, 6))
					.toString();
			// Same slicing for the second owner.
			ritorno[1] = new StringBuffer(perc1.toString().substring(0, 3))
					.append(",").append(perc1.toString().substring(4, 6))
					.toString();
			// Same slicing for the third owner.
			ritorno[2] = new StringBuffer(perc2.toString().substring(0, 3))
					.append(",").append(perc2.toString().substring(4, 6))
					.toString();
		}
		// Leading zeros of the integer part are kept, unlike amounts formatted by opZeri.
		return ritorno;
	}

	// fa i controlli sulla periodicita'
	private String opPeriodicita(String perM, String perB, String perT,
			String perQ, String perS, String perA) {
		// Stays "" when none of the six flags is "1".
		String ritorno = "";
		// The flags are checked from monthly to annual, and the first one equal to "1" wins, so if
		// several are set the shortest period is reported.
		if (perM.equals("1"))
			ritorno = "Mensile";
		else if (perB.equals("1"))
			ritorno = "Bimestrale";
		else if (perT.equals("1"))
			ritorno = "Trimestrale";
		else if (perQ.equals("1"))
			ritorno = "Quadrimestrale";
		else if (perS.equals("1"))
			ritorno = "Semestrale";
		else if (perA.equals("1"))
			ritorno = "Annuale";

		// Output is one of six fixed labels or "".
		return ritorno;
	}

	// controlla se la rendita e' a zero e restituisce lo spazio altrimenti
	// invoka il controllo
	// successivo " opZeri() "
	private String opRenditaCan(String rendita) {
		// Used for every 10-character amount field: cadastral income, rent and both taxes.
		String ritorno = "";
		// An all-zero amount is printed as 10 spaces rather than as zero.
		if (rendita.equals("0000000000"))
			ritorno = "          ";
		else
			ritorno = opZeri(rendita);
		// Non-zero amounts are formatted by opZeri.
		return ritorno;
	}

	// restituisce SI o NO
	private String opSiNo(String data) {
		// Anything other than exactly "1", including a blank field, gives "NO".
		String ritorno = "";
		if (data.equals("1"))
			ritorno = "SI";
		else
			ritorno = "NO";
		// The result is always "SI" or "NO".
		return ritorno;
	}

	// restituisce la tipologia
	private String opTipologia(String libero, String concordato,
			String transitoria, String transitoriaStudenti) {
		// Stays "" when no flag is "1".
		String ritorno = "";
		// The flags are tried in argument order and the first one set wins; equalsIgnoreCase
		// against "1" behaves like equals here.
		if (libero.equalsIgnoreCase("1"))
			ritorno = "a canone libero";
		else if (concordato.equalsIgnoreCase("1"))
			ritorno = "a canone concordato";
		else if (transitoria.equalsIgnoreCase("1"))
			ritorno = "di natura transitoria";
		else if (transitoriaStudenti.equalsIgnoreCase("1"))
			ritorno = "di natura transitoria per studenti universitari";
		// Returns "" when no contract-type flag is set.
		return ritorno;
	}

	// restituisce il tipo Pag
	private String opTipoPag(String intera, String prima) {
		// Stays "" when neither flag is set.
		String ritorno = "";
		// The whole-duration flag takes precedence over the first-year flag if both are "1".
		if (intera.equalsIgnoreCase("1"))
			ritorno = "Per l'intera durata del contratto";
		else if (prima.equalsIgnoreCase("1"))
			ritorno = "Per la prima annualita'";
		// Returns "" when neither payment flag is set.
		return ritorno;
	}

	// restituisce la rendita senza gli zeri iniziali
	private String opZeri(String rendita) {
		// Counts the leading zeros within the first 7 characters, which form the integer part.
		int i = 0;
		// The i < 7 bound stops before the character at index 7; an integer part of all zeros
		// leaves nothing before the comma.
		while (i < 7 && rendita.charAt(i) == '0')
			i++;
		// Integer part from i to 6, then decimals from characters 8–9, skipping index 7; e.g.
		// "0001234567" gives "1234,67", and "0000000012" gives ",12".
		return new StringBuffer(rendita.substring(i, 7)).append(",").append(
				rendita.substring(8, 10)).toString();

	}

}

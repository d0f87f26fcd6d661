/*
 * Builds receipt text for telematically filed tax returns and communications from two fixed-width
 * records: a P record and an R or Q record. The layout is chosen from the model code at characters
 * 27-29 of the R/Q record. Both records are loaded into the DatiRicevuta05 helper, whose getDato
 * and getDatoVettore supply most field values. setTestataGenerale must run before getSezione1,
 * which prints the modello label it fills. A per-model getTesto method returns the frontispiece,
 * while later sections accumulate in TestoRiga through addRiga. getTestoCompleto and
 * getTestoParte1 join both parts with '\n@#\n'; for formats other than 1 they run SectionSeparator
 * over the static subHeader and daPagH2 vectors.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2005.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Each build rewrites the per-instance state (tipoChiamata, DR, TestoRiga, modello, ctrRighe).
 * subHeader, daPagH2, vTestataGenerale, versioneFile and VOpzioni are static, so every instance
 * reads and writes the same copies.
 */
public class Ricevuta05 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;

	/**
	 * Continuation-page headers handed to SectionSeparator; setSubHeader and
	 * setSubHeaderFrontespizio each append one text. getTestoCompleto and getTestoParte1 replace
	 * it with an empty Vector before appending and, after running SectionSeparator, with a Vector
	 * holding two nulls.
	 */
	protected static Vector subHeader = new Vector();
	/**
	 * Runs parallel to subHeader: every setSubHeader* call also adds Integer 2 here, so both
	 * vectors keep the same length. It starts as null, so those methods need a build method to
	 * have assigned a new Vector first, otherwise addElement throws NullPointerException.
	 */
	protected static Vector daPagH2 = null;
	/**
	 * Text of the most recent header built by setSubHeader; setSubHeaderFrontespizio does not
	 * touch it.
	 */
	protected static String subHeader2 = "";
	/**
	 * Filled by setTestataGenerale with the agency line, opened by the ~2 marker, followed by the
	 * title lines for the model code.
	 */
	public String testataGenerale = "";
	/**
	 * Marker-free, two-element form of the general header; setTestataGenerale clears and refills
	 * it in place, and getTestataGenerale returns it.
	 */
	private static Vector vTestataGenerale = new Vector();
	/**
	 * Title text that getSezione1 appends after 'MODELLO DI DICHIARAZIONE'; empty until
	 * setTestataGenerale runs.
	 */
	private String modello = "";
	protected boolean aster = false;

	/**
	 * Receipt version from VersioneApplicazione, read by controllaVersione only for records with P
	 * or Z at character 17.
	 */
	protected String versioneAppl = "";
	/**
	 * Version field (characters 462-466) of the last P or Z record checked by controllaVersione,
	 * exposed by getVersioneRicevutaFile.
	 */
	protected static String versioneFile = "";

	/**
	 * Newline count kept by the one-argument addRiga. getTestoCompleto and getTestoParte1 reset
	 * it, and the two-argument addRiga never changes it.
	 */
	protected int ctrRighe = 0;
	protected int ctrRigheApp = 0;
	// Salvo tutto in oggetto stringbuffer
  // buffer delle righe della ricevuta, visibile anche alle sottoclassi
	protected StringBuffer TestoRiga;
	/**
	 * Print options shared by all instances. getTestoCompleto reads element 0 as the Boolean
	 * 'print every sheet' and element 1 as 'print the ASCII body'; when the field is null, both
	 * count as true.
	 */
	protected static Vector VOpzioni = null;

	/**
	 * Relative file name, resolved against the working directory. For every format except 1,
	 * getTestoCompleto and getTestoParte1 write this file, hand it to SectionSeparator and then
	 * delete it.
	 */
	private String fileNamePrint = "ftstam";
	/**
	 * Reader for the current pair of records. Each getDato or getDatoVettore answer depends on the
	 * last setRecordP, setRecordR_Q and setTipoChiamata calls; the four top-level build methods
	 * make these calls before reading fields.
	 */
	private DatiRicevuta05 DR = new DatiRicevuta05();
	public boolean senzadati = true;

  /**
   * "E" produces text with ~2/~1 bold markers and ~S markers, plus header and closing line; "I"
   * switches the same layout to HTML tags and drops header and closing line. No other value is
   * handled specially, so anything else behaves like "E" but without header and closing line.
   */
  //Indentification call
	private String tipoChiamata = "E";
	/**
	 * Only getPDF and setPDF use this flag; the PDF switch passed to SectionSeparator comes from
	 * the output format instead.
	 */
	private boolean formatoPDF = false;

	/**
	 * Appends testo to TestoRiga, which must already exist, and advances ctrRighe by the number of
	 * newlines. While a form feed is still ahead in the unscanned text, the counter drops to 0
	 * before counting, so after a form feed it equals the newlines that follow it. For
	 * 'a\nb\fc\nd' the first pass resets and counts 1, the second resets and counts 1 again,
	 * leaving 1.
	 */
	public void addRiga(String testo) {
		boolean fine = false;
		String s = testo;
		while (!fine) {

			/** azzero il contatore delle righe in presenza di un salto pagina. */
			if (s.indexOf("\f") != -1) {
				ctrRighe = 0;
			}

			if (s.indexOf("\n") != -1) {
				ctrRighe++;
				s = s.substring(s.indexOf("\n") + 1);
			} else {
				fine = true;
			}
		}

		// The scan only walks a copy; testo is appended exactly as given, form feeds included.
		TestoRiga.append(testo);

	}

	/**
	 * Appends testo without touching ctrRighe. pos is not read, so the output format that callers
	 * pass has no effect on the stored text.
	 */
	public void addRiga(String testo, int pos) {
		TestoRiga.append(testo);

	}
	
	/**
	 * Runs the same scan as addRiga but starts from 0 and returns the result instead of storing
	 * it: the newlines after the last form feed, or every newline when there is none. 'x\ny\n'
	 * gives 2 and '\n\fz\n' gives 1. TestoRiga and ctrRighe are untouched.
	 */
	public int aggiornaContatoreRiga(String testo) {
		boolean fine = false;
		String s = testo;
		int riga = 0;
		while (!fine) {
			if (s.indexOf("\f") != -1) {
				riga = 0;
			}

			if (s.indexOf("\n") != -1) {
				riga++;
				s = s.substring(s.indexOf("\n") + 1);
			} else {
				fine = true;
			}
		}
		
		return riga;
	}
	
	/**
	 * Splits a name longer than lunghezzaDenom into a head that fits and a tail. A name that
	 * already fits yields an empty Vector; getSezione1 and getSezioneSostituto call this only for
	 * longer names. For 'ALFA BETA GAMMA' with width 10 the head is 'ALFA BETA' and the tail
	 * 'GAMMA'. Only two parts are produced, and the tail may still exceed the width.
	 */
	private Vector aggiustaDenom(String nominativo, int lunghezzaDenom) {
		Vector vDenom = new Vector();
		int puntatore = 0;
		boolean finito = false;
		String spazio = "";
		if (nominativo.length() > lunghezzaDenom) {
			String aggiustaDenom = nominativo;
			// Each pass drops the last word of the head. puntatore keeps the position of the space
			// just removed, which is also a valid position in the original name.
			while (aggiustaDenom.length() > lunghezzaDenom && finito == false) {
				puntatore = aggiustaDenom.lastIndexOf(" ");
				// No space is left while the head is still too long, so the original name is cut
				// hard at the width. For 'ABCDEFGHIJKL MN' with width 5, the first pass leaves
				// 'ABCDEFGHIJKL', which has no space, so the parts are 'ABCDE' and 'FGHIJKL MN'.
				if (puntatore == -1) {
					vDenom.addElement(nominativo.substring(0, lunghezzaDenom));
					vDenom.addElement(nominativo.substring(lunghezzaDenom));
					finito = true;
				} else {
					aggiustaDenom = aggiustaDenom.substring(0, puntatore);
				}
			}
			// The tail starts one position past the last removed space, so that space appears in
			// neither part.
			if (!finito) {
				vDenom.addElement(aggiustaDenom);
				vDenom.addElement(nominativo.substring(puntatore + 1));
			}
		}

		return vDenom;
	}
	/**
	 * Formats a whole-number string as a 21-character right-aligned field, with a dot every three
	 * digits and the minus sign directly before the first digit. '-1234567' becomes eleven spaces
	 * followed by '-1.234.567'. A blank input returns the fixed dashed placeholder. Text that is
	 * not a whole number makes new Long throw NumberFormatException.
	 */
	private String aggiustaImporti(String importo) {
		String s = "";
		String eVirg = "";
		String sN = " ";
		Long aggiustaImp = new Long(0);
		if (importo.trim().length() != 0) {
			// The sign is removed before parsing and kept in sN, so the loop below can place it by
			// hand once the digits run out.
			if (importo.trim().startsWith("-")) {
				aggiustaImp = new Long(importo.trim().substring(1));
				sN = "-";
			} else {
				aggiustaImp = new Long(importo.trim());
			}
			String sV = aggiustaImp.toString();
			char c[] = new char[21];
			int p = sV.length();
			/** copio le cifre da destra inserendo un punto ogni tre cifre. */
			int qteVirg = 0;
			// Fills c from the right: digits while any remain, then the minus sign once in the
			// next free slot, then spaces.
			for (int i = 20; i >= 0; i--) {
				if (p > 0) {
					eVirg = sV.substring(p - 1, p);
					c[i] = eVirg.charAt(0);
					p--;
					qteVirg++;
					// After each third digit, and only if digits remain, the index steps one extra
					// slot to hold a dot; '123' stays '123' and '1234' becomes '1.234'.
					if (qteVirg == 3 && p > 0) {
						i--;
						c[i] = '.';
						qteVirg = 0;
					}
				} else if (sN.equals("-")) {
					c[i] = '-';
					sN = " ";
				} else {
					c[i] = ' ';
				}
			}
			s = new String(c);
		} else {
			s = "                 ----";
		}
		return s;
	}
	
	/**
	 * Right-aligns a digit string in nDecDacall characters. Zeros are added on the left, then
	 * leading zeros become spaces, but the last character is always kept. '42' with 5 gives '
	 * 42', and '0' with 3 gives '  0'. A longer value is not padded and only its first nDecDacall
	 * characters are copied, so '123456' with 4 gives '1234'.
	 */
	public String allineaImporto(String valore, int nDecDacall){
		String eVirg = "";
		char[] c = new char[nDecDacall];
		char[] w = new char[nDecDacall];
		String sF = "";
		boolean stop = false;
		/** antepongo degli zeri sino al raggiungimento della lunghezza di allineamento. */
		while (valore.length() < nDecDacall){
			valore = new StringBuffer("0").append(valore).toString();
		}
		/** copio il valore nella str w sostituendo gli zeri iniziali con gli spazi */
		for (int j = 0;j<nDecDacall;j++) {
			c[j] = valore.substring(j, j + 1).charAt(0);
			// stop turns on at the first character that is not 0, so inner zeros such as those in
			// '1005' survive. The j < nDecDacall-1 test keeps an all-zero value from becoming
			// entirely blank.
			if (c[j] == '0' && !stop && j < nDecDacall-1) {
				w[j] = ' ';
			} else {
				stop = true;
				w[j] = c[j];
			}
		}
		sF = new String(w);
		return sF;
	}

	// Spezza il testo in righe di 78 caratteri la prima e 68 le successive
	private String contaCaratteri(String testo) {
		// Rows after the first get a newline and a ten-space indent; with the 68-character window
		// for later rows, each continuation row stays within 78 columns.
		String spazio = " ";
		String stringa = "";
		String aggiustaIndirizzo = testo;
		String appoggio = "";
		int contatore = 0;
		int longriga = 78;
		int traslo = 0;
		// Each pass takes the text up to the last space inside the window, or cuts hard at the
		// window width when there is none. The remainder is always appended with the
		// newline-and-indent prefix. So text of 78 characters or fewer comes back as a newline,
		// ten spaces and the text itself, and empty text returns ''.
		while (aggiustaIndirizzo.length() > longriga) {
			boolean agg_p = false;
			traslo = aggiustaIndirizzo.substring(0, longriga).lastIndexOf(
					spazio);
			// agg_p marks a hard cut. Only a soft break advances traslo one more position, so the
			// breaking space is skipped while a hard cut drops nothing.
			if (traslo == -1) {
				traslo = longriga;
				agg_p = true;
			}
			appoggio = aggiustaIndirizzo.substring(0, traslo);
			if (!agg_p) {
				traslo++;
			}
			
			if (contatore > 0)
				stringa = stringa + "\n" + "          ";
			stringa = stringa + appoggio;
			
			aggiustaIndirizzo = aggiustaIndirizzo.substring(traslo);

			contatore++;
			longriga = 68;
		}
		if (aggiustaIndirizzo.length() > 0) {
			aggiustaIndirizzo="\n"+"          "+aggiustaIndirizzo;
			stringa = stringa + aggiustaIndirizzo;
		}
		return stringa;
	}
	
	/**
	 * Splits text into rows of at most larghezza characters and returns them as a Vector for the
	 * caller to lay out. The break falls at the last space within the trimmed first larghezza
	 * characters: 'A1 B2 C3 D4' with width 5 gives 'A1', then 'B2', then the remaining 'C3 D4'.
	 * Text that already fits comes back as a single element.
	 */
	private Vector contaCaratteri(String testo, int larghezza) {
		String spazio = " ";
		String stringa = "";
		String aggiustaIndirizzo = testo;
		String appoggio = "";
		Vector vIndirizzo = new Vector();
		String newString = "";
		int traslo = 0;

		// Rows are cut only while the remaining text is longer than larghezza, so the final row
		// can be exactly larghezza characters long.
		while (aggiustaIndirizzo.length() > larghezza) {
			traslo = aggiustaIndirizzo.substring(0, larghezza).trim()
					.lastIndexOf(spazio);
			if (traslo == -1)
				traslo = larghezza;
			newString = aggiustaIndirizzo.substring(0, traslo).trim();
			vIndirizzo.addElement(newString);
			// When no space is found, traslo equals larghezza and the text is cut hard at that
			// width.
			if (traslo != larghezza)
				aggiustaIndirizzo = aggiustaIndirizzo.substring(traslo + 1).trim();
			else
				aggiustaIndirizzo = aggiustaIndirizzo.substring(traslo).trim();
		}
		// The remainder is added unless the last pass was a hard cut that left nothing. When the
		// loop never runs, traslo is still 0 and the whole text is added.
		if (traslo != larghezza || aggiustaIndirizzo.length() > 0)
			vIndirizzo.addElement(aggiustaIndirizzo);

		return vIndirizzo;
	}
	
	// Elimina virgolette e parentesi tonde dal testo
	private String controllaStringa(String testo) {
		int lunghezza = testo.length();
		int virgoletta = 34;
		int tondaApertura = 40;
		int tondaChiusura = 41;
		String stringa = "";

		// Copies the text one character at a time, skipping '"' (34), '(' (40) and ')' (41), so
		// 'ALFA (BETA) "X"' becomes 'ALFA BETA X'. An empty string returns ''.
		for (int a = 0; a < lunghezza; a++) {
			char w = testo.charAt(a);
			if (w != virgoletta)
				if (w != tondaApertura)
					if (w != tondaChiusura)
						stringa = stringa + testo.substring(a, a + 1);
		}

		return stringa;
	}

	// Controlla la versione
	public int controllaVersione(String TIPO_RICEVUTA) {
		int versore = 0;
		String record = TIPO_RICEVUTA;
		// Returns 1 without any check when character 17 is neither P nor Z. Otherwise it compares
		// the number after the first two characters of the record's version field with the same
		// part of the application version. It returns -9 only when the record's number is larger,
		// else 0; 12 against 10 gives -9. Callers stop only on -9, and a non-numeric tail makes
		// Integer.valueOf throw NumberFormatException.
		if (!record.substring(17, 18).equals("P") && !record.substring(17, 18).equals("Z")) {
			versore = 1;
		} else {
			VersioneApplicazione vA = new VersioneApplicazione();
			versioneAppl = vA.getVersioneRicevute();
			// The field is trimmed before its first two characters are skipped, so leading spaces
			// do not shift the number being compared.
			versioneFile = record.substring(462, 467).trim();
			int g1 = (Integer.valueOf(versioneFile.substring(2))).intValue();
			int g2 = (Integer.valueOf(versioneAppl.substring(2))).intValue();
			if (g1 > g2)
				versore = -9;
		}
		return versore;
	}

	/**
	 * Builds the tax-certification block from the CERTIF vector: the first element follows the
	 * bold label and the next four sit under a 28-space indent. The certif argument is not read.
	 * CERTIF must hold at least five elements, or elementAt throws ArrayIndexOutOfBoundsException.
	 * Only 'I' switches the markers, and rows always end in '\n'.
	 */
	private String getCertifTributaria(String certif) {
		StringBuffer cer = new StringBuffer();
		String neutroIS = "~2";
		String neutroFS = "~1";
		if (tipoChiamata.equals("I")) {
			neutroIS = "<strong>";
			neutroFS = "</strong>";
		}
		String inserto = new StringBuffer(neutroIS).append(
				"CERTIFICAZIONE TRIBUTARIA").append(neutroFS).append("   ")
				.toString();
		// 28 spaces, the visible width of the label 'CERTIFICAZIONE TRIBUTARIA' plus its three
		// trailing spaces, so continuation rows line up with the first value.
		String sepInt = "                            ";
		Vector vDatiCert = new Vector();
		vDatiCert = DR.getDatoVettore("CERTIF");

		cer.append(new StringBuffer(inserto).append(
				(String) vDatiCert.elementAt(0)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(1)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(2)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(3)).append("\n").toString());
		cer.append(new StringBuffer(sepInt).append(
				(String) vDatiCert.elementAt(4)).append("\n").toString());
		return cer.toString();

	}

	// inizio descrizione elemento
	public String getDescrizioneElemento(String ricevutaSding) {
		// Builds one row of a receipt list, following the columns of getTestataLista. INP records
		// print three codes from characters 38-53, 392-402 and 463-473, each replaced by '     ---
		// ' when blank or '0'. Other records print the fiscal code at 38-53 followed by the
		// 60-character name at 246-305.
		String ag = "";
		String x = "";
		if (ricevutaSding.substring(27, 32).trim().startsWith("INP")) {
			String b = "     ---   ";
			String c = "     ---   ";
			String d = "     ---   ";
			if (!ricevutaSding.substring(38, 54).trim().equals("") && !ricevutaSding.substring(38, 54).trim().equals("0")) {
				b = ricevutaSding.substring(38, 54).trim();
			}
			if (!ricevutaSding.substring(392, 403).trim().equals("") && !ricevutaSding.substring(392, 403).trim().equals("0")) {
				c = ricevutaSding.substring(392, 403).trim();
			}
			if (!ricevutaSding.substring(463, 474).trim().equals("") && !ricevutaSding.substring(463, 474).trim().equals("0")) {
				d = ricevutaSding.substring(463, 474).trim();
			}
			ag = "             " + b + "                 " + c + "                 " + d;
			return ag;
		} else {
			String br = "";
			String m = ricevutaSding.substring(246, 306);
			// With a 16-character fiscal code, the name field is split after 24 characters and the
			// trimmed halves are joined by one space, so 'ALFA' padded to 24 followed by 'BETA'
			// becomes 'ALFA BETA'. Other names are printed trimmed.
			if (ricevutaSding.substring(38, 54).trim().length() == 16) {
				String n = m.substring(0, 24).trim() + " "+ m.substring(24).trim();
				m = n;
			}

			x = "  "+ ricevutaSding.substring(38, 54) + "  "+ m.trim()+" ";
			return x;
		}
	}

	// Ritorna modello
	public String getModello() {
		return this.modello;
	}

	// Restituisce true se e' richiesto il formato PDF,
	// altrimenti ritorna false
	public boolean getPDF() {
		return this.formatoPDF;
	}

	/**
	 * Builds the closing text of a receipt. It starts with two lines about the controls, using the
	 * alternative wording when character 555 is '1'. A blank line and the production note with the
	 * NOTE_DATA_RICEV value follow; the note reads 'scarto' when character 17 is Q.
	 */
	private String getRigaFinale(String TIPO_RICEVUTA) {
		String eB = "";
		String c1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String c2 = "i controlli previsti dalla  normativa vigente.";
		if (TIPO_RICEVUTA.substring(555, 556).equals("1")) {
			c1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			c2 = "tipo contabile, sul documento completo.";
		}
		String vRicev = DR.getDato("NOTE_DATA_RICEV");
		String d1 = "\nComunicazione di avvenuto ricevimento prodotta il "+vRicev;
		if (TIPO_RICEVUTA.substring(17, 18).equals("Q")) {
			d1 = "\nComunicazione di scarto prodotta il "+vRicev;
		}
		eB = eB + c1 + "\n" + c2 + "\n" + d1;
		return eB;
	}

	/**
	 * Writes the accounting part of a receipt into TestoRiga with the two-argument addRiga, in
	 * this order: heading, tax period, IVC activity code, sector studies and parameters, completed
	 * and declared quadri, DEF/DEP condono rows, DATI_CONT and a closing dashed line. Returns ''
	 * when all of it was written. Rows carry a one-space left margin.
	 */
	private String getSecondaParte(String ricevutaSding, String TIPO_RICEVUTA,ContatoriRicevute cRic, Integer presaVisione) {
		String lineaSeparazione = "\n --------------------------------------------------------------------------------------\n";
		String avv_fase = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String main_fase = "                                  ~2DATI PRINCIPALI~1\n\n";

		int presenza = presaVisione.intValue();
		String eC = "";
		String descriz = TIPO_RICEVUTA.substring(27, 30);
		// Codes starting with 77 get the 'DATI PRINCIPALI' heading; every other code gets 'DATI
		// CONTABILI PRINCIPALI'.
		if (descriz.startsWith("77")) {
			addRiga(main_fase, presenza);
		} else {
			addRiga(avv_fase, presenza);
		}

		String annoDimposta = "";
		// EL, DEF and DEP codes print no tax period. IVC labels it 'Anno di imposta'; other codes
		// print PERIMP as returned.
		if (!(descriz.startsWith("EL") || descriz.startsWith("DEF") || descriz.startsWith("DEP"))) {
			annoDimposta = DR.getDato("PERIMP");
			if (!annoDimposta.equals("")) {
				if (TIPO_RICEVUTA.substring(27, 30).equals("IVC")) {
					annoDimposta = " Anno di imposta   : " + annoDimposta;
				}
				addRiga(annoDimposta, presenza);
			}
		}

		String codAtt = "---";
		if (TIPO_RICEVUTA.substring(27, 30).equals("IVC")) {
			String codAttRic = DR.getDato("COD_ATT");
			if (!codAttRic.trim().equals("")) {
				codAtt = codAttRic.trim();
			}
			addRiga("\n Codice attivita'  : " + codAtt, presenza);
		}
		// DEF and DEP skip sector studies and parameters. For other codes each line is printed
		// only when DR returns a non-empty value, and a blank row closes the group either way.
		if (!((TIPO_RICEVUTA.substring(27, 30).equals("DEF")) || (TIPO_RICEVUTA
				.substring(27, 30).equals("DEP")))) {

			/**
			 * STUDI DI SETTORE E PARAMETRI TRASMESSI
			 */
			String studiSett = "";
			String dRic = DR.getDato("STUDISETTORE");
			if (!dRic.equals("")) {
				addRiga("\n Studi di settore  : " + dRic, presenza);
			}
			String parametri = "";
			dRic = DR.getDato("PARAMETRI");
			if (!dRic.equals("")) {
				parametri = dRic;
				addRiga("\n Parametri         : " + parametri, presenza);
			}
			addRiga("\n", presenza);
		}
		/**
		 * QUADRI TRASMESSI
		 */
		String q730 = "";
		String q730E = "";
		Vector vQ = new Vector();
		boolean elaboraQuadri = true;
		// IVC and every code starting with U skip the completed-quadri list, except UNR, which the
		// third test switches back on.
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("IVC")) {
			elaboraQuadri = false;
		}
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("U")) {
			elaboraQuadri = false;
		}
		if (TIPO_RICEVUTA.substring(27, 30).startsWith("UNR")) {
			elaboraQuadri = true;
		}

		// Width for wrapping quadri lists. A longer list goes through contaCaratteri, and
		// continuation rows are indented under the first value.
		int d = 64;

		if (elaboraQuadri) {
			eC = DR.getDato("QUADRI_C");
			// IVA records with '1' at character 92 get 'VO ' appended to the completed list.
			if (TIPO_RICEVUTA.substring(27, 30).equals("IVA")
					&& TIPO_RICEVUTA.substring(92, 93).equals("1")) {
				eC = eC + "VO ";
			}
			q730 = eC;
			// For a joint 730 (character 549 is '1'), the text after the last '$' belongs to the
			// spouse: 'RP RN $RP' gives 'RP RN ' to the taxpayer and 'RP' to the spouse. Without a
			// '$' the spouse part stays empty.
			if (TIPO_RICEVUTA.substring(27, 30).equals("730") && TIPO_RICEVUTA.substring(549, 550).equals("1") && !eC.equals("")) {

				if (eC.lastIndexOf("$") != -1) {
					q730 = eC.substring(0, eC.lastIndexOf("$"));
					q730E = eC.substring(eC.lastIndexOf("$") + 1);
				} else
					q730E = "";
			}
			vQ.removeAllElements();
			if (!eC.equals("")) {
				// A long list is wrapped from q730, so for a split 730 list the wrapped rows hold
				// only the taxpayer part.
				if (q730.trim().length() > d) {
					vQ = (Vector) contaCaratteri(q730.trim(), d);
				} else {
					vQ.addElement(q730);
				}
			} else {
				// 77S records with no completed quadri print no row at all; other codes print the
				// 'none' message.
				if (!TIPO_RICEVUTA.substring(27, 30)
						.equals("77S")) {
					vQ.addElement("non esistono quadri compilati");
				}
			}

			// A joint 730 prints the taxpayer rows and then always one spouse row, with the 'none'
			// message when the spouse part is empty.
			if (TIPO_RICEVUTA.substring(27, 30).equals("730")
					&& TIPO_RICEVUTA.substring(549, 550).equals("1")) {
				addRiga(" Quadri compilati dal contribuente : "
						+ vQ.elementAt(0).toString() + "\n", presenza);
				for (int j = 1; j < vQ.size(); j++)
					addRiga("                                     " + vQ.elementAt(j).toString() + "\n", presenza);
				if (q730E.equals(""))
					addRiga(
							" Quadri compilati dal coniuge      : non esistono quadri compilati\n",
							presenza);
				else
					addRiga(" Quadri compilati dal coniuge      : " + q730E
							+ "\n", presenza);
			} else {
				if (vQ.size() > 0) {
					for (int a = 0; a < vQ.size(); a++) {
						if (a == 0) {
							addRiga(" Quadri compilati  : "
									+ vQ.elementAt(a).toString() + "\n",
									presenza);
						} else {
							addRiga(
									"                     "
											+ vQ.elementAt(a).toString()
											+ "\n", presenza);
						}
					}
				}
			}

		}
		// Declared quadri are listed only for IVA, wrapped at the same width; an empty value
		// prints the 'none' message.
		if (TIPO_RICEVUTA.substring(27, 30).equals("IVA")) {
			String quadriDic = DR.getDato("QUADRI_D");
			vQ.removeAllElements();
			if (!quadriDic.equals("")) {
				if (quadriDic.trim().length() > d) {
					vQ = (Vector) contaCaratteri(quadriDic.trim(), d);
				} else {
					vQ.addElement(quadriDic);
				}
			} else {
				vQ.addElement("non esistono quadri dichiarati");
			}

			for (int a = 0; a < vQ.size(); a++) {
				if (a == 0) {
					addRiga(" Quadri dichiarati : "
							+ vQ.elementAt(a).toString() + "\n", presenza);
				} else {
					addRiga("                     "
							+ vQ.elementAt(a).toString() + "\n", presenza);
				}
			}
		}
		String emptyString = "";
		Vector quadriContabili = new Vector();
		// DEF and DEP records print their DATI_CONT_CONDONO rows here and skip DATI_CONT below;
		// rows after the first start on a new line.
		if ((TIPO_RICEVUTA.substring(27, 30).startsWith("DEF") || (TIPO_RICEVUTA.substring(27, 30).startsWith("DEP")))) {
			quadriContabili = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (quadriContabili.size() != 0) {

				for (int tt = 0; tt < quadriContabili.size(); tt++) {

					if (tt == 0)
						addRiga((String) quadriContabili.elementAt(tt), presenza);
					else
						addRiga("\n"
								+ (String) quadriContabili.elementAt(tt),
								presenza);

				}
			}
		}

		/**
		 * DATI CONTABILI
		 */
		if (!TIPO_RICEVUTA.substring(27, 30).startsWith("77") && !(TIPO_RICEVUTA.substring(27, 30).startsWith("DEF")|| (TIPO_RICEVUTA.substring(27, 30).startsWith("DEP")))) {
			quadriContabili = DR.getDatoVettore("DATI_CONT");
			// An empty DATI_CONT aborts this part and the error counter goes up. The error text is
			// returned, or '' when presaVisione is 1, and TestoRiga keeps only the rows already
			// written.
			if (quadriContabili.size() == 0) {
				String eZ1 = "";
				if (presaVisione.intValue() == 1) {
					eZ1 = "";
				} else {
					eZ1 = getTestoRicevutaErrata(TIPO_RICEVUTA);
				}
				cRic.increaseRicevuteErrate();
				return eZ1;
			}
			for (int tt = 0; tt < quadriContabili.size(); tt++) {

				if (tt == 0)
					addRiga((String) quadriContabili.elementAt(tt), presenza);
				else
					addRiga("\n"
							+ (String) quadriContabili.elementAt(tt),
							presenza);
			}
		}
		addRiga(lineaSeparazione, presenza);

		return emptyString;
	}

	/**
	 * Returns '' whatever it is given; neither argument is read.
	 */
	public String getSegnalazioni(String avvSegnalazioni, int presenzaArg) {
		return "";
	}



    /**
     * Builds the general-data block: the model label, the protocol line with DR's PROT value and,
     * for every code except INP, the subject's name and fiscal code from CONTR_CF and CONTR_DENOM.
     * 'R' at character 17 selects the accepted wording; any other value selects the rejected
     * 'SCARTATA' wording. The code picks COMUNICAZIONE (CAP, CCN, CTR, IVD), DENUNCIA (INP) or
     * DICHIARAZIONE. The ordinary label ends with this.modello, so setTestataGenerale must have
     * run for the same record first.
     */
    private String getSezione1(String inputRecord) {
        // Marcatori di grassetto e di a capo in base al tipo di chiamata
        String start = "~2";
        String end = "~1";
        String newLine = "\n";
        if (this.tipoChiamata.equals("I")) {
            start = "<strong>";
            end = "</strong>";
            newLine = "<br>";
        }
        // 'P' output keeps plain newlines and drops every marker.
        if (this.tipoChiamata.equals("P")) {
            start = "";
            end = "";
            newLine = "\n";
        }
        String testoRet = "";
        String spazio = "";
        // The rule is framed by newLine, so in 'I' mode it sits between <br> tags.
        String lineaPro = newLine + "--------------------------------------------------------------------------------------" + newLine;
        String dichi = start + "DICHIARAZIONE PROTOCOLLO N. " + end;
        String comu = start + "COMUNICAZIONE PROTOCOLLO N. " + end;
        String denuncia = start + "DENUNCIA PROTOCOLLO N. " + end;
        String comuFail = start + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end;
        String dichiFail = start + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + end;
        String denuncFail = start + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + end;
        String etichetta = start + "MODELLO DI DICHIARAZIONE    " + end;
        String intestazioneProtocollo;
        if (inputRecord.substring(17, 18).equals("R")) {
            if (inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("IVD")) {
                intestazioneProtocollo = comu + this.DR.getDato("PROT");
            } else if (inputRecord.substring(27, 30).startsWith("INP")) {
                intestazioneProtocollo = denuncia + this.DR.getDato("PROT");
            } else {
                intestazioneProtocollo = dichi + this.DR.getDato("PROT");
            }
        } else if (inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("IVD")) {
            intestazioneProtocollo = comuFail + this.DR.getDato("PROT");
        } else if (inputRecord.substring(27, 30).startsWith("INP")) {
            intestazioneProtocollo = denuncFail + this.DR.getDato("PROT");
        } else {
            intestazioneProtocollo = dichiFail + this.DR.getDato("PROT");
        }
        // Special codes replace the generic label with a full title. EL codes other than ELI and
        // ELP keep 'MODELLO DI DICHIARAZIONE' without this.modello. Every code outside this list
        // gets the label plus this.modello.
        if (inputRecord.substring(27, 30).startsWith("EL") || inputRecord.substring(27, 30).startsWith("DEF") || inputRecord.substring(27, 30).startsWith("DEP") || inputRecord.substring(27, 30).startsWith("CAP") || inputRecord.substring(27, 30).startsWith("CCN") || inputRecord.substring(27, 30).startsWith("CTR") || inputRecord.substring(27, 30).startsWith("INP") || inputRecord.substring(27, 30).startsWith("IVD")) {
            if (inputRecord.substring(27, 30).startsWith("DEF")) {
                etichetta = start + "INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002" + newLine + "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002    " + end;
            }
            if (inputRecord.substring(27, 30).startsWith("DEP")) {
                etichetta = start + "INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002" + newLine + "DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E" + newLine + "SUCCESSIVE MODIFICAZIONI." + end;
            }
            if (inputRecord.substring(27, 30).equals("ELI")) {
                etichetta = start + "DICHIARAZIONE DI EMERSIONE DEL LAVORO IRREGOLARE 2003    " + end;
            }
            if (inputRecord.substring(27, 30).equals("ELP")) {
                etichetta = start + "DICHIARAZIONE DI EMERSIONE PROGRESSIVA LAVORO IRREGOLARE 2003    " + end;
            }
            if (inputRecord.substring(27, 30).equals("CAP")) {
                etichetta = start + "COMUNICAZIONE DI ADESIONE AL CONCORDATO PREVENTIVO BIENNALE    " + end;
            }
            if (inputRecord.substring(27, 30).equals("CCN")) {
                etichetta = start + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + end;
            }
            if (inputRecord.substring(27, 30).equals("CTR")) {
                etichetta = start + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + newLine + "DELLE SOCIETA' DI CAPITALI" + end;
            }
            if (inputRecord.substring(27, 30).equals("INP")) {
                etichetta = start + "COMUNICAZIONE DATI INPDAP 2005" + end;
            }
            if (inputRecord.substring(27, 30).equals("IVD")) {
                etichetta = start + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + end;
            }
        } else {
            etichetta = etichetta + this.modello;
        }
        // Every code gets label and protocol; INP records return only this part.
        String testoRet2 = spazio + newLine + newLine + etichetta + newLine + " " + newLine + intestazioneProtocollo + lineaPro;
        if (!inputRecord.substring(27, 30).equals("INP")) {
            String spa1 = "";
            String spa2 = "";
            // 28 spaces, the visible width of each padded bold label, so follow-on rows line up
            // with the values on labelled rows.
            String spa3 = "                            ";
            String intestazSoggetto = start + "DATI DEL CONTRIBUENTE       " + end;
            String intestazSost = start + "DATI DEL SOSTITUTO          " + end;
            String intestazDichi = start + "DATI DEL DICHIARANTE        " + end;
            String dichiara = start + "D'IMPOSTA                   " + end;
            String societa = start + "DATI DELLA SOCIETA'         " + end;
            String ass = start + "O ASSOCIAZIONE              " + end;
            String socConso = start + "DATI DELLA SOCIETA'         " + end;
            String enteCons = start + "O ENTE CONSOLIDANTE         " + end;
            String socPart = start + "PARTECIPATA                 " + end;
            String tassaz = start + "DATI DELLA SOCIETA' O ENTE  " + end;
            String soggTenut = start + "DATI DEL SOGGETTO TENUTO    " + end;
            String comuni = start + "ALLA COMUNICAZIONE          " + end;
            String intestazione = "";
            String cfIntestatario = "";
            String denominazione = "";
            String specificaIntestatario1 = "";
            String cf = this.DR.getDato("CONTR_CF");
            String denom = this.DR.getDato("CONTR_DENOM");
            // The taxpayer heading is the default. The tests below change it by code and add a
            // second label row for 77 codes, U50, CCN, CNM, CTR and IVD; U6 codes change only the
            // first row.
            intestazione = intestazSoggetto;
            specificaIntestatario1 = "";
            if (inputRecord.substring(27, 30).equals("730")) {
                intestazione = intestazDichi;
                specificaIntestatario1 = "";
            }
            if (inputRecord.substring(27, 30).equals("U50")) {
                intestazione = societa;
                specificaIntestatario1 = ass;
            }
            if (inputRecord.substring(27, 30).startsWith("77")) {
                intestazione = intestazSost;
                specificaIntestatario1 = dichiara;
            }
            if (inputRecord.substring(27, 30).startsWith("U6")) {
                intestazione = tassaz;
            }
            if (inputRecord.substring(27, 30).equals("CCN") || inputRecord.substring(27, 30).equals("CNM")) {
                intestazione = socConso;
                specificaIntestatario1 = enteCons;
            }
            if (inputRecord.substring(27, 30).equals("CTR")) {
                intestazione = socConso;
                specificaIntestatario1 = socPart;
            }
            if (inputRecord.substring(27, 30).equals("IVD")) {
                intestazione = soggTenut;
                specificaIntestatario1 = comuni;
            }
            // When both code and name are blank, spazio and both values stay empty and the row
            // prints the heading alone. Otherwise a missing part shows '---'. A 16-character code
            // switches the caption to 'Cognome e nome' and splits the name after 24 characters,
            // which needs a name at least 24 characters long.
            if (!new String(cf.trim()).equals("") || !new String(denom.trim()).equals("")) {
                cfIntestatario = "---";
                denominazione = "---";
                if (!new String(cf.trim()).equals("")) {
                    cfIntestatario = cf;
                }
                if (!new String(denom.trim()).equals("")) {
                    denominazione = denom;
                }
                if (cf.trim().length() == 16) {
                    spazio = "Cognome e nome  : ";
                    if (!new String(denom.trim()).equals("")) {
                        denominazione = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
                    }
                } else {
                    spazio = "Denominazione   : ";
                    if (!new String(denom.trim()).equals("")) {
                        denominazione = denom.trim();
                    }
                }
            }
            String denominazione2 = controllaStringa(denominazione);
            Vector vRighe = new Vector();
            // aggiustaDenom splits names over 39 characters, and the second part goes on the next
            // row.
            if (denominazione2.length() > 39) {
                vRighe = aggiustaDenom(denominazione2, 39);
            } else {
                vRighe.addElement(denominazione2);
            }
            String testoRet3 = testoRet2 + intestazione + spazio + vRighe.elementAt(0) + newLine;
            // There are three layouts. With no second label, the optional second name row and the
            // fiscal-code row sit under the 28-space indent. With a second label and a split name,
            // that label starts the second name row. With a second label and a one-row name, it
            // starts the fiscal-code row.
            if (specificaIntestatario1.trim().equals("")) {
                if (vRighe.size() > 1) {
                    testoRet3 = testoRet3 + spa3 + "  " + vRighe.elementAt(1) + newLine;
                }
                return testoRet3 + spa3 + "Codice fiscale  : " + cfIntestatario;
            } else if (vRighe.size() > 1) {
                return testoRet3 + specificaIntestatario1 + "  " + vRighe.elementAt(1) + newLine + spa3 + "Codice fiscale  : " + cfIntestatario;
            } else {
                return testoRet3 + specificaIntestatario1 + "Codice fiscale  : " + cfIntestatario;
            }
        } else {
            return testoRet2;
        }
    }

    /**
     * Builds the intermediary block from fixed positions in the record: fiscal code at 1857-1872
     * and a 60-character name at 1873-1932, so the record must be at least 1933 characters long.
     * Names are handled as in getSezione1, with three differences. A missing code and name both
     * show '---' under the 'Denominazione' caption, the wrap width is 33, and the 'D'IMPOSTA' row
     * is always present.
     */
    private String getSezioneSostituto(String inputRecord) {
        String start = "~2";
        String end = "~1";
        String newLine = "\n";
        if (this.tipoChiamata.equals("I")) {
            start = "<strong>";
            end = "</strong>";
            newLine = "<br>";
        }
        if (this.tipoChiamata.equals("P")) {
            start = "";
            end = "";
            newLine = "\n";
        }
        String testoRet = "";
        String intestazSost = start + "DATI DEL SOSTITUTO          " + end;
        String dichiara = start + "D'IMPOSTA                   " + end;
        String inizio = "                            ";
        String cfIntestatario = inputRecord.substring(1857, 1873).trim();
        String denom = inputRecord.substring(1873, 1933);
        String intestazione = "Denominazione  : ";
        String cf = "---";
        String denominazione = "---";
        if (!cfIntestatario.trim().equals("") || !denom.trim().equals("")) {
            if (!cfIntestatario.trim().equals("")) {
                cf = cfIntestatario;
            }
            if (!denom.trim().equals("")) {
                denominazione = denom;
            }
            if (cfIntestatario.trim().length() == 16) {
                intestazione = "Cognome e nome : ";
                if (!denom.trim().equals("")) {
                    denominazione = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
                }
            } else {
                intestazione = "Denominazione  : ";
                if (!denom.trim().equals("")) {
                    denominazione = denom.trim();
                }
            }
        }
        // Running controllaStringa a second time finds nothing left to remove, so denominazione3
        // equals denominazione2.
        String denominazione2 = controllaStringa(denominazione);
        Vector vRighe = new Vector();
        String denominazione3 = controllaStringa(denominazione2);
        if (denominazione3.length() > 33) {
            vRighe = aggiustaDenom(denominazione3, 33);
        } else {
            vRighe.addElement(denominazione3);
        }
        // A wrapped name puts its second part after the 'D'IMPOSTA' label and moves the fiscal
        // code to an indented row; otherwise the fiscal code follows that label.
        String testoRet2 = testoRet + intestazSost + intestazione + vRighe.elementAt(0) + newLine;
        if (vRighe.size() > 1) {
            return testoRet2 + dichiara + "  " + vRighe.elementAt(1) + newLine + inizio + "Codice fiscale : " + cf;
        }
        return testoRet2 + dichiara + "Codice fiscale : " + cf;
    }

    /**
     * Returns the shared static Vector itself, so later builds change what the caller holds.
     */
    public Vector getSubHeader() {
        return subHeader;
    }

    /**
     * Returns the service title, then a banner chosen from the record. '1' at character 560 gives
     * the two-line experimental-transmission notice. Otherwise 'R' or 'P' at character 17 gives
     * the acknowledgement line, and anything else, such as a Q record, gives no banner. The ~2/~1
     * markers are used in every mode.
     */
    private String getTestata(String inputRecord) {
        String testoRet = "";
        String strTestata = " \n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
        String isPrevia = "";
        if (inputRecord.substring(560, 561).equals("1")) {
            isPrevia = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
        } else if (inputRecord.substring(17, 18).equals("R") || inputRecord.substring(17, 18).equals("P")) {
            isPrevia = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
        }
        return strTestata + isPrevia;
    }

    public Vector getTestataGenerale() {
        // Returns the shared Vector that setTestataGenerale clears and refills in place.
        return vTestataGenerale;
    }

    /**
     * Captions for a receipt list: fiscal code and name, the two values getDescrizioneElemento
     * prints for non-INP records.
     */
    public String getTestataLista() {
        return "   Codice Fiscale    Denominazione";
    }

    /**
     * INP lists get three fiscal-code columns, matching the three codes getDescrizioneElemento
     * prints for INP records.
     */
    public String getTestataLista(String tipoModulo) {
        if (tipoModulo.startsWith("INP")) {
            return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
        }
        return "   Codice Fiscale    Denominazione";
    }

    /**
     * Same banners as getTestata; the only difference is that the title starts without a leading
     * space.
     */
    private String getTestataRF(String inputRecord) {
        String testoRet = "";
        String strTestata = "\n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
        String isPrevia = "";
        if (inputRecord.substring(560, 561).equals("1")) {
            isPrevia = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
        } else if (inputRecord.substring(17, 18).equals("R") || inputRecord.substring(17, 18).equals("P")) {
            isPrevia = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";
        }
        return strTestata + isPrevia;
    }

    /**
     * Dispatches on the upper-cased model code: CAP, CCN, CTR, INP and IVD go to getTestoParte1,
     * everything else to getTestoCompleto. The first argument is passed on as the P record and
     * integer as the output format. Format 1 skips SectionSeparator, and format 3 asks it for PDF.
     */
    public String getTesto(String nomeFile, String inputRecord, ContatoriRicevute contatori, Integer integer) {
        String testoRet = "";
        if (inputRecord.substring(27, 30).toUpperCase().startsWith("CAP") || inputRecord.substring(27, 30).toUpperCase().startsWith("CCN") || inputRecord.substring(27, 30).toUpperCase().startsWith("CTR") || inputRecord.substring(27, 30).toUpperCase().startsWith("INP") || inputRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
            return getTestoParte1(nomeFile, inputRecord, contatori, integer);
        }
        return getTestoCompleto(nomeFile, inputRecord, contatori, integer);
    }

/**
 * Questa classe contiene metodi per l'esposizione
 * delle stringhe riepilogative della dichirazione semplificata
 * (730 personalizzato, 770 sempl. e cnm)
 */



    /**
     * Metodo getTesto730(String rec, String codTrasm): genera i parametri per il riepilogo dei dati del 730
     *
     * @param rec
     *     record fisso
     * @param codTrasm
     *     codice fiscale trasmittente della dichiarazione
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */
    public String getTesto730(String rec,String codTrasm) {
    	// Markers follow tipoChiamata, including 'P', which empties them. Because of the fixed
    	// positions read below, the record must be at least 1977 characters long when a spouse
    	// code is present, and 1933 otherwise.
    	String tipoFormaSociale = "";
    	
        StringBuffer buffer = new StringBuffer();

        String ini = "~2";
        String fine = "~1";
        String acapo = "\n";
        String carattereCapo = "~S";
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            ini = "";
            fine = "";
            carattereCapo = "";
            acapo = "\n";
        }
        // The rule is framed by acapo, so each block ends with a rule on its own row.
        String linea = new StringBuffer(String.valueOf(acapo)).append("--------------------------------------------------------------------------------------").append(acapo).toString();
        String altro = "                            ";

        String colonny1 = ini +  "DATI DEL CONIUGE            " + fine;
        String colonny2 = ini +  "DATI DEL RAPPRESENTANTE O   " + fine;
        String colonny3 = ini +  "TUTORE                      " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine;
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        
        String record="";
        record = rec;
        
        String idDich = "";
        idDich = record.substring(0, 17);
     
        String codFiscConiuge = "";      
        String codFiscRappl = "";        
        String nomeConiuge = "";        
        String nomeRappl = "";        
        
        // The spouse code at 101-116 counts as present unless it is blank, sixteen zeros or '0';
        // only then is the 44-character name at 1933-1976 read.
        if (!record.substring(101, 117).trim().equals("")
                && !record.substring(101, 117).trim().equals("0000000000000000") 
                && !record.substring(101, 117).trim().equals("0")) {
            codFiscConiuge = record.substring(101, 117).trim();
            nomeConiuge = record.substring(1933, 1977);

        }
        // The representative uses the same presence test, with the code at 230-245 and a
        // 60-character name at 306-365.
        if (!record.substring(230, 246).trim().equals("")
                && !record.substring(230, 246).trim().equals("0000000000000000")
                && !record.substring(230, 246).trim().equals("0")) {

            codFiscRappl = record.substring(230, 246).trim();

            nomeRappl = record.substring(306, 366);
        }

        String numMod = "";
        numMod = record.substring(32, 38);

        
        // Riquadro 'INFORMAZIONI GENERALI'
        if (tipoChiamata.equals("E"))
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());

        // Costruzione della stringa relativa ad ogni riquadro
        String mark = "NO";
        // The boxes at characters 1853, 1854 and 1855 (declarant, spouse, representative) print SI
        // only when the trimmed character is '1', and NO otherwise.
        String markConiuge = "NO";
        String markRappl = "NO";
        String markGeEnt="";

        // Ricerca delle caselle marcate
        if (record.substring(1853, 1854).trim().equals("1"))
            mark = "SI";

        // getSezione1 supplies label, protocol and declarant rows; the declarant box row follows
        // under the 28-space indent.
        buffer.append(getSezione1(record));//appendo sezione1
        
        // Riepilogo dati CASELLA RIEPILOGO DICHIARANTE
        buffer.append(acapo);
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella dichiarante: ").append(mark).toString());

        buffer.append(linea);

        // INFORMAZIONI ANAGRAFICHE
        // Riquadro 'DATI DEL CONIUGE'
        if (record.substring(1854, 1854 + 1).trim().equals("1"))
            markConiuge = "SI";
        // Per le persone fisiche (codice fiscale di 16 caratteri) il cognome
        // occupa i primi 24 caratteri del campo e il nome i restanti

        String desCOni = "---";
        String codFiscConi = "---";
        String daStamparecmp = "";
        
        // The spouse is shown only when both code and name were read; otherwise both print '---'
        // under the 'Cognome e nome' caption. A 16-character code splits the 44-character name
        // after 24 characters, leaving 20 characters for the second half.
        if (!codFiscConiuge.trim().equals("") && !nomeConiuge.trim().equals("")) {
            if (!codFiscConiuge.trim().equals(""))
                codFiscConi = codFiscConiuge;
            if (!nomeConiuge.trim().equals(""))
                desCOni = nomeConiuge;
            if (codFiscConiuge.trim().length() == 16) {
                if (!nomeConiuge.trim().equals("")) {
                    desCOni = new StringBuffer().append(nomeConiuge.substring(0, 24).trim()).append(" ").append(nomeConiuge.substring(24).trim()).toString();
                }
                daStamparecmp = "Cognome e nome : ";
            }
            if (codFiscConiuge.trim().length() != 16) {
                daStamparecmp = "Denominazione  : ";
                if (!nomeConiuge.trim().equals("")) {
                    desCOni = nomeConiuge.trim();
                }
            }
        } else
            daStamparecmp = "Cognome e nome : ";
        // Quotes and round brackets are removed from whichever text was chosen, '---' included.
        desCOni = controllaStringa(desCOni);

        buffer.append(new StringBuffer(String.valueOf(colonny1)).append(daStamparecmp).append(desCOni).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Codice fiscale : ").append(codFiscConi).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella coniuge: ").append(markConiuge).toString());

        buffer.append(linea);
        // Riquadro 'DATI DEL RAPPRESENTANTE O TUTORE'
        if (record.substring(1855, 1855 + 1).trim().equals("1"))
            markRappl = "SI";
        daStamparecmp = "Cognome e nome : ";
        String nome = "---";
        String cf = "---";

        // Unlike the spouse, the representative needs only a code or a name; the missing part
        // stays '---'.
        if (codFiscRappl.trim().equals("") && nomeRappl.trim().equals("")) {
            daStamparecmp = "Cognome e nome : ";
        } else {
            if (!codFiscRappl.trim().equals(""))
                cf = codFiscRappl;
            if (!nomeRappl.trim().equals(""))
                nome = nomeRappl;
            if (codFiscRappl.trim().length() == 16) {
                if (!nomeRappl.trim().equals("")) {
                    nome = new StringBuffer().append(nomeRappl.substring(0, 24).trim()).append(" ").append(nomeRappl.substring(24).trim()).toString();
                }
                daStamparecmp = "Cognome e nome : ";
            }
            if (codFiscRappl.trim().length() != 16) {
                daStamparecmp = "Denominazione  : ";
                if (!nomeRappl.trim().equals("")) {
                    nome = nomeRappl.trim();
                }
            }
        }

        nome = controllaStringa(nome);

        // The second label line 'TUTORE' starts the fiscal-code row, so the representative label
        // spans both rows on the left.
        buffer.append(new StringBuffer(String.valueOf(colonny2)).append(daStamparecmp).append(nome).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny3)).append("Codice fiscale : ").append(cf).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append("Casella rappresentante: ").append(markRappl).toString());

        buffer.append(linea);
        
        
            //DATI CAAF - INTERMEDIARIO
            buffer.append(getSezioneSostituto(record));
            // The block from getSezioneSostituto ends with the fiscal code and no line break; the
            // rule supplies the break.
            buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
        String presTelem = "";
        // codTrasm is the RESP_CF value given by the caller; blank, sixteen zeros or '0' print
        // '---'.
        if (codTrasm.trim().equals("") || codTrasm.trim().equals("0000000000000000") || codTrasm.trim().equals("0"))
            presTelem = "---";
        else
        	presTelem = codTrasm;

        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append("Codice fiscale del soggetto che ha trasmesso la ").append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append("dichiarazione: ").append(presTelem).toString());
        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
        String tipoDich = "NO";
        String tipoRett = "NO";
        // Character 548 marks an integrative return and character 1856 a rectifying one; each
        // prints SI only when it is '1'.
        if (record.substring(548, 548 + 1).trim().equals("1"))
            tipoDich = "SI";
        if (record.substring(1856, 1857).equals("1"))
            tipoRett = "SI";

        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append("Dichiarazione integrativa  : ").append(tipoDich).append(acapo).toString());
        buffer.append(new StringBuffer().append(String.valueOf(altro)).append("Dichiarazione rettificativa: ").append(tipoRett).toString());
        buffer.append(linea);
        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            // Closing lines are added only for accepted ('R') records in 'E' mode.
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getRigaFinale(record)).toString());
        }
        // Every variant ends with a line break and the ~S marker, which is empty in 'I' and 'P'
        // modes.
        buffer.append(new StringBuffer(String.valueOf(acapo)).append(carattereCapo).toString());
        return buffer.toString();
    }

    /**
     * Metodo getTesto770(String rec): genera i parametri per il riepilogo dei dati del 770
     *
     * @param rec  record fisso
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */

    public String getTesto770(String rec) {
        // Builds the 770 frontispiece from DR vectors in this order: EREDE (three rows), the
        // QUADRI_D boxes for codes starting with 770, the four FIRMA_77S_SEZ sections for 77S,
        // then PRESENTAZIONE, the VISTO block and TIPO_DICH (three rows). Each vector must hold at
        // least the rows read, or elementAt throws. Only 'I' changes the markers here, so 'P'
        // keeps the ~2/~1 codes.
        StringBuffer buffer = new StringBuffer();
     final String nomeV = "EREDE";	
     Vector datoVettore = new Vector();
     
     String ini = "~2";
        String fine = "~1";
        String carattereCapo = "~S";
        String acapo = "\n";
        
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        
        // This rule ends in a plain '\n' in every mode, unlike acapo.
        String linea = "--------------------------------------------------------------------------------------\n";
        String altro = "                            ";

        String colonny2 = ini +  "RAPPRESENTANTE FIRMATARIO   " + fine;
        String colonny2_r2 = ini +  "DELLA DICHIARAZIONE         " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine + "La presente dichiarazione e' composta da: ";
        
        // Section titles follow a 28-character bold column, which is blank for sections II to IV,
        // so they start where the values of other blocks start.
        String REDAZIONE_R1 = ini +  "REDAZIONE DELLA             " + fine +"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
        String REDAZIONE_R2 = ini +  "DICHIARAZIONE               " + fine;
        String TRASMISSIONE_R1 = ini +  "                            " + fine + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
        String TRASMISSIONE_R2 = ini +  "                            " + fine + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
        
        String PER_LE_SOLE_R1 = ini +  "                            " + fine + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
        String PER_LE_SOLE_R2 = ini +  "                            " + fine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
        
        String PER_LE_SOLE_D_R1 = ini +  "                            " + fine + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
        String PER_LE_SOLE_D_R2 = ini +  "                            " + fine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
        
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        String record = "";
        
        record = rec;
        
        if (tipoChiamata.equals("E")) {
            // TESTATA
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());
        }
        
        buffer.append(getSezione1(record));
        
        buffer.append(acapo);
        buffer.append(linea);

        // RIQUADRO DATI DEL RAPPRESENTANTE FIRMATARIO
        datoVettore = DR.getDatoVettore(nomeV);   
        buffer.append(new StringBuffer(String.valueOf(colonny2)).append((String)datoVettore.elementAt(0)).append(acapo ).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny2_r2)).append((String)datoVettore.elementAt(1)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore.elementAt(2)).append(acapo).toString());
        
        
        buffer.append(linea);

        // RIQUADRO FIRMA DELLA DICHIARAZIONE
        if (rec.substring(27, 30).startsWith("770"))
        {
            // Reached only for codes starting with 770; 77S records take the section branch below.
            final String nomeV1 = "QUADRI_D";
            String value = DR.getDato(nomeV1);
                   
            Vector stringheDaStamparecmp = new Vector();
            stringheDaStamparecmp.removeAllElements();
            buffer.append(new StringBuffer(String.valueOf(colonny4)).append(acapo).toString());
            if (!value.equals("")) {
                // Box lists over 37 characters are split by contaCaratteri, and continuation rows
                // get three extra spaces after the indent.
                if (value.trim().length() > 37) {
                    stringheDaStamparecmp = contaCaratteri(value.trim(), 37);
                } else {
                    stringheDaStamparecmp.addElement(value);
                }
            } else {
                stringheDaStamparecmp.addElement("---");
            }
            for (int i = 0; i < stringheDaStamparecmp.size(); i++) {
                if (i == 0) {
                    buffer.append(new StringBuffer(String.valueOf(altro)).append("Caselle barrate : ").append(stringheDaStamparecmp.elementAt(i).toString()).append(acapo).toString());
                } else
                    buffer.append(new StringBuffer(String.valueOf(altro)).append("   ").append(stringheDaStamparecmp.elementAt(i).toString()).append(acapo).toString());
            }
        }
        // Each section prints its two title rows, then the rows of its FIRMA_77S_SEZ vector under
        // the 28-space indent; a vector shorter than the rows read makes elementAt throw.
        if (rec.substring(27, 30).startsWith("77S")) {
        Vector datoVettore_1 = new Vector();
 		datoVettore_1 = DR.getDatoVettore("FIRMA_77S_SEZ1");//4 righe
            // Sezione I
            buffer.append(new StringBuffer(String.valueOf(REDAZIONE_R1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(REDAZIONE_R2)).append((String)datoVettore_1.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_1.elementAt(3)).append(acapo).toString());
            Vector datoVettore_2 = new Vector();
            // Sezione II
           datoVettore_2 = DR.getDatoVettore("FIRMA_77S_SEZ2");//2 righe

            buffer.append(new StringBuffer(String.valueOf(acapo)).append(TRASMISSIONE_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(TRASMISSIONE_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_2.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_2.elementAt(1)).append(acapo).toString());
        	  Vector datoVettore_3 = new Vector();
            // Sezione III
           datoVettore_3 = DR.getDatoVettore("FIRMA_77S_SEZ3");//5 righe
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(3)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_3.elementAt(4)).append(acapo).toString());
            Vector datoVettore_4 = new Vector();
            // Sezione IV
            datoVettore_4 = DR.getDatoVettore("FIRMA_77S_SEZ4");//5 righe
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_D_R1).toString());
            buffer.append(new StringBuffer(String.valueOf(acapo)).append(PER_LE_SOLE_D_R2).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(0)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(1)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(2)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(3)).append(acapo).toString());
            buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_4.elementAt(4)).append(acapo).toString());
        }

        buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	      Vector datoVettore_5 = new Vector();
 		datoVettore_5 = DR.getDatoVettore("PRESENTAZIONE");
        // ~S precedes the presentation block except in 'I' mode. PRESENTAZIONE needs at least two
        // elements, and rows from index 2 on are indented by 28 spaces.
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append((String)datoVettore_5.elementAt(0)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append((String)datoVettore_5.elementAt(1)).append(acapo).toString());
        for ( int i = 2; i < datoVettore_5.size(); i++)
        	{
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_5.elementAt(i)).append(acapo).toString());
        	}
        
        buffer.append(linea);

        // RIQUADRO INFORMAZIONI DEL VISTO/IMPEGNO
       
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getVisto(rec)).toString());
        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
 	      Vector datoVettore_6 = new Vector();
 		datoVettore_6 = DR.getDatoVettore("TIPO_DICH");
        // TIPO_DICH must hold at least three rows here; the first follows the bold label.
        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append((String)datoVettore_6.elementAt(0)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(1)).append(acapo).toString());
           buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(2)).append(acapo).toString());

        buffer.append(linea);

        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getRigaFinale(record)).toString());
        }
        buffer.append(new StringBuffer(String.valueOf(acapo)).append(carattereCapo).toString());
        return buffer.toString();
    }

    /**
     * Metodo getTestoCNM(String rec): genera i parametri per il riepilogo dei dati del CNM
     *
     * @param rec   record fisso
     * @return il buffer contenente i parametri gia' formattati per l'esposizione a video
     */
    public String getTestoCNM(String rec) {
        // Same layout as getTesto770 without the 77S sections: EREDE, QUADRI_D boxes wrapped at 37
        // characters, PRESENTAZIONE, VISTO and TIPO_DICH, which here must hold four rows. Unlike
        // getTesto770, the rule ends with acapo, so it follows the mode.
        StringBuffer buffer = new StringBuffer();

        String ini = "~2";
        String fine = "~1";
        String carattereCapo = "~S";
        String acapo = "\n";
        if (tipoChiamata.equals("I")) {
            ini = "<strong>";
            fine = "</strong>";
            carattereCapo = "";
            acapo = "<br>";
        }
        String linea = new StringBuffer().append("--------------------------------------------------------------------------------------").append(acapo).toString();
        String altro = "                            ";

        String colonny2 = ini +  "RAPPRESENTANTE FIRMATARIO   " + fine;
        String colonny2_r2 = ini +  "DELLA DICHIARAZIONE         " + fine;
        String colonny4 = ini +  "FIRMA DELLA DICHIARAZIONE   " + fine;
        String colonny5 = ini +  "IMPEGNO ALLA PRESENTAZIONE  " + fine;
        String colonny5_r2 = ini +  "TELEMATICA                  " + fine;
        String colonny6 = ini +  "TIPO DI DICHIARAZIONE       " + fine;
        
        
        String record = "";
        
        record = rec;
        // TESTATA
  
        if (tipoChiamata.equals("E"))
        	 {
            buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(getTestata(record)).toString());
        	 }

        buffer.append(getSezione1(record));
        
        buffer.append(acapo);
        buffer.append(linea);

        // RIQUADRO DATI DEL RAPPRESENTANTE FIRMATARIO
Vector datoVettore = new Vector();
	       datoVettore = DR.getDatoVettore("EREDE");   

        buffer.append(new StringBuffer(String.valueOf(colonny2)).append((String)datoVettore.elementAt(0)).append(acapo ).toString());
        buffer.append(new StringBuffer(String.valueOf(colonny2_r2)).append((String)datoVettore.elementAt(1)).append(acapo).toString());
        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore.elementAt(2)).append(acapo).toString());

        buffer.append(linea);
        
        // RIQUADRO FIRMA DELLA DICHIARAZIONE
        String dato = "";
        dato = DR.getDato("QUADRI_D");
		Vector stringheDaStampare = new Vector();
            stringheDaStampare.removeAllElements();
            // The value is trimmed before the emptiness test, so a blank QUADRI_D prints '---'.
            dato = dato.trim();
            if (!dato.trim().equals("")) {
                if (dato.trim().length() > 37) {
                    stringheDaStampare = contaCaratteri(dato.trim(), 37);
                } else {
                    stringheDaStampare.addElement(dato);
                }
            } else {
                stringheDaStampare.addElement("---");
            }
            for (int i = 0; i < stringheDaStampare.size(); i++) {
                if (i == 0) {
                	// Continuation rows are indented by 28 spaces plus 18, the width of 'Caselle
                	// barrate : ', so wrapped boxes line up with the first.
                	buffer.append(new StringBuffer(String.valueOf(colonny4)).append("Caselle barrate : ").append(stringheDaStampare.elementAt(i).toString()).append(acapo).toString());
                } else
                	buffer.append(new StringBuffer(String.valueOf(altro)).append("                  ").append(stringheDaStampare.elementAt(i).toString()).append(acapo).toString());
            }
            buffer.append(linea);

        // RIQUADRO IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	       Vector datoVettore_5 = new Vector();
	 		datoVettore_5 = DR.getDatoVettore("PRESENTAZIONE");
	        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny5).append((String)datoVettore_5.elementAt(0)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(colonny5_r2)).append((String)datoVettore_5.elementAt(1)).append(acapo).toString());
	        for ( int i = 2; i < datoVettore_5.size(); i++)
	        	{
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_5.elementAt(i)).append(acapo).toString());
	        	}
	        

        buffer.append(linea);

        // RIQUADRO INFORMAZIONI DEL VISTO/IMPEGNO
       
        buffer.append(new StringBuffer(carattereCapo).append(getVisto(rec)).toString());

        buffer.append(linea);

        // RIQUADRO TIPO DICHIARAZIONE
	       Vector datoVettore_6 = new Vector();
	 		datoVettore_6 = DR.getDatoVettore("TIPO_DICH");
	        buffer.append(new StringBuffer(String.valueOf(carattereCapo)).append(colonny6).append((String)datoVettore_6.elementAt(0)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(1)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(2)).append(acapo).toString());
	        buffer.append(new StringBuffer(String.valueOf(altro)).append((String)datoVettore_6.elementAt(3)).append(acapo).toString());
        buffer.append(linea);

        // Inserimento righa di separazine per la FINE del riepilogo
        // nel caso sia richiesta la ristampa
        if (tipoChiamata.equals("E")) {
            if (record.substring(17, 17 + 1).equals("R"))
                buffer.append(new StringBuffer(carattereCapo).append(getRigaFinale(record)).toString());
        }
        buffer.append(new StringBuffer(acapo).append(carattereCapo).toString());
        return buffer.toString();

    }








  // -----------------------------------------------------------------------------
  // metodo "principale" per costruire la ricevuta completa

  public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute CR, Integer tipoFormato) {

    // Main build for declarations, returning the receipt text. It counts the receipt as selected
    // and stops with '' and an error count on a newer file version. It then loads both records
    // into DR, builds the model frontispiece and writes the body into TestoRiga. Missing DATI_CONT
    // or an 'ERRORE' irregularity ends the build early with the error text (or '' for format 1)
    // and an error count. Otherwise the receipt is counted as printed and the joined text is
    // returned.
    BaseTelem.currentSystem = 4;
    String testo = "";
    String testoFinale = "";
    String prefissoTesto = "";

    StringBuffer sb = new StringBuffer();
    StringBuffer TestoTmp = new StringBuffer();
    // TestoRiga and ctrRighe restart for each receipt, so nothing from a previous build is carried
    // over.
    TestoRiga = new StringBuffer();

    int tipoUscita = tipoFormato.intValue();
    ctrRighe = 0;

    // incremento ricevute selezionate
    CR.increaseRicevuteSelezionate();

    int frontespizio_ok = 0;
    int primoFoglio_ok = 0;

    // controllo almeno la versione letta dal header del recordP
    if (controllaVersione(recordP) == -9) {
      // ritorno la stringa vuota percheè non completo la produzione
      // della ricevuta
      CR.increaseRicevuteErrate();
      return testo;
    }

    // imposto i dati che voglio ricavare dal recordP/recordRQ

    String DENOM = recordRQ.substring(38, 54).trim();
    // For a 16-character fiscal code (38-53), the name at 246-305 is split after 24 characters and
    // rejoined with one space; otherwise it is trimmed. controllaStringa then strips quotes and
    // brackets into DENOM.
    String RESP_DENOM = recordRQ.substring(246, 306);

    // imposto le variabili caratteristiche della classe DatiRicevuta05
    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordRQ);
    // DR is forced to 'E' here whatever tipoChiamata holds, while the frontispiece methods still
    // follow tipoChiamata.
    DR.setTipoChiamata("E");

    // RESP_CF is later handed to getTesto730 as the transmitter code; the other three calls
    // discard their answers.
    String RESP_CF = DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");

    boolean stampa_tutti_i_fogli = true;
    boolean stampa_testo_ASCII = true;

    // The elements are cast to Boolean, so VOpzioni must hold two Boolean objects; with no options
    // both parts are printed.
    if (VOpzioni != null) {

      stampa_tutti_i_fogli = ((Boolean) VOpzioni.elementAt(0)).booleanValue();

      stampa_testo_ASCII = ((Boolean) VOpzioni.elementAt(1)).booleanValue();

    }

    if (!RESP_DENOM.equals("")) {

      if (DENOM.trim().length() == 16) {

        RESP_DENOM = RESP_DENOM.substring(0, 24).trim() + " " + RESP_DENOM.substring(24).trim();

      } else {

        RESP_DENOM = RESP_DENOM.trim();
      }

    }

    DENOM = controllaStringa(RESP_DENOM);

    // testata generale
    setTestataGenerale(recordRQ);

    // frontespizio modello

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {

      // The tested prefixes never overlap, so at most one frontispiece is produced. Every U code,
      // UNR included, uses getTestoUNI; other codes leave testo empty.
      testo += getTesto770(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {

      testo += getTestoIva(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {

      testo += getTestoComunicazioneIva(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {

      testo += getTesto730(recordRQ, RESP_CF);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {

      testo += getTestoUNI(recordRQ);
    }

    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {

      testo += getTestoCNM(recordRQ);
    }

    // The shared vectors restart here, before this receipt's sub-headers are added;
    // setSubHeaderFrontespizio and setSubHeader need daPagH2 to be non-null.
    subHeader = new Vector();
    daPagH2 = new Vector();

    String rigaTMP = "";

    // When the frontispiece is not printed, the body starts with ~S.
    if (!stampa_tutti_i_fogli)
      rigaTMP = "~S";

    if (stampa_tutti_i_fogli) {

      sb.append(testo);

      if (frontespizio_ok == 0) {

        int indiceFront = 1;

        // The frontispiece sub-header is added only when the frontispiece is printed, so subHeader
        // ends with two entries in that case and one otherwise.
        setSubHeaderFrontespizio(recordRQ);

      }

    }

    // The body opens with the same title banner as the frontispiece, followed by the general-data
    // block.
    addRiga(rigaTMP + getTestata(recordRQ), tipoUscita);

    String LineaTratteggiata = "\n--------------------------------------------------------------------------------------\n";

    String datiCont = "                             ~2DATI CONTABILI PRINCIPALI~1" + "\n\n";

    String datiPrinc = "                                 ~2DATI PRINCIPALI~1" + "\n\n";

    String segn = "                                      ~2SEGNALAZIONI~1" + "\n\n";

    String irreg = "                                       ~2IRREGOLARITA'~1" + "\n\n";

    String intestRic = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";

    String dtRic = "";
    String numProt = "";

    // DATI GENERALI
    addRiga(getSezione1(recordRQ), tipoUscita);

    // primoFoglio_ok is never changed, so the general-data sub-header is always added.
    if (primoFoglio_ok == 0) {

      int indiceSub = 1;
      setSubHeader(recordRQ);
    }

    String datoRicevuta = "";
    String numRicevuta = "";

    // Character 54 selects where the presentation data sit. Type 1 has an 8-digit date at 66-73;
    // type 2 has a date at 68-75 and a protocol at 55-79; type 3 has a date at 65-72 and a
    // protocol at 55-72. Digits such as '01020304' print as '01/02/0304', and blank or all-zero
    // dates are left out.
    if (recordRQ.substring(54, 55).trim().equals("1")) {

      if (!recordRQ.substring(66, 74).trim().equals("")
          && !recordRQ.substring(66, 74).trim().equals("00000000")) {

        datoRicevuta = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) + "/"
            + recordRQ.substring(70, 74);
      }

    } else {

      if (recordRQ.substring(54, 55).trim().equals("2")) {

        if (!recordRQ.substring(68, 76).trim().equals("")
            && !recordRQ.substring(68, 76).trim().equals("00000000")) {

          datoRicevuta = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) + "/"
              + recordRQ.substring(72, 76);
        }

        if (!recordRQ.substring(55, 80).trim().equals("")) {

          numRicevuta = recordRQ.substring(55, 80).trim();
        }

      } else {

        if (recordRQ.substring(54, 55).trim().equals("3")) {

          if (!recordRQ.substring(65, 73).trim().equals("")
              && !recordRQ.substring(65, 73).trim().equals("00000000")) {

            datoRicevuta = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) + "/"
                + recordRQ.substring(69, 73);

          }

          if (!recordRQ.substring(55, 73).trim().equals("")) {

            numRicevuta = recordRQ.substring(55, 73).trim();

          }
        }
      }
    }

    // The presentation heading is printed only for types 2 and 3; type 1 and a blank or '0' type
    // add nothing.
    if (!recordRQ.substring(54, 55).trim().equals("0")
        && !recordRQ.substring(54, 55).trim().equals("")) {

      if (!datoRicevuta.trim().equals("")) {

        dtRic = "Data " + datoRicevuta;

      }

      if (!numRicevuta.trim().equals("")) {

        numProt = "Protocollo n." + numRicevuta;

      }

      // RICEVUTA di presentazione

      if (recordRQ.substring(54, 55).trim().equals("3")
          || recordRQ.substring(54, 55).trim().equals("2")) {

        addRiga(intestRic + dtRic + " " + numProt, tipoUscita);

      }

    }

    // The rule goes through the two-argument addRiga, so ctrRighe does not count it.
    addRiga(LineaTratteggiata, tipoUscita);

    // DATI CONTABILI PRINCIPALI

    if (recordRQ.substring(27, 30).startsWith("77")) {
      addRiga(datiPrinc, tipoUscita);

    } else {
      addRiga(datiCont, tipoUscita);

    }

    String datoConc = "";

    // EL, DEF and DEP skip the tax period. IVC labels it 'Anno di imposta'; other codes print
    // PERIMP as returned.
    if (!recordRQ.substring(27, 30).startsWith("EL")
        && !recordRQ.substring(27, 30).startsWith("DEF")
        && !recordRQ.substring(27, 30).startsWith("DEP")) {

      datoConc = DR.getDato("PERIMP");

      if (!datoConc.equals("")) {

        if (recordRQ.substring(27, 30).equals("IVC")) {

          addRiga("Anno di imposta   : " + datoConc, tipoUscita);

        } else {

          addRiga(datoConc, tipoUscita);
        }
      }
    }

    // se comunicazione IVC --> aggiungo il codice di attività
    String COD_ATT = "---";

    if (recordRQ.substring(27, 30).equals("IVC")) {

      datoConc = DR.getDato("COD_ATT");

      if (!datoConc.trim().equals("")) {

        COD_ATT = datoConc.trim();
      }

      addRiga("\nCodice attivita'  : " + COD_ATT, tipoUscita);
    }

    // Sector studies and parameters are printed for every code except CNM, each only when
    // non-empty.
    if (!recordRQ.substring(27, 30).equals("CNM")) {

      datoConc = "";
      datoConc = DR.getDato("STUDISETTORE");

      if (!datoConc.equals("")) {

        addRiga("\nStudi di settore  : " + datoConc, tipoUscita);
      }

      datoConc = "";

      datoConc = DR.getDato("PARAMETRI");

      if (!datoConc.equals("")) {

        addRiga("\nParametri         : " + datoConc, tipoUscita);

      }

    }

    addRiga("\n", tipoUscita);

    // scelta dell'otto per mille (UNI e 730 D10/D20)

    if (tipoChiamata.equals("E")) {

      // In 'E' mode the line is built from SCELTA for UNI, and for 730 when characters 60-62 of
      // the P record, not the R/Q record, read D10 or D20.
      boolean getDestinazioneOPM = false;

      if (recordRQ.substring(27, 30).equals("UNI")) {
        getDestinazioneOPM = true;
      }

      if (recordRQ.substring(27, 30).equals("730")
          && (recordP.substring(60, 63).equals("D10") || recordP.substring(60, 63).equals("D20"))) {
        getDestinazioneOPM = true;
      }

      if (getDestinazioneOPM) {

        datoConc = "";

        datoConc = DR.getDato("SCELTA");

        addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF" + ": " + datoConc,
            tipoUscita);
        addRiga("\n", tipoUscita);
      }
    }

    // QUADRI COMPILATI

    datoConc = "";
    String quadri_coniuge = "";
    Vector vQuadri = new Vector();

    // The selection matches getSecondaParte: IVC and U codes other than UNR list no completed
    // quadri.
    boolean getQuadri = true;

    if (recordRQ.substring(27, 30).startsWith("IVC")) {
      getQuadri = false;
    }

    if (recordRQ.substring(27, 30).startsWith("U")) {
      getQuadri = false;
    }

    if (recordRQ.substring(27, 30).startsWith("UNR")) {
      getQuadri = true;
    }

    if (getQuadri == true) {

      datoConc = DR.getDato("QUADRI_C");

      // IVA records with '1' at character 92 get 'VO ' appended.
      if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(92, 93).equals("1")) {
        datoConc += "VO ";
      }

      String quadri_contribuente = datoConc;

      // quadri coniugi per i 730
      if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(549, 550).equals("1")
          && !datoConc.equals("")) {
        // The last '$' separates the spouse's quadri: 'RP RN $RP' leaves 'RP RN ' for the taxpayer
        // and 'RP' for the spouse.
        if (datoConc.lastIndexOf("$") != -1) {

          quadri_contribuente = datoConc.substring(0, datoConc.lastIndexOf("$"));
          quadri_coniuge = datoConc.substring((datoConc.lastIndexOf("$") + 1));

        } else {
          quadri_coniuge = "";
        }

      }

      vQuadri.removeAllElements();

      if (!datoConc.equals("")) {

        // Taxpayer text longer than 64 characters is split by contaCaratteri on the trimmed
        // string. Shorter text adds only the taxpayer part.
        if (quadri_contribuente.trim().length() > 64) {

          vQuadri = contaCaratteri(quadri_contribuente.trim(), 64);

        } else {

          vQuadri.addElement(quadri_contribuente);
        }

      } else {

        // 77S with no completed quadri prints no row; other codes print the 'none' message.
        if (!recordRQ.substring(27, 30).equals("77S")) {

          vQuadri.addElement("non esistono quadri compilati");
        }
      }

      // A joint 730 prints the taxpayer rows and then always one unwrapped spouse row, with the
      // 'none' message when the spouse part is empty.
      if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(549, 550).equals("1")) {

        addRiga("Quadri compilati dal contribuente : "

        + vQuadri.elementAt(0).toString() + "\n", tipoUscita);

        for (int i = 1; i < vQuadri.size(); i++) {

          addRiga("                                    " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);
        }

        if (quadri_coniuge.equals("")) {

          addRiga("Quadri compilati dal coniuge      : "

          + "non esistono quadri compilati" + "\n", tipoUscita);

        } else {

          addRiga("Quadri compilati dal coniuge      : "

          + quadri_coniuge + "\n", tipoUscita);
        }

      } else {

        if (vQuadri.size() > 0) {

          for (int i = 0; i < vQuadri.size(); i++) {

            if (i == 0) {

              addRiga("Quadri compilati  : " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);

            } else {

              addRiga("                    " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);
            }

          }
        }
      }
    }

    // gestione identica a quella dei Quadri compilati ma basata su
    // Quadri Dichiarati
    // eseguita su tutte le dichiarazioni Iva

    if (recordRQ.substring(27, 30).equals("IVA")) {

      // Declared quadri use the same wrap at 64 characters; an empty value prints 'non esistono
      // quadri dichiarati'.
      datoConc = DR.getDato("QUADRI_D");

      vQuadri.removeAllElements();

      if (!datoConc.equals("")) {

        if (datoConc.trim().length() > 64) {

          vQuadri = contaCaratteri(datoConc.trim(), 64);

        } else {

          vQuadri.addElement(datoConc);
        }

      } else {

        vQuadri.addElement("non esistono quadri dichiarati");
      }

      for (int i = 0; i < vQuadri.size(); i++) {

        if (i == 0) {

          addRiga("Quadri dichiarati : " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);

        } else {

          addRiga("                    " + vQuadri.elementAt(i).toString() + "\n", tipoUscita);
        }

      }

    }

    // Dati Contabili sezione 1 (generali)

    Vector vDatiCont = new Vector();

    // 77 codes have no DATI_CONT. Every other code must have it, or the receipt stops here and the
    // error text is returned instead of TestoRiga's content.
    if (!recordRQ.substring(27, 30).startsWith("77")) {

      vDatiCont = DR.getDatoVettore("DATI_CONT");

      if (vDatiCont.size() == 0) {

        String ric = "";
        if (tipoFormato.intValue() == 1) {

          ric = "";

        } else {

          ric = getTestoRicevutaErrata(recordRQ);
        }

        CR.increaseRicevuteErrate();

        return ric;
      }

      for (int i = 0; i < vDatiCont.size(); i++) {

        if (i == 0) {

          addRiga(((String) vDatiCont.elementAt(i)), tipoUscita);

        } else {

          addRiga("\n" + ((String) vDatiCont.elementAt(i)), tipoUscita);
        }
      }

    }

    addRiga(LineaTratteggiata, tipoUscita);

    // IRREGOLARITA' (sezione 3)

    Vector vIrreg = new Vector();

    vIrreg = DR.getDatoVettore("IRREG");

    // A first element that trims to 'ERRORE' aborts the receipt, as a missing DATI_CONT does.
    // Otherwise every element is printed trimmed under the IRREGOLARITA' heading, preceded by ~S.
    if (vIrreg.size() > 0) {

      if (((String) vIrreg.elementAt(0)).trim().equals("ERRORE")) {

        String ric = "";
        if (tipoFormato.intValue() == 1) {

          ric = "";

        } else {

          ric = getTestoRicevutaErrata(recordRQ);
        }

        CR.increaseRicevuteErrate();

        return ric;
      }

      addRiga("~S" + irreg, tipoUscita);

      for (int i = 0; i < vIrreg.size(); i++) {

        addRiga(((String) vIrreg.elementAt(i)).trim() + "\n", tipoUscita);
      }

      // The one-argument addRiga is used here, so ctrRighe also counts the rule's two newlines.
      addRiga(LineaTratteggiata);

    }

    String segnalazioni = "";

    // esegue questa parte di codice solo se NON è una dichiarazione
    // EL

    if (!recordRQ.substring(27, 30).startsWith("EL")) {

      // EL codes get no signals. For other codes the SEGNAL rows are joined with newlines and
      // printed only when the result is not blank.
      Vector vSegnal = new Vector();

      vSegnal = DR.getDatoVettore("SEGNAL");

      if (vSegnal.size() == 0) {

        rigaTMP = "";

      } else {

        rigaTMP = "";

        for (int i = 0; i < vSegnal.size(); i++) {

          if (i == 0) {

            segnalazioni += ((String) vSegnal.elementAt(i));

          } else {

            segnalazioni += "\n" + ((String) vSegnal.elementAt(i));
          }
        }
      }

      // Inside this block the text is already known to be non-blank, so the inner tests always
      // pass and the signals start with a newline and ~S.
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + segn, tipoUscita);


        if (!segnalazioni.trim().equals("")) {

          rigaTMP = "\n";

        }

        if (!segnalazioni.trim().equals("")) {
          prefissoTesto = "~S";
        }

        addRiga(rigaTMP + prefissoTesto + segnalazioni, tipoUscita);

        addRiga(LineaTratteggiata);
      }

    }

    // DATI DI RICONOSCIMENTO DEL CONSEGNATARIO

    String datiCente = "";

    datoConc = DR.getDato("CENTRO_SERVIZIO");

    // Service-centre and bank lines are included only when non-blank, each with a line break
    // before and after.
    if (!datoConc.trim().equals("")) {

      datiCente = datiCente + "\n" + datoConc + "\n";

    }

    datoConc = "";

    datoConc = DR.getDato("DATI_BANCA");

    if (!datoConc.trim().equals("")) {

      datiCente = datiCente + "\n" + datoConc + "\n";

    }

    datoConc = "";

    datoConc = DR.getDato("NOTE_DATA_RICEV");

    // Q records get the 'scarto' wording. R records longer than 2000 characters also get the
    // receipt check code from HASH_RICEVUTA.
    if (recordRQ.substring(17, 18).equals("Q")) {

      testoFinale = datiCente + "\nComunicazione di scarto prodotta il " + datoConc;

    } else {

      testoFinale = datiCente + "\nComunicazione di avvenuto ricevimento prodotta il " + datoConc;
    }

    if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {

      datoConc = DR.getDato("HASH_RICEVUTA");

      testoFinale += "\n\nCodice di riscontro della ricevuta: " + datoConc;
    }

    // ~S frames the closing text on both sides.
    addRiga("~S" + testoFinale + "\n~S", tipoUscita);

    // incremento ricevute stampate
    CR.increaseRicevuteStampate();

    String ritorno = "";

    // The result is assembled in order: the frontispiece when every sheet is printed, then
    // '\n@#\n' when both parts are present, then the TestoRiga body when ASCII text is requested.
    // With both options false the result is ''.
    if (stampa_tutti_i_fogli) {

      ritorno = sb.toString();

    }

    if (stampa_testo_ASCII) {

      if (stampa_tutti_i_fogli) {

        ritorno += "\n@#\n";
      }

      ritorno += TestoRiga.toString();

    }

    // per i formati diversi da 1 il testo passa per il separatore di sezioni
    try {

      // Format 1 returns the joined text as is. Other formats write it to fileNamePrint and let
      // SectionSeparator split it using subHeader and daPagH2, with the PDF flag set only for
      // format 3. The file is then deleted, and subHeader is left holding two nulls.
      if (tipoUscita != 1) {

        BufferedWriter bufferFileOut = new BufferedWriter(new FileWriter(fileNamePrint));
        bufferFileOut.write(ritorno);

        bufferFileOut.close();

        SectionSeparator sepSez = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

        if (tipoUscita == 3) {

          sepSez.setFormatoPDF(true);

        } else {

          sepSez.setFormatoPDF(false);

        }

        ritorno = sepSez.exec();

        File fileDaEliminare = new File(fileNamePrint);
        fileDaEliminare.delete();

        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    } catch (Throwable ex1) {

    }

    // Any Throwable from the file step is caught silently; ritorno then keeps the unseparated text
    // unless exec had already returned.
    return ritorno;
  }

  // -----------------------------------------------------------------------------
  // metodo per il testo della comunicazione di concordato

  public String getTestoComunicazioneConcordato(String record) {

    // Builds the CAP communication in this order: header in 'E' mode, general data, partita IVA
    // when present, EREDE (three rows), ADESIONE, DATI_SOGGETTI (two rows), DATI_SOCI (two rows)
    // and PRESENTAZIONE. Each block is closed by a rule, and accepted records in 'E' mode get the
    // closing lines. Only 'I' changes the markers.
    String ritorno = "";

    StringBuffer sb = new StringBuffer();

    // variabili per le sezioni del modello di ricevuta specifico

    // variabili per l'ASCII

    String bold = "~2"; // "ASCII"
    String notBold = "~1"; // "ASCII"
    String newPage = "~S"; // "ASCII"
    String aCapo = "\n"; // "ASCII"

    if (tipoChiamata.equals("I")) { // "INTERNET"

      bold = "<strong>";
      notBold = "</strong>";
      newPage = "";
      aCapo = "<br>";
    }

    String LineaTratteggiata = "--------------------------------------------------------------------------------------"
        + aCapo;

    // 28 spaces, the visible width of the padded bold labels, used to indent rows that have no
    // label.
    String lineaRientro = "                            ";

    // variabili per le label fisse uguali nelle formulari e nei modelli
    // specifici

    String testoN_prot = bold + "COMUNICAZIONE PROTOCOLLO N. " + notBold;
    String testoN_prot_scart = bold + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + notBold;

    // variabili per il modello di ricevuta specifico

    String datiContr = bold + "DATI DEL CONTRIBUENTE       " + notBold;
    String datiRapp = bold + "DATI DEL RAPPRESENTANTE     " + notBold;
    String datiFirma = bold + "FIRMATARIO DELLA            " + notBold;
    String labelCom = bold + "COMUNICAZIONE               " + notBold;
    String datiPers = bold + "IMPEGNO ALLA PRESENTAZIONE  " + notBold;
    String titlePres = bold + "TELEMATICA                  " + notBold;
    String datiAdesione = bold + "MODALITA' DI ADEGUAMENTO    " + notBold;
    String datiSoci = bold + "DATI RELATIVI AI SOCI       " + notBold;
    String datiAssoc = bold + "O ASSOCIATI                 " + notBold;
    String firma = bold + "FIRMA DELLA COMUNICAZIONE   " + notBold;
    String sezione_e = bold + "SUCCESSIONI E               " + notBold;
    String sezione_f = bold + "TRASFORMAZIONI              " + notBold;

    String recPrec = record;

    if (tipoChiamata.equals("E")) {

      sb.append(newPage + getTestata(recPrec));

    }

    sb.append(getSezione1(recPrec));

    sb.append(aCapo);

    // The partita IVA row is added only when CONTR_PIVA is not blank.
    String codFis = DR.getDato("CONTR_PIVA");

    if (!codFis.trim().equals("")) {

      sb.append(lineaRientro + "Partita IVA     : " + codFis + aCapo);

    }

    sb.append(LineaTratteggiata);

    Vector datiDomanda = new Vector();

    // EREDE must hold at least three elements, one for each label row.
    datiDomanda = DR.getDatoVettore("EREDE");

    // dati del rappresentante

    sb.append(datiRapp + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(datiFirma + ((String) datiDomanda.elementAt(1)) + aCapo);
    sb.append(labelCom + ((String) datiDomanda.elementAt(2)) + aCapo);

    sb.append(LineaTratteggiata);

    // modalità di adeguamento

    datiDomanda = new Vector();

    // ADESIONE may have any length: the first row follows the label, the rest are indented, and an
    // empty vector prints nothing.
    datiDomanda = DR.getDatoVettore("ADESIONE");

    for (int i = 0; i < datiDomanda.size(); i++) {

      if (i == 0) {

        sb.append(datiAdesione + ((String) datiDomanda.elementAt(0)) + aCapo);

      } else {

        sb.append(lineaRientro + ((String) datiDomanda.elementAt(i)) + aCapo);
      }
    }

    sb.append(LineaTratteggiata);

    // dati delle eventuali successioni e trasformazioni

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("DATI_SOGGETTI");

    sb.append(sezione_e + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(sezione_f + ((String) datiDomanda.elementAt(1)) + aCapo);

    sb.append(LineaTratteggiata);

    // dati dei soci o associati

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("DATI_SOCI");

    sb.append(datiSoci + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(datiAssoc + ((String) datiDomanda.elementAt(1)) + aCapo);

    sb.append(LineaTratteggiata);

    // impegno alla presentazione telematica

    datiDomanda = new Vector();

    datiDomanda = DR.getDatoVettore("PRESENTAZIONE");

    // ~S opens the presentation block, and rows from index 2 on are indented.
    sb.append(newPage + datiPers + ((String) datiDomanda.elementAt(0)) + aCapo);
    sb.append(titlePres + ((String) datiDomanda.elementAt(1)) + aCapo);

    for (int i = 2; i < datiDomanda.size(); i++) {

      sb.append(lineaRientro + ((String) datiDomanda.elementAt(i)) + aCapo);
    }

    sb.append(LineaTratteggiata);

    // Avviso avvenuto ricevimento

    if (tipoChiamata.equals("E") && recPrec.substring(17, 18).equals("R")) {

      sb.append(newPage + getRigaFinale(recPrec));

    }

    sb.append(aCapo + newPage);

    ritorno = sb.toString();

    return ritorno;
  }


  

  //*******************************************************************************
  // DENUNCIA INPDAP
  //*******************************************************************************
  public String getTestoComunicazioneINPDAP(String record, String rec05) {
      // Builds the INPDAP denuncia. Callers pass the P record as record, which is read only for
      // the second-signature test, and the R/Q record as rec05. Blocks come from AMM_DICH,
      // AMM_APP, SEDE_SERVIZIO, RAPPR_INPDAP, FIRMA_INPDAP (six rows), PRESENTAZIONE and, when the
      // test passes, FIRMA_INPDAP2.
      String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l1 = "                            ";

	    // Must run before the labels are built, because they concatenate gr2/gr1 at that point.
	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    // l0 is built after the mode switch, so in "I" mode it ends with <br>.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;

	    String tit = gr2 + "DENUNCIA PROTOCOLLO N. " + gr1;
	    String titScartata = gr2 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + gr1;
	    String riquadro1 = gr2 + "DATI AMMINISTRAZIONE O      " + gr1;
	    String riquadro2 = gr2 + "ENTE DICHIARANTE            " + gr1;
	    String riquadro3 = gr2 + "DATI AMMINISTRAZIONE O      " + gr1;
	    String riquadro4 = gr2 + "ENTE DI APPARTENENZA        " + gr1;
	    String riquadro5 = gr2 + "DATI SEDE DI SERVIZIO       " + gr1;
	    String riquadro6 = gr2 + "RAPPRESENTANTE FIRMATARIO   " + gr1;
	    String riquadro7 = gr2 + "DELLA DENUNCIA              " + gr1;
	    String riquadro8 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro9 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro10 = gr2 + "FIRMA DELLA DENUNCIA        " + gr1;
	    String riquadro11 = gr2 + "DENUNCIA SU PIU' INVII      " + gr1;

	    // testata, sezione 1 e riga finale si basano sul secondo record
	    String r1 = rec05;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));

	    Vector v;
	    //Amministrazioni Dichiarante
	    v = DR.getDatoVettore("AMM_DICH");
	    // AMM_DICH and AMM_APP need at least two elements, since their first two rows are read
	    // without a size check.
	    testo.append(riquadro1 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro2 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Amministrazioni di Appartenenza
	    v = DR.getDatoVettore("AMM_APP");
	    testo.append(riquadro3 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro4 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Sede di servizio
	    v = DR.getDatoVettore("SEDE_SERVIZIO");
	    // SEDE_SERVIZIO needs at least one element.
	    testo.append(riquadro5 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Dati rappresentante firmatario
	    v = DR.getDatoVettore("RAPPR_INPDAP");
	    // ~S opens the representative, signature and presentation blocks but not the
	    // administrative ones.
	    testo.append(s + riquadro6 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro7 + (String) v.elementAt(1) + nl);
	    testo.append(l0);

	    //Firma della denuncia
	    v = DR.getDatoVettore("FIRMA_INPDAP");
	    testo.append(s + riquadro10 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l1 + (String) v.elementAt(3) + nl);
	    testo.append(l1 + (String) v.elementAt(4) + nl);
	    testo.append(l1 + (String) v.elementAt(5) + nl);
	    testo.append(l0);

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro8 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro9 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    // The second signature block is printed only when characters 445-452 of the first record
	    // are neither blank nor "00000000" nor "00010001".
	    // record must be at least 453 characters long.
	    if (!(record.substring(445, 453).trim().equals("")) && !(record.substring(445, 453).trim().equals("00000000")) && !(record.substring(445, 453).trim().equals("00010001"))) {
	      //Firma della denuncia 2
	      v = DR.getDatoVettore("FIRMA_INPDAP2");
	      testo.append(s + riquadro11 + (String) v.elementAt(0) + nl);
	      testo.append(l1 + (String) v.elementAt(1) + nl + nl);
	      testo.append(l1 + (String) v.elementAt(2) + nl);
	      testo.append(l1 + (String) v.elementAt(3) + nl);
	      testo.append(l1 + (String) v.elementAt(4) + nl);
	      testo.append(l1 + (String) v.elementAt(5) + nl);
	      testo.append(l0);
	    } // if

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (r1.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    // The text ends with a line break and ~S, which is empty in 'I' mode.
	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneINPDAP

  //*******************************************************************************
  // COMUNICAZIONE IVA
  //*******************************************************************************
  public String getTestoComunicazioneIva(String record) {
    // Builds the frontispiece for the IVC code: general data with partita IVA and activity code,
    // the EREDE declarant rows, PRESENTAZIONE, the tax year from PERIMP and three TIPO_DICH rows.
    // The activity-code row and the declarant block appear only when the code is exactly IVC. Only
    // 'I' changes the markers.
    String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    String l0 = "--------------------------------------------------------------------------------------" + nl;

	    String tit = gr2 + "DICHIARAZIONE PROTOCOLLO N." + gr1 + " ";
	    String titScartata = gr2 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + gr1 + " ";
	    String riquadro1 = gr2 + "DATI DEL CONTRIBUENTE" + gr1 + "       ";
	    String riquadro2 = gr2 + "DATI DEL DICHIARANTE" + gr1 + "        ";
	    String riquadro3 = gr2 + "FIRMA DELLA DICHIARAZIONE" + gr1 + "   ";
	    String riquadro4 = gr2 + "IMPEGNO ALLA PRESENTAZIONE" + gr1 + "  ";
	    String riquadro5 = gr2 + "TELEMATICA" + gr1 + "                  ";
	    String riquadro6 = gr2 + "ANNO DI IMPOSTA" + gr1 + "             ";
	    String riquadro7 = gr2 + "TIPO DI DICHIARAZIONE" + gr1 + "       ";

	    String r1 = record;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    String partitaIVA = DR.getDato("CONTR_PIVA");
	    if (!partitaIVA.trim().equals(""))
	      testo.append(l1 + "Partita IVA     : " + partitaIVA + nl);
	    // A blank COD_ATT prints '---'.
	    String codiceAtt = "---";
	    String codAtt = DR.getDato("COD_ATT");
	    if (!codAtt.trim().equals(""))
	      codiceAtt = codAtt.trim();
	    if (record.substring(27, 30).equals("IVC"))
	      testo.append(l1 + "Codice attivita': " + codiceAtt + nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del dichiarante
	    if (record.substring(27, 30).equals("IVC")) {
	    v = DR.getDatoVettore("EREDE");
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);
	    } // if
	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro4 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro5 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Tipo di dichiarazione
	    v = DR.getDatoVettore("TIPO_DICH");
	    // TIPO_DICH is fetched before the tax-year row but printed after it, following a row that
	    // holds one space.
	    testo.append(s + riquadro6 + DR.getDato("PERIMP"));
	    testo.append(nl + " " + nl);
	    testo.append(s + riquadro7 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneIva

  //*******************************************************************************
  // COMUNICAZIONE IVD
  //*******************************************************************************
  public String getTestoComunicazioneIVD(String record) {
    // Builds the IVD communication in this order: partita IVA when present, EREDE (three rows),
    // TIPO_COM_IVD, PERIODO_IVD (one row), FIRMA_IVD (one row) and PRESENTAZIONE. Each block is
    // closed by a rule, then accepted records in 'E' mode get the closing lines.
    String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    // l0 is built after the mode switch, so in "I" mode it ends with <br>.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;

	    String riquadro1 = gr2 + "RAPPRESENTANTE              " + gr1;
	    String riquadro2 = gr2 + "TIPO DI COMUNICAZIONE       " + gr1;
	    String riquadro3 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro4 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro5 = gr2 + "FIRMA DELLA COMUNICAZIONE   " + gr1;
	    String riquadro6 = gr2 + "PERIODO DI RIFERIMENTO      " + gr1;

	    String r1 = record;

	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    String partitaIVA = DR.getDato("CONTR_PIVA");
	    if (!partitaIVA.trim().equals(""))
	      testo.append(l1 + "Partita IVA     : " + partitaIVA + nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del rappresentante
	    v = DR.getDatoVettore("EREDE");
	    testo.append(riquadro1 + (String) v.elementAt(0) + nl);
	    testo.append(l1 + (String) v.elementAt(1) + nl);
	    testo.append(l1 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Tipo di comunicazione
	    v = DR.getDatoVettore("TIPO_COM_IVD");
	    // TIPO_COM_IVD needs at least one element; later ones are indented by 28 spaces.
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Periodo di riferimento
	    v = DR.getDatoVettore("PERIODO_IVD");
	    testo.append(riquadro6 + (String) v.elementAt(0) + nl);
	    testo.append(l0);

	    //Firma della comunicazione IVD
	    v = DR.getDatoVettore("FIRMA_IVD");
	    testo.append(riquadro5 + (String) v.elementAt(0) + nl);
	    testo.append(l0);

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro3 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro4 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneIVD

  //*******************************************************************************
  // COMUNICAZIONE REGIMI DI TASSAZIONE
  //*******************************************************************************
  public String getTestoComunicazioneTassazione(String record) {
      // Builds the CCN and CTR communications: the EREDE rows beside the three-row representative
      // label, the TIPO_COM rows, TRASPARENZA rows only for CTR, then PRESENTAZIONE. Accepted
      // records in 'E' mode also get the closing lines.
      String retval = "";
	    StringBuffer testo = new StringBuffer();
	    String gr2 = "~2";
	    String gr1 = "~1";
	    String s = "~S";
	    String nl = "\n";
	    String l1 = "                            ";

	    if (tipoChiamata.equals("I")) {
	      gr2 = "<strong>";
	      gr1 = "</strong>";
	      s = "";
	      nl = "<br>";
	    } // if

	    // l0 is built after the mode switch, so in "I" mode it ends with <br>.
	    String l0 = "--------------------------------------------------------------------------------------" + nl;

	    String tit = gr2 + "COMUNICAZIONE PROTOCOLLO N. " + gr1;
	    String titScartata = gr2 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + gr1;
	    String riquadro1 = gr2 + "DATI DELLA SOCIETA'         " + gr1;
	    String riquadro1f = gr2 + "O ENTE CONSOLIDANTE         " + gr1;
	    String riquadro2 = gr2 + "DATI DEL RAPPRESENTANTE     " + gr1;
	    String riquadro2f = gr2 + "FIRMATARIO DELLA            " + gr1;
	    String riquadro2f2 = gr2 + "COMUNICAZIONE               " + gr1;
	    String riquadro3 = gr2 + "TIPO DI COMUNICAZIONE       " + gr1;
	    String riquadro4 = gr2 + "IMPEGNO ALLA PRESENTAZIONE  " + gr1;
	    String riquadro5 = gr2 + "TELEMATICA                  " + gr1;
	    String riquadro6 = gr2 + "REGIME DI TRASPARENZA       " + gr1;

	    String r1 = record;


	    //Testata
	    if (tipoChiamata.equals("E"))
	      testo.append(s + getTestata(r1));

	    //Sezione 1
	    testo.append(getSezione1(r1));
	    testo.append(nl);
	    testo.append(l0);

	    Vector v;

	    //Dati del rappresentante
	    v = DR.getDatoVettore("EREDE");
	    // EREDE must have at least three elements, one for each label row.
	    testo.append(riquadro2 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro2f + (String) v.elementAt(1) + nl);
	    testo.append(riquadro2f2 + (String) v.elementAt(2) + nl);
	    testo.append(l0);

	    //Tipo di comunicazione
	    v = DR.getDatoVettore("TIPO_COM");
	    testo.append(riquadro3 + (String) v.elementAt(0) + nl);
	    for (int i = 1; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Regime di trasparenza
	    if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
	      // TRASPARENZA needs at least one element.
	      v = DR.getDatoVettore("TRASPARENZA");
	      testo.append(riquadro6 + (String) v.elementAt(0) + nl);
	      for (int i = 1; i < v.size(); i++)
	        testo.append(l1 + (String) v.elementAt(i) + nl);
	      testo.append(l0);
	    }

	    //Presentazione
	    v = DR.getDatoVettore("PRESENTAZIONE");
	    testo.append(s + riquadro4 + (String) v.elementAt(0) + nl);
	    testo.append(riquadro5 + (String) v.elementAt(1) + nl);
	    for (int i = 2; i < v.size(); i++)
	      testo.append(l1 + (String) v.elementAt(i) + nl);
	    testo.append(l0);

	    //Rigafinale
	    if ((tipoChiamata.equals("E")) && (record.substring(17, 18).equals("R")))
	      testo.append(s + getRigaFinale(r1));

	    testo.append(nl + s);
	    retval = testo.toString();
	    return retval;
  } // getTestoComunicazioneTassazione
  //*******************************************************************************





   /**
    * Restituisce il testo della ricevuta per Internet.
    * @param recordP e' la stringa contenente tutti i dati relativi alla stampa.
    * @param recordRQ e' la stringa contenente i dati relativi alla dichiarazione.
    */
    public String getTestoInternet(String recordP,String recordRQ)
    {
        // inizializzazione della ricevuta
        BaseTelem.currentSystem = 4;
        // Builds a receipt for display in the tipoChiamata mode. The frontispiece comes from the
        // same per-model methods as getTestoCompleto, plus the CAP, CCN, CTR, INP and IVD
        // communications, and the TestoRiga body follows it. This method updates no counters and
        // skips the version check and the file step. It returns '' only when a model that needs
        // DATI_CONT has none.
        String testoSezione = "";
        String prefissoSegnalazioni = "";

        StringBuffer TestoCompleto;
        // inizializzo il buffer del testo da restituire
        TestoCompleto = new StringBuffer();
        // inizializzo il buffer a niente, perche' viene usato piu' volte
        TestoRiga = new StringBuffer();

        // tipo di riga passato ad addRiga
        int tipoRiga = 2;

     // *********** INIZIO - gestione dei caratteri particolari******************
     // indica i caratteri da inserire  (terminale,browser)
     String attivaGrassetto = "~2";
     String disattivaGrassetto = "~1";
     String inizioElenco = "~S";
     String aCapo = "\n";
     if( this.tipoChiamata.equals("I") )
     {
         attivaGrassetto = "<strong>";
         disattivaGrassetto = "</strong>";
         inizioElenco = "";
         aCapo="<br>";
     }
     if( this.tipoChiamata.equals("P") )
     {
         attivaGrassetto = "";
         disattivaGrassetto = "";
         inizioElenco = "";
         aCapo="\n";
     }
     // *********** FINE - gestione dei caratteri particolari******************

      DR.setRecordP(recordP);
      DR.setRecordR_Q(recordRQ);
      // RR is always 1, so the frontispiece is always included.
      int RR = 1;
      // setto la chiamata attraverso la quale sono chiamato
      DR.setTipoChiamata(this.tipoChiamata);
      // recupero il codice fiscale del contribuente
      String cfContribuente = DR.getDato("RESP_CF");
      // Must run before the frontispiece, because getSezione1 prints the modello label it sets.
      setTestataGenerale(recordRQ);

      //  ****************** INIZIO - 770************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("77"))
      {
              // The prefix tests never overlap, so at most one assignment takes effect.
              testoSezione = getTesto770(recordRQ);
      }
        //  ****************** FINE - 770************************

        //  ****************** INIZIO - I.V.A.************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
      {
              testoSezione = getTestoIva(recordRQ);
            }
      if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
      {
              testoSezione = getTestoComunicazioneIva(recordRQ);
      }
        //  ****************** FINE  - I.V.A.************************

        //  ****************** INIZIO - UNIEMENS ************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("U"))
      {
              testoSezione = getTestoUNI(recordRQ);
      }
        //  ****************** FINE  - UNIEMENS ****************************

        //  ****************** INIZIO - comunicazione concordato *************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
      {
              testoSezione = getTestoComunicazioneConcordato(recordRQ);
      }
        //  ****************** FINE - comunicazione concordato *************

        //  ****************** INIZIO - comunicazione tassazione *************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
      {
              testoSezione = getTestoComunicazioneTassazione(recordRQ);
      }
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
      {
              testoSezione = getTestoComunicazioneTassazione(recordRQ);
      }
        //  ****************** FINE - comunicazione tassazione****************

        //  ****************** INIZIO - INPDAP  *************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("INP"))
      {
              testoSezione = getTestoComunicazioneINPDAP(recordP,recordRQ);
            }
        //  ****************** FINE  - INPDAP ****************************
      //  ****************** INIZIO - comunicazione IVD*************************

        if(recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
        {
                testoSezione = getTestoComunicazioneIVD(recordRQ);
        }
          //  ****************** FINE   - comunicazione IVD*************************

          //  ****************** INIZIO - comunicazione CNM*************************

        if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
        {
                testoSezione = getTestoCNM(recordRQ);
        }
          //  ****************** FINE   - comunicazione CNM*************************

        //  ****************** INIZIO - 730  ************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("73"))
      {
              // Any code starting with '73' counts as a 730 here.
              testoSezione = getTesto730(recordRQ,cfContribuente);
            }
        //  ****************** FINE - 730 ***************************

      // scarico le informazioni nel TestoCompleto
      if(RR != 0) TestoCompleto.append(testoSezione);

      // le righe delle sezioni
      String righe14RigheAsterischi =
          aCapo+"--------------------------------------------------------------------------------------"+
          aCapo;

      // descrittori delle sezioni
      String contabili = attivaGrassetto+"                             DATI CONTABILI PRINCIPALI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String principali = attivaGrassetto+"                                 DATI PRINCIPALI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String segnalazioni = attivaGrassetto+"                                      SEGNALAZIONI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String irregolarita = attivaGrassetto+"                                       IRREGOLARITA'"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String noteTecniche = attivaGrassetto+"                                       NOTE TECNICHE"+disattivaGrassetto+""+aCapo+aCapo;

      String testoRicevuta = aCapo+attivaGrassetto+"RICEVUTA DI PRESENTAZIONE   "+disattivaGrassetto;

      // dati principali o contabili, esclusi INP, CAP, CCN, CTR e IVD
      if(!recordRQ.substring(27,32).startsWith("INP")
         && !recordRQ.substring(27,32).startsWith("CAP")
         && !recordRQ.substring(27,32).startsWith("CCN")
         && !recordRQ.substring(27,32).startsWith("CTR")
         && !recordRQ.substring(27,32).startsWith("IVD"))
      {
          // INP, CAP, CCN, CTR and IVD get no accounting section. Their frontispiece is followed
          // only by irregularities, signals, service-centre, bank and check-code rows and the
          // closing row.
          if(recordRQ.substring(27,30).startsWith("77"))
          {
              addRiga(principali,tipoRiga);
          }
          else addRiga(contabili,tipoRiga);
          // periodo di imposta
          String coniugeFiscCompleto = "";
          if(!recordRQ.substring(27,30).startsWith("EL")
           && !recordRQ.substring(27,30).startsWith("DEF")
           && !recordRQ.substring(27,30).startsWith("DEP"))
          {
              String STR_PERIODO_DIMPOSTA = DR.getDato("PERIMP");
              if( !STR_PERIODO_DIMPOSTA.equals("") )
              {
                   if ( recordRQ.substring(27,30).equals("IVC") )
                            addRiga("Anno di imposta   : "+STR_PERIODO_DIMPOSTA,tipoRiga);
                   else addRiga(STR_PERIODO_DIMPOSTA,tipoRiga);
                   // Unlike getTestoCompleto, the tax period is followed by a row holding a single
                   // space.
                   addRiga(aCapo+" "+aCapo,tipoRiga);
              }
          }

          // codice attivita', solo per la IVC
            String STR_CODICE_ATTIVITA = "---";
          if(recordRQ.substring(27,30).equals("IVC"))
          {
                String STR_COD_ATT = DR.getDato("COD_ATT");
                if( !STR_COD_ATT.trim().equals("") )
                  STR_CODICE_ATTIVITA = STR_COD_ATT.trim();
                  
                addRiga(aCapo+"Codice attivita'  : "+STR_CODICE_ATTIVITA,tipoRiga);
    
          }
          // studi di settore e parametri, esclusi DEF e DEP
          if(!recordRQ.substring(27,30).equals("DEF")
            && !recordRQ.substring(27,30).equals("DEP"))
          {
              // questa informazione va stampata solo si trova qualche corrispondenza con gli studi di settore
              String NO_STUDI_SETTORE = "";
              String STUDI_DI_SETTORE = DR.getDato( "STUDISETTORE" );
              if(!STUDI_DI_SETTORE.equals( "" ) ) addRiga(aCapo+"Studi di settore  : "+STUDI_DI_SETTORE,tipoRiga);
    
            // questa informazione va stampata solo si trova qualche corrispondenza con i parametri
            String NO_PARAMETRI = "";
            String PARAMETRI = DR.getDato("PARAMETRI");
            if(! PARAMETRI.equals("") ) addRiga(aCapo+"Parametri         : "+PARAMETRI,tipoRiga);
            addRiga(aCapo,tipoRiga);

          }
      }
      // FINE SEZIONE

      // quadri compilati, esclusi INP, CAP, CCN, CTR e IVD
      String STR_QUADRI_C = "";
      String STR_NO_QUADRI_C = "";
      String STR_CONIUGE = "";
      Vector formatoQuadri = new Vector();
      if(!recordRQ.substring(27,32).startsWith("INP")
               && !recordRQ.substring(27,32).startsWith("CAP")
               && !recordRQ.substring(27,32).startsWith("CCN")
               && !recordRQ.substring(27,32).startsWith("CTR")
               && !recordRQ.substring(27,32).startsWith("IVD"))
      {
                  // IVC and U codes other than UNR list no completed quadri.
                  boolean stampaQuadri = true;
          if(recordRQ.substring(27,30).startsWith("IVC")) stampaQuadri = false;
          if(recordRQ.substring(27,30).startsWith("U")) stampaQuadri = false;
          if(recordRQ.substring(27,30).startsWith("UNR")) stampaQuadri = true;
          if( stampaQuadri )
          {
        // scarico i quadri compilati
                  STR_QUADRI_C = DR.getDato("QUADRI_C");

                  // per la IVA con indicatore a "1" in posizione 92 si aggiunge il quadro VO
                  if(recordRQ.substring(27,30).equals("IVA") && recordRQ.substring(92,93).equals("1"))
                  {
                      STR_QUADRI_C = STR_QUADRI_C + "VO ";
                  }

        // per il 730 congiunto i quadri del coniuge seguono l'ultimo "$"
        String STR_QUADRI_CONTR = STR_QUADRI_C;
        // For a joint 730, the text after the last '$' is the spouse's list.
        if( recordRQ.substring(27,30).equals("730")
            && recordRQ.substring(549,550).equals("1")
            && !STR_QUADRI_C.equals( "" ) )
        {
            if( STR_QUADRI_C.lastIndexOf("$")!=-1 )
            {
              STR_QUADRI_CONTR = STR_QUADRI_C.substring( 0 , STR_QUADRI_C.lastIndexOf("$") );
              STR_CONIUGE = STR_QUADRI_C.substring(STR_QUADRI_C.lastIndexOf("$")+1);
            }
            else STR_CONIUGE = "";
        }

                  formatoQuadri.removeAllElements();
                  // inserisco nelle stringhe le informazioni x i quadri
                  if(!STR_QUADRI_C.equals(""))
                  {
                     // The length test and the split use only the taxpayer part, so for a joint
                     // 730 the "$" and spouse quadri never reach these rows.
                     if(STR_QUADRI_CONTR.trim().length()>64) formatoQuadri = contaCaratteri(STR_QUADRI_CONTR.trim(),64);
                     else formatoQuadri.addElement(STR_QUADRI_CONTR);
                  }
                  else if(!recordRQ.substring(27,30).equals("77S"))
                      formatoQuadri.addElement("non esistono quadri compilati");

                  // A joint 730 prints one taxpayer row per wrapped part and then always the
                  // spouse row.
                  if( recordRQ.substring(27,30).equals("730") && recordRQ.substring(549,550).equals("1") )
                  {
                      addRiga("Quadri compilati dal contribuente : "+formatoQuadri.elementAt(0).toString()+aCapo,tipoRiga);
                      for(int j=1;j<formatoQuadri.size();j++) addRiga("                                    "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                      if(STR_CONIUGE.equals("")) addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati"+aCapo,tipoRiga);
                      else addRiga("Quadri compilati dal coniuge      : "+STR_CONIUGE+aCapo,tipoRiga);
                  }
                  else if( formatoQuadri.size()>0 )
                    // stampa i dati dei quadri compilati
                    for(int j=0;j<formatoQuadri.size();j++)
                    {
                        if(j==0) addRiga("Quadri compilati  : "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                      else addRiga("                    "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                    }

          }
      }
      // Declared quadri are listed for IVA only; an empty value prints the 'none' message.
      if(recordRQ.substring(27,30).equals("IVA"))
      {
            // scarico i quadri dichiarati
            String STR_QUADRI_D = DR.getDato("QUADRI_D");
            formatoQuadri.removeAllElements();
            // inserisco nelle stringhe le informazioni x i quadri
            if(!STR_QUADRI_D.equals(""))
            {
               if(STR_QUADRI_D.trim().length()>64) formatoQuadri = contaCaratteri(STR_QUADRI_D.trim(),64);
               else formatoQuadri.addElement(STR_QUADRI_D);
            }
            else formatoQuadri.addElement("non esistono quadri dichiarati");
            for(int j=0;j<formatoQuadri.size();j++)
            {
                    if(j==0) addRiga("Quadri dichiarati : "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                    else addRiga("                    "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
            }
      }

          // dati contabili, esclusi INP, CAP, CCN, CTR e IVD
          if(!recordRQ.substring(27,32).startsWith("INP")
         && !recordRQ.substring(27,32).startsWith("CAP")
         && !recordRQ.substring(27,32).startsWith("CCN")
         && !recordRQ.substring(27,32).startsWith("CTR")
         && !recordRQ.substring(27,32).startsWith("IVD"))
      {
            Vector datiContabili = new Vector();
            // DEF and DEP print DATI_CONT_CONDONO; every other code except 77 requires DATI_CONT.
            if(recordRQ.substring(27,30).startsWith("DEF")
           || recordRQ.substring(27,30).startsWith("DEP"))
            {
              datiContabili = DR.getDatoVettore( "DATI_CONT_CONDONO" );
            if(datiContabili.size()!=0)
              for(int k=0;k<datiContabili.size();k++)
                    {
                        if(k==0) addRiga((String)datiContabili.elementAt(k),tipoRiga);
                        else addRiga(aCapo+(String)datiContabili.elementAt(k),tipoRiga);
                    }
            }
            if(!recordRQ.substring(27,30).startsWith("77")
              && !recordRQ.substring(27,30).startsWith("DEF")
              && !recordRQ.substring(27,30).startsWith("DEP"))
            {
                  // An empty DATI_CONT ends the build with '' and no error text, dropping both
                  // buffers.
                  datiContabili = DR.getDatoVettore( "DATI_CONT" );
                  if(datiContabili.size()!=0)
                  {
                        for(int k=0;k<datiContabili.size();k++)
                        {
                            if(k==0) addRiga((String)datiContabili.elementAt(k),tipoRiga);
                            else addRiga(aCapo+(String)datiContabili.elementAt(k),tipoRiga);
                          }
                  }
                else return("");
          }
            addRiga(righe14RigheAsterischi,tipoRiga);
  }

      // ********** INIZIO - IRREGOLARITA' *************
    Vector irreg = DR.getDatoVettore("IRREG");
    // Unlike getTestoCompleto, irregularities are printed as returned, with no 'ERRORE' check and
    // no trimming.
    if(irreg.size()>0)
    {
        addRiga(inizioElenco+irregolarita,tipoRiga);
        
          for(int i=0;i<irreg.size();i++)
          {
            addRiga((String)irreg.elementAt(i)+aCapo,tipoRiga);
          }
           addRiga(righe14RigheAsterischi);

    }



      // ******** INIZIO  - SEGNALAZIONI *******************
      String TestoSegnalazioni = "";
      String inizioSegnalazioni = "";

      Vector segnaz = new Vector();
    segnaz = DR.getDatoVettore("SEGNAL");
    if(segnaz.size()!=0)
      {
      for(int i=0;i<segnaz.size();i++)
      {
        if(i==0) TestoSegnalazioni = TestoSegnalazioni+(String)segnaz.elementAt(i);
        else TestoSegnalazioni = TestoSegnalazioni+aCapo+(String)segnaz.elementAt(i);
      }
      }

      // ******** FINE  - SEGNALAZIONI *******************

    if(!TestoSegnalazioni.trim().equals(""))
      {
          addRiga(inizioElenco+segnalazioni,tipoRiga);
          // Both tests run inside a block where the text is non-blank, so the signals always start
          // with a line break and the ~S marker.
          if(!TestoSegnalazioni.trim().equals("")) prefissoSegnalazioni = prefissoSegnalazioni+aCapo;
          if(!TestoSegnalazioni.trim().equals("")) inizioSegnalazioni = inizioElenco;
          addRiga(prefissoSegnalazioni+inizioSegnalazioni+TestoSegnalazioni,tipoRiga);
          addRiga(righe14RigheAsterischi);

    }

    // ******** INIZIO  - CENTRO SERVIZI *******************
      String centro = DR.getDato("CENTRO_SERVIZIO");

      // The service-centre and bank rows appear only when non-blank.
      if(!centro.trim().equals(""))
      {
            addRiga(aCapo+centro+aCapo,tipoRiga);
      }
    // ******** FINE  - CENTRO SERVIZI *******************

    // ******** INIZIO - estremi per il rimborso richiesto *****************
    String STR_DATI_BANCA = "";
    STR_DATI_BANCA = DR.getDato("DATI_BANCA");

    if(!STR_DATI_BANCA.trim().equals(""))
          addRiga(aCapo+STR_DATI_BANCA+aCapo,tipoRiga);
    // ******** FINE - estremi per il rimborso richiesto *****************

    // ******* INIZIO - concatenamento del RISCONTRO *******************
    String riscontro = attivaGrassetto+"CODICE DI RISCONTRO DELLA   "+disattivaGrassetto;
    String riscontroDichiarazione = attivaGrassetto+"DICHIARAZIONE               "+disattivaGrassetto;
    String riscontroRicevuta = attivaGrassetto+"RICEVUTA                    "+disattivaGrassetto;
    
    // i codici di riscontro sono stampati solo per Internet
    if(this.tipoChiamata.equals("I"))
    {
            // Check codes are printed only in 'I' mode. The declaration pair and the receipt pair
            // each appear only when their first element is non-blank, and each vector needs two
            // elements.
            Vector rDC;
            rDC = DR.getDatoVettore("RISCONTRO_DICH");
            if(!((String)rDC.elementAt(0)).trim().equals(""))
            {
                 addRiga(riscontro+(String)rDC.elementAt(0)+aCapo,tipoRiga);
                 addRiga(riscontroDichiarazione+(String)rDC.elementAt(1)+aCapo,tipoRiga);
                 addRiga(righe14RigheAsterischi);
            }
            Vector rRC;
            rRC = DR.getDatoVettore( "RISCONTRO_RIC" );
            if(!((String)rRC.elementAt(0)).trim().equals(""))
            {
                addRiga(riscontro+(String)rRC.elementAt(0)+aCapo,tipoRiga);
                addRiga(riscontroRicevuta+(String)rRC.elementAt(1)+aCapo,tipoRiga);
                addRiga(righe14RigheAsterischi);
            }
    }
    // ******* FINE - concatenamento del RISCONTRO *******************

    // *********** INIZIO - RICEVUTA DI PRESENTAZIONE E FINE ***************************************
    String NOTE_DATA_RICEV = "";
    NOTE_DATA_RICEV = DR.getDato("NOTE_DATA_RICEV");
    
    // This last row uses the one-argument addRiga and carries no ~S marker.
    if ( recordRQ.substring(17,18).equals("Q") )
    {
          addRiga(aCapo+"Comunicazione di scarto prodotta il "+NOTE_DATA_RICEV);
    }
    else
    {
          addRiga(aCapo+"Comunicazione di avvenuto ricevimento prodotta il "+NOTE_DATA_RICEV);
    }
    // *********** FINE - RICEVUTA DI PRESENTAZIONE E FINE ***************************************
    String textOnly = TestoCompleto.toString();
    // The frontispiece and the body are joined directly, with no '\n@#\n' separator.
    return(textOnly+TestoRiga.toString());
  }


  // metodo per il contenuto di una sezione IVA
  public String getTestoIva(String recordRQ)
  {
      // Builds the IVA-style frontispiece: partita IVA, the five-row EREDE block for IVA, FIRMA,
      // PRESENTAZIONE, the VISTO block, the tax certification for IVA, then TIPO_DICH. An IVP code
      // gets the tax period and four TIPO_DICH rows; any other code gets two. Only 'I' changes the
      // markers.
      String RIGA = "";

      StringBuffer TestoCompleto;
      // inizializzo il buffer del testo da restituire
      TestoCompleto = new StringBuffer();

      // indica i caratteri da inserire  (terminale,browser)
      // indica il grassetto
      String attivaGrassetto = "~2";
      String disattivaGrassetto = "~1";
      String inizioElenco = "~S";
      String aCapo = "\n";
      if( this.tipoChiamata.equals("I") )
      {
          attivaGrassetto = "<strong>";
          disattivaGrassetto = "</strong>";
          inizioElenco = "";
          aCapo="<br>";
      }

      // linee finali
      String righe64Trattini =
        "--------------------------------------------------------------------------------------\n";
      // rientro delle righe di continuazione
      String rientro = "                            ";

      // descrittori dei frontespizi
      String testoRicevuta = attivaGrassetto+"DICHIARAZIONE PROTOCOLLO N. "+disattivaGrassetto;
      // The labels are padded to 28 visible characters, so values start in the same column as
      // rientro.
      String testoRicevutaFinale = attivaGrassetto+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+disattivaGrassetto;
      String testoContribuente = attivaGrassetto+"DATI DEL CONTRIBUENTE       "+disattivaGrassetto;
      String testoDichiarante1 = attivaGrassetto+"DICHIARANTE DIVERSO DAL     "+disattivaGrassetto;
      String testoDichiarante2 = attivaGrassetto+"CONTRIBUENTE                "+disattivaGrassetto;
      String testoDichiarante3 = attivaGrassetto+"rappresentante,             "+disattivaGrassetto;
      String testoDichiarante4 = attivaGrassetto+"curatore fallimentare,      "+disattivaGrassetto;
      String testoDichiarante5 = attivaGrassetto+"erede, etc.                 "+disattivaGrassetto;
      String testoFirma = attivaGrassetto+"FIRMA DELLA DICHIARAZIONE   "+disattivaGrassetto;
      String testoImpegnoPTelematica = attivaGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+disattivaGrassetto;
      String testoImpegnoPTelematica1 = attivaGrassetto+"TELEMATICA                  "+disattivaGrassetto;
      String testoQuadriCompilati = attivaGrassetto+"QUADRI COMPILATI            "+disattivaGrassetto;
      String testoQuadriCompilati1 = attivaGrassetto+"(indicati sul quadro VL)    "+disattivaGrassetto;
      String testoPeriodoImposta = attivaGrassetto+"PERIODO DI IMPOSTA          "+disattivaGrassetto;
      String testoTipoDichiarazione = attivaGrassetto+"TIPO DI DICHIARAZIONE       "+disattivaGrassetto;

      // record da passare
      String recordR = recordRQ;

      if(this.tipoChiamata.equals("E"))
      {
          TestoCompleto.append(inizioElenco+getTestata(recordR));
      }

      // ************** INIZIO  - CODICE FISCALE E DATI ANAGRAFICI*************************************
      TestoCompleto.append(getSezione1(recordR));
          // ********* INIZIO - partita IVA ************
      TestoCompleto.append(aCapo);
      String partita = DR.getDato("CONTR_PIVA");
      if(!partita.trim().equals(""))
      {
              TestoCompleto.append(rientro+"Partita IVA     : "+partita+aCapo);
      }
          // ********* FINE - partita IVA ************
      // ************** FINE  - CODICE FISCALE E DATI ANAGRAFICI*************************************

      TestoCompleto.append(righe64Trattini);

          // dati del dichiarante diverso dal contribuente, solo per IVA
          if(recordR.substring(27,30).equals("IVA"))
          {
                  // EREDE must have at least five elements for IVA.
                  Vector rigaDichDiv = new Vector();
            rigaDichDiv = DR.getDatoVettore( "EREDE" );
            TestoCompleto.append(testoDichiarante1+(String)rigaDichDiv.elementAt(0)+aCapo);
            TestoCompleto.append(testoDichiarante2+(String)rigaDichDiv.elementAt(1)+aCapo);
            TestoCompleto.append(testoDichiarante3+(String)rigaDichDiv.elementAt(2)+aCapo);
            TestoCompleto.append(testoDichiarante4+(String)rigaDichDiv.elementAt(3)+aCapo);
            TestoCompleto.append(testoDichiarante5+(String)rigaDichDiv.elementAt(4)+aCapo);
            TestoCompleto.append(righe64Trattini);
          }

      // ********* inizio firma dichiarazione *************************
      Vector PreUniMod = new Vector();
      // Only the first FIRMA element is printed.
      PreUniMod = DR.getDatoVettore( "FIRMA" );
      TestoCompleto.append(testoFirma+(String)PreUniMod.elementAt(0)+aCapo);
      // ********* fine firma dichiarazione *************************
      TestoCompleto.append(righe64Trattini);


      // ************* INIZIO  - impegno telematica ***********************************
      PreUniMod = DR.getDatoVettore( "PRESENTAZIONE" );
          TestoCompleto.append(inizioElenco+testoImpegnoPTelematica+(String)PreUniMod.elementAt(0)+aCapo);
      TestoCompleto.append(testoImpegnoPTelematica1+(String)PreUniMod.elementAt(1)+aCapo);
      for(int j=2;j<PreUniMod.size();j++)
          TestoCompleto.append(rientro+(String)PreUniMod.elementAt(j)+aCapo);
      // ************* FINE  - impegno telematica *************************************
      TestoCompleto.append(righe64Trattini);

          // **************** stampa il visto di conformita' ********************
          TestoCompleto.append(inizioElenco+getVisto(recordRQ));
          // righe64Trattini does not use aCapo, so this rule ends in '\n' in every mode.
          TestoCompleto.append(righe64Trattini);

          // **************** certificazione tributaria, solo per IVA ******
          if(recordR.substring(27,30).equals("IVA"))
          {
              // The certification block is printed only for IVA.
              TestoCompleto.append(inizioElenco+getCertifTributaria(recordR));
              TestoCompleto.append(righe64Trattini);
          }

      // tipo di dichiarazione
      Vector tipoDichiarazione;
      tipoDichiarazione = DR.getDatoVettore( "TIPO_DICH" );
      // IVP prints the tax period and a spacer row before four TIPO_DICH rows; other codes print
      // two rows.
      if(recordR.substring(27,30).equals("IVP"))
      {
                TestoCompleto.append(inizioElenco+testoPeriodoImposta+DR.getDato( "PERIMP" ));
                TestoCompleto.append(aCapo+" "+aCapo);
                TestoCompleto.append(inizioElenco+testoTipoDichiarazione+(String)tipoDichiarazione.elementAt(0)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(1)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(2)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(3)+aCapo);
            }
            else
            {
                      TestoCompleto.append(inizioElenco+testoTipoDichiarazione+(String)tipoDichiarazione.elementAt(0)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(1)+aCapo);
            }
      TestoCompleto.append(righe64Trattini);

          // ************************* PROTOCOLLO DICHIARAZIONE originaria scartata ***************************
      if(this.tipoChiamata.equals("E") && recordR.substring(17,18).equals("R"))
          {
        // Closing lines are added only for accepted ('R') records in 'E' mode.
        TestoCompleto.append(inizioElenco+getRigaFinale(recordR));
            }

          TestoCompleto.append(aCapo+inizioElenco);

      return(TestoCompleto.toString());
  }


// Costruisce il testo delle ricevute.

   



   public String getTestoParte1(String RECP, String RECRQ, ContatoriRicevute contatori, Integer intTipoStam)
   {
      // Setto il sistema
      BaseTelem.currentSystem = 4;

      //Valore ritornato dal metodo
      String returnValue = "";

      //Liena successiva
      String newLine = "\n";

      //Stringhe di supporto
      StringBuffer testoGenerale = new StringBuffer(5000);

      // Tipo di stampa
      this.TestoRiga = new StringBuffer();
      // Build for communications (CAP, CCN, CTR, INP, IVD). The frontispiece comes from the
      // matching getTestoComunicazione method. A second part with header, general data,
      // irregularities, signals and closing rows is added only when SEGNAL or IRREG has entries.
      // Counters, the version check, the 'ERRORE' abort and the file step work as in
      // getTestoCompleto, but VOpzioni is not read.
      int tipoStampa = intTipoStam.intValue();

      ctrRighe = 0;

      // Conteggio delle ricevute selezionate
      contatori.increaseRicevuteSelezionate();

      // Numero di versione errato ?
      if (controllaVersione(RECP) == -9)
      {
         contatori.increaseRicevuteErrate();
         return returnValue;
      }

      // Codice fiscale
      String codiceFiscale = RECRQ.substring(38, 54).trim();

      // Cognome e nome  oppure denominazione
      String cognomeNome = RECRQ.substring(246, 306);

      //Valorizzri il DatiRicevute
      DR.setRecordP(RECP);
      DR.setRecordR_Q(RECRQ);
      DR.setTipoChiamata("E");

      // Dati comuni
      DR.getDato("RESP_CF");
      DR.getDato("RESP_TIPO");
      DR.getDato("RESP_DENOM");
      DR.getDato("RESP_PROG");

      boolean frontespizioFatto = false;
      boolean subHeader4_setted = false;

      //Controllo il nominativo e la denominazione
      if (! cognomeNome.equals(""))
      {
         if (codiceFiscale.trim().length() == 16)
         {
            cognomeNome = cognomeNome.substring(0, 24).trim() + " " +
                  cognomeNome.substring(24).trim();
         }
         else
         {
            cognomeNome = cognomeNome.trim();
         }
      }

      // The cleaned name is not stored, so cognomeNome stays as computed above.
      controllaStringa(cognomeNome);

      //Testata generale
      setTestataGenerale(RECRQ);
      // This local string is empty, so the header added below is getTestata's text alone.
      String testataGenerale = "";


      // Sezione iniziale dipendente dal tipo comunicazione
      String testoComunicazioneConcordato = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
      {
         testoComunicazioneConcordato =
               getTestoComunicazioneConcordato(RECRQ);
      }

      String testoComunicazioneTassazione = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("CCN") || RECRQ.substring(27, 30).toUpperCase().startsWith("CTR")
      ) {
                 testoComunicazioneTassazione = getTestoComunicazioneTassazione(RECRQ);
      }

      String testoComunicazioneINPDAP = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("INP"))
      {
        // INP gets both records: the P record for its second-signature test and the R/Q record for
        // the rest.
        testoComunicazioneINPDAP = getTestoComunicazioneINPDAP(RECP,RECRQ);
      }

      String testoComunicazioneIVD = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
      {
        testoComunicazioneIVD = getTestoComunicazioneIVD(RECRQ);
      }


      //resetto asubHEader
      subHeader = new Vector();
      daPagH2 = new Vector();

      //Inizio costruzione

      testoGenerale.append(testoComunicazioneConcordato);
      testoGenerale.append(testoComunicazioneTassazione);
      testoGenerale.append(testoComunicazioneINPDAP);
      testoGenerale.append(testoComunicazioneIVD);

      // frontespizioFatto is always false at this point, so the frontispiece sub-header is always
      // added.
      if (! frontespizioFatto)
      {
         frontespizioFatto = true;
         setSubHeaderFrontespizio(RECRQ);
      }

      Vector IRREG = DR.getDatoVettore("IRREG");
      Vector SEGNAL = DR.getDatoVettore("SEGNAL");

      boolean daPagina1 = false;

      // With neither irregularities nor signals, only the frontispiece is returned and
      // setSubHeader is never called, so subHeader keeps one entry.
      if (SEGNAL.size() != 0 || IRREG.size() > 0)
      {
         daPagina1 = true;
         addRiga(testataGenerale + this.getTestata(RECRQ), tipoStampa);
         StringBuffer testoInvio = null;

         String sep0 = "\n--------------------------------------------------------------------------------------\n";

         String descSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";

         String descIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

         String Descricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";

         String NProt = ""; // Protocollo inoltro

         String descData = "";
         String descNProt = "";

         addRiga(getSezione1(RECRQ), tipoStampa);

         // Imposto il subheader una sola volta
         if (! subHeader4_setted)
         {
            subHeader4_setted = true;
            setSubHeader(RECRQ);
         }

         String DataInoltro = "";
         // Character 54 selects the positions of date and protocol exactly as in getTestoCompleto.
         if (RECRQ.substring(54, 55).trim().equals("1"))
         {
            if (! RECRQ.substring(66, 74).trim().equals("") &&
                  ! RECRQ.substring(66, 74).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(66, 68) + "/" +
                     RECRQ.substring(68, 70) + "/" + RECRQ.substring(70, 74);
            }

         }
         else if (RECRQ.substring(54, 55).trim().equals("2"))
         {

            if (! RECRQ.substring(68, 76).trim().equals("") &&
                  ! RECRQ.substring(68, 76).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(68, 70) + "/" +
                     RECRQ.substring(70, 72) + "/" + RECRQ.substring(72, 76);
            }
            if (! RECRQ.substring(55, 80).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 80).trim();
            }
         }
         else if (RECRQ.substring(54, 55).trim().equals("3"))
         {
            if (! RECRQ.substring(65, 73).trim().equals("") &&
                  ! RECRQ.substring(65, 73).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(65, 67) + "/" +
                     RECRQ.substring(67, 69) + "/" + RECRQ.substring(69, 73);
            }
            if (! RECRQ.substring(55, 73).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 73).trim();
            }
         }

         if(!RECRQ.substring(54,55).trim().equals("0") && !RECRQ.substring(54,55).trim().equals("") )
         {
            if(! DataInoltro.trim().equals(""))
            {
               descData = "Data " + DataInoltro;
            }
            if(! NProt.trim().equals(""))
            {
               descNProt = "Protocollo n." + NProt;
            }
            if (RECRQ.substring(54, 55).trim().equals("3") || RECRQ.substring(54, 55).trim().equals("2"))
            {
               addRiga(Descricevuta + descData + " " + descNProt, tipoStampa);
            }
         }

         addRiga(sep0, tipoStampa);

         StringBuffer descr = new StringBuffer();
         //Valore della prima irregolarità
         String irregolaritaInvio001 = "     ";

         if (IRREG.size() > 0)
         {
            irregolaritaInvio001 = (String) IRREG.elementAt(0);

            // A first irregularity that trims to 'ERRORE' aborts with the error text, or '' for
            // format 1. It counts an error without counting the receipt as printed.
            if (irregolaritaInvio001.trim().equals("ERRORE"))
            {
               if(intTipoStam.intValue() == 1)
               {
                  descr = new StringBuffer("");
               }
               else
               {
                  descr = new StringBuffer(getTestoRicevutaErrata(RECRQ));
               }
               contatori.increaseRicevuteErrate();
               return(descr.toString());
            }

            addRiga ( "~S" + descIrregolarita, tipoStampa);

            int mt;
            for (mt = 0; mt < IRREG.size(); mt ++)
            {
               addRiga ( ( (String) IRREG.elementAt(mt)).trim() + "\n", tipoStampa);
            }


            addRiga ( sep0 );
         }
         //Segnalazioni irregolarita

         String valore = "";
         String newline = "";
         String fineRiga = "";

         if (SEGNAL.size() != 0)
         {
            if (SEGNAL.size() != 0)
            {
               for (int i = 0; i < SEGNAL.size(); i++)
               {
                  if (i == 0)
                  {
                     valore = valore + (String) SEGNAL.elementAt(i);
                  }
                  else
                  {
                     valore = valore + "\n" +
                           (String) SEGNAL.elementAt(i);
                  }
               }
            }
         }

         //Stampo descrizione segnalazioni
         if (! valore.trim().equals(""))
         {
            // Within this block the text is non-blank, so the signals always start with a newline
            // and ~S.
            addRiga ( "~S" + descSegnalazioni, tipoStampa);

            if (! valore.trim().equals(""))
            {
               newline = "\n";
            }

            if (! valore.trim().equals(""))
            {
               fineRiga = "~S";
            }

            // Segnalazioni
            addRiga ( newline + fineRiga + valore, tipoStampa);
            addRiga ( sep0 );
         }



         String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
         if (RECRQ.substring(17, 18).equals("Q"))
         {
            testoInvio = new StringBuffer();
            testoInvio.append(newLine + "Comunicazione di scarto prodotta il ").
                  append(dataRicezione);
         }
         else
         {
            testoInvio = new StringBuffer();
            testoInvio.append(newLine +
                              "Comunicazione di avvenuto ricevimento prodotta il ").
                              append(dataRicezione);
         }

         // Only R records longer than 2000 characters get the receipt check code.
         if (RECRQ.substring(17, 18).equals("R") && RECRQ.length() > 2000)
         {
            String hashRicevuta = DR.getDato("HASH_RICEVUTA");
            testoInvio.append(newLine + newLine +
                              "Codice di riscontro della ricevuta: " +
                              hashRicevuta);
         }

         addRiga("~S" + testoInvio.toString() + "\n~S", tipoStampa);
      }

      // Reached unless the version check or the ERRORE abort returned earlier, including when no
      // second part was built.
      contatori.increaseRicevuteStampate();

      //Valorizzo la returnvalue
      returnValue = testoGenerale.toString();

      // Separator and body are added only when the second part was built.
      if (daPagina1)
      {
         String FINERIGA = "\n@#\n";
         returnValue = returnValue + FINERIGA + TestoRiga.toString();
      }

      // Creo il file di testo per la stampa finale
      try
      {
         // Works as in getTestoCompleto: formats other than 1 go through the file and
         // SectionSeparator, with PDF only for format 3. Failures are swallowed, leaving the
         // unseparated text.
         if (tipoStampa != 1)
         {
            BufferedWriter outStampa = new BufferedWriter(new FileWriter(fileNamePrint));
            outStampa.write(returnValue);
            outStampa.close();
            SectionSeparator sg =
                  new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
            if (tipoStampa == 3)
            {
               sg.setFormatoPDF(true);
            }
            else
            {
               sg.setFormatoPDF(false);
            }

            returnValue = sg.exec();
            File fDaCanc = new File(fileNamePrint);
            fDaCanc.delete();
            subHeader = new Vector();
            subHeader.addElement(null);
            subHeader.addElement(null);
         }
      }
      catch (Throwable t)
      {}

      return (returnValue);
   }

   /**
    * Funzione chiamata per visualizzare la ricevuta su web.
    * @param RECP record P
    * @param RECRQ record R o Q
    * @return prospetto
    */
   public String getTestoParte1Web(String RECP, String RECRQ)
   {
      // Setto il sistema
      BaseTelem.currentSystem = 4;

      //Valore ritornato dal metodo
      String returnValue = "";

      //Stringhe di supporto
      StringBuffer testoGenerale = new StringBuffer(5000);

      // Tipo di stampa
      this.TestoRiga = new StringBuffer();
      // Display variant of getTestoParte1 for INP and IVD only: output type fixed at 2, markers
      // taken from tipoChiamata, no counters, no version check and no file step. An 'ERRORE'
      // irregularity returns ''. In 'I' mode the second part starts without the title banner.
      int tipoStampa = 2;

      String tagB = "~2";
      String tagN = "~1";
      String tagS = "~S";
      String a_capo = "\n";

      if (this.tipoChiamata.equals("I"))
      {
         tagB = "<strong>";
         tagN = "</strong>";
         tagS = "";
         a_capo = "<br>";
      }

      if (this.tipoChiamata.equals("P"))
      {
         tagB = "";
         tagN = "";
         tagS = "";
         a_capo = "\n";
      }

      // Codice fiscale
      String codiceFiscale = RECRQ.substring(38, 54).trim();

      // Cognome e nome  oppure denominazione
      String cognomeNome = RECRQ.substring(246, 306);

      //Valorizzri il DatiRicevute
      DR.setRecordP(RECP);
      DR.setRecordR_Q(RECRQ);
      DR.setTipoChiamata("E");

      // Dati comuni
      DR.getDato("RESP_CF");
      DR.getDato("RESP_TIPO");
      DR.getDato("RESP_DENOM");
      DR.getDato("RESP_PROG");

      boolean frontespizioFatto = false;
      boolean subHeader4_setted = false;

      //Controllo il nominativo e la denominazione
      if (! cognomeNome.equals(""))
      {
         if (codiceFiscale.trim().length() == 16)
         {
            cognomeNome = cognomeNome.substring(0, 24).trim()
                  + " " + cognomeNome.substring(24).trim();
         }
         else
         {
            cognomeNome = cognomeNome.trim();
         }
      }
      controllaStringa(cognomeNome);
      //Testata generale
      setTestataGenerale(RECRQ);
      String testataGenerale = "";

      // Sezione iniziale dipendente dal tipo comunicazione
      String testoComunicazioneINPDAP = "";
      // Only INP and IVD get a frontispiece here; other codes contribute nothing to testoGenerale.
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("INP"))
      {
        testoComunicazioneINPDAP = getTestoComunicazioneINPDAP(RECP,RECRQ);
      }

      String testoComunicazioneIVD = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
      {
        testoComunicazioneIVD = getTestoComunicazioneIVD(RECRQ);
      }

      //resetto asubHEader
      subHeader = new Vector();
      daPagH2 = new Vector();

      testoGenerale.append(testoComunicazioneINPDAP);
      testoGenerale.append(testoComunicazioneIVD);

      if (! frontespizioFatto)
      {
         frontespizioFatto = true;
         setSubHeaderFrontespizio(RECRQ);
      }

      Vector IRREG = DR.getDatoVettore("IRREG");
      Vector SEGNAL = DR.getDatoVettore("SEGNAL");

      if (SEGNAL.size() != 0 || IRREG.size() > 0)
      {
         if (! this.tipoChiamata.equals("I"))
         {
            addRiga(testataGenerale + this.getTestata(RECRQ), tipoStampa);
         }

         String sep0 = a_capo + "--------------------------------------------------------------------------------------" +
               a_capo;

         String descSegnalazioni = tagB + "                                      SEGNALAZIONI" +
               tagN + a_capo + a_capo;

         String descIrregolarita = tagB + "                                       IRREGOLARITA'" +
               tagN + a_capo + a_capo;

         String descRicevuta = tagB + a_capo + "RICEVUTA DI PRESENTAZIONE   " + tagN;

         String NProt = ""; // Protocollo inoltro

         String descData = "";
         String descNProt = "";

         // General data are added even in 'I' mode, where the banner before them is skipped.
         addRiga(getSezione1(RECRQ), tipoStampa);

         if (!subHeader4_setted)
      {
         subHeader4_setted = true;

         setSubHeader(RECRQ);

      }

         String DataInoltro = "";
         if (RECRQ.substring(54, 55).trim().equals("1"))
         {
            if (! RECRQ.substring(66, 74).trim().equals("") &&
                  ! RECRQ.substring(66, 74).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(66, 68) + "/" +
                     RECRQ.substring(68, 70) + "/" + RECRQ.substring(70, 74);
            }

         }
         else if (RECRQ.substring(54, 55).trim().equals("2"))
         {

            if (! RECRQ.substring(68, 76).trim().equals("") &&
                  ! RECRQ.substring(68, 76).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(68, 70) + "/" +
                     RECRQ.substring(70, 72) + "/" + RECRQ.substring(72, 76);
            }
            if (! RECRQ.substring(55, 80).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 80).trim();
            }
         }
         else if (RECRQ.substring(54, 55).trim().equals("3"))
         {
            if (! RECRQ.substring(65, 73).trim().equals("") &&
                  ! RECRQ.substring(65, 73).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(65, 67) + "/" +
                     RECRQ.substring(67, 69) + "/" + RECRQ.substring(69, 73);
            }
            if (! RECRQ.substring(55, 73).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 73).trim();
            }
         }

         if (!RECRQ.substring(54,55).trim().equals("0") && !RECRQ.substring(54,55).trim().equals("") )
         {
            if(! DataInoltro.trim().equals(""))
            {
               descData = "Data " + DataInoltro;
            }
            if(! NProt.trim().equals(""))
            {
               descNProt = "Protocollo n." + NProt;
            }
            if (RECRQ.substring(54, 55).trim().equals("3") || RECRQ.substring(54, 55).trim().equals("2"))
            {
               addRiga(descRicevuta + descData + " " + descNProt, tipoStampa);
            }
         }

         addRiga(sep0, tipoStampa);

         //Valore della prima irregolarit?
         String irregolaritaInvio001 = "     ";

         if (IRREG.size() > 0)
         {
            irregolaritaInvio001 = (String) IRREG.elementAt(0);
            // An 'ERRORE' first irregularity returns '' with no error text.
            if (irregolaritaInvio001.trim().equals("ERRORE"))
            {
               return "";
            }
            else
            {
               addRiga (tagS + descIrregolarita, tipoStampa);

               for (int mt = 0; mt < IRREG.size(); mt ++)
               {
                  addRiga ( ( (String) IRREG.elementAt(mt)).trim() + a_capo, tipoStampa);
               }

               addRiga ( sep0 );
            }
         }

         //Segnalazioni irregolarita

         String valore = "";
         String newline = "";
         String fineRiga = "";

         if (SEGNAL.size() != 0)
         {
            if (SEGNAL.size() != 0)
            {
               for (int i = 0; i < SEGNAL.size(); i++)
               {
                  if (i == 0)
                  {
                     valore = valore + (String) SEGNAL.elementAt(i);
                  }
                  else
                  {
                     valore = valore + a_capo +
                           (String) SEGNAL.elementAt(i);
                  }
               }
            }
         }

         //Stampo descrizione segnalazioni
         if (! valore.trim().equals(""))
         {
            addRiga ( tagS + descSegnalazioni, tipoStampa);

            if (! valore.trim().equals(""))
            {
               newline = a_capo;
            }

            if (! valore.trim().equals(""))
            {
               fineRiga = tagS;
            }

            // Segnalazioni
            addRiga ( newline + fineRiga + valore, tipoStampa);
            addRiga ( sep0 );
         }

         String testoInvio2 = "";
         String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
         if (RECRQ.substring(17, 18).equals("Q"))
         {
            testoInvio2 = a_capo + "Comunicazione di scarto prodotta il "
                  + dataRicezione;
         }
         else
         {
            testoInvio2 = a_capo +
                            "Comunicazione di avvenuto ricevimento prodotta il "
                  + dataRicezione;
         }
         // The check code is added only for R records longer than 2000 characters, preceded by a
         // row holding one space.
         if (RECRQ.substring(17, 18).equals("R") && RECRQ.length() > 2000)
         {

            String hashRicevuta = DR.getDato("HASH_RICEVUTA");

            testoInvio2 += (a_capo + " " + a_capo +
                            "Codice di riscontro della ricevuta: ") + hashRicevuta;
         }

         addRiga(tagS + testoInvio2 + a_capo + tagS, tipoStampa);
      }

      //Valorizzo la returnvalue
      returnValue = testoGenerale.toString();

      // The body follows the frontispiece directly, with no '\n@#\n' separator.
      return (returnValue + TestoRiga.toString());
   }

   private String getTestoRicevutaErrata(String RECRQ)
   {

      // Builds the warning printed in place of a receipt. It shows the model code (27-31), the
      // protocol (0-16), for R records the value at 32-37, the fiscal code and the cleaned name,
      // then a fixed note asking for the application update. Plain newlines are used in every
      // mode.
      String possessoCF = "";

      String cognomeNome = "";

      String protocollo = RECRQ.substring(0, 17);
      String annoProtocollo = RECRQ.substring(32, 38);
      String cofi = RECRQ.substring(38, 54).trim();
      String daRiquadrare = "";

      cognomeNome = RECRQ.substring(246, 306);

      // The 60-character slice is never empty, so one of the two captions is always chosen;
      // 16-character codes split the name after 24 characters, as elsewhere.
      if (! cognomeNome.equals(""))
      {
         if (cofi.trim().length() == 16)
         {

            possessoCF = "  cognome e nome : ";
            cognomeNome = cognomeNome.substring(0, 24).trim()
                  + " " + cognomeNome.substring(24).trim();
         }
         else
         {

            possessoCF = "  denominazione  : ";
            cognomeNome = cognomeNome.trim();
         }
      }
      daRiquadrare = controllaStringa(cognomeNome);

      String dich = RECRQ.substring(27, 32);

      String ricErrata = "\n" +
            "                              ATTENZIONE !\n" +
            "\n" +
            " La ricevuta relativa alla dichiarazione modello " +
            dich;
      // R records get the 'acquisita' wording with both protocol values; any other type gets
      // 'scartata' with the transmission protocol only.
      if (RECRQ.substring(17, 18).trim().equals("R"))
      {
         ricErrata = ricErrata + " acquisita con protocollo\n " +
               protocollo + " - " + annoProtocollo + " di : ";
      }
      else
      {
         ricErrata = ricErrata + " scartata con protocollo\n" +
               " dell'invio " + protocollo + " di : ";
      }

      ricErrata = "\n" + ricErrata + "\n\n";
      ricErrata = ricErrata + "   codice fiscale : " + cofi + "\n";
      ricErrata = ricErrata + " " + possessoCF + daRiquadrare + "\n\n";

      String ricErrata1 =
            " non pu\u00f2 essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n" +
            " l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n" +
            " all'applicazione  \"Servizio telematico\".";

      ricErrata += ricErrata1;

      return ricErrata;
   }






  public String getTestoUNI(String modello) {
    // Builds the UNICO frontispiece for every U code. It contains partita IVA, representative rows
    // from EREDE, box lists from QUADRI_D and QUADRI_D_770 wrapped at 37 characters, and the first
    // FIRMA row. PRESENTAZIONE, VISTO, the tax certification and TIPO_DICH follow. Only 'I'
    // changes the markers.
    StringBuffer vsTesto = new StringBuffer();
    String s = "";
    String h0 = "~2", h1 = "~1", h2 = "~S", cP="\n";
    //Html rigoroso
    if(tipoChiamata.equals("I")){
      h0 = "<strong>";
      h1= "</strong>";
      h2 = "";
      cP="<br>";
    }

    String cLine = (new StringBuffer("--------------------------------------------------------------------------------------").append(cP)).toString();
    String shift = "                            ";
    String rappr_firm = (new StringBuffer(String.valueOf(h0))).append("RAPPRESENTANTE FIRMATARIO   ").append(h1).toString();
    String dichiaraz = (new StringBuffer(String.valueOf(h0))).append("DELLA DICHIARAZIONE         ").append(h1).toString();
    String altro = "                            ";
    // For UNI the labels become heir and curator captions, and altro changes from plain
    // indentation into the third bold label. Two further EREDE rows are then printed.
    if (modello.substring(27, 30).equals("UNI")) {
      rappr_firm = (new StringBuffer(String.valueOf(h0))).append("EREDE, CURATORE             ").append(h1).toString();
      dichiaraz = (new StringBuffer(String.valueOf(h0))).append("FALLIMENTARE  O             ").append(h1).toString();
      altro = (new StringBuffer(String.valueOf(h0))).append("DELL'EREDITA', ETC.         ").append(h1).toString();
    }

    String firma_dich = (new StringBuffer(String.valueOf(h0))).append("FIRMA DELLA DICHIARAZIONE   ").append(h1).toString();
    String impegno = (new StringBuffer(String.valueOf(h0))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h1).toString();
    String telematica = (new StringBuffer(String.valueOf(h0))).append("TELEMATICA                  ").append(h1).toString();
    String tipo_dich = (new StringBuffer(String.valueOf(h0))).append("TIPO DI DICHIARAZIONE       ").append(h1).toString();
    String msg = modello;

    if (tipoChiamata.equals("E"))
      vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getTestata(msg)).toString());
    vsTesto.append(getSezione1(msg));
    vsTesto.append(cP);

    s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals(""))
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append("Partita IVA     : ").append(s).append(cP).toString());
    vsTesto.append(cLine);

    Vector vs2 = new Vector();
    Vector v1 = DR.getDatoVettore("EREDE");
    vsTesto.append((new StringBuffer(String.valueOf(rappr_firm))).append((String) v1.elementAt(0)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(dichiaraz))).append((String) v1.elementAt(1)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(altro))).append((String) v1.elementAt(2)).append(cP).toString());
    if (msg.substring(27, 30).equals("UNI")) {
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v1.elementAt(3)).append(cP).toString());
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v1.elementAt(4)).append(cP).toString());
    }
    vsTesto.append(cLine);

///////////////CASELLE FALSE&TRUE
    String s1 = DR.getDato("QUADRI_D");
    String s2 = DR.getDato("QUADRI_D_770");
    vs2 = new Vector();
    vs2.removeAllElements();
    // Both lists are trimmed and joined by a space. When both are blank, the joined ' ' trims to
    // empty and '---' is printed.
    s = (new StringBuffer(String.valueOf(s1.trim()))).append(" ").append(s2.trim()).toString();
    if (!s.trim().equals("")) {
      if (s.trim().length() > 37)
         vs2 = contaCaratteri(s.trim(), 37);
      else
        vs2.addElement(s);
    }
    else
      vs2.addElement("---");
    for (int i = 0; i < vs2.size(); i++) {
      if (i == 0)
        vsTesto.append((new StringBuffer(String.valueOf(firma_dich))).append("Caselle barrate : ").append(vs2.elementAt(i).toString()).append(cP).toString());
      else
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append("                  ").append(vs2.elementAt(i).toString()).append(cP).toString());
    }

    Vector v2 = new Vector();
    // Only the first FIRMA element is printed, under the indent.
    v2 = DR.getDatoVettore("FIRMA");
    vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v2.elementAt(0)).append(cP).toString());
    vsTesto.append(cLine);

    ////////////PRESENTAZIONE
    Vector v3 = new Vector();
    v3 = DR.getDatoVettore("PRESENTAZIONE");
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(impegno).append((String)v3.elementAt(0)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(telematica))).append((String)v3.elementAt(1)).append(cP).toString());

    for (int i = 2; i < v3.size(); i++)
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v3.elementAt(i)).append(cP).toString());

    vsTesto.append(cLine);

    ///////////////////////VISTO
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getVisto(msg)).toString());
    vsTesto.append(cLine);

    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getCertifTributaria(msg)).toString());
    vsTesto.append(cLine);

    ///////////////////////TIPO DICH.
    Vector v4 = DR.getDatoVettore("TIPO_DICH");
    // TIPO_DICH needs at least one element; the rest are indented.
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(tipo_dich).append((String) v4.elementAt(0)).append(cP).toString());
    for (int i = 1; i < v4.size(); i++)
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v4.elementAt(i)).append(cP).toString());

    vsTesto.append(cLine);

    /////////////////FINALE
    if (tipoChiamata.equals("E") && msg.substring(17, 18).equals("R"))
      vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getRigaFinale(msg)).toString());

    vsTesto.append((new StringBuffer(String.valueOf(cP))).append(h2).toString());

    return vsTesto.toString();
  }

  /** Returns the version of the receipt file.
 **/
public String getVersioneRicevutaFile() {
	// Empty until controllaVersione has read a P or Z record.
	return (versioneFile);
  }

  private String getVisto(String modello){
    ///////////////VISTO
    StringBuffer vsTesto = new StringBuffer();
    String h0 = "~2", h1 = "~1";
    //Html rigoroso
    if(tipoChiamata.equals("I")){
      h0 = "<strong>";
      h1= "</strong>";
    }

    String visto = (new StringBuffer(String.valueOf(h0))).append("VISTO DI CONFORMITA'").append(h1).append("        ").toString();
    String termine = "                            ";

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("VISTO");
    vsTesto.append((new StringBuffer(String.valueOf(visto))).append((String) v5.elementAt(0)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(1)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(2)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(3)).append("\n").toString());

    return vsTesto.toString();
  }

  public Vector getVOpzioni() {
	return VOpzioni;
  }

  public void setPDF(boolean flagPdf){
    this.formatoPDF = flagPdf;
  }

  private void setSubHeader(String modello) {
    // Adds one continuation header (title banner, '(segue)', general data, rule) to subHeader,
    // adds Integer 2 to daPagH2 at the same position, and keeps the text in subHeader2. It calls
    // getSezione1, so setTestataGenerale must already have run for this record.
    String s = "";
    String subHead = (new StringBuffer(String.valueOf(getTestata(modello)))).append("\n                                     (segue)\n").append(getSezione1(modello)).append("\n --------------------------------------------------------------------------------------\n").toString();
    subHeader.addElement(subHead);
    daPagH2.addElement(new Integer(2));
    subHeader2 = subHead;
  }

  private void setSubHeaderFrontespizio(String modello) {
    // Same as setSubHeader, but with '(segue frontespizio)' instead of '(segue)'; subHeader2 is
    // left unchanged.
    String s = "";
    String subHead = (new StringBuffer(String.valueOf(getTestata(modello)))).append("                            (segue frontespizio)\n").append(getSezione1(modello)).append("\n --------------------------------------------------------------------------------------\n").toString();
    subHeader.addElement(subHead);
    daPagH2.addElement(new Integer(2));
  }

  public void setTestataGenerale(String modello) {

    if(tipoChiamata.equals("I")){
    }
    // Maps the model code at 27-29 to one or two title lines. The chain tests 77S before 770,
    // since both start with 77, and an unknown code leaves both lines empty.
    testataGenerale = "";
    String ist1_parte1 = "";
    String ist1_parte2 = "";
    this.modello = "";
    String modell_2 = modello.substring(27, 30);


    if (modell_2.startsWith("CCN")) {
      ist1_parte1 = "Comunicazione del regime di tassazione";
      ist1_parte2 = "             del consolidato nazionale";
    }
    else
    if (modell_2.startsWith("CTR")) {
      ist1_parte1 = "Comunicazione del regime di tassazione per";
      ist1_parte2 = "    trasparenza delle Societa' di capitali";
    }
    else
    if (modell_2.startsWith("CNM")) {
      ist1_parte1 = "     Consolidato nazionale e mondiale 2005";
    }
    else
    if (modell_2.startsWith("IVD")) {
      ist1_parte1 = "Comunicazione dei dati contenuti nelle";
      ist1_parte2 = "     dichiarazioni di intento ricevute";
    }
    else
    if (modell_2.startsWith("INP")) {
      ist1_parte1 = "            Comunicazione dati INPDAP 2005";
    }
    else
    if (modell_2.startsWith("77S")) {
      ist1_parte1 = "                      770 2005";
      ist1_parte2 = "                  SEMPLIFICATO";
    }
    else
    if (modell_2.startsWith("770")) {
      ist1_parte1 = "                       770 2005";
      ist1_parte2 = "                      ORDINARIO";
    }
    else
    if (modell_2.startsWith("IVA")) {
      ist1_parte1 = "                       IVA 2005";
    }
    else
    if (modell_2.startsWith("IVC")) {
      ist1_parte1 = " Comunicazione annuale dati IVA";
    }
    else
    if (modell_2.startsWith("730")) {
      ist1_parte1 = "                       730 2005";
    }
    else
    if (modell_2.startsWith("SC")) {
      ist1_parte1 = "   Scelte dell'8 per mille 2005";
    }
    else
    if (modell_2.startsWith("U50")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "            SOCIETA' DI PERSONE";
    }
    else
    if (modell_2.startsWith("U60")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "           SOCIETA' DI CAPITALI";
    }
    else
    if (modell_2.startsWith("UNI")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "                PERSONE FISICHE";
    }
    else
    if (modell_2.startsWith("UNR")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "  PERSONE FISICHE NON RESIDENTI";
    }
    else
    if (modell_2.startsWith("U61")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "           ENTI NON COMMERCIALI";
    }
    else
    if (modell_2.startsWith("CAP")) {
      ist1_parte1 = "       Comunicazione di adesione al";
      ist1_parte2 = "     concordato preventivo biennale";
    }

    // testataGenerale opens the ~2 marker before the agency name and places the second title line
    // on a new row under the first.
    testataGenerale = (new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(ist1_parte1).append("\n                                                 ").append(ist1_parte2).toString());

    // this.modello feeds getSezione1. CTR and IVD get a full bold title. Other codes outside CAP,
    // CCN and INP get the two trimmed parts joined by two spaces, such as 'UNICO 2005  SOCIETA' DI
    // PERSONE' for U50. CAP, CCN and INP use one space. An unknown code gives '  '.
    if (!modell_2.startsWith("CAP") && !modello.substring(27, 30).startsWith("CCN") && !modello.substring(27, 30).startsWith("INP"))
    {
      if (modello.substring(27, 30).startsWith("CTR")) {
    	  this.modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
      }
      else
      if (modello.substring(27, 30).startsWith("IVD")) {
    	  this.modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
      }
      else
        this.modello = (new StringBuffer(String.valueOf(ist1_parte1.trim()))).append("  ").append(ist1_parte2.trim()).toString();
    }
    else
    {
        this.modello = (new StringBuffer(String.valueOf(ist1_parte1.trim()))).append(" ").append(ist1_parte2.trim()).toString();
    }
    // Cleared and refilled in place, so a Vector obtained earlier from getTestataGenerale shows
    // the new lines.
    vTestataGenerale.removeAllElements();
    vTestataGenerale.addElement(new String((new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(ist1_parte1).toString())));
    vTestataGenerale.addElement(new String((new StringBuffer("                                                 ").append(ist1_parte2).toString())));

  }

  public void setTipoChiamata(String tipoChiamata){
	  // Read by the per-model builders, getTestoInternet and getTestoParte1Web; getTestoCompleto
	  // and getTestoParte1 still set DR's own mode to 'E'.
	  this.tipoChiamata = tipoChiamata;
  }

  public void setVOpzioni(Vector opzioni){
            // Assigns the static field, so the options apply to every instance.
            this.VOpzioni = opzioni;
  }
}

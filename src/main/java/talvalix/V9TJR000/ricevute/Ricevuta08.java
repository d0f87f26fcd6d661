/*
 * Turns a pair of fixed-width records into receipt text: a P header record and an R or Q receipt
 * record. The layout is chosen from the model code at columns 27-30 of the receipt record. Each
 * public entry point passes both records to DR and calls a per-model builder. The builder joins a
 * heading, a protocol section and labelled blocks from DR values and fixed record positions. The
 * print paths then add main data, accounting rows, irregularities, notices and closing notes to
 * TestoRiga, and unless mode 1 is asked for they run the result through SectionSeparator.
 * tipoChiamata picks the markup for every builder, and the static fields subHeader, daPagH2,
 * VOpzioni, versioneFile and vTestataGenerale are shared by all instances.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2008.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Each instance builds one receipt at a time. The entry points overwrite TestoRiga and reset
 * ctrRighe, and the builders read tipoChiamata and modello from the instance, so two receipts
 * built in turn on one instance must not overlap. The static fields are shared by every instance,
 * so a header list or option vector set through one instance is the one all others read.
 */
public class Ricevuta08 {
	
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	/**
	 * Page headers handed to SectionSeparator. Each entry point replaces this with a new Vector.
	 * setSubHeaderFrontespizio and setSubHeader then append one header each. After pagination it
	 * is replaced by a Vector holding two nulls. Being static, whatever the last receipt left here
	 * is what getSubHeader returns from any instance.
	 */
	protected static Vector subHeader = new Vector();
	/**
	 * Kept parallel to subHeader: every header appended there adds Integer 2 at the same index
	 * here. It starts as null, so setSubHeader and setSubHeaderFrontespizio rely on an entry point
	 * having assigned a new Vector before they run.
	 */
	protected static Vector daPagH2 = null;
	/**
	 * Text of the last header built by setSubHeader. setSubHeaderFrontespizio does not update it.
	 */
	protected static String subHeader2 = "";
	/**
	 * Two-line bold heading rebuilt by setTestataGenerale from the last record passed to it. It
	 * stays empty until the first call.
	 */
	public String testataGenerale = "";
	/**
	 * The same heading as testataGenerale without markers, one element per line. Each
	 * setTestataGenerale call clears it and refills it with exactly two elements, and the Vector
	 * is shared by all instances.
	 */
	private static Vector vTestataGenerale = new Vector();
	/**
	 * Model title that getSezione1 appends after the generic declaration label. It must be set by
	 * setTestataGenerale before getSezione1 runs; every entry point makes that call first.
	 */
	private String modello = "";
	
	protected boolean aster = false;
	/**
	 * Receipt version of the running application, stored by controllaVersione when it checks a P
	 * or Z record.
	 */
	protected String versioneAppl = "";
	/**
	 * Version read by controllaVersione from columns 462-467 of the P record and returned by
	 * getVersioneRicevutaFile. It is static, so it reflects the last check made by any instance.
	 */
	protected static String versioneFile = "";
	/**
	 * Number of newlines appended through the one-argument addRiga since the last form feed.
	 * getTestoCompleto, getTestoParte1 and getTestoParte1_INPDAP reset it to zero when they start.
	 */
	protected int ctrRighe = 0;
	
	protected int ctrRigheApp = 0;
	/*** Variabili globali *******************************************/
	protected StringBuffer TestoRiga; /* costruisco riga per riga il testo di output */
	/**
	 * contiene le informazioni delle opzioni da passare alla procedura di stampa
	 */
	protected static Vector VOpzioni = null;

	/**
	 * nome del file di lavoro interno alla procedura di conversione alla stampa PDL
	 */
	private String fileNamePrint = "ftstam";

	/**
	 * Every getDato and getDatoVettore call in this class goes to this single instance. The entry
	 * points call setRecordP, setRecordR_Q and setTipoChiamata on it before any builder asks for a
	 * value. A builder called directly for a new record therefore reads whatever records were last
	 * set.
	 */
	private DatiRicevuta08 DR = new DatiRicevuta08();
	
	public boolean senzadati=true;
	

	
	/**
	 * Call mode. "E" is the default. "I" switches markup to HTML. Any value starting with "P"
	 * gives plain text. "P730" is rewritten to "P" at the start of getTestoInternet_ALL and set
	 * back before it returns.
	 */
	private String tipoChiamata = "E"; // I for Internet E for Emulazione //"I" produce testo HTML
	private boolean formatoPDF = false;
	/**
	 * Holds "P730" only while getTestoInternet_ALL is serving a P730 call, otherwise "".
	 * getTesto730 reads it so the heading is still printed after the mode has been reduced to "P".
	 * getTestoInternet_ALL reads it to restore the original mode before each return.
	 */
	private String chiamata730_PDF = "";
	
	
	
	
	
	


	/**
	 * Appends S to TestoRiga and updates ctrRighe. Each pass of the loop counts one newline.
	 * Before counting, a pass sets the counter to zero if a form feed remains in the unread part,
	 * so the counter ends as the number of newlines after the last form feed. Example: with
	 * ctrRighe at 5, "a\nb\n" leaves it at 7, while "\n\fx\n" leaves it at 1.
	 */
	public void addRiga(String S) {
		int i = 0;
		String str = S;

		while (i == 0) {
			if (str.indexOf("\f") != -1)
				ctrRighe = 0;

			if (str.indexOf("\n") != -1) {
				ctrRighe++;
				str = str.substring(str.indexOf("\n") + 1);
			} else {
				i = 1;
			}
		}

		TestoRiga.append(S);
	}
	
	/**
	 * Appends S without updating ctrRighe, and the riga argument is not read. Most builders call
	 * this form, so ctrRighe counts only the text added through the one-argument overload.
	 */
	public void addRiga(String S, int riga) {
		TestoRiga.append(S);
		
	}

	/**
	 * Counts lines with the same form-feed rule as addRiga, but starts from zero and changes
	 * neither ctrRighe nor TestoRiga. Example: "x\ny\n" returns 2, "\n\fz\n" returns 1, and a
	 * string with no newline returns 0.
	 */
	public int aggiornaContatoreRiga(String S) {
		int c = 0;
		int i = 0;
		String str = S;

		while (i == 0) {
			if (str.indexOf("\f") != -1)
				c = 0;

			if (str.indexOf("\n") != -1) {
				c++;
				str = str.substring(str.indexOf("\n") + 1);
			} else {
				i = 1;
			}
		}

		return c;
	}


	
	/**
	 * Splits cod in two for a field len characters wide. A working copy is cut at its last space,
	 * again and again, until it fits. The first part is what remains and the second is cod after
	 * the last space used. Example with len 10: "ALFA BETA GAMMA DELTA" is cut to "ALFA BETA
	 * GAMMA" and then to "ALFA BETA", giving "ALFA BETA" and "GAMMA DELTA". The second part can
	 * still be longer than len. When cod already fits, the Vector comes back empty, so callers
	 * only call this for longer text.
	 */
	private Vector aggiustaDenom(String cod, int len) {
		Vector Denom = new Vector();
		int in = 0;
		int fine = 0;
		String denominazione2="";
		String denominazione_1 = "";
		if (cod.length() > len) {
			denominazione_1 = cod;
			while (denominazione_1.length() > len && fine==0 ) {
				in = denominazione_1.lastIndexOf(" ");
				 // The part still too long has no space left, so cod is split hard at len instead.
				 // Example: "ABCDEFGHIJKL" with len 10 gives "ABCDEFGHIJ" and "KL", and fine is
				 // set so the loop and the space-based result below are skipped.
				 if (in==-1) {
					 Denom.addElement(cod.substring(0,len));
					 String denominazione_2 = cod.substring(len);
					 Denom.addElement(denominazione_2);
					 fine = 1;
				 } else {
					 denominazione_1 = denominazione_1.substring(0, in);
				 }
			}
			// Reached only when a space cut made the text fit. in still holds the index of that
			// last space, so the second part starts just after it and carries no leading space.
			if (fine == 0) {
				Denom.addElement(denominazione_1);
				denominazione2 = cod.substring(in + 1);
				Denom.addElement(denominazione2);
			}
		}
		return Denom;
	}

	/**
	 * Formats an integer amount into a 21-character field, right aligned, with a dot after every
	 * three digits counted from the right. A leading minus is placed just left of the first digit.
	 * Example: "-1234567" becomes eleven spaces followed by "-1.234.567". A blank input gives a
	 * fixed placeholder ending in "----". Leading zeros disappear through Long.valueOf, and a
	 * non-numeric value throws NumberFormatException.
	 */
	private String aggiustaImporti(String imp) {
		String str = "";
		String aggSegno = " ";
		Long lImp = new Long(0);
		if (imp.trim().length() != 0) {
			if (imp.trim().startsWith("-")) {
				lImp = Long.valueOf(imp.trim().substring(1));
				aggSegno = "-";
			} else {
				lImp = Long.valueOf(imp.trim());
			}
			String NumNew = lImp.toString();
			char[] chars = new char[21];

			int rem = NumNew.length();
			int step = 0;
			// The array is filled from the right. step counts the digits written since the last
			// dot. After every third digit, when more digits remain, the index moves one extra
			// place and a dot is written there, which is why i is also decremented inside the
			// body.
			for (int i = 20; i >= 0; i--) {

				if (rem > 0) {

					chars[i] = NumNew.substring(rem - 1, rem).charAt(0);

					rem--;
					step++;
					if (step == 3 && rem > 0) {

						i--;
						chars[i] = '.';

						step = 0;
					}

				} else {
					// The first free cell left of the digits takes the minus. aggSegno is then set
					// to a blank, so only one minus is written and every cell further left becomes
					// a space.
					if (aggSegno.equals("-")) {
						chars[i] = '-';
						aggSegno = " ";
					} else {
						chars[i] = ' ';

					}
				}
			}
			str = new String(chars);
		} else {
			str = "                 ----";
		}

		return str;
	}
	/**
	 * Right-aligns a digit string in len characters. It first left-pads with zeros up to len, then
	 * turns the leading zeros into spaces while always keeping the last character. Example:
	 * ("042", 5) gives "   42" and ("0", 3) gives "  0". An input longer than len keeps only its
	 * first len characters, because the copy loop stops at len.
	 */
	public String allineaImporto(String imp,int len){
		String importo = "";
		char[] Imp = new char[len];
		char[] NewImp = new char[len];
		boolean zero = false;
		while (imp.length() < len) {
        	imp = new StringBuffer("0").append(imp).toString();
        }
        for (int i = 0; i < len; i++) {
        	Imp[i] = imp.substring(i, i + 1).charAt(0);
        	
        	// zero becomes true at the first character that is not '0', and from then on every
        	// character is copied unchanged. The i<len-1 test keeps the final digit even when the
        	// whole value is zeros.
        	if (Imp[i] == '0' && !zero && i<len-1) {
        		NewImp[i]=' ';
        	} else {
        		zero = true;
        		NewImp[i] = Imp[i];
        	}
        }
        importo = new String(NewImp);
        return importo;
		
	}

	/**
	 * Wraps text for a receipt line. The first piece holds up to 78 characters and later pieces up
	 * to 68, each broken at the last space in its window, or cut hard when there is none. Pieces
	 * after the first are preceded by a newline and ten spaces. Text that already fits in 78
	 * characters comes back with that newline and indent in front, because the final remainder is
	 * always added that way.
	 */
	private String contaCaratteri(String riga) {
		String separatore = " ";
		String righe = "";
		
		int numRighe = 0;
		int caratteri = 78;
		int inizio = 0;
		
		while (riga.length() > caratteri ) {
			
			String newRiga="";
			
			boolean ritorna = false;
			inizio = riga.substring(0, caratteri).lastIndexOf(separatore);
			
			if (inizio==-1) {
				ritorna = true;
				inizio = caratteri;
			} 
			 
			newRiga = riga.substring(0, inizio);
			
			// At a space break the space itself is dropped by starting the rest one character
			// later. At a hard cut nothing is dropped.
			if (!ritorna) {
				inizio++;
			}
			
			
			if (numRighe > 0) {
				righe = new StringBuffer(String.valueOf(righe)).append("\n          ").toString();
			}
			
			
			righe = new StringBuffer(String.valueOf(righe)).append(newRiga).toString();
			riga = riga.substring(inizio);
			
			// Later lines get a narrower window because each of them carries the ten-space indent
			// added before it.
			caratteri = 68;
			
			numRighe++;
		}
		
		if (riga.length() > 0) {
			
			righe = new StringBuffer(String.valueOf(righe)).append("\n          ").append(riga).toString();
		}
		
		return righe;
	}
	
	/**
	 * Splits text into pieces of at most caratteri characters, breaking at the last space. The
	 * remaining text is added last.
	 */
	private Vector contaCaratteri(String riga, int caratteri){
		String separatore = " ";
		String riga2 = "";	
		Vector vfig = new Vector();
		String fig = "";
		
		
		int inizio = 0;
		while (riga.length() > caratteri ) {
			// The window is trimmed before the search and the chosen piece is trimmed again, so
			// pieces carry no spaces at their edges. Example with caratteri 5: "AA BB CC" gives
			// "AA", then the rest "BB CC" fits and ends the loop, so the result is ["AA", "BB
			// CC"].
			inizio = riga.substring(0, caratteri).trim().lastIndexOf(separatore);
			// When no space is found the text is cut hard at caratteri.
			if (inizio==-1) {
				inizio = caratteri;
			}
			riga2 = riga.substring(0, inizio).trim();
			vfig.addElement(riga2);
			// A break at a space skips that space. A hard cut keeps every character for the next
			// piece.
			if (inizio!=caratteri) {
				riga = riga.substring(inizio + 1).trim();
			} else {
				riga = riga.substring(caratteri).trim();
			}
		}
		// The remainder is added unless the last step was a hard cut that used up the whole text.
		// When the loop never runs, inizio is 0, so text no longer than caratteri comes back as
		// the only element, even when it is empty.
		if (inizio!=caratteri || riga.length() > 0) {
			vfig.addElement(riga);
		}
		return vfig;
	}
	
	/**
	 * Returns s with every double quote, opening parenthesis and closing parenthesis removed
	 * (character codes 34, 40 and 41). Every other character is copied in order. Example: the text
	 * A(B)"C" becomes ABC, and an empty input gives "".
	 */
	private String controllaStringa(String s) {

		String n = "";
		int l = s.length();

		char h = (char) 34;
		char i = (char) 40;
		char f = (char) 41;

		String tmp = "";

		for (int j = 0; j < l; j++) {
			char c = s.charAt(j);
			if (c != h && c != i && c != f) {
				tmp = s.substring(j, j + 1);
				n = new StringBuffer(String.valueOf(n)).append(tmp).toString();
			}
		}

		return n;
	}

	
	/**
	 * Checks the P record against the application version. A record with type character P or Z at
	 * column 17 has its file version read at 462-467. If the number in the file version from the
	 * third character on is greater than the application's number, the result is -9, otherwise 0.
	 * Example: 7 in the file against 5 in the application gives -9. Any other type gives 1 and
	 * reads no version. Entry points treat -9 as a wrong receipt. Non-digits after the second
	 * character throw NumberFormatException.
	 */
	public int controllaVersione(String testo) {

		int esito = 0;

		if (testo.substring(17, 18).equals("P")
				|| testo.substring(17, 18).equals("Z")) {
			
			VersioneApplicazione versione = new VersioneApplicazione();
			versioneAppl = versione.getVersioneRicevute();

			// Stored in the static field, so getVersioneRicevutaFile returns it from any instance
			// until the next check.
			versioneFile = testo.substring(462, 467).trim();

			if (Integer.valueOf(versioneFile.substring(2)).intValue() > Integer.valueOf(versioneAppl.substring(2)).intValue()) {
				esito = -9;
			}
		} else {
			esito = 1;
		}

		return esito;
	}

	
	
	/**
	 * Builds the four-line block that getTestoUNI prints, from the first four elements of DR's
	 * "CERTIF" vector. The first element follows the bold label and three spaces; the other three
	 * follow a 28-space indent. The testo argument is not read. Only mode "I" swaps the markers
	 * for HTML tags, and lines always end in "\n". A vector with fewer than four elements throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private String getCertifTributaria(String testo) {
		StringBuffer Certif = new StringBuffer();
		String b = "~2";
		String s ="~1"; 
		if (tipoChiamata.equals("I")) {
			b="<strong>";
			s="</strong>";
		} 
		String strCER = new StringBuffer(String.valueOf(b)).append("CERTIFICAZIONE TRIBUTARIA").append(s).toString();
		strCER = new StringBuffer(String.valueOf(strCER)).append("   ").toString();
		String del = "                            ";
		
		Vector certificazione = new Vector();
		
		certificazione = DR.getDatoVettore("CERTIF");
		Certif.append(new StringBuffer(String.valueOf(strCER)).append((String) certificazione.elementAt(0)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(1)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(2)).append("\n").toString());
		Certif.append(new StringBuffer(String.valueOf(del)).append((String) certificazione.elementAt(3)).append("\n").toString());
		return Certif.toString();
	}

	/**
	 * Builds one list row whose columns match the headings of getTestataLista(tipo). For models
	 * starting with INP the row shows three codes, read at 38-54, 392-403 and 463-474; each is
	 * replaced by "     ---   " when blank or "0". Other models show the code at 38-54 followed by
	 * the name at 77-137.
	 */
	public String getDescrizioneElemento(String testo) {
		String s = "";
		String base = "";
		if (testo.substring(27, 32).trim().startsWith("INP")) {
			String c_fiscali = "     ---   ";
			String codici_fiscali = "     ---   ";
			String cod_ent = "     ---   ";

			if (!testo.substring(38, 54).trim().equals("")
					&& !testo.substring(38, 54).trim().equals("0")) {
				c_fiscali = testo.substring(38, 54).trim();
			}
			if (!testo.substring(392, 403).trim().equals("")
					&& !testo.substring(392, 403).trim().equals("0")) {
				codici_fiscali = testo.substring(392, 403).trim();
			}
			if (!testo.substring(463, 474).trim().equals("")
					&& !testo.substring(463, 474).trim().equals("0")) {
				cod_ent = testo.substring(463, 474).trim();
			}
			base = new StringBuffer("             ").append(c_fiscali).append(
					"                 ").append(codici_fiscali).append(
					"                 ").append(cod_ent).toString();
		} else {
			String app = "";
			// The name field spans 60 characters. It is split only when the code is exactly 16
			// characters: its first 24 characters and the rest, each trimmed, are joined by one
			// space. Otherwise the whole field is printed trimmed.
			String denom = testo.substring(77, 137);

			if (testo.substring(38, 54).trim().length() == 16) {
				denom = new StringBuffer(String.valueOf(denom.substring(0, 24)
						.trim())).append(" ").append(denom.substring(24).trim())
						.toString();
			}

			base = new StringBuffer("  ").append(testo.substring(38, 54))
					.append("  ").append(denom.trim()).append(" ").toString();
		}
		s = base;
		return s;
	}
	

	
	
	/**
	 * Returns the title set by the last setTestataGenerale call on this instance, or "" before any
	 * call.
	 */
	public String getModello() {		
		return modello;
	}
	public boolean getPDF() {
		return this.formatoPDF;
	}

	/**
	 * Builds the closing note. Column 555 equal to "1" picks the second wording of the opening
	 * sentence. Column 17 equal to "Q" picks the discard notice, and any other value the receipt
	 * notice; both end with DR's "NOTE_DATA_RICEV" value. The notice itself starts with a newline,
	 * so one blank line separates it from the sentence. Line breaks are "\n" in every mode.
	 */
	private String getRigaFinale(String testo) {
		String notifica = "";
		String testo2 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato\ni controlli previsti dalla  normativa vigente.";
		if (testo.substring(555, 556).equals("1")) {
			testo2 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di\ntipo contabile, sul documento completo.";
		}
		
		String dataRICEV = DR.getDato("NOTE_DATA_RICEV");
		
		String notifica_avv = new StringBuffer("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRICEV).toString();
		if (testo.substring(17, 18).equals("Q")) {
			notifica_avv = new StringBuffer("\nComunicazione di scarto prodotta il ").append(dataRICEV).toString();
		}
		notifica = new StringBuffer(String.valueOf(notifica)).append(testo2).append("\n").append(notifica_avv).toString();
		return notifica;
	}
	
	
	
	
	/**
	 * Appends a main-data section to TestoRiga: a title, the tax period, the activity code, sector
	 * studies and parameters, the compiled and declared form lists, accounting rows and a closing
	 * dashed line. It returns "" after a full section. If DR's "DATI_CONT" vector is empty for a
	 * model not starting with 77, DEF or DEP, it counts the receipt as wrong and returns the error
	 * text, or "" when numeroRiga is 1. numeroRiga is also passed to addRiga, which does not read
	 * it.
	 */
	private String getSecondaParte(String modello, String testo, ContatoriRicevute contatoriRicevute, Integer numeroRiga) {
		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String tit_dati_cont_long = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String tit_dati_cont_short = "                                  ~2DATI PRINCIPALI~1\n\n";
		int riga = numeroRiga.intValue();
		String testoRis = "";
	
		if (testo.substring(27, 30).startsWith("77") ) {
			addRiga(tit_dati_cont_short, riga);
		} else {
			addRiga(tit_dati_cont_long, riga);
		}
		// 2a riga
		String strDichiarante = "";
		
		// Models starting with EL, DEF or DEP get no tax-period line. For IVC the value gets an
		// "Anno di imposta" label; for other models DR's "PERIMP" text is printed as it comes, and
		// nothing is printed when it is empty.
		if (!testo.substring(27, 30).startsWith("EL") && !testo.substring(27,30).startsWith("DEF") && !testo.substring(27,30).startsWith("DEP")) {
			
			String dataRICEV = DR.getDato("PERIMP");
			
			if (!dataRICEV.equals("")) {
				
				if (testo.substring(27, 30).equals("IVC")) {
					String strImpostaDicPrecTestata = new StringBuffer(" Anno di imposta   : ").append(dataRICEV).toString();
					addRiga(strImpostaDicPrecTestata, riga);		
				} else {
					addRiga(dataRICEV, riga);
				}
			}
		}
		
		// 3a riga
		String cod_ateco = "---";		
		
		if (testo.substring(27, 30).equals("IVC")) {
			String codAttIVC = DR.getDato("COD_ATT");
			
			if (!codAttIVC.trim().equals("")){
				String strCodAtt = codAttIVC.trim();
				cod_ateco = strCodAtt;
			}
			
			addRiga(new StringBuffer("\n Codice attivita'  : ").append(cod_ateco).toString(), riga);
		}
		
		// studi di settore e parametri
		if (!testo.substring(27,30).equals("DEF") && !testo.substring(27,30).equals("DEP")) {
			// 3a riga
			String strStudi = "";
			
			String dato = DR.getDato("STUDISETTORE");
			
			if (!dato.equals("")){
				addRiga(new StringBuffer("\n Studi di settore  : ").append(dato).toString(), riga);
			}
			
			// 4a riga
			String strParametri = "";
			
			String parametri = DR.getDato("PARAMETRI");
			
			if (!parametri.equals("")){
				addRiga(new StringBuffer("\n Parametri         : ").append(parametri).toString(), riga);
			}
			addRiga("\n", riga);
		}
		
		// 5a riga quadri
		String strQuadri_C = "";
		String quadri_C = "";
		String quadri_C_coniuge = "";
		
		
		Vector RiquadriRicevuta = new Vector();
		
		
		// The order of these three tests matters. IVC and every model starting with U skip the
		// compiled form list. The later UNR test switches the list back on, and this works only
		// because it runs after the broader U test.
		boolean compila = true;
		if (testo.substring(27, 30).startsWith("IVC")) {
			compila = false;
		}
		if (testo.substring(27, 30).startsWith("U")) {
			compila = false;
		}
		
		if (testo.substring(27, 30).startsWith("UNR")) {
			compila = true;
		}
		
		
		if (compila) {
			String quadri_C1 = DR.getDato("QUADRI_C");
			
			if (testo.substring(27, 30).equals("IVA")) {
				if (testo.substring(92, 93).equals("1")) {
					quadri_C1 = new StringBuffer(String.valueOf(quadri_C1)).append("VO ").toString();
				}
			}
			String quadri1 = quadri_C1;
			
			
			// 730 congiunto: i quadri del coniuge seguono l'ultimo '$'
			if(testo.substring(27,30).equals("730") && testo.substring(549,550).equals("1") && !quadri_C1.equals("")) {
				// For a joint 730 (column 549 equal to "1") the taxpayer part is the text before
				// the last "$" and the spouse part the text after it. With no "$" the spouse part
				// stays empty and the taxpayer part keeps the whole list.
				if(quadri_C1.lastIndexOf("$")!= -1){
					quadri1 = quadri_C1.substring(0, quadri_C1.lastIndexOf("$"));
					quadri_C_coniuge = quadri_C1.substring(quadri_C1.lastIndexOf("$") + 1);
				} else {
					quadri_C_coniuge = "";
				}
			}
			
			
			
			// 2 blocco - ciclo quadri
			
			RiquadriRicevuta.removeAllElements();

			// A list longer than 64 characters after trimming is wrapped by contaCaratteri into
			// pieces of at most 64. An empty list prints a fixed message, except for 77S, where
			// nothing is printed.
			if (!quadri_C1.equals("")) {

				if (quadri_C1.trim().length() > 64) {
					RiquadriRicevuta = contaCaratteri(quadri_C1.trim(), 64);
					
				} else {
					RiquadriRicevuta.addElement(quadri1);
				}
			} else {
				if(!testo.substring(27,30).equals("77S")) 
				{
					RiquadriRicevuta.addElement("non esistono quadri compilati");
				}
			}

			
			// fine 2 blocco
			
			int iQuadri = 0;
			String iQuadri_C = "";
			
			
			// The joint 730 layout prints only the first piece after the taxpayer label. It then
			// prints one spouse line holding either the spouse list or the fixed message.
			if(testo.substring(27,30).equals("730") && testo.substring(549,550).equals("1")){
				addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(RiquadriRicevuta.elementAt(0).toString()).append("\n").toString(), riga);
				if(quadri_C_coniuge.equals("")){
					quadri_C_coniuge = 	" Quadri compilati dal coniuge      : non esistono quadri compilati\n";
					addRiga(quadri_C_coniuge, riga);
				} else {
					quadri_C_coniuge = new StringBuffer(" Quadri compilati dal coniuge      : ").append(quadri_C_coniuge).append("\n").toString();
					addRiga(quadri_C_coniuge, riga);
				}				
				
			} else if(RiquadriRicevuta.size() > 0) {
				// Other models print the first piece after the label and the later pieces below
				// it, indented 21 spaces so they line up after " Quadri compilati  : ", which is
				// 21 characters long.
				for (iQuadri = 0; iQuadri < RiquadriRicevuta.size(); iQuadri++ ) {
					if (iQuadri==0) {
						iQuadri_C = new StringBuffer(" Quadri compilati  : ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
						addRiga(iQuadri_C, riga);
					} else {
						iQuadri_C = new StringBuffer("                     ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
						addRiga(iQuadri_C, riga);
					}
				}
			}
		}
		
		// 5a riga quadri solo per IVA
		if (testo.substring(27, 30).equals("IVA")) {
			// Only IVA shows the declared form list. It is wrapped at 64 characters in the same
			// way and has its own message for an empty list.
			String quadri_D = DR.getDato("QUADRI_D");
			
			
			RiquadriRicevuta.removeAllElements();

			if (!quadri_D.equals("")) {

				if (quadri_D.trim().length() > 64) {
					RiquadriRicevuta = contaCaratteri(quadri_D.trim(), 64);
					
				} else {
					RiquadriRicevuta.addElement(quadri_D);
				}
			} else {
				RiquadriRicevuta.addElement("non esistono quadri dichiarati");
			}

			int iQuadri = 0;
			String iQuadri_D = "";
			for (iQuadri = 0; iQuadri < RiquadriRicevuta.size(); iQuadri++ ) {
				if (iQuadri==0) {
					iQuadri_D = new StringBuffer(" Quadri dichiarati : ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
					addRiga(iQuadri_D, riga);
				} else {
					iQuadri_D = new StringBuffer("                     ").append(RiquadriRicevuta.elementAt(iQuadri).toString()).append("\n").toString();
					addRiga(iQuadri_D, riga);
				}
			}
			
			
			
			
		}
		
		// Dati contabili principali
        
		Vector vectVar = new Vector();
        
		// DEF and DEP records print DR's "DATI_CONT_CONDONO" rows in place of the normal
		// accounting rows. Every row after the first starts with a newline, so the rows never run
		// together.
		if (testo.substring(27, 30).startsWith("DEF") || testo.substring(27, 30).startsWith("DEP")) {
        	
        	
    		vectVar = DR.getDatoVettore("DATI_CONT_CONDONO");
    		
    		if (vectVar.size() != 0) {
	    		for (int i = 0; i < (vectVar.size()); i++) {
	    			if (i==0) {
	    				addRiga((String) vectVar.elementAt(i), riga);
	    			} else {
	    				addRiga(new StringBuffer("\n").append((String) vectVar.elementAt(i)).toString(), riga);
	    			}
	    		}
    		}


        	
        	
        }
        
		
		if (!testo.substring(27, 30).startsWith("77") && !testo.substring(27, 30).startsWith("DEF") && !testo.substring(27, 30).startsWith("DEP")) {
			
			vectVar = DR.getDatoVettore("DATI_CONT");
			// An empty accounting vector ends the section early. The error counter goes up, and
			// the caller gets the error text, or "" when numeroRiga is 1, instead of the usual
			// empty result.
			if (vectVar.size() == 0) {
				if (riga == 1) {
					testoRis = "";
				} else {
					testoRis = getTestoRicevutaErrata(testo);
				}
				
				contatoriRicevute.increaseRicevuteErrate() ;
				return testoRis;
			}

			for (int i = 0; i < (vectVar.size()); i++) {

				if (i==0) {
					addRiga((String) vectVar.elementAt(i), riga);
				} else {
					addRiga(new StringBuffer("\n").append((String) vectVar.elementAt(i)).toString(), riga);
				}

			}
			
			
		}
		addRiga(separatore, riga);
		
		return testoRis;
	}




	/**
	 * Returns the shared static header list itself, not a copy. Changes made by the caller are
	 * therefore seen by the next pagination on any instance.
	 */
	public Vector getSubHeader() {
		return subHeader;
	}


	/**
	 * Returns the shared static Vector itself. Its two lines change on the next setTestataGenerale
	 * call from any instance.
	 */
	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	/**
	 * Column headings for the list rows that getDescrizioneElemento builds for non-INP models:
	 * three spaces, "Codice Fiscale" padded to 18 characters, then "Denominazione".
	 */
	public String getTestataLista() {
		String testata="";
		String t1="   ";
		String t2="Codice Fiscale    ";
		String t3="Denominazione";

	testata = new StringBuffer(String.valueOf(testata)).append(t1).append(t2).append(t3).toString();


		return testata;
	}

	/**
	 * Picks the three-column headings when tipo starts with INP, matching the three-code rows of
	 * getDescrizioneElemento. Any other tipo gets the two-column headings of getTestataLista().
	 */
	public String getTestataLista(String tipo) {
		String t1="   ";
		String t2="C.F Ammin./Ente dichiarante   ";
		String t3="C.F. Ammin./Ente appartenenza   ";
		String t4="C.F. Sede di servizio";
		if (tipo.startsWith("INP"))
		{
		 return t1+t2+t3+t4;
		}else{
		return getTestataLista();
	    }

	}

	/**
	 * Builds the page heading: two newlines, then the service title between the bold markers, then
	 * an optional notice. Models in the first group (prefixes UNI, U50, U6, 77, IVA, SC, 730 and
	 * CNM08 at columns 27-31) read their flag at column 615; all others read it at column 560. A
	 * flag of "1" adds the two-line notice that begins "TRASMISSIONE EFFETTUATA IN VIA
	 * SPERIMENTALE". Otherwise type R or P at column 17 adds the receipt notice, and any other
	 * type, Q included, adds nothing. Only an exact "P" mode drops the markers.
	 */
	private String getTestata(String stringaRicevuta) {
		String accapo="\n";
		String grassettoOn="~2";
		String grassettoOff="~1";

		String oper1=accapo;
		String oper2=accapo;
		String testata="";
		String testoSpeciale="";
		String oper4="";
		String t1="              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI";

		if (tipoChiamata.equals("P")) {
			grassettoOn="";
			grassettoOff="";
		}


    testata = new StringBuffer(String.valueOf(oper2)).append(oper1).append(grassettoOn).append(t1).append(grassettoOff).toString();
		// CNM08 needs all five characters at columns 27-31 to match, while the other prefixes
		// match on their first letters only. A CNM record with any other suffix therefore reads
		// its flag from column 560.
		if (stringaRicevuta.substring(27,32).startsWith("UNI") || stringaRicevuta.substring(27,32).startsWith("U50") || stringaRicevuta.substring(27,32).startsWith("U6") || stringaRicevuta.substring(27,32).startsWith("77") ||stringaRicevuta.substring(27,32).startsWith("IVA")  || stringaRicevuta.substring(27,32).startsWith("SC") ||  stringaRicevuta.substring(27,32).startsWith("730")||stringaRicevuta.substring(27,32).startsWith("CNM08"))
	    {
			if (stringaRicevuta.substring(615,616).equals("1"))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			  }else
			 {
			   if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }
    	}
    else
     {
       if (stringaRicevuta.substring(560,561).equals("1"))
		{
		testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
		}else
		 {
			if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
			 }
		 }

    }
	 oper4 = new StringBuffer(String.valueOf(testata)).append(testoSpeciale).toString();


		return oper4;
	}

	/**
	 * Produces the same text as getTestata for every input, because the two bodies match line for
	 * line. A layout change made in getTestata does not reach this method.
	 */
	private String getTestataRF(String stringaRicevuta) {
		String accapo="\n";
		String grassettoOn="~2";
		String grassettoOff="~1";

		String oper1=accapo;
		String oper2=accapo;
		String testata="";
		String testoSpeciale="";
		String oper4="";
		String t1="              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI";

		if (tipoChiamata.equals("P")) {
			grassettoOn="";
			grassettoOff="";
		}


    testata = new StringBuffer(String.valueOf(oper2)).append(oper1).append(grassettoOn).append(t1).append(grassettoOff).toString();
		if (stringaRicevuta.substring(27,32).startsWith("UNI") || stringaRicevuta.substring(27,32).startsWith("U50") || stringaRicevuta.substring(27,32).startsWith("U6") || stringaRicevuta.substring(27,32).startsWith("77") ||stringaRicevuta.substring(27,32).startsWith("IVA")  || stringaRicevuta.substring(27,32).startsWith("SC") ||  stringaRicevuta.substring(27,32).startsWith("730")||stringaRicevuta.substring(27,32).startsWith("CNM08"))
	    {
			if (stringaRicevuta.substring(615,616).equals("1"))
			 {
				testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			  }else
			 {
			   if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }
    	}
    else
    {
       if (stringaRicevuta.substring(560,561).equals("1"))
			{
			testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE").append(grassettoOff).append(accapo).append("             ").append(grassettoOn).append("NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE").append(grassettoOff).append(accapo).toString();
			}else
			 {
				if ((stringaRicevuta.substring(17,18).equals("R"))||(stringaRicevuta.substring(17,18).equals("P")))
				 {
					testoSpeciale = new StringBuffer(String.valueOf(accapo)).append(accapo).append(grassettoOn).append("     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)").append(grassettoOff).append(accapo).toString();
				 }
			 }

    }
	 oper4 = new StringBuffer(String.valueOf(testata)).append(testoSpeciale).toString();


		return oper4;
	}


	/**
	 * Builds the protocol section and, except for INP, the subject block. The protocol label
	 * depends on column 17 (R for an accepted send, anything else for a discarded one) and on the
	 * model. CAP, CCN, CTR and IVD use the communication wording, INP the denuncia wording and all
	 * others the declaration wording, each followed by DR's "PROT" value. Markers follow
	 * tipoChiamata: HTML tags and "<br>" for "I", none for "P", tilde codes otherwise. modello and
	 * DR's records must already be set.
	 */
	private String getSezione1(String stringaRicevuta) {
	  String grassettoOn="~2";
	  String grassettoOff="~1";
	  String accapo="\n";
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

	  String oper1="";
	  String linea="--------------------------------------------------------------------------------------";
	  String prot_D=grassettoOn+"DICHIARAZIONE PROTOCOLLO N. "+grassettoOff;
	  String prot_C=grassettoOn+"COMUNICAZIONE PROTOCOLLO N. "+grassettoOff;
	  String prot_DEN=grassettoOn+"DENUNCIA PROTOCOLLO N. "+grassettoOff;

	  String prot_CS=grassettoOn+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String prot_DS=grassettoOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String prot_DENS=grassettoOn+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;

	  String prodotto=grassettoOn+"MODELLO DI DICHIARAZIONE    "+grassettoOff;
	  String proto="";
	  if (stringaRicevuta.substring(17, 18).equals("R")) {
		if ((stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR"))     || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	    proto=new StringBuffer(String.valueOf(prot_C)).append(DR.getDato("PROT")).toString();
		 }else
		 {
		  if (stringaRicevuta.substring(27,30).startsWith("INP"))
			 proto= new StringBuffer(String.valueOf(prot_DEN)).append(DR.getDato("PROT")).toString();
		  else
	        proto= new StringBuffer(String.valueOf(prot_D)).append(DR.getDato("PROT")).toString();
		 }
	  }
	  else {
		if ((stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR"))     || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	       proto= new StringBuffer(String.valueOf(prot_CS)).append(DR.getDato("PROT")).toString();
		 }else
		 {
		  if (stringaRicevuta.substring(27,30).startsWith("INP") )
		   {
			 proto = new StringBuffer(String.valueOf(prot_DENS)).append(DR.getDato("PROT")).toString();
		   }else
	       {
	         proto=new StringBuffer(String.valueOf(prot_DS)).append(DR.getDato("PROT")).toString();
	       }
		 }
	  }
		// For AS1, EL, DEF, DEP, CAP, CCN, CTR, INP and IVD the title line leaves out modello.
		// CCN, CTR, INP, IVD and AS1 replace the generic label with their own text; the multi-line
		// titles use accapo, so in HTML mode they break with "<br>". EL, DEF, DEP and CAP keep the
		// generic label alone.
		if (stringaRicevuta.substring(27,30).startsWith("AS1") || stringaRicevuta.substring(27,30).startsWith("EL") || stringaRicevuta.substring(27,30).startsWith("DEF")||stringaRicevuta.substring(27,30).startsWith("DEP") || (stringaRicevuta.substring(27,30).startsWith("CAP")) || (stringaRicevuta.substring(27,30).startsWith("CCN"))  || (stringaRicevuta.substring(27,30).startsWith("CTR")) || (stringaRicevuta.substring(27,30).startsWith("INP")) || (stringaRicevuta.substring(27,30).startsWith("IVD")))
		 {
	     if (stringaRicevuta.substring(27,30).equals("CCN"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE").append(grassettoOff).toString();
		 if (stringaRicevuta.substring(27,30).equals("CTR"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA").append(accapo).append("DELLE SOCIETA' DI CAPITALI").append(grassettoOff).toString();
			if (stringaRicevuta.substring(27,30).equals("INP"))
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE DATI INPDAP 2008").append(grassettoOff).toString();
		 if (stringaRicevuta.substring(27,30).equals("IVD")){
		    prodotto = new StringBuffer(String.valueOf(grassettoOn)).append("COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE").append(grassettoOff).toString();
		 }
		 if (stringaRicevuta.substring(27,30).equals("AS1"))
			{
			prodotto =new StringBuffer(String.valueOf(grassettoOn)).append("DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA\' CONCERNENTE DETERMINATI AIUTI DI ").append(accapo).append("STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL\'ART.1, ").append(accapo).append("COMMA 1223, LEGGE N.296 DEL 27/12/2006").append(grassettoOff).toString();
			}
	     oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(accapo).append(prodotto).toString();
		 }else
		 {
	     oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(accapo).append(prodotto).append(modello).toString();
		 }

	// Adds a line holding one space, the protocol line and a dashed line. INP records return here
	// and get no subject block.
	oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(" ").append(accapo).append(proto).append(accapo).append(linea).append(accapo).toString();
	// per INPDAP la sezione contiene solo l'intestazione
	if (stringaRicevuta.substring(27,30).equals("INP"))
		return oper1;

	// The subject block has a main label. Some models add a second label that starts the next line
	// (prodAggiuntivo2), and AS1 adds a third (prodAggiuntivo1). The assignments below run in
	// order, and each model prefix matches only one of them.
	String prodotto2=grassettoOn+"DATI DEL CONTRIBUENTE       "+grassettoOff ;
	String prodotto2dich=grassettoOn+"DATI DEL SOSTITUTO          "+grassettoOff ;
	String prodotto2dichIntesta=grassettoOn+"DATI DEL DICHIARANTE        "+grassettoOff ;

	String prodotto2dattagliate=grassettoOn+"D'IMPOSTA                   "+grassettoOff ;

	String prodotto2env=grassettoOn+"DATI DELLA SOCIETA'         "+grassettoOff ;
  String prodotto2envConsorzio=grassettoOn+"O ASSOCIAZIONE              "+grassettoOff;
	String prodotto2ccn=grassettoOn+"DATI DELLA SOCIETA'         "+grassettoOff;
	String prodotto2ccnTrasp=grassettoOn+"O ENTE CONSOLIDANTE         "+grassettoOff;
	String prodotto2ccnAfter=grassettoOn+"PARTECIPATA                 "+grassettoOff;
	String prodotto2TS=grassettoOn+"DATI DELLA SOCIETA' O ENTE  "+grassettoOff;
	String prodotto2CAP=            grassettoOn+"DATI DEL SOGGETTO TENUTO    "+grassettoOff;
	String prodotto2CAPIntent=grassettoOn+"ALLA COMUNICAZIONE          "+grassettoOff;
	String prodotto2AS1Intent =grassettoOn+"DATI DEL DICHIARANTE CHE    "+grassettoOff;
	String prodotto2AS1Signif =grassettoOn+"INTENDE BENEFICIARE DEGLI   "+grassettoOff;
  String prodotto2AS1SignifC=grassettoOn+"AIUTI                       "+grassettoOff;


	String CF_Contr=DR.getDato("CONTR_CF");
	String CF_Denom=DR.getDato("CONTR_DENOM");
    String oper2="";
    String t1="";
    String t2="";
    String indent="                            ";

	String prodAggiuntivo1="";
	String prodAggiuntivo2="";
	if (stringaRicevuta.substring(27,30).equals("730"))
		prodotto2=prodotto2dichIntesta;

  if (stringaRicevuta.substring(27,30).equals("U50"))
	 {
		prodotto2=prodotto2env;
		prodAggiuntivo2=prodotto2envConsorzio;
	 }

  if (stringaRicevuta.substring(27,30).startsWith("77"))
	 {
		prodotto2=prodotto2dich;
		prodAggiuntivo2=prodotto2dattagliate;
	 }


	if (stringaRicevuta.substring(27,30).startsWith("U6"))
		prodotto2=prodotto2TS;
	if (stringaRicevuta.substring(27,30).equals("CCN") || stringaRicevuta.substring(27,30).equals("CNM"))
	 {
		prodotto2=prodotto2ccn;
		prodAggiuntivo2=prodotto2ccnTrasp;
	 }

	if (stringaRicevuta.substring(27,30).equals("CTR"))
	 {
		prodotto2=prodotto2ccn;
		prodAggiuntivo2=prodotto2ccnAfter;
	 }
	if (stringaRicevuta.substring(27,30).equals("IVD"))
	 {
		prodotto2=prodotto2CAP;
		prodAggiuntivo2=prodotto2CAPIntent;
	 }

	if (stringaRicevuta.substring(27,30).equals("AS1"))
	 {
		prodotto2=prodotto2AS1Intent;
		prodAggiuntivo2=prodotto2AS1Signif;
		prodAggiuntivo1 = prodotto2AS1SignifC;
	 }
     // When both contributor values are blank, t1 and t2 stay empty and no field label is printed.
     // Otherwise a missing value shows as "---". A 16-character code selects the person label and
     // splits the name at 24 characters; other codes select the denomination label and print the
     // trimmed name. The split needs a name of at least 24 characters.
     if ((!CF_Contr.trim().equals("") ) || (!CF_Denom.trim().equals("")))
	 {
	   t1="---";
	   t2="---";

	   if (!CF_Contr.trim().equals(""))
		   t1=CF_Contr;

	   if (!CF_Denom.trim().equals(""))
		   t2=CF_Denom;

	   if (CF_Contr.trim().length()==16) {
		   oper2="Cognome e nome  : ";

		   if (!CF_Denom.trim().equals(""))
			 t2=CF_Denom.substring(0,24).trim()+" "+CF_Denom.substring(24).trim();
	   }else {
		   oper2="Denominazione   : ";
		   if (!CF_Denom.trim().equals(""))
			 t2=CF_Denom.trim();
	   }

	 }

	// Quotes and parentheses are removed before the name is measured, and names over 39 characters
	// are split by aggiustaDenom. Example: a 50-character name with spaces at positions 30 and 45
	// is cut first at 45 and then at 30. That gives 30 characters for the first line and the 19
	// characters after the space at 30 for the next.
	String oper3=controllaStringa(t2);
	Vector vConDenom=new Vector();
	int lun=oper3.length();
	int r=39;
	if (lun > 39)
		vConDenom=aggiustaDenom(oper3,r);
	else
		vConDenom.addElement(oper3);


	oper1= new StringBuffer(String.valueOf(oper1)).append(prodotto2).append(oper2).append(vConDenom.elementAt(0)).append(accapo).toString();

	// Without a second label, the name continuation is indented by 28 spaces plus two, and the
	// code line follows at 28 spaces. With a second label, that label starts the next line. It
	// carries the name continuation, with the code moved to a further indented line, or it carries
	// the code itself when the name fitted.
	if (prodAggiuntivo2.trim().equals("")) {
	   if (vConDenom.size()>1)
		 oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("  ").append(vConDenom.elementAt(1)).append(accapo).toString();

	   oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("Codice fiscale  : ").append(t1).toString();
	}else {
		if (vConDenom.size()>1) {
	      oper1=new StringBuffer(String.valueOf(oper1)).append(prodAggiuntivo2).append("  ").append(vConDenom.elementAt(1)).append(accapo).toString();
	      oper1=new StringBuffer(String.valueOf(oper1)).append(indent).append("Codice fiscale  : ").append(t1).toString();
		}else {
	      oper1=new StringBuffer(String.valueOf(oper1)).append(prodAggiuntivo2).append("Codice fiscale  : ").append(t1).toString();
		}

	}


	// AS1 adds one more line: the third label and DR's "PERIODO_FRUIZIONE" value.
	if (stringaRicevuta.substring(27,30).equals("AS1"))
     {
		String PeriodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
		oper1=new StringBuffer(String.valueOf(oper1)).append(accapo).append(prodAggiuntivo1).append("Periodo fruizione agevolazioni fiscali : ").append(PeriodoFruizione).toString();

	 }

	return oper1;
	}




    /**
     * Builds the substitute block that getTesto730 prints, reading fixed record positions instead
     * of DR: the code at 251-267 and the name at 267-327. Blank values show "---" under the
     * denomination label. A 16-character code selects the person label and the split of the name
     * at 24 characters. Names over 33 characters are split by aggiustaDenom, and the second label
     * line then carries the continuation, with the code on an indented line below.
     */
    private String getSezioneSostituto(String stringaRicevuta) {
      String grassettoOn="~2";
      String grassettoOff="~1";
      String accapo="\n";
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

      String oper4="";

	String CodFisc   = stringaRicevuta.substring(0, 17);
	String TipoKey    =  stringaRicevuta.substring(32, 38);

      String linea="--------------------------------------------------------------------------------------";

	  String oper1 = new StringBuffer(String.valueOf(accapo)).append(accapo).append(linea).append(accapo).toString();

  	  String prodottoIntesta=grassettoOn+"DATI DEL SOSTITUTO          "+grassettoOff ;
  	  String prodottodattagliate=grassettoOn+"D'IMPOSTA                   "+grassettoOff ;

	  String indent="                            ";
	  String t1;
      String CF_Contr=stringaRicevuta.substring(251,267).trim();
      String CF_Denom=stringaRicevuta.substring(267,327);
      String t2=("Denominazione   : ");
	  t1="---";
      String t="---";
      if ((!CF_Contr.trim().equals("")) || (!CF_Denom.trim().equals("")))
	    {
	    if (!CF_Contr.trim().equals(""))
	 	  t1=CF_Contr;

	    if (!CF_Denom.trim().equals(""))
		  t=CF_Denom;

	    if (CF_Contr.trim().length()==16) {
	      t2=("Cognome e nome  : ");
		  if (!CF_Denom.trim().equals(""))
		    t=CF_Denom.substring(0,24).trim()+" "+CF_Denom.substring(24).trim();
	    }else {
	      t2=("Denominazione   : ");
		  if (!CF_Denom.trim().equals(""))
		    t=CF_Denom.trim();
	    }

	  }

	t=controllaStringa(t);
	Vector v=new Vector();
	t=controllaStringa(t);
	int r=33;
	if (t.length() > 33)
		v=aggiustaDenom(t,r);
	else
		v.addElement(t);


	String oper5 = new StringBuffer(String.valueOf(oper4)).append(prodottoIntesta).append(t2).append(v.elementAt(0)).append(accapo).toString();
	if (v.size()>1)
	oper5 = new StringBuffer(String.valueOf(oper5)).append(prodottodattagliate).append("  ").append(v.elementAt(1)).append(accapo).append(indent).append("Codice fiscale  : ").append(t1).toString();
  	else
	oper5 = new StringBuffer(String.valueOf(oper5)).append(prodottodattagliate).append("Codice fiscale  : ").append(t1).toString();
     return(oper5);
   }


	/**
	 * Builds only the protocol heading for INP records: DR's "PROT" value after the denuncia
	 * label, with the accepted wording when column 17 is R and the discard wording otherwise,
	 * followed by a dashed line. There are no title or subject lines here;
	 * getTestoComunicazioneINPDAP prints its own sections after this one.
	 */
	private String getSezione1_INPDAP(String stringaRicevuta) {
	  String grassettoOn="~2";
	  String grassettoOff="~1";
	  String accapo="\n";
	  if (tipoChiamata.equals("I")) {
		  grassettoOn="<strong>";
		  grassettoOff="</strong>";
		  accapo="<br>";
	  }

	  if (tipoChiamata.equals("P")) {
		  grassettoOn="";
		  grassettoOff="";
		  accapo="\n";
	  }

	  String oper1="";
	  String linea="--------------------------------------------------------------------------------------";
	  String prot_DEN=grassettoOn+"DENUNCIA PROTOCOLLO N. "+grassettoOff;
	  String prot_DENS=grassettoOn+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+grassettoOff;
	  String proto="";


	  if (stringaRicevuta.substring(17, 18).equals("R")) {
		  proto= new StringBuffer(String.valueOf(prot_DEN)).append(DR.getDato("PROT")).toString();
		 }
	  else{
		  proto = new StringBuffer(String.valueOf(prot_DENS)).append(DR.getDato("PROT")).toString();
	     }

	String prodotto=grassettoOn+"COMUNICAZIONE DATI INPDAP 2008"+grassettoOff;

	oper1 = new StringBuffer(String.valueOf(oper1)).append(accapo).append(" ").append(accapo).append(proto).append(accapo).append(linea).append(accapo).toString();

  return oper1;
  }


	/**
	 * Dispatches on the model code at columns 27-31, compared in upper case. SC, AS108, CAP, CCN,
	 * CTR and IVD go to getTestoParte1, INP to getTestoParte1_INPDAP, and every other code to
	 * getTestoCompleto. testaGenerale is passed on as the P record. ricevutaAltriFormati is the
	 * output mode: 1 returns the text without pagination, 3 asks SectionSeparator for PDF, and
	 * other values for plain pagination.
	 */
	public String getTesto(String testaGenerale, String stringaRicevuta,  ContatoriRicevute contatoriRicevute, Integer ricevutaAltriFormati) {
		String oper1="";
		if ( stringaRicevuta.substring(27,32).toUpperCase().startsWith("SC") || stringaRicevuta.substring(27,32).toUpperCase().startsWith("AS108") || stringaRicevuta.substring(27,30).toUpperCase().startsWith("CAP") || stringaRicevuta.substring(27,30).toUpperCase().startsWith("CCN")  ||  stringaRicevuta.substring(27,30).toUpperCase().startsWith("CTR")||  stringaRicevuta.substring(27,30).toUpperCase().startsWith("IVD") )
	    oper1=  getTestoParte1(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		else
		if (stringaRicevuta.substring(27,30).toUpperCase().startsWith("INP"))
		oper1 = getTestoParte1_INPDAP(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		else
		oper1 = getTestoCompleto(testaGenerale, stringaRicevuta,  contatoriRicevute, ricevutaAltriFormati);
		return oper1;
	  }






  /**
   * Builds the 730 receipt body from fixed record positions and DR values. In order: protocol and
   * subject section, declarant box, two notification blocks, spouse, representative, substitute,
   * tax assistance, transmission and declaration type, each closed by a dashed line.
   * codiceFiscaleTrasmittente is printed in the transmission block, with "---" when it is blank,
   * "0" or sixteen zeros. Mode "I" uses HTML tags, any mode starting with "P" drops the markers,
   * and other modes keep the tilde codes.
   */
  public String getTesto730(String riga, String codiceFiscaleTrasmittente)
  {
    String risultato = "";
    String stringa = "";
    String inizioTesto = "~2";
    String fineTesto = "~1";
    String inizioTestoSNR = "~S";
    String a_capo = "\n";

    // per la chiamata "I" si usano i tag html al posto dei codici di formattazione
    if(this.tipoChiamata.equals("I"))
    {
      inizioTesto = "<strong>";
      fineTesto = "</strong>";
      inizioTestoSNR = "";
      a_capo = "<br>";
    }
    if(this.tipoChiamata.startsWith("P"))
    {
      inizioTesto = "";
      fineTesto = "";
      inizioTestoSNR = "";
      a_capo = "\n";
    }

    // The separator is built with a_capo on both sides, so in HTML mode it breaks with "<br>"
    // rather than "\n".
    String separatore = a_capo + 
      "--------------------------------------------------------------------------------------" + a_capo;
    
    String taby = "                            ";

    String DC = inizioTesto + "DATI DEL CONIUGE            " + fineTesto;
    String RA = inizioTesto + "DATI DEL RAPPRESENTANTE O   " + fineTesto;
    String TU = inizioTesto + "TUTORE                      " + fineTesto;
    String SX = inizioTesto + "DATI DEL SOGGETTO CHE HA    " + fineTesto;
    String AS = inizioTesto + "PRESTATO ASSISTENZA FISCALE " + fineTesto;
    String IA = inizioTesto + "IMPEGNO ALLA PRESENTAZIONE  " + fineTesto;
    String TE = inizioTesto + "TELEMATICA                  " + fineTesto;
    String DT = inizioTesto + "TIPO DI DICHIARAZIONE       " + fineTesto;
    String NA = inizioTesto + "NOTIFICAZIONE DEGLI ATTI    " + fineTesto;
    String DU = inizioTesto + "DEL DICHIARANTE             " + fineTesto;
    String CONI_SH = inizioTesto + "DEL CONIUGE                 " + fineTesto;

    String record = riga;

    record.substring(0, 17);

    String codiceFiscaleRappresentante = "";
    String nomeCognomeRappresentante = "";
    String codiceFiscaleConiuge = "";
    String nomeCognomeConiuge = "";

    // dati del coniuge e del rappresentante letti dalle posizioni fisse del record
    if(!record.substring(231, 247).trim().equals("") && !record.substring(231, 247).trim().equals("0000000000000000") && !record.substring(231, 247).trim().equals("0"))
    {
      // The spouse code at 231-247 counts only when it is not blank, "0" or sixteen zeros. The
      // name is then read from 1940-1984, so in that case the record must be at least 1984
      // characters long.
      codiceFiscaleConiuge = record.substring(231, 247).trim();
      nomeCognomeConiuge = record.substring(1940, 1984);
    }

    if(!record.substring(153, 169).trim().equals("") && !record.substring(153, 169).trim().equals("0000000000000000") && !record.substring(153, 169).trim().equals("0"))
    {
      // The representative code at 153-169, with its name at 169-229, is accepted under the same
      // three blank tests as the spouse code.
      codiceFiscaleRappresentante = record.substring(153, 169).trim();
      nomeCognomeRappresentante = record.substring(169, 229);
    }

    record.substring(32, 38);

// --------- PER LA STAMPA
	if(this.tipoChiamata.equals("E") || this.tipoChiamata.equals("P730") || (this.tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))){
      // The heading is printed for mode "E", for "P730", and for "P" while getTestoInternet_ALL
      // has reduced a P730 call to "P". HTML mode and other plain calls get no heading.
      risultato = risultato + inizioTestoSNR + this.getTestata(record);
    }

    String tipologiaSoggetto = "";

    String codiceFiscaleConiugeStampa = "---";
    String nomeCognomeConiugeStampa = "---";
    String casellaDichiarante = "NO";
    // Columns 248, 249 and 250 hold the declarant, spouse and representative boxes. "1" prints SI
    // and anything else prints NO.
    if(record.substring(248, 249).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    risultato += this.getSezione1(record);

    risultato += a_capo;
    risultato += taby + "Casella dichiarante: " + casellaDichiarante;
    risultato += separatore;

    // notificazione degli atti del dichiarante
    String NOTIFICA_1 = "";
    // Each notification block prints DR's value after the label, then an unlabelled second label
    // line (DU here, CONI_SH for the spouse), then the separator.
    NOTIFICA_1 = this.DR.getDato("NOTIFICAZIONE_1");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_1 + a_capo;
    risultato += stringa;
    risultato += DU;
    risultato += separatore;

    String casellaConiuge = "NO";
    if(record.substring(249, 250).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }
    String cognomenome = "Cognome e nome  : ";
    // Spouse data print only when both code and name are present; otherwise both fields show "---"
    // under the person label. A 16-character code splits the 44-character name into its first 24
    // characters and the other 20, while any other code prints the trimmed name under the
    // denomination label.
    if(!codiceFiscaleConiuge.trim().equals("") && !nomeCognomeConiuge.trim().equals(""))
    {
      if(!codiceFiscaleConiuge.trim().equals("")) codiceFiscaleConiugeStampa = codiceFiscaleConiuge;
      if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge;

      if(codiceFiscaleConiuge.trim().length() == 16) // persona fisica
      {
        if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge.substring(0, 24).trim() + " " + nomeCognomeConiuge.substring(24).trim();

        cognomenome = "Cognome e nome  : ";
      }
      if(codiceFiscaleConiuge.trim().length() != 16) // societa'
      {
        cognomenome = "Denominazione   : ";
        if(!nomeCognomeConiuge.trim().equals("")) nomeCognomeConiugeStampa = nomeCognomeConiuge.trim();
      }
    }
    else
    {
      cognomenome = "Cognome e nome  : ";
    }
    nomeCognomeConiugeStampa = this.controllaStringa(nomeCognomeConiugeStampa);

    stringa = DC + cognomenome + nomeCognomeConiugeStampa +
    a_capo + taby + "Codice fiscale  : " + codiceFiscaleConiugeStampa + a_capo + taby + "Casella coniuge : " + casellaConiuge;
    risultato += stringa;

    risultato += separatore;

    // notificazione degli atti del coniuge
    String NOTIFICA_2 = "";
    NOTIFICA_2 = this.DR.getDato("NOTIFICAZIONE_2");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_2 + a_capo;
    risultato += stringa;
    risultato += CONI_SH;
    risultato += separatore;

    String casellaRappresentante = "NO";
    if(record.substring(250, 251).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }
    String cognomeNome2 = "Cognome e nome  : ";

    String nomeCognomeRappresentanteStampa = "---";
    String codiceFiscaleRappresentanteStampa = "---";
    // Unlike the spouse block, the representative block prints as soon as either the code or the
    // name is present, showing "---" for the missing one.
    if(codiceFiscaleRappresentante.trim().equals("") && nomeCognomeRappresentante.trim().equals(""))
    {
      cognomeNome2 = "Cognome e nome  : ";
    }
    else
    {
      if(!codiceFiscaleRappresentante.trim().equals("")) codiceFiscaleRappresentanteStampa = codiceFiscaleRappresentante;
      if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante;

      if(codiceFiscaleRappresentante.trim().length() == 16) // persona fisica
      {
        if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante.substring(0, 24).trim() + " " + nomeCognomeRappresentante.substring(24).trim();

        cognomeNome2 = "Cognome e nome  : ";
      }
      if(codiceFiscaleRappresentante.trim().length() != 16) // societa'
      {
        cognomeNome2 = "Denominazione   : ";
        if(!nomeCognomeRappresentante.trim().equals("")) nomeCognomeRappresentanteStampa = nomeCognomeRappresentante.trim();
      }
    }
    nomeCognomeRappresentanteStampa = this.controllaStringa(nomeCognomeRappresentanteStampa);
    stringa = RA + cognomeNome2 + nomeCognomeRappresentanteStampa + a_capo + TU + "Codice fiscale  : " + codiceFiscaleRappresentanteStampa + a_capo + taby + "Casella rappresentante: " + casellaRappresentante;
    risultato += stringa;

    risultato += separatore;

    // getSezioneSostituto reads the substitute fields straight from record positions 251-327, not
    // from DR.
    risultato += this.getSezioneSostituto(record);
    risultato += separatore;

    Vector datoVettore = new Vector();
    datoVettore = this.DR.getDatoVettore("ASSISTENZA_FISCALE");

    // DR's "ASSISTENZA_FISCALE" vector must hold at least two elements. A third, when present,
    // goes after a space, a line break and the 28-space indent.
    stringa = inizioTestoSNR + SX + ((String) datoVettore.elementAt(0)) + a_capo;

    stringa += inizioTestoSNR + AS + (String) datoVettore.elementAt(1);
    if(datoVettore.size() > 2) stringa += " " + a_capo + taby + (String) datoVettore.elementAt(2);

    risultato += stringa;

    risultato += separatore;

    String codiceFiscale_Trasmittente = "---";
    if(!codiceFiscaleTrasmittente.trim().equals("") && !codiceFiscaleTrasmittente.trim().equals("0000000000000000") && !codiceFiscaleTrasmittente.trim().equals("0"))
    {
      codiceFiscale_Trasmittente = codiceFiscaleTrasmittente;
    }
    stringa = inizioTestoSNR + IA + "Codice fiscale del soggetto che ha trasmesso la " + a_capo + TE + "dichiarazione   : " + codiceFiscale_Trasmittente;
    risultato += stringa;

    risultato += separatore;

    String integrativa = "---";
    String rettificativa = "NO";

    // The integrativa value at column 76 is printed as it is, unless it is blank or "0", in which
    // case "---" is shown. Column 75 equal to "1" prints SI for rettificativa.
    if(!record.substring(76, 77).trim().equals("") && !record.substring(76, 77).trim().equals("0")) integrativa = record.substring(76, 77).trim();

    if(record.substring(75, 76).equals("1")) rettificativa = "SI";

    stringa = inizioTestoSNR + DT + "Dichiarazione integrativa  : " + integrativa + a_capo + taby + "Dichiarazione rettificativa: " + rettificativa;
    risultato += stringa;

    risultato += separatore;

    // riga finale solo per la chiamata "E" con record di tipo "R"
    if(this.tipoChiamata.equals("E"))
    {
      if(record.substring(17, 18).equals("R")) risultato += inizioTestoSNR + this.getRigaFinale(record);
    }

    // Ends with a line break followed by the section marker, which is empty in HTML and plain
    // modes.
    risultato += a_capo + inizioTestoSNR;

    return risultato;
  }

  /**
   * Builds the receipt body for models starting with 77. In order: protocol section, notification
   * code, signatory, a part that depends on the model (770 or 77S), presentation, the getVisto
   * block and the declaration type. Only mode "I" changes the markers, and the dashed separator
   * always ends in "\n". The closing note is added only for mode "E" with a type R record.
   */
  public String getTesto770(String riga)
  {
    String risultato = "";
    String stringa = "";
    String inizioTesto = "~2";
    String fineTesto = "~1";
    String inizioTestoSNR = "~S";
    String a_capo = "\n";

    // per la chiamata "I" si usano i tag html al posto dei codici di formattazione
    if(this.tipoChiamata.equals("I"))
    {
      inizioTesto = "<strong>";
      fineTesto = "</strong>";
      inizioTestoSNR = "";
      a_capo = "<br>";
    }

    String separatore = "--------------------------------------------------------------------------------------\n";
    String taby = "                            ";

    String RF = inizioTesto + "RAPPRESENTANTE FIRMATARIO   " + fineTesto;
    String DD = inizioTesto + "DELLA DICHIARAZIONE         " + fineTesto;
    String FD = inizioTesto + "FIRMA DELLA DICHIARAZIONE   " + fineTesto + "La presente dichiarazione e' composta da: ";
    String FD2 = inizioTesto + "FIRMA DELLA DICHIARAZIONE   " + fineTesto;
    String RD = inizioTesto + "REDAZIONE DELLA             " + fineTesto + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String DI = inizioTesto + "DICHIARAZIONE               " + fineTesto;
    String S2a = inizioTesto + "                            " + fineTesto + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
    String S2b = inizioTesto + "                            " + fineTesto + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
    String S3a = inizioTesto + "                            " + fineTesto + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String S3b = inizioTesto + "                            " + fineTesto + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
    String S4a = inizioTesto + "                            " + fineTesto + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
    String S4b = inizioTesto + "                            " + fineTesto + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
    String IA = inizioTesto + "IMPEGNO ALLA PRESENTAZIONE  " + fineTesto;
    String TE = inizioTesto + "TELEMATICA                  " + fineTesto;
    String DT = inizioTesto + "TIPO DI DICHIARAZIONE       " + fineTesto;
    String NA = inizioTesto + "NOTIFICAZIONE DEGLI ATTI    " + fineTesto;

    String record = riga;

    // Only mode "E" gets the heading here, so a "P" call to this builder starts at the protocol
    // section.
    if(this.tipoChiamata.equals("E")) risultato = risultato + inizioTestoSNR + this.getTestata(record);

    risultato += this.getSezione1(record) + a_capo;

    risultato += separatore;

    // notificazione degli atti
    String NOTIFICA_1 = "";
    NOTIFICA_1 = this.DR.getDato("NOTIFICAZIONE_1");
    stringa = NA + "Codice fiscale  : " + NOTIFICA_1 + a_capo;
    risultato += stringa;
    risultato += separatore;

    Vector datoVettore = new Vector();
    // DR's "EREDE" vector needs at least three elements: two follow the bold labels and the third
    // follows a 28-space indent.
    datoVettore = this.DR.getDatoVettore("EREDE");
    risultato += RF + (String) datoVettore.elementAt(0) + a_capo;
    risultato += DD + (String) datoVettore.elementAt(1) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(2) + a_capo;

    risultato += separatore;

    // inizio testo dipendente dal tipo dichiarazione
    String TotProfess = "NO";
    Vector caselle = new Vector();

    // For 770 the declared list from DR's "QUADRI_D" is wrapped at 37 characters, or "---" is
    // shown when it is empty. Continuation lines are indented three extra spaces and end with a
    // line break followed by a space.
    if(record.substring(27, 30).startsWith("770"))
    {
      // quadri
      String quadro = this.DR.getDato("QUADRI_D");

      caselle.removeAllElements();

      risultato += FD + a_capo;

      if(!quadro.equals(""))
      {

        if(quadro.trim().length() > 37)
        {
          caselle = this.contaCaratteri(quadro.trim(), 37);
        }
        else
          caselle.addElement(quadro);
      }
      else
        caselle.addElement("---");

      for(int i = 0; i < caselle.size(); i++)
      {
        if(i == 0)
        {
          risultato += taby + "Caselle barrate : " + caselle.elementAt(i).toString() + a_capo;
        }
        else
        {
          risultato += taby + "   " + caselle.elementAt(i).toString() + a_capo + " ";
        }
      }

      // The notice flag prints SI only when DR returns exactly "1". Each entry of getCF_incaricato
      // then gets its own indented line.
      if(this.DR.getInvioAvvisoTelematico().equals("1")) TotProfess = "SI";
      risultato += a_capo + taby + "Invio avviso telematico all'intermediario: " + TotProfess + a_capo;

      // dati degli intermediari incaricati della trasmissione
      Vector cf_incaricato = this.DR.getCF_incaricato();
      for(int i = 0; i < cf_incaricato.size(); i++)
        risultato += taby + cf_incaricato.elementAt(i).toString() + a_capo;

    }
    // 77S prints four signature sections from DR vectors that must hold at least four, three, five
    // and five elements; a shorter vector throws ArrayIndexOutOfBoundsException. A dashed line and
    // the notice flag with the appointed-party lines follow.
    if(record.substring(27, 30).startsWith("77S"))
    {
      Vector datoVettore1 = new Vector();
      datoVettore1 = this.DR.getDatoVettore("FIRMA_77S_SEZ1");
      risultato = risultato + RD + a_capo;
      risultato += DI + (String) datoVettore1.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore1.elementAt(3) + a_capo;

      Vector datoVettore2 = new Vector();
      datoVettore2 = this.DR.getDatoVettore("FIRMA_77S_SEZ2");
      risultato += a_capo + S2a;
      risultato += a_capo + S2b + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore2.elementAt(2) + a_capo;

      Vector datoVettore3 = new Vector();
      datoVettore3 = this.DR.getDatoVettore("FIRMA_77S_SEZ3");

      risultato += a_capo + S3a;
      risultato += a_capo + S3b + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(3) + a_capo;
      risultato += taby + (String) datoVettore3.elementAt(4) + a_capo;

      Vector datoVettore4 = new Vector();
      datoVettore4 = this.DR.getDatoVettore("FIRMA_77S_SEZ4");
      risultato += a_capo + S4a;
      risultato += a_capo + S4b + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(0) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(1) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(2) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(3) + a_capo;
      risultato += taby + (String) datoVettore4.elementAt(4) + a_capo;

      risultato += separatore;

      if(this.DR.getInvioAvvisoTelematico().equals("1")) TotProfess = "SI";
      risultato += FD2 + "Invio avviso telematico all'intermediario: " + TotProfess + a_capo;

      // dati degli intermediari incaricati della trasmissione
      Vector cf_incaricato = new Vector();
      cf_incaricato = this.DR.getCF_incaricato();
      for(int i = 0; i < cf_incaricato.size(); i++)
        risultato += taby + cf_incaricato.elementAt(i).toString() + a_capo;
    }

    // fine testo dipendente dal tipo dichiarazione
    risultato += separatore;

    datoVettore = new Vector();
    // Elements 0 and 1 of "PRESENTAZIONE_UNI" follow the two bold labels, and any further elements
    // go on indented lines.
    datoVettore = this.DR.getDatoVettore("PRESENTAZIONE_UNI");

    risultato += inizioTestoSNR + IA + (String) datoVettore.elementAt(0) + a_capo;
    risultato += TE + (String) datoVettore.elementAt(1) + a_capo;
    for(int i = 2; i < datoVettore.size(); i++)
    {
      risultato += taby + (String) datoVettore.elementAt(i) + a_capo;
    }

    risultato += separatore;
    risultato += inizioTestoSNR + this.getVisto(record);
    risultato += separatore;

    datoVettore = new Vector();
    // "TIPO_DICH" must hold at least three elements here.
    datoVettore = this.DR.getDatoVettore("TIPO_DICH");

    risultato += inizioTestoSNR + DT + (String) datoVettore.elementAt(0) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(1) + a_capo;
    risultato += taby + (String) datoVettore.elementAt(2) + a_capo;

    risultato += separatore;

    if(this.tipoChiamata.equals("E"))
    {
      if(record.substring(17, 18).equals("R")) risultato += inizioTestoSNR + this.getRigaFinale(record);
    }

    risultato += a_capo + inizioTestoSNR;

    return risultato;
  } // fine getTesto770



    public String getTestoAiutiStato(String datiInputRicevutaCNM){
		String giustificativo="";
		StringBuffer sAiutiStato = new StringBuffer();
	    String sLabelSI="~2";
	    String sLabelNO="~1";
		String sLabelSezione="~S";
		String dati_input=datiInputRicevutaCNM;
		String HTML_CR="\n";
		
		if(tipoChiamata.equals("I")){
			sLabelSI="<strong>";
			sLabelNO="</strong>";
			sLabelSezione="";
			HTML_CR="<br>";
		}			
		// riga tratteggiata

		String RIGA_TRATT="--------------------------------------------------------------------------------------\n";
	
		String DA_57="                            "; // riga a fianco della riga tratteggiata
		String LABEL_1_a="DICHIARAZIONE PROTOCOLLO N. ";
		String LABEL_1_b="DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
    	String LABEL_1_c="DICHIARAZIONE SOSTITUTIVA   ";
    	String LABEL_1_d="ai sensi dell'art.47 del    ";
    	String LABEL_1_e="D.P.R. n.445/2000           ";
    	String LABEL_1_f="DATI DEL FIRMATARIO         ";
    	String LABEL_1_g="(rappresentante, ecc.)      ";
		String LABEL_1_h="TIPO DI COMUNICAZIONE       ";
		String LABEL_1_i="IMPEGNO ALLA PRESENTAZIONE  ";
		String LABEL_1_l="TELEMATICA                  ";
		String LABEL_1_m="SEZIONE I                   ";
		String LABEL_1_n="Agevolazioni fiscali di cui ";
    	String LABEL_1_o="si intende beneficiare      ";
	    
		LABEL_1_a=sLabelSI + LABEL_1_a + sLabelNO;
		LABEL_1_b=sLabelSI + LABEL_1_b + sLabelNO;
		LABEL_1_c=sLabelSI + LABEL_1_c + sLabelNO;
		LABEL_1_d=sLabelSI + LABEL_1_d + sLabelNO;
		LABEL_1_e=sLabelSI + LABEL_1_e + sLabelNO;
		LABEL_1_f=sLabelSI + LABEL_1_f + sLabelNO;
    	LABEL_1_g=sLabelSI + LABEL_1_g + sLabelNO;
		LABEL_1_h=sLabelSI + LABEL_1_h + sLabelNO;
		LABEL_1_i=sLabelSI + LABEL_1_i + sLabelNO;
		LABEL_1_l=sLabelSI + LABEL_1_l + sLabelNO;
		LABEL_1_m=sLabelSI + LABEL_1_m + sLabelNO;
		LABEL_1_n=sLabelSI + LABEL_1_n + sLabelNO;
    	LABEL_1_o=sLabelSI + LABEL_1_o + sLabelNO;
	    	    
        //Inizio costruzione della String
        dati_input=datiInputRicevutaCNM;
            
		// Only mode "E" gets the page heading, so HTML output starts at the protocol section.
		if (tipoChiamata.equals("E")){ 
			sAiutiStato.append(sLabelSezione + getTestata(dati_input));
		} // emulatore

		sAiutiStato.append(getSezione1(dati_input));
		// inserimento riga tratteggiata
		sAiutiStato.append(HTML_CR);
		sAiutiStato.append(RIGA_TRATT);
			
		Vector VIFdati = new Vector();
			
		VIFdati=DR.getDatoVettore("EREDE");
		sAiutiStato.append(LABEL_1_f + (String)VIFdati.elementAt(0) + HTML_CR);
		sAiutiStato.append(LABEL_1_g + (String)VIFdati.elementAt(1) + HTML_CR);
		sAiutiStato.append(DA_57 + (String)VIFdati.elementAt(2) + HTML_CR);
			
			
		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);
		String DICH_SOST=DR.getDato("DICHIARAZIONE_SOSTITUTIVA");	
		sAiutiStato.append(LABEL_1_c + "Caselle barrate : " + DICH_SOST + HTML_CR);
		sAiutiStato.append(LABEL_1_d + HTML_CR);
		sAiutiStato.append(LABEL_1_e + HTML_CR);
	

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);

		Vector VIDdati = new Vector();
		// "QUADRO_AS" needs at least three elements for the three labelled lines. Elements from
		// index 3 on print under a 28-space indent.
		VIDdati = DR.getDatoVettore("QUADRO_AS");

		sAiutiStato.append(sLabelSezione  +  LABEL_1_m +(String)VIDdati.elementAt(0) + HTML_CR );
		sAiutiStato.append(LABEL_1_n + (String)VIDdati.elementAt(1) + HTML_CR );
		sAiutiStato.append(LABEL_1_o + (String)VIDdati.elementAt(2) + HTML_CR );

		for (int k=3;k<VIDdati.size();k++){	
			sAiutiStato.append(DA_57+(String)VIDdati.elementAt(k) + HTML_CR);
		}

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);

		VIFdati=new Vector();

		VIFdati=DR.getDatoVettore("PRESENTAZIONE");
	
		sAiutiStato.append(sLabelSezione + LABEL_1_i + (String)VIFdati.elementAt(0) + HTML_CR);
	
		sAiutiStato.append(LABEL_1_l + (String)VIFdati.elementAt(1) + HTML_CR);
	
		for (int k=2;k<VIFdati.size();k++){	
			sAiutiStato.append(DA_57 +(String)VIFdati.elementAt(k) + HTML_CR );
		}

		// inserimento riga tratteggiata
		sAiutiStato.append(RIGA_TRATT);
		
		// The closing note needs mode "E" and a type R record at column 17. The final break and
		// section marker are added in every case.
		if (tipoChiamata.equals("E") && dati_input.substring(17,18).equals("R")) 
			sAiutiStato.append(sLabelSezione+getRigaFinale(dati_input));
		sAiutiStato.append(HTML_CR+sLabelSezione);

		
		return sAiutiStato.toString();
	}

	/**
	 * Builds the CNM receipt body. In order: protocol and subject section; signatory; the checked
	 * boxes from DR's "QUADRI_D", wrapped at 37 characters; the notice flag and each
	 * "FIRMA_INCARICATO" line; presentation; getVisto; and the five-line declaration type from
	 * "TIPO_DICH_UNI". In mode "I" the separator ends in "<br>", unlike getTesto770 and
	 * getTestoAiutiStato.
	 */
	public String getTestoCNM(String datiInputRicevutaCNM){	
		String giustificativo="";
		StringBuffer sCNM = new StringBuffer();
		String sLabelSI="~2";
		String sLabelNO="~1";
		String sLabelSezione="~S";
		String HTML_CR="\n"; 
		if(tipoChiamata.equals("I")){
			sLabelSI="<strong>";
			sLabelNO="</strong>";
			sLabelSezione="";
			HTML_CR="<br>";
		}

		// riga tratteggiata

		String RIGA_TRATT="--------------------------------------------------------------------------------------"+HTML_CR;

		String DA_57="                            "; // riga a fianco della riga tratteggiata

		String LABEL_1_a="RAPPRESENTANTE FIRMATARIO   ";
		String LABEL_1_b="DELLA DICHIARAZIONE         ";
		String LABEL_1_c="FIRMA DELLA DICHIARAZIONE   ";
		String LABEL_1_d="IMPEGNO ALLA PRESENTAZIONE  ";
		String LABEL_1_e="TELEMATICA                  ";
		String LABEL_1_f="TIPO DI DICHIARAZIONE       ";

		
		LABEL_1_a=sLabelSI + LABEL_1_a + sLabelNO;
		LABEL_1_b=sLabelSI + LABEL_1_b + sLabelNO;
		LABEL_1_c=sLabelSI + LABEL_1_c + sLabelNO;
		LABEL_1_d=sLabelSI + LABEL_1_d + sLabelNO;
		LABEL_1_e=sLabelSI + LABEL_1_e + sLabelNO;
		LABEL_1_f=sLabelSI + LABEL_1_f + sLabelNO;
		
			
		//Inizio costruzione della String
		String dati_input=datiInputRicevutaCNM;
			
		if (tipoChiamata.equals("E")){ 
			sCNM.append(sLabelSezione + getTestata(dati_input));
		} // emulatore

			sCNM.append(getSezione1(dati_input) + HTML_CR);

		// inserimento riga tratteggiata
		sCNM.append(RIGA_TRATT);
		
			
		Vector VIFdati = new Vector();

		VIFdati=DR.getDatoVettore("EREDE");
	
		sCNM.append(LABEL_1_a+(String)VIFdati.elementAt(0)+HTML_CR);
		sCNM.append(LABEL_1_b+(String)VIFdati.elementAt(1)+HTML_CR);
		sCNM.append(DA_57 + (String)VIFdati.elementAt(2)+HTML_CR);
		
		
		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);
		
		

		String DICH_SOST=DR.getDato("QUADRI_D");

		Vector contaChar = new Vector();
		contaChar.removeAllElements();
		DICH_SOST=DICH_SOST.trim();
		// A blank list prints "---". Pieces after the first are indented 28 plus 18 spaces, so
		// they line up after "Caselle barrate : ", which is 18 characters long.
		if(!DICH_SOST.trim().equals("")){

			// testo lungo spezzato su piu' righe da 37 caratteri
			if (DICH_SOST.trim().length()>37){
				contaChar=contaCaratteri(DICH_SOST.trim(), 37);
			}
			else{
				contaChar.addElement(DICH_SOST);
			}
		}
		else{
			contaChar.addElement("---");
		}

		for(int k=0;k<contaChar.size();k++){
			if(k==0){
				sCNM.append(LABEL_1_c + "Caselle barrate : " + contaChar.elementAt(k).toString() +HTML_CR);
			}
			else{
				sCNM.append(DA_57 + "                  " + contaChar.elementAt(k).toString() +HTML_CR);
			}
		}
		
		String invioAvviso="NO";
		
		if (DR.getInvioAvvisoTelematico().equals("1")) {
			invioAvviso="SI";
		}
		sCNM.append(DA_57 + "Invio avviso telematico all'intermediario: "+ invioAvviso +HTML_CR);

		// Each "FIRMA_INCARICATO" element prints on its own indented line after the notice flag,
		// and an empty vector adds nothing.
		Vector VIFIdati = new Vector();
		VIFIdati=DR.getDatoVettore("FIRMA_INCARICATO");
	
		for (int k=0;k<VIFIdati.size();k++){	
			sCNM.append(DA_57 + VIFIdati.elementAt(k).toString() + HTML_CR);
		}


		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);

		Vector VIFdati2 = new Vector();

		VIFdati2=DR.getDatoVettore("PRESENTAZIONE_UNI");

				
		sCNM.append(sLabelSezione + LABEL_1_d + (String)VIFdati2.elementAt(0)+HTML_CR);
		sCNM.append(LABEL_1_e + (String)VIFdati2.elementAt(1)+HTML_CR);

		for (int k=2;k<VIFdati2.size();k++){	
			sCNM.append(DA_57+(String)VIFdati2.elementAt(k)+HTML_CR);
		}

		sCNM.append(RIGA_TRATT);

		sCNM.append(sLabelSezione + getVisto(datiInputRicevutaCNM));
		
		// inserimento riga tratteggiata

		sCNM.append(RIGA_TRATT);


		// "TIPO_DICH_UNI" must hold at least five elements here.
		Vector VIFdati1 = DR.getDatoVettore("TIPO_DICH_UNI");
			
				
		sCNM.append(sLabelSezione + LABEL_1_f+(String)VIFdati1.elementAt(0)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(1)+HTML_CR); 
		sCNM.append(DA_57+(String)VIFdati1.elementAt(2)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(3)+HTML_CR);
		sCNM.append(DA_57+(String)VIFdati1.elementAt(4)+HTML_CR); 


		//inserimento riga tratteggiata
		sCNM.append(RIGA_TRATT);


		if (tipoChiamata.equals("E") && dati_input.substring(17,18).equals("R")) 
			sCNM.append(sLabelSezione+getRigaFinale(dati_input));
		sCNM.append(HTML_CR+sLabelSezione);

		return sCNM.toString();
	}



	/**
	 * Compone il testo completo della ricevuta a partire dal record P e dal record R/Q.
	 */
	public String getTestoCompleto(String recordP,String recordRQ,ContatoriRicevute contatoriRicevut,Integer intRiep){
		// Builds a full printed receipt. The front part comes from the model builder; the row part
		// is built in TestoRiga with main data, form lists, accounting rows, irregularities,
		// notices and the closing note. The receipt is counted as selected and then either as
		// wrong (returning "" or error text) or as printed. intRiep is the mode: 1 returns raw
		// text, 3 paginates for PDF, other values paginate as text. Builders still take markers
		// from tipoChiamata, while DR is told "E". The static BaseTelem field set here stays set
		// for later callers.
		finanze.IDTE.generale2008.BaseTelem.currentSystem = 4;
		int flagFront=0;
		int flagSub=0;
		String testoCompleto = "";
		String testoStringaCompleto = "";
		String TestoRiep = "";
		String TestoRepart = "";
		StringBuffer TestoFront = new StringBuffer();
		StringBuffer workRiep = new StringBuffer();
		TestoRiga = new StringBuffer();
		int intCasoCall=intRiep.intValue();
		ctrRighe = 0;
		contatoriRicevut.increaseRicevuteSelezionate();
		boolean lbl_Errata = false;
		// A P record newer than the application stops here: it is counted as wrong and the result
		// is "".
		if(controllaVersione(recordP) == -9){
			contatoriRicevut.increaseRicevuteErrate();
			return TestoRiep;
		}
		String denom = "";
		String codFis = recordRQ.substring(38,54).trim();
		String cognDenomCompleta = recordRQ.substring(77,137);
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		String dataInvio = "";
		String protocolloInvio = "";
		String respCF = DR.getDato("RESP_CF");	
		String respTipo = DR.getDato("RESP_TIPO");	
		String respDenom = DR.getDato("RESP_DENOM");	
		String respProg = DR.getDato("RESP_PROG");	
	 	boolean conFrontespizio = true;
	 	boolean conRigheTesto = true;
		// VOpzioni, when set, must hold two Booleans: element 0 turns the front part on, element 1
		// the row part. Without options both parts are on.
		if(VOpzioni!=null){
			conFrontespizio =((Boolean)VOpzioni.elementAt(0)).booleanValue();
			conRigheTesto = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}
		// Gestione delle persone fisiche
		if (!cognDenomCompleta.equals("")) {
			if(codFis.trim().length() == 16){
				denom = (new StringBuffer(cognDenomCompleta.substring(0,24).trim())).append(" ").append(cognDenomCompleta.substring(24).trim()).toString();
			}else{
				denom = cognDenomCompleta.trim();
			}
		}
		controllaStringa(denom);
		// Must run before the builders, because getSezione1 appends the modello that this call
		// sets.
		setTestataGenerale(recordRQ);
		String recordQ = recordRQ;
		// The prefixes tested below do not overlap, so at most one builder runs. A model matching
		// none of them leaves the front part empty.
		if(recordRQ.substring(27,30).toUpperCase().startsWith("77")){
			TestoRiep = getTesto770(recordQ);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA")){
			TestoRiep = getTestoIva(recordQ);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC")){
			TestoRiep = getTestoComunicazioneIva(recordQ);
		}	
		if(recordRQ.substring(27,30).toUpperCase().startsWith("730")){
			TestoRiep = getTesto730(recordQ, respCF);
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("U")){
			TestoRiep = getTestoUNI(recordQ);		
		}
		if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM")){
			TestoRiep = getTestoCNM(recordQ);		
		}
		// Gestione dell'intestazione singola, facciata intestazione 
		subHeader = new Vector();
		// Both header lists start empty for this receipt. setSubHeaderFrontespizio and
		// setSubHeader each add one entry to both, so the two lists keep the same length.
		daPagH2   = new Vector();
		String modifPagina = "";
		// Without the front part, the heading at the top of the row part is preceded by "~S".
		if(!conFrontespizio){
			modifPagina = "~S";
		}
		if(conFrontespizio){
			TestoFront.append(TestoRiep);
			// flagFront and flagSub are local and start at 0, so each header is added exactly once
			// per call.
			if(flagFront==0){
				flagFront=1;
				setSubHeaderFrontespizio(recordRQ);
			}
		}
		addRiga(new StringBuffer(modifPagina).append(getTestata(recordRQ)).toString(),intCasoCall);
		String strLinea     ="\n--------------------------------------------------------------------------------------\n";
		String strSubDatiCntEvidIni     ="                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String strSubDatiCntEvidIni_770     ="                                 ~2DATI PRINCIPALI~1\n\n";
		String strSubDatiSegnalIni  ="                                      ~2SEGNALAZIONI~1\n\n";
		String strDatiIrrIni        ="                                       ~2IRREGOLARITA'~1\n\n";
		String strDatiRicevutaEvidIni="\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String strSubRrcv_DataEvid = ""; 
		String strSubRrcv_ProtEvid = ""; 
		addRiga(getSezione1(recordRQ),intCasoCall);
		if(flagSub==0){
			flagSub = 1;
			setSubHeader(recordRQ);
		}
		dataInvio = "";
		protocolloInvio = "";
		// il carattere 604 indica da dove leggere data e protocollo di invio
		if(recordRQ.substring(604,605).trim().equals("1")){
			// Mode 1 reads only the date, at 66-74, and prints no receipt line for it. A date of
			// blanks or "00000000" is skipped; otherwise its eight characters print as two, two
			// and four joined by slashes, so 12345678 shows as 12/34/5678.
			if((!recordRQ.substring(66,74).trim().equals("")) && ((!recordRQ.substring(66,74).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(66,68))).append("/").append(recordRQ.substring(68,70)).append("/").append(recordRQ.substring(70,74)).toString();
			}			
		}else if(recordRQ.substring(604,605).trim().equals("2")){
			// Mode 2 takes the date at 368-376 and the protocol from 355-380, trimmed.
			if((!recordRQ.substring(368,376).trim().equals("")) && ((!recordRQ.substring(368,376).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(368,370))).append("/").append(recordRQ.substring(370,372)).append("/").append(recordRQ.substring(372,376)).toString();
			}			
			if(!recordRQ.substring(355,380).trim().equals("")){
				protocolloInvio = recordRQ.substring(355,380).trim();
			}			
		}else if(recordRQ.substring(604,605).trim().equals("3")){
			// Mode 3 takes the date at 365-373 and the protocol from 355-373, trimmed.
			if((!recordRQ.substring(365,373).trim().equals("")) && ((!recordRQ.substring(365,373).trim().equals("00000000")))){
				dataInvio = (new StringBuffer(recordRQ.substring(365,367))).append("/").append(recordRQ.substring(367,369)).append("/").append(recordRQ.substring(369,373)).toString();
			}			
			if(!recordRQ.substring(355,373).trim().equals("")){
				protocolloInvio = recordRQ.substring(355,373).trim();
			}			
		}
		// Mode 0 or blank adds nothing. Modes 2 and 3 add the receipt line with whatever date and
		// protocol were found, so a missing value leaves only an empty space in the line.
		if(recordRQ.substring(604,605).trim().equals("0") || recordRQ.substring(604,605).trim().equals("")){
		}else{
			if(! dataInvio.trim().equals("")){
				strSubRrcv_DataEvid = (new StringBuffer("Data ").append(dataInvio)).toString();
			}
			if(!protocolloInvio.trim().equals("")){
				strSubRrcv_ProtEvid = (new StringBuffer("Protocollo n.").append(protocolloInvio)).toString();
			}
			if(recordRQ.substring(604,605).trim().equals("3") || recordRQ.substring(604,605).trim().equals("2")){
				addRiga(new StringBuffer(strDatiRicevutaEvidIni).append(strSubRrcv_DataEvid).append(" ").append(strSubRrcv_ProtEvid).toString(),intCasoCall);
			}
		}		
		addRiga(strLinea,intCasoCall);
		// intestazione specifica per modello 770
		if(recordRQ.substring(27,30).startsWith("77")){
			addRiga(strSubDatiCntEvidIni_770,intCasoCall);
		}else{
			addRiga(strSubDatiCntEvidIni,intCasoCall);
		}
		String appo1;
		String strAppo = "";

		// EL, DEF and DEP print no tax period. IVC prints it with a label, and other models print
		// DR's "PERIMP" text as it comes.
		if(!(recordRQ.substring(27,30).startsWith("EL") ||  recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP"))) {
			String txtPerImp = DR.getDato("PERIMP");
			if(!txtPerImp.equals("")){
				if(recordRQ.substring(27,30).equals("IVC")){
					addRiga(new StringBuffer("Anno di imposta   : ").append(txtPerImp).toString(),intCasoCall);
				}else{
					addRiga(txtPerImp,intCasoCall);
				}
			}
		}
		// codice attivita' solo per la comunicazione IVA
		strAppo = "---";
		if(recordRQ.substring(27,30).equals("IVC")){
			appo1 = DR.getDato("COD_ATT");
			if(!appo1.trim().equals("")){
				strAppo = appo1.trim();
			}
			addRiga(new StringBuffer("\nCodice attivita'  : ").append(strAppo).toString(),intCasoCall);
		}
		// Every model except CNM gets the sector-study, parameter and indicator lines, each only
		// when DR returns a non-empty value.
		if(!recordRQ.substring(27,30).equals("CNM")){
			strAppo = "";
			appo1 = DR.getDato("STUDISETTORE");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nStudi di settore  : ").append(appo1).toString(),intCasoCall);
			}
			strAppo = "";
			appo1 = DR.getDato("PARAMETRI");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nParametri         : ").append(appo1).toString(),intCasoCall);
			}
			strAppo = "";
			appo1 = DR.getDato("INDICATORI");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\nIndicatori        : ").append(appo1).toString(),intCasoCall);
			}
		}
		// se 730 la frase dopo i dati dell'anno e prima quella per l'otto x mille
		if(recordRQ.substring(27,30).equals("730")){
			strAppo = "";
			appo1 = DR.getDato("MOD730_4");
			if(!appo1.equals("")){
				addRiga(new StringBuffer("\n\n").append(appo1).toString(),intCasoCall);
			}
		}
		// scelte per l'otto e il cinque per mille solo per 730 e UNI
		addRiga("\n",intCasoCall);
		String appo = "";
		// The eight and five per mille choices are printed only in mode "E", and only for 730 and
		// UNI. The spouse lines need column 247 equal to "1".
		if(tipoChiamata.equals("E")){
			strAppo = "";
			if(recordRQ.substring(27,30).equals("730")){
				appo = DR.getDato("SCELTA1");
				// This call and the one three lines below use the one-argument addRiga, so they
				// also advance ctrRighe.
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga(new StringBuffer("\n       DICHIARANTE: ").append(appo).toString(),intCasoCall);
				if(recordRQ.substring(247,248).equals("1")){
					appo = DR.getDato("SCELTA2");
					addRiga(new StringBuffer("\n       CONIUGE    : ").append(appo).toString(),intCasoCall);
				}
				addRiga("\n",intCasoCall);
				appo = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");		
				addRiga(new StringBuffer("\n       DICHIARANTE: ").append(appo).toString(),intCasoCall);
				if(recordRQ.substring(247,248).equals("1")){
					appo = DR.getDato("SCELTA_5MILLE2");
					addRiga(new StringBuffer("\n       CONIUGE    : ").append(appo).toString(),intCasoCall);
				}
				addRiga("\n\n",intCasoCall);
			}
			if(recordRQ.substring(27,30).equals("UNI")){
				appo = DR.getDato("SCELTA1");
				addRiga(new StringBuffer("\nScelta per la destinazione dell'otto per mille dell'IRPEF: ").append(appo).toString(),intCasoCall);
				addRiga("\n",intCasoCall);
				appo = DR.getDato("SCELTA_5MILLE1");
				addRiga(new StringBuffer("\nScelta per la destinazione del cinque per mille dell'IRPEF: ").append(appo).toString(),intCasoCall);
				addRiga("\n\n",intCasoCall);
			}
		}
		// I quadri	compilati
		String d1 = "";
		String d2 = "";
		String appoC = "";
		Vector appoV1 = new Vector();
		int flagCntVwnc=1;
		// IVC and U models skip the compiled list, and the UNR test, which has to come after the U
		// test, brings it back.
		if(recordRQ.substring(27,30).startsWith("IVC")){
			flagCntVwnc=0;
		}		
		if(recordRQ.substring(27,30).startsWith("U")){
			flagCntVwnc=0;
		}				
		
		if(recordRQ.substring(27,30).startsWith("UNR")){
			flagCntVwnc=1;
		}				

		if(flagCntVwnc==1){
		d1 = DR.getDato("QUADRI_C");
		// An IVA record with column 597 equal to "1" gets "VO " appended to its compiled list.
		if(recordRQ.substring(27,30).equals("IVA") &&
				recordRQ.substring(597,598).equals("1")){
			d1 = d1 + "VO ";
		}
		String appo2="";
		appoC = d1;
		// per il 730 con coniuge i quadri del coniuge seguono l'ultimo "$"
		if(recordRQ.substring(27,30).equals("730")){
			// Column 247 equal to "1" marks a joint 730 here. The spouse part after the last "$"
			// is printed separately, and the taxpayer part keeps the rest.
			if(recordRQ.substring(247,248).equals("1")){
				if(!d1.equals("")){
					if(d1.lastIndexOf("$") != -1){
						appoC = d1.substring(0, d1.lastIndexOf("$"));
						appo2 = d1.substring(d1.lastIndexOf("$") + 1);
					}
					else{
						appo2 = "";
					}
				}
			}
		}
		appoV1.removeAllElements();
		if(!d1.equals("")){
			// Lists longer than 64 characters are split by contaCaratteri. Both paths use appoC,
			// which has the spouse part removed.
			if (appoC.trim().length() > 64){
				appoV1 = contaCaratteri(appoC.trim(),64);
			}else{
				appoV1.addElement(appoC);
			}
		}else if(!recordRQ.substring(27,30).equals("77S")){
			appoV1.addElement("non esistono quadri compilati");
		}
		
		// The joint 730 prints every taxpayer piece, the first after the 36-character label and
		// the rest indented 36 spaces. It then prints the spouse line, using the fixed message
		// when the spouse part is empty.
		if(recordRQ.substring(27,30).equals("730")){
			if(recordRQ.substring(247,248).equals("1")){
				addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(appoV1.elementAt(0).toString()).append("\n").toString(),intCasoCall);
				for(int iq=1;iq<appoV1.size();iq++){
					addRiga(new StringBuffer("                                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
				}
				if(appo2.equals("")){
					appo2 = appo2 + "non esistono quadri compilati";
				}
				addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(appo2).append("\n").toString(),intCasoCall);
			}
			else{
				if(appoV1.size()>0){
					for(int iq=0;iq<appoV1.size();iq++){
						if(iq == 0 ){
							addRiga(new StringBuffer("Quadri compilati  : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
						}
						else{
							addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
						}
					}
				}
			}				
		}
		else{
			if(appoV1.size()>0){
				for(int iq=0;iq<appoV1.size();iq++){
					if(iq == 0 ){
						addRiga(new StringBuffer("Quadri compilati  : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
					}
					else{
						addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
					}
				}
			}
		}
		}
		// Only IVA prints the declared form list. It is wrapped at 64 characters, with a fixed
		// message when DR returns nothing.
		if(recordRQ.substring(27,30).equals("IVA")){
			d1 = DR.getDato("QUADRI_D");
			appoV1.removeAllElements();
			if(!d1.equals("")){
				if (d1.trim().length() > 64){
					appoV1 = contaCaratteri(d1.trim(),64);
				}else{
					appoV1.addElement(d1);
				}
			}else{
				appoV1.addElement("non esistono quadri dichiarati");
			}
			for(int iq=0;iq<appoV1.size();iq++){
				if(iq == 0 ){
					addRiga(new StringBuffer("Quadri dichiarati : ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);
				}else{
					addRiga(new StringBuffer("                    ").append(appoV1.elementAt(iq).toString()).append("\n").toString(),intCasoCall);						
				}
			}	
		}
		Vector appoV = new Vector(); 
		// Dati contabili principali
		// FRONTESPIZIO TESTATA
		if(!recordRQ.substring(27,30).startsWith("77")){
		// Models not starting with 77 need accounting rows. An empty vector counts the receipt as
		// wrong and returns "" in mode 1 or the error text otherwise, and everything built so far
		// is dropped.
		appoV = DR.getDatoVettore("DATI_CONT");
		if(appoV.size()==0){
			String TestoWRong = "";
			// FRONTESPIZIO PREVIEW ERRATA
			if(intCasoCall==1){
				TestoWRong = "";
			}
			else{
				TestoWRong = this.getTestoRicevutaErrata(recordRQ);
			}
			contatoriRicevut.increaseRicevuteErrate();
			return TestoWRong;
		}else{
			for(int iq=0;iq<appoV.size();iq++){
				if(iq == 0 ){
					addRiga((String)appoV.elementAt(iq),intCasoCall);
				}
				else{
					addRiga((new StringBuffer("\n").append((String)appoV.elementAt(iq))).toString(),intCasoCall);
				}
			}			
		}
		}
		addRiga(strLinea,intCasoCall);
		// Irregularities get a marked title and one trimmed entry per line. A first entry equal to
		// "ERRORE" instead ends the call the same way as an empty accounting vector.
		appoV = DR.getDatoVettore("IRREG");
		if(appoV.size()>0){
			if(((String)appoV.elementAt(0)).trim().equals("ERRORE")){
				String TestoWRong = "";
				// FRONTESPIZIO PREVIEW ERRATA
				if(intCasoCall==1){
					TestoWRong = "";
				}
				else{
					TestoWRong = this.getTestoRicevutaErrata(recordRQ);
				}
				contatoriRicevut.increaseRicevuteErrate();
				return TestoWRong;
			}
			addRiga((new StringBuffer("~S").append(strDatiIrrIni)).toString(),intCasoCall);
			for(int iq=0;iq<appoV.size();iq++){
				addRiga((new StringBuffer(((String)appoV.elementAt(iq)).trim()).append("\n")).toString(),intCasoCall);
			}
			addRiga(strLinea);
		}
	
		// Notices are skipped for models starting with EL. Otherwise they are joined with newlines
		// and, when not blank, printed under a marked title, with a newline and "~S" before the
		// joined text.
		if(!recordRQ.substring(27,30).startsWith("EL")){
		String testoSegnal = "";
		appoV = new Vector();
		appoV = DR.getDatoVettore("SEGNAL");
		appo = "";
		if(appoV.size()!=0){
			for(int iq=0;iq<appoV.size();iq++){
				if(iq == 0 ){
					testoSegnal = testoSegnal +  ((String)appoV.elementAt(iq));
				}else{
					testoSegnal = testoSegnal + "\n" + ((String)appoV.elementAt(iq));
				}
			}			
		}
		// Le segnalazioni sono una per riga
		if(!testoSegnal.trim().equals("")){
			addRiga((new StringBuffer("~S").append(strSubDatiSegnalIni)).toString(),intCasoCall);		
			if(!testoSegnal.trim().equals("")){
				TestoRepart = TestoRepart + "\n";
			}
			if(!testoSegnal.trim().equals("")){
				appo = "~S";
			}
			addRiga((new StringBuffer(TestoRepart).append(appo).append(testoSegnal)).toString(),intCasoCall);
			addRiga(strLinea);
		}
		}
		
		// The service-centre and bank texts are collected in testoStringaCompleto, not in
		// TestoRiga. They reach the output only as the start of the receipt-date note below.
		String strIntermed;
		strIntermed    = DR.getDato("CENTRO_SERVIZIO");
		if(!strIntermed.trim().equals("")){
			testoStringaCompleto = testoStringaCompleto + "\n" + strIntermed + "\n";
		}
		String strBanca;
		strBanca = DR.getDato("DATI_BANCA");
		if(!strBanca.trim().equals("")){
			testoStringaCompleto = testoStringaCompleto + "\n" + strBanca + "\n";
		}
		String  noteDataRicev;
		noteDataRicev=DR.getDato("NOTE_DATA_RICEV");
		String testoDataRicev = "";
	//DATI RICEVUTA
		// il carattere 17 distingue la comunicazione di scarto dalla ricevuta
		if(recordRQ.substring(17,18).equals("Q")){
			testoDataRicev = (new StringBuffer(testoStringaCompleto).append("\nComunicazione di scarto prodotta il ").append(noteDataRicev)).toString();
		}else{
			testoDataRicev = (new StringBuffer(testoStringaCompleto).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(noteDataRicev)).toString();
		}
		
		// The receipt code line is added only for type R records longer than 2000 characters.
		if(recordRQ.substring(17,18).equals("R")) {
			if(recordRQ.length() > 2000){
				String strCodRiscontro="";
				strCodRiscontro=DR.getDato("HASH_RICEVUTA");
			  	testoDataRicev = (new StringBuffer(testoDataRicev).append("\n\nCodice di riscontro della ricevuta: ").append(strCodRiscontro)).toString();
			}
		}
		
		addRiga((new StringBuffer("~S").append(testoDataRicev).append("\n~S")).toString(),intCasoCall);
		contatoriRicevut.increaseRicevuteStampate();
		// Assembly: the front part, then "\n@#\n" when both parts are on, then the row part. With
		// both options off the result is "".
		if(conFrontespizio){
			testoCompleto = TestoFront.toString();			
		}
		if(conRigheTesto){
			if(conFrontespizio){
				testoCompleto = (new StringBuffer(testoCompleto)).append("\n@#\n").toString();
			}
			testoCompleto = (new StringBuffer(testoCompleto)).append(TestoRiga.toString()).toString();
		}
	 try{ 
		 	// il testo passa da un file di lavoro per la separazione in sezioni
		 	if(intCasoCall != 1){
				BufferedWriter wrTmp;
				wrTmp = new BufferedWriter(new FileWriter(fileNamePrint ));
				wrTmp.write(testoCompleto);
				wrTmp.close();
				talvalix.V9TJU000.utility.SectionSeparator sS = new talvalix.V9TJU000.utility.SectionSeparator(fileNamePrint, daPagH2, subHeader,false);
				if(intCasoCall==3){
					sS.setFormatoPDF(true);
				}else{
					sS.setFormatoPDF(false);
				}
				testoCompleto = sS.exec();
				File fltmp = new File(fileNamePrint);
				fltmp.delete();
				// After pagination the shared header list is left holding two nulls.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
		 	}
	 }catch(Throwable e){
	 }
	 return testoCompleto;
	}

	
	//============================================
	//		COMUNICAZIONE_CONCORDATO	
	//============================================
	public String getTestoComunicazioneConcordato(String sRiga)
	{
		// Builds the CAP receipt body. In order: protocol and subject section with the Partita IVA
		// line, representative, adjustment lines from "ADESIONE", successions and transformations,
		// partners, presentation and the closing note. DR must return at least three "EREDE", two
		// "DATI_SOGGETTI", two "DATI_SOCI" and two "PRESENTAZIONE" elements. Only mode "I"
		// switches markers, and the separator ends in "\n" in every mode.
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		String pre = "                            ";																	//28 caratteri
		String titoloMess  =    new StringBuffer(apr).append("COMUNICAZIONE PROTOCOLLO N. ").append(cls).toString();
		String titoloMess1 = 	new StringBuffer(apr).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(cls).toString();
		String titoloRiga1 =    new StringBuffer(apr).append("DATI DEL CONTRIBUENTE       ").append(cls).toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("DATI DEL RAPPRESENTANTE     ").append(cls).toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("FIRMATARIO DELLA            ").append(cls).toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("COMUNICAZIONE               ").append(cls).toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("MODALITA' DI ADEGUAMENTO    ").append(cls).toString();
		String titoloRiga8 = 	new StringBuffer(apr).append("DATI RELATIVI AI SOCI       ").append(cls).toString();
		String titoloRiga9 =    new StringBuffer(apr).append("O ASSOCIATI                 ").append(cls).toString();
		String titoloRiga10 = 	new StringBuffer(apr).append("FIRMA DELLA COMUNICAZIONE   ").append(cls).toString();
		String titoloRiga11 = 	new StringBuffer(apr).append("SUCCESSIONI E               ").append(cls).toString();
		String titoloRiga12 = 	new StringBuffer(apr).append("TRASFORMAZIONI              ").append(cls).toString();
		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		// The Partita IVA line appears only when DR returns a non-blank value.
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		
		//Sezione 2 (rappresentante)
		sb.append(sep);		
		Vector vDatiFirmatario2 = new Vector();
		vDatiFirmatario2 = DR.getDatoVettore("EREDE");
		sb.append(new StringBuffer(titoloRiga2).append((String)vDatiFirmatario2.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga3).append((String)vDatiFirmatario2.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga4).append((String)vDatiFirmatario2.elementAt(2)).append(newRow).toString());
	
		//Sezione 3 (Adeguamento)
		sb.append(sep);		
		Vector vAdeguamento = new Vector();
		vAdeguamento = DR.getDatoVettore("ADESIONE");
		// The first adjustment element follows the bold label and the rest are indented 28 spaces.
		// An empty vector prints no label at all.
		for(int i=0;i<vAdeguamento.size();i++)
		{
			if(i==0)
				sb.append(new StringBuffer(titoloRiga7).append((String)vAdeguamento.elementAt(0)).append(newRow).toString());
			else
				sb.append(new StringBuffer(pre).append((String)vAdeguamento.elementAt(i)).append(newRow).toString());
		}
		
		//Sezione 4 (Successione Trasformazioni)
		sb.append(sep);		
		Vector vSogg = new Vector();
		vSogg = DR.getDatoVettore("DATI_SOGGETTI");
		sb.append(new StringBuffer(titoloRiga11).append((String)vSogg.elementAt(0)).append(newRow).toString());				//Successioni
		sb.append(new StringBuffer(titoloRiga12).append((String)vSogg.elementAt(1)).append(newRow).toString());				//Trasformazioni
		
		//Sezione 5 (Soci)
		sb.append(sep);		
		Vector vDatiSoci = new Vector();
		vDatiSoci = DR.getDatoVettore("DATI_SOCI");
		sb.append(new StringBuffer(titoloRiga8).append((String)vDatiSoci.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga9).append((String)vDatiSoci.elementAt(1)).append(newRow).toString());
		
		//Sezione 6 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		sb.append(new StringBuffer(ini).append(titoloRiga5).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga6).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E"))
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		sb.append(new StringBuffer(newRow).append(ini).toString());	
		s = sb.toString();	
		return s;
	}
	//============================================
	//		COMUNICAZIONE_INPDAP_08	
	//============================================
	public String getTestoComunicazioneINPDAP(String sRiga, String platea)
	{
		// Builds the INP receipt body. The heading, protocol section and closing note come from
		// platea, while sRiga is read only at 445-453. Sections follow from DR's "AMM_DICH",
		// "AMM_APP", "SEDE_SERVIZIO", "RAPPR_INPDAP", "FIRMA_INPDAP" and "PRESENTAZIONE_INPDAP"
		// vectors, then an optional second signature block. The callers in this class pass the P
		// record as sRiga and the R or Q record as platea.
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		String pre = "                            ";																	//28 caratteri
		String titoloMess  =    new StringBuffer(apr).append("DENUNCIA PROTOCOLLO N. ").append(cls).toString();
		String titoloMess1 = 	new StringBuffer(apr).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(cls).toString();
		String titoloRiga1 = 	new StringBuffer(apr).append("DATI AMMINISTRAZIONE O      ").append(cls).toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("ENTE DICHIARANTE            ").append(cls).toString();	
		String titoloRiga3 = 	new StringBuffer(apr).append("DATI AMMINISTRAZIONE O      ").append(cls).toString();	
		String titoloRiga4 = 	new StringBuffer(apr).append("ENTE DI APPARTENENZA        ").append(cls).toString();	
		String titoloRiga5 = 	new StringBuffer(apr).append("DATI SEDE DI SERVIZIO       ").append(cls).toString();	
		String titoloRiga6 = 	new StringBuffer(apr).append("RAPPRESENTANTE FIRMATARIO   ").append(cls).toString();	
		String titoloRiga7 = 	new StringBuffer(apr).append("DELLA DENUNCIA              ").append(cls).toString();	
		String titoloRiga8 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();	
		String titoloRiga9 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();	
		String titoloRiga10 = 	new StringBuffer(apr).append("FIRMA DELLA DENUNCIA        ").append(cls).toString();	
		String titoloRiga11 = 	new StringBuffer(apr).append("DENUNCIA SU PIU' INVII      ").append(cls).toString();	
		//Testata, sezione 1 e riga finale si ricavano dal secondo parametro
		String riga = platea;
		
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1_INPDAP(riga));		
		
		//Sezione 2 (Amministrazione Dichiarante)
		Vector vDatiAmmDich = new Vector();
		// No separator is added before this section, because getSezione1_INPDAP already ends with
		// a dashed line.
		vDatiAmmDich = DR.getDatoVettore("AMM_DICH");
		sb.append(new StringBuffer(titoloRiga1).append((String)vDatiAmmDich.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga2).append((String)vDatiAmmDich.elementAt(1)).append(newRow).toString());				//Ente Dichiarante
		for(int j=2;j<vDatiAmmDich.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiAmmDich.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 3 (Amministrazione Appartenenza)
		sb.append(sep);		
		Vector vDatiAmmApp = new Vector();
		vDatiAmmApp = DR.getDatoVettore("AMM_APP");
		sb.append(new StringBuffer(titoloRiga3).append((String)vDatiAmmApp.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga4).append((String)vDatiAmmApp.elementAt(1)).append(newRow).toString());				//Ente Appartenenza
		for(int j=2;j<vDatiAmmApp.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiAmmApp.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 4 (Sede di Servizio)
		sb.append(sep);		
		Vector vDatiSedeSer = new Vector();
		vDatiSedeSer = DR.getDatoVettore("SEDE_SERVIZIO");
		sb.append(new StringBuffer(titoloRiga5).append((String)vDatiSedeSer.elementAt(0)).append(newRow).toString());
		for(int j=1;j<vDatiSedeSer.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vDatiSedeSer.elementAt(j)).append(newRow).toString());
		}
		
		//Sezione 5 (Rappresentante Firmatario)
		sb.append(sep);		
		Vector vDatiRapprFirm = new Vector();
		vDatiRapprFirm = DR.getDatoVettore("RAPPR_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga6).append((String)vDatiRapprFirm.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(titoloRiga7).append((String)vDatiRapprFirm.elementAt(1)).append(newRow).toString());
	
		//Sezione 6 (Firma Denuncia)
		sb.append(sep);		
		Vector vFirmaDenuncia = new Vector();
		// "FIRMA_INPDAP" must hold at least six elements, and a blank line follows the second.
		vFirmaDenuncia = DR.getDatoVettore("FIRMA_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga10).append((String)vFirmaDenuncia.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(1)).append(newRow).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(2)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(3)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(4)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vFirmaDenuncia.elementAt(5)).append(newRow).toString());
	
		//Sezione 7 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		sb.append(new StringBuffer(ini).append(titoloRiga8).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga9).append((String)vPresentazione.elementAt(1)).append(newRow).toString());				//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Sezione 8 Firma Denuncia (Invii multipli)
		boolean f=true;
		// The second signature block from "FIRMA_INPDAP2" is printed unless the eight characters
		// at 445-453 of sRiga are blank, "00000000" or "00010001".
		String sDato = sRiga.substring(445,453);
		if(sDato.trim().equals("") || sDato.trim().equals("00000000") || sDato.trim().equals("00010001"))
			f=false;
		if(f==true)
		{
			Vector vFirmaInv = new Vector();
			vFirmaInv = DR.getDatoVettore("FIRMA_INPDAP2");
			sb.append(new StringBuffer(ini).append(titoloRiga11).append((String)vFirmaInv.elementAt(0)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(1)).append(newRow).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(2)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(3)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(4)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vFirmaInv.elementAt(5)).append(newRow).toString());
			sb.append(sep);
		}
		
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E"))
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		sb.append(new StringBuffer(newRow).append(ini).toString());	
		
		s = sb.toString();	
		return s;
	}

	//============================================
	//		COMUNICAZIONE_IVA	
	//============================================
	public String getTestoComunicazioneIva(String sRiga)
	{
		// Builds the body used for IVC records. In order: protocol and subject section, Partita
		// IVA, the activity code and a declarant section for IVC, presentation, the tax year from
		// DR's "PERIMP", and a four-line declaration type. These labels put their padding after
		// the closing marker, so in HTML the spaces fall outside the bold text.
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		// The separator here ends with newRow, so it becomes "<br>" in HTML mode.
		String sep = new StringBuffer("--------------------------------------------------------------------------------------").append(newRow).toString();	//86 caratteri
		String pre = "                            ";
		String titoloMess  =    new StringBuffer(apr).append("DICHIARAZIONE PROTOCOLLO N.").append(cls).append(" ").toString();
		String titoloMess1 = 	new StringBuffer(apr).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(cls).append(" ").toString();
		String titoloRiga1 =    new StringBuffer(apr).append("DATI DEL CONTRIBUENTE").append(cls).append("       ").toString();
		String titoloRiga2 = 	new StringBuffer(apr).append("DATI DEL DICHIARANTE").append(cls).append("        ").toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("FIRMA DELLA DICHIARAZIONE").append(cls).append("   ").toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE").append(cls).append("  ").toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("TELEMATICA").append(cls).append("                  ").toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("ANNO DI IMPOSTA").append(cls).append("             ").toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("TIPO DI DICHIARAZIONE").append(cls).append("       ").toString();

		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		String s2 = "---";
 		String ss = DR.getDato("COD_ATT");				//Codice Attivita'
		if (!ss.trim().equals(""))
			s2 = ss.trim();	
		//Codice attivita' solo per il tipo IVC
		if (riga.substring(27,30).equals("IVC"))
			sb.append(new StringBuffer(pre).append("Codice attivita': ").append(s2).append(newRow).toString());
		
		//Sezione 2 (dichiarante)
		sb.append(sep);		
		// The declarant section prints only for IVC, using the first three "EREDE" elements.
		if (riga.substring(27,30).equals("IVC"))
		{
			Vector vDichiarante = new Vector();
			vDichiarante = DR.getDatoVettore("EREDE");
			sb.append(new StringBuffer(titoloRiga2).append((String)vDichiarante.elementAt(0)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(1)).append(newRow).toString());
			sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(2)).append(newRow).toString());
			sb.append(sep);
		}

		//Sezione 3 (Presentazione)
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		sb.append(new StringBuffer(ini).append(titoloRiga4).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga5).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		//Sezione 4 (Anno Imposta)
		Vector vTipoDich = new Vector();
		vTipoDich = DR.getDatoVettore("TIPO_DICH");
		// The tax-year line is followed by a line holding one space. The declaration type then
		// uses at least four "TIPO_DICH" elements.
		sb.append(new StringBuffer(ini).append(titoloRiga6).append(DR.getDato("PERIMP")).toString());	//Anno
		sb.append(new StringBuffer(newRow).append(" ").append(newRow).toString());
		
		//Sezione 5 (Tipo di dichiarazione)
		sb.append(new StringBuffer(ini).append(titoloRiga7).append((String)vTipoDich.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(2)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vTipoDich.elementAt(3)).append(newRow).toString());
		sb.append(sep);
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		
		sb.append(new StringBuffer(newRow).append(ini).toString());
		s = sb.toString();	
		return s;
	}
	
	//============================================
	//		COMUNICAZIONE_IVD	
	//============================================
	public String getTestoComunicazioneIVD(String sRiga)
	{
		// Builds the IVD receipt body. In order: protocol and subject section with Partita IVA,
		// representative from "EREDE", communication type from "TIPO_COM_IVD", reference period
		// from "PERIOD_IVD", signature from "FIRMA_IVD", presentation and the closing note. The
		// vectors must hold at least three, one, one, one and two elements respectively.
		String s = "";
		StringBuffer sb = new StringBuffer();
		String apr = 	"~2";
		String cls = 	"~1";
		String ini = 	"~S";
		String newRow = "\n"; 
		
		if(tipoChiamata.equals("I")) 
		{
			apr = "<strong>";	
			cls = "</strong>";
			ini = "";
			newRow = "<br>";
		}
		
		String sep = "--------------------------------------------------------------------------------------\n";	//86 caratteri
		String pre = "                            ";
		String titoloRiga2 = 	new StringBuffer(apr).append("RAPPRESENTANTE              ").append(cls).toString();
		String titoloRiga3 = 	new StringBuffer(apr).append("TIPO DI COMUNICAZIONE       ").append(cls).toString();
		String titoloRiga4 = 	new StringBuffer(apr).append("IMPEGNO ALLA PRESENTAZIONE  ").append(cls).toString();
		String titoloRiga5 = 	new StringBuffer(apr).append("TELEMATICA                  ").append(cls).toString();
		String titoloRiga6 = 	new StringBuffer(apr).append("FIRMA DELLA COMUNICAZIONE   ").append(cls).toString();
		String titoloRiga7 = 	new StringBuffer(apr).append("PERIODO DI RIFERIMENTO      ").append(cls).toString();

		String riga = sRiga;
		
		//Testata (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			sb.append(new StringBuffer(ini).append(getTestata(riga)).toString());
		}
		
		//Sezione 1
		sb.append(getSezione1(riga));		
		sb.append(newRow);
		String sDato = DR.getDato("CONTR_PIVA");					//Partita Iva
		if (!sDato.trim().equals(""))
			sb.append(new StringBuffer(pre).append("Partita IVA     : ").append(sDato).append(newRow).toString());
		
		//Sezione 2 (rappresentante)
		sb.append(sep);		
		Vector vDichiarante = new Vector();
		vDichiarante = DR.getDatoVettore("EREDE");
		sb.append(new StringBuffer(titoloRiga2).append((String)vDichiarante.elementAt(0)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(1)).append(newRow).toString());
		sb.append(new StringBuffer(pre).append((String)vDichiarante.elementAt(2)).append(newRow).toString());
		
		//Sezione 3 (Tipo comunicazione)
		sb.append(sep);		
		Vector vTipoCom = new Vector();
		vTipoCom = DR.getDatoVettore("TIPO_COM_IVD");
		sb.append(new StringBuffer(titoloRiga3).append((String)vTipoCom.elementAt(0)).append(newRow).toString());
		// Communication-type lines after the first are indented 28 spaces; the first follows the
		// bold label.
		for(int i=1;i<vTipoCom.size();i++)
		{
			sb.append(new StringBuffer(pre).append((String)vTipoCom.elementAt(i)).append(newRow).toString());	
		}
		
		//Sezione 4 (Periodo di Riferimento)
		sb.append(sep);		
		Vector vPeriodo = new Vector();
		vPeriodo = DR.getDatoVettore("PERIODO_IVD");
		sb.append(new StringBuffer(titoloRiga7).append((String)vPeriodo.elementAt(0)).append(newRow).toString());
		
		//Sezione 5 (Firma)
		sb.append(sep);		
		Vector vFirma = new Vector();
		vFirma = DR.getDatoVettore("FIRMA_IVD");
		sb.append(new StringBuffer(titoloRiga6).append((String)vFirma.elementAt(0)).append(newRow).toString());
		
		//Sezione 6 (Presentazione)
		sb.append(sep);		
		Vector vPresentazione = new Vector();
		vPresentazione = DR.getDatoVettore("PRESENTAZIONE");
		sb.append(new StringBuffer(ini).append(titoloRiga4).append((String)vPresentazione.elementAt(0)).append(newRow).toString());	//Impegno Presentazione
		sb.append(new StringBuffer(titoloRiga5).append((String)vPresentazione.elementAt(1)).append(newRow).toString());			//Telematica
		for(int j=2;j<vPresentazione.size();j++)
		{
			sb.append(new StringBuffer(pre).append((String)vPresentazione.elementAt(j)).append(newRow).toString());
		}
		sb.append(sep);
		
		
		//Fine (solo per tipoChiamata "E")
		if(tipoChiamata.equals("E")) 
		{
			if(riga.substring(17,18).equals("R"))
				sb.append(new StringBuffer(ini).append(getRigaFinale(riga)).toString());	//Finale 			
		}
		sb.append(new StringBuffer(newRow).append(ini).toString());    
		
		s = sb.toString();	
		return s;
	}
	

/**
 * @lang : JAVA
 * @description : classe per la gestione delle ricevute 2008
 */
	
	

	

	/*** COMUNICAZIONE TASSAZIONE (CCN / CTR) ************************ */
    public String getTestoComunicazioneTassazione( String record ){
        // Builds the CCN and CTR receipt body. In order: protocol and subject section,
        // representative, communication type, the transparency block for CTR only, presentation
        // and the closing note. DR's "EREDE" needs three elements, "TIPO_COM" and "TRASPARENZA" at
        // least one each, and "PRESENTAZIONE" at least two. Only mode "I" switches markers.
        String testo = "";
        StringBuffer testo1 = new StringBuffer();
        /* costante per il grassetto e per tornare a testo standard */
        String grassetto = "~2";
        String grassetto_chiu = "~1";
        String pref = "~S";
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
        	grassetto = "<strong>";
        	grassetto_chiu = "</strong>";
        	pref = "";
        	a_capo = "<br>";
        }
        String linea = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String tit1 = new StringBuffer(grassetto).append("COMUNICAZIONE PROTOCOLLO N. ").append(grassetto_chiu).toString();
        String tit1a = new StringBuffer(grassetto).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(grassetto_chiu).toString();
        String tit2 = new StringBuffer(grassetto).append("DATI DELLA SOCIETA'         ").append(grassetto_chiu).toString();
        String tit3 = new StringBuffer(grassetto).append("O ENTE CONSOLIDANTE         ").append(grassetto_chiu).toString();
        String tit4 = new StringBuffer(grassetto).append("DATI DEL RAPPRESENTANTE     ").append(grassetto_chiu).toString();
        String tit5 = new StringBuffer(grassetto).append("FIRMATARIO DELLA            ").append(grassetto_chiu).toString();
        String tit6 = new StringBuffer(grassetto).append("COMUNICAZIONE               ").append(grassetto_chiu).toString();
        String tit7 = new StringBuffer(grassetto).append("TIPO DI COMUNICAZIONE       ").append(grassetto_chiu).toString();
        String tit8 = new StringBuffer(grassetto).append("IMPEGNO ALLA PRESENTAZIONE  ").append(grassetto_chiu).toString();
        String tit9 = new StringBuffer(grassetto).append("TELEMATICA                  ").append(grassetto_chiu).toString();
        String tit10= new StringBuffer(grassetto).append("REGIME DI TRASPARENZA       ").append(grassetto_chiu).toString();
        String recordDich = record;

        if (tipoChiamata.equals("E")) {
        	testo1.append(new StringBuffer(pref).append(getTestata(recordDich)).toString());
		}
        testo1.append(getSezione1(recordDich));
        testo1.append(a_capo);
        testo1.append(linea);

        Vector vec = new Vector();
        vec = DR.getDatoVettore( "EREDE" );

        testo1.append(new StringBuffer(tit4).append((String) vec.elementAt(0)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit5).append((String) vec.elementAt(1)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit6).append((String) vec.elementAt(2)).append(a_capo).toString());
        testo1.append(linea);
        
        vec = DR.getDatoVettore( "TIPO_COM" );
        
        testo1.append(new StringBuffer(tit7).append((String) vec.elementAt(0)).append(a_capo).toString());
        for (int i = 1; i < vec.size(); i++) {
        	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
		}
        testo1.append(linea);
        
        // The CTR test upper-cases the model code. The transparency lines use the same layout: the
        // first after the label, the rest indented.
        if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
        	vec = DR.getDatoVettore("TRASPARENZA");
        	testo1.append(new StringBuffer(tit10).append((String) vec.elementAt(0)).append(a_capo).toString());
            for (int i = 1; i < vec.size(); i++) {
            	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
        	}
        	testo1.append(linea);
		}
        	
        vec = DR.getDatoVettore("PRESENTAZIONE");
        testo1.append(new StringBuffer(pref).append(tit8).append((String) vec.elementAt(0)).append(a_capo).toString());
        testo1.append(new StringBuffer(tit9).append((String) vec.elementAt(1)).append(a_capo).toString());
        for (int i = 2; i < vec.size(); i++) {
        	testo1.append(new StringBuffer(rientro).append((String) vec.elementAt(i)).append(a_capo).toString());
		}
        testo1.append(linea);
        
        if (tipoChiamata.equals("E") && recordDich.substring(17, 18).equals("R")) {
			testo1.append(new StringBuffer(pref).append(getRigaFinale(recordDich)).toString());
		}
        testo1.append(new StringBuffer(a_capo).append(pref).toString());
        return testo1.toString();
    }

	/*** internet *****************************************************/
	public String getTestoInternet( String recordP, String recordRQ ) {
		/* 	dal valore di recordRQ elabora i dati in formato ricevuta */
	    String testo = "";
	    // Sends INP records to getTestoInternet_INPDAP and all others to getTestoInternet_ALL.
	    // Unlike the print entry points, this path runs no version check and changes no counters.
	    String testoIN = "";
	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("INP")) {
	    	testoIN = getTestoInternet_INPDAP(recordP, recordRQ);	    	
	    }
	    else {
	    	testoIN = getTestoInternet_ALL(recordP, recordRQ);	    	
	    }
	    return testoIN;
	}

	/*** internet ALL*************************************************/
	public String getTestoInternet_ALL( String recordP, String recordRQ ) {
		/* 	dal valore di recordRQ elabora i dati in formato ricevuta */
	    BaseTelem.currentSystem = 4;
		// Builds the screen or plain-text receipt: the model builder's output followed by the rows
		// added to TestoRiga. Unlike getTestoCompleto there is no version check, no counter, no
		// "@#" separator and no pagination. The model tests below do not overlap, and a record
		// matching none of them leaves the body empty while the rows are still built.
		String testo = "";
	    String altro1 = "" ;
	    String altro2 = "" ;
	    String testo_tmp="";
	    StringBuffer testo1 = new StringBuffer();
	    // TestoRiga is reset here, so rows left by an earlier call on this instance are dropped.
	    TestoRiga = new StringBuffer();
	    
	    // variabili per l'aggiunta automatica delle righe al testo
	    int rientro = 2;
	    
	    // Cleared at the start so that a P730 value left by an earlier call cannot carry into this
	    // one.
	    chiamata730_PDF = "";
	    // P730 must be reduced to "P" before the markup is chosen. It must also happen before
	    // DR.setTipoChiamata, so that both see the plain mode, while chiamata730_PDF keeps the 730
	    // origin. The mode is set back to P730 before returning.
	    if (tipoChiamata.startsWith("P730")) {
	    	chiamata730_PDF = "P730";
	    	setTipoChiamata("P");
	    }
	    /* costante per il grassetto e per tornare a testo standard */
	    String grassetto = "~2";
	    String grassetto_chiu = "~1";
	    String pref = "~S";
	    String a_capo = "\n";
	    if (tipoChiamata.equals("I")) {
	    	grassetto = "<strong>";
	    	grassetto_chiu = "</strong>";
	    	pref = "";
	    	a_capo = "<br>";
	    }
	    if (tipoChiamata.startsWith("P")) {
		    	grassetto = "";
		    	grassetto_chiu = "";
		    	pref = "";
		    	a_capo = "\n";
		}
	    
	    DR.setRecordP(recordP);
	    DR.setRecordR_Q(recordRQ);

		int mostraTesto = 1;

		// DR receives the reduced mode, so for a P730 call both DR and the builders see "P".
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato( "RESP_CF" );

		setTestataGenerale(recordRQ);
		
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
	    	testo = getTesto770(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
	    	testo = getTestoIva(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
	    	testo = getTestoComunicazioneIva(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
	    	testo = getTestoUNI(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP")) {
	    	testo = getTestoComunicazioneConcordato(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN")) {
	    	testo = getTestoComunicazioneTassazione(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
	    	testo = getTestoComunicazioneTassazione(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD")) {
	    	testo = getTestoComunicazioneIVD(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") ||
	    	recordRQ.substring(27, 30).toUpperCase().startsWith("SCS")) {
		    	testo = getTestoScelte(recordRQ);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
	    	testo = getTestoCNM(recordRQ);
	    }	    
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("73")) {
	    	testo = getTesto730(recordRQ, RESP_CF);
	    }
	    if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1")) {
	    	testo = getTestoAiutiStato(recordRQ);
	    }
	    if (mostraTesto != 0) {
		    testo1.append(testo);
		    testo1.toString();
	    }
	    
	    
	    String linea = new StringBuffer(a_capo).append("--------------------------------------------------------------------------------------").append(a_capo).toString();
	    String tit1 = new StringBuffer(grassetto).append("                             DATI CONTABILI PRINCIPALI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit2 = new StringBuffer(grassetto).append("                                 DATI PRINCIPALI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit3 = new StringBuffer(grassetto).append("                                      SEGNALAZIONI").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit4 = new StringBuffer(grassetto).append("                                       IRREGOLARITA'").append(grassetto_chiu).append(a_capo).append(" ").append(a_capo).toString();
	    String tit5 = new StringBuffer(grassetto).append("                                       NOTE TECNICHE").append(grassetto_chiu).append(a_capo).append(a_capo).toString();
	    String tit6 = new StringBuffer(a_capo).append(grassetto).append("RICEVUTA DI PRESENTAZIONE   ").append(grassetto_chiu).toString();
	
		/* legge i dati contabili principali */
	    if (!recordRQ.substring(27, 32).startsWith("AS1")) {
	    
			// AS1 records skip the main data, the form lists and the accounting rows. SC, CAP,
			// CCN, CTR and IVD skip the main-data title and lines here, and also skip the form
			// lists and accounting rows further down.
			if (!recordRQ.substring(27, 32).startsWith("SC") && 
		    		!recordRQ.substring(27, 32).startsWith("CAP") &&
		    		!recordRQ.substring(27, 32).startsWith("CCN") && 
		    		!recordRQ.substring(27, 32).startsWith("CTR") &&
		    		!recordRQ.substring(27, 32).startsWith("IVD")) {

				if (recordRQ.substring(27, 30).startsWith("77")) {
					addRiga(tit2, rientro);
				}
				else {
					addRiga(tit1, rientro);
				}
				String altro_vu = "";
				if (!recordRQ.substring(27, 30).startsWith("EL") && 
						!recordRQ.substring(27, 30).startsWith("DEF") &&
						!recordRQ.substring(27, 30).startsWith("DEP")) {
					String PERIMP = DR.getDato( "PERIMP" );
					if (!PERIMP.equals("")) {
						if (recordRQ.substring(27, 30).equals("IVC")) {
							addRiga(new StringBuffer("Anno di imposta   : ").append(PERIMP).toString(), rientro);						
						}
						else {
							addRiga(PERIMP, rientro);
						}
						addRiga(new StringBuffer(a_capo).append(" ").append(a_capo).toString(), rientro);
					}
				}
				String COD_ATT = "---";
				if (recordRQ.substring(27, 30).equals("IVC")) {
					String codatt_ = DR.getDato( "COD_ATT" );
					if (!codatt_.trim().equals("")) {
						COD_ATT = codatt_.trim();
					}
					addRiga(new StringBuffer(a_capo).append("Codice attivita'  : ").append(COD_ATT).toString(), rientro);
				}
				if (!recordRQ.substring(27, 30).equals("SC") &&
					!recordRQ.substring(27, 30).equals("DEF") &&
					!recordRQ.substring(27, 30).equals("DEP")) {
					String altro_pp = "";
					String STUDISETTORE = DR.getDato( "STUDISETTORE" );
					if (!STUDISETTORE.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Studi di settore  : ").append(STUDISETTORE).toString(), rientro);
					}
		    		String PARAMETRI = "";
		    		PARAMETRI = DR.getDato( "PARAMETRI" );
					if (!PARAMETRI.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Parametri         : ").append(PARAMETRI).toString(), rientro);
					}
		    		String INDICATORI = "";
		    		INDICATORI = DR.getDato( "INDICATORI" );
		    		if (!INDICATORI.equals("")) {
						addRiga(new StringBuffer(a_capo).append("Indicatori        : ").append(INDICATORI).toString(), rientro);
		    		}				
					addRiga(a_capo, rientro);
				}
				if (recordRQ.substring(27, 30).equals("730")) {
					String altro_pp = "";
					String dato_730 = DR.getDato( "MOD730_4" );
					if (!dato_730.equals("")) {
						addRiga(dato_730, rientro);
						addRiga(new StringBuffer(a_capo).append(" ").append(a_capo).toString(), rientro);
					}
				}
	    	}
			String QUADRI_C = "";
			String quadri_C_con = "";
			String QUADRI_D = "";
			Vector vetq = new Vector();
			
			// The compiled form list is shown for every model except SC, AS1, INP, CAP, CCN, CTR
			// and IVD. The same IVC, U and UNR rule as in the print path applies.
			if (!recordRQ.substring(27, 32).startsWith("SC") &&
				!recordRQ.substring(27, 32).startsWith("AS1") &&
				!recordRQ.substring(27, 32).startsWith("INP") && 
				!recordRQ.substring(27, 32).startsWith("CAP") && 
				!recordRQ.substring(27, 32).startsWith("CCN") && 
				!recordRQ.substring(27, 32).startsWith("CTR") &&
				!recordRQ.substring(27, 32).startsWith("IVD")) {
			
				int mostra_altro2 = 1;
				
				if ( recordRQ.substring(27, 30).startsWith("IVC")) {
					mostra_altro2 = 0;
				}
				if ( recordRQ.substring(27, 30).startsWith("U") ) {
					mostra_altro2 = 0;
				}
				if ( recordRQ.substring(27, 30).startsWith("UNR") ) {
					mostra_altro2 = 1;
				}
				
				if (mostra_altro2 == 1) {
					QUADRI_C = DR.getDato( "QUADRI_C" );
					
					// Column 597 equal to "1" adds "VO " to an IVA list, as in getTestoCompleto.
					if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1")) {
						QUADRI_C = new StringBuffer(QUADRI_C).append("VO ").toString();
					}
					String quadri_C_sol = QUADRI_C;	// x gestire i 730
					
					if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(247, 248).equals("1") && !QUADRI_C.equals("")) {
						if (QUADRI_C.lastIndexOf("$") != -1) {
							quadri_C_sol = QUADRI_C.substring(0,QUADRI_C.lastIndexOf("$"));
							quadri_C_con = QUADRI_C.substring(QUADRI_C.lastIndexOf("$") + 1);
						}
						else {
							quadri_C_con = "";
						}
					}
					vetq.removeAllElements();
					
					if (!QUADRI_C.equals("")) {
						// Lists longer than 64 characters after trimming are split by
						// contaCaratteri, and the pieces are printed as continuation lines.
						// Shorter lists print as a single element. Both use quadri_C_sol, which for
						// a joint 730 holds only the taxpayer part.
						if (quadri_C_sol.trim().length() > 64) {
							vetq = contaCaratteri(quadri_C_sol.trim(), 64);
						}
						else {
							vetq.addElement(quadri_C_sol);
						}
					}
					else {
						if ( !recordRQ.substring(27, 30).equals("77S") ) {
							vetq.addElement("non esistono quadri compilati");
						}
					}
					
					// The two-owner 730 case prints the taxpayer's pieces under the label, then
					// the spouse line.
					if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(247, 248).equals("1")) {
						addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(vetq.elementAt(0).toString()).append(a_capo).toString(), rientro);
						for (int m = 1; m < vetq.size(); m++) {
							addRiga(new StringBuffer("                                    ").append(vetq.elementAt(m).toString()).append(a_capo).toString(), rientro);
						}
						if (quadri_C_con.equals("")) {
							addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(a_capo).toString(), rientro);
						}
						else {
							addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(quadri_C_con).append(a_capo).toString(), rientro);
						}
					}
					else {
						if (vetq.size() > 0) {
							for (int m = 0; m < vetq.size(); m++) {
								if (m == 0) {
									addRiga(new StringBuffer("Quadri compilati  : ").append(vetq.elementAt(m).toString()).append(a_capo).toString(), rientro);
								}
								else {
									addRiga(new StringBuffer("                    ").append(vetq.elementAt(m).toString()).append(a_capo).toString(), rientro);
								}
							}
						}
					}
				} 
	    	}  
			// Declared forms are printed for IVA only, wrapped at 64 characters.
			if (recordRQ.substring(27, 30).equals("IVA")) {
				QUADRI_D = DR.getDato( "QUADRI_D" );
				vetq.removeAllElements();
				
				if (!QUADRI_D.equals("")) {
					if (QUADRI_D.trim().length() > 64) {
						vetq = contaCaratteri(QUADRI_D.trim(), 64);
					}
					else {
						vetq.addElement(QUADRI_D);
					}
				}
				else {
					vetq.addElement("non esistono quadri dichiarati");
				}
				for (int k = 0; k < vetq.size(); k++) {
					if (k == 0) {
						addRiga(new StringBuffer("Quadri dichiarati : ").append(vetq.elementAt(k).toString()).append(a_capo).toString(), rientro);						
					}
					else {
						addRiga(new StringBuffer("                    ").append(vetq.elementAt(k).toString()).append(a_capo).toString(), rientro);						
					}
				}
			}

			if (!recordRQ.substring(27, 32).startsWith("SC") && 
				!recordRQ.substring(27, 32).startsWith("AS1") &&
				!recordRQ.substring(27, 32).startsWith("CAP") && 
				!recordRQ.substring(27, 32).startsWith("CCN") &&
				!recordRQ.substring(27, 32).startsWith("CTR") &&
				!recordRQ.substring(27, 32).startsWith("IVD")) {

				Vector vet_cond1 = new Vector();
				// DEF and DEP print their own accounting rows. Other models, except 77, print DR's
				// "DATI_CONT" rows and return "" when there are none.
				if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ.substring(27, 30).startsWith("DEP")) {
					vet_cond1 = DR.getDatoVettore( "DATI_CONT_CONDONO" );
					if( vet_cond1.size() != 0 ) {
							
						for (int k = 0; k < vet_cond1.size(); k++) {
							if (k == 0) {
								addRiga((String)vet_cond1.elementAt(k), rientro);
							}
							else {
								addRiga(new StringBuffer(a_capo).append((String)vet_cond1.elementAt(k)).toString(), rientro);								
							}
						}
					} 
				}
				
				if (!recordRQ.substring(27, 30).startsWith("77") && 
					!recordRQ.substring(27, 30).startsWith("DEF") &&
					!recordRQ.substring(27, 30).startsWith("DEP")) {			

					Vector vec1 = DR.getDatoVettore( "DATI_CONT" );

					if (vec1.size() == 0) {
						// The mode is restored on this early return too; otherwise the instance
						// would stay in "P" for its next call.
						if (chiamata730_PDF.equals("P730")) this.setTipoChiamata(chiamata730_PDF);
						return "";
					}
					
						for (int k = 0; k < vec1.size(); k++) {
							if (k == 0) {
								addRiga((String)vec1.elementAt(k), rientro);
							}
							else {
								addRiga(new StringBuffer(a_capo).append((String)vec1.elementAt(k)).toString(), rientro);								
							}
						}
				}
				addRiga(linea, rientro);
			}
			
			// SC records instead list DR's "SCELTA_SCE" choices, each on its own line, followed by
			// a dashed line.
			if (recordRQ.substring(27, 32).startsWith("SC")) {
			/* legge le scelte */
				Vector sce = new Vector();
				
				sce = DR.getDatoVettore( "SCELTA_SCE" );
		    	for (int k = 0; k < sce.size(); k++) {
		    		addRiga(new StringBuffer(a_capo).append((String)sce.elementAt(k)).toString(), rientro);
		    	}
		    	addRiga(linea);
			}			
		}

		/* legge le irregolarita */
		Vector ir = DR.getDatoVettore( "IRREG" );
		// Here a first entry of "ERRORE" gets no special treatment: every entry is printed under
		// the marked title.
		if (ir.size() > 0) {
			addRiga(new StringBuffer(pref).append(tit4).toString(), rientro);
			for (int k = 0; k < ir.size(); k++) {
		    	addRiga(new StringBuffer((String)ir.elementAt( k )).append(a_capo).toString(), rientro);
		    }
			addRiga(linea);
		}

		/* legge le segnalazioni */
		Vector ve = new Vector();
		ve = DR.getDatoVettore( "SEGNAL" );

		String segn = "";
		String pref1 = "";
		if( ve.size() != 0 )
		for (int k = 0; k < ve.size(); k++) {
			if (k == 0) {
				segn = new StringBuffer(segn).append((String)ve.elementAt( k )).toString();
			}
			else {
				segn = new StringBuffer(segn).append(a_capo).append((String)ve.elementAt( k )).toString();
			}
		}
		// Notices are joined with line breaks and printed under the title with a leading break. A
		// blank result prints no title.
		if (!segn.trim().equals("")) {
			addRiga(new StringBuffer(pref).append(tit3).toString(), rientro);
			if (!segn.trim().equals(""))
				testo_tmp = new StringBuffer(testo_tmp).append(a_capo).toString();
			if (!segn.trim().equals(""))
				pref1 = pref;
			addRiga(new StringBuffer(testo_tmp).append(pref1).append(segn).toString(), rientro);					
			addRiga(linea);
		}

		String centro_serv = DR.getDato( "CENTRO_SERVIZIO" );
		if (!centro_serv.trim().equals("")) {
			addRiga(new StringBuffer(a_capo).append(centro_serv).append(a_capo).toString(), rientro);								
		}
		
		/* Dati banca */
		String altro_cc = DR.getDato( "DATI_BANCA" );
		if (!altro_cc.trim().equals("")) {
			addRiga(new StringBuffer(a_capo).append(altro_cc).append(a_capo).toString(), rientro);								
		}

		String tit_riscontro_c = new StringBuffer(grassetto).append("CODICE DI RISCONTRO DELLA   ").append(grassetto_chiu).toString();
		String tit_riscontro_d = new StringBuffer(grassetto).append("DICHIARAZIONE               ").append(grassetto_chiu).toString();
		String tit_riscontro_e = new StringBuffer(grassetto).append("RICEVUTA                    ").append(grassetto_chiu).toString();
		// Only HTML mode shows the receipt-check blocks from "RISCONTRO_DICH" and "RISCONTRO_RIC".
		// Each is shown only when its first element is non-blank, and each vector needs two
		// elements.
		if (tipoChiamata.equals("I")) {
			/* dati relativi a dichiarazione */
			Vector vritr = new Vector();
			vritr = DR.getDatoVettore( "RISCONTRO_DICH" );
			if (!((String)vritr.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(tit_riscontro_c).append((String)vritr.elementAt(0)).append(a_capo).toString(), rientro);								
				addRiga(new StringBuffer(tit_riscontro_d).append((String)vritr.elementAt(1)).append(a_capo).toString(), rientro);								
				addRiga(linea);
			}
			/* dati relativi al rilascio ricevuta */
			vritr = DR.getDatoVettore( "RISCONTRO_RIC" );
			if (!((String)vritr.elementAt(0)).trim().equals("")) {
				addRiga(new StringBuffer(tit_riscontro_c).append((String)vritr.elementAt(0)).append(a_capo).toString(), rientro);								
				addRiga(new StringBuffer(tit_riscontro_e).append((String)vritr.elementAt(1)).append(a_capo).toString(), rientro);								
				addRiga(linea);
			}
		}
			
		String data_ricev = DR.getDato( "NOTE_DATA_RICEV" );

		// Q records get the discard wording and every other type gets the receipt wording, both
		// followed by DR's "NOTE_DATA_RICEV" value.
		if (recordRQ.substring(17, 18).equals("Q")) {
			addRiga(new StringBuffer(a_capo).append("Comunicazione di scarto prodotta il ").append(data_ricev).toString());		
		}
		else {
			addRiga(new StringBuffer(a_capo).append("Comunicazione di avvenuto ricevimento prodotta il ").append(data_ricev).toString());				
		}
		
		// The receipt-code line needs a type R record longer than 2000 characters and a non-empty
		// value from DR.
		if (recordRQ.substring(17, 18).equals("R")) {
			if (recordRQ.length() > 2000) {
				String altro = DR.getDato( "HASH_RICEVUTA" );
				if (!altro.equals("")) {
					addRiga(new StringBuffer(altro2).append(a_capo).append(a_capo).append("Codice di riscontro della ricevuta: ").append(altro).toString());
				}
			}
		}
		// The builder's text comes first and TestoRiga's rows follow with no separator between
		// them.
		testo = testo1.toString();
	    testo1 = new StringBuffer();
	    testo1.append(testo);
	    testo1.append(TestoRiga.toString());
		if (chiamata730_PDF.equals("P730")) this.setTipoChiamata(chiamata730_PDF);
		return testo1.toString();
	}



/**
* Costruisce il testo della ricevuta INPDAP.
* <li> tipoChiamata   sceglie i marcatori: template HTML ("I"), nessun marcatore ("P")
*          oppure i codici ~ per il riempimento del pdf.
*/
public String getTestoInternet_INPDAP(String recordP,String recordRQ) {
	// Builds the INP receipt for screen or plain text. It calls getTestoComunicazioneINPDAP with
	// the P record first, then adds irregularities and notices from DR's "IRREG_INPDAP" and
	// "SEGNAL_INPDAP". HTML mode also gets the receipt-check blocks. The receipt-date note
	// follows, and long type R records get the receipt code. This method has no P730 handling.
	BaseTelem.currentSystem = 4;
	String s,as;
	String cr = "";
	StringBuffer ris = new StringBuffer(); 
	as = "";
	s = "";
	int l0 = 2;
	
	
	this.TestoRiga = new StringBuffer();

		String prefissoRiga = "~2";
		String finePrefisso = "~1";
		String pagina = "~S";
		String
		doppiCapo = "\n";
	  
	  
	  if (tipoChiamata.equals("I")) {
		  prefissoRiga = "<strong>";
		  finePrefisso = "</strong>";
		  pagina = "";
		  doppiCapo = "<br>";
	  }
	  if (tipoChiamata.startsWith("P")) {
		  prefissoRiga = "";
		  finePrefisso = "";
		  pagina = "";
		  doppiCapo = "\n";
	  }
	  
	  
	  
	  DR.setRecordP(recordP);
	  DR.setRecordR_Q(recordRQ);
	  
	  boolean esito = true;
	  DR.setTipoChiamata(tipoChiamata);
	  DR.getDato("RESP_CF");
	    
	  this.setTestataGenerale(recordRQ);
		// The P record is passed first, so getTestoComunicazioneINPDAP reads the multi-send field
		// from the P record and builds the heading from the R or Q record.
		String PR = getTestoComunicazioneINPDAP(recordP,recordRQ);
	  if (esito) {
	  ris.append(PR);   // Intestazione (~1..)
	  ris.toString();
	  }
	  
	  as = "";
	  as = "";
	  int l2 = 2;
	  
	  Vector vettoreIrregolari = DR.getDatoVettore("IRREG_INPDAP");
	  Vector vettoreSegnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");
	    
	  
	  String lineaTraDati = doppiCapo+"--------------------------------------------------------------------------------------"+doppiCapo;
	  String titolo5 = prefissoRiga+"                                      SEGNALAZIONI"+finePrefisso+doppiCapo+"  "+doppiCapo;
	  String titolo6 = prefissoRiga+"                                       IRREGOLARITA'"+finePrefisso+doppiCapo+"  "+doppiCapo;
	  
	  
	  
	    as = doppiCapo+prefissoRiga+"RICEVUTA DI PRESENTAZIONE   "+finePrefisso;
	    

	  // Irregularities print one per line under a marked title, followed by a dashed line.
	  if (vettoreIrregolari.size() > 0 ) {
		  addRiga(pagina+titolo6,l2);
		  for (l0 = 0; l0 < vettoreIrregolari.size(); l0++) {
			  addRiga((String)vettoreIrregolari.elementAt(l0)+doppiCapo,l2);
		  }
		  addRiga(lineaTraDati);
	  }

	  
	  String su = "";
	  String su1 = "";
	  if (vettoreSegnalazioni.size() != 0 ) {
		  for (l0 = 0; l0 < vettoreSegnalazioni.size(); l0++){
			  if ( l0 == 0) {
				  su = su+(String)vettoreSegnalazioni.elementAt(l0);
			  } else  {
				  su = su+doppiCapo+(String)vettoreSegnalazioni.elementAt(l0);
			  }
		  }
	  }
	  
    

	  // Inside this block the notices are known to be non-blank. They therefore always get a
	  // leading line break, plus the "~S" marker in modes other than HTML and plain.
	  if (!su.trim().equals("") ) {
		  addRiga(pagina+titolo5,l2);
		  if (!su.trim().equals("") ) {
			  su1 = su1+doppiCapo;
		  }
		  if (!su.trim().equals("") ) {
			  s = pagina;
		  }
		  addRiga(su1+s+su,l2);
		  addRiga(lineaTraDati);
	  }
	  
	  
    
	  StringBuffer visto = new StringBuffer();
	  StringBuffer visto1 = new StringBuffer();
	  StringBuffer visto2 = new StringBuffer();
	  visto = visto.append(prefissoRiga+"CODICE DI RISCONTRO DELLA   "+finePrefisso);
      visto1 = visto1.append(prefissoRiga+"DICHIARAZIONE               "+finePrefisso);
      visto2 = visto2.append(prefissoRiga+"RICEVUTA                    "+finePrefisso);
	    
	  
	  // Receipt-check blocks appear only in HTML mode. Each needs two elements and is skipped when
	  // its first element is blank.
	  if (tipoChiamata.equals("I")) {
		  Vector vettore = new Vector();
		  vettore = DR.getDatoVettore("RISCONTRO_DICH");
		  if(!((String)vettore.elementAt(0)).trim().equals("")) {
			  addRiga(visto+(String)vettore.elementAt(0)+doppiCapo,l2);
			  addRiga(visto1+(String)vettore.elementAt(1)+doppiCapo,l2);
			  addRiga(lineaTraDati);
		  }
	  
		  vettore = DR.getDatoVettore("RISCONTRO_RIC");
		  if(!((String)vettore.elementAt(0)).trim().equals("")) {
			  addRiga(visto+(String)vettore.elementAt(0)+doppiCapo,l2);
			  addRiga(visto2+(String)vettore.elementAt(1)+doppiCapo,l2);
			  addRiga(lineaTraDati);
		  }
	  }
	  String valore;
	  valore = DR.getDato("NOTE_DATA_RICEV");
	  // Column 17 equal to "Q" selects the discard wording; any other value selects the receipt
	  // wording.
	  if (recordRQ.substring(17,17+1).equals("Q")) {
		  addRiga(doppiCapo+"Comunicazione di scarto prodotta il "+valore);
	  } else {
		  addRiga(doppiCapo+"Comunicazione di avvenuto ricevimento prodotta il "+valore);
	  }
	  
	  /*
	   * PER LA RICEVUTA AL MONENTO non sono illustrate le ricevute di scarto che hanno qualche problema,
	   * ma solo le ricevute normali
   */
	  if (recordRQ.substring(17,17+1).equals("R") && recordRQ.length() > 2000) {

		  // The receipt code is looked up only for "R" records longer than 2000 characters.
		  String s1 = DR.getDato("HASH_RICEVUTA");
	 	  if (!s1.equals("")) {
			   addRiga(doppiCapo+doppiCapo+"Codice di riscontro della ricevuta: "+s1);
	 	  }
	  }

	  s = ris.toString();
	  s = s + TestoRiga.toString();
	  return s;
	  
	
}  



/**
* Costruisce il testo della ricevuta INPDAP (versione precedente).
* <li> tipoChiamata   sceglie i marcatori: template HTML ("I"), nessun marcatore ("P")
*          oppure i codici ~ per il riempimento del pdf.
*/
public String getTestoInternet_INPDAP_old(String recordP,String recordRQ) {
	// Builds the INP receipt the same way as getTestoInternet_INPDAP, but reads DR's "IRREG" and
	// "SEGNAL" vectors. It also adds the service-centre and bank texts returned by DR.
	BaseTelem.currentSystem = 4;
	String s,as;
	StringBuffer ris = new StringBuffer(); 
	as = "";
	s = "";
	int l0 = 2;
	
	
	this.TestoRiga = new StringBuffer();
	String prefissoRiga = "~2";
	String finePrefisso = "~1";
	String pagina = "~S";
		String
	doppiCapo = "\n";
	if (tipoChiamata.equals("I")) {
		prefissoRiga = "<strong>";
		finePrefisso = "</strong>";
		pagina = "";
		doppiCapo = "<br>";
	}
	if (tipoChiamata.startsWith("P")) {
		prefissoRiga = "";
		finePrefisso = "";
		pagina = "";
		doppiCapo = "\n";
	}
	
	
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	boolean esito = true;
	DR.setTipoChiamata(tipoChiamata);
	DR.getDato("RESP_CF");
	  
	this.setTestataGenerale(recordRQ);
	String PR = getTestoComunicazioneINPDAP(recordP,recordRQ);
	if (esito) {
	ris.append(PR);   // Intestazione (~1..)
	ris.toString();
	}
	
	as = "";
	as = "";
	int l2 = 2;
	
	
  
	String lineaTraDati = doppiCapo+"--------------------------------------------------------------------------------------"+doppiCapo;
	String titolo = prefissoRiga+"                             DATI CONTABILI PRINCIPALI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo2 =  prefissoRiga+"                                 DATI PRINCIPALI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo3 = prefissoRiga+"                                      SEGNALAZIONI"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo4 = prefissoRiga+"                                       IRREGOLARITA'"+finePrefisso+doppiCapo+" "+doppiCapo;
	String titolo7 = prefissoRiga+"                                       NOTE TECNICHE"+finePrefisso+doppiCapo+doppiCapo;
	
	
	
	as = doppiCapo+prefissoRiga+"RICEVUTA DI PRESENTAZIONE   "+finePrefisso;
	Vector vettore = DR.getDatoVettore("IRREG");

	if (vettore.size() > 0 ) {
		addRiga(pagina+titolo4,l2);
		for (l0 = 0; l0 < vettore.size(); l0++) {
			addRiga((String)vettore.elementAt(l0)+doppiCapo,l2);
		}
		addRiga(lineaTraDati);
	}
	
	Vector vettore2 = new Vector();
	vettore2 = DR.getDatoVettore("SEGNAL");
	
    

	String su = "";
	String su1 = "";
	if (vettore2.size() != 0 ) {
		for (l0 = 0; l0 < vettore2.size(); l0++){
			if ( l0 == 0) {
				su = su+(String)vettore2.elementAt(l0);
			} else  {
				su = su+doppiCapo+(String)vettore2.elementAt(l0);
			}
		}
	}
	
	if (!su.trim().equals("") ) {
		addRiga(pagina+titolo3,l2);
		if (!su.trim().equals("") ) {
			su1 = su1+doppiCapo;
		}
		if (!su.trim().equals("") ) {
			s = pagina;
		}
		addRiga(su1+s+su,l2);
		addRiga(lineaTraDati);
	}
	
	
	// The service-centre and bank texts are added only when non-blank, each between two line
	// breaks.
	s = DR.getDato("CENTRO_SERVIZIO");
	if (!s.trim().equals("")) {
		addRiga(doppiCapo+s+doppiCapo,l2);
	}

	s = DR.getDato("DATI_BANCA");
	if (!s.trim().equals("")) {
		addRiga(doppiCapo+s+doppiCapo,l2);
	}

	StringBuffer visto = new StringBuffer();
	StringBuffer visto1 = new StringBuffer();
	StringBuffer visto2 = new StringBuffer();
	visto = visto.append(prefissoRiga+"CODICE DI RISCONTRO DELLA   "+finePrefisso);
    visto1 = visto1.append(prefissoRiga+"DICHIARAZIONE               "+finePrefisso);
    visto2 = visto2.append(prefissoRiga+"RICEVUTA                    "+finePrefisso);
	
  
	if (tipoChiamata.equals("I")) {
		Vector vettore3 = new Vector();
		vettore3 = DR.getDatoVettore("RISCONTRO_DICH");
		if(!((String)vettore3.elementAt(0)).trim().equals("")) {
			addRiga(visto+(String)vettore3.elementAt(0)+doppiCapo,l2);
			addRiga(visto1+(String)vettore3.elementAt(1)+doppiCapo,l2);
			addRiga(lineaTraDati);
		}

		vettore3 = DR.getDatoVettore("RISCONTRO_RIC");
		if(!((String)vettore3.elementAt(0)).trim().equals("")) {
			addRiga(visto+(String)vettore3.elementAt(0)+doppiCapo,l2);
			addRiga(visto2+(String)vettore3.elementAt(1)+doppiCapo,l2);
			addRiga(lineaTraDati);
		}
	}
	s = DR.getDato("NOTE_DATA_RICEV");
	if (recordRQ.substring(17,17+1).equals("Q")) {
		addRiga(doppiCapo+"Comunicazione di scarto prodotta il "+s);
	} else {
		addRiga(doppiCapo+"Comunicazione di avvenuto ricevimento prodotta il "+s);
	}
	
	/*
	 * PER LA RICEVUTA AL MONENTO non sono illustrate le ricevute di scarto che hanno qualche problema,
	 * ma solo le ricevute normali
	 */
	if (recordRQ.substring(17,17+1).equals("R") && recordRQ.length() > 2000) {
		String s1 = DR.getDato("HASH_RICEVUTA");
		if (!s1.equals("")) {
			as = as+doppiCapo+doppiCapo+"Codice di riscontro della ricevuta: "+s1;
		}
	}
	
	s = ris.toString();

	s = s + TestoRiga.toString();
	return s;
	
	
} 

/**
 * Costruisce il testo della ricevuta della dichiarazione IVA.
 */
public String getTestoIva(String recordP) {
	
	// Builds the IVA receipt body. In order: protocol and subject section with Partita IVA, the
	// declarant block, the notification code, the signature from "FIRMA", presentation, getVisto
	// and the three-line declaration type. Only mode "I" switches markers, and the separator
	// always ends in "\n".
	StringBuffer libero = new StringBuffer(); // per riempire di diverse zone..
	String s,as;
	
	s = "";
	as = s;

	String prefissoRiga = "~2";
	String finePrefisso = "~1";
	String pagina = "~S";
		String
	doppiCapo = "\n";
	if (tipoChiamata.equals("I")) {
		prefissoRiga = "<strong>";
		finePrefisso = "</strong>";
		pagina = "";
		doppiCapo = "<br>";
	}

	as = "";
	
	/* prefissoRiga corrisponde al codice ~2  che scrive in GRASSETTO  */

	String lineaTraDati = "--------------------------------------------------------------------------------------\n";
	String iint1 = "                            ";
  
	String titolo =  prefissoRiga+"DICHIARAZIONE PROTOCOLLO N. "+finePrefisso;
	String titolo0 = prefissoRiga+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+finePrefisso;
	String titolo2 = prefissoRiga+"DATI DEL CONTRIBUENTE       "+finePrefisso;
	String titolo3 = prefissoRiga+"DICHIARANTE DIVERSO DAL     "+finePrefisso;
	String t31 = prefissoRiga+"CONTRIBUENTE                "+finePrefisso;
	String t32 = prefissoRiga+"rappresentante,             "+finePrefisso;
	String t33 = prefissoRiga+"curatore fallimentare,      "+finePrefisso;
	String t34 = prefissoRiga+"erede, etc.                 "+finePrefisso;
	String titolo4 = prefissoRiga+"FIRMA DELLA DICHIARAZIONE   "+finePrefisso;
	String titolo5 = prefissoRiga+"IMPEGNO ALLA PRESENTAZIONE  "+finePrefisso;
	String titolo5a = prefissoRiga+"TELEMATICA                  "+finePrefisso;
	String titolo6 = prefissoRiga+"QUADRI COMPILATI            "+finePrefisso;
	String titolo6a = prefissoRiga+"(indicati sul quadro VL)    "+finePrefisso;
	String titolo7 = prefissoRiga+"PERIODO DI IMPOSTA          "+finePrefisso;
	String titolo8 = prefissoRiga+"TIPO DI DICHIARAZIONE       "+finePrefisso;
	String titolo9 = prefissoRiga+"NOTIFICAZIONE DEGLI ATTI    "+finePrefisso;
	
	String unico = recordP;
	
    if (tipoChiamata.equals("E")) {
    	libero.append(pagina+getTestata(unico));
    }
	libero.append(getSezione1(unico));
	
	s = doppiCapo;
    libero.append(s);
    s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")) {
    	libero.append(iint1+"Partita IVA     : "+s+doppiCapo);
    }
    libero.append(lineaTraDati);
    
    /*
     * Dati eventuali erede
     */

    if (unico.substring(27, 27+3).equals("IVA")) {
		// DR's "EREDE" vector must hold at least six elements: five follow the bold labels and the
		// sixth follows the indent.
		Vector vettore7 = new Vector();
		vettore7 = DR.getDatoVettore("EREDE");
		libero.append(titolo3+((String)vettore7.elementAt(0))+doppiCapo);
		libero.append(t31+((String)vettore7.elementAt(1))+doppiCapo);
		libero.append(t32+((String)vettore7.elementAt(2))+doppiCapo);
		libero.append(t33+((String)vettore7.elementAt(3))+doppiCapo);
		libero.append(t34+((String)vettore7.elementAt(4))+doppiCapo);

	    libero.append(iint1+((String)vettore7.elementAt(5))+doppiCapo);
	    libero.append(lineaTraDati);
    }
    
    
    
    if (unico.substring(27, 27+3).equals("IVA")) {
    	s = "";
	    s = DR.getDato("NOTIFICAZIONE_1");
	    libero.append(titolo9+"Codice fiscale  : "+s+doppiCapo);
	    libero.append(lineaTraDati);
    }

    
    Vector vettore3 = new Vector();
    vettore3 = DR.getDatoVettore("FIRMA");
    
    libero.append(titolo4+((String)vettore3.elementAt(0))+doppiCapo);
    libero.append(iint1+((String)vettore3.elementAt(1))+doppiCapo);
    libero.append(lineaTraDati);
    
	// Sezione 5 Impegno alla presentazione telematica
    
    Vector vettore4 = new Vector();
    // "PRESENTAZIONE_UNI" must provide at least two elements, and elements from index 2 on print
    // indented.
    if (unico.substring(27, 27+3).equals("IVA")) {
    	vettore4 = DR.getDatoVettore("PRESENTAZIONE_UNI");
    }


	libero.append(pagina+titolo5+((String)vettore4.elementAt(0))+doppiCapo);
	libero.append(titolo5a+((String)vettore4.elementAt(1))+doppiCapo);
	for (int l6 =2; l6 <  vettore4.size(); l6++) {
		libero.append(iint1+((String)vettore4.elementAt(l6))+doppiCapo);
    }
    libero.append(lineaTraDati);

    // Visto

    libero.append(pagina+getVisto(recordP));
    libero.append(lineaTraDati);
    
    
    // Tipo di dichiarazione
    Vector vettore5 = new Vector();
    vettore5 = DR.getDatoVettore("TIPO_DICH");
    
    libero.append(pagina+titolo8+((String)vettore5.elementAt(0))+doppiCapo);
    libero.append(iint1+((String)vettore5.elementAt(1))+doppiCapo);
    libero.append(iint1+((String)vettore5.elementAt(2))+doppiCapo);
    libero.append(lineaTraDati);
    
    
    // Riga finale
    if (tipoChiamata.equals("E") && recordP.substring(17, 17+1).equals("R")) {
    	libero.append(pagina+getRigaFinale(recordP));
    }
    
    libero.append(doppiCapo+pagina);

    as = libero.toString();
	return as;
}


	
	

/**
 * Builds the printed receipt for SC, AS1, CAP, CCN, CTR and IVD records. The front part is the
 * model builder's text. The row part (heading, protocol section, send data, irregularities,
 * notices and closing note) is built only when DR returns irregularities or notices. Counters,
 * modes 1 and 3 and pagination work as in getTestoCompleto.
 */
public String getTestoParte1(String recordP, String recordRQ,
									ContatoriRicevute contatori, Integer modalita )
{
	String TestoS = "";
	String TestoMessaggioIniziale = "";
	String RigaFinale = "";
	String Rigasegnal = "";

	StringBuffer risultato = new StringBuffer();
	
	BaseTelem.currentSystem=4;

	TestoRiga = new StringBuffer();
	int modo=modalita.intValue();
	
	ctrRighe = 0;

	// The receipt is counted as selected before the version check, so a rejected record counts as
	// both selected and wrong.
	contatori.increaseRicevuteSelezionate();

	if (controllaVersione(recordP) == -9)
	{
		contatori.increaseRicevuteErrate();
		return TestoMessaggioIniziale;
	}

	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	String Nome = recordRQ.substring(246, 306);

	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	DR.setTipoChiamata("E");

	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");

	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			Nome = Nome.trim();
		}
	}

	controllaStringa(Nome);

	setTestataGenerale(recordRQ);

	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
		TestoS = getTestoComunicazioneConcordato(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN")
			|| recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
		TestoS = getTestoComunicazioneTassazione(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
		TestoS = getTestoComunicazioneIVD(recordRQ);
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1"))
		TestoS = getTestoAiutiStato(recordRQ);
	// AS1 is matched here, so the AS108 records that getTesto sends to this method get the AS1
	// builder.
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE")
		||recordRQ.substring(27, 30).toUpperCase().startsWith("SCS"))
		TestoS = getTestoScelte(recordRQ);		

	// The header lists restart empty. The front header is always added; the continuation header is
	// added only when the row part is built.
	subHeader = new Vector();
	daPagH2 = new Vector();
	
	String pgS = "";

	risultato.append(TestoS);
		
	setSubHeaderFrontespizio(recordRQ);

	Vector IRREG = DR.getDatoVettore("IRREG");
	Vector SEGNAL = DR.getDatoVettore("SEGNAL");

	int sit=0;

	// Without irregularities or notices, sit stays 0, the receipt is still counted as printed, and
	// the result is the front part alone.
	if (SEGNAL.size() != 0 || IRREG.size() > 0)
	{
			sit=1;
			
			addRiga(pgS+getTestata(recordRQ), modo);
			
			String RigaSep="\n"+"--------------------------------------------------------------------------------------"+"\n";
			String Titolo_SEG = "                                      ~2SEGNALAZIONI~1"+"\n\n";
			String Titolo_IRR = "                                       ~2IRREGOLARITA'~1"+"\n\n";
			String Titolo_RIC = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String TestoData="";
			String TestoProt="";

			addRiga(getSezione1(recordRQ), modo);
			setSubHeader(recordRQ);
							
			// Here the send-data mode is read at column 54. The date and protocol positions are
			// 66-74 for mode 1, 68-76 with 55-80 for mode 2, and 65-73 with 55-73 for mode 3,
			// unlike the column 604 layout read by getTestoCompleto.
			if (recordRQ.substring(54,55).trim().equals("1"))
			{
				if (!recordRQ.substring(66,74).trim().equals(""))
				{
					if	(!recordRQ.substring(66,74).trim().equals("00000000"))
					{
						TestoData= recordRQ.substring(66,68)+"/"+recordRQ.substring(68,70)+"/"+recordRQ.substring(70,74);
					}
				}
			}	
			else
			if (recordRQ.substring(54,55).trim().equals("2"))
			{
				if (!recordRQ.substring(68,76).trim().equals(""))
				{
					if	(!recordRQ.substring(68,76).trim().equals("00000000"))
						{
							TestoData= recordRQ.substring(68,70)+"/"+recordRQ.substring(70,72)+"/"+recordRQ.substring(72,76);
						}
				}
				if (!recordRQ.substring(55,80).trim().equals(""))
				{
					TestoProt=recordRQ.substring(55,80).trim();
				}
			}
			else
			if (recordRQ.substring(54,55).trim().equals("3"))
			{
				if (!recordRQ.substring(65,73).trim().equals(""))
				{
					if	(!recordRQ.substring(65,73).trim().equals("00000000"))
						{
							TestoData= recordRQ.substring(65,67)+"/"+recordRQ.substring(67,69)+"/"+recordRQ.substring(69,73);
						}
				}
				if (!recordRQ.substring(55,73).trim().equals(""))
				{
					TestoProt=recordRQ.substring(55,73).trim();
				}
			}
				
			// The receipt line prints only for modes 2 and 3. The dashed line below it is added
			// for every mode, including 0 and blank, because it sits outside the nested ifs.
			if (!recordRQ.substring(54,55).trim().equals("0"))
				if (!recordRQ.substring(54,55).trim().equals(""))
				{
					if (!TestoData.trim().equals(""))	
						TestoData="Data "+TestoData;
					if (!TestoProt.trim().equals(""))
					{ 
						TestoProt="Protocollo n."+TestoProt;
					}
					
						if (recordRQ.substring(54,55).trim().equals("3") || recordRQ.substring(54,55).trim().equals("2"))
						{
							addRiga(Titolo_RIC+TestoData+" "+TestoProt, modo);
						}	
					}
					addRiga(RigaSep, modo);
			
		if (IRREG.size() > 0)
		{
			// An irregularity list whose first entry is "ERRORE" drops the receipt: it is counted
			// as wrong and the error text, or "" in mode 1, is returned.
			if (((String) IRREG.elementAt(0)).trim().equals("ERRORE"))
			{
				String TestoErrato;
				if (modalita.intValue()==1)
					TestoErrato = "";
				else
					TestoErrato = getTestoRicevutaErrata(recordRQ);
				contatori.increaseRicevuteErrate();
				return TestoErrato;
			}
			else
			{
				addRiga("~S"+Titolo_IRR, modo);
				for (int i = 0; i < IRREG.size(); i++)
				{
					addRiga(((String) IRREG.elementAt(i)).trim() + "\n", modo);
				}
				addRiga(RigaSep);
			}
		}

		String TestoSegnal = "";
		String InizioSegnal = "";
		if (SEGNAL.size() != 0)
		{
			for (int i = 0; i < SEGNAL.size(); i++)
			{
				if (i == 0)
					TestoSegnal += (String) SEGNAL.elementAt(i);
				else
					TestoSegnal += "\n" + (String) SEGNAL.elementAt(i);
			}
		}
		
		if (!TestoSegnal.trim().equals(""))
		{
			addRiga("~S"+Titolo_SEG, modo);
			Rigasegnal=Rigasegnal+"\n";
			InizioSegnal="~S";
			addRiga(Rigasegnal+InizioSegnal+TestoSegnal, modo);
			addRiga(RigaSep);
		}

		String DataRicev = DR.getDato("NOTE_DATA_RICEV");
		if (recordRQ.substring(17, 18).equals("Q"))
		{
			RigaFinale += "\nComunicazione di scarto prodotta il " + DataRicev;
		}
		else
		{
			RigaFinale += "\nComunicazione di avvenuto ricevimento prodotta il " + DataRicev;
		
		}
		
		if (recordRQ.substring(17, 18).equals("R"))
		{
			// The receipt-code line is added for type R records longer than 2000 characters,
			// whatever value DR returns for it.
			if (recordRQ.length() > 2000)
			{
				String HASH = DR.getDato("HASH_RICEVUTA");
				RigaFinale += "\n\nCodice di riscontro della ricevuta: " + HASH;
			}
		}	
		addRiga("~S"+RigaFinale+"\n~S", modo);
	}
	
	contatori.increaseRicevuteStampate();

	pgS=risultato.toString();
	
	// The row part follows the front part after "\n@#\n" only when it was built.
	if (sit==1)
		{
			pgS+= "\n"+"@#"+"\n"+TestoRiga.toString();
		}

	// Pagination works as in getTestoCompleto: mode 1 skips it, mode 3 sets PDF and other modes
	// set plain output. If a Throwable is thrown before exec returns, the unpaginated text is the
	// result.
	try
	{
		// mode 1 returns the text without pagination
		if (modo!=1){
			BufferedWriter bw=new BufferedWriter(new FileWriter(fileNamePrint));
			bw.write(pgS);
			bw.close();
		
		SectionSeparator sSep = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
		// mode 3 produces PDF output
		if (modo==3)
			sSep.setFormatoPDF(true);
		else sSep.setFormatoPDF(false);

		pgS=sSep.exec();
		new File(fileNamePrint).delete();
		subHeader=new Vector();
		subHeader.addElement(null);
		subHeader.addElement(null);
		
		}
	}
	catch(Throwable d)
	{
	}
	return pgS;

}

 
/**
 * Same flow as getTestoParte1, for INP records. The front part comes from
 * getTestoComunicazioneINPDAP, and the row part is built from DR's "IRREG_INPDAP" and
 * "SEGNAL_INPDAP", with the heading from getSezione1_INPDAP. Unlike getTestoParte1, no dashed line
 * follows the send-data lines.
 */
public String getTestoParte1_INPDAP(String recordP, String recordRQ,
										ContatoriRicevute contatori, Integer modalita )
{
	String TestoS = "";
	String TestoMessaggioIniziale = "";
	String RigaFinale = "";
	String Rigasegnal = "";

	StringBuffer risultato = new StringBuffer();
	
	BaseTelem.currentSystem=4;

	TestoRiga = new StringBuffer();
	int modo=modalita.intValue();
	
	ctrRighe = 0;

	contatori.increaseRicevuteSelezionate();

	if (controllaVersione(recordP) == -9)
	{
		contatori.increaseRicevuteErrate();
		return TestoMessaggioIniziale;
	}
	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	String Nome = recordRQ.substring(246, 306);
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	DR.setTipoChiamata("E");

	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");
	
	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			Nome = Nome.trim();
		}
	}
	
	controllaStringa(Nome);

	setTestataGenerale(recordRQ);

	// The P record is passed first, as in getTestoInternet_INPDAP, so the multi-send field is read
	// from it.
	TestoS = getTestoComunicazioneINPDAP(recordP,recordRQ);

	subHeader = new Vector();
	
	daPagH2 = new Vector();

	String pgS = "";

	risultato.append(TestoS);
	
	setSubHeaderFrontespizio(recordRQ);

	Vector IRREG = DR.getDatoVettore("IRREG_INPDAP");
	Vector SEGNAL = DR.getDatoVettore("SEGNAL_INPDAP");

	int sit=0;

		
	if (SEGNAL.size() != 0 || IRREG.size() > 0)
	{
		sit=1;
		
		   addRiga(pgS+getTestata(recordRQ), modo);

			String RigaSep="\n"+"--------------------------------------------------------------------------------------"+"\n";
			String Titolo_SEG = "                                      ~2SEGNALAZIONI~1"+"\n\n";
			String Titolo_IRR = "                                       ~2IRREGOLARITA'~1"+"\n\n";
			String Titolo_RIC = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String TestoData="";
			String TestoProt="";
			
			addRiga(getSezione1_INPDAP(recordRQ), modo);
			setSubHeader(recordRQ);
			
		if (recordRQ.substring(54,55).trim().equals("1"))
		{
			if (!recordRQ.substring(66,74).trim().equals(""))
			{
				if	(!recordRQ.substring(66,74).trim().equals("00000000"))
				{
					TestoData= recordRQ.substring(66,68)+"/"+recordRQ.substring(68,70)+"/"+recordRQ.substring(70,74);
				}
			}
		}	
		else
		if (recordRQ.substring(54,55).trim().equals("2"))
		{
			if (!recordRQ.substring(68,76).trim().equals(""))
			{
				if	(!recordRQ.substring(68,76).trim().equals("00000000"))
					{
						TestoData= recordRQ.substring(68,70)+"/"+recordRQ.substring(70,72)+"/"+recordRQ.substring(72,76);
					}
			}
			if (!recordRQ.substring(55,80).trim().equals(""))
			{
				TestoProt=recordRQ.substring(55,80).trim();
			}
		}
		else
		if (recordRQ.substring(54,55).trim().equals("3"))
		{
			if (!recordRQ.substring(65,73).trim().equals(""))
			{
				if	(!recordRQ.substring(65,73).trim().equals("00000000"))
				{
					TestoData= recordRQ.substring(65,67)+"/"+recordRQ.substring(67,69)+"/"+recordRQ.substring(69,73);
				}
			}
			if (!recordRQ.substring(55,73).trim().equals(""))
			{
				TestoProt=recordRQ.substring(55,73).trim();
			}
		}
			
		if (!recordRQ.substring(54,55).trim().equals("0"))
			if (!recordRQ.substring(54,55).trim().equals(""))
			{
					if (!TestoData.trim().equals(""))	
					TestoData="Data "+TestoData;
					if (!TestoProt.trim().equals(""))
					{ 
					TestoProt="Protocollo n."+TestoProt;
					}
				if (recordRQ.substring(54,55).trim().equals("3") || recordRQ.substring(54,55).trim().equals("2"))
				{
					addRiga(Titolo_RIC+TestoData+" "+TestoProt, modo);
				}
			}	
			
		// A first irregularity equal to "ERRORE" drops the receipt just as in getTestoParte1.
		if (IRREG.size() > 0)
		{
			if (((String) IRREG.elementAt(0)).trim().equals("ERRORE"))
			{
				String TestoErrato;
				if (modalita.intValue()==1)
					TestoErrato = "";
				else
					TestoErrato = getTestoRicevutaErrata(recordRQ);
				contatori.increaseRicevuteErrate();
				return TestoErrato;
			}
			else
			{
				addRiga("~S"+Titolo_IRR, modo);
				for (int i = 0; i < IRREG.size(); i++)
				{
					addRiga(((String) IRREG.elementAt(i)).trim() + "\n", modo);
				}
				addRiga(RigaSep);
			}
		}

		String TestoSegnal = "";
		String InizioSegnal = "";
		if (SEGNAL.size() != 0)
		{
			for (int i = 0; i < SEGNAL.size(); i++)
			{
				if (i == 0)
					TestoSegnal += (String) SEGNAL.elementAt(i);
				else
					TestoSegnal += "\n" + (String) SEGNAL.elementAt(i);
			}
				}
		
	if (!TestoSegnal.trim().equals(""))
	{
		addRiga("~S"+Titolo_SEG, modo);
		Rigasegnal=Rigasegnal+"\n";
		InizioSegnal="~S";
		addRiga(Rigasegnal+InizioSegnal+TestoSegnal, modo);
		addRiga(RigaSep);
	}

	String DataRicev = DR.getDato("NOTE_DATA_RICEV");
	if (recordRQ.substring(17, 18).equals("Q"))
	{
		RigaFinale += "\nComunicazione di scarto prodotta il " + DataRicev;
	}
	else
	{
		RigaFinale += "\nComunicazione di avvenuto ricevimento prodotta il " + DataRicev;
	}
	if (recordRQ.substring(17, 18).equals("R"))
	{
			if (recordRQ.length() > 2000)
			{
				String HASH = DR.getDato("HASH_RICEVUTA");
				RigaFinale += "\n\nCodice di riscontro della ricevuta: " + HASH;
			}	
	}	
	addRiga("~S"+RigaFinale+"\n~S", modo);

}

	// The receipt is counted as printed whether or not the row part was built.
	contatori.increaseRicevuteStampate();
	
	pgS=risultato.toString();
	
	if (sit==1)
		{		
			pgS+= "\n" + "@#" + "\n" + TestoRiga.toString();
		}
	try
	{
		// mode 1 returns the text without pagination
		if (modo!=1){
			BufferedWriter bw=new BufferedWriter(new FileWriter(fileNamePrint));
			bw.write(pgS);
			bw.close();
		
		SectionSeparator sSep = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
		// mode 3 produces PDF output
		if (modo==3)
			sSep.setFormatoPDF(true);
		else sSep.setFormatoPDF(false);
		
		pgS=sSep.exec();
		new File(fileNamePrint).delete();
		subHeader=new Vector();
		subHeader.addElement(null);
		subHeader.addElement(null);
		
		}
	}
	catch(Throwable d)
	{
	}
	return pgS;
}
/**
 * Builds the message shown in place of a receipt that cannot be produced. It contains a warning
 * with the model at 27-32 and the values at 0-17 (plus 32-38 for type R records), the code at
 * 38-54, the cleaned name, and a request to update the application. The name comes from 246-306
 * for INP and from 77-137 otherwise. A 16-character code selects the person label and the
 * 24-character split. The text always uses "\n" and no markers.
 */
private java.lang.String getTestoRicevutaErrata(String recordRQ)
{
	String TestoCutTitle = "";

	String numeroProgray = recordRQ.substring(0, 17);
	String dataInvio = recordRQ.substring(32, 38);
	String etichetta = "";
	String Nome = "";
	String CodiceFiscale = recordRQ.substring(38, 54).trim();
	if (recordRQ.substring(27, 30).trim().equals("INP"))
	{
		Nome = recordRQ.substring(246, 306);
	}
	else
	{
		Nome = recordRQ.substring(77, 137);
	}
	if (!Nome.equals(""))
	{
		if (CodiceFiscale.trim().length() == 16)
		{
			etichetta = "  cognome e nome : ";
			Nome = Nome.substring(0, 24).trim() + " " + Nome.substring(24).trim();
		}
		else
		{
			etichetta = "  denominazione  : ";
			Nome = Nome.trim();
		}
	}
	String MessaggioSoloScaduti = controllaStringa(Nome);
	String ATTENZIONE = "";
	if (recordRQ.substring(17, 18).trim().equals("R"))
		ATTENZIONE =
			"\n                              ATTENZIONE !\n\n"
				+ " La ricevuta relativa alla dichiarazione modello "
				+ recordRQ.substring(27, 32)
				+ " acquisita con protocollo\n "
				+ numeroProgray
				+ " - "
				+ dataInvio
				+ " di : ";
	else
		ATTENZIONE =
			"\n                              ATTENZIONE !\n\n"
				+ " La ricevuta relativa alla dichiarazione modello "
				+ recordRQ.substring(27, 32)
				+ " scartata con protocollo\n dell'invio "
				+ numeroProgray
				+ " di : ";
	TestoCutTitle += "\n" + ATTENZIONE + "\n" + "\n";
	TestoCutTitle += "   codice fiscale : " + CodiceFiscale + "\n";
	TestoCutTitle += " " + etichetta + MessaggioSoloScaduti + "\n" + "\n";
	TestoCutTitle
		+= " non puo' essere prodotta  in  quanto la versione dell'"
			+ "applicazione utilizzata  non  e'\n"
			+ " l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n"
			+ " all'applicazione  \"Servizio telematico\".";
	return TestoCutTitle;

}

 
/**
 * Builds the SC receipt body: the heading for mode "E", the protocol and subject section, a line
 * break with a dashed line, and the closing note for mode "E" with a type R record.
 * getTestoInternet_ALL lists the choices themselves as rows.
 */
public String getTestoScelte(String recordRQ)
{
	
	StringBuffer Testoab = new StringBuffer();
	String a_capo = "\n";
	String strInizioRicevuta = "~S";

	if (tipoChiamata.equals("I"))
	{
		strInizioRicevuta = "";
		a_capo="<br>";
	}

	String RigaSep=
		"--------------------------------------------------------------------------------------"+"\n";

	String recordRQCut = recordRQ;

	if (tipoChiamata.equals("E"))
		Testoab.append(strInizioRicevuta+getTestata(recordRQCut));

	Testoab.append(getSezione1(recordRQCut));
	Testoab.append(a_capo);
	Testoab.append(RigaSep);
	
	if (tipoChiamata.equals("E"))
		if (recordRQCut.substring(17, 18).equals("R"))
		{
				String RigaFinale = getRigaFinale(recordRQCut);
				Testoab.append(strInizioRicevuta + RigaFinale);
		}

	Testoab.append(a_capo + strInizioRicevuta);

	return Testoab.toString();
}



	/**
	 * Builds the body for models starting with U. In order: protocol and subject section with
	 * Partita IVA, notification code, signatory block, declared forms from "QUADRI_D_UNI" wrapped
	 * at 37 characters, the "FIRMA" lines, appointed-party lines for U6 models, presentation,
	 * getVisto, getCertifTributaria, declaration type and the closing note. Only mode "I" switches
	 * markers.
	 */
	public String getTestoUNI(String record)
	{
		String vuota = "";
		StringBuffer disp = new StringBuffer();
		String stile1 = "~2";//Grassetto
		String stile2 = "~1";//Normale
		String Spazio = "~S";
		String NewLine = "\n";
		
		// in formato HTML si usano i tag al posto dei codici di stile
		if (tipoChiamata.equals("I"))
		{
			stile1 = "<strong>";
			stile2 = "</strong>";
			Spazio = "";
			NewLine = "<br>";
		}
		
		String separa = new StringBuffer("--------------------------------------------------------------------------------------").append(NewLine).toString();
		String newl = "                            ";
		String fis = new StringBuffer(stile1).append("RAPPRESENTANTE FIRMATARIO   ").append(stile2).toString();
		String Sogg = new StringBuffer(stile1).append("DELLA DICHIARAZIONE         ").append(stile2).toString();
		String Firm = "                            ";
		
		// UNI replaces all three signatory labels and prints three extra lines, so it needs six
		// "EREDE" elements; other U models need three.
		if (record.substring(27, 30).equals("UNI"))
		{ 
			fis = new StringBuffer(stile1).append("EREDE, CURATORE             ").append(stile2).toString();
			Sogg = new StringBuffer(stile1).append("FALLIMENTARE  O             ").append(stile2).toString();
			Firm = new StringBuffer(stile1).append("DELL'EREDITA', ETC.         ").append(stile2).toString();
		}
		String fir = new StringBuffer(stile1).append("FIRMA DELLA DICHIARAZIONE   ").append(stile2).toString();
		String imp = new StringBuffer(stile1).append("IMPEGNO ALLA PRESENTAZIONE  ").append(stile2).toString();
		String Tel = new StringBuffer(stile1).append("TELEMATICA                  ").append(stile2).toString();
		String tdich = new StringBuffer(stile1).append("TIPO DI DICHIARAZIONE       ").append(stile2).toString();
		String not = new StringBuffer(stile1).append("NOTIFICAZIONE DEGLI ATTI    ").append(stile2).toString();
		Vector elem = new Vector();
		String riga = record;
		
		if (tipoChiamata.equals("E"))
			disp.append(new StringBuffer(Spazio).append(getTestata(riga)).toString());
		disp.append(getSezione1(riga));
		disp.append(NewLine);
		String dato = DR.getDato("CONTR_PIVA");
		
		if (!dato.trim().equals(""))
			disp.append(new StringBuffer(newl).append("Partita IVA     : ").append(dato).append(NewLine).toString());
		
		disp.append(separa);
		dato = vuota;
		dato = DR.getDato("NOTIFICAZIONE_1");
		disp.append(new StringBuffer(not).append("Codice fiscale  : ").append(dato).append(NewLine).toString());
		disp.append(separa);
		elem = new Vector();
		elem = DR.getDatoVettore("EREDE");
		disp.append(new StringBuffer(fis).append((String) elem.elementAt(0)).append(NewLine).toString());
		disp.append(new StringBuffer(Sogg).append((String) elem.elementAt(1)).append(NewLine).toString());
		disp.append(new StringBuffer(Firm).append((String) elem.elementAt(2)).append(NewLine).toString());
		
		if (riga.substring(27, 30).equals("UNI"))
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(3)).append(NewLine).toString());
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(4)).append(NewLine).toString());
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(5)).append(NewLine).toString());
		}
		
		disp.append(separa);
		dato = vuota;
		dato = DR.getDato("QUADRI_D_UNI");
		Vector Appo = new Vector();
		Appo.removeAllElements();
		String Tmp = dato.trim();
		
		if (!Tmp.trim().equals(""))
		{
			if (Tmp.trim().length() > 37)
				Appo = contaCaratteri(Tmp.trim(), 37);
			else
				Appo.addElement(Tmp);
		}
		else
			Appo.addElement("---");
		
		// The first piece follows "Quadri dichiarati: ". Later pieces are indented 28 plus 19
		// spaces so they line up after that 19-character label.
		for (int r = 0; r < Appo.size(); r++)
		{
			if (r == 0)
				disp.append(new StringBuffer(fir).append("Quadri dichiarati: ").append(Appo.elementAt(r).toString()).append(NewLine).toString());
			else
				disp.append(new StringBuffer(newl).append("                   ").append(Appo.elementAt(r).toString()).append(NewLine).toString());
		}
		
		elem = new Vector();
		elem = DR.getDatoVettore("FIRMA");
		
		for (int r = 0; r < elem.size(); r++)
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(r)).append(NewLine).toString());
		}
		
		if (record.substring(27, 30).startsWith("U6"))// modelli U60 e U61
		{
			elem = new Vector();
			elem = DR.getDatoVettore("FIRMA_INCARICATO");
			
			for (int r = 0; r < elem.size(); r++)
			{
				disp.append(new StringBuffer(newl).append(elem.elementAt(r).toString()).append(NewLine).toString());
			}
		}
		
		disp.append(separa);
		elem = new Vector();
		elem = DR.getDatoVettore("PRESENTAZIONE_UNI");
		disp.append(new StringBuffer(Spazio).append(imp).append((String) elem.elementAt(0)).append(NewLine).toString());
		disp.append(new StringBuffer(Tel).append((String) elem.elementAt(1)).append(NewLine).toString());
		
		for (int a = 2; a < elem.size(); a++)
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(a)).append(NewLine).toString());
		
		disp.append(separa);
		disp.append(new StringBuffer(Spazio).append(getVisto(riga)).toString());
		disp.append(separa);
		disp.append(new StringBuffer(Spazio).append(getCertifTributaria(riga)).toString());
		disp.append(separa);
		elem = new Vector();
		elem = DR.getDatoVettore("TIPO_DICH_UNI");
		disp.append(new StringBuffer(Spazio).append(tdich).append((String) elem.elementAt(0)).append(NewLine).toString());
		
		for (int d = 1; d < elem.size(); d++)
		{
			disp.append(new StringBuffer(newl).append((String) elem.elementAt(d)).append(NewLine).toString());
		}
		
		disp.append(separa);
		
		if (tipoChiamata.equals("E") && riga.substring(17, 18).equals("R"))
			disp.append(new StringBuffer(Spazio).append(getRigaFinale(riga)).toString());
		
		disp.append(new StringBuffer(NewLine).append(Spazio).toString());
		return disp.toString();
	}
	
	/**
	 * Returns the static version stored by the last controllaVersione call that read a P or Z
	 * record on any instance, or "" before any such call.
	 */
	public String getVersioneRicevutaFile()
	{
		return versioneFile;
	}
	
	/**
	 * Builds the three-line block from DR's "VISTO" vector. The first element follows the bold
	 * label padded to 28 characters, and the other two follow a 28-space indent. Only mode "I"
	 * switches markers, and lines always end in "\n".
	 */
	private String getVisto(String record)
	{
		StringBuffer disp = new StringBuffer();
		String stile1 = "~2";
		String stile2 = "~1";
		
		if (tipoChiamata.equals("I"))
		{
			stile1 = "<strong>";
			stile2 = "</strong>";
		}
		
		String visto = new StringBuffer(stile1).append("VISTO DI CONFORMITA'").append(stile2).append("        ").toString();
		String newl = "                            ";
		
		Vector elem = new Vector();
		elem = DR.getDatoVettore("VISTO");
		disp.append(new StringBuffer(visto).append((String) elem.elementAt(0)).append("\n").toString());
		disp.append(new StringBuffer(newl).append((String) elem.elementAt(1)).append("\n").toString());
		disp.append(new StringBuffer(newl).append((String) elem.elementAt(2)).append("\n").toString());
		return disp.toString();
	}
	
	/**
	 * Returns the shared static option Vector, which is null until setVOpzioni is called.
	 */
	public Vector getVOpzioni()
	{
		return VOpzioni;
	}
	
	public void setPDF(boolean s)
	{
		formatoPDF = s;
	}
	
	/**
	 * Adds the continuation page header: the heading, a "(segue)" line, the protocol and subject
	 * section and a dashed line. Integer 2 is added to daPagH2 at the same index. Both lists must
	 * already be Vectors, which the entry points ensure by replacing them first. The same text is
	 * also kept in subHeader2.
	 */
	private void setSubHeader(String myRecord)
	{
		String vuota = "";
		String prova = new StringBuffer(getTestata(myRecord)).append("\n                                     (segue)\n").append(getSezione1(myRecord)).append("\n --------------------------------------------------------------------------------------\n").toString();
		subHeader.addElement(prova);
		daPagH2.addElement(new Integer(2));
    		subHeader2 = prova;
	}

	/**
	 * Adds the header for continuation pages of the front part, with a "(segue frontespizio)"
	 * line, and keeps daPagH2 the same length. It does not update subHeader2.
	 */
	private void setSubHeaderFrontespizio(String myRecord)
	{
		String vuota = "";
		String prova = new StringBuffer(getTestata(myRecord)).append("                            (segue frontespizio)\n").append(getSezione1(myRecord)).append("\n --------------------------------------------------------------------------------------\n").toString();
		subHeader.addElement(prova);
		daPagH2.addElement(new Integer(2));
	}
	
	/**
	 * Sets testataGenerale, modello and vTestataGenerale from the model code at columns 27-30. The
	 * SC branch covers every code starting with SC, while U codes are matched one by one, so a U6
	 * code other than U60 or U61 matches no branch and leaves both title lines empty. Example: for
	 * 730, testata1 is the padded "730 2008" and testata2 is empty, so modello becomes "730 2008 "
	 * with a trailing space.
	 */
	public void setTestataGenerale(String myRecord)
	{
		if (tipoChiamata.equals("I"))
		{ }

			
		testataGenerale = "";
		String testata1 = "";
		String testata2 = "";
		
		modello = "";
		String modnull = myRecord.substring(27, 30);
		
		if(modnull.startsWith("CCN")) 
		{ 
			testata1="Comunicazione del regime di tassazione"; 
			testata2="             del consolidato nazionale";
		} 
		else if(modnull.startsWith("CTR")) 
		{   
			testata1 = "Comunicazione del regime di tassazione per";
			testata2 = "    trasparenza delle Societa' di capitali";
		} 
	        else if (modnull.startsWith("CNM")) 
		{ 
			testata1="     Consolidato nazionale e mondiale 2008";
		} 
		else if(modnull.startsWith("IVD")) 
		{   
			testata1 = "Comunicazione dei dati contenuti nelle"; 
			testata2 = "     dichiarazioni di intento ricevute";
		}  
		else if(modnull.startsWith("INP")) 
		{ 
			testata1 = "            Comunicazione dati INPDAP 2008";
		}
		else if(modnull.startsWith("77S")) 
		{ 
			testata1 = "                      770 2008";
			testata2 = "                  SEMPLIFICATO";
		}
		else if(modnull.startsWith("770")) 
		{ 
			testata1 = "                       770 2008";
			testata2 = "                      ORDINARIO";
		}
		else if(modnull.startsWith("IVA")) 
		{ 
			testata1 = "                       IVA 2008"; 
		}
		else if(modnull.startsWith("IVC")) 
		{ 
			testata1 = " Comunicazione annuale dati IVA";
		} 
		else if(modnull.startsWith("730")) 
		{ 
			testata1 = "                       730 2008";
		} 
		else if(modnull.startsWith("SC")) 
		{ 
			testata1 ="      Scelta dell'8 per mille e";
			testata2 = "           del 5 per mille 2008"; 
		} 
		else if(modnull.startsWith("U50")) 
		{ 
			testata1 = "                     UNICO 2008"; 
			testata2 = "            SOCIETA' DI PERSONE"; 
		} 
		else if(modnull.startsWith("U60")) 
		{    
		  	testata1 = "                     UNICO 2008";
			testata2 = "           SOCIETA' DI CAPITALI";
		} 
		else if(modnull.startsWith("UNI")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "                PERSONE FISICHE";
		} 
		else if(modnull.startsWith("UNR")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "  PERSONE FISICHE NON RESIDENTI";
		} 
		else if(modnull.startsWith("U61")) 
		{    
			testata1 = "                     UNICO 2008";
			testata2 = "           ENTI NON COMMERCIALI";
		}
		else if(modnull.startsWith("CAP")) 
		{    
			testata1 = "       Comunicazione di adesione al";
			testata2 = "     concordato preventivo biennale";
		}
		else if(modnull.startsWith("AS1")) 
		{    
			testata1 = "         Dichiarazione sostitutiva ";
			testata2 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}  

		// The bold heading joins the fixed first-line text with testata1, then a newline and a
		// space indent before testata2. AS1 uses a wider first gap and a shorter indent for its
		// long second title.
		testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(testata1).append("\n                                                 ").append(testata2).toString(); 
		
		if (modnull.startsWith("AS1"))
		{
			testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ").append(testata1).append("\n             ").append(testata2).toString();
		}
		
		// CTR, IVD and AS1 take a fixed bold title as modello, with line breaks for CTR and AS1.
		// Every other code, CAP, CCN and INP included, uses the two titles trimmed and joined by
		// one space.
		if(!modnull.startsWith("CAP") && !myRecord.substring(27, 30).startsWith("CCN") && !myRecord.substring(27,30).startsWith("INP"))
		{
			if (myRecord.substring(27, 30).equals("AS1"))
			{
				modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
			}
			else if (myRecord.substring(27, 30).startsWith("CTR"))
			{
				modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
			}
			else if (myRecord.substring(27, 30).startsWith("IVD"))
			{
				modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
			}
			else
			{
				modello = new StringBuffer(String.valueOf(testata1.trim())).append(" ").append(testata2.trim()).toString();
			}
		}
		else
		{
			modello = new StringBuffer(String.valueOf(testata1.trim())).append(" ").append(testata2.trim()).toString();
		}
		
		// The marker-free copy is rebuilt in the shared static Vector, always with exactly two
		// elements.
		vTestataGenerale.removeAllElements();
		
		if (modnull.startsWith("AS1"))
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(testata1).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(testata2).toString()));
		}
		else
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(testata1).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(testata2).toString()));
		}
	}
	
	/**
	 * Builders compare the mode in different ways: some switch only for "I", some drop markers
	 * only for an exact "P", and others drop them for any value starting with "P". A new mode
	 * value has to be checked against each builder, and DR sees it only when an entry point passes
	 * it on.
	 */
	public void setTipoChiamata(String s)
	{
		tipoChiamata = s;
	}
	
	/**
	 * Stored in a static field, so the options set here apply to getTestoCompleto calls on every
	 * instance. Elements 0 and 1 must be Booleans.
	 */
	public void setVOpzioni(Vector vopz)
	{
		VOpzioni = vopz;
	}
}

/*
 * Turns fixed-position text records into the lines of a receipt, either as plain text or as HTML.
 * Helper methods right-align and group amounts and numbers, split long names and texts at spaces,
 * and strip quote and bracket characters. The record readers pick single-character flags and
 * fields out of recordR_Q and recordP at fixed offsets and turn them into Italian messages. The
 * readers share their input through the fields recordR_Q, recordP, tipoChiamata and error_0021,
 * which no shown method assigns, so these fields must be filled before any reader runs. Every
 * reader uses absolute positions, so a record shorter than its highest offset throws
 * StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta16 {
	/**
	 * Each row is text made of a 4-digit start offset, a 4-digit end offset, then a label. It is
	 * null until assigned, and the quadri loops throw NullPointerException if it is still null
	 * when they start.
	 */
    /**
     * Rebuilt as a new Vector on every leggiQuadri call, holding the text after the first six
     * characters of each matching file row.
     */
  private Vector tabellaQuadri;
  private static String FS = File.separator;
  private String modello = "";
    /**
     * Starts false and is exposed through getAster.
     */
    /**
     * Only written by setAster; protected so subclasses in the package can read it.
     */
  protected boolean asterisco=false;
  /**
   * Read only by the 2 x mille methods, at offsets 60–63 and 145–161, so it must hold at least 161
   * characters before they run.
   */
    /**
     * Read only at positions 60-63 and 145-161, to decide whether the per-mille methods stop at
     * the bare status or also describe the choice.
     */
	/**
	 * Fixed-width record read by getCFDelegato, getCFUtente and getDataProduzioneRicev; it must be
	 * long enough for their highest end index (462), or substring throws
	 * StringIndexOutOfBoundsException.
	 */
  /**
   * Record read by getDenomDelegato and getDenomUtente, which need at least 224 characters; with
   * the initial empty string any read throws StringIndexOutOfBoundsException.
   */
    /**
     * Only getFirmaINPDAP2 reads this record, at positions 445–452, so it needs at least 453
     * characters there.
     */
	/**
	 * Read only by getProgDelegato and getProgUtente, which slice up to offset 164 and need a
	 * record at least that long.
	 */
	/**
	 * Record read only by the riscontro builders, at offsets 573 to 653, so it must be at least
	 * 653 characters long before they are called.
	 */
/** Assegna il valore Record 'P' */
    /**
     * Fixed-width P record; readers use offsets up to 483, so a shorter string, or the initial
     * empty one, makes substring throw StringIndexOutOfBoundsException.
     */
  private String recordP = "";
  /**
   * Main record: position 17 holds R or Q, 27–30 holds a code tested against prefixes such as SC,
   * 730 and IVA, and flags lie between 616 and 2178.
   */
    /**
     * Main record. Each getter reads its fields from here with substring(begin, end), where end is
     * exclusive, so substring(2302,2303) is the single character at index 2302.
     */
	/**
	 * Main fixed-width record read by almost every method; each method needs it to reach its
	 * highest offset, for example index 1975 for the five subject codes.
	 */
  /**
   * Fixed-width source record; every position used below is a zero-based character offset into it.
   */
  /**
   * Whole fixed-width record; every offset below indexes into it, reaching at least position 1845
   * in getDatiContUnico.
   */
  /**
   * Main record read by most helpers, including the type code at 27 to 30; the furthest read, in
   * getDichUnicoIRAP, needs at least 2144 characters.
   */
    /**
     * getFirma always calls getInvioAvvisoTelematicoCom, which reads position 2180, so this record
     * must hold at least 2181 characters before getFirma is called.
     */
    /**
     * Fixed-width record that every getter below slices with zero-based offsets, so it must reach
     * the highest position read; getMod730_4, for example, needs at least 2307 characters or
     * substring throws.
     */
	/**
	 * Every other getter slices this record, several of them up to offset 605 and
	 * getPeriodoFruizione up to 1970. While it holds the initial empty string, any substring call
	 * throws StringIndexOutOfBoundsException.
	 */
	/**
	 * Record read by most builders; the highest offset read is 2182, in
	 * getRicezioneAvvisoTelematicoCom, so it must be at least that long for every getter to work.
	 */
/** Assegna il valore Record 'R' o 'Q' */
    /**
     * Fixed-width R/Q record; getTipoDich reads up to position 2177 and getVisto up to 2326 for
     * U6/U50/UNI types, so the record must be at least that long.
     */
  private String recordR_Q = "";
  /**
   * "I" makes controllaSostitutiva use <br> instead of newlines; "E" makes the 2 x mille methods
   * return before they look at the party code.
   */
    /**
     * Compared with "I" (separators become "<br>"), "P" (separators stay "\n") and "E" (per-mille
     * methods return only the status).
     */
	/**
	 * Output mode: "I" gives HTML strong tags, "P" gives no markers, and any other value keeps the
	 * "~2"/"~1" markers.
	 */
  /**
   * "I" and "P" change the separators in getDatiCont, and "I" also changes payment-row alignment;
   * any other value keeps the ~S hint and a plain newline.
   */
  /**
   * Passed to LeggiCodici, and when equal to "E" it makes the "Dati significativi:" header start
   * with a newline.
   */
    /**
     * Chooses the line break in the irregularity lists: "I" gives "<br>", and any other value,
     * including "P" or empty, gives "\n".
     */
	/**
	 * The value "I" switches the per-mille builders that check it to HTML markup; any other value,
	 * including the initial "", keeps the "~2"/"~1" markers and "\n" line starts.
	 */
/**Variabile relativa al campo flag Tipo Chiamata FlagChiamata*/
    /**
     * Only the value "E" matters to leggiQuadri; anything else, including the initial empty
     * string, selects the root folder.
     */
  private String tipoChiamata = "";
  /**
   * Code prefix that a row code must start with to be listed by getDatiContUnico; it also picks
   * the quadri prefix in getDato, where only "R", "V" and "S" produce a value.
   */
  private String tipoUnico = "";
  /**
   * Only the value "1" has an effect: on a Q record it keeps the capital "I" opening in
   * controllaCF.
   */
    /**
     * Set to "1" only by getIrreg_INPDAP when an entry carries code 0021; both irregularity
     * builders reset it to empty when they start.
     */
/**
 * Read only by getSegnal_INPDAP. When it is "1", a 'Q' record no longer triggers the controllaCF
 * messages, while 'R' records and 730 models still do.
 */
  private String error_0021 = "";
  /**
   * False means no section was found: getDatiCont sets it false when a Unico record yields no
   * types, then appends the closing note. Only the Unico branch reassigns it, so other models keep
   * whatever value it already holds.
   */
  private boolean senzadati = true;
  private DiaDecoder DD = null;
  
	/**
	 * Splits denom into at most two parts, the first no longer than dim where possible, and
	 * returns an empty Vector when denom already fits. For example, "MARIO ROSSI BIANCHI" with dim
	 * 12 is trimmed back to its last space, giving "MARIO ROSSI" and "BIANCHI".
	 */
	private Vector aggiustaDenom(String denom, int dim) {   // cerco di dare al nome RICHIEDENTE
		Vector v = new Vector();
		// almeno "dim" caratteri per volta
		int ix_space = 0;
		int ix_start = 0;
		boolean tagliato = false;
		String s ="";
		if (denom.length()>dim) {
			String resto = denom;
			// Each pass drops the last word of resto, so the loop ends once the prefix fits or a
			// prefix with no space is reached.
			while (resto.length()>dim && !tagliato) {
				ix_space = resto.lastIndexOf(" ");
				// A remaining prefix with no space cannot be shortened at a word boundary, so
				// denom itself is cut hard at dim characters and the trimming stops.
				if (ix_space==-1) { // nessuno spazio: taglio a "dim" caratteri
					v.addElement(denom.substring(ix_start,dim));
					v.addElement(denom.substring(dim));
					tagliato = true;
				} else {
					resto = resto.substring( 0, ix_space );
				}
			}
			if (tagliato == false) {
				v.addElement(resto);
				// ix_space still holds the space that ended the last trim, so the second part
				// starts just after the first part and that space is dropped.
				v.addElement(denom.substring(ix_space+1));
			}
		}
		return v;
	}

	//--- formatta un importo con i punti delle migliaia e aggiunge i decimali ",00"
	public String allineaImporto( String s, int dim ) {
		String f = "";
		s = formattaImporto(s);
		char[] a = new char[dim];
		char[] b = new char[dim];
		boolean exit = false;
		while (s.length()<dim) {
			s = new StringBuffer(String.valueOf("0")).append(s).toString();
		} ; 
		for (int i=0; i<dim; i++) {
			a[i]=s.substring(i,i+1).charAt(0);
			// The i<dim-1 guard always keeps the last position, so a zero amount prints as a
			// single 0 rather than as all blanks.
			if (a[i]=='0' && exit == false && i<dim-1) {
				b[i]=' ';
			} else {
				exit = true;
				b[i]=a[i];
			}
		}
		f=new String(b);
		// A value of "--" passes through formattaImporto unchanged and is returned with three
		// extra leading spaces and no ",00".
		if ( f.trim().equals("--") ) {
			return(new StringBuffer(String.valueOf("   ")).append(f).toString());
		} else {
			return(new StringBuffer(String.valueOf(f)).append(",00").toString());
		}
	}

//--- formatta il numero - no decimali
	
	public String allineaNumero( String s, int dim ) {
		String f = "";
		char[] a = new char[dim];
		char[] b = new char[dim];
		boolean exit = false;
		while ( s.length()<dim) {
			s = new StringBuffer(String.valueOf("0")).append(s).toString();
		} 
		for (int i=0; i<dim; i++) {
			a[i]=s.substring(i,i+1).charAt(0);
			if (a[i]=='0' && exit == false && i<dim-1) {
		  	b[i]=' ';
			} else {
		  	exit = true;
			  b[i]=a[i];
			}
		}
		f=new String(b);
		return(f);
	}

	/**
	 * Wraps s at the last space that fits. The first line can hold up to 78 characters, and each
	 * later line starts with a newline and ten spaces and holds up to 68, so every line stays
	 * within 78 columns. An empty s returns "".
	 */
	private String contaCaratteri(String s) {
		String splitChar = " ";
		String r = "";
		int counter = 0;
		int max = 78;
		while (s.length()>max) {                   // continuo a spezzare
		  int notfound = 0;
		  int found = 0;
			int pos = s.substring(0,max).lastIndexOf(splitChar);       // fino all'ultimo spazio di quella parte max - 1
			// With no space in the window, the text is cut hard at max and no character is
			// skipped.
			if (pos == -1) {
				notfound = 1;
				pos = max;
			}
		  String pezzo = s.substring(found,pos);
			// Moving past the space keeps the split space out of the next line.
			if (notfound == 0)
				pos++;
			if (counter>0) {
				r = new StringBuffer(String.valueOf(r)).append("\n          ").toString();
			}
			r = new StringBuffer(String.valueOf(r)).append(pezzo).toString();
			counter++;
		  s = s.substring(pos);
			max = 68;
		}
		// The remainder is always preceded by the newline and indent, so even an s of 78
		// characters or fewer, which never enters the loop, comes back starting with a line break.
		if (s.length()>0)
			r = new StringBuffer(String.valueOf(r)).append("\n          ").append(s).toString();
		return r;
	}
	
	/**
	 * Splits s into trimmed pieces at the last space within each window of max characters. For
	 * example, "AAA BBB CCC" with max 5 gives "AAA", "BBB" and "CCC". An s no longer than max
	 * leaves pos at 0 and is returned as a single element.
	 */
	private Vector contaCaratteri(String s, int max) {
		String splitChar = " ";
		String r = "";
		Vector v = new Vector();
		String value = "";
		int pos = 0;
		while (s.length()>max) {                   // continuo a spezzare
			// The space is searched in the trimmed window, and each piece and each remainder is
			// trimmed, so runs of spaces do not show up at piece edges.
			pos = s.substring(0,max).trim().lastIndexOf(splitChar);       // fino all'ultimo spazio di quella parte max - 1
			if (pos == -1)
				pos = max;
			value = s.substring(0,pos).trim();
			v.addElement(value);
			
			if (pos != max) {
				s = s.substring(pos+1).trim(); 
			} else {
				s = s.substring(pos).trim();
			}
		}
	  if (pos != max || s.length() > 0) {
			v.addElement(s);
		}

		return v;
	}
	
	/**
	 * Returns the receipt lines about the taxpayer's fiscal code, and for 730 also the spouse's,
	 * or an empty Vector when the code at 27–30 starts with none of the listed prefixes. The flag
	 * at 618 drives the taxpayer lines: "2" with "03" at 616–618 reports an omocodice base, "2"
	 * otherwise reports a code not registered (two lines), and "3" reports a wrong code.
	 */
	private Vector controllaCF(String record, String chiamante) {
		Vector v = new Vector();
		if (!(recordR_Q.substring(27,30).startsWith("SC")) && 
		  		!(recordR_Q.substring(27,30).startsWith("CNM")) &&
		  		!(recordR_Q.substring(27,30).startsWith("U")) &&
		  		!(recordR_Q.substring(27,30).startsWith("77")) &&
		  		!(recordR_Q.substring(27,30).startsWith("730")) &&
		  		!(recordR_Q.substring(27,30).startsWith("IVA")) &&
		  		!(recordR_Q.substring(27,30).startsWith("IVC")))
		  return v;
		String contr_CF = getContr_CF();
		String dich_CF  = getDichiarante_CF();
		String iMaiuscola = "I";
		// On an R record, or on a Q record whose error_0021 is not "1", the messages read "- il
		// codice ..." instead of "Il codice ...".
		if (recordR_Q.substring(17,18).equals("R") ||  (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
			iMaiuscola = "- i";
		if (!recordR_Q.substring(27,30).startsWith("730")) {
			if (recordR_Q.substring(618,619).equals("2")) {
				if (recordR_Q.substring(616,618).equals("03"))
				  v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				else {
				  v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
				  v.addElement("  in anagrafe tributaria");
		  	}
			} else if (recordR_Q.substring(618,619).equals("3")) {
				v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
			}
		} else {   // caso particolare per il 730
			// With chiamante "I" the opening is forced to capital and wrong codes (flag "3") are
			// reported. Any other chiamante forces "- i" and reports only the flag "2" cases.
			if (chiamante.equals("I")) {
				iMaiuscola = "I";
				if (recordR_Q.substring(618,619).equals("3"))
			  	v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
				if (recordR_Q.substring(618,619).equals("2")) {
				  if (recordR_Q.substring(616,618).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
			      v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			  // The spouse's code is the 16 characters at 231–247. Its flag sits at 621 and its
			  // detail at 619–621, mirroring the taxpayer's 618 and 616–618.
			  String coniuge_CF = recordR_Q.substring(231,247);
				if (recordR_Q.substring(621,622).equals("3"))
			  	v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta errato").toString());
				if (recordR_Q.substring(621,622).equals("2")) {
				  if (recordR_Q.substring(619,621).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] non risulta registrato").toString());
			      v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			} else {
				iMaiuscola = "- i";
				if (recordR_Q.substring(618,619).equals("2")) {
				  if (recordR_Q.substring(616,618).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
			      	v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			  String coniuge_CF = recordR_Q.substring(231,247);
				if (recordR_Q.substring(621,622).equals("2")) {
				  if (recordR_Q.substring(619,621).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] non risulta registrato").toString());
						v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			}
		}
		return v;
	}

	/**
	 * Builds the same lines as the two-argument controllaCF, from the same offsets and under the
	 * same prefix, opening and flag rules.
	 */
	private Vector controllaCF(String record, String chiamante, String unico) {
		Vector v = new Vector();
		if (!(recordR_Q.substring(27,30).startsWith("SC")) && 
		  		!(recordR_Q.substring(27,30).startsWith("CNM")) &&
		  		!(recordR_Q.substring(27,30).startsWith("U")) &&
		  		!(recordR_Q.substring(27,30).startsWith("77")) &&
		  		!(recordR_Q.substring(27,30).startsWith("730")) &&
		  		!(recordR_Q.substring(27,30).startsWith("IVA")) &&
		  		!(recordR_Q.substring(27,30).startsWith("IVC")))
		  return v;
		String contr_CF = getContr_CF();
		String dich_CF  = getDichiarante_CF();
		String iMaiuscola = "I";
		if (recordR_Q.substring(17,18).equals("R") ||  (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1")))
			iMaiuscola = "- i";
			if (!recordR_Q.substring(27,30).startsWith("730")) {
			if (recordR_Q.substring(618,619).equals("2")) {
				if (recordR_Q.substring(616,618).equals("03"))
				  v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				else {
				  v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
				  v.addElement("  in anagrafe tributaria");
		  	}
			} else if (recordR_Q.substring(618,619).equals("3")) {
				v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
			}
		} else {   // caso particolare per il 730
			if (chiamante.equals("I")) {
				iMaiuscola = "I";
				if (recordR_Q.substring(618,619).equals("3"))
			  	v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
				if (recordR_Q.substring(618,619).equals("2")) {
				  if (recordR_Q.substring(616,618).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
			      v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			  String coniuge_CF = recordR_Q.substring(231,247);
				if (recordR_Q.substring(621,622).equals("3"))
			  	v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta errato").toString());
				if (recordR_Q.substring(621,622).equals("2")) {
				  if (recordR_Q.substring(619,621).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] non risulta registrato").toString());
			      v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			} else {
				iMaiuscola = "- i";
				if (recordR_Q.substring(618,619).equals("2")) {
				  if (recordR_Q.substring(616,618).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
			      v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			  String coniuge_CF = recordR_Q.substring(231,247);

				if (recordR_Q.substring(621,622).equals("2")) {
				  if (recordR_Q.substring(619,621).equals("03")) 
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] risulta base di omocodice").toString());
				  else {
				    v.addElement(new StringBuffer(String.valueOf(iMaiuscola)).append("l codice fiscale del coniuge dichiarante [").append(coniuge_CF).append("] non risulta registrato").toString());
						v.addElement("  in anagrafe tributaria");
		  	  }
			  }
			}
		}
		return v;
	}

	/**
	 * Describes a partial substitute return. It returns "" unless the protocol field at 2133–2156
	 * is neither blank, "0" nor 23 zeros. Otherwise it appends the protocol (17 characters plus
	 * 6), the two certificate counts and the list of flagged quadri, each on its own line. The
	 * record must hold at least 2178 characters.
	 */
	private String controllaSostitutiva() {
		String substitutive = "";
		String substString = "";
		String certificazioniDip = "";
		String certificazioniAut = "";
		String quadri = "";
		String dataPresent = "";
		String separatore = "";
		String dotQuadri = "";
		// Every line break below, including the one inside the protocol sentence, is lf.
		String lf = "\n";
		if (tipoChiamata.equals("I")) 
			lf = "<br>";
		
		if (!recordR_Q.substring(2133,2156).trim().equals("") &&
		    !recordR_Q.substring(2133,2156).trim().equals("0") &&
		    !recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")
		    ) {
		  substitutive = new StringBuffer(String.valueOf(lf)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con").append(lf).append(" protocollo ").append(recordR_Q.substring(2133,2150)).append(" - ").append(recordR_Q.substring(2150,2156)).append(" ed e' composta da:").toString();
		if (!recordR_Q.substring(2160,2168).trim().equals("") &&
		    !recordR_Q.substring(2160,2168).trim().equals("0") &&
		    !recordR_Q.substring(2160,2168).trim().equals("00000000")) {
	  	// The count is right-aligned to 8 columns by allineaNumero. For example, "00000012"
	  	// becomes "      12".
	  	substString = allineaNumero(recordR_Q.substring(2160,2168).trim(),8);
			certificazioniDip = new StringBuffer(String.valueOf(lf)).append("    Certificazioni lavoro dipendente e assimilati: ").append(substString).toString();
	  }
		if (!recordR_Q.substring(2168,2176).trim().equals("") &&
		    !recordR_Q.substring(2168,2176).trim().equals("0") &&
		    !recordR_Q.substring(2168,2176).trim().equals("00000000")) {
			substString = allineaNumero(recordR_Q.substring(2168,2176).trim(),8);
	  	certificazioniAut = new StringBuffer(String.valueOf(lf)).append("    Certificazioni lavoro autonomo e provvigioni : ").append(substString).toString();
		}
  	// Each flag is a single character at 2156, 2157, 2158, 2159 or 2177, and a value of "1"
  	// appends its quadro name in that fixed order.
  	if (recordR_Q.substring(2156,2157).trim().equals("1")) 	{
	 		quadri = "SS  ";
	 	}
	  if (recordR_Q.substring(2157,2158).trim().equals("1")) { 
	 		quadri = new StringBuffer(String.valueOf(quadri)).append("ST  ").toString();
	 	}
	  if (recordR_Q.substring(2158,2159).trim().equals("1")) 	{
		 	quadri = new StringBuffer(String.valueOf(quadri)).append("SV  ").toString();
	 	}
	 	if (recordR_Q.substring(2159,2160).trim().equals("1")) {
	 		quadri = new StringBuffer(String.valueOf(quadri)).append("SX  ").toString();
		}
		if (recordR_Q.substring(2177,2178).trim().equals("1")) {
		 	quadri = new StringBuffer(String.valueOf(quadri)).append("SY").toString();
		}
		// The Quadri line is added only when at least one flag was set.
		if (!quadri.equals("")) {
			dotQuadri = new StringBuffer(String.valueOf(lf)).append("    Quadri: ").append(quadri).toString();
		}
		substitutive = new StringBuffer(String.valueOf(substitutive)).append(certificazioniDip).append(certificazioniAut).append(dotQuadri).toString();
	}
	return substitutive;
	}
	
	/**
	 * Copies the characters of str in order, skipping the three character codes below, and an
	 * empty str returns "".
	 */
	private String controllaStringa(String str) {		// toglie i caratteri che screzzano tabulato: '"', '(' e ')'
		String str2=""; 
		int intStrLen= str.length();   
		int o_1 =34; 
   	int o_2 =40; 
   	int o_3 = 41; 
		char c; 
		
		for (int i=0; i<intStrLen; i++) {  	
			c = str.charAt(i); 
      if (c != o_1) {
      	if (c != o_2) {
	        if (c != o_3) {
				str2 = new StringBuffer(String.valueOf(str2)).append(str.substring(i,i+1)).toString();
        	}
        }
      }
    }
    return str2;
  }


	/**
	 * Inserts a dot every three characters counting from the right, and keeps a leading minus. For
	 * example, "-1234567" gives a first group of 1 digit ("1") and two further groups, ".234" and
	 * ".567", and then "-1.234.567". Values of three characters or fewer are returned trimmed. A
	 * blank or empty s throws at substring(0,1).
	 */
	public String formattaImporto(String s) {
		String formato = "";
		String implicitdot = ""; 
		String segno = ""; 
		String valore = s.trim();
		if (valore.substring(0,1).equals("-")) {
  		segno = valore.substring(0,1);
  		valore = valore.substring(1);
		}
		// Leading zeros of a zero-filled field are dropped, so they get no dots.
		while (valore.length() > 1 && valore.startsWith("0")) valore = valore.substring(1);
		int len = valore.length();
		if (len>3) {
		  int first = len%3;
		  if (first>0) { // es: 1.400 length = 4 %3 = 1
				formato = valore.substring(0,first);
			}
			int iter = len/3;
		  int ix = 0;
		  int substring = first;
			for (int counter = 0; counter < iter; counter++) {
				// When the length is a multiple of three there is no short leading group, so the
				// first full group must not get a dot. For example, "123456" becomes "123.456".
				if (first == 0 && counter == 0) {
		    	formato = new StringBuffer(String.valueOf(formato)).append(valore.substring(substring,substring + 3)).toString();
				} else {
		  	 formato = new StringBuffer(String.valueOf(formato)).append('.').append(valore.substring(substring,substring + 3)).toString();
				}
				substring += 3;
			}
		} else {
			formato = valore;
		}
		if (segno.equals("-"))
			formato = new StringBuffer(segno).append(formato).toString();				   // "-1.234"
		return formato;
	}

	/**
	 * Reads the spouse's 2 x mille choice from the flags at 2015 and 2016. "0" followed by
	 * anything but "0" returns " espressa con anomalia" at once. "00" gives " espressa", "10"
	 * gives " non espressa", and any other pair keeps "non espressa".
	 */
	private String get2XMilleConiuge() {
		String a2ConiugeORecordR  = "non espressa";
		String uno_coniuge = "";
		boolean ambedue_0 = false;

		if (recordR_Q.substring(2015,2016).equals("0") &&
		    recordR_Q.substring(2016,2017).equals("0")) 
		    ambedue_0 = true;
		if (recordR_Q.substring(2015,2016).equals("0") &&
		    !recordR_Q.substring(2016,2017).equals("0")) 
		   return " espressa con anomalia";
		if (recordR_Q.substring(2015,2016).equals("0") &&
		    recordR_Q.substring(2016,2017).equals("0")) 
		   a2ConiugeORecordR = " espressa";
		if (recordR_Q.substring(2015,2016).equals("1") &&
		    recordR_Q.substring(2016,2017).equals("0")) 
		   a2ConiugeORecordR = " non espressa";
		// A recordP code of X10 or Q20 at 60–63, a field at 145–161 starting with "2000", or a
		// call type of "E" ends the method here with the plain choice text.
		if (recordP.substring(60,63).equals("X10") ||
 		    recordP.substring(60,63).equals("Q20") ||
 		    recordP.substring(145,161).trim().startsWith("2000") ||
 		    tipoChiamata.equals("E")) {
		   return a2ConiugeORecordR;
		}
		// Only when both flags are "0" and the three characters at 2012–2015 are not blank is the
		// choice text replaced by the party code.
		if (ambedue_0 && !recordR_Q.substring(2012,2015).trim().equals("")) 
		   uno_coniuge =new StringBuffer("Codice partito politico: ").append(recordR_Q.substring(2012,2015)).toString();
		if (!uno_coniuge.trim().equals("")) {
		  a2ConiugeORecordR = uno_coniuge;
		}
		return a2ConiugeORecordR;
	}

	/**
	 * Same rules as get2XMilleConiuge, applied to the taxpayer's flags at 2010 and 2011, with the
	 * party code read from 2007–2010.
	 */
	private String get2XMilleDichiarante() {
		String a2DichiarranteORecordP  = "non espressa";
		boolean ambedue_0 = false;

		if (recordR_Q.substring(2010,2011).equals("0") &&
		    recordR_Q.substring(2011,2012).equals("0")) 
		    ambedue_0 = true;
		if (recordR_Q.substring(2010,2011).equals("0") &&
		    !recordR_Q.substring(2011,2012).equals("0")) 
		   return " espressa con anomalia";
		if (recordR_Q.substring(2010,2011).equals("0") &&
		    recordR_Q.substring(2011,2012).equals("0")) 
		   a2DichiarranteORecordP = " espressa";
		if (recordR_Q.substring(2010,2011).equals("1") &&
		    recordR_Q.substring(2011,2012).equals("0")) 
		   a2DichiarranteORecordP = " non espressa";
		if (recordP.substring(60,63).equals("X10") ||
 		   recordP.substring(60,63).equals("Q20") ||
 		   recordP.substring(145,161).trim().startsWith("2000") ||
		   tipoChiamata.equals("E")) {
		   return a2DichiarranteORecordP;
		}
		// The party code replaces the text only when both flags are "0" and the code is not blank,
		// and not at all when the earlier recordP or tipoChiamata checks have already returned.
		if (ambedue_0) {
			System.out.println("riga1: entro");
			if (!recordR_Q.substring(2007,2010).trim().equals("")) 
		  	a2DichiarranteORecordP =new StringBuffer("Codice partito politico: ").append(recordR_Q.substring(2007,2010)).toString();
		}
		return a2DichiarranteORecordP;
	}
	

    
    

    
    /**
     * Describes the spouse's 5-per-mille choice. The flags at 2302 and 2303 set the status. If
     * they are not both '0', or the gate on recordP/tipoChiamata fires, only the status is
     * returned. Otherwise the code at 2289 picks a sector text. Example with tipoChiamata "I",
     * flags "00", code "2" and CF "12345678901": "<br>Finanziamento della ricerca scientifica e
     * della universita'<br> <br>Codice fiscale del beneficiario: 12345678901". Unlike the
     * declarant version, the CF stays empty rather than "---" when absent.
     */
    private String get5XMilleConiuge(){
        // Initial value, with no leading space, survives when the flags are neither "00" nor "10",
        // for example "11" or blanks.
        String esito = "non espressa";
        String scelta5PerMilleConiuge = "";
        String cfBeneficiario = "";
        // Separator placed inside and around the long sector texts. Any tipoChiamata other than
        // "I" keeps "\n".
        String capoVersola = "\n";

        if (tipoChiamata.equals("I")) capoVersola = "<br>";
        if (tipoChiamata.equals("P")) capoVersola = "\n";

        // First flag '0' with a non-'0' second flag is reported as an anomaly at once, before the
        // recordP gate is checked.
        if ((recordR_Q.substring(2302,2303).equals("0")) && (!recordR_Q.substring(2303,2304).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2302,2303).equals("0")) && (!recordR_Q.substring(2303,2304).equals("0"))) return " espressa con anomalia";

        // Both flags '0' give " espressa", with a leading space. The '1'/'0' pair below gives "
        // non espressa".
        if ((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2302,2303).equals("1")) && (recordR_Q.substring(2303,2304).equals("0"))) esito = " non espressa";

        // Gate: a recordP code "X10" or "Q20" at 60-63, a trimmed 145-161 field starting with
        // "2000", or tipoChiamata "E" all end the method with only the status computed above.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;


        // Choice details are read only when both flags are '0'.
        if ((recordR_Q.substring(2302,2303).equals("0")) && (recordR_Q.substring(2303,2304).equals("0"))) {
            // An 11-character beneficiary CF is kept only if it is not all zeros, not blank and
            // not a lone "0". The raw slice is kept, including any padding.
            if (!recordR_Q.substring(2290,2301).equals("00000000000") && (!recordR_Q.substring(2290,2301).trim().equals("")) && (!recordR_Q.substring(2290,2301).trim().equals("0")) ) cfBeneficiario = recordR_Q.substring(2290,2301);

            // Codes outside 1-6 leave the choice empty, so the result stays " espressa" with no
            // sector or CF line. The order of the tests does not matter because they are exact and
            // exclusive.
            if (recordR_Q.substring(2289,2290).equals("1")) {
                scelta5PerMilleConiuge = "Sostegno del volontariato e delle altre organizzazioni non lucrative "+capoVersola+
                                         "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+capoVersola+
                                         "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+capoVersola+
                                         "del D.Lgs. n. 460 del 1997";
            }

            else if (recordR_Q.substring(2289,2290).equals("2")) {
                scelta5PerMilleConiuge = "Finanziamento della ricerca scientifica e della universita'";
            }

            else if (recordR_Q.substring(2289,2290).equals("3")) {
                scelta5PerMilleConiuge = "Finanziamento della ricerca sanitaria";
            }

            else if (recordR_Q.substring(2289,2290).equals("6")) {
                scelta5PerMilleConiuge = "Finanziamento a favore di organismi privati delle attivita' di tutela, promozione"+capoVersola+
                                         "e valorizzazione dei beni culturali e paesaggistici";
            }

            else if (recordR_Q.substring(2289,2290).equals("4")) {
                scelta5PerMilleConiuge = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            }

            else if (recordR_Q.substring(2289,2290).equals("5")) {
                scelta5PerMilleConiuge = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+capoVersola+
                                         "fini sportivi dal CONI a norma di legge, che svolgono una "+capoVersola+
                                         "rilevante attivita' di interesse sociale";
            }

        }

        // Builds the result only when a sector matched: separator, text, separator, a space, then
        // another separator before the CF line.
        if (!scelta5PerMilleConiuge.trim().equals("")) {
            esito = capoVersola+
                    scelta5PerMilleConiuge+
                    capoVersola+
                    " ";
            esito = esito+
                    capoVersola+
                    "Codice fiscale del beneficiario: "+
                    cfBeneficiario;

        }
            
        return esito;
    }


    /**
     * Same logic as get5XMilleConiuge for the declarant, using the flags at 2120/2121, the code at
     * 2108 and the CF at 2109-2120. Here the CF defaults to "---", so an empty or zeroed CF still
     * prints a placeholder after the label.
     */
    private String get5XMilleDichiarante(){
        String esito = "non espressa";
        String scelta5PerMilleDichiarante = "";
        // "---" is kept when the CF slice is all zeros, blank or "0".
        String cfBeneficiario = "---";
        String capoVersola = "\n";

        if (tipoChiamata.equals("I")) capoVersola = "<br>";
        if (tipoChiamata.equals("P")) capoVersola = "\n";

        // Anomaly is returned before the recordP gate, as in the spouse version.
        if ((recordR_Q.substring(2120,2121).equals("0")) && (!recordR_Q.substring(2121,2122).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2120,2121).equals("0")) && (recordR_Q.substring(2121,2122).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2120,2121).equals("1")) && (recordR_Q.substring(2121,2122).equals("0"))) esito = " non espressa";

        // Same gate as in the other per-mille methods. Under it, only the status string is
        // returned.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // Sector code and CF are read only when both flags are '0'.
        if ((recordR_Q.substring(2120,2121).equals("0")) && (recordR_Q.substring(2121,2122).equals("0"))) {
            if (!recordR_Q.substring(2109,2120).equals("00000000000") && (!recordR_Q.substring(2109,2120).trim().equals("")) && (!recordR_Q.substring(2109,2120).trim().equals("0"))) cfBeneficiario = recordR_Q.substring(2109,2120);

            if (recordR_Q.substring(2108,2109).equals("1")) {
                scelta5PerMilleDichiarante = "Sostegno del volontariato e delle altre organizzazioni non lucrative "+capoVersola+
                                             "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+capoVersola+
                                             "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+capoVersola+
                                             "del D.Lgs. n. 460 del 1997";
            }

            else if (recordR_Q.substring(2108,2109).equals("2")) {
                scelta5PerMilleDichiarante = "Finanziamento della ricerca scientifica e della universita'";
            }

            else if (recordR_Q.substring(2108,2109).equals("3")) {
                scelta5PerMilleDichiarante = "Finanziamento della ricerca sanitaria";
            }

            else if (recordR_Q.substring(2108,2109).equals("6")) {
                scelta5PerMilleDichiarante = "Finanziamento a favore di organismi privati delle attivita' di tutela, promozione"+capoVersola+
                                             "e valorizzazione dei beni culturali e paesaggistici";
            }

            else if (recordR_Q.substring(2108,2109).equals("4")) {
                scelta5PerMilleDichiarante = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            }

            else if (recordR_Q.substring(2108,2109).equals("5")) {
                scelta5PerMilleDichiarante = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+capoVersola+
                                             "fini sportivi dal CONI a norma di legge, che svolgono una "+capoVersola+
                                             "rilevante attivita' di interesse sociale";
            }
        }

        // An unmatched code keeps " espressa". A matched one replaces the status completely with
        // the sector text and CF line.
        if (!scelta5PerMilleDichiarante.trim().equals("")) {
            esito = capoVersola+
                    scelta5PerMilleDichiarante+
                    capoVersola+
                    " ";
            esito = esito+
                    capoVersola+
                    "Codice fiscale del beneficiario: "+
                    cfBeneficiario;
            
        }
            
        return esito;
    }

    
    /**
     * Describes the spouse's 8-per-mille choice. The status comes from the flags at 2324/2325.
     * Then one-character flags at 2326 to 2337 are scanned in order, and the first '1' names the
     * recipient. Example: flags "00", '0' at 2326 and '1' at 2327 give "Chiesa cattolica", with no
     * leading space and no separators.
     */
    private String get8XMilleConiuge(){
        String esito = "non espressa";
        String scelta8PerMilleConiuge = "";

        // True only when both status flags are '0'. Any other pair blocks the recipient scan.
        boolean ceScelta = true;

        if ((!recordR_Q.substring(2324,2325).equals("0")) || (!recordR_Q.substring(2325,2326).equals("0"))) ceScelta = false;

        // Checked after ceScelta is set but before the gate, so "0" followed by a non-'0' always
        // returns the anomaly text.
        if ((recordR_Q.substring(2324,2325).equals("0")) && (!recordR_Q.substring(2325,2326).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2324,2325).equals("0")) && (recordR_Q.substring(2325,2326).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2324,2325).equals("1")) && (recordR_Q.substring(2325,2326).equals("0"))) esito = " non espressa";

        // Gate as in the 5-per-mille methods: when it fires, the recipient flags are never read.
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // The else-if chain means that if several flags are '1', only the earliest position
        // counts. If none is '1', the status " espressa" is returned.
        if (ceScelta) {

            if (recordR_Q.substring(2326,2327).equals("1")) {
                scelta8PerMilleConiuge = "Stato";
            }

            else if (recordR_Q.substring(2327,2328).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa cattolica";
            }

            else if (recordR_Q.substring(2328,2329).equals("1")) {
                scelta8PerMilleConiuge = "Unione Chiese cristiane avventiste del 7mo giorno";
            }

            else if (recordR_Q.substring(2329,2330).equals("1")) {
                scelta8PerMilleConiuge = "Assemblee di Dio in Italia";
            }

            else if (recordR_Q.substring(2330,2331).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
            }

            else if (recordR_Q.substring(2331,2332).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Evangelica Luterana in Italia";
            }

            else if (recordR_Q.substring(2332,2333).equals("1")) {
                scelta8PerMilleConiuge = "Unione Comunita' Ebraiche Italiane";
            }

            else if (recordR_Q.substring(2333,2334).equals("1")) {
                scelta8PerMilleConiuge = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
            }

            else if (recordR_Q.substring(2334,2335).equals("1")) {
                scelta8PerMilleConiuge = "Chiesa Apostolica in Italia";
            }

            else if (recordR_Q.substring(2335,2336).equals("1")) {
                scelta8PerMilleConiuge = "Unione Cristiana Evangelica Battista d'Italia";
            }

            else if (recordR_Q.substring(2336,2337).equals("1")) {
                scelta8PerMilleConiuge = "Unione Buddhista Italiana";
            }

            else if (recordR_Q.substring(2337,2338).equals("1")) {
                scelta8PerMilleConiuge = "Unione Induista Italiana";
            }

        }

        // Any matched recipient replaces the status text entirely.
        if (!scelta8PerMilleConiuge.trim().equals("")) {
            esito = scelta8PerMilleConiuge;
        }
        
        return esito;
    }

    
    
    /**
     * Declarant twin of get8XMilleConiuge. The status flags are at 2309/2310 and the recipient
     * flags at 2311 to 2322, scanned in the same order with the first '1' winning.
     */
    private String get8XMilleDichiarante(){
        String esito = "non espressa";
        String scelta8PerMilleDichiarante = "";

        boolean ceScelta = true;

        // A recipient is looked for only when both flags are '0'.
        if ((!recordR_Q.substring(2309,2310).equals("0")) || (!recordR_Q.substring(2310,2311).equals("0"))) ceScelta = false;

        // Anomaly rule: first flag '0', second not '0'.
        if ((recordR_Q.substring(2309,2310).equals("0")) && (!recordR_Q.substring(2310,2311).equals("0"))) return " espressa con anomalia";

        if ((recordR_Q.substring(2309,2310).equals("0")) && (recordR_Q.substring(2310,2311).equals("0"))) esito = " espressa";

        if ((recordR_Q.substring(2309,2310).equals("1")) && (recordR_Q.substring(2310,2311).equals("0"))) esito = " non espressa";

        // The gate returns only the status, so no recipient name is produced for these record
        // types or for tipoChiamata "E".
        if ((recordP.substring(60,63).equals("X10")) || (recordP.substring(60,63).equals("Q20")) ||
            (recordP.substring(145,161).trim().startsWith("2000")) || (tipoChiamata.equals("E"))) return esito;

        // If no recipient flag is '1', esito stays " espressa".
        if (ceScelta) {

            if (recordR_Q.substring(2311,2312).equals("1")) {
                scelta8PerMilleDichiarante = "Stato";
            }

            else if (recordR_Q.substring(2312,2313).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa cattolica";
            }

            else if (recordR_Q.substring(2313,2314).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
            }

            else if (recordR_Q.substring(2314,2315).equals("1")) {
                scelta8PerMilleDichiarante = "Assemblee di Dio in Italia";
            }

            else if (recordR_Q.substring(2315,2316).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Evangelica Valdese (Unione delle Chiese metodiste e Valdesi)";
            }

            else if (recordR_Q.substring(2316,2317).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Evangelica Luterana in Italia";
            }

            else if (recordR_Q.substring(2317,2318).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Comunita' Ebraiche Italiane";
            }

            else if (recordR_Q.substring(2318,2319).equals("1")) {
                scelta8PerMilleDichiarante = "Sacra arcidiocesi ortodossa d'Italia ed Esarcato per l'Europa Meridionale";
            }

            else if (recordR_Q.substring(2319,2320).equals("1")) {
                scelta8PerMilleDichiarante = "Chiesa Apostolica in Italia";
            }

            else if (recordR_Q.substring(2320,2321).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Cristiana Evangelica Battista d'Italia";
            }

            else if (recordR_Q.substring(2321,2322).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Buddhista Italiana";
            }

            else if (recordR_Q.substring(2322,2323).equals("1")) {
                scelta8PerMilleDichiarante = "Unione Induista Italiana";
            }

        }

        if (!scelta8PerMilleDichiarante.trim().equals("")) {
            esito = scelta8PerMilleDichiarante;
        }
        
        return esito;
    }

    
    /**
     * Builds model-specific lines chosen by the three-character code at 27-30 of recordR_Q. U50
     * gets only the large-taxpayer line. U61 gets ONLUS type and sector. U60 gets the
     * large-taxpayer line, ONLUS type and sector, and a group-taxation end block. Any other code
     * returns an empty Vector. All values are computed first and selected afterwards.
     */
    public Vector getAltriDati() {

        Vector<String> vectorAltriDati = new Vector<String>();

          // COD. MODELLO U50
          String grandiContribuenti = "NO";

          // COD. MODELLO U61
          String tipoSoggetto = "---";
          // Shared by the U61 and U60 outputs. "---" appears when the sector field is empty or
          // zero.
          String settoreAttivita = "---";

          // COD. MODELLO U60
          String tipoSoggettoGruppo = "---";
          String quadroNI = "NO";
          String dataCessazione = "---";

          /////////////////////////////////////////////////////////////////////////////////////////////
          // U50

         if ( (recordR_Q.substring(2170,2171).trim().equals("1")) ) {
             // Only a '1' at 2170 flips this to "SI". Any other character, including blank, leaves
             // "NO".
             grandiContribuenti = "SI";
         }

          /////////////////////////////////////////////////////////////////////////////////////////////
          // U61

        if ( (recordR_Q.substring(2166,2167).trim().equals("1")) ||
             (recordR_Q.substring(2166,2167).trim().equals("2")) ||
             (recordR_Q.substring(2166,2167).trim().equals("3")) ) {
            // U61 accepts types 1, 2 and 3. The raw one-character slice is shown as it is.
            tipoSoggetto = recordR_Q.substring(2166,2167);
        }

        ////////////////////////////////////////////////////////////////////////////////////////
        // U60

        if ( (recordR_Q.substring(2166,2167).trim().equals("1")) ||
             (recordR_Q.substring(2166,2167).trim().equals("2")) ) {
            // The same position as the U61 type, but U60 accepts only 1 and 2, so a '3' shows
            // "---" here.
            tipoSoggettoGruppo = recordR_Q.substring(2166,2167);
        }

        // settore di attivita' comune a U61 e U60
        if ( (!recordR_Q.substring(2167,2169).trim().equals("")) &&
             (!recordR_Q.substring(2167,2169).trim().equals("00")) &&
             (!recordR_Q.substring(2167,2169).trim().equals("0")) ){
            // Two-character sector kept untrimmed. Blank, "00" and a trimmed "0" all count as
            // absent.
            settoreAttivita = recordR_Q.substring(2167,2169);
        }

        if ( (recordR_Q.substring(2169,2170).trim().equals("1")) ) {
            // Only a '1' at 2169 gives "SI".
            quadroNI = "SI";
        }

        // data nel record come AAMMGG, mostrata come GG/MM/20AA
        if ( (!recordR_Q.substring(2160,2166).trim().equals("")) &&
             (!recordR_Q.substring(2160,2166).trim().equals("000000")) &&
             (!recordR_Q.substring(2160,2166).trim().equals("0")) ){
            // Example: "240315" at 2160-2166 becomes "15/03/2024". The zero and blank checks above
            // keep a placeholder "---" instead of "00/00/2000".
            dataCessazione = recordR_Q.substring(2164,2166)+"/"+recordR_Q.substring(2162,2164)+"/20"+recordR_Q.substring(2160,2162);
        }

        // Immissione nel vector
        if ( ( recordR_Q.substring(27,30).equals("U50") ) ||
             ( recordR_Q.substring(27,30).equals("U60") ) ) {
            // U50 and U60 both start with the large-taxpayer line, so for U60 it comes before the
            // ONLUS lines.
            vectorAltriDati.addElement("Grandi contribuenti: "+grandiContribuenti);
        }
        if ( ( recordR_Q.substring(27,30).equals("U61") ) ) {
            vectorAltriDati.addElement("ONLUS - Tipo soggetto: "+tipoSoggetto);
            vectorAltriDati.addElement("ONLUS - Settore di attivita': "+settoreAttivita);
        }
        if ( ( recordR_Q.substring(27,30).equals("U60") ) ) {
            vectorAltriDati.addElement("ONLUS - Tipo soggetto: "+tipoSoggettoGruppo);
            vectorAltriDati.addElement("ONLUS - Settore di attivita': "+settoreAttivita);
            // Header line followed by two indented detail lines, for U60 only.
            vectorAltriDati.addElement("Cessazione tassazione di gruppo:");
            vectorAltriDati.addElement("  - Quadro NI: "+quadroNI);
            vectorAltriDati.addElement("  - Data     : "+dataCessazione);
        }

        return vectorAltriDati;
    }

    /**
     * Lines for the belonging administration: an 11-character CF at 392-403 and a 60-character
     * name at 403-463, each "---" when blank (or "0" for the CF). Names longer than 39 characters
     * go through aggiustaDenom with width 39. At most its first two elements are shown, the second
     * indented by 17 spaces to sit under the value after "Denominazione  : ".
     */
    private Vector getAmministrazioneAppartenenza(){
        String codiceFiscale = "---";
        String denominazione = "---";

        if ((!recordR_Q.substring(392,403).trim().equals("")) && (!recordR_Q.substring(392,403).trim().equals("0"))) codiceFiscale = recordR_Q.substring(392,403).trim();
        if (!recordR_Q.substring(403,463).trim().equals("")) denominazione = recordR_Q.substring(403,463).trim();

        Vector<String> altriDati = new Vector<String>();

        Vector<String> denomFinale = new Vector<String>();

        // Names of 39 characters or fewer become a single element, so elementAt(0) below always
        // exists on that path.
        if (denominazione.length() > 39) denomFinale = aggiustaDenom(denominazione, 39);
        else denomFinale.addElement(denominazione);

        altriDati.addElement("Denominazione  : "+denomFinale.elementAt(0));

        // Any elements past the second are not added.
        if (denomFinale.size() > 1) altriDati.addElement("                 "+denomFinale.elementAt(1));

        altriDati.addElement("Codice fiscale : "+codiceFiscale);

        return altriDati;
    }

    /**
     * Lines for the declaring administration: a 16-character CF at 38-54, a name at 246-306, the
     * INPDAP code at 89-96 and the MEF code at 96-103, each "---" when blank or "0". The name is
     * wrapped at 39 characters and shown on up to two lines, as in getAmministrazioneAppartenenza.
     * Output order is name, CF, INPDAP, MEF.
     */
    private Vector getAmministrazioneDichiarante(){
        String codiceFiscale = "---";
        String denominazione = "---";
        String codiceMEF = "---";
        String codiceINPDAP = "---";

        if ((!recordR_Q.substring(38,54).trim().equals("")) && (!recordR_Q.substring(38,54).trim().equals("0"))) codiceFiscale = recordR_Q.substring(38,54).trim();
        if (!recordR_Q.substring(246,306).trim().equals("")) denominazione = recordR_Q.substring(246,306).trim();
        if ((!recordR_Q.substring(96,103).trim().equals("")) && (!recordR_Q.substring(96,103).trim().equals("0"))) codiceMEF = recordR_Q.substring(96,103).trim();
        if ((!recordR_Q.substring(89,96).trim().equals("")) && (!recordR_Q.substring(89,96).trim().equals("0"))) codiceINPDAP = recordR_Q.substring(89,96).trim();

        Vector<String> altriDati = new Vector<String>();

        Vector<String> denomFinale = new Vector<String>();

        if (denominazione.length() > 39) denomFinale = aggiustaDenom(denominazione, 39);
        else denomFinale.addElement(denominazione);

        altriDati.addElement("Denominazione  : "+denomFinale.elementAt(0));

        if (denomFinale.size() > 1) altriDati.addElement("                 "+denomFinale.elementAt(1));

        altriDati.addElement("Codice fiscale : "+codiceFiscale);
        altriDati.addElement("Codice INPDAP  : "+codiceINPDAP);
        altriDati.addElement("Codice MEF     : "+codiceMEF);

        return altriDati;
    }

    /**
     * Fiscal assistance lines chosen by the one-character type at 2249. Types 1 and 3 show the
     * assistant CF (2250-2266, 16 characters). Types 2 and 4 show the organisation CF (2266-2277,
     * 11 characters) and then the assistant as the person in charge. Type 5 prints a fixed "---"
     * and a blank line whatever the CFs hold. Any other value, including blank, returns an empty
     * Vector.
     */
    private Vector getAssistenzaFiscale() {
        Vector<String> assFisc = new Vector<String>();
        String tipoPrestazione = recordR_Q.substring(2249,2250).trim();
        String cfAssistente = "---";
        String cfAssociazione = "---";

        // Blank, a lone "0" and all zeros are treated as absent, so the line shows "---".
        if ((!recordR_Q.substring(2250,2266).trim().equals("")) && (!recordR_Q.substring(2250,2266).trim().equals("0")) && (!recordR_Q.substring(2250,2266).trim().equals("0000000000000000"))) cfAssistente = recordR_Q.substring(2250,2266).trim();
        if ((!recordR_Q.substring(2266,2277).trim().equals("")) && (!recordR_Q.substring(2266,2277).trim().equals("0")) && (!recordR_Q.substring(2266,2277).trim().equals("00000000000"))) cfAssociazione = recordR_Q.substring(2266,2277).trim();

        if (tipoPrestazione.equals("1")) {
            assFisc.addElement("Assistenza fiscale prestata dal sostituto ");
            assFisc.addElement("Codice fiscale  : "+cfAssistente);
        } else if (tipoPrestazione.equals("2")) {
            assFisc.addElement("Assistenza fiscale prestata da un CAF ");
            assFisc.addElement("Codice fiscale del CAF : "+cfAssociazione);
            assFisc.addElement("Codice fiscale del responsabile  : "+cfAssistente);
        } else if (tipoPrestazione.equals("3")) {
            assFisc.addElement("Assistenza fiscale prestata da un professionista ");
            assFisc.addElement("Codice fiscale  : "+cfAssistente);
        } else if (tipoPrestazione.equals("4")) {
            assFisc.addElement("Assistenza fiscale prestata da una Associazione professionale");
            assFisc.addElement("Codice fiscale dell'Associazione : "+cfAssociazione);
            assFisc.addElement("Codice fiscale del responsabile  : "+cfAssistente);
        } else if (tipoPrestazione.equals("5")) {
            assFisc.addElement("Codice fiscale  : ---");
            assFisc.addElement("  ");
        }

        return assFisc;
    }

    public boolean getAster(){
        return asterisco;
    }

    /**
     * Returns the labelled single-character code at 1884, or an empty string (not "---") when it
     * is blank or '0', so callers can omit the line.
     */
    private String getCentroServizio(){
        String centroServizio = "";
        String codiceCentroServizio = "";

        if ((!recordR_Q.substring(1884,1885).trim().equals("")) && (!recordR_Q.substring(1884,1885).trim().equals("0"))) {
            codiceCentroServizio = recordR_Q.substring(1884,1885).trim();
            centroServizio = "Codice del centro di servizio: "+codiceCentroServizio;
        }
        return centroServizio;
    }

    /**
     * Always four lines: the professional's CF from 321-337, then a label spread over three lines
     * ending with the other subject's CF or VAT number from 337-353. Blank or "0" fields show
     * "---".
     */
    private Vector getCertifTribut() {
        String cfProfessionista = "---";
        String cfSoggettoDiver = "---";

        if ((!recordR_Q.substring(337,353).trim().equals("")) && (!recordR_Q.substring(337,353).trim().equals("0"))) cfSoggettoDiver = recordR_Q.substring(337,353).trim();
        if ((!recordR_Q.substring(321,337).trim().equals("")) && (!recordR_Q.substring(321,337).trim().equals("0"))) cfProfessionista = recordR_Q.substring(321,337).trim();

        Vector<String> certifTrib = new Vector<String>();
        certifTrib.addElement("Codice fiscale del professionista : "+cfProfessionista);
        certifTrib.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
        certifTrib.addElement("certificatore  che ha predisposto la dichiarazione  e ");
        certifTrib.addElement("tenuto le scritture contabili : "+cfSoggettoDiver);

        return certifTrib;
    }

    /**
     * Reads the 11-character CF at 1847-1858. It is kept as the untrimmed slice unless it trims to
     * empty, "0" or eleven zeros, in which case "---" is returned.
     */
    public String getCF_Fusione(){
        String cf_fusione = "";

        cf_fusione = "---";

        if ( (!recordR_Q.substring(1847,1858).trim().equals("")) &&
             (!recordR_Q.substring(1847,1858).trim().equals("00000000000")) &&
             (!recordR_Q.substring(1847,1858).trim().equals("0")) ) {
            cf_fusione = recordR_Q.substring(1847,1858);
        }

        return cf_fusione;
    }


	
	/**
	 * Il metodo consente di ottenere il codice fiscale e il tipo soggetto degli incaricati
	 * (max 5 soggetti)
	 * 
	 */
	public Vector getCF_incaricati()
	{
		// Always returns exactly five lines in slot order; a missing tax code or subject code
		// shows as "---", so the line count does not depend on how many slots are filled.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String soggetto1 = "---";
		String soggetto2 = "---";
		String soggetto3 = "---";
		String soggetto4 = "---";
		String soggetto5 = "---";
		
		if ((recordR_Q.substring(2171, 2172).trim()).equals("1"))
		{
			
		}
		
		// The five tax-code slots are contiguous 16-character spans: 1890, 1906, 1922, 1938 and
		// 1954, ending at 1970. A slot counts as empty when it trims to "", to sixteen zeros or to
		// "0". A filled value is kept untrimmed, so it keeps any trailing spaces.
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890,1906);
		
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906,1922);
		
		if(!recordR_Q.substring(1922,1938).trim().equals("")
				&& !recordR_Q.substring(1922,1938).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1922,1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922,1938);
		
		if(!recordR_Q.substring(1938,1954).trim().equals("")
				&& !recordR_Q.substring(1938,1954).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1938,1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938,1954);
		
		if(!recordR_Q.substring(1954,1970).trim().equals("")
				&& !recordR_Q.substring(1954,1970).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1954,1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954,1970);
		
		// SOGGETTO
		if (recordR_Q.substring(1970, 1971).trim().equals("1") || recordR_Q.substring(1970, 1971).trim().equals("2") ||
			recordR_Q.substring(1970, 1971).trim().equals("3") || recordR_Q.substring(1970, 1971).trim().equals("4")   )
			soggetto1 = "  " + recordR_Q.substring(1970, 1971);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") ||
			recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4")   )
			soggetto2 = "  " + recordR_Q.substring(1971, 1972);
		
		// SOGGETTO
		if (recordR_Q.substring(1972, 1973).trim().equals("1") || recordR_Q.substring(1972, 1973).trim().equals("2") ||
			recordR_Q.substring(1972, 1973).trim().equals("3") || recordR_Q.substring(1972, 1973).trim().equals("4")   )
			soggetto3 = "  " + recordR_Q.substring(1972, 1973);
		
		// SOGGETTO
		if (recordR_Q.substring(1973, 1974).trim().equals("1") || recordR_Q.substring(1973, 1974).trim().equals("2") ||
			recordR_Q.substring(1973, 1974).trim().equals("3") || recordR_Q.substring(1973, 1974).trim().equals("4")   )
			soggetto4 = "  " + recordR_Q.substring(1973, 1974);
		
		// SOGGETTO
		if (recordR_Q.substring(1974, 1975).trim().equals("1") || recordR_Q.substring(1974, 1975).trim().equals("2") ||
			recordR_Q.substring(1974, 1975).trim().equals("3") || recordR_Q.substring(1974, 1975).trim().equals("4")   )
			soggetto5 = "  " + recordR_Q.substring(1974, 1975);
		
		cf.addElement ( "Soggetto: " + soggetto1  + "     Codice fiscale: " + cf1 );
		cf.addElement ( "Soggetto: " + soggetto2  + "     Codice fiscale: " + cf2 );
		cf.addElement ( "Soggetto: " + soggetto3  + "     Codice fiscale: " + cf3 );
		cf.addElement ( "Soggetto: " + soggetto4  + "     Codice fiscale: " + cf4 );
		cf.addElement ( "Soggetto: " + soggetto5  + "     Codice fiscale: " + cf5 );
		return cf;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale e il tipo soggetto degli incaricati
	 * (max 5 soggetti): IRAP
	 * 
	 */
	public Vector getCF_incaricatiIRAP()
	{
		// Reads the same offsets and applies the same empty-value rules as getCF_incaricati,
		// producing the same five fixed lines.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String cf3 = "---";
		String cf4 = "---";
		String cf5 = "---";
		String soggetto1 = "---";
		String soggetto2 = "---";
		String soggetto3 = "---";
		String soggetto4 = "---";
		String soggetto5 = "---";
		
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf1 = recordR_Q.substring(1890,1906);
		
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf2 = recordR_Q.substring(1906,1922);
		
		if(!recordR_Q.substring(1922,1938).trim().equals("")
				&& !recordR_Q.substring(1922,1938).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1922,1938).trim().equals("0"))
			cf3 = recordR_Q.substring(1922,1938);
		
		if(!recordR_Q.substring(1938,1954).trim().equals("")
				&& !recordR_Q.substring(1938,1954).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1938,1954).trim().equals("0"))
			cf4 = recordR_Q.substring(1938,1954);
		
		if(!recordR_Q.substring(1954,1970).trim().equals("")
				&& !recordR_Q.substring(1954,1970).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1954,1970).trim().equals("0"))
			cf5 = recordR_Q.substring(1954,1970);
		
		// SOGGETTO
		if (recordR_Q.substring(1970, 1971).trim().equals("1")  || recordR_Q.substring(1970, 1971).trim().equals("2")  || recordR_Q.substring(1970, 1971).trim().equals("3")  || recordR_Q.substring(1970, 1971).trim().equals("4"))
			soggetto1 = "  " + recordR_Q.substring(1970, 1971);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1")  || recordR_Q.substring(1971, 1972).trim().equals("2")  || recordR_Q.substring(1971, 1972).trim().equals("3")  || recordR_Q.substring(1971, 1972).trim().equals("4"))
			soggetto2 = "  " + recordR_Q.substring(1971, 1972);
		
		// SOGGETTO
		if (recordR_Q.substring(1972, 1973).trim().equals("1")  || recordR_Q.substring(1972, 1973).trim().equals("2")  || recordR_Q.substring(1972, 1973).trim().equals("3")  || recordR_Q.substring(1972, 1973).trim().equals("4"))
			soggetto3 = "  " + recordR_Q.substring(1972, 1973);
		
		// SOGGETTO
		if (recordR_Q.substring(1973, 1974).trim().equals("1")  || recordR_Q.substring(1973, 1974).trim().equals("2")  || recordR_Q.substring(1973, 1974).trim().equals("3")  || recordR_Q.substring(1973, 1974).trim().equals("4"))
			soggetto4 = "  " + recordR_Q.substring(1973, 1974);
		
		// SOGGETTO
		if (recordR_Q.substring(1974, 1975).trim().equals("1")  || recordR_Q.substring(1974, 1975).trim().equals("2")  || recordR_Q.substring(1974, 1975).trim().equals("3")  || recordR_Q.substring(1974, 1975).trim().equals("4"))
			soggetto5 = "  " + recordR_Q.substring(1974, 1975);
		
		cf.addElement ( "Soggetto: " + soggetto1  + "     Codice fiscale: " + cf1 );
		cf.addElement ( "Soggetto: " + soggetto2  + "     Codice fiscale: " + cf2 );
		cf.addElement ( "Soggetto: " + soggetto3  + "     Codice fiscale: " + cf3 );
		cf.addElement ( "Soggetto: " + soggetto4  + "     Codice fiscale: " + cf4 );
		cf.addElement ( "Soggetto: " + soggetto5  + "     Codice fiscale: " + cf5 );
		return cf;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale dell'incaricato della relazione di revisione 
	 * e del presidente del collegio sindacale (solo per i modelli 77x)
	 * 
	 */
	public Vector getCF_incaricato()
	{
		// Returns an empty Vector unless the model code starts with "77"; otherwise it returns
		// four lines that split two labelled values across line breaks.
		Vector cf = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String soggetto = "---";
		
		//cfrevisore
		if(!recordR_Q.substring(1906,1922).trim().equals("")
				&& !recordR_Q.substring(1906,1922).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1906,1922).trim().equals("0"))
			cf1 = recordR_Q.substring(1906,1922);
		
		//cfpresidente	
		if(!recordR_Q.substring(1890,1906).trim().equals("")
				&& !recordR_Q.substring(1890,1906).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1890,1906).trim().equals("0"))
			cf2 = recordR_Q.substring(1890,1906);
		
		// SOGGETTO
		if (recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") ||
		    recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4")   )
			soggetto = recordR_Q.substring(1971, 1972);
		
		// Model code is three characters at index 27 to 30; for example "770" passes and "730"
		// returns the empty Vector.
		if (recordR_Q.substring(27, 30).startsWith("77")   )
		{
			cf.addElement ( "Codice fiscale dell'incaricato della relazione di"  );
			cf.addElement ( "revisione: " + cf1  + "      Soggetto: " + soggetto );
			cf.addElement ( "Codice fiscale del presidente del collegio" );
			cf.addElement ( "sindacale: " + cf2  );
		}
		
		return cf;
	}
	
	
	
	/* Codice fiscale del delegato: record P, posizione 146 lunghezza 16 */
	
	private String getCFDelegato()
	{
		String CFDelegato = "";
		
		// Position 146 with length 16 in 1-based terms maps to the 0-based span 145 to 161. The
		// value is returned untrimmed and with no empty-value check.
		CFDelegato = recordP.substring(145, 161);
		
		return CFDelegato;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale per la notificazione
	 * (posizione 1832 lunghezza 16)
	 */
	private String getCFNotificazione()
	{
		String CFNotificazione = "---";
		
		// After trimming, a field of eleven zeros followed by five spaces reads as "00000000000",
		// which is why an 11-zero form is treated as empty next to the 16-zero one. "0" alone is
		// not treated as empty here.
		if(!recordR_Q.substring(1831,1847).trim().equals("")
				&& !recordR_Q.substring(1831,1847).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1831,1847).trim().equals("00000000000"))
			CFNotificazione = recordR_Q.substring(1831,1847);
		
		return CFNotificazione;
	}
	
	/**
	 * Il metodo consente di ottenere il codice fiscale del coniuge per la notificazione
	 * (posizione 1848 lunghezza 16)
	 */
	private String getCFNotificazioneConiuge()
	{
		String CFNotificazioneConiuge = "---";
		
		// Same empty-value rules as getCFNotificazione, applied to the next 16-character span,
		// 1847 to 1863.
		if(!recordR_Q.substring(1847,1863).trim().equals("")
				&& !recordR_Q.substring(1847,1863).trim().equals("0000000000000000")
				&& !recordR_Q.substring(1847,1863).trim().equals("00000000000"))
			CFNotificazioneConiuge = recordR_Q.substring(1847,1863);
		
		return CFNotificazioneConiuge;
	}
	
	
	/**
	 * Il metodo consente di ottenere il codice di attivita' (posizione 1864 lunghezza 6)
	 */
	private String getCod_Att()
	{
		// Six characters starting at 1-based position 1864, trimmed; blank input gives "".
		return recordR_Q.substring(1863, 1869).trim();
		
	}
	
	private String getCFUtente()
	{
		String CFUtente = "";
		
		// Sixteen untrimmed characters at 0-based 63 to 79 of recordP.
		CFUtente = recordP.substring(63, 79);
		
		return CFUtente;
	}
	
	
	
	/** posizione 39 lunghezza 16 Codice fiscale del contribuente*/
	
	private String getContr_CF()
	{
		// Trimmed 16-character span from index 38; blank input gives "" rather than "---".
		return recordR_Q.substring(38, 54).trim();
	}
	
	
	/** posizione 39 lunghezza 16 Codice fiscale*/
	
	private String getContr_CF_CUR()
	{
		return recordR_Q.substring(38, 54).trim();
	}
	
	/** posizione 78 lunghezza 60 Denominazione*/
	
	private String getContr_Denom()
	{
		// Returned untrimmed, so the full 60-character width including trailing padding is kept.
		return recordR_Q.substring(77, 137);
	}
	
	
	/** posizione 78 lunghezza 60 Denominazione*/
	
	private String getContr_Denom_CUR()
	{
		return recordR_Q.substring(77, 137);
	}
	
	
	
	private String getContr_Dic()
	{
		// Intestazione dei dati del dichiarante in base al codice modello (posizione 28 lunghezza 3)
		
		String Contr_Dic = "";
		// The three-character model code decides the heading; "Dati del contribuente" is the
		// fallback when no test matches.
		String CODSEZ = recordR_Q.substring(27, 30);
		
		String str0 = "Dati del contribuente";
		String str1 = "Dati del sostituto" ;
		String str2 = "Dati del dichiarante";
		String str3 = "d'imposta";
		String str4 = "Dati della società";
		String str5 = "o associazione";
		String str6 = "Dati della società";
		String str7 = "o ente consolidante";
		String str8 = "Dati della società o ente";
		
		// The tests are checked in order and a later match overwrites an earlier one, but the
		// tested values and prefixes do not overlap, so at most one of them applies.
		Contr_Dic = str0;
		if(CODSEZ.equals("730"))
			Contr_Dic = str2;
		
		// Two-line headings are joined with "<br>", so the caller is expected to render them as
		// HTML.
		if(CODSEZ.equals("U50"))
			Contr_Dic = str4 + "<br>" + str5;
		
		if(CODSEZ.startsWith("77"))
			Contr_Dic = str1 + "<br>" + str3;
		if(CODSEZ.startsWith("U6"))
			Contr_Dic = str8;
		
		if(CODSEZ.startsWith("CCN") || CODSEZ.startsWith("CTR"))
			Contr_Dic = str6 + "<br>" + str7;
		
		return Contr_Dic;
	}
	
	private String getContr_Piva()
	{
		String contr_piva;
		
		contr_piva = "---";
		
		// VAT number is the 11-character span 247 to 258. Blank, "0" or eleven zeros give "---"; a
		// filled value is kept untrimmed.
		if (!(recordR_Q.substring(247, 258).trim()).equals("") && 
		!(recordR_Q.substring(247, 258).trim()).equals("0") && 
		!(recordR_Q.substring(247, 258).trim()).equals("00000000000"))
			contr_piva = recordR_Q.substring(247, 258);
		
		// These two checks look at a five-character code at 27 to 32, wider than the
		// three-character model code. For "DEF03" or "DEP03" a missing VAT number becomes ""
		// instead of the "---" placeholder.
		if (contr_piva.equals("---") && recordR_Q.substring(27, 32).equals("DEF03"))
			contr_piva = "";
		
		if (contr_piva.equals("---") && recordR_Q.substring(27, 32).equals("DEP03"))
			contr_piva = "";
		
		return contr_piva;
	}
	
	
	/** Il metodo restituisce, nel formato giorno/mese/anno, la data di produzione della ricevuta
		presente nel record P (posizione 53 lunghezza 8, formato anno/mese/giorno) oppure,
		se valorizzata, la data presente in recordR_Q (posizione 1814 lunghezza 8, formato anno/mese/giorno).
		La versione viene presa da recordP (posizione 461 lunghezza 2) oppure
		da recordR_Q (posizione 1812 lunghezza 2).
		Se il flag in posizione 1811 vale 1 si usano la data del record P e la versione di recordR_Q.*/
	
	private String getDataProduzioneRicev()
	{
		String DataEst = "";
		// recordP 52 to 60 holds year, month and day; for example "20030415" becomes "15/04/2003".
		String DataTrasm = recordP.substring(58, 60) + "/" + recordP.substring(56, 58) + "/" + recordP.substring(52, 56);
		String Versione = recordP.substring(460, 462).trim();
		
		// With the flag at index 1810 equal to "1", the recordP date is kept but the version comes
		// from recordR_Q. The version suffix is appended even when that version is blank.
		if (recordR_Q.substring(1810, 1811).equals("1"))
		{
			String VersioneRecord = recordR_Q.substring(1811, 1813).trim();
			DataEst = DataEst + DataTrasm + "  versione n. " + VersioneRecord;
		}
		else
		{
			// Otherwise the recordR_Q date at 1813 to 1821 replaces the recordP date only when it
			// is neither blank nor "00000000". When it does, the version is reset and taken from
			// recordR_Q, so a blank there drops the version suffix. If the date is absent, both
			// the recordP date and the recordP version stay.
			if ((!(recordR_Q.substring(1813, 1821).trim()).equals("")) &&
			(!(recordR_Q.substring(1813, 1821).trim()).equals("00000000")))
			{
				DataTrasm = recordR_Q.substring(1819, 1821) + "/" + recordR_Q.substring(1817, 1819) + "/" + recordR_Q.substring(1813, 1817);
				Versione = "";
				if (!(recordR_Q.substring(1811, 1813).trim()).equals(""))
					Versione = recordR_Q.substring(1811, 1813).trim();
			}
			// For example, date "15/04/2003" with version "2" gives "15/04/2003  versione n. 2",
			// and an empty version gives just the date.
			if (Versione.equals(""))
				DataEst = DataEst + DataTrasm;
			else
				DataEst = DataEst + DataTrasm + "  versione n. " + Versione;
		}
		
		return DataEst;
	}
	
	
	/* Dati della comunicazione di annullamento o di sostituzione */
	
	private Vector getDati_Ann_Sost_CUR()
	{
		Vector vect = new Vector();
		String tipo_com = "---";
		
		// The protocol is 17 characters at 422 to 439, joined with " - " to the 6 characters at
		// 439 to 445. It is shown as "---" when blank, seventeen zeros or "0".
		if (!(recordR_Q.substring(422, 439).trim()).equals("") && 
		!(recordR_Q.substring(422, 439).trim()).equals("00000000000000000") &&
		!(recordR_Q.substring(422, 439).trim()).equals("0"))
			tipo_com = recordR_Q.substring(422, 439) + " - " + recordR_Q.substring(439, 445);
		
		// The type flag at index 445 selects annulment ("A") or substitution ("S"). Any other
		// value returns an empty Vector, so the protocol is never shown on its own.
		if ((recordR_Q.substring(445, 446).trim()).equals("A"))
		{
			vect.addElement ( "Comunicazione di annullamento" );
			vect.addElement ( "Protocollo comunicazione da annullare: " + tipo_com  );
		}
		
		if ((recordR_Q.substring(445, 446).trim()).equals("S"))
		{
			vect.addElement ( "Comunicazione di sostituzione" );
			vect.addElement ( "Protocollo comunicazione da sostituire: " + tipo_com );
		}
		
		return vect;
	}
	
	/**
	 * Metodo che ritorna le righe della sezione adesione, con le caselle
	 * barrate in base ai flag di recordR_Q (posizioni da 407 a 418).
	 */
	
	private Vector getDatiAdesione()
	{
		// marcatori del grassetto: predefiniti, HTML per "I", nessuno per "P"
		String grassO="~2";
		String grassC="~1";
		
		if(tipoChiamata.equals("I"))
		{
			grassO="<strong>";
			grassC="</strong>";
		}
		
		if(tipoChiamata.equals("P"))
		{
			grassO="";
			grassC="";
		}
		
		
		// A ticked box renders as "|X|" with the X in bold; an unticked box is "|_|" with no
		// markup.
		String X = "|"+grassO+"X"+grassC+"|"; 
		String Y = "|_|"; 
		String XIva ="";
		String XIidd="";
		
		Vector vect = new Vector();
		 
		
		String XImp = Y;
		String XLav = Y;
		
				// Each adhesion flag is a single character from 406 to 417; only a trimmed "1"
				// ticks its box, and anything else, including blank, leaves it empty.
				if (recordR_Q.substring(406,407).trim().equals("1"))
				{
					XImp = X;
				}
	
				if (recordR_Q.substring(407,408).trim().equals("1"))
				{
					XLav = X;
				} 
	
				// In "I" mode the same line is built with slightly narrower spacing; the content
				// is the same either way.
				if(tipoChiamata.equals("I"))
					vect.addElement("Categoria di redditi: Impresa "+ XImp + "  Lavoro autonomo "+ XLav);
				else
				vect.addElement("Categoria di redditi:   Impresa "+ XImp + "   Lavoro autonomo "+ XLav);
				
				// Empty strings act as blank separator lines between the sections.
				vect.addElement("");

				String XA = Y;
				if (recordR_Q.substring(408,409).trim().equals("1"))
				{
					XA = X;			
				}
				
				vect.addElement(XA+grassO+" A"+grassC+"      Ricavi o compensi 2001 dichiarati in misura");
				vect.addElement("           adeguata o che non necessitano di adeguamento");
				vect.addElement("");

				String XB = Y;
				if (recordR_Q.substring(409,410).trim().equals("1"))
				{
					XB = X;			
				}

				vect.addElement(XB+grassO+" B"+grassC+"      Adeguamento ai sensi dell'art.7 legge 289/02");
				vect.addElement("");

				String XC_Iva = Y;
				if (recordR_Q.substring(410,411).trim().equals("1"))
				{
					XC_Iva = X;			
				}

				String XC_Iidd = Y;
				if (recordR_Q.substring(411,412).trim().equals("1"))
				{
					XC_Iidd = X;			
				}

				// C and D each have two boxes, IVA at the even offset (410, 412) and IIDD at the
				// next one (411, 413), printed on consecutive lines.
				vect.addElement(XC_Iva+grassO+" C/IVA"+grassC+"  Adeguamento ai sensi dell'art.8 legge 289/02");
				vect.addElement(XC_Iidd+grassO+" C/IIDD"+grassC+" ");

				vect.addElement("");

				String XD_Iva = Y;
				if (recordR_Q.substring(412,413).trim().equals("1"))
				{
					XD_Iva = X;			
				}

				String XD_Iidd = Y;
				if (recordR_Q.substring(413,414).trim().equals("1"))
				{
					XD_Iidd = X;			
				}

				vect.addElement(XD_Iva+grassO+" D/IVA"+grassC+"  Adeguamento ai sensi dell'art.9 legge 289/02");
				vect.addElement(XD_Iidd+grassO+" D/IIDD"+grassC+" ");

				vect.addElement("");

				String XE = Y;
				if (recordR_Q.substring(414,415).trim().equals("1"))
				{
					XE = X;			
				}
				
				vect.addElement(XE+grassO+" E"+grassC+"      Adeguamento ai sensi dell'art.16 legge 289/02");
				vect.addElement("");

				String XF = Y;
				if (recordR_Q.substring(415,416).trim().equals("1"))
				{
					XF = X;			
				}
				
				vect.addElement(XF+grassO+" F"+grassC+"      Adeguamento per altra definizione ");
				vect.addElement("");

				String XG = Y;
				if (recordR_Q.substring(416,417).trim().equals("1"))
				{
					XG = X;			
				}

				vect.addElement(XG+grassO+" G"+grassC+"      Adeguamento ai sensi degli art. 2, comma 52,");
				vect.addElement("           legge 350/03 ");
				
				vect.addElement("");

				String XH = Y;
				if (recordR_Q.substring(417,418).trim().equals("1"))
				{
					XH = X;			
				}

				// H is the last section and, unlike the others, is not followed by a blank
				// separator line.
				vect.addElement(XH+grassO+" H"+grassC+"      Adeguamento previo versamento");
		
		return vect;
	}
	
	
	
	




  /**
   * Si occupa di comporre la lista delle informazioni relative ai Versamenti
   * @return Vector di Stringhe
   */
  private Vector getDatiAdesioneVersamenti() {

    String recordR_Q = this.recordR_Q;

    Vector v = new Vector();
    // With "I" the header padding moves to the end to match the five spaces added before every
    // data row below; otherwise rows are not indented and the header carries the leading spaces.
    if (tipoChiamata.equals("I")) {
      v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else {
      v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }
    // Placeholders printed when a subfield is absent; they are restored before each slot so no
    // value carries over from the previous payment.
    String valAzienda = " --- ";
    String valCAB = " --- ";
    String valImporto = "                ---";
    String tmp = "";
    String dataVersamento = "    ---   ";
    String riga = "";

    // Four 34-character payment slots start at 418, 452, 486 and 520, each laid out as 16 amount,
    // 8 date, 5 azienda and 5 CAB. A slot yields a row only when it is neither blank nor all
    // zeros, so the result can hold just the header.
    if (!recordR_Q.substring(418, 418 + 34).trim().equals("") &&
        !recordR_Q.substring(418, 418 + 34).trim().equals("0000000000000000000000000000000000")) {
      //primo elemento
      if (!recordR_Q.substring(418, 418 + 16).trim().equals("") &&
          !recordR_Q.substring(418, 418 + 16).trim().equals("00000") &&
          !recordR_Q.substring(418, 418 + 16).trim().equals("0")) {
        // A subfield counts as absent when it trims to empty, "00000" or "0"; an absent amount
        // leaves tmp empty before formatting.
        tmp = recordR_Q.substring(418, 418 + 16).trim();
      }
      // allineaImporto formats to width 16; a result equal to 0,00 is swapped for the dashed
      // placeholder below.
      if (!tmp.equals("")) valImporto = allineaImporto(tmp, 16);

      if (!recordR_Q.substring(434, 434 + 8).trim().equals("") &&
          !recordR_Q.substring(434, 434 + 8).trim().equals("00000") &&
          !recordR_Q.substring(434, 434 + 8).trim().equals("0")) {
        // The eight characters are split 2/2/4 and joined with slashes, so AABBCCCC becomes
        // AA/BB/CCCC.
        dataVersamento = recordR_Q.substring(434, 434 + 2).trim() + "/" +
            recordR_Q.substring(434 + 2, 434 + 2 + 2).trim() + "/" +
            recordR_Q.substring(434 + 4, 434 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(442, 442 + 5).trim().equals("") &&
          !recordR_Q.substring(442, 442 + 5).trim().equals("00000") &&
          !recordR_Q.substring(442, 442 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(442, 442 + 5).trim();
      }
      if (!recordR_Q.substring(447, 447 + 5).trim().equals("") &&
          !recordR_Q.substring(447, 447 + 5).trim().equals("00000") &&
          !recordR_Q.substring(447, 447 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(447, 447 + 5).trim();
      }

      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      // Fixed gaps keep the columns under the header: amount, two spaces, date, three spaces,
      // azienda, seven spaces, CAB.
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    // Reset so an absent subfield in the next slot prints dashes rather than the previous slot's
    // value; riga needs no reset because it is rebuilt in full.
    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Second slot, the same layout shifted by 34: amount 452, date 468, azienda 476, CAB 481.
    if (!recordR_Q.substring(452, 452 + 34).trim().equals("") &&
        !recordR_Q.substring(452, 452 + 34).trim().equals("0000000000000000000000000000000000")) {

      //secondo elemento
      if (!recordR_Q.substring(452, 452 + 16).trim().equals("") &&
          !recordR_Q.substring(452, 452 + 16).trim().equals("00000") &&
          !recordR_Q.substring(452, 452 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(452, 452 + 16).trim();
      }
      if (!tmp.equals("")) valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(468, 468 + 8).trim().equals("") &&
          !recordR_Q.substring(468, 468 + 8).trim().equals("00000") &&
          !recordR_Q.substring(468, 468 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(468, 468 + 2).trim() + "/" +
            recordR_Q.substring(468 + 2, 468 + 2 + 2).trim() + "/" + recordR_Q.substring(468 + 4, 468 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(476, 476 + 5).trim().equals("") &&
          !recordR_Q.substring(476, 476 + 5).trim().equals("00000") &&
          !recordR_Q.substring(476, 476 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(476, 476 + 5).trim();
      }
      if (!recordR_Q.substring(481, 481 + 5).trim().equals("") &&
          !recordR_Q.substring(481, 481 + 5).trim().equals("00000") &&
          !recordR_Q.substring(481, 481 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(481, 481 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Third slot: amount 486, date 502, azienda 510, CAB 515.
    if (!recordR_Q.substring(486, 486 + 34).trim().equals("") &&
        !recordR_Q.substring(486, 486 + 34).trim().equals("0000000000000000000000000000000000")) {
      //terzo elemento
      if (!recordR_Q.substring(486, 486 + 16).trim().equals("") &&
          !recordR_Q.substring(486, 486 + 16).trim().equals("00000") &&
          !recordR_Q.substring(486, 486 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(486, 486 + 16).trim();
      }
      if (!tmp.equals("")) valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(502, 502 + 8).trim().equals("") &&
          !recordR_Q.substring(502, 502 + 8).trim().equals("00000") &&
          !recordR_Q.substring(502, 502 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(502, 502 + 2).trim() + "/" +
            recordR_Q.substring(502 + 2, 502 + 2 + 2).trim() + "/" + recordR_Q.substring(502 + 4, 502 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(510, 510 + 5).trim().equals("") &&
          !recordR_Q.substring(510, 510 + 5).trim().equals("00000") &&
          !recordR_Q.substring(510, 510 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(510, 510 + 5).trim();
      }
      if (!recordR_Q.substring(515, 515 + 5).trim().equals("") &&
          !recordR_Q.substring(515, 515 + 5).trim().equals("00000") &&
          !recordR_Q.substring(515, 515 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(515, 515 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Fourth slot: amount 520, date 536, azienda 544, CAB 549.
    if (!recordR_Q.substring(520, 520 + 34).trim().equals("") &&
        !recordR_Q.substring(520, 520 + 34).trim().equals("0000000000000000000000000000000000")) {
      //quarto elemento
      if (!recordR_Q.substring(520, 520 + 16).trim().equals("") &&
          !recordR_Q.substring(520, 520 + 16).trim().equals("00000") &&
          !recordR_Q.substring(520, 520 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(520, 520 + 16).trim();
      }
      if (!tmp.equals("")) valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(536, 536 + 8).trim().equals("") &&
          !recordR_Q.substring(536, 536 + 8).trim().equals("00000") &&
          !recordR_Q.substring(536, 536 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(536, 536 + 2).trim() + "/" +
            recordR_Q.substring(536 + 2, 536 + 2 + 2).trim() + "/" + recordR_Q.substring(536 + 4, 536 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(544, 544 + 5).trim().equals("") &&
          !recordR_Q.substring(544, 544 + 5).trim().equals("00000") &&
          !recordR_Q.substring(544, 544 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(544, 544 + 5).trim();
      }
      if (!recordR_Q.substring(549, 549 + 5).trim().equals("") &&
          !recordR_Q.substring(549, 549 + 5).trim().equals("00000") &&
          !recordR_Q.substring(549, 549 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(549, 549 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    // Header first, then zero to four rows in slot order.
    return v;
  }

  /**
   * Si occupa di comporre la stringa relativa ai Dati Banca
   * @return Stringa con pacco, progressivo e CAB
   */
  private String getDatiBanca() {

    String dato = "";

    String pacco = "---";
    String prog = "---";
    String cab = "---";

    String recordR_Q = this.recordR_Q;

    // The 15 characters from 1869 hold progressivo (7), pacco (3) and CAB (5); when all three are
    // blank the empty string is returned and no bank line is built.
    if (!recordR_Q.substring(1869, 1869 + 7).trim().equals("") ||
        !recordR_Q.substring(1869 + 7, 1869 + 7 + 3).trim().equals("") ||
        !recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim().equals("")) {



      // Pacco is taken as it stands, so a blank pacco prints empty, while progressivo and CAB keep
      // --- when blank.
      pacco = recordR_Q.substring(1869 + 7, 1869 + 7 + 3).trim();
      if (!recordR_Q.substring(1869, 1869 + 7).trim().equals("")) {
        prog = recordR_Q.substring(1869, 1869 + 7).trim();

      }
      if (!recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim().equals("")) {
        cab = recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim();

      }
      // For example progressivo 0000123, pacco 045 and a blank CAB give "Pacco n. 045
      // Progressivo n. 0000123   CAB ---".
      dato = "Pacco n. " + pacco + "   Progressivo n. " + prog + "   CAB " + cab;

    }

    return dato;
  }

  /**
   * Si occupa di comporre il Vector relativo ai dati dei quadri compilati
   * @return Vector di Stringhe
   */
  private Vector getDatiCont() {

    Vector v = new Vector();

    String recordR_Q = this.recordR_Q;

    String riga = "";
    String codici = "";
    // newln precedes every section heading and hint follows it on every heading except Redditi; by
    // default hint is the ~S tag and newln a plain newline.
    String hint = "~S";
    String newln = "\n";
    // chiamata di tipo I: niente tag ~ e a capo HTML
    if (tipoChiamata.equals("I") ) {
      hint = "";
      newln = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      hint = "";
      newln = "\n";
    }


    Vector righeQuadri = new Vector();
    Vector vcodici = null;
    Vector vdescr = null;
    // The model code sits at 27 to 32. For models starting with 77 no code table is loaded and
    // vcodici stays null; none of the prefixes tested below match 77, so vtipi stays empty and the
    // scan that reads vcodici never runs.
    if (!recordR_Q.substring(27, 27 + 3).startsWith("77")) {
      // LeggiCodici supplies two parallel vectors, codes and descriptions at the same index, which
      // the scan joins by position.
      LeggiCodici lc = new LeggiCodici(recordR_Q.substring(27, 27 + 5), tipoChiamata);
      vcodici = lc.getCodici();
      vdescr = lc.getDescrizione();
	}

    // Parallel vectors: entry i of vtipi is the code prefix whose fields are listed, entry i of
    // vnomi the heading printed for it.
    Vector vtipi = new Vector(); //tipo di modello
    Vector vnomi = new Vector(); //nome del modello
    vtipi.removeAllElements();
    vnomi.removeAllElements();
    senzadati = true;

    // Unico records read section flags at fixed offsets; each section found adds one type and its
    // heading, in the order Redditi, Iva, RW, AC, VO.
    if (recordR_Q.substring(27, 27 + 3).startsWith("U")) { //solo Unico
      // reddito
      if ( (recordR_Q.substring(380, 380+1).equals("1")) || (!recordR_Q.substring(517, 517+40).trim().equals("")) ) {
        // For U60 the income type becomes G when the flag at 391 is 1, else T when the flag at 392
        // is 1; every other case uses R, which the scan also lets claim LM codes.
        if (recordR_Q.substring(27, 27 + 3).startsWith("U60") && recordR_Q.substring(391, 392).trim().equals("1")) {
      	  vtipi.addElement("G");
        } else if (recordR_Q.substring(27, 27 + 3).startsWith("U60") && recordR_Q.substring(392, 393).trim().equals("1")) {
            vtipi.addElement("T");
        } else {
          vtipi.addElement("R");
        }
        vnomi.addElement(newln + "- Redditi");
      }
      // IVA
      if ( (recordR_Q.substring(382, 382+1).equals("1")) || (recordR_Q.substring(382, 382+1).equals("2")) || (recordR_Q.substring(601, 601+1).trim().equals("1")) ) {
        // Iva is taken when the flag at 382 is 1 or 2, or the flag at 601 is 1.
        vtipi.addElement("V");
        vnomi.addElement(newln + hint + "- Iva");
      }
      // Modulo RW
      if (!recordR_Q.substring(27, 27 + 3).equals("U60")) {
        // RW is skipped when the model code is exactly U60; otherwise flag 384 set to 1 or 2, or
        // flag 603 set to 1, selects it.
        if ( (recordR_Q.substring(384, 384+1).equals("1")) || (recordR_Q.substring(384, 384+1).equals("2")) || (recordR_Q.substring(603, 603+1).trim().equals("1")) ) {
          vtipi.addElement("W");
          vnomi.addElement(newln + hint+ "- Modulo RW");
        }
      }
      // Quadro AC
     if ( (recordR_Q.substring(386, 386+1).equals("1")) || (recordR_Q.substring(386, 386+1).equals("2")) || (recordR_Q.substring(598, 598+1).trim().equals("1")) ) {
        // AC uses flags 386 and 598, and VO below uses 385 and 597, with the same rule: first flag
        // 1 or 2, second flag 1.
        vtipi.addElement("AC");
        vnomi.addElement(newln + hint+ "- Quadro AC");
      }
      // Quadro VO
      if ( (recordR_Q.substring(385, 385+1).equals("1")) || (recordR_Q.substring(385, 385+1).equals("2")) || (recordR_Q.substring(597, 597+1).trim().equals("1")) ) {
        vtipi.addElement("VO");
        vnomi.addElement(newln + hint+ "- Quadro VO");
      }
      // Recomputed on every Unico call; it ends false only when no section flag matched.
      senzadati = true;
      if(vtipi.size() == 0){
        senzadati = false;
    }
    } else { //modello non di UNICO
      // Non-Unico models get one empty heading so vnomi has an entry at index 0 for the single
      // type the prefix tests below can add, since IRA, IVA, IVC, 73 and CNM exclude each other.
      vnomi.addElement("");
    }

    // Each model prefix maps to the code prefix searched in the scan: IRA to I, IVA to V, IVC to
    // CD, 73 to PL, CNM to CN.
    if (recordR_Q.substring(27, 27 + 3).startsWith("IRA")) {
      vtipi.addElement("I");
    }

	// IVA
    if (recordR_Q.substring(27, 27 + 3).startsWith("IVA")) {
      vtipi.addElement("V");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("IVC")) {
      vtipi.addElement("CD");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("73")) {
      vtipi.addElement("PL");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("CNM")) {
      vtipi.addElement("CN");
    }

    // Code area: 30 slots from 1158, each an 8-character code plus a 16-character value, so slot x
    // starts at 1158 + (x-1)*24 and the last starts at 1854.
    int pos = 1158;
    int npos = 0;
    int ncodix = 30;
    int nrighe = 0;
    String codfisc = "";
    String tag1 = "";
    String tag2 = "";
    int pos_codice = 0;
    String tmp = "";
    String dato_cod = "";

    // typeStampa 1 suppresses the section heading and quadri lists inside the scan;
    // quadri_compil_stampati lets them print at most once per type.
    int typeStampa = 0;
    int quadri_compil_stampati = 0;
    // niente intestazione dei quadri per i modelli non Unico e per UNR
    if (!recordR_Q.substring(27, 27 + 3).trim().startsWith("U")) {
      typeStampa = 1;
    }
    if (recordR_Q.substring(27, 27 + 3).trim().startsWith("UNR")) {
      typeStampa = 1;
    }

    // Every type rescans all 30 slots from the start, which is why pos and ncodix are reset here.
    for (int i = 0; i < vtipi.size(); i++) {
      //interessa solo i record che abbiano almeno un codice compilato
      pos = 1158;
      ncodix = 30;
      for (int x = 1; x < ncodix + 1; x++) {
        codfisc = recordR_Q.substring(pos, pos + 8).trim();
        if (! recordR_Q.substring(pos, pos + 8).trim().equals("") && !vcodici.isEmpty()) {
          // -2 marks a slot whose code does not belong to the current type; such slots print
          // nothing.
          pos_codice = -2;

          // A code belongs to the type when it starts with the type's letters; R also claims codes
          // starting with LM.
          if (recordR_Q.substring(pos, pos + 8).startsWith( ( (String) vtipi.elementAt(i)))||
              ((recordR_Q.substring(pos, pos + 8).startsWith("LM")&&(((String) vtipi.elementAt(i)).equals("R"))))) {
            // The "Dati significativi" header appears once per call, before the first matching
            // code of any type, because nrighe is never reset.
            if (nrighe == 0) {
              v.addElement(newln + "Dati significativi:");
              nrighe = 1;
            }
            if (quadri_compil_stampati == 0 && typeStampa == 0) {
              quadri_compil_stampati = 1;

              v.addElement( (String) vnomi.elementAt(i));
              // For Iva the declared quadri from getQuadri("IVA16D") come first. Text over 60
              // characters is split by contaCaratteri, and continuation lines are indented 22
              // spaces, the width of the label, so they align under its text.
              if (((String) vtipi.elementAt(i)).equals("V")) {
                String lf = getQuadri("IVA16D");
                righeQuadri.removeAllElements();
                if (!lf.equals("")) {
                  if (lf.trim().length() > 60) {
                    //riga e terminatore
                    righeQuadri = contaCaratteri(lf.trim(), 60);
                  }
                  else {
                    righeQuadri.addElement(lf);
                  }
                }
                else {
                  righeQuadri.addElement("non esistono quadri dichiarati");
                }
                for (int y = 0; y < righeQuadri.size(); y++) {
                  if (y == 0) {
                    v.addElement("  Quadri dichiarati : " +
                                 righeQuadri.elementAt(y).toString());
                  }
                  else {
                    v.addElement("                      " +
                                 righeQuadri.elementAt(y).toString());
                  }
                }
              }
              // Types other than K list the filled quadri of the five-character model code
              // followed by C, with fixed names used for V, S and I.
              if (!((String) vtipi.elementAt(i)).equals("K")) {
                String modello = recordR_Q.substring(27, 27 + 5) + "C";
                if (((String) vtipi.elementAt(i)).equals("V")) {
                  modello = "IVA16C";
                }
                if (((String) vtipi.elementAt(i)).equals("S")) {
                  modello = "77016C";
                }
                if (((String) vtipi.elementAt(i)).equals("I")) {
                  modello = "IRA16C";
                }
                //Devo leggere qui i quadri
                String lf = getQuadri(modello);
                righeQuadri.removeAllElements();
                if (!lf.equals("")) {
                  if (lf.trim().length() > 60) {
                    //riga e terminatore
                    righeQuadri = contaCaratteri(lf.trim(), 60);
                  }
                  else {
                    righeQuadri.addElement(lf);
                  }
                }
                else {
                  righeQuadri.addElement("non esistono quadri compilati");
                }
                //chiudo i quadri
                for (int y = 0; y < righeQuadri.size(); y++) {
                  if (y == 0) {
                    v.addElement("  Quadri compilati  : " +
                                 righeQuadri.elementAt(y).toString());
                  }
                  else {
                    v.addElement("                      " +
                                 righeQuadri.elementAt(y).toString());
                  }
                }
              }
              else {
                // For K only a presence line is printed, when the flag at 602 is 1 or 2.
                if (recordR_Q.substring(602, 602+1).equals("1")||recordR_Q.substring(602, 602+1).equals("2")) {
                   v.addElement("  Quadri IRAP presenti");
                 }
              }

            } // END IF  for stampare solo una volta

             // Code VA002001 keeps its raw trimmed value behind five spaces; every other value
             // goes through allineaImporto at width 16.
             if (recordR_Q.substring(pos, pos + 8).startsWith("VA002001")){
             dato_cod = "     " + recordR_Q.substring(pos + 8,pos + 8 + 16).trim();
             }else{
             dato_cod = allineaImporto( recordR_Q.substring(pos + 8,pos + 8 + 16).trim(),16);
             }

            // The lookup uses the untrimmed eight characters, so a table code must match including
            // any trailing spaces.
            pos_codice = vcodici.indexOf(recordR_Q.substring(pos, pos + 8));
          }

          // A matching code missing from the table ends the whole build: a message goes to
          // standard output and a new empty vector is returned, dropping the rows already built.
          if (pos_codice == -1 || vcodici.isEmpty()) {
            System.out.println("tabellaCodici vuota ");
            return new Vector();
          }
          else {
            if (pos_codice != -2) {
              tmp = vcodici.elementAt(pos_codice).toString();
              // The first six characters of the description are dropped; the row reads two spaces,
              // code, description, then the formatted value.
              tag1 = vdescr.elementAt(pos_codice).toString().substring(6);
              riga = "  " + tmp + " " + tag1 + " " + dato_cod;
              v.addElement(riga);
            } // END if
          }
        }
        // Advance one slot: 8 code characters plus 16 value characters.
        pos = pos + 8 + 16;
      } //Fine scansione campi

      // Cleared so the next type prints its own heading at its first matching code.
      quadri_compil_stampati = 0;

      //quadri compilati del modello S, in coda ai dati
      if ( ( (String) vtipi.elementAt(i)).equals("S")) {
        v.addElement( (String) vnomi.elementAt(i));
        String lf = getQuadri("77016C");
        righeQuadri.removeAllElements();
        if (!lf.equals("")) {
          if (lf.trim().length() > 60) {
            //riga e terminatore
            righeQuadri = contaCaratteri(lf.trim(), 60);
          }
          else {
            righeQuadri.addElement(lf);
          }
        }
        else {
          righeQuadri.addElement("non esistono quadri compilati");
        }
        //chiudo i quadri
        for (int z = 0; z < righeQuadri.size(); z++) {
          if (z == 0) {
            v.addElement("  Quadri compilati  : " +
                         righeQuadri.elementAt(z).toString());
          }
          else {
            v.addElement("                      " +
                         righeQuadri.elementAt(z).toString());
          }
        }
      }
      if ( ( (String) vtipi.elementAt(i)).equals("W")) { // - Modulo RW
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("MODULO_RW"));
      }
	  if ( ( (String) vtipi.elementAt(i)).equals("AC")) { // - Quadro AC
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("QUADRO_AC"));
      }
      if ( ( (String) vtipi.elementAt(i)).equals("VO")) { // - Quadro VO
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("QUADRO_VO"));
      }

    } //fine scansione tipi
    // For a Unico record with no sections vtipi was empty, so nothing was scanned and this note is
    // the only line returned.
    if (senzadati == false) { //se non ci sono quadri compilati
      v.addElement("Non risultano quadri compilati");
    }

    return v;
  }


  /**
   * Scans up to 20 rows of 31 characters starting at offset 1125 (8-character code, 16-character
   * amount, 7 one-character flags), so the last row ends at 1125 + 20 * 31 = 1745. Only codes
   * starting with A, C, D or E are printed, and each letter adds its header block once, on its
   * first matching row.
   */
  private Vector getDatiContCondono() {
     Vector datiContCondono = new Vector();
     String tipoCont = "", imposta = "imposta  ", anno = "";
     String strAnnoA = "\nAnno di   Importo da versare   Imposte e contributi integrati";
     String strImporti = "";
     String strAnnoC = "\nAnno di   Importo da versare   Imposte e contributi definiti";
     boolean first = true, annoA = false, annoC = false, annoD = false, annoE = false;
     String str_9 = "~2\nArt. 8 della legge n. 289 del 2002~1";
     String str_9bis = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
     String str_14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
     String str_9_2 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";

     // Each pass moves inizio by 31: row 1 covers 1125..1155, row 2 starts at 1156.
     int inizio = 1125;
     int fine = 0;
     int riga = 1;
     while (riga < 21) {
        fine = inizio + 8 + 16 + 7;
        String codice = this.recordR_Q.substring(inizio, inizio + 8).trim();
        // righe vuote o con codice non di condono vengono saltate
        if (this.recordR_Q.substring(inizio, inizio + 8).trim().equals("") ||
           (!this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("D") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("C") &&
           !this.recordR_Q.substring(inizio, inizio + 8).startsWith("E"))) {
          inizio = fine;
          riga++;
        }
        else {

           // The common header is added only before the first printed row, so a record with no
           // condono rows returns an empty Vector.
           if (first) {
              if (this.tipoChiamata.equals("E"))
                 datiContCondono.addElement("\nDati significativi:");
              else
                 datiContCondono.addElement("Dati significativi:");
              first = false;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") && !annoA) {
              datiContCondono.addElement(str_9);
              datiContCondono.addElement(strAnnoA);
              datiContCondono.addElement(imposta);
              annoA = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("C") && !annoC) {
              datiContCondono.addElement(str_9bis);
              datiContCondono.addElement(strAnnoC);
              datiContCondono.addElement(imposta);
              annoC = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("D") && !annoD) {
              datiContCondono.addElement(str_14);
              annoD = true;
           }
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("E") && !annoE) {
              datiContCondono.addElement(str_9_2);
              annoE = true;
           }

           // A and C rows become table lines of year, aligned amount and the list of flagged
           // contribution types; D and E rows only get an amount line.
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("A") ||
              this.recordR_Q.substring(inizio, inizio + 8).startsWith("C")) {
              // Each flag set to "1" appends a label followed by " - ", and the last separator is
              // cut below: flags "1100000" give "Redditi - IVA - ", then "Redditi - IVA".
              if (this.recordR_Q.substring(inizio + 24, inizio + 25).equals("1"))
                 tipoCont = tipoCont + "Redditi - ";
              if (this.recordR_Q.substring(inizio + 25, inizio + 26).equals("1"))
                 tipoCont = tipoCont + "IVA - ";
              if (this.recordR_Q.substring(inizio + 26, inizio + 27).equals("1"))
                 tipoCont = tipoCont + "Sostituti - ";
              if (this.recordR_Q.substring(inizio + 27, inizio + 28).equals("1"))
                 tipoCont = tipoCont + "Contributi - ";
              if (this.recordR_Q.substring(inizio + 28, inizio + 29).equals("1"))
                 tipoCont = tipoCont + "Redd. esteri - ";
              if (this.recordR_Q.substring(inizio + 29, inizio + 30).equals("1"))
                 tipoCont = tipoCont + "Comma 3 bis, art.9 - ";
              if (this.recordR_Q.substring(inizio + 30, inizio + 31).equals("1"))
                 tipoCont = tipoCont + "Perdite - ";
              if (!tipoCont.equals("")) tipoCont = tipoCont.substring(0, tipoCont.lastIndexOf(" - ")).trim();
              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
              // The second letter of the code picks the year, so AA/CA gives 1996 and AF/CF gives
              // 2001. For any other second letter, anno keeps the value from the previous printed
              // row, or stays "" on the first one.
              String stringa = this.recordR_Q.substring(inizio, inizio + 8);
              if (stringa.startsWith("AA") || stringa.startsWith("CA"))
                 anno = "1996";
              if (stringa.startsWith("AB") || stringa.startsWith("CB"))
                 anno = "1997";
              if (stringa.startsWith("AC") || stringa.startsWith("CC"))
                 anno = "1998";
              if (stringa.startsWith("AD") || stringa.startsWith("CD"))
                 anno = "1999";
              if (stringa.startsWith("AE") || stringa.startsWith("CE"))
                 anno = "2000";
              if (stringa.startsWith("AF") || stringa.startsWith("CF"))
                 anno = "2001";
              datiContCondono.addElement("   " + anno + "   " + strImporti +
                 "   " + tipoCont);
              // Reset so the next row's flags do not add to this row's labels.
              tipoCont = "";
           }
           else {


              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
              datiContCondono.addElement("\nImporto da versare: " + strImporti.trim());
           }


           inizio = fine;
           riga++;
        }
     }
     return datiContCondono;
  }

  /**
   * Lists the Unico rows whose code starts with tipoUnico. Each line is the description that
   * LeggiCodici pairs with the code, followed by the amount. codiciUnico and descrizioneUnico are
   * used as parallel lists that share one index.
   */
  private Vector getDatiContUnico() {
     Vector dati = new Vector();
     String dato = "";
     String valore;
     String strImporti;
     LeggiCodici leggiCodici = new LeggiCodici(this.recordR_Q.substring(27, 32), this.tipoChiamata);
     Vector codiciUnico = leggiCodici.getCodici();
     Vector descrizioneUnico = leggiCodici.getDescrizione();
     int indice = 1125;

     // Returns an empty list when LeggiCodici yields no codes or tipoUnico is blank.
     if (indice == -1 || codiciUnico.isEmpty() || this.tipoUnico.trim().equals(""))
        return new Vector();

     int riga = 1;
     int inizio = 1125;
     int fine = 0;
     // Reads 30 rows of 24 characters (8-character code, 16-character amount) from offset 1125, so
     // the last row ends at 1125 + 30 * 24 = 1845.
     while (riga < 31) {
        fine = inizio + 8 + 16;
        String codice = this.recordR_Q.substring(inizio, inizio + 8).trim();
        if (!this.recordR_Q.substring(inizio, inizio + 8).trim().equals("") &&
           this.recordR_Q.substring(inizio, inizio + 8).trim().startsWith(this.tipoUnico.trim())) {
           // Code VA002001 prints its amount as raw trimmed text after five spaces, without
           // allineaImporto alignment.
           if (this.recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001"))
              strImporti = "     " + this.recordR_Q.substring(inizio + 8, inizio + 24).trim();
           else
              strImporti = allineaImporto(this.recordR_Q.substring(inizio + 8, inizio + 24).trim(), 16);
           // The lookup uses the untrimmed 8-character code, so a code matches only if it equals a
           // codiciUnico entry including any padding.
           indice = codiciUnico.indexOf(this.recordR_Q.substring(inizio, inizio + 8));
           if (indice >= 0) {
              dato = codiciUnico.elementAt(indice).toString();
              valore = descrizioneUnico.elementAt(indice).toString();
              dati.addElement(valore.trim() + strImporti);
           }
        }
        inizio = fine;
        riga++;
     }

     return dati;
  }
  /**
   * Builds the CUR header lines: the progressive number from offsets 417..421, then an annulment
   * or substitution notice when the flag at 445 is "A" or "S"; any other flag adds nothing more.
   */
  private Vector getDatiPrincipali_CUR(){
     Vector datiGen_CUR = new Vector();
     int inizio = 0;

     String prot_anno_prec = this.recordR_Q.substring(inizio+417,inizio+422).trim();
     String prot_duplicato_ins = "---";

     inizio = inizio + 417;
     datiGen_CUR.addElement("Progressivo certificazione: " + prot_anno_prec);

    // The referenced protocol is the 17 characters at 422..438 plus the 6 at 439..444, joined by "
    // - ". A blank field, seventeen zeros or a single "0" leave the "---" placeholder.
    if(!this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("") &&
       !this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("00000000000000000")&&
       !this.recordR_Q.substring(inizio + 5 ,inizio + 22).trim().equals("0")) {
      prot_duplicato_ins = this.recordR_Q.substring(inizio + 5 ,inizio + 22) + " - " +
                           this.recordR_Q.substring(inizio + 22 ,inizio + 28);
    }

    if(this.recordR_Q.substring(inizio + 28, inizio + 28 + 1).trim().equals("A")) {
       datiGen_CUR.addElement("Comunicazione di annullamento");
       datiGen_CUR.addElement("Protocollo comunicazione da annullare: " + prot_duplicato_ins);
    }
    if(this.recordR_Q.substring(inizio + 28, inizio + 28 + 1).trim().equals("S")) {
       datiGen_CUR.addElement("Comunicazione di sostituzione");
       datiGen_CUR.addElement("Protocollo comunicazione da sostituire: " + prot_duplicato_ins);
    }

    return datiGen_CUR;

  }
/**
 * <p>Method to show data about soci</p>
 * @return data
 */
   private Vector getDatiSoci() {
     // Reports "compilato" only when the character at offset 418 is "1"; a blank or any other
     // value gives the "non risulta compilato" wording.
     Vector datiSoci = new Vector();
     int i=0;
     if (this.recordR_Q.substring(418+i,419+i).trim().equals("1")) {
        datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
        datiSoci.addElement("risulta compilato");
     }
     else {
        datiSoci.addElement("Il riquadro dei dati relativi ai soci o associati");
        datiSoci.addElement("non risulta compilato");
     }
     return datiSoci;
   }
/**
 * <p>Method to show data about soggetti</p>
 * @return data
 */
   private Vector getDatiSoggetti() {
     // Same test as getDatiSoci but on offset 420, for the successions and transformations
     // section.
     Vector datiSoggetti = new Vector();
     int i=0;
     if (this.recordR_Q.substring(420+i,421+i).trim().equals("1")) {
        datiSoggetti.addElement("Il riquadro dei dati relativi alle successioni");
        datiSoggetti.addElement("e trasformazioni risulta compilato");
     }
     else {
        datiSoggetti.addElement("Il riquadro dei dati relativi alle successioni");
        datiSoggetti.addElement("e trasformazioni non risulta compilato");
     }
     return datiSoggetti;
   }
/**
 * <p>Method to show data from its constant</p>
 * @return data
 */
  public String getDato(String a)
  {

    // Every key is checked against every if, not in an else-if chain, and an unknown key returns
    // "". Where several tests match, the last assignment wins.
    String dato = "";

    if (a.equals("PERIODO_CUR"))   dato     = getPeriodoCUR();
    if (a.equals("CONTR_DENOM_CUR"))   dato = getContr_Denom_CUR();
    if (a.equals("CONTR_CF_CUR"))   dato    = getContr_CF_CUR();
    if (a.equals("PROT"))   dato            = getProtocollo();
    if (a.equals("CONTR_DENOM"))   dato     = getContr_Denom();
    if (a.equals("CONTR_CF"))   dato        = getContr_CF();
    if (a.equals("CONTR_PIVA"))   dato      = getContr_Piva();
    if (a.equals("IMPR_AGR"))   dato        = getImpr_Agr();
    if (a.equals("COD_ATT"))   dato         = getCod_Att();
    if (a.equals("CONTR_DIC"))   dato       = getContr_Dic();
    if (a.equals("EREDE_DIC"))   dato       = getErede_Dic();
    if (a.equals("NOTIFICAZIONE_1"))   dato = getCFNotificazione();
    if (a.equals("NOTIFICAZIONE_2"))   dato = getCFNotificazioneConiuge();
    if (a.equals("PERIMP"))   dato          = getPerimp();
    if (a.equals("STUDISETTORE"))   dato    = getStudiSettore();
    if (a.equals("INDICATORI"))   dato      = getIndicatori();
    if (a.equals("MOD730_4"))  dato         = getMod730_4();
    if (a.equals("DICHIARAZIONE_SOSTITUTIVA"))   dato = getDich_sost_AS107();
    if (a.equals("DICH_UNICO"))                  dato = getDichUnicoIRAP();
    if (a.equals("SCELTA1"))   dato         = get8XMilleDichiarante();
    if (a.equals("SCELTA2"))  dato          = get8XMilleConiuge();
    if (a.equals("SCELTA_5MILLE1"))   dato  = get5XMilleDichiarante();
    if (a.equals("SCELTA_5MILLE2"))  dato   = get5XMilleConiuge();
    if (a.equals("SCELTA_2MILLE1"))   dato  = get2XMilleDichiarante();
    if (a.equals("SCELTA_2MILLE2"))  dato   = get2XMilleConiuge();
    if (a.equals("PARAMETRI"))  dato        = getParametri();
    // The quadri key is built from the five record characters at 27..31 plus the quadro letter "C"
    // or "D".
    if (a.equals("QUADRI_C"))  dato         = getQuadri(this.recordR_Q.substring(27,32)+"C");
    if (a.equals("QUADRI_D"))  dato         = getQuadri(this.recordR_Q.substring(27,32)+"D");
    // For QUADRI_D_UNI, this result remains only when tipoUnico is not "R", "V" or "S", because
    // the block further down overwrites dato in those cases.
    if (a.equals("QUADRI_D_UNI"))  dato     = getQuadriUNI(this.recordR_Q.substring(27,32)+"D");
    if (a.equals("QUADRI_C_UNI"))  {
       // With tipoUnico "R" the key is "U" plus characters 28..31; with "V" or "S" it is "IVA" or
       // "770" plus characters 30..31. Any other tipoUnico leaves dato as "".
       if (this.tipoUnico.equals("R")) dato = getQuadri("U" + this.recordR_Q.substring(28,32)+"C");
       if (this.tipoUnico.equals("V")) dato = getQuadri("IVA"+ this.recordR_Q.substring(30,32)+"C");
       if (this.tipoUnico.equals("S")) dato = getQuadri("770"+ this.recordR_Q.substring(30,32)+"C");
    }
    if (a.equals("QUADRI_D_UNI"))  {
       if (this.tipoUnico.equals("R")) dato = getQuadri("U" + this.recordR_Q.substring(28,32)+"D");
       if (this.tipoUnico.equals("V")) dato = getQuadri("IVA"+ this.recordR_Q.substring(30,32)+"D");
       if (this.tipoUnico.equals("S")) dato = getQuadri("770"+ this.recordR_Q.substring(30,32)+"D");
    }
    if (a.equals("QUADRI_D_770"))  dato     = getQuadri("770"+this.recordR_Q.substring(30,32)+"D");
    if (a.equals("QUADRO_SO"))  dato        = getQuadro_SO();
    if (a.equals("QUADRO_AC"))  dato        = getQuadro_AC();
    if (a.equals("QUADRI_IRAP")) dato       = getQuadri_IRAP();
    if (a.equals("MODULO_RW")) dato         = getModulo_RW();
    if (a.equals("QUADRO_VO"))  dato        = getQuadro_VO();
    if (a.equals("DATI_BANCA"))  dato       = getDatiBanca();
    if (a.equals("CENTRO_SERVIZIO"))  dato  = getCentroServizio();
    if (a.equals("RESP_DENOM"))   dato      = getDenomUtente();
    if (a.equals("RESP_CF"))   dato         = getCFUtente();
    if (a.equals("RESP_PROG"))   dato       = getProgUtente();
    if (a.equals("RESP_TIPO"))   dato       = getTipoUtente();
    if (a.equals("NOTE_DENOM"))   dato      = getDenomDelegato();
    if (a.equals("NOTE_CF"))   dato         = getCFDelegato();
    if (a.equals("NOTE_PROG"))   dato       = getProgDelegato();
    if (a.equals("NOTE_TIPO"))   dato       = getTipoDelegato();
    if (a.equals("NOTE_NOME_FILE"))   dato  = getNomeFile();
    if (a.equals("NOTE_DATA_RICEV"))   dato = getDataProduzioneRicev();
    if (a.equals("NOTE_VERSIONE"))   dato   = getVersioneControllo();
    if (a.equals("NOTE_VERSIONE_DIC"))   dato = getVersioneControlloDic();
    if (a.equals("NOTE_ID"))   dato         = getIdUtente();
    if (a.equals("HASH_RICEVUTA"))   dato   = getHashRicevuta();
    if (a.equals("INVIO_PREAVV_TEL"))   dato = getInvioAvvisoTelematico();
    if (a.equals("RICEZ_PREAVV_TEL"))   dato = getRicezioneAvvisoTelematico();
    if (a.equals("TIPO_SOGG_INCARICATO")) dato = getTipoSoggIncaricato();
    if (a.equals("PERIODO_FRUIZIONE")) dato    = getPeriodoFruizione();
    return dato;
  }
/**
 * <p>Method to show datori</p>
 * @return data
 */
  private Vector getDatore() {
     // Builds the employer block: a name or denomination line, a fiscal code line and a blank
     // spacer line. The fiscal code is read from 38..53 and the name from the 60 characters at
     // 77..136.
     Vector datore = new Vector();
     String dato = "---";
     String denominazione = "---";
     String cfDatore = this.recordR_Q.substring(38, 38 + 16).trim();
     String cfDenom1= this.recordR_Q.substring(38 + 39, 38 + 39 + 60);
     String descrizione = "";
     // When both fields are blank, the person label is used, and the name and code stay "---".
     if (cfDenom1.trim().equals("") && cfDatore.trim().equals("")) {
         descrizione = "Cognome e nome  : ";
     }
     else {
        // The fiscal code is shown only when the code field is not blank, "0" or sixteen zeros;
        // otherwise the code line shows "---".
        if (!cfDatore.trim().equals("") &&
            !cfDatore.trim().equals("0") &&
            !cfDatore.trim().equals("0000000000000000"))
            dato = cfDatore;
        if (!cfDenom1.trim().equals(""))
            denominazione = cfDenom1;
        // A 16-character code marks a natural person. The name field is then split into the first
        // 24 characters and the rest, each trimmed and joined by one space, so "ROSSI" padded to
        // 24 followed by "MARIO" gives "ROSSI MARIO".
        if (cfDatore.trim().length() == 16) {
            if (!cfDenom1.trim().equals(""))
               denominazione = (cfDenom1.substring(0, 0 + 23 + 1).trim() + " " + cfDenom1.substring(24).trim());
            descrizione = "Cognome e nome  : ";
         }
         // Any other code length is treated as an entity: the label becomes "Denominazione" and
         // the whole name field is used trimmed.
         if (cfDatore.trim().length() != 16) {
            descrizione = "Denominazione   : ";
            if (!cfDenom1.trim().equals(""))
                denominazione = cfDenom1.trim();
         }
     }
        // The name passes through controllaStringa before output, and both values are also written
        // to standard output.
        String cfDenom1_cont = controllaStringa(denominazione);
        System.out.println("getDatore - cfDenom1 datore: "+cfDenom1_cont);
        System.out.println("getDatore - cf1 datore: "+dato);
     datore.addElement(descrizione + cfDenom1_cont);
     datore.addElement("Codice fiscale  : " + dato);
     datore.addElement(" ");
     return datore;
  }



  
  /**
   * @param chiave
   * @return Vector
   */
  public Vector getDatoVettore( String chiave ) {
      // Every key is compared in turn with no early exit, so a key that matches nothing returns
      // this empty Vector, and a null key throws NullPointerException on the first equals call.
      Vector vettoreOut = new Vector();
      if ( chiave.equals("QUADRO_AS")               ) { vettoreOut = getQuadroAS_sezione1() ; }
      if ( chiave.equals("TIPO_DICH")               ) { vettoreOut = getTipoDich() ; }
      if ( chiave.equals("TIPO_DICH_UNI")           ) { vettoreOut = getTipoDichUni() ; }
      if ( chiave.equals("TIPO_DICH_CONDONO")       ) { vettoreOut = getTipoDichCondono() ; }
      if ( chiave.equals("OPERAZIONI_STRAORDINARIE")) { vettoreOut = getOpStraordinarie() ; }
      if ( chiave.equals("ADESIONE")                ) { vettoreOut = getDatiAdesione() ; }
      if ( chiave.equals("ADESIONE_VERS")           ) { vettoreOut = getDatiAdesioneVersamenti() ; }
      if ( chiave.equals("DATI_SOCI")               ) { vettoreOut = getDatiSoci() ; }
      if ( chiave.equals("DATI_SOGGETTI")           ) { vettoreOut = getDatiSoggetti() ; }
      if ( chiave.equals("FIRMA_ADESIONE")          ) { vettoreOut = getFirmaAdesione() ; }
      if ( chiave.equals("FIRMA_INCARICATO")        ) { vettoreOut = getCF_incaricato() ; }
      if ( chiave.equals("FIRMA_INCARICATI")        ) { vettoreOut = getCF_incaricati() ; }
      if ( chiave.equals("ALTRI_DATI")              ) { vettoreOut = getAltriDati() ; }
      if ( chiave.equals("VISTO")                   ) { vettoreOut = getVisto() ; }
      if ( chiave.equals("CERTIF")                  ) { vettoreOut = getCertifTribut() ; }
      if ( chiave.equals("FIRMA_730")               ) { vettoreOut = getFirma730() ; }
      // The five firma keys share one helper and differ only in the int passed: 0 for the plain
      // key and 1 to 4 for the four section keys.
      if ( chiave.equals("FIRMA")                   ) { vettoreOut = getFirma(0) ; }
      if ( chiave.equals("FIRMA_77S_SEZ1")          ) { vettoreOut = getFirma(1) ; }
      if ( chiave.equals("FIRMA_77S_SEZ2")          ) { vettoreOut = getFirma(2) ; }
      if ( chiave.equals("FIRMA_77S_SEZ3")          ) { vettoreOut = getFirma(3) ; }
      if ( chiave.equals("FIRMA_77S_SEZ4")          ) { vettoreOut = getFirma(4) ; }
      if ( chiave.equals("EREDE")                   ) { vettoreOut = getErede() ; }
      if ( chiave.equals("EREDE_IRAP")              ) { vettoreOut = getEredeIRAP() ; }
      if ( chiave.equals("DATORE")                  ) { vettoreOut = getDatore() ; }
      if ( chiave.equals("PERCIPIENTE")             ) { vettoreOut = getPercipiente() ; }
      if ( chiave.equals("RAPPRESENTANTE")          ) { vettoreOut = getRappresentanteSostituto() ; }
	  if ( chiave.equals("FIRMA_CUR")               ) { vettoreOut = getFirmaCUR() ; }
      if ( chiave.equals("PRESENTAZIONE_CUR")       ) { vettoreOut = getPresentazioneCUR() ; } 
      if ( chiave.equals("PRESENTAZIONE")           ) { vettoreOut = getPresentazione() ; }
      if ( chiave.equals("PRESENTAZIONE_INPDAP")    ) { vettoreOut = getPresentazione_INPDAP() ; } 
      if ( chiave.equals("PRESENTAZIONE_UNI")       ) { vettoreOut = getPresentazioneUNI() ; }
      if ( chiave.equals("SEGNAL")                  ) { vettoreOut = getSegnal() ; }
      if ( chiave.equals("SEGNAL_CUR")              ) { vettoreOut = getSegnal_CUR() ; }
      if ( chiave.equals("SEGNAL_73C")              ) { vettoreOut = getSegnal_73C() ; }
      if ( chiave.equals("DATI_CONT")               ) { vettoreOut = getDatiCont() ; }
      if ( chiave.equals("DATI_CONT_UNICO")         ) { vettoreOut = getDatiContUnico() ; }
      // IRREG and IRREG_RICFILE, like the two INPDAP keys below, differ only in passing 0 or 1 to
      // the same helper.
      if ( chiave.equals("IRREG")                   ) { vettoreOut = getIrreg(0) ; }
      if ( chiave.equals("IRREG_RICFILE")           ) { vettoreOut = getIrreg(1) ; }
      if ( chiave.equals("IRREG_INPDAP")            ) { vettoreOut = getIrreg_INPDAP(0) ; }
      if ( chiave.equals("IRREG_RICFILE_INPDAP")    ) { vettoreOut = getIrreg_INPDAP(1) ; }
      if ( chiave.equals("RISCONTRO_RIC")           ) { vettoreOut = getRiscontroRic() ; } 
      if ( chiave.equals("RISCONTRO_DICH")          ) { vettoreOut = getRiscontroDich() ; } 
      if ( chiave.equals("SCELTA_SCE")              ) { vettoreOut = getSceltaInternet_daSCE() ; }
      if ( chiave.equals("SCELTA_SCP")              ) { vettoreOut = getSceltaInternet_daSCP() ; }
      if ( chiave.equals("SCELTA")                  ) { vettoreOut = getSceltaInternet() ; } 
      if ( chiave.equals("SCELTA_DAUFF")            ) { vettoreOut = getScelta_DaUfficio() ; } 
      if ( chiave.equals("TIPO_COM")                ) { vettoreOut = getTipoComunicazione() ; } 
      if ( chiave.equals("TRASPARENZA")             ) { vettoreOut = getTrasparenza() ; } 
      if ( chiave.equals("TIPO_COM_CUR")            ) { vettoreOut = getTipoDichCUR() ; }
      if ( chiave.equals("DATI_ANN_SOST_CUR")       ) { vettoreOut = getDati_Ann_Sost_CUR() ; }
      if ( chiave.equals("QUADRO_CT")               ) { vettoreOut = getQuadroCT() ; }
      if ( chiave.equals("TIPO_COM_IVD")            ) { vettoreOut = getTipoDichIVD() ; }
      if ( chiave.equals("FIRMA_IVD")            	) { vettoreOut = getFirmaIVD() ; }
      if ( chiave.equals("PERIODO_IVD")             ) { vettoreOut = getPeriodoIVD() ; }
      if ( chiave.equals("AMM_DICH")             	) { vettoreOut = getAmministrazioneDichiarante() ; }
      if ( chiave.equals("AMM_APP")             	) { vettoreOut = getAmministrazioneAppartenenza() ; }
      if ( chiave.equals("SEDE_SERVIZIO")           ) { vettoreOut = getSedeServizio() ; }
      if ( chiave.equals("FIRMA_INPDAP")            ) { vettoreOut = getFirmaINPDAP() ; }
      if ( chiave.equals("FIRMA_INPDAP2")           ) { vettoreOut = getFirmaINPDAP2() ; } 
      if ( chiave.equals("RAPPR_INPDAP")           ) { vettoreOut = getRappr() ; } 
      if ( chiave.equals("ASSISTENZA_FISCALE")           ) { vettoreOut = getAssistenzaFiscale() ; } 

      // Each branch replaces the Vector rather than adding to it, so if two keys ever matched, the
      // later one would win.
      return vettoreOut;
  }
  /**
   * @return String
   */
  private String getDenomDelegato() {
     String s = "";
     // Sixty characters, 164 to 224, returned untrimmed, padding included.
     s = recordP.substring(164, 224); 
     return s;
  }
  /**
   * @return String
   */
  private String getDenomUtente() {
      String s = "";
      // Sixty characters, 82 to 142, returned untrimmed like getDenomDelegato.
      s = recordP.substring(82, 142); 
      return s;
  }
  /**
   * @param descr
   * @return String
   */
  public String getDescrizioneElemento(String descr) {
     String contenuto = descr;
     String denom = "";
     // The name is a 60-character field at 246 to 306, so descr must be at least 306 characters
     // long.
     denom = contenuto.substring(246, 306);
     // A code field of exactly 16 non-blank characters means the name holds two parts: the first
     // 24 characters and the rest. They are trimmed and joined with one space, so "AAA" padded to
     // 24 followed by "BBB" gives "AAA BBB".
     if (contenuto.substring(38, 54).trim().length() == 16) {
                     denom = denom.substring(0,24).trim() + " " +
                             denom.substring(24).trim();
     }
     // The 16-character code is kept untrimmed so it stays fixed-width; the result is two spaces,
     // the code, two spaces, the trimmed name, then a trailing space.
     contenuto =  "  " + contenuto.substring(38, 54) + "  " + denom.trim() + " ";
     return contenuto;
  }
  /**
   * @return String
   */
  private String getDich_sost_AS107() {
	  String s = "";
	  // Each of the four one-character flags at 1970 to 1973 adds its letter and a space when it
	  // holds "1", so flags "1010" give "A C ".
	  if (recordR_Q.substring(1970, 1971).trim().equals("1")) s = s + "A ";
	  if (recordR_Q.substring(1971, 1972).trim().equals("1")) s = s + "B ";
	  if (recordR_Q.substring(1972, 1973).trim().equals("1")) s = s + "C ";
	  if (recordR_Q.substring(1973, 1974).trim().equals("1")) s = s + "D ";

	  // When no flag is set, "---" is returned instead of an empty string.
	  if (s.trim().equals("")) s = "---";
	  return s;
  }
  /**
   * @return String
   */
  private String getDichiarante_CF() {
	  String s1 = "";
	  // Same 16-character span at 153 to 169 that getErede reads as its c1 code.
	  s1 = recordR_Q.substring(153, 169).trim();
	  return s1; 
   }
  /**
   * @return String
   */
  private String getDichUnicoIRAP() {
        String s = "";
        String s2143 = "";
        // A single character at 2143; a blank one becomes "", otherwise the character is returned
        // as it is.
        if(recordR_Q.substring(2143,2144).trim().equals("")) {
          s2143 = "";
        }
        else s2143 = recordR_Q.substring(2143,2144);
        
        s = s2143;
        return s;
  }
  /**
   * @return Vector
   */
  private Vector getDipendente() {
      Vector vettore = new Vector();
      
      String reg = recordR_Q;
      // c1 is a 16-character code at 39 to 55, already trimmed; c2 is a 60-character name at 78 to
      // 138, kept untrimmed so its 24-character split point stays valid.
      String c1  = reg.substring(39,55).trim();
      String c2  = reg.substring(78,138);
      String d1  = "";
      String cf1 = "---";
      String cf2 = "---";
      String cfDenom1 = "";
      
      // When both code and name are blank, the label stays "Cognome e nome" and both values remain
      // "---".
      if ( (!c1.trim().equals( "")) || (!c2.trim().equals( "")) ) {
         d1 = "Cognome e nome  : ";
         // A code of "0" or sixteen zeros is treated as missing and stays "---".
         if ( (!c1.trim().equals( "")) && (!c1.trim().equals( "0")) && (!c1.trim().equals( "0000000000000000")) )  cf1 = c1;

         if ( (!c2.trim().equals( ""))  ) cf2 = c2;  
         
         // A 16-character code selects the two-part name, split at 24 characters exactly as in
         // getDescrizioneElemento.
         if ( c1.trim().length() == 16 ) {
           if ( (!c2.trim().equals( ""))) cf2 = c2.substring(0,24).trim() + " " + c2.substring(24).trim(); }
         
         // Any other code length, including a blank code with a name present, switches the label
         // to "Denominazione" and shows the whole name trimmed.
         if ( c1.trim().length() != 16 ) {
           d1 = "Denominazione   : ";
           if ( (!c2.trim().equals( ""))  ) cf2 = c2.trim(); }         
      }
      else
      {
    	  d1 = "Cognome e nome  : ";  
      }
      // The displayed name goes through controllaStringa before use, while the code is added to
      // the Vector as it is.
      cfDenom1 = controllaStringa(cf2);
      
      System.out.println("cfDenom1 dipendente: "+cfDenom1);
      System.out.println("cf1 dipendente: "+cf1);
      
      
      // Three lines are returned: the name with its label, the code, and a single-space line that
      // acts as a separator.
      vettore.addElement(d1 + cfDenom1);
      vettore.addElement("Codice fiscale  : " + cf1 );  
      vettore.addElement(" " );
      return vettore;
  }  
  /**
   * @return Vector
   */
  private Vector getErede() {
      Vector vettore = new Vector(); 
      
      
      
      String reg = recordR_Q;
      // c1 (153 to 169) and c2 (169 to 229) are the heir's code and name, handled like the ones in
      // getDipendente.
      String c1  = reg.substring(153,169).trim();
      String c3  = "";
      // The 11-character code c3 comes from 2099 to 2110 for type IVA and IVC, and from 1994 to
      // 2005 for every other type, IVD included.
      if ( (recordR_Q.substring(27,30).equals("IVA")) || (recordR_Q.substring(27,30).equals("IVC")) ) c3 = reg.substring(2099,2110).trim();
      else  c3 = reg.substring(1994,2005).trim();
      String c2  = reg.substring(169,229);
      String d1  = "";
      String cf1 = "---";
      String cf2 = "---";
      String cf3 = "---";
      String cfDenom1 = "";
      
      String carica        = "---";
      String dataCarica    = "---";
      String dataInizio    = "---";
      String dataFine      = "---";
      String completata    = "---";
      
      
      // An 11-character code of "0" or eleven zeros stays "---", just like a blank one.
      if ( (!c3.trim().equals( "")) && (!c3.trim().equals( "0")) && (!c3.trim().equals( "00000000000")) ) cf3 = c3;
      
       
      // The label is "Denominazione" only when a code is present whose length is not 16.
      if ( (c1.trim().equals( "")) && (c2.trim().equals( "")) ) d1 = "Cognome e nome  : ";
      else {
        if ( (!c1.trim().equals( "")) && (!c1.trim().equals( "0")) && (!c1.trim().equals( "0000000000000000")) )  cf1 = c1;
        if ( (!c2.trim().equals( ""))  )    cf2 = c2;
        if ( c1.trim().length() == 16 ) { 
          d1 = "Cognome e nome  : ";
          if ( (!c2.trim().equals( "")))  cf2 = c2.substring(0,24).trim() + " " + c2.substring(24).trim(); }
        if ( c1.trim().length() != 16 ) {
          d1 = "Denominazione   : ";
          if ( (!c2.trim().equals( ""))  ) cf2 = c2.trim(); }
      }
      
      cfDenom1 = controllaStringa(cf2);
      
      // The two-character code at 397 to 399 is shown only when it is neither blank nor "0" or
      // "00".
      if ( !(recordR_Q.substring(397,399).trim().equals("")) &&
           !(recordR_Q.substring(397,399).trim().equals("00")) &&
           !(recordR_Q.substring(397,399).trim().equals("0")) )  carica = recordR_Q.substring(397,399);
      
      String art74 = "NO";
      if ( (recordR_Q.substring(2110,2111).equals("1")) ) art74 = "SI";
      
      // Eight digits are rearranged as 2/2/4 with slashes, so "12345678" becomes "12/34/5678"; all
      // zeros or blank leave "---". The two dates below follow the same rule, except that a single
      // "0" is passed through.
      if ( !(recordR_Q.substring(399,407).equals("00000000")) &&
           !(recordR_Q.substring(399,407).trim().equals("")) &&
           !(recordR_Q.substring(399,407).trim().equals("0")) ) 
         { dataCarica =  recordR_Q.substring(399,401) + "/" + recordR_Q.substring(401,403) + "/" +recordR_Q.substring(403,407); }
       
       if ( !(recordR_Q.substring(1977,1985).equals("00000000")) && !(recordR_Q.substring(1977,1985).trim().equals("")))
       {  dataInizio =  recordR_Q.substring(1977,1979) + "/" + recordR_Q.substring(1979,1981) + "/" +recordR_Q.substring(1981,1985); }
      
      if ( !(recordR_Q.substring(1985,1993).equals("00000000")) && !(recordR_Q.substring(1985,1993).trim().equals("")))
      {  dataFine = recordR_Q.substring(1985,1987) + "/" + recordR_Q.substring(1987,1989) + "/" +recordR_Q.substring(1989,1993); }
      
      // The flags at 1993 and at 2110 show "SI" only for "1"; any other value leaves "---" or "NO"
      // respectively.
      if ( (recordR_Q.substring(1993,1994).equals("1")) ) completata= "SI";
    
      // The type code picks one branch, each with its own set of lines; a code matching none of
      // the branches returns an empty Vector.
      if (recordR_Q.substring(27,30).equals("IVA")) {
         vettore.addElement(d1 + cfDenom1);
         vettore.addElement("Codice fiscale  : " + cf1 );  
      
         vettore.addElement("Codice carica   : " + carica + "       Data nomina    : " + dataCarica );	
         vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);  
         vettore.addElement("Art. 74 bis     : " + art74);  
         vettore.addElement("Data inizio procedura o decesso del contribuente: " + dataInizio );
         vettore.addElement("Data fine procedura   : " + dataFine);
         vettore.addElement("Procedura non ancora terminata: " + completata);
      } 
      else {
    	// CNM shows the code without a date, 77-prefixed codes add the date but no c3, UNI adds
    	// the procedure dates and c3 last, and U60, U50 and U61 add the date and c3.
    	if (recordR_Q.substring(27,30).equals("CNM")) {
	    	 vettore.addElement(d1 + cfDenom1);
	         vettore.addElement("Codice fiscale  : " + cf1 );	  
	         vettore.addElement("Codice carica   : " + carica);	
	         vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
         } else
        	if (recordR_Q.substring(27,30).startsWith("77")) {
        		vettore.addElement(d1 + cfDenom1);
        		vettore.addElement("Codice fiscale  : " + cf1);
				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
        	}
         else
         
            if (recordR_Q.substring(27,30).equals("UNI")) {
        		vettore.addElement(d1 + cfDenom1);
        		vettore.addElement("Codice fiscale  : " + cf1);
				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
				vettore.addElement("Data inizio procedura : " + dataInizio );
				vettore.addElement("Data fine procedura   : " + dataFine);
				vettore.addElement("Procedura non ancora terminata: " + completata);
				vettore.addElement("Codice fiscale societa' o ente dichiarante : " + cf3);
            } else
                if (recordR_Q.substring(27,30).equals("U60") ||
                    recordR_Q.substring(27,30).equals("U50") ||
                    recordR_Q.substring(27,30).equals("U61") ) {
                	vettore.addElement(d1 + cfDenom1);
                	vettore.addElement("Codice fiscale  : " + cf1);
    				vettore.addElement("Codice carica   : " + carica + "       Data carica    : " + dataCarica);
    				vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
                } else
                		if (recordR_Q.substring(27,30).startsWith("IVC") ||
                			recordR_Q.substring(27,30).startsWith("IVD"))	
                		{
                			// For IVC and IVD types the name line is left out, so the Vector
                			// starts with the code.
                			vettore.addElement("Codice fiscale  : " + cf1 );
							vettore.addElement("Codice carica   : " + carica);
                			vettore.addElement("Codice fiscale societa' dichiarante : " + cf3);
                		}
           }    
      // The Vector is built fresh on each call, so callers may change it without changing the
      // records.
      return vettore;
  }
   /**
   * @return String
   */
  private String getErede_Dic() {
      // The fragments below are joined with <br> to make multi-line headings, selected by the type
      // code at 27 to 30.
      String d = "";
      String ds1 = "Dichiarante diverso dal";
      String ds2 = "contribuente";
      String ds3 = "(rappresentante,";
      String ds4 = "curatore fallimentare,";
      String ds5 = "erede, etc.)";
      String ds6 = "Dati del rappresentante o";
      String ds7 = "tutore";
      String ds8 = "Rappresentante firmatario";
      String ds9 = "della dichiarazione";
      String ds10 = "Erede, curatore";
      String ds11 = "fallimentare  o";
      String ds12 = "dell'eredit\u00E0, etc.";
      String d1 = "Dati del dichiarante";
      String ds20 = "Dati del rappresentante";
	  String ds21 = "firmatario della";
	  String ds22 = "comunicazione";

      // The type tests do not overlap, so at most one assignment applies even though all are
      // tested.
      if (recordR_Q.substring(27,30).equals("CAP") ||
          recordR_Q.substring(27,30).equals("CCN") ||
          recordR_Q.substring(27,30).equals("CTR") 
          ) d = ds20 + "<br>" + ds21 + "<br>" + ds22;
      
      if (recordR_Q.substring(27,30).equals("IVC") ||  
          recordR_Q.substring(27,30).equals("DEF") ||
          recordR_Q.substring(27,30).equals("DEP"))    d = d1;
     
      if (recordR_Q.substring(27,30).equals("IVA")) d = ds1 + "<br>" + ds2 +
            "<br>" + ds3 + "<br>" + ds4 + "<br>" + ds5;

      if (recordR_Q.substring(27,30).equals("730"))  d = ds6 + "<br>" + ds7;
      
      if (recordR_Q.substring(27,30).equals("UNI"))  d = ds10 + "<br>" + ds11 + "<br>" + ds12;
                                                             
      // 77-prefixed, U6- and U5-prefixed, and EL-prefixed types all get the same two-line heading.
      if (recordR_Q.substring(27,30).startsWith("77")) d = ds8 + "<br>" + ds9;
      
      if (recordR_Q.substring(27,30).startsWith("U6") ||
          recordR_Q.substring(27,30).startsWith("U5")) d = ds8 + "<br>" + ds9;
      
      if (recordR_Q.substring(27,30).startsWith("EL")) d = ds8 + "<br>" + ds9;
      
      // Types that match no test return an empty string, not a heading.
      return d;
  }


    /**
     * Builds the signature lines. For records whose type starts with "77S", sezione (1 to 4) picks
     * which block is printed. The one-character code at 2099 decides which block gets the real
     * amounts, so the other blocks show placeholders. IVA-module and situation lines follow for
     * "U" and "IVA" types, and the three telematic-notice lines are always added. A sezione
     * outside 1–4 adds no 77S block.
     */
    private Vector getFirma(int sezione) {
        Vector datiFirma = new Vector();
        // Default shown when an amount is blank or its block is not the one chosen by the code at
        // 2099.
        String sImpA = "     ---";
        String sImpB = "     ---";
        String sRedLocQ3_D2 = "     ---";
        String sRedLocQ3_D3 = "     ---";
        String sRedLocQ3_E_Q4_E = "     ---";
        String sRedLocQ3_E_Q4_F = "     ---";
        String sRedLocQ3_F = "     ---";
        String sRedLocQ3_F_Q4_G = "     ---";
        String sPresenza = "NO";
        String sPresenza_D2 = "NO";
        String sPresenza_D3 = "NO";
        String sPresenza_E_Q4 = "NO";
        String sSituaz = "--";
        String sModuli = "---";
        String sCodFisRestDich = "---";

        // Used only when the trimmed two characters are not "", "0" or "00". For example, " 3"
        // becomes "3", while "00" keeps "--". It is printed only for "IVA" records.
        if (!this.recordR_Q.substring(389, 391).trim().equals(""))
            if (!this.recordR_Q.substring(389, 391).trim().equals("0"))
                if (!this.recordR_Q.substring(389, 391).trim().equals("00"))
                    sSituaz = this.recordR_Q.substring(389, 391).trim();
        // Positions 27–29 hold the record type code, which is tested by prefix here and below.
        if (this.recordR_Q.substring(27, 30).startsWith("77S")) {
            // A "1" at 2116 means presence, but the value reaches output only through the blocks
            // that copy sPresenza (codes 1, 3 and 4).
            if (this.recordR_Q.substring(2116, 2117).trim().equals("1"))
                sPresenza = "SI";
            if (!this.recordR_Q.substring(2100, 2108).trim().equals(""))
                sImpA = allineaNumero(this.recordR_Q.substring(2100, 2108).trim(), 8);
            if (!this.recordR_Q.substring(2108, 2116).trim().equals(""))
                sImpB = allineaNumero(this.recordR_Q.substring(2108, 2116).trim(), 8);
            // Routes the two amounts by the code at 2099. "1" fills both D amounts and the
            // presence flag. "2" fills the E and F amounts without presence. "3" takes amount A
            // plus presence. "4" takes amount B plus presence. Any other code leaves every
            // placeholder in place.
            if (this.recordR_Q.substring(2099, 2100).trim().equals("1")) {
                sRedLocQ3_D2 = sImpA;
                sRedLocQ3_D3 = sImpB;
                sPresenza_D2 = sPresenza;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("2")) {
                sRedLocQ3_E_Q4_E = sImpA;
                sRedLocQ3_E_Q4_F = sImpB;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("3")) {
                sRedLocQ3_F = sImpA;
                sPresenza_D3 = sPresenza;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("4")) {
                sRedLocQ3_F_Q4_G = sImpB;
                sPresenza_E_Q4 = sPresenza;
            }
            // Text for the checked boxes. If it is longer than 37 characters after trimming,
            // contaCaratteri with 37 splits it into several elements, and each one becomes its own
            // "Caselle barrate" line. Otherwise the untrimmed string is added as a single element,
            // and an empty string becomes "---".
            String sCasBarr = getDato("QUADRI_D");
            Vector vCasBarr = new Vector();
            vCasBarr.removeAllElements();
            if (!sCasBarr.equals("")) {
                if (sCasBarr.trim().length() > 37) {
                    vCasBarr = contaCaratteri(sCasBarr.trim(), 37);
                } else {
                    vCasBarr.addElement(sCasBarr);
                }
            } else {
                vCasBarr.addElement("---");
            }
            // In every block the checked-box lines appear only when the code at 2099 matches the
            // section number; otherwise one "---" line stands in.
            if (sezione == 1) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("1")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_D2);
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_D2);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_D3);
            }
            // Section 2 has no presence line, because code "2" never sets a presence value.
            if (sezione == 2) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("2")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_E_Q4_E);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_E_Q4_F);
            }
            // Section 3 prints only amount A, then the 16-character fiscal code at 2117–2132. The
            // code is shown only when it is non-blank, not "0" or sixteen zeros, and the code at
            // 2099 is "3"; otherwise "---" appears.
            if (sezione == 3) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("3")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                if (sezione == 3)
                    datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_D3);
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_F);
                if (!this.recordR_Q.substring(2117, 2133).trim().equals(""))
                    if (!this.recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))
                        if (!this.recordR_Q.substring(2117, 2133).trim().equals("0"))
                            if (this.recordR_Q.substring(2099, 2100).trim().equals("3"))
                                sCodFisRestDich = this.recordR_Q.substring(2117, 2133).trim();
                // The label is split over two lines, and the code goes on the second.
                datiFirma.addElement("Codice fiscale del soggetto che presenta la restante");
                datiFirma.addElement("parte della dichiarazione: " + sCodFisRestDich);
            }
            // Mirrors section 3 but prints amount B and tests for code "4".
            if (sezione == 4) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("4")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                if (sezione == 4)
                    datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_E_Q4);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_F_Q4_G);
                if (!this.recordR_Q.substring(2117, 2133).trim().equals(""))
                    if (!this.recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))
                        if (!this.recordR_Q.substring(2117, 2133).trim().equals("0"))
                            if (this.recordR_Q.substring(2099, 2100).trim().equals("4"))
                                sCodFisRestDich = this.recordR_Q.substring(2117, 2133).trim();
                datiFirma.addElement("Codice fiscale del soggetto che presenta la restante");
                datiFirma.addElement("parte della dichiarazione: " + sCodFisRestDich);
            }
        }
        // Record types starting with "U" show the IVA module count only when position 261 is not
        // "1". Types starting with "IVA" show it unconditionally below. A type cannot match both
        // prefixes, so the line appears at most once.
        if (!this.recordR_Q.substring(261, 262).equals("1")) {
            if (this.recordR_Q.substring(27, 30).startsWith("U")) {
                // The count at 478–485 replaces "---" only when it is not blank, "0" or eight
                // zeros.
                if (!this.recordR_Q.substring(478, 486).trim().equals(""))
                    if (!this.recordR_Q.substring(478, 486).trim().equals("00000000"))
                        if (!this.recordR_Q.substring(478, 486).trim().equals("0"))
                            sModuli = this.recordR_Q.substring(478, 486).trim();
                datiFirma.addElement("Numero di moduli IVA: " + sModuli);
                }
        }
        if (this.recordR_Q.substring(27, 30).startsWith("IVA")) {
            if (!this.recordR_Q.substring(478, 486).trim().equals(""))
                if (!this.recordR_Q.substring(478, 486).trim().equals("00000000"))
                    if (!this.recordR_Q.substring(478, 486).trim().equals("0"))
                        sModuli = this.recordR_Q.substring(478, 486).trim();
            datiFirma.addElement("Numero di moduli IVA: " + sModuli);
        }
        // Each of the three notice flags defaults to "NO" and becomes "SI" only when its getter
        // returns exactly "1". sInvio is reused, so it is reset before each flag.
        String sInvio = "NO";
        if (getInvioAvvisoTelematico().equals("1"))
            sInvio = "SI";
        datiFirma.addElement("Invio avviso telematico controllo automatizzato ");
        datiFirma.addElement("dichiarazione all'intermediario: " + sInvio);
        sInvio = "NO";
        if (getInvioAvvisoTelematicoCom().equals("1"))
            sInvio = "SI";
        datiFirma.addElement("Invio altre comunicazioni telematiche all'intermediario: " + sInvio);
        sInvio = "NO";
        if (getInvioAvvisoTelematicoStudi().equals("1"))
            sInvio = "SI";
        // The studies-notice line uses the same condition as the "U" module line above: a "U" type
        // with position 261 not equal to "1".
        if ((this.recordR_Q.substring(27, 30).startsWith("U")) &&
                (!this.recordR_Q.substring(261, 262).equals("1"))) {
            datiFirma.addElement("Invio comunicazione telematica anomalie dati studi di");
            datiFirma.addElement("settore all'intermediario: " + sInvio);
        }
        if (this.recordR_Q.substring(27, 30).startsWith("IVA")) {
            datiFirma.addElement("Situazioni particolari: " + sSituaz);
        }
        return datiFirma;
    }

    /**
     * Returns two lines reporting the flag at position 419: "SI" when it is "1", otherwise "NO".
     */
    private Vector getFirmaAdesione() {

        String sResto = "NO";
        Vector datiAdesione = new Vector();

        if (this.recordR_Q.substring(419, 420).trim().equals("1"))
            sResto = "SI";

        datiAdesione.addElement("Assenso ad aderire al concordato da parte dei soci");
        datiAdesione.addElement("o associati: " + sResto);

        return datiAdesione;
    }

    /**
     * Returns two lines. The count comes from 223–230, passed through allineaNumero with width 8,
     * or "     ---" when blank. The flag at 214 gives "SI" only for "1".
     */
    private Vector getFirmaCUR() {
        String sResto = "     ---";
        String sQuadroCT = "---";
        Vector datiCUR = new Vector();

        if (!this.recordR_Q.substring(223, 231).trim().equals(""))
            sResto = allineaNumero(this.recordR_Q.substring(223, 231).trim(), 8);

        if (this.recordR_Q.substring(214, 215).trim().equals("1"))
            sQuadroCT = "SI";

        datiCUR.addElement("N. Comunicazioni relative a certificazioni: " + sResto);
        datiCUR.addElement("Quadro CT  : " + sQuadroCT);

        return datiCUR;
    }

    /**
     * Reads four consecutive counts: an 8-character count at 135–142, then three 3-character
     * counts at 143–151. Each non-blank one goes through allineaNumero with width 8, and blanks
     * keep "     ---". The six lines are always added in the same order.
     */
    private Vector getFirmaINPDAP() {
        String sZ1 = "     ---";
        String sZ2 = "     ---";
        String sZ3 = "     ---";
        String sIscritti = "     ---";
        Vector datiINPDAP = new Vector();

        if (!this.recordR_Q.substring(135, 143).trim().equals(""))
            sIscritti = allineaNumero(this.recordR_Q.substring(135, 143).trim(), 8);

        if (!this.recordR_Q.substring(143, 146).trim().equals(""))
            sZ1 = allineaNumero(this.recordR_Q.substring(143, 146).trim(), 8);

        if (!this.recordR_Q.substring(146, 149).trim().equals(""))
            sZ2 = allineaNumero(this.recordR_Q.substring(146, 149).trim(), 8);

        if (!this.recordR_Q.substring(149, 152).trim().equals(""))
            sZ3 = allineaNumero(this.recordR_Q.substring(149, 152).trim(), 8);

        // Positions 366–367 and 368–371 are joined with "/" without any blank check, so a blank
        // source still prints the slash between spaces.
        String sRif = this.recordR_Q.substring(366, 368) + "/" + this.recordR_Q.substring(368, 372);

        String sComp = "La presente denuncia relativa al periodo";
        String sRif2 = "di riferimento " + sRif + " e' composta da:";

        String sIscr = "numero iscritti INPDAP: " + sIscritti;
        String sZ_1 = "numero quadri Z1      : " + sZ1;
        String sZ_2 = "numero quadri Z2      : " + sZ2;
        String sZ_3 = "numero quadri Z3      : " + sZ3;

        datiINPDAP.addElement(sComp);
        datiINPDAP.addElement(sRif2);
        datiINPDAP.addElement(sIscr);
        datiINPDAP.addElement(sZ_1);
        datiINPDAP.addElement(sZ_2);
        datiINPDAP.addElement(sZ_3);

        return datiINPDAP;
    }

    /**
     * Same layout as getFirmaINPDAP, read from 152–168. Blank counts default to "       0" instead
     * of dashes. The header line cites the supply number and total from recordP instead of a
     * period.
     */
    private Vector getFirmaINPDAP2() {
        String sZ1 = "       0";
        String sZ2 = "       0";
        String sZ3 = "       0";
        String sIscritti = "       0";
        String sRev_Indm = "";
        String sDir_Gest = "";
        Vector datiINPDAP2 = new Vector();

        if (!this.recordR_Q.substring(152, 160).trim().equals(""))
            sIscritti = allineaNumero(this.recordR_Q.substring(152, 160).trim(), 8);

        if (!this.recordR_Q.substring(160, 163).trim().equals(""))
            sZ1 = allineaNumero(this.recordR_Q.substring(160, 163).trim(), 8);

        if (!this.recordR_Q.substring(163, 166).trim().equals(""))
            sZ2 = allineaNumero(this.recordR_Q.substring(163, 166).trim(), 8);

        if (!this.recordR_Q.substring(166, 169).trim().equals(""))
            sZ3 = allineaNumero(this.recordR_Q.substring(166, 169).trim(), 8);

        // The result is trimmed after allineaNumero, so the two numbers appear inside the sentence
        // without padding.
        String sForn = allineaNumero(this.recordP.substring(445, 449).trim(), 8).trim();
        String sDi = allineaNumero(this.recordP.substring(449, 453).trim(), 8).trim();

        String sRif = "Il presente file, relativo alla fornitura n. " + sForn + " di " + sDi;
        String sRif2 = "della denuncia in oggetto, e' composto da:";

        String sIscr = "numero iscritti INPDAP: " + sIscritti;
        String sZ_1 = "numero quadri Z1      : " + sZ1;
        String sZ_2 = "numero quadri Z2      : " + sZ2;
        String sZ_3 = "numero quadri Z3      : " + sZ3;

        datiINPDAP2.addElement(sRif);
        datiINPDAP2.addElement(sRif2);
        datiINPDAP2.addElement(sIscr);
        datiINPDAP2.addElement(sZ_1);
        datiINPDAP2.addElement(sZ_2);
        datiINPDAP2.addElement(sZ_3);

        return datiINPDAP2;
    }

    /**
     * Returns one line with the count at 412–419, trimmed after allineaNumero with width 8. "---"
     * is kept when the field is blank or matches "000" or "0".
     */
    private Vector getFirmaIVD() {
        String sResto = "---";
        Vector datiIVD = new Vector();

        if (!this.recordR_Q.substring(412, 420).trim().equals(""))
            if (!this.recordR_Q.substring(412, 420).trim().equals("000"))
                if (!this.recordR_Q.substring(412, 420).trim().equals("0"))
                    sResto = allineaNumero(this.recordR_Q.substring(412, 420).trim(), 8).trim();

        datiIVD.addElement("Numero dei righi compilati: " + sResto);

        return datiIVD;
    }




    /**
     * Builds seven lines about a person or entity. The fiscal code is at 153–168, the name at
     * 169–212 (44 characters) and the company's fiscal code at 213–223. The length of the trimmed
     * fiscal code decides whether the name is shown as surname plus given name or as a
     * denomination.
     */
    private Vector getEredeIRAP() {
        String sCodEred = "---";
        String sRagSoc = "---";
        String sCodFisSocDich = "---";
        String sNonTerminata = "---";

        Vector datiEredeIRAP = new Vector();

        String sCodFisSoc = this.recordR_Q.substring(153, 169).trim();
        String sCodFisSoc_C = this.recordR_Q.substring(213, 224).trim();
        String sRagSocdic1 = this.recordR_Q.substring(169, 213);

        String sResto = "Cognome e nome  : ";

        // The 11-character company code replaces "---" only when it is not blank, "0" or eleven
        // zeros.
        if (!sCodFisSoc_C.trim().equals("")) {
            if (sCodFisSoc_C.trim().equals("0")) {
            } else {
                if (sCodFisSoc_C.trim().equals("00000000000")) {
                } else {
                    sCodFisSocDich = sCodFisSoc_C;
                }
            }
        }
        // When both the code and the name are blank, the label stays "Cognome e nome" and the name
        // stays "---".
        if (sCodFisSoc.trim().equals("") && sRagSocdic1.trim().equals("")) {
            sResto = "Cognome e nome  : ";
        } else {
            // The fiscal code is printed only when it is not blank, "0" or sixteen zeros.
            if (!sCodFisSoc.trim().equals("")) {
                if (sCodFisSoc.trim().equals("0")) {
                } else {
                    if (sCodFisSoc.trim().equals("0000000000000000")) {
                    } else {
                        sCodEred = sCodFisSoc;
                    }
                }
            }
            if (!sRagSocdic1.trim().equals("")) {
                sRagSoc = sRagSocdic1;
            }
            // codice fiscale di 16 caratteri: persona fisica, cognome e nome separati
            if (sCodFisSoc.trim().length() == 16) {
                if (!sRagSocdic1.trim().equals("")) {
                    // sRagSocdic1 is the untrimmed 44-character slice, so cutting at 24 cannot go
                    // out of range. The first 24 characters and the rest are each trimmed and
                    // joined with one space.
                    sRagSoc = sRagSocdic1.substring(0, 24).trim() + " " + sRagSocdic1.substring(24).trim();
                }
                sResto = "Cognome e nome  : ";
            }
            // Any other length, including a code of "0" (length 1), switches the label to
            // "Denominazione" and prints the whole trimmed name.
            if (sCodFisSoc.trim().length() != 16) {
                sResto = "Denominazione   : ";
                if (!sRagSocdic1.trim().equals("")) {
                    sRagSoc = sRagSocdic1.trim();
                }
            }
        }

        // The name goes through controllaStringa before output, whichever of the branches above
        // produced it.
        sRagSoc = controllaStringa(sRagSoc);

        String sCodCarica = "---";
        // Unlike the other fields, the role code is kept untrimmed once accepted, so " 5" prints
        // with its leading space.
        if (!this.recordR_Q.substring(397, 399).trim().equals(""))
            if (!this.recordR_Q.substring(397, 399).trim().equals("00"))
                if (!this.recordR_Q.substring(397, 399).trim().equals("0"))
                    sCodCarica = this.recordR_Q.substring(397, 399);
        if (this.recordR_Q.substring(2110, 2111).equals("1"))
            ;
        // The eight characters at 399–406 are split 2/2/4 and joined with slashes. They are
        // skipped when the field is eight zeros, blank, or trims to "0".
        String sDataCarica = "---";
        if (!this.recordR_Q.substring(399, 407).equals("00000000"))
            if (!this.recordR_Q.substring(399, 407).trim().equals(""))
                if (!this.recordR_Q.substring(399, 407).trim().equals("0"))
                    sDataCarica = this.recordR_Q.substring(399, 401) + "/" + this.recordR_Q.substring(401, 403) +
                            "/" + this.recordR_Q.substring(403, 407);
        // The two procedure dates use the same 2/2/4 split but have no "0" check, only the
        // eight-zero and blank checks.
        String sDaProc = "---";
        if (!this.recordR_Q.substring(1977, 1985).equals("00000000"))
            if (!this.recordR_Q.substring(1977, 1985).trim().equals(""))
                sDaProc = this.recordR_Q.substring(1977, 1979)
                        + "/" + this.recordR_Q.substring(1979, 1981) +
                        "/" + this.recordR_Q.substring(1981, 1985);
        String sAProc = "---";
        if (!this.recordR_Q.substring(1985, 1993).equals("00000000"))
            if (!this.recordR_Q.substring(1985, 1993).trim().equals(""))
                sAProc = this.recordR_Q.substring(1985, 1987) + "/" +
                        this.recordR_Q.substring(1987, 1989) + "/" + this.recordR_Q.substring(1989, 1993);
        // "SI" only for "1" at 1993; any other value leaves "---".
        if (this.recordR_Q.substring(1993, 1994).equals("1"))
            sNonTerminata = "SI";
        datiEredeIRAP.addElement("Codice fiscale  : " + sCodEred);
        datiEredeIRAP.addElement(sResto + sRagSoc);
        datiEredeIRAP.addElement("Codice carica   : " + sCodCarica + "       Data carica    : " + sDataCarica);
        datiEredeIRAP.addElement("Codice fiscale societa' dichiarante : " + sCodFisSocDich);
        datiEredeIRAP.addElement("Data inizio procedura : " + sDaProc);
        datiEredeIRAP.addElement("Data fine procedura   : " + sAProc);
        datiEredeIRAP.addElement("Procedura non ancora terminata: " + sNonTerminata);

        return datiEredeIRAP;
    }

    /**
     * The flag at 98 is reported first, on the lines for the declarant, and the flag at 577
     * second, on the lines for the spouse. Each is "SI" only for "1".
     */
    private Vector getFirma730() {
        String sResto_A = "NO";
        String sResto_B = "NO";
        Vector datiFirma730 = new Vector();

        if (this.recordR_Q.substring(98, 99).trim().equals("1"))
            sResto_B = "SI";
        if (this.recordR_Q.substring(577, 578).trim().equals("1"))
            sResto_A = "SI";

        datiFirma730.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
        datiFirma730.addElement("al soggetto che presta l'assistenza fiscale: " + sResto_B);
        datiFirma730.addElement("Richiesta del coniuge di inviare l'avviso telematico");
        datiFirma730.addElement("al soggetto che presta l'assistenza fiscale: " + sResto_A);

        return datiFirma730;
    }

    /**
     * Returns positions 2000–2038 trimmed, with no placeholder, so a blank field gives "".
     */
    private String getHashRicevuta() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2000, 2039).trim();
        return sResto;
    }

    /**
     * Returns positions 1833–1852 trimmed, or "" when blank.
     */
    private String getIdUtente() {
        String sResto = "";
        if (!this.recordR_Q.substring(1833, 1853).trim().equals(""))
            sResto = this.recordR_Q.substring(1833, 1853).trim();
        return sResto;
    }

    /**
     * Only record types starting with "DE" yield the trimmed character at 89; every other type, or
     * a blank character, returns "".
     */
    private String getImpr_Agr() {
        String sImprAgr = "";
        if (this.recordR_Q.substring(27, 30).startsWith("DE")) {
            this.recordR_Q.substring(89, 90).trim().equals("1");
            sImprAgr = this.recordR_Q.substring(89, 90).trim();
        }
        return sImprAgr;
    }

    /**
     * Returns the fixed text only for types starting with "UNI", "U60" or "U50" that also have "1"
     * at 2124; otherwise "".
     */
    private String getIndicatori() {
        String sResto = "";
        if ((this.recordR_Q.substring(27, 30).startsWith("UNI")) ||
                (this.recordR_Q.substring(27, 30).startsWith("U60")) ||
                (this.recordR_Q.substring(27, 30).startsWith("U50")))
            if (this.recordR_Q.substring(2124, 2125).equals("1"))
                sResto = "allegati alla dichiarazione";
        return sResto;
    }

    /**
     * Returns the trimmed flag at position 230, so a blank gives "". getFirma treats only "1" as a
     * request.
     */
    public String getInvioAvvisoTelematico() {
        String sResto = "";
        sResto = this.recordR_Q.substring(230, 231).trim();
        return sResto;
    }

    /**
     * Trimmed flag at 2180, tested by getFirma for the "altre comunicazioni" line.
     */
    public String getInvioAvvisoTelematicoCom() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2180, 2181).trim();
        return sResto;
    }

    /**
     * Trimmed flag at 2176. getFirma reads it for every record but prints it only for "U" types
     * with position 261 not equal to "1".
     */
    public String getInvioAvvisoTelematicoStudi() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2176, 2177).trim();
        return sResto;
    }



    public String getModello() {
        return modello;
    }

/**
 * Builds the recipient block: the Codice fiscale line, one or two name lines, a blank spacer, then
 * the three coded flags.
 */
private Vector getPercipiente() {
	Vector p_p = new Vector();

	String p = recordR_Q;

	String codFisc = p.substring(341,357).trim();
	String cogn_nom = p.substring(357,417);
	String eve = "---";
	// A single character at 447; blank or "0" keeps "---", so "0" shows "---" and "2" shows "2".
	// The same rule applies to 448-449 with "00" and to 450.
	if (!p.substring(447,448).trim().equals("") && !p.substring(447,448).trim().equals("0")) eve = p.substring(447,448).trim();

	String cat = "---";
	if (!p.substring(448,450).trim().equals("") && !p.substring(448,450).trim().equals("00")) cat = p.substring(448,450).trim();

	String cas = "---";
	if (!p.substring(450,451).trim().equals("") && !p.substring(450,451).trim().equals("0")) cas = p.substring(450,451).trim();

	String desc1 = "";
	String codfi = "---";
	String denom1 = "---";

	// When both the name and the code are blank, the personal-name label is used and denom1 stays
	// "---".
	if (cogn_nom.trim().equals("") && codFisc.trim().equals("")) desc1 = "Cognome e nome  : ";
	else {
		// The code is printed only when the 60-character name field is non-blank and not "0" or
		// sixteen zeros; otherwise the line reads "---" even if codFisc holds characters.
		if (!cogn_nom.trim().equals("") && !cogn_nom.trim().equals("0") && !cogn_nom.trim().equals("0000000000000000")) codfi = codFisc;
		if (!cogn_nom.trim().equals("")) denom1 = cogn_nom;
		// A 16-character code selects the personal-name layout: the first 24 characters and the
		// rest of the field are each trimmed and joined by one space, so "AAA" padded to 24
		// followed by "BBB" gives "AAA BBB".
		if (codFisc.trim().length() == 16) {
			if (!cogn_nom.trim().equals("")) denom1 = cogn_nom.substring(0,24).trim() + " " + cogn_nom.substring(24).trim();
			desc1 = "Cognome e nome  : ";
		}

		// Any other length, blank included, switches to the Denominazione label with the whole
		// field trimmed.
		if (codFisc.trim().length() != 16) {
			desc1 = "Denominazione   : ";
			if (!cogn_nom.trim().equals("")) denom1 = cogn_nom.trim();
		}
	}

	denom1 = controllaStringa(denom1);

	Vector d1 = new Vector();
	// Names longer than 39 characters go through aggiustaDenom with limit 39; only its first two
	// elements are printed, the second indented by two spaces.
	if (denom1.length() > 39) d1 = aggiustaDenom(denom1,39);
	else d1.addElement(denom1);

	p_p.addElement("Codice fiscale  : " + codfi);
	p_p.addElement(desc1 + d1.elementAt(0));
	if (d1.size() > 1) p_p.addElement("  " + d1.elementAt(1));
	p_p.addElement(" ");

	p_p.addElement("Categorie particolari: " + cat);
	p_p.addElement("Eventi eccezionali   : " + eve);
	p_p.addElement("Casi di esclusione   : " + cas);

	return p_p;
}

/**
 * Returns the attachment note only when character 599 is "1" and the model code at 27-29 starts
 * with "U"; otherwise returns an empty string.
 */
private String getParametri() {
	String par = "";
	if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U")) par = "allegati alla dichiarazione";

	return par;
}

private Vector getOpStraordinarie() {
	Vector ops = new Vector();

	String p = recordR_Q;

	String cod1 = recordR_Q.substring(1853,1864).trim();
	String cod2 = recordR_Q.substring(1864,1875).trim();
	String cod1_ = "---";
	String cod2_ = "---";

	// Each 11-character field, at 1853 and 1864, is shown trimmed unless it is blank, "0" or
	// eleven zeros.
	if (!cod1.trim().equals("") && !cod1.trim().equals("0") && !cod1.trim().equals("00000000000")) cod1_ = cod1;
	if (!cod2.trim().equals("") && !cod2.trim().equals("0") && !cod2.trim().equals("00000000000")) cod2_ = cod2;

	String data = "---";
	// The 8-digit field at 1875-1882 is split 2/2/4 with slashes, so "12345678" gives
	// "12/34/5678"; all zeros, blank or "0" keeps "---".
	if (!p.substring(1875,1883).equals("00000000") && !p.substring(1875,1883).trim().equals("") && !p.substring(1875,1883).trim().equals("0")) data = new StringBuffer(p.substring(1875,1877)).append("/").append(p.substring(1877,1879)).append("/").append(p.substring(1879,1883)).toString();

	ops.addElement("Codice fiscale  : " + cod1_);
	ops.addElement("Partita IVA     : " + cod2_);
	ops.addElement("Data dell'operazione straordinaria : " + data);

	return ops;
}

/**
 * Builds the irregularity list. With A equal to 1 only the per-entry lines are returned, with no
 * heading, no asterisk markers and no closing notes. An empty description from leggiDiagn or
 * LeggiScarti drops the lines built so far and returns a one-element Vector holding "ERRORE", so
 * callers must test for that marker.
 */
private Vector getIrreg(int A) {
	Vector irreg = new Vector();
	String p = recordR_Q;
	// The first error entry starts at 622; five entries of 106 characters end at 1152, exactly
	// where the counters of further errors begin.
	int offNe = 622;
	// Reset before scanning so that a marker from an earlier call never adds the repeated-error
	// note.
	setAster(false);
	error_0021 = "";
	String diagn1 = "";
	String diagn2 = "";
	String ne = "";
	String progCampo = "";
	String erro = "";
	String code = "";
	String qu = "";
	int diagn = 0;
	String lf = "\n";

	if (tipoChiamata.equals("I")) lf = "<br>";
	if (tipoChiamata.equals("P")) lf = "\n";

	String dtDa = recordR_Q.substring(18,27);
	String dtA = recordR_Q.substring(605,614);
	String identDic = recordR_Q.substring(54,74);

	// The heading is added only when characters 640-643 of the first entry are non-blank; a
	// five-character identifier on an IRA16 model replaces the date-range heading.
	if (!recordR_Q.substring(offNe + 18,offNe + 22).trim().equals("") && A != 1) {
		if (identDic.trim().length() == 5 && recordR_Q.substring(27,32).startsWith("IRA16") && A != 1) irreg.addElement(new StringBuffer("Identificativo dichiarazione: ").append(identDic).append(lf).append(" ").append(lf).toString());
		else irreg.addElement(new StringBuffer("Record da ").append(dtDa).append("  a  ").append(dtA).append(lf).append(" ").append(lf).toString());
	}

	for (int i=1;i<6;i++) {
		// A blank code slot is skipped, but the offset still advances, so a gap does not shift
		// later entries.
		if (!recordR_Q.substring(offNe + 19,offNe + 23).trim().equals("")) {

			// The 4-character code is parsed as a number, and non-numeric text throws
			// NumberFormatException. Codes above 999 are diagnostics described by leggiDiagn from
			// the model code at 27-31 and the entry's first 105 characters.
			diagn = Integer.valueOf(p.substring(offNe + 19,offNe + 23).trim()).intValue();
			if (diagn > 999) {
				diagn1 = leggiDiagn(p.substring(27,32),p.substring(offNe,offNe + 105));
				if (diagn1.equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}
				irreg.addElement("");
				irreg.addElement(new StringBuffer(diagn1).append(lf).append(" ").toString());
			}

			else {
				code = p.substring(offNe + 19,offNe + 23).trim();
				qu = "";
				// The module number at entry+31..38 is shown only when it is not blank, "0" or
				// eight zeros.
				if (!p.substring(offNe + 31,offNe + 39).trim().equals("") && !p.substring(offNe + 31,offNe + 39).trim().equals("00000000") && !p.substring(offNe + 31,offNe + 39).trim().equals("0")) qu = new StringBuffer("        N. Modulo: ").append(p.substring(offNe + 31,offNe + 39).trim()).toString();

				progCampo = "        Codice campo: ";
				ne = "";
				// The type indicator at entry+17..18, compared with and without a leading zero,
				// picks the label and record tag. "00" gives Progr. campo, plus "(rec. A)" only
				// when the module number is zero; "01" and "03" give "(rec. B)"; other values keep
				// Codice campo with no tag.
				if (p.substring(offNe + 17,offNe + 19).trim().equals("00") || p.substring(offNe + 17,offNe + 19).trim().equals("0")) {
					progCampo = "        Progr. campo: ";
					if (p.substring(offNe + 31,offNe + 39).trim().equals("00000000") || p.substring(offNe + 31,offNe + 39).trim().equals("0")) ne = " (rec. A)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("01") || p.substring(offNe + 17,offNe + 19).trim().equals("1")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("03") || p.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				String complemento = "";
				erro = p.substring(offNe + 23,offNe + 31).trim();
				// These overrides run after the type checks, so their order matters. Code 0108
				// replaces the tag with "(rec. M)" and adds the three characters at 2277-2279
				// inside the Valore brackets. Code 0007 drops the field and its label. Type "05",
				// checked last, clears all three.
				if (p.substring(offNe + 19,offNe + 23).equals("0108")) {
					ne = " (rec. M)";
					complemento = new StringBuffer(" - sede: ").append(p.substring(2277,2280)).toString();
				}

				if (p.substring(offNe + 19,offNe + 23).equals("0007")) {
					erro = "";
					progCampo = "";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("05") || p.substring(offNe + 17,offNe + 19).trim().equals("5")) {
					erro = "";
					progCampo = "";
					ne = "";
				}

				irreg.addElement("");
				irreg.addElement(new StringBuffer("Codice errore: ").append(code).append(qu).append(progCampo).append(erro).append(ne).toString());

				// Type "03" appends the 35-character text at entry+55..89 and returns at once,
				// skipping the remaining entries and all closing notes.
				if (recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("03") || recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					diagn2 = p.substring(offNe + 55,offNe + 90).trim();
					irreg.addElement(new StringBuffer(diagn2).append(lf).append(" ").toString());
					return irreg;
				}

				// The description is looked up from the model subtype at 30-31, the error code and
				// tipoChiamata.
				String d = new LeggiScarti(recordR_Q.substring(30,32),code,tipoChiamata).getDescrizione();
				if (d.trim().equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}

				// Code 0007 prints the description alone; other codes add a Valore line with the
				// 32 untrimmed characters at entry+39..70.
				if (recordR_Q.substring(offNe + 19,offNe + 23).equals("0007")) irreg.addElement(new StringBuffer(d).append(lf).append(" ").toString());
				else {
					irreg.addElement(d);
					String val1 = "";
					String val = recordR_Q.substring(offNe + 39,offNe + 71);

					String aster = "";
					// A "*" in the entry's last character marks a repeated error and sets the flag
					// that adds the note after the loop, but only when A is not 1.
					if (A != 1 && recordR_Q.substring(offNe + 105,offNe + 106).trim().equals("*")) {
						aster = "  *";
						setAster(true);
					}
					irreg.addElement(new StringBuffer("Valore: [").append(val).append(complemento).append("]").append(aster).append(lf).append(" ").toString());
				}
			}

		}
		// each error entry in the record is 106 characters long
		offNe += 106;
	}

	if (A == 1) return irreg;

	if (getAster()) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(lf).append("volte.").toString());
	}

	// The three-digit counters at 1152-1154 and 1155-1157 are printed as numbers, so "007" prints
	// 7; blank or "000" omits the note.
	if (!recordR_Q.substring(1152,1155).trim().equals("") && !recordR_Q.substring(1152,1155).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1152,1155)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(lf).append("dichiarazione.").toString());
	}

	if (!recordR_Q.substring(1155,1158).trim().equals("") && !recordR_Q.substring(1155,1158).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1155,1158)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(lf).append("della dichiarazione.").toString());
	}

	// A non-blank, non-zero flag at 1806 adds the note about further errors.
	if (!recordR_Q.substring(1806,1807).trim().equals("") && !recordR_Q.substring(1806,1807).trim().equals("0")) {
		irreg.addElement(" ");
		irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}

	return irreg;
}

/**
 * Builds the same list as getIrreg for the other record layout. Entries start at 578, the range
 * end date comes from 80-88, and there is no identifier heading and no 0108 or type-05 handling.
 * Code 0021 is handled through controllaCF instead of a description.
 */
private Vector getIrreg_INPDAP(int A) {
	Vector irreg = new Vector();
	String p = recordR_Q;
	// 578 + 5 × 106 = 1108, where the counters of further errors start in this layout.
	int offNe = 578;
	setAster(false);
	error_0021 = "";
	String diagn1 = "";
	String diagn2 = "";
	String ne = "";
	String progCampo = "";
	String erro = "";
	String code = "";
	String qu = "";
	int diagn = 0;
	String lf = "\n";

	if (tipoChiamata.equals("I")) lf = "<br>";
	if (tipoChiamata.equals("P")) lf = "\n";

	String dtDa = recordR_Q.substring(18,27);
	String dtA = recordR_Q.substring(80,89);

	if (!recordR_Q.substring(offNe + 18,offNe + 22).trim().equals("") && A != 1) irreg.addElement(new StringBuffer("Record da ").append(dtDa).append("  a  ").append(dtA).append(lf).append(" ").append(lf).toString());

	for (int i=1;i<6;i++) {
		if (!recordR_Q.substring(offNe + 19,offNe + 23).trim().equals("")) {
			diagn = Integer.valueOf(p.substring(offNe + 19,offNe + 23).trim()).intValue();
			if (diagn > 999) {
				diagn1 = leggiDiagn(p.substring(27,32),p.substring(offNe,offNe + 105));
				if (diagn1.equals("")) {
					Vector err = new Vector();
                                        err.addElement("ERRORE");
					return err;
				}
				irreg.addElement("");
				irreg.addElement(new StringBuffer(diagn1).append(lf).append(" ").toString());
			}

			else {
				code = p.substring(offNe + 19,offNe + 23).trim();
				qu = "";
				if (!p.substring(offNe + 31,offNe + 39).trim().equals("") && !p.substring(offNe + 31,offNe + 39).trim().equals("00000000") && !p.substring(offNe + 31,offNe + 39).trim().equals("0")) qu = new StringBuffer("        N. Modulo: ").append(p.substring(offNe + 31,offNe + 39).trim()).toString();

				progCampo = "        Codice campo: ";
				ne = "";

				if (p.substring(offNe + 17,offNe + 19).trim().equals("00") || p.substring(offNe + 17,offNe + 19).trim().equals("0")) {
					progCampo = "        Progr. campo: ";
					if (p.substring(offNe + 31,offNe + 39).trim().equals("00000000") || p.substring(offNe + 31,offNe + 39).trim().equals("0")) ne = " (rec. A)";
				}

				if (p.substring(offNe + 17,offNe + 19).trim().equals("01") || p.substring(offNe + 17,offNe + 19).trim().equals("1")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}
				if (p.substring(offNe + 17,offNe + 19).trim().equals("03") || p.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					progCampo = "        Progr. campo: ";
					ne = " (rec. B)";
				}

				erro = p.substring(offNe + 23,offNe + 31).trim();

				if (p.substring(offNe + 19,offNe + 23).equals("0007")) {
					erro = "";
					progCampo = "";
				}

				irreg.addElement("");
				irreg.addElement(new StringBuffer("Codice errore: ").append(code).append(qu).append(progCampo).append(erro).append(ne).toString());

				if (recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("03") || recordR_Q.substring(offNe + 17,offNe + 19).trim().equals("3")) {
					diagn2 = p.substring(offNe + 55,offNe + 90).trim();
					irreg.addElement(new StringBuffer(diagn2).append(lf).append(" ").toString());
					return irreg;
				}

				// Code 0021 sets error_0021 and appends each line that controllaCF returns for the
				// whole record with "I", instead of a LeggiScarti description, so that entry gets
				// no Valore line and no asterisk check.
				if (code.equals("0021")) {
					Vector chek = new Vector();
					error_0021 = "1";
					chek = controllaCF(recordR_Q,"I");
					if (chek.size() != 0) {
						for (int n=0;n<chek.size();n++) irreg.addElement((String) chek.elementAt(n));
					}
				}

				else {
					String d = new LeggiScarti(recordR_Q.substring(30,32),code,tipoChiamata).getDescrizione();
					if (d.trim().equals("")) {
						Vector err = new Vector();
                                                err.addElement("ERRORE");
						return err;
					}
					if (recordR_Q.substring(offNe + 19,offNe + 23).equals("0007")) irreg.addElement(new StringBuffer(d).append(lf).append(" ").toString());

					else {
						irreg.addElement(d);
						String val1 = "";
						String val = recordR_Q.substring(offNe + 39,offNe + 71);

						String aster = "";
						if (A != 1 && recordR_Q.substring(offNe + 105,offNe + 106).trim().equals("*")) {
							aster = "  *";
							setAster(true);
						}
						irreg.addElement(new StringBuffer("Valore: [").append(val).append("]").append(aster).append(lf).append(" ").toString());
					}
				}
			}
		}
		// each error entry in the record is 106 characters long
		offNe += 106;
	}

	if (A == 1) return irreg;

	if (getAster()) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'").append(lf).append("volte.").toString());
	}

	// The counters at 1108-1110 and 1111-1113 and the flag at 554 play the same roles as 1152,
	// 1155 and 1806 in getIrreg.
	if (!recordR_Q.substring(1108,1111).trim().equals("") && !recordR_Q.substring(1108,1111).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1108,1111)).intValue()).append(" errori di tipo formale che comportano lo scarto della").append(lf).append("dichiarazione.").toString());
	}

	if (!recordR_Q.substring(1111,1114).trim().equals("") && !recordR_Q.substring(1111,1114).trim().equals("000")) {
		irreg.addElement(" ");
		irreg.addElement(new StringBuffer("Esistono ulteriori ").append(Integer.valueOf(recordR_Q.substring(1111,1114)).intValue()).append(" campi con incongruenze nei dati che comportano lo scarto").append(lf).append("della dichiarazione.").toString());
	}

	if (!recordR_Q.substring(554,555).trim().equals("") && !recordR_Q.substring(554,555).trim().equals("0")) {
		irreg.addElement(" ");
		irreg.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
	}

	return irreg;
}

/**
 * Non-empty only for models starting with "730" whose character 2306 is "1".
 */
private String getMod730_4() {
	String dati730_4 = "";
	if (recordR_Q.substring(27,30).startsWith("730") && recordR_Q.substring(2306,2307).equals("1")) dati730_4 = "Presenza dei dati relativi al modello 730/4";
	return dati730_4;
}

/**
 * The file name is recordP characters 523-552, trimmed.
 */
private String getNomeFile() {
    String id = "";
    return recordP.substring(523,553).trim();
}

/**
 * For IVC the four characters at 137-140 are returned as they are, with no label. Other models
 * need both 8-digit fields, 137-144 and 145-152, to be non-blank and non-zero.
 */
private String getPerimp() {
	String pimp = "";

	if (recordR_Q.substring(27,30).equals("IVC")) {
		if (!recordR_Q.substring(137,141).trim().equals("") && !recordR_Q.substring(137,141).trim().equals("0000")) pimp = recordR_Q.substring(137,141);
	}
	else {
		// Each field is stored year first and printed day first, so "12345678" becomes
		// "78/56/1234".
		if (!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000") && !recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")) pimp = new StringBuffer("Periodo di imposta: ").append(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();

	}

	return pimp;
}

/**
 * Builds the same date range as getPerimp, without the label and without the IVC case.
 */
private String getPeriodoCUR() {
	String perImp = "";

	if (!recordR_Q.substring(137,145).trim().equals("") && !recordR_Q.substring(137,145).trim().equals("00000000") && !recordR_Q.substring(145,153).trim().equals("") && !recordR_Q.substring(145,153).trim().equals("00000000")) perImp = new StringBuffer(recordR_Q.substring(143,145)).append("/").append(recordR_Q.substring(141,143)).append("/").append(recordR_Q.substring(137,141)).append(" - ").append(recordR_Q.substring(151,153)).append("/").append(recordR_Q.substring(149,151)).append("/").append(recordR_Q.substring(145,149)).toString();

	return perImp;
}

    /**
     * Character 603 equal to "1" or "2" reports the module present; any other value, blank
     * included, reports it absent.
     */
    private String getModulo_RW() {
        String moduloRW="Modulo RW assente";
        if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2") ) {
            moduloRW="Modulo RW presente";
        }
	return moduloRW;
    }


	

	/**
	 * Returns the trimmed character at offset 1969, or "---" when that character is blank or "0".
	 */
	private String getPeriodoFruizione() {
		String risultato = "";
		if (!this.recordR_Q.substring(1969, 1970).trim().equals("")
				&& !this.recordR_Q.substring(1969, 1970).trim().equals("0"))
			risultato = this.recordR_Q.substring(1969, 1970).trim();
		else
			risultato = "---";
		return risultato;
	}

	/**
	 * Returns one line, "Anno: <year>      Mese: <month>", with the year taken from 408–412 and
	 * the month from 406–408.
	 */
	private Vector getPeriodoIVD() {
		Vector risultato = new Vector();
		String anno = "---";
		String mese = "---";
		// Trimming before the "0" test means a field such as "   0" also counts as absent. A kept
		// value is appended untrimmed, so a year of " 024" would print with its leading space.
		if (!this.recordR_Q.substring(408, 412).trim().equals("")
				&& !this.recordR_Q.substring(408, 412).trim().equals("0000")
				&& !this.recordR_Q.substring(408, 412).trim().equals("0"))
			anno = this.recordR_Q.substring(408, 412);
		if (!this.recordR_Q.substring(406, 408).trim().equals("")
				&& !this.recordR_Q.substring(406, 408).trim().equals("00")
				&& !this.recordR_Q.substring(406, 408).trim().equals("0"))
			mese = this.recordR_Q.substring(406, 408);
		risultato.addElement(new StringBuffer("Anno: ").append(anno).append(
				"      Mese: ").append(mese).toString());
		return risultato;
	}

	/**
	 * Produces two fixed lines (fiscal code and commitment date), followed by zero, one or two
	 * predisposition lines.
	 */
	private Vector getPresentazione() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		// The 16-character fiscal code is kept trimmed; a blank, all-zero or "0" value leaves
		// "---".
		if (!recordR_Q.substring(263, 279).trim().equals("")
				&& !recordR_Q.substring(263, 279).trim().equals("0000000000000000")
				&& !recordR_Q.substring(263, 279).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(263, 279).trim();
		// The selector at 604 places the DDMMYYYY date at 283–291 for "1" or "4", at 368–376 for
		// "2" and at 365–373 for "3". Any other selector keeps "---". A stored "DDMMYYYY" is shown
		// as "DD/MM/YYYY".
		if (recordR_Q.substring(604, 605).trim().equals("1")
				|| recordR_Q.substring(604, 605).trim().equals("4")) {
			if (!recordR_Q.substring(283, 291).trim().equals("")
					&& !recordR_Q.substring(283, 291).trim().equals("00000000")
					&& !recordR_Q.substring(283, 291).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(283, 285))).append("/")
						.append(recordR_Q.substring(285, 287)).append("/")
						.append(recordR_Q.substring(287, 291)).toString();
		} else if (recordR_Q.substring(604, 605).trim().equals("2")) {
			if (!recordR_Q.substring(368, 376).trim().equals("")
					&& !recordR_Q.substring(368, 376).trim()
							.equals("00000000")
					&& !recordR_Q.substring(368, 376).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(368, 370))).append("/")
						.append(recordR_Q.substring(370, 372)).append("/")
						.append(recordR_Q.substring(372, 376)).toString();
			if (!recordR_Q.substring(355, 380).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 380).trim();
		} else if (recordR_Q.substring(604, 605).trim().equals("3")) {
			if (!recordR_Q.substring(365, 373).trim().equals("")
					&& !recordR_Q.substring(365, 373).trim()
							.equals("00000000")
					&& !recordR_Q.substring(365, 373).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(365, 367))).append("/")
						.append(recordR_Q.substring(367, 369)).append("/")
						.append(recordR_Q.substring(369, 373)).toString();
			if (!recordR_Q.substring(355, 365).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 365).trim();
		}
		String primaPredisposizione = "";
		String secondaPredisposizione = "";
		// For CCN, CTR and IVC the flags at 280 and 281 are checked independently, so both lines
		// can appear. Any other code reads the single character at 279: "1" gives the first line
		// and "2" gives the second, so at most one line appears.
		if (this.recordR_Q.substring(27, 30).equals("CCN") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dalla consolidante";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CTR") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dall'interessato";
		} else if (this.recordR_Q.substring(27, 30).equals("IVC") == true) {
			if (recordR_Q.substring(280, 281).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(281, 282).equals("1") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		} else {
			if (recordR_Q.substring(279, 280).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(279, 280).equals("2") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		// The fiscal code and date lines are always added first, so callers can rely on at least
		// two elements in this order.
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'intermediario: ")
				.append(codiceFiscale).toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		if (primaPredisposizione.equals("") == false) {
			risultato.addElement(primaPredisposizione);
		}
		if (secondaPredisposizione.equals("") == false) {
			risultato.addElement(secondaPredisposizione);
		}
		return risultato;
	}

	/**
	 * Mirrors getPresentazione but uses the INPDAP offsets. The fiscal code is at 117–133 and the
	 * selector at 54. Dates sit at 177–185 for "1"/"4", 68–76 for "2" and 65–73 for "3".
	 */
	private Vector getPresentazione_INPDAP() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		if (!recordR_Q.substring(117, 133).trim().equals("")
				&& !recordR_Q.substring(117, 133).trim().equals("0000000000000000")
				&& !recordR_Q.substring(117, 133).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(117, 133).trim();
		if (recordR_Q.substring(54, 55).trim().equals("1")
				|| recordR_Q.substring(54, 55).trim().equals("4")) {
			if (!recordR_Q.substring(177, 185).trim().equals("")
					&& !recordR_Q.substring(177, 185).trim().equals("00000000")
					&& !recordR_Q.substring(177, 185).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(177, 179))).append("/")
						.append(recordR_Q.substring(179, 181)).append("/")
						.append(recordR_Q.substring(181, 185)).toString();
		} else if (recordR_Q.substring(54, 55).trim().equals("2")) {
			if (!recordR_Q.substring(68, 76).trim().equals("")
					&& !recordR_Q.substring(68, 76).trim().equals("00000000")
					&& !recordR_Q.substring(68, 76).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(68, 70))).append("/")
						.append(recordR_Q.substring(70, 72)).append("/")
						.append(recordR_Q.substring(72, 76)).toString();
			if (!recordR_Q.substring(55, 80).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(55, 80).trim();
		} else if (recordR_Q.substring(54, 55).trim().equals("3")) {
			if (!recordR_Q.substring(65, 73).trim().equals("")
					&& !recordR_Q.substring(65, 73).trim().equals("00000000")
					&& !recordR_Q.substring(65, 73).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(65, 67))).append("/")
						.append(recordR_Q.substring(67, 69)).append("/")
						.append(recordR_Q.substring(69, 73)).toString();
			if (!recordR_Q.substring(55, 73).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(55, 73).trim();
		}
		String primaPredisposizione = "";
		String secondaPredisposizione = "";
		// Every branch, the default one included, reads two independent flags at 133 and 134, so
		// both predisposition lines may be added. Only the wording changes with the code.
		if (this.recordR_Q.substring(27, 30).equals("CAP") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal contribuente";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CCN") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dalla consolidante";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
		} else if (this.recordR_Q.substring(27, 30).equals("CTR") == true) {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Comunicazione predisposta dal soggetto che la trasmette";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Comunicazione predisposta dall'interessato";
		} else {
			if (recordR_Q.substring(133, 134).equals("1") == true)
				primaPredisposizione = "Dichiarazione predisposta dal contribuente";
			if (recordR_Q.substring(134, 135).equals("1") == true)
				secondaPredisposizione = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		if (recordR_Q.substring(188, 189).equals("1") == true)
			;
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'intermediario: ")
				.append(codiceFiscale).toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		if (primaPredisposizione.equals("") == false) {
			risultato.addElement(primaPredisposizione);
		}
		if (secondaPredisposizione.equals("") == false) {
			risultato.addElement(secondaPredisposizione);
		}
		return risultato;
	}

	/**
	 * Uses fixed offsets with no selector: the fiscal code at 251–267 and the date at 268–276. The
	 * three lines come in the order code, modality, date, which differs from the other
	 * presentazione getters.
	 */
	private Vector getPresentazioneCUR() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		if (!recordR_Q.substring(251, 267).trim().equals("")
				&& !recordR_Q.substring(251, 267).trim().equals("0000000000000000")
				&& !recordR_Q.substring(251, 267).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(251, 267).trim();
		if (!recordR_Q.substring(268, 276).trim().equals("")
				&& !recordR_Q.substring(268, 276).trim().equals("00000000")
				&& !recordR_Q.substring(268, 276).trim().equals("0"))
			dataImpegno = new StringBuffer(String.valueOf(recordR_Q.substring(
					268, 270)))
					.append("/").append(recordR_Q.substring(270, 272)).append(
							"/").append(recordR_Q.substring(272, 276))
					.toString();
		// The default text stays when the character at 267 is neither "1" nor "2", for example a
		// blank.
		String modalitaImpegno = "Impegno a presentare in via telematica la comunicazione:--";
		if (recordR_Q.substring(267, 268).equals("1"))
			modalitaImpegno = "Dichiarazione predisposta dal contribuente";
		if (recordR_Q.substring(267, 268).equals("2"))
			modalitaImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'incaricato: ").append(codiceFiscale)
				.toString());
		risultato.addElement(modalitaImpegno);
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		return risultato;
	}

	/**
	 * Reads the fiscal code and the date with the same offsets and selector as getPresentazione.
	 * It adds the modality line, the avviso flags and, for some codes, a studi di settore line.
	 */
	private Vector getPresentazioneUNI() {
		Vector risultato = new Vector();
		String recordR_Q = this.recordR_Q;
		String codiceFiscale = "---";
		String dataImpegno = "---";
		String modalitaDichiarazione = "";
		if (!recordR_Q.substring(263, 279).trim().equals("")
				&& !recordR_Q.substring(263, 279).trim().equals("0000000000000000")
				&& !recordR_Q.substring(263, 279).trim().equals("0"))
			codiceFiscale = recordR_Q.substring(263, 279).trim();
		if (recordR_Q.substring(604, 605).trim().equals("1")
				|| recordR_Q.substring(604, 605).trim().equals("4")) {
			if (!recordR_Q.substring(283, 291).trim().equals("")
					&& !recordR_Q.substring(283, 291).trim().equals("00000000")
					&& !recordR_Q.substring(283, 291).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(283, 285))).append("/")
						.append(recordR_Q.substring(285, 287)).append("/")
						.append(recordR_Q.substring(287, 291)).toString();
		} else if (recordR_Q.substring(604, 605).trim().equals("2")) {
			if (!recordR_Q.substring(368, 376).trim().equals("")
					&& !recordR_Q.substring(368, 376).trim()
							.equals("00000000")
					&& !recordR_Q.substring(368, 376).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(368, 370))).append("/")
						.append(recordR_Q.substring(370, 372)).append("/")
						.append(recordR_Q.substring(372, 376)).toString();
			if (!recordR_Q.substring(355, 380).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 380).trim();
		} else if (recordR_Q.substring(604, 605).trim().equals("3")) {
			if (!recordR_Q.substring(365, 373).trim().equals("")
					&& !recordR_Q.substring(365, 373).trim()
							.equals("00000000")
					&& !recordR_Q.substring(365, 373).trim().equals("0"))
				dataImpegno = new StringBuffer(String
						.valueOf(recordR_Q.substring(365, 367))).append("/")
						.append(recordR_Q.substring(367, 369)).append("/")
						.append(recordR_Q.substring(369, 373)).toString();
			if (!recordR_Q.substring(355, 365).trim().equals(""))
				modalitaDichiarazione = recordR_Q.substring(355, 365).trim();
		}
		String modalitaImpegno = "Impegno a presentare in via telematica la dichiarazione:--";
		String cas9 = "NO";
		// Each avviso getter's result is compared with "1" to produce "SI" or "NO". A null result
		// would throw NullPointerException here.
		if (this.getRicezioneAvvisoTelematico().equals("1"))
			cas9 = "SI";
		String cas288 = "NO";
		if (this.getRicezioneAvvisoTelematicoCom().equals("1"))
			cas288 = "SI";
		String cas536 = "NO";
		if (this.getRicezioneAvvisoTelematicoStudi().equals("1"))
			cas536 = "SI";
		// When both tests fail, the "--" default text is kept.
		if (recordR_Q.substring(279, 280).equals("1"))
			modalitaImpegno = "Dichiarazione predisposta dal contribuente";
		if (recordR_Q.substring(279, 280).equals("2"))
			modalitaImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		risultato.addElement(new StringBuffer(
				"Codice fiscale dell'incaricato: ").append(codiceFiscale)
				.toString());
		risultato.addElement(new StringBuffer("Data dell'impegno: ").append(
				dataImpegno).toString());
		// The code is only three characters long, so the "U" test matches any code beginning with
		// U. For these codes the raw character at 279 is printed instead of the modality text.
		if (this.recordR_Q.substring(27, 30).startsWith("IRA") == true
				|| this.recordR_Q.substring(27, 30).startsWith("IVA") == true
				|| this.recordR_Q.substring(27, 30).startsWith("U") == true
				|| this.recordR_Q.substring(27, 30).startsWith("CNM") == true)
			risultato.addElement(new StringBuffer(
					"Soggetto che ha predisposto la dichiarazione: ").append(
					recordR_Q.substring(279, 280)).toString());
		else
			risultato.addElement(modalitaImpegno);
		// The heading is split across two elements: the second element starts with
		// "dichiarazione:", which finishes the sentence begun here.
		risultato.addElement("Ricezione avviso telematico controllo automatizzato");
		risultato.addElement(new StringBuffer(
				"dichiarazione: ").append(cas9).toString());
		risultato.addElement(new StringBuffer(
				"Ricezione altre comunicazioni telematiche: ").append(cas288)
				.toString());
		// The studi di settore lines are added only for U codes whose character at 261 is not "1".
		// Like the heading above, they are split over two elements.
		if (this.recordR_Q.substring(27, 30).startsWith("U") == true
				&& !this.recordR_Q.substring(261, 262).equals("1")) {
			risultato.addElement("Ricezione comunicazione telematica anomalie dati studi di");
			risultato.addElement(new StringBuffer("settore: ").append(cas536)
					.toString());
		}
		return risultato;
	}

	/**
	 * Returns the three raw characters at 161–164 of recordP, untrimmed.
	 */
	private String getProgDelegato() {
		String risultato = "";
		return this.recordP.substring(161, 164);
	}

	/**
	 * Returns the three raw characters at 79–82 of recordP, untrimmed.
	 */
	private String getProgUtente() {
		String risultato = "";
		return this.recordP.substring(79, 82);
	}

	/**
	 * The protocol is the first 17 characters and the model is taken from 32–38. A protocol
	 * beginning "YYMMDD" yields the date text "DD/MM/20YY".
	 */
	private String getProtocollo() {
		String risultato = "";
		String protocollo = this.recordR_Q.substring(0, 17);
		String modello = this.recordR_Q.substring(32, 38);
		String tipo = "";
		// il protocollo inizia con la data nella forma AAMMGG
		String data = new StringBuffer(String.valueOf(protocollo.substring(4,
				6))).append("/").append(protocollo.substring(2, 4)).append(
				"/20").append(protocollo.substring(0, 2)).toString();
		// Only records with "R" at offset 17 get the model and date suffix; any other record
		// returns the bare protocol. For codes starting "INP" (any case) the selector is at 54,
		// otherwise at 604. Values 2, 3 or 4 give "trasmessa il", and anything else, blank
		// included, gives "presentata il".
		if (this.recordR_Q.substring(17, 18).equals("R"))
			if (this.recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
				if (!this.recordR_Q.substring(54, 55).trim().equals("2")
						&& !this.recordR_Q.substring(54, 55).trim().equals("3")
						&& !this.recordR_Q.substring(54, 55).trim().equals("4"))
					risultato = new StringBuffer(String.valueOf(protocollo))
							.append(" - ").append(modello).append(
									"  presentata il ").append(data).toString();
				else
					risultato = new StringBuffer(String.valueOf(protocollo))
							.append(" - ").append(modello).append(
									"  trasmessa il ").append(data).toString();
			} else if (!this.recordR_Q.substring(604, 605).trim().equals("2")
					&& !this.recordR_Q.substring(604, 605).trim().equals("3")
					&& !this.recordR_Q.substring(604, 605).trim().equals("4"))
				risultato = new StringBuffer(String.valueOf(protocollo))
						.append(" - ").append(modello).append(
								"  presentata il ").append(data).toString();
			else
				risultato = new StringBuffer(String.valueOf(protocollo))
						.append(" - ").append(modello).append(
								"  trasmessa il ").append(data).toString();
		else
			risultato = protocollo;
		return risultato;
	}

	/**
	 * Appends the label of every table row whose record range, trimmed, equals exactly "1". Each
	 * label is followed by a space. The result is an empty string when nothing matches.
	 */
	private String getQuadri(String nomeQuadri) {
		String quadri = nomeQuadri;
		String risultato = "";
		this.leggiQuadri(quadri);
		int inizio = 0;
		int fine = 0;
		String testo = "";
		String flag = "";
		String simbolo = "";
		int cVolte = 0;
		for (int i = 0; i < this.tabellaQuadri.size(); i++) {
			// ogni riga: 4 cifre di inizio, 4 cifre di fine, poi il nome del quadro
			String riga = this.tabellaQuadri.elementAt(i).toString();
			// Both offsets must be digit strings, or Integer.valueOf throws NumberFormatException.
			// Together they must form a valid range inside recordR_Q.
			inizio = Integer.valueOf(riga.substring(0, 4)).intValue();
			fine = Integer.valueOf(riga.substring(4, 8)).intValue();
			if (this.recordR_Q.substring(inizio, fine).trim().equals("1") == true) {
				testo = "";
				simbolo = "";
				// For codes starting "73" the last character of a row is a marker, not part of the
				// label. For example, row "01000101ABC" with "1" at offset 100 adds "$AB " if it
				// is the first C-marked match, and "AB " after that.
				if (this.recordR_Q.substring(27, 30).startsWith("73")) {
					// l'ultimo carattere della riga non fa parte del nome;
					// "$" precede il primo quadro con suffisso "C"
					testo = riga.substring(8, riga.length() - 1);
					if (riga.substring(riga.length() - 1).equals("C")
							&& cVolte == 0) {
						simbolo = "$";
						cVolte = 1;
					}
				} else
					testo = riga.substring(8);
				// For code "730" exactly, labels starting with H are skipped even when their flag
				// is set.
				if (this.recordR_Q.substring(27, 30).equals("730") == true
						&& testo.trim().startsWith("H") == true) {
					testo = "";
				} else {
					risultato = new StringBuffer(String.valueOf(risultato))
							.append(simbolo).append(testo).append(" ")
							.toString();
				}
			}
		}
		return risultato;
	}

	/**
	 * The character at 602 marks the IRAP quadri as present when it is "1" or "2"; any other value
	 * counts as absent.
	 */
	private String getQuadri_IRAP() {
		String risultato = "Quadri IRAP assenti";
		if (this.recordR_Q.substring(602, 603).equals("1") == true
				|| this.recordR_Q.substring(602, 603).equals("2") == true)
			risultato = "Quadri IRAP presenti";
		return risultato;
	}

	/**
	 * Unlike getQuadri, any value other than a trimmed "0" counts, a blank one included. The raw
	 * value is printed after the label: row "00050007AB" with "12" at 5–7 gives "AB:12 ".
	 */
	private String getQuadriUNI(String nomeQuadri) {
		String quadri = nomeQuadri;
		String risultato = "";
		this.leggiQuadri(quadri);
		int inizio = 0;
		int fine = 0;
		String testo = "";
		String flag = "";
		String simbolo = "";
		for (int i = 0; i < this.tabellaQuadri.size(); i++) {
			String riga = this.tabellaQuadri.elementAt(i).toString();
			inizio = Integer.valueOf(riga.substring(0, 4)).intValue();
			fine = Integer.valueOf(riga.substring(4, 8)).intValue();
			if (this.recordR_Q.substring(inizio, fine).trim().equals("0") == false) {
				testo = "";
				simbolo = "";
				testo = riga.substring(8);
				risultato = new StringBuffer(String.valueOf(risultato)).append(
						simbolo).append(testo).append(":").append(
						this.recordR_Q.substring(inizio, fine)).append(" ")
						.toString();
			}
		}
		return risultato;
	}

	/**
	 * The character at 598 equal to "1" or "2" means the AC quadro is present.
	 */
	private String getQuadro_AC() {
		String risultato = "Quadro AC assente";
		if (this.recordR_Q.substring(598, 599).equals("1") == true
				|| this.recordR_Q.substring(598, 599).equals("2") == true)
			risultato = "Quadro AC presente";
		return risultato;
	}

	/**
	 * Only "1" at offset 91 answers SI; any other character answers NO.
	 */
	private String getQuadro_SO() {
		String risultato = "Casella quadro SO: NO";
		if (this.recordR_Q.substring(91, 92).equals("1") == true)
			risultato = "Casella quadro SO: SI";
		return risultato;
	}

	/**
	 * The character at 597 equal to "1" or "2" means the VO quadro is present.
	 */
	private String getQuadro_VO() {
		String risultato = "Quadro VO assente";
		if (this.recordR_Q.substring(597, 598).equals("1") == true
				|| this.recordR_Q.substring(597, 598).equals("2") == true)
			risultato = "Quadro VO presente";
		return risultato;
	}

// Builds the printable text lines for the receipt sections: the AS quadro, the CT and representative
// blocks, the riscontro values, the 8, 5 and 2 per-mille choices, and the service-location block.

	/**
	 * Scans two consecutive 40-character slots of recordR_Q, 1158–1198 and 1198–1238. Within a
	 * slot, char 0 is the code, 1–9 the date, 9–15 the number, 15–21 and 21–27 the article and its
	 * suffix, 27–33 and 33–39 the comma and its suffix, and 39 the letter. A slot whose first
	 * character is blank or "0" prints nothing.
	 */
	private Vector getQuadroAS_sezione1() {
		String interrogObblig = "";
		String tipoContratto = "";
		int numRegistrazione = 0;
		int annoImposta = 0;
		String tipoOperazioneJr = "";
		String descOperazione = "";
		String descTipoAnnotazione = "";
		String descTipoOperazioneJr = "";
		int estremeRegistrazione = 0;
		String valoreEstremeRegistrazione = "---";
		String colonna2 = "";
		// Start offset of the current slot; it moves forward by 40 at the end of every pass,
		// whether or not the slot was printed.
		int prg = 1158;
		String substringDPP = recordR_Q.substring(prg, prg + 40);
		Vector vd = new Vector();
		for (int im = 0; im < 2; im++) {
			// The first slot was already read before the loop, so only the second pass reads again
			// at the moved offset.
			if (im > 0)
				substringDPP = recordR_Q.substring(prg, prg + 40);

			if (!substringDPP.substring(0, 1).trim().equals("") && !substringDPP.substring(0, 1).trim().equals("0")) {

				// A blank separator line goes before the second block only; it is added even when
				// the first slot was skipped.
				if (im > 0)
					vd.addElement(" ");

				String codOperazione = substringDPP.substring(0, 1).trim();

				String dataRegistrazione = substringDPP.substring(1, 3) + "/" + substringDPP.substring(3, 5) + "/" + substringDPP.substring(5, 9);
				// new Integer throws NumberFormatException on blank or non-numeric text, so a slot
				// with a code must also carry numeric number, article and comma fields; leading
				// zeros drop out, so "000012" prints as 12.
				numRegistrazione = new Integer(substringDPP.substring(9, 15).trim()).intValue();

				int articolo = new Integer(substringDPP.substring(15, 21).trim()).intValue();
				String colonna1;
				// With article "000012" and suffix "    3 ", colonna1 becomes "12-3"; a blank or
				// "0" suffix gives just "12".
				if ((substringDPP.substring(21, 27).trim().equals(""))||(substringDPP.substring(21, 27).trim().equals("0")))
					colonna1 = new StringBuffer().append("").append(articolo).toString();
				else {
					String articoloTer = substringDPP.substring(21, 27).trim();
					colonna1 = new StringBuffer().append(articolo).append("-").append(articoloTer).toString();
				}
				int comma = new Integer(substringDPP.substring(27, 33).trim()).intValue();
				String colonna2A;
				// Same rule as the article: comma "000004" with suffix "0" gives "4", with suffix
				// "2" gives "4-2".
				if ((substringDPP.substring(33, 39).trim().equals(""))||(substringDPP.substring(33, 39).trim().equals("0")))
					colonna2A = new StringBuffer().append("").append(comma).toString();
				else {
					String commaTer = substringDPP.substring(33, 39).trim();
					colonna2A = new StringBuffer().append(comma).append("-").append(commaTer).toString();
				}
				if (!substringDPP.substring(39, 40).trim().equals(""))
					valoreEstremeRegistrazione = substringDPP.substring(39, 40).trim();

				// Each printed slot gives three lines: the header "AS1" or "AS2" (from the loop
				// index, not from the slot content), the type and date line, and the number,
				// article, comma and letter line.
				vd.addElement(new StringBuffer("AS").append(im + 1).toString());
				vd.addElement(new StringBuffer("Tipologia: ").append(codOperazione).append("   Data: ").append(dataRegistrazione).toString());
				vd.addElement(new StringBuffer("Num. ").append(numRegistrazione).append("  Art. ").append(colonna1).append("  Comma ").append(colonna2A).append("  Lett. ").append(valoreEstremeRegistrazione).toString());
			}
			prg = prg + 40;
		}
		return vd;
	}

	/**
	 * Adds up to three independent blocks, each a single Vector element with embedded "\n" breaks.
	 * A "1" at offset 297 adds the Fisconline text, a non-blank 298–301 adds the Entratel block
	 * with its office code, and a non-blank 301–317 adds the intermediary block. Any combination
	 * can appear, and the result is empty when none applies.
	 */
	private Vector getQuadroCT() {

		Vector vd = new Vector();
		String s = "";
		if (recordR_Q.substring(297, 298).equals("1")) {
			s = new StringBuffer(s).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			s = new StringBuffer(s).append("\ndi taluni redditi assimilati  a  quello  di lavoro dipendente siano  resi disponibili").toString();
			vd.addElement(new StringBuffer(s).append("\ntramite il servizio Fisconline. ").toString());
			}

		String cod_sede_ent = "---";

		// The block below is added only when this field is non-blank, so the "---" default never
		// reaches the output.
		if (!recordR_Q.substring(298, 301).trim().equals(""))
			cod_sede_ent = recordR_Q.substring(298, 301).trim();
		if (!recordR_Q.substring(298, 301).trim().equals("")) {
			String t = "";
			t = new StringBuffer(t).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			t = new StringBuffer(t).append("\ndi taluni redditi assimilati a  quello  di lavoro dipendente siano  resi  disponibili").toString();
			t = new StringBuffer(t).append("\ntramite il servizio Entratel presso la sede di seguito indicata.").toString();
			vd.addElement(new StringBuffer(t).append("\n\nCodice sede Entratel: ").append(cod_sede_ent).toString());
		}

		String codiceFiscaleInt = "---";

		if (!recordR_Q.substring(317, 320).trim().equals(""))
			codiceFiscaleInt = recordR_Q.substring(317, 320).trim();
		if (!recordR_Q.substring(301, 317).trim().equals(""))
			codiceFiscaleInt = recordR_Q.substring(301, 317).trim();
		if (!recordR_Q.substring(301, 317).trim().equals("")) {
			String t = "";
			t = new StringBuffer(t).append("\nSi richiede che i dati dei mod.730-4 relativi ai propri dipendenti/pensionati/titolari").toString();
			t = new StringBuffer(t).append("\ndi taluni redditi assimilati  a quello  di lavoro dipendente siano  resi  disponibili").toString();
			t = new StringBuffer(t).append("\npresso l'indirizzo telematico dell'intermediario incaricato di seguito indicato.").toString();
			// The raw, untrimmed substrings are printed, so padding in the 16-character code and
			// in the 3-character office code shows up in the line.
			t = new StringBuffer(t).append("\n\nCodice fiscale      : ").append(recordR_Q.substring(301, 317)).toString();
			vd.addElement(new StringBuffer(t).append("\nCodice sede Entratel: ").append(recordR_Q.substring(317, 320)).toString());
		}


		return vd;

	}

	/**
	 * Representative block built from the code at 230–246 and the name at 306–366. When both are
	 * blank, the label is "Cognome e nome" and both values stay "---". A trimmed code of exactly
	 * 16 characters treats the name as two 24-plus-36 character parts. Any other non-blank length
	 * prints the trimmed name under "Denominazione". Output is the name line followed by the code
	 * line.
	 */
	private Vector getRappr() {
		Vector vp = new Vector();
		String s = recordR_Q;
		String cf = s.substring(230, 246).trim();
		String nome = s.substring(306, 366);
		String insCognVero = "";
		String ncfVero = "---";
		String nomeVero = "---";
		if (cf.trim().equals("") && (nome.trim().equals(""))) {
			insCognVero = "Cognome e nome  : ";
		} else {
			if (!cf.trim().equals(""))
				ncfVero=cf;
			if (!nome.trim().equals(""))
				nomeVero=nome;
			// The 60-character name is kept untrimmed so substring(0, 24) cannot fail; for example
			// "ROSSI" padded to 24 followed by "MARIO" becomes "ROSSI MARIO".
			if ((cf.trim().length() == 16)) {
				if (!nome.trim().equals(""))
					nomeVero = new StringBuffer(String.valueOf(nome.substring(0, 24).trim())).append(" ").append(nome.substring(24).trim()).toString();
				insCognVero = "Cognome e nome  : ";
			}
			if ((cf.trim().length() != 16)) {
				insCognVero = "Denominazione   : ";
				if (!nome.trim().equals(""))
					nomeVero = nome.trim();
			}
		}
		// Whatever controllaStringa returns is what gets printed, including when it is applied to
		// the "---" default.
		nomeVero = controllaStringa(nomeVero);

		String data_carica= s.substring(366, 368);

		vp.addElement(new StringBuffer(insCognVero).append(nomeVero).toString());
		vp.addElement(new StringBuffer("Codice fiscale  : ").append(ncfVero).toString());

		return vp;

	}

	/**
	 * Same labelling rules as getRappr, applied to the code at 137–153 and the name at 153–213,
	 * but codes "0" and sixteen zeros also keep "---". The code line comes first, then the name. A
	 * name longer than 39 characters is split by aggiustaDenom and only its first two pieces are
	 * shown.
	 */
	private Vector getRappresentanteSostituto() {
		Vector vp = new Vector();
		String s = recordR_Q;
		String cf = s.substring(137, 153).trim();
		String nome = s.substring(153, 213);
		String insCognVero = "";
		String ncfVero = "---";
		String nomeVero = "---";
		if (nome.trim().equals("") && ((cf.trim().equals("")))) {
			insCognVero = "Cognome e nome  : ";
		} else {
			if ((!cf.trim().equals("")) && (!cf.trim().equals("0")) && (!cf.trim().equals("0000000000000000")))
				ncfVero=cf;
			if (!nome.trim().equals(""))
				nomeVero=nome;
			// The label still follows the raw length, so a sixteen-zero code shows "---" under the
			// "Cognome e nome" label.
			if ((cf.trim().length() == 16)) {
				if (!nome.trim().equals(""))
					nomeVero = new StringBuffer(String.valueOf(nome.substring(0, 24).trim())).append(" ").append(nome.substring(24).trim()).toString();
				insCognVero = "Cognome e nome  : ";
			}
			if ((cf.trim().length() != 16)) {
				insCognVero = "Denominazione   : ";
				if (!nome.trim().equals(""))
					nomeVero = nome.trim();
			}
		}

		nomeVero = controllaStringa(nomeVero);

		Vector vdenominazione= new Vector();
		if ((nomeVero.length() > 39))
			  vdenominazione = aggiustaDenom(nomeVero, 39);
		else {
		 	vdenominazione.addElement(nomeVero);
		 	}

		vp.addElement(new StringBuffer("Codice fiscale  : ").append(ncfVero).toString());
		// elementAt(0) assumes aggiustaDenom returns at least one element; a third or later piece
		// is never printed.
		vp.addElement(new StringBuffer(insCognVero).append(vdenominazione.elementAt(0)).toString());
		if (vdenominazione.size() > 1)
			vp.addElement(new StringBuffer("  ").append(vdenominazione.elementAt(1)).toString());

		return vp;

	}

	/**
	 * Returns the single flag character at offset 282, trimmed, so a blank flag gives "" rather
	 * than a space.
	 */
	public String getRicezioneAvvisoTelematico() {
		String s = "";
		return recordR_Q.substring(282, 283).trim();
	}

	/**
	 * Same one-character read as the method above, at offset 2181.
	 */
	public String getRicezioneAvvisoTelematicoCom() {
		String s = "";
		return recordR_Q.substring(2181, 2182).trim();
	}

	/**
	 * Same one-character read, at offset 2177.
	 */
	public String getRicezioneAvvisoTelematicoStudi() {
		String s = "";
		return recordR_Q.substring(2177, 2178).trim();
	}

	/**
	 * Returns exactly two trimmed 20-character fields of recordP, 573–593 then 593–613; callers
	 * must read them by position, 0 and 1.
	 */
	private Vector getRiscontroDich() {
		String riscontroDichiarante = recordP.substring(573, 593).trim();
		String riscontroIdPrenotazione = recordP.substring(593, 613).trim();
		Vector vrisc = new Vector();
		vrisc.addElement(riscontroDichiarante);
		vrisc.addElement(riscontroIdPrenotazione);
		return vrisc;
	}



	/**
	 * Same two-element layout as getRiscontroDich, taken from the next 40 characters, 613–653.
	 */
	private Vector getRiscontroRic() {
		String riscontroDichiarante = recordP.substring(613, 633).trim();
		String riscontroIdPrenotazione = recordP.substring(633, 653).trim();
		Vector vrisc = new Vector();
		vrisc.addElement(riscontroDichiarante);
		vrisc.addElement(riscontroIdPrenotazione);
		return vrisc;
	}

	/**
	 * Chooses its layout from chars 27–30 of recordR_Q. "730" gives the 8, 5 and 2 per-mille
	 * sections with a labelled declarant line, plus a spouse line in each section when char 247 is
	 * "1". "UNI" gives the same three sections with unlabelled declarant lines only. Any other
	 * value returns an empty Vector. Every element begins with inicap, so in HTML mode the lines
	 * are separated by "<br>".
	 */
	private Vector getScelta_DaUfficio() {
		String ini = "~2", fin = "~1", inicap = "\n";
		if (tipoChiamata.equals("I")) {
			ini = "<strong>";
			fin = "</strong>";
			inicap = "<br>";
		}
		String dich_simple="    DICHIARANTE: ";
		String coniuge_simple="    CONIUGE    : ";
		// Each heading is three separately wrapped fragments, e.g. in HTML "<strong>SCELTA PER LA
		// DESTINAZIONE </strong><strong>DELL'OTTO PER MILLE </strong><strong>DELL'IRPEF</strong>".
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
	  String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		Vector sc = new Vector();
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
	  String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL DUE PER MILLE ").append(fin).toString();
	  String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String indicaz_irpef = "";
		String dich = "";
		if (recordR_Q.substring(27, 30).equals("730")) {
			dich = get8XMilleDichiarante();

			sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			// Char 247 is checked again in each of the three sections, so the spouse lines appear
			// in all of them or in none.
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get8XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
			sc.addElement(new StringBuffer(inicap).append(" ").toString());

			dich = get5XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get5XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
			sc.addElement(new StringBuffer(inicap).append(" ").toString());

			dich = get2XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
			sc.addElement(new StringBuffer(inicap).append(dich_simple).append(dich).toString());
			if (recordR_Q.substring(247, 248).equals("1")) {
				String dich_scond = get2XMilleConiuge();
				sc.addElement(new StringBuffer(inicap).append(coniuge_simple).append(dich_scond).toString());
			}
	  }

		// Both branches test the same three characters, so at most one of them runs.
		if (recordR_Q.substring(27, 30).equals("UNI")) {
			dich = get8XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
			sc.addElement(new StringBuffer(inicap).append(" ").toString());
			dich = get5XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
			dich = get2XMilleDichiarante();
			sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
			sc.addElement(new StringBuffer(inicap).append(dich).toString());
	  }

		return sc;
	}




	/**
	 * Always prints all three per-mille sections with the declarant text only, whatever the record
	 * type. It then ends with two lines suggesting that this section be kept back when the receipt
	 * is shown to others. Markup follows tipoChiamata, as in getScelta_DaUfficio.
	 */
	private Vector getSceltaInternet() {
		String ini = "~2", fin = "~1", inicap = "\n";
		String vuoto = "";
		if (tipoChiamata.equals("I")) {
			ini = "<strong>";
			fin = "</strong>";
			inicap = "<br>";
		}
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
		String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  String dichiarante =  get8XMilleDichiarante();
		Vector sc = new Vector();

		sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
		String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
	  dichiarante = get5XMilleDichiarante();

		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL DUE PER MILLE ").append(fin).toString();
		String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		dichiarante = get2XMilleDichiarante();

		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta2).append(due).append(irpef2).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append("Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ").toString());
		sc.addElement(new StringBuffer(inicap).append("ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.").toString());
		return sc;
	}




	/**
	 * Fixed to HTML markup whatever tipoChiamata holds, and limited to the 8 and 5 per-mille
	 * sections, with no closing note.
	 */
	private Vector getSceltaInternet_daSCE() {
		String vuoto = "";
		String ini = "<strong>", fin = "</strong>", inicap = "<br>";
		String scelta8 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String otto = new StringBuffer(ini).append("DELL'OTTO PER MILLE ").append(fin).toString();
		String irpef = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String dichiarante = get8XMilleDichiarante();
		Vector sc = new Vector();
		sc.addElement(new StringBuffer(inicap).append(inicap).append(scelta8).append(otto).append(irpef).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		String scelta5 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String cinque = new StringBuffer(ini).append("DEL CINQUE PER MILLE ").append(fin).toString();
		String irpef5 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		dichiarante = get5XMilleDichiarante();
		sc.addElement(new StringBuffer(inicap).append(" ").append(inicap).append(scelta5).append(cinque).append(irpef5).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		return sc;
	}

	/**
	 * Fixed to HTML and limited to the 2 per-mille section. Its heading writes the digit "2" and,
	 * unlike the other builders, has no leading "<br>".
	 */
	private Vector getSceltaInternet_daSCP() {
		String vuoto = "";
		String ini = "<strong>", fin = "</strong>", inicap = "<br>";
		String scelta2 = new StringBuffer(ini).append("SCELTA PER LA DESTINAZIONE ").append(fin).toString();
		String due = new StringBuffer(ini).append("DEL 2 PER MILLE ").append(fin).toString();
		String irpef2 = new StringBuffer(ini).append("DELL'IRPEF").append(fin).toString();
		String dichiarante = get2XMilleDichiarante();
		Vector sc = new Vector();
		sc.addElement(new StringBuffer(scelta2).append(due).append(irpef2).toString());
		sc.addElement(new StringBuffer(inicap).append(dichiarante).toString());
		return sc;
	}

	/**
	 * Service-location block read from recordR_Q: codice fiscale at 463–474, INPDAP code at
	 * 474–481, MEF code at 481–488, and name at 488–548. A blank or "0" code, or a blank name,
	 * shows "---". Lines come in this order: name, fiscal code, INPDAP, MEF.
	 */
	private Vector getSedeServizio() {
		String codVero = "---";
		String denomVera = "---";
		String cmVero = "---";
		String codInpdap = "---";
		if ((!recordR_Q.substring(463, 474).trim().equals(""))&&(!recordR_Q.substring(463, 474).trim().equals("0")))
			codVero = recordR_Q.substring(463, 474).trim();
		if (!recordR_Q.substring(488, 548).trim().equals(""))
			denomVera = recordR_Q.substring(488, 548).trim();
		if ((!recordR_Q.substring(481, 488).trim().equals(""))&&(!recordR_Q.substring(481, 488).trim().equals("0")))
			cmVero = recordR_Q.substring(481, 488).trim();
		if ((!recordR_Q.substring(474, 481).trim().equals(""))&&(!recordR_Q.substring(474, 481).trim().equals("0")))
			codInpdap = recordR_Q.substring(474, 481).trim();
		Vector vd = new Vector();
		// controllo denominazione

		Vector vdenominazione= new Vector();
		// Names over 39 characters go to aggiustaDenom, and only its first two pieces are used.
		if ((denomVera.length() > 39))
			  vdenominazione = aggiustaDenom(denomVera, 39);
		else {
		 	vdenominazione.addElement(denomVera);
		 	}

		vd.addElement(new StringBuffer("Denominazione  : ").append(vdenominazione.elementAt(0)).toString());
		if (vdenominazione.size() > 1)
			vd.addElement(new StringBuffer("                 ").append(vdenominazione.elementAt(1)).toString());
		vd.addElement(new StringBuffer("Codice fiscale : ").append(codVero).toString());
		vd.addElement(new StringBuffer("Codice INPDAP  : ").append(codInpdap).toString());
		vd.addElement(new StringBuffer("Codice MEF     : ").append(cmVero).toString());
		return vd;
	}




/**
 * Raccoglie le segnalazioni da riportare sulla ricevuta per le varie tipologie di dichiarazione.
 */





/** 
  * Aggiunge le segnalazioni relative alla dichiarazione alla ricevuta grafica.
  * @return java.util.Vector (Array) 
  * 
  */
private java.util.Vector  getSegnal()
{

    // Line break placed inside multi-line messages; for tipoChiamata "I" it becomes the HTML
    // "<br>", so the same text renders in a page. Only messages built with ACapo follow this
    // choice; the IVA and studi di settore notices below always use "\n".
    String ACapo ="\n";

	if (this.tipoChiamata.equals("I")) 
	{
		ACapo = "<br>";
	}

	java.util.Vector Array = new java.util.Vector();  
	java.util.Vector P=null;

    // Assegna il valore record R
    String cntrRecordR = this.recordR_Q;

	Array = new java.util.Vector();  
	P= new java.util.Vector();  

	// Modelli 730
	if ( cntrRecordR.substring(27,30).startsWith("730")) {

		// Check Dichiarazione Congiunta
        if ( cntrRecordR.substring(2167,2168).equals("1"))	{
          // Inside the 730 block every flag is read independently, so one record can collect
          // several of these lines. Each substring(n, n+1) reads the single character at
          // zero-based index n, and only "1" counts as set, apart from the 730/4 box below.
          Array.addElement("- Dichiarazione congiunta");
        }

		// Check controlli formali per assenza importi
        if ( this.recordR_Q.substring(2306,2307).equals("2"))	{
          // Read from this.recordR_Q directly, the same string as cntrRecordR. This box is set by
          // the value "2", not "1"; any other character at offset 2306 adds nothing.
          Array.addElement( "- Casella assenza dati modello 730/4 impostata per assenza importi " + ACapo + "  da conguagliare a cura del sostituto d'imposta" );
        }

		// Check dichiarante esonerato 
        if ( cntrRecordR.substring(2304,2305).equals("1"))
		{
          Array.addElement("- Dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
		}

		// Check coniuge esonerato
        if ( cntrRecordR.substring(2305,2306).equals("1"))
		{
          Array.addElement("- Coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
		}

		// Check presenza persona fisica sottoscrivente non dichiarata
        if ( cntrRecordR.substring(2307,2308).equals("1") 
			&& cntrRecordR.substring(17,18).equals("R"))
		{
          // Needs both flag 2307 and an 'R' record; a 'Q' record with the flag set adds nothing
          // here.
          Array.addElement( "- Codice fiscale del rappesentante, tutore o altro confermato");
		}

		// Dichiarazione precompilata - Accettata
        if ( cntrRecordR.substring(2343,2344).equals("1") )
		{
          Array.addElement("- Dichiarazione precompilata - Accettata");
		}

		// Dichiarazione precompilata - Modificata
        if ( cntrRecordR.substring(2344,2345).equals("1") )
		{
          Array.addElement("- Dichiarazione precompilata - Modificata");
		}

		// Dichiarazione non precompilata - Sostituto, CAF o professionista non delegato
        if ( cntrRecordR.substring(2345,2346).equals("1") )
		{
          Array.addElement("- Dichiarazione non precompilata - Sostituto, CAF o professionista non delegato");
		}

		// Dichiarazione non precompilata - dich precompilata non presente
        if ( cntrRecordR.substring(2346,2347).equals("1") )
		{
          Array.addElement("- Dichiarazione non precompilata - Dichiarazione precompilata non presente");
		}
	}

		// Check dati rettificati dal CAF o professionista
        if ( cntrRecordR.substring(27,30).startsWith("73P")
			&& cntrRecordR.substring(2347,2348).equals("1") )
		{
          // Sits outside the 730 block because a code such as "73P" does not start with "730". It
          // fires only for 73P codes with flag 2347 set.
          Array.addElement("- Comunicazione dati rettificati CAF o professionista");
		}

	// Unico
	if ( cntrRecordR.substring(27,30).startsWith("UNI")) {
		// Check Dichiarazione Oggetto di Controlli
        if ( cntrRecordR.substring(2125,2126).equals("1"))	{
          Array.addElement( "- Dichiarazione oggetto di controllo dei documenti esibiti");
        }

		// Check Partite IVA attive
        if ( cntrRecordR.substring(2172,2173).equals("1"))	{
          Array.addElement( "- Avviso: il contribuente risulta titolare di una partita IVA attiva in " + ACapo + "  Anagrafe Tributaria");
        }

	}

	// Unico PF e Studi di settore - Segnalazioni relative agli studi di settore
        if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2126,2127).equals("1")
			)	{
          // Broader than the UNI block: any model code whose first letter is U qualifies, so this
          // line can appear for U codes that skip the UNI checks above.
          Array.addElement("- Non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini " + ACapo +"  della presentazione degli studi di settore");
        }

	// Check presenza anomalie relative al campo cinque per mille per UNICO e Modello 730*
	String anomalieCinquePerMille = "";
	if ( cntrRecordR.substring(27,30).startsWith("UNI")
			|| cntrRecordR.substring(27,30).startsWith("730")
			) {
        // Both cinque per mille lines can appear together. Offset 2122 drives the dichiarante text
        // and 2308 the text that also names the coniuge; other model codes never reach these
        // reads.
        if ( cntrRecordR.substring(2122,2123).equals("1") )	{
    		Array.addElement( "- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + ACapo + "  del codice fiscale dell'ente beneficiario da parte del dichiarante" );
        }

        if ( cntrRecordR.substring(2308,2309).equals("1") )	{
    		Array.addElement( "- Scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + ACapo + "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge" );
        }
	}

	// check presenza CF contribuente non conforme alle specifiche
        if ( (cntrRecordR.substring(1807,1808).equals("1"))
			|| (cntrRecordR.substring(17,18).equals("Q")) )	
		{
			// The outer test lets a 'Q' record in even without flag 1807. Trace: 'Q' with offset
			// 74 = "1" gives the 'confermata dall'utente' line; 'Q' with 74 = "0" and 1807 = "0"
			// gives nothing; 'R' with 1807 = "1" and 74 = "0" gives the plain line.
			if ( cntrRecordR.substring(74,75).equals("1") )
			{		
          		Array.addElement( "- Dichiarazione non conforme alle specifiche"+ " anche se confermata dall'utente");
		    }
			else if ( cntrRecordR.substring(1807,1808).equals("1") )	
			{
          		Array.addElement( "- Dichiarazione non conforme alle specifiche" );
		    }
		}

	// check presenza CF contribuente non conforme alle specifiche tecniche 
	// ma il software esegue forzatura 
        if ( (cntrRecordR.substring(74,75).equals("1")) 
			&& cntrRecordR.substring(17,18).equals("R"))	
		{
          // Independent of the block above. An 'R' record with offsets 1807 and 74 both "1"
          // collects both the 'anche se confermata' line and this one, while a 'Q' record never
          // reaches it.
          Array.addElement( "- Dichiarazione confermata" );
		}

	// check presenza CF della persona fisica che firma la dichiarazione 
	// ma non indicato nella dichiarazione
        if ( (cntrRecordR.substring(258,259).equals("1")
		  && cntrRecordR.substring(17,18).equals("R"))
		  && !cntrRecordR.substring(27,30).startsWith("730")
		   )	
		{
          // The !730 guard keeps this line from doubling the identical message in the 730 block,
          // which reads offset 2307 instead of 258.
          Array.addElement( "- Codice fiscale del rappesentante, tutore o altro confermato");
		}

	// Controllo presenza Dichiarazione Soggetto Non Residente
        if ( (cntrRecordR.substring(27,30).startsWith("UNI")
             ||cntrRecordR.substring(27,30).startsWith("IRA"))
			 && cntrRecordR.substring(2123,2124).equals("1"))
		{
          Array.addElement( "- Dichiarazione presentata da soggetto non residente");
		}

	// check Trasmissione Sperimentale
        if ( (cntrRecordR.substring(615,616).equals("1")))	
		{
          Array.addElement( "- Dichiarazione trasmessa in via sperimentale");
		}

	// Controllo errori Irreversibili
	// check errore del formato = 1
    if ( cntrRecordR.substring(1885,1886).equals("1")) {
          // The irreversible-error flags occupy offsets 1885–1889. They are reported in the order
          // formato (1885), protocollo (1888), coerenza (1886), situazioni particolari (1887) and
          // smarrita (1889), not by position.
          Array.addElement( "- Dichiarazione con formato errato");
	}

	// check errore del protocollo= 1
    if ( cntrRecordR.substring(1888,1889).equals("1")) {
          Array.addElement( "- Dichiarazione con il modello contenuto nel protocollo errato");
	}

	// check errore della Coerenza= 1
    if ( cntrRecordR.substring(1886,1887).equals("1")) {
          Array.addElement( "- Dichiarazione con incoerenza nei dati dichiarati");
	}

	// check errore delle Situazioni Particolari = 1
    if ( cntrRecordR.substring(1887,1888).equals("1")) {
          Array.addElement( "- Comunicazione situazioni particolari");
	}


	// check errore Dichiarazione Smarrita = 1
    if ( cntrRecordR.substring(1889,1890).equals("1")) {
          Array.addElement( "- Dichiarazione smarrita");
	}

	// check trasmissione dati parziali
    if ( cntrRecordR.substring(614,615).equals("1")) {
          // The supply number is built from the four characters at offsets 445–449 of recordP:
          // they are trimmed, passed to allineaNumero with width 8, and the result is trimmed
          // again before the closing period. recordP must therefore be at least 449 characters
          // long whenever flag 614 is set. The leading ACapo sets the message apart from the
          // previous line.
          Array.addElement( ACapo+
		  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
								ACapo +
								" dichiarazione suddivisa in piu' parti." +
								ACapo +
								" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
								);
	}

	// check data presentazione
	int Data = 0;
	// The first six characters must parse as an int, otherwise NumberFormatException ends the
	// method without a list. The value is parsed for every model but used only in the IVA branch.
	Data = Integer.valueOf(cntrRecordR.substring(0,6)).intValue();
    if ( cntrRecordR.substring(27,30).startsWith("IVA")){
          // IVA records always get the compensazione reminder, with literal "\n" breaks whatever
          // tipoChiamata says.
          Array.addElement( 
		  		"\n" +
				"Si ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici " +
				"\n" +
				"controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 " +
				"\n" +
				"del decreto legge n.78 del 2009."
				);
		// The extra notice depends only on this numeric comparison: a prefix parsing to 160300
		// adds it, while 160301 or more does not.
		if (Data < 160301) {
          Array.addElement( 
				"\n" +
		  		"Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la " +
				"\n" +
				"presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla " +
				"\n" +
				"presentazione della comunicazione dati IVA." 
				);
		}
	}
	
	// Check quadri contabili compilati in assenza presentazione modello studi di settore
	String tmpcod="";
	String tmpcod2="";
	
    if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2174,2175).equals("1")
			)	{
		
		// tmpcod and tmpcod2 alternate as accumulators. Each step appends "\n" plus one
		// fixed-width text line to the previous result, so the whole warning ends up as a single
		// Vector element with embedded newlines, not one element per line.
		tmpcod=("\n" +
				"ATTENZIONE:     non risulta presentato il modello dei dati  rilevanti ai fini della" +
				"\n" +
				"applicazione degli studi di settore e  non risulta indicata una causa di esclusione");
	
		tmpcod2=tmpcod+("\n" +
				"dalla compilazione  di tale modello  sebbene,  nel quadro contabile del reddito  di");
	
		tmpcod=tmpcod2+("\n" +
				"impresa, sia stato indicato un codice attivita' per  il quale risulta approvato uno");
			
		tmpcod2=tmpcod+("\n" +
				"studio di settore. Si invita a verificare la correttezza del comportamento adottato");
		
		tmpcod=tmpcod2+("\n" +
				"ed a trasmettere, se previsto, il modello dei dati rilevanti ai fini degli studi di");
		
		tmpcod2=tmpcod+("\n" +
				"settore.   Si ricorda  che, nelle i potesi  previste dall'articolo 13  del  decreto");
		
		tmpcod=tmpcod2+("\n" +
				"legislativo n. 472 del 1997, è possibile regolarizzare,mediante il ravvedimento, le");
				
		tmpcod2=tmpcod+("\n" +
				"violazioni  commesse  in sede  di  presentazione  della  dichiarazione,  nonché  di");
		
		Array.addElement(tmpcod2+("\n" +
				"pagamento delle somme dovute."));
		
	}

	// Separate test on offset 2175 for the lavoro autonomo wording. When both 2174 and 2175 are
	// set, the receipt carries two complete warnings, impresa first.
	if ( cntrRecordR.substring(27,30).startsWith("U")
			&& cntrRecordR.substring(2175,2176).equals("1")
			)	{
		
		tmpcod=("\n" +
				"ATTENZIONE:     non risulta presentato  il modello dei dati  rilevanti ai fini della" +
				"\n" +
				"applicazione degli studi di settore e  non  risulta indicata una causa di esclusione");
	
		tmpcod2=tmpcod+("\n" +
				"dalla compilazione  di tale modello  sebbene,  nel  quadro contabile del reddito  di");
	
		tmpcod=tmpcod2+("\n" +
						"lavoro  autonomo,  sia  stato  indicato  un codice attivita'  per il  quale  risulta");
			
		tmpcod2=tmpcod+("\n" +
						"approvato  uno  studio  di settore.   Si invita  a  verificare  la  correttezza  del");
		
		tmpcod=tmpcod2+("\n" +
						"comportamento adottato  ed a trasmettere, se previsto, il modello dei dati rilevanti");
		
		tmpcod2=tmpcod+("\n" +
						"ai fini degli studi di settore. Si ricorda che, nelle ipotesi previste dall'articolo");
		
		tmpcod=tmpcod2+("\n" +
						"13 del decreto legislativo  n. 472 del 1997,  è possibile regolarizzare, mediante il");
				
		tmpcod2=tmpcod+("\n" +
						"ravvedimento,  le violazioni commesse  in sede di presentazione della dichiarazione,");
		
		Array.addElement(tmpcod2+("\n" +
						"nonché di pagamento delle somme dovute."));
		
	}


	// Modelli 770
	if ( this.recordR_Q.substring(27,30).equals("77S")) {
		// Applies only to the exact code "77S". The returned text is added untrimmed, but a blank
		// or empty result is dropped, so no empty line reaches the receipt.
		String strSostitutiva = this.controllaSostitutiva();
		// Aggiunge la segnalazione sulla sostitutiva, se presente
        if ( !strSostitutiva.trim().equals(""))	{
          Array.addElement(strSostitutiva);
        }
	}

	return Array;
}
	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "Comunicazione 73C" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_73C()
	{

	    String ACapo ="\n";
	
		if (this.tipoChiamata.equals("I")) {
		  ACapo = "<br>";
		}
	
		// Mirrors the general checks of getSegnal at the same offsets with 'Comunicazione'
		// wording. No model code is tested, so it applies whatever code sits at offsets 27–30.
		java.util.Vector Array = new java.util.Vector();
		java.util.Vector P=null;
	
	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;
	
		Array = new java.util.Vector();  
		P= new java.util.Vector();  	
	
		// check presenza CF contribuente non conforme alle specifiche
	    if ( (cntrRecordR.substring(1807,1808).equals("1"))
				|| (cntrRecordR.substring(17,18).equals("Q")) )	
		{
			// Same nesting as in getSegnal: a 'Q' record with offsets 74 and 1807 both unset adds
			// no line.
			if ( cntrRecordR.substring(74,75).equals("1") )
			{		
	          Array.addElement( "- Comunicazione non conforme alle specifiche"+ " anche se confermata dall'utente");
		    }
			else if ( cntrRecordR.substring(1807,1808).equals("1") )	
			{
	          Array.addElement( "- Comunicazione non conforme alle specifiche" );
		    }
		}
	
		// check presenza CF contribuente non conforme alle specifiche tecniche 
		// ma il software esegue forzatura 
	    if ( (cntrRecordR.substring(74,75).equals("1")) 
				&& cntrRecordR.substring(17,18).equals("R"))	
		{
	      Array.addElement( "- Comunicazione confermata" );
		}
	
		// check Trasmissione Sperimentale
	    if ( (cntrRecordR.substring(615,616).equals("1")))	
		{
	      Array.addElement( "- Comunicazione trasmessa in via sperimentale");
		}
		
		// Controllo errori Irreversibili
		// check errore del formato = 1
	    if ( cntrRecordR.substring(1885,1886).equals("1"))
		{
	        Array.addElement( "- Comunicazione con formato errato");
		}
	
		// check errore del protocollo= 1
	    if ( cntrRecordR.substring(1888,1889).equals("1"))
		{
	        Array.addElement( "- Comunicazione con il modello contenuto nel protocollo errato");
		}
	
		// check errore della Coerenza= 1
	    if ( cntrRecordR.substring(1886,1887).equals("1"))
		{
	        Array.addElement( "- Comunicazione con incoerenza nei dati dichiarati");
		}
	
		// check errore delle Situazioni Particolari = 1
	    if ( cntrRecordR.substring(1887,1888).equals("1"))
		{
	        Array.addElement( "- Comunicazione situazioni particolari");
		}
	
		// check errore Comunicazione Smarrita = 1
	    if ( cntrRecordR.substring(1889,1890).equals("1"))
		{
	        Array.addElement( "- Comunicazione smarrita");
		}
		
		// check trasmissione dati parziali
	    if ( cntrRecordR.substring(614,615).equals("1")) 
		{
	          // The supply number is derived as in getSegnal, so recordP offsets 445–449 must
	          // exist whenever flag 614 is set.
	          Array.addElement( ACapo+
			  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
									ACapo +
									" dichiarazione suddivisa in piu' parti." +
									ACapo +
									" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
									);
		}

		// Returns an empty Vector, never null, when no flag is set.
		return Array;
	}
	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "Certificazioni CUR" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_CUR()
	{
	
		if (this.tipoChiamata.equals("I")) 
		{
		}
	
		java.util.Vector Array = new java.util.Vector();
		java.util.Vector P=null;
	
	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;
	
		Array = new java.util.Vector();  
		P= new java.util.Vector();  	
	
		// CUR
		if ( cntrRecordR.substring(27,30).startsWith("CUR")) {

			// Check pre Certificazione Confermata
	        if ( (cntrRecordR.substring(446,447).equals("1")) 
				&& cntrRecordR.substring(17,18).equals("R"))	
			{
	          // Only models whose code starts with "CUR" get any line; for all others the returned
	          // Vector is empty. Confirmation needs flag 446 and an 'R' record.
	          Array.addElement( "- Certificazione confermata");
			}

			// check presenza CF contribuente non conforme alle specifiche
	        if ( cntrRecordR.substring(17,18).equals("Q"))	
			{
	          // Any 'Q' record with a CUR code is reported as non-conforming, with no flag
	          // checked.
	          Array.addElement( "- Certificazione non conforme alle specifiche");
			}
		}
		return Array;

	}

	
	/** 
	  * Aggiunge i dati della tipologia di dichiarazione "INPDAP" alla ricevuta grafica.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getSegnal_INPDAP()
	{

	    String ACapo ="\n";

		if (this.tipoChiamata.equals("I")) 
		{
		ACapo = "<br>";
		}

		java.util.Vector Array = new java.util.Vector();  
		java.util.Vector P=null;

	    // Assegna il valore record R
	    String cntrRecordR = this.recordR_Q;

		Array = new java.util.Vector();  
		P= new java.util.Vector();  

		if ( (cntrRecordR.substring(17,18).equals("R")) //solo Record R
			|| (cntrRecordR.substring(27,30).startsWith("730"))
			|| (cntrRecordR.substring(17,18).equals("Q") && !error_0021.equals("1")) )		
			{
			// The condition admits every 'R' record, every code starting with "730", and 'Q'
			// records unless error_0021 is "1". controllaCF receives the whole record and "S". Its
			// Vector is copied in order to the front of the list, and each element is cast to
			// String, so a non-String element raises ClassCastException.
			P = this.controllaCF( this.recordR_Q, "S");

			if ( P.size() != 0 )
			{
				for (int k = 0; k < P.size(); k++) 
				{
					Array.addElement((String)P.elementAt(k));
				}
			}
		}

		// Check dichiarazione Congiunta
        if ( cntrRecordR.substring(549,550).equals("1")) 
		{
			// From here the flags follow a separate layout (offsets 543–577), distinct from the
			// offsets getSegnal reads for the same kinds of notice.
			Array.addElement( "- dichiarazione congiunta");
		}		

		// check Dichiarazione non conforme alle specifiche tecniche
        if ( (cntrRecordR.substring(556,557).equals("1")) 
			|| (cntrRecordR.substring(17,18).equals("Q")) )	{
	        // check Dichiarazione non conforme alle specifiche tecniche anche se confermata dall'utente 
        	if ( cntrRecordR.substring(559,560).equals("1") ) {
				// Same nesting as in getSegnal, but on offsets 556 (non-conforming) and 559
				// (confirmed). For example, a 'Q' record with 559 = "1" gets the 'anche se
				// confermata' line even when 556 is "0".
				Array.addElement( "- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
        	}
        	else if ( cntrRecordR.substring(556,557).equals("1") )	{
				Array.addElement( "- dichiarazione non conforme alle specifiche");
			}
		}

		// check presenza CF contribuente non conforme alle specifiche tecniche 
		// ma il software esegue forzatura 
        if ( (cntrRecordR.substring(559,560).equals("1")) 
			&& cntrRecordR.substring(17,18).equals("R"))		{	
          Array.addElement( "- dichiarazione confermata");
		}

		// check Dichiarazione presentata da soggetto non residente 
        if ( cntrRecordR.substring(543,544).equals("1"))	
		{
          	Array.addElement( "- dichiarazione presentata da soggetto non residente");
		}

		// check dichiarazione in via sperimentale 
        if ( cntrRecordR.substring(560,561).equals("1"))	
		{
          	Array.addElement( "- dichiarazione trasmessa in via sperimentale");
		}

		// Controllo errori Irreversibili
		// check errore del formato = 1
        if ( cntrRecordR.substring(564,565).equals("1"))
		{
            // The irreversible errors use offsets 564–567 and 576 in this layout, reported in
            // positional order.
            Array.addElement( "- dichiarazione con formato errato");
		}

		// check errore del protocollo= 1
        if ( cntrRecordR.substring(565,566).equals("1"))
		{
            Array.addElement( "- dichiarazione con il modello contenuto nel protocollo errato");
		}

		// check errore della Coerenza= 1
        if ( cntrRecordR.substring(566,567).equals("1"))
		{
            Array.addElement( "- dichiarazione con incoerenza nei dati dichiarati");
		}

		// check errore delle Situazioni Particolari = 1
        if ( cntrRecordR.substring(567,568).equals("1"))
		{
            Array.addElement( "- comunicazione situazioni particolari");
		}


		// check errore Dichiarazione Smarrita = 1
        if ( cntrRecordR.substring(576,577).equals("1"))
		{
            Array.addElement( "- dichiarazione smarrita");
		}

		// check trasmissione dati parziali
        if ( cntrRecordR.substring(555,556).equals("1")) 
		{
  	        // The partial-data flag is offset 555 here, but the supply number still comes from
  	        // recordP offsets 445–449.
  	        Array.addElement( ACapo+
	  						" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
							ACapo +
							" dichiarazione suddivisa in piu' parti." +
							ACapo +
							" La presente ricevuta si riferisce alla fornitura n. " + this.allineaNumero(this.recordP.substring(445,449).trim(),8).trim()+"."
							);
		}
		
		// Modelli 770
		if ( this.recordR_Q.substring(27,30).equals("77S")) {
			// Same 77S handling as in getSegnal, added after all the other notices.
			String strSostitutiva = this.controllaSostitutiva();
			// Aggiunge la segnalazione sulla sostitutiva, se presente
	        if ( !strSostitutiva.trim().equals(""))	{
	          Array.addElement(strSostitutiva);
	        }
		}
	
		return Array;
	}
	

	/** 
	  * Aggiunge le segnalazioni per quanto riguarda gli "Studi di settore" alla ricevuta grafica.
	  * @return String str
	  * 
	  */
	private String  getStudiSettore()
	{
	
		String str = "";
		// Returns the phrase only when offset 600 is "1" and the model code starts with U.
		// Otherwise it returns the empty string, never null.
		if (recordR_Q.substring(600, 601).equals("1") 
			&& recordR_Q.substring(27, 30).startsWith("U")) {
			str = "allegati alla dichiarazione";
		}
		return str;
	}

	/** 
	  * Restituisce le opzioni comunicate: per il modello CCN opzione, rinnovo, mancato rinnovo e
	  * interruzione; per gli altri modelli opzione, rinnovo, perdita di efficacia e conferma.
	  * @return java.util.Vector (Array) 
	  * 
	  */
	private java.util.Vector  getTipoComunicazione( )
	{
	      	String comunicOpz 		 = "NO";
	      	String comunicRinnovo    = "NO";
	      	String comunicMancRinn   = "NO";
	      	String comunicInterruzio = "NO";
	      	String comunicEfficacia  = "NO";
	      	String comunicConferma   = "NO";


        	// Always returns exactly four "label: SI/NO" elements in a fixed order. Offsets
        	// 408–411 are read the same way for every model; only the labels of the third and
        	// fourth change for CCN.
        	java.util.Vector Array = new java.util.Vector(); 

        	// Modello CCN
            if ( recordR_Q.substring(27,30).equals("CCN")){
			
                            	
				// Each character is trimmed before the comparison, so a blank counts as NO, like
				// any character other than "1". Example: offsets 408–411 holding "1010" on a CCN
				// record give Opzione: SI, Rinnovo: NO, Mancato rinnovo: SI, Interruzione: NO.
				if (recordR_Q.substring(408,409).trim().equals("1")) {
				        
				    comunicOpz = "SI";
				}
				if (recordR_Q.substring(409,410).trim().equals("1")) {
			        
					comunicRinnovo = "SI";
				}
				if (recordR_Q.substring(410,411).trim().equals("1")) {
				        
					comunicMancRinn = "SI";
				}
				if (recordR_Q.substring(411,412).trim().equals("1")) {
				        
					comunicInterruzio = "SI";
				}
	                    
                		Array.addElement("Opzione: " + comunicOpz);
	                    Array.addElement("Rinnovo: " + comunicRinnovo);
	                    Array.addElement("Mancato rinnovo: " + comunicMancRinn);
	                    Array.addElement("Interruzione: " + comunicInterruzio);					
            }
	        else {

            	

                // Every code other than exactly "CCN" lands here and reads offsets 410 and 411 as
                // perdita di efficacia and conferma.
                if (recordR_Q.substring(408,409).trim().equals("1")) {
			        
				    comunicOpz = "SI";
				}
				if (recordR_Q.substring(409,410).trim().equals("1")) {
			        
					comunicRinnovo = "SI";
				}
				if (recordR_Q.substring(410,411).trim().equals("1")) {
				        
					comunicEfficacia = "SI";
				}
				if (recordR_Q.substring(411,412).trim().equals("1")) {
				        
					comunicConferma = "SI";
				}

            	Array.addElement("Opzione: " + comunicOpz);
                Array.addElement("Rinnovo: " + comunicRinnovo);
                Array.addElement("Perdita di efficacia: " + comunicEfficacia);
                Array.addElement("Conferma: " + comunicConferma);


            }

	        return Array;
	}	

	/** 
	  * Restituisce il tipo delegato, letto dal record P.
	  * @return String 
	  */
	private String  getTipoDelegato()
	{
		String TIPO = "";
		// Returns the two characters at offsets 143–144 of recordP untrimmed, so blanks are kept.
		// A recordP shorter than 145 characters throws StringIndexOutOfBoundsException.
		TIPO = this.recordP.substring(143,145);
		return TIPO;
	}
	

/**
 * All state lives in the fields set by the public setters, so one instance describes one pair of
 * records at a time; setting a new record changes what every reader returns.
 */
    
	/* restituisce le informazioni sul tipo di dichiarazione presentata
                                                IVA
                                                IRA
                                                IVC
                                                770S
                                                770 */
	
	private Vector getTipoDich() {
		
		String correttiva = "NO";
		String integrativa = "NO";
		String integrativaIraw = "NO";
		String integrativaAFavore = "NO";
		String eventieccezionali = "NO";
		String correttInteg = "NO";
		String codiceRegIraw = "";
		
		//correttiva
		if (this.recordR_Q.substring(75,76).equals("1")) { // pos. 76
			correttiva = "SI";
		}
		//integrativa IVA
		if (this.recordR_Q.substring(76,77).equals("0") ||
			this.recordR_Q.substring(76,77).trim().equals("")) { // pos. 77
			integrativa = "NO";
		} else {
			integrativa = this.recordR_Q.substring(76,77);
		}
		
		// integrativa iraw
		if (this.recordR_Q.substring(1830,1831).equals("1")) { // pos. 1831 iraw
			integrativaAFavore = "SI";
		}
		
		// integrativa iraw art. 
		if (this.recordR_Q.substring(2173,2174).equals("1")) { // pos. 2174 iraw 
			integrativaIraw = "SI";
		}
		
		// correttiva/integrativa parziale
		if (this.recordR_Q.substring(2176,2177).equals("1")) { // pos. 2177 iraw 
			correttInteg= "SI";
		}
		
		// Eventi eccezionali
		if (this.recordR_Q.substring(389, 391).trim().equals("") ||
				this.recordR_Q.substring(389, 391).trim().equals("0") ||
				this.recordR_Q.substring(389, 391).trim().equals("00")) { // pos. 390-391 trc iraw
					eventieccezionali = "NO";
				}else{
					if(!this.recordR_Q.substring(27, 30).startsWith("IVC")){
					 eventieccezionali = this.recordR_Q.substring(389, 391).trim();
					}else{
						eventieccezionali = "SI";
					}
				}
		
		//codice regione IRAP
		if (this.recordR_Q.substring(2134, 2157).trim().equals("") ||	// pos.2135-2157 iraw
				this.recordR_Q.substring(2134, 2157).trim().equals("0") ||
				this.recordR_Q.substring(2134, 2157).trim().equals("00000000000000000000000"))
					codiceRegIraw = "NO";
					else
						codiceRegIraw = "";
		
		
		/**** campi Ivc ****/
		String contabAutonoma = "NO";
		String societaAderGruppo = "NO";
		String codRegioneIrap = "---";
		 // A two-character region code of blank, "0" or "00" is shown as "---"; any other value,
		 // e.g. "08", is shown untrimmed.
		 if (this.recordR_Q.substring(1975,1977).trim().equals("00") ||
			 this.recordR_Q.substring(1975,1977).trim().equals("0") ||
			 this.recordR_Q.substring(1975,1977).trim().equals("") ) { // pos.1976-1977 iraw
			 codRegioneIrap = "---";}
			else
				codRegioneIrap = this.recordR_Q.substring(1975,1977);
		
		
		if (this.recordR_Q.substring(2111,2112).trim().equals("1")) { // pos.2112 iraw
			   						      					  contabAutonoma = "SI";
		}
		if (this.recordR_Q.substring(2112,2113).trim().equals("1")) { // pos.2113 iraw
			   						      					  societaAderGruppo = "SI";
		}
		 
		
		/***** campi 730 *****/
		String generale730 =  "";
		String primoDichiarante730 = "";
		String secondoDichiarante730 = "";
		String figlio1730 = "";
		String figlio2730 = "";
		String figlio3730 = "";
		String figlio4730 = "";
		String figlioAltri730 = "";
		String inviato730= "";
		
		
		if (this.recordR_Q.substring(380,381).trim().equals("1")) { // pos.381 730
			   						      					  primoDichiarante730 = "SI";
		 }
		if (this.recordR_Q.substring(381,382).trim().equals("1")) { // pos.382 730
			   						      					  secondoDichiarante730 = "SI";
		 }
		if (this.recordR_Q.substring(382,383).trim().equals("1")) { // pos.383 730
			   						      					  figlio1730 = "SI";
		 }
		if (this.recordR_Q.substring(384,385).trim().equals("1")) { // pos.385 730
			   						      					  figlio2730 = "SI";
		 }
		if (this.recordR_Q.substring(385,386).trim().equals("1")) { // pos.386 730
			   						      					  figlio3730 = "SI";
		 }
		if (this.recordR_Q.substring(386,387).trim().equals("1")) { // pos.387 730
			   						      					  figlio4730 = "SI";
		 }
		if (this.recordR_Q.substring(388,389).trim().equals("1")) { // pos.389 730
			   						      					  figlioAltri730 = "SI";
		 }
		
		
		if (this.recordR_Q.substring(383,384).trim().equals("1")) { // pos.384 730
			   						      					  generale730 = "SI";
		 }
		if (this.recordR_Q.substring(387,389).equals("1")) { // pos.388-389 730
			   						      					  inviato730 = "SI";
		 }
		
		
		
		Vector tipoDich = new Vector();
		
		//IVA
		if (this.recordR_Q.substring(27,30).equals("IVA")){
			
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			
			
		}
		
		//IRA
		else if (this.recordR_Q.substring(27,30).equals("IRA")){
			tipoDich.addElement("Codice regione o provincia autonoma  : " + codRegioneIrap);
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			
			
		}
		
		//MOD.IVC
		else if (this.recordR_Q.substring(27,30).startsWith("IVC")){
			tipoDich.addElement("Contabilita' separata     : " + contabAutonoma);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			// The IVC group label is split over two Vector entries, so callers print it as two
			// receipt lines.
			tipoDich.addElement("Comunicazione di ente o societa' aderente ");
			tipoDich.addElement("ad un gruppo IVA: " + societaAderGruppo);
		}
		
		//MOD.770S
		else if (this.recordR_Q.substring(27,30).startsWith("77S")){
		//correttiva
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione correttiva/integrativa parziale : " + correttInteg);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
		}
		
		//MOD.770
		else if (this.recordR_Q.substring(27,30).startsWith("770")){
			//correttiva
				tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
				tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
				tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			}
			
		return tipoDich;
	}
	
	/*RICONOSCE IL TIPO DI UTENTE */
	 private String getTipoUtente() {
		 String tipoUt = "";
		 // Returns characters 61-63 of the P record untrimmed, so a blank code comes back as three
		 // spaces.
		 tipoUt = this.recordP.substring(60,63);
		 return tipoUt;	
	 }
	
	/*RICONOSCE IL SOGGETTO INCARICATO DELLA TRASMISSIONE */
	private String getTipoSoggIncaricato() {
		String tipoSoggIncaricato = "";
		// Character 101 of the R/Q record, trimmed, so a blank position yields an empty string.
		tipoSoggIncaricato = this.recordR_Q.substring(100,101).trim();
		return tipoSoggIncaricato; 
	}
	

	/* restituisce le informazioni sul tipo di dichiarazione presentata
                                CUR 	*/
	
	private Vector getTipoDichCUR() {
		
		//correttiva 
		String correttiva = "NO";
		//eventieccezionali;
		String eventieccezionali = "NO";
		
		// Position 421 equal to "1" marks a correttiva; unlike getTipoDich, CUR records keep this
		// flag at this offset.
		if (this.recordR_Q.substring(420,421).equals("1")) { // pos. 421
			correttiva = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(463,464).trim().equals("")||
		    this.recordR_Q.substring(463,464).trim().equals("0")||
		    this.recordR_Q.substring(463,464).trim().equals("0")){// pos. 464 CUR
		eventieccezionali = "NO";
		} else {
			eventieccezionali= "SI";
		}
		
		
		// Always two lines, events first, whatever the type at positions 28-30.
		Vector tipoDich = new Vector();
		tipoDich.addElement("Eventi eccezionali                  : " + eventieccezionali);
		tipoDich.addElement("Dichiarazione correttiva nei termini: " + correttiva);
		return tipoDich;
	}
	
   /* restituisce le informazioni sul tipo di dichiarazione presentata
                IVD */
	
	private Vector getTipoDichIVD() {

		//correttiva 
		String correttiva = "NO";
		//eventieccezionali;
		String eventieccezionali = "NO";
		if (this.recordR_Q.substring(420,421).equals("1")) { // pos. 421
			correttiva = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(421,423).trim().equals("")||
			    this.recordR_Q.substring(421,423).trim().equals("0")||
			    this.recordR_Q.substring(421,423).trim().equals("00")){// trc IVD
			eventieccezionali = "NO";
			} else {
				eventieccezionali= "SI";
			}
		
		Vector tipoDich = new Vector();
		
		// The flags are computed for any record, but lines are added only when positions 28-30
		// read exactly "IVD"; other types get an empty Vector.
		if(this.recordR_Q.substring(27,30).equals("IVD")) {
            tipoDich.addElement("Dichiarazione correttiva nei termini: " + correttiva);
            tipoDich.addElement("Eventi eccezionali                  : " + eventieccezionali);
            }
		return tipoDich;
	
	}	
	
	/* restituisce le informazioni sul tipo di dichiarazione presentata
                    Unico (CNM e modelli U)	*/
	
	private Vector getTipoDichUni() {
			
		String correttiva = "NO";
		String integrativa = "NO";
		String integrativaIraw = "NO";
		String integrativaAFavore = "NO";
		String eventieccezionali = "NO";
		String red = "NO";
		String iva = "NO";
		String rw = "NO";
		String vo = "NO";
		String ac = "NO";
		String parametri ="NO";
		String indicatori ="NO";
		String studi ="";
		String trust="";
		String consolidato ="NO";
	    String trasparenza ="NO";
	    String addizIres = "NO";
		String consNazionale = "NO";
	    String consMondiale = "NO";
	    
		//correttiva
		if (this.recordR_Q.substring(75,76).equals("1")) { // pos. 76
			correttiva = "SI";
		}
		//integrativa
		if (this.recordR_Q.substring(76,77).equals("1")) { // pos. 77
			integrativa = "SI";
		}
		// integrativa iraw
		if (this.recordR_Q.substring(2173,2174).equals("1")) { // pos. 2174 iraw
			integrativaIraw = "SI";
		}
		//integrativa a favore
		if (this.recordR_Q.substring(1830,1831).equals("1")) { // pos. 1831 iraw
			integrativaAFavore = "SI";
		}
		
		//eventieccezionali
		
		if (this.recordR_Q.substring(389, 391).trim().equals("") || 
			this.recordR_Q.substring(389, 391).trim().equals("0") ||
			this.recordR_Q.substring(389, 391).trim().equals("00")) { // trc iraw
				eventieccezionali = "NO";
				} else {
					eventieccezionali = this.recordR_Q.substring(389, 391).trim();
				}
	
	  // quadri trasmessi
	 if (this.recordR_Q.substring(380,381).trim().equals("0") ||
		 this.recordR_Q.substring(380,381).trim().equals("")) { // pos.381 unico 
			   						      					 red = "NO";}
							else
								red = " " + this.recordR_Q.substring(380,381);
	 if (this.recordR_Q.substring(382,383).trim().equals("0") ||
		 this.recordR_Q.substring(382,383).trim().equals("")) { // pos.383 unico 
			   						      					 iva = "NO";}
							else
								iva = " " + this.recordR_Q.substring(382,383);
	 if (this.recordR_Q.substring(384,385).trim().equals("0") ||
		 this.recordR_Q.substring(384,385).trim().equals("")) { // pos.385 unico 
			   						      					 rw = "NO";}
							else
								rw = " " + this.recordR_Q.substring(384,385);
	 if (this.recordR_Q.substring(385,386).trim().equals("0") ||
		 this.recordR_Q.substring(385,386).trim().equals("")) { // pos.386 unico 
			   						      					vo = "NO";}
							else
								vo = " " + this.recordR_Q.substring(385,386);
	
	 if (this.recordR_Q.substring(386,387).trim().equals("0") ||
		 this.recordR_Q.substring(386,387).trim().equals("")) { // pos.387 unico 
	   						      					ac = "NO";}
		else
			ac = " " + this.recordR_Q.substring(386,387);

	 if (this.recordR_Q.substring(388,389).trim().equals("0") ||
		 this.recordR_Q.substring(388,389).trim().equals("")) { // pos.389 unico 
	   						      					parametri = "NO";}
		else
			parametri = " " + this.recordR_Q.substring(388,389);
	 
	 if (this.recordR_Q.substring(383,384).trim().equals("0") ||
		 this.recordR_Q.substring(383,384).trim().equals("")) { // pos.384 unico 
	   						      					indicatori = "NO";}
		else
			indicatori = " " + this.recordR_Q.substring(383,384);
	 if (this.recordR_Q.substring(387,388).trim().equals("0") ||
		 this.recordR_Q.substring(387,388).trim().equals("")) { // pos.388 unico 
	   						      					studi = "NO";}
		else
			studi = " " + this.recordR_Q.substring(387,388);

	 if (this.recordR_Q.substring(391,392).trim().equals("1")) { // pos.392 unico 
	   						      					consolidato = "SI";}
		
	 if (this.recordR_Q.substring(392,393).trim().equals("1")) { // pos.393 unico 
	   						      					trasparenza = "SI";}
	 
	 if (this.recordR_Q.substring(393,394).trim().equals("1")) { // pos.394 unico 
			consNazionale = "SI";}
	 
	 if (this.recordR_Q.substring(394,395).trim().equals("1")) { // pos.395 unico 
			consMondiale = "SI";}
		
	 // Trust falls back to "---" rather than "NO" when blank or "0".
	 if (this.recordR_Q.substring(602,603).trim().equals("") || 
			 this.recordR_Q.substring(602,603).trim().equals("0")) { // pos.603 unico 
		  										trust = "---";}
		else
			trust = this.recordR_Q.substring(602,603);
	 
	 // The IRES surcharge counts as present for codes "1" and "2"; any other character leaves
	 // "NO".
	 if (this.recordR_Q.substring(381,382).trim().equals("1") ||
		 this.recordR_Q.substring(381,382).trim().equals("2")){ // pos.382 unico 
	   						      					addizIres = "SI";}
	 
		
		Vector tipoDich = new Vector();
		
		//consolidato nazionale e mondiale
		if (this.recordR_Q.substring(27,30).equals("CNM")) {
			tipoDich.addElement("Consolidato nazionale                : " + consNazionale);
			tipoDich.addElement("Consolidato mondiale                 : " + consMondiale);
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
		}
		else if (this.recordR_Q.substring(27,30).startsWith("U")) {
			// quadri trasmessi
			tipoDich.addElement("Redditi  : " + red + "   IVA: " + iva);
			String tipoDich2 = "";
			// U60 has no RW module, so its second line starts at Quadro VO; every other U type
			// shows RW first.
			if(!this.recordR_Q.substring(27,30).trim().equals("U60"))
				tipoDich2 = "Modulo RW: " + rw + "   " + "Quadro VO: " + vo + "   ";
			else
				tipoDich2 = "Quadro VO: " + vo + "   ";
			tipoDich.addElement(tipoDich2 + "Quadro AC: " + ac);
			
			// U61 shows Trust right after sector studies and drops Indicatori; every other U type
			// shows Indicatori instead.
			if(this.recordR_Q.substring(27,30).trim().equals("U61"))
			{
				tipoDich.addElement("Studi di settore: " + studi + "   Parametri: " + parametri);

				tipoDich.addElement("Trust: " + trust);
			}
			else
				tipoDich.addElement("Studi di settore: " + studi + "   Parametri: " + parametri + "   Indicatori: " + indicatori);

			
			
			// Only U60 adds the IRES surcharge, consolidation/transparency and Trust lines, so
			// Trust appears once for U60 and once for U61.
			if(this.recordR_Q.substring(27,30).trim().equals("U60")){
				tipoDich.addElement("Addizionale IRES: " + addizIres);	
				tipoDich.addElement("Consolidato     : " + consolidato + "   Trasparenza: " + trasparenza);	
				tipoDich.addElement("Trust: " + trust);
			}
			tipoDich.addElement("Dichiarazione correttiva nei termini : " + correttiva);
			tipoDich.addElement("Dichiarazione integrativa a favore: " + integrativaAFavore);
			tipoDich.addElement("Dichiarazione integrativa : " + integrativa);
			tipoDich.addElement("Dichiarazione integrativa art.2, co.8-ter, DPR 322/98: " + integrativaIraw);
			tipoDich.addElement("Eventi eccezionali        : " + eventieccezionali);
			
		}
		
		
		return tipoDich;
	}
	
	/* restituisce le informazioni sulla dichiarazione di condono
                                                Dichiarazione riservata
                                                Integrazione redditi da partecipazione
                                                Dichiarazione modificativa (DEP)*/
	
	private Vector getTipoDichCondono() {
		String riservata = "NO";
		String integrRedditi = "NO";
		String modifca = "NO";
		String defAutomatica = "---";
		
		
		// Positions 545 and 546 apply to every condono record, so the first two lines are always
		// present.
		if (this.recordR_Q.substring(544,545).trim().equals("1")) { // pos. 545
			riservata = "SI";}
		if (this.recordR_Q.substring(545,546).trim().equals("1")) { // pos. 546
			integrRedditi = "SI";}
		
		Vector tipoDich = new Vector();

			tipoDich.addElement("Dichiarazione riservata: " + riservata);
			tipoDich.addElement("Integrazione redditi da partecipazione: " + integrRedditi);
		
		// DEP records add three more lines; the amount label is split across two entries.
		if (this.recordR_Q.substring(27,30).startsWith("DEP")){
			//dichiarazione modificativa
			if (this.recordR_Q.substring(546,547).trim().equals("1")) { // pos. 547 dep
				modifca = "SI";}
			//definizione automatica
			if (this.recordR_Q.substring(528,544).trim().equals("") ||
					this.recordR_Q.substring(528,544).trim().equals("0") ||
					this.recordR_Q.substring(528,544).trim().equals("0000000000000000")) { // pos. 529-544 dep
						defAutomatica = "---";}
						else
							defAutomatica = allineaImporto(this.recordR_Q.substring(528,544).trim(),16);

			tipoDich.addElement("Dichiarazione modificativa: " + modifca);
			tipoDich.addElement("Importo risultante da precedente integrazione");
			tipoDich.addElement("e definizione: " + defAutomatica);
		}
		
		return tipoDich;
	}
	
	private Vector getTrasparenza() {
		String art115 = "NO";
		String art116 = "NO";
		
		// Positions 407 and 408 carry the article 115 and 116 transparency options; only "1" turns
		// each into "SI".
		if (this.recordR_Q.substring(406,407).trim().equals("1")) {						// pos.407  trasp
   						art115 = "SI";
		}
		if (this.recordR_Q.substring(407,408).trim().equals("1")) {						// pos.408  trasp
   						art116 = "SI";
		}
		 Vector tipoTrasp = new Vector();
		
		 tipoTrasp.addElement("Art. 115 del TUIR: " + art115);
		 tipoTrasp.addElement("Art. 116 del TUIR: " + art116);			
			
		return tipoTrasp;
	}
	
	
	
	
private String getVersioneControllo() {
		
		String versioneControllo = "";
		// Version, release and update are two digits each at positions 469-474; Integer.valueOf
		// drops leading zeros, so "01","10","03" gives "1.10.3", and non-digit text throws
		// NumberFormatException.
		String sv = recordP.substring(468,470);
		String sr = recordP.substring(470,472);
		String su = recordP.substring(472,474);
		
		int versione = Integer.valueOf(sv).intValue();
		int rilascio = Integer.valueOf(sr).intValue();
		int aggiornamento = Integer.valueOf(su).intValue();
		
		// The version is followed by " del " and positions 475-476, 477-478 and 479-482 joined
		// with "/".
		versioneControllo = new StringBuffer()
								.append(versione).append(".")
								.append(rilascio).append(".")
								.append(aggiornamento).append(" del ")
								.append(recordP.substring(474,476)).append("/")
								.append(recordP.substring(476,478)).append("/")
								.append(recordP.substring(478,482)).toString();
		return versioneControllo;
	} 

	/* controlla se e' stato compilato dal software di controllo o dal software di compilazione */
	
	private String getVersioneControlloDic() {	
		String testo = "";
		// Position 483 equal to "1" selects the checking-software label; any other value, blank
		// included, selects the compilation-software label.
		if (recordP.substring(482,483).equals("1"))
			testo = "Versione e data del software di controllo";
		else
			testo = "Versione e data del software di compilazione";
		return testo;
	}
	
	
	private Vector getVisto() {
		
		// Both codes start as "---" and keep it when the slice is blank, "0" or all zeros.
		String codCafResp = "---";   /*=== 	pos. 293-308 =============*/
		String codCaf = "---";		 /*=== 	pos. 309-319 =============*/
		String codProf = "---";
		String codRespCaf = "---";
		String esoneroVis = "---";				 /* ===    pos.  2326 unico   ===========*/
		
		// cod caf resp    pos. 293-308

		if (!this.recordR_Q.substring(292,308).trim().equals("") &&	
			!this.recordR_Q.substring(292,308).trim().equals("0000000000000000") &&
			!this.recordR_Q.substring(292,308).trim().equals("0"))
				   			  codCafResp = this.recordR_Q.substring(292,308).trim();
		
		
		// cod caf pos. 309-319
		
		if (!this.recordR_Q.substring(308,319).trim().equals("") &&	
		    !this.recordR_Q.substring(308,319).trim().equals("00000000000") &&
		    !this.recordR_Q.substring(308,319).trim().equals("0"))
			   			  codCaf = this.recordR_Q.substring(308,319).trim();
		
		
		Vector tipoVisto = new Vector();
		
		// con il C.A.F. il codice e' del responsabile, altrimenti del professionista
		if (!codCaf.trim().equals("---"))
			codRespCaf = codCafResp;
		else
			codProf = codCafResp;
		
		// Only U6*, U50 and UNI types carry the conformity stamp flag at position 2326; its line
		// comes first, before the three code lines.
		if (this.recordR_Q.substring(27,30).startsWith("U6") ||
			this.recordR_Q.substring(27,30).startsWith("U50") ||
			this.recordR_Q.substring(27,30).startsWith("UNI"))
				{
			// visto conformita'
			if (!this.recordR_Q.substring(2325,2326).trim().equals("") &&	
	    		!this.recordR_Q.substring(2325,2326).trim().equals("0"))
					   			  esoneroVis = this.recordR_Q.substring(2325,2326);
			tipoVisto.addElement("Visto di conformit\u00e0 relativo a Redditi/IVA: " + esoneroVis);	
		
		}
		
		// These three lines are always added, so the Vector has three or four entries.
		tipoVisto.addElement("Codice fiscale responsabile C.A.F.: " + codRespCaf);
		tipoVisto.addElement("Codice fiscale C.A.F.: " + codCaf);
		tipoVisto.addElement("Codice fiscale professionista     : " + codProf);
		
		return tipoVisto;
	}
	
	private String leggiDescrizioniRes(String arch, String ente) {
		String stru = "";
		return stru;
	}
	
	private String leggiDiagn(String arch, String ente) {
		/* arch di lettura diagnostici */
		String descDiagn= "";
		// Decodes the diagnostic code ente using the decoder obtained for arch; on any failure the
		// method returns the empty string, so callers cannot tell a failure from an empty
		// description.
		try {
			DD = DiaDecoder.getInstance(arch);
			descDiagn = DD.decodificaDiagnostico(ente).trim();
		
		} catch (IOException ioe){
			ioe.printStackTrace();
		} catch (Exception e){
			System.out.println("Exception lettura decoder: " + e.getMessage());
			e.printStackTrace();
		}
		return descDiagn;
	}
	
	
	/**
	 * leggiQuadri:
	 * 		- legge il file quadriNN.txt (NN = caratteri 4-5 di arch)
	 * 		- carica il vettore con i quadri delle righe che iniziano con arch
	 */
	
	private void leggiQuadri(String arch) {
		tabellaQuadri = new Vector();

		String campo = "";
		String modOld = "";
				
		String file = "";
		// Characters 4-5 of arch pick the file, e.g. arch "ABC12D" reads quadri12.txt; "E" places
		// it under the prog folder, any other value under the root plus a separator.
		if(this.tipoChiamata.equals("E")){
			file = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + arch.substring(3,5) + ".txt";
		}else{
			file = CurrentDirectory.getRoot() + FS + "quadri" + arch.substring(3,5) + ".txt";
		}

		
		File f = new File(file);
		// When the file is missing, tabellaQuadri stays an empty Vector.
		if(f.exists()){
		
			BufferedReader quad = null;
			try {
		         quad = new BufferedReader(new FileReader(file));
		         
				campo = quad.readLine();
				
				// An empty file closes the reader and leaves the table empty.
				if(campo == null) {
					quad.close();
					return;
				}
				
				modOld = "xxxxxx";
				String modOld2 = "xxxxxx";
				int i = 0;
				String sv1 = "";
				
		        while (campo != null) {
		        	
		        	// Every row must be at least six characters; a shorter row throws, and the
		        	// catch below ends reading with only the rows collected so far.
		        	String modCompare = campo.substring(0,6);
		        	
					// A row is kept when its first six characters equal arch, modOld or modOld2;
					// the rest of the row, trimmed, is stored in file order.
					if(modCompare.equals(arch) || modCompare.equals(modOld) ||	modCompare.equals(modOld2)) {
		        		i = i + 1;
						
						sv1 = campo.substring(6).trim();					
						tabellaQuadri.addElement(sv1);
			
		        	}
			       
			        campo = quad.readLine();
		        }
		        quad.close();
		    } catch (Throwable e) {
				// errori di lettura ignorati
			} finally {
				if (quad != null) {
					try {
						quad.close();
					} catch (IOException e) {
					}
				}
			}
		}
		} 
		
		
	private String quadriUni(String arch, String soggInc) {
		String descrQuadri = "";
		String auxQuadri ="";
		Vector varie = new Vector();
		varie.removeAllElements();
			
		// Text longer than 64 characters is split by contaCaratteri into several entries; shorter
		// text stays one entry.
		if(!auxQuadri.equals("")) {
			if(auxQuadri.trim().length() > 64) {
				varie = contaCaratteri(auxQuadri.trim(), 64);
			}else {
				varie.addElement(auxQuadri);
			}
		}else {
				varie.addElement("non esistono quadri compilati");
		}
					
		// The first entry gets the "Quadri compilati  : " label and later entries are indented by
		// 20 spaces to line up under it; each ends with a newline.
		for(int i = 0; i < varie.size(); i ++) {
			if(i == 0) {
				descrQuadri += "Quadri compilati  : " + varie.elementAt(i).toString() + "\n";
			}else {
				descrQuadri += "                    " + varie.elementAt(i).toString() + "\n";
			}
		}
		return descrQuadri;
	}

	
	/* Abilita l'asterisco */
	private void setAster(boolean b) {
		asterisco = b;
	}
	
	/* imposta il tipo di Unico */
	
	public void setDatiContUnico(String AuxCodice) {
		// Stored as given; no reader in this class consults tipoUnico.
		tipoUnico = AuxCodice;
	}
	
	/*
	 *     Dati del record P
	 */
	
	public void setRecordP(String recP) {
		// Replaces the P record used by getTipoUtente and both version methods; it must meet the
		// lengths noted on recordP.
		recordP = recP;
	}
	/**
	 *     recordR_Q       struttura record Invio
	 */
	
	public void setRecordR_Q(String recR_Q) {
		// Replaces the R/Q record that all declaration readers slice; it must be set before any of
		// them is called.
		recordR_Q = recR_Q;
	}
		
	/*
	 *     tipoChiamata	= "E": i quadri si leggono dalla cartella prog
	 */
	
	public void setTipoChiamata(String TipoChiamata) {
		// Read by leggiQuadri on every call, so it must be set before the frames are loaded.
		tipoChiamata = TipoChiamata;
	}
	
}

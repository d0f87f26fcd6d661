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

public class DatiRicevuta16 {
  private Vector tabellaQuadri;
  private static String FS = File.separator;
  private String modello = "";
  protected boolean asterisco=false;
  /**
   * Read only by the 2 x mille methods, at offsets 60–63 and 145–161, so it must hold at least 161
   * characters before they run.
   */
  private String recordP = "";
  /**
   * Main record: position 17 holds R or Q, 27–30 holds a code tested against prefixes such as SC,
   * 730 and IVA, and flags lie between 616 and 2178.
   */
  private String recordR_Q = "";
  /**
   * "I" makes controllaSostitutiva use <br> instead of newlines; "E" makes the 2 x mille methods
   * return before they look at the party code.
   */
  private String tipoChiamata = "";
  private String tipoUnico = "";
  /**
   * Only the value "1" has an effect: on a Q record it keeps the capital "I" opening in
   * controllaCF.
   */
  private String error_0021 = "";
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
		boolean iwouldlike_fiveming = false;
		String s ="";
		if (denom.length()>dim) {
			String resto = denom;
			// Each pass drops the last word of resto, so the loop ends once the prefix fits or a
			// prefix with no space is reached.
			while (resto.length()>dim && !iwouldlike_fiveming) {
				ix_space = resto.lastIndexOf(" ");
				// A remaining prefix with no space cannot be shortened at a word boundary, so
				// denom itself is cut hard at dim characters and the trimming stops.
				if (ix_space==-1) { // nessuno spazio: taglio a "dim" caratteri
					v.addElement(denom.substring(ix_start,dim));
					v.addElement(denom.substring(dim));
					iwouldlike_fiveming = true;
				} else {
					resto = resto.substring( 0, ix_space );
				}
			}
			if (iwouldlike_fiveming == false) {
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
		  String sbrodolo = s.substring(found,pos);
			// Moving past the space keeps the split space out of the next line.
			if (notfound == 0)
				pos++;
			if (counter>0) {
				r = new StringBuffer(String.valueOf(r)).append("\n          ").toString();
			}
			r = new StringBuffer(String.valueOf(r)).append(sbrodolo).toString();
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
			}
		}
	  if (pos != max) {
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
	private Vector controllaCF(String acquisitoR_O17, String f730) {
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
			// With f730 "I" the opening is forced to capital and wrong codes (flag "3") are
			// reported. Any other f730 forces "- i" and reports only the flag "2" cases.
			if (f730.equals("I")) {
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
	private Vector controllaCF(String acquisitoR_O17, String f730, String capoString) {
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
			if (f730.equals("I")) {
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
		// Only the separators built from lf switch to <br>. The newline written inside the
		// protocol sentence stays as it is.
		String lf = "\n";
		if (tipoChiamata.equals("I")) 
			lf = "<br>";
		
		if (!recordR_Q.substring(2133,2156).trim().equals("") &&
		    !recordR_Q.substring(2133,2156).trim().equals("0") &&
		    !recordR_Q.substring(2133,2156).trim().equals("00000000000000000000000")
		    ) {
		  substitutive = new StringBuffer(String.valueOf(lf)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo ").append(recordR_Q.substring(2133,2150)).append(" - ").append(recordR_Q.substring(2150,2156)).append(" ed e' composta da:").toString();
		if (!recordR_Q.substring(2160,2168).trim().equals("") &&
		    !recordR_Q.substring(2160,2168).trim().equals("0") ||
		    !recordR_Q.substring(2160,2168).trim().equals("00000000")) {
	  	// The count is right-aligned to 8 columns by allineaNumero. For example, "00000012"
	  	// becomes "      12".
	  	substString = allineaNumero(recordR_Q.substring(2160,2168).trim(),8);
			certificazioniDip = new StringBuffer(String.valueOf(lf)).append("    Certificazioni lavoro dipendente e assimilati: ").append(substString).toString();
	  }
		if (!recordR_Q.substring(2168,2176).trim().equals("") &&
		    !recordR_Q.substring(2168,2176).trim().equals("0") ||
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
	 		quadri = new StringBuffer(String.valueOf(quadri)).append("SX").toString();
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
	
}

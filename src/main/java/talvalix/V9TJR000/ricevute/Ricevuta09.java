/*
 * Turns a pair of fixed-position text records into the printed or on-screen text of a filing
 * receipt. The second record carries the model code at characters 27–30 and the receipt type at
 * character 17. getTesto (print) and getTestoInternet (screen or PDF) pick a builder by model
 * code; each builder assembles a frontispiece from values looked up by key with getDato and
 * getDatoVettore, and the detail part is appended to the TestoRiga buffer through addRiga.
 * tipoChiamata sets the markup: "I" gives HTML tags, "P" plain text, and other values the ~2, ~1
 * and ~S control sequences. setTestataGenerale must run before getSezione1 so the model title is
 * current; the print path also refills the static subHeader and daPagH2 vectors before handing the
 * text to SectionSeparator for paging.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2009.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta09 {
	private Vector tabellaQuadri;
	private static String  FS=File.separator;
	/**
	 * Static, so one Vector is shared by all instances. The print methods replace it with a new
	 * Vector for each receipt, setSubHeaderFrontespizio and setSubHeader add header texts to it,
	 * and after SectionSeparator has run it is replaced by a Vector holding two nulls.
	 */
	protected static Vector subHeader = new Vector();
	/**
	 * Static companion of subHeader. setSubHeader and setSubHeaderFrontespizio add an Integer 2
	 * for each header they add, so both vectors grow together. It starts as null, so a print
	 * method must create it before either of those methods is called.
	 */
	protected static Vector daPagH2 = null;
	/**
	 * Holds the last continuation header built by setSubHeader, the same text that was added to
	 * subHeader.
	 */
	protected static String subHeader2 = "";
	/**
	 * Rebuilt by setTestataGenerale: the heading line with the ~2 marker, the first model title
	 * line, a line break and the second title line indented under it.
	 */
	public String   testataGenerale = "";
	/**
	 * Static. setTestataGenerale clears it and adds exactly two lines, the page heading without
	 * markers, and getTestataGenerale returns it.
	 */
	private static Vector vTestataGenerale = new Vector();
	/**
	 * Model title set by setTestataGenerale. getSezione1 appends it after the MODELLO DI
	 * DICHIARAZIONE label for models outside its own fixed-title list, so it must be set for the
	 * current record first.
	 */
	private String modello="";
	protected boolean aster=false;
	/**
	 * Filled by controllaVersione with the value from VersioneApplicazione.getVersioneRicevute();
	 * only its characters from index 2 on are compared.
	 */
	protected String  versioneAppl = "";
	/**
	 * Static and set by controllaVersione from characters 462–467 of the record it checks;
	 * getVersioneRicevutaFile returns the last value read.
	 */
	protected static String versioneFile = "";
	/**
	 * Line counter kept by addRiga(String). getTestoCompleto, getTestoParte1 and
	 * getTestoParte1_INPDAP reset it to 0 for each receipt.
	 */
	protected int     ctrRighe=0;
	protected int     ctrRigheApp=0;
	/**
	 * Buffer that both addRiga overloads append to. Each receipt-building method that uses it
	 * replaces it with a new StringBuffer first, so lines from the previous receipt do not leak
	 * into the next one.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * Static. When it is not null, element 0 must be a Boolean that shows or hides the
	 * frontispiece and element 1 a Boolean that shows or hides the detail text in
	 * getTestoCompleto; null shows both.
	 */
	protected static Vector VOpzioni = null; // Vector con le opzioni
	// Nome del file da sottomettere alla stampa
	private String    fileNamePrint = "ftstam";
	// Classe per l'accesso ai dati contenuti nel record R/Q
  /**
   * Source of every labelled value; getDato and getDatoVettore are read by key name.
   */
	// Dati della ricevuta
	private DatiRicevuta09 DR = new DatiRicevuta09();
	public boolean        senzadati = true;
	/**
	 * "I" selects HTML markers, "P" selects no markers; any other value, including this default,
	 * keeps the "~2"/"~1" markers with newline.
	 */
	// Tipo chiamata: "E" = normale
  /**
   * Output mode: "E" adds header and closing line with text markers, "I" produces HTML.
   */
	// "I" selects HTML markup; any other value uses the print control sequences
	// Variabile di controllo del tipo di chiamata
	private String        tipoChiamata = "E"; // con 'I' i titoli escono con tag HTML // E esterna / I interna
	/**
	 * Written only by setPDF and read only by getPDF; the print methods choose PDF output from
	 * their numeric output type instead.
	 */
	private boolean       formatoPDF = false;
	/**
	 * Set to "P730" by getTestoInternet_ALL when tipoChiamata starts with P730. While tipoChiamata
	 * is temporarily "P", getTesto730 reads this field to keep printing its header, and
	 * getTestoInternet_ALL restores tipoChiamata from it before returning.
	 */
	private String chiamata730_PDF      = "";
	
	
	/**
	 * Appends the text to TestoRiga and updates ctrRighe by the number of newlines in it. When the
	 * text holds a form feed the counter restarts, so the call can cross a page break.
	 */
	public void addRiga(String testo) {
		   boolean fine = false;
		   String t = testo;
		   while (fine == false) {
		    // The reset is tested on every pass while the rest of the text still holds a form
		    // feed, so ctrRighe ends as the count of newlines after the last form feed: for
		    // "a\n\fb\nc\n" it ends at 2. Text without a form feed adds its newlines to the value
		    // already held.
		    if(t.indexOf("\f")!= -1) ctrRighe=0;
		    if(t.indexOf("\n")!= -1) {
		      ctrRighe++;
		      // Drops everything up to and including the newline just counted, so the next pass
		      // looks for the following one.
		      t= t.substring(t.indexOf("\n")+1);
		    } else { fine = true;
		    }
		   }
		   // The whole original text is appended; the loop only worked on the copy t.
		   TestoRiga.append(testo) ;
		  }

		  /**
		   * Appends the text as is; unlike the one-argument form, it leaves ctrRighe unchanged, so
		   * the lines added this way are not counted.
		   */
		  public void addRiga(String testo,int offset) {
		    TestoRiga.append(testo) ;
		  }
	
	/**
	 * Counts the same way as addRiga(String) but on a local value that it returns, without
	 * touching ctrRighe or TestoRiga. "x\ny\n" gives 2; text with a form feed gives only the
	 * newlines after the last form feed.
	 */
	public int aggiornaContatoreRiga(String testo) {
		   int numRighe = 0;
		   boolean fine = false;
		   String t = testo;
		   while (fine == false) {
		    if(t.indexOf("\f")!= -1) numRighe=0;
		    if(t.indexOf("\n")!= -1) {
		      numRighe++;
		      t= t.substring(t.indexOf("\n")+1);
		    } else { fine = true;
		    }
		   }
		   return numRighe;
	} 
	  /**
	   * Splits a name that is too long into two parts at a word boundary. It returns the longest
	   * prefix ending before a space that fits in lung, then everything after that space.
	   */
	  private Vector aggiustaDenom(String den,int lung) {
	    Vector vRitorno = new Vector();
	    int i = 0;
	    boolean fine = false;
	    String sTmp = "";
	    // When den fits within lung, nothing is added and the returned Vector is empty. The
	    // callers in this class call it only for longer text.
	    if(den.length() > lung) {
	      String tmp = den;
	      // Each pass cuts tmp at its last space until the prefix fits. With lung 10 and den "ALFA
	      // BETA GAMMA" (15 characters), the first cut leaves "ALFA BETA" (9), which fits; the
	      // result is "ALFA BETA" and "GAMMA".
	      while(tmp.length() > lung && fine ==false) {
	    	i= tmp.lastIndexOf(" ");
	        // When the remaining prefix has no space, the whole den is cut hard at lung instead.
	        // "ABCDEFGHIJKL" with lung 10 gives "ABCDEFGHIJ" and "KL".
	        if(i==(-1)) {
	            vRitorno.addElement(den.substring(0,lung));
	            vRitorno.addElement(den.substring(lung));
	            fine = true;
	            
	        } else {
	            tmp = tmp.substring(0,i);
	        }
	      }
	      if(fine ==false) {
	        vRitorno.addElement(tmp);
	        // i still holds the index of the last space cut, so the second part starts right after
	        // it and holds every word that was dropped from the prefix.
	        vRitorno.addElement(den.substring(i+1));
	      }
	     
	    }
	    return vRitorno;
	  }

	  /**
	   * Formats an integer amount as a right-aligned 21-character string, with a dot every three
	   * digits and the sign just left of the digits. "-1234567" becomes eleven spaces followed by
	   * "-1.234.567".
	   */
	  private String aggiustaImporti(String imp) {
	    String sRit = "";
	    String sTmp = "";
	    String sSegno = " ";
	    Long lTmp = new Long(0);

	    // A blank amount gives the fixed placeholder of spaces followed by ---- instead of a
	    // number.
	    if(imp.trim().length() != 0) {
	        // The minus is removed before parsing and written back later. Parsing through Long
	        // also drops leading zeros, so "00042" prints as 42; text that is not an integer makes
	        // the Long constructor throw NumberFormatException.
	        if(imp.trim().startsWith("-")) {
	            lTmp = new Long(imp.trim().substring(1));
	            sSegno = "-";
	        } else {
	            lTmp = new Long(imp.trim());
	        }
	        sTmp = lTmp.toString();
	        int i = 0; 
	        char[] sRitab = new char[21];
	        int lunghezza = sTmp.length();
	        int ir = 0;
	        // riempie da destra inserendo il punto ogni tre cifre
	        for (i = 20 ; i >= 0 ; --i) {
	            if (lunghezza > 0) {
	                sRitab[i] = sTmp.substring(lunghezza-1,lunghezza).charAt(0);
	                --lunghezza;
	                ir++;
	                // A dot follows every third digit only while digits remain, so "123" gets no
	                // dot and "1234" becomes "1.234". The extra i-- makes the dot take a cell of
	                // its own.
	                if (ir == 3 && lunghezza > 0) {
	                	i--;
	                    sRitab[i] = '.';
	                    ir = 0;
	                }
	            } else {
	                // The first free cell left of the digits gets the minus; sSegno is then set
	                // back to a space so every cell after it is blank.
	                if (sSegno.equals("-")) {
	                    sRitab[i] = '-';
	                    sSegno = " ";
	                } else {
	                    sRitab[i]=' ';
	                }
	            }
	        }
	        // The 21 cells become the returned string, so the result always has the same width for
	        // the column layout.
	        sRit = new String(sRitab);
	    } else {
	        sRit = "                 ----";
	    }
	    return sRit;   
	  }

	  /**
	   * Right-aligns a numeric string in lunghezza characters by turning leading zeros into
	   * spaces. "42" with length 6 is padded to "000042" and returned as "    42".
	   */
	  public String allineaImporto(String imp, int lunghezza) {
	    String sRit="";
	    char[] sTmpa;
	    char[] sRitab;
	    boolean inizio = false; 
	    int i = 0;

	    sTmpa = new char[lunghezza];
	    sRitab = new char[lunghezza];
	    // Pads with zeros on the left until the text is lunghezza long. A longer imp is not
	    // padded, and only its first lunghezza characters are read below.
	    while (imp.length() < lunghezza) {
	        imp = new StringBuffer("0").append(imp).toString();
	    }
	    for (i = 0 ; i < lunghezza ; i++) {
	        sTmpa[i] = imp.substring(i,i+1).charAt(0);
	        // Zeros stay blank only until the first other character, and the last position is
	        // always kept, so an all-zero value shows a single 0: "0" with length 3 gives "  0".
	        if (sTmpa[i] == '0' && inizio == false && i < (lunghezza-1)) {
	            sRitab[i] = ' ';
	        } else {
	            inizio = true;
	            sRitab[i] = sTmpa[i];
	        }
	    }
	    sRit = new String(sRitab);
	    return sRit;
	  }
	/** 
	 *  Esamina la stringa e riduce ad una lunghezza ammessa dal form.
	 *  Il primo pezzo tiene conto del margine
	 *  
	 * **/
	  private String contaCaratteri(String delega) {
	     // Wraps delega for printing. The first line holds up to 78 characters and later lines up
	     // to 68; each cut is made at the last space within the limit, or hard at the limit when
	     // there is none. Lines are joined by a newline followed by ten spaces of indent.
	     String   splitter = " ";
	     String   ritorno = "";
	     String   sSpazi = "\n          ";
	     boolean  senzaSpazio = false;
	     int      idx = 0;
	     int      intLun = 78;
	     int      i = 0;
	     
	     String tmp = "";
	     // A 90-character text whose last space within the first 78 is at index 70 gives its first
	     // 70 characters, then the newline and indent, then the 19 characters after the space.
	     while (delega.length() > intLun) { 
	       senzaSpazio = false;
	       idx = delega.substring(0,intLun).lastIndexOf(splitter);
	       if ( idx == -1) {
	    	 senzaSpazio = true;
	    	 idx = intLun;
	       }
	       
	       tmp= delega.substring(0,idx);
	       if(!senzaSpazio) {
	    	 // After a cut at a space the space itself is skipped, so the next line does not start
	    	 // with a blank.
	    	 idx++;
	       } 
	       if(i>0) {
	    	 ritorno += sSpazi;
	       }
	       ritorno += tmp;
	       i++;
	       delega = delega.substring(idx);
	       // From the second line on the limit drops to 68, which leaves room for the ten-space
	       // indent.
	       intLun = 68;
	     }
	     // The remainder is always preceded by the newline and indent, even when no cut was made,
	     // so text of 78 characters or less comes back as a newline, ten spaces and the text.
	     // Empty input returns an empty string.
	     if(delega.length() > 0) {
	       ritorno += (new StringBuffer(sSpazi).append(delega)).toString();
	     }
	     return ritorno;
	 } 
	
	  /**
	   * Splits delega into a Vector of lines of at most intLun characters each, cut at the last
	   * space within the limit and trimmed. The callers use it to wrap lists of quadri and ticked
	   * boxes at 64 or 37 characters.
	   */
	  private Vector contaCaratteri(String delega,int intLun) {
		    String   splitter = " ";
		    String   sSpazi="";
		    Vector   ritorno = new Vector();
		    int      idx = 0;
		    String tmp = "";
		    while(delega.length() > intLun) {
		      // Looks for a space only among the first intLun characters. With intLun 10, "AA BB
		      // CC DD EE" gives "AA BB CC" (the last space is at 8) and then "DD EE".
		      tmp = delega.substring(0,intLun);
		      tmp = tmp.trim(); 
		      idx = tmp.lastIndexOf(splitter);
		      if ( idx == -1) {
		        // A word longer than intLun is cut hard at intLun and the rest continues on the
		        // next line.
		        idx = intLun;
		      }
		      ritorno.addElement(delega.substring(0,idx).trim());
		      // After a hard cut the next line starts exactly at intLun; after a cut at a space it
		      // starts one character later, skipping the space.
		      if (idx == intLun) {
		    	tmp = delega.substring(idx).trim();
		      } else {
		    	tmp = delega.substring(idx+1).trim();
		      }
			  delega = tmp; 
		    }
		    // The remainder left after the last cut is added as the final line.
		    if(delega.length() > 0) {
		      ritorno.addElement(delega);
		    }  
			return ritorno;
	  }
	  
	  /**
	   * Returns delega with every double quote and round bracket removed and all other characters
	   * kept in order: ALFA (SRL) "B" becomes ALFA SRL B. Names pass through it before they are
	   * printed.
	   */
	  private String controllaStringa(String delega) {
		  String tmpstr = "";
		  String tmp = "";
		  int l = delega.length();
		  int j = 34;  // "
		  int k = 40;  // (
		  int m = 41;  // )
		  for(int i=0; i < l; i++) {
		     char ascii = delega.charAt(i);
		     if(ascii == j || ascii == k || ascii == m) {
		    	 // carattere scartato
		     } else {
		       tmpstr = tmpstr +delega.substring(i,i+1); 
		     }
		  }
		  return tmpstr;
	}
	  /**
	   * Returns -9 when the record is a P or Z record written by a newer version than the
	   * application, 0 when the version is acceptable, and 1 for any other type character. Callers
	   * reject the receipt only on -9.
	   */
	  public int controllaVersione(String regRiga) {
		    int ritorno = 0;
		    if (regRiga.substring(17,18).equals("P") || regRiga.substring(17,18).equals("Z") ) {
		      VersioneApplicazione V = new VersioneApplicazione();
		      // Also stores both version values in versioneAppl and versioneFile, which
		      // getVersioneRicevutaFile exposes afterwards.
		      versioneAppl = V.getVersioneRicevute();
		      versioneFile = regRiga.substring(462,467).trim();
		         // Compares the parts after the first two characters as integers; a file code
		         // ending in 12 checked against an application code ending in 10 gives -9. Both
		         // parts must be numeric, or Integer.valueOf throws NumberFormatException.
		         if(Integer.valueOf(versioneFile.substring(2)).intValue() >
		                  Integer.valueOf(versioneAppl.substring(2)).intValue()) {
		       ritorno = -9;
		         }
		    } else {
		      // Records whose character 17 is neither P nor Z skip the version test altogether.
		      ritorno = 1;
		    }
		    return ritorno;
	  }

	/**
	 * Builds the certification block from the CERTIF values: the bold label with the first value,
	 * then three more values on their own lines.
	 */
	private String getCertifTributaria(String regRiga) {
		    StringBuffer sbuf = new StringBuffer();
		  
		    String sDati1 = "";
		    String sDati2 = "";
		    String spazio ="";
		    String prefisso1="~2";
		    String prefisso2="~1";
		    if(tipoChiamata.equals("I")) {
		    	prefisso1 = "<strong>";
		    	prefisso2 = "</strong>";
		 	}
		    sDati1  = prefisso1+"CERTIFICAZIONE TRIBUTARIA"+prefisso2+"   ";
		    spazio = "                            ";
		    int i = 0;
		    Vector vret = new Vector();
		    vret = DR.getDatoVettore("CERTIF");
		    // The first value sits beside the label. Values 1 to 3 are indented by 28 spaces to
		    // line up under it, so the CERTIF vector must hold at least four strings.
		    sDati2 = (String)vret.elementAt(i++);
		    sbuf.append(sDati1+sDati2+"\n") ;
		    // la certificazione occupa sempre quattro righe
		    for (;i<4;i++) {
		       sDati2 = (String)vret.elementAt(i);
		       sbuf.append(spazio+sDati2+ "\n");
		    }
		    return sbuf.toString();
	}
	
	  /**
	   * Builds one description line from the record. An INP code yields three amounts; any other
	   * code yields the code at 38–54 followed by the name at 77–137.
	   */
	  public String getDescrizioneElemento(String regRiga) { 
		    String 	sRit = "";
		    
		    String  testoRiga = "";
		    // gestione elemento INP
		    if (regRiga.substring(27,32).trim().startsWith("INP")) {
		      String importo1 = "     ---   ";
		      String importo2 = "     ---   ";
		      String importo3 = "     ---   ";
		      // An amount that is blank or exactly "0" after trimming keeps the "---" placeholder;
		      // any other value is shown trimmed, so the columns can shift with its length.
		      if(!(regRiga.substring(38,54).trim().equals("")) && !(regRiga.substring(38,54).trim().equals("0"))) {
		    	 importo1 = regRiga.substring(38,54).trim();
		      }
		      if(!(regRiga.substring(392,403).trim().equals("")) && !(regRiga.substring(392,403).trim().equals("0"))) {
		    	 importo2 = regRiga.substring(392,403).trim();
		      }
		      if(!(regRiga.substring(463,474).trim().equals("")) && !(regRiga.substring(463,474).trim().equals("0"))) {
		    	 importo3 = regRiga.substring(463,474).trim();
		      }
		      String fissi = "             ";
		      testoRiga = fissi +importo1+ "                 "+importo2 + 
		                  "                 "+importo3;
		    } else {
		      String sAppoggio = "";
		      sAppoggio = regRiga.substring(77,137);
		      // A 16-character code selects the split name form: the 60-character name is shown as
		      // its first 24 characters and the rest, each trimmed, joined by one space.
		      if(regRiga.substring(38,54).trim().length() == 16) {
		        sAppoggio = (new StringBuffer(sAppoggio.substring(0,24).trim()).append(" ")).append(sAppoggio.substring(24).trim()).toString();
		      }
		      // The code keeps its full 16-character field width, so shorter codes are followed by
		      // their padding spaces.
		      testoRiga = "  "+regRiga.substring(38,54)+"  "+sAppoggio.trim()+" ";
	
		    }
		    return testoRiga;
	}
	
	public String getModello() {
		return modello;
	}
	
	public boolean getPDF() {
		  return formatoPDF;
	  }

	  /**
	   * Returns the closing lines of a receipt: two lines of notice text, then a line giving the
	   * production date found under NOTE_DATA_RICEV.
	   */
	  private String getRigaFinale(String regRiga) {
		    String ritorno = "";
		    String primo = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		    String secondo = "i controlli previsti dalla  normativa vigente.";
		    // Character 555 equal to 1 swaps in the wording that reserves the checks on the
		    // complete document.
		    if (regRiga.substring(555,556).equals("1")) {
		      primo = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		      secondo = "tipo contabile, sul documento completo.";
		    }
		    String sTemp ;
		    String sData = DR.getDato("NOTE_DATA_RICEV");
		    sTemp = "\nComunicazione di avvenuto ricevimento prodotta il "+sData;
		    // Q at position 17 gives the rejection (scarto) wording; any other value keeps the
		    // receipt wording.
		    if(regRiga.substring(17,18).equals("Q")) {
		       sTemp = "\nComunicazione di scarto prodotta il "+sData;
		    }
		    
		    // The dated line already starts with its own newline, so a blank line separates it
		    // from the notice text.
		    return ritorno = primo +"\n"
		        +secondo+"\n"+  sTemp;
	}

	/**
	 * Appends the main data section to TestoRiga through addRiga(text, idx) and returns an empty
	 * string. When DATI_CONT has no values it stops early and returns the error text (or "" for
	 * output type 1), after calling increaseRicevuteErrate on its ContatoriRicevute argument.
	 */
	private String getSecondaParte(String modello,String regRiga,ContatoriRicevute CT,Integer tipoStampa) {
		
		String riga = "\n --------------------------------------------------------------------------------------\n";
		String riga1 = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String riga2 = "                                  ~2DATI PRINCIPALI~1\n\n";
		// tipoStampa is unboxed here; a null Integer would throw NullPointerException.
		int idx = tipoStampa;
		Vector vRitorno1 = new Vector();
		String sRit  = "";
		
		// Codes starting with 77 get the DATI PRINCIPALI title; all other codes get DATI CONTABILI
		// PRINCIPALI.
		if(regRiga.substring(27,30).startsWith("77")) {
			addRiga(riga2,idx) ;
		} else {
			 addRiga(riga1,idx) ;;
		}
	    String sTemp ="";
		// PERIMP is skipped for codes starting with EL, DEF or DEP. For IVC it gets the "Anno di
		// imposta" label; for the others it is added exactly as returned.
		if(!regRiga.substring(27,30).startsWith("EL") &&
		   !regRiga.substring(27,30).startsWith("DEF") && 
		   !regRiga.substring(27,30).startsWith("DEP")   ) {
			sTemp =DR.getDato("PERIMP");
			if (!sTemp.equals("")) {
				if(regRiga.substring(27,30).equals("IVC"))  {
					addRiga(new StringBuffer(" Anno di imposta   : ").append(sTemp).toString(),idx);
				} else {
					addRiga(sTemp,idx);
				}
			}
		}
		// GESTISCO SOLO PER IVC 
	    sTemp = "---";
	    // Only IVC prints the activity code, with --- when COD_ATT is blank.
	    if(regRiga.substring(27,30).equals("IVC")) {
		  sTemp = DR.getDato("COD_ATT");
		  if (sTemp.trim().equals("")) {
			  sTemp = "---";
		  } else {
			  sTemp = sTemp.trim();
		  }
		  addRiga(new StringBuffer("\n Codice attivita'  : ").append(sTemp).toString(),idx);
	    }
		// niente studi di settore per DEF e DEP
		if(!(regRiga.substring(27,30).equals("DEF")) && 
		   !(regRiga.substring(27,30).equals("DEP"))    ) {
		    // For every code except DEF and DEP, Studi di settore and Parametri are added when
		    // they are not empty, and a line break follows in both cases.
		    sTemp = "";
			sTemp = DR.getDato("STUDISETTORE");
		    if(!sTemp.equals("")) {
			  addRiga(new StringBuffer("\n Studi di settore  : ").append(sTemp).toString(),idx);
		    }
		    sTemp="";
			sTemp = DR.getDato("PARAMETRI");
			if(!sTemp.equals("")) {
			  addRiga(new StringBuffer("\n Parametri         : ").append(sTemp).toString(),idx);
		    }
			addRiga("\n",idx);
		}
		String sA = "";
		String sB = "";
		String sConiuge = "";
		Vector vRitorno = new Vector();
		// stampaQuadri starts true. IVC and any code starting with U turn it off, and UNR turns it
		// back on; the UNR test must come after the U test or UNR records would lose their list.
		boolean stampaQuadri = true;
		if(regRiga.substring(27,30).startsWith("IVC")) {
		   stampaQuadri = false;
		}

		if(regRiga.substring(27,30).startsWith("U")) {
		   stampaQuadri = false;
		}
		if(regRiga.substring(27,30).startsWith("UNR")) {
		   stampaQuadri = true;
		}
		if(stampaQuadri) {
		 sTemp = DR.getDato("QUADRI_C");
		// For IVA, character 92 equal to 1 appends VO to the list of compiled quadri.
		if(regRiga.substring(27,30).equals("IVA")) {
			if(regRiga.substring(92,93).equals("1")) {
			   // si tratta di versione vo
				sTemp +="VO ";;
		    }
		}
		sA = sTemp;
		// per il 730 i quadri del coniuge seguono l'ultimo '$'
		if(regRiga.substring(27,30).equals("730") && regRiga.substring(549,550).equals("1")) {
		  // Without a $ the whole list stays with the declarant and the spouse list stays empty.
		  if(!sTemp.equals("")) {
		   if(sA.lastIndexOf("$") != -1) {
			 sA = sTemp.substring(0,sA.lastIndexOf("$"));
			 sConiuge = sTemp.substring(sTemp.lastIndexOf("$")+1);
		   } else {
			 sA = sTemp;
		     sConiuge ="";
		   }
		  }
		} else {
		  sConiuge = "";
		}
		vRitorno.removeAllElements();
		// An empty list prints the fixed "non esistono quadri compilati" line, except for 77S,
		// which prints nothing here.
		if(!sTemp.equals("")) {
	      // Lists longer than 64 characters are wrapped into continuation lines. This wrapping
	      // uses sA, so for a long 730 list the taxpayer lines hold only the taxpayer part.
	      if (sA.trim().length() > 64) {
	    	 vRitorno = contaCaratteri(sA.trim(),64);
	      } else {
		   	 vRitorno.addElement(sA);
	      }
		} else {
			if(!regRiga.substring(27,30).equals("77S")) {
		      vRitorno.addElement("non esistono quadri compilati");
			}
		}
		// A 730 with character 549 set to 1 prints the declarant and spouse lists apart. The first
		// wrapped declarant line takes the 37-character label and the rest are indented by the
		// same width.
		if((regRiga.substring(27,30).equals("730")) && 
		   (regRiga.substring(549,550).equals("1"))	)  {
		  addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(vRitorno.elementAt(0).toString()).append("\n").toString(),idx);
		  for(int ii=1 ;ii < vRitorno.size();ii++) {
		    addRiga("                                     "+ vRitorno.elementAt(ii).toString()+"\n",idx);
		  }
		  // The spouse list is printed in one piece without wrapping; when it is empty the fixed
		  // line is printed instead.
		  if (sConiuge.equals("")) {
			String      appo = " Quadri compilati dal coniuge      : non esistono quadri compilati\n";
			addRiga(appo,idx);
		  } else {
			addRiga(new StringBuffer(" Quadri compilati dal coniuge      : ").append(sConiuge).append("\n").toString(),idx);
		  }
		} else {
		  // Other models print the first line after the 21-character "Quadri compilati" label and
		  // indent the continuation lines by 21 spaces.
		  if (vRitorno.size() > 0) {
		    for(int ii=0 ;ii < vRitorno.size();ii++) {
		      if (ii == 0 ) {
		    	 String      appo = " Quadri compilati  : "+vRitorno.elementAt(ii).toString()+"\n";
		    	 addRiga(appo,idx);
		      } else {
		    	 addRiga("                     "+ vRitorno.elementAt(ii).toString()+"\n",idx);
		      }
		    }
		  }
		}
		}
		 
		// IVA also lists QUADRI_D, wrapped at 64 characters and laid out like the compiled list,
		// or a fixed line when the value is empty.
		if(regRiga.substring(27,30).equals("IVA")) {
				sTemp = DR.getDato("QUADRI_D");
				vRitorno.removeAllElements();
			    if(!sTemp.equals("")) {
				 if (sTemp.trim().length() > 64) {
				   vRitorno =contaCaratteri(sTemp.trim(),64);
			     } else {
			       vRitorno.addElement(sTemp);
			     }
			    } else {
			             vRitorno.addElement("non esistono quadri dichiarati");
			    }
			    for(int ii=0 ;ii < vRitorno.size();ii++) {
			      if (ii == 0 ) {
			         addRiga(" Quadri dichiarati : "+vRitorno.elementAt(ii).toString()+"\n",idx);
			      } else {
			         addRiga("                     "+vRitorno.elementAt(ii).toString()+"\n",idx);
			      }
			    }
		}
		vRitorno1= new Vector();
		// DEF and DEP print their DATI_CONT_CONDONO values, one per line, with no line break
		// before the first.
		if(regRiga.substring(27,30).startsWith("DEF") || 
		   regRiga.substring(27,30).startsWith("DEP")) {
		  vRitorno1 = DR.getDatoVettore("DATI_CONT_CONDONO");
		  if (vRitorno1.size() != 0) {
			for(int ii=0 ;ii < vRitorno1.size();ii++) {
		      if (ii == 0 ) {
			     sTemp= (String)vRitorno1.elementAt(ii);
			  } else {
				 sTemp= "\n"+(String)vRitorno1.elementAt(ii);
			  }
			  addRiga(sTemp,idx);
			}
		  }	
		}
		// For every code except those starting with 77, DEF or DEP, an empty DATI_CONT ends the
		// section: type 1 returns "", other types the getTestoRicevutaErrata text, and
		// increaseRicevuteErrate runs in both cases. The closing separator is then not added.
		if(!regRiga.substring(27,30).startsWith("77") &&
		   !regRiga.substring(27,30).startsWith("DEF") && 
		   !regRiga.substring(27,30).startsWith("DEP")) {
		   vRitorno1 = DR.getDatoVettore("DATI_CONT");
		   if (vRitorno1.size() == 0) {
			   String sRitIND;
			   if(tipoStampa.intValue() == 1) {
				   sRitIND = "";
			   } else {
				   sRitIND = getTestoRicevutaErrata(regRiga);
			   }
			   CT.increaseRicevuteErrate();
			   return sRitIND;
		   }
		   int g = 0;
		   for(;g < vRitorno1.size();g++) {
	         if (g == 0 ) {
	    	    addRiga((String)vRitorno1.elementAt(g),idx);
	         } else {
	    	    addRiga("\n"+(String)vRitorno1.elementAt(g),idx);
	         }
		   }
		}
	
		// The closing separator goes into TestoRiga like the rest, so the value returned on this
		// path is the empty sRit.
		addRiga(riga,idx);
		return sRit;
	}






	/**
	 * Builds the receipt heading: the model title, the protocol line and, except for INP, the
	 * block naming the taxpayer, using the markers that match tipoChiamata.
	 */
	private String getSezione1(String rigaRic) {
		// Marcatori di grassetto e di a capo secondo il tipo di chiamata
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";
		
		if (this.tipoChiamata.equals("I")) {
			aInd = "<strong>";
			cInd = "</strong>";
			capo = "<br>";
		}
		
		if (this.tipoChiamata.equals("P")) {
			aInd = "";
			cInd = "";
			capo = "\n";
		}		
		
		String sezione1 = "";
		String strDash = capo+"--------------------------------------------------------------------------------------"+capo;
		String strProt1 = aInd+"DICHIARAZIONE PROTOCOLLO N. "+cInd; 
		String strProt2 = aInd+"COMUNICAZIONE PROTOCOLLO N. "+cInd; 
		String strProt3 = aInd+"DENUNCIA PROTOCOLLO N. "+cInd; 

		String strProt4 = aInd+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
		String strProt5 = aInd+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
		String strProt6 = aInd+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+cInd; 

		String strModello = aInd+"MODELLO DI DICHIARAZIONE    "+cInd;
		
		String strProtocollo = "";
		// R at position 17 uses the wording for an accepted submission; any other value uses the
		// SCARTATA wording with the protocol of the sending. Both append the PROT value.
		if (rigaRic.substring(17, 18).equals("R")) {
			// CAP, CCN, CTR and IVD use the COMUNICAZIONE label, INP the DENUNCIA label, and all
			// other codes the DICHIARAZIONE label.
			if (rigaRic.substring(27, 30).startsWith("CAP")
					||rigaRic.substring(27, 30).startsWith("CCN")
					||rigaRic.substring(27, 30).startsWith("CTR")
                    ||rigaRic.substring(27, 30).startsWith("IVD")
							) {
				strProtocollo = strProt2 + DR.getDato("PROT");
			} else
        if (rigaRic.substring(27, 30).startsWith("INP")
        ) {
        strProtocollo = strProt3 + DR.getDato("PROT");
    } else {
				strProtocollo = strProt1 + DR.getDato("PROT");
			}
		} else {
			if (rigaRic.substring(27, 30).startsWith("CAP")
					||rigaRic.substring(27, 30).startsWith("CCN")
					||rigaRic.substring(27, 30).startsWith("CTR")
                    ||rigaRic.substring(27, 30).startsWith("IVD")
							) {
				strProtocollo = strProt4 + DR.getDato("PROT");
			} else
            if (rigaRic.substring(27, 30).startsWith("INP")) {
             strProtocollo = strProt6 + DR.getDato("PROT");
            } else {
				strProtocollo = strProt5 + DR.getDato("PROT");
			}
		}

		// For these codes the title comes from the fixed texts below, or stays the bare label when
		// none matches (DEF, DEP, EL). All other codes append modello, so setTestataGenerale must
		// have run for this record or a stale or empty title is printed.
		if (rigaRic.substring(27, 30).startsWith("AS1")||rigaRic.substring(27, 30).startsWith("EL")||rigaRic.substring(27, 30).startsWith("DEF")
				||rigaRic.substring(27, 30).startsWith("DEP")||rigaRic.substring(27, 30).startsWith("CAP")
				||rigaRic.substring(27, 30).startsWith("CCN")||rigaRic.substring(27, 30).startsWith("CTR")
				||rigaRic.substring(27, 30).startsWith("INP")
                ||rigaRic.substring(27, 30).startsWith("IVD")
						) {
			if (rigaRic.substring(27, 30).equals("CCN")){
				strModello = aInd+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+cInd;
				}
			if (rigaRic.substring(27, 30).equals("CTR")){
				strModello = aInd+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+capo+
				             "DELLE SOCIETA' DI CAPITALI"+cInd;
				}
			if (rigaRic.substring(27, 30).equals("INP")){
			    strModello = aInd+"COMUNICAZIONE DATI INPDAP 2009"+cInd;
			    }
			if (rigaRic.substring(27, 30).equals("IVD")){
        strModello = aInd+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+cInd;
        }
			if (rigaRic.substring(27, 30).equals("AS1")) {
            strModello = aInd+
                "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+capo
                +"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+capo
                +"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+cInd;
            }
			// Two line breaks open the heading; in HTML mode these are two <br> tags.
			sezione1 = "" +capo+capo+strModello;
		} else {
			sezione1 = "" +capo+capo+strModello+modello;
		}
		// A line holding one space separates the title from the protocol, and strDash closes the
		// block with a full-width separator line.
		sezione1 = sezione1+capo+" "+capo+strProtocollo+strDash;
		// INP stops after the protocol line; its receipts have no taxpayer block here.
		if (rigaRic.substring(27, 30).equals("INP")){
		     return sezione1;
		    }
		String vuoto = "                            ";
		String strDatiContribuente = aInd+"DATI DEL CONTRIBUENTE       "+cInd;
		String strDatiSostituto = aInd+"DATI DEL SOSTITUTO          "+cInd;
		String strDatiDichiarante = aInd+"DATI DEL DICHIARANTE        "+cInd;
		String strDImposta = aInd+"D'IMPOSTA                   "+cInd;
		String strDatiSdA2 = aInd+"DATI DELLA SOCIETA'         "+cInd;
		String strDatiASdA2 = aInd+"O ASSOCIAZIONE              "+cInd;

		String strDatiSdA = aInd+"DATI DELLA SOCIETA'         "+cInd;
		String strDatiECA = aInd+"O ENTE CONSOLIDANTE         "+cInd;

		String strDatiPA = aInd+"PARTECIPATA                 "+cInd;	

		String strDatiSdE = aInd+"DATI DELLA SOCIETA' O ENTE  "+cInd;

		String strDatiSdT = aInd+"DATI DEL SOGGETTO TENUTO    "+cInd;
		String strDatiSdA3 = aInd+"ALLA COMUNICAZIONE          "+cInd;

		String strDatiSdA3b = aInd+"DATI DEL DICHIARANTE CHE    "+cInd;
		String strDatiSdA3c = aInd+"INTENDE BENEFICIARE DEGLI   "+cInd;
		String strDatiSdA3c2 = aInd+"AIUTI                       "+cInd;


		// The default label is DATI DEL CONTRIBUENTE. Each test below sets the first label, and
		// where needed the second, for one family of model codes; the codes tested do not overlap.
		String strDati = strDatiContribuente;
		String strDatiAss = ""; 
		String nomeCognome = DR.getDato("CONTR_CF");
		String Denominazione = DR.getDato("CONTR_DENOM");
		String stringaTestatoX = "";

		if (rigaRic.substring(27, 30).equals("730")) {
		 	strDati = strDatiDichiarante;
		}
		if (rigaRic.substring(27, 30).equals("U50")) {
			strDati = strDatiSdA2;
			// strDatiAss is the second-line label. When set, it takes the place of the 28-space
			// indent before the name continuation or the Codice fiscale line.
			strDatiAss = strDatiASdA2;
			}
		if(rigaRic.substring(27, 30).startsWith("77")){
			 strDati = strDatiSostituto;
			 strDatiAss = strDImposta;
		}

		if(rigaRic.substring(27, 30).startsWith("U6")){
			 strDati = strDatiSdE;
		}

    if(rigaRic.substring(27, 30).equals("CCN")||rigaRic.substring(27, 30).equals("CNM")){
			 strDati = strDatiSdA;
			 strDatiAss = strDatiECA;
		}

    if(rigaRic.substring(27, 30).equals("CTR")){
			 strDati = strDatiSdA;
			 strDatiAss = strDatiPA; 
		}

		if(rigaRic.substring(27, 30).equals("IVD")){
			 strDati = strDatiSdT;
			 strDatiAss = strDatiSdA3;
		}
		if(rigaRic.substring(27, 30).equals("AS1")){
			strDati = strDatiSdA3b;
			strDatiAss = strDatiSdA3c;
			stringaTestatoX  = strDatiSdA3c2;
		}

		String strNomeCognome = "";
		String strCodiceFiscale = "";
		String strDenominazione = "";
		
		// When both CF and name are blank the three strings stay empty, so the block prints its
		// labels with nothing after them.
		if (!nomeCognome.trim().equals("") || !Denominazione.trim().equals("")) {
			strCodiceFiscale = "---";
			strDenominazione = "---";
			
		    if (!nomeCognome.trim().equals("")) {
		       	strCodiceFiscale = nomeCognome;
		    }
		    if (!Denominazione.trim().equals("")) {
		    	strDenominazione = Denominazione;
		    }
		    // Codice fiscale di 16 caratteri: persona fisica
		    if (nomeCognome.trim().length() == 16) {
				// A personal name is shown as its first 24 characters, a space and the rest, each
				// trimmed; substring(0, 24) needs the field to hold at least 24 characters.
				strNomeCognome = "Cognome e nome  : ";
				if (!Denominazione.trim().equals("")) {
					strDenominazione = Denominazione.substring(0, 24).trim() + " " + Denominazione.substring(24).trim();
				}
			} else {
				// Any CF that is not 16 characters long, blank included, uses the Denominazione
				// label with the trimmed name.
				strNomeCognome = "Denominazione   : ";
		    	if (!Denominazione.trim().equals("")) {
		    		strDenominazione = Denominazione.trim();
		    	}
			}
		}
		
		String strTesto = "";
    	// Quotes and brackets are removed before the length is measured, so they do not count
    	// toward the 39-character limit.
    	String lunghezza_denom = controllaStringa(strDenominazione);
    	Vector vettoreComodo = new Vector();



	    // A name over 39 characters is split into two lines at a word boundary; a 45-character
	    // name whose last fitting space is at index 30 prints 30 characters, then the other 14 on
	    // the next line.
	    if (lunghezza_denom.length() > 39) {
	    	vettoreComodo = aggiustaDenom(lunghezza_denom,39);
		} else {
			vettoreComodo.addElement(lunghezza_denom);
		}


		strTesto = strDati+strNomeCognome+vettoreComodo.elementAt(0)+capo;
		// Without a second label, the continuation is indented by 30 spaces and Codice fiscale
		// follows on its own line. With one, that label stands in front of the continuation, or in
		// front of Codice fiscale when the name fits on one line.
		if (strDatiAss.trim().equals("")) {
			if (vettoreComodo.size() > 1) {
				strTesto +=vuoto+"  "+vettoreComodo.elementAt(1)+capo;
			}
 			strTesto +=vuoto+"Codice fiscale  : "+strCodiceFiscale;
		} else {
	    	if (vettoreComodo.size() > 1) {
	    	   strTesto = strTesto+strDatiAss+"  "+vettoreComodo.elementAt(1)+capo;
	    	   strTesto +=vuoto+"Codice fiscale  : "+strCodiceFiscale;
	    	}
	    	else {
	    	  strTesto = strTesto+strDatiAss+"Codice fiscale  : "+strCodiceFiscale;
	    	}	
		}
		
		// AS1 adds the benefit period line, preceded by its third label so the three label lines
		// read as one heading.
		if (rigaRic.substring(27, 30).equals("AS1")) {
			
			String perioFruiz = DR.getDato("PERIODO_FRUIZIONE");
			strTesto=strTesto+capo+stringaTestatoX+"Periodo fruizione agevolazioni fiscali : "+ perioFruiz;
		}

		sezione1 = sezione1+strTesto;

		return sezione1;
	}
	
	/**
	 * Builds only the protocol heading for INP receipts. R at position 17 gives the DENUNCIA
	 * PROTOCOLLO wording, any other value the SCARTATA wording; no model title or taxpayer block
	 * follows.
	 */
	private String getSezione1_INPDAP(String rigaRic) {
        String aInd = "~2";
        String cInd = "~1";
        String capo = "\n";
        
        if (this.tipoChiamata.equals("I")) {
            aInd = "<strong>";
            cInd = "</strong>";
            capo = "<br>";
        }
        
        if (this.tipoChiamata.equals("P")) {
            aInd = "";
            cInd = "";
            capo = "\n";
        }       
        
        String sezione1 = "";
        String strDash = capo+"--------------------------------------------------------------------------------------"+capo;
        String strProt3 = aInd+"DENUNCIA PROTOCOLLO N. "+cInd; 
        String strProt6 = aInd+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+cInd; 
        String strModello = aInd+"COMUNICAZIONE DATI INPDAP 2009"+cInd;
        
        String strProtocollo = "";
        if (rigaRic.substring(17, 18).equals("R")) {
            strProtocollo = strProt3 + DR.getDato("PROT");
        } else {
            strProtocollo = strProt6 + DR.getDato("PROT");
        }
        
            // Starts with one line break and a line holding a space, one break fewer than
            // getSezione1.
            sezione1 = "" +capo+" "+capo+strProtocollo+strDash;
        
        return sezione1;
    }

	/**
	 * Builds the withholding-agent block printed in the 730 text, taking the CF from characters
	 * 251–267 and the 60-character name from 267–327 of the record itself. Either one shows ---
	 * when blank.
	 */
	private String getSezioneSostituto(String rigaRic){
		
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";

    if (this.tipoChiamata.equals("I")) {
        aInd = "<strong>";
        cInd = "</strong>";
        capo = "<br>";
    }
    
    if (this.tipoChiamata.equals("P")) {
        aInd = "";
        cInd = "";
        capo = "\n";
    }		

		String stringaTestato0 = "";				
		String strDash = capo+capo+"--------------------------------------------------------------------------------------"
		+capo;
		String strDatiSostituto = aInd+"DATI DEL SOSTITUTO          "+cInd;
		String strDImposta = aInd+"D'IMPOSTA                   "+cInd;

		
		String vuoto = "                            ";
		
		String str770Contribuente = rigaRic.substring(0,17);
		String str770CodSogg = rigaRic.substring(32,38);
		
		
        String codiceFiscale = rigaRic.substring(251, 267).trim();
        String denominazione = rigaRic.substring(267, 327);  
        
        String strNomeCognome = "Denominazione   : ";
        String strCodiceFiscale = "---";
        String strDenominazione = "---";
        

        if (!codiceFiscale.trim().equals("") || !denominazione.trim().equals("")) {

        if (!codiceFiscale.trim().equals("")){
        
	        strCodiceFiscale = codiceFiscale;
	    
        }
	    if (!denominazione.trim().equals("")) {
	    	strDenominazione = denominazione;
	    }
	    // A 16-character CF uses the person label with the name split after 24 characters; any
	    // other length uses the Denominazione label with the trimmed name.
	    if (codiceFiscale.trim().length() == 16) {
	    	strNomeCognome = "Cognome e nome  : ";
	        if (!denominazione.trim().equals(""))
	        	strDenominazione = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
	    } else {
			strNomeCognome = "Denominazione   : ";
	    	if (!denominazione.trim().equals("")) 
	    		strDenominazione = denominazione.trim();           

		}
        }
        
        strDenominazione = controllaStringa(strDenominazione);
        Vector vettoreComodo = new Vector();
        
        strDenominazione = controllaStringa(strDenominazione);
        // Names over 33 characters are split by aggiustaDenom. The second part is printed after
        // the D'IMPOSTA label and the CF goes to its own indented line; a short name puts the CF
        // after that label.
        if (strDenominazione.length() > 33) {
        	vettoreComodo = aggiustaDenom(strDenominazione,33);
        }
        else 
        	vettoreComodo.addElement(strDenominazione);
	        
		stringaTestato0 = stringaTestato0+strDatiSostituto+strNomeCognome+vettoreComodo.elementAt(0)+capo;
		if (vettoreComodo.size() > 1) {
			stringaTestato0= stringaTestato0+strDImposta+"  "+vettoreComodo.elementAt(1)+capo+
				vuoto+"Codice fiscale  : "+strCodiceFiscale;
		}
		else
        {
			stringaTestato0= stringaTestato0+strDImposta+"Codice fiscale  : "+strCodiceFiscale;	 			
		}	
				
		return stringaTestato0; 
		}	
	

	
	/**
	 * Returns the shared static Vector, not a copy, so changes made by the caller are seen by the
	 * next print.
	 */
	public Vector getSubHeader() {
		return subHeader;
	}

	/**
	 * Returns the header lines: the service title and, depending on the record, either a
	 * trial-transmission notice or the receipt notice.
	 */
	private String getTestata(String frmModel) {
		String aInd = "~2";
		String cInd = "~1";
		String capo = "\n";
		
		if (this.tipoChiamata.equals("P")) {
			aInd = "";
			cInd = "";
			capo = "\n";
		}		
		
		String strTestata = "";
		
		String strTestato = capo+capo+aInd+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+cInd;
		String stringaComodo = "";
		// Characters 27–32 choose which flag marks a trial transmission: character 615 for codes
		// starting with UNI, U50, U6, 77, IVA, SC, 730 or CNM09, and character 560 for all the
		// others.
		String tipoModulo = frmModel.substring(27, 32);
		
		if (tipoModulo.startsWith("UNI") || tipoModulo.startsWith("U50") || tipoModulo.startsWith("U6") || tipoModulo.startsWith("77") || tipoModulo.startsWith("IVA") || tipoModulo.startsWith("SC")  || tipoModulo.startsWith("730") || tipoModulo.startsWith("CNM09")) {
			// Flag 1 adds the two-line trial notice. Otherwise R or P at position 17 adds the
			// receipt notice, and any other type character adds no second part.
			if (frmModel.substring(615, 616).equals("1")) {
				stringaComodo = 
				capo+
				capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
				"             "+aInd+
				"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
			} else {
				if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
					stringaComodo = 
					capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
				}
			}
		} else {
			if (frmModel.substring(560, 561).equals("1")) {
				stringaComodo = 
				capo+
				capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
				"             "+aInd+
				"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
			} else {
				if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
					stringaComodo = 
					capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
				}
			}
		}
		
		strTestata = strTestato+stringaComodo;
		
		
			
		return strTestata;
	}

	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}
	
	/**
	 * A model string starting with INP gets the three-column heading; anything else gets the
	 * two-column CF and name heading. The test is on the start of the argument, not on characters
	 * 27–30.
	 */
	public String getTestataLista(String frmModel) {
		
		String strTestatoINPDAP = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		String strTestatoLista = "   Codice Fiscale    Denominazione";
		
		if (frmModel.startsWith("INP")) {
			return strTestatoINPDAP;
		} else {
			return strTestatoLista;
			
		}
	}	
	
	/**
	 * Produces the same text as getTestata, read from the same positions with the same rules.
	 */
	private String getTestataRF(String frmModel) {
        String aInd = "~2";
        String cInd = "~1";
        String capo = "\n";
        
        if (this.tipoChiamata.equals("P")) {
            aInd = "";
            cInd = "";
            capo = "\n";
        }       
        
        String strTestata = "";
        
        String strTestato = capo+capo+aInd+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+cInd;
        String stringaComodo = "";
        String tipoModulo = frmModel.substring(27, 32);
        
        if (tipoModulo.startsWith("UNI") || tipoModulo.startsWith("U50") || tipoModulo.startsWith("U6") || tipoModulo.startsWith("77") || tipoModulo.startsWith("IVA") || tipoModulo.startsWith("SC")  || tipoModulo.startsWith("730") || tipoModulo.startsWith("CNM09")) {
            if (frmModel.substring(615, 616).equals("1")) {
                stringaComodo = 
                capo+
                capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
                "             "+aInd+
                "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
            } else {
                if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
                    stringaComodo = 
                    capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
                }
            }
        } else {
            if (frmModel.substring(560, 561).equals("1")) {
                stringaComodo = 
                capo+
                capo+aInd+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+cInd+capo+
                "             "+aInd+
                "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+cInd+capo;
            } else {
                if (frmModel.substring(17, 18).equals("R")||frmModel.substring(17, 18).equals("P")) {
                    stringaComodo = 
                    capo+capo+aInd+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+cInd+capo;
                }
            }
        }
        
        strTestata = strTestato+stringaComodo;
        return strTestata;
    }	
	
	
	/**
	 * Print entry point. SC, AS109, CAP, CCN, CTR and IVD go to getTestoParte1, INP to
	 * getTestoParte1_INPDAP, and every other code to getTestoCompleto, which also prints the
	 * accounting sections. The tests are case-insensitive, and SC and AS109 are read from
	 * characters 27–32.
	 */
	public String getTesto(String frmModel, String rigaRic, ContatoriRicevute ctrRic, Integer cursoreRicevuta) {
		String testoCompleto;
        if (rigaRic.substring(27, 32).toUpperCase().startsWith("SC")||rigaRic.substring(27, 32).toUpperCase().startsWith("AS109") ||rigaRic.substring(27, 30).toUpperCase().startsWith("CAP")
                ||rigaRic.substring(27, 30).toUpperCase().startsWith("CCN") ||rigaRic.substring(27, 30).toUpperCase().startsWith("CTR")               
                || rigaRic.substring(27, 30).toUpperCase().startsWith("IVD")
               ) {
				testoCompleto = getTestoParte1(frmModel, rigaRic, ctrRic, cursoreRicevuta);
		} else if (rigaRic.substring(27, 30).toUpperCase().startsWith("INP")) {
            testoCompleto = getTestoParte1_INPDAP(frmModel, rigaRic, ctrRic, cursoreRicevuta);		    
		} else {
			testoCompleto = getTestoCompleto(frmModel, rigaRic, ctrRic, cursoreRicevuta);
		}
		return testoCompleto;
	}
	


	/**
	 * Builds the 730 frontispiece: header, heading, declarant box, notification lines, spouse
	 * block, representative block, withholding agent, tax assistance, transmitter CF and
	 * declaration type, each block closed by a separator.
	 */
	public String getTesto730(String dati, String cfInt) {

		String icsFile = "";
		StringBuffer sb = new StringBuffer();
		
		// marcatori di formattazione: stampa ("E"), HTML ("I") o testo semplice ("P...")
		String inizioBold = "~2";
		String fineBold = "~1";
		String paragrafo = "~S";
		String acapo = "\n";
		if(tipoChiamata.equals("I")){
			inizioBold = "<strong>";
			fineBold = "</strong>";
			paragrafo = "";
			acapo= "<br>"; 
		}
	    if(tipoChiamata.startsWith("P")){
			inizioBold = "";
			fineBold = "";
			paragrafo = "";
			acapo = "\n";
		}
		
		
		String altomondo = inizioBold + "DATI DEL CONIUGE            " + fineBold;
		String almondo = acapo + "--------------------------------------------------------------------------------------" + acapo;
		String s = "                            ";   /* 28 caratteri */
		String rep = inizioBold + "DATI DEL RAPPRESENTANTE O   " + fineBold;
		String tut = inizioBold + "TUTORE                      " + fineBold;
		String assFiscale1 = inizioBold + "DATI DEL SOGGETTO CHE HA    " + fineBold;
		String assFiscale2 = inizioBold + "PRESTATO ASSISTENZA FISCALE " + fineBold;
		String telematica1 = inizioBold + "IMPEGNO ALLA PRESENTAZIONE  " + fineBold;
		String telematica2 = inizioBold + "TELEMATICA                  " + fineBold;
		String tipo = inizioBold + "TIPO DI DICHIARAZIONE       " + fineBold;
		String not = inizioBold + "NOTIFICAZIONE DEGLI ATTI    " + fineBold;
		String not1 = inizioBold + "DEL DICHIARANTE             " + fineBold;
		String not2 = inizioBold + "DEL CONIUGE                 " + fineBold;
		
		
		String codiceFiscale = "";
		String cognomeNome = "";
		String codiceFiscaleconiuge = "";
		String cognomeNomeconiuge = "";
		String tipoRecord = "";
		
		String imp = dati;
		tipoRecord = imp.substring(0, 17);
		// The spouse CF at 231–247 counts as present only when it is not blank, all zeros or "0";
		// only then is the name read at 1940–1984, which needs a record of at least 1984
		// characters.
		if (!imp.substring(231, 247).trim().equals("")
				&& !imp.substring(231, 247).trim().equals("0000000000000000")
				&& !imp.substring(231, 247).trim().equals("0")) {
			codiceFiscaleconiuge = imp.substring(231, 247).trim();
			cognomeNomeconiuge = imp.substring(1940, 1984);
		}
		// The same test applies to the representative's CF at 153–169, whose name is read at
		// 169–229.
		if (!imp.substring(153, 169).trim().equals("")
				&& !imp.substring(153, 169).trim().equals("0000000000000000")
				&& !imp.substring(153, 169).trim().equals("0")) {
			codiceFiscale = imp.substring(153, 169).trim();
			cognomeNome = imp.substring(169, 229);
		}
		String idSFornitoCond = imp.substring(32, 38);

		// The header is printed for E, for P730, and for P when getTestoInternet_ALL has switched
		// a P730 call to P.
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")
				|| (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))) {
			sb.append(paragrafo + getTestata(imp));
		}
		String s2 = "";
		String cognome = "---";
		String nome = "---";
		String fisioeco = "NO";
		// Character 248 equal to 1 prints SI for the declarant box; any other value prints NO. The
		// spouse and representative boxes use characters 249 and 250 the same way.
		if (imp.substring(248, 249).trim().equals("1")) {
			fisioeco = "SI";
		}
		
		sb.append(getSezione1(imp));
		sb.append(acapo);
		sb.append(s + "Casella dichiarante: " + fisioeco);
		sb.append(almondo);
		
		String not6 = "";
		not6 = DR.getDato("NOTIFICAZIONE_1");
		sb.append(not + "Codice fiscale  : " + not6 + acapo);
		sb.append(not1);
		sb.append(almondo);
		
		String fisioeco2 = "NO";
		if (imp.substring(249, 250).trim().equals("1")) {
			fisioeco2 = "SI";
		}
		String v4 = "Cognome e nome  : ";
		// The spouse block is filled only when both CF and name are present. Otherwise both stay
		// --- under the person label.
		if (!codiceFiscaleconiuge.trim().equals("")
				&& !cognomeNomeconiuge.trim().equals("")) {
			if (!codiceFiscaleconiuge.trim().equals("")) {
				cognome = codiceFiscaleconiuge;
			}
			
			if (!cognomeNomeconiuge.trim().equals("")) {
				nome = cognomeNomeconiuge;	
			}
									
			// A 16-character CF prints the name split after 24 characters; any other length
			// switches to the Denominazione label with the trimmed name.
			if (codiceFiscaleconiuge.trim().length() == 16) {
				if (!cognomeNomeconiuge.trim().equals("")) {
					nome = cognomeNomeconiuge.substring(0, 24).trim() + " " + cognomeNomeconiuge.substring(24).trim();
				}
			
				v4 = "Cognome e nome  : ";
			}
			
			if (codiceFiscaleconiuge.trim().length() != 16) {
				v4 = "Denominazione   : ";
				if (!cognomeNomeconiuge.trim().equals("")) {
					nome = cognomeNomeconiuge.trim();
				}
			}
			
		} else {
			v4 = "Cognome e nome  : ";
		}
		// Quotes and brackets are removed from the name before it is printed.
		String nome1 = controllaStringa(nome);
		sb.append(altomondo + v4 + nome1 + acapo);
		
		sb.append(s + "Codice fiscale  : " + cognome + acapo);
		sb.append(s + "Casella coniuge : " + fisioeco2);
		sb.append(almondo);
		String not7 = "";
		not7 = DR.getDato("NOTIFICAZIONE_2");
		sb.append(not + "Codice fiscale  : " + not7 + acapo);
		sb.append(not2);
		sb.append(almondo);
		String fisioeco3 = "NO";
		if (imp.substring(250, 251).trim().equals("1")) {
			fisioeco3 = "SI";
		}
		// ANAGRAFICA
		String v6= "Cognome e nome  : ";
		nome = "---";
		cognome = "---";
		
		// Unlike the spouse block, the representative block fills whichever of CF and name is
		// present and leaves --- for the missing one.
		if (codiceFiscale.trim().equals("")
				&& cognomeNome.trim().equals("")) {
			v6= "Cognome e nome  : ";
		} else {
			if (!codiceFiscale.trim().equals("")) {
				cognome = codiceFiscale;
			}
			
			if (!cognomeNome.trim().equals("")) {
				nome = cognomeNome;	
			}
									
			if (codiceFiscale.trim().length() == 16) {
				if (!cognomeNome.trim().equals("")) {
					nome = cognomeNome.substring(0, 24).trim() + " " + cognomeNome.substring(24).trim();
				}
			
				v6= "Cognome e nome  : ";
			}
			
			if (codiceFiscale.trim().length() != 16) {
				v6= "Denominazione   : ";
				if (!cognomeNome.trim().equals("")) {
					nome = cognomeNome.trim();
				}
			}
			
		}
		
		String nome2 = controllaStringa(nome);
				
		sb.append(rep + v6 + nome2 + acapo);
		sb.append(tut + "Codice fiscale  : " + cognome + acapo);
		sb.append(s + "Casella rappresentante: " + fisioeco3);		
		sb.append(almondo);
		// The withholding-agent block comes from the record itself through getSezioneSostituto,
		// not from a key lookup.
		sb.append(getSezioneSostituto(imp));
		sb.append(almondo);

		/*DATI DELL'ASSISTENZA FISCALE */
		Vector assFis = new Vector();		
		assFis = DR.getDatoVettore("ASSISTENZA_FISCALE");	
		// ASSISTENZA_FISCALE must hold at least two values, one per label line. A third value,
		// when present, goes on an indented extra line.
		sb.append(paragrafo + assFiscale1 + assFis.elementAt(0) + acapo);
		sb.append(paragrafo + assFiscale2 + assFis.elementAt(1));
		//alle volte questa non viene riempita restituisce solo un vettore con 2 campi
		if(assFis.size()>2){
			sb.append(" " + acapo + s+assFis.elementAt(2));
		}
		
		sb.append(almondo);
		
		String cf = "---";
		
		// The transmitter CF comes from the cfInt argument; blank, all zeros or "0" prints ---
		// instead.
		if (!cfInt.trim().equals("") && !cfInt.trim().equals("0000000000000000") && !cfInt.trim().equals("0")) {
			cf = cfInt;
		}
		
		sb.append(paragrafo + telematica1 + "Codice fiscale del soggetto che ha trasmesso la " + acapo);
		sb.append(telematica2 + "dichiarazione   : " + cf);
		sb.append(almondo);		
		
		
		
		String integrativa = "---";		
		String fiscal = "NO";
		String rett = "NO";
		
				
		// Character 381 equal to 1 prints SI for the dependent flag, and character 75 equal to 1
		// for the rettificativa flag. A character 76 that is neither blank nor 0 is printed as the
		// integrativa value.
		if (imp.substring(381, 382).trim().equals("1")) {
			fiscal = "SI";
		}
		if (!imp.substring(76, 77).trim().equals("")
				&& !imp.substring(76, 77).trim().equals("0")) {
			integrativa = imp.substring(76, 77).trim();
		}
		
		if (imp.substring(75, 76).equals("1")) {
			rett = "SI";
		}
		sb.append(paragrafo + tipo + 
				"Soggetto fiscalmente a carico di altri : " + fiscal + acapo);
		sb.append(s + "Dichiarazione rettificativa  :  " + rett + acapo);
		sb.append(s + "Dichiarazione integrativa    : " + integrativa);
		
		
		
		sb.append(almondo);
		
		// The closing text is added only for E calls on R records; other calls end with the line
		// break and section marker.
		if (tipoChiamata.equals("E") && imp.substring(17, 18).equals("R")) {
			sb.append(paragrafo + getRigaFinale(imp));
		}
		sb.append(acapo + paragrafo);
				
		return sb.toString();
	}

	/**
	 * Builds the 770 frontispiece: header for E calls, the heading, notification, signatory,
	 * signature blocks that depend on the code, presentation, visto and declaration type. There is
	 * no P branch here, so P keeps the ~2/~1 markers, and the separators end in \n whatever the
	 * mode.
	 */
	public String getTesto770(String dati) {

		String tecabase = "";
		StringBuffer sb = new StringBuffer();	
		
		String inizioBold = "~2";
		String fineBold = "~1";
		String paragrafo = "~S";
		String acapo = "\n";
		if(tipoChiamata.equals("I")){
			inizioBold = "<strong>";
			fineBold = "</strong>";
			paragrafo = "";
			acapo= "<br>"; 
		}
		
		String almondo = "--------------------------------------------------------------------------------------\n";
		String s = "                            ";   /* 28 caratteri */
		String rep = inizioBold + "RAPPRESENTANTE FIRMATARIO   " + fineBold;
		String dichiarante = inizioBold + "DELLA DICHIARAZIONE         "	+ fineBold;
		String firma = inizioBold + "FIRMA DELLA DICHIARAZIONE   " + fineBold
				+ "La presente dichiarazione e' composta da: ";
		String firma1 = inizioBold + "FIRMA DELLA DICHIARAZIONE   "	+ fineBold;
		String impegno = inizioBold + "REDAZIONE DELLA             " + fineBold
				+ "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String impegno1 = inizioBold + "DICHIARAZIONE               "+ fineBold;
		String impegno2 = inizioBold + "                            "	+ fineBold
				+ "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String impegno3 = inizioBold + "                            "+ fineBold
				+ "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO";
		String impegno4 = inizioBold + "                            " 	+ fineBold
				+ "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String impegno5 = inizioBold + "                            " 	+ fineBold
				+ "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String impegno6 = inizioBold + "                            "	+ fineBold
				+ "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String impegno7 = inizioBold + "                            " 	+ fineBold
				+ "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
		String telematica1 = inizioBold + "IMPEGNO ALLA PRESENTAZIONE  " + fineBold;
		String telematica2 = inizioBold + "TELEMATICA                  " + fineBold;
		String tipo = inizioBold + "TIPO DI DICHIARAZIONE       " + fineBold;
		String not = inizioBold + "NOTIFICAZIONE DEGLI ATTI    " + fineBold;
		

		String imp = dati;
		
		if(tipoChiamata.equals("E"))
		sb.append(paragrafo + getTestata(imp));
		sb.append(getSezione1(imp)+acapo);
		// ANAGRAFICA
	
		sb.append(almondo);
		String not6 = "";

		not6 = DR.getDato("NOTIFICAZIONE_1");
		sb.append(not + "Codice fiscale  : " + not6 + acapo);
		sb.append(almondo);
		
		Vector firmaVet = new Vector();	
		firmaVet = DR.getDatoVettore("EREDE");
		// EREDE must hold at least three values: two beside the two label lines and one indented
		// under them.
		sb.append(rep  + firmaVet.elementAt(0) + acapo); 
		sb.append(dichiarante + firmaVet.elementAt(1) + acapo); 		
		sb.append(s + firmaVet.elementAt(2)+ acapo);
		
		sb.append(almondo);
		String s4 = "NO";
		/*** Soggetto obbligato all’invio dell’avviso telematico ***/
		Vector quadriCasellaBarrate = new Vector();
		// Codes starting with 770 list the ticked boxes from QUADRI_D, wrapped at 37 characters,
		// or --- when empty. Then come the notice flag and one line for each CF returned by
		// getCF_incaricato.
		if (dati.substring(27, 30).startsWith("770")) {
		String casellaBarrate = DR.getDato("QUADRI_D");
		Vector azienda = new Vector();
		azienda.removeAllElements();
		sb.append(firma + acapo);
		
		if (!casellaBarrate.equals("")) {
			if (casellaBarrate.trim().length() > 37) {
				azienda = contaCaratteri(casellaBarrate.trim(), 37);
			} else {
				azienda.addElement(casellaBarrate);
			}
		}else{
			azienda.addElement("---");
		}
		// Continuation lines get three spaces after the indent, and a single space after each line
		// break.
		for (int i = 0; i < azienda.size(); i++) {
			if (i == 0) {
				sb.append(s + "Caselle barrate : "
						+ azienda.elementAt(i).toString() + acapo);
			} else {
				sb.append(s + "   "
						+ azienda.elementAt(i).toString() + acapo + " ");
			}
		}
		// identificativo dell'incaricato da trasmettere
		if (DR.getInvioAvvisoTelematico().equals("1")) {
			s4 = "SI";
		}
		sb.append(acapo + s + "Invio avviso telematico all'intermediario: "	+ s4 + acapo);
			Vector vettoreCF = DR.getCF_incaricato();
			for (int i = 0; i < vettoreCF.size(); i++) {
				sb.append(s + vettoreCF.elementAt(i).toString() + acapo);
			}
		}

		// 77S prints four signature sections, which must hold at least 4, 3, 5 and 5 values; its
		// notice flag and CF lines follow the last section.
		if (dati.substring(27, 30).startsWith("77S")) {
			Vector vettoreFirma = new Vector();	
			vettoreFirma = DR.getDatoVettore("FIRMA_77S_SEZ1");
			sb.append(impegno + acapo); 
			sb.append(impegno1 + vettoreFirma.elementAt(0) + acapo);
			sb.append(s + vettoreFirma.elementAt(1) + acapo);
			sb.append(s + vettoreFirma.elementAt(2) + acapo);
			sb.append(s + vettoreFirma.elementAt(3) + acapo);
			
			Vector vettoreFirma2 = new Vector();	
			vettoreFirma2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			sb.append(acapo + impegno2);
			sb.append(acapo + impegno3 + acapo);
			sb.append(s + vettoreFirma2.elementAt(0) + acapo);
			sb.append(s + vettoreFirma2.elementAt(1) + acapo);
			sb.append(s + vettoreFirma2.elementAt(2) + acapo);
			
			Vector vettoreFirma3 = new Vector();	
			vettoreFirma3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			sb.append(acapo + impegno4);
			sb.append(acapo + impegno5 + acapo);
			sb.append(s + vettoreFirma3.elementAt(0) + acapo);
			sb.append(s + vettoreFirma3.elementAt(1) + acapo);
			sb.append(s + vettoreFirma3.elementAt(2) + acapo);
			sb.append(s + vettoreFirma3.elementAt(3) + acapo);
			sb.append(s + vettoreFirma3.elementAt(4) + acapo);
			
			Vector vettoreFirma4 = new Vector();	
			vettoreFirma4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			sb.append(acapo + impegno6);
			sb.append(acapo + impegno7 + acapo);
			sb.append(s + vettoreFirma4.elementAt(0) + acapo);
			sb.append(s + vettoreFirma4.elementAt(1) + acapo);
			sb.append(s + vettoreFirma4.elementAt(2) + acapo);
			sb.append(s + vettoreFirma4.elementAt(3) + acapo);
			sb.append(s + vettoreFirma4.elementAt(4) + acapo);
			sb.append(almondo);			
			if (DR.getInvioAvvisoTelematico().equals("1")) {
				s4 = "SI";
			}

		sb.append(firma1);
		sb.append("Invio avviso telematico all'intermediario: " + s4 + acapo);
			Vector vettoreCF = DR.getCF_incaricato();
			for (int i = 0; i < vettoreCF.size(); i++) {
				sb.append(s + vettoreCF.elementAt(i).toString() + acapo);
			}
		}
		sb.append(almondo);
		
		
		// The first two PRESENTAZIONE_UNI values sit beside the two label lines; any further
		// values are indented by 28 spaces.
		Vector impegnoVet = new Vector();	
		impegnoVet = DR.getDatoVettore("PRESENTAZIONE_UNI");
		
		sb.append(paragrafo + telematica1  + impegnoVet.elementAt(0)+acapo);
		sb.append(telematica2 + impegnoVet.elementAt(1)+acapo);
		for(int i = 2 ; i < impegnoVet.size() ; i ++){
			sb.append(s + impegnoVet.elementAt(i)+acapo);	
		}
		
		
		sb.append(almondo);		

		
		sb.append(paragrafo + getVisto(dati)); 
		sb.append(almondo);
		
		
		// TIPO_DICH must hold at least four values, one per line.
		Vector tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH");
		
		sb.append(paragrafo + tipo + tipo_dichiarazione.elementAt(0)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(1)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(2)+acapo);
		sb.append(s + tipo_dichiarazione.elementAt(3)+acapo);
		
		sb.append(almondo);
		
		if (tipoChiamata.equals("E") && imp.substring(17, 18).equals("R")) {
			sb.append(paragrafo + getRigaFinale(imp));
		}

		sb.append(acapo + paragrafo);
		

		return sb.toString();
	}



	
	
	
// **********************************************************************************
//                     	AIUTI DI STATO
// **********************************************************************************
public String getTestoAiutiStato(String dich) {
	
	// Builds the AS1 frontispiece: header for E calls, the heading from getSezione1, signatory
	// from EREDE, the sostitutiva boxes, the QUADRO_AS section and the PRESENTAZIONE block, each
	// closed by a separator. The closing text is added only for E calls on R records, and there is
	// no P branch, so P keeps the ~2/~1 markers.
	String datoSing      = ""; 
	StringBuffer datiOUT = new StringBuffer();
    //---Impostazioni di base
    String inizioGrassetto = "~2";
    String fineGrassetto   = "~1";
    String fineSezione     ="~S";
    String cmdACapo="\n";
    if(this.tipoChiamata.equals("I")) {
        inizioGrassetto = "<strong>";
        fineGrassetto   = "</strong>";
        fineSezione     ="";
        cmdACapo="<br>";
    }    
    
    String prima    ="--------------------------------------------------------------------------------------"+"\n";
    String spazi    ="                            ";
    String sezione0 =inizioGrassetto+"DICHIARAZIONE PROTOCOLLO N. "+fineGrassetto;
    String sezione1 =inizioGrassetto+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+fineGrassetto;
    
    String dichSost =inizioGrassetto+"DICHIARAZIONE SOSTITUTIVA   "+fineGrassetto;
    String art47    =inizioGrassetto+"ai sensi dell'art.47 del    "+fineGrassetto;
    String art47_2  =inizioGrassetto+"D.P.R. n.445/2000           "+fineGrassetto;
    
    String firmatario =inizioGrassetto+"DATI DEL FIRMATARIO         "+fineGrassetto;
    String rappres    =inizioGrassetto+"(rappresentante, ecc.)      "+fineGrassetto;
    
    String comunicaz  =inizioGrassetto+"TIPO DI COMUNICAZIONE       "+fineGrassetto;
    
    String quadroRM   =inizioGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+fineGrassetto;
    String quadroRM_2 =inizioGrassetto+"TELEMATICA                  "+fineGrassetto;
    
    String quadroAS   =inizioGrassetto+"SEZIONE I                   "+fineGrassetto;
    String quadroAS_1 =inizioGrassetto+"Agevolazioni fiscali di cui "+fineGrassetto;
    String quadroAS_2 =inizioGrassetto+"si intende beneficiare      "+fineGrassetto;
    //FINE IMPOSTAZIONI DI BASE
	
	if(this.tipoChiamata.equals("E"))
			datiOUT.append(fineSezione+getTestata(dich));//---TESTATA	  
	datiOUT.append(this.getSezione1(dich));//---Sezione Economica
	datiOUT.append(cmdACapo);
	
	datiOUT.append(prima);
	
	//-------------------------------------------------------RAPPRESENTANTE
	Vector vDati = new Vector();
	vDati = DR.getDatoVettore("EREDE");
	// EREDE is read by fixed index 0 to 2, so it must hold at least three values.
	datiOUT.append(firmatario+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(rappres+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	//-------------------------------------------------------FINE RAPPRESENTANTE	
	datiOUT.append(prima);
	//------------------------------------------------------- DICHIARAZIONE SOSTITUTIVA 	
	datoSing = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
	datiOUT.append(dichSost+"Caselle barrate : "+datoSing+cmdACapo);
	datiOUT.append(art47+cmdACapo);
	datiOUT.append(art47_2+cmdACapo);
	datiOUT.append(prima);
	//------------------------------------------------------- FINE DICHIARAZIONE SOSTITUTIVA
	
	//--------------------------- Sezioni
	
	vDati = new Vector();
	// QUADRO_AS must hold at least three values, one beside each label line; any further values
	// are indented by 28 spaces.
	vDati = DR.getDatoVettore("QUADRO_AS");
	datiOUT.append(fineSezione+quadroAS+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroAS_1+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(quadroAS_2+(String)vDati.elementAt(2)+cmdACapo);
	for(int i=3;i<vDati.size();i++) 
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	
	datiOUT.append(prima);
	
	//------------------------------------------------------QUADRO_RM
	vDati = new Vector();
	// PRESENTAZIONE needs at least two values; from the third on they are indented.
	vDati = DR.getDatoVettore("PRESENTAZIONE");
	datiOUT.append(fineSezione+quadroRM+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroRM_2+(String)vDati.elementAt(1)+cmdACapo);
	for(int i=2;i<vDati.size();i++) {
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	}
	
	//-------------------------------------------------------
	datiOUT.append(prima);
	if (this.tipoChiamata.equals("E")){  //---SOLO PER ESTERNA
		if(dich.substring(17,18).equals("R")) datiOUT.append(fineSezione+getRigaFinale(dich));
	}
	//---FINE OPERAZIONI SULLA PAGINA
	datiOUT.append(cmdACapo+fineSezione);
    //-------------------------------------------------------SEZIONE ULTIMA FINE DOCUME	
	return datiOUT.toString();
}//----end method getTestoAiutiStato
//**************************************************************************
// **********************************************************************************
//                     	CNM
// **********************************************************************************
public String getTestoCNM(String dich) {
	
	// Builds the CNM frontispiece on the same pattern as the other builders: header for E calls,
	// heading, merger CF text, signatory, signature with ticked boxes, presentation, visto and
	// declaration type. The closing text is added only for E calls on R records.
	String datoSing  = ""; 
	StringBuffer datiOUT = new StringBuffer();
    //---Impostazioni di base
    String inizioGrassetto = "~2";
    String fineGrassetto   = "~1";
    String fineSezione     ="~S";
    String cmdACapo="\n";
    if(this.tipoChiamata.equals("I")) {
        inizioGrassetto = "<strong>";
        fineGrassetto   = "</strong>";
        fineSezione     ="";
        cmdACapo="<br>";
    }
    
    // Here the separator ends with cmdACapo, so in HTML mode it is followed by <br>.
    String prima    ="--------------------------------------------------------------------------------------"+cmdACapo;
    String spazi    ="                            ";
    
    String firmatario =inizioGrassetto+"RAPPRESENTANTE FIRMATARIO   "+fineGrassetto;
    String rappres    =inizioGrassetto+"DELLA DICHIARAZIONE         "+fineGrassetto;
    
    String firma  =inizioGrassetto+"FIRMA DELLA DICHIARAZIONE   "+fineGrassetto;
    
    String quadroRM   =inizioGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+fineGrassetto;
    String quadroRM_2 =inizioGrassetto+"TELEMATICA                  "+fineGrassetto;
    
    String comunicaz  =inizioGrassetto+"TIPO DI DICHIARAZIONE       "+fineGrassetto;
    //FINE IMPOSTAZIONI DI BASE
	
	if(this.tipoChiamata.equals("E")) datiOUT.append(fineSezione+getTestata(dich));//---TESTATA
	
	datiOUT.append(this.getSezione1(dich));//---Sezione Economica
	datiOUT.append(cmdACapo);
	
	//-------------------------------------------------------CF IRAP (per consordile)
		datiOUT.append(spazi+"Codice fiscale  del soggetto incorporante  o risultante"+cmdACapo);
		datiOUT.append(spazi+"dalla fusione (fusione) oppure  quello del beneficiario"+cmdACapo);
		datiOUT.append(spazi+"designato (scissione): "+this.DR.getCF_Fusione()+cmdACapo);
	
	datiOUT.append(prima);
	
	//-------------------------------------------------------RAPPRESENTANTE
	Vector vDati = new Vector();
	vDati = DR.getDatoVettore("EREDE");
	datiOUT.append(firmatario+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(rappres+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	//-------------------------------------------------------FINE RAPPRESENTANTE	
	
	//------------------------------------------------------------- Quadro D
	datiOUT.append(prima);
	
	datoSing = DR.getDato("QUADRI_D");
	
	Vector vQuadriD = new Vector();
	vQuadriD.removeAllElements();//---lo reinizializza
	String datoToTest = "";
	datoToTest = datoSing.trim();
	// A QUADRI_D value over 37 characters is wrapped. Continuation lines are indented by 46 spaces
	// so they sit under the text after the 28-character label and "Caselle barrate : ".
	if(!datoToTest.trim().equals("")){
		//---oltre 37 caratteri va spezzato su piu' righe
		if(datoToTest.trim().length()>37)
			vQuadriD=this.contaCaratteri(datoToTest.trim(),37);
		else 
			vQuadriD.addElement(datoToTest);
	
	}else vQuadriD.addElement("---");//---può capitare che sia vuota
	
	for(int i=0;i<vQuadriD.size();i++) {
		if(i==0) datiOUT.append(firma+"Caselle barrate : "+vQuadriD.elementAt(i).toString()+cmdACapo);
		else	 datiOUT.append(spazi+"                  "+vQuadriD.elementAt(i).toString()+cmdACapo);
	}//---for x vQuadriD
	
	String avvisoTelematico = "NO";
	// SI is printed only when getInvioAvvisoTelematico returns exactly "1".
	if(this.DR.getInvioAvvisoTelematico().equals("1")) avvisoTelematico = "SI";
	datiOUT.append(spazi+"Invio avviso telematico all'intermediario: "+avvisoTelematico+cmdACapo);
	
	//---FIRME IRAP
	vDati = new Vector();
	vDati = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for  (int i = 0; i <vDati.size();i++)
		datiOUT.append(spazi+vDati.elementAt(i).toString()+cmdACapo);
	//---FINE FIRME
	//------------------------------------------------------------ QUADRO_RM
	datiOUT.append(prima);
	
	vDati = new Vector();
	vDati = DR.getDatoVettore("PRESENTAZIONE_UNI");
	datiOUT.append(fineSezione+quadroRM+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(quadroRM_2+(String)vDati.elementAt(1)+cmdACapo);
	for(int i=2;i<vDati.size();i++) 
		datiOUT.append(spazi+(String)vDati.elementAt(i)+cmdACapo);
	
	//------------------------------------------------------------ VISTO
	datiOUT.append(prima);
	datiOUT.append(fineSezione+getVisto(dich));
	datiOUT.append(prima);
	//------------------------------------------------------------- TIPO DICH
	
	vDati = new Vector();
	// TIPO_DICH_UNI must hold at least five values, one per line.
	vDati = DR.getDatoVettore("TIPO_DICH_UNI");
	datiOUT.append(fineSezione+comunicaz+(String)vDati.elementAt(0)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(1)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(2)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(3)+cmdACapo);
	datiOUT.append(spazi+(String)vDati.elementAt(4)+cmdACapo);
    //-------------------------------------------------------FINE TIPO DICH fine sezione
	datiOUT.append(prima);
	//-------------------------------------------------------OPERAZIONI SULLA PAGINA SOLO PER ESTERNA
	if (this.tipoChiamata.equals("E")){  //---SOLO PER ESTERNA
	if(dich.substring(17,18).equals("R")) datiOUT.append(fineSezione+getRigaFinale(dich));
	}
	//---FINE OPERAZIONI SULLA PAGINA
	datiOUT.append(cmdACapo+fineSezione);
    //-------------------------------------------------------SEZIONE ULTIMA FINE DOCUME
	
	return datiOUT.toString();
}//----end method getTestoCNM
//**************************************************************************	







	public String getTestoCompleto(String recordP, String nomefileRQ, ContatoriRicevute contRic, Integer tipo) {
		
		// testo restituito, testo del frontespizio e prefisso delle segnalazioni
		String testot1 = "";
		// Builds the full printed receipt for a record pair. The frontispiece is chosen by model;
		// TestoRiga then takes the header, heading, presentation data, main data, irregularities,
		// notices and closing lines. Version failure returns "", and missing data or an ERRORE
		// irregularity returns the error text or "". For output types other than 1 the result is
		// paged through SectionSeparator.
		String testot2 = "";
		String testot3 = "";

		String srvbnc = "";

		StringBuffer testo = new StringBuffer();
		// stringa ausiliaria
		String tAux = "";
		// A fresh buffer keeps lines from the previous receipt out of this one.
		TestoRiga = new StringBuffer();

		// Sets a static value on BaseTelem, which is visible to every other user of that class.
		BaseTelem.currentSystem = 4;

		int tipoRic = tipo.intValue();

		ctrRighe = 0;
		// The receipt is counted as selected before any check, so one that fails later is counted
		// both as selected and as errata.
		contRic.increaseRicevuteSelezionate();

		String codiceDich = "";
		String nomeDich = "";

		// Se il record non e' in versione 9 bisogna segnalare l'errore e
		// la ricevuta non e' elaborabile.
		if (controllaVersione(recordP) == -9) {
			// The version test reads the first record; a -9 result returns the still empty text.
			contRic.increaseRicevuteErrate();
			return testot1;
		}

		String codFisc = nomefileRQ.substring(38, 54).trim();

		codiceDich = nomefileRQ.substring(77, 137);

		// Inizializza i campi accessibili sul record RQ
		DR.setRecordP(recordP);
		DR.setRecordR_Q(nomefileRQ);
		DR.setTipoChiamata("E");

		// RESP_CF is kept and passed to getTesto730 as the transmitter CF.
		String respCf = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		// Opzioni di visualizzazione del frontespizio e del testo
		boolean dispFrontespizio = true;
		boolean dispTesto = true;

		// When options are set, elements 0 and 1 must be Booleans or the cast throws
		// ClassCastException.
		if (VOpzioni != null) {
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
			if (codFisc.trim().length() == 16) {
				nomeDich = codiceDich.substring(0, 24).trim() + " " + codiceDich.substring(24).trim();
			} else {
				nomeDich = codiceDich.trim();
			}
		}

		nomeDich = controllaStringa(nomeDich);

		// setTestataGenerale must run before getSezione1 and the frontispiece builders, which read
		// modello.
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
		// When the frontispiece is hidden, the header of the detail text gets the ~S marker in
		// front.
		if (dispFrontespizio == false) {
			sottolineato = "~S";
		}

		// Se in precedenza e' stato costruito il testo del frontespizio
		// lo metto all'inizio del buffer dove viene generato l'output
		if (dispFrontespizio == true) {
			testo.append(testot2);

			// ctrSub is still 0, so the frontispiece header is added whenever the frontispiece is
			// shown.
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
			// lineaAtt is still 0, so the continuation header for the detail pages is added on
			// every call.
			setSubHeader(nomefileRQ);
		}

		// Se diversi da 0 o empty recupera data e protocollo
		String data = "";
		String protocollo = "";

		// Character 604 selects the layout. 1 reads a date at 66–74; 2 a date at 368–376 and a
		// protocol at 355–380; 3 a date at 365–373 and a protocol at 355–373. A date such as
		// "15032009" prints as 15/03/2009, and blank or all-zero dates print nothing.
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
			// The presentation line is written only for types 2 and 3; type 1 reads a date but
			// prints no line, and 0 or blank skips the block.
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
			// Codes starting with 77 get the DATI PRINCIPALI title; all others get DATI CONTABILI
			// PRINCIPALI.
			addRiga(titProspettoAlt, tipoRic);
		} else {
			addRiga(titProspetto, tipoRic);
		}

		String periodoImp = "";
		if (! ( nomefileRQ.substring(27, 30).startsWith("EL") || nomefileRQ.substring(27, 30).startsWith("DEF")
				|| nomefileRQ.substring(27, 30).startsWith("DEP") ) ) {
			// PERIMP is skipped for codes starting with EL, DEF or DEP; IVC prints it with the
			// "Anno di imposta" label.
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
			// Only IVC prints the activity code, with --- when COD_ATT is blank.
			addRiga("\nCodice attivita'  : " + attCodice, tipoRic);
		}

		// Esclusi i modelli CNM e IRA
		if (!nomefileRQ.substring(27, 30).equals("CNM") && !nomefileRQ.substring(27, 30).equals("IRA")) {

			// Studi di settore
			studiSettore = "";
			// Studi, parametri and indicatori are printed only when not empty, and are skipped for
			// CNM and IRA.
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
			// For 730, MOD730_4 is printed after a blank line when present.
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
			// The 8 and 5 per mille choices appear only for E calls. A 730 prints the declarant's
			// choices and, when character 247 is 1, the spouse's; UNI prints the declarant's
			// choices on single lines.
			if (nomefileRQ.substring(27, 30).equals("730")) {
				// Dichiarante
				scelta = DR.getDato("SCELTA1");
				// This title uses the one-argument addRiga, so its newline is counted in ctrRighe,
				// while the lines passed with tipoRic are not.
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: " + scelta, tipoRic);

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
			// dispFlusso follows the same order as in getSecondaParte: IVC and any U code skip the
			// list, and UNR turns it back on.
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
				// Here the VO flag for IVA is read at character 597.
				if (nomefileRQ.substring(597, 598).equals("1")) {
					quadriC = quadriC + "VO ";
				}
			}
			// nel caso del 730 con coniuge i quadri del coniuge seguono l'ultimo '$'
			String quadriSacrificar = quadriC;

			if (nomefileRQ.substring(27, 30).equals("730") && nomefileRQ.substring(247, 248).equals("1")) {
				if (!quadriC.equals("")) {
					if (quadriC.lastIndexOf("$") != -1) {
						// The text before the last $ is the declarant's list and the text after it
						// is the spouse's; without a $ the spouse list stays empty and
						// quadriSacrificar keeps the whole string.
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
				// quadriSacrificar is used for this, so a long 730 list leaves out the spouse part.
				if (quadriSacrificar.trim().length() > 64) {
					quadri = contaCaratteri(quadriSacrificar.trim(), 64);
				} else {
					quadri.addElement(quadriSacrificar);
				}
			} else {
				// For 77S an empty list prints nothing; all other codes print the fixed "non
				// esistono quadri compilati" line.
				if (nomefileRQ.substring(27, 30).equals("77S")) {
				} else {
					quadri.addElement("non esistono quadri compilati");
				}
			}

			// scrittura dei quadri compilati nel caso del 730 si ha
			// necessita' di distinguere
			// il contribuente dal coniuge

			if (nomefileRQ.substring(27, 30).equals("730") && nomefileRQ.substring(247, 248).equals("1")) {
				// The declarant label is 36 characters wide, so the continuation lines are
				// indented by 36 spaces to line up under the first.
				addRiga("Quadri compilati dal contribuente : " + quadri.elementAt(0).toString() + "\n", tipoRic);
				for (i = 1; i < quadri.size(); i++) {
					addRiga("                                    " + quadri.elementAt(i).toString() + "\n", tipoRic);
				}
				if (quadriColoniale.equals("")) {
					addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", tipoRic);
				} else {
					// The spouse list is printed in one piece, without wrapping.
					addRiga("Quadri compilati dal coniuge      : " + quadriColoniale + "\n", tipoRic);
				}
			} else {
				if (quadri.size() > 0) {
					for (i = 0; i < quadri.size(); i++) {
						if (i == 0) {
							// Other codes use the 20-character label, with continuation lines
							// indented to match.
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
				// IVA also prints QUADRI_D, wrapped at 64 characters, or a fixed line when the
				// value is empty.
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

		// For 77 codes the main data is not read at all. For every other code an empty DATI_CONT
		// stops the receipt here.
		if (!nomefileRQ.substring(27, 30).startsWith("77")) {
			// Estrae dati contabili principali
			fXL = DR.getDatoVettore("DATI_CONT");

			// Type 1 returns ""; other types return the getTestoRicevutaErrata text. Either way
			// the errata counter goes up and the text built so far is dropped.
			if (fXL.size() == 0) {
				if (tipo.intValue() == 1) {
					tAux = "";
				} else {
					tAux = getTestoRicevutaErrata(nomefileRQ);
				}
				contRic.increaseRicevuteErrate();

				return tAux;
			} else {
				// The DATI_CONT values are printed one per line, with no line break before the
				// first.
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
			// An IRREG list whose first entry is ERRORE is handled like missing main data.
			// Otherwise every entry is trimmed and printed under the IRREGOLARITA' title, followed
			// by a separator.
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

			// SEGNAL values are joined with newlines. The section is printed only when the joined
			// text is not blank, and codes starting with EL skip it.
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

				// testot3 becomes a single newline, so the notices start on their own line after
				// the ~S marker.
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

		// The service-centre text and the bank text are each wrapped in newlines and printed only
		// when not blank.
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
		// The hash line is added only for R records longer than 2000 characters.
		if (nomefileRQ.substring(17, 18).equals("R") && nomefileRQ.length() > 2000) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			notRic = notRic + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
		}

		// ~S markers surround the closing block, in front of it and after its final newline.
		addRiga(new StringBuffer("~S").append(srvbnc + notRic).append("\n~S").toString(), tipoRic);

		// The receipt is counted as printed before the file step below runs.
		contRic.increaseRicevuteStampate();

		// Copio il contenuto del buffer contenente il frontespizio
		// all'interno dell'altro buffer
		if (dispFrontespizio == true) {
			// With the frontispiece shown, it comes first and "@#" on its own line separates it
			// from the detail text. With the detail hidden only the frontispiece is returned, and
			// with both hidden the result is empty.
			testot1 = testo.toString();
		}

		// Preparo il ritorno della stringa
		if (dispTesto == true) {
			if (dispFrontespizio == true) {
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




  /**
   * Builds the CAP frontispiece: header for E calls, the heading, the VAT number when present,
   * then the representative, adesione, subjects, partners and presentation blocks, each closed by
   * a separator. The closing text is added only for E calls on R records.
   */
  public String getTestoComunicazioneConcordato(String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    String barra = "--------------------------------------------------------------------------------------\n";

    String nProtocollo = doppioTab + "COMUNICAZIONE PROTOCOLLO N. " + unico;
    String nProtocollo2 = doppioTab + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + unico;
    String datiContri = doppioTab + "DATI DEL CONTRIBUENTE       " + unico;
    String erede = doppioTab + "DATI DEL RAPPRESENTANTE     " + unico;
    String erede1 = doppioTab + "FIRMATARIO DELLA            " + unico;
    String com = doppioTab + "COMUNICAZIONE               " + unico;
    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE  " + unico;
    String tel = doppioTab + "TELEMATICA                  " + unico;
    String adesione = doppioTab + "MODALITA' DI ADEGUAMENTO    " + unico;
    String datiSoci = doppioTab + "DATI RELATIVI AI SOCI       " + unico;
    String datiSoci2 = doppioTab + "O ASSOCIATI                 " + unico;
    String firma = doppioTab + "FIRMA DELLA COMUNICAZIONE   " + unico;


    String successioni = doppioTab + "SUCCESSIONI E               " + unico;
    String trasformazioni = doppioTab + "TRASFORMAZIONI              " + unico;

    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }
    stb.append(getSezione1(record));
    stb.append(newLine);
    // The VAT number line is printed only when CONTR_PIVA is not blank, indented by 28 spaces like
    // the heading values.
    String partitaIva = DR.getDato("CONTR_PIVA");
    if (! partitaIva.trim().equals("") ) {
      stb.append("                            Partita IVA     : " + partitaIva + newLine);
    }
    stb.append(barra);

    Vector DATI_RAPPR = new Vector();
    // EREDE must hold at least three values; DATI_SOGGETTI and DATI_SOCI at least two each,
    // because they are read by fixed index.
    DATI_RAPPR        = DR.getDatoVettore("EREDE");
    stb.append(erede+(String)DATI_RAPPR.elementAt(0)+newLine);
    stb.append(erede1+(String)DATI_RAPPR.elementAt(1)+newLine);
    stb.append(com+(String)DATI_RAPPR.elementAt(2)+newLine);
    stb.append(barra);

    Vector MODALITA_ADESIONE = new Vector();
    MODALITA_ADESIONE        = DR.getDatoVettore("ADESIONE");
    // ADESIONE may hold one or more lines; the first sits beside the label and the rest are
    // indented.
    for ( int i = 0; i < MODALITA_ADESIONE.size(); i++ ) {
      if ( i == 0 ) {
        stb.append(adesione+(String)MODALITA_ADESIONE.elementAt(0)+newLine);
      }
      else {
        stb.append("                            "+(String)MODALITA_ADESIONE.elementAt(i)+newLine);
      }
    }
    stb.append(barra);

    Vector DATI_SOGGETTI = new Vector();
    DATI_SOGGETTI        = DR.getDatoVettore("DATI_SOGGETTI");
    stb.append(successioni+(String)DATI_SOGGETTI.elementAt(0)+newLine);
    stb.append(trasformazioni+(String)DATI_SOGGETTI.elementAt(1)+newLine);
    stb.append(barra);

    Vector DATI_SOCI = new Vector();
    DATI_SOCI        = DR.getDatoVettore("DATI_SOCI");
    stb.append(datiSoci+(String)DATI_SOCI.elementAt(0)+newLine);
    stb.append(datiSoci2+(String)DATI_SOCI.elementAt(1)+newLine);
    stb.append(barra);

    Vector SERVIZIO_TELEMATICO = new Vector();
    SERVIZIO_TELEMATICO        = DR.getDatoVettore("PRESENTAZIONE");
    stb.append(sezione+imp
               +(String)SERVIZIO_TELEMATICO.elementAt(0)+newLine);
    stb.append(tel+(String)SERVIZIO_TELEMATICO.elementAt(1)+newLine);
    for ( int i = 2; i < SERVIZIO_TELEMATICO.size(); i++ ) {
      stb.append("                            "+(String)SERVIZIO_TELEMATICO.elementAt(i)+newLine);
    }
    stb.append(barra);
    if ( tipoChiamata.equals("E") ) {
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }

    stb.append(newLine + sezione);
    return stb.toString();
  }

  /**
   * Builds the INP frontispiece: declaring body, belonging body, service seat, signatory,
   * signature and presentation blocks. When the first argument shows a split submission, a second
   * signature block is added. The heading comes from getSezione1_INPDAP, so no taxpayer block
   * appears.
   */
  public String getTestoComunicazioneINPDAP(String CT,String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    String barra = "--------------------------------------------------------------------------------------\n";

    String nProtocollo = doppioTab + "DENUNCIA PROTOCOLLO N. " + unico;
    String nProtocollo2 = doppioTab + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + unico;
    String erede = doppioTab + "DATI AMMINISTRAZIONE O      " + unico;
    String erede1 = doppioTab + "ENTE DICHIARANTE            " + unico;
    String com = doppioTab + "DATI AMMINISTRAZIONE O      " + unico;
    String com1 = doppioTab + "ENTE DI APPARTENENZA        " + unico;
    String dom = doppioTab + "DATI SEDE DI SERVIZIO       " + unico;
    String fir = doppioTab + "RAPPRESENTANTE FIRMATARIO   " + unico;
    String fir1 = doppioTab + "DELLA DENUNCIA              " + unico;
    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE  " + unico;
    String tel = doppioTab + "TELEMATICA                  " + unico;
    String fi = doppioTab + "FIRMA DELLA DENUNCIA        " + unico;
    String datiInps = doppioTab + "DENUNCIA SU PIU' INVII      " + unico;

    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }

    stb.append(getSezione1_INPDAP(record));

    Vector DATI_AMMINISTRAZIONE = new Vector();
    DATI_AMMINISTRAZIONE        = DR.getDatoVettore("AMM_DICH");
    // AMM_DICH and AMM_APP must hold at least two values each, one per label line; any further
    // values are indented.
    stb.append(erede+(String)DATI_AMMINISTRAZIONE.elementAt(0)+newLine);
    stb.append(erede1+(String)DATI_AMMINISTRAZIONE.elementAt(1)+newLine);
    for ( int i = 2; i < DATI_AMMINISTRAZIONE.size(); i++ ) {
      stb.append("                            "+(String)DATI_AMMINISTRAZIONE.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_APPARTENENZA = new Vector();
    DATI_APPARTENENZA        = DR.getDatoVettore("AMM_APP");
    stb.append(com+(String)DATI_APPARTENENZA.elementAt(0)+newLine);
    stb.append(com1+(String)DATI_APPARTENENZA.elementAt(1)+newLine);
    for ( int i = 2; i < DATI_APPARTENENZA.size(); i++ ) {
      stb.append("                            "+(String)DATI_APPARTENENZA.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_SEDE = new Vector();
    DATI_SEDE        = DR.getDatoVettore("SEDE_SERVIZIO");
    stb.append(dom+(String)DATI_SEDE.elementAt(0)+newLine);
    for ( int i = 1; i < DATI_SEDE.size(); i++ ) {
      stb.append("                            "+(String)DATI_SEDE.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector DATI_RAPPR = new Vector();
    DATI_RAPPR        = DR.getDatoVettore("RAPPR_INPDAP");
    stb.append(sezione+fir+(String)DATI_RAPPR.elementAt(0)+newLine);
    stb.append(fir1+(String)DATI_RAPPR.elementAt(1)+newLine);
    stb.append(barra);

    Vector FIRMA = new Vector();
    // FIRMA_INPDAP must hold at least six values; a blank line follows the second.
    FIRMA        = DR.getDatoVettore("FIRMA_INPDAP");
    stb.append(sezione+fi+(String)FIRMA.elementAt(0)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(1)+newLine+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(2)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(3)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(4)+newLine);
    stb.append("                            "+(String)FIRMA.elementAt(5)+newLine);

    stb.append(barra);

    Vector PRESENTAZIONE = new Vector();
    PRESENTAZIONE        = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
    stb.append(sezione+imp+(String)PRESENTAZIONE.elementAt(0)+newLine);
    stb.append(tel+(String)PRESENTAZIONE.elementAt(1)+newLine);
    for ( int i = 2; i < PRESENTAZIONE.size(); i++ ) {
      stb.append("                            "+(String)PRESENTAZIONE.elementAt(i)+newLine);
    }
    stb.append(barra);
    // denuncia suddivisa su piu' invii
    if ( !CT.substring(445,453).trim().equals("") &&
        !CT.substring(445,453).trim().equals("00000000") &&
        !CT.substring(445,453).trim().equals("00010001") )
    {

      // This block is printed when characters 445–453 of the first argument are neither blank,
      // 00000000 nor 00010001. FIRMA_INPDAP2 must then hold six values.
      Vector FIRMA2 = new Vector();
      FIRMA2        = DR.getDatoVettore("FIRMA_INPDAP2");
      stb.append(sezione+datiInps+(String)FIRMA2.elementAt(0)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(1)+newLine+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(2)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(3)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(4)+newLine);
      stb.append("                            "+(String)FIRMA2.elementAt(5)+newLine);
      stb.append(barra);
    }

    if ( tipoChiamata.equals("E") ) {
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }
    stb.append(newLine + sezione);
    return stb.toString();
  }

  /**
   * Builds the IVA communication frontispiece used for IVC codes: heading, VAT number, activity
   * code, declarant, presentation, tax year and declaration type. The closing text is added only
   * for E calls on R records.
   */
  public String getTestoComunicazioneIva(String record){
    String comunicazione = "";
    StringBuffer stb = new StringBuffer();
    String doppioTab = "~2";
    String unico     = "~1";
    String sezione   = "~S";
    String newLine   = "\n";
    if (tipoChiamata.equals("I")) //formato HTML
    {
      doppioTab = "<strong>";
      unico     = "</strong>";
      sezione   = "";
      newLine   = "<br>";
    }
    // This separator ends with newLine, so in HTML mode it is followed by <br>.
    String barra = new StringBuffer("--------------------------------------------------------------------------------------").append(newLine).toString();

    String nProtocollo = doppioTab + "DICHIARAZIONE PROTOCOLLO N." + unico + " ";
    String nProtocollo2 = doppioTab + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + unico + " ";
    String datiContri = doppioTab + "DATI DEL CONTRIBUENTE" + unico + "       ";
    String erede = doppioTab + "DATI DEL DICHIARANTE" + unico + "        ";
    String firma = doppioTab + "FIRMA DELLA DICHIARAZIONE" + unico + "   ";

    String imp = doppioTab + "IMPEGNO ALLA PRESENTAZIONE" + unico + "  ";
    String tel = doppioTab + "TELEMATICA" + unico + "                  ";
    String annoimp = doppioTab + "ANNO DI IMPOSTA" + unico + "             ";
    String tipoDic = doppioTab + "TIPO DI DICHIARAZIONE" + unico + "       ";

    if (tipoChiamata.equals("E")) {
      stb.append(sezione+getTestata(record));
    }

    stb.append(getSezione1(record));
    stb.append(newLine);
    String partitaIva = DR.getDato("CONTR_PIVA");
    if (! partitaIva.trim().equals("") ) {
      stb.append("                            Partita IVA     : " + partitaIva + newLine);
    }
    String codAtt="---";
    String cod = DR.getDato("COD_ATT");
    if (! cod.trim().equals("") ) {
      codAtt = cod.trim();
    }
    // The activity code line and the declarant block are printed only for IVC; other codes skip
    // from the heading straight to the presentation block.
    if( record.substring(27, 30).equals("IVC")) {
      stb.append("                            Codice attivita': " + codAtt + newLine);
    }
    stb.append(barra);
    if( record.substring(27, 30).equals("IVC")) {
      stb.append(erede);
      Vector DATI_SOGGETTO = new Vector();
      DATI_SOGGETTO        = DR.getDatoVettore("EREDE");
      // EREDE must hold at least three values, the first beside the label and the rest indented.
      stb.append((String)DATI_SOGGETTO.elementAt(0)+newLine);
      stb.append("                            "+(String)DATI_SOGGETTO.elementAt(1)+newLine);
      stb.append("                            "+(String)DATI_SOGGETTO.elementAt(2)+newLine);
      stb.append(barra);
    }

    Vector SERVIZIO_TELEMATICO = new Vector();
    SERVIZIO_TELEMATICO        = DR.getDatoVettore("PRESENTAZIONE");
    stb.append(sezione+imp+(String)SERVIZIO_TELEMATICO.elementAt(0)+newLine);
    stb.append(tel+(String)SERVIZIO_TELEMATICO.elementAt(1)+newLine);
    for ( int i = 2; i < SERVIZIO_TELEMATICO.size(); i++ ) {
      stb.append("                            "+(String)SERVIZIO_TELEMATICO.elementAt(i)+newLine);
    }
    stb.append(barra);

    Vector TIPO_DICHIARAZIONE = new Vector();
    TIPO_DICHIARAZIONE = DR.getDatoVettore("TIPO_DICH");
    // PERIMP is printed right after the ANNO DI IMPOSTA label, followed by a line holding one
    // space. TIPO_DICH must then hold at least four values.
    stb.append(sezione+annoimp+DR.getDato("PERIMP"));
    stb.append(newLine+" "+newLine);
    stb.append(tipoDic+(String)TIPO_DICHIARAZIONE.elementAt(0)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(1)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(2)+newLine);
    stb.append("                            "+(String)TIPO_DICHIARAZIONE.elementAt(3)+newLine);
    stb.append(barra);

    if ( tipoChiamata.equals("E") ) {
      if( record.substring(17, 18).equals("R") ) {
        stb.append(sezione+getRigaFinale(record));
      }
    }

    stb.append(newLine + sezione);
    return stb.toString();
  }


// Builds the receipt texts for the IVD and tax communications and selects the internet text
// by the code found at positions 27-30 of the second argument.




	public String getTestoComunicazioneIVD(String record){
	    // Builds the IVD frontispiece: heading, VAT number when present, representative,
	    // communication type, reference period, signature and presentation blocks, each closed by
	    // a separator. The closing text is added only for E calls on R records.
	    String testoComunicazione = "";
	    StringBuffer sb = new StringBuffer();
	    
	    String grassOn="~2";
	    String grassOff="~1";
	    String acapo="~S";
	    String subA="\n";
	  	String linea69="--------------------------------------------------------------------------------------\n";
	  	String strVoci="                            ";

	  	if(tipoChiamata.equals("I")){
			grassOn="<strong>";
			grassOff="</strong>";
			acapo="";
			subA="<br>";
		}

	    String rup = grassOn+"RAPPRESENTANTE              "+grassOff;
	    String tic = grassOn+"TIPO DI COMUNICAZIONE       "+grassOff;
	    String ipp = grassOn+"IMPEGNO ALLA PRESENTAZIONE  "+grassOff;
	    String tdtr = grassOn+"TELEMATICA                  "+grassOff;
	    String fdc = grassOn+"FIRMA DELLA COMUNICAZIONE   "+grassOff;
	    String psr = grassOn+"PERIODO DI RIFERIMENTO      "+grassOff;
	 
	    String r=record;
	    
	    Vector v;


	    
	    if (tipoChiamata.equals("E")){
	  	  sb.append(acapo+getTestata(record));
	    }
	    
		sb.append(getSezione1(r));
		sb.append(subA);

		
	    String contrPiva = DR.getDato("CONTR_PIVA");
	    if (!contrPiva.trim().equals(""))
		{
		  sb.append(strVoci+"Partita IVA     : "+contrPiva+subA);
		}
	  	sb.append(linea69);
	    
//----------Dati del rappresentante
		  v = new Vector();
		  v = DR.getDatoVettore("EREDE");
	      // EREDE must hold three values. TIPO_COM_IVD must hold at least one: the first sits
	      // beside the label and any further values are indented.
	      sb.append(rup+(String)v.elementAt(0)+subA);
	      sb.append(strVoci+(String)v.elementAt(1)+subA);
	      sb.append(strVoci+(String)v.elementAt(2)+subA);
	      sb.append(linea69);
	      
	      
//----------Tipo di comunicazione
		  v = new Vector();
		  v = DR.getDatoVettore("TIPO_COM_IVD");
	      sb.append(tic+(String)v.elementAt(0)+subA);
	      for(int i=1;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);
	     
	     
	      
//----------Periodo di riferimento
		  v = new Vector();
		  v = DR.getDatoVettore("PERIODO_IVD");	      
	      // Only the first value of PERIODO_IVD and of FIRMA_IVD is printed.
	      sb.append(psr+(String)v.elementAt(0)+subA);
	      sb.append(linea69);

//----------Firma della comunicazione
		  v = new Vector();
		  v = DR.getDatoVettore("FIRMA_IVD");	      
	      sb.append(fdc+(String)v.elementAt(0)+subA);
	      sb.append(linea69);
		   
//-----------Impegno alla presentazione telematica
		  v = new Vector();
		  v = DR.getDatoVettore("PRESENTAZIONE");	      
	      sb.append(acapo+ipp+(String)v.elementAt(0)+subA);
	      sb.append(tdtr+(String)v.elementAt(1)+subA);
	      for(int i=2;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);

	   if (tipoChiamata.equals("E") && r.substring(17,18).equals("R"))
       	sb.append(acapo+getRigaFinale(record));
       	
       	
	    sb.append(subA+acapo);
	    testoComunicazione = sb.toString();
	    
	    return testoComunicazione;
	}//public String getTestoComunicazioneIVD(String record)


	/**
	 * Builds the frontispiece used for CCN and CTR codes: heading, representative, communication
	 * type and presentation. CTR codes also get the TRASPARENZA block. The closing text is added
	 * only for E calls on R records.
	 */
	public String getTestoComunicazioneTassazione(String record){
	    String testoComunicazione = "";
	    StringBuffer sb = new StringBuffer();
	    
	    String grassOn="~2";
	    String grassOff="~1";
	    String acapo="~S";
	    String subA="\n";
	  	String linea69="--------------------------------------------------------------------------------------\n";
	  	String strVoci="                            ";

	  	if(tipoChiamata.equals("I")){
			grassOn="<strong>";
			grassOff="</strong>";
			acapo="";
			subA="<br>";
		}

	    String nprot = grassOn+"COMUNICAZIONE PROTOCOLLO N. "+grassOff;
	    String nprot2 = grassOn+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassOff;
	    String desErede = grassOn+"DATI DELLA SOCIETA'         "+grassOff;
	    String desErede2 = grassOn+"O ENTE CONSOLIDANTE         "+grassOff;
	    String dpi = grassOn+"DATI DEL RAPPRESENTANTE     "+grassOff;
	    String dpi2 = grassOn+"FIRMATARIO DELLA            "+grassOff;
	    String dpi3 = grassOn+"COMUNICAZIONE               "+grassOff;
	    String tic = grassOn+"TIPO DI COMUNICAZIONE       "+grassOff;
	    String ipp = grassOn+"IMPEGNO ALLA PRESENTAZIONE  "+grassOff;
	    String tdtr = grassOn+"TELEMATICA                  "+grassOff;
	    String rdt = grassOn+"REGIME DI TRASPARENZA       "+grassOff;
	 
	    String r=record;
	    
	    Vector v;
	    
	    if (tipoChiamata.equals("E")){
	  	  sb.append(acapo+getTestata(record));
	    }
	    
		sb.append(getSezione1(r));
		sb.append(subA);
	  	sb.append(linea69);

//----------Dati del rappresentante firmatario
		  v = new Vector();
		  
		  v = DR.getDatoVettore("EREDE");

		  // EREDE must hold three values, one beside each of the three label lines.
		  sb.append(dpi+(String)v.elementAt(0)+subA);
		  sb.append(dpi2+(String)v.elementAt(1)+subA);
		  sb.append(dpi3+(String)v.elementAt(2)+subA);
	      sb.append(linea69);
	      
	      
//----------TIPO COM
		  v = new Vector();
		  v = DR.getDatoVettore("TIPO_COM");
	      sb.append(tic+(String)v.elementAt(0)+subA);
	      for(int i=1;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);
	      
//----------Dati Trasparenza
	    if(r.substring(27,30).toUpperCase().startsWith("CTR")){

			  v = new Vector();
			  v = DR.getDatoVettore("TRASPARENZA");	      
		      sb.append(rdt+(String)v.elementAt(0)+subA);
		      for(int i=1;i<v.size();i++){
		        sb.append(strVoci+(String)v.elementAt(i)+subA);
		      }
		      sb.append(linea69);
	    }
	      
		   
//-----------Impegno alla presentazione telematica
		  v = new Vector();
		  v = DR.getDatoVettore("PRESENTAZIONE");	      
	      sb.append(acapo+ipp+(String)v.elementAt(0)+subA);
	      sb.append(tdtr+(String)v.elementAt(1)+subA);
	      for(int i=2;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);


	   if (tipoChiamata.equals("E") && r.substring(17,18).equals("R"))
       	sb.append(acapo+getRigaFinale(record));
       	
       	
	    sb.append(subA+acapo);
	    testoComunicazione = sb.toString();
	    
	    return testoComunicazione;
	}//public String getTestoComunicazioneTassazione(String record)



    /**
     * Screen and PDF entry point. The second argument, passed on as the R/Q record, picks the
     * builder: a code starting with INP at characters 27–30 goes to getTestoInternet_INPDAP, and
     * anything else to getTestoInternet_ALL.
     */
    public String getTestoInternet(String record, String codiceEnte)
    {
		String testoHTML = "";
		if (codiceEnte.substring(27,30).toUpperCase().startsWith("INP")){
			testoHTML = getTestoInternet_INPDAP(record, codiceEnte);
		}else
		{
			testoHTML = getTestoInternet_ALL(record, codiceEnte);
		}//inpdap
		return testoHTML;
  	}
  	




	
		

	// si occupa di costruire la stringa completa da passare alla parte server per la composizione
	// del testo internet e del testo PDF
	public String getTestoInternet_ALL(String recordP, String recordR_Q){

		// Builds the screen or PDF text without paging. The frontispiece goes into TESTO_1; the
		// summary, main data, irregularities, notices, check codes and closing lines go into
		// TestoRiga; both are returned joined. A P730 call is run as P and set back to P730 before
		// every return.
		BaseTelem.currentSystem = 4;
		
		String TestoInt = "";
		
		String TestoInt_UNI = "";
		String TestoInt_Riscon = "";
		
		// Variabili di lavoro
		String linea="";
		
		StringBuffer TESTO_1 = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int indenta = 2;

		chiamata730_PDF = "";
		// Se sono sul PDF metto a posto il flag del modulo
		if(this.tipoChiamata.startsWith("P730")){
			chiamata730_PDF = "P730";
			this.setTipoChiamata("P");
		}

		
		// Setta il valore del punto (.) per denotare, al server, che il
		// carattere che deve essere inserito senza considerarlo in HTML
		String str_PUNTO = "~2";
		String str_PUNTO_1 = "~1";
		String str_PUNTO_S = "~S";
		
		String str_ENTER = "\n";
		
		if(tipoChiamata.equals("I")){
			// Tolgo le frecce/punti perche' vado in grassetto
			str_PUNTO = "<strong>";
			str_PUNTO_1 = "</strong>";
			str_PUNTO_S = "";
			str_ENTER = "<br>";
		}if(tipoChiamata.startsWith("P")){
			str_PUNTO = "";
			str_PUNTO_1 = "";
			str_PUNTO_S = "";
			str_ENTER = "\n";
		}
		
		// Assegnazione parametri
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);		

		boolean scrivi = true;
	
		// Imposta il tipo di chiamata sui dati
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato("RESP_CF");

		this.setTestataGenerale(recordR_Q);
		// Each builder is tested on its own. A code matching none of them leaves TestoInt empty,
		// and 73 matches any code starting with those two characters.
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IRA")){
			TestoInt = this.getTestoIRA(recordR_Q);
		}

		if (recordR_Q.substring(27,30).toUpperCase().startsWith("77")){
			TestoInt = this.getTesto770(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVA")){
			TestoInt = this.getTestoIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVC")){
			TestoInt = this.getTestoComunicazioneIva(recordR_Q);
		}
		
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("U")){
			TestoInt_UNI = this.getTestoUNI(recordR_Q);
			TestoInt = TestoInt_UNI;
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			TestoInt = this.getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")){
			TestoInt = this.getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			TestoInt = this.getTestoComunicazioneTassazione(recordR_Q);
		}

		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			TestoInt = this.getTestoComunicazioneIVD(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("SCE") || recordR_Q.substring(27,30).toUpperCase().startsWith("SCS")){
			TestoInt = this.getTestoScelte(recordR_Q);
		}
		
		if(recordR_Q.substring(27,30).toUpperCase().startsWith("CNM")){
			TestoInt = this.getTestoCNM(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("73")){
			
			TestoInt = this.getTesto730(recordR_Q, RESP_CF);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("AS1")){
			TestoInt = this.getTestoAiutiStato(recordR_Q);
		}
		
		if (scrivi) {
			TESTO_1.append(TestoInt);
			TESTO_1.toString();
		}

		String t3 = 	
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			"--------------------------------------------------------------------------------------").append(
			str_ENTER).toString();
		String t5 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                             DATI CONTABILI PRINCIPALI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();

		String t5_1 = 	
		(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                 DATI PRINCIPALI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		String t7 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                      SEGNALAZIONI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		String t_Irreg = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       IRREGOLARITA'").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		// Note tecniche
		String RIGA_V = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       NOTE TECNICHE").append(str_PUNTO_1).append(
				str_ENTER).append("").append(
					str_ENTER).toString();
		
		String quadri_coniuge = "";

		String t1 =
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			str_PUNTO).append(
			"RICEVUTA DI PRESENTAZIONE   ").append(
			str_PUNTO_1).toString();	
		
		// se non e' AS1, SC, CAP, CCN, CTR o IVD
		if(!((recordR_Q.substring(27, 32)).startsWith("AS1")) && 
				!((recordR_Q.substring(27, 32)).startsWith("SC")) &&
				!((recordR_Q.substring(27, 32)).startsWith("CAP")) &&
				!((recordR_Q.substring(27, 32)).startsWith("CCN")) &&	
				!((recordR_Q.substring(27, 32)).startsWith("CTR")) &&
				!((recordR_Q.substring(27, 32)).startsWith("IVD"))
		){
			
			/* -----------------------------------------< Sintesi della presentazione >---------------------------------------------------*/
			if (recordR_Q.substring(27,30).startsWith("77")){
				// The summary is skipped for AS1, SC, CAP, CCN, CTR and IVD codes. Codes starting
				// with 77 get the DATI PRINCIPALI title, the rest DATI CONTABILI PRINCIPALI.
				addRiga(t5_1,indenta);
			}else{
				addRiga(t5,indenta);
			}

			if(!(recordR_Q.substring(27, 30)).startsWith("EL") && 
					!(recordR_Q.substring(27, 30)).startsWith("DEF") &&
					!(recordR_Q.substring(27, 30)).startsWith("DEP")){
				linea = DR.getDato("PERIMP");
				if(!linea.equals("")){
					if(recordR_Q.substring(27, 30).equals("IVC"))
						addRiga(new StringBuffer("Anno di imposta   : ").append(linea).toString(),indenta);
					else	
						addRiga(linea,indenta);
					// After PERIMP comes a line holding a single space, which keeps a visible
					// blank line in HTML output.
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(" ").append(
						str_ENTER).toString(),indenta);
				}
			}

			// prepara scrittura
			String codice_attivita = "---";
			// se IVC devo riprendere il codice
			
			if(recordR_Q.substring(27, 30).equals("IVC")){
				linea = DR.getDato("COD_ATT");
				if(!(linea.trim().equals("")))
					codice_attivita = linea.trim();
				addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Codice attivita'  : ").append(
						codice_attivita).toString(),indenta);
			}							
			
			
			if(!(recordR_Q.substring(27, 30)).equals("SC") && 
					!(recordR_Q.substring(27, 30)).equals("DEF") && 
					!(recordR_Q.substring(27, 30)).equals("DEP")){	
				// Studi, parametri and indicatori are printed only when not empty; DEF and DEP
				// codes skip all three.
				String studi_settore = "";
				linea = DR.getDato("STUDISETTORE");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Studi di settore  : ").append(
						linea).toString(),indenta);
					
				// ricerca parametri
				String parametri = "";
				linea = DR.getDato("PARAMETRI");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Parametri         : ").append(
						linea).toString(),indenta);
				
				// ricerca indicatori
				String indicatori = "";
				linea = DR.getDato("INDICATORI");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Indicatori        : ").append(
						linea).toString(),indenta);
				addRiga(str_ENTER,indenta);
			}
						
			// Per 730 aggiungo MOD730_4 se presente
			if(recordR_Q.substring(27, 30).equals("730")){
				// MOD730_4 for a 730 code is followed by a line holding a single space.
				linea = DR.getDato("MOD730_4");
				if(!(linea.equals(""))) {
					addRiga((new StringBuffer(linea)).toString(),indenta);
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(" ").append(
							str_ENTER).toString(),indenta);
				}
			}
		}
		/* --------------------------------< Quadri compilati >---------------------------------------*/		
		String str_testo = "";
		String quadri_contribuente = "";
		Vector vQuadri_C = new Vector();
		// The quadri list is skipped for SC, AS1, INP, CAP, CCN, CTR and IVD. Inside, IVC and U
		// codes also skip it unless the code starts with UNR.
		if(!(recordR_Q.substring(27, 32)).startsWith("SC") && !(recordR_Q.substring(27, 32)).startsWith("AS1") && 
				!(recordR_Q.substring(27, 32)).startsWith("INP") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CAP") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CCN") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CTR") &&	
				!(recordR_Q.substring(27, 32)).startsWith("IVD")){			
			
			boolean scrivi_quadri = true;
			// se IVC o U no (UNR si')
			if(recordR_Q.substring(27, 30).startsWith("IVC"))
				scrivi_quadri = false;
			if(recordR_Q.substring(27, 30).startsWith("U"))
				scrivi_quadri = false;
			if(recordR_Q.substring(27, 30).startsWith("UNR"))
				scrivi_quadri = true;
						
			if (scrivi_quadri){
				linea = DR.getDato("QUADRI_C");
				// The VO flag is read at character 597 here, as on the print path.
				if(recordR_Q.substring(27, 30).equals("IVA") && recordR_Q.substring(597,598).equals("1")) 
					linea = linea + "VO ";	
			
					
				// se 730 con coniuge separo i quadri
				quadri_contribuente = linea;
				if(recordR_Q.substring(27, 30).equals("730") && recordR_Q.substring(247, 248).equals("1")){	
					if(!linea.equals("")){
						// separo con il $
						if(linea.lastIndexOf("$") != -1){
							quadri_contribuente = linea.substring(0, linea.lastIndexOf("$"));
							quadri_coniuge = linea.substring(linea.lastIndexOf("$") + 1);
						}else{
							quadri_coniuge = "";
						}
					}
				}
				vQuadri_C.removeAllElements();
				if (!(linea.equals(""))) {
					if(quadri_contribuente.trim().length() > 64){
						// Lists over 64 characters are wrapped with contaCaratteri(String, int);
						// only the declarant part is wrapped.
						vQuadri_C = contaCaratteri(quadri_contribuente.trim(), 64);
					}else{
						vQuadri_C.addElement(quadri_contribuente);
					}
				}else{
					if(!(recordR_Q.substring(27, 30)).equals("77S")) 
						vQuadri_C.addElement("non esistono quadri compilati");
				}
				if(recordR_Q.substring(27, 30).equals("730") && recordR_Q.substring(247, 248).equals("1")){
					// A 730 with character 247 set to 1 prints the declarant and spouse lists on
					// separate labelled lines, with the spouse list unwrapped.
					addRiga((new StringBuffer("Quadri compilati dal contribuente : ")).append(
							vQuadri_C.elementAt(0).toString()).append(
							str_ENTER).toString(),indenta);
					for (int x = 1;x < vQuadri_C.size(); x++)
						addRiga((new StringBuffer("                                    ")).append(
								vQuadri_C.elementAt(x).toString()).append(
								str_ENTER).toString(),indenta);
					if(quadri_coniuge.equals(""))
						addRiga((new StringBuffer("Quadri compilati dal coniuge      : ")).append(
								"non esistono quadri compilati").append(
								str_ENTER).toString(),indenta);
					else
						addRiga((new StringBuffer("Quadri compilati dal coniuge      : ")).append(
							quadri_coniuge).append(
							str_ENTER).toString(),indenta);
					
				}else{
					if(vQuadri_C.size() > 0){
						for (int x = 0;x < vQuadri_C.size(); x++){
							// La prima riga ha l'intestazione
							if(x == 0){
									addRiga((new StringBuffer("Quadri compilati  : ")).append(
											vQuadri_C.elementAt(x).toString()).append(
											str_ENTER).toString(),indenta);
							}	else{
									addRiga((new StringBuffer("                    ")).append(
											vQuadri_C.elementAt(x).toString()).append(
											str_ENTER).toString(),indenta);
							}
						}
					}
				}
				
				
			}	
		}
	
		// Quadri dichiarati solo per IVA
		if(recordR_Q.substring(27, 30).equals("IVA")){
			// IVA codes also list QUADRI_D, wrapped at 64 characters, or a fixed line when empty.
			linea = DR.getDato("QUADRI_D");
			
			vQuadri_C.removeAllElements();
			if (!(linea.equals(""))) {
				if(linea.trim().length() > 64){
					vQuadri_C = contaCaratteri(linea.trim(), 64);
				}else{
					vQuadri_C.addElement(linea);
				}
			}else{
				vQuadri_C.addElement("non esistono quadri dichiarati");
			}	
			if(vQuadri_C.size() > 0){
				for (int x = 0;x < vQuadri_C.size(); x++){
					// La prima riga ha l'intestazione
					if(x == 0){
							addRiga((new StringBuffer("Quadri dichiarati : ")).append(
									vQuadri_C.elementAt(x).toString()).append(
									str_ENTER).toString(),indenta);
					}	else{
							addRiga((new StringBuffer("                    ")).append(
									vQuadri_C.elementAt(x).toString()).append(
									str_ENTER).toString(),indenta);
					}
				}
			}
						
		}
		
		/* -----------------------------< Dati contabili >---------------------------- */					
		
		if(!(recordR_Q.substring(27, 32)).startsWith("SC") &&
			!(recordR_Q.substring(27, 32)).startsWith("AS1") && 
			!(recordR_Q.substring(27, 32)).startsWith("CAP") &&
			!(recordR_Q.substring(27, 32)).startsWith("CCN") &&  
			!(recordR_Q.substring(27, 32)).startsWith("CTR") &&  
			!(recordR_Q.substring(27, 32)).startsWith("IVD") ){
			
			// DEF and DEP print DATI_CONT_CONDONO values. Every other code except those starting
			// with 77 needs DATI_CONT.
			Vector vDati_30 = new Vector();			
			
			if(recordR_Q.substring(27, 30).startsWith("DEF") || recordR_Q.substring(27, 30).startsWith("DEP")){			
				vDati_30 = DR.getDatoVettore("DATI_CONT_CONDONO");
				if(vDati_30.size() != 0){
					for (int x = 0;x < vDati_30.size(); x++){
						if(x == 0){
								addRiga((String)vDati_30.elementAt(x),indenta);
						}	else{
								addRiga(new StringBuffer(String.valueOf(str_ENTER)).append(
										(String)vDati_30.elementAt(x)).toString(),indenta);
						}					
					}
				}
			}
				
			// se 770, DEF o DEP no				
			if (!(recordR_Q.substring(27, 30)).startsWith("77") && !(recordR_Q.substring(27, 30)).startsWith("DEF") && !(recordR_Q.substring(27, 30)).startsWith("DEP")) {
				vDati_30 = DR.getDatoVettore("DATI_CONT");
				// An empty DATI_CONT returns "" at once and drops the frontispiece already built,
				// after restoring P730 if the call was switched.
				if(vDati_30.size() == 0){
					if (chiamata730_PDF.equals("P730")) this.setTipoChiamata(chiamata730_PDF);
					return "";
				}
				for (int x = 0;x < vDati_30.size(); x++){
					if(x == 0){
							addRiga((String)vDati_30.elementAt(x),indenta);
					}	else{
							addRiga(new StringBuffer(String.valueOf(str_ENTER)).append(
									(String)vDati_30.elementAt(x)).toString(),indenta);
					}					
				}
			}
			// The separator is added for every code that entered this block, even when no data
			// line was printed.
			addRiga(t3,indenta);
		}

		// SC codes print each SCELTA_SCE value on a new line, then a separator.
		if (recordR_Q.substring(27,32).startsWith("SC")) {
			Vector vDati_30 = new Vector();			

			vDati_30 = DR.getDatoVettore("SCELTA_SCE");
 			
			for (int x = 0;x < vDati_30.size(); x++){
				addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
					(String)vDati_30.elementAt(x)).toString(),indenta);
			}
			
			addRiga(t3);
		}
		
		Vector vDati_30 = new Vector();	
		vDati_30 = DR.getDatoVettore("IRREG");
		// Unlike the print path, an ERRORE entry gets no special handling here: every IRREG value
		// is printed under the title.
		if(vDati_30.size() > 0){
			addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(t_Irreg).toString(),indenta);
			for (int x = 0;x < vDati_30.size(); x++){
				addRiga((new StringBuffer(String.valueOf((String)vDati_30.elementAt(x)))).append(str_ENTER).toString(),indenta);
			}
			addRiga(t3);
		}
		
		
		
		/* -----------------------------< Segnalazioni >--------------------------------- */
		
		vDati_30 = new Vector();	
		
		// SEGNAL values are joined with the current line break, and the section is printed only
		// when the joined text is not blank.
		vDati_30 = DR.getDatoVettore("SEGNAL");
		
		String segnalazioni_10 = "";
		String inserisci_punto_sogl = "";
		String punto_segnalazioni = "";
		if(vDati_30.size() != 0){
			for (int x = 0;x < vDati_30.size(); x++){
				if(x == 0){
					segnalazioni_10 = (new StringBuffer(String.valueOf(segnalazioni_10))).append((String)vDati_30.elementAt(x)).toString();
				}else{
					segnalazioni_10 = new StringBuffer(String.valueOf(segnalazioni_10)).append(str_ENTER).append((String)vDati_30.elementAt(x)).toString();
				}
			}
		}
		if(!segnalazioni_10.trim().equals("")){
					addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(
						t7).toString(),indenta);
			inserisci_punto_sogl = "";
			if(!segnalazioni_10.trim().equals(""))
				inserisci_punto_sogl = (new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(str_ENTER).toString();
			
			if(!segnalazioni_10.trim().equals(""))
				punto_segnalazioni = str_PUNTO_S;
			addRiga((new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(punto_segnalazioni).append(
				segnalazioni_10).toString(),indenta);
			
			addRiga(t3);
		}

		// The service-centre and bank texts are printed only when not blank, each between line
		// breaks.
		String CENTRO_SERVIZIO = DR.getDato("CENTRO_SERVIZIO");
		if (!(CENTRO_SERVIZIO.trim().equals("")))
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
				CENTRO_SERVIZIO).append(
					str_ENTER).toString(),indenta);

		String DATI_BANCA = DR.getDato("DATI_BANCA");
		if (!(DATI_BANCA.trim().equals("")))
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
				DATI_BANCA).append(
					str_ENTER).toString(),indenta);
		/* ----------------------------------< Riscontro dichiarazioni / ricevute >------------------------------------------- */
		
		String str_R_dic = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"CODICE DI RISCONTRO DELLA   ").append(
			str_PUNTO_1).toString();
		
		String str_R_dichi = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"DICHIARAZIONE               ").append(
			str_PUNTO_1).toString();
		
		String str_R_ric = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"RICEVUTA                    ").append(
			str_PUNTO_1).toString();
		
		if(tipoChiamata.equals("I")){
			
			vDati_30 = DR.getDatoVettore("RISCONTRO_DICH");
			// dichiarazione
			if(!((String)vDati_30.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_dichi))).append(
					(String)vDati_30.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
			
			// ricevuta
			vDati_30 = DR.getDatoVettore("RISCONTRO_RIC");
			if(!((String)vDati_30.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_ric))).append(
					(String)vDati_30.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
		}
		linea = DR.getDato("NOTE_DATA_RICEV");
		// Q at position 17 gives the rejection wording; any other value gives the receipt wording.
		if(recordR_Q.substring(17, 18).equals("Q")){
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di scarto prodotta il ").append(
					linea).toString());
		}else{
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di avvenuto ricevimento prodotta il ").append(
					linea).toString());			
		}

        /* ----------------------------------- < Ricevuta > ------------------------------------------- */
		
		if(recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000){
			// Codice di riscontro (hash) della ricevuta
			String ctrl_ricevuta = DR.getDato("HASH_RICEVUTA");
			if(!ctrl_ricevuta.equals("")){
				// The hash line is appended after the reception date line.
				addRiga(new StringBuffer(String.valueOf(TestoInt_Riscon)).append(
					str_ENTER).append(
					str_ENTER).append(
					"Codice di riscontro della ricevuta: ").append(
					ctrl_ricevuta).toString());
			}
		}	
		
		/* --------------------------------------------------------------------------------------- */
		str_testo = TESTO_1.toString();
		// Puts back P730 if getTestoInternet_ALL switched it to P at the start.
		if (chiamata730_PDF.equals("P730")) this.setTipoChiamata(chiamata730_PDF);
		return (new StringBuffer(String.valueOf(str_testo))).append(TestoRiga.toString()).toString();

	}
	
	// Costruisce il testo della ricevuta per le comunicazioni INPDAP
	public String getTestoInternet_INPDAP(String recordP, String recordR_Q){

		BaseTelem.currentSystem = 4;
		
		String TestoInt = "";
		
		String TestoInt_UNI = "";
		String TestoInt_Riscon = "";
		
		// Variabili di lavoro
		String linea="";
		
		StringBuffer TESTO_1 = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int indenta = 2;

		// Setta il valore del punto (.) per denotare, al server, che il
		// carattere che deve essere inserito senza considerarlo in HTML
		String str_PUNTO = "~2";
		String str_PUNTO_1 = "~1";
		String str_PUNTO_S = "~S";
		
		String str_ENTER = "\n";
		
		if(tipoChiamata.equals("I")){
			// Tolgo le frecce/punti perche' vado in grassetto
			str_PUNTO = "<strong>";
			str_PUNTO_1 = "</strong>";
			str_PUNTO_S = "";
			str_ENTER = "<br>";
		}if(tipoChiamata.startsWith("P")){
			str_PUNTO = "";
			str_PUNTO_1 = "";
			str_PUNTO_S = "";
			str_ENTER = "\n";
		}
		
		
		// Assegnazione parametri
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);		

		boolean scrivi = true;
	
		// Imposta il tipo di chiamata sui dati
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato("RESP_CF");

		
		this.setTestataGenerale(recordR_Q);
		

		
		/* ---------------< CONTROLLO INTERFACCIA INPDAP >--------------------------- */
		TestoInt = this.getTestoComunicazioneINPDAP(recordP,recordR_Q);
		if (scrivi) {
			TESTO_1.append(TestoInt);
			TESTO_1.toString();
		}

		Vector vDati_30_INPDAP = new Vector();
		Vector vDati_SEGNAL_INPDAP = new Vector();
		
		vDati_30_INPDAP = DR.getDatoVettore("IRREG_INPDAP");
		vDati_SEGNAL_INPDAP = DR.getDatoVettore("SEGNAL_INPDAP");
		
		String t3 = 	
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			"--------------------------------------------------------------------------------------").append(
			str_ENTER).toString();
			
		String t7 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                      SEGNALAZIONI").append(str_PUNTO_1).append(
				str_ENTER).append("  ").append(
					str_ENTER).toString();
		
		String t_Irreg = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       IRREGOLARITA'").append(str_PUNTO_1).append(
				str_ENTER).append("  ").append(
					str_ENTER).toString();
		
		String t1 =
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			str_PUNTO).append(
			"RICEVUTA DI PRESENTAZIONE   ").append(
			str_PUNTO_1).toString();	

		// Every irregularity is printed under the title, with no special handling of an ERRORE
		// entry.
		if(vDati_30_INPDAP.size() > 0){
			addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(t_Irreg).toString(),indenta);
			for (int x = 0;x < vDati_30_INPDAP.size(); x++){
				addRiga((new StringBuffer(String.valueOf((String)vDati_30_INPDAP.elementAt(x)))).append(str_ENTER).toString(),indenta);
			}
			addRiga(t3);
		}
					
		
		/* -----------------------------< Segnalazioni >--------------------------------- */
		
		String segnalazioni_10 = "";
		String inserisci_punto_sogl = "";
		String punto_segnalazioni = "";
		if(vDati_SEGNAL_INPDAP.size() != 0){
			for (int x = 0;x < vDati_SEGNAL_INPDAP.size(); x++){
				if(x == 0){
					segnalazioni_10 = (new StringBuffer(String.valueOf(segnalazioni_10))).append((String)vDati_SEGNAL_INPDAP.elementAt(x)).toString();
				}else{
					segnalazioni_10 = new StringBuffer(String.valueOf(segnalazioni_10)).append(str_ENTER).append((String)vDati_SEGNAL_INPDAP.elementAt(x)).toString();
				}
			}
		}
		if(!segnalazioni_10.trim().equals("")){
					addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(
						t7).toString(),indenta);
			inserisci_punto_sogl = "";
			if(!segnalazioni_10.trim().equals(""))
				inserisci_punto_sogl = (new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(str_ENTER).toString();
			
			if(!segnalazioni_10.trim().equals(""))
				punto_segnalazioni = str_PUNTO_S;
			addRiga((new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(punto_segnalazioni).append(
				segnalazioni_10).toString(),indenta);
			
			addRiga(t3);
		}


		/* ----------------------------------< Riscontro dichiarazioni / ricevute >------------------------------------------- */
		
		String str_R_dic = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"CODICE DI RISCONTRO DELLA   ").append(
			str_PUNTO_1).toString();
		
		String str_R_dichi = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"DICHIARAZIONE               ").append(
			str_PUNTO_1).toString();
		
		String str_R_ric = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"RICEVUTA                    ").append(
			str_PUNTO_1).toString();
		
		if(tipoChiamata.equals("I")){
			
			vDati_30_INPDAP = DR.getDatoVettore("RISCONTRO_DICH");
			// dichiarazione
			if(!((String)vDati_30_INPDAP.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30_INPDAP.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_dichi))).append(
					(String)vDati_30_INPDAP.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
			
			// ricevuta
			vDati_30_INPDAP = DR.getDatoVettore("RISCONTRO_RIC");
			if(!((String)vDati_30_INPDAP.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30_INPDAP.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_ric))).append(
					(String)vDati_30_INPDAP.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
		}
		linea = DR.getDato("NOTE_DATA_RICEV");
		if(recordR_Q.substring(17, 18).equals("Q")){
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di scarto prodotta il ").append(
					linea).toString());
		}else{
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di avvenuto ricevimento prodotta il ").append(
					linea).toString());			
		}

        /* ----------------------------------- < Ricevuta > ------------------------------------------- */
		
		if(recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000){
			// Codice di riscontro (hash) della ricevuta
			String ctrl_ricevuta = DR.getDato("HASH_RICEVUTA");
			if(!ctrl_ricevuta.equals("")){
				addRiga(new StringBuffer(String.valueOf(TestoInt_Riscon)).append(
					str_ENTER).append(
					str_ENTER).append(
					"Codice di riscontro della ricevuta: ").append(
					ctrl_ricevuta).toString());
			}
		}	
		
		/* --------------------------------------------------------------------------------------- */
		String str_testo = TESTO_1.toString();
		return (new StringBuffer(String.valueOf(str_testo))).append(TestoRiga.toString()).toString();

	}



   
   /**
    * Builds INP screen text in the way getTestoInternet_INPDAP does, but reads the generic IRREG
    * and SEGNAL lists and also prints the service-centre and bank lines.
    */
   public String getTestoInternet_INPDAP_old(String RecordP,String RecordRQ){
   BaseTelem.currentSystem=4;
	String righeIniziali ="";
	String righeIRA      ="";
	String righeIndietro ="";
	String righeForm     ="";
	StringBuffer sb = new StringBuffer();
	TestoRiga = new StringBuffer();
	int tabInizio = 2;
	String tag_T = "~2";
	String tag_NT = "~1";
	String tag_P = "~S";
	String nl = "\n";

	if (tipoChiamata.equals("I")) {
		tag_T = "<strong>";
		tag_NT = "</strong>";
		tag_P = "";
		nl = "<br>";
	}
	if (tipoChiamata.startsWith("P")) {
		tag_T = "";
		tag_NT = "";
		tag_P = "";
		nl = "\n";
	}

	DR.setRecordP(RecordP);
	DR.setRecordR_Q(RecordRQ);

	DR.setTipoChiamata(tipoChiamata);

    String PrimaVirgolaINPDAP = DR.getDato("RESP_CF");
    // tipoCasa is 1, so the frontispiece is always appended.
    int tipoCasa = 1;
	setTestataGenerale(RecordRQ);
	String comunicazioneINPDAP = getTestoComunicazioneINPDAP(RecordP,RecordRQ);

	if (tipoCasa!=0)  sb.append(comunicazioneINPDAP);

	String tipoRiga = nl + "--------------------------------------------------------------------------------------" + nl;

	// titoli delle sezioni
	String titoloContabili = tag_T+"                             DATI CONTABILI PRINCIPALI"+tag_NT+nl+" "+nl;
	String titoloPrincipali = tag_T+"                                 DATI PRINCIPALI"+tag_NT+nl+" "+nl;
	String titoloSegnal = tag_T+"                                      SEGNALAZIONI"+tag_NT+nl+" "+nl;
	String titoloIrreg = tag_T+"                                       IRREGOLARITA'"+tag_NT+nl+" "+nl;
	String titoloNote = tag_T+"                                       NOTE TECNICHE"+tag_NT+nl+nl;
	String titoloRicevuta = nl+tag_T+"RICEVUTA DI PRESENTAZIONE   "+tag_NT;

    // Irregolarita'
    Vector appV = DR.getDatoVettore("IRREG");
    // Irregularities are printed one per line under their title and followed by a separator; the
    // list is read under the generic IRREG key.
    if (appV.size()>0) {
      addRiga(tag_P+titoloIrreg, tabInizio);
      for (int k = 0; k < appV.size(); k++){
	   addRiga((String)appV.elementAt(k)+nl, tabInizio);
	  }
      addRiga(tipoRiga);
    }
    // Segnalazioni
     	Vector appVS = new Vector();
	    appVS = DR.getDatoVettore("SEGNAL");
		String BS = "";
		String tagSegnal = "";
	    if (appVS.size()!=0) {
	    for (int k = 0; k < appVS.size(); k++) {
	       if (k==0)  BS = BS + (String)appVS.elementAt(k);
	       else BS = BS + nl +(String)appVS.elementAt(k);
        }
	    }
    if (!BS.trim().equals("")) {
      addRiga(tag_P+titoloSegnal, tabInizio);
      if (!BS.trim().equals("")) righeForm = righeForm + nl;
      if (!BS.trim().equals("")) tagSegnal = tag_P;
      addRiga(righeForm+tagSegnal+BS, tabInizio);
      addRiga(tipoRiga);
    }

    // centro servizio
    String Servizio =DR.getDato("CENTRO_SERVIZIO");
    if (!Servizio.trim().equals(""))  addRiga(nl +Servizio+  nl, tabInizio);

    String DatiBanca =DR.getDato("DATI_BANCA");
    if (!DatiBanca.trim().equals("")) addRiga(nl +DatiBanca + nl, tabInizio);

    // codici di riscontro
    String RisConQuadri = tag_T+"CODICE DI RISCONTRO DELLA   "+ tag_NT;
    String DichQuadri   = tag_T+"DICHIARAZIONE               "+ tag_NT;
    String RicQuadri    = tag_T+"RICEVUTA                    "+ tag_NT;

   if (tipoChiamata.equals("I")){
     Vector appVRiscontro_DICH = new Vector();
     appVRiscontro_DICH = DR.getDatoVettore("RISCONTRO_DICH");
	    if (!((String)appVRiscontro_DICH.elementAt(0)).trim().equals("")){
	      addRiga(RisConQuadri+(String)appVRiscontro_DICH.elementAt(0)+nl, tabInizio);
          addRiga(DichQuadri+(String)appVRiscontro_DICH.elementAt(1)+ nl, tabInizio);
          addRiga(tipoRiga);
        }
        
    Vector appVRiscontro_RIC = new Vector();
    appVRiscontro_RIC = DR.getDatoVettore("RISCONTRO_RIC");
	    if (!((String)appVRiscontro_RIC.elementAt(0)).trim().equals("")){
	      addRiga(RisConQuadri+(String)appVRiscontro_RIC.elementAt(0)+nl, tabInizio);
          addRiga(RicQuadri+(String)appVRiscontro_RIC.elementAt(1)+ nl, tabInizio);
          addRiga(tipoRiga);
        }
    }

    String DataRicevuta   =DR.getDato("NOTE_DATA_RICEV");
    if (RecordRQ.substring(17,18).equals("Q")) addRiga(nl +  "Comunicazione di scarto prodotta il "+DataRicevuta);
    else addRiga(nl +  "Comunicazione di avvenuto ricevimento prodotta il "+DataRicevuta);

    // The hash line needs an R record longer than 2000 characters and a non-empty hash.
    if (RecordRQ.substring(17,18).equals("R")) {//ricevuta
      	if (RecordRQ.length() > 2000) {
          String hashRicevuta= DR.getDato("HASH_RICEVUTA");
    	  if (!hashRicevuta.equals("")){
		    addRiga(nl+nl+"Codice di riscontro della ricevuta: "+ hashRicevuta); 
		  }
	    }
    }

    String aa = sb.toString();
    aa += TestoRiga.toString();
    return aa;
  }

    
  /**
   * Builds the IRAP frontispiece: header for E calls, heading, VAT number, UNICO flag, signatory,
   * notification, quadri and signatures, presentation, visto and declaration type. The closing
   * text is added only for E calls on R records. There is no P branch, so P keeps the ~2/~1
   * markers.
   */
  public String getTestoIRA(String risPut) {

	StringBuffer sb = new StringBuffer();
	String a="";

	// grafica iniziale
	String tag_T = "~2";
	String tag_NT = "~1";
	String tag_P = "~S";
	String nl = "\n";

	if (tipoChiamata.equals("I")) {
		tag_T = "<strong>";
		tag_NT = "</strong>";
		tag_P = "";
		nl = "<br>";
	}

	String tipoRiga ="--------------------------------------------------------------------------------------"+nl;
	String tabSpazio ="                            ";

    String RIFP = tag_T+"RAPPRESENTANTE FIRMATARIO   "+ tag_NT;
    String RIFT = tag_T+"DELLA DICHIARAZIONE         "+ tag_NT;
    String RIFE = "                            ";
    // A UNI code switches the three signatory labels; other codes keep the two-line label with a
    // blank third line.
    if (risPut.substring(27,30).equals("UNI")) {
        RIFP = tag_T+"EREDE, CURATORE             "+ tag_NT;
        RIFT = tag_T+"FALLIMENTARE  O             "+ tag_NT;
        RIFE = tag_T+"DELL'EREDITA', ETC.         "+ tag_NT;
    }

    String QUADI= tag_T+"FIRMA DELLA DICHIARAZIONE   "+ tag_NT;

    String IMPG= tag_T+"IMPEGNO ALLA PRESENTAZIONE  "+ tag_NT;
    String TELE= tag_T+"TELEMATICA                  "+ tag_NT;

    String TIPOSOSTITUZIONE =tag_T+"TIPO DI DICHIARAZIONE       "+ tag_NT;

	String TIPONOTIFICA     =tag_T+"NOTIFICAZIONE DEGLI ATTI    "+ tag_NT;

    // testata
    if (tipoChiamata.equals("E")){
    	a = getTestata(risPut); sb = sb.append(tag_P).append(a);
    }
    // dati contribuente

    a = getSezione1(risPut);
    sb = sb.append(a).append(nl); a="";

		String p_iva = DR.getDato("CONTR_PIVA");
		if (!p_iva.trim().equals("")){
			a = a + tabSpazio +"Partita IVA     : "+p_iva + nl;
		}

    // dichiarazione UNICO
    String p_unico = DR.getDato("DICH_UNICO");
    // A blank DICH_UNICO value prints --- after the label.
    if(!p_unico.trim().equals("")){
    	a = a + tabSpazio +"Dichiarazione UNICO : "+p_unico + nl;
    } else {
        a = a + tabSpazio +"Dichiarazione UNICO : ---"+nl;
    }
    a = a + tipoRiga;

  	// dati dichiarante
    Vector appRIFEREDE = new Vector();
    // EREDE_IRAP must hold at least seven values, three beside the label lines and four indented.
    appRIFEREDE = DR.getDatoVettore("EREDE_IRAP");
    a = a + RIFP+(String)appRIFEREDE.elementAt(0) + nl;
    a = a + RIFT+(String)appRIFEREDE.elementAt(1) + nl;
    a = a + RIFE+(String)appRIFEREDE.elementAt(2) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(3) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(4) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(5) + nl;
    a = a + tabSpazio+(String)appRIFEREDE.elementAt(6) + nl;
    a = a + tipoRiga;

	// For E calls the text built so far moves into sb and a starts over. For other calls it stays
	// in a and is appended at the end, so the final order is the same.
	if(tipoChiamata.equals("E")){
    	sb = sb.append(a) ; a="";
	}

    // notifica
    String codNotif="";
    codNotif= DR.getDato("NOTIFICAZIONE_1");
    a = a + TIPONOTIFICA + "Codice fiscale  : "+codNotif + nl;

    a = a + tipoRiga;

    String quadriValidDic = DR.getDato("QUADRI_D_UNI");
    
    Vector         quadriValidDicVett = new Vector();
   	quadriValidDicVett.removeAllElements();
   	
   	String quadriValidDicTrim = quadriValidDic.trim();
   
   	// QUADRI_D_UNI over 37 characters is wrapped; continuation lines are indented to sit under the
   	// text after "Quadri dichiarati: ", and an empty value prints ---.
   	if(!quadriValidDicTrim.trim().equals("")){
   	  	if (quadriValidDicTrim.trim().length()>37){
			quadriValidDicVett=contaCaratteri(quadriValidDicTrim.trim(),37);
	 	} else {
	 	  	quadriValidDicVett.addElement(quadriValidDicTrim);
	 	}
	} else {
		quadriValidDicVett.addElement("---");
	}
			
   	for (int k = 0; k < quadriValidDicVett.size(); k++) {
     	if (k==0)	a = a +QUADI+"Quadri dichiarati: "+(quadriValidDicVett.elementAt(k)).toString() + nl;
   	   	else  		a += tabSpazio + "                   "+(quadriValidDicVett.elementAt(k)).toString()+nl;
	}
   			
   	Vector appVQdI = new Vector();
   	appVQdI = DR.getDatoVettore("FIRMA");
   	// All FIRMA values and then all FIRMA_INCARICATI_IRAP values are indented by 28 spaces under
   	// the signature line.
   	for (int k = 0; k < appVQdI.size(); k++) a = a +  tabSpazio+(String)appVQdI.elementAt(k) + nl;

   	// firma incaricati
   	Vector appVQdI2 = new Vector();
   	appVQdI2 = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for (int k = 0; k < appVQdI2.size(); k++) {
		a = a +  tabSpazio;
		a += appVQdI2.elementAt(k).toString() + nl;
	    
   	}
   	
   	a = a + tipoRiga;

    // presentazione
    Vector appV = new Vector();
    appV = DR.getDatoVettore("PRESENTAZIONE_UNI");

    a = a + tag_P + IMPG + (String)appV.elementAt(0) + nl;
    a = a + TELE +(String)appV.elementAt(1) + nl;
    for (int k = 2; k < appV.size(); k++) a = a + tabSpazio + (String)appV.elementAt(k) + nl;
    a = a + tipoRiga;

    // visto
    a = a + tag_P + getVisto(risPut);
		a = a + tipoRiga;

    // tipo dichiarazione e numero quadri
    Vector DICHV = DR.getDatoVettore("TIPO_DICH");
    // The first TIPO_DICH value sits beside the label and any further values are indented.
    a = a + tag_P + TIPOSOSTITUZIONE + (String)DICHV.elementAt(0) + nl;

    for( int i = 1; i < DICHV.size(); i++){
    	a = a + tabSpazio + ((String)DICHV.elementAt(i)) + nl ;
    }
    a = a + tipoRiga;

    // ultima riga
    if (tipoChiamata.equals("E")) {
      if (risPut.substring(17,18).equals("R")) a = a +  tag_P + getRigaFinale(risPut) ;
    }
    a = a + nl + tag_P;

    sb = sb.append(a);
    String aa = sb.toString();
System.out.println("frontespizio : "+aa);
    return aa;
  }
    
	/**
	 * Builds the IVA frontispiece: header for E calls, heading, VAT number, then for IVA codes the
	 * declarant and notification blocks, followed by signature, presentation, visto and
	 * declaration type. The closing text is added only for E calls on R records.
	 */
	public  String getTestoIva(String risPut) {

		StringBuffer sb = new StringBuffer();
		String a = "";

		// grafica iniziale
		String tag_T = "~2";
		String tag_NT = "~1";
		String tag_P = "~S";
		String nl = "\n";

		if (tipoChiamata.equals("I")) {
			tag_T = "<strong>";
			tag_NT = "</strong>";
			tag_P = "";
			nl = "<br>";
		}

		String tipoRiga = "--------------------------------------------------------------------------------------\n";
		String tabSpazio = "                            ";

		String DIMP = tag_T + "DICHIARAZIONE PROTOCOLLO N. " + tag_NT;
		String DIMPC = tag_T + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + tag_NT;
		String DTIT = tag_T + "DATI DEL CONTRIBUENTE       " + tag_NT;

		String RIFP = tag_T + "DICHIARANTE DIVERSO DAL     " + tag_NT;
		String RIFT = tag_T + "CONTRIBUENTE                " + tag_NT;
		String RIFR = tag_T + "rappresentante,             " + tag_NT;
		String RIFA = tag_T + "curatore fallimentare,      " + tag_NT;
		String RIFE = tag_T + "erede, etc.                 " + tag_NT;

		String QUADI = tag_T + "FIRMA DELLA DICHIARAZIONE   " + tag_NT;

		String IMPG = tag_T + "IMPEGNO ALLA PRESENTAZIONE  " + tag_NT;
		String TELE = tag_T + "TELEMATICA                  " + tag_NT;

		String FIRMA = tag_T + "QUADRI COMPILATI            " + tag_NT;
		String FIRMA2 = tag_T + "(indicati sul quadro VL)    " + tag_NT;
		String FIRMA3 = tag_T + "PERIODO DI IMPOSTA          " + tag_NT;

		String TIPOSOSTITUZIONE = tag_T + "TIPO DI DICHIARAZIONE       " + tag_NT;

		String TIPONOTIFICA = tag_T + "NOTIFICAZIONE DEGLI ATTI    " + tag_NT;

		// testata
		if (tipoChiamata.equals("E")) {
			a = getTestata(risPut);sb = sb.append(tag_P).append(a);
		}
		// dati contribuente
		a = getSezione1(risPut);
		sb = sb.append(a).append(nl);a = "";

		String p_iva = DR.getDato("CONTR_PIVA");
		if (!p_iva.trim().equals("")) {
			a = a + tabSpazio + "Partita IVA     : " + p_iva + nl;
		}
		a = a + tipoRiga;

		// dati dichiarante
		Vector appRIFEREDE = new Vector();
		// The declarant and notification blocks appear only for the IVA code; EREDE must then hold
		// at least six values.
		if (risPut.substring(27,30).equals("IVA")){
			appRIFEREDE = DR.getDatoVettore("EREDE");

			a = a + RIFP+ (String) appRIFEREDE.elementAt(0) + nl;
			a = a + RIFT+ (String) appRIFEREDE.elementAt(1) + nl;
			a = a + RIFR+ (String) appRIFEREDE.elementAt(2) + nl;
			a = a + RIFA+ (String) appRIFEREDE.elementAt(3) + nl;
			a = a + RIFE+ (String) appRIFEREDE.elementAt(4) + nl;
			a = a + tabSpazio + (String) appRIFEREDE.elementAt(5) + nl;
			a = a + tipoRiga;
		}

		if(tipoChiamata.equals("E")){
    	sb = sb.append(a) ; a="";
		}

		if (risPut.substring(27,30).equals("IVA")){
			// notifica
			String codNotif="";
			codNotif= DR.getDato("NOTIFICAZIONE_1");
			a = a + TIPONOTIFICA 		+ "Codice fiscale  : "+codNotif + nl;
			a = a + tipoRiga;
		}

		// firma
		Vector appVQdI = new Vector();
		// FIRMA must hold at least two values, the first beside the label.
		appVQdI = DR.getDatoVettore("FIRMA");
		a = a + QUADI + (String) appVQdI.elementAt(0) + nl;
		a = a + tabSpazio + (String) appVQdI.elementAt(1) + nl;
		a = a + tipoRiga;

    // presentazione
	Vector appV = new Vector();
	// PRESENTAZIONE_UNI is read only for the IVA code, and the next two lines read its first two
	// values.
	if (risPut.substring(27,30).equals("IVA")){
		appV = DR.getDatoVettore("PRESENTAZIONE_UNI");
	}
    a = a + tag_P + IMPG + (String)appV.elementAt(0) + nl;
    a = a + TELE +(String)appV.elementAt(1) + nl;
    for (int k = 2; k < appV.size(); k++) a = a + tabSpazio + (String)appV.elementAt(k) + nl;
    a = a + tipoRiga;

		// visto
		a = a + tag_P + getVisto(risPut);
		a = a + tipoRiga;

    // tipo dichiarazione e numero quadri
    Vector DICHV = DR.getDatoVettore("TIPO_DICH");
    // TIPO_DICH must hold at least three values; only the first three are printed.
    a = a + tag_P + TIPOSOSTITUZIONE + (String)DICHV.elementAt(0) + nl;
    a = a + tabSpazio + (String)DICHV.elementAt(1) + nl ;
    a = a + tabSpazio + (String)DICHV.elementAt(2) + nl ;
    a = a + tipoRiga;

		// ultima riga
		if (tipoChiamata.equals("E")) {
			if (risPut.substring(17,18).equals("R")) a = a +  tag_P + getRigaFinale(risPut) ;
		}
		a = a + nl + tag_P;

		sb = sb.append(a);

		return sb.toString();
	}


  /**
   * Print path for SC, AS109, CAP, CCN, CTR and IVD codes. The frontispiece comes from the builder
   * for the model. A second page with header, heading, presentation data, irregularities, notices
   * and closing is built only when IRREG or SEGNAL has entries. Paging works as in
   * getTestoCompleto.
   */
  public String getTestoParte1(String RECP, String RECR,
      ContatoriRicevute report, Integer iTipoOut) {
    BaseTelem.currentSystem = 4;
    // variabili locali
    String testo = "";
    String testoParte1 = "";
    String nome = "";
    String notf = "";
    StringBuffer testoTot = new StringBuffer();
    TestoRiga = new StringBuffer();
    int tipoOut = iTipoOut.intValue();
    // The line counter restarts for this receipt, and TestoRiga has just been replaced, so nothing
    // from an earlier receipt remains.
    ctrRighe = 0;
    int iFront = 0, iSub = 0;
    // incremento il numero di record letti
    report.increaseRicevuteSelezionate();
    // effettuo il test sulla versione
    if (controllaVersione(RECP) == -9) {
      // incremento il numero di ricevute errate
      report.increaseRicevuteErrate();
      return testoParte1;
    }
    String codFis = "";
    // sezione 1 dichiarante
    // codice fiscale del dichiarante
    codFis = RECR.substring(38, 54).trim();
    // denominazione/cognome-nome
    nome = RECR.substring(246, 306);
    String nomeTmp = "";
    // Records and call type are set before any lookup; the call type is always E on this path.
    DR.setRecordP(RECP);
    DR.setRecordR_Q(RECR);
    String sTipoChiamata = "E";
    DR.setTipoChiamata(sTipoChiamata);
    DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    if (!nome.equals("")) {
      if (codFis.trim().length() == 16) {
        // cognome e nome
        nomeTmp = nome.substring(0, 24).trim() + " "
            + nome.substring(24).trim();
      }
      else {
        nomeTmp = nome.trim();
      }
    }
    // controllo stringa
    controllaStringa(nomeTmp);
    // inserisco la testata generale
    setTestataGenerale(RECR);
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Parte specifica del modello
    // //////////////////////////////////////////////////////////////////////////////////////////
    // Concordato: CAP
    if (RECR.substring(27, 30).toUpperCase().startsWith("CAP")) {
      // Each supported code has its own if, and a code that matches none leaves the frontispiece
      // empty.
      testo = getTestoComunicazioneConcordato(RECR);
    }
    // Tassazione Cumulata dei soci e assimilati/Calcolo
    // dell'eccedenze d'imposta /Crediti
    if (RECR.substring(27, 30).toUpperCase().startsWith("CCN")
        || RECR.substring(27, 30).toUpperCase().startsWith("CTR")) {
      testo = getTestoComunicazioneTassazione(RECR);
    }
    // comunicazione dati fruitori agevolazioni credito imposta ricerca
    if (RECR.substring(27, 30).toUpperCase().startsWith("IVD")) {
      testo = getTestoComunicazioneIVD(RECR);
    }
    // comunicazione dati fruitori aiuti di stato
    if (RECR.substring(27, 30).toUpperCase().startsWith("AS1")) {
      testo = getTestoAiutiStato(RECR);
    }
    // comunicazione delle scelte
    if (RECR.substring(27, 30).toUpperCase().startsWith("SCE")
        || RECR.substring(27, 30).toUpperCase().startsWith("SCS")) {
      testo = getTestoScelte(RECR);
    }
    // gestione SUB HEADER
    subHeader = new java.util.Vector();
    // Both static header vectors start empty for this receipt; setSubHeaderFrontespizio adds the
    // first header just below.
    daPagH2 = new java.util.Vector();
    testoTot.append(testo);
    // iFront is still 0, so the frontispiece header is always added.
    if (iFront == 0) {
      // inserisce valore subheader in fronte pagina
      this.setSubHeaderFrontespizio(RECR);
    }
    // ///////////////////////////////////////////////////////////////////
    // Stampa irregolarita' / segnalazioni
    Vector listaIrreg = DR.getDatoVettore("IRREG");
    int nirrPag = listaIrreg.size();
    boolean pagNew = false;
    Vector datoVett = DR.getDatoVettore("SEGNAL");
    // The second page is built only when there are notices or irregularities; otherwise the result
    // is the frontispiece alone.
    if (datoVett.size() != 0 || nirrPag > 0) {
      String testoParte2;
      // sono presenti segnalazioni o irregolarita'
      pagNew = true;
      // si imposta nuova pagina
      String tmp = testoParte1 + getTestata(RECR);
      testoParte2 = tmp;
      addRiga(testoParte2, tipoOut);
      // \12 is the octal escape for a newline, so these strings match the \n forms used elsewhere.
      String nlSottol = "\12--------------------------------------------------------------------------------------\12";
      String title_irreg = "                                       ~2IRREGOLARITA'~1\12\12";
      String title_segn = "                                      ~2SEGNALAZIONI~1\12\12";
      String ricPresent = "";
      ricPresent = "\12~2" + "RICEVUTA DI PRESENTAZIONE" + "~1" + "   ";
      String dataRic = "";
      String protoIn = "";
      String txtdataRic = "";
      String txtprotoIn = "";
      // sezione 1 dichiarante
      addRiga(getSezione1(RECR), tipoOut);
      // iSub is 0 on entry, so the continuation header is added once, on the first pass.
      if (iSub == 0) {
        // imposto i SUB HEADER
        iSub = 1;
        setSubHeader(RECR);
      }
      dataRic = "";
      protoIn = "";
      // /////////////////////// DATI RICEZIONE ////////////////////////
      if (RECR.substring(54, 55).trim().equals("1")) {
        // On this path the presentation type is character 54. Type 1 reads a date at 66–74, type 2
        // a date at 68–76 and a protocol at 55–80, type 3 a date at 65–73 and a protocol at 55–73.
        if (!RECR.substring(66, 74).trim().equals("")
            && !RECR.substring(66, 74).trim().equals("00000000")) {
          dataRic = RECR.substring(66, 68) + "/" +
              RECR.substring(68, 70) + "/" +
              RECR.substring(70, 74);
        }
      }
      else if (RECR.substring(54, 55).trim().equals("2")) {
        if (!RECR.substring(68, 76).trim().equals("")
            && !RECR.substring(68, 76).trim().equals("00000000")) {
          dataRic = RECR.substring(68, 70) + "/" +
              RECR.substring(70, 72) + "/" +
              RECR.substring(72, 76);
        }
        if (!RECR.substring(55, 80).trim().equals("")) {
          protoIn = RECR.substring(55, 80).trim() ;
        }
      }
      else if (RECR.substring(54, 55).trim().equals("3")) {
        if (!RECR.substring(65, 73).trim().equals("")
            && !RECR.substring(65, 73).trim().equals("00000000")) {
          dataRic = RECR.substring(65, 67) + "/" +
              RECR.substring(67, 69) + "/" +
              RECR.substring(69, 73);
        }
        if (!RECR.substring(55, 73).trim().equals("")) {
          protoIn = RECR.substring(55, 73).trim() ;
        }
      }
      // Scrittura sezione dati ricezione
      if (!RECR.substring(54, 55).trim().equals("0")
          && !RECR.substring(54, 55).trim().equals("")) {
        // stampare ricevuta di presentazione
        txtdataRic = "";
        txtprotoIn = "";
        if (!dataRic.trim().equals("")) {
          txtdataRic = "Data " + dataRic;
        }
        if (!protoIn.trim().equals("")) {
          txtprotoIn = "Protocollo n." + protoIn;
        }
        if (RECR.substring(54, 55).trim().equals("3")
            || RECR.substring(54, 55).trim().equals("2")) {
          // The presentation line is written only for types 2 and 3, as in getTestoCompleto.
          addRiga(ricPresent + txtdataRic + " " + txtprotoIn, tipoOut);
        }
      }
      // The separator is added whether or not a presentation line was written.
      addRiga(nlSottol, tipoOut);
      if (nirrPag > 0) {
        // errore di versione: la ricevuta non puo' essere prodotta
        if ( ( (String) listaIrreg.elementAt(0)).trim().equals("ERRORE")) {
          // An ERRORE first irregularity drops the page: type 1 returns "", other types the error
          // text, and the errata counter goes up. The frontispiece is not returned on this path.
          if (iTipoOut == 1) {
            testo = "";
          }
          else {
            testo = getTestoRicevutaErrata(RECR);
          }
          report.increaseRicevuteErrate();
          return testo;
        }
        // inserisco titolo irregolarita'
        addRiga("~S" + title_irreg, tipoOut);
        for (int i = 0; i < listaIrreg.size(); i++) {
          String irregolarita = (String) listaIrreg.elementAt(i);
          // Each irregularity is trimmed and printed on its own line.
          addRiga(irregolarita.trim() + "\12", tipoOut);
        }
        addRiga(nlSottol);
      }
      String segnalazioni = "";
      String segnl = "";
      if (datoVett.size() != 0) {
        // esiste almeno una segnalazione
        String segnalazione = "";
        // unisco le segnalazioni su piu' righe
        for (int i = 0; i < datoVett.size(); i++) {
          segnalazione = (String) datoVett.elementAt(i);
          if (i == 0) {
            segnalazioni = segnalazioni + segnalazione;
          }
          else {
            segnalazioni = segnalazioni + "\12" + segnalazione;
          }
        }
      }
      // inserisco titolo
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + title_segn, tipoOut);
        // inserisco segnalazioni
        if (!segnalazioni.trim().equals("")) {
          segnl = segnl + "\12";
        }
        if (!segnalazioni.trim().equals("")) {
          notf = "~S";
        }
        else {
          notf = "";
        }
        // The notices start on a new line after the ~S marker, joined by newlines.
        addRiga(segnl + notf + segnalazioni, tipoOut);
        addRiga(nlSottol);
      }
      String dataRic1 = DR.getDato("NOTE_DATA_RICEV");
      String testoFinire = "";
      // ricevuta di scarto
      if (RECR.substring(17, 18).equals("Q")) {
        // Q at position 17 gives the rejection wording; any other value gives the receipt wording.
        testoFinire = testoFinire + "\12" +
            "Comunicazione di scarto prodotta il " + dataRic1;
      }
      else {
        testoFinire = testoFinire +
            "\12" +
            "Comunicazione di avvenuto ricevimento prodotta il " +
            dataRic1;
      }
      // The hash line is added only for R records longer than 2000 characters.
      if (RECR.substring(17, 18).equals("R") && RECR.length() > 2000) {
        String hash_ric = DR.getDato("HASH_RICEVUTA");
        testoFinire = testoFinire + "\12\12" +
            "Codice di riscontro della ricevuta: " + hash_ric;
      }
      addRiga("~S" + testoFinire + "\12~S",
          tipoOut);
    }
    // incrementa numero di ricevute stampate
    report.increaseRicevuteStampate();
    // creo il testo totale della ricevuta con nuove righe
    testo = testoTot.toString();
    // aggiungo al testo le pagine provenienti da segnalazioni o irregolarita'
    if (pagNew) {
      // separo le pagine con il marcatore @#
      testo += "\12@#\12";
      // The frontispiece and the second page are joined with "@#" on its own line, the same
      // separator getTestoCompleto uses.
      testo += TestoRiga.toString();
    }
    try {
      // Same paging step as getTestoCompleto: type 1 returns the text unpaged, type 3 asks for
      // PDF, and subHeader is reset to two nulls afterwards.
      if (tipoOut != 1) {
        BufferedWriter out = null;
        // scrivo testo su file
        out = new BufferedWriter(new FileWriter(fileNamePrint));
        out.write(testo);
        out.close();
        boolean conTalvalix = false;
        SectionSeparator ss = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, conTalvalix);
        if (tipoOut == 3) {
          ss.setFormatoPDF(true);
        }
        else {
          ss.setFormatoPDF(false);
        }
        testo = ss.exec();
        (new File(fileNamePrint)).delete();
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    // restituisco il contenuto totale del file
    return testo;
  }

  /**
   * INP version of getTestoParte1. The frontispiece comes from getTestoComunicazioneINPDAP with
   * the first record as its first argument, and the heading from getSezione1_INPDAP. IRREG_INPDAP
   * and SEGNAL_INPDAP decide whether the second page is built; no separator follows the
   * presentation line.
   */
  public String getTestoParte1_INPDAP(String RECP, String RECR,
      ContatoriRicevute report, Integer iTipoOut) {
    BaseTelem.currentSystem = 4;
    // variabili locali
    String testo = "";
    String testoParte1 = "";
    String nome = "";
    String notf = "";
    StringBuffer testoTot = new StringBuffer();
    TestoRiga = new StringBuffer();
    int tipoOut = iTipoOut.intValue();
    ctrRighe = 0;
    int iFront = 0, iSub = 0;
    // incremento il numero di record letti
    report.increaseRicevuteSelezionate();
    // effettuo il test sulla versione
    if (controllaVersione(RECP) == -9) {
      // incremento il numero di ricevute errate
      report.increaseRicevuteErrate();
      return testoParte1;
    }
    String codFis = "";
    // sezione 1 dichiarante
    // codice fiscale del dichiarante
    codFis = RECR.substring(38, 54).trim();
    // denominazione/cognome-nome
    nome = RECR.substring(246, 306);
    String nomeTmp = "";
    DR.setRecordP(RECP);
    DR.setRecordR_Q(RECR);
    String sTipoChiamata = "E";
    DR.setTipoChiamata(sTipoChiamata);
    DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    if (!nome.equals("")) {
      if (codFis.trim().length() == 16) {
        // cognome e nome
        nomeTmp = nome.substring(0, 24).trim() + " "
            + nome.substring(24).trim();
      }
      else {
        nomeTmp = nome.trim();
      }
    }
    // controllo stringa
    controllaStringa(nomeTmp);
    // inserisco la testata generale
    setTestataGenerale(RECR);
    // Unlike getTestoParte1, the frontispiece is built for every code that reaches this method.
    testoParte1 = getTestoComunicazioneINPDAP(RECP, RECR);
    // ///////////////////////////////////////////////////////////////////
    // gestione SUB HEADER
    subHeader = new java.util.Vector();
    daPagH2 = new java.util.Vector();
    testoTot.append(testoParte1);
    if (iFront == 0) {
      // inserisce valore subheader in fronte pagina
      this.setSubHeaderFrontespizio(RECR);
    }
    // ///////////////////////////////////////////////////////////////////
    Vector listaIrreg = DR.getDatoVettore("IRREG_INPDAP");
    int nirrPag = listaIrreg.size();
    boolean pagNew = false;
    Vector datoVett = DR.getDatoVettore("SEGNAL_INPDAP");
    if (datoVett.size() != 0 || nirrPag > 0) {
      String testoParte2;
      // sono presenti segnalazioni o irregolarita'
      pagNew = true;
      // si imposta nuova pagina
      String tmp = testo + getTestata(RECR);
      testoParte2 = tmp;
      addRiga(testoParte2, tipoOut);
      String nlSottol = "\12--------------------------------------------------------------------------------------\12";
      String title_irreg = "                                       ~2IRREGOLARITA'~1\12\12";
      String title_segn = "                                      ~2SEGNALAZIONI~1\12\12";
      String ricPresent = "";
      ricPresent = "\12~2" + "RICEVUTA DI PRESENTAZIONE" + "~1" + "   ";
      String dataRic = "";
      String protoIn = "";
      String txtdataRic = "";
      String txtprotoIn = "";
      // sezione 1 dichiarante
      addRiga(getSezione1_INPDAP(RECR), tipoOut);
      if (iSub == 0) {
        // imposto i SUB HEADER
        iSub = 1;
        setSubHeader(RECR);
      }
      dataRic = "";
      protoIn = "";
      // /////////////////////// DATI RICEZIONE ////////////////////////
      if (RECR.substring(54, 55).trim().equals("1")) {
        if (!RECR.substring(66, 74).trim().equals("")
            && !RECR.substring(66, 74).trim().equals("00000000")) {
          dataRic = RECR.substring(66, 68) + "/" +
              RECR.substring(68, 70) + "/" +
              RECR.substring(70, 74);
        }
      }
      else if (RECR.substring(54, 55).trim().equals("2")) {
        if (!RECR.substring(68, 76).trim().equals("")
            && !RECR.substring(68, 76).trim().equals("00000000")) {
          dataRic = RECR.substring(68, 70) + "/" +
              RECR.substring(70, 72) + "/" +
              RECR.substring(72, 76);
        }
        if (!RECR.substring(55, 80).trim().equals("")) {
          protoIn = RECR.substring(55, 80).trim() ;
        }
      }
      else if (RECR.substring(54, 55).trim().equals("3")) {
        if (!RECR.substring(65, 73).trim().equals("")
            && !RECR.substring(65, 73).trim().equals("00000000")) {
          dataRic = RECR.substring(65, 67) + "/" +
              RECR.substring(67, 69) + "/" +
              RECR.substring(69, 73);
        }
        if (!RECR.substring(55, 73).trim().equals("")) {
          protoIn = RECR.substring(55, 73).trim() ;
        }
      }
      // Scrittura sezione dati ricezione
      if (!RECR.substring(54, 55).trim().equals("0")
          && !RECR.substring(54, 55).trim().equals("")) {
        // stampare ricevuta di presentazione
        txtdataRic = "";
        txtprotoIn = "";
        if (!dataRic.trim().equals("")) {
          txtdataRic = "Data " + dataRic;
        }
        if (!protoIn.trim().equals("")) {
          txtprotoIn = "Protocollo n." + protoIn;
        }
        if (RECR.substring(54, 55).trim().equals("3")
            || RECR.substring(54, 55).trim().equals("2")) {
          addRiga(ricPresent + txtdataRic + " " + txtprotoIn, tipoOut);
        }
      }
      if (nirrPag > 0) {
        // errore di versione: la ricevuta non puo' essere prodotta
        if ( ( (String) listaIrreg.elementAt(0)).trim().equals("ERRORE")) {
          // An ERRORE first irregularity drops the page and returns "" for type 1 or the error
          // text for other types, after counting the receipt as errata.
          if (iTipoOut == 1) {
            testo = "";
          }
          else {
            testo = getTestoRicevutaErrata(RECR);
          }
          report.increaseRicevuteErrate();
          return testo;
        }
        // inserisco titolo irregolarita'
        addRiga("~S" + title_irreg, tipoOut);
        for (int i = 0; i < listaIrreg.size(); i++) {
          String irregolarita = (String) listaIrreg.elementAt(i);
          addRiga(irregolarita.trim() + "\12", tipoOut);
        }
        addRiga(nlSottol);
      }
      String segnalazioni = "";
      String segnl = "";
      if (datoVett.size() != 0) {
        // esiste almeno una segnalazione
        String segnalazione = "";
        // unisco le segnalazioni su piu' righe
        for (int i = 0; i < datoVett.size(); i++) {
          segnalazione = (String) datoVett.elementAt(i);
          if (i == 0) {
            segnalazioni = segnalazioni + segnalazione;
          }
          else {
            segnalazioni = segnalazioni + "\12" + segnalazione;
          }
        }
      }
      // inserisco titolo
      if (!segnalazioni.trim().equals("")) {
        addRiga("~S" + title_segn, tipoOut);
        // inserisco segnalazioni
        if (!segnalazioni.trim().equals("")) {
          segnl = segnl + "\12";
        }
        if (!segnalazioni.trim().equals("")) {
          notf = "~S";
        }
        else {
          notf = "";
        }
        addRiga(segnl + notf + segnalazioni, tipoOut);
        addRiga(nlSottol);
      }
      String dataRic1 = DR.getDato("NOTE_DATA_RICEV");
      String testoFinire = "";
      // ricevuta di scarto
      if (RECR.substring(17, 18).equals("Q")) {
        testoFinire = testoFinire + "\12" +
            "Comunicazione di scarto prodotta il " + dataRic1;
      }
      else {
        testoFinire = testoFinire +
            "\12" +
            "Comunicazione di avvenuto ricevimento prodotta il " +
            dataRic1;
      }
      if (RECR.substring(17, 18).equals("R") && RECR.length() > 2000) {
        String hash_ric = DR.getDato("HASH_RICEVUTA");
        testoFinire = testoFinire + "\12\12" +
            "Codice di riscontro della ricevuta: " + hash_ric;
      }
      addRiga("~S" + testoFinire + "\12~S",
          tipoOut);
    }
    // incrementa numero di ricevute stampate
    report.increaseRicevuteStampate();
    // creo il testo totale della ricevuta con nuove righe
    testo = testoTot.toString();
    // aggiungo al testo le pagine provenienti da segnalazioni o irregolarita'
    if (pagNew) {
      // separo le pagine con il marcatore @#
      testo += "\12@#\12";
      testo += TestoRiga.toString();
    }
    try {
      // Paging step as in getTestoParte1; type 3 asks SectionSeparator for PDF.
      if (tipoOut != 1) {
        BufferedWriter out = null;
        // scrivo testo su file
        out = new BufferedWriter(new FileWriter(fileNamePrint));
        out.write(testo);
        out.close();
        boolean conTalvalix = false;
        SectionSeparator ss = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, conTalvalix);
        if (tipoOut == 3) {
          ss.setFormatoPDF(true);
        }
        else {
          ss.setFormatoPDF(false);
        }
        testo = ss.exec();
        (new File(fileNamePrint)).delete();
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    // restituisco il contenuto totale del file
    return testo;
  }

  /**
   * Builds the notice printed when a receipt cannot be produced, from the R/Q record passed in. It
   * holds the model code, the protocol from characters 0–17 and 32–38 (or only 0–17 for a rejected
   * record), the CF from 38–54, and the name from 246–306 for INP codes or 77–137 for the rest.
   */
  private String getTestoRicevutaErrata(String RECP) {
    // variabili locali
    String protoIn = "" ;
    String dataProtoIn = "" ;
    String codFis = "";
    String testo = "";
    String errore = "";
    String nominativo = "";
    String tipoNominativo = "";

    // costruzione prima parte ricevuta
    protoIn = RECP.substring(0, 17);
    dataProtoIn = RECP.substring(32, 38);
    codFis = RECP.substring(38, 54).trim();
    if (RECP.substring(27, 30).trim().equals("INP")) {
      nominativo = RECP.substring(246, 306);
    }
    else {
      nominativo = RECP.substring(77, 137);
    }
    if (!nominativo.equals("")) {
      // A 16-character CF prints the name split after 24 characters with the "cognome e nome"
      // label; any other length prints the trimmed name with the "denominazione" label.
      if (codFis.trim().length() == 16) {
        tipoNominativo = "  cognome e nome : ";
        // cognome e nome
        nominativo = nominativo.substring(0, 24).trim() + " " +
            nominativo.substring(24).trim();
      }
      else {
        tipoNominativo = "  denominazione  : ";
        nominativo = nominativo.trim();
      }
    }
    nominativo = controllaStringa(nominativo);
    // R at position 17 uses the wording for an acquired declaration; any other value uses the
    // rejection wording with the protocol of the sending.
    if (RECP.substring(17, 18).trim().equals("R")) {
      errore = "\12                              ATTENZIONE !\12\12"
          + " La ricevuta relativa alla dichiarazione modello "
          + RECP.substring(27, 32) + " acquisita con protocollo\12 "
          + protoIn + " - " + dataProtoIn + " di : ";
    }
    else {
      errore = "\12                              ATTENZIONE !\12\12 " +
          "La ricevuta relativa alla dichiarazione modello " +
          RECP.substring(27, 32) + " scartata con protocollo\12 " +
          "dell'invio " + protoIn + " di : ";
    }
    testo = testo + "\12" + errore + "\12\12";
    testo = testo + "   codice fiscale : " + codFis + "\12";
    testo = testo + " " + tipoNominativo + nominativo + "\12\12";
    testo = testo +
        " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'"
        + "\12 l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo"
        + "\12 all'applicazione  \"Servizio telematico\".";
    return testo;
  }

  /**
   * Builds the short text for SCE and SCS codes: header for E calls, the heading, a separator and,
   * for E calls on R records, the closing text.
   */
  public String getTestoScelte(String lRECR) {
    // variabili locali
    String testoScelte = "";
    StringBuffer testo = new StringBuffer();
    String cr = "~S";
    String nl = "\12";
    if (tipoChiamata.equals("I")) {
      cr = "";
      nl = "<br>";
    }
    String nlSottol = "--------------------------------------------------------------------------------------\12";
    String RECR = lRECR;
    if (tipoChiamata.equals("E")) {
      testo.append(cr + getTestata(RECR));
    }
    testo.append(getSezione1(RECR));
    testo.append(nl);
    testo.append(nlSottol);
    if (tipoChiamata.equals("E")
        && RECR.substring(17, 18).equals("R")) {
      testo.append(cr + getRigaFinale(RECR));
    }
    testo.append(nl + cr);
    testoScelte = testo.toString();
    return testoScelte;
  }






	/**
	 * Builds the UNICO frontispiece for U codes. Character 261 equal to 1, the flag
	 * setTestataGenerale uses to pick the mini title, hides the VAT number, notification,
	 * signatory, quadri, visto, certification and type blocks, and prints each FIRMA value beside
	 * the signature label.
	 */
	public String getTestoUNI(String record) {
	    String risultato = "";
	    StringBuffer sb = new StringBuffer();
	    String grassetto2 = "~2";
	    String grassetto1 = "~1";
	    String sottolineato = "~S";
	    String accapo = "\n";
	    if (tipoChiamata.equals("I")) {
	      grassetto2 = "<strong>";
	      grassetto1 = "</strong>";
	      sottolineato = "";
	      accapo = "<br>";
	    }
	    String separatore = new StringBuffer("--------------------------------------------------------------------------------------").append(accapo).toString();
	    String spaziatore = "                            ";
	    String riquandro1 = new StringBuffer(grassetto2).append("RAPPRESENTANTE FIRMATARIO   ").append(grassetto1).toString();
	    String riquandro2 = new StringBuffer(grassetto2).append("DELLA DICHIARAZIONE         ").append(grassetto1).toString();
	    String riquandro3 = "                            ";;
	    // UNI switches the three signatory labels to the heir and curator wording; other U codes
	    // keep the two-line label.
	    if ((record.substring(27, 30)).equals("UNI")) {
	      riquandro1 = new StringBuffer(grassetto2).append("EREDE, CURATORE             ").append(grassetto1).toString();
	      riquandro2 = new StringBuffer(grassetto2).append("FALLIMENTARE  O             ").append(grassetto1).toString();
	      riquandro3 = new StringBuffer(grassetto2).append("DELL'EREDITA', ETC.         ").append(grassetto1).toString();
	    }
	    String riquandro4 = new StringBuffer(grassetto2).append("FIRMA DELLA DICHIARAZIONE   ").append(grassetto1).toString();
	    String riquandro5 = new StringBuffer(grassetto2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(grassetto1).toString();
	    String riquandro6 = new StringBuffer(grassetto2).append("TELEMATICA                  ").append(grassetto1).toString();
	    String riquandro7 = new StringBuffer(grassetto2).append("TIPO DI DICHIARAZIONE       ").append(grassetto1).toString();
	    String riquandro8 = new StringBuffer(grassetto2).append("NOTIFICAZIONE DEGLI ATTI    ").append(grassetto1).toString();
	    String riquandro9 = "";
	
	    //Sezione altri dati
	    if ((record.substring(27, 30)).equals("U50") || (record.substring(27, 30)).equals("U60")) {
	      riquandro9 = new StringBuffer(grassetto2).append("ALTRI DATI                  ").append(grassetto1).toString();
	      }
	    if ((record.substring(27, 30)).equals("U61")) {
	        riquandro9 = new StringBuffer(grassetto2).append("DATI RELATIVI ALLE ONLUS    ").append(grassetto1).toString();
	    }
	
	    // Inizio
	    String texto = record;
	    if (tipoChiamata.equals("E")) {
	      sb.append(new StringBuffer(sottolineato).append(getTestata(texto)).toString());
	    }
	    sb.append(getSezione1(texto));
	    sb.append(accapo);
	    if (!texto.substring(261, 262).equals("1")) { 
		    String partitaIva = DR.getDato("CONTR_PIVA");
		    if (!partitaIva.trim().equals(""))
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("Partita IVA     : ").append(partitaIva).append(accapo).toString());
	    }
	    // Every U code except UNI prints the merger or scission CF text.
	    if (!(record.substring(27, 30)).equals("UNI")) {
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("Codice fiscale  del soggetto incorporante  o risultante").append(accapo).toString());
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("dalla fusione (fusione) oppure  quello del beneficiario").append(accapo).toString());
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append("designato (scissione): ").append(DR.getCF_Fusione()).append(accapo).toString());
	    }
	    
	    sb.append(separatore);
	    if (!texto.substring(261, 262).equals("1")) { 
		    // Notificazione degli atti
		    String datiContrib = "";
		    String natGiuridica = DR.getDato("NOTIFICAZIONE_1");
		    sb.append(new StringBuffer(String.valueOf(riquandro8)).append("Codice fiscale  : ").append(natGiuridica).append(accapo).toString());
		    sb.append(separatore);
	    }
	    // Sezione altri dati raccolta
	    if ((record.substring(27, 30)).equals("U50") || (record.substring(27, 30)).startsWith("U6")) {
	      Vector vDatiContribuente = null;
	      Vector vDati = DR.getDatoVettore("ALTRI_DATI");
	// Parte variabile
	      for (int w = 0; w < vDati.size(); w++) {
	        if (w == 0)
	          sb.append(new StringBuffer(String.valueOf(riquandro9)).append((String) vDati.elementAt(w)).append(accapo).toString());
	        else
	          sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(w)).append(accapo).toString());
	      }
	      sb.append(separatore);
	    }
	    // Sezione riguardante il sottoscrittore
	    if (!texto.substring(261, 262).equals("1")) { 
		    Vector vSottoscrittore = new Vector();
		    Vector vDatiSottoscrittore = DR.getDatoVettore("EREDE");
		    sb.append(new StringBuffer(String.valueOf(riquandro1)).append((String) vDatiSottoscrittore.elementAt(0)).append(accapo).toString());
		    sb.append(new StringBuffer(String.valueOf(riquandro2)).append((String) vDatiSottoscrittore.elementAt(1)).append(accapo).toString());
		    sb.append(new StringBuffer(String.valueOf(riquandro3)).append((String) vDatiSottoscrittore.elementAt(2)).append(accapo).toString());
		    // UNI reads three more EREDE values, six in all; other U codes need three.
		    if ((texto.substring(27, 30)).equals("UNI")) {
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(3)).append(accapo).toString());
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(4)).append(accapo).toString());
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDatiSottoscrittore.elementAt(5)).append(accapo).toString());
		    }
		    sb.append(separatore);
	    }
	    String modelliQuadro = DR.getDato("QUADRI_D_UNI");
	    // QUADRI_D_UNI over 37 characters is wrapped; an empty value prints ---.
	    if (!texto.substring(261, 262).equals("1")) { 
		    Vector vAppoggio = new Vector();
		    vAppoggio.removeAllElements();
		    modelliQuadro = modelliQuadro.trim();
		    if (!modelliQuadro.trim().equals("")) {
		      if (modelliQuadro.trim().length() > 37)
		        vAppoggio = contaCaratteri(modelliQuadro.trim(), 37);
		      else
		        vAppoggio.addElement(modelliQuadro);
		    } else
		      vAppoggio.addElement("---");
	
			for (int w = 0; w < vAppoggio.size(); w++) {
			  if (w == 0)
			    sb.append(new StringBuffer(String.valueOf(riquandro4)).append("Quadri dichiarati: ").append(vAppoggio.elementAt(w).toString()).append(accapo).toString());
			  else
			    sb.append(new StringBuffer(String.valueOf(spaziatore)).append("                   ").append(vAppoggio.elementAt(w).toString()).append(accapo).toString());
			}
	    }
	    Vector vDati2 = new Vector();
	    vDati2 = DR.getDatoVettore("FIRMA");
	    
		// With the mini flag every FIRMA value is printed beside the signature label; otherwise
		// each is indented under the Quadri dichiarati line.
		for (int w = 0; w < vDati2.size(); w++) {
	      if (texto.substring(261, 262).equals("1")) 
	       sb.append(new StringBuffer(String.valueOf(riquandro4)).append((String) vDati2.elementAt(w)).append(accapo).toString());
	      else
		 sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati2.elementAt(w)).append(accapo).toString());
	    }
	    //IRAP. Sezione incaricati relativi alla contabilita'
	    if ((texto.substring(27, 30)).startsWith("U6")) {
	      // U6 codes add the FIRMA_INCARICATI_IRAP lines, indented under the signature.
	      Vector vCertificazTributaria2 = new Vector();
	      vCertificazTributaria2 = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	      for (int w = 0; w < vCertificazTributaria2.size(); w++) {
	        sb.append(new StringBuffer(String.valueOf(spaziatore)).append(vCertificazTributaria2.elementAt(w).toString()).append(accapo).toString());
	      }
	    }
	    sb.append(separatore);
	    Vector vImpegno = new Vector();
	    vImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");
	    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(riquandro5).append((String) vImpegno.elementAt(0)).append(accapo).toString());
	    sb.append(new StringBuffer(String.valueOf(riquandro6)).append((String) vImpegno.elementAt(1)).append(accapo).toString());
	    for (int w = 2; w < vImpegno.size(); w++) {
	      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vImpegno.elementAt(w)).append(accapo).toString());
	    }
	    sb.append(separatore);
	    // Without the mini flag the visto, the certification from getCertifTributaria and the
	    // TIPO_DICH_UNI lines follow, each closed by a separator.
	    if (!texto.substring(261, 262).equals("1")) {
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getVisto(record)).toString());
		    sb.append(separatore);
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getCertifTributaria(record)).toString());
		    sb.append(separatore);
		    Vector vTipoDich = new Vector();
		    vTipoDich = DR.getDatoVettore("TIPO_DICH_UNI");
		    sb.append(new StringBuffer(String.valueOf(sottolineato)).append(riquandro7).append((String) vTipoDich.elementAt(0)).append(accapo).toString());
		    for (int z = 1; z < vTipoDich.size(); z++) {
		      sb.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vTipoDich.elementAt(z)).append(accapo).toString());
		    }
		    sb.append(separatore);
	    }
	    if (tipoChiamata.equals("E") && texto.substring(17, 18).equals("R")) {
	      sb.append(new StringBuffer(String.valueOf(sottolineato)).append(getRigaFinale(texto)).toString());
	    }
	 	sb.append(new StringBuffer(String.valueOf(accapo)).append(sottolineato).toString());
	    return sb.toString();
	  }

	public String getVersioneRicevutaFile() {
	    return versioneFile;
	}
	private String getVisto(String record) {
	    StringBuffer vistoDiConf = new StringBuffer();
	    String grassetto2 = "~2";
	    String grassetto1 = "~1";
	    if (tipoChiamata.equals("I")) {
	      grassetto2 = "<strong>";
	      grassetto1 = "</strong>";
	    }
	    String intestazione = new StringBuffer(grassetto2).append("VISTO DI CONFORMITA'").append(grassetto1).append("        ").toString();
	    String spaziatore = "                            ";
	    Vector vDati = new Vector();
	    vDati = DR.getDatoVettore("VISTO");
	    vistoDiConf.append(new StringBuffer(String.valueOf(intestazione)).append((String) vDati.elementAt(0)).append("\n").toString());
	    vistoDiConf.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(1)).append("\n").toString());
	    vistoDiConf.append(new StringBuffer(String.valueOf(spaziatore)).append((String) vDati.elementAt(2)).append("\n").toString());
	    return vistoDiConf.toString();
	}

	public Vector getVOpzioni() {
	    return VOpzioni;
	  }

	public void setPDF(boolean val) {
	    formatoPDF = val;
	}
	/**
	 * Builds the header repeated on the detail pages: getTestata, a (segue) line, getSezione1 and
	 * a separator. It adds that header to subHeader with a 2 in daPagH2 and keeps it in
	 * subHeader2; both vectors must already exist.
	 */
	private void setSubHeader(String record) {
	    String STcontenuto = "";
	    STcontenuto = new StringBuffer(String.valueOf(getTestata(record))).append("\n                                     (segue)\n").append(getSezione1(record)).append("\n --------------------------------------------------------------------------------------\n").toString();
	    subHeader.addElement(STcontenuto);
	    daPagH2.addElement(new Integer(2));
	    subHeader2 = STcontenuto;
	}
	/**
	 * Builds the header repeated on frontispiece pages. The (segue frontispiece) line follows
	 * getTestata with no line break of its own; the header is added to both vectors but not stored
	 * in subHeader2.
	 */
	private void setSubHeaderFrontespizio(String record) {
	    String STcontenuto = "";
	    STcontenuto = new StringBuffer(String.valueOf(getTestata(record))).append("                            (segue frontespizio)\n").append(getSezione1(record)).append("\n --------------------------------------------------------------------------------------\n").toString();
	    subHeader.addElement(STcontenuto);
	    daPagH2.addElement(new Integer(2));
	}

	/**
	 * Sets three outputs from the model code at characters 27–30: testataGenerale, the two lines
	 * in vTestataGenerale, and modello, which getSezione1 reads.
	 */
	public void setTestataGenerale(String texto) {
	    if (tipoChiamata.equals("I")) {
	    }
	    testataGenerale = "";
	    String testa1 = "";
	    String testa2 = "";
	    modello = "";
	
	    // The tests form an else-if chain, so the first match wins. Several models have no second
	    // line, and a code that matches nothing leaves both titles empty.
	    String modello1 = texto.substring(27, 30);
	    /*---------------------------------------------------------------------------------
	     * Intestazioni modelli dichiarati in questo programma
	     *---------------------------------------------------------------------------------*/
	    if (modello1.startsWith("CCN")) {
	    	testa1 = "Comunicazione del regime di tassazione";
		    testa2 = "             del consolidato nazionale";     	
	    } else if (modello1.startsWith("CTR")) {
	    	testa1 = "Comunicazione del regime di tassazione per";
	    	testa2 = "    trasparenza delle Societa' di capitali";     	
	    } else if (modello1.startsWith("CNM")) {
	      testa1 = "     Consolidato nazionale e mondiale 2009";
	    } else if (modello1.startsWith("IVD")) {
	    	testa1 = "Comunicazione dei dati contenuti nelle";
	    	testa2 = "     dichiarazioni di intento ricevute";
	    } else if (modello1.startsWith("INP")) {
	      testa1 = "            Comunicazione dati INPDAP 2009";
	    } else if (modello1.startsWith("77S")) {
	      testa1 = "                      770 2009";
	      testa2 = "                  SEMPLIFICATO";
	    } else if (modello1.startsWith("770")) {
	      testa1 = "                       770 2009";
	      testa2 = "                      ORDINARIO";
	    } else if (modello1.startsWith("IVA")) {
	      testa1 = "                       IVA 2009";
	    } else if (modello1.startsWith("IVC")) {   // comunicazione dati IVA
	      testa1 = " Comunicazione annuale dati IVA";
	    } else if (modello1.startsWith("730")) {  // TIPO MODELLO : 730 
	      testa1 = "                       730 2009";
	    } else if (modello1.startsWith("SC")) {  // Scelte  Otto/Cinque Per mille	     	
	    	testa1 = "      Scelta dell'8 per mille e";
	        testa2 = "           del 5 per mille 2009";     	  
	    } else if (modello1.startsWith("U50")) {
	      testa1 = "                     UNICO 2009";
	      testa2 = "            SOCIETA' DI PERSONE";
	    } else if (modello1.startsWith("U60")) {
	      testa1 = "                     UNICO 2009";
	      testa2 = "           SOCIETA' DI CAPITALI";
	    } else if (modello1.startsWith("UNI") && 
	    		(texto.substring(17, 18).equals("R") || texto.substring(17, 18).equals("Q"))) {  // UNICO PF
    		
	    	// For R and Q records the mini flag is at character 261, and for P and Z records at
	    	// 224; a UNI record with any other type character gets no title.
	    	if (!texto.substring(261, 262).equals("1")) {
	    		testa1 = "                     UNICO 2009";
	    		
	    	} else {
	    		testa1 = "                UNICO MINI 2009";
	    	}
	    	testa2 = "                PERSONE FISICHE";
	    } else if (modello1.startsWith("UNI") && (texto.substring(17, 18).equals("P") || texto.substring(17, 18).equals("Z"))) {
	    	if (!texto.substring(224, 225).equals("1")) {
	    		testa1 = "                     UNICO 2009";
	    	} else {
	    		testa1 = "                UNICO MINI 2009";
	    	}
		    testa2 = "                PERSONE FISICHE";
	    } else if (modello1.startsWith("IRA")) {  // TIPO MODELLO : IRAP
	    	testa1 =  "                      IRAP 2009" ;
	    	
	    } else if (modello1.startsWith("UNR")) {  
	    	testa1 = "                     UNICO 2009";
	    	testa2 = "  PERSONE FISICHE NON RESIDENTI";   	  
	    	
	    } else if (modello1.startsWith("U61")) {
	    	testa1 = "                     UNICO 2009";
	    	testa2 = "           ENTI NON COMMERCIALI";

	    } else if (modello1.startsWith("CAP")) { // CONCORDATO PREVENTIVO BIENNALE
	    	testa1 = "       Comunicazione di adesione al";
	    	testa2 = "     concordato preventivo biennale";
	    	
	    } else if (modello1.startsWith("AS1")) {
	      testa1 = "         Dichiarazione sostitutiva ";
	      testa2 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
	    }
	    	    
	    // testa1 follows the heading text on the first line and testa2 is indented under it. AS1
	    // uses its own spacing for its long second line.
	    testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(testa1).append("\n                                                 ").append(testa2).toString();
	    if (modello1.startsWith("AS1"))
	      testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ").append(testa1).append("\n             ").append(testa2).toString();
	    // CAP, CCN and INP join the two titles as modello. AS1, CTR and IVD get fixed long titles
	    // wrapped in ~2/~1, and all other codes join the two trimmed titles with a space.
	    if (modello1.startsWith("CAP") || texto.substring(27, 30).startsWith("CCN") || texto.substring(27, 30).startsWith("INP") ) {
	    	modello = (new StringBuffer(String.valueOf(testa1.trim()))).append(" ").append(testa2.trim()).toString();
	    } else {
	      // Testata della prima  pagina
	      if (texto.substring(27, 30).equals("AS1")) {
	        modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
	      } else {
	        if (texto.substring(27, 30).startsWith("CTR")) {
	          modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
	        } else {
	        	if (texto.substring(27, 30).startsWith("IVD")) {
	        		modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
	        	} else {
	        		modello = (new StringBuffer(String.valueOf(testa1.trim()))).append(" ").append(testa2.trim()).toString();	
	        	}
	        }	     
	      }
	    }
	    // Testata delle pagine
	    vTestataGenerale.removeAllElements();
	    // The page heading vector is cleared and refilled with exactly two lines, without markers,
	    // with AS1 again using its own spacing.
	    if (modello1.startsWith("AS1"))
	    {
	      vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(testa1).toString()));
	      vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(testa2).toString()));
	    } else {
	      vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(testa1).toString()));
	      vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(testa2).toString()));
	    }
  }

  public void setTipoChiamata(String tipo) {
    tipoChiamata = tipo;
  }

  /**
   * Stores the options in a static field, so they apply to every instance until replaced.
   */
  public void setVOpzioni(Vector VOpzioniLoc) {
    VOpzioni = VOpzioniLoc;
  }

}

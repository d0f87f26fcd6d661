/*
 * Builds the text of acknowledgement and rejection receipts for telematic filings, reading
 * fixed-position fields of a receipt record and values supplied by a DatiRicevuta16 instance. The
 * receipt entry points (getTestoCompleto, getTestoParte1 and the getTestoInternet family) first
 * hand the records and call type to DR and set the general title with setTestataGenerale. Only
 * then do they dispatch on the model code at positions 27-30 to a per-model builder, because those
 * builders read DR and the modello field. Output format follows tipoChiamata: "I" gives HTML tags,
 * values starting with "P" drop markup, and other values keep the ~2/~1 bold and ~S markers. Body
 * text accumulates in TestoRiga through addRiga. The print paths write the result to a temporary
 * file and pass it, with the static subHeader and daPagH2 vectors, to SectionSeparator.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2016.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Several fields below are static and so shared by every instance: subHeader, daPagH2, subHeader2,
 * vTestataGenerale, versioneFile and VOpzioni. A receipt built on one instance therefore sees the
 * page headers, title and print options left there by the last receipt built on any instance.
 */
public class Ricevuta16 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;
	/**
	 * Static. setSubHeader and setSubHeaderFrontespizio append continuation headers here. The
	 * print paths replace it with a new empty Vector before a receipt and, after SectionSeparator
	 * has run, with a Vector holding two nulls.
	 */
	protected static Vector subHeader  = new Vector(); // Sottotitolo della stampa sul sep.sezione
	/**
	 * Parallel to subHeader: each subheader appended there adds the value 2 here, and the two
	 * vectors are passed together to SectionSeparator. It starts as null, so the print paths must
	 * assign a Vector before the setSubHeader methods append to it.
	 */
	protected static Vector daPagH2 = null ;
	/**
	 * Keeps the last continuation header built by setSubHeader; setSubHeaderFrontespizio does not
	 * update it.
	 */
	protected static String subHeader2 = "";
	/**
	 * General title rebuilt by setTestataGenerale: the ~2 bold marker, a fixed agency label padded
	 * with spaces, the first title line, then a newline, an indent and the second title line.
	 */
	public String testataGenerale = "";
	/**
	 * Static copy of the same two title lines without the bold marker. setTestataGenerale clears
	 * and refills it, and getTestataGenerale returns it.
	 */
	private static Vector vTestataGenerale = new Vector();
	/**
	 * Model name built by setTestataGenerale as the two title lines, trimmed and joined by a
	 * space. getSezione1 and getSezione1a append it to the header, and for CUR they upper-case the
	 * field itself.
	 */
	private String modello = "";
	protected boolean aster = false;
	/**
	 * Receipt version of the running application, read by controllaVersione from
	 * VersioneApplicazione and compared with the file version.
	 */
	protected String versioneAppl = "";
	/**
	 * File version read by controllaVersione from positions 462-467 of the P record. It is static
	 * and getVersioneRicevutaFile returns it.
	 */
	protected static String versioneFile = "";
	/**
	 * Line counter kept by the one-argument addRiga. The print paths reset it to 0 at the start of
	 * each receipt. The two-argument addRiga never changes it.
	 */
	protected int ctrRighe = 0; 
	protected int ctrRigheApp = 0; 

	/**
	 * Starts as null. Every receipt builder that uses addRiga assigns a new StringBuffer first, so
	 * it must do so before the first addRiga call.
	 */
	protected StringBuffer TestoRiga; // testo emergente finale


	// Opzioni di stampa: elemento 0 = stampa del frontespizio, elemento 1 = stampa del testo
	protected static Vector VOpzioni = null;
	/**
	 * The name has no directory part, so FileWriter resolves it against the process working
	 * directory. The print paths write the receipt there, pass the name to SectionSeparator and
	 * then delete the file.
	 */
	private String fileNamePrint = "ftstam"; // Contiene il nome del file temporaneo utilizzato;
	/**
	 * Source of every derived receipt value. The entry points call setRecordP, setRecordR_Q and
	 * setTipoChiamata before any getDato or getDatoVettore, so the lookups work on the current
	 * receipt's records.
	 */
	private DatiRicevuta16 DR = new DatiRicevuta16();
	public boolean senzadati = true;
	/**
	 * Defaults to "E". Values starting with "P" strip markup in most builders, and the Internet
	 * builders turn "P730" into "P" and record it in chiamata730_PDF.
	 */
	private  String tipoChiamata = "E"; // I = formato HTML a video
	/**
	 * Only stored by setPDF and read by getPDF. The print paths pick PDF output from their mode
	 * argument instead.
	 */
	private boolean formatoPDF = false;
	/**
	 * Set to "P730" when an Internet builder receives that call type and has changed tipoChiamata
	 * to "P". getTesto730 and getTesto73C test it so they still print the page header in that
	 * case.
	 */
	private String chiamata730_PDF = "";


// accoda il testo aggiornando il contatore delle righe
public void addRiga(String testo) {
	     // Counts newlines by repeatedly cutting the remaining text after its next "\n". Whenever
	     // the remainder still holds a form feed, ctrRighe is first reset to 0, so only newlines
	     // from the segment holding the last form feed onward are counted. "x\fy\nz\n" leaves
	     // ctrRighe at 2, and "a\nb\f" leaves it at 0. Text without a form feed adds its newlines
	     // to the existing count. The whole text is then appended unchanged.
	     int fine = 0;
	     String residuo = testo;
         while(fine == 0) {
	           if (residuo.indexOf("\f") != -1) {
		           ctrRighe = 0 ;
	           }
	           if (residuo.indexOf("\n") != -1) {
		           ctrRighe ++ ;
		           residuo = residuo.substring(residuo.indexOf("\n")+1);
	           } else {
		           fine = 1;
	           }
         }

	     TestoRiga.append(testo);
         return;            
}

/**
 * Appends without touching ctrRighe. The int argument, the page or mode value passed by the
 * builders, is not read. Line counts therefore reflect only text added through the one-argument
 * form, such as separators and closing notes.
 */
public void addRiga(String testo,int mod) {

	     TestoRiga.append(testo);
         return;            
}

// conta le righe contenute nel testo
public int aggiornaContatoreRiga(String testo) {
	     // Runs the same newline scan as addRiga on a local counter and appends nothing. "a\nb\nc"
	     // returns 2, and a form feed restarts the count in the same way as in addRiga.
	     int conta = 0;
	     int fine = 0;
	     String residuo = testo;
	    
         while(fine == 0) {
	           if (residuo.indexOf("\f") != -1) {
                  conta = 0;
	           }
	           if (residuo.indexOf("\n") != -1) {
		           conta ++ ;
		           residuo = residuo.substring(residuo.indexOf("\n")+1);
	           } else {
		           fine = 1;
	           }
         }
                
         return conta;            
}


	/**
	 * Splits a name longer than lung into exactly two pieces: the longest prefix ending before a
	 * space that is at most lung characters long, and the text after that space. With lung 12,
	 * "ALPHA BETA GAMMA" shrinks to "ALPHA BETA" (10 characters) and gives ["ALPHA BETA",
	 * "GAMMA"]. If the shrinking prefix runs out of spaces while still too long, the original text
	 * is cut hard at lung. Text of lung characters or fewer yields an empty Vector, so every
	 * caller checks the length first.
	 */
	private Vector aggiustaDenom(
		String testo,    //stringa di partenza
		int lung) {     //numero max di caratteri 
		
		Vector vtmp = new Vector();
        int i = 0;
		String residuo = "";
		int fine=0;
        if (testo.length() > lung) {
	        residuo = testo;
	        // Each pass drops the last word of residuo. i keeps the position of the space just
	        // removed, which is where the second piece starts.
	        while (residuo.length()>lung && fine==0) {
        		i=residuo.lastIndexOf(" ");
        		if (i==-1) {
        			vtmp.addElement(testo.substring(0,lung));
			        vtmp.addElement(testo.substring(lung));
	        		fine=1;
        		} else {
	        		residuo=residuo.substring(0,i);
        		}
        	}
        	// fine is still 0 only when the loop stopped because the prefix fits, so i is a valid
        	// split point here.
        	if (fine==0) {
		        vtmp.addElement(residuo);
		        vtmp.addElement(testo.substring(i+1));
        	}
        }
        return vtmp;
	 
	}


// formatta l'importo allineato a destra su 21 caratteri con i punti delle migliaia
private String aggiustaImporti(String importo) {
                // Parses the trimmed amount as a long after removing a leading minus, so
                // "-0001234567" becomes 1234567 with sign "-". Non-numeric text makes the Long
                // constructor throw NumberFormatException. A blank amount returns the fixed dash
                // placeholder instead of digits.
                String testo = "";
                String segno = " ";
                Long importoLong = new Long(0);

                if (importo.trim().length() != 0) {
                    if (importo.trim().startsWith("-")) {
	                    importoLong = new Long(importo.trim().substring(1));
	                    segno = "-";
                    } else {
	                    importoLong = new Long(importo.trim());
                    }

                    testo = importoLong.toString();

                    // Digits are written from index 20 leftwards. After every third digit, if more
                    // digits remain, the next position takes a dot. "-1234567" gives "1.234.567"
                    // in indexes 12-20, the minus at 11 and spaces before it.
                    char[] dig = new char[21];
                    int pos = testo.length();
                    int c = 0;

                    for (int l=20; l>=0; l--) {
                        if (pos >0 ) {
			                dig[l] = testo.substring(pos -1,pos).charAt(0);
                            pos--;
                            if (++c==3) {
                                if (pos>0) {
                                    l--;
                                    dig[l] = '.';
                                    c = 0;
                                }
                            }
                        } else {
                            // The sign goes into the first free position left of the digits, then
                            // is cleared so all further positions become spaces.
                            if (segno.equals("-")) {           
                                dig[l] = '-';
                                segno = " ";
                            } else {
                                dig[l] = ' ';
                            }
                        }
                    }          
                    return new String(dig);
                } else {
                        return "                 ----";
                }
    }

	// porta il valore a lung caratteri sostituendo con spazi gli zeri iniziali
	public String allineaImporto(String valore,int lung) {
        // Left-pads valore with zeros to lung characters, then turns leading zeros into spaces
        // while always keeping the last character. ("0042", 6) gives "    42" and ("0", 3) gives "
        // 0". A value longer than lung keeps only its first lung characters, since the copy loop
        // stops at lung.
        char[] dig = new char[lung];
        char[] dig2 = new char[lung];
		int primoZero = 0;
        
		for (int l=valore.length();l<lung;l++) {	    
			valore = new StringBuffer("0").append(valore).toString();
		 }
		 for (int l=0;l<lung;l++) {
            dig2[l] = valore.substring(l,l+1).charAt(0);
            // primoZero becomes 1 at the first non-zero character, so zeros inside the number, as
            // in "1005", stay zeros.
            if (dig2[l] == '0' && primoZero == 0 && l<lung-1) {
                dig[l] = ' ';
            } else {
                primoZero = 1;
                dig[l] = dig2[l];
            }
        }
        return new String(dig);                    
    }
    
    /**
     * Wraps text for printing. The first line takes at most 78 characters and each later line at
     * most 68, each later line starting with a newline and ten spaces of indent. Breaks fall on
     * the last space in the window and that space is dropped; a window without spaces is cut hard.
     * A 100-character text with its last early space at index 70 gives the first 70 characters,
     * then a newline, the indent and the remaining 29.
     */
    private String contaCaratteri(String testo) {
	    
	    final String spazio = " ";
	    String ret = ""; 	    
	    int lungh = 78;
        int conta = 0;
	    int pos = 0;
	    String stringaDivisa = "" ;
	    boolean patch = false;
	    // After the first line the window shrinks to 68, so a continuation line plus its ten-space
	    // indent still fits in 78 columns.
	    while (testo.length()>lungh) {
	        patch = false;
   
	        pos = testo.substring(0,lungh) .lastIndexOf(spazio) ;
	        if (pos == -1) {  //non ci sono spazi nella stringa la nuova stringa va bene cosi
			patch = true;
			pos=lungh;
		    }
	        stringaDivisa = testo.substring(0,pos);
	        if (!patch) {
		        pos++;
		    }
	        testo = testo.substring(pos);
    	    lungh=68;
            if (conta > 0) {
                ret = new StringBuffer(ret).append("\n          ").toString();
            }
	        ret = new StringBuffer(ret).append(stringaDivisa).toString();
        	conta++; 
	    }
	    if (testo.length() > 0) {
            ret = new StringBuffer(ret).append("\n          ").toString();
  	        ret = new StringBuffer(ret).append(testo).toString();
    	}
	    return ret;

    }
   
	//restituisce un vettore di stringhe composte da lung caratteri
	private Vector contaCaratteri(String testo,int lung) {
	    
	    // Splits at the last space inside each lung-character window, trimming each piece and the
	    // rest; without a space the piece is cut hard at lung. With lung 5, "AA BB CC DD" gives
	    // "AA", then "BB", then "CC DD", which no longer exceeds 5. Pieces are at most lung
	    // characters, not exactly lung. The callers pass trimmed text and wrap form lists with it
	    // at 64 or 37 characters.
	    final String spazio = " ";
	    Vector vOut = new Vector();
        int pos = 0;
		String residuo = "";
		residuo = testo;
	    while (residuo.length()>lung) {
   	        pos = residuo.substring(0,lung).trim().lastIndexOf(spazio) ;
            if (pos == -1) {
                pos = lung;
            }	           
			vOut.addElement(residuo.substring(0,pos).trim());        
            // After a break at a space, pos+1 skips the space itself; after a hard cut nothing is
            // skipped.
            if (pos != lung) {
		        residuo = residuo.substring(pos+1).trim();
		    } else {
		        residuo = residuo.substring(pos).trim();
		    }
	    }
		// The remainder is added unless the last step was a hard cut that left nothing, which
		// avoids a trailing empty piece. Text that never needed splitting leaves pos at 0 and is
		// added whole.
		if (pos != lung || !residuo.equals("")) {
        	vOut.addElement(residuo);
    	}
	    return vOut;
    }   
    // elimina virgolette e parentesi tonde
    private String controllaStringa(String valore) {
	    // Copies every character except codes 34, 40 and 41, the quotes and round brackets named
	    // above, so "ROSSI (SRL)" becomes "ROSSI SRL". Spaces and all other characters keep their
	    // order, and an empty string returns empty.
	    String rtrn = "";
	    int lungh = valore.length(); 
	    int a = 34;
	    int b = 40;
	    int c = 41;
	    int x = 0;

	    for (int l=0;l < lungh;l++) {
		    x = valore.charAt(l);
		    if (x!=a && x!=b && x!=c) {
		        rtrn = new StringBuffer(rtrn).append(valore.substring(l,l+1)).toString();
		    }
	    }
     	return rtrn;
    }
    /**
     * Returns 1 when the record type at position 17 is neither P nor Z, meaning no check applies.
     * For P and Z it stores the application's receipt version and the file version at 462-467,
     * then compares the numbers that follow their first two characters. It returns -9 when the
     * file's number is higher, for example 12 against 10, and 0 otherwise. Both parts must be
     * numeric or the Integer constructor throws. The print paths treat -9 as an erroneous receipt.
     */
    public int controllaVersione(String testo) {
        int rc = 0;
        if (testo.substring(17,18).equals("P") || testo.substring(17,18).equals("Z")) {
            VersioneApplicazione va = new VersioneApplicazione();
            versioneAppl = va.getVersioneRicevute();
            versioneFile = testo.substring(462,467).trim();
	        if ( (new Integer(versioneFile.substring(2))).intValue() > 
   		         (new Integer(versioneAppl.substring(2))).intValue() ) {
                rc = -9;
	        }
        } else {
            rc = 1;
        }
        return rc;
    }		
    /**
     * Builds the tax certification block from the first four elements of DR's CERTIF vector: the
     * bold title with the first element, then three lines indented by 28 spaces. Bold markers
     * follow tipoChiamata ("I" gives strong tags, a value starting with "P" none), but lines
     * always end with "\n", in HTML mode too. The testo argument is not read, and CERTIF must hold
     * at least four elements or elementAt throws.
     */
    private String getCertifTributaria(String testo) {
	     StringBuffer ret = new StringBuffer();
	     String apr = "~2";
	     String ch  = "~1";
	     if (tipoChiamata.equals("I")) {
		     apr =  "<strong>" ;
		     ch = "</strong>";
	     }
    	 if (tipoChiamata.startsWith("P")) { 
	         apr = "" ;
		     ch = "" ;
	     }
	     String testata = new StringBuffer(apr).append("CERTIFICAZIONE TRIBUTARIA").append(ch).append("   ").toString();
	     String spaziatura = "                            ";
	     Vector vCert = new Vector();
			   
	     vCert = DR.getDatoVettore("CERTIF");

	     ret.append(new StringBuffer(testata).append((String)vCert.elementAt(0)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(1)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(2)).append("\n").toString());
	     ret.append(new StringBuffer(spaziatura).append((String)vCert.elementAt(3)).append("\n").toString());
	   
	     return ret.toString();			
    }
	

    /**
     * Builds a list line "  <code>  <name> " from fixed record positions. CUR records take the
     * code at 341-357 and the 60-character name at 357-417; others take them at 38-54 and 77-137.
     * A 16-character code marks a natural person: the name is split after 24 characters into two
     * trimmed parts joined by one space. Other names are only trimmed. The code is inserted
     * untrimmed, so it keeps its padding.
     */
    public String getDescrizioneElemento(String rigaAttuale) {
	   
	     String desc = "" ;	
	   
	     if (rigaAttuale.substring(27,32).trim().startsWith("CUR")) {
		         desc = "";			
		         desc = rigaAttuale.substring(357,417);
		         if (rigaAttuale.substring(341,357).trim().length() == 16) {
			            desc = new StringBuffer(desc.substring(0,24).trim()).append(" ").append(desc.substring(24).trim()).toString();
		         }
		         desc = new StringBuffer("  ").append(rigaAttuale.substring(341,357)).append("  ").append(desc.trim()).append(" ").toString();
	     } else {
		         desc = "";
		         desc = rigaAttuale.substring(77,137);
		         if (rigaAttuale.substring(38,54).trim().length() == 16) {
			            desc = new StringBuffer(desc.substring(0,24).trim()).append(" ").append(desc.substring(24).trim()).toString();
        	     }
		         desc = new StringBuffer("  ").append(rigaAttuale.substring(38,54)).append("  ").append(desc.trim()).append(" ").toString();
	     }
         return desc;
    }

    /**
     * Returns the name left by the last setTestataGenerale call, upper-cased if getSezione1 or
     * getSezione1a has since handled a CUR record.
     */
    public String getModello() { 
	     return modello;
    }


    public  boolean getPDF() {
		return formatoPDF;
    }	 
		
		
    /**
     * Builds the closing note: two fixed sentences, swapped for an alternative pair when position
     * 555 of the record is "1", then a blank line and the production date from DR's
     * NOTE_DATA_RICEV. Record type Q switches the last line to the rejection wording. Every caller
     * here invokes it only for call type "E" and record type R.
     */
    private String getRigaFinale(String rigaAttuale) {
	             String ret = "";
	             String riga1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
	             String riga2 = "i controlli previsti dalla  normativa vigente.";
	             if (rigaAttuale.substring(555,556).equals("1")) {
		                 riga1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		                 riga2 = "tipo contabile, sul documento completo."; 
	             }	  	
	   	         String data = DR.getDato("NOTE_DATA_RICEV");

	             String comunicazione = new StringBuffer("\nComunicazione di avvenuto ricevimento prodotta il ").append(data).toString();
		
		         if (rigaAttuale.substring(17,18).equals("Q")) {
			             comunicazione = new StringBuffer("\nComunicazione di scarto prodotta il ").append(data).toString();
		         }
	             ret = new StringBuffer(ret).append(riga1).append("\n").append(riga2).append("\n").append(comunicazione).toString();
	             return ret;
    }
		
	/**
	 * Appends the main-data part of a receipt to TestoRiga through the two-argument addRiga. The
	 * order is: section title, tax period, activity code for IVC, sector studies and parameters,
	 * completed and declared form lists, amnesty or accounting data, and a separator. It returns
	 * "" on success. When DATI_CONT is empty it counts an erroneous receipt and returns "" for
	 * page 1 or the erroneous-receipt text otherwise, stopping before the separator. testo is not
	 * read.
	 */
	private String getSecondaParte(
		String testo,
		String riga,      //testo da esaminare
		ContatoriRicevute cout,
		Integer pag) {

		// Separator and titles use "\n" and ~2/~1 whatever tipoChiamata is, since this text only
		// goes into TestoRiga.
		String  separatore = "\n --------------------------------------------------------------------------------------\n";
		String secondaRigaCont = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
        String secondaRigaNoCont = "                                  ~2DATI PRINCIPALI~1\n\n";
        int pagina = pag.intValue();
		String ret = "";
		
	    // Codes starting with 77 get the plain main-data title; all others get the accounting
	    // title.
	    if (riga.substring(27,30).startsWith("77")) {
            addRiga(secondaRigaNoCont,pagina);
    	} else {
            addRiga(secondaRigaCont,pagina);            
	    }

	    //****  PERIODO IMPOSTA ****
     	if ( (!riga.substring(27,30).startsWith("EL")) && (! riga.substring(27,30).startsWith("DEF")) && (!riga.substring(27,30).startsWith("DEP"))) {
            // The tax period line is skipped for EL, DEF and DEP codes and printed only when
            // PERIMP is non-empty. IVC puts a label before it, while other codes print the value
            // exactly as DR returns it.
            String perimp = DR.getDato("PERIMP");
            if (!perimp.equals("")) {
                if (riga.substring(27,30).equals("IVC")) { 
                    addRiga(new StringBuffer(" Anno di imposta   : ").append(perimp).toString(), pagina);
    		    } else {
                    addRiga(perimp, pagina);
                }
            }
    	}

	    String codatt = "---";	
		// The activity code shows "---" when COD_ATT is blank, and only IVC records print it.
		if (riga.substring(27,30).equals("IVC")) {
			String codice = DR.getDato("COD_ATT");

            if (!codice.trim().equals("")) {
                codatt =  codice.trim(); 
            }
			addRiga(new StringBuffer("\n Codice attivita'  : ").append(codatt).toString(), pagina);
	    }

 
	    String studisettore = "";
    	//studi di settore e parametri
        if (!riga.substring(27,30).equals("DEF") && !riga.substring(27,30).equals("DEP")) {
		    studisettore = DR.getDato("STUDISETTORE");
            if (!studisettore.equals("")) {
                addRiga(new StringBuffer("\n Studi di settore  : ").append(studisettore).toString(), pagina);
		    }
                    
            String param = "";
    	    param = DR.getDato("PARAMETRI");   
            if (!param.equals("")) {
                addRiga(new StringBuffer("\n Parametri         : ").append(param).toString(), pagina);
		    }
            addRiga("\n", pagina);
        }
    	String qcont = "";
	    String qcont2 = "";
		String qdich = "";
	    Vector vCont = new Vector();
        // flag decides whether completed forms are listed. It is 0 for IVC and for codes starting
        // with U, except UNR: that code also starts with U and is set back to 1 by the later test,
        // so the order of these three tests matters.
        int flag   = 1;
	    
        if (riga.substring(27,30).startsWith("IVC")) {
                flag = 0;
        }
        if (riga.substring(27,30).startsWith("U")) {
                flag = 0;
        }
        if (riga.substring(27,30).startsWith("UNR")) {
                flag = 1;
        }
        		
		//quadri compilati
		if (flag == 1) {
		     String temp = "";
             qcont = DR.getDato("QUADRI_C");
   		     // For IVA records with "1" at position 92, "VO " is appended to the completed-form
   		     // list before it is split and wrapped.
   		     if (riga.substring(27,30).equals("IVA") && (riga.substring(92,93).equals("1")) ) {
			     temp = new StringBuffer(qcont).append("VO ").toString();
			     qcont = temp;
		     }
		     // quadri del contribuente, separati con "$" da quelli del coniuge
		     String qcontContr = qcont;
		     // The spouse part is taken after the last "$", so a "$" inside the taxpayer part
		     // stays with the taxpayer. Without any "$" the spouse part is empty and the whole
		     // list counts as the taxpayer's.
		     if (riga.substring(27,30).equals("730") && (riga.substring(549,550).equals("1")) && !qcont.equals("") ) {
			         if (qcont.lastIndexOf("$") != -1) {
					     qcont2 = qcont.substring(qcont.lastIndexOf("$")+1);
					     qcontContr  = qcont.substring(0,qcont.lastIndexOf("$"));
	                     
				     } else {
					     qcont2 = "";
				     }
			     }
	        vCont.removeAllElements();
	        if (!qcont.equals("")) {// se il quadro C e' valorizzato
                // Above 64 characters, the list is wrapped from qcontContr. For a joint 730, the
                // later pieces are indented under the first.
                if (qcont.trim().length()>64) {
		            vCont = contaCaratteri(qcontContr.trim(),64);
        	        } else {
		            vCont.addElement(qcontContr);
		        }
	        } else {
			    // An empty list prints the fixed "none" text, except for 77S, which leaves vCont
			    // empty. The non-730 branch below then prints nothing because it tests the size
			    // first.
			    if (!riga.substring(27,30).equals("77S")) {
				    vCont.addElement("non esistono quadri compilati");
			    }
	        } 
			   
			// The later elements of vCont are indented under the first.
			if (riga.substring(27,30).equals("730") && (riga.substring(549,550).equals("1"))) {
		        addRiga(new StringBuffer(" Quadri compilati dal contribuente : ").append(vCont.elementAt(0).toString()).append("\n").toString(), pagina);
		        for (int i = 1; i < vCont.size(); i++)
		            addRiga(new StringBuffer("                                     ").append(vCont.elementAt(i).toString()).append("\n").toString(), pagina);
                if (qcont2.equals("")) {
			        addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n", pagina);            
	    	    } else {
    	            addRiga(new StringBuffer(" Quadri compilati dal coniuge      : ").append(qcont2).append("\n").toString(), pagina);
            	}
			} else {
            	if (vCont.size() > 0) {
                	for (int p=0;p<vCont.size();p++) {
	                	if (p==0) { 
        	                    addRiga(new StringBuffer(" Quadri compilati  : ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
                		} else {
                	            addRiga(new StringBuffer("                     ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
		                }
	                }
	    		}
		    }
        }
        
        //quadri dichiarati per IVA
	    if (riga.substring(27,30).equals("IVA")) {
		     // Declared forms are listed only for IVA. They are wrapped at 64 characters like the
		     // completed forms, and a fixed text is shown when QUADRI_D is empty.
		     qdich = DR.getDato("QUADRI_D");
	         vCont.removeAllElements();
	         if (!qdich.equals("")) {// se il quadro D e' valorizzato
		             if (qdich.trim().length()>64) {
			             vCont = contaCaratteri(qdich.trim(),64);
		             } else {
			             vCont.addElement(qdich);
		             }
	         } else {
		             vCont.addElement("non esistono quadri dichiarati");
		     } 
			
		     for (int p=0;p<vCont.size();p++) {
			         if (p==0) {
 			             addRiga(new StringBuffer(" Quadri dichiarati : ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);
                     } else {
		                 addRiga(new StringBuffer("                     ").append(vCont.elementAt(p).toString()).append("\n").toString(), pagina);       
		             }
		     }
        }
            //dati contabili principali

            Vector vCoda = new Vector();

            //Condoni
            if (riga.substring(27,30).startsWith("DEF") || riga.substring(27,30).startsWith("DEP")) {
                // Amnesty data for DEF and DEP: the first element as given, each later one on a
                // new line.
                vCoda = DR.getDatoVettore("DATI_CONT_CONDONO");
                if (vCoda.size() != 0) {
                    for (int p=0;p<vCoda.size();p++) {
                        if (p==0) {
                        	addRiga( (String)vCoda.elementAt(p), pagina);
			            } else {
	                        addRiga(new StringBuffer("\n").append( (String)vCoda.elementAt(p)).toString(), pagina);
                        }
                    }
		        }
            }
            // Accounting data are required for every code except 77, DEF and DEP. An empty
            // DATI_CONT ends the method early, so no separator is added.
            if (!riga.substring(27,30).startsWith("77") && !riga.substring(27,30).startsWith("DEF") && !riga.substring(27,30).startsWith("DEP")) {
                vCoda = DR.getDatoVettore("DATI_CONT");
                if (vCoda.size() == 0) {
                   if (pag.intValue()==1) {
                        ret = "";
                   } else {
                        ret = getTestoRicevutaErrata(riga);
                   }
                   cout.increaseRicevuteErrate();
                   return ret;
                }
                for (int p=0;p<vCoda.size();p++) {
                        if (p==0) {
		                        addRiga((String)vCoda.elementAt(p), pagina);
		                } else {
	                            addRiga(new StringBuffer("\n").append((String)vCoda.elementAt(p)).toString(), pagina);
                        }
        	    }
            }
            addRiga(separatore, pagina);

        return ret;

    }


	
	
	
	// P = senza marcatori di grassetto
	// altrimenti grassetto con i marcatori ~2 / ~1
	
	
	/**
	 * Metodo per costruire il testata della bolla.
	 * 
	 * @param registrazione = parte della registrazione contenente i dati iniziali per costruire il testata
	 * @return il testo del testata
	 */
	private String getSezione1(String registrazione)
	{
		// Markers follow tipoChiamata: "I" gives HTML strong tags and <br>, only the exact value
		// "P" drops them, and any other value keeps ~2/~1 with "\n". The Internet builders turn
		// "P730" into "P" before calling this.
		String apertura_elementi_grassetto = "~2";
		String chiusura_elementi_grassetto = "~1";
		String nuova_riga = "\n";
		
		if (tipoChiamata.equals("I")){
			apertura_elementi_grassetto = "<strong>";
			chiusura_elementi_grassetto = "</strong>";
			nuova_riga = "<br>";
		}
		if (tipoChiamata.equals("P")){
			apertura_elementi_grassetto = "";
			chiusura_elementi_grassetto = "";
			nuova_riga = "\n";
		}
		
		String testo = "";
		String intestazione = "";
		String riga="";
		String linea_capo = nuova_riga;
			            riga = nuova_riga+"--------------------------------------------------------------------------------------"+nuova_riga;					
		String PROTOCOLLO_DICHIARAZIONE = apertura_elementi_grassetto+ "DICHIARAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String PROTOCOLLO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String PROTOCOLLO_DENUNCIA = apertura_elementi_grassetto+ "DENUNCIA PROTOCOLLO N. " +chiusura_elementi_grassetto;
		
		String SCARTO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String SCARTO_DICHIARAZIONE = apertura_elementi_grassetto+ "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String SCARTO_DENUNCIA = apertura_elementi_grassetto+ "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		
		String TIPO_DOCUMENTO 	= apertura_elementi_grassetto+ "TIPO DI DOCUMENTO           " +chiusura_elementi_grassetto;
		String TIPO_DICHIARAZIONE = apertura_elementi_grassetto+ "MODELLO DI DICHIARAZIONE    " +chiusura_elementi_grassetto;
		String TIPO_COMUNICAZIONE = apertura_elementi_grassetto+ "TIPO DI COMUNICAZIONE       " +chiusura_elementi_grassetto;
		
		// Position 17 is the record type: R selects the protocol labels, anything else the
		// rejection labels. Within each set, 73C, CAP, CCN, CTR, IVD and CUR take the
		// communication label, INP its own label, and every other model the declaration label.
		// DR's PROT value follows the label.
		String cntrlcf = registrazione.substring(17,18);
		
		if (cntrlcf.equals("R")){
			if (registrazione.substring(27,30).startsWith("73C") || // Certificazioni
					registrazione.substring(27,30).startsWith("CAP") || // Certificazioni fiscali
					registrazione.substring(27,30).startsWith("CCN") || // Comunicazione consolidato nazionale
					registrazione.substring(27,30).startsWith("CTR") || // Comunicazione Trasparenza
					registrazione.substring(27,30).startsWith("IVD")|| // Comunicazione dichiarazioni di intento
					registrazione.substring(27,30).startsWith("CUR")){		// Certificazione unica
				testo =  testo + PROTOCOLLO_COMUNICAZIONE + DR.getDato("PROT");
			}else{
			    if (registrazione.substring(27,30).startsWith("INP")){
			    	testo =  testo + PROTOCOLLO_DENUNCIA + DR.getDato("PROT");
			    }else{
			    	testo =  testo + PROTOCOLLO_DICHIARAZIONE + DR.getDato("PROT");
			    }
			}
		}else{
			testo =  ""	;
			if (registrazione.substring(27,30).startsWith("73C") || // Certificazioni
					registrazione.substring(27,30).startsWith("CAP") || // Certificazioni fiscali
				registrazione.substring(27,30).startsWith("CCN") || // Comunicazione consolidato nazionale
				registrazione.substring(27,30).startsWith("CTR") || // Comunicazione Trasparenza
				registrazione.substring(27,30).startsWith("IVD") || // Comunicazione dichiarazioni di intento
				registrazione.substring(27,30).startsWith("CUR")){		// Certificazione unica
				testo =  testo + SCARTO_COMUNICAZIONE + DR.getDato("PROT");
			}else{
			    if (registrazione.substring(27,30).startsWith("INP")){
					testo =  testo + SCARTO_DENUNCIA + DR.getDato("PROT");
			    }else{
					testo =  testo + SCARTO_DICHIARAZIONE + DR.getDato("PROT");
			    }
			}
		}

		
		// For these model groups the title line carries no model name. CCN, CTR, IVD and AS1
		// replace the label with a long fixed title, and the others keep the declaration-model
		// label alone. All remaining models get a label followed by the modello field from
		// setTestataGenerale; CUR uses no label and 73C uses the document-type label.
		if( registrazione.substring(27,30).startsWith("AS1") ||
			registrazione.substring(27,30).startsWith("EL")  ||
			registrazione.substring(27,30).startsWith("DEF") ||
			registrazione.substring(27,30).startsWith("DEP") ||
			registrazione.substring(27,30).startsWith("CAP") ||
			registrazione.substring(27,30).startsWith("CCN") ||
			registrazione.substring(27,30).startsWith("CTR") ||
			registrazione.substring(27,30).startsWith("INP") ||
			registrazione.substring(27,30).startsWith("IVD")){
			  if(registrazione.substring(27,30).equals("CCN")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("CTR")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" +nuova_riga+"DELLE SOCIETA' DI CAPITALI" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("IVD")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" +chiusura_elementi_grassetto;
			  }
			  if(registrazione.substring(27,30).equals("AS1")){
				  TIPO_DICHIARAZIONE = apertura_elementi_grassetto +"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+nuova_riga
				  		+  "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+nuova_riga
				  		+  "COMMA 1223, LEGGE N.296 DEL 27/12/2006" +chiusura_elementi_grassetto;
			  }
			  intestazione =  intestazione + linea_capo + linea_capo + TIPO_DICHIARAZIONE;
		}else{
			if (registrazione.substring(27,30).equals("CUR")){
				 TIPO_DICHIARAZIONE = "";
				 // This changes the modello field itself, so getModello returns the upper-case
				 // name afterwards.
				 modello = modello.toUpperCase();
			 }
			 if (registrazione.substring(27,30).equals("73C")) TIPO_DICHIARAZIONE = TIPO_DOCUMENTO;
			
			 intestazione =  intestazione +  linea_capo + linea_capo + TIPO_DICHIARAZIONE + modello;
		}
		
		// il protocollo segue il tipo di modello
		testo =  intestazione + linea_capo + " " + linea_capo + testo + riga;
		
		// INP receipts end after the header; the subject block below is not built for them.
		if (registrazione.substring(27,30).equals("INP")) return testo;
		
		String testo1 = "";
		String testo2 = "";
		String testo3 = "";
		String riga_vuota = "                            ";
		
		
		String DATI_DEL_CONTRIBUENTE = apertura_elementi_grassetto +"DATI DEL CONTRIBUENTE       " +chiusura_elementi_grassetto;
		String DATI_DEL_SOSTITUTO = apertura_elementi_grassetto +"DATI DEL SOSTITUTO          " +chiusura_elementi_grassetto;
		
		String DATI_DEL_DICHIARANTE = apertura_elementi_grassetto +"DATI DEL DICHIARANTE        " +chiusura_elementi_grassetto;
		String DI_IMPOSTA = apertura_elementi_grassetto +"D'IMPOSTA                   " +chiusura_elementi_grassetto;
		
		String SOCIETA_O_ASSOCIAZIONE = apertura_elementi_grassetto +"SOCIETA' O ASSOCIAZIONE\t     " +chiusura_elementi_grassetto;
		String SOCIETA_O_ENTE = apertura_elementi_grassetto +"SOCIETA' O ENTE             " +chiusura_elementi_grassetto;
		
		
		String CONSOLIDANTE = apertura_elementi_grassetto +"CONSOLIDANTE                " +chiusura_elementi_grassetto;
		String PARTECIPATA = apertura_elementi_grassetto +"PARTECIPATA                 " +chiusura_elementi_grassetto;
		String SOCIETA_O_ENTE_SOGGETTO = apertura_elementi_grassetto +"SOCIETA' O ENTE             " +chiusura_elementi_grassetto;
		
		String DATI_DEL_SOGGETTO = apertura_elementi_grassetto +"DATI DEL SOGGETTO TENUTO    " +chiusura_elementi_grassetto;
		String ALLA_COMUNICAZIONE = apertura_elementi_grassetto +"ALLA COMUNICAZIONE          " +chiusura_elementi_grassetto;
		
		String DATI_RELATIVI_AL = apertura_elementi_grassetto +"DATI RELATIVI AL            " +chiusura_elementi_grassetto;
		String DIPENDENTE = apertura_elementi_grassetto +"DIPENDENTE, PENSIONATO O    " +chiusura_elementi_grassetto;
		String ALTRO_PERCETTORE = apertura_elementi_grassetto +"ALTRO PERCETTORE DELLE SOMME" +chiusura_elementi_grassetto;
		String DATI_DEL_DICHIARANTE_1 = apertura_elementi_grassetto +"DATI DEL DICHIARANTE CHE    " +chiusura_elementi_grassetto;
		String INTENDE_BENEFICIARE = apertura_elementi_grassetto +"INTENDE BENEFICIARE DEGLI   " +chiusura_elementi_grassetto;
		String AIUTI = apertura_elementi_grassetto +"AIUTI                       " +chiusura_elementi_grassetto;

		
		String ANZPAR = "";
		String elemento_sub = "";
		String elemento_dich = "";
		String cf_contribuente;
		String denominaz_contr;
		
		// CUR reads the subject from its own DR keys; every other model uses CONTR_CF and
		// CONTR_DENOM.
		if (registrazione.substring(27,30).equals("CUR")){
			cf_contribuente = DR.getDato("CONTR_CF_CUR");
			denominaz_contr = DR.getDato("CONTR_DENOM_CUR");
		} else {
			cf_contribuente = DR.getDato("CONTR_CF");
			denominaz_contr = DR.getDato("CONTR_DENOM");
		}
		
		// elemento1 labels the first subject line and elemento2, when set, the second. The tests
		// below run in order and a later match overrides an earlier one: CNM, for example, gets
		// the company and consolidating-entity labels.
		String elemento1 = DATI_DEL_CONTRIBUENTE ;
		String elemento2 = "" ;
		
		if (registrazione.substring(27,30).equals("730")) {
			elemento1 = DATI_DEL_DICHIARANTE ;
		}
		
		if (registrazione.substring(27,30).equals("U50")) elemento1 = SOCIETA_O_ASSOCIAZIONE;
		
		if (registrazione.substring(27,30).startsWith("77")) {
			elemento1 = DATI_DEL_SOSTITUTO ;
			elemento2 = DI_IMPOSTA ;
		}
		
		if (registrazione.substring(27,30).startsWith("U6")) elemento1 = SOCIETA_O_ENTE_SOGGETTO;
	
		if (registrazione.substring(27,30).equals("CCN") ||
			registrazione.substring(27,30).equals("CNM") ){
			elemento1 = SOCIETA_O_ENTE ;
			elemento2 = CONSOLIDANTE ;
		}

		if (registrazione.substring(27,30).equals("CTR")){
			elemento1 = SOCIETA_O_ENTE ;
			elemento2 = PARTECIPATA ;
		}
		
		if (registrazione.substring(27,30).equals("IVD")){
			elemento1 = DATI_DEL_SOGGETTO ;
			elemento2 = ALLA_COMUNICAZIONE ;
		}
		
		if (registrazione.substring(27,30).equals("CUR")){
			elemento1 = DATI_RELATIVI_AL ;
			elemento2 = DIPENDENTE ;
			elemento_sub = ALTRO_PERCETTORE;
		}
		
		if (registrazione.substring(27,30).equals("AS1")){
			elemento1 = DATI_DEL_DICHIARANTE_1 ;
			elemento2 = INTENDE_BENEFICIARE ;
			elemento_dich = AIUTI ;
		}
		
		String spazio = "";
		String cf_contrib_fin = "";
		String den_contrib_fin = "";
		
		// Intestazione modelli
			if (!cf_contribuente.trim().equals("") || !denominaz_contr.trim().equals("") ){ // Salvo i dati solo se esistono
			// Values are filled in only when code or name is present; a missing side of the pair
			// then shows "---". With both blank, the label stays empty, so the name line shows
			// only its title and the code line an empty value.
			cf_contrib_fin = "---";
			den_contrib_fin = "---";
			if (!cf_contribuente.trim().equals("")) 	// se esiste il cf
				cf_contrib_fin = cf_contribuente; 		// lo metti
			
			if (!denominaz_contr.trim().equals("")) // se esiste la denominazione
				den_contrib_fin = denominaz_contr; // la metti
			
			// A 16-character code marks a natural person. The name field is split after 24
			// characters into surname and first-name parts, which needs a name of at least 24
			// characters for substring. Other codes print the trimmed company name.
			if (cf_contribuente.trim().length()==16) // controllo se il dato recuperato è una pf oppure no
			{
				spazio = "Cognome e nome  : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.substring(0,24).trim() + " " + denominaz_contr.substring(24).trim(); 
			}
			else
			{
				spazio = "Denominazione   : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.trim(); 
			}
		}
			
			// Quotes and brackets are removed before the length test. A name over 39 characters is
			// split by aggiustaDenom into two parts at a space.
			den_contrib_fin = controllaStringa(den_contrib_fin);
			Vector risul_den = new Vector();
			if (den_contrib_fin.length()>39)
			{
				risul_den = aggiustaDenom(den_contrib_fin, 39);
			}	
			else 
			{
				risul_den.addElement(den_contrib_fin);
			}

			testo1 = testo + elemento1;

			testo1 = testo1 + spazio + risul_den.elementAt(0) + linea_capo;
			// Without a second label, the second name part and the fiscal code go on lines
			// indented by 28 spaces. With one, the second label starts the line that carries the
			// second name part, or the fiscal code when the name fits on one line.
			if (elemento2.trim().equals(""))
			{
				if (risul_den.size()>1)
						testo1 = testo1 +riga_vuota +"  "+ risul_den.elementAt(1) + linea_capo;

				testo1 = testo1 +riga_vuota +"Codice fiscale  : "+cf_contrib_fin;
				
			}
			else
			
			{
				if (risul_den.size()>1)
				{
					testo1 = testo1 + elemento2+"  "+ risul_den.elementAt(1) + linea_capo;
					testo1 = testo1 +riga_vuota +"Codice fiscale  : "+cf_contrib_fin;	
				}
				else
				{	
					testo1 = testo1 +elemento2 + "Codice fiscale  : "+cf_contrib_fin;	
				}
			}
			
			// AS1 adds the benefit period from DR's PERIODO_FRUIZIONE under the AIUTI label.
			if (registrazione.substring(27,30).equals("AS1")){
			  	String periodo_fruizione = DR.getDato("PERIODO_FRUIZIONE");
				testo1 = testo1  + linea_capo + elemento_dich+"Periodo fruizione agevolazioni fiscali : " + periodo_fruizione;
			}
			
		return testo1;	
		 
	}
	
	/**
	 * CUR version of the header and subject block. It prints the protocol or rejection line chosen
	 * by record type and a fixed model title, then the subject's code and name under five stacked
	 * bold labels. The fiscal code comes first here, unlike getSezione1. Markers follow the same
	 * rules as getSezione1, and the same presence and 24-character split rules apply to the name.
	 */
	private String getSezione1_CUR(String registrazione)
	{
		String apertura_elementi_grassetto = "~2";
		String chiusura_elementi_grassetto = "~1";
		String nuova_riga = "\n";
		
		if (tipoChiamata.equals("I")){
			apertura_elementi_grassetto = "<strong>";
			chiusura_elementi_grassetto = "</strong>";
			nuova_riga = "<br>";
		}
		if (tipoChiamata.equals("P")){
			apertura_elementi_grassetto = "";
			chiusura_elementi_grassetto = "";
			nuova_riga = "\n";
		}
		
		String testo = "";
		String testo1 = "";
		String riga="";
		String linea_capo = nuova_riga;
		riga = nuova_riga+"--------------------------------------------------------------------------------------"+nuova_riga;					
		
		String PROTOCOLLO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE PROTOCOLLO N. " +chiusura_elementi_grassetto;
		String SCARTO_COMUNICAZIONE = apertura_elementi_grassetto+ "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " +chiusura_elementi_grassetto;
		String TIPO_COMUNICAZIONE = apertura_elementi_grassetto+ "TIPO DI COMUNICAZIONE       " +chiusura_elementi_grassetto;
		String MODELLO_COMUNICAZIONE = apertura_elementi_grassetto+ "MODELLO DI COMUNICAZIONE  " +chiusura_elementi_grassetto;
		 
		String cntrlcf = registrazione.substring(17,18);
		if (cntrlcf.equals("R"))
			testo =  testo + PROTOCOLLO_COMUNICAZIONE + DR.getDato("PROT");
		else
			testo =  testo + SCARTO_COMUNICAZIONE + DR.getDato("PROT");
		
		
		String CAPACTASC = MODELLO_COMUNICAZIONE+ "CERTIFICAZIONE UNICA 2016" ;
	 
		
		String DATI_RELATIVI 	 = apertura_elementi_grassetto+ "DATI RELATIVI               " +chiusura_elementi_grassetto;
		String A_DATORE_DI_LAVORO = apertura_elementi_grassetto+ "AL DATORE DI LAVORO,        " +chiusura_elementi_grassetto;
		String A_ENTE_PENSIONISTICO	 = apertura_elementi_grassetto+ "ENTE PENSIONISTICO          " +chiusura_elementi_grassetto;
		String O_ALTRO_SOSTITUTO = apertura_elementi_grassetto+ "O ALTRO SOSTITUTO           " +chiusura_elementi_grassetto;
		String DI_IMPOSTA = apertura_elementi_grassetto+ "D'IMPOSTA                   " +chiusura_elementi_grassetto;
		
		String ANZPAR = "";
		String elemento_sub = "";
		String cf_contribuente = DR.getDato("CONTR_CF_CUR"); 
		String denominaz_contr = DR.getDato("CONTR_DENOM_CUR"); 

		// INTESTAZIONE PRIMA PAGINA: modello, poi protocollo
	
			testo1 = linea_capo + linea_capo + CAPACTASC + linea_capo + " " + linea_capo + testo + riga;
		
		String elemento1 = DATI_RELATIVI ;
		String elemento2 = A_DATORE_DI_LAVORO ;
		String elemento3 = A_ENTE_PENSIONISTICO;
		String elemento4 = O_ALTRO_SOSTITUTO;
		String elemento5 = DI_IMPOSTA ;
		
		String spaziov = "";
		String cf_contrib_fin = "";
		String den_contrib_fin = "";
		
		// Intestazione modelli
			if (!cf_contribuente.trim().equals("") || !denominaz_contr.trim().equals("") ){ // Salvo i dati solo se esistono
			cf_contrib_fin = "---";
			den_contrib_fin = "---";
			if (!cf_contribuente.trim().equals("")) 	// se esiste il cf
				cf_contrib_fin = cf_contribuente; 		// lo metti
			
			if (!denominaz_contr.trim().equals("")) // se esiste la denominazione
				den_contrib_fin = denominaz_contr; // la metti
			
			if (cf_contribuente.trim().length()==16) // controllo se il dato recuperato è una pf oppure no
			{
				spaziov = "Cognome e nome  : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.substring(0,24).trim() + " " + denominaz_contr.substring(24).trim(); 
			}
			else
			{
				spaziov = "Denominazione   : ";
				if (!denominaz_contr.trim().equals("")) 
					den_contrib_fin = denominaz_contr.trim(); 
			}
		}
			
			den_contrib_fin = controllaStringa(den_contrib_fin);
			Vector risul_den = new Vector();
			if (den_contrib_fin.length()>39)
			{
				risul_den = aggiustaDenom(den_contrib_fin, 39);
			}	
			else 
			{
				risul_den.addElement(den_contrib_fin);
			}

		testo1 = testo1 + elemento1 + "Codice fiscale  : " + cf_contrib_fin + linea_capo;
		testo1 = testo1 + elemento2 + spaziov + risul_den.elementAt(0) + linea_capo;
			
			
		// A second name part, present when the name exceeds 39 characters, is printed on the third
		// label line; otherwise that line holds only its label.
		if (risul_den.size()>1)
			testo1 = testo1 + elemento3+ risul_den.elementAt(1);
		else
			testo1 = testo1 + elemento3;

		testo1 = testo1 + linea_capo + elemento4;
		testo1 = testo1 + linea_capo + elemento5;
			
		
		return testo1;
			
	
	}
	
	




  /**
   * Builds only the first half of getSezione1's output: the model title, a line holding one space,
   * the protocol or rejection line and the separator, with the same model groups and labels.
   * getTestoIva prints this, then its own declaration type, then getSezione1b for the subject. For
   * CUR it also upper-cases the modello field.
   */
  private String getSezione1a( String s ) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("I") ) {
      grasso1  = "<strong>";
      grasso2  = "</strong>";
      br       = "<br>";
    }
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    
    String acapo = "";
    String testata = "";
    String sep =
      br + "--------------------------------------------------------------------------------------" + br;
    String header0 = "";

    String header1 = grasso1 + "DICHIARAZIONE PROTOCOLLO N. "+ grasso2;
    String header1bis = grasso1 + "COMUNICAZIONE PROTOCOLLO N. "+ grasso2;
    String header1ter = grasso1 + "DENUNCIA PROTOCOLLO N. "+ grasso2;
    String header1quater = grasso1 + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
    String header1quinquies = grasso1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
    String header1sexies = grasso1 + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+ grasso2;
                
    String header2 = grasso1 + "MODELLO DI DICHIARAZIONE    " + grasso2;
    String header2bis = grasso1 + "TIPO DI COMUNICAZIONE       " + grasso2;
    String header3 = grasso1 + "TIPO DI DOCUMENTO           "+ grasso2;
    // preparo header 1    
    String header = "";
    if ( s.substring(17,18).equals("R")) {
      if (
            s.substring(27,30).startsWith("73C")
         || s.substring(27,30).startsWith("CAP")
         || s.substring(27,30).startsWith("CCN")
         || s.substring(27,30).startsWith("CTR")
         || s.substring(27,30).startsWith("IVD")
         || s.substring(27,30).startsWith("CUR")
      ) {
        header = header1bis + DR.getDato("PROT");
      }
      else if ( s.substring(27,30).startsWith("INP")) {
      	header = header1ter + DR.getDato("PROT");
      }
      else { // dichiarazioni
        header = header1   + DR.getDato("PROT");
      }
    }
    else {
      if (
            s.substring(27,30).startsWith("73C")
         || s.substring(27,30).startsWith("CAP")
         || s.substring(27,30).startsWith("CCN")
         || s.substring(27,30).startsWith("CTR")
         || s.substring(27,30).startsWith("IVD")
         || s.substring(27,30).startsWith("CUR")
      ) {
        header = header1quater + DR.getDato("PROT");
      }
      else if ( s.substring(27,30).startsWith("INP")) {
      	header = header1sexies + DR.getDato("PROT");
      }
      else { // dichiarazioni
        header = header1quinquies + DR.getDato("PROT");
      }
    }
    
    String header2tmp = header2;
    String       nomeModello = header2;
    if (
         s.substring(27, 30).startsWith("AS1")
      || s.substring(27, 30).startsWith("EL" )
      || s.substring(27, 30).startsWith("DEF")
      || s.substring(27, 30).startsWith("DEP")
      || s.substring(27, 30).startsWith("CAP")
      || s.substring(27, 30).startsWith("CCN")
      || s.substring(27, 30).startsWith("CTR")
      || s.substring(27, 30).startsWith("INP")
      || s.substring(27, 30).startsWith("IVD")
    ) {
      if ( s.substring( 27,30).equals("CCN") ) {
        nomeModello = grasso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + grasso2;
      }
      if ( s.substring( 27,30).equals("CTR") ) {
        nomeModello = grasso1 + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + br +
                                "DELLE SOCIETA' DI CAPITALI" + grasso2;
      }
      if ( s.substring( 27,30).equals("IVD") ) {
        nomeModello = grasso1 + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + grasso2;
      }
	  if ( s.substring( 27,30).equals("AS1") ) {
		nomeModello = grasso1 + "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " + br +
					  "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, " + br +
					  "COMMA 1223, LEGGE N.296 DEL 27/12/2006" + grasso2;
		}
      testata = acapo + testata + br + br + nomeModello;
    } else {
      if ( s.substring( 27,30).equals("CUR") ) {
        header2tmp = "";
        modello = modello.toUpperCase();
      }
      if ( s.substring( 27,30).equals("73C") )
        header2tmp = header3;
      testata = acapo + testata + br + br + header2tmp + modello;
    }
    testata = testata + br + " " + br + header + sep;

    return testata;
  }

  /**
   * Builds the subject block that getSezione1 appends after its header: labels chosen by model
   * code, the name split at 39 characters, the fiscal code and, for AS1, the benefit period. The
   * label tests run in order, so a later match overrides an earlier one.
   */
  private String getSezione1b(String s) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("I") ) {
      grasso1  = "<strong>";
      grasso2  = "</strong>";
      br       = "<br>";
    }
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    
    String acapo = "";
    String testata = "";
    String sep =  br + "--------------------------------------------------------------------------------------" + br;
    
    String header0 = "";
    String header0C = "";
    String header0D = "";
    String header0AccA = "";

    // Twenty-eight spaces, the width of the bold labels, so continuation lines line up with the
    // values above them.
    String header4bisBis =                   "                            "; // 28

    String header4   = grasso1 + "DATI DEL CONTRIBUENTE       " + grasso2;
    String header4_B = grasso1 + "DATI DEL SOSTITUTO          " + grasso2;
    String header4_C = grasso1 + "DATI DEL DICHIARANTE        " + grasso2;
    String header4tris =  grasso1 + "D'IMPOSTA                   " + grasso2;
    String header4bis =   grasso1 + "SOCIETA' O ASSOCIAZIONE\t     " + grasso2;
    String header4bisC =   grasso1 + "SOCIETA' O ENTE             " + grasso2;
    String header4bisD =   grasso1 + "CONSOLIDANTE                " + grasso2;
    String header4bisE =   grasso1 + "PARTECIPATA                 " + grasso2;
    String header4bisF =   grasso1 + "SOCIETA' O ENTE             " + grasso2;
    String header4bisG =   grasso1 + "DATI DEL SOGGETTO TENUTO    " + grasso2;
    String header4bisH =   grasso1 + "ALLA COMUNICAZIONE          " + grasso2;
    String header4bisI =  grasso1 + "DATI RELATIVI AL            " + grasso2;
    String header4quater1 =  grasso1 + "DIPENDENTE, PENSIONATO O    " + grasso2;
    String header4quater2 =  grasso1 + "ALTRO PERCETTORE DELLE SOMME" + grasso2;
    String header4K =  grasso1 + "DATI DEL DICHIARANTE CHE    " + grasso2;
    String header4L =  grasso1 + "INTENDE BENEFICIARE DEGLI   " + grasso2;
    String header5quater =  grasso1 + "AIUTI                       " + grasso2;
      
    // preparazione del titolare della dichiarazione

    String codFiscContr = "";
	String denomContr = "";
	if ( s.substring(27,30).equals("CUR") )
	{
		codFiscContr = DR.getDato("CONTR_CF_CUR");
	    denomContr = DR.getDato("CONTR_DENOM_CUR");
	}
	else
	{
		codFiscContr = DR.getDato("CONTR_CF");
	    denomContr = DR.getDato("CONTR_DENOM");
	}
	String intestazione = header4;
	String denominHeader = "";
    if ( s.substring(27,30).equals("730") )
      intestazione = header4_C;
    if ( s.substring(27,30).equals("U50") )
      intestazione = header4bis;
    if (    s.substring(27,30).startsWith("77")  ) {
      intestazione = header4_B;
      denominHeader = header4tris;
    }
    if (    s.substring(27,30).startsWith("U6")  ) {
      intestazione = header4bisC;
    }
    if (    s.substring(27,30).equals("CCN") 
         || s.substring(27,30).equals("CNM")
    ) {
      denominHeader = header4bisD;
      intestazione =  header4bisF;
    }
    if ( s.substring(27,30).equals("CTR") ) {  // trasparenza
      denominHeader = header4bisE;
      intestazione =  header4bisF;
    }
    
    if ( s.substring(27,30).equals("IVD") ) {  // dichiarazione intento
      denominHeader = header4bisH;
      intestazione =  header4bisG;
    }
    
    if ( s.substring(27,30).equals("CUR") ) {
      denominHeader = header4quater1;
      intestazione =  header4bisI;
	  header0AccA = header4quater2;
    }

    if ( s.substring(27,30).equals("AS1") ) {  // Dichiarazione aiuti di stato
      denominHeader = header4L;
      intestazione =  header4K;
	  header0AccA = header5quater;
    }
    
    String n1 = "";
    String codFiscaleHeader = "";

    String nominativoTitolare = "";
    // Same presence rules as getSezione1: with both code and name blank nothing is filled, and the
    // name and code values stay empty.
    if ( !codFiscContr.trim().equals("") || !denomContr.trim().equals("") ) {
      n1 = "---";
      nominativoTitolare = "---";
      if ( !codFiscContr.trim().equals("") )
        n1 = codFiscContr;
      if ( !denomContr.trim().equals("") )
        nominativoTitolare = denomContr;

      if ( codFiscContr.trim().length() == 16 ) {
        codFiscaleHeader = "Cognome e nome  : ";
        if ( !denomContr.trim().equals("") )
          nominativoTitolare = (
            denomContr.substring(0,24).trim()
          ) + " " + (denomContr.substring(24)).trim();
      } else {
        codFiscaleHeader = "Denominazione   : ";
        if ( !denomContr.trim().equals("") )
          nominativoTitolare = denomContr.trim();
      }
    }
    
    nominativoTitolare = controllaStringa(nominativoTitolare);

    Vector vn = new Vector();
    if ( nominativoTitolare.length() > 39 ) {
      vn = aggiustaDenom(nominativoTitolare, 39);
    } else {
      vn.addElement( nominativoTitolare );
    }

    // testata starts empty because getTestoIva appends this block after the text of getSezione1a.
    testata = testata + acapo +
      intestazione + codFiscaleHeader + vn.elementAt(0) + br;

    if ( denominHeader.trim().equals("") ) {
      if ( vn.size() > 1 ) {
        testata = testata + header4bisBis + "  " + vn.elementAt(1) + br;
      }
      testata =
          testata + header4bisBis +
          "Codice fiscale  : " + n1;
    } else {
      if ( vn.size() > 1 ) {
        testata = testata + denominHeader + "  " + vn.elementAt(1) + br;
        testata =
            testata + header4bisBis +
            "Codice fiscale  : " + n1;
      } else {
        testata =
            testata + denominHeader +
            "Codice fiscale  : " + n1;
      }
    }

    if ( s.substring(27,30).equals("AS1") ) {  // Periodo di fruizione agevolazioni fiscali
		String periodoFruizioneAgevolazioni = DR.getDato("PERIODO_FRUIZIONE");
		testata = testata + br + 
				  header0AccA + "Periodo fruizione agevolazioni fiscali : " + periodoFruizioneAgevolazioni;
		}

    return (testata);
  }

  /**
   * Builds the DATI DEL SOSTITUTO block of the 730 receipt straight from the record, not from DR:
   * fiscal code at 2171-2187 and name at 2187-2247. The name wraps at 33 characters instead of 39.
   * With a second part, that part goes on the D'IMPOSTA label line and the code on an indented
   * line; otherwise the code goes on that label line.
   */
  private String getSezioneSostituto(String s) {
	String grasso1  = "~2";
	String grasso2  = "~1";
	String     br   = "\n";
	if ( tipoChiamata.equals("I") ) {
	  grasso1  = "<strong>";
	  grasso2  = "</strong>";
	  br       = "<br>";
	}
	if ( tipoChiamata.equals("P") ) {
	  grasso1  = "";
	  grasso2  = "";
	  br       = "\n";
	}
    String ddcc = "";
    String contrCognome = s.substring(0, 17);
    String contrNomeBasi = s.substring(32, 38);
    String sep = br + br + "--------------------------------------------------------------------------------------" + br;
	String header4_B = grasso1 + "DATI DEL SOSTITUTO          " + grasso2;
	String header4tris =  grasso1 + "D'IMPOSTA                   " + grasso2;	
	
	String header4bisBis =   "                            "; 
	String codFiscScrt = s.substring(2171,2187).trim();
	String denomScrt = s.substring(2187,2247);

	
	String  codFiscaleHeader = "Denominazione   : ";

	String n2 = "---";

    // Unlike getSezione1, code and name default to "---" even when both fields are blank, and the
    // label defaults to the company form.
    String nominativoScrt  = "---";
    if ( !codFiscScrt.trim().equals("") || !denomScrt.trim().equals("") ) {
        if ( !codFiscScrt.trim().equals("") )
              n2 = codFiscScrt;
        if ( !denomScrt.trim().equals("") )
              nominativoScrt = denomScrt;
        if ( codFiscScrt.trim().length() == 16 ) {
        	codFiscaleHeader = "Cognome e nome  : ";
          if ( !denomScrt.trim().equals("") )
            nominativoScrt = (
              denomScrt.substring(0,24).trim()
            ) + " " + (denomScrt.substring(24)).trim();
        } else {
        	codFiscaleHeader = "Denominazione   : ";
          if ( !denomScrt.trim().equals("") ) 
            nominativoScrt = denomScrt.trim();
        }
    }
    	nominativoScrt = controllaStringa(nominativoScrt);
    	
	    Vector vs = new Vector();
	    String ns = nominativoScrt;
	    ns = controllaStringa(ns);
	    if ( ns.length() > 33 ) {
	      vs = aggiustaDenom(ns, 33);
	    } else {
	      vs.addElement( ns );
	    }

	String testata = ddcc + 
		header4_B + codFiscaleHeader + vs.elementAt(0) + br;

		if ( vs.size() > 1 ) {
		testata = testata + header4tris + "  " + vs.elementAt(1) + br;
		testata =
		  testata + header4bisBis + "Codice fiscale  : " + n2;
		} else {
		testata =
		  testata + header4tris + "Codice fiscale  : " + n2;
		}
	
	return testata;
  }

  /**
   * Returns the shared static vector itself, so a caller sees any later replacement or additions
   * made by the print paths only if it asks again.
   */
  public Vector getSubHeader() {
    return( subHeader );
  }

  /**
   * Builds the page header: two line breaks, the service title, and an optional second line. For
   * SC, CUR, UNI, U50, U6, 77, IVA, 730 and CNM14 codes the experimental-transmission flag is at
   * position 615; for other models it is at 560. With the flag "1" the experimental warning is
   * printed; otherwise record types R and P get the receipt-notice line and other types nothing.
   * Only call type "P" drops the bold markers, so "I" still gets ~2/~1 and "\n".
   */
  private String getTestata( String s ) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    String testata = "";
    String testataRF       = br + br + grasso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + grasso2;

    String testataRF2 = "";
    // Five characters are taken here (27-32), so the CNM test needs the full code CNM14, while the
    // other tests are prefixes.
    String modello = s.substring(27, 32);
    if (  modello.startsWith("SC")
        || modello.startsWith("CUR")
        || modello.startsWith("UNI")
        || modello.startsWith("U50")
        || modello.startsWith("U6")
        || modello.startsWith("77")
        || modello.startsWith("IVA")
        || modello.startsWith("730")
        || modello.startsWith("CNM14")
    ) {
        if( s.substring(615,616).equals("1") ) {
          testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                       "             " + grasso1 +"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
        }
        else {
          if ( ( s.substring(17  ,18).equals("R") )
               || ( s.substring(17  ,18).equals("P") )
             )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
        }
    } else {
      if( s.substring(560,561).equals("1") ) {
        testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                     "             " + grasso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
      }
      else {
        if ( s.substring(17  ,18).equals("R") || s.substring(17  ,18).equals("P"))
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
      }
    }
    testata =  testata + testataRF + testataRF2;

    return testata;
  }

  /**
   * Returns the static vector filled by the last setTestataGenerale call on any instance.
   */
  public Vector getTestataGenerale() {
    return( vTestataGenerale );
  }

  public String getTestataLista() {
    return( "   Codice Fiscale    Denominazione" );
  }

  /**
   * Column headings for a receipt list: INP codes get three fiscal-code columns, all others code
   * and name.
   */
  public String getTestataLista( String s ) {
    if ( s.startsWith("INP") ) {
      return( "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio" );
    } else {
      return( "   Codice Fiscale    Denominazione" );
    }
  }

  /**
   * Same header as getTestata, except that CUR is not in the group reading position 615, so CUR
   * records read the flag at 560. The flag character at 615 is also printed to standard output.
   */
  private String getTestataRF( String s ) {
    String grasso1  = "~2";
    String grasso2  = "~1";
    String     br   = "\n";
    if ( tipoChiamata.equals("P") ) {
      grasso1  = "";
      grasso2  = "";
      br       = "\n";
    }
    String testata = "";
    String testataRF    = br + br + grasso1 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + grasso2;

    String testataRF2 = "";
    String modello = s.substring(27, 32);
System.out.println("testata sperimentale: <" + s.substring(615,616) + ">");    
    
    if (    modello.startsWith("UNI")
         || modello.startsWith("U50")
         || modello.startsWith("U6")
         || modello.startsWith("77")
         || modello.startsWith("IVA")
         || modello.startsWith("730")
         || modello.startsWith("CNM14")
         || modello.startsWith("SC")

    ) {
        if( s.substring(615,616).equals("1") ) {
          testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                       "             " + grasso1 +"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
        }
        else {
          if ( ( s.substring(17  ,18).equals("R") )
               || ( s.substring(17  ,18).equals("P") )
             )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
        }
    } else {
      if( s.substring(560,561).equals("1") ) {
        testataRF2 = br + br + grasso1 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + grasso2 + br +
                     "             " + grasso1 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + grasso2 + br;
      }
      else {
        if ( s.substring(17  ,18).equals("R") || s.substring(17  ,18).equals("P") )
          testataRF2 = br + br + grasso1 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + grasso2 + br ;
      }
    }
    testata =  testata + testataRF + testataRF2;

    return testata;
  }

  /**
   * Dispatches on the upper-cased model code at 27-32 of the R/Q record. SC and CUR go to
   * getTestoParte1, whose body holds only irregularities and notices, and all others go to
   * getTestoCompleto. s is the P record used for the version check. nProg is the mode: 1 returns
   * raw text without erroneous-receipt text or SectionSeparator, 3 selects PDF output.
   */
  public String getTesto( String s, String s1, ContatoriRicevute cRicevute, Integer nProg ) {
    String testo = "";
    if ( 
    		(s1.substring(27, 32).toUpperCase().startsWith("SC"))
    		||
    		(s1.substring(27, 32).toUpperCase().startsWith("CUR"))	
    		
    	) {
      testo = this.getTestoParte1(s, s1, cRicevute, nProg );
    } else {
      testo = this.getTestoCompleto( s, s1, cRicevute, nProg );
    }
    return testo;
  }


/**
 * Builds the text of the receipt for the 730 and 73C forms.
 */

  public String getTesto730(String dati, String codiceTrasmittente) {

    // Builds the 730 receipt from the R/Q record plus DR values. The order is: page header,
    // declarant block from getSezione1, spouse, representative, withholding agent, assistance
    // provider, transmitter, declaration type, and the closing note for call type "E" with record
    // type R. codiceTrasmittente is the RESP_CF value passed by the callers.
    String testoVuoto = "";
    StringBuffer rispostaTesto = new StringBuffer();
    String apriBold = "~2";
    String chiudiBold = "~1";
    String a_capo1 = "~S";
    String a_capo = (char)10+"";

    if (tipoChiamata.equals("I")) {
      apriBold = "<strong>";
      chiudiBold = "</strong>";
      a_capo1 = "";
      a_capo = "<br>";
    }


    if (tipoChiamata.startsWith("P")) {
      apriBold = "";
      chiudiBold = "";
      a_capo1 = "";
      a_capo = (char)10+"";
    }

    String separatore = a_capo+"--------------------------------------------------------------------------------------"+a_capo;
    String rientro = "                            ";
    String tC = apriBold+"DATI DEL CONIUGE            "+chiudiBold;
    String tR = apriBold+"DATI DEL RAPPRESENTANTE O   "+chiudiBold;
    String tT = apriBold+"TUTORE                      "+chiudiBold;
    String tS = apriBold+"DATI DEL SOGGETTO CHE HA    "+chiudiBold;
    String tP = apriBold+"PRESTATO ASSISTENZA FISCALE "+chiudiBold;
    String tI = apriBold+"IMPEGNO ALLA PRESENTAZIONE  "+chiudiBold;
    String tT1 = apriBold+"TELEMATICA                  "+chiudiBold;
    String tT2 = apriBold+"TIPO DI DICHIARAZIONE       "+chiudiBold;
    String tC1 = apriBold+"NOTIFICAZIONE DEGLI ATTI    "+chiudiBold;
    String tC2 = apriBold+"DEL DICHIARANTE             "+chiudiBold;
    String tC3 = apriBold+"DEL CONIUGE                 "+chiudiBold;

    String dati1 = dati;
    String chiamata = dati1.substring(0,17);

    String CFRappresentante ="";
    String NomeRappresentante = "";

    String CFConiuge = "";
    String NomeConiuge = "";
    // A spouse code that is blank, sixteen zeros or "0" counts as absent, and then the spouse name
    // field at 2123-2167 is not read.
    if (!dati1.substring(231,247).trim().equals("") &&
        !dati1.substring(231,247).trim().equals("0000000000000000") &&
        !dati1.substring(231,247).trim().equals("0") ) {
      CFConiuge = dati1.substring(231,247).trim();
      NomeConiuge = dati1.substring(2123,2167);

    }
    // The same absence rule applies to the representative code at 153-169, whose name is at
    // 169-229.
    if (!dati1.substring(153,169).trim().equals("") &&
        !dati1.substring(153,169).trim().equals("0000000000000000") &&
        !dati1.substring(153,169).trim().equals("0") ) {
      CFRappresentante = dati1.substring(153,169).trim();
      NomeRappresentante = dati1.substring(169,229);
    }

    String codiceSede =dati1.substring(32,38);


    /**
     *  TESTA RICEVUTA
     */

    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730") || (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))){

      // The page header is printed for call type "E", for "P730", and for "P" when an Internet
      // builder has turned "P730" into "P". Other call types start with the declarant block.
      rispostaTesto.append(a_capo1+getTestata(dati1));
        }


    /**
     * SEZIONE 1 Dichiarante
     */

    String appoggio = "";
    String CFConiugeStr = "---";
    String NomeConiugeStr = "---";
    // Checkbox flags at positions 2168, 2169 and 2170 (declarant, spouse, representative) print SI
    // when "1" and NO otherwise.
    String CDEStr = "NO";
    if (dati1.substring(2168,2169).trim().equals("1")) CDEStr = "SI";

    // getSezione1 supplies the protocol header and the declarant lines; the declarant checkbox
    // follows on an indented line.
    rispostaTesto.append(getSezione1(dati1));
    rispostaTesto.append(a_capo);
    rispostaTesto.append(rientro+"Casella dichiarante: "+CDEStr);
    rispostaTesto.append(separatore);

    /*************************
     * Sezione 2 - Coniuge
     ***/

    String CDCStr = "NO";
    if (dati1.substring(2169,2170).trim().equals("1")) CDCStr = "SI";


    String nomeString = "Cognome e nome  : ";
    // The spouse block uses the record values only when both code and name are present; otherwise
    // both print "---" with the natural-person label.
    if (!CFConiuge.trim().equals("") && !NomeConiuge.trim().equals("")){
      if (!CFConiuge.trim().equals("")) CFConiugeStr = CFConiuge;
      if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge;
      if (CFConiuge.trim().length()==16){
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.substring(0, 24).trim()+" "+NomeConiuge.substring(24).trim();
        nomeString = "Cognome e nome  : ";
      }
      if (CFConiuge.trim().length()!=16){
        nomeString = "Denominazione   : ";
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.trim();
      }

    }else{
      nomeString = "Cognome e nome  : ";
    }
    String tmpCognomeC = controllaStringa(NomeConiugeStr);
    rispostaTesto.append(tC+nomeString+tmpCognomeC+a_capo);

    rispostaTesto.append(rientro+"Codice fiscale  : "+CFConiugeStr+a_capo);
    rispostaTesto.append(rientro+"Casella coniuge : "+CDCStr);

    rispostaTesto.append(separatore);

    /***
     * Sezione 3 Rappresentante
     */

    String CDRStr = "NO";
    if (dati1.substring(2170,2171).trim().equals("1")) CDRStr = "SI";

    String nomeStringR = "Cognome e nome  : ";
    String NomeRappStr = "---";
    String CFRappStr = "---";
    // The representative block, unlike the spouse one, uses whichever part is present and prints
    // "---" for the missing one.
    if (!CFRappresentante.trim().equals("") || !NomeRappresentante.trim().equals("")){
        if (!CFRappresentante.trim().equals("")) CFRappStr = CFRappresentante;
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante;
        if (CFRappresentante.trim().length()==16) {
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.substring(0, 24).trim()+" "+NomeRappresentante.substring(24).trim();
                nomeStringR = "Cognome e nome  : ";
        }
        if (CFRappresentante.trim().length()!=16){
                nomeStringR = "Denominazione   : ";
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.trim();
        }

    }else{
      nomeStringR = "Cognome e nome  : ";
    }
    String tmpCognomeRP = controllaStringa(NomeRappStr);
    rispostaTesto.append(tR+nomeStringR+tmpCognomeRP+a_capo);

    rispostaTesto.append(tT+"Codice fiscale  : "+CFRappStr+a_capo);

    rispostaTesto.append(rientro+"Casella rappresentante: "+CDRStr);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 4 Sostituto
     */
    rispostaTesto.append(getSezioneSostituto(dati1));
    rispostaTesto.append(separatore);

    /*****
     * Sezione 5 - dati del soggetto che presta l'assistenza fiscale
     */
    Vector datoVettore = new Vector();
    // ASSISTENZA_FISCALE must hold at least two elements. A third, when present, goes on an
    // indented line after a trailing space.
    datoVettore = DR.getDatoVettore("ASSISTENZA_FISCALE");
    rispostaTesto.append(a_capo1+tS+(String)datoVettore.elementAt(0)+a_capo);
    rispostaTesto.append(a_capo1+tP+(String)datoVettore.elementAt(1));
    if (datoVettore.size()>2) rispostaTesto.append(" "+a_capo+rientro+(String)datoVettore.elementAt(2));
    rispostaTesto.append(separatore);

    /*****
     * Sezione 6 - impegno alla presentazione
     */

    String cfTrasmittente = "---";
    // The transmitter code shows "---" when it is blank, sixteen zeros or "0", the same absence
    // rule as for spouse and representative.
    if (!codiceTrasmittente.trim().equals("") && !codiceTrasmittente.trim().equals("0000000000000000") && !codiceTrasmittente.trim().equals("0")) cfTrasmittente = codiceTrasmittente;

    rispostaTesto.append(a_capo1+tI+"Codice fiscale del soggetto che ha trasmesso la "+a_capo);
    rispostaTesto.append(tT1+"dichiarazione   : "+cfTrasmittente);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 7 - tipo di dichiarazione
     */

    String integrativa = "---";
    String particolare = "---";
    String conSemplificata = "NO";
    String senzaSostituto = "---";

    // Declaration-type flags: position 2301 "1" marks a dependent taxpayer, and a non-blank,
    // non-zero character at 76 is printed as the amendment code. Position 2341 "A" marks a 730
    // without withholding agent, and position 2339 "1" marks particular situations.
    if (dati1.substring(2301,2302).trim().equals("1")) conSemplificata = "SI";
    if (!dati1.substring(76,77).trim().equals("") && !dati1.substring(76,77).trim().equals("0")) integrativa = dati1.substring(76,77).trim();
    if (dati1.substring(75,76).equals("1")) {}

    if (dati.substring(2341,2342).equals("A")) senzaSostituto = "SI";

    if (dati1.substring(2339,2340).equals("1")) particolare = "SI";

    rispostaTesto.append(a_capo1+tT2+"Soggetto fiscalmente a carico di altri : "+conSemplificata+a_capo);

    rispostaTesto.append(rientro+"730 integrativo       : "+integrativa+a_capo);
    rispostaTesto.append(rientro+"730 senza sostituto   : "+senzaSostituto+a_capo);
    rispostaTesto.append(rientro+"Situazioni particolari: "+particolare);
    rispostaTesto.append(separatore);


    /*****
     * Sezione 8 - riga finale
     */

     if (tipoChiamata.equals("E") && dati1.substring(17,18).equals("R")) rispostaTesto.append(a_capo1+getRigaFinale(dati1));

    // FINE DEL TESTO
    rispostaTesto.append(a_capo+a_capo1);

    return rispostaTesto.toString();



  }

  /**
   * Builds the 73C receipt with the same header, declarant, spouse, representative and assistance
   * blocks as getTesto730, but without the withholding-agent, transmitter and declaration-type
   * sections. codiceTrasmittente is not read here.
   */
  public String getTesto73C(String dati, String codiceTrasmittente) {

    String testoVuoto = "";
    StringBuffer rispostaTesto = new StringBuffer();
    String apriBold = "~2";
    String chiudiBold = "~1";
    String a_capo1 = "~S";
    String a_capo = (char)10+"";

    if (tipoChiamata.equals("I")) {
      apriBold = "<strong>";
      chiudiBold = "</strong>";
      a_capo1 = "";
      a_capo = "<br>";
    }


    if (tipoChiamata.startsWith("P")) {
      apriBold = "";
      chiudiBold = "";
      a_capo1 = "";
      a_capo = (char)10+"";
    }

    String separatore = a_capo+"--------------------------------------------------------------------------------------"+a_capo;
    String rientro = "                            ";
    String tC = apriBold+"DATI DEL CONIUGE            "+chiudiBold;
    String tR = apriBold+"DATI DEL RAPPRESENTANTE O   "+chiudiBold;
    String tT = apriBold+"TUTORE                      "+chiudiBold;
    String tS = apriBold+"DATI DEL SOGGETTO CHE HA    "+chiudiBold;
    String tP = apriBold+"PRESTATO ASSISTENZA FISCALE "+chiudiBold;
    String tI = apriBold+"IMPEGNO ALLA PRESENTAZIONE  "+chiudiBold;
    String tT1 = apriBold+"TELEMATICA                  "+chiudiBold;
    String tT2 = apriBold+"TIPO DI DICHIARAZIONE       "+chiudiBold;
    String tC1 = apriBold+"NOTIFICAZIONE DEGLI ATTI    "+chiudiBold;
    String tC2 = apriBold+"DEL DICHIARANTE             "+chiudiBold;
    String tC3 = apriBold+"DEL CONIUGE                 "+chiudiBold;

    String dati1 = dati;
    String chiamata = dati1.substring(0,17);

    String CFRappresentante ="";
    String NomeRappresentante = "";

    String CFConiuge = "";
    String NomeConiuge = "";
    if (!dati1.substring(231,247).trim().equals("") &&
        !dati1.substring(231,247).trim().equals("0000000000000000") &&
        !dati1.substring(231,247).trim().equals("0") ) {
      CFConiuge = dati1.substring(231,247).trim();
      NomeConiuge = dati1.substring(2123,2167);

    }
    if (!dati1.substring(153,169).trim().equals("") &&
        !dati1.substring(153,169).trim().equals("0000000000000000") &&
        !dati1.substring(153,169).trim().equals("0") ) {
      CFRappresentante = dati1.substring(153,169).trim();
      NomeRappresentante = dati1.substring(169,229);
    }

    String codiceSede =dati1.substring(32,38);


    /**
     *  TESTA RICEVUTA
     */

    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730") || (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))){

      rispostaTesto.append(a_capo1+getTestata(dati1));
        }


    /**
     * SEZIONE 1 Dichiarante
     */

    String appoggio = "";
    String CFConiugeStr = "---";
    String NomeConiugeStr = "---";
    String CDEStr = "NO";
    if (dati1.substring(2168,2169).trim().equals("1")) CDEStr = "SI";

    rispostaTesto.append(getSezione1(dati1));
    rispostaTesto.append(a_capo);
    rispostaTesto.append(rientro+"Casella dichiarante: "+CDEStr);
    rispostaTesto.append(separatore);

    /*************************
     * Sezione 2 - Coniuge
     ***/

    String CDCStr = "NO";
    if (dati1.substring(2169,2170).trim().equals("1")) CDCStr = "SI";


    String nomeString = "Cognome e nome  : ";
    if (!CFConiuge.trim().equals("") && !NomeConiuge.trim().equals("")){
      if (!CFConiuge.trim().equals("")) CFConiugeStr = CFConiuge;
      if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge;
      if (CFConiuge.trim().length()==16){
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.substring(0, 24).trim()+" "+NomeConiuge.substring(24).trim();
        nomeString = "Cognome e nome  : ";
      }
      if (CFConiuge.trim().length()!=16){
        nomeString = "Denominazione   : ";
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.trim();
      }

    }else{
      nomeString = "Cognome e nome  : ";
    }
    String tmpCognomeC = controllaStringa(NomeConiugeStr);
    rispostaTesto.append(tC+nomeString+tmpCognomeC+a_capo);

    rispostaTesto.append(rientro+"Codice fiscale  : "+CFConiugeStr+a_capo);
    rispostaTesto.append(rientro+"Casella coniuge : "+CDCStr);

    rispostaTesto.append(separatore);

    /***
     * Sezione 3 Rappresentante
     */

    String CDRStr = "NO";
    if (dati1.substring(2170,2171).trim().equals("1")) CDRStr = "SI";

    String nomeStringR = "Cognome e nome  : ";
    String NomeRappStr = "---";
    String CFRappStr = "---";
    if (!CFRappresentante.trim().equals("") || !NomeRappresentante.trim().equals("")){
        if (!CFRappresentante.trim().equals("")) CFRappStr = CFRappresentante;
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante;
        if (CFRappresentante.trim().length()==16) {
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.substring(0, 24).trim()+" "+NomeRappresentante.substring(24).trim();
                nomeStringR = "Cognome e nome  : ";
        }
        if (CFRappresentante.trim().length()!=16){
                nomeStringR = "Denominazione   : ";
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.trim();
        }

    }else{
      nomeStringR = "Cognome e nome  : ";
    }
    String tmpCognomeRP = controllaStringa(NomeRappStr);
    rispostaTesto.append(tR+nomeStringR+tmpCognomeRP+a_capo);

    rispostaTesto.append(tT+"Codice fiscale  : "+CFRappStr+a_capo);

    rispostaTesto.append(rientro+"Casella rappresentante: "+CDRStr);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 5 - dati del soggetto che presta l'assistenza fiscale
     */
    Vector datoVettore = new Vector();
    datoVettore = DR.getDatoVettore("ASSISTENZA_FISCALE");
    rispostaTesto.append(a_capo1+tS+(String)datoVettore.elementAt(0)+a_capo);
    rispostaTesto.append(a_capo1+tP+(String)datoVettore.elementAt(1));
    if (datoVettore.size()>2) rispostaTesto.append(" "+a_capo+rientro+(String)datoVettore.elementAt(2));
    rispostaTesto.append(separatore);


    /*****
     * Sezione 8 - riga finale
     */

     if (tipoChiamata.equals("E") && dati1.substring(17,18).equals("R")) rispostaTesto.append(a_capo1+getRigaFinale(dati1));

    // FINE DEL TESTO
    rispostaTesto.append(a_capo+a_capo1);

    return rispostaTesto.toString();



  }



	/**
	 * Builds the 770 receipt. It prints the page header for call type "E" only, the getSezione1
	 * header, the signing representative from EREDE, then a signature block that differs for codes
	 * starting 770 and 77S. Presentation, VISTO, declaration type and the closing note follow.
	 * Only call type "I" changes markers here, so values starting with "P" keep ~2/~1 in this
	 * part.
	 */
	public String getTesto770(String strTracciatoRicevuta) {
		String valoreTest = "";
		StringBuffer sbTesto = new StringBuffer();
		String tagGrassoInizio = "~2";
		String tagGrassoFine = "~1";
		String tagSottolineatoInizio = "~S";
		String a_capo = "\n";
		if    (tipoChiamata.equals("I")) {
			tagGrassoInizio = "<strong>";
			tagGrassoFine = "</strong>";
			tagSottolineatoInizio = "";
			a_capo = "<br>";        
		}        		
		// The separator ends with "\n", so in HTML mode these lines do not produce <br> breaks.
		String lineaSeparatrice = "--------------------------------------------------------------------------------------\n";

		String tabulazione = "                            ";

		// titoli
		String titolo13 = new StringBuffer(  tagGrassoInizio + "RAPPRESENTANTE FIRMATARIO   " + tagGrassoFine ).toString(); 
		String titolo14 = new StringBuffer(  tagGrassoInizio + "DELLA DICHIARAZIONE         " + tagGrassoFine ).toString();
		String titolo14Bis = new StringBuffer(  tagGrassoInizio + "FIRMA DELLA DICHIARAZIONE   " + tagGrassoFine + "La presente dichiarazione e' composta da: ").toString();
		String titolo14Bis2 = new StringBuffer(  tagGrassoInizio + "FIRMA DELLA DICHIARAZIONE   " + tagGrassoFine  ).toString();   
		String titolo14Tris = new StringBuffer(  tagGrassoInizio + "REDAZIONE DELLA             " + tagGrassoFine ).toString();
		String titolo14Tris2 = new StringBuffer(  tagGrassoInizio + "DICHIARAZIONE               " + tagGrassoFine ).toString(); 
		String titolo14Quater = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ").toString();    
		String titolo14Sesto = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON").toString();    
		String titolo14Settimo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO").toString();    
		String titolo14Ottavo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();   
		String titolo14Nono = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE").toString();   
		String titolo14Primo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE").toString();   
		String titolo14Secondo = new StringBuffer(  tagGrassoInizio + "                            " + tagGrassoFine + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO").toString();    
		String titolo14Sexies = new StringBuffer(  tagGrassoInizio + "IMPEGNO ALLA PRESENTAZIONE  " + tagGrassoFine ).toString();
		String titolo14Terzo = new StringBuffer(  tagGrassoInizio + "TELEMATICA                  " + tagGrassoFine ).toString();
		String titolo14Decimo = new StringBuffer(  tagGrassoInizio + "TIPO DI DICHIARAZIONE       " + tagGrassoFine ).toString();
		String titolo14Noni = new StringBuffer(  tagGrassoInizio + "NOTIFICAZIONE DEGLI ATTI    " + tagGrassoFine ).toString();
		//Tracciato ricevuta e casella IDENTIFICATIVO
		String strDatoricevuta = strTracciatoRicevuta;

		//TESTATA -------------------------------------------------------------------------
		if    (tipoChiamata.equals("E")) {
			sbTesto.append("" + tagSottolineatoInizio + getTestata(strDatoricevuta));
		}    	

		// Sezione 1 -------------------------------------------------------------------
		sbTesto.append(getSezione1(strDatoricevuta) + a_capo);

		//Caselle "FIRMA" ---------------------------------------------------------------------
		//---------------------------------------------------------------------------------------
		sbTesto.append(lineaSeparatrice);

		//***********************************************************************************
		//ESTRAGGO I DATI "RAPPRESENTANTE FIRMATARIO"
		Vector vDati = new Vector();
		String parola1="";
		String parola2="";
		String parola3="";
		// EREDE must hold at least three elements: two after the bold labels and one indented
		// line.
		vDati = DR.getDatoVettore("EREDE");
		parola1  = ((String)vDati.elementAt(0));
		parola2  = ((String)vDati.elementAt(1));
		parola3  = ((String)vDati.elementAt(2));

		sbTesto.append( new StringBuffer(titolo13 + parola1 + a_capo).toString() );      
		sbTesto.append( new StringBuffer(titolo14 + parola2 + a_capo).toString() ); 
		sbTesto.append( new StringBuffer(tabulazione + parola3 + a_capo).toString() );    

		sbTesto.append(lineaSeparatrice);

		//CASI NON TRASMISSIONE QUADRI  ST, SV, SX-------------------------------------------- 
		String strInvioAvviso ="NO";
		Vector elemento4 = new Vector();
		String situazioniParticolari = "---";
		String casiNonTrasm = "---";

		// Position 2178 holds the non-transmission case, shown only when it is "1" or "2".
		// Position 2179 "1" sets the attestation to SI. Positions 2005-2007 hold particular
		// situations, shown as "---" when blank, "0" or "00".
		if (strDatoricevuta.substring(2178,2179).equals("1") || strDatoricevuta.substring(2178,2179).equals("2")){
			casiNonTrasm = strDatoricevuta.substring(2178,2179);
		} 

		//SITUAZIONI PARTICOLARI----------------------------------------------------------------
		String attest = "---";

		if (strDatoricevuta.substring(2179,2180).equals("1")){
			attest = "SI";
		}  

		if ( strDatoricevuta.substring(2005,2007).trim().equals("") || strDatoricevuta.substring(2005,2007).trim().equals("0") || strDatoricevuta.substring(2005,2007).trim().equals("00") ) {
			situazioniParticolari = "---";
		}
		else {
			situazioniParticolari =strDatoricevuta.substring(2005,2007).trim();
		}   

		String strQuadri;
		// Checked-box lists longer than 37 characters are wrapped by contaCaratteri. The first
		// piece follows the label, and later pieces are indented and followed by a space.
		int lunghezzaCasella = 37; 

		//770 SEMPLIFICATO
		if ( (strDatoricevuta.substring(27,30).startsWith("770")) ) {
			// The checked boxes come from QUADRI_D; an empty value prints "---".
			strQuadri = DR.getDato("QUADRI_D");

			// se la singola casella "QUADRI" è contenuta in
			// un vettore di GRUPPI
			Vector vElemGrCasella = new Vector();
			vElemGrCasella.removeAllElements();

			sbTesto.append(new StringBuffer( titolo14Bis + a_capo ).toString() ); 

			if (!strQuadri.equals(""))  {    
				if ( strQuadri.trim().length() > lunghezzaCasella )  {

					elemento4 = contaCaratteri(strQuadri.trim(),lunghezzaCasella);
					int y =0;
					int lunghezza = elemento4.size();

					while (y<lunghezza) {
						if (y==0) {
							sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + elemento4.elementAt(y).toString() + a_capo ).toString() ); 
						} else {
							sbTesto.append( new StringBuffer(tabulazione + "   " + elemento4.elementAt(y).toString() + a_capo + " " ).toString() );      
						}
						y++;
					}
				} else { 
					vElemGrCasella.addElement(strQuadri);
					for (int j=0; j<vElemGrCasella.size(); j++) {
						if (j==0) {
							sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + vElemGrCasella.elementAt(j).toString() + a_capo ).toString() ); 
						} else {
							sbTesto.append( new StringBuffer(tabulazione + "   " + vElemGrCasella.elementAt(j).toString() + a_capo + " " ).toString() );      
						}
					}
				}  //(strQuadri.trim().length() > lunghezzaCasella)                        
			} else { //(!strQuadri.equals(""))
				vElemGrCasella.addElement("---");
				for (int j=0; j<vElemGrCasella.size(); j++) {
					if (j==0) {
						sbTesto.append( new StringBuffer(tabulazione + "Caselle barrate : " + vElemGrCasella.elementAt(j).toString() + a_capo ).toString() ); 
					} else {
						sbTesto.append( new StringBuffer(tabulazione + "   " + vElemGrCasella.elementAt(j).toString() + a_capo + " " ).toString() );      
					}
				}
			} // if (!strQuadri.equals(""))

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Casi di non trasmissione dei quadri ST, SV e/o SX: " + casiNonTrasm + a_capo).toString() );        

			// getInvioAvvisoTelematico returning "1" prints SI for the intermediary notice;
			// anything else prints NO.
			if (DR.getInvioAvvisoTelematico().equals("1") ){
				strInvioAvviso = "SI";
			}

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Invio avviso telematico all'intermediario: " + strInvioAvviso + a_capo).toString() ); 
			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Situazioni particolari: " + situazioniParticolari +  a_capo + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + "Attestazione: " + attest +  a_capo + a_capo).toString() );    

			//**************************************************************************
			//INFORMAZIONI "FIRMA DEGLI INCARICATI"
			vDati = DR.getDatoVettore("FIRMA_INCARICATI");

			// FIRMA_INCARICATI may hold any number of elements, each printed on an indented line.
			for (int j=0; j<vDati.size(); j++) {
				sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j).toString() + a_capo).toString() );    
			} // for (int j=0; j<vDati.size(); j++)          
		}

		//770 SEMPLIFICATO 77S -------------------------------------------------------------------
		if (strDatoricevuta.substring(27,30).startsWith("77S")) {
			// 77S records print four sections from FIRMA_77S_SEZ1 to SEZ4, which must hold at
			// least 4, 3, 5 and 5 elements. The particular-situations default here is "--", not
			// "---".
			sbTesto.append( new StringBuffer(titolo14Tris + "Casi di non trasmissione dei quadri ST, SV e/o SX: " + casiNonTrasm + a_capo).toString() );       
			sbTesto.append( new StringBuffer(titolo14Tris2 + a_capo).toString() );

			//Informazioni sezioni I, II, III, IV -------------------------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ1");           
			sbTesto.append(new StringBuffer(titolo14Quater + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo) .toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo) .toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ) .toString() );

			//vDati2 --------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ2");
			sbTesto.append(new StringBuffer(a_capo + titolo14Sesto ).toString());  
			sbTesto.append(new StringBuffer( a_capo + titolo14Settimo + a_capo ).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );  
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );

			//vDati3 ---------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ3");
			sbTesto.append(new StringBuffer( a_capo + titolo14Ottavo).toString());  
			sbTesto.append(new StringBuffer( a_capo + titolo14Nono + a_capo).toString());   
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(4) + a_capo ).toString() );

			//vDati4 ---------------------------------------------------------------
			vDati = DR.getDatoVettore("FIRMA_77S_SEZ4");
			sbTesto.append(new StringBuffer( a_capo + titolo14Primo).toString());  
			sbTesto.append( new StringBuffer(a_capo + titolo14Secondo + a_capo).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(0) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(1) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(2) + a_capo ).toString() );
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(3) + a_capo ).toString());
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(4) + a_capo ).toString() );

			sbTesto.append(lineaSeparatrice);

			//SITUAZIONI PARTICOLARI------------------------------------------------------------------------ 
			if (DR.getInvioAvvisoTelematico().equals("1") ){
				strInvioAvviso = "SI";
			}

			sbTesto.append( new StringBuffer(titolo14Bis2 + "Invio avviso telematico all'intermediario: " + strInvioAvviso + a_capo).toString() ); 
			String situazioniParticolariSez1 = "--";

			if ( strDatoricevuta.substring(2005,2007).trim().equals("") || strDatoricevuta.substring(2005,2007).trim().equals("0") || strDatoricevuta.substring(2005,2007).trim().equals("00")) {
				situazioniParticolariSez1 = "--";
			}
			else {
				situazioniParticolariSez1 = strDatoricevuta.substring(2005,2007).trim();
			}    

			sbTesto.append( new StringBuffer(a_capo + tabulazione + "Situazioni particolari: " + situazioniParticolariSez1 + a_capo + a_capo).toString() );    
			sbTesto.append( new StringBuffer(tabulazione + "Attestazione: " + attest +  a_capo + a_capo).toString() ); 

			//**************************************************************************
			//INFORMAZIONI "FIRMA DEGLI INCARICATI"
			vDati = DR.getDatoVettore("FIRMA_INCARICATI");

			for (int j=0; j<vDati.size(); j++) {
				sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j).toString() + a_capo).toString() );
			}      
		} // if (strDatoricevuta.substring(27,30).startsWith("77S"))

		sbTesto.append(lineaSeparatrice);

		//PRESENTAZIONE ---------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// PRESENTAZIONE_UNI needs at least two elements; any further ones are printed as indented
		// lines.
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo14Sexies + (String)vDati.elementAt(0) + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo14Terzo + (String)vDati.elementAt(1) + a_capo).toString() );

		for (int k=2; k<vDati.size(); k++) {
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(k) + a_capo ).toString() );
		}    

		sbTesto.append(lineaSeparatrice);

		//VISTO------------------------------------------------------------------------------- 
		sbTesto.append(tagSottolineatoInizio + getVisto(strDatoricevuta));          

		sbTesto.append(lineaSeparatrice);

		//TIPO DICHIARAZIONE--------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("TIPO_DICH");
		// TIPO_DICH needs at least one element; later ones are indented.
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo14Decimo + (String)vDati.elementAt(0) + a_capo).toString() );   

		for (int l=1; l<vDati.size(); l++) {
			sbTesto.append( new StringBuffer(tabulazione + (String)vDati.elementAt(l) + a_capo ).toString() );
		}  

		sbTesto.append(lineaSeparatrice);

		//estremi ricezione
		if    ( ((tipoChiamata.equals("E")) && ((strDatoricevuta.substring(17,18).equals("R")))) ) {
			sbTesto.append(tagSottolineatoInizio + getRigaFinale(strDatoricevuta));
		}

		sbTesto.append(a_capo + tagSottolineatoInizio);

		return  sbTesto.toString();
	}    


	public String getTestoAiutiStato(String strTracciatoRicevuta){
		String valoreTest = "";
		StringBuffer sbTesto = new StringBuffer();
		String tagGrassoInizio = "~2";
		String tagGrassoFine = "~1";
		String tagSottolineatoInizio = "~S";
		String a_capo = "\n";

		if    (tipoChiamata.equals("I")) {
			tagGrassoInizio = "<strong>";
			tagGrassoFine = "</strong>";
			tagSottolineatoInizio = "";
			a_capo = "<br>";        
		}        

		String lineaSeparatrice = "--------------------------------------------------------------------------------------\n";    

		//tabulazione frontale
		String tabulazione = "                            ";

		// titoli:    
		String titolo3 = new StringBuffer( tagGrassoInizio + "DICHIARAZIONE SOSTITUTIVA   " + tagGrassoFine ).toString();
		String titolo4 = new StringBuffer( tagGrassoInizio + "ai sensi dell'art.47 del    " + tagGrassoFine ).toString();
		String titolo5 = new StringBuffer( tagGrassoInizio + "D.P.R. n.445/2000           " + tagGrassoFine ).toString();    
		String titolo6 = new StringBuffer( tagGrassoInizio + "DATI DEL FIRMATARIO         " + tagGrassoFine ).toString();
		String titolo7 = new StringBuffer( tagGrassoInizio + "(rappresentante, ecc.)      " + tagGrassoFine ).toString();
		String titolo8 = new StringBuffer( tagGrassoInizio + "TIPO DI COMUNICAZIONE       " + tagGrassoFine ).toString();
		String titolo9 = new StringBuffer( tagGrassoInizio + "IMPEGNO ALLA PRESENTAZIONE  " + tagGrassoFine).toString();
		String titolo10 = new StringBuffer( tagGrassoInizio + "TELEMATICA                  " + tagGrassoFine ).toString();    
		String titolo11 = new StringBuffer( tagGrassoInizio + "SEZIONE I                   " + tagGrassoFine ).toString();        
		String titolo12 = new StringBuffer( tagGrassoInizio + "Agevolazioni fiscali di cui " + tagGrassoFine ).toString();    
		String titolo12_bis = new StringBuffer( tagGrassoInizio + "si intende beneficiare      " + tagGrassoFine ).toString();        

		//Tracciato ricevuta e casella IDENTIFICATIVO
		String strDatoricevuta = strTracciatoRicevuta;
		//**************************************************************************

		//TESTATA --------------------------------------------------------------
		if    (tipoChiamata.equals("E")) {
			sbTesto.append ( new StringBuffer(tagSottolineatoInizio + getTestata(strDatoricevuta)).toString() );    	
		}

		//**************************************************************************
		// Sezione 1
		sbTesto.append( new StringBuffer(getSezione1(strDatoricevuta)).toString());
		sbTesto.append( new StringBuffer(a_capo).toString());

		//Caselle "FIRMA" ---------------------------------------------------------------------
		sbTesto.append(lineaSeparatrice);    

		//***********************************************************************************
		//ESTRAGGO I DATI "DATI DEL FIRMATARIO"
		Vector<String> vDati = new Vector<String>();
		String parola1="";
		String parola2="";
		String parola3="";

		vDati = DR.getDatoVettore("EREDE");

		parola1  = ((String)vDati.elementAt(0));
		parola2  = ((String)vDati.elementAt(1));
		parola3  = ((String)vDati.elementAt(2));

		//---- *******************
		sbTesto.append( new StringBuffer(titolo6 + parola1 + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo7 + parola2 + a_capo).toString() );
		sbTesto.append( new StringBuffer( tabulazione + parola3 + a_capo).toString() );
		sbTesto.append(lineaSeparatrice);

		//DICHIARAZIONE SOSTITUTIVA -------------------------------------------------------------------
		String dato =  (DR.getDato("DICHIARAZIONE_SOSTITUTIVA"));
		sbTesto.append( new StringBuffer(titolo3 + "Caselle barrate : " + dato + a_capo ).toString() );
		sbTesto.append( new StringBuffer(titolo4 + a_capo ).toString());        
		sbTesto.append( new StringBuffer(titolo5 + a_capo ).toString());

		sbTesto.append(lineaSeparatrice);

		//             SEZIONE I --------------------------------------------------------------
		vDati = DR.getDatoVettore("QUADRO_AS");
		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo11 + vDati.elementAt(0) + a_capo).toString());
		sbTesto.append( new StringBuffer(titolo12 + vDati.elementAt(1) + a_capo ).toString());
		sbTesto.append(new StringBuffer(titolo12_bis + vDati.elementAt(2) + a_capo ).toString());

		for (int j=3; j<vDati.size(); j++) {
			sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j) + a_capo).toString() );
		}

		sbTesto.append(lineaSeparatrice);

		//*************************************
		//             PRESENTAZIONE ---------------------------------------------------------------------------------------------------
		vDati = DR.getDatoVettore("PRESENTAZIONE");

		sbTesto.append( new StringBuffer(tagSottolineatoInizio + titolo9 + vDati.elementAt(0) + a_capo).toString() );
		sbTesto.append( new StringBuffer(titolo10 + vDati.elementAt(1) + a_capo).toString() );

		for (int j=2; j<vDati.size(); j++) {
			sbTesto.append( new StringBuffer(tabulazione + vDati.elementAt(j) + a_capo).toString() );
		}    

		sbTesto.append(lineaSeparatrice);
		//*************************************

		//estremi ricezione
		if    ( ((tipoChiamata.equals("E")) && ((strDatoricevuta.substring(17,18).equals("R")))) ) {
			sbTesto.append( new StringBuffer(tagSottolineatoInizio + getRigaFinale(strDatoricevuta)).toString() );
		}

		sbTesto.append(new StringBuffer(a_capo + tagSottolineatoInizio).toString());
		return  sbTesto.toString();
	}    




	// Compone il testo della ricevuta CNM a partire dai campi a posizione fissa del record,
	// in formato testo ("E") oppure HTML ("I") secondo tipoChiamata
	public String getTestoCNM (String recordiconvertire) {
		// Sections in order: header, getSezione1, two balance dates and the merger or split
		// successor code, then the signing representative. Checked boxes wrapped at 37 characters,
		// the intermediary notice, incaricati signatures and particular situations come next,
		// followed by VISTO, presentation, six TIPO_DICH_UNI lines and, for type R, the closing
		// note.
		String sRet = "";
		StringBuffer sbfModello = new StringBuffer(); // buffer per tutto il testo del modello
		String casalingaIni = "~2"; // casalinga che segnala l'inizio del "grassetto"
		String casalingaFin = "~1"; // casalinga che segnala la fine del "grassetto"
		String casalingaSTONW = "~S"; // casalinga di controllo, vuota nel formato HTML
		String csNewLine = "\n";
		
		if (tipoChiamata.equals("I")) {
			casalingaIni = "<strong>";
			casalingaFin = "</strong>";
			casalingaSTONW = "";
			csNewLine = "<br>";
		}
		
		String separa = "--------------------------------------------------------------------------------------" + csNewLine;

		String casalingaGr1 = "                            "; // rientro per le righe di continuazione
		String casalingaGrettoS = casalingaIni + "RAPPRESENTANTE FIRMATARIO   " + casalingaFin;
		String casalingaGrettoU = casalingaIni + "DELLA DICHIARAZIONE         " + casalingaFin;
		String casalingaGrettoVI = casalingaIni + "FIRMA DELLA DICHIARAZIONE   " + casalingaFin;
		String casalingaGrettoTP = casalingaIni + "IMPEGNO ALLA PRESENTAZIONE  " + casalingaFin;
		String casalingaGrettoPT = casalingaIni + "TELEMATICA                  " + casalingaFin;
		String casalingaGrettoTD = casalingaIni + "TIPO DI DICHIARAZIONE       " + casalingaFin;

		String recordCNM = recordiconvertire;

		// Predispongo il buffer con il testo del modello

		if (tipoChiamata.equals("E")) {

			// Preparo la testata
			sbfModello.append(casalingaSTONW + getTestata(recordCNM));
		}

		String sSezione1;

		sSezione1 = getSezione1(recordCNM);

		sbfModello.append(sSezione1 + csNewLine + csNewLine);

		String sDataApprovazioneBilancio = "---";
		String sTerminePresentazione = "---";

		// The eight characters at 2127-2135 and at 2135-2143 are shown as the first two, the next
		// two and the last four joined by slashes, so "ABCDEFGH" becomes "AB/CD/EFGH". All zeros
		// or blank show "---".
		if (!(recordCNM.substring(2127, 2135)).equals("00000000")
				&& !(recordCNM.substring(2127, 2135)).trim().equals("")) {
			sDataApprovazioneBilancio = recordCNM.substring(2127, 2129) + "/"
					+ recordCNM.substring(2129, 2131) + "/"
					+ recordCNM.substring(2131, 2135);

		}

		if (!(recordCNM.substring(2135, 2143)).equals("00000000")
				&& !(recordCNM.substring(2135, 2143)).trim().equals("")) {

			sTerminePresentazione = recordCNM.substring(2135, 2137) + "/"
					+ recordCNM.substring(2137, 2139) + "/"
					+ recordCNM.substring(2139, 2143);
		}

		sbfModello.append(casalingaGr1
				+ "Data di approvazione del bilancio o rendiconto: "
				+ sDataApprovazioneBilancio + csNewLine);
		sbfModello
				.append(casalingaGr1
						+ "Termine legale o statutario per l'approvazione"
						+ csNewLine);
		sbfModello
				.append(casalingaGr1 + "del bilancio o rendiconto: "
						+ sTerminePresentazione + csNewLine + csNewLine);
		sbfModello
				.append(casalingaGr1
						+ "Codice fiscale  del soggetto incorporante  o risultante"
						+ csNewLine);
		sbfModello.append(casalingaGr1
				+ "dalla fusione (fusione) oppure  quello del beneficiario"
				+ csNewLine);
		sbfModello.append(casalingaGr1 + "designato (scissione): "
				+ DR.getCF_Fusione() + csNewLine);

		sbfModello.append(separa);

		Vector vErede = new Vector();
		vErede = DR.getDatoVettore("EREDE");
		sbfModello.append(casalingaGrettoS + (String) vErede.elementAt(0)
				+ csNewLine);
		sbfModello.append(casalingaGrettoU + (String) vErede.elementAt(1)
				+ csNewLine);
		sbfModello.append(casalingaGr1 + (String) vErede.elementAt(2)
				+ csNewLine);

		sbfModello.append(separa);

		// QUADRI_D_UNI is trimmed and wrapped at 37 characters after the signature label; an empty
		// value prints "---".
		String sOtto = DR.getDato("QUADRI_D_UNI");

		Vector vText = new Vector();

		vText.removeAllElements();
		String sTmpOtto = sOtto.trim();
		if (!sTmpOtto.trim().equals("")) {

			if (sTmpOtto.trim().length() > 37) {
				vText = contaCaratteri(sTmpOtto.trim(), 37);
			} else {
				vText.addElement(sTmpOtto);
			}
		} else
			vText.addElement("---");

		for (int i = 0; i < vText.size(); i++) {
			if (i == 0)
				sbfModello.append(casalingaGrettoVI + "Caselle barrate : " + vText.elementAt(i).toString() + csNewLine);
			else 
				sbfModello.append(casalingaGr1 + "                  " + vText.elementAt(i).toString() + csNewLine);
		}

		String avviso = "NO";
		if(DR.getInvioAvvisoTelematico().equals("1")) {
			avviso = "SI";
		}
		
		sbfModello.append(casalingaGr1 + "Invio avviso telematico all'intermediario: " + avviso + csNewLine);		

		new Vector();
		Vector firmaIncaricati = DR.getDatoVettore("FIRMA_INCARICATI");
		for (int i = 0; i < firmaIncaricati.size(); i++) {
			sbfModello.append(casalingaGr1 + firmaIncaricati.elementAt(i).toString() + csNewLine);
		}		
		String sRecordLungoSituParticolari = "--";
		if(recordCNM.substring(2005, 2007).trim().equals("") ||  recordCNM.substring(2005, 2007).trim().equals("0") || recordCNM.substring(2005, 2007).trim().equals("00")) {
			sRecordLungoSituParticolari = "--";
		}
		else {
			sRecordLungoSituParticolari = recordCNM.substring(2005, 2007).trim();
		}		
		sbfModello.append(csNewLine+casalingaGr1 + "Situazioni particolari: " + sRecordLungoSituParticolari + csNewLine +  csNewLine);			
		sbfModello.append(separa);
		sbfModello.append(casalingaSTONW +  getVisto(recordCNM));

		sbfModello.append(separa);

		new Vector();
		Vector vConfezione = DR.getDatoVettore("PRESENTAZIONE_UNI");

		sbfModello.append(casalingaSTONW + casalingaGrettoTP + (String) vConfezione.elementAt(0) + csNewLine);
		sbfModello.append(casalingaGrettoPT + (String) vConfezione.elementAt(1) + csNewLine);
		for (int i = 2; i < vConfezione.size(); i++) {
			sbfModello.append(casalingaGr1 + (String) vConfezione.elementAt(i) + csNewLine);
		}

		sbfModello.append(separa);

		// TIPO_DICH_UNI must hold at least six elements, all printed.
		Vector vTipoDich = DR.getDatoVettore("TIPO_DICH_UNI");

		sbfModello.append(casalingaSTONW + casalingaGrettoTD + (String) vTipoDich.elementAt(0) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(1) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(2) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(3) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(4) + csNewLine);
		sbfModello.append(casalingaGr1 + (String) vTipoDich.elementAt(5) + csNewLine);

		sbfModello.append(separa);

		if (tipoChiamata.equals("E") && recordCNM.substring(17, 18).equals("R")) {
			sbfModello.append(casalingaSTONW + getRigaFinale(recordCNM));
		}

		sbfModello.append(csNewLine+casalingaSTONW);

		sRet = sbfModello.toString();

		return sRet;
	}




	/*******************************************************************************************************************
	* DICHIARAZIONE DI VARIABILI *
	*******************************************************************************************************************/
	
	
	
	
	/*******************************************************************************************************************
	* PUBLIC METHOD *
	*******************************************************************************************************************/

	public String getTestoCompleto( String recordP, String recordRQ, ContatoriRicevute ricevute, Integer modo) {
		
		// Print path for full receipts. It sets the static BaseTelem.currentSystem to 4, resets
		// TestoRiga and ctrRighe, counts the receipt as selected, checks the version and loads DR.
		// Next it builds the model-specific frontispiece, then writes header, presentation data,
		// main data, choices, form lists, accounting data, 73C corrections, irregularities,
		// notices and closing notes into TestoRiga. The print options decide which parts are
		// returned; unless modo is 1 the text goes through SectionSeparator.
		BaseTelem.currentSystem = 4;
		String TestoRicev = "";
		StringBuffer testoPaginaDefinitiva=new StringBuffer();
		TestoRiga=new StringBuffer();
		int modoInt = modo.intValue();
		
		ctrRighe=0;	// Azzera il contatore di righe per la nuova ricevuta
		ricevute.increaseRicevuteSelezionate();
		
		String testo = "";

		// Verifica che la versione sia gestita
		if ( controllaVersione( recordP ) == -9 ) {
			// A newer file version (-9) counts as erroneous and returns the buffer, which is still
			// empty here.
			ricevute.increaseRicevuteErrate();
			return TestoRiga.toString();
		}

		String s="";
		String codiceFiscale="", denominazione="";

		// The code and name are read from fixed R/Q positions 38-54 and 77-137 and prepared with
		// the same 24-character split and bracket removal used elsewhere.
		codiceFiscale = recordRQ.substring( 38, 54 ).trim();
		denominazione = recordRQ.substring(77,137);
		
		// Passa i record alla classe che fornisce i dati della ricevuta
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		
		// Only RESP_CF is kept, and it is passed to the 730 and 73C builders as the transmitter
		// code; the other three lookups discard their results.
		String respCf 	= DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		
		// Opzioni di stampa
		boolean StampaFrontespizio 	= true;
		boolean StampaTesto		 	= true;
		int i = 0;
		int StampaSottotitolo 		= 0;
		int StampaFrontespizio2 		= 0;
		
		// When set, VOpzioni must hold two Booleans: element 0 enables the frontispiece and
		// element 1 the text body. Both default to true.
		if ( VOpzioni != null ) {
			StampaFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
			StampaTesto 	   = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}
		
		// Con codice fiscale di 16 caratteri separa le due parti della denominazione
		if ( !denominazione.equals(""))
		{
			if ( codiceFiscale.trim().length() == 16 )
			{		
				denominazione = denominazione.substring(0 ,24).trim() +" "+ denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}
		
		denominazione = controllaStringa( denominazione );
		
		// Testata generale
		setTestataGenerale( recordRQ );
		
		// Testo specifico per tipo di modello
		s = recordRQ.substring(27,30).toUpperCase();
		if ( s.startsWith("77") )
			testo = getTesto770( recordRQ );
		
		if ( s.startsWith("IVA") )
			testo = getTestoIva( recordRQ );

		if ( s.startsWith("IVC") )
			testo = getTestoComunicazioneIva( recordRQ );

		if ( s.startsWith("730") )
			testo = getTesto730( recordRQ, respCf );
		
		if ( s.startsWith("U") )
			testo = getTestoUNI( recordRQ );
		
		if ( s.startsWith("CNM") )
			testo = getTestoCNM( recordRQ );
		
		if ( s.startsWith("IRA") )
			testo = getTestoIRA( recordRQ );
		
		if ( s.startsWith("CUR") )
			testo = getTestoComunicazioneCUR( recordRQ );
		
		if ( s.startsWith("73C") )
			testo = getTesto73C( recordRQ, respCf );
		
		// Resetta le variabili globali usate dal separatore di sezioni
		subHeader 		= new Vector();
		// Both static vectors are replaced before setSubHeaderFrontespizio and setSubHeader append
		// to them, so each receipt starts with fresh continuation headers.
		daPagH2 		= new Vector();
		
		String SottotitoloSegnalazioni = "";	
	
	String prefisso2="";
	
	// Without a frontispiece, the body header starts with the ~S marker.
	if(!StampaFrontespizio)
		prefisso2 = "~S";

	if ( StampaFrontespizio )
	{
		testoPaginaDefinitiva.append(testo);
		
			if ( StampaSottotitolo == 0 )
			{
				setSubHeaderFrontespizio( recordRQ );
			}
	}
		
		// The body gets its own page header in TestoRiga, separate from the frontispiece kept in
		// testoPaginaDefinitiva.
		addRiga(prefisso2 + this.getTestata( recordRQ ), modoInt) ;
		
		String linea0 ="\n--------------------------------------------------------------------------------------\n" ;
		String titoloContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String titoloPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
		
		String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
		String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
		
		String PT = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				
		String PTDATA = "";
		String PTNUMERO = "";
		
		addRiga(getSezione1(recordRQ), modoInt);
		
		if ( StampaFrontespizio2 == 0 )
		{
			setSubHeader(recordRQ);
		}
		
		// Data e protocollo di presentazione, secondo il tipo indicato in posizione 604
		String dataPresentazione = "";
		String protocollo = "";
		// Position 604 selects the presentation data layout. "1" reads only a date at 66-74; "2" a
		// date at 368-376 and a protocol at 355-380; "3" a date at 365-373 and a protocol at
		// 355-373. Dates print as "AB/CD/EFGH" from "ABCDEFGH", and blank or all-zero dates are
		// skipped. The line is added only for types 2 and 3.
		if ( recordRQ.substring(604,605).trim().equals("1") )
		{
			if ( !recordRQ.substring(66,74).trim().equals("") && !recordRQ.substring(66,74).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(66,68) + "/" + recordRQ.substring(68,70) + "/" + recordRQ.substring(70,74);
		}
		else if ( recordRQ.substring(604,605).trim().equals("2") )
		{
			if ( !recordRQ.substring(368,376).trim().equals("") && !recordRQ.substring(368,376).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(368,370) + "/" + recordRQ.substring(370,372) + "/" + recordRQ.substring(372,376);
			if ( !recordRQ.substring(355,380).trim().equals("") )
				protocollo = recordRQ.substring(355,380).trim();
		}
		else if ( recordRQ.substring(604,605).trim().equals("3") )
		{
			if ( !recordRQ.substring(365,373).trim().equals("") && !recordRQ.substring(365,373).trim().equals("00000000") )
				dataPresentazione = recordRQ.substring(365,367) + "/" + recordRQ.substring(367,369) + "/" + recordRQ.substring(369,373);
			if ( !recordRQ.substring(355,373).trim().equals("") )
				protocollo = recordRQ.substring(355,373).trim();
		}
		
		if ( !recordRQ.substring(604,605).trim().equals("0") && !recordRQ.substring(604,605).trim().equals("") )
		{
			if ( !dataPresentazione.trim().equals("") )
				PTDATA = "Data " + dataPresentazione;
			if ( !protocollo.trim().equals("") )
				PTNUMERO = "Protocollo n." + protocollo;
			if ( recordRQ.substring(604,605).trim().equals("3") || recordRQ.substring(604,605).trim().equals("2") )
				addRiga(PT + PTDATA + " " + PTNUMERO, modoInt);
		}
		
		// Dati contabili principali
		addRiga(linea0, modoInt);
		
		// Codes starting with 77 get the plain main-data title, others the accounting one.
		if ( recordRQ.substring(27,30).startsWith("77") )
			addRiga(titoloPrincipali, modoInt);
		else
			addRiga(titoloContabili, modoInt);
		
		String vuoto="";
		// Tax period, activity code, studies, parameters and indicators follow the pattern of
		// getSecondaParte. CNM and IRA skip the studies group, and 730 adds the MOD730_4 value.
		if ( !recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP") )
		{
			vuoto = DR.getDato("PERIMP");
			if(!vuoto.equals("")){
				if ( recordRQ.substring(27,30).equals("IVC"))
					addRiga("Anno di imposta   : "+vuoto, modoInt);
				else
					addRiga(vuoto, modoInt);	
			}
		}
		
		String neretto = "---" ;
		
		if( recordRQ.substring(27,30).equals("IVC") )
		{
			vuoto = DR.getDato("COD_ATT");
			if (!vuoto.trim().equals("")) {
				neretto = vuoto.trim();
			}
			addRiga("\nCodice attivita'  : "+neretto, modoInt);
		}
		
		if( recordRQ.substring(27,30).equals("CNM") || recordRQ.substring(27,30).equals("IRA") )
		{
			// non va' stampato in niente!
		} else {
			
			vuoto = DR.getDato("STUDISETTORE");
			if(!vuoto.equals("")){
				addRiga("\nStudi di settore  : "+vuoto, modoInt);
			}
			
			vuoto = DR.getDato("PARAMETRI");
			if(!vuoto.equals("")){
				addRiga("\nParametri         : "+vuoto, modoInt);
			}
			
			vuoto = DR.getDato("INDICATORI");
			if(!vuoto.equals("")){
				addRiga("\nIndicatori        : "+vuoto, modoInt);
			}
		}
		
		// The 730-4 text is printed after a blank line, only when DR returns something.
		if( recordRQ.substring(27,30).equals("730"))
		{
			vuoto = DR.getDato("MOD730_4");
			if(!vuoto.equals("")){
				addRiga("\n\n"+vuoto, modoInt);
			}
		}
		
		addRiga("\n", modoInt);
		
		// The eight, five and two per thousand choices are printed only for call type "E". A 730
		// also prints the spouse's choices when position 2167 is "1". Their headings use the
		// one-argument addRiga and so count lines.
		if ( tipoChiamata.equals("E") )
		{
			// Scelte per la destinazione dell'otto, cinque e due per mille (730: dichiarante e coniuge)
			if( recordRQ.substring(27,30).equals("730"))
			{
				vuoto = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+vuoto, modoInt);
				
				if ( recordRQ.substring(2167,2168).equals("1") )
				{
					vuoto =DR.getDato("SCELTA_2MILLE2");
					addRiga("\n       CONIUGE    : "+vuoto, modoInt);
				}
				addRiga("\n\n", modoInt);
			}
			
			if( recordRQ.substring(27,30).equals("UNI"))
			{
				vuoto = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n", modoInt);
				
				vuoto = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF: "+vuoto, modoInt);
				addRiga("\n\n", modoInt);
			}
		}
		
//		quadri compilati 
		
		String Quadri_Dichiarati="";
		String QuadriModulo73C = "";
		
		Vector VQuadri = new Vector();
		
//		i quadri compilati non si stampano per IVC e per i modelli U, eccetto UNR
		
		int verifica =1;
		
		// Same rule as in getSecondaParte: IVC and U codes skip the completed-form list, but the
		// later test switches UNR back on.
		if ( recordRQ.substring(27,30).startsWith("IVC") )
			verifica = 0;
		
		if ( recordRQ.substring(27,30).startsWith("U") )  
			verifica = 0;
		
		if ( recordRQ.substring(27,30).startsWith("UNR") )  
			verifica = 1;
		
		if(verifica == 1)
		{
			String stmQuadri = "Quadri compilati  : ";
			
			Quadri_Dichiarati = (DR.getDato("QUADRI_C"));
			
			if ( recordRQ.substring(27,30).equals("IVA") )
					if( recordRQ.substring(597,598).equals("1"))
					{
						Quadri_Dichiarati = Quadri_Dichiarati + "VO ";
					}
			
			String QuadriCompilatiSpezzati = Quadri_Dichiarati;
			
			// Per i 73x con coniuge i quadri del coniuge seguono l'ultimo '$'
			if ( recordRQ.substring(27,30).startsWith("73") ) {
				if( recordRQ.substring(2167,2168).equals("1") ) {	//reperimento presenza quadro coniuge
					
					if ( !Quadri_Dichiarati.equals("") ) {
					if ( Quadri_Dichiarati.lastIndexOf("$") != -1 ) {
							QuadriCompilatiSpezzati = Quadri_Dichiarati.substring( 0, Quadri_Dichiarati.lastIndexOf("$") ) ; 
							QuadriModulo73C = Quadri_Dichiarati.substring( Quadri_Dichiarati.lastIndexOf("$") + 1) ;
						} else {
							 QuadriModulo73C = "";
						}
					}
					
				}
			}
			
			VQuadri.removeAllElements();
			
			int MinCaratteriSpezzatura = 64;	// lunghezza massima di una riga della lista quadri
			
			if(!Quadri_Dichiarati.equals(""))
			{
				// Lists over 64 characters are wrapped by contaCaratteri. Both cases use the split
				// declarant part.
				if ( QuadriCompilatiSpezzati.trim().length() > MinCaratteriSpezzatura )
					VQuadri = contaCaratteri( QuadriCompilatiSpezzati.trim(), MinCaratteriSpezzatura );
				else
					VQuadri.addElement( QuadriCompilatiSpezzati );
			} else if ( !recordRQ.substring(27,30).equals("77S") ) {
				VQuadri.addElement("non esistono quadri compilati");
			}
			
			// For codes starting 73 with a spouse, the taxpayer list wraps under its 36-character
			// label and the spouse list prints unwrapped on one line.
			if ( recordRQ.substring(27,30).startsWith("73") && recordRQ.substring(2167,2168).equals("1") )
			{
				addRiga("Quadri compilati dal contribuente : " + VQuadri.elementAt(0).toString() + "\n", modoInt);
				for (i=1; i< VQuadri.size();i++)
					addRiga("                                    " + VQuadri.elementAt( i ).toString() + "\n", modoInt);
				if ( QuadriModulo73C.equals("") )
					addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", modoInt);
				else
					addRiga("Quadri compilati dal coniuge      : " + QuadriModulo73C + "\n", modoInt);
			} else if ( VQuadri.size() > 0 ) {
				for (i=0; i< VQuadri.size();i++)
				{
					if ( i == 0 )
						addRiga(stmQuadri + VQuadri.elementAt( i ).toString() + "\n", modoInt);
					else
						addRiga("                    " + VQuadri.elementAt( i ).toString() + "\n", modoInt);
				}
			}
		}
		
		// quadri dichiarati per IVA
		if ( recordRQ.substring(27,30).equals("IVA")  )
		{
			// IVA also lists declared forms, wrapped at 64 characters, with a fixed text when
			// QUADRI_D is empty.
			String Quadri_DichiaratiD = DR.getDato("QUADRI_D");
			
			VQuadri.removeAllElements();
			
			if(!Quadri_DichiaratiD.equals(""))
			{
				if  (Quadri_DichiaratiD.trim().length() > 64 ) {
					VQuadri = contaCaratteri( Quadri_DichiaratiD.trim(), 64 );
				} else {
					VQuadri.addElement( Quadri_DichiaratiD );
				}
			} else {
				VQuadri.addElement("non esistono quadri dichiarati");
			}
			
			for (i=0; i< VQuadri.size();i++)
			{
				if (i == 0)
					addRiga("Quadri dichiarati : "+VQuadri.elementAt(i).toString()+"\n", modoInt);
				else
					addRiga("                    "+VQuadri.elementAt(i).toString()+"\n", modoInt);
			}
		}
	
		//		Dati contabili ( tutti tranne il 770 )
		Vector Elem_DatiContabili ;
		
		// Every code except 77 needs accounting data.
		if ( !recordRQ.substring(27,30).startsWith("77") )
		{
			
			Elem_DatiContabili = DR.getDatoVettore("DATI_CONT");
	
			// An empty DATI_CONT marks the receipt as erroneous and returns at once. The TestoRiga
			// built so far is discarded and no file is written.
			if ( Elem_DatiContabili.size() == 0)
			{
				if ( modo.intValue() == 1 ) // Con modo 1 non si produce il testo della ricevuta errata
					TestoRicev = "";
				else
					TestoRicev = this.getTestoRicevutaErrata( recordRQ );
				
				ricevute.increaseRicevuteErrate();
				return TestoRicev;
			}
	
			for (i=0;i< Elem_DatiContabili.size();i++)
			{
				if ( i == 0 )
					addRiga((String)Elem_DatiContabili.elementAt(i), modoInt);
				else
					addRiga("\n"+(String)Elem_DatiContabili.elementAt(i), modoInt);
			}
		}
	
		// ------- DATI RETTIFICATI (73C)
		
		if ( recordRQ.substring(27,30).startsWith("73C")  )
		{
			// Position 2347 "1" adds the corrected-data heading. The blocks start at 2348, and the
			// flag at 2433 adds a note about further corrections.
			if ( recordRQ.substring(2347,2348).equals("1") ) 
				addRiga("\n\nDati rettificati:\n", modoInt);
	
			int Punt_RecR = 2348;
			
			String DTemp = "", N_CampoBis ="";
			
			// fino a 5 blocchi di 17 caratteri: codice campo (8), numero modulo (8), flag dato rimosso (1)
			for (int ctr = 0; ctr < 5; ctr++) 
			{
				String TestoCR = recordRQ. substring(Punt_RecR, Punt_RecR+17) ;
	
				if ( !TestoCR.trim().equals("") )
				{
					DTemp = "";
					if ( TestoCR.substring(16, 17).equals("1") )
						DTemp = "  -  Dato rimosso";
				
					N_CampoBis = "  Codice campo: " + TestoCR.substring( 0 , 8 ) + "   N. Modulo: "+ TestoCR.substring( 8 , 16 ) + DTemp;
					
					addRiga(N_CampoBis + "\n", modoInt);
					// The pointer moves on only after a non-blank block, so after the first blank
					// block the remaining iterations reread that same block and print nothing.
					Punt_RecR += 17;
				}
				
			}
			if( recordRQ.substring(2433,2434).equals( "1" ) )
				addRiga("\n  Esistono ulteriori dati rettificati\n", modoInt);
		}
		
		addRiga(linea0, modoInt);
	
//		Irregolarita'; il primo elemento "ERRORE" indica una ricevuta errata
			
		Elem_DatiContabili = DR.getDatoVettore("IRREG");
		
		if ( Elem_DatiContabili.size() > 0 )
		{
			if ( ((String)Elem_DatiContabili.elementAt(0)).trim().equals("ERRORE") )
			{
				if ( modo.intValue() == 1 ) // Con modo 1 non si produce il testo della ricevuta errata
					TestoRicev = "";
				else
					TestoRicev = this.getTestoRicevutaErrata( recordRQ );
				
				ricevute.increaseRicevuteErrate();
				return TestoRicev;
			}
			
			// Irregularities are trimmed and printed one per line under a ~S-marked title. The
			// closing separator uses the one-argument addRiga, so it is counted.
			addRiga("~S"+titoloIrregolarita, modoInt);
			
			for (i=0;i< Elem_DatiContabili.size();i++)
			{
				addRiga(((String)Elem_DatiContabili.elementAt(i)).trim()+"\n", modoInt);
			} 
			
			addRiga(linea0);
		}
		
//		eventuali segnalazioni

		if ( !recordRQ.substring(27,30).startsWith("EL") )  // escluse le sezioni EL
		{
			String DTemp = "";
			Vector Elem_Segnal ;
			
			// 73C reads its notices from SEGNAL_73C and other models from SEGNAL; EL codes print
			// none. Elements are joined with newlines, with none before the first.
			if    (recordRQ.substring(27,30).startsWith("73C") )
				Elem_Segnal =DR.getDatoVettore("SEGNAL_73C");
			else
				Elem_Segnal =DR.getDatoVettore("SEGNAL");
			
			String prefisso_Segnal="";
			
			if ( Elem_Segnal.size() != 0 ) {
				for(i=0;i < Elem_Segnal.size(); i++)
				{
					if ( i==0 )
						DTemp += (String)Elem_Segnal.elementAt(i);
					else
						DTemp += "\n"+(String)Elem_Segnal.elementAt(i);
				}
			}
			
			// The heading, an extra newline and a ~S marker are added only when the joined notices
			// are not blank.
			if ( !DTemp.trim().equals("") )
			{
				addRiga("~S"+titoloSegnalazioni, modoInt);
				if(!DTemp.trim().equals("")){
					SottotitoloSegnalazioni += "\n";
				}
				if(!DTemp.trim().equals("")){
					prefisso_Segnal="~S";
				}
				addRiga(SottotitoloSegnalazioni+prefisso_Segnal+DTemp, modoInt);
				addRiga(linea0);
			}
		}
		
		// Centro servizi, dati banca e note finali
		String notePers 			= "";
		
		// Service centre and bank data are each added between line breaks, and only when
		// non-blank.
		String centroServizio 	= DR.getDato("CENTRO_SERVIZIO");
		if (!centroServizio.trim().equals(""))
				notePers += "\n"+centroServizio+"\n";
	
		String DatiBanca 		= DR.getDato("DATI_BANCA");
		if (!DatiBanca.trim().equals(""))
				notePers += "\n"+DatiBanca+"\n";
		
		String notePers1 = DR.getDato("NOTE_DATA_RICEV");
		
		String appNotePers="";
		
		if ( recordRQ.substring(17,18).equals("Q") ) 
			appNotePers = notePers + "\nComunicazione di scarto prodotta il " + notePers1;
		else
			appNotePers = notePers + "\nComunicazione di avvenuto ricevimento prodotta il " + notePers1;
	
		// The receipt check code is added only for type R records longer than 2500 characters.
		if ( recordRQ.substring(17,18).equals("R") )
		{
			if ( recordRQ.length() > 2500 )
			{
				String hashRicevuta = DR.getDato("HASH_RICEVUTA");
				
				appNotePers += "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
			}
		}
		
		// The closing notes sit between ~S markers.
		addRiga("~S"+appNotePers+"\n~S", modoInt);
		
		ricevute.increaseRicevuteStampate();
		
		// Assembly: frontispiece only, body only, or both separated by "\n@#\n". With both options
		// false, the text handed on is empty.
		if(StampaFrontespizio)
			TestoRicev = testoPaginaDefinitiva.toString();
		
		if (StampaTesto)
		{
			// separatore tra frontespizio e testo
			if (StampaFrontespizio)
				TestoRicev+="\n@#\n";
			
			TestoRicev +=TestoRiga.toString ();
		}
		
		// Scrive il testo sul file temporaneo e lo passa al separatore di sezioni
		try {
			// Mode 1 returns the raw text. Other modes write it to fileNamePrint, let
			// SectionSeparator split it into pages with the static subheaders (PDF format for mode
			// 3), delete the file and leave subHeader holding two nulls. Any Throwable here is
			// caught without further action, so a failure before exec leaves the raw text as the
			// result.
			if ( modoInt != 1 )
			{
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(TestoRicev);
				writer.close();
				
				SectionSeparator sp = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
				
				if ( modoInt == 3 )
					sp.setFormatoPDF(true);
				else
					sp.setFormatoPDF(false);
				
				TestoRicev = sp.exec();
				
				// Cancella il file temporaneo
				new File(fileNamePrint).delete();
				
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {}

		return TestoRicev;
	}



    /**
     * Builds the CAP communication receipt. The order is: header for "E", getSezione1, partita IVA
     * when present, representative lines from EREDE, ADESIONE lines, DATI_SOGGETTI and DATI_SOCI
     * pairs, presentation data and the closing note. EREDE needs three elements, DATI_SOGGETTI,
     * DATI_SOCI and PRESENTAZIONE two each, while ADESIONE may be empty. Only call type "I"
     * changes markers.
     */
    public String getTestoComunicazioneConcordato (String record)
    {
        String riga = "";
    	StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        String divisore = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE PROTOCOLLO N. ").append(h2c).toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(h2c).toString();
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL CONTRIBUENTE       ").append(h2c).toString();
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL RAPPRESENTANTE     ").append(h2c).toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("FIRMATARIO DELLA            ").append(h2c).toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE               ").append(h2c).toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h2c).toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA                  ").append(h2c).toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("MODALITA' DI ADEGUAMENTO    ").append(h2c).toString();
        String txt10 = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI AI SOCI       ").append(h2c).toString();
        String txt11 = (new StringBuffer(String.valueOf(h2a))).append("O ASSOCIATI                 ").append(h2c).toString();
        String txt12 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA COMUNICAZIONE   ").append(h2c).toString();
        String txt13 = (new StringBuffer(String.valueOf(h2a))).append("SUCCESSIONI E               ").append(h2c).toString();
        String txt14 = (new StringBuffer(String.valueOf(h2a))).append("TRASFORMAZIONI              ").append(h2c).toString();
        riga = record;
        // Without braces, only the header depends on "E"; getSezione1 and the line break after it
        // are added for every call type.
        if (tipoChiamata.equals("E"))
            sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(riga)).toString());
        	sp.append(getSezione1(riga));
        	sp.append(aCapo);
        // The partita IVA line is printed only when CONTR_PIVA is not blank.
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals("")) 
        {
            sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        sp.append(divisore);
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("EREDE");
        sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt5))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt6))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        // The first ADESIONE element follows the adjustment label and later ones are indented; an
        // empty vector prints nothing before the separator.
        vEx = DR.getDatoVettore("ADESIONE");
        for (int xx = 0; xx < vEx.size(); xx++) 
        {
            if (xx == 0)
            {
            	sp.append((new StringBuffer(String.valueOf(txt9))).append((String)vEx.elementAt(0)).append(aCapo).toString());
            }
            else
            {
            	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(xx)).append(aCapo).toString());
            }
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_SOGGETTI");
        sp.append((new StringBuffer(String.valueOf(txt13))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt14))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_SOCI");
        sp.append((new StringBuffer(String.valueOf(txt10))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt11))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt7).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt8))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        if (tipoChiamata.equals("E") && riga.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(riga)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * Builds the CUR certification receipt: header for "E", getSezione1_CUR, recipient lines from
     * PERCIPIENTE (at least five elements) and the representative from RAPPRESENTANTE (at least
     * two). A main-data title, the optional DATI_ANN_SOST_CUR pair and the certification
     * progressive at 417-422 follow. Unless the communication type at 445 is "A", the flagged
     * income types are listed. Call types starting with "P" drop markup.
     */
    public String getTestoComunicazioneCUR (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        if (tipoChiamata.startsWith("P")) 
        {
            h2a = "";
            h2c = "";
            h3 = "";
            aCapo = "\n";
        }
        String divisore = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("COMUNICAZIONE               ").append(h2c).toString();
        String txt3a = "Progressivo certificazione: ";
        String txt5a = "Tipologia di reddito certificata: ";
        String txt55 = (new StringBuffer(String.valueOf(h2a))).append("TIPO COMUNICAZIONE          ").append(h2c).toString();
        String txt0 = (new StringBuffer(String.valueOf(h2a))).append("                                     DATI PRINCIPALI").append(h2c).toString();
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI               ").append(h2c).toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("AL DIPENDENTE,              ").append(h2c).toString();
        String txt3b = (new StringBuffer(String.valueOf(h2a))).append("PENSIONATO O                ").append(h2c).toString();
        String txt3c = (new StringBuffer(String.valueOf(h2a))).append("ALTRO PERCETTORE            ").append(h2c).toString();
        String txt3d = (new StringBuffer(String.valueOf(h2a))).append("DELLE SOMME                 ").append(h2c).toString();
        String txt3e = (new StringBuffer(String.valueOf(h2a))).append("DATI RELATIVI               ").append(h2c).toString();
        String txt3f = (new StringBuffer(String.valueOf(h2a))).append("AL RAPPRESENTANTE           ").append(h2c).toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1_CUR(linea));
        sp.append(aCapo);
        sp.append(divisore);
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("PERCIPIENTE");
        sp.append((new StringBuffer(String.valueOf(txt1))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt2))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3b))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3c))).append((String)vEx.elementAt(3)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3d))).append((String)vEx.elementAt(4)).append(aCapo).toString());
        for (int y = 5; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("RAPPRESENTANTE");
        sp.append((new StringBuffer(String.valueOf(txt3e))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt3f))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        sp.append((new StringBuffer(String.valueOf(txt0))).append(aCapo).append(aCapo).toString());
        vEx = new Vector ();
        vEx = DR.getDatoVettore("DATI_ANN_SOST_CUR");
        // When DATI_ANN_SOST_CUR is not empty its first two elements are printed, so it must then
        // hold at least two.
        if (vEx.size() > 0) 
        {
        	sp.append(aCapo);
        	sp.append((new StringBuffer(String.valueOf((String)vEx.elementAt(0)))).append(aCapo).toString());
        	sp.append((new StringBuffer(String.valueOf((String)vEx.elementAt(1)))).append(aCapo).append(aCapo).toString());
        }
        String progressivo = record.substring(417, 422).trim();
        sp.append((new StringBuffer(String.valueOf(txt3a))).append(progressivo).append(aCapo).toString());
        // Positions 474 to 477 each add one income line when "1", and 473 and 472 add
        // section-presence notes; type "A" skips all of them.
        String tipoComunic = linea.substring(445, 446).trim();
        if (!tipoComunic.equals("A")) 
        {
        	sp.append(aCapo);
        	sp.append((new StringBuffer(String.valueOf(txt5a))).append(aCapo).toString());
            if (record.substring(474, 475).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da lavoro dipendente")).append(aCapo).toString());
            }
            if (record.substring(475, 476).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da pensione")).append(aCapo).toString());
            }
            if (record.substring(476, 477).equals("1")) 
            {
            	sp.append((new StringBuffer("  - altri redditi assimilati")).append(aCapo).toString());
            }
            if (record.substring(477, 478).equals("1")) 
            {
            	sp.append((new StringBuffer("  - redditi da lavoro autonomo")).append(aCapo).toString());
            }
            if (record.substring(473, 474).equals("1")) 
            {
            	sp.append((new StringBuffer(String.valueOf(aCapo))).append("Presenza sezione DATI RELATIVI AI CONGUAGLI IN CASO DI REDDITI EROGATI DA ALTRI SOGGETTI").append(aCapo).toString());
            }
            if (record.substring(472, 473).equals("1")) 
            {
            	sp.append((new StringBuffer(String.valueOf(aCapo))).append("Presenza sezione DATI RELATIVI AI FAMILIARI A CARICO").append(aCapo).toString());
            }
        }
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * Builds the IVC and IVA communication receipt. It prints the header for "E", getSezione1,
     * partita IVA, and, for IVC only, the activity code and the declarant block from EREDE.
     * Presentation data, the tax year from PERIMP, four TIPO_DICH lines and the closing note
     * follow.
     */
    public String getTestoComunicazioneIva (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        // Here the separator ends with the call type's line break, so HTML output gets <br>.
        String divisore = (new StringBuffer(String.valueOf("--------------------------------------------------------------------------------------"))).append(aCapo).toString();
        String rientro = "                            ";
        String txt1 = (new StringBuffer(String.valueOf(h2a))).append("DICHIARAZIONE PROTOCOLLO N.").append(h2c).append(" ").toString();
        String txt2 = (new StringBuffer(String.valueOf(h2a))).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(h2c).append(" ").toString();
        String txt3 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL CONTRIBUENTE").append(h2c).append("       ").toString();
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("DATI DEL DICHIARANTE").append(h2c).append("        ").toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA DICHIARAZIONE").append(h2c).append("   ").toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE").append(h2c).append("  ").toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA").append(h2c).append("                  ").toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("ANNO DI IMPOSTA").append(h2c).append("             ").toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("TIPO DI DICHIARAZIONE").append(h2c).append("       ").toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1(linea));
        sp.append(aCapo);
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals(""))
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        String COD_ATT = "---";
        String codAttDato = DR.getDato("COD_ATT");
        if (!codAttDato.trim().equals("")) 
        {
            COD_ATT = codAttDato.trim();
        }
        if (linea.substring(27, 30).equals("IVC")) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append("Codice attivita': ").append(COD_ATT).append(aCapo).toString());
        }
        sp.append(divisore);
        if (linea.substring(27, 30).equals("IVC")) 
        {
            Vector vEx = new Vector ();
            vEx = DR.getDatoVettore("EREDE");
            sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
            sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
            sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
            sp.append(divisore);
        }
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt6).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt7))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++)
        { 
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("TIPO_DICH");
        // The tax-year line uses PERIMP directly, followed by a line holding a single space.
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt8).append(DR.getDato("PERIMP")).toString());
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(" ").append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt9).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(3)).append(aCapo).toString());
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

    /**
     * Builds the IVD receipt: header, getSezione1, partita IVA and the representative from EREDE
     * (three elements). The first elements of TIPO_COM_IVD, PERIODO_IVD and FIRMA_IVD follow, then
     * presentation data and the closing note. Further TIPO_COM_IVD elements are indented.
     */
    public String getTestoComunicazioneIVD (String record)
    {
        String linea = "";
        StringBuffer sp = new StringBuffer ();
        String h2a = "~2";
        String h2c = "~1";
        String h3 = "~S";
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) 
        {
            h2a = "<strong>";
            h2c = "</strong>";
            h3 = "";
            aCapo = "<br>";
        }
        String divisore = "--------------------------------------------------------------------------------------\n";
        String rientro = "                            ";
        String txt4 = (new StringBuffer(String.valueOf(h2a))).append("RAPPRESENTANTE              ").append(h2c).toString();
        String txt5 = (new StringBuffer(String.valueOf(h2a))).append("TIPO DI COMUNICAZIONE       ").append(h2c).toString();
        String txt6 = (new StringBuffer(String.valueOf(h2a))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h2c).toString();
        String txt7 = (new StringBuffer(String.valueOf(h2a))).append("TELEMATICA                  ").append(h2c).toString();
        String txt8 = (new StringBuffer(String.valueOf(h2a))).append("FIRMA DELLA COMUNICAZIONE   ").append(h2c).toString();
        String txt9 = (new StringBuffer(String.valueOf(h2a))).append("PERIODO DI RIFERIMENTO      ").append(h2c).toString();
        linea = record;
        if (tipoChiamata.equals("E"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getTestata(linea)).toString());
        }
        sp.append(getSezione1(linea));
        sp.append(aCapo);
        String piva = DR.getDato("CONTR_PIVA");
        if (!piva.trim().equals("")) 
        {
            sp.append((new StringBuffer(String.valueOf(rientro))).append("Partita IVA     : ").append(piva).append(aCapo).toString());
        }
        sp.append(divisore);
        Vector vEx = new Vector ();
        vEx = DR.getDatoVettore("EREDE");
        sp.append((new StringBuffer(String.valueOf(txt4))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(2)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("TIPO_COM_IVD");
        sp.append((new StringBuffer(String.valueOf(txt5))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        for (int y = 1; y < vEx.size(); y++) 
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PERIODO_IVD");
        sp.append((new StringBuffer(String.valueOf(txt9))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("FIRMA_IVD");
        sp.append((new StringBuffer(String.valueOf(txt8))).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append(divisore);
        vEx = new Vector ();
        vEx = DR.getDatoVettore("PRESENTAZIONE");
        sp.append((new StringBuffer(String.valueOf(h3))).append(txt6).append((String)vEx.elementAt(0)).append(aCapo).toString());
        sp.append((new StringBuffer(String.valueOf(txt7))).append((String)vEx.elementAt(1)).append(aCapo).toString());
        for (int y = 2; y < vEx.size(); y++)
        {
        	sp.append((new StringBuffer(String.valueOf(rientro))).append((String)vEx.elementAt(y)).append(aCapo).toString());
        }
        sp.append(divisore);
        if (tipoChiamata.equals("E") && linea.substring(17, 18).equals("R"))
        {
        	sp.append((new StringBuffer(String.valueOf(h3))).append(getRigaFinale(linea)).toString());
        }
        sp.append((new StringBuffer(String.valueOf(aCapo))).append(h3).toString());
        return sp.toString();
    }

/**
 * E' la classe di estrazione dei dati per costruire la ricevuta.
 */

   public String getTestoComunicazioneTassazione(String record)
   {

    // Builds the CCN and CTR receipt: header for "E", getSezione1, representative lines from
    // EREDE, TIPO_COM lines, the TRASPARENZA lines for codes starting CTR only, presentation data
    // and the closing note. TIPO_COM and TRASPARENZA need at least one element, PRESENTAZIONE two.
    String testo=""; 
    StringBuffer sb = new StringBuffer();
    String euro = "~2";
    String euro1= "~1";
    String EuroS= "~S";
    String a_capo1= "\n";
    
    if(tipoChiamata.equals("I")) {
       euro = "<strong>";
       euro1= "</strong>";
       EuroS= "";
       a_capo1= "<br>";
    }


    String riga_separatrice = "--------------------------------------------------------------------------------------\n";
    String riga_spazi="                            ";
    String riga1 = euro+"COMUNICAZIONE PROTOCOLLO N. "+euro1;
    String riga1_1 = euro+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+euro1;
    String riga2 = euro+"DATI DELLA SOCIETA'         "+euro1;
    String riga3 = euro+"O ENTE CONSOLIDANTE         "+euro1;
    String riga4 = euro+"DATI DEL RAPPRESENTANTE     "+euro1;
    String riga5 = euro+"FIRMATARIO DELLA            "+euro1;
    String riga6 = euro+"COMUNICAZIONE               "+euro1;
    String riga7 = euro+"TIPO DI COMUNICAZIONE       "+euro1;
    String riga8 = euro+"IMPEGNO ALLA PRESENTAZIONE  "+euro1;
    String riga8_1=euro+"TELEMATICA                  "+euro1;
    String riga9 = euro+"REGIME DI TRASPARENZA       "+euro1;
    String record1 = record;

    if(tipoChiamata.equals("E"))
       sb.append(EuroS+getTestata(record1));
    sb.append(getSezione1(record1));
    
    sb.append(a_capo1);
    sb.append(riga_separatrice);

    // dati del rappresentante
    Vector vRapp = new Vector();
    vRapp = DR.getDatoVettore("EREDE");
    sb.append(riga4+(String)vRapp.elementAt(0)+a_capo1);
    sb.append(riga5+(String)vRapp.elementAt(1)+a_capo1);
    sb.append(riga6+(String)vRapp.elementAt(2)+a_capo1);

    sb.append(riga_separatrice);
    
    
    // Tipo di comunicazione 

    Vector vTipo = new Vector();
    vTipo = DR.getDatoVettore("TIPO_COM");
    sb.append(riga7+(String)vTipo.elementAt(0)+a_capo1);
    for(int i=1; i<vTipo.size(); i++)
        sb.append(riga_spazi+(String)vTipo.elementAt(i)+a_capo1);
    
    sb.append(riga_separatrice);

    // The case-insensitive test means the transparency block belongs to CTR records only; CCN
    // records go straight to presentation.
    if (record.substring(27, 30).toUpperCase().startsWith("CTR"))
    {
   	  Vector vTrasparenza = new Vector();
   	  vTrasparenza = DR.getDatoVettore("TRASPARENZA");
   	  sb.append(riga9+(String)vTrasparenza.elementAt(0)+a_capo1);
   	  for(int i=1; i<vTrasparenza.size(); i++)
         sb.append(riga_spazi+(String)vTrasparenza.elementAt(i)+a_capo1);
   	  
   	  sb.append(riga_separatrice);
    }
    
    Vector vImpegno = new Vector();
    vImpegno = DR.getDatoVettore("PRESENTAZIONE");
    sb.append(EuroS+riga8+(String)vImpegno.elementAt(0)+a_capo1);
    sb.append(riga8_1+(String)vImpegno.elementAt(1)+a_capo1);
    for(int i=2; i<vImpegno.size(); i++)
       sb.append(riga_spazi+(String)vImpegno.elementAt(i)+a_capo1);
    
    sb.append(riga_separatrice);

    if (tipoChiamata.equals("E"))
       if(record1.substring(17,18).equals("R"))
          sb.append(EuroS+getRigaFinale(record1));
	        
    sb.append(a_capo1);
    sb.append(EuroS);

        testo = sb.toString();
        return testo;
   }
   
   
   /**
    * Restituisce il testo della ricevuta di un file telematico
    */
   public String getTestoInternet(String recordP, String recordRQ)
   {
      // Chooses the builder from the P record's model code, not the R/Q one: CUR goes to
      // getTestoInternet_ALL_CUR and everything else to getTestoInternet_ALL.
      String testo="";
      if(recordP.substring(27,30).startsWith("CUR"))
        testo=getTestoInternet_ALL_CUR(recordP, recordRQ);
      else
        testo=getTestoInternet_ALL(recordP, recordRQ);
        
      return testo;
   }

   /**
    * Restituisce il testo della ricevuta di un file telematico
    */
   public String getTestoInternet_ALL(String recordP, String recordRQ)
   {
        // Internet path. Like getTestoCompleto it writes a body into TestoRiga after a
        // model-specific frontispiece. It skips the version check, counters and print options, and
        // returns frontispiece plus body without SectionSeparator.
        BaseTelem.currentSystem = 4;

      String testo="", t_a_capo="", t_riga_separatrice= "", t_nomeCaf="";

      StringBuffer sb = new StringBuffer();
      TestoRiga = new StringBuffer();
      int indRiga=2;

      // "P730" is recorded in chiamata730_PDF and turned into "P" on the instance, so tipoChiamata
      // stays "P" for later calls until setTipoChiamata is used again.
      chiamata730_PDF = "";
      if(tipoChiamata.startsWith("P730")){
        chiamata730_PDF = "P730";
        setTipoChiamata("P");
      }
    
      String euro = "~2";
      String euro1= "~1";
      String EuroS= "~S";
      String a_capo= "\n";
      
      if(tipoChiamata.equals("I")){
         euro = "<strong>";
         euro1= "</strong>";
         EuroS = "";
         a_capo= "<br>";
      }
      
      if (tipoChiamata.startsWith("P"))
      {
         euro = "";
         euro1= "";
         EuroS= "";
         a_capo= "\n";
      }
      
      DR.setRecordP(recordP);
      DR.setRecordR_Q(recordRQ);
      
      boolean primaPagina = true;
      String codFiscaleResponsabile = "";
      
      // DR receives the current call type here instead of the fixed "E" used by the print paths.
      DR.setTipoChiamata(this.tipoChiamata);
      codFiscaleResponsabile = DR.getDato("RESP_CF");
      setTestataGenerale(recordRQ);
      // Every code test runs in turn. CAP, CCN, CTR, IVD, AS1 and the SC choice models are handled
      // here as well.
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))
      {
         testo = getTestoIRA(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))
      {
         testo = getTesto770(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
      {
         testo = getTestoIva(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
      {
         testo = getTestoComunicazioneIva(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("U"))
      {
         testo = getTestoUNI(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
      {
         testo = getTestoComunicazioneConcordato(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
      {
         testo = getTestoComunicazioneTassazione(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
      {
         testo = getTestoComunicazioneTassazione(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
      {
         testo = getTestoComunicazioneIVD(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCS") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCC") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCP"))
      {
          testo = getTestoScelte(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
      {
          testo = getTestoCNM(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))
      {
        if (recordRQ.substring(27,30).toUpperCase().startsWith("73C"))
          testo = getTesto73C(recordRQ,codFiscaleResponsabile);
        else
          testo = getTesto730(recordRQ,codFiscaleResponsabile);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1"))
      {
        testo = getTestoAiutiStato(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR"))
      {
        testo = getTestoComunicazioneCUR(recordRQ);
      }
      
      if (primaPagina==true)
      {
         sb.append(testo);
      }

      
   t_riga_separatrice= a_capo+"--------------------------------------------------------------------------------------"+a_capo;
   
   
   String datiContabili = euro+"                             DATI CONTABILI PRINCIPALI"+euro1+a_capo+" "+a_capo;
   String euro2 = euro+"                                 DATI PRINCIPALI"+euro1+a_capo+" "+a_capo;
   String euro3 = euro+"                                      SEGNALAZIONI"+euro1+a_capo+" "+a_capo;
   String euro4 = euro+"                                       IRREGOLARITA'"+euro1+a_capo+" "+a_capo;
   String euro5 = euro+"                                       NOTE TECNICHE"+euro1+a_capo+a_capo;
   String euro7 = a_capo + euro+"RICEVUTA DI PRESENTAZIONE   "+euro1+"";


   // The main-data title and the tax period, activity code, studies, parameters, indicators and
   // 730-4 lines are skipped for AS1, SC, CAP, CCN, CTR and IVD.
   if (!(recordRQ.substring(27,32).startsWith("AS1") || recordRQ.substring(27,32).startsWith("SC") ||
         recordRQ.substring(27,32).startsWith("CAP") || recordRQ.substring(27,32).startsWith("CCN") ||
         recordRQ.substring(27,32).startsWith("CTR") || recordRQ.substring(27,32).startsWith("IVD")))
   {
      if (recordRQ.substring(27,30).startsWith("77"))
         addRiga(euro2, indRiga);
      else
         addRiga(datiContabili, indRiga);

      //altri dati
      String a = "";

      if(recordRQ.substring(27,30).startsWith("EL") ||
         recordRQ.substring(27,30).startsWith("DEF") ||
         recordRQ.substring(27,30).startsWith("DEP")){
         

      }else{          
         a = DR.getDato("PERIMP");
         if (!a.equals(""))
         {
           if (recordRQ.substring(27,30).equals("IVC"))
              addRiga("Anno di imposta   : "+a, indRiga);
           else
              addRiga(a, indRiga);
           addRiga(a_capo+" "+a_capo, indRiga);
         }
         if (recordRQ.substring(27,30).equals("IVC"))
         {
            String codAttivita = "---";
            a = DR.getDato("COD_ATT");
            if (!a.trim().equals(""))
               codAttivita = a.trim();
            addRiga(a_capo+"Codice attivita'  : "+codAttivita, indRiga);
         }
      }

      if (recordRQ.substring(27,30).equals("SC") || recordRQ.substring(27,30).equals("DEF") || recordRQ.substring(27,30).equals("DEP")){
      }
      else
      {
         a = "";
        //studi di settore
         a = DR.getDato("STUDISETTORE");
         if (!a.equals(""))
            addRiga(a_capo+"Studi di settore  : "+a, indRiga);

         a = "";
       //parametri
         a = DR.getDato("PARAMETRI");
         if (!a.equals(""))
            addRiga(a_capo+"Parametri         : "+a, indRiga);

         a = "";
       //indicatori
         a = DR.getDato("INDICATORI");
         if (!"".equals(a))
            addRiga(a_capo+"Indicatori        : "+a, indRiga);        
         
         addRiga(a_capo, indRiga);
      }

      // modello 730-4
      if (recordRQ.substring(27,30).equals("730"))
      {

         a = "";
         a = DR.getDato("MOD730_4");
         if (!a.equals(""))
         {
            addRiga(a, indRiga);
            addRiga(a_capo+" "+a_capo, indRiga);
         }
 
      }

   }

   //quadri compilati-----------------------------------------------------------
   String a = "";
   String quadriContribuente = "";
   String quadriConiuge = "";
   Vector vQuadro = new Vector();

   // INP is also excluded from the form lists here, besides the codes excluded from the main-data
   // section.
   if (!(recordRQ.substring(27,32).startsWith("SC") || recordRQ.substring(27,32).startsWith("AS1") ||
         recordRQ.substring(27,32).startsWith("INP") || recordRQ.substring(27,32).startsWith("CAP") ||
         recordRQ.substring(27,32).startsWith("CCN") || recordRQ.substring(27,32).startsWith("CTR") ||
         recordRQ.substring(27,32).startsWith("IVD") ))
   {
      boolean esisteQuadroC = true;
      if (recordRQ.substring(27,30).startsWith("IVC"))
         esisteQuadroC = false;

      if (recordRQ.substring(27,30).startsWith("U"))
         esisteQuadroC = false;

      if (recordRQ.substring(27,30).startsWith("UNR"))
         esisteQuadroC = true;
      
      if (esisteQuadroC==true)
      {

         a = DR.getDato("QUADRI_C");

         if(recordRQ.substring(27,30).equals("IVA"))
         {
            if (recordRQ.substring(597,598).equals("1"))
               a = a + "VO ";
         }
         quadriContribuente = a;
         
         if (recordRQ.substring(27,30).equals("730"))
            if (recordRQ.substring(2167,2168).equals("1"))
              if (!a.equals(""))
              { // quadri compilati sia dal contribuente che dal coniuge
                 if (a.lastIndexOf("$") != -1)
                 {
                    quadriContribuente = a.substring(0,a.lastIndexOf("$"));
                    quadriConiuge = a.substring(a.lastIndexOf("$")+1);
                 }
                 else
                    quadriConiuge= "";
              }
            
            // Only the spouse split above depends on the three nested conditions. Despite its
            // indentation, the list building from here runs for every model that reaches this
            // block. The wrap test measures the whole list but wraps only the taxpayer part.
            vQuadro.removeAllElements();
            if (!a.equals(""))
            {

               if (a.trim().length() > 64)
                  vQuadro = contaCaratteri(quadriContribuente.trim(), 64);
               else
                  vQuadro.addElement(quadriContribuente)
;            }
            else
               if (!recordRQ.substring(27,30).equals("77S"))   
                  vQuadro.addElement("non esistono quadri compilati");   
               
            
            if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1"))
               {

                  a = "Quadri compilati dal contribuente : "+vQuadro.elementAt(0).toString()+a_capo;
                  addRiga(a, indRiga);
                  for (int i = 1; i < vQuadro.size(); i++)
                     addRiga("                                    "+vQuadro.elementAt(i).toString()+a_capo, indRiga);
                  
                  if (quadriConiuge.equals(""))
                     a = "Quadri compilati dal coniuge      : non esistono quadri compilati"+a_capo;
                  else
                     a = "Quadri compilati dal coniuge      : "+quadriConiuge+a_capo;
                  
                  addRiga(a, indRiga);
                  
               }
               else
               {
                  if (vQuadro.size() > 0)
                  {
                     for(int m=0; m<vQuadro.size(); m++)
                     {
                        if (m==0)
                           a = "Quadri compilati  : "+vQuadro.elementAt(m).toString()+a_capo;
                        else
                           a = "                    "+vQuadro.elementAt(m).toString()+a_capo;
                        addRiga(a, indRiga);
                     }
                  }
               }
      }
   }

   if(recordRQ.substring(27,30).equals("IVA"))
   {
      a = DR.getDato("QUADRI_D");
      vQuadro.removeAllElements();
      if (!a.equals(""))
         if (a.trim().length() > 64)
            vQuadro = contaCaratteri(a.trim(), 64);
         else
            vQuadro.addElement(a);
      else
         vQuadro.addElement("non esistono quadri dichiarati");   

      for(int m=0; m<vQuadro.size(); m++)
      {
         if (m==0)
            a = "Quadri dichiarati : "+vQuadro.elementAt(m).toString()+a_capo;
         else
            a = "                    "+vQuadro.elementAt(m).toString()+a_capo;
         addRiga(a, indRiga);
      }
    }

   // dati contabili ---------------------------------------------------------------
   if (!(recordRQ.substring(27,32).startsWith("SC") || recordRQ.substring(27,32).startsWith("AS1") ||
         recordRQ.substring(27,32).startsWith("CAP") || recordRQ.substring(27,32).startsWith("CCN") ||
         recordRQ.substring(27,32).startsWith("CTR") || recordRQ.substring(27,32).startsWith("IVD")))
   {
      Vector vSel = new Vector();
      if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP"))
      {
         vSel = DR.getDatoVettore("DATI_CONT_CONDONO");
         if (vSel.size()!=0)
            for(int i=0;i<vSel.size();i++)
            {
               if (i == 0)
                  addRiga((String)vSel.elementAt(i), indRiga);
               else
                  addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
            }
         }

      if (!(recordRQ.substring(27,30).startsWith("77") || recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")))
      {
         vSel = DR.getDatoVettore("DATI_CONT");
         // An empty DATI_CONT aborts the whole receipt with an empty string, discarding the
         // frontispiece already built.
         if (vSel.size()==0) return "";
         for(int i=0;i<vSel.size();i++)
         {
            if (i == 0)
               addRiga((String)vSel.elementAt(i), indRiga);
            else
               addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
         }
      }
      addRiga(t_riga_separatrice, indRiga);
   }
   
   // SC models print their choices from SCELTA_SCP for SCP codes and from SCELTA_SCE otherwise,
   // each on a new line.
   if (recordRQ.substring(27,32).startsWith("SC"))
   {
      Vector vSel = new Vector();
      if(recordRQ.substring(27,32).startsWith("SCP"))
        vSel = DR.getDatoVettore("SCELTA_SCP");
      else
        vSel = DR.getDatoVettore("SCELTA_SCE");
      
      for(int i=0;i<vSel.size();i++)
      {
         addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
      }
      addRiga(t_riga_separatrice);
   }
    

   //irregolarita'----------------------------------------------------------------
   Vector vIrreg = new Vector();
   vIrreg = DR.getDatoVettore("IRREG");
   // Irregularities are printed untrimmed here and without the ERRORE check of the print paths.
   if (vIrreg.size()>0){
      addRiga(EuroS+euro4, indRiga);
      for(int i=0;i<vIrreg.size();i++)
         addRiga((String)vIrreg.elementAt(i)+a_capo, indRiga);
      addRiga(t_riga_separatrice);
   }
   //------------------------------------------------------------------------------

   //segnalazioni----------------------------------------------------------------
   Vector vSegnal = new Vector();
   vSegnal = DR.getDatoVettore("SEGNAL");
   String cod_Segnal = "",cod_Segnal1="";
   if (vSegnal.size()!=0){
      for(int i=0;i<vSegnal.size();i++)
         if (i==0)
            cod_Segnal = cod_Segnal + (String)vSegnal.elementAt(i);
         else
            cod_Segnal = cod_Segnal + a_capo + (String)vSegnal.elementAt(i);
   }
      
   if (!cod_Segnal.trim().equals("")){
      addRiga(EuroS+euro3, indRiga);
      if (!cod_Segnal.trim().equals(""))
         t_a_capo = t_a_capo+a_capo;
      if (!cod_Segnal.trim().equals(""))
         cod_Segnal1 = EuroS;
      addRiga(t_a_capo+cod_Segnal1+cod_Segnal, indRiga);
      addRiga(t_riga_separatrice);
   }
   //------------------------------------------------------------------------------
   
    String a1 = "";
    a1 = DR.getDato("CENTRO_SERVIZIO");
    if (!a1.trim().equals(""))
      addRiga(a_capo+a1+a_capo, indRiga);

    //dati bancari
    a1 = DR.getDato("DATI_BANCA");
    if (!a1.trim().equals(""))
      addRiga(a_capo+a1+a_capo, indRiga);

      String riscontro = euro+"CODICE DI RISCONTRO DELLA   "+euro1;
      String dichiar = euro+"DICHIARAZIONE               "+euro1;
      String ricev = euro+"RICEVUTA                    "+euro1;
      
    // The declaration and receipt check codes are shown only in HTML mode. RISCONTRO_DICH and
    // RISCONTRO_RIC need two elements and are skipped when the first is blank.
    if(tipoChiamata.equals("I")){
        Vector vRisc_dich = new Vector();
        vRisc_dich = DR.getDatoVettore("RISCONTRO_DICH");
        if (!((String)vRisc_dich.elementAt(0)).trim().equals("")){
            addRiga(riscontro+(String)vRisc_dich.elementAt(0)+a_capo, indRiga);
            addRiga(dichiar+(String)vRisc_dich.elementAt(1)+a_capo, indRiga);
            addRiga(t_riga_separatrice);
        }
      
        Vector vRisc_Ric = new Vector();
        vRisc_Ric = DR.getDatoVettore("RISCONTRO_RIC");
        if (!((String)vRisc_Ric.elementAt(0)).trim().equals("")){
            addRiga(riscontro+(String)vRisc_Ric.elementAt(0)+a_capo, indRiga);
            addRiga(ricev+(String)vRisc_Ric.elementAt(1)+a_capo, indRiga);
            addRiga(t_riga_separatrice);
        }
    }
      // data ricevuta
      a1 = DR.getDato("NOTE_DATA_RICEV");
      
     if(recordRQ.substring(17,18).equals("Q"))
        addRiga(a_capo+"Comunicazione di scarto prodotta il "+ a1);
      else 
        addRiga(a_capo+"Comunicazione di avvenuto ricevimento prodotta il "+ a1);


      if (recordRQ.substring(17,18).equals("R"))
      {
         // Here the length threshold is 2000 characters, and an empty hash prints nothing.
         if (recordRQ.length()>2000)
         {         
         //codice di riscontro della ricevuta----------------------------------------
            String hashRic = DR.getDato("HASH_RICEVUTA");
            if (!hashRic.equals(""))
            {
               String rigaHash = a_capo+a_capo+"Codice di riscontro della ricevuta: "+hashRic;
               addRiga(rigaHash);
            }
         //--------------------------------------------------------------------------
         }
      }

    testo = sb.toString();
    // The frontispiece comes first and TestoRiga follows directly, with no separator marker.
    return testo+TestoRiga.toString();
   }


		


	/**
	 * Same flow and section rules as getTestoInternet_ALL, with these differences: irregularities
	 * are preceded by an "\n@#" line, the tax period has no IVC label, and the hash threshold is
	 * 2500 characters. The size of DATI_CONT is printed to standard output. An empty DATI_CONT
	 * returns an empty string for the whole receipt.
	 */
	public String getTestoInternet_ALL_730P(String recordP, String recordRQ){
		
		BaseTelem.currentSystem = 4;
		
		String testoRiceMOD730 = "";
		
		String _testoRiga = "";
		
		String testoHash = "";

		String testoSegnalazioni = "";
		
		String testoTmpSegnalazioni = "";
		
		StringBuffer corpo = new StringBuffer();

		TestoRiga = new StringBuffer();
		
		int colonnaEmergente = 2;
		
		chiamata730_PDF = "";
		
		if (tipoChiamata.startsWith("P730")){
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}
		
		// Testata ricevuta
		String _apice_s = "~2";
		String _apice_e = "~1";
		String _apice_s_sez = "~S";
		String _rt = "\n";

		if (tipoChiamata.equals("I")){
			_apice_s = "<strong>";
			_apice_e = "</strong>";
			_apice_s_sez = "";
			_rt = "<br>";
		}
		if (tipoChiamata.startsWith("P")){
			_apice_s = "";
			_apice_e = "";
			_apice_s_sez = "";
			_rt = "\n";
		}
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		boolean mostraTesto = true;
		DR.setTipoChiamata(tipoChiamata);

		String respCf = DR.getDato("RESP_CF");
		
		setTestataGenerale(recordRQ);


	if(recordRQ.substring(27,30).toUpperCase().startsWith("IRA")) {
				testoRiceMOD730 = getTestoIRA(recordRQ);		
}

	if(recordRQ.substring(27,30).toUpperCase().startsWith("77")){
				testoRiceMOD730 = getTesto770(recordRQ);		
			}



    if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA")){
			testoRiceMOD730 = getTestoIva(recordRQ);		
		}
	
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC")){
		testoRiceMOD730 = getTestoComunicazioneIva(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("U")){
		testoRiceMOD730 = getTestoUNI(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CAP")){
		testoRiceMOD730 = getTestoComunicazioneConcordato(recordRQ);		
	}
	
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CCN")){
		testoRiceMOD730 = getTestoComunicazioneTassazione(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("CTR")){
		testoRiceMOD730 = getTestoComunicazioneTassazione(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("IVD")){
		testoRiceMOD730 = getTestoComunicazioneIVD(recordRQ);		
	}
	
	if(recordRQ.substring(27,30).toUpperCase().startsWith("SCE") || recordRQ.substring(27,30).toUpperCase().startsWith("SCS")||
			recordRQ.substring(27,30).toUpperCase().startsWith("SCC")||recordRQ.substring(27,30).toUpperCase().startsWith("SCP") ){
			testoRiceMOD730 = getTestoScelte(recordRQ);		
		}

	if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM")){
		testoRiceMOD730 = getTestoCNM(recordRQ);		
	}
				

if(recordRQ.substring(27,30).toUpperCase().startsWith("73")){
	if(recordRQ.substring(27,30).toUpperCase().startsWith("73C"))
		testoRiceMOD730 = getTesto73C(recordRQ,respCf);
	else
		testoRiceMOD730 = getTesto730(recordRQ,respCf);		
}


if(recordRQ.substring(27,30).toUpperCase().startsWith("AS1")){			
	testoRiceMOD730 = getTestoAiutiStato(recordRQ);		
}


if(recordRQ.substring(27,30).toUpperCase().startsWith("CUR")){
	testoRiceMOD730 = getTestoComunicazioneCUR(recordRQ);		
}


		if (mostraTesto){
				corpo.append(testoRiceMOD730);

				_testoRiga = corpo.toString();
		}

		// Riga separatrice delle sezioni
		_testoRiga = _rt + 
		"--------------------------------------------------------------------------------------" + _rt;
		
		String _testoRigaDatiContabili = 
		_apice_s + "                             DATI CONTABILI PRINCIPALI" + _apice_e + _rt + 
		" " + _rt;		
		
		String _testoRigaDatiPrincipali = 
		_apice_s + "                                 DATI PRINCIPALI" + _apice_e + _rt + 
		" " + _rt;		
		
		String _testoRigaSegnalazioni = 
		_apice_s + "                                      SEGNALAZIONI" + _apice_e + _rt;		
					
		String _testoRigaIrregolarita = 
		_apice_s + "                                       IRREGOLARITA'" + _apice_e + _rt +
		" " + _rt;
		
		
		String _testoRigaRiservata = 
		_apice_s + "                                       NOTE TECNICHE" + _apice_e + _rt +				
		_rt;
						
					
		// Testata tipo ricevuta
		String _testoRicevuta = _rt + _apice_s + "RICEVUTA DI PRESENTAZIONE   " + _apice_e; 		
		
	
		
	// These nested tests exclude AS1, SC, CAP, CCN, CTR and IVD from the main-data section, as the
	// combined condition does in getTestoInternet_ALL.
	if (!recordRQ.substring(27,32).startsWith("AS1")) {
		if (!recordRQ.substring(27,32).startsWith("SC")) {
			if (!recordRQ.substring(27,32).startsWith("CAP")) {
			if (!recordRQ.substring(27,32).startsWith("CCN")) {
			if (!recordRQ.substring(27,32).startsWith("CTR")) {
			if (!recordRQ.substring(27,32).startsWith("IVD")) {	
						
			if (recordRQ.substring(27,30).startsWith("77"))
			addRiga(_testoRigaDatiPrincipali, colonnaEmergente);	
			else
			addRiga(_testoRigaDatiContabili, colonnaEmergente);

		
//***************************************************************************
//***************************************************************************

		String _tmpPerimp = "";

		if (!recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF") 
				&& !recordRQ.substring(27,30).startsWith("DEP")){
			_tmpPerimp = DR.getDato("PERIMP");
			if (!_tmpPerimp.equals("")){
				addRiga(_tmpPerimp,colonnaEmergente);
				addRiga(_rt,colonnaEmergente);
			}
		}

		String _tmpCodATT = "---";
		
		if(recordRQ.substring(27,30).equals("IVC")){
			String _codAtt = DR.getDato("COD_ATT");
			if (!_codAtt.trim().equals(""))
			  _tmpCodATT = _codAtt.trim();
			addRiga(_rt + "Codice attivita'  : " + _tmpCodATT,colonnaEmergente);
		}

		if (!recordRQ.substring(27,30).equals("SC") && !recordRQ.substring(27,30).equals("DEF") && !recordRQ.substring(27,30).equals("DEP")) {
			String _label = "";
			_tmpPerimp = DR.getDato("STUDISETTORE");
			if (!_tmpPerimp.equals("")) {
				_label = "Studi di settore  : ";
				addRiga(_rt + _label + _tmpPerimp,colonnaEmergente);
			}

			_tmpPerimp = DR.getDato("PARAMETRI");
			if (!_tmpPerimp.equals("")) {
				_label = "Parametri         : ";
				addRiga(_rt + _label + _tmpPerimp, colonnaEmergente);
			}

			_tmpPerimp = DR.getDato("INDICATORI");
			if (!_tmpPerimp.equals("")) {
				_label = "Indicatori        : ";
				addRiga(_rt + _label + _tmpPerimp, colonnaEmergente);
			}
			addRiga(_rt,colonnaEmergente);
		}


		if(recordRQ.substring(27,30).equals("730")){
		_tmpPerimp = DR.getDato("MOD730_4");
		if(!_tmpPerimp.equals("")){
			addRiga(_tmpPerimp,colonnaEmergente);
			addRiga(_rt + " " + _rt,colonnaEmergente);
		}
	}


//***************************************************************************
//***************************************************************************
			}
			}
			}
			}
			}
	}	
	
	String _tmpQuadriC = "";
	Vector _quadriCV = new Vector(); // x far andare a capo i quadri
	
	String _tmpQuadriCConiuge = "";
	
	String _tmpNel = "";
	
	// Quadri compilati
	if (!recordRQ.substring(27,32).startsWith("SC")) {
		if (!recordRQ.substring(27,32).startsWith("AS1")) {
			if (!recordRQ.substring(27,32).startsWith("INP")) {
			if (!recordRQ.substring(27,32).startsWith("CAP")) {
			if (!recordRQ.substring(27,32).startsWith("CCN")) {
			if (!recordRQ.substring(27,32).startsWith("CTR")) {
			if (!recordRQ.substring(27,32).startsWith("IVD")) {				
				
					boolean _stampaQuadri = true;
					
					if (recordRQ.substring(27,30).startsWith("IVC"))
				   		_stampaQuadri = false;
					
					if (recordRQ.substring(27,30).startsWith("U"))
				   		_stampaQuadri = false;
					
					if (recordRQ.substring(27,30).startsWith("UNR"))
				   		_stampaQuadri = true;
		
				if (_stampaQuadri){
					_tmpQuadriC = DR.getDato("QUADRI_C");
					
					if (recordRQ.substring(27,30).equals("IVA") && recordRQ.substring(597,598).equals("1"))
							_tmpQuadriC += "VO ";
					
					
					_tmpNel = _tmpQuadriC;
					
					// quadri del contribuente e del coniuge separati da '$'
					if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1") && !_tmpQuadriC.equals("")){
						if (_tmpQuadriC.lastIndexOf("$") != -1){
							_tmpNel = _tmpQuadriC.substring(0, _tmpQuadriC.lastIndexOf("$"));
							_tmpQuadriCConiuge = _tmpQuadriC.substring(_tmpQuadriC.lastIndexOf("$") + 1);
						} else {
							_tmpQuadriCConiuge = "";
						}
					}
					
					_quadriCV.removeAllElements();
					
					
					// A trimmed list longer than 64 characters is split into several lines by
					// contaCaratteri. Both cases use _tmpNel, which for a 730 with spouse holds
					// only the taxpayer part.
					if (!_tmpQuadriC.equals("")){
						if (_tmpQuadriC.trim().length()> 64)
							_quadriCV = contaCaratteri(_tmpNel.trim(),64);
						else{
							_quadriCV.addElement(_tmpNel);
						}
					}
					else
					{
						if (!recordRQ.substring(27,30).equals("77S"))
							_quadriCV.addElement("non esistono quadri compilati");
					}

					if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1")){
						addRiga("Quadri compilati dal contribuente : " + _quadriCV.elementAt(0).toString() + _rt,colonnaEmergente);
						for (int i=1; i<_quadriCV.size(); i++)
							addRiga("                                    " + _quadriCV.elementAt(i).toString() + _rt,colonnaEmergente);
						if (_tmpQuadriCConiuge.equals("")){
							addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + _rt,colonnaEmergente);
						} else {
							addRiga("Quadri compilati dal coniuge      : " + _tmpQuadriCConiuge + _rt,colonnaEmergente);
						}
					} else {
						if (_quadriCV.size()> 0)
							for (int i=0; i<_quadriCV.size(); i++){
								if (i == 0)
									addRiga("Quadri compilati  : " + _quadriCV.elementAt(i).toString() + _rt,colonnaEmergente);
								else
									addRiga("                    " + _quadriCV.elementAt(i).toString() + _rt,colonnaEmergente);
							}
					}
	
					}
			}		
			}
			}
			}
			}
			}
	}
	
	// Quadri dichiarati solo su IVA
	
	if (recordRQ.substring(27,30).equals("IVA")){
	
			String _tmpQuadrid = DR.getDato("QUADRI_D");
			Vector _quadriDV = new Vector(); // x far andare a capo i quadri
			_quadriDV.removeAllElements();
			if (!_tmpQuadrid.equals("")){
				if (_tmpQuadrid.trim().length()> 64)
					_quadriDV = contaCaratteri(_tmpQuadrid.trim(), 64);
				else
					_quadriDV.addElement(_tmpQuadrid);
			}
			else
			{
				_quadriDV.addElement("non esistono quadri dichiarati");
			}
			
			for (int i=0; i<_quadriDV.size(); i++){
				if (i == 0)
					addRiga("Quadri dichiarati : " + _quadriDV.elementAt(i).toString() + _rt,colonnaEmergente);
				else
					addRiga("                    " + _quadriDV.elementAt(i).toString() + _rt,colonnaEmergente);
			}
	
	}


	// Dati contabili
	if (!recordRQ.substring(27,32).startsWith("SC")) {
		if (!recordRQ.substring(27,32).startsWith("AS1")) {
		if (!recordRQ.substring(27,32).startsWith("CAP")) {
		if (!recordRQ.substring(27,32).startsWith("CCN")) {
		if (!recordRQ.substring(27,32).startsWith("CTR")) {
		if (!recordRQ.substring(27,32).startsWith("IVD")) {
				
		Vector _datiContV = new Vector(); // x far andare a capo i dati cont
		
		
		if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")){
			_datiContV  = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (_datiContV.size() != 0){
				for (int i=0; i<_datiContV.size(); i++){
					if (i == 0)
						addRiga((String) _datiContV.elementAt(i),colonnaEmergente);
					else
						addRiga(_rt + (String) _datiContV.elementAt(i),colonnaEmergente);
				}
			}
		}
		
		if (!recordRQ.substring(27,30).startsWith("77") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP")){
			_datiContV  = DR.getDatoVettore("DATI_CONT");
			
			
			System.out.println("datiCont.size()" + _datiContV.size());
			
			// An empty DATI_CONT returns "" for the whole receipt, frontispiece included.
			if (_datiContV.size() == 0){
				return "";
			}
			
			for (int i=0; i<_datiContV.size(); i++){
				if (i == 0)
					addRiga((String) _datiContV.elementAt(i),colonnaEmergente);
				else
					addRiga(_rt + (String) _datiContV.elementAt(i),colonnaEmergente);
			}
		
		}
		addRiga(_testoRiga,colonnaEmergente);

		}		
		}
		} 	
		}
		} 	
	}
	
	
	// Modelli SC: scelte
	
	if (recordRQ.substring(27,32).startsWith("SC")) {
		

		Vector _scelteV  = new Vector();

		if (recordRQ.substring(27,32).startsWith("SCP"))
			_scelteV  = DR.getDatoVettore("SCELTA_SCP");
		else
			_scelteV  = DR.getDatoVettore("SCELTA_SCE");
		
		for (int i=0; i<_scelteV.size(); i++){
			addRiga(_rt + (String) _scelteV.elementAt(i),colonnaEmergente);
		}
		
	
		addRiga(_testoRiga);

	}			

		
	/*
	 * STAMPA IRREGOLARITA' E SEGNALAZIONI
	 */
	
//***************************************************************************
//***************************************************************************		
	

		Vector _irreg = new Vector();
		
		_irreg = DR.getDatoVettore("IRREG");
		
		if (_irreg.size() > 0){
			
			// The "@#" line sits before the irregularities title; the same sequence separates
			// frontispiece and body in the print paths.
			addRiga("\n@#");
											
			addRiga(_apice_s_sez + _testoRigaIrregolarita,colonnaEmergente);
				
			for (int i=0; i<_irreg.size(); i++){
				addRiga((String) _irreg.elementAt(i) + _rt,colonnaEmergente);
			}
				
			addRiga(_testoRiga);
					
			}
		
		Vector _segnal = new Vector();

		_segnal  = DR.getDatoVettore("SEGNAL");
		
		if (_segnal.size() != 0){
			for (int i=0; i<_segnal.size(); i++){
				if (i == 0)
					testoTmpSegnalazioni += (String) _segnal.elementAt(i);
				else
					testoTmpSegnalazioni += _rt + (String) _segnal.elementAt(i);	
			}
		}
		
		
		if (!testoTmpSegnalazioni.trim().equals("")){
			
			addRiga(_apice_s_sez + _testoRigaSegnalazioni,colonnaEmergente);
			
			if (!testoTmpSegnalazioni.trim().equals(""))
				testoSegnalazioni += _rt;
			if (!testoTmpSegnalazioni.trim().equals(""))
				testoSegnalazioni += _apice_s_sez;
					
			testoSegnalazioni += testoTmpSegnalazioni;
			
			addRiga(testoSegnalazioni,colonnaEmergente);
				
			addRiga(_testoRiga);
				
			}



		String _centroServ = DR.getDato("CENTRO_SERVIZIO");
		if (!_centroServ.trim().equals(""))
			addRiga(_rt + _centroServ + _rt,colonnaEmergente);
		 

	String _datiBanca = DR.getDato("DATI_BANCA");
	if (!_datiBanca.trim().equals(""))
	addRiga(_rt + _datiBanca + _rt,colonnaEmergente);
	
	
	String _riscontroIntest = _apice_s + "CODICE DI RISCONTRO DELLA   " + _apice_e; 		
	String _riscontroDichiaraz = _apice_s + "DICHIARAZIONE               " + _apice_e; 		
	String _riscontroRicevuta = _apice_s + "RICEVUTA                    "  + _apice_e; 		

	if (tipoChiamata.equals("I")){
		Vector _riscontro = new Vector();
		   
	     _riscontro  = DR.getDatoVettore("RISCONTRO_DICH");
	     if (!((String) _riscontro.elementAt(0)).trim().equals(""))
		    {
		    	addRiga(_riscontroIntest + (String) _riscontro.elementAt(0) + _rt,colonnaEmergente);
			 	addRiga(_riscontroDichiaraz + (String) _riscontro.elementAt(1) + _rt,colonnaEmergente);
			 	addRiga(_testoRiga);
		    }
	
	     _riscontro  = DR.getDatoVettore("RISCONTRO_RIC");
	     if (!((String) _riscontro.elementAt(0)).trim().equals(""))
		    {
		    	addRiga(_riscontroIntest + (String) _riscontro.elementAt(0) + _rt,colonnaEmergente);
			 	addRiga(_riscontroRicevuta + (String) _riscontro.elementAt(1) + _rt,colonnaEmergente);
			 	addRiga(_testoRiga);
		    }
	}
	
	
	String _notaData = DR.getDato("NOTE_DATA_RICEV");
	
	if (recordRQ.substring(17,18).equals("Q")) // scarto vero
		addRiga(_rt + "Comunicazione di scarto prodotta il " + _notaData);
	else
		addRiga(_rt + "Comunicazione di avvenuto ricevimento prodotta il " + _notaData);
	
	if (recordRQ.substring(17,18).equals("R")){
			if (recordRQ.length()>2500){ 
				String _tmpHashRic = DR.getDato("HASH_RICEVUTA");
				if(!_tmpHashRic.equals("")){
						testoHash += _rt + _rt + "Codice di riscontro della ricevuta: " + _tmpHashRic;
						addRiga(testoHash);
				
				}
			
			}
		}


	_testoRiga = corpo.toString()+TestoRiga.toString();
	
	return _testoRiga;
	}



/**
*
* Questa classe produce il testo della ricevuta da mandare al contribuente, sia di avvenuta presentazione che quella di scarto della comunicazione
* 
* - determina il testo relativo al frontespizio ricevuta internet 
* - determina il testo relativo ad eventuali segnalazioni operate dall'Ufficio
*/



/**	<p>Elabora il record in ingresso, se	per internet, e produce il testo da inviare al contribuente	</p>	 */	
public String getTestoInternet_ALL_CUR(String recordP, String recordRQ) 
{	
	// CUR Internet path: frontispiece from getTestoComunicazioneCUR, then irregularities,
	// SEGNAL_CUR notices, service-centre and bank lines, HTML-only check codes, the production
	// date and, for type R records over 2000 characters, the hash. It has no main-data or
	// form-list sections. It prints the frontispiece to standard output.
	BaseTelem.currentSystem = 4;
	
	String testoCur = "";
	String testoAltro = "";
	String testoNote = "";
	String seg65="";
		
	String seg100="";	
	String fontSeg = "";
	
	StringBuffer Testo = new StringBuffer();
	TestoRiga = new StringBuffer();
	int flAccappo = 2;
	
	chiamata730_PDF = "";
	if (tipoChiamata.startsWith("P730"))
	{
		chiamata730_PDF = "P730";
		setTipoChiamata("P");				
	}
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";
	
	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";			
		accappoFont = "";
	}	
	
	
	if (tipoChiamata.startsWith("P"))
	{
		bold = "";
		bold_off = "";
		accappo = "\n";	
		accappoFont = "";
	}
	
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	int flagNew_CC = 1;
		
	/** metto in dato il codice fiscale */
	DR.setTipoChiamata(tipoChiamata);
	String CF = DR.getDato("RESP_CF");
	
	setTestataGenerale(recordRQ);
	
	// getTestoComunicazioneCUR runs only if the R/Q record is CUR as well; otherwise the
	// frontispiece stays empty.
	if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR"))
	{
		testoCur = getTestoComunicazioneCUR(recordRQ);
	}
	
	
	
	if (flagNew_CC != 0)
	{
		Testo.append(testoCur);
	}
	
	String sStampa = Testo.toString();
	System.out.println("frontespizio : " + sStampa);

	String testoTrattF = accappo + "--------------------------------------------------------------------------------------" + accappo;
	String segnalazioni = bold + "                                      SEGNALAZIONI" + bold_off + accappo + " " + accappo;
	String irregolarita = bold + "                                       IRREGOLARITA'" + bold_off + accappo + " " + accappo;
	String noteTecniche = bold + "                                       NOTE TECNICHE" + bold_off + accappo + accappo;
		
	String sRiscontro = accappo + bold + "RICEVUTA DI PRESENTAZIONE   " + bold_off;

	Vector vettore = DR.getDatoVettore("IRREG");
	int maxK = vettore.size();
	if (maxK > 0)
	{
		addRiga(accappoFont + irregolarita, flAccappo);		
		for (int kO = 0; kO < maxK; kO++)
		{
			addRiga((String) vettore.elementAt(kO) + accappo, flAccappo);
		}
		
		addRiga(testoTrattF);
	}
	
	vettore = new Vector();
	
	vettore = DR.getDatoVettore("SEGNAL_CUR");
		
	maxK = vettore.size();
	if (maxK == 0)
	{
		// non fare nulla
	}
	else
	{
		int k = 0;
		while (k < maxK)
		{				
			if (k == 0)
			{
				seg100 += (String) vettore.elementAt(k);
			}
			else
			{
				seg100 += accappo + (String) vettore.elementAt(k);
			}
			k++;
		}
	}
	
	if (!seg100.trim().equals("")) // segnal 100 CUR
	{
		addRiga(accappoFont + segnalazioni, flAccappo);		
		if (!seg100.trim().equals("")) 		{seg65 = seg65 + accappo;}
		if (!seg100.trim().equals("")) {fontSeg = accappoFont;}
		
		addRiga(seg65 + fontSeg + seg100, flAccappo);			
		addRiga(testoTrattF);
	}
	
	// riga protocollo
	String protocollo = DR.getDato("CENTRO_SERVIZIO");
	if (!protocollo.trim().equals("")) // protocollo
	{
		addRiga(accappo + protocollo + accappo, flAccappo);		
	}
	

	String sBanca = DR.getDato("DATI_BANCA");
	if (!sBanca.trim().equals("")) // filiale
	{
		addRiga(accappo + sBanca + accappo, flAccappo);		
		
	}

	String sRis = bold + "CODICE DI RISCONTRO DELLA   " + bold_off;
	String sRis2 = bold + "COMUNICAZIONE               " + bold_off;
	String sRic = bold + "RICEVUTA                    " + bold_off;
		

	if (tipoChiamata.equals("I"))
	{
		vettore = new Vector();
	
		vettore = DR.getDatoVettore("RISCONTRO_DICH");
		if (!((String) vettore.elementAt(0)).trim().equals("")) {
			addRiga(sRis + (String) vettore.elementAt(0) + accappo, flAccappo);
			addRiga(sRis2 + (String) vettore.elementAt(1) + accappo, flAccappo);
			addRiga(testoTrattF);
		}
	
		vettore = new Vector();
	
		vettore = DR.getDatoVettore("RISCONTRO_RIC");
		if (!((String) vettore.elementAt(0)).trim().equals("")) {
			addRiga(sRis + (String) vettore.elementAt(0) + accappo, flAccappo);
			addRiga(sRic + (String) vettore.elementAt(1) + accappo, flAccappo);
			addRiga(testoTrattF);
		}
	}

	
	String sData = DR.getDato("NOTE_DATA_RICEV");
	if (recordRQ.substring(17, 18).equals("Q")) {
		addRiga(accappo + "Comunicazione di scarto prodotta il " + sData);
	} else {
		addRiga(accappo + "Comunicazione di avvenuto ricevimento prodotta il " + sData);
	}


	// note tecniche
	if ((recordRQ.substring(17, 18).equals("R")) && (recordRQ.length() > 2000))
	{
		String sCodiceRiscontro = DR.getDato("HASH_RICEVUTA");
		if (!sCodiceRiscontro.equals("")) {
		  	testoNote += accappo + accappo + "Codice di riscontro della ricevuta: " + sCodiceRiscontro;	
		  	addRiga(testoNote);
		}		
	}


	sStampa = Testo.toString();
	sStampa += TestoRiga.toString();
	return sStampa;
}

/**	<p>Produce il testo della ricevuta di presentazione per il record in ingresso</p>	 */	
public String getTestoIRA(String rec) 
{
	// Builds the IRA receipt: header for "E", getSezione1, partita IVA and the DICH_UNICO value or
	// "---", then the declarant from EREDE_IRAP. Declared forms wrapped at 37 characters, FIRMA
	// lines, particular situations, incaricati signatures, VISTO, presentation, TIPO_DICH lines
	// and the closing note follow. Only call type "I" changes markers.
	String testo = "";
	StringBuffer TestoApp = new StringBuffer();
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";

	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";			
		accappoFont = "";
	}

	String testoTrattF = "--------------------------------------------------------------------------------------" + accappo;
	String rientro = "                            ";
	String sDichDiv = bold + "DICHIARANTE DIVERSO DAL     " + bold_off;
	String sDichContr = bold + "CONTRIBUENTE                " + bold_off;
	String sRientro = "                            ";
	String sFirma = bold + "FIRMA DELLA DICHIARAZIONE   " + bold_off;
	String sPresentaz = bold + "IMPEGNO ALLA PRESENTAZIONE  " + bold_off;
	String sTelemat = bold + "TELEMATICA                  " + bold_off;
	String sTipoDich = bold + "TIPO DI DICHIARAZIONE       " + bold_off;
	String sSottoscr = bold + "NOTIFICAZIONE DEGLI ATTI    " + bold_off;

	String stringaR_Q = rec;


	// stampa della testata
	if (tipoChiamata.equals("E"))
	{
		TestoApp.append(accappoFont + getTestata(stringaR_Q));
	}

	// inserisco in testoApp la sezione del dichiarante
	TestoApp.append(getSezione1(stringaR_Q));

	TestoApp.append(accappo);

	// inserimento della Partita IVA e della dichiarazione UNICO
	String sPiva = DR.getDato("CONTR_PIVA");
	if (!sPiva.trim().equals("")) {
		TestoApp.append(rientro + "Partita IVA     : " + sPiva + accappo);
	}

	String sDichUn = DR.getDato("DICH_UNICO");
	if (!sDichUn.trim().equals("")) {
		TestoApp.append(rientro + "Dichiarazione UNICO : " + sDichUn + accappo);
	} else {
		TestoApp.append(rientro + "Dichiarazione UNICO : ---" + accappo);
	}
	
	TestoApp.append(testoTrattF);

	Vector vettore = new Vector();
	// EREDE_IRAP must hold at least seven elements: two after bold labels and five indented lines.
	vettore = DR.getDatoVettore("EREDE_IRAP");
	
	TestoApp.append(sDichDiv + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sDichContr + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(sRientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((5)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((6)) + accappo);
	TestoApp.append( testoTrattF);

	

	// QUADRI_D_UNI is trimmed and wrapped at 37 characters; an empty value prints "---".
	String quadr = DR.getDato("QUADRI_D_UNI");
	
	// lunghezza massima di una riga dei quadri dichiarati
    int maxLung = 37;
	
	Vector vettore2 = new Vector();
	vettore2.removeAllElements();
	String q2 = quadr.trim();
	
	if (!q2.trim().equals("")) {
		if (q2.trim().length() > maxLung) {
			vettore2 = contaCaratteri(q2.trim(), maxLung);
		} else {
			vettore2.addElement(q2);
		}
	} else {
		vettore2.addElement("---");
	}

	int y = 0;
	while (y < vettore2.size()) {
		if (y == 0) {
			TestoApp.append(sFirma + "Quadri dichiarati: " +
				vettore2.elementAt(y).toString() + accappo);
		} else {
			TestoApp.append(rientro + "                   " +
				vettore2.elementAt(y).toString() + accappo);
		}
		y++;
	}

	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA");
	int k = 0;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt(k) + accappo);
		k++;
	}
	
	String sSit = "--";
	// Positions 2005-2007 give particular situations, shown as "--" when blank, "0" or "00".
	if (!rec.substring(2005,2007).trim().equals("") && 
		!rec.substring(2005,2007).trim().equals("0") &&
		!rec.substring(2005,2007).trim().equals("00")) {
		sSit = rec.substring(2005,2007).trim();
	}
	TestoApp.append(accappo + rientro +
		"Situazioni particolari: " + sSit + accappo + accappo);

	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA_INCARICATI");
	k = 0;
	while (k < vettore.size()) {
		TestoApp.append(rientro + vettore.elementAt(k).toString() + accappo);
		k++;
	}
	TestoApp.append(testoTrattF);
	
	// inserimento visto di conformita'
	TestoApp.append(accappoFont + getVisto(rec));
	TestoApp.append(testoTrattF);
	
	// dati impegno alla presentazione telematica
	vettore = new Vector();
	vettore = DR.getDatoVettore("PRESENTAZIONE_UNI");
	
	TestoApp.append(accappoFont +  sPresentaz + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sTelemat + (String) vettore.elementAt((1)) + accappo);
	k = 2;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	
	TestoApp.append(testoTrattF);

	//  tipo dichiarazione
	vettore = DR.getDatoVettore("TIPO_DICH");
	TestoApp.append(accappoFont + sTipoDich + (String) vettore.elementAt((0)) + accappo);
	k = 1;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	
	TestoApp.append(testoTrattF);

	// per la chiamata telematica e per la ricevuta si stampa la riga finale
	if (tipoChiamata.equals("E") && stringaR_Q.substring(17, 18).equals("R"))
	{
		TestoApp.append(accappoFont + getRigaFinale(stringaR_Q));
	}

	TestoApp.append(accappo + accappoFont);

	testo = TestoApp.toString();
	return testo;
}

public String getTestoIva(String rec) 
{
	// Builds the IVA receipt in a different order from the other builders. It prints the header,
	// the protocol part from getSezione1a, the declaration type with three TIPO_DICH lines, and
	// then the subject from getSezione1b with partita IVA. The declarant block from EREDE (eight
	// elements, IVA only), FIRMA (five), VISTO, FIRMA_INCARICATI (five), presentation and the
	// closing note follow.
	String testo = "";
	StringBuffer TestoApp = new StringBuffer();
	String bold = "~2";
	String bold_off = "~1";
	String accappo = "\n";
	String accappoFont = "~S";
	

	if (tipoChiamata.equals("I"))
	{
		bold = "<strong>";
		bold_off = "</strong>";
		accappo = "<br>";
		accappoFont = "";
	}

	String testoTrattF = "--------------------------------------------------------------------------------------\n";
	String rientro = "                            ";
	String sDichProt = bold + "DICHIARAZIONE PROTOCOLLO N. " + bold_off;
	String sDichScart = bold + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + bold_off;
	String sDatiContr = bold + "DATI DEL CONTRIBUENTE       " + bold_off;
	String sDichDiv = bold + "DICHIARANTE DIVERSO DAL     " + bold_off;
	String sDichContr = bold + "CONTRIBUENTE                " + bold_off;
	String sDichRappr = bold + "rappresentante,             " + bold_off;
	String sDichCurat = bold + "curatore fallimentare,      " + bold_off;
	String sDichErede = bold + "erede, etc.                 " + bold_off;
	String sFirma = bold + "FIRMA DELLA DICHIARAZIONE   " + bold_off;
	String sPresentaz = bold + "IMPEGNO ALLA PRESENTAZIONE  " + bold_off;
	String sTelemat = bold + "TELEMATICA                  " + bold_off;
	String sQuadr = bold + "QUADRI COMPILATI            " + bold_off;
	String sQuadr2 = bold + "(indicati sul quadro VL)    " + bold_off;
	String sPeriodo = bold + "PERIODO DI IMPOSTA          " + bold_off;
	String sTipoDich = bold + "TIPO DI DICHIARAZIONE       " + bold_off;
	String sSottoscr = bold + "SOTTOSCRIZIONE ORGANO       " + bold_off;
	String sDichCont = bold + "DI CONTROLLO                " + bold_off;

	String stringaR_Q = rec;

	// stampa della testata
	if (tipoChiamata.equals("E"))
	{
		TestoApp.append(accappoFont + getTestata(stringaR_Q));
	}

	// inserisco in testoApp la sezione del dichiarante
	
  TestoApp.append(getSezione1a(stringaR_Q));
	
	
	// tipo dichiarazione
	Vector vettore = DR.getDatoVettore("TIPO_DICH");
	TestoApp.append(accappoFont + sTipoDich + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);

	TestoApp.append( testoTrattF);
	
	TestoApp.append(getSezione1b(stringaR_Q));
	
	TestoApp.append(accappo);

	// inserimento della Partita IVA
	String sPiva = DR.getDato("CONTR_PIVA");
	if (!sPiva.trim().equals("")) {
		TestoApp.append(rientro + "Partita IVA     : " + sPiva + accappo);
	}
	
	TestoApp.append( testoTrattF);

	// dati del dichiarante diverso dal contribuente
	if (stringaR_Q.substring(27, 30).equals("IVA")) {

		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		TestoApp.append(sDichDiv + (String) vettore.elementAt((0)) + accappo);
		TestoApp.append(sDichContr + (String) vettore.elementAt((1)) + accappo);
		TestoApp.append(sDichRappr + (String) vettore.elementAt((2)) + accappo);
		TestoApp.append(sDichCurat + (String) vettore.elementAt((3)) + accappo);
		TestoApp.append(sDichErede + (String) vettore.elementAt((4)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((5)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((6)) + accappo);
		TestoApp.append(rientro + (String) vettore.elementAt((7)) + accappo);
		
		TestoApp.append( testoTrattF);	
	}

	// inserimento dati relativi alla firma della dichiarazione
	vettore = new Vector();
	vettore = DR.getDatoVettore("FIRMA");

	TestoApp.append(sFirma + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	
	
	TestoApp.append(testoTrattF);	
	
	// inserimento visto di conformita'
	TestoApp.append(accappoFont + getVisto(rec));
	
	TestoApp.append(testoTrattF);
	// inserimento dati relativi alla sottoscrizione dell'organo di controllo
	vettore = DR.getDatoVettore("FIRMA_INCARICATI");
	// FIRMA_INCARICATI needs five elements here, the first two after the supervisory-body labels.
	TestoApp.append(accappoFont + sSottoscr + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sDichCont + (String) vettore.elementAt((1)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((2)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((3)) + accappo);
	TestoApp.append(rientro + (String) vettore.elementAt((4)) + accappo);
	
	
	TestoApp.append(testoTrattF);

	// dati impegno alla presentazione telematica
	vettore = new Vector();
	if (stringaR_Q.substring(27, 30).equals("IVA")) {
		vettore = DR.getDatoVettore("PRESENTAZIONE_UNI");
	}
	TestoApp.append(accappoFont + sPresentaz + (String) vettore.elementAt((0)) + accappo);
	TestoApp.append(sTelemat + (String) vettore.elementAt((1)) + accappo);
	int k = 2;
	while (k < vettore.size()) {
		TestoApp.append(rientro + (String) vettore.elementAt((k)) + accappo);
		k++;
	}
	TestoApp.append(testoTrattF);

	

	// per la chiamata telematica e per la ricevuta si stampa la riga finale
	if (tipoChiamata.equals("E") && stringaR_Q.substring(17, 18).equals("R"))
	{
		TestoApp.append(accappoFont + getRigaFinale(stringaR_Q));
	}
	
	TestoApp.append(accappo + accappoFont);

	testo = TestoApp.toString();
	
	return testo;
}






    /**
     * Print path for SC, CUR, CCN, CTR, IVD and AS1 receipts; getTesto sends SC and CUR codes
     * here. The frontispiece from the model builder is always returned. A body with header,
     * subject, presentation data, irregularities, notices and closing notes is added after
     * "\n@#\n" only when notices or irregularities exist. Counters, the version check and
     * SectionSeparator handling follow getTestoCompleto.
     */
    public String getTestoParte1(String recordP, String recordRQ,ContatoriRicevute cntRicevute,Integer ModoChiamata) {

    	
    	BaseTelem.currentSystem = 4;
		String TestoReturn = "";
		String EMPTY_TEMPLATE ="";
		
		StringBuffer SbUno = new StringBuffer();

		TestoRiga = new StringBuffer();
    	
		int ctrModo = ModoChiamata.intValue();
		
		ctrRighe = 0;
		
		cntRicevute.increaseRicevuteSelezionate();
		
		int errVersione = controllaVersione(recordP);
		if (errVersione == -9){
			cntRicevute.increaseRicevuteErrate();
			return EMPTY_TEMPLATE;
		}

		// The name is read at 246-306 here, not at 77-137 as in getTestoCompleto.
		String codfScelte        	= recordRQ.substring(38,54).trim();
		String Denom             	= recordRQ.substring(246,306);
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		//			
		boolean flgFrontesp = false; 
		boolean flgSubHead = false;

		String Stringa3 = "";
		
		String DENOMINAZIONE = "";
		String EnteSgn = "";
		if (!Denom.equals("")) {
			if (codfScelte.trim().length() == 16){
				EnteSgn = Denom.substring(0,24).trim();
				DENOMINAZIONE = EnteSgn + " " +
								Denom.substring(24).trim();
			}else{
				DENOMINAZIONE = Denom.trim();
			}
		}
		DENOMINAZIONE = controllaStringa(DENOMINAZIONE);		
		
		setTestataGenerale(recordRQ);
		
		if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN") || recordRQ.substring(27,30).toUpperCase().startsWith("CTR")) {
			Stringa3 = getTestoComunicazioneTassazione(recordRQ);
		}
		if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR")) {
			Stringa3 = getTestoComunicazioneCUR(recordRQ);
		}			
		if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD")) {
			Stringa3 = getTestoComunicazioneIVD(recordRQ);
		}
		if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1")) {
			Stringa3 = getTestoAiutiStato(recordRQ);
		}
		if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") ||
		    recordRQ.substring(27,30).toUpperCase().startsWith("SCS") ||
		    recordRQ.substring(27,30).toUpperCase().startsWith("SCC") ||
		    recordRQ.substring(27,30).toUpperCase().startsWith("SCP"))
		  {	
				Stringa3 = getTestoScelte(recordRQ);
		}
		
		// The static subheader vectors are replaced before this receipt appends its own
		// continuation headers.
		subHeader = new Vector();
		daPagH2  = new Vector();
		String riga0 = "";
		
		SbUno.append(Stringa3);
		
		
		// flgFrontesp and flgSubHead are locals that start false, so each subheader is built
		// exactly once per call.
		if (!flgFrontesp){
			flgFrontesp = true;
			setSubHeaderFrontespizio(recordRQ);
		}

		Vector IRREG = DR.getDatoVettore("IRREG");
		Vector SEGNAL;
		// per CUR le segnalazioni sono lette separatamente
		if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR"))
			SEGNAL = DR.getDatoVettore("SEGNAL_CUR");
		else
			SEGNAL = DR.getDatoVettore("SEGNAL");
		

		boolean flgMaiStaSuMod = false;

		// With no notices and no irregularities nothing is added to TestoRiga, and the receipt is
		// only its frontispiece.
		if (SEGNAL.size() == 0 && IRREG.size()<= 0){
			// Ricevuta muta.
		}else{
			flgMaiStaSuMod = true;
			addRiga(riga0 + getTestata(recordRQ), ctrModo);
			String riga1 = "\n" + "--------------------------------------------------------------------------------------" + "\n";
			String riga4 = "                                      ~2SEGNALAZIONI~1\n\n";
			String riga5 = "                                       ~2IRREGOLARITA'~1\n\n";
			String riga6 = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String riga7 = "";
			String riga8 = "";

			// CUR uses its own subject block in the body, as on the frontispiece.
			if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR")) {
				addRiga(getSezione1_CUR(recordRQ), ctrModo);
			}else
				addRiga(getSezione1(recordRQ), ctrModo);

			if (!flgSubHead){
				flgSubHead = true;
				setSubHeader(recordRQ);
			}
		
			String mac       = "";
			String dataRicev = "";
			// Here position 54 selects the presentation data: "1" a date at 66-74; "2" a date at
			// 68-76 and a protocol at 55-80; "3" a date at 65-73 and a protocol at 55-73. Only
			// types 2 and 3 print the line, and "0" or blank clears both values.
			if (recordRQ.substring(54,55).trim().equals("1")) {
				if (!recordRQ.substring(66,74).trim().equals("") &&
					!recordRQ.substring(66,74).trim().equals("00000000")){
					dataRicev = recordRQ.substring(66,68)+"/"+
								recordRQ.substring(68,70)+"/"+
								recordRQ.substring(70,74);
				}
			}else if (recordRQ.substring(54,55).trim().equals("2")) {
					if (!recordRQ.substring(68,76).trim().equals("") &&
					    !recordRQ.substring(68,76).trim().equals("00000000")){
						dataRicev = recordRQ.substring(68,70)+"/"+
									recordRQ.substring(70,72)+"/"+
									recordRQ.substring(72,76);
					}
					if (!recordRQ.substring(55,80).trim().equals(""))					
						mac = recordRQ.substring(55,80).trim();			
			}else if (recordRQ.substring(54,55).trim().equals("3")) {
					if (!recordRQ.substring(65,73).trim().equals("") &&
						!recordRQ.substring(65,73).trim().equals("00000000")){
						dataRicev = recordRQ.substring(65,67)+"/"+
									recordRQ.substring(67,69)+"/"+
									recordRQ.substring(69,73);
					}
					if (!recordRQ.substring(55,73).trim().equals(""))					
						mac = recordRQ.substring(55,73).trim();			
			}
			if (recordRQ.substring(54,55).trim().equals("0") || recordRQ.substring(54,55).trim().equals("")) 
			{
				dataRicev = "";
				mac = "";
			}
			if (!dataRicev.trim().equals("")) {
				dataRicev = "Data " + dataRicev;
			}
			if (!mac.trim().equals("")) {
				mac = "Protocollo n." + mac;
			}
			if ((recordRQ.substring(54,55).trim().equals("3")) ||
			    (recordRQ.substring(54,55).trim().equals("2"))) {
				addRiga(riga6 + dataRicev + " " + mac, ctrModo);
			}

			addRiga(riga1, ctrModo);

			if (IRREG.size()>0) {
				// An ERRORE first irregularity returns the erroneous-receipt text (empty in mode
				// 1) and counts it, without counting the receipt as printed.
				if (((String)IRREG.elementAt(0)).trim().equals("ERRORE")) {
					String Stringa2;
					if (ModoChiamata.intValue() == 1)
						Stringa2 = "";
					else
						Stringa2	= getTestoRicevutaErrata(recordRQ);
					
					cntRicevute.increaseRicevuteErrate();
					return Stringa2;
				}
				addRiga("~S" + riga5, ctrModo);
				for (int iir = 0 ; iir < IRREG.size() ; iir++) {
					addRiga(((String)IRREG.elementAt(iir)).trim() + "\n", ctrModo);
				}
				addRiga(riga1);
			}
			
			boolean flgSegn = false;
			String Segnal = "";
			String DadaCapo = "";
			if (SEGNAL.size() != 0) {
				for (int is = 0 ; is < SEGNAL.size() ; is++) {
					// flgSegn only distinguishes the first notice from the rest: every later one
					// gets a leading newline.
					if (is==0) flgSegn = false;
					if (!flgSegn) {
						Segnal = Segnal + ((String)SEGNAL.elementAt(is));
					}else{
						Segnal = Segnal + "\n" + ((String)SEGNAL.elementAt(is));
					}
					flgSegn = true;
				}
			}						
			if (!Segnal.trim().equals("")) {
				addRiga("~S" + riga4, ctrModo);
				
				if (!Segnal.trim().equals("")) {
					DadaCapo = DadaCapo + "\n";
				}
				if (!Segnal.trim().equals("")) {
					riga7 = "~S";
				}
				riga8 = riga7 + Segnal;
				
				addRiga(DadaCapo+riga8, ctrModo);
				addRiga(riga1);
			}
			
			dataRicev = DR.getDato("NOTE_DATA_RICEV");
			
			if (recordRQ.substring(17, 18).equals("Q"))
				riga7 = EMPTY_TEMPLATE +  "\nComunicazione di scarto prodotta il "+
							dataRicev;
			else
				riga7 = EMPTY_TEMPLATE +  "\nComunicazione di avvenuto ricevimento prodotta il "+
							dataRicev;
			// The hash line needs record type R and a record over 2500 characters.
			if (recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2500){
				Stringa3 = DR.getDato("HASH_RICEVUTA");
				Stringa3 = riga7 + "\n\nCodice di riscontro della ricevuta: " + Stringa3;
			}else{
				Stringa3 = riga7;
			}
			
			addRiga("~S" + Stringa3 + "\n~S", ctrModo);
		}

		
		// Reaching this point counts the receipt as printed, including a receipt that is only its
		// frontispiece.
		cntRicevute.increaseRicevuteStampate();
		
		TestoReturn = SbUno.toString();

		if (flgMaiStaSuMod) {
			TestoReturn += "\n@#\n";
			TestoReturn += TestoRiga.toString();
		}
		
				
		
		// Same file and SectionSeparator handling as getTestoCompleto: skipped in mode 1, PDF in
		// mode 3, and any Throwable caught without further action.
		if (ctrModo != 1) {

			try{
				Object theOutFile = null;
						
				theOutFile = new BufferedWriter( new FileWriter(fileNamePrint));
				((BufferedWriter)theOutFile).write(TestoReturn);
				((BufferedWriter)theOutFile).close();
				SectionSeparator ss;
				ss = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
				if (ctrModo == 3)
					ss.setFormatoPDF(true);
				else
					ss.setFormatoPDF(false);
	
				TestoReturn = ss.exec();
				// cancello il file temporaneo
				File fToDelete = new File(fileNamePrint);
				fToDelete.delete();
				
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}catch(Throwable Th){
			}
		}
		return TestoReturn;
    }
    
/**
 * Builds the warning text that replaces a receipt. It shows "ATTENZIONE !", the model code at
 * 27-32, and the transmission id at 0-17 with the progressive at 32-38 for type R, or only the id
 * for rejections. The fiscal code at 38-54, the name and a fixed sentence about the application
 * version follow. The name comes from 246-306 for INP and from 77-137 otherwise, split at 24
 * characters for 16-character codes.
 */
private String getTestoRicevutaErrata(String REQ) {
		
	String TestoRicevutaUtente = "";
		
	String idTrasmissione = REQ.substring( 0,17);
	String ProgRic        = REQ.substring(32,38);
	String Dati        	  ="";
    String Campo          ="";
    String DENOMINAZIONE  ="";
    String codfScelte      = REQ.substring( 38,54).trim();
   	if (REQ.substring(27,30).trim().equals("INP")) {
   		DENOMINAZIONE = REQ.substring(246,306);
   	}else{
   		DENOMINAZIONE = REQ.substring(77,137);	
   	}
   	if (!DENOMINAZIONE.equals("")) {
		if (codfScelte.trim().length() == 16){	
			Campo = "  cognome e nome : ";
			DENOMINAZIONE = DENOMINAZIONE.substring(0,24).trim() + " " +
							DENOMINAZIONE.substring(24).trim();
		}else{
			Campo = "  denominazione  : ";
			DENOMINAZIONE = DENOMINAZIONE.trim();
		}
	}
	DENOMINAZIONE = controllaStringa(DENOMINAZIONE);

	
	String Dati1 = "";
	String Parte = "";

	if (REQ.substring(17,18).trim().equals("R")) {
		Parte = "\n"+
			"                              ATTENZIONE !"+ "\n\n"+
			" La ricevuta relativa alla dichiarazione modello "+
			REQ.substring(27,32) + " acquisita con protocollo\n "+
			idTrasmissione + " - " + ProgRic + " di : ";
	}else{
		Parte = "\n"+
			"                              ATTENZIONE !"+ "\n\n"+
			" La ricevuta relativa alla dichiarazione modello "+
			REQ.substring(27,32) + " scartata con protocollo\n "+
			"dell'invio " + idTrasmissione + " di : ";
	}

	Dati      = TestoRicevutaUtente + "\n" + Parte + "\n\n";				
	Dati1	  = Dati + 
		"   codice fiscale : "+ codfScelte 
		+ "\n";
	
	Dati	  = Dati1 + 
			" "+ Campo + DENOMINAZIONE + "\n\n";

	Dati	  = Dati + 
			" non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  " ;
	Dati	  = Dati + 
			"non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n " +
			"all'applicazione  \"Servizio telematico\".";
			
	
	return Dati;
}

	/**
	 * Builds the SC frontispiece: header for "E", getSezione1, a separator and the closing note
	 * for type R. The choices themselves are added by the Internet builders' body sections.
	 */
	public String getTestoScelte(String REQ){
		
		String DatiTrasm = REQ;
		String DatiTrasmessi = REQ;

		String rigaIniziale = "~S";
		String ACapo = "\n";
		if (this.tipoChiamata.equals("I")) {
	        rigaIniziale = "";
	        ACapo = "<br>";
		}
		
		String curSeparatore = "--------------------------------------------------------------------------------------\n";

		DatiTrasm = DatiTrasmessi;

		
		StringBuffer documentoFinale = new StringBuffer();

		if (this.tipoChiamata.equals("E")) {
			documentoFinale.append(rigaIniziale+getTestata(DatiTrasm));
		}
		
		documentoFinale.append(getSezione1(DatiTrasm));
		
		documentoFinale.append(ACapo);
		documentoFinale.append(curSeparatore);						
		
		
		if (this.tipoChiamata.equals("E") && DatiTrasm.substring(17,18).equals("R"))	
			documentoFinale.append(rigaIniziale+getRigaFinale(DatiTrasm));
	
		documentoFinale.append(ACapo+rigaIniziale);

		
		return documentoFinale.toString();

	}

	/**
	 * Builds the frontispiece for codes starting with U. It prints the header for "E" or "P730",
	 * getSezione1, partita IVA, the successor code for non-UNI codes, and the representative
	 * block. Other data and situations for U50 and U6, declared forms, FIRMA lines, incaricati for
	 * U6, VISTO with tax certification, presentation, declaration type and the closing note
	 * follow. Position 261 "1" hides the partita IVA, representative, declared forms, VISTO,
	 * certification and declaration type.
	 */
	public String getTestoUNI(String REQ) {
		
		String DatiTrasm = REQ;
		String DatiTrasmessi = REQ;

		String rigaIniziale = "~S";
		String ACapo = "\n";
		if (this.tipoChiamata.equals("I")) {
	        rigaIniziale = "";
	        ACapo = "<br>";
		}

		String ben = "~2";
		String bdi = "~1";
		
		if (this.tipoChiamata.equals("I")) {
		        rigaIniziale = "";
		        ACapo = "<br>";
		        ben = "<strong>";
		        bdi = "</strong>";
				}
		if (this.tipoChiamata.startsWith("P")) {
			ben = "";
			bdi = "";
			rigaIniziale = "";
			ACapo = "\n";
	    }
		
		String curSeparatore = "--------------------------------------------------------------------------------------" +
	                            ACapo;
		
		String rientro = "                            ";
		String quadri_eredi = "                            ";
		String quadri_dichiarazione = "                            ";
		String quadri_eredita = "                            ";
		String quadri_firma = "                            ";
		String quadri_impegno = "                            ";
		String quadri_presentazione = "                            ";
		String quadri_tipodich = "                            ";
		String quadri_altridati	= "";
		
		quadri_eredi = ben + "RAPPRESENTANTE FIRMATARIO   " + bdi;
		quadri_dichiarazione = ben + "DELLA DICHIARAZIONE         " + bdi;
	    quadri_firma = ben + "FIRMA DELLA DICHIARAZIONE   " + bdi;
	    quadri_impegno = ben + "IMPEGNO ALLA PRESENTAZIONE  " + bdi;
	    quadri_presentazione = ben + "TELEMATICA                  " + bdi;
	    quadri_tipodich = ben + "TIPO DI DICHIARAZIONE       " + bdi;
						
		DatiTrasm = DatiTrasmessi;
		// UNI relabels the representative block and fills the third label, which for other codes
		// is 28 spaces of padding.
		if (DatiTrasm.substring(27,30).equals("UNI")) {
			quadri_eredi = ben + "EREDE, CURATORE             " + bdi;
		    quadri_dichiarazione = ben + "FALLIMENTARE  O             " + bdi;
			quadri_eredita = ben + "DELL'EREDITA', ETC.         " + bdi;
		}
	    if (DatiTrasm.substring(27,30).equals("U50") ||
	        DatiTrasm.substring(27,30).startsWith("U6")) {
	    		quadri_altridati = ben + "ALTRI DATI                  " + bdi;
	    }
		


		StringBuffer documentoFinale = new StringBuffer();

		if (this.tipoChiamata.equals("E") || this.tipoChiamata.equals("P730")){
			documentoFinale.append(rigaIniziale+getTestata(DatiTrasm));
		}
		
		documentoFinale.append(getSezione1(DatiTrasm));
		
		documentoFinale.append(ACapo);

		if (!DatiTrasm.substring(261,262).equals("1")) {
			String piva_contribuente = DR.getDato("CONTR_PIVA");
	        if (!piva_contribuente.trim().equals("")) {
	        	documentoFinale.append(rientro+"Partita IVA     : "+piva_contribuente +ACapo);
	        }
		}
		
		if (!DatiTrasm.substring(27,30).equals("UNI")) {
			documentoFinale.append(ACapo);
			documentoFinale.append(rientro+
		                "Codice fiscale  del soggetto incorporante  o risultante"+
		                ACapo);										  
			documentoFinale.append(rientro+
		                "dalla fusione (fusione) oppure  quello del beneficiario"+
		                ACapo);										  
			documentoFinale.append(rientro+
		                "designato (scissione): "+DR.getCF_Fusione() + ACapo);										  
		}
		

		documentoFinale.append(curSeparatore);
	
		String qu="";
        String STR_SITUAZ_PART_01="";
        
		if (!DatiTrasm.substring(261,262).equals("1")) {
			Vector vEr = new Vector();
	        vEr = DR.getDatoVettore("EREDE");
	
	        qu = (String)vEr.elementAt(0);
	        String qu_c = quadri_eredi + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(1);
	        qu_c = quadri_dichiarazione + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(2);
	        qu_c = quadri_eredita + qu;			
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(3);
	        qu_c = rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
		// UNI prints seven EREDE elements, other codes four.
		if (DatiTrasm.substring(27,30).equals("UNI")) {
			qu = (String)vEr.elementAt(4);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(5);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(6);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	    }

		documentoFinale.append(curSeparatore);
	}
/*			ALTRI DATI	*/
    if (DatiTrasm.substring(27,30).equals("U50") ||
        DatiTrasm.substring(27,30).startsWith("U6")) {
    	String aDatiS ="";
    	Vector aDatiV = new Vector();
    	// The first ALTRI_DATI element follows the other-data label, later ones are indented.
    	// Particular situations from 2005-2007 print "--" when blank, "0" or "00".
    	aDatiV = DR.getDatoVettore("ALTRI_DATI");
    	for (int indAD =0; indAD < aDatiV.size();indAD++){
    		if (indAD == 0)
    			aDatiS = quadri_altridati + (String)aDatiV.elementAt(indAD);
    		else
    			aDatiS = rientro  + (String)aDatiV.elementAt(indAD);
    		
    		documentoFinale.append(aDatiS + ACapo);
    	}								
        
    	String U48 = "--";
	    String P48 = "";
		if (!DatiTrasm.substring(2005,2007).trim().equals("") &&
	         !DatiTrasm.substring(2005,2007).trim().equals("0") &&
	         !DatiTrasm.substring(2005,2007).trim().equals("00"))
	        P48 = DatiTrasm.substring(2005,2007).trim() ;
	        
		if (!P48.trim().equals("")) U48 = "" + P48;
		
	    STR_SITUAZ_PART_01 = rientro + "Situazioni particolari: " + U48 ;
	    documentoFinale.append(STR_SITUAZ_PART_01 + ACapo);
	    documentoFinale.append(curSeparatore);
	}

        String QU_U43 = "";
        // Declared forms are wrapped at 37 characters, with "---" when QUADRI_D_UNI is empty.
        String datiQuadri = DR.getDato("QUADRI_D_UNI");
        if (!DatiTrasm.substring(261,262).equals("1"))  {
        	String sub_quadri = "                   ";
            Vector Ve = new Vector();
            Ve.removeAllElements();
            String cU043 = "";
            cU043 = datiQuadri;
            if (!cU043.trim().equals("")){
            	cU043 = cU043.trim();
                if (cU043.trim().length()>37){
                    Ve = contaCaratteri(cU043.trim(),37);
                }else{
                    Ve.addElement(cU043);
                }
            }else{
            	Ve.addElement("---");
            }            
            String U43="";
            for (int iV = 0 ; iV < Ve.size();iV++){
            	U43 = Ve.elementAt(iV).toString();
            	if (iV==0)
                	QU_U43 = quadri_firma + "Quadri dichiarati: " + U43;
            	else
            		QU_U43 = rientro + sub_quadri + U43;
	            documentoFinale.append(QU_U43 + ACapo);
	        }
        }

        Vector VeF = new Vector();

        VeF = DR.getDatoVettore("FIRMA");
        	
        String U45 ="";
        String U25 = "";
        // With position 261 "1", every FIRMA line carries the signature label, since the
        // declared-forms line that would carry it is not printed; otherwise each line is indented.
        for(int iFirma = 0 ; iFirma < VeF.size();iFirma++){
        	U45 =  U25 + (String)VeF.elementAt(iFirma);
            if (DatiTrasm.substring(261,262).equals("1"))
            	QU_U43 = quadri_firma + U45;
            else
            	QU_U43 = rientro + U45;
            documentoFinale.append(QU_U43 + ACapo);
        }
        if (DatiTrasm.substring(27,30).startsWith("U6")) {
        	String P06 = "---";
      	    // Position 2324 gives the income/VAT box for U6 codes, shown as "---" when blank or
      	    // "0".
      	    if (!DatiTrasm.substring(2324,2325).trim().equals("") &&
      		    !DatiTrasm.substring(2324,2325).trim().equals("0")) {
      			P06 = DatiTrasm.substring(2324,2325) ;
      		}
      	    documentoFinale.append(rientro + "Casella redditi/IVA: " + P06+ACapo);
		}
      	
        if (DatiTrasm.substring(27,30).startsWith("U6")) {
	        	Vector eIn = new Vector();
	        	eIn = DR.getDatoVettore("FIRMA_INCARICATI");
      	        String dummy = rientro + ACapo;
      	        documentoFinale.append(dummy);
      	        
      	      for (int eInInd = 0; eInInd < eIn.size();eInInd++){ 	
      	        	String U39 = "";
      	        	U39 = eIn.elementAt(eInInd).toString();
      	          
      	        	dummy = rientro + U39 + ACapo;
      	          
      	        	documentoFinale.append(dummy);
      	        }
      	 }
        documentoFinale.append(curSeparatore);
  
  // VISTO and the tax certification are printed only when position 261 is not "1", each followed
  // by a separator.
  if (!DatiTrasm.substring(261,262).equals("1")) {
	  // quadro VISTO
	  String quV = getVisto(DatiTrasm);
      documentoFinale.append(rigaIniziale+quV);
      documentoFinale.append(curSeparatore);
      
      String QuTr = "";
      QuTr = getCertifTributaria(DatiTrasm);
      documentoFinale.append(rigaIniziale+QuTr);
      documentoFinale.append(curSeparatore);
  } 
      
      Vector U42 = new Vector();
      U42 = DR.getDatoVettore("PRESENTAZIONE_UNI");
      String U42V="";
      String U011="";
      U42V = (String)U42.elementAt(0);
      U011 = quadri_impegno + U42V;
      documentoFinale.append(rigaIniziale+U011 + ACapo);
      U42V = (String)U42.elementAt(1);
      U011 = quadri_presentazione + U42V;
      documentoFinale.append(U011 + ACapo);
      for(int iU42=2;iU42<U42.size();iU42++){
    	  U42V = (String)U42.elementAt(iU42);
    	  U011 = rientro + U42V;
    	  documentoFinale.append(U011 + ACapo);
      }
      
      documentoFinale.append(curSeparatore);        
  	
      if (!DatiTrasm.substring(261,262).equals("1")) {
	      Vector U41 =new Vector();
	      U41 = DR.getDatoVettore("TIPO_DICH_UNI");
	      U42V = (String)U41.elementAt(0);
	      U011 = quadri_tipodich + U42V;
	      documentoFinale.append(rigaIniziale+U011 + ACapo);
	      for(int iU41=1 ; iU41<U41.size();iU41++){
	    	  U42V = (String)U41.elementAt(iU41);
	    	  U011 = rientro + U42V;
	    	  documentoFinale.append(U011 + ACapo);
      	  }
      }
      
     
      
      documentoFinale.append(curSeparatore);
      
      // RIGA FINALE.
      if (this.tipoChiamata.equals("E") && DatiTrasm.substring(17,18).equals("R"))	
    	  documentoFinale.append(rigaIniziale+getRigaFinale(DatiTrasm));
  
      documentoFinale.append(ACapo+rigaIniziale);

     return documentoFinale.toString();
	}
	



	

	
	
	public String getVersioneRicevutaFile(){
		return versioneFile;
	}
	
	/**
	 * Costruisce il blocco VISTO.
	 */
	private String getVisto(String record){
		// The first VISTO element follows the bold title and later ones are indented by 28 spaces.
		// An empty vector yields an empty string. record is not read.
		StringBuffer blocco = new StringBuffer();
		String grassetto="~2";
	    String normale="~1";
	    String aCapo="\n";
		if(this.tipoChiamata.equals("I")){
			grassetto="<strong>";
		    normale="</strong>";
		    aCapo="<br>";
		}
		if(this.tipoChiamata.startsWith("P")){
			grassetto="";
		    normale="";
		    aCapo="\n";
		}
	    
	    String prima = grassetto+"VISTO DI CONFORMITA'"+normale+"        ";
	    String succ =  "                            ";
	    
	    Vector datiVisto=new Vector();
	    datiVisto=DR.getDatoVettore("VISTO");
	    
	    for(int i=0;i<datiVisto.size();i++){
	    
	    	if(i==0){
	    		String tmp = prima+(String)datiVisto.elementAt(i)+aCapo;
	    		blocco.append(tmp);
	    	}
	    	else{
	    		String tmp = succ+(String)datiVisto.elementAt(i)+aCapo;
		    	blocco.append(tmp);
	    	}
	    }
		
		return blocco.toString();
	}	
	
	public Vector getVOpzioni() {
		return VOpzioni;
	}
	
	public void setPDF(boolean formatoPDF) {
		this.formatoPDF = formatoPDF;
	}
	
	@SuppressWarnings("unused")
	private void setSubHeader(String record){
		// The continuation header is the page header, a "(segue)" line, the full getSezione1 block
		// and a separator. It is appended to the static subHeader with 2 in daPagH2, so daPagH2
		// must already be a Vector.
		String testata="";
		testata=getTestata(record)+"\n                                     (segue)\n"+getSezione1(record)+"\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata;
	}
	
	@SuppressWarnings("unused")
	private void setSubHeaderFrontespizio(String record){
		// Same as setSubHeader but with a "(segue frontespizio)" line for the frontispiece pages;
		// subHeader2 is not updated here.
		String testata="";
		testata=getTestata(record)+"                            (segue frontespizio)\n"+getSezione1(record)+"\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(testata);
		daPagH2.addElement(new Integer(2));
	}

	
	/**
	 * Maps the model code at 27-30 to one or two title lines, then sets testataGenerale, modello
	 * and the static vTestataGenerale. SCP is tested before SC because every SCP code also starts
	 * with SC. For IVA and UNI the base or mini variant flag is read at 261 for record types R and
	 * Q and at 224 for P and Z; other record types get no title. Unknown codes leave both lines
	 * empty.
	 */
	public void setTestataGenerale(String record){
	    if(this.tipoChiamata.equals("I")){
		}	    
	    
		testataGenerale="";
		String riga1="";
		String riga2="";
		modello="";
		String mod = record.substring(27,30);
		
		if (mod.startsWith("CCN")) {
			riga1="Comunicazione del regime di tassazione";
			riga2="             del consolidato nazionale";
		} else if (mod.startsWith("CTR")) {
			riga1="Comunicazione del regime di tassazione per";
			riga2="    trasparenza delle Societa' di capitali";
		} else if (mod.startsWith("CNM")) {
			riga1="     Consolidato nazionale e mondiale 2016";
		} else if (mod.startsWith("IVD")) {
			riga1="Comunicazione dei dati contenuti nelle";
			riga2="     dichiarazioni di intento ricevute";
		} else if (mod.startsWith("77S")) {
			riga1="                      770 2016";	
			riga2="                  SEMPLIFICATO";
		} else if (mod.startsWith("770")) {
			riga1="                       770 2016";	
			riga2="                      ORDINARIO";
		} else if (mod.startsWith("IVA") && (record.substring(17,18).equals("R") || record.substring(17,18).equals("Q"))) {
			if(!record.substring(261,262).equals("1"))
				riga1="                       IVA 2016";
			else
				riga1="                  IVA BASE 2016";
		} else if (mod.startsWith("IVA") && (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z"))) {
			if(!record.substring(224,225).equals("1"))
				riga1="                       IVA 2016";
			else
				riga1="                  IVA BASE 2016";
		} else if (mod.startsWith("IVC")) {
			riga1=" Comunicazione annuale dati IVA";
		} else if (mod.startsWith("CUR")) {
			riga1="      Certificazione Unica 2016";
		} else if (mod.startsWith("73C")) {
			riga1=" Comunicazione dati rettificati";
			riga2="      CAF o professionisti 2016";
		} else if (mod.startsWith("730")) {
			riga1="                       730 2016";	
		} else if (mod.startsWith("SCP")) {
			riga1="      Scelta del 2 per mille ai";
			riga2="          partiti politici 2016";
		} else if (mod.startsWith("SC")) {
			riga1="      Scelta dell'8 per mille e";
			riga2="           del 5 per mille 2016";
		} else if (mod.startsWith("U50")) {
			riga1="                     UNICO 2016";
			riga2="            SOCIETA' DI PERSONE";
		} else if (mod.startsWith("U60")) {
			riga1="                     UNICO 2016";
			riga2="           SOCIETA' DI CAPITALI";
		} else if (mod.startsWith("UNI") && (record.substring(17,18).equals("R") || record.substring(17,18).equals("Q"))) {
			if(!record.substring(261,262).equals("1"))
				riga1="                     UNICO 2016";
			else
				riga1="                UNICO MINI 2016";
			riga2="                PERSONE FISICHE";
		} else if (mod.startsWith("UNI") && (record.substring(17,18).equals("P") || record.substring(17,18).equals("Z"))) {
			if(!record.substring(224,225).equals("1"))
				riga1="                     UNICO 2016";
			else
				riga1="                UNICO MINI 2016";
			riga2="                PERSONE FISICHE";
		} else if (mod.startsWith("IRA")) {
			riga1="                      IRAP 2016";
		} else if (mod.startsWith("UNR")) {
			riga1="                     UNICO 2016";
			riga2="  PERSONE FISICHE NON RESIDENTI";
		} else if (mod.startsWith("U61")) {
			riga1="                     UNICO 2016";
			riga2="           ENTI NON COMMERCIALI";
		} 
		testataGenerale=" ~2AGENZIA DELLE ENTRATE                            "+riga1+"\n                                                 "+riga2;
		// With an empty second line, modello keeps a trailing space; for an unknown code it is a
		// single space.
		modello = riga1.trim()+" "+riga2.trim();
		vTestataGenerale.removeAllElements();
		vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            "+riga1));
		vTestataGenerale.addElement(new String("                                                 "+riga2));
	}

	
	public void setTipoChiamata(String tipo){
		this.tipoChiamata=tipo;
	}
	
	/**
	 * Sets the static options that getTestoCompleto reads; the vector is shared by every instance.
	 */
	public void setVOpzioni(Vector vOpz){
		this.VOpzioni=vOpz;
	}

}

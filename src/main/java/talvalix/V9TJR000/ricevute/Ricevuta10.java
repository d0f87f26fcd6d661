/*
 * Turns fixed-width receipt records into receipt text, either with print control codes or as HTML,
 * for many declaration and communication models. Each entry method passes the P and R/Q records to
 * DR through setRecordP and setRecordR_Q, calls setTestataGenerale, and picks a per-model page
 * builder from the three characters at offsets 27–30 of the R/Q record. It then appends data, form
 * lists, irregularities, notices and closing notes to the TestoRiga buffer through addRiga. The
 * tipoChiamata field chooses the markup: "~2"/"~1"/"~S" codes by default, HTML tags for "I", or no
 * markup for "P". Printed output joins the front page and TestoRiga with "@#", then runs through
 * SectionSeparator via a temporary file, using the static subHeader and daPagH2 vectors.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;
import finanze.IDTE.generale2010.BaseTelem;

public class Ricevuta10 {

        private Vector tabellaQuadri;
		private static String FS = File.separator;
	    /**
	     * Static, so every Ricevuta10 shares one vector. Each entry method replaces it with a
	     * fresh Vector for each receipt. setSubHeaderFrontespizio and setSubHeader then append
	     * continuation headers to it. After SectionSeparator has run, it is replaced by a vector
	     * holding two nulls, so what getSubHeader returns depends on the last receipt built by any
	     * instance.
	     */
	    protected static Vector subHeader = new Vector();
	    /**
	     * Static and null until an entry method creates it. setSubHeader and
	     * setSubHeaderFrontespizio add an Integer 2 for every header they add to subHeader, so
	     * both vectors grow together and stay the same length. Calling either of those methods
	     * before an entry method has created the vector throws NullPointerException.
	     */
	    protected static Vector daPagH2=null;
	    /**
	     * Static copy of the last header built by setSubHeader; setSubHeaderFrontespizio leaves it
	     * alone.
	     */
	    protected static String subHeader2 = "";
	   /**
	    * Rebuilt from scratch by every setTestataGenerale call: a bold fixed heading followed by
	    * the model title T1, then a newline and the subtitle T2 on a line indented to the same
	    * column.
	    */
	   public String testataGenerale = "";
	   /**
	    * Static, so every instance shares it. setTestataGenerale clears it and adds the same two
	    * title lines without markup, and getTestataGenerale hands out this same object rather than
	    * a copy.
	    */
	   private static Vector vTestataGenerale = new Vector();
	   /**
	    * Written by setTestataGenerale. getSezione1 prints it after the generic model label for
	    * every model outside its own fixed-title list, so setTestataGenerale must run on the same
	    * record before section 1 is built. Otherwise the label shows the description of the
	    * previous record, or nothing.
	    */
	   private String modello="";
	   protected boolean aster = false;
	   /**
	    * Receipt version of the running application, filled in by controllaVersione just before it
	    * is compared with the file's version.
	    */
	   protected String versioneAppl = "";
	   /**
	    * Version field of the last record checked by controllaVersione, taken from offsets 462–467
	    * and trimmed. Because it is static, the latest check on any instance wins, and
	    * getVersioneRicevutaFile returns that value.
	    */
	   protected static String versioneFile = "";
	   /**
	    * Newline counter moved only by the one-argument addRiga. getTestoCompleto and the
	    * getTestoParte1 methods set it back to 0 at the start of each receipt.
	    */
	   protected  int ctrRighe = 0;    
	   protected  int ctrRigheApp = 0;



	/**
	 * Appends riga to TestoRiga and adds its newlines to ctrRighe. Each pass first sets the
	 * counter to 0 if the text still to be scanned holds a form feed anywhere, then counts one
	 * newline and drops everything up to it. Example: starting from ctrRighe 5, "a\fb\nc\n" is
	 * reset to 0 on the first pass and then counts two newlines, leaving 2. TestoRiga must already
	 * exist; the entry methods create it, and calling this method first on a new object throws
	 * NullPointerException.
	 */
	public void addRiga(String riga) {
		  int fineRiga = 0;
		  String lineaCorrente = riga;

		  while( fineRiga == 0) {
		   	// indexOf searches the whole remainder, so a form feed that sits after the current
		   	// point still zeroes the counter before this pass's newline is counted.
		   	if (lineaCorrente.indexOf("\f") != -1) 
			  ctrRighe = 0;
		    if (lineaCorrente.indexOf("\n") != -1) {
			  ctrRighe++;
			  lineaCorrente = lineaCorrente.substring(lineaCorrente.indexOf("\n") + 1);
		    }
		    else
			 fineRiga = 1;
		  	}
		  // The original text is appended whole; the shrinking copy is used only for counting.
		  TestoRiga.append(riga);
		 }

	// accoda la riga senza aggiornare il contatore delle righe
	public void addRiga(String riga, int numRiga) {
		  TestoRiga.append(riga);
		 }

	/**
	 * Returns the newline count of pTestoRiga by the same rules as addRiga, but keeps it in a
	 * local variable that hides the field, so ctrRighe and TestoRiga stay as they were. Example:
	 * "x\n\fy\n" is zeroed and counted as 1 on the first pass, zeroed again because the remainder
	 * "\fy\n" still holds the form feed, then counted as 1, so the result is 1.
	 */
	public  int aggiornaContatoreRiga(String pTestoRiga) {
		 int ctrRighe = 0;
		 int finericerca = 0;
		 String lineaCorrente = pTestoRiga;
		 
		 while( finericerca == 0) {
			if (lineaCorrente.indexOf("\f") != -1) 
			  ctrRighe = 0;
			if (lineaCorrente.indexOf("\n") != -1) {
			  ctrRighe++;
			  lineaCorrente = lineaCorrente.substring(lineaCorrente.indexOf("\n") + 1);
			}
			else
			 finericerca = 1;
		 	}
		 
		 return ctrRighe;
		}

		   /**
		    * Static option vector shared by every instance and set through setVOpzioni.
		    * getTestoCompleto reads element 0 as the Boolean that prints the front page and
		    * element 1 as the Boolean that appends the second part. When the field is null, both
		    * options default to true.
		    */
		   protected static Vector VOpzioni = null; 
	/**
	 * This is a relative path, so it resolves against the working directory. It is overwritten and
	 * then deleted on every non-mode-1 call, so concurrent calls share the same file.
	 */
  // file temporaneo passato al SectionSeparator
	    private String fileNamePrint = "ftstam";

	    
	 /**
	  * Splits a name into two parts at a space so that the first part fits in carDaFiltrare
	  * characters. A copy is cut back at its last space until it fits; the first element is that
	  * prefix and the second is everything after the last space cut, which can still be longer
	  * than the limit. Example with limit 10: "ALFA BETA GAMMA" (15 characters) is cut at index 9,
	  * giving "ALFA BETA" and "GAMMA". Input that already fits returns an empty vector, so callers
	  * only call it for longer text.
	  */
	 private Vector aggiustaDenom(String denom, int carDaFiltrare) {
		  Vector vRit = new Vector();
		  int current = 0;
		  boolean fine = false;
		  String substring ="";
		  // Taglio la denominazione
		  if (denom.length() > carDaFiltrare) { // denominazione da tagliare!
		  	   String denomTroncata = denom;
			   // Each pass works on the shortened copy, so lastIndexOf finds the next space to the
			   // left of the previous cut.
			   while( denomTroncata.length() > carDaFiltrare && !fine) {
					current = denomTroncata.lastIndexOf(" ");
					// When no space is left, the split falls at exactly carDaFiltrare characters
					// of the original text, even inside a word. Example with limit 10:
					// "ABCDEFGHIJKL MN" is first cut to "ABCDEFGHIJKL", which has no space, so the
					// result is "ABCDEFGHIJ" and "KL MN".
					if( current == -1) {// non c'è nessuno spazio
								// taglio in quel punto senza curarsi di tagliare una parola
								vRit.addElement(denom.substring(0, carDaFiltrare));
								vRit.addElement(denom.substring(carDaFiltrare));
								fine = true;
					}
					else {
							denomTroncata = denomTroncata.substring(0, current);
						}
					}
			   // current still holds the index of the last space cut, so denom.substring(current +
			   // 1) starts right after that space and leaves it out of both parts.
			   if( !fine) {
				 vRit.addElement(denomTroncata);
				 vRit.addElement(denom.substring(current + 1));
			   }
				}
			return vRit;
		 }          
     /**
      * Formats a whole-number string as a 21-character right-aligned amount, with a dot after
      * every third digit counted from the right and a minus just left of the digits. The input is
      * trimmed, a leading "-" is removed and the rest is parsed as a Long. Leading zeros therefore
      * disappear, and non-numeric text throws NumberFormatException. Blank input returns a dash
      * placeholder of the same width.
      */
     private String aggiustaImporti(String importoDaModificare) {
		  String Importo = "";
		  String strAppoggio = "";		
		  String segno = " ";
		  Long lAppoggio = new Long(0);
		  if (importoDaModificare.trim().length() != 0) {
			// Only a leading minus counts as a sign; the digits after it are parsed on their own,
			// so the sign never reaches Long.
			if (importoDaModificare.trim().startsWith("-")) { 
				lAppoggio = new Long(importoDaModificare.trim().substring(1));
				segno = "-";
			    }
			  else  
				lAppoggio = new Long(importoDaModificare.trim());
			
			strAppoggio = lAppoggio.toString();
			// importo allineato a destra con separatore delle migliaia ed eventuale segno
			char importoM[];
			importoM = new char[21];
			int restoChars = strAppoggio.length();
			int frompos = 0;
			int counter = 0;
			// The array is filled from the right. Digits are taken from the end of strAppoggio, a
			// dot goes in after each third digit when more digits follow, the minus goes in the
			// first free cell after the digits, and spaces fill the rest. Example: "-1234567"
			// gives 11 spaces followed by "-1.234.567", which is 21 characters in total.
			for( int i = 20; i >= 0; i--) {
				  if( restoChars > 0) {
						importoM[i] = strAppoggio.substring(restoChars - 1, restoChars).charAt(0);
						restoChars--;
						counter++;
						 // counter restarts after each dot, and the restChars test keeps a dot
						 // from being written in front of the leading digit; "123" stays "123",
						 // not ".123".
						 if( counter == 3 && restoChars > 0) {
							i--;
							importoM[i] = '.';
							counter = 0;
							}
						}
					else if( segno.equals("-")) {
									importoM[i] = '-';
									segno = " ";
									}
						 else 
								importoM[i] = ' ';
						}
			Importo = new String(importoM);		
			}
		else
			Importo  = "                 ----"; 
		return Importo;
		}
     
    /**
     * Right-aligns a digit string in a field of lunghCampo characters: it pads the string with
     * zeros on the left, then turns the leading zeros into spaces while always keeping the last
     * character. Examples: ("1200", 8) becomes four spaces and "1200"; ("0", 4) becomes three
     * spaces and "0". Input longer than the field keeps only its first lunghCampo characters.
     */
    public String allineaImporto(String importo, int lunghCampo) {
    	String importoAllineato = "";
    	char[] importoDaCal = new char[lunghCampo];
    	char[] importoCal = new char[lunghCampo];
    	boolean inizioTrovato = false;
    	// Each pass puts one "0" in front of the string until it reaches lunghCampo characters;
    	// input already that long is left as it is.
    	for( ; importo.length() < lunghCampo; importo = new StringBuffer("0").append(importo).toString());
    	for( int c = 0; c < lunghCampo; c++) {
   	    	importoDaCal[c] = importo.substring(c, c + 1).charAt(0);
   	    	// After the first non-zero character, inizioTrovato keeps every later character, zeros
   	    	// included, so the inner zeros of "1200" are kept. The c >= lunghCampo - 1 test keeps
   	    	// a lone "0" visible in the last position.
   	    	if( importoDaCal[c] != '0' || inizioTrovato || c >= lunghCampo - 1)        			
   	    		{
   	    		inizioTrovato = true;
   	    		importoCal[c] = importoDaCal[c];
   	    		}	    	
   	    	else
   	    		importoCal[c] = ' ';
    		} 
    	importoAllineato = new String(importoCal);
    	return importoAllineato;
    	}
    	
    /**
     * Wraps text for printing. The first line holds at most 78 characters and later lines at most
     * 68; each later line starts with a newline and ten spaces. A break falls at the last space
     * inside the window, and that space is dropped; with no space, the line is cut at the window
     * length. Text left after the loop always goes on a new indented line, so input of 78
     * characters or fewer comes back as a newline, ten spaces and the input.
     */
    private  String contaCaratteri(String datoDaConsiderare) {
		  String separatore = " ";
		  int ix = 0;
		  int righeScritte = 0;
		  boolean taglioForzato = false;
		  int lunghRigaSuccessive = 68;
		  int lunghRigaPrimaRiga = 78;

		  String stringaFinale = "";
		  String stringaParziale ="";

		  int lunghRiga = lunghRigaPrimaRiga; 
		  
		  // Example: for a 100-character text whose last space within the first 78 characters is
		  // at index 70, the first line is characters 0–69, the next pass starts at 71 with the
		  // 68-character window, and the 29 characters left are added after the loop.
		  while (datoDaConsiderare.length() > lunghRiga) { 
		     taglioForzato = false;
		  	 stringaParziale = datoDaConsiderare.substring(0,lunghRiga);
			 ix = stringaParziale.lastIndexOf(separatore); 
			 // With no space in the window, taglioForzato keeps ix at the window length so no
			 // character is skipped; after a break at a space, ix is moved past it.
			 if( ix == -1) {
			 	taglioForzato = true;
				ix = lunghRiga;
				}
			 stringaParziale = datoDaConsiderare.substring(0,ix);
			 if( !taglioForzato) 
			 	ix++; 		// salta lo spazio di separazione
			 // The newline and indent go in only before the second and later lines, so the first
			 // line starts the result.
			 if(righeScritte > 0) 
			  // append cr + spazi!... per intestare una nuova riga
				stringaFinale = new StringBuffer(stringaFinale).append("\n          ").toString();
				stringaFinale = new StringBuffer(stringaFinale).append(stringaParziale).toString();
				righeScritte++;
				datoDaConsiderare =(datoDaConsiderare.substring(ix));   
			 	lunghRiga =  lunghRigaSuccessive;
				}
		  // Leftover text always gets the newline and indent, even when the loop never ran.
		  if( datoDaConsiderare.length() > 0) {
				// append cr + spazi!... per intestare una nuova riga
				stringaFinale = new StringBuffer(stringaFinale).append("\n          ").toString();
				stringaFinale = new StringBuffer(stringaFinale).append(datoDaConsiderare).toString();
				}
			 
		return stringaFinale;
		} 
    
	// spezza il dato in righe di al massimo lunghCampo caratteri
	private Vector contaCaratteri(String datoDaConsiderare, int lunghCampo) {
		  String nextChar = "";
		  String separatore = " ";
		  int ix = 0;
		  Vector vLinesDaMettere = new Vector();
		  String stringaFinale = "";
		  String stringaParziale ="";
		  
		  String stringfromVector = datoDaConsiderare;
		  
		  // Each pass trims the first lunghCampo characters, finds the last space in them, emits
		  // the text before it trimmed, and continues after that space with leading spaces
		  // trimmed. Example with lunghCampo 5: "AA BB CC DD" gives "AA" (the space after BB lies
		  // outside the window "AA BB"), then "BB", then the leftover "CC DD". Callers pass
		  // trimmed text and each remainder is trimmed, so the index found in the trimmed window
		  // also fits the untrimmed one.
		  while (stringfromVector.length() > lunghCampo) { 
		  	 stringaParziale = stringfromVector.substring(0,lunghCampo);
			 ix = stringaParziale.trim().lastIndexOf(separatore); 
			 // No space in the window makes ix equal to lunghCampo, a cut inside a word:
			 // "ABCDEFGH" with lunghCampo 5 gives "ABCDE" and then "FGH".
			 if( ix == -1) 
				ix = lunghCampo;
			 stringaParziale = stringfromVector.substring(0,ix).trim();
			 vLinesDaMettere.addElement(stringaParziale.trim());
			 // After a forced cut at lunghCampo, the text continues from that position.
			 if( ix != lunghCampo) {
			  stringfromVector =(stringfromVector.substring(ix + 1)).trim();
			  }
			 else
			  stringfromVector =(stringfromVector.substring(ix)).trim();
			
		  	}
		 // The leftover text is added when the last cut fell on a space or when text remains. An
		 // input that already fits leaves ix at 0 and is returned as one element.
		 if( ix != lunghCampo || stringfromVector.length() > 0) {
				vLinesDaMettere.addElement(stringfromVector);
		  }
			 
		return vLinesDaMettere;
		} 

    /**
     * Returns strIn without any character whose code is 34, 40 or 41, copying every other
     * character in its original order; an empty input gives an empty string. Section builders pass
     * names through it before printing them.
     */
    private String controllaStringa(String strIn) {
    	String strControllata = "";
    	int lenStr = strIn.length();
    	char caratteriNonAmmessi = (char)34;
    	char caratteriNonAmmessi2 = (char)40;
    	char caratteriNonAmmessi3 = (char)41;
    	char carDaSostituire;
    	String carDaInserire;
    	strControllata = "";
    	// Each kept character is appended through a new StringBuffer, so the output keeps the
    	// input order with the three codes left out.
    	for( int i = 0; i < lenStr; i++) {
			carDaSostituire = strIn.charAt(i);
			 if( carDaSostituire != caratteriNonAmmessi &&  
				 carDaSostituire != caratteriNonAmmessi2 && 
			     carDaSostituire != caratteriNonAmmessi3) {	
			 	carDaInserire  = strIn.substring(i, i + 1);
			 	strControllata = new StringBuffer(strControllata).append(carDaInserire).toString();
			 }			
    	}
		return strControllata;
    	}

    /**
     * Checks the record type and compares version numbers. If offset 17 holds neither "P" nor "Z",
     * it returns 1 without any version check, and callers only test for -9, so they go on as
     * normal. Otherwise it stores the application version and the file version (offsets 462–467,
     * trimmed) in the fields, reads each as an integer from its third character on, and returns -9
     * when the file number is larger, else 0. Example: file "AB12" against application "AB10"
     * gives 12 > 10, so -9.
     */
    public int controllaVersione(String pRecTestata
              ) {
		int errVersione = 0;
		if ( (! pRecTestata.substring(17, 18).equals("P")) &&
			 (! pRecTestata.substring(17, 18).equals("Z"))) {
			errVersione = 1;
			}
		else { // controllo versione file Ricezione e versione del servizio
			VersioneApplicazione appl = new VersioneApplicazione();
			versioneAppl = appl.getVersioneRicevute();
			versioneFile = pRecTestata.substring(462, 467).trim();
			// Both strings must hold only digits after their first two characters; anything else
			// throws NumberFormatException, and a string of two characters or fewer throws when it
			// is cut or parsed.
			if( Integer.valueOf(versioneFile.substring(2)).intValue() > Integer.valueOf(versioneAppl.substring(2)).intValue()) 
					errVersione = -9;  
			}
		return errVersione;
		}	
    
    
/**
 * Builds the certification block: the bold heading followed by the first CERTIF element on one
 * line, then elements 1 to 3 each on a line indented by 28 spaces. The vector from
 * DR.getDatoVettore("CERTIF") must hold at least four elements. Only "I" switches the markup to
 * HTML tags; lines always end with "\n".
 */
private String getCertifTributaria(String pRecordDato // riga letta
							  ){
	StringBuffer sStringaFormattata = new StringBuffer(); 
	String inizioLig = "~2";
    String fineLig = "~1";
    if (tipoChiamata.equals("I")) {
       inizioLig ="<strong>";
       fineLig = "</strong>";
    	}
	String certificazione = new StringBuffer(inizioLig).append("CERTIFICAZIONE TRIBUTARIA").append(fineLig).append("   ").toString();
	String lancioArie = "                            ";
	Vector vDatoTrovato = new Vector();
		
	// The vector is read from DR whatever records it holds at the time, so the caller must have
	// loaded them first.
	vDatoTrovato = DR.getDatoVettore("CERTIF");
	sStringaFormattata.append(new StringBuffer(certificazione).append((String)vDatoTrovato.elementAt(0)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(1)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(2)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(3)).append("\n").toString());
	
	
	return sStringaFormattata.toString();
	}
    
/**
 * Builds one list row for a record. For models whose five characters at 27–32 do not start with
 * "INP", the row is two spaces, the tax code field at 38–54, two spaces, the trimmed name from
 * 77–137 and a space. For "INP" records the row shows three values from 38–54, 392–403 and
 * 463–474, each trimmed, or a dash placeholder when it is blank or "0", separated by fixed runs of
 * spaces. INP records must be at least 474 characters long.
 */
public String getDescrizioneElemento(String pRecordDato // riga letta; 
			  					){
	String vuoto = "";
	String descr = "";
	
	if( !pRecordDato.substring(27, 32).trim().startsWith("INP")) { 
		String punti = "";
		String nomeCampo = pRecordDato.substring(77, 137);
		String nomeAppoggio = "";
		// A tax code of 16 characters marks a person. The name field then holds the surname in its
		// first 24 characters and the given name after them, so both parts are trimmed and joined
		// by one space; a surname padded to 24 characters followed by a given name becomes
		// surname, space, given name.
		if( pRecordDato.substring(38, 54).trim().length() == 16) {
			nomeAppoggio = nomeCampo.substring(0, 24);
			nomeAppoggio = nomeAppoggio.trim();
			nomeCampo = nomeCampo.substring(24);
			nomeCampo = nomeCampo.trim();
			nomeCampo = new StringBuffer(nomeAppoggio).append(" ").append(nomeCampo).toString();
			}
		descr = new StringBuffer("  ").append(pRecordDato.substring(38, 54)).append("  ").append(nomeCampo.trim()).append(" ").toString();
		}
	else {
	 		String imp1 = "     ---   ";
	 		String imp2 = "     ---   ";
	 		String imp3 = "     ---   ";
	  
	  		// A blank value and a bare "0" both fall back to the placeholder, so a zero amount
	  		// shows as dashes.
	  		if( !pRecordDato.substring(38, 54).trim().equals("") && !pRecordDato.substring(38, 54).trim().equals("0"))
	  	  		imp1 = pRecordDato.substring(38, 54).trim();
	  		if( !pRecordDato.substring(392, 403).trim().equals("") && !pRecordDato.substring(392, 403).trim().equals("0"))
				imp2 = pRecordDato.substring(392, 403).trim();
	  		if( !pRecordDato.substring(463, 474).trim().equals("") && !pRecordDato.substring(463, 474).trim().equals("0"))
				imp3 = pRecordDato.substring(463, 474).trim();
		 		descr = new StringBuffer("             ").append(imp1).append("                 ").append(imp2).append("                 ").append(imp3).toString();
		 		}
	return descr;
}

/**
 * Returns the model description stored by the last setTestataGenerale call on this object.
 */
public String getModello(){
    	return modello;
    }
    
public boolean getPDF(){
	return formatoPDF;
  }

/**
 * Builds the closing note: two fixed lines, a blank line, then the production date from
 * DR.getDato("NOTE_DATA_RICEV"). A "1" at offset 555 swaps in the two lines about accounting
 * checks. A "Q" type at offset 17 uses the rejection wording instead of the acknowledgement
 * wording. Lines always end with "\n" whatever tipoChiamata holds, and the record must be at least
 * 556 characters long.
 */
private String getRigaFinale(String pRecordDato
								 ) {
	String vuoto = "";
	String sms1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
	String sms2 = "i controlli previsti dalla  normativa vigente.";
	// se c'è uno anzichè blank fa i controlli di tipo contabile... va in sostituzione di sms1 e sms2 
	if( pRecordDato.substring(555, 556).equals("1")) { 
		sms1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		sms2 = "tipo contabile, sul documento completo.";
		} 

	String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
	String finaleRicevuta =  new StringBuffer(vuoto).append(sms1).append("\n").append(sms2).append("\n").append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicezione).toString();
	// The whole note is rebuilt for "Q", keeping the message lines chosen above.
	if( pRecordDato.substring(17, 18).equals("Q")) {
		finaleRicevuta =  new StringBuffer(vuoto).append(sms1).append("\n").append(sms2).append("\n").append("\nComunicazione di scarto prodotta il ").append(dataRicezione).toString();		
		}
return finaleRicevuta;
}



/**
 * Appends the main data section of a receipt to TestoRiga through the two-argument addRiga, which
 * leaves ctrRighe alone, passing MC as the row argument. It reads DR with whatever records were
 * last set on it, so setRecordP and setRecordR_Q must have run first. It writes the period,
 * activity code, sector studies, parameters, compiled and declared forms, and accounting data. On
 * success it returns an empty string because all text goes to TestoRiga. When DATI_CONT is empty
 * for a model that needs it, it calls increaseRicevuteErrate and returns the error text, or an
 * empty string when MC is 1.
 */
private String getSecondaParte(
								 String pVersoRicevuta
								, String pRecordDato // riga letta
								,ContatoriRicevute pContatoriRicevuta
								, Integer MC){

		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String contabiliS = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String principaliS = "                                  ~2DATI PRINCIPALI~1\n\n";

		String rigaVuota = "\n";
		String stringaFinale = "";
		String appoSMS = "";
		// MC must not be null; intValue is called before anything is written.
		int j = MC.intValue();
		// Models starting "77" get the main-data heading; every other model gets the
		// accounting-data heading.
		if( pRecordDato.substring(27, 30).startsWith("77") )
				addRiga(principaliS, j);
		else
				addRiga(contabiliS, j); 

			String currentLinea = "";
		// Prima parte testo: periodo riferimento  
			if( !pRecordDato.substring(27, 30).startsWith("EL") && !pRecordDato.substring(27, 30).startsWith("DEF")
					&& !pRecordDato.substring(27, 30).startsWith("DEP")) {
			
				// EL, DEF and DEP models have no period line. For IVC a non-empty period is
				// written once with its label and then cleared, so the unlabelled addRiga after it
				// appends an empty string; other models get the bare value.
				appoSMS = DR.getDato("PERIMP");
				if( !appoSMS.equals("")) {
					if( pRecordDato.substring(27, 30).equals("IVC") ) {
			  		 	appoSMS = new StringBuffer(" Anno di imposta   : ").append(appoSMS).toString();
					 	addRiga(appoSMS, j);
					 	appoSMS = "";
						}
					}
				 	addRiga(appoSMS, j);
				 	appoSMS = "";
			}
			String codAttivita = "---";
			// Only IVC shows the activity code, and a blank value prints as "---".
			if( pRecordDato.substring(27, 30).equals("IVC") ) {
				String datoAttivita = DR.getDato("COD_ATT");
				if(!datoAttivita.trim().equals("")) 
					codAttivita = datoAttivita.trim();
		   					
			 	appoSMS = new StringBuffer("\n Codice attivita'  : ").append(codAttivita).toString();
			 	addRiga(appoSMS, j);
			 	appoSMS = "";
				}


			// For every model except DEF and DEP, the sector studies and parameters lines appear
			// only when their values are non-empty, and a blank line follows them in either case.
			if( !pRecordDato.substring(27, 30).equals("DEF") && !pRecordDato.substring(27, 30).equals("DEP")) {
				String messaggioSS = "";
				String messaggioP = "";

				appoSMS = DR.getDato("STUDISETTORE");
				if( !appoSMS.equals("")) {
			 		appoSMS = new StringBuffer("\n Studi di settore  : ").append(appoSMS).toString();
				 		addRiga(appoSMS, j);
	     				}

				appoSMS = DR.getDato("PARAMETRI");
				if( !appoSMS.equals("")) {
			 		appoSMS = new StringBuffer("\n Parametri         : ").append(appoSMS).toString();
				 	addRiga(appoSMS, j);
				}
				addRiga(rigaVuota, j);
	     	}
		String messaggioSS = "";
		String messaggioP = "";
	// quadri compilati: esclusi IVC e i modelli U, tranne UNR
		String quadriCheSONOCompilati = "";
		String quadriCheSONOCompilatiConiuge = "";
		Vector listaQuadri = new Vector();
		// continuoAfare decides whether compiled forms are listed. IVC and every model starting
		// "U" are skipped, but the UNR test turns listing back on, so it must stay after the "U"
		// test.
		int continuoAfare = 1;
		if( pRecordDato.substring(27, 30).startsWith("IVC")) {
			continuoAfare = 0;
			}
		if( pRecordDato.substring(27, 30).startsWith("U")) {
			continuoAfare = 0;
			}
		if( pRecordDato.substring(27, 30).startsWith("UNR")) {
			continuoAfare = 1;
			}
		if( continuoAfare == 1 ) {

			quadriCheSONOCompilati = DR.getDato("QUADRI_C");
			// On IVA records, a "1" at offset 92 appends "VO " to the compiled forms list.
			if( pRecordDato.substring(27, 30).equals("IVA") && pRecordDato.substring(92, 93).equals("1") )
				quadriCheSONOCompilati = new StringBuffer(quadriCheSONOCompilati ).append("VO ").toString();
			
			
			String quadriDormienti = quadriCheSONOCompilati;
			
			// On a 730 with "1" at offset 549, the list holds the taxpayer's forms before the last
			// "$" and the spouse's after it: "A B $C" gives "A B " for the taxpayer and "C" for
			// the spouse. Without any "$", the taxpayer part stays the whole list and the spouse
			// part is empty.
			if( pRecordDato.substring(27, 30).equals("730") && pRecordDato.substring(549, 550).equals("1") && !quadriCheSONOCompilati.equals("")) {
				String quadriDormienti2 = "";
				if( quadriCheSONOCompilati.lastIndexOf("$") != -1) {
					quadriDormienti = quadriCheSONOCompilati.substring(0, quadriCheSONOCompilati.lastIndexOf("$"));
					quadriDormienti2 =  quadriCheSONOCompilati.substring(quadriCheSONOCompilati.lastIndexOf("$") + 1);
					}
				else 
				  quadriDormienti2 = "";
				
				quadriCheSONOCompilatiConiuge = quadriDormienti2;
				}
			
			
			listaQuadri.removeAllElements();
			if( !quadriCheSONOCompilati.equals("")) {
					// The 64-character test measures the whole list, spouse part included, but
					// only the taxpayer part is wrapped; a shorter list goes in as one untrimmed
					// line.
					if(quadriCheSONOCompilati.trim().length() > 64) {
						listaQuadri = contaCaratteri(quadriDormienti.trim(), 64);
					 	}
					else 
					 	listaQuadri.addElement(quadriDormienti);
					}
				else {
					 // An empty list prints a fixed message, except for 77S, which leaves
					 // listaQuadri empty.
					 if( ! pRecordDato.substring(27, 30).equals("77S"))
						 listaQuadri.addElement("non esistono quadri compilati");
					 }
			 // elementAt(0) always finds an element here: a 730 record never matches 77S, so an
			 // empty list received the message.
			 if( pRecordDato.substring(27, 30).equals("730") && pRecordDato.substring(549, 550).equals("1") ) {
				 appoSMS = new StringBuffer(" Quadri compilati dal contribuente : ").append(listaQuadri.elementAt(0).toString()).append("\n").toString();
				 addRiga(appoSMS, j);
				 for( int i = 1; i < listaQuadri.size(); i++)
					addRiga(new StringBuffer("                                     ").append(listaQuadri.elementAt(i).toString()).append("\n").toString(), j);
					
						
				// An empty spouse part still prints a spouse line, with the no-forms message.
				if( quadriCheSONOCompilatiConiuge.equals("")) // no quadri
					   appoSMS = " Quadri compilati dal coniuge      : non esistono quadri compilati\n";
				else
						appoSMS = new StringBuffer(" Quadri compilati dal coniuge      : ").append(quadriCheSONOCompilatiConiuge).append("\n").toString();
				addRiga(appoSMS, j);
		 		}
	 		else {
				// Other models print each wrapped line; the first carries the label, and the rest
				// are indented by 21 spaces to sit under it.
				if( listaQuadri.size() > 0) {
				 for( int i = 0; i < listaQuadri.size(); i++) {
					if( i == 0) {
						appoSMS = new StringBuffer(" Quadri compilati  : ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
						}
					  else
						appoSMS = new StringBuffer("                     ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
					  
					 	addRiga(appoSMS, j);
					 	appoSMS = "";
					 	}
					}
	 			}
		 	}
		// IVA records also list declared forms from QUADRI_D, wrapped at 64 characters, with a
		// fixed message when the list is empty.
		if( pRecordDato.substring(27, 30).equals("IVA")) {

		 quadriCheSONOCompilati = DR.getDato("QUADRI_D");


		listaQuadri.removeAllElements();
		if( !quadriCheSONOCompilati.equals("")) {
					if(quadriCheSONOCompilati.trim().length() > 64) {
						listaQuadri = contaCaratteri(quadriCheSONOCompilati.trim(), 64);
					}
					else 
					 	listaQuadri.addElement(quadriCheSONOCompilati);
		 	}
			else {
					 	listaQuadri.addElement("non esistono quadri dichiarati");
 					 }
					 
		 for( int i = 0; i < listaQuadri.size(); i++) {
				if( i == 0) {
					 appoSMS = new StringBuffer(" Quadri dichiarati : ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
					}
				  else
					appoSMS = new StringBuffer("                     ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
				
				 addRiga(appoSMS, j);
				 appoSMS = "";
				 }

	 	}

	 	
		// dati contabili dei modelli DEF e DEP
		Vector vDatoTrovato = new Vector();
		
		// DEF and DEP take their accounting lines from DATI_CONT_CONDONO. Every line after the
		// first starts with a newline, and an empty vector adds nothing.
		if ( pRecordDato.substring(27, 30).startsWith("DEF") || pRecordDato.substring(27, 30).startsWith("DEP")) {
			vDatoTrovato = DR.getDatoVettore("DATI_CONT_CONDONO");
			if( vDatoTrovato.size() != 0 ) {
			  for( int i = 0; i < vDatoTrovato.size(); i++) {
			   if( i == 0 ) 
			    addRiga((String)vDatoTrovato.elementAt(i), j);
			   else 
			    addRiga( new StringBuffer("\n").append((String)vDatoTrovato.elementAt(i)).toString(), j);
			   }
			  }
			} 

		// dati contabili, esclusi i modelli 77, DEF e DEP
		if ( (! pRecordDato.substring(27, 30).startsWith("77")) && 
	       (! pRecordDato.substring(27, 30).startsWith("DEF")) &&
		   (! pRecordDato.substring(27, 30).startsWith("DEP"))) {
			 // For every other model not starting with 77, missing accounting data stops the
			 // section: the method returns before writing the closing separator.
			 vDatoTrovato = DR.getDatoVettore("DATI_CONT");
		  	 if( vDatoTrovato.size() == 0 ) {
			   String messaggioSMS = "";
			   // con MC uguale a 1 non si restituisce il testo di ricevuta errata
			   if( MC.intValue() != 1)
				 messaggioSMS = getTestoRicevutaErrata( pRecordDato);
				// increaseRicevuteErrate is called whatever MC holds; only the returned text
				// depends on it.
				pContatoriRicevuta.increaseRicevuteErrate();

			   return messaggioSMS;
			  }
			  else {
			  for( int i = 0; i < vDatoTrovato.size(); i++) {
				if( i == 0 ) 
				addRiga((String)vDatoTrovato.elementAt(i), j);
				else 
				addRiga( new StringBuffer("\n").append((String)vDatoTrovato.elementAt(i)).toString(), j);
			   }
			  }
	  	}
		// The closing separator is the last line this method writes to TestoRiga.
		addRiga(separatore, j);
		return stringaFinale;
		}



		/**
		 * Created once with each Ricevuta10 and kept between calls. The entry methods call
		 * setRecordP and setRecordR_Q on it before any getDato, while builders called directly
		 * read whatever records it held last.
		 */
		private DatiRicevuta10 DR = new DatiRicevuta10();
    
		public boolean senzadati = true;
	/**
	 * Only the value "E" enables the eight and five per mille section. Nothing in this class
	 * changes it.
	 */
	// "E" = stampa con tag di esportazione, "I" = formato HTML
		private String tipoChiamata = "E";
    
		/**
		 * Changed only by setPDF and read only by getPDF. The PDF choice passed to
		 * SectionSeparator comes from the mode argument of the entry methods, where 3 means PDF,
		 * not from this field.
		 */
		private boolean formatoPDF = false;

		/**
		 * Buffer for the second part of a receipt. It starts null; getTestoCompleto, both
		 * getTestoParte1 methods and the getTestoInternet builders replace it with an empty buffer
		 * at their start, and every addRiga call appends to it.
		 */
		protected StringBuffer  TestoRiga;
		/**
		 * getTestoInternet_ALL sets this to "P730" when the call type started with "P730".
		 * getTesto730 then still adds the heading even though tipoChiamata has become "P".
		 */
		private String chiamata730_PDF = "";
	

	
	
	
	
	/**
	 * Builds section 1: the model title, the protocol line, a separator and the taxpayer block
	 * with name and tax code. Type "R" at offset 17 selects the accepted wording and any other
	 * type the rejection wording; the model at 27–30 chooses communication, denuncia or
	 * declaration labels. It reads CONTR_CF, CONTR_DENOM and PROT from DR. For models outside its
	 * fixed-title list it prints the modello field, so setTestataGenerale must run first. Unlike
	 * getTestata, "I" here switches to HTML tags and <br>.
	 */
	private String getSezione1(String buffRicevuta) {
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		// "P" removes the bold codes but keeps plain newlines.
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";
		String denominazione="";
		String protocollo_s="";
		String linea=a_capo+"--------------------------------------------------------------------------------------"+a_capo;
		String proto=td+"DICHIARAZIONE PROTOCOLLO N. "+tf;
		String comun=td+"COMUNICAZIONE PROTOCOLLO N. "+tf;
		String molodello_s=td+"MODELLO DI DICHIARAZIONE    "+tf;
		String protocollo_ins_s=td+"DENUNCIA PROTOCOLLO N. "+tf;
		String comun_scartata=td+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String prot_scart=td+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String prot_scart_inp=td+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+tf;
		String modello_s=td+"MODELLO DI DICHIARAZIONE    "+tf;
		
		// se l'avvenuto ricevimento e' positivo appare la voce Protocollo numero..
		if (buffRicevuta.substring(17,18).equals("R")) {
			// CAP, CCN, CTR and IVD use the communication label, INP uses the denuncia label, and
			// every other model uses the declaration label; the rejection labels follow the same
			// split.
			if (buffRicevuta.substring(27,30).startsWith("CAP") || buffRicevuta.substring(27,30).startsWith("CCN") || buffRicevuta.substring(27,30).startsWith("CTR") || buffRicevuta.substring(27,30).startsWith("IVD")  ) {
				protocollo_s=comun+DR.getDato("PROT");
			} else if (buffRicevuta.substring(27,30).startsWith("INP")) {
				protocollo_s=protocollo_ins_s+DR.getDato("PROT");
			} else {
				protocollo_s=proto+DR.getDato("PROT");
			}
		} else {
			if (buffRicevuta.substring(27,30).startsWith("CAP") || buffRicevuta.substring(27,30).startsWith("CCN") || buffRicevuta.substring(27,30).startsWith("CTR") || buffRicevuta.substring(27,30).startsWith("IVD")  ) {
				protocollo_s=comun_scartata+DR.getDato("PROT");
			} else if (buffRicevuta.substring(27,30).startsWith("INP")) {
				protocollo_s=prot_scart_inp+DR.getDato("PROT");
			} else {
				protocollo_s=prot_scart+DR.getDato("PROT");
			}
		}
		
		// These prefixes get a fixed title. CCN, CTR, INP, IVD and AS1 each have their own text,
		// while EL, DEF, DEP and CAP keep the generic label with nothing after it.
		if ((buffRicevuta.substring(27,30).startsWith("AS1"))||(buffRicevuta.substring(27,30).startsWith("EL"))||(buffRicevuta.substring(27,30).startsWith("DEF"))||(buffRicevuta.substring(27,30).startsWith("DEP"))||
				(buffRicevuta.substring(27,30).startsWith("CAP"))||(buffRicevuta.substring(27,30).startsWith("CCN"))||(buffRicevuta.substring(27,30).startsWith("CTR"))
				||(buffRicevuta.substring(27,30).startsWith("INP"))||(buffRicevuta.substring(27,30).startsWith("IVD"))) {
			if (buffRicevuta.substring(27,30).equals("CCN")) molodello_s=td+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+tf;
			if (buffRicevuta.substring(27,30).equals("CTR")) molodello_s=td+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+a_capo+"DELLE SOCIETA' DI CAPITALI"+tf;
			if (buffRicevuta.substring(27,30).equals("INP")) molodello_s=td+"COMUNICAZIONE DATI INPDAP 2010"+tf;
			if (buffRicevuta.substring(27,30).equals("IVD")) molodello_s=td+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+tf;
			if (buffRicevuta.substring(27,30).equals("AS1")) molodello_s=td+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+a_capo+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+a_capo+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+tf;
			
			output=output+a_capo+a_capo+molodello_s;			
		} else {
			// Every other model prints the generic label followed by modello, the description set
			// by setTestataGenerale.
			output=output+a_capo+a_capo+modello_s+modello;
		}		
		
		output=output+a_capo+" "+a_capo;				
		output=output+protocollo_s+linea;
		// INP records end after the protocol line and separator, with no taxpayer block.
		if (buffRicevuta.substring(27,30).equals("INP")) return output;
		
		
		String codice_fis="";
		String cod_fis_scr1="";
		String cod_fis_scr="";
		String cod_fis_scr_19="";
		String cod_fis_scr2="";
		String for_sog="";
		String for_sog_s="";
		String erog_s="                            ";
		String percpp="";
		
		String tipo_modulo="";
		String tipo_contribuente=td+"DATI DEL CONTRIBUENTE       "+tf;
		
		String quadro_soc=td+"DATI DELLA SOCIETA'         "+tf;
		String quadro_associazione=td+"O ASSOCIAZIONE              "+tf;
		String quadro_ente_consolidante=td+"O ENTE CONSOLIDANTE         "+tf;
		String quadro_partecipata=td+"PARTECIPATA                 "+tf;
		String quadro_cosol=td+"DATI DELLA SOCIETA'         "+tf;
		
		String quadro_soggettivi=td+"DATI DELLA SOCIETA' O ENTE  "+tf;
		String quadro_dich=td+"DATI DEL DICHIARANTE        "+tf;
		String quadro_sos=td+"DATI DEL SOSTITUTO          "+tf;
		String quadro_ria=td+"D'IMPOSTA                   "+tf;
		String quadro_iva=td+"DATI DEL SOGGETTO TENUTO    "+tf;
		String quadro_iva_alla=td+"ALLA COMUNICAZIONE          "+tf;
		String quadro_1=td+"DATI DEL DICHIARANTE CHE    "+tf;
		String quadro_23=td+"INTENDE BENEFICIARE DEGLI   "+tf;
		String quadro_4=td+"AIUTI                       "+tf;
		
		// Tax code and name both come from DR. The default heading is the taxpayer label; the
		// tests below replace it with model-specific labels. tipo_modulo holds an optional second
		// heading line, and for_sog a third one used only by AS1.
		codice_fis=DR.getDato("CONTR_CF");
		cod_fis_scr1=DR.getDato("CONTR_DENOM");
		
		// Each model test below is independent, and the prefixes do not overlap, so at most one
		// set of labels applies; models matching none keep the taxpayer label with no second line.
		if (buffRicevuta.substring(27,30).equals("730")) {
			tipo_contribuente=quadro_dich;
		}
		
		if (buffRicevuta.substring(27,30).equals("U50")) {
			tipo_contribuente=quadro_soc;
			tipo_modulo=quadro_associazione;
		}
		if (buffRicevuta.substring(27,30).startsWith("77")) {
			tipo_contribuente=quadro_sos;
			tipo_modulo=quadro_ria;
		}
		if (buffRicevuta.substring(27,30).startsWith("U6")) {
			tipo_contribuente=quadro_soggettivi;
			
		}
		if ((buffRicevuta.substring(27,30).equals("CCN"))||(buffRicevuta.substring(27,30).equals("CNM"))) {
			tipo_contribuente=quadro_cosol;
			tipo_modulo=quadro_ente_consolidante;
		}
		if (buffRicevuta.substring(27,30).equals("CTR")) {
			tipo_contribuente=quadro_cosol;
			tipo_modulo=quadro_partecipata;
		}
		if (buffRicevuta.substring(27,30).equals("IVD")) {
			tipo_contribuente=quadro_iva;
			tipo_modulo=quadro_iva_alla;
		}
		if (buffRicevuta.substring(27,30).equals("AS1")) {
			tipo_contribuente=quadro_1;
			tipo_modulo=quadro_23;
			for_sog=quadro_4;
		}
		
		
		
		
		// When either value is present, a missing one prints "---". When both are blank, the field
		// label and both values stay empty strings. A 16-character tax code selects the
		// surname-and-name label and rejoins the 24-character surname part with the rest; any
		// other length prints the trimmed name with the company-name label.
		if ((!codice_fis.trim().equals(""))||(!cod_fis_scr1.trim().equals(""))) {
			cod_fis_scr="---";
			cod_fis_scr_19="---";
			if (!codice_fis.trim().equals(""))  cod_fis_scr="" +codice_fis;
			if (!cod_fis_scr1.trim().equals(""))  cod_fis_scr_19=cod_fis_scr1;
			// The 24-character split needs a name of at least 24 characters; DR is expected to
			// return the padded field.
			if (codice_fis.trim().length()==16) {
				for_sog_s="Cognome e nome  : ";
				if (!cod_fis_scr1.trim().equals("")) cod_fis_scr_19=cod_fis_scr1.substring(0,24).trim() +" "+ cod_fis_scr1.substring(24).trim();
			} else {
				for_sog_s="Denominazione   : ";
				if (!cod_fis_scr1.trim().equals(""))  cod_fis_scr_19=""+cod_fis_scr1.trim();
			}
		}
		
		// The name is cleaned before its length is measured, so removed characters do not count
		// toward the 39-character limit.
		String cod_fis_ctrl=controllaStringa(cod_fis_scr_19);
		String cod_fis_scr2_3=cod_fis_ctrl;

		
		Vector vcnt=new Vector();
		// Names over 39 characters are split by aggiustaDenom. The second part moves to the next
		// line, after the indent or after the second heading label when there is one. Example: a
		// 45-character name with spaces at indexes 30 and 40 is cut back to 40 characters, still
		// over 39, then to 30, so the lines hold characters 0–29 and 31–44.
		if (cod_fis_scr2_3.length()>39) {
			vcnt=aggiustaDenom(cod_fis_scr2_3,39);
		} else {
			vcnt.addElement(cod_fis_scr2_3); 
		}		
		
		output=output+tipo_contribuente+for_sog_s+vcnt.elementAt(0)+a_capo;
		// Without a second heading label, the continuation and tax code lines are indented by
		// erog_s, 28 spaces, so they line up with the values.
		if (tipo_modulo.trim().equals("")) {
			if (vcnt.size()>1) output=output+erog_s+"  "+vcnt.elementAt(1)+a_capo;
			output=output+erog_s+"Codice fiscale  : "+cod_fis_scr; 			
			
		}  else {
			if (vcnt.size()>1) output=output+tipo_modulo+"  "+vcnt.elementAt(1)+a_capo+erog_s;
			else output=output+tipo_modulo;
			output=output+"Codice fiscale  : "+cod_fis_scr;
		}
		
		// AS1 adds the benefit period on a line that carries its third heading label.
		if (buffRicevuta.substring(27,30).equals("AS1")) {
			String periodo_agevolazione=DR.getDato("PERIODO_FRUIZIONE");
			output=output+a_capo+for_sog+"Periodo fruizione agevolazioni fiscali : "+periodo_agevolazione;
		}
		
		return output;		
		
	}
	
	
	
	/**
	 * Builds the short section 1 used for INP receipts: a blank line, then the denuncia protocol
	 * from DR.getDato("PROT") with the accepted wording for type "R" at offset 17 or the rejection
	 * wording otherwise, then a separator. The markup rules match getSezione1.
	 */
	private String getSezione1_INPDAP(String buffRicevuta) {		
		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";
		String denominazione="";
		String protocollo_s="";
		String linea=a_capo+"--------------------------------------------------------------------------------------"+a_capo;

		String protocollo_ins_s=td+"DENUNCIA PROTOCOLLO N. "+tf;
		String prot_scart_inp=td+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+tf;

		if (buffRicevuta.substring(17,18).equals("R")) {
			protocollo_s=protocollo_ins_s+DR.getDato("PROT");
		} else {				
			protocollo_s=prot_scart_inp+DR.getDato("PROT");
		}

		String molodello_s=td+"COMUNICAZIONE DATI INPDAP 2010"+tf;
		output=output+a_capo+" "+a_capo;				
		output=output+protocollo_s+linea;

		return output;
	}
	
	//testata per soggetto sostituto d'imposta
	private String getSezioneSostituto(String buffRicevuta) {

		// Builds the withholding-agent block of a 730 receipt straight from the record, not from
		// DR: tax code at offsets 2171–2187 and name at 2187–2247, so the record must be at least
		// 2247 characters long. Name handling matches getSezione1, with a 24-character surname
		// split for a 16-character code and "---" for blank values. Long names are split at 33
		// characters instead of 39, and the second part follows the "D'IMPOSTA" label and two
		// spaces.
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("I")) {
			td="<strong>";
			tf="</strong>";
			a_capo="<br>";
		}
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		String output="";

		String protocollo=buffRicevuta.substring(0,17);
		String data_inv_ricevuta=buffRicevuta.substring(32,38);		

		String linea=a_capo+a_capo+"--------------------------------------------------------------------------------------"+a_capo;

		String tipo_contribuente=td+"DATI DEL SOSTITUTO          "+tf;		
		String tipo_modulo=td+"D'IMPOSTA                   "+tf;		

		String erog_s="                            ";


		String cod_fis_scr="---";
		String cod_fis_scr_19="---";
		String for_sog_s="Codice fiscale  : ";

		// The tax code is trimmed here, so the length test below counts only its significant
		// characters.
		String codice_fis=buffRicevuta.substring(2171,2187).trim();
		String denom=buffRicevuta.substring(2187,2247);

		for_sog_s="Denominazione   : ";
		cod_fis_scr="---";

		if ((!codice_fis.trim().equals(""))||(!denom.trim().equals(""))) {
			cod_fis_scr="---";
			cod_fis_scr_19="---";
			if (!codice_fis.trim().equals(""))  cod_fis_scr=""+ codice_fis;
			if (!denom.trim().equals(""))  cod_fis_scr_19=denom;
			// A 16-character tax code switches the label to surname and name and rejoins the two
			// name parts; otherwise the trimmed name is printed as a company name.
			if (codice_fis.trim().length()==16) {
				for_sog_s="Cognome e nome  : ";				
				if (!denom.trim().equals("")) cod_fis_scr_19=denom.substring(0,24).trim() +" "+ denom.substring(24).trim();				
			} else {
				for_sog_s="Denominazione   : ";
				if (!denom.trim().equals(""))  cod_fis_scr_19=""+denom.trim(); 

			}

		}

		String cod_fis_ctrl=controllaStringa(cod_fis_scr_19);

		String cod_fis_scr2_3=cod_fis_ctrl;


		Vector vcnt=new Vector();		
		String cod_fis_scr2_3_1=controllaStringa(cod_fis_scr2_3);		
		// Names over 33 characters are split by aggiustaDenom at a space, and the second part goes
		// on the line that carries the second heading label.
		if (cod_fis_scr2_3_1.length()>33) {
			vcnt=aggiustaDenom(cod_fis_scr2_3_1,33);
		} else {
			vcnt.addElement(cod_fis_scr2_3_1);
		}				
		output=output+tipo_contribuente+for_sog_s+vcnt.elementAt(0)+a_capo;
		if ((vcnt.size()>1)) output=output+tipo_modulo+"  "+vcnt.elementAt(1)+a_capo+erog_s+"Codice fiscale  : "+cod_fis_scr; 
		else output=output+tipo_modulo+"Codice fiscale  : "+cod_fis_scr;

		return output;
	}
	
	/**
	 * Returns the static vector itself, not a copy; after a printed receipt it holds two null
	 * elements.
	 */
	public Vector getSubHeader() {
		return subHeader;
	}
	
	/**
	 * Builds the heading: two newlines and the service title, then possibly one notice. The
	 * experimental-transmission notice applies when a flag column holds "1": offset 615 for models
	 * whose five characters at 27–32 start with UNI, U50, U6, 77, IVA, SC, 730 or CNM10, offset
	 * 560 for all others. Otherwise types "R" and "P" at offset 17 get the acknowledgement notice
	 * and any other type gets no notice. Only "P" changes the markup here; "I" keeps the print
	 * codes.
	 */
	private String getTestata(String buffRicevuta) {		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		
		String output="";
		String quadro_tmp="";
		String header=a_capo+a_capo+td+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+tf;   
		
		quadro_tmp=buffRicevuta.substring(27,32);
		
		// CNM10 is tested on five characters, so only CNM records with those exact characters use
		// the 615 column; other CNM records use 560.
		if ( !   ( (quadro_tmp.startsWith("UNI"))|| (quadro_tmp.startsWith("U50")) || (quadro_tmp.startsWith("U6")) || (quadro_tmp.startsWith("77"))
				|| (quadro_tmp.startsWith("IVA"))|| (quadro_tmp.startsWith("SC"))|| (quadro_tmp.startsWith("730"))|| (quadro_tmp.startsWith("CNM10")) ) ) {
			
			// The experimental notice replaces the acknowledgement notice; a record gets one of
			// them or neither, never both.
			if (buffRicevuta.substring(560,561).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}
		} else {
			// Records in the first group must be at least 616 characters long for this test.
			if (buffRicevuta.substring(615,616).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}			
		}
		
		return header;
	}   
	
	
	/**
	 * Returns the static vector filled by the last setTestataGenerale call on any instance.
	 */
	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}
	
	public String getTestataLista() {
		
		return "   Codice Fiscale    Denominazione";
	}	
	
	
	/**
	 * INP models get the three-column heading; any other model gets the same heading as the
	 * version without arguments.
	 */
	public String getTestataLista(String modello) {
		String testata_lista="   Codice Fiscale    Denominazione";
		
		if (modello.startsWith("INP")) {
			testata_lista="   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
		}	
		
		return testata_lista;
	}	
	
	
	/**
	 * Produces the same text as getTestata for the same record and tipoChiamata, with the same
	 * choice of flag column and notices.
	 */
	private String getTestataRF(String buffRicevuta) {		
		String td="~2";
		String tf="~1";
		String a_capo="\n";
		if (tipoChiamata.equals("P")) {
			td="";
			tf="";
			a_capo="\n";
		}
		
		String output="";
		String quadro_tmp="";
		String header=a_capo+a_capo+td+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+tf;   
		
		quadro_tmp=buffRicevuta.substring(27,32);
		
		if ( !   ( (quadro_tmp.startsWith("UNI"))|| (quadro_tmp.startsWith("U50")) || (quadro_tmp.startsWith("U6")) || (quadro_tmp.startsWith("77"))
				|| (quadro_tmp.startsWith("IVA"))|| (quadro_tmp.startsWith("SC"))|| (quadro_tmp.startsWith("730"))|| (quadro_tmp.startsWith("CNM10")) ) ) {
			
			if (buffRicevuta.substring(560,561).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}
		} else {
			if (buffRicevuta.substring(615,616).equals("1")) {
				header=header+a_capo+a_capo+td+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+tf+a_capo+"             "+td+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+tf+a_capo;			
			} else {
				if ( (buffRicevuta.substring(17,18).equals("R"))||(buffRicevuta.substring(17,18).equals("P")) ) {				
					header=header+a_capo+a_capo+td+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+tf+a_capo;			
				}
			}			
		}
		
		return header;
	}   
	
	/**
	 * Routes a receipt to its builder by the model of the R/Q record, compared in upper case.
	 * Models whose five characters at 27–32 start with SC or AS110, or whose three characters at
	 * 27–30 start with CAP, CCN, CTR or IVD, go to getTestoParte1; INP goes to
	 * getTestoParte1_INPDAP; every other model goes to getTestoCompleto. ricevuta is passed on as
	 * the P record and record as the R/Q record. numCopia becomes the mode, where 1 returns the
	 * text without SectionSeparator.
	 */
	public String getTesto(String ricevuta,String record,ContatoriRicevute cntR,Integer numCopia) {
		String output="";
		
		// AS110 is tested on five characters, so AS1 records with other characters after the
		// prefix fall through to getTestoCompleto.
		if ( (!record.substring(27,32).toUpperCase().startsWith("SC" )) && (!record.substring(27,32).toUpperCase().startsWith("AS110" ))
				&& (!record.substring(27,30).toUpperCase().startsWith("CAP")) && (!record.substring(27,30).toUpperCase().startsWith("CCN"))
				&& (!record.substring(27,30).toUpperCase().startsWith("CTR")) && (!record.substring(27,30).toUpperCase().startsWith("IVD" ))) {
			// INP is checked inside the first branch, so it never reaches getTestoCompleto.
			if (record.substring(27,30).toUpperCase().startsWith("INP" )) {
				output=getTestoParte1_INPDAP(ricevuta,record,cntR,numCopia);
			} else {
				output=getTestoCompleto(ricevuta,record,cntR,numCopia);
			}
		}  else {
			output=getTestoParte1(ricevuta,record,cntR,numCopia);
		}   
		return output;
	}

// ricevuta x 730 / 770



  public String getTesto730(String input, String ufficio) {

    // Builds the 730 front page from the R/Q record input: heading, section 1, notification tax
    // codes, spouse, representative, withholding agent, tax assistance, the transmitting party
    // passed as ufficio, and declaration type. The spouse tax code sits at 231–247 with the name
    // at 2123–2167, and the representative's at 153–169 with the name at 169–229. A code that is
    // blank, sixteen zeros or "0" counts as absent. Both callers pass DR's RESP_CF value as
    // ufficio.
    String a_capo = "\n";
    StringBuffer valore_restituito = new StringBuffer();
    String inizio = "~2";
    String fine = "~1";
    String separatore = "";
    String quadro = "~S";

    if (tipoChiamata.equals("I")) {
      inizio = "<strong>";
      fine = "</strong>";
      quadro = "";
      a_capo = "<br>";
    }

    // This test uses startsWith, so an unconverted "P730" value also drops the markup here.
    if (tipoChiamata.startsWith("P")) {
      inizio = "";
      fine = "";
      quadro = "";
      a_capo = "\n";
    }

    separatore += a_capo;
    separatore += "--------------------------------------------------------------------------------------";
    separatore += a_capo;

    String rientro = "                            ";

    // variabili per nomi quadri
    String quadroC = inizio + "DATI DEL CONIUGE            " + fine;
    String quadroC_Rapp = inizio + "DATI DEL RAPPRESENTANTE O   " + fine;
    String quadroC_Tutore = inizio + "TUTORE                      " + fine;
    String quadroC_Sogg = inizio + "DATI DEL SOGGETTO CHE HA    " + fine;
    String quadroC_Assis = inizio + "PRESTATO ASSISTENZA FISCALE " + fine;
    String quadroC_Impe = inizio + "IMPEGNO ALLA PRESENTAZIONE  " + fine;
    String quadroC_Impe2 = inizio + "TELEMATICA                  " + fine;
    String quadroC_Tipo = inizio + "TIPO DI DICHIARAZIONE       " + fine;
    String quadroC_Not = inizio + "NOTIFICAZIONE DEGLI ATTI    " + fine;
    String not_Dich = inizio + "DEL DICHIARANTE             " + fine;
    String not_Coni = inizio + "DEL CONIUGE                 " + fine;

    String risultatoXML = input;
    String seq = risultatoXML.substring(0, 17);

    String CF_coniuge = "";
    String Nom_coniuge = "";
    String CF_rappr = "";
    String Nom_rappr = "";

    // dati coniuge
    if ( (! risultatoXML.substring(231, 247).trim().equals(""))
        && (! risultatoXML.substring(231, 247).trim().equals("0000000000000000"))
        && (! risultatoXML.substring(231, 247).trim().equals("0"))) {
      // codice fiscale
      CF_coniuge = risultatoXML.substring(231, 247).trim();
      Nom_coniuge = risultatoXML.substring(2123, 2167);
    }

    // dati rappresentante
    if ( (! risultatoXML.substring(153, 169).trim().equals(""))
        && (! risultatoXML.substring(153, 169).trim().equals("0000000000000000"))
        && (! risultatoXML.substring(153, 169).trim().equals("0"))) {
      // codice fiscale
      CF_rappr = risultatoXML.substring(153, 169).trim();
      Nom_rappr = risultatoXML.substring(169, 229);
    }

    // dati testata
    String protocollo = risultatoXML.substring(32, 38);

    // aggiungo la testata
    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730") || (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))) {
      // The heading is added for "E", for a "P730" value that was not converted, and for "P" when
      // getTestoInternet_ALL has converted "P730" and set chiamata730_PDF.
      valore_restituito.append(quadro + getTestata(risultatoXML));

    }

    String flagConiuge = "NO";

    // The three Casella flags come from offsets 2168, 2169 and 2170; "1" prints SI and anything
    // else NO.
    if (risultatoXML.substring(2168, 2169).trim().equals("1")) {
      flagConiuge = "SI";
    }

    // Section 1 is added even without the heading, so output in other modes starts there.
    valore_restituito.append(getSezione1(risultatoXML));

    valore_restituito.append(a_capo); // a capo

    valore_restituito.append(rientro + "Casella dichiarante: " + flagConiuge);

    // quadro notificazione
    valore_restituito.append(separatore);
    //Codice fiscale
    String CF_notificazione = "";
    // Notification tax codes come from DR: NOTIFICAZIONE_1 for the declarant here, NOTIFICAZIONE_2
    // for the spouse below.
    String NOTIFICAZIONE_1 = DR.getDato("NOTIFICAZIONE_1");
    valore_restituito.append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_1 + a_capo);
    valore_restituito.append(not_Dich);
    valore_restituito.append(separatore);

    flagConiuge = "NO";
    if (risultatoXML.substring(2169, 2170).trim().equals("1")) {
      flagConiuge = "SI";
    }

    // Cognome e nome del coniuge
    String CogNomConiuge = "Cognome e nome  : ";

    String strConiuge = "---";
    String strConiuge_CF = "---";
    // The spouse block is filled only when both tax code and name are non-blank; otherwise both
    // print as "---". A 16-character code rejoins the 24-character surname part with the rest, and
    // any other length prints the trimmed name with the company-name label.
    if ( ! CF_coniuge.trim().equals("") && ! Nom_coniuge.trim().equals("")) {
      if (! CF_coniuge.trim().equals("")) {
        strConiuge_CF = CF_coniuge;
      }
      if (! Nom_coniuge.trim().equals("")) {
        strConiuge = Nom_coniuge;
      }
      if (CF_coniuge.trim().length() == 16) {
        if (! Nom_coniuge.trim().equals("")) {
          strConiuge = Nom_coniuge.substring(0, 24).trim() + " " +
              Nom_coniuge.substring(24).trim();
        }
        CogNomConiuge = "Cognome e nome  : ";
      }
      if (CF_coniuge.trim().length() != 16) {
        CogNomConiuge = "Denominazione   : ";
        if (! Nom_coniuge.trim().equals("")) {
          strConiuge = Nom_coniuge.trim();
        }
      }
    } else {
      CogNomConiuge = "Cognome e nome  : ";
    }
    // fine Cognome e nome del coniuge

    strConiuge = controllaStringa(strConiuge);

    valore_restituito.append(quadroC + CogNomConiuge + strConiuge + a_capo);

    valore_restituito.append(rientro + "Codice fiscale  : " + strConiuge_CF + a_capo);
    valore_restituito.append(rientro + "Casella coniuge : " + flagConiuge);

    // quadro notificazione
    valore_restituito.append(separatore);

    // Codice fiscale coniuge
    String CF_notificazione2 = "";
    String NOTIFICAZIONE_2 = DR.getDato("NOTIFICAZIONE_2");
    valore_restituito .append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_2 + a_capo);
    valore_restituito.append(not_Coni);
    valore_restituito.append(separatore);

    flagConiuge = "NO";
    if (risultatoXML.substring(2170, 2171).trim().equals("1")) {
      flagConiuge = "SI";
    }

    // Cognome e nome del rappresentante
    String CogNomRappr = "Cognome e nome  : ";

    String strRappr = "---";
    String strRappr_CF = "---";

    // Unlike the spouse block, the representative block is filled when either value is present,
    // and a missing part stays "---".
    if (CF_rappr.trim().equals("") && Nom_rappr.trim().equals("")) {
      CogNomRappr = "Cognome e nome  : ";
    } else {
      if (! CF_rappr.trim().equals("")) {
        strRappr_CF = CF_rappr;
      }
      if (! Nom_rappr.trim().equals("")) {
        strRappr = Nom_rappr;
      }
      if (CF_rappr.trim().length() == 16) {
        if (! Nom_rappr.trim().equals("")) {
          strRappr = Nom_rappr.substring(0, 24).trim() + " " +
              Nom_rappr.substring(24).trim();
        }
        CogNomRappr = "Cognome e nome  : ";
      }
      if (CF_rappr.trim().length() != 16) {
        CogNomRappr = "Denominazione   : ";
        if (! Nom_rappr.trim().equals("")) {
          strRappr = Nom_rappr.trim();
        }
      }
    }
    // fine Cognome e nome del rappresentante

    strRappr = controllaStringa(strRappr);

    // The representative's name follows the first heading line and the tax code follows the
    // second.
    valore_restituito.append(quadroC_Rapp + CogNomRappr + strRappr + a_capo);
    valore_restituito.append(quadroC_Tutore + "Codice fiscale  : " + strRappr_CF +
        a_capo);
    valore_restituito.append(rientro + "Casella rappresentante: " + flagConiuge);

    valore_restituito.append(separatore);

    // The withholding-agent block reads its data from the record at offsets 2171–2247, not from
    // DR.
    valore_restituito.append(getSezioneSostituto(risultatoXML));

    valore_restituito.append(separatore);

    Vector DATI = new Vector();
    DATI = DR.getDatoVettore("ASSISTENZA_FISCALE");

    String strDicSogg, strDicAss, strDicImp1;
    // ASSISTENZA_FISCALE must hold at least two elements. A third, when present, is printed on its
    // own indented line after a space and a line break.
    strDicSogg = (String) DATI.elementAt(0);
    strDicAss = (String) DATI.elementAt(1);
    if (DATI.size() > 2) {
      strDicImp1 = " " + a_capo + rientro + (String) DATI.elementAt(2);
    }
    else {
      strDicImp1 = "";
    }

    // dichiarazione soggetto
    valore_restituito.append(quadro + quadroC_Sogg + strDicSogg + a_capo);
    // prestazione assistenza fiscale
    valore_restituito.append(quadro + quadroC_Assis + strDicAss);

    valore_restituito.append(strDicImp1);
    valore_restituito.append(separatore);

    String DatiCF = "---";
    // A blank, all-zero or "0" office code prints "---"; any other value is printed untrimmed.
    if (ufficio.trim().equals("") || ufficio.trim().equals("0000000000000000")
        || ufficio.trim().equals("0")) {}
    else {
      DatiCF = ufficio;
    }
    valore_restituito.append(quadro + quadroC_Impe+"Codice fiscale del soggetto che ha trasmesso la "+a_capo);
    valore_restituito.append(quadroC_Impe2 + "dichiarazione   : " + DatiCF);
    valore_restituito.append(separatore);
    // Writes a trace line to standard output on every call.
    System.out.println(" TIPO DI DICHIARAZIONE");

    String FiscAltri = "NO";
    valore_restituito.append(quadro + quadroC_Tipo + "Soggetto fiscalmente a carico di altri : ");

    String dichIntegr = "---";
    String dichRett = "NO";
    // Offset 2301 "1" prints SI for the dependent-taxpayer line. Offset 76 holds the
    // supplementary-declaration code, printed unless it is blank or "0". Offset 75 "1" prints SI
    // for the rectifying-declaration line.
    if (risultatoXML.substring(2301, 2301 + 1).trim().equals("1")) {
      FiscAltri = "SI";
    }
    valore_restituito.append(FiscAltri + a_capo);

    if (! risultatoXML.substring(76, 76 + 1).trim().equals("") &&
        ! risultatoXML.substring(76, 76 + 1).trim().equals("0")) {
      dichIntegr = risultatoXML.substring(76, 76 + 1).trim();
    }

    if (risultatoXML.substring(75, 75 + 1).equals("1")) {
      dichRett = "SI";
    }
    valore_restituito.append(rientro + "Dichiarazione rettificativa  :  " + dichRett + a_capo);
    valore_restituito.append(rientro + "Dichiarazione integrativa    : " + dichIntegr);

    valore_restituito.append(separatore);

    // The closing note is added only for "E" calls on accepted records; the final line break and
    // separator code are always added.
    if (tipoChiamata.equals("E") && risultatoXML.substring(17, 17 + 1).equals("R")) {
      valore_restituito.append(quadro + getRigaFinale(risultatoXML));
    }

    //fine dichiarazione...
    valore_restituito.append(a_capo + quadro);

    return valore_restituito.toString();

  } // fine getTesto730

  /**
   * Builds the 770 front page: heading for "E" only, section 1, notification tax code and signing
   * representative (EREDE, three elements), then model-specific signature blocks, the telematic
   * commitment, the compliance stamp and the declaration type. Ordinary 770 records list the
   * ticked boxes from QUADRI_D wrapped at 37 characters, the notice flag and the agents. 77S
   * records print four signature sections from FIRMA_77S_SEZ1 to SEZ4, which must hold 4, 3, 5 and
   * 5 elements.
   */
  public String getTesto770(String input) {

    String a_capo = "\n";
    StringBuffer valore_restituito = new StringBuffer();
    String inizio = "~2";
    String fine = "~1";
    String quadro = "~S";

    if (tipoChiamata.equals("I")) {
      inizio = "<strong>";
      fine = "</strong>";
      quadro = "";
      a_capo = "<br>";
    }

    // il separatore termina sempre con "\n", anche in modalita' "I"
    String separatore = "--------------------------------------------------------------------------------------\n";

    String rientro = "                            ";

    // variabili per nomi quadri
    String quadroC_Firma = inizio + "RAPPRESENTANTE FIRMATARIO   " + fine;
    String quadroC_Firma2 = inizio + "DELLA DICHIARAZIONE         " + fine;
    String quadroC_Firma3 = inizio + "FIRMA DELLA DICHIARAZIONE   " + fine +
        "La presente dichiarazione e' composta da: ";
    String quadroC_Firma4 = inizio + "FIRMA DELLA DICHIARAZIONE   " + fine;
    String quadroC_Redaz = inizio + "REDAZIONE DELLA             " + fine +
        "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String quadroC_Redaz2 = inizio + "DICHIARAZIONE               " + fine;

    String quadroC_Impe = inizio + "IMPEGNO ALLA PRESENTAZIONE  " + fine;
    String quadroC_Impe2 = inizio + "TELEMATICA                  " + fine;
    String quadroC_Tipo = inizio + "TIPO DI DICHIARAZIONE       " + fine;
    String quadroC_Not = inizio + "NOTIFICAZIONE DEGLI ATTI    " + fine;

    String risultatoXML = input;

    // aggiungo la testata
    if (tipoChiamata.equals("E")) {
      // Unlike getTesto730, only "E" adds the heading here, whatever chiamata730_PDF holds.
      valore_restituito.append(quadro + getTestata(risultatoXML));
    }
    valore_restituito.append(getSezione1(risultatoXML));

    valore_restituito.append(a_capo);

    valore_restituito.append(separatore);

    System.out.println("NOTIFICAZIONE DICHIARANTE ");

    String CF_notificazione = "";

    String NOTIFICAZIONE_1 = DR.getDato("NOTIFICAZIONE_1");

    valore_restituito.append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_1 +
                             a_capo);

    valore_restituito.append(separatore);

    Vector DATI = new Vector();
    // EREDE must hold at least three elements; they fill the two heading lines and one indented
    // line.
    DATI = DR.getDatoVettore("EREDE");

    String strRapp1, strRapp2, strRapp3;
    strRapp1 = (String) DATI.elementAt(0);
    strRapp2 = (String) DATI.elementAt(1);
    strRapp3 = (String) DATI.elementAt(2);

    // rappresentante firmatario
    valore_restituito.append(quadroC_Firma + strRapp1 + a_capo);
    valore_restituito.append(quadroC_Firma2 + strRapp2 + a_capo);
    valore_restituito.append(rientro + strRapp3 + a_capo);

    valore_restituito.append(separatore);
    String FiscAltri = "NO";
    DATI = new Vector();

    // Offsets 27–30 starting with "770" select the ordinary layout and "77S" the simplified one;
    // other 77 models get neither block.
    if (input.substring(27, 27 + 3).startsWith("770")) {

      String strCasella = DR.getDato("QUADRI_D");
      String codCasella = "---";
      Vector pezzi = new Vector();
      pezzi.removeAllElements();
      valore_restituito.append(quadroC_Firma3 + a_capo);

      if (! strCasella.equals("")) {
        // Box lists over 37 characters are wrapped by contaCaratteri; an empty list prints "---".
        if (strCasella.trim().length() > 37) {
          pezzi = contaCaratteri(strCasella.trim(), 37);
        }
        else {
          pezzi.addElement(strCasella);
        }
      }
      else {
        pezzi.addElement(codCasella);
      }
      for (int y = 0; y < pezzi.size(); y++) {
        if (y == 0) {
          valore_restituito.append(rientro + "Caselle barrate : " + pezzi.elementAt(y).toString() + a_capo);
        }
        else {
          // Continuation lines get three extra spaces after the indent, and each ends with a line
          // break followed by a space.
          valore_restituito.append(rientro + "   " + pezzi.elementAt(y).toString() + a_capo + " ");
        }
      }
      FiscAltri = "NO";
      // getInvioAvvisoTelematico returning "1" prints SI; any other value prints NO.
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        FiscAltri = "SI";
      }
      valore_restituito.append(a_capo
                               + rientro + "Invio avviso telematico all'intermediario: " +
                               FiscAltri + a_capo);
      // Each entry of the vector from getCF_incaricato is printed on its own indented line; an
      // empty vector prints nothing.
      Vector incaricati = DR.getCF_incaricato();
      for (int y = 0; y < incaricati.size(); y++) {
        valore_restituito.append(rientro + incaricati.elementAt(y).toString() + a_capo);
      }
    }

    if (input.substring(27, 27 + 3).startsWith("77S")) {
      String strFirma1, strFirma2, strFirma3, strFirma4, strFirma5;
      DATI = new Vector();
      // Each section reads a fresh vector, and every listed element must be there or elementAt
      // throws.
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ1");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);

      valore_restituito.append(quadroC_Redaz + a_capo);

      valore_restituito.append(quadroC_Redaz2 + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ2");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ3");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);
      strFirma5 = (String) DATI.elementAt(4);

      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);
      valore_restituito.append(rientro + strFirma5 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ4");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);
      strFirma5 = (String) DATI.elementAt(4);

      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);
      valore_restituito.append(rientro + strFirma5 + a_capo);

      valore_restituito.append(separatore);

      FiscAltri = "NO";
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        FiscAltri = "SI";
      }
      valore_restituito.append(quadroC_Firma4 + "Invio avviso telematico all'intermediario: " +
          FiscAltri + a_capo);

      Vector incaricati = DR.getCF_incaricato();
      for (int y = 0; y < incaricati.size(); y++) {
        valore_restituito.append(rientro + incaricati.elementAt(y).toString() + a_capo);
      }
    }

    valore_restituito.append(separatore);

    DATI = new Vector();
    // PRESENTAZIONE_UNI needs at least two elements; any beyond the second are printed on indented
    // lines.
    DATI = DR.getDatoVettore("PRESENTAZIONE_UNI");

    String strImp1, strImp2;
    strImp1 = (String) DATI.elementAt(0);
    strImp2 = (String) DATI.elementAt(1);

    valore_restituito.append(quadro + quadroC_Impe + strImp1 + a_capo);
    valore_restituito.append(quadroC_Impe2 + strImp2 + a_capo);

    for (int y = 2; y < DATI.size(); y++) {
      valore_restituito.append(rientro + (String) DATI.elementAt(y) + a_capo);
    }

    valore_restituito.append(separatore);
    // The compliance stamp block comes from getVisto and needs three VISTO elements.
    valore_restituito.append(quadro + getVisto(input));

    valore_restituito.append(separatore);
    DATI = new Vector();
    // TIPO_DICH needs at least one element; the first follows the heading and the rest are
    // indented.
    DATI = DR.getDatoVettore("TIPO_DICH");
    String strTipoDic1 = (String) DATI.elementAt(0);
    valore_restituito.append(quadro + quadroC_Tipo + strTipoDic1 + a_capo);

    for (int q = 1; q < DATI.size(); q++) {
      valore_restituito.append(rientro + (String) DATI.elementAt(q) + a_capo);
    }

    valore_restituito.append(separatore);

    // The closing note is added only for "E" calls on accepted records.
    if (tipoChiamata.equals("E") && risultatoXML.substring(17, 17 + 1).equals("R")) {
      valore_restituito.append(quadro + getRigaFinale(risultatoXML));
    }

    //fine dichiarazione...
    valore_restituito.append(a_capo + quadro);

    return valore_restituito.toString();

  }



  public String getTestoAiutiStato(String pRecord) {
    String rVal = "";
    StringBuffer str = new StringBuffer();

    String stronga = "~2";
    String strongc = "~1";
    String chex = "~S";
    String ac = "\n";

    if (this.tipoChiamata.equals("I")) {
      stronga = "<strong>";
      strongc = "</strong>";
      chex = "";
      ac = "<br>";
    }

    String linea = "--------------------------------------------------------------------------------------\n";
    String rientro = "                            ";
    String box2 = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE PROTOCOLLO N. ").append(strongc).toString();
    String box2a = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(strongc).toString();
    String box3 = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE SOSTITUTIVA   ").append(strongc).toString();
    String box4 = new StringBuffer(String.valueOf(stronga)).append("ai sensi dell'art.47 del    ").append(strongc).toString();
    String box5 = new StringBuffer(String.valueOf(stronga)).append("D.P.R. n.445/2000           ").append(strongc).toString();
    String box6 = new StringBuffer(String.valueOf(stronga)).append("DATI DEL FIRMATARIO         ").append(strongc).toString();
    String box7 = new StringBuffer(String.valueOf(stronga)).append("(rappresentante, ecc.)      ").append(strongc).toString();
    String box10 = new StringBuffer(String.valueOf(stronga)).append("TIPO DI COMUNICAZIONE       ").append(strongc).toString();
    String boxQ1 = new StringBuffer(String.valueOf(stronga)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(strongc).toString();
    String boxQ2 = new StringBuffer(String.valueOf(stronga)).append("TELEMATICA                  ").append(strongc).toString();
    String boxQ10 = new StringBuffer(String.valueOf(stronga)).append("SEZIONE I                   ").append(strongc).toString();

    String boxQ10e = new StringBuffer(String.valueOf(stronga)).append("Agevolazioni fiscali di cui ").append(strongc).toString();

    String boxQ10f = new StringBuffer(String.valueOf(stronga)).append("si intende beneficiare      ").append(strongc).toString();
    String rec = pRecord;

    // The heading appears only for "E"; other modes start with section 1.
    if (this.tipoChiamata.equals("E")) {
      str.append(new StringBuffer(String.valueOf(chex)).append(getTestata(rec)).toString());
    }

    str.append(getSezione1(rec));

    str.append(ac);
    str.append(linea);

    Vector v = new Vector();
    // EREDE elements 0 and 1 follow the two signatory heading lines, and element 2 goes on an
    // indented line.
    v = this.DR.getDatoVettore("EREDE");
    str.append(new StringBuffer(String.valueOf(box6)).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box7)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(linea);

    // DICHIARAZIONE_SOSTITUTIVA is printed as one value, with no wrapping.
    String dato = this.DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

    str.append(new StringBuffer(String.valueOf(box3)).append("Caselle barrate : ").append(dato).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box4)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box5)).append(ac).toString());

    str.append(linea);
    v = new Vector();
    // QUADRO_AS elements 0 to 2 follow the three heading lines; any further ones are indented by
    // 28 spaces.
    v = this.DR.getDatoVettore("QUADRO_AS");
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ10).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ10e)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ10f)).append((String) v.elementAt(2)).append(ac).toString());
    for (int i = 3; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);
    v = new Vector();
    v = this.DR.getDatoVettore("PRESENTAZIONE");
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ1).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ2)).append((String) v.elementAt(1)).append(ac).toString());

    for (int i = 2; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);

    // The closing note is added only for "E" calls on accepted records.
    if ((this.tipoChiamata.equals("E")) && (rec.substring(17, 18).equals("R"))) str.append(new StringBuffer(String.valueOf(chex)).append(getRigaFinale(rec)).toString());

    str.append(new StringBuffer(String.valueOf(ac)).append(chex).toString());

    rVal = str.toString();
    return rVal;
  }

  /**
   * Builds the CNM front page. After section 1 it prints two dates read from the record and the
   * merger or demerger tax code, then the signing representative from EREDE, the ticked boxes, the
   * notice flag and agents, the commitment, the compliance stamp and the declaration type.
   * TIPO_DICH_UNI must hold at least five elements, and the record must reach offset 2143.
   */
  public String getTestoCNM(String pRecord) {
    String rVal = "";
    StringBuffer str = new StringBuffer();
    String stronga = "~2";
    String strongc = "~1";
    String chex = "~S";
    String ac = "\n";
    if (this.tipoChiamata.equals("I")) {
      stronga = "<strong>";
      strongc = "</strong>";
      chex = "";
      ac = "<br>";
    }
    String linea = "--------------------------------------------------------------------------------------" + ac;
    String rientro = "                            ";
    String box6F = new StringBuffer(String.valueOf(stronga)).append("RAPPRESENTANTE FIRMATARIO   ").append(strongc).toString();
    String boxFi = new StringBuffer(String.valueOf(stronga)).append("DELLA DICHIARAZIONE         ").append(strongc).toString();
    String box7F = new StringBuffer(String.valueOf(stronga)).append("FIRMA DELLA DICHIARAZIONE   ").append(strongc).toString();

    String boxQ1 = new StringBuffer(String.valueOf(stronga)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(strongc).toString();
    String boxQ2 = new StringBuffer(String.valueOf(stronga)).append("TELEMATICA                  ").append(strongc).toString();

    String boxCHIUS = new StringBuffer(String.valueOf(stronga)).append("TIPO DI DICHIARAZIONE       ").append(strongc).toString();

    String rec = pRecord;

    if (this.tipoChiamata.equals("E")) {
      str.append(new StringBuffer(String.valueOf(chex)).append(getTestata(rec)).toString());
    }
    str.append(new StringBuffer(String.valueOf(getSezione1(rec))).append(ac).append(ac).toString());

    String dataApprovazione = "---";

    // Each date field has eight characters read as day, month and year (2, 2 and 4), joined with
    // "/"; all zeros or blank prints "---".
    if ((!rec.substring(2127, 2135).equals("00000000")) && (!rec.substring(2127, 2135).trim().equals("")))
      dataApprovazione = new StringBuffer(String.valueOf(rec.substring(2127, 2129))).append("/").append(rec.substring(2129, 2131)).append("/").append(rec.substring(2131, 2135)).toString();
    String termineLegale = "---";
    if ((!rec.substring(2135, 2143).equals("00000000")) && (!rec.substring(2135, 2143).trim().equals("")))
      termineLegale = new StringBuffer(String.valueOf(rec.substring(2135, 2137))).append("/").append(rec.substring(2137, 2139)).append("/").append(rec.substring(2139, 2143)).toString();
    str.append(new StringBuffer(String.valueOf(rientro)).append("Data di approvazione del bilancio o rendiconto: ").append(dataApprovazione).append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("Termine legale o statutario per l'approvazione").append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("del bilancio o rendiconto: ").append(termineLegale).append(ac).append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("Codice fiscale  del soggetto incorporante  o risultante").append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("dalla fusione (fusione) oppure  quello del beneficiario").append(ac).toString());

    // The tax code comes from DR.getCF_Fusione and is printed as returned.
    str.append(new StringBuffer(String.valueOf(rientro)).append("designato (scissione): ").append(this.DR.getCF_Fusione()).append(ac).toString());

    str.append(linea);

    Vector v = new Vector();
    v = this.DR.getDatoVettore("EREDE");
    str.append(new StringBuffer(String.valueOf(box6F)).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxFi)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(linea);

    // QUADRI_D is trimmed before its length is tested, so padding does not count toward the 37
    // characters.
    String dato = this.DR.getDato("QUADRI_D");

    Vector va = new Vector();
    va.removeAllElements();
    String datoTrim = dato.trim();

    if (!datoTrim.trim().equals("")) {
      // Box lists over 37 characters wrap; continuation lines are indented by 28 plus 18 spaces to
      // sit under the first value.
      if (datoTrim.trim().length() > 37) va = contaCaratteri(datoTrim.trim(), 37);
      else {
        va.addElement(datoTrim);
      }
    }
    else va.addElement("---");

    for (int i = 0; i < va.size(); i++) {
      if (i == 0) str.append(new StringBuffer(String.valueOf(box7F)).append("Caselle barrate : ").append(va.elementAt(i).toString()).append(ac).toString());
      else {
        str.append(new StringBuffer(String.valueOf(rientro)).append("                  ").append(va.elementAt(i).toString()).append(ac).toString());
      }

    }

    String telematica = "NO";
    // A value of "1" prints SI; anything else prints NO.
    if (this.DR.getInvioAvvisoTelematico().equals("1")) telematica = "SI";
    str.append(new StringBuffer(String.valueOf(rientro)).append("Invio avviso telematico all'intermediario: ").append(telematica).append(ac).toString());

    v = new Vector();
    v = this.DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    for (int i = 0; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append(v.elementAt(i).toString()).append(ac).toString());
    }
    str.append(linea);
    v = new Vector();
    v = this.DR.getDatoVettore("PRESENTAZIONE_UNI");
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ1).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ2)).append((String) v.elementAt(1)).append(ac).toString());

    for (int i = 2; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);
    str.append(new StringBuffer(String.valueOf(chex)).append(getVisto(pRecord)).toString());

    str.append(linea);

    // Exactly elements 0 to 4 are printed; fewer than five throws.
    v = this.DR.getDatoVettore("TIPO_DICH_UNI");
    str.append(new StringBuffer(String.valueOf(chex)).append(boxCHIUS).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(3)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(4)).append(ac).toString());

    str.append(linea);
    if ((this.tipoChiamata.equals("E")) && (rec.substring(17, 18).equals("R"))) str.append(new StringBuffer(String.valueOf(chex)).append(getRigaFinale(rec)).toString());

    str.append(new StringBuffer(String.valueOf(ac)).append(chex).toString());

    rVal = str.toString();
    return rVal;
  }

/**
 * Classe utilizzata per formattare la ricevuta di presentazione.
 */
 
	



	/**
	 * Costruisce il testo che viene utilizzato per la stampa della ricevuta
	 * 
	 * @param recordP record P della dichiarazione
	 * @param recordRQ record R o Q della ricevuta
	 * @param ricevute contatori delle ricevute
	 * @param Modo modo di generazione della ricevuta
	 * @return String
	 */
	public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute ricevute, 
								Integer Modo) {
		
		// Builds the full printed receipt: the front page from the per-model builder, then a
		// second part in TestoRiga with heading, section 1, receipt data, main data, the eight and
		// five per mille choices, compiled and declared forms, accounting data, irregularities,
		// notices and closing notes. It returns an empty string when the version check fails, and
		// the error text (empty in mode 1) when accounting data are missing or the first
		// irregularity is "ERRORE". Each early return calls increaseRicevuteErrate; a finished
		// receipt calls increaseRicevuteStampate.
		String ret = "";
		
		String separatore = "";
		String centroServizio = "";
		StringBuffer buffer = new StringBuffer();
		StringBuffer tmpString = new StringBuffer();
		// Resetting TestoRiga and ctrRighe here keeps text and counts from an earlier receipt on
		// this object out of this one.
		TestoRiga = new StringBuffer();
		int modo = Modo.intValue();		
		ctrRighe = 0;		
//		 Totalizzatore schede selezionate  

		ricevute.increaseRicevuteSelezionate();
		
		int maxRighePag = 0;
		
		// controllaVersione checks the P record. A result of 1, for a type other than P or Z,
		// carries on as if the check had passed.
		if(controllaVersione(recordP) == -9){				
		
			ricevute.increaseRicevuteErrate();
						
			return ret;				
		
		}
				
		String modelloP = "";
		// The tax code and name are read from offsets 38–54 and 77–137 of the R/Q record.
		String cofp = recordRQ.substring(38, 54).trim();

		String nomep = recordRQ.substring(77, 137);

		// DR needs both records before any getDato call. It is given "E" whatever tipoChiamata
		// holds; the field itself is not changed, so the builders still use this object's own
		// mode.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		
		DR.setTipoChiamata("E");

		System.out.println("getTestoCompleto");
		
		// The RESP_CF value becomes the transmitting-party code passed to getTesto730.
		String cfSoggetto = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		boolean completo = true;
		
		boolean daFrontespizio = true;
		
		int i = 0;
		int flagIstanzaNomiSotto = 0;
		
		int flagIstanzaMaxRighePagina = 0;

		// VOpzioni element 0 decides whether the front page is printed and element 1 whether the
		// second part is appended; both must be Boolean objects.
		if (VOpzioni != null)
		{
			daFrontespizio = ( (Boolean) VOpzioni.elementAt(0) ).booleanValue();
			completo = ( (Boolean) VOpzioni.elementAt(1) ).booleanValue();
		}
		
		if (!nomep.equals(""))
			if (cofp.trim().length() == 16)
				nomep = nomep.substring(0, 24).trim() +	" " + nomep.substring(24).trim();
			else
				nomep = nomep.trim();

		controllaStringa(nomep);
			
		// setTestataGenerale sets modello, which getSezione1 prints for most models, so it must
		// run before any builder.
		setTestataGenerale(recordRQ);		
		
		// The tests are independent and the prefixes do not overlap, so at most one builder runs;
		// a model that matches none leaves ret empty.
		if(recordRQ.substring(27,30).toUpperCase().startsWith("77") )
			ret = getTesto770(recordRQ);				
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA") )
			ret = getTestoIva(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC") )
			ret = getTestoComunicazioneIva(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("730") )
			ret = getTesto730(recordRQ,cfSoggetto);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("U"))
			ret = getTestoUNI(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM") )
			ret = getTestoCNM(recordRQ);
		
		if(recordRQ.substring(27,30).toUpperCase().startsWith("IRA") )
			ret = getTestoIRA(recordRQ);
		
		
		// Fresh vectors for each receipt, since the static fields would otherwise keep headers
		// from earlier receipts on any instance.
		subHeader = new Vector();
		daPagH2 = new Vector();
		 
		String intestazionePag1 = "";
		
		// Without the front page, the second part starts with a "~S" code in front of its heading.
		if(!daFrontespizio) intestazionePag1 = "~S";
		
		// flagIstanzaNomiSotto is a local set to 0, so when the front page is printed its
		// continuation header is always added, as element 0 of subHeader.
		if(daFrontespizio){
			buffer.append(ret);
			if (flagIstanzaNomiSotto == 0)
			{
				i = 1;		
				setSubHeaderFrontespizio(recordRQ);						
			}		

		}
	
			
		// The second part repeats the heading and section 1, so its first page is complete without
		// the front page.
		String temp = intestazionePag1 + getTestata(recordRQ);
		
		// aggiunta riga in base al modo di generazione ricevuta
		addRiga(temp,modo);
		
		
		String lineav = "\n--------------------------------------------------------------------------------------\n";
		String intestDatiPrinc = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		
		String intestDatiGen = "                                 ~2DATI PRINCIPALI~1\n\n";

		String intestSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";

		String intestIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
						
		String intestRicevutaP = "\n~2RICEVUTA DI PRESENTAZIONE~1   "; 

		
		String DataP = "";

		String NProtP = "";
				

		// The two-argument addRiga calls in this method leave ctrRighe at 0.
		addRiga( getSezione1(recordRQ),modo );
	

		// setSubHeader adds the second part's header after the front-page one. With a front page,
		// subHeader holds two headers and daPagH2 two Integer 2 values; without it, one of each.
		if (flagIstanzaMaxRighePagina == 0)
		{
			i = 1;
			setSubHeader(recordRQ);
		}

		String sts = "";
		String tmsts = "";

		
		// Offset 604 selects the receipt data layout. "1" has only a date at 66–74; "2" has a date
		// at 368–376 and a protocol at 355–380; "3" has a date at 365–373 and a protocol at
		// 355–373. Dates are eight characters read as day, month and year and are skipped when
		// blank or all zeros.
		if (recordRQ.substring(604,605).trim().equals("1")) {
		
			if (!recordRQ.substring(66,74).trim().equals("") && !recordRQ.substring(66,74).trim().equals("00000000"))
				sts = recordRQ.substring(66,68) +
						"/" +
						recordRQ.substring(68,70) +
						"/" + 
						recordRQ.substring(70,74);
												
		} else if(recordRQ.substring(604,605).trim().equals("2")) {
		  	 
  			if (!recordRQ.substring(368,376).trim().equals("") && !recordRQ.substring(368,376).trim().equals("00000000"))
  				sts =  recordRQ.substring(368,370) +
		  				"/" +
		  				recordRQ.substring(370,372) +
		  				"/" + 
		  				recordRQ.substring(372,376);
  			
			if (!recordRQ.substring(355,380).trim().equals(""))
				tmsts = recordRQ.substring(355,380).trim();
			
			
		} else if(recordRQ.substring(604,605).trim().equals("3")){
		 
  			if(!recordRQ.substring(365,373).trim().equals("") && !recordRQ.substring(365,373).trim().equals("00000000"))
  				sts =  recordRQ.substring(365,367) +
		  				"/" +
		  				recordRQ.substring(367,369) +
		  				"/" + 
		  				recordRQ.substring(369,373);
								
			if (!recordRQ.substring(355,373).trim().equals(""))
				tmsts = recordRQ.substring(355,373).trim();

			
		}
		
		
		

		// A "0" or blank layout adds nothing. Of the other layouts, only "2" and "3" write the
		// receipt line, with the date and protocol parts that were found.
		if (!recordRQ.substring( 604, 605).trim().equals("0") && !recordRQ.substring( 604, 605).trim().equals("")){ 
			
			if (!sts.trim().equals(""))
				DataP = "Data " + sts;
	
			if (!tmsts.trim().equals(""))
				NProtP = "Protocollo n." + tmsts;

			if(recordRQ.substring( 604, 605).trim().equals("3")
					|| recordRQ.substring( 604, 605).trim().equals("2"))
				{
				addRiga(intestRicevutaP + DataP + " " + NProtP,modo );

				}
		}
		addRiga(lineav,modo);		

		
		// Models starting 77 get the main-data title; all others get the accounting-data title.
		if (recordRQ.substring(27,30).startsWith("77")) {
			addRiga(intestDatiGen,modo);
		} else {
			addRiga(intestDatiPrinc,modo);
		} 

		String dat0 = "";

		// EL, DEF and DEP print no period, and IVC labels its period as the tax year.
		if(!recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF")
				&& !recordRQ.substring(27,30).startsWith("DEP")){
							
			dat0 = DR.getDato("PERIMP");
			
			

			if (!dat0.equals(""))
				if(recordRQ.substring(27,30).equals("IVC"))
					addRiga("Anno di imposta   : " + dat0,modo);
				else 
					addRiga(dat0,modo);
		}

		String codAtt = "---";
		
		// Only IVC prints the activity code, shown as "---" when blank.
		if(recordRQ.substring(27,30).equals("IVC")) {
			String tmp = DR.getDato("COD_ATT");
				if(!tmp.trim().equals("")) {
					codAtt = tmp.trim();
				}

			addRiga("\nCodice attivita'  : " + codAtt,modo);

		}

		// CNM and IRA skip the sector studies, parameters and indicators lines; each line appears
		// only when its value is non-empty.
		if(!recordRQ.substring(27,30).equals("CNM") && !recordRQ.substring(27,30).equals("IRA")) {
			dat0 = "";

			dat0 = DR.getDato("STUDISETTORE");
						
			if (!dat0.equals(""))
					addRiga("\nStudi di settore  : " + dat0,modo);

			dat0 = "";

			dat0 = DR.getDato("PARAMETRI");
						
			if (!dat0.equals(""))
					addRiga("\nParametri         : " + dat0,modo);

			dat0 = "";

			dat0 = DR.getDato("INDICATORI");
						
			if (!dat0.equals(""))
					addRiga("\nIndicatori        : " + dat0,modo);

		}
		 
		
		// 730/4
		if(recordRQ.substring(27,30).equals("730")) {
			dat0 = "";

			dat0 = DR.getDato("MOD730_4");
			
			if (!dat0.equals("")) {
					addRiga("\n\n" + dat0,modo);
			}
		}
		
		
		// A line break always separates the main data from what follows.
		addRiga("\n",modo);
		
		
		// inserimento dati scelta 8 e 5 per mille 
		if (tipoChiamata.equals("E")) {
			
			// The choices section depends on this object's tipoChiamata, not on the "E" given to
			// DR above.
			dat0 = "";

			if(recordRQ.substring(27,30).equals("730")) {
				// scelta 8 per 1000
				String scelta8permille = DR.getDato("SCELTA1");
	
				// This heading uses the one-argument addRiga, unlike the lines around it, so its
				// newline counts toward ctrRighe; the five per mille heading below does the same.
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: "+scelta8permille,modo);			
				// Offset 2167 "1" marks a joint 730 whose spouse choices are printed too. The same
				// flag drives the spouse split of the compiled forms below.
				if(recordRQ.substring(2167,2168).equals("1")){
					scelta8permille = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : "+scelta8permille,modo); 
				}
				
				addRiga("\n",modo);
				
				// scelta 5 per 1000
				scelta8permille = DR.getDato("SCELTA_5MILLE1");
	
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+scelta8permille,modo);			
				if(recordRQ.substring(2167,2168).equals("1")){
					scelta8permille = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : "+scelta8permille,modo); 
				}
				
				addRiga("\n\n",modo);

				
			}
			
			// UNI prints each choice on one labelled line, with no spouse lines.
			if(recordRQ.substring(27,30).equals("UNI")) {
				// scelta 8 per 1000
				String scelta8permille = DR.getDato("SCELTA1");
	
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta8permille,modo);			
				
				addRiga("\n",modo);
				
				// scelta 5 per 1000
				scelta8permille = DR.getDato("SCELTA_5MILLE1");
	
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+scelta8permille,modo);			
	
				addRiga("\n\n",modo);

			}
		}

		
		
		dat0 = "";

		String tmpS = "";


		String tmpAppl = "";	
		Vector vtmp = new Vector();
		boolean tstQComp = true;

						
		// per i modelli IVC non si stampano i quadri compilati
		if(recordRQ.substring(27,30).startsWith("IVC")) {
			// IVC and all U models skip the compiled forms, but UNR turns them back on, so the UNR
			// test must stay after the U test.
			tstQComp = false;
		}
		
		// per i modelli che iniziano con U non si stampano i quadri compilati
		if(recordRQ.substring(27,30).startsWith("U")) {
			tstQComp = false;
		}

		// tranne che per i modelli UNR
		if(recordRQ.substring(27,30).startsWith("UNR")) {
			tstQComp = true;
		}
			
		
		if (tstQComp)
		{		
			int iTemp = 0;
		

			dat0 = DR.getDato("QUADRI_C");

			// per i modelli IVA con il flag impostato aggiunge VO in coda
			if(recordRQ.substring(27,30).equals("IVA")) {
				// On IVA records, offset 597 "1" appends "VO " to the list.
				if(recordRQ.substring(597,598).equals("1")){
					dat0 = dat0+"VO ";
				};
			}
					
			// Su 730/4 va indicato prima il quadro compilato dal primo percettore
			// successivamente quello del coniuge
			
			String q1 = dat0;
			String q2 = "";
			if(recordRQ.substring(27,30).equals("730")) {
				if(recordRQ.substring(2167,2168).equals("1")){
					// CONIUGE
					if (!dat0.equals("")) {
						// The taxpayer part q1 is everything before the last "$" and the spouse
						// part q2 everything after it: "A B $C D" gives q1 "A B " and q2 "C D".
						// With no "$", q1 stays the whole list and q2 is empty.
						if(dat0.lastIndexOf("$")!= -1){
						q1 = dat0.substring(0, dat0.lastIndexOf("$"));
						q2 = dat0.substring(dat0.lastIndexOf("$")+1);
						} else {
						 q2 = "";
						}
					
					}
				}
			}
			
			vtmp.removeAllElements();
			
			if (!dat0.equals("")) {
				
				// Values longer than 64 characters are wrapped by contaCaratteri into several
				// lines. Both cases use q1, the taxpayer's part after the "$" split.
				if (dat0.trim().length() > 64) {
					vtmp = contaCaratteri(q1.trim(),64);
				} else {
					vtmp.addElement(q1);
				}
			} else {
				// A 77S record with no forms leaves vtmp empty, so the loops below print nothing
				// for it.
				if(!recordRQ.substring(27,30).equals("77S"))
					vtmp.addElement("non esistono quadri compilati");
			}
			
			
			
			// Only a joint 730 prints the separate taxpayer and spouse lines; every other case
			// uses the single "Quadri compilati" label.
			if(recordRQ.substring(27,30).equals("730")) {
				if(recordRQ.substring(2167,2168).equals("1")){

					// In the spouse case, the later wrapped lines of the taxpayer list are
					// indented under the first.
					addRiga("Quadri compilati dal contribuente : "+ vtmp.elementAt(0).toString()+"\n",modo);
					// Continuation lines of the taxpayer list are indented by 36 spaces, the width
					// of its label.
					for(iTemp=1;iTemp< vtmp.size();iTemp++)
						addRiga("                                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
						
					if(q2.equals("")) {
						addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati"+"\n",modo);						
					} else {
						addRiga("Quadri compilati dal coniuge      : "+ q2+"\n",modo);							
					}
						
					
				} else {
								
					if(vtmp.size() >0) {
						for(iTemp=0;iTemp< vtmp.size();iTemp++){
							if(iTemp==0){
								addRiga("Quadri compilati  : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
							} else {
								addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
							}
						
						}
					}
				}
			} else {
			 				if(vtmp.size() >0) {
					for(iTemp=0;iTemp< vtmp.size();iTemp++){
						if(iTemp==0){
							addRiga("Quadri compilati  : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
						} else {
							addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
						}
					
					}
				}
			}
			
		
		}

		// IVA records also list declared forms from QUADRI_D, wrapped at 64 characters, with a
		// message when the list is empty.
		if(recordRQ.substring(27,30).equals("IVA")) {
			dat0 = DR.getDato("QUADRI_D");

			vtmp.removeAllElements();
			
			if (!dat0.equals("")) {
				
				if (dat0.trim().length() > 64) {
					vtmp = contaCaratteri(dat0.trim(),64);
				} else {
					vtmp.addElement(dat0);
				}
			} else {
				vtmp.addElement("non esistono quadri dichiarati");
			}

		
			for(int iTemp=0;iTemp< vtmp.size();iTemp++){
				if(iTemp==0){
					addRiga("Quadri dichiarati : "+ vtmp.elementAt(iTemp).toString()+"\n",modo);						
				} else {
					addRiga("                    "+ vtmp.elementAt(iTemp).toString()+"\n",modo);
				}
					
			}
		

			
		}

		Vector vDatiCont = new Vector();
				
		// Every model except those starting 77 needs accounting data. An empty DATI_CONT ends the
		// receipt here, after the front page and part of the second part have already been built.
		if (!recordRQ.substring(27,30).startsWith("77"))
		{
			vDatiCont = DR.getDatoVettore("DATI_CONT");			
			if(vDatiCont.size() == 0)
			{
				
				// Modo is unboxed for the comparison; mode 1 returns an empty string instead of
				// the error text.
				if (Modo == 1)
					ret = "";
				else
					ret = getTestoRicevutaErrata(recordRQ);
				
				ricevute.increaseRicevuteErrate();				
				return ret;
			}
			for(int iTemp=0;iTemp< vDatiCont.size();iTemp++){
				
				if(iTemp==0)
					addRiga((String) vDatiCont.elementAt(iTemp),modo);
				
				else
					addRiga("\n"+(String) vDatiCont.elementAt(iTemp),modo);
			}
		}

		addRiga(lineav,modo);

		// A first irregularity equal to "ERRORE" after trimming ends the receipt like missing
		// accounting data. Otherwise every irregularity is printed trimmed, one per line, under
		// the title.
		Vector tmpE = DR.getDatoVettore("IRREG");
		if(tmpE.size() > 0) {
			
			if(((String) tmpE.elementAt(0)).trim().equals("ERRORE")) {
				if (Modo == 1)
					ret = "";
				else
					ret = getTestoRicevutaErrata(recordRQ);
				ricevute.increaseRicevuteErrate();				
				return ret;
			}

			// The "~S" code goes in front of the title, as for the notices and closing block
			// below.
			addRiga("~S" + intestIrregolarita,modo);
			for(int k=0; k< tmpE.size();k++){
				addRiga(((String)tmpE.elementAt(k)).trim()+ "\n",modo);

			}

			addRiga(lineav);
		}



		// EL models print no notices. For the others, the notices are joined with newlines, and
		// the section appears only when the joined text is not blank.
		if(!recordRQ.substring(27,30).startsWith("EL")) { 
		
			String tmp = "";
			tmpE = new Vector();
			
			tmpE = DR.getDatoVettore("SEGNAL");
			String pagPar = "";
			
			if(tmpE.size() != 0) {
				for(int k=0; k< tmpE.size();k++){
					if(k==0)
						tmp = tmp + (String) tmpE.elementAt(k);
					else
						tmp = tmp + "\n" + (String) tmpE.elementAt(k);
				}
			}

			// Inside this block the text is never blank, so the three repeated tests always add
			// the newline and the "~S" code.
			if (!tmp.trim().equals(""))
			{
				addRiga("~S" + intestSegnalazioni,modo);

				if (!tmp.trim().equals(""))
					separatore = separatore + "\n";
				if (!tmp.trim().equals(""))
					pagPar = "~S";

				addRiga(separatore + pagPar + tmp,modo);

				addRiga(lineav);
			}
		}



		// The closing block gathers the service-centre data and the bank data, each framed by
		// newlines when present, then the production date with the rejection wording for "Q" and
		// the acknowledgement wording otherwise.
		String datiCentroServizio = DR.getDato("CENTRO_SERVIZIO");		
			
		String strIban = "";
		
		if (!datiCentroServizio.trim().equals(""))
			centroServizio = centroServizio + "\n" + datiCentroServizio + "\n";


		strIban = DR.getDato("DATI_BANCA");		
			
		if (!strIban .trim().equals(""))
		
			centroServizio = centroServizio + "\n" + strIban + "\n";
		
		String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
		
		if(recordRQ.substring(17,18).equals("Q"))
		
			centroServizio = centroServizio + "\nComunicazione di scarto prodotta il " + dataRicevuta;
		
		else 

			centroServizio = centroServizio + "\nComunicazione di avvenuto ricevimento prodotta il " + dataRicevuta;

		// Aggiunta del "Codice di riscontro della ricevuta" in fondo alla nota.
		if (recordRQ.substring(17,18).equals("R"))
		{
			// The check code is added only for accepted records longer than 2500 characters.
			if (recordRQ.length() > 2500)
			{
				String hashRicevuta        = DR.getDato("HASH_RICEVUTA");				
				
				centroServizio = centroServizio + "\n\n" 
											    + "Codice di riscontro della ricevuta: " 
											    + hashRicevuta;							
			}			
		}																								

		// The closing block is enclosed in "~S" codes on both sides.
		addRiga("~S" + centroServizio + "\n~S",modo);


		// Totalizzatore schede stampate 

		ricevute.increaseRicevuteStampate();

		ret = "";
		
		// The result is the front page when it is printed, then "\n@#\n" and the second part when
		// completo is set; the marker appears only when both are present. With both options false
		// the result is empty.
		if(daFrontespizio) ret = buffer.toString();

		if (completo)
		{
			if(daFrontespizio) ret	= ret + "\n@#\n";

			ret = ret + TestoRiga.toString();
		}
		
		try
		{
			// Every mode except 1 writes the text to the file named by fileNamePrint, passes it to
			// SectionSeparator with the page-head list and continuation headers, and replaces it
			// with what exec returns; mode 3 asks for PDF output.
			if (modo != 1)
			{
				BufferedWriter outf = null;

				outf = new BufferedWriter(new FileWriter(fileNamePrint));

				outf.write(ret);

				outf.close();

				// SectionSeparator takes the file name, so the file must be complete and closed
				// before it is created.
				SectionSeparator sep = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				if (modo == 3)
					sep.setFormatoPDF(true);
				else
					sep.setFormatoPDF(false);

				ret = sep.exec();

				(new File(fileNamePrint)).delete();

				// The reset leaves two null elements, so a following getSubHeader call sees a
				// two-element vector.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		}
		catch (Throwable e) { }

		// A Throwable in the printing step is swallowed, so ret keeps the unprocessed text if the
		// failure came before exec returned.
		return(ret);
	}




  /**
   * Builds the CAP communication page: heading for "E", section 1, the VAT number when present,
   * the representative from EREDE (three elements), the adhesion lines from ADESIONE (any number,
   * the first after its heading), succession data from DATI_SOGGETTI (two), partner data from
   * DATI_SOCI (two), the commitment from PRESENTAZIONE (at least two) and, for "E" calls on type
   * "R", the closing note. The dashed separator always ends with "\n".
   */
  public String getTestoComunicazioneConcordato(String riga){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    String df = "--------------------------------------------------------------------------------------\n";
    String linea = "                            ";

    String buffS1 = new StringBuffer(carP).append("COMUNICAZIONE PROTOCOLLO N. ").append(carF).toString();
    String buffS1Annullamento = new StringBuffer(carP).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(carF).toString();
    String buffS2 = new StringBuffer(carP).append("DATI DEL CONTRIBUENTE       ").append(carF).toString();
    String buffS3 = new StringBuffer(carP).append("DATI DEL RAPPRESENTANTE     ").append(carF).toString();
    String buffS4 = new StringBuffer(carP).append("FIRMATARIO DELLA            ").append(carF).toString();
    String buffS5 = new StringBuffer(carP).append("COMUNICAZIONE               ").append(carF).toString();
    String buffS6 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE  ").append(carF).toString();
    String buffS7 = new StringBuffer(carP).append("TELEMATICA                  ").append(carF).toString();
    String buffS8 = new StringBuffer(carP).append("MODALITA' DI ADEGUAMENTO    ").append(carF).toString();
    String buffS9 = new StringBuffer(carP).append("DATI RELATIVI AI SOCI       ").append(carF).toString();
    String buffS10 = new StringBuffer(carP).append("O ASSOCIATI                 ").append(carF).toString();
    String buffS11 = new StringBuffer(carP).append("FIRMA DELLA COMUNICAZIONE   ").append(carF).toString();
    String buffS12 = new StringBuffer(carP).append("SUCCESSIONI E               ").append(carF).toString();
    String buffS13 = new StringBuffer(carP).append("TRASFORMAZIONI              ").append(carF).toString();

    String riga11 = riga;
    // Only "E" adds the heading; other modes start at section 1.
    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga11)).toString());
    }  

    risultatoBuffer.append(getSezione1(riga11));
    risultatoBuffer.append(carA_Capo);
    
    // The VAT number line is skipped when DR returns a blank value.
    String s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")){
      risultatoBuffer.append(new StringBuffer(linea).append("Partita IVA     : ").append(s).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);          
      
    Vector v3 = new Vector();
    v3 = DR.getDatoVettore("EREDE");
    risultatoBuffer.append(new StringBuffer(buffS3).append((String)v3.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS4).append((String)v3.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS5).append((String)v3.elementAt(2)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v4 = new Vector();
    // An empty ADESIONE vector leaves the section with no heading, only its separator.
    v4 = DR.getDatoVettore("ADESIONE");
    for (int i=0; i< v4.size(); i++){
      if (i==0){
        risultatoBuffer.append(new StringBuffer(buffS8).append((String)v4.elementAt(0)).append(carA_Capo).toString());
      } else {
        risultatoBuffer.append(new StringBuffer(linea).append((String)v4.elementAt(i)).append(carA_Capo).toString());
      }
    }
    risultatoBuffer.append(df);
    
    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("DATI_SOGGETTI");
    // DATI_SOGGETTI and DATI_SOCI are each read through elementAt(0) and elementAt(1), so each
    // needs two elements.
    risultatoBuffer.append(new StringBuffer(buffS12).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS13).append((String)v5.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);    

    Vector v6 = new Vector();
    v6 = DR.getDatoVettore("DATI_SOCI");
    risultatoBuffer.append(new StringBuffer(buffS9).append((String)v6.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS10).append((String)v6.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);    

    Vector v7 = new Vector();
    v7 = DR.getDatoVettore("PRESENTAZIONE");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS6).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS7).append((String)v7.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v7.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);
    
    // The closing note needs both "E" mode and an accepted record.
    if (this.tipoChiamata.equals("E")){
      if (riga11.substring(17,18).equals("R")){
 risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga11)).toString());
      }  
    }  
    String cS2 = new StringBuffer(carA_Capo).append(carSuper).toString();
    risultatoBuffer.append(cS2);


      return risultatoBuffer.toString();

  }


  /**
   * Builds the INP denuncia page. The heading and section 1 come from statoComunicazione, while
   * the multi-send test reads riga at offsets 445–453; callers pass the P record as riga and the
   * R/Q record as statoComunicazione. The blocks need AMM_DICH and AMM_APP with at least two
   * elements each, SEDE_SERVIZIO with at least one, RAPPR_INPDAP with two, FIRMA_INPDAP with six
   * and PRESENTAZIONE_INPDAP with at least two.
   */
  public String getTestoComunicazioneINPDAP(String riga,String statoComunicazione){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    String df = "--------------------------------------------------------------------------------------\n";
    String linea = "                            ";

    String buffS1 = new StringBuffer(carP).append("DENUNCIA PROTOCOLLO N. ").append(carF).toString();
    String buffS1Annullamento = new StringBuffer(carP).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(carF).toString();
    String buffS2 = new StringBuffer(carP).append("DATI AMMINISTRAZIONE O      ").append(carF).toString();
    String buffS3 = new StringBuffer(carP).append("ENTE DICHIARANTE            ").append(carF).toString();
    String buffS4 = new StringBuffer(carP).append("DATI AMMINISTRAZIONE O      ").append(carF).toString();
    String buffS5 = new StringBuffer(carP).append("ENTE DI APPARTENENZA        ").append(carF).toString();
    String buffS6 = new StringBuffer(carP).append("DATI SEDE DI SERVIZIO       ").append(carF).toString();
    String buffS7 = new StringBuffer(carP).append("RAPPRESENTANTE FIRMATARIO   ").append(carF).toString();
    String buffS8 = new StringBuffer(carP).append("DELLA DENUNCIA              ").append(carF).toString();
    String buffS9 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE  ").append(carF).toString();
    String buffS10 = new StringBuffer(carP).append("TELEMATICA                  ").append(carF).toString();
    String buffS11 = new StringBuffer(carP).append("FIRMA DELLA DENUNCIA        ").append(carF).toString();
    String buffS12 = new StringBuffer(carP).append("DENUNCIA SU PIU' INVII      ").append(carF).toString();

    // header and section 1 are built from the second argument
    String riga30 = statoComunicazione;
    // Only "E" adds the heading, built from the R/Q record.
    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga30)).toString());
    }  

    risultatoBuffer.append(getSezione1_INPDAP(riga30));
    
    Vector v3 = new Vector();
    // Elements 0 and 1 follow the two heading lines, and any further ones are indented by 28
    // spaces.
    v3 = DR.getDatoVettore("AMM_DICH");
    risultatoBuffer.append(new StringBuffer(buffS2).append((String)v3.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS3).append((String)v3.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v3.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v3.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v4 = new Vector();
    v4 = DR.getDatoVettore("AMM_APP");
    risultatoBuffer.append(new StringBuffer(buffS4).append((String)v4.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS5).append((String)v4.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v4.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v4.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("SEDE_SERVIZIO");
    risultatoBuffer.append(new StringBuffer(buffS6).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    for (int i=1; i< v5.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v5.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    Vector v6 = new Vector();
    v6 = DR.getDatoVettore("RAPPR_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS7).append((String)v6.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS8).append((String)v6.elementAt(1)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v7 = new Vector();
    v7 = DR.getDatoVettore("FIRMA_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS11).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(1)).append(carA_Capo).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(2)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(3)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(4)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(5)).append(carA_Capo).toString());
    risultatoBuffer.append(df);

    Vector v8 = new Vector();
    v8 = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS9).append((String)v8.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS10).append((String)v8.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v8.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v8.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);

    // second signature only when the denuncia is split over more than one send
    if (!riga.substring(445,453).trim().equals("") && !riga.substring(445,453).trim().equals("00000000")
        && !riga.substring(445,453).trim().equals("00010001")){
      // Blank, all zeros and "00010001" skip this block. Any other value adds FIRMA_INPDAP2, which
      // must hold six elements.
      Vector v9 = new Vector();
      v9 = DR.getDatoVettore("FIRMA_INPDAP2");
      risultatoBuffer.append(new StringBuffer(carSuper).append(buffS12).append((String)v9.elementAt(0)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(1)).append(carA_Capo).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(2)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(3)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(4)).append(carA_Capo).toString());
      risultatoBuffer.append(new StringBuffer(linea).append((String)v9.elementAt(5)).append(carA_Capo).toString());
      risultatoBuffer.append(df);
    }

    // The closing note reads the R/Q record and needs "E" mode with type "R".
    if (this.tipoChiamata.equals("E")){
      if (riga30.substring(17,18).equals("R")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga30)).toString());
      }
    }
    String cS2 = new StringBuffer(carA_Capo).append(carSuper).toString();
    risultatoBuffer.append(cS2);


    return risultatoBuffer.toString();
  }





  /**
   * Builds the IVC front page. The dispatchers here call it only for IVC records, so the IVC-only
   * blocks always run from them. It prints the VAT number when present, the activity code ("---"
   * when blank), the declarant from EREDE (three elements), the commitment from PRESENTAZIONE (at
   * least two), the tax year from PERIMP, the declaration type from TIPO_DICH (four elements) and
   * the closing note for "E" calls on type "R".
   */
  public String getTestoComunicazioneIva(String riga){
    String risultato = "";
    StringBuffer risultatoBuffer = new StringBuffer();
    String carP = "~2";
    String carF = "~1";
    String carSuper = "~S";
    String carA_Capo = "\n";
    // "I": HTML markup instead of the print control codes
    if (tipoChiamata.equals("I")){
      carP = "<strong>";
      carF = "</strong>";
      carSuper = "";
      carA_Capo = "<br>";
    }
    
    String df = new StringBuffer("--------------------------------------------------------------------------------------").append(carA_Capo).toString();
    String linea = "                            ";

    // These headings put the markup around the words only and the padding after the closing code,
    // so the columns line up once the codes are removed.
    String buffS1 = new StringBuffer(carP).append("DICHIARAZIONE PROTOCOLLO N.").append(carF).append(" ").toString();
    String buffS1Annullamento = new StringBuffer(carP).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(carF).append(" ").toString();
    String buffS2 = new StringBuffer(carP).append("DATI DEL CONTRIBUENTE").append(carF).append("       ").toString();
    String buffS3 = new StringBuffer(carP).append("DATI DEL DICHIARANTE").append(carF).append("        ").toString();
    String buffS4 = new StringBuffer(carP).append("FIRMA DELLA DICHIARAZIONE").append(carF).append("   ").toString();
    String buffS5 = new StringBuffer(carP).append("IMPEGNO ALLA PRESENTAZIONE").append(carF).append("  ").toString();
    String buffS6 = new StringBuffer(carP).append("TELEMATICA").append(carF).append("                  ").toString();
    String buffS7 = new StringBuffer(carP).append("ANNO DI IMPOSTA").append(carF).append("             ").toString();
    String buffS8 = new StringBuffer(carP).append("TIPO DI DICHIARAZIONE").append(carF).append("       ").toString();

    String riga15 = riga;


    if (this.tipoChiamata.equals("E")){
      risultatoBuffer.append(new StringBuffer(carSuper).append(getTestata(riga15)).toString());
    }  
    risultatoBuffer.append(getSezione1(riga15));
    
    risultatoBuffer.append(carA_Capo);

    String s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals("")){
      risultatoBuffer.append(new StringBuffer(linea).append("Partita IVA     : ").append(s).append(carA_Capo).toString()); 
    }

    String codAtt = "---";
    String valCA=DR.getDato("COD_ATT");
    if (!valCA.trim().equals("")) {
    	codAtt = valCA.trim();
    } 
    // The activity code line appears only for IVC; the value is read from DR for every record.
    if (riga15.substring(27,30).equals("IVC")) risultatoBuffer.append(new StringBuffer(linea).append("Codice attivita': ").append(codAtt).append(carA_Capo).toString()); 
    
    risultatoBuffer.append(df);
    if (riga15.substring(27,30).equals("IVC")){
    	Vector v2 = new Vector();
    	v2 = DR.getDatoVettore("EREDE");
    	risultatoBuffer.append(new StringBuffer(buffS3).append((String)v2.elementAt(0)).append(carA_Capo).toString());
    	risultatoBuffer.append(new StringBuffer(linea).append((String)v2.elementAt(1)).append(carA_Capo).toString());
    	risultatoBuffer.append(new StringBuffer(linea).append((String)v2.elementAt(2)).append(carA_Capo).toString());
    	risultatoBuffer.append(df);

    }

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("PRESENTAZIONE");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS5).append((String)v5.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(buffS6).append((String)v5.elementAt(1)).append(carA_Capo).toString());
    for (int i=2; i< v5.size(); i++){
      risultatoBuffer.append(new StringBuffer(linea).append((String)v5.elementAt(i)).append(carA_Capo).toString()); 
    }
    risultatoBuffer.append(df);                         
    
    // TIPO_DICH is printed through elementAt(0) to elementAt(3), so it needs four elements; extra
    // ones are ignored.
    Vector v7 = DR.getDatoVettore("TIPO_DICH");
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS7).append(DR.getDato("PERIMP")).toString());
    risultatoBuffer.append(new StringBuffer(carA_Capo).append(" ").append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(carSuper).append(buffS8).append((String)v7.elementAt(0)).append(carA_Capo).toString());
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(1)).append(carA_Capo).toString()); 
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(2)).append(carA_Capo).toString()); 
    risultatoBuffer.append(new StringBuffer(linea).append((String)v7.elementAt(3)).append(carA_Capo).toString()); 
    
    risultatoBuffer.append(df);  
    if (this.tipoChiamata.equals("E")){
      if (riga15.substring(17,18).equals("R")){
 risultatoBuffer.append(new StringBuffer(carSuper).append(getRigaFinale(riga15)).toString());
      }  
    }

    risultatoBuffer.append(new StringBuffer(carA_Capo).append(carSuper).toString());


      return risultatoBuffer.toString();

  }
  



	/**
	 * Builds the IVD communication page: heading for "E", section 1, the VAT number when present,
	 * the representative from EREDE (three elements), the communication type from TIPO_COM_IVD
	 * (one or more), the first element of PERIODO_IVD and of FIRMA_IVD, the commitment from
	 * PRESENTAZIONE (at least two) and, for "E" calls on type "R", the closing note. Separator
	 * lines end with "\n" in every mode.
	 */
	public String getTestoComunicazioneIVD(String record) {
		String dato = "";
		StringBuffer buffer = new StringBuffer();
		Vector vettore;

		String bAt2 = "~2";
		String bCh2 = "~1";
		String bEsp = "~S";
		String bCapo = "\n";

		if (tipoChiamata.equals("I")) {
			bAt2 = "<strong>";
			bCh2 = "</strong>";
			bEsp = "";
			bCapo = "<br>";
		}

		String bSeparatore = "--------------------------------------------------------------------------------------\n";
		String bSpazio125 = "                            ";

		String bRappresentante = "RAPPRESENTANTE              ";
		String bTipoCom = "TIPO DI COMUNICAZIONE       ";
		String bImpegnoPre = "IMPEGNO ALLA PRESENTAZIONE  ";
		String bTelematica = "TELEMATICA                  ";
		String bFirmaCom = "FIRMA DELLA COMUNICAZIONE   ";
		String bPeriodoRiferimento = "PERIODO DI RIFERIMENTO      ";

		bRappresentante = bAt2 + bRappresentante + bCh2;
		bTipoCom = bAt2 + bTipoCom + bCh2;
		bImpegnoPre = bAt2 + bImpegnoPre + bCh2;
		bTelematica = bAt2 + bTelematica + bCh2;
		bFirmaCom = bAt2 + bFirmaCom + bCh2;
		bPeriodoRiferimento = bAt2 + bPeriodoRiferimento + bCh2;

		String subRecord = record;

		// Only "E" adds the heading; section 1 follows it directly.
		if (tipoChiamata.equals("E"))
			buffer.append(bEsp + getTestata(subRecord));

		// La sezione 1 va inserita subito dopo la testata
		buffer.append(getSezione1(subRecord));

		buffer.append(bCapo);

		dato = DR.getDato("CONTR_PIVA");
		if (!dato.trim().equals(""))
			buffer.append(bSpazio125 + "Partita IVA     : " + dato + bCapo);
		buffer.append(bSeparatore);

		/*** RAPPRESENTANTE **********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		buffer.append(bRappresentante + vettore.elementAt(0) + bCapo);
		buffer.append(bSpazio125 + vettore.elementAt(1) + bCapo);
		buffer.append(bSpazio125 + vettore.elementAt(2) + bCapo);
		buffer.append(bSeparatore);

		/*** TIPO DI COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		// Communication type lines after the first are indented by 28 spaces.
		vettore = DR.getDatoVettore("TIPO_COM_IVD");
		buffer.append(bTipoCom + vettore.elementAt(0) + bCapo);
		for (int i = 1; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		/*** PERIODO DI RIFERIMENTO ****************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PERIODO_IVD");
		buffer.append(bPeriodoRiferimento + vettore.elementAt(0) + bCapo);
		buffer.append(bSeparatore);

		/*** FIRMA COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("FIRMA_IVD");
		buffer.append(bFirmaCom + vettore.elementAt(0) + bCapo);
		buffer.append(bSeparatore);

		/*** IMPEGNO PRESENTAZIONE/TELEMATICA *******************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PRESENTAZIONE");
		buffer.append(bEsp + bImpegnoPre + vettore.elementAt(0) + bCapo);
		buffer.append(bTelematica + vettore.elementAt(1) + bCapo);
		for (int i = 2; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		// The closing note needs "E" mode and type "R" at offset 17.
		if ((tipoChiamata.equals("E"))
				&& (subRecord.substring(17, 18).equals("R")))
			buffer.append(bEsp + getRigaFinale(subRecord));

		buffer.append(bCapo + bEsp);

		return buffer.toString();
	}

	/**
	 * Builds the CCN and CTR communication page: heading for "E", section 1, the representative
	 * from EREDE (three elements), the communication type from TIPO_COM (one or more), the
	 * transparency block from TRASPARENZA for CTR only, the commitment from PRESENTAZIONE (at
	 * least two) and, for "E" calls on type "R", the closing note.
	 */
	public String getTestoComunicazioneTassazione(String record) {
		String dato = "";
		StringBuffer buffer = new StringBuffer();
		Vector vettore;

		String bAt2 = "~2";
		String bCh2 = "~1";
		String bEsp = "~S";
		String bCapo = "\n";

		if (tipoChiamata.equals("I")) {
			bAt2 = "<strong>";
			bCh2 = "</strong>";
			bEsp = "";
			bCapo = "<br>";
		}

		String bSeparatore = "--------------------------------------------------------------------------------------\n";
		String bSpazio125 = "                            ";

		String bCodicePresentazione = "COMUNICAZIONE PROTOCOLLO N. ";
		String bCodicePresentazioneScartata = "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
		String bDatiSocieta = "DATI DELLA SOCIETA'         ";
		String bDatiEnteCon = "O ENTE CONSOLIDANTE         ";
		String bDatiRappresentante = "DATI DEL RAPPRESENTANTE     ";
		String bFirmatarioCom = "FIRMATARIO DELLA            ";
		String bComuni = "COMUNICAZIONE               ";
		String bTipoCom = "TIPO DI COMUNICAZIONE       ";
		String bImpegnoPre = "IMPEGNO ALLA PRESENTAZIONE  ";
		String bTelematica = "TELEMATICA                  ";
		String bRegTraspa = "REGIME DI TRASPARENZA       ";

		bCodicePresentazione = bAt2 + bCodicePresentazione + bCh2;
		bCodicePresentazioneScartata = bAt2 + bCodicePresentazioneScartata
				+ bCh2;
		bDatiSocieta = bAt2 + bDatiSocieta + bCh2;
		bDatiEnteCon = bAt2 + bDatiEnteCon + bCh2;
		bDatiRappresentante = bAt2 + bDatiRappresentante + bCh2;
		bFirmatarioCom = bAt2 + bFirmatarioCom + bCh2;
		bComuni = bAt2 + bComuni + bCh2;
		bTipoCom = bAt2 + bTipoCom + bCh2;
		bImpegnoPre = bAt2 + bImpegnoPre + bCh2;
		bTelematica = bAt2 + bTelematica + bCh2;
		bRegTraspa = bAt2 + bRegTraspa + bCh2;

		String subRecord = record;

		if (tipoChiamata.equals("E"))
			buffer.append(bEsp + getTestata(subRecord));

		// La sezione 1 va inserita subito dopo la testata
		buffer.append(getSezione1(subRecord));

		buffer.append(bCapo);

		buffer.append(bSeparatore);
		/*** DATI RAPPRESENTANTE **********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("EREDE");
		buffer.append(bDatiRappresentante + vettore.elementAt(0) + bCapo);
		buffer.append(bFirmatarioCom + vettore.elementAt(1) + bCapo);
		buffer.append(bComuni + vettore.elementAt(2) + bCapo);
		buffer.append(bSeparatore);

		/*** TIPO DI COMUNICAZIONE ********************************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("TIPO_COM");
		buffer.append(bTipoCom + vettore.elementAt(0) + bCapo);
		for (int i = 1; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		/*** REGIME DI TRASPARENZA **********************************************************/
		String regimeTra = record.substring(27, 30).toUpperCase();
		// The model is upper-cased first, as in the dispatchers, so "ctr" also gets the
		// transparency block.
		if (regimeTra.startsWith("CTR")) {
			vettore = new Vector();
			vettore = DR.getDatoVettore("TRASPARENZA");

			buffer.append(bRegTraspa + vettore.elementAt(0) + bCapo);
			for (int i = 1; i < vettore.size(); i++) {
				buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
			}
			buffer.append(bSeparatore);
		}

		/*** IMPEGNO PRESENTAZIONE/TELEMATICA *******************************************************/
		vettore = new Vector();
		vettore = DR.getDatoVettore("PRESENTAZIONE");
		buffer.append(bEsp + bImpegnoPre + vettore.elementAt(0) + bCapo);
		buffer.append(bTelematica + vettore.elementAt(1) + bCapo);
		for (int i = 2; i < vettore.size(); i++)
			buffer.append(bSpazio125 + vettore.elementAt(i) + bCapo);
		buffer.append(bSeparatore);

		if ((tipoChiamata.equals("E"))
				&& (subRecord.substring(17, 18).equals("R")))
			buffer.append(bEsp + getRigaFinale(subRecord));

		buffer.append(bCapo + bEsp);

		return buffer.toString();
	}

	/**
	 * Routes on the R/Q record passed as idFile: INP models, compared in upper case, go to
	 * getTestoInternet_INPDAP and all others to getTestoInternet_ALL; record2 is the P record.
	 * Neither path writes a file, calls SectionSeparator or touches receipt counters.
	 */
	public String getTestoInternet(String record2, String idFile) {
		String dato = "";
		String result = "";

		if (idFile.substring(27, 30).toUpperCase().startsWith("INP"))
			result = getTestoInternet_INPDAP(record2, idFile);
		else
			result = getTestoInternet_ALL(record2, idFile);

		return result;
	}


	  
	 
	   
	   
	   
	/**
	 * Builds the display text for a receipt in one pass: the front page from the per-model builder
	 * goes into TestoRic, then data, forms, accounting data, irregularities, notices, closing
	 * notes and, in "I" mode, check codes go into TestoRiga. It returns the two joined, without
	 * the "@#" marker and without SectionSeparator. When DATI_CONT is empty for a model that needs
	 * it, the whole result is an empty string.
	 */
	public String getTestoInternet_ALL(String recordP, String recordRQ) {
		
		// Sets BaseTelem's static currentSystem before any data is read; the value stays set after
		// the call.
		BaseTelem.currentSystem = 4;

		String NEWLINE = "\n";

		String corpoTesto = "";
		String prefissoPerIf ="";
		String prefissoSegnal0 ="";
		StringBuffer TestoRic = new StringBuffer();
		TestoRiga = new StringBuffer(); 
 
		int indice = 2;
		
		// A value starting with "P730" is turned into "P" through setTipoChiamata and remembered
		// in chiamata730_PDF for getTesto730. The change to tipoChiamata lasts after the call, so
		// a later call on this object starts from "P" and leaves chiamata730_PDF empty.
		chiamata730_PDF= "";
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF= "P730";
			this.setTipoChiamata("P");			
		}

		String attr1 = "~2";
		String attr2 = "~1";
		String attr3 = "~S";
		String chrCapo = "\n";
		if (tipoChiamata.equals("I")){
			attr1="<strong>";
			attr2="</strong>";
			attr3="";
			chrCapo = "<br>";}
		// startsWith catches both "P" and any value still beginning with "P", so no markup is
		// used.
		if (tipoChiamata.startsWith("P")){
			attr1="";
			attr2="";
			attr3="";
			chrCapo = NEWLINE;
		}
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		
		int ok = 1;

		// Unlike getTestoCompleto, DR receives this object's own call type.
		DR.setTipoChiamata(tipoChiamata);
		
		// m, DR's RESP_CF value, is passed to getTesto730 as the transmitting-party code.
		String m = DR.getDato("RESP_CF");
		
		// setTestataGenerale must run before the builders so that getSezione1 prints the matching
		// modello.
		setTestataGenerale(recordRQ);
 
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		// CHIAMATE PER TIPO (tipo dichiarazione nei caratteri 27-30 del record R/Q)
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))
			 corpoTesto = getTestoIRA(recordRQ);
 
		 // Each test is separate and at most one matches; the "73" prefix reaches getTesto730, and
		 // a model matching none leaves corpoTesto empty.
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))
			 corpoTesto = getTesto770(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
			 corpoTesto = getTestoIva(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
			 corpoTesto = getTestoComunicazioneIva(recordRQ);
		  
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("U")){
		 		 corpoTesto = getTestoUNI(recordRQ);
			 }
		 

		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
			 corpoTesto = getTestoComunicazioneConcordato(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
			 corpoTesto = getTestoComunicazioneTassazione(recordRQ);

		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
			 corpoTesto = getTestoComunicazioneTassazione(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
			 corpoTesto = getTestoComunicazioneIVD(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") || recordRQ.substring(27,30).toUpperCase().startsWith("SCS")){
			 corpoTesto = getTestoScelte(recordRQ);}
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
			 corpoTesto = getTestoCNM(recordRQ);	
		 
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))
			 corpoTesto = getTesto730(recordRQ, m);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1"))
			 corpoTesto = getTestoAiutiStato(recordRQ);
 
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		// avvio costruzione testo su buffer TestoRic (testo ricevuta)
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		
		if (ok != 0){
			TestoRic.append(corpoTesto);		
		    TestoRic.toString();
		}
		
		
	
		String SEPARATORE_LINEA = new StringBuffer(String.valueOf(chrCapo)).append("--------------------------------------------------------------------------------------").append(chrCapo)
				.toString();
		
		String TITOLO_CONTABILI =new StringBuffer(String.valueOf(attr1)).append("                             DATI CONTABILI PRINCIPALI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();
		
		String TITOLO_PRINCIPALI = new StringBuffer(String.valueOf(attr1)).append("                                 DATI PRINCIPALI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();
		
		String TITOLO_SEGNALAZIONI = new StringBuffer(String.valueOf(attr1)).append("                                      SEGNALAZIONI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();	
		
		String TITOLO_IRREGOLARITA = new StringBuffer(String.valueOf(attr1)).append("                                       IRREGOLARITA'").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();

		String TITOLO_note_tecniche = new StringBuffer(String.valueOf(attr1)).append("                                       NOTE TECNICHE").append(attr2).append(chrCapo).append(chrCapo).toString();
		String TITOLO_RICEV = new StringBuffer(String.valueOf(chrCapo)).append(attr1).append("RICEVUTA DI PRESENTAZIONE   ").append(attr2).toString();
		
    
		// This block runs for every model except AS1, SC, CAP, CCN, CTR and IVD, tested on offsets
		// 27–32. It adds the title, the period, the activity code for IVC, sector studies,
		// parameters and indicators, and the 730/4 text.
		if (!recordRQ.substring(27,32).startsWith("AS1")) 
			if (!recordRQ.substring(27,32).startsWith("SC")) 
				if (!recordRQ.substring(27,32).startsWith("CAP")) 
					if (!recordRQ.substring(27,32).startsWith("CCN")) 
						if (!recordRQ.substring(27,32).startsWith("CTR")) 
							if (!recordRQ.substring(27,32).startsWith("IVD")){ 


									
									// Models starting 77 get the main-data title; the rest get the
									// accounting-data title.
									if (recordRQ.substring(27,30).startsWith("77")){
										addRiga( TITOLO_PRINCIPALI, indice);
									}else{
										addRiga( TITOLO_CONTABILI ,indice);
									}
	
						

									String IMPORTO_VERSATO = "";	
									// EL, DEF and DEP print no period line.
									if (!recordRQ.substring(27,30).startsWith("EL")) 
											if (!recordRQ.substring(27,30).startsWith("DEF")) 
												if (!recordRQ.substring(27,30).startsWith("DEP")) {
													IMPORTO_VERSATO = DR.getDato("PERIMP");							
													if (!IMPORTO_VERSATO.equals("")){						
														if (recordRQ.substring(27,30).equals("IVC"))				
														
															addRiga( new StringBuffer("Anno di imposta   : ").append(IMPORTO_VERSATO).toString(),indice);														
														 else{													  
															addRiga(IMPORTO_VERSATO, indice); 
														 }
														// A non-empty period is followed by a line holding
														// one space between two line breaks.
														addRiga(new StringBuffer(String.valueOf(chrCapo)).append(" ").append(chrCapo).toString(), indice);
														 
													}
												}
									
									// Only IVC prints the activity code, "---" when blank.
									String codiceAttivita = "---";
									if (recordRQ.substring(27,30).equals("IVC")){
										
										IMPORTO_VERSATO = DR.getDato("COD_ATT");	
										if (!IMPORTO_VERSATO.trim().equals(""))
											codiceAttivita = IMPORTO_VERSATO.trim();
										
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Codice attivita'  : ").append(codiceAttivita).toString(), indice);
	
									}
							
						

								// DEF and DEP skip these lines; for other models each line appears
								// only when its value is non-empty, and a line break closes the
								// group.
								if (!recordRQ.substring(27,30).equals("SC"))	
								if (!recordRQ.substring(27,30).equals("DEF")) 
									if (!recordRQ.substring(27,30).equals("DEP")) {
									
									IMPORTO_VERSATO = "";					
									IMPORTO_VERSATO = DR.getDato("STUDISETTORE");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Studi di settore  : ").append(IMPORTO_VERSATO).toString(), indice);
									
									 
									IMPORTO_VERSATO = "";				
									
									IMPORTO_VERSATO = DR.getDato("PARAMETRI");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Parametri         : ").append(IMPORTO_VERSATO).toString(), indice);
								 
					
									IMPORTO_VERSATO = "";
									
									IMPORTO_VERSATO = DR.getDato("INDICATORI");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Indicatori        : ").append(IMPORTO_VERSATO).toString(), indice);
									
									
									
									addRiga(chrCapo,indice);
									}
								
							
									// 730 records add the MOD730_4 text, followed by a spacer
									// line, when it is non-empty.
									if (recordRQ.substring(27,30).equals("730")){
										IMPORTO_VERSATO = "";					
										IMPORTO_VERSATO = DR.getDato("MOD730_4");
										if (!IMPORTO_VERSATO.equals(""))
										{
											addRiga(IMPORTO_VERSATO,indice);
											addRiga( new StringBuffer(String.valueOf(chrCapo)).append(" ").append(chrCapo).toString(), indice);
										}
									}
				 
			}
		
		
		
		
		String TESTOLINE = "";
		String TESTOQ = "";
		String CONIUGE = "";
		Vector vettQuadri = new Vector();
		 
		
		// The compiled-forms list uses the same exclusions plus INP. IVC and U models are skipped
		// except UNR, and joint 730 records, flagged at offset 2167, split the list at the last
		// "$".
		if (!recordRQ.substring(27,32).startsWith("SC")) 
			if (!recordRQ.substring(27,32).startsWith("AS1")) 
				if (!recordRQ.substring(27,32).startsWith("INP")) 
					if (!recordRQ.substring(27,32).startsWith("CAP")) 
						if (!recordRQ.substring(27,32).startsWith("CCN"))
							if (!recordRQ.substring(27,32).startsWith("CTR"))
							if (!recordRQ.substring(27,32).startsWith("IVD")){

							
									// The UNR test must stay after the U test so that it can turn
									// listing back on.
									int contati = 1;
									if (recordRQ.substring(27,30).startsWith("IVC")){				
										contati = 0;			 	}
									if (recordRQ.substring(27,30).startsWith("U")){
										contati = 0;}
									if (recordRQ.substring(27,30).startsWith("UNR")){
										contati = 1;}								

									if (contati==1){
										
									
									TESTOLINE = DR.getDato("QUADRI_C");
									if (recordRQ.substring(27,30).equals("IVA")){
										
										if (recordRQ.substring(597,598).equals("1")) TESTOLINE += "VO ";
									}
									
									// nel 730 congiunto i quadri del coniuge seguono l'ultimo "$"
									TESTOQ = TESTOLINE;
									// Offset 2167 "1" marks a joint 730; CONIUGE receives the
									// spouse part after the last "$".
									if (recordRQ.substring(27,30).equals("730")){	
										if (recordRQ.substring(2167,2168).equals("1")){
											
											if (!TESTOLINE.equals("")){
												if (TESTOLINE.lastIndexOf("$") != -1){	
													TESTOQ=TESTOLINE.substring(0,TESTOLINE.lastIndexOf("$"));
													CONIUGE = TESTOLINE.substring(TESTOLINE.lastIndexOf("$")+1);
												}else{
													CONIUGE = "";
												}
											}
										}
									}				
									

									
									// Lists of more than 64 characters after trimming are split by
									// contaCaratteri into lines of up to 64 characters, built from
									// the trimmed TESTOQ. Shorter lists use TESTOQ as a single
									// line.
									vettQuadri.removeAllElements();
									if (!TESTOLINE.equals("")){
												if (TESTOLINE.trim().length() > 64){
													vettQuadri = contaCaratteri(TESTOQ.trim(),64);
												}else{
													vettQuadri.addElement(TESTOQ);
												}
									}else{
											if (!recordRQ.substring(27,30).equals("77S"))  
											   vettQuadri.addElement("non esistono quadri compilati");
										}
									
									
									
							
									// Only a joint 730 prints separate taxpayer and spouse lines;
									// every other case uses the single label.
									if (recordRQ.substring(27,30).equals("730")){
										if (recordRQ.substring(2167,2168).equals("1")){

											// A joint 730 prints the taxpayer's lines, the later
											// ones indented, plus one spouse line. The vector always
											// has at least one element here, because the 730 type
											// is never 77S.
											addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(vettQuadri.elementAt(0).toString()).append(chrCapo).toString(), indice);
											for(int m1=1; m1 < vettQuadri.size(); m1++)
												addRiga(new StringBuffer("                                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
											if (CONIUGE.equals(""))
												addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(chrCapo).toString(), indice);
											else
												addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(CONIUGE).append(chrCapo).toString(), indice);
										}else{
									
										
											for(int m1=0; m1 < vettQuadri.size(); m1++) {
												if(m1==0){
													addRiga(new StringBuffer("Quadri compilati  : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}else{
													addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}
											}
										}
									}else{
										// A 77S record with no forms leaves the vector empty and
										// prints no forms line.
										if (vettQuadri.size()> 0){
											for(int m1=0; m1 < vettQuadri.size(); m1++) {
												if(m1==0){
													addRiga(new StringBuffer("Quadri compilati  : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}else{
													addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}
											}
										}
									}
							}

				}
		
							
		
		
		// IVA records also list declared forms from QUADRI_D, wrapped at 64 characters, with a
		// message when empty.
		if (recordRQ.substring(27,30).equals("IVA")){	
			TESTOLINE = DR.getDato("QUADRI_D");	
			vettQuadri.removeAllElements();
			if (!TESTOLINE.equals("")){
						if (TESTOLINE.trim().length() > 64){
							vettQuadri = contaCaratteri(TESTOLINE.trim(),64);
						}else{
							vettQuadri.addElement(TESTOLINE);
						}
			}else{
				vettQuadri.addElement("non esistono quadri dichiarati");
			}				
			for(int m1=0; m1 < vettQuadri.size(); m1++) {
				if(m1==0)
					addRiga(new StringBuffer("Quadri dichiarati : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
				else
					addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
			}
		}
				

		
		if (!recordRQ.substring(27,32).startsWith("SC")) 
			if (!recordRQ.substring(27,32).startsWith("AS1")) 
				if (!recordRQ.substring(27,32).startsWith("CAP")) 
					if (!recordRQ.substring(27,32).startsWith("CCN"))
						if (!recordRQ.substring(27,32).startsWith("CTR"))
							if (!recordRQ.substring(27,32).startsWith("IVD")){ 
									
		
							// For accounting data, DEF and DEP use DATI_CONT_CONDONO. Other models
							// not starting with 77 need DATI_CONT, and an empty one discards
							// everything built so far by returning an empty string. The separator
							// then closes the block for every model that gets this far, 77
							// included.
							Vector<String> vettore = new Vector<String>();
							
							
							if (recordRQ.substring(27,30).startsWith("DEF")||recordRQ.substring(27,30).startsWith("DEP")){	
								vettore = DR.getDatoVettore("DATI_CONT_CONDONO");
								if (vettore.size() != 0) {
									for(int ig=0; ig < vettore.size(); ig++) {			
										if(ig==0){
											addRiga( (String)vettore.elementAt(ig), indice);
										}else{
											addRiga( new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
										}
									}	
								}
							}
									
							
							if (!recordRQ.substring(27,30).startsWith("77")) 	
								if (!recordRQ.substring(27,30).startsWith("DEF")) 
									if (!recordRQ.substring(27,30).startsWith("DEP")){	
										vettore = DR.getDatoVettore("DATI_CONT");
										 
										if (vettore.size() == 0) return "";
										
										for(int ig=0; ig < vettore.size(); ig++) {			 
											if(ig==0){
												addRiga((String)vettore.elementAt(ig), indice);
											}else
												addRiga( new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
										}				
									}
									
									addRiga(SEPARATORE_LINEA, indice);									
							}
		

		
		// SC models list their choices from SCELTA_SCE, one per line, each preceded by a line
		// break, then a separator.
		if (recordRQ.substring(27,32).startsWith("SC")){
			Vector<String> vettore = new Vector<String>();
			vettore = DR.getDatoVettore("SCELTA_SCE");
			
			for(int ig=0; ig < vettore.size(); ig++) {									 		
				addRiga(new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
			}
			
			 addRiga(SEPARATORE_LINEA);					
		}
		
		
		 

		// Here irregularities are printed as they come, with no "ERRORE" check and no trimming,
		// each followed by a line break.
		Vector<String> vettore = DR.getDatoVettore("IRREG");
		
		if (vettore.size() >0){
			addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_IRREGOLARITA).toString(), indice);
			for(int ig=0; ig < vettore.size(); ig++) {
				addRiga( new StringBuffer(String.valueOf((String)vettore.elementAt(ig))).append(chrCapo).toString(), indice);		
			}
			addRiga(SEPARATORE_LINEA);
		}
		

		Vector<String> signal = new Vector<String>();
		signal = DR.getDatoVettore("SEGNAL");
		
		String testoSegnalazioni = "";
		TESTOLINE = "";
		if (signal.size() != 0) {
			for(int ig=0; ig < signal.size(); ig++) {
				if(ig==0){
					testoSegnalazioni +=(String)signal.elementAt(ig);
				}else
					testoSegnalazioni +=chrCapo+(String)signal.elementAt(ig);
			}
		}					
		// The notices section appears only when the joined text is not blank; the text then starts
		// with a line break and the attr3 code.
		if (!testoSegnalazioni.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_SEGNALAZIONI).toString(), indice);
			if (!testoSegnalazioni.trim().equals("")) prefissoSegnal0 += chrCapo;
			if (!testoSegnalazioni.trim().equals("")) TESTOLINE = attr3;
			addRiga( new StringBuffer(String.valueOf(prefissoSegnal0)).append(TESTOLINE).append(testoSegnalazioni).toString(), indice);
			addRiga(SEPARATORE_LINEA);
		}
		
		
		
		// The service-centre and bank lines are each added only when non-blank, framed by line
		// breaks.
		String IMPORTO_VERSATO = DR.getDato("CENTRO_SERVIZIO");
		if (!IMPORTO_VERSATO.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append(IMPORTO_VERSATO).append(chrCapo).toString(), indice);
		}
		

		
		IMPORTO_VERSATO = DR.getDato("DATI_BANCA");
		if (!IMPORTO_VERSATO.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append(IMPORTO_VERSATO).append(chrCapo).toString(), indice);
		}
			

 
		
		String RISCONTRO_PER = new StringBuffer(String.valueOf(attr1)).append("CODICE DI RISCONTRO DELLA   ").append(attr2).toString();
		String CODICE_RISC = new StringBuffer(String.valueOf(attr1)).append("DICHIARAZIONE               ").append(attr2).toString();
		String RICEVUTA_RISC = new StringBuffer(String.valueOf(attr1)).append("RICEVUTA                    ").append(attr2).toString();
				

		
		// Check codes appear only in "I" mode. RISCONTRO_DICH and RISCONTRO_RIC must each hold at
		// least one element, and two when the first is not blank.
		if (tipoChiamata.equals("I")){	
			

			Vector<String> risconto_dic = new Vector<String>();
			risconto_dic = DR.getDatoVettore("RISCONTRO_DICH");
			
			if (!((String)risconto_dic.elementAt(0)).trim().equals("")){			
				addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_dic.elementAt(0)).append(chrCapo).toString(), indice);	
				addRiga(new StringBuffer(String.valueOf(CODICE_RISC)).append((String)risconto_dic.elementAt(1)).append(chrCapo).toString(), indice);	
				addRiga(SEPARATORE_LINEA);
			}
			
			 
			Vector<String> risconto_ric = new Vector<String>();
			risconto_ric = DR.getDatoVettore("RISCONTRO_RIC");
			
			if (!((String)risconto_ric.elementAt(0)).trim().equals("")){			
				addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_ric.elementAt(0)).append(chrCapo).toString(), indice);	
				addRiga(new StringBuffer(String.valueOf(RICEVUTA_RISC)).append((String)risconto_ric.elementAt(1)).append(chrCapo).toString(), indice);			
				addRiga(SEPARATORE_LINEA);
			}
 
		}
		
						
		// The production-date note uses the rejection wording for "Q" and the acknowledgement
		// wording for any other type.
		TESTOLINE = DR.getDato("NOTE_DATA_RICEV");
		if (recordRQ.substring(17,18).equals("Q"))
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di scarto prodotta il ").append(TESTOLINE).toString() );
		else
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(TESTOLINE).toString() );
		

		 
		String ramo = "";	
		
		// The receipt check code is added for accepted records longer than 2000 characters when it
		// is not empty; getTestoCompleto uses a 2500-character limit for the same line.
		if (recordRQ.substring(17,18).equals("R"))
			if (recordRQ.length() > 2000){
	 
							IMPORTO_VERSATO = DR.getDato("HASH_RICEVUTA");
							if (! IMPORTO_VERSATO.equals("")){					
 									
								ramo = new StringBuffer(String.valueOf(prefissoPerIf)).append(chrCapo).append(chrCapo).append("Codice di riscontro della ricevuta: ").append(IMPORTO_VERSATO).toString();					
							}
			}
					
 
		// ramo stays empty unless the check code was set, and then this call appends nothing.
		addRiga(ramo);
		// The front page comes first and the second part follows directly, with no "@#" marker.
		String testoRigaStampa = TestoRic.toString();
		testoRigaStampa += TestoRiga.toString();

		
		return testoRigaStampa;
	}
	
	
	
	  /**
	   * Builds the INP display text: the denuncia page from getTestoComunicazioneINPDAP goes into
	   * TestoRic, then INP irregularities and notices, check codes in "I" mode, the
	   * production-date note and the receipt check code go into TestoRiga. Unlike
	   * getTestoInternet_ALL it has no service-centre or bank lines, does not check for "ERRORE"
	   * and never returns early.
	   */
	  public String getTestoInternet_INPDAP(String recordP, String recordRQ) {
			
			BaseTelem.currentSystem = 4;

			String NEWLINE = "\n";

			String prefissoPerIf ="";
			String prefissoSegnal0 ="";
			StringBuffer TestoRic = new StringBuffer();
			// TestoRiga is replaced here, so text left from an earlier call on this object does
			// not carry over.
			TestoRiga = new StringBuffer(); 
	 
			int indice = 2;
			
	 
			String attr1 = "~2";
			String attr2 = "~1";
			String attr3 = "~S";
			String chrCapo = "\n";
			if (tipoChiamata.equals("I")){
				attr1="<strong>";
				attr2="</strong>";
				attr3="";
				chrCapo = "<br>";}
			if (tipoChiamata.startsWith("P")){
				attr1="";
				attr2="";
				attr3="";
				chrCapo = NEWLINE;
			}
			
			
			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordRQ);
			
			int ok = 1;

			// DR receives this object's call type, as in getTestoInternet_ALL.
			DR.setTipoChiamata(tipoChiamata);
			
			DR.getDato("RESP_CF");
			
			setTestataGenerale(recordRQ);

			// The P record goes first, so the multi-send test reads the P record and the heading
			// reads the R/Q record.
			String testataTesto=getTestoComunicazioneINPDAP(recordP, recordRQ);
			
			///////////////////////////////////////////////////////////////////////////////////////////////////////////
			// avvio costruzione testo su buffer TestoRic (testo ricevuta)
			///////////////////////////////////////////////////////////////////////////////////////////////////////////
			
			
			if (ok != 0){
				TestoRic.append(testataTesto);		
			    TestoRic.toString();
			}
			
			
			 // The INP-specific vectors are read from DR before any section is written.
			 Vector<String> irregolarita_INPDAP = DR.getDatoVettore("IRREG_INPDAP");
			 Vector<String> segnalazioni_INPDAP = DR.getDatoVettore("SEGNAL_INPDAP");
			 
		
			String SEPARATORE_LINEA = new StringBuffer(String.valueOf(chrCapo)).append("--------------------------------------------------------------------------------------").append(chrCapo).toString();
			String TITOLO_SEGNALAZIONI = new StringBuffer(String.valueOf(attr1)).append("                                      SEGNALAZIONI").append(attr2).append(chrCapo).append("  ").append(chrCapo).toString();	
			String TITOLO_IRREGOLARITA = new StringBuffer(String.valueOf(attr1)).append("                                       IRREGOLARITA'").append(attr2).append(chrCapo).append("  ").append(chrCapo).toString();
			String TITOLO_RICEV = new StringBuffer(String.valueOf(chrCapo)).append(attr1).append("RICEVUTA DI PRESENTAZIONE   ").append(attr2).toString();
			
			
			
			// Each irregularity is printed untrimmed, followed by a line break, under the title.
			if (irregolarita_INPDAP.size() >0){
				addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_IRREGOLARITA).toString(), indice);
				for(int ig=0; ig < irregolarita_INPDAP.size(); ig++) {
					addRiga( new StringBuffer(String.valueOf((String)irregolarita_INPDAP.elementAt(ig))).append(chrCapo).toString(), indice);		
				}
				addRiga(SEPARATORE_LINEA);
			}
			
			 
			String testoSegnalazioni = "";
			String TESTOLINE = "";
			if (segnalazioni_INPDAP.size() != 0) {
				for(int ig=0; ig < segnalazioni_INPDAP.size(); ig++) {
					if(ig==0){
						testoSegnalazioni +=(String)segnalazioni_INPDAP.elementAt(ig);
					}else
						testoSegnalazioni +=chrCapo+(String)segnalazioni_INPDAP.elementAt(ig);
				}
			}					
			// The notices section appears only when the joined text is not blank.
			if (!testoSegnalazioni.trim().equals("")){
				addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_SEGNALAZIONI).toString(), indice);
				if (!testoSegnalazioni.trim().equals("")) prefissoSegnal0 += chrCapo;
				if (!testoSegnalazioni.trim().equals("")) TESTOLINE = attr3;
				addRiga( new StringBuffer(String.valueOf(prefissoSegnal0)).append(TESTOLINE).append(testoSegnalazioni).toString(), indice);
				addRiga(SEPARATORE_LINEA);
			}	
 
		
			String RISCONTRO_PER = new StringBuffer(String.valueOf(attr1)).append("CODICE DI RISCONTRO DELLA   ").append(attr2).toString();
			String CODICE_RISC = new StringBuffer(String.valueOf(attr1)).append("DICHIARAZIONE               ").append(attr2).toString();
			String RICEVUTA_RISC = new StringBuffer(String.valueOf(attr1)).append("RICEVUTA                    ").append(attr2).toString();
					

			
			// Check codes appear only in "I" mode and need the same vector sizes as in
			// getTestoInternet_ALL.
			if (tipoChiamata.equals("I")){
				
				Vector<String> risconto_dic = new Vector<String>();
				risconto_dic = DR.getDatoVettore("RISCONTRO_DICH");
				
				if (!((String)risconto_dic.elementAt(0)).trim().equals("")){			
					addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_dic.elementAt(0)).append(chrCapo).toString(), indice);	
					addRiga(new StringBuffer(String.valueOf(CODICE_RISC)).append((String)risconto_dic.elementAt(1)).append(chrCapo).toString(), indice);	
					addRiga(SEPARATORE_LINEA);
				}
				
				 
				Vector<String> risconto_ric = new Vector<String>();
				risconto_ric = DR.getDatoVettore("RISCONTRO_RIC");
				
				if (!((String)risconto_ric.elementAt(0)).trim().equals("")){			
					addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_ric.elementAt(0)).append(chrCapo).toString(), indice);	
					addRiga(new StringBuffer(String.valueOf(RICEVUTA_RISC)).append((String)risconto_ric.elementAt(1)).append(chrCapo).toString(), indice);			
					addRiga(SEPARATORE_LINEA);
				}
	 
			}
			
											
			TESTOLINE = DR.getDato("NOTE_DATA_RICEV");
			if (recordRQ.substring(17,18).equals("Q"))
				addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di scarto prodotta il ").append(TESTOLINE).toString() );
			else
				addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(TESTOLINE).toString() );
			
  
			String ramo = "";	
			
			// The check code line needs type "R", a record over 2000 characters and a non-empty
			// value.
			if (recordRQ.substring(17,18).equals("R"))
				if (recordRQ.length() > 2000){
				
				String IMPORTO_VERSATO = DR.getDato("HASH_RICEVUTA");
				if (! IMPORTO_VERSATO.equals("")){					
					
					ramo = new StringBuffer(String.valueOf(prefissoPerIf)).append(chrCapo).append(chrCapo).append("Codice di riscontro della ricevuta: ").append(IMPORTO_VERSATO).toString();					
				}
			}
		 				
			addRiga(ramo);
			// The denuncia page comes first and TestoRiga follows it directly.
			String testoRigaStampa = TestoRic.toString();
			testoRigaStampa += TestoRiga.toString();
			
			return testoRigaStampa;
	}


  
  
  //compone il testo: comunicazione INPDAP / IRREGOLARITA' / SEGNALAZIONI / RISCONTRO
  public String getTestoInternet_INPDAP_old(String trecordP, String trecordRQ)
  {
    // Returns the denuncia page from getTestoComunicazioneINPDAP followed by TestoRiga, which
    // receives irregularities from IRREG, notices from SEGNAL, service-centre and bank lines,
    // check codes in "I" mode and the production-date note. It uses the general vectors, not the
    // INP ones.
    String frame1="";
    String pm="";
    String pmNote="";
    String segnal="";
    StringBuffer testoRicevuta1=new StringBuffer();
    TestoRiga=new StringBuffer();
    int npSezInt=2; //per testo
    
    String boldOn = "~2";
    String boldOff = "~1";
    String linefeed = "~S";
    BaseTelem.currentSystem=4;
    // formato HTML per le chiamate internet
    String lineBreak = "\n";
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      linefeed = "";
      lineBreak="<br>";
    }
    if(tipoChiamata.startsWith("P"))
    {
      boldOn="";
      boldOff="";
      linefeed="";
      lineBreak="\n";
    }
    
    DR.setRecordP(trecordP);
    DR.setRecordR_Q(trecordRQ);
    boolean INTESTAZIONE=true;
    
    // DR receives this object's call type before the denuncia page is built.
    DR.setTipoChiamata(tipoChiamata);
    
    DR.getDato("RESP_CF");
    setTestataGenerale(trecordRQ);
    // The P record is passed first, matching the argument order that getTestoComunicazioneINPDAP
    // expects.
    String accreditoT=getTestoComunicazioneINPDAP(trecordP,trecordRQ);
    if(INTESTAZIONE){
      testoRicevuta1.append(accreditoT);
      testoRicevuta1.toString();
    }
    
    String separatoreRiga="";
    separatoreRiga+=lineBreak+"--------------------------------------------------------------------------------------"+lineBreak;
    String dati_contabili_principali=boldOn+"                             DATI CONTABILI PRINCIPALI"+boldOff+lineBreak+ " "+lineBreak;
    String dati_principali=boldOn+"                                 DATI PRINCIPALI"+boldOff+lineBreak+ " "+lineBreak;
    String segnalazioni=boldOn+"                                      SEGNALAZIONI"+boldOff+lineBreak+ " "+lineBreak;
    String irregolarita=boldOn+"                                       IRREGOLARITA'"+boldOff+lineBreak+ " "+lineBreak;
    String noteTecniche=boldOn+"                                       NOTE TECNICHE"+boldOff+lineBreak+lineBreak;
    String ricevuta=lineBreak+boldOn + "RICEVUTA DI PRESENTAZIONE   "+boldOff;
    
    Vector IRREGOLARITA;
    int jjj;
    
    // Irregularities are added untrimmed, with a title only when the vector is non-empty.
    IRREGOLARITA=DR.getDatoVettore("IRREG");
    
    int iRR=IRREGOLARITA.size();
    
    if(iRR>0){
      addRiga(linefeed+irregolarita,npSezInt);
      
      for(jjj=0;jjj<IRREGOLARITA.size();jjj++){
        addRiga((String)IRREGOLARITA.elementAt(jjj)+lineBreak, npSezInt);
      }
      
      addRiga(separatoreRiga);
    }
    
    Vector SEGNAL=new Vector();
    SEGNAL = DR.getDatoVettore("SEGNAL");
    
    int idxSegnal;
    
    String gSegnal="";
    String sSegnal="";
    if(SEGNAL.size()!=0){
      for(idxSegnal=0;idxSegnal<SEGNAL.size();idxSegnal++){
        if(idxSegnal==0){
          gSegnal=gSegnal+(String)SEGNAL.elementAt(idxSegnal);
        }else{
          gSegnal=gSegnal+lineBreak+(String)SEGNAL.elementAt(idxSegnal);
        }
      }
    }
    
    if(!gSegnal.trim().equals(""))
    {
      addRiga(linefeed+segnalazioni,npSezInt);
      
      if(!gSegnal.trim().equals(""))
      {
        segnal=segnal+lineBreak;
      }
      
      if(!gSegnal.trim().equals(""))
      {
        sSegnal=linefeed;
      }
      
      addRiga(segnal+sSegnal+gSegnal,npSezInt);
      addRiga(separatoreRiga);
    }
    
    
    //************************************************************************************
    //Centro di Servizio
    
    String centroServ = DR.getDato("CENTRO_SERVIZIO");
    
    // Service-centre and bank lines appear only when their values are non-blank.
    if(!centroServ.trim().equals("")){
      addRiga(lineBreak+centroServ+lineBreak,npSezInt);
    }
    
    //****************************************************************************************
    //Dati della Banca
    String datiBanca = DR.getDato("DATI_BANCA");
    
    if(!datiBanca.trim().equals("")){
      addRiga(lineBreak+datiBanca+lineBreak,npSezInt);
    }
    
    String codRisc="CODICE DI RISCONTRO DELLA   ";
    String codDich="DICHIARAZIONE               ";
    String codRicev="RICEVUTA                    ";
    
    codRisc=boldOn + codRisc +boldOff;
    codDich=boldOn + codDich +boldOff;
    codRicev=boldOn + codRicev +boldOff;
    
    //Codice Riscontro Dichiarazione Ricevuta
    if(tipoChiamata.equals("I")){
      Vector riscontroDich = new Vector();
      riscontroDich = DR.getDatoVettore("RISCONTRO_DICH");
      
      if(!((String)riscontroDich.elementAt(0)).trim().equals("")){
        addRiga(codRisc + (String)riscontroDich.elementAt(0) + lineBreak ,npSezInt);
        addRiga(codDich + (String)riscontroDich.elementAt(1) + lineBreak ,npSezInt);
        addRiga(separatoreRiga);
      }
      Vector riscontroRic = new Vector();
      riscontroRic = DR.getDatoVettore("RISCONTRO_RIC");
      
      if(!((String)riscontroRic.elementAt(0)).trim().equals("")){
        addRiga(codRisc + (String)riscontroRic.elementAt(0) + lineBreak ,npSezInt);
        addRiga(codRicev + (String)riscontroRic.elementAt(1) + lineBreak ,npSezInt);
        addRiga(separatoreRiga);
      }
      
    }
    //***********************************************************************************
    //Data Ricevuta
    String notaDataRicevuta = DR.getDato("NOTE_DATA_RICEV");
    
    
    String scarto=null;
    
    if (trecordRQ.substring(17,18).equals("Q")) //scarto
    {
      scarto="Comunicazione di scarto prodotta il "+notaDataRicevuta;
      addRiga(lineBreak+scarto);
    }
    else
    {
      addRiga(lineBreak+"Comunicazione di avvenuto ricevimento prodotta il "+notaDataRicevuta);
    }
    
    String codRiscontroRice="";
    // The check code is fetched only for accepted records longer than 2000 characters; it goes
    // into pmNote.
    if (trecordRQ.substring(17,18).equals("R") && trecordRQ.length()>2000) //ricevuta
    {
      codRiscontroRice=DR.getDato("HASH_RICEVUTA");
      if(!(codRiscontroRice.equals("")))
        pmNote = pmNote+lineBreak
         +lineBreak + "Codice di riscontro della ricevuta: "+codRiscontroRice;
    }
    
    // The result joins the denuncia page and TestoRiga with no marker between them.
    return testoRicevuta1.toString()+TestoRiga.toString();
  }





  /**
   * Builds the IRA front page: heading for "E", section 1, the VAT number, the DICH_UNICO
   * reference ("---" when blank), the declarant block from EREDE_IRAP (seven elements) and the
   * notification tax code. It then prints the declared forms from QUADRI_D_UNI wrapped at 37
   * characters together with the FIRMA lines and agents, the commitment from PRESENTAZIONE_UNI (at
   * least two), the compliance stamp, the declaration type from TIPO_DICH (at least one) and the
   * closing note for "E" calls on type "R".
   */
  public String getTestoIRA(String trecord)
  {
    String pm="";
    StringBuffer testoRicevuta=new StringBuffer();
    
    
    String interlinea = "~S";
    String boldOn = "~2";
    String boldOff = "~1";
    String lineBreak = "\n";
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      interlinea = "";
      lineBreak = "<br>";
    }
    
    String separatoreRiga="";
    separatoreRiga+="--------------------------------------------------------------------------------------"+lineBreak;
    String tab="                            ";
    String dichiaranteDiverso=boldOn+"DICHIARANTE DIVERSO DAL     "+boldOff;
    String contribuente=boldOn+"CONTRIBUENTE                "+boldOff;
    String rappresentante="                            ";
    String firmaDichiarazione=boldOn+"FIRMA DELLA DICHIARAZIONE   "+boldOff;
    String impegnoPresentazione=boldOn+"IMPEGNO ALLA PRESENTAZIONE  "+boldOff;
    String telematica=boldOn+"TELEMATICA                  "+boldOff;
    String tipoDichiarazione=boldOn+"TIPO DI DICHIARAZIONE       "+boldOff;
    String notificaAtti=boldOn+"NOTIFICAZIONE DEGLI ATTI    "+boldOff;
    
    
    // Only "E" adds the heading; section 1 always follows.
    if(tipoChiamata.equals("E"))
      testoRicevuta.append(interlinea+getTestata(trecord));
    
    testoRicevuta.append(getSezione1(trecord));
    testoRicevuta.append(lineBreak);
    String partitaIVA=DR.getDato("CONTR_PIVA");
    if(!partitaIVA.trim().equals(""))
      testoRicevuta.append(tab+"Partita IVA     : "+partitaIVA+lineBreak);


    // A blank DICH_UNICO value prints "---" instead of an empty field.
    String dich_unico=DR.getDato("DICH_UNICO");
    
    if(!dich_unico.trim().equals(""))
      testoRicevuta.append(tab+"Dichiarazione UNICO : "+dich_unico+lineBreak);
    else
      testoRicevuta.append(tab+"Dichiarazione UNICO : ---"+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    Vector eredeIrap=new Vector();
    
    // EREDE_IRAP is read through elementAt(0) to elementAt(6), so it needs seven elements.
    eredeIrap=DR.getDatoVettore("EREDE_IRAP");
    
    testoRicevuta.append(dichiaranteDiverso+(String)eredeIrap.elementAt(0)+lineBreak);
    testoRicevuta.append(contribuente+(String)eredeIrap.elementAt(1)+lineBreak);
    testoRicevuta.append(rappresentante+(String)eredeIrap.elementAt(2)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(3)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(4)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(5)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(6)+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    String codiceFiscale="";
    if(true)
      codiceFiscale=DR.getDato("NOTIFICAZIONE_1");
    testoRicevuta.append(notificaAtti+"Codice fiscale  : "+codiceFiscale+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    //**********************************************
    //Controllo la lunghezza dei quadri dichiarati
    String quadri_dichiarati=DR.getDato("QUADRI_D_UNI");
    
    Vector nup =new Vector();
    
    nup.removeAllElements();
    
    String azic = quadri_dichiarati.trim();
    
    // Declared forms over 37 characters wrap, with continuation lines indented to sit under the
    // first value; an empty list prints "---".
    if(!azic.trim().equals("")){
      if(azic.trim().length()>37)
        nup=contaCaratteri(azic.trim(),37);
      else
        nup.addElement(azic);
    }
    else
      nup.addElement("---");
    
    int i;
    for(i=0;i<nup.size();i++){
      if(i==0)
        testoRicevuta.append(firmaDichiarazione+"Quadri dichiarati: "+nup.elementAt(i).toString()+lineBreak);
      else
        testoRicevuta.append(tab+"                   "+nup.elementAt(i).toString()+lineBreak);
    }
    
    
    Vector firma = new Vector();
    
    // FIRMA and FIRMA_INCARICATI_IRAP lines are each printed indented, one per element; empty
    // vectors add nothing.
    firma=DR.getDatoVettore("FIRMA");
    for (i=0;i<firma.size();i++){
      testoRicevuta.append(tab+(String)firma.elementAt(i)+lineBreak);
    }
    
    
    Vector firmaIncaricati = new Vector();
    
    firmaIncaricati=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    for (i=0;i<firmaIncaricati.size();i++){
      testoRicevuta.append(tab+firmaIncaricati.elementAt(i).toString()+lineBreak);
    }
    
    testoRicevuta.append(separatoreRiga);
    
    Vector presentazione=new Vector();
    presentazione=DR.getDatoVettore("PRESENTAZIONE_UNI");
    
    testoRicevuta.append(interlinea+impegnoPresentazione+(String)presentazione.elementAt(0)+lineBreak);
    testoRicevuta.append(telematica+(String)presentazione.elementAt(1)+lineBreak);
    
    for(i=2;i<presentazione.size();i++){
      testoRicevuta.append(tab+(String)presentazione.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    // The compliance stamp block needs three VISTO elements.
    testoRicevuta.append(interlinea+getVisto(trecord));
    testoRicevuta.append(separatoreRiga);
    
    //**********************************************
    //Tipo Dichiarazione
    Vector tipo_dich=DR.getDatoVettore("TIPO_DICH");
    testoRicevuta.append(interlinea+tipoDichiarazione+(String)tipo_dich.elementAt(0)+lineBreak);
    for(i=1;i<tipo_dich.size();i++){
      testoRicevuta.append(tab+(String)tipo_dich.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    // The closing note needs "E" mode and type "R".
    if(tipoChiamata.equals("E") && trecord.substring(17,18).equals("R"))
      testoRicevuta.append(interlinea+getRigaFinale(trecord));
    
    testoRicevuta.append(lineBreak+interlinea);
    String res=testoRicevuta.toString();
    // The finished text is also written to standard output on every call.
    System.out.println("frontespizio : "+res);
    return res;
  }




  /**
   * Builds the IVA front page. The dispatchers here call it only for IVA records, so the IVA-only
   * blocks always run from them: the declarant from EREDE (eight elements), the notification, and
   * PRESENTAZIONE_UNI. For another model presentazione would stay empty and elementAt(0) would
   * throw. It also needs FIRMA with two elements, TIPO_DICH with three and FIRMA_INCARICATI_IRAP
   * with five.
   */
  public String getTestoIva(String trecord){
    
    String pm="";
    StringBuffer testoRicevuta=new StringBuffer();
    int i;
    
    
    String interlinea = "~S";
    String boldOn = "~2";
    String boldOff = "~1";
    String lineBreak = "\n";
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      interlinea = "";
      lineBreak = "<br>";
    }
    
    String separatoreRiga="";
    // This separator ends with "\n" in every mode, including "I".
    separatoreRiga+="--------------------------------------------------------------------------------------\n";
    String tab="                            ";
    
    String protVendita=boldOn+"DICHIARAZIONE PROTOCOLLO N. "+boldOff;
    String protNonAcc=boldOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+boldOff;
    String datiContr=boldOn+"DATI DEL CONTRIBUENTE       "+boldOff;
    String dichiaranteDiverso=boldOn+"DICHIARANTE DIVERSO DAL     "+boldOff;
    String contribuente=boldOn+"CONTRIBUENTE                "+boldOff;
    String rappresentante=boldOn+"rappresentante,             "+boldOff;
    String vigile=boldOn+"curatore fallimentare,      "+boldOff;
    String erede=boldOn+"erede, etc.                 "+boldOff;
    String firmaDichiarazione=boldOn+"FIRMA DELLA DICHIARAZIONE   "+boldOff;
    String impegnoPresentazione=boldOn+"IMPEGNO ALLA PRESENTAZIONE  "+boldOff;
    String telematica=boldOn+"TELEMATICA                  "+boldOff;
    String quadri=boldOn+"QUADRI COMPILATI            "+boldOff;
    String quadri1=boldOn+"(indicati sul quadro VL)    "+boldOff;
    String periodo=boldOn+"PERIODO DI IMPOSTA          "+boldOff;
    String tipoDichiarazione=boldOn+"TIPO DI DICHIARAZIONE       "+boldOff;
    String notificaAtti=boldOn+"NOTIFICAZIONE DEGLI ATTI    "+boldOff;
    String sottoscrizioneIc=boldOn+"SOTTOSCRIZIONE ORGANO       "+boldOff;
    String controlloDc=boldOn+"DI CONTROLLO                "+boldOff;
    
    // Only "E" adds the heading.
    if(tipoChiamata.equals("E"))
      testoRicevuta.append(interlinea+getTestata(trecord));
    
    testoRicevuta.append(getSezione1(trecord));
    testoRicevuta.append(lineBreak);
    String partitaIVA=DR.getDato("CONTR_PIVA");
    if(!partitaIVA.trim().equals(""))
      testoRicevuta.append(tab+"Partita IVA     : "+partitaIVA+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    // The declarant block prints labels for the first five elements and indents the last three.
    if(trecord.substring(27,30).equals("IVA")){
      Vector eredeIva=new Vector();
      
      eredeIva=DR.getDatoVettore("EREDE");
      
      testoRicevuta.append(dichiaranteDiverso+(String)eredeIva.elementAt(0)+lineBreak);
      testoRicevuta.append(contribuente+(String)eredeIva.elementAt(1)+lineBreak);
      testoRicevuta.append(rappresentante+(String)eredeIva.elementAt(2)+lineBreak);
      testoRicevuta.append(vigile+(String)eredeIva.elementAt(3)+lineBreak);
      testoRicevuta.append(erede+(String)eredeIva.elementAt(4)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(5)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(6)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(7)+lineBreak);
      
      testoRicevuta.append(separatoreRiga);
    }
    if(trecord.substring(27,30).equals("IVA")){
      String codiceFiscale="";
      if(true)
        codiceFiscale=DR.getDato("NOTIFICAZIONE_1");
      testoRicevuta.append(notificaAtti+"Codice fiscale  : "+codiceFiscale+lineBreak);
      
      testoRicevuta.append(separatoreRiga);
    }
    
    Vector firma = new Vector();
    
    // FIRMA elements 0 and 1 are printed; further ones are ignored.
    firma=DR.getDatoVettore("FIRMA");
    testoRicevuta.append(firmaDichiarazione+(String)firma.elementAt(0)+lineBreak);
    testoRicevuta.append(tab+(String)firma.elementAt(1)+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    Vector presentazione=new Vector();
    // Only IVA fills presentazione; the lines below read its first two elements unconditionally.
    if(trecord.substring(27,30).equals("IVA"))
      presentazione=DR.getDatoVettore("PRESENTAZIONE_UNI");
    
    testoRicevuta.append(interlinea+impegnoPresentazione+(String)presentazione.elementAt(0)+lineBreak);
    testoRicevuta.append(telematica+(String)presentazione.elementAt(1)+lineBreak);
    for(i=2;i<presentazione.size();i++){
      testoRicevuta.append(tab+(String)presentazione.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    
    testoRicevuta.append(interlinea+getVisto(trecord));
    
    testoRicevuta.append(separatoreRiga);
    // TIPO_DICH is read through elementAt(0) to elementAt(2); further elements are ignored.
    Vector tipo_dich=DR.getDatoVettore("TIPO_DICH");
    testoRicevuta.append(interlinea+tipoDichiarazione+(String)tipo_dich.elementAt(0)+lineBreak);
    testoRicevuta.append(tab+(String)tipo_dich.elementAt(1)+lineBreak);
    testoRicevuta.append(tab+(String)tipo_dich.elementAt(2)+lineBreak);
    testoRicevuta.append(separatoreRiga);
    
    //Sottoscrizione organo di controllo
    Vector sottoscrizioneOC=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    
    // The control-body signature block reads elements 0 to 4 of FIRMA_INCARICATI_IRAP.
    testoRicevuta.append(interlinea+sottoscrizioneIc+(String)sottoscrizioneOC.elementAt(0)+lineBreak);
    testoRicevuta.append(controlloDc+(String)sottoscrizioneOC.elementAt(1)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(2)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(3)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(4)+lineBreak);
    testoRicevuta.append(separatoreRiga);
    
    // The closing note needs "E" mode and type "R".
    if(tipoChiamata.equals("E") && trecord.substring(17,18).equals("R"))
      testoRicevuta.append(interlinea+getRigaFinale(trecord));
    
    testoRicevuta.append(lineBreak+interlinea);
    
    return testoRicevuta.toString();
  }









//  triplaStampante: con 1 il testo viene restituito senza ulteriori elaborazioni,
//  altrimenti viene passato al SectionSeparator (con 3 in formato PDF).
//  Le parti del testo sono separate dal simbolo "@#".

public String getTestoParte1(String recordP, String recordRQ, ContatoriRicevute contatori, Integer triplaStampanteInt) {

  // Builds receipts for CAP, CCN, CTR, IVD, AS1 and SCE/SCS models. The front page goes into ric;
  // only when irregularities or notices exist does a second part (heading, section 1, receipt
  // data, irregularities, notices, closing note) go into TestoRiga. A failed version check returns
  // an empty string, and a first irregularity "ERRORE" returns the error text (empty in mode 1);
  // both call increaseRicevuteErrate first. Otherwise increaseRicevuteStampate runs even when no
  // second part was built.
  BaseTelem.currentSystem = 4;
  
  String testoParte ="";
  String comunica_vuota="";
  String aCapoSegnalazioni = "";
  StringBuffer ric = new StringBuffer();

  // TestoRiga and ctrRighe are reset so that nothing from an earlier receipt carries over.
  TestoRiga = new StringBuffer();

  int triplaStampante = triplaStampanteInt.intValue();
  
  ctrRighe = 0;
  
  contatori.increaseRicevuteSelezionate();
 
  // The version check reads the P record; only -9 stops the receipt.
  int versione=controllaVersione(recordP);
  if (versione==-9) 
    {
    contatori.increaseRicevuteErrate();
    return comunica_vuota;
    }
 
  String codice_fiscale_90145 = recordRQ.substring(38, 54).trim();
  
  // The name is read from offsets 246–306 here, while getTestoCompleto reads 77–137.
  String denominazione_90145 = recordRQ.substring(246, 306);

  DR.setRecordP(recordP);
  DR.setRecordR_Q(recordRQ);
  // DR receives "E" whatever tipoChiamata holds; the builders still use this object's own mode.
  DR.setTipoChiamata("E");
  
  @SuppressWarnings("unused")
  String RESP_CF=DR.getDato("RESP_CF");
  
  @SuppressWarnings("unused")
  String RESP_TIPO=DR.getDato("RESP_TIPO");
    
  @SuppressWarnings("unused")
  String RESP_DENOM=DR.getDato("RESP_DENOM");
  
  @SuppressWarnings("unused")
  String RESP_PROG=DR.getDato("RESP_PROG");
  
  // Both flags are locals starting at 0, so each continuation header is built once on every call.
  int flagFrontespizio = 0;
  int flagSottoIntestazione = 0;

  if (!denominazione_90145.equals(""))
  {
    if (codice_fiscale_90145.trim().length() == 16)  // persona fisica: cognome e nome
    {
      denominazione_90145 = denominazione_90145.substring(0, 24).trim() + " " + denominazione_90145.substring(24).trim();   
    }
    else
      // sola denominazione societaria
      denominazione_90145 = denominazione_90145.trim();
  }
  
  controllaStringa(denominazione_90145);
  
  // setTestataGenerale runs before the builders so that section 1 shows the matching modello.
  setTestataGenerale(recordRQ);
  
  // Each test is separate and the prefixes do not overlap, so at most one builder fills
  // testoParte.
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP")) {
    testoParte = getTestoComunicazioneConcordato(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN") || 
      recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
    testoParte = getTestoComunicazioneTassazione(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD")) {
    testoParte = getTestoComunicazioneIVD(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1")) {
     testoParte = getTestoAiutiStato(recordRQ);
  }
  if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") ||
      recordRQ.substring(27, 30).toUpperCase().startsWith("SCS")) {
    testoParte = getTestoScelte(recordRQ);
  }

  // la subHeader e la daPagH2 vanno inizializzate per ogni ricevuta
  // altrimenti le precedenti si accumulano.
  subHeader = new Vector();
  daPagH2 = new Vector();

  String separatore = "\n--------------------------------------------------------------------------------------\n";
  String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
  String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
  String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
  boolean controllo;

  String rigaIniziale = "";

  String HASH_RICEVUTA = "";
  
  // The front page is always part of the result, whether or not a second part follows.
  ric.append(testoParte);
  
  // The front-page continuation header becomes element 0 of the fresh subHeader.
  if (flagFrontespizio == 0)
  {
    flagFrontespizio = 1;
    setSubHeaderFrontespizio(recordRQ);
  }

  // ottengo i vettori di irregolarita' e segnalazioni.
  Vector irregolarita = DR.getDatoVettore("IRREG");
  // The IRREG and SEGNAL vectors decide whether a second part exists at all.
  Vector segnalazioni = DR.getDatoVettore("SEGNAL");

  controllo = false;

  // caso in cui ci sono irregolarita' o segnalazioni: vengono accodate dopo il separatore "@#"
  if (segnalazioni.size() != 0 || irregolarita.size() > 0) {
    // controllo records that a second part was built, so the "@#" marker and TestoRiga are added
    // later.
    controllo = true; 
    
    // The second part starts with its own heading and section 1, so it is complete on its own.
    addRiga(rigaIniziale + getTestata(recordRQ), triplaStampante);
    
    addRiga(getSezione1(recordRQ), triplaStampante);
    
    // The second part's header follows the front-page one in subHeader.
    if (flagSottoIntestazione == 0)
    {
      flagSottoIntestazione = 1;
      setSubHeader(recordRQ);
    }
    
    String dataRicevuta = "";
    String protocollo = "";
    String f_data = "";
    String f_protocollo = "";
    
    // Offset 54 selects the layout. "1" has a date at 66–74; "2" a date at 68–76 and a protocol at
    // 55–80; "3" a date at 65–73 and a protocol at 55–73. Dates are read as day, month and year
    // and skipped when blank or all zeros.
    if (recordRQ.substring(54, 55).trim().equals("1")) {
      if (!recordRQ.substring(66, 74).trim().equals("") && 
          !recordRQ.substring(66, 74).trim().equals("00000000")) {
        f_data = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                 "/" + recordRQ.substring(70, 74);
      }
    } else if (recordRQ.substring(54, 55).trim().equals("2")) {
      if (!recordRQ.substring(68, 76).trim().equals("") && 
          !recordRQ.substring(68, 76).trim().equals("00000000")) {
        f_data = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) +
                 "/" + recordRQ.substring(72, 76);
      }
      if (!recordRQ.substring(55, 80).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 80).trim();
      }
    } else if (recordRQ.substring(54, 55).trim().equals("3")) {
      if (!recordRQ.substring(65, 73).trim().equals("") && 
          !recordRQ.substring(65, 73).trim().equals("00000000")) {
        f_data = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) +
                 "/" + recordRQ.substring(69, 73);
      }
      if (!recordRQ.substring(55, 73).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 73).trim();
      }
    }

    // A "0" or blank layout adds nothing; otherwise only "2" and "3" write the receipt line.
    if (recordRQ.substring(54, 55).trim().equals("0") || 
        recordRQ.substring(54, 55).trim().equals("")) {
    } else {
      if (!f_data.trim().equals("")) {
        dataRicevuta = "Data " + f_data;
      }
      if (!f_protocollo.trim().equals("")) {
        protocollo = "Protocollo n." + f_protocollo;
      }
      if (recordRQ.substring(54, 55).trim().equals("3") || 
          recordRQ.substring(54, 55).trim().equals("2")) {
        addRiga(titoloRicevuta + dataRicevuta +  " " + protocollo, triplaStampante);
      }
    }

    // A separator always follows the receipt data, whether or not the receipt line was written.
    addRiga(separatore, triplaStampante);

    //  le informazioni sulle irregolarità..
    if (irregolarita.size() > 0) {
      // A first irregularity of "ERRORE" discards the second part and returns the error text, or
      // an empty string in mode 1.
      if (((String) irregolarita.elementAt(0)).trim().equals("ERRORE"))
      {
        if (triplaStampante == 1)
          testoParte = "";
        else
          testoParte = getTestoRicevutaErrata(recordRQ);
        
        contatori.increaseRicevuteErrate();
        return testoParte;
      }

      // Irregularities are printed trimmed, one per line, and the one-argument addRiga adds the
      // closing separator.
      addRiga("~S" + titoloIrregolarita, triplaStampante);  // la prima riga è sottolineata
      for (int i = 0; i < irregolarita.size(); i++) {
        addRiga(((String)irregolarita.elementAt(i)).trim() + "\n", triplaStampante);
      }
      addRiga(separatore);
    }
    String testoSegnalazioni = "";
    String puntoSegnalazioni = "";

    if (segnalazioni.size() != 0) {
      for (int i = 0; i < segnalazioni.size(); i++) {
        if (i == 0) {
          testoSegnalazioni += (String) segnalazioni.elementAt(i);
        } else {
          testoSegnalazioni += "\n" + (String) segnalazioni.elementAt(i);
        }
      }
    }

    // The notices section appears only when the joined text is not blank, starting with a line
    // break and the "~S" code.
    if (!testoSegnalazioni.trim().equals("")) {
      addRiga("~S" + titoloSegnalazioni, triplaStampante);  // la prima riga è sottolineata
      if (!testoSegnalazioni.trim().equals("")) {
        aCapoSegnalazioni = aCapoSegnalazioni + "\n";
      }

      if (!testoSegnalazioni.trim().equals("")) {
        puntoSegnalazioni = "~S";
      }

      addRiga(aCapoSegnalazioni + puntoSegnalazioni + testoSegnalazioni, triplaStampante);

      addRiga(separatore);
    }

    String hhData = DR.getDato("NOTE_DATA_RICEV");
    
    String secondoConteggio;

    // The rejection wording is used for "Q" and the acknowledgement wording for any other type.
    if (recordRQ.substring(17, 18).equals("Q") == true) {
      secondoConteggio = "\nComunicazione di scarto prodotta il " + hhData;
      } 
    else {
      secondoConteggio = "\nComunicazione di avvenuto ricevimento prodotta il " + 
                         hhData;
    }

//  se si tratta di una ricevuta R con record lungo piu' di 2000 caratteri
//  si riporta il codice di riscontro della ricevuta.
    if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {
  
      // The check code is added for accepted records longer than 2000 characters, even when DR
      // returns it empty.
      HASH_RICEVUTA = DR.getDato("HASH_RICEVUTA");
      
      secondoConteggio = secondoConteggio +
                       "\n\nCodice di riscontro della ricevuta: " + HASH_RICEVUTA;
    }

    // The closing note is enclosed in "~S" codes, with a line feed before the last one.
    addRiga("~S" + secondoConteggio + (char) 10 + "~S", triplaStampante);
  }

  // This call runs even when no second part was built.
  contatori.increaseRicevuteStampate();

  String risultatoSenzaHash = ric.toString();

  String risultato = risultatoSenzaHash;

  testoParte = risultato;

  // The "@#" marker and the second part are added only when controllo was set.
  if (controllo) {
    testoParte = testoParte + "\n" + "@#" + "\n";
    testoParte = testoParte + TestoRiga.toString();
  }
  
  // Printing works as in getTestoCompleto: the file is written, SectionSeparator runs with no
  // paragraph flag and with PDF output in mode 3, the file is deleted and subHeader is reset. A
  // Throwable leaves testoParte as the unprocessed text.
  try {
    if (triplaStampante != 1) {
      BufferedWriter bw;
      bw = new BufferedWriter(new FileWriter(fileNamePrint));
      bw.write(testoParte);
      bw.close();
      
      boolean buttaDarsParagraph = false;  
      SectionSeparator sepP = 
        new SectionSeparator(fileNamePrint, daPagH2, subHeader, buttaDarsParagraph);
      if (triplaStampante == 3) {
        sepP.setFormatoPDF(true);
      } else {
        sepP.setFormatoPDF(false);
      }
      testoParte = sepP.exec();
      
      File eliminaFile = null;
      eliminaFile = new File(fileNamePrint);
      eliminaFile.delete();
      subHeader = new Vector();
      subHeader.addElement(null);
      subHeader.addElement(null);
    }
    
  } catch (Throwable err) {
    // in caso di errore si restituisce il testo prodotto fino a quel punto
  }
  return testoParte;
  
}

  /**
   * Follows the same flow as getTestoParte1 for INP records: the front page comes from
   * getTestoComunicazioneINPDAP, section 1 from getSezione1_INPDAP, and the irregularity and
   * notice lists from IRREG_INPDAP and SEGNAL_INPDAP. Unlike getTestoParte1, no separator line
   * follows the receipt data.
   */
  public String getTestoParte1_INPDAP(String recordP,String recordRQ,
                                         ContatoriRicevute contatori, Integer triplaStampanteInt) {

    BaseTelem.currentSystem = 4;

    String testoParte ="";
    String ret_vuoto="";
    String aCapoSegnalazioni = "";
    StringBuffer ric = new StringBuffer();
    TestoRiga = new StringBuffer();                      
    int triplaStampante = triplaStampanteInt.intValue();

    ctrRighe = 0;

    contatori.increaseRicevuteSelezionate();

  int versione;
  // The version check reads the P record, and only -9 stops the receipt.
  versione=controllaVersione(recordP);

  if (versione==-9) 
    {
    contatori.increaseRicevuteErrate();
    return ret_vuoto;
    }

    String nome_90145 = recordRQ.substring(38, 54).trim();   // codice fiscale dal record R/Q
    String cognome_90145 = recordRQ.substring(246, 306);   // denominazione dal record R/Q

    // DR receives both records and the "E" call type before any value is read.
    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordRQ);
    DR.setTipoChiamata("E");

    @SuppressWarnings("unused")
    String RESP_CF=DR.getDato("RESP_CF");
    
    @SuppressWarnings("unused")
    String RESP_TIPO=DR.getDato("RESP_TIPO");
    
  @SuppressWarnings("unused")
  String RESP_DENOM=DR.getDato("RESP_DENOM");
  
    @SuppressWarnings("unused")
  String RESP_PROG=DR.getDato("RESP_PROG");

  int flagFrontespizio = 0;
  int flagSottoIntestazione = 0;

  if (!cognome_90145.equals(""))
  {
  if (nome_90145.trim().length() == 16)  // persona fisica: cognome e nome
  {
    cognome_90145 = cognome_90145.substring(0, 24).trim() + " " + cognome_90145.substring(24).trim();   
  }
  else
    // sola denominazione societaria
    cognome_90145 = cognome_90145.trim();
  }
  
  controllaStringa(cognome_90145);
  
  setTestataGenerale(recordRQ);
  
  // The P record goes first, since the multi-send test in getTestoComunicazioneINPDAP reads it.
  testoParte=this.getTestoComunicazioneINPDAP(recordP, recordRQ);

// la subHeader e la daPagH2 vanno inizializzate per ogni ricevuta
// altrimenti le precedenti si accumulano.
  subHeader = new Vector();
  daPagH2 = new Vector();

  String separatore = "\n--------------------------------------------------------------------------------------\n";
  String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
  String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
  String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
  boolean controllo;

  String rigaIniziale = "";

  String HASH_RICEVUTA = "";
  
  // The denuncia page is always part of the result.
  ric.append(testoParte);

  if (flagFrontespizio == 0)
  {
  flagFrontespizio = 1;
  setSubHeaderFrontespizio(recordRQ);
  }

 // ottengo i vettori di irregolarita' e segnalazioni.
  Vector irregolarita = DR.getDatoVettore("IRREG_INPDAP");
  // These two vectors decide whether a second part is built.
  Vector segnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");

  controllo = false;

  // caso in cui ci sono irregolarita' o segnalazioni: vengono accodate dopo il separatore "@#"
  if (segnalazioni.size() != 0 || irregolarita.size() > 0) {
  controllo = true; 

    addRiga(rigaIniziale + getTestata(recordRQ), triplaStampante);

    // The INP section 1 holds only the protocol line and separator.
    addRiga(getSezione1_INPDAP(recordRQ), triplaStampante);

  if (flagSottoIntestazione == 0)
  {
    flagSottoIntestazione = 1;
    setSubHeader(recordRQ);
  }

    String dataRicevuta = "";
    String protocollo = "";
    String f_data = "";
    String f_protocollo = "";

    // The receipt data offsets match those in getTestoParte1.
    if (recordRQ.substring(54, 55).trim().equals("1")) {
      if (!recordRQ.substring(66, 74).trim().equals("") && 
          !recordRQ.substring(66, 74).trim().equals("00000000")) {
        f_data = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                 "/" + recordRQ.substring(70, 74);
      }
    } else if (recordRQ.substring(54, 55).trim().equals("2")) {
      if (!recordRQ.substring(68, 76).trim().equals("") && 
          !recordRQ.substring(68, 76).trim().equals("00000000")) {
        f_data = recordRQ.substring(68, 70) + "/" + recordRQ.substring(70, 72) +
                 "/" + recordRQ.substring(72, 76);
      }
      if (!recordRQ.substring(55, 80).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 80).trim();
      }
    } else if (recordRQ.substring(54, 55).trim().equals("3")) {
      if (!recordRQ.substring(65, 73).trim().equals("") && 
          !recordRQ.substring(65, 73).trim().equals("00000000")) {
        f_data = recordRQ.substring(65, 67) + "/" + recordRQ.substring(67, 69) +
                 "/" + recordRQ.substring(69, 73);
      }
      if (!recordRQ.substring(55, 73).trim().equals("")) {
        f_protocollo = recordRQ.substring(55, 73).trim();
      }
    }

    if (recordRQ.substring(54, 55).trim().equals("0") || 
        recordRQ.substring(54, 55).trim().equals("")) {
    } else {
      if (!f_data.trim().equals("")) {
        dataRicevuta = "Data " + f_data;
      }
      if (!f_protocollo.trim().equals("")) {
        protocollo = "Protocollo n." + f_protocollo;
      }
      if (recordRQ.substring(54, 55).trim().equals("3") || 
          recordRQ.substring(54, 55).trim().equals("2")) {
        addRiga(titoloRicevuta + dataRicevuta +  " " + protocollo, triplaStampante);
      }
    }

  // A first irregularity of "ERRORE" returns the error text, or an empty string in mode 1, after
  // increaseRicevuteErrate.
  if (irregolarita.size() > 0) {
    if (((String) irregolarita.elementAt(0)).trim().equals("ERRORE"))
    {
      if (triplaStampante == 1)
      testoParte = "";
    else
      testoParte=this.getTestoRicevutaErrata(recordRQ);
      contatori.increaseRicevuteErrate();
      return testoParte;
    }
    
      addRiga("~S" + titoloIrregolarita, triplaStampante);  // la prima riga è sottolineata
      for(int i = 0; i < irregolarita.size(); i++) {
        addRiga(((String) irregolarita.elementAt(i)).trim() + "\n", triplaStampante);
      }
      addRiga(separatore);
  }

  String testoSegnalazioni = "";
  String puntoSegnalazioni = "";

  if (segnalazioni.size() != 0) {
    for (int i1 = 0; i1 < segnalazioni.size(); i1++) {
      if (i1 == 0) {
        testoSegnalazioni = testoSegnalazioni + (String) segnalazioni.elementAt(i1);
      } else {
        testoSegnalazioni = testoSegnalazioni + "\n" + (String) segnalazioni.elementAt(i1);
      }
    }
  }

  if (!testoSegnalazioni.trim().equals("")) {
      addRiga("~S" + titoloSegnalazioni, triplaStampante);  // la prima riga è sottolineata
      if (!testoSegnalazioni.trim().equals("")) {
        aCapoSegnalazioni = aCapoSegnalazioni + "\n";
      }
        
      if (!testoSegnalazioni.trim().equals("")) {
      puntoSegnalazioni = "~S";
      }
      
      addRiga(aCapoSegnalazioni + puntoSegnalazioni + testoSegnalazioni, triplaStampante);

      addRiga(separatore);
  }

  String hhData = DR.getDato("NOTE_DATA_RICEV");

  String secondoConteggio;

  if (recordRQ.substring(17, 18).equals("Q") == true) {
    secondoConteggio = "\nComunicazione di scarto prodotta il " + hhData;
    } else {
    secondoConteggio = "\nComunicazione di avvenuto ricevimento prodotta il " + hhData;
  }
  
//  se si tratta di una ricevuta R con record lungo piu' di 2000 caratteri
//  si riporta il codice di riscontro della ricevuta.
if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000) {
  
    // The check code is added for accepted records longer than 2000 characters.
    HASH_RICEVUTA = DR.getDato("HASH_RICEVUTA");
  
  secondoConteggio = secondoConteggio +
      "\n\nCodice di riscontro della ricevuta: " + HASH_RICEVUTA;
  }

      // The closing note is enclosed in "~S" codes.
      addRiga("~S" + secondoConteggio + (char) 10 + "~S", triplaStampante);
  } 

  // This call runs even when no second part was built.
  contatori.increaseRicevuteStampate();

  String messaggioSenzaHash = ric.toString();

  String risultato = messaggioSenzaHash;

  testoParte = risultato;

  // The marker and second part are added only when irregularities or notices existed.
  if (controllo) {
    testoParte = testoParte + "\n" + "@#" + "\n";
    testoParte = testoParte + TestoRiga.toString();
  }
  // Printing and error handling match getTestoParte1.
  try {
    if (triplaStampante != 1) {
      BufferedWriter bw = null;
      bw = new BufferedWriter(new FileWriter(fileNamePrint));
      bw.write(testoParte);
      bw.close();
      SectionSeparator sepP = null;
      boolean buttaDarsParagraph = false;  
      sepP = new SectionSeparator(fileNamePrint, daPagH2, subHeader, buttaDarsParagraph);
      if (triplaStampante == 3) {
      sepP.setFormatoPDF(true);
      } else {
      sepP.setFormatoPDF(false);
      }
      testoParte = sepP.exec();
      File eliminaFile = null;
      eliminaFile = new File(fileNamePrint);
      eliminaFile.delete();
      subHeader = new Vector();
      subHeader.addElement(null);
      subHeader.addElement(null);
    }
    
  } catch (Throwable err) {
    // in caso di errore si restituisce il testo prodotto fino a quel punto
  }
  return testoParte; 
  }

// testo mostrato quando la ricevuta non puo' essere prodotta perche' la versione
// dell'applicazione non e' l'ultima disponibile.
  private String getTestoRicevutaErrata(String record) {
  
  // Builds the warning text returned in place of a receipt when accounting data are missing or the
  // first irregularity is "ERRORE". It shows the model at 27–32, the protocol from 0–17 (plus
  // 32–38 for accepted records), the tax code at 38–54 and the name, split at 24 characters when
  // the tax code has 16. The message always asks for a software update.
  String testoParteRicevuta = "";
          
  String prot1 = record.substring(0, 17);
  String prot2 = record.substring(32, 38);
  String lab = "";
    
  String codice_fiscale_90145 = record.substring(38, 54).trim();   // codice fiscale dal record R/Q

  String cognome_90145 = "";
  // Only a trimmed model of exactly "INP" reads the name from 246–306; every other model reads
  // 77–137.
  if (record.substring(27, 30).trim().equals("INP")) {
    cognome_90145 = record.substring(246, 306);
  } else {
    cognome_90145 = record.substring(77, 137);
  }

  if (!cognome_90145.equals(""))
  {
    // A 16-character tax code uses the surname-and-name label and rejoins the two parts; any other
    // length uses the company-name label.
    if (codice_fiscale_90145.trim().length() == 16) {
      // persona fisica
      lab = "  cognome e nome : ";
      cognome_90145 = cognome_90145.substring(0, 24).trim() + " " + 
                      cognome_90145.substring(24).trim();
    } else {
      // sola denominazione societaria
      lab = "  denominazione  : ";
      cognome_90145 = cognome_90145.trim();
    }
  }
  
  // The cleaned name drops the characters with codes 34, 40 and 41.
  String cogNome = controllaStringa(cognome_90145);   

  String record_INTESTAZIONE = "";
  
  // Type "R" uses the wording for an acquired declaration with both protocol parts; any other type
  // uses the rejected wording with only the first.
  if (record.substring(17, 18).trim().equals("R")) {
      record_INTESTAZIONE = "\n" +
              "                              ATTENZIONE !\n" +
              "\n" +
              " La ricevuta relativa alla dichiarazione modello " + 
              record.substring(27, 32) +
            " acquisita con protocollo\n" + 
              " " + prot1 + " - " + prot2 + " di : ";
  } else {
      record_INTESTAZIONE = "\n" +
              "                              ATTENZIONE !\n" +
              "\n" +
              " La ricevuta relativa alla dichiarazione modello " + 
              record.substring(27, 32) +
            " scartata con protocollo\n" +
              " dell'invio " + prot1 + " di : ";
  }          
  testoParteRicevuta = testoParteRicevuta +  
                       "\n" + 
                       record_INTESTAZIONE + 
                       "\n\n" + 
                       "   codice fiscale : " + codice_fiscale_90145 + "\n" + 
                       " " + lab + cogNome + "\n\n";
  testoParteRicevuta = testoParteRicevuta +  
                             " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n " + 
        "l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione " +
        " \"Servizio telematico\".";

  return testoParteRicevuta;
  
  }

//**********************  metodo per la stampa delle comunicazioni di scelte *************
  public String getTestoScelte(String Record) {
  
  // Builds the SC choices page: heading for "E", section 1, a line break and separator, then for
  // "E" calls on type "R" the closing note between "~S" codes. Other cases end with a line break
  // and the separator code.
  String testoParteScelte = "";
  
  StringBuffer mess = new StringBuffer();
  String SEPARATORE = "~S";
  // The line break is built from character code 10 in print mode and becomes <br> in "I" mode.
  String CAPOCA = (char) 10 + "";
  if (tipoChiamata.equals("I")) {      // formato HTML
    SEPARATORE = "";
    CAPOCA = "<br>";
  }
  String LINEA = "--------------------------------------------------------------------------------------\n";
  String R = Record;
  
  // ********************************* testata di sezione1 ************************************************
  if (tipoChiamata.equals("E")) {
    mess.append(SEPARATORE + getTestata(R));
  }
  
  // ************************************ Sezione 1 **********************************************************
  mess.append(getSezione1(R));

  // chiudo la sezione con la riga tratteggiata
  mess.append(CAPOCA);
  mess.append(LINEA);

  // ************************************ Ricevuta finale *******************************************************
  if (!(tipoChiamata.equals("E")) || !(R.substring(17, 18).equals("R"))) {
  // For any mode other than "E", or any type other than "R", only the line break and the separator
  // code are added.
  mess.append(CAPOCA); mess.append(SEPARATORE);
  } else {
  mess.append(SEPARATORE);
  mess.append(getRigaFinale(R));
  mess.append(CAPOCA); mess.append(SEPARATORE);
  }

  testoParteScelte = mess.toString();
    
  return testoParteScelte; 

  }



	/**
	 * Builds the front page for models starting with U. A "1" at offset 261, the column that makes
	 * setTestataGenerale pick the MINI title for R/Q records, drops the VAT number, notification,
	 * representative block, declared forms, compliance stamp, certification and declaration type,
	 * and gives every signature line the signature label. Models other than UNI add the merger tax
	 * code lines, U50 and U6x add the ALTRI_DATI block, and U6x adds the agents' signatures.
	 */
	public String getTestoUNI(String record) {

		String x="";
		StringBuffer ricevuta = new StringBuffer();

		/****** SEZIONE VARIABILI D'APPOGGIO per gli elementi grafici */
		String ind_grass   = "~2"; // Carattere grassetto in stampa
		String fine_grass  = "~1"; // Fine carattere grassetto in stampa
		String stampa_orig = "~S";
		String riga        = "\n"; // Fine riga

		if  (tipoChiamata.equals("I")) {
				ind_grass   = "<strong>";
				fine_grass  = "</strong>";
				stampa_orig = "";
				riga        = "<br>";
		}

		/*
		 * SEZIONE INTERVALLINO
		 */
		 String INTERVALLINO   =  new StringBuffer("--------------------------------------------------------------------------------------")
						                 .append(riga).toString();

		// Twenty-eight spaces, the width of the heading column, used to indent continuation lines.
		String ALTRIDATI_U50  =  "                            ";
		String RISERVATO_1    =  ind_grass + "RISERVATO A CHI PRESENTA LA " + fine_grass;
		String RISERVATO_2    =  ind_grass + "DICHIARAZIONE PER ALTRI     " + fine_grass;
		String RISERVATO_3    =  "                            ";

		// UNI uses the three-line heir heading and prints seven EREDE elements; other U models use
		// the generic heading and four elements.
		if (record.substring(27,30).equals("UNI")) {
			RISERVATO_1 = ind_grass + "EREDE, CURATORE             " + fine_grass;
			RISERVATO_2 = ind_grass + "FALLIMENTARE  O             " + fine_grass;
			RISERVATO_3 = ind_grass + "DELL'EREDITA', ETC.         " + fine_grass;
		}

		String FIRMA_UNI      =  ind_grass + "FIRMA DELLA DICHIARAZIONE   " + fine_grass;
		String PRESENTAZ_UNI  =  ind_grass + "IMPEGNO ALLA PRESENTAZIONE  " + fine_grass;
		String TELEMA_UNI     =  ind_grass + "TELEMATICA                  " + fine_grass;
		String TIPODICH_UNI   =  ind_grass + "TIPO DI DICHIARAZIONE       " + fine_grass;
		String NOTIFICAZ_UNI  =  ind_grass + "NOTIFICAZIONE DEGLI ATTI    " + fine_grass;

		String ALTRIDATI      =  "";
		// U50 and U60 get the other-data label and U61 the non-profit label; any other U6 model
		// keeps an empty label in front of the first ALTRI_DATI line.
		if (record.substring(27,30).equals("U50") || record.substring(27,30).equals("U60"))
			ALTRIDATI = ind_grass + "ALTRI DATI                  " + fine_grass;
		if (record.substring(27,30).equals("U61"))
			ALTRIDATI = ind_grass + "DATI RELATIVI ALLE ONLUS    " + fine_grass;

			/*
			 *  LA PRIMA PAGINA    * * * *
			 */

		if (tipoChiamata.equals("E")) ricevuta.append(stampa_orig+getTestata(record));
		// Section 1 always follows the heading, which only "E" adds.
		ricevuta.append(getSezione1(record));
		ricevuta.append(riga);
		// The VAT number line is skipped for the MINI flag or a blank value.
		if (!record.substring(261,262).equals("1")) {
			String INTER1 = DR.getDato("CONTR_PIVA");
			if (! INTER1.trim().equals(""))
			  ricevuta.append(ALTRIDATI_U50+"Partita IVA     : "+INTER1+riga);
	  }
		// Every model except UNI gets the merger tax code from DR.getCF_Fusione.
		if(!record.substring(27,30).equals("UNI")) {
  		ricevuta.append(riga);
  		ricevuta.append(ALTRIDATI_U50+"Codice fiscale  del soggetto incorporante  o risultante"+riga);
  		ricevuta.append(ALTRIDATI_U50+"dalla fusione (fusione) oppure  quello del beneficiario"+riga);
  		ricevuta.append(ALTRIDATI_U50+"designato (scissione): "+ DR.getCF_Fusione()+riga);
		}
		ricevuta.append(INTERVALLINO);


		// Intestazione notificazione solo per i modelli che non sono TRIMESTRALI

		if (!record.substring(261,262).equals("1")) {
	  	// The notification section is skipped when offset 261 holds "1".
	  	String INTER2="";
		  String INTER3 = DR.getDato("NOTIFICAZIONE_1");
			ricevuta.append(NOTIFICAZ_UNI+"Codice fiscale  : "+INTER3+riga);
			ricevuta.append(INTERVALLINO);
		}

		// Sezione altri dati per i modelli U50 e U6x

	  if (record.substring(27,30).equals("U50") ||
	      record.substring(27,30).startsWith("U6") )
		{
			Vector INTER4=null;

			// ALTRI_DATI lines after the first are indented by 28 spaces; an empty vector adds
			// only the separator.
			INTER4=DR.getDatoVettore("ALTRI_DATI");

			for (int a=0;a<INTER4.size();a++) {
				if (a==0) ricevuta.append(ALTRIDATI+(String)INTER4.elementAt(a)+riga);
				else
					ricevuta.append(ALTRIDATI_U50+(String)INTER4.elementAt(a)+riga);
			}
			ricevuta.append(INTERVALLINO);
		}


		// Intestazione riservata a chi presenta la dichiarazione per altri

		if(!record.substring(261,262).equals("1")) {

			Vector DATIUNI  = new Vector();
			// EREDE must hold four elements, or seven for UNI.
			DATIUNI=DR.getDatoVettore("EREDE");

		  ricevuta.append(RISERVATO_1+(String)DATIUNI.elementAt(0)+riga);
			ricevuta.append(RISERVATO_2+(String)DATIUNI.elementAt(1)+riga);
		  ricevuta.append(RISERVATO_3+(String)DATIUNI.elementAt(2)+riga);
		  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(3)+riga);
			if (record.substring(27,30).equals("UNI")) {
			  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(4)+riga);
			  ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(5)+riga);
		    ricevuta.append(ALTRIDATI_U50+(String)DATIUNI.elementAt(6)+riga);
			}
			ricevuta.append(INTERVALLINO);
		}

		// Intestazione QUADRI DICHIARATI nell'area riservata alla firma
	  String INTER26d    = "";

		// The declared forms value is read for every record but printed only without the MINI
		// flag.
		INTER26d = DR.getDato("QUADRI_D_UNI");

		if (!record.substring(261,262).equals("1")) {
		  Vector INTER26b   = new Vector();
			INTER26b.removeAllElements();

			INTER26d=INTER26d.trim();
 		  if (! INTER26d.trim().equals("")) {
			  if (INTER26d.trim().length()>37)
				  INTER26b=contaCaratteri(INTER26d.trim(),37);
			  else
				  INTER26b.addElement(INTER26d);
			}
			else
				INTER26b.addElement("---");

			// The first line carries the signature label, since it opens the signature block;
			// continuation lines are indented to sit under the value.
			for (int a=0;a<INTER26b.size();a++) {
				if (a==0) ricevuta.append(FIRMA_UNI+"Quadri dichiarati: "+((String) INTER26b.elementAt(a).toString())+riga);
				else
					ricevuta.append(ALTRIDATI_U50+"                   "+((String) INTER26b.elementAt(a).toString())+riga);
		  }
		}

		// Intestazione FIRMA nell'area riservata

		Vector DATIFIRMA  = new Vector();
		// With the MINI flag set, every signature line carries the signature label, since the
		// declared-forms line that normally holds it is skipped.
		DATIFIRMA=DR.getDatoVettore("FIRMA");

		for (int a=0;a<DATIFIRMA.size();a++)
	      if(record.substring(261,262).equals("1")) ricevuta.append(FIRMA_UNI+(String)DATIFIRMA.elementAt(a)+riga);
	      else
				ricevuta.append(ALTRIDATI_U50+(String)DATIFIRMA.elementAt(a)+riga);

		// U6x models list the agents' signatures after the signature lines.
		if (record.substring(27,30).startsWith("U6")) {

			Vector DATIFIRMAI=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");

			for (int a=0;a<DATIFIRMAI.size();a++)
				ricevuta.append(ALTRIDATI_U50+DATIFIRMAI.elementAt(a).toString()+riga);
		}

		ricevuta.append(INTERVALLINO);


		// Intestazione PRESENTAZIONE UNI nell'area riservata

		Vector DATIPRESENTAZIONE  = new Vector();
 	  // PRESENTAZIONE_UNI needs at least two elements; any further ones are indented.
 	  DATIPRESENTAZIONE=DR.getDatoVettore("PRESENTAZIONE_UNI");
	  ricevuta.append(stampa_orig+PRESENTAZ_UNI+(String)DATIPRESENTAZIONE.elementAt(0)+riga);
	  ricevuta.append(TELEMA_UNI+(String)DATIPRESENTAZIONE.elementAt(1)+riga);

		for (int a=2;a<DATIPRESENTAZIONE.size();a++)
	    ricevuta.append(ALTRIDATI_U50+(String)DATIPRESENTAZIONE.elementAt(a)+riga);
	  ricevuta.append(INTERVALLINO);

		//
		// Intestazione visto-conformita,
		// certificazione e tipo dichiarazione nell'area riservata
		//

		//  PER IL MODELLO UNICO TRIMESTRALE NON VANNO STAMPATI I SEGUENTI PEZZI

		if (!record.substring(261,262).equals("1")) {
		 Vector DATIUNI5    = new Vector();

 		 // The compliance stamp, the certification (four CERTIF elements) and the declaration type
 		 // appear only without the MINI flag.
 		 ricevuta.append(stampa_orig+getVisto(record));
		 ricevuta.append(INTERVALLINO);
		 ricevuta.append(stampa_orig+getCertifTributaria(record));
		 ricevuta.append(INTERVALLINO);

	   // TIPO_DICH_UNI needs at least one element; the rest are indented.
	   DATIUNI5=DR.getDatoVettore("TIPO_DICH_UNI");
	   ricevuta.append(stampa_orig+TIPODICH_UNI+(String)DATIUNI5.elementAt(0)+riga);


		 for (int a=1;a<DATIUNI5.size();a++)
	       ricevuta.append(ALTRIDATI_U50+(String)DATIUNI5.elementAt(a)+riga);
		 ricevuta.append(INTERVALLINO);

		}


		// Riga finale per le ricevute di tipo R

		if (tipoChiamata.equals("E")) {
			// The closing note needs "E" mode and type "R".
			if (record.substring(17,18).equals("R"))
				ricevuta.append(stampa_orig+getRigaFinale(record));
		}

		// Every page ends with a line break followed by the separator code, whatever the model.
		ricevuta.append(riga+stampa_orig);
		return ricevuta.toString();

	}

	/**
	 * Returns the version field kept from the last controllaVersione call on any instance; it is
	 * empty before the first check.
	 */
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}





	/*
	 * Sezione del visto di conformita'
	 */
	private String  getVisto(String record) {
		// Builds the compliance stamp block from the first three elements of
		// DR.getDatoVettore("VISTO"): the first after the bold label, the next two indented by 28
		// spaces. Lines always end with "\n"; only "I" switches the label to HTML tags.
		StringBuffer VISTO = new StringBuffer();

		String ind_grass     = "~2";
		String fine_grass    = "~1";

		if  (tipoChiamata.equals("I")) {
				ind_grass   = "<strong>";
				fine_grass  = "</strong>";
		}

    String  VISTO_UNI    =  ind_grass +
                            "VISTO DI CONFORMITA'"+fine_grass+"        ";

		String ALTRIDATI_U50  =  "                            ";

    Vector INTERCF = new Vector();
		// The VISTO vector must hold at least three elements; extra ones are ignored.
		INTERCF=DR.getDatoVettore("VISTO");
    VISTO.append(VISTO_UNI+((String)INTERCF.elementAt(0)+"\n"));
    VISTO.append(ALTRIDATI_U50+((String) INTERCF.elementAt(1)+"\n"));
    VISTO.append(ALTRIDATI_U50+((String) INTERCF.elementAt(2)+"\n"));

	return VISTO.toString();
	}

	public Vector getVOpzioni() {
		return VOpzioni;
	}

	/**
	 * Changes only formatoPDF; the printing path takes its PDF choice from the mode argument.
	 */
	public void setPDF(boolean formatoPDF) {
		this.formatoPDF=formatoPDF;
	}


	/**
	 * Builds the continuation header for pages of the second part: getTestata, a "(segue)" line,
	 * getSezione1 and a dashed line. It appends the text to subHeader and an Integer 2 to daPagH2,
	 * so the two vectors keep the same length, and stores a copy in subHeader2. Both vectors must
	 * already exist; the entry methods create them just before.
	 */
	private void setSubHeader(String record) {

		// Definiamo la testata

		String Tline  = "";

		// getTestata reads tipoChiamata, so the header's markup matches the current mode.
		Tline        =  getTestata(record);

		Tline        =  Tline+"\n"+
		                "                                     (segue)"+"\n";

		Tline        =  Tline+ getSezione1(record);

		Tline        =  Tline+"\n"+
		                " --------------------------------------------------------------------------------------"+"\n";


		// The header is appended after any front-page header, so the order of calls fixes its
		// position.
		subHeader.addElement(Tline);

		// Eseguo l'inserimento di un pagehead diverso dal primo
		daPagH2.addElement(new Integer(2));

		// subHeader2 keeps only the latest header, and only this method writes it.
		subHeader2 = Tline;
	}


	/**
	 * Same as setSubHeader, but with a "(segue frontespizio)" line added straight after getTestata
	 * with no newline before it, and without updating subHeader2. The entry methods call it before
	 * setSubHeader, so its header comes first in subHeader.
	 */
	private void setSubHeaderFrontespizio(String record) {

		// Definiamo la testata

		String Tline  = "";

		Tline        =  getTestata(record);

		// The line is appended directly, so it starts right after whatever getTestata ended with.
		Tline        =  Tline+
		                "                            (segue frontespizio)"+"\n";

		Tline        =  Tline+ getSezione1(record);

		Tline        =  Tline+"\n"+
		                " --------------------------------------------------------------------------------------"+"\n";


		// daPagH2 gets a matching entry right after, keeping the two vectors aligned.
		subHeader.addElement(Tline);

		// Eseguo l'inserimento di un pagehead diverso dal primo
		daPagH2.addElement(new Integer(2));

	}

	/**
	 * Picks a title (T1) and subtitle (T2) from the model at offsets 27–30, then writes
	 * testataGenerale, modello and the shared vTestataGenerale. UNI titles depend on the type at
	 * offset 17: R or Q reads the MINI flag at 261, P or Z reads it at 224, and any other type
	 * leaves both texts empty. A model matching no branch gets empty texts, so modello becomes a
	 * single space.
	 */
	public void setTestataGenerale(String record) {

		if  (tipoChiamata.equals("I")) {
		}


		// Both outputs are cleared first, so a model matching no branch does not keep the previous
		// record's texts.
		testataGenerale="";

		String T1 = "";
		String T2 = "";

		modello="";

		// The order of the tests matters for shared prefixes: 77S is tested before 770, and the
		// UNI tests need the type at offset 17 as well.
		String MO=record.substring(27,30);
		if (MO.startsWith("CCN")) {
			T1="Comunicazione del regime di tassazione";
			T2="             del consolidato nazionale";
		} else if (MO.startsWith("CTR")) {
			T1="Comunicazione del regime di tassazione per";
			T2="    trasparenza delle Societa' di capitali";
		} else if (MO.startsWith("CNM")) {
			T1="     Consolidato nazionale e mondiale 2010";
		} else if (MO.startsWith("IVD")) {
			T1="Comunicazione dei dati contenuti nelle";
			T2="     dichiarazioni di intento ricevute";
		} else if (MO.startsWith("INP")) {
			T1="            Comunicazione dati INPDAP 2010";
		} else if (MO.startsWith("77S")) {
			T1="                      770 2010";
			T2="                  SEMPLIFICATO";
		} else if (MO.startsWith("770")) {
			T1="                       770 2010";
			T2="                      ORDINARIO";
		} else if (MO.startsWith("IVA")) {
				T1="                       IVA 2010";
		} else if (MO.startsWith("IVC")) {
				T1=" Comunicazione annuale dati IVA";
		} else if (MO.startsWith("730")) {
				T1="                       730 2010";
		} else if (MO.startsWith("SC")) {
				T1="      Scelta dell'8 per mille e";
				T2="           del 5 per mille 2010";
		} else if (MO.startsWith("U50")) {
				T1="                     UNICO 2010";
				T2="            SOCIETA' DI PERSONE";
		} else if (MO.startsWith("U60")) {
				T1="                     UNICO 2010";
				T2="           SOCIETA' DI CAPITALI";
		} else if (MO.startsWith("UNI") && (record.substring(17,18).equals("R") ||
							 record.substring(17,18).equals("Q"))) {
			// For R/Q records offset 261 "1" selects the MINI title; both titles share the same
			// subtitle.
			if (!record.substring(261,262).equals("1"))
				T1="                     UNICO 2010";
			else
				T1="                UNICO MINI 2010";


				T2="                PERSONE FISICHE";
		} else if (MO.startsWith("UNI") && (record.substring(17,18).equals("P") ||
							 record.substring(17,18).equals("Z"))) {
			// For P/Z records the MINI flag sits at offset 224 instead.
			if (!record.substring(224,225).equals("1"))
				T1="                     UNICO 2010";
			else
				T1="                UNICO MINI 2010";
				T2="                PERSONE FISICHE";
		} else if (MO.startsWith("IRA")) {
			T1="                      IRAP 2010";
		} else if (MO.startsWith("UNR")) {
			T1="                     UNICO 2010";
			T2="  PERSONE FISICHE NON RESIDENTI";
		} else if (MO.startsWith("U61")) {
			T1="                     UNICO 2010";
			T2="           ENTI NON COMMERCIALI";
		} else if (MO.startsWith("CAP")) {
			T1="       Comunicazione di adesione al";
			T2="     concordato preventivo biennale";
		} else if (MO.startsWith("AS1")) {
			T1="         Dichiarazione sostitutiva ";
			T2="(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}


		// AS1 uses wider spacing before its title and a 13-space indent for its longer subtitle;
		// every other model uses the standard layout.
		testataGenerale=" ~2AGENZIA DELLE ENTRATE                            "+T1+"\n"+
		                "                                                 "+T2;

		if(MO.startsWith("AS1"))
		 	testataGenerale=" ~2AGENZIA DELLE ENTRATE                               "+T1+"\n"+
		                 "             "+T2;

		// The last else belongs to this outer test, so CAP, CCN and INP take it. Among the other
		// models, AS1, CTR and IVD get a fixed bold description, and every other model gets T1 and
		// T2 trimmed and joined by a space; for 730 that is "730 2010 ", with a trailing space
		// because T2 is empty.
		if (!MO.startsWith("CAP") && !record.substring(27,30).startsWith("CCN") &&
			!record.substring(27,30).startsWith("INP"))

		if(MO.startsWith("AS1"))
	  		modello =  "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"
			+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"
			+"COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		else if(record.substring(27,30).startsWith("CTR"))
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"+
	    "DELLE SOCIETA' DI CAPITALI~1";
		else if(record.substring(27,30).startsWith("IVD"))
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		else
			modello = T1.trim()+" "+T2.trim();

		else  {
			modello = T1.trim()+" "+T2.trim();
		}

		// Una vettorizzata stringa di testata
		//
		vTestataGenerale.removeAllElements();
		// The vector holds the same two lines without the markup or the leading space, cleared and
		// refilled on every call.
		if (MO.startsWith("AS1"))
		{
        vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               "+T1));
        vTestataGenerale.addElement(new String("                                       "+T2));
		}
		else
		{
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            "+T1));
			vTestataGenerale.addElement(new String("                                                 "+T2));
		}
	}

	/**
	 * Sets the mode read by every builder; getTestoInternet_ALL also calls it to turn "P730" into
	 * "P".
	 */
	public void setTipoChiamata(String value) {
		 tipoChiamata=value;
	}

	/**
	 * Stores the vector in the static field, so the options apply to receipts built by every
	 * instance until it is set again.
	 */
	public void setVOpzioni(Vector VOpzioni1) {
		VOpzioni=VOpzioni1;
	}

}

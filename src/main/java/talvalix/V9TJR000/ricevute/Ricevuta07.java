/*
 * Builds receipt text for tax returns and communications from two fixed-width records, a P record
 * and an R/Q record, with the layout chosen by the model code in columns 27 to 30. getTesto and
 * getTestoInternet dispatch by model; each path loads both records into DR and calls
 * setTestataGenerale, which sets modello for getSezione1, before a model builder composes the
 * front text. Printed paths append later sections to TestoRiga through addRiga, join the parts
 * with "\n@#\n" and, outside print mode 1, paginate through SectionSeparator using the static
 * subHeader and daPagH2. Markup follows tipoChiamata: "E" uses tilde codes, "I" uses HTML and "P"
 * mostly uses none.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2007.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Instances share the static fields, so pagination headers, the plain heading list, the file
 * version and the options pass from one call to the next. Call setTipoChiamata, and setVOpzioni
 * where it is wanted, before any getTesto method.
 */
public class Ricevuta07 {

	private Vector tabellaQuadri;
    /**
     * Local variables named FS in the section builders hide this field; inside those methods FS is
     * the closing bold marker, not the path separator.
     */
    private static String FS = File.separator;

  /**
   * Replaced on every call, and after a printed run it is left holding two null elements for the
   * next SectionSeparator.
   */
	// Vector che contiene gli elementi da associare ad ogni Pagina (pagine di H2)
    protected static Vector subHeader = new Vector();
    /**
     * Starts null. getTestoCompleto and both getTestoParte1 variants assign a fresh Vector before
     * setSubHeader or setSubHeaderFrontespizio append to it, so those helpers must not run first.
     * It grows in step with subHeader, one Integer per header, and both lists go to
     * SectionSeparator together.
     */
    protected static Vector daPagH2 = null;
    protected static String subHeader2 = "";

    /**
     * Rebuilt by setTestataGenerale as the agency name and first title line, a newline, then the
     * second title line; it opens with the ~2 code whatever the call type.
     */
    public String testataGenerale = "";
	/**
	 * Holds the same heading as two plain lines without markup. setTestataGenerale clears and
	 * refills it, and because the field is static, getTestataGenerale returns whatever the latest
	 * call on any instance stored.
	 */
	private static Vector vTestataGenerale = new Vector();
/****************************************************************************************
 * $$ DATI COMUNI DELLE RICEVUTE													   $$
 ****************************************************************************************/
	private String modello = "";
	protected boolean aster = false;
	
	/**
	 * Set by controllaVersione from VersioneApplicazione and compared numerically with
	 * versioneFile.
	 */
	protected String versioneAppl = "";
	/**
	 * Holds the version read from the P record by the latest controllaVersione call on any
	 * instance. getVersioneRicevutaFile returns it, and it stays empty until a P or Z record has
	 * been checked.
	 */
	protected static String versioneFile = "";
    /**
     * Running count of newlines appended through the one-argument addRiga since the last form
     * feed. getTestoCompleto and both getTestoParte1 variants reset it to zero at the start of
     * each receipt.
     */
    protected int ctrRighe = 0;
    protected int ctrRigheApp = 0;

	/**
	 * Buffer that both addRiga overloads append to. It is null until a builder assigns a new
	 * StringBuffer, so addRiga must not be called before getTestoCompleto, a getTestoParte1
	 * variant or a getTestoInternet path has started.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * Static option list read by getTestoCompleto. Element 0 is a Boolean for the front page and
	 * element 1 a Boolean for the section text; when the list is null, both default to true.
	 */
	protected static Vector VOpzioni = null;
	// file temporaneo usato per la suddivisione in pagine
    private String fileNamePrint = "ftstam";
    
	// classe per l'estrazione dei dati dai record P e R
    private DatiRicevuta07 DR = new DatiRicevuta07(); //serve solo per leggere
    public boolean senzadati = true;
	/* tipo di chiamata:
	 * 'I' produce il testo in formato HTML
	 * 'E' (default) usa i codici di formattazione ~2, ~1, ~S
	 * se inizia con 'P' nessun carattere di formattazione
	 */
    private String tipoChiamata = "E";

    /**
     * Only stored and returned by setPDF and getPDF; the PDF choice for pagination comes from
     * print mode 3 instead.
     */
    private boolean formatoPDF = false;
    /**
     * getTestoInternet_ALL sets this to "P730" while it temporarily switches tipoChiamata to "P".
     * getTesto730 checks it so the banner is still printed in that mode, and it is cleared once
     * the builder returns.
     */
    private String chiamata730_PDF = "";
    
    
    /**
     * Appends r to TestoRiga and advances ctrRighe by the newlines in r, restarting from zero
     * whenever the part not yet scanned contains a form feed (char 12). For "x\ny\f\nz", the first
     * pass sees the form feed, resets to 0 and counts one newline. The remainder "y\f\nz" still
     * holds the form feed, so the count resets again and ends at 1, whatever ctrRighe held before.
     */
    public void addRiga(String r) {
    	//conta le righe considerando che il contatore deve azzerarsi se si incontra \f
    	boolean finito = false;
    	String stringa = r;
    	while (!finito) {
       		// The test looks at the whole remaining text, not only at what comes before the next
       		// newline, so a form feed late in r causes resets on earlier passes too.
       		if (stringa.indexOf((char)12) != -1) ctrRighe = 0;
	    	if (stringa.indexOf((char)10) != -1) {
	    		ctrRighe ++;
	    		stringa = stringa.substring(stringa.indexOf((char)10)+1);
	    	}
	    	else
	    		finito = true;
    	}
    	TestoRiga.append(r);	
    		
    }

    /**
     * Appends r unchanged. pos is not read and ctrRighe is not advanced, so lines added through
     * this overload do not count toward the line total.
     */
    public void addRiga(String r, int pos) {

    	TestoRiga.append(r);
    }

    /**
     * Counts the lines in r alone, with the same form-feed reset as addRiga, and touches neither
     * ctrRighe nor TestoRiga. "a\nb\n" gives 2; "a\n\fb\n" gives 1, because the form feed is still
     * ahead after the first newline and resets the count.
     */
    public int aggiornaContatoreRiga(String r) {
    	
    	//conta le righe considerando che il contatore deve azzerarsi se si incontra \f
    	int righe = 0;
    	boolean finito = false;
    	String stringa = r;
    	while (!finito) {
       		if (stringa.indexOf((char)12) != -1) righe = 0;
	    	if (stringa.indexOf((char)10) != -1) {
	    		righe ++;
	    		stringa = stringa.substring(stringa.indexOf((char)10)+1);
	    	}
	    	else
	    		finito = true;
    	}
    	return righe;	
    		
    }
    
	/**
	 * Splits s into at most two pieces for a column rigaNumero wide. It drops trailing words until
	 * the head fits, then returns that head and the text after the space that ended it; "ALFA BETA
	 * GAMMA" at 10 gives "ALFA BETA" and "GAMMA". If s already fits, the vector is empty, so
	 * callers test the length first. The second piece is not wrapped again and can still be longer
	 * than rigaNumero.
	 */
	private Vector aggiustaDenom(String s, int rigaNumero) {
		Vector vDenom = new Vector();
		String denom = s;
		int offset = 0;
		boolean fine = false;
		String denom1 = "";
		

		if (denom.length() > rigaNumero) {
			denom1 = denom;
			while (denom1.length() > rigaNumero &&
				   !fine) {
				offset = denom1.lastIndexOf(" ");
				// When the shortened head has no space left but is still too long, the original s
				// is cut hard at rigaNumero: "ABCDEFGHIJKL MN" at 10 gives "ABCDEFGHIJ" and "KL
				// MN".
				if (offset == -1) {
					//non ci sono spazi, spezza la stringa anche se finisce male
					vDenom.addElement(denom.substring(0, rigaNumero));
					vDenom.addElement(denom.substring(rigaNumero));
					fine = true;
				}
				else
					denom1 = denom1.substring(0, offset);
			}
			// offset is the space that ended the last shortening, so substring(offset+1) starts
			// just after the kept head and the space itself is dropped.
			if (!fine) {
				vDenom.addElement(denom1);	
				vDenom.addElement(denom.substring(offset+1));	
			}
		}			

		return vDenom;

    }

    /**
     * Formats a signed whole number into a 21-character right-aligned field, with a dot every
     * three digits and the minus sign just left of the first digit. "-1234567" becomes 11 spaces
     * followed by "-1.234.567". A blank input gives seventeen spaces and "----". A value the Long
     * constructor cannot parse throws NumberFormatException.
     */
    private String aggiustaImporti(String s) {
    	String i = "";
    	String segno = " ";
    	Long l = new Long(0);

    	if (s.trim().length() == 0) 
    		i = "                 ----";
    	else {
    		if (s.trim().startsWith("-")) {
    			l = new Long(s.trim().substring(1));
    			segno = "-";
    		}
    		else
    		   l = new Long(s.trim());
    		// Going through Long drops leading zeros, so "0001500" is laid out as "1.500".
    		String s1 = l.toString();
    		char[] ch = new char[21];
    		int lunghezza = s1.length();
    		
    		int ctrCifre = 0;

    		// Fills the array from the right. Each digit takes the next slot to the left, and
    		// after every third digit, while digits remain, an extra step writes the separator.
    		for (int ww=20; ww >=0; ww--) { //inserisce un carattere nella posizione ww

    			if (lunghezza > 0) { //riempie con un carattere dell'importo
	    		    char c = s1.substring(lunghezza-1, lunghezza).charAt(0);
	    			ch[ww] = c;
	    			ctrCifre++;
	    			lunghezza--;
    			}
    			else {  //riempie con il segno (se negativo) o con spazi
    				// The sign is written once, in the first free slot left of the digits. segno
    				// then becomes a space, so the rest of the field is padded with blanks.
    				if (segno.equals("-")) {
    					ch[ww] = segno.charAt(0);
    					segno = " ";
    				}
    				else
    					ch[ww] = ' ';
    			}
		    
			
    			if (ctrCifre == 3 && lunghezza > 0) { //separatore delle migliaia
    				ww--;
    				ch[ww] = '.';
    				ctrCifre = 0;
    			}

    		}	
    	
    		i = new String(ch);
    	} 	 	
    	return i;
    }

    /**
     * Right-aligns a digit string in lunghezza columns: it left-pads with zeros, then turns each
     * leading zero into a space. The last column is never blanked, so a zero amount still shows a
     * single 0. "120" at 6 gives "   120", and "0" at 3 gives "  0". A longer string keeps only
     * its first lunghezza characters.
     */
    public String allineaImporto(String stringa, int lunghezza) {
    	char[] c = new char[lunghezza];
    	char[] c1 = new char[lunghezza];
    	String string = "";
    	boolean primaCifra = false;
    	
    	while (stringa.length() < lunghezza) {
    		stringa = "0" + stringa;
    	}
    	for (int w=0; w < lunghezza; w++) {
    		c[w] = stringa.substring(w, w+1).charAt(0);
    		if (c[w] == '0' && !primaCifra && w < lunghezza-1)
    			c1[w] = ' ';
    		else {
    			primaCifra = true; 
    			c1[w] = c[w];
    		}	
    	}	
       	string = new String(c1);
    	return string;
    }
    
    /**
     * Wraps s into lines of at most 78 characters for the first line and 68 afterwards, breaking
     * at the last space inside the window. Lines are joined by a newline plus ten spaces of
     * indent, and a window with no space is cut hard at its full width. The remainder is always
     * added after a newline and the indent, so input of 78 characters or fewer comes back as "\n",
     * ten spaces, then s.
     */
    private String contaCaratteri(String s) { //divide il testo in righe: 78 caratteri la prima, 68 le successive
  	
    	String spazio = " ";
    	String s1 = "";
    	int index = 0;
    	int righe = 0;
    	int carattere = 78;
    	boolean fatto = false;
    	
    	while (s.length() > carattere) { 

    		 fatto = false;
    		 if (s.substring(0, carattere).lastIndexOf(spazio) == -1) {
    			 fatto = true; //nessuno spazio: taglia alla lunghezza massima
    		     index = carattere;
    		 }
    		 else	 	
    		     index = s.substring(0, carattere).lastIndexOf(spazio);
	    	
    		 String parte = s.substring(0, index);
   	    		 	         
    		 if (fatto) 
    			 s = s.substring(index);
    		 else
    			 s = s.substring(index+1);
    		 
    		 if (righe > 0) 
    			 s1 = s1 + "\n          ";
    		 	
    		 s1 = s1 + parte;
    		 
 	    	 carattere = 68;
 	    	 righe++;
    	}
    	if (s.length() > 0) {
    		s1 = s1 + "\n          " + s;
    	}	
    	return s1;
    }

    /**
     * Splits s into trimmed pieces of at most masCar characters, breaking at the last space of
     * each trimmed window; a word longer than masCar is cut hard. "AA BB CC DD" with masCar 5
     * gives "AA", "BB" and "CC DD". The builders pass 64 for compiled-section lists and 37 for
     * signature and declared-section lists.
     */
    private Vector contaCaratteri(String s, int masCar) { 
  	
    	String spazio = " ";
    	
    	Vector vInd = new Vector();
    	
    	String stringa = s;
    	int index = 0;
    	
    	while (stringa.length() > masCar) { 
  		
    		// The index is taken on the trimmed window, which only makes a difference when the
    		// text starts with spaces; callers pass trimmed text.
    		index = stringa.substring(0, masCar).trim().lastIndexOf(spazio);
    		if (index == -1) index = masCar;
    	    vInd.addElement(stringa.substring(0, index).trim());         
   	        // After a hard cut no character is dropped; after a cut at a space, that space is
   	        // skipped. When the loop ends, the final check keeps any remainder.
   	        if (index != masCar)
    		   stringa = stringa.substring(index+1).trim();
    	    else
    		   stringa = stringa.substring(index).trim();
    	}
    	// If the loop never ran, index is still 0, so a short string comes back whole as the only
    	// piece.
    	if (index != masCar || stringa.length() > 0) {
    		vInd.addElement(stringa); //aggiunge le rimanenze della stringa
    	}	

    	return vInd;
    }
   
    /**
     * Returns s without double quotes or round brackets (character codes 34, 40 and 41), keeping
     * every other character, spaces included, in order. "ALFA (BETA) \"X\"" becomes "ALFA BETA X".
     */
    private String controllaStringa(String s) {
    	String s1 = "";
    	int l = s.length();

    	int[] ii = {34, 40, 41}; //" ( )
    	char c;
    	
    	for (int r = 0; r < l; r++) {
    		c = s.charAt(r);
    		if (c != ii[0] && c != ii[1] && c != ii[2])
    			s1 += s.substring(r, r+1);
    	}	
    	
    	return s1;
    }
   	
    /**
     * Compares the version in a P or Z record (columns 462 to 467, trimmed) with the application's
     * receipt version. Both are compared as integers after their first two characters are dropped.
     * Returns -9 when the record's number is higher (for example 12 against 10), 0 when it is
     * equal or lower, and 1 for other record types. It overwrites the static versioneFile and
     * versioneAppl, and a non-numeric part makes the Integer constructor throw
     * NumberFormatException.
     */
    public int controllaVersione(String tipoRicevuta) {
    	int errore = 0;
    	if (tipoRicevuta.substring(17, 18).equals("P") || tipoRicevuta.substring(17, 18).equals("Z")) {
    		//sono le uniche ricevute di cui e' possibile leggere il n.versione
    		new VersioneApplicazione();
    		versioneAppl = VersioneApplicazione.getVersioneRicevute(); 
    		versioneFile = tipoRicevuta.substring(462, 467).trim();
    		Integer ver1 = new Integer(versioneFile.substring(2));
    		Integer ver2 = new Integer(versioneAppl.substring(2));
    		if (ver1.intValue() > ver2.intValue())
    			errore = -9;
    	}
    	else {
    		//ricevuta di cui non e' possibile leggere la versione
    		errore = 1;
    	}	
    	return errore;
    }
    
    /**
     * Builds the four-line tax certification block: the bold title followed by element 0 of DR's
     * CERTIF vector, then elements 1 to 3 under a 28-space indent. Each line ends in "\n" whatever
     * the call type. The vector must hold at least four elements, and the dati argument does not
     * affect the text.
     */
    private String getCertifTributaria(String dati) {
  	
    	StringBuffer cert = new StringBuffer();

    	String IT = "~2";
    	String OT = "~1";

    	// Only HTML mode swaps the markers; "P" calls keep ~2 and ~1 in this block.
    	if (tipoChiamata.equals("I")) {
    		IT = "<strong>";
    		OT = "</strong>";
    	}
	
    	String testo = IT + "CERTIFICAZIONE TRIBUTARIA" + OT + "   ";
    	String spaziatura = "                            ";
    	
    	Vector cTrib = new Vector();
    	cTrib = DR.getDatoVettore("CERTIF");	
    	cert.append(testo + (String)cTrib.elementAt(0) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(1) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(2) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(3) + "\n");

        return cert.toString();
    }

    /**
     * Builds one list row from an R/Q record. For INP models it shows three amounts from columns
     * 38-54, 392-403 and 463-474, each replaced by "---" when blank or "0". Otherwise it shows the
     * fiscal code from columns 38-54 and the name from columns 77-137. For a 16-character code the
     * first 24 name columns are the surname and the rest the given name, so "ALFA" and "BETA"
     * print as "ALFA BETA".
     */
    public String getDescrizioneElemento(String tipoRicevuta) { 
    	   		    	
    	String elemento = "";
    	
		if (tipoRicevuta.substring(27, 32).trim().startsWith("INP")) { //inps
			String importo = "     ---   ";
			String importoNoB = "     ---   ";
			String importoB = "     ---   ";

			if (!tipoRicevuta.substring(38, 54).trim().equals("") && 
			     !tipoRicevuta.substring(38, 54).trim().equals("0")) {
				importo = tipoRicevuta.substring(38, 54).trim();
			}
			if (!tipoRicevuta.substring(392, 403).trim().equals("") && 
				 !tipoRicevuta.substring(392, 403).trim().equals("0")) {
				importoNoB = tipoRicevuta.substring(392, 403).trim();
			}
			if (!tipoRicevuta.substring(463, 474).trim().equals("") && 
				 !tipoRicevuta.substring(463, 474).trim().equals("0")) {
				importoB = tipoRicevuta.substring(463, 474).trim();
			}
              
			elemento = "             " + importo + "                 " + importoNoB + "                 " + importoB;
		}
		else {
			String denDestUt = tipoRicevuta.substring(77, 137);
			if (tipoRicevuta.substring(38, 54).trim().length() == 16) {
				//codice fiscale di persona fisica: cognome e nome separati
				denDestUt = denDestUt.substring(0, 24).trim() + " " + denDestUt.substring(24).trim(); 
			}
			// The code is not trimmed, so every row keeps a fixed 16-column code field before the
			// name.
			elemento = "  " + tipoRicevuta.substring(38, 54) + "  " + denDestUt.trim() + " ";

		}
    	
    	return elemento;
    }

    public String getModello() {
    	return modello;
    }

    public boolean getPDF() {
    	
    	return formatoPDF;
    }

    
    /**
     * Returns the closing text: two lines about the agency's checks, a blank line, then the
     * production date from DR's NOTE_DATA_RICEV. A "1" in column 555 selects the wording about
     * checks on the complete document. A Q at column 17 switches the last line to the rejection
     * notice.
     */
    private String getRigaFinale(String tipoRicevuta) {

    	String testo = "";
    	String riga1 = "L\'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
    	String riga2 = "i controlli previsti dalla  normativa vigente.";
    	if (tipoRicevuta.substring(555, 556).equals("1")) {
    		riga1 = "L\'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
    		riga2 = "tipo contabile, sul documento completo.";
    	}	
	
    	String dRicev = DR.getDato("NOTE_DATA_RICEV"); 
    	
    	String riga3 = "\nComunicazione di avvenuto ricevimento prodotta il " + dRicev;
        if (tipoRicevuta.substring(17, 18).equals("Q")) 
        	riga3 = "\nComunicazione di scarto prodotta il " + dRicev;
    	
    	testo = testo + riga1 + "\n" + riga2 + "\n" + riga3;

    	return testo;
    }

    /**
     * Appends the main-data section to TestoRiga through the two-argument addRiga, so ctrRighe is
     * not advanced; the int from indice is passed as that overload's position argument. After the
     * closing separator it returns "". When a model outside 77, DEF and DEP has no DATI_CONT rows,
     * it counts the receipt as erroneous and stops early. It then returns "" when indice is 1 and
     * the getTestoRicevutaErrata text otherwise, and lines already appended stay in TestoRiga.
     */
    private String getSecondaParte(String tipoRicevutaStam, String tipoRicevuta, ContatoriRicevute contRicev, Integer indice) { 
  	
    	String separatore = "\n --------------------------------------------------------------------------------------\n";
    	String titoloContabile = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
    	String titoloPrincipali = "                                  ~2DATI PRINCIPALI~1\n\n";
    	
    	int index = indice.intValue();
    	
		// Codes starting with 77 get the DATI PRINCIPALI title; every other model gets the
		// accounting-data title.
		if (tipoRicevuta.substring(27, 30).startsWith("77"))
			addRiga(titoloPrincipali, index); //DATI PRINCIPALI
		else
			addRiga(titoloContabile, index); //DATI CONTABILI PRINCIPALI
		
        String anno = "";
        // The tax-period line is skipped for EL, DEF and DEP models and whenever PERIMP is empty.
        // IVC shows the period with a label; other models print PERIMP exactly as DR returns it.
        if (!tipoRicevuta.substring(27, 30).startsWith("EL") && !tipoRicevuta.substring(27, 30).startsWith("DEF") && !tipoRicevuta.substring(27, 30).startsWith("DEP")) {
        	anno = DR.getDato("PERIMP"); //anno periodo d'imposta 
        	if (!anno.equals("")) {
        		if (tipoRicevuta.substring(27, 30).equals("IVC"))
        			addRiga (" Anno di imposta   : " + anno, index);
        		else
        			addRiga(anno, index);
        	}
        }	
        String codAtt ="---"; 
        if (tipoRicevuta.substring(27, 30).equals("IVC")) {
        	String datoAtt = DR.getDato("COD_ATT"); //Codice attivita'
        	if (!datoAtt.trim().equals("")) codAtt = datoAtt.trim();
        	addRiga("\n Codice attivita'  : " + codAtt, index);
        }	
         
        if (!tipoRicevuta.substring(27, 30).equals("DEF") && !tipoRicevuta.substring(27, 30).equals("DEP")) {
        	
        	String studiSett = ""; 
        	studiSett = DR.getDato("STUDISETTORE"); //studi di settore
        	if (!studiSett.equals(""))
        		addRiga("\n Studi di settore  : " + studiSett, index);

        	String param = "";
        	param = DR.getDato("PARAMETRI"); //parametri
        	if (!param.equals(""))
        		addRiga("\n Parametri         : " + param, index);
        	addRiga("\n", index);
        }	
        //quadri
        String quadriC = "";
        String quadriCSez2 = "";
        String QFamConiuge = "";
        Vector qCont = new Vector();
        
        boolean qc = true; //esclusi IVC e i tipi che iniziano per U, tranne UNR
        if (tipoRicevuta.substring(27, 30).startsWith("IVC")) qc = false;
        if (tipoRicevuta.substring(27, 30).startsWith("U")) qc = false;
        // UNR is tested last so that it overrides the U exclusion just above.
        if (tipoRicevuta.substring(27, 30).startsWith("UNR"))  qc = true;
        if (qc) {

        	quadriC = DR.getDato("QUADRI_C"); //quadri del contribuente
		
        	// For IVA, a "1" in column 92 adds VO to the compiled-section list.
        	if (tipoRicevuta.substring(27, 30).equals("IVA") && 
            tipoRicevuta.substring(92, 93).equals("1"))
				quadriC += "VO ";
        	
        	quadriCSez2 = quadriC;
        	if (tipoRicevuta.substring(27, 30).equals("730") && 
               tipoRicevuta.substring(549, 550).equals("1") && 
               !quadriC.equals("")) { //quadri del contribuente e del coniuge separati da $
        		
        		// With no $ in the list, the spouse part stays empty and quadriCSez2 keeps the
        		// whole text. With several $ characters, only the last one splits.
        		if (quadriC.lastIndexOf("$") != -1) {
    	   		   quadriCSez2 = quadriC.substring(0, quadriC.lastIndexOf("$"));
    	   		   QFamConiuge = quadriC.substring(quadriC.lastIndexOf("$")+1);
        		}
        		else
        		   QFamConiuge = "";
        	}
        	qCont.removeAllElements();
        	// An empty list gets the "non esistono" placeholder, except for 77S. There qCont stays
        	// empty and the loop below prints nothing.
        	if (!quadriC.equals("")) {
        		// Lists longer than 64 characters are wrapped using the trimmed text. Both paths
        		// use quadriCSez2, which for a joint 730 contains only the contributor's part.
        		if (quadriCSez2.trim().length() > 64) {
        			qCont = contaCaratteri(quadriCSez2.trim(), 64);
        		} 	
        		else {
        			qCont.addElement(quadriCSez2);
        		}
        	} 
        	else 
        		if (!tipoRicevuta.substring(27, 30).equals("77S") )
        			qCont.addElement("non esistono quadri compilati");
        			
        	if (tipoRicevuta.substring(27, 30).equals("730") && 
               tipoRicevuta.substring(549, 550).equals("1")) {

        		// On a joint 730 the first wrapped piece follows the taxpayer label, and further
        		// pieces are indented to the same column. The spouse list is printed on one line
        		// without wrapping. qCont is never empty here, because 730 is never 77S.
        		addRiga(" Quadri compilati dal contribuente : " + qCont.elementAt(0).toString() + "\n", index);
        		for (int app=1; app < qCont.size(); app++)
        			addRiga("                                     " + qCont.elementAt(app).toString() + "\n", index);

        		if (QFamConiuge.equals("")) 
        			addRiga( " Quadri compilati dal coniuge      : non esistono quadri compilati\n", index);
        		else 
    		        addRiga( " Quadri compilati dal coniuge      : " + QFamConiuge + "\n", index);
         	}	
        	else {	
        		if (qCont.size() > 0) {
        			for (int app=0; app < qCont.size(); app++) {
        				if (app == 0)
        					addRiga( " Quadri compilati  : " + qCont.elementAt(app).toString() + "\n", index);
        				else
        					addRiga(  "                     " + qCont.elementAt(app).toString() + "\n", index);
        			}
        		}	
        	}	
        }
        // IVA alone also lists the declared sections from QUADRI_D, wrapped at 64 like the
        // compiled list.
        if (tipoRicevuta.substring(27, 30).equals("IVA")) {
        	quadriC = DR.getDato("QUADRI_D"); //quadri dichiarati da IVA
        	qCont.removeAllElements();
        	if (!quadriC.equals("")) {
        		if (quadriC.trim().length() > 64) {
        			qCont = contaCaratteri(quadriC.trim(), 64);
        		} 
        		else {
        			qCont.addElement(quadriC);
        		}
        	} 
        	else {
        		qCont.addElement("non esistono quadri dichiarati");
        	}
        	for (int app = 0; app < qCont.size(); app++) {
        		if (app == 0)
        			addRiga(" Quadri dichiarati : " + qCont.elementAt(app).toString() + "\n", index);
        		else
        			addRiga("                     " + qCont.elementAt(app).toString() + "\n", index);
        	}	
        }
        /*DATI CONTABILI*/
        Vector v = new Vector();
        // DEF and DEP models show the amnesty accounting rows from DATI_CONT_CONDONO, and each row
        // after the first starts on a new line.
        if (tipoRicevuta.substring(27, 30).startsWith("DEF") || tipoRicevuta.substring(27, 30).startsWith("DEP")) {
        	v = DR.getDatoVettore("DATI_CONT_CONDONO"); //dati contabili condono
        	if (v.size() != 0) {
        		for (int app=0; app < v.size(); app++)
        			if (app == 0)
        				addRiga((String)v.elementAt(app), index);
        			else
        				addRiga("\n" + (String)v.elementAt(app), index);
        	}
   	    }	
        // Every other model except 77 needs DATI_CONT rows, and an empty vector is treated as an
        // unusable receipt.
        if (!tipoRicevuta.substring(27, 30).startsWith("77") && !tipoRicevuta.substring(27, 30).startsWith("DEF") && !tipoRicevuta.substring(27, 30).startsWith("DEP")) {
        	v = DR.getDatoVettore("DATI_CONT"); //dati contabili
        	if (v.size() == 0) {
        		String stringa;
        		if (indice.intValue() == 1)
        			stringa = "";
        		else
        			stringa = getTestoRicevutaErrata(tipoRicevuta);
        		contRicev.increaseRicevuteErrate();
        		return stringa;
        	}
        	else {
        		for (int app=0; app < v.size(); app++)
        			if (app == 0)
        				addRiga((String)v.elementAt(app), index);
        			else
        				addRiga("\n" + (String)v.elementAt(app), index);
        	}
        }
    	addRiga(separatore, index); //taglio
        
    	return "";
    }



/**
 * 
 * Metodo che formalizza la parte comune dei testi sopra la sezione 2 che
 * differisce per tipologia di modello e per tipo di trasmissione (successful - scartata)
 */

private String getSezione1(String descrizione) {
	
	// Builds the heading block shared by most receipts: the model title, the protocol line and,
	// except for INP, the taxpayer's name and fiscal code. An R at column 17 selects the accepted
	// wording and any other letter the rejected one. The code prefix chooses declaration,
	// communication (CAP, CCN, CTR, IVD) or denuncia (INP). The protocol number and taxpayer data
	// come from DR and the generic title is followed by modello, so the records must be loaded and
	// setTestataGenerale must have run first.
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	// HTML mode also replaces the line break with <br>; "P" removes the markers but keeps "\n".
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	String L1 = "";
	String sep = AC + "--------------------------------------------------------------------------------------" + AC;
	
	String prot1      = IS+"DICHIARAZIONE PROTOCOLLO N. "+FS;
	String prot2      = IS+"COMUNICAZIONE PROTOCOLLO N. "+FS;
	String prot3      = IS+"DENUNCIA PROTOCOLLO N. "+FS;
	String prot4      = IS+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String prot5      = IS+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String prot6      = IS+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+FS;
	String descrMod   = IS+"MODELLO DI DICHIARAZIONE    "+FS;
	
	String descrizioneTipoInvio = "";
	
	//Dichiarazione successful
	if (descrizione.substring(17,18).equals("R")) {				
				//se è una comunicazione
				if (descrizione.substring(27,30).startsWith("CAP") || 
					descrizione.substring(27,30).startsWith("CCN") ||
					descrizione.substring(27,30).startsWith("CTR") ||
					descrizione.substring(27,30).startsWith("IVD")){
					descrizioneTipoInvio = prot2;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				//se è una denuncia INPDAP				
				} else if (descrizione.substring(27,30).startsWith("INP")) {
					descrizioneTipoInvio = prot3;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
				} else {
					descrizioneTipoInvio = prot1;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				}
		//Dichiarazione scartata		
		} else {	
				//se è una comunicazione
				if (descrizione.substring(27,30).startsWith("CAP") || 
					descrizione.substring(27,30).startsWith("CCN") ||
					descrizione.substring(27,30).startsWith("CTR") ||
					descrizione.substring(27,30).startsWith("IVD")){
					descrizioneTipoInvio = prot4;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				//se è una denuncia INPDAP				
				} else if (descrizione.substring(27,30).startsWith("INP")) {
					descrizioneTipoInvio = prot6;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
				} else {
					descrizioneTipoInvio = prot5;
					descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");
				}
		}
		
	
	//modelli il cui titolo non riporta il nome del modello
	if ( descrizione.substring(27,30).startsWith("AS1") || 
		 descrizione.substring(27,30).startsWith("EL") || 
		 descrizione.substring(27,30).startsWith("DEF")||
		 descrizione.substring(27,30).startsWith("DEP") || 
		 descrizione.substring(27,30).startsWith("CAP") ||
		 descrizione.substring(27,30).startsWith("CCN")||
		 descrizione.substring(27,30).startsWith("CTR")||
		 descrizione.substring(27,30).startsWith("INP")||
		 descrizione.substring(27,30).startsWith("IVD")){
		//carica titolo in base al modello
		if (descrizione.substring(27,30).equals("CCN")){
			descrMod = IS+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+FS;	
		} 
		if (descrizione.substring(27,30).equals("CTR")){
			descrMod = IS+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+AC+"DELLE SOCIETA' DI CAPITALI"+FS;	
		} 
		if (descrizione.substring(27,30).equals("INP")){
			descrMod = IS+"COMUNICAZIONE DATI INPDAP 2007"+FS;	
		}
		if (descrizione.substring(27,30).equals("IVD")){
			descrMod = IS+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+FS;	
		} 
		if (descrizione.substring(27,30).equals("AS1")){
			descrMod = IS+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+AC+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+AC+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+FS;	
		} 
					
		// In this branch the title line is descrMod alone, preceded by two breaks. CCN, CTR, INP,
		// IVD and AS1 have their own titles, while EL, DEF, DEP and CAP keep the generic MODELLO
		// DI DICHIARAZIONE label. Other models get the generic label followed by modello.
		L1 = L1 + AC;
		L1 = L1 + AC + descrMod;
	} else {
		L1 = L1 + AC + AC + descrMod + modello ;
	}	

	// The protocol line follows a line holding a single space and is closed by the separator rule.
	L1 = L1 + AC + " " + AC + descrizioneTipoInvio + sep ;	
	
	// INP stops after the protocol line, with no taxpayer block.
	if (descrizione.substring(27,30).equals("INP")){
		return L1;
	}		
	
	//Area di definizione dati del contrib/sost/dichiar
	String intFal="                            ";
	String L3 = IS+"DATI DEL CONTRIBUENTE       "+FS;	
	String L3_S1 = IS+"DATI DEL SOSTITUTO          "+FS;	
	String L3_D1 = IS+"DATI DEL DICHIARANTE        "+FS;	
	String L3_S2 = IS+"D'IMPOSTA                   "+FS;	
	String L4_U50 = IS+"DATI DELLA SOCIETA'         "+FS;	
	String L5_U50 = IS+"O ASSOCIAZIONE              "+FS;	
	String L4_U6 = IS+"DATI DELLA SOCIETA'         "+FS;	
	String L5_U6 = IS+"O ENTE CONSOLIDANTE         "+FS;	
	String L4_U6_PART = IS+"PARTECIPATA                 "+FS;	
	String L3_UNI = IS+"DATI DELLA SOCIETA' O ENTE  "+FS;	
	String L3_IVD = IS+"DATI DEL SOGGETTO TENUTO    "+FS;	
	String L4_IVD = IS+"ALLA COMUNICAZIONE          "+FS;	
	String L3_AS1 = IS+"DATI DEL DICHIARANTE CHE    "+FS;	
	String L4_AS1 = IS+"INTENDE BENEFICIARE DEGLI   "+FS;	
	String L5_AS1 = IS+"AIUTI                       "+FS;			
	// denomF receives the fiscal code and denomL the name. Below, denom ends up holding the code
	// and cod the name, each set to "---" when only the other field is present. When both are
	// empty, denom, cod and nom stay empty, so the label and both values print blank.
	String denomF = DR.getDato("CONTR_CF");
	String denomL = DR.getDato("CONTR_DENOM");
	String descL3 = L3;
	String descL4 = "";
	String descL5 = "";
	
	// The labels to the left of the name and code lines depend on the model. Later tests override
	// earlier ones, and descL5 is set only for AS1.
	if (descrizione.substring(27,30).equals("730")) {
		descL3 = L3_D1;
	}
	if (descrizione.substring(27,30).equals("U50")){
		descL3 = L4_U50;
		descL4 = L5_U50;
	}
	if (descrizione.substring(27,30).startsWith("77")){
		descL3 = L3_S1;
		descL4 = L3_S2;
	}
	if (descrizione.substring(27,30).startsWith("U6")){
		descL3 = L3_UNI;
		descL4 = "";
	}
	if (descrizione.substring(27,30).equals("CCN") || descrizione.substring(27,30).equals("CNM")){
		descL3 = L4_U6;
		descL4 = L5_U6;
	}
	if (descrizione.substring(27,30).equals("CTR")){
		descL3 = L4_U6;
		descL4 = L4_U6_PART;
	}
	if (descrizione.substring(27,30).equals("IVD")){
		descL3 = L3_IVD;
		descL4 = L4_IVD;
	}
	if (descrizione.substring(27,30).equals("AS1")){
		descL3 = L3_AS1;
		descL4 = L4_AS1;
		descL5 = L5_AS1;
	}
	
	String denom = "";
	String cod   = "";
	String nom   = "";
		
	if (!denomF.trim().equals("") || !denomL.trim().equals("") ) {
		denom = "---";
		cod = "---";
		if (!denomF.trim().equals("")) {
			denom = denomF;
		}
		if (!denomL.trim().equals("")) {
			cod = denomL;
		}		
		// A 16-character code marks a natural person: the name field is read as 24 columns of
		// surname and the rest as the given name, joined by one space. Any other length prints the
		// trimmed name as a company name.
		if (denomF.trim().length() == 16) {
			//Persona Fisica
			nom = "Cognome e nome  : ";
			if (!denomL.trim().equals("")) {			
				cod = denomL.substring(0,24).trim()+" "+
					denomL.substring(24).trim();
			}
		} else {
			//Persona Giuridica
			nom = "Denominazione   : ";
			if (!denomL.trim().equals("")) {
				cod = denomL.trim();
			}
		}
	}
		
	/*
	 * --------------------------------------------------------------------------------
	 *  Inserimento della denominazione con taglio
	 * --------------------------------------------------------------------------------
	 */
	// Controlla stringa
	String valnCarat = controllaStringa(cod);
	// Controlla lungh. field
	Vector Decom1 = new Vector();
	// Names longer than 39 characters are split by aggiustaDenom. A 50-character name with its
	// last fitting space at index 30 prints 30 characters on the first line and the remaining 19
	// on the next.
	if (valnCarat.length() > 39)
		Decom1 = aggiustaDenom(valnCarat,39);
	else
		Decom1.addElement(valnCarat);
	L3 = L1 + descL3 + nom + Decom1.elementAt(0) + AC;
	
	// Without a second label, the name continuation and the code line are indented by 28 spaces.
	// With one, the second label shares its line with the continuation, or with the code when the
	// name fits on one line.
	if (descL4.trim().equals("")) {
		if (Decom1.size() > 1)
			L3 = L3 + intFal + "  " + Decom1.elementAt(1) + AC;
		L3 = L3 + intFal + "Codice fiscale  : " + denom;
	} else {
		if (Decom1.size() > 1) {
			L3 = L3 + descL4 + "  " + Decom1.elementAt(1) +AC;
			L3 = L3 + intFal + "Codice fiscale  : " + denom ;
		} else 
			L3 = L3 + descL4 + "Codice fiscale  : " + denom ;
	}
	
	// AS1 adds the benefit period from DR under its third label.
	if (descrizione.substring(27,30).equals("AS1")){
		String periodo = DR.getDato("PERIODO_FRUIZIONE");		
		L3 = L3 + AC + descL5 + "Periodo fruizione agevolazioni fiscali : " + periodo;
	}
	return L3;
}

/**
 * 
 * Metodo che formalizza la parte comune della denuncia INPDAP
 */
private String getSezione1_INPDAP(String descrizione) {
	
	// INPDAP version of the heading, holding only the protocol line. It uses the accepted wording
	// for an R at column 17 and the rejected wording otherwise, takes the protocol number from DR,
	// and sits between a line holding a single space and the separator rule. It prints no model
	// title and no party data.
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	
	String L1 = "";
	String sep = AC + "--------------------------------------------------------------------------------------" + AC;
	
	String prot3      = IS+"DENUNCIA PROTOCOLLO N. "+FS;
	String prot6      = IS+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+FS;
	
	String descrizioneTipoInvio = "";
	
	//Dichiarazione successful
	if (descrizione.substring(17,18).equals("R")) {				
										
			descrizioneTipoInvio = prot3;
			descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");				
		} else {									
			descrizioneTipoInvio = prot6;
			descrizioneTipoInvio = descrizioneTipoInvio +DR.getDato("PROT");	
		}			
	
		
	String descrMod   = IS+"COMUNICAZIONE DATI INPDAP 2007"+FS;
	
	L1 = L1 + AC + " " + AC + descrizioneTipoInvio +sep;
					
	return L1;
}
	
/**
 * 
 * Metodo per la parte del Sostituto  
 */
private String getSezioneSostituto(String descrizione) {
		
	// Builds the withholding-agent block for the 730 receipt, reading the fiscal code from columns
	// 251-267 and the name from 267-327 of the record directly rather than from DR. Names follow
	// getSezione1's rule (a 16-character code means surname plus name). The column is 33
	// characters wide, and the second label D'IMPOSTA takes either the continuation or the code
	// line. When both fields are blank the block prints Denominazione with "---" for both values.
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	if (tipoChiamata.equals("I")){
		IS= "<strong>";	
		FS= "</strong>";	
		AC= "<br>";
	}
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	String tipoAb = descrizione.substring(0,17);
	String tipoProd = descrizione.substring(32,38);
	String L1 = "";
	String sep = AC +AC+ "--------------------------------------------------------------------------------------" + AC;
	String L3_S1 = IS+"DATI DEL SOSTITUTO          "+FS;	
	String L3_S2 = IS+"D'IMPOSTA                   "+FS;	
	
	String intFal="                            ";
	String denom = "---";
	String cod   = "---";
	String nom   = "Denominazione   : ";
	
	String denomF = descrizione.substring(251,267).trim();	
	String denomL = descrizione.substring(267,327);
		
	if (!denomF.trim().equals("") || !denomL.trim().equals("") ) {
		denom = "---";
		cod = "---";
		if (!denomF.trim().equals("")) {
			denom = denomF;
		}
		if (!denomL.trim().equals("")) {
			cod = denomL;
		}		
		if (denomF.trim().length() == 16) {
			//Persona Fisica
			nom = "Cognome e nome  : ";
			if (!denomL.trim().equals("")) {			
				cod = denomL.substring(0,24).trim()+" "+
					denomL.substring(24).trim();
			}
		} else {
			//Persona Giuridica
			nom = "Denominazione   : ";
			if (!denomL.trim().equals("")) {
				cod = denomL.trim();
			}
		}
	}
		
	/*
	 * --------------------------------------------------------------------------------
	 *  Inserimento della denominazione con taglio
	 * --------------------------------------------------------------------------------
	 */
	// Controlla stringa
	String valnCarat = controllaStringa(cod);
	// Controlla lungh. field
	Vector Decom1 = new Vector();
	// The second controllaStringa pass changes nothing, because the first has already removed
	// every quote and bracket.
	String coo = controllaStringa(valnCarat);
	String val = coo;
	if (val.length() > 33)
		Decom1 = aggiustaDenom(val,33);
	else
		Decom1.addElement(val);
	L1 = L1 + L3_S1 + nom + Decom1.elementAt(0) + AC;
			
	if (Decom1.size() > 1) {
		L1 = L1 + L3_S2 + "  " + Decom1.elementAt(1) +AC;
		L1 = L1 + intFal + "Codice fiscale  : " + denom ;
	} else 
		L1 = L1 + L3_S2 + "Codice fiscale  : " + denom ;
	
		
	return L1;
}

/**
 * Returns the shared static list itself; after a printed run it holds two null entries.
 */
public Vector getSubHeader() {
	return subHeader;
}		

	
/**
 * 
 * Metodo che formalizza la parte comune rappresentata dalla testata
 * della ricevuta
 */
private String getTestata(String descrizione) {
	
	// Builds the banner: two breaks, the service title and, where one applies, a status line. UNI,
	// U50, U6, 77, IVA, SC, 730 and CNM07 read their flag at column 615; other models read column
	// 560. A "1" there prints the experimental-transmission notice; otherwise types R and P at
	// column 17 print the receipt notice, and other types print nothing. Only a "P" call removes
	// the ~2 and ~1 markers, so HTML calls keep them.
	String IS="~2";
	String  FS="~1";
	String AC="\n";
	
	if (tipoChiamata.equals("P")){
		IS= "";	
		FS= "";	
		AC= "\n";		
	}
	
	String L1 = "";	
	
	String L2 = AC + AC + IS+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+FS;
		
	String L3 = "";
	// mod spans five columns so that the CNM07 test can see two characters beyond the three-letter
	// code.
	String mod = descrizione.substring(27,32);
	if (mod.startsWith("UNI") ||
		mod.startsWith("U50") ||
		mod.startsWith("U6") ||
		mod.startsWith("77") ||
		mod.startsWith("IVA") ||
		mod.startsWith("SC") ||
		mod.startsWith("730") ||
		mod.startsWith("CNM07") ){
				
		if (descrizione.substring(615,616).equals("1")) {
			L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+ 
			 	   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
		}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
			L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
		}
	}else{
		
		if (descrizione.substring(560,561).equals("1")) {
			L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+
				   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
		}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
			L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
		}
	}
		
	L1 = L1+L2+L3;	
		
	return L1;
}

/**
 * Returns the static list filled by the most recent setTestataGenerale call on any instance.
 */
public Vector getTestataGenerale() {
		return vTestataGenerale;		
}

/**
 * 
 * Metodo che formalizza le testate della lista  
 */
public String getTestataLista() { // di default
			String Ttl = "   Codice Fiscale    Denominazione";
			
			return Ttl;
}

/**
 * 
 * Metodo che formalizza le testate della lista  
 */
public String getTestataLista(String descr) {
		
			// INP lists show three fiscal-code columns in place of code and name.
			String Ttl = "   Codice Fiscale    Denominazione";
			if (descr.startsWith("INP")) {
				Ttl = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
			}	
			return Ttl;
}

/**
 * 
 * Metodo che formalizza la testata della Ricevuta
 */
private String getTestataRF(String descrizione) {
			// Produces the same banner as getTestata, with the same column tests, the same flags
			// and the same handling of "P" calls.
			String IS="~2";
			String  FS="~1";
			String AC="\n";
			
			if (tipoChiamata.equals("P")){
				IS= "";	
				FS= "";	
				AC= "\n";		
			}
			
			String L1 = "";	
			
			String L2 = AC + AC + IS+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+FS;
				
			String L3 = "";
			String mod = descrizione.substring(27,32);
			if (mod.startsWith("UNI") ||
				mod.startsWith("U50") ||
				mod.startsWith("U6") ||
				mod.startsWith("77") ||
				mod.startsWith("IVA") ||
				mod.startsWith("SC") ||
				mod.startsWith("730") ||
				mod.startsWith("CNM07") ){
						
				if (descrizione.substring(615,616).equals("1")) {
					L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+ 
					 	   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
				}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
					L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
				}
			}else{
				
				if (descrizione.substring(560,561).equals("1")) {
					L3 = AC + AC + IS+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+FS+AC+
						   "             "+IS+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+FS+AC;	
				}else if (descrizione.substring(17,18).equals("R") || descrizione.substring(17,18).equals("P") ){
					L3 = AC + AC + IS+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+FS+AC;
				}
			}
				
			L1 = L1+L2+L3;	
			
			return L1;

	
}
	
	/**
	 * @param testata
	 * @param descrizione
	 * @param contatoriRicevute 
	 * @param tipoCombo 
	 * @return il testo della ricevuta in base al modello
	 */
	public String getTesto(String testata, String descrizione, ContatoriRicevute contatoriRicevute, Integer tipoCombo) {
		// Routes a printed receipt by model. AS107, CAP, CCN, CTR and IVD go to getTestoParte1,
		// INP to getTestoParte1_INPDAP, and every other code to getTestoCompleto. The code is
		// upper-cased first; AS107 is matched on five columns and the rest on three.
		String L3 = "";
		
					if ((descrizione.substring(27,32).toUpperCase().startsWith("AS107")) || 
						(descrizione.substring(27, 30).toUpperCase().startsWith("CAP")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("CCN")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("CTR")) ||
						(descrizione.substring(27, 30).toUpperCase().startsWith("IVD"))) {
							L3 = getTestoParte1(testata,descrizione,contatoriRicevute,tipoCombo);
					} else if	((descrizione.substring(27, 30).toUpperCase().startsWith("INP"))) {
								L3 = getTestoParte1_INPDAP(testata,descrizione,contatoriRicevute,tipoCombo);
							 } else {
								 	L3 = getTestoCompleto(testata,descrizione,contatoriRicevute,tipoCombo);	
							
							  }
		
		
		
		return L3;		
	}
	


	
	/**
	 * Builds the 730 front text. In order: banner, taxpayer block, notice codes for taxpayer and
	 * spouse, spouse, representative, withholding agent, assistance provider, the transmitter's
	 * code sCF, declaration type and, for R records in e-mail mode, the closing lines. Spouse and
	 * representative come from fixed record columns; the other sections come from DR. Sections are
	 * separated by a rule between breaks, and ASSISTENZA_FISCALE must hold at least two elements.
	 */
	public String getTesto730(String sRiga, String sCF)
	{
		String testoRicevuta = "";
		StringBuffer ricevuta = new StringBuffer ();
		String interlinea = "~S";
		String intentParagr = "~2";
		String outdentParagr = "~1";
		String rigaVuota = "\n";

		if (tipoChiamata.equals("I"))
        {
			intentParagr = "<strong>";
			outdentParagr = "</strong>";
			interlinea = "";
			rigaVuota = "<br>";
        }
		
		// startsWith is used here, so "P730" also drops every marker, including the ~S spacing
		// code.
		if(tipoChiamata.startsWith("P"))
		{
			intentParagr = "";
			outdentParagr = "";
			interlinea = "";
			rigaVuota = "\n";
		}
		
		String creaSeparatore = rigaVuota + "--------------------------------------------------------------------------------------" + rigaVuota;
		
		String desc = "                            ";
		String intDatiConiuge = intentParagr + "DATI DEL CONIUGE            "+ outdentParagr;
		String intDatiRappresFirmat = intentParagr + "DATI DEL RAPPRESENTANTE O   "+ outdentParagr;
		String intTutore = intentParagr + "TUTORE                      "+ outdentParagr;
		String intDatiSoggettoAssistenza = intentParagr + "DATI DEL SOGGETTO CHE HA    "+ outdentParagr;
		String intAssistenza = intentParagr + "PRESTATO ASSISTENZA FISCALE "+ outdentParagr;
		String intImpegnoPresentazione = intentParagr + "IMPEGNO ALLA PRESENTAZIONE  "+ outdentParagr;
		String intTelematica = intentParagr + "TELEMATICA                  "+ outdentParagr;
		String intTipoDichiarazione = intentParagr + "TIPO DI DICHIARAZIONE       "+ outdentParagr;
		String intNotifica = intentParagr+ "NOTIFICAZIONE DEGLI ATTI    "+outdentParagr;
		String intDelDichiarante = intentParagr + "DEL DICHIARANTE             "+ outdentParagr;
		String intDelConiuge = intentParagr + "DEL CONIUGE                 " + outdentParagr;

		String sTipoRec = sRiga;
		String sRecSoloTesto = sTipoRec.substring(0,17);
		String sCF_Rappresentante="";
		String sNomeRappresentante="";
		String sCF_Coniuge="";
		String sNomeConiuge="";
		// The spouse's fiscal code is in columns 231-247 and the name in 1940-1984. A blank code,
		// or either of the two filler values tested, leaves both empty.
		if((sTipoRec.substring(231,247).trim().equals("")) || (sTipoRec.substring(231,247).trim().equals("0000000000000000")) || (sTipoRec.substring(231,247).trim().equals("0")))
		{		
		}
		else
		{
			sCF_Coniuge = sTipoRec.substring(231,247).trim();
			sNomeConiuge = sTipoRec.substring(1940, 1984);
		}
		// The representative's code is in columns 153-169 and the name in 169-229, with the same
		// test for absence.
		if((sTipoRec.substring(153,169).trim().equals("")) || (sTipoRec.substring(153,169).trim().equals("0000000000000000")) || (sTipoRec.substring(153,169).trim().equals("0")))
		{
		}
		else
		{
			sCF_Rappresentante = sTipoRec.substring(153,169).trim();
			sNomeRappresentante = sTipoRec.substring(169, 229);
		}

		String sCod = sTipoRec.substring(32,38);

		// The banner is printed for e-mail calls and for the plain 730 PDF request.
		// getTestoInternet_ALL runs that request with tipoChiamata set to "P" and chiamata730_PDF
		// holding "P730".
		if((tipoChiamata.equals("E")) || (tipoChiamata.equals("P730")) || (chiamata730_PDF.equals("P730")))
		{
			//TESTATA		
			ricevuta.append (interlinea + getTestata(sTipoRec));
		}

		String testo_7 = "";
		String casella_dichiarante = "NO";
		
		String sCD = "---";
		String sDenominazioneConiuge  = "---";


		// A "1" in column 248 ticks the taxpayer's box; columns 249 and 250 tick the spouse's and
		// the representative's boxes below.
		if(sTipoRec.substring(248,249).trim().equals("1"))
		{
			casella_dichiarante = "SI";
		}

		ricevuta.append(getSezione1(sTipoRec));
		
		ricevuta.append(rigaVuota);
		
		ricevuta.append(desc + "Casella dichiarante: " + casella_dichiarante );

		ricevuta.append(creaSeparatore);

		//Notifica per il dichiarante
		
		String sCodiceNotifica = ""; 
		sCodiceNotifica = DR.getDato("NOTIFICAZIONE_1");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica + rigaVuota);
		ricevuta.append(intDelDichiarante);
		
		//Fine notifica dichiarante
		
		ricevuta.append(creaSeparatore);

		//denominazione del CONIUGE
		
		String stitolo = "Cognome e nome  : ";
		
		// The spouse's name and code are printed only when both were found above. Otherwise both
		// stay "---" and the natural-person title is used.
		String casella_coniuge = "NO";
			if(sTipoRec.substring(249,250).trim().equals("1"))
			{
				casella_coniuge = "SI";
			}
			
		// i dati del coniuge si riportano solo se sono presenti sia il codice fiscale sia il nome
		if( (!sCF_Coniuge.trim().equals("")) && (!sNomeConiuge.trim().equals("")))
		{
			if(!sCF_Coniuge.trim().equals(""))
			{				
				sCD = sCF_Coniuge;
			}

		    if(!sNomeConiuge.trim().equals(""))
		    {
		    	sDenominazioneConiuge = sNomeConiuge;
		    }

			
			// A 16-character code splits the 44-column name into 24 columns of surname and the
			// rest; any other length prints it as a company name.
			if (sCF_Coniuge.trim().length()==16)
			{
				if(!sNomeConiuge.trim().equals(""))
				{
				String sCognome2Coniuge = sNomeConiuge.substring(0,24).trim();
				String sNome2Coniuge = sNomeConiuge.substring(24).trim();
				sDenominazioneConiuge = sCognome2Coniuge + " " + sNome2Coniuge;
				}
				stitolo = "Cognome e nome  : ";
			}
			
			if (sCF_Coniuge.trim().length()!=16)
			{
				stitolo = "Denominazione   : ";
				if(! sNomeConiuge.trim().equals(""))
				{	
					sDenominazioneConiuge = sNomeConiuge.trim();
				}
			}
		}
		else 
		{
			stitolo = "Cognome e nome  : ";
		}
		
		
		//Stampa
		sDenominazioneConiuge = controllaStringa(sDenominazioneConiuge);

		
		ricevuta.append(intDatiConiuge
				 + stitolo
				 + sDenominazioneConiuge
				 + rigaVuota
				 + desc + "Codice fiscale  : " + sCD + rigaVuota
				 + desc + "Casella coniuge : " + casella_coniuge);

		ricevuta.append(creaSeparatore);

		//Notifica per il coniuge

		String sCodiceNotifica2 = "";
		sCodiceNotifica2 = DR.getDato("NOTIFICAZIONE_2");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica2 + rigaVuota);
		ricevuta.append(intDelConiuge);

		//Fine Notifica per il coniuge

		ricevuta.append(creaSeparatore);

		//denominazione del rappresentante
		
		String casella_rappresentante = "NO";
			if(sTipoRec.substring(250,251).trim().equals("1"))
			{
				casella_rappresentante = "SI";
			}
		
		sCD ="---";
		stitolo = "Cognome e nome  : ";
		String sDenominazioneRappresentante  = "---";

		
		// Unlike the spouse, the representative is shown when either the code or the name is
		// present, with "---" for the missing one.
		if( (sCF_Rappresentante.trim().equals("")) && (sNomeRappresentante.trim().equals(""))) {
			stitolo = "Cognome e nome  : ";
		}
		else {
			if(!sCF_Rappresentante.trim().equals(""))
			{
				sCD = sCF_Rappresentante;
			}

		    if(!sNomeRappresentante.trim().equals(""))
		    {
		    	sDenominazioneRappresentante = sNomeRappresentante;
		    }
		    
				
			if (sCF_Rappresentante.trim().length()==16)
			{
				if(!sNomeRappresentante.trim().equals(""))
				{
					String sCognome2 = sNomeRappresentante.substring(0,24).trim();
					String sNome2 = sNomeRappresentante.substring(24).trim();
					sDenominazioneRappresentante = sCognome2 + " " + sNome2;
				}
				stitolo = "Cognome e nome  : ";
			}
			
			if (sCF_Rappresentante.trim().length()!=16)
			{
				stitolo = "Denominazione   : ";
				if(!sNomeRappresentante.trim().equals(""))
				{	
					sDenominazioneRappresentante = sNomeRappresentante.trim();
				}
			}
		}
	
		
		//Stampa
		sDenominazioneRappresentante = controllaStringa(sDenominazioneRappresentante);
		
		// The code line of this block carries the TUTORE label in place of the indent, completing
		// the two-line heading.
		ricevuta.append(intDatiRappresFirmat
				+ stitolo
				+ sDenominazioneRappresentante
				+ rigaVuota
				+ intTutore + "Codice fiscale  : " + sCD + rigaVuota
				+ desc + "Casella rappresentante: " + casella_rappresentante);

		ricevuta.append(creaSeparatore);
						
		
		ricevuta.append(getSezioneSostituto(sTipoRec));

		ricevuta.append(creaSeparatore);
		
//		**************************************************Sezione assistenza fiscale
		String sSoggettoAss = "";
		String sTipoAssistenza = "";
		Vector v = new Vector();
		
		// ASSISTENZA_FISCALE gives the provider in element 0 and the assistance type in element 1.
		// A third element, when present, gets its own indented line.
		v = DR.getDatoVettore("ASSISTENZA_FISCALE");
		sSoggettoAss = (String) v.elementAt(0);
		sTipoAssistenza = (String) v.elementAt(1);
		ricevuta.append(interlinea + intDatiSoggettoAssistenza + sSoggettoAss + rigaVuota); 
		ricevuta.append(interlinea + intAssistenza + sTipoAssistenza);
		if (v.size() > 2)
		{
			String sTipoAssistenza2 = "";
			sTipoAssistenza2 = (String) v.elementAt(2);
			ricevuta.append(" " + rigaVuota + desc + sTipoAssistenza2);
		}

//		**************************************************Fine della sezione assistenza fiscale

		ricevuta.append(creaSeparatore);
		
		// CODICE FISCALE DEL soggetto che ha presentato la telematica
		
		String scodfiscsogggassi = "---";
		// sCF is the RESP_CF value read by the caller; a blank or filler code prints "---".
		if( (sCF.trim().equals("")) || (sCF.trim().equals("0000000000000000")) || (sCF.trim().equals("0"))) 
		{
			
		}
		else {
		
			scodfiscsogggassi = sCF;
				
		}
		
		ricevuta.append(interlinea + intImpegnoPresentazione + "Codice fiscale del soggetto che ha trasmesso la " + rigaVuota + intTelematica + "dichiarazione   : " + scodfiscsogggassi );

		//Fine soggetto che ha trasmesso la telematica

		ricevuta.append(creaSeparatore);

		//tipoDichiarazione  
		String tipodich1 = "NO"; 
		String tipodich2 = "NO"; 
		// A "1" in column 76 marks an integrative declaration, and a "1" in column 75 a corrective
		// one.
		if(sTipoRec.substring(76,77).trim().equals("1"))
		{
			tipodich1="SI";
		}
		if(sTipoRec.substring(75,76).equals("1"))
        {
			tipodich2="SI";
        }
		ricevuta.append(interlinea + intTipoDichiarazione + "Dichiarazione integrativa  : " + tipodich1 + rigaVuota + desc + "Dichiarazione rettificativa: " +tipodich2 );

		//Fine tipo di dichiarazione

		ricevuta.append(creaSeparatore);
				
		//Riga finale per le sole ricevute telematiche
		
		if( (tipoChiamata.equals("E")) && (sTipoRec.substring(17,18).equals("R")))
        {
		ricevuta.append(interlinea + getRigaFinale(sTipoRec));
        }
				
		ricevuta.append (rigaVuota + interlinea);

		testoRicevuta = ricevuta.toString();
		return testoRicevuta;
}
	
	
	/**
	 * Builds the 770 front text: banner, taxpayer block, notice code, signing representative, the
	 * signature section, transmission commitment, compliance visa, declaration type and closing
	 * lines. The signature section differs between ordinary 770 and simplified 77S. The separator
	 * rule always ends in "\n", and there is no "P" branch, so every non-HTML call keeps the tilde
	 * codes.
	 */
	public String getTesto770(String sRiga)
	{
		String testoRicevuta = "";
		StringBuffer ricevuta = new StringBuffer ();
		String interlinea = "~S";
		String intentParagr = "~2";
		String outdentParagr = "~1";
		String rigaVuota = "\n";

		if (tipoChiamata.equals("I"))
        {
			intentParagr = "<strong>";
			outdentParagr = "</strong>";
			interlinea = "";
			rigaVuota = "<br>";
        }
		
		String creaSeparatore = "--------------------------------------------------------------------------------------\n";
		
		String desc = "                            ";

		String intRappresFirmatario = intentParagr + "RAPPRESENTANTE FIRMATARIO   "+ outdentParagr;
		String intDatiDichiarazione = intentParagr + "DELLA DICHIARAZIONE         "+ outdentParagr;

		String intFirmaDich = intentParagr + "FIRMA DELLA DICHIARAZIONE   " + outdentParagr + "La presente dichiarazione e' composta da: ";
		String intFirmaDich2 = intentParagr + "FIRMA DELLA DICHIARAZIONE   " + outdentParagr;
		
		String intTrasmIntegr =  intentParagr + "REDAZIONE DELLA             " + outdentParagr + "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO " ;
		String intRedazioneDich2 = intentParagr + "DICHIARAZIONE               " + outdentParagr; 
		String intTrasmModelloOrdinario = intentParagr + "                            " + outdentParagr + "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON" ;
		String intTrasmModelloOrdinario2 = intentParagr + "                            " + outdentParagr + "SUCCESSIVO INVIO DI ST E SX NEL MODELLO 770 ORDINARIO" ; 
		String intRedazioneDich3 = intentParagr + "                            " + outdentParagr + "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE" ;
		String intRedazioneDich4 = intentParagr + "                            " + outdentParagr + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE" ;
		String intRedazioneDich5 = intentParagr + "                            " + outdentParagr + "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE" ;
		String intRedazioneDich6 = intentParagr + "                            " + outdentParagr + "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO" ; 

		String intImpegnoPresentazione = intentParagr + "IMPEGNO ALLA PRESENTAZIONE  "+ outdentParagr;
		String intTelematica = intentParagr + "TELEMATICA                  "+ outdentParagr;
		String intTipoDichiarazione = intentParagr + "TIPO DI DICHIARAZIONE       "+ outdentParagr;
		String intNotifica = intentParagr+ "NOTIFICAZIONE DEGLI ATTI    "+outdentParagr;
		
		String sTipoRec = sRiga;

		// Only e-mail calls get the banner; other calls start at the heading block.
		if(tipoChiamata.equals("E"))
		{
			//TESTATA		
			ricevuta.append(interlinea + getTestata(sTipoRec));
		}

		ricevuta.append(getSezione1(sTipoRec) + rigaVuota);

		ricevuta.append(creaSeparatore);
				
		//Notifica degli atti 
	
		String sCodiceNotifica = ""; 
		sCodiceNotifica = DR.getDato("NOTIFICAZIONE_1");
		
		ricevuta.append(intNotifica + "Codice fiscale  : " + sCodiceNotifica + rigaVuota);
		
		//Fine Notifica

		ricevuta.append(creaSeparatore);
			
	//		**************************************************Sezione Anagrafica del Rappresentante firmatario
		
		String sCD = "";
		String sDenominazioneFirmatario = "";
		String sUffOffAzienda = "";
		Vector v = new Vector();
		
		// EREDE must hold three elements: the representative, the name line and the office line.
		v = DR.getDatoVettore("EREDE");
		
		sCD = (String) v.elementAt(0);
		sDenominazioneFirmatario = (String) v.elementAt(1);
		sUffOffAzienda = (String) v.elementAt(2);
		
		//Stampa
		
		ricevuta.append(intRappresFirmatario + sCD + rigaVuota);
		ricevuta.append(intDatiDichiarazione + sDenominazioneFirmatario + rigaVuota);
		ricevuta.append(desc + sUffOffAzienda + rigaVuota );
		
		//Fine denominazione firmatario

		ricevuta.append(creaSeparatore);
		
//		**************************************************Sezione Firma della dichiarazione

		String dichRidColl = "";
		// For codes starting with 770, the ticked boxes from QUADRI_D are wrapped at 37 characters
		// under a 28-space indent, followed by the appointee's two lines from getCF_incaricato; a
		// blank list prints "---". For 77S, four fixed sections read DR vectors that need 4, 2, 5
		// and 5 elements.
		Vector vCF = new Vector();
		
		//se trattasi di 770 ORDINARIO
		if((sRiga.substring(27,30).startsWith("770")))
		{
			dichRidColl = DR.getDato("QUADRI_D");
			Vector vd = new Vector();
			vd.removeAllElements();
			
			ricevuta.append(intFirmaDich + rigaVuota);			
			//CASELLE BARRATE, spezzate in righe di al massimo 37 caratteri

			if(!dichRidColl.equals(""))
			{
				if(dichRidColl.trim().length() > 37)
				{
					vd = contaCaratteri(dichRidColl.trim(), 37);
				}
				else
				{
					vd.addElement(dichRidColl);
				}
			}
			else {
				vd.addElement("---");
			}
			
			for (int i = 0; i < vd.size(); i++)
			{
				if(i == 0)
				{
					ricevuta.append(desc + "Caselle barrate : " + vd.elementAt(i).toString() + rigaVuota);
				}
				else
				{
					// Continuation pieces end with a break followed by a space, so the next line
					// starts with one extra blank.
					ricevuta.append(desc + "   " + vd.elementAt(i).toString() + rigaVuota + " ");
				}
			}
			
//				INCARICATO/DICHIARANTE
			
			vCF = DR.getCF_incaricato();
			
			ricevuta.append(rigaVuota + desc + vCF.elementAt(0).toString() + rigaVuota);
			ricevuta.append(desc + vCF.elementAt(1).toString() + rigaVuota);
		}
		//se trattasi di 770 SEMPLIFICATO
		if((sRiga.substring(27,30).startsWith("77S")))
		{
			Vector sEncFD = new Vector();
			Vector sEncFD2 = new Vector();
			Vector sEncFD3 = new Vector();
			Vector sEncFD4 = new Vector();
			
			// Sez. I - Trasmissione integrale
			sEncFD = DR.getDatoVettore("FIRMA_77S_SEZ1");
			ricevuta.append(intTrasmIntegr + rigaVuota);
			ricevuta.append(intRedazioneDich2 + (String) sEncFD.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD.elementAt(3) + rigaVuota);
			
			// Sez. II - Successivo invio di ST e SX nel 770 ordinario
			sEncFD2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			ricevuta.append(rigaVuota + intTrasmModelloOrdinario);
			ricevuta.append(rigaVuota + intTrasmModelloOrdinario2 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD2.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD2.elementAt(1) + rigaVuota);
			
			// Sez. III - Certificazioni lavoro dipendente
			sEncFD3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			ricevuta.append(rigaVuota + intRedazioneDich3);
			ricevuta.append(rigaVuota + intRedazioneDich4 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(3) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD3.elementAt(4) + rigaVuota);
			
			// Sez. IV - Certificazioni lavoro autonomo
			sEncFD4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			ricevuta.append(rigaVuota + intRedazioneDich5);
			ricevuta.append(rigaVuota + intRedazioneDich6 + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(0) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(1) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(2) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(3) + rigaVuota);
			ricevuta.append(desc + (String) sEncFD4.elementAt(4) + rigaVuota);
			
			ricevuta.append(creaSeparatore);
			
//				INCARICATO/DICHIARANTE
			
			vCF = DR.getCF_incaricato();
			
			ricevuta.append(intFirmaDich2 + vCF.elementAt(0).toString() + rigaVuota);
			ricevuta.append(desc + vCF.elementAt(1).toString() + rigaVuota);
		}

		ricevuta.append(creaSeparatore);
		
//		**************************************************Impegno alla presentazione telematica
		
		Vector vPres = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// PRESENTAZIONE_UNI gives two labelled lines, and any further elements become indented
		// lines.
		ricevuta.append(interlinea + intImpegnoPresentazione + (String) vPres.elementAt(0) + rigaVuota);
		ricevuta.append(intTelematica + (String) vPres.elementAt(1) + rigaVuota);
		for (int i = 2; i < vPres.size(); i++)
		{
			ricevuta.append(desc + (String) vPres.elementAt(i) + rigaVuota);
		}

		ricevuta.append(creaSeparatore);
		
		//*********************************************************************************
		//** ** **   S E Z I O N E   V I S T O   D I   C O N F O R M I T A '   ** ** **
		//*********************************************************************************
		
		ricevuta.append(interlinea + getVisto(sRiga));

		ricevuta.append(creaSeparatore);
		
		//*********************************************************************************
		//** ** **   S E Z I O N E   D E L   T I P O   D I   D I C H I A R A Z I O N E   ** **
		//*********************************************************************************
		
		Vector vType = DR.getDatoVettore("TIPO_DICH");
		
		ricevuta.append(interlinea + intTipoDichiarazione + (String) vType.elementAt(0) + rigaVuota);
		ricevuta.append(desc + (String) vType.elementAt(1) + rigaVuota);
		ricevuta.append(desc + (String) vType.elementAt(2) + rigaVuota);

		ricevuta.append(creaSeparatore);
		
		//Riga finale per le sole ricevute telematiche
			
		if( (tipoChiamata.equals("E")) && (sTipoRec.substring(17,18).equals("R")))
		{
			ricevuta.append(interlinea + getRigaFinale(sTipoRec));
		}
				
		ricevuta.append (rigaVuota + interlinea);

		testoRicevuta = ricevuta.toString();
		
		return testoRicevuta;
}




	public String getTestoAiutiStato(String riga) {
		String ret = "";
		StringBuffer stb = new StringBuffer();
		String Dimen = "~2";
		String Dimen_norm = "~1";
		String S = "~S";
		String Cr = "\n";
		if (tipoChiamata.equals("I")) {
			Dimen = "<strong>";
			Dimen_norm = "</strong>";
			S = "";
			Cr = "<br>";
		}

		String TratteggioCompleto = "--------------------------------------------------------------------------------------\n";
		String rientro1 = "                            ";
		String COM_DATI_CONTRIB_1 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE PROTOCOLLO N. ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_19 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_15 = new StringBuffer(Dimen).append(
				"DICHIARAZIONE SOSTITUTIVA   ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_16 = new StringBuffer(Dimen).append(
				"ai sensi dell'art.47 del    ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_17 = new StringBuffer(Dimen).append(
				"D.P.R. n.445/2000           ").append(Dimen_norm)
				.toString();
		String COM_DATI_CONTRIB_2 = new StringBuffer(Dimen).append(
				"DATI DEL FIRMATARIO         ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_12 = new StringBuffer(Dimen).append(
				"(rappresentante, ecc.)      ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_18 = new StringBuffer(Dimen).append(
				"TIPO DI COMUNICAZIONE       ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_3 = new StringBuffer(Dimen).append(
				"IMPEGNO ALLA PRESENTAZIONE  ").append(Dimen_norm).toString();

		String COM_DATI_CONTRIB_4 = new StringBuffer(Dimen).append(
				"TELEMATICA                  ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_5 = new StringBuffer(Dimen).append(
				"SEZIONE I                   ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_13 = new StringBuffer(Dimen).append(
				"Agevolazioni fiscali di cui ").append(Dimen_norm).toString();
		String COM_DATI_CONTRIB_14 = new StringBuffer(Dimen).append(
				"si intende beneficiare      ").append(Dimen_norm).toString();


		// Only e-mail calls get the banner with the ~S code in front.
		String s = riga;
		if (tipoChiamata.equals("E"))
		{
			stb.append(S).append(getTestata(s));
		}

		stb.append(getSezione1(s));
		stb.append(Cr);

		stb.append(TratteggioCompleto);

		Vector vect = new Vector();
		vect = DR.getDatoVettore("EREDE");

		stb.append(new StringBuffer(COM_DATI_CONTRIB_2).append(
				(String) vect.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_12).append(
				(String) vect.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append((String) vect.elementAt(2))
				.append(Cr));

		stb.append(TratteggioCompleto);


		// DICHIARAZIONE_SOSTITUTIVA is printed on a single line without wrapping.
		String caselle = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

		stb.append(new StringBuffer(COM_DATI_CONTRIB_15).append(
				"Caselle barrate : ").append(caselle).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_16).append(Cr));
		stb.append(new StringBuffer(COM_DATI_CONTRIB_17).append(Cr));

		stb.append(TratteggioCompleto);

		Vector vect1 = new Vector();

		// An empty QUADRO_AS still prints all three labels, the first with the placeholder text
		// and the other two bare.
		vect1 = DR.getDatoVettore("QUADRO_AS");

		if (vect1.size() != 0) {
			stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_5).append(
					(String) vect1.elementAt(0)).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_13).append(
					(String) vect1.elementAt(1)).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_14).append(
					(String) vect1.elementAt(2)).append(Cr));

			for (int i = 3; i < vect1.size(); i++) {
				stb.append(new StringBuffer(rientro1).append(
						(String) vect1.elementAt(i)).append(Cr));
			}

		} else {
			stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_5).append(
					"Sezione non presente").append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_13).append(Cr));
			stb.append(new StringBuffer(COM_DATI_CONTRIB_14).append(Cr));

		}

		stb.append(TratteggioCompleto);

		Vector vect2 = new Vector();

		vect2 = DR.getDatoVettore("PRESENTAZIONE");
		stb.append(new StringBuffer(S).append(COM_DATI_CONTRIB_3).append(
				(String) vect2.elementAt(0)).append(Cr));

		stb.append(new StringBuffer(COM_DATI_CONTRIB_4).append(
				(String) vect2.elementAt(1)).append(Cr));

		for (int i = 2; i < vect2.size(); i++) {
			stb.append(new StringBuffer(rientro1).append(
					(String) vect2.elementAt(i)).append(Cr));
		}

		stb.append(TratteggioCompleto);

		if (tipoChiamata.equals("E"))
		{
			if (s.substring(17, 18).equals("R")) {
				stb.append(new StringBuffer(S).append(getRigaFinale(s)));
			}
		}
		stb.append(new StringBuffer(Cr).append(S));


		return stb.toString();

	}

	/**
	 * Builds the CNM front text: banner, taxpayer block, signing representative (EREDE, three
	 * elements), signature boxes from QUADRI_D wrapped at 37, the appointee's two lines,
	 * transmission commitment, compliance visa, five declaration-type lines from TIPO_DICH_UNI and
	 * the closing lines.
	 */
	public String getTestoCNM(String riga) {
		String ret = "";
		StringBuffer stb = new StringBuffer();

		String Dimen = "~2";
		String Dimen_norm = "~1";
		String S = "~S";
		String Cr = "\n";
		if (tipoChiamata.equals("I")) {
			Dimen = "<strong>";
			Dimen_norm = "</strong>";
			S = "";
			Cr = "<br>";
		}
		String TratteggioCompleto = new StringBuffer(
				"--------------------------------------------------------------------------------------")
				.append(Cr).toString();

		String rientro1 = "                            ";

		String RAPPRESENTANTE = new StringBuffer(Dimen).append(
				"RAPPRESENTANTE FIRMATARIO   ").append(Dimen_norm).toString();
		String DELLA_DICHIARAZIONE = new StringBuffer(Dimen).append(
				"DELLA DICHIARAZIONE         ").append(Dimen_norm).toString();
		String FIRMA_DICHIARAZIONE = new StringBuffer(Dimen).append(
				"FIRMA DELLA DICHIARAZIONE   ").append(Dimen_norm).toString();

		String impegno_presentazione_tel = new StringBuffer(Dimen).append(
				"IMPEGNO ALLA PRESENTAZIONE  ").append(Dimen_norm).toString();

		String comunicazione_telematica = new StringBuffer(Dimen).append(
				"TELEMATICA                  ").append(Dimen_norm).toString();
		String tipo_dich = new StringBuffer(Dimen).append(
				"TIPO DI DICHIARAZIONE       ").append(Dimen_norm).toString();

		String s = riga;
		if (tipoChiamata.equals("E"))
		{
			stb.append(S).append(getTestata(s));
		}

		stb.append(new StringBuffer(getSezione1(s)).append(Cr));

		stb.append(new StringBuffer(TratteggioCompleto));


		Vector vect = new Vector();
		vect = DR.getDatoVettore("EREDE");

		stb.append(new StringBuffer(RAPPRESENTANTE).append(
				(String) vect.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(DELLA_DICHIARAZIONE).append(
				(String) vect.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append((String) vect.elementAt(2))
				.append(Cr));

		stb.append(new StringBuffer(TratteggioCompleto));

		String caselle = DR.getDato("QUADRI_D");

		Vector vectAppo = new Vector();
		vectAppo.removeAllElements();

		String tabella = "";
		tabella = caselle.trim();

		if (!tabella.trim().equals("")) {
			if (tabella.trim().length() > 37) {

				vectAppo = contaCaratteri(tabella.trim(), 37);


			} else {
				vectAppo.addElement(tabella);
			}
		} else {
			vectAppo.addElement("---");
		}

		// Continuation pieces are indented by 28 plus 18 spaces, the widths of the label and
		// "Caselle barrate : ", so they line up under the first value.
		for (int i = 0; i < vectAppo.size(); i++) {
			if (i == 0) {

				stb.append(new StringBuffer(FIRMA_DICHIARAZIONE).append(
						"Caselle barrate : ").append(
						vectAppo.elementAt(i).toString()).append(Cr));
			} else {
				stb.append(new StringBuffer(rientro1).append(
						"                  ").append(
						vectAppo.elementAt(i).toString()).append(Cr));
			}

		}

		vectAppo = new Vector();

		vectAppo = DR.getDatoVettore("FIRMA_INCARICATO");

		stb.append(new StringBuffer(rientro1)
				.append((String) vectAppo.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(rientro1)
				.append((String) vectAppo.elementAt(1)).append(Cr));

		stb.append(TratteggioCompleto);

		vectAppo = new Vector();

		vectAppo = DR.getDatoVettore("PRESENTAZIONE_UNI");

		stb.append(new StringBuffer(S).append(impegno_presentazione_tel)
				.append((String) vectAppo.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(comunicazione_telematica).append(
				(String) vectAppo.elementAt(1)).append(Cr));
		for (int i = 2; i < vectAppo.size(); i++) {

			stb.append(new StringBuffer(rientro1).append(
					(String) vectAppo.elementAt(i)).append(Cr));

		}

		stb.append(TratteggioCompleto);

		stb.append(new StringBuffer(S).append(this.getVisto(riga)));

		stb.append(TratteggioCompleto);

		Vector comunica = new Vector();

		comunica = DR.getDatoVettore("TIPO_DICH_UNI");
		stb.append(new StringBuffer(S).append(tipo_dich).append(
				(String) comunica.elementAt(0)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(1)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(2)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(3)).append(Cr));
		stb.append(new StringBuffer(rientro1).append(
				(String) comunica.elementAt(4)).append(Cr));

		stb.append(TratteggioCompleto);

		if (tipoChiamata.equals("E"))
		{
			if (s.substring(17, 18).equals("R")) {
				stb.append(new StringBuffer(S).append(getRigaFinale(s)));
			}
		}
		stb.append(new StringBuffer(Cr).append(S));


		return stb.toString();

	}


    

  /**
   * Produces the printed receipt for declaration models. The matching builder's text becomes the
   * front page, and the accounting, irregularity, notice and closing sections go to TestoRiga. It
   * counts the receipt as selected, then as erroneous or printed; a newer file version, missing
   * DATI_CONT rows or an IRREG list starting with ERRORE ends it early. The result follows the
   * VOpzioni flags and is paginated outside mode 1. DR always receives call type "E" here.
   */
  public String getTestoCompleto(String recordP, String recordQ, ContatoriRicevute ctr, Integer pModalita) {
    BaseTelem.currentSystem=4;
    String testoCompleto="";
    String testoRicevuta="";
    String testoBanca="";
    String testoSegnalazioni="";
    StringBuffer testoFrontespizio = new StringBuffer();
    TestoRiga = new StringBuffer();
    
    ctrRighe=0;
    ctr.increaseRicevuteSelezionate();
    
    int i=0;
  
    // Only -9 stops the receipt; a record type without a readable version (result 1) continues.
    if (controllaVersione(recordP) == -9) {
      ctr.increaseRicevuteErrate();
      return testoCompleto;
    }
    
    String pCodFisContribuente="";
    // The code at columns 38-54 and the name at 77-137 are read from the R/Q record. Of the RESP
    // values read from DR after loading, only RESP_CF is passed on, to getTesto730.
    pCodFisContribuente=recordQ.substring(38,54).trim();
    String pDenominazione;
    pDenominazione=recordQ.substring(77,137);
    DR.setRecordP(recordP);
    DR.setRecordR_Q(recordQ);
    DR.setTipoChiamata("E");
    String RESP_CF=DR.getDato("RESP_CF");
    String RESP_TIPO=DR.getDato("RESP_TIPO");
    String RESP_DENOM=DR.getDato("RESP_DENOM");
    String RESP_PROG=DR.getDato("RESP_PROG");

    // Dichiaro le VARIABILI che costituiscono i parametri opzionali delle ricevute
    boolean pFrontespizio=true,pTestoRiga=true;
    // Se non vi sono variabili facoltative valoriZZO di default
    if (VOpzioni != null) {
      // A non-Boolean element in either position makes the cast throw ClassCastException.
      pFrontespizio = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
      pTestoRiga    = ((Boolean)VOpzioni.elementAt(1)).booleanValue();
    }
  
    int ctrFront = 0;
    int ctrSHD = 0;

    if (!pDenominazione.equals("")) {
      if (pCodFisContribuente.trim().length() == 16) {
        pDenominazione = new StringBuffer().append(pDenominazione.substring(0,24).trim()).append(" ").append(pDenominazione.substring(24).trim()).toString();
      } else {
        pDenominazione = pDenominazione.trim();
      }
    }

    controllaStringa(pDenominazione);
    setTestataGenerale(recordQ);
    // The model tests are separate ifs, but the prefixes tested are disjoint, so at most one
    // builder runs; an unmatched code leaves testoRicevuta empty.
    if (recordQ.substring(27, 30).toUpperCase().startsWith("77")) {
      //Generazione contenuto Testuale della ricevuta del 770
      testoRicevuta = getTesto770(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
      //Generazione contenuto Testuale della ricevuta del IVA
      testoRicevuta = getTestoIva(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
      //Generazione contenuto Testuale della ricevuta delle comunicazioni IVA
      testoRicevuta = getTestoComunicazioneIva(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("730")) {
      //Generazione contenuto Testuale della ricevuta del 730
      testoRicevuta = getTesto730(recordQ,RESP_CF);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("U")) {
      //Generazione contenuto Testuale della ricevuta del UNI
      testoRicevuta = getTestoUNI(recordQ);
    }
    if (recordQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
      //Generazione contenuto Testuale della ricevuta del CNM
      testoRicevuta = getTestoCNM(recordQ);
    }
    // The static pagination lists are replaced here, before setSubHeaderFrontespizio and
    // setSubHeader append to them. daPagH2 starts null, so this order is required.
    subHeader = new Vector();
    daPagH2 = new Vector();
  
    String SOP_DICH = "";
    // Without a front page, the banner line of the section text starts with ~S.
    if (!pFrontespizio) {
      SOP_DICH = "~S";
    }
    if (pFrontespizio) {
      testoFrontespizio.append(testoRicevuta);      
      // ctrFront and ctrSHD are locals that start at 0, so each header is registered exactly once
      // per call.
      if (ctrFront == 0) {
        ctrFront = 1;
        setSubHeaderFrontespizio(recordQ);
      }
    }
    // The section text opens with its own banner and heading; setSubHeader below stores the same
    // pair, with a "(segue)" line, as the header for continuation pages.
    addRiga(new StringBuffer().append(SOP_DICH).append(getTestata(recordQ)).toString(), pModalita.intValue());
  
    String SOP_PRI    ="\n--------------------------------------------------------------------------------------\n";
    String SOP_CCO    ="                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
    String SOP_DATII  ="                                 ~2DATI PRINCIPALI~1\n\n";
    String SOP_SEGNAL ="                                      ~2SEGNALAZIONI~1\n\n";
    String SOP_IRREG  ="                                       ~2IRREGOLARITA'~1\n\n";
    String INTESTAZIONE_RICEVUTA = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
    String SOP_DATA   ="";
    String SOP_PROTOC ="";

    addRiga(getSezione1(recordQ), pModalita.intValue());
  
    if (ctrSHD == 0) {
      ctrSHD = 1;
      setSubHeader(recordQ);
    }
    String IVC_DATA_INVIO = "";
    String IVC_PROTOCOLLO = "";
    // Column 604 says where the send date and protocol are. For "1" the date is at 66-74; for "2"
    // the date is at 368-376 and the protocol at 355-380; for "3" the date is at 365-373 and the
    // protocol at 355-373. Dates are rebuilt as two, two and four digits with slashes, so
    // "12345678" becomes "12/34/5678". Blank and filler values are skipped.
    if (recordQ.substring(604,605).trim().equals("1")) {
      if (!recordQ.substring(66,74).trim().equals("") && !recordQ.substring(66,74).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(66,68)).append("/").append(recordQ.substring(68,70)).append("/").append(recordQ.substring(70,74)).toString();
      }
    }
    else if (recordQ.substring(604,605).trim().equals("2")) {
      if (!recordQ.substring(368,376).trim().equals("") && !recordQ.substring(368,376).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(368,370)).append("/").append(recordQ.substring(370,372)).append("/").append(recordQ.substring(372,376)).toString();
      }
      if (!recordQ.substring(355,380).trim().equals("")) {
        IVC_PROTOCOLLO = recordQ.substring(355,380).trim();
      }
    }
    else if (recordQ.substring(604,605).trim().equals("3")) {
      if (!recordQ.substring(365,373).trim().equals("") && !recordQ.substring(365,373).trim().equals("00000000")) {
        IVC_DATA_INVIO = new StringBuffer().append(recordQ.substring(365,367)).append("/").append(recordQ.substring(367,369)).append("/").append(recordQ.substring(369,373)).toString();
      }
      if (!recordQ.substring(355,373).trim().equals("")) {
        IVC_PROTOCOLLO = recordQ.substring(355,373).trim();
      }
    }
    if (!recordQ.substring(604,605).trim().equals("0") && !recordQ.substring(604,605).trim().equals("")) {
      if (!IVC_DATA_INVIO.trim().equals("")) {
        SOP_DATA = new StringBuffer().append("Data ").append(IVC_DATA_INVIO).toString();
      }
      if (!IVC_PROTOCOLLO.trim().equals("")) {
        SOP_PROTOC = new StringBuffer().append("Protocollo n.").append(IVC_PROTOCOLLO).toString();
      }
      // The RICEVUTA DI PRESENTAZIONE line is printed only for values 2 and 3, although value 1
      // can also fill a date.
      if ( (recordQ.substring(604,605).trim().equals("3")) || (recordQ.substring(604,605).trim().equals("2"))) {
        addRiga(new StringBuffer().append(INTESTAZIONE_RICEVUTA).append(SOP_DATA).append(" ").append(SOP_PROTOC).toString(), pModalita.intValue());
      }
    }

    // The rule opens the data section, titled DATI PRINCIPALI for 77 models and DATI CONTABILI
    // PRINCIPALI for all others.
    addRiga( SOP_PRI, pModalita.intValue());
    if (recordQ.substring(27,30).startsWith("77")) 
      addRiga(SOP_DATII, pModalita.intValue());  
    else 
      addRiga(SOP_CCO, pModalita.intValue());

    String SOP_IRPEF="";
    if (!recordQ.substring(27, 30).startsWith("EL") && !recordQ.substring(27, 30).startsWith("DEF") && !recordQ.substring(27, 30).startsWith("DEP")) {
      SOP_IRPEF=DR.getDato("PERIMP");
      if(!SOP_IRPEF.equals(""))  { 
    	if(recordQ.substring(27, 30).equals("IVC")) {
          addRiga( new StringBuffer().append("Anno di imposta   : ").append(SOP_IRPEF).toString(), pModalita.intValue());
    	} else {
          addRiga(SOP_IRPEF, pModalita.intValue());
    	}
      }
    }

    // For IVC, the activity code line shows "---" when DR returns a blank code.
    String sopCodAtt = "---";
    
    if(recordQ.substring(27, 30).equals("IVC"))
    {
      String codAtt=DR.getDato("COD_ATT");
      if(!codAtt.trim().equals(""))
         sopCodAtt=codAtt.trim();
      addRiga( new StringBuffer().append("\nCodice attivita'  : ").append(sopCodAtt).toString(), pModalita.intValue());
    }
    
    // CNM skips the studies, parameters and indicators lines.
    if (!recordQ.substring(27, 30).equals("CNM")) {
      String SOP_ADESA = "";
      SOP_ADESA=DR.getDato("STUDISETTORE");
      if(!SOP_ADESA.equals(""))
        addRiga( new StringBuffer().append("\nStudi di settore  : ").append(SOP_ADESA).toString(), pModalita.intValue());

      String SOP_ADESB = "";
      SOP_ADESB=DR.getDato("PARAMETRI");
      if(!SOP_ADESB.equals("")) 
        addRiga( new StringBuffer().append("\nParametri         : ").append(SOP_ADESB).toString(), pModalita.intValue());

      String SOP_ADESC = "";
      SOP_ADESC=DR.getDato("INDICATORI");
      if(!SOP_ADESC.equals("")) 
        addRiga( new StringBuffer().append("\nIndicatori        : ").append(SOP_ADESC).toString(), pModalita.intValue());
    }
    addRiga("\n", pModalita.intValue());
    
    // The IRPEF allocation choices appear only in e-mail mode. For 730 the spouse lines depend on
    // the joint flag at column 247, and the first heading of each 730 block goes through the
    // counting addRiga.
    if (tipoChiamata.equals("E")) {
      if (recordQ.substring(27, 30).equals("730")) {
          String DICH=DR.getDato("SCELTA1");
          addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
          addRiga(new StringBuffer().append("\n       DICHIARANTE: ").append(DICH).toString(), pModalita.intValue());
          
        if (recordQ.substring(247,248).equals("1")) {
          DICH=DR.getDato("SCELTA2");
          addRiga(new StringBuffer().append("\n       CONIUGE    : ").append(DICH).toString(), pModalita.intValue());
        }
        addRiga("\n", pModalita.intValue());
        DICH=DR.getDato("SCELTA_5MILLE1");
        addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
        addRiga(new StringBuffer().append("\n       DICHIARANTE: ").append(DICH).toString(), pModalita.intValue());
          
        if (recordQ.substring(247,248).equals("1")) {
          DICH=DR.getDato("SCELTA_5MILLE2");
          addRiga(new StringBuffer().append("\n       CONIUGE    : ").append(DICH).toString(), pModalita.intValue());
        }
        addRiga("\n\n", pModalita.intValue());
      }

      if (recordQ.substring(27, 30).equals("UNI")) {
          String DICH=DR.getDato("SCELTA1");
          addRiga(new StringBuffer().append("\nScelta per la destinazione dell'otto per mille dell'IRPEF: ").append(DICH).toString(), pModalita.intValue());
          addRiga("\n", pModalita.intValue());
          DICH=DR.getDato("SCELTA_5MILLE1");
          addRiga(new StringBuffer().append("\nScelta per la destinazione del cinque per mille dell'IRPEF: ").append(DICH).toString(), pModalita.intValue());
        addRiga("\n\n", pModalita.intValue());
      }
    }

    String insTipoQuadri = "";
    String datiContr  = "";
    String datiConiug = "";

    Vector vQuadri = new Vector();
    // trovato works like qc in getSecondaParte: IVC and U models skip the compiled-section list,
    // and the last test restores it for UNR.
    int trovato = 1;
    if (recordQ.substring(27,30).startsWith("IVC")) trovato=0;
    if (recordQ.substring(27,30).startsWith("U")) trovato=0;
    if (recordQ.substring(27,30).startsWith("UNR")) trovato=1;
    if (trovato==1) {
      String QUADRI_C;
      QUADRI_C = DR.getDato("QUADRI_C");
      if (recordQ.substring(27, 30).equals("IVA")) {
        if (recordQ.substring(597, 598).equals("1")) {
          QUADRI_C = new StringBuffer().append(QUADRI_C).append("VO ").toString();
        }
      }
      
      // On a joint 730, the text before the last $ belongs to the taxpayer and the text after it
      // to the spouse. Without a $, the whole list is the taxpayer's.
      if ( recordQ.substring(27, 30).equals("730") && recordQ.substring(247, 248).equals("1") && !QUADRI_C.equals("") ) {
        if (QUADRI_C.lastIndexOf("$") != -1) {
          datiContr = QUADRI_C.substring(0, QUADRI_C.lastIndexOf("$"));
          datiConiug = QUADRI_C.substring(QUADRI_C.lastIndexOf("$") + 1);
        } else {
          datiContr = QUADRI_C;
          datiConiug = "";
        }
      } 
      else {
        datiContr = QUADRI_C;
        datiConiug = "";
      }
      vQuadri.removeAllElements();
      if (!QUADRI_C.equals("")) {
        if (datiContr.trim().length() > 64)
          vQuadri = contaCaratteri(datiContr.trim(), 64);
        else
          vQuadri.addElement(datiContr);
      } else {
        if (!recordQ.substring(27, 30).equals("77S")) vQuadri.addElement("non esistono quadri compilati");
      }

      if (recordQ.substring(27, 30).equals("730") && recordQ.substring(247, 248).equals("1")) {
        // Continuation pieces are indented 36 spaces, the width of the taxpayer label, so they sit
        // under the first value.
        testoCompleto = new StringBuffer().append("Quadri compilati dal contribuente : ").append(vQuadri.elementAt(0).toString()).append("\n").toString();
        addRiga( testoCompleto, pModalita.intValue());
        for (i = 1; i < vQuadri.size(); i++)
          addRiga( new StringBuffer().append("                                    ").append(vQuadri.elementAt(i).toString()).append("\n").toString(), pModalita.intValue());

        if (datiConiug.equals("")) 
          testoCompleto = "Quadri compilati dal coniuge      : non esistono quadri compilati\n";
        else
          testoCompleto = new StringBuffer().append("Quadri compilati dal coniuge      : ").append(datiConiug).append("\n").toString();
        addRiga( testoCompleto, pModalita.intValue());
      } 
      else {
        if (vQuadri.size() > 0) {
          for (i = 0; i < vQuadri.size(); i++) {
            if (i == 0) {
              insTipoQuadri = new StringBuffer().append("Quadri compilati  : ").append(vQuadri.elementAt(i).toString()).append("\n").toString();            
            } else {
              insTipoQuadri = new StringBuffer().append("                    ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
            }
            addRiga(insTipoQuadri, pModalita.intValue());
          }
        }
      }
    }
  
    // IVA also lists the declared sections from QUADRI_D, wrapped at 64, with continuation pieces
    // indented 20 spaces.
    if (recordQ.substring(27, 30).equals("IVA")) {
      String QUADRI_D = DR.getDato("QUADRI_D");

      vQuadri.removeAllElements();
      if (!QUADRI_D.equals("")) {
        if (QUADRI_D.trim().length() > 64) {
          vQuadri = contaCaratteri(QUADRI_D.trim(), 64);
        } else {
          vQuadri.addElement(QUADRI_D);
        }
      } else {
        vQuadri.addElement("non esistono quadri dichiarati");
      }
      for (i = 0; i < vQuadri.size(); i++) {
        if (i == 0)
          insTipoQuadri = new StringBuffer().append("Quadri dichiarati : ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
        else
          insTipoQuadri = new StringBuffer().append("                    ").append(vQuadri.elementAt(i).toString()).append("\n").toString();
        addRiga( insTipoQuadri, pModalita.intValue());
      }
    }

    Vector DATI_CONT = new Vector();
    if (!recordQ.substring(27, 30).startsWith("77")) {
      DATI_CONT = DR.getDatoVettore("DATI_CONT");
      // Without accounting rows the receipt is unusable: mode 1 returns empty text, and other
      // modes return the getTestoRicevutaErrata explanation. Whatever TestoRiga and the front page
      // hold is dropped.
      if (DATI_CONT.size() == 0) {
        if (pModalita.intValue() == 1) {
          testoCompleto = "";
        } else {
          testoCompleto = getTestoRicevutaErrata(recordQ);
        }
        ctr.increaseRicevuteErrate();
        return testoCompleto;
      }
      for (i = 0; i < DATI_CONT.size(); i++) {
        if (i == 0)
          testoCompleto = (String)DATI_CONT.elementAt(i);
        else
          testoCompleto = new StringBuffer().append("\n").append((String)DATI_CONT.elementAt(i)).toString();
        addRiga( testoCompleto, pModalita.intValue());
      }
    }
    addRiga(SOP_PRI, pModalita.intValue());

    Vector IRREG = DR.getDatoVettore("IRREG");
    if (IRREG.size() > 0) {
      // A first IRREG element that reads ERRORE after trimming marks the receipt unusable in the
      // same way. Any other list is printed under the IRREGOLARITA' heading, one trimmed line per
      // element.
      if (((String)IRREG.elementAt(0)).trim().equals("ERRORE")) {
        if (pModalita.intValue() == 1) {
          testoCompleto = "";
        } else {
          testoCompleto = getTestoRicevutaErrata(recordQ);
        }
        ctr.increaseRicevuteErrate();
        return testoCompleto;
      }
      addRiga(new StringBuffer().append("~S").append(SOP_IRREG).toString(), pModalita.intValue());
      for (i = 0; i < IRREG.size(); i++) {
        addRiga(new StringBuffer().append(((String)IRREG.elementAt(i)).trim()).append("\n").toString(), pModalita.intValue());
      }
      // The one-argument addRiga counts this rule's newlines in ctrRighe, unlike the positional
      // calls around it.
      addRiga(SOP_PRI);
    }

    // EL models skip the notices. Otherwise the notice lines are joined with "\n" and printed
    // after a break and the ~S code, but only when the joined text is not blank.
    if (!recordQ.substring(27, 30).startsWith("EL")) {
      String SEGNAL = "";
      Vector DATI_SEGNALAZIONI = new Vector();
      DATI_SEGNALAZIONI = DR.getDatoVettore("SEGNAL");
      if (DATI_SEGNALAZIONI.size() != 0) {
        for (i = 0; i < DATI_SEGNALAZIONI.size(); i++) {
          if (i == 0)
            SEGNAL = new StringBuffer().append(SEGNAL).append((String)DATI_SEGNALAZIONI.elementAt(i)).toString();
          else
            SEGNAL = new StringBuffer().append(SEGNAL).append("\n").append((String)DATI_SEGNALAZIONI.elementAt(i)).toString();
        }
      }
      if (!SEGNAL.trim().equals("")) {
        addRiga( new StringBuffer().append("~S").append(SOP_SEGNAL).toString(), pModalita.intValue());
        if (!SEGNAL.trim().equals("")) testoSegnalazioni = new StringBuffer().append(testoSegnalazioni).append("\n").toString();
        if (SEGNAL.trim().equals("")) SOP_DICH = "";
        else SOP_DICH = "~S";
        addRiga(new StringBuffer().append(testoSegnalazioni).append(SOP_DICH).append(SEGNAL).toString(), pModalita.intValue());
        addRiga(SOP_PRI);
      }
    }
  
    // Service-centre and bank notes, when present, each get a leading break and a trailing newline
    // ahead of the production note.
    String centroLavoro = DR.getDato("CENTRO_SERVIZIO");
    if(!centroLavoro.trim().equals(""))
      testoBanca = new StringBuffer().append(testoBanca).append("\n").append(centroLavoro).append("\n").toString();

    centroLavoro = DR.getDato("DATI_BANCA");
    if(!centroLavoro.trim().equals("")) 
      testoBanca = new StringBuffer().append(testoBanca).append("\n").append(centroLavoro).append("\n").toString();

    String noteDataRicev = "";
    noteDataRicev=DR.getDato("NOTE_DATA_RICEV");
    if (recordQ.substring(17,18).equals("Q")) {
      testoCompleto = new StringBuffer().append(testoBanca).append("\nComunicazione di scarto prodotta il ").append(noteDataRicev).toString();
    }
    else {
      testoCompleto = new StringBuffer().append(testoBanca).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(noteDataRicev).toString();
    }
    // The receipt hash is added only for R records longer than 2000 characters, even if DR returns
    // it empty.
    if (recordQ.substring(17, 18).equals("R")){
      if (recordQ.length() > 2000) {
      String HASH_RIC = DR.getDato("HASH_RICEVUTA");
        testoCompleto = new StringBuffer().append(testoCompleto).append("\n\nCodice di riscontro della ricevuta: ").append(HASH_RIC).toString(); 
      }
    }
    // The closing block is wrapped in ~S codes on both sides.
    addRiga( new StringBuffer().append("~S").append(testoCompleto).append("\n~S").toString(), pModalita.intValue());
  
    ctr.increaseRicevuteStampate();
  
    // il testo restituito contiene solo frontespizio e/o righe, secondo le opzioni
    testoCompleto = "";
    // The front page and the section text are joined by "\n@#\n". When only one is selected no
    // marker is added, and when neither is selected the result is empty.
    if (pFrontespizio) testoCompleto = testoFrontespizio.toString();
    if (pTestoRiga) {
      if (pFrontespizio) testoCompleto= new StringBuffer().append(testoCompleto).append("\n@#\n").toString();
      testoCompleto= new StringBuffer().append(testoCompleto).append(TestoRiga.toString()).toString();
    }

    try{
	    // Outside mode 1 the text is written to fileNamePrint and split into pages by
	    // SectionSeparator using daPagH2 and subHeader, with PDF output for mode 3. The file is
	    // then deleted, and subHeader is reset to two nulls for the next run. Any Throwable is
	    // swallowed, so a failure before the output is assigned returns the unpaginated text.
	    if(pModalita.intValue()!=1) {
	      FileWriter fw = null;
	      BufferedWriter bw = null;
	      fw = new FileWriter(fileNamePrint);
	      bw = new BufferedWriter(fw);
	      bw.write(testoCompleto);
	      bw.close();
	      SectionSeparator SS = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
	      if(pModalita.intValue()==3)
	        SS.setFormatoPDF(true);
	      else
	        SS.setFormatoPDF(false);
	      String out = SS.exec();
	      testoCompleto = out;
	      (new File(fileNamePrint)).delete();
	      subHeader = new Vector();
	      subHeader.addElement(null);
	      subHeader.addElement(null);
	    }
    }
    catch(Throwable t){}
    return testoCompleto;
  }


	/**
	 * Builds the CAP communication text: banner, taxpayer block with the VAT number when DR has
	 * one, representative, adjustment method, successions and transformations, partners,
	 * transmission commitment and, for R records in e-mail mode, the closing lines. EREDE needs
	 * three elements, DATI_SOGGETTI, DATI_SOCI and PRESENTAZIONE two each. The separator rule
	 * always ends in "\n", and "P" calls keep the tilde codes.
	 */
	public String getTestoComunicazioneConcordato(String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myProtocollo;
		String myScartate;
		String myCont;
		String myRapp;
		String myFirm;
		String myComn;
		String myImpg;
		String myTelm;
		String myAdes;
		String mySoci;
		String myAsso;
		String myFcom;
		String myDach;
		String myTras;
		String str1;
		String riga;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		// Control codes for the text form; HTML tags when tipoChiamata is "I"
		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myProtocollo = myGrassettoOn + "COMUNICAZIONE PROTOCOLLO N. " + myGrassettoOff;
		myScartate = myGrassettoOn + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + myGrassettoOff;
		myCont = myGrassettoOn + "DATI DEL CONTRIBUENTE       " + myGrassettoOff;
		myRapp = myGrassettoOn + "DATI DEL RAPPRESENTANTE     " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMATARIO DELLA            " + myGrassettoOff;
		myComn = myGrassettoOn + "COMUNICAZIONE               " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myAdes = myGrassettoOn + "MODALITA' DI ADEGUAMENTO    " + myGrassettoOff;
		mySoci = myGrassettoOn + "DATI RELATIVI AI SOCI       " + myGrassettoOff;
		myAsso = myGrassettoOn + "O ASSOCIATI                 " + myGrassettoOff;
		myFcom = myGrassettoOn + "FIRMA DELLA COMUNICAZIONE   " + myGrassettoOff;
		myDach = myGrassettoOn + "SUCCESSIONI E               " + myGrassettoOff;
		myTras = myGrassettoOn + "TRASFORMAZIONI              " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1(riga);
		sb.append(str1);
		sb.append(myNewLineHTML);

		// The VAT number line appears only when CONTR_PIVA is not blank.
		str1 = this.DR.getDato("CONTR_PIVA");
		if (!str1.trim().equals(""))
			sb.append(mySpazio + "Partita IVA     : " + str1 + myNewLineHTML);
		sb.append(myTitolo);

		Vector v = new Vector();
		v = this.DR.getDatoVettore("EREDE");
		sb.append(myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myFirm + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myComn + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("ADESIONE");
		// The first ADESIONE element goes beside the label and the others under the indent; an
		// empty vector prints no line, only the rule.
		for (int k = 0; k < v.size(); k++) {
			if (k == 0)
				sb.append(myAdes + (String) v.elementAt(0) + myNewLineHTML);
			else
				sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		}
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("DATI_SOGGETTI");
		sb.append(myDach + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTras + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("DATI_SOCI");
		sb.append(mySoci + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myAsso + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}

	/**
	 * Builds the INPDAP text: banner, the protocol line from getSezione1_INPDAP (with no taxpayer
	 * block), declaring administration, administration of membership, service site, signing
	 * representative, the six-line signature block and the transmission commitment. The callers
	 * pass the P record as dati. Its columns 445-453 decide whether a second signature block, for
	 * a denuncia sent in several parts, is printed.
	 */
	public String getTestoComunicazioneINPDAP(String dati, String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myProtocollo;
		String myScartate;
		String myImpg;
		String myAmmn;
		String myEnte;
		String myEnteApp;
		String myTelm;
		String myRapp;
		String myFirm;
		String myDeco;
		String myDech;
		String mySede;
		String str1;
		String riga;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myProtocollo = myGrassettoOn + "DENUNCIA PROTOCOLLO N. " + myGrassettoOff;
		myScartate = myGrassettoOn + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + myGrassettoOff;
		myAmmn = myGrassettoOn + "DATI AMMINISTRAZIONE O      " + myGrassettoOff;
		myEnte = myGrassettoOn + "ENTE DICHIARANTE            " + myGrassettoOff;
		myAmmn = myGrassettoOn + "DATI AMMINISTRAZIONE O      " + myGrassettoOff;
		myEnteApp = myGrassettoOn + "ENTE DI APPARTENENZA        " + myGrassettoOff;
		mySede = myGrassettoOn + "DATI SEDE DI SERVIZIO       " + myGrassettoOff;
		myRapp = myGrassettoOn + "RAPPRESENTANTE FIRMATARIO   " + myGrassettoOff;
		myDeco = myGrassettoOn + "DELLA DENUNCIA              " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMA DELLA DENUNCIA        " + myGrassettoOff;
		myDech = myGrassettoOn + "DENUNCIA SU PIU' INVII      " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1_INPDAP(riga);
		sb.append(str1);

		Vector v = new Vector();
		// AMM_DICH and AMM_APP each need two elements and print any extra ones indented;
		// SEDE_SERVIZIO needs one.
		v = this.DR.getDatoVettore("AMM_DICH");
		sb.append(myAmmn + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myEnte + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("AMM_APP");
		sb.append(myAmmn + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myEnteApp + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("SEDE_SERVIZIO");
		sb.append(mySede + (String) v.elementAt(0) + myNewLineHTML);
		for (int k = 1; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("RAPPR_INPDAP");
		sb.append(myGrassetto + myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myDeco + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("FIRMA_INPDAP");
		sb.append(myGrassetto + myFirm + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(3) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(4) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(5) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		// The second block appears when the field is neither blank nor one of the two other values
		// tested; FIRMA_INPDAP2 then needs six elements.
		str1 = dati.substring(445, 453).trim();
		if ((!str1.equals("")) && (!str1.equals("00000000"))
				&& (!dati.substring(445, 453).trim().equals("00010001"))) {
			v = new Vector();
			v = this.DR.getDatoVettore("FIRMA_INPDAP2");
			sb.append(myGrassetto + myDech + (String) v.elementAt(0) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(3) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(4) + myNewLineHTML);
			sb.append(mySpazio + (String) v.elementAt(5) + myNewLineHTML);
			sb.append(myTitolo);
		}

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}

	/**
	 * Builds the text for IVC communications: banner, taxpayer block, VAT number, activity code
	 * and declarant (both only for IVC), transmission commitment, tax year and declaration type.
	 * The labels close their markers before the padding, so in HTML the padding falls outside the
	 * bold text. The activity code shows "---" when DR returns blank, and TIPO_DICH must hold
	 * three elements.
	 */
	public String getTestoComunicazioneIva(String tracciato) {
		String str4;
		String myStyleOn;
		String myStyleOff;
		String myStyle;
		String myNewLineHTML;
		String myProtocollo;
		String myScartate;
		String myCont;
		String myDich;
		String myFirm;
		String myImpg;
		String myTelm;
		String str2;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myStyleOn = "~2";
		myStyleOff = "~1";
		myStyle = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myStyleOn = "<strong>";
			myStyleOff = "</strong>";
			myStyle = "";
			myNewLineHTML = "<br>";
		}
		String myRiga08 = "--------------------------------------------------------------------------------------" +
				myNewLineHTML;
		String mySpazio08 = "                            ";
		myProtocollo = myStyleOn + "DICHIARAZIONE PROTOCOLLO N." + myStyleOff + " ";
		myScartate = myStyleOn + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N." + myStyleOff + " ";
		myCont = myStyleOn + "DATI DEL CONTRIBUENTE" + myStyleOff + "       ";
		myDich = myStyleOn + "DATI DEL DICHIARANTE" + myStyleOff + "        ";
		myFirm = myStyleOn + "FIRMA DELLA DICHIARAZIONE" + myStyleOff + "   ";
		myImpg = myStyleOn + "IMPEGNO ALLA PRESENTAZIONE" + myStyleOff + "  ";
		myTelm = myStyleOn + "TELEMATICA" + myStyleOff + "                  ";
		String myPann = myStyleOn + "ANNO DI IMPOSTA" + myStyleOff + "             ";
		String myPtdc = myStyleOn + "TIPO DI DICHIARAZIONE" + myStyleOff + "       ";

		str2 = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str4 = getTestata(str2);
			sb.append(myStyle + str4);
		}

		str4 = getSezione1(str2);
		sb.append(str4);
		sb.append(myNewLineHTML);

		str4 = this.DR.getDato("CONTR_PIVA");
		if (!str4.trim().equals(""))
			sb.append(mySpazio08 + "Partita IVA     : " + str4 + myNewLineHTML);
		String colp = "---";
		str4 = this.DR.getDato("COD_ATT");
		if (!str4.trim().equals(""))
			colp = str4.trim();
		if (str2.substring(27, 30).equals("IVC"))
			sb.append(mySpazio08 + "Codice attivita': " + colp + myNewLineHTML);
		sb.append(myRiga08);

		// Only IVC prints the declarant block, reading three EREDE elements.
		if (str2.substring(27, 30).equals("IVC")) {
			Vector v = new Vector();
			v = this.DR.getDatoVettore("EREDE");
			sb.append(myDich + (String) v.elementAt(0) + myNewLineHTML);
			sb.append(mySpazio08 + (String) v.elementAt(1) + myNewLineHTML);
			sb.append(mySpazio08 + (String) v.elementAt(2) + myNewLineHTML);
			sb.append(myRiga08);
		}

		Vector v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myStyle + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio08 + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myRiga08);

		v = this.DR.getDatoVettore("TIPO_DICH");
		// The tax-year line is followed by a line holding a single space, before the declaration
		// type.
		sb.append(myStyle + myPann + this.DR.getDato("PERIMP"));
		sb.append(myNewLineHTML + " " + myNewLineHTML);
		sb.append(myStyle + myPtdc + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio08 + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(mySpazio08 + (String) v.elementAt(2) + myNewLineHTML);

		sb.append(myRiga08);

		if (this.tipoChiamata.equals("E"))
			if (str2.substring(17, 18).equals("R")) {
				str4 = getRigaFinale(str2);
				sb.append(myStyle + str4);
			}
		sb.append(myNewLineHTML + myStyle);
		return new String(sb);
	}

	/**
	 * Builds the IVD communication text: banner, taxpayer block with the VAT number,
	 * representative (EREDE, three elements), communication type with extra indented lines,
	 * reference period, signature, transmission commitment and, for R records in e-mail mode, the
	 * closing lines. Only the first element of PERIODO_IVD and of FIRMA_IVD is read.
	 */
	public String getTestoComunicazioneIVD(String tracciato) {
		String myGrassettoOn;
		String myGrassettoOff;
		String myNewLineHTML;
		String myGrassetto;
		String myRapp;
		String myTipo;
		String myPerd;
		String myImpg;
		String myTelm;
		String myFirm;
		String str1;
		String riga;
		Vector v;
		String testoVuoto = "";
		StringBuffer sb = new StringBuffer();

		myGrassettoOn = "~2";
		myGrassettoOff = "~1";
		myGrassetto = "~S";
		myNewLineHTML = "\n";
		if (this.tipoChiamata.equals("I")) {
			myGrassettoOn = "<strong>";
			myGrassettoOff = "</strong>";
			myGrassetto = "";
			myNewLineHTML = "<br>";
		}
		String myTitolo = "--------------------------------------------------------------------------------------\n";
		String mySpazio = "                            ";

		myRapp = myGrassettoOn + "RAPPRESENTANTE              " + myGrassettoOff;
		myTipo = myGrassettoOn + "TIPO DI COMUNICAZIONE       " + myGrassettoOff;
		myPerd = myGrassettoOn + "PERIODO DI RIFERIMENTO      " + myGrassettoOff;
		myImpg = myGrassettoOn + "IMPEGNO ALLA PRESENTAZIONE  " + myGrassettoOff;
		myTelm = myGrassettoOn + "TELEMATICA                  " + myGrassettoOff;
		myFirm = myGrassettoOn + "FIRMA DELLA COMUNICAZIONE   " + myGrassettoOff;

		riga = tracciato;
		if (this.tipoChiamata.equals("E")) {
			str1 = getTestata(riga);
			sb.append(myGrassetto + str1);
		}

		str1 = getSezione1(riga);
		sb.append(str1);
		sb.append(myNewLineHTML);

		str1 = this.DR.getDato("CONTR_PIVA");
		if (!str1.trim().equals(""))
			sb.append(mySpazio + "Partita IVA     : " + str1 + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("EREDE");
		sb.append(myRapp + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(1) + myNewLineHTML);
		sb.append(mySpazio + (String) v.elementAt(2) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("TIPO_COM_IVD");
		sb.append(myTipo + (String) v.elementAt(0) + myNewLineHTML);
		for (int k = 1; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PERIODO_IVD");
		sb.append(myPerd + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("FIRMA_IVD");
		sb.append(myFirm + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTitolo);

		v = new Vector();
		v = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(myGrassetto + myImpg + (String) v.elementAt(0) + myNewLineHTML);
		sb.append(myTelm + (String) v.elementAt(1) + myNewLineHTML);
		for (int k = 2; k < v.size(); k++)
			sb.append(mySpazio + (String) v.elementAt(k) + myNewLineHTML);
		sb.append(myTitolo);

		if (this.tipoChiamata.equals("E"))
			if (riga.substring(17, 18).equals("R")) {
				str1 = getRigaFinale(riga);
				sb.append(myGrassetto + str1);
			}
		sb.append(myNewLineHTML + myGrassetto);
		return (new String(sb));
	}

	
	/**
	 * Builds the CCN and CTR communication text: banner, taxpayer block, representative (EREDE,
	 * three elements), communication type with indented extras, the transparency-regime block for
	 * CTR, transmission commitment and the closing lines for R records in e-mail mode.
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
			risp.append(new StringBuffer(String.valueOf(SEP)).append(getTestata(TestoRecRQ)).toString());
		}
		//
		risp.append(getSezione1(TestoRecRQ));
		risp.append(AC);
		risp.append(lineaSepara);
		
		Vector Tabella = new Vector();
		//
		Tabella = DR.getDatoVettore("EREDE");
		risp.append(new StringBuffer(String.valueOf(DATI_RAPPRESENT)).append((String)Tabella.elementAt(0)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(DATI_FIRMATARIO)).append((String)Tabella.elementAt(1)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(DATI_COM)).append((String)Tabella.elementAt(2)).append(AC).toString());
		risp.append(lineaSepara);
		//
		Tabella = new Vector();
		Tabella = DR.getDatoVettore("TIPO_COM");
		risp.append(new StringBuffer(String.valueOf(TIPO_COM)).append((String)Tabella.elementAt(0)).append(AC).toString());
		for (int ii = 1; ii < Tabella.size(); ii++)
			risp.append(new StringBuffer(String.valueOf(spazioBig)).append((String)Tabella.elementAt(ii)).append(AC).toString());
		risp.append(lineaSepara);
		//
		if (TestoRecRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
			// Only CTR reads TRASPARENZA; its first element goes beside the label and the rest
			// under a 28-space indent.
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
		risp.append(new StringBuffer(String.valueOf(SEP)).append(IMPEGNO).append((String)Tabella.elementAt(0)).append(AC).toString());
		risp.append(new StringBuffer(String.valueOf(TELEMATICA)).append((String)Tabella.elementAt(1)).append(AC).toString());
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
	 * Entry point for the on-screen and plain texts: INP models go to getTestoInternet_INPDAP and
	 * all others to getTestoInternet_ALL. Neither path counts receipts or paginates.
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
	 * Returns the model text followed by the accounting, irregularity, notice, service and closing
	 * sections, all appended to a fresh TestoRiga. It loads both records into DR with the current
	 * call type, sets the general heading and picks the builder by model prefix. Unlike
	 * getTestoCompleto it never counts, checks the version or paginates. Missing DATI_CONT rows,
	 * for a model that needs them, make the whole result empty.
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
		// chiamata730_PDF remembers the original request. The field is set back once the type
		// text is built.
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
		if (tipoChiamata.startsWith("P")) {
			AB = DatoNull;
			AE = DatoNull;
			SEP = DatoNull;
			AC = "\n";
		}
		DR.setRecordP(Dichiarante);
		DR.setRecordR_Q(TestoRecRQ);
		boolean Testo = true;
		//
		// DATI TESTATA
		//
		DR.setTipoChiamata(tipoChiamata);
		// RESP_CF is read once here and passed to getTesto730 as the transmitter's code.
		String RESP_CF = DR.getDato("RESP_CF");
		// setTestataGenerale runs before the builders so modello is set for getSezione1. The model
		// tests are separate ifs over disjoint prefixes, with 730 matched on "73", and a code that
		// matches none leaves Ret empty.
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
		// Restores "P730" after the builder so the caller's setting survives; the markers already
		// chosen above stay those of plain "P".
		if (chiamata730_PDF.equals("P730")) {
			setTipoChiamata(chiamata730_PDF);
			chiamata730_PDF = "";
		}
		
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
		// AS1, CAP, CCN, CTR and IVD get neither the data titles nor the period, studies,
		// parameters and indicators lines.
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
				// The indicators line is printed only when INDICATORI is not empty.
				if (!INDICATORI.equals(CarNull_2)) {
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
		// The compiled-section list is skipped for AS1, INP, CAP, CCN, CTR and IVD and, through
		// Tasto, for IVC and U models other than UNR.
		if ((!TestoRecRQ.substring(27, 32).startsWith("AS1")) && (!TestoRecRQ.substring(27, 32).startsWith("INP")) && (!TestoRecRQ.substring(27, 32).startsWith("CAP")) && (!TestoRecRQ.substring(27, 32).startsWith("CCN")) && (!TestoRecRQ.substring(27, 32).startsWith("CTR")) && (!TestoRecRQ.substring(27, 32).startsWith("IVD"))) {
			boolean Tasto = true;
			if (TestoRecRQ.substring(27, 30).startsWith("IVC"))
				Tasto = false;
			if (TestoRecRQ.substring(27, 30).startsWith("U"))
				Tasto = false;
			if (TestoRecRQ.substring(27, 30).startsWith("UNR"))
				Tasto = true;
			if (Tasto == true) {
				RISULTATO = DR.getDato("QUADRI_C");
				if ((TestoRecRQ.substring(27, 30).equals("IVA")) && (TestoRecRQ.substring(597, 598).equals("1")))
					RISULTATO = new StringBuffer(String.valueOf(RISULTATO)).append("VO ").toString();
				String RISULTATO_CONTRIBUENTE = RISULTATO;
				// Joint 730 lists are split at the last $ as in getTestoCompleto. Without a $, the
				// spouse part is empty and the taxpayer part keeps the full text.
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
					if (RISULTATO_CONTRIBUENTE.trim().length() > 64) {
						TRIS_RISULTATO = contaCaratteri(RISULTATO_CONTRIBUENTE.trim(), 64);
					} else {
						TRIS_RISULTATO.addElement(RISULTATO_CONTRIBUENTE);
					}
				else if (!TestoRecRQ.substring(27, 30).equals("77S"))
					TRIS_RISULTATO.addElement("non esistono quadri compilati");
				if ((TestoRecRQ.substring(27, 30).equals("730")) && (TestoRecRQ.substring(247, 248).equals("1"))) {
					String rigaC = new StringBuffer("Quadri compilati dal contribuente : ").append(TRIS_RISULTATO.elementAt(0).toString()).append(AC).toString();
					addRiga(rigaC, nOfCol);
					for (int ii = 1; ii < TRIS_RISULTATO.size(); ii++)
						addRiga(new StringBuffer("                                    ").append(TRIS_RISULTATO.elementAt(ii).toString()).append(AC).toString(), nOfCol);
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
		
		
		// IVA also lists the declared sections, wrapped at 64, with a 20-space continuation indent
		// under "Quadri dichiarati : ".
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
			// DEF and DEP read DATI_CONT_CONDONO; other models except 77 read DATI_CONT, and an
			// empty DATI_CONT returns "" at once, discarding the model text too.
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
		// Each irregularity is printed as DR returns it, followed by a break. An ERRORE entry does
		// not end the text on this path.
		if (TABELLA.size() > 0) {
			addRiga(new StringBuffer(String.valueOf(SEP)).append(IRREGOLARITA).toString(), nOfCol);
			for (int ii = 0; ii < TABELLA.size(); ii++) {
				addRiga(new StringBuffer(String.valueOf((String)TABELLA.elementAt(ii))).append(AC).toString(), nOfCol);
			}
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
		// Notice lines are joined with AC and printed after one break and SEP, below the
		// SEGNALAZIONI heading.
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
		// Only HTML calls show the check codes for the declaration and the receipt. Each block
		// appears when its first element is not blank, and both vectors need two elements.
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
				// The receipt hash is added to the common sections when it is present.
				if (!HASH_RICEVUTA.equals(""))
					addRiga(new StringBuffer(String.valueOf(CarNull_1)).append(AC).append(AC).append("Codice di riscontro della ricevuta: ")
							.append(HASH_RICEVUTA).toString());
			}
		}
		// The model text comes first, then everything that was appended to TestoRiga.
		String head = risp.toString();
		head = new StringBuffer(String.valueOf(head)).append(TestoRiga.toString()).toString();
		return head;
	}


	

	
	/**
	 * INPDAP counterpart of getTestoInternet_ALL. It returns the getTestoComunicazioneINPDAP text,
	 * then irregularities and notices from the INPDAP-specific DR vectors, HTML-only check codes
	 * and the production line. A non-empty receipt hash is added for R records longer than 2000
	 * characters. No accounting, service-centre or bank lines are printed.
	 */
	public String getTestoInternet_INPDAP(String p, String record) {
		
		BaseTelem.currentSystem = 4;

		String elencoQuadri =  "";
		String anno =  "";
		String testoPrecedenzaRichiesto = "";
		String tipoInizio = "";
		StringBuffer Testo = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tabSpaz = 2;
		
//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}
		
		if (tipoChiamata.startsWith("P")) { //nessun carattere di formattazione
			i = "";
			n = "";
			c = "";
			crlf = "\n";
		}

		DR.setRecordP(p);
		DR.setRecordR_Q(record);

		boolean stampaAnalitica = true;

		DR.setTipoChiamata(tipoChiamata);
		
		DR.getDato("RESP_CF");
    	
		setTestataGenerale(record);
		
		String TestoComunicazione = getTestoComunicazioneINPDAP(p, record);
		if (stampaAnalitica) {
			Testo.append(TestoComunicazione);
			Testo.toString();
		}
		
		// irregolarità e segnalazioni
		Vector<String> wIrreg2 = DR.getDatoVettore("IRREG_INPDAP");
		Vector<String> wSegnal = DR.getDatoVettore("SEGNAL_INPDAP");
				
		String linea = crlf + "--------------------------------------------------------------------------------------" + crlf;
		String S = i + "                                      SEGNALAZIONI" + n + crlf + "  " + crlf;
		String I = i + "                                       IRREGOLARITA'" + n + crlf + "  " + crlf;
		
		String strRic = crlf + i + "RICEVUTA DI PRESENTAZIONE   " + n;
			
		// irregolarità
		if (wIrreg2.size() > 0) {
			// Irregularity lines are printed as returned, each followed by a break; the c code is
			// empty in HTML and plain modes.
			String stringa = c + I;
			addRiga(stringa, tabSpaz);
			for (int j = 0; j < wIrreg2.size(); j++) {
				stringa = wIrreg2.elementAt(j) + crlf;
				addRiga(stringa, tabSpaz);
			}
			addRiga(linea);
		}
		
		
		// segnalazioni
		String testoIrregolarita = "";
		String separa1 = "";
		String separa2 = "";
		
		// Notices are joined with the current mode's line break and printed only when the joined
		// text is not blank.
		if (wSegnal.size() == 0) {
			
		} else { 
			
			for(int g=0;g<wSegnal.size();g++) {
		
				if(g==0) {
					testoIrregolarita = testoIrregolarita + wSegnal.elementAt(g);
				}
				else {
					testoIrregolarita = testoIrregolarita + crlf + wSegnal.elementAt(g);
				}
							
			}

		}
		
		if (!testoIrregolarita.trim().equals("")) { //se trovate segnalazioni
			
			String stringa = c + S;
			addRiga(stringa, tabSpaz);
				
			if (!testoIrregolarita.trim().equals("")) { 
				separa1 =  separa1 + crlf;
			}
			if (!testoIrregolarita.trim().equals("")) { 
				separa2 =  separa2 + c;
			}
			stringa = separa1 + separa2 + testoIrregolarita;
			addRiga(stringa, tabSpaz);
			
			addRiga(linea);
		}
		
		// recupero dei riscontri in caso di invio dichiarazioni
		
		String stringa = "";
		
		String codice1 = i + "CODICE DI RISCONTRO DELLA   " + n;

		String dichiaraz1 =   i + "DICHIARAZIONE               " + n;
		
		String ricevuta =   i + "RICEVUTA                    " + n;
		
		if (tipoChiamata.equals("I")) {
		
			Vector<String> wRisc;
			wRisc = DR.getDatoVettore("RISCONTRO_DICH");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = dichiaraz1 + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(linea);
				
			}
			
			wRisc = DR.getDatoVettore("RISCONTRO_RIC");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = ricevuta + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(linea);
				
			}
		
		}
				
				
		String DataRiceviuta = DR.getDato("NOTE_DATA_RICEV");
		
		if (record.substring(17, 18).equals("Q"))
			addRiga(crlf + "Comunicazione di scarto prodotta il " + DataRiceviuta);
		else
			addRiga(crlf + "Comunicazione di avvenuto ricevimento prodotta il " + DataRiceviuta);

	
		// The hash line needs an R record longer than 2000 characters and a hash that is not
		// empty.
		if (record.substring(17, 18).equals("R") && record.length() > 2000) {
		    String HashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				addRiga(crlf + crlf + "Codice di riscontro della ricevuta: " + HashRicevuta);
		}
		
		String testo = Testo.toString();

		testo = testo + TestoRiga.toString();

		return (testo);
	}

	
	
	/**
	 * Variant of getTestoInternet_INPDAP that reads the general IRREG and SEGNAL vectors instead
	 * of the INPDAP ones. It also adds the service-centre and bank notes before the check codes;
	 * apart from the heading padding, the other sections and their order are the same.
	 */
	public String getTestoInternet_INPDAP_old(String p, String record) {
		
		BaseTelem.currentSystem = 4;
		
		String elencoQuadri =  "";
		String anno =  "";
		String testoPrecedenzaRichiesto = "";
		String tipoInizio = "";
		StringBuffer Testo = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tabSpaz = 2;
		
//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}
		
		if (tipoChiamata.startsWith("P")) { //nessun carattere di formattazione
			i = "";
			n = "";
			c = "";
			crlf = "\n";
		}

		DR.setRecordP(p);
		DR.setRecordR_Q(record);

		boolean stampaAnalitica = true;

		DR.setTipoChiamata(tipoChiamata);
		
		DR.getDato("RESP_CF");
    	
		setTestataGenerale(record);
		
		String TestoComunicazione = getTestoComunicazioneINPDAP(p, record);
		if (stampaAnalitica) {
			Testo.append(TestoComunicazione);
			Testo.toString();
		}
		
		String ParteI = crlf + "--------------------------------------------------------------------------------------" + crlf;
		String S1 = i + "                             DATI CONTABILI PRINCIPALI" + n + crlf + " " + crlf;
		String S2 = i + "                                 DATI PRINCIPALI" + n + crlf + " " + crlf;
		String S = i + "                                      SEGNALAZIONI" + n + crlf + " " + crlf;
		String I = i + "                                       IRREGOLARITA'" + n + crlf + " " + crlf;
		String NT = i + "                                       NOTE TECNICHE" + n + crlf + crlf;
		
		String stringa = crlf + i + "RICEVUTA DI PRESENTAZIONE   " + n;
		
		// irregolarità
		Vector<String> wIrreg = DR.getDatoVettore("IRREG");
		if (wIrreg.size() > 0) {
			stringa = c + I;
			addRiga(stringa, tabSpaz);
			for (int j = 0; j < wIrreg.size(); j++) {
				stringa = wIrreg.elementAt(j) + crlf;
				addRiga(stringa, tabSpaz);
			}
			addRiga(ParteI);
		}
		
		
		// segnalazioni
		Vector<String> wSegnal = DR.getDatoVettore("SEGNAL");
		String testoIrregolarita = "";
		String separa1 = "";
		String separa2 = "";
		
		if (wSegnal.size() == 0) {
			
		} else { 
			
			for(int g=0;g<wSegnal.size();g++) {
		
				if(g==0) {
					testoIrregolarita = testoIrregolarita + wSegnal.elementAt(g);
				}
				else {
					testoIrregolarita = testoIrregolarita + crlf + wSegnal.elementAt(g);
				}
							
			}

		}
		
		if (!testoIrregolarita.trim().equals("")) { //se trovate segnalazioni
			
			String stringa1 = c + S;
			addRiga(stringa1, tabSpaz);
				
			if (!testoIrregolarita.trim().equals("")) { 
				separa1 =  separa1 + crlf;
			}
			if (!testoIrregolarita.trim().equals("")) { 
				separa2 =  separa2 + c;
			}
			stringa1 = separa1 + separa2 + testoIrregolarita;
			addRiga(stringa1, tabSpaz);
			
			addRiga(ParteI);
		}
		
			
		String NoteCentroServizi = "";
		
		NoteCentroServizi = DR.getDato("CENTRO_SERVIZIO");

		if (!NoteCentroServizi.trim().equals("")) {
			addRiga(crlf + NoteCentroServizi + crlf, tabSpaz);
		}
		
		
		String DatiBanca = DR.getDato("DATI_BANCA");

		if (!DatiBanca.trim().equals("")) {
			addRiga(crlf + DatiBanca + crlf, tabSpaz);
		}
		
//		 recupero dei riscontri in caso di invio dichiarazioni
		
		String codice1 = i + "CODICE DI RISCONTRO DELLA   " + n;

		String dichiaraz1 =   i + "DICHIARAZIONE               " + n;
		
		String ricevuta =   i + "RICEVUTA                    " + n;
		
		if (tipoChiamata.equals("I")) {
		
			Vector<String> wRisc;
			wRisc = DR.getDatoVettore("RISCONTRO_DICH");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = dichiaraz1 + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(ParteI);
				
			}
			
			wRisc = DR.getDatoVettore("RISCONTRO_RIC");
			if (!wRisc.elementAt(0).trim().equals("")) {
				stringa = codice1 + wRisc.elementAt(0) + crlf;
				addRiga(stringa, tabSpaz);
				stringa = ricevuta + wRisc.elementAt(1) + crlf;
				addRiga(stringa, tabSpaz);
				
				addRiga(ParteI);
				
			}
		
		}
				
				
		String DataRiceviuta = DR.getDato("NOTE_DATA_RICEV");
		
		if (record.substring(17, 18).equals("Q"))
			addRiga(crlf + "Comunicazione di scarto prodotta il " + DataRiceviuta);
		else
			addRiga(crlf + "Comunicazione di avvenuto ricevimento prodotta il " + DataRiceviuta);

	
		if (record.substring(17, 18).equals("R") && record.length() > 2000) {
		    String HashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				addRiga(crlf + crlf + "Codice di riscontro della ricevuta: " + HashRicevuta);
		}
		
		String testo = Testo.toString();

		testo = testo + TestoRiga.toString();

		
		return (testo);
	}

	
	
	/**
	 * Builds the IVA front text: banner, taxpayer block with the VAT number, a declarant other
	 * than the taxpayer (EREDE, six elements), the notice code, signature line, transmission
	 * commitment, compliance visa and declaration type (three elements). The closing lines follow
	 * for R records in e-mail mode. The separator rule always ends in "\n", and there is no "P"
	 * branch.
	 */
	public String getTestoIva(String record) {
		
		String SeparaSez = "";
		
		StringBuffer testo = new StringBuffer();

//		 settaggio tipo di carattere (bold o normale)
		String i = "~2";
		String n = "~1";
		String c = "~S";
		String crlf = "\n";
		if (tipoChiamata.equals("I")) {

			i = "<strong>";
			n = "</strong>";
			c = "";
			crlf = "<br>";

		}

		String Sep = "--------------------------------------------------------------------------------------\n";
		String PAD = "                            ";
		
		String testataGen2A = i + "DICHIARAZIONE PROTOCOLLO N. " + n; 
		
		String testataGen2B = i + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + n; 
		
		String caption2 = i + "DATI DEL CONTRIBUENTE       " + n; 
		
		String caption3A = i + "DICHIARANTE DIVERSO DAL     " + n; 
		String caption3B = i + "CONTRIBUENTE                " + n; 
		String caption3C = i + "rappresentante,             " + n; 
		String caption3D = i + "curatore fallimentare,      " + n; 
		String caption3E = i + "erede, etc.                 " + n; 
		
		String caption4 = i + "FIRMA DELLA DICHIARAZIONE   " + n; 
		
		String caption5 = i + "IMPEGNO ALLA PRESENTAZIONE  " + n; 
		
		String caption5B = i + "TELEMATICA                  " + n; 
		
		
		String caption6 = i + "QUADRI COMPILATI            " + n; 
		String caption6b = i + "(indicati sul quadro VL)    " + n;
		
		String caption7 = i + "PERIODO DI IMPOSTA          " + n;
		
		String caption8 = i + "TIPO DI DICHIARAZIONE       " + n;
		
		String caption9 = i + "NOTIFICAZIONE DEGLI ATTI    " + n;
		
			String r_Contr = record;

//		  builds the header
		if (tipoChiamata.equals("E"))
			testo.append(c + getTestata(r_Contr));


		String ss = getSezione1(r_Contr);
		testo.append(ss);
		testo.append(crlf);

String PIVA = DR.getDato("CONTR_PIVA");
if (!PIVA.trim().equals("")) {
	testo.append(PAD + "Partita IVA     : " + PIVA + crlf);
}

		testo.append(Sep);


//		              DICHIARANTE DIVERSO DAL CONTRIBUENTE
		
	if (r_Contr.substring(27, 30).equals("IVA")) {	

		Vector<String> datiInt2 = DR.getDatoVettore("EREDE");

		testo.append(caption3A + datiInt2.elementAt(0) + crlf);
		testo.append(caption3B + datiInt2.elementAt(1) + crlf);
		testo.append(caption3C + datiInt2.elementAt(2) + crlf);
		testo.append(caption3D + datiInt2.elementAt(3) + crlf);
		testo.append(caption3E + datiInt2.elementAt(4) + crlf);
		testo.append(PAD + datiInt2.elementAt(5) + crlf);
		
		testo.append(Sep);

	}
        	
//		            NOTIFICAZIONE DEGLI ATTI
	
	if (r_Contr.substring(27, 30).equals("IVA")) {	
		
		String Note = "";
		String Notifica = DR.getDato("NOTIFICAZIONE_1");
			
		testo.append(caption9 + "Codice fiscale  : " + Notifica + crlf);
			
		testo.append(Sep);
		
	}
		
//		                  FIRMA DELLA DICHIARAZIONE
		
		Vector<String> datiInt2 = DR.getDatoVettore("FIRMA");

		testo.append(caption4 + datiInt2.elementAt(0) + crlf);

		testo.append(Sep);

//		                  IMPEGNO ALLA PRESENTAZIONE TELEMATICA
	
	Vector<String> datiInt = new Vector<>();

	// PRESENTAZIONE is read only when the code is exactly IVA; the two lines below take its first
	// two elements.
	if (r_Contr.substring(27, 30).equals("IVA")) {	

	 datiInt = DR.getDatoVettore("PRESENTAZIONE");
	 
	}
				
				testo.append(c + caption5 + datiInt.elementAt(0) + crlf);
				testo.append(caption5B + datiInt.elementAt(1) + crlf);
				
				for(int i1=2;i1<datiInt.size();i1++)
					testo.append(PAD + datiInt.elementAt(i1) + crlf);

				testo.append(Sep);

// VISTO DI CONFORMITA'
testo.append(c + getVisto(record));
testo.append(Sep);

// TIPO DICHIARAZIONE
Vector<String> TipoDich = DR.getDatoVettore("TIPO_DICH");
testo.append(c + caption8 + TipoDich.elementAt(0) + crlf);
testo.append(PAD + TipoDich.elementAt(1) + crlf);
testo.append(PAD + TipoDich.elementAt(2) + crlf);
testo.append(Sep);
		


		if (tipoChiamata.equals("E")) {

			if (r_Contr.substring(17, 18).equals("R"))
				testo.append(c + getRigaFinale(r_Contr));
		}

		testo.append(crlf + c);
		String t = testo.toString();

		
		return t;
	
	}
	





	// --------------------------------------------------------------------------------------------------
	// metodi per la creazione della ricevuta di accoglimento/scarto
	// --------------------------------------------------------------------------------------------------

	/**
	 * Compone il testo della ricevuta a partire dal record P e dal record R/Q.
	 */

	public String getTestoParte1(String recordP, String recordR, ContatoriRicevute c, Integer tipoStampa) {
		// Produces the printed receipt for AS1, CAP, CCN, CTR and IVD communications. The
		// communication text is always returned. When DR has irregularities or notices, a second
		// part in TestoRiga adds banner, heading, send data, irregularities, notices and closing
		// note after "\n@#\n". Counters, the version check, the ERRORE path and pagination outside
		// mode 1 work as in getTestoCompleto, but VOpzioni is not read.
		BaseTelem.currentSystem = 4;
		String testoRicevuta = "";
		String testoCompleto = "";
		String noteAcc = "";
		String aCapo = "";
		String msgHeader = "";
		StringBuffer testoRicevuta2 = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tipoPrint = tipoStampa;
		ctrRighe = 0;
		boolean soloErrori = false;

		c.increaseRicevuteSelezionate();

		String Cf = "";
		String Denominazione = "";
		int progInvio = 0;

		// controllo della versione dell'applicazione utilizzata

		int versionePresente = controllaVersione(recordP);

		if (versionePresente == -9) {

			c.increaseRicevuteErrate();
			return "";

		} else {
			Cf = recordR.substring(38, 54).trim();
			Denominazione = recordR.substring(246, 306);

			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordR);
			DR.setTipoChiamata("E");

			// inizializzazione variabili popolate attraverso la classe DR
			String protResp = "", Resp = "", Denom_Resp = "", Denom_Var_Resp = "";

			// inizializzo le variabili contenenti le informazioni relative al Responsabile dell'Elenco
			protResp = DR.getDato("RESP_CF");
			Resp = DR.getDato("RESP_TIPO");
			Denom_Resp = DR.getDato("RESP_DENOM");
			Denom_Var_Resp = DR.getDato("RESP_PROG");

			/****** CONTROLLI DI CONTENUTO DEI VARI CAMPI ******/

			int x = 0, y = 0, z = 0;

			if (Denominazione.equals("") == false) {
				if (Cf.trim().length() == 16) {
					Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
				} else {
					Denominazione = Denominazione.trim();

				}
			}
			Denominazione = controllaStringa(Denominazione);

			// imposta la testata generale della ricevuta
			setTestataGenerale(recordR);

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("CAP")) {
				testoRicevuta = getTestoComunicazioneConcordato(recordR);
			}
			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("CCN") || recordR.substring(27, 30).toUpperCase().startsWith("CTR")) {
				testoRicevuta = getTestoComunicazioneTassazione(recordR);
			}

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("IVD")) {
				testoRicevuta = getTestoComunicazioneIVD(recordR);
			}

			// verifica del modello
			if (recordR.substring(27, 30).toUpperCase().startsWith("AS1")) {
				testoRicevuta = getTestoAiutiStato(recordR);
			}

			subHeader = new Vector(); // Azzera il subHeader per la successiva chiamata
			daPagH2 = new Vector();

			testoRicevuta2.append(testoRicevuta);

			// setttesta and ssubheader are locals that start at 0, so both headers are registered
			// on every call. The static lists were replaced just above, because
			// setSubHeaderFrontespizio needs a non-null daPagH2.
			int setttesta = 0;
			if (setttesta == 0) {
				setttesta = 1;
				setSubHeaderFrontespizio(recordR);
			}
			Vector irreg = DR.getDatoVettore("IRREG"); // Segnalazioni di irregolarita'
			Vector segn = DR.getDatoVettore("SEGNAL");
			// Segnalazioni 'di sistema'

			if (segn.size() != 0 || irreg.size() > 0) {
				// Either list triggers the second part. With neither, only the communication text
				// is returned and no page marker is added.
				soloErrori = true;
				addRiga(new StringBuffer(msgHeader).append(getTestata(recordR)).toString(), tipoPrint);

				String riga = "\n--------------------------------------------------------------------------------------\n";

				String header_IRREG = "                                      ~2SEGNALAZIONI~1\n\n";
				String header_SEGNAL = "                                       ~2IRREGOLARITA'~1\n\n";

				String ricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String data = "";
				String prot = "";

				addRiga(getSezione1(recordR), tipoPrint);

				int ssubheader = 0;
				if (ssubheader == 0) {
					setSubHeader(recordR);
				}

				// Here the send data follows column 54. For "1" the date is at 66-74; for "2" the
				// date is at 68-76 and the protocol at 55-80; for "3" the date is at 65-73 and the
				// protocol at 55-73. Dates gain slashes after the second and fourth digits.
				if (recordR.substring(54, 55).trim().equals("1")) {
					if (recordR.substring(66, 74).trim().equals("") == false && recordR.substring(66, 74).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(66, 68)).append("/").append(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 74)).toString();
					}
				} else if (recordR.substring(54, 55).trim().equals("2")) {
					if (recordR.substring(68, 76).trim().equals("") == false && recordR.substring(68, 76).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 72)).append("/").append(recordR.substring(72, 76)).toString();
					}
					if (recordR.substring(55, 80).trim().equals("") == false) {
						prot = recordR.substring(55, 80).trim();
					}
				} else if (recordR.substring(54, 55).trim().equals("3")) {
					if (recordR.substring(65, 73).trim().equals("") == false && recordR.substring(65, 73).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(65, 67)).append("/").append(recordR.substring(67, 69)).append("/").append(recordR.substring(69, 73)).toString();
					}
					if (recordR.substring(55, 73).trim().equals("") == false) {
						prot = recordR.substring(55, 73).trim();
					}
				}

				if (recordR.substring(54, 55).trim().equals("0") == false && recordR.substring(54, 55).trim().equals("") == false) {
					if (data.trim().equals("") == false) {
						data = new StringBuffer("Data ").append(data).toString();
					}
					if (prot.trim().equals("") == false) {
						prot = new StringBuffer("Protocollo n.").append(prot).toString();
					}
					if (recordR.substring(54, 55).trim().equals("3") || recordR.substring(54, 55).trim().equals("2")) {
						addRiga(ricevuta + data + " " + prot, tipoPrint);
					}
				}
				addRiga(riga, tipoPrint);

				// An IRREG list whose first element is ERRORE ends the call: the text built so far
				// is dropped and the errata text (empty in mode 1) is returned. header_SEGNAL
				// holds the IRREGOLARITA' title and header_IRREG the SEGNALAZIONI title.
				if (irreg.size() > 0) {
					if (((String) irreg.elementAt(0)).trim().equals("ERRORE") == true) {

						String testoErrata;
						if (tipoStampa.intValue() == 1) {
							testoErrata = "";
						} else {
							testoErrata = getTestoRicevutaErrata(recordR);
						}

						c.increaseRicevuteErrate();
						return testoErrata;

					}
					addRiga(new StringBuffer("~S").append(header_SEGNAL).toString(), tipoPrint);

					for (int cmi = 0; cmi < irreg.size(); cmi++) {
						addRiga(new StringBuffer(((String) irreg.elementAt(cmi)).trim()).append("\n").toString(), tipoPrint);
					}
					addRiga(riga);
				}
				String segnalazioniSistema = "";
				String mp = "";

				if (segn.size() != 0) {
					for (int j = 0; j < segn.size(); j++) {
						if (j == 0) {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append((String) segn.elementAt(j)).toString();
						} else {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append("\n").append((String) segn.elementAt(j)).toString();
						}
					}
				}
				if (!segnalazioniSistema.trim().equals("")) {
					addRiga(new StringBuffer("~S").append(header_IRREG).toString(), tipoPrint);
					if (!segnalazioniSistema.trim().equals("")) {
						aCapo = new StringBuffer(aCapo).append("\n").toString();
					}
					if (!segnalazioniSistema.trim().equals("")) {
						mp = "~S";
					}

					addRiga(new StringBuffer(aCapo).append(mp).append(segnalazioniSistema).toString(), tipoPrint);
					addRiga(riga);
				}
				String dataRicevuta = "";

				dataRicevuta = DR.getDato("NOTE_DATA_RICEV");

				String testoNote;
				// il carattere in posizione 17 del record indica lo scarto (Q) o il ricevimento (R)
				if (recordR.substring(17, 18).equals("Q")) {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di scarto prodotta il ").append(dataRicevuta).toString();

				} else {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString();
				}

				// The hash is appended for long R records even when DR returns it empty.
				if (recordR.substring(17, 18).equals("R") && recordR.length() > 2000) {
					String hash = DR.getDato("HASH_RICEVUTA");

					testoNote = new StringBuffer(testoNote).append("\n\nCodice di riscontro della ricevuta: ").append(hash).toString();
				}

				addRiga(new StringBuffer("~S").append(testoNote).append("\n~S").toString(), tipoPrint);
			}

		}
		// The receipt is counted as printed before pagination, so a later failure in
		// SectionSeparator leaves it counted.
		c.increaseRicevuteStampate();

		testoCompleto = testoRicevuta2.toString();

		// TestoRiga is appended only when the second part was built; otherwise the communication
		// text stands alone.
		if (soloErrori) {
			String separatorePagina = new StringBuffer(testoCompleto).append("\n@#\n").toString();
			testoCompleto = new StringBuffer(separatorePagina).append(TestoRiga.toString()).toString();
		}

		// Se diverso da 1 il testo viene suddiviso in pagine tramite SectionSeparator
		try {
			// Outside mode 1 the text goes through the same temporary-file pagination as
			// getTestoCompleto. Any Throwable is swallowed and the unpaginated text returned.
			if (tipoPrint != 1) {

				BufferedWriter fw = null;

				fw = new BufferedWriter(new FileWriter(fileNamePrint));
				fw.write(testoCompleto);
				fw.close();

				SectionSeparator s = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				// il tipo di stampa 3 richiede il formato PDF
				if (tipoPrint == 3) {
					s.setFormatoPDF(true);
				} else {
					s.setFormatoPDF(false);
				}

				testoCompleto = s.exec();

				new File(fileNamePrint).delete();

				// Inizializza subHeader, in quanto non serve piu'.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);

			}

		} catch (Throwable e) {
			// errore ignorato: si restituisce il testo ottenuto fin qui
		}

		return testoCompleto;

	}

	/**
	 * Compone il testo della ricevuta INPDAP a partire dal record P e dal record R/Q.
	 */
	public String getTestoParte1_INPDAP(String recordP, String recordR, ContatoriRicevute c, Integer tipoStampa) {
		// INPDAP version of getTestoParte1. The communication comes from
		// getTestoComunicazioneINPDAP, the lists from IRREG_INPDAP and SEGNAL_INPDAP, and the
		// second part's heading from getSezione1_INPDAP. The counters, the ERRORE path, the
		// "\n@#\n" join and pagination follow the same rules.
		BaseTelem.currentSystem = 4;
		String testoRicevuta = "";
		String testoCompleto = "";
		String noteAcc = "";
		String aCapo = "";
		String msgHeader = "";
		StringBuffer testoRicevuta2 = new StringBuffer();
		TestoRiga = new StringBuffer();
		int tipoPrint = tipoStampa;
		ctrRighe = 0;
		boolean soloErrori = false;

		c.increaseRicevuteSelezionate();

		String Cf = "";
		String Denominazione = "";
		int progInvio = 0;

		// controllo della versione dell'applicazione utilizzata

		int versionePresente = controllaVersione(recordP);

		if (versionePresente == -9) {

			c.increaseRicevuteErrate();
			return "";

		} else {
			Cf = recordR.substring(38, 54).trim();
			Denominazione = recordR.substring(246, 306);

			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordR);
			DR.setTipoChiamata("E");

			// inizializzazione variabili popolate attraverso la classe DR
			String protResp = "", Resp = "", Denom_Resp = "", Denom_Var_Resp = "";

			// inizializzo le variabili contenenti le informazioni relative al Responsabile dell'Elenco
			protResp = DR.getDato("RESP_CF");
			Resp = DR.getDato("RESP_TIPO");
			Denom_Resp = DR.getDato("RESP_DENOM");
			Denom_Var_Resp = DR.getDato("RESP_PROG");

			/****** CONTROLLI DI CONTENUTO DEI VARI CAMPI ******/

			int x = 0, y = 0, z = 0;

			if (Denominazione.equals("") == false) {
				if (Cf.trim().length() == 16) {
					Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
				} else {
					Denominazione = Denominazione.trim();

				}
			}
			Denominazione = controllaStringa(Denominazione);

			// imposta la testata generale della ricevuta
			setTestataGenerale(recordR);

			// The P record is passed as dati, so the second-signature test reads its columns
			// 445-453.
			testoRicevuta = getTestoComunicazioneINPDAP(recordP, recordR);

			subHeader = new Vector(); // Azzera il subHeader per la successiva chiamata
			daPagH2 = new Vector();

			testoRicevuta2.append(testoRicevuta);

			int setttesta = 0;
			if (setttesta == 0) {
				setttesta = 1;
				setSubHeaderFrontespizio(recordR);
			}
			Vector irreg = DR.getDatoVettore("IRREG_INPDAP");
			Vector segn = DR.getDatoVettore("SEGNAL_INPDAP");
			// Segnalazioni 'di sistema'

			if (segn.size() != 0 || irreg.size() > 0) {
				soloErrori = true;
				addRiga(new StringBuffer(msgHeader).append(getTestata(recordR)).toString(), tipoPrint);

				String riga = "\n--------------------------------------------------------------------------------------\n";

				String header_IRREG = "                                      ~2SEGNALAZIONI~1\n\n";
				String header_SEGNAL = "                                       ~2IRREGOLARITA'~1\n\n";

				String ricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
				String data = "";
				String prot = "";

				addRiga(getSezione1_INPDAP(recordR), tipoPrint);

				int ssubheader = 0;
				if (ssubheader == 0) {
					setSubHeader(recordR);
				}

				// The send date and protocol use the same column-54 layout as getTestoParte1.
				if (recordR.substring(54, 55).trim().equals("1")) {
					if (recordR.substring(66, 74).trim().equals("") == false && recordR.substring(66, 74).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(66, 68)).append("/").append(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 74)).toString();
					}
				} else if (recordR.substring(54, 55).trim().equals("2")) {
					if (recordR.substring(68, 76).trim().equals("") == false && recordR.substring(68, 76).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(68, 70)).append("/").append(recordR.substring(70, 72)).append("/").append(recordR.substring(72, 76)).toString();
					}
					if (recordR.substring(55, 80).trim().equals("") == false) {
						prot = recordR.substring(55, 80).trim();
					}
				} else if (recordR.substring(54, 55).trim().equals("3")) {
					if (recordR.substring(65, 73).trim().equals("") == false && recordR.substring(65, 73).trim().equals("00000000") == false) {
						data = new StringBuffer(recordR.substring(65, 67)).append("/").append(recordR.substring(67, 69)).append("/").append(recordR.substring(69, 73)).toString();
					}
					if (recordR.substring(55, 73).trim().equals("") == false) {
						prot = recordR.substring(55, 73).trim();
					}
				}

				if (recordR.substring(54, 55).trim().equals("0") == false && recordR.substring(54, 55).trim().equals("") == false) {
					if (data.trim().equals("") == false) {
						data = new StringBuffer("Data ").append(data).toString();
					}
					if (prot.trim().equals("") == false) {
						prot = new StringBuffer("Protocollo n.").append(prot).toString();
					}
					if (recordR.substring(54, 55).trim().equals("3") || recordR.substring(54, 55).trim().equals("2")) {
						addRiga(ricevuta + data + " " + prot, tipoPrint);
					}
				}

				if (irreg.size() > 0) {
					if (((String) irreg.elementAt(0)).trim().equals("ERRORE") == true) {

						String testoErrata;
						if (tipoStampa.intValue() == 1) {
							testoErrata = "";
						} else {
							testoErrata = getTestoRicevutaErrata(recordR);
						}

						c.increaseRicevuteErrate();
						return testoErrata;

					}
					addRiga(new StringBuffer("~S").append(header_SEGNAL).toString(), tipoPrint);

					for (int cmi = 0; cmi < irreg.size(); cmi++) {
						addRiga(new StringBuffer(((String) irreg.elementAt(cmi)).trim()).append("\n").toString(), tipoPrint);
					}
					addRiga(riga);
				}
				String segnalazioniSistema = "";
				String mp = "";

				if (segn.size() != 0) {
					for (int j = 0; j < segn.size(); j++) {
						if (j == 0) {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append((String) segn.elementAt(j)).toString();
						} else {
							segnalazioniSistema = new StringBuffer(segnalazioniSistema).append("\n").append((String) segn.elementAt(j)).toString();
						}
					}
				}
				if (!segnalazioniSistema.trim().equals("")) {
					addRiga(new StringBuffer("~S").append(header_IRREG).toString(), tipoPrint);
					if (!segnalazioniSistema.trim().equals("")) {
						aCapo = new StringBuffer(aCapo).append("\n").toString();
					}
					if (!segnalazioniSistema.trim().equals("")) {
						mp = "~S";
					}

					addRiga(new StringBuffer(aCapo).append(mp).append(segnalazioniSistema).toString(), tipoPrint);
					addRiga(riga);
				}
				String dataRicevuta = "";

				dataRicevuta = DR.getDato("NOTE_DATA_RICEV");

				String testoNote;
				// il carattere in posizione 17 del record indica lo scarto (Q) o il ricevimento (R)
				if (recordR.substring(17, 18).equals("Q")) {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di scarto prodotta il ").append(dataRicevuta).toString();

				} else {
					testoNote = new StringBuffer(noteAcc).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicevuta).toString();
				}

				if (recordR.substring(17, 18).equals("R") && recordR.length() > 2000) {
					String hash = DR.getDato("HASH_RICEVUTA");

					testoNote = new StringBuffer(testoNote).append("\n\nCodice di riscontro della ricevuta: ").append(hash).toString();
				}

				addRiga(new StringBuffer("~S").append(testoNote).append("\n~S").toString(), tipoPrint);
			}

		}
		c.increaseRicevuteStampate();

		testoCompleto = testoRicevuta2.toString();

		if (soloErrori) {
			String separatorePagina = new StringBuffer(testoCompleto).append("\n@#\n").toString();
			testoCompleto = new StringBuffer(separatorePagina).append(TestoRiga.toString()).toString();
		}

		// Se diverso da 1 il testo viene suddiviso in pagine tramite SectionSeparator
		try {
			// Same pagination as getTestoParte1: mode 3 asks SectionSeparator for PDF, the
			// temporary file is removed and subHeader reset to two nulls, and failures are
			// swallowed.
			if (tipoPrint != 1) {

				BufferedWriter fw = null;

				fw = new BufferedWriter(new FileWriter(fileNamePrint));
				fw.write(testoCompleto);
				fw.close();

				SectionSeparator s = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);

				// il tipo di stampa 3 richiede il formato PDF
				if (tipoPrint == 3) {
					s.setFormatoPDF(true);
				} else {
					s.setFormatoPDF(false);
				}

				testoCompleto = s.exec();

				new File(fileNamePrint).delete();

				// Inizializza subHeader, in quanto non serve piu'.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);

			}

		} catch (Throwable e) {
			// errore ignorato: si restituisce il testo ottenuto fin qui
		}

		return testoCompleto;

	}

	/**
	 * Builds the notice returned in place of a receipt that cannot be produced. It shows the
	 * record's protocol (columns 0-17), date (32-38), model code (27-32), fiscal code and name,
	 * then a fixed request to update the application. INP records take the name from columns
	 * 246-306, others from 77-137, and a 16-character code splits it into surname and name. R
	 * records use the "acquisita" wording with the date; other types use "scartata" without it.
	 */
	private String getTestoRicevutaErrata(String recordR) {
		// Calcolo parte Anagrafica della ricevuta

		String testo = "";

		String ProtProgInvio = recordR.substring(0, 17);

		String DataProc = recordR.substring(32, 38);
		String Cognome_Nome = "";
		String campoTestoResponsabile = "";
		String Cf = recordR.substring(38, 54).trim();
		String Denominazione = "";
		if (recordR.substring(27, 30).trim().equals("INP")) {
			Denominazione = recordR.substring(246, 306);
		} else {
			Denominazione = recordR.substring(77, 137);
		}

		if (Denominazione.equals("") == false) {
			if (Cf.trim().length() == 16) {
				Cognome_Nome = "  cognome e nome : ";
				Denominazione = new StringBuffer(Denominazione.substring(0, 24).trim()).append(" ").append(Denominazione.substring(24).trim()).toString();
			} else {
				Cognome_Nome = "  denominazione  : ";
				Denominazione = Denominazione.trim();
			}
		}

		Denominazione = controllaStringa(Denominazione);

		String acc = "";
		if (recordR.substring(17, 18).trim().equals("R") == true) {
			acc = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR.substring(27, 32)).append(" acquisita con protocollo\n ").append(ProtProgInvio).append(" - ").append(DataProc).append(" di : ").toString();

		} else {
			acc = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR.substring(27, 32)).append(" scartata con protocollo\n dell'invio ").append(ProtProgInvio).append(" di : ").toString();
		}

		testo = new StringBuffer(testo).append("\n").append(acc).append("\n\n").toString();
		String testoUtenza = "   codice fiscale : ";

		testo = new StringBuffer(testo).append(testoUtenza).append(Cf).append("\n").toString();

		String testoDenom = " ";

		testo = new StringBuffer(testo).append(testoDenom).append(Cognome_Nome).append(Denominazione).append("\n\n").toString();
		testo = new StringBuffer(testo).append(" non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione  \"Servizio telematico\".").toString();

		return testo;

	}


/**
 * Ricevuta telematica delle dichiarazioni
 */

	/**
	 * Ritorna il testo della ricevuta telematica per UNICO
	 * @param testoRicevuta seconda riga della ricevuta da leggere
	 * @return Stringa con il testo della ricevuta
	 */
	public String getTestoUNI(String testoRicevuta) {
		// Builds the UNICO front text: banner, taxpayer block with the VAT number, notice code,
		// signer block, declared sections from QUADRI_D_UNI wrapped at 37, signature, commitment,
		// compliance visa, tax certification and declaration type. U6 codes add the appointee's
		// two lines after the signature. The closing lines follow for R records in e-mail mode,
		// and "P" calls keep the tilde codes.
		String strRitorno = "";
		StringBuffer sbRicevuta = new StringBuffer();
		String carGrassa1 = "~2";
		String carGrassa2 = "~1";
		String caraSpe = "~S";
		String a_capo = "\n";
		if(tipoChiamata.equals("I")){
			carGrassa1 = "<strong>";
			carGrassa2 = "</strong>";
			caraSpe = "";
			a_capo = "<br>";
		}
		String lineaTratt = "--------------------------------------------------------------------------------------" + a_capo;
		String spazi = "                            ";
		//stringhe da utilizzare per le diverse dichiarazioni UNICO
			String recFirma = carGrassa1 + "RAPPRESENTANTE FIRMATARIO   " + carGrassa2;
			String recDichir = carGrassa1 + "DELLA DICHIARAZIONE         " + carGrassa2;
			String recDitta = "                            ";
		// Only the exact UNI code switches to the three-line heir and receiver label, and only
		// then are six EREDE elements read instead of three.
		if( testoRicevuta.substring(27,30).equals("UNI")) {
			recFirma = carGrassa1 + "EREDE, CURATORE             " + carGrassa2;
			recDichir = carGrassa1 + "FALLIMENTARE  O             " + carGrassa2;
			recDitta = carGrassa1 + "DELL'EREDITA', ETC.         " + carGrassa2;
		}
		String firmaDic = carGrassa1 + "FIRMA DELLA DICHIARAZIONE   " + carGrassa2;
		String impRect = carGrassa1 + "IMPEGNO ALLA PRESENTAZIONE  " + carGrassa2;
		String Telem = carGrassa1 + "TELEMATICA                  " + carGrassa2;
		String TDic = carGrassa1 + "TIPO DI DICHIARAZIONE       " + carGrassa2;
		String notif = carGrassa1 + "NOTIFICAZIONE DEGLI ATTI    " + carGrassa2;

		String recTrasm = testoRicevuta;
		
		if (tipoChiamata.equals("E")){
			sbRicevuta.append(caraSpe + getTestata(recTrasm));
		}	
		sbRicevuta.append(getSezione1(recTrasm));
		sbRicevuta.append(a_capo);
		String partIVA = DR.getDato("CONTR_PIVA");
		if (!partIVA.trim().equals("")) {
			sbRicevuta.append(spazi + "Partita IVA     : " + partIVA + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
	
		//Codice fiscale per la notificazione degli atti
		String codFiscaleDitta = DR.getDato("NOTIFICAZIONE_1"); 
		
		sbRicevuta.append(notif + "Codice fiscale  : " + codFiscaleDitta + a_capo);
		
		sbRicevuta.append(lineaTratt);
		//blocco successivo per il dichiarante
		Vector vet = new Vector();
		vet = DR.getDatoVettore("EREDE");
		sbRicevuta.append(recFirma + (String) vet.elementAt(0) + a_capo);
		sbRicevuta.append(recDichir + (String) vet.elementAt(1) + a_capo);
		sbRicevuta.append(recDitta + (String) vet.elementAt(2) + a_capo);
		if( testoRicevuta.substring(27,30).equals("UNI")) {
			sbRicevuta.append(spazi + (String) vet.elementAt(3) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(4) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(5) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
		//recupera la lista quadri dichiarati
		String quadriDichiarati = DR.getDato("QUADRI_D_UNI");
		/**
		 * preparazione dell'output relativo ai quadri dichiarati
		 */
		Vector orderVect = new Vector();
		orderVect.removeAllElements();
		quadriDichiarati = quadriDichiarati.trim();
		if (!quadriDichiarati.trim().equals("")) {
			if (quadriDichiarati.trim().length() > 37 ){
				orderVect = contaCaratteri(quadriDichiarati.trim(), 37);
			}else{
				orderVect.addElement(quadriDichiarati);	
			}
			
		}else {
			orderVect.addElement("---");		
		}
		// Continuation pieces are indented by 28 plus 19 spaces, the widths of the label and
		// "Quadri dichiarati: ", so they sit under the first value.
		for (int i = 0; i < orderVect.size(); i++) {
			if (i == 0) {
				sbRicevuta.append(firmaDic + "Quadri dichiarati: " +
						orderVect.elementAt(i).toString() + a_capo);
			}else {
				sbRicevuta.append(spazi+"                   " +
						orderVect.elementAt(i).toString() + a_capo);				
			}
		}
		vet = new Vector();
		vet = DR.getDatoVettore("FIRMA");
		sbRicevuta.append(spazi + (String) vet.elementAt(0) + a_capo);
		// Codes starting with U6, such as U60 and U61, add the appointee's two lines from
		// FIRMA_INCARICATO.
		if( testoRicevuta.substring(27,30).startsWith("U6")) {
			vet = new Vector();
			vet = DR.getDatoVettore("FIRMA_INCARICATO");
			sbRicevuta.append(spazi + (String) vet.elementAt(0) + a_capo);
			sbRicevuta.append(spazi + (String) vet.elementAt(1) + a_capo);
		}
		sbRicevuta.append(lineaTratt);
						
		vet = new Vector();
		vet = DR.getDatoVettore("PRESENTAZIONE_UNI");
		sbRicevuta.append(caraSpe + impRect + (String) vet.elementAt(0) + a_capo);
		sbRicevuta.append(Telem + (String) vet.elementAt(1) + a_capo);
		for (int i = 2; i < vet.size(); i++) {
			sbRicevuta.append(spazi + (String) vet.elementAt(i) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
			sbRicevuta.append(caraSpe + getVisto(recTrasm));
		sbRicevuta.append(lineaTratt);
			sbRicevuta.append(caraSpe + getCertifTributaria(recTrasm));
		sbRicevuta.append(lineaTratt);
		vet = new Vector();
		vet = DR.getDatoVettore("TIPO_DICH_UNI");
		sbRicevuta.append(caraSpe + TDic + (String) vet.elementAt(0) + a_capo);
		for (int i = 1; i < vet.size(); i++) {
			sbRicevuta.append(spazi + (String) vet.elementAt(i) + a_capo);
		}
		
		sbRicevuta.append(lineaTratt);
		if (tipoChiamata.equals("E")){
			if (recTrasm.substring(17, 18).equals("R")) { //Ricevuta Telematica
				sbRicevuta.append(caraSpe + getRigaFinale(recTrasm));
			}	
		}	
		sbRicevuta.append(a_capo + caraSpe);
		
		strRitorno = sbRicevuta.toString();
		
		return strRitorno;
	}
	/**
	 * ritorna la versione del file con la ricevuta letta
	 * @return Stringa con la versione del file letto 
	 */
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}
	/**
	 * Crea a partire dalla seconda riga della ricevuta il visto di conformità
	 * @param testoRicevuta Seconda riga della ricevuta da leggere
	 * @return Stringa contenete il visto di conformità
	 */
	private String getVisto(String testoRicevuta) {
		// Returns the compliance-visa block: the bold label with element 0 of DR's VISTO vector,
		// then elements 1 and 2 under a 28-space indent. Lines always end in "\n", only HTML
		// changes the markers, and the testoRicevuta argument does not affect the text.
		StringBuffer sbRicevuta = new StringBuffer();
		String carGrassa1 = "~2";
		String carGrassa2 = "~1";
		if(tipoChiamata.equals("I")){
			carGrassa1 = "<strong>";
			carGrassa2 = "</strong>";
		}
		String visto = carGrassa1 + "VISTO DI CONFORMITA'" + carGrassa2 + "        ";
		String spazi = "                            ";
	
		Vector vet = new Vector();
			vet = DR.getDatoVettore("VISTO");
			sbRicevuta.append(visto + (String) vet.elementAt(0) + "\n");
			sbRicevuta.append(spazi + (String) vet.elementAt(1) + "\n");
			sbRicevuta.append(spazi + (String) vet.elementAt(2) + "\n");
		return sbRicevuta.toString();
	}
	/**
	 * Recupera il vettore contenete le opzioni utilizzate per la richiesta della ricevuta
	 * @return Vettore di tipo Vector contenete le opzioni (o nullo)
	 */
	public Vector getVOpzioni(){
		return VOpzioni;
	}
	/**
	 * Setta se la versione delle richieste in input è di tipo .pdf
	 * @param pFormato il formato dell'input del metodo
	 */
	public void setPDF(boolean pFormato){
		formatoPDF = pFormato;
	}
	/**
	 * Setta quale testata usare per le continuazioni della ricevuta
	 * @param testoRicevuta La seconda riga della ricevuta da leggere
	 */
	private void setSubHeader(String testoRicevuta) {
		// Registers the header for continuation pages: banner, a "(segue)" line, the heading block
		// and a rule. The text is appended to subHeader with a matching Integer in daPagH2 and
		// also kept in subHeader2. It is built through getTestata and getSezione1, so it reflects
		// the current tipoChiamata and DR records, and daPagH2 must already be a Vector.
		String temp = "";
		temp = getTestata(testoRicevuta) +
	  "\n                                     (segue)\n" + 
	 getSezione1(testoRicevuta)+
	 "\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(temp);
		daPagH2.addElement(new Integer(2));
		subHeader2 = temp;
	}
	/**
	 * Setta quale testata usare per il frontespizio della ricevuta
	 * @param testoRicevuta La seconda riga della ricevuta da leggere
	 */
	private void setSubHeaderFrontespizio(String testoRicevuta) {
		// Works like setSubHeader for the front page, but puts "(segue frontespizio)" right after
		// the banner with no preceding break and leaves subHeader2 alone. When both headers are
		// registered, this one is added first.
		String temp = "";
		temp = getTestata(testoRicevuta) + "                            (segue frontespizio)\n" + 
				 getSezione1(testoRicevuta)+
				 "\n --------------------------------------------------------------------------------------\n";
		subHeader.addElement(temp);
		daPagH2.addElement(new Integer(2));
	}
	/**
	 * Setta la testata principale della ricevuta con il modello
	 * @param testoRicevuta Seconda riga della ricevuta 
	 */
	public void setTestataGenerale(String testoRicevuta) {
		// Sets testataGenerale, modello and the static vTestataGenerale from the code at columns
		// 27-30, choosing two title lines through an else-if chain of prefixes. An unknown code
		// leaves both lines empty, so modello becomes two spaces. Most models join the trimmed
		// lines with two spaces ("730", whose second line is empty, gives its first line plus two
		// spaces). CAP, CCN and INP join with one space, and AS1, CTR and IVD use a long bold
		// title.
		if(tipoChiamata.equals("I")){
		}
		testataGenerale = "";
		String riga1 = "";
		String riga2 = "";
		modello = "";
		String codInvio = testoRicevuta.substring(27, 30);
		/*
		 * tipizazione delle dichiarazioni ed individuazione della testata della ricevuta
		 */
		if (codInvio.startsWith("CCN")) {
			riga1= "Comunicazione del regime di tassazione"; 
			riga2="             del consolidato nazionale";
		}
		else if (codInvio.startsWith("CTR")) {
			riga1 = "Comunicazione del regime di tassazione per"; 
			riga2= "    trasparenza delle Societa' di capitali";
		}
		else if (codInvio.startsWith("CNM")) {
			riga1= "     Consolidato nazionale e mondiale 2007"; 
		}
		else if (codInvio.startsWith("IVD")) {
			riga1 = "Comunicazione dei dati contenuti nelle"; 
			riga2="     dichiarazioni di intento ricevute";
		}
		else if (codInvio.startsWith("INP")) {
			riga1= "            Comunicazione dati INPDAP 2007"; 
		}
		else if (codInvio.startsWith("77S")) {
			riga1= "                      770 2007"; 
			riga2="                  SEMPLIFICATO";
		}
		else if (codInvio.startsWith("770")) {
			riga1= "                       770 2007"; 
			riga2="                      ORDINARIO";
		}
		else if (codInvio.startsWith("IVA")) {
			riga1= "                       IVA 2007"; 
		}
		else if (codInvio.startsWith("IVC")) {
			riga1= " Comunicazione annuale dati IVA";
		}
		else if (codInvio.startsWith("730")) {
			riga1= "                       730 2007"; 
		}
		else if (codInvio.startsWith("SC")) {
			riga1= "   Scelte dell'8 per mille 2007"; 
		}
		else if (codInvio.startsWith("U50")) {
			riga1= "                     UNICO 2007"; 
			riga2="            SOCIETA' DI PERSONE";
		}
		else if (codInvio.startsWith("U60")) {
			riga1= "                     UNICO 2007"; 
			riga2="           SOCIETA' DI CAPITALI";
		}
		else if (codInvio.startsWith("UNI")) {
			riga1= "                     UNICO 2007"; 
			riga2="                PERSONE FISICHE";
		}
		else if (codInvio.startsWith("UNR")) {
			riga1= "                     UNICO 2007"; 
			riga2="  PERSONE FISICHE NON RESIDENTI";
		}
		else if (codInvio.startsWith("U61")) {
			riga1= "                     UNICO 2007"; 
			riga2="           ENTI NON COMMERCIALI";
		}
		else if (codInvio.startsWith("CAP")) {
			riga1= "       Comunicazione di adesione al"; 
			riga2="     concordato preventivo biennale";
		}
		else if (codInvio.startsWith("AS1")) {
	     	 riga1="         Dichiarazione sostitutiva "; 
		      riga2="(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}
		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + riga1 +
										  "\n                                                 "+ riga2;

		// AS1 uses different padding both in the marked heading and in the plain list below.
		if (codInvio.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               " + riga1 +
			  "\n             "+ riga2;
		}

		if (codInvio.startsWith("CAP") || testoRicevuta.substring(27, 30).startsWith("CCN")
				|| testoRicevuta.substring(27, 30).startsWith("INP")) {
			modello = riga1.trim() + " " + riga2.trim() ;
		}
		else if (testoRicevuta.substring(27, 30).equals("AS1")) {
			modello = 	"~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n"+
				"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n"+
				"COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		}else if (testoRicevuta.substring(27, 30).startsWith("CTR")) {
			modello = 	"~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n"+
				"DELLE SOCIETA' DI CAPITALI~1";
		}else if (testoRicevuta.substring(27, 30).startsWith("IVD")) {
			modello = 	"~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		}else {
			modello = riga1.trim() + "  " + riga2.trim() ;
		}
		// The plain two-line list never carries markers and is cleared first, so it holds only the
		// current heading.
		vTestataGenerale.removeAllElements();
		if (codInvio.startsWith("AS1")) {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               " + riga1));
				vTestataGenerale.addElement(new String("                                       " + riga2));
		}else {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + riga1));
				vTestataGenerale.addElement(new String("                                                 " + riga2));
		}
	}
	/**
	 * Setta il tipo di chiamata usata - Email o Sito Web
	 * @param pTipo tipo di chiamata
	 */
	public void setTipoChiamata(String pTipo){
		// Must be called before a builder runs: every marker choice, DR's call type on the
		// Internet paths and the banner decisions read this value.
		tipoChiamata = pTipo;
	}
	
	/**
	 * Prepara il vettore con le opzioni scelta per la ricevuta
	 * @param pVOpzioni vettore contenente le opzioni
	 */
	public void setVOpzioni(Vector pVOpzioni){
		VOpzioni=pVOpzioni;
	}
	
}

package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta07 {

	private Vector tabellaQuadri;
    private static String FS = File.separator;

    protected static Vector subHeader = new Vector();
    protected static Vector daPagH2 = null;
    protected static String subHeader2 = "";

    public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();
	private String modello = "";
	protected boolean aster = false;
	
	protected String versioneAppl = "";
	protected static String versioneFile = "";
    protected int ctrRighe = 0;
    protected int ctrRigheApp = 0;

	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;
    private String fileNamePrint = "ftstam";
    
    private DatiRicevuta07 DR = new DatiRicevuta07(); //serve solo per leggere
    public boolean senzadati = true;
    private String tipoChiamata = "E";

    private boolean formatoPDF = false;
    private String chiamata730_PDF = "";
    
    
    /**
     * Every line goes into TestoRiga. Only ctrRighe tracks how many lines sit on the current page.
     */
    public void addRiga(String r) {
    	//conta le righe considerando che il contatore deve azzerarsi se si incontra \f
    	boolean finito = false;
    	String stringa = r;
    	while (!finito) {
       		// A form feed anywhere in the remaining text resets the count. The newline that is
       		// then found is still counted, so a page break followed by one line gives a count of
       		// 1.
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
     * The position argument is not used. Text is always appended at the end, and ctrRighe does not
     * change.
     */
    public void addRiga(String r, int pos) {

    	TestoRiga.append(r);
    }

    /**
     * This counts lines the same way addRiga does, but it returns the result instead of changing
     * ctrRighe.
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
	 * Splits s into two parts at the last space that keeps the first part within rigaNumero
	 * characters. If s already fits, the vector comes back empty. If there is no usable space, the
	 * cut is made exactly at rigaNumero.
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
				if (offset == -1) {
					//non ci sono spazi, spezza la stringa anche se finisce male
					vDenom.addElement(denom.substring(0, rigaNumero));
					vDenom.addElement(denom.substring(rigaNumero));
					fine = true;
				}
				else
					denom1 = denom1.substring(0, offset);
			}
			// offset still holds the last space found, so the second part starts just after it.
			if (!fine) {
				vDenom.addElement(denom1);	
				vDenom.addElement(denom.substring(offset+1));	
			}
		}			

		return vDenom;

    }

    private String aggiustaImporti(String s) {
    	String i = "";
    	String segno = " ";
    	Long l = new Long(0);

    	// A blank amount prints as a fixed dash placeholder instead of a number.
    	if (s.trim().length() == 0) 
    		i = "                 ----";
    	else {
    		if (s.trim().startsWith("-")) {
    			// A leading minus is stripped and parsed separately, so the digits always fill
    			// from the right and the sign is placed in the first free slot to their left. Any
    			// other non-digit text throws NumberFormatException.
    			l = new Long(s.trim().substring(1));
    			segno = "-";
    		}
    		else
    		   l = new Long(s.trim());
    		String s1 = l.toString();
    		char[] ch = new char[21];
    		int lunghezza = s1.length();
    		
    		int ctrCifre = 0;

    		// The 21-character buffer is filled from the right. A dot goes after every third digit
    		// only while digits remain, so "-1234567" becomes "-1.234.567", right-aligned. If
    		// digits and dots need more than 21 slots, ww goes below zero and the write fails.
    		for (int ww=20; ww >=0; ww--) { //inserisce un carattere nella posizione ww

    			if (lunghezza > 0) { //riempie con un carattere dell'importo
	    		    char c = s1.substring(lunghezza-1, lunghezza).charAt(0);
	    			ch[ww] = c;
	    			ctrCifre++;
	    			lunghezza--;
    			}
    			else {  //riempie con il segno (se negativo) o con spazi
    				if (segno.equals("-")) {
    					ch[ww] = segno.charAt(0);
    					segno = " ";
    				}
    				else
    					ch[ww] = ' ';
    			}
		    
			
    			// The inner decrement skips one slot for the dot. The loop's own decrement then
    			// moves past it, so that slot never receives a digit.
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
     * Pads with zeros on the left to the full length, then turns the leading zeros into spaces.
     * The last position is always kept, so "0" prints as "   0" and never as all blanks. A string
     * longer than lunghezza is cut at the right end.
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
     * The first line is wrapped at 78 characters and each following line at 68. Continuation lines
     * are indented by ten spaces, which together with 68 matches the 78 width.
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
   	    		 	         
    		 // When the cut is made without a space, no character is dropped. When the cut is at a
    		 // space, that space is skipped.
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
    	// Any text left over is added as an indented continuation line. If the text never exceeded
    	// 78 characters, the result starts with a newline and an indent.
    	if (s.length() > 0) {
    		s1 = s1 + "\n          " + s;
    	}	
    	return s1;
    }

    private Vector contaCaratteri(String s, int masCar) { 
  	
    	String spazio = " ";
    	
    	Vector vInd = new Vector();
    	
    	String stringa = s;
    	int index = 0;
    	
    	while (stringa.length() > masCar) { 
  		
    		// The last space is searched in the trimmed prefix. If it is -1, the piece is cut hard
    		// at masCar characters.
    		index = stringa.substring(0, masCar).trim().lastIndexOf(spazio);
    		if (index == -1) index = masCar;
    	    vInd.addElement(stringa.substring(0, index).trim());         
   	        // After a hard cut the remaining string is not shortened, so the same piece is
   	        // produced again and the loop does not end. When the loop ends, the final check keeps
   	        // the remainder only if the last cut was at a space.
   	        if (index != masCar)
    		   stringa = stringa.substring(index+1).trim();
    	}
    	if (index != masCar) {
    		vInd.addElement(stringa); //aggiunge le rimanenze della stringa
    	}	

    	return vInd;
    }
   
    private String controllaStringa(String s) {
    	String s1 = "";
    	int l = s.length();

    	// Double quote and round brackets are removed. All other characters are copied unchanged.
    	int[] ii = {34, 40, 41}; //" ( )
    	char c;
    	
    	for (int r = 0; r < l; r++) {
    		c = s.charAt(r);
    		if (c != ii[0] && c != ii[1] && c != ii[2])
    			s1 += s.substring(r, r+1);
    	}	
    	
    	return s1;
    }
   	
    public int controllaVersione(String tipoRicevuta) {
    	int errore = 0;
    	// Position 17 holds the receipt type. Only types P and Z carry a version at positions 462
    	// to 466.
    	if (tipoRicevuta.substring(17, 18).equals("P") || tipoRicevuta.substring(17, 18).equals("Z")) {
    		//sono le uniche ricevute di cui e' possibile leggere il n.versione
    		new VersioneApplicazione();
    		versioneAppl = VersioneApplicazione.getVersioneRicevute(); 
    		versioneFile = tipoRicevuta.substring(462, 467).trim();
    		// The first two characters of each version are skipped and the rest is compared as an
    		// integer. A file newer than the application gives -9, receipts without a version give
    		// 1, and otherwise the result is 0.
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
    
    private String getCertifTributaria(String dati) {
  	
    	StringBuffer cert = new StringBuffer();

    	String IT = "~2";
    	String OT = "~1";

    	// Call type "I" uses HTML bold tags. The default uses the ~2 and ~1 markers that turn bold
    	// on and off in print.
    	if (tipoChiamata.equals("I")) {
    		IT = "<strong>";
    		OT = "</strong>";
    	}
	
    	String testo = IT + "CERTIFICAZIONE TRIBUTARIA" + OT + "   ";
    	String spaziatura = "                            ";
    	
    	Vector cTrib = new Vector();
    	// CERTIF must return at least four elements, or elementAt throws.
    	cTrib = DR.getDatoVettore("CERTIF");	
    	cert.append(testo + (String)cTrib.elementAt(0) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(1) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(2) + "\n");
    	cert.append(spaziatura + (String)cTrib.elementAt(3) + "\n");

        return cert.toString();
    }

    public String getDescrizioneElemento(String tipoRicevuta) { 
    	   		    	
    	String elemento = "";
    	
		// INPS receipts show three amounts. Blank or "0" fields become "---" so the columns stay
		// aligned.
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
			// A 16-character code at 38 to 53 is a personal tax code. The 60-character name field
			// is then split into surname (the first 24 characters) and first name.
			if (tipoRicevuta.substring(38, 54).trim().length() == 16) {
				//codice fiscale di persona fisica: cognome e nome separati
				denDestUt = denDestUt.substring(0, 24).trim() + " " + denDestUt.substring(24).trim(); 
			}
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

    
    private String getRigaFinale(String tipoRicevuta) {

    	String testo = "";
    	String riga1 = "L\'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
    	String riga2 = "i controlli previsti dalla  normativa vigente.";
    	// Flag 1 at position 555 selects the wording for a document that will be checked in full.
    	if (tipoRicevuta.substring(555, 556).equals("1")) {
    		riga1 = "L\'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
    		riga2 = "tipo contabile, sul documento completo.";
    	}	
	
    	String dRicev = DR.getDato("NOTE_DATA_RICEV"); 
    	
    	String riga3 = "\nComunicazione di avvenuto ricevimento prodotta il " + dRicev;
        // Type Q is a rejection, so the closing line refers to a discard notice instead of a
        // receipt.
        if (tipoRicevuta.substring(17, 18).equals("Q")) 
        	riga3 = "\nComunicazione di scarto prodotta il " + dRicev;
    	
    	testo = testo + riga1 + "\n" + riga2 + "\n" + riga3;

    	return testo;
    }

    private String getSecondaParte(String tipoRicevutaStam, String tipoRicevuta, ContatoriRicevute contRicev, Integer indice) { 
  	
    	String separatore = "\n --------------------------------------------------------------------------------------\n";
    	String titoloContabile = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
    	String titoloPrincipali = "                                  ~2DATI PRINCIPALI~1\n\n";
    	
    	int index = indice.intValue();
    	
		if (tipoRicevuta.substring(27, 30).startsWith("77"))
			addRiga(titoloPrincipali, index); //DATI PRINCIPALI
		else
			addRiga(titoloContabile, index); //DATI CONTABILI PRINCIPALI
		
        String anno = "";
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
        
        // The quadri section is skipped for IVC and for every type starting with U except UNR. The
        // UNR check must come after the U check to restore it.
        boolean qc = true; //esclusi IVC e i tipi che iniziano per U, tranne UNR
        if (tipoRicevuta.substring(27, 30).startsWith("IVC")) qc = false;
        if (tipoRicevuta.substring(27, 30).startsWith("U")) qc = false;
        if (tipoRicevuta.substring(27, 30).startsWith("UNR"))  qc = true;
        if (qc) {

        	quadriC = DR.getDato("QUADRI_C"); //quadri del contribuente
		
        	if (tipoRicevuta.substring(27, 30).equals("IVA") && 
            tipoRicevuta.substring(92, 93).equals("1"))
				quadriC += "VO ";
        	
        	quadriCSez2 = quadriC;
        	// On a 730 with a spouse, the contributor's and the spouse's quadri are separated by
        	// the last "$" in the string.
        	if (tipoRicevuta.substring(27, 30).equals("730") && 
               tipoRicevuta.substring(549, 550).equals("1") && 
               !quadriC.equals("")) { //quadri del contribuente e del coniuge separati da $
        		
        		if (quadriC.lastIndexOf("$") != -1) {
    	   		   quadriCSez2 = quadriC.substring(0, quadriC.lastIndexOf("$"));
    	   		   QFamConiuge = quadriC.substring(quadriC.lastIndexOf("$")+1);
        		}
        		else
        		   QFamConiuge = "";
        	}
        	qCont.removeAllElements();
        	if (!quadriC.equals("")) {
        		// Lists longer than 64 characters are wrapped using the trimmed text. Shorter
        		// lists print quadriCSez2, which for a joint 730 contains only the contributor's
        		// part.
        		if (quadriC.trim().length() > 64) {
        			qCont = contaCaratteri(quadriC.trim(), 64);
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

        		// elementAt(0) needs qCont to be non-empty. It is always filled here, because a
        		// 730 type is never "77S".
        		addRiga(" Quadri compilati dal contribuente : " + qCont.elementAt(0).toString() + "\n", index);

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
        // Missing accounting data counts as an erroneous receipt. Index 1 returns an empty string,
        // and any other index returns the error text. Either way the method returns before
        // printing the separator.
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
        
        String stringa = "";
    	return stringa;
    }

}

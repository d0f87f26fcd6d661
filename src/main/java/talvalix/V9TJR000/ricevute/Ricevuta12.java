/*
 * Builds the text of a filing receipt from fixed-position record strings and named values supplied
 * by DR, and appends the lines to the TestoRiga buffer. Helper methods format amounts with
 * thousands dots, strip leading zeros, wrap long text on spaces and drop quote and bracket
 * characters. getSecondaParte writes the main data section, choosing headings, labels and blocks
 * from the three-character code at positions 27–30 of the record. Any addRiga call needs TestoRiga
 * to hold a buffer first.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2012.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta12 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;   
	/**
	 * Static fields are shared by every instance of the class, so values left by one receipt stay
	 * visible to the next.
	 */
  /**
   * Static, so every Ricevuta12 instance shares this vector, and getSubHeader returns this same
   * object rather than a copy.
   */
	/**
	 * Static, so every Ricevuta12 instance shares it; getTestoCompleto replaces it at each call
	 * and, after a SectionSeparator run, leaves it holding two null elements.
	 */
    /**
     * Static, so shared by every instance; each builder call replaces it, and after pagination it
     * is left holding two null elements until the next call.
     */
    /**
     * Static page-header lists shared by all instances; entries accumulate across calls because
     * nothing here clears them.
     */
	protected static Vector subHeader = new Vector();
    /**
     * Stays null until the first builder call assigns a fresh vector; it is passed to
     * SectionSeparator together with subHeader.
     */
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = ""; 
  /**
   * Static and shared by all instances in the same way; getTestataGenerale hands out this exact
   * vector.
   */
    //Vector contenente le righe di testata della ricevuta
	private static Vector vTestataGenerale= new Vector();
  /**
   * getSezione1 appends this after the generic "MODELLO DI DICHIARAZIONE" title, but only for
   * model codes outside the AS1/EL/DEF/DEP/CAP/CCN/CTR/INP/IVD group; its starting value is empty.
   */
    /**
     * Filled by setTestataGenerale with the model description, reset to empty at the start of each
     * call.
     */
	private String modello = ""; 
	protected boolean aster = false;
	protected String versioneAppl = "";
    /**
     * Starts empty and is only returned by getVersioneRicevutaFile here.
     */
	protected static String versioneFile = "";
	/**
	 * Number of newlines counted by addRiga(String) since the line holding the last form feed it
	 * saw.
	 */
	protected int ctrRighe = 0;  
	protected int ctrRigheApp = 0;  
	/**
	 * Row buffer filled by addRiga and recreated on each getTestoInternet_ALL call; its contents
	 * form the tail of the returned receipt.
	 */
/**
 * Reset at the start of each getTestoInternet_INPDAP call and returned after that method's buf
 * text.
 */
    /**
     * Second block of the receipt, reset at the start of each builder call and appended after the
     * "@#" marker only when irregularities or notices exist.
     */
	protected StringBuffer TestoRiga;
	/**
	 * Static options shared by all instances; when set, elements 0 and 1 must be Boolean, because
	 * they are unboxed into mostraSezione and mostraRighe.
	 */
     //Vector delle opzioni di formattazione pagina
	protected static Vector VOpzioni = null;
	/**
	 * Name of the scratch file written and deleted by getTestoCompleto when modo is not 1; two
	 * calls running at the same time in one working directory would use the same file.
	 */
    /**
     * Relative path, so the file is written in the process working directory, read back through
     * SectionSeparator and then deleted.
     */
	private String fileNamePrint = "ftstam";
	/**
	 * Source of the named values (PERIMP, QUADRI_C, DATI_CONT, CERTIF and others) read while
	 * building the receipt blocks.
	 */
	/**
	 * Dati della ricevuta
	 * -------------------
	 */
  /**
   * Shared source of the already-decoded values. Each Vector it returns is read by fixed index, so
   * it must hold at least as many elements as the code reads.
   */
    /**
     * Shared by all four methods and read only through getDato and getDatoVettore. Each block
     * below assumes the Vector for its key holds at least as many elements as it reads by fixed
     * index, because elementAt throws ArrayIndexOutOfBoundsException otherwise.
     */
	/**
	 * Holds the records and the mode set in getTestoInternet_ALL; every getDato/getDatoVettore
	 * lookup in this class reads from it, so it must be loaded before any formatter runs.
	 */
/**
 * Holds the values read from the records; getTestoInternet_INPDAP loads the records into it, while
 * the other two methods read it as they find it.
 */
    /**
     * One DR per instance, reused across calls; both records are loaded into it again on every
     * builder call, before any getDato call.
     */
	private DatiRicevuta12 DR = new DatiRicevuta12();
	public boolean senzadati = true;
	/**
	 * The value "I" makes getCertifTributaria emphasise with HTML strong tags instead of the ~2/~1
	 * markers.
	 */
  /**
   * Checked by every builder at each call, so a change affects only text produced afterwards; the
   * default "E" matches neither "I" nor "P" and therefore keeps the "~2"/"~1" markers.
   */
	/**
	 * Only "E", "I", "P730" and a "P" prefix are tested; "E" also gates the header and the final
	 * line.
	 */
	/**
	 * Holds "E" by default. It controls the markup choice and whether the header and the final row
	 * are printed.
	 */
    /**
     * Starts as "E". Each method compares it only with "E" and "I". Any other value keeps the
     * tilde codes but still skips the header and the closing line.
     */
	// tipo di output richiesto: E, I, P oppure P730
    /**
     * Only "E" is ever assigned in the shown code; getTestoScelte also checks for "I".
     */
	// oppure formattata per il Browser (I)
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;
	/**
	 * Set to "P730" only when a P730 copy is requested, and cleared at the start of every
	 * getTestoInternet_ALL call.
	 */
	private String chiamata730_PDF = "";

	public void addRiga(String testo) {

		int ctr = 0;
		String stmp = testo;
		// conta le righe del testo; un salto pagina azzera il contatore
		while (ctr == 0) {
			// The reset fires while the remaining text still contains a form feed. For
			// "a\nb\fc\nd" the first pass counts 1, the second resets and counts 1 again, so
			// ctrRighe ends at 1.
			if (stmp.indexOf("\f")!=-1) ctrRighe = 0;
			if (stmp.indexOf("\n")!=-1) {
				int pos = stmp.indexOf("\n")+1;
				ctrRighe++;
				stmp = stmp.substring(pos);
			}
			else ctr = 1;
		}

		TestoRiga.append(testo);
	}

	/**
	 * The int argument is ignored, and unlike addRiga(String) this overload leaves ctrRighe
	 * unchanged.
	 */
	public void addRiga(String testo, int tipoChiamata) {

		TestoRiga.append(testo);
	}

	public int aggiornaContatoreRiga(String stringa){
		// Counts like addRiga(String) but in a local starting at 0, so the result covers only this
		// string and ctrRighe is untouched.
		int ctr1 = 0;
		int ctr = 0;
		String stmp = stringa;
		while (ctr == 0) {
			if (stmp.indexOf("\f")!=-1) ctr1 = 0;
			if (stmp.indexOf("\n")!=-1) {
				int pos = stmp.indexOf("\n")+1;
				ctr1++;
				stmp = stmp.substring(pos);
			}
			else ctr = 1;
		}
		return ctr1;
	}

		private Vector aggiustaDenom(String denominazione, int riga2){
		// Returns an empty vector when the name already fits in riga2 characters.
		Vector vestremi = new Vector();
		int pos = 0;
		int ctr = 0;
		String stmp = "";
		if (denominazione.length()>riga2){
			stmp = denominazione;
			// Cuts the name back at its last space until it fits, for example "MARIO ROSSI SRL"
			// with riga2 10 becomes "MARIO" and "ROSSI SRL". A too-long part with no space left
			// forces a hard split at riga2.
			while (stmp.length()>riga2 && ctr==0){
				pos = stmp.lastIndexOf(" ");
				if (pos==-1) {
					vestremi.addElement(denominazione.substring(0, riga2));
					vestremi.addElement(denominazione.substring(riga2));
					ctr = 1;
				}
				else
					stmp = stmp.substring(0, pos);
			}
			if (ctr==0) {
				vestremi.addElement(stmp);
				vestremi.addElement(denominazione.substring(pos+1));
			}
		}
		return vestremi;
	}

	private String aggiustaImporti(String stringa) {
		String stmp = "";
		char carattere;
		char[] Caratteri;
		String nuovaStringa = "";
		String segno = " ";
		Long valore = new Long(0);

		// se non ho il campo vuoto
		if (stringa.trim().length()!=0)
		{

			// Long parsing drops leading zeros and throws NumberFormatException on text that is
			// not a whole number.
			if (stringa.trim().startsWith("-"))
			{
				valore = new Long(stringa.trim().substring(1));
				segno = "-";
			}
			else
				valore = new Long(stringa.trim());

			stmp = valore.toString();

			Caratteri = new char[21];
			int ctr = stmp.length();
			int ctrPunti = 0;
			// Fills the 21-character result from the right, inserting a dot after every three
			// digits while digits remain. The minus sign takes the first free slot left of the
			// digits, so "-1234567" gives "-1.234.567" right-aligned.
			for (int j=20;j>=0;j--){
				if (ctr>0){
					carattere = stmp.substring(ctr-1, ctr).charAt(0);
					Caratteri[j] = carattere;
					ctr--;

					ctrPunti++;
					if (ctrPunti==3 && ctr>0){
						j--;
						Caratteri[j] = '.';
						ctrPunti = 0;
					}
				}
				else{
					if (segno.equals("-")) {
						Caratteri[j] = '-';
						segno = " ";
					}
					else
						Caratteri[j] = ' ';
				}
			}
			nuovaStringa = new String (Caratteri);
			return 	nuovaStringa;
		}
		else
			stringa="                 ----";

		return stringa;
	}

	public String allineaImporto(String stringa, int nlen) {
		char[] car1 = new char[nlen];
		char[] car2 = new char[nlen];
		boolean primo = false;

		// Left-pads with zeros to nlen. A longer input is not shortened here, but the loop below
		// reads only its first nlen characters.
		while (stringa.length() < nlen)
			stringa = "0".concat(stringa);

		// sostituisce con spazi gli zeri iniziali, lasciando almeno l'ultima cifra
		for (int i=0;i<nlen;i++)
		{
			car1[i] = stringa.substring(i, i+1).charAt(0);
			// The i<nlen-1 test keeps the last character, so "0" with nlen 3 gives "  0", and
			// "0042" with nlen 6 gives "    42".
			if (car1[i]=='0' && primo==false && i<nlen-1)
				car2[i] = ' ';
			else
			{
				primo = true;
				car2[i] = car1[i];
			}
		}
		stringa = new String (car2);

		return 	stringa;
	}

	/* contaCaratteri */
	private String contaCaratteri(String campo) {
		int ctrCar = 0;
		int ctr = 0;
		int pos = 0;
		String stmp = "";
		String riga = "";
		// The first line may hold up to 78 characters and each continuation line up to 68.
		int fs = 78;
		int flag = 0;
		char spazio=0x20;
		String ch=String.valueOf(spazio);
		int margine= 68;

		while (campo.length() > fs) {
			flag = 0;
			// ctr stays 0, so every search starts at the front of what is left of campo. The space
			// found is consumed, and a hard cut at fs keeps every character.
			pos = campo.substring(ctr, fs).lastIndexOf(ch);
			if (pos == -1) {
				flag = 1;
				pos = fs;
			}
			riga = campo.substring(ctr, pos);
			if (flag == 0)
				pos++;
			campo = campo.substring(pos);
			if (ctrCar > 0) { // se devo andare a capo
				stmp = stmp + "\n" + "          ";
			}
			stmp = stmp + riga;
			ctrCar = ctrCar + 1;
			fs = margine;
		} // fine while
		// The remainder always starts a new line indented by ten spaces. A field of 78 characters
		// or fewer therefore comes back as a newline followed by the indented text.
		if (campo.length() > 0)
			stmp = stmp + "\n" + "          " + campo;
		return stmp;
	}// fine contaCaratteri(String campo)

	private Vector contaCaratteri (String stringa,int fs){
		int pos=0;
		char spazio=0x20;
		String ch=String.valueOf(spazio);
		String stmp="";
		Vector vettore = new Vector();
		stmp=stringa;
		// spezza la stringa in righe di al massimo fs caratteri, possibilmente su uno spazio
		while (stmp.length()>fs) {
			// The cut point is the last space inside the first fs characters. For "AA BB CC" with
			// fs 5 the lines are "AA" and "BB CC".
			pos=stmp.substring(0,fs).trim().lastIndexOf(ch);
			if (pos==-1) pos=fs;
			vettore.addElement(stmp.substring(0,pos).trim());
			if (pos!=fs) stmp=stmp.substring(pos+1).trim();
			else stmp=stmp.substring(fs).trim();
		}
		// A string that already fits is returned as a single line. After a hard cut that consumed
		// everything, no empty line is added.
		if (pos!=fs || stmp.length()>0) vettore.addElement(stmp);
		return vettore;
	}

	private String controllaStringa(String stringa){
		int j=0;
		String stringaNuova = "";
		char carattere;
		int fs = stringa.length();
		// caratteri scartati: doppio apice e parentesi tonde
		int i = 34;
		int p = 40;
		int p1= 41;
		for (j=0;j<fs;j++){
			carattere = stringa.charAt(j);
			if (carattere!=i && carattere!=p && carattere!=p1)
				stringaNuova = stringaNuova + stringa.substring(j, j+1);
		}
		return stringaNuova;
	}

	/******************************************************************
	 * Controlla la versione indicata nel file rispetto a quella
	 * dell'applicazione
	 ******************************************************************/
	public int controllaVersione (String nomefile){
		int iErrore = 0;
		// Needs a string of at least 467 characters. Returns 1 when position 17 is neither P nor
		// Z, -9 when the version number at 462–467 (past its first two characters) is higher than
		// the application's, and 0 otherwise.
		if (nomefile.substring(17,18).equals("P") || nomefile.substring(17,18).equals("Z")) {
			VersioneApplicazione varc = new VersioneApplicazione();
			versioneAppl = varc.getVersioneRicevute();
			// Also stores both versions in fields, and versioneFile is static, so the value stays
			// after the call.
			versioneFile = nomefile.substring(462,467).trim();
			if (Integer.valueOf(versioneFile.substring(2)).intValue()>Integer.valueOf(versioneAppl.substring(2)).intValue())
				iErrore = -9;	
		}
		else {
			iErrore = 1;
		}
		return iErrore;		
	}

	/******************************************************************
	 * costruisce il blocco delle certificazioni tributaria	
	 ******************************************************************/
	private String getCertifTributaria (String nFile) {
		StringBuffer stampaCertificazione = new StringBuffer();		
		String enfInizio = "~2";
		String enfFine = "~1";
		if (tipoChiamata.equals("I")){
			enfInizio = "<strong>";
			enfFine = "</strong>";
		}
		//  Stampa della certificazione tributaria
		String spazioVuoto = "                            ";
		String certif_tributaria = enfInizio+"CERTIFICAZIONE TRIBUTARIA"+enfFine+"   ";
		Vector vettCertif = new Vector();
		// Needs at least four CERTIF elements. The first follows the heading, and the other three
		// are indented 28 spaces to sit under it.
		vettCertif = DR.getDatoVettore("CERTIF");					
		stampaCertificazione.append(certif_tributaria+(String)vettCertif.elementAt(0)+"\n");
		stampaCertificazione.append(spazioVuoto+(String)vettCertif.elementAt(1)+"\n");
		stampaCertificazione.append(spazioVuoto+(String)vettCertif.elementAt(2)+"\n");
		stampaCertificazione.append(spazioVuoto+(String)vettCertif.elementAt(3)+"\n");
		
		return stampaCertificazione.toString();		
	}
	
	public String getDescrizioneElemento (String reg_elemento){
		String stmp = "";
		// For codes starting with INP, three amounts (at 38–54, 392–403 and 463–474) are shown,
		// and each blank or "0" field is replaced with "---". This branch needs a record of at
		// least 474 characters.
		if (reg_elemento.substring(27,32).trim().startsWith("INP")) {
				String pInail = "     ---   ";
				String pInps   = "     ---   ";
				String premioInail = "     ---   ";
				if (!reg_elemento.substring(38,54).trim().equals("") && !reg_elemento.substring(38,54).trim().equals("0"))
						pInail = reg_elemento.substring(38,54).trim();		
				if (!reg_elemento.substring(392,403).trim().equals("") && !reg_elemento.substring(392,403).trim().equals("0"))
						pInps = reg_elemento.substring(392,403).trim();
				if (!reg_elemento.substring(463,474).trim().equals("") && !reg_elemento.substring(463,474).trim().equals("0"))
						premioInail = reg_elemento.substring(463,474).trim();
				stmp = "             "+pInail+"                 "+pInps+"                 "+premioInail;
			}
			else {
				String denom    = reg_elemento.substring(77,137);	// 60 caratteri disponibili
				// A 16-character code at 38–54 splits the 60-character name after 24 characters
				// and joins the trimmed halves with one space.
				if (reg_elemento.substring(38,54).trim().length()==16) { // codFiscale
					denom = denom.substring(0, 24).trim()+" "+denom.substring(24).trim();
				}
				stmp = "  "+reg_elemento.substring(38,54)+"  "+denom.trim()+" ";
			}// fine else
		return stmp;
	}
	public String getModello() {
		return modello;
	}
	public boolean getPDF() {
		return formatoPDF;
	}

	private String getRigaFinale (String reg_cert){
		String stmp = "";
		String stmp1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String stmp2 = "i controlli previsti dalla  normativa vigente.";
		// The flag at position 555 selects the wording about later checks, and a Q at position 17
		// turns the closing line into a rejection notice.
		if (reg_cert.substring(555,556).equals("1")) {
			stmp1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			stmp2 = "tipo contabile, sul documento completo.";
		}
		String note_data_ricev = DR.getDato("NOTE_DATA_RICEV");
		String comm = "\nComunicazione di avvenuto ricevimento prodotta il "+note_data_ricev;
		if (reg_cert.substring(17,18).equals("Q"))
			comm = "\nComunicazione di scarto prodotta il "+note_data_ricev;
		stmp = stmp + stmp1 + "\n" + stmp2 + "\n" + comm;
		return stmp;
	}

	private String getSecondaParte(String nomefile , String reg_cert,ContatoriRicevute contatori,Integer tipo_chiamata){
		String r = "\n --------------------------------------------------------------------------------------\n";
		String r1 = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String r2 = "                                  ~2DATI PRINCIPALI~1\n\n";
		int tipoC=tipo_chiamata.intValue();
		String stmp = "";
		// Headings and lines go through addRiga(String,int), so this section never moves ctrRighe.
		if (reg_cert.substring(27,30).startsWith("77") ) addRiga(r2,tipoC);
		else addRiga(r1,tipoC);
		String perimp = "";
		
		// The tax period is left out for EL, DEF and DEP codes, and only IVC gets the "Anno di
		// imposta" label.
		if ( !reg_cert.substring(27,30).startsWith("EL")  &&
		 	 !reg_cert.substring(27,30).startsWith("DEF") && 
		 	 !reg_cert.substring(27,30).startsWith("DEP") ) {
  		    perimp = DR.getDato("PERIMP");
  		    if (!perimp.equals("")) {
  		    	if (reg_cert.substring(27,30).equals("IVC")) 
  		    		addRiga(" Anno di imposta   : "+perimp,tipoC);
  		    	else
  				    addRiga(perimp,tipoC);
  		    }	
		}
		String codattiv = "---";
		if (reg_cert.substring(27,30).equals("IVC")) {
			String cod_att= DR.getDato("COD_ATT");
			if (!cod_att.trim().equals("")) 
			  codattiv = cod_att.trim();
			addRiga("\n Codice attivita'  : "+codattiv,tipoC);
		}
       
		// Studi di settore and parametri are skipped for DEF and DEP. For every other code a blank
		// line is added even when both are empty.
		if ( !reg_cert.substring(27,30).equals("DEF") &&		  	 
			 !reg_cert.substring(27,30).equals("DEP") ) {
			  String studiSettore = DR.getDato("STUDISETTORE");
	  		  if (!studiSettore.equals("")) addRiga("\n Studi di settore  : "+studiSettore,tipoC);
			  String parametri = "";
  		      parametri = DR.getDato("PARAMETRI");
			  if (!parametri.equals("")) addRiga("\n Parametri         : "+parametri,tipoC);
  		     	addRiga("\n",tipoC);
		}
  		String g = "";
		String q = "";
		String quadriC = "";
		Vector vQuadri = new Vector();
  		boolean quadri = true;
  		if (reg_cert.substring(27,30).startsWith("IVC")) {
   		   quadri = false;	
  		}
		if (reg_cert.substring(27,30).startsWith("U")) {
	  	   quadri = false;
  		}
  		// This test must follow the U test, because UNR starts with U and would otherwise lose its
  		// quadri.
  		if (reg_cert.substring(27,30).startsWith("UNR")) {
		   quadri = true;
  		}
		if (quadri)  {
			g = DR.getDato("QUADRI_C");
			if (reg_cert.substring(27,30).equals("IVA")) {
				// For IVA, a 1 at position 92 adds the VO quadro to the list.
				if (reg_cert.substring(92,93).equals("1")) {
					g = g + "VO ";
				}
			}
			// quadri del contribuente; per il 730 congiunto quelli del coniuge seguono il "$"
			String quadriContr = g;
			// For a joint 730 (flag at position 549), the part before the last "$" belongs to the
			// taxpayer and the rest to the spouse. For example, "A B $C D" gives "A B " and "C D".
			if (reg_cert.substring(27,30).equals("730")) {
				if (reg_cert.substring(549,550).equals("1")) {
					if (!g.equals("")) {
						if (g.lastIndexOf("$")!=-1) {
			    			quadriContr = g.substring(0,g.lastIndexOf("$"));
			    			quadriC = g.substring(g.lastIndexOf("$")+1);
						}
						else quadriC = "";
			 		}
				}
			}
		 	vQuadri.removeAllElements();
			if (!g.equals("")){
				// Over 64 characters, the wrapped lines come from the trimmed quadriContr, and
				// otherwise the single entry is quadriContr.
				if (g.trim().length()>64) {
			   	  vQuadri = contaCaratteri(quadriContr.trim(),64);
				}
				else vQuadri.addElement(quadriContr);
			}
			else {
   	          // The 77S code gets no placeholder, so no quadri line is printed for it.
   	          if (!reg_cert.substring(27,30).equals("77S"))
   	        	  vQuadri.addElement("non esistono quadri compilati");
		 	}
		 	if (reg_cert.substring(27,30).equals("730")) {
		   	   if (reg_cert.substring(549,550).equals("1")) {
		   		addRiga(" Quadri compilati dal contribuente : "+vQuadri.elementAt(0).toString()+"\n",tipoC);
		   		for (int i=1;i<vQuadri.size();i++)
		   			addRiga("                                     "+vQuadri.elementAt(i).toString()+"\n",tipoC);
				if (quadriC.equals(""))
				  quadriC = "non esistono quadri compilati";
		  		addRiga(" Quadri compilati dal coniuge      : "+quadriC+"\n",tipoC);
		   	  }//fine if
		   else {
           // The first line carries the label, and the following ones are indented 21 spaces to
           // align under it.
           if (vQuadri.size()>0) {
             for (int i=0;i<vQuadri.size();i++){
	          if (i==0) addRiga(" Quadri compilati  : "+vQuadri.elementAt(i).toString()+"\n",tipoC);
	          else      addRiga("                     "+vQuadri.elementAt(i).toString()+"\n",tipoC);
             }
           }
   	     }		       		
	   }
	   else {		
        if (vQuadri.size()>0) {
           for (int i=0;i<vQuadri.size();i++){
        	  if (i==0) addRiga(" Quadri compilati  : "+vQuadri.elementAt(i).toString()+"\n",tipoC);
		      else      addRiga("                     "+vQuadri.elementAt(i).toString()+"\n",tipoC);
	       }
        }
     }// FINE else
   }
   // Declared quadri for IVA are wrapped at 64 characters like the compiled ones, with their own
   // placeholder.
   if (reg_cert.substring(27,30).equals("IVA")) {
	   q = DR.getDato("QUADRI_D");
	   vQuadri.removeAllElements();
	   if (!q.equals("")){
		  if (q.trim().length()>64)
	    	 vQuadri = contaCaratteri(q.trim(), 64);
	       else 
	   		 vQuadri.addElement(q);
	   }
	   else {
	 	  vQuadri.addElement("non esistono quadri dichiarati");
	   }
			for (int i=0;i<vQuadri.size();i++){
				if (i==0) addRiga(" Quadri dichiarati : "+vQuadri.elementAt(i).toString()+"\n",tipoC);
				else      addRiga("                     "+vQuadri.elementAt(i).toString()+"\n",tipoC);
			}// fine for
		} // fine if
		vQuadri = new Vector();
		// Lines from the DATI_CONT_CONDONO block are joined with newlines, with none before the
		// first.
		if (reg_cert.substring(27,30).startsWith("DEF") || reg_cert.substring(27,30).startsWith("DEP") ) {
			vQuadri = DR.getDatoVettore("DATI_CONT_CONDONO");
			if (vQuadri.size()!=0) {
				for (int i=0;i<vQuadri.size();i++){
					if (i==0) addRiga((String)vQuadri.elementAt(i),tipoC);
					else      addRiga("\n"+(String)vQuadri.elementAt(i),tipoC);
				}// fine for
			}
		}
		if (!reg_cert.substring(27,30).startsWith("77") && 
    	     !reg_cert.substring(27,30).startsWith("DEF") && 
    	     !reg_cert.substring(27,30).startsWith("DEP") ) {
			vQuadri = DR.getDatoVettore("DATI_CONT");
			// With no DATI_CONT lines, the receipt counts as erroneous and returns at once, with
			// no closing separator. The headings already appended stay in TestoRiga, and call type
			// 1 gets an empty string instead of the error text.
			if (vQuadri.size()==0) {
				if (tipo_chiamata.intValue()==1) stmp = "";
				else stmp=getTestoRicevutaErrata(reg_cert);
				contatori.increaseRicevuteErrate();
				return stmp;
			}
			else {
				for (int i=0;i<vQuadri.size();i++){
					if (i==0) addRiga((String)vQuadri.elementAt(i),tipoC);
					else      addRiga("\n"+(String)vQuadri.elementAt(i),tipoC);
				}
		   } // fine else
		}	
		// On every path that reaches here the method returns an empty string, and its text has all
		// gone into TestoRiga.
		addRiga(r,tipoC);
		return stmp;
	}// fine getSecondaParte


  /**
   * Requires sRecord to have at least 30 characters, because the model code is read as
   * substring(27, 30) throughout; a shorter record throws StringIndexOutOfBoundsException.
   */
  private String getSezione1(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    // "P" is tested after "I", so each value gets its own markup set and no combination is
    // possible.
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String tempDichiarazione = "";
    String intestazione = "";
    String a_capo = CARATTERE_A_CAPO;
    String intestazioneAgzrate = "";
    // The separator line is built once and later placed after the protocol line in every branch,
    // including the INP early return.
    tempDichiarazione = tempDichiarazione + a_capo + "--------------------------------------------------------------------------------------" + a_capo;

    String titoloParteI_Comunicazione = SOTTOLINEATO_INIZIO + "DICHIARAZIONE PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_Comunicazione_comunicazione = SOTTOLINEATO_INIZIO + "COMUNICAZIONE PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_Comunicazione_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA PROTOCOLLO N. " + SOTTOLINEATO_FINE;

    String titoloParteI_ComunicazioneS = SOTTOLINEATO_INIZIO + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_comunicazione = SOTTOLINEATO_INIZIO + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;

    String titolo = SOTTOLINEATO_INIZIO + "MODELLO DI DICHIARAZIONE    " + SOTTOLINEATO_FINE;
    // The character at offset 17 decides between the normal protocol wording and the "SCARTATA -
    // PROTOCOLLO INVIO" wording; any value other than "R" gets the rejected wording. For example,
    // a CTR record with "R" gives "COMUNICAZIONE PROTOCOLLO N. " followed by the value stored
    // under PROT.
    if (sRecord.substring(17, 18).equals("R")) {
      // The substring is exactly three characters long, so each startsWith here behaves like an
      // equality test on the model code.
      if (sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN") || sRecord.substring(27, 30).startsWith("CTR")
          || sRecord.substring(27, 30).startsWith("IVD")) {
        intestazioneAgzrate = titoloParteI_Comunicazione_comunicazione + DR.getDato("PROT");
      } else if (sRecord.substring(27, 30).startsWith("INP")) {
        intestazioneAgzrate = titoloParteI_Comunicazione_denuncia + DR.getDato("PROT");
      } else {
        intestazioneAgzrate = titoloParteI_Comunicazione + DR.getDato("PROT");
      }
    } else {
      if (sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN") || sRecord.substring(27, 30).startsWith("CTR")
          || sRecord.substring(27, 30).startsWith("IVD")) {
        intestazioneAgzrate = titoloParteI_ComunicazioneS_comunicazione + DR.getDato("PROT");
      } else if (sRecord.substring(27, 30).startsWith("INP")) {
        intestazioneAgzrate = titoloParteI_ComunicazioneS_denuncia + DR.getDato("PROT");
      } else {
        intestazioneAgzrate = titoloParteI_ComunicazioneS + DR.getDato("PROT");
      }
    }

    // Codes in this group replace the generic title and never get modello appended. EL, DEF and
    // DEP fall into this group but have no specific title, so they keep "MODELLO DI DICHIARAZIONE"
    // on its own.
    if (sRecord.substring(27, 30).startsWith("AS1") || sRecord.substring(27, 30).startsWith("EL") || sRecord.substring(27, 30).startsWith("DEF")
        || sRecord.substring(27, 30).startsWith("DEP") || sRecord.substring(27, 30).startsWith("CAP") || sRecord.substring(27, 30).startsWith("CCN")
        || sRecord.substring(27, 30).startsWith("CTR") || sRecord.substring(27, 30).startsWith("INP") || sRecord.substring(27, 30).startsWith("IVD")) {
      // These checks are independent ifs, so at most one of them matches a given code; codes in
      // the group with no matching check keep the default title.
      if (sRecord.substring(27, 30).equals("CCN")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("CTR")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA" + a_capo + "DELLE SOCIETA' DI CAPITALI" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("INP")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DATI INPDAP 2012" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("IVD")) {
        titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE" + SOTTOLINEATO_FINE;
      }
      if (sRecord.substring(27, 30).equals("AS1")) {
        titolo = SOTTOLINEATO_INIZIO
            + "DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " + a_capo + "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, " + a_capo
            + "COMMA 1223, LEGGE N.296 DEL 27/12/2006" + SOTTOLINEATO_FINE;
      }
      intestazione = intestazione + a_capo + a_capo + titolo;
    } else {
      // For all other model codes, the generic title is followed directly by the text in modello,
      // with no separator added.
      intestazione = intestazione + a_capo + a_capo + titolo + modello;
    }

    // A blank line comes before the protocol line; the separator built earlier closes the heading,
    // and the party block that follows starts straight after it.
    intestazione = intestazione + a_capo + " " + a_capo + intestazioneAgzrate + tempDichiarazione;

    // per INPDAP la sezione si ferma al protocollo
    if (sRecord.substring(27, 30).equals("INP")) {
      return intestazione;
    }

    String nomeCognome = "";
    String denominazione_C = "";
    String lSoci = "";
    String titoloSoci = "                            ";

    String titoloParteI_Contribuente = SOTTOLINEATO_INIZIO + "DATI DEL CONTRIBUENTE       " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto = SOTTOLINEATO_INIZIO + "DATI DEL SOSTITUTO          " + SOTTOLINEATO_FINE;
    String titoloParteI_Dichiarante = SOTTOLINEATO_INIZIO + "DATI DEL DICHIARANTE        " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_d = SOTTOLINEATO_INIZIO + "D'IMPOSTA                   " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA'         " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA_a = SOTTOLINEATO_INIZIO + "O ASSOCIAZIONE              " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA'         " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa_c = SOTTOLINEATO_INIZIO + "O ENTE CONSOLIDANTE         " + SOTTOLINEATO_FINE;
    String titoloParteI_SocietaA_p = SOTTOLINEATO_INIZIO + "PARTECIPATA                 " + SOTTOLINEATO_FINE;
    String titoloParteI_Societa_e = SOTTOLINEATO_INIZIO + "DATI DELLA SOCIETA' O ENTE  " + SOTTOLINEATO_FINE;

    String titoloParteI_SoggettoTenuto = SOTTOLINEATO_INIZIO + "DATI DEL SOGGETTO TENUTO    " + SOTTOLINEATO_FINE;
    String titoloParteI_SoggettoTenuto_a = SOTTOLINEATO_INIZIO + "ALLA COMUNICAZIONE          " + SOTTOLINEATO_FINE;

    String titoloParteI_AS1_d = SOTTOLINEATO_INIZIO + "DATI DEL DICHIARANTE CHE    " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_as1 = SOTTOLINEATO_INIZIO + "INTENDE BENEFICIARE DEGLI   " + SOTTOLINEATO_FINE;
    String titoloParteI_as1_ali = SOTTOLINEATO_INIZIO + "AIUTI                       " + SOTTOLINEATO_FINE;

    // Both values are read under the keys CONTR_CF and CONTR_DENOM; the one read under CONTR_CF is
    // later treated as the tax code, even though the variable is named nomeCognome.
    nomeCognome = DR.getDato("CONTR_CF");
    denominazione_C = DR.getDato("CONTR_DENOM");

    String titoloSoci_sostituto = titoloParteI_Contribuente;
    String titoloSoci_societa = "";

    // The heading pair starts as the taxpayer title with no subtitle, and each matching code
    // replaces it. "77" and "U6" are prefix tests, and CCN and CNM share the consolidating-company
    // titles.
    if (sRecord.substring(27, 30).equals("730")) {
      titoloSoci_sostituto = titoloParteI_Dichiarante;
    }
    if (sRecord.substring(27, 30).equals("U50")) {
      titoloSoci_sostituto = titoloParteI_SocietaA;
      titoloSoci_societa = titoloParteI_SocietaA_a;
    }
    if (sRecord.substring(27, 30).startsWith("77")) {
      titoloSoci_sostituto = titoloParteI_Sostituto;
      titoloSoci_societa = titoloParteI_Sostituto_d;
    }
    if (sRecord.substring(27, 30).startsWith("U6")) {
      titoloSoci_sostituto = titoloParteI_Societa_e;
    }
    if (sRecord.substring(27, 30).equals("CCN") || sRecord.substring(27, 30).equals("CNM")) {
      titoloSoci_sostituto = titoloParteI_Societa;
      titoloSoci_societa = titoloParteI_Societa_c;
    }
    if (sRecord.substring(27, 30).equals("CTR")) {
      titoloSoci_sostituto = titoloParteI_Societa;
      titoloSoci_societa = titoloParteI_SocietaA_p;
    }

    if (sRecord.substring(27, 30).equals("IVD")) {
      titoloSoci_sostituto = titoloParteI_SoggettoTenuto;
      titoloSoci_societa = titoloParteI_SoggettoTenuto_a;
    }

    String titoloPeriodoFruizione = "";
    if (sRecord.substring(27, 30).equals("AS1")) {
      titoloSoci_sostituto = titoloParteI_AS1_d;
      titoloSoci_societa = titoloParteI_Sostituto_as1;
      titoloPeriodoFruizione = titoloParteI_as1_ali;
    }

    String valorecFAM = "";
    String valoreDenomFAM = "";
    // When both values are blank, lSoci, valorecFAM and valoreDenomFAM stay empty strings, so the
    // block prints its headings with empty labels. When only one value is present, the other is
    // shown as "---".
    if (!nomeCognome.trim().equals("") || !denominazione_C.trim().equals("")) {

      valorecFAM = "---";
      valoreDenomFAM = "---";
      if (!nomeCognome.trim().equals("")) {
        valorecFAM = nomeCognome;
      }
      if (!denominazione_C.trim().equals("")) {
        valoreDenomFAM = denominazione_C;
      }

      // codice fiscale di 16 caratteri: persona fisica, cognome (24 caratteri) e nome
      if (nomeCognome.trim().length() == 16) {
        // A 16-character code selects the person layout. The stored name is split at offset 24, so
        // a value with "XXXX" padded to 24 characters followed by "YYYY" becomes "XXXX YYYY"; a
        // stored name shorter than 24 characters throws here.
        lSoci = "Cognome e nome  : ";
        if (!denominazione_C.trim().equals("")) {
          valoreDenomFAM = denominazione_C.substring(0, 24).trim() + " " + denominazione_C.substring(24, denominazione_C.length()).trim();
        }
      } else {
        lSoci = "Denominazione   : ";
        if (!denominazione_C.trim().equals("")) {
          valoreDenomFAM = denominazione_C.trim();
        }
      }
    }

    String nomCognomeFinale = controllaStringa(valoreDenomFAM);
    java.util.Vector rig = new java.util.Vector();
    // A name longer than 39 characters is split by aggiustaDenom. Only the elements at index 0
    // and, when present, index 1 are printed, so any further rows are never shown.
    if (nomCognomeFinale.length() > 39) {
      rig = aggiustaDenom(nomCognomeFinale, 39);
    } else {
      rig.addElement(nomCognomeFinale);
    }

    // The first row always goes on the title line. The 28-character title constants are padded so
    // the labels after them line up in one column, and titoloSoci provides 28 blanks for lines
    // that have no title.
    intestazione = intestazione + titoloSoci_sostituto + lSoci + rig.elementAt(0) + a_capo;
    // With no subtitle, a second name row and the tax code both go on lines that start with blank
    // padding.
    if (titoloSoci_societa.trim().equals("")) {
      if (rig.size() > 1) {
        intestazione = intestazione + titoloSoci + "  " + rig.elementAt(1) + a_capo;
      }
      intestazione = intestazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
    } else {
      // When there is a subtitle, it carries the second name row if one exists and the tax code
      // moves to a blank-padded line; otherwise the subtitle carries the tax code.
      if (rig.size() > 1) {
        intestazione = intestazione + titoloSoci_societa + "  " + rig.elementAt(1) + a_capo;
        intestazione = intestazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
      } else {
        intestazione = intestazione + titoloSoci_societa + "Codice fiscale  : " + valorecFAM;
      }
    }

    // Only AS1 adds a third line, headed by "AIUTI" and holding the value read under
    // PERIODO_FRUIZIONE.
    if (sRecord.substring(27, 30).equals("AS1")) {
      String periodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
      intestazione = intestazione + a_capo + titoloPeriodoFruizione + "Periodo fruizione agevolazioni fiscali : " + periodoFruizione;
    }

    return intestazione;

  }

  /**
   * Produces only the blank lines, the protocol line with DENUNCIA wording chosen by the flag at
   * offset 17, and the separator. Unlike the INP early return in getSezione1, it puts no title
   * before them.
   */
  private String getSezione1_INPDAP(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String tempDichiarazione = "";
    String intestazione = "";
    String a_capo = CARATTERE_A_CAPO;

    tempDichiarazione = tempDichiarazione + a_capo + "--------------------------------------------------------------------------------------" + a_capo;
    String titoloParteI_Comunicazione_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA PROTOCOLLO N. " + SOTTOLINEATO_FINE;
    String titoloParteI_ComunicazioneS_denuncia = SOTTOLINEATO_INIZIO + "DENUNCIA SCARTATA - PROTOCOLLO INVIO N. " + SOTTOLINEATO_FINE;

    String intestazioneAgzrate = "";
    if (sRecord.substring(17, 18).equals("R")) {
      intestazioneAgzrate = titoloParteI_Comunicazione_denuncia + DR.getDato("PROT");
    } else {
      intestazioneAgzrate = titoloParteI_ComunicazioneS_denuncia + DR.getDato("PROT");
    }

    String titolo = SOTTOLINEATO_INIZIO + "COMUNICAZIONE DATI INPDAP 2012" + SOTTOLINEATO_FINE;
    // The string starts with the line break followed by a single space and another line break, in
    // the same layout getSezione1 uses before its protocol line.
    intestazione = intestazione + a_capo + " " + a_capo + intestazioneAgzrate + tempDichiarazione;
    return intestazione;

  }

  /**
   * Reads the withholding-agent data straight from the record rather than through the key lookup,
   * so sRecord must have at least 2247 characters or substring throws.
   */
  private String getSezioneSostituto(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("I")) {
      SOTTOLINEATO_INIZIO = "<strong>";
      SOTTOLINEATO_FINE = "</strong>";
      CARATTERE_A_CAPO = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String dichiarazione = "";
    String progressivo = sRecord.substring(0, 17);
    String dataTrasmissione = sRecord.substring(32, 38);
    String a_capo = CARATTERE_A_CAPO;
    String tempDichiarazione = a_capo + a_capo + "--------------------------------------------------------------------------------------" + a_capo;

    String titoloParteI_Sostituto = SOTTOLINEATO_INIZIO + "DATI DEL SOSTITUTO          " + SOTTOLINEATO_FINE;
    String titoloParteI_Sostituto_d = SOTTOLINEATO_INIZIO + "D'IMPOSTA                   " + SOTTOLINEATO_FINE;
    String titoloSoci = "                            ";

    // Offsets 2171 to 2187 give a 16-character field and offsets 2187 to 2247 a 60-character one.
    // The first is trimmed here, while the second keeps its padding until the branches below.
    String cfSostituto = sRecord.substring(2171, 2187).trim();//cfSostituto
    String denomSostituto = sRecord.substring(2187, 2247);//denomSostituto

    String lSoci = "Denominazione   : ";
    String valorecFAM = "---";
    String valoreDenomFAM = "---";
    if (!cfSostituto.trim().equals("") || !denomSostituto.trim().equals("")) {
      if (!cfSostituto.trim().equals("")) {
        valorecFAM = cfSostituto;
      }
      if (!denomSostituto.trim().equals("")) {
        valoreDenomFAM = denomSostituto;
      }

      // Applies the same rules as getSezione1: a 16-character code splits the name at offset 24
      // and joins the two parts with one space, and if both fields are blank the label stays
      // "Denominazione   : " and both values stay "---".
      if (cfSostituto.trim().length() == 16) {
        lSoci = "Cognome e nome  : ";
        if (!denomSostituto.trim().equals("")) {
          valoreDenomFAM = denomSostituto.substring(0, 24).trim() + " " + denomSostituto.substring(24, denomSostituto.length()).trim();
        }

      } else {
        lSoci = "Denominazione   : ";
        if (!denomSostituto.trim().equals("")) {
          valoreDenomFAM = denomSostituto.trim();
        }

      }
    }

    String nomCognomeFinale = controllaStringa(valoreDenomFAM);
    java.util.Vector rig = new java.util.Vector();
    String rigaDenom = controllaStringa(nomCognomeFinale);

    // The wrap width here is 33, narrower than the 39 used in getSezione1; only the first two rows
    // are printed.
    if (rigaDenom.length() > 33) {
      rig = aggiustaDenom(rigaDenom, 33);
    } else {
      rig.addElement(rigaDenom);
    }

    // The subtitle "D'IMPOSTA" always appears. It carries the second name row when one exists, and
    // otherwise carries the tax code.
    dichiarazione = dichiarazione + titoloParteI_Sostituto + lSoci + rig.elementAt(0) + a_capo;
    if (rig.size() > 1) {
      dichiarazione = dichiarazione + titoloParteI_Sostituto_d + "  " + rig.elementAt(1) + a_capo;
      dichiarazione = dichiarazione + titoloSoci + "Codice fiscale  : " + valorecFAM;
    } else {
      dichiarazione = dichiarazione + titoloParteI_Sostituto_d + "Codice fiscale  : " + valorecFAM;
    }

    return dichiarazione;
  }

  /**
   * Returns the shared static vector itself, so changes made by a caller are seen by all
   * instances.
   */
  public java.util.Vector getSubHeader() {
    return subHeader;
  }

  /**
   * Only "P" changes the markup here; under "I" the heading keeps the "~2"/"~1" markers and "\n"
   * instead of HTML tags.
   */
  private String getTestata(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String testata = "";
    //INTESTAZIONE
    String testataI = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + SOTTOLINEATO_FINE;

    // il flag di trasmissione sperimentale si trova in posizioni diverse a seconda del modello
    String sperimentale = "";
    // A five-character slice is used so that "CNM12" can be matched; the other entries are prefix
    // tests and also match longer codes that start with them.
    String codModello = sRecord.substring(27, 32);
    if (codModello.startsWith("UNI") || codModello.startsWith("U50") || codModello.startsWith("U6") || codModello.startsWith("77") || codModello.startsWith("IVA")
        || codModello.startsWith("SC") || codModello.startsWith("730") || codModello.startsWith("CNM12")) {
      if (sRecord.substring(615, 616).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        // When the flag is not "1", the receipt notice appears only if the character at offset 17
        // is "R" or "P"; for any other value sperimentale stays empty and only the service heading
        // is returned.
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    } else {
      if (sRecord.substring(560, 561).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    }

    testata = testataI + sperimentale;
    //Fine Intestazione
    return testata;
  }

  /**
   * Returns the shared static vector directly, not a copy.
   */
  public java.util.Vector getTestataGenerale() {
    return vTestataGenerale;
  }

  public String getTestataLista() {
    return "   Codice Fiscale    Denominazione";
  }

  /**
   * Any modello starting with "INP" gets the three-column header; every other value, including an
   * empty string, gets the same header as the no-argument overload.
   */
  public String getTestataLista(String modello) {
    if (modello.startsWith("INP")) {
      return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
    }
    return "   Codice Fiscale    Denominazione";
  }

  /**
   * Builds the same text as getTestata for the same record and tipoChiamata, and has the same
   * minimum record length of 616 or 561 characters depending on the model branch.
   */
  private String getTestataRF(String sRecord) {
    String SOTTOLINEATO_INIZIO = "~2";
    String SOTTOLINEATO_FINE = "~1";
    String CARATTERE_A_CAPO = "\n";
    if (tipoChiamata.equals("P")) {
      SOTTOLINEATO_INIZIO = "";
      SOTTOLINEATO_FINE = "";
      CARATTERE_A_CAPO = "\n";
    }
    String testata = "";
    //INTESTAZIONE
    String testataI = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + SOTTOLINEATO_FINE;

    // il flag di trasmissione sperimentale si trova in posizioni diverse a seconda del modello
    String sperimentale = "";
    String codModello = sRecord.substring(27, 32);
    if (codModello.startsWith("UNI") || codModello.startsWith("U50") || codModello.startsWith("U6") || codModello.startsWith("77") || codModello.startsWith("IVA")
        || codModello.startsWith("SC") || codModello.startsWith("730") || codModello.startsWith("CNM12")) {
      if (sRecord.substring(615, 616).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    } else {
      if (sRecord.substring(560, 561).equals("1")) {
        sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + SOTTOLINEATO_FINE
            + CARATTERE_A_CAPO + "             " + SOTTOLINEATO_INIZIO + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
      } else {
        if (sRecord.substring(17, 18).equals("R") || sRecord.substring(17, 18).equals("P")) {
          sperimentale = CARATTERE_A_CAPO + CARATTERE_A_CAPO + SOTTOLINEATO_INIZIO
              + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + SOTTOLINEATO_FINE + CARATTERE_A_CAPO;
        }
      }
    }

    testata = testataI + sperimentale;
    //Fine Intestazione
    return testata;
  }

  /**
   * Only dispatches: nQuadri, contatoriRicevute and tipo_ricevuta are passed unchanged to the
   * builder that is chosen.
   */
  public String getTesto(String nQuadri, String sRecord, ContatoriRicevute contatoriRicevute, Integer tipo_ricevuta) {
    String output = "";
    // Unlike the section builders, these tests upper-case the code first. "SC" and "AS110" are
    // tested against the five-character slice and the rest against three characters, so an AS1
    // code not followed by "10" falls through to getTestoCompleto.
    if (sRecord.substring(27, 32).toUpperCase().startsWith("SC") || sRecord.substring(27, 32).toUpperCase().startsWith("AS110")
        || sRecord.substring(27, 30).toUpperCase().startsWith("CAP") || sRecord.substring(27, 30).toUpperCase().startsWith("CCN")
        || sRecord.substring(27, 30).toUpperCase().startsWith("CTR") || sRecord.substring(27, 30).toUpperCase().startsWith("IVD")) {
      output = getTestoParte1(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    } else if (sRecord.substring(27, 30).toUpperCase().startsWith("INP")) {
      output = getTestoParte1_INPDAP(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    } else {
      output = getTestoCompleto(nQuadri, sRecord, contatoriRicevute, tipo_ricevuta);
    }
    return output;
  }


/**
 * Oggetto che genera il testo di una ricevuta
 * --------------------------------------------
 */
	


	/**
	 * Ottiene il testo della ricevuta per il modello 730,
	 * formattato secondo il tipo di chiamata.
	 * @return   Testo completo
	 */
	public String getTesto730(String stringa,String CodiceTrasmittente)
	{
		String versione="";
		StringBuffer sb=new StringBuffer();
		// Default markers, kept in mode "E"; bs opens the header and several sections, and the
		// text also ends with it.
		String bo="~2";
		String bc="~1";
		String bs="~S";
		String ac="\n";
		if (tipoChiamata.equals("I"))
		{
			bo="<strong>";
			bc="</strong>";
			bs="";
			ac="<br>";
		}
		// Any value starting with "P", including "P730", removes all markers and keeps plain
		// newlines.
		if (tipoChiamata.startsWith("P"))
		{
			bo="";
			bc="";
			bs="";
			ac="\n";
		}
		// The dashed separator is wrapped in ac on both sides, so in mode "I" it becomes br,
		// dashes, br.
		String linea=ac+"--------------------------------------------------------------------------------------"+ac;
		// 28 spaces, the same width as the padded headings below, so continuation lines line up
		// under the values.
		String rientro="                            ";
		
		String intDCon=bo+"DATI DEL CONIUGE            "+bc;
		String intDRapp=bo+"DATI DEL RAPPRESENTANTE O   "+bc;
		String intTutore=bo+"TUTORE                      "+bc;
		String intDSogg=bo+"DATI DEL SOGGETTO CHE HA    "+bc;
		String intDAss=bo+"PRESTATO ASSISTENZA FISCALE "+bc;
		String intImp=bo+"IMPEGNO ALLA PRESENTAZIONE  "+bc;
		String intTel=bo+"TELEMATICA                  "+bc;
		String intTipoD=bo+"TIPO DI DICHIARAZIONE       "+bc;
		String intNot=bo+"NOTIFICAZIONE DEGLI ATTI    "+bc;
		String intDDic=bo+"DEL DICHIARANTE             "+bc;
		String intDConi=bo+"DEL CONIUGE                 "+bc;

		String stringaRicevuta=stringa;
		String tipoRec=stringa.substring(0,17);
		String codFiscRap="";
		String cognNomeRap="";
		String codFiscConi="";
		String cognNomeConi="";
		// The record must reach offset 2302 or substring throws. Spouse data is kept only when the
		// code at 231–247 is not blank, not sixteen zeros and not "0"; the 44-character name is
		// read only then.
		if (!stringaRicevuta.substring(231,247).trim().equals("") && !stringaRicevuta.substring(231,247).trim().equals("0000000000000000") && !stringaRicevuta.substring(231,247).trim().equals("0"))
		{
			codFiscConi=stringaRicevuta.substring(231,247).trim();
			cognNomeConi=stringaRicevuta.substring(2123,2167);	
		}
		// Same emptiness test for the representative: code at 153–169, and a 60-character name at
		// 169–229 read only when the code passes.
		if (!stringaRicevuta.substring(153,169).trim().equals("") && !stringaRicevuta.substring(153,169).trim().equals("0000000000000000") && !stringaRicevuta.substring(153,169).trim().equals("0"))
		{
			codFiscRap=stringaRicevuta.substring(153,169).trim();
			cognNomeRap=stringaRicevuta.substring(169,229);	
		}

		String tipoModello=stringaRicevuta.substring(32,38);

		// Testata del file
		
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")
				|| (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730")))
			sb.append(bs+getTestata(stringaRicevuta));
		// Defaults printed when a party is absent: "---" for values and "NO" for checkboxes.
		String	casellaDich="NO";
		String cognomeNomeConi="---";
		String codFiscConif="---";
		String casellaConiuge="NO";
		String cognomeNomeRapp="---";
		String codFiscRapp="---";
		String casellaRapp="NO";
		String domicFiscCF="";

		// A checkbox prints "SI" only when its single flag character is "1"; the flags sit at
		// 2168, 2169 and 2170.
		if (stringaRicevuta.substring(2168,2169).trim().equals("1")) casellaDich="SI";
		sb.append(getSezione1(stringaRicevuta));
		sb.append(ac);
		sb.append(rientro+"Casella dichiarante: "+casellaDich);
		sb.append(linea);

		if (stringaRicevuta.substring(2169,2170).trim().equals("1")) casellaConiuge="SI";
		String cognMod="Cognome e nome  : ";
		// The spouse block is filled only when both code and name are non-blank. Otherwise code
		// and name stay "---" even if one of them was read.
		if (!codFiscConi.trim().equals("") && !cognNomeConi.trim().equals(""))
		{
			if (!codFiscConi.trim().equals("")) codFiscConif=codFiscConi;
			if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi;
			// A 16-character code prints as a person: the first 24 characters are the surname and
			// the rest the given name, e.g. "ROSSI" padded to 24 plus "MARIO" gives "ROSSI MARIO".
			// Any other length prints the whole trimmed text under "Denominazione".
			if (codFiscConi.trim().length()==16)
			{
				if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi.substring(0,24).trim()+" "+cognNomeConi.substring(24).trim();
				cognMod="Cognome e nome  : ";
			}
			if(codFiscConi.trim().length()!=16)
			{
				cognMod="Denominazione   : ";
				if (!cognNomeConi.trim().equals("")) cognomeNomeConi=cognNomeConi.trim();
			}
		}
		else
		{
			cognMod="Cognome e nome  : ";
		}
		//Controllo
		String toCog=controllaStringa(cognomeNomeConi);
		sb.append(intDCon+cognMod+toCog+ac);
		sb.append(rientro+"Codice fiscale  : "+codFiscConif+ac);
		sb.append(rientro+"Casella coniuge : "+casellaConiuge);
		sb.append(linea);

		if (stringaRicevuta.substring(2170,2171).trim().equals("1")) casellaRapp="SI";
		String cognNome="Cognome e nome  : ";
		// Unlike the spouse, the representative block fills when code or name is present. Because
		// the name is read only when the code passes, a code with a blank name prints the code
		// with "---".
		if (codFiscRap.trim().equals("") && cognNomeRap.trim().equals(""))
		{
			cognNome="Cognome e nome  : ";
		}
		else
		{
			if (!codFiscRap.trim().equals("")) codFiscRapp=codFiscRap;
			if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap;
			if (codFiscRap.trim().length()==16)
			{
				// Same 24-character surname split as for the spouse, with the rest of the
				// 60-character slice as the name.
				if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap.substring(0,24).trim()+" "+cognNomeRap.substring(24).trim();
				cognNome="Cognome e nome  : ";
			}
			if(codFiscRap.trim().length()!=16)
			{
				cognNome="Denominazione   : ";
				if (!cognNomeRap.trim().equals("")) cognomeNomeRapp=cognNomeRap.trim();
			}
		}
		//Controllo
		toCog="---";
		toCog=controllaStringa(cognomeNomeRapp);
		sb.append(intDRapp+cognNome+toCog+ac);
		sb.append(intTutore+"Codice fiscale  : "+codFiscRapp+ac);
		sb.append(rientro+"Casella rappresentante: "+casellaRapp);
		sb.append(linea);

		sb.append(getSezioneSostituto(stringaRicevuta));

		sb.append(linea);
		
		Vector vRecord=new Vector();
		// The vector needs at least two elements or elementAt throws; a third, if present, goes on
		// an indented continuation line.
		Vector vRec=DR.getDatoVettore("ASSISTENZA_FISCALE");
		sb.append(bs+intDSogg+(String)vRec.elementAt(0)+ac);
		sb.append(bs+intDAss+(String)vRec.elementAt(1));
		if (vRec.size()>2) sb.append(" "+ac+rientro+(String)vRec.elementAt(2));
		
		sb.append(linea);

		String codFiscTrasm="---";
		// Same blank, zero and "0" test as the record codes; a kept value is printed untrimmed,
		// and a null argument throws.
		if (!CodiceTrasmittente.trim().equals("") && !CodiceTrasmittente.trim().equals("0000000000000000") && !CodiceTrasmittente.trim().equals("0"))
			codFiscTrasm=CodiceTrasmittente;
		sb.append(bs+intImp+"Codice fiscale del soggetto che ha trasmesso la "+ac);
		sb.append(intTel+"dichiarazione   : "+codFiscTrasm);

		sb.append(linea);

		String dichInt="---";
		String soggAC="NO";
		String dichRet="NO";
		// The flag at 2301 feeds "fiscally dependent"; the character at 76 is printed as the
		// integrativa value unless it is blank or "0".
		if (stringaRicevuta.substring(2301,2302).trim().equals("1")) soggAC="SI";
		if (!stringaRicevuta.substring(76,77).trim().equals("") && !stringaRicevuta.substring(76,77).trim().equals("0"))
			dichInt=stringaRicevuta.substring(76,77).trim();
		// No trim here, so only an exact "1" at offset 75 prints "SI".
		if (stringaRicevuta.substring(75,76).equals("1")) dichRet="SI";
		sb.append(bs+intTipoD+"Soggetto fiscalmente a carico di altri : "+soggAC+ac);
		sb.append(rientro+"Dichiarazione rettificativa  :  "+dichRet+ac);
		sb.append(rientro+"Dichiarazione integrativa    : "+dichInt);
		sb.append(linea);
		// The final line is added only in mode "E" and only when the character at offset 17 is
		// "R".
		if (tipoChiamata.equals("E") && stringaRicevuta.substring(17,18).equals("R"))
			sb.append(bs+getRigaFinale(stringaRicevuta));

		sb.append(ac+bs);
		return sb.toString();
	}

	/**
	 * Ottiene il testo della ricevuta per il modello 770.
	 * @return   Testo completo
	 */
	public String getTesto770(String stringa)
	{
		String versione="";
		StringBuffer sb=new StringBuffer();
		String bo="~2";
		String bc="~1";
		String bs="~S";
		String ac="\n";
		if (tipoChiamata.equals("I"))
		{
			bo="<strong>";
			bc="</strong>";
			bs="";
			ac="<br>";
		}
		// Unlike the 730 separator, this one is not built from ac, so it ends with a plain newline
		// in every mode.
		String linea="--------------------------------------------------------------------------------------\n";
		String rientro="                            ";
		
		String intRappFirm=bo+"RAPPRESENTANTE FIRMATARIO   "+bc;
		String intDellaDich=bo+"DELLA DICHIARAZIONE         "+bc;
		String intFirmaComposta=bo+"FIRMA DELLA DICHIARAZIONE   "+bc+"La presente dichiarazione e' composta da: ";
		String intFirma=bo+"FIRMA DELLA DICHIARAZIONE   "+bc;
		String intRed=bo+"REDAZIONE DELLA             "+bc+
							"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String intDich=bo+"DICHIARAZIONE               "+bc;
		String intSez2=bo+"                            "+bc+
							"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String intSucc=bo+"                            "+bc+
							"SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO";
		String intSez3=bo+"                            "+bc+
							"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String intSole3=bo+"                            "+bc+
							"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String intSez4=bo+"                            "+bc+
							"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String intSole4=bo+"                            "+bc+
							"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";
		String intImp=bo+"IMPEGNO ALLA PRESENTAZIONE  "+bc;
		String intTel=bo+"TELEMATICA                  "+bc;
		String intTipoD=bo+"TIPO DI DICHIARAZIONE       "+bc;
		String intNot=bo+"NOTIFICAZIONE DEGLI ATTI    "+bc;

		String stringaRicevuta=stringa;

		// Testata del file
		if (tipoChiamata.equals("E"))
			sb.append(bs+getTestata(stringaRicevuta));

		// Section 1 is always written; the header above it appears only in mode "E", with no
		// "P730" case here.
		sb.append(getSezione1(stringaRicevuta)+ac);

		sb.append(linea);

		Vector vRecord=new Vector();
		// The signer block needs three elements, printed under two headings and one indented line.
		Vector vRec=DR.getDatoVettore("EREDE");
		sb.append(intRappFirm+(String)vRec.elementAt(0)+ac);
		sb.append(intDellaDich+(String)vRec.elementAt(1)+ac);
		sb.append(rientro+(String)vRec.elementAt(2)+ac);

		sb.append(linea);
		
		String invioAvvTel="NO";
		vRecord=new Vector();
		String situazPart="--";
		// The two characters at 2005–2007 are printed as situazioni particolari unless blank, "0"
		// or "00", which print "--". The record must reach offset 2007.
		if (!stringa.substring(2005,2007).trim().equals("") && !stringa.substring(2005,2007).trim().equals("0") && !stringa.substring(2005,2007).trim().equals("00"))
			situazPart=stringa.substring(2005,2007).trim();

		// The three characters at 27–30 choose the layout: the "770" prefix lists checked boxes,
		// while "77S" prints four signature sections. Any other value skips both and prints only
		// the common parts.
		if (stringa.substring(27,30).startsWith("770"))
		{
			String qD=DR.getDato("QUADRI_D");
			Vector caselle=new Vector();
			caselle.removeAllElements();
			sb.append(intFirmaComposta+ac);
			if (!qD.equals(""))
			{
				// Text over 37 characters is passed to contaCaratteri with width 37, and the
				// returned elements become the lines. Shorter text is one line, and an empty value
				// prints "---".
				if (qD.trim().length()>37)
				caselle=contaCaratteri(qD.trim(),37);
				else
				caselle.addElement(qD);
			}
			else
			{
				caselle.addElement("---");
			}

			for (int i=0;i<caselle.size();i++)
			{
				// The first line carries the "Caselle barrate" label; later lines get three extra
				// spaces and a trailing space after ac.
				if (i==0)
					sb.append(rientro+"Caselle barrate : "+caselle.elementAt(i).toString()+ac);
				else
					sb.append(rientro+"   "+caselle.elementAt(i).toString()+ac+" ");
			}
			// "SI" only when DR returns exactly "1".
			if (DR.getInvioAvvisoTelematico().equals("1"))
				invioAvvTel="SI";
			sb.append(ac+rientro+"Invio avviso telematico all'intermediario: "+invioAvvTel+ac);
			sb.append(rientro+"Situazioni particolari: "+situazPart+ac);
			// Each entry from DR's getCF_incaricato goes on its own indented line, so an empty
			// vector adds nothing.
			Vector cf_incaricato=DR.getCF_incaricato();
			for (int i=0;i<cf_incaricato.size();i++)
			{
				sb.append(rientro+cf_incaricato.elementAt(i).toString()+ac);
			}
		}
		if (stringa.substring(27,30).startsWith("77S"))
		{
			vRecord=new Vector();
			// The four 77S vectors are read by fixed index and need at least 4, 3, 5 and 5
			// elements.
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ1");
			sb.append(intRed+ac);
			sb.append(intDich+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ2");
			sb.append(ac+intSez2);
			sb.append(ac+intSucc+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ3");
			sb.append(ac+intSez3);
			sb.append(ac+intSole3+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);
			sb.append(rientro+(String)vRec.elementAt(4)+ac);

			vRecord=new Vector();
			vRec=DR.getDatoVettore("FIRMA_77S_SEZ4");
			sb.append(ac+intSez4);
			sb.append(ac+intSole4+ac);
			sb.append(rientro+(String)vRec.elementAt(0)+ac);
			sb.append(rientro+(String)vRec.elementAt(1)+ac);
			sb.append(rientro+(String)vRec.elementAt(2)+ac);
			sb.append(rientro+(String)vRec.elementAt(3)+ac);
			sb.append(rientro+(String)vRec.elementAt(4)+ac);
			sb.append(linea);
			
			if (DR.getInvioAvvisoTelematico().equals("1"))
				invioAvvTel="SI";
			sb.append(intFirma+"Invio avviso telematico all'intermediario: "+invioAvvTel+ac);
			situazPart="--";
			if (!stringa.substring(2005,2007).trim().equals("") && !stringa.substring(2005,2007).trim().equals("0") && !stringa.substring(2005,2007).trim().equals("00"))
				situazPart=stringa.substring(2005,2007).trim();
			sb.append(ac+rientro+"Situazioni particolari: "+situazPart+ac+ac);
			Vector cf_incaricato=DR.getCF_incaricato();
			for (int i=0;i<cf_incaricato.size();i++)
			{
				sb.append(rientro+cf_incaricato.elementAt(i).toString()+ac);
			}
		}
		// This separator closes whichever layout block ran, or follows the signer block directly
		// when neither did.
		sb.append(linea);
		
		vRecord=new Vector();
		// The first two elements go beside the two heading halves; any further elements are
		// indented lines.
		vRec=DR.getDatoVettore("PRESENTAZIONE_UNI");
		sb.append(bs+intImp+(String)vRec.elementAt(0)+ac);
		sb.append(intTel+(String)vRec.elementAt(1)+ac);
		for (int i=2;i<vRec.size();i++)
		{
			sb.append(rientro+(String)vRec.elementAt(i)+ac);
		}
		sb.append(linea);
		
		sb.append(bs+getVisto(stringa));
		
		sb.append(linea);
		
		// The first element goes beside the heading and the rest are indented, so the vector must
		// not be empty.
		vRec=DR.getDatoVettore("TIPO_DICH");
		sb.append(bs+intTipoD+(String)vRec.elementAt(0)+ac);
		for (int i=1;i<vRec.size();i++)
		{
			sb.append(rientro+(String)vRec.elementAt(i)+ac);
		}

		sb.append(linea);
		// Same rule as for the 730: the final line only in mode "E" with "R" at offset 17.
		if (tipoChiamata.equals("E") && stringa.substring(17,18).equals("R"))
			sb.append(bs+getRigaFinale(stringa));

		sb.append(ac+bs);
		return sb.toString();
	}




	
  public String getTestoAiutiStato(String testoTracciato) {
  	String un = "" ;
		StringBuffer uno = new StringBuffer();
		
		// These four strings are the tilde markup codes. When the call type is "I", they are
		// replaced by HTML bold tags, an empty section mark and a br tag.
		String attrOn = "~2";
		String attrOff = "~1";
		String attrSez = "~S";
		String andaCapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			attrOn = "<strong>";
			attrOff = "</strong>";
			attrSez = "";
			andaCapo = "<br>";
		}
		// This separator always ends with a raw newline, even in HTML mode. The CNM version ends
		// its separator with andaCapo instead.
		String se = "--------------------------------------------------------------------------------------\n";
		// This blank prefix is as wide as the padded labels, so continuation lines line up under
		// the first value.
		String del = "                            ";
		String protocollo = attrOn+"DICHIARAZIONE PROTOCOLLO N. "+attrOff;
		String scartata = attrOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+attrOff;
		String sostitutiva = attrOn+"DICHIARAZIONE SOSTITUTIVA   "+attrOff;
		String decreto = attrOn+"ai sensi dell'art.47 del    "+attrOff;
		String lemma = attrOn+"D.P.R. n.445/2000           "+attrOff;
		String firmatario = attrOn+"DATI DEL FIRMATARIO         "+attrOff;
		String rappresentante = attrOn+"(rappresentante, ecc.)      "+attrOff;
		String tipo = attrOn+"TIPO DI COMUNICAZIONE       "+attrOff;
		String impegno = attrOn+"IMPEGNO ALLA PRESENTAZIONE  "+attrOff;
		String telematica = attrOn+"TELEMATICA                  "+attrOff;
		String sezione = attrOn+"SEZIONE I                   "+attrOff;
		String agevolazioni = attrOn+"Agevolazioni fiscali di cui "+attrOff;
		String intende = attrOn+"si intende beneficiare      "+attrOff;
		String testoTrac = testoTracciato;
		
		// 2. Nei modelli presentati per ricezione (tipo invio E)
		//    occorre stampare un riquadro con le informazioni
		//    relative ai dati del mittente.
		if (tipoChiamata.equals("E"))
			uno.append(attrSez+getTestata(testoTrac));

		// 3. nei modelli delle dichiarazioni attive (stralcio e normali)
		//    occorre stampare una sezione iniziale con un insieme di
		//    informazioni di carattere generale, tra le quali vengono
		//    mostrati i dati del firmatario, il tipo di comunicazione,
		//    quadri compilati e impegno alla presentazione.
		uno.append(getSezione1(testoTrac));
		uno.append(andaCapo);
		uno.append(se);
		// 3.1 Riquadro "dati del firmatario".
		Vector dfv = DR.getDatoVettore("EREDE");
		// The signer vector must have at least three elements, or elementAt throws
		// ArrayIndexOutOfBoundsException.
		uno.append(firmatario+(String)dfv.elementAt(0)+andaCapo);
		uno.append(rappresentante+(String)dfv.elementAt(1)+andaCapo);
		uno.append(del+(String)dfv.elementAt(2)+andaCapo);
		
		// 3.2 Riquadro "tipo di comunicazione".
		uno.append(se);
		String dichiarazioni = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
		uno.append(sostitutiva+"Caselle barrate : "+dichiarazioni+andaCapo);
		uno.append(decreto+andaCapo);
		uno.append(lemma+andaCapo);
		
		// 3.3 Riquadro "sezione I - agevolazioni fiscali".
		uno.append(se);
		Vector irv = DR.getDatoVettore("QUADRO_AS");
		// The first three elements go beside the three section labels. Any further elements (index
		// 3 onward) are printed as indented continuation lines.
		uno.append(attrSez+sezione+(String)irv.elementAt(0)+andaCapo);
		uno.append(agevolazioni+(String)irv.elementAt(1)+andaCapo);
		uno.append(intende+(String)irv.elementAt(2)+andaCapo);
		for (int j3 = 3; j3 < irv.size(); j3++){
			uno.append(del+(String)irv.elementAt(j3)+andaCapo);
		}
		
		// 3.4 Riquadro "impegno alla presentazione telematica".
		uno.append(se);
		Vector ipv = DR.getDatoVettore("PRESENTAZIONE");
		uno.append(attrSez+impegno+(String)ipv.elementAt(0)+andaCapo);
		uno.append(telematica+(String)ipv.elementAt(1)+andaCapo);
		// Elements from index 2 onward carry on the commitment box after its two labelled lines.
		for (int j3 = 2; j3 < ipv.size(); j3++){
			uno.append(del+(String)ipv.elementAt(j3)+andaCapo);
		}
		uno.append(se);
			
		// Character 17 of the record is tested for "R" to decide whether to add the final row. The
		// record must therefore be at least 18 characters long, or substring throws.
		if (tipoChiamata.equals("E") && (testoTrac.substring(17,18)).equals("R")){
			uno.append(attrSez+getRigaFinale(testoTrac));
		}
		
		uno.append(andaCapo+attrSez);
    return uno.toString();
  } // getTestoAiutiStato
    
  /*
   * Metodo per ottenere il testo della ricevuta relativa al Modello CNM
   * 
   * Parametro 1: testoTracciato
   */
  public String getTestoCNM(String testoTracciato) {
  	String un = "" ;
		StringBuffer uno = new StringBuffer();
		
		String attrOn = "~2";
		String attrOff = "~1";
		String attrSez = "~S";
		String andaCapo = "\n";
		
		if (tipoChiamata.equals("I")) {
			attrOn = "<strong>";
			attrOff = "</strong>";
			attrSez = "";
			andaCapo = "<br>";
		}
		// This separator ends with andaCapo, so in HTML mode it breaks with a br tag.
		String se = "--------------------------------------------------------------------------------------"+andaCapo;
		String del = "                            ";
		String rappresentanteFirmatario = attrOn+"RAPPRESENTANTE FIRMATARIO   "+attrOff;
		String dellaDichiarazione = attrOn+"DELLA DICHIARAZIONE         "+attrOff;
		String firmaDichiarazione = attrOn+"FIRMA DELLA DICHIARAZIONE   "+attrOff;
		String impegno = attrOn+"IMPEGNO ALLA PRESENTAZIONE  "+attrOff;
		String telematica = attrOn+"TELEMATICA                  "+attrOff;
		String tipoDichiarazione = attrOn+"TIPO DI DICHIARAZIONE       "+attrOff;
		String testoTrac = testoTracciato;
		
		// 2. Nei modelli presentati per ricezione (tipo invio E)
		//    occorre stampare un riquadro con le informazioni
		//    relative ai dati del mittente.
		if (tipoChiamata.equals("E"))
			uno.append(attrSez+getTestata(testoTrac));

		// 3. nei modelli delle dichiarazioni attive (stralcio e normali)
		//    occorre stampare una sezione iniziale con un insieme di
		//    informazioni di carattere generale.
		uno.append(getSezione1(testoTrac));
		uno.append(andaCapo+andaCapo);
		
		// Date nel formato GG/MM/AAAA
		String dataApprovazione = "---";
		// Positions 2127 to 2134 hold an eight-digit date in day, month, year order, which is
		// rewritten as dd/mm/yyyy. If the field is all zeros or blank, "---" is kept. The record
		// must be at least 2143 characters long for both date reads.
		if (!(testoTrac.substring(2127,2135)).equals("00000000") && !((testoTrac.substring(2127,2135)).trim()).equals("") ){
			dataApprovazione = testoTrac.substring(2127,2129)+"/"+ testoTrac.substring(2129,2131)+"/" + testoTrac.substring(2131,2135);			
		}
		String terminePresentazione = "---";
		if (!(testoTrac.substring(2135,2143)).equals("00000000") && !((testoTrac.substring(2135,2143)).trim()).equals("") ){
			terminePresentazione = testoTrac.substring(2135,2137)+"/"+ testoTrac.substring(2137,2139)+"/" + testoTrac.substring(2139,2143);
		}
		uno.append(del+"Data di approvazione del bilancio o rendiconto: "+ dataApprovazione + andaCapo);
		uno.append(del+"Termine legale o statutario per l'approvazione" + andaCapo);
		uno.append(del+"del bilancio o rendiconto: "+ terminePresentazione + andaCapo + andaCapo);
		uno.append(del+"Codice fiscale  del soggetto incorporante  o risultante" + andaCapo);
		uno.append(del+"dalla fusione (fusione) oppure  quello del beneficiario" + andaCapo);
		uno.append(del+"designato (scissione): "+ DR.getCF_Fusione() + andaCapo);

		// 3.1 Riquadro 'rappresentante firmatario della dichiarazione'.
		uno.append(se);
		Vector dfv = DR.getDatoVettore("EREDE");
		uno.append(rappresentanteFirmatario+(String)dfv.elementAt(0)+andaCapo);
		uno.append(dellaDichiarazione+(String)dfv.elementAt(1)+andaCapo);
		uno.append(del+(String)dfv.elementAt(2)+andaCapo);
		
		// 3.2 Riquadro 'firma della dichiarazione'.
		uno.append(se);
		
		// The flagged boxes are trimmed and put into ddv as one or more lines. An empty value
		// becomes a single "---" element, so the loop below always prints at least the labelled
		// line.
		String dichiarazioni = DR.getDato("QUADRI_D_UNI");
		Vector ddv = new Vector();
		ddv.removeAllElements();
		dichiarazioni = dichiarazioni.trim();
		// Le caselle barrate oltre i 37 caratteri vengono spezzate su piu' righe
		if (!dichiarazioni.trim().equals("")){
				
			// Values longer than 37 characters are split into 37-character pieces by
			// contaCaratteri. For example, a 50-character value gives two lines.
			if (dichiarazioni.trim().length()>37){
				ddv = contaCaratteri(dichiarazioni.trim(),37);
			}
			else
				ddv.addElement(dichiarazioni);
		}
		else
			ddv.addElement("---");
		// Only the first piece carries the label. Later pieces add 18 spaces after the blank
		// prefix, which is the width of "Caselle barrate : ", so they sit under the first piece.
		for (int p1=0; p1< ddv.size() ; p1++){
			if (p1==0)
				uno.append(firmaDichiarazione+"Caselle barrate : "+(ddv.elementAt(p1)).toString()+andaCapo);
			else
				uno.append(del+"                  "+(ddv.elementAt(p1)).toString()+andaCapo);
		}
		
		String siNO = "NO";
		// Only the value "1" prints SI. Any other value prints NO.
		if (((String)DR.getInvioAvvisoTelematico()).equals("1"))
			siNO = "SI";
		uno.append(del+"Invio avviso telematico all'intermediario: "+siNO+andaCapo);
		
		// Every element of this vector is printed as its own indented line. An empty vector adds
		// nothing.
		Vector titolari = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
		for (int p2 = 0; p2 < titolari.size(); p2++){
			uno.append(del+titolari.elementAt(p2).toString()+andaCapo);
		}
		String codice = "--";
		// Positions 2005 to 2006 hold a two-character code. If it is blank, "0" or "00", "--" is
		// shown; otherwise the trimmed code is shown, so " 7" prints as "7".
		if (!(testoTrac.substring(2005,2007)).trim().equals("") && !(testoTrac.substring(2005,2007)).trim().equals("0") && !(testoTrac.substring(2005,2007)).trim().equals("00")){
			codice = (testoTrac.substring(2005,2007)).trim();
		}
		uno.append(andaCapo+del+"Situazioni particolari: "+codice+andaCapo+andaCapo);
		
		// 3.3 Riquadro 'impegno alla presentazione telematica'.
		uno.append(se);
		// The first two elements sit beside the two commitment labels. The rest are indented
		// continuation lines.
		Vector ipv = DR.getDatoVettore("PRESENTAZIONE_UNI");
		uno.append(attrSez+impegno+(String)ipv.elementAt(0)+andaCapo);
		uno.append(telematica+(String)ipv.elementAt(1)+andaCapo);
		for (int j3 = 2; j3 < ipv.size(); j3++){
			uno.append(del+(String)ipv.elementAt(j3)+andaCapo);
		}
		uno.append(se);
		
		// This call passes the original parameter, which is the same string as testoTrac.
		uno.append(attrSez + getVisto(testoTracciato));	
		uno.append(se);
		
		// 4 Riquadro relativo al tipo di dichiarazione
		Vector tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
		
		// This box reads indexes 0 to 5 with no size check, so the vector must hold at least six
		// elements.
		uno.append(attrSez+tipoDichiarazione+(String)tipo_dichiarazione.elementAt(0)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(1)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(2)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(3)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(4)+andaCapo);
		uno.append(del+(String)tipo_dichiarazione.elementAt(5)+andaCapo);
				
		uno.append(se);
			
		// As in the state-aid text, the final row is added only for call type "E" when character
		// 17 is "R".
		if (tipoChiamata.equals("E") && (testoTrac.substring(17,18)).equals("R")){
			uno.append(attrSez+getRigaFinale(testoTrac));
		}
		
		uno.append(andaCapo+attrSez);
    return uno.toString();
  } // getTestoCNM
  


	

	
	
	

	/**
	 * Returns an empty string or a short error text when the receipt cannot be built, and the full
	 * text otherwise; modo 1 returns the raw text, 3 asks SectionSeparator for PDF formatting, and
	 * any other value asks for plain formatting.
	 */
	public String getTestoCompleto(String Prec,String Rric,ContatoriRicevute count, Integer modo) {
    	BaseTelem.currentSystem = 4;
		
		// stringa che conterrà il testo da stampare
		String testo="";
		String testoComp = "";
		String testoPiede = "";
		String inizioSegnalazioni = "";
		StringBuffer TestoC = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int modalita = modo.intValue();
		
		// Reset for every receipt, because instances may be reused across calls.
		ctrRighe=0;
		
		// Counted before any check, so rejected receipts are still counted as selected.
		count.increaseRicevuteSelezionate();
		
		int versione=controllaVersione(Prec); 
		// A version of -9 rejects the receipt before Rric is read at all.
		if (versione==-9) { 
			count.increaseRicevuteErrate();
			return testoComp;
		}
		
		String cod_fisc = Rric.substring(38,54).trim();
		String desc_cognome = Rric.substring(77,137);
		String nominativo = desc_cognome;

		// recupero i dati del record R/Q della dichiarazione
		DR.setRecordP(Prec);
		DR.setRecordR_Q(Rric);
		DR.setTipoChiamata("E");
			
		/***** Responsabile *****/
		
		String cod_fisc_resp = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		
		boolean mostraSezione=true;
		boolean mostraRighe=true;
		// Both values stay at 0 in this method, so setSubHeaderFrontespizio and setSubHeader are
		// called whenever their sections are reached.
		int tipoPiantinaMin=0; 
		int tipoPiantinaMax=0; 
		
		if (VOpzioni != null) {
			mostraSezione = (Boolean) VOpzioni.elementAt(0);
			mostraRighe = (Boolean) VOpzioni.elementAt(1);
		}
	  
		if (!desc_cognome.equals("")) {
			// Characters 77–137 always give 60 characters; with a 16-character fiscal code the
			// first 24 are joined to the rest with one space, so a padded 24-character first part
			// followed by the remainder becomes "first rest".
			if (cod_fisc.trim().length()==16)
				nominativo = desc_cognome.substring(0,24).trim()+" "+desc_cognome.substring(24).trim();
			else
				nominativo = desc_cognome.trim();
		}
		
		controllaStringa(nominativo);
		
		setTestataGenerale(Rric);
		
		// These checks are independent; a type matching none of them leaves testo empty, and only
		// the 730 variant also receives the responsible party's fiscal code.
		if (Rric.substring(27,30).toUpperCase().startsWith("77" ))  // 770Ord
			testo = getTesto770(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("IVA" ))  // IVA
			testo = getTestoIva(Rric);	  		  			  
		if (Rric.substring(27,30).toUpperCase().startsWith("IVC" )) // Comunicazione Iva
			testo = getTestoComunicazioneIva(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("730" )) // 730
			testo = getTesto730(Rric, cod_fisc_resp);
		if (Rric.substring(27,30).toUpperCase().startsWith("U" ))  // Unico
			testo = getTestoUNI(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("CNM" )) // CNM 
			testo = getTestoCNM(Rric);
		if (Rric.substring(27,30).toUpperCase().startsWith("IRA" ))  // IRAP
			testo = getTestoIRA(Rric);
			  		
		subHeader = new Vector(); 
		daPagH2 = new Vector(); 
		
		String stampaSeparatoreSezione="";
	  	// Without the section, the heading line is prefixed with the existing skip marker.
	  	if (!mostraSezione) {
	  		stampaSeparatoreSezione = "~S"; //SKIP RIGA STAMPA
	  	}

	  	if (mostraSezione) {
	  		TestoC.append(testo);
	  		if (tipoPiantinaMin==0) {
	  			setSubHeaderFrontespizio(Rric);
	  		}
	  	}
	  	
	 	addRiga(stampaSeparatoreSezione+getTestata(Rric),modalita);
	 	
	 	String separatore = "\n--------------------------------------------------------------------------------------\n";
	 	String titoloDatiContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
	 	String titoloDatiPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
	 	String titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
	 	String titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";
	 	String titoloRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
	 	String dataPresentazione = "";
	 	String protocollo = "";
	 	
	 	addRiga(getSezione1(Rric),modalita);
	 	if (tipoPiantinaMax==0) {
	 		setSubHeader(Rric);
	 	}
	 	
	 	String data = "";
	 	String numProtocollo = "";
	 	// Character 604 picks the layout: "1" reads only a date at 66–74, "2" reads a date at
	 	// 368–376 and a protocol at 355–380, "3" reads a date at 365–373 and a protocol at
	 	// 355–373; a date field of "12345678" becomes "12/34/5678", and blank or all-zero dates
	 	// are left empty.
	 	if (Rric.substring(604,605).trim().equals("1")) {
	 		if (!Rric.substring(66,74).trim().equals("") && !Rric.substring(66,74).trim().equals("00000000")) {
	 			data = Rric.substring(66,68)+"/"+Rric.substring(68,70)+"/"+Rric.substring(70,74);
	 		}
	 	} else if (Rric.substring(604,605).trim().equals("2")) {
	 		if (!Rric.substring(368,376).trim().equals("") && !Rric.substring(368,376).trim().equals("00000000")) {
	 			data = Rric.substring(368,370)+"/"+Rric.substring(370,372)+"/"+Rric.substring(372,376);
	 		}
	 		if (!Rric.substring(355,380).trim().equals("")) {
	 			numProtocollo = Rric.substring(355,380).trim();
	 		}
	 	} else if (Rric.substring(604,605).trim().equals("3")) {
	 		if (!Rric.substring(365,373).trim().equals("") && !Rric.substring(365,373).trim().equals("00000000")) {
	 			data = Rric.substring(365,367)+"/"+Rric.substring(367,369)+"/"+Rric.substring(369,373);
	 		}
	 		if (!Rric.substring(355,373).trim().equals("")) {
	 			numProtocollo = Rric.substring(355,373).trim();
	 		}
	 	}
	 	if (!Rric.substring(604,605).trim().equals("0") && !Rric.substring(604,605).trim().equals("")) {
	 		if (!data.trim().equals("")) {
	 			dataPresentazione = "Data "+data;
	 		}
	 		if (!numProtocollo.trim().equals("")) {
	 			protocollo = "Protocollo n."+numProtocollo;
	 		}
	 		// Only layouts 2 and 3 print the receipt title line, even though layout 1 may have
	 		// found a date.
	 		if (Rric.substring(604,605).trim().equals("3") || Rric.substring(604,605).trim().equals("2")) {
	 			addRiga(titoloRicevuta+dataPresentazione+" "+protocollo,modalita);
	 		}
	 	}
	 	
	 	addRiga(separatore,modalita);
	 	if (Rric.substring(27,30).startsWith("77")) {
	 		addRiga(titoloDatiPrincipali,modalita);
	 	} else {
	 		addRiga(titoloDatiContabili,modalita);
	 	}
	 	
	 	// Types starting with EL, DEF or DEP never print the tax period.
	 	if (!Rric.substring(27,30).startsWith("EL") && !Rric.substring(27,30).startsWith("DEF")
	 			&& !Rric.substring(27,30).startsWith("DEP")) {
	 		String periodo = DR.getDato("PERIMP");
	 		if (!periodo.equals("")) {
	 			if (Rric.substring(27,30).equals("IVC")) {
	 				addRiga("Anno di imposta   : "+periodo,modalita);
	 			} else {
	 				addRiga(periodo,modalita);
	 			}
	 		}
	 	}
	 	
	 	String codiceAttivita = "---";
	 	if (Rric.substring(27,30).equals("IVC")) {
	 		String codAtt = DR.getDato("COD_ATT");
	 		if (!codAtt.trim().equals("")) {
	 			codiceAttivita = codAtt.trim();
	 		}
	 		addRiga("\nCodice attivita'  : "+codiceAttivita,modalita);
	 	}
	 	
	 	if (!Rric.substring(27,30).equals("CNM") && !Rric.substring(27,30).equals("IRA")) {
	 		String studi = DR.getDato("STUDISETTORE");
	 		if (!studi.equals("")) {
	 			addRiga("\nStudi di settore  : "+studi,modalita);
	 		}
	 		String parametri = DR.getDato("PARAMETRI");
	 		if (!parametri.equals("")) {
	 			addRiga("\nParametri         : "+parametri,modalita);
	 		}
	 		String indicatori = DR.getDato("INDICATORI");
	 		if (!indicatori.equals("")) {
	 			addRiga("\nIndicatori        : "+indicatori,modalita);
	 		}
	 	}
	 	
	 	if (Rric.substring(27,30).equals("730")) {
	 		String mod730_4 = DR.getDato("MOD730_4");
	 		if (!mod730_4.equals("")) {
	 			addRiga("\n\n"+mod730_4,modalita);
	 		}
	 	}
	 	addRiga("\n",modalita);
	 	
	 	// tipoChiamata is initialised to "E" and is not changed in this class, so this block
	 	// always runs for 730 and UNI filings.
	 	if (tipoChiamata.equals("E")) {
	 		if (Rric.substring(27,30).equals("730")) {
	 			String scelta1 = DR.getDato("SCELTA1");
	 			addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
	 			addRiga("\n       DICHIARANTE: "+scelta1,modalita);
	 			// coniuge presente
	 			if (Rric.substring(2167,2168).equals("1")) {
	 				String scelta2 = DR.getDato("SCELTA2");
	 				addRiga("\n       CONIUGE    : "+scelta2,modalita);
	 			}
	 			addRiga("\n",modalita);
	 			String sceltaCinque1 = DR.getDato("SCELTA_5MILLE1");
	 			addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
	 			addRiga("\n       DICHIARANTE: "+sceltaCinque1,modalita);
	 			if (Rric.substring(2167,2168).equals("1")) {
	 				String sceltaCinque2 = DR.getDato("SCELTA_5MILLE2");
	 				addRiga("\n       CONIUGE    : "+sceltaCinque2,modalita);
	 			}
	 			addRiga("\n\n",modalita);
	 		}
	 		if (Rric.substring(27,30).equals("UNI")) {
	 			String scelta1 = DR.getDato("SCELTA1");
	 			addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta1,modalita);
	 			addRiga("\n",modalita);
	 			String sceltaCinque1 = DR.getDato("SCELTA_5MILLE1");
	 			addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+sceltaCinque1,modalita);
	 			addRiga("\n\n",modalita);
	 		}
	 	}
	 	
	 	String quadriConiuge = "";
	 	Vector vQuadri = new Vector();
	 	int mostraQuadri = 1;
	 	// Order matters: any type starting with U is hidden first, then UNR is turned back on, so
	 	// UNI gets 0 and UNR gets 1.
	 	if (Rric.substring(27,30).startsWith("IVC")) {
	 		mostraQuadri = 0;
	 	}
	 	if (Rric.substring(27,30).startsWith("U")) {
	 		mostraQuadri = 0;
	 	}
	 	if (Rric.substring(27,30).startsWith("UNR")) {
	 		mostraQuadri = 1;
	 	}
	 	if (mostraQuadri==1) {
	 		String quadri = DR.getDato("QUADRI_C");
	 		// IVA filings with a "1" at character 597 also list VO among the compiled forms.
	 		if (Rric.substring(27,30).equals("IVA") && Rric.substring(597,598).equals("1")) {
	 			quadri = quadri+"VO ";
	 		}
	 		String quadriContribuente = quadri;
	 		// per il 730 congiunto i quadri del coniuge seguono l'ultimo '$'
	 		if (Rric.substring(27,30).equals("730") && Rric.substring(2167,2168).equals("1") && !quadri.equals("")) {
	 			if (quadri.lastIndexOf("$")!=-1) {
	 				quadriContribuente = quadri.substring(0,quadri.lastIndexOf("$"));
	 				quadriConiuge = quadri.substring(quadri.lastIndexOf("$")+1);
	 			} else {
	 				quadriConiuge = "";
	 			}
	 		}
	 		vQuadri.removeAllElements();
	 		if (!quadri.equals("")) {
	 			// Lists longer than 64 characters after trimming are split by contaCaratteri into
	 			// several lines; continuation lines are indented with 20 spaces, the width of the
	 			// "Quadri compilati  : " label.
	 			if (quadri.trim().length()>64) {
	 				vQuadri = contaCaratteri(quadriContribuente.trim(),64);
	 			} else {
	 				vQuadri.addElement(quadriContribuente);
	 			}
	 		} else if (!Rric.substring(27,30).equals("77S")) {
	 			vQuadri.addElement("non esistono quadri compilati");
	 		}
	 		if (Rric.substring(27,30).equals("730") && Rric.substring(2167,2168).equals("1")) {
	 			// vQuadri always has at least one element here, because an empty list for a 730
	 			// gets the placeholder message.
	 			addRiga("Quadri compilati dal contribuente : "+vQuadri.elementAt(0).toString()+"\n",modalita);
	 			for (int q=1;q<vQuadri.size();q++)
	 				addRiga("                                    "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 			if (quadriConiuge.equals("")) {
	 				addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n",modalita);
	 			} else {
	 				addRiga("Quadri compilati dal coniuge      : "+quadriConiuge+"\n",modalita);
	 			}
	 		} else if (vQuadri.size()>0) {
	 			for (int q=0;q<vQuadri.size();q++) {
	 				if (q==0) {
	 					addRiga("Quadri compilati  : "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 				} else {
	 					addRiga("                    "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 				}
	 			}
	 		}
	 	}
	 	
	 	// Declared forms are listed only for IVA, reusing vQuadri after it has been emptied; the
	 	// 20-space indent matches the "Quadri dichiarati : " label.
	 	if (Rric.substring(27,30).equals("IVA")) {
	 		String quadriDichiarati = DR.getDato("QUADRI_D");
	 		vQuadri.removeAllElements();
	 		if (!quadriDichiarati.equals("")) {
	 			if (quadriDichiarati.trim().length()>64) {
	 				vQuadri = contaCaratteri(quadriDichiarati.trim(),64);
	 			} else {
	 				vQuadri.addElement(quadriDichiarati);
	 			}
	 		} else {
	 			vQuadri.addElement("non esistono quadri dichiarati");
	 		}
	 		for (int q=0;q<vQuadri.size();q++) {
	 			if (q==0) {
	 				addRiga("Quadri dichiarati : "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 			} else {
	 				addRiga("                    "+vQuadri.elementAt(q).toString()+"\n",modalita);
	 			}
	 		}
	 	}
	 	
	 	if (!Rric.substring(27,30).startsWith("77")) {
	 		Vector datiContabili = DR.getDatoVettore("DATI_CONT");
	 		// Every non-770 filing needs accounting data; without it the receipt counts as faulty,
	 		// and modo 1 gets an empty string instead of the error text.
	 		if (datiContabili.size()==0) {
	 			String testoErrato;
	 			if (modo.intValue()==1) {
	 				testoErrato = "";
	 			} else {
	 				testoErrato = getTestoRicevutaErrata(Rric);
	 			}
	 			count.increaseRicevuteErrate();
	 			return testoErrato;
	 		}
	 		for (int d=0;d<datiContabili.size();d++) {
	 			if (d==0) {
	 				addRiga((String)datiContabili.elementAt(d),modalita);
	 			} else {
	 				addRiga("\n"+(String)datiContabili.elementAt(d),modalita);
	 			}
	 		}
	 	}
	 	addRiga(separatore,modalita);
	 	
	 	Vector irregolarita = DR.getDatoVettore("IRREG");
	 	if (irregolarita.size()>0) {
	 		// A first irregularity equal to ERRORE aborts the receipt the same way as missing
	 		// accounting data.
	 		if (((String)irregolarita.elementAt(0)).trim().equals("ERRORE")) {
	 			String testoErrato;
	 			if (modo.intValue()==1) {
	 				testoErrato = "";
	 			} else {
	 				testoErrato = getTestoRicevutaErrata(Rric);
	 			}
	 			count.increaseRicevuteErrate();
	 			return testoErrato;
	 		}
	 		addRiga("~S"+titoloIrregolarita,modalita);
	 		for (int r=0;r<irregolarita.size();r++) {
	 			addRiga(((String)irregolarita.elementAt(r)).trim()+"\n",modalita);
	 		}
	 		addRiga(separatore);
	 	}
	 	
	 	if (!Rric.substring(27,30).startsWith("EL")) {
	 		String segnalazioni = "";
	 		Vector vSegnalazioni = DR.getDatoVettore("SEGNAL");
	 		String prefissoSkip = "";
	 		if (vSegnalazioni.size()!=0) {
	 			// Warnings are joined with newlines, with no leading newline before the first one.
	 			for (int sg=0;sg<vSegnalazioni.size();sg++) {
	 				if (sg==0) {
	 					segnalazioni = segnalazioni+(String)vSegnalazioni.elementAt(sg);
	 				} else {
	 					segnalazioni = segnalazioni+"\n"+(String)vSegnalazioni.elementAt(sg);
	 				}
	 			}
	 		}
	 		// The heading, the leading newline and the skip prefix are added only when the joined
	 		// text is not blank.
	 		if (!segnalazioni.trim().equals("")) {
	 			addRiga("~S"+titoloSegnalazioni,modalita);
	 			if (!segnalazioni.trim().equals("")) {
	 				inizioSegnalazioni = inizioSegnalazioni+"\n";
	 			}
	 			if (!segnalazioni.trim().equals("")) {
	 				prefissoSkip = "~S";
	 			}
	 			addRiga(inizioSegnalazioni+prefissoSkip+segnalazioni,modalita);
	 			addRiga(separatore);
	 		}
	 	}
	 	
	 	String centroServizio = DR.getDato("CENTRO_SERVIZIO");
	 	if (!centroServizio.trim().equals("")) {
	 		testoPiede = testoPiede+"\n"+centroServizio+"\n";
	 	}
	 	String datiBanca = DR.getDato("DATI_BANCA");
	 	if (!datiBanca.trim().equals("")) {
	 		testoPiede = testoPiede+"\n"+datiBanca+"\n";
	 	}
	 	String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
	 	String piede;
	 	// Character 17 chooses the footer: "Q" gives the rejection wording, anything else the
	 	// receipt wording.
	 	if (Rric.substring(17,18).equals("Q")) {
	 		piede = testoPiede+"\nComunicazione di scarto prodotta il "+dataRicevuta;
	 	} else {
	 		piede = testoPiede+"\nComunicazione di avvenuto ricevimento prodotta il "+dataRicevuta;
	 	}
	 	// The verification code is added only to "R" records longer than 2500 characters.
	 	if (Rric.substring(17,18).equals("R") && Rric.length()>2500) {
	 		String hash = DR.getDato("HASH_RICEVUTA");
	 		piede = piede+"\n\nCodice di riscontro della ricevuta: "+hash;
	 	}
	 	addRiga("~S"+piede+"\n~S",modalita);
	 	// Reached only when no early return happened, so printed receipts are a subset of selected
	 	// ones.
	 	count.increaseRicevuteStampate();
	 	
	 	if (mostraSezione) {
	 		testoComp = TestoC.toString();
	 	}
	 	// The result is the section text, then the "\n@#\n" divider when both parts are shown,
	 	// then the text gathered in TestoRiga; with both options off the result is empty.
	 	if (mostraRighe) {
	 		if (mostraSezione) {
	 			testoComp = testoComp+"\n@#\n";
	 		}
	 		testoComp = testoComp+TestoRiga.toString();
	 	}
	    
		try {
			// The text is written to fileNamePrint because SectionSeparator takes a file name; the
			// file is deleted afterwards and subHeader is reset to two null slots.
			if (modalita!=1) {
				BufferedWriter bwp = new BufferedWriter(new FileWriter(fileNamePrint));
				bwp.write(testoComp);
				bwp.close();
				   
				SectionSeparator ss = new SectionSeparator(fileNamePrint, daPagH2, subHeader,false);
				if (modalita==3)
					ss.setFormatoPDF(true);
				else
					ss.setFormatoPDF(false);
				testoComp = ss.exec();
				File dd = new File (fileNamePrint);
				dd.delete();
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {
		}
		
		return testoComp;
    }




    //
    // Metodo usato per la composizione del testo contenuto nella ricevuta
    //

    public String getTestoComunicazioneConcordato(String riga){     

        String  risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        // These are the defaults for "E". apert and chiusu wrap each label, escape prefixes the
        // header, some blocks and the document end, and capo ends each line. The "I" branch below
        // replaces them with strong tags, an empty prefix and a br tag.
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        // con tipoChiamata "I" il testo viene formattato in HTML
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        // Ends in a literal newline in both modes, so under "I" the separator is not followed by a
        // br tag, unlike lines ended with capo.
        String linea="--------------------------------------------------------------------------------------\n";
        // Twenty-eight spaces, the same width as every padded label text below. Continuation lines
        // therefore start in the same column as the value after a label.
        String tab="                            ";
        String Nomecomu1 = new StringBuffer(apert).append("COMUNICAZIONE PROTOCOLLO N. ").append(chiusu).toString();
        String Nomecomuscarto = new StringBuffer(apert).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(chiusu).toString();
        // "DATI DEL CONTRIBUENTE" is 21 characters plus 7 spaces, so 28. Its value lines up under
        // the tab-indented lines that follow.
        String Cnt = new StringBuffer(apert).append("DATI DEL CONTRIBUENTE       ").append(chiusu).toString();
        String Trapp = new StringBuffer(apert).append("DATI DEL RAPPRESENTANTE     ").append(chiusu).toString();
        String Firm = new StringBuffer(apert).append("FIRMATARIO DELLA            ").append(chiusu).toString();
        String Tdoc = new StringBuffer(apert).append("COMUNICAZIONE               ").append(chiusu).toString();
        String Notel = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
        String Tele = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
        String Adesione = new StringBuffer(apert).append("MODALITA' DI ADEGUAMENTO    ").append(chiusu).toString();
        String NomeDatiSoci = new StringBuffer(apert).append("DATI RELATIVI AI SOCI       ").append(chiusu).toString();
        String NomeDatiAssociati = new StringBuffer(apert).append("O ASSOCIATI                 ").append(chiusu).toString();
        
        String NomeFirma = new StringBuffer(apert).append("FIRMA DELLA COMUNICAZIONE   ").append(chiusu).toString();
        String NomeSucc = new StringBuffer(apert).append("SUCCESSIONI E               ").append(chiusu).toString();
        String NomeTrasf = new StringBuffer(apert).append("TRASFORMAZIONI              ").append(chiusu).toString();
        


        String tar = riga;
        // The header is emitted only in "E" mode and is preceded by the escape code. Under "I" the
        // body starts directly with the first section.
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        // The first section's text comes from getSezione1 on the same record. It is appended
        // before the VAT number so that the number can follow it as an indented line.
        buff.append(getSezione1(tar));
        
        buff.append(capo);          
        // if partitaIVA
        String dato = DR.getDato("CONTR_PIVA");
        // The VAT number line is written only when the value is not blank after trimming. getDato
        // must therefore return a non-null string here, because trim is called on it.
        if (!dato.trim().equals(""))
           buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
        // fine IVA
        
        buff.append(linea); 

        Vector iniziDati;
        String app;

        // The EREDE Vector must hold at least three lines. Each of the first three gets its own
        // label, and any further elements are ignored.
        iniziDati=this.DR.getDatoVettore("EREDE");

        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Firm).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(Tdoc).append(app).append(capo).toString());
        buff.append(linea);
        
        // adesione
      
        iniziDati = new Vector();
        iniziDati=this.DR.getDatoVettore("ADESIONE");
        // The first ADESIONE element gets the label and later ones are indented with tab. Three
        // elements give one labelled line and two indented lines. An empty Vector writes nothing,
        // and only the separator follows.
        for (i=0;i<iniziDati.size();i++) {
        	if (i==0) buff.append(new StringBuffer(Adesione).append((String)iniziDati.elementAt(0)).append(capo).toString());
        	else      buff.append(new StringBuffer(tab).append((String)iniziDati.elementAt(i)).append(capo).toString());
        }
        buff.append(linea);
        
        iniziDati = new Vector();
        // Two lines are read, one after each label. A Vector with a single element throws before
        // the separator is written.
        iniziDati=this.DR.getDatoVettore("DATI_SOGGETTI");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeSucc).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeTrasf).append(app).append(capo).toString());
        buff.append(linea);
        iniziDati = new Vector();
        // The two labels form one heading split over two lines, each carrying one element of
        // DATI_SOCI.
        iniziDati=this.DR.getDatoVettore("DATI_SOCI");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeDatiSoci).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeDatiAssociati).append(app).append(capo).toString());
        buff.append(linea);

      
        iniziDati = new Vector();
        // At least two elements are needed, each with its own label. From index 2 on, the loop
        // indents every extra line with tab, so a Vector of size 2 writes only the two labelled
        // lines.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
        app = (String)iniziDati.elementAt(0);
        // The escape code is written before the label here. In "I" mode it is empty and adds
        // nothing.
        buff.append(new StringBuffer(escape).append(Notel).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        
        
        buff.append(linea);
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        // Every document ends with capo followed by the escape code. That is a newline and "~S"
        // under "E", and a single br tag under "I".
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
      
    }
    
    /**
     * Two records are used. rigaTestata drives the header, the first section and the closing-line
     * test, while riga is read only for the extra-submission check near the end.
     */
    public String getTestoComunicazioneINPDAP(String riga,String rigaTestata){  
        String risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        String linea="--------------------------------------------------------------------------------------\n";
        String tab="                            ";
        String Nomecomu1 = new StringBuffer(apert).append("DENUNCIA PROTOCOLLO N. ").append(chiusu).toString();
        String Nomecomuscarto = new StringBuffer(apert).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(chiusu).toString();
        String NomeAmmAp = new StringBuffer(apert).append("DATI AMMINISTRAZIONE O      ").append(chiusu).toString();
        String NomeEnteD = new StringBuffer(apert).append("ENTE DICHIARANTE            ").append(chiusu).toString();
        String NomeAmmAp1 = new StringBuffer(apert).append("DATI AMMINISTRAZIONE O      ").append(chiusu).toString();
        String NomeEnteD1 = new StringBuffer(apert).append("ENTE DI APPARTENENZA        ").append(chiusu).toString();
        String NomeSedeS = new StringBuffer(apert).append("DATI SEDE DI SERVIZIO       ").append(chiusu).toString();
        String NomeRapp = new StringBuffer(apert).append("RAPPRESENTANTE FIRMATARIO   ").append(chiusu).toString();
        String NomeDoc = new StringBuffer(apert).append("DELLA DENUNCIA              ").append(chiusu).toString();
        String NomeImp = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
        String NomeTel = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
        String NomeFirma = new StringBuffer(apert).append("FIRMA DELLA DENUNCIA        ").append(chiusu).toString();
        String NomeAltroInvio = new StringBuffer(apert).append("DENUNCIA SU PIU' INVII      ").append(chiusu).toString();
        
        // tar is the record used for both the header and the final check, so the "R" test at index
        // 17 applies to rigaTestata, not riga.
        String tar = rigaTestata;
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        // The first section comes from getSezione1_INPDAP rather than getSezione1. No VAT number
        // line follows it in this method.
        buff.append(getSezione1_INPDAP(tar));
        
        Vector iniziDati;
        String app;
        iniziDati = new Vector();
          

        // AMM_DICH needs at least two elements for its two-line label. Extra elements are written
        // as tab-indented lines before the separator.
        iniziDati=this.DR.getDatoVettore("AMM_DICH");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeAmmAp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeEnteD).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
        

        // This block has the same layout as the previous one, reading AMM_APP under a second pair
        // of labels.
        iniziDati=this.DR.getDatoVettore("AMM_APP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeAmmAp1).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeEnteD1).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
        

        // Only the first element is labelled, so one element is enough. The loop starts at 1,
        // which writes every other element as an indented line.
        iniziDati=this.DR.getDatoVettore("SEDE_SERVIZIO");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(NomeSedeS).append(app).append(capo).toString());
        for (i=1;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
      
      
        buff.append(linea);
      

        iniziDati=this.DR.getDatoVettore("RAPPR_INPDAP");
        app = (String)iniziDati.elementAt(0);
        // The escape code comes before this label as well. The second element is printed beside
        // the second half of the two-line label.
        buff.append(new StringBuffer(escape).append(NomeRapp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeDoc).append(app).append(capo).toString());
        buff.append(linea);
        

        // FIRMA_INPDAP must hold at least six elements, and only the first six are written. The
        // second is followed by two capo values, which leaves a blank line before the last four.
        iniziDati=this.DR.getDatoVettore("FIRMA_INPDAP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(NomeFirma).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(tab).append(app).append(capo).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(3);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(4);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(5);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        buff.append(linea);
        

        // The layout matches the PRESENTAZIONE block of the other methods, but the values are read
        // under the PRESENTAZIONE_INPDAP key.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE_INPDAP");
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(NomeImp).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(NomeTel).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        
        
        buff.append(linea);

        // sezione degli altri invii, solo se il dato alle posizioni 445-453 e' valorizzato
        if (!(riga.substring(445,453).trim().equals("")) && !(riga.substring(445,453).trim().equals("00000000")) && !(riga.substring(445,453).trim().equals("00010001"))) {
            // The six-line layout, including the blank line after the second element, repeats the
            // signature block under the NomeAltroInvio label.
            iniziDati=this.DR.getDatoVettore("FIRMA_INPDAP2");
            app = (String)iniziDati.elementAt(0);
            buff.append(new StringBuffer(escape).append(NomeAltroInvio).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(1);
            buff.append(new StringBuffer(tab).append(app).append(capo).append(capo).toString());
            app = (String)iniziDati.elementAt(2);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(3);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(4);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(5);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            buff.append(linea);
        }
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
      
  }


    /**
     * Follows the same order as the general communication. The difference is that part of the
     * content depends on the 3-character type at index 27 to 30 of the record being "IVC".
     */
    public String getTestoComunicazioneIva(String riga){  
        String risultato = "";
        int i=0;
        StringBuffer buff = new StringBuffer();
        String apert="~2",chiusu="~1",escape="~S",capo="\n";
        if (tipoChiamata.equals("I")) {
            apert="<strong>";
            chiusu="</strong>";
            escape="";
            capo="<br>";
        }
        // Unlike the other methods, this separator ends with capo, so under "I" it is followed by
        // a br tag.
        String linea = new StringBuffer("--------------------------------------------------------------------------------------").append(capo).toString();
        String tab="                            ";
        // The padding here sits outside the closing marker. "DATI DEL CONTRIBUENTE" with its 7
        // trailing spaces is still 28 visible characters, matching tab.
        String Nomecomu1 = new StringBuffer(apert).append("DICHIARAZIONE PROTOCOLLO N.").append(chiusu).append(" ").toString();
        String Nomecomuscarto = new StringBuffer(apert).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.").append(chiusu).append(" ").toString();
        String Cnt = new StringBuffer(apert).append("DATI DEL CONTRIBUENTE").append(chiusu).append("       ").toString();
        String Trapp = new StringBuffer(apert).append("DATI DEL DICHIARANTE").append(chiusu).append("        ").toString();
        String Firma = new StringBuffer(apert).append("FIRMA DELLA DICHIARAZIONE").append(chiusu).append("   ").toString();
        String Tdoc = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE").append(chiusu).append("  ").toString();
        String Tele = new StringBuffer(apert).append("TELEMATICA").append(chiusu).append("                  ").toString();
        
        String Trec = new StringBuffer(apert).append("ANNO DI IMPOSTA").append(chiusu).append("             ").toString();
        String ModIva = new StringBuffer(apert).append("TIPO DI DICHIARAZIONE").append(chiusu).append("       ").toString();
        
        String app;
        Vector iniziDati = new Vector();
        
        String tar = riga;
        if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());
        buff.append(getSezione1(tar));

        
        buff.append(capo);
        // if partitaIVA
        String dato = DR.getDato("CONTR_PIVA");
        if (!dato.trim().equals(""))
            buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
        // codice attivita
        String cat="---";
        dato = DR.getDato("COD_ATT");
        if (!dato.trim().equals(""))
        	cat = dato.trim();
        // The activity-code line is written only for the "IVC" type. For other types the value
        // read above is not printed. The record must be at least 30 characters long.
        if (tar.substring(27,30).equals("IVC"))
        	buff.append(new StringBuffer(tab).append("Codice attivita': ").append(cat).append(capo).toString());
        // fine IVA
        buff.append(linea);
        

        // For "IVC" records the EREDE block is written with one label and two indented lines,
        // which needs three elements. For other types the Vector is not read at all.
        if (tar.substring(27,30).equals("IVC")) {
            iniziDati=this.DR.getDatoVettore("EREDE");
          
            app = (String)iniziDati.elementAt(0);
            buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(1);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            app = (String)iniziDati.elementAt(2);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
            buff.append(linea);
        }

          
        iniziDati = new Vector();
        // The layout matches the PRESENTAZIONE block of the general communication: two labelled
        // lines, then indented extras.
        iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(Tdoc).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
        for (i=2;i<iniziDati.size();i++) {
            app = (String)iniziDati.elementAt(i);
            buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        }
        buff.append(linea);
          
        iniziDati = new Vector();
        iniziDati=this.DR.getDatoVettore("TIPO_DICH");
        // anno di imposta + riga bianca
        buff.append(new StringBuffer(escape).append(Trec).append(DR.getDato("PERIMP")).toString());
        buff.append(new StringBuffer(capo).append(" ").append(capo).toString());
        
        // TIPO_DICH must hold at least four elements, and only the first four are written. The
        // first is labelled and the other three are indented.
        app = (String)iniziDati.elementAt(0);
        buff.append(new StringBuffer(escape).append(ModIva).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(1);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(2);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
        app = (String)iniziDati.elementAt(3);
        buff.append(new StringBuffer(tab).append(app).append(capo).toString());
 
      
      
        buff.append(linea);
      
        /** stampa della riga di fine documento **/
        if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
           buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
        buff.append(new StringBuffer(capo).append(escape).toString());
        risultato = buff.toString();
      return risultato;
  }
  /**
   * This method uses the same skeleton as the others. It writes the VAT number, the EREDE block
   * with one label and two indented lines, and then the communication type, period, signature and
   * submission blocks.
   */
  public String getTestoComunicazioneIVD(String riga) {
    String risultato = "";
    int i=0;
    StringBuffer buff = new StringBuffer();
    String apert="~2",chiusu="~1",escape="~S",capo="\n";
    if (tipoChiamata.equals("I")) {
        apert="<strong>";
        chiusu="</strong>";
        escape="";
        capo="<br>";
    }
    // As in the first two methods, the separator ends in a literal newline whatever the mode.
    String linea="--------------------------------------------------------------------------------------\n";
    String tab="                            ";
    String Trapp = new StringBuffer(apert).append("RAPPRESENTANTE              ").append(chiusu).toString();
    String Firma = new StringBuffer(apert).append("TIPO DI COMUNICAZIONE       ").append(chiusu).toString();
    String Tdoc = new StringBuffer(apert).append("IMPEGNO ALLA PRESENTAZIONE  ").append(chiusu).toString();
    String Tele = new StringBuffer(apert).append("TELEMATICA                  ").append(chiusu).toString();
    String Ivc = new StringBuffer(apert).append("FIRMA DELLA COMUNICAZIONE   ").append(chiusu).toString();
    String Dref = new StringBuffer(apert).append("PERIODO DI RIFERIMENTO      ").append(chiusu).toString();
    
    String app;
    Vector iniziDati = new Vector();
    String tar = riga;
    if (tipoChiamata.equals("E"))     buff.append(new StringBuffer(escape).append(getTestata(tar)).toString());

    buff.append(getSezione1(tar));
    
    buff.append(capo);      
    // if partitaIVA
    String dato = DR.getDato("CONTR_PIVA");
    if (!dato.trim().equals(""))
        buff.append(new StringBuffer(tab).append("Partita IVA     : ").append(dato).append(capo).toString());
    // fine IVA
    buff.append(linea); 


    iniziDati = new Vector();
    iniziDati=this.DR.getDatoVettore("EREDE");
          
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Trapp).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(1);
    buff.append(new StringBuffer(tab).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(2);
    buff.append(new StringBuffer(tab).append(app).append(capo).toString());
    buff.append(linea);

    iniziDati = new Vector();
    // Only the first element is labelled, so one element is enough. The loop from index 1 indents
    // the rest.
    iniziDati=this.DR.getDatoVettore("TIPO_COM_IVD");
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Firma).append(app).append(capo).toString());
          
    for (i=1;i<iniziDati.size();i++) {
          app = (String)iniziDati.elementAt(i);
          buff.append(new StringBuffer(tab).append(app).append(capo).toString());
      }
    buff.append(linea);

  
    iniziDati = new Vector();
    // Only the first element of PERIODO_IVD is read, and any further elements are not printed.
    iniziDati=this.DR.getDatoVettore("PERIODO_IVD");
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Dref).append(app).append(capo).toString());
    buff.append(linea);
  
      
    iniziDati = new Vector();
    // Only the first element is written. The Ivc label text names the signature of the
    // communication.
    iniziDati=this.DR.getDatoVettore("FIRMA_IVD");
    
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(Ivc).append(app).append(capo).toString());

    buff.append(linea);
  
      
    iniziDati = new Vector();
    // The block is read last, after the signature, which puts the submission commitment below it
    // in this receipt. It needs at least two elements.
    iniziDati=this.DR.getDatoVettore("PRESENTAZIONE");
          
    app = (String)iniziDati.elementAt(0);
    buff.append(new StringBuffer(escape).append(Tdoc).append(app).append(capo).toString());
    app = (String)iniziDati.elementAt(1);
    buff.append(new StringBuffer(Tele).append(app).append(capo).toString());
    for (i=2;i<iniziDati.size();i++) {
          app = (String)iniziDati.elementAt(i);
          buff.append(new StringBuffer(tab).append(app).append(capo).toString());
      }
    buff.append(linea);
  
    /** stampa della riga di fine documento **/
    if (tipoChiamata.equals("E") && (tar.substring(17,18).equals("R")))
       buff.append(new StringBuffer(escape).append(getRigaFinale(tar)).toString());
    buff.append(new StringBuffer(capo).append(escape).toString());
    risultato = buff.toString();
    return risultato;
  }




	

	/**
	 * Builds the communication text for CCN and CTR records from the data already loaded in DR.
	 * The EREDE vector must hold at least three entries, TIPO_COM at least one and PRESENTAZIONE
	 * at least two, otherwise elementAt throws. Continuation entries are indented by riga1 so they
	 * line up under the 28-character titles.
	 */
	public String getTestoComunicazioneTassazione(String record) {
      String Testo 		  = "";
      StringBuffer bufTes = new StringBuffer();

      String b   	  = "~2";
      String be  	  = "~1";
      String bu  	  = "~S";
      String aCapo 	  = "\n";
      String riga     = "--------------------------------------------------------------------------------------\n";
      String riga1    = "                            ";
      
      if (tipoChiamata.equals("I")) {
      	b   	= "<strong>";
      	be  	= "</strong>";
      	bu  	= "";
      	aCapo = "<br>";
      }

      String tit1 = b + "COMUNICAZIONE PROTOCOLLO N. " + be;
      String tit2 = b + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. " + be;

      String tit3 = b + "DATI DELLA SOCIETA'         " + be;
      String tit4 = b + "O ENTE CONSOLIDANTE         " + be;
      String tit5 = b + "DATI DEL RAPPRESENTANTE     " + be;
      String tit6 = b + "FIRMATARIO DELLA            " + be;
      String tit7 = b + "COMUNICAZIONE               " + be;

      String tit8 = b + "TIPO DI COMUNICAZIONE       " + be;

      String tit9  = b + "IMPEGNO ALLA PRESENTAZIONE  " + be;
      String tit10 = b + "TELEMATICA                  " + be;

      String tit12 = b + "REGIME DI TRASPARENZA       " + be;

      String record1 = record;
	
      // Inserisco i DATI PRINCIPALI NON submodello testata
      if (tipoChiamata.equals("E")) {
      	bufTes.append(bu);
      	bufTes.append(this.getTestata(record1));
      }

      bufTes.append(this.getSezione1(record1));
      bufTes.append(aCapo);
      bufTes.append(riga);

      Vector DatoVet1 = new Vector();

      // Estraggo i dati dagli strumenti

      // DATI RAPPRESENTANTE
      DatoVet1 = DR.getDatoVettore("EREDE");

      bufTes.append(tit5 + (String) DatoVet1.elementAt(0) + aCapo);

      bufTes.append(tit6 + (String) DatoVet1.elementAt(1)+ aCapo);

      bufTes.append(tit7 + (String) DatoVet1.elementAt(2)+ aCapo);

      bufTes.append(riga);

      // TIPO_COM
      Vector DatoVet4 = new Vector();

      DatoVet4 = DR.getDatoVettore("TIPO_COM");
      bufTes.append(tit8 + (String) DatoVet4.elementAt(0) + aCapo);

      for (int ii = 1; ii < DatoVet4.size(); ii++) {
      	bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      }
      bufTes.append(riga);

      // DatiSpecifici tipo record = TRASPARENZA
      if (record.substring(27, 30).toUpperCase().startsWith("CTR")) {
      	DatoVet4 = new Vector();

      	DatoVet4 = DR.getDatoVettore("TRASPARENZA");

      	bufTes.append(tit12 + (String) DatoVet4.elementAt(0) + aCapo);

      	for (int ii = 1; ii < DatoVet4.size(); ii++) {
      		bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      	}

        bufTes.append(riga);
      }       

      // PRESENTAZIONE e TELEMATICA
      DatoVet4   = new Vector();
      DatoVet4   = DR.getDatoVettore("PRESENTAZIONE");
      bufTes.append(bu + tit9 + (String) DatoVet4.elementAt(0) + aCapo);
      bufTes.append(tit10 + (String) DatoVet4.elementAt(1) + aCapo);
      // Elements 0 and 1 already went under the two title lines, so the indented continuation rows
      // start at index 2.
      for (int ii = 2; ii < DatoVet4.size(); ii++) {
      	bufTes.append(riga1 + (String) DatoVet4.elementAt(ii) + aCapo);
      }

      bufTes.append(riga);
      // The closing line is added only for E output when the character at index 17 is 'R'.
      if ((tipoChiamata.equals("E"))
      		&& (record1.substring(17, 18).equals("R"))) {
      	bufTes.append(bu + this.getRigaFinale(record1));
      }

      Testo = bufTes.toString() + aCapo + bu;

		return Testo;
	}

	/**
	 * getTestoInternet - Smistamento Tracciatici tipo Record utilizzati alla
	 * ricezione
	 * 
	 * @param recordP
	 * @param recordRQ
	 * @return Stringa contenente la ricevuta
	 */
	public String getTestoInternet(String recordP, String recordRQ) {

		// Records with type INP go to the INPDAP formatter; every other type goes to
		// getTestoInternet_ALL. recordRQ must be at least 30 characters long.
		String Testo = "";

		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("INP"))
			Testo = this.getTestoInternet_INPDAP(recordP, recordRQ);
		else
			Testo = this.getTestoInternet_ALL(recordP, recordRQ);

		return Testo;
	}

	/**
	 * getTestoInternet_ALL - Costruisce la ricevuta
	 * 
	 * @param recordP -
	 *            tracciato tipo record principale
	 * @param recordRQ -
	 *            tracciato tipo record ricevuta/comunicazione
	 * @return Stringa contenente la ricevuta
	 */
	public String getTestoInternet_ALL(String recordP, String recordRQ) {

		// Writes a static field of BaseTelem, so the value is visible to all code that reads it,
		// not only to this instance.
		BaseTelem.currentSystem = 4;
		String Testo = "";
		String bitsAttivi = "";
		String frase = "";
		String quadroCon = "";

		StringBuffer bufDatiPrincipali = new StringBuffer();
		TestoRiga = new StringBuffer();

		int livello = 2;
		chiamata730_PDF = "";

		// se richiesta copia 730_PDF
		if (tipoChiamata.startsWith("P730")) {

			chiamata730_PDF = "P730";
			this.setTipoChiamata("P");

		}

		String b = "~2";
		String be = "~1";
		String bu = "~S";
		String aCapo = "\n";

		if (tipoChiamata.equals("I")) {
			b = "<strong>";
			be = "</strong>";
			bu = "";
			aCapo = "<br>";
		}

		// Every P mode, including a P730 request switched above, drops all markers and uses plain
		// newlines.
		if (tipoChiamata.startsWith("P")) {
			b = "";
			be = "";
			bu = "";
			aCapo = "\n";
		}

		// Both records and the mode must reach DR before the first getDato call below and before
		// any formatter runs.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);

		int stampa = 1;

		DR.setTipoChiamata(tipoChiamata);
		String respCf = DR.getDato("RESP_CF");
		this.setTestataGenerale(recordRQ);

		// Smistamento Tracciatici IRAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IRA")) {
			// The checks below are independent ifs, not else-ifs, but their prefixes do not
			// overlap, so at most one formatter sets Testo. For an unknown type, Testo stays empty
			// and only the common sections follow.
			Testo = this.getTestoIRA(recordRQ);
		}

		// Smistamento Tracciatici 770 x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("77")) {
			Testo = this.getTesto770(recordRQ);

		}

		// Smistamento Tracciatici IVAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVA")) {
			Testo = this.getTestoIva(recordRQ);
		}

		// Smistamento Tracciatici IVC x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVC")) {
			Testo = this.getTestoComunicazioneIva(recordRQ);
		}

		// Smistamento Tracciatici UNI x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("U")) {
			Testo = this.getTestoUNI(recordRQ);
		}

		// Smistamento Tracciatici CAP x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CAP")) {
			Testo = this.getTestoComunicazioneConcordato(recordRQ);
		}
		// Smistamento Tracciatici CCN x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CCN")) {
			Testo = this.getTestoComunicazioneTassazione(recordRQ);
		}
		// Smistamento Tracciatici CTR x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CTR")) {
			Testo = this.getTestoComunicazioneTassazione(recordRQ);
		}
		// Smistamento Tracciatici IVD x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("IVD")) {
			Testo = this.getTestoComunicazioneIVD(recordRQ);
		}
		// Smistamento Tracciatici SCEL x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("SCE")
			|| (recordRQ.substring(27, 30)).toUpperCase().startsWith("SCS")) {

			Testo = this.getTestoScelte(recordRQ);
		}
		// Smistamento Tracciatici CNM x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("CNM")) {

			Testo = this.getTestoCNM(recordRQ);
		}
		// Smistamento Tracciatici 730 x formatare testo ricevuta
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("73")) {

			Testo = this.getTesto730(recordRQ, respCf);
		}
		// Smistamento Tracciatici Aiuti
		if ((recordRQ.substring(27, 30)).toUpperCase().startsWith("AS1")) {
			Testo = this.getTestoAiutiStato(recordRQ);
		}

		if (stampa == 1) {
			bufDatiPrincipali.append(Testo);
			Testo = bufDatiPrincipali.toString();
		}

		String riga = aCapo + "--------------------------------------------------------------------------------------"
				+ aCapo;
		String tit1 = b
				+ "                             DATI CONTABILI PRINCIPALI"
				+ be + aCapo + " " + aCapo;

		String tit2 = b
				+ "                                 DATI PRINCIPALI" + be
				+ aCapo + " " + aCapo;
		String tit3 = b
				+ "                                      SEGNALAZIONI" + be
				+ aCapo + " " + aCapo;
		String tit4 = b
				+ "                                       IRREGOLARITA'" + be
				+ aCapo + " " + aCapo;
		String tit5 = b
				+ "                                       NOTE TECNICHE" + be
				+ aCapo + aCapo;
		String tit6 = aCapo + b + "RICEVUTA DI PRESENTAZIONE   " + be;

		// exit per dichiarazioni imposte;
		if ((!((recordRQ.substring(27, 32)).startsWith("AS1")))
				&& (!((recordRQ.substring(27, 32)).startsWith("SC")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CAP")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CCN")))
				&& (!((recordRQ.substring(27, 32)).startsWith("CTR")))
				&& (!((recordRQ.substring(27, 32)).startsWith("IVD")))) {

			// I modelli 77 hanno dati principali diversi !!!!
			if ((recordRQ.substring(27, 30)).startsWith("77"))
				this.addRiga(tit2, livello);
			else
				this.addRiga(tit1, livello);

			// metto il riconoscimento del tipo di anno di imposta

			String annoImposta = "";
			// The tax year line is skipped for EL, DEF and DEP types and is added only when PERIMP
			// is non-empty; only IVC gets a labelled line.
			if ((!(recordRQ.substring(27, 30)).startsWith("EL"))
					&& (!(recordRQ.substring(27, 30)).startsWith("DEF"))
					&& (!(recordRQ.substring(27, 30)).startsWith("DEP"))) {
				annoImposta = DR.getDato("PERIMP");
				if (!annoImposta.equals("")) {

					if ((recordRQ.substring(27, 30)).equals("IVC"))
						this.addRiga("Anno di imposta   : " + annoImposta,
								livello);
					else
						this.addRiga(annoImposta, livello);

					this.addRiga(aCapo + " " + aCapo, livello);
				}
			}

			// codice attivita' per IVC, "---" se assente
			String codAtt = "---";
			if ((recordRQ.substring(27, 30)).equals("IVC")) {
				String datoAtt = DR.getDato("COD_ATT");
				if (!(datoAtt.trim().equals("")))
					codAtt = datoAtt.trim();

				this.addRiga(aCapo + "Codice attivita'  : " + codAtt, livello);
			}

			// Sector study, parameter and indicator lines are omitted for DEF and DEP, and each of
			// the three lines is added only when its value is non-empty.
			if ((!(recordRQ.substring(27, 30)).equals("SC"))&& (!(recordRQ.substring(27, 30)).equals("DEF")) &&(!(recordRQ.substring(27, 30)).equals("DEP"))) {
				String studiSettore = "";
				studiSettore = DR.getDato("STUDISETTORE");
				if (!studiSettore.equals("")) {
					this.addRiga(aCapo + "Studi di settore  : " + studiSettore, livello);
				}
				String parametri = "";
				parametri = DR.getDato("PARAMETRI");
				if (!parametri.equals("")) {
					this.addRiga(aCapo + "Parametri         : " + parametri, livello);
				}
				String indicatori = "";
				indicatori = DR.getDato("INDICATORI");
				if (!indicatori.equals("")) {
					this.addRiga(aCapo + "Indicatori        : " + indicatori, livello);
				}
				this.addRiga(aCapo, livello);
			}

			// Alcuni dati di testata 730 vanno messi qui
			if ((recordRQ.substring(27, 30)).equals("730")) {

				String mod730 = "";
				mod730 = DR.getDato("MOD730_4");
				if (!mod730.equals("")) {
					this.addRiga(mod730, livello);
					this.addRiga(aCapo + " " + aCapo, livello);
				}
			}
		}

		String rigaQcon = "";
		String rigaQ1 = "";
		String rigaQ2 = "";
		Vector vetRigheQuadri = new Vector();

		// This list also excludes INP, which matters only if this method is called directly
		// instead of through getTestoInternet.
		if ((!((recordRQ.substring(27, 32)).startsWith("SC")))
			    && (!((recordRQ.substring(27, 32)).startsWith("AS1")))
			    && (!((recordRQ.substring(27, 32)).startsWith("INP")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CAP")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CCN")))
			    && (!((recordRQ.substring(27, 32)).startsWith("CTR")))
			    && (!((recordRQ.substring(27, 32)).startsWith("IVD")))) {

				// exit x anni imposta
				boolean exitAnni = true;

				// non gestito anno di imposta ...
				if ((recordRQ.substring(27, 30)).startsWith("IVC"))exitAnni = false; 
				if ((recordRQ.substring(27, 30)).startsWith("U"))exitAnni = false;
				// UNR è diverso dagli altri UNI
				if ((recordRQ.substring(27, 30)).startsWith("UNR"))exitAnni = true;
				

				if (exitAnni) {
					exitAnni = false;

					String quadriC = DR.getDato("QUADRI_C");

					// per IVA con indicatore a 1 in posizione 597 aggiungo VO
					if ((recordRQ.substring(27, 30)).equals("IVA")
							&& recordRQ.substring(597, 598).equals("1")) {
						quadriC = quadriC + "VO ";
					}

					quadroCon = "";
					String quadriC0 = quadriC;
					// Only a 730 with '1' at index 2167 counts as a joint return. For that case
					// the list is split at the last "$", so "A B$C D" gives "A B" for the taxpayer
					// and "C D" for the spouse; with no "$" the spouse part stays empty.
					if (!(recordRQ.substring(27, 30).equals("730"))
							|| !(recordRQ.substring(2167, 2168).equals("1"))) {
						quadriC0 = quadriC;
					} else {

						// dati del coniuge in una dichiarazione congiunta (dopo il "$")

						if (!quadriC.equals("")) {
							if (quadriC.lastIndexOf("$") != -1) {
								quadriC0 = quadriC.substring(0, quadriC
										.lastIndexOf("$"));
								quadroCon = quadriC.substring(quadriC
										.lastIndexOf("$") + 1);
							} else
								quadroCon = "";
						}
					}

					vetRigheQuadri.removeAllElements();
					if (!quadriC.equals("")) {
						rigaQcon = "";

						// Estraggo la ripetitiva lunga e la suddivido in righe
						// da max 64 car.
						if ((quadriC.trim()).length() > 64) {

							rigaQ1 = quadriC0.trim();
							vetRigheQuadri = contaCaratteri(rigaQ1.trim(), 64);
						} else {

							rigaQ1 = quadriC0;

							vetRigheQuadri.addElement(quadriC0);
						}

					} else {
						// For 77S with no sections the vector stays empty, so the loop below
						// prints nothing for it.
						if (!(recordRQ.substring(27, 30).equals("77S")))
							vetRigheQuadri.addElement("non esistono quadri compilati");

					}

					// Se 730
					if ((recordRQ.substring(27, 30).equals("730"))
							&& (recordRQ.substring(2167, 2168).equals("1"))) {

						// Trasmissione di dichiarazione 730 congiunta

						this.addRiga("Quadri compilati dal contribuente : "
								+ (vetRigheQuadri.elementAt(0)).toString()
								+ aCapo, livello);
						for (int kk = 1; kk < vetRigheQuadri.size(); kk++)
							this.addRiga("                                    "
									+ (vetRigheQuadri.elementAt(kk)).toString()
									+ aCapo, livello);
						if (!(quadroCon.equals("")))
							this
									.addRiga(
											"Quadri compilati dal coniuge      : "
													+ quadroCon + aCapo,
											livello);
						else
							this
									.addRiga(
											"Quadri compilati dal coniuge      : non esistono quadri compilati"
													+ aCapo, livello);

					} else {

						// Trasmissione di dichiarazioni 730 singola e di data
						// dichiarazione se prodotta
						if (vetRigheQuadri.size() > 0) {
							// The first row carries the 20-character label "Quadri compilati  : ";
							// later rows are indented by 20 spaces so they align under it.
							for (int kk = 0; kk < vetRigheQuadri.size(); kk++) {

								if (kk == 0)
									this
											.addRiga(
													"Quadri compilati  : "
															+ (vetRigheQuadri
																	.elementAt(kk))
																	.toString()
															+ aCapo, livello);
								else
									this.addRiga("                    "
											+ (vetRigheQuadri.elementAt(kk))
													.toString()
											+ aCapo, livello);
							}
						}
					}
				}
			}

			// IVA records also list declared sections from QUADRI_D, split at 64 characters the
			// same way, with the same 20-character label alignment.
			if ((recordRQ.substring(27, 30).equals("IVA"))) {
				rigaQ1 = "";
				rigaQ2 = "";
				vetRigheQuadri = new Vector();
				String quadriD = DR.getDato("QUADRI_D");

				vetRigheQuadri.removeAllElements();
				if (!quadriD.equals("")) {
					rigaQ1 = quadriD.trim();
					if ((quadriD.trim()).length() > 64) {
						rigaQ1 = quadriD.trim();
						vetRigheQuadri = contaCaratteri(rigaQ1.trim(), 64);
					} else {
						rigaQ1 = quadriD;
						vetRigheQuadri.addElement(quadriD);
					}
				} else {
					vetRigheQuadri.addElement("non esistono quadri dichiarati");
				}

				for (int kk = 0; kk < vetRigheQuadri.size(); kk++) {
					if (kk == 0)
						this.addRiga("Quadri dichiarati : "
								+ (vetRigheQuadri.elementAt(kk)).toString()
								+ aCapo, livello);
					else
						this.addRiga("                    "
								+ (vetRigheQuadri.elementAt(kk)).toString()
								+ aCapo, livello);
				}
			}

		// dati contabili, esclusi scelte, aiuti di stato e comunicazioni
		if ((recordRQ.substring(27, 32).startsWith("SC"))
				|| (recordRQ.substring(27, 32).startsWith("AS1"))
				|| (recordRQ.substring(27, 32).startsWith("CAP"))
				|| (recordRQ.substring(27, 32).startsWith("CCN"))
				|| (recordRQ.substring(27, 32).startsWith("CTR"))
				|| (recordRQ.substring(27, 32).startsWith("IVD"))) {
			// NIENTE
		} else {
			Vector Dativett = new Vector();

			// DEF and DEP use the DATI_CONT_CONDONO lines; all other types except 77 use
			// DATI_CONT. The first line is added bare, and each later one is prefixed with a line
			// break.
			if ((recordRQ.substring(27, 30).startsWith("DEF"))
					|| (recordRQ.substring(27, 30).startsWith("DEP"))) {
				Dativett = DR.getDatoVettore("DATI_CONT_CONDONO");
				if (Dativett.size() != 0)
					for (int i = 0; i < Dativett.size(); i++) {
						if (i == 0)
							this.addRiga(((String) Dativett.elementAt(i)),
									livello);
						else
							this.addRiga(aCapo + ((String) Dativett.elementAt(i)),
									livello);
					}
			}

			//
			// in caso di 770 non ho dati contabili
			//
			if ((!(recordRQ.substring(27, 30).startsWith("77")))
					&& (!(recordRQ.substring(27, 30).startsWith("DEF")))
					&& (!(recordRQ.substring(27, 30).startsWith("DEP")))) {
				Dativett = DR.getDatoVettore("DATI_CONT");
				if (Dativett.size() != 0)
					for (int i = 0; i < Dativett.size(); i++) {
						if (i == 0)
							this.addRiga(((String) Dativett.elementAt(i)),
									livello);
						else
							this.addRiga(aCapo + ((String) Dativett.elementAt(i)),
									livello);
					}
				else {
					if (chiamata730_PDF.equals("P730")) this.setTipoChiamata("P730");
					return "";
				}
			}
			this.addRiga(riga, livello);
		}

		// se scelta otto x mille-cinque x mille
		if ((recordRQ.substring(27, 32).startsWith("SC"))) {
			Vector Dativett = new Vector();

			Dativett = DR.getDatoVettore("SCELTA_SCE");

			for (int i = 0; i < Dativett.size(); i++) {

				// Each choice entry for SC types is preceded by a line break.
				this.addRiga(aCapo + ((String) Dativett.elementAt(i)), livello);
			}
			this.addRiga(riga);
		}

		// se ci sono le irregolarita'
		Vector vetIrreg = DR.getDatoVettore("IRREG");
		// The irregularities title and section appear only when IRREG has entries.
		if (vetIrreg.size() > 0) {
			this.addRiga(bu + tit4, livello);
			for (int ii = 0; ii < vetIrreg.size(); ii++) {

				this.addRiga(((String) vetIrreg.elementAt(ii)) + aCapo, livello);
			}
			this.addRiga(riga);
		}

		// segnalazioni erariali
		Vector DatoVet = new Vector();

		DatoVet = DR.getDatoVettore("SEGNAL");
		String SegnalazioniErariali = "";
		String aCapoS = "";

		if (DatoVet.size() != 0) {
			// The notices are joined with aCapo between entries, so a single entry gets no leading
			// break.
			for (int ii = 0; ii < DatoVet.size(); ii++) {
				if (ii == 0)
					SegnalazioniErariali += ((String) DatoVet.elementAt(ii));
				else
					SegnalazioniErariali += aCapo+ ((String) DatoVet.elementAt(ii));
			}
		}

		// The notices section is added only when the joined text is non-blank; in that case it is
		// prefixed with aCapo followed by bu.
		if (!SegnalazioniErariali.trim().equals("")) {
			this.addRiga(bu + tit3, livello);
			if (!(SegnalazioniErariali.trim().equals("")))
				aCapoS += aCapo;

			if (!(SegnalazioniErariali.trim().equals("")))
				aCapoS += bu;
			this.addRiga(aCapoS + SegnalazioniErariali, livello);
			this.addRiga(riga);

		}

		// stringa Centro servizio
		String centroServizio = "";
		centroServizio = DR.getDato("CENTRO_SERVIZIO");
		// Service centre and bank text are each added only when non-blank, framed by line breaks.
		if (!centroServizio.trim().equals(""))
			this.addRiga(aCapo + centroServizio + aCapo, livello);

		// stringa banca
		String datoInBanca = "";
		datoInBanca = DR.getDato("DATI_BANCA");
		if (!datoInBanca.trim().equals(""))
			this.addRiga(aCapo + datoInBanca + aCapo, livello);

		String txtRiscontro1 = b + "CODICE DI RISCONTRO DELLA   " + be;
		String txtRiscontro2 = b + "DICHIARAZIONE               " + be;
		String txtRiscontro3 = b + "RICEVUTA                    " + be;

		// codici di riscontro dichiarazione e ricevuta

		// se dich
		if (tipoChiamata.equals("I")) {
			DatoVet = new Vector();
			DatoVet = DR.getDatoVettore("RISCONTRO_DICH");

			if (!(((String) DatoVet.elementAt(0)).trim().equals(""))) {
				this.addRiga(txtRiscontro1 + ((String) DatoVet.elementAt(0))
						+ aCapo, livello);
				this.addRiga(txtRiscontro2 + ((String) DatoVet.elementAt(1))
						+ aCapo, livello);
				this.addRiga(riga);
			}

			// se ricevuta
			DatoVet = new Vector();
			DatoVet = DR.getDatoVettore("RISCONTRO_RIC");

			if (!(((String) DatoVet.elementAt(0)).trim().equals(""))) {
				this.addRiga(txtRiscontro1 + ((String) DatoVet.elementAt(0))
						+ aCapo, livello);
				this.addRiga(txtRiscontro3 + ((String) DatoVet.elementAt(1))
						+ aCapo, livello);
				this.addRiga(riga);
			}
		}

		// Data ricevuta
		String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
		// A 'Q' at index 17 marks a rejection notice; any other value produces the acknowledgement
		// wording.
		if (recordRQ.substring(17, 18).equals("Q")) {
			this.addRiga(aCapo
					+ "Comunicazione di scarto prodotta il "
					+ dataRicevuta);

		} else
			this.addRiga(aCapo
					+ "Comunicazione di avvenuto ricevimento prodotta il "
					+ dataRicevuta);

		if ((recordRQ.substring(17, 18).equals("R"))
				&& (recordRQ.length() > 2000)) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			String hashDocum = "";
			if (!hashRicevuta.equals("")) {
				hashDocum = aCapo
						+ aCapo
						+ "Codice di riscontro della ricevuta: "
						+ hashRicevuta;
				this.addRiga(hashDocum);

			}
		}

		String EsitoElab = TestoRiga.toString();

		// The formatter text from the dispatch comes first, followed by the rows accumulated in
		// TestoRiga during this call.
		String final_testo = Testo + EsitoElab;

		if (chiamata730_PDF.equals("P730")) this.setTipoChiamata("P730");
		return final_testo;
	}



/**
 * Returns buf, which holds the communication text, followed by whatever has gathered in TestoRiga;
 * recordRQ must be at least 18 characters long because its character at index 17 is read.
 */
public String getTestoInternet_INPDAP(String recordP,String recordRQ) {
    	// Sets a static field on BaseTelem, so the value also holds for any later code that reads
    	// it, not only this call.
    	BaseTelem.currentSystem=4;
	String idRicevuta = "";
    	String intestazioneFinale = "";
	
	StringBuffer buf = new StringBuffer();
	// Resets the shared buffer so each call starts its trailing text empty.
	TestoRiga=new StringBuffer();
	
	// par1 and par2 wrap headings, par3 prefixes blocks and par4 ends lines; for call type I,
	// stampa3 becomes "<br><strong>RICEVUTA DI PRESENTAZIONE   </strong>".
	int size1=2;
	String par1="~2";
	String par2="~1";
	String par3="~S";
	String par4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		par1="<strong>";
		par2="</strong>";
		par3="";     		
	     	par4="<br>";
	}
	
	// Any call type starting with P drops every marker and keeps plain newlines.
	if (tipoChiamata.startsWith("P")) {
		par1="";
		par2="";
		par3="";     		
	     	par4="\n";
	}
    	
	// The records must be loaded before getDato and getDatoVettore are called, since every later
	// lookup reads from them.
	DR.setRecordP(recordP);
	DR.setRecordR_Q(recordRQ);
	
	String nomeFileComposto = "";
	boolean visualizza=true;	
	String codiceRiscontro="";
	
	DR.setTipoChiamata(tipoChiamata);
	
	nomeFileComposto = DR.getDato("RESP_CF");
       
    	
   setTestataGenerale(recordRQ);
   String tmp=getTestoComunicazioneINPDAP(recordP,recordRQ);
   if (visualizza==true) {
   	buf.append(tmp);
   	tmp=buf.toString();
   }
   
    	Vector vettIrregolarita,vettSegnalazioni;
      String segnalazioni = "";

      vettIrregolarita = DR.getDatoVettore("IRREG_INPDAP");
      vettSegnalazioni = DR.getDatoVettore("SEGNAL_INPDAP");
    	
    	String riga1 = 
    				par4+
			       "--------------------------------------------------------------------------------------"+par4;	 
	String stampa1 = par1+"                                      SEGNALAZIONI"+par2+par4+"  "+par4; 
 	String stampa2 = par1+"                                       IRREGOLARITA'"+par2+par4+"  "+par4;       					
 	String stampa3 = par4+
			par1+"RICEVUTA DI PRESENTAZIONE   "+par2;

 	// Each irregularity gets its own line ending in par4, and the block closes with the dashed
 	// separator only when there is at least one entry.
 	if (vettIrregolarita.size()>0) {
	 	addRiga(par3+stampa2,size1);
	 	for(int j=0;j<vettIrregolarita.size();j++)
	            	addRiga((String)vettIrregolarita.elementAt(j)+par4,size1);
	     addRiga(riga1);  		  
	}
 		
 	if (vettSegnalazioni.size()!=0)
 	{
		// Joins the entries with par4 between them and none at the end; for example, "A" and "B"
		// with par4 "\n" give "A\nB".
		for(int n=0;n<vettSegnalazioni.size();n++) {
		    if (n==0) segnalazioni+=(String)vettSegnalazioni.elementAt(n);
		    else {
		    	segnalazioni+=par4+ ((String)vettSegnalazioni.elementAt(n));
		    }
				
		}
 	}
 	String a1 = "";
 	String a2 = "";
 	 	
 	// Entries made only of spaces leave the joined text blank, so no signals heading is written
 	// for them.
 	if (!segnalazioni.trim().equals("")) {
 		addRiga(par3+ stampa1,size1);
		if (!segnalazioni.trim().equals("")) a1 += par4;
		if (!segnalazioni.trim().equals("")) a2 += par3;	
     	addRiga(a1+a2+segnalazioni,size1);
		addRiga(riga1);
	}
    	 
	String riscontroDichiarazione = par1+"CODICE DI RISCONTRO DELLA   "+par2;
 	String riscontroDichiarazioneDUE1 = par1+"DICHIARAZIONE               "+par2;
 	String riscontroDichiarazioneUNO1 = par1+"RICEVUTA                    "+par2;	
 	Vector riscontro;			
	    				    			
 	if (tipoChiamata.equals("I")) 
 	{
	 	riscontro = new Vector();
	 	riscontro = DR.getDatoVettore("RISCONTRO_DICH");
	 	if (!((String)riscontro.elementAt(0)).trim().equals("")) {
		 	addRiga(riscontroDichiarazione+((String)riscontro.elementAt(0))+par4,size1);
		    	addRiga(riscontroDichiarazioneDUE1+((String)riscontro.elementAt(1))+par4,size1);
		    	addRiga(riga1);							   			
	 	}
	 	riscontro = new Vector();
	 	riscontro = DR.getDatoVettore("RISCONTRO_RIC");
	 	if (!((String)riscontro.elementAt(0)).trim().equals("")) {
		 	addRiga(riscontroDichiarazione+((String)riscontro.elementAt(0))+par4,size1);
		    	addRiga(riscontroDichiarazioneUNO1+((String)riscontro.elementAt(1))+par4,size1);					
		    	addRiga(riga1);							   						   			
	    	}
	    }  
 	String dataRicevuta = DR.getDato("NOTE_DATA_RICEV");
 	// The character at index 17 selects the wording: Q gives the rejection text, and any other
 	// value gives the receipt text.
 	if (recordRQ.substring(17,18).equals("Q")) {
 		addRiga(par4+"Comunicazione di scarto prodotta il "+dataRicevuta);
 	}
 	else {
 		addRiga(par4+"Comunicazione di avvenuto ricevimento prodotta il "+dataRicevuta);
 	}
   
   	// The receipt hash is read only for R records longer than 2000 characters.
   	if (recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2000) {
   		String cod_ric = DR.getDato("HASH_RICEVUTA");
		if (!cod_ric.equals(""))
     	codiceRiscontro += 
     			par4+
     			par4+
     	"Codice di riscontro della ricevuta: "+cod_ric;
     }
     
     addRiga(codiceRiscontro);
     String s=buf.toString();
	s=s+TestoRiga.toString();
	
	return s;
}

/**
 * Requires a record of at least 2007 characters, because characters 2005 to 2006 are read; the
 * header is added only for call type E.
 */
public String getTestoIRA(String record) {

	String testo = "";
	
	StringBuffer buf = new StringBuffer();

	String s1="~2";
	String s2="~1";
	String s3="~S";
	String s4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		s1="<strong>";
		s2="</strong>";
		s3="";     		
	     	s4="<br>";
	}
		
   	String separatore = "--------------------------------------------------------------------------------------"+s4;
   		
	// Every label is padded to 28 characters, the same width as these blanks, so the values line
	// up in one column.
	String titolo0 = "                            ";
   	String titolo0_1 = s1+"DICHIARANTE DIVERSO DAL     "+s2;
	String titolo0_2 = s1+"CONTRIBUENTE                "+s2;
	String titolo1 = "                            ";
	String titolo2 = s1+"FIRMA DELLA DICHIARAZIONE   "+s2;
	String titolo2_1 = s1+"IMPEGNO ALLA PRESENTAZIONE  "+s2;
	String titolo2_2 = s1+"TELEMATICA                  "+s2;
	String titolo8 = s1+"TIPO DI DICHIARAZIONE       "+s2;
	String titolo14 = s1+"NOTIFICAZIONE DEGLI ATTI    "+s2;
	
	String rec = record;
	
	if (tipoChiamata.equals("E")) {
		buf.append(s3+getTestata(rec));
	}
	
	String riga;
	
	buf.append(getSezione1(rec));
	buf.append(s4);

	riga=DR.getDato("CONTR_PIVA");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Partita IVA     : " +riga+s4);

	// An empty value is shown as "---" so that the line always appears.
	riga=DR.getDato("DICH_UNICO");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Dichiarazione UNICO : " +riga+s4);
	else
		buf.append(titolo0 + "Dichiarazione UNICO : ---"+s4);	
		
	buf.append(separatore);
	
	String temp="";

   	Vector vettSezFirEr = new Vector();	
	vettSezFirEr = DR.getDatoVettore("EREDE_IRAP");
	// EREDE_IRAP must hold at least seven elements: two go beside the two-line heading and the
	// rest are indented.
	buf.append(titolo0_1+(String)vettSezFirEr.elementAt(0)+s4);
	buf.append(titolo0_2+(String)vettSezFirEr.elementAt(1)+s4);
	buf.append(titolo1+(String)vettSezFirEr.elementAt(2)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(3)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(4)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(5)+s4);
	buf.append(titolo0+(String)vettSezFirEr.elementAt(6)+s4);
	buf.append(separatore);
	
	String riga1 =  DR.getDato("QUADRI_D_UNI");

   	Vector riga_frazionata = new Vector();
   	riga_frazionata.removeAllElements();
   	String resto = riga1.trim();
  	
   	if (!resto.trim().equals("")) {
		// A trimmed value longer than 37 characters is split by contaCaratteri, a shorter one is
		// kept whole, and an empty one becomes "---".
		if (resto.trim().length()>37)
			riga_frazionata=contaCaratteri(resto.trim(),37);
   		else
			riga_frazionata.addElement(resto);
   	}
   	else riga_frazionata.addElement("---");
   	
   	// Later pieces are indented by titolo0 plus 19 spaces, which is the length of "Quadri
   	// dichiarati: ", so they sit under the first piece.
   	for(int i=0;i<riga_frazionata.size();i++) { 
   		if (i==0) buf.append(titolo2+"Quadri dichiarati: "+riga_frazionata.elementAt(i).toString()+s4);
   		else buf.append(titolo0+"                   "+riga_frazionata.elementAt(i).toString()+s4);
  	}

   	Vector vettFir = new Vector();	

	vettFir = DR.getDatoVettore("FIRMA");
   	for(int i=0;i<vettFir.size();i++)
   		buf.append(titolo0+(String)vettFir.elementAt(i)+s4);

	temp = "--";
	// A blank, "0" or "00" in this two-character field is shown as "--"; any other value is shown
	// trimmed, so " 3" becomes "3".
	if (rec.substring(2005,2007).trim().equals("") || rec.substring(2005,2007).trim().equals("0") ||rec.substring(2005,2007).trim().equals("00")) 
		temp="--";
	else
		temp=rec.substring(2005,2007).trim();

	buf.append(s4+ titolo0 + "Situazioni particolari: "+temp+s4+s4);

   	Vector vettFirIR = new Vector();	
	vettFirIR = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");

   	for(int i=0;i<vettFirIR.size();i++)
	buf.append(titolo0+vettFirIR.elementAt(i).toString()+s4);

   	buf.append(separatore);
   	
   	Vector vettImpegno = new Vector();	
	vettImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");

	// The first two elements go beside the two-line heading and any further elements are indented
	// beneath it.
	buf.append(s3 + titolo2_1 + (String)vettImpegno.elementAt(0) + s4);
  	buf.append( titolo2_2 + (String)vettImpegno.elementAt(1) + s4);   
   	for(int i=2;i<vettImpegno.size();i++) 
		buf.append( titolo0 +(String)vettImpegno.elementAt(i)+s4);

	buf.append(separatore);
	buf.append(s3+getVisto(record));
	buf.append(separatore);

   	Vector vettTIPO = DR.getDatoVettore("TIPO_DICH");

	buf.append(s3+titolo8+(String)vettTIPO.elementAt(0)+s4);
	
	for(int i=1;i<vettTIPO.size();i++) 
		buf.append(titolo0+(String)vettTIPO.elementAt(i)+s4);
	
	buf.append(separatore);
	
   	// The closing line is added only for call type E when the character at index 17 is R.
   	if (tipoChiamata.equals("E")) 
   	{	
		if (rec.substring(17,18).equals("R")) 
     	{
		    	buf.append(s3+getRigaFinale(rec)); 
		}
     } 

     buf.append(s4+s3);
     	
	return buf.toString();
}



/**
 * Follows the same order as getTestoIra, with a block for heirs and a block for the supervisory
 * body's signature; the record must be at least 30 characters long.
 */
public String getTestoIva(String record) {

	String testo = "";
	
	StringBuffer buf = new StringBuffer();
	
	String s1="~2";
	String s2="~1";
	String s3="~S";
	String s4="\n";
	
	if (tipoChiamata.equals("I")) 
       	{	
		s1="<strong>";
		s2="</strong>";
		s3="";     		
	     	s4="<br>";
	}
		
   	// Ends with a literal newline whatever the call type is, unlike the separator built from s4 in
   	// getTestoIra.
   	String separatore = "--------------------------------------------------------------------------------------\n";
   		
	String titolo0 = "                            ";
   	String titolo0_1 =  s1+"DICHIARAZIONE PROTOCOLLO N. "+s2;
	String titolo0_10 =  s1+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
	String titolo0_2 =  s1+"DATI DEL CONTRIBUENTE       "+s2;
	String titolo0_3 =  s1+"DICHIARANTE DIVERSO DAL     "+s2;
	String titolo0_4 =  s1+"CONTRIBUENTE                "+s2;
	String titolo0_5 =  s1+"rappresentante,             "+s2;
	String titolo0_6 =  s1+"curatore fallimentare,      "+s2;
	String titolo0_7 =  s1+"erede, etc.                 "+s2;
 	String titolo0_8 =  s1+"FIRMA DELLA DICHIARAZIONE   "+s2;
	String titolo0_9 =  s1+"IMPEGNO ALLA PRESENTAZIONE  "+s2;
	String titolo0_11 = s1+"TELEMATICA                  "+s2;
	String titolo1 = s1+"QUADRI COMPILATI            "+s2;
	String titolo1_1 = s1+"(indicati sul quadro VL)    "+s2;
	String titolo6_1 = s1+"PERIODO DI IMPOSTA          "+s2;
	String titolo8 = s1+"TIPO DI DICHIARAZIONE       "+s2;
	String titolo11_1 = s1+"SOTTOSCRIZIONE ORGANO       "+s2;
	String titolo11_2 = s1+"DI CONTROLLO                "+s2;
	
	String rec = record;
	
	if (tipoChiamata.equals("E")) {
		buf.append(s3+getTestata(rec));
	}
	
	String riga;
	
	buf.append(getSezione1(rec));
	buf.append(s4);

	riga=DR.getDato("CONTR_PIVA");
	if (!riga.trim().equals("")) 
		buf.append(titolo0 + "Partita IVA     : " +riga+s4);
			
	buf.append(separatore);
	
	// Characters 27 to 29 reading IVA add the heir block, which needs eight elements in EREDE.
	if (rec.substring(27,30).equals("IVA")) {
   		Vector vettEr = new Vector();	
		vettEr = DR.getDatoVettore("EREDE");
		buf.append(titolo0_3+(String)vettEr.elementAt(0)+s4);
		buf.append(titolo0_4+(String)vettEr.elementAt(1)+s4);
		buf.append(titolo0_5+(String)vettEr.elementAt(2)+s4);
		buf.append(titolo0_6+(String)vettEr.elementAt(3)+s4);
		buf.append(titolo0_7+(String)vettEr.elementAt(4)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(5)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(6)+s4);
		buf.append(titolo0+(String)vettEr.elementAt(7)+s4);
		
		buf.append(separatore);
	}


	Vector vettFirma = new Vector();	
	vettFirma = DR.getDatoVettore("FIRMA");
	
	buf.append(titolo0_8 +(String)vettFirma.elementAt(0)+s4);	
	buf.append(titolo0 +(String)vettFirma.elementAt(1)+s4);	
	buf.append(titolo0 +(String)vettFirma.elementAt(2)+s4);	

	
	buf.append(separatore);

	
	Vector vettImpegno = new Vector();	
	// PRESENTAZIONE_UNI is loaded only when characters 27 to 29 read IVA.
	if (rec.substring(27,30).equals("IVA")) 
		vettImpegno = DR.getDatoVettore("PRESENTAZIONE_UNI");

	buf.append(s3 + titolo0_9 + (String)vettImpegno.elementAt(0) + s4); 
	buf.append(titolo0_11 + (String)vettImpegno.elementAt(1) + s4);
	
	for(int i=2;i<vettImpegno.size();i++) 
		buf.append( titolo0 +(String)vettImpegno.elementAt(i)+s4);

	 
	buf.append(separatore);
	buf.append(s3+getVisto(record));
	buf.append(separatore);

	// TIPO_DICH must hold at least three elements here, because exactly three are printed.
	Vector vettTIPO = DR.getDatoVettore("TIPO_DICH");
	buf.append(s3+titolo8+(String)vettTIPO.elementAt(0)+s4);
	buf.append(titolo0+(String)vettTIPO.elementAt(1)+s4);
	buf.append(titolo0+(String)vettTIPO.elementAt(2)+s4);

	buf.append(separatore);
	// The five elements fill a two-line heading followed by three indented lines.
	Vector vettSottoscr = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	buf.append(s3+titolo11_1+(String)vettSottoscr.elementAt(0)+s4);
	buf.append(titolo11_2+(String)vettSottoscr.elementAt(1)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(2)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(3)+s4);
	buf.append(titolo0+(String)vettSottoscr.elementAt(4)+s4);
	
	buf.append(separatore);

   	if (tipoChiamata.equals("E")) 
   	{	
		if (rec.substring(17,18).equals("R")) 
     	{
		    	buf.append(s3+getRigaFinale(rec)); 
		}
     }
 
     buf.append(s4+s3);
     	
	testo = buf.toString();

 	return testo;
}







    

    /**
     * elementoWEB is unboxed at once, so a null value throws a NullPointerException before any
     * counter changes; 1 means full page (no pagination) and 3 asks SectionSeparator for PDF
     * format.
     */
    public String getTestoParte1(String RECORD_P, 
                                        String RECORD_R_Q, 
                                        ContatoriRicevute globs,
                                        Integer elementoWEB)
    {
        // Sets a static field of BaseTelem before any other work, so the value is global to
        // everything that reads it.
        BaseTelem.currentSystem = 4;
	
        StringBuffer sb_testo;
        String testoRiga = "";
        String risultato = "";
        
        String testoAssistenza = "";
        String TestoScarto = "";
  
        String aCapo = "";

        sb_testo = new StringBuffer();
        TestoRiga = new StringBuffer();
        
        String Intestazione = "";
        String Separatore = "";
        String CampoRiga = "";
        
        int elemento = elementoWEB.intValue();
        
        ctrRighe = 0;
        // Incremented before the version check, so rejected receipts are also counted as selected.
        globs.increaseRicevuteSelezionate();
	            
        // A result of -9 counts the receipt as wrong and returns the empty string, before DR is
        // loaded or any text is built.
        int ritorno = controllaVersione(RECORD_P);
        if(ritorno == -9)
        {

            globs.increaseRicevuteErrate();
          
            return risultato;
        }
        
        // Fixed offsets: the tax code is 16 characters at 38–54 and the name 60 characters at
        // 246–306, so a record shorter than 306 characters throws StringIndexOutOfBoundsException
        // here.
        String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
		String Denominazione = RECORD_R_Q.substring(246,306);
		
// <- INIZIO valorizzazione dati generali ricevuta
        DR.setRecordP(RECORD_P);
        DR.setRecordR_Q(RECORD_R_Q);
        // The return values of these getDato calls are not kept; the fields read later come from
        // the same DR after these calls.
        DR.setTipoChiamata("E");
        DR.getDato("RESP_CF");
        DR.getDato("RESP_TIPO");
        DR.getDato("RESP_DENOM");
        DR.getDato("RESP_PROG");
//  -> FINE valorizzazione dati generali ricevuta
        boolean haSe  = false;
        
        if ( !Denominazione.equals("") )
        { 
        	// A 16-character tax code splits the name into its first 24 characters and the rest,
        	// each trimmed and joined by one space; for example "ROSSI" padded to 24 followed by
        	// "MARIO" padded becomes "ROSSI MARIO". Other tax codes only get a trim.
        	if ( CodiceFiscale.trim().length() == 16)
            {
        		Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
            }
            else
            {
            	Denominazione = Denominazione.trim();
            }
        }
  
        controllaStringa(Denominazione);

        setTestataGenerale(RECORD_R_Q);
 

        
        // The three characters at 27–30, upper-cased, select the opening text; the codes tested
        // are all different, so at most one branch sets testoAssistenza, and an unknown code
        // leaves it empty.
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CAP" ) )
        {
        	testoAssistenza=getTestoComunicazioneConcordato(RECORD_R_Q);
        }

        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CCN" ) || RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CTR" ) )
        {
        	testoAssistenza=getTestoComunicazioneTassazione(RECORD_R_Q);
        }    

// INIZIO COMUNICAZIONE DICHIARAZIONE IVD
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "IVD" ) )
        {
        	testoAssistenza=getTestoComunicazioneIVD(RECORD_R_Q);
        }
// FINE COMUNICAZIONE DICHIARAZIONE IVD  

    
// INIZIO COMUNICAZIONE TAGLIANDO AIUTI DI STATO
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "AS1" ) )
        {
        	testoAssistenza=getTestoAiutiStato(RECORD_R_Q);
        }
// FINE COMUNICAZIONE TAGLIANDO AIUTI DI STATO

 
// comunicazione di scelte
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "SCE" ) || RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "SCS" ))
        {
        	testoAssistenza=getTestoScelte(RECORD_R_Q);
        }
             
        // Fresh vectors on every call, created before setSubHeaderFrontespizio and setSubHeader
        // run, so nothing left from the previous receipt reaches SectionSeparator.
        subHeader = new Vector<String>();
        daPagH2 = new Vector<String>();

        String lblSotHeader = "";
        
	
      sb_testo.append( testoAssistenza );
    
      setSubHeaderFrontespizio(RECORD_R_Q);
     

      // Both vectors have size() called without a null check, so DR must return a vector, possibly
      // empty, for these keys.
      Vector vIrreg = DR.getDatoVettore("IRREG");
      Vector vSegn = DR.getDatoVettore("SEGNAL");

      
      // Without irregularities or notices the result is only the opening text, and TestoRiga stays
      // empty.
      if ( vSegn.size() !=0 || vIrreg.size() > 0)
      {
    	
    	  haSe = true;
        
          addRiga(lblSotHeader + getTestata(RECORD_R_Q), elemento);

          Separatore = "\n--------------------------------------------------------------------------------------\n";
          CampoRiga = "                                      ~2SEGNALAZIONI~1\n\n";
          Intestazione = "                                       ~2IRREGOLARITA'~1\n\n";
          
          addRiga(getSezione1(RECORD_R_Q), elemento);
          
          setSubHeader(RECORD_R_Q);
          
          String dataRicevuta = "";
          String protRicevuta = "";
          String intRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
          String Data = "";
          String Prot = "";
          
          // The character at 54 selects where date and protocol sit. With "1" the date is at
          // 66–74. With "2" the date is at 68–76 and the protocol at 55–80. With "3" the date is
          // at 65–73 and the protocol at 55–73. Each 8-character date is rewritten as two, two and
          // four characters separated by slashes, and a blank or all-zero date leaves Data empty.
          if ( RECORD_R_Q.substring(54,55).trim().equals("1")) // solo data ricevuta
          {
        	  if (!RECORD_R_Q.substring(66,74).trim().equals("") && !RECORD_R_Q.substring(66,74).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(66,68)+"/"+RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,74);
        	  }
          }  
          else if ( RECORD_R_Q.substring(54,55).trim().equals("2")) // data ricevuta e protocollo 
          {
        	  if (!RECORD_R_Q.substring(68,76).trim().equals("") && !RECORD_R_Q.substring(68,76).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,72)+"/"+RECORD_R_Q.substring(72,76);
        	  }
              if (!RECORD_R_Q.substring(55,80).trim().equals("")){
            	  Prot = RECORD_R_Q.substring(55,80).trim();
              }
          }
          else if ( RECORD_R_Q.substring(54,55).trim().equals("3")) // data e prot. RA 
          {
        	  if (!RECORD_R_Q.substring(65,73).trim().equals("") && !RECORD_R_Q.substring(65,73).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(65,67)+"/"+RECORD_R_Q.substring(67,69)+"/"+RECORD_R_Q.substring(69,73);
        	  }
        	  if (!RECORD_R_Q.substring(55,73).trim().equals("")){
        		  Prot = RECORD_R_Q.substring(55,73).trim();
        	  }
          }
          // A blank or "0" selector adds nothing, and the receipt line is added only for selectors
          // "2" and "3", so selector "1" computes a date that is never printed.
          if(!RECORD_R_Q.substring(54,55).trim().equals("0") && !RECORD_R_Q.substring(54,55).trim().equals("")){
	          if ( !Data.trim().equals("") )
	          {
	        	  dataRicevuta = "Data "+Data;
	          }
	          if ( !Prot.trim().equals("") )
	          {
	        	  protRicevuta = "Protocollo n."+Prot;
	          }
        	  
              if ( (RECORD_R_Q.substring(54,55).trim().equals("3") || (RECORD_R_Q.substring(54,55).trim().equals("2")) ))
      		  {
                  addRiga(intRicevuta+dataRicevuta+" "+protRicevuta, elemento);
      		  }
              
          }
          
          // This separator closes the header block before the irregularities; the INPDAP variant
          // has no such line.
          addRiga(Separatore, elemento);
      
         if ( vIrreg.size() > 0 )
         {
           // A first irregularity equal to "ERRORE" abandons everything built so far. The receipt
           // is counted as wrong but not as printed, and it returns the warning text, or an empty
           // string in full-page mode.
           String primaRigaE = ((String)(vIrreg.elementAt(0))).trim();
           if ( primaRigaE.equals( "ERRORE" ) )
           {
        	   if ( elemento ==  1)
        	   {
        		   testoRiga = "";
        	   }
        	   else
        	   {
        		   testoRiga = getTestoRicevutaErrata(RECORD_R_Q);
        	   }
        	   globs.increaseRicevuteErrate();
        	   return testoRiga;
           }
           addRiga( "~S" + Intestazione, elemento );
           
           // Each irregularity is trimmed and placed on its own line under the heading.
           for( int i=0; i< vIrreg.size(); i++ )
           {
             addRiga(((String)(vIrreg.elementAt(i))).trim() + "\n", elemento);
           }
           
           addRiga(Separatore);

         }

         String tmpnota = "";
         String prefCampo= "";
         
         if ( vSegn.size() !=0)
           {
        	 // Notices are joined with newlines between them and no trailing newline; for example
        	 // two entries A and B give "A\nB".
        	 for( int i=0; i < vSegn.size(); i++){
        		 if(i == 0){
        			 tmpnota += (String)vSegn.elementAt(i);
        		 }
        		 else{
        			 tmpnota += "\n"+(String)vSegn.elementAt(i);
        		 }
        	 }
          }  
         
         // A notice list made only of blank entries produces no notices section.
         if ( !tmpnota.trim().equals("") )
         {
           	addRiga( "~S" + CampoRiga, elemento );
        	 if ( !tmpnota.trim().equals("") )
             {
  	             	aCapo = "\n";
             }
           	 if ( !tmpnota.trim().equals("") )
             {
           		prefCampo = "~S";
             }
             addRiga(aCapo+prefCampo+tmpnota, elemento);
           	 
             addRiga(Separatore);
   	 
         }
        
        String dtRicevuta = DR.getDato( "NOTE_DATA_RICEV" );
 
        // The character at 17 is the record kind: "Q" gets the rejection wording and every other
        // value the receipt wording, followed by the value DR returns for "NOTE_DATA_RICEV".
        if(RECORD_R_Q.substring(17,18).equals( "Q" )) 
        {
        	TestoScarto = TestoScarto+ "\nComunicazione di scarto prodotta il " + dtRicevuta;
        }
        else{ 
        	TestoScarto = TestoScarto+ "\nComunicazione di avvenuto ricevimento prodotta il " + dtRicevuta;
        }
        
        
        
        // The check code line is added only for "R" records longer than 2000 characters.
        if ( (RECORD_R_Q.substring(17,18).equals( "R" )) && (RECORD_R_Q.length() > 2000) ){
            String codRicevuta = DR.getDato( "HASH_RICEVUTA" );
          	TestoScarto += "\n\nCodice di riscontro della ricevuta: "+ codRicevuta;
        }
        	
        aCapo = "\n";
      
        addRiga( "~S" + TestoScarto + aCapo + "~S", elemento );

      } // fine if segnalazioni || irregolarita
             
      // Reached by every receipt that passed the version check and was not stopped by "ERRORE",
      // whether or not a second block was built.
      globs.increaseRicevuteStampate();       
  

      risultato = sb_testo.toString();
      
      if ( haSe )
      {
        // The "@#" marker separates the opening text from the irregularities block; with no second
        // block the marker is left out.
        risultato = risultato+"\n@#\n"+TestoRiga.toString();
      }
      
      
	  try{

			// Full-page requests (elemento 1) return the raw marked text. Any other value goes
			// through a write to disk, pagination and then deletion of the temporary file.
			if (elemento != 1) // se la richiesta non è FULLPAGE Elemento = 1 se Fullpage
			{
				BufferedWriter file;
				//Scrive da una stringa su un file
				file = new BufferedWriter(new FileWriter(fileNamePrint));
				file.write(risultato);
				file.close();
				SectionSeparator ss = new SectionSeparator(fileNamePrint , daPagH2, subHeader, false);
				
				if (elemento == 3)
				{
					ss.setFormatoPDF(true);
				} else
				{
					ss.setFormatoPDF(false);
				}
				// The paginated text from exec replaces the raw text; the file is deleted only
				// after exec returns.
				risultato = ss.exec();
                File tmpFile = new File(fileNamePrint);
	         	tmpFile.delete();
				// Leaves subHeader with two null elements, which is what any other reader of the
				// static vector sees until the next builder call replaces it.
				subHeader = new Vector<String>();
				subHeader.addElement(null); // Aggiunge l'elemento
				subHeader.addElement(null); // Aggiunge l'elemento		
			}
		} catch(Throwable t)
		{
			// errori di impaginazione ignorati: si restituisce il testo prodotto fin qui
		}
      
      return risultato;
      
	
	}

    /**
     * Same flow as getTestoParte1, with three differences. The opening text always comes from
     * getTestoComunicazioneINPDAP, which receives both records. Irregularities and notices are
     * read under the "_INPDAP" keys, and the section comes from getSezione1_INPDAP. No separator
     * line is added between the receipt header and the irregularities.
     */
    public String getTestoParte1_INPDAP(String RECORD_P, 
            String RECORD_R_Q, 
            ContatoriRicevute globs,
            Integer elementoWEB)
    {
	    	BaseTelem.currentSystem = 4;
	
	StringBuffer sb_testo;
	String testoRiga = "";
	String risultato = "";
	
	String testoAssistenza = "";
	String TestoScarto = "";
	
	String aCapo = "";
	
	sb_testo = new StringBuffer();
	TestoRiga = new StringBuffer();
	
	String Intestazione = "";
	String Separatore = "";
	String CampoRiga = "";
	int elemento = elementoWEB.intValue();
	
	ctrRighe = 0;
	globs.increaseRicevuteSelezionate();
	
	// As in getTestoParte1, -9 counts the receipt as wrong and returns an empty string before DR
	// is loaded.
	int ritorno = controllaVersione(RECORD_P);
	if(ritorno == -9)
	{
	
	globs.increaseRicevuteErrate();
	
	return risultato;
	}
	
	String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
	String Denominazione = RECORD_R_Q.substring(246,306);
	
	// <- INIZIO valorizzazione dati generali ricevuta
	DR.setRecordP(RECORD_P);
	DR.setRecordR_Q(RECORD_R_Q);
	DR.setTipoChiamata("E");
	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");
	//  -> FINE valorizzazione dati generali ricevuta
	boolean haSe  = false;
	
	if ( !Denominazione.equals("") )
	{ 
	if ( CodiceFiscale.trim().length() == 16)
	{
	Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
	}
	else
	{
	Denominazione = Denominazione.trim();
	}
	}
	
	controllaStringa(Denominazione);
	
	setTestataGenerale(RECORD_R_Q);
	
	// Unlike getTestoParte1, no type code at 27–30 is checked here, so every record gets the
	// INPDAP opening text.
	testoAssistenza=getTestoComunicazioneINPDAP(RECORD_P,RECORD_R_Q);
	
	subHeader = new Vector<String>();
	daPagH2 = new Vector<String>();
	
	String lblSotHeader = "";
	
	
	sb_testo.append( testoAssistenza );
	
	setSubHeaderFrontespizio(RECORD_R_Q);
	
	
	// DR must return a non-null vector for both INPDAP keys, since their sizes are read without a
	// check.
	Vector vIrreg = DR.getDatoVettore("IRREG_INPDAP");
	Vector vSegn = DR.getDatoVettore("SEGNAL_INPDAP");
	
	
	if ( vSegn.size() !=0 || vIrreg.size() > 0)
	{
	
	haSe = true;
	
	addRiga(lblSotHeader + getTestata(RECORD_R_Q), elemento);
	
	Separatore = "\n--------------------------------------------------------------------------------------\n";
	CampoRiga = "                                      ~2SEGNALAZIONI~1\n\n";
	Intestazione = "                                       ~2IRREGOLARITA'~1\n\n";
	
	addRiga(getSezione1_INPDAP(RECORD_R_Q), elemento);
	
	setSubHeader(RECORD_R_Q);
	
	String dataRicevuta = "";
	String protRicevuta = "";
	String intRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
	String Data = "";
	String Prot = "";
	
	if ( RECORD_R_Q.substring(54,55).trim().equals("1")) // solo data ricevuta
	{
	if (!RECORD_R_Q.substring(66,74).trim().equals("") && !RECORD_R_Q.substring(66,74).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(66,68)+"/"+RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,74);
	}
	}  
	else if ( RECORD_R_Q.substring(54,55).trim().equals("2")) // data ricevuta e protocollo 
	{
	if (!RECORD_R_Q.substring(68,76).trim().equals("") && !RECORD_R_Q.substring(68,76).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,72)+"/"+RECORD_R_Q.substring(72,76);
	}
	if (!RECORD_R_Q.substring(55,80).trim().equals("")){
	Prot = RECORD_R_Q.substring(55,80).trim();
	}
	}
	else if ( RECORD_R_Q.substring(54,55).trim().equals("3")) // data e prot. RA 
	{
	if (!RECORD_R_Q.substring(65,73).trim().equals("") && !RECORD_R_Q.substring(65,73).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(65,67)+"/"+RECORD_R_Q.substring(67,69)+"/"+RECORD_R_Q.substring(69,73);
	}
	if (!RECORD_R_Q.substring(55,73).trim().equals("")){
	Prot = RECORD_R_Q.substring(55,73).trim();
	}
	}
	if(!RECORD_R_Q.substring(54,55).trim().equals("0") && !RECORD_R_Q.substring(54,55).trim().equals("")){
	if ( !Data.trim().equals("") )
	{
	dataRicevuta = "Data "+Data;
	}
	if ( !Prot.trim().equals("") )
	{
	protRicevuta = "Protocollo n."+Prot;
	}
	
	if ( (RECORD_R_Q.substring(54,55).trim().equals("3") || (RECORD_R_Q.substring(54,55).trim().equals("2")) ))
	{
	addRiga(intRicevuta+dataRicevuta+" "+protRicevuta, elemento);
	}
	
	}
	
	// The "ERRORE" check below follows the same rules as getTestoParte1: the receipt is counted as
	// wrong, not as printed, and all text built so far is dropped.
	if ( vIrreg.size() > 0 )
	{
	String primaRigaE = ((String)(vIrreg.elementAt(0))).trim();
	if ( primaRigaE.equals( "ERRORE" ) )
	{
	if ( elemento ==  1)
	{
	testoRiga = "";
	}
	else
	{
	testoRiga = getTestoRicevutaErrata(RECORD_R_Q);
	}
	globs.increaseRicevuteErrate();
	return testoRiga;
	}
	addRiga( "~S" + Intestazione, elemento );
	
	for( int i=0; i< vIrreg.size(); i++ )
	{
	addRiga(((String)(vIrreg.elementAt(i))).trim() + "\n", elemento);
	}
	
	addRiga(Separatore);
	
	}
	
	String tmpnota = "";
	String prefCampo= "";
	
	if ( vSegn.size() !=0)
	{
	for( int i=0; i < vSegn.size(); i++){
	if(i == 0){
	tmpnota += (String)vSegn.elementAt(i);
	}
	else{
	tmpnota += "\n"+(String)vSegn.elementAt(i);
	}
	}
	}  
	
	if ( !tmpnota.trim().equals("") )
	{
	addRiga( "~S" + CampoRiga, elemento );
	if ( !tmpnota.trim().equals("") )
	{
	aCapo = "\n";
	}
	if ( !tmpnota.trim().equals("") )
	{
	prefCampo = "~S";
	}
	addRiga(aCapo+prefCampo+tmpnota, elemento);
	
	addRiga(Separatore);
	
	}
	
	String dtRicevuta = DR.getDato( "NOTE_DATA_RICEV" );
	
	if(RECORD_R_Q.substring(17,18).equals( "Q" )) 
	{
	TestoScarto = TestoScarto+ "\nComunicazione di scarto prodotta il " + dtRicevuta;
	}
	else{ 
	TestoScarto = TestoScarto+ "\nComunicazione di avvenuto ricevimento prodotta il " + dtRicevuta;
	}
	
	
	
	if ( (RECORD_R_Q.substring(17,18).equals( "R" )) && (RECORD_R_Q.length() > 2000) ){
	String codRicevuta = DR.getDato( "HASH_RICEVUTA" );
	TestoScarto += "\n\nCodice di riscontro della ricevuta: "+ codRicevuta;
	}
	
	aCapo = "\n";
	
	addRiga( "~S" + TestoScarto + aCapo + "~S", elemento );
	
	} // fine if segnalazioni || irregolarita
	
	globs.increaseRicevuteStampate();       
	
	
	risultato = sb_testo.toString();
	
	if ( haSe )
	{
	risultato = risultato+"\n@#\n"+TestoRiga.toString();
	}
	
	
	try{
	
	// Pagination, file cleanup and the swallowed Throwable follow the same rules as
	// getTestoParte1.
	if (elemento != 1) // se la richiesta non è FULLPAGE Elemento = 1 se Fullpage
	{
	BufferedWriter file;
	//Scrive da una stringa su un file
	file = new BufferedWriter(new FileWriter(fileNamePrint));
	file.write(risultato);
	file.close();
	SectionSeparator ss = new SectionSeparator(fileNamePrint , daPagH2, subHeader, false);
	
	if (elemento == 3)
	{
	ss.setFormatoPDF(true);
	} else
	{
	ss.setFormatoPDF(false);
	}
	risultato = ss.exec();
	File tmpFile = new File(fileNamePrint);
	tmpFile.delete();
	subHeader = new Vector<String>();
	subHeader.addElement(null); // Aggiunge l'elemento
	subHeader.addElement(null); // Aggiunge l'elemento		
	}
	} catch(Throwable t)
	{
	// errori di impaginazione ignorati: si restituisce il testo prodotto fin qui
	}
	
	return risultato;
	
	
	}
    
    /**
     * Builds the warning returned when the first irregularity is "ERRORE". It reads the first 17
     * characters as the protocol and the six characters at 32–38 as the sending date, both shown
     * as they stand.
     */
    private String getTestoRicevutaErrata( String RECORD_R_Q)
    {
        String testo = "";
        String riga1 = "";
        String riga2 = "";
        String aCapo = "\n";
        String etichetta = "";
        
        String prot_ric  = RECORD_R_Q.substring( 0,17);
        String data_inv  = RECORD_R_Q.substring( 32, 38 );
        
        String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
        String Denominazione = "";        
              
        // The name is taken from 246–306 only when the trimmed type code at 27–30 is "INP",
        // otherwise from 77–137; both are fixed 60-character slices.
        if ( RECORD_R_Q.substring(27,30).trim().equals( "INP" ) )
        {
           Denominazione = RECORD_R_Q.substring(246,306); //Inps
        }
        else 
        {
           Denominazione = RECORD_R_Q.substring(77,137);
        }
 
        if ( !Denominazione.equals("") )
        { 
        	// The 16-character tax-code test picks both the label and the name layout, as in the
        	// builders.
        	if ( CodiceFiscale.trim().length() == 16)
            {
		     	etichetta = "  cognome e nome : ";
        		Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
            }
            else
            {
		     	etichetta = "  denominazione  : ";
            	Denominazione = Denominazione.trim();
            }
        }
    

       String controllaStr = controllaStringa(Denominazione);
 
        // "R" records get the wording for an acquired return with protocol and date; any other
        // kind gets the rejection wording with only the sending protocol.
        if(RECORD_R_Q.substring(17,18).trim().equals( "R" ))
        	riga1 = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "+RECORD_R_Q.substring(27,32)+" acquisita con protocollo\n "+prot_ric+" - "+data_inv+" di : ";
        else
        	riga1 = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "+RECORD_R_Q.substring(27,32)+" scartata con protocollo\n dell'invio "+prot_ric+" di : ";
             
        testo = aCapo + riga1 + aCapo + aCapo;
        riga2 = "   codice fiscale : "+CodiceFiscale+"\n";
        testo += riga2;
        riga2 = " "+etichetta+controllaStr+aCapo+aCapo;
        testo += riga2;
        testo += " non puo' essere prodotta"+
                 "  in  quanto la versione dell'applicazione utilizzata  non "+
        		" e'"+aCapo+" l'ultima disponibile. E' necessario effettuare l'aggiornamento"+
                 " del software relativo"+aCapo+" all'applicazione "+
                 " \"Servizio telematico\".";
        return testo;
    }
    
    /**
     * Builds the opening text for "SCE" and "SCS" records: header, section and separator. The "E"
     * mode adds "~S" tags and, for "R" records, the final row. "I" mode drops the tags and uses
     * "<br>" in place of newlines.
     */
    public String getTestoScelte ( String RECORD_R_Q )
    {
        String risultato = "";
        StringBuffer testo_calcolato = new StringBuffer();
        String acapo = "\n";
        String nota  = "--------------------------------------------------------------------------------------\n";
        String prefCampo= "~S";

        String rec_R_Q = RECORD_R_Q;
		
        if( tipoChiamata.equals( "I" )){
        	prefCampo="";
        	acapo="<br>";
        }
        if( tipoChiamata.equals( "E" ))
      	  testo_calcolato.append( prefCampo+getTestata(rec_R_Q) );
          
          		
        testo_calcolato.append( getSezione1(rec_R_Q) );
        testo_calcolato.append( acapo );
        testo_calcolato.append( nota );
    	if( tipoChiamata.equals( "E" ) )
         	if ( rec_R_Q.substring(17,18).equals( "R" ) ) 
         		{
         		          testo_calcolato.append( prefCampo + getRigaFinale(rec_R_Q) );
         		}
    	// Ends with a line break followed by the prefix, so in "E" mode the text always ends with
    	// "~S".
    	testo_calcolato.append(acapo+prefCampo);
        risultato = testo_calcolato.toString();

        return risultato;
    }



	
	// Indica se la ricevuta deve essere visualizzata come testo (E)
	
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}
	
	/**
	 * Assembles the receipt body top to bottom into one buffer. The record must be at least 2007
	 * characters long because it is read up to offset 2007. The model code at 27-30 selects titles
	 * and sections, and the character at 261 being "1" drops the VAT number, heir,
	 * declared-schedules, compliance-visa and declaration-type sections. The Vector lookups below
	 * index fixed positions, so each key must return enough elements or elementAt throws.
	 */
	public String getTestoUNI(String testoRic) {
	
		String testo = "";
		StringBuffer tmp = new StringBuffer();
    
        //Carattere di inizio per grassetto
        String caratteredt = "~2";
        //Carattere di fine per grassetto
        String caratteredb = "~1";
        //Marcatore per formato testo (vuoto per il Browser)
        String da_capo = "~S";
        //Carattere di fine riga (\n per testo, <br> per Browser)
        String rcapo = "\n";
        // Any value other than "I" keeps the text markers, so an unknown mode still yields text
        // output.
        if (tipoChiamata.equals("I"))
		{
			caratteredt = "<strong>";
			caratteredb = "</strong>";
			da_capo = "";
			rcapo = "<br>";
		}
		String base_righe = new StringBuffer("--------------------------------------------------------------------------------------")
							    .append(rcapo).toString();
		// Every title label below is padded to 28 characters, the same width as this blank indent,
		// so continuation lines line up under the first value; "RISERVATO A CHI PRESENTA LA " is
		// exactly 28.
		String rigo = "                            ";
		String tit1_riga = new StringBuffer(caratteredt)
								.append("RISERVATO A CHI PRESENTA LA ").append(caratteredb).toString();
		String tit2_riga = new StringBuffer(caratteredt)
								.append("DICHIARAZIONE PER ALTRI     ").append(caratteredb).toString();
		String tit3_riga = "                            ";

		// For "UNI" the heir block gets three titled lines; for other codes the third title stays
		// blank.
		if (testoRic.substring(27,30).equals("UNI"))
		{
			tit1_riga = new StringBuffer(caratteredt)
							.append("EREDE, CURATORE             ").append(caratteredb).toString();
			tit2_riga = new StringBuffer(caratteredt)
							.append("FALLIMENTARE  O             ").append(caratteredb).toString();
			tit3_riga = new StringBuffer(caratteredt)
							.append("DELL'EREDITA', ETC.         ").append(caratteredb).toString();
		}
		String tit4_riga = new StringBuffer(caratteredt)
								.append("FIRMA DELLA DICHIARAZIONE   ").append(caratteredb).toString();
		String tit5_riga = new StringBuffer(caratteredt)
								.append("IMPEGNO ALLA PRESENTAZIONE  ").append(caratteredb).toString();
		String tit6_riga = new StringBuffer(caratteredt)
								.append("TELEMATICA                  ").append(caratteredb).toString();
		String tit7_riga = new StringBuffer(caratteredt)
								.append("TIPO DI DICHIARAZIONE       ").append(caratteredb).toString();
		String tit8_riga = new StringBuffer(caratteredt)
								.append("NOTIFICAZIONE DEGLI ATTI    ").append(caratteredb).toString();
		String tit9_riga = "";
		// tit9_riga stays empty for any other code; it is only printed in the "altri dati" block,
		// which U50, U60 and U61 reach.
		if (testoRic.substring(27,30).equals("U50") || testoRic.substring(27,30).equals("U60"))
			tit9_riga = new StringBuffer(caratteredt)
							.append("ALTRI DATI                  ").append(caratteredb).toString();
		if (testoRic.substring(27,30).equals("U61"))
			tit9_riga = new StringBuffer(caratteredt)
							.append("DATI RELATIVI ALLE ONLUS    ").append(caratteredb).toString();
        String recordUNI = testoRic;
        // The header is emitted only in text mode, prefixed by the ~S marker.
        if (tipoChiamata.equals("E")) tmp.append(new StringBuffer(da_capo).append(getTestata(recordUNI)).toString());
        tmp.append(getSezione1(recordUNI));
		tmp.append(rcapo);
		//Partita IVA
        if (!recordUNI.substring(261,262).equals("1"))  {
            String codfis = DR.getDato("CONTR_PIVA");
            if (!codfis.trim().equals("")) {
    		    tmp.append(new StringBuffer(rigo).append("Partita IVA     : ").append(codfis).append(rcapo)
					    .toString());
		    }
        }
		//Codice fiscale soggetto incorporante / fusione
		if (!testoRic.substring(27,30).equals("UNI")) {
			tmp.append(rcapo);
			tmp.append(new StringBuffer(rigo).append("Codice fiscale  del soggetto incorporante  o risultante")
						.append(rcapo).toString());
			tmp.append(new StringBuffer(rigo).append("dalla fusione (fusione) oppure  quello del beneficiario")
						.append(rcapo).toString());
			tmp.append(new StringBuffer(rigo).append("designato (scissione): ").append(DR.getCF_Fusione())
						.append(rcapo).toString());
		}
		tmp.append(base_righe);

		//Altri dati
		if (testoRic.substring(27,30).equals("U50") || testoRic.substring(27,30).startsWith("U6")) {
			Vector<String> altriDati = null;
			altriDati = DR.getDatoVettore("ALTRI_DATI");
			for (int i=0;i<altriDati.size();i++) {
				if (i == 0)
					tmp.append(new StringBuffer(tit9_riga).append((String)altriDati.elementAt(i)).append(rcapo).toString());
				else
					tmp.append(new StringBuffer(rigo).append((String) altriDati.elementAt(i)).append(rcapo).toString());
			}
			tmp.append(base_righe);
		}

        // Sezione erede / beneficiario dichiarazione
        if (!recordUNI.substring(261,262).equals("1")) {
            Vector<String> vettore = new Vector<String>();
			vettore = DR.getDatoVettore("EREDE");

		    tmp.append(new StringBuffer(tit1_riga)
					.append((String) vettore.elementAt(0)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(tit2_riga)
					.append((String) vettore.elementAt(1)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(tit3_riga)
					.append((String) vettore.elementAt(2)).append(rcapo).toString());
   	        tmp.append(new StringBuffer(rigo)
					.append((String) vettore.elementAt(3)).append(rcapo).toString());
		    if (recordUNI.substring(27,30).equals("UNI"))
		    {
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(4)).append(rcapo).toString());
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(5)).append(rcapo).toString());
			    tmp.append(new StringBuffer(rigo)
							.append((String) vettore.elementAt(6)).append(rcapo).toString());
		    }
		    tmp.append(base_righe);
        }
        //Quadri dichiarati
        String qd = DR.getDato("QUADRI_D_UNI");
        if (!recordUNI.substring(261,262).equals("1"))  {
            Vector<String> v = new Vector<String>();
            v.removeAllElements();
            String tmpq = qd.trim();
            if (!tmpq.trim().equals("")) {
                // Text longer than 37 characters is split by contaCaratteri with 37 as the limit,
                // and the first piece is labelled. An empty value prints "---", so the title line
                // always appears.
                if (tmpq.trim().length() > 37) v = contaCaratteri(tmpq.trim(),37);
                else v.addElement(tmpq);
            } else v.addElement("---");
            for(int i=0;i<v.size();i++)
            {
                if (i==0)
                    tmp.append(new StringBuffer(tit4_riga).append("Quadri dichiarati: ")
                        .append(v.elementAt(i).toString()).append(rcapo).toString());
                else
                    tmp.append(new StringBuffer(rigo).append("                   ")
                        .append(v.elementAt(i).toString()).append(rcapo).toString());
            }
        }

		// Firma
		Vector<String> vettore = new Vector<String>();
		// In the reduced form the FIRMA lines carry the signature title, because the
		// declared-schedules block that normally prints it was skipped.
		vettore = DR.getDatoVettore("FIRMA");
        for(int i=0; i < vettore.size(); i++)
        {
            if (recordUNI.substring(261,262).equals("1"))
                tmp.append(new StringBuffer(tit4_riga)
                        .append((String) vettore.elementAt(i)).append(rcapo).toString());
            else
                tmp.append(new StringBuffer(rigo)
                        .append((String) vettore.elementAt(i)).append(rcapo).toString());
		}
        String sit_part = "--";
		// Situazioni particolari
        if (!recordUNI.substring(2005,2007).trim().equals("") &&
            !recordUNI.substring(2005,2007).trim().equals("0") &&
            !recordUNI.substring(2005,2007).trim().equals("00"))
            sit_part = recordUNI.substring(2005,2007).trim();
		tmp.append(new StringBuffer(rcapo).append(rigo).append("Situazioni particolari: ")
			.append(sit_part).append(rcapo).append(rcapo).toString());

		//Firma incaricati irap
		if (testoRic.substring(27,30).startsWith("U6")) {
			Vector<String> firme_incaricati = new Vector<String>();
			firme_incaricati = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
			for (int i=0;i<firme_incaricati.size();i++) {
				tmp.append(new StringBuffer(rigo).append((String) firme_incaricati.elementAt(i).toString())
							.append(rcapo).toString());
			}
		}
		tmp.append(base_righe);
		
		//Presentazione
		Vector<String> vettore_infinale = new Vector<String>();
		// PRESENTAZIONE_UNI needs at least two elements, since indices 0 and 1 are read without a
		// size check.
		vettore_infinale = DR.getDatoVettore("PRESENTAZIONE_UNI");
		tmp.append(new StringBuffer(da_capo).append(tit5_riga).append((String) vettore_infinale.elementAt(0)).append(rcapo).toString());
		tmp.append(new StringBuffer(tit6_riga).append((String) vettore_infinale.elementAt(1)).append(rcapo).toString());
		for (int i=2;i<vettore_infinale.size();i++) {
			tmp.append(new StringBuffer(rigo).append((String) vettore_infinale.elementAt(i)).append(rcapo).toString());
		}
		tmp.append(base_righe);
		// Sezione visto di conformita'
		if (!recordUNI.substring(261,262).equals("1")) {
			tmp.append(new StringBuffer(da_capo)
						.append(getVisto(testoRic)).toString());
			tmp.append(base_righe);
			tmp.append(new StringBuffer(da_capo)
						.append(getCertifTributaria(testoRic)).toString());
			tmp.append(base_righe);
			//Tipo di dichiarazione
			Vector<String> tipo_dichiarazione = new Vector<String>();
			tipo_dichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
			tmp.append(new StringBuffer(da_capo)
						.append(tit7_riga)
						.append((String)tipo_dichiarazione.elementAt(0))
						.append(rcapo).toString());
			for (int i=1;i<tipo_dichiarazione.size();i++) 
				tmp.append(new StringBuffer(rigo)
							.append((String)tipo_dichiarazione.elementAt(i))
							.append(rcapo).toString());
			tmp.append(base_righe);

		}

		// Riga finale solo in formato testo e per record di tipo "R"
		if (tipoChiamata.equals("E") && testoRic.substring(17,18).equals("R"))
			tmp.append(new StringBuffer(da_capo).append(getRigaFinale(testoRic)).toString());

		tmp.append(rcapo);
		// The trailing ~S is appended in both modes; in browser mode it is empty.
		tmp.append(da_capo);
		testo = tmp.toString();
		return testo;
	}
	
	//Restituisce l'intestazione del visto di conformita' (con possibilita' di
	//formattazione Browser)
	private String getVisto(String record)
	{
		StringBuffer tmp = new StringBuffer();
		
		String caratteredt = "~2";
		String caratteredb = "~1";
		if (tipoChiamata.equals("I"))
		{
			caratteredt = "<strong>";
			caratteredb = "</strong>";
		}
		// The label plus 8 spaces gives 28 characters, matching the indent of the next two lines.
		String tit1_riga = new StringBuffer(caratteredt)
								.append("VISTO DI CONFORMITA'")
								.append(caratteredb).append("        ")
								.toString();
		String rigo = "                            ";
		Vector<String> vettore_visto = new Vector<String>();
		vettore_visto = DR.getDatoVettore("VISTO");
		// VISTO must yield at least three elements. These lines always end in "\n", whichever mode
		// is set.
		tmp.append(new StringBuffer(tit1_riga).append((String) vettore_visto.elementAt(0)).append("\n").toString());
		tmp.append(new StringBuffer(rigo).append((String) vettore_visto.elementAt(1)).append("\n").toString());
		tmp.append(new StringBuffer(rigo).append((String) vettore_visto.elementAt(2)).append("\n").toString());
		return tmp.toString();
	}
		
	
	public Vector getVOpzioni()
	{
		return VOpzioni;
	}

	public void setPDF(boolean stato)
	{
		formatoPDF = stato;
	}
    
    //Aggiunge il subHeader delle pagine ai vettori subHeader e daPagH2
    private void setSubHeader(String newrecord)
    {
        String subH="";
        subH = getTestata(newrecord);
        subH+="\n                                     (segue)\n";
        subH+=getSezione1(newrecord);
        subH+="\n --------------------------------------------------------------------------------------\n";
        // subHeader and daPagH2 grow together, one page header paired with the value 2; daPagH2
        // starts null, so it must hold a Vector before this runs. The most recent header is also
        // kept in subHeader2.
        subHeader.addElement(subH);
        daPagH2.addElement(new Integer(2));
        subHeader2 = subH;
    }
    
    //Aggiunge il subHeader delle pagine relative alle sezioni successive
    //al frontespizio della dichiarazione ai vettori subHeader e daPagH2
    private void setSubHeaderFrontespizio(String newrecord)
    {
        String subH="";
        subH = getTestata(newrecord);
        // Unlike setSubHeader, this leaves subHeader2 unchanged, and the marker line carries no
        // leading newline.
        subH+="                            (segue frontespizio)\n";
        subH+=getSezione1(newrecord);
        subH+="\n --------------------------------------------------------------------------------------\n";
        subHeader.addElement(subH);
        daPagH2.addElement(new Integer(2));
    }
    
	
	/**
	 * Derives three outputs from the model code at 27-30: the two-line testataGenerale with text
	 * markers, the modello description and the marker-free vTestataGenerale. The prefixes are
	 * tested in order and the first match wins. An unknown code leaves both parts empty, so
	 * modello becomes a single space.
	 */
	public void setTestataGenerale(String prec_record)
	{
		if (tipoChiamata.equals("I")) {}
		testataGenerale="";
		String tmpPart = "";
		String tmpUDP = "";
		
		modello = "";
		
		// A record shorter than 30 characters makes this throw, and the IVA and UNI branches also
		// read offsets up to 262.
		String TipoModello = prec_record.substring(27,30);
		if (TipoModello.startsWith("CCN"))
		{
			tmpPart = "Comunicazione del regime di tassazione";
			tmpUDP = "             del consolidato nazionale";
		}
		else if (TipoModello.startsWith("CTR"))
		{
			tmpPart = "Comunicazione del regime di tassazione per";
			tmpUDP = "    trasparenza delle Societa' di capitali";
		}
		else if (TipoModello.startsWith("CNM"))
		{
			tmpPart = "     Consolidato nazionale e mondiale 2012";
		}
		else if (TipoModello.startsWith("IVD"))
		{
			tmpPart = "Comunicazione dei dati contenuti nelle";
			tmpUDP = "     dichiarazioni di intento ricevute";
		}
		else if (TipoModello.startsWith("INP"))
		{
			tmpPart = "            Comunicazione dati INPDAP 2012";
		}
		else if (TipoModello.startsWith("77S"))
		{
			tmpPart = "                      770 2012";
			tmpUDP = "                  SEMPLIFICATO";
		}
		else if (TipoModello.startsWith("770"))
		{
			tmpPart = "                       770 2012";
			tmpUDP = "                      ORDINARIO";
		}
		else if (TipoModello.startsWith("IVA"))
		{
			// For R/Q records the base flag is at offset 261, for P/Z records at offset 224. Any
			// other type character leaves tmpPart empty.
			if (prec_record.substring(17,18).equals("R") ||
                prec_record.substring(17,18).equals("Q"))
			{
			    if (!prec_record.substring(261,262).equals("1")) tmpPart = "                       IVA 2012";
                else tmpPart = "                  IVA BASE 2012";
			}
			else if (prec_record.substring(17,18).equals("P") ||
                     prec_record.substring(17,18).equals("Z"))
				if (!prec_record.substring(224,225).equals("1")) tmpPart = "                       IVA 2012";
				else tmpPart = "                  IVA BASE 2012";
		}
		else if (TipoModello.startsWith("IVC"))
		{
		    tmpPart = " Comunicazione annuale dati IVA";
		}
		else if (TipoModello.startsWith("730"))
			tmpPart = "                       730 2012";
		else if (TipoModello.startsWith("SC"))
		{
			tmpPart = "      Scelta dell'8 per mille e";
			tmpUDP = "           del 5 per mille 2012";
		}
		else if (TipoModello.startsWith("U50"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "            SOCIETA' DI PERSONE";
		}
		else if (TipoModello.startsWith("U60"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "           SOCIETA' DI CAPITALI";
		}
		else if (TipoModello.startsWith("UNI"))
		{
			// Same offset choice as IVA; the second line is only set when the record type is R, Q,
			// P or Z.
			if (prec_record.substring(17,18).equals("R") ||
                prec_record.substring(17,18).equals("Q"))
			{
			    if (!prec_record.substring(261,262).equals("1")) tmpPart = "                     UNICO 2012";
                else tmpPart = "                UNICO MINI 2012";
                tmpUDP = "                PERSONE FISICHE";
			}
			else if (prec_record.substring(17,18).equals("P") ||
                     prec_record.substring(17,18).equals("Z"))
			{
                if (!prec_record.substring(224,225).equals("1")) tmpPart = "                     UNICO 2012";	
			    else tmpPart = "                UNICO MINI 2012";	
                tmpUDP = "                PERSONE FISICHE";
			}
		}
		else if (TipoModello.startsWith("IRA"))
			tmpPart = "                      IRAP 2012";
		else if (TipoModello.startsWith("UNR"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "  PERSONE FISICHE NON RESIDENTI";
		}
		else if (TipoModello.startsWith("U61"))
		{
			tmpPart = "                     UNICO 2012";
			tmpUDP = "           ENTI NON COMMERCIALI";
		}
		else if (TipoModello.startsWith("CAP"))
		{
		    tmpPart = "       Comunicazione di adesione al";
			tmpUDP = "     concordato preventivo biennale";
		}
        else if (TipoModello.startsWith("AS1"))
        {
            tmpPart = "         Dichiarazione sostitutiva ";
            tmpUDP = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
        }

		// The second line is padded to 49 spaces so tmpUDP sits under tmpPart, whose prefix is
		// also 49 characters wide.
		testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ")
			.append(tmpPart).append("\n                                                 ")
			.append(tmpUDP).toString();

        // AS1 has a longer second line, so it gets a shorter indent and replaces the layout built
        // just above.
        if (TipoModello.startsWith("AS1"))
			testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                               ")
			.append(tmpPart).append("\n             ")
			.append(tmpUDP).toString();


		// CAP, CCN and INP take the plain join below. AS1, CTR and IVD get fixed bold
		// descriptions, and everything else also uses the join.
		if (!TipoModello.startsWith("CAP") && !prec_record.substring(27,30).startsWith("CCN") && !prec_record.substring(27,30).startsWith("INP"))
		{
			if (prec_record.substring(27,30).equals("AS1"))
            {
                modello="~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI \n" +
                        "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1,\n" +
                        "COMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
            }
            else if (prec_record.substring(27,30).startsWith("CTR"))
            {
                modello="~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \n" +
                        "DELLE SOCIETA' DI CAPITALI~1";
            }
            else if (prec_record.substring(27,30).startsWith("IVD"))
			{
                modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
			}
			else
		{
				// Joins the trimmed parts with one space; for IVC, whose second part is empty,
				// this gives "Comunicazione annuale dati IVA " with a trailing space.
				modello = new StringBuffer(tmpPart.trim())
								.append(" ")
								.append(tmpUDP.trim())
								.toString();
			}
		}
		else 
			modello = new StringBuffer(tmpPart.trim())
				.append(" ")
				.append(tmpUDP.trim())
				.toString();

		// Cleared first so that exactly two lines remain, mirroring testataGenerale but without
		// the ~2 marker.
		vTestataGenerale.removeAllElements();
        if (TipoModello.startsWith("AS1"))
        {
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                               ").append(tmpPart).toString()));
            vTestataGenerale.addElement(new String(new StringBuffer("                                       ").append(tmpUDP).toString()));
        }
        else
		{
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(tmpPart).toString()));
            vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(tmpUDP).toString()));
        }
	}
	
	/**
	 * Expects "E" for text or "I" for browser; other values get text markers but no header or
	 * final line.
	 */
	public void setTipoChiamata(String chiamata) 
	{
		tipoChiamata = chiamata;
	}
	
	public void setVOpzioni(Vector opzioni)
	{
	    VOpzioni = opzioni;
	}
}

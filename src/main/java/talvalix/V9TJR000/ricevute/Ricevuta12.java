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

public class Ricevuta12 {
	private Vector tabellaQuadri;
	private static String FS = File.separator;   
	/**
	 * Static fields are shared by every instance of the class, so values left by one receipt stay
	 * visible to the next.
	 */
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";
	public String testataGenerale = ""; 
	private static Vector vTestataGenerale= new Vector();
	private String modello = ""; 
	protected boolean aster = false;
	protected String versioneAppl = "";
	protected static String versioneFile = "";
	/**
	 * Number of newlines counted by addRiga(String) since the line holding the last form feed it
	 * saw.
	 */
	protected int ctrRighe = 0;  
	protected int ctrRigheApp = 0;  
	protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;
	private String fileNamePrint = "ftstam";
	/**
	 * Source of the named values (PERIMP, QUADRI_C, DATI_CONT, CERTIF and others) read while
	 * building the receipt blocks.
	 */
	private DatiRicevuta12 DR = new DatiRicevuta12();
	public boolean senzadati = true;
	/**
	 * The value "I" makes getCertifTributaria emphasise with HTML strong tags instead of the ~2/~1
	 * markers.
	 */
	private String tipoChiamata = "E";
	private boolean formatoPDF = false;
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
				// Over 64 characters, the wrapped lines come from the whole trimmed g, and
				// otherwise the single entry is quadriContr.
				if (g.trim().length()>64) {
			   	  vQuadri = contaCaratteri(g.trim(),64);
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
}

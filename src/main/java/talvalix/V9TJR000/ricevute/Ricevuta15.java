/*
 * Builds the text of a receipt from fixed-position record strings and from named values read out
 * of a DatiRicevuta15 instance. Text is appended to the TestoRiga buffer through addRiga, and the
 * one-argument form also keeps ctrRighe as a running line count that a form feed resets. Helpers
 * right-align amounts, wrap long text at spaces and split names over two lines. getSecondaParte,
 * getCertifTributaria and getRigaFinale assemble sections whose content is chosen by the model
 * code at positions 27–30 of the record and by single flag characters at fixed offsets.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2015.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta15 {

	private Vector tabellaQuadri;

	private static String FS = File.separator;
	/**
	 * Static, so one vector is shared by every Ricevuta15 instance; getSubHeader returns this same
	 * object, and nothing shown here adds to it.
	 */
	/**
	 * Rebuilt at each call before the sub-header setters run, passed to SectionSeparator, then
	 * reset to two null entries after a formatted run.
	 */
	/**
	 * Static, so every instance shares it. getTestoParte1 replaces it on each call and hands it to
	 * SectionSeparator, then leaves it holding two null entries.
	 */
    /**
     * Static, so headings from all instances pile up here; each append is matched by one entry in
     * daPagH2.
     */
    protected static Vector subHeader = new Vector();
	/**
	 * Static fields are shared by every instance, so a value set through one receipt is seen by
	 * all the others.
	 */
	/**
	 * Null until the first getTestoParte1 call, which gives it a fresh empty Vector before passing
	 * it to SectionSeparator.
	 */
    /**
     * Starts null, so it must be given a vector before either sub-header method runs.
     */
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";

	public String testataGenerale = "";
	/**
	 * Static and shared in the same way, and exposed through getTestataGenerale.
	 */
    /**
     * Static and cleared on every setTestataGenerale call, so it only holds the two lines from the
     * latest record.
     */
	private static Vector vTestataGenerale = new Vector();

	private String modello = ""; // il modello della dichiarazione
	protected boolean aster = false;

	protected  String versioneAppl = "";
	/**
	 * Set by controllaVersione from positions 462–467 of the record; being static, it keeps the
	 * value from the most recent call on any instance.
	 */
	protected static String versioneFile = "";

	/**
	 * Lines written since the last form feed, kept only by the one-argument addRiga.
	 */
	protected int ctrRighe = 0;
	protected int ctrRigheApp = 0;
    /**
     * Buffer that every addRiga call appends to; it must be assigned before the first call.
     */
    /**
     * Emptied at the start of every getTestoInternet_ALL call and appended after the header text
     * at its end, so a result never carries rows from an earlier call.
     */
	/**
	 * Emptied at the start of every call; its content forms the tail of the returned text, after
	 * the type-specific body.
	 */
	/**
	 * getTestoInternet_ALL_CUR replaces this buffer at each call, and its contents at return form
	 * the second half of that method's result.
	 */
	/**
	 * Reset at the start of every getTestoParte1 call; its content is added to the result after
	 * the "@#" marker only when the receipt has irregularities or notices.
	 */
    protected StringBuffer TestoRiga;
	/**
	 * When not null, element 0 must be a Boolean that shows or hides the body and element 1 a
	 * Boolean that shows or hides the line text; other types fail the casts in getTestoCompleto.
	 */
	protected static Vector VOpzioni = null;
	
	/**
	 * Relative name, so the temporary file is created in the process working directory and deleted
	 * after SectionSeparator reads it.
	 */
	/**
	 * Relative name, so the work file is created in the current working directory and deleted once
	 * SectionSeparator has read it.
	 */
	private String fileNamePrint = "ftstam";
	/**
	 * Source of all named values (PERIMP, QUADRI_C, DATI_CONT, CERTIF and others) read by the
	 * section builders.
	 */
  /**
   * One instance per receipt object; both builders read the ASSISTENZA_FISCALE lines from it.
   */
    // DEFINIZIONE DATI
	/**
	 * Source of every keyed value: getDato yields one string, and getDatoVettore yields a Vector
	 * of lines whose minimum sizes each method below relies on.
	 */
	/**
	 * One data object reused across calls; each call reloads it with the new records and call type
	 * before reading any value.
	 */
	/**
	 * The same DR object serves every call made on this instance.
	 */
	/**
	 * Loaded with both records at the start of each getTestoParte1 call; every later getDato and
	 * getDatoVettore lookup in this class reads from those records.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	public boolean senzadati = true;
	/**
	 * "I" switches the heading markers in getCertifTributaria to HTML strong tags, and any value
	 * starting with "P" removes them; the default "E" keeps the "~2"/"~1" markers.
	 */
  /**
   * Output mode: "I" gives HTML tags and <br>, any value starting with "P" gives plain text, and
   * other values keep the tilde markers. Only "E" adds the closing line, and only "E" or "P730"
   * adds the header.
   */
  // Tipo di chiamata: con "I" il testo usa i separatori HTML (<strong>, <br>)
    // Tipo chiamata : "E"sterna oppure "I"nterna
	/**
	 * Output mode read by every method: "E" (the initial value), "I", or, only in
	 * getTestoComunicazioneCUR, any value starting with "P". Any other value keeps the tilde
	 * markup but drops the header and the closing line.
	 */
    /**
     * Call type, "E" by default: "I" switches to HTML markup, any value starting with "P" drops
     * markup, and "P730" is also recorded in chiamata730_PDF.
     */
	/**
	 * Call type: the default "E" keeps the "~" markers, "I" switches to HTML tags and any value
	 * starting with "P" drops the markup.
	 */
	/**
	 * Defaults to "E"; getTestoInternet_ALL_CUR rewrites a value starting with "P730" to "P", and
	 * that rewritten value stays in the field for later calls on the same instance.
	 */
    /**
     * "I" selects HTML tags, any value starting with "P" drops the bold markers, and every other
     * value keeps the "~2"/"~1" markers with plain newlines.
     */
	private String tipoChiamata="E"; // tipo di chiamata // tipoChiamata ["E" = no HTML, "I" = HTML]
	
	private boolean formatoPDF = false;
	
    /**
     * Reset to "" at the start of each getTestoInternet_ALL call and set to "P730" only when the
     * call type starts with "P730".
     */
    /**
     * Reset on every call and set to "P730" only when the call type starts with that prefix.
     */
	/**
	 * Cleared at every call of getTestoInternet_ALL_CUR and set to "P730" only when tipoChiamata
	 * began with "P730", so it still records that type after the field has been rewritten to "P".
	 */
	private String chiamata730_PDF = "";	
	

	public void addRiga(String riga){
		int fine= 0;
		String ren = riga;

		// aggiorna il contatore delle righe: il salto pagina lo azzera
		while (fine == 0){
			// While a form feed still lies ahead in the remaining text, the counter is reset on
			// every pass, so only newlines after the last form feed are counted; for "a\nb\fc\n"
			// ctrRighe ends at 1.
			if (ren.indexOf("\f") != -1) ctrRighe = 0;
			if (ren.indexOf("\n") != -1) {
				ctrRighe++;
				ren = ren.substring(ren.indexOf("\n")+1);
			}
			else fine = 1;
		}

		TestoRiga.append(riga);
	}

	/**
	 * Appends without updating ctrRighe, so text written this way (all of getSecondaParte) does
	 * not move the line count.
	 */
	public void addRiga(String riga, int sez){

		TestoRiga.append(riga);
	}

   /**
    * Same counting as addRiga but on a local counter with no side effects: it returns the newlines
    * after the last form feed in the string.
    */
   public int aggiornaContatoreRiga(String riga) {

		int ctr = 0;
		int fine= 0;
		String ren = riga;

		while (fine == 0){
			if (ren.indexOf("\f") != -1) ctr = 0;
			if (ren.indexOf("\n") != -1) {
				ctr++;
				ren = ren.substring(ren.indexOf("\n")+1);
			}
			else fine = 1;
		}

		return ctr;
	}

	//----------------------------------------------------------------------------
	private Vector aggiustaDenom(String denom, int len) {

		Vector vDenom = new Vector();
		int pos = 0;
		boolean fatto = false;
		String resto = "";
		if (denom.length() > len) {
			resto = denom;
			while (resto.length() > len && ! fatto) {
				pos = resto.lastIndexOf(" ");
				if (pos == -1) {
					vDenom.addElement(denom.substring(0,len));
					vDenom.addElement(denom.substring(len));
					fatto = true;
				}
				else
					resto = resto.substring(0,pos);
			}
			if (! fatto) {
				vDenom.addElement(resto);
				// pos indexes resto, which is always a prefix of denom, so the same index splits
				// denom just after the last kept word.
				vDenom.addElement(denom.substring(pos+1));
			}
		}

		return vDenom;
	}

	//----------------------------------------------------------------------------
	private String aggiustaImporti(String imp) {

		String chCanc = " ";
		Long import1 = new Long(0);
		if (imp.trim().length() == 0)
			return "                 ----";

		if (imp.trim().startsWith("-")) {
			import1 = new Long(imp.trim().substring(1));
			chCanc = "-";
		}

		else
			import1 = new Long(imp.trim());

		String str = import1.toString();

		// allineamento a destra
		char[] line = new char[21];
		int 	 segmento = 0;
		int wPos, i = str.length();

		// Filling starts at the rightmost position. "-0001234567" becomes 1234567, written as
		// 7,6,5 '.' 4,3,2 '.' 1, then '-' once the digits run out, then spaces: "
		// -1.234.567".
		for (wPos = 20; wPos >= 0; wPos--) {
			if (i > 0) {
				segmento++;
				line[wPos] = str.substring(i-1, i).charAt(0);
				i--;

				// Posiziona il separatore delle migliaia
				if( segmento==3 && i>0) {
					wPos--;
					line[wPos] = '.';
					segmento=0;
				}
			}

			// Aggiungi il segno meno (se presente)
			else if( chCanc.equals( "-"))
			{
				line[wPos] = '-';
				chCanc = " ";
			}
			else
				line[wPos] = ' ';
		}

		return new String( line);

	}

	/**
	 * Left-pads with '0' to dim characters, then turns the leading zeros into spaces: "120" with
	 * dim 6 gives "   120". The last position is always kept, so "0" with dim 3 gives "  0".
	 * Characters past dim in a longer input are ignored.
	 */
	public String allineaImporto (String imp, int dim){

		int wPos;

		char[] line = new char[dim];
		char[] canc = new char[dim];
		boolean iniziato = false;

		while (imp.length() < dim)
			imp = new StringBuffer("0").append(imp).toString();

		for (wPos = 0; wPos < dim; wPos++){

			canc[wPos] = imp.substring(wPos, wPos+1).charAt(0);

			if (canc[wPos] == '0' && (! iniziato) && (wPos < dim-1))
				line[wPos] = ' ';

			else {
				iniziato = true;
				line[wPos] = canc[wPos];
			}
		}

		return new String (line);
	}

	//----------------------------------------------------------------------------
	private String contaCaratteri(String str) {

		// Conteggio di caratteri
		String crRientro = "\n          ";
		String blank = " ";
		String returnString = "";
		int len =0;
		int nrGroup = 0;
		int NUMLEN = 78;

		while (str.length() > NUMLEN) {
			boolean nulla = false;
			len = str.substring(0,NUMLEN).lastIndexOf(blank);
			if (len == -1) { // nessuno spazio: taglio alla lunghezza massima
				nulla=true;
				len = NUMLEN;
			}

			String currLine = str.substring(0,len);
			// A break at a space skips the space itself. A hard cut with no space keeps the next
			// character for the following line.
			str = str.substring( len+(nulla?0:1));


			if( nrGroup++ >0)
				returnString += crRientro;
			returnString += currLine;
			NUMLEN=68;
		}

		// aggiungi i caratteri residui al codice di ritorno
		if (str.length() > 0)
			returnString += (crRientro + str);

		return returnString;

	}

	//----------------------------------------------------------------------------

	private Vector contaCaratteri(String str, int NUMLEN) {

		// Conteggio di caratteri
		String blank = " ";
		Vector vRigheQuadri = new Vector();
		String strToAdd = "";
		String str2 = str;
		int posInString = 0;

		while (str2.length() > NUMLEN) {

			posInString = str2.substring(0,NUMLEN).trim().lastIndexOf(blank);

			if (posInString == -1) posInString = NUMLEN;
			strToAdd = str2.substring(0,posInString).trim();
			vRigheQuadri.addElement(strToAdd);
			if (posInString != NUMLEN)
				str2 = str2.substring(posInString + 1).trim();
			else
				str2 = str2.substring(NUMLEN).trim();
		}

		if (posInString != NUMLEN || str2.length() > 0) vRigheQuadri.addElement(str2);

		return vRigheQuadri;

	}

	//----------------------------------------------------------------------------

	private String controllaStringa(String oldString) {

		String newString = "";
		int len = oldString.length();
		int isQuote            = 34;
		int isOpenPar          = 40;
		int isClosePar         = 41;
		char ch;
		String chTemp = "";

		for (int i = 0; i < len; i++) {

			ch= oldString.charAt(i);

            if (ch == isQuote || ch == isOpenPar || ch == isClosePar) {
            	continue;
            }else{
            	chTemp = oldString.substring(i,i+1);
            	newString+= chTemp;
            }
		}
		return newString;
	}

	//----------------------------------------------------------------------------

	public int controllaVersione(String str) {

		int str2 = 0;


		if (str.substring(17,18).equals("P")
			|| str.substring(17,18).equals("Z")) {

				versioneAppl = new VersioneApplicazione().getVersioneRicevute();

				versioneFile = str.substring(462,467).trim();
				Integer VFile  = new Integer(versioneFile.substring(2));
				Integer VAppl  = new Integer(versioneAppl.substring(2));
				// verifico la versione del tracciato
				if (VFile.intValue() > VAppl.intValue()) {
					str2 = -9;
				}
			}
			else
				str2 = 1;
		return str2;
	}

	//----------------------------------------------------------------------------
	private String getCertifTributaria(String dati){

		StringBuffer buf = new StringBuffer();
		String cts1 = "~2";
		String cts2 = "~1";
		String rientro = "";
		
		if (tipoChiamata.equals("I")) {
			cts1 = "<strong>";
			cts2 = "</strong>";
		}
		if (tipoChiamata.startsWith("P")) {
			cts1 = "";
			cts2 = "";
		};

		rientro = "                            ";
		String parteIniziale = cts1+"CERTIFICAZIONE TRIBUTARIA"+cts2+"   ";

		Vector vAppo = new Vector();

		vAppo = this.DR.getDatoVettore("CERTIF");

		buf.append(parteIniziale +(String)vAppo.elementAt(0)+"\n");
		buf.append(rientro+(String)vAppo.elementAt(1)+"\n");
		buf.append(rientro+(String)vAppo.elementAt(2)+"\n");
		buf.append(rientro+(String)vAppo.elementAt(3)+"\n");

		return buf.toString();

	}

	//----------------------------------------------------------------------------
	public String getDescrizioneElemento(String testa) {

		String descElem = "";
		String parteFin = "";
		String store = "";

		String nomiTipElem = "CUR";

		// Controlla il tipo di elemento identificativo inviato
		if (testa.substring(27,32).trim().startsWith(nomiTipElem)) {
			parteFin = "";
			store = testa.substring(357,417);
			if (testa.substring(341,357).trim().length() == 16)
				store = store.substring(0,24).trim()+" "+store.substring(24).trim();
			parteFin = "  "+testa.substring(341,357)+"  "+store.trim()+" ";
		}
		else {
			parteFin = "";
			store = testa.substring(77,137);
			if (testa.substring(38,54).trim().length() == 16)
				store = store.substring(0,24).trim()+" "+store.substring(24).trim();

			parteFin = "  "+testa.substring(38,54)+"  "+store.trim()+" ";
		}

		descElem = parteFin;

		return descElem;
	}

	//----------------------------------------------------------------------------
	public String getModello() {
		return modello;
	}
	//----------------------------------------------------------------------------
	public boolean getPDF() {
		return formatoPDF;
	}

	//----------------------------------------------------------------------------

	private String getRigaFinale(String dati){

		String rigaFin = "";
		String rig1 =  "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String rig2 = "i controlli previsti dalla  normativa vigente.";
		// A '1' at position 555 selects the wording about full controls, including accounting
		// ones.
		if (dati.substring(555,556).equals("1")){
			rig1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			rig2 = "tipo contabile, sul documento completo.";
		}
		String rig3 =  DR.getDato("NOTE_DATA_RICEV");

		// mess starts with a newline, and rig2 already ends with one, so a blank line separates
		// the message from the two lines above it.
		String mess =  "\nComunicazione di avvenuto ricevimento prodotta il "+rig3;

		if (dati.substring(17,18).equals("Q"))
			mess = "\nComunicazione di scarto prodotta il "+rig3;
		rigaFin = rigaFin+rig1+"\n"+rig2+"\n"+mess;

		return rigaFin;
	}

	//----------------------------------------------------------------------------

	private String getSecondaParte(String dati, String mod, ContatoriRicevute cRic, Integer funzCopia){

		String barra = "\n --------------------------------------------------------------------------------------\n";
		String msComp = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String msPrinc = "                                  ~2DATI PRINCIPALI~1\n\n";
		String risp = "";
		int gId = funzCopia.intValue();

		if (mod.substring(27,30).startsWith("77")){
			addRiga(msPrinc, gId);
		}
		else {
			addRiga(msComp, gId);
		}


		String imp = "";
		if (!mod.substring(27,30).startsWith("EL") &&
			!mod.substring(27,30).startsWith("DEF") &&
			!mod.substring(27,30).startsWith("DEP")) {
			imp = DR.getDato("PERIMP");
			if (!imp.equals("")){
				if (mod.substring(27,30).equals("IVC"))
					addRiga(" Anno di imposta   : "+imp,gId);
				else
					addRiga(imp,gId);
			}
		}

		String codAtt = "---";

		if (mod.substring(27,30).equals("IVC")){
			String codAttLetto = DR.getDato("COD_ATT");
			if (!codAttLetto.trim().equals(""))
				codAtt = codAttLetto.trim();
			addRiga("\n Codice attivita'  : "+codAtt, gId);
		}

		if (!mod.substring(27,30).equals("DEF") &&
			!mod.substring(27,30).equals("DEP")) {
			imp = DR.getDato("STUDISETTORE");

			if (!imp.equals("")){

				addRiga("\n Studi di settore  : "+imp, gId);

			}

			imp = DR.getDato("PARAMETRI");

			if (!imp.equals("")){
				addRiga("\n Parametri         : "+imp, gId);

			}
			addRiga("\n", gId);
		}

		// Gestione dei quadri compilati (per il 730 anche quelli del coniuge)
		//________________________________________________________________

		String stringaQuadri = "";
		String stringaQuadriCon = "";
		Vector vectorQuadri = new Vector();

		boolean voglioq = true;

		// Non stampo i quadri compilati per IVC e U*
		if (mod.substring(27,30).startsWith("IVC"))
			voglioq = false;
		if (mod.substring(27,30).startsWith("U"))
			voglioq = false;

		// per UNR i quadri si stampano
		if (mod.substring(27,30).startsWith("UNR"))
			voglioq = true;

		if (voglioq){

			imp = DR.getDato("QUADRI_C");
			// For IVA, a '1' at position 92 adds "VO " to the list.
			if (mod.substring(27,30).equals("IVA") && mod.substring(92,93).equals("1"))
				imp = imp + "VO ";
			String risQuadri = imp;

   		// For a 730 with '1' at position 549, the text before the last '$' is the taxpayer's list
   		// and the text after it is the spouse's.
   		if (mod.substring(27,30).equals("730") && mod.substring(549,550).equals("1")) {
   			if (! imp.equals("")) {
   				if (imp.lastIndexOf("$") != -1) {
   					risQuadri = imp.substring(0,imp.lastIndexOf("$"));
 				   stringaQuadriCon = imp.substring(imp.lastIndexOf("$")+1);
 				 }
      		else
   				stringaQuadriCon = "";
   			}
			}

			vectorQuadri.removeAllElements();

			if (! imp.equals("")){
				if (imp.trim().length() > 64)
					vectorQuadri = contaCaratteri(risQuadri.trim(), 64);
				else
					vectorQuadri.addElement(risQuadri);

			}
			else
				if (! mod.substring(27,30).equals("77S"))
					vectorQuadri.addElement("non esistono quadri compilati");



			if (mod.substring(27,30).equals("730") && mod.substring(549,550).equals("1")) {
			stringaQuadri = vectorQuadri.elementAt(0).toString();
   			addRiga(" Quadri compilati dal contribuente : "+stringaQuadri+"\n", gId);
   			for (int i = 1; i < vectorQuadri.size(); i++)
   				addRiga("                                     "+vectorQuadri.elementAt(i).toString()+"\n", gId);
   			if (stringaQuadriCon.equals("")) addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n", gId);
   			else addRiga(" Quadri compilati dal coniuge      : "+stringaQuadriCon+"\n", gId);
			}
     	else {
			 	if (vectorQuadri.size() > 0) {
   				for (int i = 0; i < vectorQuadri.size(); i++) {
	 			   	// Continuation lines are indented 21 spaces, the length of " Quadri compilati
	 			   	// : ", so wrapped pieces line up under the first one.
	 			   	if (i == 0) addRiga(" Quadri compilati  : "+vectorQuadri.elementAt(i).toString()+"\n", gId);
   					else
	    				addRiga("                     "+vectorQuadri.elementAt(i).toString()+"\n", gId);
        		}
			 	}
   		}
		}

		// etichetta per i quadri dichiarati solo con IVA
		if (mod.substring(27,30).equals("IVA")) {
			imp = DR.getDato("QUADRI_D");
			vectorQuadri.removeAllElements();
			if (! imp.equals("")){

				if (imp.trim().length() > 64)
					vectorQuadri = contaCaratteri(imp.trim(), 64);
				else
					vectorQuadri.addElement(imp);

			}
			else
				vectorQuadri.addElement("non esistono quadri dichiarati");

			for (int i=0; i<vectorQuadri.size(); i++) {
				// " Quadri dichiarati : " is also 21 characters, matching the continuation indent.
				if (i == 0) addRiga(" Quadri dichiarati : "+vectorQuadri.elementAt(i).toString()+"\n", gId);
				else
					addRiga("                     "+vectorQuadri.elementAt(i).toString()+"\n", gId);
			}
		}

		//________________________________________________________________

		Vector temp = new Vector();

		if( mod.substring(27,30).startsWith("DEF") || mod.substring(27,30).startsWith("DEP")) {
			temp = DR.getDatoVettore("DATI_CONT_CONDONO");

			if (temp.size() != 0){
			for (int i=0; i<temp.size(); i++) {

				// Each later element gets its own leading newline; the first one is written
				// straight after the text before it.
				if (i == 0)
					addRiga((String)temp.elementAt(i), gId);
				else
					addRiga("\n"+(String)temp.elementAt(i), gId);
			}
			}
		}

		if (! mod.substring(27,30).startsWith("77") &&
			! mod.substring(27,30).startsWith("DEF") &&
			! mod.substring(27,30).startsWith("DEP")) {

			temp = DR.getDatoVettore("DATI_CONT");

			if (temp.size() == 0){
				if( funzCopia.intValue() ==1)
				  risp = "";
				else
				  risp = getTestoRicevutaErrata(mod);
				cRic.increaseRicevuteErrate();
				return risp;
			}
			else {

				for (int i=0; i<temp.size(); i++) {

					if (i == 0)

						addRiga((String)temp.elementAt(i), gId);
					else

						addRiga("\n"+(String)temp.elementAt(i), gId);
				}
			}
		}



		addRiga(barra, gId);

		return risp;

	}



	/**
	 * Appended after the title for model codes outside the title-only list in getSezione1; for CUR
	 * it is upper-cased in place, so the change persists on the instance.
	 */
	

	/**
	 * Returns the model title, the protocol line and a separator, then, except for INP, the
	 * subject block with its label, name and fiscal code. It assumes InRec has at least 30
	 * characters, because it reads the status at index 17 and the model code at 27..29.
	 */
	private String getSezione1(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				// "I" is tested first and "P" second; any other value keeps the ~2/~1 markers and
				// newline defaults.
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				String altro   = "";
				//Stringa linea di separazione
				String linea = a_us+"--------------------------------------------------------------------------------------";
				linea = linea + a_us;
				String protoctit = s1+"DICHIARAZIONE PROTOCOLLO N. "+s2;
				String protoctitcomu = s1+"COMUNICAZIONE PROTOCOLLO N. "+s2;
				String protoctitdenu = s1+"DENUNCIA PROTOCOLLO N. "+s2;
				String protoctitcs = s1+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String protoctitds = s1+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String protoctitden = s1+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String titolo = s1+"MODELLO DI DICHIARAZIONE    "+s2;
				String titoloDoc = s1+"TIPO DI DOCUMENTO           "+s2;
				String protociv = "";
				// Only 'R' selects the received wording; every other status character, including
				// 'P', gets the rejected wording with "PROTOCOLLO INVIO".
				if (InRec.substring(17, 18).equals("R")) { // recapitata
					// Communication codes get the COMUNICAZIONE titles, INP gets DENUNCIA and all
					// others DICHIARAZIONE. For example, a received "IVD" record yields
					// "COMUNICAZIONE PROTOCOLLO N. " followed by the PROT value.
					if (InRec.substring(27, 30).startsWith("73C") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
					    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("IVD") || InRec.substring(27, 30).startsWith("CUR")) {
						protociv = protoctitcomu+DR.getDato("PROT");
					}
					else if (InRec.substring(27, 30).startsWith("INP")) {
						protociv = protoctitdenu+DR.getDato("PROT");
					}
					else {
						protociv = protoctit+DR.getDato("PROT");
					}
				}
				else { // scartata
					if (InRec.substring(27, 30).startsWith("73C") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
					    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("IVD") || InRec.substring(27, 30).startsWith("CUR")) {
						protociv = protoctitcs+DR.getDato("PROT");
					}
					else if (InRec.substring(27, 30).startsWith("INP")) {
						protociv = protoctitden+DR.getDato("PROT");
					}
					else {
						protociv = protoctitds+DR.getDato("PROT");
					}
				}
				String stringa = "";
				// Codes in this list print only a title line, without modello. CCN, CTR, IVD and
				// AS1 get their own titles, and the rest, such as DEF, keep "MODELLO DI
				// DICHIARAZIONE". Since "EL" is tested with startsWith, any code that begins with
				// EL falls here.
				if (InRec.substring(27, 30).startsWith("AS1") || InRec.substring(27, 30).startsWith("EL") || InRec.substring(27, 30).startsWith("DEF") || 
				    InRec.substring(27, 30).startsWith("DEP") || InRec.substring(27, 30).startsWith("CAP") || InRec.substring(27, 30).startsWith("CCN") || 
				    InRec.substring(27, 30).startsWith("CTR") || InRec.substring(27, 30).startsWith("INP") || InRec.substring(27, 30).startsWith("IVD")) {
					if (InRec.substring(27, 30).equals("CCN")) {
						titolo = s1+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+s2;
					}
					if (InRec.substring(27, 30).equals("CTR")) { // trasparenza
						titolo = s1+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+a_us+"DELLE SOCIETA' DI CAPITALI"+s2;
					}
					if (InRec.substring(27, 30).equals("IVD")) { // comun. dati intento 
						titolo = s1+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+s2;
					}
					if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
						titolo = s1+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+a_us+
							 "STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+a_us+
							 "COMMA 1223, LEGGE N.296 DEL 27/12/2006"+s2;
					}
					stringa = stringa + a_us + a_us + titolo;
				}
				else {
					// Outside the list, the title is followed by modello. For CUR the title is
					// blank, so only the upper-cased model name shows, and 73C uses the "TIPO DI
					// DOCUMENTO" label instead.
					if (InRec.substring(27, 30).equals("CUR")) {
						titolo = "";
						modello = modello.toUpperCase(); // in maiuscolo
					}
					if (InRec.substring(27, 30).equals("73C")) {
						titolo = titoloDoc;
					}
					stringa = stringa + a_us + a_us + titolo + modello;
				}
				String s = stringa;
				s = s + a_us + " " + a_us; // linea vuota
				s = s + protociv; // protocollo o dichiarazione scartata
				s = s + linea;
				// A denuncia ends after the protocol and separator, with no subject block.
				if (InRec.substring(27, 30).equals("INP")) {
					return s; // esco
				}
				// Each label is padded so that values line up, matching the 28-space indent used
				// for continuation lines below.
				String tipoc = s1+"DATI DEL CONTRIBUENTE       "+s2;
				String sost  = s1+"DATI DEL SOSTITUTO          "+s2;
				String dich  = s1+"DATI DEL DICHIARANTE        "+s2;
				String sost2 = s1+"D'IMPOSTA                   "+s2;
				String tip73 = s1+"SOCIETA' O ASSOCIAZIONE\t     "+s2;
				String sdic  = s1+"SOCIETA' O ENTE             "+s2;
				String sde   = s1+"CONSOLIDANTE                "+s2;
				String par   = s1+"PARTECIPATA                 "+s2;
				String uni   = s1+"SOCIETA' O ENTE             "+s2;
				String iva   = s1+"DATI DEL SOGGETTO TENUTO    "+s2;
				String iva2  = s1+"ALLA COMUNICAZIONE          "+s2;
				String cud   = s1+"DATI RELATIVI AL            "+s2;
				String cud2  = s1+"DIPENDENTE, PENSIONATO O    "+s2;
				String cud3  = s1+"ALTRO PERCETTORE DELLE SOMME"+s2;
				String cudm  = s1+"DATI DEL DICHIARANTE CHE    "+s2;
				String cudm2 = s1+"INTENDE BENEFICIARE DEGLI   "+s2;
				String cudm3 = s1+"AIUTI                       "+s2;
				String denom = "";
				String cf = "";
				// CUR records read their taxpayer data under separate keys, and all other models
				// use CONTR_CF and CONTR_DENOM.
				String cf2 = InRec.substring(27, 30);
				if (cf2.equals("CUR")) { // certificazione unica
					cf = DR.getDato("CONTR_CF_CUR");
					denom = DR.getDato("CONTR_DENOM_CUR");
				}
				else { // altri modelli
				  cf = DR.getDato("CONTR_CF");
				  denom = DR.getDato("CONTR_DENOM");
				}
				// The tests below run in order and do not stop at the first match, so a later
				// match overwrites an earlier label. tipo1 is a second label line, and tipo2 is
				// printed only in the AS1 block at the end.
				String tipo0 = tipoc; // default tipo contribuente
				String tipo1 = "";
				String tipo2 = "";
				if (InRec.substring(27, 30).equals("730")) { // dichiarazione modello
					tipo0 = dich;
				}
				if (InRec.substring(27, 30).equals("U50")) { // dichiarazione modello
					tipo0 = tip73;
				}
				// startsWith matches every code that begins with 77.
				if (InRec.substring(27, 30).startsWith("77")) { // sostituto
					tipo0 = sost;
					tipo1 = sost2;
				}
				if (InRec.substring(27, 30).startsWith("U6")) { // dichiarazione modello
					tipo0 = uni;
				}
				// CNM uses the same company and consolidating-entity labels as CCN.
				if (InRec.substring(27, 30).equals("CCN") || InRec.substring(27, 30).equals("CNM")) { // consolidato
					tipo0 = sdic;
					tipo1 = sde;
				}
				if (InRec.substring(27, 30).equals("CTR")) { // trasparenza
					tipo0 = sdic;
					tipo1 = par;
				}
				if (InRec.substring(27, 30).equals("IVD")) { // comun. dati intento
					tipo0 = iva;
					tipo1 = iva2;
				}
				if (InRec.substring(27, 30).equals("CUR")) { // modello CUD
					tipo0 = cud;
					tipo1 = cud2;
					tipo2 = cud3;
				}
				if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
					tipo0 = cudm;
					tipo1 = cudm2;
					tipo2 = cudm3;
				}
				
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				String cognome = "";
				String nom = "";
				String cFiscale = "";
				// When both values are blank, nom, cFiscale and cognome stay empty. When only one
				// is present, the missing one is shown as "---".
				if (! cf.trim().equals("") || !denom.trim().equals("")) { // controllo 
				    nom = "---"; // inizializzo
				   	cFiscale = "---";
				   	if (!cf.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cf;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	// A trimmed 16-character code is treated as a person, and the denomination is
				   	// read as a surname in the first 24 columns followed by the first name. For
				   	// example, a surname padded to 24 columns plus a first name becomes "surname
				   	// firstname" with one space.
				   	if (cf.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				nom = controllaStringa(nom);
				ind = nom.length();
				// The name width is 39 characters. Longer names are split, and only the first two
				// pieces are printed.
				ind2 = 39;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// The first line holds the bold label, the "Cognome e nome"/"Denominazione" prefix
				// and the first name piece.
				String sogg = s+tipo0+cognome+vNom.elementAt(0)+a_us;
				// With no second label, the continuation and fiscal code lines are indented with
				// spaces. Otherwise tipo1 takes that position, and the fiscal code goes on its own
				// indented line only when the name wrapped.
				if (tipo1.trim().equals("")) { // se non passato, niente tabulazione
					if (vNom.size()>1) {
						sogg = sogg + "                            "+"  "+vNom.elementAt(1)+a_us;
					}
					sogg = sogg + "                            "+"Codice fiscale  : "+cFiscale;
				}
				else { // c'e' la tabulazione
					if (vNom.size()>1) {
						sogg = sogg + tipo1+"  "+vNom.elementAt(1)+a_us;
						sogg = sogg + "                            "+"Codice fiscale  : "+cFiscale;
					}
					else {
						sogg = sogg + tipo1+"Codice fiscale  : "+cFiscale;
					}
				}
				// Only AS1 adds a third line, made of tipo2 and the PERIODO_FRUIZIONE value.
				if (InRec.substring(27, 30).equals("AS1")) { // aiuti di stato
					altro  = "Periodo fruizione agevolazioni fiscali : ";
					String fruiz = DR.getDato("PERIODO_FRUIZIONE");
					sogg = sogg + a_us + tipo2+altro+fruiz;
				}
				return sogg;
			}	
	
	/**
	 * A fixed layout for the certificazione unica: a hard-coded title, a protocol line chosen by
	 * status 'R' against any other character, and a five-line label stack. The fiscal code goes on
	 * the first label line, the name on the second and any name continuation on the third.
	 */
	private String getSezione1_CUR(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				//Stringa linea di separazione
				String linea = a_us+"--------------------------------------------------------------------------------------";
				linea = linea + a_us;
				String protoctitcomu = s1+"COMUNICAZIONE PROTOCOLLO N. "+s2;
				String protoctitcs = s1+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+s2;
				String titolo = s1+"MODELLO DI COMUNICAZIONE  "+s2;
				String protociv = "";
				if (InRec.substring(17, 18).equals("R")) { // recapitata
					protociv = protoctitcomu+DR.getDato("PROT");
				}
				else { // scartata
					protociv = protoctitcs+DR.getDato("PROT");
				}
				String stringa = "";
  				// The model name is literal here, unlike getSezione1, which appends modello.
  				stringa = stringa + a_us + a_us + titolo + "CERTIFICAZIONE UNICA 2015";
				String s = stringa;
				s = s + a_us + " " + a_us; // linea vuota
				s = s + protociv; // protocollo 
				s = s + linea;
				String tipo0 = s1+"DATI RELATIVI               "+s2;
				String tipo1 = s1+"AL DATORE DI LAVORO,        "+s2;
				String tipo2 = s1+"ENTE PENSIONISTICO          "+s2;
				String tipo3 = s1+"O ALTRO SOSTITUTO           "+s2;
				String tipo4 = s1+"D'IMPOSTA                   "+s2;
				String cf = "";
				cf = DR.getDato("CONTR_CF_CUR");
				String denom = DR.getDato("CONTR_DENOM_CUR");
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				String cognome = "";
				String nom = "";
				String cFiscale = "";
				if (! cf.trim().equals("") || !denom.trim().equals("")) { // controllo 
				    nom = "---"; // inizializzo
				   	cFiscale = "---";
				   	if (!cf.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cf;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	if (cf.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				nom = controllaStringa(nom);
				ind = nom.length();
				ind2 = 39;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// The fiscal code comes first here, before the name, which is the reverse of the
				// order in getSezione1.
				String sogg = s+tipo0+"Codice fiscale  : "+cFiscale+a_us;
				sogg = sogg + tipo1+cognome+vNom.elementAt(0)+a_us;
				if (vNom.size()>1) {
					sogg = sogg + tipo2+vNom.elementAt(1);
				}
				else {
					sogg = sogg + tipo2;
				}
				sogg = sogg + a_us+tipo3+a_us+ tipo4;
				return sogg;
			}	
	/**
	 * Reads the withholding agent's data straight from InRec rather than through getDato. The
	 * fiscal code is at 2171..2186 and a 60-character denomination at 2187..2246, so the record
	 * must be at least 2247 characters long or substring throws StringIndexOutOfBoundsException.
	 */
	private String getSezioneSostituto(String InRec) {
				String s1 = "~2"; // inizio carattere corposo
				String s2 = "~1"; // fine carattere corposo
				String a_us = "\n"; // a capo
				if (tipoChiamata.equals("I")) { // se chiamata da internet
					s1 = "<strong>";
					s2 = "</strong>";
					a_us = "<br>";
			        }
				if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
					s1 = "";
					s2 = "";
					a_us = "\n"; // a capo
			        }
				String sRit    = "";
				String cf2     = InRec.substring(0,17);
				String ente    = InRec.substring(32,38);
				String tipo0 = s1+"DATI DEL SOSTITUTO          "+s2;
				String tipo1 = s1+"D'IMPOSTA                   "+s2;
				String denom = "";

				String spazi = "                            ";
				String cfAS = InRec.substring(2171,2187).trim();
				denom = InRec.substring(2187,2247);
				// controllo cod. fiscale e denominazione
				int ind = 0;
				int ind2 = 0;
				// The defaults are set before the check, so the block always prints, showing "---"
				// when both values are blank.
				String cognome = "Denominazione   : ";
				String nom = "---"; // inizializzo
				String cFiscale = "---";
				if (! cfAS.trim().equals("") || !denom.trim().equals("")) { // controllo 
				   	if (!cfAS.trim().equals("")) { // se passato, e' il cod. fisc.
				   		cFiscale = cfAS;
				    }
				   	if (!denom.trim().equals("")) { // se passata la denominazione
					   	nom = denom;
				    }
				   	if (cfAS.trim().length() == 16) { // vuol dire che il cod.fisc passato e' di un persona
				   		cognome = "Cognome e nome  : ";
					   	if (!denom.trim().equals("")) { // se passata la denominazione
						   	nom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
					    }
				   	}
				   	else { // caso ditte o societa'
				   		cognome = "Denominazione   : ";
					   	if (!denom.trim().equals("")) {
					   		nom = denom.trim();
					    }
				   	}
				}
				
				nom = controllaStringa(nom);
				nom = controllaStringa(nom);
				ind = nom.length();
				// This width is narrower than the 39 in getSezione1, so names wrap sooner in this
				// section.
				ind2 = 33;
				Vector vNom = new Vector();
				if (ind > ind2) { // se nome denominazione troppo grande, devo spezzarla
					vNom = aggiustaDenom(nom,ind2);
				}
				else {
					vNom.addElement(nom);
				}
				// sRit is empty, so the block begins directly with the label and has no title or
				// protocol lines before it.
				String sogg = sRit+tipo0+cognome+vNom.elementAt(0)+a_us;
				if (vNom.size()>1) {
					sogg = sogg + tipo1+"  "+vNom.elementAt(1)+a_us;
					sogg = sogg + spazi+"Codice fiscale  : "+cFiscale;
				}
				else {
					sogg = sogg + tipo1+"Codice fiscale  : "+cFiscale;
				}
				return sogg;
			}	
	public Vector getSubHeader() {
			   return  subHeader;
			   
			 }
	/**
	 * Builds the service title, followed either by a test-transmission notice or, for status 'R'
	 * or 'P', by the notice of receipt. Any other status produces the title alone.
	 */
	private String getTestata(String InDicRec){
		String s1 = "~2"; // inizio carattere corposo
		String s2 = "~1"; // fine carattere corposo
		// Five characters are read so that "CNM14" can be matched in full.
		String tipoi = InDicRec.substring(27,32); // tipo modello
		String a_us = "\n"; // a capo
		if (tipoChiamata.equals("P")) { // testo semplice, senza carattere corposo
			s1 = "";
			s2 = "";
			a_us = "\n"; // a capo
	        }
		String testata = a_us + a_us + s1+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+s2;
		String teststr = "";
		// The listed model families read the test flag at index 615, and all others at index 560.
		// A '1' there replaces the receipt notice with the "non valida" warning.
		if (tipoi.startsWith("CUR") || tipoi.startsWith("UNI") || tipoi.startsWith("U50") || tipoi.startsWith("U6") || tipoi.startsWith("77") || 
				tipoi.startsWith("IVA") || tipoi.startsWith("SC") || tipoi.startsWith("730") || tipoi.startsWith("CNM14")) {
			if (InDicRec.substring(615, 616).equals("1")) {
				teststr = a_us + a_us + 
					   s1+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+s2+a_us+
					   "             "+s1+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+s2+a_us;
			}
			else {
				if (InDicRec.substring(17, 18).equals("R") || InDicRec.substring(17, 18).equals("P")) { // se dic. recapitata
					teststr = a_us + a_us + 
							   s1+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+s2+a_us;
				}
			}
		}
		else {
			if (InDicRec.substring(560, 561).equals("1")) {
				teststr = a_us + a_us+ 
					   s1+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+s2+a_us+
					   "             "+s1+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+s2+a_us;
			}
			else {
				if (InDicRec.substring(17, 18).equals("R") || InDicRec.substring(17, 18).equals("P")) { // se dic. recapitata
					teststr = a_us + a_us + 
							   s1+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+s2+a_us;
				}
			}
		}
	    testata     = testata     + teststr;
		return testata;
	}
	/**
	 * Returns the shared static vector itself, not a copy.
	 */
	public Vector getTestataGenerale() { return vTestataGenerale; }

	public String getTestataLista(){
		return "   Codice Fiscale    Denominazione";
	}
	
	/**
	 * INP lists use three fiscal-code columns, and every other model uses the same two-column
	 * header as the no-argument overload.
	 */
	public String getTestataLista(String tipoMod){
		String testataLista    = "";
	    	if (tipoMod.startsWith("INP")) {
				testataLista    = "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";
			}
			else {
				testataLista    = "   Codice Fiscale    Denominazione";
			}
		return testataLista;
	}
	






  /**
   * Returns the title line plus an optional notice chosen from flags in the record. The
   * experimental notice takes priority over the receipt acknowledgement, and with no matching flag
   * only the title is returned.
   */
  private String getTestataRF(String record)
  {
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String acapo = "\n";
    String vuota = "";
    // Exact match, so "P730" keeps the ~2/~1 markers here, unlike in getTesto730 where
    // startsWith("P") strips them.
    if (this.tipoChiamata.equals("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      acapo = "\n";
    }

    String intestazione = acapo + acapo + 
      inizioGrassetto + 
      "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + fineGrassetto;
    String avviso = "";

    // Five characters from positions 27 to 31; the checks below compare prefixes only, so "U6"
    // matches any code starting with those two characters.
    String tipoModello = record.substring(27, 32);

    // Runs on every call and reads position 615 whatever the model, so the record must be at least
    // 616 characters long.
    System.out.println("testata sperimentale: <" + record.substring(615, 616) + ">");
    // Models with these prefixes keep their experimental flag at position 615; all other models
    // keep it at position 560.
    if ((tipoModello.startsWith("UNI")) || 
      (tipoModello.startsWith("U50")) || 
      (tipoModello.startsWith("U6")) || 
      (tipoModello.startsWith("77")) || 
      (tipoModello.startsWith("IVA")) || 
      (tipoModello.startsWith("SC")) || 
      (tipoModello.startsWith("730")) || 
      (tipoModello.startsWith("CNM14"))) {
      // Position 17 is consulted only when the experimental flag is not "1". An "R" or "P" there
      // gives the acknowledgement; any other value leaves avviso empty.
      if (record.substring(615, 616).equals("1"))
        avviso = acapo + 
          acapo + 
          inizioGrassetto + 
          "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + fineGrassetto + acapo + 
          "             " + inizioGrassetto + 
          "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + fineGrassetto + acapo;
      else if ((record.substring(17, 18).equals("R")) || (record.substring(17, 18).equals("P")))
        avviso = acapo + 
          acapo + 
          inizioGrassetto + 
          "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + 
          fineGrassetto + acapo;
    }
    else if (record.substring(560, 561).equals("1")) {
      avviso = acapo + 
        acapo + 
        inizioGrassetto + 
        "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + fineGrassetto + acapo + 
        "             " + inizioGrassetto + 
        "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + fineGrassetto + acapo;
    }
    else if ((record.substring(17, 18).equals("R")) || (record.substring(17, 18).equals("P")))
      avviso = acapo + 
        acapo + 
        inizioGrassetto + 
        "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + 
        fineGrassetto + acapo;

    String testata = intestazione + avviso;

    return testata;
  }

  /**
   * Routes the record by its model code and passes valore, contatori and numero through unchanged
   * to the chosen builder.
   */
  public String getTesto(String valore, String record, ContatoriRicevute contatori, Integer numero)
  {
    String datiRecord = record;

    String testo = "";

    // The upper-casing makes "sc" or "Cur" match as well; every other code goes to
    // getTestoCompleto.
    if ((record.substring(27, 32).toUpperCase().startsWith("SC")) || (record.substring(27, 32).toUpperCase().startsWith("CUR")))
      testo = getTestoParte1(valore, datiRecord, contatori, numero);
    else {
      testo = getTestoCompleto(valore, datiRecord, contatori, numero);
    }
    return testo;
  }

  /**
   * Builds the receipt for one record in a fixed order: header, declarant, spouse, representative,
   * withholding section, assistance, transmitter, declaration type and closing line. codiceFiscale
   * is the transmitter's code, printed in the transmitter section.
   */
  public String getTesto730(String record, String codiceFiscale)
  {
    String vuota = "";

    StringBuffer buffer = new StringBuffer();
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String marcatore = "~S";
    String acapo = "\n";
    // The two checks never both match, so the "I" and "P" settings cannot mix.
    if (this.tipoChiamata.equals("I")) {
      inizioGrassetto = "<strong>";
      fineGrassetto = "</strong>";
      marcatore = "";
      acapo = "<br>";
    }
    if (this.tipoChiamata.startsWith("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      marcatore = "";
      acapo = "\n";
    }
    // Every section is closed by this line, with line breaks in the current mode on both sides.
    String separatore = acapo + "--------------------------------------------------------------------------------------" + acapo;
    String rientro = "                            ";
    String titoloConiuge = inizioGrassetto + "DATI DEL CONIUGE            " + fineGrassetto;
    String titoloRappresentante = inizioGrassetto + "DATI DEL RAPPRESENTANTE O   " + fineGrassetto;
    String titoloTutore = inizioGrassetto + "TUTORE                      " + fineGrassetto;
    String titoloAssistenza = inizioGrassetto + "DATI DEL SOGGETTO CHE HA    " + fineGrassetto;
    String titoloAssistenzaFiscale = inizioGrassetto + "PRESTATO ASSISTENZA FISCALE " + fineGrassetto;
    String titoloImpegno = inizioGrassetto + "IMPEGNO ALLA PRESENTAZIONE  " + fineGrassetto;
    String titoloTelematica = inizioGrassetto + "TELEMATICA                  " + fineGrassetto;
    String titoloTipo = inizioGrassetto + "TIPO DI DICHIARAZIONE       " + fineGrassetto;
    String titoloNotificazione = inizioGrassetto + "NOTIFICAZIONE DEGLI ATTI    " + fineGrassetto;

    String titoloDichiarante = inizioGrassetto + "DEL DICHIARANTE             " + fineGrassetto;
    String titoloDelConiuge = inizioGrassetto + "DEL CONIUGE                 " + fineGrassetto;

    String dati = record;

    String inizioRecord = record.substring(0, 17);

    String cfRappresentante = "";
    String nomeRappresentante = "";
    String cfConiuge = "";
    String nomeConiuge = "";

    // A blank code, sixteen zeros or a single "0" all count as absent. The spouse name is read
    // only when the code is present.
    if ((!record.substring(231, 247).trim().equals("")) && (!record.substring(231, 247).trim().equals("0000000000000000")) && (!record.substring(231, 247).trim().equals("0"))) {
      cfConiuge = record.substring(231, 247).trim();

      // The spouse name field is 44 characters wide, from 2123 to 2166.
      nomeConiuge = record.substring(2123, 2167);
    }

    if ((!record.substring(153, 169).trim().equals("")) && (!record.substring(153, 169).trim().equals("0000000000000000")) && (!record.substring(153, 169).trim().equals("0"))) {
      cfRappresentante = record.substring(153, 169).trim();
      nomeRappresentante = record.substring(169, 229);
    }

    String parteRecord = record.substring(32, 38);

    // Header only for "E" and "P730"; in "I" mode, and in other modes starting with "P", the text
    // starts directly with the first section.
    if ((this.tipoChiamata.equals("E")) || (this.tipoChiamata.equals("P730")) || (this.tipoChiamata.equals("P") && this.chiamata730_PDF.equals("P730")))
    {
      buffer.append(marcatore + getTestata(dati));
    }

    String altraVuota = "";
    String cfConiugeStampa = "---";
    String nomeConiugeStampa = "---";
    String casellaDichiarante = "NO";

    // Positions 2168, 2169 and 2170 are the declarant, spouse and representative boxes, where "1"
    // prints SI and anything else prints NO.
    if (record.substring(2168, 2169).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    buffer.append(getSezione1(dati));
    buffer.append(acapo);
    buffer.append(rientro + "Casella dichiarante: " + casellaDichiarante);
    buffer.append(separatore);

    String casellaConiuge = "NO";
    if (record.substring(2169, 2170).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }

    // i dati del coniuge si stampano solo se presenti sia il codice fiscale sia il nominativo
    String etichettaConiuge = "Cognome e nome  : ";
    // Because of the OR, a spouse code without a name prints "---" for the code as well.
    if ((cfConiuge.trim().equals("")) || (nomeConiuge.trim().equals("")))
    {
      etichettaConiuge = "Cognome e nome  : ";
    }
    else
    {
      if (!cfConiuge.trim().equals(""))
      {
        cfConiugeStampa = cfConiuge;
      }
      if (!nomeConiuge.trim().equals(""))
      {
        nomeConiugeStampa = nomeConiuge;
      }
      // A 16-character code marks a person, whose name field is split at 24 characters. For
      // example, "ROSSI" padded to 24 and followed by "MARIO" prints "ROSSI MARIO".
      if (cfConiuge.trim().length() == 16)
      {
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.substring(0, 24).trim() + " " + nomeConiuge.substring(24).trim();
        }
        etichettaConiuge = "Cognome e nome  : ";
      }
      // Any other code length prints the whole trimmed field under the Denominazione label.
      if (cfConiuge.trim().length() != 16)
      {
        etichettaConiuge = "Denominazione   : ";
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.trim();
        }
      }
    }
    // Only the name passes through controllaStringa; the code is printed as read.
    String nomeConiugeControllato = controllaStringa(nomeConiugeStampa);

    buffer.append(titoloConiuge + etichettaConiuge + nomeConiugeControllato + acapo);
    buffer.append(rientro + "Codice fiscale  : " + cfConiugeStampa + acapo);
    buffer.append(rientro + "Casella coniuge : " + casellaConiuge);
    buffer.append(separatore);

    String casellaRappresentante = "NO";
    if (record.substring(2170, 2171).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }

    String etichettaRappresentante = "Cognome e nome  : ";
    String nomeRappresentanteStampa = "---";
    String cfRappresentanteStampa = "---";
    // Here the AND means a code alone or a name alone is enough to print the representative, and
    // the missing one shows as "---".
    if ((cfRappresentante.trim().equals("")) && (nomeRappresentante.trim().equals("")))
    {
      etichettaRappresentante = "Cognome e nome  : ";
    }
    else
    {
      if (!cfRappresentante.trim().equals(""))
      {
        cfRappresentanteStampa = cfRappresentante;
      }
      if (!nomeRappresentante.trim().equals(""))
      {
        nomeRappresentanteStampa = nomeRappresentante;
      }
      if (cfRappresentante.trim().length() == 16)
      {
        if (!nomeRappresentante.trim().equals(""))
        {
          // The representative name field is 60 characters wide. It is split at the same
          // 24-character boundary as the spouse name.
          nomeRappresentanteStampa = nomeRappresentante.substring(0, 24).trim() + " " + nomeRappresentante.substring(24).trim();
        }
        etichettaRappresentante = "Cognome e nome  : ";
      }
      if (cfRappresentante.trim().length() != 16)
      {
        etichettaRappresentante = "Denominazione   : ";
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.trim();
        }
      }
    }
    String nomeRappresentanteControllato = controllaStringa(nomeRappresentanteStampa);

    buffer.append(titoloRappresentante + etichettaRappresentante + nomeRappresentanteControllato + acapo);
    // The two title strings are padded to the width of rientro, so the two-line heading lines up
    // with the indented lines below it.
    buffer.append(titoloTutore + "Codice fiscale  : " + cfRappresentanteStampa + acapo);
    buffer.append(rientro + "Casella rappresentante: " + casellaRappresentante);
    buffer.append(separatore);

    buffer.append(getSezioneSostituto(dati));
    buffer.append(separatore);

    Vector assistenza = new Vector();

    // Elements 0 and 1 are required, or elementAt throws ArrayIndexOutOfBoundsException; a third
    // element, when present, goes on its own indented line.
    assistenza = this.DR.getDatoVettore("ASSISTENZA_FISCALE");
    buffer.append(marcatore + titoloAssistenza + (String)assistenza.elementAt(0) + acapo);
    buffer.append(marcatore + titoloAssistenzaFiscale + (String)assistenza.elementAt(1));
    if (assistenza.size() > 2) {
      buffer.append(" " + acapo + rientro + (String)assistenza.elementAt(2));
    }
    buffer.append(separatore);

    String cfTrasmittente = "---";
    // Same absence rule as the record codes; a present value is printed untrimmed.
    if ((!codiceFiscale.trim().equals("")) && (!codiceFiscale.trim().equals("0000000000000000")) && (!codiceFiscale.trim().equals("0")))
    {
      cfTrasmittente = codiceFiscale;
    }
    buffer.append(marcatore + titoloImpegno + "Codice fiscale del soggetto che ha trasmesso la " + acapo);
    buffer.append(titoloTelematica + "dichiarazione   : " + cfTrasmittente);
    buffer.append(separatore);

    String integrativo = "---";
    String situazioniParticolari = "---";
    String aCarico = "NO";
    String senzaSostituto = "---";

    // Position 2301 set to "1" prints SI for the dependent flag.
    if (record.substring(2301, 2302).trim().equals("1"))
    {
      aCarico = "SI";
    }

    // Any non-blank character other than "0" at position 76 is printed as the integrativo value
    // itself. For example, "2" prints "2".
    if ((!record.substring(76, 77).trim().equals("")) && (!record.substring(76, 77).trim().equals("0")))
    {
      integrativo = record.substring(76, 77).trim();
    }

    if (record.substring(75, 76).equals("1")) {}

    // Only the letter "A" at position 2341 prints SI; anything else leaves "---".
    if (record.substring(2341, 2342).equals("A"))
    {
      senzaSostituto = "SI";
    }

    if (record.substring(2339, 2340).equals("1"))
    {
      situazioniParticolari = "SI";
    }

    buffer.append(marcatore + titoloTipo + "Soggetto fiscalmente a carico di altri : " + aCarico + acapo);

    buffer.append(rientro + "730 integrativo       : " + integrativo + acapo);

    buffer.append(rientro + "730 senza sostituto   : " + senzaSostituto + acapo);

    buffer.append(rientro + "Situazioni particolari: " + situazioniParticolari);
    buffer.append(separatore);

    // The closing line is added only in "E" mode and only when position 17 holds "R".
    if (this.tipoChiamata.equals("E"))
    {
      if (record.substring(17, 18).equals("R"))
      {
        buffer.append(marcatore + 
          getRigaFinale(dati));
      }
    }
    // The marker follows the final line break; in "I" and "P" modes marcatore is empty, so only
    // the break is added.
    buffer.append(acapo + marcatore);

    return buffer.toString();
  }

  /**
   * Follows the same steps and position rules as getTesto730 up to the assistance section. It
   * omits the withholding, transmitter and declaration-type sections, so it never reads past
   * position 2171 and codiceFiscale is not printed.
   */
  public String getTesto73C(String record, String codiceFiscale)
  {
    String vuota = "";

    StringBuffer buffer = new StringBuffer();
    String inizioGrassetto = "~2";
    String fineGrassetto = "~1";
    String marcatore = "~S";
    String acapo = "\n";
    if (this.tipoChiamata.equals("I")) {
      inizioGrassetto = "<strong>";
      fineGrassetto = "</strong>";
      marcatore = "";
      acapo = "<br>";
    }
    if (this.tipoChiamata.startsWith("P")) {
      inizioGrassetto = "";
      fineGrassetto = "";
      marcatore = "";
      acapo = "\n";
    }
    String separatore = acapo + "--------------------------------------------------------------------------------------" + acapo;
    String rientro = "                            ";
    String titoloConiuge = inizioGrassetto + "DATI DEL CONIUGE            " + fineGrassetto;
    String titoloRappresentante = inizioGrassetto + "DATI DEL RAPPRESENTANTE O   " + fineGrassetto;
    String titoloTutore = inizioGrassetto + "TUTORE                      " + fineGrassetto;
    String titoloAssistenza = inizioGrassetto + "DATI DEL SOGGETTO CHE HA    " + fineGrassetto;
    String titoloAssistenzaFiscale = inizioGrassetto + "PRESTATO ASSISTENZA FISCALE " + fineGrassetto;
    String titoloImpegno = inizioGrassetto + "IMPEGNO ALLA PRESENTAZIONE  " + fineGrassetto;
    String titoloTelematica = inizioGrassetto + "TELEMATICA                  " + fineGrassetto;
    String titoloTipo = inizioGrassetto + "TIPO DI DICHIARAZIONE       " + fineGrassetto;
    String titoloNotificazione = inizioGrassetto + "NOTIFICAZIONE DEGLI ATTI    " + fineGrassetto;

    String titoloDichiarante = inizioGrassetto + "DEL DICHIARANTE             " + fineGrassetto;
    String titoloDelConiuge = inizioGrassetto + "DEL CONIUGE                 " + fineGrassetto;

    String dati = record;

    String inizioRecord = record.substring(0, 17);

    String cfRappresentante = "";
    String nomeRappresentante = "";
    String cfConiuge = "";
    String nomeConiuge = "";

    // Same absence rule as in getTesto730: blank, sixteen zeros or "0" means no spouse.
    if ((!record.substring(231, 247).trim().equals("")) && (!record.substring(231, 247).trim().equals("0000000000000000")) && (!record.substring(231, 247).trim().equals("0"))) {
      cfConiuge = record.substring(231, 247).trim();

      nomeConiuge = record.substring(2123, 2167);
    }

    if ((!record.substring(153, 169).trim().equals("")) && (!record.substring(153, 169).trim().equals("0000000000000000")) && (!record.substring(153, 169).trim().equals("0"))) {
      cfRappresentante = record.substring(153, 169).trim();
      nomeRappresentante = record.substring(169, 229);
    }

    String parteRecord = record.substring(32, 38);

    // Header only for "E" and "P730", as in getTesto730.
    if ((this.tipoChiamata.equals("E")) || (this.tipoChiamata.equals("P730")) || (this.tipoChiamata.equals("P") && this.chiamata730_PDF.equals("P730")))
    {
      buffer.append(marcatore + getTestata(dati));
    }

    String altraVuota = "";
    String cfConiugeStampa = "---";
    String nomeConiugeStampa = "---";
    String casellaDichiarante = "NO";

    if (record.substring(2168, 2169).trim().equals("1"))
    {
      casellaDichiarante = "SI";
    }
    buffer.append(getSezione1(dati));
    buffer.append(acapo);
    buffer.append(rientro + "Casella dichiarante: " + casellaDichiarante);
    buffer.append(separatore);

    String casellaConiuge = "NO";
    if (record.substring(2169, 2170).trim().equals("1"))
    {
      casellaConiuge = "SI";
    }

    // i dati del coniuge si stampano solo se presenti sia il codice fiscale sia il nominativo
    String etichettaConiuge = "Cognome e nome  : ";
    // As in getTesto730, both code and name are needed, otherwise both print "---".
    if ((cfConiuge.trim().equals("")) || (nomeConiuge.trim().equals("")))
    {
      etichettaConiuge = "Cognome e nome  : ";
    }
    else
    {
      if (!cfConiuge.trim().equals(""))
      {
        cfConiugeStampa = cfConiuge;
      }
      if (!nomeConiuge.trim().equals(""))
      {
        nomeConiugeStampa = nomeConiuge;
      }
      if (cfConiuge.trim().length() == 16)
      {
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.substring(0, 24).trim() + " " + nomeConiuge.substring(24).trim();
        }
        etichettaConiuge = "Cognome e nome  : ";
      }
      if (cfConiuge.trim().length() != 16)
      {
        etichettaConiuge = "Denominazione   : ";
        if (!nomeConiuge.trim().equals(""))
        {
          nomeConiugeStampa = nomeConiuge.trim();
        }
      }
    }
    String nomeConiugeControllato = controllaStringa(nomeConiugeStampa);

    buffer.append(titoloConiuge + etichettaConiuge + nomeConiugeControllato + acapo);
    buffer.append(rientro + "Codice fiscale  : " + cfConiugeStampa + acapo);
    buffer.append(rientro + "Casella coniuge : " + casellaConiuge);
    buffer.append(separatore);

    String casellaRappresentante = "NO";
    if (record.substring(2170, 2171).trim().equals("1"))
    {
      casellaRappresentante = "SI";
    }

    String etichettaRappresentante = "Cognome e nome  : ";
    String nomeRappresentanteStampa = "---";
    String cfRappresentanteStampa = "---";
    // Either a representative code or a name is enough to print this section.
    if ((cfRappresentante.trim().equals("")) && (nomeRappresentante.trim().equals("")))
    {
      etichettaRappresentante = "Cognome e nome  : ";
    }
    else
    {
      if (!cfRappresentante.trim().equals(""))
      {
        cfRappresentanteStampa = cfRappresentante;
      }
      if (!nomeRappresentante.trim().equals(""))
      {
        nomeRappresentanteStampa = nomeRappresentante;
      }
      if (cfRappresentante.trim().length() == 16)
      {
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.substring(0, 24).trim() + " " + nomeRappresentante.substring(24).trim();
        }
        etichettaRappresentante = "Cognome e nome  : ";
      }
      if (cfRappresentante.trim().length() != 16)
      {
        etichettaRappresentante = "Denominazione   : ";
        if (!nomeRappresentante.trim().equals(""))
        {
          nomeRappresentanteStampa = nomeRappresentante.trim();
        }
      }
    }
    String nomeRappresentanteControllato = controllaStringa(nomeRappresentanteStampa);

    buffer.append(titoloRappresentante + etichettaRappresentante + nomeRappresentanteControllato + acapo);
    buffer.append(titoloTutore + "Codice fiscale  : " + cfRappresentanteStampa + acapo);
    buffer.append(rientro + "Casella rappresentante: " + casellaRappresentante);
    buffer.append(separatore);

    Vector assistenza = new Vector();

    // Needs at least two elements, as in getTesto730.
    assistenza = this.DR.getDatoVettore("ASSISTENZA_FISCALE");
    buffer.append(marcatore + titoloAssistenza + (String)assistenza.elementAt(0) + acapo);
    buffer.append(marcatore + titoloAssistenzaFiscale + (String)assistenza.elementAt(1));
    if (assistenza.size() > 2) {
      buffer.append(" " + acapo + rientro + (String)assistenza.elementAt(2));
    }
    buffer.append(separatore);

    // Closing line only in "E" mode with "R" at position 17.
    if (this.tipoChiamata.equals("E"))
    {
      if (record.substring(17, 18).equals("R"))
      {
        buffer.append(marcatore + 
          getRigaFinale(dati));
      }
    }
    buffer.append(acapo + marcatore);

    return buffer.toString();
  }

/**
 * Holds no state besides the call type and the DR instance, so both builders can be called
 * repeatedly on the same object.
 */


  // -- Dalla presentazione del Modello 770

  public String getTesto770(String risposta) {
    // Returns the whole 770 receipt; the response must be at least 2180 characters long, because
    // offsets up to 2180 are read, or substring throws StringIndexOutOfBoundsException.
    String response = risposta;
    String NL = "";

    // S1 and S2 wrap each label, S3 prefixes a block and S4 ends a line; every label below is
    // built from these, so they must be set before the labels.
    StringBuffer testo = new StringBuffer();
    String S1 = "~2";
    String S2 = "~1";
    String S3 = "~S";
    String S4 = "\n";
    // Any value other than "I" keeps the marker strings, including the default "E"; only "I"
    // switches to HTML tags and removes the block prefix.
    if (tipoChiamata.equals("I")) {
      S1 = "<strong>";
      S2 = "</strong>";
      S3 = "";
      S4 = "<br>";
    }
    // The rule always ends with a plain newline, even in HTML mode where S4 is "<br>".
    String S5 =
        "--------------------------------------------------------------------------------------\n";
    // Every label below is padded to this width, so values printed after a label and lines printed
    // after S6 start in the same column.
    String S6 = "                            ";


    // Two-line labels are split across two constants, one per printed line, with the value for
    // each line appended after its own label.
    String S101 = (new StringBuffer(String.valueOf((String) S1)))
        .append("RAPPRESENTANTE FIRMATARIO   ").append(S2).toString();
    String S102 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DELLA DICHIARAZIONE         ").append(S2).toString();
    String S103 = (new StringBuffer(String.valueOf((String) S1)))
        .append("FIRMA DELLA DICHIARAZIONE   ").append(S2)
        .append("La presente dichiarazione e' composta da: ").toString();
    String S104 = (new StringBuffer(String.valueOf((String) S1)))
        .append("FIRMA DELLA DICHIARAZIONE   ").append(S2).toString();
    String S105 = (new StringBuffer(String.valueOf((String) S1)))
        .append("REDAZIONE DELLA             ").append(S2).toString();
    String S106 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE               ").append(S2).toString();
    // S6 is placed between S1 and S2, so these section titles sit after an emphasised blank indent
    // and are themselves not emphasised.
    String S107 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ")
            .toString();
    String S108 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON")
            .toString();
    String S109 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO")
            .toString();
    String S110 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE")
            .toString();
    String S111 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE")
            .toString();
    String S112 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE")
            .toString();
    String S113 =
        (new StringBuffer(String.valueOf((String) S1))).append(S6).append(S2)
            .append("SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO")
            .toString();
    String S114 = (new StringBuffer(String.valueOf((String) S1)))
        .append("IMPEGNO ALLA PRESENTAZIONE  ").append(S2).toString();
    String S115 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TELEMATICA                  ").append(S2).toString();
    String S116 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TIPO DI DICHIARAZIONE       ").append(S2).toString();
    String S117 = (new StringBuffer(String.valueOf((String) S1)))
        .append("NOTIFICAZIONE DEGLI ATTI    ").append(S2).toString();

    String response70 = response;

    // con chiamata "E" si antepone la testata
    if (tipoChiamata.equals("E")) {
      // The header needs the block prefix S3 in front of it; with "I" this branch is skipped
      // entirely.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getTestata(response70)).toString());
    }
    // carico la sezione 1
    testo
        .append((new StringBuffer(String.valueOf((String) getSezione1(response70))))
            .append(S4).toString());
    // The first section text is followed by a line break and then the dashed rule.
    testo.append(S5);
    // carico la sezione 2
    Vector<String> vctApp = new Vector();
    // The EREDE vector must have at least three elements; the first two go under the two-line
    // label, the third under the blank indent.
    vctApp = DR.getDatoVettore("EREDE");
    testo.append((new StringBuffer(String.valueOf((String) S101))).append(
        (String) vctApp.elementAt(0)).append(S4).toString());
    testo
        .append((new StringBuffer(String.valueOf((String) S102))).append(
            (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S6))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    testo.append(S5);

    String NTA = "NO";
    String WS = "---";
    Vector vSituazioni = new Vector();
    String vSitPart = "---";
    // One character at offset 2178 is shown as is only when it is "1" or "2"; any other value,
    // blank included, prints "---".
    if (response70.substring(2178, 2179).equals("1")
        || response70.substring(2178, 2179).equals("2")) {
      vSitPart = response70.substring(2178, 2179);
    }
    String vDisp = "---";
    // Only "1" at offset 2179 prints "SI"; every other character leaves "---".
    if (response70.substring(2179, 2180).equals("1")) {
      vDisp = "SI";
    }
    // The two-character field at 2005 is trimmed; blank, "0" or "00" print "---", otherwise the
    // trimmed text is shown, e.g. " 5" becomes "5".
    if ((response70.substring(2005, 2007).trim().equals(""))
        || (response70.substring(2005, 2007).trim().equals("0"))
        || (response70.substring(2005, 2007).trim().equals("00"))) {
      WS = "---";
    } else {
      WS = response70.substring(2005, 2007).trim();
    }

    // Modello 770
    if (response70.substring(27, 30).startsWith("770")) {
      // The form type is the three characters at offsets 27-29; the 770 and 77S branches test the
      // same field, so at most one runs, and with neither only the shared sections are written.
      String qd = DR.getDato("QUADRI_D");
      vSituazioni.removeAllElements();
      testo
          .append((new StringBuffer(String.valueOf((String) S103))).append(S4)
              .toString());
      // An empty QUADRI_D value prints "---"; a trimmed value up to 37 characters is printed
      // whole, a longer one is passed to contaCaratteri with 37 and each element of its result
      // gets its own line.
      if (!qd.equals("")) {
        if (qd.trim().length() > 37) {
          vSituazioni = contaCaratteri(qd.trim(), 37);
        } else {
          vSituazioni.addElement(qd);
        }
      } else {
        vSituazioni.addElement("---");
      }

      // The first element carries the "Caselle barrate : " caption; later elements get three extra
      // spaces of indent instead.
      for (int z = 0; z < vSituazioni.size(); z++) {
        if (z == 0) {
          testo
              .append((new StringBuffer(String.valueOf((String) S6)))
                  .append("Caselle barrate : ")
                  .append((String) vSituazioni.elementAt(z).toString()).append(S4)
                  .toString());
        } else {
          // The single space is appended after the line break, so it starts the following line.
          testo
              .append((new StringBuffer(String.valueOf((String) S6))).append("   ")
                  .append((String) vSituazioni.elementAt(z).toString()).append(S4)
                  .append(" ").toString());
        }
      }

      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Casi di non trasmissione dei quadri ST, SV e/o SX: ")
              .append(vSitPart).append(S4).toString());
      // NTA stays "NO" unless getInvioAvvisoTelematico returns exactly "1".
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        NTA = "SI";
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Invio avviso telematico all'intermediario: ").append(NTA)
              .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Situazioni particolari: ").append(WS).append(S4)
              .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6)))
              .append("Attestazione: ").append(vDisp).append(S4).append(S4)
              .toString());
      vctApp = new Vector();
      // FIRMA_INCARICATI may be empty, in which case no signer lines are written; each element is
      // printed on its own indented line.
      vctApp = DR.getDatoVettore("FIRMA_INCARICATI");
      for (int i = 0; i < vctApp.size(); i++) {
        testo
            .append((new StringBuffer(String.valueOf((String) S6))).append(
                (String) vctApp.elementAt(i).toString()).append(S4).toString());
      }
    }// modello 770


    // Modello 77S (770 semplificato)
    if (response70.substring(27, 30).startsWith("77S")) {
      // In the 77S branch the value at offset 2178 is printed right after the first line of the
      // two-line label.
      testo
      .append((new StringBuffer(String.valueOf((String) S105)))
          .append("Casi di non trasmissione dei quadri ST, SV e/o SX: ")
          .append(vSitPart).append(S4).toString());
      testo.append((new StringBuffer(String.valueOf((String) S106))).append(S4)
          .toString());

      /* SEZIONE 1 */
      vctApp = new Vector();
      // FIRMA_77S_SEZ1 must hold at least four elements, all printed under the blank indent after
      // the section title.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ1");
      testo.append((new StringBuffer(String.valueOf((String) S107))).append(S4)
          .toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());

      /* SEZIONE 2 */
      vctApp = new Vector();
      // Each title for sections II to IV is two constants, each preceded by a line break; only the
      // second one is followed by S4.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ2");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S108)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S109)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());


      /* SEZIONE 3 */
      vctApp = new Vector();
      // FIRMA_77S_SEZ3 and FIRMA_77S_SEZ4 must each hold at least five elements, printed one per
      // line.
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ3");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S110)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S111)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(4)).append(S4).toString());


      /* SEZIONE 4 */
      vctApp = new Vector();
      vctApp = DR.getDatoVettore("FIRMA_77S_SEZ4");
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S112)
          .toString());
      testo.append((new StringBuffer(String.valueOf((String) S4))).append(S113)
          .append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(0)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(1)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(2)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(3)).append(S4).toString());
      testo
          .append((new StringBuffer(String.valueOf((String) S6))).append(
              (String) vctApp.elementAt(4)).append(S4).toString());

      // This rule closes the four sections before the signature data.
      testo.append(S5);
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        NTA = "SI";
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S104))).append(
              "Invio avviso telematico all'intermediario: ").append(NTA)
          .append(S4).toString());
      // In this branch a blank or zero field at 2005 prints "--" instead of the "---" used by the
      // 770 branch; the value is recomputed from the same offset.
      WS = "--";
      if ((response70.substring(2005, 2007).trim().equals(""))
          || (response70.substring(2005, 2007).trim().equals("0"))
          || (response70.substring(2005, 2007).trim().equals("00"))) {
        WS = "--";
      } else {
        WS = response70.substring(2005, 2007).trim();
      }
      testo
          .append((new StringBuffer(String.valueOf((String) S4))).append(S6)
              .append("Situazioni particolari: ").append(WS).append(S4)
              .append(S4).toString());

      testo
          .append((new StringBuffer(String.valueOf((String) S6)))
              .append("Attestazione: ").append(vDisp).append(S4).append(S4)
              .toString());
      vctApp = new Vector();
      vctApp = DR.getDatoVettore("FIRMA_INCARICATI");
      for (int i = 0; i < vctApp.size(); i++) {
        testo
            .append((new StringBuffer(String.valueOf((String) S6))).append(
                (String) vctApp.elementAt(i).toString()).append(S4).toString());
      }
    }// modello 77S


    testo.append(S5);
    vctApp = new Vector();
    // PRESENTAZIONE_UNI needs at least two elements: index 0 follows the first label line, index 1
    // the second, and from index 2 onward each goes under the blank indent.
    vctApp = DR.getDatoVettore("PRESENTAZIONE_UNI");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S114)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S115))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    for (int i = 2; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // getVisto gets the same response string and its text is prefixed by S3, like the other
    // blocks.
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(
        getVisto(response70)).toString());

    testo.append(S5);
    vctApp = new Vector();
    // TIPO_DICH needs at least one element; the first follows the label and the rest are indented
    // below it.
    vctApp = DR.getDatoVettore("TIPO_DICH");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S116)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    for (int i = 1; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // riga finale solo con chiamata "E" e flusso di tipo "R"
    if ((tipoChiamata.equals("E")) && (response70.substring(17, 18).equals("R"))) {
      // The final line is added only when the character at offset 17 is "R" and the call type is
      // "E", so with "I" it never appears.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getRigaFinale(response70)).toString());
    }
    // The text always ends with a line break followed by the block prefix, which is empty in HTML
    // mode.
    testo.append((new StringBuffer(String.valueOf((String) S4))).append(S3)
        .toString());
    return testo.toString();
  }


  // -- Dalla presentazione del Modello AIUTI di STATO

  public String getTestoAiutiStato(String risposta) {
    // Returns the AIUTI di STATO receipt; it reads offsets 17 and 27-29 itself and passes the
    // response on to the header, first-section and final-line builders.
    String response = risposta;
    String NL = "";
    Vector vctApp;
    int i;

    // The same marker choice as in the 770 builder: "I" gives HTML tags and an empty block prefix,
    // anything else keeps the marker strings.
    StringBuffer testo = new StringBuffer();
    String S1 = "~2";
    String S2 = "~1";
    String S3 = "~S";
    String S4 = "\n";
    if (tipoChiamata.equals("I")) {
      S1 = "<strong>";
      S2 = "</strong>";
      S3 = "";
      S4 = "<br>";
    }
    String S5 =
        "--------------------------------------------------------------------------------------\n";
    String S6 = "                            ";

    // Labels are padded to the width of S6 so that their values line up with the indented
    // continuation lines.
    String S9 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE PROTOCOLLO N. ").append(S2).toString();
    String S10 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(S2)
        .toString();
    String S101 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DICHIARAZIONE SOSTITUTIVA   ").append(S2).toString();
    String S102 = (new StringBuffer(String.valueOf((String) S1)))
        .append("ai sensi dell'art.47 del    ").append(S2).toString();
    String S103 = (new StringBuffer(String.valueOf((String) S1)))
        .append("D.P.R. n.445/2000           ").append(S2).toString();
    String S104 = (new StringBuffer(String.valueOf((String) S1)))
        .append("DATI DEL FIRMATARIO         ").append(S2).toString();
    String S105 = (new StringBuffer(String.valueOf((String) S1)))
        .append("(rappresentante, ecc.)      ").append(S2).toString();
    String S106 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TIPO DI COMUNICAZIONE       ").append(S2).toString();
    String S107 = (new StringBuffer(String.valueOf((String) S1)))
        .append("IMPEGNO ALLA PRESENTAZIONE  ").append(S2).toString();
    String S108 = (new StringBuffer(String.valueOf((String) S1)))
        .append("TELEMATICA                  ").append(S2).toString();
    String S109 = (new StringBuffer(String.valueOf((String) S1)))
        .append("SEZIONE I                   ").append(S2).toString();
    String S110 = (new StringBuffer(String.valueOf((String) S1)))
        .append("Agevolazioni fiscali di cui ").append(S2).toString();
    String S111 = (new StringBuffer(String.valueOf((String) S1)))
        .append("si intende beneficiare      ").append(S2).toString();



    String response70 = response;

    // con chiamata "E" si antepone la testata
    if (tipoChiamata.equals("E")) {
      // The header comes first and only with call type "E", prefixed by S3.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getTestata(response70)).toString());
    }
    // The first section is appended without a block prefix, then a line break and the rule.
    testo.append(getSezione1(response70));
    testo.append(S4);
    testo.append(S5);
    vctApp = new Vector();
    // EREDE is printed as in the 770 receipt but under the firmatario labels; it needs at least
    // three elements.
    vctApp = DR.getDatoVettore("EREDE");
    testo.append((new StringBuffer(String.valueOf((String) S104))).append(
        (String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S105))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S6))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    testo.append(S5);
    // The DICHIARAZIONE_SOSTITUTIVA value goes on the first label line after "Caselle barrate : ";
    // the second and third label lines carry no value.
    String sost = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
    testo.append((new StringBuffer(String.valueOf((String) S101))).append(
        "Caselle barrate : ").append(sost).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S102))).append(S4)
        .toString());
    testo.append((new StringBuffer(String.valueOf((String) S103))).append(S4)
        .toString());
    testo.append(S5);
    vctApp = new Vector();
    // QUADRO_AS needs at least three elements, one for each line of the three-line label; any
    // further elements are indented below.
    vctApp = DR.getDatoVettore("QUADRO_AS");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S109)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S110))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S111))).append(
        (String) vctApp.elementAt(2)).append(S4).toString());
    for (i = 3; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }// for_i
    testo.append(S5);
    vctApp = new Vector();
    // This form reads the PRESENTAZIONE key rather than PRESENTAZIONE_UNI; it needs at least two
    // elements, laid out like the 770 presentation block.
    vctApp = DR.getDatoVettore("PRESENTAZIONE");
    testo.append((new StringBuffer(String.valueOf((String) S3))).append(S107)
        .append((String) vctApp.elementAt(0)).append(S4).toString());
    testo.append((new StringBuffer(String.valueOf((String) S108))).append(
        (String) vctApp.elementAt(1)).append(S4).toString());
    for (i = 2; i < vctApp.size(); i++) {
      testo.append((new StringBuffer(String.valueOf((String) S6))).append(
          (String) vctApp.elementAt(i)).append(S4).toString());
    }
    testo.append(S5);
    // riga finale solo con chiamata "E" e flusso di tipo "R"
    if ((tipoChiamata.equals("E")) && (response70.substring(17, 18).equals("R"))) {
      // The final line is added only with call type "E" and "R" at offset 17.
      testo.append((new StringBuffer(String.valueOf((String) S3))).append(
          getRigaFinale(response70)).toString());
    }
    // The same closing as the 770 text: a line break, then the block prefix.
    testo.append((new StringBuffer(String.valueOf((String) S4))).append(S3)
        .toString());
    return testo.toString();
  }



//======================================================================================================
    //==================================================================================================



    //==================================================================================================
    public String getTestoCNM(String testo) {
        //==================================================================================================

        String stampa = "";
        // stampa1 accumulates every section in output order and is the only buffer whose content
        // is returned.
        StringBuffer stampa1 = new StringBuffer();
        // r1 and r0 open and close emphasis, r1_4 marks the start of a block and a_capo ends a
        // line; these defaults are the tilde codes used for external calls.
        String r1 = "~2", r0 = "~1", r1_4 = "~S", a_capo = "\n";

        // Se chiamata interna usa la formattazione HTML
        if (tipoChiamata.equals("I")) {
            // For internal calls emphasis becomes bold tags, the block marker becomes empty and
            // line ends become br tags, so all the later appends emit HTML without further checks.
            r1 = "<strong>";
            r0 = "</strong>";
            r1_4 = "";
            a_capo = "<br>";
        }

        // The separator ends with the current line break, so it works unchanged in both output
        // modes.
        String separa = new StringBuffer("--------------------------------------------------------------------------------------").append(a_capo).toString();
        // The prefix is 28 spaces, the same padded width as the labels below, so unlabelled lines
        // line up under labelled ones.
        String prefix = "                            ";

        // Each label text is padded to 28 characters inside the emphasis markers, so the value
        // that follows starts in the same column as the text after prefix.
        String prefix_rapp            = new StringBuffer(r1).append("RAPPRESENTANTE FIRMATARIO   ").append(r0).toString();
        String prefix_dich            = new StringBuffer(r1).append("DELLA DICHIARAZIONE         ").append(r0).toString();
        String prefix_firma           = new StringBuffer(r1).append("FIRMA DELLA DICHIARAZIONE   ").append(r0).toString();
        String prefix_impegno         = new StringBuffer(r1).append("IMPEGNO ALLA PRESENTAZIONE  ").append(r0).toString();
        String prefix_telematica      = new StringBuffer(r1).append("TELEMATICA                  ").append(r0).toString();
        String prefix_tipo            = new StringBuffer(r1).append("TIPO DI DICHIARAZIONE       ").append(r0).toString();

        // The record must be at least 2143 characters long, because the date slices below reach
        // index 2143 and substring throws StringIndexOutOfBoundsException on a shorter string.
        String codDichiarazioneI = testo;

        // Testata
        if(tipoChiamata.equals("E"))stampa1.append(new StringBuffer(r1_4).append(getTestata(codDichiarazioneI)).toString());

        // The first section is followed by an empty line before the dates.
        stampa1.append(new StringBuffer(String.valueOf(getSezione1(codDichiarazioneI))).append(a_capo).append(a_capo).toString());


			/*
		######################################################################
		SE LA DATA DI APPROVAZIONE CONTIENE 0 DEVE ESSERE STAMPATO ---
		######################################################################
			 */

        String data_appr_stampa = "---";
        // Eight characters from index 2127 are printed only when they are neither all zeros nor
        // blank; characters 1-2, 3-4 and 5-8 are joined with slashes, so "12345678" becomes
        // "12/34/5678", and otherwise "---" remains.
        if (!((codDichiarazioneI.substring(2127, 2135).equals("00000000") || codDichiarazioneI.substring(2127, 2135).trim().equals("")))) {
            data_appr_stampa = new StringBuffer(codDichiarazioneI.substring(2127, 2129)).append("/").append(codDichiarazioneI.substring(2129, 2131)).append("/").append(codDichiarazioneI.substring(2131, 2135)).toString();
        }

        String data_term_pos_stampa = "---";
        // The same rule applies to the eight characters from index 2135, which hold the legal or
        // statutory deadline.
        if (!(codDichiarazioneI.substring(2135, 2143).equals("00000000") || codDichiarazioneI.substring(2135, 2143).trim().equals(""))) {
            data_term_pos_stampa = new StringBuffer(codDichiarazioneI.substring(2135, 2137)).append("/").append(codDichiarazioneI.substring(2137, 2139)).append("/").append(codDichiarazioneI.substring(2139, 2143)).toString();
        }

        stampa1.append(new StringBuffer(prefix).append("Data di approvazione del bilancio o rendiconto: ").append(data_appr_stampa).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("Termine legale o statutario per l'approvazione").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("del bilancio o rendiconto: ").append(data_term_pos_stampa).append(a_capo).append(a_capo).toString());

        stampa1.append(new StringBuffer(prefix).append("Codice fiscale  del soggetto incorporante  o risultante").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("dalla fusione (fusione) oppure  quello del beneficiario").append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append("designato (scissione): ").append(DR.getCF_Fusione()).append(a_capo).toString());
        stampa1.append(separa);

        Vector<String> vEredi = new Vector<String>();
        // The EREDE vector must hold at least three entries, since elements 0 to 2 are read
        // without a size check and elementAt throws ArrayIndexOutOfBoundsException otherwise.
        vEredi = DR.getDatoVettore("EREDE");
        stampa1.append(new StringBuffer(prefix_rapp).append((vEredi.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix_dich).append((vEredi.elementAt(1))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vEredi.elementAt(2))).append(a_capo).toString());
        stampa1.append(separa);

        //************************************************************************************
        String quadri_barrati = DR.getDato("QUADRI_D_UNI");
        Vector<String> barratureElencato = new Vector<String>();
        barratureElencato.removeAllElements();
        // The trimmed value is what gets printed; the raw value is trimmed again in each test
        // below.
        String quadri_barrati_stampa = quadri_barrati.trim() ;

        if(!quadri_barrati.trim().equals("")){
            // Values longer than 37 characters are split by contaCaratteri into several lines, a
            // shorter value stays as a single line, and a blank value prints "---".
            if(quadri_barrati.trim().length() > 37){
                barratureElencato = contaCaratteri(quadri_barrati.trim(),37);
            }
            else{
                barratureElencato.addElement(quadri_barrati_stampa);
            }
        }
        else{
            barratureElencato.addElement("---");
        }

        for(int i=0; i <barratureElencato.size(); i++){
            if (i==0){
                // Only the first line carries the label; continuation lines add 18 spaces, the
                // length of "Caselle barrate : ", so the wrapped text stays aligned under the
                // first line.
                stampa1.append(new StringBuffer(prefix_firma).append("Caselle barrate : ").append(barratureElencato.elementAt(i).toString()).append(a_capo).toString());
            }
            else{
                stampa1.append(new StringBuffer(prefix).append("                  ").append(barratureElencato.elementAt(i).toString()).append(a_capo).toString());
            }
        }
        //************************************************************************************

        //************************************************************************************
        String avvisoTel = "NO";
        // Only the exact value "1" prints SI; every other value, including an empty one, prints
        // NO.
        if(DR.getInvioAvvisoTelematico().equals("1")){
            avvisoTel = "SI";
        }
        stampa1.append(new StringBuffer(prefix).append("Invio avviso telematico all'intermediario: ").append(avvisoTel).append(a_capo).toString());
        //************************************************************************************

        //************************************************************************************
        Vector<String> vFirmatari = new Vector<String>();
        vFirmatari = DR.getDatoVettore("FIRMA_INCARICATI");
        // Each signer entry gets its own line, and an empty vector adds nothing.
        for(int i = 0; i<vFirmatari.size(); i++ ){
            stampa1.append(new StringBuffer(prefix).append(vFirmatari.elementAt(i).toString()).append(a_capo).toString());
        }
        //************************************************************************************
        //************************************************************************************
        String situazioniParticolari_stampa = "--";
        // The two characters at indexes 2005-2006 print as given unless they are blank, "0" or
        // "00"; those cases print "--".
        if(!(testo.substring(2005,2007).trim().equals("") || testo.substring(2005,2007).trim().equals("0") || testo.substring(2005,2007).trim().equals("00"))){
            situazioniParticolari_stampa = testo.substring(2005,2007).trim();
        }

        stampa1.append(new StringBuffer(a_capo).append(prefix).append("Situazioni particolari: ").append(situazioniParticolari_stampa).append(a_capo).append(a_capo).toString());
        //************************************************************************************
        stampa1.append(separa);

        // Visto
        stampa1.append(new StringBuffer(r1_4).append(getVisto(testo)).toString());
        stampa1.append(separa);

        // IMPEGNO ALLA PRESENTAZIONE TELEMATICA
        Vector<String> vPresent = new Vector<String>();
        vPresent = DR.getDatoVettore("PRESENTAZIONE_UNI");
        // PRESENTAZIONE_UNI needs at least two entries: the first two follow the two-line label,
        // and any further entries continue under prefix.
        stampa1.append(new StringBuffer(r1_4).append(prefix_impegno).append((vPresent.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix_telematica).append((vPresent.elementAt(1))).append(a_capo).toString());
        for(int i = 2; i < vPresent.size(); i++){
            stampa1.append(new StringBuffer(prefix).append((vPresent.elementAt(i))).append(a_capo).toString());
        }
        stampa1.append(separa);

        // TIPO DI DICHIARAZIONE
        Vector<String> vTipoDichiarazione = new Vector<String>();
        vTipoDichiarazione = DR.getDatoVettore("TIPO_DICH_UNI");
        // TIPO_DICH_UNI must hold at least six entries; elements 0 to 5 are printed and any others
        // are ignored.
        stampa1.append(new StringBuffer(r1_4).append(prefix_tipo).append((vTipoDichiarazione.elementAt(0))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(1))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(2))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(3))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(4))).append(a_capo).toString());
        stampa1.append(new StringBuffer(prefix).append((vTipoDichiarazione.elementAt(5))).append(a_capo).toString());
        stampa1.append(separa);

        // Riga finale per chiamata esterna con codice "R" in posizione 17
        if(tipoChiamata.equals("E") && codDichiarazioneI.substring(17,18).equals("R")){
            // The closing line is added only for external calls; for internal calls the character
            // at index 17 is never checked.
            stampa1.append(new StringBuffer(r1_4).append(getRigaFinale(codDichiarazioneI)).toString());
        }

        // The output always ends with a line break followed by the block marker, which is empty in
        // HTML mode.
        stampa1.append(new StringBuffer(a_capo).append(r1_4).toString());
        return stampa1.toString();

    }


/**
 * Holds per-call text buffers plus static vectors shared across all instances, so two receipts
 * built at once on different instances would share subHeader, daPagH2 and VOpzioni.
 */

	/**
	 * Returns "" or an error text on a rejected record, and the formatted receipt otherwise; modo
	 * 1 returns raw marked-up text, 3 asks for PDF, other values for plain formatting.
	 */
	public String getTestoCompleto(String recordP,String recordRQ,ContatoriRicevute ricevute,Integer modoIn){
		// Static assignment, so it affects every user of BaseTelem in the process, not just this
		// receipt.
		BaseTelem.currentSystem = 4;

		String testoCorpo = "", testoCompleto = "", testoFooter="";
		StringBuffer Testo = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modo = modoIn.intValue();
		ctrRighe = 0;
		// Every call counts as selected; the errored counter or the printed counter is then bumped
		// depending on which exit is taken.
		ricevute.increaseRicevuteSelezionate();
		// A version check result of -9 rejects the record before any field of recordRQ is read.
		if (controllaVersione(recordP)== -9) {
			ricevute.increaseRicevuteErrate();
			return testoCompleto;
		}
		// The tax code is read from positions 38–53 and the name from 77–136, a 60-character
		// field.
		String cfDich = recordRQ.substring(38, 54).trim();
		String denomDichiarante = recordRQ.substring(77, 137);
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		DR.setTipoChiamata("E");
		String RespCF = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		boolean mostraCorpo = true;
		boolean mostraRiga = true;
		int flgFrontespizio =0;
		int flgSubHeader = 0;
		if (VOpzioni!= null) {
			mostraCorpo = ((Boolean)VOpzioni.elementAt(0)).booleanValue();
			mostraRiga =  ((Boolean)VOpzioni.elementAt(1)).booleanValue();
		}
		if (!denomDichiarante.equals("")){
			//Se sono tutti 16 valgono 2 righe ragione e nome
			if (cfDich.trim().length() == 16) {
				String TempNome = denomDichiarante.substring(0, 24).trim();
				String TempCognome = denomDichiarante.substring(24).trim();
				denomDichiarante = TempNome + " " + TempCognome;
			}else {
				denomDichiarante = denomDichiarante.trim();
			}

		}

		controllaStringa(denomDichiarante);
		//Costruisco la testata generale
		setTestataGenerale(recordRQ);
    	// The type-code prefixes do not overlap, so at most one of these separate tests fills
    	// testoCorpo; "U" matches every code starting with U.
    	if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
    		testoCorpo = getTesto770(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
    		testoCorpo = getTestoIva(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
    		testoCorpo = getTestoComunicazioneIva(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {
    		testoCorpo = getTesto730(recordRQ,RespCF);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
    		testoCorpo = getTestoUNI(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
    		testoCorpo = getTestoCNM(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("IRA")) {
    		testoCorpo = getTestoIRA(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR")) {
    		testoCorpo = getTestoComunicazioneCUR(recordRQ);
    	} if (recordRQ.substring(27, 30).toUpperCase().startsWith("73C")) {
    		testoCorpo = getTesto73C(recordRQ,RespCF);
    	}
    	//Inizializzo i Sub header X e Y
		subHeader = new Vector();
		daPagH2 = new Vector();
		String tempB="";
		// With the body hidden, the header line is prefixed with the "~S" marker instead of being
		// preceded by the body text.
		if(!mostraCorpo) {
			tempB="~S";
		}
		if (!mostraCorpo) {
		} else {
			Testo.append(testoCorpo);
			if (flgFrontespizio==0){
				flgFrontespizio=1;
				// setto il subHeader frontespizio con i valori relativi al contribuente
				setSubHeaderFrontespizio(recordRQ);
			}
		}
		addRiga(tempB + getTestata(recordRQ), modo);
		String linea = "\n--------------------------------------------------------------------------------------\n";
		String titoloD1 = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String titoloD1770 = "                                 ~2DATI PRINCIPALI~1\n\n";
		String titoloHX1 = "                                      ~2SEGNALAZIONI~1\n\n";
		String titoloHY1 = "                                       ~2IRREGOLARITA'~1\n\n";
		String RicevPresS1 = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String date = "";
		String protocollo="";
		//codice sezione1
		addRiga(getSezione1(recordRQ), modo);
		if (flgSubHeader==0){
			flgSubHeader=1;
			setSubHeader(recordRQ);
		}
		String DataD1="";
		String numProtocollo="";
		// Position 604 picks the layout: 1 reads the date at 66–73, 2 reads the date at 368–375
		// and the protocol at 355–379, and 3 reads the date at 365–372 and the protocol at
		// 355–372. Blank or all-zero dates are skipped.
		if (recordRQ.substring(604, 605).trim().equals("1")){
			if (recordRQ.substring(66, 74).trim().equals("") || recordRQ.substring(66, 74).trim().equals("00000000")){
			}else{ //data
				// Eight digits such as "12345678" become "12/34/5678".
				DataD1 = recordRQ.substring(66, 68)+"/"+recordRQ.substring(68, 70)+"/"+recordRQ.substring(70, 74);
			}
		}else if (recordRQ.substring(604, 605).trim().equals("2")){
			if (recordRQ.substring(368, 376).trim().equals("") || recordRQ.substring(368, 376).trim().equals("00000000")){
			}else{ //data
				DataD1 = recordRQ.substring(368, 370)+"/"+recordRQ.substring(370, 372)+"/"+recordRQ.substring(372, 376);
			}
			if (recordRQ.substring(355, 380).trim().equals("")){
			}else{ //protocollo
				numProtocollo=recordRQ.substring(355, 380).trim();
			}
		}else if (recordRQ.substring(604, 605).trim().equals("3")){
			if (recordRQ.substring(365, 373).trim().equals("") || recordRQ.substring(365, 373).trim().equals("00000000")){
			}else{ //data
				DataD1 = recordRQ.substring(365, 367)+"/"+recordRQ.substring(367, 369)+"/"+recordRQ.substring(369, 373);
			}
			if (recordRQ.substring(355, 373).trim().equals("")){
			}else{ //protocollo
				numProtocollo=recordRQ.substring(355, 373).trim();
			}
		}
		// The presentation line is printed only for layouts 2 and 3; layout 1 builds DataD1 but
		// never prints it.
		if (recordRQ.substring(604, 605).trim().equals("0") || recordRQ.substring(604, 605).trim().equals("")){
		} else{
			if (DataD1.trim().equals("")) {
			} else{
				date = "Data " + DataD1;
			}
			if (numProtocollo.trim().equals("")){
			}else{
				protocollo = "Protocollo n." + numProtocollo;
			}
			if (recordRQ.substring(604, 605).trim().equals("3") || recordRQ.substring(604, 605).trim().equals("2")){
				addRiga(RicevPresS1+ date + " " + protocollo, modo);
			}
		}
		addRiga(linea, modo);
    	if (recordRQ.substring(27, 30).startsWith("77")) {
				addRiga(titoloD1770, modo);
			}
			else{
				addRiga(titoloD1, modo);
			}
			String temp = "";
		// The EL, DEF and DEP types print no tax period; for IVC the value gets an "Anno di
		// imposta" label, and for other types it is printed as returned by DR.
		if (recordRQ.substring(27, 30).startsWith("EL") || recordRQ.substring(27, 30).startsWith("DEF")
				|| recordRQ.substring(27, 30).startsWith("DEP")) {
			//non stampo il periodo d'imposta
		} else {
			temp = DR.getDato("PERIMP");
			if (!temp.equals("")) {
				if(recordRQ.substring(27, 30).equals("IVC")) {
					addRiga("Anno di imposta   : "+temp+"", modo);
				}else {
					addRiga(temp+"", modo);
				}
			}
		}
		
		String tempB1="---";
		if(recordRQ.substring(27, 30).equals("IVC")) {
			temp = DR.getDato("COD_ATT");
			if(!temp.trim().equals("")) {
				tempB1=temp.trim();
			}
			addRiga("\nCodice attivita'  : "+tempB1+"", modo);
		}
		
		if (recordRQ.substring(27, 30).equals("CNM") || recordRQ.substring(27, 30).equals("IRA")) {
			//non stampo niente
		}else {
			temp = "";
			temp = DR.getDato("STUDISETTORE");
			if (!temp.equals("")) {
				addRiga("\nStudi di settore  : "+temp+"", modo);
			}
			temp = "";
			temp = DR.getDato("PARAMETRI");
			if (!temp.equals("")) {
				addRiga("\nParametri         : "+temp+"", modo);
			}
			temp = "";
			temp = DR.getDato("INDICATORI");
			if (!temp.equals("")) {
				addRiga("\nIndicatori        : "+temp+"", modo);
			}
		}
		
		if (recordRQ.substring(27, 30).equals("730")) {
			temp = "";
			temp = DR.getDato("MOD730_4");
			if (!temp.equals("")) {
				addRiga("\n\n"+temp+"", modo);
			}
		}
		addRiga("\n", modo);
		
		if(tipoChiamata.equals("E")) {
			temp = "";
			if(recordRQ.substring(27, 30).equals("730")) {
				String temp2="";
				temp2 = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
				addRiga("\n       DICHIARANTE: "+temp2+"", modo);
				// Position 2167 set to "1" marks a spouse, which adds a second choice line for
				// each destination.
				if(recordRQ.substring(2167, 2168).equals("1")) {
					temp2 = DR.getDato("SCELTA2");
					addRiga("\n       CONIUGE    : "+temp2+"", modo);
				}
				addRiga("\n", modo);
				temp = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+temp+"", modo);
				if(recordRQ.substring(2167, 2168).equals("1")) {
					temp = DR.getDato("SCELTA_5MILLE2");
					addRiga("\n       CONIUGE    : "+temp+"", modo);
				}
				addRiga("\n", modo);
				temp = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF ");
				addRiga("\n       DICHIARANTE: "+temp+"", modo);
				if(recordRQ.substring(2167, 2168).equals("1")) {
					temp = DR.getDato("SCELTA_2MILLE2");
					addRiga("\n       CONIUGE    : "+temp+"", modo);
				}
				addRiga("\n\n", modo);
			}
			if(recordRQ.substring(27, 30).equals("UNI")) {
				temp = "";
				temp = DR.getDato("SCELTA1");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+temp+"", modo);
				addRiga("\n", modo);
				temp = "";
				temp = DR.getDato("SCELTA_5MILLE1");
				addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+temp+"", modo);
				addRiga("\n", modo);
				temp = "";
				temp = DR.getDato("SCELTA_2MILLE1");
				addRiga("\nScelta per la destinazione del due per mille dell'IRPEF: "+temp+"", modo);
				addRiga("\n\n", modo);
			}
		}
		
		Vector lineeVect = new Vector();
		// The result is 1 for every type except IVC and the U types other than UNR, because the
		// UNR test runs last and turns the flag back on.
		int IC = 1;//0 NON FA LA STAMPA DEI QUADRI COMPILATI
		
		  if(recordRQ.substring(27, 30).startsWith("IVC")) {
			  IC = 0;
			}
		  if(recordRQ.substring(27, 30).startsWith("U")) {
			  IC = 0;
			}
		  
		  if(recordRQ.substring(27, 30).startsWith("UNR")) {
			  IC = 1;
			}
		//somma di tutti i quadri che si devono stampare
		if(IC == 1) {	
			
			String QC = "";
			QC = DR.getDato("QUADRI_C");
			if ((recordRQ.substring(27,30).equals("IVA")) &&
					(recordRQ.substring(597,598).equals("1"))) {
				QC = QC + "VO ";
			}
			
			String QCCont = QC;
			String QCConiuge = "";
				// For 73-prefixed types with a spouse, the list is split at the last "$": "A B$C
				// D" gives "A B" for the taxpayer and "C D" for the spouse.
				if ((recordRQ.substring(27,30).startsWith("73")) &&
					(recordRQ.substring(2167,2168).equals("1"))) {
					System.out.println("quadri : " + QC); 
					if (QC.equals("")) {
						;
					} else {
						if (QC.lastIndexOf("$") != -1) {
							QCCont = QC.substring(0,QC.lastIndexOf("$"));
							QCConiuge = QC.substring((QC.lastIndexOf("$") + 1));
						} else {
							QCConiuge = "";
						}
						System.out.println("quadri1 : " + QCCont); 
						System.out.println("quadri2 : " + QCConiuge);
					}
				}
			
			
			lineeVect.removeAllElements();
			if (!QC.equals("")) {
				// Lists over 64 characters are split by contaCaratteri; both cases use QCCont,
				// which equals QC unless the spouse split above ran.
				if (QC.trim().length() > 64) {
					lineeVect = contaCaratteri(QCCont.trim(), 64);
				} else {
					lineeVect.addElement(QCCont);
				}				
			} else if (!recordRQ.substring(27, 30).equals("77S")) {
				lineeVect.addElement("non esistono quadri compilati");
			}
			if ((recordRQ.substring(27,30).startsWith("73")) &&
			  (recordRQ.substring(2167,2168).equals("1"))) {
				// In the spouse case the continuation lines are indented under the first line.
				addRiga("Quadri compilati dal contribuente : " + lineeVect.elementAt(0).toString() + "\n" ,modo);	
				for (int i = 1; i < lineeVect.size(); i++)
					addRiga("                                    " + lineeVect.elementAt(i).toString() + "\n" ,modo);
			    if (QCConiuge.equals("")) {
				  addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n",modo);
			    } else {
			      addRiga("Quadri compilati dal coniuge      : " + QCConiuge + "\n",modo);
			    }
		      } else { 
				if (lineeVect.size() > 0) {
					for (int v = 0; v < lineeVect.size(); v++) {
						if (v == 0) {
							addRiga("Quadri compilati  : " + lineeVect.elementAt(v).toString() + "\n",modo);
						} else {
							addRiga("                    " + lineeVect.elementAt(v).toString() + "\n",modo);
						}
					}
				}	     
			}
		}
		
		// The declared-forms list is printed only for IVA, with the same 64-character wrapping as
		// the filled-forms list.
		if (recordRQ.substring(27, 30).equals("IVA")) {
			String QD = "";
			QD = DR.getDato("QUADRI_D");
			lineeVect.removeAllElements();
			if (!QD.equals("")) {
				if (QD.trim().length() > 64) {
					lineeVect = contaCaratteri(QD.trim(), 64);
				} else {
					lineeVect.addElement(QD);
				}
			} else {
				lineeVect.addElement("non esistono quadri dichiarati");
			} 
			if (lineeVect.size() > 0) {
				for (int y = 0; y < lineeVect.size(); y++) {
					if (y == 0) {
						addRiga("Quadri dichiarati : " + lineeVect.elementAt(y).toString() + "\n",modo);
					} else {
						addRiga("                    " + lineeVect.elementAt(y).toString() + "\n",modo);
					}
				}
			}
		}
		
		lineeVect = new Vector();
    	if (recordRQ.substring(27, 30).startsWith("77")) {
			//non stampo i dati contabili
		}
		else{
			lineeVect = DR.getDatoVettore("DATI_CONT");
			// For non-77 types an empty accounting block rejects the receipt: modo 1 yields "",
			// other modes yield the error receipt, and the printed counter is not bumped.
			if (lineeVect.size() == 0) {
				//Abbandono e abbiamo scarto
				if (modoIn.intValue()==1) {
					  testoCompleto ="";
				} else {
					  testoCompleto = getTestoRicevutaErrata(recordRQ);
				}
				ricevute.increaseRicevuteErrate(); // non metto il tipo
				return testoCompleto;
			}
		}
		
		for (int y = 0; y < lineeVect.size(); y++) {
			if (y == 0) {
				addRiga((String) lineeVect.elementAt(y), modo);
			} else {
				addRiga("\n" + (String) lineeVect.elementAt(y), modo);
			}
		}
		
    	//dati rettificati: fino a 5 blocchi da 17 caratteri
    	if (recordRQ.substring(27, 30).startsWith("73C")) {
    		// Corrected fields start at 2348 in 17-character blocks: characters 0–7 give the field
    		// code, 8–15 the form number, and 16 set to "1" marks removal. Five blocks end at 2348
    		// + 5×17 = 2433, where a "1" says more corrections exist.
    		if (recordRQ.substring(2347, 2348).equals("1")) {
				addRiga("\n\nDati rettificati:\n",modo);
			}
    		int posizioneRettifiche = 2348;
    		String temp01="", 
    		 temp02="";
			 	for (int y = 0; y < 5; y++) {
			 		temp01 = recordRQ.substring(posizioneRettifiche, posizioneRettifiche + 17);
					if (!temp01.trim().equals("")) {
						temp02 = "";
						if (temp01.substring(16,17).equals("1")) {
							temp02 = "  -  Dato rimosso";
						}
						temp01 = "  Codice campo: " + temp01.substring(0, 8) +  
						   "   N. Modulo: " + temp01.substring(8, 16) + temp02;
						addRiga(temp01 + "\n",modo);
						posizioneRettifiche = posizioneRettifiche + 17;
					}
			 	}
			 	if (recordRQ.substring(2433, 2434).equals("1")) {
			  		addRiga("\n  Esistono ulteriori dati rettificati\n",modo);
				}
    	}	
    	
	addRiga(linea, modo);
	// A first entry of "ERRORE" in the irregularity list rejects the receipt the same way as an
	// empty accounting block; any other entries are printed one per line under their title.
	lineeVect = DR.getDatoVettore("IRREG");
	if (lineeVect.size() > 0) {	
		if (((String) lineeVect.elementAt(0)).trim().equals("ERRORE")) {
			//Devo restituire solo lo scarto
			if (modoIn.intValue()==1) {
				testoCompleto ="";
			} else {
				testoCompleto = getTestoRicevutaErrata(recordRQ);
			}
			ricevute.increaseRicevuteErrate(); // non metto il tipo
			return testoCompleto;
		}
		addRiga("~S" + titoloHY1, modo);
		for (int w = 0; w < lineeVect.size(); w++) {
			String TempW = (String) lineeVect.elementAt(w);
			addRiga(TempW.trim() + "\n", modo);
		}
    	addRiga(linea);
	}
	// The EL types print no notices; 73C takes them from SEGNAL_73C and all others from SEGNAL.
	if (recordRQ.substring(27, 30).startsWith("EL")) {
		//non stampo le segnalazioni
	}
	else{
			String TempX = "";
			temp = "";
			lineeVect = new Vector();
			if (recordRQ.substring(27, 30).startsWith("73C")) { //dati 73C
				//le segnalazioni le prendono da un'altra parte
				lineeVect = DR.getDatoVettore("SEGNAL_73C");
			}
			else{
				lineeVect = DR.getDatoVettore("SEGNAL");
			}
			temp = "";
			// The entries are joined with newlines, and the title is printed only when the joined
			// text is not blank.
			if (lineeVect.size() != 0) {
				for (int y = 0; y < lineeVect.size(); y++) {
					if (y == 0) {
						temp = temp + (String) lineeVect.elementAt(y);
					} else {
						temp = temp + "\n" + (String) lineeVect.elementAt(y);
					}
				}
			}
			if (temp.trim().equals("")) {
			} else {
			addRiga("~S" + titoloHX1, modo);
			if (temp.trim().equals("")){
			}else{
				TempX = TempX + "\n";
			}
			if (temp.trim().equals("")){
			}else{
				temp = "~S" + temp;	
			}
			addRiga( TempX+ temp, modo);	
	    	addRiga(linea);
		}
	}
	// The footer collects the service centre and bank data when present, each wrapped in newlines,
	// before the production-date line.
	temp = DR.getDato("CENTRO_SERVIZIO");
	if (temp.trim().equals("")){
	}else{
		temp = "\n" + temp + "\n";
		testoFooter = testoFooter + temp;
	}
	
	temp = DR.getDato("DATI_BANCA");
	if (temp.trim().equals("")){
	}else{
		temp = "\n" + temp + "\n";
		testoFooter = testoFooter + temp;
	}
	
	// Stampa DATA TRASMISSIONE

	temp = DR.getDato("NOTE_DATA_RICEV"); 
	// Position 17 set to "Q" marks a rejection notice, and any other value an acknowledgement of
	// receipt.
	if (recordRQ.substring(17, 18).equals("Q")){
		temp = "\n" + "Comunicazione di scarto prodotta il " + temp;
	} else{
		temp = "\n" + "Comunicazione di avvenuto ricevimento prodotta il " + temp;
	}
	testoFooter = testoFooter + temp;
	
	// The check code is added only for "R" records longer than 2500 characters.
	if (recordRQ.substring(17, 18).equals("R") && (recordRQ.length()>2500)) {
		String codRiscontro = "";
		codRiscontro = DR.getDato("HASH_RICEVUTA");
		codRiscontro = "\n\n" + "Codice di riscontro della ricevuta: " + codRiscontro;
		testoFooter = testoFooter + codRiscontro;
	}


	addRiga("~S" + testoFooter + "\n~S", modo);
	ricevute.increaseRicevuteStampate();
	// The body is returned first, then the "\n@#\n" separator when both parts are shown, then the
	// line text; with both options off the result stays "".
	if (mostraCorpo) testoCompleto=Testo.toString();
	if (mostraRiga) {
	if (mostraCorpo) testoCompleto += "\n@#\n";
			testoCompleto += TestoRiga.toString();
	}
	
	try {
		// For modo 1 the marked-up text is returned as built. Other modes pass through the
		// temporary file, and any exception in that path is swallowed, leaving whatever
		// testoCompleto held at that point.
		if (modo != 1) {
			FileWriter fstream;
			BufferedWriter out = null;
				fstream = new FileWriter(fileNamePrint);
				out = new BufferedWriter(fstream);
				out.write(testoCompleto);
				out.close();
				SectionSeparator S = new SectionSeparator(fileNamePrint,
						daPagH2, subHeader, false);
				if (modo == 3) { // PDF//
					S.setFormatoPDF(true);
				} else {
					S.setFormatoPDF(false);
				}
				// exec reads the file written just above, so the write and close must finish
				// before it runs.
				testoCompleto = S.exec();
				File f = new File(fileNamePrint);
				f.delete();
				// subHeader is reset to two null entries so the next call's SectionSeparator does
				// not inherit this receipt's sub-headers.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			
		}

	} catch (Throwable t) {
	}
	
		return testoCompleto;
}



	/**
	 * Builds the concordato receipt: first section, optional VAT number, then the representative,
	 * adjustment, succession, partner and submission blocks, each ended by a rule. In "E" mode
	 * riga1 must be at least 18 characters long, because index 17 is read.
	 */
	public String getTestoComunicazioneConcordato(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneConcordato= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		// In "I" mode preLineaTag is emptied, so the later preLineaTag prefixes add nothing
		// instead of emitting ~S into HTML.
		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		String linea="--------------------------------------------------------------------------------------\n";

		// Twenty-eight spaces, the width of each padded label, so continuation lines start under
		// the first value.
		String cifra="                            ";

		String COM="COMUNICAZIONE PROTOCOLLO N. ";
		String COMS="COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ";
		String DC="DATI DEL CONTRIBUENTE       ";
		String DRAP="DATI DEL RAPPRESENTANTE     ";
		String DFDC="FIRMATARIO DELLA            ";
		String FCCO="COMUNICAZIONE               ";
		String IP="IMPEGNO ALLA PRESENTAZIONE  ";
		String IPT="TELEMATICA                  ";
		String MA="MODALITA' DI ADEGUAMENTO    ";
		String DRSA1="DATI RELATIVI AI SOCI       ";
		String DRSA2="O ASSOCIATI                 ";
		String FCC="FIRMA DELLA COMUNICAZIONE   ";
		String FCSTA1="SUCCESSIONI E               ";
		String FCSTA2="TRASFORMAZIONI              ";

		// The closing tag goes on first and the opening tag second. In "E" mode DC ends up as
		// "~2DATI DEL CONTRIBUENTE       ~1", with the padding inside the bold markup.
		COM=COM+chiusuraTag;
		COMS=COMS+chiusuraTag;
		DC=DC+chiusuraTag;
		DRAP=DRAP+chiusuraTag;
		DFDC=DFDC+chiusuraTag;
		FCCO=FCCO+chiusuraTag;
		IP=IP+chiusuraTag;
		IPT=IPT+chiusuraTag;
		MA=MA+chiusuraTag;
		DRSA1=DRSA1+chiusuraTag;
		DRSA2=DRSA2+chiusuraTag;
		FCC=FCC+chiusuraTag;
		FCSTA1=FCSTA1+chiusuraTag;
		FCSTA2=FCSTA2+chiusuraTag;

		COM=aperturaTag+COM;
		COMS=aperturaTag+COMS;
		DC=aperturaTag+DC;
		DRAP=aperturaTag+DRAP;
		DFDC=aperturaTag+DFDC;
		FCCO=aperturaTag+FCCO;
		IP=aperturaTag+IP;
		IPT=aperturaTag+IPT;
		MA=aperturaTag+MA;
		DRSA1=aperturaTag+DRSA1;
		DRSA2=aperturaTag+DRSA2;
		FCC=aperturaTag+FCC;
		FCSTA1=aperturaTag+FCSTA1;
		FCSTA2=aperturaTag+FCSTA2;

		riga=riga1;


		if (tipoChiamata.equals("E"))
			testoComunicazioneConcordato.append(preLineaTag+getTestata(riga));
		testoComunicazioneConcordato.append(getSezione1(riga));
		testoComunicazioneConcordato.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		// A blank VAT number leaves the whole line out rather than printing an empty label.
		if (!valore.trim().equals("")) {
			testoComunicazioneConcordato.append(cifra+"Partita IVA     : "+valore+a_capo);
		}


		testoComunicazioneConcordato.append(linea);

		Vector listaFrasi=new Vector();

		// EREDE must hold at least three entries; with fewer, elementAt throws
		// ArrayIndexOutOfBoundsException.
		listaFrasi=DR.getDatoVettore("EREDE");
		testoComunicazioneConcordato.append(DRAP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(DFDC+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(FCCO+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneConcordato.append(linea);


		listaFrasi=DR.getDatoVettore("ADESIONE");
		// The first ADESIONE entry sits beside the MA label and the rest are indented by cifra. An
		// empty vector prints no lines, only the rule.
		for (int i=0;i<listaFrasi.size();i++)
		{
			if (i==0) testoComunicazioneConcordato.append(MA+((String) listaFrasi.elementAt(0))+a_capo);
			else  testoComunicazioneConcordato.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);
		}
		testoComunicazioneConcordato.append(linea);

		// DATI_SOGGETTI and, below, DATI_SOCI each need at least two entries, one per label line.
		listaFrasi=DR.getDatoVettore("DATI_SOGGETTI");
		testoComunicazioneConcordato.append(FCSTA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(FCSTA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(linea);

		listaFrasi=DR.getDatoVettore("DATI_SOCI");
		testoComunicazioneConcordato.append(DRSA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(DRSA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneConcordato.append(linea);

		// Entries 0 and 1 sit beside the two-line label, and entries from index 2 on are indented,
		// so a four-entry vector prints four lines.
		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneConcordato.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneConcordato.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneConcordato.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneConcordato.append(linea);

		if (tipoChiamata.equals("E")) {
			// Character 17 of the record decides the closing line: only "R" appends the
			// getRigaFinale text.
			if (riga.substring(17,18).equals("R")) testoComunicazioneConcordato.append(preLineaTag+getRigaFinale(riga));
		}
		// The text always ends with a line break followed by preLineaTag, which is "\n~S" in "E"
		// mode.
		testoComunicazioneConcordato.append(a_capo+preLineaTag);

		return testoComunicazioneConcordato.toString();
	}

	/**
	 * Builds the CUR certification receipt: the recipient and representative blocks, an optional
	 * pair of replacement-data lines, the certification number and, unless the record type column
	 * holds "A", the flagged income kinds and sections. The first section comes from
	 * getSezione1_CUR rather than getSezione1.
	 */
	public String getTestoComunicazioneCUR(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneCur= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		// Any mode starting with "P" strips all markup and keeps plain newlines. "I" does not
		// start with "P", so the two branches never both apply.
		if (tipoChiamata.startsWith("P"))
		{
			aperturaTag="";
			chiusuraTag="";
			preLineaTag="";
			a_capo="\n";
		}


		String linea="--------------------------------------------------------------------------------------\n";

		String cifra="                            ";

		String FCCO="COMUNICAZIONE               ";
		String tipo="Progressivo certificazione: ";
		String tipo1="Tipologia di reddito certificata: ";
		String TC="TIPO COMUNICAZIONE          ";
		String DP="                                     DATI PRINCIPALI";
		String DRPA1="DATI RELATIVI               ";
		String DRPA2="AL DIPENDENTE,              ";
		String DRPA3="PENSIONATO O                ";
		String DRPA4="ALTRO PERCETTORE            ";
		String DRPA5="DELLE SOMME                 ";
		String DRRA1="DATI RELATIVI               ";
		String DRRA2="AL RAPPRESENTANTE           ";

		FCCO=FCCO+chiusuraTag;
		TC=TC+chiusuraTag;
		DP=DP+chiusuraTag;
		DRPA1=DRPA1+chiusuraTag;
		DRPA2=DRPA2+chiusuraTag;
		DRPA3=DRPA3+chiusuraTag;
		DRPA4=DRPA4+chiusuraTag;
		DRPA5=DRPA5+chiusuraTag;
		DRRA1=DRRA1+chiusuraTag;
		DRRA2=DRRA2+chiusuraTag;

		FCCO=aperturaTag+FCCO;
		TC=aperturaTag+TC;
		DP=aperturaTag+DP;
		DRPA1=aperturaTag+DRPA1;
		DRPA2=aperturaTag+DRPA2;
		DRPA3=aperturaTag+DRPA3;
		DRPA4=aperturaTag+DRPA4;
		DRPA5=aperturaTag+DRPA5;
		DRRA1=aperturaTag+DRRA1;
		DRRA2=aperturaTag+DRRA2;

		riga=riga1;


		if (tipoChiamata.equals("E"))
			testoComunicazioneCur.append(preLineaTag+getTestata(riga));
		testoComunicazioneCur.append(getSezione1_CUR(riga));
		testoComunicazioneCur.append(a_capo);

		testoComunicazioneCur.append(linea);

		Vector listaFrasi=new Vector();

		// PERCIPIENTE needs at least five entries, one for each label line; any further entries
		// are indented by cifra.
		listaFrasi=DR.getDatoVettore("PERCIPIENTE");
		testoComunicazioneCur.append(DRPA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneCur.append(DRPA2+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneCur.append(DRPA3+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneCur.append(DRPA4+((String) listaFrasi.elementAt(3))+a_capo);
		testoComunicazioneCur.append(DRPA5+((String) listaFrasi.elementAt(4))+a_capo);
		for (int i=5;i<listaFrasi.size();i++)
		{
			testoComunicazioneCur.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneCur.append(linea);


		listaFrasi=DR.getDatoVettore("RAPPRESENTANTE");
		testoComunicazioneCur.append(DRRA1+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneCur.append(DRRA2+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneCur.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneCur.append(linea);

		testoComunicazioneCur.append(DP+a_capo+a_capo);

		listaFrasi=DR.getDatoVettore("DATI_ANN_SOST_CUR");
		// When this vector is not empty it must hold at least two lines, since a single entry
		// makes elementAt(1) throw.
		if (listaFrasi.size()>0)
		{
			testoComunicazioneCur.append(a_capo);

			testoComunicazioneCur.append((String) listaFrasi.elementAt(0)+a_capo);
			testoComunicazioneCur.append((String) listaFrasi.elementAt(1)+a_capo+a_capo);
		}

		// substring(417,422) takes five characters, so riga must be at least 422 long. trim drops
		// the padding, so "   12" prints as "12".
		String progr=riga.substring(417,422).trim();
		testoComunicazioneCur.append(tipo+progr+a_capo);

		// Only when this column is not "A" are the flags at 472 to 477 read, and then riga must be
		// at least 478 characters long.
		if (!riga.substring(445,446).trim().equals("A"))
		{
			testoComunicazioneCur.append(a_capo);
			testoComunicazioneCur.append(tipo1+a_capo);

			// Each flag column holds "1" to list one income kind, and several may be set. "1100"
			// at 474 to 477 lists employment and pension income.
			if (riga.substring(474,475).equals("1"))
				testoComunicazioneCur.append("  - redditi da lavoro dipendente"+a_capo);
			if (riga.substring(475,476).equals("1"))
				testoComunicazioneCur.append("  - redditi da pensione"+a_capo);
			if (riga.substring(476,477).equals("1"))
				testoComunicazioneCur.append("  - altri redditi assimilati"+a_capo);
			if (riga.substring(477,478).equals("1"))
				testoComunicazioneCur.append("  - redditi da lavoro autonomo"+a_capo);

			// The two section flags are printed after the income list, the one at 473 before the
			// one at 472.
			if (riga.substring(473,474).equals("1"))
				testoComunicazioneCur.append(a_capo+"Presenza sezione DATI RELATIVI AI CONGUAGLI IN CASO DI REDDITI EROGATI DA ALTRI SOGGETTI"+a_capo);
			if (riga.substring(472,473).equals("1"))
				testoComunicazioneCur.append(a_capo+"Presenza sezione DATI RELATIVI AI FAMILIARI A CARICO"+a_capo);

		}

		testoComunicazioneCur.append(linea);

		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneCur.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneCur.append(a_capo+preLineaTag);

		return testoComunicazioneCur.toString();

	}

	/**
	 * Builds the VAT declaration receipt. Characters 27 to 29 of riga decide whether the record is
	 * "IVC", which adds the activity code line and the declarant block; riga must therefore be at
	 * least 30 long.
	 */
	public String getTestoComunicazioneIva(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneIva= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		// Here the rule ends with a_capo, so in "I" mode it ends in <br>.
		String linea=
			"--------------------------------------------------------------------------------------"+a_capo;

		String cifra="                            ";

		String COM="DICHIARAZIONE PROTOCOLLO N.";
		String COMS="DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N.";
		String DC="DATI DEL CONTRIBUENTE";
		String DD="DATI DEL DICHIARANTE";
		String FCCO="FIRMA DELLA DICHIARAZIONE";
		String IP="IMPEGNO ALLA PRESENTAZIONE";
		String IPT="TELEMATICA";
		String adCOM="ANNO DI IMPOSTA";
		String adCOMS="TIPO DI DICHIARAZIONE";

		// Padding goes after the closing tag, so each label still fills 28 visible characters
		// without the spaces falling inside the markup. "IMPEGNO ALLA PRESENTAZIONE" is 26
		// characters plus 2 spaces.
		COM+=chiusuraTag+" ";
		COMS+=chiusuraTag+" ";
		DC+=chiusuraTag+"       ";
		DD+=chiusuraTag+"        ";
		FCCO+=chiusuraTag+"   ";
		IP+=chiusuraTag+"  ";
		IPT+=chiusuraTag+"                  ";
		adCOM+=chiusuraTag+"             ";
		adCOMS+=chiusuraTag+"       ";

		COM=aperturaTag+COM;
		COMS=aperturaTag+COMS;
		DC=aperturaTag+DC;
		DD=aperturaTag+DD;
		FCCO=aperturaTag+FCCO;
		IP=aperturaTag+IP;
		IPT=aperturaTag+IPT;
		adCOM=aperturaTag+adCOM;
		adCOMS=aperturaTag+adCOMS;

		riga=riga1;


		if (tipoChiamata.equals("E")) testoComunicazioneIva.append(preLineaTag+getTestata(riga));
		testoComunicazioneIva.append(getSezione1(riga));
		testoComunicazioneIva.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		if (!valore.trim().equals("")) {
			testoComunicazioneIva.append(cifra+"Partita IVA     : "+valore+a_capo);
		}
		// Defaults to "---", so an IVC receipt shows a placeholder when COD_ATT is blank.
		String cod_attivita="---";
		valore = DR.getDato("COD_ATT");
		if (!valore.trim().equals(""))
			cod_attivita = valore.trim();
		if (riga.substring(27,30).equals("IVC")) {
			testoComunicazioneIva.append(cifra+"Codice attivita': "+cod_attivita+a_capo);
		}

		testoComunicazioneIva.append(linea);

		// The EREDE block is printed only for IVC records and then needs at least three entries.
		if (riga.substring(27,30).equals("IVC")) {
			Vector listaFrasi=new Vector();
			listaFrasi=DR.getDatoVettore("EREDE");
			testoComunicazioneIva.append(DD+((String) listaFrasi.elementAt(0))+a_capo);
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
			testoComunicazioneIva.append(linea);
		}

		// PRESENTAZIONE needs at least two entries; entries from index 2 on are indented.
		Vector listaFrasi=new Vector();
		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneIva.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIva.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneIva.append(linea);

		// TIPO_DICH needs four entries. PERIMP is printed beside the year label, followed by a
		// line holding a single space before the type block.
		listaFrasi=DR.getDatoVettore("TIPO_DICH");
		testoComunicazioneIva.append(preLineaTag+adCOM+DR.getDato("PERIMP"));
		testoComunicazioneIva.append(a_capo+" "+a_capo);
		testoComunicazioneIva.append(preLineaTag+adCOMS+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneIva.append(cifra+((String) listaFrasi.elementAt(3))+a_capo);
		testoComunicazioneIva.append(linea);

		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneIva.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneIva.append(a_capo+preLineaTag);

		return testoComunicazioneIva.toString();

	}

	/**
	 * Builds the IVD communication receipt: the representative, communication type, reference
	 * period, signature and submission blocks, in that order.
	 */
	public String getTestoComunicazioneIVD(String riga1)
	{
		String riga="";
		StringBuffer testoComunicazioneIVD= new StringBuffer();
		String aperturaTag="~2";
		String chiusuraTag="~1";
		String preLineaTag="~S";
		String a_capo="\n";

		if (tipoChiamata.equals("I"))
		{
			aperturaTag="<strong>";
			chiusuraTag="</strong>";
			preLineaTag="";
			a_capo="<br>";
		}

		String linea="--------------------------------------------------------------------------------------\n";

		String cifra="                            ";

		String RA="RAPPRESENTANTE              ";
		String TDC="TIPO DI COMUNICAZIONE       ";
		String IP="IMPEGNO ALLA PRESENTAZIONE  ";
		String IPT="TELEMATICA                  ";
		String FCcom="FIRMA DELLA COMUNICAZIONE   ";
		String PRIVA="PERIODO DI RIFERIMENTO      ";

		// Here the tags wrap the padded label in one step, which gives the same string as
		// appending the closing tag and then prepending the opening one.
		RA=aperturaTag+RA+chiusuraTag;
		TDC=aperturaTag+TDC+chiusuraTag;
		IP=aperturaTag+IP+chiusuraTag;
		IPT=aperturaTag+IPT+chiusuraTag;
		FCcom=aperturaTag+FCcom+chiusuraTag;
		PRIVA=aperturaTag+PRIVA+chiusuraTag;

		riga=riga1;

		Vector listaFrasi=new Vector();

		if (tipoChiamata.equals("E")) testoComunicazioneIVD.append(preLineaTag+getTestata(riga));
		testoComunicazioneIVD.append(getSezione1(riga));
		testoComunicazioneIVD.append(a_capo);

		String valore=DR.getDato("CONTR_PIVA");
		if (!valore.trim().equals("")) {
			testoComunicazioneIVD.append(cifra+"Partita IVA     : "+valore+a_capo);
		}

		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("EREDE");
		testoComunicazioneIVD.append(RA+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(1))+a_capo);
		testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(2))+a_capo);
		testoComunicazioneIVD.append(linea);

		// TIPO_COM_IVD needs at least one entry, and entries after the first are indented.
		listaFrasi=DR.getDatoVettore("TIPO_COM_IVD");
		testoComunicazioneIVD.append(TDC+((String) listaFrasi.elementAt(0))+a_capo);
		for (int i=1;i<listaFrasi.size();i++)
		{
			testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);
		}
		testoComunicazioneIVD.append(linea);

		// PERIODO_IVD and FIRMA_IVD each need at least one entry, and only their first entry is
		// printed.
		listaFrasi=DR.getDatoVettore("PERIODO_IVD");
		testoComunicazioneIVD.append(PRIVA+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("FIRMA_IVD");
		testoComunicazioneIVD.append(FCcom+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(linea);

		listaFrasi=DR.getDatoVettore("PRESENTAZIONE");
		testoComunicazioneIVD.append(preLineaTag+IP+((String) listaFrasi.elementAt(0))+a_capo);
		testoComunicazioneIVD.append(IPT+((String) listaFrasi.elementAt(1))+a_capo);
		for (int i=2;i<listaFrasi.size();i++)
		{
			testoComunicazioneIVD.append(cifra+((String) listaFrasi.elementAt(i))+a_capo);

		}
		testoComunicazioneIVD.append(linea);

		// Same closing rule as the other receipts: the closing line is added only in "E" mode, and
		// only when index 17 holds "R".
		if (tipoChiamata.equals("E")) {
			if (riga.substring(17,18).equals("R")) testoComunicazioneIVD.append(preLineaTag+getRigaFinale(riga));
		}
		testoComunicazioneIVD.append(a_capo+preLineaTag);

		return testoComunicazioneIVD.toString();

	}



    /**
     * Builds the header for CCN and CTR receipts as rows of 28-character bold labels followed by
     * values from the EREDE, TIPO_COM, optional TRASPARENZA and PRESENTAZIONE vectors, each block
     * closed by a dashed line. It reads values without setting any record, so the records and call
     * type must already be set, as getTestoInternet_ALL does before dispatching here.
     */
    public String getTestoComunicazioneTassazione(String recordRQ) {
        String testo = "";
        StringBuffer testoApp = new StringBuffer();
        String tag_start = "~2";
        String tag_stop = "~1";
        String tag_speciale = "~S";
        String CRLF = "\n";
        // Only "I" swaps the markers for HTML; every other call type, including the "P" types,
        // keeps the "~2"/"~1"/"~S" markers in this method.
        if (this.tipoChiamata.equals("I")) {
            tag_start = "<strong>";
            tag_stop = "</strong>";
            tag_speciale = "";
            CRLF = "<br>";
        }
        String separatore1 = "--------------------------------------------------------------------------------------\n";
        // 28 spaces, the same width as each padded label below, so continuation lines line up
        // under the first value.
        String separatore2 = "                            ";
        StringBuffer p_comunicazione_tassazioneTipo = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE PROTOCOLLO N. ").append(tag_stop);
        StringBuffer p_comunicazione_tassazioneTipoScarto = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(tag_stop);
        StringBuffer ter_societa = new StringBuffer(String.valueOf(tag_start)).append("DATI DELLA SOCIETA'         ").append(tag_stop);
        StringBuffer ter_consolidato = new StringBuffer(String.valueOf(tag_start)).append("O ENTE CONSOLIDANTE         ").append(tag_stop);
        StringBuffer ter_erede = new StringBuffer(String.valueOf(tag_start)).append("DATI DEL RAPPRESENTANTE     ").append(tag_stop);
        StringBuffer ter_firmatario = new StringBuffer(String.valueOf(tag_start)).append("FIRMATARIO DELLA            ").append(tag_stop);
        StringBuffer ter_comunicazione = new StringBuffer(String.valueOf(tag_start)).append("COMUNICAZIONE               ").append(tag_stop);
        StringBuffer ter_riga5 = new StringBuffer(String.valueOf(tag_start)).append("TIPO DI COMUNICAZIONE       ").append(tag_stop);
        StringBuffer ter_riga6 = new StringBuffer(String.valueOf(tag_start)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(tag_stop);
        StringBuffer ter_riga7 = new StringBuffer(String.valueOf(tag_start)).append("TELEMATICA                  ").append(tag_stop);
        StringBuffer ter_riga8 = new StringBuffer(String.valueOf(tag_start)).append("REGIME DI TRASPARENZA       ").append(tag_stop);
        String recordR = recordRQ;
        // The general heading from getTestata is prefixed only for the "E" call type; "I" output
        // starts directly with section 1.
        if (this.tipoChiamata.equals("E"))
            testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(getTestata(recordR)).toString());
        testoApp.append(getSezione1(recordR));
        testoApp.append(CRLF);
        testoApp.append(separatore1);
        new Vector<Object>();
        // The first three elements are read by index, so the vector must hold at least three
        // strings or elementAt throws ArrayIndexOutOfBoundsException.
        Vector erede = this.DR.getDatoVettore("EREDE");
        testoApp.append(new StringBuffer(String.valueOf(ter_erede)).append((String)erede.elementAt(0)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_firmatario)).append((String)erede.elementAt(1)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_comunicazione)).append((String)erede.elementAt(2)).append(CRLF).toString());
        testoApp.append(separatore1);
        new Vector<Object>();
        // Element 0 sits beside the "TIPO DI COMUNICAZIONE" label and every later element goes on
        // its own line indented by separatore2; an empty vector throws at elementAt(0).
        Vector tipoCom = this.DR.getDatoVettore("TIPO_COM");
        testoApp.append(new StringBuffer(String.valueOf(ter_riga5)).append((String)tipoCom.elementAt(0)).append(CRLF).toString());
        for (int i = 1; i < tipoCom.size(); i++)
            testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)tipoCom.elementAt(i)).append(CRLF).toString());
        testoApp.append(separatore1);
        // The transparency block appears only for CTR codes, so a CCN receipt differs from a CTR
        // one only by this block. recordRQ must hold at least 30 characters here.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR")) {
            new Vector<Object>();
            Vector trasparenza = this.DR.getDatoVettore("TRASPARENZA");
            testoApp.append(new StringBuffer(String.valueOf(ter_riga8)).append((String)trasparenza.elementAt(0)).append(CRLF).toString());
            for (int i = 1; i < trasparenza.size(); i++)
                testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)trasparenza.elementAt(i)).append(CRLF).toString());
            testoApp.append(separatore1);
        }
        new Vector<Object>();
        // Element 0 goes beside "IMPEGNO ALLA PRESENTAZIONE" and element 1 beside "TELEMATICA", so
        // at least two elements are required; indented continuation lines start from index 2.
        Vector presentazione = this.DR.getDatoVettore("PRESENTAZIONE");
        testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(ter_riga6).append((String)presentazione.elementAt(0)).append(CRLF).toString());
        testoApp.append(new StringBuffer(String.valueOf(ter_riga7)).append((String)presentazione.elementAt(1)).append(CRLF).toString());
        for (int i = 2; i < presentazione.size(); i++)
            testoApp.append(new StringBuffer(String.valueOf(separatore2)).append((String)presentazione.elementAt(i)).append(CRLF).toString());
        testoApp.append(separatore1);
        // The closing row from getRigaFinale is added only for "E" output when the record type at
        // position 17 is "R".
        if (this.tipoChiamata.equals("E") &&
                recordR.substring(17, 18).equals("R"))
            testoApp.append(new StringBuffer(String.valueOf(tag_speciale)).append(getRigaFinale(recordR)).toString());
        testoApp.append(new StringBuffer(String.valueOf(CRLF)).append(tag_speciale).toString());
        return testoApp.toString();
    }

    /**
     * Routes on the code at positions 27-29 of recordRQ: codes starting with "CUR" go to
     * getTestoInternet_ALL_CUR and every other code to getTestoInternet_ALL. recordRQ needs at
     * least 30 characters or substring throws.
     */
    public String getTestoInternet(String recordP, String recordRQ) {
        String testo = "";
        String testo_app;
        if (recordRQ.substring(27, 30).startsWith("CUR")) {
            testo_app = getTestoInternet_ALL_CUR(recordP, recordRQ);
        } else {
            testo_app = getTestoInternet_ALL(recordP, recordRQ);
        }
        return testo_app;
    }

    public String getTestoInternet_ALL(String recordP, String recordRQ) {
        // Writes a static field on BaseTelem before any other work, so the value is shared by all
        // code in the process that reads it.
        BaseTelem.currentSystem = 4;
        String ter_generale = "";
        String cerca = "";
        String quadri_visualizzazione = "";
        String avviso_note = "";
        StringBuffer testoApp = new StringBuffer();
        this.TestoRiga = new StringBuffer();
        int x = 2;
        this.chiamata730_PDF = "";
        // A "P730..." call type is recorded in chiamata730_PDF and then replaced by "P" through
        // setTipoChiamata, before the markup checks below and before the type is passed on with
        // setTipoChiamata on DR.
        if (this.tipoChiamata.startsWith("P730")) {
            this.chiamata730_PDF = "P730";
            setTipoChiamata("P");
        }
        String tag_start = "~2";
        String tag_stop = "~1";
        String tag_speciale = "~S";
        String CRLF = "\n";
        if (this.tipoChiamata.equals("I")) {
            tag_start = "<strong>";
            tag_stop = "</strong>";
            tag_speciale = "";
            CRLF = "<br>";
        }
        // This runs after the "I" check, but the two never both apply because "I" is matched
        // exactly and "P" only as a prefix; "P" leaves every marker empty and uses "\n" line
        // breaks.
        if (this.tipoChiamata.startsWith("P")) {
            tag_start = "";
            tag_stop = "";
            tag_speciale = "";
            CRLF = "\n";
        }
        // Both records and the call type are set before any getDato or getDatoVettore call in this
        // method, and before the section builders that read values without setting records.
        this.DR.setRecordP(recordP);
        this.DR.setRecordR_Q(recordRQ);
        boolean ok = true;
        this.DR.setTipoChiamata(this.tipoChiamata);
        // Read for every code but passed on only to getTesto730.
        String firmataAltrePers = this.DR.getDato("RESP_CF");
        setTestataGenerale(recordRQ);
        // The checks are independent ifs on the same code, so any code matching none of them
        // leaves ter_generale as "". "73" and "77" are two-character prefixes, and any code
        // starting with "U" (for example "UNR") reaches getTestoUNI.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IRA"))
            ter_generale = getTestoIRA(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77"))
            ter_generale = getTesto770(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))
            ter_generale = getTestoIva(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC"))
            ter_generale = getTestoComunicazioneIva(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U"))
            ter_generale = getTestoUNI(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
            ter_generale = getTestoComunicazioneConcordato(recordRQ);
        // CCN and CTR share one builder, which adds the transparency block only for CTR.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN"))
            ter_generale = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
            ter_generale = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
            ter_generale = getTestoComunicazioneIVD(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("SCE") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCS") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCC") || recordRQ
                .substring(27, 30).toUpperCase().startsWith("SCP"))
            ter_generale = getTestoScelte(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM"))
            ter_generale = getTestoCNM(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("73C"))
            ter_generale = getTesto73C(recordRQ, firmataAltrePers);
        else if (recordRQ.substring(27, 30).toUpperCase().startsWith("73"))
            ter_generale = getTesto730(recordRQ, firmataAltrePers);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("AS1"))
            ter_generale = getTestoAiutiStato(recordRQ);
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR"))
            ter_generale = getTestoComunicazioneCUR(recordRQ);
        if (ok) {
            testoApp.append(ter_generale);
            cerca = testoApp.toString();
        }
        // Shared closing line for each body block: a break, 86 dashes and another break.
        String ter_separa_mod = CRLF + "--------------------------------------------------------------------------------------" + CRLF;
        String ter_contabili = tag_start + "                             DATI CONTABILI PRINCIPALI" + tag_stop + CRLF + " " + CRLF;
        String ter_dichiarazioni_principali = tag_start + "                                 DATI PRINCIPALI" + tag_stop + CRLF + " " + CRLF;
        String ter_segnalazioni = tag_start + "                                      SEGNALAZIONI" + tag_stop + CRLF + " " + CRLF;
        String ter_anomalie = tag_start + "                                       IRREGOLARITA'" + tag_stop + CRLF + " " + CRLF;
        String ter_avviso_def = tag_start + "                                       NOTE TECNICHE" + tag_stop + CRLF + CRLF;
        StringBuffer dichiarazioni_presentazioni = new StringBuffer(String.valueOf(CRLF)).append(tag_start).append("RICEVUTA DI PRESENTAZIONE   ").append(tag_stop);
        // Main-data block for every code except AS1, SC*, CAP, CCN, CTR and IVD. substring(27, 32)
        // requires recordRQ to hold at least 32 characters, even though only a three-character
        // prefix is compared.
        if (!recordRQ.substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            // 770 receipts ("77" prefix) get the "DATI PRINCIPALI" heading; every other code gets
            // "DATI CONTABILI PRINCIPALI".
            if (recordRQ.substring(27, 30).startsWith("77")) {
                addRiga(ter_dichiarazioni_principali, x);
            } else {
                addRiga(ter_contabili, x);
            }
            String escamotage_perimp = "";
            // The tax-period row is skipped for EL, DEF and DEP, and also skipped when PERIMP is
            // empty.
            if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP")) {
                String dato_PERIMP = this.DR.getDato("PERIMP");
                if (!dato_PERIMP.equals("")) {
                    // Only IVC gets the "Anno di imposta   : " label; for other codes the PERIMP
                    // value is written as it stands.
                    if (recordRQ.substring(27, 30).equals("IVC")) {
                        addRiga("Anno di imposta   : " + dato_PERIMP, x);
                    } else {
                        addRiga(dato_PERIMP, x);
                    }
                    addRiga(CRLF + " " + CRLF, x);
                }
            }
            String dato_COD_ATT = "---";
            // For IVC the activity-code row always appears, showing "---" when COD_ATT is blank
            // after trimming.
            if (recordRQ.substring(27, 30).equals("IVC")) {
                String dato_ATT = this.DR.getDato("COD_ATT");
                if (!dato_ATT.trim().equals(""))
                    dato_COD_ATT = dato_ATT.trim();
                addRiga(CRLF + "Codice attivita'  : " + dato_COD_ATT, x);
            }
            // These labels are padded so values start at column 20, e.g. "Studi di settore  : " is
            // 16 letters, 2 spaces, a colon and a space; each row is written only when its value
            // is non-empty, and the block is skipped for DEF and DEP.
            if (!recordRQ.substring(27, 30).equals("SC") && !recordRQ
                    .substring(27, 30).equals("DEF") && !recordRQ
                    .substring(27, 30).equals("DEP")) {
                String dato_STUDISETTORE = "";
                dato_STUDISETTORE = this.DR.getDato("STUDISETTORE");
                if (!dato_STUDISETTORE.equals(""))
                    addRiga(CRLF + "Studi di settore  : " + dato_STUDISETTORE, x);
                String dato_PARAMETRI = "";
                dato_PARAMETRI = this.DR.getDato("PARAMETRI");
                if (!dato_PARAMETRI.equals(""))
                    addRiga(CRLF + "Parametri         : " + dato_PARAMETRI, x);
                String dato_INDICATORI = "";
                dato_INDICATORI = this.DR.getDato("INDICATORI");
                if (!dato_INDICATORI.equals(""))
                    addRiga(CRLF + "Indicatori        : " + dato_INDICATORI, x);
                addRiga(CRLF, x);
            }
            // For 730 codes the MOD730_4 value is added as its own row followed by a blank line,
            // but only when non-empty.
            if (recordRQ.substring(27, 30).equals("730")) {
                String dato_CORR_UNI = "";
                dato_CORR_UNI = this.DR.getDato("MOD730_4");
                if (!dato_CORR_UNI.equals("")) {
                    addRiga(dato_CORR_UNI, x);
                    addRiga(CRLF + " " + CRLF, x);
                }
            }
        }
        String ter_quadri = "";
        String ter_dichiarati = "";
        String ter_campo = "";
        Vector appo = new Vector();
        // Same exclusion list as the main-data block, plus codes starting with "INP", which get no
        // compiled-forms row.
        if (!recordRQ.substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("INP") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            // IVC and all "U" codes hide the compiled-forms row, but "UNR" is re-enabled
            // afterwards; this works only because the UNR check comes after the "U" check.
            boolean visua_quadri = true;
            if (recordRQ.substring(27, 30).startsWith("IVC"))
                visua_quadri = false;
            if (recordRQ.substring(27, 30).startsWith("U"))
                visua_quadri = false;
            if (recordRQ.substring(27, 30).startsWith("UNR"))
                visua_quadri = true;
            if (visua_quadri) {
                quadri_visualizzazione = this.DR.getDato("QUADRI_C");
                // For IVA, a "1" at position 597 appends "VO " to the list, so recordRQ must then
                // hold at least 598 characters.
                if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1"))
                    quadri_visualizzazione = new StringBuffer(String.valueOf(quadri_visualizzazione)).append("VO ").toString();
                ter_quadri = quadri_visualizzazione;
                // For 730 with a "1" at position 2167, the list is split at its last "$": for "E1
                // E2 $RN", the filer part is "E1 E2 " and the spouse part is "RN". With no "$" the
                // spouse part stays "".
                if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1") && !quadri_visualizzazione
                        .equals("")) {
                    if (quadri_visualizzazione.lastIndexOf("$") != -1) {
                        ter_quadri = quadri_visualizzazione.substring(0, quadri_visualizzazione.lastIndexOf("$"));
                        ter_campo = quadri_visualizzazione.substring(quadri_visualizzazione.lastIndexOf("$") + 1);
                    } else {
                        ter_campo = "";
                    }
                }
                // appo is reused later for QUADRI_D, so it is cleared before each fill.
                appo.removeAllElements();
                if (!quadri_visualizzazione.equals("")) {
                    // Lists longer than 64 characters after trimming are replaced by the Vector
                    // from contaCaratteri, built from the "$"-split filer part.
                    if (quadri_visualizzazione.trim().length() > 64) {
                        appo = contaCaratteri(ter_quadri.trim(), 64);
                    } else {
                        appo.addElement(ter_quadri);
                    }
                } else if (!recordRQ.substring(27, 30).equals("77S")) {
                    appo.addElement("non esistono quadri compilati");
                }
                // In the joint 730 layout appo's later elements are indented under the first.
                if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                    addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(appo.elementAt(0).toString()).append(CRLF).toString(), x);
                    for (int i = 1; i < appo.size(); i++)
                        addRiga(new StringBuffer("                                    ").append(appo.elementAt(i).toString()).append(CRLF).toString(), x);
                    if (ter_campo.equals("")) {
                        addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(CRLF).toString(), x);
                    } else {
                        addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(ter_campo).append(CRLF).toString(), x);
                    }
                } else if (appo.size() > 0) {
                    // "Quadri compilati  : " is 20 characters, so continuation elements are
                    // indented by 20 spaces to line up with the first.
                    for (int cont = 0; cont < appo.size(); cont++) {
                        if (cont == 0) {
                            addRiga(new StringBuffer("Quadri compilati  : ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                        } else {
                            addRiga(new StringBuffer("                    ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                        }
                    }
                }
            }
        }
        // Only IVA adds a declared-forms row, using the same 64-character rule and 20-character
        // alignment as the compiled-forms row.
        if (recordRQ.substring(27, 30).equals("IVA")) {
            ter_dichiarati = this.DR.getDato("QUADRI_D");
            appo.removeAllElements();
            if (!ter_dichiarati.equals("")) {
                if (ter_dichiarati.trim().length() > 64) {
                    appo = contaCaratteri(ter_dichiarati.trim(), 64);
                } else {
                    appo.addElement(ter_dichiarati);
                }
            } else {
                appo.addElement("non esistono quadri dichiarati");
            }
            for (int cont = 0; cont < appo.size(); cont++) {
                if (cont == 0) {
                    addRiga(new StringBuffer("Quadri dichiarati : ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                } else {
                    addRiga(new StringBuffer("                    ").append(appo.elementAt(cont).toString()).append(CRLF).toString(), x);
                }
            }
        }
        if (!recordRQ.substring(27, 32).startsWith("SC") && !recordRQ
                .substring(27, 32).startsWith("AS1") && !recordRQ
                .substring(27, 32).startsWith("CAP") && !recordRQ
                .substring(27, 32).startsWith("CCN") && !recordRQ
                .substring(27, 32).startsWith("CTR") && !recordRQ
                .substring(27, 32).startsWith("IVD")) {
            new Vector<Object>();
            // DEF and DEP show their DATI_CONT_CONDONO lines instead of DATI_CONT; the first line
            // is written as is and every later one starts on a new line.
            if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ
                    .substring(27, 30).startsWith("DEP")) {
                Vector report_cond = this.DR.getDatoVettore("DATI_CONT_CONDONO");
                if (report_cond.size() != 0)
                    for (int cont = 0; cont < report_cond.size(); cont++) {
                        if (cont == 0) {
                            addRiga((String)report_cond.elementAt(cont), x);
                        } else {
                            addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_cond.elementAt(cont)).toString(), x);
                        }
                    }
            }
            // If DATI_CONT is empty for any code reaching this point other than 77, DEF or DEP,
            // the method returns "" at once, discarding the header and every row already built.
            if (!recordRQ.substring(27, 30).startsWith("77") && !recordRQ
                    .substring(27, 30).startsWith("DEF") && !recordRQ
                    .substring(27, 30).startsWith("DEP")) {
                Vector report_cont = this.DR.getDatoVettore("DATI_CONT");
                if (report_cont.size() != 0) {
                    for (int cont = 0; cont < report_cont.size(); cont++) {
                        if (cont == 0) {
                            addRiga((String)report_cont.elementAt(cont), x);
                        } else {
                            addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_cont.elementAt(cont)).toString(), x);
                        }
                    }
                } else {
                    return "";
                }
            }
            // The separator closes the accounting block for every code that entered it, including
            // the 770 codes that show no DATI_CONT rows.
            addRiga(ter_separa_mod, x);
        }
        // SCP codes read SCELTA_SCP; the other SC codes (SCE, SCS, SCC) read SCELTA_SCE, and each
        // element starts on a new line.
        if (recordRQ.substring(27, 32).startsWith("SC")) {
            new Vector<Object>();
            Vector report_contProv;
            if (recordRQ.substring(27, 32).startsWith("SCP")) {
                report_contProv = this.DR.getDatoVettore("SCELTA_SCP");
            } else {
                report_contProv = this.DR.getDatoVettore("SCELTA_SCE");
            }
            for (int cont = 0; cont < report_contProv.size(); cont++)
                addRiga(new StringBuffer(String.valueOf(CRLF)).append((String)report_contProv.elementAt(cont)).toString(), x);
            addRiga(ter_separa_mod);
        }
        // Irregularities get the "~S"-prefixed heading and one line per element, and appear only
        // when the vector is non-empty.
        Vector anomalie_n = this.DR.getDatoVettore("IRREG");
        if (anomalie_n.size() > 0) {
            addRiga(new StringBuffer(String.valueOf(tag_speciale)).append(ter_anomalie).toString(), x);
            for (int cont = 0; cont < anomalie_n.size(); cont++)
                addRiga(new StringBuffer(String.valueOf((String)anomalie_n.elementAt(cont))).append(CRLF).toString(), x);
            addRiga(ter_separa_mod);
        }
        new Vector<Object>();
        // Warning lines are joined with line breaks, the first without a leading break, e.g. two
        // elements give "a" + CRLF + "b".
        Vector segnalazioni_n = this.DR.getDatoVettore("SEGNAL");
        String avviso_segnalazioni = "";
        String avviso_recapiti = "";
        if (segnalazioni_n.size() != 0) {
            for (int cont = 0; cont < segnalazioni_n.size(); cont++) {
                if (cont == 0) {
                    avviso_segnalazioni = new StringBuffer(String.valueOf(avviso_segnalazioni)).append((String)segnalazioni_n.elementAt(cont)).toString();
                } else {
                    avviso_segnalazioni = new StringBuffer(String.valueOf(avviso_segnalazioni)).append(CRLF).append((String)segnalazioni_n.elementAt(cont)).toString();
                }
            }
        }
        // The block is written only when the joined text is not blank; the text is then prefixed
        // with a line break and the special marker.
        if (!avviso_segnalazioni.trim().equals("")) {
            addRiga(new StringBuffer(String.valueOf(tag_speciale)).append(ter_segnalazioni).toString(), x);
            if (!avviso_segnalazioni.trim().equals(""))
                avviso_note = new StringBuffer(String.valueOf(avviso_note)).append(CRLF).toString();
            if (!avviso_segnalazioni.trim().equals(""))
                avviso_recapiti = tag_speciale;
            addRiga(new StringBuffer(String.valueOf(avviso_note)).append(avviso_recapiti).append(avviso_segnalazioni).toString(), x);
            addRiga(ter_separa_mod);
        }
        // The service-centre and bank rows are each surrounded by line breaks and appear only when
        // their trimmed values are not blank.
        String report_cservizio = this.DR.getDato("CENTRO_SERVIZIO");
        if (!report_cservizio.trim().equals(""))
            addRiga(new StringBuffer(String.valueOf(CRLF)).append(report_cservizio).append(CRLF).toString(), x);
        String report_banca = this.DR.getDato("DATI_BANCA");
        if (!report_banca.trim().equals(""))
            addRiga(new StringBuffer(String.valueOf(CRLF)).append(report_banca).append(CRLF).toString(), x);
        // Labels padded to 28 characters, matching the header labels; only the "I" call type uses
        // them below.
        StringBuffer riscontro_dichiarazione = new StringBuffer(String.valueOf(tag_start)).append("CODICE DI RISCONTRO DELLA   ").append(tag_stop);
        StringBuffer riscontro_spazio = new StringBuffer(String.valueOf(tag_start)).append("DICHIARAZIONE               ").append(tag_stop);
        StringBuffer riscontro_ricevuta = new StringBuffer(String.valueOf(tag_start)).append("RICEVUTA                    ").append(tag_stop);
        // Both check-code blocks need element 0 to be non-blank after trimming and read element 1
        // as well, so each vector must hold at least two strings.
        if (this.tipoChiamata.equals("I")) {
            new Vector<Object>();
            Vector avviso = this.DR.getDatoVettore("RISCONTRO_DICH");
            if (!((String)avviso.elementAt(0)).trim().equals("")) {
                addRiga(new StringBuffer(String.valueOf(riscontro_dichiarazione)).append((String)avviso.elementAt(0)).append(CRLF).toString(), x);
                addRiga(new StringBuffer(String.valueOf(riscontro_spazio)).append((String)avviso.elementAt(1)).append(CRLF).toString(), x);
                addRiga(ter_separa_mod);
            }
            new Vector<Object>();
            Vector riscontro_ric = this.DR.getDatoVettore("RISCONTRO_RIC");
            if (!((String)riscontro_ric.elementAt(0)).trim().equals("")) {
                addRiga(new StringBuffer(String.valueOf(riscontro_dichiarazione)).append((String)riscontro_ric.elementAt(0)).append(CRLF).toString(), x);
                addRiga(new StringBuffer(String.valueOf(riscontro_ricevuta)).append((String)riscontro_ric.elementAt(1)).append(CRLF).toString(), x);
                addRiga(ter_separa_mod);
            }
        }
        // A "Q" at position 17 marks a rejected filing and gets the rejection wording; any other
        // value gets the receipt-of-delivery wording.
        String avviso_data = this.DR.getDato("NOTE_DATA_RICEV");
        if (recordRQ.substring(17, 18).equals("Q")) {
            addRiga(new StringBuffer(String.valueOf(CRLF)).append("Comunicazione di scarto prodotta il ").append(avviso_data).toString());
        } else {
            addRiga(new StringBuffer(String.valueOf(CRLF)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(avviso_data).toString());
        }
        if (recordRQ.substring(17, 18).equals("R") &&
                recordRQ.length() > 2000) {
            String report_hash = this.DR.getDato("HASH_RICEVUTA");
            if (!report_hash.equals("")) {
                addRiga(new StringBuffer("").append(CRLF).append(CRLF).append("Codice di riscontro della ricevuta: ").append(report_hash).toString());
            }
        }
        // The section header built first always comes before the rows collected in TestoRiga.
        String testo_app = testoApp.toString();
        testo_app = new StringBuffer(String.valueOf(testo_app)).append(this.TestoRiga.toString()).toString();
        return testo_app;
    }

/**
 * Ricevuta15 classe preposta alla creazione della
 * ricevuta di ricezione della dichiarazione.
 */


	  /**
	   * getTestoInternet_ALL_730P compone il testo della ricevuta
	   * di una dichiarazione
	   * 
	   * @param recordP è il record di tipo P relativo alla dichiarazione
	   * @param recordRQ è il record di tipo R o Q della dichiarazione
	   * @return il testo della ricevuta
	   * 
	   */
	public String getTestoInternet_ALL_730P(String recordP, String recordRQ){

	    String testo = "";
	    String testoRiscontro = "";
		// Sets a static value on BaseTelem, so it holds process-wide and is in place before any
		// data is read.
		BaseTelem.currentSystem = 4;
		Vector lista = new Vector();
		String buf = "";
		StringBuffer ric = new StringBuffer();
		TestoRiga = new StringBuffer();
		// Mode passed to every two-argument addRiga call below.
		int modoPubblica = 2;
		chiamata730_PDF 	= "";
		// The "P730" type is turned into "P" here and stays that way in the field for later calls,
		// so it also gets the plain-text markers below.
		if ( tipoChiamata.startsWith("P730") ) {
			chiamata730_PDF ="P730";
			setTipoChiamata("P");		
		}

		// Testo sottolineato on ~S off ~s
		// Testo in grassetto on ~2 off ~1
		
		String st = "~2";    // Grassetto
		String fsta = "~1";  // Fine Grassetto
		String su = "~S";    // Sottolineato
		String CRLF = "\n";  // a capo
		// The "I" check comes before the "P" check, but the two cannot both hold, so each type
		// gets exactly one set of markers.
		if(tipoChiamata.equals("I")){ // sostituisco ~2 con <strong> e ~1 con </strong>
			st   = "<strong>";
			fsta = "</strong>";
			su   = "";
			CRLF = "<br>";
		}
		if (tipoChiamata.startsWith("P") ){
			st   = "";
			fsta = "";
			su   = "";
			CRLF = "\n";	
		}
		
		
		// Both records and the call type must be loaded before any getDato call, including RESP_CF
		// on the next lines.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		int scrivi = 1;
		DR.setTipoChiamata(tipoChiamata);
		String rs = DR.getDato("RESP_CF");
        setTestataGenerale(recordRQ);
        // These are separate ifs, not else-ifs, so when more than one prefix matches, the last one
        // wins. "U" matches any type starting with U, and "73" matches "730". The R/Q record must
        // be at least 30 characters long, or substring throws.
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))			  testo = getTestoIRA(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))  			  testo = getTesto770(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))			  testo = getTestoIva(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))            testo = getTestoComunicazioneIva(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("U"))			  testo = getTestoUNI(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))            testo = getTestoComunicazioneConcordato(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))            testo = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))            testo = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))            testo = getTestoComunicazioneIVD(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") ||
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCS") ||       	
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCC") ||
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCP")){           testo = getTestoScelte(recordRQ);
            }
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))            testo = getTestoCNM(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("73C"))            testo = getTesto73C(recordRQ,rs);
        else if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))            testo = getTesto730(recordRQ,rs);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1")) 			 testo = getTestoAiutiStato(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR"))            testo = getTestoComunicazioneCUR(recordRQ);

        // scrivi is always 1 here, so the body is always put first in ric.
        if (scrivi != 0) {
			ric.append(testo);
        }
        
		String RIGA_LIM = CRLF + "--------------------------------------------------------------------------------------" + CRLF;
		String TITOLO_DATI_CONTABILI  = st + "                             DATI CONTABILI PRINCIPALI" + fsta + CRLF + " " + CRLF;
		String TITOLO_DATI_PRINCIPALI = st + "                                 DATI PRINCIPALI" + fsta + CRLF + " " + CRLF;
	    String TITOLO_SEGNALAZIONI    = st + "                                      SEGNALAZIONI" + fsta + CRLF;
		String TITOLO_IRREGOLARITA    = st + "                                       IRREGOLARITA'" + fsta + CRLF + " " + CRLF;
		String TITOLO_NOTE_TECNICHE   = st + "                                       NOTE TECNICHE" + fsta + CRLF + CRLF;
		String TITOLO_NOTA_RICEVUTA   = CRLF + st + "RICEVUTA DI PRESENTAZIONE   " + fsta;


	    // Main-data block, skipped for AS1, any SC type, CAP, CCN, CTR and IVD. substring(27,32)
	    // needs a record of at least 32 characters.
	    if (!recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("SC") && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR")&& !recordRQ.substring(27,32).startsWith("IVD")) {
	      // 77 types get the DATI PRINCIPALI heading, all other types DATI CONTABILI.
	      if (recordRQ.substring(27,30).startsWith("77")){
	    	  addRiga(TITOLO_DATI_PRINCIPALI, modoPubblica);
	      }
	      else{  
	    	  addRiga(TITOLO_DATI_CONTABILI, modoPubblica);
	      }  
	      String datiUno = "";
		  // PERIMP is printed for every type except EL, DEF and DEP, and only when it is
		  // non-empty.
		  if (!recordRQ.substring(27,30).startsWith("EL")  &&  !recordRQ.substring(27,30).startsWith("DEF")  &&  !recordRQ.substring(27,30).startsWith("DEP") ) {
			  datiUno = DR.getDato("PERIMP"); 
			  if (!datiUno.equals("")){
				  addRiga(datiUno, modoPubblica);
				  addRiga(CRLF, modoPubblica);
			  }
		  }
		  
		  // For IVC the activity code is printed trimmed, or "---" when it is blank.
		  if (recordRQ.substring(27,30).equals("IVC")){
			  String tempP = DR.getDato("COD_ATT");
			  if (!tempP.trim().equals("")) {
				  tempP = tempP.trim();
			  }
			  else { 
        	    tempP = "---";
                }
			  addRiga(CRLF + "Codice attivita'  : " + tempP, modoPubblica);
			 
		  }
		  // For types other than DEF and DEP, each of the three values is printed only when
		  // non-empty, and a blank line always follows.
		  if (!recordRQ.substring(27,30).equals("SC") && !recordRQ.substring(27,30).equals("DEF")  &&   !recordRQ.substring(27,30).equals("DEP")  ){
			datiUno = ""; 
	        datiUno = DR.getDato("STUDISETTORE");
	        if (!datiUno.equals("")) {
	        	addRiga(CRLF + "Studi di settore  : " +datiUno, modoPubblica);
	        }
	         datiUno = ""; 		        
	         datiUno = DR.getDato("PARAMETRI");
	         if (!datiUno.equals("")) {
		       	addRiga(CRLF + "Parametri         : " +datiUno, modoPubblica);
	         } 
	         datiUno = ""; 		        
	         datiUno = DR.getDato("INDICATORI");               
	         if (!datiUno.equals("")) {
		       	addRiga(CRLF + "Indicatori        : " + datiUno, modoPubblica);
	         }
	         addRiga(CRLF, modoPubblica);
		  }
		  // Only the exact type "730" adds the MOD730_4 block.
		  if (recordRQ.substring(27,30).equals("730")){
			datiUno = "";
		    datiUno = DR.getDato("MOD730_4"); 
	        if (!datiUno.equals("")){
				  addRiga(datiUno, modoPubblica);
				  addRiga((CRLF + " " + CRLF), modoPubblica);
			  }
		   }
	    }
	    String quadriCo = "";
	    
       lista = new Vector();
    // Filled-in sections list, skipped for SC, AS1, INP, CAP, CCN, CTR and IVD.
    if (!recordRQ.substring(27,32).startsWith("SC") && !recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("INP")  && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR") && !recordRQ.substring(27,32).startsWith("IVD")){   	
       
    	
    	int QUADRI_C = 1;
    	// IVC and every U type turn the list off, but UNR turns it back on. For example, "UNI"
    	// ends at 0 and "UNR" ends at 1.
    	if (recordRQ.substring(27,30).startsWith("IVC")){ QUADRI_C = 0; }
    	if (recordRQ.substring(27,30).startsWith("U")){ QUADRI_C = 0; }
    	if (recordRQ.substring(27,30).startsWith("UNR")){QUADRI_C = 1; }    	  	
    	

    	
        if (QUADRI_C == 1 ){
        	
           String quc = DR.getDato("QUADRI_C");
           // For IVA, a '1' at offset 597 adds "VO " to the list, so the record must be at least
           // 598 characters long.
           if (recordRQ.substring(27,30).equals("IVA"))  {  if (recordRQ.substring(597,598).equals("1")) {quc += "VO ";}   }
           String quc_iniz = quc;
           // For 730 with a '1' at offset 2167 (the record needs at least 2168 characters), the
           // text before the last '$' is the declarant's and the text after it the spouse's. For
           // example, "E C$F " gives "E C" and "F ".
           if (recordRQ.substring(27,30).equals("730")  )  { 
        	   if (recordRQ.substring(2167,2168).equals("1") && !quc.equals("") )
        	      { 
        		   // i quadri del coniuge seguono l'ultimo '$'
        		   if (quc.lastIndexOf("$")!=-1)
        		     {
        		      quc_iniz=quc.substring(0,quc.lastIndexOf("$"));
        		      quadriCo=quc.substring(quc.lastIndexOf("$")+1);
        		     }
        		   else
        			 quadriCo="";
        	      }
           }   
           lista.removeAllElements();
		   if (!quc.equals("")) {
		      // Text longer than 64 characters after trimming is split by contaCaratteri into the
		      // Vector elements printed one per line. Shorter text is shown as quc_iniz.
		      if(quc.trim().length() > 64){
		         lista = contaCaratteri(quc_iniz.trim(),64);
		      }
		      else {
		    	  lista.addElement(quc_iniz);
		      }        
		    }
           else {
	        	 // For 77S the list stays empty when there is nothing, so no "Quadri compilati"
	        	 // line is printed.
	        	 if (!recordRQ.substring(27,30).equals("77S"))
	        	   lista.addElement("non esistono quadri compilati");
              }
           // The declarant line uses element 0, later elements are indented under it. The spouse
           // line uses quadriCo, with a fixed phrase when it is empty.
           if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1")){
        		   
               addRiga("Quadri compilati dal contribuente : " + lista.elementAt(0).toString() + CRLF, modoPubblica);
               for (int i = 1; i < lista.size(); i++)
                   addRiga("                                    " + lista.elementAt(i).toString() + CRLF, modoPubblica);
        	   if (quadriCo.equals(""))
        		  addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + CRLF, modoPubblica);
        	   else
        	 	  addRiga("Quadri compilati dal coniuge      : " + quadriCo + CRLF, modoPubblica);
           }  
           else { 
	          int t = 0;
	          while (t < lista.size()) {
	             if (t == 0) {
	               // "Quadri compilati  : " is 20 characters wide, the same as the indent of the
	               // following lines, so the continuation lines align under the first.
	               addRiga("Quadri compilati  : " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	             }
	             else {
	              addRiga("                    " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	             }
	             t++;
	          }
           }  
        }
      }
        // This block sits outside the filled-in sections check, so every IVA receipt gets the
        // declared sections, formatted with the same 64-character split and 20-character indent.
        if (recordRQ.substring(27,30).equals("IVA"))  {
          String quadriD = "";
          quadriD = DR.getDato("QUADRI_D");
          {
	        lista.removeAllElements();
	        if (!quadriD.equals("")) {
	          if (quadriD.trim().length() > 64){
	             lista = contaCaratteri(quadriD.trim(),64);
	          }
	          else {
	            lista.addElement(quadriD);
	          }
	        }
			else {
			lista.addElement("non esistono quadri dichiarati");
			}
	        int t = 0;
	        while (t < lista.size()) {
	           if (t == 0) {
	             addRiga("Quadri dichiarati : " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	           }
	           else {
	             addRiga("                    " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	           }
	           t++;
	        }
           }
        }	  

 	  
  // Accounting block: it has the same exclusions as the main-data block, and INP is not excluded
  // here.
  if (!recordRQ.substring(27,32).startsWith("SC")  && !recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR") && !recordRQ.substring(27,32).startsWith("IVD")){     
        
	  lista = new Vector();
	  // DEF and DEP print the DATI_CONT_CONDONO lines, joined by line breaks.
	  if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")  )   {
		  Vector VDatiCondono = new Vector();
		  VDatiCondono = DR.getDatoVettore("DATI_CONT_CONDONO"); 
		  if (VDatiCondono.size() != 0){
		    int ij = 0;
			while (ij < VDatiCondono.size())  {
			    if (ij == 0) {addRiga((String)VDatiCondono.elementAt(ij), modoPubblica);}
			    else {addRiga(CRLF + (String)VDatiCondono.elementAt(ij), modoPubblica);}
			    ij++;
		    }
		  }
 }
  // Every type except 77, DEF and DEP prints DATI_CONT.
  if (!recordRQ.substring(27,30).startsWith("77") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP") ){
	  Vector VDatiCont = DR.getDatoVettore("DATI_CONT"); 
      // An empty DATI_CONT makes the whole method return an empty string, dropping everything
      // built so far, including the type-specific body.
      if (VDatiCont.size() == 0) return "";
	      int ij = 0;
		  while (ij < VDatiCont.size())  {
		      if (ij == 0) {addRiga((String)VDatiCont.elementAt(ij), modoPubblica);}
		      else {addRiga(CRLF + (String)VDatiCont.elementAt(ij), modoPubblica);}
		      ij++;
	  } 
  }
	// Separator added after the main and accounting blocks, only when they were processed.
	addRiga(RIGA_LIM, modoPubblica); 
 }  
 
 lista = new Vector();
 // SCP types read SCELTA_SCP and the other SC types read SCELTA_SCE. Each line is preceded by a
 // line break, and a separator follows even when the list is empty.
 if (recordRQ.substring(27,32).startsWith("SC"))   {
     int ic = 0;
	 Vector VSceltaSCE = new Vector();
	 if (recordRQ.substring(27,32).startsWith("SCP"))  {
	 	  VSceltaSCE = DR.getDatoVettore("SCELTA_SCP");
	  }
	 else {
	  VSceltaSCE = DR.getDatoVettore("SCELTA_SCE");
	 }
   
	 while (ic < VSceltaSCE.size())  {
		 addRiga(CRLF +(String)VSceltaSCE.elementAt(ic), modoPubblica);
		 ic++;
	 } 
	 addRiga(RIGA_LIM); 
  }
  Vector VIrreg = new Vector();
  VIrreg= DR.getDatoVettore("IRREG");
  // When there are irregularities, the "@#" marker comes before the underlined title, each item is
  // followed by a line break and a separator closes the section.
  if (VIrreg.size() > 0){
	  addRiga("\n@#");
	  addRiga(su + TITOLO_IRREGOLARITA, modoPubblica);
	  for (int i = 0; i <VIrreg.size(); i++){
		  addRiga((String)VIrreg.elementAt(i) + CRLF,modoPubblica);
	  }
	  addRiga(RIGA_LIM); 
  }
  
 
  int ic2 = 0;
  lista = new Vector();
  Vector VSegnal = new Vector();
  VSegnal = DR.getDatoVettore("SEGNAL");
  
  String mess = "";
  String datiSegnalazioni = "";
  
  // The warnings are joined with line breaks, with none before the first. For example, ["A","B"]
  // gives "A" + CRLF + "B".
  if (VSegnal.size() != 0){
 	 while (ic2 < VSegnal.size() ) {
	    if (ic2 == 0) {mess += (String)VSegnal.elementAt(ic2); }
	    else {
	         mess += CRLF + (String)VSegnal.elementAt(ic2);
             }
		    ic2 = ic2 +1;
	  }
  }
 	   
	// The title, the list and the separator are added only when the joined text is not blank.
	if (!mess.trim().equals("")){
	   addRiga(su + TITOLO_SEGNALAZIONI, modoPubblica);
	   if (!mess.trim().equals(""))  datiSegnalazioni +=  CRLF;
	   if (!mess.trim().equals(""))  datiSegnalazioni +=  su;
	   datiSegnalazioni += mess;
	   addRiga(datiSegnalazioni, modoPubblica);
	   addRiga(RIGA_LIM); 
	} 	 
 	  
  String cervizio = "";
  cervizio = DR.getDato("CENTRO_SERVIZIO");
  // Service-centre data, and then bank data, are each added only when not blank, with a line break
  // before and after.
  if (!cervizio.trim().equals("")) {addRiga(CRLF + cervizio + CRLF, modoPubblica); }
  
  cervizio = "";
  cervizio = DR.getDato("DATI_BANCA");
  if (!cervizio.trim().equals("")) {addRiga(CRLF + cervizio + CRLF, modoPubblica); }
  

 	   
  String CODICE_RISCONTRO = st + "CODICE DI RISCONTRO DELLA   " + fsta;
  String DICHIARAZIONE    = st + "DICHIARAZIONE               " + fsta;  
  String RICEVUTA         = st + "RICEVUTA                    " + fsta;  
  
  // Check codes are printed only for the "I" type. Each Vector holds the code at element 0 and the
  // related value at element 1, and an empty Vector makes elementAt(0) throw.
  if(tipoChiamata.equals("I")){
     Vector Vc = new Vector();
     Vc = DR.getDatoVettore("RISCONTRO_DICH");
     if (!((String)Vc.elementAt(0)).trim().equals("")) {
       addRiga(CODICE_RISCONTRO + (String)Vc.elementAt(0) + CRLF, modoPubblica);
       addRiga(DICHIARAZIONE    + (String)Vc.elementAt(1) + CRLF, modoPubblica);
       addRiga(RIGA_LIM); 
     }  
     // Writes element 0 to standard output on every "I" call, even when the code is blank.
     System.out.println("hash1: <" + (String)Vc.elementAt(0) + ">");
     Vc = new Vector();
     Vc = DR.getDatoVettore("RISCONTRO_RIC");
     if (!((String)Vc.elementAt(0)).trim().equals("")) {
         addRiga(CODICE_RISCONTRO + (String)Vc.elementAt(0) + CRLF, modoPubblica);
         addRiga(RICEVUTA    + (String)Vc.elementAt(1) + CRLF, modoPubblica);
         addRiga(RIGA_LIM); 
       }
     System.out.println("hash2: <" + (String)Vc.elementAt(0) + ">");
  }
  
  String dRicezione = "";
  
  dRicezione = DR.getDato("NOTE_DATA_RICEV");
  // A 'Q' at offset 17 selects the rejection wording; any other value selects the
  // receipt-acknowledgement wording.
  if (recordRQ.substring(17,18).equals("Q")) addRiga(CRLF + "Comunicazione di scarto prodotta il " + dRicezione);
  else   addRiga(CRLF + "Comunicazione di avvenuto ricevimento prodotta il " + dRicezione);
  
  // Runs only for R records longer than 2500 characters, and only when HASH_RICEVUTA is non-empty.
  if (recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2500) { // Dich: Lungh.Minima 2501 
	  
    String hashxR = DR.getDato("HASH_RICEVUTA");  
    if (!hashxR.equals("")) {
      testoRiscontro +=  CRLF +  CRLF + "Codice di riscontro della ricevuta: " + hashxR;
	}
  }
  addRiga(testoRiscontro);
  // Final text: the type-specific body, then everything collected in TestoRiga.
  buf = ric.toString();
  buf += TestoRiga.toString();
  return buf;
  }



	
	

	/**
	 * recordRQ must be at least 30 characters long, because characters 27 to 29 are read;
	 * character 17 chooses the closing wording.
	 */
	public String getTestoInternet_ALL_CUR(String recordP, String recordRQ) {
	 		
		// Assigns a static field, so the value is seen by all code reading BaseTelem.currentSystem
		// and not only by this instance.
		BaseTelem.currentSystem = 4;
		String 		frontespizio   		= "";
			
		String 		testoAltro			= "";
		String 		TestoCompleto   	="";
				
		String 		vuoto   	        ="";
		String 		spazio   	        ="";

		StringBuffer			Dichiarazione			= new StringBuffer();
		// A fresh buffer at each call keeps text from an earlier receipt built on this instance
		// out of the new result.
		TestoRiga				= new StringBuffer();

		// Passed as the second argument of addRiga for headings and body lines; dashed rules use
		// the one-argument form.
		int numCaratteriTitolo					= 2;

		String		HashRicevuta			= "";
			
		//-- Se tipoChiamata e' P730 lo si memorizza e si prosegue come tipo P
		chiamata730_PDF = "";
		// Every later check tests tipoChiamata after this rewrite, so for example "P730X" becomes
		// "P" and gets the plain-text markers.
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}
			
		//---------------------------------------------------------------
		//-- Inizializzazione dei tag (~2/~1 apertura/chiusura grassetto),
		//-- prefissi e a capo
		//---------------------------------------------------------------
		
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";
			
		//-- Se la chiamata e' Internet
		if (tipoChiamata.equals("I")) {
			// Internet output uses HTML: bold through strong tags, no title prefix, and <br> for
			// line breaks.
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo							= "";
			aCapo       						= "<br>";
			}

		// "I" and a type starting with "P" cannot both match, so at most one of the two branches
		// applies; every other type, including "E", keeps the defaults.
		if (tipoChiamata.startsWith("P")) {
			apriTag  							= "";
			chiudiTag							= "";
			prefissoTitolo							= "";
			aCapo       						= "\n";
			}
			
		// Both records are handed to DR before any getDato or getDatoVettore call in this method.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
			
		boolean mostraFrontespizio=true; 
	
		// The type passed here is the one left after the P730 rewrite, so a "P730..." call reaches
		// DR as "P".
		DR.setTipoChiamata(tipoChiamata);
		DR.getDato("RESP_CF");
			
		//----------------------------------------------------------------------------------------
		//-- Inizio della sezione DICHIARAZIONE
		//----------------------------------------------------------------------------------------
			
		setTestataGenerale(recordRQ);
			
		//-- Frontespizio solo per le comunicazioni CUR
		if (recordRQ.substring(27, 30).toUpperCase().startsWith("CUR")) {
			// Runs only when characters 27 to 29 of recordRQ, upper-cased, start with "CUR", so
			// lower-case "cur" matches too; otherwise the frontispiece stays empty and only the
			// later sections appear.
			frontespizio	= getTestoComunicazioneCUR(recordRQ);
			}
			
		if (mostraFrontespizio) {
			Dichiarazione.append(frontespizio);
			testoAltro=Dichiarazione.toString();
			}
			
		// Writes the frontispiece to standard output on every call.
		System.out.println("frontespizio : " + Dichiarazione.toString());
		
		//----------------------------------------------------------------------------------------
		//-- Fine della sezione DICHIARAZIONE
		//----------------------------------------------------------------------------------------
		
		String rigaSegnalazioni					= aCapo+"--------------------------------------------------------------------------------------"+aCapo;
		// rigaSegnalazioni, declared just above, has aCapo on both sides, so each dashed rule sits
		// on its own line.
		String rigaIrregolarita					= apriTag+"                                      SEGNALAZIONI"+chiudiTag+aCapo+" "+aCapo;
		String rigaDatiTalvalix					= apriTag+"                                       IRREGOLARITA'"+chiudiTag+aCapo+" "+aCapo;
		String rigaDatiAltro					= apriTag+"                                       NOTE TECNICHE"+chiudiTag+aCapo+aCapo;
		String rigaTestoGlobale					= aCapo+apriTag+"RICEVUTA DI PRESENTAZIONE   "+chiudiTag;
			
		//------------------------------------------
		//-- Inizio stampa Ricevuta di presentazione
		//------------------------------------------
			
		//-- Stampo irregolarita', segnalazioni e dati esterni
		Vector vettoreIrregolarita			= new Vector();
		// With an empty IRREG vector nothing is printed, not even the heading; otherwise the
		// heading held in rigaDatiTalvalix comes first, then each entry followed by aCapo, then a
		// dashed rule.
		vettoreIrregolarita			= DR.getDatoVettore("IRREG");
	
		//-- Stampa delle irregolarita'
		if (vettoreIrregolarita.size()>0) {
			addRiga(prefissoTitolo+rigaDatiTalvalix, numCaratteriTitolo);
			for (int d=0;d<vettoreIrregolarita.size();d++) {
				addRiga((String)vettoreIrregolarita.elementAt(d)+aCapo,numCaratteriTitolo);
				}
			addRiga(rigaSegnalazioni);
			}
			
		//---------------------------------------------------------
		//-- Inizio stampa Segnalazioni
		//---------------------------------------------------------
			
		Vector vettoreSegnalazioni			= new Vector();
		String TestoSegnalazione			= "";
		String TestoSegnalazioneFin			= "";
			
		// The SEGNAL_CUR entries are joined with aCapo between them but not after the last one;
		// for ["A","B","C"] the text is "A"+aCapo+"B"+aCapo+"C".
		vettoreSegnalazioni			= DR.getDatoVettore("SEGNAL_CUR");
		//-- Stampa delle segnalazioni
			
		if (vettoreSegnalazioni.size()!=0) {
			for (int d=0;d<vettoreSegnalazioni.size();d++) {
				if (d==0){
					TestoSegnalazione=TestoSegnalazione+(String)vettoreSegnalazioni.elementAt(d);
					}
				else{
					TestoSegnalazione=TestoSegnalazione+aCapo+(String)vettoreSegnalazioni.elementAt(d);	
					}
				}
			}
					
		// If every entry is blank, the trimmed text is empty and the whole section is skipped;
		// otherwise the heading, a leading break, the title prefix, the joined text and a dashed
		// rule are written.
		if (!TestoSegnalazione.trim().equals("")){
			addRiga(prefissoTitolo+rigaIrregolarita, numCaratteriTitolo);
			if (!TestoSegnalazione.trim().equals("")) spazio=spazio+aCapo;
			if (!TestoSegnalazione.trim().equals("")) TestoSegnalazioneFin=prefissoTitolo;
			addRiga(spazio+TestoSegnalazioneFin+TestoSegnalazione, numCaratteriTitolo);	
			addRiga(rigaSegnalazioni);
			}
			
		//-----------------------------------------------------------------------------
		//-- Inizio stampa dei dati addizionali: Centro Servizio
		//-----------------------------------------------------------------------------
			
		String DatiCentroServizio="";
		DatiCentroServizio=DR.getDato("CENTRO_SERVIZIO");
		// The service-centre block, like the bank block below it, appears only when non-blank and
		// gets a line break before and after.
		if (!DatiCentroServizio.trim().equals("")){
			addRiga(aCapo+DatiCentroServizio+aCapo, numCaratteriTitolo);
			}
		
		//-----------------------------------------------------------------------------
		//-- Inizio stampa dai dati Sportello
		//-----------------------------------------------------------------------------
			
		String DatiSportello="";
		DatiSportello=DR.getDato("DATI_BANCA");
		if (!DatiSportello.trim().equals("")) {
			addRiga(aCapo+DatiSportello+aCapo, numCaratteriTitolo);
			}

		// The labels are padded to 28 characters, the width of the space padding used for
		// continuation lines, so the check codes line up under one another.
		String rigaHash             			= apriTag+"CODICE DI RISCONTRO DELLA   "+chiudiTag;
		String rigaHash2            			= apriTag+"COMUNICAZIONE               "+chiudiTag;
		String rigaHashRic          			= apriTag+"RICEVUTA                    "+chiudiTag;	
		
		//---------------------------------------------------------------------
		//-- Codici di riscontro della comunicazione e della ricevuta (solo Internet)
		//---------------------------------------------------------------------
		if (tipoChiamata.equals("I")) {
			// Elements 0 and 1 are read without a size check, so each check-code vector needs at
			// least two entries; each block is printed only when element 0 is non-blank.
			Vector vettoreHashDich          = new Vector();
			vettoreHashDich                 = DR.getDatoVettore("RISCONTRO_DICH");
			if ( !((String)vettoreHashDich.elementAt(0)).trim().equals("")) {
				addRiga(rigaHash+(String)vettoreHashDich.elementAt(0)+aCapo, numCaratteriTitolo);
				addRiga(rigaHash2+(String)vettoreHashDich.elementAt(1)+aCapo, numCaratteriTitolo);
				addRiga(rigaSegnalazioni);
				}
			Vector vettoreHashRic          = new Vector();
			vettoreHashRic                 = DR.getDatoVettore("RISCONTRO_RIC");
			if (!((String)vettoreHashRic.elementAt(0)).trim().equals("")) {
				addRiga(rigaHash+(String)vettoreHashRic.elementAt(0)+aCapo, numCaratteriTitolo);
				addRiga(rigaHashRic+(String)vettoreHashRic.elementAt(1)+aCapo, numCaratteriTitolo);
				addRiga(rigaSegnalazioni);
				}
			}  
		
		// The same NOTE_DATA_RICEV value dates the closing line in both cases.
		String dataRicezione = DR.getDato("NOTE_DATA_RICEV");

		//-- Comunicazione di scarto o di avvenuto ricevimento
		if (recordRQ.substring(17, 18).equals("Q")) {
			// A "Q" in character 17 of recordRQ gives the rejection message; any other value gives
			// the receipt-acknowledged message.
			addRiga(aCapo+"Comunicazione di scarto prodotta il "+dataRicezione);
		} else {
			addRiga(aCapo+"Comunicazione di avvenuto ricevimento prodotta il "+dataRicezione);
		}
		//------------------------------
		//-- Recupero hash della ricevuta
		//------------------------------
		if (recordRQ.substring(17, 18).equals("R") 
		    && recordRQ.length()>2000) {
			// The receipt hash is looked up only for "R" records longer than 2000 characters.
			HashRicevuta=DR.getDato("HASH_RICEVUTA");
			if (!HashRicevuta.equals(""))
				TestoCompleto = vuoto
							+ aCapo
							+ aCapo
							+ "Codice di riscontro della ricevuta: "
							+ HashRicevuta;	
			addRiga(TestoCompleto);
		}

		
		// The result joins the frontispiece buffer with TestoRiga, the buffer that was reset at
		// the start of this call.
		TestoCompleto=Dichiarazione.toString()+TestoRiga.toString();

		return TestoCompleto;
	}
	
	/**
	 * recordRQ must be at least 2007 characters long, because characters 2005 and 2006 are read
	 * further down.
	 */
	public String getTestoIRA(String recordRQ) { 

		String testoCompleto	="";
		String testoRiga		="";

		StringBuffer			Testo	= new StringBuffer();

		//-- Inizializzazione dei tag, prefissi e a capo
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";

		// Only "I" changes the markers in this method, so every other type, including "P", keeps
		// the "~2", "~1" and "~S" defaults.
		if (tipoChiamata.equals("I")) {
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo						= "";
			aCapo       						= "<br>";
			}

		// Here the rule has no leading break and ends with aCapo.
		String rigaSegnalazioni                 = "--------------------------------------------------------------------------------------" + aCapo;

			// A pad of the same width as every padded label, so continuation lines sit under the
			// values.
			String rigaErede2                       = "                            ";
			String rigaErede                        = apriTag + "DICHIARANTE DIVERSO DAL     " + chiudiTag;
			String rigaErede1                       = apriTag + "CONTRIBUENTE                " + chiudiTag;
			String rigaErede3                       = "                            ";
			String rigaFirmaDichiarazione           = apriTag + "FIRMA DELLA DICHIARAZIONE   " + chiudiTag;
			String rigaPresentazione                = apriTag + "IMPEGNO ALLA PRESENTAZIONE  " + chiudiTag;
			String rigaPresentazione2               = apriTag + "TELEMATICA                  " + chiudiTag;
			String rigaTipoDichiarazione            = apriTag + "TIPO DI DICHIARAZIONE       " + chiudiTag;
			String rigaNotificazione                = apriTag + "NOTIFICAZIONE DEGLI ATTI    " + chiudiTag;

			//-- Solo per i tipoChiamata 'E'
			if (tipoChiamata.equals("E")) {
				// Only "E" output gets the header; "I" and "P" output start directly with the
				// contributor section.
				Testo.append(prefissoTitolo) ;
				Testo.append(getTestata(recordRQ));
			}		//-- Solo per Entratel

			//-- Dati contribuente
			Testo.append(getSezione1(recordRQ));

			Testo.append(aCapo);
			
			//-- Partita Iva
			testoRiga = DR.getDato("CONTR_PIVA");
			if (!testoRiga.trim().equals("")) {
				Testo.append(rigaErede2 + "Partita IVA     : " + testoRiga + aCapo);
			}
			
			//-- Dichiarazione UNICO
			testoRiga = DR.getDato("DICH_UNICO");
			// A blank DICH_UNICO still prints its line, with "---", unlike a blank VAT number,
			// whose line is left out.
			if (!testoRiga.trim().equals("")) {
				Testo.append(rigaErede2 + "Dichiarazione UNICO : " + testoRiga + aCapo);
			}	
			else {
				Testo.append(rigaErede2 + "Dichiarazione UNICO : ---" + aCapo);
			}

			Testo.append(rigaSegnalazioni);

 		 	//-- Erede/Altro
			Vector vettoreDecoder			= new Vector();
			// EREDE_IRAP needs at least seven entries: elements 0 to 2 follow the two heading
			// halves and a blank pad, and elements 3 to 6 become indented continuation lines.
			vettoreDecoder					= DR.getDatoVettore("EREDE_IRAP");
		
 			Testo.append(rigaErede + (String)vettoreDecoder.elementAt(0) + aCapo);
 			Testo.append(rigaErede1 + (String)vettoreDecoder.elementAt(1) + aCapo);
 			Testo.append(rigaErede3 + (String)vettoreDecoder.elementAt(2) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(3) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(4) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(5) + aCapo);
 			Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(6) + aCapo);
			Testo.append(rigaSegnalazioni);

			//--------------------------------------------------------
			//-- Quadri dichiarati, spezzati in righe di 37 caratteri
			//--------------------------------------------------------

			String Qd = DR.getDato("QUADRI_D_UNI");
			// The value is trimmed and split by contaCaratteri only when it is longer than 37
			// characters, so a value of exactly 37 stays in one piece and a blank one becomes
			// "---"; the first piece follows "Quadri dichiarati: " and the rest are indented by
			// the pad plus 19 spaces, the length of that caption.
			Vector vQD = new Vector();
			vQD.removeAllElements();
			
			Qd = Qd.trim();
			if (!Qd.trim().equals("")) {
				if (Qd.trim().length()>37) {
					vQD=contaCaratteri(Qd.trim(),37);
					}
				else {
					vQD.addElement(Qd);
					}
				}
			else {
				vQD.addElement("---");
				}
			
			for (int d=0;d<vQD.size();d++) {
				if (d==0) {
					Testo.append(rigaFirmaDichiarazione + "Quadri dichiarati: " + vQD.elementAt(d).toString() + aCapo);
					}
				else{
					Testo.append(rigaErede2 + "                   " + vQD.elementAt(d).toString() + aCapo);
					}
				}

			// Every FIRMA entry is printed here, however many there are.
			Vector vettoreAltro				= new Vector();
			vettoreAltro					= DR.getDatoVettore("FIRMA");
			for (int d=0;d<vettoreAltro.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(d) + aCapo);
				}
			
			//-- Situazioni particolari
			testoRiga="--";

			// Characters 2005 and 2006 of recordRQ, trimmed, are shown unless they are blank, "0"
			// or "00", which print "--"; for example " 3" shows "3".
			if (!recordRQ.substring(2005, 2007).trim().equals("") && !recordRQ.substring(2005, 2007).trim().equals("0") && !recordRQ.substring(2005, 2007).trim().equals("00")) testoRiga=recordRQ.substring(2005, 2007).trim();
			Testo.append(aCapo + rigaErede2 + "Situazioni particolari: " + testoRiga + aCapo + aCapo);
			
			vettoreAltro					= new Vector();
			vettoreAltro					= DR.getDatoVettore("FIRMA_INCARICATI");
			for (int d=0;d<vettoreAltro.size();d++) {
				Testo.append(rigaErede2 + vettoreAltro.elementAt(d).toString() + aCapo);
				}
			Testo.append(rigaSegnalazioni);

			//-- Visto
			Testo.append(prefissoTitolo + getVisto(recordRQ));
			Testo.append(rigaSegnalazioni);

			//-- Impegno alla presentazione telematica
			Vector vettoreFirma         = new Vector();
			// PRESENTAZIONE_UNI needs at least two entries, which follow the two heading halves;
			// any further entries are indented.
			vettoreFirma                = DR.getDatoVettore("PRESENTAZIONE_UNI");
		
			Testo.append(prefissoTitolo + rigaPresentazione + (String)vettoreFirma.elementAt(0) + aCapo);
			Testo.append(rigaPresentazione2 + (String)vettoreFirma.elementAt(1) + aCapo);
			
			for (int d=2;d<vettoreFirma.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreFirma.elementAt(d) + aCapo);
			}
			Testo.append(rigaSegnalazioni);

			//-- Tipo di dichiarazione
			vettoreDecoder					= new Vector();
			// TIPO_DICH needs at least one entry; it reuses the variable that held EREDE_IRAP.
			vettoreDecoder					= DR.getDatoVettore("TIPO_DICH");
		
			Testo.append(prefissoTitolo + rigaTipoDichiarazione + (String)vettoreDecoder.elementAt(0) + aCapo);

			for (int d=1;d<vettoreDecoder.size();d++) {
				Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(d) + aCapo);
			}
			Testo.append(rigaSegnalazioni);

			//-- Riga finale solo per Entratel e ricevute
			if (tipoChiamata.equals("E")
				&& recordRQ.substring(17, 18).equals("R"))
			 Testo.append(prefissoTitolo + getRigaFinale(recordRQ));

			// The output always ends with a line break and then the title prefix, which is empty
			// only for "I".
			Testo.append(aCapo + prefissoTitolo);

			return Testo.toString();

	}
	
	/**
	 * Same outline as getTestoIRA, but the EREDE block and PRESENTAZIONE_UNI are read only when
	 * characters 27 to 29 of recordRQ are exactly "IVA", which is case-sensitive, unlike the CUR
	 * check.
	 */
	public String getTestoIva(String recordRQ) { 

		String Dichiarazione="";
		StringBuffer			Testo			= new StringBuffer();

		// Writes a start marker to standard output.
		System.out.println("getTestoIVA - inizio");

		//-- Inizializzazione dei tag, prefissi e a capo
		String apriTag 							= "~2";
		String chiudiTag						= "~1";
		String prefissoTitolo					= "~S";
		String aCapo							= "\n";

		if (tipoChiamata.equals("I")) {
			apriTag 							= "<strong>";
			chiudiTag							= "</strong>";
			prefissoTitolo						= "";
			aCapo       						= "<br>";
			}

		//----------------------------------------
		//-- Definizione gestione stringhe costanti
		//----------------------------------------
		
		String rigaSegnalazioni			= "--------------------------------------------------------------------------------------\n";

		// The dashed rule declared above ends with a literal "\n", so even Internet output gets a
		// newline rather than <br> after each rule.
		String rigaErede2					= "                            ";

		String rigaDichiarazione				= apriTag+"DICHIARAZIONE PROTOCOLLO N. "+chiudiTag;
		String rigaDichiarazioneScarto			= apriTag+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+chiudiTag;
		String rigaDatiContribuente			= apriTag+"DATI DEL CONTRIBUENTE       "+chiudiTag;
		String rigaErede					= apriTag+"DICHIARANTE DIVERSO DAL     " + chiudiTag;
		String rigaErede1					= apriTag+"CONTRIBUENTE                " + chiudiTag;
		
		String rigaRappresentante			= apriTag +"rappresentante,             "+chiudiTag;
		String rigaCuratore					= apriTag +"curatore fallimentare,      "+chiudiTag;
		String rigaWwnte					= apriTag +"erede, etc.                 "+chiudiTag;
		
		String rigaFirmaDichiarazione			= apriTag+"FIRMA DELLA DICHIARAZIONE   " + chiudiTag;
		String rigaPresentazione				= apriTag+"IMPEGNO ALLA PRESENTAZIONE  " + chiudiTag;
		String rigaPresentazione2				= apriTag+"TELEMATICA                  "   + chiudiTag;

		String rigaElencoQuadri					= apriTag+"QUADRI COMPILATI            "    +chiudiTag;
		String rigaElencoQuadri1				= apriTag+"(indicati sul quadro VL)    "    +chiudiTag;
		String rigaPeriodoImposta			    = apriTag+"PERIODO DI IMPOSTA          "   +chiudiTag;
		String rigaTipoDichiarazione			= apriTag+"TIPO DI DICHIARAZIONE       "  +chiudiTag;
		String rigaOrgano						= apriTag+"SOTTOSCRIZIONE ORGANO       "  +chiudiTag;
		String rigaControllo					= apriTag+"DI CONTROLLO                " +chiudiTag;

		if (tipoChiamata.equals("E")) {
			Testo.append(prefissoTitolo);
			Testo.append(getTestata(recordRQ));
		}
		
		Testo.append(getSezione1(recordRQ));
		Testo.append(aCapo);
	 //-- Partita Iva
		String testoRiga = DR.getDato("CONTR_PIVA");
		if (!testoRiga.trim().equals("")) {
			Testo.append(rigaErede2 + "Partita IVA     : " + testoRiga + aCapo);
		}
	
		Testo.append(rigaSegnalazioni);
	
	 	//-- Erede/Altro
		Vector vettoreDecoder = new Vector();
	
		// For "IVA" records EREDE must hold at least eight entries; otherwise the block and its
		// closing rule are skipped.
		if (recordRQ.substring(27, 30).equals("IVA")) {
		 	vettoreDecoder = DR.getDatoVettore("EREDE");
	
		 	Testo.append(rigaErede + (String)vettoreDecoder.elementAt(0) + aCapo);
		 	Testo.append(rigaErede1 + (String)vettoreDecoder.elementAt(1) + aCapo);
		 	Testo.append(rigaRappresentante + (String)vettoreDecoder.elementAt(2) + aCapo);
   		 	Testo.append(rigaCuratore + (String)vettoreDecoder.elementAt(3) + aCapo);
		 	Testo.append(rigaWwnte + (String)vettoreDecoder.elementAt(4) + aCapo);
		 	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(5) + aCapo);
		 	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(6) + aCapo);
	    	Testo.append(rigaErede2 + (String)vettoreDecoder.elementAt(7) + aCapo);
	
	    	Testo.append(rigaSegnalazioni);
		}

		Vector vettoreAltro				= new Vector();
		// Only the first three FIRMA entries are printed, and at least three must exist.
		vettoreAltro					= DR.getDatoVettore("FIRMA");
		
		Testo.append(rigaFirmaDichiarazione + (String)vettoreAltro.elementAt(0) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreAltro.elementAt(2) + aCapo);

		Testo.append(rigaSegnalazioni);

		//-- Impegno alla presentazione telematica
		Vector vettoreFirma         = new Vector();
		
		if (recordRQ.substring(27, 30).equals("IVA")) { 
			// The lines below read elements 0 and 1 of vettoreFirma, then print any further
			// entries indented.
			vettoreFirma                = DR.getDatoVettore("PRESENTAZIONE_UNI");
		}

		Testo.append(prefissoTitolo+rigaPresentazione + (String)vettoreFirma.elementAt(0) + aCapo);
		Testo.append(rigaPresentazione2 + (String)vettoreFirma.elementAt(1) + aCapo);
		for (int d=2;d<vettoreFirma.size();d++) {
			Testo.append(rigaErede2 + (String)vettoreFirma.elementAt(d) + aCapo);
		}
			Testo.append(rigaSegnalazioni);
		
		//-- Visto
		Testo.append(prefissoTitolo + getVisto(recordRQ));
		Testo.append(rigaSegnalazioni);
		
			//-- Tipo di dichiarazione
		Vector vettoreTipo = new Vector();
		// Exactly the first three TIPO_DICH entries are printed.
		vettoreTipo					= DR.getDatoVettore("TIPO_DICH");
		
		Testo.append(prefissoTitolo + rigaTipoDichiarazione + (String)vettoreTipo.elementAt(0) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreTipo.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreTipo.elementAt(2) + aCapo);

		Testo.append(rigaSegnalazioni);

		//-- Sottoscrizione organo di controllo
		Vector vettoreControllo = new Vector();
		// FIRMA_INCARICATI needs at least five entries: elements 0 and 1 follow the two halves of
		// the control-body heading, and elements 2 to 4 are indented.
		vettoreControllo = DR.getDatoVettore("FIRMA_INCARICATI");

		Testo.append(prefissoTitolo + rigaOrgano + (String)vettoreControllo.elementAt(0) + aCapo);
		Testo.append(rigaControllo + (String)vettoreControllo.elementAt(1) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(2) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(3) + aCapo);
		Testo.append(rigaErede2 + (String)vettoreControllo.elementAt(4) + aCapo);
			
		Testo.append(rigaSegnalazioni);

		//------------------------------------------------
		//-- Riga finale
		//-- (Identificativo univoco della dichiarazione)
		//------------------------------------------------
		if (tipoChiamata.equals("E") && recordRQ.substring(17, 18).equals("R"))
		 Testo.append(prefissoTitolo + getRigaFinale(recordRQ));

		// Ends like getTestoIRA, with a line break and then the title prefix.
		Testo.append(aCapo + prefissoTitolo);

		return Testo.toString();
	}



	

	 
	
	/**
	 * Produce il testo della ricevuta: comunicazione, irregolarita' e segnalazioni.
	 * 
	 * @return testo della ricevuta.
	 */
	public String getTestoParte1(String recP, String recRQ,ContatoriRicevute ricevute, Integer modoStampa) {
		
		// Sets the static selector on BaseTelem before any record is read; the value stays set
		// after this method returns and affects all users of that field.
		BaseTelem.currentSystem = 4;	
		String 			testoComunicazione = "";
		String 				testoVuoto = "";
		String 				prefissoRigaFinale = "";
		String 				testataDaPrefissare = "";
		StringBuffer 		testo = new StringBuffer();
		TestoRiga = new StringBuffer();
		int 				MODO=modoStampa.intValue();
		ctrRighe=0;
	
		// Counts every call, including receipts later returned empty; errors are counted again at
		// the version check or on "ERRORE", and successes at the end.
		ricevute.increaseRicevuteSelezionate();
		
		int contaRiga =0;
		
		// A version result of -9 stops processing before any column of recRQ is read, so a short
		// record still yields an empty string plus an error count.
		if (controllaVersione(recP) == -9){
			ricevute.increaseRicevuteErrate();
			return testoVuoto;
		}		

		// Columns 38–54 hold a 16-character tax code and 246–306 a 60-character name, so recRQ
		// must be at least 306 characters or substring throws.
		String 				codiceFiscale	= recRQ.substring(38,54).trim();
		String 				denominazione 	= recRQ.substring(246,306);
	
		DR.setRecordP(recP);
		DR.setRecordR_Q(recRQ);
		DR.setTipoChiamata("E");
		String respCF 		= DR.getDato("RESP_CF");
		String respSesso 	= DR.getDato("RESP_TIPO");
		String respDenom 	= DR.getDato("RESP_DENOM");
		String respProg  	= DR.getDato("RESP_PROG");
		
		int fatto=0;
		int fattoSub=0;
		if (!denominazione.equals(""))  {
				// A 16-character code splits the name field into a 24-character first part and the
				// remainder: "AAA" padded to 24 plus "BBB" becomes "AAA BBB".
				if(codiceFiscale.trim().length()==16)
					denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim() ;
				else
					denominazione =denominazione.trim() ;
				}
		String denom = controllaStringa(denominazione);
		
		// Costruzione della testata.
		setTestataGenerale(recRQ);
			
		// Columns 27–30 give exactly three characters, so each startsWith is a case-insensitive
		// equality test; no two prefixes overlap, and an unknown code leaves the communication
		// text empty.
		if (recRQ.substring(27,30).toUpperCase().startsWith("CCN") || recRQ.substring(27,30).toUpperCase().startsWith("CTR")) {
			testoComunicazione = getTestoComunicazioneTassazione(recRQ);
		}
		if (recRQ.substring(27,30).toUpperCase().startsWith("CUR")) { 
			testoComunicazione = getTestoComunicazioneCUR(recRQ);			
		}
		if (recRQ.substring(27,30).toUpperCase().startsWith("IVD")) { 
			testoComunicazione = getTestoComunicazioneIVD(recRQ);
		}
		if (recRQ.substring(27,30).toUpperCase().startsWith("AS1")) { 
			testoComunicazione = getTestoAiutiStato(recRQ);
		}
		if (recRQ.substring(27,30).toUpperCase().startsWith("SCE") || recRQ.substring(27,30).toUpperCase().startsWith("SCS") || recRQ.substring(27,30).toUpperCase().startsWith("SCC") 
				|| recRQ.substring(27,30).toUpperCase().startsWith("SCP")) { 
			testoComunicazione = getTestoScelte(recRQ);
		}
		
		// Fresh vectors for this receipt, created before setSubHeaderFrontespizio and setSubHeader
		// run so nothing carries over from the previous call.
		subHeader=new Vector();
		daPagH2=new Vector();

		String riga ="";
		int tipo_dich=0;
		String completo ="";

		testo.append(testoComunicazione);			

		// Costruzione del frontespizio.
		if (fatto==0) {
			fatto=1;
			setSubHeaderFrontespizio(recRQ);
		}

		// Costruzione degli eventi.
		Vector vDatoIrreg = DR.getDatoVettore("IRREG");
		Vector vDatoSegnal = null;
		// CUR receipts read their notices under the SEGNAL_CUR key; every other model uses SEGNAL.
		if (recRQ.substring(27,30).toUpperCase().startsWith("CUR")) 
			vDatoSegnal = DR.getDatoVettore("SEGNAL_CUR"); 
		else
			vDatoSegnal = DR.getDatoVettore("SEGNAL");
		boolean flagSegnal=false;
		// The event block, with its header, protocol data and closing line, is built only when
		// there is at least one irregularity or notice; otherwise the result is just the
		// communication text.
		if (vDatoSegnal.size()!=0 || vDatoIrreg.size()>0){
			flagSegnal=true;
			// testataDaPrefissare is empty here, so this line emits the header alone.
			addRiga(testataDaPrefissare + getTestata(recRQ), MODO);
			final String rigaSegnal =
			 "\n--------------------------------------------------------------------------------------\n";
			String rigaSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";


			final String rigaIrreg =
			 "\n--------------------------------------------------------------------------------------\n";
			String rigaIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

			String rigaRic = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String dataProt = "";
			String numeroProt = "";

			if (recRQ.substring(27,30).toUpperCase().startsWith("CUR")) 
				addRiga(getSezione1_CUR(recRQ), MODO);			
			else
				addRiga(getSezione1(recRQ), MODO);
			
			

			if (fattoSub==0) {
				fattoSub=1;
				setSubHeader(recRQ);
			}

			// Dati protocollo

			String dataProtocolloDato = "";
			String protocolloNum = "";

			// Column 54 selects the layout. Type 1 reads the date from 66–74, type 2 from 68–76,
			// and type 3 from 65–73; an eight-digit value "12345678" prints as "12/34/5678". Blank
			// or all-zero dates are skipped.
			if (recRQ.substring(54,55).trim().equals("1")) {
				if (!(recRQ.substring(66,74).trim().equals("")) && !(recRQ.substring(66,74).trim().equals("00000000"))) {
					dataProtocolloDato = recRQ.substring(66,68) + "/" + recRQ.substring(68,70) + "/" + recRQ.substring(70,74);
				}
			} else if (recRQ.substring(54,55).trim().equals("2")) {
				if (!(recRQ.substring(68,76).trim().equals("")) && !(recRQ.substring(68,76).trim().equals("00000000"))) {
					dataProtocolloDato = recRQ.substring(68,70) + "/" + recRQ.substring(70,72) + "/" + recRQ.substring(72,76);
				}
				// For type 2 the protocol number spans 55–80, and for type 3 it spans 55–73,
				// trimmed.
				if (!(recRQ.substring(55,80).trim().equals(""))) {
					protocolloNum = recRQ.substring(55,80).trim();					
				}
			} else if (recRQ.substring(54,55).trim().equals("3")) {			
				if (!(recRQ.substring(65,73).trim().equals("")) && !(recRQ.substring(65,73).trim().equals("00000000"))) {
					dataProtocolloDato = recRQ.substring(65,67) + "/" + recRQ.substring(67,69) + "/" + recRQ.substring(69,73);			
				}
				if (!(recRQ.substring(55,73).trim().equals(""))) {
					protocolloNum = recRQ.substring(55,73).trim();	  								
				}
			}

			// Stampa ricevuta di presentazione (se disponibile)
			if (!recRQ.substring(54,55).trim().equals("0") && !recRQ.substring(54,55).trim().equals("")) {
				if (!dataProtocolloDato.trim().equals("")) {	
					dataProt="Data " + dataProtocolloDato;
				}
				if (!protocolloNum.trim().equals("")) {	
					numeroProt ="Protocollo n." + protocolloNum;
				}
				if (recRQ.substring(54,55).trim().equals("3") || recRQ.substring(54,55).trim().equals("2")) {
					addRiga(rigaRic + dataProt + " " + numeroProt, MODO);
				}
			}

			addRiga(rigaIrreg, MODO);
			// Scrive gli eventi.
			if (vDatoIrreg.size()>0){
				// An "ERRORE" first entry aborts the whole receipt: it is counted as wrong,
				// nothing is written to the work file, and mode 1 gets an empty string while other
				// modes get the outdated-version text.
				if (((String) vDatoIrreg.elementAt(0)).trim().equals("ERRORE")) {
					String retorno;
					if (modoStampa.intValue()==1) retorno="";
					else retorno = getTestoRicevutaErrata(recRQ);
					ricevute.increaseRicevuteErrate();
					return retorno;
				}
				addRiga("~S" + rigaIrregolarita, MODO);
				// Each irregularity is trimmed and emitted on its own line.
				for (int i=0;i<vDatoIrreg.size();i++) {
					addRiga(((String) vDatoIrreg.elementAt(i)).trim() + "\n", MODO);
				}
				addRiga(rigaIrreg);
			}

			String stringSegnal="";
			String apexSegnal="";
			if (vDatoSegnal.size()!=0) {
				
				// Notices are joined with "\n" between entries and no trailing newline, so one
				// entry yields the string unchanged.
				for (int i=0;i<vDatoSegnal.size();i++) {
					if (i==0) {
						stringSegnal +=(String) vDatoSegnal.elementAt(i);
					}
					else
						stringSegnal+= "\n" + (String) vDatoSegnal.elementAt(i);
				}
			}
			// All five checks test the same condition; blank joined text emits no title, no body
			// and no closing rule.
			if (!stringSegnal.trim().equals(""))
				addRiga("~S"+rigaSegnalazioni, MODO);

			// riga starts empty, so the body is emitted as "\n~S" followed by the notices.
			if (!stringSegnal.trim().equals(""))
				riga += "\n";
			if (!stringSegnal.trim().equals(""))
				apexSegnal = "~S";
			if (!stringSegnal.trim().equals(""))
				addRiga(riga+apexSegnal+stringSegnal, MODO);			
			if (!stringSegnal.trim().equals(""))
				addRiga(rigaSegnal);
			
			String dataRcm = DR.getDato("NOTE_DATA_RICEV");

			String delta = prefissoRigaFinale;
			// Column 17 is the record type: "Q" gets the rejection wording, anything else the
			// receipt wording.
			if (recRQ.substring(17,18).equals("Q"))
				delta += "\nComunicazione di scarto prodotta il " + dataRcm;
			else 
				delta += "\nComunicazione di avvenuto ricevimento prodotta il " + dataRcm;
			
			// The check-code line appears only for R records longer than 2500 characters.
			if (recRQ.substring(17,18).equals("R") && recRQ.length()>2500){
				String hash_ricevuta = DR.getDato("HASH_RICEVUTA");
				delta += "\n\nCodice di riscontro della ricevuta: " + hash_ricevuta;
			}
		   addRiga("~S" + delta+"\n~S", MODO);
		} 
		// Reached by every receipt not rejected earlier, with or without events.
		ricevute.increaseRicevuteStampate();
		completo = testo.toString();
		if (flagSegnal) {
			// The "@#" line separates the communication text from the event block in the returned
			// string.
			completo +=  "\n"+"@#\n";
			completo +=  TestoRiga.toString() ;
		}
		try{
			// Mode 1 returns the raw text. Other modes write it out, have SectionSeparator rebuild
			// it (mode 3 as PDF), and return that. Any Throwable is swallowed, so a failure before
			// exec leaves the unseparated text as the result.
			if(MODO!=1){
				// Salvataggio in un file con separatore di sezioni
				FileWriter fileWriter = null;
				BufferedWriter bufferedWriter = null;
				fileWriter = new FileWriter(fileNamePrint);
				bufferedWriter = new BufferedWriter(fileWriter);
				bufferedWriter.write(completo);			
				// Closing flushes the BufferedWriter; SectionSeparator reads the file by name, so
				// the content must be on disk before it is built.
				bufferedWriter.close();
				// Separazione sezioni
				SectionSeparator se = new SectionSeparator(fileNamePrint, daPagH2, subHeader,false);
				if(MODO==3)
					se.setFormatoPDF(true);
				else
					se.setFormatoPDF(false);
				completo=se.exec();
				// The work file is deleted only after exec has returned normally.
				File f=new File(fileNamePrint);
				f.delete();
				subHeader=new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		}
		catch(Throwable e){
	
		}		       
		return (completo);
	}
	
	/*-------------------------------------------------------------------------------------------*/
	private String getTestoRicevutaErrata (String recRQ) {
		// Produces the notice returned instead of a receipt when DatiRicevuta15 reports "ERRORE".
		// It reads the protocol from columns 0–17 and a six-character date from 32–38.
		String testo = "";
		String protocol = recRQ.substring(0,17);
		String dataProt = recRQ.substring(32,38);
		String label ="";
		String denom="";
		String denominazione="";
		//Controllo Nome Denominazione
		String codiceFiscale	= recRQ.substring(38,54).trim();
		// INP models take the name from columns 246–306, all others from 77–137.
		if ((recRQ.substring(27,30).trim()).equals("INP"))
			denominazione 	= recRQ.substring(246,306);
		else
			denominazione 	= recRQ.substring(77,137);

		if (!denominazione.equals("")) {
			// The label follows the same rule as in getTestoParte1: a 16-character code marks a
			// person, anything else an entity.
			if (codiceFiscale.trim().length()==16) {
				label="  cognome e nome : ";
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim() ;
			} else {
				label="  denominazione  : ";
				denominazione =denominazione.trim() ;
			}
		}
		denom = controllaStringa(denominazione);
		String tipoRic="";
		// R records say the return was acquired with the protocol and date; other types say it was
		// rejected and omit the date.
		if (recRQ.substring(17,18).trim().equals("R")) {
			tipoRic = "\n                              ATTENZIONE !\n\n"
			 + " La ricevuta relativa alla dichiarazione modello " + recRQ.substring(27,32) + " acquisita con protocollo\n "
			 + protocol + " - " + dataProt + " di : " ;
		} else {
			tipoRic = "\n                              ATTENZIONE !\n\n"
			 + " La ricevuta relativa alla dichiarazione modello " + recRQ.substring(27,32) + " scartata con protocollo\n "
			 + "dell'invio " + protocol  + " di : " ;
		}
		testo = testo 
		 + "\n" + tipoRic + "\n\n"
		 + "   codice fiscale : " + codiceFiscale + "\n"
		 + " " + label + denom + "\n\n"
		 + " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n"
		 + " l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n"
		 + " all'applicazione  \"Servizio telematico\".";
		
		return testo;
	}

	/*
	-------------------------------------------------------------------------------------------
	Il metodo getTestoScelte restituisce il testo delle comunicazioni di scelta
	-------------------------------------------------------------------------------------------
	*/
	public String getTestoScelte(String recRQ) {
		
		// Builds the body for SCE, SCS, SCC and SCP receipts: header, first section and a dashed
		// rule.
		String 			testo = "";
		StringBuffer	sA = new StringBuffer();
		String 			sSegnal = "~S";
		String 			cappio = "\n";
		
		// Se in modalità online HTML si sostituiscono i caratteri
		// di formattazione testo con tag HTML
		if (tipoChiamata.equals("I")) {
			sSegnal = "";			
			cappio = "<br>";
		}
		
		
		final String rigaA =
			 "--------------------------------------------------------------------------------------\n";
		String recordRQ = recRQ;
		
		// TESTATA
		if (tipoChiamata.equals("E")) {
			sA.append(sSegnal + getTestata(recordRQ));
		}

		sA.append(getSezione1(recordRQ));
		sA.append(cappio);
		sA.append(rigaA);
		
		// Riga finale per le ricevute (tipo R).
		if (tipoChiamata.equals("E") && recordRQ.substring(17,18).equals("R")) {			
			sA.append(sSegnal + getRigaFinale(recordRQ));
		}
		
		sA.append(cappio + sSegnal);	
		testo =  sA.toString();	
		
		return (testo);
	}
	
	/*
	-------------------------------------------------------------------------------------------
	Il metodo getTestoUNI restituisce il testo della chiara della dichiarazione UNI 
	-------------------------------------------------------------------------------------------
	*/
	public String getTestoUNI(String recRQ) {
		
		
		// Builds the return body for UNI, U50 and U6x models, one section per block separated by
		// dashed rules. Labels are padded to 28 characters so they line up with spazio.
		String testo = "";
		StringBuffer sA = new StringBuffer();
		
		
		// Variabili di formato di riga.
		String sCarattereInizioBold = "~2";
		String sCarattereFineBold = "~1";
		String sSegnal = "~S";
		String cappio = "\n";
				
		// Se in modalità online HTML si sostituiscono i caratteri
		// di formattazione testo con tag HTML
		if (tipoChiamata.equals("I")) {
			sCarattereInizioBold = "<strong>";
			sCarattereFineBold = "</strong>";
			sSegnal = "";
			cappio = "<br>";
		}
		
		// Se in modalità pdf le variabili a vuoto.
		if (tipoChiamata.startsWith("P")) {
			sCarattereInizioBold = "";
			sCarattereFineBold = "";
			sSegnal = "";
			cappio = "\n";
		}
		
		final String rigaA = "--------------------------------------------------------------------------------------" + cappio;
		final String spazio =  "                            ";
		String rappFirm = (sCarattereInizioBold + "RAPPRESENTANTE FIRMATARIO   " + sCarattereFineBold);
		String firmaDic = (sCarattereInizioBold + "DELLA DICHIARAZIONE         " + sCarattereFineBold);
		String firmaErede =  "                            ";
		// UNI uses a three-line heir or curator label instead of the two-line signer label.
		if (recRQ.substring(27,30).equals("UNI")) {
			rappFirm=(sCarattereInizioBold + "EREDE, CURATORE             " + sCarattereFineBold);
			firmaDic = (sCarattereInizioBold + "FALLIMENTARE  O             " + sCarattereFineBold);
			firmaErede = (sCarattereInizioBold + "DELL'EREDITA', ETC.         " + sCarattereFineBold);
		}
		final String impegno = (sCarattereInizioBold + "IMPEGNO ALLA PRESENTAZIONE  " + sCarattereFineBold);
		final String presentTelem =  (sCarattereInizioBold + "TELEMATICA                  " + sCarattereFineBold);
		final String firma = (sCarattereInizioBold + "FIRMA DELLA DICHIARAZIONE   " + sCarattereFineBold);
		final String trasmiss = (sCarattereInizioBold + "TIPO DI DICHIARAZIONE       " + sCarattereFineBold);
		String altriDati =  "";
		
		if (recRQ.substring(27,30).equals("U50") || recRQ.substring(27,30).startsWith("U6"))
			altriDati =  (sCarattereInizioBold + "ALTRI DATI                  " + sCarattereFineBold);


		// TESTATA
		String s = recRQ;
		// The header is added for "E" and "P730" but not for "I" or other "P" modes.
		if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")) 
			sA.append(sSegnal + getTestata(s));

		sA.append(getSezione1(s));
		sA.append(cappio);
		// Column 261 equal to "1" skips the VAT number, the signer, the declared sections, the
		// visa blocks and the return type.
		if (!s.substring(261,262).equals("1")) {
			String pIVA =  DR.getDato("CONTR_PIVA");
			if (!pIVA.trim().equals(""))
				sA.append(spazio + "Partita IVA     : " + pIVA + cappio);
		}
		
		if (!recRQ.substring(27,30).equals("UNI")) {
			sA.append(cappio);
			sA.append(spazio +"Codice fiscale  del soggetto incorporante  o risultante" + cappio);
			sA.append(spazio +"dalla fusione (fusione) oppure  quello del beneficiario" + cappio);
			sA.append(spazio +"designato (scissione): " + DR.getCF_Fusione() + cappio);
		}

		sA.append(rigaA);

		// RAPPRESENTANTE FIRMATARIO / EREDE
		if (!s.substring(261,262).equals("1")) {
			Vector vDato5hidden = new Vector();
			vDato5hidden = DR.getDatoVettore("EREDE");
			// EREDE must hold at least four elements, or seven for UNI, or elementAt throws.
			sA.append(rappFirm + (String) vDato5hidden.elementAt(0) + cappio);
			sA.append(firmaDic + (String) vDato5hidden.elementAt(1) + cappio);
			sA.append(firmaErede + (String) vDato5hidden.elementAt(2) + cappio);
			sA.append(spazio +  (String) vDato5hidden.elementAt(3) + cappio);
			if (s.substring(27,30).equals("UNI")) {
				sA.append(spazio +  (String) vDato5hidden.elementAt(4) + cappio);
				sA.append(spazio +  (String) vDato5hidden.elementAt(5) + cappio);
				sA.append(spazio + (String) vDato5hidden.elementAt(6) + cappio);
			}
			sA.append(rigaA);

		}

		if (recRQ.substring(27,30).equals("U50") || recRQ.substring(27,30).startsWith("U6")) {
			Vector vDato6hidden = null;
			String hsOut6txt="";
			vDato6hidden = DR.getDatoVettore("ALTRI_DATI");
			for (int i=0;i<vDato6hidden.size();i++) {
				if (i==0) {
					sA.append(altriDati + (String) vDato6hidden.elementAt(i) + cappio);
				}
				else
					sA.append(spazio + (String) vDato6hidden.elementAt(i) + cappio);
			}
			hsOut6txt="--";
			// The two-character code at 2005–2007 prints as "--" when it is blank, "0" or "00".
			if (!s.substring(2005,2007).trim().equals("") && !s.substring(2005,2007).trim().equals("0") && !s.substring(2005,2007).trim().equals("00")) {
				hsOut6txt=s.substring(2005,2007).trim();
			}
			sA.append(spazio + "Situazioni particolari: " + hsOut6txt + cappio);
			sA.append(rigaA);
		}

		// QUADRI DICHIARATI
		String hsOut4txt = DR.getDato("QUADRI_D_UNI");

		if (!s.substring(261,262).equals("1"))  {
			Vector quadri = new Vector();
			quadri.removeAllElements();
			if (!hsOut4txt.trim().equals("")) {
				// A section list longer than 37 characters is passed to contaCaratteri with width
				// 37. Each returned element goes on its own line, and only the first carries the
				// label.
				if (hsOut4txt.trim().length()>37) {
					quadri = contaCaratteri(hsOut4txt.trim(),37);
				} else {
					quadri.addElement(hsOut4txt.trim());
				}
			} else 
				quadri.addElement("---");

			for (int i=0;i<quadri.size();i++) {
				if (i==0) {
					sA.append(firma + "Quadri dichiarati: " + (String) quadri.elementAt(i).toString() + cappio);
				} else
					sA.append(spazio + "                   " + (String) quadri.elementAt(i).toString() + cappio);
			}
		}
		
		Vector vFirma = new Vector();
		vFirma = DR.getDatoVettore("FIRMA");
		for (int i=0;i<vFirma.size();i++) {
			// With flag "1" every signature line gets the FIRMA label, because the
			// declared-sections line that would carry it is skipped.
			if (s.substring(261,262).equals("1")) {
				sA.append(firma + (String) vFirma.elementAt(i) + cappio);
			} else
				sA.append(spazio + (String) vFirma.elementAt(i) + cappio);
		}
		String crocettaQuadro="---";
		if (s.substring(27,30).startsWith("U6")) { 
			// The U6x box at column 2324 prints "---" when it is blank or "0".
			if (!s.substring(2324,2325).trim().equals("") && !s.substring(2324,2325).trim().equals("0"))
				crocettaQuadro = s.substring(2324,2325);
			sA.append(spazio + "Casella redditi/IVA: " + crocettaQuadro + cappio);
		}

		if (s.substring(27,30).startsWith("U6")) { 
			Vector vFirmaIncaricati = new Vector();
			vFirmaIncaricati = DR.getDatoVettore("FIRMA_INCARICATI");
			sA.append(spazio + cappio); 
			for (int i=0;i<vFirmaIncaricati.size();i++) 
				sA.append(spazio + vFirmaIncaricati.elementAt(i).toString() + cappio);
		}
		sA.append(rigaA);

		// VISTO
		if (!s.substring(261,262).equals("1")) {
			sA.append(sSegnal + getVisto(recRQ));
			sA.append(rigaA);
			sA.append(sSegnal + getCertifTributaria(recRQ));
			sA.append(rigaA);
		}
		
		
		Vector vDato10=new Vector();
		vDato10 = DR.getDatoVettore("PRESENTAZIONE_UNI");
		// PRESENTAZIONE_UNI needs at least two elements: the first two lines take the two label
		// halves, and the rest are indented.
		sA.append(sSegnal + impegno + (String) vDato10.elementAt(0) + cappio);
		sA.append(presentTelem + (String) vDato10.elementAt(1) + cappio);
		for (int i=2;i<vDato10.size();i++) {
			sA.append(spazio + (String) vDato10.elementAt(i) + cappio);
		}
		sA.append(rigaA);
		if (!s.substring(261,262).equals("1")) {
			Vector vDato11=new Vector();
			vDato11 = DR.getDatoVettore("TIPO_DICH_UNI");
			// TIPO_DICH_UNI needs at least one element; only the first line takes the label.
			sA.append(sSegnal + trasmiss + (String) vDato11.elementAt(0) + cappio);
			for (int i=1;i<vDato11.size();i++) {
				sA.append(spazio + (String) vDato11.elementAt(i) + cappio);
			}
		}
		sA.append(rigaA);
		
		// Riga finale per le ricevute (tipo R).
		if (tipoChiamata.equals("E") && s.substring(17,18).equals("R")) {
			sA.append(sSegnal + getRigaFinale(s));
		}
		
		sA.append(cappio);
		sA.append(sSegnal); 
		
		testo =  sA.toString();
				
		return testo;
	}









    public String getVersioneRicevutaFile(){
	return versioneFile;
    }

    private String getVisto(String dRiga){
	// The label plus its eight spaces is 28 characters, matching the 28-space pad, so in plain "P"
	// output later lines line up under the first value; markers lengthen only the first line.
	StringBuffer SB = new StringBuffer();

	String bold1 = "~2";
	String bold2 = "~1";
	String bold3 = "\n";

	if (tipoChiamata.equals("I")){
	    bold1 = "<strong>";
	    bold2 = "</strong>";
	    bold3 = "<br>";
	}
	if (tipoChiamata.startsWith("P") ) {
	    bold1 = "";
	    bold2 = "";
	    bold3 = "\n";
	}

	String XF00 = bold1 + "VISTO DI CONFORMITA'" + bold2 + "        ";
	String XFRas = "                            ";
	Vector vdati = new Vector();

	vdati = DR.getDatoVettore("VISTO");
	// With two "VISTO" values, the first line is label plus value one, and the second is pad plus
	// value two.
	for ( int i=0; i<vdati.size(); i ++ ){
	    if ( i == 0  )
		SB.append(XF00 + (String)vdati.elementAt(i) + bold3);
	    else
		SB.append(XFRas + (String)vdati.elementAt(i) + bold3);
	}

	return SB.toString();
    }

    public Vector getVOpzioni() {
	return VOpzioni;
    }
    public void setPDF(boolean cPDF) {
	formatoPDF = cPDF;
    }

    private void setSubHeader(String dRiga){
	String filler = "";
	// Each heading gets a "(segue)" line and a dashed rule; only this method also keeps the
	// heading in subHeader2.
	String daApp = getTestata(dRiga) + "\n                                     (segue)\n" + getSezione1(dRiga) + "\n";
	daApp = daApp + " --------------------------------------------------------------------------------------\n";

	subHeader.addElement(daApp);
	daPagH2.addElement(new Integer(2));
	subHeader2 = daApp;
    }

    private void setSubHeaderFrontespizio(String dRiga){
	String filler = "";
	String daApp = getTestata(dRiga) + "                            (segue frontespizio)\n" + getSezione1(dRiga) + "\n";
	daApp = daApp + " --------------------------------------------------------------------------------------\n";
	subHeader.addElement(daApp);
	daPagH2.addElement(new Integer(2));
    }

    public void setTestataGenerale (String dRiga ){

	if (tipoChiamata.equals("I"))	{
	}
	testataGenerale = "";
	String Mod1 = "";
	String Mod2 = "";
	modello  = "";

	// 1 identifica il modello
	String sModello = dRiga.substring(27, 30);
	if (sModello.startsWith("CCN") ) {
	    Mod1 = "Comunicazione del regime di tassazione";
	    Mod2 = "             del consolidato nazionale";
	}
	else if (sModello.startsWith("CTR") ) {
	    Mod1 = "Comunicazione del regime di tassazione per";
	    Mod2 = "    trasparenza delle Societa' di capitali";
	}
	else if (sModello.startsWith("CNM") ){
	    Mod1 =       "     Consolidato nazionale e mondiale 2015";
	}
	else if (sModello.startsWith("IVD") ){
	    Mod1 = "Comunicazione dei dati contenuti nelle";
	    Mod2 = "     dichiarazioni di intento ricevute";
	}

	else if (sModello.startsWith("77S") ) {
	    Mod1 = "                      770 2015";
	    Mod2 = "                  SEMPLIFICATO";
	}
	else if (sModello.startsWith("770") ) {
	    Mod1 = "                       770 2015";
	    Mod2 = "                      ORDINARIO";
	}

	else if (sModello.startsWith("IVA") ) {
	    // il carattere in posizione 18 decide quale flag leggere
	    if ( dRiga.substring(17, 18).equals("R") ||
		 dRiga.substring(17, 18).equals("Q") ) {
		if (!dRiga.substring(261, 262).equals("1")) {
		    Mod1 = "                       IVA 2015";
		} else {
		    Mod1 = "                  IVA BASE 2015";
		}
	    } else if ( dRiga.substring(17, 18).equals("P") ||
			dRiga.substring(17, 18).equals("Z") ) {
		if (!dRiga.substring(224, 225).equals("1")) {
		    Mod1 = "                       IVA 2015";
		} else {
		    Mod1 = "                  IVA BASE 2015";
		}
	    }
	}

	else if (sModello.startsWith("IVC")) {
	    Mod1 = " Comunicazione annuale dati IVA";
	}

	else if (sModello.startsWith("CUR")) {
	    Mod1 = "      Certificazione Unica 2015";
	}

	else if (sModello.startsWith("73C")) {
	    Mod1 = " Comunicazione dati rettificati";
	    Mod2 = "      CAF o professionisti 2015";
	}
	else if (sModello.startsWith("730")) {
	    Mod1 = "                       730 2015";
	}
	else if (sModello.startsWith("SCP")) {
	    Mod1 = "      Scelta del 2 per mille ai";
	    Mod2 = "          partiti politici 2015";
	}
	else if (sModello.startsWith("SC") ) {
	    Mod1 = "      Scelta dell'8 per mille e";
	    Mod2 = "           del 5 per mille 2015";
	}
	else if (sModello.startsWith("U50")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "            SOCIETA' DI PERSONE";
	}
	else if (sModello.startsWith("U60")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "           SOCIETA' DI CAPITALI";
	}

	else if (sModello.startsWith("UNI") )  {
	    if ( dRiga.substring(17, 18).equals("R") ||
		 dRiga.substring(17, 18).equals("Q") ) {
		if (!dRiga.substring(261, 262).equals("1")) {
		    Mod1 = "                     UNICO 2015";
		} else {
		    Mod1 = "                UNICO MINI 2015";
		}
		Mod2 = "                PERSONE FISICHE";
	    } else if ( dRiga.substring(17, 18).equals("P") ||
			dRiga.substring(17, 18).equals("Z") ) {
		if (!dRiga.substring(224, 225).equals("1")) {
		    Mod1 = "                     UNICO 2015";
		} else {
		    Mod1 = "                UNICO MINI 2015";
		}
		Mod2 = "                PERSONE FISICHE";
	    }
	}
	else if (sModello.startsWith("IRA")) {
	    Mod1 = "                      IRAP 2015";
	}

	else if (sModello.startsWith("UNR") ) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "  PERSONE FISICHE NON RESIDENTI";
	}
	else if (sModello.startsWith("U61")) {
	    Mod1 = "                     UNICO 2015";
	    Mod2 = "           ENTI NON COMMERCIALI";
	}

	// An unknown code leaves both parts empty, so only the agency name is shown; modello then
	// trims each part, so "IRA" gives "IRAP 2015 " with a trailing space.
	testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + Mod1 + "\n" +
	    "                                                 " + Mod2;
	modello = Mod1.trim() + " " + Mod2.trim();

	vTestataGenerale.removeAllElements();
	// Unlike testataGenerale, these lines have no "~2" marker and no leading space.
	vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + Mod1));
	vTestataGenerale.addElement(new String("                                                 " + Mod2));

    }

    public void setTipoChiamata(String tipoChiamata){
	this.tipoChiamata = tipoChiamata;
    }

    public void setVOpzioni(Vector opzioni) {
	VOpzioni = opzioni;
    }
}

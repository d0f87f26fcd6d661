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

public class Ricevuta15 {

	private Vector tabellaQuadri;

	private static String FS = File.separator;
    protected static Vector subHeader = new Vector();
	/**
	 * Static fields are shared by every instance, so a value set through one receipt is seen by
	 * all the others.
	 */
	protected static Vector daPagH2 = null;
	protected static String subHeader2 = "";

	public String testataGenerale = "";
	private static Vector vTestataGenerale = new Vector();

	private String modello = "";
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
    protected StringBuffer TestoRiga;
	protected static Vector VOpzioni = null;
	
	private String fileNamePrint = "ftstam";
	/**
	 * Source of all named values (PERIMP, QUADRI_C, DATI_CONT, CERTIF and others) read by the
	 * section builders.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	public boolean senzadati = true;
	/**
	 * "I" switches the heading markers in getCertifTributaria to HTML strong tags, and any value
	 * starting with "P" removes them; the default "E" keeps the "~2"/"~1" markers.
	 */
	private String tipoChiamata="E";
	
	private boolean formatoPDF = false;
	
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
		}

		if (posInString != NUMLEN) vRigheQuadri.addElement(str2);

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
					vectorQuadri = contaCaratteri(imp.trim(), 64);
				else
					vectorQuadri.addElement(risQuadri);

			}
			else
				if (! mod.substring(27,30).equals("77S"))
					vectorQuadri.addElement("non esistono quadri compilati");



			if (mod.substring(27,30).equals("730") && mod.substring(549,550).equals("1")) {
			stringaQuadri = vectorQuadri.elementAt(0).toString();
   			addRiga(" Quadri compilati dal contribuente : "+stringaQuadri+"\n", gId);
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

}

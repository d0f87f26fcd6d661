package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta11 {
    private Vector tabellaQuadri;
    private static String FS = File.separator;
    protected static Vector subHeader = new Vector<String>();
    protected static Vector daPagH2 = null;
    protected static String subHeader2 = "";
    public String testataGenerale = "";
    private static Vector vTestataGenerale = new Vector<>();
    private String modello = "" ;
    protected boolean aster = false;
    protected String versioneAppl = "";	// Indica la versione dell'applicazione (per controlli di versione)
    protected static String versioneFile = "";
    protected int ctrRighe = 0;			// Viene utilizzato per calcolare a che Riga ci si trova
    protected int ctrRigheApp = 0;
    protected StringBuffer TestoRiga;		// Contiene il testo delle ristampe
    protected static Vector VOpzioni = null;
    private String fileNamePrint = "ftstam";
    private DatiRicevuta11 DR = new DatiRicevuta11();
    public boolean senzadati = true;
    private String tipoChiamata = "E"; //indica se la chiamata proviene da istanza ("I") od esercizio ("E")
    private boolean formatoPDF = false;//indica se il file ristampa e' in formato PDF (altrimenti e' in TXT)
    private String chiamata730_PDF = "";

	/**
	 * Appends riga and keeps ctrRighe as the line count on the current page. Each newline adds
	 * one. While a form feed still lies ahead in the text the count is reset, so the result
	 * reflects the lines after the last form feed.
	 */
	public void addRiga(String riga) {
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma accumula le righe del testo della ricevuta aggiornando
	 *		il contatore delle righe (azzerato ad ogni salto pagina).
	 *
	 *
	 * Parametri:
	 *		riga = testo da aggiungere alla ristampa
	 *
	*/
		boolean ritorno = false;
		String appRiga = riga;

		while(!ritorno){
			//controllo se la riga contiene un salto pagina
			if (appRiga.indexOf("\f") != -1){
				ctrRighe = 0;
			}
			//controllo se la riga contiene un salto riga
			if (appRiga.indexOf("\n") != -1){
				//se riga contiene a capo aumento il contafinale
				ctrRighe++;
				appRiga = appRiga.substring(appRiga.indexOf("\n")+1);
			}
			else{
				ritorno = true;
			}
		}
		TestoRiga.append(riga);
	}

	/**
	 * tipoOperazione is not used. This overload only appends and leaves ctrRighe unchanged.
	 */
	public void addRiga(String riga,int tipoOperazione) {
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma accumula le righe del testo della ricevuta
	 *		senza aggiornare il contatore delle righe.
	 *
	 *
	 * Parametri:
	 *		riga = testo da aggiungere alla ristampa
	 *
	*/
		TestoRiga.append(riga);
	}

	/**
	 * Same count as addRiga but on a local counter. ctrRighe is not changed and the count for riga
	 * alone is returned.
	 */
	public int aggiornaContatoreRiga(String riga) {
		//Serve per ricostruire il contatore riga passando per le precedenti sezioni
		boolean ritorno = false;
		int ctr = 0;
		String appRiga = riga;

		while(!ritorno){
			//controllo se la riga contiene un salto pagina
			if (appRiga.indexOf("\f") != -1){
				ctr = 0;
			}
			//controllo se la riga contiene un salto riga
			if (appRiga.indexOf("\n") != -1){
				//se riga contiene a capo aumento il contafinale
				ctr++;
				appRiga = appRiga.substring(appRiga.indexOf("\n")+1);
			}
			else{
				ritorno = true;
			}
		}
		return ctr;
	}

	/**
	 * Splits a name too long for the first line into two parts. Returns an empty Vector when den
	 * fits in len characters, so callers must check the size.
	 */
	private Vector aggiustaDenom(String den,int len) {
		//  Controllo della lunghezza della denominazione
		//  Il secondo parametro e' la lunghezza da non superare nella prima riga
		Vector vDen = new Vector();
		int index = 0;
		int flagFine = 0;
		String appDenom = "";

		if (den.length() > len){
			appDenom = den;
			//Controllo se e' possibile spezzare la denominazione
			while (appDenom.length() > len && flagFine == 0){
				index = appDenom.lastIndexOf(" ");
				//Controllo che la denominazione possa essere spezzata
				if (index == -1){
					vDen.addElement(den.substring(0,len));
					vDen.addElement(den.substring(len));
					flagFine = 1;
				}
				else
					appDenom = appDenom.substring(0,index);
			}
			//Controllo se e' stato possibile spezzare la denominazione
			if (flagFine == 0){
				vDen.addElement(appDenom);
				vDen.addElement(den.substring(index+1));
			}
		}

		return vDen;
	}

	/**
	 * Formats a whole amount right-aligned in 21 characters, with '.' every three digits and the
	 * minus sign just left of the first digit. Example: "-1234567" gives "-1.234.567" padded on
	 * the left with spaces to 21 characters.
	 */
	private String aggiustaImporti(String importo) {
		String a = "";
		String b = "";
		String segno = " ";
		Long importoNum = new Long(0);

		if (importo.trim().length() != 0){
			if (importo.trim().startsWith("-")){
				// The sign is taken off before parsing, so only the digits go through Long and
				// leading zeros are dropped.
				importoNum = new Long(importo.trim().substring(1));
				segno = "-";
			}
			else{
				importoNum = new Long(importo.trim());
			}
			a = importoNum.toString();
			char[] x  = new char[21];
			int i = a.length();
			int p = 0;
			for(int j=20; j>=0; j--){
				if (i>0){
					x[j] = a.substring(i-1,i).charAt(0);
					i--;
					p++;
					// A separator is written only when more digits follow, so "123" gets no
					// leading '.'.
					if (p==3 && i>0){
						j--;
						x[j] = '.';
						p=0;
					}
				}
				else{
					// The minus goes into the first free slot after the digits, then segno is
					// cleared so only one '-' is written.
					if (segno.equals("-")){
						x[j] = '-';
						segno = " ";
					}
					else{
						x[j] = ' ';
					}
				}
			}
			b = new String(x);
		}
		else{
			// A blank amount prints as a fixed dashed placeholder instead of a number.
			b = "                 ----";
		}
		return b;
	}

 	/**
 	 * Example: imp "120" with lenImp 6 is padded to "000120" and returns "   120". All zeros, as
 	 * in "000" with lenImp 3, returns "  0", because the last position is always kept. If imp is
 	 * longer than lenImp, only its first lenImp characters are used.
 	 */
 	public String allineaImporto(String imp, int lenImp) {
		//Allinea l'importo a destra su lenImp caratteri, sostituendo gli zeri iniziali con spazi
		//(l'ultima cifra viene sempre riportata)
		String importoAllineato = "";
		char[] x  = new char[lenImp];	//lenImp e' passato attraverso il parametro
		char[] y  = new char[lenImp];
		boolean fine = false;

		//Completo a sinistra con '0', il ciclo successivo li trasforma in spazio
		while (imp.length() < lenImp){
			imp = new StringBuffer("0").append(imp).toString();
		}

		for(int j=0; j<lenImp; j++){
			x[j] = imp.substring(j,j+1).charAt(0);
			// Blanking stops at the first non-zero digit, so zeros inside the number are kept.
			if (x[j] == '0' && fine == false && j<lenImp-1) {
				y[j] = ' ';
			}else{
				fine = true;
				y[j] = x[j];
			}
		}

		importoAllineato = new String(y);
		return importoAllineato;
	}

	/**
	 * Wraps a description with 78 characters on the first line and 68 on later ones. Later lines
	 * start with a newline and 10 spaces, so every line is 78 columns wide.
	 */
	private String contaCaratteri(String riga) {
		//Controlla il numero dei caratteri della riga per gestire la descrizione
		String spazio = " ";
		String testo = "";
		String s1 = "";
		String s2 = "";
		String primi;
		int numRighe = 0;
		int indice = 0;
		int indice1 = 0;
		int lun = 78;

		while (riga.length() > lun){
			indice = 0;
			indice1 = 0;
			primi = riga.substring(0,lun);
			indice = primi.lastIndexOf(spazio);
			// With no space in the slice the text is cut at the limit. The index is then not moved
			// past a space, so no character is lost.
			if (indice == -1){
				indice1 = 1;
				indice = lun;
			}
			s1 = riga.substring(0,indice);
			if (indice1 == 0)
				indice++;
			if (numRighe > 0)
				testo += "\n          ";
			testo += s1;
			numRighe++;
			riga = riga.substring(indice);
			s2 = riga;
			lun = 68;
		}
		// The remainder always goes on a new indented line. Text of 78 characters or less
		// therefore comes back as a newline, 10 spaces and the text.
		if (riga.length() > 0)
			testo = testo + "\n          " + riga;

		return testo;
	}

	/**
	 * Splits riga into lines of at most lun characters at the last space in each slice. Each line
	 * is trimmed.
	 */
	private Vector contaCaratteri(String riga, int lun) {
		//Controlla che i caratteri della riga siano nei limiti consentiti e inserisce a capo
		//se e' troppo lunga
		String spazio = " ";
		String testo = "";
		Vector righe = new Vector();
		String rigaApp = "";
		testo = riga;
		int indice = 0;

		while (testo.length() > lun){
			rigaApp = testo.substring(0,lun).trim();
			indice = rigaApp.lastIndexOf(spazio);
			if (indice == -1)
				indice = lun;
			righe.addElement(testo.substring(0,indice).trim());
			if (indice != lun)
				testo = testo.substring(indice+1).trim();
		}
		if (indice != lun)
			righe.addElement(testo);
		return righe;
	}

	/**
	 * Removes double quotes and round brackets (character codes 34, 40 and 41) from the name. All
	 * other characters are kept.
	 */
	private String controllaStringa(String den){
		//Controlla la denominazione ed esclude dalla stampa delle ricevute caratteri speciali
		String ret_den = "";
		int lun = den.length();
		char ciar1 = (char)34;
		char ciar2 = (char)40;
		char ciar3 = (char)41;

		ret_den = "";
		for (int i = 0; i < lun; i++){
			char ciar = den.charAt(i);
			if (ciar != ciar1
			    && ciar != ciar2
			    && ciar != ciar3)
				ret_den += den.substring(i,i+1);
		}

		return ret_den;
	}

	/**
	 * Returns 1 when the record type at position 17 is neither "P" nor "Z", and 0 when the version
	 * is accepted. Returns -9 when the version of the form in the file is newer than the one the
	 * application supports.
	 */
	public int controllaVersione(String s){
		//**************************************************************
		//Controlla che la versione della modulistica della ricevuta
		//sia uguale o inferiore a quella dell'applicativo
		//**************************************************************
		int ritorno = 0;

		if (!s.substring(17,18).equals("P") && !s.substring(17,18).equals("Z")){
			ritorno = 1;
		}
		else {
			VersioneApplicazione va = new VersioneApplicazione();
			versioneAppl = va.getVersioneRicevute();
			// Also stores the file version in the static versioneFile, so the last value read is
			// shared by all instances.
			versioneFile = s.substring(462,467).trim();

			// Only the digits after the first two characters of each version are compared, as
			// integers.
			if ((new Integer(versioneFile.substring(2))).intValue() > (new Integer(versioneAppl.substring(2))).intValue())
				ritorno = -9;
		}

		return ritorno;
	}

	/**
	 * CERTIF must hold at least four elements; they become the title line and three lines indented
	 * under it. An "I" call uses HTML bold tags, otherwise the ~2/~1 bold markers of the text
	 * output.
	 */
	private String getCertifTributaria(String source){
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma prepara il testo della sezione relativa alla
	 *		Certificazione Tributaria.
	 *
	 * Parametri:
	 *		source = non utilizzato
	 *
	*/
		StringBuffer Testo = new StringBuffer();
		String TitoloSezione5 = "";
		String TitoloSpazi = "                            ";
		String gras2 = "~2";
		String gras1 = "~1";

		if (tipoChiamata.equals("I")){
			gras2 = "<strong>";
			gras1 = "</strong>";
		}

		Vector vect = new Vector();
		TitoloSezione5 = new StringBuffer().append(gras2).append("CERTIFICAZIONE TRIBUTARIA").append(gras1).append("   ").toString();

		vect = (Vector)DR.getDatoVettore("CERTIF");
		Testo.append(new StringBuffer().append(TitoloSezione5).append((String)vect.elementAt(0)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(1)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(2)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(3)).append("\n").toString());

		return Testo.toString();
	}

	public String getDescrizioneElemento(String riga){
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma serve per creare le intestazioni delle singole pagine per ogni elemento
	 *		della ricevuta. Abbiamo 2 formattazioni: 1 per gli elementi INP (tre codici fiscali)
	 *		e 1 per tutti gli altri (codice fiscale e denominazione).
	 *
	 * Parametri:
	 *		riga = Contiene la ricevuta elemento per elemento
	 *
	*/
		String descrizione = "";

		// INP elements show three codes. A blank or "0" field becomes the "---" placeholder.
		if(riga.substring(27,32).trim().startsWith("INP")){
			String cf = "     ---   ";
			String cf1 = "     ---   ";
			String cf2 = "     ---   ";

			if(!riga.substring(38,54).trim().equals("") && !riga.substring(38,54).trim().equals("0")){
				cf = riga.substring(38,54).trim();
			}
			if(!riga.substring(392,403).trim().equals("") && !riga.substring(392,403).trim().equals("0")){
				cf1 = riga.substring(392,403).trim();
			}
			if(!riga.substring(463,474).trim().equals("") && !riga.substring(463,474).trim().equals("0")){
				cf2 = riga.substring(463,474).trim();
			}

			descrizione = new StringBuffer().append("             ").append(cf).append("                 ").append(cf1).append("                 ").append(cf2).toString();

		}else{
			String comodo = "";
			comodo = riga.substring(77, 137);

			// A 16-character code marks a person. The name field is split at 24, the two parts are
			// joined by one space, and any padding between them is removed.
			if(riga.substring(38, 54).trim().length()==16){
				comodo = new StringBuffer().append(comodo.substring(0, 24).trim()).append(" ").append(comodo.substring(24).trim()).toString();
			}

			descrizione = new StringBuffer().append("  ").append(riga.substring(38, 54)).append("  ").append(comodo.trim()).append(" ").toString();
		}

		return descrizione;
	}

	public String getModello() {
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma serve per ritornare il modello dell'elemento attuale.
	 *
	 * Parametri:
	 *		modello
	 *
	*/
		return modello;
	}

	public boolean getPDF() {
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma serve per ritornare l'informazione formatoPDF.
	 *
	 * Parametri:
	 *		formatoPDF
	 *
	*/
		return formatoPDF;
	}

	private String getRigaFinale(String elemento){
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma prepara il testo della sezione relativa alle righe
	 *		finali con le informazioni sulla data ricezione e tipo di controlli che
	 *		l'Agenzia svolgera'.
	 *
	 * Parametri:
	 *		elemento = dati del singolo elemento
	 *
	*/
		String riga = "";
		String Frase10 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String Frase11 = "i controlli previsti dalla  normativa vigente.";

		// A "1" at position 555 selects the wording for controls on the complete document.
		if(elemento.substring(555,556).equals("1")){
		    Frase10 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		    Frase11 = "tipo contabile, sul documento completo.";
		}

		String dataVersione = DR.getDato("NOTE_DATA_RICEV");
		String rigaData = new StringBuffer().append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataVersione).toString();

		// Record type "Q" is a rejection, so the receipt date line uses the scarto wording.
		if(elemento.substring(17,18).equals("Q"))
			rigaData = new StringBuffer().append("\nComunicazione di scarto prodotta il ").append(dataVersione).toString();

		riga = new StringBuffer().append(riga).append(Frase10).append("\n").append(Frase11).append("\n").append(rigaData).toString();

		return riga;
	}

	/**
	 * Returns an empty string when the receipt is valid; in that case the text is appended through
	 * addRiga without touching the line counter. When DATI_CONT is empty it returns the error text
	 * instead, or "" when tipoOp is 1, and counts one more wrong receipt.
	 */
	private String getSecondaParte(String recordP, String elemento, ContatoriRicevute cr, Integer tipoOp){
	/**
	 *
	 * Descrizione:
	 *
	 *		Questo sottoprogramma prepara il testo della seconda parte della ricevuta con i dati dei singoli
	 *		elementi. In particolare i quadri compilati (quadri_c), i quadri dichiarati (quadri_d, solo IVA),
	 *		i dati contabili (se presenti) e le righe di intestazione della sezione.
	 *
	 * Parametri:
	 *		recordP = non utilizzato
	 *		elemento = dati del singolo elemento
	 *		cr = contatori delle ricevute
	 *		tipoOp = tipo operazione (1 = nessun testo per ricevuta errata)
	 *
	*/
		String rigaTratt =             "\n --------------------------------------------------------------------------------------\n";
		String testataDatiCont =       "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String testataDatiCont2 =      "                                  ~2DATI PRINCIPALI~1\n\n";
		String TestoFinale = "";

		int t = tipoOp.intValue();

		/*************************************************************
		**					SEZIONE 2 DATI CONTABILI				**
		**************************************************************/

		//elemento.substring(27,30) = modello
		if(elemento.substring(27,30).startsWith("77")){
			addRiga (testataDatiCont2,t);
		}else{
			addRiga (testataDatiCont,t);
		}

		//Periodo d'imposta
		String perImp = "";
		if (elemento.substring(27,30).startsWith("EL") ||	elemento.substring(27,30).startsWith("DEF") ||
			elemento.substring(27,30).startsWith("DEP")){
			//Non riporto nulla sulla ricevuta
		}else{
			//riporto anno d'imposta
			perImp = DR.getDato("PERIMP");
			if (!perImp.equals("")){
				if (elemento.substring(27,30).equals("IVC")) {
					addRiga (new StringBuffer().append(" Anno di imposta   : ").append(perImp).toString(),t);
				}else{
					addRiga (perImp,t);
				}
			}
		}

		String cod_att = "---";
		if (elemento.substring(27,30).equals("IVC")){
			String catt = DR.getDato("COD_ATT");
			if (!catt.trim().equals("")){ // non bloccante
			    	 cod_att = catt.trim();
		         }
			addRiga (new StringBuffer().append("\n Codice attivita'  : ").append(cod_att).toString(),t);
		}

		/*******************************************************
				    DATI SEGUENTI NON RIPORTATI PER DEF E DEP
		********************************************************/

		if (elemento.substring(27,30).equals("DEF") ||	elemento.substring(27,30).equals("DEP")){
			// Non riporto nulla
		}else{
			//studi settore
			String studi = "";
			studi = DR.getDato("STUDISETTORE");
			if (!studi.equals(""))
				addRiga (new StringBuffer().append("\n Studi di settore  : ").append(studi).toString(),t);

			//parametri
			String parametri = "";
			parametri = DR.getDato("PARAMETRI");
			if (!parametri.equals(""))
				addRiga (new StringBuffer().append("\n Parametri         : ").append(parametri).toString(),t);
			addRiga ("\n",t);
		}

		/**************************************************************************
				Quadri compilati
		***************************************************************************/
		String quadri1 = "";
		String quadri1a = "";
		String quadri2a = "";
		Vector vettoreRighe = new Vector();

		// The order of these checks matters. IVC and all U models skip the filled-in sections, but
		// UNR is turned back on after the U rule.
		int flagOK = 1;
		if (elemento.substring(27,30).startsWith("IVC"))
			flagOK = 0;

		if (elemento.substring(27,30).startsWith("U"))
			flagOK = 0;

		if (elemento.substring(27,30).startsWith("UNR"))
			flagOK = 1;

		if (flagOK == 1){
			quadri1 = DR.getDato("QUADRI_C");
			//per l'IVA si riporta anche la segnalazione del quadro VO (campo 92)
			if (elemento.substring(27,30).equals("IVA") && elemento.substring(92,93).equals("1"))
				quadri1 += "VO ";
			quadri1a = quadri1;

			// A "1" at position 549 marks a joint 730. "$" separates the taxpayer's sections from
			// the spouse's, and with no "$" the spouse is shown as having none.
			if (elemento.substring(27,30).equals("730") && elemento.substring(549,550).equals("1") && !quadri1.equals("")){
				if (quadri1.lastIndexOf("$") != -1){
					//Solo per le dichiarazioni congiunte
					quadri1a = quadri1.substring(0,quadri1.lastIndexOf("$"));
					quadri2a = quadri1.substring(quadri1.lastIndexOf("$")+1);
				}
				else{
					quadri2a = "";
				}
			}

			//Conto i caratteri presenti nei quadri
			vettoreRighe.removeAllElements();
			if (!quadri1.equals("")){
				// Lists longer than 64 characters are wrapped into continuation lines indented
				// under the label.
				if (quadri1.trim().length() > 64){
					vettoreRighe = contaCaratteri(quadri1.trim(),64);
				}
				else {
					vettoreRighe.addElement(quadri1a);
				}
			}
			else{
				// 77S prints no line at all when no sections are filled in.
				if (!elemento.substring(27,30).equals("77S"))
					vettoreRighe.addElement("non esistono quadri compilati");
			}
			if (elemento.substring(27,30).equals("730") && elemento.substring(549,550).equals("1")){
				// For a joint 730 only the first wrapped line of the taxpayer's list is printed.
				addRiga(" Quadri compilati dal contribuente : " + vettoreRighe.elementAt(0).toString() + "\n",t);
				if (quadri2a.equals("")){
					addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n",t);
				}
				else{
					addRiga(" Quadri compilati dal coniuge      : " + quadri2a + "\n",t);
				}
			}
			else{
				if (vettoreRighe.size() > 0){
					for (int i = 0; i < vettoreRighe.size(); i++){
						if (i == 0){
							addRiga(" Quadri compilati  : " + vettoreRighe.elementAt(i).toString() + "\n",t);
						}
						else{
							addRiga("                     " + vettoreRighe.elementAt(i).toString() + "\n",t);
						}
					}
				}
			}
		}

		/**************************************************************************
				Aggiunta prevista per l'iva
	 	***************************************************************************/
		if (elemento.substring(27,30).equals("IVA")){
			quadri1 = DR.getDato("QUADRI_D");
			vettoreRighe.removeAllElements();
			if (!quadri1.equals("")){
				if (quadri1.trim().length() > 64){
					vettoreRighe = contaCaratteri(quadri1.trim(),64);
				}
				else {
					vettoreRighe.addElement(quadri1);
				}
			}
			else{
				vettoreRighe.addElement("non esistono quadri dichiarati");
			}
			for (int i = 0; i < vettoreRighe.size(); i++){
				if (i == 0){
					addRiga(" Quadri dichiarati : " + vettoreRighe.elementAt(i).toString() + "\n",t);
				}
				else{
					addRiga("                     " + vettoreRighe.elementAt(i).toString() + "\n",t);
				}
			}
		}

		//Dati contabili
		Vector datiCont = new Vector();

		if (elemento.substring(27,30).startsWith("DEF") ||	elemento.substring(27,30).startsWith("DEP")){
			datiCont = (Vector)DR.getDatoVettore("DATI_CONT_CONDONO");
			if (datiCont.size() != 0){
				for (int v = 0; v < datiCont.size(); v++){
					if (v == 0)
						addRiga((String)datiCont.elementAt(v),t);
					else
						addRiga("\n" + (String)datiCont.elementAt(v),t);
				}
			}
		}

		if (elemento.substring(27,30).startsWith("77") ||	elemento.substring(27,30).startsWith("DEF") ||
			elemento.substring(27,30).startsWith("DEP")){
			// Nessun dato contabile DATI_CONT per gli elementi 77, DEF e DEP
		}else{
			datiCont = (Vector)DR.getDatoVettore("DATI_CONT");
			//Se datiCont torna un vettore vuoto la ricevuta e' considerata errata
			if (datiCont.size() == 0){
				if (tipoOp.intValue() == 1)
					TestoFinale = "";
				else
					TestoFinale = getTestoRicevutaErrata(elemento);

				//Aggiorna il contatore delle ricevute errate
				cr.increaseRicevuteErrate();

				return TestoFinale;
			}
			for (int b = 0; b < datiCont.size(); b++){
				if (b == 0)
					addRiga((String)datiCont.elementAt(b),t);
				else
					addRiga("\n" + (String)datiCont.elementAt(b),t);
			}
		}

		addRiga(rigaTratt,t);
		return TestoFinale;
	}

}

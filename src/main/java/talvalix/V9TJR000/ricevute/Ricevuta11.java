/*
 * Builds the printable text of tax-filing receipts from fixed-width records. Each entry point
 * loads a header record and an element record into the DatiRicevuta11 holder DR, picks a
 * front-page builder from the model code in columns 27-30, then appends a detail part to TestoRiga
 * through addRiga. Layout markers follow tipoChiamata: "~2", "~1" and "~S" for the text formatter,
 * html tags for "I", and none for "P". The batch paths write the joined text to a scratch file and
 * hand it to SectionSeparator along with the static subHeader and daPagH2 vectors, which
 * setSubHeaderFrontespizio and setSubHeader fill first. setTestataGenerale must run before
 * getSezione1, because it sets the modello title that section prints.
 */
package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import finanze.IDTE.generale2011.BaseTelem;
import java.io.BufferedWriter;
import java.io.FileWriter;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Mixes per-instance state (TestoRiga, ctrRighe, DR, tipoChiamata) with static state shared by
 * every instance: subHeader, daPagH2, subHeader2, vTestataGenerale, VOpzioni and versioneFile. Two
 * instances formatting at the same time therefore read and replace the same static vectors. A
 * receipt is produced by setting the call type and options, then calling getTesto (batch) or
 * getTestoInternet (on-line) with a header record and an element record.
 */
public class Ricevuta11 {
    private Vector tabellaQuadri;
    private static String FS = File.separator;
  /**
   * Riferimento utility SectionSeparator.
   */
    /**
     * Shared by every instance because it is static. getTestoParte1 replaces it on each call and,
     * after formatting, leaves it holding two null elements.
     */
	// Costanti per i passaggi da pagina ad atre pagine
    protected static Vector subHeader = new Vector<String>();
  /**
   * Riferimento utility SectionSeparator.
   */
    protected static Vector daPagH2 = null;
    /**
     * Copy of the continuation header most recently built by setSubHeader: service header,
     * "(segue)" line, first section and rule line.
     */
    protected static String subHeader2 = "";
	// variabile xche contiene gle righe con la parte di testata generale
    public String testataGenerale = "";
    /**
     * Static vector holding the same two header lines without markers. Every setTestataGenerale
     * call empties and refills it in place. getTestataGenerale returns the vector itself, so a
     * caller holding it sees the next record's header as soon as another record is processed.
     */
    private static Vector vTestataGenerale = new Vector<>();
    /**
     * Model title joined from the two setTestataGenerale title parts, or a fixed bold title for
     * AS1, CTR and IVD. getSezione1 appends it after the generic model label for models outside
     * its own list, so it must be set for the current record before that section is built.
     */
    private String modello = "" ;
    protected boolean aster = false;
    /**
     * Filled only by controllaVersione, from VersioneApplicazione.getVersioneRicevute, and only
     * when the header record type is "P" or "Z".
     */
    protected String versioneAppl = "";	// Indica la versione dell'applicazione (per controlli di versione)
    /**
     * Static copy of the version field in columns 462-467 of the last header record that
     * controllaVersione checked; getVersioneRicevutaFile returns it. When controllaVersione skips
     * the check for a record, the value from an earlier record remains.
     */
    protected static String versioneFile = "";
  /**
   * numero righe inserite nel testo della ricevuta.
   */
    protected int ctrRighe = 0;			// Viene utilizzato per calcolare a che Riga ci si trova // Conta quante righe scrivo
    protected int ctrRigheApp = 0;
  /**
   * buffer contenente le righe inserite nel testo della ricevuta.
   */
    protected StringBuffer TestoRiga;		// Contiene il testo delle ristampe // Righe del dettaglio della ricevuta
  /**
   * Vector di opzioni attive/non attive.
   * Posizione (indice) come segue:<br>
   * <ul>
   * <li> 0 - Inserisce/Elimina Frontespizio nella ricevuta.
   * <li> 1 - Inserisce/Elimina il testo della ricevuta.
   * </ul>
   */
    protected static Vector VOpzioni = null;
  /**
   * nome del file di appoggio per la stampa delle ricevute.
   */
    private String fileNamePrint = "ftstam";
  /**
   * Contiene i dati della ricevuta.
   */
    private DatiRicevuta11 DR = new DatiRicevuta11(); //Dati singola CNM
    public boolean senzadati = true;
    /**
     * Besides "E" and "I", the code also tests "P" (plain text without markers) and values
     * starting with "P730". getTestoInternet_ALL turns a "P730" value into "P" and records the 730
     * case in chiamata730_PDF.
     */
    private String tipoChiamata = "E"; //indica se la chiamata proviene da istanza ("I") od esercizio ("E") // E - esterno, I - in Intranet // Chiamata da Elaborazioni (habitat) = // default E= Esterna - I = Interna
    /**
     * Stored by setPDF and returned by getPDF only. The batch builders choose PDF output from a
     * tipoOp equal to 3 instead.
     */
    private boolean formatoPDF = false;//indica se il file ristampa e' in formato PDF (altrimenti e' in TXT)
    /**
     * Reset to empty at the start of every getTestoInternet_ALL call, and set to "P730" there when
     * the call type started with it. getTesto730 reads it to keep the main header after
     * tipoChiamata has become "P".
     */
    private String chiamata730_PDF = "";

	/**
	 * Appends riga to TestoRiga and advances ctrRighe by the number of newlines that follow the
	 * last form feed in riga. Each pass checks the unscanned rest for a form feed, which resets
	 * the counter to 0, and then cuts past the first newline, adding one. Traces: "a\fb\nc\nd"
	 * leaves the counter at 2; "x\ny" appended when the counter is 5 leaves it at 6, because a
	 * string with no form feed keeps counting from the previous value.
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
				// The reset runs on every pass while a form feed is still ahead, so newlines
				// counted before the last form feed are cancelled once the scan moves past it.
				ctrRighe = 0;
			}
			//controllo se la riga contiene un salto riga
			if (appRiga.indexOf("\n") != -1){
				//se riga contiene a capo aumento il contafinale
				ctrRighe++;
				// Once the first newline is consumed, the next pass looks only at the text after
				// it; a rest with no newline ends the loop.
				appRiga = appRiga.substring(appRiga.indexOf("\n")+1);
			}
			else{
				ritorno = true;
			}
		}
		// The whole original string is appended, not the scanned remainder.
		TestoRiga.append(riga);
	}

	/**
	 * Appends riga exactly as given. Unlike the one-argument overload, it does not scan for
	 * newlines or form feeds, so ctrRighe keeps its value. The builders pass their tipoOp value as
	 * the second argument, and use the one-argument form for a few rule lines and note lines.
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
	 * Counts the newlines that follow the last form feed in riga, using the same scan as addRiga
	 * but with a local counter that starts at 0. It touches neither ctrRighe nor TestoRiga.
	 * Examples: "p1\fl1\nl2\n" returns 2, "a\nb" returns 1, and an empty string returns 0.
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
	 * Splits a denomination longer than len into two elements: the longest leading run of whole
	 * words that fits in len, and the rest after the following space. Words are removed from the
	 * end with lastIndexOf until the prefix fits. Example with len 12: "ALFA BETA GAMMA DELTA"
	 * shrinks to "ALFA BETA GAMMA" and then "ALFA BETA", giving ["ALFA BETA", "GAMMA DELTA"]. A
	 * den of len characters or fewer yields an empty vector, so callers call it only above the
	 * limit. The second element is not length-limited.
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
					// The shrinking prefix has no space left but is still too long. The original
					// is cut hard at len instead (for example "ABCDEFGHIJKLMNO" with len 12 gives
					// "ABCDEFGHIJKL" and "MNO"), and flagFine stops the loop.
					vDen.addElement(den.substring(0,len));
					vDen.addElement(den.substring(len));
					flagFine = 1;
				}
				else
					appDenom = appDenom.substring(0,index);
			}
			//Controllo se e' stato possibile spezzare la denominazione
			if (flagFine == 0){
				// index still holds the position of the last space removed, so the second part
				// starts right after it.
				vDen.addElement(appDenom);
				vDen.addElement(den.substring(index+1));
			}
		}

		return vDen;
	}

	/**
	 * Turns an integer amount string into a 21-character right-aligned field, with a dot every
	 * three digits and a minus just before the first digit. Parsing through Long drops leading
	 * zeros, and a value that is not an integer throws NumberFormatException. Example: "-1234567"
	 * gives 11 spaces followed by "-1.234.567". A blank input gives 17 spaces followed by "----".
	 */
	private String aggiustaImporti(String importo) {
		String a = "";
		String b = "";
		String segno = " ";
		Long importoNum = new Long(0);

		if (importo.trim().length() != 0){
			if (importo.trim().startsWith("-")){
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
			// Fills the output from the right: i indexes the next digit from the end of a, and p
			// counts digits since the last dot. After every third digit, when more digits remain,
			// a dot takes the next position; the extra j-- means that position is not reused for a
			// digit.
			for(int j=20; j>=0; j--){
				if (i>0){
					x[j] = a.substring(i-1,i).charAt(0);
					i--;
					p++;
					if (p==3 && i>0){
						j--;
						x[j] = '.';
						p=0;
					}
				}
				else{
					// Once the digits run out, the first free position to the left takes the minus
					// sign, and segno is cleared so every remaining position gets a space.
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
			b = "                 ----";
		}
		return b;
	}

 	/**
 	 * Pads imp on the left with '0' up to lenImp, then turns each leading zero into a space while
 	 * always keeping the last position. Examples: "42" with lenImp 6 becomes "000042" and then "
 	 * 42"; "0" with lenImp 3 becomes "  0". When imp is longer than lenImp, only its first lenImp
 	 * characters are copied. Only '0' counts as a leading zero, so a leading space or sign stops
 	 * the blanking at once.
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
			// fine turns true at the first character that is not '0' and stays true, so zeros
			// inside the number are kept. The j<lenImp-1 test keeps the last digit even for an
			// all-zero amount.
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
	 * Wraps a description at word boundaries: the first chunk may take up to 78 characters and
	 * each later chunk up to 68. Every chunk after the first, including the final remainder, is
	 * preceded by a newline and 10 spaces. A riga of 78 characters or fewer therefore comes back
	 * as a newline, 10 spaces and riga, and an empty riga gives an empty string. Example: 100
	 * characters whose last space within the first 78 is at index 70 give characters 0-69, a
	 * newline, 10 spaces, and the 29 characters from index 71.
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
			// No space in the window: the line is cut at the full window width, and indice1
			// records that there is no space to skip.
			if (indice == -1){
				indice1 = 1;
				indice = lun;
			}
			s1 = riga.substring(0,indice);
			// Skipping the space at the break keeps the next line from starting with it.
			if (indice1 == 0)
				indice++;
			if (numRighe > 0)
				testo += "\n          ";
			testo += s1;
			numRighe++;
			riga = riga.substring(indice);
			s2 = riga;
			// Continuation lines are 10 characters shorter because they carry the 10-space indent.
			lun = 68;
		}
		if (riga.length() > 0)
			testo = testo + "\n          " + riga;

		return testo;
	}

	/**
	 * Splits riga into trimmed lines of at most lun characters. Each line breaks at the last space
	 * inside the trimmed first lun characters, or is cut hard at lun when that window has no
	 * space. Example with lun 7: "AB CD EF GH" has the window "AB CD E" with its last space at 5,
	 * giving "AB CD"; the rest "EF GH" fits, so the result is ["AB CD", "EF GH"]. Callers use lun
	 * 64 for section lists and 37 for ticked boxes beside signature titles.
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
			else
				testo = testo.substring(lun).trim();
		}
		// Adds the last piece unless the final pass was a hard cut that left nothing. A riga that
		// never entered the loop is always added, even when it is empty.
		if (indice != lun || !testo.equals(""))
			righe.addElement(testo);
		return righe;
	}

	/**
	 * Rebuilds den without any occurrence of the three characters whose codes are 34, 40 and 41,
	 * keeping every other character in order. An empty den gives an empty string.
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
	 * Checks the receipt version in a header record against the version the application handles.
	 * Only records whose column 17 is "P" or "Z" are checked; any other record returns 1 and
	 * leaves versioneFile unchanged. For checked records, versioneFile is taken from columns
	 * 462-467. The method returns -9 when the integer after the first two characters of
	 * versioneFile is greater than the same part of the application version, and 0 otherwise. A
	 * version field that is not numeric there throws NumberFormatException.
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
			versioneFile = s.substring(462,467).trim();

			// Both values are compared as integers from the third character on, so the first two
			// characters of each version play no part in the result.
			if ((new Integer(versioneFile.substring(2))).intValue() > (new Integer(versioneAppl.substring(2))).intValue())
				ritorno = -9;
		}

		return ritorno;
	}

	/**
	 * Builds the four-line tax certification block: the bold title before element 0 of DR's
	 * "CERTIF" vector, then elements 1-3 under a 28-space indent. The vector needs at least four
	 * elements. Call type "I" switches the bold markers to html tags, but line ends stay "\n". The
	 * source argument does not affect the text.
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

		vect = DR.getDatoVettore("CERTIF");
		Testo.append(new StringBuffer().append(TitoloSezione5).append((String)vect.elementAt(0)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(1)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(2)).append("\n").toString());
		Testo.append(new StringBuffer().append(TitoloSpazi).append((String)vect.elementAt(3)).append("\n").toString());

		return Testo.toString();
	}

	/**
	 * Produces the one-line caption for a record in a list. INP records show three fiscal codes,
	 * from columns 38-54, 392-403 and 463-474; each is replaced by a "---" placeholder when blank
	 * or "0". Other records show the 16-column code at 38-54, followed by the denomination from
	 * columns 77-137. The record must reach column 474 for INP and column 137 otherwise.
	 */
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

			// A 16-character code marks a person. The first 24 denomination characters and the
			// rest are trimmed and joined by one space, so surname and name read as one line.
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

	/**
	 * Returns the closing lines: two fixed sentences about the checks to be carried out, an empty
	 * line, and the production line with NOTE_DATA_RICEV from DR. A "1" in column 555 swaps in the
	 * sentences about checks on the complete document. A "Q" in column 17 gives the discard
	 * wording on the production line. Line ends are "\n" whatever the call type.
	 */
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

		if(elemento.substring(555,556).equals("1")){
		    Frase10 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		    Frase11 = "tipo contabile, sul documento completo.";
		}

		String dataVersione = DR.getDato("NOTE_DATA_RICEV");
		// The leading newline leaves an empty line between the sentences and the production line.
		String rigaData = new StringBuffer().append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataVersione).toString();

		if(elemento.substring(17,18).equals("Q"))
			rigaData = new StringBuffer().append("\nComunicazione di scarto prodotta il ").append(dataVersione).toString();

		riga = new StringBuffer().append(riga).append(Frase10).append("\n").append(Frase11).append("\n").append(rigaData).toString();

		return riga;
	}

	/**
	 * Appends one record's detail section to TestoRiga through the two-argument addRiga, so
	 * ctrRighe does not change. The section holds a title, tax period, activity code for IVC,
	 * sector studies and parameters, completed sections, declared sections for IVA, and accounting
	 * data, closed by a rule line. It returns an empty string on success. When DR has no
	 * "DATI_CONT" for a model outside 77, DEF and DEP, it counts an erroneous receipt on cr and
	 * returns the error text, or an empty string when tipoOp is 1. Anything already appended stays
	 * in TestoRiga.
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
			// 77 models use the shorter "DATI PRINCIPALI" title; all other models announce the
			// principal accounting data.
			addRiga (testataDatiCont2,t);
		}else{
			addRiga (testataDatiCont,t);
		}

		//Periodo d'imposta
		String perImp = "";
		// EL, DEF and DEP get no tax period line. IVC gets a labelled line, and the other models
		// print PERIMP as DR returns it.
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

		// The activity code shows "---" when DR has none, so IVC records always get this line.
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
			// Sector studies and parameters are printed for every model except DEF and DEP, each
			// only when DR returns a value; the block ends with an empty line either way.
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

		// flagOK decides whether completed sections are listed. IVC and every model starting with
		// "U" are excluded, except UNR: the third test turns it back on after the "U" test turned
		// it off.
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
			// For IVA, a "1" in column 92 has already appended "VO " to the list above.
			quadri1a = quadri1;

			// For a joint 730 (column 549 is "1"), QUADRI_C holds the taxpayer's list, a "$", and
			// the spouse's list. Splitting at the last "$" fills quadri1a and quadri2a; without a
			// "$" the spouse part stays empty.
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
				// The 64-character test uses the whole string, but only quadri1a is wrapped. For a
				// joint 730 longer than 64 characters in total, the taxpayer list is wrapped and
				// the spouse list prints unwrapped on its own line.
				if (quadri1.trim().length() > 64){
					vettoreRighe = contaCaratteri(quadri1a.trim(),64);
				}
				else {
					vettoreRighe.addElement(quadri1a);
				}
			}
			else{
				// An empty list for 77S prints no placeholder, so vettoreRighe stays empty for
				// that model.
				if (!elemento.substring(27,30).equals("77S"))
					vettoreRighe.addElement("non esistono quadri compilati");
			}
			if (elemento.substring(27,30).equals("730") && elemento.substring(549,550).equals("1")){
				// For a joint 730 the later wrapped lines of the taxpayer's list are indented.
				addRiga(" Quadri compilati dal contribuente : " + vettoreRighe.elementAt(0).toString() + "\n",t);
				for (int i = 1; i < vettoreRighe.size(); i++)
					addRiga("                                     " + vettoreRighe.elementAt(i).toString() + "\n",t);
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
			// IVA also lists declared sections from QUADRI_D, wrapped at 64 characters like the
			// completed ones, with a placeholder line when DR has none.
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

		// DEF and DEP print their amnesty accounting lines from DATI_CONT_CONDONO, one per line,
		// and skip the general DATI_CONT block below.
		if (elemento.substring(27,30).startsWith("DEF") ||	elemento.substring(27,30).startsWith("DEP")){
			datiCont = DR.getDatoVettore("DATI_CONT_CONDONO");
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
			datiCont = DR.getDatoVettore("DATI_CONT");
			//Se datiCont torna un vettore vuoto la ricevuta e' considerata errata
			if (datiCont.size() == 0){
				// An empty DATI_CONT means the receipt cannot be produced. The erroneous counter
				// grows and the caller gets the error text, or nothing when tipoOp is 1.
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

		// The closing rule is reached only when accounting data were found or were not required.
		addRiga(rigaTratt,t);
		return TestoFinale;
	}



    /**
     * Builds the first section of every front page: model title, protocol line and, except for
     * INP, the taxpayer block. Record type "R" in column 17 picks the wording for a received
     * filing; any other value picks the discarded-send wording. CAP, CCN, CTR and IVD use the
     * communication title, INP the DENUNCIA title and all others the declaration title, each
     * followed by DR's PROT. Call type "I" uses html bold tags and "<br>"; "P" drops the bold
     * markers and keeps "\n".
     */
    private String getSezione1(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String app = "";
      String rigaSezione1 = "";
      String rigaTratt    = salto+"--------------------------------------------------------------------------------------"+salto;
      String TitoloSezione0  = gras2+"DICHIARAZIONE PROTOCOLLO N. "+gras1;
      String TitoloSezione1  = gras2+"COMUNICAZIONE PROTOCOLLO N. "+gras1;
      String TitoloSezione21 = gras2+"DENUNCIA PROTOCOLLO N. "+gras1;
      String TitoloSezione1a = gras2+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloSezione0a = gras2+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloSezione2a = gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;
      String TitoloModello =   gras2+"MODELLO DI DICHIARAZIONE    "+gras1;


      if (source.substring(17,18).equals("R")) { //avviso di ricevimento

      	if ((source.substring(27,30).startsWith("CAP")) ||
            (source.substring(27,30).startsWith("CCN")) ||
      			(source.substring(27,30).startsWith("CTR")) ||
        		(source.substring(27,30).startsWith("IVD"))) {
           app = TitoloSezione1+DR.getDato("PROT");
        	}
      	else {
      		if (source.substring(27,30).startsWith("INP")) {
      			app = TitoloSezione21+DR.getDato("PROT");
          }
      		else {
      			app = TitoloSezione0+DR.getDato("PROT");
          }
        }

      }
      else { // avviso di scarto

      	if ((source.substring(27,30).startsWith("CAP")) ||
        		(source.substring(27,30).startsWith("CCN")) ||
      			(source.substring(27,30).startsWith("CTR")) ||
        		(source.substring(27,30).startsWith("IVD"))) {
           app = TitoloSezione1a+DR.getDato("PROT");
        	}
      	else {
      		if (source.substring(27,30).startsWith("INP")) {
      			app = TitoloSezione2a+DR.getDato("PROT");
          }
      		else {
      			app = TitoloSezione0a+DR.getDato("PROT");
          }
        }

      }

      // For the models listed here, the generic model label is printed without the modello field.
      // AS1, CCN, CTR, INP and IVD replace the label with their own long titles, while EL, DEF,
      // DEP and CAP keep the bare label. Every other model gets the label followed by modello from
      // setTestataGenerale.
      if ((source.substring(27,30).startsWith("AS1")) ||
      		(source.substring(27,30).startsWith("EL")) ||
      		(source.substring(27,30).startsWith("DEF")) ||
      		(source.substring(27,30).startsWith("DEP")) ||
      		(source.substring(27,30).startsWith("CAP")) ||
      		(source.substring(27,30).startsWith("CCN")) ||
      		(source.substring(27,30).startsWith("CTR")) ||
      		(source.substring(27,30).startsWith("INP")) ||
          (source.substring(27,30).startsWith("IVD"))
         ) {
      	if (source.substring(27,30).equals("CCN"))
      		TitoloModello = gras2+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE DEL CONSOLIDATO NAZIONALE"+gras1;
      	if (source.substring(27,30).equals("CTR"))
      		TitoloModello = gras2+"COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA"+salto+
      		                      "DELLE SOCIETA' DI CAPITALI"+gras1;
      	if (source.substring(27,30).equals("INP"))
      		TitoloModello = gras2+"COMUNICAZIONE DATI INPDAP 2010"+gras1;
      	if (source.substring(27,30).equals("IVD"))
      		TitoloModello = gras2+"COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE"+gras1;
        if (source.substring(27,30).equals("AS1"))
          TitoloModello = gras2+"DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI "+salto+"STATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1, "+salto+"COMMA 1223, LEGGE N.296 DEL 27/12/2006"+gras1;
      	rigaSezione1 = rigaSezione1+salto+salto+TitoloModello;

      }
      else
      	rigaSezione1 = rigaSezione1+salto+salto+TitoloModello+modello;

      // An empty line holding a single space separates the model title from the protocol line,
      // followed by a rule line.
      rigaSezione1 = rigaSezione1+salto+" "+salto+app+rigaTratt;

      // INP records stop after the protocol line; their subject data are printed by
      // getTestoComunicazioneINPDAP.
      if (source.substring(27,30).equals("INP")) {
      	return rigaSezione1;
      }

      String TitoloSezione = "";
      String TitoloSezione2 = "";
      String TitoloSezione3 = "";
      String TitoloSpazi= "                            ";
      String TitoloSezioneIV = gras2+"DATI DEL CONTRIBUENTE       "+gras1;

      String TitoloSezione770 = gras2+"DATI DEL SOSTITUTO          "+gras1;
      String TitoloSezione730 = gras2+"DATI DEL DICHIARANTE        "+gras1;
      String TitoloSezione7702 = gras2+"D'IMPOSTA                   "+gras1;

      String TitoloSezioneU50 = gras2+"DATI DELLA SOCIETA'         "+gras1;
      String TitoloSezioneU502 = gras2+"O ASSOCIAZIONE              "+gras1;

      String TitoloSezioneCCN_CTR = gras2+"DATI DELLA SOCIETA'         "+gras1;
      String TitoloSezioneCCN = gras2+"O ENTE CONSOLIDANTE         "+gras1;
      String TitoloSezioneCTR = gras2+"PARTECIPATA                 "+gras1;

      String TitoloSezioneU6 = gras2+"DATI DELLA SOCIETA' O ENTE  "+gras1;

      String TitoloSezioneIVD1 = gras2+"DATI DEL SOGGETTO TENUTO    "+gras1;
      String TitoloSezioneIVD2 = gras2+"ALLA COMUNICAZIONE          "+gras1;

      String TitoloSezioneAS11 = gras2+"DATI DEL DICHIARANTE CHE    "+gras1;
      String TitoloSezioneAS12 = gras2+"INTENDE BENEFICIARE DEGLI   "+gras1;
      String TitoloSezioneAS13 = gras2+"AIUTI                       "+gras1;

      // The taxpayer's code and name come from DR. The left titles default to DATI DEL
      // CONTRIBUENTE and are replaced below according to the model.
      String CodiceFiscale = DR.getDato("CONTR_CF");
      String Denom = DR.getDato("CONTR_DENOM");

      //posizioni 27,3
      TitoloSezione = TitoloSezioneIV;
      // The optional second title line is empty for most models. When it stays empty, the fiscal
      // code goes on an indented line of its own.
      TitoloSezione2 = "";

      // Later tests override earlier ones. A 730 gets the declarant title; U50 and the 77 models
      // get two-line titles; U6x gets the company title; CCN/CNM and CTR get the consolidating or
      // participated company titles; IVD gets two lines and AS1 three.
      if (source.substring(27,30).equals("730")) {
           TitoloSezione = TitoloSezione730;//posizioni 27,3
      }
      if (source.substring(27,30).equals("U50")) {
           TitoloSezione = TitoloSezioneU50;
           TitoloSezione2 = TitoloSezioneU502;
      }

      if (source.substring(27,30).startsWith("77")) {
           TitoloSezione = TitoloSezione770;
           TitoloSezione2 = TitoloSezione7702;
      }
      if (source.substring(27,30).startsWith("U6")) {
           TitoloSezione = TitoloSezioneU6;
      }

      if (source.substring(27,30).equals("CCN") || source.substring(27,30).equals("CNM")) {
           TitoloSezione = TitoloSezioneCCN_CTR;
           TitoloSezione2 = TitoloSezioneCCN;
      }

      if (source.substring(27,30).equals("CTR")) {
           TitoloSezione = TitoloSezioneCCN_CTR;
           TitoloSezione2 = TitoloSezioneCTR;
      }

      if (source.substring(27,30).equals("IVD")) {
           TitoloSezione = TitoloSezioneIVD1;
           TitoloSezione2 = TitoloSezioneIVD2;
      }

      if (source.substring(27,30).equals("AS1")) {
      		TitoloSezione = TitoloSezioneAS11;
           TitoloSezione2 = TitoloSezioneAS12;
           TitoloSezione3 = TitoloSezioneAS13;
      }


      String denom = "";
      String cf = "";
      String cfDenom = "";
      // When both code and name are blank, the values stay empty and only the titles print.
      // Otherwise a blank value shows "---". A 16-character code is treated as a person: the first
      // 24 name characters and the rest are trimmed and joined as surname and name. Any other code
      // prints the trimmed name. The split needs at least 24 characters in Denom.
      if (!CodiceFiscale.trim().equals("") || !Denom.trim().equals("")) {
        cf = "---";
        cfDenom = "---";
        if (!CodiceFiscale.trim().equals("")) cf =  CodiceFiscale;
        if (!Denom.trim().equals(""))  cfDenom = Denom;

        if (CodiceFiscale.trim().length() == 16) {
          denom = "Cognome e nome  : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.substring(0,24).trim()+" "+Denom.substring(24).trim();
        }
        else {
          denom = "Denominazione   : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.trim();
        }

      }

      cfDenom = controllaStringa(cfDenom);

      Vector vDenom = new Vector();

      // Names over 39 characters are split by aggiustaDenom. The first part goes beside the first
      // title, and the second part goes on the next line.
      if (cfDenom.length()> 39)
          vDenom = aggiustaDenom(cfDenom, 39);
      else
          vDenom.addElement(cfDenom);

        rigaSezione1 = rigaSezione1+TitoloSezione+denom+vDenom.elementAt(0)+salto;

        // Models without a second title put the overflow and the code on lines indented 30 and 28
        // spaces. Models with a second title put the overflow beside it, pushing the code to a
        // third indented line; with no overflow, the code sits beside the second title.
        if (TitoloSezione2.trim().equals("")) {
          if (vDenom.size() > 1) {
            rigaSezione1 = rigaSezione1+TitoloSpazi+"  "+vDenom.elementAt(1)+salto;
          }
          rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
        }
        else
          if (vDenom.size() > 1) {
            rigaSezione1 = rigaSezione1+TitoloSezione2+"  "+vDenom.elementAt(1)+salto;
            rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
          }
          else
            rigaSezione1 = rigaSezione1+TitoloSezione2+"Codice fiscale  : "+cf;

      // AS1 adds a third title line carrying PERIODO_FRUIZIONE from DR.
      if (source.substring(27,30).equals("AS1")) {
				String periodoFruizione = DR.getDato("PERIODO_FRUIZIONE");
				rigaSezione1 = rigaSezione1+salto+TitoloSezione3+"Periodo fruizione agevolazioni fiscali : "+periodoFruizione;
			}

    	return rigaSezione1;

    }

    /**
     * Builds only the protocol block for INP records: DENUNCIA with DR's PROT for record type "R",
     * and the discarded-send wording otherwise. The block is preceded by a newline, a space and a
     * newline, and followed by a rule line. Markers follow the call type as in getSezione1.
     */
    private String getSezione1_INPDAP(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String app = "";
      String rigaSezione1 = "";
      String rigaTratt    = salto+"--------------------------------------------------------------------------------------"+salto;

      String TitoloSezione21 = gras2+"DENUNCIA PROTOCOLLO N. "+gras1;

      String TitoloSezione2a = gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;


      if (source.substring(17,18).equals("R")) { //avviso di ricevimento
      	app = TitoloSezione21+DR.getDato("PROT");
       }
      else { // avviso di scarto
        app = TitoloSezione2a+DR.getDato("PROT");
      }


      String Titolo = gras2+"COMUNICAZIONE DATI INPDAP 2010"+gras1;

      rigaSezione1 = rigaSezione1+salto+" "+salto+app+rigaTratt;

    	return rigaSezione1;

    }

    /**
     * Builds the withholding agent block of the 730 front page straight from the record: fiscal
     * code from columns 2171-2187 and name from columns 2187-2247. Labels and "---" placeholders
     * follow the same rules as getSezione1, with a 16-character code splitting the name at 24
     * characters. Names wrap at 33 characters here, and the record must reach column 2247.
     */
    private String getSezioneSostituto(String source) {

      String gras2 = "~2";
      String gras1 = "~1";
      String salto = "\n";

      if (tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        salto = "<br>";
      }

      if (tipoChiamata.equals("P")) {
        gras2 = "";
        gras1 = "";
        salto = "\n";
      }

      String rigaSezione1 = "";

      String TxAppoggio =   source.substring(0,17);
      String RagSociale =   source.substring(32,38);
      String rigaTratt    = salto+salto+"--------------------------------------------------------------------------------------"+salto;

      String TitoloSezione2 = gras2+"DATI DEL SOSTITUTO          "+gras1;
      String TitoloSezione2a = gras2+"D'IMPOSTA                   "+gras1;


      String TitoloSpazi= "                            ";


      String CFSostituto = source.substring(2171,2187).trim();
      String Denom = source.substring(2187,2247);

      String denom = "Denominazione   : ";
      String cf = "---";
      String cfDenom = "---";



      if (!CFSostituto.trim().equals("") || !Denom.trim().equals("")) {

        if (!CFSostituto.trim().equals("")) cf =  CFSostituto;
        if (!Denom.trim().equals(""))  cfDenom = Denom;

        if (CFSostituto.trim().length() == 16) {

          denom = "Cognome e nome  : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.substring(0,24).trim()+" "+Denom.substring(24).trim();
        }
        else {
          denom = "Denominazione   : ";
          if (!Denom.trim().equals(""))  cfDenom = Denom.trim();
        }

      }

      cfDenom = controllaStringa(cfDenom);



      Vector vDenom = new Vector();
      cfDenom = controllaStringa(cfDenom);

      // Names over 33 characters are split; the first part goes beside DATI DEL SOSTITUTO and the
      // rest beside D'IMPOSTA.
      if (cfDenom.length()> 33)
        vDenom = aggiustaDenom(cfDenom, 33);
      else
        vDenom.addElement(cfDenom);



      rigaSezione1 = rigaSezione1+TitoloSezione2+denom+vDenom.elementAt(0)+salto;

      // An overflow line takes the second title, which pushes the fiscal code to an indented third
      // line. Otherwise the code sits beside the second title.
      if (vDenom.size() > 1) {
        rigaSezione1 = rigaSezione1+TitoloSezione2a+"  "+vDenom.elementAt(1)+salto;
      	rigaSezione1 = rigaSezione1+TitoloSpazi+"Codice fiscale  : "+cf;
      }
      else
      	rigaSezione1 = rigaSezione1+TitoloSezione2a+"Codice fiscale  : "+cf;



    	return rigaSezione1;

    }


	/**
	 * Returns the static vector itself. Callers see the headers added by setSubHeaderFrontespizio
	 * and setSubHeader, and later the two null entries the batch builders leave after formatting.
	 */
	public Vector getSubHeader() {
		return subHeader;
	}

	/**
	 * Builds the service title block plus at most one notice. For UNI, U50, U6x, 77, IVA, SC, 730
	 * and CNM11 records, the experimental-send flag is read from column 615; for all other records
	 * from column 560. A "1" there gives the two-line not-valid notice. Otherwise record type "R"
	 * or "P" gives the receipt notice citing the regulation, and any other type gives no notice.
	 * Only call type "P" removes the markers; "I" keeps the "~" markers here.
	 */
	private String getTestata(String source) {

    String gras2 = "~2";
    String gras1 = "~1";
    String salto = "\n";

    if (tipoChiamata.equals("P")) {
      gras2 = "";
      gras1 = "";
      salto = "\n";
    }

    String testata = "";

    String testata2 = salto+salto+gras2+"              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI"+gras1;
    String testata3 = "";

    // tipoDoc takes five characters, so "CNM11" is tested on the full code while the other
    // prefixes match on their first characters.
    String tipoDoc = source.substring(27,32);

    if (tipoDoc.startsWith("UNI")||tipoDoc.startsWith("U50")||tipoDoc.startsWith("U6")||tipoDoc.startsWith("77")||tipoDoc.startsWith("IVA")||tipoDoc.startsWith("SC")||tipoDoc.startsWith("730")||tipoDoc.startsWith("CNM11")) {
	    if ((source.substring(615,616).equals("1"))) {
	      testata3 = salto+salto+gras2+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+gras1+salto+
	                 "             "+gras2+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+gras1+salto;
	    }
	    else if ((source.substring(17,18).equals("R")) || (source.substring(17,18).equals("P"))) {
	    	testata3 = salto+salto+gras2+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+gras1+salto;

	    }
    }
    else {
	    if ((source.substring(560,561).equals("1"))) {
	      testata3 = salto+salto+gras2+"                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE"+gras1+salto+
	                 "             "+gras2+"NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE"+gras1+salto;
	    }
	    else if ((source.substring(17,18).equals("R")) || (source.substring(17,18).equals("P"))) {
	    	testata3 = salto+salto+gras2+"     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)"+gras1+salto;

	    }
    }

    testata = testata2+testata3;

    return testata;
	}



	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}

	/**
	 * Column caption matching the non-INP lines produced by getDescrizioneElemento.
	 */
	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}

	
	/**
	 * Ricevuta11.getTestataLista
	 * restituisce la riga superiore della lista dei soggetti dichiaranti
	 * @param codiceFornitura
	 * @return
	 */
	public String getTestataLista(String codiceFornitura) 
	{
		String testataLista="";
		
		// INP lists get a caption with three fiscal code columns; any other code gets the same
		// caption as the no-argument overload.
		if (codiceFornitura.startsWith("INP"))
			testataLista="   C.F Ammin./Ente dichiarante"+
					"   C.F. Ammin./Ente appartenenza"+
					"   C.F. Sede di servizio";
		else
			testataLista="   Codice Fiscale"+
					"    Denominazione";
		return testataLista;
	}//fine getTestataLista
  
	/**
	 * Ricevuta11.getTestataRF
	 * genera la riga di testata della ricevuta
	 * @param source: record da elaborare
	 * @return: la riga di testata
     */
	private String getTestataRF(String source) {
		String gras2 = "~2";
		String gras1 = "~1";
		String salto = "\n";
		if (tipoChiamata.equals("P")) {
			gras2 = "";
			gras1 = "";
			salto = "\n";
		}
		String testata = "";
		String testata2 = salto + salto +
				gras2 + "              SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI" + gras1;
		String testata3 = "";
		String tipoDoc = source.substring(27, 32);
		if (!tipoDoc.startsWith("UNI") &&
				!tipoDoc.startsWith("U50") &&
				!tipoDoc.startsWith("U6") &&
				!tipoDoc.startsWith("77") &&
				!tipoDoc.startsWith("IVA") &&
				!tipoDoc.startsWith("SC") &&
				!tipoDoc.startsWith("730") &&
				!tipoDoc.startsWith("CNM11")) {
			if (source.substring(560, 561).equals("1")) {
				testata3 = salto + salto +
				gras2 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + gras1 + salto +
				"             " + gras2 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + gras1 + salto;
			} else if (source.substring(17, 18).equals("R") ||
					source.substring(17, 18).equals("P")) {
				testata3 = salto + salto +
				gras2 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + gras1 + salto;
			}
		} else if (source.substring(615, 616).equals("1")) {
			testata3 = salto + salto +
			gras2 + "                     TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE" + gras1 + salto +
			"             " + gras2 + "NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE" + gras1 + salto;
		} else if (source.substring(17, 18).equals("R") ||
				source.substring(17, 18).equals("P")) {
			testata3 = salto + salto +
			gras2 + "     COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)" + gras1 + salto;
		}
		testata = testata2 + testata3;
		return testata;
	}//fine getTestataRF

	
	/**
	 * restituisce il testo della ricevuta scegliendo il formato
	 * in base al tipo di fornitura
	 * @param recordP
	 * @param elemento
	 * @param cr
	 * @param tipoOp
	 * @return
	 */
	public String getTesto(String recordP, String elemento, ContatoriRicevute cr, Integer tipoOp) {
		// Batch entry point. SC, AS110, CAP, CCN, CTR and IVD records go to getTestoParte1, which
		// adds a detail part only when there are irregularities or notes. INP records go to
		// getTestoParte1_INPDAP, and every other model goes to getTestoCompleto. The model code is
		// upper-cased before testing, and the element must hold at least 32 characters.
		String TestoFinale = "";

		if (elemento.substring(27, 32).toUpperCase().startsWith("SC") ||
				elemento.substring(27, 32).toUpperCase().startsWith("AS110") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CAP") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CCN") ||
				elemento.substring(27, 30).toUpperCase().startsWith("CTR") ||
				elemento.substring(27, 30).toUpperCase().startsWith("IVD")) {
			TestoFinale = getTestoParte1(recordP, elemento, cr, tipoOp);
		} else
		if (elemento.substring(27, 30).toUpperCase().startsWith("INP")) {
			// Only records not caught by the first test reach this one, so INP never clashes with
			// the part-one models.
			TestoFinale = getTestoParte1_INPDAP(recordP, elemento, cr, tipoOp);
		} else {
			TestoFinale = getTestoCompleto(recordP, elemento, cr, tipoOp);
		}
		return TestoFinale;
	}//fine getTesto

	/**
	 * Ricevuta11.getTesto730: 
	 * restituisce l'intero testo del quadro 1 del 730
	 * @param elemento
	 * @param cfResp
	 * @return
	 */
	public String getTesto730 (String elemento,String cfResp) {
		String frontespizio="";
		StringBuffer Testo=new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		String sep="~S";
		String salto="\n";
		// "I" switches to html tags and drops the "~S" separator; any "P" value clears all markers
		// and keeps "\n".
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			sep = "";
			salto = "<br>";
		}
		if (tipoChiamata.startsWith("P")) {
			gras2 = "";
			gras1 = "";
			sep = "";
			salto = "\n";
		}
		String rigaTratt = salto+"--------------------------------------------------------------------------------------"+salto;
		String TitoloSpazi="                            ";
		String TitoloSezione1= gras2+"DATI DEL CONIUGE            "+gras1;
		String TitoloSezione1a=gras2+"DATI DEL RAPPRESENTANTE O   "+gras1;
		String TitoloSezione1b=gras2+"TUTORE                      "+gras1;
		String TitoloSezione3=gras2+"DATI DEL SOGGETTO CHE HA    "+gras1;
		String TitoloSezione3a=gras2+"PRESTATO ASSISTENZA FISCALE "+gras1;
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
		String TitoloSezione4a=gras2+"TELEMATICA                  "+gras1;
		String TitoloSezione8=gras2+"TIPO DI DICHIARAZIONE       "+gras1;
		String TitoloSezione9a=gras2+"NOTIFICAZIONE DEGLI ATTI    "+gras1;
		String TitoloSezione9b=gras2+"DEL DICHIARANTE             "+gras1;
		String TitoloSezione9c=gras2+"DEL CONIUGE                 "+gras1;
		
		String source=elemento;
		String TipoImp=source.substring(0,17);
		String CodiceFiscaleDichiarante="";
		String DenomDichiarante="";
		String CodiceFiscaleConiuge="";
		String DenomConiuge="";
		
		// codice fiscale coniuge
		if  (!source.substring(231,247).trim().equals("") && !source.substring(231,247).trim().equals("0000000000000000") && !source.substring(231,247).trim().equals("0")) {
			// A code counts as present only when it is not blank, sixteen zeros or "0". Only then
			// is the matching name read, so an absent code leaves both fields empty.
			CodiceFiscaleConiuge= source.substring(231,247).trim();
			DenomConiuge=source.substring(2123,2167);
		}//fine if

		// codice fiscale dichiarante
		if  (!source.substring(153,169).trim().equals("") && !source.substring(153,169).trim().equals("0000000000000000") && !source.substring(153,169).trim().equals("0")) {
			CodiceFiscaleDichiarante= source.substring(153,169).trim();
			DenomDichiarante=source.substring(169,229);
		}//fine if

		String TipoModello=source.substring(32,38);
		
		// Testata
		if ( tipoChiamata.equals("E") || (tipoChiamata.equals("P730")) || (tipoChiamata.equals("P") && chiamata730_PDF.equals("P730"))) {
			// The main header appears for call type "E", for "P730", and for "P" after a P730
			// on-line call. getTestata keeps the "~" markers except for "P".
			String testata=getTestata(source);
			Testo.append(sep+testata);
		}//fine if	
		
		String denom1="";
		String cf1="---";
		String cfDenom1="---";

		/********************
		 * Sezione 1 Firme
		 ********************/
		String dichiarante="";
		String coniuge="";
		String rappresentante="";

		// casella firma dichiarante
		if (source.substring(2168,2169).trim().equals("1")) dichiarante="SI";
		else dichiarante="NO";
		// The first section carries the protocol, model and taxpayer lines; the declarant
		// signature box (column 2168) follows it as SI or NO.
		Testo.append(getSezione1(source));
		Testo.append(salto);
		Testo.append(TitoloSpazi+"Casella dichiarante: "+dichiarante);
		
		// casella firma coniuge
		Testo.append(rigaTratt);
		if (source.substring(2169,2170).trim().equals("1")) coniuge="SI";
		else coniuge="NO";
		denom1="Cognome e nome  : ";
		// codice fiscale coniuge
		if  (!CodiceFiscaleConiuge.trim().equals("") && !DenomConiuge.trim().equals("")) {
			// The spouse block needs both code and name. With either one missing, it prints "---"
			// for both under the person label.
			if (!CodiceFiscaleConiuge.trim().equals("")) cf1=CodiceFiscaleConiuge;
			if (!DenomConiuge.trim().equals("")) cfDenom1=DenomConiuge;
			if(CodiceFiscaleConiuge.trim().length()==16) {
				if (!DenomConiuge.trim().equals(""))  cfDenom1=DenomConiuge.substring(0,24).trim()+" "+DenomConiuge.substring(24).trim();
				denom1="Cognome e nome  : ";
			}//fine if
			if(CodiceFiscaleConiuge.trim().length()!=16) {
				denom1="Denominazione   : ";				
				if (!DenomConiuge.trim().equals(""))  cfDenom1=DenomConiuge.trim();
			}//fine if
		} else {
			denom1="Cognome e nome  : ";
		}//fine if
		cfDenom1=controllaStringa(cfDenom1);
	
		// dati coniuge
		Testo.append(TitoloSezione1+denom1+cfDenom1+salto);
		Testo.append(TitoloSpazi+"Codice fiscale  : "+cf1+salto);
		Testo.append(TitoloSpazi+"Casella coniuge : "+coniuge);

		// casella firma rappresentante
		Testo.append(rigaTratt);
		if (source.substring(2170,2171).trim().equals("1")) rappresentante="SI";
		else rappresentante="NO";
		denom1="Cognome e nome  : ";
		cfDenom1="---";
		cf1="---";
		// codice fiscale dichiarante
		if  (CodiceFiscaleDichiarante.trim().equals("") && DenomDichiarante.trim().equals(""))  {
			// The representative block prints whatever is present, so a code without a name shows
			// the code and "---".
			denom1="Cognome e nome  : ";
		} else {
			if (!CodiceFiscaleDichiarante.trim().equals("")) cf1=CodiceFiscaleDichiarante;
			if (!DenomDichiarante.trim().equals("")) cfDenom1=DenomDichiarante;
			if(CodiceFiscaleDichiarante.trim().length()==16) {
				if (!DenomDichiarante.trim().equals(""))  cfDenom1=DenomDichiarante.substring(0,24).trim()+" "+DenomDichiarante.substring(24).trim();
				denom1="Cognome e nome  : ";
			}//fine if
			if(CodiceFiscaleDichiarante.trim().length()!=16) {
				denom1="Denominazione   : ";
				if (!DenomDichiarante.trim().equals(""))  cfDenom1=DenomDichiarante.trim();	
			}//fine if
		}//fine if
		// The chosen name passes through controllaStringa before printing, as in every other name
		// block.
		cfDenom1=controllaStringa(cfDenom1);

		// dati rappresentante
		Testo.append(TitoloSezione1a+denom1+cfDenom1+salto);
		Testo.append(TitoloSezione1b+"Codice fiscale  : "+cf1+salto);
		Testo.append(TitoloSpazi+"Casella rappresentante: "+rappresentante);

		/********************
		 * Sezione 2
		 ********************/
		Testo.append(rigaTratt);
		// The withholding agent data are read from the record itself, not from DR.
		Testo.append(getSezioneSostituto(source));
		
		// dati assistenza fiscale
		Testo.append(rigaTratt);
		Vector assistenzaFiscale=new Vector();
		assistenzaFiscale=DR.getDatoVettore("ASSISTENZA_FISCALE");
		// ASSISTENZA_FISCALE needs at least two elements; a third, when present, goes on an extra
		// indented line.
		Testo.append(sep+TitoloSezione3+(String)assistenzaFiscale.elementAt(0)+salto);
		Testo.append(sep+TitoloSezione3a+(String)assistenzaFiscale.elementAt(1));	
		if (assistenzaFiscale.size()>2){
			Testo.append(" "+salto+TitoloSpazi+(String)assistenzaFiscale.elementAt(2));	
		}//fine if
		
		// dati del soggetto che ha trasmesso
		Testo.append(rigaTratt);
		String CFResp="---";
		// The sender code prints as given only when it is not blank, sixteen zeros or "0".
		if (!cfResp.trim().equals("") && !cfResp.trim().equals("0000000000000000") && !cfResp.trim().equals("0")) {
			CFResp=cfResp;
		}//fine if	
		Testo.append(sep+TitoloSezione4+"Codice fiscale del soggetto che ha trasmesso la "+salto);
		Testo.append(TitoloSezione4a+"dichiarazione   : "+CFResp);
				
		// tipo di dichiarazione
		Testo.append(rigaTratt);
		
		String dicInt="---";
		String dicFiscCarico="NO";
		String dicRett="NO";
		// Column 2301 "1" marks a dependent taxpayer and column 75 "1" a corrective declaration.
		// Column 76 holds the supplementary-declaration digit, shown as is unless blank or "0".
		if (source.substring(2301,2302).trim().equals("1")) dicFiscCarico="SI";
		if (!source.substring(76,77).trim().equals("") && !source.substring(76,77).trim().equals("0")) dicInt=source.substring(76,77).trim();
		if (source.substring(75,76).equals("1")) dicRett="SI";

		Testo.append(sep+TitoloSezione8+"Soggetto fiscalmente a carico di altri : "+dicFiscCarico+salto);
		Testo.append(TitoloSpazi+"Dichiarazione rettificativa  : " +" "+dicRett+salto);
		Testo.append(TitoloSpazi+"Dichiarazione integrativa    : "+dicInt);
		Testo.append(rigaTratt);
		
		// Riga finale
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {
			Testo.append(sep+getRigaFinale(source));
		}//fine if
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return (frontespizio);
	}//fine getTesto730




	/**
	* Metodo getTesto770
	* @param String elemento Stringa ricevuta (Rec_Riscontro)
	* @return String frontespizio Testo della ricevuta per 770
	*/
	public String getTesto770(String elemento) {
		// Builds the 770 front page: header for call type "E", first section, the signing
		// representative from EREDE (three elements), a model-specific signature part, the
		// telematic engagement, the conformity stamp, the declaration type and, for "E" with a
		// received record, the closing lines. Unlike other builders, only "I" changes the markers
		// here, so "P" keeps the "~" markers.
		String Frontespizio_   = "";
		StringBuffer  Testo_asLib = new StringBuffer();
		String gras2_   = "~2";
		String gras1_   = "~1";
		String sep_     = "~S";
		String salto_   = "\n";

		// chiamata "I": testo in formato HTML
		if (tipoChiamata.equals("I")){
			gras2_   = "<strong>";
			gras1_   = "</strong>";
			sep_     = "";
			salto_   = "<br>";
		}

		// Rule lines end with "\n" even for call type "I", while other lines end with salto_.
		String rigaTratt= "--------------------------------------------------------------------------------------\n";

		String TitoloSpazi = "                            ";
		String TitoloSezione2   = gras2_+"RAPPRESENTANTE FIRMATARIO   "+gras1_;
		String TitoloSezione2a   = gras2_+"DELLA DICHIARAZIONE         "+gras1_;

		String TitoloSezione3_770  = gras2_+"FIRMA DELLA DICHIARAZIONE   "+gras1_+"La presente dichiarazione e' composta da: ";
		String TitoloSezione31_770   = gras2_+"FIRMA DELLA DICHIARAZIONE   "+gras1_;

		String TitoloSezione3 = gras2_+"REDAZIONE DELLA             "+gras1_+"SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
		String TitoloSezione31   = gras2_+"DICHIARAZIONE               "+gras1_ ;
		String TitoloSezione3A = gras2_+"                            "+gras1_+"SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON";
		String TitoloSezione3A1= gras2_+"                            "+gras1_+"SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO";
		String TitoloSezione3B = gras2_+"                            "+gras1_+"SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String TitoloSezione3B1= gras2_+"                            "+gras1_+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE";
		String TitoloSezione3C = gras2_+"                            "+gras1_+"SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE";
		String TitoloSezione3C1= gras2_+"                            "+gras1_+"SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO";

		String TitoloSezione4   = gras2_+"IMPEGNO ALLA PRESENTAZIONE  "+gras1_;
		String TitoloSezione4a   = gras2_+"TELEMATICA                  "+gras1_;
		String TitoloSezione8   = gras2_+"TIPO DI DICHIARAZIONE       "+gras1_;
		String elemento2 = elemento;

		// TESTATA
		if (tipoChiamata.equals("E")){
			Testo_asLib.append(sep_+getTestata(elemento2));
		}

		// SEZIONE I
		Testo_asLib.append(getSezione1(elemento2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE II
		Vector erede = new Vector();
		// EREDE must hold at least three elements; exactly three are printed.
		erede     = DR.getDatoVettore("EREDE");
		Testo_asLib.append(TitoloSezione2+(String) erede.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione2a+(String) erede.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSpazi+(String) erede.elementAt(2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE III
		String invioAvviso = "NO";
		Vector sogg_incaricato = new Vector();

		String situaz = "--";
		// Columns 2005-2007 hold the special-situation code; blank, "0" and "00" all print as
		// "--".
		if (!elemento.substring(2005,2007).trim().equals("") && !elemento.substring(2005,2007).trim().equals("0") && !elemento.substring(2005,2007).trim().equals("00")){
			situaz = elemento.substring(2005,2007).trim();
		}

		//770
		if (elemento.substring(27,30).startsWith("770")) {
			// 770 models list ticked boxes from QUADRI_D, wrapped at 37 characters, then the
			// notice-to-intermediary flag, the special situation, and each line of DR's
			// getCF_incaricato.
			String quadri1 	     = DR.getDato("QUADRI_D");
			int lung               = 37;
			Vector vettoreRighe = new Vector();
			vettoreRighe.removeAllElements();
			Testo_asLib.append(TitoloSezione3_770+salto_);

			if (!quadri1.equals("")){
				if (quadri1.trim().length()>lung){
					vettoreRighe = contaCaratteri(quadri1.trim(), lung);
				}else{
					vettoreRighe.addElement(quadri1);
				}
			}else{
				vettoreRighe.addElement("---");
			}
			int i;
			for (i=0; i<vettoreRighe.size(); i++){
				if (i==0){
					Testo_asLib.append(TitoloSpazi+"Caselle barrate : "+vettoreRighe.elementAt(i).toString()+salto_);
				}
				else{
					Testo_asLib.append(TitoloSpazi+"   "+vettoreRighe.elementAt(i).toString()+salto_+" ");
				}
			}
			// The notice flag shows SI only when DR returns exactly "1".
			if (DR.getInvioAvvisoTelematico().equals("1")){
				invioAvviso = "SI";
			}

			Testo_asLib.append(salto_+TitoloSpazi+"Invio avviso telematico all'intermediario: "+invioAvviso+salto_);
			Testo_asLib.append(TitoloSpazi+"Situazioni particolari: "+situaz+salto_);
			sogg_incaricato = DR.getCF_incaricato();
			for (int f=0; f<sogg_incaricato.size(); f++){
				Testo_asLib.append(TitoloSpazi+sogg_incaricato.elementAt(f).toString()+salto_);
			}
		}

		//77S
		if (elemento.substring(27,30).startsWith("77S")) {

			//FIRMA SEZ. I
			Vector firma1       = new Vector();
			// 77S models print four signature sections from FIRMA_77S_SEZ1 to FIRMA_77S_SEZ4,
			// needing at least 4, 3, 5 and 5 elements in that order. The same notice, situation
			// and assignee lines as in the 770 branch follow them.
			firma1 = DR.getDatoVettore("FIRMA_77S_SEZ1");
			Testo_asLib.append(TitoloSezione3+salto_);
			Testo_asLib.append(TitoloSezione31+(String) firma1.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma1.elementAt(3)+salto_);

			// FIRMA SEZ. II
			Vector firma2       = new Vector();
			firma2 = DR.getDatoVettore("FIRMA_77S_SEZ2");
			Testo_asLib.append(salto_+TitoloSezione3A);
			Testo_asLib.append(salto_+TitoloSezione3A1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma2.elementAt(2)+salto_);

			// FIRMA SEZ. III
			Vector firma3       = new Vector();
			firma3 = DR.getDatoVettore("FIRMA_77S_SEZ3");
			Testo_asLib.append(salto_+TitoloSezione3B);
			Testo_asLib.append(salto_+TitoloSezione3B1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(3)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma3.elementAt(4)+salto_);

			// FIRMA SEZ. IV
			Vector firma4       = new Vector();
			firma4 = DR.getDatoVettore("FIRMA_77S_SEZ4");
			Testo_asLib.append(salto_+TitoloSezione3C);
			Testo_asLib.append(salto_+TitoloSezione3C1+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(0)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(1)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(2)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(3)+salto_);
			Testo_asLib.append(TitoloSpazi+(String) firma4.elementAt(4)+salto_);

			Testo_asLib.append(rigaTratt);
			if (DR.getInvioAvvisoTelematico().equals("1")){
				invioAvviso = "SI";
			}
			Testo_asLib.append(TitoloSezione31_770+"Invio avviso telematico all'intermediario: "+invioAvviso+salto_);
			String situaz_particolari = "--";
			if (!elemento.substring(2005,2007).trim().equals("") && !elemento.substring(2005,2007).trim().equals("0") && !elemento.substring(2005,2007).trim().equals("00")){
				situaz_particolari = elemento.substring(2005,2007).trim();
			}

			Testo_asLib.append(salto_+TitoloSpazi+"Situazioni particolari: "+situaz_particolari+salto_+salto_);
			sogg_incaricato = DR.getCF_incaricato();
			for (int f=0; f<sogg_incaricato.size(); f++){
				Testo_asLib.append(TitoloSpazi+sogg_incaricato.elementAt(f).toString()+salto_);
			}
		}

		Testo_asLib.append(rigaTratt);

		//PRESENTAZIONE
		Vector pres    = new Vector();
		// PRESENTAZIONE_UNI needs at least two elements; any further elements go on their own
		// indented lines.
		pres = DR.getDatoVettore("PRESENTAZIONE_UNI");

		Testo_asLib.append(sep_+TitoloSezione4+(String) pres.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione4a+(String) pres.elementAt(1)+salto_);

		for (int j=2; j<pres.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) pres.elementAt(j)+salto_);

		}
		Testo_asLib.append(rigaTratt);

		// VISTO DI CONFORMITA'
		Testo_asLib.append(sep_+getVisto(elemento));

		Testo_asLib.append(rigaTratt);

		// NATURA
		Vector v    = DR.getDatoVettore("TIPO_DICH");

		// TIPO_DICH needs at least one element; the rest are indented one per line.
		Testo_asLib.append(sep_+TitoloSezione8+(String) v.elementAt(0)+salto_);


		for (int t=1; t<v.size(); t++){
			Testo_asLib.append(TitoloSpazi+(String) v.elementAt(t)+salto_);
		}
		Testo_asLib.append(rigaTratt);

		if (tipoChiamata.equals("E") && elemento.substring(17,18).equals("R")){
			Testo_asLib.append(sep_+getRigaFinale(elemento2));
		}

		Testo_asLib.append(salto_+sep_);

		Frontespizio_ = Testo_asLib.toString();

		return Frontespizio_;
	}

	/**
	* Metodo getTestoAiutiStato
	* @param String elemento Stringa ricevuta (Rec_Riscontro)
	* @return String frontespizio Testo della ricevuta per Aiuti di Stato
	*/
	public String getTestoAiutiStato(String elemento) {

		String Frontespizio_   = "";
		StringBuffer  Testo_asLib = new StringBuffer();
		String gras2_   = "~2";
		String gras1_   = "~1";
		String sep_     = "~S";
		String salto_   = "\n";

		// chiamata "I": testo in formato HTML
		if (tipoChiamata.equals("I")){
			gras2_   = "<strong>";
			gras1_   = "</strong>";
			sep_     = "";
			salto_   = "<br>";
		}

		String rigaTratt= "--------------------------------------------------------------------------------------\n";

		String TitoloSpazi = "                            ";
		String TitoloSezione1   = gras2_+"DICHIARAZIONE SOSTITUTIVA   "+gras1_;
		String TitoloSezione1a   = gras2_+"ai sensi dell'art.47 del    "+gras1_;
		String TitoloSezione1b   = gras2_+"D.P.R. n.445/2000           "+gras1_;
		String TitoloSezione2    = gras2_+"DATI DEL FIRMATARIO         "+gras1_;
		String TitoloSezione2a   = gras2_+"(rappresentante, ecc.)      "+gras1_;
		String TitoloSezione4   = gras2_+"IMPEGNO ALLA PRESENTAZIONE  "+gras1_;
		String TitoloSezione4a   = gras2_+"TELEMATICA                  "+gras1_;
		String TitoloSezione5  = gras2_+"SEZIONE I                   "+gras1_;
		String TitoloSezione5a   = gras2_+"Agevolazioni fiscali di cui "+gras1_;
		String TitoloSezione5b   = gras2_+"si intende beneficiare      "+gras1_;
		String elemento2 = elemento;

		// TESTATA
		if (tipoChiamata.equals("E")){
			Testo_asLib.append(sep_+getTestata(elemento2));
		}

		// SEZIONE I
		Testo_asLib.append(getSezione1(elemento2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE II
		Vector erede = new Vector();
		erede     = DR.getDatoVettore("EREDE");
		Testo_asLib.append(TitoloSezione2+(String) erede.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione2a+(String) erede.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSpazi+(String) erede.elementAt(2)+salto_);

		Testo_asLib.append(rigaTratt);

		// SEZIONE III - aiuti di stato

		// quadri
		String    caselle = DR.getDato("DICHIARAZIONE_SOSTITUTIVA");
		// The boxes string is printed as DR returns it, without wrapping.
		Testo_asLib.append(TitoloSezione1   +"Caselle barrate : "+ caselle+salto_);
		Testo_asLib.append(TitoloSezione1a+salto_);
		Testo_asLib.append(TitoloSezione1b+salto_);

		Testo_asLib.append(rigaTratt);

		// Sezione I e quadri AS
		Vector q_AS = new Vector();
		q_AS = DR.getDatoVettore("QUADRO_AS");

		Testo_asLib.append(sep_+TitoloSezione5+(String) q_AS.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione5a+(String) q_AS.elementAt(1)+salto_);
		Testo_asLib.append(TitoloSezione5b+(String) q_AS.elementAt(2)+salto_);
		for (int j=3; j<q_AS.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) q_AS.elementAt(j)+salto_);
		}

		Testo_asLib.append(rigaTratt);

		// PRESENTAZIONE
		Vector pres    = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE");

		Testo_asLib.append(sep_+TitoloSezione4+(String) pres.elementAt(0)+salto_);
		Testo_asLib.append(TitoloSezione4a+(String) pres.elementAt(1)+salto_);

		for (int j=2; j<pres.size(); j++){
			Testo_asLib.append(TitoloSpazi+(String) pres.elementAt(j)+salto_);
		}

		Testo_asLib.append(rigaTratt);

		if (tipoChiamata.equals("E") && elemento.substring(17,18).equals("R")){
			Testo_asLib.append(sep_+getRigaFinale(elemento2));
		}
		Testo_asLib.append(salto_+sep_);

		Frontespizio_ = Testo_asLib.toString();

		return Frontespizio_;
	}



	/**
	 * Metodo che legge un elemento CNM e formatta la ricevuta. 
	 * @param elemento record CNM da formattare
	 * @return Stringa
	 */
	 
	public String getTestoCNM(final String elemento) {
		// Builds the CNM front page in the same shape as the 770 one, with two dates and the
		// merger successor's code added after the first section. Like the 770 builder, it changes
		// markers only for call type "I".
		String  frontespizio = "";
		StringBuffer  Testo = new StringBuffer();
        String gras2="~2"; //inizio grassetto
        String gras1="~1"; //fine  grassetto
        String sep="~S";
        String salto="\n";
        if (tipoChiamata.equals("I")){
         gras2="<strong>"; //inizio grassetto
         gras1="</strong>"; //fine  grassetto
         sep="";
         salto="<br>";
         }

       
		final String rigaTratt = new StringBuffer(
                           "--------------------------------------------------------------------------------------").append(salto).toString();
		final String TitoloSpazi =      "                            ";  //28
		final String TitoloSezione2 =   gras2+"RAPPRESENTANTE FIRMATARIO   "+gras1;  //28     
		final String TitoloSezione2a =  gras2+"DELLA DICHIARAZIONE         "+gras1;  //28  
		final String TitoloSezione3 =   gras2+"FIRMA DELLA DICHIARAZIONE   "+gras1;  //28
		final String TitoloSezione4x =  gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;  //28
		final String TitoloSezione4a =  gras2+"TELEMATICA                  "+gras1;  //28
		final String TitoloSezione8 =   gras2+"TIPO DI DICHIARAZIONE       "+gras1;   //28
	    final String source=elemento;
	if  (tipoChiamata.equals("E"))
 {
	    Testo.append( new StringBuffer(sep).append(getTestata(source)).toString() );
 }
	Testo.append( new StringBuffer(String.valueOf(getSezione1(source))).append(salto).append(salto).toString() );

	// date nel formato GGMMAAAA, mostrate come GG/MM/AAAA
	String dataApprovazBilancio ="---";
	// The dates in columns 2127-2135 and 2135-2143 are day, month and year digits and print with
	// slashes, for example "12345678" becomes "12/34/5678". A blank or all-zero field prints
	// "---".
	if (!(source.substring(2127, 2135).equals("00000000"))  && !(source.substring(2127, 2135).trim().equals(""))) 
	     dataApprovazBilancio = new StringBuffer( source.substring(2127, 2129)).append("/")
				                  .append( source.substring(2129, 2131)).append("/")
				                  .append( source.substring(2131, 2135)).toString();
	String dataTermineApprovazione ="---";                      
	if (! (source.substring(2135, 2143).equals("00000000")) && !(source.substring(2135, 2143).trim().equals(""))) 
	      dataTermineApprovazione = new StringBuffer( source.substring(2135, 2137)).append("/")
				                  .append( source.substring(2137, 2139)).append("/")
				                  .append( source.substring(2139, 2143)).toString();

	
	Testo.append( new StringBuffer(TitoloSpazi).append("Data di approvazione del bilancio o rendiconto: ").append(dataApprovazBilancio).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("Termine legale o statutario per l'approvazione").append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("del bilancio o rendiconto: ").append(dataTermineApprovazione).append(salto).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("Codice fiscale  del soggetto incorporante  o risultante").append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append("dalla fusione (fusione) oppure  quello del beneficiario").append(salto).toString() );
	// getCF_Fusione supplies the code of the incorporating, resulting or designated beneficiary
	// subject named in the label.
	Testo.append( new StringBuffer(TitoloSpazi).append("designato (scissione): ").append(DR.getCF_Fusione()).append(salto).toString() );
	Testo.append(rigaTratt);

	Vector erede = new Vector();

	erede = DR.getDatoVettore("EREDE");
	
	Testo.append( new StringBuffer(TitoloSezione2).append((String) erede.elementAt(0)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSezione2a).append((String) erede.elementAt(1)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSpazi).append((String) erede.elementAt(2)).append(salto).toString() );

	Testo.append(rigaTratt);

	
	// Ticked boxes come from QUADRI_D_UNI, trimmed and wrapped at 37 characters, or "---" when
	// empty. Continuation lines get 18 extra spaces so they line up after "Caselle barrate : ".
	String quadri1 =DR.getDato("QUADRI_D_UNI");
	Vector vettoreRighe = new Vector();

	vettoreRighe.removeAllElements();
	quadri1=quadri1.trim();
	// le caselle barrate oltre i 37 caratteri vanno su piu' righe
	if (!quadri1.trim().equals("") ) 
	         
	         	if (quadri1.trim().length() > 37) {
	         		vettoreRighe = contaCaratteri(quadri1.trim(),37);
	         	} else {
	         		vettoreRighe.addElement(quadri1);
	         	}
			
	else vettoreRighe.addElement("---");

	for (int i = 0; i < vettoreRighe.size(); i++) {
	if (i == 0){
 		Testo.append( new StringBuffer(TitoloSezione3).append("Caselle barrate : ").append(vettoreRighe.elementAt(i).toString()).append(salto).toString());
		}
		else
		{
 		Testo.append( new StringBuffer(TitoloSpazi).append("                  ")
 				.append(vettoreRighe.elementAt(i).toString()).append(salto).toString());
		}
	}

	String invioAvviso="NO";
	if (DR.getInvioAvvisoTelematico().equals("1")) invioAvviso="SI";

	Testo.append( new StringBuffer(TitoloSpazi).append("Invio avviso telematico all'intermediario: ").append(invioAvviso).append(salto).toString() );
	Vector incaricato = new Vector();


	// The assignee lines from FIRMA_INCARICATI_IRAP are printed one per line, indented, whatever
	// their count.
	incaricato = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
	for (int f = 0; f < incaricato.size(); f++) {
		Testo.append( new StringBuffer(TitoloSpazi).append(incaricato.elementAt(f).toString()).append(salto).toString() );
	}

	String situaz_particolari="--";
	if (!( elemento.substring(2005, 2007).trim().equals("")  
			|| elemento.substring(2005, 2007).trim().equals("0") 
			|| elemento.substring(2005, 2007).trim().equals("00")))
			situaz_particolari=elemento.substring(2005, 2007).trim();
	Testo.append( new StringBuffer(salto).append(TitoloSpazi).append("Situazioni particolari: ").append(situaz_particolari).append(salto).append(salto).toString() );
 
	Testo.append(rigaTratt);

	Vector pres = new Vector();

	pres = DR.getDatoVettore("PRESENTAZIONE_UNI");

	Testo.append( new StringBuffer(sep).append(TitoloSezione4x).append((String) pres.elementAt(0)).append(salto).toString() );
	Testo.append( new StringBuffer(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto).toString() );
	for (int j = 2 ; j < pres.size(); j++){
		Testo.append( new StringBuffer(TitoloSpazi).append((String) pres.elementAt(j)).append(salto).toString() );
	}
 
	Testo.append(rigaTratt);

//	**************  Visto di conformita' ***************************************************************************	
	
	Testo.append( new StringBuffer(sep).append(getVisto(elemento)).toString() );			
	Testo.append(rigaTratt);

//	**************  Tipo dichiarazione ***************************************************************************		
		
			Vector v = new Vector();
		
		// TIPO_DICH_UNI must hold at least five elements; exactly five are printed.
		v=DR.getDatoVettore("TIPO_DICH_UNI");
			Testo.append( new StringBuffer(sep).append(TitoloSezione8).append((String) v.elementAt(0)).append(salto).toString() );	
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(1)).append(salto).toString() );	
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(2)).append(salto).toString() );
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(3)).append(salto).toString() );
			Testo.append( new StringBuffer(TitoloSpazi).append((String) v.elementAt(4)).append(salto).toString() );	

	Testo.append(rigaTratt);
	if  (tipoChiamata.equals("E") && source.substring(17,18).equals("R"))
 {
	Testo.append( new StringBuffer(sep).append(getRigaFinale(source)).toString());

 }
	Testo.append( new StringBuffer(salto).append(sep).toString() );	
	
	frontespizio=Testo.toString();
	return frontespizio;
}


/**
 * Classe relativa alle ricevute.
 */







  
  
  public String getTestoCompleto(String recordP, String elemento,
                                 ContatoriRicevute cr, Integer tipoOp)
   {
    // Full batch receipt for every model not routed to the part-one builders. It counts the record
    // as selected, stops when controllaVersione returns -9, loads DR and builds the front page by
    // model code. It then builds the detail in TestoRiga, joins both parts with "@#" and, unless
    // tipoOp is 1, runs SectionSeparator on the result. BaseTelem.currentSystem, a static field of
    // that library class, is set to 4 first, as in the other builders.
    BaseTelem.currentSystem = 4;
    String frontespizio ="";
    String TestoFinale = "";
    String sezioneNoteTecniche="";
    String sezioneSegnalazioni="";
    StringBuffer Testo = new StringBuffer();
    // A new TestoRiga and a zero line count keep the previous record's detail out of this one.
    TestoRiga = new StringBuffer();
    int t = tipoOp.intValue();
    ctrRighe = 0;
    cr.increaseRicevuteSelezionate();
    int esito=0;
    // The version check reads the header record. Only -9 stops processing; the result is then an
    // empty string, with the erroneous counter raised and the printed counter not.
    esito = controllaVersione(recordP);
    if (esito==-9){
      cr.increaseRicevuteErrate();
      return TestoFinale;
    }
    String CodiceFiscaleUtente = "";
    String cf = elemento.substring(38,54).trim();
    String denom = elemento.substring(77,137);
    // DR must hold both records and the call type before any getDato call below. The batch path
    // always passes "E" here, whatever tipoChiamata is.
    DR.setRecordP(recordP);
    DR.setRecordR_Q(elemento);
    DR.setTipoChiamata("E");
    // RESP_CF becomes the sender fiscal code shown on the 730 front page.
    CodiceFiscaleUtente = DR.getDato("RESP_CF");
    DR.getDato("RESP_TIPO");
    DR.getDato("RESP_DENOM");
    DR.getDato("RESP_PROG");
    
    boolean doPrintFrontespizio = true;
    boolean doPrintRicevuta     = true;
    boolean flagTestata = false;
    boolean flagTestata2 = false;

    // Without options both parts print; element 0 controls the front page and element 1 the
    // detail.
    if (VOpzioni != null){
      doPrintFrontespizio = ( (Boolean)
                              VOpzioni.elementAt(0)).booleanValue();
      doPrintRicevuta = ( (Boolean)
                          VOpzioni.elementAt(1)).booleanValue();
    }
    if (!denom.equals("")) {
    	if (cf.trim().length()==16){
    		denom = denom.substring(0, 24).trim() + " " + denom.substring(24).trim();
    	}
    	else{
    		denom = denom.trim();
    	}
    }
    denom = controllaStringa(denom);
    setTestataGenerale (elemento);
    // The front-page builder is chosen by independent prefix tests, so a later match replaces an
    // earlier one. UNI, U50, U6x and UNR all go to getTestoUNI, and a model matching none of the
    // tests leaves the front page empty.
    if (elemento.substring(27,30).toUpperCase().startsWith("77")){
    	frontespizio = getTesto770(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IVA")){
      	frontespizio = getTestoIva(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IVC")){
    	frontespizio = getTestoComunicazioneIva(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("730")){
    	frontespizio = getTesto730(elemento,CodiceFiscaleUtente);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("U")){
    	frontespizio = getTestoUNI(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("CNM")){
    	frontespizio = getTestoCNM(elemento);
    }
    if (elemento.substring(27,30).toUpperCase().startsWith("IRA")){
      	frontespizio = getTestoIRA(elemento);
      }

    //////////////////////////////////////////
    //Impostazioni utilizzo componente SectionSeparator

    subHeader = new Vector();
    // Both static vectors start empty for each record. setSubHeaderFrontespizio and setSubHeader
    // then add one header each, each paired with the page marker 2 in daPagH2, and
    // SectionSeparator receives both vectors.
    daPagH2 = new Vector();
    // When the front page is not printed, the detail header is preceded by "~S" instead.
    String separatore = "";

    //frontespizio
    if (!doPrintFrontespizio )
      separatore = "~S";

    // The front-page header is registered only when the front page is printed; the detail header
    // is registered after the first section is added below.
    if (doPrintFrontespizio) {
      Testo.append(frontespizio);
      //setto le impostazioni utilizzo componente SectionSeparator
      if (!flagTestata ) {
          flagTestata = true;
          //inserisco la riga nel vettore contenente la/le righe di testata
          setSubHeaderFrontespizio(elemento);
        }
      }

    /////////////////////////////////////////
    //Fine Impostazioni utilizzo
    //componente SectionSeparator

    addRiga(separatore + getTestata(elemento), t);

    // stringhe separatrici
    String rigaTratt =
        "\n--------------------------------------------------------------------------------------\n";
    String testataDatiCont =
        "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
        String testataDatiCont2 =
            "                                 ~2DATI PRINCIPALI~1\n\n";
    String testataSegnal =
        "                                      ~2SEGNALAZIONI~1\n\n";
    String testataIrreg =
        "                                       ~2IRREGOLARITA'~1\n\n";
    String RicevutaPresent =
    		"\n~2RICEVUTA DI PRESENTAZIONE~1   " ;
    String dataInterm ="";
    String protInterm ="";
    // getSezione1 repeats the protocol and taxpayer lines at the top of the detail part.
    addRiga(getSezione1(elemento),t);


    //inserisco la riga o le righe nel vettore contenente la/le righe di testata
    if (!flagTestata2) {
        flagTestata2 = true;
        setSubHeader(elemento);
    }
    String dataRic ="";
    String protRic ="";
    
    // Column 604 says how the intermediary's receipt is given. "1" reads only a date at 66-74. "2"
    // reads a date at 368-376 and a protocol at 355-380. "3" reads a date at 365-373 and a
    // protocol at 355-373. Dates print with slashes (for example "12345678" becomes "12/34/5678")
    // and are skipped when blank or all zeros.
    if (elemento.substring(604, 605).trim().equals("1")){
    	if (!elemento.substring(66, 74).trim().equals("") && !elemento.substring(66, 74).trim().equals("00000000")){
    		dataRic= elemento.substring(66, 68)+"/"+elemento.substring(68, 70)+ "/"+ elemento.substring(70, 74) ;
    	}
    }		
    else if (elemento.substring(604, 605).trim().equals("2")){
    	if (!elemento.substring(368, 376).trim().equals("") && !elemento.substring(368, 376).trim().equals("00000000")){
    		dataRic= elemento.substring(368, 370)+"/"+elemento.substring(370, 372)+ "/"+ elemento.substring(372, 376) ;
    	}	
    	if (! elemento.substring(355, 380).trim().equals("")){
    		protRic = elemento.substring(355, 380).trim(); 
    	}		
      }
    else if (elemento.substring(604, 605).trim().equals("3")){
        if (!elemento.substring(365, 373).trim().equals("") && !elemento.substring(365, 373).trim().equals("00000000")){
        	dataRic= elemento.substring(365, 367)+"/"+elemento.substring(367, 369)+ "/"+ elemento.substring(369, 373) ;
        }
        if (! elemento.substring(355, 373).trim().equals("")){
    		protRic = elemento.substring(355, 373).trim(); 
    	}        
    	

    }
    // Only types "2" and "3" print the presentation receipt line; type "1" builds dataInterm but
    // prints nothing.
    if (! elemento.substring(604, 605).trim().equals("0") && ! elemento.substring(604, 605).trim().equals("")){
    if (!dataRic.trim().equals("")){
    	dataInterm = ("Data "+ dataRic);	
    }
    	if (! protRic.trim().equals("")){
    		protInterm = ("Protocollo n."+ protRic);
    }
    	if(elemento.substring(604, 605).trim().equals("3")|| elemento.substring(604, 605).trim().equals("2")){
    		addRiga(RicevutaPresent +dataInterm +" " + protInterm, t);
    }
    }
    // The rule line closes the first section, and the accounting title follows it: the shorter
    // title for 77 models, the accounting one for all others.
    addRiga(rigaTratt, t);
    if (elemento.substring(27,30).startsWith("77")){
    addRiga(testataDatiCont2, t);
    }else{
    addRiga(testataDatiCont, t);
    }

    String perImp="";
    // EL, DEF and DEP omit the tax period; IVC labels it, and the other models print PERIMP as DR
    // returns it.
    if (!elemento.substring(27,30).startsWith("EL") &&
        !elemento.substring(27,30).startsWith("DEF") &&
        !elemento.substring(27,30).startsWith("DEP")) {
        perImp = DR.getDato("PERIMP");
        if (!perImp.equals("")){
          if (elemento.substring(27,30).equals("IVC")){
            addRiga("Anno di imposta   : "+ perImp,t);
          }else{
        	addRiga(perImp,t);
          }
        }
      }
    String cod_att="---";
    if (elemento.substring(27,30).equals("IVC")){
    	String catt = DR.getDato("COD_ATT");
    	if (!catt.trim().equals("")){
    	  cod_att = catt.trim();
    	}
        addRiga("\nCodice attivita'  : "+ cod_att,t);
    }
    String studi="";
    // CNM and IRA skip sector studies, parameters and indicators. For the other models, each of
    // the three lines is printed only when DR returns a non-empty value.
    if (!elemento.substring(27,30).equals("CNM") && !elemento.substring(27,30).equals("IRA")) {
      studi = DR.getDato("STUDISETTORE");
      if (! studi.equals("")){
      addRiga("\nStudi di settore  : "+studi,t);
    }	

    String parametri="";
    parametri = DR.getDato("PARAMETRI");
    if (! parametri.equals("")){
      addRiga("\nParametri         : "+parametri,t);
    }	
    

    String indicatori="";
    indicatori = DR.getDato("INDICATORI");
    if (! indicatori.equals("")){
      addRiga("\nIndicatori        : "+indicatori,t);
    }
    }	
    // For a 730, MOD730_4 follows after an empty line when present.
    if (elemento.substring(27,30).equals("730")){
    	String mod730_4="";
        mod730_4 = DR.getDato("MOD730_4");
        if (! mod730_4.equals("")){
          addRiga("\n\n"+mod730_4,t);
        }	
    	
    }
    addRiga("\n",t);
    // The per-thousand choices are printed only for call type "E", and only for 730 and UNI
    // records. The spouse lines need a "1" in column 2167. The title lines use the one-argument
    // addRiga, so their newlines advance ctrRighe.
    if (tipoChiamata.equals("E")){
      String scelta="";
      if (elemento.substring(27,30).equals("730")){
              scelta = DR.getDato("SCELTA1");
              addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
              addRiga("\n       DICHIARANTE: "+scelta,t);
              if (elemento.substring(2167,2168).equals("1")){
                scelta = DR.getDato("SCELTA2");
                addRiga("\n       CONIUGE    : "+scelta,t);
          }
              addRiga("\n",t);
              scelta = DR.getDato("SCELTA_5MILLE1");
              addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
              addRiga("\n       DICHIARANTE: "+scelta,t);
              if (elemento.substring(2167,2168).equals("1")){
                scelta = DR.getDato("SCELTA_5MILLE2");
                addRiga("\n       CONIUGE    : "+scelta,t);
          }
              addRiga("\n\n",t);

        }
      if (elemento.substring(27,30).equals("UNI")){
              scelta = DR.getDato("SCELTA1");
              addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: "+scelta,t);
              addRiga("\n",t);
              scelta = DR.getDato("SCELTA_5MILLE1");
              addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: "+scelta,t);
              addRiga("\n\n",t);
        }




    }
    String quadri1        = "";
    String quadri1a       = "";
    String quadri2a       = "";
    Vector<String> vettoreRighe = new Vector<String>();
    // Same section-list logic as getSecondaParte, except that the joint 730 flag is read from
    // column 2167 and the IVA VO flag from column 597.
    int flagOK            = 1;
    if (elemento.substring(27,30).startsWith("IVC")) flagOK=0;
    if (elemento.substring(27,30).startsWith("U")) flagOK=0;
    // UNR resta abilitato
    if (elemento.substring(27,30).startsWith("UNR")) flagOK=1;
    if (flagOK == 1) {
      quadri1 = DR.getDato("QUADRI_C");
      if (elemento.substring(27,30).equals("IVA") && elemento.substring(597,598).equals("1")) quadri1=quadri1+"VO ";
      quadri1a = quadri1;
      if (elemento.substring(27,30).equals("730") &&
          elemento.substring(2167,2168).equals("1") && !quadri1.equals("")) {
        if (quadri1.lastIndexOf("$") != -1) {
          quadri1a = quadri1.substring(0,quadri1.lastIndexOf("$"));
          quadri2a = quadri1.substring(quadri1.lastIndexOf("$")+1);
        }
        else  quadri2a = "";
      }
    vettoreRighe.removeAllElements();
    if(!quadri1.equals("")) {
      // Lists longer than 64 characters are split into lines by contaCaratteri; the split uses
      // quadri1a, so for a joint 730 only the taxpayer's part is wrapped.
      if (quadri1.trim().length() > 64) {
        vettoreRighe = contaCaratteri(quadri1a.trim(), 64);
      }
      else
        vettoreRighe.addElement(quadri1a);
      }
    else{
      if(!elemento.substring(27, 30).equals("77S"))
      vettoreRighe.addElement("non esistono quadri compilati");
    }
    // For a joint 730 element 0 goes beside the label and the rest are indented under it; for
    // 77S with no sections the vector is empty and elementAt(0) would throw.
    if (elemento.substring(27, 30).equals("730") &&  elemento.substring(2167, 2168).equals("1")) {
        addRiga("Quadri compilati dal contribuente : " +
                vettoreRighe.elementAt(0).toString() + "\n",
                t);
        for (int i = 1; i < vettoreRighe.size(); i++)
          addRiga("                                    " +
                  vettoreRighe.elementAt(i).toString() + "\n", t);
        if (quadri2a.equals("")) addRiga(
                "Quadri compilati dal coniuge      : non esistono quadri compilati\n",
                t);
        else addRiga("Quadri compilati dal coniuge      : " + quadri2a + "\n", t);
      }

      else {
      if (vettoreRighe.size() > 0) {
        for (int i = 0; i < vettoreRighe.size(); i++) {
          if (i == 0) addRiga("Quadri compilati  : " +
                              vettoreRighe.elementAt(i).toString() + "\n", t);
          else addRiga("                    " + vettoreRighe.elementAt(i).toString() + "\n", t);
        }
      }
    }

    }

    // IVA declared sections follow the completed ones, wrapped at 64 characters, with a
    // placeholder when DR has none.
    if (elemento.substring(27, 30).equals("IVA")) {

    	quadri1 = DR.getDato("QUADRI_D"); // quadri dichiarati
     vettoreRighe.removeAllElements();
     if (!quadri1.equals("")) {
       if (quadri1.trim().length() > 64) {
         vettoreRighe = contaCaratteri(quadri1.trim(), 64);
       }
       else
         vettoreRighe.addElement(quadri1);
     }
       else vettoreRighe.addElement("non esistono quadri dichiarati");
     for (int i = 0; i < vettoreRighe.size(); i++) {
       if (i == 0) addRiga("Quadri dichiarati : " +
                           vettoreRighe.elementAt(i).toString() + "\n", t);
       else addRiga("                    " + vettoreRighe.elementAt(i).toString() + "\n", t);
     }
    }

    // Every model except 77 needs accounting data here. An empty DATI_CONT abandons the receipt
    // after counting it as erroneous, returning the error text, or an empty string for tipoOp 1.
    Vector<String> datiCont = new Vector<String>();
    if (!elemento.substring(27, 30).startsWith("77")) {
      datiCont = DR.getDatoVettore("DATI_CONT");
      if (datiCont.size() == 0) {
        if (tipoOp.intValue()==1){
        	TestoFinale="";
        }
        else{
        TestoFinale = getTestoRicevutaErrata(elemento);
        }	
        cr.increaseRicevuteErrate();
        return TestoFinale;
      }
      for (int b = 0; b < datiCont.size(); b++) {
        if (b == 0) addRiga( (String) datiCont.elementAt(b), t);
        else addRiga("\n" + (String) datiCont.elementAt(b), t);
      }
    }

    addRiga(rigaTratt,t);
    // An IRREG list whose first element trims to "ERRORE" abandons the receipt in the same way.
    // Otherwise every irregularity is printed trimmed under its title, which starts with "~S".
    Vector<String> irreg = DR.getDatoVettore("IRREG");
    if (irreg.size()>0){
        if(((String) irreg.elementAt(0)).trim().equals("ERRORE")){
        	if (tipoOp.intValue()==1){
            	TestoFinale="";
            }
            else{
        TestoFinale = getTestoRicevutaErrata(elemento);
            }
        cr.increaseRicevuteErrate();
        return TestoFinale;
        }
        addRiga("~S"+testataIrreg,t);
        for (int ir=0; ir<irreg.size();ir++){
        addRiga(((String) irreg.elementAt(ir)).trim()+"\n",t);
        }
        addRiga(rigaTratt);
        }

    // inserimento segnalazioni
    if (!elemento.substring(27,30).startsWith("EL")) {
      // EL models print no notes section. The notes are joined with newlines and printed under
      // their title only when the joined text is not blank, preceded by a newline and "~S".
      String rigaApp="";
      Vector<String> segnal = new Vector<String>();
      segnal = DR.getDatoVettore("SEGNAL");
      separatore="";
      if (segnal.size()!=0){
        for (int f=0; f<segnal.size();f++){
          if(f==0){
            rigaApp += (String) segnal.elementAt(f);
          }
          else{
            rigaApp += "\n"+(String) segnal.elementAt(f);
          }
        }
      }
      if (!rigaApp.trim().equals("")) {
        addRiga("~S"+testataSegnal,t);
          if (!rigaApp.trim().equals("")) sezioneSegnalazioni += "\n";
          if (!rigaApp.trim().equals("")) separatore = "~S";
          sezioneSegnalazioni += separatore+rigaApp;
        addRiga(sezioneSegnalazioni,t);
        addRiga(rigaTratt);
       }
    }

    //inserimento note tecniche
    String centroServizio = DR.getDato("CENTRO_SERVIZIO");
    // The technical notes gather the service centre and bank data when present, then the
    // production line with the discard wording for record type "Q".
    if (!centroServizio.trim().equals("")) sezioneNoteTecniche += "\n" +centroServizio+"\n";
    String datiBanche = DR.getDato("DATI_BANCA");
    if (!datiBanche.trim().equals(""))    sezioneNoteTecniche += "\n" +datiBanche+"\n";
    String dataVersione = DR.getDato("NOTE_DATA_RICEV");
    if (elemento.substring(17,18).equals("Q"))
      sezioneNoteTecniche += "\nComunicazione di scarto prodotta il "+ dataVersione;
    else  sezioneNoteTecniche += "\nComunicazione di avvenuto ricevimento prodotta il "+ dataVersione;

    // stampa codice di riscontro
    if (elemento.substring(17,18).equals("R") && elemento.length()>2500) {
      // The receipt hash is added only for received records longer than 2500 characters.
      String hashRicevuta = DR.getDato("HASH_RICEVUTA");
      sezioneNoteTecniche +="\n\nCodice di riscontro della ricevuta: "+hashRicevuta;
    }
    // The notes are wrapped in "~S" markers on both sides.
    addRiga("~S"+sezioneNoteTecniche+"\n~S",t);

    // A receipt that reaches this point counts as printed, even when both print options are off
    // and the text is empty.
    cr.increaseRicevuteStampate();
    if (doPrintFrontespizio) {
      TestoFinale = Testo.toString();
    }

    if (doPrintRicevuta) {
      if (doPrintFrontespizio) {
        // The "@#" line separates front page and detail only when both are printed.
        TestoFinale += "\n@#\n";
      }
      TestoFinale += TestoRiga.toString();
    }


    // With tipoOp 1 the joined text is returned as is. Any other value writes it to fileNamePrint,
    // passes that file with daPagH2 and subHeader to SectionSeparator (PDF layout for 3, text
    // otherwise), returns the string from exec, deletes the scratch file, and leaves subHeader
    // holding two nulls. Any Throwable in this block is discarded, and the method returns whatever
    // TestoFinale held at that moment.
    try {
      if (t == 1)
        ;
      else { //Formato PDF o TESTO
        BufferedWriter f = null;
        f = new BufferedWriter(
            new FileWriter(fileNamePrint));
        f.write(TestoFinale);
        f.close();

        ///////////////////////////////////////////////////////////
        //Invocazione SectionSeparator
        SectionSeparator SS = new SectionSeparator(fileNamePrint,
            daPagH2, subHeader, false);
        if (t == 3) SS.setFormatoPDF(true);
        else SS.setFormatoPDF(false);
        TestoFinale = SS.exec();

        File fOut = new File(fileNamePrint);
        fOut.delete();
        subHeader = new Vector();
        subHeader.addElement(null);
        subHeader.addElement(null);
      }
    }
    catch (Throwable e) {
    }
    return TestoFinale;
  }






	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - CONCORDATO ***************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneConcordato(String elemento) {
		// Builds the CAP front page: header for "E", first section, VAT number when present,
		// signer from EREDE (three elements), adhesion terms from ADESIONE (any length, at least
		// one element), successions from DATI_SOGGETTI and partners from DATI_SOCI (two elements
		// each), the telematic engagement, and for "E" with a received record the closing lines.
		// Rule lines always end with "\n".
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi="                            ";

		String TITOLO_PROT=gras2+"COMUNICAZIONE PROTOCOLLO N. "+gras1;
		String TITOLO_PROT2=gras2+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+gras1;
		String TitoloSezione1=gras2+"DATI DEL CONTRIBUENTE       "+gras1;
		String TitoloSezione2=gras2+"DATI DEL RAPPRESENTANTE     "+gras1;
		String TitoloSezione2a=gras2+"FIRMATARIO DELLA            "+gras1;
		String TitoloSezione2b=gras2+"COMUNICAZIONE               "+gras1;
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
		String TitoloSezione4a=gras2+"TELEMATICA                  "+gras1;
		String TitoloSezione5=gras2+"MODALITA' DI ADEGUAMENTO    "+gras1;
		String TitoloSezione6=gras2+"DATI RELATIVI AI SOCI       "+gras1;
		String TitoloSezione6a=gras2+"O ASSOCIATI                 "+gras1;
		String TitoloSezioneF=gras2+"FIRMA DELLA COMUNICAZIONE   "+gras1;
		String TitoloSezione8=gras2+"SUCCESSIONI E               "+gras1;
		String TitoloSezione8a=gras2+"TRASFORMAZIONI              "+gras1;

		String source=elemento;

		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		Testo.append(getSezione1(source));                                                          // sezione generica supporto
		Testo.append(salto);

		String piva = DR.getDato("CONTR_PIVA");
		if(!piva.trim().equals("")) Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
		Testo.append(rigaTratt);

		Vector erede=new Vector();                      // DATI RAPPRESENTANTE
		erede = DR.getDatoVettore("EREDE");
		Testo.append(TitoloSezione2+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione2a+(String)erede.elementAt(1)+salto);
		Testo.append(TitoloSezione2b+(String)erede.elementAt(2)+salto);
		Testo.append(rigaTratt);

		// The same local name is reused for each DR block; each block's fixed indexes need that
		// many elements in the vector DR returns.
		erede = new Vector();
		erede = DR.getDatoVettore("ADESIONE");		// dati modalita' di adesione

		for(int a=0;a<erede.size();a++) {
			if(a==0) Testo.append(TitoloSezione5+(String)erede.elementAt(0)+salto);
			else     Testo.append(TitoloSpazi+(String)erede.elementAt(a)+salto);
		}

		Testo.append(rigaTratt);

		erede = new Vector();
		erede = DR.getDatoVettore("DATI_SOGGETTI");	// dati soggetti
		Testo.append(TitoloSezione8+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione8a+(String)erede.elementAt(1)+salto);
		Testo.append(rigaTratt);

		erede = new Vector();
		erede = DR.getDatoVettore("DATI_SOCI");		// dati soci
		Testo.append(TitoloSezione6+(String)erede.elementAt(0)+salto);
		Testo.append(TitoloSezione6a+(String)erede.elementAt(1)+salto);
		Testo.append(rigaTratt);

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE");
		Testo.append(sep+TitoloSezione4+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}






	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - INPDAP */
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneINPDAP(String recordP, String elemento) {
		// Builds the INP front page from both records: the protocol block from getSezione1_INPDAP,
		// then the declaring body, the body it belongs to and the service site (AMM_DICH, AMM_APP,
		// SEDE_SERVIZIO), the signing representative, the signature (FIRMA_INPDAP, six elements),
		// the telematic engagement and, for "E" with a received record, the closing lines.
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi="                            ";

		String TITOLO_PROT=gras2+"DENUNCIA PROTOCOLLO N. "+gras1;
		String TITOLO_PROT2=gras2+"DENUNCIA SCARTATA - PROTOCOLLO INVIO N. "+gras1;
		String TitoloSezione1=gras2+"DATI AMMINISTRAZIONE O      "+gras1;
		String TitoloSezione1a=gras2+"ENTE DICHIARANTE            "+gras1;
		String TitoloSezione2=gras2+"DATI AMMINISTRAZIONE O      "+gras1;
		String TitoloSezione2a=gras2+"ENTE DI APPARTENENZA        "+gras1;
		String TitoloSezione3=gras2+"DATI SEDE DI SERVIZIO       "+gras1;
        	String TitoloSezione4=gras2+"RAPPRESENTANTE FIRMATARIO   "+gras1;
	        String TitoloSezione4a=gras2+"DELLA DENUNCIA              "+gras1;
        	String TitoloSezione5=gras2+"IMPEGNO ALLA PRESENTAZIONE  "+gras1;
	        String TitoloSezione5a=gras2+"TELEMATICA                  "+gras1;
        	String TitoloSezione6=gras2+"FIRMA DELLA DENUNCIA        "+gras1;
        	String TitoloSezione7=gras2+"DENUNCIA SU PIU' INVII      "+gras1;

		String source=elemento;

		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		Testo.append(getSezione1_INPDAP(source));                                               // sezione generica supporto

		Vector am=new Vector();                      // DATI AMM/ENTE DICHIARANTE
		am = DR.getDatoVettore("AMM_DICH");
		// AMM_DICH and AMM_APP need at least two elements, SEDE_SERVIZIO at least one; further
		// elements go on indented lines.
		Testo.append(TitoloSezione1+(String)am.elementAt(0)+salto);
		Testo.append(TitoloSezione1a+(String)am.elementAt(1)+salto);
		for(int j=2;j<am.size();j++) Testo.append(TitoloSpazi+(String)am.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector am1=new Vector();                      // DATI AMM/ENTE DI APPARTENENZA
		am1 = DR.getDatoVettore("AMM_APP");
		Testo.append(TitoloSezione2+(String)am1.elementAt(0)+salto);
		Testo.append(TitoloSezione2a+(String)am1.elementAt(1)+salto);
		for(int j=2;j<am1.size();j++) Testo.append(TitoloSpazi+(String)am1.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector am2=new Vector();                      // DATI SEDE DI SERVIZIO
		am2 = DR.getDatoVettore("SEDE_SERVIZIO");
		Testo.append(TitoloSezione3+(String)am2.elementAt(0)+salto);
		for(int j=1;j<am2.size();j++) Testo.append(TitoloSpazi+(String)am2.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector rappr=new Vector();                      // RAPPRESENTANTE FIRMATARIO DELLA DENUNCIA
		rappr = DR.getDatoVettore("RAPPR_INPDAP");
		Testo.append(sep+TitoloSezione4+(String)rappr.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)rappr.elementAt(1)+salto);
		Testo.append(rigaTratt);

		Vector firma = new Vector();                      //  FIRMA DELLA DENUNCIA
		firma = DR.getDatoVettore("FIRMA_INPDAP");
		Testo.append(sep+TitoloSezione6+(String)firma.elementAt(0)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(1)+salto+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(2)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(3)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(4)+salto);
		Testo.append(TitoloSpazi+(String)firma.elementAt(5)+salto);
		Testo.append(rigaTratt);

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE_INPDAP");
		Testo.append(sep+TitoloSezione5+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione5a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		// The several-sends block depends on the header record, not the element. It is added when
		// columns 445-453 are neither blank, "00000000" nor "00010001", and FIRMA_INPDAP2 must
		// then hold six elements.
		if(!recordP.substring(445,453).trim().equals("")) {
		if(!recordP.substring(445,453).trim().equals("00000000")) {
		if(!recordP.substring(445,453).trim().equals("00010001")) {
                        firma = new Vector();                      //  DENUNCIA SU PIU' INVII
                        firma = DR.getDatoVettore("FIRMA_INPDAP2");
                        Testo.append(sep+TitoloSezione7+(String)firma.elementAt(0)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(1)+salto+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(2)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(3)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(4)+salto);
                        Testo.append(TitoloSpazi+(String)firma.elementAt(5)+salto);
                        Testo.append(rigaTratt);
		}
		}
		}

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}





	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/
	/********************************* TESTO COMUNICAZIONE - IVA */
	/**********************************************************************************************/
	/**********************************************************************************************/
	/**********************************************************************************************/

	public String getTestoComunicazioneIva(String elemento) {
		// Builds the IVC front page: header for "E", first section, VAT number when present,
		// activity code for IVC ("---" when DR has none), the declarant from EREDE for IVC
		// records, telematic engagement, tax year from PERIMP, and declaration type from TIPO_DICH
		// (four elements).
		String frontespizio="";
		StringBuffer Testo = new StringBuffer("");

		String gras2="~2";                              // grassetto
		String gras1="~1";
		String sep="~S";                                // separatore riga
		String salto="\n";

		if(tipoChiamata.equals("I")) {                  // tipo di richiesta proveniente da Intranet
			gras2="<strong>";
			gras1="</strong>";
			sep="";
			salto="<br>";
		}

		String rigaTratt = "--------------------------------------------------------------------------------------"+salto;
		String TitoloSpazi="                            ";

		String TITOLO_PROT=gras2+"DICHIARAZIONE PROTOCOLLO N."+gras1+" ";
		String TITOLO_PROT2=gras2+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N."+gras1+" ";
		String TitoloSezione1=gras2+"DATI DEL CONTRIBUENTE"+gras1+"       ";
		String TitoloSezione2=gras2+"DATI DEL DICHIARANTE"+gras1+"        ";

		String TitoloSezioneF=gras2+"FIRMA DELLA DICHIARAZIONE"+gras1+"   ";
		String TitoloSezione4=gras2+"IMPEGNO ALLA PRESENTAZIONE"+gras1+"  ";
		String TitoloSezione4a=gras2+"TELEMATICA"+gras1+"                  ";
		String TitoloSezione7=gras2+"ANNO DI IMPOSTA"+gras1+"             ";
		String TitoloSezione8=gras2+"TIPO DI DICHIARAZIONE"+gras1+"       ";

		String source=elemento;

		if(tipoChiamata.equals("E")) Testo.append(sep+getTestata(source));                      // metto la testata solo per l'esterno
		Testo.append(getSezione1(source));                                                      // sezione generica supporto
		Testo.append(salto);

		String piva = DR.getDato("CONTR_PIVA");
		if(!piva.trim().equals("")) Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
		String cod_att ="---";
		String catt = DR.getDato("COD_ATT");
		if(!catt.trim().equals("")) cod_att = catt.trim();
		// The activity code is read for every model but printed only for IVC records.
		if(source.substring(27,30).equals("IVC")) Testo.append(TitoloSpazi+"Codice attivita': "+cod_att+salto);
		Testo.append(rigaTratt);

		if(source.substring(27,30).equals("IVC")) {
			Vector erede=new Vector();                      // DATI DICHIARANTE
			erede = DR.getDatoVettore("EREDE");
			Testo.append(TitoloSezione2+(String)erede.elementAt(0)+salto);
			Testo.append(TitoloSpazi+(String)erede.elementAt(1)+salto);
			Testo.append(TitoloSpazi+(String)erede.elementAt(2)+salto);
			Testo.append(rigaTratt);
		}

		Vector pres=new Vector();			// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		pres = DR.getDatoVettore("PRESENTAZIONE");
		Testo.append(sep+TitoloSezione4+(String)pres.elementAt(0)+salto);
		Testo.append(TitoloSezione4a+(String)pres.elementAt(1)+salto);
		for(int j=2;j<pres.size();j++) Testo.append(TitoloSpazi+(String)pres.elementAt(j)+salto);
		Testo.append(rigaTratt);

		Vector v = DR.getDatoVettore("TIPO_DICH");
		// The tax year line is followed by a line holding one space, so an empty line shows in
		// both text and html output.
		Testo.append(sep+TitoloSezione7+DR.getDato("PERIMP"));
		Testo.append(salto+" "+salto);
		Testo.append(sep+TitoloSezione8+(String)v.elementAt(0)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(1)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(2)+salto);
		Testo.append(TitoloSpazi+(String)v.elementAt(3)+salto);
		Testo.append(rigaTratt);

		// AGGIUNTA RIGA FINALE
		if(tipoChiamata.equals("E"))
			if(source.substring(17,18).equals("R")) Testo.append(sep+getRigaFinale(source));
		Testo.append(salto+sep);

		frontespizio=Testo.toString();
		return(frontespizio);
	}



	/******************************************************************************************************************/		
	/***************************************** TESTO FRONTESPIZIO IVD *************************************************/	
	/******************************************************************************************************************/
	
	public String getTestoComunicazioneIVD(String elemento) {
	    String frontespizio = "";
	    StringBuffer Testo = new StringBuffer();
	   	String gras2 = "~2";
		String gras1 = "~1";
		String sep   = "~S";
		String salto = "\n";
		
		// Per la chiamata Internet si usa la formattazione HTML
		if (tipoChiamata.equals("I")) {
		   	// Only "I" switches to html tags; any other call type, including "P", keeps the "~"
		   	// markers.
		   	gras2 = "<strong>";
			gras1 = "</strong>";
			sep   =  "";
			salto = "<br>";
		};
		String rigaTratt  = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi= "                            ";
		String TitoloSezione2  = new StringBuffer(gras2).append("RAPPRESENTANTE              ").append(gras1).toString();
		String TitoloSezione3  = new StringBuffer(gras2).append("TIPO DI COMUNICAZIONE       ").append(gras1).toString();
		String TitoloSezione4  = new StringBuffer(gras2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(gras1).toString();
		String TitoloSezione4a = new StringBuffer(gras2).append("TELEMATICA                  ").append(gras1).toString();
		String TitoloSezione5  = new StringBuffer(gras2).append("FIRMA DELLA COMUNICAZIONE   ").append(gras1).toString();
		String TitoloSezione6  = new StringBuffer(gras2).append("PERIODO DI RIFERIMENTO      ").append(gras1).toString();
		int    j;
		String source = elemento;
		//Testata della ricevuta
		if (tipoChiamata.equals("E")) {
		    Testo.append(sep).append(getTestata(source));
		}
		//Testo la prima sezione della comunicazione
		Testo.append(getSezione1(source));				
		Testo.append(salto);					
		//Partita iva
		String piva = DR.getDato("CONTR_PIVA");
		if (!piva.trim().equals("")) {
			Testo.append(TitoloSpazi).append("Partita IVA     : ").append(piva).append(salto); 
		}
		Testo.append(rigaTratt);						
		//++ EREDE		
		Vector erede = new Vector();
		erede = DR.getDatoVettore("EREDE");
		Testo.append(TitoloSezione2).append((String) erede.elementAt(0)).append(salto); 
		Testo.append(TitoloSpazi).append((String) erede.elementAt(1)).append(salto); 
		Testo.append(TitoloSpazi).append((String) erede.elementAt(2)).append(salto); 
		Testo.append(rigaTratt);						
		//++ TIPO COMUNICAZIONE
		Vector comunicazione = new Vector();
		// TIPO_COM_IVD needs at least one element; later elements are indented one per line.
		comunicazione = DR.getDatoVettore("TIPO_COM_IVD");		
		Testo.append(TitoloSezione3).append((String) comunicazione.elementAt(0)).append(salto); 
		for (j=1;j<comunicazione.size();j++){
			Testo.append(TitoloSpazi).append((String) comunicazione.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);	
		//++ PERIODO RIFERIMENTO
		Vector per = new Vector();
		// Only the first element of PERIODO_IVD and of FIRMA_IVD is printed.
		per = DR.getDatoVettore("PERIODO_IVD");		
		Testo.append(TitoloSezione6).append((String) per.elementAt(0)).append(salto); 
		Testo.append(rigaTratt);						
		//++ FIRMA COMUNICAZIONE
		Vector firma = new Vector();
		firma = DR.getDatoVettore("FIRMA_IVD");		
		Testo.append(TitoloSezione5).append((String) firma.elementAt(0)).append(salto); 
		Testo.append(rigaTratt);						
		//++ PRESENTAZIONE TELEMATICA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE");		
		Testo.append(sep).append(TitoloSezione4).append((String) pres.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto); 
		for (j=2;j<pres.size();j++){
			Testo.append(TitoloSpazi).append((String) pres.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);			
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {		
			Testo.append(sep).append(getRigaFinale(source));
		}
		Testo.append(salto).append(sep);
		frontespizio = Testo.toString();	
		return frontespizio;		
	}	


	/******************************************************************************************************************/		
	/***************************************** TESTO FRONTESPIZIO FISSE TASSAZINE *************************************/	
	/******************************************************************************************************************/

	public String getTestoComunicazioneTassazione(String elemento) {
	    // Builds the CCN and CTR front page: header for "E", first section, representative from
	    // EREDE (three elements), communication type from TIPO_COM, the transparency regime from
	    // TRASPARENZA for CTR records only, the telematic engagement and, for "E" with a received
	    // record, the closing lines.
	    String frontespizio = "";
	    StringBuffer Testo = new StringBuffer();
	   	String gras2 = "~2";
		String gras1 = "~1";
		String sep   = "~S";
		String salto = "\n";
		
		// Per la chiamata Internet si usa la formattazione HTML
		if (tipoChiamata.equals("I")) {
		   	gras2 = "<strong>";
			gras1 = "</strong>";
			sep   =  "";
			salto = "<br>";
		}
		String rigaTratt      = "--------------------------------------------------------------------------------------\n";
		String TitoloSpazi    ="                            ";		
		String TitoloErrore   = new StringBuffer(gras2).append("COMUNICAZIONE PROTOCOLLO N. ").append(gras1).toString();
		String TitoloScartata = new StringBuffer(gras2).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(gras1).toString();
		String TitoloSezione1a = new StringBuffer(gras2).append("DATI DELLA SOCIETA'         ").append(gras1).toString();
		String TitoloSezione1b = new StringBuffer(gras2).append("O ENTE CONSOLIDANTE         ").append(gras1).toString();
		String TitoloSezione2  = new StringBuffer(gras2).append("DATI DEL RAPPRESENTANTE     ").append(gras1).toString();
		String TitoloSezione2a = new StringBuffer(gras2).append("FIRMATARIO DELLA            ").append(gras1).toString();
		String TitoloSezione2b = new StringBuffer(gras2).append("COMUNICAZIONE               ").append(gras1).toString();
		String TitoloSezione3  = new StringBuffer(gras2).append("TIPO DI COMUNICAZIONE       ").append(gras1).toString();
		String TitoloSezione4  = new StringBuffer(gras2).append("IMPEGNO ALLA PRESENTAZIONE  ").append(gras1).toString();
		String TitoloSezione4a = new StringBuffer(gras2).append("TELEMATICA                  ").append(gras1).toString();
		String TitoloSezione5  = new StringBuffer(gras2).append("REGIME DI TRASPARENZA       ").append(gras1).toString();
		int j; 
		String source = elemento;		
		//Testata della ricevuta
		if (tipoChiamata.equals("E")) {
		    Testo.append(sep).append(getTestata(source));
		};
		//Testo la prima sezione della comunicazione
		Testo.append(getSezione1(source));				
		Testo.append(salto);					
		Testo.append(rigaTratt);						
		//++ EREDE		
		Vector erede = new Vector();
		erede = DR.getDatoVettore("EREDE");
		Testo.append(TitoloSezione2).append((String) erede.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione2a).append((String) erede.elementAt(1)).append(salto); 
		Testo.append(TitoloSezione2b).append((String) erede.elementAt(2)).append(salto); 
		Testo.append(rigaTratt);						
		//++ TIPO COMUNICAZIONE
		Vector comunicazione = new Vector();
		comunicazione = DR.getDatoVettore("TIPO_COM");		
		Testo.append(TitoloSezione3).append((String) comunicazione.elementAt(0)).append(salto); 
		for (j=1;j<comunicazione.size();j++){
			Testo.append(TitoloSpazi).append((String) comunicazione.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);						
		//++ REGIME TRASPARENZA
		if (elemento.substring(27,30).toUpperCase().startsWith("CTR")) {		
			// Only CTR records print the transparency block; TRASPARENZA needs at least one
			// element.
			Vector trasparenza = new Vector();
			trasparenza = DR.getDatoVettore("TRASPARENZA");		
			Testo.append(TitoloSezione5).append((String) trasparenza.elementAt(0)).append(salto); 
			for (j=1;j<trasparenza.size();j++){
				Testo.append(TitoloSpazi).append((String) trasparenza.elementAt(j)).append(salto); 
			}
			Testo.append(rigaTratt);
		}
		//++ PRESENTAZIONE TELEMATICA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE");		
		Testo.append(sep).append(TitoloSezione4).append((String) pres.elementAt(0)).append(salto); 
		Testo.append(TitoloSezione4a).append((String) pres.elementAt(1)).append(salto); 
		for (j=2;j<pres.size();j++){
			Testo.append(TitoloSpazi).append((String) pres.elementAt(j)).append(salto); 
		}
		Testo.append(rigaTratt);
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R")) {		
			Testo.append(sep).append(getRigaFinale(source));
		}
		Testo.append(salto).append(sep);
		frontespizio = Testo.toString();	
		return frontespizio;		
	}
/******************************************************************************************************************/		
/***************************************** GESTIONE TESTO INTERNET ************************************************/	
/******************************************************************************************************************/	

public String getTestoInternet(String recordP, String elemento) {
    String TestoFinale ="";  	

    // On-line entry point: INP records go to getTestoInternet_INPDAP and all others to
    // getTestoInternet_ALL. Neither touches the batch counters or the scratch file.
    if (elemento.substring(27,30).toUpperCase().startsWith("INP")) {
        TestoFinale = getTestoInternet_INPDAP(recordP, elemento);
    } else {
        TestoFinale = getTestoInternet_ALL(recordP, elemento);
    }
    return TestoFinale;
}






	public String getTestoInternet_ALL(String recordP, String elemento) {

		// Builds an on-line receipt with the detail built at tipoOp 2. It produces the front page
		// by model code, then accounting data, section lists, choices, irregularities, notes,
		// check codes and the production line, all appended straight after the front page. There
		// is no "@#" separator and no SectionSeparator run. Markers follow tipoChiamata, after the
		// P730 case is handled first.
		BaseTelem.currentSystem = 4;
		String frontespizio = "";
		String TestoFinale = "";
		String sezioneNoteTecniche = "";
		String sezioneSegnalazioni = "";

		StringBuffer Testo = new StringBuffer();
		TestoRiga = new StringBuffer();

		int t = 2;

		// A "P730" call type is recorded in chiamata730_PDF and replaced by "P" on the instance.
		// Later calls on this object then run as "P" unless setTipoChiamata is called again.
		chiamata730_PDF = "";
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF = "P730";
			setTipoChiamata("P");
		}

		String gras2 = "~2";
		String gras1 = "~1";
		String sep = "~S";
		String salto = "\n";

		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			sep = "";
			salto = "<br>";
		}

		if (tipoChiamata.startsWith("P")) {
			gras2 = "";
			gras1 = "";
			sep = "";
			salto = "\n";
		}

		DR.setRecordP(recordP);
		DR.setRecordR_Q(elemento);

		boolean doPrintFrontespizio = true;

		// DR receives the current call type, unlike the batch builders, which always pass "E".
		DR.setTipoChiamata(tipoChiamata);

		String CodiceFiscaleUtente = DR.getDato("RESP_CF");

		// setTestataGenerale runs before any front-page builder so that getSezione1 sees this
		// record's modello.
		setTestataGenerale(elemento);

		// the record type (columns 27-30) selects the front page text
		if (elemento.substring(27, 30).toUpperCase().startsWith("IRA")) {
			frontespizio = getTestoIRA(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("77")) {
			frontespizio = getTesto770(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVA")) {
			frontespizio = getTestoIva(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVC")) {
			frontespizio = getTestoComunicazioneIva(elemento);
		}


		// UNI, U50, U6x and UNR all match the "U" prefix and get the UNICO front page.
		if (elemento.substring(27, 30).toUpperCase().startsWith("U")) {
			frontespizio = getTestoUNI(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CAP")) {
			frontespizio = getTestoComunicazioneConcordato(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CCN")) {
			frontespizio = getTestoComunicazioneTassazione(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CTR")) {
			frontespizio = getTestoComunicazioneTassazione(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("IVD")) {
			frontespizio = getTestoComunicazioneIVD(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("SCE")
				|| elemento.substring(27, 30).toUpperCase().startsWith("SCS")) {
			frontespizio = getTestoScelte(elemento);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("CNM")) {
			frontespizio = getTestoCNM(elemento);
		}

		// The 730 front page is selected by the "73" prefix and gets the sender code read from
		// RESP_CF.
		if (elemento.substring(27, 30).toUpperCase().startsWith("73")) {
			frontespizio = getTesto730(elemento, CodiceFiscaleUtente);
		}

		if (elemento.substring(27, 30).toUpperCase().startsWith("AS1")) {
			frontespizio = getTestoAiutiStato(elemento);
		}

		// The front page is always kept, because doPrintFrontespizio is never cleared in this
		// method.
		if (doPrintFrontespizio) {
			Testo.append(frontespizio);
			TestoFinale = Testo.toString();
		}

		String rigaTratt =
				new StringBuffer(String.valueOf(salto))
						.append("--------------------------------------------------------------------------------------")
						.append(salto).toString();

		String testataDatiCont =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                             DATI CONTABILI PRINCIPALI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataDatiCont2 =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                 DATI PRINCIPALI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataSegnal =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                      SEGNALAZIONI")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		String testataIrreg =
				new StringBuffer(String.valueOf(gras2))
						.append(
								"                                       IRREGOLARITA'")
						.append(gras1).append(salto).append(" ").append(salto)
						.toString();

		new StringBuffer(String.valueOf(gras2))
				.append(
						"                                       NOTE TECNICHE")
				.append(gras1).append(salto).append(salto).toString();

		String riga = "";

		riga =
				new StringBuffer(String.valueOf(salto)).append(gras2).append(
						"RICEVUTA DI PRESENTAZIONE   ").append(gras1)
						.toString();

		// Accounting summary lines are skipped for AS1, SC, CAP, CCN, CTR and IVD, whose front
		// pages already carry their content.
		if (!elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			if (elemento.substring(27, 30).startsWith("77")) {
				addRiga(testataDatiCont2, t);
			} else {
				addRiga(testataDatiCont, t);
			}
			String perImp = "";
			if (!elemento.substring(27, 30).startsWith("EL")
					&& !elemento.substring(27, 30).startsWith("DEF")
					&& !elemento.substring(27, 30).startsWith("DEP")) {
				perImp = DR.getDato("PERIMP");
				if (!perImp.equals("")) {
					if (elemento.substring(27, 30).equals("IVC")) {
						addRiga(new StringBuffer("Anno di imposta   : ")
								.append(perImp).toString(), t);
					} else {
						addRiga(perImp, t);
					}
					// Here the tax period is followed by an empty line built from salto, so html
					// output gets "<br> <br>".
					addRiga(new StringBuffer(String.valueOf(salto)).append(" ")
							.append(salto).toString(), t);
				}
			}

			String cod_att = "---";
			if (elemento.substring(27, 30).equals("IVC")) {
				String catt = DR.getDato("COD_ATT");
				if (!catt.trim().equals(""))
					cod_att = catt.trim();
				addRiga(new StringBuffer(String.valueOf(salto)).append(
						"Codice attivita'  : ").append(cod_att).toString(), t);
			}

			// Sector studies, parameters and indicators are considered for every model except SC,
			// DEF and DEP; each prints only when DR returns a value, and the block ends with
			// salto.
			if (!elemento.substring(27, 30).equals("SC")
					&& !elemento.substring(27, 30).equals("DEF")
					&& !elemento.substring(27, 30).equals("DEP")) {

				String studi = "";
				studi = DR.getDato("STUDISETTORE");
				if (!studi.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Studi di settore  : ").append(studi).toString(), t);
				}

				String parametri = "";
				parametri = DR.getDato("PARAMETRI");
				if (!parametri.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Parametri         : ").append(parametri)
							.toString(), t);
				}

				String indicatori = "";
				indicatori = DR.getDato("INDICATORI");
				if (!indicatori.equals("")) {
					addRiga(new StringBuffer(String.valueOf(salto)).append(
							"Indicatori        : ").append(indicatori)
							.toString(), t);
				}

				addRiga(new StringBuffer(salto).toString(), t);
			}

			if (elemento.substring(27, 30).equals("730")) {
				String mod730_4 = "";
				mod730_4 = DR.getDato("MOD730_4");

				if (!mod730_4.equals("")) {
					addRiga(new StringBuffer(mod730_4).toString(), t);
					addRiga(new StringBuffer(String.valueOf(salto)).append(" ")
							.append(salto).toString(), t);
				}
			}

		}

		String quadri1 = "";
		String quadri1a = "";
		String quadri2a = "";
		Vector vettoreRighe = new Vector();

		// Section lists are skipped for SC, AS1, INP, CAP, CCN, CTR and IVD. For the other models,
		// flagOK follows the same rules as the batch builder, and the joint 730 flag is read from
		// column 2167.
		if (!elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("INP")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			int flagOK = 1;

			if (elemento.substring(27, 30).startsWith("IVC"))
				flagOK = 0;
			if (elemento.substring(27, 30).startsWith("U"))
				flagOK = 0;
			if (elemento.substring(27, 30).startsWith("UNR"))
				flagOK = 1;

			if (flagOK == 1) {
				quadri1 = DR.getDato("QUADRI_C");
				if (elemento.substring(27, 30).equals("IVA")
						&& elemento.substring(597, 598).equals("1")) {
					quadri1 = new StringBuffer(String.valueOf(quadri1)).append(
							"VO ").toString();
				}

				// for a joint 730 the spouse's frames follow the last '$'
				quadri1a = quadri1;
				if (elemento.substring(27, 30).equals("730")
						&& elemento.substring(2167, 2168).equals("1")
						&& !quadri1.equals("")) {
					if (quadri1.lastIndexOf("$") != -1) {
						quadri1a = quadri1.substring(0, quadri1.lastIndexOf("$"));
						quadri2a = quadri1.substring(quadri1.lastIndexOf("$") + 1);
					} else
						quadri2a = "";
				}

				vettoreRighe.removeAllElements();

				if (!quadri1.equals("")) {
					// Only a trimmed list of 64 characters or fewer is used as it stands
					// (quadri1a). Longer lists are passed to contaCaratteri with width 64, and
					// that also uses quadri1a, so the spouse part is not mixed in.
					if ((quadri1.trim()).length() > 64) {
						vettoreRighe = contaCaratteri(quadri1a.trim(),
								64);
					} else {
						vettoreRighe.addElement(quadri1a);
					}

				} else {
					// An empty list on 77S adds no placeholder, so the loop below prints nothing
					// for it.
					if (!elemento.substring(27, 30).equals("77S"))
						vettoreRighe.addElement("non esistono quadri compilati");
				}

				if (elemento.substring(27, 30).equals("730")
						&& elemento.substring(2167, 2168).equals("1")) {
					addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(
							vettoreRighe.elementAt(0).toString()).append(salto).toString(), t);
					for (int i = 1; i < vettoreRighe.size(); i++)
						addRiga(new StringBuffer("                                    ").append(
								vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
					if (quadri2a.equals(""))
						addRiga(new StringBuffer(
								"Quadri compilati dal coniuge      : non esistono quadri compilati")
								.append(salto).toString(), t);
					else
						addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(
								quadri2a).append(salto).toString(), t);
				} else {

					if (vettoreRighe.size() > 0) {
						for (int i = 0; i < (int) vettoreRighe.size(); i++) {
							if (i == 0)
								addRiga(new StringBuffer("Quadri compilati  : ").append(
										vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
							else
								addRiga(new StringBuffer("                    ").append(
										vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
						}
					}
				}
			}

		}


		if (elemento.substring(27, 30).equals("IVA")) {
			quadri1 = DR.getDato("QUADRI_D");
			vettoreRighe.removeAllElements();

			if (!quadri1.equals("")) {
				if ((quadri1.trim()).length() > 64) {
					vettoreRighe = contaCaratteri(quadri1.trim(),
							64);
				} else {
					vettoreRighe.addElement(quadri1);
				}

			} else {
				vettoreRighe.addElement("non esistono quadri dichiarati");
			}
			for (int i = 0; i < (int) vettoreRighe.size(); i++) {
				if (i == 0)
					addRiga(new StringBuffer("Quadri dichiarati : ").append(
							vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
				else
					addRiga(new StringBuffer("                    ").append(
							vettoreRighe.elementAt(i).toString()).append(salto).toString(), t);
			}

		}

		// Accounting data: DEF and DEP print the amnesty lines. Other models outside 77 need
		// DATI_CONT, and an empty one makes the whole method return an empty string, discarding
		// the front page already built.
		if (!elemento.substring(27, 32).startsWith("SC")
				&& !elemento.substring(27, 32).startsWith("AS1")
				&& !elemento.substring(27, 32).startsWith("CAP")
				&& !elemento.substring(27, 32).startsWith("CCN")
				&& !elemento.substring(27, 32).startsWith("CTR")
				&& !elemento.substring(27, 32).startsWith("IVD")) {
			Vector datiCont = new Vector();
			if (elemento.substring(27, 30).startsWith("DEF")
					|| elemento.substring(27, 30).startsWith("DEP")) {
				datiCont = DR.getDatoVettore("DATI_CONT_CONDONO");
				if (datiCont.size() != 0) {
					for (int v = 0; v < datiCont.size(); v++) {
						if (v == 0) {
							riga = (String) datiCont.elementAt(v);
							addRiga(riga, t);
						} else {
							riga =
									new StringBuffer(String.valueOf(salto))
											.append(
													(String) datiCont
															.elementAt(v))
											.toString();
							addRiga(riga, t);
						}
					}
				}
			}

			if (elemento.substring(27, 30).startsWith("77")
					|| elemento.substring(27, 30).startsWith("DEF")
					|| elemento.substring(27, 30).startsWith("DEP")) {

			} else {
				datiCont = DR.getDatoVettore("DATI_CONT");
				if (datiCont.size() == 0) {
					TestoFinale = "";
					return TestoFinale;
				}

				for (int b = 0; b < datiCont.size(); b++) {
					if (b == 0) {
						riga = (String) datiCont.elementAt(b);
						addRiga(riga, t);
					} else {
						riga =
								new StringBuffer(String.valueOf(salto)).append(
										(String) datiCont.elementAt(b))
										.toString();
						addRiga(riga, t);
					}
				}
			}
			addRiga(rigaTratt, t);
		}

		// SC records print each SCELTA_SCE element on its own line, followed by a rule line.
		if (elemento.substring(27, 32).startsWith("SC")) {
			Vector scelta = new Vector();
			scelta = DR.getDatoVettore("SCELTA_SCE");
			for (int s2 = 0; s2 < scelta.size(); s2++) {
				riga =
						new StringBuffer(String.valueOf(salto)).append(
								(String) scelta.elementAt(s2)).toString();
				addRiga(riga, t);
			}
			addRiga(rigaTratt);
		}

		// Irregularities are printed as DR returns them, untrimmed, with no "ERRORE" test.
		Vector irreg = DR.getDatoVettore("IRREG");
		if (irreg.size() > 0) {
			addRiga(new StringBuffer(String.valueOf(sep)).append(
					testataIrreg).toString(), t);
			for (int ir = 0; ir < irreg.size(); ir++) {
				riga =
						new StringBuffer(String.valueOf(
								(String) irreg.elementAt(ir)))
								.append(salto).toString();
				addRiga(riga, t);
			}
			addRiga(rigaTratt);
		}

		Vector segnal = new Vector();
		segnal = DR.getDatoVettore("SEGNAL");

		String rigaApp = "";
		String separatore = "";

		if (segnal.size() != 0) {
			for (int f = 0; f < segnal.size(); f++) {
				if (f == 0) {
					rigaApp =
							new StringBuffer(String.valueOf(rigaApp)).append(
									(String) segnal.elementAt(f)).toString();
				} else {
					rigaApp =
							new StringBuffer(String.valueOf(rigaApp)).append(
									salto).append((String) segnal.elementAt(f))
									.toString();
				}
			}
		}

		// The notes are joined with salto and printed under their title only when the joined text
		// is not blank; for "I" and "P" the separator is empty.
		if (!rigaApp.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(sep)).append(
					testataSegnal).toString(), t);
			if (!rigaApp.trim().equals("")) {
				sezioneSegnalazioni =
						new StringBuffer(String.valueOf(sezioneSegnalazioni))
								.append(salto).toString();
			}

			if (!rigaApp.trim().equals(""))
				separatore = sep;

			sezioneSegnalazioni =
					new StringBuffer(String.valueOf(sezioneSegnalazioni))
							.append(separatore).append(rigaApp).toString();
			addRiga(sezioneSegnalazioni, t);
			addRiga(rigaTratt);
		}

		String centroServizio = DR.getDato("CENTRO_SERVIZIO");
		if (!centroServizio.trim().equals("")) {
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					centroServizio).append(salto).toString(), t);
		}

		String datiBanche = DR.getDato("DATI_BANCA");
		if (!datiBanche.trim().equals(""))
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					datiBanche).append(salto).toString(), t);

		String titolo1 =
				new StringBuffer(String.valueOf(gras2)).append(
						"CODICE DI RISCONTRO DELLA   ").append(gras1)
						.toString();
		String titolo2 =
				new StringBuffer(String.valueOf(gras2)).append(
						"DICHIARAZIONE               ").append(gras1)
						.toString();
		String titolo3 =
				new StringBuffer(String.valueOf(gras2)).append(
						"RICEVUTA                    ").append(gras1)
						.toString();

		// Only call type "I" shows the declaration and receipt check codes. Each pair needs two
		// elements and is skipped when its first element is blank.
		if (tipoChiamata.equals("I")) {
			Vector hash1 = new Vector();
			hash1 = DR.getDatoVettore("RISCONTRO_DICH");

			if (!((String) hash1.elementAt(0)).trim().equals("")) {
				riga =
						new StringBuffer(String.valueOf(titolo1)).append(
								(String) hash1.elementAt(0)).append(salto)
								.toString();
				addRiga(riga, t);
				riga =
						new StringBuffer(String.valueOf(titolo2)).append(
								(String) hash1.elementAt(1)).append(salto)
								.toString();
				addRiga(riga, t);
				addRiga(rigaTratt);
			}

			Vector hash2 = new Vector();
			hash2 = DR.getDatoVettore("RISCONTRO_RIC");

			if (!((String) hash2.elementAt(0)).trim().equals("")) {
				riga =
						new StringBuffer(String.valueOf(titolo1)).append(
								(String) hash2.elementAt(0)).append(salto)
								.toString();
				addRiga(riga, t);
				riga =
						new StringBuffer(String.valueOf(titolo3)).append(
								(String) hash2.elementAt(1)).append(salto)
								.toString();
				addRiga(riga, t);
				addRiga(rigaTratt);
			}
		}

		// The production line uses the one-argument addRiga, so its newline advances ctrRighe.
		String dataVersione = DR.getDato("NOTE_DATA_RICEV");

		if (elemento.substring(17, 18).equals("Q"))
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					"Comunicazione di scarto prodotta il ").append(
					dataVersione).toString());
		else
			addRiga(new StringBuffer(String.valueOf(salto)).append(
					"Comunicazione di avvenuto ricevimento prodotta il ")
					.append(dataVersione).toString());

		// The receipt hash is read for received records longer than 2000 characters and added only
		// when DR returns a value.
		if (elemento.substring(17, 18).equals("R") && elemento.length() > 2000) {
			String hashRicevuta = DR.getDato("HASH_RICEVUTA");
			if (!hashRicevuta.equals("")) {
				sezioneNoteTecniche =
						new StringBuffer(String
								.valueOf(sezioneNoteTecniche))
								.append(salto)
								.append(salto)
								.append("Codice di riscontro della ricevuta: ")
								.append(hashRicevuta).toString();
			}
		}
		addRiga(sezioneNoteTecniche);

		// Front page and detail are joined directly, replacing the TestoFinale set earlier from
		// the front page alone.
		TestoFinale = Testo.toString();
		TestoFinale =
				new StringBuffer(String.valueOf(TestoFinale)).append(
						TestoRiga.toString()).toString();
		return TestoFinale;

	}




  
  /**
   * Compone il testo della comunicazione INPDAP: frontespizio, irregolarita',
   * segnalazioni, codici di riscontro e data di produzione.
   */
  public String getTestoInternet_INPDAP(String recordP, String elemento)
  {
    // On-line receipt for INP records: the INP front page, then IRREG_INPDAP irregularities and
    // SEGNAL_INPDAP notes, the check codes for call type "I", the production line and, for
    // received records longer than 2000 characters, the receipt hash. The detail uses addRiga with
    // tipoOp 2 and is appended directly to the front page.
    int currentSystem=4;
    BaseTelem.currentSystem=currentSystem;
   
    
    String frontespizio = "";
    String TestoFinale = "";

    String sezioneNoteTecniche = "";
    String sezioneSegnalazioni = "";

    StringBuffer Testo = new StringBuffer();
    this.TestoRiga = new StringBuffer();

    int t = 2;
    String gras2 = "~2";
    String gras1 = "~1";
    String sep = "~S";
    String salto = "\n";

    if (this.tipoChiamata.equals("I")) {
      gras2 = "<strong>";
      gras1 = "</strong>";
      sep = "";
      salto = "<br>";
    }

    if (this.tipoChiamata.startsWith("P")) {
      gras2 = "";
      gras1 = "";
      sep = "";
      salto = "\n";
    }
    this.DR.setRecordP(recordP);
    this.DR.setRecordR_Q(elemento);

    boolean doPrintFrontespizio = true;

    if (doPrintFrontespizio)
    {
      this.DR.setTipoChiamata(this.tipoChiamata);
      this.DR.getDato("RESP_CF");

      setTestataGenerale(elemento);

      frontespizio = getTestoComunicazioneINPDAP(recordP, elemento);

      
      if (doPrintFrontespizio) {
        Testo.append(frontespizio);
        TestoFinale = Testo.toString();
      }
    }

    // ***** SEZIONE ASSISTENZA CONTABILE
    Vector irreg = this.DR.getDatoVettore("IRREG_INPDAP");
    // The INP-specific vectors are read after the front page is built, from the same DR records.
    Vector segnal = this.DR.getDatoVettore("SEGNAL_INPDAP");

    String rigaTratt = salto + "--------------------------------------------------------------------------------------" + salto;
    String testataSegnal = gras2 + "                                      SEGNALAZIONI" + gras1 + salto + "  " + salto;
    String testataIrreg = gras2 + "                                       IRREGOLARITA'" + gras1 + salto + "  "+ salto;
    String ricevutaP = salto + gras2 + "RICEVUTA DI PRESENTAZIONE   " + gras1;
    
    // Irregularities are printed untrimmed, each followed by salto, with no "ERRORE" test.
    if (irreg.size() > 0) {
      addRiga(sep + testataIrreg,t);
      int ir = 0;
      for (ir = 0; ir < irreg.size(); ir++)
      {
        addRiga((String)irreg.elementAt(ir) + salto, t);
      }
      addRiga(rigaTratt);
    }

    // Segnalazioni
    String rigaApp = "";
    String separatore = "";
    if (segnal.size() != 0)
    {
      for (int f = 0; f < segnal.size(); f++)
      {
        if(f==0)
        {
          rigaApp += (String)segnal.elementAt(f);
        }
        else
        {          	
          rigaApp += salto + (String)segnal.elementAt(f);	
        }
      }
    }

    // The notes section appears only when the joined notes are not blank, under its title and
    // preceded by salto and the separator.
    if (!rigaApp.trim().equals("")) {

      addRiga(sep + testataSegnal,t);

      if (!rigaApp.trim().equals(""))
        sezioneSegnalazioni = sezioneSegnalazioni + salto;
      if (!rigaApp.trim().equals("")) {
        separatore = sep;
      }
      sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
      addRiga(sezioneSegnalazioni,t);

      addRiga(rigaTratt);

    }

    // Codice di Riscontro
    String titolo1 = gras2 + "CODICE DI RISCONTRO DELLA   " + gras1;
    String titolo2 = gras2 + "DICHIARAZIONE               " + gras1;
    String titolo3 = gras2 + "RICEVUTA                    " + gras1;

    // Check codes are shown only for call type "I", with each pair skipped when its first element
    // is blank.
    if (this.tipoChiamata.equals("I")) {
      Vector hash1 = new Vector();
      hash1 = this.DR.getDatoVettore("RISCONTRO_DICH");
      if (!((String)hash1.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash1.elementAt(0) + salto,t);
        addRiga(titolo2 + (String)hash1.elementAt(1) + salto,t);
        addRiga(rigaTratt);
      }

      Vector hash2 = new Vector();
      hash2 = this.DR.getDatoVettore("RISCONTRO_RIC");
      if (!((String)hash2.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash2.elementAt(0) + salto,t);
        addRiga(titolo3 + (String)hash2.elementAt(1) + salto,t);
        addRiga(rigaTratt);
      }

    }

    String dataVersione = this.DR.getDato("NOTE_DATA_RICEV");
    if (elemento.substring(17, 18).equals("Q")) {
      addRiga(salto + "Comunicazione di scarto prodotta il " + dataVersione);
    }
    else
    {
      addRiga(salto + "Comunicazione di avvenuto ricevimento prodotta il " + dataVersione);
     }

    // The hash is read only for "R" records longer than 2000 characters.
    if (elemento.substring(17, 18).equals("R") && (elemento.length() > 2000)) {
      String hashRicevuta = this.DR.getDato("HASH_RICEVUTA");
      if (!hashRicevuta.equals(""))
        sezioneNoteTecniche = sezioneNoteTecniche + salto + salto + 
          "Codice di riscontro della ricevuta: " + hashRicevuta;
    }
    // The technical notes hold only the hash line when one was found; otherwise an empty string is
    // appended.
    addRiga(sezioneNoteTecniche);
    TestoFinale = Testo.toString();
    TestoFinale = TestoFinale + this.TestoRiga.toString();

    return TestoFinale;
  }
  
  /**
   * Versione precedente di getTestoInternet_INPDAP: riporta anche centro servizio
   * e dati banca.
   */
  public String getTestoInternet_INPDAP_old(String recordP, String elemento)
  {
    // Builds an on-line INP receipt like getTestoInternet_INPDAP, but reads the general IRREG and
    // SEGNAL vectors and adds the service centre and bank data before the check codes. The detail
    // is appended directly to the front page.
    String frontespizio = "";
    String TestoFinale = "";

    String sezioneNoteTecniche = "";
    String sezioneSegnalazioni = "";

    StringBuffer Testo = new StringBuffer();
    this.TestoRiga = new StringBuffer();

    int t = 2;
    String gras2 = "~2";
    String gras1 = "~1";
    String sep = "~S";
    String salto = "\n";

    if (this.tipoChiamata.equals("I")) {
      gras2 = "<strong>";
      gras1 = "</strong>";
      sep = "";
      salto = "<br>";
    }

    if (this.tipoChiamata.startsWith("P")) {
      gras2 = "";
      gras1 = "";
      sep = "";
      salto = "\n";
    }
    this.DR.setRecordP(recordP);
    this.DR.setRecordR_Q(elemento);

    boolean doPrintFrontespizio = true;

    if (doPrintFrontespizio)
    {
      this.DR.setTipoChiamata(this.tipoChiamata);
      this.DR.getDato("RESP_CF");

      setTestataGenerale(elemento);

      frontespizio = getTestoComunicazioneINPDAP(recordP, elemento);

      
      if (doPrintFrontespizio) {
        Testo.append(frontespizio);
        TestoFinale = Testo.toString();
      }
    }

    String rigaTratt = salto + "--------------------------------------------------------------------------------------" + salto;
    String testataDatiCont = gras2 + "                             DATI CONTABILI PRINCIPALI" + gras1 + salto + " " + salto;
    String testataDatiPrinc = gras2 + "                                 DATI PRINCIPALI" + gras1 + salto + " " + salto;
    String testataSegnal = gras2 + "                                      SEGNALAZIONI" + gras1 + salto + " " + salto;
    String testataIrreg = gras2 + "                                       IRREGOLARITA'" + gras1 + salto + " " + salto;
    String testataNoteTec = gras2 + "                                       NOTE TECNICHE" + gras1 + salto + salto;
    String ricevutaP = salto + gras2 + "RICEVUTA DI PRESENTAZIONE   " + gras1;

    Vector irreg = this.DR.getDatoVettore("IRREG");
    if (irreg.size() > 0) {
      addRiga(sep + testataIrreg, t);
      int ir = 0;
      for (ir = 0; ir < irreg.size(); ir++)
      {
        addRiga((String)irreg.elementAt(ir) + salto, t);
      }
      addRiga(rigaTratt);
    }

    // Segnalazioni

    Vector segnal = new Vector();

    segnal = this.DR.getDatoVettore("SEGNAL");
    String rigaApp = "";
    String separatore = "";
    
    if (segnal.size() != 0)
    {
      for (int f = 0; f < segnal.size(); f++)
      {
        if(f==0)
        {
          rigaApp += (String)segnal.elementAt(f);
        }
        else
        {          	
          rigaApp += salto + (String)segnal.elementAt(f);	
        }

      }
    }

    if (!rigaApp.trim().equals("")) {
      addRiga(sep + testataSegnal, t);
      if (!rigaApp.trim().equals(""))
        sezioneSegnalazioni = sezioneSegnalazioni + salto;
      if (!rigaApp.trim().equals("")) {
        separatore = sep;
      }
      sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
      addRiga(sezioneSegnalazioni, t);
      addRiga(rigaTratt);

    }

    // Service centre and bank data are each printed between two salto when DR returns a value.
    String centroServizio = this.DR.getDato("CENTRO_SERVIZIO");
    if (!centroServizio.trim().equals("")) {
      addRiga(salto + centroServizio + salto, t);
    }

    String datiBanche = this.DR.getDato("DATI_BANCA");
    if (!datiBanche.trim().equals("")) {
      addRiga(salto + datiBanche +  salto, t);
    }
    // Codice di Riscontro
    String titolo1 = gras2 + "CODICE DI RISCONTRO DELLA   " + gras1;
    String titolo2 = gras2 + "DICHIARAZIONE               " + gras1;
    String titolo3 = gras2 + "RICEVUTA                    " + gras1;

    if (this.tipoChiamata.equals("I")) {
      Vector hash1 = new Vector();
      hash1 = this.DR.getDatoVettore("RISCONTRO_DICH");
      if (!((String)hash1.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash1.elementAt(0) + salto, t);
        addRiga(titolo2 + (String)hash1.elementAt(1) + salto, t);
        addRiga(rigaTratt);
      }

      Vector hash2 = new Vector();
      hash2 = this.DR.getDatoVettore("RISCONTRO_RIC");
      if (!((String)hash2.elementAt(0)).trim().equals("")) {
        addRiga(titolo1 + (String)hash2.elementAt(0) + salto, t);
        addRiga(titolo3 + (String)hash2.elementAt(1) + salto, t);
        addRiga(rigaTratt);
      }

    }

    String dataVersione = this.DR.getDato("NOTE_DATA_RICEV");
    if (elemento.substring(17, 18).equals("Q")) {
      addRiga(salto + "Comunicazione di scarto prodotta il " + dataVersione);
    }
    else
    {
      addRiga(salto + "Comunicazione di avvenuto ricevimento prodotta il " + dataVersione);
    }

    if (elemento.substring(17, 18).equals("R") && (elemento.length() > 2000)) {
      String hashRicevuta = this.DR.getDato("HASH_RICEVUTA");
      if (!hashRicevuta.equals(""))
        sezioneNoteTecniche = sezioneNoteTecniche + salto + salto + 
          "Codice di riscontro della ricevuta: " + hashRicevuta;
    }
    TestoFinale = Testo.toString();
    TestoFinale = TestoFinale + this.TestoRiga.toString();

    return TestoFinale;
  }
  
    public String getTestoIRA(String elemento)  
    {
      // Builds the IRAP front page: header, first section, VAT number, the linked declaration
      // reference ("---" when DR has none), the non-taxpayer declarant from EREDE_IRAP (seven
      // elements), ticked boxes from QUADRI_D_UNI wrapped at 37, signature lines from FIRMA, the
      // special situation from columns 2005-2007, assignees from FIRMA_INCARICATI_IRAP, the
      // telematic engagement, the conformity stamp, the declaration type and the closing lines.
      String frontespizio = "";

      StringBuffer Testo = new StringBuffer();

      String gras2 = "~2";
      String gras1 = "~1";
      String sep = "~S";
      String salto = "\n";

      // Only "I" switches to html tags; any other call type keeps the "~" markers.
      if (this.tipoChiamata.equals("I")) {
        gras2 = "<strong>";
        gras1 = "</strong>";
        sep = "";
        salto = "<br>";
      }


      String rigaTratt = "--------------------------------------------------------------------------------------" + salto;
      String TitoloSpazi = "                            ";
      String TitoloSezione2 = gras2 + "DICHIARANTE DIVERSO DAL     " + gras1;
      String TitoloSezione2a = gras2 + "CONTRIBUENTE                " + gras1;
      String TitoloSezione2b = "                            ";
      String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
      String TitoloSezione4x = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
      String TitoloSezione4a = gras2 + "TELEMATICA                  " + gras1;
      String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
      String TitoloSezione9 = gras2 + "NOTIFICAZIONE DEGLI ATTI    " + gras1;

      String source = elemento;

      if (this.tipoChiamata.equals("E")) {
        Testo.append(sep + getTestata(source));
      }

      Testo.append(getSezione1(source));
      Testo.append(salto);
      // Partita IVA
      String piva = this.DR.getDato("CONTR_PIVA");
      if (!piva.trim().equals("")) {
        Testo.append(TitoloSpazi + "Partita IVA     : " + piva + salto);
      }
      // Dichiarazione
      String dicUnico = this.DR.getDato("DICH_UNICO");
      if (!dicUnico.trim().equals("")) {
        Testo.append(TitoloSpazi + "Dichiarazione UNICO : " + dicUnico + salto);
      }
      else {
        Testo.append(TitoloSpazi + "Dichiarazione UNICO : ---" + salto);
      }

      Testo.append(rigaTratt);

      int i;
      // Dichiarante diverso dal contribuente
      Vector erede = new Vector();
      erede = this.DR.getDatoVettore("EREDE_IRAP");
      Testo.append(TitoloSezione2 + (String)erede.elementAt(0) + salto);
      Testo.append(TitoloSezione2a + (String)erede.elementAt(1) + salto);
      Testo.append(TitoloSezione2b + (String)erede.elementAt(2) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(3) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(4) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(5) + salto);
      Testo.append(TitoloSpazi + (String)erede.elementAt(6) + salto);

      Testo.append(rigaTratt);

      // Firma della dichiarazione
      String quadri1 = this.DR.getDato("QUADRI_D_UNI");
      // Ticked boxes wrap at 37 characters; continuation lines get 19 extra spaces so they line up
      // after the label.
      Vector vettoreRighe = new Vector();
      vettoreRighe.removeAllElements();
      quadri1 = quadri1.trim();
      if (!quadri1.trim().equals("")) {
        if (quadri1.trim().length() > 37) {
          vettoreRighe = contaCaratteri(quadri1.trim(), 37);
        }
        else {
          vettoreRighe.addElement(quadri1);
        }

      } else
      {
        vettoreRighe.addElement("---");
      }

      for (i = 0; i < vettoreRighe.size(); i++) {
        if (i == 0)
          Testo.append(TitoloSezione3 + "Quadri dichiarati: " + vettoreRighe.elementAt(i).toString() + salto);
        else {
          Testo.append(TitoloSpazi + "                   " + vettoreRighe.elementAt(i).toString() + salto);
        }
      }

      Vector firma = new Vector();
      firma = this.DR.getDatoVettore("FIRMA");
      for (int j = 0; j < firma.size(); j++) {
        Testo.append(TitoloSpazi + (String)firma.elementAt(j) + salto);
      }

      String situaz_particolari = "--";

      // Blank, "0" and "00" in columns 2005-2007 all print as "--".
      if ((!elemento.substring(2005, 2007).trim().equals("")) && (!elemento.substring(2005, 2007).trim().equals("0")) && (!elemento.substring(2005, 2007).trim().equals("00"))) //se esiste un dato diverso da vuoto, zero o zero zero, lo propongo in stampa
        situaz_particolari = elemento.substring(2005, 2007).trim();
      Testo.append(salto + TitoloSpazi + "Situazioni particolari: " + situaz_particolari + salto + salto);

      Vector incaricato = new Vector();
      incaricato = this.DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
      for (int f = 0; f < incaricato.size(); f++) {
        Testo.append(TitoloSpazi + incaricato.elementAt(f).toString() + salto);
      }

      Testo.append(rigaTratt);

      // Presentazione telematica
      Vector pres = new Vector();
      // PRESENTAZIONE_UNI needs at least two elements; TIPO_DICH below needs at least one.
      pres = this.DR.getDatoVettore("PRESENTAZIONE_UNI");
      Testo.append(sep + TitoloSezione4x + (String)pres.elementAt(0) + salto);
      Testo.append(TitoloSezione4a + (String)pres.elementAt(1) + salto);
      for (int j = 2; j < pres.size(); j++) {
        Testo.append(TitoloSpazi + (String)pres.elementAt(j) + salto);
      }

      Testo.append(rigaTratt);

      // Visto di conformita'

      Testo.append(sep + getVisto(elemento));

      Testo.append(rigaTratt);

      // tipo di dichiarazione
      Vector v = this.DR.getDatoVettore("TIPO_DICH");
      Testo.append(sep + TitoloSezione8 + (String)v.elementAt(0) + salto);
      for (int k = 1; k < v.size(); k++) {
        Testo.append(TitoloSpazi + (String)v.elementAt(k) + salto);
      }

      Testo.append(rigaTratt);

      if ((this.tipoChiamata.equals("E")) && (source.substring(17, 18).equals("R"))) {
        Testo.append(sep + getRigaFinale(source));
      }

      Testo.append(salto + sep);

      frontespizio = Testo.toString();

      return frontespizio;
  }






    /**
     * Selects the markup in getTestoIva. "I" switches to html tags, and any other value keeps the
     * ~ markers used by the text formatter.
     */
    // "E"
    // Chiamata da Internet = "I"

    // Funzioni formattazioni di output

    // ***** funzioni comuni *****

    public String getTestoIva(String elemento) {

        // *********************************************************************************
        // Gestione costanti per i testi delle sezioni
        // Per gestire le stampe sia in formato .html sia txt i marcatori
        // sono variabili inizializzate in base al tipo di chiamata

        // **** html ****
        // <br> = a capo
        // <strong> = grassetto
        // </strong> = fine grassetto

        // *** txt ****
        // ~1 = normale
        // ~2 = grassetto
        // ~S = serrato
        String frontespizio = "";
        // Builds the IVA front page: header for "E", first section and VAT number, the eight-line
        // block for a declarant other than the taxpayer, the signature (FIRMA, three elements),
        // telematic engagement, conformity stamp, declaration type (three elements), the control
        // body signature (five elements from FIRMA_INCARICATI_IRAP), and the closing lines for "E"
        // with a received record.
        StringBuffer Testo = new StringBuffer();

        String gras2 = "~2";
        String gras1 = "~1";
        String sep = "~S";
        String salto = "\n";

        if (tipoChiamata.equals("I")) {
            gras2 = "<strong>";
            gras1 = "</strong>";
            sep = ""; // in html serrato non c'è
            salto = "<br>";

        }

        String rigaTratt = "--------------------------------------------------------------------------------------\n";
        String TitoloSpazi = "                            ";
        String TitoloSezione1 = gras2 + "DICHIARAZIONE PROTOCOLLO N. " + gras1;
        String TitoloSezione1Errata = gras2
                + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + gras1;
        String TitoloSezione1a = gras2 + "DATI DEL CONTRIBUENTE       " + gras1;
        String TitoloSezione2 = gras2 + "DICHIARANTE DIVERSO DAL     "
                + gras1;
        String TitoloSezione2a = gras2 + "CONTRIBUENTE                "
                + gras1;
        String TitoloSezione2b = gras2 + "rappresentante,             "
                + gras1;
        String TitoloSezione2c = gras2 + "curatore fallimentare,      "
                + gras1;
        String TitoloSezione2d = gras2 + "erede, etc.                 "
                + gras1;
        String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
        String TitoloSezione4 = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
        String TitoloSezione4a = gras2 + "TELEMATICA                  "
                + gras1;
        String TitoloSezione5 = gras2 + "QUADRI COMPILATI            " + gras1;
        String TitoloSezione5a = gras2 + "(indicati sul quadro VL)    "
                + gras1;
        String TitoloSezione6 = gras2 + "PERIODO DI IMPOSTA          " + gras1;
        String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
        String TitoloSezione11 = gras2 + "SOTTOSCRIZIONE ORGANO       " + gras1;
        String TitoloSezione11a = gras2 + "DI CONTROLLO                "
                + gras1;

        String source = elemento;

        ////////////////////////////////////////////////////////////////////////////////
        // Testata Generale
        ////////////////////////////////////////////////////////////////////////////////
        if (tipoChiamata.equals("E")) {
            Testo.append(sep + getTestata(source));
        }

        ////////////////////////////////////////////////////////////////////////////////
        // TESTO PARTE 1: DICHIARAZIONE PROTOCOLLO N.
        ////////////////////////////////////////////////////////////////////////////////
        Testo.append(getSezione1(source));

        Testo.append(salto);

        String piva = DR.getDato("CONTR_PIVA");

        if (!piva.trim().equals("")) {
            Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
        }

        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Blocco IVA: DICHIARANTE DIVERSO DAL CONTRIBUENTE
        ////////////////////////////////////////////////////////////////////////////////

        if (source.substring(27, 30).equals("IVA")) {
            // The other-declarant block is printed only for IVA records, and EREDE must then hold
            // at least eight elements.
            Vector erede = new Vector();
            erede = DR.getDatoVettore("EREDE");
            Testo.append(TitoloSezione2 + (String) erede.elementAt(0) + salto);
            Testo
                    .append(TitoloSezione2a + (String) erede.elementAt(1)
                            + salto);
            Testo
                    .append(TitoloSezione2b + (String) erede.elementAt(2)
                            + salto);
            Testo
                    .append(TitoloSezione2c + (String) erede.elementAt(3)
                            + salto);
            Testo
                    .append(TitoloSezione2d + (String) erede.elementAt(4)
                            + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(5) + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(6) + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(7) + salto);
            Testo.append(rigaTratt);
        }

        ////////////////////////////////////////////////////////////////////////////////
        // Blocco IVA: FIRMA DELLA DICHIARAZIONE
        ////////////////////////////////////////////////////////////////////////////////
        Vector firma = new Vector();
        firma = DR.getDatoVettore("FIRMA");
        Testo.append(TitoloSezione3 + (String) firma.elementAt(0) + salto);
        Testo.append(TitoloSpazi + (String) firma.elementAt(1) + salto);
        Testo.append(TitoloSpazi + (String) firma.elementAt(2) + salto);
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Impegno alla presentazione telematica
        ////////////////////////////////////////////////////////////////////////////////
        Vector pres = new Vector();
        // pres is filled only for IVA records, and the next lines need at least two elements, so
        // callers pass IVA records here, as getTestoCompleto and getTestoInternet_ALL do.
        if (source.substring(27, 30).equals("IVA")) {
            pres = DR.getDatoVettore("PRESENTAZIONE_UNI");
        }
        Testo.append(sep + TitoloSezione4 + (String) pres.elementAt(0) + salto);
        Testo
                .append(TitoloSezione4a + (String) pres.elementAt(1) + salto);
        for (int j = 2; j < pres.size(); j++) {
            Testo.append(TitoloSpazi + (String) pres.elementAt(j) + salto);

        }
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Sezione del visto
        ////////////////////////////////////////////////////////////////////////////////
        Testo.append(sep + getVisto(elemento));
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // TIPO DI DICHIARAZIONE
        ////////////////////////////////////////////////////////////////////////////////
        Vector v = DR.getDatoVettore("TIPO_DICH");
        Testo.append(sep + TitoloSezione8 + (String) v.elementAt(0) + salto);
        Testo.append(TitoloSpazi + (String) v.elementAt(1) + salto);
        Testo.append(TitoloSpazi + (String) v.elementAt(2) + salto);
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // SOTTOSCRIZIONE ORGANO DI CONTROLLO
        ////////////////////////////////////////////////////////////////////////////////

        Vector sottoscrizione = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
        // The control body block takes five elements from FIRMA_INCARICATI_IRAP under a two-line
        // title.
        Testo.append(sep + TitoloSezione11
                + (String) sottoscrizione.elementAt(0) + salto);
        Testo
                .append(TitoloSezione11a + (String) sottoscrizione.elementAt(1)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(2)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(3)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(4)
                        + salto);

        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // BLOCCO FINALE
        ////////////////////////////////////////////////////////////////////////////////

        if (tipoChiamata.equals("E") && source.substring(17, 18).equals("R")) {
            Testo.append(sep + getRigaFinale(source));
        }

        // Fine riga
        Testo.append(salto + sep);

        frontespizio = Testo.toString();

        return frontespizio;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // Parte 1
    // ////////////////////////////////////////////////////////////////////////////////
    public String getTestoParte1(String recordP, String elemento,
            ContatoriRicevute cr, Integer tipoOp) {
    	// Batch receipt for SC, AS110, CAP, CCN, CTR and IVD records. The front page is always
    	// produced. A detail part (header, first section, intermediary receipt, irregularities,
    	// notes and technical notes) follows the "@#" line only when DR has irregularities or
    	// notes. Counting, the version check and the SectionSeparator step work as in
    	// getTestoCompleto, but there are no print options here.
    	BaseTelem.currentSystem = 4;
        String frontespizio = "";
        String TestoFinale = "";
        String sezioneNoteTecniche = "";
        String sezioneSegnalazioni = "";
        StringBuffer Testo = new StringBuffer();
        StringBuffer TestoIrr = new StringBuffer();
        TestoRiga = new StringBuffer();
        int t = tipoOp.intValue();
        ctrRighe = 0;
        cr.increaseRicevuteSelezionate();
        // Variabili di appoggio per la costruzione del testo
        int esito = 0;
        // Controllo versione con cui è costruita la ricevuta
        esito = controllaVersione(recordP);

        if (esito == -9) {
            // versione non gestita
            cr.increaseRicevuteErrate();
            return TestoFinale;
        }
        // Codice fiscale e denominazione del contribuente
        String cf = elemento.substring(38, 54).trim();
        // These models keep the denomination in columns 246-306 instead of 77-137.
        String denom = elemento.substring(246, 306);

        // preparo i dati per gli altri metodi da chiamare
        DR.setRecordP(recordP);
        // DR is loaded with both records and the fixed "E" call type before any section reads it.
        DR.setRecordR_Q(elemento);
        DR.setTipoChiamata("E");
        String respCf = DR.getDato("RESP_CF");
        String respTipo = DR.getDato("RESP_TIPO");
        String respDenom = DR.getDato("RESP_DENOM");
        String respProg = DR.getDato("RESP_PROG");

        boolean doPrintRicevuta = false;
        boolean flagTestata = false;
        boolean flagTestata2 = false;
        // Con codice fiscale di 16 caratteri separo le due parti della denominazione con uno spazio
        if ( !denom.equals("") ) {
            if ( cf.trim().length() == 16 ) {
                denom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
            }
            else {
                denom = denom.trim();
            }
        }

        denom = controllaStringa(denom);


        // Testata generale
        setTestataGenerale (elemento);

         // A model matching none of these prefixes leaves the front page empty; AS110 records
         // match the AS1 test.
         if ( elemento.substring(27,30).toUpperCase().startsWith("CAP") ) {
             frontespizio = getTestoComunicazioneConcordato(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("CCN") || elemento.substring(27,30).toUpperCase().startsWith("CTR") ) {
             frontespizio = getTestoComunicazioneTassazione(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("IVD") ) {
             frontespizio = getTestoComunicazioneIVD(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("AS1") ) {
             frontespizio = getTestoAiutiStato(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("SCE") || elemento.substring(27,30).toUpperCase().startsWith("SCS") ) {
             frontespizio = getTestoScelte(elemento);
         }



        // pulisco i vettori della stampa post-stampa
        subHeader = new Vector();
        // Both static vectors start empty for each record; the front-page header is registered
        // first and the detail header only when a detail part is built.
        daPagH2 = new Vector();

        String separatore = "";

        Testo.append(frontespizio);

        if ( ! flagTestata ) {
            flagTestata = true;
            setSubHeaderFrontespizio(elemento);
        }

        Vector irreg = DR.getDatoVettore("IRREG");
        Vector segnal = DR.getDatoVettore("SEGNAL");
        doPrintRicevuta = false;
        // With no irregularities and no notes, no detail is built and doPrintRicevuta stays false,
        // so the result is the front page alone.
        if ( segnal.size() != 0 || irreg.size() > 0 ) {
            doPrintRicevuta = true;
            addRiga(separatore + getTestata (elemento), t);

            String rigaTratt = "\n--------------------------------------------------------------------------------------\n";
            String testataSegnal = "                                      ~2SEGNALAZIONI~1\n\n";
            String testataIrreg = "                                       ~2IRREGOLARITA'~1\n\n";

            // mi servono per la formattazione
            String RicevutaPresent = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
            String dataInterm = "";
            String protInterm = "";

            // La sezione relativa alla ricevuta (PAR1)
             addRiga(getSezione1(elemento), t);

             if ( ! flagTestata2 ) {
               flagTestata2 = true;
               setSubHeader(elemento);
             }


            String dataRic = "";
            String protRic = "";

            if ( elemento.substring(54, 55).trim().equals("1")) {
                // Here the intermediary receipt type is column 54, and the positions move down:
                // type "1" reads a date at 66-74; type "2" a date at 68-76 and a protocol at
                // 55-80; type "3" a date at 65-73 and a protocol at 55-73.
                if ( ! elemento.substring(66, 74).trim().equals("") &&  ! elemento.substring(66, 74).trim().equals("00000000") ) {
                    dataRic = elemento.substring(66, 68) + "/"
                            + elemento.substring(68, 70) + "/"
                            + elemento.substring(70, 74);
                }

            } else if (elemento.substring(54, 55).trim().equals("2")) {
                if ( ! elemento.substring(68, 76).trim().equals("") &&  ! elemento.substring(68, 76).trim().equals("00000000") ) {
                    dataRic = elemento.substring(68, 70) + "/"
                            + elemento.substring(70, 72) + "/"
                            + elemento.substring(72, 76);
                }
                if ( ! elemento.substring(55, 80).trim().equals("") ) {
                    protRic = elemento.substring(55, 80).trim();
                }
            } else if (elemento.substring(54, 55).trim().equals("3")) {
                if ( ! elemento.substring(65, 73).trim().equals("") &&  ! elemento.substring(65, 73).trim().equals("00000000") ) {
                    dataRic = elemento.substring(65, 67) + "/"
                            + elemento.substring(67, 69) + "/"
                            + elemento.substring(69, 73);
                }
                if ( ! elemento.substring(55, 73).trim().equals("") ) {
                    protRic = elemento.substring(55, 73).trim();
                }
            }

            // Only types "2" and "3" print the presentation receipt line; "0" or blank skips the
            // whole block.
            if ( ! elemento.substring(54, 55).trim().equals("0") && ! elemento.substring(54, 55).trim().equals("") ) {
                if ( ! dataRic.trim().equals("")  ) {
                    dataInterm = "Data " + dataRic;
                }
                if ( ! protRic.trim().equals("") ) {
                    protInterm = "Protocollo n." + protRic;
                }
                // stampo solo in caso di ricevuta in formato telematico
                if ( elemento.substring(54, 55).trim().equals("3") || elemento.substring(54, 55).trim().equals("2")) {
                    addRiga(RicevutaPresent + dataInterm + " " + protInterm, t);
                }
            }

            addRiga(rigaTratt, t);

            // Estrazione irregolarità
            if (irreg.size() > 0) {
                // Se il primo elemento riporta "ERRORE" la ricevuta non può essere
                // stampata in dettaglio e si produce il testo di ricevuta errata
                if (((String) irreg.elementAt(0)).trim().equals("ERRORE")) {

                    if ( tipoOp.intValue() == 1 ) {
                        TestoFinale = "";
                    }
                    else {
                        TestoFinale = getTestoRicevutaErrata(elemento);

                    }

                    cr.increaseRicevuteErrate();

                    return TestoFinale;
                }

                // The irregularity title starts with "~S"; each irregularity is trimmed and ends
                // with "\n".
                addRiga("~S" + testataIrreg, t); // titolo delle irregolarità

                // stampa del dettaglio delle irregolarità
                for (int ir = 0; ir < irreg.size(); ir++) {
                  addRiga(((String) irreg.elementAt(ir)).trim() + "\n", t);
                }
                addRiga(rigaTratt);
            }

//          SEGNALAZIONI
             String rigaApp = "";

             if ( segnal.size() != 0 ) {
               for ( int f = 0 ; f < segnal.size() ; f++ ) {
                 if ( f == 0 ) {
                   rigaApp = rigaApp + (String) segnal.elementAt(f);
                 }
                 else {
                   rigaApp = rigaApp + "\n" + (String) segnal.elementAt(f);
                 }
               }
             }

            // The notes section is printed only when the joined notes are not blank, under its
            // "~S" title.
            if ( ! rigaApp.trim().equals("")  ) {
              addRiga("~S" + testataSegnal, t);

              if ( ! rigaApp.trim().equals("") ) {
                sezioneSegnalazioni = sezioneSegnalazioni + "\n";
              }

              if ( ! rigaApp.trim().equals("") ) {
                separatore = "~S";
              }
              sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
              // stampa del dettaglio delle segnalazioni
              addRiga(sezioneSegnalazioni, t);
              addRiga(rigaTratt);
            }

             // note tecniche
            String dataVersione =  DR.getDato("NOTE_DATA_RICEV");

            // Production line with the discard wording for "Q"; the hash follows for received
            // records longer than 2000 characters.
            if (elemento.substring(17,18).equals("Q")) {

                sezioneNoteTecniche = sezioneNoteTecniche + "\n" + "Comunicazione di scarto prodotta il " +  dataVersione;
            }
            else {
                sezioneNoteTecniche = sezioneNoteTecniche + "\n" + "Comunicazione di avvenuto ricevimento prodotta il "
                    + dataVersione;
            }
            // esiste l'hash della ricevuta
            if (elemento.substring(17,18).equals("R") && elemento.length()>2000) {
                String hashRicevuta = DR.getDato("HASH_RICEVUTA");
                sezioneNoteTecniche = sezioneNoteTecniche
                        + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
            }

             // stampa delle note tecniche
             addRiga("~S" + sezioneNoteTecniche +"\n~S",t);
        }

        // The printed counter grows for front-page-only receipts as well.
        cr.increaseRicevuteStampate();

        TestoFinale = Testo.toString();
        // accodo il dettaglio della ricevuta
        if ( doPrintRicevuta ) {
          TestoFinale = TestoFinale + "\n@#\n"; //  Separatore
          TestoFinale = TestoFinale + TestoRiga.toString() ;
        }

        // tipoOp 1 returns the joined text. Any other value runs SectionSeparator through the
        // scratch file as in getTestoCompleto, with PDF layout for 3. Any Throwable is discarded,
        // and the text held at that moment is returned.
        try {

          if ( t != 1 ) {

            BufferedWriter f = null;
            f = new BufferedWriter(new FileWriter(fileNamePrint));
            f.write(TestoFinale);
            f.close();

            SectionSeparator SS = new SectionSeparator(fileNamePrint,daPagH2,subHeader, false);
            if ( t == 3 ) {
              // formato PDF
              SS.setFormatoPDF(true);
            }
            else {
              SS.setFormatoPDF(false);
            }
            TestoFinale = SS.exec();

            // elimino il file temporaneo
            File fOut = new File(fileNamePrint);
            fOut.delete();

            subHeader = new Vector();
            subHeader.addElement(null);
            subHeader.addElement(null);

          }
        }
        // eventuali errori vengono ignorati
        catch (Throwable e) { }

        return TestoFinale;
    }





	
	
	
	
	public String getTestoParte1_INPDAP(String recordP, String elemento,ContatoriRicevute cr,Integer tipoOp)
	{
		
		// Batch receipt for INP records, shaped like getTestoParte1 but with the INP front page,
		// the INP protocol block in the detail, and IRREG_INPDAP / SEGNAL_INPDAP deciding whether
		// the detail is added.
		BaseTelem.currentSystem = 4;
		
		String frontespizio = "";
		String TestoFinale="";
		String sezioneNoteTecniche = "";
		String sezioneSegnalazioni = "";
		String separatore = "";
		
		StringBuffer Testo = new StringBuffer();
		new StringBuffer();
		
		TestoRiga = new StringBuffer();
		
		int t = tipoOp.intValue();
		
		ctrRighe = 0;
		
		
		cr.increaseRicevuteSelezionate();
			
		// Controllo la versione
		int esito = 0;
		
		esito = controllaVersione(recordP);

		if (esito == -9) //errore versione
			{
				cr.increaseRicevuteErrate();
				return TestoFinale;
			}
		

		String cf = elemento.substring(38,54).trim();
		String denom = elemento.substring(246,306);
		
		DR.setRecordP(recordP);
		DR.setRecordR_Q(elemento);
		DR.setTipoChiamata("E");
		
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
			
		boolean doPrintRicevuta = false;
		boolean flagTestata = false;  
		boolean flagTestata2 = false;  


		if (!denom.equals(""))
			{
			
			if (cf.trim().length()==16)  //PERSONA FISICA
				denom = new StringBuffer(denom.substring(0,24).trim()).append(" ").append(denom.substring(24).trim()).toString();
			else
				denom = denom.trim();
			}
		
		
		denom = controllaStringa(denom);
		
		
		setTestataGenerale(elemento);
		
		
		// The INP front page needs the header record as well, for the several-sends block.
		frontespizio = getTestoComunicazioneINPDAP(recordP,elemento);
		
		
		subHeader=new Vector();
		daPagH2=new Vector();
		
		separatore = "";
		
		//Testata
		Testo.append(frontespizio);
		

		if (!flagTestata)
			{
			flagTestata = true;
			setSubHeaderFrontespizio(elemento);
			}

	
		
		//parte 1 ricevuta (IRREGOLARITA' + SEGNALAZIONI)
		
		
		Vector irreg = DR.getDatoVettore("IRREG_INPDAP");
		Vector segnal = DR.getDatoVettore("SEGNAL_INPDAP");
		

		doPrintRicevuta = false;
		


		// Without INP irregularities or notes the result is the front page only, still counted as
		// printed.
		if (segnal.size() != 0 || irreg.size()>0)
			{
			doPrintRicevuta = true;
			
			addRiga(new StringBuffer(separatore).append(getTestata(elemento)).toString(),t);


			
			String rigaTratt = "\n--------------------------------------------------------------------------------------\n";
			String testataSegnal = "                                      ~2SEGNALAZIONI~1\n\n";
			String testataIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
		
			String RicevutaPresent  = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String dataInterm = "";
			String protInterm = "";
			
			// The detail repeats only the protocol block, since INP records carry no taxpayer
			// block in getSezione1.
			addRiga(getSezione1_INPDAP(elemento),t);
			
			
			
			if (!flagTestata2)
				{
				flagTestata2 = true;
				setSubHeader(elemento);
				}
						
			String dataRic = "";
			String protRic = "";
			
			
			//setto la data della ricevuta
			if (elemento.substring(54,55).trim().equals("1"))
				{
					if (!elemento.substring(66,74).trim().equals("") && !elemento.substring(66,74).trim().equals("00000000") )
						dataRic = elemento.substring(66,68)+"/"+elemento.substring(68,70)+"/"+ elemento.substring(70,74);
				}
			else if (elemento.substring(54,55).trim().equals("2"))
				{
					if (!elemento.substring(68,76).trim().equals("") && !elemento.substring(68,76).trim().equals("00000000"))
						dataRic =  elemento.substring(68,70)+"/"+elemento.substring(70,72)+"/"+ elemento.substring(72,76);
									
					if (!elemento.substring(55,80).trim().equals(""))
						protRic = elemento.substring(55,80).trim();
				}
			else if (elemento.substring(54,55).trim().equals("3"))
				{
					if (!elemento.substring(65,73).trim().equals("") && !elemento.substring(65,73).trim().equals("00000000"))
						dataRic =  elemento.substring(65,67)+"/"+elemento.substring(67,69)+"/"+ elemento.substring(69,73);
									
					if (!elemento.substring(55,73).trim().equals(""))
						protRic = elemento.substring(55,73).trim();
				}
			
			if (!elemento.substring(54,55).trim().equals("0") && !elemento.substring(54,55).trim().equals(""))
			{
				if (!dataRic.trim().equals(""))
					dataInterm = "Data "+dataRic;
				if (!protRic.trim().equals(""))
					protInterm = "Protocollo n."+protRic;
				
				if (elemento.substring(54,55).trim().equals("3") || elemento.substring(54,55).trim().equals("2"))
					addRiga(RicevutaPresent + dataInterm + " " + protInterm , 	t);

			}

			
			
			//Irregolarita'
			if (irreg.size()>0)
				{
				
				// A first irregularity that trims to "ERRORE" abandons the receipt: erroneous
				// counter raised, error text returned (or an empty string for tipoOp 1).
				if (((String)irreg.elementAt(0)).trim().equals("ERRORE"))
					{
					if (tipoOp.intValue()==1)
						TestoFinale="";	
					else
						TestoFinale = getTestoRicevutaErrata(elemento);
					
					cr.increaseRicevuteErrate();
					return TestoFinale;
					}
				else //Produco la parte della testata relativa alle irregolarita'
					{
					addRiga(new StringBuffer("~S").append(testataIrreg).toString(),t);
					
					for (int ir=0;ir<irreg.size();ir++)
						addRiga(new StringBuffer(((String)irreg.elementAt(ir)).trim()).append("\n").toString(),t);
					
					addRiga(rigaTratt);
					}
				}
			
			
			String rigaApp = "";
			separatore = "";
			
			
			
			//Segnalazioni
		
			if (segnal.size() != 0)
				{			
				for (int f=0;f<segnal.size();f++)
					{
					if (f==0)  //primo ciclo
						rigaApp += (String)segnal.elementAt(f);
					else
						rigaApp += "\n" + (String)segnal.elementAt(f);
					}
				}
			
			
			if (!rigaApp.trim().equals(""))
				{
				addRiga(new StringBuffer("~S").append(testataSegnal).toString(),t);
				
				if (!rigaApp.trim().equals(""))
					sezioneSegnalazioni += "\n";
				
				
				
				if (!rigaApp.trim().equals(""))
					separatore = "~S";
				
				
				sezioneSegnalazioni += separatore + rigaApp ; 
				
				addRiga(sezioneSegnalazioni,t);
			
				addRiga(rigaTratt);
				}
			

			
			
			String dataVersione =  DR.getDato("NOTE_DATA_RICEV");
			
			if (elemento.substring(17,18).equals("Q"))
				sezioneNoteTecniche += "\nComunicazione di scarto prodotta il "+dataVersione+""; 
			else
				sezioneNoteTecniche += "\nComunicazione di avvenuto ricevimento prodotta il "+dataVersione+""; 
			
			
			if (elemento.substring(17,18).equals("R") && elemento.length()>2000)
				{
				String hashRicevuta =  DR.getDato("HASH_RICEVUTA");
				sezioneNoteTecniche += "\n\nCodice di riscontro della ricevuta: "+hashRicevuta; 
				}

			
			addRiga(new StringBuffer("~S").append(sezioneNoteTecniche).append("\n~S").toString(),t);

			}
		
		
		
		cr.increaseRicevuteStampate();
		
		TestoFinale = Testo.toString();
		
		if (doPrintRicevuta)
			{
			TestoFinale += "\n@#\n";
			
			TestoFinale += TestoRiga.toString();
			}
		
		
		/********** Suddivisione in sezioni del testo prodotto *****************************/
		try
		{
		
			// Same SectionSeparator step as the other batch builders: scratch file, page headers,
			// PDF layout for 3, file deleted, subHeader left with two nulls, and any Throwable
			// discarded.
			if (t!=1)
			{
				BufferedWriter writer = null;
				writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(TestoFinale);
				writer.close();
				
				SectionSeparator SS = new SectionSeparator(fileNamePrint, daPagH2 , subHeader,false);
			
				if (t==3) //formato pdf
					SS.setFormatoPDF(true);
				else
					SS.setFormatoPDF(false);
				
				TestoFinale = SS.exec();
				
				
				File fOut = new File(fileNamePrint);
				fOut.delete();
	
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);		
				
			
			}
				
		}
		catch(Throwable e)
		{
		}
		

		return TestoFinale;
	}
	
	
	private String getTestoRicevutaErrata(String elemento)
	{
		// Returns the text shown instead of a receipt that cannot be produced. It names the model
		// (columns 27-32), the protocol (columns 0-17) and, for received records, the progressive
		// number (columns 32-38). It then gives the fiscal code and the denomination (columns
		// 246-306 for INP, 77-137 otherwise), and ends with a fixed message asking for the
		// software to be updated.
		String testoErrore = "";
		String Protocollo = elemento.substring(0,17);
		String Progressivo = elemento.substring(32,38);
		String cfDenom = "";
		String denom = "";
		String cf = elemento.substring(38,54).trim();
		
		if (elemento.substring(27,30).trim().equals("INP"))
			denom = elemento.substring(246,306);
		else
			denom = elemento.substring(77,137);
		
		if (!denom.equals(""))
			{
			// A 16-character code marks a person, so the label reads "cognome e nome" and the name
			// is split at 24 characters. Other codes use the "denominazione" label with the
			// trimmed name.
			if (cf.trim().length()==16)  //PERSONA FISICA
				{
				cfDenom = "  cognome e nome : ";
				denom = new StringBuffer(denom.substring(0,24).trim()).append(" ").append(denom.substring(24).trim()).toString();
				}
			else
				{
				cfDenom = "  denominazione  : ";
				denom = denom.trim();
				}
			}
		
		denom = controllaStringa(denom);
		
		String A = "";
		
		// Received records show the protocol with its progressive number; any other record type
		// shows the protocol of the send that was discarded.
		if (elemento.substring(17,18).trim().equals("R"))
			A = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "
				+ elemento.substring(27,32) + " acquisita con protocollo\n " + Protocollo
				+ " - " + Progressivo + " di : ";
		else
			A = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "
				+ elemento.substring(27,32) + " scartata con protocollo\n dell'invio "
				+ Protocollo + " di : ";
		
		testoErrore += "\n" + A + "\n\n";
		testoErrore += "   codice fiscale : " + cf + "\n";
		testoErrore += " " + cfDenom + denom + "\n\n";
		testoErrore += " non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione  \"Servizio telematico\".";
		
		return testoErrore;
	}
	
	
	public String getTestoScelte(String elemento)
	{
		// Front page for SC records: header for "E", first section, a rule line and, for "E" with
		// a received record, the closing lines. The SCELTA_SCE lines are printed in the detail by
		// getTestoInternet_ALL.
		String frontespizio = "";
		StringBuffer Testo = new StringBuffer();
		
		String sep = "~S";
		String salto = "\n";
		
		// per la chiamata "I" il testo e' in formato html
		if (tipoChiamata.equals("I"))
			{
			sep = "";
			salto = "<br>";
			}
		
		String rigaTratt = "--------------------------------------------------------------------------------------\n";
		String source = elemento;
		
		if (tipoChiamata.equals("E"))
			Testo.append(sep + getTestata(source));
		
		Testo.append(getSezione1(source));
		Testo.append(salto);
		Testo.append(rigaTratt);
		
		if (tipoChiamata.equals("E") && source.substring(17,18).equals("R"))
			Testo.append(sep + getRigaFinale(source));
		
		Testo.append(salto + sep);
		
		frontespizio = Testo.toString();
		
		return frontespizio;
	}
	



	public String getTestoUNI(String elemento) {
		// Builds the front page for UNI, U50, U6x and UNR models. Column 261 equal to "1" marks
		// the reduced form, which has no VAT number, heir block, ticked boxes, stamp,
		// certification or declaration type, and whose signature lines start under the signature
		// title. UNI uses a seven-line heir block with its own titles; the other models use four
		// lines and also print the merger successor code.
		String frontespizio = "";
		// costanti per separazione colonne
		StringBuffer Testo = new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		
		String sep = "~S";
		String salto = "\n";
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
			
			sep = "";
			salto = "<br>";
		}
		String rigaTratt = "--------------------------------------------------------------------------------------" + salto;
		String TitoloSpazi = "                            ";
		// TITOLO delle SEZIONI
		String TitoloSezione2 = gras2 + "RISERVATO A CHI PRESENTA LA " + gras1;
		String TitoloSezione2a = gras2 + "DICHIARAZIONE PER ALTRI     " + gras1;
		String TitoloSezione2b = TitoloSpazi;
		// SE la tipologia di modello è UNI
		if (elemento.substring(27, 30).equals("UNI")) {
			// UNI replaces the three-line title of the heir block; other models keep the title for
			// those presenting on behalf of others.
			TitoloSezione2 = gras2 + "EREDE, CURATORE             " + gras1;
			TitoloSezione2a = gras2 + "FALLIMENTARE  O             " + gras1;
			TitoloSezione2b = gras2 + "DELL'EREDITA', ETC.         " + gras1;
		}
		String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
		String TitoloSezione4x = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
		String TitoloSezione4a = gras2 + "TELEMATICA                  " + gras1;
		String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
		String TitoloSezione9x = gras2 + "NOTIFICAZIONE DEGLI ATTI    " + gras1;
		String TitoloSezione11 = "";
		// The ALTRI_DATI title is set for U50 and U60, and for U61 the non-profit title; other U6x
		// codes print the block with an empty title.
		if (elemento.substring(27, 30).equals("U50") || elemento.substring(27, 30).equals("U60")) {
			TitoloSezione11 = gras2 + "ALTRI DATI                  " + gras1;
		}
		if (elemento.substring(27, 30).equals("U61")) {
			TitoloSezione11 = gras2 + "DATI RELATIVI ALLE ONLUS    " + gras1;
		}
		String source = elemento;

		// TESTATA
		if (tipoChiamata.equals("E"))
			Testo.append(sep + getTestata(source));
		// SEZIONE 1 - DATI PERS. RIGA 1...N
		Testo.append(getSezione1(source));
		Testo.append(salto);
		// Partita iva solo se non in forma minima
		if (!source.substring(261, 262).equals("1")) {
			// The VAT number is omitted in the reduced form and when DR returns a blank value.
			String piva = DR.getDato("CONTR_PIVA");
			if (!piva.trim().equals(""))
				Testo.append(TitoloSpazi + "Partita IVA     : " + piva + salto);
		}
		if (!elemento.substring(27, 30).equals("UNI")) {
			Testo.append(salto);
			Testo.append(TitoloSpazi + "Codice fiscale  del soggetto incorporante  o risultante" + salto);
			Testo.append(TitoloSpazi + "dalla fusione (fusione) oppure  quello del beneficiario" + salto);
			Testo.append(TitoloSpazi + "designato (scissione): " + DR.getCF_Fusione() + salto);
		}
		// fine sezione 1
		Testo.append(rigaTratt);
		// U50 and U6x print the ALTRI_DATI block, one element per line, whatever its length.
		if (elemento.substring(27, 30).equals("U50") || elemento.substring(27, 30).startsWith("U6")) {
			Vector altri_dati = null;
			altri_dati = DR.getDatoVettore("ALTRI_DATI");
			for (int a = 0; a < altri_dati.size(); a++) {
				if (a == 0)
					Testo.append(TitoloSezione11 + (String) altri_dati.elementAt(a) + salto);
				else
					Testo.append(TitoloSpazi + (String) altri_dati.elementAt(a) + salto);
			}
			Testo.append(rigaTratt);
		}
		if (!source.substring(261, 262).equals("1")) {
			// SEZIONE 2 - DATI ERREDE
			// esistono due tipi: 1- 4 righe = RISERVATO A CHI PRESENTA LA AA
			// --- 2- 7 righe= EREDE, CURATORE ecc.
			Vector erede = new Vector();
			// EREDE needs four elements, or seven for UNI.
			erede = DR.getDatoVettore("EREDE");
			Testo.append(TitoloSezione2 + (String) erede.elementAt(0) + salto);
			Testo.append(TitoloSezione2a + (String) erede.elementAt(1) + salto);
			Testo.append(TitoloSezione2b + (String) erede.elementAt(2) + salto);
			Testo.append(TitoloSpazi + (String) erede.elementAt(3) + salto); // codice
																				// fiscale
			if (source.substring(27, 30).equals("UNI")) {
				Testo.append(TitoloSpazi + (String) erede.elementAt(4) + salto); // data
																					// di
																					// apertura
				Testo.append(TitoloSpazi + (String) erede.elementAt(5) + salto); // tipo
																					// domicilio
				Testo.append(TitoloSpazi + (String) erede.elementAt(6) + salto); // notaio
			}
			Testo.append(rigaTratt);
		}
		String quadri1 = DR.getDato("QUADRI_D_UNI");
		// dico: per unico persone fisiche mini non scrivere
		if (!source.substring(261, 262).equals("1")) {
			// SEZIONE 3 firma della dichiarazione - RIGA 1...N
			Vector vettoreRighe = new Vector();
			// Ticked boxes from QUADRI_D_UNI wrap at 37 characters, or show "---" when empty; the
			// reduced form skips them.
			vettoreRighe.removeAllElements();
			quadri1 = quadri1.trim();
			if (!quadri1.trim().equals("")) {
				if (quadri1.trim().length() > 37)
					vettoreRighe = contaCaratteri(quadri1.trim(), 37);
				else
					vettoreRighe.addElement(quadri1);
			} else
				vettoreRighe.addElement("---");
			for (int i = 0; i < vettoreRighe.size(); i++) {
				if (i == 0)
					Testo.append(TitoloSezione3 + "Quadri dichiarati: " + vettoreRighe.elementAt(i).toString() + salto);
				else
					Testo.append(TitoloSpazi + "                   " + vettoreRighe.elementAt(i).toString() + salto);
			}
		}
		Vector firma = new Vector();
		firma = DR.getDatoVettore("FIRMA");
		// In the reduced form every signature line starts under the signature title instead of the
		// 28-space indent, since no boxes line precedes them.
		for (int j = 0; j < firma.size(); j++) {
			// dico: riga 1 parte dalla colonna 1
			if (source.substring(261, 262).equals("1"))
				Testo.append(TitoloSezione3 + (String) firma.elementAt(j) + salto);
			else
				Testo.append(TitoloSpazi + (String) firma.elementAt(j) + salto);
		}
		String situaz_particolari = "--";
		if (!elemento.substring(2005, 2007).trim().equals("") && !elemento.substring(2005, 2007).trim().equals("0") && !elemento.substring(2005, 2007).trim().equals("00"))
			situaz_particolari = elemento.substring(2005, 2007).trim();
		Testo.append(salto + TitoloSpazi + "Situazioni particolari: " + situaz_particolari + salto + salto);
		// Only U6x models print the assignee lines from FIRMA_INCARICATI_IRAP.
		if (source.substring(27, 30).startsWith("U6")) {
			Vector incaricato = new Vector();
			incaricato = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
			for (int f = 0; f < incaricato.size(); f++) {
				Testo.append(TitoloSpazi + incaricato.elementAt(f).toString() + salto);
			}
		}
		Testo.append(rigaTratt);
		// sezione IIA
		Vector pres = new Vector();
		pres = DR.getDatoVettore("PRESENTAZIONE_UNI");
		Testo.append(sep + TitoloSezione4x + (String) pres.elementAt(0) + salto);
		Testo.append(TitoloSezione4a + (String) pres.elementAt(1) + salto);
		for (int j = 2; j < pres.size(); j++) {
			Testo.append(TitoloSpazi + (String) pres.elementAt(j) + salto);
		}
		Testo.append(rigaTratt);
		// Stamp, tax certification and declaration type are printed only outside the reduced form;
		// TIPO_DICH_UNI needs at least one element.
		if (!source.substring(261, 262).equals("1")) {
			// Visto di conformità
			Testo.append(sep + getVisto(elemento));
			Testo.append(rigaTratt);
			// Certificazione tributaria
			Testo.append(sep + getCertifTributaria(elemento));
			Testo.append(rigaTratt);

			// TIPO DI DICHIARAZIONE
			Vector v = DR.getDatoVettore("TIPO_DICH_UNI");
			Testo.append(sep + TitoloSezione8 + (String) v.elementAt(0) + salto);
			for (int k = 1; k < v.size(); k++) {
				Testo.append(TitoloSpazi + (String) v.elementAt(k) + salto);
			}
			// fine sezione IIC
			Testo.append(rigaTratt);
		}

		if (tipoChiamata.equals("E") && source.substring(17, 18).equals("R")) {
			// Sezione sulle date di firma e protocollo pin...
			Testo.append(sep + getRigaFinale(source));
			
		}
		// scrivo comunque la tratt. del footer
		Testo.append(salto+sep);
		frontespizio = Testo.toString();
		return frontespizio;
	}

	public String getVersioneRicevutaFile() {
		return versioneFile;
	}

	// Restituisce la stringa relativa al visto conformità
	private String getVisto(String source) {

		// Returns the conformity stamp block from DR's VISTO vector, which needs at least three
		// elements. Only the bold markers follow the call type; lines always end with "\n".
		StringBuffer Testo = new StringBuffer();
		String gras2 = "~2";
		String gras1 = "~1";
		String salto = "\n";
		String TitoloSpazi = "                            ";
		if (tipoChiamata.equals("I")) {
			gras2 = "<strong>";
			gras1 = "</strong>";
		}
		String TitoloSezione5 = gras2 + "VISTO DI CONFORMITA'" + gras1 + "        ";
		Vector v = new Vector();
		v = DR.getDatoVettore("VISTO");
		Testo.append(TitoloSezione5 + (String) v.elementAt(0) + salto);
		Testo.append(TitoloSpazi + (String) v.elementAt(1) + salto);
		Testo.append(TitoloSpazi + (String) v.elementAt(2) + salto);
		return Testo.toString();

	}

	// Restituisce il Vector contente le opzioni scritte in calce alla ricevuta
	public Vector getVOpzioni() {
		return VOpzioni;
	}

	// salvo il flag del formato PDF
	public void setPDF(boolean b) {
		formatoPDF = b;
	}

	// scrivo la header 2: testata + (segue) + prima sezione + SUBHEADER
	private void setSubHeader(String elemento) {
		// Adds the continuation header for detail pages: service header, a "(segue)" line, the
		// first section and a rule line, registered with page marker 2 in daPagH2 and also stored
		// in subHeader2. The static vectors must have been recreated for the record, as the
		// builders do just before calling it.
		String testata2 = "";
		String rigaTratt = "\n --------------------------------------------------------------------------------------\n";
		testata2 = getTestata(elemento) + "\n                                     (segue)\n"+ getSezione1(elemento) + rigaTratt;
		subHeader.addElement(testata2);
		daPagH2.addElement(new Integer(2));
		subHeader2 = testata2;
	}

	// scrivo la header : testata + (segue frontespizio) + prima sezione + SUBHEADER
	private void setSubHeaderFrontespizio(String elemento) {
		// Same as setSubHeader for the front page, with "(segue frontespizio)". The builders call
		// it first, so subHeader holds the front-page header before the detail header.
		String testata1 = "";
		String rigaTratt = "\n --------------------------------------------------------------------------------------\n";
		testata1 = getTestata(elemento) + "                            (segue frontespizio)\n"+ getSezione1(elemento) + rigaTratt;
		subHeader.addElement(testata1);
		daPagH2.addElement(new Integer(2));
	}

	/**
	 * Sets three outputs from the model code in columns 27-30 and the record type in column 17:
	 * testataGenerale (marked text), vTestataGenerale (two plain lines) and modello (the title
	 * getSezione1 prints). The branches are tested in order, so "77S" is checked before "770". A
	 * code matching no branch leaves both title parts empty.
	 */
	public void setTestataGenerale(String source) {
		if (tipoChiamata.equals("I")) {
		}
		testataGenerale = "";
		String testataModello = "";
		String testataModello1 = "";
		modello = "";
		String tipoDich = source.substring(27, 30);

		if (tipoDich.startsWith("CCN")) {
			testataModello = "Comunicazione del regime di tassazione";
			testataModello1 = "             del consolidato nazionale";
		}
		// CTR
		else if (tipoDich.startsWith("CTR")) {
			testataModello = "Comunicazione del regime di tassazione per";
			testataModello1 = "    trasparenza delle Societa' di capitali";
		}
		// CNM
		else if (tipoDich.startsWith("CNM")) {
			testataModello = "     Consolidato nazionale e mondiale 2011";
		}
		else if (tipoDich.startsWith("IVD")) {
			testataModello = "Comunicazione dei dati contenuti nelle";
			testataModello1 = "     dichiarazioni di intento ricevute";
		}
		else if (tipoDich.startsWith("INP")) {
			testataModello = "            Comunicazione dati INPDAP 2011";
		}
		else if (tipoDich.startsWith("77S")) {
			testataModello = "                      770 2011";
			testataModello1 = "                  SEMPLIFICATO";
		}
		else if (tipoDich.startsWith("770")) {
			testataModello = "                       770 2011";
			testataModello1 = "                      ORDINARIO";			
		}
		else if (tipoDich.startsWith("IVA") &&( source.substring(17, 18).equals("R") || source.substring(17, 18).equals("Q"))){
			// For received or discarded IVA and UNI records, column 261 "1" selects the base or
			// mini title; for P and Z records the same flag is read from column 224.
			if (!source.substring(261,262).equals("1"))
				testataModello = "                       IVA 2011";	
			else
				testataModello = "                  IVA BASE 2011";			
		}
		else if (tipoDich.startsWith("IVA") &&( source.substring(17, 18).equals("P") || source.substring(17, 18).equals("Z"))){
			if (!source.substring(224,225).equals("1"))
				testataModello = "                       IVA 2011";	
			else
				testataModello = "                  IVA BASE 2011";		
		}
		else if (tipoDich.startsWith("IVC")) {
			testataModello = " Comunicazione annuale dati IVA";			
		}
		// 730
		else if (tipoDich.startsWith("730")) {
			testataModello = "                       730 2011";
		}
		//SCELTA PER 8 PER MILLE E 5 PER MILLE
		else if (tipoDich.startsWith("SC")) {
			testataModello = "      Scelta dell'8 per mille e";
			testataModello1 = "           del 5 per mille 2011";	
		}
		// UNICO SP
		else if (tipoDich.startsWith("U50")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "            SOCIETA' DI PERSONE";
		}
		// UNICO SC
		else if (tipoDich.startsWith("U60")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "           SOCIETA' DI CAPITALI";
		}
		// UNICO PF RESIDENTI
		else if (tipoDich.startsWith("UNI") && (source.substring(17, 18).equals("R") || source.substring(17, 18).equals("Q"))) {
			if (!source.substring(261,262).equals("1"))
				testataModello = "                     UNICO 2011";	
			else
				testataModello = "                UNICO MINI 2011";
			testataModello1 = "                PERSONE FISICHE";
		}
		else if (tipoDich.startsWith("UNI") && (source.substring(17, 18).equals("P") || source.substring(17, 18).equals("Z"))) {
			if (!source.substring(224,225).equals("1"))
				testataModello = "                     UNICO 2011";	
			else
				testataModello = "                UNICO MINI 2011";
			testataModello1 = "                PERSONE FISICHE";
		}
		// IRAP
		else if (tipoDich.startsWith("IRA")) {
			testataModello = "                      IRAP 2011";
		}
		// UNICO PF NON RESIDENTI
		else if (tipoDich.startsWith("UNR")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "  PERSONE FISICHE NON RESIDENTI";
		}
		// UNICO ENTI NON COMM.
		else if (tipoDich.startsWith("U61")) {
			testataModello = "                     UNICO 2011";
			testataModello1 = "           ENTI NON COMMERCIALI";
		}
		else if (tipoDich.startsWith("CAP")) {
			testataModello = "       Comunicazione di adesione al";
			testataModello1 = "     concordato preventivo biennale";
		}
		else if (tipoDich.startsWith("AS1")) {
			testataModello = "         Dichiarazione sostitutiva ";
			testataModello1 = "(art.1, comma 1223, Legge n.296 del 27/12/2006)";
		}

		testataGenerale = " ~2AGENZIA DELLE ENTRATE                            " + testataModello +
		"\n                                                 " + testataModello1;
		// AS1 uses a wider gap before the title and indents its long second line by only 13
		// spaces.
		if (tipoDich.startsWith("AS1")) {
			testataGenerale = " ~2AGENZIA DELLE ENTRATE                               " + testataModello +"\n             " + testataModello1;
		}

		// CAP, CCN and INP join the two title parts. AS1, CTR and IVD get fixed bold titles that
		// include "~2"/"~1" markers and newlines. Every other model also joins the two parts,
		// which for an unmatched code gives a single space.
		if (tipoDich.startsWith("CAP") || source.substring(27, 30).startsWith("CCN") || source.substring(27,30).startsWith("INP"))
		{
			modello = testataModello.trim() + " " +testataModello1.trim();
		}
		else if (source.substring(27, 30).equals("AS1")) {
			modello = "~2DICHIARAZIONE SOSTITUTIVA DELL'ATTO DI NOTORIETA' CONCERNENTE DETERMINATI AIUTI DI " +"\nSTATO DICHIARATI INCOMPATIBILI DALLA COMMISSIONE EUROPEA AI SENSI DELL'ART.1," +"\nCOMMA 1223, LEGGE N.296 DEL 27/12/2006~1";
		}
		else if (source.substring(27, 30).startsWith("CTR"))
			modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA " +"\nDELLE SOCIETA' DI CAPITALI~1";
		else if (source.substring(27, 30).startsWith("IVD"))
			modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
		else {
			modello = testataModello.trim() + " " + testataModello1.trim();
		}
		// The static vector is cleared and refilled in place, so any reference obtained from
		// getTestataGenerale reflects the latest record.
		vTestataGenerale.removeAllElements();
		
		// GESTIONE CORREZIONE PER MODELLO AS1
		if (!tipoDich.startsWith("AS1")) {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                            " + testataModello));
			vTestataGenerale.addElement(new String("                                                 " + testataModello1));
		}
		else {
			vTestataGenerale.addElement(new String("AGENZIA DELLE ENTRATE                               " + testataModello));
			vTestataGenerale.addElement(new String("                                       " + testataModello1));
		}
	}

	public void setTipoChiamata(String tipo) {
		// Takes effect on the next builder call; the code tests "E", "I", "P" and values starting
		// with "P730".
		tipoChiamata = tipo;
	}

	public void setVOpzioni(Vector v) {
		// Sets the static options shared by every instance; getTestoCompleto reads element 0 for
		// the front page and element 1 for the detail.
		VOpzioni = v;
	}

}

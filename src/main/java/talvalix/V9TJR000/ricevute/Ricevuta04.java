/*
 * Turns the fixed-width P and R/Q record strings of a telematic filing into the printable text of
 * a receipt: a front page (frontespizio) that depends on the three-character model code at
 * positions 27-29, then a second part with the main figures, irregularities, warnings and closing
 * notes. Every entry method first loads the records into the single DatiRicevuta04 helper and only
 * then looks up values. Front-page text is built in a local buffer, while the second part
 * accumulates in the TestoRiga field through addRiga. The print paths join both parts with
 * "\n@#\n", write them to a work file and hand that file to SectionSeparator with the static
 * subHeader and daPagH2 lists; the web paths return the joined text directly. tipoChiamata picks
 * the markup, and setTestataGenerale must run before getSezione1 because getSezione1 reads the
 * modello it fills.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2004.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Mixes two kinds of state. TestoRiga, ctrRighe, DR and tipoChiamata belong to the instance and
 * are reset or reloaded by each entry method. subHeader, daPagH2, vTestataGenerale, versioneFile
 * and VOpzioni are static, so every instance shares them. Because the static lists and the fixed
 * work-file name are shared, receipts should be built one at a time.
 */
public class Ricevuta04 {	

	private Vector tabellaQuadri;
	private static String FS = java.io.File.separator;
	// Gestione vettore subHeader
	protected static java.util.Vector subHeader = new java.util.Vector(); 
	/**
	 * Integer list kept parallel to subHeader. setSubHeader and setSubHeaderFrontespizio each add
	 * one header string to subHeader and one Integer 2 here, so element i of one goes with element
	 * i of the other when both reach SectionSeparator. It is null until getTestoCompleto,
	 * getTestoParte1 or getTestoParte1Web creates it, and both setters need it non-null.
	 */
	protected static java.util.Vector daPagH2 = null;
	/**
	 * Copy of the last header built by setSubHeader; no other method writes it.
	 */
	protected static String subHeader2 ="";
	
	/** Testata generale del frontespizio */
	public String testataGenerale = "";

	/** Righe della testata generale */
	private static Vector vTestataGenerale = new java.util.Vector();

	/** Descrizione del modello */
	private String modello = "";

	protected boolean aster = false;
	/**
	 * Filled by controllaVersione from VersioneApplicazione.getVersioneRicevute, and only when the
	 * checked record is of type P or Z.
	 */
	protected String versioneAppl = "";
	/**
	 * Static, so it keeps the version read from the last P or Z record checked by any instance;
	 * getVersioneRicevutaFile returns it.
	 */
	protected static String versioneFile = "";
	/**
	 * Running newline count kept only by the one-argument addRiga. Each print build resets it to
	 * 0, and a form feed in appended text resets it too. The two-argument addRiga leaves it
	 * unchanged.
	 */
	protected int ctrRighe = 0;
	protected int ctrRigheApp = 0;
	/**
	 * Buffer for the second part of the receipt. Each entry method replaces it with a fresh
	 * StringBuffer before its first addRiga call, so calling addRiga before any build throws
	 * NullPointerException.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * Static print options stored by setVOpzioni. getTestoCompleto casts element 0 to Boolean as
	 * "print front page" and element 1 as "print data part"; when the field is null it prints
	 * both.
	 */
	protected static Vector VOpzioni = null;
	/**
	 * Relative file name, so the work file lands in the process's working directory.
	 * getTestoCompleto and getTestoParte1 write it, pass its name to SectionSeparator and then
	 * delete it.
	 */
	private String fileNamePrint = "ftstam";

	/**
	 * One field source reused by every build. Each entry method calls setRecordP, setRecordR_Q and
	 * setTipoChiamata on it before any getDato or getDatoVettore, so lookups always reflect the
	 * records of the current call.
	 */
	private DatiRicevuta04 DR = new DatiRicevuta04();

	public boolean senzadati = true;
	/**
	 * Output flavour read by the section builders. "E" (the default) keeps the "~2"/"~1" markers
	 * and adds the header and closing lines. "I" switches to strong tags and "<br>". "P" drops the
	 * markers, but only in the builders that test for it.
	 */
	private String tipoChiamata = "E";

	/**
	 * Appends text to TestoRiga and keeps ctrRighe in step. Each newline adds one, and a form feed
	 * (char 12) still present in the unscanned rest resets the count before each step, so the
	 * count ends as the number of newlines after the last form feed. Example: from ctrRighe 5,
	 * "a\nb\fc\n" resets to 0 and counts 1, resets again on the next pass and counts 1, leaving 1;
	 * "x\ny\n" with no form feed takes 5 to 7.
	 */
	public void addRiga(String nuovo) {
		boolean fineRighe = false;
		String temp = nuovo;
		while (fineRighe == false){
			if (temp.indexOf(new Character((char)12).toString())!=-1) {
				ctrRighe = 0;
			}
			if (temp.indexOf("\n")!=-1){
				ctrRighe = ctrRighe + 1;
				temp = temp.substring(temp.indexOf("\n")+1);
			}	else {
				fineRighe = true;
			}
		}
		TestoRiga.append(nuovo);		
	}

	/**
	 * Appends the text without scanning it, so ctrRighe does not move; modalita is not read. Most
	 * second-part output goes through this form, while a few separator and closing lines use the
	 * one-argument form and so update the counter.
	 */
	public void addRiga(String nuovo,int modalita){
		TestoRiga.append(nuovo);				
	}

	/**
	 * Conta le righe contenute nel testo (azzerando il conteggio ad ogni salto pagina)
	 * @param nuovo testo da esaminare
	 * @return numero di righe
	 */
	public int aggiornaContatoreRiga(String nuovo) {
		// Same scan as addRiga but on a local counter, so ctrRighe is left alone. It returns the
		// newlines after the last form feed, or all newlines when there is none. Examples:
		// "a\n\fb\nc\n" gives 2, "a\n\f" gives 0, and an empty string gives 0.
		int contatore = 0;
		boolean fineRighe = false;
		String temp = nuovo;
		while (fineRighe == false){
			if (temp.indexOf("\f")!=-1) {
				contatore = 0;
			}
			if (temp.indexOf("\n")!=-1){
				contatore = contatore + 1;
				temp = temp.substring(temp.indexOf("\n")+1);
			}	else {
				fineRighe = true;
			}
		}
		return contatore;
	}

	/**
	 * Splits a name longer than lunghezza into exactly two parts: the longest prefix that ends
	 * just before a space and fits in lunghezza, and everything after that space. The second part
	 * is not checked again, so it can still be longer than lunghezza. A name within the limit
	 * comes back as an empty Vector, which is why every caller tests the length first.
	 */
	private Vector aggiustaDenom(String denominazione, int lunghezza) {
		Vector denominazioneNew = new java.util.Vector();
		int posizione = 0;
		boolean trovato = false;
		String sub = "";		
		if (denominazione.length() > lunghezza){
			sub = denominazione;
			// The prefix shrinks by cutting at its last space until it fits. Example with
			// lunghezza 10: "ALFA BETA GAMMA DELTA" becomes "ALFA BETA GAMMA", then "ALFA BETA",
			// giving ["ALFA BETA", "GAMMA DELTA"].
			while ((sub.length() > lunghezza) && (trovato==false)){
				posizione = sub.lastIndexOf(" ");
				if (posizione == -1){
					// When no space is left in the shrinking prefix, the whole original name is
					// cut at lunghezza instead. Example with 5: "ABCDEFGHIJKL MN" gives ["ABCDE",
					// "FGHIJKL MN"].
					denominazioneNew.addElement(denominazione.substring(0,lunghezza));
					denominazioneNew.addElement(denominazione.substring(lunghezza));
					trovato = true;
				} else {
					sub = sub.substring(0,posizione);
				}
			}
			// posizione is an index into sub, which is always a prefix of denominazione, so it
			// marks the same space in the full name.
			if (!trovato){
				denominazioneNew.addElement(sub);
				denominazioneNew.addElement(denominazione.substring(posizione+1));
			}
		}		
		return denominazioneNew;
	}

	/**
	 * Formats a signed whole number as a 21-character right-aligned field, with '.' every three
	 * digits and the minus sign just left of the first digit. A blank input gives a dashed
	 * placeholder instead. The trimmed text, without any leading '-', is parsed by Long, so
	 * non-numeric input throws NumberFormatException.
	 */
	private String aggiustaImporti(String importo) {

		String imp="";
		String einz = " ";
		Long lImporto = new Long(0);

		// Se importo vuoto
		if (importo.trim().length() != 0){
			if (importo.trim().startsWith("-")){
				lImporto = new Long(importo.trim().substring(1));
				einz="-";
			} else {
				lImporto = new Long(importo.trim());
			}		
			String ris = lImporto.toString();		
			// Fills the array from the right end. After every third digit a '.' goes in only if
			// more digits follow, and the first free slot left of the number takes the '-' when
			// the value was negative. Example: "-1234567" gives 11 spaces followed by
			// "-1.234.567".
			char[] x = new char[21];
			int i=ris.length();
			int j=0;
			for (int r=20;r>=0;r--){
				if (i>0){
					x[r]=ris.substring(i-1,i).charAt(0);
					i--;
					j++;
					// separatore delle migliaia
					if (j==3){
						if (i>0){
							r--;
							x[r]='.';
							j=0;
						}
					}
				}	else {
					if (einz.equals("-")){
						x[r]='-';
						einz=" ";
					} else {
						x[r]=' ';
					}
				}
			}
			imp=new String(x);
		} else {
			imp = "                 ----";
		}
		return imp;
	}

	/**
	 * Right-aligns a digit string in a field of lunghezza characters. It pads on the left with
	 * '0', then turns leading zeros into spaces up to the first other character, and always keeps
	 * the last position. Examples: ("1234", 8) gives "    1234", ("0", 3) gives "  0", and
	 * ("1203", 6) gives "  1203" because zeros after the first digit stay. Input longer than
	 * lunghezza is not padded, and only its first lunghezza characters are kept.
	 */
	public String allineaImporto(String importo,int lunghezza) {
		String importoformat = "";
		char[] ximp = new char[lunghezza];
		char[] ximpfmt = new char[lunghezza];
		boolean primadelporto=false;

		// Completa con zeri a sinistra fino alla lunghezza richiesta
		while (importo.length() < lunghezza){	
			importo = new StringBuffer("0").append(importo).toString();
		}
		// Sostituisce con spazi gli zeri iniziali (l'ultima cifra resta)
		for (int r=0;r<lunghezza;r++){
			ximp[r]=importo.substring(r,r+1).charAt(0);
			if (ximp[r]=='0' && primadelporto==false && r<(lunghezza-1)){
				ximpfmt[r]=' ';
			} else {
				primadelporto=true;
				ximpfmt[r]=ximp[r];
			}
		}
		importoformat=new String(ximpfmt);		
		return importoformat;
	}

	/**
	 * Wraps text into lines joined by a newline plus a ten-space indent. The first line holds at
	 * most 78 characters and later lines at most 68. Each line breaks at the last space inside its
	 * window, dropping that space, or is cut hard when there is none. Whatever is left after the
	 * loop is always appended behind a newline and indent, so text of 78 characters or fewer comes
	 * back as "\n", ten spaces and the text.
	 */
	private String contaCaratteri(String stringa){
		String segno = " ";
		String spa = "";
		int parti = 0;
		int punto = 0;
		boolean trovato = true;
		int lun = 78;
		while (stringa.length() > lun ){
			trovato = true;
			punto = stringa.substring(0,lun).lastIndexOf(segno);
			if ( punto == -1 ){
				trovato = false;
				punto = lun;
			}
			String parte = stringa.substring(0,punto);
			if ( trovato ) {
				// salta lo spazio di separazione
				punto++;
			}
			if (parti > 0){
				spa = new StringBuffer(spa).append("\n"+"          ").toString();
			}
			spa = new StringBuffer(spa).append(parte).toString();
			parti++;
			stringa = stringa.substring(punto);
			lun = 68;		
		}
		if (stringa.length() > 0 ){
			spa = new StringBuffer(spa).append("\n"+"          ").append(stringa).toString();
		}
		return spa;
	}

	/**
	 * Splits text into a Vector of trimmed pieces of at most lunghezza characters, breaking at the
	 * last space in the first lunghezza characters. Example with lunghezza 8: "AA BB CC DD" looks
	 * at "AA BB CC", breaks at index 5 and adds "AA BB"; the rest "CC DD" fits, so the result is
	 * ["AA BB", "CC DD"]. Empty input gives an empty Vector.
	 */
	private Vector contaCaratteri(String stringa, int lunghezza){
		String segno = " ";
		Vector vImportiMesi = new java.util.Vector();
		String parte = "";
		String testostringa = stringa;
		int punto = 0;
		while (testostringa.length() > lunghezza ){
			punto = testostringa.substring(0,lunghezza).trim().lastIndexOf(segno);
			if ( punto == -1 ){
				punto = lunghezza;
			}
			parte = testostringa.substring(0,punto);
			vImportiMesi.addElement(parte.trim());
			// After a cut on a space, that space is skipped. After a hard cut (no space found),
			// the next character starts the following piece.
			if ( punto != lunghezza ) {
				testostringa = testostringa.substring(punto + 1).trim();
			} else {
				testostringa = testostringa.substring(punto).trim();
			}
		} 

		if ( testostringa.length() > 0 ) {
			vImportiMesi.addElement(testostringa);
		}
		return vImportiMesi;
	}

	/**
	 * Elimina dalla stringa virgolette e parentesi tonde
	 */
	private String controllaStringa(String stringa){
		// Builds the result one character at a time, copying every character except codes 34, 40
		// and 41 and keeping their order; an empty input gives an empty result.
		String temp = "";
		int length = stringa.length();
		int i=0;
		int ch = 34;
		int ch2 = 40;
		int ch3 = 41;
		String denominazione = "";
		while (i<length){
			char c = stringa.charAt(i);
			if ((c != ch) && (c != ch2) && (c != ch3) ) {
				temp = stringa.substring(i,(i+1));
				denominazione = new StringBuffer(denominazione).append(temp).toString();				
			}
			i = i + 1;			
		}
		return denominazione;
	}

	/**
	 * Verifica la versione dell'applicazione usata per produrre la ricevuta e 
	 * determina se e' possibile produrre un testo corretto. 
	 * La versione del file deve essere <= versione delle ricevute dell'applicazione.
	 * 
	 * @param recordR  Stringa record P
	 * @return 0 = corretto, 1 = record non P/Z, -9 = versione del file successiva
	 */
	public int controllaVersione(String recordR) {
		// The record type is the character at position 17. Only P and Z records carry a version;
		// any other type returns 1 without reading one. The file version is read from positions
		// 462-466, and both versions are compared as integers from their third character on, so
		// the first two characters never count. Example: a file value ending in "12" against an
		// application value ending in "10" gives -9; an equal or lower value gives 0. A record
		// shorter than 467 characters, or non-digit text after the first two characters, throws.
		int ret = 0;
		if ((recordR.substring(17, 18).equals("P")) || (recordR.substring(17, 18).equals("Z"))) {
			VersioneApplicazione VA = new VersioneApplicazione();
			versioneAppl = VA.getVersioneRicevute();
			versioneFile = recordR.substring(462,467).trim();
			if (Integer.valueOf(versioneFile.substring(2)).intValue() > Integer.valueOf(versioneAppl.substring(2)).intValue()){
				ret = -9; 					
			}
		} else {
			ret = 1;
		}
		return ret;
	}

	/** Setta il blocco informazioni relativo alla certificazione tributaria
	@param  recordR  Stringa record R
	@return String
	*/
	private String getCertifTributaria(String recordR) {
		// Needs the CERTIF vector from DR to hold at least five strings. The first one follows the
		// title on the same line, and the next four are indented 28 spaces to line up under it.
		// For tipoChiamata "I" the markers become strong tags, but the line breaks stay "\n".
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
		}
		String titolo = new StringBuffer(inBar).append("CERTIFICAZIONE TRIBUTARIA").append(inBar2).append("   ").toString();
		String visto = "                            ";	
		
		Vector vForm = this.DR.getDatoVettore("CERTIF");
		sb.append(titolo).append((String)vForm.elementAt(0)).append("\n");
		sb.append(visto).append((String)vForm.elementAt(1)).append("\n");
		sb.append(visto).append((String)vForm.elementAt(2)).append("\n");
		sb.append(visto).append((String)vForm.elementAt(3)).append("\n");
		sb.append(visto).append((String)vForm.elementAt(4)).append("\n");
		return sb.toString();		
	}

	/** Setta la descrizione dell'elemento in funzione del tipo record
	@param  recordR  Stringa record R
	@return String
	*/
	public String getDescrizioneElemento(String recordR) {
		// Each of the three INP values starts as the "---" placeholder and is replaced only when
		// its field is neither blank nor "0".
		String segnalazione = "";
		String elemento = "     ---   ";
		String imposta1 = "     ---   ";
		String imposta2 = "     ---   ";
		String denominazione = "";

		// INP records (code at 27-31 starting with "INP") show the code at 38-53 and the amounts
		// at 392-402 and 463-473, spaced into three columns.
		if (recordR.substring(27,32).trim().startsWith("INP")) {
			if (!recordR.substring(38,54).trim().equals("") && !recordR.substring(38,54).trim().equals("0")) {
				elemento = recordR.substring(38,54).trim();
			} 
			if (!recordR.substring(392,403).trim().equals("") && !recordR.substring(392,403).trim().equals("0")) {
				imposta1 = recordR.substring(392,403).trim();
			} 
			if (!recordR.substring(463,474).trim().equals("") && !recordR.substring(463,474).trim().equals("0")) {
				imposta2 = recordR.substring(463,474).trim();
			} 
			segnalazione = new StringBuffer("             ").append(elemento).append("                 ").append(imposta1).append("                 ").append(imposta2).toString();
		} else {
			// Other records show the 16-character code at 38-53 and the 60-character name at
			// 246-305.
			denominazione = recordR.substring(246,306);
			// A code that is 16 characters long after trimming means the name holds a 24-character
			// surname block followed by the first name. The two parts are trimmed and joined by
			// one space, so "AAAA" padded to 24 followed by "BBB" gives "AAAA BBB".
			if (recordR.substring(38,54).trim().length() == 16){
				// persona fisica: cognome (24 caratteri) e nome
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			}
			segnalazione = new StringBuffer("  ").append(recordR.substring(38,54)).append("  ").append(denominazione.trim()).append(" ").toString();
		}
		return segnalazione;
	}

	/**  Restituisce modello
	 * @return String modello
	 */
	public String getModello() {
		return this.modello;
	}

	/**
	 * Setta la riga di fine controlli formali, seguita dalla data di produzione
	 * della comunicazione.
	 * Se il flag in posizione 555 vale "1":
	 *		"L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi 
	 * 		 quelli di tipo contabile, sul documento completo."
	 * altrimenti:
	 * 		"L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato 
	 * 		 i controlli previsti dalla  normativa vigente."
	 *
	 * @param  recordR  Stringa record R
	 * @return String
	 */
	private String getRigaFinale(String recordR) {
		// Gets the date from DR key NOTE_DATA_RICEV, so DR must already hold the current records.
		// The result is the two notice lines, a blank line, and then the production-date line.
		String ris = "";
		String riga1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
		String riga2 = "i controlli previsti dalla  normativa vigente.";

		if (recordR.substring(555,556).equals("1")) {
			riga1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
			riga2 = "tipo contabile, sul documento completo.";
		}
		String datacomunicazione = this.DR.getDato("NOTE_DATA_RICEV");
		datacomunicazione = new StringBuffer("\nComunicazione di avvenuto ricevimento prodotta il ").append(datacomunicazione).toString();
		ris = new StringBuffer(ris).append(riga1).append("\n").append(riga2).append("\n").append(datacomunicazione).toString();
		return ris;
	}

	/**
	 * Writes the main-data block of the second part straight into TestoRiga through the
	 * two-argument addRiga, and returns an empty string when it succeeds. Its steps match the same
	 * block in getTestoCompleto, except that every label starts with one space. When DR gives no
	 * DATI_CONT lines for a model that needs them, it counts the receipt as wrong and returns the
	 * version-warning text (an empty string in modalita 1); lines already appended stay in
	 * TestoRiga.
	 */
	private String getSecondaParte(String recordP, String recordRQ, ContatoriRicevute categorie, Integer modalita) {
		String testoTmp = "";
		String linea = "\n --------------------------------------------------------------------------------------\n";
		String vRam = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String vRam11 = "                                  ~2DATI PRINCIPALI~1\n\n";
		int submodalita = modalita.intValue(); 

		// Codes starting with "77" get the shorter "DATI PRINCIPALI" title; every other code gets
		// the accounting-data title.
		if (recordRQ.substring(27,30).startsWith("77")) {
			addRiga(vRam11,submodalita);
		} else {
			addRiga(vRam,submodalita);
		}

		// DATI ANNI D'IMPOSTA
		if (!recordRQ.substring(27,30).startsWith("EL") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP")){
			String strperimp = this.DR.getDato("PERIMP");
			if (!(strperimp.equals(""))){
				if (recordRQ.substring(27,30).equals("IVC")){
					addRiga(" Anno di imposta   : " + strperimp,submodalita); 
				} else {
					addRiga(strperimp,submodalita);  
				}
			}
		}

		// CODICE ATTIVITA'	
		String codatt = "---";
		if (recordRQ.substring(27,30).equals("IVC")){
			String strTmp = this.DR.getDato("COD_ATT");
			if (!(strTmp.trim().equals(""))){
				codatt = strTmp.trim();
			} 
			addRiga("\n Codice attivita'  : " + codatt,submodalita);
		}			
		if (!recordRQ.substring(27,30).equals("DEF") && !recordRQ.substring(27,30).equals("DEP")){
			// STUDI DI SETTORE			
			String elemento = this.DR.getDato("STUDISETTORE");
			if (!elemento.equals("")){
				addRiga("\n Studi di settore  : "+elemento,submodalita);
			}
			// PARAMETRI			
			elemento = this.DR.getDato("PARAMETRI");
			if (!elemento.equals("")){
				addRiga("\n Parametri         : "+elemento,submodalita);
			}
			addRiga("\n",submodalita);
		}

		// DATI QUADRI COMPILATI		
		String elemento_cont730 = "";
		Vector frmElemento = new java.util.Vector();
		// Decides whether compiled sections are listed. IVC and every U* code start excluded, but
		// the third test turns UNR back on, so the order of these tests matters: "UNI" ends false
		// and "UNR" ends true.
		boolean ok = true;
		if (recordRQ.substring(27,30).startsWith("IVC")){
			ok=false;
		}
		if (recordRQ.substring(27,30).startsWith("U")){
			ok=false;
		}
		if (recordRQ.substring(27,30).startsWith("UNR")){
			ok=true;
		}
		if (ok){
			String elemento = this.DR.getDato("QUADRI_C");
			// For IVA with "1" at position 92, "VO " is appended to the list of compiled sections.
			if (recordRQ.substring(27,30).equals("IVA") && recordRQ.substring(92,93).equals("1")){
				elemento = elemento + "VO ";
			}
			String elemento_cont = elemento;
			// For a 730 with "1" at position 549, the part before the last "$" goes to the
			// taxpayer line and the part after it to the spouse line. With no "$", the whole list
			// stays with the taxpayer and the spouse line reports none.
			if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(549,550).equals("1") && !elemento.equals("")){
				// i quadri del coniuge seguono l'ultimo "$"
				if (elemento.lastIndexOf("$") != -1){
					elemento_cont = elemento.substring(0,elemento.lastIndexOf("$"));
					elemento_cont730 = elemento.substring(elemento.lastIndexOf("$")+1);
				} else {
					elemento_cont730 = "";
				}
			}
			frmElemento.removeAllElements();
			if (!elemento.equals("")){
				if (elemento_cont.trim().length()>64){
					frmElemento = contaCaratteri(elemento_cont.trim(),64);
				} else {
					frmElemento.addElement(elemento_cont);
				}
			} else if (!recordRQ.substring(27,30).equals("77S")){
				frmElemento.addElement("non esistono quadri compilati");
			}
			// Element 0 always exists in this branch: a 730 is never 77S, so an empty list has
			// already received the "non esistono" message.
			if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(549,550).equals("1")){
				addRiga(" Quadri compilati dal contribuente : "+frmElemento.elementAt(0).toString()+"\n",submodalita);  
				for (int j=1; j<frmElemento.size(); j++){
					addRiga("                                     "+frmElemento.elementAt(j).toString()+"\n",submodalita);
				}
				if (elemento_cont730.equals("")){
					addRiga(" Quadri compilati dal coniuge      : non esistono quadri compilati\n",submodalita);  
				} else {
					addRiga(" Quadri compilati dal coniuge      : " + elemento_cont730 + "\n",submodalita);
				}
			} else if (frmElemento.size()>0){
				for (int k=0; k<frmElemento.size();k++){
					if (k==0){
						addRiga(" Quadri compilati  : "+frmElemento.elementAt(k).toString()+"\n",submodalita);
					} else {
						addRiga("                     "+frmElemento.elementAt(k).toString()+"\n",submodalita);
					}
				}
			}
		}	

		// QUADRI DICHIARATI
		if (recordRQ.substring(27,30).equals("IVA")){
			String elemento = this.DR.getDato("QUADRI_D");
			frmElemento.removeAllElements();
			if (!elemento.equals("")){
				if (elemento.trim().length()>64){
					frmElemento = contaCaratteri(elemento.trim(),64);
				} else {
					frmElemento.addElement(elemento);
				}
			} else {
				frmElemento.addElement("non esistono quadri dichiarati");
			}
			for (int k=0; k<frmElemento.size();k++){
				if (k==0){
					addRiga(" Quadri dichiarati : "+frmElemento.elementAt(k).toString()+"\n",submodalita);
				} else {
					addRiga("                     "+frmElemento.elementAt(k).toString()+"\n",submodalita);
				}
			}
		}

		// DATI CONDONO
		if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")){
			// DEF and DEP print their settlement lines from DATI_CONT_CONDONO, one per line; an
			// empty vector adds nothing.
			frmElemento = this.DR.getDatoVettore("DATI_CONT_CONDONO");
			if (frmElemento.size() != 0){
				for (int dc=0;dc<frmElemento.size();dc++){
					if (dc == 0){
						addRiga((String)frmElemento.elementAt(dc),submodalita);
					} else {
						addRiga("\n"+(String)frmElemento.elementAt(dc),submodalita);
					}
				}
			}
		}

		// DATI CONTABILI
		if (!recordRQ.substring(27,30).startsWith("77") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP")){
			// Every code other than 77*, DEF and DEP needs DATI_CONT lines. An empty vector counts
			// the receipt as wrong and returns at once, so the closing rule below is not added.
			frmElemento = this.DR.getDatoVettore("DATI_CONT");
			if (frmElemento.size() == 0){
				String strRit2;
				if (modalita.intValue()==1){
					strRit2 = "";
				} else {										
					strRit2 = getTestoRicevutaErrata(recordRQ);
				}
				categorie.increaseRicevuteErrate();
				return strRit2;
			}
			for (int dc=0;dc<frmElemento.size();dc++){
				if (dc == 0){
					addRiga((String)frmElemento.elementAt(dc),submodalita);
				} else {
					addRiga("\n"+(String)frmElemento.elementAt(dc),submodalita);
				}
			}
		}
		// Closing rule of the main-data block, added whenever the method did not return early.
		addRiga(linea,submodalita);
		return testoTmp;
	}

	/**
	 * Always returns an empty string; neither argument is read.
	 */
	public String getSegnalazioni(String recordQ, int modalita){
		return "";		
	}

	/**
	 * Sezione 1
	 * Setta la prima sezione del testo della ricevuta
	 * @param  recordR  Stringa record R
	 * @return String
	 */
	private String getSezione1(String recordR) {			
		// Picks the markup from tipoChiamata: the default keeps "~2"/"~1" with "\n", "I" uses
		// strong tags with "<br>", and "P" drops the markers and keeps "\n".
		String inBar = "~2";
		String inBar2 = "~1";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			aCapo = "<br>";
		}
		if (this.tipoChiamata.equals("P")) {
			inBar = "";
			inBar2 = "";
			aCapo = "\n";
		}		

		String ris = "";
		String linea = new StringBuffer(aCapo).append("--------------------------------------------------------------------------------------").append(aCapo).toString();
		String prot = new StringBuffer(inBar).append("DICHIARAZIONE PROTOCOLLO N. ").append(inBar2).toString();
		String comunicazione = new StringBuffer(inBar).append("COMUNICAZIONE PROTOCOLLO N. ").append(inBar2).toString();		
		String denuncia = new StringBuffer(inBar).append("DENUNCIA PROTOCOLLO N. ").append(inBar2).toString();		
		String protscarti = new StringBuffer(inBar).append("COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(inBar2).toString();		
		String protscartd = new StringBuffer(inBar).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(inBar2).toString();
		String protscartden = new StringBuffer(inBar).append("DENUNCIA SCARTATA - PROTOCOLLO INVIO N. ").append(inBar2).toString();
		String dich = new StringBuffer(inBar).append("MODELLO DI DICHIARAZIONE    ").append(inBar2).toString();
		
		String protdata;
		// The record type at position 17 decides the protocol heading. "R" gives the acknowledged
		// wording, and any other type gives the rejected wording. Within each, CAP/CCN/CTR use the
		// communication text, INP the denunciation text, and all others the declaration text, each
		// followed by DR's PROT value.
		if (recordR.substring(17, 18).equals("R")) {
			if (recordR.substring(27,30).startsWith("CAP") || recordR.substring(27,30).startsWith("CCN") || recordR.substring(27,30).startsWith("CTR")){ 
				protdata = new StringBuffer(comunicazione).append(this.DR.getDato("PROT")).toString();
			} else if (recordR.substring(27,30).startsWith("INP")){ 
				protdata = new StringBuffer(denuncia).append(this.DR.getDato("PROT")).toString();
			} else {				
				protdata = new StringBuffer(prot).append(this.DR.getDato("PROT")).toString();
			}
		} else {
			if (recordR.substring(27,30).startsWith("CAP") || recordR.substring(27,30).startsWith("CCN")|| recordR.substring(27,30).startsWith("CTR")){ 
				protdata = new StringBuffer(protscarti).append(this.DR.getDato("PROT")).toString();
			} else if (recordR.substring(27,30).startsWith("INP")){ 
				protdata = new StringBuffer(protscartden).append(this.DR.getDato("PROT")).toString();
			} else {
				protdata = new StringBuffer(protscartd).append(this.DR.getDato("PROT")).toString();
			}
		}	
		
		// These codes get a fixed title instead of the model name. An EL* code other than ELI or
		// ELP matches no block below, so it keeps the generic "MODELLO DI DICHIARAZIONE" label
		// with nothing after it.
		if (recordR.substring(27,30).startsWith("EL") || recordR.substring(27,30).startsWith("DEF") || recordR.substring(27,30).startsWith("DEP") || recordR.substring(27,30).startsWith("CAP") || recordR.substring(27,30).startsWith("CCN") || recordR.substring(27,30).startsWith("CTR") || recordR.substring(27,30).startsWith("INP")){				
			if (recordR.substring(27,30).startsWith("DEF")){
				dich = new StringBuffer(inBar).append("INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002").append(aCapo).append("DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002    ").append(inBar2).toString();
			}
			if (recordR.substring(27,30).startsWith("DEP")){
				dich = new StringBuffer(inBar).append("INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002").append(aCapo).append("DEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E").append(aCapo).append("SUCCESSIVE MODIFICAZIONI.").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("ELI")){
				dich = new StringBuffer(inBar).append("DICHIARAZIONE DI EMERSIONE DEL LAVORO IRREGOLARE 2003    ").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("ELP")){
				dich = new StringBuffer(inBar).append("DICHIARAZIONE DI EMERSIONE PROGRESSIVA LAVORO IRREGOLARE 2003    ").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("CAP")){
				dich = new StringBuffer(inBar).append("COMUNICAZIONE DI ADESIONE AL " + "CONCORDATO PREVENTIVO BIENNALE    ").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("CCN")){
				dich = new StringBuffer(inBar).append("COMUNICAZIONE RELATIVA AL REGIME DI " + "TASSAZIONE DEL CONSOLIDATO NAZIONALE").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("CTR")){
				dich = new StringBuffer(inBar).append("COMUNICAZIONE RELATIVA AL REGIME DI " + "TASSAZIONE PER TRASPARENZA").append(aCapo).append("DELLE SOCIETA' DI CAPITALI").append(inBar2).toString();
			}
			if (recordR.substring(27,30).equals("INP")){
				dich = new StringBuffer(inBar).append("COMUNICAZIONE DATI INPDAP 2004").append(inBar2).toString();
			}
			ris = new StringBuffer(ris).append(aCapo).append(aCapo).append(dich).toString();
		} else {
			// All other codes append this.modello, so setTestataGenerale must already have run for
			// the same record.
			ris = new StringBuffer(ris).append(aCapo).append(aCapo).append(dich).append(this.modello).toString();
		}		
		ris = new StringBuffer(ris).append(aCapo).append(" ").append(aCapo).append(protdata).append(linea).toString();
		// INP stops after the protocol block and never gets the contributor block.
		if (recordR.substring(27,30).equals("INP")){
			return ris;
		}
		// Every label is padded to 28 characters, the width of visto, so all values line up in one
		// column.
		String visto = "                            ";
		String dichCont = new StringBuffer(inBar).append("DATI DEL CONTRIBUENTE       ").append(inBar2).toString();
		String dichSos = new StringBuffer(inBar).append("DATI DEL SOSTITUTO          ").append(inBar2).toString();
		String dichRapp = new StringBuffer(inBar).append("DATI DEL DICHIARANTE        ").append(inBar2).toString();		
		String dichSos0 = new StringBuffer(inBar).append("D'IMPOSTA                   ").append(inBar2).toString();
		String dichSoc = new StringBuffer(inBar).append("DATI DELLA SOCIETA'         ").append(inBar2).toString();
		String dichSoc0 = new StringBuffer(inBar).append("O ASSOCIAZIONE              ").append(inBar2).toString();
		String dichSoc_cons = new StringBuffer(inBar).append("DATI DELLA SOCIETA'         ").append(inBar2).toString();
		String dichSoc0_cons = new StringBuffer(inBar).append("O ENTE CONSOLIDANTE         ").append(inBar2).toString();		
		String dichPart_cons = new StringBuffer(inBar).append("PARTECIPATA                 ").append(inBar2).toString();				
		String dichDiv_cons = new StringBuffer(inBar).append("DATI DELLA SOCIETA' O ENTE  ").append(inBar2).toString();

		String f = this.DR.getDato("CONTR_CF");
		String cc = this.DR.getDato("CONTR_DENOM");
		String titolo = dichCont;
		String ee = "";
		
		// Later tests override earlier ones, and ee holds an optional second label line for
		// two-line titles. Examples: U50 gets the company title with the association line, U6x
		// gets the single company-or-entity title, and CTR gets the company title with the
		// participated line.
		if (recordR.substring(27,30).equals("730")){
			titolo = dichRapp;
		}
		if (recordR.substring(27,30).equals("U50")){
			titolo = dichSoc;
			ee = dichSoc0;
		}			
		if (recordR.substring(27,30).startsWith("77")){
			titolo = dichSos;
			ee = dichSos0;
		}
		if (recordR.substring(27,30).startsWith("U6")){
			titolo = dichDiv_cons;
		}
		if (recordR.substring(27,30).equals("CCN")){
			titolo = dichSoc_cons;
			ee = dichSoc0_cons;
		}
		if (recordR.substring(27,30).equals("CTR")){
			titolo = dichSoc_cons;
			ee = dichPart_cons;
		}
		
		String dd = "";
		String dich_cf = "";
		String denom = "";
		// When both code and name are blank, the label, code and name all stay empty strings, so
		// only the title and the bare "Codice fiscale" label print.
		if (!f.trim().equals("") || !cc.trim().equals("")){
			dich_cf = "---";
			denom = "---";
			if (!f.trim().equals("")){
				dich_cf=f;
			}
			if (!cc.trim().equals("")){
				denom=cc;
			}
			// A 16-character code selects the surname/first-name layout, splitting CONTR_DENOM
			// after its first 24 characters; any other length uses the trimmed name as one
			// denomination.
			if (f.trim().length()==16){
				dd="Cognome e nome  : ";
				if (!cc.trim().equals("")){
					denom = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
				}
			} else {
				dd = "Denominazione   : ";
				if (!cc.trim().equals("")){
					denom = cc.trim();
				}
			}
		}
		denom = controllaStringa(denom);
		Vector frmDenom = new java.util.Vector();
		// A name longer than 39 characters is split in two by aggiustaDenom. The second half goes
		// on the next line, after the second label (ee) when there is one, otherwise after two
		// spaces past the 28-space indent.
		if (denom.length() > 39) {
			frmDenom = aggiustaDenom(denom,39);
		} else {
			frmDenom.addElement(denom);
		}			

		ris = new StringBuffer(ris).append(titolo).append(dd).append(frmDenom.elementAt(0)).append(aCapo).toString();
		if (ee.trim().equals("")){
			if (frmDenom.size()>1){
				ris = new StringBuffer(ris).append(visto).append("  ").append(frmDenom.elementAt(1)).append(aCapo).toString();
			}
			ris = new StringBuffer(ris).append(visto).append("Codice fiscale  : ").append(dich_cf).toString();
		} else if (frmDenom.size()>1){
			ris = new StringBuffer(ris).append(ee).append("  ").append(frmDenom.elementAt(1)).append(aCapo).toString();
			ris = new StringBuffer(ris).append(visto).append("Codice fiscale  : ").append(dich_cf).toString();
		} else {
			ris = new StringBuffer(ris).append(ee).append("Codice fiscale  : ").append(dich_cf).toString();
		}
		return ris;
	}
	
	/**
	 * Setta la sezione del testo della ricevuta con i dati del sostituto d'imposta
	 * @param  recordR  Stringa record R
	 * @return String
	 */
	private String getSezioneSostituto(String recordR) {
		String inBar = "~2";
		String inBar2 = "~1";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			aCapo = "<br>";
		}
		if (this.tipoChiamata.equals("P")) {
			inBar = "";
			inBar2 = "";
			aCapo = "\n";
		}		

		String ris = "";
		String dichSos = new StringBuffer(inBar).append("DATI DEL SOSTITUTO          ").append(inBar2).toString();
		String dichSos0 = new StringBuffer(inBar).append("D'IMPOSTA                   ").append(inBar2).toString();
		String visto = "                            ";

		// Reads the code at positions 1857-1872 and the 60-character name at 1873-1932 straight
		// from the record, not through DR. Blank fields show "---", and names over 33 characters
		// are split by aggiustaDenom.
		String f = recordR.substring(1857,1873).trim();
		String cc = recordR.substring(1873,1933);
		String dd = "Denominazione  : ";
		String dich_cf = "---";
		String denom = "---";
		if (!f.trim().equals("") || !cc.trim().equals("")){
			if (!f.trim().equals("")){
				dich_cf=f;
			}
			if (!cc.trim().equals("")){
				denom=cc;
			}
			if (f.trim().length()==16){
				dd="Cognome e nome : ";
				if (!cc.trim().equals("")){
					denom = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
				} 
			} else {
				dd = "Denominazione  : ";
				if (!cc.trim().equals("")){
					denom = cc.trim();
				}
			}
		}

		denom = controllaStringa(denom);

		Vector frmDenom = new java.util.Vector();
		if (denom.length() > 33) {
			frmDenom = aggiustaDenom(denom,33);
		} else {
			frmDenom.addElement(denom);
		}			

		ris = new StringBuffer(ris).append(dichSos).append(dd).append(frmDenom.elementAt(0)).append(aCapo).toString();
		if (frmDenom.size()>1){
			ris = new StringBuffer(ris).append(dichSos0).append("  ").append(frmDenom.elementAt(1)).append(aCapo).toString();
			ris = new StringBuffer(ris).append(visto).append("Codice fiscale : ").append(dich_cf).toString();
		} else {
			ris = new StringBuffer(ris).append(dichSos0).append("Codice fiscale : ").append(dich_cf).toString();
		}
		return ris;
	}
	
	/**
	 * Returns the shared static list itself, not a copy, so the caller sees and can change the
	 * same object the next separation run uses, until a build replaces it.
	 */
	public Vector getSubHeader(){
		return subHeader;
	}		

	/**
	 * Setta la testata della ricevuta.
	 * @param  recordR  Stringa record R
	 * @return String
	 */
	private String getTestata(String recordR) {
		// Builds the headline used for the second part and for continuation headers. A "1" at
		// position 560 adds the trial-transmission notice; otherwise R and P records add the
		// acknowledgement line, and any other type (for example Q) gets only the service line. The
		// markers are always "~2"/"~1", whatever tipoChiamata is.
		String riga1 = " \n\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String riga2 = "";
		
		if (recordR.substring(560,561).equals("1")) {
			riga2 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n"+
							"             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";
		} else if ((recordR.substring(17, 18).equals("R")) || (recordR.substring(17,18).equals("P"))) {
			riga2 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";	
		} 
		return new StringBuffer(riga1).append(riga2).toString();
	}

	/**
	 * Returns the static two-line list that setTestataGenerale clears and refills, so it reflects
	 * the last call from any instance.
	 */
	public Vector getTestataGenerale() {
		return vTestataGenerale;
	}
	
	/**
	 * Setta la testata della LISTA
	 * @return String
	 */
	public String getTestataLista() {
		return "   Codice Fiscale    Denominazione";
	}

	/**
	 * Setta la testata della LISTA in funzione del modello
	 * @param recordQ Stringa che inizia con il tipo modello
	 * @return String
	 */
	public String getTestataLista(String recordQ) {
		// Any string starting with "INP" gets the three-column heading; every other string gets
		// the same heading as the no-argument form.
		if (recordQ.startsWith("INP")) {
			return "   C.F Ammin./Ente dichiarante   C.F. Ammin./Ente appartenenza   C.F. Sede di servizio";			
		} else {
			return "   Codice Fiscale    Denominazione";
		}
	}

	/**
	 * Setta la testata della ricevuta (variante senza riga vuota iniziale)
	 * @param recordR Stringa record R
	 * @return String
	 */
	private String getTestataRF(String recordR) {
		// Chooses the notice lines with the same rules as getTestata; only the opening line
		// differs.
		String ris1 = "\n              ~2SERVIZIO TELEMATICO DI PRESENTAZIONE DELLE DICHIARAZIONI~1";
		String ris2 = "";
		
		if (recordR.substring(560,561).equals("1")) {
			ris2 = "\n\n                     ~2TRASMISSIONE EFFETTUATA IN VIA SPERIMENTALE~1\n" +
			"             ~2NON VALIDA AI FINI DELLA PRESENTAZIONE DELLA DICHIARAZIONE~1\n";				
		} else if ((recordR.substring(17, 18).equals("R")) || (recordR.substring(17,18).equals("P"))) {
			ris2 = "\n\n     ~2COMUNICAZIONE DI AVVENUTO RICEVIMENTO (art. 3, comma 10, D.P.R. 322/1998)~1\n";			
		} 
		return new StringBuffer(ris1).append(ris2).toString();
	}

	/**
	 * Dispatches on the upper-cased code at 27-29. CAP, CCN, CTR and INP records go to
	 * getTestoParte1, which always prints the front page and adds a second part only when there
	 * are irregularities or warnings. Every other code goes to getTestoCompleto.
	 */
	public String getTesto(String recordP, String recordR_Q, ContatoriRicevute categorie, Integer modalita) {
		String ret = "";
		if (!recordR_Q.substring(27,30).toUpperCase().startsWith("CAP") && !recordR_Q.substring(27,30).toUpperCase().startsWith("CCN") && !recordR_Q.substring(27,30).toUpperCase().startsWith("CTR") && !recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
			ret = getTestoCompleto(recordP, recordR_Q, categorie,modalita);	
		} else {	
			ret = getTestoParte1(recordP, recordR_Q, categorie, modalita);
		}
		return ret;
	}
	
	/**
	 * Setta il testo relativo ad un modello 730
	 * @param  record  Stringa record R
	 * @param  codfisintermedio  Codice fiscale intermediario
	 * @return String
	 */
	public String getTesto730(String record, String codfisintermedio) {
		// Builds the 730 front page. Spouse, representative and intermediary values come straight
		// from fixed record positions and from the codfisintermedio argument; only the protocol,
		// contributor and substitute blocks go through getSezione1 and getSezioneSostituto.
		String testomodello = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		if (this.tipoChiamata.equals("P")) {
			inBar = "";
			inBar2 = "";
			subrientro = "";
			aCapo = "\n";
		}

		String linea = new StringBuffer(aCapo).append("--------------------------------------------------------------------------------------").append(aCapo).toString();
		String visto = "                            ";
		String coniuge = new StringBuffer(inBar).append("DATI DEL CONIUGE            ").append(inBar2).toString();
		String rappr = new StringBuffer(inBar).append("DATI DEL RAPPRESENTANTE O   ").append(inBar2).toString();
		String tutore = new StringBuffer(inBar).append("TUTORE                      ").append(inBar2).toString();
		String stImp = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String telematica = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String tipdich = new StringBuffer(inBar).append("TIPO DI DICHIARAZIONE       ").append(inBar2).toString();
		
		String cfRappr = "";
		String denomRappr = "";
		String cfConiuge = "";
		String denomConiuge = "";
		// Spouse data are read only when the code at 101-116 is not blank, sixteen zeros or "0";
		// the name then comes from 1933-1976. The representative uses the code at 230-245 and the
		// name at 306-365 under the same test.
		if (!record.substring(101,117).trim().equals("") && !record.substring(101,117).trim().equals("0000000000000000") && !record.substring(101,117).trim().equals("0")) {
			cfConiuge = record.substring(101,117).trim();
			denomConiuge = record.substring(1933,1977);
		}
		if (!record.substring(230,246).trim().equals("") && !record.substring(230,246).trim().equals("0000000000000000") && !record.substring(230,246).trim().equals("0")) {
			cfRappr = record.substring(230,246).trim();
			denomRappr = record.substring(306,366);
		}

		// The service headline is included only for tipoChiamata "E".
		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(record));
		}

		String datidichCF = "---";
		String datidich = "---";
		String datiapp = "NO";
		// Positions 1853, 1854 and 1855 hold the declarant, spouse and representative boxes; "1"
		// prints SI and any other value prints NO.
		if (record.substring(1853,1854).trim().equals("1")) {
			datiapp = "SI";
		}
		sb.append(getSezione1(record));
		sb.append(aCapo);
		sb.append(visto).append("Casella dichiarante: ").append(datiapp);
		sb.append(linea);

		// DATI DEL CONIUGE
		datiapp = "NO";
		if (record.substring(1854,1855).trim().equals("1")) {
			datiapp = "SI";
		} 
		String strTmp0 = "Cognome e nome : ";
		// The spouse block shows values only when both the code and the name are present;
		// otherwise it prints "---" for both.
		if (!cfConiuge.trim().equals("") && !denomConiuge.trim().equals("")) {
			if (!cfConiuge.trim().equals("")){
				datidichCF=cfConiuge;
			}
			if (!denomConiuge.trim().equals("")){
				datidich=denomConiuge;
			}
			if (cfConiuge.trim().length()==16){
				if (!denomConiuge.trim().equals("")){
					datidich = denomConiuge.substring(0,24).trim() + " " + denomConiuge.substring(24).trim();
				} 
				strTmp0="Cognome e nome : ";
			} 
			if (cfConiuge.trim().length()!=16){
				strTmp0 = "Denominazione  : ";
				if (!denomConiuge.trim().equals("")){
					datidich = denomConiuge.trim();
				}
			}
		} else {
			strTmp0 = "Cognome e nome : ";
		}
		datidich = controllaStringa(datidich);
		sb.append(coniuge).append(strTmp0).append(datidich).append(aCapo);
		sb.append(visto).append("Codice fiscale : ").append(datidichCF).append(aCapo);
		sb.append(visto).append("Casella coniuge: ").append(datiapp);
		sb.append(linea);

		// DATI DEL RAPPRESENTANTE O TUTORE
		String casellaRappr = "NO";
		if (record.substring(1855,1856).trim().equals("1")) {
			casellaRappr = "SI";
		}
		String strTmp1 = "Cognome e nome : ";
		String datiappDenom = "---";
		String datiappCF = "---";
		// Unlike the spouse block, a code or a name alone is enough to show the representative;
		// the missing one prints "---".
		if (cfRappr.trim().equals("") && denomRappr.trim().equals("")) {			
			strTmp1 = "Cognome e nome : ";
		} else {
			if (!cfRappr.trim().equals("")){
				datiappCF=cfRappr;
			}
			if (!denomRappr.trim().equals("")){
				datiappDenom=denomRappr;
			}
			if (cfRappr.trim().length()==16){
				if (!denomRappr.trim().equals("")){
					datiappDenom = denomRappr.substring(0,24).trim() + " " + denomRappr.substring(24).trim();
				} 
				strTmp1="Cognome e nome : ";
			} 
			if (cfRappr.trim().length()!=16){
				strTmp1 = "Denominazione  : ";
				if (!denomRappr.trim().equals("")){
					datiappDenom = denomRappr.trim();
				}
			}
		}
		datiappDenom = controllaStringa(datiappDenom);
		sb.append(rappr).append(strTmp1).append(datiappDenom).append(aCapo);
		sb.append(tutore).append("Codice fiscale : ").append(datiappCF).append(aCapo);
		sb.append(visto).append("Casella rappresentante: ").append(casellaRappr);
		sb.append(linea);
		sb.append(getSezioneSostituto(record));
		sb.append(linea);

		// IMPEGNO ALLA PRESENTAZIONE TELEMATICA
		String cfIntermediario = "---";
		// The intermediary code shows "---" when the argument is blank, sixteen zeros or "0".
		if (!codfisintermedio.trim().equals("") && !codfisintermedio.trim().equals("0000000000000000")  && !codfisintermedio.trim().equals("0")) {
			cfIntermediario = codfisintermedio;
		}
		sb.append(subrientro).append(stImp).append("Codice fiscale del soggetto che ha trasmesso la ").append(aCapo);
		sb.append(telematica).append("dichiarazione: ").append(cfIntermediario);
		sb.append(linea);

		// TIPO DICHIARAZIONE
		String valc = "NO";
		String datiapp1 = "NO";
		// "1" at position 548 marks the integrative return and "1" at position 1856 the corrective
		// one.
		if (record.substring(548,549).trim().equals("1")) {
			valc = "SI";
		}
		if (record.substring(1856,1857).equals("1")) {
			datiapp1 = "SI";
		}
		sb.append(subrientro).append(tipdich).append("Dichiarazione integrativa  : ").append(valc).append(aCapo);
		sb.append(visto).append("Dichiarazione rettificativa: ").append(datiapp1);
		sb.append(linea);
		// The closing notice from getRigaFinale is added only for tipoChiamata "E" and record type
		// R.
		if (this.tipoChiamata.equals("E")) {
			if (record.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(record);
				sb.append(subrientro + strRiga);
			}
		}

		sb.append(aCapo + subrientro);
		testomodello = sb.toString();
		return testomodello;
	}

	/**
	 * Builds the 770/77S front page. This builder switches markup only for "I", so a "P" call
	 * keeps the default markers and "~S" prefixes.
	 */
	public String getTesto770(String record) {
		String testomodello = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String linea = "--------------------------------------------------------------------------------------\n";
		String rientro = "                            ";
		String dichrappr = new StringBuffer(inBar).append("RAPPRESENTANTE FIRMATARIO   ").append(inBar2).toString();
		String dichr = new StringBuffer(inBar).append("DELLA DICHIARAZIONE         ").append(inBar2).toString();
		String firma = new StringBuffer(inBar).append("FIRMA DELLA DICHIARAZIONE").append(inBar2).append("   La presente dichiarazione e' composta da: ").toString();
		String firma1 = new StringBuffer(inBar).append("FIRMA DELLA DICHIARAZIONE").append(inBar2).append("   SEZ. I - TRASMISSIONE MOD. 770 SEMPLIFICATO ").toString();
		String firma2 = new StringBuffer(inBar2).append("                            SEZ. II - TRASMISSIONE MOD. 770 SEMPLIFICATO IN DUE PARTI").append(inBar2).toString();
		String stImp = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String telematica = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String tipdich = new StringBuffer(inBar).append("TIPO DI DICHIARAZIONE       ").append(inBar2).toString();

		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(record));
		}
		// Info protocolli dichiarazione
		sb.append(getSezione1(record)).append(aCapo);	
		sb.append(linea);

		// The EREDE vector must hold at least three lines; they follow the two representative
		// labels and the plain indent.
		Vector vectempfirma = this.DR.getDatoVettore("EREDE");
		sb.append(dichrappr).append((String)vectempfirma.elementAt(0)).append(aCapo);						
		sb.append(dichr).append((String)vectempfirma.elementAt(1)).append(aCapo);							
		sb.append(rientro).append((String)vectempfirma.elementAt(2)).append(aCapo);
		sb.append(linea);

		// Only codes starting with 770 list the ticked boxes from QUADRI_D. Text over 37
		// characters is wrapped, and continuation lines are indented three more spaces; an empty
		// value prints "---".
		if (record.substring(27,30).startsWith("770")) {
			String quadri = this.DR.getDato("QUADRI_D");
			Vector tmpfirma = new Vector();
			tmpfirma.removeAllElements();

			sb.append(firma).append(aCapo);
			if (!quadri.equals("")){
				if (quadri.trim().length()>37){
					tmpfirma = contaCaratteri(quadri.trim(),37);
				} else {
					tmpfirma.addElement(quadri);
				}
			} else {
				tmpfirma.addElement("---");
			}
			for (int yy=0; yy<tmpfirma.size();yy++){
				if (yy == 0){
					sb.append(rientro).append("Caselle barrate : ").append(tmpfirma.elementAt(yy).toString()).append(aCapo);
				} else {
					sb.append(rientro).append("   ").append(tmpfirma.elementAt(yy).toString()).append(aCapo);
				}
			}
		}
		// 77S prints two signature sections, which need four FIRMA_77S_SEZ1 lines and six
		// FIRMA_77S_SEZ2 lines.
		if (record.substring(27,30).startsWith("77S")) {
			vectempfirma = this.DR.getDatoVettore("FIRMA_77S_SEZ1");
			sb.append(firma1).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(0)).append(aCapo);						
			sb.append(rientro).append((String)vectempfirma.elementAt(1)).append(aCapo);							
			sb.append(rientro).append((String)vectempfirma.elementAt(2)).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(3)).append(aCapo);

			vectempfirma = this.DR.getDatoVettore("FIRMA_77S_SEZ2");
			sb.append(aCapo).append(firma2).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(0)).append(aCapo);						
			sb.append(rientro).append((String)vectempfirma.elementAt(1)).append(aCapo);							
			sb.append(rientro).append((String)vectempfirma.elementAt(2)).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(3)).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(4)).append(aCapo);
			sb.append(rientro).append((String)vectempfirma.elementAt(5)).append(aCapo);
		}	

		sb.append(linea);

		// IMPEGNO ALLA PRESENTAZIONE
		Vector vectempstimp = this.DR.getDatoVettore("PRESENTAZIONE");
		// PRESENTAZIONE must hold at least two lines: the first two follow the two labels and any
		// further lines go under the indent.
		sb.append(subrientro + stImp).append((String)vectempstimp.elementAt(0)).append(aCapo);						
		sb.append(telematica).append((String)vectempstimp.elementAt(1)).append(aCapo);
		for (int q=2;q<vectempstimp.size();q++){
			sb.append(rientro).append((String)vectempstimp.elementAt(q)).append(aCapo);								
		}
		sb.append(linea);
		sb.append(subrientro + getVisto(record));
		sb.append(linea);
			
		// TIPO_DICH must hold at least three lines.
		Vector vectempdati = this.DR.getDatoVettore("TIPO_DICH");
		sb.append(subrientro + tipdich).append((String)vectempdati.elementAt(0)).append(aCapo);									
		sb.append(rientro).append((String)vectempdati.elementAt(1)).append(aCapo);
		sb.append(rientro).append((String)vectempdati.elementAt(2)).append(aCapo);
		sb.append(linea);
		if (this.tipoChiamata.equals("E")) {
			if (record.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(record);
				sb.append(subrientro + strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		testomodello = sb.toString();
		return testomodello;
	}

	/**
	 * Setta il testo completo della ricevuta (frontespizio e dati della ricevuta)
	 * @param recordP Stringa record P
	 * @param recordR_Q Stringa record R o Q
	 * @param categorie contatori delle ricevute
	 * @param modalita modalita' di produzione (1 = senza separatore di sezioni, 3 = PDF)
	 * @return String
	 */
	public String getTestoCompleto(String recordP, String recordR_Q, ContatoriRicevute categorie, Integer modalita) {
		// Sets the static BaseTelem.currentSystem to 4 before anything else, then resets TestoRiga
		// and ctrRighe so the second part starts empty for this receipt.
		BaseTelem.currentSystem = 4;
		String testomodello = "";
		String ret = "";
		String strNote = "";
		String subriga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modalita2 = modalita.intValue();		
		ctrRighe = 0;
		// Every call is counted as selected. A recordP whose version is newer than the
		// application's is counted as wrong and returns an empty string, while a recordP that is
		// not P or Z (result 1) passes the check.
		categorie.increaseRicevuteSelezionate();
		if (controllaVersione(recordP)==-9) {
			categorie.increaseRicevuteErrate();
			return ret;
		} 

		String fis = recordR_Q.substring(38,54).trim();
		String cc = recordR_Q.substring(246,306);

		// DR must hold both records and the "E" call type before the RESP_* lookups. Of these,
		// RESP_CF is kept and passed to getTesto730 as the intermediary code.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");
		String respcf = DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		// Opzioni di stampa: frontespizio e dati della ricevuta
		boolean fronte = true;
		boolean stampacont = true;
		// With no options stored, both the front page and the data part are printed.
		if (VOpzioni != null) {
			fronte = (Boolean) VOpzioni.elementAt(0);
			stampacont = (Boolean) VOpzioni.elementAt(1);
		}
		if (!cc.equals("")) {
			if (fis.trim().length() == 16) {
				cc = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
			} else {
				cc = cc.trim();
			}
		}
		controllaStringa(cc);
		setTestataGenerale(recordR_Q);
		// The three-character prefixes are distinct, so at most one front-page builder runs. Codes
		// outside these groups, such as DEF, DEP or EL*, leave the front page empty.
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("77")) {
			testomodello = getTesto770(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVA")) {
			testomodello = getTestoIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVC")) {
			testomodello = getTestoComunicazioneIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("730")) {
			testomodello = getTesto730(recordR_Q, respcf);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("U")) {
			testomodello = getTestoUNI(recordR_Q);
		}
		// Fresh static header lists are created before any header is added, so when the front page
		// is printed its header is element 0 and the receipt header from setSubHeader follows it.
		subHeader = new java.util.Vector();
		daPagH2 = new java.util.Vector();
		String subrientro = "";
		// When the front page is left out, the second part's headline starts with "~S".
		if (!fronte) {
			subrientro = "~S";
		}
		if (fronte) {
			sb.append(testomodello);
			setSubHeaderFrontespizio(recordR_Q);
		}
		addRiga(subrientro + getTestata(recordR_Q), modalita2);

		String linea = "\n--------------------------------------------------------------------------------------\n";
		String vRam = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String vRam11 = "                                 ~2DATI PRINCIPALI~1\n\n";
		String titoloSegn = "                                      ~2SEGNALAZIONI~1\n\n";
		String titoloIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
		String ricPres = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
		String strData = "";
		String strProt = "";
		addRiga(getSezione1(recordR_Q), modalita2);
		setSubHeader(recordR_Q);

		// RICEVUTA DI PRESENTAZIONE
		String dataPres = "";
		String protPres = "";
		// The presentation type at position 54 decides where the date and protocol are. Type 1
		// reads the date at 66-73. Type 2 reads the date at 68-75 and the protocol at 55-79. Type
		// 3 reads the date at 65-72 and the protocol at 55-72. A date field that is blank or all
		// zeros is ignored, and the eight digits are regrouped 2/2/4, so "12345678" becomes
		// "12/34/5678".
		if (recordR_Q.substring(54,55).trim().equals("1")) {
			if (!recordR_Q.substring(66,74).trim().equals("") && !recordR_Q.substring(66,74).trim().equals("00000000")) {
				dataPres = new StringBuffer(recordR_Q.substring(66,68)).append("/").append(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,74)).toString();
			}
		} else if (recordR_Q.substring(54,55).trim().equals("2")) {
			if (!recordR_Q.substring(68,76).trim().equals("") && !recordR_Q.substring(68,76).trim().equals("00000000")) {
				dataPres = new StringBuffer(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,72)).append("/").append(recordR_Q.substring(72,76)).toString();
			}
			if (!recordR_Q.substring(55,80).trim().equals("")) {
				protPres = recordR_Q.substring(55,80).trim();
			}
		} else if (recordR_Q.substring(54,55).trim().equals("3")) {
			if (!recordR_Q.substring(65,73).trim().equals("") && !recordR_Q.substring(65,73).trim().equals("00000000")) {
				dataPres = new StringBuffer(recordR_Q.substring(65,67)).append("/").append(recordR_Q.substring(67,69)).append("/").append(recordR_Q.substring(69,73)).toString();
			}
			if (!recordR_Q.substring(55,73).trim().equals("")) {
				protPres = recordR_Q.substring(55,73).trim();
			}
		}
		if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
			if (!dataPres.trim().equals("")) {
				strData = "Data " + dataPres;
			}
			if (!protPres.trim().equals("")) {
				strProt = "Protocollo n." + protPres;
			}
			// The presentation line is added only for types 2 and 3, so a type-1 date is computed
			// but never printed.
			if (recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("2")) {
				addRiga(ricPres + strData + " " + strProt, modalita2);
			}
		}
		addRiga(linea, modalita2);
		if (recordR_Q.substring(27,30).startsWith("77")) {
			addRiga(vRam11, modalita2);
		} else {
			addRiga(vRam, modalita2);
		}

		// DATI ANNI D'IMPOSTA
		if (!recordR_Q.substring(27,30).startsWith("EL") && !recordR_Q.substring(27,30).startsWith("DEF") && !recordR_Q.substring(27,30).startsWith("DEP")) {
			String strperimp = this.DR.getDato("PERIMP");
			if (!strperimp.equals("")) {
				if (recordR_Q.substring(27,30).equals("IVC")) {
					addRiga("Anno di imposta   : " + strperimp, modalita2);
				} else {
					addRiga(strperimp, modalita2);
				}
			}
		}
		// CODICE ATTIVITA'
		String codatt = "---";
		if (recordR_Q.substring(27,30).equals("IVC")) {
			String strTmp = this.DR.getDato("COD_ATT");
			if (!strTmp.trim().equals("")) {
				codatt = strTmp.trim();
			}
			addRiga("\nCodice attivita'  : " + codatt, modalita2);
		}
		if (!recordR_Q.substring(27,30).equals("DEF") && !recordR_Q.substring(27,30).equals("DEP")) {
			// STUDI DI SETTORE
			String elemento = this.DR.getDato("STUDISETTORE");
			if (!elemento.equals("")) {
				addRiga("\nStudi di settore  : " + elemento, modalita2);
			}
			// PARAMETRI
			elemento = this.DR.getDato("PARAMETRI");
			if (!elemento.equals("")) {
				addRiga("\nParametri         : " + elemento, modalita2);
			}
			addRiga("\n", modalita2);
		}
		// SCELTA OTTO PER MILLE (solo UNI e 730 con D10/D20)
		if (this.tipoChiamata.equals("E")) {
			// This tests the instance's tipoChiamata, not the "E" given to DR. UNI always
			// qualifies; 730 qualifies only when recordP positions 60-62 hold D10 or D20.
			boolean ok = false;
			if (recordR_Q.substring(27,30).equals("UNI")) {
				ok = true;
			}
			if (recordR_Q.substring(27,30).equals("730") && (recordP.substring(60,63).equals("D10") || recordP.substring(60,63).equals("D20"))) {
				ok = true;
			}
			if (ok) {
				String elemento = this.DR.getDato("SCELTA");
				addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: " + elemento, modalita2);
				addRiga("\n", modalita2);
			}
		}

		// DATI QUADRI COMPILATI
		String elemento_cont730 = "";
		Vector frmElemento = new java.util.Vector();
		// Same selection as in getSecondaParte: IVC and U* codes skip the compiled-sections list,
		// except UNR.
		boolean ok = true;
		if (recordR_Q.substring(27,30).startsWith("IVC")) {
			ok = false;
		}
		if (recordR_Q.substring(27,30).startsWith("U")) {
			ok = false;
		}
		if (recordR_Q.substring(27,30).startsWith("UNR")) {
			ok = true;
		}
		if (ok) {
			String elemento = this.DR.getDato("QUADRI_C");
			if (recordR_Q.substring(27,30).equals("IVA") && recordR_Q.substring(92,93).equals("1")) {
				elemento = elemento + "VO ";
			}
			String elemento_cont = elemento;
			// Example: with "1" at position 549 and QUADRI_C "RP RN$RX", the taxpayer line shows
			// "RP RN" and the spouse line shows "RX".
			if (recordR_Q.substring(27,30).equals("730") && recordR_Q.substring(549,550).equals("1") && !elemento.equals("")) {
				// i quadri del coniuge seguono l'ultimo "$"
				if (elemento.lastIndexOf("$") != -1) {
					elemento_cont = elemento.substring(0, elemento.lastIndexOf("$"));
					elemento_cont730 = elemento.substring(elemento.lastIndexOf("$") + 1);
				} else {
					elemento_cont730 = "";
				}
			}
			frmElemento.removeAllElements();
			if (!elemento.equals("")) {
				// Lists longer than 64 characters are wrapped at spaces. Only the taxpayer part is
				// wrapped, so the spouse part stays on its own line.
				if (elemento_cont.trim().length() > 64) {
					frmElemento = contaCaratteri(elemento_cont.trim(), 64);
				} else {
					frmElemento.addElement(elemento_cont);
				}
			} else if (!recordR_Q.substring(27,30).equals("77S")) {
				frmElemento.addElement("non esistono quadri compilati");
			}
			// Element 0 is present here because an empty list already received the "non esistono"
			// message, since 730 is not 77S.
			if (recordR_Q.substring(27,30).equals("730") && recordR_Q.substring(549,550).equals("1")) {
				addRiga("Quadri compilati dal contribuente : " + frmElemento.elementAt(0).toString() + "\n", modalita2);
				for (int j = 1; j < frmElemento.size(); j++) {
					addRiga("                                    " + frmElemento.elementAt(j).toString() + "\n", modalita2);
				}
				if (elemento_cont730.equals("")) {
					addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", modalita2);
				} else {
					addRiga("Quadri compilati dal coniuge      : " + elemento_cont730 + "\n", modalita2);
				}
			} else if (frmElemento.size() > 0) {
				for (int k = 0; k < frmElemento.size(); k++) {
					if (k == 0) {
						addRiga("Quadri compilati  : " + frmElemento.elementAt(k).toString() + "\n", modalita2);
					} else {
						addRiga("                    " + frmElemento.elementAt(k).toString() + "\n", modalita2);
					}
				}
			}
		}
		// QUADRI DICHIARATI
		if (recordR_Q.substring(27,30).equals("IVA")) {
			String elemento = this.DR.getDato("QUADRI_D");
			frmElemento.removeAllElements();
			if (!elemento.equals("")) {
				if (elemento.trim().length() > 64) {
					frmElemento = contaCaratteri(elemento.trim(), 64);
				} else {
					frmElemento.addElement(elemento);
				}
			} else {
				frmElemento.addElement("non esistono quadri dichiarati");
			}
			for (int k = 0; k < frmElemento.size(); k++) {
				if (k == 0) {
					addRiga("Quadri dichiarati : " + frmElemento.elementAt(k).toString() + "\n", modalita2);
				} else {
					addRiga("                    " + frmElemento.elementAt(k).toString() + "\n", modalita2);
				}
			}
		}
		// DATI CONDONO
		if (recordR_Q.substring(27,30).startsWith("DEF") || recordR_Q.substring(27,30).startsWith("DEP")) {
			// DEF and DEP print their settlement lines, separated by newlines; an empty vector
			// adds nothing.
			frmElemento = this.DR.getDatoVettore("DATI_CONT_CONDONO");
			if (frmElemento.size() != 0) {
				for (int dc = 0; dc < frmElemento.size(); dc++) {
					if (dc == 0) {
						addRiga((String) frmElemento.elementAt(dc), modalita2);
					} else {
						addRiga("\n" + (String) frmElemento.elementAt(dc), modalita2);
					}
				}
			}
		}
		// DATI CONTABILI
		if (!recordR_Q.substring(27,30).startsWith("77") && !recordR_Q.substring(27,30).startsWith("DEF") && !recordR_Q.substring(27,30).startsWith("DEP")) {
			// Missing DATI_CONT lines abort the receipt. In modalita 1 the result is an empty
			// string; otherwise it is the version-warning text. Either way the receipt counts as
			// wrong and nothing is written to the work file.
			frmElemento = this.DR.getDatoVettore("DATI_CONT");
			if (frmElemento.size() == 0) {
				String strRit2;
				if (modalita.intValue() == 1) {
					strRit2 = "";
				} else {
					strRit2 = getTestoRicevutaErrata(recordR_Q);
				}
				categorie.increaseRicevuteErrate();
				return strRit2;
			}
			for (int dc = 0; dc < frmElemento.size(); dc++) {
				if (dc == 0) {
					addRiga((String) frmElemento.elementAt(dc), modalita2);
				} else {
					addRiga("\n" + (String) frmElemento.elementAt(dc), modalita2);
				}
			}
		}
		addRiga(linea, modalita2);

		// IRREGOLARITA'
		frmElemento = this.DR.getDatoVettore("IRREG");
		// An irregularity list whose first line trims to "ERRORE" aborts the receipt the same way
		// as missing data. Otherwise every line is trimmed and printed under the title, and the
		// closing rule goes through the one-argument addRiga, so it also updates ctrRighe.
		if (frmElemento.size() > 0) {
			if (((String) frmElemento.elementAt(0)).trim().equals("ERRORE")) {
				String strRit2;
				if (modalita.intValue() == 1) {
					strRit2 = "";
				} else {
					strRit2 = getTestoRicevutaErrata(recordR_Q);
				}
				categorie.increaseRicevuteErrate();
				return strRit2;
			}
			addRiga("~S" + titoloIrreg, modalita2);
			for (int ddc = 0; ddc < frmElemento.size(); ddc++) {
				addRiga(((String) frmElemento.elementAt(ddc)).trim() + "\n", modalita2);
			}
			addRiga(linea);
		}

		// SEGNALAZIONI
		if (!recordR_Q.substring(27,30).startsWith("EL")) {
			// Warnings are skipped for EL* codes. The SEGNAL lines are joined with "\n", and the
			// title is added only when the joined text is not blank.
			String strTestoErr = "";
			frmElemento = this.DR.getDatoVettore("SEGNAL");
			String subrientroSegn = "";
			if (frmElemento.size() != 0) {
				for (int dd = 0; dd < frmElemento.size(); dd++) {
					if (dd == 0) {
						strTestoErr = strTestoErr + (String) frmElemento.elementAt(dd);
					} else {
						strTestoErr = strTestoErr + "\n" + (String) frmElemento.elementAt(dd);
					}
				}
			}
			if (!strTestoErr.trim().equals("")) {
				addRiga("~S" + titoloSegn, modalita2);
				subriga = subriga + "\n";
				subrientroSegn = "~S";
				addRiga(subriga + subrientroSegn + strTestoErr, modalita2);
				addRiga(linea);
			}
		}

		// Centro servizio
		String strRiga = this.DR.getDato("CENTRO_SERVIZIO");
		// The service-centre and bank notes are each wrapped in blank lines and held back, so they
		// print just before the production-date line.
		if (!strRiga.trim().equals("")) {
			strNote = strNote + "\n" + strRiga + "\n";
		}
		// Dati banca
		strRiga = this.DR.getDato("DATI_BANCA");
		if (!strRiga.trim().equals("")) {
			strNote = strNote + "\n" + strRiga + "\n";
		}
		// Comunicazione di avvenuto ricevimento / di scarto
		String dataRicev = this.DR.getDato("NOTE_DATA_RICEV");
		// Q records get the rejection wording and every other type the acknowledgement wording.
		if (recordR_Q.substring(17, 18).equals("Q")) {
			strRiga = new StringBuffer(strNote).append("\nComunicazione di scarto prodotta il ").append(dataRicev).toString();
		} else {
			strRiga = new StringBuffer(strNote).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicev).toString();
		}
		// Only R records longer than 2000 characters add the verification code from HASH_RICEVUTA.
		if (recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000) {
			String codriscontro = this.DR.getDato("HASH_RICEVUTA");
			strRiga = strRiga + "\n\n" + "Codice di riscontro della ricevuta: " + codriscontro;
		}
		addRiga("~S" + strRiga + "\n~S", modalita2);
		// Counted as printed only on this path; the early returns above count the receipt as wrong
		// instead.
		categorie.increaseRicevuteStampate();

		// fronte and stampacont decide the result. Both true gives the front page + "\n@#\n" + the
		// second part; only one gives that part alone; neither gives an empty string. The second
		// part is still built and counted in every case.
		if (fronte) {
			ret = sb.toString();
		}
		if (stampacont) {
			if (fronte) {
				ret = ret + "\n@#\n";
			}
			ret = ret + TestoRiga.toString();
		}
		// Except in modalita 1, the text goes through the work file into SectionSeparator with the
		// static header lists, and modalita 3 turns on PDF format. If anything here throws, the
		// exception is caught and ret keeps the joined text built above.
		try {
			if (modalita2 != 1) {
				// Il testo passa per un file temporaneo elaborato dal separatore di sezioni
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(ret);
				writer.close();
				SectionSeparator separator = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
				if (modalita2 == 3) {
					separator.setFormatoPDF(true);
				} else {
					separator.setFormatoPDF(false);
				}
				ret = separator.exec();
				new File(fileNamePrint).delete();
				// After separation, subHeader becomes a list of two null entries, which
				// getSubHeader returns until the next build.
				subHeader = new java.util.Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {
		}
		return ret;
	}

	/**
	 * Builds the CAP front page. EREDE needs three lines, DATI_SOGGETTI and DATI_SOCI two each,
	 * and PRESENTAZIONE at least two; ADESIONE may hold any number of lines, and an empty one
	 * prints no label. Only "I" changes the markup here.
	 */
	public String getTestoComunicazioneConcordato(String recordR) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = "--------------------------------------------------------------------------------------\n";
		String riga1 = "                            ";

		String dichconti = new StringBuffer(inBar).append("DATI DEL RAPPRESENTANTE     ").append(inBar2).toString();
		String quadir = new StringBuffer(inBar).append("FIRMATARIO DELLA            ").append(inBar2).toString();
		String quadir1 = new StringBuffer(inBar).append("COMUNICAZIONE               ").append(inBar2).toString();
		String rappfirm = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String firm = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String firmat = new StringBuffer(inBar).append("MODALITA' DI ADEGUAMENTO    ").append(inBar2).toString();
		String quadrico = new StringBuffer(inBar).append("DATI RELATIVI AI SOCI       ").append(inBar2).toString();
		String quadrico2 = new StringBuffer(inBar).append("O ASSOCIATI                 ").append(inBar2).toString();
		String soggetti = new StringBuffer(inBar).append("SUCCESSIONI E               ").append(inBar2).toString();
		String soggetti1 = new StringBuffer(inBar).append("TRASFORMAZIONI              ").append(inBar2).toString();

		String testo = recordR;
		
		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(testo));
		}
		sb.append(getSezione1(testo));
		sb.append(aCapo);

		// The VAT-number line is printed only when CONTR_PIVA is not blank.
		String strTmp = this.DR.getDato("CONTR_PIVA");
		if (!strTmp.trim().equals("")){
			sb.append(riga1).append("Partita IVA     : ").append(strTmp).append(aCapo);						
		}
		sb.append(riga);
		
		Vector form = this.DR.getDatoVettore("EREDE");
		sb.append(dichconti).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(quadir).append((String)form.elementAt(1)).append(aCapo);						
		sb.append(quadir1).append((String)form.elementAt(2)).append(aCapo);						
		sb.append(riga);

		// Modalita' di adeguamento
		form = this.DR.getDatoVettore("ADESIONE");
		for (int cc=0; cc<form.size();cc++){
			if (cc == 0){
				sb.append(firmat).append((String)form.elementAt(0)).append(aCapo);						
			} else {
				sb.append(riga1).append((String)form.elementAt(cc)).append(aCapo);						
			}
		}
		sb.append(riga);

		form = this.DR.getDatoVettore("DATI_SOGGETTI");
		sb.append(soggetti).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(soggetti1).append((String)form.elementAt(1)).append(aCapo);												
		sb.append(riga);

		form = this.DR.getDatoVettore("DATI_SOCI");
		sb.append(quadrico).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(quadrico2).append((String)form.elementAt(1)).append(aCapo);												
		sb.append(riga);

		form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(rappfirm).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(firm).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);						
		}
		sb.append(riga);
		if (this.tipoChiamata.equals("E")) {
			if (testo.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(testo);
				sb.append(subrientro+strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		elemento = sb.toString();		

 		return elemento;		
	}

	/**
	 * Builds the INP front page. AMM_DICH and AMM_APP need at least two lines, SEDE_SERVIZIO at
	 * least one, RAPPR_INPDAP two and FIRMA_INPDAP six, with a blank line after the second
	 * signature line.
	 */
	public String getTestoComunicazioneINPDAP(String recordP, String recordR_Q) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = "--------------------------------------------------------------------------------------\n";
		String riga1 = "                            ";

		String ammDich = new StringBuffer(inBar).append("DATI AMMINISTRAZIONE O      ").append(inBar2).toString();
		String ammDich1 = new StringBuffer(inBar).append("ENTE DICHIARANTE            ").append(inBar2).toString();
		String ammApp = new StringBuffer(inBar).append("DATI AMMINISTRAZIONE O      ").append(inBar2).toString();
		String ammApp1 = new StringBuffer(inBar).append("ENTE DI APPARTENENZA        ").append(inBar2).toString();
		String sede = new StringBuffer(inBar).append("DATI SEDE DI SERVIZIO       ").append(inBar2).toString();
		String rappr = new StringBuffer(inBar).append("RAPPRESENTANTE FIRMATARIO   ").append(inBar2).toString();
		String rappr1 = new StringBuffer(inBar).append("DELLA DENUNCIA              ").append(inBar2).toString();
		String stImp = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String telematica = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String firma = new StringBuffer(inBar).append("FIRMA DELLA DENUNCIA        ").append(inBar2).toString();
		String firmaInvii = new StringBuffer(inBar).append("DENUNCIA SU PIU' INVII      ").append(inBar2).toString();

		String testo = recordR_Q;

		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(testo));
		}
		sb.append(getSezione1(testo));

		Vector form = this.DR.getDatoVettore("AMM_DICH");
		sb.append(ammDich).append((String)form.elementAt(0)).append(aCapo);
		sb.append(ammDich1).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		form = this.DR.getDatoVettore("AMM_APP");
		sb.append(ammApp).append((String)form.elementAt(0)).append(aCapo);
		sb.append(ammApp1).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		form = this.DR.getDatoVettore("SEDE_SERVIZIO");
		sb.append(sede).append((String)form.elementAt(0)).append(aCapo);
		for (int q=1;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		form = this.DR.getDatoVettore("RAPPR_INPDAP");
		sb.append(subrientro).append(rappr).append((String)form.elementAt(0)).append(aCapo);
		sb.append(rappr1).append((String)form.elementAt(1)).append(aCapo);
		sb.append(riga);

		form = this.DR.getDatoVettore("FIRMA_INPDAP");
		sb.append(subrientro).append(firma).append((String)form.elementAt(0)).append(aCapo);
		sb.append(riga1).append((String)form.elementAt(1)).append(aCapo).append(aCapo);
		sb.append(riga1).append((String)form.elementAt(2)).append(aCapo);
		sb.append(riga1).append((String)form.elementAt(3)).append(aCapo);
		sb.append(riga1).append((String)form.elementAt(4)).append(aCapo);
		sb.append(riga1).append((String)form.elementAt(5)).append(aCapo);
		sb.append(riga);

		form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(stImp).append((String)form.elementAt(0)).append(aCapo);
		sb.append(telematica).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		// Denuncia suddivisa su piu' invii (progressivo diverso da 0001 di 0001)
		if (!recordP.substring(445,453).trim().equals("") && !recordP.substring(445,453).trim().equals("00000000") && !recordP.substring(445,453).trim().equals("00010001")) {
			// A recordP value at 445-452 that is blank or all zeros counts as a single sending,
			// like 00010001, so this block is skipped for it. Otherwise FIRMA_INPDAP2 must hold
			// six lines.
			form = this.DR.getDatoVettore("FIRMA_INPDAP2");
			sb.append(subrientro).append(firmaInvii).append((String)form.elementAt(0)).append(aCapo);
			sb.append(riga1).append((String)form.elementAt(1)).append(aCapo).append(aCapo);
			sb.append(riga1).append((String)form.elementAt(2)).append(aCapo);
			sb.append(riga1).append((String)form.elementAt(3)).append(aCapo);
			sb.append(riga1).append((String)form.elementAt(4)).append(aCapo);
			sb.append(riga1).append((String)form.elementAt(5)).append(aCapo);
			sb.append(riga);
		}
		if (this.tipoChiamata.equals("E")) {
			if (testo.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(testo);
				sb.append(subrientro+strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		elemento = sb.toString();

		return elemento;
	}
	
	/**
	 * Builds the front page used for IVC codes. COD_ATT is always looked up, but the activity code
	 * and the three-line EREDE block print only for IVC. TIPO_DICH needs three lines and follows
	 * the PERIMP year.
	 */
	public String getTestoComunicazioneIva(String recordR) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = new StringBuffer("--------------------------------------------------------------------------------------").append(aCapo).toString();
		String riga1 = "                            ";

		String dichconti = new StringBuffer(inBar).append("DATI DEL DICHIARANTE").append(inBar2).append("        ").toString();
		String rappfirm = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE").append(inBar2).append("  ").toString();
		String firm = new StringBuffer(inBar).append("TELEMATICA").append(inBar2).append("                  ").toString();
		String firmat = new StringBuffer(inBar).append("ANNO DI IMPOSTA").append(inBar2).append("             ").toString();
		String quadrico = new StringBuffer(inBar).append("TIPO DI DICHIARAZIONE").append(inBar2).append("       ").toString();

		String testo = recordR;
		
		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(testo));
		}
		sb.append(getSezione1(testo));
		sb.append(aCapo);

		String strTmp = this.DR.getDato("CONTR_PIVA");
		if (!strTmp.trim().equals("")){
			sb.append(riga1).append("Partita IVA     : ").append(strTmp).append(aCapo);						
		}

		String codatt = "---";
		strTmp = this.DR.getDato("COD_ATT");
		if (!strTmp.trim().equals("")){
			codatt = strTmp.trim();
		} 
		if (testo.substring(27,30).equals("IVC")){
			sb.append(riga1).append("Codice attivita': ").append(codatt).append(aCapo);						
		}
		sb.append(riga);
		
		if (testo.substring(27,30).equals("IVC")){
			Vector dss = this.DR.getDatoVettore("EREDE");
			sb.append(dichconti).append((String)dss.elementAt(0)).append(aCapo);						
			sb.append(riga1).append((String)dss.elementAt(1)).append(aCapo);						
			sb.append(riga1).append((String)dss.elementAt(2)).append(aCapo);						
			sb.append(riga);			
		} 

		// Presentazione
		Vector form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(rappfirm).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(firm).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);						
		}
		sb.append(riga);

		// TIPO DICHIARAZIONE		
		form = this.DR.getDatoVettore("TIPO_DICH");
		sb.append(subrientro).append(firmat).append(this.DR.getDato("PERIMP"));
		sb.append(aCapo).append(" ").append(aCapo);
		sb.append(subrientro).append(quadrico).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(riga1).append((String)form.elementAt(1)).append(aCapo);						
		sb.append(riga1).append((String)form.elementAt(2)).append(aCapo);						
		sb.append(riga);
		if (this.tipoChiamata.equals("E")) {
			if (testo.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(testo);
				sb.append(subrientro+strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		
		elemento = sb.toString();		

		return elemento;
	}

	/**
	 * Builds the front page for CCN and CTR. EREDE needs three lines and TIPO_COM at least one;
	 * CTR also prints TRASPARENZA, which needs at least one line.
	 */
	public String getTestoComunicazioneTassazione(String recordR) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = "--------------------------------------------------------------------------------------\n";
		String riga1 = "                            ";

		String dichconti = new StringBuffer(inBar).append("DATI DEL RAPPRESENTANTE     ").append(inBar2).toString();
		String quadir = new StringBuffer(inBar).append("FIRMATARIO DELLA            ").append(inBar2).toString();
		String quadir1 = new StringBuffer(inBar).append("COMUNICAZIONE               ").append(inBar2).toString();
		String tipocom = new StringBuffer(inBar).append("TIPO DI COMUNICAZIONE       ").append(inBar2).toString();
		String rappfirm = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String firm = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String tipdich1 = new StringBuffer(inBar).append("REGIME DI TRASPARENZA       ").append(inBar2).toString();

		String testo = recordR;

		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(testo));
		}
		sb.append(getSezione1(testo));
		sb.append(aCapo);
		sb.append(riga);
		
		Vector form = this.DR.getDatoVettore("EREDE");		
		sb.append(dichconti).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(quadir).append((String)form.elementAt(1)).append(aCapo);						
		sb.append(quadir1).append((String)form.elementAt(2)).append(aCapo);						
		sb.append(riga);

		// Tipo di comunicazione
		form = this.DR.getDatoVettore("TIPO_COM");
		sb.append(tipocom).append((String)form.elementAt(0)).append(aCapo);
		for (int e=1;e<form.size();e++){
			sb.append(riga1).append((String)form.elementAt(e)).append(aCapo);
		}
		sb.append(riga);

		// REGIME DI TRASPARENZA		
		if (recordR.substring(27,30).toUpperCase().startsWith("CTR")){
			form = this.DR.getDatoVettore("TRASPARENZA");
			sb.append(tipdich1).append((String)form.elementAt(0)).append(aCapo);						
			for (int e=1;e<form.size();e++){
				sb.append(riga1).append((String)form.elementAt(e)).append(aCapo);						
			}
			sb.append(riga);
		}		

		// Presentazione
		form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(rappfirm).append((String)form.elementAt(0)).append(aCapo);						
		sb.append(firm).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);						
		}
		sb.append(riga);

		if (this.tipoChiamata.equals("E")) {
			if (testo.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(testo);
				sb.append(subrientro+strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		
		elemento = sb.toString();		

 		return elemento;
	}

	/**
	 * Setta il testo della ricevuta per la consultazione (tipo chiamata E, I o P)
	 * @param recordP Stringa record P
	 * @param recordR_Q Stringa record R o Q
	 * @return String
	 */
	public String getTestoInternet(String recordP, String recordR_Q) {
		// Consultation variant. It builds the same kind of front page and second part as the print
		// path, but returns them joined directly, with no "@#" marker, no work file, no separator
		// and no counters. DR gets this instance's tipoChiamata instead of "E".
		BaseTelem.currentSystem = 4;
		String testomodello = "";
		String subriga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modalita2 = 2;
		
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = ""; 
			aCapo = "<br>";
		}
		if (this.tipoChiamata.equals("P")) {
			inBar = "";
			inBar2 ="";
			subrientro = "";
			aCapo = "\n";
		}

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata(this.tipoChiamata);
		String respcf = DR.getDato("RESP_CF");
		setTestataGenerale(recordR_Q);
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("77")) {
			testomodello = getTesto770(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVA")) {
			testomodello = getTestoIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVC")) {
			testomodello = getTestoComunicazioneIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("U")) {
			testomodello = getTestoUNI(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")) {
			testomodello = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")) {
			testomodello = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")) {
			testomodello = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")) {
			testomodello = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("73")) {
			testomodello = getTesto730(recordR_Q, respcf);
		}
		sb.append(testomodello);

		String linea = new StringBuffer(aCapo).append("--------------------------------------------------------------------------------------").append(aCapo).toString();
		String vRam = new StringBuffer(inBar).append("                             DATI CONTABILI PRINCIPALI").append(inBar2).append(aCapo).append(" ").append(aCapo).toString();
		String vRam11 = new StringBuffer(inBar).append("                                 DATI PRINCIPALI").append(inBar2).append(aCapo).append(" ").append(aCapo).toString();
		String titoloSegn = new StringBuffer(inBar).append("                                      SEGNALAZIONI").append(inBar2).append(aCapo).append(" ").append(aCapo).toString();
		String titoloIrreg = new StringBuffer(inBar).append("                                       IRREGOLARITA'").append(inBar2).append(aCapo).append(" ").append(aCapo).toString();

		// The main-data, compiled-sections and accounting blocks are left out for INP and for the
		// five-character codes CAP04, CCN04 and CTR04 at 27-31; CAP, CCN or CTR codes with another
		// suffix keep them.
		boolean datiContabili = !recordR_Q.substring(27,32).startsWith("INP") && !recordR_Q.substring(27,32).startsWith("CAP04") && !recordR_Q.substring(27,32).startsWith("CCN04") && !recordR_Q.substring(27,32).startsWith("CTR04");
		if (datiContabili) {
			if (recordR_Q.substring(27,30).startsWith("77")) {
				addRiga(vRam11, modalita2);
			} else {
				addRiga(vRam, modalita2);
			}
			// DATI ANNI D'IMPOSTA
			if (!recordR_Q.substring(27,30).startsWith("EL") && !recordR_Q.substring(27,30).startsWith("DEF") && !recordR_Q.substring(27,30).startsWith("DEP")) {
				String strperimp = this.DR.getDato("PERIMP");
				if (!strperimp.equals("")) {
					if (recordR_Q.substring(27,30).equals("IVC")) {
						addRiga("Anno di imposta   : " + strperimp, modalita2);
					} else {
						addRiga(strperimp, modalita2);
					}
					// Only this path adds a blank line after the tax-year text.
					addRiga(aCapo + " " + aCapo, modalita2);
				}
			}
			// CODICE ATTIVITA'
			String codatt = "---";
			if (recordR_Q.substring(27,30).equals("IVC")) {
				String strTmp = this.DR.getDato("COD_ATT");
				if (!strTmp.trim().equals("")) {
					codatt = strTmp.trim();
				}
				addRiga(aCapo + "Codice attivita'  : " + codatt, modalita2);
			}
			if (!recordR_Q.substring(27,30).equals("DEF") && !recordR_Q.substring(27,30).equals("DEP")) {
				// STUDI DI SETTORE
				String elemento = this.DR.getDato("STUDISETTORE");
				if (!elemento.equals("")) {
					addRiga(aCapo + "Studi di settore  : " + elemento, modalita2);
				}
				// PARAMETRI
				elemento = this.DR.getDato("PARAMETRI");
				if (!elemento.equals("")) {
					addRiga(aCapo + "Parametri         : " + elemento, modalita2);
				}
				addRiga(aCapo, modalita2);
			}
		}

		// DATI QUADRI COMPILATI
		String elemento_cont730 = "";
		Vector frmElemento = new java.util.Vector();
		if (datiContabili) {
			boolean ok = true;
			if (recordR_Q.substring(27,30).startsWith("IVC")) {
				ok = false;
			}
			if (recordR_Q.substring(27,30).startsWith("U")) {
				ok = false;
			}
			if (recordR_Q.substring(27,30).startsWith("UNR")) {
				ok = true;
			}
			if (ok) {
				String elemento = this.DR.getDato("QUADRI_C");
				if (recordR_Q.substring(27,30).equals("IVA") && recordR_Q.substring(92,93).equals("1")) {
					elemento = elemento + "VO ";
				}
				String elemento_cont = elemento;
				if (recordR_Q.substring(27,30).equals("730") && recordR_Q.substring(549,550).equals("1") && !elemento.equals("")) {
					// i quadri del coniuge seguono l'ultimo "$"
					if (elemento.lastIndexOf("$") != -1) {
						elemento_cont = elemento.substring(0, elemento.lastIndexOf("$"));
						elemento_cont730 = elemento.substring(elemento.lastIndexOf("$") + 1);
					} else {
						elemento_cont730 = "";
					}
				}
				frmElemento.removeAllElements();
				if (!elemento.equals("")) {
					if (elemento_cont.trim().length() > 64) {
						frmElemento = contaCaratteri(elemento_cont.trim(), 64);
					} else {
						frmElemento.addElement(elemento_cont);
					}
				} else if (!recordR_Q.substring(27,30).equals("77S")) {
					frmElemento.addElement("non esistono quadri compilati");
				}
				if (recordR_Q.substring(27,30).equals("730") && recordR_Q.substring(549,550).equals("1")) {
					addRiga("Quadri compilati dal contribuente : " + frmElemento.elementAt(0).toString() + aCapo, modalita2);
					for (int j = 1; j < frmElemento.size(); j++) {
						addRiga("                                    " + frmElemento.elementAt(j).toString() + aCapo, modalita2);
					}
					if (elemento_cont730.equals("")) {
						addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + aCapo, modalita2);
					} else {
						addRiga("Quadri compilati dal coniuge      : " + elemento_cont730 + aCapo, modalita2);
					}
				} else if (frmElemento.size() > 0) {
					for (int k = 0; k < frmElemento.size(); k++) {
						if (k == 0) {
							addRiga("Quadri compilati  : " + frmElemento.elementAt(k).toString() + aCapo, modalita2);
						} else {
							addRiga("                    " + frmElemento.elementAt(k).toString() + aCapo, modalita2);
						}
					}
				}
			}
		}
		// QUADRI DICHIARATI
		if (recordR_Q.substring(27,30).equals("IVA")) {
			// The declared-sections block for IVA runs outside the datiContabili test; IVA codes
			// always pass that test anyway.
			String elemento = this.DR.getDato("QUADRI_D");
			frmElemento.removeAllElements();
			if (!elemento.equals("")) {
				if (elemento.trim().length() > 64) {
					frmElemento = contaCaratteri(elemento.trim(), 64);
				} else {
					frmElemento.addElement(elemento);
				}
			} else {
				frmElemento.addElement("non esistono quadri dichiarati");
			}
			for (int k = 0; k < frmElemento.size(); k++) {
				if (k == 0) {
					addRiga("Quadri dichiarati : " + frmElemento.elementAt(k).toString() + aCapo, modalita2);
				} else {
					addRiga("                    " + frmElemento.elementAt(k).toString() + aCapo, modalita2);
				}
			}
		}
		if (datiContabili) {
			// DATI CONDONO
			if (recordR_Q.substring(27,30).startsWith("DEF") || recordR_Q.substring(27,30).startsWith("DEP")) {
				frmElemento = this.DR.getDatoVettore("DATI_CONT_CONDONO");
				if (frmElemento.size() != 0) {
					for (int dc = 0; dc < frmElemento.size(); dc++) {
						if (dc == 0) {
							addRiga((String) frmElemento.elementAt(dc), modalita2);
						} else {
							addRiga(aCapo + (String) frmElemento.elementAt(dc), modalita2);
						}
					}
				}
			}
			// DATI CONTABILI
			if (!recordR_Q.substring(27,30).startsWith("77") && !recordR_Q.substring(27,30).startsWith("DEF") && !recordR_Q.substring(27,30).startsWith("DEP")) {
				frmElemento = this.DR.getDatoVettore("DATI_CONT");
				// Missing DATI_CONT lines end the build with an empty string, without the warning
				// text and without counting.
				if (frmElemento.size() == 0) {
					return "";
				}
				for (int dc = 0; dc < frmElemento.size(); dc++) {
					if (dc == 0) {
						addRiga((String) frmElemento.elementAt(dc), modalita2);
					} else {
						addRiga(aCapo + (String) frmElemento.elementAt(dc), modalita2);
					}
				}
			}
			addRiga(linea, modalita2);
		}

		// IRREGOLARITA'
		frmElemento = this.DR.getDatoVettore("IRREG");
		// On this path an "ERRORE" first line is not special, and the irregularity lines are
		// printed without trimming.
		if (frmElemento.size() > 0) {
			addRiga(subrientro + titoloIrreg, modalita2);
			for (int ddc = 0; ddc < frmElemento.size(); ddc++) {
				addRiga((String) frmElemento.elementAt(ddc) + aCapo, modalita2);
			}
			addRiga(linea);
		}

		// SEGNALAZIONI
		frmElemento = this.DR.getDatoVettore("SEGNAL");
		// Unlike the print path, EL* codes are not excluded from the warnings here.
		String strTestoErr = "";
		String subrientroSegn = "";
		if (frmElemento.size() != 0) {
			for (int dd = 0; dd < frmElemento.size(); dd++) {
				if (dd == 0) {
					strTestoErr = strTestoErr + (String) frmElemento.elementAt(dd);
				} else {
					strTestoErr = strTestoErr + aCapo + (String) frmElemento.elementAt(dd);
				}
			}
		}
		if (!strTestoErr.trim().equals("")) {
			addRiga(subrientro + titoloSegn, modalita2);
			subriga = subriga + aCapo;
			subrientroSegn = subrientro;
			addRiga(subriga + subrientroSegn + strTestoErr, modalita2);
			addRiga(linea);
		}

		// Centro servizio
		String strRiga = this.DR.getDato("CENTRO_SERVIZIO");
		if (!strRiga.trim().equals("")) {
			addRiga(aCapo + strRiga + aCapo, modalita2);
		}
		// Dati banca
		strRiga = this.DR.getDato("DATI_BANCA");
		if (!strRiga.trim().equals("")) {
			addRiga(aCapo + strRiga + aCapo, modalita2);
		}

		String riscontro = new StringBuffer(inBar).append("CODICE DI RISCONTRO DELLA   ").append(inBar2).toString();
		String riscontroDich = new StringBuffer(inBar).append("DICHIARAZIONE               ").append(inBar2).toString();
		String riscontroRic = new StringBuffer(inBar).append("RICEVUTA                    ").append(inBar2).toString();
		// Only "I" calls print the verification-code blocks. Each block appears when its first
		// line is not blank, and RISCONTRO_DICH and RISCONTRO_RIC need two lines each.
		if (this.tipoChiamata.equals("I")) {
			Vector vRiscontro = this.DR.getDatoVettore("RISCONTRO_DICH");
			if (!((String) vRiscontro.elementAt(0)).trim().equals("")) {
				addRiga(riscontro + (String) vRiscontro.elementAt(0) + aCapo, modalita2);
				addRiga(riscontroDich + (String) vRiscontro.elementAt(1) + aCapo, modalita2);
				addRiga(linea);
			}
			vRiscontro = this.DR.getDatoVettore("RISCONTRO_RIC");
			if (!((String) vRiscontro.elementAt(0)).trim().equals("")) {
				addRiga(riscontro + (String) vRiscontro.elementAt(0) + aCapo, modalita2);
				addRiga(riscontroRic + (String) vRiscontro.elementAt(1) + aCapo, modalita2);
				addRiga(linea);
			}
		}

		// Comunicazione di avvenuto ricevimento / di scarto
		String dataRicev = this.DR.getDato("NOTE_DATA_RICEV");
		// The production-date line goes through the one-argument addRiga and has no closing "~S".
		if (recordR_Q.substring(17, 18).equals("Q")) {
			addRiga(aCapo + "Comunicazione di scarto prodotta il " + dataRicev);
		} else {
			addRiga(aCapo + "Comunicazione di avvenuto ricevimento prodotta il " + dataRicev);
		}
		String testobuffer = sb.toString();
		return new StringBuffer(testobuffer).append(TestoRiga.toString()).toString();
	}
	
	/**
	 * Builds the front page for VAT codes. The five-line EREDE block and the certification block
	 * appear only for code IVA. The TIPO_DICH section prints four lines after the tax period for
	 * IVP and two lines otherwise.
	 */
	public String getTestoIva(String recordR) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = "--------------------------------------------------------------------------------------";
		String riga1 = "                            ";

		String dichrappr = new StringBuffer(inBar).append("DICHIARANTE DIVERSO DAL     ").append(inBar2).toString();
		String dichr = new StringBuffer(inBar).append("CONTRIBUENTE                ").append(inBar2).toString();
		String quadirappr = new StringBuffer(inBar).append("rappresentante,             ").append(inBar2).toString();
		String curatorer = new StringBuffer(inBar).append("curatore fallimentare,      ").append(inBar2).toString();
		String erede1 = new StringBuffer(inBar).append("erede, etc.                 ").append(inBar2).toString();
		String firm = new StringBuffer(inBar).append("FIRMA DELLA DICHIARAZIONE   ").append(inBar2).toString();
		String stImp = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String telematica = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String tipdich = new StringBuffer(inBar).append("PERIODO DI IMPOSTA          ").append(inBar2).toString();
		String tipdich1 = new StringBuffer(inBar).append("TIPO DI DICHIARAZIONE       ").append(inBar2).toString();
		
		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(recordR));
		}
		sb.append(getSezione1(recordR));
		sb.append(aCapo);

		String strTmp = this.DR.getDato("CONTR_PIVA");
		if (!strTmp.trim().equals("")){
			sb.append(riga1).append("Partita IVA     : ").append(strTmp).append(aCapo);
		}
		sb.append(riga);
						
		// EREDE must hold five lines, one for each label.
		if (recordR.substring(27,30).equals("IVA")){
			Vector sorgAtt = this.DR.getDatoVettore("EREDE");
			sb.append(dichrappr).append((String)sorgAtt.elementAt(0)).append(aCapo);						
			sb.append(dichr).append((String)sorgAtt.elementAt(1)).append(aCapo);						
			sb.append(quadirappr).append((String)sorgAtt.elementAt(2)).append(aCapo);						
			sb.append(curatorer).append((String)sorgAtt.elementAt(3)).append(aCapo);						
			sb.append(erede1).append((String)sorgAtt.elementAt(4)).append(aCapo);						
			sb.append(riga);	
		}

		Vector rappfirm = this.DR.getDatoVettore("FIRMA");
		sb.append(firm).append((String)rappfirm.elementAt(0)).append(aCapo);						
		sb.append(riga);

		// IMPEGNO ALLA PRESENTAZIONE
		Vector form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(stImp).append((String)form.elementAt(0)).append(aCapo);
		sb.append(telematica).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		sb.append(subrientro + getVisto(recordR));
		sb.append(riga);

		if (recordR.substring(27,30).equals("IVA")){
			sb.append(subrientro + getCertifTributaria(recordR));
			sb.append(riga);
		}

		// IVP needs at least four TIPO_DICH lines, every other code at least two.
		Vector vectempfirma = this.DR.getDatoVettore("TIPO_DICH");
		if (recordR.substring(27,30).equals("IVP")){
			sb.append(subrientro).append(tipdich).append(this.DR.getDato("PERIMP"));
			sb.append(aCapo).append(" ").append(aCapo);
			sb.append(subrientro + tipdich1).append((String)vectempfirma.elementAt(0)).append(aCapo);						
			sb.append(riga1).append((String)vectempfirma.elementAt(1)).append(aCapo);						
			sb.append(riga1).append((String)vectempfirma.elementAt(2)).append(aCapo);						
			sb.append(riga1).append((String)vectempfirma.elementAt(3)).append(aCapo);						
		} else {
			sb.append(subrientro + tipdich1).append((String)vectempfirma.elementAt(0)).append(aCapo);						
			sb.append(riga1).append((String)vectempfirma.elementAt(1)).append(aCapo);						
		}
		sb.append(riga);
		if (this.tipoChiamata.equals("E")) {
			if (recordR.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(recordR);
				sb.append(subrientro + strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		elemento = sb.toString();		

		return elemento;
	}

	/**
	 * Setta il testo della parte 1 della ricevuta (modelli CAP, CCN, CTR e INP)
	 * @param  recordP  Stringa record P
	 * @param  recordR_Q  Stringa record R o Q
	 * @param  categorie contatori delle ricevute
	 * @param  modalita modalita' di produzione (1 = senza separatore di sezioni, 3 = PDF)
	 * @return String
	 */
	public String getTestoParte1(String recordP, String recordR_Q, ContatoriRicevute categorie, Integer modalita) {
		// Print path for CAP, CCN, CTR and INP. It always builds the front page and adds a second
		// part only when DR has warnings or irregularities, then joins, separates and counts like
		// getTestoCompleto. VOpzioni is not read here.
		BaseTelem.currentSystem = 4;
		String testomodello = "";
		String ret = "";
		String strNote = "";
		String subriga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modalita2 = modalita.intValue();		
		ctrRighe = 0;
		categorie.increaseRicevuteSelezionate();
		// As in getTestoCompleto, a newer file version counts the receipt as wrong and returns an
		// empty string before DR is loaded.
		if (controllaVersione(recordP)==-9) {
			categorie.increaseRicevuteErrate();
			return ret;
		} 

		String fis = recordR_Q.substring(38,54).trim();
		String cc = recordR_Q.substring(246,306);

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		if (!cc.equals("")) {
			if (fis.trim().length() == 16) {
				cc = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
			} else {
				cc = cc.trim();
			}
		}
		controllaStringa(cc);
		setTestataGenerale(recordR_Q);
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")) {
			testomodello = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN") || recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")) {
			testomodello = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")) {
			testomodello = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		subHeader = new java.util.Vector();
		daPagH2 = new java.util.Vector();
		String subrientro = "";
		sb.append(testomodello);
		setSubHeaderFrontespizio(recordR_Q);

		Vector vIrreg = this.DR.getDatoVettore("IRREG");
		Vector vSegnal = this.DR.getDatoVettore("SEGNAL");
		// la seconda parte viene prodotta solo se ci sono irregolarita' o segnalazioni
		boolean secondaParte = false;
		if (vSegnal.size() != 0 || vIrreg.size() > 0) {
			secondaParte = true;
			addRiga(subrientro + getTestata(recordR_Q), modalita2);
			String linea = "\n--------------------------------------------------------------------------------------\n";
			String titoloSegn = "                                      ~2SEGNALAZIONI~1\n\n";
			String titoloIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
			String ricPres = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String strData = "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q), modalita2);
			setSubHeader(recordR_Q);

			// RICEVUTA DI PRESENTAZIONE
			String dataPres = "";
			String protPres = "";
			if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") && !recordR_Q.substring(66,74).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(66,68)).append("/").append(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,74)).toString();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") && !recordR_Q.substring(68,76).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,72)).append("/").append(recordR_Q.substring(72,76)).toString();
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					protPres = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") && !recordR_Q.substring(65,73).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(65,67)).append("/").append(recordR_Q.substring(67,69)).append("/").append(recordR_Q.substring(69,73)).toString();
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					protPres = recordR_Q.substring(55,73).trim();
				}
			}
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!dataPres.trim().equals("")) {
					strData = "Data " + dataPres;
				}
				if (!protPres.trim().equals("")) {
					strProt = "Protocollo n." + protPres;
				}
				if (recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("2")) {
					addRiga(ricPres + strData + " " + strProt, modalita2);
				}
			}

			// IRREGOLARITA'
			if (vIrreg.size() > 0) {
				// An "ERRORE" first line aborts the receipt here as well, giving an empty string
				// in modalita 1 or the version-warning text otherwise.
				if (((String) vIrreg.elementAt(0)).trim().equals("ERRORE")) {
					String strRit2;
					if (modalita.intValue() == 1) {
						strRit2 = "";
					} else {
						strRit2 = getTestoRicevutaErrata(recordR_Q);
					}
					categorie.increaseRicevuteErrate();
					return strRit2;
				}
				addRiga("~S" + titoloIrreg, modalita2);
				for (int ddc = 0; ddc < vIrreg.size(); ddc++) {
					addRiga(((String) vIrreg.elementAt(ddc)).trim() + "\n", modalita2);
				}
				addRiga(linea);
			}

			// SEGNALAZIONI
			String strTestoErr = "";
			String subrientroSegn = "";
			if (vSegnal.size() != 0) {
				for (int dd = 0; dd < vSegnal.size(); dd++) {
					if (dd == 0) {
						strTestoErr = strTestoErr + (String) vSegnal.elementAt(dd);
					} else {
						strTestoErr = strTestoErr + "\n" + (String) vSegnal.elementAt(dd);
					}
				}
			}
			if (!strTestoErr.trim().equals("")) {
				addRiga("~S" + titoloSegn, modalita2);
				subriga = subriga + "\n";
				subrientroSegn = "~S";
				addRiga(subriga + subrientroSegn + strTestoErr, modalita2);
				addRiga(linea);
			}

			// Comunicazione di avvenuto ricevimento / di scarto
			String dataRicev = this.DR.getDato("NOTE_DATA_RICEV");
			String strRiga;
			if (recordR_Q.substring(17, 18).equals("Q")) {
				strRiga = new StringBuffer(strNote).append("\nComunicazione di scarto prodotta il ").append(dataRicev).toString();
			} else {
				strRiga = new StringBuffer(strNote).append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicev).toString();
			}
			if (recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000) {
				String codriscontro = this.DR.getDato("HASH_RICEVUTA");
				strRiga = strRiga + "\n\n" + "Codice di riscontro della ricevuta: " + codriscontro;
			}
			addRiga("~S" + strRiga + "\n~S", modalita2);
		}
		// Counted as printed whether or not a second part was produced.
		categorie.increaseRicevuteStampate();
		ret = sb.toString();
		// Without a second part the result is the front page alone, with no "@#" marker.
		if (secondaParte) {
			ret = ret + "\n@#\n" + TestoRiga.toString();
		}
		// Same separation step as getTestoCompleto: it is skipped in modalita 1, and on any
		// exception ret keeps the joined text.
		try {
			if (modalita2 != 1) {
				// Il testo passa per un file temporaneo elaborato dal separatore di sezioni
				BufferedWriter writer = new BufferedWriter(new FileWriter(fileNamePrint));
				writer.write(ret);
				writer.close();
				SectionSeparator separator = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
				if (modalita2 == 3) {
					separator.setFormatoPDF(true);
				} else {
					separator.setFormatoPDF(false);
				}
				ret = separator.exec();
				new File(fileNamePrint).delete();
				subHeader = new java.util.Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}
		} catch (Throwable e) {
		}
		return ret;
	}

	/**
	 * Setta il testo della parte 1 della ricevuta per la consultazione (modelli CAP, CCN e CTR)
	 * @param  recordP  Stringa record P
	 * @param  recordR_Q  Stringa record R o Q
	 * @return String
	 */
	public String getTestoParte1Web(String recordP, String recordR_Q) {
		// Web variant of getTestoParte1 for CAP, CCN and CTR. It has the same optional second part
		// and picks markup from tipoChiamata, but adds no "@#" marker, runs no separator and
		// counts nothing; an "ERRORE" irregularity returns an empty string.
		BaseTelem.currentSystem = 4;
		String testomodello = "";
		String strNote = "";
		String subriga = "";
		StringBuffer sb = new StringBuffer();
		TestoRiga = new StringBuffer();
		int modalita2 = 2;
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		if (this.tipoChiamata.equals("P")) {
			inBar = "";
			inBar2 = "";
			subrientro = "";
			aCapo = "\n";
		}

		String fis = recordR_Q.substring(38,54).trim();
		String cc = recordR_Q.substring(246,306);

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		if (!cc.equals("")) {
			if (fis.trim().length() == 16) {
				cc = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
			} else {
				cc = cc.trim();
			}
		}
		controllaStringa(cc);
		setTestataGenerale(recordR_Q);
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")) {
			testomodello = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN") || recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")) {
			testomodello = getTestoComunicazioneTassazione(recordR_Q);
		}
		subHeader = new java.util.Vector();
		daPagH2 = new java.util.Vector();
		String prefisso = "";
		sb.append(testomodello);
		setSubHeaderFrontespizio(recordR_Q);

		Vector vIrreg = this.DR.getDatoVettore("IRREG");
		Vector vSegnal = this.DR.getDatoVettore("SEGNAL");
		if (vSegnal.size() != 0 || vIrreg.size() > 0) {
			// The second-part headline is left out for "I" calls.
			if (!this.tipoChiamata.equals("I")) {
				addRiga(prefisso + getTestata(recordR_Q), modalita2);
			}
			String linea = new StringBuffer(aCapo).append("--------------------------------------------------------------------------------------").append(aCapo).toString();
			String titoloSegn = new StringBuffer(inBar).append("                                      SEGNALAZIONI").append(inBar2).append(aCapo).append(aCapo).toString();
			String titoloIrreg = new StringBuffer(inBar).append("                                       IRREGOLARITA'").append(inBar2).append(aCapo).append(aCapo).toString();
			String ricPres = new StringBuffer(inBar).append(aCapo).append("RICEVUTA DI PRESENTAZIONE   ").append(inBar2).toString();
			String strData = "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q), modalita2);
			setSubHeader(recordR_Q);

			// RICEVUTA DI PRESENTAZIONE
			String dataPres = "";
			String protPres = "";
			if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") && !recordR_Q.substring(66,74).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(66,68)).append("/").append(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,74)).toString();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") && !recordR_Q.substring(68,76).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(68,70)).append("/").append(recordR_Q.substring(70,72)).append("/").append(recordR_Q.substring(72,76)).toString();
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					protPres = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") && !recordR_Q.substring(65,73).trim().equals("00000000")) {
					dataPres = new StringBuffer(recordR_Q.substring(65,67)).append("/").append(recordR_Q.substring(67,69)).append("/").append(recordR_Q.substring(69,73)).toString();
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					protPres = recordR_Q.substring(55,73).trim();
				}
			}
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!dataPres.trim().equals("")) {
					strData = "Data " + dataPres;
				}
				if (!protPres.trim().equals("")) {
					strProt = "Protocollo n." + protPres;
				}
				if (recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("2")) {
					addRiga(ricPres + strData + " " + strProt, modalita2);
				}
			}
			addRiga(linea, modalita2);

			// IRREGOLARITA'
			if (vIrreg.size() > 0) {
				if (((String) vIrreg.elementAt(0)).trim().equals("ERRORE")) {
					return "";
				}
				addRiga(subrientro + titoloIrreg, modalita2);
				for (int ddc = 0; ddc < vIrreg.size(); ddc++) {
					addRiga(((String) vIrreg.elementAt(ddc)).trim() + aCapo, modalita2);
				}
				addRiga(linea);
			}

			// SEGNALAZIONI
			String strTestoErr = "";
			String subrientroSegn = "";
			if (vSegnal.size() != 0) {
				for (int dd = 0; dd < vSegnal.size(); dd++) {
					if (dd == 0) {
						strTestoErr = strTestoErr + (String) vSegnal.elementAt(dd);
					} else {
						strTestoErr = strTestoErr + aCapo + (String) vSegnal.elementAt(dd);
					}
				}
			}
			if (!strTestoErr.trim().equals("")) {
				addRiga(subrientro + titoloSegn, modalita2);
				subriga = subriga + aCapo;
				subrientroSegn = subrientro;
				addRiga(subriga + subrientroSegn + strTestoErr, modalita2);
				addRiga(linea);
			}

			// Comunicazione di avvenuto ricevimento / di scarto
			String dataRicev = this.DR.getDato("NOTE_DATA_RICEV");
			String strRiga;
			if (recordR_Q.substring(17, 18).equals("Q")) {
				strRiga = new StringBuffer(strNote).append(aCapo).append("Comunicazione di scarto prodotta il ").append(dataRicev).toString();
			} else {
				strRiga = new StringBuffer(strNote).append(aCapo).append("Comunicazione di avvenuto ricevimento prodotta il ").append(dataRicev).toString();
			}
			if (recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000) {
				String codriscontro = this.DR.getDato("HASH_RICEVUTA");
				strRiga = strRiga + aCapo + " " + aCapo + "Codice di riscontro della ricevuta: " + codriscontro;
			}
			addRiga(subrientro + strRiga + aCapo + subrientro, modalita2);
		}
		String testobuffer = sb.toString();
		return new StringBuffer(testobuffer).append(TestoRiga.toString()).toString();
	}

	/**
	 * Setta il testo di avviso per la ricevuta che non puo' essere prodotta
	 * @param recordR_Q Stringa record R o Q
	 * @return String
	 */
	private String getTestoRicevutaErrata(String recordR_Q) {
		// Builds the warning text shown instead of a receipt. It uses the protocol at positions
		// 0-16, the sequence number at 32-37, the code at 38-53, the name at 246-305 and the
		// five-character model at 27-31.
		String ris = "";
		String prot = recordR_Q.substring(0,17);
		String progr = recordR_Q.substring(32,38);
		String dd = "";
		String fis = recordR_Q.substring(38,54).trim();
		String cc = recordR_Q.substring(246,306);
		if (!cc.equals("")) {
			if (fis.trim().length() == 16) {
				dd = "  cognome e nome : ";
				cc = cc.substring(0,24).trim() + " " + cc.substring(24).trim();
			} else {
				dd = "  denominazione  : ";
				cc = cc.trim();
			}
		}
		String denom = controllaStringa(cc);
		String intestazione;
		// R records get the "acquisita" wording with protocol and sequence number; every other
		// type gets the "scartata" wording with only the sending protocol.
		if (recordR_Q.substring(17, 18).trim().equals("R")) {
			intestazione = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR_Q.substring(27,32)).append(" acquisita con protocollo\n ").append(prot).append(" - ").append(progr).append(" di : ").toString();
		} else {
			intestazione = new StringBuffer("\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello ").append(recordR_Q.substring(27,32)).append(" scartata con protocollo\n dell'invio ").append(prot).append(" di : ").toString();
		}
		ris = new StringBuffer(ris).append("\n").append(intestazione).append("\n\n").toString();
		ris = new StringBuffer(ris).append("   codice fiscale : ").append(fis).append("\n").toString();
		ris = new StringBuffer(ris).append(" ").append(dd).append(denom).append("\n\n").toString();
		return new StringBuffer(ris).append(" non pu\u00f2 essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n all'applicazione  \"Servizio telematico\".").toString();
	}

	/**
	 * Builds the front page for codes starting with U. UNI switches the representative labels to
	 * the heir and curator wording and needs five EREDE lines, while other U codes use three.
	 * TIPO_DICH must hold six lines.
	 */
	public String getTestoUNI(String recordR) {
		String elemento = "";
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		String subrientro = "~S";
		String aCapo ="\n";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
			subrientro = "";
			aCapo = "<br>";
		}
		String riga = new StringBuffer("--------------------------------------------------------------------------------------").append(aCapo).toString();
		String riga1 = "                            ";
		String dichrappr = new StringBuffer(inBar).append("RAPPRESENTANTE FIRMATARIO   ").append(inBar2).toString();
		String dichr = new StringBuffer(inBar).append("DELLA DICHIARAZIONE         ").append(inBar2).toString();
		String dichr1 = "                            ";
		if (recordR.substring(27,30).equals("UNI")) {
			dichrappr = new StringBuffer(inBar).append("EREDE, CURATORE             ").append(inBar2).toString();
			dichr = new StringBuffer(inBar).append("FALLIMENTARE  O             ").append(inBar2).toString();
			dichr1 = new StringBuffer(inBar).append("DELL'EREDITA', ETC.         ").append(inBar2).toString();
		}
		String firm = new StringBuffer(inBar).append("FIRMA DELLA DICHIARAZIONE   ").append(inBar2).toString();
		String stImp = new StringBuffer(inBar).append("IMPEGNO ALLA PRESENTAZIONE  ").append(inBar2).toString();
		String telematica = new StringBuffer(inBar).append("TELEMATICA                  ").append(inBar2).toString();
		String tipdich1 = new StringBuffer(inBar).append("TIPO DI DICHIARAZIONE       ").append(inBar2).toString();

		if (this.tipoChiamata.equals("E")) {
			sb.append(subrientro+getTestata(recordR));
		}
		sb.append(getSezione1(recordR));
		sb.append(aCapo);

		String strTmp = this.DR.getDato("CONTR_PIVA");
		if (!strTmp.trim().equals("")){
			sb.append(riga1).append("Partita IVA     : ").append(strTmp).append(aCapo);
		}
		sb.append(riga);

		Vector sorgAtt = this.DR.getDatoVettore("EREDE");
		sb.append(dichrappr).append((String)sorgAtt.elementAt(0)).append(aCapo);
		sb.append(dichr).append((String)sorgAtt.elementAt(1)).append(aCapo);
		sb.append(dichr1).append((String)sorgAtt.elementAt(2)).append(aCapo);
		if (recordR.substring(27,30).equals("UNI")) {
			sb.append(riga1).append((String)sorgAtt.elementAt(3)).append(aCapo);
			sb.append(riga1).append((String)sorgAtt.elementAt(4)).append(aCapo);
		}
		sb.append(riga);

		// FIRMA DELLA DICHIARAZIONE
		String quadri = this.DR.getDato("QUADRI_D");
		String quadri770 = this.DR.getDato("QUADRI_D_770");
		Vector quadr = new Vector();
		quadr.removeAllElements();
		// If both box lists are blank, they join to a single space, which trims to empty and
		// prints "---". Joined text over 37 characters wraps, and continuation lines are indented
		// 18 spaces past the 28-space column.
		String caselle = quadri.trim() + " " + quadri770.trim();
		if (!caselle.trim().equals("")){
			if (caselle.trim().length()>37){
				quadr = contaCaratteri(caselle.trim(),37);
			} else {
				quadr.addElement(caselle);
			}
		} else {
			quadr.addElement("---");
		}
		for (int yy=0; yy<quadr.size();yy++){
			if (yy == 0){
				sb.append(firm).append("Caselle barrate : ").append(quadr.elementAt(yy).toString()).append(aCapo);
			} else {
				sb.append(riga1).append("                  ").append(quadr.elementAt(yy).toString()).append(aCapo);
			}
		}

		Vector rappfirm = this.DR.getDatoVettore("FIRMA");
		sb.append(riga1).append((String)rappfirm.elementAt(0)).append(aCapo);
		sb.append(riga);

		// IMPEGNO ALLA PRESENTAZIONE
		Vector form = this.DR.getDatoVettore("PRESENTAZIONE");
		sb.append(subrientro).append(stImp).append((String)form.elementAt(0)).append(aCapo);
		sb.append(telematica).append((String)form.elementAt(1)).append(aCapo);
		for (int q=2;q<form.size();q++){
			sb.append(riga1).append((String)form.elementAt(q)).append(aCapo);
		}
		sb.append(riga);

		sb.append(subrientro + getVisto(recordR));
		sb.append(riga);

		sb.append(subrientro + getCertifTributaria(recordR));
		sb.append(riga);

		Vector vectempfirma = this.DR.getDatoVettore("TIPO_DICH");
		sb.append(subrientro + tipdich1).append((String)vectempfirma.elementAt(0)).append(aCapo);
		sb.append(riga1).append((String)vectempfirma.elementAt(1)).append(aCapo);
		sb.append(riga1).append((String)vectempfirma.elementAt(2)).append(aCapo);
		sb.append(riga1).append((String)vectempfirma.elementAt(3)).append(aCapo);
		sb.append(riga1).append((String)vectempfirma.elementAt(4)).append(aCapo);
		sb.append(riga1).append((String)vectempfirma.elementAt(5)).append(aCapo);
		sb.append(riga);
		if (this.tipoChiamata.equals("E")) {
			if (recordR.substring(17, 18).equals("R")) {
				String strRiga = getRigaFinale(recordR);
				sb.append(subrientro + strRiga);
			}
		}
		sb.append(aCapo + subrientro);
		elemento = sb.toString();

		return elemento;
	}
	
	/**
	 * Returns the static value left by the last controllaVersione call on a P or Z record, or an
	 * empty string before any such call.
	 */
	public String getVersioneRicevutaFile() {
		return versioneFile;
	}

	/**
 	 * Setta la sezione del testo per il visto di conformita'
	 * @param  recordR  Stringa record R o Q
	 * @return String
	 */
	private String getVisto(String recordR) {
		// VISTO must hold two lines. Line breaks are always "\n", even for "I".
		StringBuffer sb = new StringBuffer();
		String inBar = "~2";
		String inBar2 = "~1";
		if (this.tipoChiamata.equals("I")) {
			inBar = "<strong>";
			inBar2 = "</strong>";
		}
		String titolo = new StringBuffer(inBar).append("VISTO DI CONFORMITA'").append(inBar2).append("        ").toString();
		String visto = "                            ";	
		
		Vector vForm = this.DR.getDatoVettore("VISTO");
		sb.append(titolo).append((String)vForm.elementAt(0)).append("\n");
		sb.append(visto).append((String)vForm.elementAt(1)).append("\n");
		return sb.toString();		
	}

	public Vector getVOpzioni() {
		return VOpzioni;
	}
	
	/** Aggiunge la testata delle pagine successive della ricevuta
	@param  recordR_Q  Stringa record R o Q
	*/
	private void setSubHeader(String recordR_Q) {
		// Builds the header for continuation pages of the second part: the headline, a "(segue)"
		// line, the protocol and contributor block from getSezione1, and a rule. It pushes the
		// header with its Integer 2 so subHeader and daPagH2 stay the same length.
		String sub = "";
		sub = new StringBuffer(getTestata(recordR_Q)).append("\n                                     (segue)\n").append(getSezione1(recordR_Q)).append("\n --------------------------------------------------------------------------------------\n").toString();

		subHeader.addElement(sub);
		daPagH2.addElement(new Integer(2));
 
		subHeader2 = sub;
	}

	/** Aggiunge la testata delle pagine successive del frontespizio
	@param  recordR_Q  Stringa record R o Q
	*/
	private void setSubHeaderFrontespizio(String recordR_Q) {
		// Same as setSubHeader but for front-page continuation: the "(segue frontespizio)" marker
		// follows the headline without a line break, and subHeader2 is not updated.
		String sub = "";
		sub = new StringBuffer(getTestata(recordR_Q)).append("                            (segue frontespizio)\n").append(getSezione1(recordR_Q)).append("\n --------------------------------------------------------------------------------------\n").toString();
		subHeader.addElement(sub);
		daPagH2.addElement(new Integer(2));
	}
	
	/** Setta la testata generale del frontespizio e la descrizione del modello
	@param  recordR_Q  Stringa record R o Q
	*/
	public void setTestataGenerale(String recordR_Q) {
		if (this.tipoChiamata.equals("I")) {
		}
		// testataGenerale and modello are reset first, so an unrecognised code leaves both heading
		// lines empty and modello as two spaces.
		this.testataGenerale = "";
		String testata = "";
		String testata1 = "";
		modello = "";
		// The else-if chain tests 77S before 770 and checks the U50, U60, UNI, UNR and U61 codes
		// one by one; any other U code matches none of them.
		String modStamp = recordR_Q.substring(27,30);
		if (modStamp.startsWith("CCN")){
			testata = "Comunicazione del regime di tassazione";
			testata1 = "             del consolidato nazionale";
		} else if (modStamp.startsWith("CTR")){
			testata = "Comunicazione del regime di tassazione per";
			testata1 = "    trasparenza delle Societa' di capitali";
		} else if (modStamp.startsWith("INP")){
			testata = "            Comunicazione dati INPDAP 2004";
		} else if (modStamp.startsWith("DEF")){
			testata = "Integrazione e definizione per gli anni pregressi";
			testata1 = "   Definizione dei ritardati od omessi versamenti";
		} else if (modStamp.startsWith("DEP")){
			testata = "Integrazione e definizione per gli anni pregressi";
			testata1 = "   Definizione dei ritardati od omessi versamenti";
		} else if (modStamp.startsWith("77S")){
			testata = "                      770 2004";
			testata1 = "                  SEMPLIFICATO";
		} else if (modStamp.startsWith("770")){	
			testata = "                       770 2004";
			testata1 = "                      ORDINARIO";
		} else if (modStamp.startsWith("IVA")){	
			testata = "                       IVA 2004";
		} else if (modStamp.startsWith("IVC")){	
			testata = " Comunicazione annuale dati IVA";
		} else if (modStamp.startsWith("730")){
			testata = "                       730 2004";				
		} else if (modStamp.startsWith("SC")){
			testata = "   Scelte dell'8 per mille 2004";
		} else if (modStamp.startsWith("U50")){
			testata = "                     UNICO 2004";
			testata1 = "            SOCIETA' DI PERSONE";
		} else if (modStamp.startsWith("U60")){
			testata = "                     UNICO 2004";
			testata1 = "           SOCIETA' DI CAPITALI";
		} else if (modStamp.startsWith("UNI")){
			testata = "                     UNICO 2004";
			testata1 = "                PERSONE FISICHE";
		} else if (modStamp.startsWith("UNR")){
			testata = "                     UNICO 2004";
			testata1 = "  PERSONE FISICHE NON RESIDENTI";
		} else if (modStamp.startsWith("U61")){
			testata = "                     UNICO 2004";
			testata1 = "           ENTI NON COMMERCIALI";
		} else if (modStamp.startsWith("CAP")){
			testata = "       Comunicazione di adesione al";
			testata1 = "     concordato preventivo biennale";
		}		
		// DEF and DEP then rebuild the heading with shorter padding.
		this.testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(testata).append("\n                                                 ").append(testata1).toString();

		if (modStamp.startsWith("DEF") || modStamp.startsWith("DEP")){
			this.testataGenerale = new StringBuffer(" ~2AGENZIA DELLE ENTRATE                  ").append(testata).append("\n                                       ").append(testata1).toString();
		}
			
		// modello joins the two trimmed heading lines with two spaces, or with one space for CAP,
		// CCN and INP; CTR gets a fixed marked title instead.
		if (!modStamp.startsWith("CAP") && !recordR_Q.substring(27,30).startsWith("CCN") && !recordR_Q.substring(27,30).startsWith("INP")){			
			if (recordR_Q.substring(27,30).startsWith("CTR")){
				this.modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
			} else {
				this.modello =  new StringBuffer(testata.trim()).append("  ").append(testata1.trim()).toString();					
			}
		} else {
			this.modello =  new StringBuffer(testata.trim()).append(" ").append(testata1.trim()).toString();					
		}
		
		// The static two-line list is cleared and refilled on every call, using the shorter
		// padding for DEF and DEP.
		vTestataGenerale.removeAllElements();
			
		if (!modStamp.startsWith("DEF") && !modStamp.startsWith("DEP")) {
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(testata).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                                 ").append(testata1).toString()));
		} else {
			if (modStamp.startsWith("DEF")){
				this.modello = "~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002\nDEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002~1";
			} else if (modStamp.startsWith("DEP")){
				this.modello = "~2INTEGRAZIONE E DEFINIZIONE PER GLI ANNI PREGRESSI ARTT. 8, 9, 14 LEGGE N.289 DEL 2002\nDEFINIZIONE DEI RITARDATI OD OMESSI VERSAMENTI ART. 9-BIS LEGGE N.289 DEL 2002 E\nSUCCESSIVE MODIFICAZIONI. DECRETO-LEGGE N.143 DEL 2003 CONVERTITO, CON MODIFICAZIONI,\nDALLA LEGGE N.212 DEL 2003~1    ";
			}
			vTestataGenerale.addElement(new String(new StringBuffer("AGENZIA DELLE ENTRATE                 ").append(testata).toString()));
			vTestataGenerale.addElement(new String(new StringBuffer("                                      ").append(testata1).toString()));
		}
	}
	
	/**
	 * The builders compare this value with "E", "I" and "P". Any other value gets the default
	 * markers, but skips the headline and closing sections that require "E".
	 */
	public void setTipoChiamata(String tipoChiamata){
		this.tipoChiamata = tipoChiamata;
	}
	
	/**
	 * Stores the vector in the static field, so the options apply to every instance until they are
	 * replaced; getTestoCompleto casts elements 0 and 1 to Boolean.
	 */
	public void setVOpzioni(Vector vector)	{
		VOpzioni = vector;
	}
}

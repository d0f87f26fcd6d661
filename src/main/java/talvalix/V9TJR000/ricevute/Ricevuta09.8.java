package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.BaseTelem;
import java.util.Vector;

/**
 * Builds the text of a submission receipt from two fixed-width records: the caller supplies
 * recordP and recordR_Q, and the receipt type is read from columns 27-30 of recordR_Q. Every
 * method here indexes recordR_Q by fixed offsets, so a record shorter than the highest offset used
 * throws StringIndexOutOfBoundsException.
 */
public class Ricevuta09 {
	/**
	 * Accumulates the body lines written through addRiga. It is re-created at the start of each
	 * build method, so one instance must not build two receipts concurrently.
	 */
	protected StringBuffer TestoRiga;
	
	// Variabile di controllo del tipo di chiamata
	private String tipoChiamata = "E";
	/**
	 * Remembers that the caller asked for "P730" after tipoChiamata has been narrowed to "P". It
	 * is cleared at the start of every build so a previous call cannot leak into the next.
	 */
	private String chiamata730_PDF = "";
		
	// Dati della ricevuta
	private DatiRicevuta09 DR = new DatiRicevuta09();

	// si occupa di costruire la stringa completa da passare alla parte server per la composizione
	// del testo internet e del testo PDF
	public String getTestoInternet_ALL(String recordP, String recordR_Q){

		// Sets a static field shared by every user of BaseTelem, not just this instance, before
		// any data is read.
		BaseTelem.currentSystem = 4;
		
		String TestoInt = "";
		
		String TestoInt_UNI = "";
		String TestoInt_Riscon = "";
		
		// Variabili di lavoro
		String linea="";
		
		StringBuffer TESTO_1 = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int indenta = 2;

		// Reset here because a "P730" request rewrites tipoChiamata to "P"; without this reset the
		// flag from an earlier call would survive into a later one.
		chiamata730_PDF = "";
		// Se sono sul PDF metto a posto il flag del modulo
		if(this.tipoChiamata.startsWith("P730")){
			chiamata730_PDF = "P730";
			// From here on tipoChiamata is "P", so the startsWith("P") branch below applies the
			// plain-text markers to 730 PDF output as well.
			this.setTipoChiamata("P");
		}

		
		// Setta il valore del punto (.) per denotare, al server, che il
		// carattere che deve essere inserito senza considerarlo in HTML
		String str_PUNTO = "~2";
		// str_PUNTO and str_PUNTO_1 open and close an emphasised span, str_PUNTO_S marks a section
		// start and str_ENTER is the line break. The defaults are the tilde codes the server
		// interprets; the branches below replace them for "I" (HTML bold and <br>) and for "P" (no
		// markers, plain newlines).
		String str_PUNTO_1 = "~1";
		String str_PUNTO_S = "~S";
		
		String str_ENTER = "\n";
		
		if(tipoChiamata.equals("I")){
			// Tolgo le frecce/punti perche' vado in grassetto
			str_PUNTO = "<strong>";
			str_PUNTO_1 = "</strong>";
			str_PUNTO_S = "";
			str_ENTER = "<br>";
		}if(tipoChiamata.startsWith("P")){
			str_PUNTO = "";
			str_PUNTO_1 = "";
			str_PUNTO_S = "";
			str_ENTER = "\n";
		}
		
		// Assegnazione parametri
		DR.setRecordP(recordP);
		// Both records must be set before setTipoChiamata and the getDato calls below, because
		// every value shown is read back from DR.
		DR.setRecordR_Q(recordR_Q);		

		boolean scrivi = true;
	
		// Imposta il tipo di chiamata sui dati
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato("RESP_CF");

		this.setTestataGenerale(recordR_Q);
		// Chooses the type-specific header text from the three-character code at 27-30. The checks
		// are independent ifs, so when more than one prefix matches, the last matching one wins.
		// An unmatched code leaves TestoInt empty while the common sections are still appended.
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IRA")){
			TestoInt = this.getTestoIRA(recordR_Q);
		}

		if (recordR_Q.substring(27,30).toUpperCase().startsWith("77")){
			TestoInt = this.getTesto770(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVA")){
			TestoInt = this.getTestoIva(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVC")){
			TestoInt = this.getTestoComunicazioneIva(recordR_Q);
		}
		
		// Any code starting with "U" is handled here, including "UNR"; only the quadri section
		// below treats UNR differently from the other U codes.
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("U")){
			TestoInt_UNI = this.getTestoUNI(recordR_Q);
			TestoInt = TestoInt_UNI;
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			TestoInt = this.getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")){
			TestoInt = this.getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			TestoInt = this.getTestoComunicazioneTassazione(recordR_Q);
		}

		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			TestoInt = this.getTestoComunicazioneIVD(recordR_Q);
		}
		// Both SCE and SCS produce the choices text; further down they are recognised together by
		// the shorter prefix "SC".
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("SCE") || recordR_Q.substring(27,30).toUpperCase().startsWith("SCS")){
			TestoInt = this.getTestoScelte(recordR_Q);
		}
		
		if(recordR_Q.substring(27,30).toUpperCase().startsWith("CNM")){
			TestoInt = this.getTestoCNM(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("73")){
			
			TestoInt = this.getTesto730(recordR_Q, RESP_CF);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("AS1")){
			TestoInt = this.getTestoAiutiStato(recordR_Q);
		}
		
		if (scrivi) {
			TESTO_1.append(TestoInt);
			// The result of toString is discarded, so this line has no effect on the output.
			TESTO_1.toString();
		}

		String t3 = 	
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			"--------------------------------------------------------------------------------------").append(
			str_ENTER).toString();
		String t5 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                             DATI CONTABILI PRINCIPALI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();

		String t5_1 = 	
		(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                 DATI PRINCIPALI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		String t7 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                      SEGNALAZIONI").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		String t_Irreg = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       IRREGOLARITA'").append(str_PUNTO_1).append(
				str_ENTER).append(" ").append(
					str_ENTER).toString();
		
		// Note tecniche
		String RIGA_V = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       NOTE TECNICHE").append(str_PUNTO_1).append(
				str_ENTER).append("").append(
					str_ENTER).toString();
		
		String quadri_coniuge = "";

		// t1, quadri_coniuge's early declaration and the string locals without later use do not
		// reach the returned text.
		String t1 =
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			str_PUNTO).append(
			"RICEVUTA DI PRESENTAZIONE   ").append(
			str_PUNTO_1).toString();	
		
		// se non e' AS1, SC, CAP, CCN, CTR o IVD
		if(!((recordR_Q.substring(27, 32)).startsWith("AS1")) && 
				!((recordR_Q.substring(27, 32)).startsWith("SC")) &&
				!((recordR_Q.substring(27, 32)).startsWith("CAP")) &&
				!((recordR_Q.substring(27, 32)).startsWith("CCN")) &&	
				!((recordR_Q.substring(27, 32)).startsWith("CTR")) &&
				!((recordR_Q.substring(27, 32)).startsWith("IVD"))
		){
			
			/* -----------------------------------------< Sintesi della presentazione >---------------------------------------------------*/
			if (recordR_Q.substring(27,30).startsWith("77")){
				addRiga(t5_1,indenta);
			}else{
				addRiga(t5,indenta);
			}

			// EL, DEF and DEP have no tax-period line. For IVC the period is labelled "Anno di
			// imposta"; for other types PERIMP is printed as is.
			if(!(recordR_Q.substring(27, 30)).startsWith("EL") && 
					!(recordR_Q.substring(27, 30)).startsWith("DEF") &&
					!(recordR_Q.substring(27, 30)).startsWith("DEP")){
				linea = DR.getDato("PERIMP");
				if(!linea.equals("")){
					if(recordR_Q.substring(27, 30).equals("IVC"))
						addRiga(new StringBuffer("Anno di imposta   : ").append(linea).toString(),indenta);
					else	
						addRiga(linea,indenta);
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(" ").append(
						str_ENTER).toString(),indenta);
				}
			}

			// prepara scrittura
			String codice_attivita = "---";
			// se IVC devo riprendere il codice
			
			if(recordR_Q.substring(27, 30).equals("IVC")){
				linea = DR.getDato("COD_ATT");
				if(!(linea.trim().equals("")))
					codice_attivita = linea.trim();
				addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Codice attivita'  : ").append(
						codice_attivita).toString(),indenta);
			}							
			
			
			// Uses equals rather than startsWith, so a three-character code beginning with "SC"
			// (such as SCE) is not excluded by the first test. The SC types are already kept out
			// by the outer condition.
			if(!(recordR_Q.substring(27, 30)).equals("SC") && 
					!(recordR_Q.substring(27, 30)).equals("DEF") && 
					!(recordR_Q.substring(27, 30)).equals("DEP")){	
				String studi_settore = "";
				linea = DR.getDato("STUDISETTORE");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Studi di settore  : ").append(
						linea).toString(),indenta);
					
				// ricerca parametri
				String parametri = "";
				linea = DR.getDato("PARAMETRI");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Parametri         : ").append(
						linea).toString(),indenta);
				
				// ricerca indicatori
				String indicatori = "";
				linea = DR.getDato("INDICATORI");
				if (!(linea.equals("")))
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Indicatori        : ").append(
						linea).toString(),indenta);
				addRiga(str_ENTER,indenta);
			}
						
			// Per 730 aggiungo MOD730_4 se presente
			if(recordR_Q.substring(27, 30).equals("730")){
				linea = DR.getDato("MOD730_4");
				if(!(linea.equals(""))) {
					addRiga((new StringBuffer(linea)).toString(),indenta);
					addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(" ").append(
							str_ENTER).toString(),indenta);
				}
			}
		}
		/* --------------------------------< Quadri compilati >---------------------------------------*/		
		String str_testo = "";
		String quadri_contribuente = "";
		Vector vQuadri_C = new Vector();
		// INP is excluded from the compiled-sections list in addition to the types excluded from
		// the summary.
		if(!(recordR_Q.substring(27, 32)).startsWith("SC") && !(recordR_Q.substring(27, 32)).startsWith("AS1") && 
				!(recordR_Q.substring(27, 32)).startsWith("INP") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CAP") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CCN") &&	
				!(recordR_Q.substring(27, 32)).startsWith("CTR") &&	
				!(recordR_Q.substring(27, 32)).startsWith("IVD")){			
			
			boolean scrivi_quadri = true;
			// se IVC o U no (UNR si')
			if(recordR_Q.substring(27, 30).startsWith("IVC"))
				scrivi_quadri = false;
			// The order matters: the generic "U" exclusion must come before the "UNR" test so that
			// UNR alone is switched back on.
			if(recordR_Q.substring(27, 30).startsWith("U"))
				scrivi_quadri = false;
			if(recordR_Q.substring(27, 30).startsWith("UNR"))
				scrivi_quadri = true;
						
			if (scrivi_quadri){
				linea = DR.getDato("QUADRI_C");
				// For IVA, a "1" at column 597 adds the VO section to the list before it is split.
				if(recordR_Q.substring(27, 30).equals("IVA") && recordR_Q.substring(597,598).equals("1")) 
					linea = linea + "VO ";	
			
					
				// se 730 con coniuge separo i quadri
				quadri_contribuente = linea;
				// For a 730 with "1" at column 247, the list holds the taxpayer's sections and the
				// spouse's sections separated by the last "$". Without a "$" the whole value is
				// treated as the taxpayer's and the spouse gets "non esistono quadri compilati".
				if(recordR_Q.substring(27, 30).equals("730") && recordR_Q.substring(247, 248).equals("1")){	
					if(!linea.equals("")){
						// separo con il $
						if(linea.lastIndexOf("$") != -1){
							quadri_contribuente = linea.substring(0, linea.lastIndexOf("$"));
							quadri_coniuge = linea.substring(linea.lastIndexOf("$") + 1);
						}else{
							quadri_coniuge = "";
						}
					}
				}
				vQuadri_C.removeAllElements();
				if (!(linea.equals(""))) {
					// A trimmed list longer than 64 characters is split by contaCaratteri into
					// 64-character lines. For example, 130 characters give three lines, printed
					// with the label on the first and a 20-space indent on the rest. Short lists
					// are printed as one line.
					if(linea.trim().length() > 64){
						vQuadri_C = contaCaratteri(linea.trim(), 64);
					}else{
						vQuadri_C.addElement(quadri_contribuente);
					}
				}else{
					// A 77S with no compiled sections prints nothing, leaving the vector empty.
					// The size check further down therefore matters.
					if(!(recordR_Q.substring(27, 30)).equals("77S")) 
						vQuadri_C.addElement("non esistono quadri compilati");
				}
				if(recordR_Q.substring(27, 30).equals("730") && recordR_Q.substring(247, 248).equals("1")){
					// Only element 0 is shown in the spouse layout, so a split list that ran past
					// 64 characters loses its later lines here.
					addRiga((new StringBuffer("Quadri compilati dal contribuente : ")).append(
							vQuadri_C.elementAt(0).toString()).append(
							str_ENTER).toString(),indenta);
					if(quadri_coniuge.equals(""))
						addRiga((new StringBuffer("Quadri compilati dal coniuge      : ")).append(
								"non esistono quadri compilati").append(
								str_ENTER).toString(),indenta);
					else
						addRiga((new StringBuffer("Quadri compilati dal coniuge      : ")).append(
							quadri_coniuge).append(
							str_ENTER).toString(),indenta);
					
				}else{
					if(vQuadri_C.size() > 0){
						for (int x = 0;x < vQuadri_C.size(); x++){
							// La prima riga ha l'intestazione
							if(x == 0){
									addRiga((new StringBuffer("Quadri compilati  : ")).append(
											vQuadri_C.elementAt(x).toString()).append(
											str_ENTER).toString(),indenta);
							}	else{
									addRiga((new StringBuffer("                    ")).append(
											vQuadri_C.elementAt(x).toString()).append(
											str_ENTER).toString(),indenta);
							}
						}
					}
				}
				
				
			}	
		}
	
		// Quadri dichiarati solo per IVA
		if(recordR_Q.substring(27, 30).equals("IVA")){
			linea = DR.getDato("QUADRI_D");
			
			vQuadri_C.removeAllElements();
			if (!(linea.equals(""))) {
				if(linea.trim().length() > 64){
					vQuadri_C = contaCaratteri(linea.trim(), 64);
				}else{
					vQuadri_C.addElement(linea);
				}
			}else{
				vQuadri_C.addElement("non esistono quadri dichiarati");
			}	
			if(vQuadri_C.size() > 0){
				for (int x = 0;x < vQuadri_C.size(); x++){
					// La prima riga ha l'intestazione
					if(x == 0){
							addRiga((new StringBuffer("Quadri dichiarati : ")).append(
									vQuadri_C.elementAt(x).toString()).append(
									str_ENTER).toString(),indenta);
					}	else{
							addRiga((new StringBuffer("                    ")).append(
									vQuadri_C.elementAt(x).toString()).append(
									str_ENTER).toString(),indenta);
					}
				}
			}
						
		}
		
		/* -----------------------------< Dati contabili >---------------------------- */					
		
		if(!(recordR_Q.substring(27, 32)).startsWith("SC") &&
			!(recordR_Q.substring(27, 32)).startsWith("AS1") && 
			!(recordR_Q.substring(27, 32)).startsWith("CAP") &&
			!(recordR_Q.substring(27, 32)).startsWith("CCN") &&  
			!(recordR_Q.substring(27, 32)).startsWith("CTR") &&  
			!(recordR_Q.substring(27, 32)).startsWith("IVD") ){
			
			Vector vDati_30 = new Vector();			
			
			// DEF and DEP print the amnesty accounting data instead of DATI_CONT. 770 prints
			// neither block and goes straight to the separator.
			if(recordR_Q.substring(27, 30).startsWith("DEF") || recordR_Q.substring(27, 30).startsWith("DEP")){			
				vDati_30 = DR.getDatoVettore("DATI_CONT_CONDONO");
				if(vDati_30.size() != 0){
					for (int x = 0;x < vDati_30.size(); x++){
						if(x == 0){
								addRiga((String)vDati_30.elementAt(x),indenta);
						}	else{
								addRiga(new StringBuffer(String.valueOf(str_ENTER)).append(
										(String)vDati_30.elementAt(x)).toString(),indenta);
						}					
					}
				}
			}
				
			// se 770, DEF o DEP no				
			if (!(recordR_Q.substring(27, 30)).startsWith("77") && !(recordR_Q.substring(27, 30)).startsWith("DEF") && !(recordR_Q.substring(27, 30)).startsWith("DEP")) {
				vDati_30 = DR.getDatoVettore("DATI_CONT");
				if(vDati_30.size() == 0){
					// Returns an empty receipt, dropping everything built so far, when a type that
					// requires main accounting data has none.
					return "";
				}
				for (int x = 0;x < vDati_30.size(); x++){
					if(x == 0){
							addRiga((String)vDati_30.elementAt(x),indenta);
					}	else{
							addRiga(new StringBuffer(String.valueOf(str_ENTER)).append(
									(String)vDati_30.elementAt(x)).toString(),indenta);
					}					
				}
			}
			addRiga(t3,indenta);
		}

		if (recordR_Q.substring(27,32).startsWith("SC")) {
			Vector vDati_30 = new Vector();			

			vDati_30 = DR.getDatoVettore("SCELTA_SCE");
 			
			for (int x = 0;x < vDati_30.size(); x++){
				addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
					(String)vDati_30.elementAt(x)).toString(),indenta);
			}
			
			// Separators without an indent argument use a different addRiga overload from the
			// indented lines.
			addRiga(t3);
		}
		
		Vector vDati_30 = new Vector();	
		vDati_30 = DR.getDatoVettore("IRREG");
		// The irregularities section is written only when there is at least one entry, so no empty
		// heading is ever printed.
		if(vDati_30.size() > 0){
			addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(t_Irreg).toString(),indenta);
			for (int x = 0;x < vDati_30.size(); x++){
				addRiga((new StringBuffer(String.valueOf((String)vDati_30.elementAt(x)))).append(str_ENTER).toString(),indenta);
			}
			addRiga(t3);
		}
		
		
		
		/* -----------------------------< Segnalazioni >--------------------------------- */
		
		vDati_30 = new Vector();	
		
		vDati_30 = DR.getDatoVettore("SEGNAL");
		
		String segnalazioni_10 = "";
		String inserisci_punto_sogl = "";
		String punto_segnalazioni = "";
		if(vDati_30.size() != 0){
			for (int x = 0;x < vDati_30.size(); x++){
				if(x == 0){
					segnalazioni_10 = (new StringBuffer(String.valueOf(segnalazioni_10))).append((String)vDati_30.elementAt(x)).toString();
				}else{
					segnalazioni_10 = new StringBuffer(String.valueOf(segnalazioni_10)).append(str_ENTER).append((String)vDati_30.elementAt(x)).toString();
				}
			}
		}
		// Joins the notices with line breaks and writes the heading only when the joined text is
		// not blank. The inner repeats of the same test are always true at this point.
		if(!segnalazioni_10.trim().equals("")){
					addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(
						t7).toString(),indenta);
			inserisci_punto_sogl = "";
			if(!segnalazioni_10.trim().equals(""))
				inserisci_punto_sogl = (new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(str_ENTER).toString();
			
			if(!segnalazioni_10.trim().equals(""))
				punto_segnalazioni = str_PUNTO_S;
			addRiga((new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(punto_segnalazioni).append(
				segnalazioni_10).toString(),indenta);
			
			addRiga(t3);
		}

		String CENTRO_SERVIZIO = DR.getDato("CENTRO_SERVIZIO");
		if (!(CENTRO_SERVIZIO.trim().equals("")))
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
				CENTRO_SERVIZIO).append(
					str_ENTER).toString(),indenta);

		String DATI_BANCA = DR.getDato("DATI_BANCA");
		if (!(DATI_BANCA.trim().equals("")))
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append(
				DATI_BANCA).append(
					str_ENTER).toString(),indenta);
		/* ----------------------------------< Riscontro dichiarazioni / ricevute >------------------------------------------- */
		
		String str_R_dic = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"CODICE DI RISCONTRO DELLA   ").append(
			str_PUNTO_1).toString();
		
		String str_R_dichi = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"DICHIARAZIONE               ").append(
			str_PUNTO_1).toString();
		
		String str_R_ric = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"RICEVUTA                    ").append(
			str_PUNTO_1).toString();
		
		// Match codes are shown only for the web ("I") output. The code reads elements 0 and 1
		// unchecked, so both vectors must hold at least two entries.
		if(tipoChiamata.equals("I")){
			
			vDati_30 = DR.getDatoVettore("RISCONTRO_DICH");
			// dichiarazione
			if(!((String)vDati_30.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_dichi))).append(
					(String)vDati_30.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
			
			// ricevuta
			vDati_30 = DR.getDatoVettore("RISCONTRO_RIC");
			if(!((String)vDati_30.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_ric))).append(
					(String)vDati_30.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
		}
		linea = DR.getDato("NOTE_DATA_RICEV");
		// Column 17 holds the record kind: "Q" produces the rejection wording; every other value,
		// "R" included, produces the receipt-acknowledged wording.
		if(recordR_Q.substring(17, 18).equals("Q")){
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di scarto prodotta il ").append(
					linea).toString());
		}else{
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di avvenuto ricevimento prodotta il ").append(
					linea).toString());			
		}

        /* ----------------------------------- < Ricevuta > ------------------------------------------- */
		
		if(recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000){
			// Codice di riscontro (hash) della ricevuta
			String ctrl_ricevuta = DR.getDato("HASH_RICEVUTA");
			if(!ctrl_ricevuta.equals("")){
				// The hash line is assembled but never stored or appended, so it is absent from
				// the returned text.
				new StringBuffer(String.valueOf(TestoInt_Riscon)).append(
					str_ENTER).append(
					str_ENTER).append(
					"Codice di riscontro della ricevuta: ").append(
					ctrl_ricevuta).toString();
			}
		}	
		
		/* --------------------------------------------------------------------------------------- */
		str_testo = TESTO_1.toString();
		// The type-specific header text comes first, followed by the lines collected in TestoRiga.
		return (new StringBuffer(String.valueOf(str_testo))).append(TestoRiga.toString()).toString();

	}
	
	// Costruisce il testo della ricevuta per le comunicazioni INPDAP
	public String getTestoInternet_INPDAP(String recordP, String recordR_Q){

		BaseTelem.currentSystem = 4;
		
		String TestoInt = "";
		
		String TestoInt_UNI = "";
		String TestoInt_Riscon = "";
		
		// Variabili di lavoro
		String linea="";
		
		StringBuffer TESTO_1 = new StringBuffer();
		TestoRiga = new StringBuffer();
		
		int indenta = 2;

		// Setta il valore del punto (.) per denotare, al server, che il
		// carattere che deve essere inserito senza considerarlo in HTML
		String str_PUNTO = "~2";
		String str_PUNTO_1 = "~1";
		String str_PUNTO_S = "~S";
		
		String str_ENTER = "\n";
		
		if(tipoChiamata.equals("I")){
			// Tolgo le frecce/punti perche' vado in grassetto
			str_PUNTO = "<strong>";
			str_PUNTO_1 = "</strong>";
			str_PUNTO_S = "";
			str_ENTER = "<br>";
		}if(tipoChiamata.startsWith("P")){
			str_PUNTO = "";
			str_PUNTO_1 = "";
			str_PUNTO_S = "";
			str_ENTER = "\n";
		}
		
		
		// Assegnazione parametri
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);		

		boolean scrivi = true;
	
		// Imposta il tipo di chiamata sui dati
		DR.setTipoChiamata(tipoChiamata);
		String RESP_CF = DR.getDato("RESP_CF");

		
		this.setTestataGenerale(recordR_Q);
		

		
		/* ---------------< CONTROLLO INTERFACCIA INPDAP >--------------------------- */
		TestoInt = this.getTestoComunicazioneINPDAP(recordP,recordR_Q);
		if (scrivi) {
			TESTO_1.append(TestoInt);
			TESTO_1.toString();
		}

		Vector vDati_30_INPDAP = new Vector();
		Vector vDati_SEGNAL_INPDAP = new Vector();
		
		// Uses the INPDAP-specific irregularity and notice keys, whose headings carry two spaces
		// instead of one on the blank line.
		vDati_30_INPDAP = DR.getDatoVettore("IRREG_INPDAP");
		vDati_SEGNAL_INPDAP = DR.getDatoVettore("SEGNAL_INPDAP");
		
		String t3 = 	
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			"--------------------------------------------------------------------------------------").append(
			str_ENTER).toString();
			
		String t7 = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                      SEGNALAZIONI").append(str_PUNTO_1).append(
				str_ENTER).append("  ").append(
					str_ENTER).toString();
		
		String t_Irreg = 	
			(new StringBuffer(String.valueOf(str_PUNTO))).append(
			"                                       IRREGOLARITA'").append(str_PUNTO_1).append(
				str_ENTER).append("  ").append(
					str_ENTER).toString();
		
		String t1 =
			(new StringBuffer(String.valueOf(str_ENTER))).append(
			str_PUNTO).append(
			"RICEVUTA DI PRESENTAZIONE   ").append(
			str_PUNTO_1).toString();	

		if(vDati_30_INPDAP.size() > 0){
			addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(t_Irreg).toString(),indenta);
			for (int x = 0;x < vDati_30_INPDAP.size(); x++){
				addRiga((new StringBuffer(String.valueOf((String)vDati_30_INPDAP.elementAt(x)))).append(str_ENTER).toString(),indenta);
			}
			addRiga(t3);
		}
					
		
		/* -----------------------------< Segnalazioni >--------------------------------- */
		
		String segnalazioni_10 = "";
		String inserisci_punto_sogl = "";
		String punto_segnalazioni = "";
		if(vDati_SEGNAL_INPDAP.size() != 0){
			for (int x = 0;x < vDati_SEGNAL_INPDAP.size(); x++){
				if(x == 0){
					segnalazioni_10 = (new StringBuffer(String.valueOf(segnalazioni_10))).append((String)vDati_SEGNAL_INPDAP.elementAt(x)).toString();
				}else{
					segnalazioni_10 = new StringBuffer(String.valueOf(segnalazioni_10)).append(str_ENTER).append((String)vDati_SEGNAL_INPDAP.elementAt(x)).toString();
				}
			}
		}
		if(!segnalazioni_10.trim().equals("")){
					addRiga((new StringBuffer(String.valueOf(str_PUNTO_S))).append(
						t7).toString(),indenta);
			inserisci_punto_sogl = "";
			if(!segnalazioni_10.trim().equals(""))
				inserisci_punto_sogl = (new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(str_ENTER).toString();
			
			if(!segnalazioni_10.trim().equals(""))
				punto_segnalazioni = str_PUNTO_S;
			addRiga((new StringBuffer(String.valueOf(inserisci_punto_sogl))).append(punto_segnalazioni).append(
				segnalazioni_10).toString(),indenta);
			
			addRiga(t3);
		}


		/* ----------------------------------< Riscontro dichiarazioni / ricevute >------------------------------------------- */
		
		String str_R_dic = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"CODICE DI RISCONTRO DELLA   ").append(
			str_PUNTO_1).toString();
		
		String str_R_dichi = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"DICHIARAZIONE               ").append(
			str_PUNTO_1).toString();
		
		String str_R_ric = (new StringBuffer(String.valueOf(str_PUNTO))).append(
			"RICEVUTA                    ").append(
			str_PUNTO_1).toString();
		
		if(tipoChiamata.equals("I")){
			
			// Reuses the irregularity vector variable. As above, elements 0 and 1 must both exist.
			vDati_30_INPDAP = DR.getDatoVettore("RISCONTRO_DICH");
			// dichiarazione
			if(!((String)vDati_30_INPDAP.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30_INPDAP.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_dichi))).append(
					(String)vDati_30_INPDAP.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
			
			// ricevuta
			vDati_30_INPDAP = DR.getDatoVettore("RISCONTRO_RIC");
			if(!((String)vDati_30_INPDAP.elementAt(0)).trim().equals("")){
				addRiga((new StringBuffer(String.valueOf(str_R_dic))).append(
					(String)vDati_30_INPDAP.elementAt(0)).append(
					str_ENTER).toString(),indenta);
				addRiga((new StringBuffer(String.valueOf(str_R_ric))).append(
					(String)vDati_30_INPDAP.elementAt(1)).append(
					str_ENTER).toString(),indenta);
				addRiga(t3);
			}
		}
		linea = DR.getDato("NOTE_DATA_RICEV");
		if(recordR_Q.substring(17, 18).equals("Q")){
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di scarto prodotta il ").append(
					linea).toString());
		}else{
			addRiga((new StringBuffer(String.valueOf(str_ENTER))).append("Comunicazione di avvenuto ricevimento prodotta il ").append(
					linea).toString());			
		}

        /* ----------------------------------- < Ricevuta > ------------------------------------------- */
		
		if(recordR_Q.substring(17, 18).equals("R") && recordR_Q.length() > 2000){
			// Codice di riscontro (hash) della ricevuta
			String ctrl_ricevuta = DR.getDato("HASH_RICEVUTA");
			if(!ctrl_ricevuta.equals("")){
				new StringBuffer(String.valueOf(TestoInt_Riscon)).append(
					str_ENTER).append(
					str_ENTER).append(
					"Codice di riscontro della ricevuta: ").append(
					ctrl_ricevuta).toString();
			}
		}	
		
		/* --------------------------------------------------------------------------------------- */
		String str_testo = TESTO_1.toString();
		return (new StringBuffer(String.valueOf(str_testo))).append(TestoRiga.toString()).toString();

	}

}

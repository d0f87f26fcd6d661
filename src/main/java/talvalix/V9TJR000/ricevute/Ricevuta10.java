package talvalix.V9TJR000.ricevute;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class Ricevuta10 {

        private Vector tabellaQuadri;
		private static String FS = File.separator;
	    protected static Vector subHeader = new Vector();
	    protected static Vector daPagH2=null;
	    protected static String subHeader2 = "";
	   public String testataGenerale = "";
	   private static Vector vTestataGenerale = new Vector();
	   private String modello="";
	   protected boolean aster = false;
	   protected String versioneAppl = "";
	   protected static String versioneFile = "";
	   protected  int ctrRighe = 0;    
	   protected  int ctrRigheApp = 0;



	/**
	 * Updates ctrRighe before appending. TestoRiga must already be set, or the append fails.
	 */
	public void addRiga(String riga) {
		  int fineRiga = 0;
		  String lineaCorrente = riga;

		  while( fineRiga == 0) {
		   	// A form feed anywhere in the remaining text resets the page line count before the
		   	// next newline is counted.
		   	if (lineaCorrente.indexOf("\f") != -1) 
			  ctrRighe = 0;
		    if (lineaCorrente.indexOf("\n") != -1) {
			  ctrRighe++;
			  lineaCorrente = lineaCorrente.substring(lineaCorrente.indexOf("\n") + 1);
		    }
		    else
			 fineRiga = 1;
		  	}
		  TestoRiga.append(riga);
		 }

	// accoda la riga senza aggiornare il contatore delle righe
	public void addRiga(String riga, int numRiga) {
		  TestoRiga.append(riga);
		 }

	/**
	 * Counts the newlines in the text and restarts from zero wherever a form feed appears. This
	 * local counter shadows the ctrRighe field.
	 */
	public  int aggiornaContatoreRiga(String pTestoRiga) {
		 int ctrRighe = 0;
		 int finericerca = 0;
		 String lineaCorrente = pTestoRiga;
		 
		 while( finericerca == 0) {
			if (lineaCorrente.indexOf("\f") != -1) 
			  ctrRighe = 0;
			if (lineaCorrente.indexOf("\n") != -1) {
			  ctrRighe++;
			  lineaCorrente = lineaCorrente.substring(lineaCorrente.indexOf("\n") + 1);
			}
			else
			 finericerca = 1;
		 	}
		 
		 return ctrRighe;
		}

		   protected static Vector VOpzioni = null; 
	    private String fileNamePrint = "ftstam";

	    
	 /**
	  * Returns an empty Vector when the denomination already fits, so callers must check the size
	  * before reading element 0.
	  */
	 private Vector aggiustaDenom(String denom, int carDaFiltrare) {
		  Vector vRit = new Vector();
		  int current = 0;
		  boolean fine = false;
		  String substring ="";
		  // Taglio la denominazione
		  if (denom.length() > carDaFiltrare) { // denominazione da tagliare!
		  	   String denomTroncata = denom;
			   // Walks back word by word: each pass cuts the text at its last space until what is
			   // left fits in carDaFiltrare characters.
			   while( denomTroncata.length() > carDaFiltrare && !fine) {
					current = denomTroncata.lastIndexOf(" ");
					// A leftover with no space is still too long, so the whole denomination is
					// split hard at carDaFiltrare, even inside a word.
					if( current == -1) {// non c'è nessuno spazio
								// taglio in quel punto senza curarsi di tagliare una parola
								vRit.addElement(denom.substring(0, carDaFiltrare));
								vRit.addElement(denom.substring(carDaFiltrare));
								fine = true;
					}
					else {
							denomTroncata = denomTroncata.substring(0, current);
						}
					}
			   // The second element restarts after the last cut space (current + 1), so it holds
			   // every word removed from the first line.
			   if( !fine) {
				 vRit.addElement(denomTroncata);
				 vRit.addElement(denom.substring(current + 1));
			   }
				}
			return vRit;
		 }          
     private String aggiustaImporti(String importoDaModificare) {
		  String Importo = "";
		  String strAppoggio = "";		
		  String segno = " ";
		  Long lAppoggio = new Long(0);
		  if (importoDaModificare.trim().length() != 0) {
			// Only a leading '-' is taken off before parsing. Any other non-digit text makes the
			// Long constructor throw NumberFormatException.
			if (importoDaModificare.trim().startsWith("-")) { 
				lAppoggio = new Long(importoDaModificare.trim().substring(1));
				segno = "-";
			    }
			  else  
				lAppoggio = new Long(importoDaModificare.trim());
			
			strAppoggio = lAppoggio.toString();
			// importo allineato a destra con separatore delle migliaia ed eventuale segno
			char importoM[];
			importoM = new char[21];
			int restoChars = strAppoggio.length();
			int frompos = 0;
			int counter = 0;
			// Fills the 21-character buffer from the right: digits first, a '.' after every third
			// digit, then at most one '-', then blanks. Example: "-1234567" gives "-1.234.567"
			// right-aligned.
			for( int i = 20; i >= 0; i--) {
				  if( restoChars > 0) {
						importoM[i] = strAppoggio.substring(restoChars - 1, restoChars).charAt(0);
						restoChars--;
						counter++;
						 // No dot is written when no digits remain, so 123 prints as "123" and not
						 // ".123".
						 if( counter == 3 && restoChars > 0) {
							i--;
							importoM[i] = '.';
							counter = 0;
							}
						}
					else if( segno.equals("-")) {
									importoM[i] = '-';
									segno = " ";
									}
						 else 
								importoM[i] = ' ';
						}
			Importo = new String(importoM);		
			}
		else
			Importo  = "                 ----"; 
		return Importo;
		}
     
    public String allineaImporto(String importo, int lunghCampo) {
    	String importoAllineato = "";
    	char[] importoDaCal = new char[lunghCampo];
    	char[] importoCal = new char[lunghCampo];
    	boolean inizioTrovato = false;
    	// Pads on the left with zeros to lunghCampo. A longer input is not cut, and only its first
    	// lunghCampo characters are read.
    	for( ; importo.length() < lunghCampo; importo = new StringBuffer("0").append(importo).toString());
    	for( int c = 0; c < lunghCampo; c++) {
   	    	importoDaCal[c] = importo.substring(c, c + 1).charAt(0);
   	    	// Leading zeros become blanks, but the last position is always kept, so zero prints as
   	    	// a single "0" at the right.
   	    	if( importoDaCal[c] != '0' || inizioTrovato || c >= lunghCampo - 1)        			
   	    		{
   	    		inizioTrovato = true;
   	    		importoCal[c] = importoDaCal[c];
   	    		}	    	
   	    	else
   	    		importoCal[c] = ' ';
    		} 
    	importoAllineato = new String(importoCal);
    	return importoAllineato;
    	}
    	
    private  String contaCaratteri(String datoDaConsiderare) {
		  String separatore = " ";
		  int ix = 0;
		  int righeScritte = 0;
		  boolean taglioForzato = false;
		  int lunghRigaSuccessive = 68;
		  int lunghRigaPrimaRiga = 78;

		  String stringaFinale = "";
		  String stringaParziale ="";

		  int lunghRiga = lunghRigaPrimaRiga; 
		  
		  // The first line holds up to 78 characters and later lines up to 68, because each later
		  // line starts with a newline and 10 spaces of indent.
		  while (datoDaConsiderare.length() > lunghRiga) { 
		     taglioForzato = false;
		  	 stringaParziale = datoDaConsiderare.substring(0,lunghRiga);
			 ix = stringaParziale.lastIndexOf(separatore); 
			 // With no space in the window the text is cut at exactly lunghRiga. Only a cut on a
			 // space skips the separator.
			 if( ix == -1) {
			 	taglioForzato = true;
				ix = lunghRiga;
				}
			 stringaParziale = datoDaConsiderare.substring(0,ix);
			 if( !taglioForzato) 
			 	ix++; 		// salta lo spazio di separazione
			 if(righeScritte > 0) 
			  // append cr + spazi!... per intestare una nuova riga
				stringaFinale = new StringBuffer(stringaFinale).append("\n          ").toString();
				stringaFinale = new StringBuffer(stringaFinale).append(stringaParziale).toString();
				righeScritte++;
				datoDaConsiderare =(datoDaConsiderare.substring(ix));   
			 	lunghRiga =  lunghRigaSuccessive;
				}
		  // The remainder always goes on a new indented line. If the input already fits in 78
		  // characters, the result starts with a newline.
		  if( datoDaConsiderare.length() > 0) {
				// append cr + spazi!... per intestare una nuova riga
				stringaFinale = new StringBuffer(stringaFinale).append("\n          ").toString();
				stringaFinale = new StringBuffer(stringaFinale).append(datoDaConsiderare).toString();
				}
			 
		return stringaFinale;
		} 
    
	// spezza il dato in righe di al massimo lunghCampo caratteri
	private Vector contaCaratteri(String datoDaConsiderare, int lunghCampo) {
		  String nextChar = "";
		  String separatore = " ";
		  int ix = 0;
		  Vector vLinesDaMettere = new Vector();
		  String stringaFinale = "";
		  String stringaParziale ="";
		  
		  String stringfromVector = datoDaConsiderare;
		  
		  while (stringfromVector.length() > lunghCampo) { 
		  	 stringaParziale = stringfromVector.substring(0,lunghCampo);
			 // The index is taken on the trimmed window, so a trailing space at the window edge is
			 // never picked as the cut point.
			 ix = stringaParziale.trim().lastIndexOf(separatore); 
			 if( ix == -1) 
				ix = lunghCampo;
			 stringaParziale = stringfromVector.substring(0,ix).trim();
			 vLinesDaMettere.addElement(stringaParziale.trim());
			 // After a forced cut at lunghCampo, stringfromVector is not shortened. A word longer
			 // than lunghCampo then repeats the loop with the same text.
			 if( ix != lunghCampo) {
			  stringfromVector =(stringfromVector.substring(ix + 1)).trim();
			  }
			
		  	}
		 // The leftover text is added only when the last cut fell on a space. An input that
		 // already fits leaves ix at 0 and is returned as one element.
		 if( ix != lunghCampo) {
				vLinesDaMettere.addElement(stringfromVector);
		  }
			 
		return vLinesDaMettere;
		} 

    private String controllaStringa(String strIn) {
    	String strControllata = "";
    	int lenStr = strIn.length();
    	// Drops the double quote and both round brackets, which are character codes 34, 40 and 41,
    	// and keeps everything else in order.
    	char caratteriNonAmmessi = (char)34;
    	char caratteriNonAmmessi2 = (char)40;
    	char caratteriNonAmmessi3 = (char)41;
    	char carDaSostituire;
    	String carDaInserire;
    	strControllata = "";
    	for( int i = 0; i < lenStr; i++) {
			carDaSostituire = strIn.charAt(i);
			 if( carDaSostituire != caratteriNonAmmessi &&  
				 carDaSostituire != caratteriNonAmmessi2 && 
			     carDaSostituire != caratteriNonAmmessi3) {	
			 	carDaInserire  = strIn.substring(i, i + 1);
			 	strControllata = new StringBuffer(strControllata).append(carDaInserire).toString();
			 }			
    	}
		return strControllata;
    	}

    public int controllaVersione(String pRecTestata
              ) {
		int errVersione = 0;
		// The record must be at least 467 characters long. Position 17 must be P or Z, or the
		// result is 1.
		if ( (! pRecTestata.substring(17, 18).equals("P")) &&
			 (! pRecTestata.substring(17, 18).equals("Z"))) {
			errVersione = 1;
			}
		else { // controllo versione file Ricezione e versione del servizio
			VersioneApplicazione appl = new VersioneApplicazione();
			versioneAppl = appl.getVersioneRicevute();
			versioneFile = pRecTestata.substring(462, 467).trim();
			// Compares only the numeric part after the first two characters. A file version newer
			// than the application's gives -9, and both parts must parse as integers.
			if( Integer.valueOf(versioneFile.substring(2)).intValue() > Integer.valueOf(versioneAppl.substring(2)).intValue()) 
					errVersione = -9;  
			}
		return errVersione;
		}	
    
    
private String getCertifTributaria(String pRecordDato // riga letta
							  ){
	StringBuffer sStringaFormattata = new StringBuffer(); 
	String inizioLig = "~2";
    String fineLig = "~1";
    // The "I" call type uses HTML bold tags. The default uses the ~2/~1 markers of the text print
    // layout.
    if (tipoChiamata.equals("I")) {
       inizioLig ="<strong>";
       fineLig = "</strong>";
    	}
	String certificazione = new StringBuffer(inizioLig).append("CERTIFICAZIONE TRIBUTARIA").append(fineLig).append("   ").toString();
	String lancioArie = "                            ";
	Vector vDatoTrovato = new Vector();
		
	// Expects at least four elements, or elementAt throws.
	vDatoTrovato = DR.getDatoVettore("CERTIF");
	sStringaFormattata.append(new StringBuffer(certificazione).append((String)vDatoTrovato.elementAt(0)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(1)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(2)).append("\n").toString());
	sStringaFormattata.append(new StringBuffer(lancioArie).append((String)vDatoTrovato.elementAt(3)).append("\n").toString());
	
	
	return sStringaFormattata.toString();
	}
    
public String getDescrizioneElemento(String pRecordDato // riga letta; 
			  					){
	String vuoto = "";
	String descr = "";
	
	if( !pRecordDato.substring(27, 32).trim().startsWith("INP")) { 
		String punti = "";
		String nomeCampo = pRecordDato.substring(77, 137);
		String nomeAppoggio = "";
		// A 16-character value in 38-54 means the 60-character name is read as a 24-character
		// first part plus the rest, joined with a single space.
		if( pRecordDato.substring(38, 54).trim().length() == 16) {
			nomeAppoggio = nomeCampo.substring(0, 24);
			nomeAppoggio = nomeAppoggio.trim();
			nomeCampo = nomeCampo.substring(24);
			nomeCampo = nomeCampo.trim();
			nomeCampo = new StringBuffer(nomeAppoggio).append(" ").append(nomeCampo).toString();
			}
		descr = new StringBuffer("  ").append(pRecordDato.substring(38, 54)).append("  ").append(nomeCampo.trim()).append(" ").toString();
		}
	else {
	 		String imp1 = "     ---   ";
	 		String imp2 = "     ---   ";
	 		String imp3 = "     ---   ";
	  
	  		// Blank or zero amounts keep the "---" placeholder.
	  		if( !pRecordDato.substring(38, 54).trim().equals("") && !pRecordDato.substring(38, 54).trim().equals("0"))
	  	  		imp1 = pRecordDato.substring(38, 54).trim();
	  		if( !pRecordDato.substring(392, 403).trim().equals("") && !pRecordDato.substring(392, 403).trim().equals("0"))
				imp2 = pRecordDato.substring(392, 403).trim();
	  		if( !pRecordDato.substring(463, 474).trim().equals("") && !pRecordDato.substring(463, 474).trim().equals("0"))
				imp3 = pRecordDato.substring(463, 474).trim();
		 		descr = new StringBuffer("             ").append(imp1).append("                 ").append(imp2).append("                 ").append(imp3).toString();
		 		}
	return descr;
}

public String getModello(){
    	return modello;
    }
    
public boolean getPDF(){
	return formatoPDF;
  }

private String getRigaFinale(String pRecordDato
								 ) {
	String vuoto = "";
	String sms1 = "L'Agenzia delle Entrate provvedera' ad eseguire sul documento presentato";
	String sms2 = "i controlli previsti dalla  normativa vigente.";
	// se c'è uno anzichè blank fa i controlli di tipo contabile... va in sostituzione di sms1 e sms2 
	if( pRecordDato.substring(555, 556).equals("1")) { 
		sms1 = "L'Agenzia delle Entrate si riserva di eseguire i controlli, compresi quelli di";
		sms2 = "tipo contabile, sul documento completo.";
		} 

	String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
	String finaleRicevuta =  new StringBuffer(vuoto).append(sms1).append("\n").append(sms2).append("\n").append("\nComunicazione di avvenuto ricevimento prodotta il ").append(dataRicezione).toString();
	// Record type Q changes the closing line to a rejection notice, which keeps the same date.
	if( pRecordDato.substring(17, 18).equals("Q")) {
		finaleRicevuta =  new StringBuffer(vuoto).append(sms1).append("\n").append(sms2).append("\n").append("\nComunicazione di scarto prodotta il ").append(dataRicezione).toString();		
		}
return finaleRicevuta;
}



private String getSecondaParte(
								 String pVersoRicevuta
								, String pRecordDato // riga letta
								,ContatoriRicevute pContatoriRicevuta
								, Integer MC){

		String separatore = "\n --------------------------------------------------------------------------------------\n";
		String contabiliS = "                              ~2DATI CONTABILI PRINCIPALI~1\n\n";
		String principaliS = "                                  ~2DATI PRINCIPALI~1\n\n";

		String rigaVuota = "\n";
		String stringaFinale = "";
		String appoSMS = "";
		// Every line here goes through the two-argument addRiga, so the line counter is not moved
		// while building this section.
		int j = MC.intValue();
		if( pRecordDato.substring(27, 30).startsWith("77") )
				addRiga(principaliS, j);
		else
				addRiga(contabiliS, j); 

			String currentLinea = "";
		// Prima parte testo: periodo riferimento  
			if( !pRecordDato.substring(27, 30).startsWith("EL") && !pRecordDato.substring(27, 30).startsWith("DEF")
					&& !pRecordDato.substring(27, 30).startsWith("DEP")) {
			
				appoSMS = DR.getDato("PERIMP");
				if( !appoSMS.equals("")) {
					if( pRecordDato.substring(27, 30).equals("IVC") ) {
			  		 	appoSMS = new StringBuffer(" Anno di imposta   : ").append(appoSMS).toString();
					 	addRiga(appoSMS, j);
					 	appoSMS = "";
						}
					}
				 	// Reached for every model outside EL/DEF/DEP. For IVC the text has already
				 	// been added and cleared, so an empty line is appended.
				 	addRiga(appoSMS, j);
				 	appoSMS = "";
			}
			String codAttivita = "---";
			if( pRecordDato.substring(27, 30).equals("IVC") ) {
				String datoAttivita = DR.getDato("COD_ATT");
				if(!datoAttivita.trim().equals("")) 
					codAttivita = datoAttivita.trim();
		   					
			 	appoSMS = new StringBuffer("\n Codice attivita'  : ").append(codAttivita).toString();
			 	addRiga(appoSMS, j);
			 	appoSMS = "";
				}


			if( !pRecordDato.substring(27, 30).equals("DEF") && !pRecordDato.substring(27, 30).equals("DEP")) {
				String messaggioSS = "";
				String messaggioP = "";

				appoSMS = DR.getDato("STUDISETTORE");
				if( !appoSMS.equals("")) {
			 		appoSMS = new StringBuffer("\n Studi di settore  : ").append(appoSMS).toString();
				 		addRiga(appoSMS, j);
	     				}

				appoSMS = DR.getDato("PARAMETRI");
				if( !appoSMS.equals("")) {
			 		appoSMS = new StringBuffer("\n Parametri         : ").append(appoSMS).toString();
				 	addRiga(appoSMS, j);
				}
				addRiga(rigaVuota, j);
	     	}
		String messaggioSS = "";
		String messaggioP = "";
	// quadri compilati: esclusi IVC e i modelli U, tranne UNR
		String quadriCheSONOCompilati = "";
		String quadriCheSONOCompilatiConiuge = "";
		Vector listaQuadri = new Vector();
		int continuoAfare = 1;
		if( pRecordDato.substring(27, 30).startsWith("IVC")) {
			continuoAfare = 0;
			}
		// The U check must come before UNR: every U model is left out except UNR, which the next
		// test turns back on.
		if( pRecordDato.substring(27, 30).startsWith("U")) {
			continuoAfare = 0;
			}
		if( pRecordDato.substring(27, 30).startsWith("UNR")) {
			continuoAfare = 1;
			}
		if( continuoAfare == 1 ) {

			quadriCheSONOCompilati = DR.getDato("QUADRI_C");
			if( pRecordDato.substring(27, 30).equals("IVA") && pRecordDato.substring(92, 93).equals("1") )
				quadriCheSONOCompilati = new StringBuffer(quadriCheSONOCompilati ).append("VO ").toString();
			
			
			String quadriDormienti = quadriCheSONOCompilati;
			
			// For 730 with flag 549 set, the list is split at its last '$': the text before it is
			// the taxpayer's, the text after it the spouse's.
			if( pRecordDato.substring(27, 30).equals("730") && pRecordDato.substring(549, 550).equals("1") && !quadriCheSONOCompilati.equals("")) {
				String quadriDormienti2 = "";
				if( quadriCheSONOCompilati.lastIndexOf("$") != -1) {
					quadriDormienti = quadriCheSONOCompilati.substring(0, quadriCheSONOCompilati.lastIndexOf("$"));
					quadriDormienti2 =  quadriCheSONOCompilati.substring(quadriCheSONOCompilati.lastIndexOf("$") + 1);
					}
				else 
				  quadriDormienti2 = "";
				
				quadriCheSONOCompilatiConiuge = quadriDormienti2;
				}
			
			
			listaQuadri.removeAllElements();
			if( !quadriCheSONOCompilati.equals("")) {
					// A list over 64 characters is wrapped into lines of 64. A shorter one adds
					// quadriDormienti, which for the split 730 case is only the taxpayer's part.
					if(quadriCheSONOCompilati.trim().length() > 64) {
						listaQuadri = contaCaratteri(quadriCheSONOCompilati.trim(), 64);
					 	}
					else 
					 	listaQuadri.addElement(quadriDormienti);
					}
				else {
					 if( ! pRecordDato.substring(27, 30).equals("77S"))
						 listaQuadri.addElement("non esistono quadri compilati");
					 }
			 if( pRecordDato.substring(27, 30).equals("730") && pRecordDato.substring(549, 550).equals("1") ) {
				 // This assumes listaQuadri is not empty, which the branches above guarantee for
				 // model 730.
				 appoSMS = new StringBuffer(" Quadri compilati dal contribuente : ").append(listaQuadri.elementAt(0).toString()).append("\n").toString();
				 addRiga(appoSMS, j);
					
						
				if( quadriCheSONOCompilatiConiuge.equals("")) // no quadri
					   appoSMS = " Quadri compilati dal coniuge      : non esistono quadri compilati\n";
				else
						appoSMS = new StringBuffer(" Quadri compilati dal coniuge      : ").append(quadriCheSONOCompilatiConiuge).append("\n").toString();
				addRiga(appoSMS, j);
		 		}
	 		else {
				if( listaQuadri.size() > 0) {
				 for( int i = 0; i < listaQuadri.size(); i++) {
					if( i == 0) {
						appoSMS = new StringBuffer(" Quadri compilati  : ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
						}
					  else
						appoSMS = new StringBuffer("                     ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
					  
					 	addRiga(appoSMS, j);
					 	appoSMS = "";
					 	}
					}
	 			}
		 	}
		if( pRecordDato.substring(27, 30).equals("IVA")) {

		 quadriCheSONOCompilati = DR.getDato("QUADRI_D");


		listaQuadri.removeAllElements();
		if( !quadriCheSONOCompilati.equals("")) {
					if(quadriCheSONOCompilati.trim().length() > 64) {
						listaQuadri = contaCaratteri(quadriCheSONOCompilati.trim(), 64);
					}
					else 
					 	listaQuadri.addElement(quadriCheSONOCompilati);
		 	}
			else {
					 	listaQuadri.addElement("non esistono quadri dichiarati");
 					 }
					 
		 for( int i = 0; i < listaQuadri.size(); i++) {
				if( i == 0) {
					 appoSMS = new StringBuffer(" Quadri dichiarati : ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
					}
				  else
					appoSMS = new StringBuffer("                     ").append(listaQuadri.elementAt(i).toString()).append("\n").toString();
				
				 addRiga(appoSMS, j);
				 appoSMS = "";
				 }

	 	}

	 	
		// dati contabili dei modelli DEF e DEP
		Vector vDatoTrovato = new Vector();
		
		if ( pRecordDato.substring(27, 30).startsWith("DEF") || pRecordDato.substring(27, 30).startsWith("DEP")) {
			vDatoTrovato = DR.getDatoVettore("DATI_CONT_CONDONO");
			if( vDatoTrovato.size() != 0 ) {
			  for( int i = 0; i < vDatoTrovato.size(); i++) {
			   if( i == 0 ) 
			    addRiga((String)vDatoTrovato.elementAt(i), j);
			   else 
			    addRiga( new StringBuffer("\n").append((String)vDatoTrovato.elementAt(i)).toString(), j);
			   }
			  }
			} 

		// dati contabili, esclusi i modelli 77, DEF e DEP
		if ( (! pRecordDato.substring(27, 30).startsWith("77")) && 
	       (! pRecordDato.substring(27, 30).startsWith("DEF")) &&
		   (! pRecordDato.substring(27, 30).startsWith("DEP"))) {
			 vDatoTrovato = DR.getDatoVettore("DATI_CONT");
		  	 // No accounting data makes the receipt count as faulty. It returns at once without
		  	 // the closing separator, and with an empty text when MC is 1.
		  	 if( vDatoTrovato.size() == 0 ) {
			   String messaggioSMS = "";
			   // con MC uguale a 1 non si restituisce il testo di ricevuta errata
			   if( MC.intValue() != 1)
				 messaggioSMS = getTestoRicevutaErrata( pRecordDato);
				pContatoriRicevuta.increaseRicevuteErrate();

			   return messaggioSMS;
			  }
			  else {
			  for( int i = 0; i < vDatoTrovato.size(); i++) {
				if( i == 0 ) 
				addRiga((String)vDatoTrovato.elementAt(i), j);
				else 
				addRiga( new StringBuffer("\n").append((String)vDatoTrovato.elementAt(i)).toString(), j);
			   }
			  }
	  	}
		addRiga(separatore, j);
		return stringaFinale;
		}



		private DatiRicevuta10 DR = new DatiRicevuta10();
    
		public boolean senzadati = true;
		private String tipoChiamata = "E";
    
		private boolean formatoPDF = false;

		protected StringBuffer  TestoRiga;
		private String chiamata730_PDF = "";
	
}

/*
 * Builds the printable text of one filing receipt from two fixed-width records, recordP and
 * recordRQ. The declaration type code at recordRQ positions 27–29 drives most choices.
 * getTestoCompleto loads both records into DR, picks a body text by type code, then appends
 * header, main figures, irregularities, notices and footer through addRiga. It updates the
 * ContatoriRicevute counters on each outcome. When modo is not 1 it writes the text to a temporary
 * file and returns what SectionSeparator produces from it. SectionSeparator also receives the
 * static subHeader and daPagH2 vectors, which are shared by every instance.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * Holds per-call text buffers plus static vectors shared across all instances, so two receipts
 * built at once on different instances would share subHeader, daPagH2 and VOpzioni.
 */
public class Ricevuta15 {
	/**
	 * Rebuilt at each call before the sub-header setters run, passed to SectionSeparator, then
	 * reset to two null entries after a formatted run.
	 */
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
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
	private String fileNamePrint = "ftstam";
	private DatiRicevuta15 DR = new DatiRicevuta15();
	private String tipoChiamata = "E";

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
				// Lists over 64 characters are split by contaCaratteri; shorter ones add QCCont,
				// which equals QC unless the spouse split above ran.
				if (QC.trim().length() > 64) {
					lineeVect = contaCaratteri(QC.trim(), 64);
				} else {
					lineeVect.addElement(QCCont);
				}				
			} else if (!recordRQ.substring(27, 30).equals("77S")) {
				lineeVect.addElement("non esistono quadri compilati");
			}
			if ((recordRQ.substring(27,30).startsWith("73")) &&
			  (recordRQ.substring(2167,2168).equals("1"))) {
				// In the spouse case only the first line is printed, so a split list loses its
				// continuation lines.
				addRiga("Quadri compilati dal contribuente : " + lineeVect.elementAt(0).toString() + "\n" ,modo);	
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
}

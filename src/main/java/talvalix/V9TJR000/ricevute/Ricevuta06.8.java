/*
 * Builds the text of a filing receipt from two fixed-width records, recordP and recordR_Q, reading
 * fields by character position and asking DR for derived data such as irregularities, notices and
 * the receipt hash. getTestoParte1 writes a cover text chosen by the communication type, then a
 * detail section after an @# line. Unless tipoStampa is 1, it writes that text to a work file,
 * paginates it through SectionSeparator with the static subHeader and daPagH2 vectors, and returns
 * the paginated text. getTestoParte1Web builds the same content with markers picked by
 * tipoChiamata and never paginates. Both load the two records into DR before querying it.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2006.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/**
 * TestoRiga, ctrRighe and DR are per instance and reused on each call, while the two pagination
 * vectors are static.
 */
public class Ricevuta06 {

	/**
	 * Static, so every instance shares it; both build methods replace it on each call, and after
	 * pagination getTestoParte1 leaves it holding two null elements.
	 */
	protected static Vector subHeader= new Vector();
	/**
	 * Static and null until the first build call replaces it with an empty Vector; it goes to
	 * SectionSeparator together with subHeader.
	 */
	protected static Vector daPagH2 = null;
	protected int ctrRighe = 0;
	/**
	 * Holds the detail lines and is recreated at the start of each build, so lines from an earlier
	 * receipt never carry into the next.
	 */
	protected StringBuffer TestoRiga;

	/**
	 * A relative path, so the work file is created in the process's current directory and deleted
	 * once paginated.
	 */
	private String fileNamePrint= "ftstam";
	private DatiRicevuta06 DR = new DatiRicevuta06();
	/**
	 * Read by getTestoParte1Web to pick its markers; DR is always given E regardless.
	 */
	private String tipoChiamata = "E";

	/**
	 * tipoStampa is unboxed into stampa, so null throws NullPointerException; 1 returns
	 * unpaginated text, 3 paginates for PDF, and any other value paginates as plain text.
	 */
	public String getTestoParte1(String recordP, String recordR_Q, ContatoriRicevute contatori, Integer tipoStampa) {

    	BaseTelem.currentSystem = 4;

	    String strTextIrreg = "";
	    String strAusiliaria = "";

	    StringBuffer textBuffer = new StringBuffer(); 	// testo della comunicazione

	    TestoRiga = new StringBuffer(); // buffer finale righe di dettaglio, dopo @#

	    int stampa = tipoStampa;

	    ctrRighe = 0;

	    // Every call counts as selected, including those later rejected for version or ERRORE;
	    // only paths that reach the end are counted as printed.
	    contatori.increaseRicevuteSelezionate();

	    int ricevutaErrata = 0;

	    int iret;

		// controlla numero di versione
		iret = controllaVersione(recordP);

		// A -9 from the version check rejects the record before any text is built, so the caller
		// gets the still-empty string and the record is counted as wrong.
		if (iret == -9){
			 contatori.increaseRicevuteErrate();
		     return strTextIrreg;
		} // fine controllo versione


		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		// DR needs both records and the call type before any getDato or getDatoVettore query
		// below.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		iret = 0;

		int ctrSubHeaderFrontespizio = 0;
		int ctrSubHeader = 0;
		boolean appHeaderFrontespizio = true;
		boolean appHeader = true;

		// The tax code sits at positions 38 to 53 and the name at 246 to 305; with a 16-character
		// code the name is a 24-character surname field followed by the given name, so AAA padded
		// to 24 and then BBB becomes "AAA BBB".
		if(!denominazione.equals("")){
			if(codF.trim().length() == 16){
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}


		controllaStringa(denominazione);

		setTestataGenerale (recordR_Q);

		// imposta il testo in base al tipo di comunicazione
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			strTextIrreg = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")
			||
			recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			strTextIrreg = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
			strTextIrreg = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			strTextIrreg = getTestoComunicazioneIVD(recordR_Q);
		}

		// Reset before the sub-header setters run, so this receipt's pagination data starts empty.
		subHeader= new Vector();
		daPagH2 = new Vector();

		strAusiliaria = "";
		textBuffer.append(strTextIrreg);
		// The counter is still zero here, so the front-page sub-header is always set.
		if(ctrSubHeaderFrontespizio == 0) {
			appHeaderFrontespizio = true;
			setSubHeaderFrontespizio(recordR_Q);
		}

		// irregolarita' e segnalazioni
		 Vector warning = DR.getDatoVettore("IRREG");
		 Vector segnalazioni = DR.getDatoVettore("SEGNAL");

		 boolean tStampRic = false;

		// in presenza di segnalazioni o irregolarita' compone il dettaglio
		if(segnalazioni.size() != 0 || warning.size() > 0)  {
			tStampRic = true;
			addRiga(strAusiliaria + getTestata(recordR_Q), stampa);

			String riga = "\n--------------------------------------------------------------------------------------\n";
			String titSegn = "                                      ~2SEGNALAZIONI~1\n\n";
			String titIrreg = "                                       ~2IRREGOLARITA'~1\n\n";
			String titRicev = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String strData =  "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q), stampa);
			if(ctrSubHeader == 0) {
				appHeader = true;
				setSubHeader(recordR_Q);
			}

			 // Position 54 selects where date and protocol sit: type 1 has the date at 66-73; type
			 // 2 has it at 68-75 with the protocol at 55-79; type 3 has it at 65-72 with the
			 // protocol at 55-72. A ddMMyyyy value becomes dd/MM/yyyy, and a blank or 00000000
			 // date stays empty.
			 if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") &&
					!recordR_Q.substring(66,74).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(66,68) + "/" + recordR_Q.substring(68,70) +
		        				"/" + recordR_Q.substring(70,74);
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") &&
					!recordR_Q.substring(68,76).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(68,70) + "/" + recordR_Q.substring(70,72) +
		        				"/" + recordR_Q.substring(72,76);
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					strProt = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") &&
					!recordR_Q.substring(65,73).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(65,67) + "/" + recordR_Q.substring(67,69) +
						"/" + recordR_Q.substring(69,73);
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					strProt = recordR_Q.substring(55,73).trim();
				}
			}
			// Labels are added only to values that are present, and the RICEVUTA DI PRESENTAZIONE
			// line is written only for types 2 and 3, so a type 1 date is built but never shown.
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!strData.trim().equals("")) {
				  strData = "Data " + strData;
				}
				if (!strProt.trim().equals("")) {
				   strProt = "Protocollo n." + strProt ;
				}
       			if(recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("2")){
					addRiga(titRicev + strData + " " + strProt, stampa);
				}
			}

			addRiga (riga, stampa);

			if (warning.size() > 0) {
				// If the first irregularity is ERRORE, the whole receipt is dropped: nothing is
				// paginated or counted as printed, and the caller gets an empty string for
				// tipoStampa 1 or the outdated-version notice otherwise.
				if(((String)warning.elementAt(0)).trim().equals("ERRORE")){
					if(tipoStampa==1)
						strTextIrreg = "";
                    else
						strTextIrreg = getTestoRicevutaErrata(recordR_Q);

					contatori.increaseRicevuteErrate();
			    	return strTextIrreg;
				}

				addRiga("~S" + titIrreg, stampa);

				for (int jj = 0; jj < warning.size(); jj++ ) {
					addRiga(((String)warning.elementAt(jj)).trim() + "\n", stampa);
				}
				addRiga(riga);
			}
			String rigaSegn = "";

			String rigaSegnNB = "";
			if (segnalazioni.size() != 0) {
				// Notices are joined with newlines between them and none at either end; the block
				// itself is preceded by a newline and ~S.
				for (int jj = 0; jj < segnalazioni.size(); jj++ )
				{
					if (jj==0) rigaSegn += (String)segnalazioni.elementAt(jj);
					else rigaSegn += "\n"+(String)segnalazioni.elementAt(jj);
				}
			}

			if (!rigaSegn.trim().equals(""))
			{
				addRiga("~S" + titSegn, stampa);
				if (!rigaSegn.trim().equals("")) rigaSegnNB += "\n";
				if (!rigaSegn.trim().equals("")) rigaSegnNB += "~S";
				addRiga(rigaSegnNB+rigaSegn, stampa);
				addRiga(riga);
			}

			String noteDataRicezione = DR.getDato("NOTE_DATA_RICEV");
			String recordCRicez = "";
			// Position 17 holds the record kind: Q yields a rejection note, and any other value
			// yields an acknowledgement note.
			if (recordR_Q.substring( 17,18).equals("Q")) {
				recordCRicez = "\nComunicazione di scarto prodotta il "+
								noteDataRicezione;

			} else {
				recordCRicez =	"\nComunicazione di avvenuto ricevimento prodotta il "+
								noteDataRicezione;
			}

			// inizio blocco <HASH-RICEVUTA>
			if(recordR_Q.substring( 17,18).equals("R") && recordR_Q.length()>2000){
				String codiceDiRiscontroRicevuta = DR.getDato("HASH_RICEVUTA");
				recordCRicez += "\n\nCodice di riscontro della ricevuta: "+ codiceDiRiscontroRicevuta;
	 		}
	 		// fine blocco <HASH-RICEVUTA>

			addRiga( "~S" + recordCRicez + "\n~S", stampa);
	    }

	    // Reached only when no ERRORE abort happened, so rejected receipts are never counted as
	    // printed.
	    contatori.increaseRicevuteStampate();
		String str =  textBuffer.toString();
	    // The @# line separates the cover text from the detail lines that follow it.
	    if(tStampRic){
			str += "\n@#\n";
			str += TestoRiga.toString();
		}

		// Any Throwable is swallowed, so a failure before exec returns the unpaginated text and a
		// failure after it returns the paginated text.
		try {
			if (tipoStampa != 1) {

			// 1. scrive la ricevuta su file
			BufferedWriter fileOut = null;
			// SectionSeparator is given the file name rather than the string, so the text is
			// written and the writer closed before it is built.
			fileOut = new BufferedWriter(new FileWriter(fileNamePrint));
			fileOut.write(str);
			fileOut.close();

			// 2. impagina la ricevuta con SectionSeparator
			SectionSeparator servizioPag = new SectionSeparator(fileNamePrint, daPagH2,
															  	subHeader, false);
			if (tipoStampa==3){ //PDF
				servizioPag.setFormatoPDF(true);
			}
			else{
				servizioPag.setFormatoPDF(false);
			}

			// 3. testo impaginato
			str = servizioPag.exec();

            //cancello il file generato per la stampa
			File fileToPrint = new File(fileNamePrint);
			fileToPrint.delete();

            subHeader = new Vector();
			subHeader.addElement(null);
			subHeader.addElement(null);

			} // END "if (tipoStampa != 1)"
		} catch (Throwable t) {
			// errori ignorati
		}
		return str;
  	}

	// versione per le chiamate web: i marcatori dipendono da tipoChiamata
	public String getTestoParte1Web(String recordP, String recordR_Q) {

    	BaseTelem.currentSystem = 4;

	    String strTextIrreg = "";
	    String strAusiliaria = "";

	    StringBuffer textBuffer = new StringBuffer(); 	// testo della comunicazione

	    TestoRiga = new StringBuffer(); // buffer finale righe di dettaglio

		int livello = 2;

		String simboloAltoDx = "~2";
	    String simboloBasDx = "~1";
	    String simboloMaiuscoletto ="~S";
	    String simboloANonCapo = "\n";
	    if(tipoChiamata.equals("I")){
			simboloAltoDx="<strong>";
	    	simboloBasDx="</strong>";
	    	simboloMaiuscoletto="";
	    	simboloANonCapo = "<br>";
	    }
	    if(tipoChiamata.equals("P")){
			simboloAltoDx="";
	    	simboloBasDx="";
	    	simboloMaiuscoletto="";
	    	simboloANonCapo = "\n";
	    }

		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordR_Q);
		DR.setTipoChiamata("E");

		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");

		int ctrSubHeaderFrontespizio = 0;
		int ctrSubHeader = 0;
		boolean appHeaderFrontespizio = true;
		boolean appHeader = true;

		if(!denominazione.equals("")){
			if(codF.trim().length() == 16){
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			} else {
				denominazione = denominazione.trim();
			}
		}


		controllaStringa(denominazione);

		setTestataGenerale (recordR_Q);

		// imposta il testo in base al tipo di comunicazione
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CAP")){
			strTextIrreg = getTestoComunicazioneConcordato(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("CCN")
			||
			recordR_Q.substring(27,30).toUpperCase().startsWith("CTR")){
			strTextIrreg = getTestoComunicazioneTassazione(recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
			strTextIrreg = getTestoComunicazioneINPDAP(recordP, recordR_Q);
		}
		if (recordR_Q.substring(27,30).toUpperCase().startsWith("IVD")){
			strTextIrreg = getTestoComunicazioneIVD(recordR_Q);
		}

		subHeader= new Vector();
		daPagH2 = new Vector();

		strAusiliaria = "";
		textBuffer.append(strTextIrreg);
		if(ctrSubHeaderFrontespizio == 0) {
			appHeaderFrontespizio = true;
			setSubHeaderFrontespizio(recordR_Q);
		}

		// irregolarita' e segnalazioni
		 Vector warning = DR.getDatoVettore("IRREG");
		 Vector segnalazioni = DR.getDatoVettore("SEGNAL");

		// in presenza di segnalazioni o irregolarita' compone il dettaglio
		if(segnalazioni.size() != 0 || warning.size() > 0)  {
			addRiga(strAusiliaria + getTestata(recordR_Q),livello);

			// The separator and titles are built from the chosen markers, so the same layout comes
			// out as print markup, HTML or plain text.
			String riga = simboloANonCapo+"--------------------------------------------------------------------------------------"+simboloANonCapo;
			String titSegn = simboloAltoDx+"                                      SEGNALAZIONI"+simboloBasDx+simboloANonCapo+simboloANonCapo;
			String titIrreg = "                                       IRREGOLARITA'"+simboloBasDx+simboloANonCapo+simboloANonCapo;
			String titRicev = simboloAltoDx+simboloANonCapo+"RICEVUTA DI PRESENTAZIONE   "+simboloBasDx;
			String strData =  "";
			String strProt = "";
			addRiga(getSezione1(recordR_Q),livello);

			if(ctrSubHeader == 0) {
				appHeader = true;
				setSubHeader(recordR_Q);
			}

			 if (recordR_Q.substring(54,55).trim().equals("1")) {
				if (!recordR_Q.substring(66,74).trim().equals("") &&
					!recordR_Q.substring(66,74).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(66,68) + "/" + recordR_Q.substring(68,70) +
		        				"/" + recordR_Q.substring(70,74);
				}
			} else if (recordR_Q.substring(54,55).trim().equals("2")) {
				if (!recordR_Q.substring(68,76).trim().equals("") &&
					!recordR_Q.substring(68,76).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(68,70) + "/" + recordR_Q.substring(70,72) +
		        				"/" + recordR_Q.substring(72,76);
				}
				if (!recordR_Q.substring(55,80).trim().equals("")) {
					strProt = recordR_Q.substring(55,80).trim();
				}
			} else if (recordR_Q.substring(54,55).trim().equals("3")) {
				if (!recordR_Q.substring(65,73).trim().equals("") &&
					!recordR_Q.substring(65,73).trim().equals("00000000")) {
			 		strData = recordR_Q.substring(65,67) + "/" + recordR_Q.substring(67,69) +
						"/" + recordR_Q.substring(69,73);
				}
				if (!recordR_Q.substring(55,73).trim().equals("")) {
					strProt = recordR_Q.substring(55,73).trim();
				}
			}
			if (!recordR_Q.substring(54,55).trim().equals("0") && !recordR_Q.substring(54,55).trim().equals("")) {
				if (!strData.trim().equals("")) {
				  strData = "Data " + strData;
				}
				if (!strProt.trim().equals("")) {
				   strProt = "Protocollo n." + strProt ;
				}
       			if(recordR_Q.substring(54,55).trim().equals("3") ||recordR_Q.substring(54,55).trim().equals("2") ){
					addRiga(titRicev + strData + " " + strProt, livello);
				}
			}

			addRiga (riga, livello);

			if (warning.size() > 0) {
				// An ERRORE first irregularity returns an empty string here whatever the call
				// type, with no outdated-version notice.
				if(((String)warning.elementAt(0)).trim().equals("ERRORE")){
					return "";
				}

				addRiga(simboloMaiuscoletto + titIrreg, livello);

				for (int jj = 0; jj < warning.size(); jj++ ) {
					addRiga(((String)warning.elementAt(jj)).trim() + simboloANonCapo, livello);
				}
				addRiga(riga);
			}
			String rigaSegn = "";

			String rigaSegnNB = "";
			if (segnalazioni.size() != 0) {
				for (int jj = 0; jj < segnalazioni.size(); jj++ )
				{
					if (jj==0) rigaSegn += (String)segnalazioni.elementAt(jj);
					else rigaSegn += simboloANonCapo+(String)segnalazioni.elementAt(jj);
				}
			}

			if (!rigaSegn.trim().equals(""))
			{
				addRiga(simboloMaiuscoletto+titSegn, livello);

				if (!rigaSegn.trim().equals("")) rigaSegnNB += simboloANonCapo;
				if (!rigaSegn.trim().equals("")) rigaSegnNB += simboloMaiuscoletto;
				addRiga(rigaSegnNB+rigaSegn, livello);
				addRiga(riga);
			}

			String noteDataRicezione = DR.getDato("NOTE_DATA_RICEV");
			String recordCRicez = "";
			if (recordR_Q.substring( 17,18).equals("Q")) {
				recordCRicez = simboloANonCapo+"Comunicazione di scarto prodotta il "+
								noteDataRicezione;

			} else {
				recordCRicez =	simboloANonCapo+"Comunicazione di avvenuto ricevimento prodotta il "+
								noteDataRicezione;
			}

			// inizio blocco <HASH-RICEVUTA>
			if(recordR_Q.substring( 17,18).equals("R") && recordR_Q.length()>2000){
				String codiceDiRiscontroRicevuta = DR.getDato("HASH_RICEVUTA");
				recordCRicez += simboloANonCapo+" "+simboloANonCapo+"Codice di riscontro della ricevuta: "+ codiceDiRiscontroRicevuta;
	 		}
	 		// fine blocco <HASH-RICEVUTA>

			addRiga( simboloMaiuscoletto + recordCRicez + simboloANonCapo + simboloMaiuscoletto, livello);
	    }

		// The detail lines follow the cover text directly; with no notices or irregularities
		// TestoRiga is empty, and only the cover text is returned.
		String str =  textBuffer.toString();
		str += TestoRiga.toString();

		return str;
  	}

	/**
	 * Builds the notice returned for an ERRORE record. It names the model at positions 27-31 and
	 * the protocol at 0-16, adds the six-character value at 32-37 for R records, then gives the
	 * tax code and name and says the receipt cannot be produced because the application version is
	 * not the latest.
	 */
	private String getTestoRicevutaErrata(String recordR_Q) {

		String TestoRicevutaErrata = "";
		String finale= "";
		String inizio= "";
		String numProto = recordR_Q.substring(0,17);

		String data = recordR_Q.substring(32,38);

		String nome = "";
		String label = "";


		String codF = recordR_Q.substring(38,54).trim();

		String denominazione = recordR_Q.substring(246,306);

		// A 16-character tax code labels the name as cognome e nome, and any other length labels
		// it as denominazione; the label follows the tax code line.
		if (!denominazione.equals("")) {
			if(codF.trim().length() == 16){
				label = "  cognome e nome : ";
				denominazione = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();
			}
			else {
				label = "  denominazione  : ";
				denominazione = denominazione.trim();
			}
		}

		// Here the value returned by controllaStringa is what gets printed as the name.
		nome = controllaStringa(denominazione);

		String ric = "";


        // R records are described as acquired under the protocol and the value from 32-37; other
        // kinds are described as rejected under the sending's protocol, without that value.
        if(recordR_Q.substring(17,18).trim().equals("R"))
        {
	 		ric = "\n                              ATTENZIONE !\n"+
					"\n La ricevuta relativa alla dichiarazione modello "+
	          		recordR_Q.substring(27,32) +
	          		" acquisita con protocollo\n " +
	          		numProto + " - " +
	          		data +
	          		" di : ";
		}
		else
		{
			ric = "\n                              ATTENZIONE !\n"+
					"\n La ricevuta relativa alla dichiarazione modello "+
	          		recordR_Q.substring(27,32) +
	          		" scartata con protocollo\n dell'invio " +
	          		numProto  +
	          		" di : ";
       	}

		inizio =
			"\n"+
			ric+
			"\n";
		finale = "" +
   		"   codice fiscale : " + codF + "\n" +
   		" " + label + nome + "\n\n" +
		    " non può essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n"+
      		" l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n"+
      		" all'applicazione  \"Servizio telematico\".";
       	TestoRicevutaErrata = inizio + "\n" + finale;

   		return TestoRicevutaErrata;

	} // end getTestoRicevutaErrata()


}

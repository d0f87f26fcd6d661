/*
 * Builds the printable text of a receipt from two fixed-width records, a P record and an R or Q
 * record. It picks a communication body by the three-character model code in columns 27–30, then
 * adds a block of irregularities and notices read through DatiRicevuta15. getTestoParte1 is the
 * entry point. It updates the ContatoriRicevute counters, gathers event lines through addRiga into
 * TestoRiga, and for print modes other than 1 writes the text to a work file that SectionSeparator
 * splits using the static subHeader and daPagH2 vectors. getTestoScelte and getTestoUNI build
 * model-specific bodies, swapping the ~2/~1/~S markers for HTML tags or blanks according to
 * tipoChiamata.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class  Ricevuta15 {

	/**
	 * Static, so every instance shares it. getTestoParte1 replaces it on each call and hands it to
	 * SectionSeparator, then leaves it holding two null entries.
	 */
	protected static Vector subHeader = new Vector ();
	/**
	 * Null until the first getTestoParte1 call, which gives it a fresh empty Vector before passing
	 * it to SectionSeparator.
	 */
	protected static Vector daPagH2 = null;	
	protected			int ctrRighe=0;
	
	/**
	 * Reset at the start of every getTestoParte1 call; its content is added to the result after
	 * the "@#" marker only when the receipt has irregularities or notices.
	 */
	protected 			StringBuffer TestoRiga;
	/**
	 * Relative name, so the work file is created in the current working directory and deleted once
	 * SectionSeparator has read it.
	 */
	private String fileNamePrint    = "ftstam";
	/**
	 * Loaded with both records at the start of each getTestoParte1 call; every later getDato and
	 * getDatoVettore lookup in this class reads from those records.
	 */
	private DatiRicevuta15 DR			= new DatiRicevuta15();	

	private String tipoChiamata = "E";			// tipoChiamata ["E" = no HTML, "I" = HTML]
	 
	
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

}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta16 {

	/**
	 * These vectors are static, so every instance shares them. Calls on different instances at the
	 * same time would overwrite each other's subheaders and page data.
	 */
	protected static Vector subHeader = new Vector();
	protected static Vector daPagH2  = null;

	protected int ctrRighe = 0;
	protected StringBuffer TestoRiga;
	private String fileNamePrint = "ftstam";
    private DatiRicevuta16 DR = new DatiRicevuta16();

	private String tipoChiamata = "E";

    public String getTestoParte1(String Trma, String RqsRsp,ContatoriRicevute cntRicevute,Integer ModoChiamata) {

    	
    	// This assigns a static field on BaseTelem, so the value stays set for every other user of
    	// that class after this call.
    	BaseTelem.currentSystem = 4;
		String TestoReturn = "";
		String EMPTY_TEMPLATE ="";
		
		StringBuffer SbUno = new StringBuffer();

		TestoRiga = new StringBuffer();
    	
		int ctrModo = ModoChiamata.intValue();
		
		ctrRighe = 0;
		
		cntRicevute.increaseRicevuteSelezionate();
		
		// A result of -9 rejects the receipt. It is counted as wrong and an empty string is
		// returned before any record field is read.
		int errVersione = controllaVersione(Trma);
		if (errVersione == -9){
			cntRicevute.increaseRicevuteErrate();
			return EMPTY_TEMPLATE;
		}

		// The request is a fixed-position record. Positions 38-54 hold a 16-character fiscal code,
		// and 246-306 hold a 60-character name.
		String codfScelte        	= RqsRsp.substring(38,54).trim();
		String Denom             	= RqsRsp.substring(246,306);
		
		DR.setRecordP(Trma);
		DR.setRecordR_Q(RqsRsp);
		DR.setTipoChiamata("E");
		DR.getDato("RESP_CF");
		DR.getDato("RESP_TIPO");
		DR.getDato("RESP_DENOM");
		DR.getDato("RESP_PROG");
		//			
		boolean flgFrontesp = false; 
		boolean flgSubHead = false;

		String Stringa3 = "";
		
		String DENOMINAZIONE = "";
		String EnteSgn = "";
		if (!Denom.equals("")) {
			// A 16-character code marks a person. The first 24 characters are the surname and the
			// rest the given name, joined with one space.
			if (codfScelte.trim().length() == 16){
				EnteSgn = Denom.substring(0,24).trim();
				DENOMINAZIONE = EnteSgn + " " +
								Denom.substring(24).trim();
			}else{
				DENOMINAZIONE = Denom.trim();
			}
		}
		DENOMINAZIONE = controllaStringa(DENOMINAZIONE);		
		
		setTestataGenerale(RqsRsp);
		
		// Positions 27-30 hold the model code, and it selects which header text fills Stringa3. If
		// no prefix matches, Stringa3 stays empty.
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("CCN") || RqsRsp.substring(27,30).toUpperCase().startsWith("CTR")) {
			Stringa3 = getTestoComunicazioneTassazione(RqsRsp);
		}
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("CUR")) {
			Stringa3 = getTestoComunicazioneCUR(RqsRsp);
		}			
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("IVD")) {
			Stringa3 = getTestoComunicazioneIVD(RqsRsp);
		}
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("AS1")) {
			Stringa3 = getTestoAiutiStato(RqsRsp);
		}
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("SCE") ||
		    RqsRsp.substring(27,30).toUpperCase().startsWith("SCS") ||
		    RqsRsp.substring(27,30).toUpperCase().startsWith("SCC") ||
		    RqsRsp.substring(27,30).toUpperCase().startsWith("SCP"))
		  {	
				Stringa3 = getTestoScelte(RqsRsp);
		}
		
		// Both shared vectors are reset on each call, so pagination data from a previous receipt
		// never leaks into this one.
		subHeader = new Vector();
		daPagH2  = new Vector();
		String riga0 = "";
		
		SbUno.append(Stringa3);
		
		
		// The flag is local and starts false, so the front-page subheader is set on every call.
		if (!flgFrontesp){
			flgFrontesp = true;
			setSubHeaderFrontespizio(RqsRsp);
		}

		Vector IRREG = DR.getDatoVettore("IRREG");
		Vector SEGNAL;
		// per CUR le segnalazioni sono lette separatamente
		if (RqsRsp.substring(27,30).toUpperCase().startsWith("CUR"))
			SEGNAL = DR.getDatoVettore("SEGNAL_CUR");
		else
			SEGNAL = DR.getDatoVettore("SEGNAL");
		

		boolean flgMaiStaSuMod = false;

		// With no notices and no irregularities, only Stringa3 is returned. The detail section and
		// its "@#" marker are both left out.
		if (SEGNAL.size() == 0 && IRREG.size()<= 0){
			// Ricevuta muta.
		}else{
			flgMaiStaSuMod = true;
			addRiga(riga0 + getTestata(RqsRsp), ctrModo);
			String riga1 = "\n" + "--------------------------------------------------------------------------------------" + "\n";
			String riga4 = "                                      ~2SEGNALAZIONI~1\n\n";
			String riga5 = "                                       ~2IRREGOLARITA'~1\n\n";
			String riga6 = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
			String riga7 = "";
			String riga8 = "";

			if (RqsRsp.substring(27,30).toUpperCase().startsWith("CUR")) {
				addRiga(getSezione1_CUR(RqsRsp), ctrModo);
			}else
				addRiga(getSezione1(RqsRsp), ctrModo);

			if (!flgSubHead){
				flgSubHead = true;
				setSubHeader(RqsRsp);
			}
		
			String mac       = "";
			String dataRicev = "";
			// Position 54 selects the layout of the receipt data. With "1", the date is read as
			// DDMMYYYY at 66-74, so "25032016" becomes "25/03/2016".
			if (RqsRsp.substring(54,55).trim().equals("1")) {
				if (!RqsRsp.substring(66,74).trim().equals("") &&
					!RqsRsp.substring(66,74).trim().equals("00000000")){
					dataRicev = RqsRsp.substring(66,68)+"/"+
								RqsRsp.substring(68,70)+"/"+
								RqsRsp.substring(70,74);
				}
			}else if (RqsRsp.substring(54,55).trim().equals("2")) {
					if (!RqsRsp.substring(68,76).trim().equals("") &&
					    !RqsRsp.substring(68,76).trim().equals("00000000")){
						dataRicev = RqsRsp.substring(68,70)+"/"+
									RqsRsp.substring(70,72)+"/"+
									RqsRsp.substring(72,76);
					}
					if (!RqsRsp.substring(55,80).trim().equals(""))					
						mac = RqsRsp.substring(55,80).trim();			
			}else if (RqsRsp.substring(54,55).trim().equals("3")) {
					if (!RqsRsp.substring(65,73).trim().equals("") &&
						!RqsRsp.substring(65,73).trim().equals("00000000")){
						dataRicev = RqsRsp.substring(65,67)+"/"+
									RqsRsp.substring(67,69)+"/"+
									RqsRsp.substring(69,73);
					}
					if (!RqsRsp.substring(55,73).trim().equals(""))					
						mac = RqsRsp.substring(55,73).trim();			
			}
			// A "0" or blank selector clears both values, whatever the branches above read.
			if (RqsRsp.substring(54,55).trim().equals("0") || RqsRsp.substring(54,55).trim().equals("")) 
			{
				dataRicev = "";
				mac = "";
			}
			if (!dataRicev.trim().equals("")) {
				dataRicev = "Data " + dataRicev;
			}
			if (!mac.trim().equals("")) {
				mac = "Protocollo n." + mac;
			}
			// The presentation line is written only for layouts 2 and 3. Layout 1 computes a date
			// that is never printed here.
			if ((RqsRsp.substring(54,55).trim().equals("3")) ||
			    (RqsRsp.substring(54,55).trim().equals("2"))) {
				addRiga(riga6 + dataRicev + " " + mac, ctrModo);
			}

			addRiga(riga1, ctrModo);

			if (IRREG.size()>0) {
				// If the first irregularity is "ERRORE", the whole receipt is replaced by the
				// outdated-version text, or by an empty string in mode 1. Rows already added to
				// TestoRiga are dropped, and the receipt is counted as wrong, not printed.
				if (((String)IRREG.elementAt(0)).trim().equals("ERRORE")) {
					String Stringa2;
					if (ModoChiamata.intValue() == 1)
						Stringa2 = "";
					else
						Stringa2	= getTestoRicevutaErrata(RqsRsp);
					
					cntRicevute.increaseRicevuteErrate();
					return Stringa2;
				}
				addRiga("~S" + riga5, ctrModo);
				for (int iir = 0 ; iir < IRREG.size() ; iir++) {
					addRiga(((String)IRREG.elementAt(iir)).trim() + "\n", ctrModo);
				}
				addRiga(riga1);
			}
			
			boolean flgSegn = false;
			String Segnal = "";
			String DadaCapo = "";
			if (SEGNAL.size() != 0) {
				// This joins the notices with newlines between them and none before the first.
				for (int is = 0 ; is < SEGNAL.size() ; is++) {
					if (is==0) flgSegn = false;
					if (!flgSegn) {
						Segnal = Segnal + ((String)SEGNAL.elementAt(is));
					}else{
						Segnal = Segnal + "\n" + ((String)SEGNAL.elementAt(is));
					}
					flgSegn = true;
				}
			}						
			if (!Segnal.trim().equals("")) {
				addRiga("~S" + riga4, ctrModo);
				
				if (!Segnal.trim().equals("")) {
					DadaCapo = DadaCapo + "\n";
				}
				if (!Segnal.trim().equals("")) {
					riga7 = "~S";
				}
				riga8 = riga7 + Segnal;
				
				addRiga(DadaCapo+riga8, ctrModo);
				addRiga(riga1);
			}
			
			dataRicev = DR.getDato("NOTE_DATA_RICEV");
			
			// Position 17 holds the record kind. "Q" is a rejection notice; anything else is
			// worded as an acknowledgement of receipt.
			if (RqsRsp.substring(17, 18).equals("Q"))
				riga7 = EMPTY_TEMPLATE +  "\nComunicazione di scarto prodotta il "+
							dataRicev;
			else
				riga7 = EMPTY_TEMPLATE +  "\nComunicazione di avvenuto ricevimento prodotta il "+
							dataRicev;
			// The receipt hash line is added only to "R" records longer than 2500 characters.
			if (RqsRsp.substring(17,18).equals("R") && RqsRsp.length() > 2500){
				Stringa3 = DR.getDato("HASH_RICEVUTA");
				Stringa3 = riga7 + "\n\nCodice di riscontro della ricevuta: " + Stringa3;
			}else{
				Stringa3 = riga7;
			}
			
			addRiga("~S" + Stringa3 + "\n~S", ctrModo);
		}

		
		cntRicevute.increaseRicevuteStampate();
		
		TestoReturn = SbUno.toString();

		// "@#" separates the header text in SbUno from the detail rows in TestoRiga.
		if (flgMaiStaSuMod) {
			TestoReturn += "\n@#\n";
			TestoReturn += TestoRiga.toString();
		}
		
				
		
		// Mode 1 returns the raw text. Other modes write it to the file "ftstam" in the working
		// directory, paginate it with SectionSeparator and delete the file. Two calls running at
		// once would share that file name.
		if (ctrModo != 1) {

			try{
				Object theOutFile = null;
						
				theOutFile = new BufferedWriter( new FileWriter(fileNamePrint));
				((BufferedWriter)theOutFile).write(TestoReturn);
				((BufferedWriter)theOutFile).close();
				SectionSeparator ss;
				ss = new SectionSeparator(fileNamePrint,daPagH2,subHeader,false);
				// Mode 3 asks SectionSeparator for PDF output.
				if (ctrModo == 3)
					ss.setFormatoPDF(true);
				else
					ss.setFormatoPDF(false);
	
				TestoReturn = ss.exec();
				// cancello il file temporaneo
				File fToDelete = new File(fileNamePrint);
				fToDelete.delete();
				
				// After a successful run, subHeader is left holding two null entries.
				subHeader = new Vector();
				subHeader.addElement(null);
				subHeader.addElement(null);
			}catch(Throwable Th){
			}
		}
		return TestoReturn;
    }
    
private String getTestoRicevutaErrata(String REQ) {
		
	String TestoRicevutaUtente = "";
		
	String idTrasmissione = REQ.substring( 0,17);
	String ProgRic        = REQ.substring(32,38);
	String Dati        	  ="";
    String Campo          ="";
    String DENOMINAZIONE  ="";
    String codfScelte      = REQ.substring( 38,54).trim();
   	// Only model "INP" carries the name at 246-306. Other models read it at 77-137.
   	if (REQ.substring(27,30).trim().equals("INP")) {
   		DENOMINAZIONE = REQ.substring(246,306);
   	}else{
   		DENOMINAZIONE = REQ.substring(77,137);	
   	}
   	if (!DENOMINAZIONE.equals("")) {
		if (codfScelte.trim().length() == 16){	
			Campo = "  cognome e nome : ";
			DENOMINAZIONE = DENOMINAZIONE.substring(0,24).trim() + " " +
							DENOMINAZIONE.substring(24).trim();
		}else{
			Campo = "  denominazione  : ";
			DENOMINAZIONE = DENOMINAZIONE.trim();
		}
	}
	DENOMINAZIONE = controllaStringa(DENOMINAZIONE);

	
	String Dati1 = "";
	String Parte = "";

	// An "R" record is described as acquired under its protocol and progressive number. Other
	// records are described as rejected, quoting the transmission id.
	if (REQ.substring(17,18).trim().equals("R")) {
		Parte = "\n"+
			"                              ATTENZIONE !"+ "\n\n"+
			" La ricevuta relativa alla dichiarazione modello "+
			REQ.substring(27,32) + " acquisita con protocollo\n "+
			idTrasmissione + " - " + ProgRic + " di : ";
	}else{
		Parte = "\n"+
			"                              ATTENZIONE !"+ "\n\n"+
			" La ricevuta relativa alla dichiarazione modello "+
			REQ.substring(27,32) + " scartata con protocollo\n "+
			"dell'invio " + idTrasmissione + " di : ";
	}

	Dati      = TestoRicevutaUtente + "\n" + Parte + "\n\n";				
	Dati1	  = Dati + 
		"   codice fiscale : "+ codfScelte 
		+ "\n";
	
	Dati	  = Dati1 + 
			" "+ Campo + DENOMINAZIONE + "\n\n";

	Dati	  = Dati + 
			" non puo' essere prodotta  in  quanto la versione dell'applicazione utilizzata  " ;
	Dati	  = Dati + 
			"non  e'\n l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n " +
			"all'applicazione  \"Servizio telematico\".";
			
	
	return Dati;
}

	public String getTestoScelte(String REQ){
		
		String DatiTrasm = REQ;
		String DatiTrasmessi = REQ;

		String rigaIniziale = "~S";
		String ACapo = "\n";
		// Call type "I" produces HTML, with no "~S" prefix and "<br>" line breaks.
		if (this.tipoChiamata.equals("I")) {
	        rigaIniziale = "";
	        ACapo = "<br>";
		}
		
		String curSeparatore = "--------------------------------------------------------------------------------------\n";

		DatiTrasm = DatiTrasmessi;

		
		StringBuffer documentoFinale = new StringBuffer();

		// The header is added only for call type "E".
		if (this.tipoChiamata.equals("E")) {
			documentoFinale.append(rigaIniziale+getTestata(DatiTrasm));
		}
		
		documentoFinale.append(getSezione1(DatiTrasm));
		
		documentoFinale.append(ACapo);
		documentoFinale.append(curSeparatore);						
		
		
		// The closing row is added only for "E" calls on "R" records.
		if (this.tipoChiamata.equals("E") && DatiTrasm.substring(17,18).equals("R"))	
			documentoFinale.append(rigaIniziale+getRigaFinale(DatiTrasm));
	
		documentoFinale.append(ACapo+rigaIniziale);

		
		return documentoFinale.toString();

	}

	public String getTestoUNI(String REQ) {
		
		String DatiTrasm = REQ;
		String DatiTrasmessi = REQ;

		String rigaIniziale = "~S";
		String ACapo = "\n";
		if (this.tipoChiamata.equals("I")) {
	        rigaIniziale = "";
	        ACapo = "<br>";
		}

		// "~2" and "~1" wrap bold text for the print formatter. Call type "I" maps them to HTML
		// strong tags, and types starting with "P" drop them.
		String ben = "~2";
		String bdi = "~1";
		
		if (this.tipoChiamata.equals("I")) {
		        rigaIniziale = "";
		        ACapo = "<br>";
		        ben = "<strong>";
		        bdi = "</strong>";
				}
		if (this.tipoChiamata.startsWith("P")) {
			ben = "";
			bdi = "";
			rigaIniziale = "";
			ACapo = "\n";
	    }
		
		String curSeparatore = "--------------------------------------------------------------------------------------" +
	                            ACapo;
		
		String rientro = "                            ";
		String quadri_eredi = "                            ";
		String quadri_dichiarazione = "                            ";
		String quadri_eredita = "                            ";
		String quadri_firma = "                            ";
		String quadri_impegno = "                            ";
		String quadri_presentazione = "                            ";
		String quadri_tipodich = "                            ";
		String quadri_altridati	= "";
		
		// Every label is padded to 28 characters, the same width as rientro, so label and
		// continuation rows line up.
		quadri_eredi = ben + "RAPPRESENTANTE FIRMATARIO   " + bdi;
		quadri_dichiarazione = ben + "DELLA DICHIARAZIONE         " + bdi;
	    quadri_firma = ben + "FIRMA DELLA DICHIARAZIONE   " + bdi;
	    quadri_impegno = ben + "IMPEGNO ALLA PRESENTAZIONE  " + bdi;
	    quadri_presentazione = ben + "TELEMATICA                  " + bdi;
	    quadri_tipodich = ben + "TIPO DI DICHIARAZIONE       " + bdi;
						
		DatiTrasm = DatiTrasmessi;
		// UNI models relabel the representative block as heir or curator. U50 and U6x models add
		// an other-data block.
		if (DatiTrasm.substring(27,30).equals("UNI")) {
			quadri_eredi = ben + "EREDE, CURATORE             " + bdi;
		    quadri_dichiarazione = ben + "FALLIMENTARE  O             " + bdi;
			quadri_eredita = ben + "DELL'EREDITA', ETC.         " + bdi;
		}
	    if (DatiTrasm.substring(27,30).equals("U50") ||
	        DatiTrasm.substring(27,30).startsWith("U6")) {
	    		quadri_altridati = ben + "ALTRI DATI                  " + bdi;
	    }
		


		StringBuffer documentoFinale = new StringBuffer();

		if (this.tipoChiamata.equals("E") || this.tipoChiamata.equals("P730")){
			documentoFinale.append(rigaIniziale+getTestata(DatiTrasm));
		}
		
		documentoFinale.append(getSezione1(DatiTrasm));
		
		documentoFinale.append(ACapo);

		// When position 261 is "1", the P.IVA, heir, declared-frames, VISTO, certification and
		// declaration-type blocks are all skipped.
		if (!DatiTrasm.substring(261,262).equals("1")) {
			String piva_contribuente = DR.getDato("CONTR_PIVA");
	        if (!piva_contribuente.trim().equals("")) {
	        	documentoFinale.append(rientro+"Partita IVA     : "+piva_contribuente +ACapo);
	        }
		}
		
		// The merger or split fiscal code is shown for every model except UNI.
		if (!DatiTrasm.substring(27,30).equals("UNI")) {
			documentoFinale.append(ACapo);
			documentoFinale.append(rientro+
		                "Codice fiscale  del soggetto incorporante  o risultante"+
		                ACapo);										  
			documentoFinale.append(rientro+
		                "dalla fusione (fusione) oppure  quello del beneficiario"+
		                ACapo);										  
			documentoFinale.append(rientro+
		                "designato (scissione): "+DR.getCF_Fusione() + ACapo);										  
		}
		

		documentoFinale.append(curSeparatore);
	
		String qu="";
        String STR_SITUAZ_PART_01="";
        
		if (!DatiTrasm.substring(261,262).equals("1")) {
			Vector vEr = new Vector();
	        vEr = DR.getDatoVettore("EREDE");
	
	        // EREDE must hold at least 4 entries, or 7 for UNI, or elementAt throws.
	        qu = (String)vEr.elementAt(0);
	        String qu_c = quadri_eredi + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(1);
	        qu_c = quadri_dichiarazione + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(2);
	        qu_c = quadri_eredita + qu;			
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(3);
	        qu_c = rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
		if (DatiTrasm.substring(27,30).equals("UNI")) {
			qu = (String)vEr.elementAt(4);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(5);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	        qu = (String)vEr.elementAt(6);
	        qu_c =  rientro + qu;
	        documentoFinale.append(qu_c + ACapo);
	    }

		documentoFinale.append(curSeparatore);
	}
/*			ALTRI DATI	*/
    if (DatiTrasm.substring(27,30).equals("U50") ||
        DatiTrasm.substring(27,30).startsWith("U6")) {
    	String aDatiS ="";
    	Vector aDatiV = new Vector();
    	aDatiV = DR.getDatoVettore("ALTRI_DATI");
    	for (int indAD =0; indAD < aDatiV.size();indAD++){
    		if (indAD == 0)
    			aDatiS = quadri_altridati + (String)aDatiV.elementAt(indAD);
    		else
    			aDatiS = rientro  + (String)aDatiV.elementAt(indAD);
    		
    		documentoFinale.append(aDatiS + ACapo);
    	}								
        
    	String U48 = "--";
	    String P48 = "";
		// A two-character code at 2005-2007 that is blank, "0" or "00" is shown as "--".
		if (!DatiTrasm.substring(2005,2007).trim().equals("") &&
	         !DatiTrasm.substring(2005,2007).trim().equals("0") &&
	         !DatiTrasm.substring(2005,2007).trim().equals("00"))
	        P48 = DatiTrasm.substring(2005,2007).trim() ;
	        
		if (!P48.trim().equals("")) U48 = "" + P48;
		
	    STR_SITUAZ_PART_01 = rientro + "Situazioni particolari: " + U48 ;
	    documentoFinale.append(STR_SITUAZ_PART_01 + ACapo);
	    documentoFinale.append(curSeparatore);
	}

        String QU_U43 = "";
        String datiQuadri = DR.getDato("QUADRI_D_UNI");
        if (!DatiTrasm.substring(261,262).equals("1"))  {
        	String sub_quadri = "                   ";
            Vector Ve = new Vector();
            Ve.removeAllElements();
            String cU043 = "";
            cU043 = datiQuadri;
            if (!cU043.trim().equals("")){
            	cU043 = cU043.trim();
                // Declared frames longer than 37 characters are split by contaCaratteri into
                // continuation rows indented under the first. An empty value prints "---".
                if (cU043.trim().length()>37){
                    Ve = contaCaratteri(cU043.trim(),37);
                }else{
                    Ve.addElement(cU043);
                }
            }else{
            	Ve.addElement("---");
            }            
            String U43="";
            for (int iV = 0 ; iV < Ve.size();iV++){
            	U43 = Ve.elementAt(iV).toString();
            	if (iV==0)
                	QU_U43 = quadri_firma + "Quadri dichiarati: " + U43;
            	else
            		QU_U43 = rientro + sub_quadri + U43;
	            documentoFinale.append(QU_U43 + ACapo);
	        }
        }

        Vector VeF = new Vector();

        VeF = DR.getDatoVettore("FIRMA");
        	
        String U45 ="";
        String U25 = "";
        for(int iFirma = 0 ; iFirma < VeF.size();iFirma++){
        	U45 =  U25 + (String)VeF.elementAt(iFirma);
            // When position 261 is "1", the signature label moves onto each signature row, because
            // the frames row that normally carries it is skipped.
            if (DatiTrasm.substring(261,262).equals("1"))
            	QU_U43 = quadri_firma + U45;
            else
            	QU_U43 = rientro + U45;
            documentoFinale.append(QU_U43 + ACapo);
        }
        if (DatiTrasm.substring(27,30).startsWith("U6")) {
        	String P06 = "---";
      	    // For U6x models, position 2324 is printed as is unless it is blank or "0", which show
      	    // as "---".
      	    if (!DatiTrasm.substring(2324,2325).trim().equals("") &&
      		    !DatiTrasm.substring(2324,2325).trim().equals("0")) {
      			P06 = DatiTrasm.substring(2324,2325) ;
      		}
      	    documentoFinale.append(rientro + "Casella redditi/IVA: " + P06+ACapo);
		}
      	
        if (DatiTrasm.substring(27,30).startsWith("U6")) {
	        	Vector eIn = new Vector();
	        	eIn = DR.getDatoVettore("FIRMA_INCARICATI");
      	        String dummy = rientro + ACapo;
      	        documentoFinale.append(dummy);
      	        
      	      for (int eInInd = 0; eInInd < eIn.size();eInInd++){ 	
      	        	String U39 = "";
      	        	U39 = eIn.elementAt(eInInd).toString();
      	          
      	        	dummy = rientro + U39 + ACapo;
      	          
      	        	documentoFinale.append(dummy);
      	        }
      	 }
        documentoFinale.append(curSeparatore);
  
  if (!DatiTrasm.substring(261,262).equals("1")) {
	  // quadro VISTO
	  String quV = getVisto(DatiTrasm);
      documentoFinale.append(rigaIniziale+quV);
      documentoFinale.append(curSeparatore);
      
      String QuTr = "";
      QuTr = getCertifTributaria(DatiTrasm);
      documentoFinale.append(rigaIniziale+QuTr);
      documentoFinale.append(curSeparatore);
  } 
      
      Vector U42 = new Vector();
      U42 = DR.getDatoVettore("PRESENTAZIONE_UNI");
      String U42V="";
      String U011="";
      // PRESENTAZIONE_UNI must hold at least two entries, which take the commitment and telematic
      // labels. Later entries are indented.
      U42V = (String)U42.elementAt(0);
      U011 = quadri_impegno + U42V;
      documentoFinale.append(rigaIniziale+U011 + ACapo);
      U42V = (String)U42.elementAt(1);
      U011 = quadri_presentazione + U42V;
      documentoFinale.append(U011 + ACapo);
      for(int iU42=2;iU42<U42.size();iU42++){
    	  U42V = (String)U42.elementAt(iU42);
    	  U011 = rientro + U42V;
    	  documentoFinale.append(U011 + ACapo);
      }
      
      documentoFinale.append(curSeparatore);        
  	
      if (!DatiTrasm.substring(261,262).equals("1")) {
	      Vector U41 =new Vector();
	      U41 = DR.getDatoVettore("TIPO_DICH_UNI");
	      // TIPO_DICH_UNI must hold at least one entry when this block runs.
	      U42V = (String)U41.elementAt(0);
	      U011 = quadri_tipodich + U42V;
	      documentoFinale.append(rigaIniziale+U011 + ACapo);
	      for(int iU41=1 ; iU41<U41.size();iU41++){
	    	  U42V = (String)U41.elementAt(iU41);
	    	  U011 = rientro + U42V;
	    	  documentoFinale.append(U011 + ACapo);
      	  }
      }
      
     
      
      documentoFinale.append(curSeparatore);
      
      // RIGA FINALE.
      if (this.tipoChiamata.equals("E") && DatiTrasm.substring(17,18).equals("R"))	
    	  documentoFinale.append(rigaIniziale+getRigaFinale(DatiTrasm));
  
      documentoFinale.append(ACapo+rigaIniziale);

     return documentoFinale.toString();
	}
	
}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.BaseTelem;
import java.util.Vector;

public class Ricevuta13 {

    /**
     * Call mode: "E" is the default, "I" switches markup to HTML and suppresses the header, "P"
     * (or "P730") selects plain text for PDF.
     */
    private String tipoChiamata = "E";
    private DatiRicevuta13 DR = new DatiRicevuta13();
    protected StringBuffer TestoRiga;
    private String chiamata730_PDF = "";



// Componi il testo di una RICEVUTA DI COMUNICAZIONE TASSAZIONE (CCN) o TRASPARENZA (CTR)

	public String getTestoComunicazioneTassazione(String record) {
		
		String testo = "";
		StringBuffer testoTmp = new StringBuffer();

		// caratteri di formattazione
		String begin_grassetto = "~2";			// segue carattere highlight
		String end_grassetto = "~1";			// riabilita testo non highlight
		String lineato  = "~S";
		String a_capo = "\n";
		
		// se stampa indiretta
		if (tipoChiamata.equals("I")) {
			begin_grassetto = "<strong>";
			end_grassetto = "</strong>";
			lineato = "";
			a_capo = "<br>";	
		}
				
		String sqBk = "--------------------------------------------------------------------------------------\n";
		String rientro = "                            ";
		
		String titoloNumeroProtocollo = begin_grassetto + "COMUNICAZIONE PROTOCOLLO N. "+end_grassetto;
		String titoloComunicazioneScartata = begin_grassetto + "COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+end_grassetto;
		String titoloDatiSocieta = begin_grassetto+"DATI DELLA SOCIETA'         "+end_grassetto;
		String titoloOEnteConsolidante = begin_grassetto+"O ENTE CONSOLIDANTE         "+end_grassetto;
		String titoloDatiRappresentante = begin_grassetto+"DATI DEL RAPPRESENTANTE     "+end_grassetto;
		String titoloFirmatarioComunicazione = begin_grassetto+"FIRMATARIO DELLA            "+end_grassetto;
		String titoloComunicazione = begin_grassetto+"COMUNICAZIONE               "+end_grassetto;
		String titoloTipoComunicazione = begin_grassetto+"TIPO DI COMUNICAZIONE       "+end_grassetto;
		String titoloImpegnoAllaPresentazioneTelematica = begin_grassetto+"IMPEGNO ALLA PRESENTAZIONE  "+end_grassetto;
		String titoloTelematica = begin_grassetto+"TELEMATICA                  "+end_grassetto;
		String titoloRegimeTrasparenza = begin_grassetto+"REGIME DI TRASPARENZA       "+end_grassetto;
		
		String sx_770 = record;
		
		/// FASE 1 - STAMPO LA TESTATA ///
		
		if (tipoChiamata.equals("E")) {				
			// The header is printed only in "E" mode; in "I" mode the text starts directly with
			// section 1.
			testoTmp.append(lineato+getTestata(sx_770));
		}
		
		testoTmp.append(getSezione1(sx_770));
								
		testoTmp.append(a_capo);				
		testoTmp.append(sqBk);
		
		/// FASE 2 - SEZIONE 2 ///
		
		Vector result = new Vector();
		// IL FIRMATARIO E' IN LINEA RIGA CON EREDE
		result = DR.getDatoVettore("EREDE");

		// The EREDE vector must hold at least three elements (representative, signatory,
		// communication); fewer makes elementAt throw ArrayIndexOutOfBoundsException.
		testoTmp.append(titoloDatiRappresentante+(String)result.elementAt(0)+a_capo);
		testoTmp.append(titoloFirmatarioComunicazione+(String)result.elementAt(1)+a_capo);
		testoTmp.append(titoloComunicazione+(String)result.elementAt(2)+a_capo);		
		
		/// FASE 3 - SEZIONE 3 ///
		testoTmp.append(sqBk);
		
		
		// Tipo comunicazione				
		Vector result1 = new Vector();
		result1 = DR.getDatoVettore("TIPO_COM");	
		// The first element goes beside the title; the others are indented under it with rientro,
		// which is 28 spaces, the same width as the padded titles.
		testoTmp.append(titoloTipoComunicazione+(String)result1.elementAt(0)+a_capo);					
		for (int i=1; i<result1.size(); i++)
			testoTmp.append(rientro+(String)result1.elementAt(i)+a_capo);			
					
		testoTmp.append(sqBk);
	
		// Regime trasparenza 		
		if ((record.substring(27, 30).toUpperCase().startsWith("CTR"))) {					
			Vector result2 = new Vector();	
			result2 = DR.getDatoVettore("TRASPARENZA");	
			testoTmp.append(titoloRegimeTrasparenza+(String)result2.elementAt(0)+a_capo);						
			for (int i=1; i<result2.size(); i++)
				testoTmp.append(rientro+(String)result2.elementAt(i)+a_capo);					
					
			testoTmp.append(sqBk);			
		}
				
		// impegno alla presentazione
		Vector result3 = new Vector();		
		result3 = DR.getDatoVettore("PRESENTAZIONE");	
		// PRESENTAZIONE needs at least two elements: the first two fill the two-line title, and
		// any further ones are indented from index 2 onward.
		testoTmp.append(lineato + titoloImpegnoAllaPresentazioneTelematica+(String)result3.elementAt(0)+a_capo);
		testoTmp.append(titoloTelematica+(String)result3.elementAt(1)+a_capo);
			
		for (int i=2; i<result3.size(); i++)
			testoTmp.append(rientro+(String)result3.elementAt(i)+a_capo);			

		testoTmp.append(sqBk);
						
		// RIGA FINALE		
		if ((tipoChiamata.equals("E")) && (sx_770.substring(17, 18).equals("R"))) {	
			String riga_finale = getRigaFinale(sx_770);
			testoTmp.append(lineato+riga_finale);
		}
						
		testoTmp.append(a_capo);
		testoTmp.append(lineato);			
		
		return testoTmp.toString();
	}

  

	///////////////////////////////////
	/// FORMULA IL TESTO INTERNET   ///
	//////////////////////////////////
  
	public String getTestoInternet(String recordP, String recordRQ) { 
    
        String testoInternet = ""; 
    
        // INP types go to a dedicated builder; every other type code goes through
        // getTestoInternet_ALL.
        if (recordRQ.substring(27,30).toUpperCase().startsWith("INP"))
           testoInternet = getTestoInternet_INPDAP(recordP, recordRQ);
        else
           testoInternet = getTestoInternet_ALL(recordP, recordRQ);
  
        return testoInternet; 
    }  
  
  
	public String getTestoInternet_ALL(String recordP, String recordRQ) {    
    	
	    // This sets a static field shared by every user of BaseTelem, so it affects the whole
	    // process, not only this instance.
	    BaseTelem.currentSystem=4;    
		                
		String testoCorpo="";        
        String footer="";
  
        String riga1="";
        String riga2="";
  
        StringBuffer testoTmp = new StringBuffer();
		// TestoRiga is reset on every call because addRiga accumulates into it; without the reset,
		// text from the previous receipt would be carried into the next one.
		this.TestoRiga=new StringBuffer();
		  
		int righeFine=2;  	    		    				       
        boolean normaRicevutaGenerate=true;

        // Cleared on every call so that a P730 request does not stay marked for later calls.
        // tipoChiamata is then changed to "P" and stays "P" for the following calls on the same
        // instance.
        chiamata730_PDF = "";
        
        // 730 PDF
        if (tipoChiamata.startsWith("P730")) {
        	chiamata730_PDF = "P730";
        	setTipoChiamata("P");
        }

        /// caratteri di formattazione ///
        
        String begin_grassetto = 	"~2";	// segue carattere highlight
        String end_grassetto = 		"~1";	// riabilita testo non highlight
        String lineato = 			"~S";
        String a_capo =				"\n"; 
        
        // se stampa indiretta
        if (tipoChiamata.equals("I")) {
        	begin_grassetto = 	"<strong>";	
            end_grassetto =		"</strong>";
            lineato = 			"";
            a_capo =			"<br>";
		}

        // Pdf
        if (tipoChiamata.startsWith("P")) {
			begin_grassetto = 	"";	
            end_grassetto =		"";
            lineato = 			"";
            a_capo =  "\n";
		}
        
  
        String sqBk = a_capo+"--------------------------------------------------------------------------------------"+a_capo;  
          	
		//
		// DATI DEI RECORD P E R/Q
		//

		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);    	
		// The records and the mode must reach DR before any getDato or getDatoVettore call, since
		// the values are computed from them.
		DR.setTipoChiamata(this.tipoChiamata);
		        
        // dati ricorrenti (usati in piu' punti)
        String respCf = DR.getDato("RESP_CF");    

	       //sezione identificativa
		setTestataGenerale(recordRQ);

        //B) Restanti valori; dipendono dal tipo di ricevuta
 	
  	// 1) Ricevuta IRAP
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("IRA")) ) {
			testoCorpo = getTestoIRA(recordRQ);
  		}
	    
       	// 2) Ricevuta 770
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("77")) ) {
			testoCorpo = getTesto770(recordRQ);
  		}

       	// 3) Ricevuta IVA
  		if ((recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))) {
			testoCorpo = getTestoIva(recordRQ);
		}        	
        	
  		// Ricevuta Comunicazione IVA
        if ((recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))) {
			testoCorpo = getTestoComunicazioneIva(recordRQ);
  		}        	
        	
  
       	// 4) Ricevuta Unico
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("U")) ) {            
			testoCorpo = getTestoUNI(recordRQ);
  		}
       	// 5) Ricevuta COMUNICAZIONE CONCORDATO
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CAP")) ) {            
			testoCorpo=getTestoComunicazioneConcordato(recordRQ);
  		}
       	// 6) Ricevuta COMUNICAZIONE TASSAZIONE
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CCN")) ) {            
			testoCorpo=getTestoComunicazioneTassazione(recordRQ);
  		}  		
       	// 7) Ricevuta COMUNICAZIONE TRASPARENZA
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CTR")) ) {            
			testoCorpo=getTestoComunicazioneTassazione(recordRQ);
  		}    		
  		
        // 8) Ricevuta IVD
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("IVD")) ) {            
  			testoCorpo=getTestoComunicazioneIVD(recordRQ);
  		}          

       	// 9) Ricevuta SCELTE
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("SCE")) ||
  				(recordRQ.substring(27,30).toUpperCase().startsWith("SCS")) ||
  				(recordRQ.substring(27,30).toUpperCase().startsWith("SCC"))  ) {            
			testoCorpo=getTestoScelte(recordRQ);
  		}       	 
  		
        // 10) Ricevuta CNM
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("CNM")) ) {           
  			testoCorpo=getTestoCNM(recordRQ);
  		}
  		        
        // 11) Ricevuta 730
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("73")) ) {            
			testoCorpo = getTesto730(recordRQ,respCf);			
  		}       	
  		      
       	// 12) Ricevuta AIUTI DI STATO
  		if ( (recordRQ.substring(27,30).toUpperCase().startsWith("AS1")) ) {           
			testoCorpo=getTestoAiutiStato(recordRQ);
  		}       			
  				

		
		// Always true here, so the body is always appended to testoTmp. The footer value assigned
		// at this point is overwritten shortly after.
		if (normaRicevutaGenerate) {
			testoTmp.append(testoCorpo);
			
			footer=testoTmp.toString();
		}
		
		String rigaUNO = begin_grassetto + "                             DATI CONTABILI PRINCIPALI" + end_grassetto + a_capo + " " + a_capo;
		String rigaDUE = begin_grassetto + "                                 DATI PRINCIPALI" + end_grassetto + a_capo + " " + a_capo;
		String rigaTRE = begin_grassetto + "                                      SEGNALAZIONI" + end_grassetto + a_capo + " " + a_capo;
		String rigaQUATTRO = begin_grassetto + "                                       IRREGOLARITA'" + end_grassetto + a_capo + " " + a_capo;
		String rigaCINQUE = begin_grassetto + "                                       NOTE TECNICHE" + end_grassetto + a_capo + a_capo;	 
		String rigaventi="";	        
	        
		/// RICEVUTA DI PRESENTAZIONE + PERIMP	
		footer = a_capo + begin_grassetto + "RICEVUTA DI PRESENTAZIONE   " + end_grassetto;

		// Positions 27-31 are read here, so the record must be at least 32 characters long. Types
		// with their own template skip the accounting block.
		if ((!recordRQ.substring(27, 32).startsWith("AS1")) && (!recordRQ.substring(27, 32).startsWith("SC")) && (!recordRQ.substring(27, 32).startsWith("CAP"))
				&& (!recordRQ.substring(27, 32).startsWith("CCN")) && (!recordRQ.substring(27, 32).startsWith("CTR")) && (!recordRQ.substring(27, 32).startsWith("IVD"))){
			// SCARTANDO ANCHE CASI DA MODELLO
			if (recordRQ.substring(27,30).startsWith("77")) { // 770
				addRiga(rigaDUE, righeFine);
			} else {
				addRiga(rigaUNO, righeFine);
			}
			
			riga1 = "";
			
            	if(!(recordRQ.substring(27,30).startsWith("EL")) && !(recordRQ.substring(27,30).startsWith("DEF")) && !(recordRQ.substring(27,30).startsWith("DEP"))){	
            		riga1 = DR.getDato("PERIMP");
					if (!riga1.equals("")) {
						if (((recordRQ.substring(27,30).equals("IVC")))) {
							riga1="Anno di imposta   : "+riga1;
						}
						addRiga(riga1, righeFine);
						addRiga(a_capo + " " + a_capo, righeFine);
					}
            	}
			
			String riga1_cod_att="---";	
			String riga1_cod_att1="";
				if (((recordRQ.substring(27,30).equals("IVC")))) {
					riga1_cod_att1=DR.getDato("COD_ATT");
					if (!(riga1_cod_att1.trim().equals("")))
						riga1_cod_att=riga1_cod_att1.trim();				
					addRiga(a_capo + "Codice attivita'  : " + riga1_cod_att, righeFine);
					
				}

				riga1="";
				riga2="";
				
					// Compared with equals on three characters, "SC" never matches. SC types are,
					// however, already excluded by the outer condition.
					if (!(recordRQ.substring(27,30).equals("SC")) && !(recordRQ.substring(27,30).equals("DEF")) && !(recordRQ.substring(27,30).equals("DEP"))) {   // SCARTANDO I CASI DA MODELLO

						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("STUDISETTORE");
						if (!riga1.equals("")) {
							riga1 = a_capo + "Studi di settore  : " + riga1;
							addRiga(riga1, righeFine);
						}
						


						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("PARAMETRI");

						if (!riga1.equals("")) {
							riga1 = a_capo + "Parametri         : " + riga1;
							addRiga(riga1, righeFine);
						}

						riga1 = "";
						riga2 = "";
						riga1 = DR.getDato("INDICATORI");

						if (!riga1.equals("")) {
							riga1 = a_capo + "Indicatori        : " + riga1;
							addRiga(riga1, righeFine);
						}
						
							addRiga(a_capo, righeFine);
					}

				if ((recordRQ.substring(27,30).equals("730"))) {
					String riga4 = "";
					riga4 = DR.getDato("MOD730_4");
					if (!riga4.equals("")) {
						addRiga(riga4, righeFine);
						addRiga(a_capo + " " + a_capo, righeFine);
					}
				}
		}
	       
	        // Quadri compilati (approssimazione alle 64 posizioni!)
            riga1 = "";
            riga2 = "";
            String riga72=""; // quadri compilati dal coniuge (solo per il 730)
             if (!(recordRQ.substring(27,32).startsWith("SC")) && (!(recordRQ.substring(27,32).startsWith("AS1")) && (!(recordRQ.substring(27,32).startsWith("INP"))&& (!(recordRQ.substring(27,32).startsWith("CAP"))&& (!(recordRQ.substring(27,32).startsWith("CCN")) && (!(recordRQ.substring(27,32).startsWith("CTR"))&& (!(recordRQ.substring(27,32).startsWith("IVD"))))))))) { // SCARTANDO I CASI DA MODELLO
            String riga71 = "";
            // k=1 prints the filled-in sections. IVC and U* turn it off, but UNR turns it back on,
            // because the UNR check comes after the U check.
            int k = 1;
            if(recordRQ.substring(27,30).startsWith("IVC"))
				k = 0;				
       
            if(recordRQ.substring(27,30).startsWith("U"))
   				 k = 0;
            
            if(recordRQ.substring(27,30).startsWith("UNR"))
   				 k = 1;            
             
             if (k == 1) {
                 
                 String stcomp = DR.getDato("QUADRI_C");
                 // IVA con flag in posizione 597: si aggiunge il quadro VO
                 if ((recordRQ.substring(27, 30).equals("IVA")) && (recordRQ.substring(597, 598).equals("1")))
                     stcomp = stcomp + "VO ";

                 riga71 = stcomp;
                 // For a joint 730 (flag "1" at position 2167), QUADRI_C holds taxpayer$spouse.
                 // Example: "RA RB $E " gives a taxpayer part of "RA RB " and a spouse part of "E
                 // ".
                 if ((recordRQ.substring(27, 30).equals("730")) && (recordRQ.substring(2167, 2168).equals("1")) && (!stcomp.equals(""))) {
                     // almeno uno dei 2 deve essere presente
                     if (stcomp.lastIndexOf("$") != -1) {
                         riga71 = stcomp.substring(0, stcomp.lastIndexOf("$"));
                         riga72 = stcomp.substring(stcomp.lastIndexOf("$") + 1);
                     } 	else {
                         riga72 = "";
				    }
				}            
					
					Vector<String> vRes2 = new Vector();			
					vRes2.removeAllElements();
					
					if (!stcomp.equals("")) {
						
						// Lists longer than 64 characters are split by contaCaratteri into
						// 64-character lines. Shorter lists use riga71, which for a joint 730
						// contains only the taxpayer part.
						if (stcomp.trim().length() > 64){									
							vRes2 = contaCaratteri(stcomp.trim(), 64);
						} else {
							vRes2.addElement(riga71);							
						}
						
													
					}else if(!(recordRQ.substring(27,30).equals("77S"))){
							
							vRes2.addElement("non esistono quadri compilati");
					}
									
					if ((recordRQ.substring(27, 30).equals("730")) && (recordRQ.substring(2167, 2168).equals("1"))) {
						
						if (riga72.equals("")) {
                            // If stcomp is empty and the joint flag is set, vRes2 still holds the
                            // fixed message, so elementAt(0) exists. A long stcomp, however, is
                            // split whole, spouse part included.
                            addRiga("Quadri compilati dal contribuente : " + vRes2.elementAt(0).toString() + a_capo, righeFine);
                            addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + a_capo, righeFine);
					} else {
                            addRiga("Quadri compilati dal contribuente : " + vRes2.elementAt(0).toString() + a_capo, righeFine);
                            addRiga("Quadri compilati dal coniuge      : " + riga72 + a_capo, righeFine);
					}
					} else {
						if(vRes2.size()>0){
							for (int i = 0; i < vRes2.size(); i++){
								if(i==0)
									addRiga("Quadri compilati  : " +vRes2.elementAt(i).toString() + a_capo, righeFine);
								else
									addRiga("                    " +vRes2.elementAt(i).toString() + a_capo, righeFine);
							}
						}
					}				
										
				}	
		} 
			
			if((recordRQ.substring(27,30).equals("IVA"))){
					
					riga1 = "";
					riga2 = "";
					
					riga1 = DR.getDato("QUADRI_D");
		
					Vector<String> vRes2 = new Vector();			
					
					if (!riga1.equals("")) {
						
						if (riga1.trim().length() > 64){									
							vRes2 = contaCaratteri(riga1.trim(), 64);
						} else {
							vRes2.addElement(riga1);							
						}
						
													
					}else {
							vRes2.addElement("non esistono quadri dichiarati");
					}
									
					for (int i = 0; i < vRes2.size(); i++){
						if(i==0)
							addRiga("Quadri dichiarati : " +vRes2.elementAt(i).toString() + a_capo, righeFine);
						else
							addRiga("                    " +vRes2.elementAt(i).toString() + a_capo, righeFine);
					}
			}
	
			if (!(recordRQ.substring(27,32).startsWith("SC")) &&
					(!(recordRQ.substring(27,32).startsWith("AS1"))) &&					
					(!(recordRQ.substring(27,32).startsWith("CAP"))) &&		
					(!(recordRQ.substring(27,32).startsWith("CCN"))) &&		
					(!(recordRQ.substring(27,32).startsWith("CTR"))) &&		
					(!(recordRQ.substring(27,32).startsWith("IVD")))) { // SCARTANDO I CASI DA MODELLO
				
                    Vector vecDatoVettore=new Vector();    
                     
	            	if((recordRQ.substring(27,30).equals("DEF")) || (recordRQ.substring(27,30).equals("DEP"))){
	            		vecDatoVettore = DR.getDatoVettore("DATI_CONT_CONDONO");
                    
                    
						if (vecDatoVettore.size() != 0) {
							for (int i = 0; i < vecDatoVettore.size(); i++) {

								if (i == 0) {
									addRiga((String) vecDatoVettore.elementAt(i), righeFine);
	                        } else {
									addRiga(a_capo + (String) vecDatoVettore.elementAt(i), righeFine);
								}
							}
						}
						
					}
					
				    if (!(recordRQ.substring(27,30).startsWith("77")) && 
				    		(!(recordRQ.substring(27,30).equals("DEF"))) &&
				    		(!(recordRQ.substring(27,30).equals("DEP")))){ //non per 770 e condoni

						vecDatoVettore = DR.getDatoVettore("DATI_CONT");

						if (vecDatoVettore.size() != 0) {
							for (int i = 0; i < vecDatoVettore.size(); i++) {

								if (i == 0) {
									addRiga((String) vecDatoVettore.elementAt(i), righeFine);

								} else {
									addRiga(a_capo + (String) vecDatoVettore.elementAt(i), righeFine);
								}
							}
						} else {	
							// With no accounting data the whole method returns an empty string,
							// dropping every part already built.
							return "";
						}

					}
					
            		addRiga(sqBk, righeFine);
            	
            	
            }

		
			// non e' una segnalazione ma una riga tipo
			if (recordRQ.substring(27,32).startsWith("SC")) {
				
				Vector vecDatoVettore=new Vector();    
                 
	            vecDatoVettore = DR.getDatoVettore("SCELTA_SCE");
                    

				for (int i=0; i<vecDatoVettore.size(); i++) {
					addRiga(a_capo + (String)vecDatoVettore.elementAt(i), righeFine);
				}
				// This call, like those at 560, 600 and 629, does not pass righeFine and uses the
				// other overload of addRiga.
				addRiga(sqBk);
				
			}
	  
 		    //######################
 		    //            //
 		    //IRREGOLARITA'//
 		    //            //
 		    //######################
 		    
	      Vector vecDatoVettore=new Vector();
	      
	      vecDatoVettore = DR.getDatoVettore("IRREG");
 		        
	    	 
	        if (vecDatoVettore.size() > 0){				
				addRiga(lineato+rigaQUATTRO, righeFine);
				
				for (int i=0; i<vecDatoVettore.size(); i++) {
					riga1 = (String)vecDatoVettore.elementAt(i);
					addRiga(riga1+a_capo, righeFine);
				}
				
				addRiga(sqBk);
			}
		

			//			  ########################
  			//            //
  			//SEGNALAZIONI//
  			//            //
  			//########################
  			
  			String st = "";
  			String ssg = "";

		    Vector vecDatoVettoreSEG=new Vector();
		      
		    vecDatoVettoreSEG = DR.getDatoVettore("SEGNAL");
	 		        
	    	 
	        if (vecDatoVettoreSEG.size() != 0){				
	        	
	        	for(int i=0;i<vecDatoVettoreSEG.size();i++) {
	        		if(i==0)
		 				st = st + (String)vecDatoVettoreSEG.elementAt(i);
		 			else 
		 				st = st + a_capo + (String)vecDatoVettoreSEG.elementAt(i); 
	 			}

			
			} 
			
 		    if (!st.trim().equals("")) {	// st = segnalazioni
  					
				addRiga(lineato+rigaTRE, righeFine);				
				
				if (!st.trim().equals(""))
					riga2 = riga2 + a_capo;	// spazia dalle precedenti ma solo se esistono
				if (!st.trim().equals(""))
					ssg = lineato;		
				addRiga(riga2+ssg+st, righeFine);
				
				addRiga(sqBk);
			}

	   
           // CENTRO SERVIZI
		    String centroServizio = DR.getDato("CENTRO_SERVIZIO");
	        if (!centroServizio.trim().equals("")) {
	        	addRiga(a_capo+centroServizio+a_capo, righeFine);
	        }

	  		// DATI BANCA
		    String datiBanca = DR.getDato("DATI_BANCA");
	        if (!datiBanca.trim().equals("")) {
	        	addRiga(a_capo+datiBanca+a_capo, righeFine);
	        }

  			 String rigaRiscontroDataDichi = begin_grassetto+"CODICE DI RISCONTRO DELLA   "+end_grassetto;
  			 String rigaRiscontroDataComu = begin_grassetto+"DICHIARAZIONE               "+end_grassetto;
  			 String rigaRiscontroDataRice = begin_grassetto+"RICEVUTA                    "+end_grassetto;

  			 if (tipoChiamata.equals("I"))  { //Stampa Indiretta
  				 
  				Vector result1 = new Vector();			
 		        
 				// si mettono i codici di riscontro
				result1 = DR.getDatoVettore("RISCONTRO_DICH"); 
				// RISCONTRO_DICH and RISCONTRO_RIC must each provide at least two elements; the
				// block is printed only when the first element is not blank.
				if (!((String)result1.elementAt(0)).trim().equals("")) {
					addRiga(rigaRiscontroDataDichi+(String)result1.elementAt(0)+a_capo, righeFine);
					addRiga(rigaRiscontroDataComu+(String)result1.elementAt(1)+a_capo, righeFine);
					addRiga(sqBk);
				}
  				 
				result1 = DR.getDatoVettore("RISCONTRO_RIC");
				if (!((String)result1.elementAt(0)).trim().equals("")) {
					addRiga(rigaRiscontroDataDichi+(String)result1.elementAt(0)+a_capo, righeFine);
					addRiga(rigaRiscontroDataRice+(String)result1.elementAt(1)+a_capo, righeFine);
					addRiga(sqBk);
				}			
  			 }

  			 String dataComunicazione = DR.getDato("NOTE_DATA_RICEV");			
  			 // stampa riga fissa finale
  			 if (recordRQ.substring(17,18).equals("Q")) {		
				addRiga(a_capo+"Comunicazione di scarto prodotta il " + dataComunicazione);				  
  			 }
			 else {
				addRiga(a_capo+"Comunicazione di avvenuto ricevimento prodotta il " + dataComunicazione);				  
  			 }

  			
  			 // rigo facoltativo con il codice di riscontro della ricevuta
  			 if ((recordRQ.substring(17,18).equals("R")) && (recordRQ.length() > 2000)) {
  				String hash = DR.getDato("HASH_RICEVUTA");
  				if (!hash.equals(""))
  				 rigaventi = rigaventi + a_capo + a_capo + "Codice di riscontro della ricevuta: " + hash;
  				}
			
			//STAMPO TUTTO
			testoTmp.append(this.TestoRiga.toString());
			

		// The result is testoTmp (body) followed by TestoRiga; footer and the riga* headers that
		// are never added do not appear in it.
		return testoTmp.toString();
	}
	
}

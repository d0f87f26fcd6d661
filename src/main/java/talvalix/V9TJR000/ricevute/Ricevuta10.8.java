package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.BaseTelem;
import java.util.Vector;

/**
 * Builds the text of a filing receipt from two fixed-width records: a P record and an R/Q record.
 * The output format depends on tipoChiamata. Each call overwrites TestoRiga and may change
 * tipoChiamata, so one instance should not serve concurrent calls.
 */
public class Ricevuta10{
	  
	  protected StringBuffer TestoRiga;   
	  private DatiRicevuta10 DR = new DatiRicevuta10();	  
	 
	   /**
	    * The default "E" mode marks bold text with the "~2"/"~1" codes and section starts with
	    * "~S". "I" switches to HTML tags and "<br>", and any value starting with "P" produces
	    * plain text.
	    */
	   private String tipoChiamata = "E";
	   private String chiamata730_PDF ="";
	   
	   
	   
	/**
	 * Returns the receipt text: the type-specific body in TestoRic, followed by the lines
	 * collected in TestoRiga. The R/Q record must be at least 32 characters long, because
	 * substring(27,32) is used. An IVA record must reach column 598 and a 730 record column 2168,
	 * or substring throws.
	 */
	public String getTestoInternet_ALL(String recordP, String recordRQ) {
		
		// currentSystem is assigned through the class, so the value 4 is shared by every user of
		// BaseTelem and not only this receipt.
		BaseTelem.currentSystem = 4;

		String NEWLINE = "\n";

		String corpoTesto = "";
		String prefissoPerIf ="";
		String prefissoSegnal0 ="";
		StringBuffer TestoRic = new StringBuffer();
		// TestoRiga is recreated here so that lines left over from an earlier call on the same
		// instance do not leak into this receipt.
		TestoRiga = new StringBuffer(); 
 
		int indice = 2;
		
		// chiamata730_PDF is reset on every call. tipoChiamata, by contrast, keeps any value set
		// by an earlier call.
		chiamata730_PDF= "";
		// "P730" is turned into the 730 marker plus plain "P" mode. The field is overwritten, so
		// later calls on this instance see "P", not "P730". The "P" check below then selects
		// plain-text formatting.
		if (tipoChiamata.startsWith("P730")) {
			chiamata730_PDF= "P730";
			this.setTipoChiamata("P");			
		}

		String attr1 = "~2";
		String attr2 = "~1";
		String attr3 = "~S";
		String chrCapo = "\n";
		if (tipoChiamata.equals("I")){
			attr1="<strong>";
			attr2="</strong>";
			attr3="";
			chrCapo = "<br>";}
		if (tipoChiamata.startsWith("P")){
			attr1="";
			attr2="";
			attr3="";
			chrCapo = NEWLINE;
		}
		
		// DR must receive both records and the call type before any getDato or getDatoVettore
		// call, because the values it returns depend on them.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		
		int ok = 1;

		DR.setTipoChiamata(tipoChiamata);
		
		// The RESP_CF value is read here only so it can be passed to the 730 body.
		String m = DR.getDato("RESP_CF");
		
		setTestataGenerale(recordRQ);
 
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		// CHIAMATE PER TIPO (tipo dichiarazione nei caratteri 27-30 del record R/Q)
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))
			 corpoTesto = getTestoIRA(recordRQ);
 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))
			 corpoTesto = getTesto770(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
			 corpoTesto = getTestoIva(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
			 corpoTesto = getTestoComunicazioneIva(recordRQ);
		  
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("U")){
		 		 corpoTesto = getTestoUNI(recordRQ);
			 }
		 

		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
			 corpoTesto = getTestoComunicazioneConcordato(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
			 corpoTesto = getTestoComunicazioneTassazione(recordRQ);

		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
			 corpoTesto = getTestoComunicazioneTassazione(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
			 corpoTesto = getTestoComunicazioneIVD(recordRQ);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") || recordRQ.substring(27,30).toUpperCase().startsWith("SCS")){
			 corpoTesto = getTestoScelte(recordRQ);}
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
			 corpoTesto = getTestoCNM(recordRQ);	
		 
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))
			 corpoTesto = getTesto730(recordRQ, m);
		 
		 if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1"))
			 corpoTesto = getTestoAiutiStato(recordRQ);
 
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		// avvio costruzione testo su buffer TestoRic (testo ricevuta)
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		
		if (ok != 0){
			TestoRic.append(corpoTesto);		
		    TestoRic.toString();
		}
		
		
	
		// Section titles are built from the mode-dependent markers. For example, in "I" mode a
		// title becomes "<strong>   TITLE</strong><br> <br>".
		String SEPARATORE_LINEA = new StringBuffer(String.valueOf(chrCapo)).append("--------------------------------------------------------------------------------------").append(chrCapo)
				.toString();
		
		String TITOLO_CONTABILI =new StringBuffer(String.valueOf(attr1)).append("                             DATI CONTABILI PRINCIPALI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();
		
		String TITOLO_PRINCIPALI = new StringBuffer(String.valueOf(attr1)).append("                                 DATI PRINCIPALI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();
		
		String TITOLO_SEGNALAZIONI = new StringBuffer(String.valueOf(attr1)).append("                                      SEGNALAZIONI").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();	
		
		String TITOLO_IRREGOLARITA = new StringBuffer(String.valueOf(attr1)).append("                                       IRREGOLARITA'").append(attr2).append(chrCapo).append(" ")
				.append(chrCapo).toString();

		String TITOLO_note_tecniche = new StringBuffer(String.valueOf(attr1)).append("                                       NOTE TECNICHE").append(attr2).append(chrCapo).append(chrCapo).toString();
		String TITOLO_RICEV = new StringBuffer(String.valueOf(chrCapo)).append(attr1).append("RICEVUTA DI PRESENTAZIONE   ").append(attr2).toString();
		
    
		// The accounting section is skipped for AS1, SC*, CAP, CCN, CTR and IVD. Because
		// startsWith tests a prefix, checking the 5-character slice gives the same result as
		// checking the 3-character type.
		if (!recordRQ.substring(27,32).startsWith("AS1")) 
			if (!recordRQ.substring(27,32).startsWith("SC")) 
				if (!recordRQ.substring(27,32).startsWith("CAP")) 
					if (!recordRQ.substring(27,32).startsWith("CCN")) 
						if (!recordRQ.substring(27,32).startsWith("CTR")) 
							if (!recordRQ.substring(27,32).startsWith("IVD")){ 


									
									// 770 returns get the "DATI PRINCIPALI" heading, and all other
									// types get "DATI CONTABILI PRINCIPALI".
									if (recordRQ.substring(27,30).startsWith("77")){
										addRiga( TITOLO_PRINCIPALI, indice);
									}else{
										addRiga( TITOLO_CONTABILI ,indice);
									}
	
						

									String IMPORTO_VERSATO = "";	
									// PERIMP is not printed for EL, DEF or DEP. For IVC it is
									// labelled as the tax year, and for other types it is printed
									// as is.
									if (!recordRQ.substring(27,30).startsWith("EL")) 
											if (!recordRQ.substring(27,30).startsWith("DEF")) 
												if (!recordRQ.substring(27,30).startsWith("DEP")) {
													IMPORTO_VERSATO = DR.getDato("PERIMP");							
													if (!IMPORTO_VERSATO.equals("")){						
														if (recordRQ.substring(27,30).equals("IVC"))				
														
															addRiga( new StringBuffer("Anno di imposta   : ").append(IMPORTO_VERSATO).toString(),indice);														
														 else{													  
															addRiga(IMPORTO_VERSATO, indice); 
														 }
														addRiga(new StringBuffer(String.valueOf(chrCapo)).append(" ").append(chrCapo).toString(), indice);
														 
													}
												}
									
									String codiceAttivita = "---";
									// For IVC, the activity code defaults to "---" when COD_ATT is
									// blank.
									if (recordRQ.substring(27,30).equals("IVC")){
										
										IMPORTO_VERSATO = DR.getDato("COD_ATT");	
										if (!IMPORTO_VERSATO.trim().equals(""))
											codiceAttivita = IMPORTO_VERSATO.trim();
										
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Codice attivita'  : ").append(codiceAttivita).toString(), indice);
	
									}
							
						

								if (!recordRQ.substring(27,30).equals("SC"))	
								if (!recordRQ.substring(27,30).equals("DEF")) 
									if (!recordRQ.substring(27,30).equals("DEP")) {
									
									IMPORTO_VERSATO = "";					
									// STUDISETTORE, PARAMETRI and INDICATORI are each printed only
									// when non-empty. One trailing line break closes the block
									// either way.
									IMPORTO_VERSATO = DR.getDato("STUDISETTORE");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Studi di settore  : ").append(IMPORTO_VERSATO).toString(), indice);
									
									 
									IMPORTO_VERSATO = "";				
									
									IMPORTO_VERSATO = DR.getDato("PARAMETRI");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Parametri         : ").append(IMPORTO_VERSATO).toString(), indice);
								 
					
									IMPORTO_VERSATO = "";
									
									IMPORTO_VERSATO = DR.getDato("INDICATORI");
									if (!IMPORTO_VERSATO.equals(""))
										addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Indicatori        : ").append(IMPORTO_VERSATO).toString(), indice);
									
									
									
									addRiga(chrCapo,indice);
									}
								
							
									// The MOD730_4 text is added only for type 730.
									if (recordRQ.substring(27,30).equals("730")){
										IMPORTO_VERSATO = "";					
										IMPORTO_VERSATO = DR.getDato("MOD730_4");
										if (!IMPORTO_VERSATO.equals(""))
										{
											addRiga(IMPORTO_VERSATO,indice);
											addRiga( new StringBuffer(String.valueOf(chrCapo)).append(" ").append(chrCapo).toString(), indice);
										}
									}
				 
			}
		
		
		
		
		String TESTOLINE = "";
		String TESTOQ = "";
		String CONIUGE = "";
		Vector vettQuadri = new Vector();
		 
		
		if (!recordRQ.substring(27,32).startsWith("SC")) 
			if (!recordRQ.substring(27,32).startsWith("AS1")) 
				if (!recordRQ.substring(27,32).startsWith("INP")) 
					if (!recordRQ.substring(27,32).startsWith("CAP")) 
						if (!recordRQ.substring(27,32).startsWith("CCN"))
							if (!recordRQ.substring(27,32).startsWith("CTR"))
							if (!recordRQ.substring(27,32).startsWith("IVD")){

							
									// The "quadri compilati" list is skipped for IVC and for types
									// starting with U, except UNR. The UNR test must stay after
									// the U test so that it can switch the flag back on.
									int contati = 1;
									if (recordRQ.substring(27,30).startsWith("IVC")){				
										contati = 0;			 	}
									if (recordRQ.substring(27,30).startsWith("U")){
										contati = 0;}
									if (recordRQ.substring(27,30).startsWith("UNR")){
										contati = 1;}								

									if (contati==1){
										
									
									TESTOLINE = DR.getDato("QUADRI_C");
									if (recordRQ.substring(27,30).equals("IVA")){
										
										// When column 597 of an IVA record is "1", "VO " is
										// appended to the list of compiled sections.
										if (recordRQ.substring(597,598).equals("1")) TESTOLINE += "VO ";
									}
									
									// nel 730 congiunto i quadri del coniuge seguono l'ultimo "$"
									TESTOQ = TESTOLINE;
									// Column 2167 equal to "1" marks a joint 730. The spouse's
									// sections are the text after the last "$", and TESTOQ keeps
									// the part before it. Example: "A B$C D" gives TESTOQ "A B"
									// and CONIUGE "C D".
									if (recordRQ.substring(27,30).equals("730")){	
										if (recordRQ.substring(2167,2168).equals("1")){
											
											if (!TESTOLINE.equals("")){
												if (TESTOLINE.lastIndexOf("$") != -1){	
													TESTOQ=TESTOLINE.substring(0,TESTOLINE.lastIndexOf("$"));
													CONIUGE = TESTOLINE.substring(TESTOLINE.lastIndexOf("$")+1);
												}else{
													CONIUGE = "";
												}
											}
										}
									}				
									

									
									// Lists of more than 64 characters after trimming are split by
									// contaCaratteri into lines of up to 64 characters, built from
									// the trimmed TESTOLINE. Shorter lists use TESTOQ as a single
									// line.
									vettQuadri.removeAllElements();
									if (!TESTOLINE.equals("")){
												if (TESTOLINE.trim().length() > 64){
													vettQuadri = contaCaratteri(TESTOLINE.trim(),64);
												}else{
													vettQuadri.addElement(TESTOQ);
												}
									}else{
											// An empty list prints "non esistono quadri compilati"
											// for every type except 77S. For 77S the vector stays
											// empty and nothing is printed.
											if (!recordRQ.substring(27,30).equals("77S"))  
											   vettQuadri.addElement("non esistono quadri compilati");
										}
									
									
									
							
									if (recordRQ.substring(27,30).equals("730")){
										if (recordRQ.substring(2167,2168).equals("1")){

											// A joint 730 prints only the first element for the
											// taxpayer, plus one spouse line. The vector always
											// has at least one element here, because the 730 type
											// is never 77S.
											addRiga(new StringBuffer("Quadri compilati dal contribuente : ").append(vettQuadri.elementAt(0).toString()).append(chrCapo).toString(), indice);
											if (CONIUGE.equals(""))
												addRiga(new StringBuffer("Quadri compilati dal coniuge      : non esistono quadri compilati").append(chrCapo).toString(), indice);
											else
												addRiga(new StringBuffer("Quadri compilati dal coniuge      : ").append(CONIUGE).append(chrCapo).toString(), indice);
										}else{
									
										
											// Continuation lines are indented with 20 spaces, so
											// they line up under the text after the label "Quadri
											// compilati  : ".
											for(int m1=0; m1 < vettQuadri.size(); m1++) {
												if(m1==0){
													addRiga(new StringBuffer("Quadri compilati  : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}else{
													addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}
											}
										}
									}else{
										if (vettQuadri.size()> 0){
											for(int m1=0; m1 < vettQuadri.size(); m1++) {
												if(m1==0){
													addRiga(new StringBuffer("Quadri compilati  : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}else{
													addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
												}
											}
										}
									}
							}

				}
		
							
		
		
		// For IVA, the declared sections follow the same 64-character splitting. An empty list
		// prints "non esistono quadri dichiarati".
		if (recordRQ.substring(27,30).equals("IVA")){	
			TESTOLINE = DR.getDato("QUADRI_D");	
			vettQuadri.removeAllElements();
			if (!TESTOLINE.equals("")){
						if (TESTOLINE.trim().length() > 64){
							vettQuadri = contaCaratteri(TESTOLINE.trim(),64);
						}else{
							vettQuadri.addElement(TESTOLINE);
						}
			}else{
				vettQuadri.addElement("non esistono quadri dichiarati");
			}				
			for(int m1=0; m1 < vettQuadri.size(); m1++) {
				if(m1==0)
					addRiga(new StringBuffer("Quadri dichiarati : ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
				else
					addRiga(new StringBuffer("                    ").append(vettQuadri.elementAt(m1).toString()).append(chrCapo).toString(), indice);
			}
		}
				

		
		if (!recordRQ.substring(27,32).startsWith("SC")) 
			if (!recordRQ.substring(27,32).startsWith("AS1")) 
				if (!recordRQ.substring(27,32).startsWith("CAP")) 
					if (!recordRQ.substring(27,32).startsWith("CCN"))
						if (!recordRQ.substring(27,32).startsWith("CTR"))
							if (!recordRQ.substring(27,32).startsWith("IVD")){ 
									
		
							Vector<String> vettore = new Vector<String>();
							
							
							// DEF and DEP returns print the DATI_CONT_CONDONO lines instead of
							// DATI_CONT. Every line after the first is preceded by a line break.
							if (recordRQ.substring(27,30).startsWith("DEF")||recordRQ.substring(27,30).startsWith("DEP")){	
								vettore = DR.getDatoVettore("DATI_CONT_CONDONO");
								if (vettore.size() != 0) {
									for(int ig=0; ig < vettore.size(); ig++) {			
										if(ig==0){
											addRiga( (String)vettore.elementAt(ig), indice);
										}else{
											addRiga( new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
										}
									}	
								}
							}
									
							
							if (!recordRQ.substring(27,30).startsWith("77")) 	
								if (!recordRQ.substring(27,30).startsWith("DEF")) 
									if (!recordRQ.substring(27,30).startsWith("DEP")){	
										vettore = DR.getDatoVettore("DATI_CONT");
										 
										// If DATI_CONT is empty, the method returns an empty
										// string and discards everything built so far, including
										// the body.
										if (vettore.size() == 0) return "";
										
										for(int ig=0; ig < vettore.size(); ig++) {			 
											if(ig==0){
												addRiga((String)vettore.elementAt(ig), indice);
											}else
												addRiga( new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
										}				
									}
									
									addRiga(SEPARATORE_LINEA, indice);									
							}
		

		
		// SC* returns print their choices, each preceded by a line break, and then a separator.
		if (recordRQ.substring(27,32).startsWith("SC")){
			Vector<String> vettore = new Vector<String>();
			vettore = DR.getDatoVettore("SCELTA_SCE");
			
			for(int ig=0; ig < vettore.size(); ig++) {									 		
				addRiga(new StringBuffer(String.valueOf(chrCapo)).append((String)vettore.elementAt(ig)).toString(), indice);
			}
			
			 addRiga(SEPARATORE_LINEA);					
		}
		
		
		 

		// The irregularities section appears only when IRREG has entries. Each entry ends with a
		// line break.
		Vector<String> vettore = DR.getDatoVettore("IRREG");
		
		if (vettore.size() >0){
			addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_IRREGOLARITA).toString(), indice);
			for(int ig=0; ig < vettore.size(); ig++) {
				addRiga( new StringBuffer(String.valueOf((String)vettore.elementAt(ig))).append(chrCapo).toString(), indice);		
			}
			addRiga(SEPARATORE_LINEA);
		}
		

		Vector<String> signal = new Vector<String>();
		signal = DR.getDatoVettore("SEGNAL");
		
		String testoSegnalazioni = "";
		TESTOLINE = "";
		// The warnings are joined with line breaks. The section is printed only if the joined text
		// is not blank after trimming.
		if (signal.size() != 0) {
			for(int ig=0; ig < signal.size(); ig++) {
				if(ig==0){
					testoSegnalazioni +=(String)signal.elementAt(ig);
				}else
					testoSegnalazioni +=chrCapo+(String)signal.elementAt(ig);
			}
		}					
		if (!testoSegnalazioni.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_SEGNALAZIONI).toString(), indice);
			if (!testoSegnalazioni.trim().equals("")) prefissoSegnal0 += chrCapo;
			if (!testoSegnalazioni.trim().equals("")) TESTOLINE = attr3;
			addRiga( new StringBuffer(String.valueOf(prefissoSegnal0)).append(TESTOLINE).append(testoSegnalazioni).toString(), indice);
			addRiga(SEPARATORE_LINEA);
		}
		
		
		
		// CENTRO_SERVIZIO and DATI_BANCA are each printed between line breaks only when they are
		// not blank.
		String IMPORTO_VERSATO = DR.getDato("CENTRO_SERVIZIO");
		if (!IMPORTO_VERSATO.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append(IMPORTO_VERSATO).append(chrCapo).toString(), indice);
		}
		

		
		IMPORTO_VERSATO = DR.getDato("DATI_BANCA");
		if (!IMPORTO_VERSATO.trim().equals("")){
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append(IMPORTO_VERSATO).append(chrCapo).toString(), indice);
		}
			

 
		
		String RISCONTRO_PER = new StringBuffer(String.valueOf(attr1)).append("CODICE DI RISCONTRO DELLA   ").append(attr2).toString();
		String CODICE_RISC = new StringBuffer(String.valueOf(attr1)).append("DICHIARAZIONE               ").append(attr2).toString();
		String RICEVUTA_RISC = new StringBuffer(String.valueOf(attr1)).append("RICEVUTA                    ").append(attr2).toString();
				

		
		// The verification codes are printed only in "I" mode. Each vector must hold at least two
		// elements, because elements 0 and 1 are read without a size check.
		if (tipoChiamata.equals("I")){	
			

			Vector<String> risconto_dic = new Vector<String>();
			risconto_dic = DR.getDatoVettore("RISCONTRO_DICH");
			
			if (!((String)risconto_dic.elementAt(0)).trim().equals("")){			
				addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_dic.elementAt(0)).append(chrCapo).toString(), indice);	
				addRiga(new StringBuffer(String.valueOf(CODICE_RISC)).append((String)risconto_dic.elementAt(1)).append(chrCapo).toString(), indice);	
				addRiga(SEPARATORE_LINEA);
			}
			
			 
			Vector<String> risconto_ric = new Vector<String>();
			risconto_ric = DR.getDatoVettore("RISCONTRO_RIC");
			
			if (!((String)risconto_ric.elementAt(0)).trim().equals("")){			
				addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_ric.elementAt(0)).append(chrCapo).toString(), indice);	
				addRiga(new StringBuffer(String.valueOf(RICEVUTA_RISC)).append((String)risconto_ric.elementAt(1)).append(chrCapo).toString(), indice);			
				addRiga(SEPARATORE_LINEA);
			}
 
		}
		
						
		// Column 17 of the R/Q record selects the closing sentence. "Q" gives the rejection text,
		// and anything else gives the receipt text.
		TESTOLINE = DR.getDato("NOTE_DATA_RICEV");
		if (recordRQ.substring(17,18).equals("Q"))
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di scarto prodotta il ").append(TESTOLINE).toString() );
		else
			addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(TESTOLINE).toString() );
		

		 
		String ramo = "";	
		
		// The receipt hash is read only for "R" records longer than 2000 characters.
		if (recordRQ.substring(17,18).equals("R"))
			if (recordRQ.length() > 2000){
	 
							IMPORTO_VERSATO = DR.getDato("HASH_RICEVUTA");
							if (! IMPORTO_VERSATO.equals("")){					
 									
								ramo = new StringBuffer(String.valueOf(prefissoPerIf)).append(chrCapo).append(chrCapo).append("Codice di riscontro della ricevuta: ").append(IMPORTO_VERSATO).toString();					
							}
			}
					
 
		// The body comes first, followed by the lines added through addRiga.
		String testoRigaStampa = TestoRic.toString();
		testoRigaStampa += TestoRiga.toString();

		
		return testoRigaStampa;
	}
	
	
	
	  /**
	   * Same layout as getTestoInternet_ALL for INPDAP communications. The body comes from
	   * getTestoComunicazioneINPDAP, and the irregularities and warnings come from the
	   * INPDAP-specific vectors. This variant has no "P730" handling, so tipoChiamata is used as
	   * it stands.
	   */
	  public String getTestoInternet_INPDAP(String recordP, String recordRQ) {
			
			BaseTelem.currentSystem = 4;

			String NEWLINE = "\n";

			String prefissoPerIf ="";
			String prefissoSegnal0 ="";
			StringBuffer TestoRic = new StringBuffer();
			TestoRiga = new StringBuffer(); 
	 
			int indice = 2;
			
	 
			String attr1 = "~2";
			String attr2 = "~1";
			String attr3 = "~S";
			String chrCapo = "\n";
			if (tipoChiamata.equals("I")){
				attr1="<strong>";
				attr2="</strong>";
				attr3="";
				chrCapo = "<br>";}
			if (tipoChiamata.startsWith("P")){
				attr1="";
				attr2="";
				attr3="";
				chrCapo = NEWLINE;
			}
			
			
			DR.setRecordP(recordP);
			DR.setRecordR_Q(recordRQ);
			
			int ok = 1;

			DR.setTipoChiamata(tipoChiamata);
			
			// The returned value is ignored. Only the call on DR is kept, ahead of
			// setTestataGenerale.
			DR.getDato("RESP_CF");
			
			setTestataGenerale(recordRQ);

			String testataTesto=getTestoComunicazioneINPDAP(recordP, recordRQ);
			
			///////////////////////////////////////////////////////////////////////////////////////////////////////////
			// avvio costruzione testo su buffer TestoRic (testo ricevuta)
			///////////////////////////////////////////////////////////////////////////////////////////////////////////
			
			
			if (ok != 0){
				TestoRic.append(testataTesto);		
			    TestoRic.toString();
			}
			
			
			 Vector<String> irregolarita_INPDAP = DR.getDatoVettore("IRREG_INPDAP");
			 Vector<String> segnalazioni_INPDAP = DR.getDatoVettore("SEGNAL_INPDAP");
			 
		
			String SEPARATORE_LINEA = new StringBuffer(String.valueOf(chrCapo)).append("--------------------------------------------------------------------------------------").append(chrCapo).toString();
			// These titles use two spaces on their blank line, while getTestoInternet_ALL uses one
			// space.
			String TITOLO_SEGNALAZIONI = new StringBuffer(String.valueOf(attr1)).append("                                      SEGNALAZIONI").append(attr2).append(chrCapo).append("  ").append(chrCapo).toString();	
			String TITOLO_IRREGOLARITA = new StringBuffer(String.valueOf(attr1)).append("                                       IRREGOLARITA'").append(attr2).append(chrCapo).append("  ").append(chrCapo).toString();
			String TITOLO_RICEV = new StringBuffer(String.valueOf(chrCapo)).append(attr1).append("RICEVUTA DI PRESENTAZIONE   ").append(attr2).toString();
			
			
			
			if (irregolarita_INPDAP.size() >0){
				addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_IRREGOLARITA).toString(), indice);
				for(int ig=0; ig < irregolarita_INPDAP.size(); ig++) {
					addRiga( new StringBuffer(String.valueOf((String)irregolarita_INPDAP.elementAt(ig))).append(chrCapo).toString(), indice);		
				}
				addRiga(SEPARATORE_LINEA);
			}
			
			 
			String testoSegnalazioni = "";
			String TESTOLINE = "";
			if (segnalazioni_INPDAP.size() != 0) {
				for(int ig=0; ig < segnalazioni_INPDAP.size(); ig++) {
					if(ig==0){
						testoSegnalazioni +=(String)segnalazioni_INPDAP.elementAt(ig);
					}else
						testoSegnalazioni +=chrCapo+(String)segnalazioni_INPDAP.elementAt(ig);
				}
			}					
			if (!testoSegnalazioni.trim().equals("")){
				addRiga( new StringBuffer(String.valueOf(attr3)).append(TITOLO_SEGNALAZIONI).toString(), indice);
				if (!testoSegnalazioni.trim().equals("")) prefissoSegnal0 += chrCapo;
				if (!testoSegnalazioni.trim().equals("")) TESTOLINE = attr3;
				addRiga( new StringBuffer(String.valueOf(prefissoSegnal0)).append(TESTOLINE).append(testoSegnalazioni).toString(), indice);
				addRiga(SEPARATORE_LINEA);
			}	
 
		
			String RISCONTRO_PER = new StringBuffer(String.valueOf(attr1)).append("CODICE DI RISCONTRO DELLA   ").append(attr2).toString();
			String CODICE_RISC = new StringBuffer(String.valueOf(attr1)).append("DICHIARAZIONE               ").append(attr2).toString();
			String RICEVUTA_RISC = new StringBuffer(String.valueOf(attr1)).append("RICEVUTA                    ").append(attr2).toString();
					

			
			if (tipoChiamata.equals("I")){
				
				Vector<String> risconto_dic = new Vector<String>();
				risconto_dic = DR.getDatoVettore("RISCONTRO_DICH");
				
				if (!((String)risconto_dic.elementAt(0)).trim().equals("")){			
					addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_dic.elementAt(0)).append(chrCapo).toString(), indice);	
					addRiga(new StringBuffer(String.valueOf(CODICE_RISC)).append((String)risconto_dic.elementAt(1)).append(chrCapo).toString(), indice);	
					addRiga(SEPARATORE_LINEA);
				}
				
				 
				Vector<String> risconto_ric = new Vector<String>();
				risconto_ric = DR.getDatoVettore("RISCONTRO_RIC");
				
				if (!((String)risconto_ric.elementAt(0)).trim().equals("")){			
					addRiga(new StringBuffer(String.valueOf(RISCONTRO_PER)).append((String)risconto_ric.elementAt(0)).append(chrCapo).toString(), indice);	
					addRiga(new StringBuffer(String.valueOf(RICEVUTA_RISC)).append((String)risconto_ric.elementAt(1)).append(chrCapo).toString(), indice);			
					addRiga(SEPARATORE_LINEA);
				}
	 
			}
			
											
			TESTOLINE = DR.getDato("NOTE_DATA_RICEV");
			if (recordRQ.substring(17,18).equals("Q"))
				addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di scarto prodotta il ").append(TESTOLINE).toString() );
			else
				addRiga( new StringBuffer(String.valueOf(chrCapo)).append("Comunicazione di avvenuto ricevimento prodotta il ").append(TESTOLINE).toString() );
			
  
			String ramo = "";	
			
			if (recordRQ.substring(17,18).equals("R"))
				if (recordRQ.length() > 2000){
				
				String IMPORTO_VERSATO = DR.getDato("HASH_RICEVUTA");
				if (! IMPORTO_VERSATO.equals("")){					
					
					ramo = new StringBuffer(String.valueOf(prefissoPerIf)).append(chrCapo).append(chrCapo).append("Codice di riscontro della ricevuta: ").append(IMPORTO_VERSATO).toString();					
				}
			}
		 				
			String testoRigaStampa = TestoRic.toString();
			testoRigaStampa += TestoRiga.toString();
			
			return testoRigaStampa;
	}

}

/*
 * Builds the text of the receipt for one telematic submission from a type P record and a type R or
 * Q record. The public method loads both records into a DatiRicevuta15, picks a type-specific body
 * from the three characters at offset 27 of the R/Q record, then adds the sections through
 * addRiga: main data, filled-in sections, accounting data, choices, irregularities, warnings,
 * service-centre and bank data, check codes and production date. The markers used for bold,
 * underline and line breaks depend on tipoChiamata, so it must be set before the call. The result
 * is the type-specific body followed by TestoRiga, and since TestoRiga and DR are fields, an
 * instance holds the state of one receipt at a time.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2015.BaseTelem;
import java.util.Vector;

/**
 * Ricevuta15 classe preposta alla creazione della
 * ricevuta di ricezione della dichiarazione.
 */

public class Ricevuta15 {

	/**
	 * Emptied at the start of every call; its content forms the tail of the returned text, after
	 * the type-specific body.
	 */
	protected StringBuffer TestoRiga;
	/**
	 * One data object reused across calls; each call reloads it with the new records and call type
	 * before reading any value.
	 */
	private DatiRicevuta15 DR = new DatiRicevuta15();
	/**
	 * Call type: the default "E" keeps the "~" markers, "I" switches to HTML tags and any value
	 * starting with "P" drops the markup.
	 */
	private String tipoChiamata = "E";
    /**
     * Reset on every call and set to "P730" only when the call type starts with that prefix.
     */
    private String chiamata730_PDF ="";

	  /**
	   * getTestoInternet_ALL_730P compone il testo della ricevuta
	   * di una dichiarazione
	   * 
	   * @param recordP è il record di tipo P relativo alla dichiarazione
	   * @param recordRQ è il record di tipo R o Q della dichiarazione
	   * @return il testo della ricevuta
	   * 
	   */
	public String getTestoInternet_ALL_730P(String recordP, String recordRQ){

	    String testo = "";
	    String testoRiscontro = "";
		// Sets a static value on BaseTelem, so it holds process-wide and is in place before any
		// data is read.
		BaseTelem.currentSystem = 4;
		Vector lista = new Vector();
		String buf = "";
		StringBuffer ric = new StringBuffer();
		TestoRiga = new StringBuffer();
		// Mode passed to every two-argument addRiga call below.
		int modoPubblica = 2;
		chiamata730_PDF 	= "";
		// The "P730" type is turned into "P" here and stays that way in the field for later calls,
		// so it also gets the plain-text markers below.
		if ( tipoChiamata.startsWith("P730") ) {
			chiamata730_PDF ="P730";
			setTipoChiamata("P");		
		}

		// Testo sottolineato on ~S off ~s
		// Testo in grassetto on ~2 off ~1
		
		String st = "~2";    // Grassetto
		String fsta = "~1";  // Fine Grassetto
		String su = "~S";    // Sottolineato
		String CRLF = "\n";  // a capo
		// The "I" check comes before the "P" check, but the two cannot both hold, so each type
		// gets exactly one set of markers.
		if(tipoChiamata.equals("I")){ // sostituisco ~2 con <strong> e ~1 con </strong>
			st   = "<strong>";
			fsta = "</strong>";
			su   = "";
			CRLF = "<br>";
		}
		if (tipoChiamata.startsWith("P") ){
			st   = "";
			fsta = "";
			su   = "";
			CRLF = "\n";	
		}
		
		
		// Both records and the call type must be loaded before any getDato call, including RESP_CF
		// on the next lines.
		DR.setRecordP(recordP);
		DR.setRecordR_Q(recordRQ);
		int scrivi = 1;
		DR.setTipoChiamata(tipoChiamata);
		String rs = DR.getDato("RESP_CF");
        setTestataGenerale(recordRQ);
        // These are separate ifs, not else-ifs, so when more than one prefix matches, the last one
        // wins. "U" matches any type starting with U, and "73" matches "730". The R/Q record must
        // be at least 30 characters long, or substring throws.
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))			  testo = getTestoIRA(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))  			  testo = getTesto770(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))			  testo = getTestoIva(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))            testo = getTestoComunicazioneIva(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("U"))			  testo = getTestoUNI(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))            testo = getTestoComunicazioneConcordato(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))            testo = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))            testo = getTestoComunicazioneTassazione(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))            testo = getTestoComunicazioneIVD(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") ||
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCS") ||       	
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCC") ||
        	recordRQ.substring(27,30).toUpperCase().startsWith("SCP")){           testo = getTestoScelte(recordRQ);
            }
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))            testo = getTestoCNM(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))            testo = getTesto730(recordRQ,rs);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1")) 			 testo = getTestoAiutiStato(recordRQ);
        if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR"))            testo = getTestoComunicazioneCUR(recordRQ);

        // scrivi is always 1 here, so the body is always put first in ric.
        if (scrivi != 0) {
			ric.append(testo);
        }
        
		String RIGA_LIM = CRLF + "--------------------------------------------------------------------------------------" + CRLF;
		String TITOLO_DATI_CONTABILI  = st + "                             DATI CONTABILI PRINCIPALI" + fsta + CRLF + " " + CRLF;
		String TITOLO_DATI_PRINCIPALI = st + "                                 DATI PRINCIPALI" + fsta + CRLF + " " + CRLF;
	    String TITOLO_SEGNALAZIONI    = st + "                                      SEGNALAZIONI" + fsta + CRLF;
		String TITOLO_IRREGOLARITA    = st + "                                       IRREGOLARITA'" + fsta + CRLF + " " + CRLF;
		String TITOLO_NOTE_TECNICHE   = st + "                                       NOTE TECNICHE" + fsta + CRLF + CRLF;
		String TITOLO_NOTA_RICEVUTA   = CRLF + st + "RICEVUTA DI PRESENTAZIONE   " + fsta;


	    // Main-data block, skipped for AS1, any SC type, CAP, CCN, CTR and IVD. substring(27,32)
	    // needs a record of at least 32 characters.
	    if (!recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("SC") && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR")&& !recordRQ.substring(27,32).startsWith("IVD")) {
	      // 77 types get the DATI PRINCIPALI heading, all other types DATI CONTABILI.
	      if (recordRQ.substring(27,30).startsWith("77")){
	    	  addRiga(TITOLO_DATI_PRINCIPALI, modoPubblica);
	      }
	      else{  
	    	  addRiga(TITOLO_DATI_CONTABILI, modoPubblica);
	      }  
	      String datiUno = "";
		  // PERIMP is printed for every type except EL, DEF and DEP, and only when it is
		  // non-empty.
		  if (!recordRQ.substring(27,30).startsWith("EL")  &&  !recordRQ.substring(27,30).startsWith("DEF")  &&  !recordRQ.substring(27,30).startsWith("DEP") ) {
			  datiUno = DR.getDato("PERIMP"); 
			  if (!datiUno.equals("")){
				  addRiga(datiUno, modoPubblica);
				  addRiga(CRLF, modoPubblica);
			  }
		  }
		  
		  // For IVC the activity code is printed trimmed, or "---" when it is blank.
		  if (recordRQ.substring(27,30).equals("IVC")){
			  String tempP = DR.getDato("COD_ATT");
			  if (!tempP.trim().equals("")) {
				  tempP = tempP.trim();
			  }
			  else { 
        	    tempP = "---";
                }
			  addRiga(CRLF + "Codice attivita'  : " + tempP, modoPubblica);
			 
		  }
		  // For types other than DEF and DEP, each of the three values is printed only when
		  // non-empty, and a blank line always follows.
		  if (!recordRQ.substring(27,30).equals("SC") && !recordRQ.substring(27,30).equals("DEF")  &&   !recordRQ.substring(27,30).equals("DEP")  ){
			datiUno = ""; 
	        datiUno = DR.getDato("STUDISETTORE");
	        if (!datiUno.equals("")) {
	        	addRiga(CRLF + "Studi di settore  : " +datiUno, modoPubblica);
	        }
	         datiUno = ""; 		        
	         datiUno = DR.getDato("PARAMETRI");
	         if (!datiUno.equals("")) {
		       	addRiga(CRLF + "Parametri         : " +datiUno, modoPubblica);
	         } 
	         datiUno = ""; 		        
	         datiUno = DR.getDato("INDICATORI");               
	         if (!datiUno.equals("")) {
		       	addRiga(CRLF + "Indicatori        : " + datiUno, modoPubblica);
	         }
	         addRiga(CRLF, modoPubblica);
		  }
		  // Only the exact type "730" adds the MOD730_4 block.
		  if (recordRQ.substring(27,30).equals("730")){
			datiUno = "";
		    datiUno = DR.getDato("MOD730_4"); 
	        if (!datiUno.equals("")){
				  addRiga(datiUno, modoPubblica);
				  addRiga((CRLF + " " + CRLF), modoPubblica);
			  }
		   }
	    }
	    String quadriCo = "";
	    
       lista = new Vector();
    // Filled-in sections list, skipped for SC, AS1, INP, CAP, CCN, CTR and IVD.
    if (!recordRQ.substring(27,32).startsWith("SC") && !recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("INP")  && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR") && !recordRQ.substring(27,32).startsWith("IVD")){   	
       
    	
    	int QUADRI_C = 1;
    	// IVC and every U type turn the list off, but UNR turns it back on. For example, "UNI"
    	// ends at 0 and "UNR" ends at 1.
    	if (recordRQ.substring(27,30).startsWith("IVC")){ QUADRI_C = 0; }
    	if (recordRQ.substring(27,30).startsWith("U")){ QUADRI_C = 0; }
    	if (recordRQ.substring(27,30).startsWith("UNR")){QUADRI_C = 1; }    	  	
    	

    	
        if (QUADRI_C == 1 ){
        	
           String quc = DR.getDato("QUADRI_C");
           // For IVA, a '1' at offset 597 adds "VO " to the list, so the record must be at least
           // 598 characters long.
           if (recordRQ.substring(27,30).equals("IVA"))  {  if (recordRQ.substring(597,598).equals("1")) {quc += "VO ";}   }
           String quc_iniz = quc;
           // For 730 with a '1' at offset 2167 (the record needs at least 2168 characters), the
           // text before the last '$' is the declarant's and the text after it the spouse's. For
           // example, "E C$F " gives "E C" and "F ".
           if (recordRQ.substring(27,30).equals("730")  )  { 
        	   if (recordRQ.substring(2167,2168).equals("1") && !quc.equals("") )
        	      { 
        		   // i quadri del coniuge seguono l'ultimo '$'
        		   if (quc.lastIndexOf("$")!=-1)
        		     {
        		      quc_iniz=quc.substring(0,quc.lastIndexOf("$"));
        		      quadriCo=quc.substring(quc.lastIndexOf("$")+1);
        		     }
        		   else
        			 quadriCo="";
        	      }
           }   
           lista.removeAllElements();
		   if (!quc.equals("")) {
		      // Text longer than 64 characters after trimming is split by contaCaratteri into the
		      // Vector elements printed one per line. Shorter text is shown as quc_iniz.
		      if(quc.trim().length() > 64){
		         lista = contaCaratteri(quc.trim(),64);
		      }
		      else {
		    	  lista.addElement(quc_iniz);
		      }        
		    }
           else {
	        	 // For 77S the list stays empty when there is nothing, so no "Quadri compilati"
	        	 // line is printed.
	        	 if (!recordRQ.substring(27,30).equals("77S"))
	        	   lista.addElement("non esistono quadri compilati");
              }
           // The declarant line uses only element 0. The spouse line uses quadriCo, with a fixed
           // phrase when it is empty.
           if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1")){
        		   
               addRiga("Quadri compilati dal contribuente : " + lista.elementAt(0).toString() + CRLF, modoPubblica);
        	   if (quadriCo.equals(""))
        		  addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + CRLF, modoPubblica);
        	   else
        	 	  addRiga("Quadri compilati dal coniuge      : " + quadriCo + CRLF, modoPubblica);
           }  
           else { 
	          int t = 0;
	          while (t < lista.size()) {
	             if (t == 0) {
	               // "Quadri compilati  : " is 20 characters wide, the same as the indent of the
	               // following lines, so the continuation lines align under the first.
	               addRiga("Quadri compilati  : " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	             }
	             else {
	              addRiga("                    " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	             }
	             t++;
	          }
           }  
        }
      }
        // This block sits outside the filled-in sections check, so every IVA receipt gets the
        // declared sections, formatted with the same 64-character split and 20-character indent.
        if (recordRQ.substring(27,30).equals("IVA"))  {
          String quadriD = "";
          quadriD = DR.getDato("QUADRI_D");
          {
	        lista.removeAllElements();
	        if (!quadriD.equals("")) {
	          if (quadriD.trim().length() > 64){
	             lista = contaCaratteri(quadriD.trim(),64);
	          }
	          else {
	            lista.addElement(quadriD);
	          }
	        }
			else {
			lista.addElement("non esistono quadri dichiarati");
			}
	        int t = 0;
	        while (t < lista.size()) {
	           if (t == 0) {
	             addRiga("Quadri dichiarati : " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	           }
	           else {
	             addRiga("                    " + lista.elementAt(t).toString() + CRLF, modoPubblica);
	           }
	           t++;
	        }
           }
        }	  

 	  
  // Accounting block: it has the same exclusions as the main-data block, and INP is not excluded
  // here.
  if (!recordRQ.substring(27,32).startsWith("SC")  && !recordRQ.substring(27,32).startsWith("AS1") && !recordRQ.substring(27,32).startsWith("CAP") && !recordRQ.substring(27,32).startsWith("CCN") && !recordRQ.substring(27,32).startsWith("CTR") && !recordRQ.substring(27,32).startsWith("IVD")){     
        
	  lista = new Vector();
	  // DEF and DEP print the DATI_CONT_CONDONO lines, joined by line breaks.
	  if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")  )   {
		  Vector VDatiCondono = new Vector();
		  VDatiCondono = DR.getDatoVettore("DATI_CONT_CONDONO"); 
		  if (VDatiCondono.size() != 0){
		    int ij = 0;
			while (ij < VDatiCondono.size())  {
			    if (ij == 0) {addRiga((String)VDatiCondono.elementAt(ij), modoPubblica);}
			    else {addRiga(CRLF + (String)VDatiCondono.elementAt(ij), modoPubblica);}
			    ij++;
		    }
		  }
 }
  // Every type except 77, DEF and DEP prints DATI_CONT.
  if (!recordRQ.substring(27,30).startsWith("77") && !recordRQ.substring(27,30).startsWith("DEF") && !recordRQ.substring(27,30).startsWith("DEP") ){
	  Vector VDatiCont = DR.getDatoVettore("DATI_CONT"); 
      // An empty DATI_CONT makes the whole method return an empty string, dropping everything
      // built so far, including the type-specific body.
      if (VDatiCont.size() == 0) return "";
	      int ij = 0;
		  while (ij < VDatiCont.size())  {
		      if (ij == 0) {addRiga((String)VDatiCont.elementAt(ij), modoPubblica);}
		      else {addRiga(CRLF + (String)VDatiCont.elementAt(ij), modoPubblica);}
		      ij++;
	  } 
  }
	// Separator added after the main and accounting blocks, only when they were processed.
	addRiga(RIGA_LIM, modoPubblica); 
 }  
 
 lista = new Vector();
 // SCP types read SCELTA_SCP and the other SC types read SCELTA_SCE. Each line is preceded by a
 // line break, and a separator follows even when the list is empty.
 if (recordRQ.substring(27,32).startsWith("SC"))   {
     int ic = 0;
	 Vector VSceltaSCE = new Vector();
	 if (recordRQ.substring(27,32).startsWith("SCP"))  {
	 	  VSceltaSCE = DR.getDatoVettore("SCELTA_SCP");
	  }
	 else {
	  VSceltaSCE = DR.getDatoVettore("SCELTA_SCE");
	 }
   
	 while (ic < VSceltaSCE.size())  {
		 addRiga(CRLF +(String)VSceltaSCE.elementAt(ic), modoPubblica);
		 ic++;
	 } 
	 addRiga(RIGA_LIM); 
  }
  Vector VIrreg = new Vector();
  VIrreg= DR.getDatoVettore("IRREG");
  // When there are irregularities, the "@#" marker comes before the underlined title, each item is
  // followed by a line break and a separator closes the section.
  if (VIrreg.size() > 0){
	  addRiga("\n@#");
	  addRiga(su + TITOLO_IRREGOLARITA, modoPubblica);
	  for (int i = 0; i <VIrreg.size(); i++){
		  addRiga((String)VIrreg.elementAt(i) + CRLF,modoPubblica);
	  }
	  addRiga(RIGA_LIM); 
  }
  
 
  int ic2 = 0;
  lista = new Vector();
  Vector VSegnal = new Vector();
  VSegnal = DR.getDatoVettore("SEGNAL");
  
  String mess = "";
  String datiSegnalazioni = "";
  
  // The warnings are joined with line breaks, with none before the first. For example, ["A","B"]
  // gives "A" + CRLF + "B".
  if (VSegnal.size() != 0){
 	 while (ic2 < VSegnal.size() ) {
	    if (ic2 == 0) {mess += (String)VSegnal.elementAt(ic2); }
	    else {
	         mess += CRLF + (String)VSegnal.elementAt(ic2);
             }
		    ic2 = ic2 +1;
	  }
  }
 	   
	// The title, the list and the separator are added only when the joined text is not blank.
	if (!mess.trim().equals("")){
	   addRiga(su + TITOLO_SEGNALAZIONI, modoPubblica);
	   if (!mess.trim().equals(""))  datiSegnalazioni +=  CRLF;
	   if (!mess.trim().equals(""))  datiSegnalazioni +=  su;
	   datiSegnalazioni += mess;
	   addRiga(datiSegnalazioni, modoPubblica);
	   addRiga(RIGA_LIM); 
	} 	 
 	  
  String cervizio = "";
  cervizio = DR.getDato("CENTRO_SERVIZIO");
  // Service-centre data, and then bank data, are each added only when not blank, with a line break
  // before and after.
  if (!cervizio.trim().equals("")) {addRiga(CRLF + cervizio + CRLF, modoPubblica); }
  
  cervizio = "";
  cervizio = DR.getDato("DATI_BANCA");
  if (!cervizio.trim().equals("")) {addRiga(CRLF + cervizio + CRLF, modoPubblica); }
  

 	   
  String CODICE_RISCONTRO = st + "CODICE DI RISCONTRO DELLA   " + fsta;
  String DICHIARAZIONE    = st + "DICHIARAZIONE               " + fsta;  
  String RICEVUTA         = st + "RICEVUTA                    " + fsta;  
  
  // Check codes are printed only for the "I" type. Each Vector holds the code at element 0 and the
  // related value at element 1, and an empty Vector makes elementAt(0) throw.
  if(tipoChiamata.equals("I")){
     Vector Vc = new Vector();
     Vc = DR.getDatoVettore("RISCONTRO_DICH");
     if (!((String)Vc.elementAt(0)).trim().equals("")) {
       addRiga(CODICE_RISCONTRO + (String)Vc.elementAt(0) + CRLF, modoPubblica);
       addRiga(DICHIARAZIONE    + (String)Vc.elementAt(1) + CRLF, modoPubblica);
       addRiga(RIGA_LIM); 
     }  
     // Writes element 0 to standard output on every "I" call, even when the code is blank.
     System.out.println("hash1: <" + (String)Vc.elementAt(0) + ">");
     Vc = new Vector();
     Vc = DR.getDatoVettore("RISCONTRO_RIC");
     if (!((String)Vc.elementAt(0)).trim().equals("")) {
         addRiga(CODICE_RISCONTRO + (String)Vc.elementAt(0) + CRLF, modoPubblica);
         addRiga(RICEVUTA    + (String)Vc.elementAt(1) + CRLF, modoPubblica);
         addRiga(RIGA_LIM); 
       }
     System.out.println("hash2: <" + (String)Vc.elementAt(0) + ">");
  }
  
  String dRicezione = "";
  
  dRicezione = DR.getDato("NOTE_DATA_RICEV");
  // A 'Q' at offset 17 selects the rejection wording; any other value selects the
  // receipt-acknowledgement wording.
  if (recordRQ.substring(17,18).equals("Q")) addRiga(CRLF + "Comunicazione di scarto prodotta il " + dRicezione);
  else   addRiga(CRLF + "Comunicazione di avvenuto ricevimento prodotta il " + dRicezione);
  
  // Runs only for R records longer than 2500 characters, and only when HASH_RICEVUTA is non-empty.
  if (recordRQ.substring(17,18).equals("R") && recordRQ.length() > 2500) { // Dich: Lungh.Minima 2501 
	  
    String hashxR = DR.getDato("HASH_RICEVUTA");  
    if (!hashxR.equals("")) {
      testoRiscontro +=  CRLF +  CRLF + "Codice di riscontro della ricevuta: " + hashxR;
	}
  }
  // Final text: the type-specific body, then everything collected in TestoRiga.
  buf = ric.toString();
  buf += TestoRiga.toString();
  return buf;
  }

}

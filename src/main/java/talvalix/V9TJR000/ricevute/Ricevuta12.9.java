/*
 * Builds the printable text of a receipt from two fixed-width text records, RECORD_P and
 * RECORD_R_Q, by cutting fields at fixed character offsets. Both public builders take the same
 * path. They count the receipt as selected and stop on a controllaVersione result of -9. Next they
 * load DR with both records and pick the opening text. When DR returns irregularities or notices,
 * they build a second block in TestoRiga through addRiga. The two blocks are joined with an "@#"
 * marker and, unless elemento is 1, written to the file ftstam and paginated by SectionSeparator
 * using the static subHeader and daPagH2 vectors, which every instance shares.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2012.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta12{

    /**
     * Static, so shared by every instance; each builder call replaces it, and after pagination it
     * is left holding two null elements until the next call.
     */
    protected static Vector<String> subHeader = new Vector<String>();
    /**
     * Stays null until the first builder call assigns a fresh vector; it is passed to
     * SectionSeparator together with subHeader.
     */
    protected static Vector<String> daPagH2 = null;
    
    /**
     * Second block of the receipt, reset at the start of each builder call and appended after the
     * "@#" marker only when irregularities or notices exist.
     */
    protected StringBuffer TestoRiga;
    protected int ctrRighe = 0;
    /**
     * One DR per instance, reused across calls; both records are loaded into it again on every
     * builder call, before any getDato call.
     */
    private DatiRicevuta12 DR = new DatiRicevuta12();
    /**
     * Relative path, so the file is written in the process working directory, read back through
     * SectionSeparator and then deleted.
     */
    private String fileNamePrint="ftstam";
    /**
     * Only "E" is ever assigned in the shown code; getTestoScelte also checks for "I".
     */
    private String tipoChiamata = "E";

    /**
     * elementoWEB is unboxed at once, so a null value throws a NullPointerException before any
     * counter changes; 1 means full page (no pagination) and 3 asks SectionSeparator for PDF
     * format.
     */
    public String getTestoParte1(String RECORD_P, 
                                        String RECORD_R_Q, 
                                        ContatoriRicevute globs,
                                        Integer elementoWEB)
    {
        // Sets a static field of BaseTelem before any other work, so the value is global to
        // everything that reads it.
        BaseTelem.currentSystem = 4;
	
        StringBuffer sb_testo;
        String testoRiga = "";
        String risultato = "";
        
        String testoAssistenza = "";
        String TestoScarto = "";
  
        String aCapo = "";

        sb_testo = new StringBuffer();
        TestoRiga = new StringBuffer();
        
        String Intestazione = "";
        String Separatore = "";
        String CampoRiga = "";
        
        int elemento = elementoWEB.intValue();
        
        ctrRighe = 0;
        // Incremented before the version check, so rejected receipts are also counted as selected.
        globs.increaseRicevuteSelezionate();
	            
        // A result of -9 counts the receipt as wrong and returns the empty string, before DR is
        // loaded or any text is built.
        int ritorno = controllaVersione(RECORD_P);
        if(ritorno == -9)
        {

            globs.increaseRicevuteErrate();
          
            return risultato;
        }
        
        // Fixed offsets: the tax code is 16 characters at 38–54 and the name 60 characters at
        // 246–306, so a record shorter than 306 characters throws StringIndexOutOfBoundsException
        // here.
        String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
		String Denominazione = RECORD_R_Q.substring(246,306);
		
// <- INIZIO valorizzazione dati generali ricevuta
        DR.setRecordP(RECORD_P);
        DR.setRecordR_Q(RECORD_R_Q);
        // The return values of these getDato calls are not kept; the fields read later come from
        // the same DR after these calls.
        DR.setTipoChiamata("E");
        DR.getDato("RESP_CF");
        DR.getDato("RESP_TIPO");
        DR.getDato("RESP_DENOM");
        DR.getDato("RESP_PROG");
//  -> FINE valorizzazione dati generali ricevuta
        boolean haSe  = false;
        
        if ( !Denominazione.equals("") )
        { 
        	// A 16-character tax code splits the name into its first 24 characters and the rest,
        	// each trimmed and joined by one space; for example "ROSSI" padded to 24 followed by
        	// "MARIO" padded becomes "ROSSI MARIO". Other tax codes only get a trim.
        	if ( CodiceFiscale.trim().length() == 16)
            {
        		Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
            }
            else
            {
            	Denominazione = Denominazione.trim();
            }
        }
  
        controllaStringa(Denominazione);

        setTestataGenerale(RECORD_R_Q);
 

        
        // The three characters at 27–30, upper-cased, select the opening text; the codes tested
        // are all different, so at most one branch sets testoAssistenza, and an unknown code
        // leaves it empty.
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CAP" ) )
        {
        	testoAssistenza=getTestoComunicazioneConcordato(RECORD_R_Q);
        }

        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CCN" ) || RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "CTR" ) )
        {
        	testoAssistenza=getTestoComunicazioneTassazione(RECORD_R_Q);
        }    

// INIZIO COMUNICAZIONE DICHIARAZIONE IVD
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "IVD" ) )
        {
        	testoAssistenza=getTestoComunicazioneIVD(RECORD_R_Q);
        }
// FINE COMUNICAZIONE DICHIARAZIONE IVD  

    
// INIZIO COMUNICAZIONE TAGLIANDO AIUTI DI STATO
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "AS1" ) )
        {
        	testoAssistenza=getTestoAiutiStato(RECORD_R_Q);
        }
// FINE COMUNICAZIONE TAGLIANDO AIUTI DI STATO

 
// comunicazione di scelte
        if ( RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "SCE" ) || RECORD_R_Q.substring(27,30).toUpperCase().startsWith( "SCS" ))
        {
        	testoAssistenza=getTestoScelte(RECORD_R_Q);
        }
             
        // Fresh vectors on every call, created before setSubHeaderFrontespizio and setSubHeader
        // run, so nothing left from the previous receipt reaches SectionSeparator.
        subHeader = new Vector<String>();
        daPagH2 = new Vector<String>();

        String lblSotHeader = "";
        
	
      sb_testo.append( testoAssistenza );
    
      setSubHeaderFrontespizio(RECORD_R_Q);
     

      // Both vectors have size() called without a null check, so DR must return a vector, possibly
      // empty, for these keys.
      Vector vIrreg = DR.getDatoVettore("IRREG");
      Vector vSegn = DR.getDatoVettore("SEGNAL");

      
      // Without irregularities or notices the result is only the opening text, and TestoRiga stays
      // empty.
      if ( vSegn.size() !=0 || vIrreg.size() > 0)
      {
    	
    	  haSe = true;
        
          addRiga(lblSotHeader + getTestata(RECORD_R_Q), elemento);

          Separatore = "\n--------------------------------------------------------------------------------------\n";
          CampoRiga = "                                      ~2SEGNALAZIONI~1\n\n";
          Intestazione = "                                       ~2IRREGOLARITA'~1\n\n";
          
          addRiga(getSezione1(RECORD_R_Q), elemento);
          
          setSubHeader(RECORD_R_Q);
          
          String dataRicevuta = "";
          String protRicevuta = "";
          String intRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
          String Data = "";
          String Prot = "";
          
          // The character at 54 selects where date and protocol sit. With "1" the date is at
          // 66–74. With "2" the date is at 68–76 and the protocol at 55–80. With "3" the date is
          // at 65–73 and the protocol at 55–73. Each 8-character date is rewritten as two, two and
          // four characters separated by slashes, and a blank or all-zero date leaves Data empty.
          if ( RECORD_R_Q.substring(54,55).trim().equals("1")) // solo data ricevuta
          {
        	  if (!RECORD_R_Q.substring(66,74).trim().equals("") && !RECORD_R_Q.substring(66,74).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(66,68)+"/"+RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,74);
        	  }
          }  
          else if ( RECORD_R_Q.substring(54,55).trim().equals("2")) // data ricevuta e protocollo 
          {
        	  if (!RECORD_R_Q.substring(68,76).trim().equals("") && !RECORD_R_Q.substring(68,76).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,72)+"/"+RECORD_R_Q.substring(72,76);
        	  }
              if (!RECORD_R_Q.substring(55,80).trim().equals("")){
            	  Prot = RECORD_R_Q.substring(55,80).trim();
              }
          }
          else if ( RECORD_R_Q.substring(54,55).trim().equals("3")) // data e prot. RA 
          {
        	  if (!RECORD_R_Q.substring(65,73).trim().equals("") && !RECORD_R_Q.substring(65,73).trim().equals("00000000")){
		          Data = RECORD_R_Q.substring(65,67)+"/"+RECORD_R_Q.substring(67,69)+"/"+RECORD_R_Q.substring(69,73);
        	  }
        	  if (!RECORD_R_Q.substring(55,73).trim().equals("")){
        		  Prot = RECORD_R_Q.substring(55,73).trim();
        	  }
          }
          // A blank or "0" selector adds nothing, and the receipt line is added only for selectors
          // "2" and "3", so selector "1" computes a date that is never printed.
          if(!RECORD_R_Q.substring(54,55).trim().equals("0") && !RECORD_R_Q.substring(54,55).trim().equals("")){
	          if ( !Data.trim().equals("") )
	          {
	        	  dataRicevuta = "Data "+Data;
	          }
	          if ( !Prot.trim().equals("") )
	          {
	        	  protRicevuta = "Protocollo n."+Prot;
	          }
        	  
              if ( (RECORD_R_Q.substring(54,55).trim().equals("3") || (RECORD_R_Q.substring(54,55).trim().equals("2")) ))
      		  {
                  addRiga(intRicevuta+dataRicevuta+" "+protRicevuta, elemento);
      		  }
              
          }
          
          // This separator closes the header block before the irregularities; the INPDAP variant
          // has no such line.
          addRiga(Separatore, elemento);
      
         if ( vIrreg.size() > 0 )
         {
           // A first irregularity equal to "ERRORE" abandons everything built so far. The receipt
           // is counted as wrong but not as printed, and it returns the warning text, or an empty
           // string in full-page mode.
           String primaRigaE = ((String)(vIrreg.elementAt(0))).trim();
           if ( primaRigaE.equals( "ERRORE" ) )
           {
        	   if ( elemento ==  1)
        	   {
        		   testoRiga = "";
        	   }
        	   else
        	   {
        		   testoRiga = getTestoRicevutaErrata(RECORD_R_Q);
        	   }
        	   globs.increaseRicevuteErrate();
        	   return testoRiga;
           }
           addRiga( "~S" + Intestazione, elemento );
           
           // Each irregularity is trimmed and placed on its own line under the heading.
           for( int i=0; i< vIrreg.size(); i++ )
           {
             addRiga(((String)(vIrreg.elementAt(i))).trim() + "\n", elemento);
           }
           
           addRiga(Separatore);

         }

         String tmpnota = "";
         String prefCampo= "";
         
         if ( vSegn.size() !=0)
           {
        	 // Notices are joined with newlines between them and no trailing newline; for example
        	 // two entries A and B give "A\nB".
        	 for( int i=0; i < vSegn.size(); i++){
        		 if(i == 0){
        			 tmpnota += (String)vSegn.elementAt(i);
        		 }
        		 else{
        			 tmpnota += "\n"+(String)vSegn.elementAt(i);
        		 }
        	 }
          }  
         
         // A notice list made only of blank entries produces no notices section.
         if ( !tmpnota.trim().equals("") )
         {
           	addRiga( "~S" + CampoRiga, elemento );
        	 if ( !tmpnota.trim().equals("") )
             {
  	             	aCapo = "\n";
             }
           	 if ( !tmpnota.trim().equals("") )
             {
           		prefCampo = "~S";
             }
             addRiga(aCapo+prefCampo+tmpnota, elemento);
           	 
             addRiga(Separatore);
   	 
         }
        
        String dtRicevuta = DR.getDato( "NOTE_DATA_RICEV" );
 
        // The character at 17 is the record kind: "Q" gets the rejection wording and every other
        // value the receipt wording, followed by the value DR returns for "NOTE_DATA_RICEV".
        if(RECORD_R_Q.substring(17,18).equals( "Q" )) 
        {
        	TestoScarto = TestoScarto+ "\nComunicazione di scarto prodotta il " + dtRicevuta;
        }
        else{ 
        	TestoScarto = TestoScarto+ "\nComunicazione di avvenuto ricevimento prodotta il " + dtRicevuta;
        }
        
        
        
        // The check code line is added only for "R" records longer than 2000 characters.
        if ( (RECORD_R_Q.substring(17,18).equals( "R" )) && (RECORD_R_Q.length() > 2000) ){
            String codRicevuta = DR.getDato( "HASH_RICEVUTA" );
          	TestoScarto += "\n\nCodice di riscontro della ricevuta: "+ codRicevuta;
        }
        	
        aCapo = "\n";
      
        addRiga( "~S" + TestoScarto + aCapo + "~S", elemento );

      } // fine if segnalazioni || irregolarita
             
      // Reached by every receipt that passed the version check and was not stopped by "ERRORE",
      // whether or not a second block was built.
      globs.increaseRicevuteStampate();       
  

      risultato = sb_testo.toString();
      
      if ( haSe )
      {
        // The "@#" marker separates the opening text from the irregularities block; with no second
        // block the marker is left out.
        risultato = risultato+"\n@#\n"+TestoRiga.toString();
      }
      
      
	  try{

			// Full-page requests (elemento 1) return the raw marked text. Any other value goes
			// through a write to disk, pagination and then deletion of the temporary file.
			if (elemento != 1) // se la richiesta non è FULLPAGE Elemento = 1 se Fullpage
			{
				BufferedWriter file;
				//Scrive da una stringa su un file
				file = new BufferedWriter(new FileWriter(fileNamePrint));
				file.write(risultato);
				file.close();
				SectionSeparator ss = new SectionSeparator(fileNamePrint , daPagH2, subHeader, false);
				
				if (elemento == 3)
				{
					ss.setFormatoPDF(true);
				} else
				{
					ss.setFormatoPDF(false);
				}
				// The paginated text from exec replaces the raw text; the file is deleted only
				// after exec returns.
				risultato = ss.exec();
                File tmpFile = new File(fileNamePrint);
	         	tmpFile.delete();
				// Leaves subHeader with two null elements, which is what any other reader of the
				// static vector sees until the next builder call replaces it.
				subHeader = new Vector<String>();
				subHeader.addElement(null); // Aggiunge l'elemento
				subHeader.addElement(null); // Aggiunge l'elemento		
			}
		} catch(Throwable t)
		{
			// errori di impaginazione ignorati: si restituisce il testo prodotto fin qui
		}
      
      return risultato;
      
	
	}

    /**
     * Same flow as getTestoParte1, with three differences. The opening text always comes from
     * getTestoComunicazioneINPDAP, which receives both records. Irregularities and notices are
     * read under the "_INPDAP" keys, and the section comes from getSezione1_INPDAP. No separator
     * line is added between the receipt header and the irregularities.
     */
    public String getTestoParte1_INPDAP(String RECORD_P, 
            String RECORD_R_Q, 
            ContatoriRicevute globs,
            Integer elementoWEB)
    {
	    	BaseTelem.currentSystem = 4;
	
	StringBuffer sb_testo;
	String testoRiga = "";
	String risultato = "";
	
	String testoAssistenza = "";
	String TestoScarto = "";
	
	String aCapo = "";
	
	sb_testo = new StringBuffer();
	TestoRiga = new StringBuffer();
	
	String Intestazione = "";
	String Separatore = "";
	String CampoRiga = "";
	int elemento = elementoWEB.intValue();
	
	ctrRighe = 0;
	globs.increaseRicevuteSelezionate();
	
	// As in getTestoParte1, -9 counts the receipt as wrong and returns an empty string before DR
	// is loaded.
	int ritorno = controllaVersione(RECORD_P);
	if(ritorno == -9)
	{
	
	globs.increaseRicevuteErrate();
	
	return risultato;
	}
	
	String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
	String Denominazione = RECORD_R_Q.substring(246,306);
	
	// <- INIZIO valorizzazione dati generali ricevuta
	DR.setRecordP(RECORD_P);
	DR.setRecordR_Q(RECORD_R_Q);
	DR.setTipoChiamata("E");
	DR.getDato("RESP_CF");
	DR.getDato("RESP_TIPO");
	DR.getDato("RESP_DENOM");
	DR.getDato("RESP_PROG");
	//  -> FINE valorizzazione dati generali ricevuta
	boolean haSe  = false;
	
	if ( !Denominazione.equals("") )
	{ 
	if ( CodiceFiscale.trim().length() == 16)
	{
	Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
	}
	else
	{
	Denominazione = Denominazione.trim();
	}
	}
	
	controllaStringa(Denominazione);
	
	setTestataGenerale(RECORD_R_Q);
	
	// Unlike getTestoParte1, no type code at 27–30 is checked here, so every record gets the
	// INPDAP opening text.
	testoAssistenza=getTestoComunicazioneINPDAP(RECORD_P,RECORD_R_Q);
	
	subHeader = new Vector<String>();
	daPagH2 = new Vector<String>();
	
	String lblSotHeader = "";
	
	
	sb_testo.append( testoAssistenza );
	
	setSubHeaderFrontespizio(RECORD_R_Q);
	
	
	// DR must return a non-null vector for both INPDAP keys, since their sizes are read without a
	// check.
	Vector vIrreg = DR.getDatoVettore("IRREG_INPDAP");
	Vector vSegn = DR.getDatoVettore("SEGNAL_INPDAP");
	
	
	if ( vSegn.size() !=0 || vIrreg.size() > 0)
	{
	
	haSe = true;
	
	addRiga(lblSotHeader + getTestata(RECORD_R_Q), elemento);
	
	Separatore = "\n--------------------------------------------------------------------------------------\n";
	CampoRiga = "                                      ~2SEGNALAZIONI~1\n\n";
	Intestazione = "                                       ~2IRREGOLARITA'~1\n\n";
	
	addRiga(getSezione1_INPDAP(RECORD_R_Q), elemento);
	
	setSubHeader(RECORD_R_Q);
	
	String dataRicevuta = "";
	String protRicevuta = "";
	String intRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
	String Data = "";
	String Prot = "";
	
	if ( RECORD_R_Q.substring(54,55).trim().equals("1")) // solo data ricevuta
	{
	if (!RECORD_R_Q.substring(66,74).trim().equals("") && !RECORD_R_Q.substring(66,74).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(66,68)+"/"+RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,74);
	}
	}  
	else if ( RECORD_R_Q.substring(54,55).trim().equals("2")) // data ricevuta e protocollo 
	{
	if (!RECORD_R_Q.substring(68,76).trim().equals("") && !RECORD_R_Q.substring(68,76).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(68,70)+"/"+RECORD_R_Q.substring(70,72)+"/"+RECORD_R_Q.substring(72,76);
	}
	if (!RECORD_R_Q.substring(55,80).trim().equals("")){
	Prot = RECORD_R_Q.substring(55,80).trim();
	}
	}
	else if ( RECORD_R_Q.substring(54,55).trim().equals("3")) // data e prot. RA 
	{
	if (!RECORD_R_Q.substring(65,73).trim().equals("") && !RECORD_R_Q.substring(65,73).trim().equals("00000000")){
	Data = RECORD_R_Q.substring(65,67)+"/"+RECORD_R_Q.substring(67,69)+"/"+RECORD_R_Q.substring(69,73);
	}
	if (!RECORD_R_Q.substring(55,73).trim().equals("")){
	Prot = RECORD_R_Q.substring(55,73).trim();
	}
	}
	if(!RECORD_R_Q.substring(54,55).trim().equals("0") && !RECORD_R_Q.substring(54,55).trim().equals("")){
	if ( !Data.trim().equals("") )
	{
	dataRicevuta = "Data "+Data;
	}
	if ( !Prot.trim().equals("") )
	{
	protRicevuta = "Protocollo n."+Prot;
	}
	
	if ( (RECORD_R_Q.substring(54,55).trim().equals("3") || (RECORD_R_Q.substring(54,55).trim().equals("2")) ))
	{
	addRiga(intRicevuta+dataRicevuta+" "+protRicevuta, elemento);
	}
	
	}
	
	// The "ERRORE" check below follows the same rules as getTestoParte1: the receipt is counted as
	// wrong, not as printed, and all text built so far is dropped.
	if ( vIrreg.size() > 0 )
	{
	String primaRigaE = ((String)(vIrreg.elementAt(0))).trim();
	if ( primaRigaE.equals( "ERRORE" ) )
	{
	if ( elemento ==  1)
	{
	testoRiga = "";
	}
	else
	{
	testoRiga = getTestoRicevutaErrata(RECORD_R_Q);
	}
	globs.increaseRicevuteErrate();
	return testoRiga;
	}
	addRiga( "~S" + Intestazione, elemento );
	
	for( int i=0; i< vIrreg.size(); i++ )
	{
	addRiga(((String)(vIrreg.elementAt(i))).trim() + "\n", elemento);
	}
	
	addRiga(Separatore);
	
	}
	
	String tmpnota = "";
	String prefCampo= "";
	
	if ( vSegn.size() !=0)
	{
	for( int i=0; i < vSegn.size(); i++){
	if(i == 0){
	tmpnota += (String)vSegn.elementAt(i);
	}
	else{
	tmpnota += "\n"+(String)vSegn.elementAt(i);
	}
	}
	}  
	
	if ( !tmpnota.trim().equals("") )
	{
	addRiga( "~S" + CampoRiga, elemento );
	if ( !tmpnota.trim().equals("") )
	{
	aCapo = "\n";
	}
	if ( !tmpnota.trim().equals("") )
	{
	prefCampo = "~S";
	}
	addRiga(aCapo+prefCampo+tmpnota, elemento);
	
	addRiga(Separatore);
	
	}
	
	String dtRicevuta = DR.getDato( "NOTE_DATA_RICEV" );
	
	if(RECORD_R_Q.substring(17,18).equals( "Q" )) 
	{
	TestoScarto = TestoScarto+ "\nComunicazione di scarto prodotta il " + dtRicevuta;
	}
	else{ 
	TestoScarto = TestoScarto+ "\nComunicazione di avvenuto ricevimento prodotta il " + dtRicevuta;
	}
	
	
	
	if ( (RECORD_R_Q.substring(17,18).equals( "R" )) && (RECORD_R_Q.length() > 2000) ){
	String codRicevuta = DR.getDato( "HASH_RICEVUTA" );
	TestoScarto += "\n\nCodice di riscontro della ricevuta: "+ codRicevuta;
	}
	
	aCapo = "\n";
	
	addRiga( "~S" + TestoScarto + aCapo + "~S", elemento );
	
	} // fine if segnalazioni || irregolarita
	
	globs.increaseRicevuteStampate();       
	
	
	risultato = sb_testo.toString();
	
	if ( haSe )
	{
	risultato = risultato+"\n@#\n"+TestoRiga.toString();
	}
	
	
	try{
	
	// Pagination, file cleanup and the swallowed Throwable follow the same rules as
	// getTestoParte1.
	if (elemento != 1) // se la richiesta non è FULLPAGE Elemento = 1 se Fullpage
	{
	BufferedWriter file;
	//Scrive da una stringa su un file
	file = new BufferedWriter(new FileWriter(fileNamePrint));
	file.write(risultato);
	file.close();
	SectionSeparator ss = new SectionSeparator(fileNamePrint , daPagH2, subHeader, false);
	
	if (elemento == 3)
	{
	ss.setFormatoPDF(true);
	} else
	{
	ss.setFormatoPDF(false);
	}
	risultato = ss.exec();
	File tmpFile = new File(fileNamePrint);
	tmpFile.delete();
	subHeader = new Vector<String>();
	subHeader.addElement(null); // Aggiunge l'elemento
	subHeader.addElement(null); // Aggiunge l'elemento		
	}
	} catch(Throwable t)
	{
	// errori di impaginazione ignorati: si restituisce il testo prodotto fin qui
	}
	
	return risultato;
	
	
	}
    
    /**
     * Builds the warning returned when the first irregularity is "ERRORE". It reads the first 17
     * characters as the protocol and the six characters at 32–38 as the sending date, both shown
     * as they stand.
     */
    private String getTestoRicevutaErrata( String RECORD_R_Q)
    {
        String testo = "";
        String riga1 = "";
        String riga2 = "";
        String aCapo = "\n";
        String etichetta = "";
        
        String prot_ric  = RECORD_R_Q.substring( 0,17);
        String data_inv  = RECORD_R_Q.substring( 32, 38 );
        
        String CodiceFiscale = RECORD_R_Q.substring(38,54).trim();
        String Denominazione = "";        
              
        // The name is taken from 246–306 only when the trimmed type code at 27–30 is "INP",
        // otherwise from 77–137; both are fixed 60-character slices.
        if ( RECORD_R_Q.substring(27,30).trim().equals( "INP" ) )
        {
           Denominazione = RECORD_R_Q.substring(246,306); //Inps
        }
        else 
        {
           Denominazione = RECORD_R_Q.substring(77,137);
        }
 
        if ( !Denominazione.equals("") )
        { 
        	// The 16-character tax-code test picks both the label and the name layout, as in the
        	// builders.
        	if ( CodiceFiscale.trim().length() == 16)
            {
		     	etichetta = "  cognome e nome : ";
        		Denominazione = ( Denominazione.substring( 0, 24 ).trim() + " " + Denominazione.substring( 24 ).trim() );
            }
            else
            {
		     	etichetta = "  denominazione  : ";
            	Denominazione = Denominazione.trim();
            }
        }
    

       String controllaStr = controllaStringa(Denominazione);
 
        // "R" records get the wording for an acquired return with protocol and date; any other
        // kind gets the rejection wording with only the sending protocol.
        if(RECORD_R_Q.substring(17,18).trim().equals( "R" ))
        	riga1 = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "+RECORD_R_Q.substring(27,32)+" acquisita con protocollo\n "+prot_ric+" - "+data_inv+" di : ";
        else
        	riga1 = "\n                              ATTENZIONE !\n\n La ricevuta relativa alla dichiarazione modello "+RECORD_R_Q.substring(27,32)+" scartata con protocollo\n dell'invio "+prot_ric+" di : ";
             
        testo = aCapo + riga1 + aCapo + aCapo;
        riga2 = "   codice fiscale : "+CodiceFiscale+"\n";
        testo += riga2;
        riga2 = " "+etichetta+controllaStr+aCapo+aCapo;
        testo += riga2;
        testo += " non puo' essere prodotta"+
                 "  in  quanto la versione dell'applicazione utilizzata  non "+
        		" e'"+aCapo+" l'ultima disponibile. E' necessario effettuare l'aggiornamento"+
                 " del software relativo"+aCapo+" all'applicazione "+
                 " \"Servizio telematico\".";
        return testo;
    }
    
    /**
     * Builds the opening text for "SCE" and "SCS" records: header, section and separator. The "E"
     * mode adds "~S" tags and, for "R" records, the final row. "I" mode drops the tags and uses
     * "<br>" in place of newlines.
     */
    public String getTestoScelte ( String RECORD_R_Q )
    {
        String risultato = "";
        StringBuffer testo_calcolato = new StringBuffer();
        String acapo = "\n";
        String nota  = "--------------------------------------------------------------------------------------\n";
        String prefCampo= "~S";

        String rec_R_Q = RECORD_R_Q;
		
        if( tipoChiamata.equals( "I" )){
        	prefCampo="";
        	acapo="<br>";
        }
        if( tipoChiamata.equals( "E" ))
      	  testo_calcolato.append( prefCampo+getTestata(rec_R_Q) );
          
          		
        testo_calcolato.append( getSezione1(rec_R_Q) );
        testo_calcolato.append( acapo );
        testo_calcolato.append( nota );
    	if( tipoChiamata.equals( "E" ) )
         	if ( rec_R_Q.substring(17,18).equals( "R" ) ) 
         		{
         		          testo_calcolato.append( prefCampo + getRigaFinale(rec_R_Q) );
         		}
    	// Ends with a line break followed by the prefix, so in "E" mode the text always ends with
    	// "~S".
    	testo_calcolato.append(acapo+prefCampo);
        risultato = testo_calcolato.toString();

        return risultato;
    }

}

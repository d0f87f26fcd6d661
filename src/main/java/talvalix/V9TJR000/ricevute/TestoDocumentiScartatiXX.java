/*
 * Builds the printable text of discarded documents from fixed-width records, one page per getTesto
 * call. getTesto stores the operation type, reads the page counters and calls formatTesto, which
 * returns body lines and appends title lines to the static testata, later read through
 * getHeaderRicevuta. testata is reset only when the page number is 000001, so a document's pages
 * must arrive in order, first page first.
 */
package talvalix.V9TJR000.ricevute;


public class TestoDocumentiScartatiXX
{
  private static String testata=null;
  private Integer tipoOp=null;

  


  private StringBuffer formatTesto(String riga){
	  
	StringBuffer str=new StringBuffer();
	
	String temp="";
	
	if (riga.substring(114,115).equals("1")){ //presente?
		
		if (tipoOp.intValue()!=1){
			if (riga.substring(127,128).equals("1"))
				str.append("\f\n");
		}
		
		// Up to 23 slots of 80 characters start at offset 160. Each slot has a marker character
		// followed by 79 characters of text. F stops the scan by pushing i past the loop bound. T
		// adds the text to testata, X drops it, and any other marker prints it.
		int campo=160;
		
		for (int i=0;i<23;i++){
			if (!riga.substring(campo,campo+1).equals("F")){
			temp=riga.substring(campo+1,campo+80);
			
			if (riga.substring(campo,campo+1).equals("T")){
				testata=testata+temp+"\n";
			}
			else{
			  if (!riga.substring(campo,campo+1).equals("X"))
					str.append(temp+"\n");				
			}
				campo+=80;}
			else{i=100;}
			
		}
		return str;
	}
	
	else return str;
	}
  
  public String getDescrizioneElemento(String line){
	String temp="";
	String desc2="";
	
	String tempCampo=line.substring(54,114);

	// A 16-character code splits the 60-character description at position 24 into two trimmed
	// parts joined by one space.
	if (line.substring(38,54).trim().length()==16){
	desc2=tempCampo.substring(0,24).trim();
	desc2=desc2+" "+tempCampo.substring(24).trim();
	
	
	}
	else 
		desc2=tempCampo;
	
	desc2="  "+line.substring(38,54)+"  "+desc2.trim()+" ";
	
	// A CAF marker at 27-32 discards the description and shows the fields at 18-27 and 38-54.
	if (line.substring(27,32).trim().startsWith("CAF")==true)
	{
		desc2="  "+line.substring(18,27)+"   "+line.substring(38,54);
		
	}
	return desc2;
	
  }


  public String getHeaderRicevuta(){
	  
	  return testata;
  }
  
  public String getTestataLista(){
	 
	  String temp="";
	  
	  temp="   Codice Fiscale";
	
	  
	  return temp;	  
	  
  }
  
  /******************************************************************************* dichiarazioni o assistenze 
   * fiscali
   *  
   */


  public String getTestataLista(String line){
		 
	  	String temp="";
		
		temp="   Codice Fiscale";
		
  	  
  	if (line.trim().startsWith("CAF")==true)
		{
  		temp="        Progr. record  Codice Fiscale";
			
		}
  	  return temp;	  
  	  
  }
  
  public String getTesto(String header,String riga,ContatoriRicevute cont, Integer tipoOp){
    StringBuffer hh = new StringBuffer();
    String tempTipoFunzione="";
    String deblank="";
    String numeroCaf="";
    String codiceFiscale="";
    String dataRic="";
    String dataRicTemp="";
    String dataInsRic="";
    
    
    
    String paginaReale="";
    String paginaEffettiva="";
    String versione="";
    
    
    this.tipoOp=tipoOp;
    
    
    
    dataRicTemp=header;
    
    // Header characters 46-49, 50-51 and 52-53 become year, month and day, printed as
    // day/month/year.
    String num4=dataRicTemp.substring(52,54);
    String num3=dataRicTemp.substring(50,52);
    String num2=dataRicTemp.substring(46,50);

    
    dataRic=num4+"/"+num3+"/"+num2;
    versione=dataRicTemp.substring(66,68);
    
    versione=versione.trim();
    

    tempTipoFunzione=riga;
    
    
    paginaReale=tempTipoFunzione.substring(115, 121);
    paginaEffettiva= tempTipoFunzione.substring(121, 127);
    
   
    
    
    if (paginaReale.equals("000001")){
    	
     testata="";
    }
    
   StringBuffer paginaTemporanea=formatTesto(tempTipoFunzione);
    
    // Equal counters mark the last page, so each document bumps both counters once and gets the
    // footer.
    if (paginaReale.equals(paginaEffettiva)){									//se e' l'ultima pagina del file
		cont.increaseRicevuteSelezionate();
		cont.increaseRicevuteStampate();
		
		
		
		
		if (tempTipoFunzione.substring(137, 138).equals("1")){
			numeroCaf=tempTipoFunzione.substring(138, 140);
			numeroCaf=numeroCaf.trim();
			paginaTemporanea.append("\n\n Versione n. "+numeroCaf+" del "+dataRic);}
		else
		   {
			
			// A non-blank, non-zero record date at 140-148 replaces the header date. It also
			// replaces the header version with the record's 138-140, and a blank there selects the
			// Li footer.
			if (tempTipoFunzione.substring(140, 148).trim().equals("")==false && tempTipoFunzione.substring(140,148).trim().equals("00000000")==false){
				// la data è presente do priorità alla data...
			   	 	
				dataRic=tempTipoFunzione.substring(146, 148)+"/"+tempTipoFunzione.substring(144, 146)+"/"+tempTipoFunzione.substring(140, 144);

					versione="";
					if (tempTipoFunzione.substring(138,140).trim().equals("")==false)
					{	
						versione=tempTipoFunzione.substring(138,140).trim();
					}
			}
			if (versione.equals("")){
			   paginaTemporanea.append("\n\n Li, "+dataRic+"\n");}
			else{
				paginaTemporanea.append("\n\n Versione n. "+versione+" del "+dataRic+"\n");}

			
		 	}
	 	}
    
    
    return paginaTemporanea.toString();
  }
}

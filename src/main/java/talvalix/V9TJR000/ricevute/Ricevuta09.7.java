package talvalix.V9TJR000.ricevute;

import java.util.Vector;

// Builds the receipt texts for the IVD and tax communications and selects the internet text
// by the code found at positions 27-30 of the second argument.
public class Ricevuta09{


	private DatiRicevuta09 DR = new DatiRicevuta09();


	// "I" selects HTML markup; any other value uses the print control sequences
	private String tipoChiamata="E";
	public String getTestoComunicazioneIVD(String record){
	    String testoComunicazione = "";
	    StringBuffer sb = new StringBuffer();
	    
	    String grassOn="~2";
	    String grassOff="~1";
	    String acapo="~S";
	    String subA="\n";
	  	String linea69="--------------------------------------------------------------------------------------\n";
	  	String strVoci="                            ";

	  	// For HTML, bold becomes a strong tag, line breaks become <br>, and the print page control
	  	// is dropped; the dashed separator still ends with a plain newline.
	  	if(tipoChiamata.equals("I")){
			grassOn="<strong>";
			grassOff="</strong>";
			acapo="";
			subA="<br>";
		}

	    String rup = grassOn+"RAPPRESENTANTE              "+grassOff;
	    String tic = grassOn+"TIPO DI COMUNICAZIONE       "+grassOff;
	    String ipp = grassOn+"IMPEGNO ALLA PRESENTAZIONE  "+grassOff;
	    String tdtr = grassOn+"TELEMATICA                  "+grassOff;
	    String fdc = grassOn+"FIRMA DELLA COMUNICAZIONE   "+grassOff;
	    String psr = grassOn+"PERIODO DI RIFERIMENTO      "+grassOff;
	 
	    String r=record;
	    
	    Vector v;


	    
	    // The header is emitted only for "E"; with "I" (HTML) or any other value the text starts
	    // directly with section 1.
	    if (tipoChiamata.equals("E")){
	  	  sb.append(acapo+getTestata(record));
	    }
	    
		sb.append(getSezione1(r));
		sb.append(subA);

		
	    String contrPiva = DR.getDato("CONTR_PIVA");
	    // The VAT number line is left out when CONTR_PIVA is blank or only spaces.
	    if (!contrPiva.trim().equals(""))
		{
		  sb.append(strVoci+"Partita IVA     : "+contrPiva+subA);
		}
	  	sb.append(linea69);
	    
//----------Dati del rappresentante
		  v = new Vector();
		  v = DR.getDatoVettore("EREDE");
	      // Exactly three entries of EREDE are printed; a shorter vector throws, and entries past
	      // the third are dropped.
	      sb.append(rup+(String)v.elementAt(0)+subA);
	      sb.append(strVoci+(String)v.elementAt(1)+subA);
	      sb.append(strVoci+(String)v.elementAt(2)+subA);
	      sb.append(linea69);
	      
	      
//----------Tipo di comunicazione
		  v = new Vector();
		  v = DR.getDatoVettore("TIPO_COM_IVD");
	      sb.append(tic+(String)v.elementAt(0)+subA);
	      // Entries after the first are aligned under the value column by strVoci, which is as
	      // wide as the padded headings.
	      for(int i=1;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);
	     
	     
	      
//----------Periodo di riferimento
		  v = new Vector();
		  v = DR.getDatoVettore("PERIODO_IVD");	      
	      sb.append(psr+(String)v.elementAt(0)+subA);
	      sb.append(linea69);

//----------Firma della comunicazione
		  v = new Vector();
		  v = DR.getDatoVettore("FIRMA_IVD");	      
	      sb.append(fdc+(String)v.elementAt(0)+subA);
	      sb.append(linea69);
		   
//-----------Impegno alla presentazione telematica
		  v = new Vector();
		  v = DR.getDatoVettore("PRESENTAZIONE");	      
	      // This section assumes the PRESENTAZIONE vector has at least two entries: the first goes
	      // beside the heading, the second beside the "TELEMATICA" continuation, and any further
	      // ones are indented below.
	      sb.append(acapo+ipp+(String)v.elementAt(0)+subA);
	      sb.append(tdtr+(String)v.elementAt(1)+subA);
	      for(int i=2;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);

	   // The closing line is added only for print output ("E") and when character 17 of the record
	   // is "R"; the record must therefore be at least 18 characters long.
	   if (tipoChiamata.equals("E") && r.substring(17,18).equals("R"))
       	sb.append(acapo+getRigaFinale(record));
       	
       	
	    sb.append(subA+acapo);
	    testoComunicazione = sb.toString();
	    
	    return testoComunicazione;
	}//public String getTestoComunicazioneIVD(String record)


	public String getTestoComunicazioneTassazione(String record){
	    String testoComunicazione = "";
	    StringBuffer sb = new StringBuffer();
	    
	    String grassOn="~2";
	    String grassOff="~1";
	    String acapo="~S";
	    String subA="\n";
	  	String linea69="--------------------------------------------------------------------------------------\n";
	  	String strVoci="                            ";

	  	if(tipoChiamata.equals("I")){
			grassOn="<strong>";
			grassOff="</strong>";
			acapo="";
			subA="<br>";
		}

	    String nprot = grassOn+"COMUNICAZIONE PROTOCOLLO N. "+grassOff;
	    String nprot2 = grassOn+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+grassOff;
	    String desErede = grassOn+"DATI DELLA SOCIETA'         "+grassOff;
	    String desErede2 = grassOn+"O ENTE CONSOLIDANTE         "+grassOff;
	    String dpi = grassOn+"DATI DEL RAPPRESENTANTE     "+grassOff;
	    String dpi2 = grassOn+"FIRMATARIO DELLA            "+grassOff;
	    String dpi3 = grassOn+"COMUNICAZIONE               "+grassOff;
	    String tic = grassOn+"TIPO DI COMUNICAZIONE       "+grassOff;
	    String ipp = grassOn+"IMPEGNO ALLA PRESENTAZIONE  "+grassOff;
	    String tdtr = grassOn+"TELEMATICA                  "+grassOff;
	    String rdt = grassOn+"REGIME DI TRASPARENZA       "+grassOff;
	 
	    String r=record;
	    
	    Vector v;
	    
	    if (tipoChiamata.equals("E")){
	  	  sb.append(acapo+getTestata(record));
	    }
	    
		sb.append(getSezione1(r));
		sb.append(subA);
	  	sb.append(linea69);

//----------Dati del rappresentante firmatario
		  v = new Vector();
		  
		  v = DR.getDatoVettore("EREDE");

		  // The three lines of the representant's data each take one line of the three-part
		  // heading, so EREDE needs at least three entries.
		  sb.append(dpi+(String)v.elementAt(0)+subA);
		  sb.append(dpi2+(String)v.elementAt(1)+subA);
		  sb.append(dpi3+(String)v.elementAt(2)+subA);
	      sb.append(linea69);
	      
	      
//----------TIPO COM
		  v = new Vector();
		  v = DR.getDatoVettore("TIPO_COM");
	      sb.append(tic+(String)v.elementAt(0)+subA);
	      for(int i=1;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);
	      
//----------Dati Trasparenza
	    if(r.substring(27,30).toUpperCase().startsWith("CTR")){

			  v = new Vector();
			  v = DR.getDatoVettore("TRASPARENZA");	      
		      sb.append(rdt+(String)v.elementAt(0)+subA);
		      for(int i=1;i<v.size();i++){
		        sb.append(strVoci+(String)v.elementAt(i)+subA);
		      }
		      sb.append(linea69);
	    }
	      
		   
//-----------Impegno alla presentazione telematica
		  v = new Vector();
		  v = DR.getDatoVettore("PRESENTAZIONE");	      
	      sb.append(acapo+ipp+(String)v.elementAt(0)+subA);
	      sb.append(tdtr+(String)v.elementAt(1)+subA);
	      for(int i=2;i<v.size();i++){
	        sb.append(strVoci+(String)v.elementAt(i)+subA);
	      }
	      sb.append(linea69);


	   // Same rule as the IVD text: the closing line is added only for "E" output of records with
	   // "R" at character 17.
	   if (tipoChiamata.equals("E") && r.substring(17,18).equals("R"))
       	sb.append(acapo+getRigaFinale(record));
       	
       	
	    sb.append(subA+acapo);
	    testoComunicazione = sb.toString();
	    
	    return testoComunicazione;
	}//public String getTestoComunicazioneTassazione(String record)



    public String getTestoInternet(String record, String codiceEnte)
    {
		String testoHTML = "";
		// The engine code is read from characters 27-29 of the second argument, so it must be at
		// least 30 characters long or substring throws; any code starting with "INP" (in any case)
		// takes the INPDAP text, everything else the generic one.
		if (codiceEnte.substring(27,30).toUpperCase().startsWith("INP")){
			testoHTML = getTestoInternet_INPDAP(record, codiceEnte);
		}else
		{
			testoHTML = getTestoInternet_ALL(record, codiceEnte);
		}//inpdap
		return testoHTML;
  	}
  	



}

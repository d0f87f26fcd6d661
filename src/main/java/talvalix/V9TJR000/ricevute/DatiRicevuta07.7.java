package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta07
{
	private   String   recordP            = "";
	private   String   recordR_Q          = "";
	private   Vector   tabellaQuadri;

	private   String   tipoChiamata       = "";

    private Vector getPresentazione()
    {

        // Builds the presentation lines from recordR_Q. The record must be at least 605 characters
        // long, or substring throws StringIndexOutOfBoundsException. The output is the
        // intermediary CF, the commitment date as DD/MM/YYYY or "---", then up to two optional
        // notes.
        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        String primaNota    = "";
        String secondaNota  = "";  
        
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(263, 279).trim().equals("")) && 
              (!recordR_Q.substring(263, 279).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(263, 279).trim().equals("0")))
        { CF        = recordR_Q.substring(263, 279).trim(); } 
        else 
        { CF        = "---";}    
        
        //DATA IMPEGNO 
        if (!recordR_Q.substring(604, 605).trim().equals("1") && 
        	!recordR_Q.substring(604, 605).trim().equals("4"))
        {
	         // Only codes "2" and "3" set the date or impegno here. Any other code outside "1"/"4"
	         // leaves both at "---". The two layouts put the date at different offsets: 368-376
	         // for "2", 365-373 for "3".
	         if (recordR_Q.substring(604, 605).trim().equals("2"))
	         {
                 
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(368, 376).trim().equals("")) && 
	                  (!recordR_Q.substring(368, 376).trim().equals("00000000"))  &&  
	                  (!recordR_Q.substring(368, 376).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);}
	                     
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 380).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 380).trim();}
	                
	         } else
	         if (recordR_Q.substring(604, 605).trim().equals("3"))
	         {
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(365, 373).trim().equals("")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("00000000")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);}
	                   
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 365).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 365).trim();}
	              
	         }                                      
          
        } else
        
        {
            //DATA IMPEGNO PRINCIPALE            
            if ((!recordR_Q.substring(283,291).trim().equals("")) && 
                (!recordR_Q.substring(283,291).trim().equals("00000000")) &&  
                (!recordR_Q.substring(283,291).trim().equals("0")))
            {  data_impegnoPW = recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);}                          
          
        }              
        
        
        
         //PRINCIPALI NOTE
         
              if (this.recordR_Q.substring(27, 30).equals("CCN"))
    	      {
    	         // The two flags are tested independently, so both notes can be set and both are
    	         // shown, first note first.
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Comunicazione predisposta dalla consolidante";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}
    	      }
    	      else
    	      if (this.recordR_Q.substring(27, 30).equals("CTR"))
    	      {
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Comunicazione predisposta dal soggetto che la trasmette";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Comunicazione predisposta dall'interessato";}
    	      }                	      
    	      else 
    	      if (this.recordR_Q.substring(27, 30).equals("IVC"))
    	      {
    	         if (recordR_Q.substring(280, 281).equals("1"))
    	         {primaNota    = "Dichiarazione predisposta dal contribuente";}
    	         if (recordR_Q.substring(281, 282).equals("1"))
    	         {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}
    	      
    	      } else
    	      {
    	      
    	         //ALTRI MODELLI DI DICHIARAZIONE (1.Dich. contrib, 2.Dich sogg. che trasm.).          
    	         if (recordR_Q.substring(279, 280).equals("1"))
    	         {primaNota    = "Dichiarazione predisposta dal contribuente"; }
    	         // Unlike the models above, this branch reads a single field at 279 whose value
    	         // chooses the note. So at most one of the two notes is filled.
    	         if (recordR_Q.substring(279, 280).equals("2"))
    	         {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}   
    	      
    	      }    
                 
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 // The date is always added, as "---" when no branch found a usable date. The value of
		 // impegno is computed but never put in the result.
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);                           
         
         // Empty notes are skipped, so the Vector holds between 2 and 4 elements.
         if (!primaNota.equals(""))
         { presentazione.addElement(primaNota);}
         
         if (!secondaNota.equals(""))
         { presentazione.addElement(secondaNota);}
         
         
         return presentazione;
        
    }

    private Vector getPresentazione_INPDAP()
    {

        // Same output as getPresentazione, but for the shorter INPDAP layout. Every offset is
        // lower (type code at 54, CF at 117-133, flags at 133/134), and the record needs at least
        // 189 characters because of the check at 188.
        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        String primaNota    = "";
        String secondaNota  = "";  
        
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(117, 133).trim().equals("")) && 
              (!recordR_Q.substring(117, 133).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(117, 133).trim().equals("0")))
        { CF        = recordR_Q.substring(117, 133).trim(); } 
        else 
        { CF      = "---";}    
        
        //DATA IMPEGNO        
            
            
            if (!recordR_Q.substring(54, 55).trim().equals("1") && 
            	!recordR_Q.substring(54, 55).trim().equals("4"))
            {
                    // The "3" branch reads impegno over 55-73. That range overlaps the date at
                    // 65-73, so this impegno text includes the date digits.
                    if (recordR_Q.substring(54, 55).trim().equals("2"))
                    {
                        
                          //DATA IMPEGNO PRINCIPALE
                          if ((!recordR_Q.substring(68, 76).trim().equals("")) && 
                              (!recordR_Q.substring(68, 76).trim().equals("00000000"))  &&  
                              (!recordR_Q.substring(68, 76).trim().equals("0")))
                          {  data_impegnoPW = recordR_Q.substring(68, 70) + "/" + recordR_Q.substring(70, 72) + "/" + recordR_Q.substring(72, 76);}
                          
                          //IMPEGNO
                          if (!recordR_Q.substring(55, 80).trim().equals(""))
                          { impegno = recordR_Q.substring(55, 80).trim();}
                            
                    } else
                    if (recordR_Q.substring(54, 55).trim().equals("3"))
                    {
                          //DATA IMPEGNO PRINCIPALE
                          if ((!recordR_Q.substring(65, 73).trim().equals("")) && 
                              (!recordR_Q.substring(65, 73).trim().equals("00000000")) && 
                              (!recordR_Q.substring(65, 73).trim().equals("0")))
                          {  data_impegnoPW = recordR_Q.substring(65, 67) + "/" + recordR_Q.substring(67, 69) + "/" + recordR_Q.substring(69, 73);}
                          
                          //IMPEGNO                          
                          if (!recordR_Q.substring(55, 73).trim().equals(""))
                          { impegno = recordR_Q.substring(55, 73).trim();}
                          
                    }                      
              
            } else
            
            {
                    //DATA IMPEGNO PRINCIPALE            
                    if ((!recordR_Q.substring(177,185).trim().equals("")) && 
                        (!recordR_Q.substring(177,185).trim().equals("00000000")) && 
                        (!recordR_Q.substring(177,185).trim().equals("0")))
                    {  data_impegnoPW = recordR_Q.substring(177,179) + "/" + recordR_Q.substring(179,181) + "/" + recordR_Q.substring(181,185);}                          
                  
            }              
            
                     
         //PRINCIPALI NOTE
         if (this.recordR_Q.substring(27, 30).equals("CAP"))
         {           
                 // In this layout all four model branches use the same two flag positions, 133 and
                 // 134. Only the wording changes.
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dal contribuente";}
                 
                 if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}                  
         }
         else 
         if (this.recordR_Q.substring(27, 30).equals("CCN"))
         {     
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dalla consolidante";}
    	         if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Comunicazione predisposta dal soggetto che la trasmette";}
         
             
         }
         else 
         if (this.recordR_Q.substring(27, 30).equals("CTR"))
         {
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Comunicazione predisposta dal soggetto che la trasmette";}
                 
                 if (recordR_Q.substring(134, 135).equals("1"))
                 { secondaNota  = "Comunicazione predisposta dall'interessato";}
         }
         else
         
         {
                 //ALTRI MODELLI DI DICHIARAZIONE (1.Dich. contrib, 2.Dich sogg. che trasm.).          
                 if (recordR_Q.substring(133, 134).equals("1"))
                 {primaNota    = "Dichiarazione predisposta dal contribuente"; }
                 if (recordR_Q.substring(134, 135).equals("1"))
                 {secondaNota  = "Dichiarazione predisposta dal soggetto che la trasmette";}   
         
         }
         
         // This branch is empty. Position 188 has no effect on the output, but it still requires
         // the record to reach 189 characters.
         if (recordR_Q.substring(188, 189).equals("1"))
         {
         		 
         	
         }
        
        
                         
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);            

         if (!primaNota.equals(""))
         { presentazione.addElement(primaNota);}
         
         if (!secondaNota.equals(""))
         { presentazione.addElement(secondaNota);}
         
         
         return presentazione;
        
    }
    
    private Vector getPresentazioneUNI()
    {

        // Variant for the UNI model. It keeps the same CF and date logic as getPresentazione, but
        // always adds exactly three lines; the third is the declaration note.
        Vector presentazione = new Vector();
        String impegno = "---";
        String data_impegnoPW = "---";
        String CF           = "";
        
        String recordR_Q   = this.recordR_Q;
        
        //DATI INTERMEDIARIO
        if   ((!recordR_Q.substring(263, 279).trim().equals("")) && 
              (!recordR_Q.substring(263, 279).trim().equals("0000000000000000")) &&
              (!recordR_Q.substring(263, 279).trim().equals("0")))
        { CF        = recordR_Q.substring(263, 279).trim(); } 
        else 
        { CF      = "---";}    
        
        //DATA IMPEGNO 
        
        if (!recordR_Q.substring(604, 605).trim().equals("1") && 
        	!recordR_Q.substring(604, 605).trim().equals("4"))
        {
	         if (recordR_Q.substring(604, 605).trim().equals("2"))
	         {
                 
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(368, 376).trim().equals("")) && 
	                  (!recordR_Q.substring(368, 376).trim().equals("00000000"))  &&  
	                  (!recordR_Q.substring(368, 376).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);}
	                     
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 380).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 380).trim();}
	                
	         } else
	         if (recordR_Q.substring(604, 605).trim().equals("3"))
	         {
	              //DATA IMPEGNO PRINCIPALE
	              if ((!recordR_Q.substring(365, 373).trim().equals("")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("00000000")) && 
	                  (!recordR_Q.substring(365, 373).trim().equals("0")))
	              {  data_impegnoPW = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);}
	                   
	              
	              //IMPEGNO
	              if (!recordR_Q.substring(355, 365).trim().equals(""))
	              { impegno = recordR_Q.substring(355, 365).trim();}
	              
	         }                                      
          
        } else
        
        {
            //DATA IMPEGNO PRINCIPALE            
            if ((!recordR_Q.substring(283,291).trim().equals("")) && 
                (!recordR_Q.substring(283,291).trim().equals("00000000")) &&  
                (!recordR_Q.substring(283,291).trim().equals("0")))
            {  data_impegnoPW = recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);}                          
          
        }              
                         
         //PRESENTAZIONE
	     presentazione.addElement("Codice fiscale dell'intermediario: " + CF);
		 presentazione.addElement("Data dell'impegno: " + data_impegnoPW);                           
         
         // This default is kept when position 279 is neither "1" nor "2", so the third line is
         // always present.
         String notaDich = "Impegno a presentare in via telematica la dichiarazione:--";
         
         if (recordR_Q.substring(279, 280).equals("1"))
         {notaDich = "Dichiarazione predisposta dal contribuente";; }
         if (recordR_Q.substring(279, 280).equals("2"))
         {notaDich = "Dichiarazione predisposta dal soggetto che la trasmette";;}
         
         presentazione.addElement(notaDich);
         
         return presentazione;
        
    } 

    private String getProgDelegato()
    {
        String delProg = "";        
        
        // The three-character field at 161-164 of recordP. recordP must be at least 164 characters
        // long.
        delProg     = this.recordP.substring(161, 164);
        
        return delProg;
    }

    private String getProgUtente()
    {
        String progUtente   = "";        
    
        progUtente  = this.recordP.substring(79, 82);
        
        return progUtente;
    }

    private String getProtocollo()
    {
        String protocolloOut   = "";        
        
        // The protocol's first six characters are read as YYMMDD. For example "230415..." becomes
        // "15/04/2023", since the century is fixed at "20".
        String protocollo      = recordR_Q.substring(0, 17);
        String prog            = recordR_Q.substring(32, 38);
        String data_protocollo = "";
        
        data_protocollo     = protocollo.substring(4, 6) + "/" + protocollo.substring(2, 4) + "/" + "20" +  protocollo.substring(0, 2);
        
        
        // Only records with "R" at position 17 get the progressive number and the sent/presented
        // wording. Any other record returns the bare 17-character protocol.
        if (this.recordR_Q.substring(17, 18).equals("R") ) {

	        // INP* models keep the delivery type at 54, the others at 604. Types 2-4 read
	        // "trasmessa" and any other type reads "presentata".
	        if (recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
	            if ((recordR_Q.substring(54, 55).trim().equals("2")) 
            	|| (recordR_Q.substring(54, 55).trim().equals("3")) 
            	|| (recordR_Q.substring(54, 55).trim().equals("4")))
	            {
	               protocolloOut    = protocollo + " - " + prog + "  trasmessa il " + data_protocollo;
	            
	            } else
	            
	            {
	               protocolloOut    = protocollo + " - " + prog + "  presentata il " + data_protocollo;            
	            }
	        
	        } else
	        {
	        
	        
		        if ((recordR_Q.substring(604, 605).trim().equals("2")) 
		        	|| (recordR_Q.substring(604, 605).trim().equals("3"))
		        	|| (recordR_Q.substring(604, 605).trim().equals("4")))
		        {
		            protocolloOut    = protocollo + " - " + prog + "  trasmessa il " + data_protocollo;
		        
		        } else
		        
		        {
		            protocolloOut    = protocollo + " - " + prog + "  presentata il " + data_protocollo;            
		        }
	        
	        }
        
        } else 
        
        {
            protocolloOut = protocollo;               
        }
                
        return protocolloOut;        
        
    }

    private   String   getQuadri(String tipo)
    {
               
      String   quadri  = "";
      String   dichiarazione  = tipo;
      int      inizio         = 0;
      int      fine           = 0;
      int      flag_quadroSO  = 0;
      
      // leggiQuadri fills tabellaQuadri for the given type. Each entry is read as a 4-digit start
      // offset, a 4-digit end offset, then the label text.
      leggiQuadri(dichiarazione);       
      
      for (int i=0; i < tabellaQuadri.size(); i++)
      {
         String ricevutaQUADRO  = this.tabellaQuadri.elementAt(i).toString();
         // Integer.valueOf throws NumberFormatException if the first 8 characters of an entry are
         // not digits. For example "06100611AB" tests recordR_Q[610,611) and shows "AB".
         inizio                 = Integer.valueOf(ricevutaQUADRO.substring(0, 4)).intValue();
         fine                   = Integer.valueOf(ricevutaQUADRO.substring(4, 8)).intValue();
         String Qedit_o_no      = "";
         
         // Only a field whose trimmed value is exactly "1" counts as present.
         if (recordR_Q.substring(inizio, fine).trim().equals("1"))
         { 
         	String ricevutaParteVar_quadri = "";
         	
         	// For 730 records the last character of the entry is a marker, not part of the label.
         	// The first entry marked "C" that is present gets a "$" prefix; later "C" entries
         	// don't, because flag_quadroSO is set to 1 after the first.
         	if (this.recordR_Q.substring(27, 30).equals("730"))
         	{
         		ricevutaParteVar_quadri 	= ricevutaQUADRO.substring(8, ricevutaQUADRO.length()-1);
         		
				if ((ricevutaQUADRO.substring(ricevutaQUADRO.length()-1).equals("C")) && (flag_quadroSO == 0))
         		{Qedit_o_no  = "$"; flag_quadroSO = 1;}
         	
         	} else
         	{ricevutaParteVar_quadri = ricevutaQUADRO.substring(8);}
         	
            // Each label is followed by a space, so a non-empty result always ends with a trailing
            // blank.
            quadri += Qedit_o_no + ricevutaParteVar_quadri + " "; 
         }
      }
              
      return quadri;
    }
	private   String   getQuadri_IRAP(){
		String  quadro_SO  = " ";
		
		// The same wording is used for both "1" and "2"; any other value, including blank, reads
		// as absent.
		if (recordR_Q.substring(602, 603).equals("1") || recordR_Q.substring(602, 603).equals("2"))
		{
		  quadro_SO  = "Quadri IRAP presenti";
		} else
		{
		quadro_SO  = "Quadri IRAP assenti";
		}
		return quadro_SO;
}
	
    private   String   getQuadriUNI(String tipo)
    {
               
      String   quadri  		= "";
      String   dichiarazione  = tipo;
      int      inizio         = 0;
      int      fine           = 0;
      
      leggiQuadri(dichiarazione);       
      
      for (int i=0; i < tabellaQuadri.size(); i++)
      {
         String ricevutaQUADRO  = this.tabellaQuadri.elementAt(i).toString();
         inizio                 = Integer.valueOf(ricevutaQUADRO.substring(0, 4)).intValue();
         fine                   = Integer.valueOf(ricevutaQUADRO.substring(4, 8)).intValue();
         String Qedit_o_no      = "";
         
         // Unlike getQuadri, any field other than "0" counts, including blank. The raw field value
         // is appended after ":", for example "AB:3 ".
         if (!recordR_Q.substring(inizio, fine).trim().equals("0"))
         { 
         	String ricevutaParteVar_quadri = ricevutaQUADRO.substring(8);
         	
            quadri += Qedit_o_no + ricevutaParteVar_quadri + ":" +  recordR_Q.substring(inizio, fine) + " "; 
         }
      }
              
      return quadri;
    }
	
	private   String   getQuadro_AC(){
		String  quadro_SO  = " ";
		
		if (recordR_Q.substring(598, 599).equals("1") || recordR_Q.substring(598, 599).equals("2"))
		{
		  quadro_SO  = "Quadro AC presente";
		} else
		{
		quadro_SO  = "Quadro AC assente";
		}
		return quadro_SO;
	}

    private   String   getQuadro_SO()
    {
        String  quadro_SO  = " ";
        
         if (recordR_Q.substring(91, 92).equals("1"))
         {
           quadro_SO  = "Casella quadro SO: SI";
         } else
         {
           quadro_SO  = "Casella quadro SO: NO";
         }
         
         return quadro_SO;
    }

    private   String   getQuadro_VO()
    {
		String  quadro_VO  = " ";
		
		if (recordR_Q.substring(597, 598).equals("1") || recordR_Q.substring(597, 598).equals("2"))
		{
		   quadro_VO  = "Quadro VO presente";
		} else
		{
		   quadro_VO  = "Quadro VO assente";
		}
		
		return quadro_VO;		    
    }

    private Vector getQuadroAS_sezione1(){
  
		String   impegno 		= "";
		String   tipo_impegno 	= "";
        
        int      iOffset        = 0;
        int      fOffset        = 0;
        
        int      numMassimoi    = 0;

        String   dataImpegno    = "";
        int      numImpegno     = 0;
        int      articoloImpegno    = 0;
        String   articoloImpegno_str    = "";
        int      commaImpegno          = 0;
        String   commaImpegno_str      = "";
        String   letteraImpegno    = "---";
        String   impegno_as        = "";
        
        //INIZIO QUADRO AS: blocchi da 40 caratteri
        iOffset                = 1158;
        fOffset                = 40;
        // Quadro AS has two 40-character blocks starting at 1158, so recordR_Q must reach at least
        // 1238 characters.
        impegno                = recordR_Q.substring(iOffset, iOffset+fOffset);
        Vector   impegni_ASV   = new Vector();
        numMassimoi = 2;
        
	   for (int i=0; i < numMassimoi; i++) 
	   {
	   	 
	   	 if (i > 0)
	   	 {impegno                = recordR_Q.substring(iOffset, iOffset+fOffset);}        	   	      
	
	     
	     //CONTROLLO disponibilità dati
	     if (!impegno.substring(0,1).trim().equals("") && !impegno.substring(0,1).trim().equals("0"))
	     {
            // A blank separator line is added before each block after the first. With only the
            // second block filled, the Vector starts with " ".
            if (i > 0)
            {impegni_ASV.addElement(" ");}
   	
            //INTERE
            tipo_impegno    = impegno.substring(0, 1).trim();      
            
            dataImpegno     = impegno.substring(1, 3) + "/" + impegno.substring(3, 5) + "/" + impegno.substring(5, 9);                 
            
            // Number, article and comma must be numeric. All blanks throws NumberFormatException,
            // because the trimmed text is "".
            numImpegno      = Integer.valueOf(impegno.substring(9, 15).trim()).intValue();
            articoloImpegno = Integer.valueOf(impegno.substring(15, 21).trim()).intValue();
            // A non-zero suffix is joined with "-". For example article 12 with suffix "bis"
            // becomes "12-bis".
            if (!impegno.substring(21,27).trim().equals("") && !impegno.substring(21,27).trim().equals("0"))
            {articoloImpegno_str = impegno.substring(21,27).trim(); articoloImpegno_str = articoloImpegno + "-" + articoloImpegno_str;}
            else
            {articoloImpegno_str = articoloImpegno + "";}
            
            commaImpegno    = Integer.valueOf(impegno.substring(27, 33).trim()).intValue();
            if (!impegno.substring(33,39).trim().equals("") && !impegno.substring(33,39).trim().equals("0"))
            {commaImpegno_str = impegno.substring(33,39).trim(); commaImpegno_str = commaImpegno + "-" + commaImpegno_str;}
            else
            {commaImpegno_str = commaImpegno + "";}
            
            //CHAR
	        if (!impegno.substring(39, 40).trim().equals(""))
	        { letteraImpegno = impegno.substring(39, 40).trim(); } 
	        else 
	        { letteraImpegno = "---";}
            
            impegno_as      = "AS" + (i+1);
            impegni_ASV.addElement(impegno_as);
            impegni_ASV.addElement("Tipologia: " + tipo_impegno + "   Data: " + dataImpegno);
            impegni_ASV.addElement("Num. " + numImpegno + "  Art. " + articoloImpegno_str + "  Comma " + commaImpegno_str + "  Lett. " + letteraImpegno);
            
          }  

	   	   // Advances to the next block even when the current one was skipped.
	   	   iOffset  = iOffset + fOffset;
      }
        
    return impegni_ASV;
        
    }

    private Vector getRappr()
    {
        String deAr     ="";
        String deAr1    ="";

        
        String cf_temp = "";
        String recordR_Q   = this.recordR_Q;
        
        Vector presentazione = new Vector();        
                
        String  indirizzo    = "---";
        String  etichetta      = "";
        String  data_testo     = "";    
        
        // A trimmed code of 16 characters is treated as a person, labelled "Cognome e nome". Any
        // other non-blank length is labelled "Denominazione".
        deAr      = recordR_Q.substring(230, 246).trim();
		deAr1     = recordR_Q.substring(306, 366);
		

        // When both fields are blank, the label is set but indirizzo stays "---" and cf_temp stays
        // "".
        if    (deAr.trim().equals("") && deAr1.trim().equals("")) 
        {
            etichetta      = "Cognome e nome  : ";           
            
        } else 
        {
            if   (!deAr.trim().equals("")) 
            {cf_temp = deAr;} 
            else 
            {cf_temp = "---";}

            if   (!deAr1.trim().equals("")) 
            {indirizzo = deAr1;} 
            else 
            {indirizzo    = "---";}

            if   (deAr.trim().length() == 16) 
            {
                 if   (!deAr1.trim().equals("")) 
                 {indirizzo = deAr1.substring(0, 24).trim() + " " + deAr1.substring(24).trim();} 
                 else 
                 {indirizzo = "---";}
                 
                 etichetta   = "Cognome e nome  : ";                
            }

            if   (deAr.trim().length() != 16) 
            {
                 etichetta      = "Denominazione   : ";                
                 if   (!deAr1.trim().equals("")) 
                 {indirizzo = deAr1.trim();} 
                 else 
                 {indirizzo = "---";}
            }

        }
            
		// controllo specifico necessario per la visualizzazione della stringa ricevuta
		indirizzo    = controllaStringa(indirizzo);

		// data_testo is read but never added to the result. It still requires the record to reach
		// 368 characters.
		data_testo    = recordR_Q.substring(366, 368);

		presentazione.addElement(etichetta + indirizzo);
		presentazione.addElement("Codice fiscale  : " + cf_temp);   
	
	    return presentazione;
    }
  
    public   String   getRicezioneAvvisoTelematico() 
    {
        String  ricavisoTelematico  = "";
                
        ricavisoTelematico = this.recordR_Q.substring(99, 100).trim();
        
        return ricavisoTelematico;
    }

	private Vector getRiscontroDich(){
		
		// recordP needs at least 613 characters here, and 653 for getRiscontroRic. Both return
		// exactly two trimmed 20-character fields, in the order declaration then refund.
		String dich_rispondenti   = recordP.substring(573, 593).trim();
		String rimborso_rispondenti   = recordP.substring(593, 613).trim();
	
	
		Vector risc = new Vector();
		risc.addElement(dich_rispondenti);
		risc.addElement(rimborso_rispondenti);
	
		return risc;
	}
	
	private Vector getRiscontroRic(){
		
		String dich_rispondenti   = recordP.substring(613, 633).trim();
		String rimborso_rispondenti   = recordP.substring(633, 653).trim();
	
	
		Vector risc = new Vector();
		risc.addElement(dich_rispondenti);
		risc.addElement(rimborso_rispondenti);
	
		return risc;
	}
    
    private   String   getScelta()
    {
        String   scelta         = "non espressa";
        String   scelta_text    = "";
              
        
        // The named choice is read only when position 1900 is "0". The first flag set to "1" wins,
        // in the order written.
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
            if (recordR_Q.substring(1892, 1893).equals("1"))
            {scelta_text  = "Stato";} else
            if (recordR_Q.substring(1893, 1894).equals("1"))
            {scelta_text  = "Chiesa cattolica";} else
            if (recordR_Q.substring(1894, 1895).equals("1"))
            {scelta_text  = "Unione Chiese cristiane avventiste del 7mo giorno";} else
            if (recordR_Q.substring(1895, 1896).equals("1"))
            {scelta_text  = "Assemblee di Dio in Italia";} else
            if (recordR_Q.substring(1896, 1897).equals("1"))
            {scelta_text  = "Unione delle Chiese Metodiste e Valdesi";} else
            if (recordR_Q.substring(1897, 1898).equals("1"))
            {scelta_text  = "Chiesa Evangelica Luterana in Italia";} else            
            if (recordR_Q.substring(1898, 1899).equals("1"))
            {scelta_text  = "Unione Comunita' Ebraiche Italiane";
            }
        }
        
        // For X10/Q20 models, a code at 145 starting "2000", or a call of type "E", only
        // "espressa"/"non espressa" is shown, never the chosen name.
        if ((!recordP.substring(60, 63).equals("X10")) &&
        	(!recordP.substring(60, 63).equals("Q20")) && 
            (!recordP.substring(145, 161).trim().startsWith("2000")) && 
            (!tipoChiamata.equals("E")))
        {
            //SCELTA OTTO PER MILLE
            if (!scelta_text.trim().equals(""))
            { scelta    =   scelta_text;}
        
        } else
        
        {
            //SCELTA OTTO PER MILLE
            if (!scelta_text.trim().equals(""))
            { scelta    =   "espressa";}
            else scelta = "non espressa";
        
        }
        
        
        return scelta;
    }


}

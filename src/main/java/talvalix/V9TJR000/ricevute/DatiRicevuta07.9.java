package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2007.DiaDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;

// Reads flags and values from the fixed-width P and R/Q record text and turns them
// into labelled display lines; also loads the list of forms from the quadri file.
public class DatiRicevuta07 {
	  private Vector tabellaQuadri;
	  private static String FS = File.separator;
	  protected boolean asterisco = false;
	  private String recordP = "";
	  private String recordR_Q = "";
	  private String tipoChiamata = "";
	  private String tipoUnico = "";
	  private DiaDecoder DD = null;

	  private String  getTipoUtente () {
	    String cTipoUtente = "";
	    // Every getter slices fixed offsets, so recordP and recordR_Q must be set to full-length
	    // records first. With the default empty string, or a record shorter than the end offset,
	    // substring throws StringIndexOutOfBoundsException.
	    cTipoUtente = recordP.substring(60,63);
	    return cTipoUtente;
	  }
	  private String  getTipoSoggIncaricato () {
	    String cTipoSoggIncaricato = "";
	    cTipoSoggIncaricato = recordR_Q.substring(100,101).trim();
	    return cTipoSoggIncaricato;
	  }
	  private String  getTipoDelegato () {
	    String cTipoDelegato = "";
	    cTipoDelegato = recordP.substring(143,145);
	    return cTipoDelegato;
	  }
	  private Vector  getTipoDich ()  {
	    Vector vTipoDich = new Vector();
	    String cTipoDich_1 = "NO";
	    String cEventiEccezionali = "NO";
	    // A one-character flag counts as set only when it is exactly "1". A blank, "0" or any
	    // other character leaves it "NO".
	    if(recordR_Q.substring(75,76).equals("1")) {
	       cTipoDich_1 = "SI";
	    }
	    String cTipoDich_2 = "NO";
	    if(recordR_Q.substring(76,77).equals("1")) {
	       cTipoDich_2 = "SI";
	    }
	    String cTipoDich_3 = "NO";
	    if(recordR_Q.substring(1830,1831).equals("1")) {
	       cTipoDich_3 = "SI";
	    }
	    // The two-character events field is unset when it is blank, "0" or "00". For IVC forms a
	    // set value is shown only as "SI". For other forms the trimmed code itself is shown, so
	    // "03" is displayed as "03".
	    if ((!recordR_Q.substring(389,391).trim().equals("")) && (!recordR_Q.substring(389,391).trim().equals("0")) && 
	    	(!recordR_Q.substring(389,391).trim().equals("00"))) {
	        if (recordR_Q.substring(27,30).startsWith("IVC")) {
	           cEventiEccezionali = "SI";   
	        } else cEventiEccezionali = recordR_Q.substring(389,391).trim();
	    }        
	    int iFlagCorrParz = 0;
	    // The 23-character field is unset only when it is blank, a single "0" or exactly 23 zeros.
	    // Any other content, such as "000", turns on the "parziale" labels for 77 forms.
	    if(!recordR_Q.substring(1926,1949).trim().equals("") && 
	       !recordR_Q.substring(1926,1949).trim().equals("0") &&
	       !recordR_Q.substring(1926,1949).trim().equals("00000000000000000000000")
	    ) {
	      iFlagCorrParz = 1;
	    }
	    String cFlagRedditi = "NO";
	    String cFlagIVA = "NO";
	    if(   recordR_Q.substring(1970,1971).trim().equals("1")) { 
		         cFlagRedditi = "SI";}
	    if(   recordR_Q.substring(1971,1972).trim().equals("1")) { 
		         cFlagIVA = "SI";}
	    
	    // Form flag checks: these have no effect on the result
	    if(    recordR_Q.substring(380,381).trim().equals("1"))  ;
	    if(     recordR_Q.substring(381,382).trim().equals("1"))  ;
	    if (    recordR_Q.substring(382,383).trim().equals("1")) ;
	    if (    recordR_Q.substring(384,385).trim().equals("1")) ;
	    if (   recordR_Q.substring(385,386).trim().equals("1")) ;
	    if (   recordR_Q.substring(386,387).trim().equals("1"))  ;
	    if (   recordR_Q.substring(388,389).trim().equals("1")) ;
	    if (   recordR_Q.substring(383,384).trim().equals("1"))  ;
	    if (   recordR_Q.substring(387,389).equals("1"))  ;
	        
	    // On IVA forms the favourable supplementary line comes from offset 1830 and is listed
	    // between the lines for offsets 75 and 76.
	    if  (recordR_Q.substring(27,30).equals("IVA")) {
	       vTipoDich.addElement(
	      	 "Dichiarazione correttiva nei termini : " + cTipoDich_1);
	       vTipoDich.addElement(
	     	 "Dichiarazione integrativa a favore: " + cTipoDich_3);
	       vTipoDich.addElement(
	     	 "Dichiarazione integrativa : " + cTipoDich_2);        
		   } 
	     else  {
	      // The form code at offsets 27-30 chooses the lines: IVA exact, then an IVC prefix, then
	      // a 77 prefix. Any other code returns an empty Vector.
	      if (recordR_Q.substring(27,30).startsWith("IVC")) {
	         vTipoDich.addElement(
    	          "Contabilita' separata     : " + cFlagRedditi);
			     vTipoDich.addElement(
			     "Eventi eccezionali        : " + cEventiEccezionali);
			     vTipoDich.addElement(
			     "Comunicazione di societa' aderente ad un gruppo IVA : " + cFlagIVA);   
	      }
	        else if (recordR_Q.substring(27,30).startsWith("77")) {
	        	// The same partial flag relabels both the corrective line and the supplementary
	        	// line, so the two are always marked together.
	        	if(iFlagCorrParz != 0) {
	    			vTipoDich.addElement(
	    	   	     "Dichiarazione correttiva nei termini \"parziale\" : " + cTipoDich_1);
	    		}     
	    	    else {  
	    	    	vTipoDich.addElement(
	    	  	    "Dichiarazione correttiva nei termini : " + cTipoDich_1); 
	    	    }	 
	        	
	        	if(iFlagCorrParz != 0) {
	    			vTipoDich.addElement(
	    	    	    "Dichiarazione integrativa \"parziale\" : " + cTipoDich_2);
	    		}   
	    		else { 
	    			vTipoDich.addElement(
	    	    	    "Dichiarazione integrativa : " + cTipoDich_2);
	    		}	 
	    	    vTipoDich.addElement(
	    		    "Eventi eccezionali        : " + cEventiEccezionali);
	    	  }
	    }
	   return vTipoDich; 
	 }
	 private Vector  getTipoDichCondono()  {
	    String cTipoDich_1 = "NO";
	    String cTipoDich_2 = "NO";
	    String cTipoDich_3 = "NO";
	    String cImporto1631 = "---";     
	    // Condono flags sit at offsets 544 and 545. These first two lines are produced for every
	    // form code.
	    if(recordR_Q.substring(544,545).trim().equals("1")) {
	       cTipoDich_1 = "SI";
	    }
	    if(recordR_Q.substring(545,546).trim().equals("1")) {
	       cTipoDich_2 = "SI";
	    }
	   
	    Vector cTipoDichCondono = new Vector();
	    
		cTipoDichCondono.addElement(
		"Dichiarazione riservata: " + cTipoDich_1);
		cTipoDichCondono.addElement(
		"Integrazione redditi da partecipazione: " + cTipoDich_2);
	    // The modifying flag and the earlier amount are read and shown only for forms whose code
	    // starts with DEP. Otherwise the Vector holds just two lines.
	    if (recordR_Q.substring(27,30).startsWith("DEP")) {
	       if(recordR_Q.substring(546,547).trim().equals("1")) {
		          cTipoDich_3 = "SI";}
	       // An amount that is blank, "0" or 16 zeros keeps the "---" placeholder. Otherwise it is
	       // passed through allineaImporto with width 16.
	       if ((!recordR_Q.substring(528,544).trim().equals("")) && 
		           (!recordR_Q.substring(528,544).trim().equals("0")) &&  
		           (!recordR_Q.substring(528,544).trim().equals("0000000000000000"))
	        )   
		           {
		             cImporto1631 = allineaImporto(recordR_Q.substring(528,544).trim(),16);            
		           }
	       cTipoDichCondono.addElement(
		   "Dichiarazione modificativa: " + cTipoDich_3);
		   cTipoDichCondono.addElement(
		   "Importo risultante da precedente integrazione"); 
		   cTipoDichCondono.addElement(
		   "e definizione: " + cImporto1631);
	    }  
	    return cTipoDichCondono;
	 }
	 private Vector  getTipoDichIVD()   {
	     Vector cTipoDich = new Vector();
	     String cTipoDich_1= "NO";
	     String cEventiEccezionali = "NO";
	     if(recordR_Q.substring(420,421).equals("1")) {
	        cTipoDich_1 = "SI";}
	     // Here any set events code, including one such as "05", is reduced to "SI".
	     if ((!recordR_Q.substring(421,423).trim().equals("")) && (!recordR_Q.substring(421,423).trim().equals("0")) && 
	    	 (!recordR_Q.substring(421,423).trim().equals("00"))) 
	     {cEventiEccezionali = "SI";}   
	     // The lines are added only for the exact code IVD. Any other code returns an empty
	     // Vector.
	     if(recordR_Q.substring(27,30).equals("IVD"))
	       {cTipoDich.addElement(
		    "Dichiarazione correttiva nei termini: " + cTipoDich_1);
		     cTipoDich.addElement(
		    "Eventi eccezionali                  : " + cEventiEccezionali);}     
	     return cTipoDich;}
	     
	     private Vector  getTipoDichUni()   {
	 	   String cTipoDich_1  = "NO";
	 	   String cTipoDich_2  = "NO";
	 	   String cTipoDich_3  = "NO";
	 	   String cEventi  = "NO";
	 	   String cFlagRedditi = "NO";
	 	   String cImpIrap     = "NO";
	 	   String cLiqIva      = "NO";
	 	   String cQuadroRW    = "NO";
	 	   String cQuadroVO	= "NO";
	 	   String cQuadroAC    = "NO";
	 	   String cSettore     = "NO";
	 	   String cParametri   = "NO";
	 	   String cIndicatori = "NO";
	 	   String cFlagINC     = "";
	 	   String cTipoDich_4  = "NO";
	 	   String cTipoDich_5  = "NO";
	 	   String cTipoDich_6  = "NO";
	 	   String cTipoDich_7  = "NO";
	 	   if(  recordR_Q.substring(75,76).equals("1")) {
	 		   cTipoDich_1 = "SI";}
	 	    if( recordR_Q.substring(76,77).equals("1")) {
	 		   cTipoDich_2 = "SI";}
	 	    if( recordR_Q.substring(1830,1831).equals("1")) {
	 		     cTipoDich_3 = "SI";}
	 	   if ((!recordR_Q.substring(389,391).trim().equals("")) && 
	 	       (!recordR_Q.substring(389,391).trim().equals("0")) && 
	 		   (!recordR_Q.substring(389,391).trim().equals("00"))) {
	 	       cEventi = recordR_Q.substring(389,391).trim(); }
	 	   // These option flags show the digit itself with a leading space, so "2" displays as "
	 	   // 2". Blank or "0" stays "NO".
	 	   if (    !recordR_Q.substring(380,381).trim().equals("0")
	 		&&  !recordR_Q.substring(380,381).trim().equals("")
	 	   ) {      
	 	       cFlagRedditi = " " + recordR_Q.substring(380,381);}
	 	   if (    !recordR_Q.substring(381,382).trim().equals("0")
	 		&&  !recordR_Q.substring(381,382).trim().equals("")) {
	 	       cImpIrap = " " + recordR_Q.substring(381,382);}
	 	   if (    !recordR_Q.substring(382,383).trim().equals("0")
	 		&&  !recordR_Q.substring(382,383).trim().equals("")) {
	 	       cLiqIva = " " + recordR_Q.substring(382,383);
	 	   }
	 	   if (    !recordR_Q.substring(384,385).trim().equals("0")
	 		&&  !recordR_Q.substring(384,385).trim().equals("")
	 	   ) {
	 	       cQuadroRW = " " + recordR_Q.substring(384,385);}
	 	   if (    !recordR_Q.substring(385,386).trim().equals("0")
	 		&&  !recordR_Q.substring(385,386).trim().equals("")
	 	   ) {
	 	       cQuadroVO = " " + recordR_Q.substring(385,386); }
	 	   if (    !recordR_Q.substring(386,387).trim().equals("0")
	 		&&  !recordR_Q.substring(386,387).trim().equals("")
	 	   ) {
	 	       cQuadroAC = " " + recordR_Q.substring(386,387); }
	 	   if ( !recordR_Q.substring(388,389).trim().equals("0")
	 		&&  !recordR_Q.substring(388,389).trim().equals(""))
	 	   {
	 	       cParametri = " " + recordR_Q.substring(388,389);
	 	   }
	 	   if (    !recordR_Q.substring(383,384).trim().equals("0")
	 		&&  !recordR_Q.substring(383,384).trim().equals("")
	 	   ) {
	 	       cIndicatori = " " + recordR_Q.substring(383,384); }
	 	   if (    !recordR_Q.substring(387,388).trim().equals("0")
	 		&&  !recordR_Q.substring(387,388).trim().equals("")
	 	   ) {
	 	       cSettore = " " + recordR_Q.substring(387,388);}
	 	         
	 	           
	 	    if(recordR_Q.substring(391,392).trim().equals("1")) {
	 	       cTipoDich_4 = "SI";}
	 	    if(recordR_Q.substring(392,393).trim().equals("1")) {
	 	       cTipoDich_5 = "SI";}
	 	    if(recordR_Q.substring(393,394).trim().equals("1")) {
	 	       cTipoDich_6 = "SI";}
	 	    if(recordR_Q.substring(394,395).trim().equals("1")) {
	 	       cTipoDich_7 = "SI";}
	 	         
	 	   Vector cTipoDich = new Vector();
	 	     
	 	   if(recordR_Q.substring(27,30).equals("CNM"))    {
	 	      cTipoDich.addElement(
	 	    "Consolidato nazionale                : " + cTipoDich_6);
	 	      cTipoDich.addElement(
	 	    "Consolidato mondiale                 : " + cTipoDich_7);
	 	      cTipoDich.addElement(
	 	    "Dichiarazione correttiva nei termini : " + cTipoDich_1); 
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa a favore: " + cTipoDich_3);
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa : " + cTipoDich_2);  
	 	    } 
	 	      else if(recordR_Q.substring(27,30).startsWith("U")) {
	 	         cTipoDich.addElement(
	 	       "Redditi  : " + cFlagRedditi + "   Irap: " +  cImpIrap
	 	        + "   IVA: " + cLiqIva);
	 	        
	 	      String cQuadre = "";           
	 	      // U60 forms have no RW module, so that part is left out of the line and it starts at
	 	      // "Quadro VO".
	 	      if(!recordR_Q.substring(27,30).trim().equals("U60")) {
	 	    	cQuadre = "Modulo RW: " +  cQuadroRW + "   " ;          
	 	    	} 
	 	      cQuadre = cQuadre + "Quadro VO: "  +  cQuadroVO        
	 		    + "   " ;  
	 	      cQuadre =  cQuadre + "Quadro AC: " +  cQuadroAC ; 
	 	      
	 	      cTipoDich.addElement("" + cQuadre);
	 	           
	 	      // U61 gets no Indicatori field. All other U codes include it.
	 	      if(recordR_Q.substring(27,30).trim().equals("U61")) {
	 	      cTipoDich.addElement(
	 	    	    "Studi di settore: " +  cSettore        
	 	        + "   Parametri: " +  cParametri );        
	 	      }else {
	 	    	    cTipoDich.addElement( 
	 		        "Studi di settore: " +  cSettore          
	 		      + "   Parametri: " +  cParametri 
	 		      + "   Indicatori: " + cIndicatori
	 		      );          
	 	      } 
	 	      // The consolidated and transparency line, from offsets 391 and 392, is shown only
	 	      // for U60.
	 	      if(recordR_Q.substring(27,30).trim().equals("U60")) {
	 	   	        cTipoDich.addElement(
	 	    	    "Consolidato     : " + cTipoDich_4  +       
	 		    "   Trasparenza: " + cTipoDich_5   );      
	 	      }         
	 	      cTipoDich.addElement(
	 	    "Dichiarazione correttiva nei termini : " + cTipoDich_1);          
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa a favore: " + cTipoDich_3);          
	 	      cTipoDich.addElement(
	 	    "Dichiarazione integrativa : " + cTipoDich_2);           
	 	      cTipoDich.addElement(
	 	    "Eventi eccezionali        : " + cEventi);                  
	 	       }
	 	    return cTipoDich;}
	              private String  getVersioneControlloDic()  {
	              String cVersioneDic = "";
	              // Offset 482 set to "1" means the version describes the control software. Any
	              // other value means the compilation software.
	              if   (recordP.substring(482,483).equals("1")) {
	              cVersioneDic= "Versione e data del software di controllo"; }
	               else {
	              	cVersioneDic="Versione e data del software di compilazione";
	                }

	                return cVersioneDic;}
	             private String    getVersioneControllo()  {
	               String cVersioneController = "";
	               // Each two-digit version part goes through Integer.valueOf to drop leading
	               // zeros, so "01","02","10" with date "05","03","2007" gives "1.2.10 del
	               // 05/03/2007". A non-numeric part throws NumberFormatException. The date parts
	               // are copied as they are.
	               cVersioneController = new StringBuffer().append(Integer.valueOf(recordP.substring(468,470)).intValue())
	               .append(".")
	               .append(Integer.valueOf(recordP.substring(470,472)).intValue())
	               .append(".")
	               .append(Integer.valueOf(recordP.substring(472,474)).intValue())
	               .append(" del ").append(recordP.substring(474,476)).append("/")
	               .append(recordP.substring(476,478)) .append("/")
	               .append(recordP.substring(478,482)).toString();

	          	 return cVersioneController;}
	             private Vector getVisto() {
	               String cCodFisRespCAF        = "---";
	               String cCodFisResponsabileCAF    = "---";
	               String cCodFisCAF                     = "---";
	               String cCodFisProfessionista = "---";
	               // The first code is a 16-character field and the C.A.F. code an 11-character
	               // one. Blank, "0" or all zeros keep the "---" placeholder.
	               if( (!recordR_Q.substring(292,308).trim().equals("")) && 
	        		   (!recordR_Q.substring(292,308).trim().equals("0000000000000000")) &&
	            	   (!recordR_Q.substring(292,308).trim().equals("0"))) {  
	                 cCodFisRespCAF        = recordR_Q.substring(292,308).trim();
	               }
	               if( (!recordR_Q.substring(308,319).trim().equals("")) && 
	               	   (!recordR_Q.substring(308,319).trim().equals("00000000000")) &&
	               	   (!recordR_Q.substring(308,319).trim().equals("0")))   {  
	                 cCodFisCAF = recordR_Q.substring(308,319).trim(); 
	               }
	               Vector vCodFisCAF = new Vector();
	            
	               // With a C.A.F. code the first code is its responsible, otherwise a professional
	               if (!cCodFisCAF.trim().equals("---")) {
	            	   cCodFisResponsabileCAF = cCodFisRespCAF;
	            	   } else cCodFisProfessionista = cCodFisRespCAF;
	               
	               // All three lines are always returned. The one not chosen above keeps "---".
	               vCodFisCAF.addElement(
	               "Codice fiscale responsabile C.A.F.: " + cCodFisResponsabileCAF);
	               vCodFisCAF.addElement(
	               "Codice fiscale C.A.F.: " + cCodFisCAF);
	               vCodFisCAF.addElement(
	               "Codice fiscale professionista     : " + cCodFisProfessionista);
	               
	            return vCodFisCAF;}
	      
	   private Vector  getTrasparenza () {
	      String cTrasparenza_1 =  "NO";
	      String cTrasparenza_2 =  "NO";
	      // Offsets 406 and 407 map to articles 115 and 116 respectively.
	      if(recordR_Q.substring(406,407).trim().equals("1")) {
	              cTrasparenza_1 =  "SI";
	      } if(recordR_Q.substring(407,408).trim().equals("1")) {
	              cTrasparenza_2 =  "SI";
	      }

	   Vector cTrasparenza = new Vector();
	   cTrasparenza.addElement(
	   "Art. 115 del TUIR: " + cTrasparenza_1) ;
	   cTrasparenza.addElement(
	   "Art. 116 del TUIR: " + cTrasparenza_2) ;
	   return cTrasparenza;}

	   private Vector getTipoComunicazione () {
	    String cOpzione      = "NO";
	    String cRinnovo      = "NO";
	    String cPerditaEff   = "NO";
	    String cConferma     = "NO";
	    String cMancatoRinn  = "NO";
	    String cInterruzione = "NO";
	
	    Vector cTipoComunicazione = new Vector();

	  // CCN forms read the same four offsets, 408-411, as other forms, but label the third and
	  // fourth as "Mancato rinnovo" and "Interruzione" instead of "Perdita di efficacia" and
	  // "Conferma".
	  if (recordR_Q.substring(27,30).equals("CCN")) {
	    if (recordR_Q.substring(408,409).trim().equals("1")) {
	      cOpzione = "SI";
	    } 
	    if (recordR_Q.substring(409,410).trim().equals("1")) {
	      cRinnovo = "SI";
	    } 
	    if (recordR_Q.substring(410,411).trim().equals("1")) {
	      cMancatoRinn = "SI";
	    } 
	    if (recordR_Q.substring(411,412).trim().equals("1")) {
	      cInterruzione = "SI";
	    }
	 
	    cTipoComunicazione.addElement(
	    "Opzione: " + cOpzione);
	    cTipoComunicazione.addElement(
	    "Rinnovo: " + cRinnovo);
	    cTipoComunicazione.addElement(
	    "Mancato rinnovo: " + cMancatoRinn);
	    cTipoComunicazione.addElement(
	    "Interruzione: " + cInterruzione);
	  } else {  
	    if (recordR_Q.substring(408,409).trim().equals("1")) {
	      cOpzione = "SI";
	    } 
	    if (recordR_Q.substring(409,410).trim().equals("1")) {
	      cRinnovo = "SI";
	    }
	    if (recordR_Q.substring(410,411).trim().equals("1")) {
	      cPerditaEff = "SI";
	    } 
	    if (recordR_Q.substring(411,412).trim().equals("1")) {
	      cConferma = "SI";
	    } 
	    cTipoComunicazione.addElement(
	    "Opzione: " + cOpzione);
	    cTipoComunicazione.addElement(
	    "Rinnovo: " + cRinnovo);
	    cTipoComunicazione.addElement(
	    "Perdita di efficacia: " + cPerditaEff);
	    cTipoComunicazione.addElement(
	    "Conferma: " + cConferma);
	  }
	  return cTipoComunicazione;
	  }

	  private String leggiDiagn (String cTipo, String cCodiceDiagn) {
	    String cDiagnostico = "";
	    try {
	      // The decoder is chosen per type on every call and kept in DD. On any exception the
	      // stack trace is printed and "" is returned, so callers cannot tell a failure from an
	      // empty description.
	      DD = DiaDecoder.getInstance(cTipo);
	      cDiagnostico = DD.decodificaDiagnostico(cCodiceDiagn).trim();
	      return cDiagnostico;
	    } catch (IOException e) {
	      e.printStackTrace();
	      return cDiagnostico;
	    } catch (Exception e) {
	      System.out.println("Exception : " + e.getMessage());
	      e.printStackTrace();
	      return cDiagnostico;
	    }
	  }

	  // Loads into tabellaQuadri the form descriptions whose first six characters match the given code
	  private void leggiQuadri (String cCodice) {
	    // The table is replaced at every call, so a missing or empty file leaves an empty list
	    // rather than the previous one.
	    tabellaQuadri = new Vector();
	    String cRiga1 = "";
	    String cRiga2 = "";
	    String cNomeFile;
	    // Call type "E" reads from the prog directory under the root. Any other type reads
	    // directly under the root with a separator added.
	    if (tipoChiamata.equals("E")) {
	      cNomeFile = String.valueOf(CurrentDirectory.getRoot()) + "prog" + FS + "quadri"
	        + cCodice.substring(3,5) + ".txt";
	    } else {
	      cNomeFile = String.valueOf(CurrentDirectory.getRoot()) + FS + "quadri"
	        + cCodice.substring(3,5) + ".txt";
	    }
	    if (!new File(cNomeFile).exists()) {
	      return;
	    }
	    try {
	      Object oNessuno = null;
	      BufferedReader reader = new BufferedReader(new FileReader(cNomeFile));
	      new StringBuffer();
	      String cRiga = reader.readLine();
	      if (cRiga == null) {
	        reader.close();
	        return;
	      }
	      long lNumRighe = 0L;
	      String cVuota = "";
	      // These placeholders match only lines that literally begin with "xxxxxx".
	      String cCodiceAltro1 = "xxxxxx";
	      String cCodiceAltro2 = "xxxxxx";
	      for (; cRiga != null; cRiga = reader.readLine()) {
	        // A line shorter than 6 characters throws here. The Throwable catch below swallows it,
	        // so loading stops and only the entries read so far stay in the table.
	        if (cRiga.substring(0,6).equals(cCodice) || cRiga.substring(0,6).equals(cCodiceAltro1)
	            || cRiga.substring(0,6).equals(cCodiceAltro2)) {
	          lNumRighe += 1L;
	          // The text after the six-character code, trimmed, is the description that gets
	          // stored.
	          String cQuadro = cRiga.substring(6).trim();
	          tabellaQuadri.addElement(cQuadro);
	        }
	      }
	      reader.close();
	      return;
	    } catch (Throwable e) {}
	  }

	  /**
	   * cQuadri starts empty and nothing fills it, so the result is always the single line "Quadri
	   * compilati  : non esistono quadri compilati" ending in a newline.
	   */
	  private String quadriUni (String cCodice, String cDati) {
	    String cRisultato = "";
	    String cQuadri = "";
	    Vector vRighe = new Vector();
	    vRighe.removeAllElements();
	    if (!cQuadri.equals("")) {
	      // Text longer than 64 characters is split into lines by contaCaratteri. Shorter text
	      // stays on one line.
	      if (cQuadri.trim().length() > 64) {
	        vRighe = contaCaratteri(cQuadri.trim(), 64);
	      } else {
	        vRighe.addElement(cQuadri);
	      }
	    } else {
	      vRighe.addElement("non esistono quadri compilati");
	    }
	    for (int i = 0; i < vRighe.size(); i++) {
	      if (i == 0) {
	        cRisultato = cRisultato + "Quadri compilati  : " + vRighe.elementAt(i).toString() + "\n";
	      } else {
	        // The 20 spaces match the width of "Quadri compilati  : " so continuation lines line
	        // up under the first.
	        cRisultato = cRisultato + "                    " + vRighe.elementAt(i).toString() + "\n";
	      }
	    }
	    return cRisultato;
	  }

	  private void setAster (boolean asterisco) {
	    this.asterisco = asterisco;
	  }

	  public void setDatiContUnico (String tipoUnico) {
	    this.tipoUnico = tipoUnico;
	  }

	  public void setRecordP (String recordP) {
	    this.recordP = recordP;
	  }

	  public void setRecordR_Q (String recordR_Q) {
	    this.recordR_Q = recordR_Q;
	  }

	  public void setTipoChiamata (String tipoChiamata) {
	    this.tipoChiamata = tipoChiamata;
	  }
}

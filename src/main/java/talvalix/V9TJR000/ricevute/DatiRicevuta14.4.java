package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta14 {
  private String recordR_Q = "";
  private String tipoChiamata = "";
  private boolean senzadati = true;


//----------------------------------------------------------------------------

  private Vector getDatiAdesioneVersamenti() {
    Vector respons = new Vector();
    
    // For call type "I" the rows are shifted right by five spaces instead of the header, so the
    // header and the rows must be changed together.
    if (tipoChiamata.equals("I")) {
      respons.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else {
      respons.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }
    
    
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(418,452).trim().equals("")) && ! (recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      // The record holds four payment slots of 34 characters each, at 418, 452, 486 and 520. Each
      // slot is a 16-character amount, an 8-character date, a 5-character azienda and a
      // 5-character CAB, so 418+16+8+5+5 = 452. Only blank, "00000" or "0" after trimming count as
      // empty, so an all-zero 16-character amount still passes through.
      if (! ((recordR_Q.substring(418,434).trim().equals("")) || (recordR_Q.substring(418,434).trim().equals("00000"))|| (recordR_Q.substring(418,434).trim().equals("0")) )) 
        importo =recordR_Q.substring(418,434).trim();
      
      // The amount is aligned even when it is empty. Line 54 keeps the "---" placeholder only when
      // the aligned text equals "0,00".
      importo =allineaImporto(importo,16);
      
      // The date is stored as ddmmyyyy and printed with slashes, so "01022020" becomes
      // "01/02/2020".
      if (! ((recordR_Q.substring(434,442).trim().equals("")) || (recordR_Q.substring(434,442).trim().equals("00000")) || (recordR_Q.substring(434,442).trim().equals("0"))))
        data = recordR_Q.substring(434,436).trim()+"/"+recordR_Q.substring(436,438).trim()+"/"+recordR_Q.substring(438,442).trim();
      
      if (! ((recordR_Q.substring(442,447).trim().equals("")) || (recordR_Q.substring(442,447).trim().equals("00000"))|| (recordR_Q.substring(442,447).trim().equals("0")) ))
        azienda = recordR_Q.substring(442,447).trim();
      
      if (! ((recordR_Q.substring(447,452).trim().equals("")) || (recordR_Q.substring(447,452).trim().equals("00000")) || (recordR_Q.substring(447,452).trim().equals("0"))))
        cab = recordR_Q.substring(447,452).trim();
      
      
      // Each placeholder has the width of its column, so a missing value keeps the following
      // columns lined up under the header.
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      // The separators between the columns match the spacing of the header row added at the top of
      // the method.
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
      
    } 
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(452,486).trim().equals("")) && ! (recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(452,468).trim().equals("")) || (recordR_Q.substring(452,468).trim().equals("00000"))|| (recordR_Q.substring(452,468).trim().equals("0")) )) 
        importo =recordR_Q.substring(452,468).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(468,476).trim().equals("")) || (recordR_Q.substring(468,476).trim().equals("00000")) || (recordR_Q.substring(468,476).trim().equals("0"))  ) )
        data = recordR_Q.substring(468,470).trim()+"/"+recordR_Q.substring(470,472).trim()+"/"+recordR_Q.substring(472,476).trim();
      
      if (! ((recordR_Q.substring(476,481).trim().equals("")) || (recordR_Q.substring(476,481).trim().equals("00000")) || (recordR_Q.substring(476,481).trim().equals("0"))))
        azienda = recordR_Q.substring(476,481).trim();
      
      if (! ((recordR_Q.substring(481,486).trim().equals("")) || (recordR_Q.substring(481,486).trim().equals("00000")) || (recordR_Q.substring(481,486).trim().equals("0"))))
        cab = recordR_Q.substring(481,486).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(486,520).trim().equals("")) && ! (recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(486,502).trim().equals("")) || (recordR_Q.substring(486,502).trim().equals("00000"))|| (recordR_Q.substring(486,502).trim().equals("0")) )) 
        importo =recordR_Q.substring(486,502).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(502,510).trim().equals("")) || (recordR_Q.substring(502,510).trim().equals("00000")) || (recordR_Q.substring(502,510).trim().equals("0"))  ) )
        data = recordR_Q.substring(502,504).trim()+"/"+recordR_Q.substring(504,506).trim()+"/"+recordR_Q.substring(506,510).trim();
      
      if (! ((recordR_Q.substring(510,515).trim().equals("")) || (recordR_Q.substring(510,515).trim().equals("00000")) || (recordR_Q.substring(510,515).trim().equals("0"))))
        azienda = recordR_Q.substring(510,515).trim();
      
      if (! ((recordR_Q.substring(515,520).trim().equals("")) || (recordR_Q.substring(515,520).trim().equals("00000")) || (recordR_Q.substring(515,520).trim().equals("0"))))
        cab = recordR_Q.substring(515,520).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    
    
    //istanza aggiuntiva
    //controllo se e' stato compilato il campo
    if (! (recordR_Q.substring(520,554).trim().equals("")) && ! (recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))) {
      //controllo se posso mettere
      String importo ="";
      String data ="";
      String azienda ="";
      String cab="";
      
      String importo_LOCAL ="                ---";
      String data_LOCAL  ="    ---   ";
      String azienda_LOCAL=" --- ";
      String cab_LOCAL=" --- ";
      
      
      if (! ((recordR_Q.substring(520,536).trim().equals("")) || (recordR_Q.substring(520,536).trim().equals("00000"))|| (recordR_Q.substring(520,536).trim().equals("0")) )) 
        importo =recordR_Q.substring(520,536).trim();
      
      importo = allineaImporto(importo,16);
      
      if (! ((recordR_Q.substring(536,544).trim().equals("")) || (recordR_Q.substring(536,544).trim().equals("00000")) || (recordR_Q.substring(536,544).trim().equals("0"))  ) )
        data = recordR_Q.substring(536,538).trim()+"/"+recordR_Q.substring(538,540).trim()+"/"+recordR_Q.substring(540,544).trim();
      
      if (! ((recordR_Q.substring(544,549).trim().equals("")) || (recordR_Q.substring(544,549).trim().equals("00000")) || (recordR_Q.substring(544,549).trim().equals("0"))))
        azienda = recordR_Q.substring(544,549).trim();
      
      if (! ((recordR_Q.substring(549,554).trim().equals("")) || (recordR_Q.substring(549,554).trim().equals("00000")) || (recordR_Q.substring(549,554).trim().equals("0"))))
        cab = recordR_Q.substring(549,554).trim();
      
      
      if (!data.equals("")) data_LOCAL=data;
      if (!importo.equals("0,00")) importo_LOCAL=importo;
      if (!azienda.equals("")) azienda_LOCAL=azienda;
      if (!cab.equals("")) cab_LOCAL=cab;
      
      String adesione ="";
      adesione =importo_LOCAL+"  "+data_LOCAL+"   "+azienda_LOCAL+"       "+cab_LOCAL;
      
      if (tipoChiamata.equals("I")) {
        respons.addElement("     "+adesione);
      }
      else
        respons.addElement(adesione);
      
    } 
    
    
    // The header line is always present, so the result has one element when no slot is filled.
    return respons;
  }      
  
  
  /**
   * This builds the bank line from the characters at 1869 to 1884, so the record must be at least
   * 1884 characters long. It returns an empty string when all three fields are blank.
   */
  private String getDatiBanca() {
    	    
    
    String respons ="";
    
    String nro_pacco ="";
    String nro_progressivo ="";
    String cabi ="";
    
    nro_pacco = "---";
    nro_progressivo = "---";
    cabi = "---";
    
    String recordApp=recordR_Q;
    if  (
                ( !recordApp.substring(1869,1876).trim().equals("")) ||
                ( !recordApp.substring(1876,1879).trim().equals("")) ||
                ( !recordApp.substring(1879,1884).trim().equals(""))    
        )
    {
        // The pacco number is taken even when its own field is blank, in which case it prints as
        // empty rather than "---". Only progressivo and CAB keep the "---" default.
        nro_pacco=recordApp.substring(1876,1879).trim();
        if ( !recordApp.substring(1869,1876).trim().equals("")) {
            nro_progressivo=recordApp.substring(1869,1876).trim();
        }
        if ( !recordApp.substring(1879,1884).trim().equals("")) {
            cabi=recordApp.substring(1879,1884).trim();
        }
        
        respons = "Pacco n. "+nro_pacco+"   Progressivo n. "+nro_progressivo+"   CAB "+cabi;
    }
    
    return respons;
}

//----------------------------------------------------------------------------

  private Vector getDatiCont() {
    Vector respons = new Vector();
    
    String recordApp=recordR_Q;
    String qApp="";
    String intestQuadri="";
    // "~S" is the default line-break token. Call type "I" uses HTML breaks and "P" uses plain
    // newlines, both without the "~S" prefix.
    String aCapo="~S";
    String aCapo1="\n";
    if (tipoChiamata.equals("I")) {
      aCapo="";
      aCapo1="<br>";
    }
    if (tipoChiamata.equals("P")) {
      aCapo="";
      aCapo1="\n";
    }
    
    //righe con l'elenco dei quadri da stampare
    Vector quadriRicevuta = new Vector();
    
    Vector tabellaCodici=null;
    Vector tabellaConversione=null;
    
    // Codes starting with "77" load no code table, and tabellaCodici then stays null. The table is
    // looked up by the 5-character type at 27..32, not the 3-character prefix.
    if (!recordApp.substring(27,30).startsWith("77") ) {
      
      LeggiCodici lTipoQuadro = new LeggiCodici(recordApp.substring(27,32),tipoChiamata);
      tabellaCodici=lTipoQuadro.getCodici();
      tabellaConversione=lTipoQuadro.getDescrizione();
    }
    
    // VquadriPrevisti and intestazioni are read with the same index e, so every entry added to one
    // must keep the same position in the other.
    Vector VquadriPrevisti=new Vector();
    Vector intestazioni=new Vector(); 
    VquadriPrevisti.removeAllElements();
    intestazioni.removeAllElements();
    
    if (recordApp.substring(27,30).startsWith("U")) {
      //Quadro R
      qApp="";
      if ((recordApp.substring(380,381).equals("1")) || (! recordApp.substring(517,557).trim().equals(""))) {
        qApp="R";
        // For U60 the G flag at 391 wins over the T flag at 392, and without either the quadro
        // stays "R".
        if ((recordApp.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1")))
          qApp="G";
        else if ((recordApp.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1")))
          qApp="T";
      }
      if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+"- Redditi");
      }
      //Quadro V
      qApp="";
      if ((recordApp.substring(382,383).equals("1")) || (recordApp.substring(382,383).equals("2")) || (recordApp.substring(601,602).trim().equals("1")) )  
        qApp="V";
         if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+aCapo+"- Iva");
      }

      //Modulo RW
      if (recordApp.substring(27,30).equals("U60"))
        qApp="";
      else
        if ((recordApp.substring(384,385).equals("1")) ||(recordApp.substring(384,385).equals("2")) || (recordApp.substring(603,604).trim().equals("1")) )  
          qApp="W";
        else
          qApp="";
        
        if (! qApp.equals("")) {
          VquadriPrevisti.addElement(qApp);
          intestazioni.addElement(aCapo1+aCapo+"- Modulo RW");
        }
      
      //Modulo AC
      if ((recordApp.substring(386,387).equals("1")) || (recordApp.substring(386,387).equals("2")) || (recordApp.substring(598,599).trim().equals("1")) )      
        qApp="AC";
      else
        qApp="";

      if (! qApp.equals("")) {
         VquadriPrevisti.addElement(qApp);
         intestazioni.addElement(aCapo1+aCapo+"- Quadro AC");
      }

      //Modulo VO
      if ((recordApp.substring(385,386).equals("1")) || (recordApp.substring(385,386).equals("2")) || (recordApp.substring(597,598).trim().equals("1")) )      
        qApp="VO";
      else
        qApp="";
      if (! qApp.equals("")) {
        VquadriPrevisti.addElement(qApp);
        intestazioni.addElement(aCapo1+aCapo+"- Quadro VO");
      }
      
      
      // senzadati is set only for "U" records and is false when no quadro was selected, which
      // triggers the closing message at 561.
      senzadati=true;
      if (VquadriPrevisti.size()==0)senzadati=false;
      
      
    }
    else
      intestazioni.addElement("");    
    
    if (recordApp.substring(27,30).startsWith("IRA") ) 
      VquadriPrevisti.addElement("I");
      
    if (recordApp.substring(27,30).startsWith("IVA"))
      VquadriPrevisti.addElement("V");
    
    if (recordApp.substring(27,30).startsWith("IVC"))
      VquadriPrevisti.addElement("CD");
    
    if (recordApp.substring(27,30).startsWith("730"))
      VquadriPrevisti.addElement("PL");      
    
    if (recordApp.substring(27,30).startsWith("CNM")) 
      VquadriPrevisti.addElement("CN");
    
    
    int posizione=1158;
    String campoVisual ="";
    String x ="";
    int k=0,m=0;
    int esci=1;
    String qFinale = "";
    boolean st1=false;
    
    // quadroU is 1 for non-"U" records and for UNR, and it suppresses the per-quadro heading and
    // quadri lists at 402.
    int quadroU=0;
    if (!recordApp.substring(27,30).trim().startsWith("U") )
      quadroU=1;
    
    if (recordApp.substring(27,30).trim().startsWith("UNR") )
      quadroU=1;
    
    
    
    
    // The whole code area is rescanned once per expected quadro, and only codes starting with that
    // quadro's prefix are printed.
    for (int e=0; e<VquadriPrevisti.size(); e++) {
      // The area holds 30 pairs of 24 characters each, an 8-character code and a 16-character
      // value, from 1158 up to 1878. The second pair therefore starts at 1182.
      posizione=1158;
      
      // 30 coppie codice (8 caratteri) + valore (16 caratteri)
      for (int a=1;a<31;a++) {            
        x=recordApp.substring(posizione,posizione+8).trim();
        
        if (! ((recordApp.substring(posizione,posizione+8).trim().equals("")))) {
          // The value -2 marks a code that belongs to another quadro and must not be printed.
          k=-2;                
          if (tabellaCodici.isEmpty()) break;
          if (recordApp.substring(posizione,posizione+8).startsWith((String)VquadriPrevisti.elementAt(e))) {
            // m makes "Dati significativi:" appear once across all quadri, while st1 gives each
            // quadro its heading once and is reset at 513.
            if (m==0) {
              respons.addElement(aCapo1+"Dati significativi:");
              m=1;
            }
            if ((st1==false) && (quadroU==0)) {           
              st1=true;
              respons.addElement((String)intestazioni.elementAt(e));
              
              
              
              if (((String)VquadriPrevisti.elementAt(e)).equals("V")) {
                //visualizza i quadri dichiarati (IVA 14)
                qApp=getQuadri("IVA14D");
                
                quadriRicevuta.removeAllElements();
                
                if (!qApp.equals("")) {
                  // Lists longer than 60 characters are split into lines of at most 60.
                  // Continuation lines are indented 22 spaces, the length of "  Quadri dichiarati
                  // : ", so they align under the first value.
                  if (qApp.trim().length()>60) {                  
                      //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
                      
                      quadriRicevuta=contaCaratteri(qApp.trim(),60);
                  }
                  else
                    quadriRicevuta.addElement(qApp);
                }
                else
                  quadriRicevuta.addElement("non esistono quadri dichiarati");
                
                for (int  n= 0; n <quadriRicevuta.size(); n++) {
                  if (n==0)
                    respons.addElement("  Quadri dichiarati : "+quadriRicevuta.elementAt(n).toString());
                  else
                    respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
                }
              }
              
              
              
              if ((!((String)VquadriPrevisti.elementAt(e)).equals("K"))) {
                
                String stringaX=""+recordApp.substring(27,32)+"C";
                
                
                if (((String)VquadriPrevisti.elementAt(e)).equals("V"))
                {
                  stringaX="IVA14C";
                }

                //stampa quadri compilati (quadri +C)
                if (((String)VquadriPrevisti.elementAt(e)).equals("S") )
                  stringaX="77014C";

                if (((String)VquadriPrevisti.elementAt(e)).equals("I") )
                  stringaX="IRA14C";
                
                qApp=getQuadri(stringaX);
                
                quadriRicevuta.removeAllElements();
                
                if (!qApp.equals("")) {
                  if (qApp.trim().length()>60) {
                      //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
                      
                      quadriRicevuta=contaCaratteri(qApp.trim(),60);
                  }
                  else
                    quadriRicevuta.addElement(qApp);
                }
                else
                  quadriRicevuta.addElement("non esistono quadri compilati");
                
                for (int  n= 0; n <quadriRicevuta.size(); n++) {
                  if (n==0)
                    respons.addElement("  Quadri compilati  : "+quadriRicevuta.elementAt(n).toString());
                  else
                    respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
                }
                
                
              }
              else {
                 
                if (((String)VquadriPrevisti.elementAt(e)).equals("K")) {
                  if (recordApp.substring(602,603).equals("1") || recordApp.substring(602,603).equals("2"))
                    respons.addElement("  Quadri IRAP presenti");
                } 
                
              }
              
            }
            
            // VA002001 is printed as raw trimmed text with five leading spaces instead of being
            // aligned as an amount.
            if (recordApp.substring(posizione,posizione+8).startsWith("VA002001")) {
              campoVisual ="     "+recordApp.substring(posizione+8,posizione+24).trim();
              k=tabellaCodici.indexOf(recordApp.substring(posizione,posizione+8));                    
            
            } else {
                      campoVisual =allineaImporto(recordApp.substring(posizione+8,posizione+24).trim(),16);
                      k=tabellaCodici.indexOf(recordApp.substring(posizione,posizione+8));                    
                    }
          }
          
          // A code missing from the table discards everything built so far, and the method returns
          // an empty Vector.
          if (k== -1 || tabellaCodici.isEmpty()) {
                System.out.println("tabellaCodici vuota ");
                  return new Vector();
          }
          if (k!=-2) {
            String codice =tabellaCodici.elementAt(k).toString();
            String descrizione =tabellaConversione.elementAt(k).toString();
            // The first six characters of each description are dropped before printing.
            respons.addElement("  "+codice+" "+descrizione.substring(6)+" "+campoVisual);
          }
          
          
        }
        // This advances to the next 24-character code/value pair.
        posizione=posizione+8+16;
      }
      st1=false;
      
      //stampa quadri compilati (quadri +C)
      if (((String)VquadriPrevisti.elementAt(e)).equals("S") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        
        qApp=getQuadri("77014C");
        
        quadriRicevuta.removeAllElements();
        
        if (!qApp.equals("")) {
          if (qApp.trim().length()>60) {
              //funzione effettua la sdivisione della stringa a gruppi di 60 caratteri
              
              quadriRicevuta=contaCaratteri(qApp.trim(),60);
          }
          else
            quadriRicevuta.addElement(qApp);
        }
        else
          quadriRicevuta.addElement("non esistono quadri compilati");
        
        for (int  n= 0; n <quadriRicevuta.size(); n++) {
          if (n==0)
            respons.addElement("  Quadri compilati  : "+quadriRicevuta.elementAt(n).toString());
          else
            respons.addElement("                      "+quadriRicevuta.elementAt(n).toString());
        }        
        
      }
      
      
      // W, AC and VO print their heading and a single data line here. Their codes are also matched
      // by the prefix scan above.
      if (((String)VquadriPrevisti.elementAt(e)).equals("W") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("MODULO_RW"));
      }
      
      if (((String)VquadriPrevisti.elementAt(e)).equals("AC") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("QUADRO_AC"));
      }
      
      if (((String)VquadriPrevisti.elementAt(e)).equals("VO") ) {  
        respons.addElement((String)intestazioni.elementAt(e));
        respons.addElement("  "+getDato("QUADRO_VO"));
      }
      
    }
    if (senzadati==false)
      respons.addElement("Non risultano quadri compilati");
    return respons;
  }
  
//----------------------------------------------------------------------------
  
}

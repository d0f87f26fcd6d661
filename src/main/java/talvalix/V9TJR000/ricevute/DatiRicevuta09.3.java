package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta09 {

  private String recordP        = "";            // record P
  private String recordR_Q      = "";            // record R/Q
  private String tipoChiamata   = "";            // tipo di chiamata: "I" (HTML), "P" o altro
     
    
       
  /**
   * Builds the heading for the contributor block from the form code held in columns 27-29 of
   * record R/Q; the "<br>" splits long headings over two lines.
   */
  private String getContr_Dic (){
    
    String sContr_Dic = "";
    
    String stringaImpresa = "Dati del contribuente";
    String stringaSkAss   = "Dati del dichiarante";   // 730 
    String stringaSostiC  = "Dati del sostituto";     // 77x
    String s770           = "d'imposta";
    String s730UNICO      = "Dati della società";     // U50
    String s730UNICO2     = "o associazione";         // U50
    String sUNICOSOCAS    = "Dati della società";     // CCN/CTR
    String sUNICOSOCAS2   = "o ente consolidante";    // CCN/CTR
    String sUNICO         = "Dati della società o ente";

    sContr_Dic =  stringaImpresa;
    
    // Later matches overwrite earlier ones, so the order of these checks is the precedence: a
    // CCN/CTR code beats U6, U6 beats 77, and anything unmatched keeps the generic contributor
    // label. The substring calls throw if recordR_Q is shorter than 30 characters.
    if(recordR_Q.substring(27,30).equals("730")){
      sContr_Dic =  stringaSkAss;
    } 
    if(recordR_Q.substring(27,30).equals("U50")){
        sContr_Dic =  s730UNICO + "<br>" + s730UNICO2;
    } 
    if((recordR_Q.substring(27,30)).startsWith("77")){            // 77x
      sContr_Dic =  stringaSostiC + "<br>" + s770;
    } 
    if((recordR_Q.substring(27,30)).startsWith("U6")){   // SOCIETA'
      sContr_Dic =  sUNICO; 
    } 

    if((recordR_Q.substring(27,30)).startsWith("CCN") ||
       (recordR_Q.substring(27,30)).startsWith("CTR")){                  // CONSOLIDATO   
      sContr_Dic =  sUNICOSOCAS + "<br>" + sUNICOSOCAS2;
    }

    return sContr_Dic;
  }


  /**
   * Returns the 11-character VAT field (columns 247-257) untrimmed, or "---" when it is blank, "0"
   * or all zeros; for DEF03 and DEP03 codes the placeholder becomes an empty string so nothing is
   * printed.
   */
  private String getContr_Piva (){
    
    String sPartita_iva = "---";

    if(!recordR_Q.substring(247,258).trim().equals("") &&
       !recordR_Q.substring(247,258).trim().equals("0") &&
       !recordR_Q.substring(247,258).trim().equals("00000000000")
    ){    
      sPartita_iva = recordR_Q.substring(247,258);
    }
        
    // Checked against "---" so a real VAT number is never cleared; only the empty-field case is
    // affected.
    if(sPartita_iva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")){
      sPartita_iva = "";
    }

    if(sPartita_iva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")){
      sPartita_iva = "";
    }

    return sPartita_iva;
  }


  /**
   * Dates are stored as YYYYMMDD and reordered to DD/MM/YYYY, e.g. "20031125" gives "25/11/2003".
   * The default date and version come from record P and are used only when record R/Q carries no
   * date of its own.
   */
  private String getDataProduzioneRicev (){
    
    String sDataProd = "";
    String sData     = recordP.substring(58,60) + "/" + recordP.substring(56,58) + "/" + recordP.substring(52,56);
    String sVersione = recordP.substring(460,462).trim(); 


  // Flag "1" at column 1810 always shows the record P date with the version from columns
  // 1811-1812, even when that version is blank, in which case the line ends in "versione n. ".
  if(recordR_Q.substring(1810,1811).equals("1") ){
     String aggIrrit       = recordR_Q.substring(1811,1813).trim();
     sDataProd = sDataProd + sData + "  " + "versione n. " + aggIrrit;

   }else{     
     
     if(!recordR_Q.substring(1813,1821).trim().equals("") &&   // data produzione ricevuta nel record R/Q
        !recordR_Q.substring(1813,1821).trim().equals("00000000") ) {    
       sData     = recordR_Q.substring(1819,1821) + "/" + recordR_Q.substring(1817,1819) + "/" + recordR_Q.substring(1813,1817);       
       // A date taken from record R/Q resets the version, so the record P version is never paired
       // with a record R/Q date.
       sVersione = "";
       if(!recordR_Q.substring(1811,1813).trim().equals("")){
         sVersione = recordR_Q.substring(1811,1813).trim();
       }
     }                
                            
     if(sVersione.equals("")){
       sDataProd   = sDataProd + sData;        
     }else{
       sDataProd = sDataProd + sData + "  " + "versione n. " + sVersione;
     }
   }

   return sDataProd;
  }



  /**
   * Builds the lines of the adherence block. Marker strings depend on tipoChiamata: "I" uses HTML
   * bold, "P" plain text, anything else the "~2"/"~1" tags. In the "P" branch sCH keeps its
   * initial value.
   */
  private Vector getDatiAdesione(){
    
    String sX  = "|~2X~1|";
    String sCH = "|_|";                            //Casella vuota
    String com1 = "~2";    //Oppure "<strong>" - commento_colonna1
    String com2 = "~1";    //Oppure "</strong>"- commento_colonna1

    Vector vDati = new Vector();

    if(tipoChiamata.equals("I")){
      sX  = "|<strong>X</strong>|";
      sCH = "|_|";
      com1 = "<strong>";
      com2 = "</strong>";
    }else{
      if(tipoChiamata.equals("P")){
        sX = "|X|";
        com1 = "";
        com2 = "";
      }else{
        sX = "|~2X~1|";
        sCH = "|_|";
        com1 = "~2";
        com2 = "~1";
      }
    }

    // Each box reads one flag character at columns 406-417; only "1" ticks it, any other value
    // leaves the empty box.
    String imp1 = sCH;
    String imp2 = sCH;

    if(recordR_Q.substring(406,407).trim().equals("1")) imp1 = sX;   // impresa
    if(recordR_Q.substring(407,408).trim().equals("1")) imp2 = sX;   // lavoro autonomo

    // The two layouts differ only in spacing, so the text column lines up in each output format.
    if(tipoChiamata.equals("I")){
      vDati.addElement("Categoria di redditi: Impresa " + imp1 + "  Lavoro autonomo " + imp2);    
    }else{
      vDati.addElement("Categoria di redditi:   Impresa " + imp1 + "   Lavoro autonomo " + imp2);    
    }

    vDati.addElement("");

    // Both markers are reset before every group so a tick never carries over from the previous
    // option.
    imp1 = sCH;
    imp2 = sCH;

    if(recordR_Q.substring(408,409).trim().equals("1")) imp1 = sX;   // A 
                                                                            
    vDati.addElement(imp1 + com1 + " A" + com2 + "      Ricavi o compensi 2001 dichiarati in misura");
    vDati.addElement("           adeguata o che non necessitano di adeguamento");
    vDati.addElement("");

    imp1 = sCH;

    if(recordR_Q.substring(409,410).trim().equals("1")) imp1 = sX;   // B                                                                          
     
    vDati.addElement(imp1 + com1 + " B" + com2 + "      Adeguamento ai sensi dell'art.7 legge 289/02");
    vDati.addElement("");

    imp1 = sCH;
    imp2 = sCH;

    if(recordR_Q.substring(410,411).trim().equals("1")) imp1 = sX;   // C/IVA
    if(recordR_Q.substring(411,412).trim().equals("1")) imp2 = sX;   // C/IIDD
     
    vDati.addElement(imp1 + com1 + " C/IVA" + com2 + "  Adeguamento ai sensi dell'art.8 legge 289/02");
    vDati.addElement(imp2 + com1 + " C/IIDD" + com2 + " ");
    vDati.addElement("");

    imp1 = sCH;
    imp2 = sCH;

    if(recordR_Q.substring(412,413).trim().equals("1")) imp1 = sX;   // D/IVA
    if(recordR_Q.substring(413,414).trim().equals("1")) imp2 = sX;   // D/IIDD
     
    vDati.addElement(imp1 + com1 + " D/IVA" + com2 + "  Adeguamento ai sensi dell'art.9 legge 289/02");
    vDati.addElement(imp2 + com1 + " D/IIDD" + com2 + " ");
    vDati.addElement("");

    imp1 = sCH;

    if(recordR_Q.substring(414,415).trim().equals("1")) imp1 = sX;   // E
     
    vDati.addElement(imp1 + com1 + " E" + com2 + "      Adeguamento ai sensi dell'art.16 legge 289/02");
    vDati.addElement("");

    imp1 = sCH;

    if(recordR_Q.substring(415,416).trim().equals("1")) imp1 = sX;   // F
     
    vDati.addElement(imp1 + com1 +  " F" + com2 +"      Adeguamento per altra definizione ");
    vDati.addElement("");

    imp1 = sCH;

    if(recordR_Q.substring(416,417).trim().equals("1")) imp1 = sX;   // G
     
    vDati.addElement(imp1 + com1 + " G" + com2 + "      Adeguamento ai sensi degli art. 2, comma 52,");
    vDati.addElement("           legge 350/03 ");
    vDati.addElement("");

    imp1 = sCH;

    if(recordR_Q.substring(417,418).trim().equals("1")) imp1 = sX;   // H
     
    vDati.addElement(imp1 + com1 +  " H" + com2 +"      Adeguamento previo versamento");

   return vDati;
  }


  /**
   * Lists up to four payments, each a 34-character slot starting at 418 with a stride of 34:
   * amount (16), date DDMMYYYY (8), ABI (5), CAB (5). A slot that is blank or all zeros adds no
   * line, so the list can hold only the header.
   */
  private Vector getDatiAdesioneVersamenti () {                      
      
    Vector vDati = new Vector();

    if(tipoChiamata.equals("I")){
      vDati.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }else{
      vDati.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }


// 1
    String sImpVersato  = "";
    String sDataVers    = "    ---   ";
    String sVersABI     = " --- ";
    String sVersCAB2    = " --- ";

    if(recordR_Q.substring(418,452).trim().equals("") ||
       recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000")){
    }else{

      // The amount stays empty when blank or zero; allineaImporto then formats it to width 16, and
      // a "0,00" result is turned into a "---" placeholder below.
      if(!recordR_Q.substring(418,434).trim().equals("") &&
          !recordR_Q.substring(418,434).trim().equals("00000") &&
          !recordR_Q.substring(418,434).trim().equals("0") ){
        sImpVersato = recordR_Q.substring(418,434).trim();
      }

      sImpVersato = allineaImporto(sImpVersato, 16);

      if(!recordR_Q.substring(434,442).trim().equals("") &&
          !recordR_Q.substring(434,442).trim().equals("00000") &&
          !recordR_Q.substring(434,442).trim().equals("0") ){
        // Reorders DDMMYYYY into DD/MM/YYYY, e.g. "25112003" gives "25/11/2003".
        sDataVers = recordR_Q.substring(434,436).trim() + "/" + recordR_Q.substring(436,438).trim() + "/" +  recordR_Q.substring(438,442).trim();
      }
      if(!recordR_Q.substring(442,447).trim().equals("") &&
          !recordR_Q.substring(442,447).trim().equals("00000") &&
          !recordR_Q.substring(442,447).trim().equals("0") ){
        sVersABI = recordR_Q.substring(442,447).trim();
      }
      if(!recordR_Q.substring(447,452).trim().equals("") &&
          !recordR_Q.substring(447,452).trim().equals("00000") &&
          !recordR_Q.substring(447,452).trim().equals("0") ){
        sVersCAB2 = recordR_Q.substring(447,452).trim();
      }

      // Applied after alignment because the comparison expects the exact formatted text "0,00".
      if(sImpVersato.equals("0,00")){ 
        sImpVersato = "                ---";
      }
      sImpVersato = sImpVersato + "  " + sDataVers + "   " + sVersABI + "       " + sVersCAB2;
      // The HTML output is indented by five extra spaces to line up under its header, which has no
      // leading spaces, unlike the other header.
      if(tipoChiamata.equals("I")){
        vDati.addElement("     " + sImpVersato);
      }else{
        vDati.addElement(sImpVersato);
      }
    }

// 2
    sImpVersato  = "";
    sDataVers    = "    ---   ";
    sVersABI     = " --- ";
    sVersCAB2    = " --- ";

    if(recordR_Q.substring(452,486).trim().equals("") ||
       recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000")){
    }else{

      if(!recordR_Q.substring(452,468).trim().equals("") &&
          !recordR_Q.substring(452,468).trim().equals("00000") &&
          !recordR_Q.substring(452,468).trim().equals("0") ){
        sImpVersato = recordR_Q.substring(452,468).trim();
      }

      sImpVersato = allineaImporto(sImpVersato, 16);

      if(!recordR_Q.substring(468,476).trim().equals("") &&
          !recordR_Q.substring(468,476).trim().equals("00000") &&
          !recordR_Q.substring(468,476).trim().equals("0") ){
        sDataVers = recordR_Q.substring(468,470).trim() + "/" + recordR_Q.substring(470,472).trim() + "/" +  recordR_Q.substring(472,476).trim();
      }
      if(!recordR_Q.substring(476,481).trim().equals("") &&
          !recordR_Q.substring(476,481).trim().equals("00000") &&
          !recordR_Q.substring(476,481).trim().equals("0") ){
        sVersABI = recordR_Q.substring(476,481).trim();
      }
      if(!recordR_Q.substring(481,486).trim().equals("") &&
          !recordR_Q.substring(481,486).trim().equals("00000") &&
          !recordR_Q.substring(481,486).trim().equals("0") ){
        sVersCAB2 = recordR_Q.substring(481,486).trim();
      }

      if(sImpVersato.equals("0,00")){ 
        sImpVersato = "                ---";
      }
      sImpVersato = sImpVersato + "  " + sDataVers + "   " + sVersABI + "       " + sVersCAB2;
      if(tipoChiamata.equals("I")){
        vDati.addElement("     " + sImpVersato);
      }else{
        vDati.addElement(sImpVersato);
      }
    }


// 3
    sImpVersato  = "";
    sDataVers    = "    ---   ";
    sVersABI     = " --- ";
    sVersCAB2    = " --- ";

    if(recordR_Q.substring(486,520).trim().equals("") ||
       recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000")){
    }else{

      if(!recordR_Q.substring(486,502).trim().equals("") &&
          !recordR_Q.substring(486,502).trim().equals("00000") &&
          !recordR_Q.substring(486,502).trim().equals("0") ){
        sImpVersato = recordR_Q.substring(486,502).trim();
      }

      sImpVersato = allineaImporto(sImpVersato, 16);

      if(!recordR_Q.substring(502,510).trim().equals("") &&
          !recordR_Q.substring(502,510).trim().equals("00000") &&
          !recordR_Q.substring(502,510).trim().equals("0") ){
        sDataVers = recordR_Q.substring(502,504).trim() + "/" + recordR_Q.substring(504,506).trim() + "/" +  recordR_Q.substring(506,510).trim();
      }
      if(!recordR_Q.substring(510,515).trim().equals("") &&
          !recordR_Q.substring(510,515).trim().equals("00000") &&
          !recordR_Q.substring(510,515).trim().equals("0") ){
        sVersABI = recordR_Q.substring(510,515).trim();
      }
      if(!recordR_Q.substring(515,520).trim().equals("") &&
          !recordR_Q.substring(515,520).trim().equals("00000") &&
          !recordR_Q.substring(515,520).trim().equals("0") ){
        sVersCAB2 = recordR_Q.substring(515,520).trim();
      }

      if(sImpVersato.equals("0,00")){ 
        sImpVersato = "                ---";
      }
      sImpVersato = sImpVersato + "  " + sDataVers + "   " + sVersABI + "       " + sVersCAB2;
      if(tipoChiamata.equals("I")){
        vDati.addElement("     " + sImpVersato);
      }else{
        vDati.addElement(sImpVersato);
      }
    }


// 4
    sImpVersato  = "";
    sDataVers    = "    ---   ";
    sVersABI     = " --- ";
    sVersCAB2    = " --- ";

    if(recordR_Q.substring(520,554).trim().equals("") ||
       recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000")){
    }else{

      if(!recordR_Q.substring(520,536).trim().equals("") &&
         !recordR_Q.substring(520,536).trim().equals("00000") &&
         !recordR_Q.substring(520,536).trim().equals("0")){
        sImpVersato = recordR_Q.substring(520,536).trim();
      }

      sImpVersato = allineaImporto(sImpVersato, 16);

      if(!recordR_Q.substring(536,544).trim().equals("") &&
          !recordR_Q.substring(536,544).trim().equals("00000") &&
          !recordR_Q.substring(536,544).trim().equals("0") ){
        sDataVers = recordR_Q.substring(536,538).trim() + "/" + recordR_Q.substring(538,540).trim() + "/" +  recordR_Q.substring(540,544).trim();
      }
      if(!recordR_Q.substring(544,549).trim().equals("") &&
          !recordR_Q.substring(544,549).trim().equals("00000") &&
          !recordR_Q.substring(544,549).trim().equals("0") ){
        sVersABI = recordR_Q.substring(544,549).trim();
      }
      if(!recordR_Q.substring(549,554).trim().equals("") &&
          !recordR_Q.substring(549,554).trim().equals("00000") &&
          !recordR_Q.substring(549,554).trim().equals("0") ){
        sVersCAB2 = recordR_Q.substring(549,554).trim();
      }

      if(sImpVersato.equals("0,00")){ 
        sImpVersato = "                ---";
      }
      sImpVersato = sImpVersato + "  " + sDataVers + "   " + sVersABI + "       " + sVersCAB2;
      if(tipoChiamata.equals("I")){
        vDati.addElement("     " + sImpVersato);
      }else{
        vDati.addElement(sImpVersato);
      }
    }

   return vDati;
  }




  /**
   * Returns an empty string when all three fields at columns 496-510 are blank. Otherwise every
   * field is shown, with missing progressive or CAB values printed as "---"; the pacco value is
   * printed as found, even when empty. These columns overlap the third payment slot read by
   * getDatiAdesioneVersamenti.
   */
  private String getDatiBanca(){
    String s = "";

    String pacco   = "---";
    String progr   = "---";
    String scontAB = "---";

    String sPs = recordR_Q;

    if(sPs.substring(496,503).trim().equals("") &&
       sPs.substring(503,506).trim().equals("") &&
       sPs.substring(506,511).trim().equals("") ) {
    }else{
      pacco   = sPs.substring(503,506).trim();
      if(!sPs.substring(496,503).trim().equals("")) progr   = sPs.substring(496,503).trim();
      if(!sPs.substring(506,511).trim().equals("")) scontAB = sPs.substring(506,511).trim();
      
      s = "Pacco n. " + pacco + "   Progressivo n. " + progr + "   CAB " + scontAB; 
    }

    return s;
  }


}

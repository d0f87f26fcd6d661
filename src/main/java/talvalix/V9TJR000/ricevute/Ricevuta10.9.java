package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.BaseTelem;
import java.util.Vector;

/**
 * Builds receipt text from fixed-layout records through one shared DatiRicevuta10; methods set
 * TestoRiga and DR state, so one instance must not serve two receipts at once.
 */
public class Ricevuta10{
  
  protected StringBuffer TestoRiga;
  private DatiRicevuta10 DR = new DatiRicevuta10();
  /**
   * "E" uses ~2/~1 bold and ~S spacing markers, "I" switches to HTML tags and <br>, a value
   * starting with "P" drops all markup; any other value keeps the "E" markers.
   */
  private String tipoChiamata = "E";
  
  //compone il testo: comunicazione INPDAP / IRREGOLARITA' / SEGNALAZIONI / RISCONTRO
  public String getTestoInternet_INPDAP_old(String trecordP, String trecordRQ)
  {
    String frame1="";
    String pm="";
    String pmNote="";
    String segnal="";
    StringBuffer testoRicevuta1=new StringBuffer();
    TestoRiga=new StringBuffer();
    int npSezInt=2; //per testo
    
    String boldOn = "~2";
    String boldOff = "~1";
    String linefeed = "~S";
    BaseTelem.currentSystem=4;
    // formato HTML per le chiamate internet
    String lineBreak = "\n";
    // Only an exact "I" gives HTML; "P" is checked afterwards with startsWith, so a value like
    // "PI" gets plain text.
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      linefeed = "";
      lineBreak="<br>";
    }
    if(tipoChiamata.startsWith("P"))
    {
      boldOn="";
      boldOff="";
      linefeed="";
      lineBreak="\n";
    }
    
    // Both records must be set, and the call type passed, before any getDato/getDatoVettore read,
    // since the values come from these records.
    DR.setRecordP(trecordP);
    DR.setRecordR_Q(trecordRQ);
    boolean INTESTAZIONE=true;
    
    DR.setTipoChiamata(tipoChiamata);
    
    DR.getDato("RESP_CF");
    setTestataGenerale(trecordRQ);
    // The communication header comes first in the result; sections added through addRiga
    // accumulate in TestoRiga and are appended after it on return.
    String accreditoT=getTestoComunicazioneINPDAP(trecordP,trecordRQ);
    if(INTESTAZIONE){
      testoRicevuta1.append(accreditoT);
      testoRicevuta1.toString();
    }
    
    String separatoreRiga="";
    // The separator carries line breaks on both sides, so sections that end with it need no extra
    // break before the next title.
    separatoreRiga+=lineBreak+"--------------------------------------------------------------------------------------"+lineBreak;
    String dati_contabili_principali=boldOn+"                             DATI CONTABILI PRINCIPALI"+boldOff+lineBreak+ " "+lineBreak;
    String dati_principali=boldOn+"                                 DATI PRINCIPALI"+boldOff+lineBreak+ " "+lineBreak;
    String segnalazioni=boldOn+"                                      SEGNALAZIONI"+boldOff+lineBreak+ " "+lineBreak;
    String irregolarita=boldOn+"                                       IRREGOLARITA'"+boldOff+lineBreak+ " "+lineBreak;
    String noteTecniche=boldOn+"                                       NOTE TECNICHE"+boldOff+lineBreak+lineBreak;
    String ricevuta=lineBreak+boldOn + "RICEVUTA DI PRESENTAZIONE   "+boldOff;
    
    Vector IRREGOLARITA;
    int jjj;
    
    IRREGOLARITA=DR.getDatoVettore("IRREG");
    
    int iRR=IRREGOLARITA.size();
    
    // The IRREGOLARITA' title and separator appear only when the vector has at least one entry;
    // each entry ends with its own line break.
    if(iRR>0){
      addRiga(linefeed+irregolarita,npSezInt);
      
      for(jjj=0;jjj<IRREGOLARITA.size();jjj++){
        addRiga((String)IRREGOLARITA.elementAt(jjj)+lineBreak, npSezInt);
      }
      
      addRiga(separatoreRiga);
    }
    
    Vector SEGNAL=new Vector();
    SEGNAL = DR.getDatoVettore("SEGNAL");
    
    int idxSegnal;
    
    String gSegnal="";
    String sSegnal="";
    // Joins warnings with a line break between them and none after the last, e.g. ["A","B"] gives
    // "A"+lineBreak+"B".
    if(SEGNAL.size()!=0){
      for(idxSegnal=0;idxSegnal<SEGNAL.size();idxSegnal++){
        if(idxSegnal==0){
          gSegnal=gSegnal+(String)SEGNAL.elementAt(idxSegnal);
        }else{
          gSegnal=gSegnal+lineBreak+(String)SEGNAL.elementAt(idxSegnal);
        }
      }
    }
    
    // Warnings made only of spaces print no section at all, because the test is on the trimmed
    // joined text.
    if(!gSegnal.trim().equals(""))
    {
      addRiga(linefeed+segnalazioni,npSezInt);
      
      if(!gSegnal.trim().equals(""))
      {
        segnal=segnal+lineBreak;
      }
      
      if(!gSegnal.trim().equals(""))
      {
        sSegnal=linefeed;
      }
      
      addRiga(segnal+sSegnal+gSegnal,npSezInt);
      addRiga(separatoreRiga);
    }
    
    
    //************************************************************************************
    //Centro di Servizio
    
    String centroServ = DR.getDato("CENTRO_SERVIZIO");
    
    if(!centroServ.trim().equals("")){
      addRiga(lineBreak+centroServ+lineBreak,npSezInt);
    }
    
    //****************************************************************************************
    //Dati della Banca
    String datiBanca = DR.getDato("DATI_BANCA");
    
    if(!datiBanca.trim().equals("")){
      addRiga(lineBreak+datiBanca+lineBreak,npSezInt);
    }
    
    String codRisc="CODICE DI RISCONTRO DELLA   ";
    String codDich="DICHIARAZIONE               ";
    String codRicev="RICEVUTA                    ";
    
    codRisc=boldOn + codRisc +boldOff;
    codDich=boldOn + codDich +boldOff;
    codRicev=boldOn + codRicev +boldOff;
    
    //Codice Riscontro Dichiarazione Ricevuta
    if(tipoChiamata.equals("I")){
      Vector riscontroDich = new Vector();
      riscontroDich = DR.getDatoVettore("RISCONTRO_DICH");
      
      if(!((String)riscontroDich.elementAt(0)).trim().equals("")){
        addRiga(codRisc + (String)riscontroDich.elementAt(0) + lineBreak ,npSezInt);
        addRiga(codDich + (String)riscontroDich.elementAt(1) + lineBreak ,npSezInt);
        addRiga(separatoreRiga);
      }
      Vector riscontroRic = new Vector();
      riscontroRic = DR.getDatoVettore("RISCONTRO_RIC");
      
      if(!((String)riscontroRic.elementAt(0)).trim().equals("")){
        addRiga(codRisc + (String)riscontroRic.elementAt(0) + lineBreak ,npSezInt);
        addRiga(codRicev + (String)riscontroRic.elementAt(1) + lineBreak ,npSezInt);
        addRiga(separatoreRiga);
      }
      
    }
    //***********************************************************************************
    //Data Ricevuta
    String notaDataRicevuta = DR.getDato("NOTE_DATA_RICEV");
    
    
    String scarto=null;
    
    // Character 18 of the R/Q record picks the type: "Q" gives the rejection wording, anything
    // else the receipt-received wording; the record must be at least 18 characters long or
    // substring throws.
    if (trecordRQ.substring(17,18).equals("Q")) //scarto
    {
      scarto="Comunicazione di scarto prodotta il "+notaDataRicevuta;
      addRiga(lineBreak+scarto);
    }
    else
    {
      addRiga(lineBreak+"Comunicazione di avvenuto ricevimento prodotta il "+notaDataRicevuta);
    }
    
    String codRiscontroRice="";
    // The receipt hash is read only for type "R" records longer than 2000 characters.
    if (trecordRQ.substring(17,18).equals("R") && trecordRQ.length()>2000) //ricevuta
    {
      codRiscontroRice=DR.getDato("HASH_RICEVUTA");
      if(!(codRiscontroRice.equals("")))
        pmNote = pmNote+lineBreak
         +lineBreak + "Codice di riscontro della ricevuta: "+codRiscontroRice;
    }
    
    // The result is the header followed by the sections collected in TestoRiga.
    return testoRicevuta1.toString()+TestoRiga.toString();
  }





  /**
   * Builds the IRAP receipt text; the DR vectors read by fixed index must be long enough
   * (EREDE_IRAP at least 7, PRESENTAZIONE_UNI at least 2, TIPO_DICH at least 1), or elementAt
   * throws.
   */
  public String getTestoIRA(String trecord)
  {
    String pm="";
    StringBuffer testoRicevuta=new StringBuffer();
    
    
    String interlinea = "~S";
    String boldOn = "~2";
    String boldOff = "~1";
    String lineBreak = "\n";
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      interlinea = "";
      lineBreak = "<br>";
    }
    
    String separatoreRiga="";
    separatoreRiga+="--------------------------------------------------------------------------------------"+lineBreak;
    String tab="                            ";
    String dichiaranteDiverso=boldOn+"DICHIARANTE DIVERSO DAL     "+boldOff;
    String contribuente=boldOn+"CONTRIBUENTE                "+boldOff;
    String rappresentante="                            ";
    String firmaDichiarazione=boldOn+"FIRMA DELLA DICHIARAZIONE   "+boldOff;
    String impegnoPresentazione=boldOn+"IMPEGNO ALLA PRESENTAZIONE  "+boldOff;
    String telematica=boldOn+"TELEMATICA                  "+boldOff;
    String tipoDichiarazione=boldOn+"TIPO DI DICHIARAZIONE       "+boldOff;
    String notificaAtti=boldOn+"NOTIFICAZIONE DEGLI ATTI    "+boldOff;
    
    
    // The heading goes only to "E" calls; "I" and "P" start directly with section 1.
    if(tipoChiamata.equals("E"))
      testoRicevuta.append(interlinea+getTestata(trecord));
    
    testoRicevuta.append(getSezione1(trecord));
    testoRicevuta.append(lineBreak);
    String partitaIVA=DR.getDato("CONTR_PIVA");
    if(!partitaIVA.trim().equals(""))
      testoRicevuta.append(tab+"Partita IVA     : "+partitaIVA+lineBreak);


    String dich_unico=DR.getDato("DICH_UNICO");
    
    if(!dich_unico.trim().equals(""))
      testoRicevuta.append(tab+"Dichiarazione UNICO : "+dich_unico+lineBreak);
    else
      testoRicevuta.append(tab+"Dichiarazione UNICO : ---"+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    Vector eredeIrap=new Vector();
    
    eredeIrap=DR.getDatoVettore("EREDE_IRAP");
    
    // The seven EREDE_IRAP entries are laid out in order: first two beside the labels, the rest
    // indented with tab, so their positions must stay fixed.
    testoRicevuta.append(dichiaranteDiverso+(String)eredeIrap.elementAt(0)+lineBreak);
    testoRicevuta.append(contribuente+(String)eredeIrap.elementAt(1)+lineBreak);
    testoRicevuta.append(rappresentante+(String)eredeIrap.elementAt(2)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(3)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(4)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(5)+lineBreak);
    testoRicevuta.append(tab+(String)eredeIrap.elementAt(6)+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    String codiceFiscale="";
    if(true)
      codiceFiscale=DR.getDato("NOTIFICAZIONE_1");
    testoRicevuta.append(notificaAtti+"Codice fiscale  : "+codiceFiscale+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    //**********************************************
    //Controllo la lunghezza dei quadri dichiarati
    String quadri_dichiarati=DR.getDato("QUADRI_D_UNI");
    
    Vector nup =new Vector();
    
    nup.removeAllElements();
    
    // Declared sections wider than 37 characters are split by contaCaratteri into several lines;
    // an empty value prints "---" so the line is never blank.
    String azic = quadri_dichiarati.trim();
    
    if(!azic.trim().equals("")){
      if(azic.trim().length()>37)
        nup=contaCaratteri(azic.trim(),37);
      else
        nup.addElement(azic);
    }
    else
      nup.addElement("---");
    
    int i;
    // Only the first line carries the signature label; following lines are indented to the same
    // column under it.
    for(i=0;i<nup.size();i++){
      if(i==0)
        testoRicevuta.append(firmaDichiarazione+"Quadri dichiarati: "+nup.elementAt(i).toString()+lineBreak);
      else
        testoRicevuta.append(tab+"                   "+nup.elementAt(i).toString()+lineBreak);
    }
    
    
    Vector firma = new Vector();
    
    firma=DR.getDatoVettore("FIRMA");
    for (i=0;i<firma.size();i++){
      testoRicevuta.append(tab+(String)firma.elementAt(i)+lineBreak);
    }
    
    
    Vector firmaIncaricati = new Vector();
    
    firmaIncaricati=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    for (i=0;i<firmaIncaricati.size();i++){
      testoRicevuta.append(tab+firmaIncaricati.elementAt(i).toString()+lineBreak);
    }
    
    testoRicevuta.append(separatoreRiga);
    
    Vector presentazione=new Vector();
    presentazione=DR.getDatoVettore("PRESENTAZIONE_UNI");
    
    // Entries 0 and 1 go beside the undertaking and telematic labels, any further entries follow
    // indented.
    testoRicevuta.append(interlinea+impegnoPresentazione+(String)presentazione.elementAt(0)+lineBreak);
    testoRicevuta.append(telematica+(String)presentazione.elementAt(1)+lineBreak);
    
    for(i=2;i<presentazione.size();i++){
      testoRicevuta.append(tab+(String)presentazione.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    testoRicevuta.append(interlinea+getVisto(trecord));
    testoRicevuta.append(separatoreRiga);
    
    //**********************************************
    //Tipo Dichiarazione
    Vector tipo_dich=DR.getDatoVettore("TIPO_DICH");
    testoRicevuta.append(interlinea+tipoDichiarazione+(String)tipo_dich.elementAt(0)+lineBreak);
    for(i=1;i<tipo_dich.size();i++){
      testoRicevuta.append(tab+(String)tipo_dich.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    // The closing line is added only for "E" calls on type "R" records, read from character 18 of
    // trecord.
    if(tipoChiamata.equals("E") && trecord.substring(17,18).equals("R"))
      testoRicevuta.append(interlinea+getRigaFinale(trecord));
    
    testoRicevuta.append(lineBreak+interlinea);
    String res=testoRicevuta.toString();
    System.out.println("frontespizio : "+res);
    return res;
  }




  /**
   * Builds the VAT receipt text; trecord must be at least 30 characters, since characters 28–30
   * are compared with "IVA".
   */
  public String getTestoIva(String trecord){
    
    String pm="";
    StringBuffer testoRicevuta=new StringBuffer();
    int i;
    
    
    String interlinea = "~S";
    String boldOn = "~2";
    String boldOff = "~1";
    String lineBreak = "\n";
    if(tipoChiamata.equals("I")){
      boldOn = "<strong>";
      boldOff = "</strong>";
      interlinea = "";
      lineBreak = "<br>";
    }
    
    String separatoreRiga="";
    // Unlike lineBreak, this separator always ends in "\n", so HTML output has no <br> after it.
    separatoreRiga+="--------------------------------------------------------------------------------------\n";
    String tab="                            ";
    
    String protVendita=boldOn+"DICHIARAZIONE PROTOCOLLO N. "+boldOff;
    String protNonAcc=boldOn+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+boldOff;
    String datiContr=boldOn+"DATI DEL CONTRIBUENTE       "+boldOff;
    String dichiaranteDiverso=boldOn+"DICHIARANTE DIVERSO DAL     "+boldOff;
    String contribuente=boldOn+"CONTRIBUENTE                "+boldOff;
    String rappresentante=boldOn+"rappresentante,             "+boldOff;
    String vigile=boldOn+"curatore fallimentare,      "+boldOff;
    String erede=boldOn+"erede, etc.                 "+boldOff;
    String firmaDichiarazione=boldOn+"FIRMA DELLA DICHIARAZIONE   "+boldOff;
    String impegnoPresentazione=boldOn+"IMPEGNO ALLA PRESENTAZIONE  "+boldOff;
    String telematica=boldOn+"TELEMATICA                  "+boldOff;
    String quadri=boldOn+"QUADRI COMPILATI            "+boldOff;
    String quadri1=boldOn+"(indicati sul quadro VL)    "+boldOff;
    String periodo=boldOn+"PERIODO DI IMPOSTA          "+boldOff;
    String tipoDichiarazione=boldOn+"TIPO DI DICHIARAZIONE       "+boldOff;
    String notificaAtti=boldOn+"NOTIFICAZIONE DEGLI ATTI    "+boldOff;
    String sottoscrizioneIc=boldOn+"SOTTOSCRIZIONE ORGANO       "+boldOff;
    String controlloDc=boldOn+"DI CONTROLLO                "+boldOff;
    
    if(tipoChiamata.equals("E"))
      testoRicevuta.append(interlinea+getTestata(trecord));
    
    testoRicevuta.append(getSezione1(trecord));
    testoRicevuta.append(lineBreak);
    String partitaIVA=DR.getDato("CONTR_PIVA");
    if(!partitaIVA.trim().equals(""))
      testoRicevuta.append(tab+"Partita IVA     : "+partitaIVA+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    
    // The declarant and notification blocks are printed only when the record type is "IVA"; EREDE
    // must then hold at least 8 entries.
    if(trecord.substring(27,30).equals("IVA")){
      Vector eredeIva=new Vector();
      
      eredeIva=DR.getDatoVettore("EREDE");
      
      testoRicevuta.append(dichiaranteDiverso+(String)eredeIva.elementAt(0)+lineBreak);
      testoRicevuta.append(contribuente+(String)eredeIva.elementAt(1)+lineBreak);
      testoRicevuta.append(rappresentante+(String)eredeIva.elementAt(2)+lineBreak);
      testoRicevuta.append(vigile+(String)eredeIva.elementAt(3)+lineBreak);
      testoRicevuta.append(erede+(String)eredeIva.elementAt(4)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(5)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(6)+lineBreak);
      testoRicevuta.append(tab+(String)eredeIva.elementAt(7)+lineBreak);
      
      testoRicevuta.append(separatoreRiga);
    }
    if(trecord.substring(27,30).equals("IVA")){
      String codiceFiscale="";
      if(true)
        codiceFiscale=DR.getDato("NOTIFICAZIONE_1");
      testoRicevuta.append(notificaAtti+"Codice fiscale  : "+codiceFiscale+lineBreak);
      
      testoRicevuta.append(separatoreRiga);
    }
    
    Vector firma = new Vector();
    
    firma=DR.getDatoVettore("FIRMA");
    testoRicevuta.append(firmaDichiarazione+(String)firma.elementAt(0)+lineBreak);
    testoRicevuta.append(tab+(String)firma.elementAt(1)+lineBreak);
    
    testoRicevuta.append(separatoreRiga);
    Vector presentazione=new Vector();
    // For non-"IVA" records presentazione stays empty, so elementAt(0) below throws; callers are
    // expected to pass "IVA" records.
    if(trecord.substring(27,30).equals("IVA"))
      presentazione=DR.getDatoVettore("PRESENTAZIONE_UNI");
    
    testoRicevuta.append(interlinea+impegnoPresentazione+(String)presentazione.elementAt(0)+lineBreak);
    testoRicevuta.append(telematica+(String)presentazione.elementAt(1)+lineBreak);
    for(i=2;i<presentazione.size();i++){
      testoRicevuta.append(tab+(String)presentazione.elementAt(i)+lineBreak);
    }
    testoRicevuta.append(separatoreRiga);
    
    testoRicevuta.append(interlinea+getVisto(trecord));
    
    testoRicevuta.append(separatoreRiga);
    Vector tipo_dich=DR.getDatoVettore("TIPO_DICH");
    // TIPO_DICH must hold at least 3 entries and FIRMA at least 2, each read by fixed index.
    testoRicevuta.append(interlinea+tipoDichiarazione+(String)tipo_dich.elementAt(0)+lineBreak);
    testoRicevuta.append(tab+(String)tipo_dich.elementAt(1)+lineBreak);
    testoRicevuta.append(tab+(String)tipo_dich.elementAt(2)+lineBreak);
    testoRicevuta.append(separatoreRiga);
    
    //Sottoscrizione organo di controllo
    Vector sottoscrizioneOC=DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    
    // The control body signature reuses FIRMA_INCARICATI_IRAP and needs at least 5 entries, the
    // first two beside their two-line label.
    testoRicevuta.append(interlinea+sottoscrizioneIc+(String)sottoscrizioneOC.elementAt(0)+lineBreak);
    testoRicevuta.append(controlloDc+(String)sottoscrizioneOC.elementAt(1)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(2)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(3)+lineBreak);
    testoRicevuta.append(tab+(String)sottoscrizioneOC.elementAt(4)+lineBreak);
    testoRicevuta.append(separatoreRiga);
    
    if(tipoChiamata.equals("E") && trecord.substring(17,18).equals("R"))
      testoRicevuta.append(interlinea+getRigaFinale(trecord));
    
    testoRicevuta.append(lineBreak+interlinea);
    
    return testoRicevuta.toString();
  }





}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2016.BaseTelem;
import java.util.Vector;

/**
 * E' la classe di estrazione dei dati per costruire la ricevuta.
 */
public class Ricevuta16 
{
  /**
   * Rebuilt from scratch at the start of every getTestoInternet_ALL call, and returned after the
   * text in sb, so rows added by addRiga come after the section text.
   */
  protected StringBuffer TestoRiga;
	private DatiRicevuta16 DR = new DatiRicevuta16();
  /**
   * Output mode. "E" uses the ~2/~1/~S markers, "I" uses HTML tags and <br>, and any value
   * starting with "P" gives plain text. "P730" is turned into "P" by getTestoInternet_ALL.
   */
  private String tipoChiamata = "E";
  private String chiamata730_PDF = "";

   /**
    * Builds the receipt section for CCN and CTR communications from the data held in DR. The
    * record must be at least 30 characters long, because positions 17 and 27-30 are read.
    */
   public String getTestoComunicazioneTassazione(String record)
   {

    String testo=""; 
    StringBuffer sb = new StringBuffer();
    String euro = "~2";
    String euro1= "~1";
    String EuroS= "~S";
    String a_capo1= "\n";
    
    // Only "I" swaps the markers for HTML. Every other mode keeps the "~" markers here, including
    // "P".
    if(tipoChiamata.equals("I")) {
       euro = "<strong>";
       euro1= "</strong>";
       EuroS= "";
       a_capo1= "<br>";
    }


    String riga_separatrice = "--------------------------------------------------------------------------------------\n";
    String riga_spazi="                            ";
    String riga1 = euro+"COMUNICAZIONE PROTOCOLLO N. "+euro1;
    String riga1_1 = euro+"COMUNICAZIONE SCARTATA - PROTOCOLLO INVIO N. "+euro1;
    String riga2 = euro+"DATI DELLA SOCIETA'         "+euro1;
    String riga3 = euro+"O ENTE CONSOLIDANTE         "+euro1;
    String riga4 = euro+"DATI DEL RAPPRESENTANTE     "+euro1;
    String riga5 = euro+"FIRMATARIO DELLA            "+euro1;
    String riga6 = euro+"COMUNICAZIONE               "+euro1;
    String riga7 = euro+"TIPO DI COMUNICAZIONE       "+euro1;
    String riga8 = euro+"IMPEGNO ALLA PRESENTAZIONE  "+euro1;
    String riga8_1=euro+"TELEMATICA                  "+euro1;
    String riga9 = euro+"REGIME DI TRASPARENZA       "+euro1;
    String record1 = record;

    // The header is only written in "E" mode. Section 1 is written in every mode.
    if(tipoChiamata.equals("E"))
       sb.append(EuroS+getTestata(record1));
    sb.append(getSezione1(record1));
    
    sb.append(a_capo1);
    sb.append(riga_separatrice);

    // dati del rappresentante
    Vector vRapp = new Vector();
    // Three elements are read by position, so the EREDE vector must hold at least three entries.
    vRapp = DR.getDatoVettore("EREDE");
    sb.append(riga4+(String)vRapp.elementAt(0)+a_capo1);
    sb.append(riga5+(String)vRapp.elementAt(1)+a_capo1);
    sb.append(riga6+(String)vRapp.elementAt(2)+a_capo1);

    sb.append(riga_separatrice);
    
    
    // Tipo di comunicazione 

    Vector vTipo = new Vector();
    vTipo = DR.getDatoVettore("TIPO_COM");
    // The first entry goes next to the label. Any further entries are indented by riga_spazi,
    // which has the same width as the labels.
    sb.append(riga7+(String)vTipo.elementAt(0)+a_capo1);
    for(int i=1; i<vTipo.size(); i++)
        sb.append(riga_spazi+(String)vTipo.elementAt(i)+a_capo1);
    
    sb.append(riga_separatrice);

    // The transparency block appears only for CTR. CCN records reach the same method but skip it.
    if (record.substring(27, 30).toUpperCase().startsWith("CTR"))
    {
   	  Vector vTrasparenza = new Vector();
   	  vTrasparenza = DR.getDatoVettore("TRASPARENZA");
   	  sb.append(riga9+(String)vTrasparenza.elementAt(0)+a_capo1);
   	  for(int i=1; i<vTrasparenza.size(); i++)
         sb.append(riga_spazi+(String)vTrasparenza.elementAt(i)+a_capo1);
   	  
   	  sb.append(riga_separatrice);
    }
    
    Vector vImpegno = new Vector();
    vImpegno = DR.getDatoVettore("PRESENTAZIONE");
    // PRESENTAZIONE must hold at least two entries: one for each label line. Entries from index 2
    // on are indented.
    sb.append(EuroS+riga8+(String)vImpegno.elementAt(0)+a_capo1);
    sb.append(riga8_1+(String)vImpegno.elementAt(1)+a_capo1);
    for(int i=2; i<vImpegno.size(); i++)
       sb.append(riga_spazi+(String)vImpegno.elementAt(i)+a_capo1);
    
    sb.append(riga_separatrice);

    if (tipoChiamata.equals("E"))
       if(record1.substring(17,18).equals("R"))
          sb.append(EuroS+getRigaFinale(record1));
	        
    sb.append(a_capo1);
    sb.append(EuroS);

        testo = sb.toString();
        return testo;
   }
   
   
   /**
    * Restituisce il testo della ricevuta di un file telematico
    */
   public String getTestoInternet(String recordP, String recordRQ)
   {
      String testo="";
      // CUR records are handed to their own builder. Every other type goes through
      // getTestoInternet_ALL.
      if(recordP.substring(27,30).startsWith("CUR"))
        testo=getTestoInternet_ALL_CUR(recordP, recordRQ);
      else
        testo=getTestoInternet_ALL(recordP, recordRQ);
        
      return testo;
   }

   /**
    * Restituisce il testo della ricevuta di un file telematico
    */
   public String getTestoInternet_ALL(String recordP, String recordRQ)
   {
        // This is a static field, so the value applies to every user of BaseTelem, not only to
        // this receipt.
        BaseTelem.currentSystem = 4;

      String testo="", t_a_capo="", t_riga_separatrice= "", t_nomeCaf="";

      StringBuffer sb = new StringBuffer();
      TestoRiga = new StringBuffer();
      int indRiga=2;

      chiamata730_PDF = "";
      // "P730" is remembered in chiamata730_PDF and then reduced to "P", so the later
      // startsWith("P") checks treat it as plain text.
      if(tipoChiamata.startsWith("P730")){
        chiamata730_PDF = "P730";
        setTipoChiamata("P");
      }
    
      String euro = "~2";
      String euro1= "~1";
      String EuroS= "~S";
      String a_capo= "\n";
      
      if(tipoChiamata.equals("I")){
         euro = "<strong>";
         euro1= "</strong>";
         EuroS = "";
         a_capo= "<br>";
      }
      
      // Checked after "I", so "P" modes always end up with no markers and "\n" line breaks.
      if (tipoChiamata.startsWith("P"))
      {
         euro = "";
         euro1= "";
         EuroS= "";
         a_capo= "\n";
      }
      
      // The records and the mode must be passed to DR before any getDato call, because every value
      // below is read from DR.
      DR.setRecordP(recordP);
      DR.setRecordR_Q(recordRQ);
      
      boolean primaPagina = true;
      String codFiscaleResponsabile = "";
      
      DR.setTipoChiamata(this.tipoChiamata);
      codFiscaleResponsabile = DR.getDato("RESP_CF");
      setTestataGenerale(recordRQ);
      // These are separate ifs, not else-ifs, so when more than one prefix matches, the last
      // assignment decides testo. "U" matches every type starting with U, including UNR.
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IRA"))
      {
         testo = getTestoIRA(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("77"))
      {
         testo = getTesto770(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
      {
         testo = getTestoIva(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
      {
         testo = getTestoComunicazioneIva(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("U"))
      {
         testo = getTestoUNI(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
      {
         testo = getTestoComunicazioneConcordato(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
      {
         testo = getTestoComunicazioneTassazione(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
      {
         testo = getTestoComunicazioneTassazione(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
      {
         testo = getTestoComunicazioneIVD(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("SCE") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCS") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCC") ||
          recordRQ.substring(27,30).toUpperCase().startsWith("SCP"))
      {
          testo = getTestoScelte(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
      {
          testo = getTestoCNM(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("73"))
      {
        testo = getTesto730(recordRQ,codFiscaleResponsabile);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("AS1"))
      {
        testo = getTestoAiutiStato(recordRQ);
      }
      if (recordRQ.substring(27,30).toUpperCase().startsWith("CUR"))
      {
        testo = getTestoComunicazioneCUR(recordRQ);
      }
      
      if (primaPagina==true)
      {
         sb.append(testo);
      }

      
   t_riga_separatrice= a_capo+"--------------------------------------------------------------------------------------"+a_capo;
   
   
   String datiContabili = euro+"                             DATI CONTABILI PRINCIPALI"+euro1+a_capo+" "+a_capo;
   String euro2 = euro+"                                 DATI PRINCIPALI"+euro1+a_capo+" "+a_capo;
   String euro3 = euro+"                                      SEGNALAZIONI"+euro1+a_capo+" "+a_capo;
   String euro4 = euro+"                                       IRREGOLARITA'"+euro1+a_capo+" "+a_capo;
   String euro5 = euro+"                                       NOTE TECNICHE"+euro1+a_capo+a_capo;
   String euro7 = a_capo + euro+"RICEVUTA DI PRESENTAZIONE   "+euro1+"";


   // Uses positions 27-32, so the record must be at least 32 characters long. The "SC" prefix
   // covers SCE, SCS, SCC and SCP together.
   if (!(recordRQ.substring(27,32).startsWith("AS1") || recordRQ.substring(27,32).startsWith("SC") ||
         recordRQ.substring(27,32).startsWith("CAP") || recordRQ.substring(27,32).startsWith("CCN") ||
         recordRQ.substring(27,32).startsWith("CTR") || recordRQ.substring(27,32).startsWith("IVD")))
   {
      if (recordRQ.substring(27,30).startsWith("77"))
         addRiga(euro2, indRiga);
      else
         addRiga(datiContabili, indRiga);

      //altri dati
      String a = "";

      // The tax period and activity code are not printed for EL, DEF or DEP records.
      if(recordRQ.substring(27,30).startsWith("EL") ||
         recordRQ.substring(27,30).startsWith("DEF") ||
         recordRQ.substring(27,30).startsWith("DEP")){
         

      }else{          
         a = DR.getDato("PERIMP");
         if (!a.equals(""))
         {
           if (recordRQ.substring(27,30).equals("IVC"))
              addRiga("Anno di imposta   : "+a, indRiga);
           else
              addRiga(a, indRiga);
           addRiga(a_capo+" "+a_capo, indRiga);
         }
         // IVC records always show an activity code line, with "---" when the value is blank.
         if (recordRQ.substring(27,30).equals("IVC"))
         {
            String codAttivita = "---";
            a = DR.getDato("COD_ATT");
            if (!a.trim().equals(""))
               codAttivita = a.trim();
            addRiga(a_capo+"Codice attivita'  : "+codAttivita, indRiga);
         }
      }

      if (recordRQ.substring(27,30).equals("SC") || recordRQ.substring(27,30).equals("DEF") || recordRQ.substring(27,30).equals("DEP")){
      }
      else
      {
         a = "";
        //studi di settore
         a = DR.getDato("STUDISETTORE");
         if (!a.equals(""))
            addRiga(a_capo+"Studi di settore  : "+a, indRiga);

         a = "";
       //parametri
         a = DR.getDato("PARAMETRI");
         if (!a.equals(""))
            addRiga(a_capo+"Parametri         : "+a, indRiga);

         a = "";
       //indicatori
         a = DR.getDato("INDICATORI");
         if (!"".equals(a))
            addRiga(a_capo+"Indicatori        : "+a, indRiga);        
         
         addRiga(a_capo, indRiga);
      }

      // modello 730-4
      if (recordRQ.substring(27,30).equals("730"))
      {

         a = "";
         a = DR.getDato("MOD730_4");
         if (!a.equals(""))
         {
            addRiga(a, indRiga);
            addRiga(a_capo+" "+a_capo, indRiga);
         }
 
      }

   }

   //quadri compilati-----------------------------------------------------------
   String a = "";
   String quadriContribuente = "";
   String quadriConiuge = "";
   Vector vQuadro = new Vector();

   // INP records are excluded here in addition to the types excluded from the header section.
   if (!(recordRQ.substring(27,32).startsWith("SC") || recordRQ.substring(27,32).startsWith("AS1") ||
         recordRQ.substring(27,32).startsWith("INP") || recordRQ.substring(27,32).startsWith("CAP") ||
         recordRQ.substring(27,32).startsWith("CCN") || recordRQ.substring(27,32).startsWith("CTR") ||
         recordRQ.substring(27,32).startsWith("IVD") ))
   {
      boolean esisteQuadroC = true;
      // The order matters: IVC and every U type turn the filed-sections block off, then UNR turns
      // it back on.
      if (recordRQ.substring(27,30).startsWith("IVC"))
         esisteQuadroC = false;

      if (recordRQ.substring(27,30).startsWith("U"))
         esisteQuadroC = false;

      if (recordRQ.substring(27,30).startsWith("UNR"))
         esisteQuadroC = true;
      
      if (esisteQuadroC==true)
      {

         a = DR.getDato("QUADRI_C");

         if(recordRQ.substring(27,30).equals("IVA"))
         {
            // For IVA records, a "1" at position 597 adds "VO " to the list of filed sections. The
            // record must reach position 598.
            if (recordRQ.substring(597,598).equals("1"))
               a = a + "VO ";
         }
         quadriContribuente = a;
         
         // For a 730 with "1" at position 2167, the list holds the taxpayer's sections and the
         // spouse's sections separated by the last "$". For example, "RW RX$E F" gives the
         // taxpayer "RW RX" and the spouse "E F". With no "$", the spouse gets no sections.
         if (recordRQ.substring(27,30).equals("730"))
            if (recordRQ.substring(2167,2168).equals("1"))
              if (!a.equals(""))
              { // quadri compilati sia dal contribuente che dal coniuge
                 if (a.lastIndexOf("$") != -1)
                 {
                    quadriContribuente = a.substring(0,a.lastIndexOf("$"));
                    quadriConiuge = a.substring(a.lastIndexOf("$")+1);
                 }
                 else
                    quadriConiuge= "";
              }
            
            vQuadro.removeAllElements();
            if (!a.equals(""))
            {

               // Lists longer than 64 characters are split by contaCaratteri into lines. Only the
               // first line carries the label, and the later lines are indented to line up with
               // it.
               if (a.trim().length() > 64)
                  vQuadro = contaCaratteri(a.trim(), 64);
               else
                  vQuadro.addElement(quadriContribuente)
;            }
            else
               if (!recordRQ.substring(27,30).equals("77S"))   
                  vQuadro.addElement("non esistono quadri compilati");   
               
            
            if (recordRQ.substring(27,30).equals("730") && recordRQ.substring(2167,2168).equals("1"))
               {

                  a = "Quadri compilati dal contribuente : "+vQuadro.elementAt(0).toString()+a_capo;
                  addRiga(a, indRiga);
                  
                  if (quadriConiuge.equals(""))
                     a = "Quadri compilati dal coniuge      : non esistono quadri compilati"+a_capo;
                  else
                     a = "Quadri compilati dal coniuge      : "+quadriConiuge+a_capo;
                  
                  addRiga(a, indRiga);
                  
               }
               else
               {
                  if (vQuadro.size() > 0)
                  {
                     for(int m=0; m<vQuadro.size(); m++)
                     {
                        if (m==0)
                           a = "Quadri compilati  : "+vQuadro.elementAt(m).toString()+a_capo;
                        else
                           a = "                    "+vQuadro.elementAt(m).toString()+a_capo;
                        addRiga(a, indRiga);
                     }
                  }
               }
      }
   }

   // Only IVA receipts also list the declared sections, using the same 64-character wrapping.
   if(recordRQ.substring(27,30).equals("IVA"))
   {
      a = DR.getDato("QUADRI_D");
      vQuadro.removeAllElements();
      if (!a.equals(""))
         if (a.trim().length() > 64)
            vQuadro = contaCaratteri(a.trim(), 64);
         else
            vQuadro.addElement(a);
      else
         vQuadro.addElement("non esistono quadri dichiarati");   

      for(int m=0; m<vQuadro.size(); m++)
      {
         if (m==0)
            a = "Quadri dichiarati : "+vQuadro.elementAt(m).toString()+a_capo;
         else
            a = "                    "+vQuadro.elementAt(m).toString()+a_capo;
         addRiga(a, indRiga);
      }
    }

   // dati contabili ---------------------------------------------------------------
   if (!(recordRQ.substring(27,32).startsWith("SC") || recordRQ.substring(27,32).startsWith("AS1") ||
         recordRQ.substring(27,32).startsWith("CAP") || recordRQ.substring(27,32).startsWith("CCN") ||
         recordRQ.substring(27,32).startsWith("CTR") || recordRQ.substring(27,32).startsWith("IVD")))
   {
      Vector vSel = new Vector();
      // DEF and DEP show the condono accounting data instead of DATI_CONT.
      if (recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP"))
      {
         vSel = DR.getDatoVettore("DATI_CONT_CONDONO");
         if (vSel.size()!=0)
            for(int i=0;i<vSel.size();i++)
            {
               if (i == 0)
                  addRiga((String)vSel.elementAt(i), indRiga);
               else
                  addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
            }
         }

      if (!(recordRQ.substring(27,30).startsWith("77") || recordRQ.substring(27,30).startsWith("DEF") || recordRQ.substring(27,30).startsWith("DEP")))
      {
         vSel = DR.getDatoVettore("DATI_CONT");
         // Returns straight away with an empty result when no accounting data exists, so no later
         // section is produced.
         if (vSel.size()==0) return "";
         for(int i=0;i<vSel.size();i++)
         {
            if (i == 0)
               addRiga((String)vSel.elementAt(i), indRiga);
            else
               addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
         }
      }
      addRiga(t_riga_separatrice, indRiga);
   }
   
   if (recordRQ.substring(27,32).startsWith("SC"))
   {
      Vector vSel = new Vector();
      if(recordRQ.substring(27,32).startsWith("SCP"))
        vSel = DR.getDatoVettore("SCELTA_SCP");
      else
        vSel = DR.getDatoVettore("SCELTA_SCE");
      
      for(int i=0;i<vSel.size();i++)
      {
         addRiga(a_capo+(String)vSel.elementAt(i), indRiga);
      }
      addRiga(t_riga_separatrice);
   }
    

   //irregolarita'----------------------------------------------------------------
   Vector vIrreg = new Vector();
   vIrreg = DR.getDatoVettore("IRREG");
   // The irregularities block, with its title, is written only when at least one entry exists.
   if (vIrreg.size()>0){
      addRiga(EuroS+euro4, indRiga);
      for(int i=0;i<vIrreg.size();i++)
         addRiga((String)vIrreg.elementAt(i)+a_capo, indRiga);
      addRiga(t_riga_separatrice);
   }
   //------------------------------------------------------------------------------

   //segnalazioni----------------------------------------------------------------
   Vector vSegnal = new Vector();
   vSegnal = DR.getDatoVettore("SEGNAL");
   String cod_Segnal = "",cod_Segnal1="";
   // Signals are joined with line breaks into one block, written only if the block is not blank.
   if (vSegnal.size()!=0){
      for(int i=0;i<vSegnal.size();i++)
         if (i==0)
            cod_Segnal = cod_Segnal + (String)vSegnal.elementAt(i);
         else
            cod_Segnal = cod_Segnal + a_capo + (String)vSegnal.elementAt(i);
   }
      
   if (!cod_Segnal.trim().equals("")){
      addRiga(EuroS+euro3, indRiga);
      if (!cod_Segnal.trim().equals(""))
         t_a_capo = t_a_capo+a_capo;
      if (!cod_Segnal.trim().equals(""))
         cod_Segnal1 = EuroS;
      addRiga(t_a_capo+cod_Segnal1+cod_Segnal, indRiga);
      addRiga(t_riga_separatrice);
   }
   //------------------------------------------------------------------------------
   
    String a1 = "";
    a1 = DR.getDato("CENTRO_SERVIZIO");
    if (!a1.trim().equals(""))
      addRiga(a_capo+a1+a_capo, indRiga);

    //dati bancari
    a1 = DR.getDato("DATI_BANCA");
    if (!a1.trim().equals(""))
      addRiga(a_capo+a1+a_capo, indRiga);

      String riscontro = euro+"CODICE DI RISCONTRO DELLA   "+euro1;
      String dichiar = euro+"DICHIARAZIONE               "+euro1;
      String ricev = euro+"RICEVUTA                    "+euro1;
      
    // The reconciliation codes are shown only in "I" mode. Each vector must hold at least two
    // entries, and the first is tested for blank before printing.
    if(tipoChiamata.equals("I")){
        Vector vRisc_dich = new Vector();
        vRisc_dich = DR.getDatoVettore("RISCONTRO_DICH");
        if (!((String)vRisc_dich.elementAt(0)).trim().equals("")){
            addRiga(riscontro+(String)vRisc_dich.elementAt(0)+a_capo, indRiga);
            addRiga(dichiar+(String)vRisc_dich.elementAt(1)+a_capo, indRiga);
            addRiga(t_riga_separatrice);
        }
      
        Vector vRisc_Ric = new Vector();
        vRisc_Ric = DR.getDatoVettore("RISCONTRO_RIC");
        if (!((String)vRisc_Ric.elementAt(0)).trim().equals("")){
            addRiga(riscontro+(String)vRisc_Ric.elementAt(0)+a_capo, indRiga);
            addRiga(ricev+(String)vRisc_Ric.elementAt(1)+a_capo, indRiga);
            addRiga(t_riga_separatrice);
        }
    }
      // data ricevuta
      a1 = DR.getDato("NOTE_DATA_RICEV");
      
     // A "Q" at position 17 marks a rejection notice. Every other value is worded as a receipt
     // acknowledgement.
     if(recordRQ.substring(17,18).equals("Q"))
        addRiga(a_capo+"Comunicazione di scarto prodotta il "+ a1);
      else 
        addRiga(a_capo+"Comunicazione di avvenuto ricevimento prodotta il "+ a1);


      if (recordRQ.substring(17,18).equals("R"))
      {
         // The receipt hash is read only for accepted records longer than 2000 characters.
         if (recordRQ.length()>2000)
         {         
         //codice di riscontro della ricevuta----------------------------------------
            String hashRic = DR.getDato("HASH_RICEVUTA");
            if (!hashRic.equals(""))
            {
               String rigaHash = a_capo+a_capo+"Codice di riscontro della ricevuta: "+hashRic;
            }
         //--------------------------------------------------------------------------
         }
      }

    testo = sb.toString();
    // The section text built in sb comes first, followed by all rows collected in TestoRiga.
    return testo+TestoRiga.toString();
   }

}

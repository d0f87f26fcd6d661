package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2005.BaseTelem;
import java.util.Vector;

/**
 * Builds the text of a filing receipt from two fixed-position records. The record type code sits
 * at positions 27–29 of recordRQ and selects the type-specific section.
 */
public class Ricevuta05{
  /**
   * Field values are looked up by key from the records loaded into DR.
   */
  private DatiRicevuta05 DR = new DatiRicevuta05();

  // buffer delle righe della ricevuta, visibile anche alle sottoclassi
  protected StringBuffer TestoRiga;

  private String tipoChiamata = "E";

   /**
    * Restituisce il testo della ricevuta per Internet.
    * @param recordP e' la stringa contenente tutti i dati relativi alla stampa.
    * @param recordRQ e' la stringa contenente i dati relativi alla dichiarazione.
    */
    public String getTestoInternet(String recordP,String recordRQ)
    {
        // inizializzazione della ricevuta
        BaseTelem.currentSystem = 4;
        String testoSezione = "";
        String prefissoSegnalazioni = "";

        StringBuffer TestoCompleto;
        // inizializzo il buffer del testo da restituire
        TestoCompleto = new StringBuffer();
        // inizializzo il buffer a niente, perche' viene usato piu' volte
        TestoRiga = new StringBuffer();

        // tipo di riga passato ad addRiga
        int tipoRiga = 2;

     // *********** INIZIO - gestione dei caratteri particolari******************
     // indica i caratteri da inserire  (terminale,browser)
     String attivaGrassetto = "~2";
     String disattivaGrassetto = "~1";
     String inizioElenco = "~S";
     String aCapo = "\n";
     if( this.tipoChiamata.equals("I") )
     {
         attivaGrassetto = "<strong>";
         disattivaGrassetto = "</strong>";
         inizioElenco = "";
         aCapo="<br>";
     }
     // Mode P drops all formatting markers and keeps only newlines.
     if( this.tipoChiamata.equals("P") )
     {
         attivaGrassetto = "";
         disattivaGrassetto = "";
         inizioElenco = "";
         aCapo="\n";
     }
     // *********** FINE - gestione dei caratteri particolari******************

      DR.setRecordP(recordP);
      DR.setRecordR_Q(recordRQ);
      // RR is set to 1 and never changed, so the section text is always appended.
      int RR = 1;
      // setto la chiamata attraverso la quale sono chiamato
      DR.setTipoChiamata(this.tipoChiamata);
      // recupero il codice fiscale del contribuente
      String cfContribuente = DR.getDato("RESP_CF");
      setTestataGenerale(recordRQ);

      //  ****************** INIZIO - 770************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("77"))
      {
              testoSezione = getTesto770(recordRQ);
      }
        //  ****************** FINE - 770************************

        //  ****************** INIZIO - I.V.A.************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("IVA"))
      {
              testoSezione = getTestoIva(recordRQ);
            }
      if(recordRQ.substring(27,30).toUpperCase().startsWith("IVC"))
      {
              testoSezione = getTestoComunicazioneIva(recordRQ);
      }
        //  ****************** FINE  - I.V.A.************************

        //  ****************** INIZIO - UNIEMENS ************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("U"))
      {
              testoSezione = getTestoUNI(recordRQ);
      }
        //  ****************** FINE  - UNIEMENS ****************************

        //  ****************** INIZIO - comunicazione concordato *************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CAP"))
      {
              testoSezione = getTestoComunicazioneConcordato(recordRQ);
      }
        //  ****************** FINE - comunicazione concordato *************

        //  ****************** INIZIO - comunicazione tassazione *************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CCN"))
      {
              testoSezione = getTestoComunicazioneTassazione(recordRQ);
      }
      if(recordRQ.substring(27,30).toUpperCase().startsWith("CTR"))
      {
              testoSezione = getTestoComunicazioneTassazione(recordRQ);
      }
        //  ****************** FINE - comunicazione tassazione****************

        //  ****************** INIZIO - INPDAP  *************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("INP"))
      {
              testoSezione = getTestoComunicazioneINPDAP(recordP,recordRQ);
            }
        //  ****************** FINE  - INPDAP ****************************
      //  ****************** INIZIO - comunicazione IVD*************************

        if(recordRQ.substring(27,30).toUpperCase().startsWith("IVD"))
        {
                testoSezione = getTestoComunicazioneIVD(recordRQ);
        }
          //  ****************** FINE   - comunicazione IVD*************************

          //  ****************** INIZIO - comunicazione CNM*************************

        if(recordRQ.substring(27,30).toUpperCase().startsWith("CNM"))
        {
                testoSezione = getTestoCNM(recordRQ);
        }
          //  ****************** FINE   - comunicazione CNM*************************

        //  ****************** INIZIO - 730  ************************
      if(recordRQ.substring(27,30).toUpperCase().startsWith("73"))
      {
              testoSezione = getTesto730(recordRQ,cfContribuente);
            }
        //  ****************** FINE - 730 ***************************

      // scarico le informazioni nel TestoCompleto
      if(RR != 0) TestoCompleto.append(testoSezione);

      // le righe delle sezioni
      String righe14RigheAsterischi =
          aCapo+"--------------------------------------------------------------------------------------"+
          aCapo;

      // descrittori delle sezioni
      String contabili = attivaGrassetto+"                             DATI CONTABILI PRINCIPALI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String principali = attivaGrassetto+"                                 DATI PRINCIPALI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String segnalazioni = attivaGrassetto+"                                      SEGNALAZIONI"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String irregolarita = attivaGrassetto+"                                       IRREGOLARITA'"+
         disattivaGrassetto+""+aCapo+" "+aCapo;
      String noteTecniche = attivaGrassetto+"                                       NOTE TECNICHE"+disattivaGrassetto+""+aCapo+aCapo;

      String testoRicevuta = aCapo+attivaGrassetto+"RICEVUTA DI PRESENTAZIONE   "+disattivaGrassetto;

      // dati principali o contabili, esclusi INP, CAP, CCN, CTR e IVD
      if(!recordRQ.substring(27,32).startsWith("INP")
         && !recordRQ.substring(27,32).startsWith("CAP")
         && !recordRQ.substring(27,32).startsWith("CCN")
         && !recordRQ.substring(27,32).startsWith("CTR")
         && !recordRQ.substring(27,32).startsWith("IVD"))
      {
          if(recordRQ.substring(27,30).startsWith("77"))
          {
              addRiga(principali,tipoRiga);
          }
          else addRiga(contabili,tipoRiga);
          // periodo di imposta
          String coniugeFiscCompleto = "";
          // The period of imposta is left out for codes starting with EL, DEF or DEP.
          if(!recordRQ.substring(27,30).startsWith("EL")
           && !recordRQ.substring(27,30).startsWith("DEF")
           && !recordRQ.substring(27,30).startsWith("DEP"))
          {
              String STR_PERIODO_DIMPOSTA = DR.getDato("PERIMP");
              if( !STR_PERIODO_DIMPOSTA.equals("") )
              {
                   if ( recordRQ.substring(27,30).equals("IVC") )
                            addRiga("Anno di imposta   : "+STR_PERIODO_DIMPOSTA,tipoRiga);
                   else addRiga(STR_PERIODO_DIMPOSTA,tipoRiga);
                   addRiga(aCapo+" "+aCapo,tipoRiga);
              }
          }

          // codice attivita', solo per la IVC
            String STR_CODICE_ATTIVITA = "---";
          if(recordRQ.substring(27,30).equals("IVC"))
          {
                String STR_COD_ATT = DR.getDato("COD_ATT");
                if( !STR_COD_ATT.trim().equals("") )
                  STR_CODICE_ATTIVITA = STR_COD_ATT.trim();
                  
                addRiga(aCapo+"Codice attivita'  : "+STR_CODICE_ATTIVITA,tipoRiga);
    
          }
          // studi di settore e parametri, esclusi DEF e DEP
          if(!recordRQ.substring(27,30).equals("DEF")
            && !recordRQ.substring(27,30).equals("DEP"))
          {
              // questa informazione va stampata solo si trova qualche corrispondenza con gli studi di settore
              String NO_STUDI_SETTORE = "";
              String STUDI_DI_SETTORE = DR.getDato( "STUDISETTORE" );
              if(!STUDI_DI_SETTORE.equals( "" ) ) addRiga(aCapo+"Studi di settore  : "+STUDI_DI_SETTORE,tipoRiga);
    
            // questa informazione va stampata solo si trova qualche corrispondenza con i parametri
            String NO_PARAMETRI = "";
            String PARAMETRI = DR.getDato("PARAMETRI");
            if(! PARAMETRI.equals("") ) addRiga(aCapo+"Parametri         : "+PARAMETRI,tipoRiga);
            addRiga(aCapo,tipoRiga);

          }
      }
      // FINE SEZIONE

      // quadri compilati, esclusi INP, CAP, CCN, CTR e IVD
      String STR_QUADRI_C = "";
      String STR_NO_QUADRI_C = "";
      String STR_CONIUGE = "";
      Vector formatoQuadri = new Vector();
      if(!recordRQ.substring(27,32).startsWith("INP")
               && !recordRQ.substring(27,32).startsWith("CAP")
               && !recordRQ.substring(27,32).startsWith("CCN")
               && !recordRQ.substring(27,32).startsWith("CTR")
               && !recordRQ.substring(27,32).startsWith("IVD"))
      {
                  boolean stampaQuadri = true;
          // The order matters: every "U" code turns printing off, then UNR turns it back on.
          // Swapping these two lines would hide the quadri for UNR.
          if(recordRQ.substring(27,30).startsWith("IVC")) stampaQuadri = false;
          if(recordRQ.substring(27,30).startsWith("U")) stampaQuadri = false;
          if(recordRQ.substring(27,30).startsWith("UNR")) stampaQuadri = true;
          if( stampaQuadri )
          {
        // scarico i quadri compilati
                  STR_QUADRI_C = DR.getDato("QUADRI_C");

                  // per la IVA con indicatore a "1" in posizione 92 si aggiunge il quadro VO
                  if(recordRQ.substring(27,30).equals("IVA") && recordRQ.substring(92,93).equals("1"))
                  {
                      STR_QUADRI_C = STR_QUADRI_C + "VO ";
                  }

        // per il 730 congiunto i quadri del coniuge seguono l'ultimo "$"
        String STR_QUADRI_CONTR = STR_QUADRI_C;
        // A joint 730 is flagged by a "1" at position 549, so recordRQ must hold at least 550
        // characters. For "A B$C D" the taxpayer part is "A B" and the spouse part is "C D"; only
        // the last "$" splits them.
        if( recordRQ.substring(27,30).equals("730")
            && recordRQ.substring(549,550).equals("1")
            && !STR_QUADRI_C.equals( "" ) )
        {
            if( STR_QUADRI_C.lastIndexOf("$")!=-1 )
            {
              STR_QUADRI_CONTR = STR_QUADRI_C.substring( 0 , STR_QUADRI_C.lastIndexOf("$") );
              STR_CONIUGE = STR_QUADRI_C.substring(STR_QUADRI_C.lastIndexOf("$")+1);
            }
            else STR_CONIUGE = "";
        }

                  formatoQuadri.removeAllElements();
                  // inserisco nelle stringhe le informazioni x i quadri
                  if(!STR_QUADRI_C.equals(""))
                  {
                     // The length test and the split both use the full string, spouse part
                     // included, while the short path adds only the taxpayer part. For a joint 730
                     // over 64 characters, the first split chunk can therefore still hold the "$"
                     // and spouse quadri.
                     if(STR_QUADRI_C.trim().length()>64) formatoQuadri = contaCaratteri(STR_QUADRI_C.trim(),64);
                     else formatoQuadri.addElement(STR_QUADRI_CONTR);
                  }
                  else if(!recordRQ.substring(27,30).equals("77S"))
                      formatoQuadri.addElement("non esistono quadri compilati");

                  // Here elementAt(0) is read without a size check. For a joint 730 with empty
                  // QUADRI_C, the vector holds the fallback message, so it is never empty in that
                  // case.
                  if( recordRQ.substring(27,30).equals("730") && recordRQ.substring(549,550).equals("1") )
                  {
                      addRiga("Quadri compilati dal contribuente : "+formatoQuadri.elementAt(0).toString()+aCapo,tipoRiga);
                      if(STR_CONIUGE.equals("")) addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati"+aCapo,tipoRiga);
                      else addRiga("Quadri compilati dal coniuge      : "+STR_CONIUGE+aCapo,tipoRiga);
                  }
                  else if( formatoQuadri.size()>0 )
                    // stampa i dati dei quadri compilati
                    for(int j=0;j<formatoQuadri.size();j++)
                    {
                        if(j==0) addRiga("Quadri compilati  : "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                      else addRiga("                    "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                    }

          }
      }
      // The declared quadri are printed for IVA whatever the exclusion checks above decided; they
      // reuse the same vector after clearing it.
      if(recordRQ.substring(27,30).equals("IVA"))
      {
            // scarico i quadri dichiarati
            String STR_QUADRI_D = DR.getDato("QUADRI_D");
            formatoQuadri.removeAllElements();
            // inserisco nelle stringhe le informazioni x i quadri
            if(!STR_QUADRI_D.equals(""))
            {
               // Above 64 characters, contaCaratteri splits the trimmed list into continuation
               // lines indented under the label.
               if(STR_QUADRI_D.trim().length()>64) formatoQuadri = contaCaratteri(STR_QUADRI_D.trim(),64);
               else formatoQuadri.addElement(STR_QUADRI_D);
            }
            else formatoQuadri.addElement("non esistono quadri dichiarati");
            for(int j=0;j<formatoQuadri.size();j++)
            {
                    if(j==0) addRiga("Quadri dichiarati : "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
                    else addRiga("                    "+formatoQuadri.elementAt(j).toString()+aCapo,tipoRiga);
            }
      }

          // dati contabili, esclusi INP, CAP, CCN, CTR e IVD
          if(!recordRQ.substring(27,32).startsWith("INP")
         && !recordRQ.substring(27,32).startsWith("CAP")
         && !recordRQ.substring(27,32).startsWith("CCN")
         && !recordRQ.substring(27,32).startsWith("CTR")
         && !recordRQ.substring(27,32).startsWith("IVD"))
      {
            Vector datiContabili = new Vector();
            if(recordRQ.substring(27,30).startsWith("DEF")
           || recordRQ.substring(27,30).startsWith("DEP"))
            {
              datiContabili = DR.getDatoVettore( "DATI_CONT_CONDONO" );
            if(datiContabili.size()!=0)
              for(int k=0;k<datiContabili.size();k++)
                    {
                        if(k==0) addRiga((String)datiContabili.elementAt(k),tipoRiga);
                        else addRiga(aCapo+(String)datiContabili.elementAt(k),tipoRiga);
                    }
            }
            // A missing DATI_CONT ends the whole receipt with an empty string. That covers every
            // type that is not 77, DEF or DEP, and anything built so far is discarded.
            if(!recordRQ.substring(27,30).startsWith("77")
              && !recordRQ.substring(27,30).startsWith("DEF")
              && !recordRQ.substring(27,30).startsWith("DEP"))
            {
                  datiContabili = DR.getDatoVettore( "DATI_CONT" );
                  if(datiContabili.size()!=0)
                  {
                        for(int k=0;k<datiContabili.size();k++)
                        {
                            if(k==0) addRiga((String)datiContabili.elementAt(k),tipoRiga);
                            else addRiga(aCapo+(String)datiContabili.elementAt(k),tipoRiga);
                          }
                  }
                else return("");
          }
            addRiga(righe14RigheAsterischi,tipoRiga);
  }

      // ********** INIZIO - IRREGOLARITA' *************
    Vector irreg = DR.getDatoVettore("IRREG");
    if(irreg.size()>0)
    {
        addRiga(inizioElenco+irregolarita,tipoRiga);
        
          for(int i=0;i<irreg.size();i++)
          {
            addRiga((String)irreg.elementAt(i)+aCapo,tipoRiga);
          }
           // These separators are added through the one-argument addRiga, unlike the section lines
           // that pass tipoRiga.
           addRiga(righe14RigheAsterischi);

    }



      // ******** INIZIO  - SEGNALAZIONI *******************
      String TestoSegnalazioni = "";
      String inizioSegnalazioni = "";

      Vector segnaz = new Vector();
    segnaz = DR.getDatoVettore("SEGNAL");
    if(segnaz.size()!=0)
      {
      for(int i=0;i<segnaz.size();i++)
      {
        if(i==0) TestoSegnalazioni = TestoSegnalazioni+(String)segnaz.elementAt(i);
        else TestoSegnalazioni = TestoSegnalazioni+aCapo+(String)segnaz.elementAt(i);
      }
      }

      // ******** FINE  - SEGNALAZIONI *******************

    if(!TestoSegnalazioni.trim().equals(""))
      {
          addRiga(inizioElenco+segnalazioni,tipoRiga);
          // The inner checks repeat the outer condition, so inside this block they always hold:
          // the texts are always prefixed by a line break and by inizioElenco.
          if(!TestoSegnalazioni.trim().equals("")) prefissoSegnalazioni = prefissoSegnalazioni+aCapo;
          if(!TestoSegnalazioni.trim().equals("")) inizioSegnalazioni = inizioElenco;
          addRiga(prefissoSegnalazioni+inizioSegnalazioni+TestoSegnalazioni,tipoRiga);
          addRiga(righe14RigheAsterischi);

    }

    // ******** INIZIO  - CENTRO SERVIZI *******************
      String centro = DR.getDato("CENTRO_SERVIZIO");

      if(!centro.trim().equals(""))
      {
            addRiga(aCapo+centro+aCapo,tipoRiga);
      }
    // ******** FINE  - CENTRO SERVIZI *******************

    // ******** INIZIO - estremi per il rimborso richiesto *****************
    String STR_DATI_BANCA = "";
    STR_DATI_BANCA = DR.getDato("DATI_BANCA");

    if(!STR_DATI_BANCA.trim().equals(""))
          addRiga(aCapo+STR_DATI_BANCA+aCapo,tipoRiga);
    // ******** FINE - estremi per il rimborso richiesto *****************

    // ******* INIZIO - concatenamento del RISCONTRO *******************
    String riscontro = attivaGrassetto+"CODICE DI RISCONTRO DELLA   "+disattivaGrassetto;
    String riscontroDichiarazione = attivaGrassetto+"DICHIARAZIONE               "+disattivaGrassetto;
    String riscontroRicevuta = attivaGrassetto+"RICEVUTA                    "+disattivaGrassetto;
    
    // i codici di riscontro sono stampati solo per Internet
    if(this.tipoChiamata.equals("I"))
    {
            Vector rDC;
            rDC = DR.getDatoVettore("RISCONTRO_DICH");
            if(!((String)rDC.elementAt(0)).trim().equals(""))
            {
                 addRiga(riscontro+(String)rDC.elementAt(0)+aCapo,tipoRiga);
                 addRiga(riscontroDichiarazione+(String)rDC.elementAt(1)+aCapo,tipoRiga);
                 addRiga(righe14RigheAsterischi);
            }
            Vector rRC;
            rRC = DR.getDatoVettore( "RISCONTRO_RIC" );
            if(!((String)rRC.elementAt(0)).trim().equals(""))
            {
                addRiga(riscontro+(String)rRC.elementAt(0)+aCapo,tipoRiga);
                addRiga(riscontroRicevuta+(String)rRC.elementAt(1)+aCapo,tipoRiga);
                addRiga(righe14RigheAsterischi);
            }
    }
    // ******* FINE - concatenamento del RISCONTRO *******************

    // *********** INIZIO - RICEVUTA DI PRESENTAZIONE E FINE ***************************************
    String NOTE_DATA_RICEV = "";
    NOTE_DATA_RICEV = DR.getDato("NOTE_DATA_RICEV");
    
    // Position 17 set to "Q" marks a rejection notice; any other value prints the
    // receipt-of-delivery wording.
    if ( recordRQ.substring(17,18).equals("Q") )
    {
          addRiga(aCapo+"Comunicazione di scarto prodotta il "+NOTE_DATA_RICEV);
    }
    else
    {
          addRiga(aCapo+"Comunicazione di avvenuto ricevimento prodotta il "+NOTE_DATA_RICEV);
    }
    // *********** FINE - RICEVUTA DI PRESENTAZIONE E FINE ***************************************
    String textOnly = TestoCompleto.toString();
    // TestoCompleto holds only the section text, while TestoRiga collects every addRiga line. The
    // section therefore always comes before the summary lines, whatever order the code built them
    // in.
    return(textOnly+TestoRiga.toString());
  }


  // metodo per il contenuto di una sezione IVA
  public String getTestoIva(String recordRQ)
  {
      String RIGA = "";

      StringBuffer TestoCompleto;
      // inizializzo il buffer del testo da restituire
      TestoCompleto = new StringBuffer();

      // indica i caratteri da inserire  (terminale,browser)
      // indica il grassetto
      String attivaGrassetto = "~2";
      String disattivaGrassetto = "~1";
      String inizioElenco = "~S";
      String aCapo = "\n";
      if( this.tipoChiamata.equals("I") )
      {
          attivaGrassetto = "<strong>";
          disattivaGrassetto = "</strong>";
          inizioElenco = "";
          aCapo="<br>";
      }

      // linee finali
      String righe64Trattini =
        "--------------------------------------------------------------------------------------\n";
      // rientro delle righe di continuazione
      String rientro = "                            ";

      // descrittori dei frontespizi
      String testoRicevuta = attivaGrassetto+"DICHIARAZIONE PROTOCOLLO N. "+disattivaGrassetto;
      String testoRicevutaFinale = attivaGrassetto+"DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. "+disattivaGrassetto;
      String testoContribuente = attivaGrassetto+"DATI DEL CONTRIBUENTE       "+disattivaGrassetto;
      String testoDichiarante1 = attivaGrassetto+"DICHIARANTE DIVERSO DAL     "+disattivaGrassetto;
      String testoDichiarante2 = attivaGrassetto+"CONTRIBUENTE                "+disattivaGrassetto;
      String testoDichiarante3 = attivaGrassetto+"rappresentante,             "+disattivaGrassetto;
      String testoDichiarante4 = attivaGrassetto+"curatore fallimentare,      "+disattivaGrassetto;
      String testoDichiarante5 = attivaGrassetto+"erede, etc.                 "+disattivaGrassetto;
      String testoFirma = attivaGrassetto+"FIRMA DELLA DICHIARAZIONE   "+disattivaGrassetto;
      String testoImpegnoPTelematica = attivaGrassetto+"IMPEGNO ALLA PRESENTAZIONE  "+disattivaGrassetto;
      String testoImpegnoPTelematica1 = attivaGrassetto+"TELEMATICA                  "+disattivaGrassetto;
      String testoQuadriCompilati = attivaGrassetto+"QUADRI COMPILATI            "+disattivaGrassetto;
      String testoQuadriCompilati1 = attivaGrassetto+"(indicati sul quadro VL)    "+disattivaGrassetto;
      String testoPeriodoImposta = attivaGrassetto+"PERIODO DI IMPOSTA          "+disattivaGrassetto;
      String testoTipoDichiarazione = attivaGrassetto+"TIPO DI DICHIARAZIONE       "+disattivaGrassetto;

      // record da passare
      String recordR = recordRQ;

      // Only terminal mode ("E") prints the header block.
      if(this.tipoChiamata.equals("E"))
      {
          TestoCompleto.append(inizioElenco+getTestata(recordR));
      }

      // ************** INIZIO  - CODICE FISCALE E DATI ANAGRAFICI*************************************
      TestoCompleto.append(getSezione1(recordR));
          // ********* INIZIO - partita IVA ************
      TestoCompleto.append(aCapo);
      String partita = DR.getDato("CONTR_PIVA");
      if(!partita.trim().equals(""))
      {
              TestoCompleto.append(rientro+"Partita IVA     : "+partita+aCapo);
      }
          // ********* FINE - partita IVA ************
      // ************** FINE  - CODICE FISCALE E DATI ANAGRAFICI*************************************

      TestoCompleto.append(righe64Trattini);

          // dati del dichiarante diverso dal contribuente, solo per IVA
          if(recordR.substring(27,30).equals("IVA"))
          {
                  Vector rigaDichDiv = new Vector();
            rigaDichDiv = DR.getDatoVettore( "EREDE" );
            TestoCompleto.append(testoDichiarante1+(String)rigaDichDiv.elementAt(0)+aCapo);
            TestoCompleto.append(testoDichiarante2+(String)rigaDichDiv.elementAt(1)+aCapo);
            TestoCompleto.append(testoDichiarante3+(String)rigaDichDiv.elementAt(2)+aCapo);
            TestoCompleto.append(testoDichiarante4+(String)rigaDichDiv.elementAt(3)+aCapo);
            TestoCompleto.append(testoDichiarante5+(String)rigaDichDiv.elementAt(4)+aCapo);
            TestoCompleto.append(righe64Trattini);
          }

      // ********* inizio firma dichiarazione *************************
      Vector PreUniMod = new Vector();
      PreUniMod = DR.getDatoVettore( "FIRMA" );
      // The signature and commitment vectors must hold at least one and two elements respectively;
      // any extra commitment rows are printed indented.
      TestoCompleto.append(testoFirma+(String)PreUniMod.elementAt(0)+aCapo);
      // ********* fine firma dichiarazione *************************
      TestoCompleto.append(righe64Trattini);


      // ************* INIZIO  - impegno telematica ***********************************
      PreUniMod = DR.getDatoVettore( "PRESENTAZIONE" );
          TestoCompleto.append(inizioElenco+testoImpegnoPTelematica+(String)PreUniMod.elementAt(0)+aCapo);
      TestoCompleto.append(testoImpegnoPTelematica1+(String)PreUniMod.elementAt(1)+aCapo);
      // Printing starts at index 2 because rows 0 and 1 follow the two header labels above.
      for(int j=2;j<PreUniMod.size();j++)
          TestoCompleto.append(rientro+(String)PreUniMod.elementAt(j)+aCapo);
      // ************* FINE  - impegno telematica *************************************
      TestoCompleto.append(righe64Trattini);

          // **************** stampa il visto di conformita' ********************
          TestoCompleto.append(inizioElenco+getVisto(recordRQ));
          TestoCompleto.append(righe64Trattini);

          // **************** certificazione tributaria, solo per IVA ******
          if(recordR.substring(27,30).equals("IVA"))
          {
              TestoCompleto.append(inizioElenco+getCertifTributaria(recordR));
              TestoCompleto.append(righe64Trattini);
          }

      // tipo di dichiarazione
      Vector tipoDichiarazione;
      tipoDichiarazione = DR.getDatoVettore( "TIPO_DICH" );
      // IVP returns print the tax period plus four type rows, so TIPO_DICH needs four elements;
      // other types use only the first two.
      if(recordR.substring(27,30).equals("IVP"))
      {
                TestoCompleto.append(inizioElenco+testoPeriodoImposta+DR.getDato( "PERIMP" ));
                TestoCompleto.append(aCapo+" "+aCapo);
                TestoCompleto.append(inizioElenco+testoTipoDichiarazione+(String)tipoDichiarazione.elementAt(0)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(1)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(2)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(3)+aCapo);
            }
            else
            {
                      TestoCompleto.append(inizioElenco+testoTipoDichiarazione+(String)tipoDichiarazione.elementAt(0)+aCapo);
                TestoCompleto.append(rientro+(String)tipoDichiarazione.elementAt(1)+aCapo);
            }
      TestoCompleto.append(righe64Trattini);

          // ************************* PROTOCOLLO DICHIARAZIONE originaria scartata ***************************
      if(this.tipoChiamata.equals("E") && recordR.substring(17,18).equals("R"))
          {
        TestoCompleto.append(inizioElenco+getRigaFinale(recordR));
            }

          TestoCompleto.append(aCapo+inizioElenco);

      return(TestoCompleto.toString());
  }

}

package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2005.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

// Costruisce il testo delle ricevute.
public class Ricevuta05 {
   /**
    * Static, so every instance shares these vectors. Each call replaces them before building, and
    * SectionSeparator reads them. Concurrent calls would overwrite each other's headers.
    */
   protected static Vector subHeader = new Vector();
   protected static Vector daPagH2 = null;

   protected int ctrRighe = 0;
   protected StringBuffer TestoRiga;
   
   private String fileNamePrint = "ftstam";
   private DatiRicevuta05 DR = new DatiRicevuta05();

   private String tipoChiamata = "E";


   /**
    * Builds the full receipt text from the P record and the R/Q record, and updates the counters.
    * RECRQ must be at least 306 characters long, or the fixed-position substrings throw. The tipo
    * di stampa decides the output: 1 returns the raw marked-up text, 3 runs SectionSeparator in
    * PDF mode, and any other value runs it in non-PDF mode.
    */
   public String getTestoParte1(String RECP, String RECRQ, ContatoriRicevute contatori, Integer intTipoStam)
   {
      // Setto il sistema
      BaseTelem.currentSystem = 4;

      //Valore ritornato dal metodo
      String returnValue = "";

      //Liena successiva
      String newLine = "\n";

      //Stringhe di supporto
      StringBuffer testoGenerale = new StringBuffer(5000);

      // Tipo di stampa
      this.TestoRiga = new StringBuffer();
      int tipoStampa = intTipoStam.intValue();

      // Reset on every call so a reused instance starts counting from zero.
      ctrRighe = 0;

      // Conteggio delle ricevute selezionate
      contatori.increaseRicevuteSelezionate();

      // Numero di versione errato ?
      if (controllaVersione(RECP) == -9)
      {
         // The receipt is counted as selected and as wrong, but never as printed. The caller gets
         // an empty string.
         contatori.increaseRicevuteErrate();
         return returnValue;
      }

      // Codice fiscale
      String codiceFiscale = RECRQ.substring(38, 54).trim();

      // Cognome e nome  oppure denominazione
      String cognomeNome = RECRQ.substring(246, 306);

      //Valorizzri il DatiRicevute
      DR.setRecordP(RECP);
      // The record fields are read at fixed offsets: 17 is the record type (R or Q), 27-30 the
      // communication type, 38-54 the codice fiscale, 54 the channel digit, and 246-306 the name.
      DR.setRecordR_Q(RECRQ);
      DR.setTipoChiamata("E");

      // Dati comuni
      DR.getDato("RESP_CF");
      DR.getDato("RESP_TIPO");
      DR.getDato("RESP_DENOM");
      DR.getDato("RESP_PROG");

      boolean frontespizioFatto = false;
      boolean subHeader4_setted = false;

      //Controllo il nominativo e la denominazione
      if (! cognomeNome.equals(""))
      {
         // A 16-character codice fiscale marks a person. The name field then holds the surname in
         // the first 24 characters and the first name after it, so "ROSSI" padded to 24 followed
         // by "MARIO" becomes "ROSSI MARIO". Otherwise the field is a single denominazione.
         if (codiceFiscale.trim().length() == 16)
         {
            cognomeNome = cognomeNome.substring(0, 24).trim() + " " +
                  cognomeNome.substring(24).trim();
         }
         else
         {
            cognomeNome = cognomeNome.trim();
         }
      }

      controllaStringa(cognomeNome);

      //Testata generale
      setTestataGenerale(RECRQ);
      String testataGenerale = "";


      // Sezione iniziale dipendente dal tipo comunicazione
      String testoComunicazioneConcordato = "";
      // The four type sections are independent checks, so each contributes only when its prefix
      // matches. They are appended in this fixed order.
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
      {
         testoComunicazioneConcordato =
               getTestoComunicazioneConcordato(RECRQ);
      }

      String testoComunicazioneTassazione = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("CCN") || RECRQ.substring(27, 30).toUpperCase().startsWith("CTR")
      ) {
                 testoComunicazioneTassazione = getTestoComunicazioneTassazione(RECRQ);
      }

      String testoComunicazioneINPDAP = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("INP"))
      {
        testoComunicazioneINPDAP = getTestoComunicazioneINPDAP(RECP,RECRQ);
      }

      String testoComunicazioneIVD = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
      {
        testoComunicazioneIVD = getTestoComunicazioneIVD(RECRQ);
      }


      //resetto asubHEader
      subHeader = new Vector();
      // The headers are rebuilt here, before setSubHeaderFrontespizio and setSubHeader add to
      // them, so data from the previous receipt never carries over.
      daPagH2 = new Vector();

      //Inizio costruzione

      testoGenerale.append(testoComunicazioneConcordato);
      testoGenerale.append(testoComunicazioneTassazione);
      testoGenerale.append(testoComunicazioneINPDAP);
      testoGenerale.append(testoComunicazioneIVD);

      if (! frontespizioFatto)
      {
         frontespizioFatto = true;
         setSubHeaderFrontespizio(RECRQ);
      }

      Vector IRREG = DR.getDatoVettore("IRREG");
      Vector SEGNAL = DR.getDatoVettore("SEGNAL");

      boolean daPagina1 = false;

      // The detailed page is produced only when there is at least one irregularity or warning.
      // Otherwise only the type sections are returned.
      if (SEGNAL.size() != 0 || IRREG.size() > 0)
      {
         daPagina1 = true;
         addRiga(testataGenerale + this.getTestata(RECRQ), tipoStampa);
         StringBuffer testoInvio = null;

         String sep0 = "\n--------------------------------------------------------------------------------------\n";

         String descSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";

         String descIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

         String Descricevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";

         String NProt = ""; // Protocollo inoltro

         String descData = "";
         String descNProt = "";

         addRiga(getSezione1(RECRQ), tipoStampa);

         // Imposto il subheader una sola volta
         if (! subHeader4_setted)
         {
            subHeader4_setted = true;
            setSubHeader(RECRQ);
         }

         String DataInoltro = "";
         // The channel digit at position 54 decides where the send date sits. For 1 it is at
         // 66-74, for 2 at 68-76, for 3 at 65-73. Each is ddmmyyyy, so "15032005" prints as
         // "15/03/2005". A blank or all-zero date is left out.
         if (RECRQ.substring(54, 55).trim().equals("1"))
         {
            if (! RECRQ.substring(66, 74).trim().equals("") &&
                  ! RECRQ.substring(66, 74).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(66, 68) + "/" +
                     RECRQ.substring(68, 70) + "/" + RECRQ.substring(70, 74);
            }

         }
         else if (RECRQ.substring(54, 55).trim().equals("2"))
         {

            if (! RECRQ.substring(68, 76).trim().equals("") &&
                  ! RECRQ.substring(68, 76).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(68, 70) + "/" +
                     RECRQ.substring(70, 72) + "/" + RECRQ.substring(72, 76);
            }
            if (! RECRQ.substring(55, 80).trim().equals(""))
            {
               // The protocol field is 55-80 for channel 2 and 55-73 for channel 3. Channel 1
               // never sets a protocol.
               NProt = RECRQ.substring(55, 80).trim();
            }
         }
         else if (RECRQ.substring(54, 55).trim().equals("3"))
         {
            if (! RECRQ.substring(65, 73).trim().equals("") &&
                  ! RECRQ.substring(65, 73).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(65, 67) + "/" +
                     RECRQ.substring(67, 69) + "/" + RECRQ.substring(69, 73);
            }
            if (! RECRQ.substring(55, 73).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 73).trim();
            }
         }

         // A channel of 0 or blank prints no date or protocol. Channel 1 computes a date but only
         // channels 2 and 3 print the "RICEVUTA DI PRESENTAZIONE" line.
         if(!RECRQ.substring(54,55).trim().equals("0") && !RECRQ.substring(54,55).trim().equals("") )
         {
            if(! DataInoltro.trim().equals(""))
            {
               descData = "Data " + DataInoltro;
            }
            if(! NProt.trim().equals(""))
            {
               descNProt = "Protocollo n." + NProt;
            }
            if (RECRQ.substring(54, 55).trim().equals("3") || RECRQ.substring(54, 55).trim().equals("2"))
            {
               addRiga(Descricevuta + descData + " " + descNProt, tipoStampa);
            }
         }

         addRiga(sep0, tipoStampa);

         StringBuffer descr = new StringBuffer();
         //Valore della prima irregolarità
         String irregolaritaInvio001 = "     ";

         if (IRREG.size() > 0)
         {
            irregolaritaInvio001 = (String) IRREG.elementAt(0);

            // "ERRORE" as the first irregularity means no receipt can be printed. The method stops
            // here, skipping the printed counter and the SectionSeparator step. It returns empty
            // text for tipo di stampa 1 and the version-error notice otherwise.
            if (irregolaritaInvio001.trim().equals("ERRORE"))
            {
               if(intTipoStam.intValue() == 1)
               {
                  descr = new StringBuffer("");
               }
               else
               {
                  descr = new StringBuffer(getTestoRicevutaErrata(RECRQ));
               }
               contatori.increaseRicevuteErrate();
               return(descr.toString());
            }

            // The "~S" prefix and the ~2/~1 pairs are markup for SectionSeparator. They are not
            // meant to be shown as text.
            addRiga ( "~S" + descIrregolarita, tipoStampa);

            int mt;
            for (mt = 0; mt < IRREG.size(); mt ++)
            {
               addRiga ( ( (String) IRREG.elementAt(mt)).trim() + "\n", tipoStampa);
            }


            addRiga ( sep0 );
         }
         //Segnalazioni irregolarita

         String valore = "";
         String newline = "";
         String fineRiga = "";

         // The warnings are joined with newlines and no trailing newline, so a single warning is
         // printed as it stands.
         if (SEGNAL.size() != 0)
         {
            if (SEGNAL.size() != 0)
            {
               for (int i = 0; i < SEGNAL.size(); i++)
               {
                  if (i == 0)
                  {
                     valore = valore + (String) SEGNAL.elementAt(i);
                  }
                  else
                  {
                     valore = valore + "\n" +
                           (String) SEGNAL.elementAt(i);
                  }
               }
            }
         }

         //Stampo descrizione segnalazioni
         if (! valore.trim().equals(""))
         {
            addRiga ( "~S" + descSegnalazioni, tipoStampa);

            if (! valore.trim().equals(""))
            {
               newline = "\n";
            }

            if (! valore.trim().equals(""))
            {
               fineRiga = "~S";
            }

            // Segnalazioni
            addRiga ( newline + fineRiga + valore, tipoStampa);
            addRiga ( sep0 );
         }



         String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
         // A Q record is a rejection (scarto). Anything else is worded as an acknowledgement of
         // receipt.
         if (RECRQ.substring(17, 18).equals("Q"))
         {
            testoInvio = new StringBuffer();
            testoInvio.append(newLine + "Comunicazione di scarto prodotta il ").
                  append(dataRicezione);
         }
         else
         {
            testoInvio = new StringBuffer();
            testoInvio.append(newLine +
                              "Comunicazione di avvenuto ricevimento prodotta il ").
                              append(dataRicezione);
         }

         // The verification hash is added only for accepted (R) records longer than 2000
         // characters, presumably the ones that carry it.
         if (RECRQ.substring(17, 18).equals("R") && RECRQ.length() > 2000)
         {
            String hashRicevuta = DR.getDato("HASH_RICEVUTA");
            testoInvio.append(newLine + newLine +
                              "Codice di riscontro della ricevuta: " +
                              hashRicevuta);
         }

         addRiga("~S" + testoInvio.toString() + "\n~S", tipoStampa);
      }

      // Reached by every call that did not return early, even when no detailed page was built.
      contatori.increaseRicevuteStampate();

      //Valorizzo la returnvalue
      returnValue = testoGenerale.toString();

      if (daPagina1)
      {
         // "\n@#\n" separates the type sections from the detailed page. It is added only when the
         // detailed page exists.
         String FINERIGA = "\n@#\n";
         returnValue = returnValue + FINERIGA + TestoRiga.toString();
      }

      // Creo il file di testo per la stampa finale
      try
      {
         // For tipo 1 the marked-up text is returned as is. Otherwise it goes through a temporary
         // file named "ftstam" in the working directory, so two calls in the same directory share
         // that file.
         if (tipoStampa != 1)
         {
            BufferedWriter outStampa = new BufferedWriter(new FileWriter(fileNamePrint));
            outStampa.write(returnValue);
            outStampa.close();
            SectionSeparator sg =
                  new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
            if (tipoStampa == 3)
            {
               sg.setFormatoPDF(true);
            }
            else
            {
               sg.setFormatoPDF(false);
            }

            returnValue = sg.exec();
            File fDaCanc = new File(fileNamePrint);
            fDaCanc.delete();
            subHeader = new Vector();
            // After formatting, subHeader is left holding two null entries rather than being
            // empty.
            subHeader.addElement(null);
            subHeader.addElement(null);
         }
      }
      catch (Throwable t)
      {}

      return (returnValue);
   }

   /**
    * Funzione chiamata per visualizzare la ricevuta su web.
    * @param RECP record P
    * @param RECRQ record R o Q
    * @return prospetto
    */
   public String getTestoParte1Web(String RECP, String RECRQ)
   {
      // Setto il sistema
      BaseTelem.currentSystem = 4;

      //Valore ritornato dal metodo
      String returnValue = "";

      //Stringhe di supporto
      StringBuffer testoGenerale = new StringBuffer(5000);

      // Tipo di stampa
      this.TestoRiga = new StringBuffer();
      // The web version always builds as tipo 2 and never writes a file or runs SectionSeparator.
      // It also does not touch the counters.
      int tipoStampa = 2;

      String tagB = "~2";
      String tagN = "~1";
      String tagS = "~S";
      String a_capo = "\n";

      // tipoChiamata selects the markup. "I" switches to HTML tags and <br>, "P" drops all markup,
      // and any other value keeps the ~2/~1/~S print markup.
      if (this.tipoChiamata.equals("I"))
      {
         tagB = "<strong>";
         tagN = "</strong>";
         tagS = "";
         a_capo = "<br>";
      }

      if (this.tipoChiamata.equals("P"))
      {
         tagB = "";
         tagN = "";
         tagS = "";
         a_capo = "\n";
      }

      // Codice fiscale
      String codiceFiscale = RECRQ.substring(38, 54).trim();

      // Cognome e nome  oppure denominazione
      String cognomeNome = RECRQ.substring(246, 306);

      //Valorizzri il DatiRicevute
      DR.setRecordP(RECP);
      DR.setRecordR_Q(RECRQ);
      DR.setTipoChiamata("E");

      // Dati comuni
      DR.getDato("RESP_CF");
      DR.getDato("RESP_TIPO");
      DR.getDato("RESP_DENOM");
      DR.getDato("RESP_PROG");

      boolean frontespizioFatto = false;
      boolean subHeader4_setted = false;

      //Controllo il nominativo e la denominazione
      if (! cognomeNome.equals(""))
      {
         if (codiceFiscale.trim().length() == 16)
         {
            cognomeNome = cognomeNome.substring(0, 24).trim()
                  + " " + cognomeNome.substring(24).trim();
         }
         else
         {
            cognomeNome = cognomeNome.trim();
         }
      }
      controllaStringa(cognomeNome);
      //Testata generale
      setTestataGenerale(RECRQ);
      String testataGenerale = "";

      // Sezione iniziale dipendente dal tipo comunicazione
      String testoComunicazioneINPDAP = "";
      // Only the INP and IVD sections exist for the web. The CAP, CCN and CTR sections are not
      // produced here.
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("INP"))
      {
        testoComunicazioneINPDAP = getTestoComunicazioneINPDAP(RECP,RECRQ);
      }

      String testoComunicazioneIVD = "";
      if (RECRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
      {
        testoComunicazioneIVD = getTestoComunicazioneIVD(RECRQ);
      }

      //resetto asubHEader
      subHeader = new Vector();
      daPagH2 = new Vector();

      testoGenerale.append(testoComunicazioneINPDAP);
      testoGenerale.append(testoComunicazioneIVD);

      if (! frontespizioFatto)
      {
         frontespizioFatto = true;
         setSubHeaderFrontespizio(RECRQ);
      }

      Vector IRREG = DR.getDatoVettore("IRREG");
      Vector SEGNAL = DR.getDatoVettore("SEGNAL");

      if (SEGNAL.size() != 0 || IRREG.size() > 0)
      {
         addRiga(testataGenerale + this.getTestata(RECRQ), tipoStampa);

         String sep0 = a_capo + "--------------------------------------------------------------------------------------" +
               a_capo;

         String descSegnalazioni = tagB + "                                      SEGNALAZIONI" +
               tagN + a_capo + a_capo;

         String descIrregolarita = tagB + "                                       IRREGOLARITA'" +
               tagN + a_capo + a_capo;

         String descRicevuta = tagB + a_capo + "RICEVUTA DI PRESENTAZIONE   " + tagN;

         String NProt = ""; // Protocollo inoltro

         String descData = "";
         String descNProt = "";

         addRiga(getSezione1(RECRQ), tipoStampa);

         if (!subHeader4_setted)
      {
         subHeader4_setted = true;

         setSubHeader(RECRQ);

      }

         String DataInoltro = "";
         if (RECRQ.substring(54, 55).trim().equals("1"))
         {
            if (! RECRQ.substring(66, 74).trim().equals("") &&
                  ! RECRQ.substring(66, 74).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(66, 68) + "/" +
                     RECRQ.substring(68, 70) + "/" + RECRQ.substring(70, 74);
            }

         }
         else if (RECRQ.substring(54, 55).trim().equals("2"))
         {

            if (! RECRQ.substring(68, 76).trim().equals("") &&
                  ! RECRQ.substring(68, 76).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(68, 70) + "/" +
                     RECRQ.substring(70, 72) + "/" + RECRQ.substring(72, 76);
            }
            if (! RECRQ.substring(55, 80).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 80).trim();
            }
         }
         else if (RECRQ.substring(54, 55).trim().equals("3"))
         {
            if (! RECRQ.substring(65, 73).trim().equals("") &&
                  ! RECRQ.substring(65, 73).trim().equals("00000000"))
            {
               DataInoltro = RECRQ.substring(65, 67) + "/" +
                     RECRQ.substring(67, 69) + "/" + RECRQ.substring(69, 73);
            }
            if (! RECRQ.substring(55, 73).trim().equals(""))
            {
               NProt = RECRQ.substring(55, 73).trim();
            }
         }

         if (!RECRQ.substring(54,55).trim().equals("0") && !RECRQ.substring(54,55).trim().equals("") )
         {
            if(! DataInoltro.trim().equals(""))
            {
               descData = "Data " + DataInoltro;
            }
            if(! NProt.trim().equals(""))
            {
               descNProt = "Protocollo n." + NProt;
            }
            if (RECRQ.substring(54, 55).trim().equals("3") || RECRQ.substring(54, 55).trim().equals("2"))
            {
               addRiga(descRicevuta + descData + " " + descNProt, tipoStampa);
            }
         }

         addRiga(sep0, tipoStampa);

         //Valore della prima irregolarit?
         String irregolaritaInvio001 = "     ";

         if (IRREG.size() > 0)
         {
            irregolaritaInvio001 = (String) IRREG.elementAt(0);
            // Unlike the print version, an "ERRORE" first irregularity returns an empty string,
            // with no notice text.
            if (irregolaritaInvio001.trim().equals("ERRORE"))
            {
               return "";
            }
            else
            {
               addRiga (tagS + descIrregolarita, tipoStampa);

               for (int mt = 0; mt < IRREG.size(); mt ++)
               {
                  addRiga ( ( (String) IRREG.elementAt(mt)).trim() + a_capo, tipoStampa);
               }

               addRiga ( sep0 );
            }
         }

         //Segnalazioni irregolarita

         String valore = "";
         String newline = "";
         String fineRiga = "";

         if (SEGNAL.size() != 0)
         {
            if (SEGNAL.size() != 0)
            {
               for (int i = 0; i < SEGNAL.size(); i++)
               {
                  if (i == 0)
                  {
                     valore = valore + (String) SEGNAL.elementAt(i);
                  }
                  else
                  {
                     valore = valore + a_capo +
                           (String) SEGNAL.elementAt(i);
                  }
               }
            }
         }

         //Stampo descrizione segnalazioni
         if (! valore.trim().equals(""))
         {
            addRiga ( tagS + descSegnalazioni, tipoStampa);

            if (! valore.trim().equals(""))
            {
               newline = a_capo;
            }

            if (! valore.trim().equals(""))
            {
               fineRiga = tagS;
            }

            // Segnalazioni
            addRiga ( newline + fineRiga + valore, tipoStampa);
            addRiga ( sep0 );
         }

         String testoInvio2 = "";
         String dataRicezione = DR.getDato("NOTE_DATA_RICEV");
         if (RECRQ.substring(17, 18).equals("Q"))
         {
            testoInvio2 = a_capo + "Comunicazione di scarto prodotta il "
                  + dataRicezione;
         }
         else
         {
            testoInvio2 = a_capo +
                            "Comunicazione di avvenuto ricevimento prodotta il "
                  + dataRicezione;
         }
         if (RECRQ.substring(17, 18).equals("R") && RECRQ.length() > 2000)
         {

            String hashRicevuta = DR.getDato("HASH_RICEVUTA");

            // The hash line is preceded by a line holding a single space, which keeps a visible
            // blank line in HTML output.
            testoInvio2 += (a_capo + " " + a_capo +
                            "Codice di riscontro della ricevuta: ") + hashRicevuta;
         }

         addRiga(tagS + testoInvio2 + a_capo + tagS, tipoStampa);
      }

      //Valorizzo la returnvalue
      returnValue = testoGenerale.toString();

      // The detailed page is appended directly, with no "@#" separator.
      return (returnValue + TestoRiga.toString());
   }

   /**
    * Builds the notice shown when the receipt cannot be produced because of the application
    * version. It reads the protocol at 0-17, the year at 32-38, the model at 27-32 and the codice
    * fiscale at 38-54.
    */
   private String getTestoRicevutaErrata(String RECRQ)
   {

      String possessoCF = "";

      String cognomeNome = "";

      String protocollo = RECRQ.substring(0, 17);
      String annoProtocollo = RECRQ.substring(32, 38);
      String cofi = RECRQ.substring(38, 54).trim();
      String daRiquadrare = "";

      cognomeNome = RECRQ.substring(246, 306);

      if (! cognomeNome.equals(""))
      {
         if (cofi.trim().length() == 16)
         {

            // The label follows the same 16-character codice fiscale rule used for splitting the
            // name.
            possessoCF = "  cognome e nome : ";
            cognomeNome = cognomeNome.substring(0, 24).trim()
                  + " " + cognomeNome.substring(24).trim();
         }
         else
         {

            possessoCF = "  denominazione  : ";
            cognomeNome = cognomeNome.trim();
         }
      }
      daRiquadrare = controllaStringa(cognomeNome);

      String dich = RECRQ.substring(27, 32);

      String ricErrata = "\n" +
            "                              ATTENZIONE !\n" +
            "\n" +
            " La ricevuta relativa alla dichiarazione modello " +
            dich;
      // An accepted (R) record quotes the protocol together with its year. A rejected one quotes
      // only the send protocol.
      if (RECRQ.substring(17, 18).trim().equals("R"))
      {
         ricErrata = ricErrata + " acquisita con protocollo\n " +
               protocollo + " - " + annoProtocollo + " di : ";
      }
      else
      {
         ricErrata = ricErrata + " scartata con protocollo\n" +
               " dell'invio " + protocollo + " di : ";
      }

      ricErrata = "\n" + ricErrata + "\n\n";
      ricErrata = ricErrata + "   codice fiscale : " + cofi + "\n";
      ricErrata = ricErrata + " " + possessoCF + daRiquadrare + "\n\n";

      String ricErrata1 =
            " non pu\u00f2 essere prodotta  in  quanto la versione dell'applicazione utilizzata  non  e'\n" +
            " l'ultima disponibile. E' necessario effettuare l'aggiornamento del software relativo\n" +
            " all'applicazione  \"Servizio telematico\".";

      ricErrata += ricErrata1;

      return ricErrata;
   }

}

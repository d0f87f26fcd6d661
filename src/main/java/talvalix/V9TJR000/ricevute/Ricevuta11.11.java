package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

public class Ricevuta11 {

    /**
     * Shared by every instance because it is static. getTestoParte1 replaces it on each call and,
     * after formatting, leaves it holding two null elements.
     */
    protected static Vector subHeader = new Vector();
    protected static Vector daPagH2 = null;
    protected int ctrRighe = 0; // Conta quante righe scrivo
    /**
     * Collects the detail section through addRiga. It is reset at the start of every
     * getTestoParte1 call, so it holds only the current receipt.
     */
    protected StringBuffer TestoRiga; // Righe del dettaglio della ricevuta

    private String fileNamePrint = "ftstam";

    private DatiRicevuta11 DR = new DatiRicevuta11();

    /**
     * Selects the markup in getTestoIva. "I" switches to html tags, and any other value keeps the
     * ~ markers used by the text formatter.
     */
    private String tipoChiamata = "E"; // Chiamata da Elaborazioni (habitat) =
    // "E"
    // Chiamata da Internet = "I"

    // Funzioni formattazioni di output

    // ***** funzioni comuni *****

    public String getTestoIva(String elemento) {

        // *********************************************************************************
        // Gestione costanti per i testi delle sezioni
        // Per gestire le stampe sia in formato .html sia txt i marcatori
        // sono variabili inizializzate in base al tipo di chiamata

        // **** html ****
        // <br> = a capo
        // <strong> = grassetto
        // </strong> = fine grassetto

        // *** txt ****
        // ~1 = normale
        // ~2 = grassetto
        // ~S = serrato
        String frontespizio = "";
        StringBuffer Testo = new StringBuffer();

        String gras2 = "~2";
        String gras1 = "~1";
        String sep = "~S";
        String salto = "\n";

        // Html output has no "tight" spacing marker, so sep becomes empty and every later "sep +"
        // adds nothing.
        if (tipoChiamata.equals("I")) {
            gras2 = "<strong>";
            gras1 = "</strong>";
            sep = ""; // in html serrato non c'è
            salto = "<br>";

        }

        String rigaTratt = "--------------------------------------------------------------------------------------\n";
        String TitoloSpazi = "                            ";
        String TitoloSezione1 = gras2 + "DICHIARAZIONE PROTOCOLLO N. " + gras1;
        String TitoloSezione1Errata = gras2
                + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + gras1;
        String TitoloSezione1a = gras2 + "DATI DEL CONTRIBUENTE       " + gras1;
        String TitoloSezione2 = gras2 + "DICHIARANTE DIVERSO DAL     "
                + gras1;
        String TitoloSezione2a = gras2 + "CONTRIBUENTE                "
                + gras1;
        String TitoloSezione2b = gras2 + "rappresentante,             "
                + gras1;
        String TitoloSezione2c = gras2 + "curatore fallimentare,      "
                + gras1;
        String TitoloSezione2d = gras2 + "erede, etc.                 "
                + gras1;
        String TitoloSezione3 = gras2 + "FIRMA DELLA DICHIARAZIONE   " + gras1;
        String TitoloSezione4 = gras2 + "IMPEGNO ALLA PRESENTAZIONE  " + gras1;
        String TitoloSezione4a = gras2 + "TELEMATICA                  "
                + gras1;
        String TitoloSezione5 = gras2 + "QUADRI COMPILATI            " + gras1;
        String TitoloSezione5a = gras2 + "(indicati sul quadro VL)    "
                + gras1;
        String TitoloSezione6 = gras2 + "PERIODO DI IMPOSTA          " + gras1;
        String TitoloSezione8 = gras2 + "TIPO DI DICHIARAZIONE       " + gras1;
        String TitoloSezione11 = gras2 + "SOTTOSCRIZIONE ORGANO       " + gras1;
        String TitoloSezione11a = gras2 + "DI CONTROLLO                "
                + gras1;

        String source = elemento;

        ////////////////////////////////////////////////////////////////////////////////
        // Testata Generale
        ////////////////////////////////////////////////////////////////////////////////
        if (tipoChiamata.equals("E")) {
            Testo.append(sep + getTestata(source));
        }

        ////////////////////////////////////////////////////////////////////////////////
        // TESTO PARTE 1: DICHIARAZIONE PROTOCOLLO N.
        ////////////////////////////////////////////////////////////////////////////////
        Testo.append(getSezione1(source));

        Testo.append(salto);

        String piva = DR.getDato("CONTR_PIVA");

        // Trimming means a VAT number made only of blanks prints no line at all.
        if (!piva.trim().equals("")) {
            Testo.append(TitoloSpazi+"Partita IVA     : "+piva+salto);
        }

        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Blocco IVA: DICHIARANTE DIVERSO DAL CONTRIBUENTE
        ////////////////////////////////////////////////////////////////////////////////

        if (source.substring(27, 30).equals("IVA")) {
            Vector erede = new Vector();
            erede = DR.getDatoVettore("EREDE");
            Testo.append(TitoloSezione2 + (String) erede.elementAt(0) + salto);
            Testo
                    .append(TitoloSezione2a + (String) erede.elementAt(1)
                            + salto);
            Testo
                    .append(TitoloSezione2b + (String) erede.elementAt(2)
                            + salto);
            Testo
                    .append(TitoloSezione2c + (String) erede.elementAt(3)
                            + salto);
            Testo
                    .append(TitoloSezione2d + (String) erede.elementAt(4)
                            + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(5) + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(6) + salto);
            Testo
                    .append(TitoloSpazi + (String) erede.elementAt(7) + salto);
            Testo.append(rigaTratt);
        }

        ////////////////////////////////////////////////////////////////////////////////
        // Blocco IVA: FIRMA DELLA DICHIARAZIONE
        ////////////////////////////////////////////////////////////////////////////////
        Vector firma = new Vector();
        firma = DR.getDatoVettore("FIRMA");
        Testo.append(TitoloSezione3 + (String) firma.elementAt(0) + salto);
        Testo.append(TitoloSpazi + (String) firma.elementAt(1) + salto);
        Testo.append(TitoloSpazi + (String) firma.elementAt(2) + salto);
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Impegno alla presentazione telematica
        ////////////////////////////////////////////////////////////////////////////////
        Vector pres = new Vector();
        // For any type other than IVA, pres stays a new empty Vector.
        if (source.substring(27, 30).equals("IVA")) {
            pres = DR.getDatoVettore("PRESENTAZIONE_UNI");
        }
        // Indexes 0 and 1 are always read, and any elements from index 2 on become extra indented
        // lines.
        Testo.append(sep + TitoloSezione4 + (String) pres.elementAt(0) + salto);
        Testo
                .append(TitoloSezione4a + (String) pres.elementAt(1) + salto);
        for (int j = 2; j < pres.size(); j++) {
            Testo.append(TitoloSpazi + (String) pres.elementAt(j) + salto);

        }
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // Sezione del visto
        ////////////////////////////////////////////////////////////////////////////////
        Testo.append(sep + getVisto(elemento));
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // TIPO DI DICHIARAZIONE
        ////////////////////////////////////////////////////////////////////////////////
        Vector v = DR.getDatoVettore("TIPO_DICH");
        Testo.append(sep + TitoloSezione8 + (String) v.elementAt(0) + salto);
        Testo.append(TitoloSpazi + (String) v.elementAt(1) + salto);
        Testo.append(TitoloSpazi + (String) v.elementAt(2) + salto);
        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // SOTTOSCRIZIONE ORGANO DI CONTROLLO
        ////////////////////////////////////////////////////////////////////////////////

        Vector sottoscrizione = DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
        Testo.append(sep + TitoloSezione11
                + (String) sottoscrizione.elementAt(0) + salto);
        Testo
                .append(TitoloSezione11a + (String) sottoscrizione.elementAt(1)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(2)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(3)
                        + salto);
        Testo
                .append(TitoloSpazi + (String) sottoscrizione.elementAt(4)
                        + salto);

        Testo.append(rigaTratt);

        ////////////////////////////////////////////////////////////////////////////////
        // BLOCCO FINALE
        ////////////////////////////////////////////////////////////////////////////////

        if (tipoChiamata.equals("E") && source.substring(17, 18).equals("R")) {
            Testo.append(sep + getRigaFinale(source));
        }

        // Fine riga
        Testo.append(salto + sep);

        frontespizio = Testo.toString();

        return frontespizio;
    }

    // ////////////////////////////////////////////////////////////////////////////////
    // Parte 1
    // ////////////////////////////////////////////////////////////////////////////////
    public String getTestoParte1(String recordP, String elemento,
            ContatoriRicevute cr, Integer tipoOp) {
    	// Set before any DR data is read in this call.
    	BaseTelem.currentSystem = 4;
        String frontespizio = "";
        String TestoFinale = "";
        String sezioneNoteTecniche = "";
        String sezioneSegnalazioni = "";
        StringBuffer Testo = new StringBuffer();
        StringBuffer TestoIrr = new StringBuffer();
        TestoRiga = new StringBuffer();
        int t = tipoOp.intValue();
        // Reset per call, because the same instance can build many receipts.
        ctrRighe = 0;
        cr.increaseRicevuteSelezionate();
        // Variabili di appoggio per la costruzione del testo
        int esito = 0;
        // Controllo versione con cui è costruita la ricevuta
        esito = controllaVersione(recordP);

        // An unhandled version returns an empty string straight away. Nothing has been loaded into
        // DR yet, so nothing else is reset.
        if (esito == -9) {
            // versione non gestita
            cr.increaseRicevuteErrate();
            return TestoFinale;
        }
        // Codice fiscale e denominazione del contribuente
        String cf = elemento.substring(38, 54).trim();
        // elemento must be at least 306 characters long for this read.
        String denom = elemento.substring(246, 306);

        // preparo i dati per gli altri metodi da chiamare
        DR.setRecordP(recordP);
        DR.setRecordR_Q(elemento);
        DR.setTipoChiamata("E");
        String respCf = DR.getDato("RESP_CF");
        String respTipo = DR.getDato("RESP_TIPO");
        String respDenom = DR.getDato("RESP_DENOM");
        String respProg = DR.getDato("RESP_PROG");

        boolean doPrintRicevuta = false;
        boolean flagTestata = false;
        boolean flagTestata2 = false;
        // Con codice fiscale di 16 caratteri separo le due parti della denominazione con uno spazio
        if ( !denom.equals("") ) {
            // A 16-character tax code means the 60-character name field is split at position 24.
            // For example, "ROSSI" padded to 24 characters followed by "MARIO" becomes "ROSSI
            // MARIO". Other tax codes are only trimmed.
            if ( cf.trim().length() == 16 ) {
                denom = denom.substring(0,24).trim()+" "+denom.substring(24).trim();
            }
            else {
                denom = denom.trim();
            }
        }

        denom = controllaStringa(denom);


        // Testata generale
        setTestataGenerale (elemento);

         // The type code is compared in upper case, and each branch replaces frontespizio. If no
         // branch matches, the front page stays empty.
         if ( elemento.substring(27,30).toUpperCase().startsWith("CAP") ) {
             frontespizio = getTestoComunicazioneConcordato(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("CCN") || elemento.substring(27,30).toUpperCase().startsWith("CTR") ) {
             frontespizio = getTestoComunicazioneTassazione(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("IVD") ) {
             frontespizio = getTestoComunicazioneIVD(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("AS1") ) {
             frontespizio = getTestoAiutiStato(elemento);
         }
         if ( elemento.substring(27,30).toUpperCase().startsWith("SCE") || elemento.substring(27,30).toUpperCase().startsWith("SCS") ) {
             frontespizio = getTestoScelte(elemento);
         }



        // pulisco i vettori della stampa post-stampa
        subHeader = new Vector();
        daPagH2 = new Vector();

        String separatore = "";

        Testo.append(frontespizio);

        if ( ! flagTestata ) {
            flagTestata = true;
            setSubHeaderFrontespizio(elemento);
        }

        Vector irreg = DR.getDatoVettore("IRREG");
        Vector segnal = DR.getDatoVettore("SEGNAL");
        doPrintRicevuta = false;
        // The detail section is built only when there are irregularities or warnings. Otherwise
        // the result is just the front page.
        if ( segnal.size() != 0 || irreg.size() > 0 ) {
            doPrintRicevuta = true;
            addRiga(separatore + getTestata (elemento), t);

            String rigaTratt = "\n--------------------------------------------------------------------------------------\n";
            String testataSegnal = "                                      ~2SEGNALAZIONI~1\n\n";
            String testataIrreg = "                                       ~2IRREGOLARITA'~1\n\n";

            // mi servono per la formattazione
            String RicevutaPresent = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
            String dataInterm = "";
            String protInterm = "";

            // La sezione relativa alla ricevuta (PAR1)
             addRiga(getSezione1(elemento), t);

             if ( ! flagTestata2 ) {
               flagTestata2 = true;
               setSubHeader(elemento);
             }


            String dataRic = "";
            String protRic = "";

            // Position 54 selects the receipt layout, and each layout keeps the date at a
            // different offset. Dates are stored as ddmmyyyy, so "01022011" is printed as
            // "01/02/2011". Blank or all-zero dates are skipped.
            if ( elemento.substring(54, 55).trim().equals("1")) {
                if ( ! elemento.substring(66, 74).trim().equals("") &&  ! elemento.substring(66, 74).trim().equals("00000000") ) {
                    dataRic = elemento.substring(66, 68) + "/"
                            + elemento.substring(68, 70) + "/"
                            + elemento.substring(70, 74);
                }

            } else if (elemento.substring(54, 55).trim().equals("2")) {
                if ( ! elemento.substring(68, 76).trim().equals("") &&  ! elemento.substring(68, 76).trim().equals("00000000") ) {
                    dataRic = elemento.substring(68, 70) + "/"
                            + elemento.substring(70, 72) + "/"
                            + elemento.substring(72, 76);
                }
                if ( ! elemento.substring(55, 80).trim().equals("") ) {
                    protRic = elemento.substring(55, 80).trim();
                }
            } else if (elemento.substring(54, 55).trim().equals("3")) {
                if ( ! elemento.substring(65, 73).trim().equals("") &&  ! elemento.substring(65, 73).trim().equals("00000000") ) {
                    dataRic = elemento.substring(65, 67) + "/"
                            + elemento.substring(67, 69) + "/"
                            + elemento.substring(69, 73);
                }
                if ( ! elemento.substring(55, 73).trim().equals("") ) {
                    protRic = elemento.substring(55, 73).trim();
                }
            }

            // Layouts "0" and blank print no presentation line. Layout 1 sets dataInterm but never
            // prints it, because the line is added only for layouts 2 and 3.
            if ( ! elemento.substring(54, 55).trim().equals("0") && ! elemento.substring(54, 55).trim().equals("") ) {
                if ( ! dataRic.trim().equals("")  ) {
                    dataInterm = "Data " + dataRic;
                }
                if ( ! protRic.trim().equals("") ) {
                    protInterm = "Protocollo n." + protRic;
                }
                // stampo solo in caso di ricevuta in formato telematico
                if ( elemento.substring(54, 55).trim().equals("3") || elemento.substring(54, 55).trim().equals("2")) {
                    addRiga(RicevutaPresent + dataInterm + " " + protInterm, t);
                }
            }

            addRiga(rigaTratt, t);

            // Estrazione irregolarità
            if (irreg.size() > 0) {
                // Se il primo elemento riporta "ERRORE" la ricevuta non può essere
                // stampata in dettaglio e si produce il testo di ricevuta errata
                if (((String) irreg.elementAt(0)).trim().equals("ERRORE")) {

                    if ( tipoOp.intValue() == 1 ) {
                        TestoFinale = "";
                    }
                    else {
                        TestoFinale = getTestoRicevutaErrata(elemento);

                    }

                    cr.increaseRicevuteErrate();

                    return TestoFinale;
                }

                addRiga("~S" + testataIrreg, t); // titolo delle irregolarità

                // stampa del dettaglio delle irregolarità
                for (int ir = 0; ir < irreg.size(); ir++) {
                  addRiga(((String) irreg.elementAt(ir)).trim() + "\n", t);
                }
                addRiga(rigaTratt);
            }

//          SEGNALAZIONI
             String rigaApp = "";

             if ( segnal.size() != 0 ) {
               // Joins the warnings with newlines between them, so there is no trailing newline
               // after the last one.
               for ( int f = 0 ; f < segnal.size() ; f++ ) {
                 if ( f == 0 ) {
                   rigaApp = rigaApp + (String) segnal.elementAt(f);
                 }
                 else {
                   rigaApp = rigaApp + "\n" + (String) segnal.elementAt(f);
                 }
               }
             }

            // A list made only of blank strings prints no warnings section.
            if ( ! rigaApp.trim().equals("")  ) {
              addRiga("~S" + testataSegnal, t);

              if ( ! rigaApp.trim().equals("") ) {
                sezioneSegnalazioni = sezioneSegnalazioni + "\n";
              }

              if ( ! rigaApp.trim().equals("") ) {
                separatore = "~S";
              }
              sezioneSegnalazioni = sezioneSegnalazioni + separatore + rigaApp;
              // stampa del dettaglio delle segnalazioni
              addRiga(sezioneSegnalazioni, t);
              addRiga(rigaTratt);
            }

             // note tecniche
            String dataVersione =  DR.getDato("NOTE_DATA_RICEV");

            // Position 17 is "Q" for a rejection notice and anything else for an acknowledgement
            // of receipt, which only changes the wording.
            if (elemento.substring(17,18).equals("Q")) {

                sezioneNoteTecniche = sezioneNoteTecniche + "\n" + "Comunicazione di scarto prodotta il " +  dataVersione;
            }
            else {
                sezioneNoteTecniche = sezioneNoteTecniche + "\n" + "Comunicazione di avvenuto ricevimento prodotta il "
                    + dataVersione;
            }
            // esiste l'hash della ricevuta
            if (elemento.substring(17,18).equals("R") && elemento.length()>2000) {
                String hashRicevuta = DR.getDato("HASH_RICEVUTA");
                sezioneNoteTecniche = sezioneNoteTecniche
                        + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
            }

             // stampa delle note tecniche
             addRiga("~S" + sezioneNoteTecniche +"\n~S",t);
        }

        cr.increaseRicevuteStampate();

        TestoFinale = Testo.toString();
        // accodo il dettaglio della ricevuta
        if ( doPrintRicevuta ) {
          // "@#" on its own line separates the front page from the detail section in the text
          // handed to the formatter.
          TestoFinale = TestoFinale + "\n@#\n"; //  Separatore
          TestoFinale = TestoFinale + TestoRiga.toString() ;
        }

        try {

          // Mode 1 skips the file and returns the raw text with its ~ markers.
          if ( t != 1 ) {

            BufferedWriter f = null;
            // Uses a fixed relative file name, so two calls running at the same time in the same
            // working directory would share the file.
            f = new BufferedWriter(new FileWriter(fileNamePrint));
            f.write(TestoFinale);
            f.close();

            SectionSeparator SS = new SectionSeparator(fileNamePrint,daPagH2,subHeader, false);
            if ( t == 3 ) {
              // formato PDF
              SS.setFormatoPDF(true);
            }
            else {
              SS.setFormatoPDF(false);
            }
            // The formatted result replaces the raw text. If exec fails, the raw text is returned
            // instead.
            TestoFinale = SS.exec();

            // elimino il file temporaneo
            File fOut = new File(fileNamePrint);
            fOut.delete();

            // Leaves two null sub-header slots for the next use of the shared vector.
            subHeader = new Vector();
            subHeader.addElement(null);
            subHeader.addElement(null);

          }
        }
        // eventuali errori vengono ignorati
        catch (Throwable e) { }

        return TestoFinale;
    }


}

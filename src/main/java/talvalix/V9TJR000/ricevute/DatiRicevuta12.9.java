package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the receipt sections from two fixed-width records held as strings. Every reader slices
 * them by zero-based, end-exclusive offsets, so each record must be at least as long as the
 * highest offset used.
 */
public class DatiRicevuta12 {

    /**
     * Starts empty, so any substring call made before the records are loaded throws
     * StringIndexOutOfBoundsException.
     */
    private String recordP = "";
    private String recordR_Q = "";

    private String tipoChiamata = "";

    /**
     * Only compared with "1" in getSegnal_INPDAP. There, "1" suppresses the fiscal-code checks for
     * type "Q" records.
     */
    private String error_0021 = "";


    /** getScelta
     * Controlla il tipo di ente per cui è stata espressa la scelta dell'otto per mille
     */
    private String getScelta()
    {
        String daRitornare = "non espressa";
        String enteBeneficiarioSceltaDich = "";
        // The flag at offset 1900 must be "0" for any entity to be read. Otherwise the choice
        // stays empty and the result is "non espressa".
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
                // The positions are tested in order from 1892 to 1898, and the first "1" wins. If
                // several positions are set, only the earliest is reported, so reordering these
                // branches changes the output.
                if (recordR_Q.substring(1892, 1893).equals("1")) // 01:stato
                {
                        enteBeneficiarioSceltaDich = "Stato";
                }

                else if (recordR_Q.substring(1893, 1894).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa cattolica";
                }

                else if (recordR_Q.substring(1894, 1895).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Chiese cristiane avventiste del 7mo giorno";
                }

                else if (recordR_Q.substring(1895, 1896).equals("1")) {
                    enteBeneficiarioSceltaDich = "Assemblee di Dio in Italia";
                }

                else if (recordR_Q.substring(1896, 1897).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione delle Chiese Metodiste e Valdesi";
                }

                else if (recordR_Q.substring(1897, 1898).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa Evangelica Luterana in Italia";
                }

                else if (recordR_Q.substring(1898, 1899).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Comunita' Ebraiche Italiane";
                }

        }


        // For X10 or Q20 records, period fields beginning with "2000", or calls of type "E", the
        // entity name is hidden. Only "espressa" or "non espressa" is returned.
        if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") ||
            recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E"))
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = "espressa";
            else
                    daRitornare = "non espressa";
        }
        else
        {
            // In every other case the entity name is returned. If no position was set, the default
            // "non espressa" is kept.
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = enteBeneficiarioSceltaDich;
        }

        return daRitornare;
    }
    //End getScelta

    /** getScelta_DaUfficio
     * Ritorna il risultato della scelta
     */
    private Vector getScelta_DaUfficio()
    {
        // Bold markers and line breaks default to the "~2"/"~1" text markers and "\n". A call of
        // type "I" switches them to HTML tags and "<br>".
        String inzio_grassetto = "~2";
        String fine_grassetto = "~1";
        String newLine = "\n";

        if (tipoChiamata.equals("I"))
        {
            inzio_grassetto = "<strong>";
            fine_grassetto = "</strong>";
            newLine = "<br>";
        }

        String dichiarante = "    DICHIARANTE: ";
        String coniuge = "    CONIUGE    : ";

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        Vector<String> v_frase_8 = new Vector<String>();

        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        String tmp = "";

        // Exact matches on "730" and "UNI" exclude each other, so at most one block runs. Any
        // other model type returns an empty vector.
        if (recordR_Q.substring(27, 30).equals("730")) // Solo per 730
        {

            // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante + eventuale coniuge)
            String codEnte8_Dich = get8XMilleDichiarante();

            v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
            v_frase_8.addElement(newLine + dichiarante + codEnte8_Dich);

            // Spouse lines are added only when offset 247 holds "1". The same flag drives both the
            // eight- and five-per-mille sections.
            if (recordR_Q.substring(247,248).equals("1")) {
                String codEnte8_Coni = get8XMilleConiuge();
                v_frase_8.addElement(newLine + coniuge + codEnte8_Coni);
            }

            v_frase_8.addElement(newLine + " ");

            // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante + eventuale coniuge)

            String codEnte5_Dich = get5XMilleDichiarante();

            v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
            v_frase_8.addElement(newLine + dichiarante + codEnte5_Dich);

            if (recordR_Q.substring(247,248).equals("1")) {
                String codEnte5_Coni = get5XMilleConiuge();
                v_frase_8.addElement(newLine + coniuge + codEnte5_Coni);
            }

        }

        if (recordR_Q.substring(27, 30).equals("UNI")) {

            // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
            String codEnte8_Dich = get8XMilleDichiarante();

            v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
            // Unlike the 730 block, the lines carry no "DICHIARANTE" label and there is never a
            // spouse line.
            v_frase_8.addElement(newLine + codEnte8_Dich);
            v_frase_8.addElement(newLine + " ");

            // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)

            String codEnte5_Dich = get5XMilleDichiarante();

            v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
            v_frase_8.addElement(newLine + codEnte5_Dich);
        }

        return v_frase_8;
    }
    //End getScelta_DaUfficio

    /** getScelta730
     * Controlla il tipo di ente per cui è stata espressa la scelta nel 730
     */
    private String getScelta730()
    {
        String daRitornare = "non espressa";
        String enteBeneficiarioSceltaDich = "";
        // Uses the same flag and position rules as getScelta.
        if (recordR_Q.substring(1900, 1901).equals("0"))
        {
                if (recordR_Q.substring(1892, 1893).equals("1")) // 01:stato
                {
                        enteBeneficiarioSceltaDich = "Stato";
                }

                else if (recordR_Q.substring(1893, 1894).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa cattolica";
                }

                else if (recordR_Q.substring(1894, 1895).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Chiese cristiane avventiste del 7mo giorno";
                }

                else if (recordR_Q.substring(1895, 1896).equals("1")) {
                    enteBeneficiarioSceltaDich = "Assemblee di Dio in Italia";
                }

                else if (recordR_Q.substring(1896, 1897).equals("1")) {
                    // The label for position 1896 differs from the one in getScelta, so the two
                    // methods can print different text for the same record.
                    enteBeneficiarioSceltaDich = "Chiesa Valdese unione delle chiese metodiste e valdesi";
                }

                else if (recordR_Q.substring(1897, 1898).equals("1")) {
                    enteBeneficiarioSceltaDich = "Chiesa Evangelica Luterana in Italia";
                }

                else if (recordR_Q.substring(1898, 1899).equals("1")) {
                    enteBeneficiarioSceltaDich = "Unione Comunita' Ebraiche Italiane";
                }

        }




        // Unlike getScelta, Q20 records do not hide the entity name here.
        if (recordP.substring(60, 63).equals("X10") ||
            recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E"))
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = "espressa";
            else
                    daRitornare = "non espressa";
        }
        else
        {
            if (!enteBeneficiarioSceltaDich.trim().equals(""))
                    daRitornare = enteBeneficiarioSceltaDich;
        }

        return daRitornare;
    }
    //End getScelta730

    /** getSceltaInternet
     * Ritorna le righe della scelta per la destinazione dell'otto e del cinque per mille,
     * seguite dall'avviso sulla riservatezza
     */
    private Vector getSceltaInternet() {
        // Uses the same marker switch as getScelta_DaUfficio, but here the declarant's lines are
        // always added, whatever the model type.
        String inzio_grassetto = "~2";
        String fine_grassetto = "~1";
        String newLine = "\n";
        String a_capo = "";

        if (tipoChiamata.equals("I"))
        {
            inzio_grassetto = "<strong>";
            fine_grassetto = "</strong>";
            newLine = "<br>";
         }

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
        String codEnte8_Dich = get8XMilleDichiarante();

        Vector<String> v_frase_8 = new Vector<String>();

        v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
        v_frase_8.addElement(newLine + codEnte8_Dich);


        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)
        String codEnte5_Dich = get5XMilleDichiarante();

        v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
        v_frase_8.addElement(newLine + codEnte5_Dich);


        // The privacy notice is always the last two elements, after both choice sections.
        v_frase_8.addElement(newLine + " " + newLine +
            "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
        v_frase_8.addElement(newLine +
            "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");


        return v_frase_8;
    }
    //End getSceltaInternet

    /** getSceltaInternet_daSCE
     * Ritorna in formato HTML le righe della scelta per la destinazione
     * dell'otto e del cinque per mille
     */
    private Vector getSceltaInternet_daSCE() {
        String enteBeneficiarioSceltaDich = "";
        // Always emits HTML tags and "<br>", whatever tipoChiamata holds.
        String inzio_grassetto = "<strong>";
        String fine_grassetto = "</strong>";
        String newLine = "<br>";

        String SCELTA_PER_LA_DESTINAZIONE = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DELL_OTTO_PER_MILLE = inzio_grassetto + "DELL'OTTO PER MILLE " + fine_grassetto;
        String DELL_IRPEF_8 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (A) 1 segnalazione scelta ente beneficiario 8 per mille (dichiarante)
        String codEnte8_Dich = get8XMilleDichiarante();

        Vector<String> v_frase_8 = new Vector<String>();

        v_frase_8.addElement(newLine + newLine + SCELTA_PER_LA_DESTINAZIONE + DELL_OTTO_PER_MILLE + DELL_IRPEF_8);
        v_frase_8.addElement(newLine + codEnte8_Dich);


        String SCELTA_PER_LA_DESTINAZIONE_5 = inzio_grassetto + "SCELTA PER LA DESTINAZIONE " + fine_grassetto;
        String DEL_CINQUE_PER_MILLE = inzio_grassetto + "DEL CINQUE PER MILLE " + fine_grassetto;
        String DELL_IRPEF_5 = inzio_grassetto + "DELL'IRPEF" + fine_grassetto;

        // (B) 1 segnalazione scelta ente beneficiario 5 per mille (dichiarante)
        String codEnte5_Dich = get5XMilleDichiarante();

        v_frase_8.addElement(newLine + " " + newLine + SCELTA_PER_LA_DESTINAZIONE_5 + DEL_CINQUE_PER_MILLE + DELL_IRPEF_5);
        v_frase_8.addElement(newLine + codEnte5_Dich);

        return v_frase_8;
    }
    //End getSceltaInternet_daSCE


    /** getSedeServizio
     * Ritorna le righe con denominazione, codice fiscale, codice INPDAP e codice MEF
     * della sede di servizio
     */
    private Vector getSedeServizio()
    {
        String codiceFiscale = "---";
        String denominazione = "---";
        String codiceMef = "---";
        String codiceInpdap = "---";

        // For the code fields, blank and "0" both count as absent and keep the "---" placeholder.
        // Denominazione only treats blank as absent.
        if (!this.recordR_Q.substring(463, 474).trim().equals("") && !this.recordR_Q.substring(463, 474).trim().equals("0"))
        {
            codiceFiscale = this.recordR_Q.substring(463, 474).trim();
        }

        if (!this.recordR_Q.substring(488, 548).trim().equals(""))
        {
            denominazione = this.recordR_Q.substring(488, 548).trim();
        }

        if (!this.recordR_Q.substring(481, 488).trim().equals("") && !this.recordR_Q.substring(481, 488).trim().equals("0"))
        {
            codiceMef = this.recordR_Q.substring(481, 488).trim();
        }

        if (!this.recordR_Q.substring(474, 481).trim().equals("") && !this.recordR_Q.substring(474, 481).trim().equals("0"))
        {
            codiceInpdap = this.recordR_Q.substring(474, 481).trim();
        }

        Vector<String> daRitornare = new Vector<String>();

        Vector<String> denominazioneRighe = new Vector<String>();

        // Names longer than 39 characters are split by aggiustaDenom. Only the first two resulting
        // lines are printed, so any further text is dropped. The first element must exist, or
        // elementAt(0) throws.
        if (denominazione.length() > 39)
        {
            denominazioneRighe = aggiustaDenom(denominazione, 39);
        }
        else
        {
            denominazioneRighe.addElement(denominazione);
        }

        daRitornare.addElement("Denominazione  : " + denominazioneRighe.elementAt(0));
        if (denominazioneRighe.size()>1)
            daRitornare.addElement("                 " + denominazioneRighe.elementAt(1));
        daRitornare.addElement("Codice fiscale : " + codiceFiscale);
        daRitornare.addElement("Codice INPDAP  : " + codiceInpdap);
        daRitornare.addElement("Codice MEF     : " + codiceMef);


        return daRitornare;
    }
    //End getSedeServizio



    /** getSegnal
     * Controlla le segnalazioni e setta i valori definitivamente
     */
    private Vector getSegnal()
    {


        String newLine = "\n";

        if (tipoChiamata.equals("I"))
                newLine = "<br>";
        Vector<String> daRitornare = new Vector<String>();

        String recordQ = this.recordR_Q;

        Vector segnalazioni = new Vector();


        // The slice is exactly three characters long, so startsWith on a three-letter prefix is
        // the same as an exact match. The single-letter "U" check further down, however, matches
        // any type beginning with U.
        if (recordQ.substring(27, 30).startsWith("730"))
        {
            if (recordQ.substring(2167, 2168).equals("1")) {
                segnalazioni.addElement("- dichiarazione congiunta");
            }
            // Reads this.recordR_Q rather than the local alias. Both refer to the same string, so
            // the result is the same.
            if (this.recordR_Q.substring(2306, 2307).equals("2")) {
                segnalazioni.addElement("- casella assenza dati modello 730/4 impostata per assenza importi "
                            + newLine + "  da conguagliare a cura del sostituto d'imposta");
            }

            if (recordQ.substring(2304, 2305).equals("1")) {
                segnalazioni.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
            }

            if (recordQ.substring(2305, 2306).equals("1")) {
                segnalazioni.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
            }
            // This confirmation line for 730 is tied to offset 2307. For other model types the
            // same text comes from offset 258, below, so for an "R" record the message appears at
            // most once.
            if (recordQ.substring(2307, 2308).equals("1") && recordQ.substring(17, 18).equals("R") ) {
                segnalazioni.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
            }

        }

        if (recordQ.substring(27, 30).startsWith("UNI"))
        {
            if (recordQ.substring(2125, 2126).equals("1")) {
                segnalazioni.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
            }

            if (recordQ.substring(2172, 2173).equals("1")) {
                segnalazioni.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "
                            + newLine + "  Anagrafe Tributaria");
            }
        }

        if (recordQ.substring(27, 30).startsWith("U"))
        {
            if (recordQ.substring(2126, 2127).equals("1")) {
                segnalazioni.addElement("- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "
                            + newLine + "  della presentazione degli studi di settore");
            }
        }

        String getSegualnazione = "";

        if (recordQ.substring(27, 30).startsWith("UNI") ||
            recordQ.substring(27, 30).startsWith("730"))
        {
            if (recordQ.substring(2122, 2123).equals("1")) {

                 segnalazioni.addElement("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +
                                    newLine + "  del codice fiscale dell'ente beneficiario da parte del dichiarante");
            }
            if (recordQ.substring(2308, 2309).equals("1")) {
                segnalazioni.addElement("- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +
                                    newLine + "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge");
            }

        }

        // An offset 17 value of "Q" forces the conformity check even when the non-conformity flag
        // is off. In that case the user-confirmed flag alone produces the first message.
        if (recordQ.substring(1807, 1808).equals("1") || recordQ.substring(17, 18).equals("Q") ) {
            // The confirmed message takes precedence, so a record never gets both non-conformity
            // lines.
            if (recordQ.substring(74, 75).equals("1")) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
            }
            else if (recordQ.substring(1807, 1808).equals("1") ) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche");
            }
        }

        // For type "R" records the confirmation flag adds its own line, separate from the
        // conformity messages above.
        if (recordQ.substring(74, 75).equals("1") && recordQ.substring(17, 18).equals("R")  ) {
            segnalazioni.addElement("- dichiarazione confermata");
        }

        if (recordQ.substring(258, 259).equals("1") &&
            recordQ.substring(17, 18).equals("R") &&
            !recordQ.substring(27, 30).startsWith("730")) {
            segnalazioni.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
        }

        if (recordQ.substring(27, 30).startsWith("UNI") || recordQ.substring(27, 30).startsWith("IRA")) {
            if (recordQ.substring(2123, 2124).equals("1")) {
                segnalazioni.addElement("- dichiarazione presentata da soggetto non residente");
            }
        }

        if (recordQ.substring(615, 616).equals("1")) {
            segnalazioni.addElement("- dichiarazione trasmessa in via sperimentale");
        }

        if (recordQ.substring(1885, 1886).equals("1")) {
            segnalazioni.addElement("- dichiarazione con formato errato");
        }

        if (recordQ.substring(1888, 1889).equals("1") ) {
            segnalazioni.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
        }

        if (recordQ.substring(1886, 1887).equals("1")) {
            segnalazioni.addElement("- dichiarazione con incoerenza nei dati dichiarati");
        }

        if (recordQ.substring(1887, 1888).equals("1")) {
            segnalazioni.addElement("- comunicazione situazioni particolari");
        }

        if (recordQ.substring(1889, 1890).equals("1")) {
            segnalazioni.addElement("- dichiarazione smarrita");
        }

        if (recordQ.substring(614, 615).equals("1"))
            segnalazioni.addElement(newLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
                newLine + " dichiarazione suddivisa in piu' parti." + newLine +
                " La presente ricevuta si riferisce alla fornitura n. " + allineaNumero( this.recordP.substring(445, 449).trim(), 8 ).trim() + "." );

        int frase = 0;
        // The first six characters must be digits. Otherwise Integer.valueOf throws
        // NumberFormatException, and this happens for every model type, not only IVA.
        int tmpPeriodo = Integer.valueOf(recordQ.substring(0, 6)).intValue();

        if (recordQ.substring(27, 30).startsWith("IVA")) {

            // These IVA notes use "\n" directly instead of newLine, so they stay plain text even
            // for calls of type "I".
            segnalazioni.addElement("\n" + "Si ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici " + "\n" +
            "controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 "  + "\n" +
            "del decreto legge n.78 del 2009.");

            // The extra IVA note is added only when the period value read above is below 120301.
            if (tmpPeriodo < 120301)
                segnalazioni.addElement( "\n" +
                "Inoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la "   + "\n" +
                "presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla " + "\n" +
                "presentazione della comunicazione dati IVA." );
        }

        // The text from controllaSostitutiva is appended last, and only if it is not blank.
        if (this.recordR_Q.substring(27, 30).equals("77S") )
        {
            String tmp = controllaSostitutiva();

            if (!tmp.trim().equals(""))
            {
                segnalazioni.addElement(tmp);
            }
        }

        // Messages are returned in the order they were added, and that order is the print order.
        daRitornare = segnalazioni;

        return daRitornare;
    }
    //End getSegnal


    /** getSegnal_INPDAP
     * Controlla le segnalazioni e setta i valori definitivamente
     */
    private Vector getSegnal_INPDAP()
    {


        String newLine = "\n";

        if (tipoChiamata.equals("I"))
                newLine = "<br>";
        Vector<String> daRitornare = new Vector<String>();

        String recordQ = this.recordR_Q;

        Vector segnalazioni = new Vector();

        // Fiscal-code errors come first. They are checked for "R" records, for 730 models, and for
        // "Q" records unless error_0021 is "1".
        if(recordQ.substring(17, 18).equals("R") ||
           recordQ.substring(27, 30).startsWith("730") ||
          (recordQ.substring(17, 18).equals("Q") && !error_0021.equals("1") ))
        {
            // Each returned element is cast to String, so controllaCF must return only strings.
            Vector errCF = controllaCF(this.recordR_Q, "S");

            if (errCF.size() != 0)
            {
                for (int i = 0; i < errCF.size(); i++)
                {
                    segnalazioni.addElement((String) errCF.elementAt(i));
                }
            }
        }

        if (recordQ.substring(549, 550).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione congiunta");
        }

        // Same precedence as in getSegnal, but the flags are read from offsets 556 and 559 of the
        // INPDAP layout.
        if (recordQ.substring(556, 557).equals("1") || recordQ.substring(17, 18).equals("Q") ) {
            if (recordQ.substring(559, 560).equals("1")) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
            }
            else if (recordQ.substring(556, 557).equals("1") ) {
                segnalazioni.addElement("- dichiarazione non conforme alle specifiche");
            }
        }

        if (recordQ.substring(559, 560).equals("1") && recordQ.substring(17, 18).equals("R")  )
        {
            segnalazioni.addElement("- dichiarazione confermata");
        }

        if (recordQ.substring(543, 544).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione presentata da soggetto non residente");
        }

        if (recordQ.substring(560, 561).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione trasmessa in via sperimentale");
        }

        if (recordQ.substring(564, 565).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con formato errato");
        }

        if (recordQ.substring(565, 566).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
        }

        if (recordQ.substring(566, 567).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione con incoerenza nei dati dichiarati");
        }

        if (recordQ.substring(567, 568).equals("1"))
        {
            segnalazioni.addElement("- comunicazione situazioni particolari");
        }

        if (recordQ.substring(576, 577).equals("1"))
        {
            segnalazioni.addElement("- dichiarazione smarrita");
        }

        // The part number is still read from recordP at 445-449, the same as in getSegnal.
        if (recordQ.substring(555, 556).equals("1"))
        {
            segnalazioni.addElement(newLine + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" +
                newLine + " dichiarazione suddivisa in piu' parti." + newLine +
                " La presente ricevuta si riferisce alla fornitura n. " + allineaNumero( this.recordP.substring(445, 449).trim(), 8 ).trim() + "." );
        }

        if (this.recordR_Q.substring(27, 30).equals("77S") )
        {
            String tmp = controllaSostitutiva();

            if (!tmp.trim().equals(""))
            {
                segnalazioni.addElement(tmp);
            }
        }

        daRitornare = segnalazioni;
        return daRitornare;
    }
    //End getSegnal_INPDAP


    /** getStudiSettore
     * Ritornta la frase riguardante gli studi di settore
     */
    private String getStudiSettore()
    {
        String daRitornare = "";

        // Returns an empty string unless offset 600 is "1" and the model type begins with "U".
        if (this.recordR_Q.substring(600, 601).equals("1") &&
            this.recordR_Q.substring(27, 30).startsWith("U")  )
            daRitornare = "allegati alla dichiarazione";

        return daRitornare;
    }
    //End getStudiSettore
}

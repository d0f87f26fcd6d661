package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2013.BaseTelem;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Vector;
import talvalix.V9TJU000.utility.SectionSeparator;

/***********************************************************************************************************************************
 * <p> Title: V9TJR000 - CLASSE PER LA STAMPA DELLE RICEVUTE DEGLI INVII TELEMATICI</p>
 ************************************************************************************************************************************/
public class Ricevuta13 {
    protected static Vector subHeader = new Vector();
    protected static Vector daPagH2 = null;
    protected int ctrRighe = 0;
    protected StringBuffer TestoRiga;

    protected static Vector VOpzioni = null;

    private String fileNamePrint = "ftstam";
    private DatiRicevuta13 DR = new DatiRicevuta13();
    private String tipoChiamata = "E";

    /*******************************************************************************************************
     * Costruisce il testo da stampare per una ricevuta.
     * VOpzioni, se presente, contiene: 0) flag che include il frontespizio, 1) flag che include il corpo della ricevuta.
     * INPUT
     * @param recordP - il record P della ricevuta
     * @param recordRQ - il record R o Q contenente la ricevuta da stampare
     * @param ricevute - ContatoriRicevute - contatori delle ricevute selezionate, errate e stampate
     * @param modalita - Integer - con 1 il testo non viene passato al SectionSeparator e una ricevuta errata
     *                   restituisce una stringa vuota; con 3 viene prodotto il formato PDF
     * OUTPUT
     * Restituisce la stringa da stampare, vuota se la versione del record P non e' valida.
     */
    public String getTestoCompleto(String recordP, String recordRQ, ContatoriRicevute ricevute, Integer modalita) {
        String codiceFiscale = "";
        String cfResp = "";
        String denominazione = "";
        String codiceAttivita = "---";
        String subComunicazione = null;
        String dataRicevuta = "";
        String protocollo = "";
        String testo = "";
        String risultato = "";
        String valore = "";
        String centroServizio = "";
        String datiBanca = "";
        String testoCentroBanca = "";
        String hashRicevuta = "";
        String notaDataRicevuta = "";
        String prefissoSegnalazioni = "";
        String prefissoTesto = "";
        String prefissoTestata = "";
        String dataFormattata = "";
        String protocolloNumero = "";
        String intestazioneRicevuta = "";
        StringBuffer testoFrontespizio = new StringBuffer();
        int primoFlag = 0;
        int secondoFlag = 0;
        int modo;
        boolean frontespizio = true;
        boolean corpoIncluso = true;                                       // se false non stampa il corpo della ricevuta

        Vector quadri = new Vector();
        String quadriConiuge = "";
        int flagQuadri = 1;                                                   // per default i quadri vengono stampati
        String separatore = "";
        String titoloContabili = "";
        String titoloPrincipali = "";
        String titoloSegnalazioni = "";
        String titoloIrregolarita = "";

        // Set on every call because it is a shared static of BaseTelem that other code may change.
        BaseTelem.currentSystem = 4;

        TestoRiga = new StringBuffer();
        modo = modalita.intValue();
        ctrRighe = 0;

        // Counted as selected before any check, so selected = printed + errored for the calls that
        // reach an outcome.
        ricevute.increaseRicevuteSelezionate();

        // A record P whose version check returns -9 counts as both selected and errored and yields
        // an empty string, before any field of the record R/Q is read.
        if (controllaVersione(recordP) == -9) {
            ricevute.increaseRicevuteErrate();
            return risultato;
        }

        // estrae i dati fissi dalla ricevuta
        codiceFiscale = recordRQ.substring(38, 38 + 16).trim();
        denominazione = recordRQ.substring(38 + 39, 38 + 39 + 60);

        DR.setRecordP(recordP);
        DR.setRecordR_Q(recordRQ);

        DR.setTipoChiamata("E");
        cfResp = DR.getDato("RESP_CF");
        DR.getDato("RESP_TIPO");
        DR.getDato("RESP_DENOM");
        DR.getDato("RESP_PROG");

        //************************* OPZIONI DI stampa ********************************
        if (VOpzioni != null) {
            frontespizio = (Boolean) VOpzioni.elementAt(0);
            corpoIncluso = (Boolean) VOpzioni.elementAt(1);
        }

        // creo il campo denominazione tutto concatenato con un solo blank
        if (!denominazione.equals("")) {
            // A 16-character tax code marks a natural person: the 60-character name field holds
            // surname in the first 24 characters and first name in the rest, e.g. "ROSSI" +
            // padding + "MARIO" becomes "ROSSI MARIO".
            if (codiceFiscale.trim().length() == 16) {
                // per le persone fisiche la denominazione e' ricevuta in 2 campi
                denominazione = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
            } else {
                denominazione = denominazione.trim();
            }
        }
        controllaStringa(denominazione);
        setTestataGenerale(recordRQ);

        // The model type is at positions 27-29; the checks are not exclusive, so if more than one
        // prefix matched, the last one would set the text.
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77")) {
            testo = getTesto770(recordRQ);
        }

        //Registro IVA
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA")) {
            testo = getTestoIva(recordRQ);
        }

        //stampa ricevuta comunicazione IVA
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC")) {
            testo = getTestoComunicazioneIva(recordRQ);
        }

        //invii relativi al mod 730
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("730")) {
            testo = getTesto730(recordRQ, cfResp);
        }

        // Mod Unico
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U")) {
            testo = getTestoUNI(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM")) {
            testo = getTestoCNM(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IRA")) {
            testo = getTestoIRA(recordRQ);
        }

        subHeader = new Vector();
        daPagH2 = new Vector();

        prefissoTestata = "";
        if (frontespizio == false) {
            // Without the cover page, the header line is marked with "~S", the same marker used
            // below before other sections.
            prefissoTestata = "~S";
        }

        if (frontespizio) {
            testoFrontespizio.append(testo);
            if (primoFlag == 0) {
                setSubHeaderFrontespizio(recordRQ);
            }
        }
        addRiga(prefissoTestata + getTestata(recordRQ), modo);
        separatore = "\n--------------------------------------------------------------------------------------\n";
        titoloContabili = "                             ~2DATI CONTABILI PRINCIPALI~1\n\n";
        titoloPrincipali = "                                 ~2DATI PRINCIPALI~1\n\n";
        titoloSegnalazioni = "                                      ~2SEGNALAZIONI~1\n\n";
        titoloIrregolarita = "                                       ~2IRREGOLARITA'~1\n\n";

        subComunicazione = getSezione1(recordRQ);
        addRiga(subComunicazione, modo);

        if (secondoFlag == 0) {
            setSubHeader(recordRQ);
        }

        //Data e protocollo
        dataFormattata = "";
        protocolloNumero = "";

        // The flag at position 604 picks where the date is: 1 uses positions 66-73, 2 uses
        // 368-375, 3 uses 365-372; an all-blank or "00000000" date is left empty. Example:
        // "31122013" becomes "31/12/2013".
        if (recordRQ.substring(604, 605).trim().equals("1")) {
            if (!recordRQ.substring(66, 74).trim().equals("") && !recordRQ.substring(66, 74).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(66, 68) + "/" + recordRQ.substring(68, 70) +
                        "/" + recordRQ.substring(70, 74);
            }
        } else if (recordRQ.substring(604, 605).trim().equals("2")) {
            if (!recordRQ.substring(368, 376).trim().equals("") && !recordRQ.substring(368, 376).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(368, 370) + "/" + recordRQ.substring(370, 372) +
                        "/" + recordRQ.substring(372, 376);
            }

            // Note that for type 2 the protocol range 355-379 also covers the date characters at
            // 368-375.
            if (!recordRQ.substring(355, 380).trim().equals("")) {
                protocolloNumero = recordRQ.substring(355, 380).trim();
            }
        } else if (recordRQ.substring(604, 605).trim().equals("3")) {
            if (!recordRQ.substring(365, 373).trim().equals("") && !recordRQ.substring(365, 373).trim().equals("00000000")) {
                dataFormattata = recordRQ.substring(365, 367) + "/" + recordRQ.substring(367, 369) +
                        "/" + recordRQ.substring(369, 373);
            }

            if (!recordRQ.substring(355, 373).trim().equals("")) {
                protocolloNumero = recordRQ.substring(355, 373).trim();
            }
        }

        //Data e Protocollo quadro ricevuta
        if (!recordRQ.substring(604, 605).trim().equals("0") && !recordRQ.substring(604, 605).trim().equals("")) {
            if (!dataFormattata.trim().equals("")) {
                dataRicevuta = "Data " + dataFormattata;
            }
            if (!protocolloNumero.trim().equals("")) {
                protocollo = "Protocollo n." + protocolloNumero;
            }
            // Only types 2 and 3 print the presentation header; type 1 builds the date but does
            // not print it here.
            if (recordRQ.substring(604, 605).trim().equals("3") || recordRQ.substring(604, 605).trim().equals("2")) {
                intestazioneRicevuta = "\n~2RICEVUTA DI PRESENTAZIONE~1   ";
                addRiga(intestazioneRicevuta + dataRicevuta + " " + protocollo, modo);
            }
        }
        addRiga(separatore, modo);


        if (recordRQ.substring(27, 30).startsWith("77")) {
            addRiga(titoloPrincipali, modo);
        } else {
            addRiga(titoloContabili, modo);
        }

        // periodo d'imposta - non va stampato per i modelli EL, DEF e DEP
        if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP")) {
            valore = DR.getDato("PERIMP");
            if (!valore.equals("")) {
                if (recordRQ.substring(27, 30).equals("IVC")) {
                    addRiga("Anno di imposta   : " + valore, modo);
                } else {
                    addRiga(valore, modo);
                }
            }
        }

        // codice attivita'
        if (recordRQ.substring(27, 30).equals("IVC")) {
            valore = DR.getDato("COD_ATT");
            if (!valore.trim().equals("")) {
                codiceAttivita = valore.trim();
            }

            addRiga("\nCodice attivita'  : " + codiceAttivita, modo);
        }

        // per gli invii CNM e IRA non stampa studi di settore, parametri e indicatori
        if (!recordRQ.substring(27, 30).equals("CNM") && !recordRQ.substring(27, 30).equals("IRA")) {
            valore = DR.getDato("STUDISETTORE");
            if (!valore.equals("")) {
                addRiga("\nStudi di settore  : " + valore, modo);
            }
            valore = DR.getDato("PARAMETRI");
            if (!valore.equals("")) {
                addRiga("\nParametri         : " + valore, modo);
            }

            valore = DR.getDato("INDICATORI");
            if (!valore.equals("")) {
                addRiga("\nIndicatori        : " + valore, modo);
            }
        }

        // stampa dati legati al mod730
        if (recordRQ.substring(27, 30).equals("730")) {
            valore = DR.getDato("MOD730_4");
            if (!valore.equals("")) {
                addRiga("\n\n" + valore, modo);
            }
        }

        addRiga("\n", modo);

        // Sezione che descrive la scelta del 5/1000 e 8/1000
        if (tipoChiamata.equals("E")) {
            if (recordRQ.substring(27, 30).equals("730")) {
                valore = DR.getDato("SCELTA1");
                addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF");
                addRiga("\n       DICHIARANTE: " + valore, modo);
                // Position 2167 equal to "1" means a spouse is present; the same flag governs the
                // spouse choices and the spouse sections.
                if (recordRQ.substring(2167, 2168).equals("1")) {           // presente il coniuge
                    valore = DR.getDato("SCELTA2");
                    addRiga("\n       CONIUGE    : " + valore, modo);
                }
                addRiga("\n", modo);
                valore = DR.getDato("SCELTA_5MILLE1");
                addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF ");
                addRiga("\n       DICHIARANTE: " + valore, modo);

                if (recordRQ.substring(2167, 2168).equals("1")) {           // presente il coniuge
                    valore = DR.getDato("SCELTA_5MILLE2");
                    addRiga("\n       CONIUGE    : " + valore, modo);
                }

                addRiga("\n\n", modo);
            }
            if (recordRQ.substring(27, 30).equals("UNI")) {
                valore = DR.getDato("SCELTA1");
                addRiga("\nScelta per la destinazione dell'otto per mille dell'IRPEF: " + valore, modo);
                addRiga("\n", modo);
                valore = DR.getDato("SCELTA_5MILLE1");
                addRiga("\nScelta per la destinazione del cinque per mille dell'IRPEF: " + valore, modo);
                addRiga("\n\n", modo);
            }
        }



        // stampa i quadri trasmessi
        quadriConiuge = "";
        quadri = new Vector();

        // i quadri non vengono stampati per IVC e per gli Unico diversi da UNR
        flagQuadri = 1;
        if (recordRQ.substring(27, 30).startsWith("IVC")) {
            flagQuadri = 0;
        }
        if (recordRQ.substring(27, 30).startsWith("U")) {
            flagQuadri = 0;
        }
        if (recordRQ.substring(27, 30).startsWith("UNR")) {
            // Order matters: the generic "U" rule turns off the sections for all Unico types, and
            // this check must come after it to turn them back on for UNR only.
            flagQuadri = 1;
        }

        if (flagQuadri == 1) {
            valore = DR.getDato("QUADRI_C");
            if (recordRQ.substring(27, 30).equals("IVA") && recordRQ.substring(597, 598).equals("1")) {
                valore = valore + "VO ";
            }

            // per il 730 con coniuge i quadri del coniuge seguono l'ultimo '$'
            String quadriContribuente = valore;
            // With a spouse the sections are "contributor$spouse", split at the last '$'; with no
            // '$' the whole value is the contributor's and the spouse has none.
            if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                if (!valore.equals("")) {
                    if (valore.lastIndexOf("$") != -1) {
                        quadriContribuente = valore.substring(0, valore.lastIndexOf("$"));
                        quadriConiuge = valore.substring(valore.lastIndexOf("$") + 1);
                    } else {
                        quadriConiuge = "";
                    }
                }
            }

            quadri.removeAllElements();
            if (!valore.equals("")) {
                if (valore.trim().length() > 64) {
                    // When the list is longer than 64 characters it is split with contaCaratteri,
                    // and the contributor/spouse split computed above is not used on this path.
                    quadri = contaCaratteri(valore.trim(), 64);
                } else {
                    quadri.addElement(quadriContribuente);
                }
            } else {
                // For 77S an empty list prints nothing, since quadri stays empty and the loop
                // below does nothing.
                if (!recordRQ.substring(27, 30).equals("77S")) {
                    quadri.addElement("non esistono quadri compilati");
                }
            }

            // con il coniuge il formato di output cambia
            if (recordRQ.substring(27, 30).equals("730") && recordRQ.substring(2167, 2168).equals("1")) {
                // Only the first element is printed here; if the value was split into 64-character
                // pieces, the rest is dropped.
                addRiga("Quadri compilati dal contribuente : " + quadri.elementAt(0).toString() + "\n", modo);

                if (quadriConiuge.equals("")) {
                    addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati\n", modo);
                } else {
                    addRiga("Quadri compilati dal coniuge      : " + quadriConiuge + "\n", modo);
                }
            } else {  // segue formattazione standard
                if (quadri.size() > 0) {
                    for (int indice = 0; indice < quadri.size(); indice++) {
                        if (indice == 0) {
                            addRiga("Quadri compilati  : " + quadri.elementAt(indice).toString() + "\n", modo);
                        } else {
                            addRiga("                    " + quadri.elementAt(indice).toString() + "\n", modo);
                        }
                    }
                }
            }
        }
        // fine stampa quadri

        //stampa quadri iva
        if (recordRQ.substring(27, 30).equals("IVA")) {
            valore = DR.getDato("QUADRI_D");
            quadri.removeAllElements();
            if (!valore.equals("")) {
                if (valore.trim().length() > 64) {
                    quadri = contaCaratteri(valore.trim(), 64);
                } else {
                    quadri.addElement(valore);
                }
            } else {
                quadri.addElement("non esistono quadri dichiarati");
            }

            for (int indice = 0; indice < quadri.size(); indice++) {
                if (indice == 0) {
                    addRiga("Quadri dichiarati : " + quadri.elementAt(indice).toString() + "\n", modo);
                } else {
                    addRiga("                    " + quadri.elementAt(indice).toString() + "\n", modo);
                }
            }
        }
        // fine stampa quadri iva

        // senza dati contabili la ricevuta e' errata
        Vector datoVettore = new Vector();
        // The 770 models are not checked for accounting data; all other models without DATI_CONT
        // count as errored.
        if (!recordRQ.substring(27, 30).startsWith("77")) {
            datoVettore = DR.getDatoVettore("DATI_CONT");
            if (datoVettore.size() == 0) {
                // In mode 1 an errored receipt returns an empty string; otherwise it returns the
                // error text. In both cases the errored counter grows and the stamped counter does
                // not.
                if (modalita == 1) {
                    testo = "";
                } else {
                    testo = getTestoRicevutaErrata(recordRQ);
                }
                ricevute.increaseRicevuteErrate();
                return testo;
            }

            for (int indice = 0; indice < datoVettore.size(); indice++) {
                if (indice == 0) {
                    addRiga((String) datoVettore.elementAt(indice), modo);
                } else {
                   addRiga("\n" + (String) datoVettore.elementAt(indice), modo);
                }
            }
        }

        addRiga(separatore, modo);

        datoVettore = DR.getDatoVettore("IRREG");
        if (datoVettore.size() > 0) {
            // Only the first element is checked: if it is "ERRORE", the whole receipt is
            // discarded, even after the body has already been partly built in TestoRiga.
            if (((String) datoVettore.elementAt(0)).trim().equals("ERRORE")) {
                // ERRORE = la ricevuta non va stampata
                if (modalita == 1) {
                    testo = "";
                } else {
                    testo = getTestoRicevutaErrata(recordRQ);
                }
                ricevute.increaseRicevuteErrate();
                return testo;
            }
            addRiga("~S" + titoloIrregolarita, modo);
            for (int indice = 0; indice < datoVettore.size(); indice++) {
                addRiga(((String) datoVettore.elementAt(indice)).trim() + "\n", modo);
            }
            addRiga(separatore);
        }

        // Segnalazioni - non stampate per il mod EL
        if (recordRQ.substring(27, 30).startsWith("EL") == false) {
            String segnalazioni = "";
            datoVettore = DR.getDatoVettore("SEGNAL");
            if (datoVettore.size() != 0) {
                for (int indice = 0; indice < datoVettore.size(); indice++) {
                    if (indice == 0) {
                        segnalazioni = segnalazioni + (String) datoVettore.elementAt(indice);
                    } else {
                        segnalazioni = segnalazioni + "\n" + ((String) datoVettore.elementAt(indice));
                    }
                }
            }

            if (!segnalazioni.trim().equals("")) {
                addRiga("~S" + titoloSegnalazioni, modo);
                // These inner checks always hold, since the outer condition already ensures
                // segnalazioni is not blank.
                if (!segnalazioni.trim().equals("")) {
                    prefissoSegnalazioni = prefissoSegnalazioni + "\n";
                }
                if (!segnalazioni.trim().equals("")) {
                    prefissoTesto = "~S";
                }
                addRiga(prefissoSegnalazioni + prefissoTesto + segnalazioni, modo);
                addRiga(separatore);
            }
        }

        centroServizio = DR.getDato("CENTRO_SERVIZIO");
        if (!centroServizio.trim().equals("")) {
            testoCentroBanca = testoCentroBanca + "\n" + centroServizio + "\n";
        }

        datiBanca = DR.getDato("DATI_BANCA");
        if (!datiBanca.trim().equals("")) {
            testoCentroBanca = testoCentroBanca + "\n" + datiBanca + "\n";
        }

        // data della comunicazione ed eventuale codice di riscontro della ricevuta
        notaDataRicevuta = DR.getDato("NOTE_DATA_RICEV");
        // Position 17 holds the record type: "Q" is a rejection notice, anything else an
        // acknowledgement of receipt.
        if (recordRQ.substring(17, 18).equals("Q")) {
            testoCentroBanca = testoCentroBanca + "\nComunicazione di scarto prodotta il " + notaDataRicevuta;
        } else {
            testoCentroBanca = testoCentroBanca + "\nComunicazione di avvenuto ricevimento prodotta il " + notaDataRicevuta;
        }
        // The check code is printed only for R records longer than 2500 characters, the only ones
        // that carry it.
        if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2500) {
            hashRicevuta = DR.getDato("HASH_RICEVUTA");
            testoCentroBanca = testoCentroBanca + "\n\nCodice di riscontro della ricevuta: " + hashRicevuta;
        }
        addRiga("~S" + testoCentroBanca + "\n~S", modo);
        // Counted as printed here, before the optional SectionSeparator step, whose failure does
        // not undo the count.
        ricevute.increaseRicevuteStampate();

        if (frontespizio) {
            risultato = testoFrontespizio.toString();
        }
        if (corpoIncluso) {
            if (frontespizio) {
                // "@#" separates the cover page from the receipt body, and is added only when both
                // are present.
                risultato = risultato + "\n@#\n";
            }  // separa il frontespizio dalla ricevuta vera e propria
            risultato = risultato + TestoRiga.toString();
        }

        // fuori dalla modalita' 1 il testo passa da un file temporaneo al SectionSeparator
        try {
            if (modo != 1) {
                // The file name is fixed and relative to the working directory, so two calls
                // running at the same time on the same instance or directory would overwrite each
                // other's temporary file.
                BufferedWriter openout = new BufferedWriter(new FileWriter(fileNamePrint));
                openout.write(risultato);
                openout.close();

                SectionSeparator separator = new SectionSeparator(fileNamePrint, daPagH2, subHeader, false);
                // Mode 3 asks SectionSeparator for PDF output; any other mode except 1 asks for
                // plain output.
                if (modo == 3) {
                    separator.setFormatoPDF(true);
                } else {
                    separator.setFormatoPDF(false);
                }
                risultato = separator.exec();
                (new File(fileNamePrint)).delete();

                // After each pass through SectionSeparator, subHeader is reset to two null
                // entries; the next call replaces it again at the start with a new empty Vector.
                subHeader = new Vector();
                subHeader.addElement(null);
                subHeader.addElement(null);
            }
        }
        catch (Throwable e) {
        }

        return risultato;

    }


}

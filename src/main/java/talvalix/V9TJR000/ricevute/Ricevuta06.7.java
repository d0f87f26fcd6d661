/*
 * Builds the text of a filing receipt from two fixed-width records, recordRP and recordRQ, with
 * the output's markup chosen by tipoChiamata. getTestoInternet passes both records to DR before
 * reading any value from it, picks a body generator from the code at positions 27 to 29 of
 * recordRQ, then adds the totals, the lists of compiled forms, irregularities, notices, service
 * centre, bank data, match codes and the production date. Body and added rows are joined at the
 * end, body first. getTestoIva builds the VAT-return body by plain string concatenation from
 * vectors read from DR, with fixed-width titles.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2006.BaseTelem;
import java.util.Vector;

/**
 * Holds one receipt's working state: TestoRiga is replaced on every getTestoInternet call, so two
 * calls running on one instance at the same time would share it.
 */
public class Ricevuta06
{

    /**
     * Reset at the start of getTestoInternet, and its content is appended after the body just
     * before the method returns.
     */
    protected StringBuffer TestoRiga;
    private DatiRicevuta06 DR = new DatiRicevuta06();

    /**
     * Besides picking the markers in both methods, the value is also handed to DR before any value
     * is read.
     */
    private String tipoChiamata = "E"; // "E", "I" (HTML) o "P"

    /**
     * recordRQ must be at least 32 characters long, or substring(27, 32) throws; a 730 record
     * needs 550 and an IVA record 93. Returns the body followed by the collected rows, or "" when
     * DATI_CONT is empty for codes that need it.
     */
    public String getTestoInternet(String recordRP, String recordRQ)
    {

        // Assigns a static field, so the value 4 is seen by every other user of BaseTelem in the
        // same class loader, not just this receipt.
        BaseTelem.currentSystem = 4;
        String Testo = "", TestoInterno = "", riscontro = "", prefisso = "";

        // Fixed at 1, so the block after the dispatch always runs; it only copies Testo through
        // Testo2 and leaves it unchanged.
        int attivo = 1; //1-ATTIVO, 0-DISATTIVO

        StringBuffer Testo2 = new StringBuffer();

        TestoRiga = new StringBuffer();   //questi sono i paragrafi che vengono inviati in basso

        int rientro = 2;
        // With the default "E", s1 and s2 wrap titles, s3 prefixes sections and s4 breaks lines;
        // "I" swaps in strong and br tags, and "P" keeps only the newline.
        String s1 = "~2", s2 = "~1", s3 = "~S", s4 = "\n";

        if (tipoChiamata.equals("I"))
        {
            s1 = "<strong>";
            s2 = "</strong>";
            s3 = "";
            s4 = "<br>";
        }

        if (tipoChiamata.equals("P"))
        {
            s1 = "";
            s2 = "";
            s3 = "";
            s4 = "\n";
        }

        // Both records and the call type must reach DR before the first getDato read below.
        DR.setRecordP(recordRP);
        DR.setRecordR_Q(recordRQ);
        DR.setTipoChiamata(tipoChiamata);  //invio tipochiamata al dto

        String Resp_CF = DR.getDato("RESP_CF");

        // The chain of ifs that follows compares the upper-cased code at positions 27 to 29 with
        // each prefix. A later match would overwrite Testo, and when no prefix matches Testo stays
        // "", so only the collected rows come out.
        setTestataGenerale(recordRQ);

        //parte generale
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("77"))
        {
            Testo = getTesto770(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVA"))
        {
            Testo = getTestoIva(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVC"))
        {
            Testo = getTestoComunicazioneIva(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("U"))
        {
            // Any code starting with U lands here, for example both UNI and UNR.
            Testo = getTestoUNI(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CAP"))
        {
            Testo = getTestoComunicazioneConcordato(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CCN"))
        {
            Testo = getTestoComunicazioneTassazione(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CTR"))
        {
            // CTR shares the generator used for CCN.
            Testo = getTestoComunicazioneTassazione(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("INP"))
        {
            // INP is the only code whose generator also gets recordRP.
            Testo = getTestoComunicazioneINPDAP(recordRP, recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("IVD"))
        {
            Testo = getTestoComunicazioneIVD(recordRQ);
        }
        if (recordRQ.substring(27, 30).toUpperCase().startsWith("CNM"))
        {
            Testo = getTestoCNM(recordRQ);
        }

        if (recordRQ.substring(27, 30).toUpperCase().startsWith("73"))
        {
            // Only the 730 generator uses the RESP_CF value read before the dispatch.
            Testo = getTesto730(recordRQ, Resp_CF);
        }

        if (attivo == 1)
        {
            Testo2.append(Testo);
            Testo = Testo2.toString();
        }

        // Wrapped in s4 on both sides, so each rule stands on its own line in every mode.
        String Linea = s4 + "--------------------------------------------------------------------------------------" + s4;
        // Titles are padded with leading spaces and followed by an empty line made of s4, a space
        // and s4.
        String Titolo_Contabili = s1 + "                             DATI CONTABILI PRINCIPALI" + s2 + s4 + " " + s4;
        String Titolo_Principali = s1 + "                                 DATI PRINCIPALI" + s2 + s4 + " " + s4;
        String Titolo_Segnalazioni = s1 + "                                      SEGNALAZIONI" + s2 + s4 + " " + s4;
        String Titolo_Irregolarita = s1 + "                                       IRREGOLARITA'" + s2 + s4 + " " + s4;

        String Titolo_Note = s1 + "                                       NOTE TECNICHE" + s2 + s4 + s4;

        String Titolo_Ricevuta = s4 + s1 + "RICEVUTA DI PRESENTAZIONE   " + s2;

        // substring(27, 32) with a three-letter prefix tests the same characters as substring(27,
        // 30). The INP, CAP, CCN, CTR and IVD group skips the whole principal-data block; the
        // empty branch exists only for that.
        if (recordRQ.substring(27, 32).startsWith("INP") || recordRQ.substring(27, 32).startsWith("CAP") ||
                recordRQ.substring(27, 32).startsWith("CCN") || recordRQ.substring(27, 32).startsWith("CTR") || recordRQ.substring(27, 32).startsWith("IVD"))
        {
        }
        else
        {
            // Codes starting with 77 get the title DATI PRINCIPALI; every other code gets DATI
            // CONTABILI PRINCIPALI.
            if (recordRQ.substring(27, 30).startsWith("77"))
            {
                addRiga(Titolo_Principali, rientro);
            }
            else
            {
                addRiga(Titolo_Contabili, rientro);
            }

            String Testo2_ = "";
            String Anno = "", Cod_Att = "";

            // EL, DEF and DEP show no tax year; for the others a blank PERIMP adds neither the
            // year nor the empty line after it.
            if (!recordRQ.substring(27, 30).startsWith("EL") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP"))
            {
                Anno = DR.getDato("PERIMP");

                if (!Anno.equals(""))
                {

                    // Only IVC puts a label before the year; other codes print the PERIMP value as
                    // it is.
                    if (recordRQ.substring(27, 30).equals("IVC"))
                    {

                        addRiga("Anno di imposta   : " + Anno, rientro);

                    }
                    else
                    {

                        addRiga(Anno, rientro);

                    }

                    addRiga(s4 + " " + s4, rientro);

                }

            }

            if (recordRQ.substring(27, 30).equals("IVC"))
            {

                Cod_Att = DR.getDato("COD_ATT");

                // A blank activity code is shown as "---" so the label never ends empty.
                if (Cod_Att.trim().equals("")) Cod_Att = "---";
                else Cod_Att = Cod_Att.trim();

                addRiga(s4 + "Codice attivita'  : " + Cod_Att, rientro);

            }

            // Here DEF and DEP are matched exactly, and only those two skip the sector-study and
            // parameter lines.
            if (!recordRQ.substring(27, 30).equals("DEF") && !recordRQ.substring(27, 30).equals("DEP"))
            {

                String Studi = "";
                String Testo22_ = "";

                Testo22_ = DR.getDato("STUDISETTORE");

                if (!Testo22_.equals(""))
                {
                    addRiga(s4 + "Studi di settore  : " + Testo22_, rientro);
                }

                Testo22_ = "";

                Testo22_ = DR.getDato("PARAMETRI");

                if (!Testo22_.equals(""))
                {
                    addRiga(s4 + "Parametri         : " + Testo22_, rientro);
                }

                // The closing s4 is added even when both values are empty.
                addRiga(s4, rientro);

            }

        }

        //controllo sui quadri da visualizzare

        String Testo2_ = "";
        // Holds the part of the form list shown as the taxpayer's own; it differs from QuadriC
        // only for joint 730 returns.
        String QuadriCVO = "";
        Vector v_quadri = new Vector();

        // Same excluded group as above; those codes get no form list.
        if (!recordRQ.substring(27, 32).startsWith("INP") && !recordRQ.substring(27, 32).startsWith("CAP") &&
                !recordRQ.substring(27, 32).startsWith("CCN") && !recordRQ.substring(27, 32).startsWith("CTR") && !recordRQ.substring(27, 32).startsWith("IVD"))
        {

            // Example: UNI starts with U, so the flag turns false; UNR also starts with U but is
            // set back to true; IVC is false.
            boolean quadri_flag = true;
            if (recordRQ.substring(27, 30).startsWith("IVC"))
            {
                quadri_flag = false;
            }

            if (recordRQ.substring(27, 30).startsWith("U"))
            {
                quadri_flag = false;
            }

            if (recordRQ.substring(27, 30).startsWith("UNR"))
            {
                quadri_flag = true;
            }

            if (quadri_flag)
            {

                String QuadriC = "", QuadriConiuge = "";
                QuadriC = DR.getDato("QUADRI_C");

                // For IVA with "1" at position 92, "VO " is appended, so "VA VE " becomes "VA VE
                // VO ".
                if (recordRQ.substring(27, 30).equals("IVA") && (recordRQ.substring(92, 93).equals("1")))
                {
                    QuadriC = QuadriC + "VO ";
                }

                QuadriCVO = QuadriC;

                // i quadri del coniuge seguono l'ultimo "$"
                if (recordRQ.substring(27, 30).equals("730") && (recordRQ.substring(549, 550).equals("1")) && !QuadriC.equals(""))
                {

                    // The spouse's forms follow the last "$": "A B$C D" gives "A B" for the
                    // taxpayer and "C D" for the spouse; with no "$" the spouse gets nothing.
                    if (QuadriC.lastIndexOf("$") != -1)
                    {
                        QuadriCVO = QuadriC.substring(0, QuadriC.lastIndexOf("$"));
                        QuadriConiuge = QuadriC.substring(QuadriC.lastIndexOf("$") + 1);
                    }
                    else
                    {
                        QuadriConiuge = "";
                    }

                }

                // The same vector is reused later for the declared forms, so it is emptied before
                // each fill.
                v_quadri.removeAllElements();

                if (!QuadriC.equals(""))
                {
                    // Over 64 trimmed characters, the vector returned by contaCaratteri replaces
                    // the list; otherwise it holds the single QuadriCVO entry.
                    if (QuadriC.trim().length() > 64)
                    {
                        v_quadri = contaCaratteri(QuadriC.trim(), 64);
                    }
                    else
                    {
                        v_quadri.addElement(QuadriCVO);
                    }

                }
                else
                {

                    // 77S gets no placeholder, so the vector stays empty and the size check below
                    // prints no forms line for it.
                    if (!recordRQ.substring(27, 30).equals("77S"))
                    {
                        v_quadri.addElement("non esistono quadri compilati");
                    }

                }

                // A joint 730, with "1" at position 549, always prints two lines; the taxpayer's
                // line uses only the first vector entry.
                if (recordRQ.substring(27, 30).equals("730") && (recordRQ.substring(549, 550).equals("1")))
                {

                    addRiga("Quadri compilati dal contribuente : " + v_quadri.elementAt(0).toString() + s4, rientro);

                    if (QuadriConiuge.equals(""))
                    {
                        addRiga("Quadri compilati dal coniuge      : non esistono quadri compilati" + s4, rientro);
                    }
                    else
                    {
                        addRiga("Quadri compilati dal coniuge      : " + QuadriConiuge + s4, rientro);
                    }

                }
                else
                {

                    if (v_quadri.size() > 0)
                    {
                        // The first entry gets the label and later entries are indented by 20
                        // spaces, the label's width, so they line up under it.
                        for (int k = 0; k < v_quadri.size(); k++)
                        {
                            if (k == 0)
                            {
                                addRiga("Quadri compilati  : " + v_quadri.elementAt(k).toString() + s4, rientro);
                            }
                            else
                            {
                                addRiga("                    " + v_quadri.elementAt(k).toString() + s4, rientro);
                            }
                        }

                    }

                }

            }
        }

        // Declared forms follow the same rules: entries wrap over 64 characters and a placeholder
        // is used when the list is empty.
        if (recordRQ.substring(27, 30).equals("IVA"))
        {

            String QuadriD = "";

            QuadriD = DR.getDato("QUADRI_D");

            v_quadri.removeAllElements();

            if (!QuadriD.equals(""))
            {
                if (QuadriD.trim().length() > 64)
                {
                    v_quadri = contaCaratteri(QuadriD.trim(), 64);
                }
                else
                {
                    v_quadri.addElement(QuadriD);
                }

            }
            else
            {

                v_quadri.addElement("non esistono quadri dichiarati");

            }

            for (int k = 0; k < v_quadri.size(); k++)
            {
                if (k == 0)
                {
                    addRiga("Quadri dichiarati : " + v_quadri.elementAt(k).toString() + s4, rientro);
                }
                else
                {
                    addRiga("                    " + v_quadri.elementAt(k).toString() + s4, rientro);
                }
            }

        }

        // Same excluded group again; only other codes get the totals block and its closing rule.
        if (recordRQ.substring(27, 32).startsWith("INP") || recordRQ.substring(27, 32).startsWith("CAP") ||
                recordRQ.substring(27, 32).startsWith("CCN") || recordRQ.substring(27, 32).startsWith("CTR") || recordRQ.substring(27, 32).startsWith("IVD"))
        {

        }
        else
        {

            Vector vDATI7 = new Vector();

            // DEF and DEP list the condono totals, each entry after the first starting on a new
            // line.
            if (recordRQ.substring(27, 30).startsWith("DEF") || recordRQ.substring(27, 30).startsWith("DEP"))
            {

                vDATI7 = DR.getDatoVettore("DATI_CONT_CONDONO");

                if (vDATI7.size() != 0)
                {
                    for (int k = 0; k < vDATI7.size(); k++)
                    {
                        if (k == 0)
                        {
                            addRiga((String) vDATI7.elementAt(k), rientro);
                        }
                        else
                        {
                            addRiga(s4 + (String) vDATI7.elementAt(k), rientro);
                        }
                    }

                }

            }

            if (!recordRQ.substring(27, 30).startsWith("77") && !recordRQ.substring(27, 30).startsWith("DEF") && !recordRQ.substring(27, 30).startsWith("DEP"))
            {

                vDATI7 = DR.getDatoVettore("DATI_CONT");

                // An empty DATI_CONT ends the whole method with "", dropping the body and the rows
                // already added; 77, DEF and DEP are spared this check.
                if (vDATI7.size() == 0) {
                    return "";
                } else {

                    for (int k = 0; k < vDATI7.size(); k++) {
                        if (k == 0) {
                            addRiga((String) vDATI7.elementAt(k), rientro);
                        } else {
                            addRiga(s4 + (String) vDATI7.elementAt(k), rientro);
                        }
                    }

                }
            }

            // Closes the totals block for every code outside the excluded group.
            addRiga(Linea, rientro);

        }

        //prendere il vettore delle irregolarita'

        Vector VLog2_ = new Vector();

        VLog2_ = DR.getDatoVettore("IRREG");

        // The section appears only when there is at least one irregularity; each entry ends with
        // s4 and the closing rule is added without an indent argument.
        if (VLog2_.size() > 0)
        {
            addRiga(s3 + Titolo_Irregolarita, rientro);

            for (int k = 0; k < VLog2_.size(); k++)
            {
                addRiga((String) VLog2_.elementAt(k) + s4, rientro);
            }

            addRiga(Linea);

        }

        Vector VLog = new Vector();

        VLog = DR.getDatoVettore("SEGNAL");

        Testo2_ = "";
        String segnalazioni = "", scarto = "";

        // Notices are joined with s4 between them, with no separator before the first.
        if (VLog.size() != 0)
        {

            for (int k = 0; k < VLog.size(); k++)
            {

                if (k == 0)
                {
                    Testo2_ = Testo2_ + (String) VLog.elementAt(k);
                }
                else
                {
                    Testo2_ = Testo2_ + s4 + (String) VLog.elementAt(k);
                }

            }

        }

        // prefisso starts empty and the inner checks repeat the outer one, so here it always
        // becomes s4 followed by s3.
        if (!Testo2_.trim().equals(""))
        {
            addRiga(s3 + Titolo_Segnalazioni, rientro);

            if (!Testo2_.trim().equals(""))
            {
                prefisso = prefisso + s4;
            }

            prefisso = prefisso + ((!Testo2_.trim().equals("")) ? s3 : "");

            addRiga(prefisso + Testo2_, rientro);
            addRiga(Linea);

        }

        //prendo il centro servizi

        Testo2_ = DR.getDato("CENTRO_SERVIZIO");

        // The service-centre and bank lines appear only when not blank, each wrapped in s4.
        if (!Testo2_.trim().equals(""))
        {

            addRiga(s4 + Testo2_ + s4, rientro);

        }

        Testo2_ = DR.getDato("DATI_BANCA");

        if (!Testo2_.trim().equals(""))
        {

            addRiga(s4 + Testo2_ + s4, rientro);

        }

        // The labels are padded to one width; riscontro_dich is shared by both pairs below.
        String riscontro_dich = s1 + "CODICE DI RISCONTRO DELLA   " + s2;
        String riscontro_rich = s1 + "DICHIARAZIONE               " + s2;
        String riscontro_ricevuta = s1 + "RICEVUTA                    " + s2;

        Vector v_riscontro = new Vector();

        // Only in HTML mode; each vector is read at indexes 0 and 1, and a blank first entry skips
        // its pair.
        if (tipoChiamata.equals("I"))
        {
            v_riscontro = DR.getDatoVettore("RISCONTRO_DICH");

            if (!((String) v_riscontro.elementAt(0)).trim().equals(""))
            {

                addRiga(riscontro_dich + (String) v_riscontro.elementAt(0) + s4, rientro);
                addRiga(riscontro_rich + (String) v_riscontro.elementAt(1) + s4, rientro);
                addRiga(Linea);

            }

            v_riscontro = DR.getDatoVettore("RISCONTRO_RIC");

            if (!((String) v_riscontro.elementAt(0)).trim().equals(""))
            {

                addRiga(riscontro_dich + (String) v_riscontro.elementAt(0) + s4, rientro);
                addRiga(riscontro_ricevuta + (String) v_riscontro.elementAt(1) + s4, rientro);
                addRiga(Linea);

            }

        }

        String Data = "";

        Data = DR.getDato("NOTE_DATA_RICEV");

        // Position 17 equal to "Q" gives the rejection wording; any other value gives the receipt
        // wording, both dated with NOTE_DATA_RICEV.
        if (recordRQ.substring(17, 18).equals("Q"))
        {

            addRiga(s4 + "Comunicazione di scarto prodotta il " + Data);

        }
        else
        {

            addRiga(s4 + "Comunicazione di avvenuto ricevimento prodotta il " + Data);
        }

        // HASH_RICEVUTA is read only for "R" records longer than 2000 characters, and is added to
        // riscontro only when not empty.
        if (recordRQ.substring(17, 18).equals("R") && recordRQ.length() > 2000)
        {
            String hash = DR.getDato("HASH_RICEVUTA");
            if (!hash.equals(""))
            {

                riscontro = riscontro + s4 + s4 + "Codice di riscontro della ricevuta: " + hash;

            }
        }

        // The body comes first and the collected rows follow it.
        Testo += TestoRiga.toString();

        return Testo;

    }

    /**
     * Concatenates headed sections, each closed by Linea; recordRQ needs at least 30 characters,
     * and EREDE must hold six entries for IVA, FIRMA and TIPO_DICH two each, and PRESENTAZIONE or
     * PRESENTAZIONE_UNI at least two.
     */
    public String getTestoIva(String recordRQ)
    {

        String Testo = "", TestoInterno = "";

        // Only "I" replaces the default markers here; any other value, "P" included, keeps the "~"
        // markers.
        String s1 = "~2", s2 = "~1", s3 = "~S", s4 = "\n";

        if (tipoChiamata.equals("I"))
        {
            s1 = "<strong>";
            s2 = "</strong>";
            s3 = "";
            s4 = "<br>";
        }

        // Ends with a fixed "\n" in every mode, unlike the rule built with s4 in getTestoInternet.
        String Linea = "--------------------------------------------------------------------------------------\n";

        // As wide as the padded titles, so continuation lines line up under the title text.
        String indent_ = "                            ";

        String Titolo_prot1 = s1 + "DICHIARAZIONE PROTOCOLLO N. " + s2;
        String Titolo_prot2 = s1 + "DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. " + s2;

        String Titolo_dichiarante = s1 + "DATI DEL CONTRIBUENTE       " + s2;
        String Titolo_dichiarante1 = s1 + "DICHIARANTE DIVERSO DAL     " + s2;
        String Titolo_dichiarante2 = s1 + "CONTRIBUENTE                " + s2;
        String Titolo_dichiarante3 = s1 + "rappresentante,             " + s2;
        String Titolo_dichiarante4 = s1 + "curatore fallimentare,      " + s2;
        String Titolo_dichiarante5 = s1 + "erede, etc.                 " + s2;

        String Titolo_firma = s1 + "FIRMA DELLA DICHIARAZIONE   " + s2;
        String Titolo_impegno = s1 + "IMPEGNO ALLA PRESENTAZIONE  " + s2;
        String Titolo_telematica = s1 + "TELEMATICA                  " + s2;

        String Titolo_quadri = s1 + "QUADRI COMPILATI            " + s2;
        String Titolo_quadri2 = s1 + "(indicati sul quadro VL)    " + s2;

        String Titolo_per_imposta = s1 + "PERIODO DI IMPOSTA          " + s2;
        String Titolo_tipo = s1 + "TIPO DI DICHIARAZIONE       " + s2;

        String recordQ = recordRQ;

        // Only "E" output starts with the heading from getTestata, prefixed by s3.
        if (tipoChiamata.equals("E"))
        {
            Testo = s3 + getTestata(recordQ);
        }

        Testo = Testo + getSezione1(recordQ);
        Testo = Testo + s4;

        String Piva = "";
        Piva = DR.getDato("CONTR_PIVA");

        // The VAT number line is written only when the value is not blank.
        if (!Piva.trim().equals(""))
        {
            Testo = Testo + indent_ + "Partita IVA     : " + Piva + s4;
        }

        Testo = Testo + Linea;

        Vector IndiceVector = new Vector();

        // The first five EREDE entries follow five title lines that form one label; the sixth sits
        // on an indented line under them.
        if (recordQ.substring(27, 30).equals("IVA"))
        {

            IndiceVector = DR.getDatoVettore("EREDE");

            Testo = Testo + Titolo_dichiarante1 + (String) IndiceVector.elementAt(0) + s4;
            Testo = Testo + Titolo_dichiarante2 + (String) IndiceVector.elementAt(1) + s4;
            Testo = Testo + Titolo_dichiarante3 + (String) IndiceVector.elementAt(2) + s4;
            Testo = Testo + Titolo_dichiarante4 + (String) IndiceVector.elementAt(3) + s4;
            Testo = Testo + Titolo_dichiarante5 + (String) IndiceVector.elementAt(4) + s4;
            Testo = Testo + indent_ + (String) IndiceVector.elementAt(5) + s4;
            Testo = Testo + Linea;

        }

        // Signature data: entry 0 goes beside the title and entry 1 on an indented line below it.
        IndiceVector = DR.getDatoVettore("FIRMA");

        Testo = Testo + Titolo_firma + (String) IndiceVector.elementAt(0) + s4;
        Testo = Testo + indent_ + (String) IndiceVector.elementAt(1) + s4;
        Testo = Testo + Linea;

        if (recordQ.substring(27, 30).equals("IVA"))
        {    //vengono inviate le dicitura dell'UNI
            IndiceVector = DR.getDatoVettore("PRESENTAZIONE_UNI");
        }
        else
        {
            IndiceVector = DR.getDatoVettore("PRESENTAZIONE");
        }

        // Entries 0 and 1 go beside the two title lines; the loop prints any further entries from
        // index 2 onward, each indented.
        Testo = Testo + s3 + Titolo_impegno + (String) IndiceVector.elementAt(0) + s4;

        Testo = Testo + Titolo_telematica + (String) IndiceVector.elementAt(1) + s4;

        for (int k = 2; k < IndiceVector.size(); k++)
        {
            Testo = Testo + indent_ + (String) IndiceVector.elementAt(k) + s4;
        }

        Testo = Testo + Linea;

        Testo = Testo + s3 + getVisto(recordQ);

        Testo = Testo + Linea;

        // The tax certification section is added only for IVA.
        if (recordQ.substring(27, 30).equals("IVA"))
        {

            Testo = Testo + s3 + getCertifTributaria(recordQ);
            Testo = Testo + Linea;

        }

        IndiceVector = DR.getDatoVettore("TIPO_DICH");

        Testo = Testo + s3 + Titolo_tipo + (String) IndiceVector.elementAt(0) + s4;
        Testo = Testo + indent_ + (String) IndiceVector.elementAt(1) + s4;

        Testo = Testo + Linea;

        // The final line is added only for "E" output of records with "R" at position 17.
        if (tipoChiamata.equals("E"))
        {
            if (recordQ.substring(17, 18).equals("R"))
            {

                Testo = Testo + s3 + getRigaFinale(recordQ);

            }

        }

        // Every body ends with s4 then s3, before the caller adds its own rows.
        Testo = Testo + s4 + s3;

        return Testo;

    }

}

/*
 * Builds the text lines of a declaration receipt from two fixed-width records, a P record and an
 * R/Q record. Callers store the records with setRecordP and setRecordR_Q, pick the output style
 * with setTipoChiamata, and then ask getDato for single strings or getDatoVettore for lists of
 * lines. Each key goes to a private builder that slices fixed character ranges and turns flags
 * into labels, using the LeggiCodici, LeggiScarti and DiaDecoder tables and the quadri text files.
 * Style "I" gives <br> and <strong>, "P" gives plain newlines, and any other style gives "\n" with
 * "~2"/"~1" markers. getIrreg and getIrreg_INPDAP reset and set asterisco and error_0021, which
 * getAster and getSegnal_INPDAP read later, so the irregularity list must be built first.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * All state lives in instance fields, so one instance holds one receipt at a time. recordR_Q is
 * the main record: characters 27–30 hold the model code tested throughout, 27–32 hold the model
 * plus a two-character suffix, and character 17 holds the letter R or Q. Every builder slices
 * fixed offsets, so a record shorter than the highest offset a builder reads throws
 * StringIndexOutOfBoundsException; the limits are 2039 for recordR_Q in getHashRicevuta and 653
 * for recordP in getRiscontroRic. The same offsets carry different fields in different models,
 * which is why many builders test the model code first.
 */
public class DatiRicevuta09 {
    /**
     * Table loaded by leggiQuadri and read straight afterwards by getQuadri and getQuadriUNI. Each
     * entry is a four-digit start offset, a four-digit end offset and a label. The table is
     * replaced on every load, so its contents always belong to the last table code requested.
     */
    private Vector tabellaQuadri = null;
    /**
     * Platform path separator, used by leggiQuadri when it builds the path of the quadri file.
     */
    private static String FS = File.separator;

    /**
     * Returned by getModello. Nothing in this class assigns it after the empty initial value.
     */
    private String modello = "";

    /**
     * Set to true by getIrreg and getIrreg_INPDAP when an error block carries the repeat flag '*'
     * and the list is not for the popup. Both methods reset it to false first, and getAster reads
     * it.
     */
    protected boolean asterisco = false;

    /**
     * Header record. It is read for the user and delegate data, the file name, the supply numbers
     * and the software version. The choice methods also test its characters 60–63 and 145–161 to
     * decide whether to hide the chosen beneficiary.
     */
    private String recordP = ""; // record P

	//dati che servono per gestire i recordR con codice 09
    private String recordR_Q = ""; // record R/Q

    /**
     * The value "E" is also tested. It forces the short espressa/non espressa wording in the
     * choice methods and changes the quadri file path in leggiQuadri.
     */
    private String tipoChiamata = ""; // tipo di chiamata: "I" (HTML), "P" o altro

	//tipo di unico
    private String tipoUnico = "";
    /**
     * Cleared at the start of getIrreg and getIrreg_INPDAP. getIrreg_INPDAP sets it to "1" when it
     * meets error code 0021. controllaCF reads it to choose the message prefix, and
     * getSegnal_INPDAP reads it to decide whether to rerun the fiscal code checks for a Q record.
     */
    private String error_0021 = "";

    /**
     * Recomputed on every getDatiCont call. It becomes false only for a U model that has no
     * significant section, and that case adds the closing 'Non risultano quadri compilati' line.
     */
    private boolean senzadati = true;

    /**
     * Decoder obtained in leggiDiagn for the current model code. It stays in the field between
     * calls but is fetched again on every call.
     */
    private DiaDecoder DD = null;

    /**
     * Spezza la denominazione in due parti all'ultimo spazio che rientra
     * nella lunghezza indicata; senza spazi taglia alla lunghezza.
     */
    private Vector aggiustaDenom(String denom, int lunghezza) {
        // Walks temp back one word at a time, cutting at its last space, until it fits. The first
        // part is the shortened temp. The second part is everything in the full denom after the
        // last space used, so it can still be longer than lunghezza. Example: 'ALFA BETA GAMMA'
        // with lunghezza 10 cuts at index 9 and gives 'ALFA BETA' and 'GAMMA'. A denom no longer
        // than lunghezza gives an empty vector, which is why callers call this only for longer
        // names.
        Vector denomSpezzata = new Vector();
        String temp = denom;
        String modificaTemp = "";
        int pos = 0;
        int stop = 0;

        if (denom.length() > lunghezza) {
            while (temp.length() > lunghezza && stop == 0) {
                pos = temp.lastIndexOf(" ");
                // No space left in temp means the first word alone is too long. The split then
                // falls back to a hard cut of the original denom, and stop ends the loop. Example:
                // 'ABCDEFGHIJKL' with 10 gives 'ABCDEFGHIJ' and 'KL'.
                if (pos == -1) {
                    denomSpezzata.addElement(denom.substring(0, lunghezza));
                    denomSpezzata.addElement(denom.substring(lunghezza));
                    stop = 1;
                } else {
                    modificaTemp = temp.substring(0, pos);
                    temp = modificaTemp;
                }
            } // while (temp.length() > lunghezza && stop == 0)
            // Reached only after a word-boundary cut. pos is the space of the last shortening, so
            // pos + 1 is where the second part begins.
            if (stop == 0) {
                denomSpezzata.addElement(temp);
                denomSpezzata.addElement(denom.substring(pos + 1));
            }
        } // if (denom.length() > lunghezza)
        return denomSpezzata;
    } // private Vector aggiustaDenom (String denom, int lunghezza)

    /**
     * Questo metodo serve per allineare a destra un importo non espresso in
     * centesimi di euro.
     */
    public String allineaImporto(String numero, int lunghezza) {
        // Formats the value through formattaImporto, pads it on the left with zeros to lunghezza,
        // blanks the leading zeros except in the last column, and appends ',00'. Example: '1234'
        // with 16 becomes '1.234', then eleven zeros plus '1.234', then eleven spaces plus
        // '1.234,00'. An empty or all-zero input ends as fifteen spaces plus '0,00'.
        // getDatiAdesioneVersamenti looks for exactly that value and replaces it with '---'.
        String numFormattato = "";

        char bufferChar[] = new char[lunghezza];
        char bufferOutChar[] = new char[lunghezza];
        boolean termZeri = false;

        numFormattato = formattaImporto(numero);

        // The loop only pads. A formatted value already longer than lunghezza is left as it is,
        // and the copy below keeps only its first lunghezza characters.
        while (numFormattato.length() < lunghezza) {
            numFormattato = new StringBuffer("0").append(
                                    numFormattato).toString();
        }

        for (int i = 0; i < lunghezza; i++) {
            bufferChar[i] = numFormattato.substring(i, i + 1).charAt(0);
            // termZeri becomes true at the first non-zero character, so later zeros stay. The test
            // i < lunghezza - 1 keeps the last column even when it is a zero, so a zero amount
            // still shows one '0'.
            if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza -
                    1)) {
                bufferOutChar[i] = ' ';
            } else {
                termZeri = true;
                bufferOutChar[i] = bufferChar[i];
            } // if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza - 1))
        } // for (int i = 0; i < lunghezza; i++)

        numFormattato = new String(bufferOutChar);
        // formattaImporto turns '--' into '--' (one dash as the sign, one as the body). That value
        // gets three more leading spaces and no ',00', so it shows as a dash marker instead of an
        // amount.
        if (numFormattato.trim().equals("--")) {
            numFormattato = new StringBuffer("   ").append(
                                    numFormattato).toString();
        } else {
            numFormattato = new StringBuffer(numFormattato).append(",00").
                            toString();
        }
        return numFormattato;
    } // public String allineaImporto(String numero, int lunghezza)

    /**
     * Questo metodo serve per allineare a destra un numero.
     */
    public String allineaNumero(String numero, int lunghezza) {
        // Uses the same padding and zero blanking as allineaImporto, but without formattaImporto
        // and without ',00'. '42' with 8 gives six spaces plus '42'. '' or '0' gives seven spaces
        // plus '0'. Input longer than lunghezza is cut to its first lunghezza characters by the
        // copy loop.
        String numFormattato = "";

        char bufferChar[] = new char[lunghezza];
        char bufferOutChar[] = new char[lunghezza];
        boolean termZeri = false;

        numFormattato = numero;

        while (numFormattato.length() < lunghezza) {
            numFormattato = new StringBuffer("0").append(
                                    numFormattato).toString();
        }

        for (int i = 0; i < lunghezza; i++) {
            bufferChar[i] = numFormattato.substring(i, i + 1).charAt(0);
            if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza -
                    1)) {
                bufferOutChar[i] = ' ';
            } else {
                termZeri = true;
                bufferOutChar[i] = bufferChar[i];
            } // if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza - 1))
        } // for (int i = 0; i < lunghezza; i++)

        numFormattato = new String(bufferOutChar);
        return numFormattato;
    } // public String allineaNumero(String numero, int lunghezza)

    /**
     * Spezza la stringa in righe (78 caratteri la prima, 68 le successive)
     * separate da un a capo con rientro.
     */
    private String contaCaratteri(String stringa) {
            // Builds one string instead of a list. Each cut point is the last space inside the
            // current limit, or a hard cut at the limit when there is no space. Example: a
            // 100-character text whose last space within 78 is at index 70 gives the first 70
            // characters, then a newline with ten spaces and the remaining 29 characters. After
            // the first line the limit drops to 68 to leave room for the indent.
            String separatore = " ";
            String stringa2 = "";
            String temp = "";
            int lunghezza = 78;
            int aCapo = 0;
            int pos = 0;
            int stop = 0;

            while (stringa.length() > lunghezza) {
                    stop = 0;
                    pos = stringa.substring(0, lunghezza).lastIndexOf(separatore);
                    if (pos == -1) {
                            stop = 1;
                            pos = lunghezza;
                    } // if (pos == -1)
                    stringa2 = stringa.substring(0, pos);
                    // Skip the space used as the cut so the next piece does not start with it. A
                    // hard cut keeps every character.
                    if (stop == 0) {
                            pos++;
                    } // if (stop == 0)
                    // The newline plus ten-space indent goes before every piece except the first.
                    if (aCapo > 0) {
                            temp = new StringBuffer(
                                            temp).append("\n          ").toString();
                    }
                    temp = new StringBuffer(temp).append(stringa2).toString();
                    stringa = stringa.substring(pos);
                    aCapo++;
                    lunghezza = 68;
            } // while (stringa.length() > lunghezza)
            // The remainder always starts on a new indented line. When the whole input already
            // fits in 78 characters the loop does not run, and the result begins with that newline
            // and indent.
            if (stringa.length() > 0) {
                    temp = new StringBuffer(temp).append("\n          ").append(
                                    stringa).toString();
            } // if (stringa.length() > 0)
            return temp;
    } // private String contaCaratteri (String stringa)

        /**
         * Spezza la stringa in parti di al massimo la lunghezza indicata,
         * tagliando all'ultimo spazio.
         */
        private Vector contaCaratteri(String stringa, int lunghezza) {
            // Returns a list instead of a joined string; callers print the first element after a
            // label and indent the rest under it. Example: 'AA BB CC DD' with 5 gives 'AA', 'BB'
            // and 'CC DD'. Each cut stops at the last space inside the first five characters, and
            // the remainder 'CC DD' fits exactly.
            String separatore = " ";
            String stringa2 = "";
            Vector listaStringhe = new Vector();
            int pos = 0;

        while (stringa.length() > lunghezza) {
            // The space is searched inside the trimmed window of lunghezza characters. When there
            // is no space, pos becomes lunghezza and the piece is the whole window: 'ABCDEFG' with
            // 5 gives 'ABCDE' and then 'FG'.
            pos = stringa.substring(0, lunghezza).trim().lastIndexOf(separatore);
            if (pos == -1) {
                pos = lunghezza;
                    } // if (pos == -1)
                    stringa2 = stringa.substring(0, pos).trim();
                    listaStringhe.addElement(stringa2);
                    // After a hard cut at lunghezza, stringa resumes right at the cut.
                    if (pos != lunghezza) {
                        stringa = stringa.substring(pos + 1).trim();
                    } else {
                        stringa = stringa.substring(pos).trim();
                    }
            } // while (stringa.length() > lunghezza)
            // The remainder is added unless it is empty after a hard cut at lunghezza.
            if (!(pos == lunghezza) || stringa.length() > 0) {
                    listaStringhe.addElement(stringa);
            } // if (!(pos == lunghezza))

            return listaStringhe;
    } // private Vector contaCaratteri (String stringa, int lunghezza)

        /**
         * Restituisce i messaggi sugli esiti del controllo dei codici fiscali
         * del contribuente e del coniuge dichiarante.
         */
        private Vector controllaCF(String record, String chiamante) {
            // Runs only for model codes starting SC, CNM, U, 77, 730, IVA or IVC; any other model
            // returns an empty list. The outcomes come from fixed fields. Character 618 is the
            // taxpayer's outcome and 616–618 its detail; 621 and 619–621 are the same for the
            // spouse, whose code is at 231–247. '2' with detail '03' reports an omocodice base,
            // '2' otherwise reports a missing registration over two lines, and '3' reports a wrong
            // code. Called from getIrreg_INPDAP with 'I' and from getSegnal_INPDAP with 'S'.
            Vector matriceCFErrori = new Vector();
            String contr_CF = "";
            String coniu_CF = "";
            String tabPerFasullo = "";
      
            if (recordR_Q.substring(27, 30).startsWith("SC") || 
                recordR_Q.substring(27, 30).startsWith("CNM") ||
                recordR_Q.substring(27, 30).startsWith("U") ||
                recordR_Q.substring(27, 30).startsWith("77") ||
                recordR_Q.substring(27, 30).startsWith("730") ||
                recordR_Q.substring(27, 30).startsWith("IVA") ||
                recordR_Q.substring(27, 30).startsWith("IVC")) {
      
                    // contr_CF is the taxpayer code at 38–54, trimmed, and it appears between
                    // brackets in each message.
                    contr_CF = getContr_CF();
                    getDichiarante_CF();
                    // The prefix is joined directly to 'l codice fiscale'. 'I' therefore forms the
                    // sentence 'Il codice ...', and '- i' forms the list item '- il codice ...'.
                    tabPerFasullo = "I";
                    
                    // && binds tighter than ||, so this reads: R, or (Q and error_0021 not '1').
                    // Every R record gets the list-item prefix. A Q record keeps 'I' when
                    // getIrreg_INPDAP has flagged error 0021, so its lines read as the description
                    // of that error.
                    if (recordR_Q.substring(17, 18).equals("R")
                            || recordR_Q.substring(17, 18).equals("Q") &&
                            error_0021.equals("1")==false) {
                                    tabPerFasullo = "- i";
                    }


                    // Models other than 730 check only the taxpayer. The spouse fields are read
                    // only in the two 730 branches below.
                    if (!recordR_Q.substring(27, 30).startsWith("730")) {
                            if (recordR_Q.substring(618, 619).equals("2")) {
                                    if (recordR_Q.substring(616, 618).equals("03")) {
                                            matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                            "l codice fiscale del contribuente [").append(contr_CF).append(
                                                            "] risulta base di omocodice").toString());
                                    } else {
                                            matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                            "l codice fiscale del contribuente [").append(contr_CF).append(
                                                            "] non risulta registrato").toString());
                                            matriceCFErrori.addElement(
                                                    "  in anagrafe tributaria");
                                    } // recordR_Q.substring(616, 618).equals("03")
                            } else if (recordR_Q.substring(618, 619).equals("3")) {
                                    matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                    "l codice fiscale del contribuente [").append(contr_CF).append(
                                                    "] risulta errato").toString());
                            } // recordR_Q.substring(618, 619).equals("2")
                    } // if (!(recordR_Q.substring(27, 30).startsWith("730")))

                    else if (chiamante.equals("I")) {
                                    // For a 730 called from the irregularity list ('I'), the
                                    // sentence prefix is forced. All outcomes are reported for
                                    // both the taxpayer and the spouse, with the 'errato' case
                                    // tested before the '2' cases.
                                    tabPerFasullo = "I";
                                    if (recordR_Q.substring(618, 619).equals("3")) {
                                            matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                            "l codice fiscale del contribuente [").append(contr_CF).
                                                            append(
                                                                            "] risulta errato").toString());
                                    }
                                    if (recordR_Q.substring(618, 619).equals("2")) {
                                            if (recordR_Q.substring(616, 618).equals("03")) {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                    "l codice fiscale del contribuente [").append(
                                                                    contr_CF).append(
                                                                    "] risulta base di omocodice").toString());
                                            } else {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                            "l codice fiscale del contribuente [").append(
                                                                                    contr_CF).append(
                                                                                                    "] non risulta registrato").toString());
                                                    matriceCFErrori.addElement(
                                                                    "  in anagrafe tributaria");
                                            } // recordR_Q.substring(616, 618).equals("03")
                                    } // recordR_Q.substring(618, 619).equals("2")

                                    // The spouse code is the raw 16 characters at 231–247, not
                                    // trimmed.
                                    coniu_CF = recordR_Q.substring(231, 247);

                                    if (recordR_Q.substring(621, 622).equals("3")) {
                                            matriceCFErrori.addElement(new StringBuffer(
                                                            tabPerFasullo).append("l codice fiscale del coniuge dichiarante [").append(
                                                            coniu_CF).append("] risulta errato").toString());
                                    }
                                    if (recordR_Q.substring(621, 622).equals("2")) {
                                            if (recordR_Q.substring(619, 621).equals("03")) {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                    "l codice fiscale del coniuge dichiarante [").append(
                                                                    coniu_CF).append(
                                                                    "] risulta base di omocodice").toString());
                                            } else {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                            "l codice fiscale del coniuge dichiarante [").append(
                                                                            coniu_CF).append(
                                                                                            "] non risulta registrato").toString());
                                                    matriceCFErrori.addElement(
                                                                    "  in anagrafe tributaria");
                                            } // recordR_Q.substring(619, 621).equals("03")
                                    } // recordR_Q.substring(621, 622).equals("2")
                                } // else if (chiamante.equals ("I"))
                                else {
                                            // Any other caller on a 730 gets list items and only
                                            // the '2' outcomes for taxpayer and spouse. A '3' flag
                                            // adds no line in this branch.
                                            tabPerFasullo = "- i";
                                            if (recordR_Q.substring(618, 619).equals("2")) {
                                                    if (recordR_Q.substring(616, 618).equals("03")) {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                            "l codice fiscale del contribuente [").append(
                                                                            contr_CF).append(
                                                                                            "] risulta base di omocodice").toString());
                                                    } else {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                                    "l codice fiscale del contribuente [").append(
                                                                                    contr_CF).append(
                                                                                                    "] non risulta registrato").toString());
                                                            matriceCFErrori.addElement(
                                                                            "  in anagrafe tributaria");
                                                    } // recordR_Q.substring(616, 618).equals("03")
                                            } // recordR_Q.substring(618, 619).equals("2")

                                            coniu_CF = recordR_Q.substring(231, 247);

                                            if (recordR_Q.substring(621, 622).equals("2")) {
                                                    if (recordR_Q.substring(619, 621).equals("03")) {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                            "l codice fiscale del coniuge dichiarante [").append(
                                                                            coniu_CF).append(
                                                                                            "] risulta base di omocodice").toString());
                                                    } else {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                                    "l codice fiscale del coniuge dichiarante [").append(
                                                                                    coniu_CF).append(
                                                                                                    "] non risulta registrato").toString());
                                                            matriceCFErrori.addElement(
                                                                            "  in anagrafe tributaria");
                                                    } // recordR_Q.substring(619, 621).equals("03")
                                            } // recordR_Q.substring(621, 622).equals("2")

                            } // else


            } // if (recordR_Q.substring(27, 30).startsWith("SC") || ... )

            return matriceCFErrori;
    } // private Vector controllaCF (String record, String chiamante)


        /**
         * Restituisce i messaggi sugli esiti del controllo dei codici fiscali
         * del contribuente e del coniuge dichiarante.
         */
        private Vector controllaCF(String record, String chiamante, String unico) {
            // Repeats the checks of the two-argument overload on the same fields with the same
            // prefixes. For the same recordR_Q, error_0021 and chiamante it produces the same
            // messages.
            Vector matriceCFErrori = new Vector();
            String contr_CF = "";
            String coniu_CF = "";
            String tabPerFasullo = "";

            if (recordR_Q.substring(27, 30).startsWith("SC") || 
                recordR_Q.substring(27, 30).startsWith("CNM") ||
                recordR_Q.substring(27, 30).startsWith("U") ||
                recordR_Q.substring(27, 30).startsWith("77") ||
                recordR_Q.substring(27, 30).startsWith("730") ||
                recordR_Q.substring(27, 30).startsWith("IVA") ||
                recordR_Q.substring(27, 30).startsWith("IVC")) {
      

                    contr_CF = getContr_CF();
                    getDichiarante_CF();

                    tabPerFasullo = "I";
                    if (recordR_Q.substring(17, 18).equals("R")
                        || recordR_Q.substring(17, 18).equals("Q") &&
                        !error_0021.equals("1")) {
                    tabPerFasullo = "- i";
                        }

                    if (!recordR_Q.substring(27, 30).startsWith("730")) {
                        if (recordR_Q.substring(618, 619).equals("2")) {
                                if (recordR_Q.substring(616, 618).equals("03")) {
                                        matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                        "l codice fiscale del contribuente [").append(contr_CF).append(
                                                        "] risulta base di omocodice").toString());
                                } else {
                                        matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                        "l codice fiscale del contribuente [").append(contr_CF).append(
                                                        "] non risulta registrato").toString());
                                        matriceCFErrori.addElement(
                                                "  in anagrafe tributaria");
                                } // if (recordR_Q.substring(616, 618).equals("03"))
                        } // if recordR_Q.substring(618, 619).equals("2"))
                        else if (recordR_Q.substring(618, 619).equals("3")) {
                                matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                "l codice fiscale del contribuente [").append(contr_CF).append(
                                                "] risulta errato").toString());
                        } // recordR_Q.substring(618, 619).equals("3")
                    } // if (!(recordR_Q.substring(27, 30).startsWith("730")))

                    else if (chiamante.equals("I")) {
                                    tabPerFasullo = "I";
                                    if (recordR_Q.substring(618, 619).equals("3")) {
                                            matriceCFErrori.addElement(new StringBuffer(tabPerFasullo).append(
                                                            "l codice fiscale del contribuente [").append(contr_CF).
                                                            append(
                                                                            "] risulta errato").toString());
                                    }
                                    if (recordR_Q.substring(618, 619).equals("2")) {
                                            if (recordR_Q.substring(616, 618).equals("03")) {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                    "l codice fiscale del contribuente [").append(
                                                                    contr_CF).append(
                                                                    "] risulta base di omocodice").toString());
                                            } else {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                            "l codice fiscale del contribuente [").append(
                                                                            contr_CF).append(
                                                                                            "] non risulta registrato").toString());
                                                    matriceCFErrori.addElement(
                                                                    "  in anagrafe tributaria");
                                            } // recordR_Q.substring(616, 618).equals("03")
                                    } // recordR_Q.substring(618, 619).equals("2")

                                    coniu_CF = recordR_Q.substring(231, 247);

                                    if (recordR_Q.substring(621, 622).equals("3")) {
                                            matriceCFErrori.addElement(new StringBuffer(
                                                            tabPerFasullo).append(
                                                            "l codice fiscale del coniuge dichiarante [").append(
                                                            coniu_CF).append(
                                                            "] risulta errato").toString());
                                    }
                                    if (recordR_Q.substring(621, 622).equals("2")) {
                                            if (recordR_Q.substring(619, 621).equals("03")) {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                    "l codice fiscale del coniuge dichiarante [").append(
                                                                    coniu_CF).append(
                                                                    "] risulta base di omocodice").toString());
                                            } else {
                                                    matriceCFErrori.addElement(new StringBuffer(
                                                                    tabPerFasullo).append(
                                                                            "l codice fiscale del coniuge dichiarante [").append(
                                                                            coniu_CF).append(
                                                                                            "] non risulta registrato").toString());
                                                    matriceCFErrori.addElement(
                                                                    "  in anagrafe tributaria");
                                            } // recordR_Q.substring(619, 621).equals("03")
                                    } // recordR_Q.substring(621, 622).equals("2")
                                } // else if (chiamante.equals ("I"))
                                else {
                                            tabPerFasullo = "- i";
                                            if (recordR_Q.substring(618, 619).equals("2")) {
                                                    if (recordR_Q.substring(616, 618).equals("03")) {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                            "l codice fiscale del contribuente [").append(
                                                                            contr_CF).append(
                                                                                            "] risulta base di omocodice").toString());
                                                    } else {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                                    "l codice fiscale del contribuente [").append(
                                                                                    contr_CF).append(
                                                                                                    "] non risulta registrato").toString());
                                                            matriceCFErrori.addElement(
                                                                            "  in anagrafe tributaria");
                                                    } // recordR_Q.substring(616, 618).equals("03")
                                            } // recordR_Q.substring(618, 619).equals("2")

                                            coniu_CF = recordR_Q.substring(231, 247);

                                            if (recordR_Q.substring(621, 622).equals("2")) {
                                                    if (recordR_Q.substring(619, 621).equals("03")) {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                            "l codice fiscale del coniuge dichiarante [").append(
                                                                            coniu_CF).append(
                                                                                            "] risulta base di omocodice").toString());
                                                    } else {
                                                            matriceCFErrori.addElement(new StringBuffer(
                                                                            tabPerFasullo).append(
                                                                                    "l codice fiscale del coniuge dichiarante [").append(
                                                                                    coniu_CF).append(
                                                                                                    "] non risulta registrato").toString());
                                                            matriceCFErrori.addElement(
                                                                            "  in anagrafe tributaria");
                                                    } // recordR_Q.substring(619, 621).equals("03")
                                            } // recordR_Q.substring(621, 622).equals("2")

                            } // else

            } // if (recordR_Q.substring(27, 30).startsWith("SC") || ... )
            return matriceCFErrori;
    } // private Vector controllaCF (String record, String chiamante, String unico)

    /**
    * Descrive la dichiarazione che modifica parzialmente una precedente:
    * protocollo, certificazioni e quadri presenti.
    */
    private String controllaSostitutiva() {
        // Returns an empty string unless the 23-character protocol at 1926–1949 is filled and not
        // zero. Otherwise it prints the 17-character part and the 6-character part joined by ' -
        // ', then the optional certificate counts and box letters. Used by getSegnal and
        // getSegnal_INPDAP only for model 77S. The first sentence carries its own fixed newline
        // before 'protocollo' in every style; only separatore switches to <br>.
        String sostitutiva = "";
        String infoCert1 = "";
        String infoCert2 = "";
        String separatore = "\n";
        String quadri = "";

        if (tipoChiamata.equals("I")) {
            separatore = "<br>";
        } // if (tipoChiamata.equals ("I"))
        if (!recordR_Q.substring(1926, 1949).trim().equals("") &&
                          !recordR_Q.substring(1926, 1949).trim().equals("0") &&
                          !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000")){

            sostitutiva = new StringBuffer(separatore).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo ").append(recordR_Q.substring(1926, 1943)).append(" - ").append(recordR_Q.substring(1943, 1949)).append(" ed e' composta da:").toString();

            if (!recordR_Q.substring(1951, 1959).trim().equals("") &&
                !recordR_Q.substring(1951, 1959).trim().equals("0")
                && !recordR_Q.substring(1951, 1959).trim().equals("00000000")) { //c'e' la certificaz 1
                // Counts are re-aligned to eight columns by allineaNumero, so '00000012' becomes
                // six spaces plus '12'. Blank, '0' or eight zeros skip the line.
                infoCert1 = allineaNumero(recordR_Q.substring(1951, 1959).trim(), 8);

                infoCert1 = new StringBuffer(separatore).append("    Certificazioni lavoro dipendente e assimilati: ").append(infoCert1).toString();
            } // if c'e' la certificaz 1


            if (!recordR_Q.substring(1959, 1967).trim().equals("") &&
                !recordR_Q.substring(1959, 1967).trim().equals("0")
                && !recordR_Q.substring(1959, 1967).trim().equals("00000000")) { //c'e' la certificaz 2
                infoCert2 = allineaNumero(recordR_Q.substring(1959, 1967).trim(), 8);

                infoCert2 = new StringBuffer(separatore).append("    Certificazioni lavoro autonomo e provvigioni : ").append(infoCert2).toString();
            } // if c'e' la certificaz 2


            // Each flag set to '1' appends one two-letter box label. The flags sit at 259, 1949,
            // 260 and 1950 and are printed in the order SS, ST, SV, SX.
            if (recordR_Q.substring(259, 260).trim().equals("1")) {
                quadri = "SS  ";
            } // if ("1")

            if (recordR_Q.substring(1949, 1950).trim().equals("1")) {
              quadri = new StringBuffer(quadri).append("ST  ").toString();
            } // if ("1")

            if (recordR_Q.substring(260, 261).trim().equals("1")) {
              quadri = new StringBuffer(quadri).append("SV  ").toString();
            } // if ("1")

            if (recordR_Q.substring(1950, 1951).trim().equals("1")) {
              quadri = new StringBuffer(quadri).append("SX").toString();
            } // if ("1")

          // With no flag set, the 'Quadri' line is left out entirely instead of being printed
          // empty.
          if (!quadri.equals("")) {
                quadri = new StringBuffer(separatore).append("    Quadri: ").append(quadri).toString();
          } // if (!quadri.equals(""))
          sostitutiva = new StringBuffer(sostitutiva).append(infoCert1).append(infoCert2).append(quadri).toString();

          } // if dichiarazione sostitutiva
          return sostitutiva;
    } // private String controllaSostitutiva()

    /**
    * Elimina dalla stringa i caratteri '"', '(' e ')'.
    */
    private String controllaStringa(String stringa) {
          // Copies, one at a time, every character whose code is not 34, 40 or 41. Example: 'ALFA
          // (BETA)' becomes 'ALFA BETA'. getErede, getEredeIRAP and getRappr pass names through it
          // before printing.
          String stringaOutput = "";
          int lunghezza = 0;
          lunghezza = stringa.length();
          int k = 34;
          int l = 40;
          int m = 41;
          char buffer = ' ';

          for (int i = 0; i < lunghezza; i++) {
            buffer = stringa.charAt(i);
            if (buffer != k && buffer != l && buffer != m) {
              stringaOutput = new StringBuffer(stringaOutput).append(stringa.substring(
                      i, i + 1)).toString();
            } // if (buffer != k && buffer != l && buffer != m)
          } // for (int i = 0; i < lunghezza; i++)
          return stringaOutput;
    } // private String controllaStringa (String stringa)


    /**
     * Questo metodo serve per formattare un importo non espresso in
     * centesimi di euro.
     */
    public String formattaImporto(String importo) {
            // Groups the integer digits in threes with dots and keeps a leading minus. Example:
            // '-0012345' is trimmed, its '-' moves to segno, the zeros are dropped to give '12345'
            // (length 5, resto 2), '12' is taken, '.345' is appended, and the sign is restored as
            // '-12.345'. Values of three digits or fewer pass through unchanged, and '000' reduces
            // to '0'. Every character after the sign is grouped as if it were a digit.
            int k = 0;
            String risultato = "";
            String segno = "";

            importo = importo.trim();

            if (importo.startsWith("-")) {
                    segno = importo.substring(0, 1);
                    importo = importo.substring(1);
            } // if (importo.startsWith("-"))

            // Leading zeros of a zero-filled field are dropped, so they get no dots.
            while (importo.length() > 1 && importo.startsWith("0")) importo = importo.substring(1);
            int lunghezza = importo.length();
            int pos = 0;

            if (lunghezza > 3) { // importo va formattato
                    int resto = lunghezza % 3;
                    if (resto > 0) {
                            risultato = importo.substring(0, resto); // prima parte
                    } // if (resto > 0)
                    // k is the number of full triples after the leading partial group. For
                    // '12345', k is 1 and pos starts at 2.
                    k = lunghezza / 3;
                    pos = resto;

                    for (int i = 0; i < k; i++) {
                            // When the length is a multiple of three there is no leading group, so
                            // the first triple must not get a dot. '123456' becomes '123.456', not
                            // '.123.456'.
                            if (resto == 0 && i == 0) {
                                    risultato = new StringBuffer(
                                                    risultato).append(importo.substring(pos, pos + 3)).toString();
                            } // if (resto == 0 && i == 0)
                            else {
                                    risultato = new StringBuffer(risultato).append('.').append(
                                                    importo.substring(pos, pos + 3)).toString();
                            } // else if (resto == 0 && i == 0)
                            pos = pos + 3;
                    } // for (int i = 0; i < k; i++)
            } // if (lunghezza > 3) // importo va formattato
            else {
                    risultato = importo;
            } // else if (lunghezza > 3) // importo va formattato

            if (segno.equals("-")) {
                    risultato = new StringBuffer(segno).append(risultato).toString();
            } // if (segno.equals("-"))
            return risultato;
    } // public String formattaImporto(String importo)


        /**
         * Restituisce la descrizione della scelta del 5 per mille del coniuge.
         */
        private String get5XMilleConiuge() {
            // Works in three steps. First it checks the anomaly flags at 402 and 403. When both
            // are '0' it reads the beneficiary code at 370–381 and the choice at 369. Last it
            // picks the short or the full wording. Example outside the masking cases: choice '3'
            // with code 12345678901 gives separatore, 'Finanziamento della ricerca sanitaria',
            // separatore, a space, separatore and 'Codice fiscale del beneficiario: 12345678901'.
            // A choice without a code prints an empty code, while get5XMilleDichiarante prints
            // '---'.
            String risultato = "non espressa";
            String scelta = "";
            String codiceFiscale = "";
            String separatore = "\n";

            if (tipoChiamata.equals("I")) {
                    separatore = "<br>";
            } // if (tipoChiamata.equals("I"))

            if (tipoChiamata.equals("P")) {
                    separatore = "\n";
            } // if (tipoChiamata.equals("P"))


            // A '0' at 402 with anything but '0' at 403 returns ' espressa con anomalia' before
            // any choice is read.
            if (recordR_Q.substring(402, 403).equals("0") &&
                            !recordR_Q.substring(403, 404).equals("0")) { //anomalia
                    risultato = " espressa con anomalia";
                    return risultato;
            } // if (recordR_Q.substring(402, 403).equals("0") && !recordR_Q.substring(403, 404).equals("0"))

            if (recordR_Q.substring(402, 403).equals("0") &&
                            recordR_Q.substring(403, 404).equals("0")) { //5X1000

                    // The code is kept only when it is not eleven zeros, blank or '0'.
                    if (!recordR_Q.substring(370, 381).equals("00000000000") &&
                                    !recordR_Q.substring(370, 381).trim().equals("") &&
                                    !recordR_Q.substring(370, 381).trim().equals("0")) { //CoFi
                            codiceFiscale = recordR_Q.substring(370, 381);
                    } // if (!recordR_Q.substring(370, 381).trim().equals(""))


                    // Choice codes 1 to 5 map to five texts; texts 1 and 5 are long and have
                    // separatore breaks inside them. Any other value leaves scelta empty, which
                    // counts as not expressed.
                    if (recordR_Q.substring(369, 370).equals("1")) {
                            scelta = new StringBuffer(
                                            "Sostegno del volontariato e delle altre organizzazioni non lucrative ").append(
                                            separatore).append(
                                            "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e ").append(
                                            separatore).append("fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, ").append(
                                            separatore).append("del D.Lgs. n. 460 del 1997").toString();
                    } // if (recordR_Q.substring(369, 370).equals ("1"))
                    else if (recordR_Q.substring(369, 370).equals("2")) {
                            scelta = "Finanziamento della ricerca scientifica e della universita'";
                    } // if (recordR_Q.substring(369, 370).equals ("2"))
                    else if (recordR_Q.substring(369, 370).equals("3")) {
                            scelta = "Finanziamento della ricerca sanitaria";
                    } // if (recordR_Q.substring(369, 370).equals ("3"))
                    else if (recordR_Q.substring(369, 370).equals("4")) {
                            scelta = "Sostegno delle attivita' sociali svolte dal comune di residenza";
                    } // if (recordR_Q.substring(369, 370).equals ("4"))
                    else if (recordR_Q.substring(369, 370).equals("5")) {
                            scelta = new StringBuffer(
                                            "Sostegno alle associazioni sportive dilettantistiche riconosciute ai ").append(
                                            separatore).append("fini sportivi dal CONI a norma di legge").toString();
                    } // if (recordR_Q.substring(369, 370).equals ("5"))
            } // if (recordR_Q.substring(402, 403).equals("0") && recordR_Q.substring(403, 404).equals("0"))
            // These conditions hide the beneficiary: recordP type X10 or Q20, a code at recordP
            // 145–161 (the one getCFDelegato returns) starting with 2000, or style 'E'. In those
            // cases only ' espressa' or ' non espressa' is returned, each with a leading space.
            if (recordP.substring(60, 63).equals("X10") ||
                            recordP.substring(60, 63).equals("Q20") ||
                            recordP.substring(145, 161).trim().startsWith("2000") ||
                            (tipoChiamata.equals("E"))) {

                    if (!scelta.trim().equals("")) { // scelta c'e' 5X1000
                            risultato = " espressa";
                            return (risultato);
                    } // if (!scelta.trim().equals("")) {
                    else { // scelta non c'e' 5X1000
                            risultato = " non espressa";
                    } // else if (!scelta.trim().equals(""))
            } // if (recordP.substring(60, 63).equals ("X10") || ... )
            else {
                    // Outside the masking cases, the default 'non espressa' (no leading space)
                    // remains when no choice was found.
                    if (!scelta.trim().equals("")) {
                            risultato = new StringBuffer(separatore).append(scelta).append(
                                            separatore).append(" ").append(separatore).append(
                                            "Codice fiscale del beneficiario: ").append(codiceFiscale).toString();
                    } // if (!scelta.trim().equals (""))
            } // else if (recordP.substring(60, 63).equals ("X10") || ... )
            return risultato;
    } // private String get5XMilleConiuge()


	
	
	
	/**
	 * The choice is read only when character 1900 is '0'. The first of the seven flags 1892–1898
	 * that holds '1' names the beneficiary, and later flags are ignored. Masking works as in the
	 * five-per-thousand methods, except that recordP type Q20 is not a condition here, so for Q20
	 * the name is shown. Example: 1900 '0' and 1893 '1' with no masking returns 'Chiesa
	 * cattolica'.
	 */
	private String get8XMilleDichiarante()
	{
		// ritorna la scelta per l'otto x mille a favore del dichiarante
		String scelta="non espressa";
		String sceltaDescr="";
		if (recordR_Q.substring(1900,1901).equals("0"))
		{
			// espressa
			if (recordR_Q.substring(1892,1893).equals("1"))
				sceltaDescr="Stato";
			else
			if (recordR_Q.substring(1893,1894).equals("1"))
				sceltaDescr="Chiesa cattolica";
			else
			if (recordR_Q.substring(1894,1895).equals("1"))
				sceltaDescr="Unione Chiese cristiane avventiste del 7mo giorno";
			else
			if (recordR_Q.substring(1895,1896).equals("1"))
				sceltaDescr="Assemblee di Dio in Italia";
			else
			if (recordR_Q.substring(1896,1897).equals("1"))
				sceltaDescr="Unione delle Chiese Metodiste e Valdesi";
			else
			if (recordR_Q.substring(1897,1898).equals("1"))
				sceltaDescr="Chiesa Evangelica Luterana in Italia";
			else
			if (recordR_Q.substring(1898,1899).equals("1"))
				sceltaDescr="Unione Comunita' Ebraiche Italiane";
		} // fine se espressa la scelta
		
		// Masked answers here have no leading space, unlike the five-per-thousand methods.
		if (recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta="espressa";
			else
				scelta="non espressa";
		}
		else
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=sceltaDescr;
		}
		return scelta;
	}
	
	
	/**
	 * Same logic as get8XMilleDichiarante on the spouse's fields: the enable flag at 364 and the
	 * choice flags 357–363. getScelta_DaUfficio calls it only when character 247 is '1'.
	 */
	private String get8XMilleConiuge()
	{
		// ritorna la scelta per l'otto x mille a favore del coniuge
		String scelta="non espressa";
		String sceltaDescr="";
		if (recordR_Q.substring(364,365).equals("0"))
		{
			// espressa
			if (recordR_Q.substring(357,358).equals("1"))
				sceltaDescr="Stato";
			else
			if (recordR_Q.substring(358,359).equals("1"))
				sceltaDescr="Chiesa cattolica";
			else
			if (recordR_Q.substring(359,360).equals("1"))
				sceltaDescr="Unione Chiese cristiane avventiste del 7mo giorno";
			else
			if (recordR_Q.substring(360,361).equals("1"))
				sceltaDescr="Assemblee di Dio in Italia";
			else
			if (recordR_Q.substring(361,362).equals("1"))
				sceltaDescr="Unione delle Chiese Metodiste e Valdesi";
			else
			if (recordR_Q.substring(362,363).equals("1"))
				sceltaDescr="Chiesa Evangelica Luterana in Italia";
			else
			if (recordR_Q.substring(363,364).equals("1"))
				sceltaDescr="Unione Comunita' Ebraiche Italiane";
		} // fine se espressa la scelta
		
		if (recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta="espressa";
			else
				scelta="non espressa";
		}
		else
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=sceltaDescr;
		}
		return scelta;
	}
	
	
	/**
	 * Six characters at 1863–1869, trimmed; getDato returns it for the COD_ATT key.
	 */
	private String getCod_Att()
	{
		// ritorna il codice di attestazione
		return recordR_Q.substring(1863,1869).trim();
	}
	
	
	/**
	 * Returns the 16 characters at 1847–1863, not trimmed. It returns '---' when the trimmed field
	 * is empty, sixteen zeros or eleven zeros.
	 */
	private String getCFNotificazioneConiuge()
	{
		// ritorna il codice fiscale per la notificazione mod.26
		// per la 730 derivante dalle fusioni societarie il campo e' occupato dall'altro coniuge
		String cf="---";
		if (!recordR_Q.substring(1847,1863).trim().equals("") && !recordR_Q.substring(1847,1863).trim().equals("0000000000000000") && !recordR_Q.substring(1847,1863).trim().equals("00000000000"))
			// non e' vuoto
			cf=recordR_Q.substring(1847,1863);
		return cf;
	}
	
	
	/**
	 * Same rule as getCFNotificazioneConiuge, applied to 1831–1847.
	 */
	private String getCFNotificazione()
	{
		// ritorna il codice fiscale per la notificazione mod.26
		// per la 730 derivante dalle fusioni societarie il campo e' occupato dal CF del coniuge
		String cf="---";
		if (!recordR_Q.substring(1831,1847).trim().equals("") && !recordR_Q.substring(1831,1847).trim().equals("0000000000000000") && !recordR_Q.substring(1831,1847).trim().equals("00000000000"))
			// non e' vuoto
			cf=recordR_Q.substring(1831,1847);
		return cf;
	}
	
	
	
	/**
	 * Builds four fixed lines. Both codes are trimmed, and a blank or '0' field prints '---'. The
	 * label of the second code runs over the last three lines with the value at the end, so
	 * callers must print all four lines in order.
	 */
	private Vector getCertifTribut()
	{
		// ritorna i codici fiscali del professionista certificatore e di chi ha tenuto le scritture contabili
		String cfProf="---",cfTrib="---";
		if (!recordR_Q.substring(337,353).trim().equals("") && !recordR_Q.substring(337,353).trim().equals("0"))
			// non e' vuoto
			cfTrib=recordR_Q.substring(337,353).trim();
		if (!recordR_Q.substring(321,337).trim().equals("") && !recordR_Q.substring(321,337).trim().equals("0"))
			// non e' vuoto
			cfProf=recordR_Q.substring(321,337).trim();
	    Vector v=new Vector();
		v.addElement("Codice fiscale del professionista : "+cfProf);
		v.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		v.addElement("certificatore  che ha predisposto la dichiarazione  e ");
		v.addElement("tenuto le scritture contabili : "+cfTrib);
		return v;
	}
	
	
	/**
	 * Reads the code at 231–247, a second code at 1869–1885 and the one-character subject at 407,
	 * which accepts only 1, 2 or 3. Models starting 77, U6 or CNM get four lines naming both
	 * codes. Every other model gets two lines with only the first code under a different label.
	 */
	public Vector getCF_incaricato()
	{
		// ritorna i codici fiscali dell'incaricato del controllo
		Vector v=new Vector();
		String cfInc="---",cfColleg="---",soggetto="---";
		if (!recordR_Q.substring(231,247).trim().equals("") && !recordR_Q.substring(231,247).trim().equals("0000000000000000") && !recordR_Q.substring(231,247).trim().equals("0"))
			// non e' vuoto
			cfInc=recordR_Q.substring(231,247);
		if (!recordR_Q.substring(1869,1885).trim().equals("") && !recordR_Q.substring(1869,1885).trim().equals("0000000000000000") && !recordR_Q.substring(1869,1885).trim().equals("0"))
			// non e' vuoto
			cfColleg=recordR_Q.substring(1869,1885);
		if ((recordR_Q.substring(407,408).trim().equals("1") || recordR_Q.substring(407,408).trim().equals("2") || recordR_Q.substring(407,408).trim().equals("3")))
			// non e' vuoto
			soggetto=recordR_Q.substring(407,408);
		if (recordR_Q.substring(27,30).startsWith("77") || recordR_Q.substring(27,30).startsWith("U6") || recordR_Q.substring(27,30).startsWith("CNM"))
		{
			// casi in cui va segnalato il presidente del collegio sindacale
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: "+cfInc+"      Soggetto: "+soggetto);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: "+cfColleg);
		} // fine se presidente del collegio sindacale
		else
		{
			// si cerca l'incaricato del controllo contabile
			v.addElement("Codice fiscale dell'incaricato del controllo");
			v.addElement("contabile: "+cfInc+"      Soggetto: "+soggetto);
		} // fine se incaricato del controllo contabile
		return v;
	}
	
	
	/**
	 * Five codes and five subject characters are read with the same blank/zero test. Subjects
	 * accept 1 to 4 and are shown after two spaces. Three lines are always returned, plus two more
	 * when the model starts with IRA, so the list has three or five entries.
	 */
	public Vector getCF_incaricatiIRAP()
	{
		// ritorna i codici fiscali degli incaricati (cinque per i modelli IRAP, altrimenti tre)
		Vector v=new Vector();
		String cfInc1="---",cfInc2="---",cfInc3="---",cfInc4="---",cfInc5="---",soggetto1="---",soggetto2="---",soggetto3="---",soggetto4="---",soggetto="---";
		if (!recordR_Q.substring(231,247).trim().equals("") && !recordR_Q.substring(231,247).trim().equals("0000000000000000") && !recordR_Q.substring(231,247).trim().equals("0"))
			// non e' vuoto
			cfInc1=recordR_Q.substring(231,247);
		if (!recordR_Q.substring(1909,1925).trim().equals("") && !recordR_Q.substring(1909,1925).trim().equals("0000000000000000") && !recordR_Q.substring(1909,1925).trim().equals("0"))
			// non e' vuoto
			cfInc2=recordR_Q.substring(1909,1925);
		if (!recordR_Q.substring(1925,1941).trim().equals("") && !recordR_Q.substring(1925,1941).trim().equals("0000000000000000") && !recordR_Q.substring(1925,1941).trim().equals("0"))
			// non e' vuoto
			cfInc3=recordR_Q.substring(1925,1941);
		if (!recordR_Q.substring(1958,1974).trim().equals("") && !recordR_Q.substring(1958,1974).trim().equals("0000000000000000") && !recordR_Q.substring(1958,1974).trim().equals("0"))
			// non e' vuoto
			cfInc4=recordR_Q.substring(1958,1974);
		if (!recordR_Q.substring(1974,1990).trim().equals("") && !recordR_Q.substring(1974,1990).trim().equals("0000000000000000") && !recordR_Q.substring(1974,1990).trim().equals("0"))
			// non e' vuoto
			cfInc5=recordR_Q.substring(1974,1990);
		// Subject values are prefixed by two spaces so they line up with the '---' default in the
		// fixed-width line.
		if ((recordR_Q.substring(407,408).trim().equals("1") || recordR_Q.substring(407,408).trim().equals("2") || recordR_Q.substring(407,408).trim().equals("3") || recordR_Q.substring(407,408).trim().equals("4")))
			// non e' vuoto
			soggetto1="  "+recordR_Q.substring(407,408);
		if ((recordR_Q.substring(1990,1991).trim().equals("1") || recordR_Q.substring(1990,1991).trim().equals("2") || recordR_Q.substring(1990,1991).trim().equals("3") || recordR_Q.substring(1990,1991).trim().equals("4")))
			// non e' vuoto
			soggetto2="  "+recordR_Q.substring(1990,1991);
		if ((recordR_Q.substring(1991,1992).trim().equals("1") || recordR_Q.substring(1991,1992).trim().equals("2") || recordR_Q.substring(1991,1992).trim().equals("3") || recordR_Q.substring(1991,1992).trim().equals("4")))
			// non e' vuoto
			soggetto3="  "+recordR_Q.substring(1991,1992);
		if ((recordR_Q.substring(1992,1993).trim().equals("1") || recordR_Q.substring(1992,1993).trim().equals("2") || recordR_Q.substring(1992,1993).trim().equals("3") || recordR_Q.substring(1992,1993).trim().equals("4")))
			// non e' vuoto
			soggetto4="  "+recordR_Q.substring(1992,1993);
		if ((recordR_Q.substring(1993,1994).trim().equals("1") || recordR_Q.substring(1993,1994).trim().equals("2") || recordR_Q.substring(1993,1994).trim().equals("3") || recordR_Q.substring(1993,1994).trim().equals("4")))
			// non e' vuoto
			soggetto="  "+recordR_Q.substring(1993,1994);
		v.addElement("Soggetto: "+soggetto1+"     Codice fiscale: "+cfInc1);
		v.addElement("Soggetto: "+soggetto2+"     Codice fiscale: "+cfInc2);
		v.addElement("Soggetto: "+soggetto3+"     Codice fiscale: "+cfInc3);
		if (recordR_Q.substring(27,30).startsWith("IRA"))
		{
			v.addElement("Soggetto: "+soggetto4+"     Codice fiscale: "+cfInc4);
			v.addElement("Soggetto: "+soggetto+"     Codice fiscale: "+cfInc5);
		}
		return v;
	}
	
	
	/**
	 * Reads only eleven characters from 1847, the same start as getCFNotificazioneConiuge. It
	 * returns '---' when they are blank, eleven zeros or '0'.
	 */
	public String getCF_Fusione()
	{
		// ritorna il codice fiscale del dichiarante per le dichiarazioni da fusione
		String cfFusione="---";
		if (!recordR_Q.substring(1847,1858).trim().equals("") && !recordR_Q.substring(1847,1858).trim().equals("00000000000") && !recordR_Q.substring(1847,1858).trim().equals("0"))
			// non e' vuoto
			cfFusione=recordR_Q.substring(1847,1858);
		return cfFusione;
	}
	
	
	/**
	 * Raw 16 characters at recordP 63–79, not trimmed.
	 */
	private String getCFUtente()
	{
		// ritorna il codice fiscale dell'utente
		String cf="";
		cf=recordP.substring(63,79);
		return cf;
	}
	
	
	/**
	 * Raw 16 characters at recordP 145–161. The choice methods test the same range for a leading
	 * 2000.
	 */
	private String getCFDelegato()
	{
		// ritorna il codice fiscale del delegato
		String cf="";
		cf=recordP.substring(145,161);
		return cf;
	}
	
	
	
	/**
	 * Returns a labelled line when the single character at 511 is neither blank nor '0'. Otherwise
	 * it returns an empty string so the caller can leave the line out.
	 */
	private String getCentroServizio()
	{
		// ricerca il centro di servizio
		String record="";
		String centroServ="";
		if (!recordR_Q.substring(511,512).trim().equals("") && !recordR_Q.substring(511,512).trim().equals("0"))
		{
			String centro=recordR_Q.substring(511,512).trim();
			record="Codice del centro di servizio: "+centro;
		} // fine se trovato centro di servizio
		return record;
	}
	
	
	/**
	 * Sixty characters at 77–137, not trimmed.
	 */
	private String getContr_Denom()
	{
		// ritorna la denominazione del contribuente
		String nome="";
		nome=recordR_Q.substring(77,137);
		return nome;
	}
	
	
	/**
	 * Also used by controllaCF, which shows this value between brackets in its messages.
	 */
	private String getContr_CF()
	{
		// ritorna il codice fiscale del contribuente
		return recordR_Q.substring(38,54).trim();
	}
	
	
	/**
	 * Builds up to five labelled lines. A denomination over 39 characters is split by
	 * aggiustaDenom, and its second part is printed on a continuation line indented to sit under
	 * the value. Each field prints '---' when blank or '0'. The 60-character denomination at
	 * 246–306 is trimmed before its length is measured.
	 */
	private Vector getAmministrazioneDichiarante()
	{
		// ricerca i dati dell'amministrazione di appartenenza del dichiarante
		String cf="---",cod_mef="---",cod_inpdap="---";
		String denom="---";
		if (!recordR_Q.substring(38,54).trim().equals("") && !recordR_Q.substring(38,54).trim().equals("0"))
			cf=recordR_Q.substring(38,54).trim();
		if (!recordR_Q.substring(246,306).trim().equals(""))
			denom=recordR_Q.substring(246,306).trim();
		if (!recordR_Q.substring(96,103).trim().equals("") && !recordR_Q.substring(96,103).trim().equals("0"))
			cod_mef=recordR_Q.substring(96,103).trim();
		if (!recordR_Q.substring(89,96).trim().equals("") && !recordR_Q.substring(89,96).trim().equals("0"))
			cod_inpdap=recordR_Q.substring(89,96).trim();
		Vector record=new Vector();
		int len=39;
		Vector vet=new Vector();
		// Names of up to 39 characters stay on one line; only longer names produce the
		// continuation line.
		if (denom.length()>len)
			vet=aggiustaDenom(denom,len);
		else
			vet.addElement(denom);
		record.addElement("Denominazione  : "+vet.elementAt(0));
		if (vet.size()>1)
			record.addElement("                 "+vet.elementAt(1));
		record.addElement("Codice fiscale : "+cf);
		record.addElement("Codice INPDAP  : "+cod_inpdap);
		record.addElement("Codice MEF     : "+cod_mef);
		return record;
	}
	
	
	/**
	 * Same layout as getAmministrazioneDichiarante with two fields: the code at 392–403 and the
	 * denomination at 403–463.
	 */
	private Vector getAmministrazioneAppartenenza()
	{
		// ricerca i dati dell'amministrazione di appartenenza
		String cf="---",denom="---";
		if (!recordR_Q.substring(392,403).trim().equals("") && !recordR_Q.substring(392,403).trim().equals("0"))
			cf=recordR_Q.substring(392,403).trim();
		if (!recordR_Q.substring(403,463).trim().equals(""))
			denom=recordR_Q.substring(403,463).trim();
		Vector record=new Vector();
		int len=39;
		Vector vet=new Vector();
		if (denom.length()>len)
			vet=aggiustaDenom(denom,len);
		else
			vet.addElement(denom);
		record.addElement("Denominazione  : "+vet.elementAt(0));
		if (vet.size()>1)
			record.addElement("                 "+vet.elementAt(1));
		record.addElement("Codice fiscale : "+cf);
		return record;
	}
	
	
	/**
	 * The type at 329 chooses the block. Type 1 (sostituto) and type 3 (professional) print one
	 * code, taken from 330–346. Type 2 (CAF) and type 4 (association) also print the 11-character
	 * code at 346–357 before the responsible person's code. Any other type returns an empty list.
	 */
	private Vector getAssistenzaFiscale()
	{
		// ricerca i dati dell'eventuale assistenza fiscale
		Vector record=new Vector();
		String tipo=this.recordR_Q.substring(329,330).trim();
		String cf="---",cafaf="---";
		if (!this.recordR_Q.substring(330,346).trim().equals("") && !this.recordR_Q.substring(330,346).trim().equals("0") && !this.recordR_Q.substring(330,346).trim().equals("0000000000000000"))
			cf=this.recordR_Q.substring(330,346).trim();
		if (!this.recordR_Q.substring(346,357).trim().equals("") && !this.recordR_Q.substring(346,357).trim().equals("0") && !this.recordR_Q.substring(346,357).trim().equals("00000000000"))
			cafaf=this.recordR_Q.substring(346,357).trim();
		if (tipo.equals("1"))
		{
			// prestata dal sostituto
			record.addElement("Assistenza fiscale prestata dal sostituto ");
			record.addElement("Codice fiscale  : "+cf);
		}
		else
		if (tipo.equals("2"))
		{
			// prestata da un CAF
			record.addElement("Assistenza fiscale prestata da un CAF ");
			record.addElement("Codice fiscale del CAF : "+cafaf);
			record.addElement("Codice fiscale del responsabile  : "+cf);
		}
		else
		if (tipo.equals("3"))
		{
			// prestata da un professionista abilitato
			record.addElement("Assistenza fiscale prestata da un professionista ");
			record.addElement("Codice fiscale  : "+cf);
		}
		else
		if (tipo.equals("4"))
		{
			// prestata da un'associazione professionale
			record.addElement("Assistenza fiscale prestata da una Associazione professionale");
			record.addElement("Codice fiscale dell'Associazione : "+cafaf);
			record.addElement("Codice fiscale del responsabile  : "+cf);
		}
		return record;
	}

 
	/**
	 * The lines depend on the exact model code. U50 and U60 get the flag at 1862, U61 gets the
	 * ONLUS subject and sector, and U60 also gets the ONLUS type and group lines. Models other
	 * than U50, U60 and U61 return an empty list. The date at 1886–1892 is six digits read as
	 * year, month and day pairs and printed as day/month/20year.
	 */
	public Vector getAltriDati()
	{
		// ritorna i dati aggiuntivi per le ONLUS, i Grandi Contribuenti e la cessazione della tassazione di gruppo
		Vector record=new Vector();
		String nonoDoppioQuadro="NO";
		String onlusSttoSggtto="---";
		String onlusSett="---";
		String onlusClassSogg="---";
		String nonoTasStGruppo="NO";
		String dataTasStGruppo="---";
		if (this.recordR_Q.substring(1862,1863).trim().equals("1"))
			nonoDoppioQuadro="SI";
		// onlusSttoSggtto accepts 1, 2 or 3, while onlusClassSogg below accepts only 1 or 2. Both
		// come from character 1858.
		if (this.recordR_Q.substring(1858,1859).trim().equals("1") || this.recordR_Q.substring(1858,1859).trim().equals("2") || this.recordR_Q.substring(1858,1859).trim().equals("3"))
			onlusSttoSggtto=this.recordR_Q.substring(1858,1859);
		if (this.recordR_Q.substring(1858,1859).trim().equals("1") || this.recordR_Q.substring(1858,1859).trim().equals("2"))
			onlusClassSogg=this.recordR_Q.substring(1858,1859);
		if (!this.recordR_Q.substring(1859,1861).trim().equals("") && !this.recordR_Q.substring(1859,1861).trim().equals("00") && !this.recordR_Q.substring(1859,1861).trim().equals("0"))
			onlusSett=this.recordR_Q.substring(1859,1861);
		if (this.recordR_Q.substring(1861,1862).trim().equals("1"))
			nonoTasStGruppo="SI";
		if (!this.recordR_Q.substring(1886,1892).trim().equals("") && !this.recordR_Q.substring(1886,1892).trim().equals("000000") && !this.recordR_Q.substring(1886,1892).trim().equals("0"))
			dataTasStGruppo=this.recordR_Q.substring(1890,1892)+"/"+this.recordR_Q.substring(1888,1890)+"/20"+this.recordR_Q.substring(1886,1888);
		if (this.recordR_Q.substring(27,30).equals("U50") || this.recordR_Q.substring(27,30).equals("U60"))
			// grandi contribuenti o ONLUS
			record.addElement("Grandi contribuenti: "+nonoDoppioQuadro);
		if (this.recordR_Q.substring(27,30).equals("U61"))
			record.addElement("ONLUS: "+onlusSttoSggtto+"   Settore di attivita': "+onlusSett);
		if (this.recordR_Q.substring(27,30).equals("U60"))
		{
			//ONLUS gruppo
			record.addElement("ONLUS - Tipo soggetto: "+onlusClassSogg+"   Settore di attivita': "+onlusSett);
			record.addElement("Cessazione tassazione di gruppo:");
			record.addElement("  - Quadro NI: "+nonoTasStGruppo);
			record.addElement("  - Data     : "+dataTasStGruppo);
		}
		return record;
	}
    
		
	/**
	 * Mirrors get5XMilleConiuge on the taxpayer's fields: anomaly flags 1937 and 1938, choice 1901
	 * and beneficiary code 1902–1913, which defaults to '---'. A '0' at 1937 with anything but '0'
	 * at 1938 returns ' espressa con anomalia' at once. Called by getScelta_DaUfficio,
	 * getSceltaInternet and getSceltaInternet_daSCE.
	 */
	private String get5XMilleDichiarante()
	{
		// ritorna la scelta per il cinque x mille espressa dal dichiarante
		String scelta="non espressa";
		String sceltaDescr="";
		String cfSoggetto="---";
		String nl="\n";
		if (tipoChiamata.equals("I"))
			nl="<br>";
		if (tipoChiamata.equals("P"))
			nl="\n";
		if (recordR_Q.substring(1937,1938).equals("0") && !recordR_Q.substring(1938,1939).equals("0"))
			return " espressa con anomalia";
		if (recordR_Q.substring(1937,1938).equals("0") && recordR_Q.substring(1938,1939).equals("0"))
		{
			// espressa
			if (!recordR_Q.substring(1902,1913).equals("00000000000") && !recordR_Q.substring(1902,1913).trim().equals("") && !recordR_Q.substring(1902,1913).trim().equals("0"))
				cfSoggetto=recordR_Q.substring(1902,1913);
			if (recordR_Q.substring(1901,1902).equals("1"))
				sceltaDescr="Sostegno del volontariato e delle altre organizzazioni non lucrative "+nl+
							"di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e "+nl+
							"fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, "+nl+
							"del D.Lgs. n. 460 del 1997";
			else
			if (recordR_Q.substring(1901,1902).equals("2"))
				sceltaDescr="Finanziamento della ricerca scientifica e della universita'";
			else
			if (recordR_Q.substring(1901,1902).equals("3"))
				sceltaDescr="Finanziamento della ricerca sanitaria";
			else
			if (recordR_Q.substring(1901,1902).equals("4"))
				sceltaDescr="Sostegno delle attivita' sociali svolte dal comune di residenza";
			else
			if (recordR_Q.substring(1901,1902).equals("5"))
				sceltaDescr="Sostegno alle associazioni sportive dilettantistiche riconosciute ai "+nl+
							"fini sportivi dal CONI a norma di legge";
		} // fine se espressa la scelta

		if (recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E"))
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=" espressa";
			else
				scelta=" non espressa";
		}
		else
		{
			if (!sceltaDescr.trim().equals(""))
				scelta=nl+sceltaDescr+nl+" "+nl+"Codice fiscale del beneficiario: "+cfSoggetto;
		}
		return scelta;
	}

		
	
	/**
	 * Meaningful only after getIrreg or getIrreg_INPDAP has run for the current record, because
	 * both reset the flag and may set it.
	 */
	public boolean getAster()
	{
		// ritorna il valore di verita' dell'asterisco
		return asterisco;
	}




     
    
       
  /**
   * Picks a column heading from the model code, starting from the generic taxpayer text. The tests
   * do not overlap, so at most one of them replaces the default. Line breaks are always <br>,
   * whatever tipoChiamata says.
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
   * Returns the 11 characters at 247–258 when they are filled, otherwise '---'. For the model
   * codes DEF03 and DEP03 (characters 27–32), a missing value becomes an empty string instead.
   */
  private String getContr_Piva (){
    
    String sPartita_iva = "---";

    if(!recordR_Q.substring(247,258).trim().equals("") &&
       !recordR_Q.substring(247,258).trim().equals("0") &&
       !recordR_Q.substring(247,258).trim().equals("00000000000")
    ){    
      sPartita_iva = recordR_Q.substring(247,258);
    }
        
    if(sPartita_iva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")){
      sPartita_iva = "";
    }

    if(sPartita_iva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")){
      sPartita_iva = "";
    }

    return sPartita_iva;
  }


  private String getDataProduzioneRicev (){
    
    // Starts from the recordP date at 52–60, stored year, month and day and printed
    // day/month/year, and from the recordP version at 460–462.
    String sDataProd = "";
    String sData     = recordP.substring(58,60) + "/" + recordP.substring(56,58) + "/" + recordP.substring(52,56);
    String sVersione = recordP.substring(460,462).trim(); 


  // When character 1810 is '1', the recordP date is kept and the version always comes from
  // 1811–1813. A blank field there prints 'versione n. ' with nothing after it.
  if(recordR_Q.substring(1810,1811).equals("1") ){
     String aggIrrit       = recordR_Q.substring(1811,1813).trim();
     sDataProd = sDataProd + sData + "  " + "versione n. " + aggIrrit;

   }else{     
     
     // Otherwise a filled date at 1813–1821 replaces both values: the record's own date is used,
     // and the version comes only from 1811–1813. A blank version there drops the recordP version
     // and the suffix altogether.
     if(!recordR_Q.substring(1813,1821).trim().equals("") &&   // data produzione ricevuta nel record R/Q
        !recordR_Q.substring(1813,1821).trim().equals("00000000") ) {    
       sData     = recordR_Q.substring(1819,1821) + "/" + recordR_Q.substring(1817,1819) + "/" + recordR_Q.substring(1813,1817);       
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

    String imp1 = sCH;
    String imp2 = sCH;

    // Each flag from 406 to 417 that is set to '1' checks one box. imp1 and imp2 are reset to the
    // empty box before every group, so a check does not carry over to the next group.
    if(recordR_Q.substring(406,407).trim().equals("1")) imp1 = sX;   // impresa
    if(recordR_Q.substring(407,408).trim().equals("1")) imp2 = sX;   // lavoro autonomo

    if(tipoChiamata.equals("I")){
      vDati.addElement("Categoria di redditi: Impresa " + imp1 + "  Lavoro autonomo " + imp2);    
    }else{
      vDati.addElement("Categoria di redditi:   Impresa " + imp1 + "   Lavoro autonomo " + imp2);    
    }

    vDati.addElement("");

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


  private Vector getDatiAdesioneVersamenti () {                      
      
    // Emits a header, then one line per payment block. There are four 34-character blocks starting
    // at 418, 452, 486 and 520. Each holds a 16-character amount, an 8-character date stored day,
    // month, year, a 5-character bank code and a 5-character branch code. A blank or all-zero
    // block adds no line, so the list has one to five entries.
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

    // The whole 34-character block is tested first (34 = 16 + 8 + 5 + 5). An empty block skips
    // every field, so no line is printed for it.
    if(recordR_Q.substring(418,452).trim().equals("") ||
       recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000")){
    }else{

      // The amount is taken only when it is not blank, '0' or '00000'; otherwise sImpVersato stays
      // empty when it reaches allineaImporto.
      if(!recordR_Q.substring(418,434).trim().equals("") &&
          !recordR_Q.substring(418,434).trim().equals("00000") &&
          !recordR_Q.substring(418,434).trim().equals("0") ){
        sImpVersato = recordR_Q.substring(418,434).trim();
      }

      // An empty sImpVersato becomes fifteen spaces plus '0,00' here, and the check below turns
      // that into '---'.
      sImpVersato = allineaImporto(sImpVersato, 16);

      if(!recordR_Q.substring(434,442).trim().equals("") &&
          !recordR_Q.substring(434,442).trim().equals("00000000") &&
          !recordR_Q.substring(434,442).trim().equals("0") ){
        // The eight date digits are printed with slashes in their stored order, day, month, year.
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

      // Applied after alignment because the comparison expects the trimmed formatted text "0,00".
      if(sImpVersato.trim().equals("0,00")){ 
        sImpVersato = "                ---";
      }
      sImpVersato = sImpVersato + "  " + sDataVers + "   " + sVersABI + "       " + sVersCAB2;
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

    // Second block: same layout and rules as the first, 34 characters further on.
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
          !recordR_Q.substring(468,476).trim().equals("00000000") &&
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

      if(sImpVersato.trim().equals("0,00")){ 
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

    // Third block, at 486–520, handled the same way.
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
          !recordR_Q.substring(502,510).trim().equals("00000000") &&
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

      if(sImpVersato.trim().equals("0,00")){ 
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

    // Fourth and last block, at 520–554.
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
          !recordR_Q.substring(536,544).trim().equals("00000000") &&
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

      if(sImpVersato.trim().equals("0,00")){ 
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
   * Returns an empty string when the three fields at 496–503, 503–506 and 506–511 are all blank.
   * Otherwise it returns one line. A blank progressive or CAB shows '---', but a blank package
   * number shows nothing, because pacco is copied without a blank test.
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







	/**
	 * Lists the significant amounts of the R/Q record. It first picks code prefixes: for U models
	 * from presence flags, for other models one fixed prefix. It then scans 30 slots, each an
	 * 8-character code and a 16-character amount starting at 1158, and prints every code whose
	 * prefix matches with its table description and aligned amount. For U models other than UNR,
	 * each prefix also gets its title and quadri lists once. A matching code that is missing from
	 * the LeggiCodici table makes the whole method return an empty list.
	 */
	private Vector getDatiCont() {
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		String codice = "";
		String descrizione = "";
		String quadri = "";
		String newline = "\n";
		String tag = "~S";

		int intFreq = 0;

		if (tipoChiamata.equals("I")) {
			newline = "<br>";
			tag = "";
		}

		if (tipoChiamata.equals("P")) {
			newline =
				"\n";
			tag = "";
		}

		int limit = 60;

		Vector vecQuadri = new Vector();
		Vector vCodici = null;
		Vector vDescrizione = null;

		// Code tables are loaded for every model except those starting 77. The lookup key is the
		// five-character model code at 27–32.
		if (!recordR_Q.substring(27, 30).startsWith("77")) {
			/* decodifica della tabella dei codici contabili */
			LeggiCodici tabCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
			vCodici = tabCodici.getCodici();
			vDescrizione = tabCodici.getDescrizione();
		}

		Vector vDatiSignificativi = new Vector(); //vettore con i dati significativi
		Vector vTitoloQuadri = new Vector();
		vDatiSignificativi.removeAllElements();
		vTitoloQuadri.removeAllElements();
		senzadati = true;

		// Titles are added in step with prefixes, so vTitoloQuadri.elementAt(i) belongs to
		// vDatiSignificativi.elementAt(i). Non-U models get one empty title, which matches the
		// single prefix the tests below give them.
		if (recordR_Q.substring(27, 30).startsWith("U")) { //UNICO
			// Redditi counts when flag 380 is '1' or when 517–557 holds text. For U60 the prefix
			// is then G or T, depending on the flags at 391 and 392; otherwise it is R.
			if (recordR.substring(380, 381).equals("1") || !recordR.substring(517, 557).trim().equals("")) {
				if (recordR_Q.substring(27, 30).startsWith("U60") &&
					this.
					recordR_Q.substring(391, 392).trim().equals("1")) {
					vDatiSignificativi.addElement("G");
				} else if (recordR_Q.substring(27, 30).startsWith("U60") &&
						   this.recordR_Q.substring(392, 393).trim().equals(
						"1")) {
					vDatiSignificativi.addElement("T");
				} else {
					vDatiSignificativi.addElement("R");
				}
				vTitoloQuadri.addElement(newline + "- Redditi");
			}

			if (recordR.substring(382, 383).equals("1") ||
				recordR.substring(382, 383).equals("2") ||
				recordR.substring(601, 602).trim().equals("1")) {
				vDatiSignificativi.addElement("V");
				vTitoloQuadri.addElement(newline + tag + "- Iva");
			}

			// U60 never gets the RW prefix, even when its flags are set.
			if (!recordR_Q.substring(27, 30).equals("U60") && (recordR.substring(384, 385).equals("1") || recordR.substring(384, 385).equals("2") || recordR.substring(603, 604).trim().equals("1"))) {
				vDatiSignificativi.addElement("W");
				vTitoloQuadri.addElement(newline + tag + "- Modulo RW");
			}

			if (recordR.substring(386, 387).equals("1") ||
				recordR.substring(386, 387).equals("2") ||
				recordR.substring(598, 599).trim().equals("1")) {
				vDatiSignificativi.addElement("AC");
				vTitoloQuadri.addElement(newline + tag + "- Quadro AC");
			}

			if (recordR.substring(385, 386).equals("1") ||
				recordR.substring(385, 386).equals("2") ||
				recordR.substring(597, 598).trim().equals("1")) {
				vDatiSignificativi.addElement("VO");
				vTitoloQuadri.addElement(newline + tag + "- Quadro VO");
			}

			// senzadati ends false only when no U prefix was found, which later adds the 'Non
			// risultano quadri compilati' line.
			senzadati = true;

			if (vDatiSignificativi.size() == 0) {
				senzadati = false;
			}

		} else {
			vTitoloQuadri.addElement("");
		}

		//IRAP
		if (recordR_Q.substring(27, 30).startsWith("IRA")) {
			vDatiSignificativi.addElement("I");
		}

		//IVA
		if (recordR_Q.substring(27, 30).startsWith("IVA")) {
			vDatiSignificativi.addElement("V");
		}

		if (recordR_Q.substring(27, 30).startsWith("IVC")) {
			vDatiSignificativi.addElement("CD");
		}

		//730
		if (recordR_Q.substring(27, 30).startsWith("730")) {
			vDatiSignificativi.addElement("PL");
		}

		//CNM
		if (recordR_Q.substring(27, 30).startsWith("CNM")) {
			vDatiSignificativi.addElement("CN");
		}

		//servono per l'impaginazione
		int posizione = 1158;
		String importoAppoggio = "";
		int i = 0;
		boolean stampaInt = true;
		// primo lets each prefix print its title and quadri lists only before its first matching
		// code. It is set back to true after each prefix's slot scan.
		boolean primo = true;
		boolean stampaRQ_UNR = false;

		// stampaRQ_UNR is true for every non-U model and for UNR. For those, titles and quadri
		// lists are not printed, only the codes.
		if (!recordR_Q.substring(27, 30).trim().startsWith("U")) {
			stampaRQ_UNR = true;
		}

		if (recordR_Q.substring(27, 30).trim().startsWith("UNR")) {
			stampaRQ_UNR = true;
		}

		while (i <
			   vDatiSignificativi.size()) { //percorre il vettore dei dati significativi
			int p = 0;
			// inizio alla posizione 1158
			posizione = 1158;

			// Thirty slots of 24 characters: 1158 + 30 * 24 = 1878 is the end of the last slot.
			for (p = 1; p < 31; p++) { //mi porta sulla posizione del datoregistra
				codice = recordR.substring(posizione, posizione + 8).trim();

				if (!recordR.substring(posizione, posizione + 8).trim().equals(""))
				{
					if ((!vCodici.isEmpty())) {

						// Matching is by prefix of the untrimmed code, so a two-letter prefix such
						// as AC matches every code that starts with AC.
						if (recordR.substring(posizione, posizione + 8).startsWith( (String) vDatiSignificativi.elementAt(i))) {
							if (stampaInt == true) {
								vResult.addElement(newline + "Dati significativi:");
								stampaInt = false;
							}
							if ( (primo == true) && (stampaRQ_UNR == false)) {
								primo = false;
								vResult.addElement( (String)vTitoloQuadri.elementAt(i));

								// The IVA prefix first lists the declared boxes from the IVA09D
								// table, split into pieces of at most 60 characters by
								// contaCaratteri.
								if ( ( (String)vDatiSignificativi.elementAt(i)).equals("V")) {
									quadri = getQuadri("IVA09D");
									vecQuadri.removeAllElements();
									if (!quadri.equals("")) {
										if (quadri.trim().length() > limit) {
											vecQuadri = contaCaratteri(quadri.
													trim(), limit);
										} else {
											vecQuadri.addElement(quadri);
										}
									} else {
										vecQuadri.addElement(
												"non esistono quadri dichiarati");
									}

									for (int t = 0; t < vecQuadri.size(); t++) {
										if (t == 0) {
											vResult.addElement("  Quadri dichiarati : " +
													vecQuadri.elementAt(t).toString());
										} else {
											vResult.addElement("                      " +
													vecQuadri.elementAt(t).toString());
										}
									}

								}

								if ( ! ( (String)vDatiSignificativi.elementAt(i)).equals("K")) {
									quadri = recordR_Q.substring(27, 32) + "C";
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("V")) {
										quadri = "IVA09C";
									}
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("S")) {
										quadri = "77009C";
									}
									if ( ( (String)vDatiSignificativi.elementAt(i)).equals("I")) {
										quadri = "IRA09C";
									}

									quadri = getQuadri(quadri);
									vecQuadri.removeAllElements();
									if (!quadri.equals("")) {
										if (quadri.trim().length() > limit) {
											vecQuadri = contaCaratteri(quadri.
													trim(), limit);
										} else {
											vecQuadri.addElement(quadri);
										}
									} else {
										vecQuadri.addElement(
												"non esistono quadri compilati");
									}

									for (int t = 0; t < vecQuadri.size(); t++) {
										if (t == 0) {
											vResult.addElement("  Quadri compilati  : " +
													vecQuadri.elementAt(t).toString());
										} else {
											vResult.addElement("                      " +
													vecQuadri.elementAt(t).toString());
										}
									}

								} else {

									if (recordR.substring(602,
											603).equals("1") ||
										recordR.substring(602,
											603).equals("2")) {
										vResult.addElement(
												"  Quadri IRAP presenti");
									}

								}
							}

							//importo o natura
							if (recordR.substring(posizione, posizione + 8).startsWith("VA002001")) { // VA002001 natura ACE
								importoAppoggio = "     " +
										recordR.substring(posizione + 8,
										posizione + 24).trim();
							} else {
								importoAppoggio = allineaImporto(recordR.
										substring(posizione + 8,
										posizione + 24).
										trim(), 16);
							}

							// The full 8-character code, not trimmed, must equal an entry of
							// vCodici.
							intFreq = vCodici.indexOf(recordR.substring(posizione, posizione + 8));

						} else {
							// -2 marks a code of another prefix, which is skipped. -1 from indexOf
							// means the code is missing from the table.
							intFreq = -2;
						}
						// Returning here drops every line already collected, including those of
						// earlier prefixes, and prints a notice to standard output.
						if (intFreq == -1 || vCodici.isEmpty()) {
							System.out.println("tabellaCodici vuota ");
							return new Vector();
						}

						if (intFreq != -2) {
							// Descriptions are printed from their seventh character on; their
							// first six characters are skipped.
							codice = vCodici.elementAt(intFreq).toString();
							descrizione = vDescrizione.elementAt(intFreq).
									toString();
							vResult.addElement("  " + codice + " " +
												 descrizione.substring(6) +
												 " " + importoAppoggio);
						}
					}
				}
				// ogni dato: codice (8) + importo (16)
				posizione = posizione + 8 + 16;
			} //fine for stampa
			primo = true;

			// For the prefixes S, W, AC and VO, the title and the matching summary are printed
			// after the slot scan, even when no code matched.
			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("S")) {
				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				quadri = getQuadri("77009C");
				vecQuadri.removeAllElements();
				if (!quadri.equals("")) {
					if (quadri.trim().length() > limit) {
						vecQuadri = contaCaratteri(quadri.trim(), limit);
					} else {
						vecQuadri.addElement(quadri);
					}
				} else {
					vecQuadri.addElement("non esistono quadri compilati");
				}

				for (int t = 0; t < vecQuadri.size(); t++) {
					if (t == 0) {
						vResult.addElement("  Quadri compilati  : " +
											 vecQuadri.elementAt(t).toString());
					} else {
						vResult.addElement("                      " +
											 vecQuadri.elementAt(t).toString());
					}
				}

			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("W")) {
				vResult.addElement( (String)vTitoloQuadri.elementAt(i));
				vResult.addElement("  " + getDato("MODULO_RW"));
			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("AC")) {

				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				vResult.addElement("  " + getDato("QUADRO_AC"));
			}

			if ( ( (String)vDatiSignificativi.elementAt(i)).equals("VO")) {

				vResult.addElement( (String)vTitoloQuadri.elementAt(i));

				vResult.addElement("  " + getDato("QUADRO_VO"));
			}

			i++;
		}

		if (!senzadati) {
			vResult.addElement("Non risultano quadri compilati");
		}

		return vResult;
	}

	/**
	 * getDatiContCondono - Viene stampato il condono
	 *
	 * @return Vector
	 */

	private Vector getDatiContCondono() {

		// Scans 20 slots from 1125, each 31 characters long: an 8-character code, a 16-character
		// amount and seven one-character flags. Only codes starting with A, C, D or E are printed,
		// and each letter adds its heading the first time it appears. A and C codes print a row
		// with the year, the amount and the joined flag labels; D and E codes print a single
		// amount line.
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		String codice = "";
		String importo = "";
		String appoggio = "";
		String bordoinf = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String bordoinf2 = "imposta  ";
		String bordodef = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		// 1125 + 20 * 31 = 1745 is the end of the last slot.
		int posizione = 1125;

		String decrizTipoVerIntInt = "";
		String campoAnno = "";
		int p = 0;
		boolean stampaInt = true;
		boolean stampa2 = true;
		boolean stampa3 = true;
		boolean stampa4 = true;
		boolean stampa5 = true;
		while (p < 20) { //mi porta sulla posizione del datoregistra
			codice = recordR.substring(posizione, posizione + 8).trim();
			if (!recordR.substring(posizione, posizione + 8).trim().equals("")) {
				if ( (recordR.substring(posizione, posizione + 8).startsWith("A") || recordR.substring(posizione, posizione + 8).startsWith("D") || recordR.substring(posizione, posizione + 8).startsWith("C") || recordR.substring(posizione, posizione + 8).startsWith("E"))) {

					// The heading is printed once, before the first slot that is printed; style E
					// adds a leading newline.
					if (stampaInt == true) {
						if (tipoChiamata.equals("E")) {
							vResult.addElement("\n" + "Dati significativi:");
						} else {
							vResult.addElement("Dati significativi:");
						}
						stampaInt = false;
					}

					// stampa2 to stampa5 make each article heading appear only once, even when
					// several slots share the letter. The A and C headings also print the column
					// titles.
					if (recordR.substring(posizione, posizione + 8).startsWith("A") && stampa2 == true) {
						vResult.addElement("~2\nArt. 8 della legge n. 289 del 2002~1");
						vResult.addElement(bordoinf);
						vResult.addElement(bordoinf2);
						stampa2 = false;
					}

					if (recordR.substring(posizione, posizione + 8).startsWith("C") && stampa4 == true) {
						vResult.addElement("~2\n\nArt. 9  della legge n. 289 del 2002~1");
						vResult.addElement(bordodef);
						vResult.addElement(bordoinf2);
						stampa4 = false;
					}
					if (recordR.substring(posizione, posizione + 8).startsWith("D") && stampa3 == true) {
						vResult.addElement("~2\n\nArt. 14 della legge n. 289 del 2002~1");
						stampa3 = false;
					}
					if (recordR.substring(posizione, posizione + 8).startsWith("E") && stampa5 == true) {
						vResult.addElement("~2\n\nArt. 9-bis della legge n. 289 del 2002~1");
						stampa5 = false;
					}
					// Example for an A or C slot: flags '1010000' give 'Redditi - Sostituti - ',
					// and the trailing separator is then cut to leave 'Redditi - Sostituti'.
					if (recordR.substring(posizione, posizione + 8).startsWith("A") || recordR.substring(posizione, posizione + 8).startsWith("C")) {

						if (recordR.substring(posizione + 24, posizione + 25).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Redditi - ";
						}

						if (recordR.substring(posizione + 25, posizione + 26).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"IVA - ";
						}

						if (recordR.substring(posizione + 26, posizione + 27).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Sostituti - ";
						}

						if (recordR.substring(posizione + 27, posizione + 28).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Contributi - ";
						}

						if (recordR.substring(posizione + 28, posizione + 29).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Redd. esteri - ";
						}

						if (recordR.substring(posizione + 29, posizione + 30).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Comma 3 bis, art.9 - ";
						}

						if (recordR.substring(posizione + 30, posizione + 31).equals("1")) {
							decrizTipoVerIntInt = decrizTipoVerIntInt +
									"Perdite - ";
						}

						// If none of the 7 flags is "1", the text stays empty.
						if (decrizTipoVerIntInt.lastIndexOf(" - ") >= 0) {
							decrizTipoVerIntInt = decrizTipoVerIntInt.substring(0, decrizTipoVerIntInt.lastIndexOf(" - ")).trim();
						}

						importo = allineaImporto(recordR.substring(posizione + 8,
								posizione + 24).trim(), 16);

						codice = recordR.substring(posizione,
								posizione + 8);

						// The second letter of the code selects one of six year labels: AA/CA
						// gives the first and AF/CF the last.
						if (codice.startsWith("AA") || codice.startsWith("CA")) {
							campoAnno = "1996";
						}
						if (codice.startsWith("AB") || codice.startsWith("CB")) {
							campoAnno = "1997";
						}
						if (codice.startsWith("AC") || codice.startsWith("CC")) {
							campoAnno = "1998";
						}
						if (codice.startsWith("AD") || codice.startsWith("CD")) {
							campoAnno = "1999";
						}
						if (codice.startsWith("AE") || codice.startsWith("CE")) {
							campoAnno = "2000";
						}
						if (codice.startsWith("AF") || codice.startsWith("CF")) {
							campoAnno = "2001";
						}
						String tipo = decrizTipoVerIntInt;
						// The flag text is cleared after use so the next slot starts from an empty
						// description.
						decrizTipoVerIntInt = "";
						String importo1 = importo;

						appoggio = "   " + campoAnno + "   " + importo1 + "   " +
								tipo;
						vResult.addElement(appoggio);
					} else {
						// D and E codes print only the trimmed, aligned amount after a blank line.
						importo = allineaImporto(recordR.substring(posizione + 8,
								posizione + 24).trim(), 16);
						vResult.addElement("\n" + "Importo da versare: " +
										   importo.trim());
					}

				}
			}
			// ogni dato: codice (8) + importo (16) + 7 indicatori
			posizione = posizione + 8 + 16 + 7;
			p++;
		}

		return vResult;
	}

	private Vector getDatiContUnico() {

		// Prints every slot whose trimmed code starts with tipoUnico, as the trimmed description
		// followed by the aligned amount. setDatiContUnico must be called first: a blank prefix or
		// an empty code table returns an empty list. There are thirty 24-character slots from
		// 1125, so this layout differs from the 31-character slots that getDatiContCondono reads
		// from the same start.
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		LeggiCodici tabCodici = new LeggiCodici(recordR.substring(27, 32), tipoChiamata);
		Vector vCodici = tabCodici.getCodici();
		Vector vDescrizione = tabCodici.getDescrizione();
		String codice = "";
		String descrizione = "";
		String importo = "";
		int frequenza = 0;
		int posizione = 1125;
		int intFreq;

		if (frequenza != -1 && !vCodici.isEmpty() &&
			!tipoUnico.trim().equals("")) {

			int p = 0;
			while (p < 30) { //mi porta sulla posizione del datoregistra
				codice = recordR.substring(posizione, posizione + 8).trim();
				if ( !recordR.substring(posizione, posizione + 8).trim().equals(
						"")) {
					if (recordR.substring(posizione, posizione + 8).trim().startsWith(
							tipoUnico.trim())) {
						// These two codes print their raw value after five spaces instead of a
						// formatted amount.
						if ((recordR.substring(posizione, posizione + 8).startsWith("VA002001")) || (recordR.substring(posizione, posizione + 8).startsWith("RN018001"))) { // VA002001 natura ACE
							importo = "     " + recordR.substring(posizione + 8,
									posizione + 24).trim();
						} else {
							importo = allineaImporto(recordR.substring(posizione +
									8, posizione + 24).trim(), 16);
						}

						// A code that is not in the table gives index -1 and is skipped.
						intFreq = vCodici.
								indexOf(recordR.substring(
								posizione, posizione + 8));
						if (intFreq != -1) {
							codice = vCodici.elementAt(intFreq).toString();
							descrizione = vDescrizione.elementAt(intFreq).toString();
							vResult.addElement(descrizione.trim() + importo);
						}
					}

				}
				posizione = posizione + 8 + 16;
				p++;
			}

		} else {
			vResult.removeAllElements();
		}
		return vResult;

	}

	private Vector getDatiSoci() {
		// Always returns two lines; only the second one depends on flag 418.
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		if (recordR.substring(418, 419).trim().equals("1")) {
			vResult.addElement("Il riquadro dei dati relativi ai soci o associati");
			vResult.addElement("risulta compilato");
		} else {
			vResult.addElement("Il riquadro dei dati relativi ai soci o associati");
			vResult.addElement("non risulta compilato");
		}
		return vResult;
	}

	private Vector getDatiSoggetti() {

		// Same shape as getDatiSoci, driven by flag 420.
		Vector vResult = new Vector();
		String recordR = recordR_Q;
		if (recordR.substring(420, 421).trim().equals("1")) {
			vResult.addElement("Il riquadro dei dati relativi alle successioni");
			vResult.addElement("e trasformazioni risulta compilato");
		} else {
			vResult.addElement("Il riquadro dei dati relativi alle successioni");
			vResult.addElement("e trasformazioni non risulta compilato");
		}

		return vResult;

	}


/*
 * Maps field keys to display strings and lists, and builds the description lines
 * for the responsible party, the delegate, the heir and the related declaration sections.
 */


	public String getDato(String cod) {

		// Each key is tested on its own, with no else. An unknown key returns an empty string, and
		// a key that is tested twice keeps the value from its last block.
		String dato = "";

		if (cod.equals("PROT")) {
			dato = getProtocollo();
		}
		if (cod.equals("CONTR_DENOM")) {
			dato = getContr_Denom();
		}
		if (cod.equals("CONTR_CF")) {
			dato = getContr_CF();
		}
		if (cod.equals("CONTR_PIVA")) {
			dato = getContr_Piva();
		}
		if (cod.equals("IMPR_AGR")) {
			dato = getImpr_Agr();
		}
		if (cod.equals("COD_ATT")) {
			dato = getCod_Att();
		}
		if (cod.equals("CONTR_DIC")) {
			dato = getContr_Dic();
		}
		if (cod.equals("EREDE_DIC")) {
			dato = getErede_Dic();
		}
		if (cod.equals("NOTIFICAZIONE_1")) {
			dato = getCFNotificazione();
		}
		if (cod.equals("NOTIFICAZIONE_2")) {
			dato = getCFNotificazioneConiuge();
		}
		if (cod.equals("PERIMP")) {
			dato = getPerimp();
		} //if cod PERIMP
		if (cod.equals("STUDISETTORE")) {
			dato = getStudiSettore();
		} //if cod STUDISETTORE
		if (cod.equals("INDICATORI")) {
			dato = getIndicatori();
		} //if cod INDICATORI
		if (cod.equals("MOD730_4")) {
			dato = getMod730_4();
		}
		if (cod.equals("DICHIARAZIONE_SOSTITUTIVA")) {
			dato = getDich_sost_AS107();
		} //if cod DICHIARAZIONE_SOSTITUTIVA
		if (cod.equals("DICH_UNICO")) {
			dato = getDichUnicoIRAP();
		} //if cod DICH_UNICO
		if (cod.equals("SCELTA1")) {
			dato = get8XMilleDichiarante();
		} //if cod SCELTA1
		if (cod.equals("SCELTA2")) {
			dato = get8XMilleConiuge();
		} //if cod SCELTA2
		if (cod.equals("SCELTA_5MILLE1")) {
			dato = get5XMilleDichiarante();
		} //if cod SCELTA_5MILLE1
		if (cod.equals("SCELTA_5MILLE2")) {
			dato = get5XMilleConiuge();
		} //if cod SCELTA_5MILLE2
		if (cod.equals("PARAMETRI")) {
			dato = getParametri();
		} //if cod PARAMETRI
		if (cod.equals("QUADRI_C")) {
			// sigle is the five-character model code. With 'C' or 'D' appended it selects the
			// table rows and, through its characters 3–5, the quadri file that leggiQuadri opens.
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadri(sigle + "C");
		} //if cod QUADRI_C
		if (cod.equals("QUADRI_D")) {
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadri(sigle + "D");
		} //if cod QUADRI_D
		if (cod.equals("QUADRI_D_UNI")) {
			String sigle = recordR_Q.substring(27, 32);
			dato = getQuadriUNI(sigle + "D");
		} //if cod QUADRI_D_UNI

		// For QUADRI_C_UNI the model code is rebuilt from tipoUnico. R replaces the first letter
		// with U, while V and S put IVA or 770 before the two-character suffix at 30–32. Any other
		// tipoUnico leaves an empty string.
		if (cod.equals("QUADRI_C_UNI")) {
			if (tipoUnico.equals("R")) {
				String sigle = "U"+recordR_Q.substring(28, 32);
				dato = getQuadri(sigle + "C");
			}
			if (tipoUnico.equals("V")) {
				String sigle = "IVA"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "C");
			}
			if (tipoUnico.equals("S")) {
				String sigle = "770"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "C");
			}
		} //if cod QUADRI_C_UNI

		// QUADRI_D_UNI also reaches this second block. For tipoUnico R, V or S, the getQuadriUNI
		// result above is replaced by the getQuadri result here.
		if (cod.equals("QUADRI_D_UNI")) {
			if (tipoUnico.equals("R")) {
				String sigle = "U"+recordR_Q.substring(28, 32);
				dato = getQuadri(sigle + "D");
			}
			if (tipoUnico.equals("V")) {
				String sigle = "IVA"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "D");
			}
			if (tipoUnico.equals("S")) {
				String sigle = "770"+recordR_Q.substring(30, 32);
				dato = getQuadri(sigle + "D");
			}
		}

		// Always uses the 770 table with the record's two-character suffix.
		if (cod.equals("QUADRI_D_770")) {
			String sigle = "770"+recordR_Q.substring(30, 32);
			dato = getQuadri(sigle + "D");
		}

		if (cod.equals("QUADRO_SO")) {
			dato = getQuadro_SO();
		} //if cod QUADRO_SO
		if (cod.equals("QUADRO_AC")) {
			dato = getQuadro_AC();
		} //if cod QUADRO_AC
		if (cod.equals("QUADRI_IRAP")) {
			dato = getQuadri_IRAP();
		}
		if (cod.equals("MODULO_RW")) {
			dato = getModulo_RW();
		}
		if (cod.equals("QUADRO_VO")) {
			dato = getQuadro_VO();
		}
		if (cod.equals("DATI_BANCA")) {
			dato = getDatiBanca();
		}
		if (cod.equals("CENTRO_SERVIZIO")) {
			dato = getCentroServizio();
		}
		//responsabile
		if (cod.equals("RESP_DENOM")) {
			dato = getDenomUtente();
		}
		if (cod.equals("RESP_CF")) {
			dato = getCFUtente();
		}
		if (cod.equals("RESP_PROG")) {
			dato = getProgUtente();
		}
		if (cod.equals("RESP_TIPO")) {
			dato = getTipoUtente();
		}
		//note
		if (cod.equals("NOTE_DENOM")) {
			dato = getDenomDelegato();
		}
		if (cod.equals("NOTE_CF")) {
			dato = getCFDelegato();
		}
		if (cod.equals("NOTE_PROG")) {
			dato = getProgDelegato();
		}
		if (cod.equals("NOTE_TIPO")) {
			dato = getTipoDelegato();
		}
		if (cod.equals("NOTE_NOME_FILE")) {
			dato = getNomeFile();
		}
		if (cod.equals("NOTE_DATA_RICEV")) {
			dato = getDataProduzioneRicev();
		}
		if (cod.equals("NOTE_VERSIONE")) {
			dato = getVersioneControllo();
		}
		if (cod.equals("NOTE_VERSIONE_DIC")) {
			dato = getVersioneControlloDic();
		}
		if (cod.equals("NOTE_ID")) {
			dato = getIdUtente();
		}

		if (cod.equals("HASH_RICEVUTA")) {
			dato = getHashRicevuta();
		}
		if (cod.equals("INVIO_PREAVV_TEL")) {
			dato = getInvioAvvisoTelematico();
		}
		if (cod.equals("RICEZ_PREAVV_TEL")) {
			dato = getRicezioneAvvisoTelematico();
		}
		if (cod.equals("TIPO_SOGG_INCARICATO")) {
			dato = getTipoSoggIncaricato();
		}
		if (cod.equals("PERIODO_FRUIZIONE")) {
			dato = getPeriodoFruizione();
		}

		return dato;
	} //getDato

	public Vector getDatoVettore(String cod) {

		// Same dispatch pattern as getDato, for sections that produce lists; an unknown key
		// returns an empty Vector. FIRMA passes 0 and gives only the common signature lines, while
		// FIRMA_77S_SEZ1 to SEZ4 select one section. IRREG and IRREG_RICFILE pass 0 or 1 to get
		// the full list or the popup list.
		Vector dati = new Vector();

		if (cod.equals("QUADRO_AS")) {
			dati = getQuadroAS_sezione1();
		}
		if (cod.equals("TIPO_DICH")) {
			dati = getTipoDich();
		} //if cod TIPO_DICH
		if (cod.equals("TIPO_DICH_UNI")) {
			dati = getTipoDichUni();
		} //if cod TIPO_DICH_UNI
		if (cod.equals("TIPO_DICH_CONDONO")) {
			dati = getTipoDichCondono();
		} //if cod TIPO_DICH_CONDONO
		if (cod.equals("OPERAZIONI_STRAORDINARIE")) {
			dati = getOpStraordinarie();
		} //if cod OPERAZIONI_STRAORDINARIE
		if (cod.equals("ADESIONE")) {
			dati = getDatiAdesione();
		} //if cod ADESIONE
		if (cod.equals("ADESIONE_VERS")) {
			dati = getDatiAdesioneVersamenti();
		} //if cod ADESIONE_VERS
		if (cod.equals("DATI_SOCI")) {
			dati = getDatiSoci();
		} //if cod DATI_SOCI
		if (cod.equals("DATI_SOGGETTI")) {
			dati = getDatiSoggetti();
		} //if cod DATI_SOGGETTI
		if (cod.equals("FIRMA_ADESIONE")) {
			dati = getFirmaAdesione();
		} //if cod FIRMA_ADESIONE
		if (cod.equals("FIRMA_INCARICATO")) {
			dati = getCF_incaricato();
		} //if cod FIRMA_INCARICATO
		if (cod.equals("FIRMA_INCARICATI_IRAP")) {
			dati = getCF_incaricatiIRAP();
		} //if cod FIRMA_INCARICATI_IRAP
		if (cod.equals("ALTRI_DATI")) {
			dati = getAltriDati();
		} //if cod ALTRI_DATI
		if (cod.equals("VISTO")) {
			dati = getVisto();
		} //if cod VISTO
		if (cod.equals("CERTIF")) {
			dati = getCertifTribut();
		} //if cod CERTIF
		if (cod.equals("FIRMA_730")) {
			dati = getFirma730();
		} //if cod FIRMA_730
		if (cod.equals("FIRMA")) {
			dati = getFirma(0);
		} //if cod FIRMA
		if (cod.equals("FIRMA_77S_SEZ1")) {
			dati = getFirma(1);
		} //if cod FIRMA_77S_SEZ1
		if (cod.equals("FIRMA_77S_SEZ2")) {
			dati = getFirma(2);
		} //if cod FIRMA_77S_SEZ2
		if (cod.equals("FIRMA_77S_SEZ3")) {
			dati = getFirma(3);
		} //if cod FIRMA_77S_SEZ3
		if (cod.equals("FIRMA_77S_SEZ4")) {
			dati = getFirma(4);
		} //if cod FIRMA_77S_SEZ4
		if (cod.equals("EREDE")) {
			dati = getErede();
		} //if cod EREDE
		if (cod.equals("EREDE_IRAP")) {
			dati = getEredeIRAP();
		} //if cod EREDE_IRAP
		if (cod.equals("PRESENTAZIONE")) {
			dati = getPresentazione();
		} //if cod PRESENTAZIONE
		if (cod.equals("PRESENTAZIONE_INPDAP")) {
			dati = getPresentazione_INPDAP();
		} //if cod PRESENTAZIONE_INPDAP
		if (cod.equals("PRESENTAZIONE_UNI")) {
			dati = getPresentazioneUNI();
		} //if cod PRESENTAZIONE_UNI
		if (cod.equals("SEGNAL")) {
			dati = getSegnal();
		} //if cod SEGNAL
		if (cod.equals("SEGNAL_INPDAP")) {
			dati = getSegnal_INPDAP();
		} //if cod SEGNAL_INPDAP
		if (cod.equals("DATI_CONT")) {
			dati = getDatiCont();
		} //if cod DATI_CONT
		if (cod.equals("DATI_CONT_UNICO")) {
			dati = getDatiContUnico();
		} //if cod DATI_CONT_UNICO
		if (cod.equals("IRREG")) {
			dati = getIrreg(0);
		} //if cod IRREG
		if (cod.equals("IRREG_RICFILE")) {
			dati = getIrreg(1);
		} //if cod IRREG_RICFILE
		if (cod.equals("IRREG_INPDAP")) {
			dati = getIrreg_INPDAP(0);
		} //if cod IRREG_INPDAP
		if (cod.equals("IRREG_RICFILE_INPDAP")) {
			dati = getIrreg_INPDAP(1);
		} //if cod IRREG_RICFILE_INPDAP
		if (cod.equals("RISCONTRO_RIC")) {
			dati = getRiscontroRic();
		} //if cod RISCONTRO_RIC
		if (cod.equals("RISCONTRO_DICH")) {
			dati = getRiscontroDich();
		} //if cod RISCONTRO_DICH
		if (cod.equals("SCELTA_SCE")) {
			dati = getSceltaInternet_daSCE();
		} //if cod SCELTA_SCE
		if (cod.equals("SCELTA")) {
			dati = getSceltaInternet();
		} //if cod SCELTA
		if (cod.equals("SCELTA_DAUFF")) {
			dati = getScelta_DaUfficio();
		} //if cod SCELTA_DAUFF
		if (cod.equals("TIPO_COM")) {
			dati = getTipoComunicazione();
		} //if cod TIPO_COM
		if (cod.equals("TRASPARENZA")) {
			dati = getTrasparenza();
		} //if cod TRASPARENZA
		if (cod.equals("TIPO_COM_IVD")) {
			dati = getTipoDichIVD();
		} //if cod TIPO_COM_IVD
		if (cod.equals("FIRMA_IVD")) {
			dati = getFirmaIVD();
		} //if cod FIRMA_IVD
		if (cod.equals("PERIODO_IVD")) {
			dati = getPeriodoIVD();
		} //if cod PERIODO_IVD
		// -----------------------------------------------------
		// Campi INPDAP
		// -----------------------------------------------------
		if (cod.equals("AMM_DICH")) {
			dati = getAmministrazioneDichiarante();
		} //if cod AMM_DICH
		if (cod.equals("AMM_APP")) {
			dati = getAmministrazioneAppartenenza();
		} //if cod AMM_APP
		if (cod.equals("SEDE_SERVIZIO")) {
			dati = getSedeServizio();
		} //if cod SEDE_SERVIZIO
		if(cod.equals("FIRMA_INPDAP")) {
			dati = getFirmaINPDAP();
		} //if cod FIRMA_INPDAP
		if (cod.equals("FIRMA_INPDAP2")) {
			dati = getFirmaINPDAP2();
		} //if cod FIRMA_INPDAP2
		if (cod.equals("RAPPR_INPDAP")) {
			dati = getRappr();
		} //if cod RAPPR_INPDAP

		//assistenza fiscale
		if (cod.equals("ASSISTENZA_FISCALE")) {
			dati = getAssistenzaFiscale();
		} //if cod ASSISTENZA_FISCALE
		return dati;
	} //getDatoVettore

	/**
	 * Sixty characters of recordP at 164–224, not trimmed.
	 */
	private String getDenomDelegato() {
		String denom = "";

		denom = recordP.substring(164, 224);
		return denom;
	}

	/**
	 * Sixty characters of recordP at 82–142, not trimmed.
	 */
	private String getDenomUtente() {
		String denom = "";

		denom = recordP.substring(82, 142);
		return denom;
	}

	/**
	 * Works on the record passed in, not on recordR_Q. For a 16-character code at 38–54, the
	 * 60-character name at 246–306 is treated as two parts, the first 24 characters and the rest;
	 * each is trimmed and they are joined by one space, so 'ALFA' padded to 24 plus 'BETA' gives
	 * 'ALFA BETA'. The result is two spaces, the untrimmed code, two spaces, the trimmed name and
	 * a trailing space.
	 */
	public String getDescrizioneElemento(String record) {
		String stato = "";
		String vDescizione = "";
		String ModelCodice = "";
		//DES modello
		// descrizione modello
		vDescizione = record.substring(246, 306);
		if (record.substring(38, 54).trim().length() == 16) {
			vDescizione = vDescizione.substring(0, 24).trim() + " " + vDescizione.substring(24).trim();
		}
		vDescizione = "  " + record.substring(38, 54) + "  " + vDescizione.trim() + " ";
		//fine DES modello
		return vDescizione;
	} //getDescrizioneElemento

	/**
	 * Letters A to D follow the flags at 1970–1973, each letter followed by a space. No flag set
	 * gives '---'. Example: flags 1, 0, 1, 0 give 'A C '.
	 */
	private String getDich_sost_AS107() {
		String dich_sost = "";

		if (recordR_Q.substring(1970, 1971).trim().equals("1")) {
			dich_sost = dich_sost + "A ";
		}
		if (recordR_Q.substring(1971, 1972).trim().equals("1")) {
			dich_sost = dich_sost + "B ";
		}
		if (recordR_Q.substring(1972, 1973).trim().equals("1")) {
			dich_sost = dich_sost + "C ";
		}
		if (recordR_Q.substring(1973, 1974).trim().equals("1")) {
			dich_sost = dich_sost + "D ";
		}
		if (dich_sost.trim().equals("")) {
			dich_sost = "---";
		}
		return dich_sost;
	}

	/**
	 * Trimmed code at 153–169, the same field that getErede shows.
	 */
	private String getDichiarante_CF() {
		return recordR_Q.substring(153, 169).trim();
	} //getDichiarante_CF

	private String getDichUnicoIRAP() {

		// Indicatore IRAP nel Modello UNICO, vuoto se assente
		String dichIRAP = "";

		if (! recordR_Q.substring(1908, 1909).trim().equals("")) {
		    dichIRAP = recordR_Q.substring(1908, 1909);
		} //if

		return dichIRAP;
	} //getDichUnicoIRAP

	/**
	 * Collects the signer's name, code, role code and dates, then lays them out by model. IVA gets
	 * six lines and CNM three; 77 and the U50/U60/U61 group get three lines with 'Data carica';
	 * UNI gets six; IVC, IVD and AS1 get three lines without a name. Any other model returns an
	 * empty list.
	 */
	private Vector getErede() {
		Vector erede = new Vector();
		String denom = "";
		String appoR_Q = recordR_Q; //per semplificare la scrittura
		String cod_fisc = appoR_Q.substring(153, 169).trim();
		String impresa = appoR_Q.substring(1958, 1969).trim();
		String ragioneSociale = appoR_Q.substring(169, 229);
		String data_inizio = "";
		String data_nomina = "";
		String data_fine = "";

		String cod_carica = "---";

		String cf_visual = "---";
		String nominativo = "---";
		String nome_impresa = "---";
		String data_fine_procedura = "---";
		String prc = "---";

		if (! impresa.trim().equals("") && ! impresa.trim().equals("0") && ! impresa.trim().equals("00000000000")) {
			nome_impresa = impresa;
		}
		// Name label rule: a 16-character code means a person, whose 60-character name is split at
		// 24 and rejoined with one space. Any other length prints the trimmed name under the
		// denomination label. When both fields are blank the person label is kept with '---' as
		// the name.
		if (cod_fisc.trim().equals("") && ragioneSociale.trim().equals("")) {
			denom = "Cognome e nome  : ";
		} else {
			if (! cod_fisc.trim().equals("") && ! cod_fisc.trim().equals("0") && ! cod_fisc.trim().equals("0000000000000000")) {
				cf_visual = cod_fisc;
			}

			if (! ragioneSociale.trim().equals("")) {
				nominativo = ragioneSociale;
			}

			if (cod_fisc.trim().length() == 16) {
				//persona fisica
				if (! ragioneSociale.trim().equals("")) {
					nominativo = ragioneSociale.substring(0, 24).trim() + " " + ragioneSociale.substring(24).trim();
				}

				denom = "Cognome e nome  : ";
			}

			if (cod_fisc.trim().length() != 16) {
				denom = "Denominazione   : ";
				if (! ragioneSociale.trim().equals("")) {
					nominativo = ragioneSociale.trim();
				}
			}
		}

		// The displayed name goes through controllaStringa, so quotes and round brackets are
		// removed before printing.
		ragioneSociale = controllaStringa(nominativo);

		if (! appoR_Q.substring(397, 399).trim().equals("") && ! appoR_Q.substring(397, 399).trim().equals("00") &&
										  ! appoR_Q.substring(397, 399).trim().equals("0")) {
			cod_carica = appoR_Q.substring(397, 399);
		} else {
			cod_carica = "---";
		}
		if (appoR_Q.substring(368, 369).equals("1")) {
		} //if

		// Dates are eight characters stored day, month, year and are printed with slashes; all
		// zeros or blank print '---'.
		if (! appoR_Q.substring(399, 407).equals("00000000") && ! appoR_Q.substring(399, 407).trim().equals("") &&
									  ! appoR_Q.substring(399, 407).trim().equals("0")) {
			data_nomina = appoR_Q.substring(399, 401) + "/" + appoR_Q.substring(401, 403) +
									  "/" + appoR_Q.substring(403, 407);
		} else {
			data_nomina = "---";
		}

		if (! appoR_Q.substring(1941, 1949).equals("00000000") && ! appoR_Q.substring(1941, 1949).trim().equals("")) {
			data_inizio = appoR_Q.substring(1941, 1943) + "/" + appoR_Q.substring(1943, 1945) +
									  "/" + appoR_Q.substring(1945, 1949);
		} else {
			data_inizio = "---";
		}
		if (! appoR_Q.substring(1949, 1957).equals("00000000") && ! appoR_Q.substring(1949, 1957).trim().equals("")) {
			data_fine = appoR_Q.substring(1949, 1951) + "/" + appoR_Q.substring(1951, 1953) +
									  "/" + appoR_Q.substring(1953, 1957);
		} else {
			data_fine = "---";
		}

		if (appoR_Q.substring(1957, 1958).equals("1")) {
			prc = "SI";
		}

		// The layout is chosen by the model code. The IVA start-date label also mentions the
		// taxpayer's death, while the UNI label names only the procedure.
		if (this.recordR_Q.substring(27, 30).equals("IVA")) {
			erede.addElement(denom + ragioneSociale);
			erede.addElement("Codice fiscale  : " + cf_visual);
			erede.addElement("Codice carica   : " + cod_carica + "       Data nomina    : " + data_nomina);
			erede.addElement("Data inizio procedura o decesso del contribuente: " + data_inizio);
			erede.addElement("Data fine procedura   : " + data_fine);
			erede.addElement("Procedura non ancora terminata: " + prc);
		} else {
			if (this.recordR_Q.substring(27, 30).equals("CNM")) {
				erede.addElement(denom + ragioneSociale);
				erede.addElement("Codice fiscale  : " + cf_visual);
				erede.addElement("Codice carica   : " + cod_carica);
			} else {
				if (this.recordR_Q.substring(27, 30).startsWith("77")) {
					erede.addElement(denom + ragioneSociale);
					erede.addElement("Codice fiscale  : " + cf_visual);
					erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
				} else {
					if (this.recordR_Q.substring(27, 30).equals("UNI")) {
						erede.addElement(denom + ragioneSociale);
						erede.addElement("Codice fiscale  : " + cf_visual);
						erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
						erede.addElement("Data inizio procedura : " + data_inizio);
						erede.addElement("Data fine procedura   : " + data_fine);
						erede.addElement("Procedura non ancora terminata: " + prc);
					} else {
						if (this.recordR_Q.substring(27, 30).equals("U60") ||
								this.recordR_Q.substring(27, 30).equals("U50") ||
							this.recordR_Q.substring(27, 30).equals("U61")) {
							erede.addElement(denom + ragioneSociale);
							erede.addElement("Codice fiscale  : " + cf_visual);
							erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_nomina);
						} else {
							if (this.recordR_Q.substring(27, 30).startsWith("IVC") ||
									this.recordR_Q.substring(27, 30).startsWith("IVD") ||
								this.recordR_Q.substring(27, 30).startsWith("AS1")) {
								if (this.recordR_Q.substring(27, 30).startsWith("AS1")) {
									erede.addElement("Codice fiscale del sottoscrittore : " + cf_visual);
								} else {
									erede.addElement("Codice fiscale  : " + cf_visual);
								}
								erede.addElement("Codice carica   : " + cod_carica);
								erede.addElement("Codice fiscale societa' dichiarante : " + nome_impresa);

							}
						}
					}
				}
			}
		}

		return erede;

	} //getErede

	/**
	 * Returns an HTML heading for the signer column based on the model code. The listed codes do
	 * not overlap, so at most one test applies. Models not listed return an empty string.
	 */
	private String getErede_Dic() {
		String denom = "";

		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") ||
								recordR_Q.substring(27, 30).equals("CTR")) {
			denom = "Dati del rappresentante<br>firmatario<br>della comunicazione";
		}

		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") ||
								recordR_Q.substring(27, 30).equals("DEP")) {
			denom = "Dati del dichiarante";
		}

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			denom = "Dichiarante diverso dal" + "<br>" + "contribuente" + "<br>" + "(rappresentante," + "<br>" +
							"curatore fallimentare," +
							"<br>" + "erede, etc.)";
		}

		if (recordR_Q.substring(27, 30).equals("730")) {
			denom = "Dati del rappresentante o" + "<br>" + "tutore";
		}

		if (recordR_Q.substring(27, 30).equals("UNI")) {
			denom = "Erede, curatore" + "<br>" + "fallimentare  o" + "<br>" + "dell'eredit\u00e0, etc.";
		}

		if (recordR_Q.substring(27, 30).startsWith("77")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		if (recordR_Q.substring(27, 30).startsWith("EL")) {
			denom = "Rappresentante firmatario" + "<br>" + "della dichiarazione";
		}

		return denom;
	} //getErede_Dic


	/**
	 * Works like getErede for IRAP, but reads a 44-character name at 169–213 and the company code
	 * right after it at 213–224, so the split at 24 applies to the shorter field. It always
	 * returns seven lines, with the company code first.
	 */
	private Vector getEredeIRAP()
	{
                String reddp_codfi = "---";  /* codice fiscale */
                String redie_cofe = "---";	 /* codice fiscale societa' dichiarante */
                String redie_cgno = "";
                String redie_den1 = "---";
                String redie_den2 = "";
		String reddp_codff = "";

                redie_cgno = recordR_Q.substring(153, 169).trim();
                reddp_codff = recordR_Q.substring(213, 224).trim(); /* 11 caratteri */

                redie_den2 = recordR_Q.substring(169, 213);
                String redie_den = "";
		// The company code prints only when it is not blank, '0' or eleven zeros.
		if ( (reddp_codff.trim().equals("") == false)
		     && (reddp_codff.trim().equals("0") == false )
		     && (reddp_codff.trim().equals("00000000000") == false )
		   ) redie_cofe = reddp_codff;
		if (redie_cgno.trim().equals("") && redie_den2.trim().equals("")) {
			redie_den = "Cognome e nome  : ";
		} else {
			if ( (redie_cgno.trim().equals("") == false)
			     && (redie_cgno.trim().equals("0") == false )
			     && (redie_cgno.trim().equals("0000000000000000") == false )
			   ) reddp_codfi = redie_cgno.trim();
			if (redie_den2.trim().equals("") == false)  redie_den1 = redie_den2;
			if (((redie_cgno.trim().length())==16)){
				/* codice fiscale di 16 caratteri: cognome e nome */
			   if (redie_den2.trim().equals("")== false) redie_den1 = redie_den2.substring(0,24).trim() + " " +
			          redie_den2.substring(24,redie_den2.length()).trim();
			   redie_den = "Cognome e nome  : ";
			}
			if (((redie_cgno.trim().length())!=16)) {
			  redie_den = "Denominazione   : ";
			  /* la denominazione non va formattata */
			  if (redie_den2.trim().equals("")== false)
			  	redie_den1 = redie_den2.trim();

			}
		}
                /* controlla che non ci siano caratteri strani */
		redie_den1 = controllaStringa(redie_den1);
/* codice carica */
		String red_cont_qi010ccar = "---";
		if (recordR_Q.substring(397,399).trim().equals("") == false) {
			if ( (recordR_Q.substring(397,399).trim().equals("00") == false) &&
			     (recordR_Q.substring(397,399).trim().equals("0") == false) 	)
			 	{ red_cont_qi010ccar = recordR_Q.substring(397,399); } }
                       if (recordR_Q.substring(368,369).equals("1"))
                       { }
/* data carica */
		String red_cont_qi010data = "---";
		if(recordR_Q.substring(399,407).equals("00000000")==false){
			if(recordR_Q.substring(399,407).trim().equals("") == false)
			  { if(recordR_Q.substring(399,407).trim().equals("0")== false) {
				red_cont_qi010data = recordR_Q.substring(399,401) +
					       "/" + recordR_Q.substring(401,403)+
					       "/" + recordR_Q.substring(403,407);
		          }
                        }
		}
/* data inizio procedura */
			String reddp_datainizioproc = "---";
			if (recordR_Q.substring(1941,1949).equals("00000000") == false)
			  { if (recordR_Q.substring(1941,1949).trim().equals("") == false)
				{ reddp_datainizioproc =
				recordR_Q.substring(1941,1943)+"/"+
				recordR_Q.substring(1943,1945)+"/"+
				recordR_Q.substring(1945,1949);
                          } }
/* data fine procedura */
		String reddp_datafineproc = "---";
		if (recordR_Q.substring(1949,1957).equals("00000000") == false)
			  { if (recordR_Q.substring(1949,1957).trim().equals("") == false)
				{ reddp_datafineproc =
				recordR_Q.substring(1949,1951)+"/"+
				recordR_Q.substring(1951,1953)+"/"+
				recordR_Q.substring(1953,1957);
                          } }
/* procedura non ancora terminata */
		String reddp_proc_non_term = "---";
		if (recordR_Q.substring(1957,1958).equals("1"))
		{ reddp_proc_non_term = "SI"; }
		Vector vettFirma = new Vector();
		vettFirma.addElement("Codice fiscale societa' dichiarante : " + redie_cofe);
		vettFirma.addElement(redie_den +  redie_den1);
		vettFirma.addElement("Codice fiscale  : " + reddp_codfi);

		vettFirma.addElement("Codice carica   : " + red_cont_qi010ccar +
				     "       Data carica    : " + red_cont_qi010data );
		vettFirma.addElement("Data inizio procedura : " + reddp_datainizioproc );
		vettFirma.addElement("Data fine procedura   : " + reddp_datafineproc );
                vettFirma.addElement("Procedura non ancora terminata: "+reddp_proc_non_term );

		return vettFirma;
	}
/**
 * With scelta 0, only the trailing lines are added. Values 1 to 4 build one section of a 77S
 * model, whose selector at 1892 says which section this file covers. Only the selected section
 * shows its checked boxes, its counts and its 770 flag; the other sections print '---' or their
 * defaults. The IVA module count and the telematic notice lines follow for every scelta.
 */
private Vector getFirma(int scelta) {

  Vector vettFirma = new Vector();

  String red_cont_qi010cofe = "---";
  String reddp_coco1_temp = "     ---";
  String reddp_coco2_temp = "     ---";
  String reddp_coco3_temp = "     ---";
  String reddp_coco4_temp = "     ---";

  String reddp_flapre1 = "     ---";
  String reddp_flapre2 = "     ---";
  String APPO1 = "     ---";
  String APPO2 = "     ---";
  String sim_770 = "NO";
  String sim_770_B = "NO";
  String sim_770_A = "NO";
  String sim_770_C = "NO";

  String invio_avviso = "";
  String numero_moduli = "---";

	  //Controllo se il modello e' un 77S.
	  if  (recordR_Q.substring(27,30).startsWith("77S")) {
	      // The 770 presence flag at 1909 is copied only into the section the selector picks: A
	      // for 1, B for 3 and C for 4. Section 2 has no such line.
	      if (recordR_Q.substring(1909,1910).trim().equals("1"))
           	{sim_770 = "SI";
		}
	    // APPO1 and APPO2 hold the two counts at 1893–1901 and 1901–1909, aligned to eight
	    // columns. Each selector value routes them to its own section's variables; for example,
	    // selector 3 uses only the first count.
	    if (recordR_Q.substring(1893,1901).trim().equals("") == false) {
		APPO1 = allineaNumero(recordR_Q.substring(1893,1901).trim(),8); }
	    if (recordR_Q.substring(1901,1909).trim().equals("") == false) {
		APPO2 = allineaNumero(recordR_Q.substring(1901,1909).trim(),8); }
           if (recordR_Q.substring(1892,1893).trim().equals("1"))
           	{reddp_coco1_temp = APPO1;
		 reddp_coco2_temp = APPO2;
		 sim_770_A = sim_770;}
           if (recordR_Q.substring(1892,1893).trim().equals("2"))
           	{reddp_coco3_temp = APPO1;
		reddp_coco4_temp = APPO2;}
           if (recordR_Q.substring(1892,1893).trim().equals("3"))
		{reddp_flapre1 = APPO1;
             	 sim_770_B = sim_770;
		}
           if (recordR_Q.substring(1892,1893).trim().equals("4"))
		{reddp_flapre2 = APPO2;
              	 sim_770_C = sim_770;
		}

	    // The checked boxes come from the model's D table through getDato. They are split into
	    // lines of at most 37 characters, and no boxes gives '---'.
	    String appoBarrati = getDato("QUADRI_D");
	    Vector datiBarrati = new Vector();
	    datiBarrati.removeAllElements();
	    if (!appoBarrati.equals("") ) {
	    	if (appoBarrati.trim().length() > 37) {
        	    datiBarrati = contaCaratteri(appoBarrati.trim(),37);
	        }
                else
		{
		//massimo 37 caratteri per rigo
	    	datiBarrati.addElement(appoBarrati);
		}
	    }
	    else datiBarrati.addElement("---");

	    // Section 1 lists the boxes only when the selector is 1. Each 37-character piece becomes
	    // its own 'Caselle barrate' line.
	    if (scelta==1) {
              if (recordR_Q.substring(1892,1893).trim().equals("1"))
              { for (int cd=0;cd<datiBarrati.size();cd ++) {
		  if (datiBarrati.size()>0)
		     vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
                  else vettFirma.addElement("Caselle barrate : ---");};
	      }
              else {
                vettFirma.addElement("Caselle barrate : ---");}
            	vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + sim_770_A);
		vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_coco1_temp);
		vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_coco2_temp);
	     }
	     if (scelta==2) {
	       if (recordR_Q.substring(1892,1893).trim().equals("2"))
               { for (int cd=0;cd<datiBarrati.size();cd ++) {
                  if (datiBarrati.size()>0)
		     vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
	          else vettFirma.addElement("Caselle barrate : ---");};
	       }
               else {
                vettFirma.addElement("Caselle barrate : ---");}
	     	vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_coco3_temp);
	     	vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_coco4_temp);
	     }

	     if (scelta==3) {
		if (recordR_Q.substring(1892,1893).trim().equals("3"))
		{for (int cd=0;cd<datiBarrati.size();cd ++) {
                   if (datiBarrati.size()>0)
                    vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
		   else vettFirma.addElement("Caselle barrate : ---");};}
		else{
                   vettFirma.addElement("Caselle barrate : ---");}
		/*presenza modello 770 ordinario*/
		if (scelta==3) {vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + sim_770_B);};
		vettFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + reddp_flapre1);
	      }
	      if (scelta==4) {
		if (recordR_Q.substring(1892,1893).trim().equals("4")){
		 for (int cd=0;cd<datiBarrati.size();cd ++) {
                  if (datiBarrati.size()>0)
		   vettFirma.addElement("Caselle barrate : " + datiBarrati.elementAt(cd).toString());
                  else vettFirma.addElement("Caselle barrate : ---");};
		}
               else {
                vettFirma.addElement("Caselle barrate : ---");}
		/*presenza modello 770 ordinario*/
		if (scelta == 4) {vettFirma.addElement("Presenza modello 770 Ordinario 2009: " + sim_770_C);};
		vettFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + reddp_flapre2);
              }
	      // Sections 3 and 4 also print the code of the party presenting the rest of the
	      // declaration, but only when the selector matches the section; otherwise they show
	      // '---'.
	      if (scelta==3 || scelta==4) {
        		 /* codice fiscale del soggetto che presenta la restante parte */
           	if (recordR_Q.substring(1910,1926).trim().equals("") == false) {
                     if (recordR_Q.substring(1910,1926).trim().equals("0000000000000000") == false) {
                       if (recordR_Q.substring(1910,1926).trim().equals("0") == false) {
                         if ((scelta==3 && recordR_Q.substring(1892,1893).trim().equals("3")) ||
                               (scelta==4 && recordR_Q.substring(1892,1893).trim().equals("4")) )
				{red_cont_qi010cofe = recordR_Q.substring(1910,1926).trim();
	                 }
			  }
                    }
	       }
          	vettFirma.addElement("Codice fiscale del soggetto che presenta la restante");
          	vettFirma.addElement("parte della dichiarazione: "+red_cont_qi010cofe);
	       }
	  }
 /* modelli U e IVA: numero di moduli IVA */
  if (!recordR_Q.substring(261,262).equals("1")) {
  // The module count is printed for U and IVA models when flag 261 is not '1'. A blank or zero
  // value shows '---'.
  if ((recordR_Q.substring(27,30).startsWith("U")) || (recordR_Q.substring(27,30).startsWith("IVA"))) {
    if (recordR_Q.substring(468,476).trim().equals("") == false) {
	if (recordR_Q.substring(468,476).trim().equals("00000000") == false ) {
           if (recordR_Q.substring(468,476).trim().equals("0") == false )
	     { numero_moduli = recordR_Q.substring(468,476).trim();}
	}
    }
       	vettFirma.addElement("Numero di moduli IVA: "+numero_moduli);
 }
 }

  //Invio avviso telematico all'intermediario
  invio_avviso = "NO";
  // Uses the flag at 230 as returned by getInvioAvvisoTelematico; only '1' gives SI.
  if (getInvioAvvisoTelematico().equals("1"))
    {
    invio_avviso = "SI";
    }
  vettFirma.addElement("Invio avviso telematico all'intermediario: " + invio_avviso);
  return vettFirma;
}
		/**
		 * Two fixed pairs of lines. Flag 98 is the taxpayer's request and flag 577 the spouse's;
		 * '1' means SI.
		 */
		private Vector getFirma730()
		{
		/*** richiesta del dichiarante di inviare avviso telematico ***/
		String rdich_avv_asf = "NO";
		String rdich_avv_ascon = "NO";

		if (recordR_Q.substring(98,99).trim().equals("1"))
		  { rdich_avv_asf = "SI";
		  }
		/*** richiesta del coniuge di inviare avviso telematico ***/
		if (recordR_Q.substring(577,578).trim().equals("1"))
		  { rdich_avv_ascon = "SI";
		  }
		Vector vettFirma = new Vector();

		vettFirma.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		vettFirma.addElement("al soggetto che presta l'assistenza fiscale: " + rdich_avv_asf);

		vettFirma.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		vettFirma.addElement("al soggetto che presta l'assistenza fiscale: " + rdich_avv_ascon);
                return vettFirma;
		}

	/**
	 * Flag 419 set to '1' prints SI; any other value prints NO.
	 */
	private Vector getFirmaAdesione() {
		/* assenso ad aderire al concordato da parte dei soci o associati */
		String BASCI_assenso = "NO";
		Vector vettFirma = new Vector();

		if (recordR_Q.substring(419,420).trim().equals("1"))
		{    BASCI_assenso = "SI";
		}
		vettFirma.addElement("Assenso ad aderire al concordato da parte dei soci");
		vettFirma.addElement("o associati: " + BASCI_assenso);
		return vettFirma;
	}

      /**
       * Reads four counts at 135–143, 143–146, 146–149 and 149–152, each right-aligned to eight
       * columns, so '012' becomes six spaces plus '12'. A blank count keeps its '     ---'
       * default. The reference period is the two characters at 366–368 and the four at 368–372,
       * joined by a slash.
       */
      private Vector getFirmaINPDAP() {
	       	//numero iscritti messi in denuncia
                String iscritti = "     ---";
		//numero quadri z1
  		String z1 = "     ---";
		//numero quadri z2
  		String z2 = "     ---";
		//numero quadri z3
  		String z3 = "     ---";
  		String riga1 = "",riga2 = "",riga3 = "",riga4 = "",riga5= "",riga6= "";
		Vector vettFirma = new Vector();

		if (recordR_Q.substring(135,143).trim().equals("") == false)
		  { iscritti = allineaNumero(recordR_Q.substring(135,143).trim(),8);	}
		if (recordR_Q.substring(143,146).trim().equals("") == false)
		  { z1 = allineaNumero(recordR_Q.substring(143,146).trim(),8);	}
		if (recordR_Q.substring(146,149).trim().equals("") == false)
		  { z2 = allineaNumero(recordR_Q.substring(146,149).trim(),8);	}
		if (recordR_Q.substring(149,152).trim().equals("") == false)
		  { z3 = allineaNumero(recordR_Q.substring(149,152).trim(),8);	}
		String periodoRif = recordR_Q.substring(366,368) + "/"
		      +recordR_Q.substring(368,372);
		riga1 = "La presente denuncia relativa al periodo";
                riga2 = "di riferimento " + periodoRif +" e' composta da:";
                riga3 = "numero iscritti INPDAP: " + iscritti;
                riga4 = "numero quadri Z1      : " + z1;
                riga5 = "numero quadri Z2      : " + z2;
                riga6 = "numero quadri Z3      : " + z3;
                vettFirma.addElement(riga1);
                vettFirma.addElement(riga2);
                vettFirma.addElement(riga3);
                vettFirma.addElement(riga4);
                vettFirma.addElement(riga5);
                vettFirma.addElement(riga6);
		return vettFirma;
	}

      /**
       * Same layout as getFirmaINPDAP for the counts at 152–169, with blank fields shown as an
       * aligned '0'. The supply number and the total come from recordP 445–449 and 449–453; they
       * are aligned and then trimmed, so '0003' prints as '3'.
       */
      private Vector getFirmaINPDAP2() {
	       	//numero iscritti messi in denuncia
                String iscritti = "       0";
		//numero quadri z1
  		String z1 = "       0";
		//numero quadri z2
  		String z2 = "       0";
		//numero quadri z3
  		String z3 = "       0";
  		String riga1 = "",riga2 = "",riga3 = "",riga4 = "",riga5= "",riga6= "";
	 	String n_fornitura ="",n_tot_forniture="";
		Vector vettFirma = new Vector();

		if (recordR_Q.substring(152,160).trim().equals("") == false)
		  { iscritti = allineaNumero(recordR_Q.substring(152,160).trim(),8);	}
		if (recordR_Q.substring(160,163).trim().equals("") == false)
		  { z1 = allineaNumero(recordR_Q.substring(160,163).trim(),8);	}
		if (recordR_Q.substring(163,166).trim().equals("") == false)
		  { z2 = allineaNumero(recordR_Q.substring(163,166).trim(),8);	}
		if (recordR_Q.substring(166,169).trim().equals("") == false)
		  { z3 = allineaNumero(recordR_Q.substring(166,169).trim(),8);	}

                n_fornitura= allineaNumero(recordP.substring(445,449).trim(), 8).trim();
                n_tot_forniture = allineaNumero(recordP.substring(449,453).trim(), 8).trim();
		riga1 =
           "Il presente file, relativo alla fornitura n. "+n_fornitura+" di "+n_tot_forniture;
                riga2 = "della denuncia in oggetto, e' composto da:";
                riga3 = "numero iscritti INPDAP: " + iscritti;
                riga4 = "numero quadri Z1      : " + z1;
                riga5 = "numero quadri Z2      : " + z2;
                riga6 = "numero quadri Z3      : " + z3;
                vettFirma.addElement(riga1);
                vettFirma.addElement(riga2);
                vettFirma.addElement(riga3);
                vettFirma.addElement(riga4);
                vettFirma.addElement(riga5);
                vettFirma.addElement(riga6);
		return vettFirma;
	}
/**
 * The count at 412–420 is aligned and then trimmed, so '00000012' prints as '12'. Blank, '000' or
 * '0' shows '---'.
 */
private Vector getFirmaIVD()
  {/* numero dei righi compilati */

  	 Vector vettFirma = new Vector();
         String numero_righi = "---";
	if (recordR_Q.substring(412,420).trim().equals("") == false) {
	 if (recordR_Q.substring(412,420).trim().equals("000") == false) {
	  if (recordR_Q.substring(412,420).trim().equals("0") == false) {
           numero_righi = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();		  }
                       }
                     }
         vettFirma.addElement("Numero dei righi compilati: "+ numero_righi);
	 return vettFirma;
  }

/**
 * Reads up to character 2039, the furthest offset read in this class, so recordR_Q must be at
 * least that long.
 */
private String getHashRicevuta()
	{
		/* hash della ricevuta */
 		String red_cont_hashric ="";
		red_cont_hashric=(recordR_Q.substring(2000,2039)).trim();
                return red_cont_hashric;
	}
/**
 * Trimmed 20 characters at 1833–1853; empty when the field is blank.
 */
private String getIdUtente()
	{
	   String red_idUtente = "";
	   if (recordR_Q.substring(1833,1853).trim().equals("") == false)
	    { red_idUtente = recordR_Q.substring(1833,1853).trim();}
	return red_idUtente;

	}
/**
 * Only models starting with DE return the character at 89; all others return an empty string.
 */
private String getImpr_Agr()
	{/* impresa agricola */
		String red_imp_agr ="";

		if (recordR_Q.substring(27,30).startsWith("DE")) {
			if (recordR_Q.substring(89,90).trim().equals("1"))
			{ }
			red_imp_agr = recordR_Q.substring(89,90).trim();
		}
		return red_imp_agr;
	}
/**
 * Returns the phrase only when flag 1958 is '1' in one of the three listed models.
 */
private String getIndicatori()
	{
		String rige_indicatori_allegati ="";

		/* Indicare se indicatori sono allegati alla dichiarazione (UNI, U60, U50) */
		if ( (recordR_Q.substring(27,30).startsWith("UNI") ) ||
		   (recordR_Q.substring(27,30).startsWith("U60") ) ||
		   (recordR_Q.substring(27,30).startsWith("U50") ) )
		{
			if (recordR_Q.substring(1958,1959).equals("1"))
			{
				rige_indicatori_allegati="allegati alla dichiarazione";
			}
		}
		return rige_indicatori_allegati;
	}
/**
 * Public so that getFirma and outside callers can test the raw flag at 230, trimmed.
 */
public String getInvioAvvisoTelematico() {
  String avviso="";
  avviso = recordR_Q.substring(230,231).trim();
  return avviso;
}








  /**
   * Restituisce le irregolarita' rilevate sul record R/Q della ricevuta
   * @return Vector - righe descrittive degli errori
   */
  private Vector getIrreg(int daPopup) {

    // Reads up to five 106-character error blocks starting at 622. Inside a block, i+17 to i+19 is
    // the record type, i+19 to i+23 the error code, i+23 to i+31 the field, i+31 to i+39 the
    // module number, i+39 to i+71 the value and i+105 the repeat flag. With daPopup 1, the
    // heading, the repeat flag and the closing notes are left out. A missing description or
    // diagnostic returns only ['ERRORE'], dropping the lines built so far.
    Vector dati = new Vector();
    Vector vErrori = new Vector();

    String recR040 = recordR_Q;

    // 622 + 5 * 106 = 1152, so the five blocks end exactly where the extra-error counts at
    // 1152–1158 begin.
    int i = 622;
    String descrizione = "";
    
    // Resetting here keeps asterisco and error_0021 from carrying over from a previous record.
    setAster(false);

    error_0021 = "";

    String anno = "";
    String modelloD = "";
    String mod_rett = "";
    String tipo_fmt = "";
    String esito = "";
    String parametri = "";
    String consolidato = "";  

    int v = 0;
    String a_capo = "\n";
    if (tipoChiamata.equals("I") ) a_capo = "<br>";
    if (tipoChiamata.equals("P") ) a_capo = "\n";

    String data_da = recR040.substring(18,27);
    String data_a = recR040.substring(605,614);
      
    // The heading uses the start date at 18–27 and the end date at 605–614. It appears only when
    // the first block has text at i+18 to i+22 and the list is not for the popup.
    if  (!recR040.substring(i+18,i+22).trim().equals("")) {
        if (daPopup != 1)
           dati.addElement("Record da "+data_da + "  a  " + data_a + a_capo +
                                          " " + a_capo);
    }

    // 5 ripetizioni di errori
    for (int h=1; h<6;h++) {

       if (!recR040.substring(i+19,i+23).trim().equals("")) {
           String codicescarto = "";
           String s_n = "";
           // The code must be numeric, because Integer.valueOf throws NumberFormatException on
           // other text. '0045' reads as 45. Anything above 999 is a diagnostic, decoded from the
           // whole 105-character block.
           v = Integer.valueOf(recR040.substring(i+19,i+23).trim()).intValue();
           if (v > 999) {
               // diagnostici
               codicescarto = leggiDiagn(recR040.substring(27,32), recR040.substring(i,i+105));
               if (codicescarto.equals(""))
               { // se esistono problemi sulla diagnostica
                 vErrori.addElement("ERRORE");
                 return vErrori;
               }
               else
               {
                 dati.addElement("");
                 dati.addElement(codicescarto + a_capo + " ");
               }
           }
           else {

               codicescarto = recR040.substring(i+19,i+23).trim();     //cod_errore
               String n_modulo = "";
               // The module number is shown only when it is neither blank nor zero.
               if (!recR040.substring(i+31,i+39).trim().equals("") && !recR040.substring(i+31,i+39).trim().equals("00000000") && !recR040.substring(i+31,i+39).trim().equals("0"))
                   n_modulo = "        N. Modulo: "+recR040.substring(i+31,i+39).trim();

               String codice_campo = "        Codice campo: ";
               String rec_ab = "";
               // Record type 00 or 0 labels the field as a progressive and adds '(rec. A)' only
               // when no module number is present. Types 01 and 03 always add '(rec. B)'.
               if (recR040.substring(i+17,i+19).trim().equals("00") || recR040.substring(i+17,i+19).trim().equals("0")) {
                   codice_campo = "        Progr. campo: ";
                   if (recR040.substring(i+31,i+39).trim().equals("00000000") || recR040.substring(i+31,i+39).trim().equals("0"))
                      rec_ab = " (rec. A)";
               }
               if (recR040.substring(i+17,i+19).trim().equals("01") || recR040.substring(i+17,i+19).trim().equals("1")) {
                   codice_campo = "        Progr. campo: ";
                   rec_ab = " (rec. B)";
               }
               if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                   codice_campo = "        Progr. campo: ";
                   rec_ab = " (rec. B)";
               }

               String testo_campo = "";
               testo_campo = recR040.substring(i+23,i+31).trim();

                //SE CODICE ERRORE ="0108" VADO A PRENDERMI LA SEDE.
                String sede="";
                // Error 0108 relabels the record as M and appends the three characters at 366–369
                // inside the value brackets.
                if (  recR040.substring(i+19,i+23).equals("0108") ){
                rec_ab=" (rec. M)";
                sede=" - sede: "+recR040.substring(366,369);
                }


               // Error 0007 prints no field. Below, it prints its description followed by a break
               // instead of the value line.
               if  (recR040.substring(i+19,i+23).equals("0007") ) {
                 testo_campo = "";
                 codice_campo = "";
               }
                dati.addElement("");
                dati.addElement("Codice errore: "+codicescarto+
                                               n_modulo+codice_campo+testo_campo+rec_ab);

               // A type 03 block prints the 35-character text at i+55 to i+90 and returns at once.
               // Later blocks, the asterisk note and the counts are therefore not added.
               if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                   String testo_caso59 = recR040.substring(i+55,i+90).trim();
                   dati.addElement(testo_caso59 + a_capo + " ");
                   return dati;
                   }

               // Descriptions are looked up by the two-character model suffix at 30–32 and the
               // error code.
               LeggiScarti scarto = new LeggiScarti( recR040.substring(30,32),codicescarto, tipoChiamata);
               descrizione = scarto.getDescrizione();

               if (descrizione.trim().equals(""))
               { // se manca la descrizione dell'errore
                 vErrori.addElement("ERRORE");
                 return vErrori;
               }
               else
               {
                   if  (recR040.substring(i+19,i+23).equals("0007") )
                      dati.addElement(descrizione + a_capo + " ");
                   else {
                      dati.addElement(descrizione);
                      String req_rec = "";
                      req_rec = recR040.substring(i+39,i+71);
                      String divergente = "";
                      // Repeat flags are ignored for popup lists, so asterisco stays false there.
                      if (daPopup != 1)
                        if (recR040.substring(i+105,i+106).trim().equals("*")) {
                           divergente = "  *";
                           setAster(true);
                        }
                      dati.addElement("Valore: ["+req_rec+sede+"]"+divergente +a_capo + " ");
                   }
               }

           }


       }
       i=i+106;
    }

    // Popup callers get only the error lines, without the notes that follow.
    if (daPopup==1) return dati;

   if (getAster())
   {
     dati.addElement(" ");
     dati.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + a_capo +
         "volte."); 
   }


    // The counts are three digits read with Integer.valueOf, so '012' prints as 'ulteriori 12'.
    // Blank or '000' adds no line.
    if (!recR040.substring(1152, 1155).trim().equals("") && !recR040.substring(1152, 1155).trim().equals("000")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1152,1155)).intValue()+
                       " errori di tipo formale che comportano lo scarto della" + a_capo+
                       "dichiarazione.");
    }

    if (!recR040.substring(1155, 1158).trim().equals("") && !recR040.substring(1155, 1158).trim().equals("000")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1155, 1158)).intValue()+
                        " campi con incongruenze nei dati che comportano lo scarto" + a_capo +
                        "della dichiarazione.");
    }

    // A flag at 1806 that is neither blank nor '0' adds a line pointing to the checking software.
    if (!recR040.substring(1806, 1807).trim().equals("") && !recR040.substring(1806, 1807).trim().equals("0")) {
        dati.addElement(" ");
        dati.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
    }

    return dati;
  }
  
  
  /**
   * Restituisce le irregolarita' rilevate sul record R/Q della ricevuta INPDAP
   * @return Vector - righe descrittive degli errori
   */
  private Vector getIrreg_INPDAP(int daPopup) {

  // Walks the blocks the same way as getIrreg, using the INPDAP layout. Blocks start at 578, the
  // end date is at 80–89, the counts are at 1108–1114 and the extra-errors flag is at 554; 578 + 5
  // * 106 = 1108 puts the counts right after the fifth block. Error 0021 is described by
  // controllaCF instead of the error table, and it sets error_0021, which getSegnal_INPDAP reads
  // later.
  Vector dati = new Vector();
  Vector vErrori = new Vector();

  String recR040 = recordR_Q;


  int i = 578;
  String descrizione = "";

 

  setAster(false);

  
  error_0021 = "";

  int v = 0;
  String a_capo = "\n";
  if (tipoChiamata.equals("I") ) a_capo = "<br>";
  if (tipoChiamata.equals("P") ) a_capo = "\n";


  String data_da = recR040.substring(18,27);
  String data_a = recR040.substring(80,89);

  if  (!recR040.substring(i+18,i+22).trim().equals("")) {
      if (daPopup != 1)
          dati.addElement("Record da "+data_da + "  a  " + data_a + a_capo +
                                        " " + a_capo);
  }

  // 5 ripetizioni di errori
  for (int h=1; h<6;h++) {

     if (!recR040.substring(i+19,i+23).trim().equals("")) {
    

         String codicescarto = "";
         String s_n = "";
         v = Integer.valueOf(recR040.substring(i+19,i+23).trim()).intValue();
         if (v > 999) {
             // diagnostici
             codicescarto = leggiDiagn(recR040.substring(27,32), recR040.substring(i,i+105));
             if (codicescarto.equals(""))
             { // se esistono problemi sulla diagnostica
               vErrori.addElement("ERRORE");
               return vErrori;
             }
             else
             {
               dati.addElement("");
               dati.addElement(codicescarto + a_capo + " ");
             }
         }
         else {

             codicescarto = recR040.substring(i+19,i+23).trim();     //cod_errore
             String n_modulo = "";
             if (!recR040.substring(i+31,i+39).trim().equals("") && !recR040.substring(i+31,i+39).trim().equals("00000000") && !recR040.substring(i+31,i+39).trim().equals("0"))
                 n_modulo = "        N. Modulo: "+recR040.substring(i+31,i+39).trim();

             String codice_campo = "        Codice campo: ";
             String rec_ab = "";
             if (recR040.substring(i+17,i+19).trim().equals("00") || recR040.substring(i+17,i+19).trim().equals("0")) {
                 codice_campo = "        Progr. campo: ";
                 if (recR040.substring(i+31,i+39).trim().equals("00000000") || recR040.substring(i+31,i+39).trim().equals("0"))
                    rec_ab = " (rec. A)";
             }
             if (recR040.substring(i+17,i+19).trim().equals("01") || recR040.substring(i+17,i+19).trim().equals("1")) {
                 codice_campo = "        Progr. campo: ";
                 rec_ab = " (rec. B)";
             }
             if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                 codice_campo = "        Progr. campo: ";
                 rec_ab = " (rec. B)";
             }

             String testo_campo = "";
             testo_campo = recR040.substring(i+23,i+31).trim();


             if  (recR040.substring(i+19,i+23).equals("0007") ) {
               testo_campo = "";
               codice_campo = "";
             }
              dati.addElement("");
              dati.addElement("Codice errore: "+codicescarto+
                                             n_modulo+codice_campo+testo_campo+rec_ab);

             if (recR040.substring(i+17,i+19).trim().equals("03") || recR040.substring(i+17,i+19).trim().equals("3")) {
                 String testo_caso59 = recR040.substring(i+55,i+90).trim();
                 dati.addElement(testo_caso59 + a_capo + " ");
                 return dati;
                 }

             /********************************************************
             * se l'errore e' 0021 si riportano le righe restituite
             * dal controllo del codice fiscale
             ********************************************************/
             
             if (codicescarto.equals("0021"))
               {
                  // Setting error_0021 before calling controllaCF makes its non-730 lines for a Q
                  // record use the 'Il codice' sentence prefix, so they read as the description of
                  // this error.
                  error_0021="1";
                  Vector erroriCF = controllaCF(recordR_Q,"I");
                  if(erroriCF.size() != 0)
                   for (int k=0;k<erroriCF.size();k++)
                   {
                     dati.addElement((String)erroriCF.elementAt(k));
                   }
                   
               }
              else
              {
                 LeggiScarti scarto = new LeggiScarti(recR040.substring(30,32),codicescarto, tipoChiamata);
                 descrizione = scarto.getDescrizione();
            
              if (descrizione.trim().equals(""))
                { // se manca la descrizione dell'errore
                  vErrori.addElement("ERRORE");
                  return vErrori;
                }
              else
                {
                    if  (recR040.substring(i+19,i+23).equals("0007") )
                       dati.addElement(descrizione + a_capo + " ");
                    else {
                       dati.addElement(descrizione);
                       String req_rec = "";
                       req_rec = recR040.substring(i+39,i+71);
                       String divergente = "";
                       if (daPopup != 1)
                         if (recR040.substring(i+105,i+106).trim().equals("*")) {
                            divergente = "  *";
                            setAster(true);
                         }
                       dati.addElement("Valore: ["+req_rec+"]"+divergente +a_capo + " ");
                    }
                }
              }
         }


     }
     i=i+106;
  }

    if (daPopup==1) return dati;

     if (getAster())
     {
       dati.addElement(" ");
       dati.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" + a_capo +
           "volte."); 
     }


  if (!recR040.substring(1108, 1111).trim().equals("") && !recR040.substring(1108, 1111).trim().equals("000")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1108,1111)).intValue()+
                     " errori di tipo formale che comportano lo scarto della" + a_capo+
                     "dichiarazione.");
  }

  if (!recR040.substring(1111, 1114).trim().equals("") && !recR040.substring(1111, 1114).trim().equals("000")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori "+Integer.valueOf(recR040.substring(1111, 1114)).intValue()+
                      " campi con incongruenze nei dati che comportano lo scarto" + a_capo +
                      "della dichiarazione.");
  }

  if (!recR040.substring(554, 555).trim().equals("") && !recR040.substring(554, 555).trim().equals("0")) {
      dati.addElement(" ");
      dati.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
  }



  return dati;
}
  
  
  /*serve per prendere il Mod. 730/4*/
  private String getMod730_4() {
    // Only 730 models with flag 406 at '1' return the phrase. The local modello hides the field of
    // the same name.
    String pagina = "";
    String modello = "";
    modello=recordR_Q.substring(27,30);
    if (modello.startsWith("730") && recordR_Q.substring(406,407).equals("1"))
      pagina =  "Presenza dei dati relativi al modello 730/4";
    return pagina;
  }
  
  /**
   * Returns the modello field, which keeps its empty initial value.
   */
  public String getModello()
  { return this.modello; }
  
  
  /**
   * Indica se il modulo RW e' presente
   * @return String - descrizione della presenza del modulo RW
   */

  private String getModulo_RW() {
    // A '1' or a '2' at 603 both mean the module is present.
    String dati = "Modulo RW assente";
    if (recordR_Q.substring(603,604).equals("1") || recordR_Q.substring(603,604).equals("2"))
      dati = "Modulo RW presente";
    return dati;
  }
  
  /**
   * Restitusice il nome del file della dichiarazione.
   * @return String - nome del file
   */
  private String getNomeFile() {
    // Trimmed 30 characters of recordP at 523–553.
    String nome = "";
    nome = recordP.substring(523,553).trim();
    return nome;
  }
  
  /**
   * Returns three lines. The codes at 1853–1864 and 1864–1875 and the date at 1875–1883 print
   * '---' when blank or zero. The date is shown with slashes in its stored order.
   */
  private Vector getOpStraordinarie() {
    Vector dati = new Vector();
    String recR040 = recordR_Q;
        
    String codice_fiscale = recordR_Q.substring(1853,1864).trim();
    String partita_iva = recordR_Q.substring(1864,1875).trim();
    
    if ((codice_fiscale.trim().equals("")) || (codice_fiscale.trim().equals("0")) ||
         (codice_fiscale.trim().equals("00000000000")))
        codice_fiscale = "---";
    if ((partita_iva.trim().equals("")) || (partita_iva.trim().equals("0")) ||
        (partita_iva.trim().equals("00000000000")))
       partita_iva = "---";
    String data = "---";
    if ((!recR040.substring(1875,1883).equals("00000000")) &&
        (!recR040.substring(1875,1883).trim().equals("")) &&
        (!recR040.substring(1875,1883).trim().equals("0")))
      data = recR040.substring(1875,1877)+"/"+recR040.substring(1877,1879)+
             "/"+recR040.substring(1879,1883);
    dati.addElement("Codice fiscale  : "+codice_fiscale);
    dati.addElement("Partita IVA     : "+partita_iva);
    dati.addElement("Data dell'operazione straordinaria : "+data);
    return dati;
  }
  

  /**
   * Flag 599 counts only for U models.
   */
  private String getParametri() {
    String parametri = "";
    if (recordR_Q.substring(599,600).equals("1") && recordR_Q.substring(27,30).startsWith("U"))
      parametri = "allegati alla dichiarazione";
    return parametri;
  }
  
  
  
  /**
   * IVC models return only the four characters at 137–141, with no label. Other models need both
   * eight-digit dates, at 137–145 and 145–153, each stored year, month, day, and print them as
   * day/month/year. If either date is blank or zero the result is empty.
   */
  private String getPerimp() {
  String perimp = "";
  if (recordR_Q.substring(27,30).equals("IVC")) {
     if (!recordR_Q.substring(137,141).trim().equals("") &&
         !recordR_Q.substring(137,141).trim().equals("0000"))
       perimp = recordR_Q.substring(137,141);
  }
  else {
      if (!recordR_Q.substring(137,145).trim().equals("") &&
          !recordR_Q.substring(137,145).trim().equals("00000000") &&
          !recordR_Q.substring(145,153).trim().equals("") &&
          !recordR_Q.substring(145,153).trim().equals("00000000") )
        perimp = "Periodo di imposta: "+recordR_Q.substring(143,145)+"/"+recordR_Q.substring(141,143)+"/"+
                 recordR_Q.substring(137,141)+" - "+recordR_Q.substring(151,153)+"/"+recordR_Q.substring(149,151)+
                 "/"+recordR_Q.substring(145,149);
      }
  return perimp;
  }

  
  /**
   * Single character at 1969; '---' when it is blank or '0'.
   */
  private String getPeriodoFruizione() {
    String periodoFruizione = "";
    if (!recordR_Q.substring(1969,1970).trim().equals("") && 
        !recordR_Q.substring(1969,1970).trim().equals("0"))
      periodoFruizione = recordR_Q.substring(1969,1970).trim();
    else
     periodoFruizione = "---";
    return periodoFruizione;
  }
  
  
  /**
   * @return Vector - anno e mese del periodo IVD
   */
  
  private Vector getPeriodoIVD() {
   // Year from 408–412 and month from 406–408 on one line; each shows '---' when blank or zero.
   Vector dati = new Vector();
   String anno = "---";
   String mese = "---";
   if (!recordR_Q.substring(408,412).trim().equals("") &&
       !recordR_Q.substring(408,412).trim().equals("0000") &&
       !recordR_Q.substring(408,412).trim().equals("0"))
   anno = recordR_Q.substring(408,412);

   if (!recordR_Q.substring(406,408).trim().equals("") &&
       !recordR_Q.substring(406,408).trim().equals("00") &&
       !recordR_Q.substring(406,408).trim().equals("0"))
     mese = recordR_Q.substring(406,408);
  
   dati.addElement("Anno: "+anno+"      Mese: "+mese);
   return dati;
  }
  
  
  /**
   * Restituisce i dati della presentazione (intermediario e data dell'impegno)
   * @return Vector - dati della presentazione
   */
  private Vector getPresentazione() {
    // The submission type at 604 decides where the commitment date is read: 283–291 for 1 or 4,
    // 368–376 for 2, and 365–373 for 3. Any other type leaves '---'. The prepared-by lines are
    // added only when their flag is set.
    Vector dati = new Vector();
    String recR040 = recordR_Q;

    String modelloD = "";

    String cod_fiscale_inter="---";
    String data="---";
    if (!recordR_Q.substring(263,279).trim().equals("") && 
        !recordR_Q.substring(263,279).trim().equals("0000000000000000") &&
        !recordR_Q.substring(263,279).trim().equals("0"))
      cod_fiscale_inter=recordR_Q.substring(263,279).trim();

    if (recordR_Q.substring(604,605).trim().equals("1") || recordR_Q.substring(604,605).trim().equals("4")) {
      if (!recordR_Q.substring(283,291).trim().equals("") &&
          !recordR_Q.substring(283,291).trim().equals("00000000") &&
          !recordR_Q.substring(283,291).trim().equals("0"))
        data="" + recordR_Q.substring(283,285) + "/" + recordR_Q.substring(285,287) + "/" + recordR_Q.substring(287,291);
    }
    else if (recordR_Q.substring(604,605).trim().equals("2")) {

      if (!recordR_Q.substring(368,376).trim().equals("") &&
          !recordR_Q.substring(368,376).trim().equals("00000000") &&
          !recordR_Q.substring(368,376).trim().equals("0"))
        data="" + recordR_Q.substring(368,370) + "/" + recordR_Q.substring(370,372) + "/" + recordR_Q.substring(372,376);

        if (!recordR_Q.substring(355,380).trim().equals(""))
          modelloD = recordR_Q.substring(355,380).trim();
      }
      else if (recordR_Q.substring(604,605).trim().equals("3")) {
        if (!recordR_Q.substring(365,373).trim().equals("") &&
            !recordR_Q.substring(365,373).trim().equals("00000000") &&
            !recordR_Q.substring(365,373).trim().equals("0"))
          data="" + recordR_Q.substring(365,367) + "/" + recordR_Q.substring(367,369) + "/" + recordR_Q.substring(369,373);
        if (!recordR_Q.substring(355,365).trim().equals(""))
          modelloD = recordR_Q.substring(355,365).trim();
      }

      String predisposta1 = "";
      String predisposta2 = "";

      // Prepared-by flags depend on the model. CCN, CTR and IVC use separate flags at 280 and 281,
      // so both texts can appear. Other models use the single value at 279, where 1 and 2 pick the
      // two texts.
      if (this.recordR_Q.substring(27,30).equals("CCN")){
        if (recordR_Q.substring(280,281).equals("1"))
          predisposta1 = "Comunicazione predisposta dalla consolidante";
        if (recordR_Q.substring(281,282).equals("1"))
          predisposta2 = "Comunicazione predisposta dal soggetto che la trasmette";
      }
      else if (this.recordR_Q.substring(27,30).equals("CTR")) {
        if (recordR_Q.substring(280,281).equals("1"))
          predisposta1 = "Comunicazione predisposta dal soggetto che la trasmette";
        if (recordR_Q.substring(281,282).equals("1"))
          predisposta2 = "Comunicazione predisposta dall'interessato";
      }
      else if (this.recordR_Q.substring(27,30).equals("IVC")) {
        if (recordR_Q.substring(280,281).equals("1"))
          predisposta1 = "Dichiarazione predisposta dal contribuente";
        if (recordR_Q.substring(281,282).equals("1"))
          predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
      }
      else {
        if (recordR_Q.substring(279,280).equals("1"))
          predisposta1 = "Dichiarazione predisposta dal contribuente";
        if (recordR_Q.substring(279,280).equals("2"))
          predisposta2 = "Dichiarazione predisposta dal soggetto che la trasmette";
      }

      dati.addElement("Codice fiscale dell'intermediario: "+cod_fiscale_inter);
      dati.addElement("Data dell'impegno: "+data);
      if (!predisposta1.equals("") )
        dati.addElement(predisposta1);
      if (!predisposta2.equals("") )
        dati.addElement(predisposta2);
      return dati;
    }
  














  /**
   * Gives the same output as getPresentazione from INPDAP positions: the intermediary code at
   * 117–133, the type at 54, the dates at 177–185, 68–76 or 65–73, and the prepared-by flags at
   * 133 and 134, worded for CAP, CCN, CTR or any other model. The | operators evaluate every test;
   * since the calls have no side effects, the result is the same as with ||.
   */
  private Vector getPresentazione_INPDAP() {

    String codiceFiscaleIntermediario;
    String dataImpegno;



    Vector vec_Presentazione = new Vector();

    codiceFiscaleIntermediario = "---";
    dataImpegno = "---";




    if (recordR_Q.substring(117, 133).trim().equals("") | recordR_Q.substring(117, 133).trim().equals("0000000000000000") | recordR_Q.substring(117, 133).trim().equals("0")) {
      codiceFiscaleIntermediario = "---";
    }else{

      codiceFiscaleIntermediario = recordR_Q.substring(117, 133).trim();

    }



    if (recordR_Q.substring(54, 55).trim().equals("1") | recordR_Q.substring(54, 55).trim().equals("4")) {

      if (recordR_Q.substring(177, 185).trim().equals("") | recordR_Q.substring(177, 185).trim().equals("00000000") | recordR_Q.substring(177, 185).trim().equals("0")) {
        dataImpegno = "---";
      }else{
        dataImpegno = recordR_Q.substring(177, 179) + "/" + recordR_Q.substring(179, 181) + "/" + recordR_Q.substring(181, 185);
      }


    }else{





      if (recordR_Q.substring(54, 55).trim().equals("2")) {


        if (recordR_Q.substring(68, 76).trim().equals("") | recordR_Q.substring(68, 76).trim().equals("00000000") | recordR_Q.substring(68, 76).trim().equals("0")) {
          dataImpegno = "---";
        }else{
          dataImpegno = recordR_Q.substring(68, 70) + "/" + recordR_Q.substring(70, 72) + "/" + recordR_Q.substring(72, 76);
        }

        // campo letto ma non riportato nella ricevuta
        if (!recordR_Q.substring(55, 80).trim().equals("")) {
          recordR_Q.substring(55, 80).trim();
        }


      }else{

          if (recordR_Q.substring(54, 55).trim().equals("3")) {

            if (recordR_Q.substring(65, 73).trim().equals("") | recordR_Q.substring(65, 73).trim().equals("00000000") | recordR_Q.substring(65, 73).trim().equals("0")) {
              dataImpegno = "---";
            }else{
              dataImpegno = recordR_Q.substring(65, 67) + "/" + recordR_Q.substring(67, 69) + "/" + recordR_Q.substring(69, 73);
            }

            // campo letto ma non riportato nella ricevuta
            if (!recordR_Q.substring(55, 73).trim().equals("")) {
              recordR_Q.substring(55, 73).trim();
            }

          }
      }





    }








    String formaFrontespizio = "";
    String formaFrontespizio2 = "";


    if (recordR_Q.substring(27, 30).equals("CAP")) {

        if (recordR_Q.substring(133, 134).equals("1")) {
          formaFrontespizio = "Comunicazione predisposta dal contribuente";
        }

        if (recordR_Q.substring(134, 135).equals("1")) {
          formaFrontespizio2 = "Comunicazione predisposta dal soggetto che la trasmette";
        }


    }else{


        if (recordR_Q.substring(27, 30).equals("CCN")) {


            if (recordR_Q.substring(133, 134).equals("1")) {
              formaFrontespizio = "Comunicazione predisposta dalla consolidante";
            }

            if (recordR_Q.substring(134, 135).equals("1")) {
              formaFrontespizio2 = "Comunicazione predisposta dal soggetto che la trasmette";
            }


        }else{


            if (recordR_Q.substring(27, 30).equals("CTR")) {


                if (recordR_Q.substring(133, 134).equals("1")) {
                  formaFrontespizio = "Comunicazione predisposta dal soggetto che la trasmette";
                }

                if (recordR_Q.substring(134, 135).equals("1")) {
                  formaFrontespizio2 = "Comunicazione predisposta dall'interessato";
                }

            }else{


                if (recordR_Q.substring(133, 134).equals("1")) {
                  formaFrontespizio = "Dichiarazione predisposta dal contribuente";
                }

                if (recordR_Q.substring(134, 135).equals("1")) {
                  formaFrontespizio2 = "Dichiarazione predisposta dal soggetto che la trasmette";
                }

            }
        }
    }



    // raggruppamento dichiarazioni: letto ma non riportato nella ricevuta
    if (recordR_Q.substring(188, 189).equals("1")) {

    }





    vec_Presentazione.addElement ("Codice fiscale dell'intermediario: " + codiceFiscaleIntermediario );
    vec_Presentazione.addElement ("Data dell'impegno: " + dataImpegno);

    if (! formaFrontespizio.equals("")) {
      vec_Presentazione.addElement (formaFrontespizio);
    }

    if (! formaFrontespizio2.equals("")) {
      vec_Presentazione.addElement (formaFrontespizio2);
    }



    return vec_Presentazione;
  }









  /**
   * Works like getPresentazione but always adds the prepared-by line and the telematic notice
   * line, so the list has four entries. When 279 is neither 1 nor 2, the prepared-by text falls
   * back to the commitment wording ending in ':--'. The notice flag at 282 gives SI only for '1'.
   */
  private Vector getPresentazioneUNI() {

    String codiceFiscaleIntermediario;
    String dataImpegno;



    Vector vec_Presentazione = new Vector();

    codiceFiscaleIntermediario = "---";
    dataImpegno = "---";




    if (recordR_Q.substring(263, 279).trim().equals("") | recordR_Q.substring(263, 279).trim().equals("0000000000000000") | recordR_Q.substring(263, 279).trim().equals("0")) {
      codiceFiscaleIntermediario = "---";
    }else{
      codiceFiscaleIntermediario = recordR_Q.substring(263, 279).trim();
    }




    if (recordR_Q.substring(604, 605).trim().equals("1") | recordR_Q.substring(604, 605).trim().equals("4")) {



      if (recordR_Q.substring(283, 291).trim().equals("") | recordR_Q.substring(283, 291).trim().equals("00000000") | recordR_Q.substring(283, 291).trim().equals("0")) {
        dataImpegno = "---";
      }else{
        dataImpegno = recordR_Q.substring(283, 285) + "/" + recordR_Q.substring(285, 287) + "/" + recordR_Q.substring(287, 291);
      }



    }else{




      if (recordR_Q.substring(604, 605).trim().equals("2")) {


        if (recordR_Q.substring(368, 376).trim().equals("") | recordR_Q.substring(368, 376).trim().equals("00000000") | recordR_Q.substring(368, 376).trim().equals("0")) {
          dataImpegno = "---";
        }else{
          dataImpegno = recordR_Q.substring(368, 370) + "/" + recordR_Q.substring(370, 372) + "/" + recordR_Q.substring(372, 376);
        }

        // campo letto ma non riportato nella ricevuta
        if (!recordR_Q.substring(355, 380).trim().equals("")) {
          recordR_Q.substring(355, 380).trim();
        }



      }else{

          if (recordR_Q.substring(604, 605).trim().equals("3")) {

            if (recordR_Q.substring(365, 373).trim().equals("") | recordR_Q.substring(365, 373).trim().equals("00000000") | recordR_Q.substring(365, 373).trim().equals("0")) {
              dataImpegno = "---";
            }else{
              dataImpegno = recordR_Q.substring(365, 367) + "/" + recordR_Q.substring(367, 369) + "/" + recordR_Q.substring(369, 373);
            }

            // campo letto ma non riportato nella ricevuta
            if (!recordR_Q.substring(355, 365).trim().equals("")) {
              recordR_Q.substring(355, 365).trim();
            }

          }
      }



    }








    String dichiarazioneTesto = "Impegno a presentare in via telematica la dichiarazione:--";
    String ricezioneTesto = "NO";

    if (getRicezioneAvvisoTelematico().equals("1")) {
      ricezioneTesto = "SI";
    }



    if (recordR_Q.substring(279, 280).equals("1")) {
       dichiarazioneTesto = "Dichiarazione predisposta dal contribuente";
    }else{
       if (recordR_Q.substring(279, 280).equals("2")) {
         dichiarazioneTesto = "Dichiarazione predisposta dal soggetto che la trasmette";
       }
    }







    vec_Presentazione.addElement ("Codice fiscale dell'intermediario: " + codiceFiscaleIntermediario );
    vec_Presentazione.addElement ("Data dell'impegno: " + dataImpegno);

    vec_Presentazione.addElement (dichiarazioneTesto);


    vec_Presentazione.addElement ("Ricezione avviso telematico: " + ricezioneTesto);



    return vec_Presentazione;
  }








  /**
   * Three characters of recordP at 161–164, not trimmed.
   */
  private String getProgDelegato() {

    String valore = "";


    valore = recordP.substring(161, 164);

    return valore;
  }




  /**
   * Three characters of recordP at 79–82, not trimmed.
   */
  private String getProgUtente() {

    String valore = "";


    valore = recordP.substring(79, 82);

    return valore;
  }





  /**
   * The first six characters of the 17-character receipt number are read as year, month and day
   * and printed as day/month/20year. For an R record, the line adds the six-character protocol at
   * 32–38 and the word 'trasmessa' when the submission type is 2, 3 or 4; any other type gives
   * 'presentata'. The type is read at 54 for INP models and at 604 otherwise. Q records show only
   * the receipt number.
   */
  private String getProtocollo() {


      String rigaProtocollo = "";

      String estrattoNrRicevuta = recordR_Q.substring(0, 17);

      String estraProtocollo = recordR_Q.substring(32, 38);

      String dataProtocollo = "";


      dataProtocollo = estrattoNrRicevuta.substring(4, 6) + "/" +
                       estrattoNrRicevuta.substring(2, 4) + "/20" +
                       estrattoNrRicevuta.substring(0, 2);




      if (recordR_Q.substring(17, 18).equals("R")) {


          if (recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {

            if (recordR_Q.substring(54, 55).trim().equals("2") | recordR_Q.substring(54, 55).trim().equals("3") | recordR_Q.substring(54, 55).trim().equals("4")) {
              rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  trasmessa il " + dataProtocollo;
            }else{
              rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  presentata il " + dataProtocollo;
            }


          }else{


              if (recordR_Q.substring(604, 605).trim().equals("2") | recordR_Q.substring(604, 605).trim().equals("3") | recordR_Q.substring(604, 605).trim().equals("4")) {
                rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  trasmessa il " + dataProtocollo;
              }else{
                rigaProtocollo = estrattoNrRicevuta + " - " + estraProtocollo + "  presentata il " + dataProtocollo;
              }



          }


      } else{
          rigaProtocollo = estrattoNrRicevuta;
      }

    return rigaProtocollo;
  }








  /**
   * Loads the table for val_qdr through leggiQuadri and, for every entry whose range in recordR_Q
   * holds '1', appends its label and a space. For 730 models the last character of each entry is a
   * type letter. It is removed from the label, the first C entry found gets a '$' in front, and
   * labels starting with H are left out.
   */
  private String getQuadri(String val_qdr) {

    String risultato = "";
    String valore = "";

    int intInizioL;
    int intInizioR;

    String rec_part = "";
    String rec_var = "";


    boolean flag_C = false;



    leggiQuadri(val_qdr);




    for (int conta_quadri = 0; conta_quadri < tabellaQuadri.size(); conta_quadri++) {




      rec_part = tabellaQuadri.elementAt(conta_quadri).toString();

      // Example entry '01000101AB': the flag is recordR_Q.substring(100, 101), and a '1' there
      // appends 'AB '. Non-numeric offsets throw NumberFormatException.
      intInizioL = Integer.valueOf(rec_part.substring(0, 4)).intValue();
      intInizioR = Integer.valueOf(rec_part.substring(4, 8)).intValue();




      if (recordR_Q.substring(intInizioL, intInizioR).trim().equals("1")) {

        valore = "";


        if (recordR_Q.substring(27, 30).equals("730")) {


              // For 730 models the last character of the entry is its type, so 'E1C' gives the
              // label 'E1' with type C.
              rec_var = rec_part.substring(8, rec_part.length()-1);


                    // il "$" precede solo il primo quadro di tipo C
                    if (rec_part.substring(rec_part.length()-1).equals("C")) {

                      if (flag_C == false) {
                        valore = "$";

                        flag_C = true;
                      }

                    }




          }else{

              rec_var = rec_part.substring(8);

          }


          // H labels are dropped for 730 models, and each drop is logged to standard output.
          if (recordR_Q.substring(27, 30).equals("730") && rec_var.trim().startsWith("H")) {

              System.out.println("presensa quadro H impostato : <" + rec_var + ">. Il quadro viene eliminato.");
              rec_var = "";
          }else{

              risultato = risultato + valore + rec_var + " ";
          }

      }


    }


    return risultato;



  }




    /**
     * A '1' or a '2' at 602 both mean present. The K branch of getDatiCont uses the same flag.
     */
    private String getQuadri_IRAP() {

      String risultato = "Quadri IRAP assenti";


      if (recordR_Q.substring(602, 603).equals("1") | recordR_Q.substring(602, 603).equals("2")) {
        risultato = "Quadri IRAP presenti";
      }

      return risultato;
   }










  /**
   * Unlike getQuadri, this lists every entry whose field is not exactly '0', blank fields
   * included, as the label, a colon and the raw field value. Example: entry '01000102AB' with '03'
   * at 100–102 appends 'AB:03 '.
   */
  private String getQuadriUNI(String val_qdr) {

    String risultato = "";
    String valore = "";

    int intInizioL;
    int intInizioR;

    String rec_part = "";
    String rec_var = "";



    leggiQuadri(val_qdr);




    for (int conta_quadri = 0; conta_quadri < tabellaQuadri.size(); conta_quadri++) {



          rec_part = tabellaQuadri.elementAt(conta_quadri).toString();

          intInizioL = Integer.valueOf(rec_part.substring(0, 4)).intValue();
          intInizioR = Integer.valueOf(rec_part.substring(4, 8)).intValue();




          if (!recordR_Q.substring(intInizioL, intInizioR).trim().equals("0")) {

                valore = "";
                rec_var = rec_part.substring(8);

                risultato = risultato + valore + rec_var + ":" + recordR_Q.substring(intInizioL, intInizioR) + " ";

          }


      }


    return risultato;



  }








    /**
     * A '1' or a '2' at 598 means the AC section is present; getDatiCont uses this text for the AC
     * prefix.
     */
    private String getQuadro_AC() {

      String valore = "Quadro AC assente";

      if (recordR_Q.substring(598, 599).equals("1") | recordR_Q.substring(598, 599).equals("2")) {
        valore = "Quadro AC presente";
      }


      return valore;

    }









   /**
    * Only a '1' at 91 gives SI.
    */
   private String getQuadro_SO() {



      String valore = "Casella quadro SO: NO";



     if (recordR_Q.substring(91, 92).equals("1")) {
       valore = "Casella quadro SO: SI";
     }



      return valore;



   }









    /**
     * A '1' or a '2' at 597 means present; getDatiCont uses this text for the VO prefix.
     */
    private String getQuadro_VO() {

      String valore = "Quadro VO assente";



      if (recordR_Q.substring(597, 598).equals("1") | recordR_Q.substring(597, 598).equals("2")) {
        valore = "Quadro VO presente";
      }



      return valore;

    }






  /**
   * Reads two 40-character blocks, at 1158 and 1198. A block whose first character is blank or '0'
   * is skipped. Each printed block gives a heading, AS1 or AS2, and two lines, with a blank line
   * between blocks. Block layout: type at 0, date at 1–9 stored day, month, year, number at 9–15,
   * article at 15–21 with suffix at 21–27, paragraph at 27–33 with suffix at 33–39, and letter at
   * 39.
   */
  private Vector getQuadroAS_sezione1() {

    String tiporec = "---";
    String datil = "";
    int inizioblocco = 0;
    int fineblocco = 0;
    String blocco = "";



    // due blocchi consecutivi di 40 caratteri
    inizioblocco = 1158;
    fineblocco = inizioblocco+40;

    blocco = recordR_Q.substring(inizioblocco, fineblocco);

    Vector vec_sezione1 = new Vector();


    for (int i = 0; i < 2; i++) {

      if (i > 0) {

          inizioblocco = inizioblocco + 40;
          fineblocco = inizioblocco + 40;
          blocco = recordR_Q.substring(inizioblocco, fineblocco);

      }



      if (blocco.substring(0, 1).trim().equals("") | blocco.substring(0, 1).trim().equals("0")) {

      }else{


        if (i > 0) {

          vec_sezione1.addElement(" ");
        }




        tiporec = blocco.substring(0, 1).trim();


        datil = blocco.substring(1, 3) + "/" + blocco.substring(3, 5) + "/" + blocco.substring(5, 9);



        // Number, article and paragraph must be numeric. Integer.valueOf drops leading zeros, so
        // '000012' prints as 12, and blank text throws NumberFormatException.
        int numero = Integer.valueOf(blocco.substring(9, 15).trim()).intValue();
        int articolo = Integer.valueOf(blocco.substring(15, 21).trim()).intValue();

        String articolosub = "";
        // An article with suffix 'A' prints as '12-A'; without a suffix it prints just '12'. The
        // paragraph uses the same rule.
        if (blocco.substring(21, 27).trim().equals("") | blocco.substring(21, 27).trim().equals("0")) {
          articolosub = "" + articolo;
        }else{
          articolosub = blocco.substring(21, 27).trim();
          articolosub = articolo + "-" + articolosub;
        }

        int comma = Integer.valueOf(blocco.substring(27, 33).trim()).intValue();
        String commasub = "";
        if (blocco.substring(33, 39).trim().equals("") | blocco.substring(33, 39).trim().equals("0")) {
          commasub = "" + comma;
        }else{
          commasub = blocco.substring(33, 39).trim();
          commasub = comma + "-" + commasub;
        }



        String lettera = "---";
        if (!blocco.substring(39, 40).trim().equals("")) {
          lettera = blocco.substring(39, 40).trim();
        }



        vec_sezione1.addElement(("AS" + (i+1)));
        vec_sezione1.addElement(("Tipologia: " + tiporec + "   Data: " + datil));

        vec_sezione1.addElement(("Num. " + numero + "  Art. " + articolosub + "  Comma " + commasub + "  Lett. " + lettera));

      }




    }


    return vec_sezione1;
  }





     /**
      * Returns two lines built from the code at 230–246 and the 60-character name at 306–366. It
      * uses the same person/denomination rule as getErede: a 16-character code splits the name at
      * 24. When both fields are blank it shows the person label with '---'.
      */
     private Vector getRappr() {



         String denominazione = "";
         String codicefiscale = "";
         String tipologia = "";
         String testo08 = "";
         String numerocf = "";

         Vector vec_famCetegoria = new Vector();




         codicefiscale = recordR_Q.substring(230, 246).trim();




         denominazione = recordR_Q.substring(306, 366);

         tipologia = "---";
         numerocf = "---";



         if (codicefiscale.trim().equals("") && denominazione.trim().equals("")) {
            testo08 = "Cognome e nome  : ";
         }else{



                    if (! codicefiscale.trim().equals("")) {
                       numerocf = codicefiscale;

                    }

                    if (! denominazione.trim().equals("")) {
                      tipologia = denominazione;
                    }



                    if (codicefiscale.trim().length()==16) {


                      if (! denominazione.trim().equals("")) {
                        tipologia = denominazione.substring(0, 24).trim() + " " + denominazione.substring(24).trim();
                      }



                      testo08 = "Cognome e nome  : ";
                    }



                    if (codicefiscale.trim().length()!=16) {
                      testo08 = "Denominazione   : ";

                      if (! denominazione.trim().equals("")) {
                        tipologia = denominazione.trim();
                      }
                    }


          }


          tipologia = controllaStringa(tipologia);

          recordR_Q.substring(366, 368);




         vec_famCetegoria.addElement(testo08 + tipologia);
         vec_famCetegoria.addElement("Codice fiscale  : " + numerocf);



         return vec_famCetegoria;
     }





    /**
     * Public so that getPresentazioneUNI and outside callers can test the flag at 282, trimmed.
     */
    public String getRicezioneAvvisoTelematico() {

       return recordR_Q.substring(282, 283).trim();

    }








  /**
   * Two trimmed 20-character values of recordP, at 573–593 and 593–613, in that order.
   */
  private Vector getRiscontroDich() {

    Vector vec_RiscontroDich = new Vector();



    String delegatoDich = recordP.substring(573, 593).trim();
    String rappresentanteInteressatoDich = recordP.substring(593, 613).trim();

    vec_RiscontroDich.addElement(delegatoDich);
    vec_RiscontroDich.addElement(rappresentanteInteressatoDich);


    return vec_RiscontroDich;
  }







  /**
   * Same shape, taken from recordP 613–633 and 633–653; 653 is the furthest recordP offset read in
   * this class.
   */
  private Vector getRiscontroRic() {

    Vector vec_RiscontroRic = new Vector();



    String delegatoRic = recordP.substring(613, 633).trim();
    String rappresentanteInteressatoRic = recordP.substring(633, 653).trim();

    vec_RiscontroRic.addElement(delegatoRic);
    vec_RiscontroRic.addElement(rappresentanteInteressatoRic);


    return vec_RiscontroRic;
  }








   /**
    * Gives the same result as get8XMilleDichiarante, except that recordP type Q20 also masks the
    * choice. getSceltaInternet_old uses it for non-730 models.
    */
   private String getScelta() {

      String ritorno = "non espressa";
      String ritorno2 = "";


        if (recordR_Q.substring(1900, 1901).equals("0")) {


          if (recordR_Q.substring(1892, 1893).equals("1")) {

            ritorno2 = "Stato";
          }else{

            if (recordR_Q.substring(1893, 1894).equals("1")) {

              ritorno2 = "Chiesa cattolica";
            }else{

              if (recordR_Q.substring(1894, 1895).equals("1")) {

                ritorno2 = "Unione Chiese cristiane avventiste del 7mo giorno";
              }else{

                if (recordR_Q.substring(1895, 1896).equals("1")) {

                  ritorno2 = "Assemblee di Dio in Italia";
                }else{

                  if (recordR_Q.substring(1896, 1897).equals("1")) {

                    ritorno2 = "Unione delle Chiese Metodiste e Valdesi";
                  }else{

                    if (recordR_Q.substring(1897, 1898).equals("1")) {

                      ritorno2 = "Chiesa Evangelica Luterana in Italia";
                    }else{

                      if (recordR_Q.substring(1898, 1899).equals("1")) {

                        ritorno2 = "Unione Comunita' Ebraiche Italiane";
                      }

                    }
                  }
                }
              }
            }
          }


        }


        if (recordP.substring(60, 63).equals("X10") | recordP.substring(60, 63).equals("Q20") | recordP.substring(145, 161).trim().startsWith("2000") | tipoChiamata.equals("E")) {

          if (! ritorno2.trim().equals("")) {
            ritorno = "espressa";

          }else{
            ritorno = "non espressa";
          }
        }else{

          if (! ritorno2.trim().equals("")) {
            ritorno = ritorno2;
          }

        }

        return ritorno;
  }



    private Vector getScelta_DaUfficio() {

      String par_inizio;
      String par_tra;
      String par_fine;
      String label_Interessato = "    DICHIARANTE: ";
      String label_Coniuge = "    CONIUGE    : ";
      String label_Destinazione = "";
      String label_Ottomille = "";
      String label_Cinquemille = "";
      String label_Irpef = "";



      if (tipoChiamata.equals("I")) {

        par_inizio = "<strong>";
        par_tra = "<br>";
        par_fine = "</strong>";

      }else{
        par_inizio = "~2";
        par_tra = "~1";
        par_fine = par_tra;
        par_tra = "\n";

      }


        label_Destinazione = par_inizio + "SCELTA PER LA DESTINAZIONE " + par_fine;
        label_Ottomille = par_inizio + "DELL'OTTO PER MILLE " + par_fine;
        label_Cinquemille = par_inizio + "DEL CINQUE PER MILLE " + par_fine;
        label_Irpef = par_inizio + "DELL'IRPEF" + par_fine;

        String appoggio = "";




      Vector vec_DaUfficio = new Vector();




      // A 730 prints the eight- and five-per-thousand choices for the taxpayer and, when flag 247
      // is '1', for the spouse as well. A UNI prints only the taxpayer's choices, without the
      // label. Other models return an empty list.
      if (recordR_Q.substring(27, 30).equals("730")) {



            appoggio = get8XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + par_tra + label_Destinazione + label_Ottomille + label_Irpef);


            vec_DaUfficio.addElement(par_tra + label_Interessato + appoggio);



            if (recordR_Q.substring(247, 248).equals("1")) {


                    appoggio = get8XMilleConiuge();


                    vec_DaUfficio.addElement(par_tra + label_Coniuge + appoggio);


            }



            vec_DaUfficio.addElement(par_tra + " ");


            appoggio = get5XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + " " + par_tra + label_Destinazione + label_Cinquemille + label_Irpef);


            vec_DaUfficio.addElement(par_tra + label_Interessato + appoggio);



            if (recordR_Q.substring(247, 248).equals("1")) {


                    appoggio = get5XMilleConiuge();


                    vec_DaUfficio.addElement(par_tra + label_Coniuge + appoggio);

            }


      }




      if (recordR_Q.substring(27, 30).equals("UNI")) {


            appoggio = get8XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + par_tra + label_Destinazione + label_Ottomille + label_Irpef);

            vec_DaUfficio.addElement(par_tra + appoggio);


            vec_DaUfficio.addElement(par_tra + " ");


            appoggio = get5XMilleDichiarante();

            vec_DaUfficio.addElement(par_tra + " " + par_tra + label_Destinazione + label_Cinquemille + label_Irpef);

            vec_DaUfficio.addElement(par_tra + appoggio);

      }



      return vec_DaUfficio;

    }







	
	
	
	
	// Metodi per il quadro Scelta 5 per mille.
	private String getScelta5XMille() {
		// Reads the taxpayer's five-per-thousand choice from its own set of positions. A choice
		// needs '0' at 1916, and then the first of the flags at 1912–1914 set to '1' picks the
		// description and its matching code. Masking follows get5XMilleDichiarante, but every
		// answer starts with a break and 'DICHIARANTE  -  '. getSceltaInternet_old uses it.
		String scelta5PerMille = "non espressa"; //Valore di default.
		String enteBeneficiario = "";
		
		String codiceFiscale5x = "";
		String codiceFiscale5x_sed = "";
		String codiceFiscale5x_ric = "";
		String codiceFiscale5x_san = "";
		String codiceFiscale5x_sos = "";
		String codiceFiscale5x_sos_coniuge = "";
		
		String a_capo = "\n";	//Default del modo non internet.
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; } 
		if (tipoChiamata.equals("P")) { a_capo = "\n"; }
		
		//Leggo gli eventuali codici fiscali dal record R.

		if (!recordR_Q.substring(1901, 1912).equals("00000000000") && !recordR_Q.substring(1901, 1912).trim().equals("") &&
				!recordR_Q.substring(1901, 1912).trim().equals("0")) {
			codiceFiscale5x_sed = recordR_Q.substring(1901, 1912); } 
		if (!recordR_Q.substring(1917, 1928).equals("00000000000") && !recordR_Q.substring(1917, 1928).trim().equals("") &&
				!recordR_Q.substring(1917, 1928).trim().equals("0")) {
			codiceFiscale5x_ric = recordR_Q.substring(1917, 1928); }
		if (!recordR_Q.substring(1928, 1939).equals("00000000000") && !recordR_Q.substring(1928, 1939).trim().equals("") && 
				!recordR_Q.substring(1928, 1939).trim().equals("0")) {
			codiceFiscale5x_san = recordR_Q.substring(1928, 1939); }
		if (!recordR_Q.substring(1928, 1939).equals("00000000000") && !recordR_Q.substring(1928, 1939).trim().equals("") && 
				!recordR_Q.substring(1928, 1939).trim().equals("0")) {
			codiceFiscale5x_sos = recordR_Q.substring(1928, 1939); }
		
		
		if (!recordR_Q.substring(1916, 1917).equals("0")) { } 
		else {
			// 1 sostegno delle organizzazioni non lucrative.
			if (recordR_Q.substring(1912, 1913).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_sed;
				enteBeneficiario = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " +
						a_capo + "delle associazioni di promozione sociale e delle associazioni riconosciute";
			}
			// 2 finanziamento degli enti della ricerca scientifica.
			else if (recordR_Q.substring(1913, 1914).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_ric;
				enteBeneficiario = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			}
			// 3 finanziamento degli enti della ricerca sanitaria.
			else if (recordR_Q.substring(1914, 1915).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_san;
				enteBeneficiario = "Finanziamento agli enti della ricerca sanitaria";
			}
			// 4 sostegno alle associazioni sportive dilettantistiche.
			else if (recordR_Q.substring(1914, 1915).equals("1")) {
				codiceFiscale5x = codiceFiscale5x_sos;
				enteBeneficiario = "Sostegno alle associazioni sportive dilettantistiche in possesso " +
						a_capo + "del riconoscimento ai fini sportivi rilasciato dal CONI a norma " + 
						a_capo +  "di legge";
			}
		}	
		
		
		
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || 
				recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) { 
			if (!enteBeneficiario.trim().equals("")) scelta5PerMille = a_capo + "DICHIARANTE  -  espressa";
				else scelta5PerMille = a_capo + "DICHIARANTE  -  non espressa";
			
		} else if (!enteBeneficiario.trim().equals("")) { 
			scelta5PerMille = a_capo + "DICHIARANTE  -  " + enteBeneficiario +
							  a_capo + " " + a_capo + "Codice fiscale del beneficiario: " + codiceFiscale5x;
		}
		
		return scelta5PerMille;
	}
	
	//Metodo per la scelta dell'otto per mille nel modello 730.
	private String getScelta730() {
		// Same as get8XMilleDichiarante, including leaving Q20 out of the masking conditions.
		// getSceltaInternet_old uses it for 730 models.
		String scelta730 = "non espressa"; //Default.
		String bloccoECOM = "";
		
		if (recordR_Q.substring(1900, 1901).equals("0")) {
				if (recordR_Q.substring(1892, 1893).equals("1")) {
					bloccoECOM = "Stato"; }
				else if (recordR_Q.substring(1893, 1894).equals("1")) {
					bloccoECOM = "Chiesa cattolica"; } 
				else if (recordR_Q.substring(1894, 1895).equals("1")) {
					bloccoECOM = "Unione Chiese cristiane avventiste del 7mo giorno"; }
				else if (recordR_Q.substring(1895, 1896).equals("1")) {
					bloccoECOM = "Assemblee di Dio in Italia"; } 
				else if (recordR_Q.substring(1896, 1897).equals("1")) {
					bloccoECOM = "Unione delle Chiese Metodiste e Valdesi"; } 
				else if (recordR_Q.substring(1897, 1898).equals("1")) {
					bloccoECOM = "Chiesa Evangelica Luterana in Italia"; } 
				else if (recordR_Q.substring(1898, 1899).equals("1")) {
					bloccoECOM = "Unione Comunita' Ebraiche Italiane"; } 
		}
		
		//Se non c'e' codifica mettere "non espressa", altrimenti mettere la scelta effettuata.
		if (recordP.substring(60, 63).equals("X10") || recordP.substring(145, 161).trim().startsWith("2000") ||
				tipoChiamata.equals("E")) {
				if (!bloccoECOM.trim().equals("")) scelta730 = "espressa";
				else scelta730 = "non espressa";
		} else if (!bloccoECOM.trim().equals("")) {
			scelta730 = bloccoECOM;
		}		
		return scelta730;
	}
	
	
	//Versione internet.
	private Vector getSceltaInternet() {
		String strongSTART = "~2";
		String strongEND   = "~1";
		String a_capo = "\n";	//Default del modo non internet.
		String enteBeneficiario = "";
		String scelta5PerMille = "";
		String scelta8PerMille = "";
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { 
			strongSTART = "<strong>";
			strongEND   = "</strong>";
			a_capo = "<br>"; 
		}
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta8PerMille = get8XMilleDichiarante();
		
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta8PerMille);
		    
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta5PerMille = get5XMilleDichiarante();
		
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		//Nota finale.
		vectorInternet.addElement(a_capo + " " + a_capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vectorInternet.addElement(a_capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vectorInternet;
	}
	
	
	/**
	 * Always uses HTML and adds no closing note, whatever tipoChiamata is. The choice texts still
	 * follow tipoChiamata inside the methods they come from.
	 */
	private Vector getSceltaInternet_daSCE() {
		String strongSTART = "<strong>";
		String strongEND   = "</strong>";
		String a_capo = "<br>";
		String scelta5PerMille = "";
		String scelta8PerMille = "";
		
		
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta8PerMille = get8XMilleDichiarante();
		
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta8PerMille);
		    
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		       
		scelta5PerMille = get5XMilleDichiarante();
		
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		return vectorInternet;
	}
	
	
	//Versione internet.
	private Vector getSceltaInternet_old() {
		// Older layout of getSceltaInternet. The eight-per-thousand choice comes from getScelta730
		// for 730 models and from getScelta otherwise, and the five-per-thousand choice comes from
		// getScelta5XMille.
		String strongSTART = "~2";
		String strongEND   = "~1";
		String a_capo = "\n";	//Default del modo non internet.
		
		//Redirezione dalla visualizzazione in internet.
		if (tipoChiamata.equals("I")) { 
			strongSTART = "<strong>";
			strongEND   = "</strong>";
			a_capo = "<br>"; 
		}
		
		String sezione8x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione8x += strongSTART + "DELL'OTTO PER MILLE " + strongEND;
		       sezione8x += strongSTART + "DELL'IRPEF" + strongEND;
		String scelta2PerMille = "";
		       
		//se mod 730
		if (recordR_Q.substring(27, 30).equals("730")) {
		       scelta2PerMille = getScelta730();
		} else {
		       scelta2PerMille = getScelta();
		}
				
		       
		Vector vectorInternet   = new Vector();
			   vectorInternet.addElement(a_capo + a_capo + sezione8x); 
		       vectorInternet.addElement(a_capo + scelta2PerMille);
		
		//5x1000.   
		String sezione5x = strongSTART + "SCELTA PER LA DESTINAZIONE " + strongEND;
		       sezione5x += strongSTART + "DEL CINQUE PER MILLE " + strongEND;
		       sezione5x += strongSTART + "DELL'IRPEF" + strongEND;
		 
		String scelta5PerMille = getScelta5XMille();  
		       
		vectorInternet.addElement(a_capo + " " + a_capo + sezione5x); 
		 vectorInternet.addElement(a_capo + scelta5PerMille);
		       
		//Nota finale.
		vectorInternet.addElement(a_capo + " " + a_capo + "Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
		vectorInternet.addElement(a_capo + "ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
		
		return vectorInternet;
	}
	
	
	//Metodo per recuperare la sede di servizio.
	private Vector getSedeServizio() {
		// Same layout as getAmministrazioneDichiarante, built from the service office fields: code
		// at 463–474, INPDAP code at 474–481, MEF code at 481–488 and name at 488–548.
		String codiceFiscale = "---";
		String denominazione = "---";
		String codiceMEF = "---";
		String codiceINPDAP = "---";
		Vector vectorSedeServizio = new Vector();
		
		if (!recordR_Q.substring(463, 474).trim().equals("") && !recordR_Q.substring(463, 474).trim().equals("0")) {
			codiceFiscale = recordR_Q.substring(463, 474).trim() ;
		} 
		if (!recordR_Q.substring(488, 548).trim().equals("")) {
			denominazione = recordR_Q.substring(488, 548).trim();
		} 
		if (!recordR_Q.substring(481, 488).trim().equals("") && !recordR_Q.substring(481, 488).trim().equals("0")) {
			codiceMEF = recordR_Q.substring(481, 488).trim();
		} 
		if (!recordR_Q.substring(474, 481).trim().equals("") && !recordR_Q.substring(474, 481).trim().equals("0")) {
			codiceINPDAP = recordR_Q.substring(474, 481).trim();
		} 
		
			//divido la denominazione se troppo lunga.
			Vector vectorAgenziaDescrizione = new Vector();
			
			if (denominazione.length() > 39) { //superato il limite.
				vectorAgenziaDescrizione = aggiustaDenom(denominazione, 39);
			} else {
				vectorAgenziaDescrizione.addElement(denominazione);
			}		
			vectorSedeServizio.addElement("Denominazione  : " + vectorAgenziaDescrizione.elementAt(0));
			if (vectorAgenziaDescrizione.size() > 1) {
				vectorSedeServizio.addElement("                 " + vectorAgenziaDescrizione.elementAt(1));
			}	
			vectorSedeServizio.addElement("Codice fiscale : " + codiceFiscale);		
			vectorSedeServizio.addElement("Codice INPDAP  : " + codiceINPDAP);
			vectorSedeServizio.addElement("Codice MEF     : " + codiceMEF);
		
		return vectorSedeServizio;
	}
	
	
	/**
	 * Adds one '- ...' line for each flag set, in a fixed order: the 730-only lines, the U and UNI
	 * lines, the five-per-thousand anomaly, conformity and confirmation, the single-character
	 * flags, the partial-supply note, and for 77S the text from controllaSostitutiva. Unlike
	 * getSegnal_INPDAP, it runs no fiscal code checks.
	 */
	private Vector getSegnal() {
		String a_capo = "\n";
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; } 
		Vector vectorSegnal = new Vector();
		
		String record = recordR_Q;
		Vector controlliRecord = new Vector();
			
		if (record.substring(27, 30).startsWith("730")) { 
			if (record.substring(247, 248).equals("1")) vectorSegnal.addElement("- dichiarazione congiunta"); 
			if (recordR_Q.substring(406, 407).equals("2")) { vectorSegnal.addElement("- casella assenza dati modello 730/4 impostata per assenza importi " + a_capo +
					"  da conguagliare a cura del sostituto d'imposta"); };
			if (record.substring(404, 405).equals("1")) vectorSegnal.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			if (record.substring(405, 406).equals("1")) vectorSegnal.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
			if (record.substring(407, 408).equals("1") && recordR_Q.substring(17, 18).equals("R")) vectorSegnal.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
		}	
		
		if (record.substring(27, 30).startsWith("UNI") && record.substring(1959, 1960).equals("1")) vectorSegnal.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
		if (record.substring(27, 30).startsWith("U") && record.substring(1960, 1961).equals("1")) vectorSegnal.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini " + a_capo +
				"  della presentazione degli studi di settore");
		
		//Anomalia nel codice fiscale dell'ente beneficiario del cinque per mille.
		String descriptionControlloInterno = "";
		if ((record.substring(27, 30).startsWith("UNI") || record.substring(27, 30).startsWith("730")) && record.substring(1939, 1940).equals("1")) { 
			descriptionControlloInterno = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + a_capo +
					"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
			
			// When the flag at 1938 is not '0', the text mentions the spouse as well.
			if (!record.substring(1938, 1939).equals("0") ) 
			descriptionControlloInterno = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " + a_capo +
					"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
			
			vectorSegnal.addElement(descriptionControlloInterno);
		}
			
		// Conformity lines apply to a Q record or when flag 1807 is set. Flag 74 set gives the
		// confirmed non-conforming text; otherwise only flag 1807 gives the plain one, so a Q
		// record with neither flag adds nothing.
		if (record.substring(1807, 1808).equals("1") || record.substring(17, 18).equals("Q")) {	
			if (record.substring(74, 75).equals("1")) {
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			} else if (record.substring(1807, 1808).equals("1")) { //altrimenti flag non conforme.
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche");
			}
		} 
		if (record.substring(74, 75).equals("1") && record.substring(17, 18).equals("R")) vectorSegnal.addElement("- dichiarazione confermata");
		
		if (record.substring(258, 259).equals("1") && record.substring(17, 18).equals("R") && !record.substring(27, 30).startsWith("730")) { 
			vectorSegnal.addElement("- codice fiscale del rappesentante, tutore o altro confermato");	
		}
			
		if (record.substring(1940, 1941).equals("1")) vectorSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		if (record.substring(615, 616).equals("1")) vectorSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
	
		if (record.substring(512, 513).equals("1")) vectorSegnal.addElement("- dichiarazione con formato errato");
		if (record.substring(515, 516).equals("1")) vectorSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");	
		if (record.substring(513, 514).equals("1")) vectorSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		
		if (record.substring(514, 515).equals("1")) vectorSegnal.addElement("- comunicazione situazioni particolari");
		
		if (record.substring(516, 517).equals("1")) vectorSegnal.addElement("- dichiarazione smarrita");
		
		// The supply number from recordP 445–449 is aligned and then trimmed, so '0002' prints as
		// '2'.
		if (record.substring(614, 615).equals("1")) vectorSegnal.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" + a_capo +
				" dichiarazione suddivisa in piu' parti." + a_capo +
				" La presente ricevuta si riferisce alla fornitura n. " + allineaNumero(recordP.substring(445, 449).trim() , 8).trim() + ".");
			
		if (this.recordR_Q.substring(27, 30).equals("77S")) {
			String controlloSostitutiva = controllaSostitutiva();	
			if (!controlloSostitutiva.trim().equals("")) {
				vectorSegnal.addElement(controlloSostitutiva); 
			}
		}
		
		return vectorSegnal;
	}
	
	
	/**
	 * Works like getSegnal with INPDAP positions, but it starts with the controllaCF lines for R
	 * records, for 730 models, and for Q records without error 0021. It relies on error_0021 from
	 * getIrreg_INPDAP, so a Q record with that error has its code lines under the irregularity
	 * instead of here.
	 */
	private Vector getSegnal_INPDAP() {
		String a_capo = "\n";
		if (tipoChiamata.equals("I")) { a_capo = "<br>"; }
		Vector vectorSegnal = new Vector();
		
		//controlli sui dati comunicati (codice fiscale)
		
		String record = recordR_Q;
		Vector controlliRecord = new Vector();
		
		if (record.substring(17, 18).equals("R") || record.substring(27, 30).startsWith("730") ||
		   (record.substring(17, 18).equals("Q") && !error_0021.equals("1"))) {	
			Vector vectorControlloCF = new Vector();
			 
			vectorControlloCF = controllaCF(recordR_Q, "S"); //modulo chiamante (S)
			if (vectorControlloCF.size() != 0) {
				for (int ndx = 0; ndx < vectorControlloCF.size(); ndx++) {
					vectorSegnal.addElement((String)vectorControlloCF.elementAt(ndx));
				}
			}
		}
		
		if (record.substring(549, 550).equals("1")) vectorSegnal.addElement("- dichiarazione congiunta");
		
		if (record.substring(556, 557).equals("1") || record.substring(17, 18).equals("Q")) {	
			if (record.substring(559, 560).equals("1")) {
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
			} else if (record.substring(556, 557).equals("1")) { //altrimenti flag non conforme.
				vectorSegnal.addElement("- dichiarazione non conforme alle specifiche");
			}
		} 
		if (record.substring(559, 560).equals("1") && record.substring(17, 18).equals("R")) vectorSegnal.addElement("- dichiarazione confermata");
		if (record.substring(543, 544).equals("1")) vectorSegnal.addElement("- dichiarazione presentata da soggetto non residente");
		if (record.substring(560, 561).equals("1")) vectorSegnal.addElement("- dichiarazione trasmessa in via sperimentale");
	
		if (record.substring(564, 565).equals("1")) vectorSegnal.addElement("- dichiarazione con formato errato");
		
		if (record.substring(565, 566).equals("1")) vectorSegnal.addElement("- dichiarazione con il modello contenuto nel protocollo errato");	
		if (record.substring(566, 567).equals("1")) vectorSegnal.addElement("- dichiarazione con incoerenza nei dati dichiarati");
		if (record.substring(567, 568).equals("1")) vectorSegnal.addElement("- comunicazione situazioni particolari");
		
		if (record.substring(576, 577).equals("1")) vectorSegnal.addElement("- dichiarazione smarrita");
		
		if (record.substring(555, 556).equals("1")) vectorSegnal.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della" + a_capo +
				" dichiarazione suddivisa in piu' parti." + a_capo +
				" La presente ricevuta si riferisce alla fornitura n. " + allineaNumero(recordP.substring(445, 449).trim() , 8).trim() + ".");
			
		if (this.recordR_Q.substring(27, 30).equals("77S")) {
			String controlloSostitutiva = controllaSostitutiva();	
			if (!controlloSostitutiva.trim().equals("")) {
				vectorSegnal.addElement(controlloSostitutiva); 
			}
		}
		
		return vectorSegnal;
	}
	
	/**
	 * Flag 600 counts only for U models.
	 */
	private String getStudiSettore() {
		String allegatiSettore = "";
		
		if (recordR_Q.substring(600, 601).equals("1") && recordR_Q.substring(27, 30).startsWith("U")) {
			allegatiSettore = "allegati alla dichiarazione";			
		}		
		return allegatiSettore;
	}
	
	//Metodo per determinare il tipo di comunicazione. (Opzioni, interruzioni, etc.).
	private Vector getTipoComunicazione() {
		// Returns four SI/NO lines from the flags at 408–411. CCN names the last two missed
		// renewal and interruption; other models name them loss of effect and confirmation.
		String g_opzione   = "NO";
		String g_rinnovo   = "NO";
		String g_internet  = "NO";			
		
		String g_mancatoRinnovo = "NO";		//Solo per codifica CCN.
		String vPerditaEfficacia = "NO";
		String vConferma = "NO";
		
		Vector comunicazioneCCN = new Vector();
		
		if (recordR_Q.substring(27, 30).equals("CCN")) {
			if (recordR_Q.substring(408, 409).trim().equals("1")) { g_opzione = "SI"; } 
			if (recordR_Q.substring(409, 410).trim().equals("1")) { g_rinnovo = "SI"; }  
			if (recordR_Q.substring(410, 411).trim().equals("1")) { g_mancatoRinnovo = "SI"; }   
			if (recordR_Q.substring(411, 412).trim().equals("1")) { g_internet = "SI"; }
			comunicazioneCCN.addElement("Opzione: " + g_opzione);
			comunicazioneCCN.addElement("Rinnovo: " + g_rinnovo);
			comunicazioneCCN.addElement("Mancato rinnovo: " + g_mancatoRinnovo);
			comunicazioneCCN.addElement("Interruzione: " + g_internet);
		} else {
			if (recordR_Q.substring(408, 409).trim().equals("1")) { g_opzione = "SI"; } 
			if (recordR_Q.substring(409, 410).trim().equals("1")) { g_rinnovo = "SI"; }  
			if (recordR_Q.substring(410, 411).trim().equals("1")) { vPerditaEfficacia = "SI"; }   
			if (recordR_Q.substring(411, 412).trim().equals("1")) { vConferma = "SI"; } 
			comunicazioneCCN.addElement("Opzione: " + g_opzione);
			comunicazioneCCN.addElement("Rinnovo: " + g_rinnovo);
			comunicazioneCCN.addElement("Perdita di efficacia: " + vPerditaEfficacia);
			comunicazioneCCN.addElement("Conferma: " + vConferma);
		} 
		
		return comunicazioneCCN;
	}
	
	//Metodo per determinare il tipo di delegato.
	private String getTipoDelegato() {
		// Returns the two characters of recordP at 143–145, not trimmed.
		String tipoDelegato = ""; 
		
		return recordP.substring(143, 145);
	}


	/**
	 * Reads the flags as SI/NO values or codes and lays them out by model. IVA gets three lines,
	 * IRA five starting with the region code at 1994–1996, IVC four, and models starting 77 four.
	 * Other models return an empty list. The events field at 389–391 shows SI for IVC and the code
	 * itself for the other models.
	 */
	private Vector getTipoDich() {
		String Dcor = "NO";
		if (recordR_Q.substring(75, 76).equals("1")) {
			Dcor = "SI";
		}
		String Dint = "NO";
		if (recordR_Q.substring(76, 77).equals("1")) {
			Dint = "SI";
		}
		String D2corFav = "NO";
		if (recordR_Q.substring(1830, 1831).equals("1")) {
			D2corFav = "SI";
		}
		String D2corInc = "NO";
		if (recordR_Q.substring(1885, 1886).equals("1")) {
			D2corInc = "SI";
		}
		String Deve = "NO";
		if (!recordR_Q.substring(389, 391).trim().equals("")
				&& !recordR_Q.substring(389, 391).trim().equals("0")
				&& !recordR_Q.substring(389, 391).trim().equals("00")) {
			if (recordR_Q.substring(27, 30).startsWith("IVC", 0)) {
				Deve = "SI";
			}
			else {
				Deve = recordR_Q.substring(389, 391).trim();
			}
		}
		
		if (!recordR_Q.substring(1926, 1949).trim().equals("")
				&& !recordR_Q.substring(1926, 1949).trim().equals("0")
					&& !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000")) {
		}
		
		String Dpsc = "NO";
		String Dgav = "NO";
		String Dprv = "---";
		if (!recordR_Q.substring(1994, 1996).trim().equals("00")
				&& !recordR_Q.substring(1994, 1996).trim().equals("0")
				&& !recordR_Q.substring(1994, 1996).trim().equals("")) {
			Dprv = recordR_Q.substring(1994, 1996);

		}
		if (recordR_Q.substring(1970, 1971).trim().equals("1")) {
			Dpsc = "SI";
		}
		if (recordR_Q.substring(1971, 1972).trim().equals("1")) {
			Dgav = "SI";
		}
		if (recordR_Q.substring(380, 381).trim().equals("1")) {
		}
		if (recordR_Q.substring(381, 382).trim().equals("1")) {
		}
		if (recordR_Q.substring(382, 383).trim().equals("1")) {
		}
		if (recordR_Q.substring(384, 385).trim().equals("1")) {
		}
		if (recordR_Q.substring(385, 386).trim().equals("1")) {
		}
		if (recordR_Q.substring(386, 387).trim().equals("1")) {
		}
		if (recordR_Q.substring(388, 389).trim().equals("1")) {
		}
		if (recordR_Q.substring(383, 384).trim().equals("1")) {
		}
		if (recordR_Q.substring(387, 389).equals("1")) {
		}
		Vector vtTipoDich = new Vector();

		if (recordR_Q.substring(27, 30).equals("IVA")) {
			vtTipoDich.addElement(new StringBuffer(
					"Dichiarazione correttiva nei termini : ").append(Dcor)
					.toString());
			vtTipoDich.addElement(new StringBuffer(
					"Dichiarazione integrativa a favore: ").append(D2corFav)
					.toString());
			vtTipoDich.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
		}
		else if (recordR_Q.substring(27, 30).equals("IRA")) {
			vtTipoDich.addElement(
					new StringBuffer("Codice regione o provincia autonoma  : ")
							.append(Dprv).toString());
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa a favore: ")
							.append(D2corFav).toString());
			vtTipoDich
					.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
			vtTipoDich
					.addElement(new StringBuffer("Eventi eccezionali        : ")
						.append(Deve).toString());

		}
		else if (recordR_Q.substring(27, 30).startsWith("IVC", 0)) {
			vtTipoDich
					.addElement(new StringBuffer("Contabilita' separata     : ")
							.append(Dpsc).toString());
			vtTipoDich
					.addElement(new StringBuffer("Eventi eccezionali        : ")
							.append(Deve).toString());
			vtTipoDich.addElement("Comunicazione di ente o societa' aderente ");
			vtTipoDich
					.addElement(new StringBuffer("ad un gruppo IVA: ")
							.append(Dgav).toString());
		} else if (recordR_Q.substring(27, 30).startsWith("77")) {
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			vtTipoDich.addElement(new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());
			vtTipoDich.addElement(
					new StringBuffer(
							"Dichiarazione correttiva/integrativa parziale : ")
							.append(D2corInc).toString());
			vtTipoDich.addElement(
					new StringBuffer("Eventi eccezionali        : ").append(
							Deve).toString());
		}
		return vtTipoDich;
	}

	/**
	 * Returns two lines for every model, plus three more for DEP models. The DEP amount at 528–544
	 * is aligned to 16 columns by allineaImporto, so '1500' becomes eleven spaces before
	 * '1.500,00'.
	 */
	private Vector getTipoDichCondono() {
		String Dcsa = "NO";
		String Dcs2 = "NO";
		String Dcsm = "NO";
		String Dcrs = "---";
		
		if (recordR_Q.substring(544, 545).trim().equals("1")) {
			Dcsa = "SI";
		}
		if (recordR_Q.substring(545, 546).trim().equals("1")) {
			Dcs2 = "SI";
		}
		Vector vtTipoDich = new Vector();

		vtTipoDich.addElement(new StringBuffer("Dichiarazione riservata: ")
				.append(Dcsa).toString());
		vtTipoDich.addElement(new StringBuffer("Integrazione redditi da partecipazione: ").append(Dcs2)
				.toString());

		if (recordR_Q.substring(27, 30).startsWith("DEP", 0)) {
			if (recordR_Q.substring(546, 547).trim().equals("1")) {
				Dcsm = "SI";
			}
			if (!recordR_Q.substring(528, 544).trim().equals("")
					&& !recordR_Q.substring(528, 544).trim().equals("0")
					&& !recordR_Q.substring(528, 544).trim().equals("0000000000000000")
				) {
				Dcrs = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
			}
			vtTipoDich.addElement(new StringBuffer("Dichiarazione modificativa: ").append(Dcsm).toString());
			vtTipoDich.addElement("Importo risultante da precedente integrazione");
			vtTipoDich.addElement(new StringBuffer("e definizione: ")
					.append(Dcrs).toString());

		}
		return vtTipoDich;
	}
	
	/**
	 * Only IVD models get the two lines. Flag 420 and the events code at 421–423 each give SI or
	 * NO.
	 */
	private Vector getTipoDichIVD() {
        String Dcor = "NO";
        String Deve = "NO";
        if(recordR_Q.substring(420,421).equals("1"))
            Dcor = "SI";
        if(!recordR_Q.substring(421,423).trim().equals("") && !recordR_Q.substring(421,423).trim().equals("0") && !recordR_Q.substring(421,423).trim().equals("00"))
            Deve = "SI";
        Vector vtTipoDich = new Vector();
        if(recordR_Q.substring(27,30).equals("IVD"))
        {
            vtTipoDich.addElement((new StringBuffer("Dichiarazione correttiva nei termini: ")).append(Dcor).toString());
            vtTipoDich.addElement((new StringBuffer("Eventi eccezionali                  : ")).append(Deve).toString());
        }
        return vtTipoDich;
    }

	
	/**
	 * CNM models get five lines. U models get the section flags, each shown as a space plus the
	 * flag value or as NO. Then come lines specific to the model (trust for U61; IRES, group and
	 * trust for U60) and the correction lines. Other models return an empty list.
	 */
	private Vector getTipoDichUni() {
		String Dcor = "NO";
		String Deve = "NO"; 
			if (recordR_Q.substring(75, 76).equals("1")) {
			Dcor = "SI";
		}
		String Dint = "NO";
		if (recordR_Q.substring(76, 77).equals("1")) {
			Dint = "SI";
		}
		String D2corFav = "NO";
		if (recordR_Q.substring(1830, 1831).equals("1")) {
			D2corFav = "SI";
		}
			if (!recordR_Q.substring(389, 391).trim().equals("")
					&& !recordR_Q.substring(389, 391).trim().equals("0")
					&& !recordR_Q.substring(389, 391).trim().equals("00")) {
				Deve = recordR_Q.substring(389, 391).trim();
			}

		String Dres = "NO";
		String Diva = "NO";
		String Drw = "NO";
		String Dinvest = "NO";
		String Dfvet = "NO";
		String Dpec = "NO";
		
		String Dcnl2 = "NO";
		String Dcnl3 = "NO";
		String Dcnl4 = "NO";
		String Dcnl5 = "NO";
		String Dcnl6 = "NO";
		String Dcnl7 = "NO";
		String Dtrust = "---";
		String Dires = "NO";
		if (!recordR_Q.substring(380, 381).trim().equals("0") && !recordR_Q.substring(380, 381).trim().equals("")) {
			Dres = new StringBuffer(" ").append(recordR_Q.substring(380, 381)).toString();
		}
		if (!recordR_Q.substring(382, 383).trim().equals("0") && !recordR_Q.substring(382, 383).trim().equals("")) {
			Diva = new StringBuffer(" ").append(recordR_Q.substring(382, 383)).toString();
		}
		if (!recordR_Q.substring(384, 385).trim().equals("0") && !recordR_Q.substring(384, 385).trim().equals("")) {
			Drw = new StringBuffer(" ").append(recordR_Q.substring(384, 385)).toString();
		}
		if (!recordR_Q.substring(385, 386).trim().equals("0") && !recordR_Q.substring(385, 386).trim().equals("")) {
			Dinvest = new StringBuffer(" ").append(recordR_Q.substring(385, 386)).toString();
		}
		if (!recordR_Q.substring(386, 387).trim().equals("0") && !recordR_Q.substring(386, 387).trim().equals("")) {
			Dfvet = new StringBuffer(" ").append(recordR_Q.substring(386, 387)).toString();
		}
		if (!recordR_Q.substring(388, 389).trim().equals("0") && !recordR_Q.substring(388, 389).trim().equals("")) {
			Dpec = new StringBuffer(" ").append(recordR_Q.substring(388, 389)).toString();
		}
		if (!recordR_Q.substring(383, 384).trim().equals("0") && !recordR_Q.substring(383, 384).trim().equals("")) {
			Dcnl2 = new StringBuffer(" ").append(recordR_Q.substring(383, 384)).toString();
		}
		if (!recordR_Q.substring(387, 388).trim().equals("0") && !recordR_Q.substring(387, 388).trim().equals("")) {
			Dcnl5 = new StringBuffer(" ").append(recordR_Q.substring(387, 388)).toString();
		}
		if (recordR_Q.substring(391, 392).trim().equals("1")) {
			Dcnl3 = "SI";
		}
		if (recordR_Q.substring(392, 393).trim().equals("1")) {
			Dcnl4 = "SI";
		}
		if (recordR_Q.substring(393, 394).trim().equals("1")) {
			Dcnl6 = "SI";
		}
		if(recordR_Q.substring(394, 395).trim().equals("1")) {
			Dcnl7 = "SI";
		}
		if (!recordR_Q.substring(602, 603).trim().equals("") && !recordR_Q.substring(602, 603).trim().equals("0")) {
			Dtrust = recordR_Q.substring(602, 603);
		}
		if (recordR_Q.substring(381, 382).trim().equals("1")) {
			Dires = "SI";
		}	
			Vector vtTipoDich = new Vector();

		if (recordR_Q.substring(27, 30).equals("CNM")) {
			vtTipoDich
					.addElement(new StringBuffer("Consolidato nazionale                : ")
							.append(Dcnl6).toString());
			vtTipoDich.addElement(
					new StringBuffer("Consolidato mondiale                 : ")
							.append(Dcnl7).toString());
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(
							Dcor).toString());
			
			vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione integrativa a favore: ").append(
							D2corFav).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa : ").append(
							Dint).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("U",0)) {
			vtTipoDich.addElement(
					new StringBuffer("Redditi  : ").append(Dres).append(
							"   IVA: ").append(Diva).toString());
			String parte1 = "";
			// U60 has no RW module, so its line starts with the VO box.
			if (!recordR_Q.substring(27, 30).trim().equals("U60")) {
				parte1 = new StringBuffer("Modulo RW: ").append(Drw).append(
						"   ").append("Quadro VO: ").append(Dinvest).append(
						"   ").toString();
			} else {
				parte1 = new StringBuffer("Quadro VO: ").append(Dinvest)
						.append("   ").toString();
			}
			vtTipoDich.addElement(new StringBuffer(""+parte1).append("Quadro AC: ").append(Dfvet).toString());
			if (recordR_Q.substring(27, 30).trim().equals("U61")) {
				
				vtTipoDich.addElement(
						new StringBuffer("Studi di settore: ").append(Dcnl5)
								.append("   Parametri: ").append(Dpec).toString());
                vtTipoDich.addElement(
                        new StringBuffer("Trust: ").append(Dtrust).toString());
			} else {
				
				vtTipoDich.addElement(
						new StringBuffer("Studi di settore: ").append(Dcnl5)
								.append("   Parametri: ").append(Dpec).append(
										"   Indicatori: ").append(Dcnl2)
								.toString());
			}
			if (recordR_Q.substring(27, 30).trim().equals("U60")) {
				vtTipoDich.addElement(
						new StringBuffer("Addizionale IRES: ").append(Dires)
								.toString());
				vtTipoDich.addElement(
						new StringBuffer("Consolidato     : ").append(Dcnl3).
						append("   Trasparenza: ").append(Dcnl4).toString());
				vtTipoDich.addElement(
						new StringBuffer("Trust: ").append(Dtrust)
								.toString());				
			}
				vtTipoDich
					.addElement(new StringBuffer(
							"Dichiarazione correttiva nei termini : ").append(Dcor).toString());
			vtTipoDich.addElement(
					new StringBuffer("Dichiarazione integrativa a favore: ").append(D2corFav).toString());
			vtTipoDich.addElement(
							new StringBuffer("Dichiarazione integrativa : ").append(Dint).toString());				
			vtTipoDich.addElement(
					new StringBuffer("Eventi eccezionali        : ").append(Deve).toString());

		}
		return vtTipoDich;
	}

	/**
	 * The character at 100, trimmed.
	 */
	private String getTipoSoggIncaricato() {
		String mediante = "";
		mediante = recordR_Q.substring(100, 101).trim();
		return mediante;
	}

	/**
	 * recordP characters 60–63: the same type that the choice methods compare with X10 and Q20.
	 */
	private String getTipoUtente() {
		String tipo_utente = "";
		tipo_utente = recordP.substring(60, 63);
		return tipo_utente;
	}

	/**
	 * Flags 406 and 407 each give SI when they hold '1'.
	 */
	private Vector getTrasparenza() {
		String T115 = "NO";
		String T116 = "NO";
		if (recordR_Q.substring(406, 407).trim().equals("1")) {
			T115 = "SI";
		}
		if (recordR_Q.substring(407, 408).trim().equals("1")) {
			T116 = "SI";
		}
		Vector vtTipoDich = new Vector();

		vtTipoDich.addElement(new StringBuffer("Art. 115 del TUIR: ").append(T115).toString());
		vtTipoDich.addElement(new StringBuffer("Art. 116 del TUIR: ").append(T116).toString());
		return vtTipoDich;
	}

	/**
	 * Version, release and build are two digits each at recordP 468–474 and are read as numbers,
	 * so '01', '02', '03' print as '1.2.3'. The next eight characters are joined with slashes in
	 * their stored order. Non-numeric digits throw NumberFormatException.
	 */
	private String getVersioneControllo() {
		String VersioneAlg_s = "";
		int versione = Integer.valueOf(recordP.substring(468, 470)).intValue();
		int release = Integer.valueOf(recordP.substring(470, 472)).intValue();
		int build = Integer.valueOf(recordP.substring(472, 474)).intValue();
		String data_release = recordP.substring(474, 476) + "/"
				+ recordP.substring(476, 478) + "/"
				+ recordP.substring(478, 482);
		VersioneAlg_s = new StringBuffer().append(versione).append(".").append(
				release).append(".").append(build).append(" del ").append(
				data_release).toString();
		return VersioneAlg_s;
	}

	/**
	 * The flag at recordP 482 chooses the label. Any value other than '1' gives the compilation
	 * software label.
	 */
	private String getVersioneControlloDic() {
		String VersioneAlgTestoDic = "";
		if (recordP.substring(482, 483).equals("1")) {
			VersioneAlgTestoDic = "Versione e data del software di controllo";
		}else {
			VersioneAlgTestoDic = "Versione e data del software di compilazione";
		}
		return VersioneAlgTestoDic;
	}

	/**
	 * The responsible person's code at 292–308 is shown in one of two places. When the CAF code at
	 * 308–319 is filled, it goes on the CAF line; otherwise it is shown as the professional's
	 * code. The other place keeps '---'.
	 */
	private Vector getVisto() {
		String Codice_fiscale = "---";
		String Caf = "---";
		String Codice_fiscale_P = "---";
		String Codice_fiscale_CAF = "---";
		
		if (!recordR_Q.substring(292, 308).trim().equals("")
				&& !recordR_Q.substring(292, 308).trim().equals("0000000000000000")
				&& !recordR_Q.substring(292, 308).trim().equals("0")
			
				) {
				Codice_fiscale = recordR_Q.substring(292, 308).trim();
		}
		if (!recordR_Q.substring(308, 319).trim().equals("")
				&& !recordR_Q.substring(308, 319).trim().equals("00000000000")
				&& !recordR_Q.substring(308, 319).trim().equals("0")){
				Caf = recordR_Q.substring(308, 319).trim();
		}
		Vector vtVisto = new Vector();
		if (!Caf.trim().equals("---")) {
			Codice_fiscale_CAF = Codice_fiscale;
		}
		else{
			Codice_fiscale_P = Codice_fiscale;
		}
		vtVisto.addElement(new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(Codice_fiscale_CAF).toString());
		vtVisto.addElement(new StringBuffer("Codice fiscale C.A.F.: ").append(Caf).toString());
		vtVisto.addElement(new StringBuffer("Codice fiscale professionista     : ").append(Codice_fiscale_P).toString());
		return vtVisto;
	}

	/**
	 * Asks DiaDecoder for the instance for filePath, which callers fill with the five-character
	 * model code, and decodes the whole error block. Any exception is printed and an empty string
	 * is returned. getIrreg and getIrreg_INPDAP turn that empty string into their ['ERRORE']
	 * result.
	 */
	private String leggiDiagn(String filePath, String Diagn) {
		String sb = "";
		try {
			DD = DiaDecoder.getInstance(filePath);
			sb = DD.decodificaDiagnostico(Diagn).trim();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			System.out.println("Exception : " + ex.getMessage());
			ex.printStackTrace();
		}
		return sb;
	}

	/**
	 * Replaces tabellaQuadri with a new vector first, so a missing or empty file leaves an empty
	 * table and getQuadri returns an empty string. The file name uses characters 3–5 of
	 * datoPrecedente, so 'IVA09C' reads quadri09.txt. Each line whose first six characters equal
	 * datoPrecedente adds its trimmed remainder; for example 'IVA09C01000101AB' adds '01000101AB'.
	 */
	private void leggiQuadri(String datoPrecedente) {
		tabellaQuadri = new Vector();
		String v = "";
		String quadroPrec = "xxxxxx", parametriPrec = "xxxxxx";
		String reportPath = "";
		// Style E looks under a 'prog' folder appended directly to the root. Other styles put the
		// file right under the root, after a separator.
		if (tipoChiamata.equals("E")) {
			reportPath = new StringBuffer().append(
					CurrentDirectory.getRoot()).append("prog").append(FS)
					.append("quadri").append(datoPrecedente.substring(3, 5))
					.append(".txt").toString();
		} else {
			reportPath = new StringBuffer().append(CurrentDirectory.getRoot())
					.append(FS).append("quadri").append(
							datoPrecedente.substring(3, 5)).append(".txt")
					.toString();
		}
		File reportFile = new File(reportPath);
		if (!reportFile.exists()) {
			return;
		}
		BufferedReader in = null;
		try {
			FileReader frep = new FileReader(reportPath);
			in = new BufferedReader(frep);
			String inputLine = "";
			if ((inputLine = in.readLine()) == null) {
				return;
			}
			long conta = 0L;
			// A line shorter than six characters throws inside substring. The Throwable catch
			// below then stops reading and keeps the entries found so far.
			for (; inputLine != null; inputLine = in.readLine()) {
				if (inputLine.substring(0, 6).equals(datoPrecedente)
						|| inputLine.substring(0, 6).equals(quadroPrec)
						|| inputLine.substring(0, 6).equals(parametriPrec)) {
					conta += 1L;
					v = inputLine.substring(6).trim();
					tabellaQuadri.addElement(v);
				}
			}
			in.close();
			in = null;

			return;
		} catch (Throwable e) {
		} finally {
			// The finally block closes the reader when an error skipped the normal close.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * tmpMessaggio is set to an empty string, so the else branch runs and the result is 'Quadri
	 * compilati  : non esistono quadri compilati' followed by a newline. The other branches would
	 * split longer text at 64 characters and indent the continuation lines.
	 */
	private String quadriUni(String tipoDich, String maxi) {
		String footer = "";
		String tmpMessaggio = "";
		Vector vtVisto = new Vector();
		vtVisto.removeAllElements();
		if (!tmpMessaggio.equals("")) {
			if (tmpMessaggio.trim().length() > 64) {
				vtVisto = contaCaratteri(tmpMessaggio.trim(), 64);
				for (int i = 0; i < vtVisto.size(); i++) {
					if (i == 0) {
						footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
					} else {
						footer = new StringBuffer(footer).append("                    ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
					}
				}
			} else {
				vtVisto.addElement(tmpMessaggio);
				for (int i = 0; i < vtVisto.size(); i++) {
					footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
				}
			}
		} else {
			vtVisto.addElement("non esistono quadri compilati");
			for (int i = 0; i < vtVisto.size(); i++) {
				footer = new StringBuffer(footer).append("Quadri compilati  : ").append(vtVisto.elementAt(i).toString()).append("\n").toString();
			}
		}
		return footer;
	}

	/**
	 * Called only by getIrreg and getIrreg_INPDAP, which reset the flag at their start and set it
	 * on a repeat flag.
	 */
	private void setAster(boolean aster) {
		asterisco = aster;
	}

	/**
	 * Sets tipoUnico. Must be called before getDatiContUnico or the _UNI keys of getDato. The
	 * value is the code prefix to match, and R, V or S also select the table for the _UNI keys.
	 */
	public void setDatiContUnico(String datiContanUnico) {
		tipoUnico = datiContanUnico;
	}

	/**
	 * Must be set before any builder that reads recordP. The value is stored as given.
	 */
	public void setRecordP(String record) {
		recordP = record;
	}

	/**
	 * Every builder slices this record, so set it first. A new record does not clear asterisco or
	 * error_0021 until getIrreg or getIrreg_INPDAP runs again.
	 */
	public void setRecordR_Q(String recordR) {
		recordR_Q = recordR;
	}


	/**
	 * Set before building. Many builders read it to pick markers, line breaks and the masking of
	 * choices.
	 */
	public void setTipoChiamata(String tipoChiamata) {
		this.tipoChiamata = tipoChiamata;
	}


} // public class DatiRicevuta09

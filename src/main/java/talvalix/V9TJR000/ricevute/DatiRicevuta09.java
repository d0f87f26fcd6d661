package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2009.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta09 {
    private Vector tabellaQuadri = null;
    private static String FS = File.separator;

    private String modello = "";

    protected boolean asterisco = false;

    private String recordP = "";

    private String recordR_Q = "";

    private String tipoChiamata = "";

    private String tipoUnico = "";
    private String error_0021 = "";

    private boolean senzadati = true;

    private DiaDecoder DD = null;

    /**
     * Spezza la denominazione in due parti all'ultimo spazio che rientra
     * nella lunghezza indicata; senza spazi taglia alla lunghezza.
     */
    private Vector aggiustaDenom(String denom, int lunghezza) {
        Vector denomSpezzata = new Vector();
        String temp = denom;
        String modificaTemp = "";
        int pos = 0;
        int stop = 0;

        if (denom.length() > lunghezza) {
            // Drops the last word each pass until the head fits. pos then holds the space the head
            // ends before, so the tail starts at pos + 1 in the full name.
            while (temp.length() > lunghezza && stop == 0) {
                pos = temp.lastIndexOf(" ");
                // With no space left, the cut is made on the full denom at exactly lunghezza, not
                // on the shortened temp, so the first part is a plain truncation.
                if (pos == -1) {
                    denomSpezzata.addElement(denom.substring(0, lunghezza));
                    denomSpezzata.addElement(denom.substring(lunghezza));
                    stop = 1;
                } else {
                    modificaTemp = temp.substring(0, pos);
                    temp = modificaTemp;
                }
            } // while (temp.length() > lunghezza && stop == 0)
            // Reached only through a space cut. The space at pos belongs to neither part.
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
        String numFormattato = "";

        char bufferChar[] = new char[lunghezza];
        char bufferOutChar[] = new char[lunghezza];
        boolean termZeri = false;

        // Formatting comes before padding, so the thousands dots count toward lunghezza.
        numFormattato = formattaImporto(numero);

        // Pads with zeros that the loop below turns into spaces. A string longer than lunghezza is
        // not padded, and only its first lunghezza characters are copied.
        while (numFormattato.length() < lunghezza) {
            numFormattato = new StringBuffer("0").append(
                                    numFormattato).toString();
        }

        for (int i = 0; i < lunghezza; i++) {
            bufferChar[i] = numFormattato.substring(i, i + 1).charAt(0);
            // Leading zeros become spaces until the first other character. The last position is
            // always kept, so zero shows as "0" and never as all blanks.
            if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza -
                    1)) {
                bufferOutChar[i] = ' ';
            } else {
                termZeri = true;
                bufferOutChar[i] = bufferChar[i];
            } // if (bufferChar[i] == '0' && termZeri == false && i < (lunghezza - 1))
        } // for (int i = 0; i < lunghezza; i++)

        numFormattato = new String(bufferOutChar);
        // "--" passed in comes back from formattaImporto as "--". It gets three spaces instead of
        // ",00", so the column width stays the same as for a number.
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
            String separatore = " ";
            String stringa2 = "";
            String temp = "";
            int lunghezza = 78;
            int aCapo = 0;
            int pos = 0;
            int stop = 0;

            while (stringa.length() > lunghezza) {
                    stop = 0;
                    // Cuts at the last space inside the current width. The space itself is skipped
                    // by pos++ and appears in neither line.
                    pos = stringa.substring(0, lunghezza).lastIndexOf(separatore);
                    // A run with no space is cut hard at the width and keeps all its characters.
                    if (pos == -1) {
                            stop = 1;
                            pos = lunghezza;
                    } // if (pos == -1)
                    stringa2 = stringa.substring(0, pos);
                    if (stop == 0) {
                            pos++;
                    } // if (stop == 0)
                    if (aCapo > 0) {
                            temp = new StringBuffer(
                                            temp).append("\n          ").toString();
                    }
                    temp = new StringBuffer(temp).append(stringa2).toString();
                    stringa = stringa.substring(pos);
                    aCapo++;
                    // Only the first line gets 78 characters; the 68 leaves room for the ten-space
                    // indent on the continuation lines.
                    lunghezza = 68;
            } // while (stringa.length() > lunghezza)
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
            String separatore = " ";
            String stringa2 = "";
            Vector listaStringhe = new Vector();
            int pos = 0;

        while (stringa.length() > lunghezza) {
            // pos is taken from the trimmed prefix, so with leading blanks it is counted from the
            // trimmed text, not from stringa.
            pos = stringa.substring(0, lunghezza).trim().lastIndexOf(separatore);
            if (pos == -1) {
                pos = lunghezza;
                    } // if (pos == -1)
                    stringa2 = stringa.substring(0, pos).trim();
                    listaStringhe.addElement(stringa2);
                    // After a hard cut at lunghezza, stringa is not shortened here.
                    if (pos != lunghezza) {
                        stringa = stringa.substring(pos + 1).trim();
                    }
            } // while (stringa.length() > lunghezza)
            // The remainder is added unless the last cut was a hard cut at lunghezza.
            if (!(pos == lunghezza)) {
                    listaStringhe.addElement(stringa);
            } // if (!(pos == lunghezza))

            return listaStringhe;
    } // private Vector contaCaratteri (String stringa, int lunghezza)

        /**
         * Restituisce i messaggi sugli esiti del controllo dei codici fiscali
         * del contribuente e del coniuge dichiarante.
         */
        private Vector controllaCF(String stile, String stileNum) {
            Vector matriceCFErrori = new Vector();
            String contr_CF = "";
            String coniu_CF = "";
            String tabPerFasullo = "";
      
            // The prefix "U" matches any model code starting with U, whatever its other two
            // characters.
            if (recordR_Q.substring(27, 30).startsWith("SC") || 
                recordR_Q.substring(27, 30).startsWith("CNM") ||
                recordR_Q.substring(27, 30).startsWith("U") ||
                recordR_Q.substring(27, 30).startsWith("77") ||
                recordR_Q.substring(27, 30).startsWith("730") ||
                recordR_Q.substring(27, 30).startsWith("IVA") ||
                recordR_Q.substring(27, 30).startsWith("IVC")) {
      
                    contr_CF = getContr_CF();
                    getDichiarante_CF();
                    // The messages start with "l codice", so the prefix "I" makes "Il codice" and
                    // "- i" makes "- il codice" for use in a list.
                    tabPerFasullo = "I";
                    
                    // && binds tighter than ||: a record of type "R" always gets "- i", while type
                    // "Q" gets it only when error_0021 is not "1".
                    if (recordR_Q.substring(17, 18).equals("R")
                            || recordR_Q.substring(17, 18).equals("Q") &&
                            error_0021.equals("1")==false) {
                                    tabPerFasullo = "- i";
                    }


                    // Outside model 730, only the taxpayer code is checked; the spouse outcome is
                    // ignored.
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

                    else if (stileNum.equals("I")) {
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

                                    // Spouse tax code: the 16 characters at 231-247. Its outcome
                                    // is at 621, with the "03" marker at 619-621.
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
                                } // else if (stileNum.equals ("I"))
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
    } // private Vector controllaCF (String stile, String stileNum)


        /**
         * Restituisce i messaggi sugli esiti del controllo dei codici fiscali
         * del contribuente e del coniuge dichiarante.
         */
        private Vector controllaCF(String stile, String stileNum, String unico) {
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
                    // Same precedence as the other overload: "R" always gets "- i", while "Q" gets
                    // it only if error_0021 is not "1".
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

                    else if (stileNum.equals("I")) {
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
                                } // else if (stileNum.equals ("I"))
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
    } // private Vector controllaCF (String stile, String stileNum, String unico)

    /**
    * Descrive la dichiarazione che modifica parzialmente una precedente:
    * protocollo, certificazioni e quadri presenti.
    */
    private String controllaSostitutiva() {
        String sostitutiva = "";
        String infoCert1 = "";
        String infoCert2 = "";
        String separatore = "\n";
        String quadri = "";

        if (tipoChiamata.equals("I")) {
            separatore = "<br>";
        } // if (tipoChiamata.equals ("I"))
        // An empty, "0" or all-zero 23-character protocol means there is nothing to describe.
        if (!recordR_Q.substring(1926, 1949).trim().equals("") &&
                          !recordR_Q.substring(1926, 1949).trim().equals("0") &&
                          !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000")){

            // The 23 characters are shown as 17, a dash, then 6.
            sostitutiva = new StringBuffer(separatore).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo ").append(recordR_Q.substring(1926, 1943)).append(" - ").append(recordR_Q.substring(1943, 1949)).append(" ed e' composta da:").toString();

            // The 8-digit count at 1951-1959 is shown right aligned only when it is non-zero;
            // leading zeros become spaces.
            if (!recordR_Q.substring(1951, 1959).trim().equals("") &&
                !recordR_Q.substring(1951, 1959).trim().equals("0")
                && !recordR_Q.substring(1951, 1959).trim().equals("00000000")) { //c'e' la certificaz 1
                infoCert1 = allineaNumero(recordR_Q.substring(1951, 1959).trim(), 8);

                infoCert1 = new StringBuffer(separatore).append("    Certificazioni lavoro dipendente e assimilati: ").append(infoCert1).toString();
            } // if c'e' la certificaz 1


            if (!recordR_Q.substring(1959, 1967).trim().equals("") &&
                !recordR_Q.substring(1959, 1967).trim().equals("0")
                && !recordR_Q.substring(1959, 1967).trim().equals("00000000")) { //c'e' la certificaz 2
                infoCert2 = allineaNumero(recordR_Q.substring(1959, 1967).trim(), 8);

                infoCert2 = new StringBuffer(separatore).append("    Certificazioni lavoro autonomo e provvigioni : ").append(infoCert2).toString();
            } // if c'e' la certificaz 2


            // Flags at 259, 1949, 260 and 1950 add SS, ST, SV and SX in this fixed order whenever
            // each flag is "1".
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

          // The "Quadri" line is added only when at least one flag is set.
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
            int k = 0;
            String risultato = "";
            String segno = "";

            importo = importo.trim();

            if (importo.startsWith("-")) {
                    segno = importo.substring(0, 1);
                    importo = importo.substring(1);
            } // if (importo.startsWith("-"))

            int lunghezza = importo.length();
            int pos = 0;

            // Strings of three characters or fewer need no separator.
            if (lunghezza > 3) { // importo va formattato
                    // resto is the width of the first group. When it is 0, the first full group
                    // must not be preceded by a dot.
                    int resto = lunghezza % 3;
                    if (resto > 0) {
                            risultato = importo.substring(0, resto); // prima parte
                    } // if (resto > 0)
                    // k counts the complete three-digit groups that follow the first partial
                    // group.
                    k = lunghezza / 3;
                    pos = resto;

                    for (int i = 0; i < k; i++) {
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
            String risultato = "non espressa";
            String scelta = "";
            String codiceFiscale = "";
            String separatore = "\n";

            if (tipoChiamata.equals("I")) {
                    separatore = "<br>";
            } // if (tipoChiamata.equals("I"))

            // Redundant with the default, but it keeps "P" explicitly on plain newlines.
            if (tipoChiamata.equals("P")) {
                    separatore = "\n";
            } // if (tipoChiamata.equals("P"))


            if (recordR_Q.substring(402, 403).equals("0") &&
                            !recordR_Q.substring(403, 404).equals("0")) { //anomalia
                    risultato = " espressa con anomalia";
                    return risultato;
            } // if (recordR_Q.substring(402, 403).equals("0") && !recordR_Q.substring(403, 404).equals("0"))

            if (recordR_Q.substring(402, 403).equals("0") &&
                            recordR_Q.substring(403, 404).equals("0")) { //5X1000

                    // The beneficiary code (11 characters at 370-381) is kept only when it is not
                    // blank or zero. Otherwise the text below shows an empty code.
                    if (!recordR_Q.substring(370, 381).equals("00000000000") &&
                                    !recordR_Q.substring(370, 381).trim().equals("") &&
                                    !recordR_Q.substring(370, 381).trim().equals("0")) { //CoFi
                            codiceFiscale = recordR_Q.substring(370, 381);
                    } // if (!recordR_Q.substring(370, 381).trim().equals(""))


                    // Choice codes 1 to 5 at 369. Any other value leaves scelta empty and is
                    // treated as no choice.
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
            // For these kinds, and for call type "E", only a short status is returned, never the
            // text or the beneficiary. Both short results begin with a space, while the default
            // "non espressa" does not.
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
                    // Otherwise the full description and the beneficiary code are returned, each
                    // on its own line. When there is no choice, the default "non espressa" is
                    // kept.
                    if (!scelta.trim().equals("")) {
                            risultato = new StringBuffer(separatore).append(scelta).append(
                                            separatore).append(" ").append(separatore).append(
                                            "Codice fiscale del beneficiario: ").append(codiceFiscale).toString();
                    } // if (!scelta.trim().equals (""))
            } // else if (recordP.substring(60, 63).equals ("X10") || ... )
            return risultato;
    } // private String get5XMilleConiuge()

} // public class DatiRicevuta09

/*
 * Turns two fixed-width text records into the strings and line lists printed on a filing receipt:
 * a header record (recordP) and an R or Q outcome record (recordR_Q). Callers first fill both
 * records and the output mode through the setters. They then ask for items by tag through getDato
 * (one String) or getDatoVettore (a Vector of lines), which dispatch to private extractors that
 * slice fixed character offsets and turn blank or zero fields into "---" or leave them out. The
 * mode in tipoChiamata picks the markup: "I" gives <br> and <strong>, "P" plain newlines, other
 * values the "~2"/"~1" markers, and "E" also changes some summaries and the table path. Section
 * lists and codes come from quadri*.txt tables loaded into tabellaQuadri and from LeggiCodici,
 * LeggiScarti and DiaDecoder; the error extractors leave state (the asterisk flag and error_0021)
 * that later calls read.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

/**
 * Holds no data until setRecordP, setRecordR_Q and setTipoChiamata are called. Every extractor
 * indexes the records directly, so a record shorter than the largest offset it reads throws
 * StringIndexOutOfBoundsException.
 */
public class DatiRicevuta08  {
  /**
   * Set to false at the start of each getIrreg or getIrreg_INPDAP run and to true when a reported
   * error slot carries the "*" repeat marker. getAster exposes it, and the same runs use it to
   * decide whether to append the note about repeated errors.
   */
  protected boolean asterisco = false;

    /**
     * Rows of the quadri table for the last key passed to leggiQuadri, with the six-character key
     * already cut off. The table is replaced on every load, so getQuadri and getQuadriUNI read it
     * right after their own leggiQuadri call.
     */
    private Vector tabellaQuadri;
    /**
     * Separator used to build the table file path in leggiQuadri.
     */
    private static String FS =File.separator;
	// Variabili del record P.
    private String modello = "";
    /**
     * Decoder obtained in leggiDiagn for the model code of the slot being decoded; reassigned on
     * every call.
     */
    private DiaDecoder DD = null;

	//Dati record P
    private String recordP = "";
	//Dati record R o Q
	//Variabili del record R o Q.
    private String recordR_Q = "";
    /**
     * Output mode: "I" selects HTML markup and "P" plain newlines, while "E" changes the choice
     * summaries and the quadri table path. Any other value gets the "~2"/"~1" markers.
     */
    private String tipoChiamata = "";
    /**
     * Set by setDatiContUnico. getDatiContUnico keeps only codes that start with it, and getDato
     * uses "R", "V" or "S" to build the quadri table key for the _UNI tags.
     */
    private String tipoUnico = "";
    /**
     * Cleared by both error extractors and set to "1" by getIrreg_INPDAP when it meets error 0021.
     * controllaCF and getSegnal_INPDAP read it, so calling getSegnal_INPDAP after getIrreg_INPDAP
     * changes which fiscal-code messages appear.
     */
    private String error_0021 = "";
 
    /**
     * Written and read only by getDatiCont. It turns false when a U record sets none of the
     * section flags, which adds the "Non risultano quadri compilati" line.
     */
    private boolean senzadati = true;

    /**
     * Splits a long name into two parts for the 39-column denominazione fields. Words are dropped
     * from the end until the head fits maxLen, and the rest, from the character after that space,
     * becomes the second part. Example: "ABC DEF GHI" with maxLen 6 is cut to "ABC DEF", then to
     * "ABC", giving "ABC" and "DEF GHI". A string no longer than maxLen returns an empty Vector,
     * so callers use it only for longer strings.
     */
    private Vector aggiustaDenom(String stringa, int maxLen) {
        Vector v = new Vector();
        String s = "";
        String s_new = "";
        String s_new_ = "";
        int len = stringa.length();
        int len_new = 0;
        int posSpazio = 0;
        int trovato = 0;

        if (len > maxLen) {
            s_new = stringa;
            len_new = s_new.length();

            // Each pass cuts s_new at its last space. The loop ends once the head fits or no space
            // is left to cut at.
            while (len_new > maxLen && trovato == 0) {
                posSpazio = s_new.lastIndexOf(" ");
                // With no space left, the head cannot shrink further, so the original string is
                // cut hard at maxLen: "ABCDEFGH" with maxLen 6 gives "ABCDEF" and "GH".
                if (posSpazio == -1) {
                              s = stringa.substring(0, maxLen);
                              v.addElement(s);
                              s = stringa.substring(maxLen);
                              v.addElement(s);
                    trovato = 1;
                } else {
                    s_new_ = s_new;
                    s_new = s_new_.substring(0, posSpazio);
                    len_new = s_new.length();
                }
            }

            // Reached only after a space split. posSpazio still holds the position of the last cut
            // in the original string, so the second part starts right after the dropped space. The
            // second part is not itself limited to maxLen.
            if (trovato == 0) {
            v.addElement(s_new);

                    s = stringa.substring(posSpazio + 1);
            v.addElement(s);
            }
        }
        return v;
    }


    /**
     * Right-aligns an amount in len columns with thousand dots and a ",00" suffix. formattaImporto
     * adds the dots, the result is left-padded with zeros to len, and the leading zeros become
     * spaces except in the last column. Example: "1234567" with len 16 becomes "1.234.567", then
     * "00000001.234.567", then "       1.234.567,00". A zero amount yields "               0,00",
     * which callers trim and compare with "0,00".
     */
    public String allineaImporto(String stringa, int len) {

        String ret = "";
        String s = formattaImporto(stringa);
        int indice = 0;
        char [] ch = new char[len];
        char [] ch_ = new char[len];
        int primo = 0;

        // Input already longer than len is not padded, and the copy below keeps only its first len
        // characters.
        while (s.length() < len) {
            s = "0" + s;
        }

        for (indice = 0; indice < len; indice++) {
            ch[indice] = s.substring(indice, indice + 1).charAt(0);
            // primo flips to 1 at the first non-zero character, so later zeros (as in "1.000")
            // stay. The last column is never blanked, so an all-zero value still shows "0". A
            // leading "-" also stops the blanking: "-1234" with len 16 gives "
            // -1.234,00".
            if (ch[indice] == '0' && primo == 0 && indice < len - 1) {
                ch_[indice] = ' ';
            } else {
            primo = 1;
            ch_[indice] = ch[indice];
            }
        }

        String s_ = new String(ch_);
        // A value that trims to "--" gets no ",00" decimals and is shifted three spaces instead.
        if (s_.trim().equals("--")) {
            ret = "   " + s_;
        } else {
            ret = s_ + ",00";
        }
        return ret;
    }

    /**
     * Right-aligns a count in len columns: it left-pads with zeros, then blanks the leading ones
     * while keeping the last column. Example: "12" with len 8 gives "00000012", then "      12";
     * "0" gives "       0". Unlike allineaImporto it adds no dots or decimals. Input longer than
     * len is cut to its first len characters.
     */
    public String allineaNumero(String stringa, int len) {

        String ret = "";
        String s = stringa;
        int indice = 0;
        char [] ch = new char[len];
        char [] ch_ = new char[len];
        int primo = 0;

        while (s.length() < len) {
            s = "0" + s;
        }

        for (indice = 0; indice < len; indice++) {
            ch[indice] = s.substring(indice, indice + 1).charAt(0);
            if (ch[indice] == '0' && primo == 0 && indice < len - 1) {
                ch_[indice] = ' ';
            } else {
            primo = 1;
            ch_[indice] = ch[indice];
            }
        }

        ret = new String(ch_);
        return ret;
    }

    /**
     * Wraps a long text at spaces into one string. The first line takes up to 78 characters and
     * later lines up to 68, each continuation starting with a newline and ten spaces. A line with
     * no space in its window is cut hard at the limit; when a space is used, the space itself is
     * dropped. Text of 78 characters or fewer skips the loop and comes back as newline, ten spaces
     * and the text.
     */
    private String contaCaratteri(String stringa) {

        String s = stringa;
        int len = s.length();
        String s_old = "";
        String spazio = " ";
        String ret = "";
        int limite = 78;
        int i = 0;
        int trovato = 0;
        int pos = 0;

        while (len > limite) {
            trovato = 0;
            s = s.substring(0, limite);
            pos = s.lastIndexOf(spazio);
            // No space in the window: the line is cut at exactly limite, and the next line starts
            // at that character.
            if (pos == -1) {
            pos = limite;
                trovato = 1;
            }
        s_old = s.substring(0, pos);
            // After a space cut, the next line starts past the space, so it does not begin with a
            // blank.
            if (trovato == 0) pos = pos + 1;
            if (i > 0) ret = ret + "\n          ";
            ret = ret + s_old;

            s = stringa.substring(pos);
        stringa = s;
            len = stringa.length();
            // Only the first line gets the wider 78 limit; continuation lines are indented ten
            // columns, hence 68.
            if (limite == 78) {
                limite = 68;
            }
            i = i + 1;
        }
        // The tail left after the loop is always appended on its own indented line.
        if (s.length() > 0 ) {
        ret = ret + "\n          " + stringa;
        }
        return ret;
    }


    /**
     * Splits text into a Vector of lines of at most limite characters. Each cut falls at the last
     * space in the window, or at limite when there is none. Example: "AAA BBB CCC" with limite 7:
     * the window "AAA BBB" has its last space at 3, so "AAA" is taken and "BBB CCC" (7 characters)
     * is left as the last line. Callers pass trimmed text and every remainder is trimmed, so the
     * index found in the trimmed window matches the untrimmed text.
     */
    private Vector contaCaratteri(String stringa, int limite) {

        String s = stringa;
        String spazio = " ";
        Vector v = new Vector();
        int pos = 0;

        while (s.length() > limite) {
            pos = s.substring(0, limite).trim().lastIndexOf(spazio);
            if (pos == -1) {
                pos = limite;
            }
            v.addElement(s.substring(0, pos).trim());
            // A space cut skips that space; a hard cut at limite keeps the next character as the
            // start of the remainder.
            if (pos != limite){
                s = s.substring(pos+1).trim();
            } else {
                s = s.substring(pos).trim();
            }
        }
        // Text that was never longer than limite leaves pos at 0, so it is returned whole as the
        // single element. After a hard cut, an empty remainder is not added.
        if (pos != limite || s.length() > 0){
            v.addElement(s);
        }
        return v;
        }

    /**
     * Returns receipt lines on the status of the contributor's fiscal code (offsets 38-54, status
     * at 618, sub-code at 616-618). For 730 records it also covers the spouse's code (231-247,
     * status at 621, sub-code at 619-621). Status "2" with sub-code "03" reports an omocodice
     * base, any other "2" a code not registered in the tax registry (two lines), and "3" a wrong
     * code. Only model codes starting with SC, CNM, U, 77, 730, IVA or IVC produce lines; any
     * other model returns an empty Vector.
     */
    private Vector controllaCF(String stringa, String tipoChiamata) {

        Vector v = new Vector();
        String cFisc = "";
        String prevCostr = "I";

        if((recordR_Q.substring(27,30).startsWith("SC"))||
                (recordR_Q.substring(27,30).startsWith("CNM"))||
                (recordR_Q.substring(27,30).startsWith("U"))||
                (recordR_Q.substring(27,30).startsWith("77"))||
                (recordR_Q.substring(27,30).startsWith("730"))||
                (recordR_Q.substring(27,30).startsWith("IVA"))||
                (recordR_Q.substring(27,30).startsWith("IVC"))) {

                cFisc = getContr_CF();
            getDichiarante_CF();
            prevCostr = "I";

            // && binds tighter than ||, so the "- i" bullet prefix is used for every R record, and
            // for a Q record only when error_0021 is not "1". Otherwise messages start with "I",
            // which reads as "Il codice fiscale …".
            if ((recordR_Q.substring(17,18).equals("R")) ||
                (recordR_Q.substring(17,18).equals("Q")) && (!error_0021.equals("1"))) {
                prevCostr ="- i";
            }

        // Non-730 models report only the contributor's code.
        if (!recordR_Q.substring(27,30).startsWith("730")) {
                if (recordR_Q.substring(618,619).equals("2")) {
               if ((recordR_Q.substring(616,618)).equals("03")) {
                    v.addElement(prevCostr+"l codice fiscale del contribuente [" + cFisc + "] risulta base di omocodice");
               } else {
                        v.addElement(prevCostr+"l codice fiscale del contribuente [" + cFisc + "] non risulta registrato");
                        v.addElement("  in anagrafe tributaria");
                }
                } else if (recordR_Q.substring(618,619).equals("3")) {
                    v.addElement(prevCostr+"l codice fiscale del contribuente [" + cFisc + "] risulta errato");
                }
            } else {
                // For 730 records called with "I" (as getIrreg_INPDAP does), the sentence form is
                // forced and both statuses "2" and "3" are reported. The spouse's code is checked
                // the same way.
                if (tipoChiamata.equals("I")) {
                    prevCostr = "I";
                if (recordR_Q.substring(618,619).equals("3")) {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta errato");
                }
                if (recordR_Q.substring(618,619).equals("2")) {
                   if ((recordR_Q.substring(616,618)).equals("03")) {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta base di omocodice");
                   } else {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] non risulta registrato");
                            v.addElement("  in anagrafe tributaria");
                     }
                }
                cFisc = recordR_Q.substring(231,247);
                if (recordR_Q.substring(621,622).equals("3")) {
                     v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta errato");
                }

                if (recordR_Q.substring(621,622).equals("2")) {
             if ((recordR_Q.substring(619,621)).equals("03")) {
                        v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta base di omocodice");
             } else {
                        v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] non risulta registrato");
                        v.addElement("  in anagrafe tributaria");
            }
        }
            } else {
                prevCostr = "- i";
                if (recordR_Q.substring(618,619).equals("2")) {
               if ((recordR_Q.substring(616,618)).equals("03")) {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta base di omocodice");
               } else {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] non risulta registrato");
                        v.addElement("  in anagrafe tributaria");
                }
                }
                cFisc = recordR_Q.substring(231,247);
                if (recordR_Q.substring(621,622).equals("2")) {
               if ((recordR_Q.substring(619,621)).equals("03")) {
                  v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta base di omocodice");
               } else {
                  v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] non risulta registrato");
                  v.addElement("  in anagrafe tributaria");
                }
              }
            }
        }
        }
    return v;
    }

    /**
     * Same branching, offsets and messages as the two-argument controllaCF.
     */
    private Vector controllaCF(String stringa, String tipoChiamata, String tipoUnico) {

        Vector v = new Vector();
        String cFisc = "";
        String prevCostr = "I";

    if((recordR_Q.substring(27,30).startsWith("SC"))||
        (recordR_Q.substring(27,30).startsWith("CNM"))||
        (recordR_Q.substring(27,30).startsWith("U"))||
        (recordR_Q.substring(27,30).startsWith("77"))||
        (recordR_Q.substring(27,30).startsWith("730"))||
        (recordR_Q.substring(27,30).startsWith("IVA"))||
        (recordR_Q.substring(27,30).startsWith("IVC"))) {

        cFisc = getContr_CF();
        getDichiarante_CF();
        prevCostr = "I";

            if ((recordR_Q.substring(17,18).equals("R")) ||
                (recordR_Q.substring(17,18).equals("Q")) && (!error_0021.equals("1"))) {
                prevCostr ="- i";
            }

        if (!recordR_Q.substring(27,30).startsWith("730")) {
                if (recordR_Q.substring(618,619).equals("2")) {
               if ((recordR_Q.substring(616,618)).equals("03")) {
                    v.addElement(prevCostr + "l codice fiscale del contribuente [" + cFisc + "] risulta base di omocodice");
               } else {
                        v.addElement(prevCostr+"l codice fiscale del contribuente [" + cFisc + "] non risulta registrato");
                        v.addElement("  in anagrafe tributaria");
                }
                } else if (recordR_Q.substring(618,619).equals("3")) {
                    v.addElement(prevCostr+"l codice fiscale del contribuente [" + cFisc + "] risulta errato");
                }
            } else {
                if (tipoChiamata.equals("I")) {
                    prevCostr = "I";
                if (recordR_Q.substring(618,619).equals("3")) {
                      v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta errato");
                }
                if (recordR_Q.substring(618,619).equals("2")) {
                   if ((recordR_Q.substring(616,618)).equals("03")) {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta base di omocodice");
                   } else {
                        v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] non risulta registrato");
                           v.addElement("  in anagrafe tributaria");
                     }
                }
                cFisc = recordR_Q.substring(231,247);
                if (recordR_Q.substring(621,622).equals("3")) {
                    v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta errato");
                }

                if (recordR_Q.substring(621,622).equals("2")) {
             if ((recordR_Q.substring(619,621)).equals("03")) {
                       v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta base di omocodice");
             } else {
                    v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] non risulta registrato");
                        v.addElement("  in anagrafe tributaria");
            }
        }
            } else {
                prevCostr = "- i";
                if (recordR_Q.substring(618,619).equals("2")) {
               if ((recordR_Q.substring(616,618)).equals("03")) {
                       v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] risulta base di omocodice");
               } else {
                           v.addElement(prevCostr + "l codice fiscale del contribuente ["+cFisc+"] non risulta registrato");
                 v.addElement("  in anagrafe tributaria");
                }
                }
                cFisc = recordR_Q.substring(231,247);
                if (recordR_Q.substring(621,622).equals("2")) {
               if ((recordR_Q.substring(619,621)).equals("03")) {
                     v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] risulta base di omocodice");
               } else {
                       v.addElement(prevCostr + "l codice fiscale del coniuge dichiarante ["+ cFisc+"] non risulta registrato");
                    v.addElement("  in anagrafe tributaria");
                    }
              }
            }
         }
       }
       return v;
    }

    /**
     * Builds the note for a 77S declaration that partially modifies an earlier one. When the
     * 23-character protocol at 1926-1949 is present, it is printed as 1926-1943 " - " 1943-1949.
     * Next come the counts of employee (1951-1959) and self-employed (1959-1967) certifications,
     * right-aligned to 8 columns, then the quadri flags SS (259), ST (1949) and SX (1950). Returns
     * "" when the protocol is blank, "0" or all zeros; getSegnal and getSegnal_INPDAP add the note
     * only when it is non-blank.
     */
    private String controllaSostitutiva() {
        String record = this.recordR_Q;
        String dichiarazioniStr = "";
        String a = "";
        String b = "";
        String c = "";
        String ret = "\n";
        // The separator between the note's lines is <br> in "I" mode and a newline otherwise. The
        // fixed text of the first line embeds its own newline either way.
        if (this.tipoChiamata.equals("I")) ret = "<br>";

    if ((!record.substring(1926,1949).trim().equals(""))&&

            (!record.substring(1926,1949).trim().equals("0"))&&
            (!record.substring(1926,1949).trim().equals("00000000000000000000000"))) {


    dichiarazioniStr = ret + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo "
    + record.substring(1926,1943) + " - " + record.substring(1943,1949) +" ed e' composta da:";

            // A count that is blank, "0" or all zeros adds no line, so a zero count is left out
            // rather than printed as 0.
            if ((!record.substring(1951,1959).trim().equals(""))&&
                (!record.substring(1951,1959).trim().equals("0")) &&

               ((!record.substring(1951,1959).trim().equals("00000000")))) {


                a =record.substring(1951,1959).trim();
                a =allineaNumero(a,8);
                a = ret + "    "+"Certificazioni lavoro dipendente e assimilati: " + a;
            }
            if ((!record.substring(1959,1967).trim().equals(""))&&
                  (!record.substring(1959,1967).trim().equals("0")) &&
                  ((!record.substring(1959,1967).trim().equals("00000000")))) {

                b =record.substring(1959,1967).trim();
                b =allineaNumero(b,8);

                b = ret + "    "+"Certificazioni lavoro autonomo e provvigioni : " + b;
            }

            // c collects the flagged quadri codes, each followed by spaces as separators. The
            // "Quadri:" line is printed only when at least one flag is set.
            if (record.substring(259,260).trim().equals("1")) c = "SS  ";
            if (record.substring(1949,1950).trim().equals("1")) c = c + "ST  ";
            if (record.substring(1950,1951).trim().equals("1")) c = c + "SX";

            if (!c.equals("")) {
            c = ret + "    "+"Quadri: " + c;
            }
            dichiarazioniStr =
            dichiarazioniStr + a + b + c;
     }
    return dichiarazioniStr;
    }

    /**
     * Returns the text without double quotes and round brackets (character codes 34, 40 and 41),
     * keeping everything else in order. getErede and getRappr pass names through it. Example:
     * ROSSI (SRL) "X" becomes ROSSI SRL X.
     */
    private String controllaStringa(String stringa) {

        int len = stringa.length();
        int apice = 34;
        int tonda1 = 40;
        int tonda2 = 41;
        String ret = "";
        char ch;

        for (int i=0; i < len; i++) {
            ch = stringa.charAt(i);
            if (ch != apice && ch != tonda1 && ch != tonda2) {
                ret = ret + stringa.substring(i,i+1);
            }
        }

        return ret;
    }



    /**
     * Inserts a dot every three digits from the right, after setting aside a leading "-" and
     * dropping any leading zeros. Example: "0001234567" becomes "1234567" (7 digits, remainder 1),
     * then "1" + ".234" + ".567" = "1.234.567"; "-000250" becomes "-250". The input must have at
     * least one non-space character, because the sign test reads its first character.
     */
    public String formattaImporto(String importo) {
        String ret = "";
        String segno = "";
        String cifre = "";
        int len = 0;
        int resto = 0;

        importo = importo.trim();

        if (importo.substring(0, 1).equals("-")) {
            segno = importo.substring(0, 1);
            cifre = importo.substring(1);
        } else {
            segno = "";
            cifre = importo;
        }

        // Leading zeros of a zero-filled field are dropped, so they get no dots.
        while (cifre.length() > 1 && cifre.startsWith("0")) cifre = cifre.substring(1);
        len = cifre.length();
        if (len <= 3) {
            ret = cifre;
        } else {
            // resto is the size of the short first group; num counts the full three-digit groups
            // after it.
            resto = len % 3;
            int num = (len - resto) / 3;
            int indice = 0;
            if (resto > 0) {
                ret = cifre.substring(0, resto);
                indice = resto;
            } else {
                indice = resto;
            }
            for (int i = 0; i < num; i++) {
                // When the digits divide evenly there is no short group, so the first full group
                // gets no dot: "123456" becomes "123.456".
                if (resto == 0 && i == 0) {
                    ret = ret + cifre.substring(indice, indice + 3);
                } else {
                    ret = ret + '.' + cifre.substring(indice, indice + 3);
                }
                indice = indice + 3;
            }
        }

        if (segno.equals("-")) {
            ret = segno + ret;
        }
        return ret;
    }


    // stampa 5 x Mille Coniuge


private String get5XMilleConiuge() {
  // Builds the spouse's five-per-mille line. With 402 equal to "0" and 403 not "0", it reports an
  // anomaly at once. With both "0", it reads the choice at 369 (values 1-4) and the beneficiary
  // code at 370-381, which is kept only when not blank or zero. Any other value at 402 leaves no
  // choice, so the result is "non espressa".
  String record = this.recordR_Q;
  String ret = "non espressa";
  String bene = "";
  String codice = "";
  String ret_ = "\n";
  // Line breaks inside the text follow the output mode: <br> for "I", a newline otherwise.
  if (this.tipoChiamata.equals("I")) ret_ = "<br>";
  if (this.tipoChiamata.equals("P")) ret_ = "\n";
  if (record.substring(402,403).equals("0") && !record.substring(403,404).equals("0")) {
    return ret = " espressa con anomalia";
  } else if (record.substring(402,403).equals("0") && record.substring(403,404).equals("0")) {
    if ((!record.substring(370,381).equals("00000000000")) && (!record.substring(370,381).trim().equals("")) && (!record.substring(370,381).trim().equals("0"))){
      codice = record.substring(370,381);
    }
    if (record.substring(369,370).equals("1")) {
    bene = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " + ret_ + "delle associazioni di promozione sociale e delle associazioni riconosciute";
    } else if (record.substring(369,370).equals("2")) {
    bene = "Finanziamento agli enti della ricerca scientifica e della Universita'";
    } else if (record.substring(369,370).equals("3")) {
    bene = "Finanziamento agli enti della ricerca sanitaria";
    } else if (record.substring(369,370).equals("4")) {
    bene = "Sostegno delle associazioni sportive dilettantistiche in possesso del " + ret_ + "riconoscimento ai fini sportivi rilasciato dal CONI";
    }
  }
  // The full text with the beneficiary code is shown only when all of these hold: the user type at
  // recordP 60-63 is neither X10 nor Q20, the delegate code at recordP 145-161 does not start with
  // "2000", and the mode is not "E". In every other case only " espressa" or " non espressa" is
  // returned, hiding the choice itself.
  if ((!recordP.substring(60,63).equals("X10") && !recordP.substring(60,63).equals("Q20"))&&
      (!recordP.substring(145,161).trim().startsWith("2000")) && (!this.tipoChiamata.equals("E"))
       ) {
    // With no choice found, the default "non espressa" (without a leading space) stays.
    if (!bene.trim().equals("")) {
        ret = ret_ + bene + ret_ + " " + ret_ + "Codice fiscale del beneficiario: " + codice;
    }
  } else {
    if (!bene.trim().equals("")) {
      ret =  " espressa";
    } else {
    ret = " non espressa";
    }
  }
return ret;
  }




    // stampa 5 x Mille Dichiarante


 private String get5XMilleDichiarante() {
   // Declarant counterpart of get5XMilleConiuge: anomaly flags at 1937 and 1938, choice at 1901,
   // beneficiary code at 1902-1913. Here the code defaults to "---", where the spouse version
   // leaves it empty.
   String record = this.recordR_Q;
   String ret = "non espressa";
   String bene = "";
   String codice = "---";
   String ret_ = "\n";
   if (this.tipoChiamata.equals("I")) ret_ = "<br>";
   if (this.tipoChiamata.equals("P")) ret_ = "\n";
   if (record.substring(1937,1938).equals("0") && !record.substring(1938,1939).equals("0")) {
     return ret = " espressa con anomalia";
   } else if (record.substring(1937,1938).equals("0") && record.substring(1938,1939).equals("0")) {
     if ((!record.substring(1902,1913).equals("00000000000")) && (!record.substring(1902,1913).trim().equals("")) && (!record.substring(1902,1913).trim().equals("0"))){
       codice = record.substring(1902,1913);
     }
   if (record.substring(1901,1902).equals("1")) {
     bene = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " + ret_ + "delle associazioni di promozione sociale e delle associazioni riconosciute";
   } else if (record.substring(1901,1902).equals("2")) {
     bene = "Finanziamento agli enti della ricerca scientifica e della Universita'";
   } else if (record.substring(1901,1902).equals("3")) {
     bene = "Finanziamento agli enti della ricerca sanitaria";
   } else if (record.substring(1901,1902).equals("4")) {
     bene = "Sostegno delle associazioni sportive dilettantistiche in possesso del " + ret_ + "riconoscimento ai fini sportivi rilasciato dal CONI";
               }
     }
   if ((!recordP.substring(60,63).equals("X10") && !recordP.substring(60,63).equals("Q20"))&&
       (!recordP.substring(145,161).trim().startsWith("2000")) && (!this.tipoChiamata.equals("E"))
        ) {
     if (!bene.trim().equals("")) {
             ret = ret_ + bene+ ret_ + " "+ ret_ + "Codice fiscale del beneficiario: " + codice;
     }
   } else {
       if (!bene.trim().equals("")) {
           ret =  " espressa";
       } else {
           ret = " non espressa";
       }
   }
 return ret;
 }

/**
 * Classe contenente la POJO del record record_r/q per il recupero dei dati
 * della ricevuta da mostrare a video
 */

	private String get8XMilleConiuge() {
		// Spouse's eight-per-mille choice. It is read only when the flag at 364 is "0". The first
		// "1" among offsets 357 to 363, in that order, picks the beneficiary, so any later set
		// flag is ignored.
		String ret = "non espressa";
		String descrAppConiuge = "";

		if ((recordR_Q.substring(364,365)).equals("0")) {
			if	  ((recordR_Q.substring(357,358)).equals("1"))  
				descrAppConiuge = "Stato";
			else if ((recordR_Q.substring(358,359)).equals("1"))
				descrAppConiuge = "Chiesa cattolica";
			else if ((recordR_Q.substring(359,360)).equals("1"))
				descrAppConiuge = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ((recordR_Q.substring(360,361)).equals("1"))
				descrAppConiuge = "Assemblee di Dio in Italia";
			else if ((recordR_Q.substring(361,362)).equals("1"))
				descrAppConiuge = "Unione delle Chiese Metodiste e Valdesi";
			else if	 ((recordR_Q.substring(362,363)).equals("1"))
				descrAppConiuge = "Chiesa Evangelica Luterana in Italia";
			else if ((recordR_Q.substring(363,364)).equals("1"))
				descrAppConiuge = "Unione Comunita' Ebraiche Italiane";
		}

		// se il record P e' uguale a x10 settare ret a espressa o non espressa
		if	(recordP.substring(60,63).equals("X10") || 
             recordP.substring(145,161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E")) {
			// In these modes the receipt shows only whether a choice exists. The Q20 user type,
			// which the five-per-mille methods test, is not among these conditions.
			if (descrAppConiuge.trim().equals(""))
				ret = "non espressa";
			else
				ret = "espressa";
		} else
			if (!descrAppConiuge.trim().equals(""))
				ret = descrAppConiuge;

		return ret;
	}

	/**
	 * Declarant counterpart of get8XMilleConiuge: the enabling flag is at 1900, and the first "1"
	 * among 1892 to 1898 wins.
	 */
	private String get8XMilleDichiarante() {
		String ret = "non espressa";
		String descrAppDichiarante = "";

		if ((recordR_Q.substring(1900,1901)).equals("0")) {
			if   ((recordR_Q.substring(1892,1893)).equals("1"))
				descrAppDichiarante = "Stato";
			else if ((recordR_Q.substring(1893,1894)).equals("1"))
				descrAppDichiarante = "Chiesa cattolica";
			else if ((recordR_Q.substring(1894,1895)).equals("1"))
				descrAppDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ((recordR_Q.substring(1895,1896)).equals("1"))
				descrAppDichiarante = "Assemblee di Dio in Italia";
			else if ((recordR_Q.substring(1896,1897)).equals("1"))
				descrAppDichiarante = "Unione delle Chiese Metodiste e Valdesi";
			else if	 ((recordR_Q.substring(1897,1898)).equals("1"))
				descrAppDichiarante = "Chiesa Evangelica Luterana in Italia";
			else if ((recordR_Q.substring(1898,1899)).equals("1"))
				descrAppDichiarante = "Unione Comunita' Ebraiche Italiane";
		}

		// se il record P e' uguale a x10 settare ret a espressa o non espressa
		if	(recordP.substring(60,63).equals("X10") || 
             recordP.substring(145,161).trim().startsWith("2000") ||
			 tipoChiamata.equals("E")) {
			if (descrAppDichiarante.trim().equals(""))
				ret = "non espressa";
			else
				ret = "espressa";
		} else
			if (!descrAppDichiarante.trim().equals(""))
				ret = descrAppDichiarante;

		return ret;
	}

	/**
	 * Lists the administration the person belongs to: code at 392-403 and name at 403-463, each
	 * "---" when missing. A name longer than 39 characters is split by aggiustaDenom into two
	 * parts. The second part is indented 17 spaces so it sits under the value after "Denominazione
	 * : ".
	 */
	private Vector getAmministrazioneAppartenenza() {
		String codfiscale = "---";
		String denoms = "---";
		if ((!(recordR_Q.substring(392,403)).trim().equals("")) &&
			(!(recordR_Q.substring(392,403)).trim().equals("0")))
			codfiscale = (recordR_Q.substring(392,403)).trim();
		if (!(recordR_Q.substring(403,463)).trim().equals(""))
			denoms = (recordR_Q.substring(403,463)).trim();

		// costruzione del vettore di righe da stampare
		Vector vOut = new Vector();
		Vector vDenom = new Vector();
		if(denoms.length() > 39)
			vDenom = aggiustaDenom(denoms,39);
		else
			vDenom.addElement(denoms);

		vOut.addElement("Denominazione  : " + vDenom.elementAt(0));
		if(vDenom.size() > 1)
			vOut.addElement("                 " + vDenom.elementAt(1));

		vOut.addElement("Codice fiscale : " + codfiscale);

		return vOut;
	}

	/**
	 * Same layout as getAmministrazioneAppartenenza for the declaring administration: code at
	 * 38-54 and name at 246-306, plus the INPDAP code at 89-96 and the MEF code at 96-103. Each
	 * shows "---" when blank or "0".
	 */
	private Vector getAmministrazioneDichiarante() {
		String codfiscale = "---";
		String denoms = "---";
		String codmef = "---";
		String codinpdap = "---";

		if ((!(recordR_Q.substring(38,54)).trim().equals("")) && 
			(!(recordR_Q.substring(38,54)).trim().equals("0")))
			codfiscale = (recordR_Q.substring(38,54)).trim();

		if (!(recordR_Q.substring(246,306)).trim().equals(""))
			denoms = (recordR_Q.substring(246,306)).trim();
		if ((!(recordR_Q.substring(96,103)).trim().equals("")) && 
			(!(recordR_Q.substring(96,103)).trim().equals("0")))
			codmef = (recordR_Q.substring(96,103)).trim();
		if ((!(recordR_Q.substring(89,96)).trim().equals("")) && 
			(!(recordR_Q.substring(89,96)).trim().equals("0")))
			codinpdap = (recordR_Q.substring(89,96)).trim();


		// costruzione del vettore di righe da stampare
		Vector vOut = new Vector();
		Vector vDenom = new Vector();
		if(denoms.length() > 39)
			vDenom = aggiustaDenom(denoms,39);
		else
			vDenom.addElement(denoms);

		vOut.addElement("Denominazione  : " + vDenom.elementAt(0));
		if(vDenom.size() > 1)
			vOut.addElement("                 " + vDenom.elementAt(1));

		vOut.addElement("Codice fiscale : " + codfiscale);
		vOut.addElement("Codice INPDAP  : " + codinpdap);
		vOut.addElement("Codice MEF     : " + codmef);

		return vOut;
	}

	/**
	 * The type of tax assistance at 329 picks the lines: "1" withholding agent, "2" CAF, "3"
	 * professional, "4" professional association. Any other value returns an empty Vector. The
	 * person's code (330-346) and the CAF or association code (346-357) show "---" when blank, "0"
	 * or all zeros.
	 */
	private Vector getAssistenzaFiscale() {
		Vector vOut = new Vector();
		String v = recordR_Q;
		String tipoAssistenza = v.substring(329,330).trim();
		String fisc = "---";
		String caf = "---";
		if ((!(v.substring(330,346)).trim().equals(""))			&&
			(!(v.substring(330,346)).trim().equals("0"))		&&
			(!(v.substring(330,346)).trim().equals("0000000000000000")))
			fisc = v.substring(330,346).trim();
		if ((!(v.substring(346,357)).trim().equals(""))			&&
			(!(v.substring(346,357)).trim().equals("0"))		&&
			(!(v.substring(346,357)).trim().equals("00000000000")))
			caf = v.substring(346,357).trim();

		if (tipoAssistenza.equals("1")) {
			vOut.addElement("Assistenza fiscale prestata dal sostituto ");
			vOut.addElement("Codice fiscale  : " + fisc);
		} else if (tipoAssistenza.equals("2")) {
			vOut.addElement("Assistenza fiscale prestata da un CAF ");
			vOut.addElement("Codice fiscale del CAF : " + caf);
			vOut.addElement("Codice fiscale del responsabile  : " + fisc);
		} else if (tipoAssistenza.equals("3")) {
			vOut.addElement("Assistenza fiscale prestata da un professionista ");
			vOut.addElement("Codice fiscale  : " + fisc);
		} else if (tipoAssistenza.equals("4")) {
			vOut.addElement("Assistenza fiscale prestata da una Associazione professionale");
			vOut.addElement("Codice fiscale dell'Associazione : " + caf);
			vOut.addElement("Codice fiscale del responsabile  : " + fisc);
		}
		return vOut;
	}

	/**
	 * Reflects only the last getIrreg or getIrreg_INPDAP run, since each resets the flag on entry.
	 */
	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Returns the service-centre line only when the one-character code at 511 is set and not "0";
	 * otherwise returns "".
	 */
	private String getCentroServizio() {
		String stringa = "";
		String codfiscale = "";

		if (!(recordR_Q.substring(511,512)).trim().equals("") &&
			!(recordR_Q.substring(511,512)).trim().equals("0")) {
			codfiscale = recordR_Q.substring(511,512).trim();
			stringa = "Codice del centro di servizio: " + codfiscale;
		}

		return stringa;
	}

	/**
	 * Always four lines: the professional's code from 321-337 and, from 337-353, the code of the
	 * other party that prepared the return and kept the books. Each shows "---" when blank or "0".
	 */
	private Vector getCertifTribut() {
		String codfiscale_prof = "---";
		String codfiscale_soggetto = "---";

			if ((!(recordR_Q.substring(337,353)).trim().equals("")) && 
				(!(recordR_Q.substring(337,353)).trim().equals("0")))
				codfiscale_soggetto = (recordR_Q.substring(337,353)).trim();
			if ((!(recordR_Q.substring(321,337)).trim().equals("")) && 
				(!(recordR_Q.substring(321,337)).trim().equals("0")))
				codfiscale_prof = (recordR_Q.substring(321,337)).trim();

			// costruzione del vettore di righe da stampare
			Vector vOut = new Vector();
			vOut.addElement("Codice fiscale del professionista : " + codfiscale_prof);
			vOut.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
			vOut.addElement("certificatore  che ha predisposto la dichiarazione  e ");
			vOut.addElement("tenuto le scritture contabili : " + codfiscale_soggetto);

		return vOut;
	}

	/**
	 * Codes of the audit appointee (231-247) and the board chairman (1869-1885) are kept untrimmed
	 * when present. The subject flag at 407 is shown only for values 1 to 3. U6 and CNM models get
	 * the audit-report wording with the chairman lines; all other models get the
	 * accounting-control wording.
	 */
	public Vector getCF_incaricato() {
		Vector vOut = new Vector();
		String cf_incaricato = "---";
		String cf_presidente = "---";
		String flag_soggetto = "---";

		if ((!(recordR_Q.substring(231,247)).trim().equals("")) && 
			(!(recordR_Q.substring(231,247)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(231,247)).trim().equals("0")))
			cf_incaricato = recordR_Q.substring(231,247);
		if ((!(recordR_Q.substring(1869,1885)).trim().equals("")) && 
			(!(recordR_Q.substring(1869,1885)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1869,1885)).trim().equals("0")))
			cf_presidente = recordR_Q.substring(1869,1885);
		if ((recordR_Q.substring(407,408)).trim().equals("1") || 
			(recordR_Q.substring(407,408)).trim().equals("2") ||
			(recordR_Q.substring(407,408)).trim().equals("3"))
			flag_soggetto = recordR_Q.substring(407,408);

		if ((recordR_Q.substring(27,30)).startsWith("U6") || 
			(recordR_Q.substring(27,30)).substring(0,3).equals("CNM")) {
			vOut.addElement("Codice fiscale incaricato della relazione");
			vOut.addElement("di revisione: " + cf_incaricato + "    Soggetto: " + flag_soggetto);
			vOut.addElement("Codice fiscale presidente collegio ");
			vOut.addElement("sindacale: " + cf_presidente);
		} else {
			vOut.addElement("Codice fiscale dell'incaricato del controllo");
			vOut.addElement("contabile: " + cf_incaricato + "    Soggetto: " + flag_soggetto);
		}
		return vOut;
	}

	/**
	 * Raw 16 characters at recordP 145-161. The choice methods test the same field for a "2000"
	 * prefix.
	 */
	private String getCFDelegato() {
		String ret = "";

		ret = recordP.substring(145,161);

		return ret;
	}

	/**
	 * Code at 1831-1847, untrimmed. A field that is blank, or sixteen or eleven zeros after
	 * trimming, gives "---".
	 */
	private String getCFNotificazione() {
		String ret = "---";

		if ((!(recordR_Q.substring(1831,1847)).trim().equals("")) && 
			(!(recordR_Q.substring(1831,1847)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1831,1847)).trim().equals("00000000000")))
			ret = recordR_Q.substring(1831,1847);

		return ret;
	}

	/**
	 * Spouse counterpart of getCFNotificazione, reading 1847-1863.
	 */
	private String getCFNotificazioneConiuge() {
		String ret = "---";

		if ((!(recordR_Q.substring(1847,1863)).trim().equals("")) && 
			(!(recordR_Q.substring(1847,1863)).trim().equals("0000000000000000")) &&
			(!(recordR_Q.substring(1847,1863)).trim().equals("00000000000")))
			ret = recordR_Q.substring(1847,1863);

		return ret;
	}

	private String getCFUtente() {
		String ret = "";

		ret = recordP.substring(63,79);

		return ret;
	}

	private String getCod_Att() {
		return (recordR_Q.substring(1863,1869)).trim();
	}

	/**
	 * Contributor code at 38-54, trimmed. controllaCF prints it inside its messages.
	 */
	private String getContr_CF() {
		String ret = "";
		ret = (recordR_Q.substring(38,54)).trim();
		return ret;
	}

	private String getContr_Denom() {
		String ret = "";
		ret = recordR_Q.substring(77,137);
		return ret;
	}

	/**
	 * Heading for the contributor box, chosen from the model code. The checks run in order and a
	 * later match replaces an earlier one; "Dati del contribuente" is used when none applies.
	 * Two-line headings are joined with <br> whatever the output mode.
	 */
	private String getContr_Dic() {
		String ret = "";
		String labelContribuente	= "Dati del contribuente";
		String labelSostituto 		= "Dati del sostituto";
		String labelDichiarante		= "Dati del dichiarante";
		String labelImposta			= "d'imposta";
		String labelSocieta			= "Dati della societ\u00e0";
		String labelAssociazione    = "o associazione";
		String labelSocieta2		= "Dati della societ\u00e0";
		String labelConsolidante	= "o ente consolidante";
		String labelSocietaEnte		= "Dati della societ\u00e0 o ente";

		ret = labelContribuente;

		if(recordR_Q.substring(27,30).equals("730"))
		   ret = labelDichiarante;

		if (recordR_Q.substring(27,30).equals("U50"))
		   ret = labelSocieta + "<br>" + labelAssociazione;

		if (recordR_Q.substring(27,30).startsWith("77"))
		   ret = labelSostituto + "<br>" + labelImposta;

		if (recordR_Q.substring(27,30).startsWith("U6"))
		   ret = labelSocietaEnte;

		if ((recordR_Q.substring(27,30).substring(0,3).equals("CCN")) || 
		    (recordR_Q.substring(27,30).substring(0,3).equals("CTR")))
		   ret = labelSocieta2 + "<br>" + labelConsolidante;

		return ret;
	}

	/**
	 * VAT number at 247-258, untrimmed. It is "---" when blank or zero, except that DEF03 and
	 * DEP03 records get an empty string instead.
	 */
	private String getContr_Piva() {
		String ret = "---";
		if ((!(recordR_Q.substring(247,258)).trim().equals("")) && 
			(!(recordR_Q.substring(247,258)).trim().equals("0")) &&
			(!(recordR_Q.substring(247,258)).trim().equals("00000000000")))
			ret = recordR_Q.substring(247,258);

		if (ret.equals("---") && recordR_Q.substring(27,32).equals("DEF03"))
			ret = "";
		if (ret.equals("---") && recordR_Q.substring(27,32).equals("DEP03"))
			ret = "";
		return ret;
	}

	/**
	 * Builds the receipt's date and version. The defaults come from recordP: 52-60 read as
	 * YYYYMMDD and printed DD/MM/YYYY, with the version at 460-462. If 1810 is "1", the version
	 * comes from 1811-1813 and the recordP date stays. Otherwise a non-blank, non-zero date at
	 * 1813-1821 replaces both, with the version from 1811-1813 or none. Without a version only the
	 * date is returned.
	 */
	private String getDataProduzioneRicev() {
		String intro = "";
		String data = (recordP.substring(58,60)) + "/" + 
					  (recordP.substring(56,58)) + "/" + 
					  (recordP.substring(52,56));
		String versione = recordP.substring(460,462).trim();
		String ret = "";

		if (recordR_Q.substring(1810,1811).equals("1")) {
			versione = (recordR_Q.substring(1811,1813)).trim();
			ret = intro + data + "  versione n. " + versione;
			
		} else {
			if ((!((recordR_Q.substring(1813,1821)).trim().equals(""))) &&
				(!((recordR_Q.substring(1813,1821)).trim().equals("00000000")))) { 
				data = recordR_Q.substring(1819,1821) + "/" + 
					   recordR_Q.substring(1817,1819) + "/" + recordR_Q.substring(1813,1817);
				versione = "";
				if (!((recordR_Q.substring(1811,1813)).trim().equals("")))
					versione = recordR_Q.substring(1811,1813).trim();
			}
			if (versione.equals("")) 
				ret = intro + data;
			else
				ret = intro + data + "  versione n. " + versione;
		}	
		return ret;
	}

	/**
	 * Lines for the concordato-adhesion box. Each option's box is "|X|" when its flag is "1" and
	 * "|_|" otherwise; the flags run from 406 to 417. The X and the option letters are wrapped in
	 * marcatoP/marcatoC: "~2"/"~1" by default, <strong> tags for "I", nothing for "P".
	 */
	private Vector getDatiAdesione() {
		String marcatoP = "~2";
		String marcatoC = "~1";

		if (tipoChiamata.equals("I")) {
			marcatoP = "<strong>";
			marcatoC = "</strong>";
		}
		if (tipoChiamata.equals("P")) {
			marcatoP = "";
			marcatoC = "";
		}

		String br = "|" + marcatoP + "X" + marcatoC + "|";
		String mx = "|_|";
		String spare = "";
		String spare2 = "";
		Vector vOut = new Vector();
		String marcato10 = mx;
		String marcato80 = mx;

		if ((recordR_Q.substring(406,407)).trim().equals("1"))
		   marcato10 = br;
		if ((recordR_Q.substring(407,408)).trim().equals("1"))
		   marcato80 = br;
		
		
		if (tipoChiamata.equals("I"))
			vOut.addElement("Categoria di redditi: Impresa " + marcato10 + "  Lavoro autonomo " + marcato80);
		else
			vOut.addElement("Categoria di redditi:   Impresa " + marcato10 + "   Lavoro autonomo " + marcato80);
		vOut.addElement("");

		// marcato10 and marcato80 are reset to the empty box before each row, since the same
		// variables serve every option.
		marcato10 = mx;
		if ((recordR_Q.substring(408,409)).trim().equals("1"))
		   marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " A" + marcatoC + "      Ricavi o compensi 2001 dichiarati in misura");
		vOut.addElement("           adeguata o che non necessitano di adeguamento");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(409,410)).trim().equals("1"))
		   marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " B" + marcatoC + "      Adeguamento ai sensi dell'art.7 legge 289/02");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(410,411)).trim().equals("1"))
		   marcato10 = br;
		marcato80 = mx;
		if ((recordR_Q.substring(411,412)).trim().equals("1"))
		   marcato80 = br;
		vOut.addElement(marcato10 + marcatoP + " C/IVA" + marcatoC + "  Adeguamento ai sensi dell'art.8 legge 289/02");
		vOut.addElement(marcato80 + marcatoP + " C/IIDD" + marcatoC + " ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(412,413)).trim().equals("1"))
		   marcato10 = br;
		marcato80 = mx;
		if ((recordR_Q.substring(413,414)).trim().equals("1"))
		   marcato80 = br;
		vOut.addElement(marcato10 + marcatoP + " D/IVA" + marcatoC + "  Adeguamento ai sensi dell'art.9 legge 289/02");
		vOut.addElement(marcato80 + marcatoP + " D/IIDD" + marcatoC + " ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(414,415)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " E" + marcatoC + "      Adeguamento ai sensi dell'art.16 legge 289/02");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(415,416)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " F" + marcatoC + "      Adeguamento per altra definizione ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(416,417)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " G" + marcatoC + "      Adeguamento ai sensi degli art. 2, comma 52,");
		vOut.addElement("           legge 350/03 ");
		vOut.addElement("");

		marcato10 = mx;
		if ((recordR_Q.substring(417,418)).trim().equals("1"))
			marcato10 = br;
		vOut.addElement(marcato10 + marcatoP + " H" + marcatoC + "      Adeguamento previo versamento");

		return vOut;
	}


    
    /**
     * Builds the payments table: a header row, then one row for each of four 34-character blocks
     * at 418, 452, 486 and 520. A block that is blank or all zeros is skipped. Inside a block come
     * 16 amount characters, an 8-character DDMMYYYY date printed DD/MM/YYYY, a 5-character bank
     * code and a 5-character branch code, each with a "---" placeholder when empty.
     */
    private Vector getDatiAdesioneVersamenti(){
        
        String   importo    = null;
        Vector dativers = new Vector();


       //    - Versamenti effettuati
                if (tipoChiamata.equals("I")){
                    dativers.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
                }
                else{
                    dativers.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
                }
                String importo2   = " --- ";
                String importo3   = " --- ";
                String importo4   = "";
                String importo6   = "";
                String importo7   = "    ---   ";
               
                // The inner tests treat blank, "0" and "00000" ("00000000" for the date) as
                // missing; a longer run of zeros is still taken as data.
                if (!recordR_Q.substring(418,452).trim().equals("")&&(!recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000"))){
                //versamento 1
                    if (!recordR_Q.substring(418,434).trim().equals("")&&(!recordR_Q.substring(418,434).trim().equals("00000"))&&(!recordR_Q.substring(418,434).trim().equals("0")))
                        importo6  = recordR_Q.substring(418,434).trim();
                    // allineaImporto returns 19 characters for width 16. An absent amount becomes
                    // "0,00" and then 16 spaces plus "---", also 19 characters, so the columns
                    // stay aligned.
                    importo4  = importo6.equals("") ? "0,00" : allineaImporto(importo6,16);
                    if (!recordR_Q.substring(434,442).trim().equals("")&&(!recordR_Q.substring(434,442).trim().equals("00000000"))&&(!recordR_Q.substring(434,442).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(434,436).trim())).append("/").append(recordR_Q.substring(436,438).trim()).append("/").append(recordR_Q.substring(438,442).trim()).toString();
                    if (!recordR_Q.substring(442,447).trim().equals("")&&(!recordR_Q.substring(442,447).trim().equals("00000"))&&(!recordR_Q.substring(442,447).trim().equals("0")))
                        importo2  = recordR_Q.substring(442,447).trim();
                    if (!recordR_Q.substring(447,452).trim().equals("")&&(!recordR_Q.substring(447,452).trim().equals("00000"))&&(!recordR_Q.substring(447,452).trim().equals("0")))
                        importo3  = recordR_Q.substring(447,452).trim();
                    if (importo4.trim().equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    // In "I" mode each row is shifted five spaces to match that mode's header.
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                } 
            
               
                //versamento 2
                importo2   = " --- ";
                // The placeholders are reset before each block because the variables carry over
                // from the previous payment.
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(452,486).trim().equals("")&&(!recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000"))){
                  if (!recordR_Q.substring(452,468).trim().equals("")&&(!recordR_Q.substring(452,468).trim().equals("00000"))&&(!recordR_Q.substring(452,468).trim().equals("0")))
                        importo6  = recordR_Q.substring(452,468).trim();
                    importo4  = importo6.equals("") ? "0,00" : allineaImporto(importo6,16);
                    if (!recordR_Q.substring(468,476).trim().equals("")&&(!recordR_Q.substring(468,476).trim().equals("00000000"))&&(!recordR_Q.substring(468,476).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(468,470).trim())).append("/").append(recordR_Q.substring(470,472).trim()).append("/").append(recordR_Q.substring(472,476).trim()).toString();
                    if (!recordR_Q.substring(476,481).trim().equals("")&&(!recordR_Q.substring(476,481).trim().equals("00000"))&&(!recordR_Q.substring(476,481).trim().equals("0")))
                        importo2  = recordR_Q.substring(476,481).trim();
                    if (!recordR_Q.substring(481,486).trim().equals("")&&(!recordR_Q.substring(481,486).trim().equals("00000"))&&(!recordR_Q.substring(481,486).trim().equals("0")))
                        importo3  = recordR_Q.substring(481,486).trim();
                    if (importo4.trim().equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                }
                    
               
                //versamento 3
                importo2   = " --- ";
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(486,520).trim().equals("")&&(!recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000"))){
                   if (!recordR_Q.substring(486,502).trim().equals("")&&(!recordR_Q.substring(486,502).trim().equals("00000"))&&(!recordR_Q.substring(486,502).trim().equals("0")))
                        importo6  = recordR_Q.substring(486,502).trim();
                    importo4  = importo6.equals("") ? "0,00" : allineaImporto(importo6,16);
                    if (!recordR_Q.substring(502,510).trim().equals("")&&(!recordR_Q.substring(502,510).trim().equals("00000000"))&&(!recordR_Q.substring(502,510).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(502,504).trim())).append("/").append(recordR_Q.substring(504,506).trim()).append("/").append(recordR_Q.substring(506,510).trim()).toString();
                    if (!recordR_Q.substring(510,515).trim().equals("")&&(!recordR_Q.substring(510,515).trim().equals("00000"))&&(!recordR_Q.substring(510,515).trim().equals("0")))
                        importo2  = recordR_Q.substring(510,515).trim();
                    if (!recordR_Q.substring(515,520).trim().equals("")&&(!recordR_Q.substring(515,520).trim().equals("00000"))&&(!recordR_Q.substring(515,520).trim().equals("0")))
                        importo3  = recordR_Q.substring(515,520).trim();
                    if (importo4.trim().equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                } 
               
               
                //versamento 4
                importo2   = " --- ";
                importo3   = " --- ";
                importo6   = "";
                importo7   = "    ---   ";
                if (!recordR_Q.substring(520,554).trim().equals("")&&(!recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000"))){
                   if (!recordR_Q.substring(520,536).trim().equals("")&&(!recordR_Q.substring(520,536).trim().equals("00000"))&&(!recordR_Q.substring(520,536).trim().equals("0")))
                        importo6  = recordR_Q.substring(520,536).trim();
                    importo4  = importo6.equals("") ? "0,00" : allineaImporto(importo6,16);
                    if (!recordR_Q.substring(536,544).trim().equals("")&&(!recordR_Q.substring(536,544).trim().equals("00000000"))&&(!recordR_Q.substring(536,544).trim().equals("0")))
                        importo7  = new StringBuffer(String.valueOf(recordR_Q.substring(536,538).trim())).append("/").append(recordR_Q.substring(538,540).trim()).append("/").append(recordR_Q.substring(540,544).trim()).toString();
                    if (!recordR_Q.substring(544,549).trim().equals("")&&(!recordR_Q.substring(544,549).trim().equals("00000"))&&(!recordR_Q.substring(544,549).trim().equals("0")))
                        importo2  = recordR_Q.substring(544,549).trim();
                    if (!recordR_Q.substring(549,554).trim().equals("")&&(!recordR_Q.substring(549,554).trim().equals("00000"))&&(!recordR_Q.substring(549,554).trim().equals("0")))
                        importo3  = recordR_Q.substring(549,554).trim();
                    if (importo4.trim().equals("0,00"))  importo4 = "                ---";
                    importo  = new StringBuffer(String.valueOf(importo4)).append("  ").append(importo7).append("   ").append(importo2).append("       ").append(importo3).toString();
                    if (tipoChiamata.equals("I"))
                        dativers.addElement(new StringBuffer("     ").append(importo).toString());
                    else dativers.addElement(importo);
                }   
               
                     
        return dativers;
     }

    /** Metodo per recuperare i dati della banca (pacco, progressivo e CAB) */
    private String getDatiBanca() {
        // Returns "Pacco n. … Progressivo n. … CAB …" when any of progressivo (496-503), pacco
        // (503-506) or CAB (506-511) is non-blank; otherwise returns "". Progressivo and CAB fall
        // back to "---", but pacco is taken as is, so it may print empty.
        String  datiBanca   = "";
        String  progressivo = "---";
        String  pacco       = "---";
        String  cab         = "---";
        String  r = recordR_Q;
        if (!r.substring(496, 503).trim().equals("") || !r.substring(503, 506).trim().equals("") || !r.substring(506, 511).trim().equals("")) {
            pacco = r.substring(503, 506).trim();
            if (!r.substring(496, 503).trim().equals(""))
                progressivo = r.substring(496, 503).trim();
            if (!r.substring(506, 511).trim().equals(""))
                cab = r.substring(506, 511).trim(); 
            datiBanca = new StringBuffer("Pacco n. ").append(pacco).append("   Progressivo n. ").append(progressivo).append("   CAB ").append(cab).toString();
        } 
        return datiBanca;
    }
    
        /**
         * Builds the "Dati significativi" section. It first derives the sigle, the code prefixes
         * to show: for U records one per section flag set, for IVA, IVC, 730 and CNM a single
         * fixed prefix. For each prefix it scans the 30 code/amount slots and prints every code
         * starting with it, with the description from LeggiCodici. The first time a prefix
         * matches, it also prints that section's heading and quadri lists. The whole result
         * becomes an empty Vector when a matching code is missing from the code table.
         */
        private Vector getDatiCont() {        
            Vector dativers = new Vector();
            String r = recordR_Q;
            int    n8;
            String prima     = "~S";
            String capo      = "\n";
            // prima ("~S") prefixes the section headings only in the marker mode; "I" and "P" drop
            // it.
            if (tipoChiamata.equals("I")){ prima = ""; capo = "<br>"; }
            if (tipoChiamata.equals("P")){ prima = ""; capo = "\n"; }            
            Vector sigle   = null;
            Vector campo   = null;
            Vector desc    = null;
            Vector quadro = new Vector();
            // 77 models load no code table, but they also get no sigla below, so the scan that
            // reads campo never runs for them.
            if (!r.substring(27,30).startsWith("77")){                      
               LeggiCodici cod = new LeggiCodici(r.substring(27, 32), tipoChiamata);
               campo = cod.getCodici();   
               desc  = cod.getDescrizione();
            }
            n8                 = 0;
            int puntatore_campo = 0; 
            sigle   = new Vector();
            Vector descrizioni = new Vector();
            sigle.removeAllElements();
            senzadati = true;
            descrizioni.removeAllElements();
            // Redditi is on when 380 is "1" or 517-557 is non-blank. Each other section is on when
            // its flag at 381-386 is "1" or "2", or when its second flag within 597-603 is "1".
            // Each section that is on adds a sigla, and its heading at the same index in
            // descrizioni.
            if (r.substring(27,30).startsWith("U")) {
                if (r.substring(380,381).equals("1") || (!r.substring(517,557).trim().equals(""))) {
                    // For U60 the income section uses sigla G or T when the flag at 391 or 392 is
                    // set, and R otherwise.
                    if ((r.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1")))
                        sigle.addElement("G");
                    else if ((r.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1")))
                             sigle.addElement("T");
                    else sigle.addElement("R");            
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append("- Redditi").toString());
                } 
                if (r.substring(381,382).equals("1") || r.substring(381,382).equals("2") || recordR_Q.substring(602,603).trim().equals("1")) {
                    sigle.addElement("I");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Irap").toString());
                } 
                if (r.substring(382,383).equals("1") || r.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1")) {
                    sigle.addElement("V");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Iva").toString());
                } 
                
                    // RW is never listed for U60 records.
                    if ((!r.substring(27, 30).equals("U60")) && (r.substring(384,385).equals("1") || r.substring(384,385).equals("2") || recordR_Q.substring(603,604).trim().equals("1"))) {
                        sigle.addElement("W");
                        descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Modulo RW").toString());
                    }                             
               
                if (r.substring(386,387).equals("1") || r.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1")) {
                    sigle.addElement("AC");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Quadro AC").toString());
                }
                if (r.substring(385,386).equals("1") || r.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1")) {
                    sigle.addElement("VO");
                    descrizioni.addElement(new StringBuffer(String.valueOf(capo)).append(prima).append("- Quadro VO").toString());                
                }
                // senzadati turns false only when a "U" record sets no flag.
                senzadati = true;
                if (sigle.size() == 0) senzadati = false;
             } else{ descrizioni.addElement(""); }
             if (r.substring(27,30).startsWith("IVA")) {sigle.addElement("V");}
             if (r.substring(27,30).startsWith("IVC")) {sigle.addElement("CD");}
             if (r.substring(27,30).startsWith("730")) {sigle.addElement("PL");}
             if (r.substring(27,30).startsWith("CNM")) {sigle.addElement("CN");}
             int    n3    = 0;
             String importo = "";
             String dato  = "";
             String linea2  = "";
             int stampaSezione     = 0;
             int codice = 0;
             int dativerstitolo = 0;
             int nascondiSezioni        = 0;
             // nascondiSezioni is 1 for every type not starting with "U" and also for "UNR", so those
             // records list codes without section headings.
             if (!r.substring(27, 30).trim().startsWith("U"))
                nascondiSezioni = 1;
             if (r.substring(27, 30).trim().startsWith("UNR"))
                nascondiSezioni = 1;
                
             // Outer loop: one pass over the 30 slots for each sigla, in the order the sigle were
             // added.
             while (n8 < sigle.size()) {
                // 30 campi da 8 caratteri di codice e 16 di importo, a partire dalla posizione 1158
                n3 = 1158;
                // Slot k (counting from 1) holds its code at 1158 + 24·(k−1) and its amount 8
                // characters later, so slot 30 spans 1854-1878.
                puntatore_campo = 1;
                while (puntatore_campo < 31) {
                    if (!r.substring(n3, n3 + 8).trim().equals("") && !campo.isEmpty())
                    {
                       // -2 marks a code that belongs to another sigla. Such a code prints nothing
                       // and is not treated as an error.
                       codice = -2;
        
                     if (r.substring(n3, n3 + 8).startsWith((String)sigle.elementAt(n8)))
                     {
                          // The title is printed once per call, on the first matching code of any
                          // sigla.
                          if (dativerstitolo == 0)
                            {
                          dativers.addElement(new StringBuffer(String.valueOf(capo)).append("Dati significativi:").toString());
                          dativerstitolo = 1;
                           }
                          // stampaSezione makes the section heading and the quadri list print once per sigla,
                          // on its first matching code. It is reset after the 30 slots are
                          // scanned. With nascondiSezioni set, no heading is ever printed here.
                          if ((stampaSezione == 0)&&(nascondiSezioni==0))
                       {
                          stampaSezione = 1;
                          dativers.addElement((String)descrizioni.elementAt(n8));
                          // A V section also lists the declared quadri from table IVA08D before
                          // the compiled ones.
                          if (((String)sigle.elementAt(n8)).equals("V"))  {
                              String qd = getQuadri("IVA08D");
                              quadro.removeAllElements();
                              if (!qd.equals("")) {
                                  // Lists longer than 60 characters are wrapped by contaCaratteri.
                                  // Continuation lines are indented 22 spaces, the width of "
                                  // Quadri compilati  : ".
                                  if (qd.trim().length() > 60) {
                                       quadro = contaCaratteri(qd.trim(), 60);
                                  }
                                  else quadro.addElement(qd);
                              }
                              else quadro.addElement("non esistono quadri dichiarati");
                              for (int ive=0;ive<quadro.size();ive++){
                                  if (ive == 0)
                                      dativers.addElement(new StringBuffer("  Quadri dichiarati : ").append(quadro.elementAt(ive).toString()).toString());
                                  else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());
                              }
                          }
                          // Every section except Irap lists its compiled quadri from the table
                          // keyed by the five-character model code plus "C", replaced by IVA08C
                          // for V and 77008C for S. Irap only states that its quadri are present,
                          // when 602 is "1" or "2".
                          if ( !( ((String)sigle.elementAt(n8)).equals("I") ) ) {
                              
                              String quadr = new StringBuffer(String.valueOf(r.substring(27,32))).append("C").toString();
                              if ( ((String)sigle.elementAt(n8)).equals("V") ) quadr = "IVA08C";
                              if ( ((String)sigle.elementAt(n8)).equals("S") ) quadr = "77008C";
                                
                              String qd = getQuadri(quadr);
                             
                              quadro.removeAllElements();
                              if (!qd.equals("")) {
                                  if (qd.trim().length() > 60) {
                                      quadro = contaCaratteri(qd.trim(), 60);
                                  }
                                  else quadro.addElement(qd);
                              }
                              else quadro.addElement("non esistono quadri compilati");
                              for (int ive=0;ive<quadro.size();ive++){
                                      if (ive == 0)
                                          dativers.addElement(new StringBuffer("  Quadri compilati  : ").append(quadro.elementAt(ive).toString()).toString());
                                      else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());
                              }  
                          }else if ( (recordR_Q.substring(602,603).equals("1"))||(recordR_Q.substring(602,603).equals("2"))) dativers.addElement("  Quadri IRAP presenti");
                          } //if stampaSezione=0
                            // These two codes carry a value that is shown raw with a five-space
                            // indent instead of being formatted as an amount. All other codes go
                            // through allineaImporto, which needs a non-blank amount.
                            if ((r.substring(n3, n3 + 8).startsWith("VA002001")) || (r.substring(n3, n3 + 8).startsWith("RN018001")))
                                importo = new StringBuffer("     ").append(r.substring(n3 + 8,n3 + 24).trim()).toString();
                            else importo = allineaImporto(r.substring(n3 + 8,n3 + 24).trim(),16);
                           // The lookup uses the full eight characters, padding included, and the
                           // same index then picks the entry in desc.
                           codice = campo.indexOf(r.substring(n3, n3 + 8));
                     } // if sulla lettera significativa
                    // A code that starts with the current sigla but is missing from the table
                    // aborts the whole section. A console message is printed and an empty Vector
                    // returned, dropping the lines built so far.
                    if ((codice == -1)||(campo.isEmpty()))  {
                        System.out.println("tabellaCodici vuota ");
                        return new Vector();
                    }
                    else{
                        if ((codice==-2))
                            linea2 = "";
                        else{linea2 = campo.elementAt(codice).toString();
                             dato = desc.elementAt(codice).toString();   
                             // The first six characters of the description are dropped before
                             // printing.
                             dativers.addElement(new StringBuffer("  ").append(linea2).append(" ").append(dato.substring(6)).append(" ").append(importo).toString());
                        }
                    }
                 }  // if
                    n3 = n3 + 8 + 16;
                    puntatore_campo++;
                    } //while di 30
                // Reset so the next sigla prints its own heading.
                stampaSezione = 0;
                if (((String)sigle.elementAt(n8)).equals("S"))  {
                    dativers.addElement((String)descrizioni.elementAt(n8));
                    String qd = getQuadri("77008C");
                    quadro.removeAllElements();
                    if (!qd.equals("")) {
                        if (qd.trim().length() > 60) {
                            quadro = contaCaratteri(qd.trim(), 60);
                        }
                        else quadro.addElement(qd);
                    }
                    else quadro.addElement("non esistono quadri compilati");
                    for (int ive=0;ive<quadro.size();ive++){
                        
                        if (ive == 0)
                            dativers.addElement(new StringBuffer("  Quadri compilati  : ").append(quadro.elementAt(ive).toString()).toString());
                        else dativers.addElement(new StringBuffer("                      ").append(quadro.elementAt(ive).toString()).toString());

                    }
                }  
             // W, AC and VO sections always end with their heading and a presence line from
             // getDato, whether or not any slot matched.
             if (((String) sigle.elementAt(n8)).equals("W")) { 
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("MODULO_RW")).toString());
             }
             if (((String) sigle.elementAt(n8)).equals("AC")) {
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("QUADRO_AC")).toString());
             } 
             if (((String) sigle.elementAt(n8)).equals("VO")) {
                 dativers.addElement((String)descrizioni.elementAt(n8));
                 dativers.addElement(new StringBuffer("  ").append(getDato("QUADRO_VO")).toString());
             } 
             n8++;
             } //while
             if (!senzadati) dativers.addElement("Non risultano quadri compilati");
             return dativers;
             }




	private String getDenomDelegato() {
		String denomDelegato = "";
		// Raw 60 characters at recordP 164-224, padding kept.
		denomDelegato = recordP.substring(164, 224);
		return denomDelegato;
	}

	private String getDenomUtente() {
		String denomUtente = "";
		denomUtente = recordP.substring(82, 142);
		return denomUtente;
	}

	/**
	 * Builds the condono lines from 20 entries of 31 characters starting at 1125: an 8-character
	 * code, a 16-character amount and 7 flag characters. Only codes starting with A, C, D or E are
	 * printed, with each letter's heading printed once. D and E entries give an amount line; A and
	 * C entries give a row of year, amount and the flagged tax types.
	 */
	private Vector getDatiContCondono() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;
		String importo = "";
		String stringa = "";
		Vector vctCodiciServ = new Vector();
		String dich2 = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String dich3 = "imposta  ";
		String dich4 = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		String stringaTypes = "";
		String fase = "";
		int inizio = 1125, lung = 1, primaVolta = 0;
		int diversoDaBlanksA = 0;
		int primaVoltaD = 0;
		int primaVoltaC = 0;
		int primaVoltaE = 0;
		String codServPrecedente = "";
		String anno = "";

		String intest1 = "~2\nArt. 8 della legge n. 289 del 2002~1";
		String intest2 = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
		String intest3 = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
		String intest4 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";

		// each entry: 8-char code, 16-char amount, 7 flag characters
		for (int i = 1; i < 21; i++) {

			codServPrecedente = recordR_Q.substring(inizio, inizio + 8).trim();

			if (!recordR_Q.substring(inizio, inizio + 8).trim().equals("")
					&& ((recordR_Q.substring(inizio, inizio + 8).startsWith("A")
							|| recordR_Q.substring(inizio, inizio + 8).startsWith("D")

							|| recordR_Q.substring(inizio, inizio + 8).startsWith("C")

							|| recordR_Q.substring(inizio, inizio + 8).startsWith("E")))) {

				if (primaVolta == 0) {

					// Only the "E" mode puts a blank line before the title.
					if (tipoChiamata.equals("E")) {
						vct.addElement("\nDati significativi:");
					} else {

						vct.addElement("Dati significativi:");
					}
					primaVolta = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("A")) && (diversoDaBlanksA == 0)) {
					vct.addElement(intest1);
					vct.addElement(dich2);
					vct.addElement(dich3);
					diversoDaBlanksA = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("C")) && (primaVoltaC == 0)) {
					vct.addElement(intest2);
					vct.addElement(dich4);
					vct.addElement(dich3);
					primaVoltaC = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("D")) && (primaVoltaD == 0)) {
					vct.addElement(intest3);
					primaVoltaD = 1;
				}

				if ((recordR_Q.substring(inizio, inizio + 8).startsWith("E")) && (primaVoltaE == 0)) {
					vct.addElement(intest4);
					primaVoltaE = 1;
				}

				// D and E codes print only their amount; A and C codes fall through to the year
				// row.
				if ((!recordR_Q.substring(inizio, inizio + 8).startsWith("A"))
						&& (!recordR_Q.substring(inizio, inizio + 8).startsWith("C")))
					{
						stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
						importo = allineaImporto(stringa, 16);
						vct.addElement("\nImporto da versare: " + importo.trim());
					} else {
					// The seven flags at offsets 24-30 of the entry become a list separated by " -
					// ". The trailing separator is cut, so flags 1100000 give "Redditi - IVA".
					if (recordR_Q.substring(inizio + 24, inizio + 25).equals("1")) {
						stringaTypes = stringaTypes + "Redditi - ";
					}
					if (recordR_Q.substring(inizio + 25, inizio + 26).equals("1")) {
						stringaTypes = stringaTypes + "IVA - ";
					}
					if (recordR_Q.substring(inizio + 26, inizio + 27).equals("1")) {
						stringaTypes = stringaTypes + "Sostituti - ";
					}
					if (recordR_Q.substring(inizio + 27, inizio + 28).equals("1")) {
						stringaTypes = stringaTypes + "Contributi - ";
					}
					if (recordR_Q.substring(inizio + 28, inizio + 29).equals("1")) {
						stringaTypes = stringaTypes + "Redd. esteri - ";
					}
					if (recordR_Q.substring(inizio + 29, inizio + 30).equals("1")) {
						stringaTypes = stringaTypes + "Comma 3 bis, art.9 - ";
					}
					if (recordR_Q.substring(inizio + 30, inizio + 31).equals("1")) {
						stringaTypes = stringaTypes + "Perdite - ";
					}

					if (stringaTypes.lastIndexOf(" - ") != -1)
						stringaTypes = stringaTypes.substring(0, stringaTypes.lastIndexOf(" - ")).trim();

					stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
					importo = allineaImporto(stringa, 16);
					String stringaAnno = recordR_Q.substring(inizio, inizio + 8);

					// The code's second letter gives the year, A to F for 1996 to 2001. With any
					// other letter, anno keeps the value from the previous entry, which is empty
					// at first.
					if ((stringaAnno.startsWith("AA")) || (stringaAnno.startsWith("CA")))
						anno = "1996";
					if ((stringaAnno.startsWith("AB")) || (stringaAnno.startsWith("CB")))
						anno = "1997";
					if ((stringaAnno.startsWith("AC")) || (stringaAnno.startsWith("CC")))
						anno = "1998";
					if ((stringaAnno.startsWith("AD")) || (stringaAnno.startsWith("CD")))
						anno = "1999";
					if ((stringaAnno.startsWith("AE")) || (stringaAnno.startsWith("CE")))
						anno = "2000";
					if ((stringaAnno.startsWith("AF")) || (stringaAnno.startsWith("CF")))
						anno = "2001";

					stringaAnno = "   " + anno + "   " + importo + "   " + stringaTypes;

					// Cleared after each row so flags do not carry into the next entry.
					stringaTypes = "";

					vct.addElement(stringaAnno);
				}

			}

			// Entry i starts at 1125 + 31·(i−1), so the twentieth ends at 1745.
			inizio = inizio + 8 + 16 + 7;

		}

		return vct;
	}

	/**
	 * Lists the unified-return codes that start with the prefix set by setDatiContUnico, each as
	 * its trimmed description followed by the aligned amount. The slots are 30 entries of 24
	 * characters (8 code, 16 amount) from 1125. Returns an empty Vector when the code table for
	 * the five-character model is empty or no prefix has been set.
	 */
	private Vector getDatiContUnico() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;
		LeggiCodici leggiCodici = new LeggiCodici(recordR_Q.substring(27, 32), this.tipoChiamata);
		Vector vctCodici = leggiCodici.getCodici();
		Vector vctDescription = leggiCodici.getDescrizione();
		String importo = "";
		String stringa = "";
		Vector vctCodiciServ = new Vector();
		String fase = "";
		int inizio = 1125, lung = 1, primaVolta = 0;
		if (primaVolta != -1 && vctCodici.isEmpty() == false && tipoUnico.trim().equals("") == false) {

			// each entry: 8-char code, 16-char amount
			for (int i = 1; i < 31; i++) {
				String stringaPrec = recordR_Q.substring(inizio, inizio + 8).trim();
				if (!recordR_Q.substring(inizio, inizio + 8).trim().equals(""))
					if (recordR_Q.substring(inizio, inizio + 8).trim().startsWith(tipoUnico.trim())) {
						if ((recordR_Q.substring(inizio, inizio + 8).startsWith("VA002001"))
								|| (recordR_Q.substring(inizio, inizio + 8).startsWith("RN018001")))
							importo = "     " + recordR_Q.substring(inizio + 8, inizio + 24).trim();
						else {
							stringa = recordR_Q.substring(inizio + 8, inizio + 24).trim();
							importo = allineaImporto(stringa, 16);
						}
						// The lookup uses the full 8-character field, padding included. A code
						// absent from vctCodici is skipped; otherwise the description at the same
						// index is used.
						int indice =( vctCodici.indexOf(recordR_Q.substring(inizio, inizio + 8)));

						if (indice != -1) {
							String codice = vctCodici.elementAt(indice).toString();
							String descr = vctDescription.elementAt(indice).toString();
							vct.addElement(descr.trim() + importo);
						}

					}
				// Slot 30 ends at 1125 + 30·24 = 1845.
				inizio = inizio + 8 + 16;

			}

		} else {
			vct = new Vector();
			return vct;
		}

		return vct;
	}

	private Vector getDatiSoci() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;

		// Two fixed lines whose wording depends only on whether the flag at 418 is "1".
		if (recordR_Q.substring(418, 419).trim().equals("1")) {

			vct.addElement("Il riquadro dei dati relativi ai soci o associati");
			vct.addElement("risulta compilato");

		} else {

			vct.addElement("Il riquadro dei dati relativi ai soci o associati");
			vct.addElement("non risulta compilato");
		}

		return vct;
	}

	private Vector getDatiSoggetti() {

		Vector vct = new Vector();
		String recordR_Q = "";
		recordR_Q = this.recordR_Q;

		// Same pattern as getDatiSoci, driven by the flag at 420.
		if (recordR_Q.substring(420, 421).trim().equals("1")) {

			vct.addElement("Il riquadro dei dati relativi alle successioni");
			vct.addElement("e trasformazioni risulta compilato");

		} else {

			vct.addElement("Il riquadro dei dati relativi alle successioni");
			vct.addElement("e trasformazioni non risulta compilato");
		}

		return vct;
	}

	/**
	 * Maps a tag to one String. Every test runs (there is no else), so an unknown tag returns ""
	 * and a tag handled twice keeps the later result. QUADRI_D_UNI is such a case: getQuadriUNI
	 * fills it first, then the second block replaces it with a getQuadri list when tipoUnico is
	 * "R", "V" or "S".
	 */
	public String getDato(String tag) {

		String stringa = "";

		if (tag.equals("PROT"))
			stringa = getProtocollo();
		if (tag.equals("CONTR_DENOM"))
			stringa = getContr_Denom();
		if (tag.equals("CONTR_CF"))
			stringa = getContr_CF();
		if (tag.equals("CONTR_PIVA"))
			stringa = getContr_Piva();
		if (tag.equals("IMPR_AGR"))
			stringa = getImpr_Agr();
		if (tag.equals("COD_ATT"))
			stringa = getCod_Att();
		if (tag.equals("CONTR_DIC"))
			stringa = getContr_Dic();
		if (tag.equals("EREDE_DIC"))
			stringa = getErede_Dic();
		if (tag.equals("NOTIFICAZIONE_1"))
			stringa = getCFNotificazione();
		if (tag.equals("NOTIFICAZIONE_2"))
			stringa = getCFNotificazioneConiuge();
		if (tag.equals("PERIMP"))
			stringa = getPerimp();
		if (tag.equals("STUDISETTORE"))
			stringa = getStudiSettore();
		if (tag.equals("INDICATORI"))
			stringa = getIndicatori();

		if (tag.equals("MOD730_4")) {
			stringa = getMod730_4();
		}

		if (tag.equals("DICHIARAZIONE_SOSTITUTIVA"))
			stringa = getDich_sost_AS107();

		if (tag.equals("SCELTA1"))
			stringa = get8XMilleDichiarante();
		if (tag.equals("SCELTA2"))
			stringa = get8XMilleConiuge();

		if (tag.equals("SCELTA_5MILLE1"))
			stringa = get5XMilleDichiarante();
		if (tag.equals("SCELTA_5MILLE2"))
			stringa = get5XMilleConiuge();

		if (tag.equals("PARAMETRI"))
			stringa = getParametri();
		// Table keys are six characters: the five-character model code at 27-32 plus "C"
		// (compiled) or "D" (declared). leggiQuadri uses characters 3-5 of the key as the file
		// suffix.
		if (tag.equals("QUADRI_C"))
			stringa = getQuadri(this.recordR_Q.substring(27, 32) + "C");
		if (tag.equals("QUADRI_D"))
			stringa = getQuadri(this.recordR_Q.substring(27, 32) + "D");

		if (tag.equals("QUADRI_D_UNI"))
			stringa = getQuadriUNI(this.recordR_Q.substring(27, 32) + "D");
 
		if (tag.equals("QUADRI_C_UNI")) {

			// For the unified return the key is rebuilt from the prefix: "U" plus 28-32, or "IVA"
			// or "770" plus 30-32, always six characters. With 30-32 equal to "08", for instance,
			// the key is IVA08C and the table comes from quadri08.txt.
			if (this.tipoUnico.equals("R"))
				stringa = getQuadri("U" + this.recordR_Q.substring(28, 32) + "C");
			if (this.tipoUnico.equals("V"))
				stringa = getQuadri("IVA" + this.recordR_Q.substring(30, 32) + "C");
			if (this.tipoUnico.equals("S"))
				stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "C");
		}

		if (tag.equals("QUADRI_D_UNI")) {
			if (this.tipoUnico.equals("R"))
				stringa = getQuadri("U" + this.recordR_Q.substring(28, 32) + "D");
			if (this.tipoUnico.equals("V"))
				stringa = getQuadri("IVA" + this.recordR_Q.substring(30, 32) + "D");
			if (this.tipoUnico.equals("S"))
				stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "D");
		}

		if (tag.equals("QUADRI_D_770"))
			stringa = getQuadri("770" + this.recordR_Q.substring(30, 32) + "D");
		

		if (tag.equals("QUADRO_SO"))
			stringa = getQuadro_SO();
		if (tag.equals("QUADRO_AC"))
			stringa = getQuadro_AC();
		if (tag.equals("QUADRI_IRAP"))
			stringa = getQuadri_IRAP();
		if (tag.equals("MODULO_RW"))
			stringa = getModulo_RW();
		if (tag.equals("QUADRO_VO"))
			stringa = getQuadro_VO();
		if (tag.equals("DATI_BANCA"))
			stringa = getDatiBanca();
		if (tag.equals("CENTRO_SERVIZIO"))
			stringa = getCentroServizio();
		if (tag.equals("RESP_DENOM"))
			stringa = getDenomUtente();
		if (tag.equals("RESP_CF"))
			stringa = getCFUtente();
		if (tag.equals("RESP_PROG"))
			stringa = getProgUtente();
		if (tag.equals("RESP_TIPO"))
			stringa = getTipoUtente();
		if (tag.equals("NOTE_DENOM"))
			stringa = getDenomDelegato();
		if (tag.equals("NOTE_CF"))
			stringa = getCFDelegato();
		if (tag.equals("NOTE_PROG"))
			stringa = getProgDelegato();
		if (tag.equals("NOTE_TIPO"))
			stringa = getTipoDelegato();
		if (tag.equals("NOTE_NOME_FILE"))
			stringa = getNomeFile();
		if (tag.equals("NOTE_DATA_RICEV"))
			stringa = getDataProduzioneRicev();
		if (tag.equals("NOTE_VERSIONE"))
			stringa = getVersioneControllo();
		if (tag.equals("NOTE_VERSIONE_DIC"))
			stringa = getVersioneControlloDic();
		if (tag.equals("NOTE_ID"))
			stringa = getIdUtente();
		if (tag.equals("HASH_RICEVUTA"))
			stringa = getHashRicevuta();
		if (tag.equals("INVIO_PREAVV_TEL"))
			stringa = getInvioAvvisoTelematico();
		if (tag.equals("RICEZ_PREAVV_TEL"))
			stringa = getRicezioneAvvisoTelematico();
		if (tag.equals("TIPO_SOGG_INCARICATO"))
			stringa = getTipoSoggIncaricato();
		if (tag.equals("PERIODO_FRUIZIONE"))
			stringa = getPeriodoFruizione();
		return stringa;

	}

	/**
	 * Vector counterpart of getDato: each tag is tested in turn, and an unknown tag returns an
	 * empty Vector. The FIRMA tags pass 0 to 4 to getFirma to select the 77S section, and the
	 * IRREG tags pass 1 for the bare list without heading and closing notes.
	 */
	public Vector getDatoVettore(String tag) {

		Vector vct = new Vector();

		if (tag.equals("QUADRO_AS"))
			vct = getQuadroAS_sezione1();
		if (tag.equals("TIPO_DICH"))
			vct = getTipoDich();
		if (tag.equals("TIPO_DICH_UNI"))
			vct = getTipoDichUni();
		if (tag.equals("TIPO_DICH_CONDONO"))
			vct = getTipoDichCondono();
		if (tag.equals("OPERAZIONI_STRAORDINARIE"))
			vct = getOpStraordinarie();
		if (tag.equals("ADESIONE"))
			vct = getDatiAdesione();
		if (tag.equals("ADESIONE_VERS"))
			vct = getDatiAdesioneVersamenti();
		if (tag.equals("DATI_SOCI"))
			vct = getDatiSoci();
		if (tag.equals("DATI_SOGGETTI"))
			vct = getDatiSoggetti();
		if (tag.equals("FIRMA_ADESIONE"))
			vct = getFirmaAdesione();
		if (tag.equals("FIRMA_INCARICATO"))
			vct = getCF_incaricato();
		if (tag.equals("VISTO"))
			vct = getVisto();
		if (tag.equals("CERTIF"))
			vct = getCertifTribut();
		if (tag.equals("FIRMA_730"))
			vct = getFirma730();
		if (tag.equals("FIRMA"))
			vct = getFirma(0);
		if (tag.equals("FIRMA_77S_SEZ1"))
			vct = getFirma(1);
		if (tag.equals("FIRMA_77S_SEZ2"))
			vct = getFirma(2);
		if (tag.equals("FIRMA_77S_SEZ3"))
			vct = getFirma(3);
		if (tag.equals("FIRMA_77S_SEZ4"))
			vct = getFirma(4);
		if (tag.equals("EREDE"))
			vct = getErede();
		if (tag.equals("PRESENTAZIONE"))
			vct = getPresentazione();

		if (tag.equals("PRESENTAZIONE_INPDAP"))
			vct = getPresentazione_INPDAP();

		if (tag.equals("PRESENTAZIONE_UNI"))
			vct = getPresentazioneUNI();

		if (tag.equals("SEGNAL"))
			vct = getSegnal();

		// Calling IRREG_INPDAP before SEGNAL_INPDAP matters: the former sets error_0021, which
		// changes the fiscal-code lines the latter adds.
		if (tag.equals("SEGNAL_INPDAP"))
			vct = getSegnal_INPDAP();

		if (tag.equals("DATI_CONT"))
			vct = getDatiCont();
		if (tag.equals("DATI_CONT_UNICO"))
			vct = getDatiContUnico();
		if (tag.equals("IRREG"))
			vct = getIrreg(0);
		if (tag.equals("IRREG_RICFILE"))
			vct = getIrreg(1);

		if (tag.equals("IRREG_INPDAP"))
			vct = getIrreg_INPDAP(0);
		if (tag.equals("IRREG_RICFILE_INPDAP"))
			vct = getIrreg_INPDAP(1);
		if (tag.equals("RISCONTRO_RIC"))
			vct = getRiscontroRic();
		if (tag.equals("RISCONTRO_DICH"))
			vct = getRiscontroDich();
		if (tag.equals("SCELTA_SCE"))
			vct = getSceltaInternet_daSCE();
		if (tag.equals("SCELTA"))
			vct = getSceltaInternet();
		if (tag.equals("SCELTA_DAUFF"))
			vct = getScelta_DaUfficio();
		if (tag.equals("TIPO_COM"))
			vct = getTipoComunicazione();
		if (tag.equals("TRASPARENZA"))
			vct = getTrasparenza();
		if (tag.equals("TIPO_COM_IVD"))
			vct = getTipoDichIVD();
		if (tag.equals("FIRMA_IVD"))
			vct = getFirmaIVD();
		if (tag.equals("PERIODO_IVD"))
			vct = getPeriodoIVD();
		if (tag.equals("AMM_DICH"))
			vct = getAmministrazioneDichiarante();
		if (tag.equals("AMM_APP"))
			vct = getAmministrazioneAppartenenza();
		if (tag.equals("SEDE_SERVIZIO"))
			vct = getSedeServizio();

		if (tag.equals("FIRMA_INPDAP"))
			vct = getFirmaINPDAP();

		if (tag.equals("FIRMA_INPDAP2"))
			vct = getFirmaINPDAP2();

		if (tag.equals("RAPPR_INPDAP"))
			vct = getRappr();

		if (tag.equals("ASSISTENZA_FISCALE"))
			vct = getAssistenzaFiscale();

		return vct;

	}

	private String getDichiarante_CF() {
		int inizioSoggetto = 153;
		int lunghezzaSoggetto = 16;
		int primaVolta = 0;
		String denomDich = "";

		// Code at 153-169, trimmed.
		denomDich = recordR_Q.substring(inizioSoggetto, inizioSoggetto + lunghezzaSoggetto).trim();
		return denomDich;
	}

	/**
	 * Formats an element line from a separately passed record: code at 38-54 and name at 246-306.
	 * A 16-character code marks a natural person, so the name is split into surname (first 24
	 * characters) and first name; otherwise the name is trimmed whole. The result is two spaces,
	 * the code, two spaces, the name and one trailing space.
	 */
	public String getDescrizioneElemento(String recordD) {

		String sClassificaCodice770 = "";
		String classificaCodice770 = "";
		String descrizione770 = recordD.substring(246, 306);

		if (recordD.substring(38, 54).trim().length() == 16)
			descrizione770 = descrizione770.substring(0, 24).trim() + " " + descrizione770.substring(24).trim();

		descrizione770 = "  " + recordD.substring(38, 54) + "  " + descrizione770.trim() + " ";
		return descrizione770;

	}

	/**
	 * Letters A to D for the flags at 1970 to 1973, each followed by a space; "---" when none is
	 * set. Example: flags 1 0 1 0 give "A C ".
	 */
	private String getDich_sost_AS107() {
		String stringa = "";
		stringa = "";

		if (this.recordR_Q.substring(1970, 1971).trim().equals("1"))
			stringa = stringa + "A ";
		if (this.recordR_Q.substring(1971, 1972).trim().equals("1"))
			stringa = stringa + "B ";
		if (this.recordR_Q.substring(1972, 1973).trim().equals("1"))
			stringa = stringa + "C ";
		if (this.recordR_Q.substring(1973, 1974).trim().equals("1"))
			stringa = stringa + "D ";

		if (stringa.trim().equals(""))
			stringa = "---";

		return stringa;
	}


	/**
	 * Builds the box of the person signing for the contributor (heir, representative, receiver).
	 * Code at 153-169, name at 169-229, company code at 1958-1969. A 16-character code makes the
	 * name a person's, split into surname (24 characters) and first name; otherwise it is a
	 * denomination. The lines printed depend on the model, and models not listed return an empty
	 * Vector.
	 */
	private Vector getErede() {
		Vector c = new Vector();
		
		String codFiscale = recordR_Q.substring(153, 169).trim();
		String codSocieta = recordR_Q.substring(1958,1969).trim();
		String denominazione = recordR_Q.substring(169, 229);
		
		String denominaz = "";
		String CodiceFiscale = "---";
		String Erede = "---";
		String codSocieta1 = "---";
		String ProcAperta = "---";
		
		if (!codSocieta.trim().equals("") && !codSocieta.trim().equals("0") && !codSocieta.trim().equals("00000000000")){codSocieta1 = codSocieta;}
		
		// With both code and name blank, the label takes the person form and the values stay
		// "---".
		if (codFiscale.trim().equals("") && denominazione.trim().equals("")){
			denominaz = "Cognome e nome  : ";
		}
		else
		{
			if (!codFiscale.trim().equals("") && !codFiscale.trim().equals("0") && !codFiscale.trim().equals("0000000000000000")){CodiceFiscale = codFiscale;}
			
			if (!denominazione.trim().equals("")){Erede = denominazione;}
			
			// Persona fisica: cognome nei primi 24 caratteri, nome nei restanti
			if (codFiscale.trim().length()==16 )
			{
				if (!denominazione.trim().equals("")){Erede = denominazione.substring(0,24).trim() + " " + denominazione.substring(24).trim();}
				denominaz = "Cognome e nome  : ";
			}
			
			if (codFiscale.trim().length()!=16 )
			{
				denominaz = "Denominazione   : ";
				if (!denominazione.trim().equals("")){Erede = denominazione.trim();}
			}
		}
		// Quotes and brackets are stripped from the name before printing.
		String Erede1 = controllaStringa(Erede);
		
		//Codice carica
		String codCarica = "---";
		// Role code at 397-399, kept untrimmed when not blank or zero.
		if (!recordR_Q.substring(397, 399).trim().equals("") && !recordR_Q.substring(397, 399).trim().equals("00") && !recordR_Q.substring(397, 399).trim().equals("0")){codCarica = recordR_Q.substring(397, 399);}
		
		// Presenza della procedura concorsuale al mod. UNIrefusso
		if (recordR_Q.substring(368, 369).equals("1")){
			 // Procedura presente
		 }
		
		// Data nomina
		String DataNomina = "---";
		// Dates are stored as DDMMYYYY and printed DD/MM/YYYY; zeros or blanks leave "---".
		if (!recordR_Q.substring(399, 407).equals("00000000") && !recordR_Q.substring(399, 407).trim().equals("") && !recordR_Q.substring(399, 407).trim().equals("0")){
			DataNomina = recordR_Q.substring(399, 401)
					+ "/" + recordR_Q.substring(401, 403)
					+ "/" + recordR_Q.substring(403, 407);
		}
		
		// Data inizio procedura o decesso del contribuente
		String DataInizio = "---";
		if (!recordR_Q.substring(1941, 1949).equals("00000000") && !recordR_Q.substring(1941, 1949).trim().equals("")){
			DataInizio = recordR_Q.substring(1941, 1943)
					+ "/" + recordR_Q.substring(1943, 1945)
					+ "/" + recordR_Q.substring(1945, 1949);
		}
		
		// Data di fine procedura
		String DataFine = "---";
		if (!recordR_Q.substring(1949, 1957).equals("00000000") && !recordR_Q.substring(1949, 1957).trim().equals("")){
			DataFine = recordR_Q.substring(1949, 1951)
					+ "/" + recordR_Q.substring(1951, 1953)
					+ "/" + recordR_Q.substring(1953, 1957);
		}

		// Procedura ancora non terminata
		if (recordR_Q.substring(1957, 1958).equals("1")){
			ProcAperta = "SI";
		 }
								
		// IVA and UNI include the procedure start, end and open flag. 77, U50, U60 and U61 print
		// the nomination date as "Data carica". IVC, IVD and AS1 print the declaring company code
		// instead of a name.
		if (recordR_Q.substring(27, 30).equals("IVA")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data nomina    : "
					+ DataNomina);
			c.addElement("Data inizio procedura o decesso del contribuente: "
					+ DataInizio);
			c.addElement("Data fine procedura   : " + DataFine);
			c.addElement("Procedura non ancora terminata: " + ProcAperta);
		} else if (recordR_Q.substring(27, 30).equals("CNM")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica);
		} else if (recordR_Q.substring(27, 30).startsWith("77")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
		} else if (recordR_Q.substring(27, 30).equals("UNI")) {
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
			c.addElement("Data inizio procedura : " + DataInizio);
			c.addElement("Data fine procedura   : " + DataFine);
			c.addElement("Procedura non ancora terminata: " + ProcAperta);
		} else if (recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61")){
			c.addElement(denominaz + Erede1);
			c.addElement("Codice fiscale  : " + CodiceFiscale);
			c.addElement("Codice carica   : " + codCarica + "       Data carica    : "
					+ DataNomina);
		} else if (recordR_Q.substring(27, 30).startsWith("IVC") || recordR_Q.substring(27, 30).startsWith("IVD")|| recordR_Q.substring(27, 30).startsWith("AS1")) {
			if (recordR_Q.substring(27, 30).startsWith("AS1")) {
			c.addElement("Codice fiscale del sottoscrittore : " + CodiceFiscale);
			}else{
			c.addElement("Codice fiscale  : " + CodiceFiscale);	
			}
			c.addElement("Codice carica   : " + codCarica);
			c.addElement("Codice fiscale societa' dichiarante : " + codSocieta1);
		}
		return c;
	}

	/**
	 * Label for the box built by getErede, chosen by model code with <br> between its lines. Later
	 * matches replace earlier ones, and other models get "".
	 */
	private String getErede_Dic() {
		String RisultatoErede = "";

		String c2 = "Dichiarante diverso dal";
		String c3 = "contribuente";
		String c4 = "(rappresentante,";
		String c5 = "curatore fallimentare,";
		String c5a = "erede, etc.)";

		String c6 = "Dati del rappresentante o";
		String c7 = "tutore";
		String c8 = "Rappresentante firmatario";
		String c9 = "della dichiarazione";
		String c10 = "Erede, curatore";
		String c11 = "fallimentare  o";
		String c12 = "dell'eredit\u00e0, etc.";
		String c13 = "Dati del dichiarante";
		String c14 = "Dati del rappresentante";
		String c15 = "firmatario della";
		String c16 = "comunicazione";

		//Modelli CAP - CCN - CTR
		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR")){
			RisultatoErede = c14 + "<br>" + c15 + "<br>" + c16;
		}
			
		//Modelli IVC - DEF - DEP
		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP")){ 
			RisultatoErede = c13;
		}

		//Modello IVA
		if (recordR_Q.substring(27, 30).equals("IVA")) {
		
		RisultatoErede = c2 + "<br>" + c3 + "<br>" + c4 + "<br>"
		+ c5 + "<br>" + c5a;
		}

		//Modello 730
		if (recordR_Q.substring(27, 30).equals("730")) {
		RisultatoErede = c6 + "<br>" + c7;
		}

		//Modello UNI
		if (recordR_Q.substring(27, 30).equals("UNI")){
		RisultatoErede = c10 + "<br>" + c11 + "<br>" + c12;
		}

		//Modello 770
		if (recordR_Q.substring(27, 30).startsWith("77")){
		RisultatoErede = c8 + "<br>" + c9;
		}
		
		//Modelli U6 - U5
		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5")){
		RisultatoErede = c8 + "<br>" + c9;
		}

		//Modello EL
		if (recordR_Q.substring(27, 30).startsWith("EL")){
		RisultatoErede = c8 + "<br>" + c9;
		}
		
		
		return RisultatoErede;
	}

	/**
	 * Signature box. For 77S records, the selector at 1892 ("1" to "4") decides which section
	 * receives the certification counts (employee 1893-1901, self-employed 1901-1909,
	 * right-aligned to 8) and the 770 flag at 1909. num picks the section to print, and a section
	 * that does not match the selector shows "---". Sections 3 and 4 add the code of whoever files
	 * the rest of the return (1910-1926). U and IVA records then add the count of IVA modules, and
	 * every call ends with the notice line from getInvioAvvisoTelematico.
	 */
	private Vector getFirma(int num) {
		
		Vector c = new Vector();
		
		// Caselle barrate 770 Ordinario - Quadro A
		String DescrizioneA_dip = "     ---"; String DescrizioneB_aut = "     ---";
		
		String CertificazioneUnica = "NO";
		String CertificazioneUnica_1 = "NO"; String Certificazione1a_dip = "     ---"; String Certificazione1b_aut = "     ---";
		String Certificazione2a_dip = "     ---"; String Certificazione2b_aut = "     ---";
		String CertificazioneUnica_3 = "NO"; String Certificazione3a_dip = "     ---";
		String CertificazioneUnica_4 = "NO"; String Certificazione4b_aut = "     ---";
		
		String RifLG = "---";

		if (recordR_Q.substring(27, 30).startsWith("77S")){
        
			if (recordR_Q.substring(1909, 1910).trim().equals("1")){CertificazioneUnica = "SI";}
	
			// Quadro A -Certificazione 1 relativa al lavoro dipendente o assimilati
			if (!recordR_Q.substring(1893, 1901).trim().equals("")){DescrizioneA_dip = allineaNumero(recordR_Q.substring(1893, 1901).trim(), 8);}		
			// Quadro A - Certificazione 1 relativa al lavoro autonomo e a provvigioni
			if (!recordR_Q.substring(1901, 1909).trim().equals("")){DescrizioneB_aut = allineaNumero(recordR_Q.substring(1901, 1909).trim(), 8);}
	
			if (recordR_Q.substring(1892, 1893).trim().equals("1")){
				Certificazione1a_dip = DescrizioneA_dip;
				Certificazione1b_aut = DescrizioneB_aut;
				CertificazioneUnica_1 = CertificazioneUnica;
			}
	
			if (recordR_Q.substring(1892, 1893).trim().equals("2")){
				Certificazione2a_dip = DescrizioneA_dip;
				Certificazione2b_aut = DescrizioneB_aut;
			}
	
			// Quadro A -Certificazione 3
			if (recordR_Q.substring(1892, 1893).trim().equals("3")){
				Certificazione3a_dip = DescrizioneA_dip;
				CertificazioneUnica_3 = CertificazioneUnica;
			}
	
			// Quadro A -Certificazione 4
			if (recordR_Q.substring(1892, 1893).trim().equals("4")){
				Certificazione4b_aut = DescrizioneB_aut;
				CertificazioneUnica_4 = CertificazioneUnica;
			}
	
			// The declared quadri list is wrapped at 37 characters. Each wrapped piece becomes its
			// own "Caselle barrate" line, and an empty list prints "---".
			String ricevutaPDF = getDato("QUADRI_D");
			Vector v = new Vector();
			v.removeAllElements();
	
			if (!ricevutaPDF.equals("")){
				if (ricevutaPDF.trim().length() > 37) {v = contaCaratteri(ricevutaPDF.trim(), 37);
				}
				else
				{v.addElement(ricevutaPDF);
				}
				}
				else
				{v.addElement("---");
				}
	
			// num 0 (tag FIRMA) prints none of the 77S sections, only the trailing lines.
			if (num == 1){
				if (recordR_Q.substring(1892, 1893).trim().equals("1")){
					for (int k = 0; k < v.size(); k++) {
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_1);
	
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione1a_dip);
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione1b_aut);
			}
	
			if (num == 2){
				if (recordR_Q.substring(1892, 1893).trim().equals("2")){
					for (int k = 0; k < v.size(); k++) {
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione2a_dip);
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione2b_aut);
			}
	
			if (num == 3){
				if (recordR_Q.substring(1892, 1893).trim().equals("3")){
					for (int k = 0; k < v.size(); k++) {
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
					}
				}
				else{c.addElement("Caselle barrate : ---");}
				if (num==3){c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_3);}
	
				c.addElement("Certificazioni lavoro dipendente e assimilati: " + Certificazione3a_dip);
	
				// Codice fiscale del contribuente che presenta la restante parte della dichiarazione
				String CodiceFiscale_3 = "---";
	
				// Shown only for the section that matches the selector, and only when the code is
				// not blank or zero.
				if (!recordR_Q.substring(1910, 1926).trim().equals("")&& !recordR_Q.substring(1910, 1926).trim().equals("0000000000000000")&& !recordR_Q.substring(1910, 1926).trim().equals("0")&& recordR_Q.substring(1892, 1893).trim().equals("3")) {
					CodiceFiscale_3 = recordR_Q.substring(1910, 1926).trim();
				}
	
				c.addElement("Codice fiscale del soggetto che presenta la restante");
				c.addElement("parte della dichiarazione: " + CodiceFiscale_3);
			}
	
			if (num == 4){
				if (recordR_Q.substring(1892, 1893).trim().equals("4")){
					for (int k = 0;	k < v.size(); k++){
						if (v.size() > 0) {
							c.addElement("Caselle barrate : " + v.elementAt(k).toString());
						} else {c.addElement("Caselle barrate : ---");}
						}
					}
				else{c.addElement("Caselle barrate : ---");}
				if (num==4){c.addElement("Presenza modello 770 Ordinario 2008: " + CertificazioneUnica_4);}
	
				c.addElement("Certificazioni lavoro autonomo e provvigioni : " + Certificazione4b_aut);
				
				// Codice fiscale del contribuente che presenta la restante parte della dichiarazione
				String CodiceFiscale_4 = "---";
	
				if (!recordR_Q.substring(1910, 1926).trim().equals("")&& !recordR_Q.substring(1910, 1926).trim().equals("0000000000000000")&& !recordR_Q.substring(1910, 1926).trim().equals("0")&& recordR_Q.substring(1892, 1893).trim().equals("4")) {
					CodiceFiscale_4 = recordR_Q.substring(1910, 1926).trim();
				}
	
				c.addElement("Codice fiscale del soggetto che presenta la restante");
				c.addElement("parte della dichiarazione: " + CodiceFiscale_4);
	
			}
		}
		
		// The count of IVA modules comes from 468-476 and is printed as "---" when blank or zero.
		if (recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("IVA")){
			if (!recordR_Q.substring(468, 476).trim().equals("") && !recordR_Q.substring(468, 476).trim().equals("00000000") && !recordR_Q.substring(468, 476).trim().equals("0")){RifLG = recordR_Q.substring(468, 476).trim();}
			c.addElement("Numero di moduli IVA: " + RifLG);
		}
		
		String InvioAvviso = "NO";
		if (getInvioAvvisoTelematico().equals("1")){InvioAvviso = "SI";}
		
		c.addElement("Invio avviso telematico all'intermediario: " + InvioAvviso);
		
		return c;
	}
	
	/**
	 * Two yes/no questions, from the flags at 98 (declarant) and 577 (spouse).
	 */
	private Vector getFirma730() {

		Vector c = new Vector();

		String RichiestaDic = "NO";
		String RichiestaCon = "NO";

		if (recordR_Q.substring(98, 99).trim().equals("1")) {
			RichiestaDic = "SI";
		}

		if (recordR_Q.substring(577, 578).trim().equals("1")) {
			RichiestaCon = "SI";
		}

		c.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
		c.addElement("al soggetto che presta l'assistenza fiscale: "
				+ RichiestaDic);
		c.addElement("Richiesta del coniuge di inviare l'avviso telematico");
		c.addElement("al soggetto che presta l'assistenza fiscale: "
				+ RichiestaCon);

		return c;
	}

	private Vector getFirmaAdesione() {

		String RichiestaDic = "NO";
		Vector c = new Vector();
		if (recordR_Q.substring(419, 420).trim().equals("1")) {
			RichiestaDic = "SI";
		}
		c.addElement("Assenso ad aderire al concordato da parte dei soci");
		c.addElement("o associati: " + RichiestaDic);

		return c;
	}

	private Vector getFirmaINPDAP() {
		
		Vector c = new Vector();
		String DescrizioneZ1 = "     ---";String DescrizioneZ2 = "     ---";String DescrizioneZ3 = "     ---";String DescrizioneIscri_n = "     ---";
		// Counts of members and of Z1-Z3 quadri (135-143, 143-146, 146-149, 149-152),
		// right-aligned to 8 columns. The "     ---" default is also 8 wide. The period is the
		// month at 366-368 and the year at 368-372.
		if (!recordR_Q.substring(135, 143).trim().equals("")){DescrizioneIscri_n = allineaNumero(recordR_Q.substring(135, 143).trim(), 8);}
		if (!recordR_Q.substring(143, 146).trim().equals("")){DescrizioneZ1 = allineaNumero(recordR_Q.substring(143, 146).trim(), 8);}
		if (!recordR_Q.substring(146, 149).trim().equals("")){DescrizioneZ2 = allineaNumero(recordR_Q.substring(146, 149).trim(), 8);}
		if (!recordR_Q.substring(149, 152).trim().equals("")){DescrizioneZ3 = allineaNumero(recordR_Q.substring(149, 152).trim(), 8);}
		String Periodo = recordR_Q.substring(366, 368)+ "/"+ recordR_Q.substring(368, 372);
			
		// Esposizione dati

		String c1 = "La presente denuncia relativa al periodo";
		String c2 = "di riferimento "+ Periodo + " e' composta da:";
		String c3 = "numero iscritti INPDAP: " + DescrizioneIscri_n;
		String c4 = "numero quadri Z1      : " + DescrizioneZ1;
		String c5 = "numero quadri Z2      : " + DescrizioneZ2;
		String c6 = "numero quadri Z3      : " + DescrizioneZ3;

		c.addElement(c1);
		c.addElement(c2);
		c.addElement(c3);
		c.addElement(c4);
		c.addElement(c5);
		c.addElement(c6);

		return c;
	}
	
	private Vector getFirmaINPDAP2() {
		
		Vector c = new Vector();
		
		// Same counts for this supply (152-169), with "       0" as the 8-column default.
		String DescrizioneZ1 = "       0";String DescrizioneZ2 = "       0";String DescrizioneZ3 = "       0";String DescrizioneIscri_n = "       0";
		if (!recordR_Q.substring(152, 160).trim().equals("")){DescrizioneIscri_n = allineaNumero(recordR_Q.substring(152, 160).trim(), 8);}
		if (!recordR_Q.substring(160, 163).trim().equals("")){DescrizioneZ1 = allineaNumero(recordR_Q.substring(160, 163).trim(), 8);}
		if (!recordR_Q.substring(163, 166).trim().equals("")){DescrizioneZ2 = allineaNumero(recordR_Q.substring(163, 166).trim(), 8);}
		if (!recordR_Q.substring(166, 169).trim().equals("")){DescrizioneZ3 = allineaNumero(recordR_Q.substring(166, 169).trim(), 8);}
		
		// The supply number and total (recordP 445-449 and 449-453) go through allineaNumero and
		// then trim, which strips leading zeros: "0003" becomes "       3", then "3".
		String ProgressNum = allineaNumero(recordP.substring(445, 449).trim(),8).trim();String ProgressoTot = allineaNumero(recordP.substring(449, 453).trim(),8).trim();
		
		String c1 = "Il presente file, relativo alla fornitura n. "+ ProgressNum + " di "+ ProgressoTot;
		String c2 = "della denuncia in oggetto, e' composto da:";
		String c3 = "numero iscritti INPDAP: " + DescrizioneIscri_n;
		String c4 = "numero quadri Z1      : " + DescrizioneZ1;
		String c5 = "numero quadri Z2      : " + DescrizioneZ2;
		String c6 = "numero quadri Z3      : " + DescrizioneZ3;

		c.addElement(c1);
		c.addElement(c2);
		c.addElement(c3);
		c.addElement(c4);
		c.addElement(c5);
		c.addElement(c6);
		
		return c;
	}

	private Vector getFirmaIVD() {
		
		Vector c = new Vector();
		String Rigi = "---";

		// Rows filled, from 412-420, right-aligned and then trimmed to drop leading zeros; "---"
		// when blank, "0" or "000".
		if (!recordR_Q.substring(412, 420).trim().equals("")&& !recordR_Q.substring(412, 420).trim().equals("000")&& !recordR_Q.substring(412, 420).trim().equals("0")) {Rigi = allineaNumero(recordR_Q.substring(412, 420).trim(),8).trim();					
		}
		c.addElement("Numero dei righi compilati: " + Rigi);
		
		return c;
	}

	private String getHashRicevuta() {
		String ImpronteRic = "";
		// Trimmed characters 2000-2039; the record must be at least 2039 characters long.
		ImpronteRic = recordR_Q.substring(2000, 2039).trim();
		return ImpronteRic;
	}

	private String getIdUtente() {
		String IDutente = "";
		if (!recordR_Q.substring(1833, 1853).trim().equals("")) {
			IDutente = recordR_Q.substring(1833, 1853).trim();
		}
		return IDutente;
	}
	
	private String getImpr_Agr() {
		String ImpreseAgricole = "";

		// For DE models returns the trimmed flag at 89; otherwise "".
		if (recordR_Q.substring(27, 30).startsWith("DE")) {
			if (recordR_Q.substring(89, 90).trim().equals("1")) {
			}
			ImpreseAgricole = recordR_Q.substring(89, 90).trim();
		}
		return ImpreseAgricole;
	}
	
	private String getIndicatori() {
		String CodAllegati = "";

		// Only UNI, U60 and U50 records with the flag at 1958 set get the text; others get "".
		if (recordR_Q.substring(27, 30).startsWith("UNI") || recordR_Q.substring(27, 30).startsWith("U60") || recordR_Q.substring(27, 30).startsWith("U50")) {
			if (recordR_Q.substring(1958, 1959).equals("1")){
				CodAllegati = "allegati alla dichiarazione";
			}
		}
		return CodAllegati;
	}
	
	public String getInvioAvvisoTelematico() {
		String InvioAvviso = "";
		// Raw flag at 230, trimmed. getFirma shows SI only when it is "1".
		InvioAvviso = recordR_Q.substring(230, 231).trim();
		return InvioAvviso;
	}


	
	/** 
	 * Metodo che restituisce un vector contenente i codici di errore relativi al record R.<br>
	 * @param	commento: se vale 1 non vengono aggiunti l'intestazione, gli asterischi
	 * 			e le note finali.
	 * @return un vector contenente i codici dell'errore
	 */
	private Vector getIrreg(int commento) 
	{
		Vector scarti = new Vector();
		String sRec = recordR_Q;
		
		// Five error slots of 106 characters start here. Slot i begins at 622 + 106·(i−1), so the
		// fifth ends at 1152, where the two overflow counters begin. Within a slot: record kind at
		// +17, error code at +19..+23, field code at +23..+31, module number at +31..+39, value at
		// +39..+71, message at +55..+90, and the repeat marker at +105.
		int posCampo = 622;
		// Reset so the asterisk note reflects only this run.
		setAster(false);
		String sep = "\n";
		int contatore=0;
		// Cleared here; only getIrreg_INPDAP sets it again.
		error_0021 = "";
		String dCodiceFiscale = "";
		String dCodiceFiscMinore = "";
		String dPartitaIva 	= "";
		String dDataNascita 	= "";
		String dComuneNascita 	= "";
		String dLuogoNascita 	= "";
		String dProvNascita	= "";
		if (this.tipoChiamata.equals("I")) sep="<br>";
		if (this.tipoChiamata.equals("P")) sep="\n";
		
		String riqtDa = sRec.substring(18, 27);
		String riqtA 	= sRec.substring(605, 614);

		// The range header (18-27 to 605-614) is printed only when the first slot is filled and
		// the full form is requested.
		if (!sRec.substring(posCampo+18, posCampo+22).trim().equals("") && (commento != 1))
		{
			scarti.addElement("Record da "+riqtDa+"  a  "+riqtA+ sep +" "+sep);
		}
 
		for (int i=1; i<6; i++)
		{
			if (!sRec.substring(posCampo+19, posCampo+23).trim().equals(""))
			{
				// The code must be numeric, since Integer.valueOf throws otherwise. Codes above
				// 999 are diagnostics, decoded by leggiDiagn from the first 105 characters of the
				// slot. A failed decode returns just "ERRORE", discarding every other line.
				if(Integer.valueOf(sRec.substring(posCampo+19, posCampo+23).trim()).intValue()>999) //> 999 é un codice DIAGNOSTICO
				{
					String diagnos = leggiDiagn(sRec.substring(27, 32), sRec.substring(posCampo, posCampo+105));
					if (diagnos.equals(""))
					{
						scarti = new Vector();
						scarti.addElement("ERRORE");
						return scarti;
					}
					scarti.addElement("");
					scarti.addElement(diagnos+ sep +" ");
				}
				else
				{	
					String codS = sRec.substring(posCampo+19, posCampo+23).trim();
					String suffix = "";
					String suffix2 = "";
					// The module number is shown only when it is not blank or zero.
					if (!sRec.substring(posCampo+31, posCampo+39).trim().equals("") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) suffix=("        N. Modulo: "+sRec.substring(posCampo+31, posCampo+39).trim());
					suffix2 = "        Codice campo: ";
					String rec="";
					// Record kinds "00", "01" and "03" switch the label to "Progr. campo". Kind 00
					// with module zero is marked rec. A, and kinds 01 and 03 rec. B. Other kinds
					// keep "Codice campo".
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("00") || sRec.substring(posCampo+17, posCampo+19).trim().equals("0"))
					{ 
						suffix2 = "        Progr. campo: ";
						if(sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") || sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) rec=" (rec. A)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("01") || sRec.substring(posCampo+17, posCampo+19).trim().equals("1")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}	
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					
					String codCampo = ""; 
					String codCampo2 = sRec.substring(posCampo+23, posCampo+31).trim(); 
					
					//Per il codice di errore 0108 si riporta la sede, che si trova nella posizione 366.
					if (sRec.substring(posCampo+19, posCampo+23).equals("0108"))
					{
						rec = " (rec. M)";
						codCampo = " - sede: "+sRec.substring(366, 369);
					}
					
					// Error 0007 carries no field, so both the label and the code are dropped, and
					// no value line follows.
					if (sRec.substring(posCampo+19, posCampo+23).equals("0007")) {codCampo2 =""; suffix2 = "";} 
					scarti.addElement("");
					scarti.addElement("Codice errore: "+codS+suffix+suffix2+codCampo2+rec); 
					
					// Kind 03 carries its own message at +55..+90. It is printed and the method
					// returns at once, skipping later slots and the closing notes.
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						String messaggio = sRec.substring(posCampo+55, posCampo+90).trim();
						scarti.addElement(messaggio+sep+" ");
						return scarti;
					}
					// The description is looked up with the two-character model suffix at 30-32
					// and the error code. An empty description makes the whole result "ERRORE".
					LeggiScarti scar = new LeggiScarti(sRec.substring(30, 32), codS,this.tipoChiamata); 
					String descScarto = scar.getDescrizione(); 
					if (descScarto.trim().equals("")) {scarti = new Vector(); scarti.addElement("ERRORE"); return scarti;}
					
					if(sRec.substring(posCampo+19, posCampo+23).equals("0007")){
						scarti.addElement(descScarto+sep+" ");
					}
					else{
						scarti.addElement(descScarto);
						String piu="";
						
						String appoggio = sRec.substring(posCampo+39, posCampo+71);
						String asterisco = "";
						if (commento != 1)
						{
							
							// The repeat marker is shown and recorded only in the full form.
							if (sRec.substring(posCampo+105, posCampo+106).trim().equals("*"))	{asterisco = "  *"; setAster(true);}
						}
						scarti.addElement("Valore: ["+appoggio+codCampo+"]"+asterisco+sep+" ");
					}
				}
			}
			
			posCampo = posCampo+106;
		}
		
		// commento 1 (IRREG_RICFILE) returns just the slot lines.
		if (commento==1) return scarti;
		
		if (this.getAster())
		{
			scarti.addElement(" ");
			scarti.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+sep+"volte.");
		}
	
		// The three-character counters at 1152-1155 and 1155-1158 are parsed untrimmed, so when
		// not blank they must be all digits: "012" reads as 12.
		if (!sRec.substring(1152, 1155).trim().equals("") && !sRec.substring(1152, 1155).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1152, 1155)).intValue()+" errori di tipo formale che comportano lo scarto della"+sep+"dichiarazione.");
		}
		
		if (!sRec.substring(1155, 1158).trim().equals("") && !sRec.substring(1155, 1158).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1155, 1158)).intValue()+" campi con incongruenze nei dati che comportano lo scarto"+sep+"della dichiarazione.");
		}
		
		// A non-zero flag at 1806 adds the note that further errors can be seen with the control
		// software.
		if (!sRec.substring(1806, 1807).trim().equals("") && !sRec.substring(1806, 1807).trim().equals("0"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return scarti;
	}
	
	/**
	 * INPDAP variant of getIrreg with the same slot layout, starting at 578 instead of 622; the
	 * fifth slot ends at 1108, where the counters begin. The range end is read at 80-89 and the
	 * extra-errors flag at 554. Error 0021 is not described from the error table: it sets
	 * error_0021 and inlines the fiscal-code messages from controllaCF in "I" form.
	 */
	private Vector getIrreg_INPDAP(int commento) 
	{
		Vector scarti = new Vector();
		String sRec = recordR_Q;
		
		int posCampo = 578;
		setAster(false);
		String sep = "\n";
		int contatore=0;
		error_0021 = "";
		String dCodiceFiscale = "";
		String dCodiceFiscMinore = "";
		String dPartitaIva 	= "";
		String dDataNascita 	= "";
		String dComuneNascita 	= "";
		String dLuogoNascita 	= "";
		String dProvNascita	= "";
		if (this.tipoChiamata.equals("I")) sep="<br>";
		if (this.tipoChiamata.equals("P")) sep="\n";
		
		String riqtDa = sRec.substring(18, 27);
		String riqtA 	= sRec.substring(80, 89);

		if (!sRec.substring(posCampo+18, posCampo+22).trim().equals("") && (commento != 1))
		{
			scarti.addElement("Record da "+riqtDa+"  a  "+riqtA+ sep +" "+sep);
		}

		for (int i=1; i<6; i++)
		{
			if (!sRec.substring(posCampo+19, posCampo+23).trim().equals(""))
			{
				if(Integer.valueOf(sRec.substring(posCampo+19, posCampo+23).trim()).intValue()>999) //> 999 é un codice DIAGNOSTICO
				{
					String diagnos = leggiDiagn(sRec.substring(27, 32), sRec.substring(posCampo, posCampo+105)); 
					if (diagnos.equals(""))
					{
						scarti = new Vector();
						scarti.addElement("ERRORE");
						return scarti;
					}
					scarti.addElement("");
					scarti.addElement(diagnos+ sep +" ");
				}
				else
				{	
					String codS = sRec.substring(posCampo+19, posCampo+23).trim();
					String suffix = "";
					String suffix2 = "";
					if (!sRec.substring(posCampo+31, posCampo+39).trim().equals("") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") && !sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) suffix=("        N. Modulo: "+sRec.substring(posCampo+31, posCampo+39).trim());
					suffix2 = "        Codice campo: ";
					String rec="";
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("00") || sRec.substring(posCampo+17, posCampo+19).trim().equals("0"))
					{ 
						suffix2 = "        Progr. campo: ";
						if(sRec.substring(posCampo+31, posCampo+39).trim().equals("00000000") || sRec.substring(posCampo+31, posCampo+39).trim().equals("0")) rec=" (rec. A)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("01") || sRec.substring(posCampo+17, posCampo+19).trim().equals("1")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						suffix2 = "        Progr. campo: ";
						rec=" (rec. B)";
					}
					String codCampo2 = sRec.substring(posCampo+23, posCampo+31).trim(); 
					
					if (sRec.substring(posCampo+19, posCampo+23).equals("0007")) {codCampo2 =""; suffix2 = "";} 
					scarti.addElement("");
					scarti.addElement("Codice errore: "+codS+suffix+suffix2+codCampo2+rec); 
					
					if (sRec.substring(posCampo+17, posCampo+19).trim().equals("03") || sRec.substring(posCampo+17, posCampo+19).trim().equals("3")) 
					{
						String messaggio = sRec.substring(posCampo+55, posCampo+90).trim();
						scarti.addElement(messaggio+sep+" ");
						return scarti;
					}
					
					// Esseguiamo il controllo solo se c'e l'errore 0021. 
					if (codS.equals("0021")) {
						Vector vc = new Vector();
						error_0021="1";
						vc =  controllaCF(recordR_Q,"I");
						if(vc.size()!=0) {
							for (int j=0; j<vc.size(); j++) {
								scarti.addElement((String)vc.elementAt(j));	
							}
						}
					}
					else {
						LeggiScarti scar = new LeggiScarti(sRec.substring(30, 32), codS,this.tipoChiamata); 
						String descScarto = scar.getDescrizione(); 
						if (descScarto.trim().equals("")) {scarti = new Vector(); scarti.addElement("ERRORE"); return scarti;}
						
					if(sRec.substring(posCampo+19, posCampo+23).equals("0007")){
						scarti.addElement(descScarto+sep+" ");
						}
					else{					
						scarti.addElement(descScarto);
						String piu="";
						
						String appoggio = sRec.substring(posCampo+39, posCampo+71);
						String asterisco = "";
					if (commento != 1)
					{
						if (sRec.substring(posCampo+105, posCampo+106).trim().equals("*"))	{asterisco = "  *"; setAster(true);}
					}
						scarti.addElement("Valore: ["+appoggio+"]"+asterisco+sep+" ");
						}
					}
				}
			}
			
			posCampo = posCampo+106;
		
	} 
		if (commento==1) return scarti;
		
		if (this.getAster())
		{
			scarti.addElement(" ");
			scarti.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+sep+"volte.");
		}
	
		if (!sRec.substring(1108, 1111).trim().equals("") && !sRec.substring(1108, 1111).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1108, 1111)).intValue()+" errori di tipo formale che comportano lo scarto della"+sep+"dichiarazione.");
		}
		
		if (!sRec.substring(1111, 1114).trim().equals("") && !sRec.substring(1111, 1114).trim().equals("000"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori "+Integer.valueOf(sRec.substring(1111, 1114)).intValue()+" campi con incongruenze nei dati che comportano lo scarto"+sep+"della dichiarazione.");
		}
		
		if (!sRec.substring(554, 555).trim().equals("") && !sRec.substring(554, 555).trim().equals("0"))
		{
			scarti.addElement(" ");
			scarti.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		
		return scarti;
	}

	
	/** 
	 * Metodo che restituisce l'indicazione della presenza dei dati del modello 730/4.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getMod730_4() 
	{
		String ris = "";
		// Only 730 records with the flag at 406 equal to "1" get the text.
		if (recordR_Q.substring(27, 30).startsWith("730") && recordR_Q.substring(406, 407).equals("1"))
			ris = "Presenza dei dati relativi al modello 730/4";	
		return ris;
	}
	
	/** 
	 * Metodo che restituisce il codice del modello.<br>
	 * @return il modello della dichiarazione.
	 */
	public String getModello() 
	{
		return modello;
	}
	
	/**
	 * Metodo che restitusce la presenza del modulo RW.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getModulo_RW()
	{
		String ris = "Modulo RW assente";
		// Present when the flag at 603 is "1" or "2".
		if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2"))
			ris = "Modulo RW presente";				
		return ris;
	}
	
	/**
	 * Metodo che restitusce il nome del file.<br>
	 * @return stringa contenente il nome del file.
	 */
	private String getNomeFile() 
	{
		String ris = "";
		// File name at recordP 523-553, trimmed.
		ris = recordP.substring(523, 553).trim();
		
		return ris;
	}
	
	/**
	 * Metodo che restitusce i dati relativi alle operazioni straordinarie.<br>
	 * @return vector contenente codice fiscale, partita IVA e data dell'operazione.
	 */
	private Vector getOpStraordinarie()
	{
		// Lines for an extraordinary operation. Code at 1853-1864 and VAT number at 1864-1875,
		// each "---" when blank, "0" or eleven zeros. The DDMMYYYY date at 1875-1883 is printed
		// DD/MM/YYYY.
		Vector dati = new Vector();
		String sRec = recordR_Q;
		String codFiscale = sRec.substring(1853, 1864).trim();
		String partitaIva = recordR_Q.substring(1864, 1875).trim();
		String dataOpStra = "---";
		if (codFiscale.trim().equals("") || codFiscale.trim().equals("0") || codFiscale.trim().equals("00000000000")) codFiscale = "---";
		if (partitaIva.trim().equals("") || partitaIva.trim().equals("0") || partitaIva.trim().equals("00000000000")) partitaIva = "---";
		if ( !recordR_Q.substring(1875, 1883).equals("00000000") && !recordR_Q.substring(1875, 1883).trim().equals("") && !recordR_Q.substring(1875, 1883).trim().equals("0"))
			dataOpStra = recordR_Q.substring(1875, 1877)+"/"+recordR_Q.substring(1877, 1879)+"/"+recordR_Q.substring(1879, 1883);
	
		dati.addElement("Codice fiscale  : "+codFiscale);
		dati.addElement("Partita IVA     : "+partitaIva);
		dati.addElement("Data dell'operazione straordinaria : "+dataOpStra);
		

		return dati;
	}

	/**
	 * Metodo che restitusce l'indicazione dei parametri allegati alla dichiarazione.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getParametri()
	{
		String ris = "";
		if(recordR_Q.substring(599, 600).equals("1") && recordR_Q.substring(27, 30).startsWith("U"))
			ris = "allegati alla dichiarazione";				
		return ris;
	}
	
	/**
	 * Metodo che restitusce il il periodo di imposta .<br>
	 * @return stringa contenente il periodo di imposta.
	 */
	private String getPerimp()
	{
		// For IVC, returns the four-character year at 137-141 alone. For other models, when both
		// start (137-145) and end (145-153) are set, both are read as YYYYMMDD and printed
		// DD/MM/YYYY around " - ". Any missing piece gives "".
		String ris = "";
		if (recordR_Q.substring(27, 30).equals("IVC"))
		{
			if (!recordR_Q.substring(137, 141).trim().equals("") && !recordR_Q.substring(137, 141).trim().equals("0000"))
				ris = recordR_Q.substring(137, 141);
		}
		else if (!recordR_Q.substring(137, 145).trim().equals("") && !recordR_Q.substring(137, 145).trim().equals("00000000") &&
			!recordR_Q.substring(145, 153).trim().equals("") && !recordR_Q.substring(145, 153).trim().equals("00000000"))
				ris = "Periodo di imposta: "+recordR_Q.substring(143, 145)+"/"+recordR_Q.substring(141, 143)+"/"+recordR_Q.substring(137, 141)+" - "+
				recordR_Q.substring(151, 153)+"/"+recordR_Q.substring(149, 151)+"/"+recordR_Q.substring(145, 149);
		return ris;
	}
	
	/**
	 * Metodo che restituisce il periodo di fruizione.<br>
	 * @return stringa contenente l'informazione richiesta.
	 */
	private String getPeriodoFruizione()
	{
		String result = "";

		// One character at 1969, or "---" when blank or "0".
		if (!recordR_Q.substring(1969, 1970).trim().equals("") && !(recordR_Q.substring(1969, 1970).trim().equals("0")))
		{
			result = recordR_Q.substring(1969, 1970).trim();
		}		
		else result = "---";
		
		return result;
	}
	
	/**
	 * Metodo che restituisce il periodo di IVD.<br>
	 * @return vector contenente l'anno e il mese.
	 */
	private Vector getPeriodoIVD()
	{
		Vector datiPeriodo = new Vector();
		String anno = "---";
		String mese = "---";

		// Year at 408-412 and month at 406-408, each "---" when blank or zero, printed on one
		// line.
		if (!recordR_Q.substring(408, 412).trim().equals("") && !(recordR_Q.substring(408, 412).trim().equals("0000")) 
				&& !(recordR_Q.substring(408, 412).trim().equals("0")))			anno = recordR_Q.substring(408, 412);
		if (!recordR_Q.substring(406, 408).trim().equals("") && !(recordR_Q.substring(406, 408).trim().equals("00")) 
				&& !(recordR_Q.substring(406, 408).trim().equals("0")))			mese = recordR_Q.substring(406, 408);
		
		
		datiPeriodo.addElement("Anno: "+anno+"      Mese: "+mese);
		
		return datiPeriodo;
	}
	
	/**
	 * Metodo che restitusce i dati relativi all'intermediario.<br>
	 * @return vector contenente i dati relativi all'intermediario.
	 */
	private Vector getPresentazione()
	{
		// Intermediary box: the code at 263-279, then the commitment date printed DD/MM/YYYY or
		// "---". The date's position depends on the kind at 604: "1" or "4" read 283-291, "2"
		// reads 368-376, "3" reads 365-373. CCN, CTR and IVC read two separate flags at 280 and
		// 281 with their own wording. Other models read one character at 279: "1" for prepared by
		// the contributor, "2" for prepared by the transmitter. Empty lines are left out.
		Vector dati = new Vector();
		String sRec = recordR_Q;
		String codFiscAbilitato = "---";
		String dataImpegno = "---";

		if (!sRec.substring(263, 279).trim().equals("") && !(sRec.substring(263, 279).trim().equals("0000000000000000")) 
				&& !(sRec.substring(263, 279).trim().equals("0")))
		{
			codFiscAbilitato = sRec.substring(263, 279).trim();
		}
		if (recordR_Q.substring(604, 605).trim().equals("1") || recordR_Q.substring(604, 605).trim().equals("4"))
		{
			if (!sRec.substring(283, 291).trim().equals("") && !(sRec.substring(283, 291).trim().equals("00000000")) 
					&& !(sRec.substring(283, 291).trim().equals("0")))
			{
				dataImpegno = sRec.substring(283, 285)+"/"+sRec.substring(285, 287)+"/"+sRec.substring(287, 291);
			}
		}
		else if (recordR_Q.substring(604, 605).trim().equals("2"))
		{
			if (!sRec.substring(368, 376).trim().equals("") && !(sRec.substring(368, 376).trim().equals("00000000")) 
					&& !(sRec.substring(368, 376).trim().equals("0")))
			{
				dataImpegno = sRec.substring(368, 370)+"/"+sRec.substring(370, 372)+"/"+sRec.substring(372, 376);
			}
			if (!sRec.substring(355, 380).trim().equals("")) sRec.substring(355, 380).trim(); 
		}
		else if (recordR_Q.substring(604, 605).trim().equals("3"))
		{
			if (!sRec.substring(365, 373).trim().equals("") && !(sRec.substring(365, 373).trim().equals("00000000")) 
					&& !(sRec.substring(365, 373).trim().equals("0")))
			{
				dataImpegno = sRec.substring(365, 367)+"/"+sRec.substring(367, 369)+"/"+sRec.substring(369, 373);
			}
			if (!sRec.substring(355, 365).trim().equals("")) sRec.substring(355, 365).trim(); 
		}
		
		String pres1 = "";
		String pres2 = "";
		if (this.recordR_Q.substring(27, 30).equals("CCN"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Comunicazione predisposta dalla consolidante";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CTR"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Comunicazione predisposta dal soggetto che la trasmette";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Comunicazione predisposta dall'interessato";
		}
		else if (this.recordR_Q.substring(27, 30).equals("IVC"))
		{
			if (sRec.substring(280, 281).equals("1"))
				pres1 = "Dichiarazione predisposta dal contribuente";
			if (sRec.substring(281, 282).equals("1"))
				pres2 = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
		else 
		{
			if (sRec.substring(279, 280).equals("1"))
				pres1 = "Dichiarazione predisposta dal contribuente";
			if (sRec.substring(279, 280).equals("2"))
				pres2 = "Dichiarazione predisposta dal soggetto che la trasmette";
		}
	
		dati.addElement("Codice fiscale dell'intermediario: "+codFiscAbilitato);
		dati.addElement("Data dell'impegno: "+dataImpegno);
		if (!pres1.equals("")) dati.addElement(pres1);
		if (!pres2.equals("")) dati.addElement(pres2);

		return dati;
	}
	

/**
 * Dati da visualizzare nella ricevuta di trasmissione di una dichiarazione.
 *
 */





	private Vector getPresentazione_INPDAP()
	{
		// INPDAP form of getPresentazione. Intermediary code at 117-133; commitment kind at 54,
		// selecting the date at 177-185, 68-76 or 65-73. The preparation flags at 133 and 134 are
		// worded by model: CAP, CCN, CTR or the rest.
		Vector localDatiPresentazione_INPDAP = new Vector();

		String cfIntermediario = "---";

		String dataImpegno = "---";

		String comunicazPredisposta = "";

		String comunicazTrasmessa = "";

		if ((!this.recordR_Q.substring(117, 133).trim().equals("")) && (!this.recordR_Q.substring(117, 133).trim().equals("0000000000000000")) && (!this.recordR_Q.substring(117, 133).trim().equals("0"))) {
			cfIntermediario = this.recordR_Q.substring(117, 133).trim();
		}

		if ((this.recordR_Q.substring(54, 55).trim().equals("1")) || (this.recordR_Q.substring(54, 55).trim().equals("4"))) {
			if ((!this.recordR_Q.substring(177, 185).trim().equals("")) && (!this.recordR_Q.substring(177, 185).trim().equals("00000000")) && (!this.recordR_Q.substring(177, 185).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(177, 179) + "/" + this.recordR_Q.substring(179, 181) + "/" + this.recordR_Q.substring(181, 185);
			}
		} else if (this.recordR_Q.substring(54, 55).trim().equals("2")) {
			if ((!this.recordR_Q.substring(68, 76).trim().equals("")) && (!this.recordR_Q.substring(68, 76).trim().equals("00000000")) && (!this.recordR_Q.substring(68, 76).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(68, 70) + "/" + this.recordR_Q.substring(70, 72) + "/" + this.recordR_Q.substring(72, 76);
			}
			if (!this.recordR_Q.substring(55, 80).trim().equals("")) {
				String descrImpegno = this.recordR_Q.substring(55, 80).trim();
			}
		} else if (this.recordR_Q.substring(54, 55).trim().equals("3")) {
			if ((!this.recordR_Q.substring(65, 73).trim().equals("")) && (!this.recordR_Q.substring(65, 73).trim().equals("00000000")) && (!this.recordR_Q.substring(65, 73).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(65, 67) + "/" + this.recordR_Q.substring(67, 69) + "/" + this.recordR_Q.substring(69, 73);
			}
			if (!this.recordR_Q.substring(55, 73).trim().equals("")) {
				String descrLiquidazione = this.recordR_Q.substring(55, 73).trim();
			}
		}

		if (this.recordR_Q.substring(27, 30).equals("CAP"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dal contribuente";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CCN"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dalla consolidante";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else if (this.recordR_Q.substring(27, 30).equals("CTR"))
		{
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Comunicazione predisposta dal soggetto che la trasmette";
			}

			if (this.recordR_Q.substring(134, 135).equals("1"))
				comunicazTrasmessa = "Comunicazione predisposta dall'interessato";
		}
		else {
			if (this.recordR_Q.substring(133, 134).equals("1")) {
				comunicazPredisposta = "Dichiarazione predisposta dal contribuente";
			}

			if (this.recordR_Q.substring(134, 135).equals("1")) {
				comunicazTrasmessa = "Dichiarazione predisposta dal soggetto che la trasmette";
			}
		}

		if (this.recordR_Q.substring(188, 189).equals("1"))
			;
		localDatiPresentazione_INPDAP.addElement("Codice fiscale dell'intermediario: " + cfIntermediario);

		localDatiPresentazione_INPDAP.addElement("Data dell'impegno: " + dataImpegno);

		if (!comunicazPredisposta.equals("")) {
			localDatiPresentazione_INPDAP.addElement(comunicazPredisposta);
		}

		if (!comunicazTrasmessa.equals("")) {
			localDatiPresentazione_INPDAP.addElement(comunicazTrasmessa);
		}

		return localDatiPresentazione_INPDAP;
	}

	private Vector getPresentazioneUNI()
	{
		// Unified-return form of getPresentazione with the same code and date offsets. The
		// preparation line always appears, showing the "--" default when 279 is neither "1" nor
		// "2", and is followed by the telematic-notice answer.
		Vector localDatiPresentazioneUNI = new Vector();

		String cfIntermediario = "---";

		String dataImpegno = "---";

		if ((!this.recordR_Q.substring(263, 279).trim().equals("")) && (!this.recordR_Q.substring(263, 279).trim().equals("0000000000000000")) && (!this.recordR_Q.substring(263, 279).trim().equals("0"))) {
			cfIntermediario = this.recordR_Q.substring(263, 279).trim();
		}

		if ((this.recordR_Q.substring(604, 605).trim().equals("1")) || (this.recordR_Q.substring(604, 605).trim().equals("4"))) {
			if ((!this.recordR_Q.substring(283, 291).trim().equals("")) && (!this.recordR_Q.substring(283, 291).trim().equals("00000000")) && (!this.recordR_Q.substring(283, 291).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(283, 285) + "/" + this.recordR_Q.substring(285, 287) + "/" + this.recordR_Q.substring(287, 291);
			}
		} else if (this.recordR_Q.substring(604, 605).trim().equals("2")) {
			if ((!this.recordR_Q.substring(368, 376).trim().equals("")) && (!this.recordR_Q.substring(368, 376).trim().equals("00000000")) && (!this.recordR_Q.substring(368, 376).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(368, 370) + "/" + this.recordR_Q.substring(370, 372) + "/" + this.recordR_Q.substring(372, 376);
			}
			if (!this.recordR_Q.substring(355, 380).trim().equals("")) {
				String descrImpegno = this.recordR_Q.substring(355, 380).trim();
			}
		} else if (this.recordR_Q.substring(604, 605).trim().equals("3")) {
			if ((!this.recordR_Q.substring(365, 373).trim().equals("")) && (!this.recordR_Q.substring(365, 373).trim().equals("00000000")) && (!this.recordR_Q.substring(365, 373).trim().equals("0"))) {
				dataImpegno = this.recordR_Q.substring(365, 367) + "/" + this.recordR_Q.substring(367, 369) + "/" + this.recordR_Q.substring(369, 373);
			}
			if (!this.recordR_Q.substring(355, 365).trim().equals("")) {
				String descrLiquidazione = this.recordR_Q.substring(355, 365).trim();
			}
		}

		String dichImpegno = "Impegno a presentare in via telematica la dichiarazione:--";

		String telematico = "NO";

		// SI only when the flag at 282 is "1".
		if (getRicezioneAvvisoTelematico().equals("1")) {
			telematico = "SI";
		}

		if (this.recordR_Q.substring(279, 280).equals("1")) {
			dichImpegno = "Dichiarazione predisposta dal contribuente";
		}

		if (this.recordR_Q.substring(279, 280).equals("2")) {
			dichImpegno = "Dichiarazione predisposta dal soggetto che la trasmette";
		}

		localDatiPresentazioneUNI.addElement("Codice fiscale dell'intermediario: " + cfIntermediario);

		localDatiPresentazioneUNI.addElement("Data dell'impegno: " + dataImpegno);

		localDatiPresentazioneUNI.addElement(dichImpegno);

		localDatiPresentazioneUNI.addElement("Ricezione avviso telematico: " + telematico);

		return localDatiPresentazioneUNI;
	}

	private String getProgDelegato()
	{
		String localProgDelegato = "";

		localProgDelegato = this.recordP.substring(161, 164);

		return localProgDelegato;
	}

	private String getProgUtente()
	{
		String localProgUtente = "";

		localProgUtente = this.recordP.substring(79, 82);

		return localProgUtente;
	}

	/**
	 * Protocol line: number at 0-17 and form at 32-38. The first six characters of the number are
	 * read as YYMMDD and printed DD/MM/20YY. R records add "trasmessa il" or "presentata il": INP
	 * models decide on the kind at 54 ("2", "3" or "4" mean transmitted), other models on 604. Q
	 * records get only the number.
	 */
	private String getProtocollo()
	{
		String localProtocollo = "";

		String numProtocollo = "";

		String dataProtocolloForm = "";

		numProtocollo = this.recordR_Q.substring(0, 17);

		dataProtocolloForm = this.recordR_Q.substring(32, 38);

		String anno = "";
		String mese = "";
		String giorno = "";

		// il numero di protocollo inizia con la data nel formato AAMMGG
		anno = "20" + numProtocollo.substring(0, 2);
		mese = numProtocollo.substring(2, 4);
		giorno = numProtocollo.substring(4, 6);

		String dataProtocollo = giorno + "/" + mese + "/" + anno;

		if (this.recordR_Q.substring(17, 18).equals("R")) {
			if (this.recordR_Q.substring(27, 30).toUpperCase().startsWith("INP")) {
				if ((this.recordR_Q.substring(54, 55).trim().equals("2")) || (this.recordR_Q.substring(54, 55).trim().equals("3")) || (this.recordR_Q.substring(54, 55).trim().equals("4"))) {
					localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  trasmessa il " + dataProtocollo;
				}
				else
					localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  presentata il " + dataProtocollo;
			}
			else if ((this.recordR_Q.substring(604, 605).trim().equals("2")) || (this.recordR_Q.substring(604, 605).trim().equals("3")) || (this.recordR_Q.substring(604, 605).trim().equals("4"))) {
				localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  trasmessa il " + dataProtocollo;
			} else {
				localProtocollo = numProtocollo + " - " + dataProtocolloForm + "  presentata il " + dataProtocollo;
			}
		}
		else localProtocollo = numProtocollo;

		return localProtocollo;
	}

	/**
	 * Lists the quadri flagged in the record for a table key. leggiQuadri loads the rows, and a
	 * row's description is added, followed by a space, when the record slice between its offsets
	 * trims to "1". Example: a row 01230124QA lists QA when character 123 is "1". A missing table
	 * gives "".
	 */
	private String getQuadri(String listaQuadri)
	{
		String localQuadri = "";

		String listaQuadriTmp = listaQuadri;

		int inizio = 0;
		int fine = 0;

		String descrQuadro = "";

		String softSpace = "";
		int capitolo = 0;

		leggiQuadri(listaQuadriTmp);

		// ogni riga della tabella: posizione iniziale (4 cifre), posizione finale (4 cifre), descrizione
		for (int j = 0; j < this.tabellaQuadri.size(); j++) {
			String rigaTab = this.tabellaQuadri.elementAt(j).toString();

			inizio = Integer.valueOf(rigaTab.substring(0, 4)).intValue();

			fine = Integer.valueOf(rigaTab.substring(4, 8)).intValue();

			if ((this.recordR_Q.substring(inizio, fine)).trim().equals("1")) {
				softSpace = "";

				// 730 rows end with a one-character marker that is cut from the description. The
				// first listed row marked "C" is preceded by "$", once per call.
				if (this.recordR_Q.substring(27, 30).equals("730"))
				{
					descrQuadro = rigaTab.substring(8, rigaTab.length() - 1);

					if ((rigaTab.substring(rigaTab.length() - 1)).equals("C")) {
						if (capitolo == 0) {
							softSpace = "$";
							capitolo = 1;
						}
					}

				}
				else
				{
					descrQuadro = rigaTab.substring(8);
				}

				// 730 descriptions starting with "H" are never listed; a console line records the
				// removal.
				if ((this.recordR_Q.substring(27, 30).equals("730")) && (descrQuadro.trim().startsWith("H"))) {
					System.out.println("presensa quadro H impostato : <" + descrQuadro + ">. Il quadro viene eliminato.");

					descrQuadro = "";
				} else {
					localQuadri = localQuadri + softSpace + descrQuadro + " ";
				}
			}
		}

		return localQuadri;
	}

	private String getQuadri_IRAP()
	{
		String quadriIRAP = "Quadri IRAP assenti";

		if ((this.recordR_Q.substring(602, 603).equals("1")) || (this.recordR_Q.substring(602, 603).equals("2"))) {
			quadriIRAP = "Quadri IRAP presenti";
		}

		return quadriIRAP;
	}

	/**
	 * Variant that lists every row whose slice is not "0" after trimming, adding ":" and the raw
	 * slice, so counts show as "desc:3 ". Blank slices trim to "" and are listed too.
	 */
	private String getQuadriUNI(String listaQuadri)
	{
		String localQuadri = "";

		String listaQuadriTmp = listaQuadri;

		int inizio = 0;
		int fine = 0;

		String descrQuadro = "";

		String softSpace = "";

		leggiQuadri(listaQuadriTmp);

		for (int j = 0; j < this.tabellaQuadri.size(); j++) {
			String rigaTab = this.tabellaQuadri.elementAt(j).toString();

			inizio = Integer.valueOf(rigaTab.substring(0, 4)).intValue();

			fine = Integer.valueOf(rigaTab.substring(4, 8)).intValue();

			if (!this.recordR_Q.substring(inizio, fine).trim().equals("0")) {
				softSpace = "";

				descrQuadro = rigaTab.substring(8);

				localQuadri = localQuadri + softSpace + descrQuadro + ":" + this.recordR_Q.substring(inizio, fine) + " ";
			}
		}

		return localQuadri;
	}

	private String getQuadro_AC()
	{
		String quadroAC = "Quadro AC assente";

		// Present when the flag at 598 is "1" or "2".
		if ((this.recordR_Q.substring(598, 599).equals("1")) || (this.recordR_Q.substring(598, 599).equals("2"))) {
			quadroAC = "Quadro AC presente";
		}

		return quadroAC;
	}

	private String getQuadro_SO()
	{
		String quadroSO = "Casella quadro SO: NO";

		// SI only when the flag at 91 is "1".
		if (this.recordR_Q.substring(91, 92).equals("1")) {
			quadroSO = "Casella quadro SO: SI";
		}

		return quadroSO;
	}

	private String getQuadro_VO()
	{
		String quadroVO = "Quadro VO assente";

		// Present when the flag at 597 is "1" or "2".
		if ((this.recordR_Q.substring(597, 598).equals("1")) || (this.recordR_Q.substring(597, 598).equals("2"))) {
			quadroVO = "Quadro VO presente";
		}

		return quadroVO;
	}

	private Vector getQuadroAS_sezione1()
	{
		String asTipologia = "---";
		String asData = "";
		int asNumPro = 0;
		int asArticolo = 0;
		String asArticolo_UNI = "";
		int asComma = 0;
		String asComma_UNI = "";
		String asLettera = "---";

		// due blocchi da 40 caratteri a partire dalla posizione 1158
		int dataIni = 1158;

		// Two 40-character AS blocks start at 1158. Each holds: type (0), DDMMYYYY date (1-9),
		// number (9-15), article (15-21), sub-article (21-27), comma (27-33), sub-comma (33-39)
		// and letter (39). A block whose type is blank or "0" is skipped. The second block always
		// starts at 1198, because the offset advances in both branches.
		String recordTemporaneo = this.recordR_Q.substring(dataIni, dataIni + 40);

		Vector datiQuadroAS = new Vector();

		for (int pi = 0; pi < 2; pi++)
		{
			if (pi > 0) recordTemporaneo = this.recordR_Q.substring(dataIni, dataIni + 40);
			if ((recordTemporaneo.substring(0, 1).trim().equals("")) || (recordTemporaneo.substring(0, 1).trim().equals("0"))) {
				dataIni += 40;
			}
			else {
				// A blank spacer separates the second block from the first, and only when the
				// second block is printed.
				if (pi > 0) datiQuadroAS.addElement(" ");
				asTipologia = recordTemporaneo.substring(0, 1).trim();
				asData = recordTemporaneo.substring(1, 3) + "/" + recordTemporaneo.substring(3, 5) + "/" + recordTemporaneo.substring(5, 9);

				// Number, article and comma are parsed as integers, which drops leading zeros
				// ("000012" becomes 12) and throws on a blank field inside a filled block.
				asNumPro = Integer.valueOf(recordTemporaneo.substring(9, 15).trim()).intValue();
				asArticolo = Integer.valueOf(recordTemporaneo.substring(15, 21).trim()).intValue();
				String asSubArticolo;
				// A sub-article is joined with "-", so article 5 with sub-article 2 gives "5-2". A
				// blank or "0" sub-article shows the article alone.
				if ((!recordTemporaneo.substring(21, 27).trim().equals("")) && (!recordTemporaneo.substring(21, 27).trim().equals("0")))
				{
					asSubArticolo = recordTemporaneo.substring(21, 27).trim();

					asArticolo_UNI = asArticolo + "-" + asSubArticolo;
				} else {
					asArticolo_UNI = "" + asArticolo;
				}

				asComma = Integer.valueOf(recordTemporaneo.substring(27, 33).trim()).intValue();
				String asSubComma;
				if ((!recordTemporaneo.substring(33, 39).trim().equals("")) && (!recordTemporaneo.substring(33, 39).trim().equals("0")))
				{
					asSubComma = recordTemporaneo.substring(33, 39).trim();

					asComma_UNI = asComma + "-" + asSubComma;
				} else {
					asComma_UNI = "" + asComma;
				}

				// asLettera is not reset between blocks, so a blank letter in the second block
				// repeats the first block's letter.
				if (!recordTemporaneo.substring(39, 40).trim().equals("")) {
					asLettera = recordTemporaneo.substring(39, 40).trim();
				}

				datiQuadroAS.addElement("AS" + (pi + 1));

				datiQuadroAS.addElement("Tipologia: " + asTipologia + "   Data: " + asData);
				datiQuadroAS.addElement("Num. " + asNumPro + "  Art. " + asArticolo_UNI + "  Comma " + asComma_UNI + "  Lett. " + asLettera);

				dataIni += 40;
			}
		}

		return datiQuadroAS;
	}

	private Vector getRappr()
	{
		Vector datiRappr = new Vector();

		// Representative box: code at 230-246 and name at 306-366. The same person/denomination
		// rule as getErede applies: a 16-character code splits surname and first name at 24.
		// Quotes and brackets are stripped from the name.
		String cf_rappr = this.recordR_Q.substring(230, 246).trim();

		String cognome_rappr = this.recordR_Q.substring(306, 366);

		String carica_rappr = this.recordR_Q.substring(366, 368);

		String intestaCognome = "";

		String f_rappr = "---";

		String c_rappr = "---";

		if ((cf_rappr.trim().equals("")) && (cognome_rappr.trim().equals(""))) {
			intestaCognome = "Cognome e nome  : ";
		} else {
			if (!cf_rappr.trim().equals("")) {
				f_rappr = cf_rappr;
			}

			if (!cognome_rappr.trim().equals("")) {
				c_rappr = cognome_rappr;
			}

			// codice fiscale di 16 caratteri: persona fisica (cognome nei primi 24 caratteri, poi il nome)
			if (cf_rappr.trim().length() == 16) {
				if (!cognome_rappr.trim().equals("")) {
					String cognome = cognome_rappr.substring(0, 24).trim();
					String nome_rappr = cognome_rappr.substring(24).trim();
					c_rappr = cognome + " " + nome_rappr;
				}
				intestaCognome = "Cognome e nome  : ";
			}

			if (cf_rappr.trim().length() != 16) {
				intestaCognome = "Denominazione   : ";
				if (!cognome_rappr.trim().equals("")) {
					c_rappr = cognome_rappr.trim();
				}
			}
		}

		c_rappr = controllaStringa(c_rappr);

		datiRappr.addElement(intestaCognome + c_rappr);

		datiRappr.addElement("Codice fiscale  : " + f_rappr);

		return datiRappr;
	}

	public String getRicezioneAvvisoTelematico()
	{
		String localRicezioneAvvisoTelematico = "";

		localRicezioneAvvisoTelematico = this.recordR_Q.substring(282, 283).trim();

		return localRicezioneAvvisoTelematico;
	}

	private Vector getRiscontroDich()
	{
		// Two registration numbers of the declaration, at recordP 573-593 and 593-613, trimmed.
		String numReg = this.recordP.substring(573, 593).trim();

		String numRegC = this.recordP.substring(593, 613).trim();

		Vector datiRiscontro = new Vector();

		datiRiscontro.addElement(numReg);

		datiRiscontro.addElement(numRegC);

		return datiRiscontro;
	}

	private Vector getRiscontroRic()
	{
		// Receipt counterpart of getRiscontroDich, at recordP 613-633 and 633-653.
		String numReg = this.recordP.substring(613, 633).trim();

		String numRegC = this.recordP.substring(633, 653).trim();

		Vector datiRiscontro = new Vector();

		datiRiscontro.addElement(numReg);

		datiRiscontro.addElement(numRegC);

		return datiRiscontro;
	}

	private String getScelta()
	{
		// Declarant's eight-per-mille choice with the same flags as get8XMilleDichiarante (1900,
		// then 1892-1898); here the Q20 user type also hides the choice. getSceltaInternet_old
		// uses it for non-730 records.
		String volontaScelta = "non espressa";

		String dirigente = "";
		String sceltaDirigente = "";

		if (this.recordR_Q.substring(1900, 1901).equals("0")) {
			if (this.recordR_Q.substring(1892, 1893).equals("1")) {
				sceltaDirigente = "Stato";
			} else if (this.recordR_Q.substring(1893, 1894).equals("1")) {
				sceltaDirigente = "Chiesa cattolica";
			} else if (this.recordR_Q.substring(1894, 1895).equals("1")) {
				sceltaDirigente = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (this.recordR_Q.substring(1895, 1896).equals("1")) {
				sceltaDirigente = "Assemblee di Dio in Italia";
			} else if (this.recordR_Q.substring(1896, 1897).equals("1")) {
				sceltaDirigente = "Unione delle Chiese Metodiste e Valdesi";
			} else if (this.recordR_Q.substring(1897, 1898).equals("1")) {
				sceltaDirigente = "Chiesa Evangelica Luterana in Italia";
			} else if (this.recordR_Q.substring(1898, 1899).equals("1")) {
				sceltaDirigente = "Unione Comunita' Ebraiche Italiane";
			}
		}

		if ((this.recordP.substring(60, 63).equals("X10")) || (this.recordP.substring(60, 63).equals("Q20")) || (this.recordP.substring(145, 161).trim().startsWith("2000")) || (this.tipoChiamata.equals("E")))
		{
			if (!sceltaDirigente.trim().equals(""))
				dirigente = sceltaDirigente;
			if (!dirigente.trim().equals("")) {
				volontaScelta = "espressa";
			}
			else
				volontaScelta = "non espressa";
		}
		else {
			if (!sceltaDirigente.trim().equals("")) {
				volontaScelta = sceltaDirigente;
			}
		}

		return volontaScelta;
	}

	private Vector getScelta_DaUfficio()
	{
		// Choice box for 730 and UNI records: eight-per-mille, then five-per-mille, each under a
		// bold heading. For 730 the lines are labelled DICHIARANTE and, when the joint flag at 247
		// is "1", CONIUGE with the spouse's choices. UNI prints the declarant's values without a
		// label, and other models return an empty Vector. Markup is HTML only for "I"; every other
		// mode, "P" included, gets "~2"/"~1".
		String sx_grassetto_to = "~2";

		String dx_grassetto_to = "~1";

		String ritorno_carrello = "\n";

		if (this.tipoChiamata.equals("I")) {
			sx_grassetto_to = "<strong>";

			dx_grassetto_to = "</strong>";

			ritorno_carrello = "<br>";
		}

		String rigaC = "    DICHIARANTE: ";

		String rigaD = "    CONIUGE    : ";

		String part1 = sx_grassetto_to + "SCELTA PER LA DESTINAZIONE " + dx_grassetto_to;

		String part2 = sx_grassetto_to + "DELL'OTTO PER MILLE " + dx_grassetto_to;

		String part3 = sx_grassetto_to + "DELL'IRPEF" + dx_grassetto_to;

		String riga1 = "";
		String riga2 = "";
		String riga3 = "";
		String riga4 = "";

		Vector schemaScelta = new Vector();

		String part1b = sx_grassetto_to + "SCELTA PER LA DESTINAZIONE " + dx_grassetto_to;

		String part2b = sx_grassetto_to + "DEL CINQUE PER MILLE " + dx_grassetto_to;

		String part3b = sx_grassetto_to + "DELL'IRPEF" + dx_grassetto_to;

		String riga1b = "";
		String riga2b = "";
		String riga3b = "";
		String riga4b = "";

		if (this.recordR_Q.substring(27, 30).equals("730")) {
			String str = get8XMilleDichiarante();

			riga2 = ritorno_carrello + part1 + part2 + part3;

			schemaScelta.addElement(ritorno_carrello + riga2);

			riga3 = ritorno_carrello + rigaC + str;

			schemaScelta.addElement(riga3);
			// 247 is the joint-return flag, the same one getSegnal reads for the "dichiarazione
			// congiunta" note.
			if (this.recordR_Q.substring(247, 248).equals("1")) {
				String str_coniuge = get8XMilleConiuge();

				riga4 = ritorno_carrello + rigaD + str_coniuge;

				schemaScelta.addElement(riga4);
			}

			riga1 = ritorno_carrello + " ";

			schemaScelta.addElement(riga1);

			String str2 = get5XMilleDichiarante();

			riga1b = ritorno_carrello + " ";
			riga2b = ritorno_carrello + part1b + part2b + part3b;

			schemaScelta.addElement(riga1b + riga2b);

			riga3b = ritorno_carrello + rigaC + str2;

			schemaScelta.addElement(riga3b);
			if (this.recordR_Q.substring(247, 248).equals("1")) {
				String str2_coniuge = get5XMilleConiuge();

				riga4b = ritorno_carrello + rigaD + str2_coniuge;

				schemaScelta.addElement(riga4b);
			}
		}

		if (this.recordR_Q.substring(27, 30).equals("UNI")) {
			String str = get8XMilleDichiarante();

			riga2 = ritorno_carrello + part1 + part2 + part3;

			schemaScelta.addElement(ritorno_carrello + riga2);

			riga3 = ritorno_carrello + str;

			schemaScelta.addElement(riga3);

			riga1 = ritorno_carrello + " ";

			schemaScelta.addElement(riga1);

			String str2 = get5XMilleDichiarante();

			riga1b = ritorno_carrello + " ";

			riga2b = ritorno_carrello + part1b + part2b + part3b;

			schemaScelta.addElement(riga1b + riga2b);

			riga3b = ritorno_carrello + str2;

			schemaScelta.addElement(riga3b);
		}

		return schemaScelta;
	}

	
	
 	
 	private String getScelta5XMille(){
 		
 		// Declarant's five-per-mille summary with a "DICHIARANTE  -  " prefix. It is read when
 		// 1916 is "0". The first "1" among 1912, 1913 and 1914 picks the purpose and its
 		// 11-character beneficiary code (1901-1912, 1917-1928, 1928-1939), which is kept only when
 		// non-zero. In X10, Q20, "2000"-delegate or "E" mode only espressa or non espressa is
 		// shown.
 		String scelta="non espressa";
 		String strDichiarante="";
		String codFiscale="";
		
		String imp1="";
		String imp2="";
		String imp3="";
		String imp4="";
		
 		
 		String a_capo="\n";
 		
 		if (tipoChiamata.equals("I"))
 		   a_capo="<br>";
 		
 		if (tipoChiamata.equals("P"))
		   a_capo="\n";
 		
 		// Imposto a vuoto gli importi a zero 
 		
 		if ((!recordR_Q.substring(1901,1912).equals("00000000000"))&&(!recordR_Q.substring(1901,1912).trim().equals(""))&&(!recordR_Q.substring(1901,1912).trim().equals("0")))
		   imp1 = recordR_Q.substring(1901,1912);
 		
 		if ((!recordR_Q.substring(1917,1928).equals("00000000000"))&&(!recordR_Q.substring(1917,1928).trim().equals(""))&&(!recordR_Q.substring(1917,1928).trim().equals("0")))
  		   imp2 = recordR_Q.substring(1917,1928);
 		
 		if ((!recordR_Q.substring(1928,1939).equals("00000000000"))&&(!recordR_Q.substring(1928,1939).trim().equals(""))&&(!recordR_Q.substring(1928,1939).trim().equals("0")))
  		   imp3 = recordR_Q.substring(1928,1939);
 		
 		if ((!recordR_Q.substring(1928,1939).equals("00000000000"))&&(!recordR_Q.substring(1928,1939).trim().equals(""))&&(!recordR_Q.substring(1928,1939).trim().equals("0")))
  		   imp4 = recordR_Q.substring(1928,1939);
 		
 		// controllo sulla scelta del cinque per mille
 		if (recordR_Q.substring(1916,1917).equals("0")){
			if (recordR_Q.substring(1912,1913).equals("1")){
				codFiscale = imp1;
				strDichiarante = "Sostegno delle organizzazioni non lucrative di utilita' sociale, " +a_capo+
								  "delle associazioni di promozione sociale e delle associazioni riconosciute";
			}else if (recordR_Q.substring(1913,1914).equals("1")){
				codFiscale = imp2;
				strDichiarante = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			}else if (recordR_Q.substring(1914,1915).equals("1")){
				codFiscale = imp3;
				strDichiarante = "Finanziamento agli enti della ricerca sanitaria";
			}else if (recordR_Q.substring(1914,1915).equals("1")){
				codFiscale = imp4;
				strDichiarante = "Sostegno alle associazioni sportive dilettantistiche in possesso "+a_capo+
				                 "del riconoscimento ai fini sportivi rilasciato dal CONI a norma "+a_capo+
				                 "di legge";
			}
		}
			
		
		if (!recordP.substring(60,63).equals("X10")&&(!recordP.substring(60,63).equals("Q20"))&&(!recordP.substring(145,161).trim().startsWith("2000"))&&(!tipoChiamata.equals("E"))){ 
			if (!strDichiarante.trim().equals("")){
				scelta= a_capo + "DICHIARANTE  -  "+strDichiarante + a_capo +" " + a_capo + "Codice fiscale del beneficiario: "+codFiscale;
			}
		}else if(!strDichiarante.trim().equals("")){
			scelta= a_capo+ "DICHIARANTE  -  "+"espressa";
		}else {
			scelta= a_capo + "DICHIARANTE  -  "+"non espressa";
		}
		
		
		
		return scelta;
 	}
 	
 	private String getScelta730(){
 		
 		// Same eight-per-mille reading as get8XMilleDichiarante. The summary-only condition tests
 		// X10, the "2000" delegate prefix and "E".
 		String scelta="non espressa";
 		String strDichiarante="";
 		
 		if (recordR_Q.substring(1900,1901).equals("0")){
			if (recordR_Q.substring(1892,1893).equals("1")){
				strDichiarante = "Stato";
			}else if (recordR_Q.substring(1893,1894).equals("1")){
				strDichiarante = "Chiesa cattolica";
			}else if (recordR_Q.substring(1894,1895).equals("1")){
				strDichiarante = "Unione Chiese cristiane avventiste del 7mo giorno";
			}else if (recordR_Q.substring(1895,1896).equals("1")){
				strDichiarante = "Assemblee di Dio in Italia";
			}else if (recordR_Q.substring(1896,1897).equals("1")){
				strDichiarante = "Unione delle Chiese Metodiste e Valdesi";
			}else if (recordR_Q.substring(1897,1898).equals("1")){
				strDichiarante = "Chiesa Evangelica Luterana in Italia";
			}else if (recordR_Q.substring(1898,1899).equals("1")){
				strDichiarante = "Unione Comunita' Ebraiche Italiane";
			}
		}
			
		
		if (!recordP.substring(60,63).equals("X10")&&(!recordP.substring(145,161).trim().startsWith("2000"))&&(!tipoChiamata.equals("E"))){
			if (!strDichiarante.trim().equals("")){
				scelta= strDichiarante;
			}
		}else if(!strDichiarante.trim().equals("")){
			scelta= "espressa";
		}else {
			scelta= "non espressa";
		}
		
		return scelta;
 	}
 	
 	private Vector getSceltaInternet(){
	 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
	 	//  del'OTTO per MILLE e del CINQUE per MILLE
	 	
	 	
	 	 // Quadro Internet
	 	
 	
	 	String bOnn="~2";
	 	// Internet box: bold headings with the declarant's eight-per-mille and five-per-mille
	 	// choices, followed by a two-line privacy note. "I" gets HTML; other modes get "~2"/"~1"
	 	// and newlines.
	 	String bOff="~1";
	 	String a_capo1 = "\n";
	 	String temp = "";
	 	String scelta730="";
	 	String scelta5PerMille="";
	 	
	 	if (tipoChiamata.equals("I")){
	 	 	bOnn="<strong>";
	 	 	bOff="</strong>";
	 	 	a_capo1="<br>";
		 	
	 	}
	 	
	 	 String strTesto_Quadro_Internet=bOnn+ "SCELTA PER LA DESTINAZIONE "+bOff+bOnn+"DELL'OTTO PER MILLE "+bOff+bOnn+"DELL'IRPEF"+bOff;
	 	 
	 	 scelta730 = get8XMilleDichiarante();
		 	 
	 	 temp=a_capo1+scelta730;
		 	
	 	 Vector tempVttrInternet = new Vector();	 	 
	 	 tempVttrInternet.addElement(
			 		a_capo1 +
			 		a_capo1 +
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	 
	 	 // Cinque per mille
	 	
	 	 strTesto_Quadro_Internet=bOnn+ "SCELTA PER LA DESTINAZIONE "+bOff+bOnn+"DEL CINQUE PER MILLE "+bOff+bOnn+"DELL'IRPEF"+bOff;
	 	 scelta5PerMille = get5XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta5PerMille;
		 	
	 	 tempVttrInternet.addElement(
			 		a_capo1 +" "+a_capo1+
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	
	 	tempVttrInternet.addElement(a_capo1+ " "+a_capo1+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
	 	tempVttrInternet.addElement(a_capo1+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
	 	
	 	return tempVttrInternet;
 	}

private Vector getSceltaInternet_daSCE(){
	 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
	 	//  del'OTTO per MILLE e del CINQUE per MILLE
	 	
	 	
	 	 // Quadro Internet
	 	String scelta730="";
	 	// Same box, always in HTML and without the privacy note. Here a_capo holds the opening
	 	// <strong> tag and ne the closing one.
	 	String scelta5PerMille="";
	 	String a_capo="<strong>";
	 	String ne="</strong>";
	 	String a_capo1 = "<br>";
	 	String temp = "";
	 	String strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DELL'OTTO PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 
	 	 scelta730 = get8XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta730;
		 	
	 	 Vector tempVttrInternet = new Vector();	 	 
	 	 tempVttrInternet.addElement(
			 		a_capo1 +
			 		a_capo1 +
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	
	 	// Cinque per mille
	 	
	 	 strTesto_Quadro_Internet=a_capo+ "SCELTA PER LA DESTINAZIONE "+ne+a_capo+"DEL CINQUE PER MILLE "+ne+a_capo+"DELL'IRPEF"+ne;
	 	 scelta5PerMille = get5XMilleDichiarante();
	 	 
	 	 temp=a_capo1+scelta5PerMille;
		 	
	 	 tempVttrInternet.addElement(
			 		a_capo1 +" "+a_capo1+
			 		strTesto_Quadro_Internet);
	 	 tempVttrInternet.addElement(temp);
	 	
	 	return tempVttrInternet;
}
private Vector getSceltaInternet_old(){ 
 	//  informazioni del quadro Internet, relative alla scelta per la destinazione
 	//  del'OTTO per MILLE e del CINQUE per MILLE
 	
 	
 	 // Quadro Internet
 	
	String bOnn="~2";
	// Same box as getSceltaInternet, but the choices come from getScelta730 for 730 records and
	// from getScelta otherwise, and the five-per-mille line from getScelta5XMille.
	String bOff="~1";
	String a_capo1 = "\n";
	String temp = "";
	String scelta730="";
	String scelta5PerMille="";
 
	if (tipoChiamata.equals("I")){
	 	 bOnn="<strong>";
	 	 bOff="</strong>";
	 	 a_capo1="<br>";
	 	
	}
 	
 	 String strTesto_Quadro_Internet=bOnn+ "SCELTA PER LA DESTINAZIONE "+bOff+bOnn+"DELL'OTTO PER MILLE "+bOff+bOnn+"DELL'IRPEF"+bOff;
 	 
 	 if ((recordR_Q.substring(27,30).equals("730"))){
 	 	scelta730 = getScelta730();
 	 }else{
 	 	scelta730 = getScelta();	
 	 }
	 	 
 	 temp=a_capo1+scelta730;
	 	
 	 Vector tempVttrInternet = new Vector();	 	 
 	 tempVttrInternet.addElement(
		 		a_capo1 +
		 		a_capo1 +
		 		strTesto_Quadro_Internet);
 	 tempVttrInternet.addElement(temp);
 	
 	
 	// Cinque per mille
 	
 	 strTesto_Quadro_Internet=bOnn+ "SCELTA PER LA DESTINAZIONE "+bOff+bOnn+"DEL CINQUE PER MILLE "+bOff+bOnn+"DELL'IRPEF"+bOff;
 	 scelta5PerMille = getScelta5XMille();
 	 
 	 temp=a_capo1+scelta5PerMille;
	 	
 	 tempVttrInternet.addElement(
		 		a_capo1 +" "+a_capo1+
		 		strTesto_Quadro_Internet);
 	 tempVttrInternet.addElement(temp);
 	
 	
 	tempVttrInternet.addElement(
		 		a_capo1 +" "+a_capo1+
		 		"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
 	tempVttrInternet.addElement(
		 		a_capo1+
		 		"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");
 	
 	return tempVttrInternet;
 }	
 	
 	
 	
 	//-------------------------------------------------------------------------------------
	private Vector getSedeServizio(){
		// i valori assenti o a zero vengono riportati con un trattino

		String strValCodiceFiscale = "---";
		// Service-site box with the layout of getAmministrazioneDichiarante: code at 463-474,
		// INPDAP at 474-481, MEF at 481-488 and name at 488-548. Long names are split at 39
		// columns like the other boxes.
		String strValDenom = "---";
		String strValMef = "---";
		String strValInpdap = "---";

		if (!recordR_Q.substring(463,474).trim().equals("")){
			String temp1=recordR_Q.substring(463,474).trim();
			if (!temp1.trim().equals("0"))
				strValCodiceFiscale = recordR_Q.substring(463,474).trim();	 
			
		}
		
		if (!recordR_Q.substring(488,548).trim().equals(""))
			strValDenom = recordR_Q.substring(488,548).trim();	 
		
		if (!recordR_Q.substring(481,488).trim().equals("")){
			String temp1=recordR_Q.substring(481,488).trim();
			if (!temp1.trim().equals("0"))
				strValMef = recordR_Q.substring(481,488).trim();	 
			
		}
		
		if (!recordR_Q.substring(474,481).trim().equals("")){
			String temp2=recordR_Q.substring(474,481).trim();
			if (!temp2.trim().equals("0"))
				strValInpdap = recordR_Q.substring(474,481).trim();	 
			
		}
		
		Vector temp = new Vector();
		
		Vector vttrAppogio = new Vector();
		
				
		// denominazione lunga spezzata su due righe
		if (strValDenom.length()>39){
			vttrAppogio = aggiustaDenom(strValDenom,39);
		}else{
			vttrAppogio.addElement(strValDenom);
		}
		
		temp.addElement("Denominazione  : "+vttrAppogio.elementAt(0));
		if (vttrAppogio.size()>1)
			temp.addElement("                 "+vttrAppogio.elementAt(1));
		
		
		temp.addElement("Codice fiscale : "+strValCodiceFiscale);
		temp.addElement("Codice INPDAP  : "+strValInpdap);
		temp.addElement("Codice MEF     : "+strValMef);

		return temp;
	}
	//--------------------------------------------------------------------------------------

 	private Vector getSegnal_INPDAP(){
 	/* segnalazioni da riportare nella ricevuta
 	 */ 
 		String a_capo="\n";
 		// INPDAP notes for the receipt, one line for each flag set. Fiscal-code lines come from
 		// controllaCF with "S" for R records, for 730 models, and for Q records whose error 0021
 		// getIrreg_INPDAP has not already reported. The non-conformity note reads 556 and the user
 		// confirmation at 559. The single flags are 549, 543, 560, 564-567 and 576. The flag at
 		// 555 adds the partial-data note, with the supply number from recordP 445-449.
 		if (tipoChiamata.equals("I"))
 			a_capo="<br>";

 		
		Vector temp = new Vector();
		Vector vtrCodErr = new Vector();
		
		String value = recordR_Q;
		
		// codice fiscale erroneo
			if (((value.substring(17,18).equals("R"))||(this.recordR_Q.substring(27,30).startsWith("730"))||
													 ((value.substring(17,18).equals("Q"))&& !error_0021.equals("1"))) ){
				
				vtrCodErr = controllaCF(this.recordR_Q,"S");
				if (vtrCodErr.size()!= 0 ){
					for (int i=0;i<vtrCodErr.size();i++){
						String strErrore = (String)vtrCodErr.elementAt(i);
						temp.addElement(strErrore);
					}		
					
				} 
			
			}

			// dichiarazione congiunta
			if (value.substring(549,550).equals("1")){
				temp.addElement("- dichiarazione congiunta");
			}		
			// dichiarazione non conforme alle specifiche anche se confermata dall'utente
			// dichiarazione non conforme alle specifiche
	    	if ((value.substring(556,557).equals("1")) ||
					((value.substring(17,18).equals("Q"))) ){
				
				// For Q records the block is entered even without the 556 flag, but it prints only
				// when 559 or 556 is set. The confirmation at 559 wins over plain non-conformity.
				if (value.substring(559,560).equals("1")){
					temp.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
				}else if(value.substring(556,557).equals("1")){
					temp.addElement("- dichiarazione non conforme alle specifiche");
				}
			
			}
			// dichiarazione confermata
				if ((value.substring(559,560).equals("1"))&&(value.substring(17,18).equals("R")))
					temp.addElement("- dichiarazione confermata");
			
			// dichiarazione presentata da soggetto non residente
				if (value.substring(543,544).equals("1")){
					temp.addElement("- dichiarazione presentata da soggetto non residente");
				}		
			// dichiarazione trasmessa in via sperimentale
				if (value.substring(560,561).equals("1")){
					temp.addElement("- dichiarazione trasmessa in via sperimentale");
				}		
			// dichiarazione con formato errato
				if (value.substring(564,565).equals("1")){
					temp.addElement("- dichiarazione con formato errato");
				}		
			// dichiarazione con il modello contenuto nel protocollo errato
				if (value.substring(565,566).equals("1")){
					temp.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
				}		
			// dichiarazione con incoerenza nei dati dichiarati
				if (value.substring(566,567).equals("1")){
					temp.addElement("- dichiarazione con incoerenza nei dati dichiarati");
				}		
			// comunicazione situazioni particolari
				if (value.substring(567,568).equals("1")){
					temp.addElement("- comunicazione situazioni particolari");
				}		

			// dichiarazione smarrita
				if (value.substring(576,577).equals("1")){
					temp.addElement("- dichiarazione smarrita");
				}		
				
			// Ricezione dati parziali
				if (value.substring(555,556).equals("1")){
					
					temp.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"
							+a_capo
							+ " dichiarazione suddivisa in piu' parti." +a_capo+ " La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+"."  );
				}		

		//********************************************** 
		if (this.recordR_Q.substring(27,30).equals("77S")){
			// 77S records also get the partial-modification note from controllaSostitutiva when it
			// is non-blank.
			String str01 = controllaSostitutiva();
			if (!str01.trim().equals("")){
				temp.addElement(str01);
			}	
		}	
		//**********************************************
	
		return temp;
				
	}
 	
 	//----------------------------------------------------------------------------------------------------
	private Vector getSegnal(){
 		
	/* segnalazioni da riportare nella ricevuta
 	 */ 
		
		String a_capo="\n";
		// Notes for the receipt, one line for each flag set. 730 records first get: joint return
		// (247), the 730/4 absence note when 406 is "2", the exemption flags 404 and 405, and the
		// confirmed representative (407, R only). UNI and U records check 1959 and 1960. The
		// five-per-mille anomaly (1939) widens its wording when 1938 is not "0". The shared flags
		// follow, then the partial-data note, then the 77S note.
		if (tipoChiamata.equals("I"))
			a_capo="<br>";
		
 		Vector temp = new Vector();
		
		String value = recordR_Q;
		
		// tipo modello 730
			if (recordR_Q.substring(27,30).startsWith("730")){
		// dichiarazione congiunta
				if (value.substring(247,248).equals("1")){
					temp.addElement("- dichiarazione congiunta");
				}
				if  (recordR_Q.substring(406,407).trim().equals("2")){
						temp.addElement("- casella assenza dati modello 730/4 impostata per assenza importi " +a_capo+ "  da conguagliare a cura del sostituto d'imposta");
				}
		// dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla
				if (value.substring(404,405).equals("1")){
					temp.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");
				}
		// coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla
				if (value.substring(405,406).equals("1") ){
					temp.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");
				}
		// codice fiscale del rappesentante, tutore o altro confermato
				if (recordR_Q.substring(407,408).equals("1") && recordR_Q.substring(17,18).equals("R")){
					temp.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
				}
			}
		
		// dichiarazione oggetto di controllo dei documenti esibiti
			if (recordR_Q.substring(27,30).startsWith("UNI") && value.substring(1959,1960).equals("1")) {
				temp.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");
			}
			if (recordR_Q.substring(27,30).startsWith("U") && value.substring(1960,1961).equals("1")) {
				temp.addElement("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini " +a_capo+ "  della presentazione degli studi di settore");
			}
		
		
				// Cinque per mille
			String strText2="";
			if (value.substring(1939,1940).equals("1")){
				strText2="- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +a_capo+ "  del codice fiscale dell'ente beneficiario da parte del dichiarante";
				if (!value.substring(1938,1939).equals("0"))
					strText2="- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione " +a_capo+ "  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
					
				temp.addElement(strText2);
				
			}	
		
		
		
			// dichiarazione non conforme alle specifiche
				if (((value.substring(1807,1808).equals("1"))||
					 (value.substring(17,18).equals("Q")))){
					
					// Non-conformity: the block is entered for Q records or when the flag at 1807
					// is set. The user confirmation at 74 chooses the stronger wording.
					if (value.substring(74,75).equals("1")){
						temp.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
					}else if(value.substring(1807,1808).equals("1")){
						temp.addElement("- dichiarazione non conforme alle specifiche");
					}
				
				}
			
			// dichiarazione confermata
				if ((value.substring(74,75).equals("1"))&&(value.substring(17,18).equals("R")))
					temp.addElement("- dichiarazione confermata");
					
		// codice fiscale del rappesentante, tutore o altro confermato
				if ((value.substring(258,259).equals("1") )&&(value.substring(17,18).equals("R"))&& !recordR_Q.substring(27,30).startsWith("730")){
					temp.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
				}
		// dichiarazione presentata da soggetto non residente
				if (value.substring(1940,1941).equals("1")){
					temp.addElement("- dichiarazione presentata da soggetto non residente");
				}		
		// dichiarazione trasmessa in via sperimentale
				if (value.substring(615,616).equals("1")){
					temp.addElement("- dichiarazione trasmessa in via sperimentale");
				}		
		// dichiarazione con formato errato
				if (value.substring(512,513).equals("1")){
					temp.addElement("- dichiarazione con formato errato");
				}		
		// dichiarazione con il modello contenuto nel protocollo errato
				if (value.substring(515,516).equals("1")){
					temp.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
				}		
		// dichiarazione con incoerenza nei dati dichiarati
				if (value.substring(513,514).equals("1")){
					temp.addElement("- dichiarazione con incoerenza nei dati dichiarati");
				}		
		// comunicazione situazioni particolari
				if (value.substring(514,515).equals("1")){
					temp.addElement("- comunicazione situazioni particolari");
				}		
			
		// dichiarazione smarrita
				if (value.substring(516,517).equals("1")){
					temp.addElement("- dichiarazione smarrita");
				}		
				
		// Ricezione dati parziali
				if (value.substring(614,615).equals("1")){
					
					temp.addElement(a_capo + " I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"
							+a_capo
							+ " dichiarazione suddivisa in piu' parti." +a_capo+ " La presente ricevuta si riferisce alla fornitura n. "+allineaNumero(recordP.substring(445,449).trim(),8).trim()+"." );
				}		
			
		//**********************************************
			if (this.recordR_Q.substring(27,30).equals("77S")){
				String str01 = controllaSostitutiva();
				if (!str01.trim().equals("")){
					temp.addElement(str01);
				}	
			}	
		//**********************************************
	
		return temp;
				
 	}

 	private String getStudiSettore(){
 		String studiDiSettore="";
 		String temp = recordR_Q;
 		// Text only for U models with the flag at 600 set.
 		if (temp.substring(600,601).equals("1")&&temp.substring(27,30).startsWith("U"))
 			studiDiSettore = "allegati alla dichiarazione";
 		
 		return studiDiSettore;
 	}
 	
 	//--------------------------------------------------------------------------------------
			private Vector getTipoComunicazione(){

			// Four yes/no lines from the flags at 408 to 411. CCN records name the last two
			// mancato rinnovo and interruzione; other models name them perdita di efficacia and
			// conferma.
			String opzione = "NO";
			String rinnovo = "NO";
			String mancatoRinnovo = "NO";
			String interruzione = "NO";
			String perditaEfficacia = "NO";
			String conferma = "NO";
			Vector vttrTipiComunicazioni = new Vector();
			
			if (recordR_Q.substring(27,30).equals("CCN")) {
					
					if (recordR_Q.substring(408,409).trim().equals("1")) 
						opzione = "SI";
							
					if (recordR_Q.substring(409,410).trim().equals("1")) 
						rinnovo = "SI";
					
					if (recordR_Q.substring(410,411).trim().equals("1"))
						mancatoRinnovo = "SI"; 

					if (recordR_Q.substring(411,412).trim().equals("1"))
						interruzione = "SI";	 
					
			
					vttrTipiComunicazioni.addElement("Opzione: "+ opzione);
					vttrTipiComunicazioni.addElement("Rinnovo: "+ rinnovo);
					vttrTipiComunicazioni.addElement("Mancato rinnovo: "+ mancatoRinnovo);
					vttrTipiComunicazioni.addElement("Interruzione: "+ interruzione);
			}else {
				
				if (recordR_Q.substring(408,409).trim().equals("1")) 
					opzione = "SI";
				
				if (recordR_Q.substring(409,410).trim().equals("1")) 
					rinnovo = "SI";
			
				if (recordR_Q.substring(410,411).trim().equals("1")) 
					perditaEfficacia = "SI";		

				if (recordR_Q.substring(411,412).trim().equals("1"))
					conferma = "SI";	
				
				vttrTipiComunicazioni.addElement("Opzione: "+ opzione);
				vttrTipiComunicazioni.addElement("Rinnovo: "+ rinnovo);
				vttrTipiComunicazioni.addElement("Perdita di efficacia: "+ perditaEfficacia);
				vttrTipiComunicazioni.addElement("Conferma: "+ conferma);
				
			}
			
			
			return vttrTipiComunicazioni;
		}

		//-------------------------------------------------------------------------------------

 	private String getTipoDelegato(){
 		String tipoDelegato = recordP.substring(143,145);
 		
 		return tipoDelegato;
 	}



	
	

	

	/**
	 * Return-type lines. Corrective (75), supplementary (76) and supplementary-in-favour (1830)
	 * are yes/no flags. The two-character exceptional-events code at 389-391 is printed as is, or
	 * as SI for IVC. A partial-modification protocol at 1926-1949 adds "parziale" to the 77 lines.
	 * IVA, IVC and 77 models get their own sets of lines; other models return an empty Vector.
	 */
	private Vector getTipoDich() {
		String dichCorrTermini = "NO";
		String sanzioni = "NO";
		String dichIntegrativa = "NO";
		String dichIntegrativaFav = "NO";

		if (recordR_Q.substring(75, 76).equals("1")) //75
			dichCorrTermini = "SI";

		if (recordR_Q.substring(76, 77).equals("1")) //76
			dichIntegrativa = "SI";

		if (recordR_Q.substring(1830, 1831).equals("1")) //1830
			dichIntegrativaFav = "SI";

		if ( ( !recordR_Q.substring(389, 391).trim().equals("") ) && ( !recordR_Q.substring(389, 391).trim().equals("0") ) 
							&& (!recordR_Q.substring(389, 391).trim().equals("00") ) ) 
		{	//389
			if (recordR_Q.substring(27, 30).startsWith("IVC"))
				sanzioni = "SI";
			else
				sanzioni = recordR_Q.substring(389, 391).trim();
		}

		int flagStampa = 0;

		if ( !recordR_Q.substring(1926, 1949).trim().equals("") && !recordR_Q.substring(1926, 1949).trim().equals("0") && !recordR_Q.substring(1926, 1949).trim().equals("00000000000000000000000") )
			flagStampa = 1;


		String AdesioneGiusto = "NO";
		String contSepa = "NO";

		if ( recordR_Q.substring(1970, 1971).trim().equals("1") ) //1970
			contSepa = "SI";

		if ( recordR_Q.substring(1971, 1972).trim().equals("1") ) //1971
			AdesioneGiusto = "SI";

		// flags 380-389 are checked but not printed here
		if ( recordR_Q.substring(380, 381).trim().equals("1") ) //380
		{ }
		if ( recordR_Q.substring(381, 382).trim().equals("1") ) //381
		{ }
		if ( recordR_Q.substring(382, 383).trim().equals("1") ) //382
		{ }
		if ( recordR_Q.substring(384, 385).trim().equals("1") ) //384
		{ }
		if ( recordR_Q.substring(385, 386).trim().equals("1") ) //385
		{ }
		if ( recordR_Q.substring(386, 387).trim().equals("1") ) //386
		{ }
		if ( recordR_Q.substring(388, 389).trim().equals("1") ) //388
		{ }
		if ( recordR_Q.substring(383, 384).trim().equals("1") ) //383
		{ }
		if ( recordR_Q.substring(387, 389).equals("1") )
		{ }


		Vector vettLocale = new Vector();

		if (recordR_Q.substring(27, 30).equals("IVA") )
		{
			vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
			vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
			vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("IVC") )
		{
			vettLocale.addElement( new StringBuffer("Contabilita' separata     : ").append(contSepa).toString());
			vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
			vettLocale.addElement("Comunicazione di ente o societa' aderente ");
			vettLocale.addElement( new StringBuffer("ad un gruppo IVA: ").append(AdesioneGiusto).toString());
		}
		else if (recordR_Q.substring(27, 30).startsWith("77") )
		{
			if (flagStampa != 0 )
				vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini \"parziale\" : ").append(dichCorrTermini).toString());
			else
				vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());

			if (flagStampa != 0 )
				vettLocale.addElement( new StringBuffer("Dichiarazione integrativa \"parziale\" : ").append(dichIntegrativa).toString());
			else
				vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());

			vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
		}

		return vettLocale;
	}

	private Vector getTipoDichCondono()
	{
		// Condono return type: the reserved (544) and shareholding-income (545) flags always
		// appear. DEP records add the modifying flag (546) and the earlier amount at 528-544,
		// formatted by allineaImporto, or "---" when blank or zero.
		String dicRiserv = "NO";
		String intRedditiPart = "NO";
		String dicModifica = "NO";
		String IV2004 = "---";

		if (recordR_Q.substring(544, 545).trim().equals("1"))
			//544
			dicRiserv = "SI";

		if (recordR_Q.substring(545, 546).trim().equals("1"))
			//545
			intRedditiPart = "SI";

		Vector vettLocale = new Vector();
		vettLocale.addElement( new StringBuffer("Dichiarazione riservata: ").append(dicRiserv).toString());
		vettLocale.addElement( new StringBuffer("Integrazione redditi da partecipazione: ").append(intRedditiPart).toString());

		if (recordR_Q.substring(27, 30).startsWith("DEP"))
		{
			if (recordR_Q.substring(546, 547).trim().equals("1"))
				// 546
				dicModifica = "SI";

			if ( ( !recordR_Q.substring(528, 544).trim().equals("") ) && (!recordR_Q.substring(528, 544).trim().equals("0")) 
							&& (!recordR_Q.substring(528, 544).trim().equals("0000000000000000")) ) 
			{
				// 528
				IV2004 = allineaImporto(recordR_Q.substring(528, 544).trim(), 16);
			}
			vettLocale.addElement( new StringBuffer("Dichiarazione modificativa: ").append(dicModifica).toString());
			vettLocale.addElement( "Importo risultante da precedente integrazione");
			vettLocale.addElement( new StringBuffer("e definizione: ").append(IV2004).toString());
		}

		return vettLocale;
	}


	private Vector getTipoDichIVD()
	{
		// Only IVD records get lines: the corrective flag at 420 and the exceptional-events code
		// at 421-423, shown as SI when not blank or zero.
		String sanzioni = "NO";
		String dichEventiEccezionali = "NO";

		if (recordR_Q.substring(420, 421).equals("1"))
			// 420
			sanzioni = "SI";

		if (!recordR_Q.substring(421, 423).trim().equals("")
						&& !recordR_Q.substring(421, 423).trim().equals("0")
						&& !recordR_Q.substring(421, 423).trim().equals("00"))
			// 421
			dichEventiEccezionali = "SI";

		Vector vettLocale = new Vector();
		if (recordR_Q.substring(27, 30).equals("IVD") )
		{
			vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini: ").append(sanzioni).toString());
			vettLocale.addElement( new StringBuffer("Eventi eccezionali                  : ").append(dichEventiEccezionali).toString());
		}
		return vettLocale;
	}


	private Vector getTipoDichUni()
	{
	  	// Lines for CNM and U models. The section flags at 380-388 are copied with a leading space
	  	// instead of being turned into SI, so a "2" at 380 prints "Redditi  :  2", while "0" or
	  	// blank stays "NO". CNM shows the national and worldwide consolidation flags (393, 394). U
	  	// models show the section flags and, for U60, the consolidation and transparency flags
	  	// (391, 392), followed by the corrective, supplementary and exceptional-events lines.
	  	String dichCorrTermini = "NO";
	  	String dichIntegrativa = "NO";
	  	String dichIntegrativaFav = "NO";
	  	String sanzioni = "NO";


	  	if (recordR_Q.substring(75, 76).equals("1"))
	  	    // 75
	  		dichCorrTermini = "SI";

	  	if (recordR_Q.substring(76, 77).equals("1"))
	  	    // 76
	  		dichIntegrativa = "SI";

	  	if (recordR_Q.substring(1830, 1831).equals("1"))
	  	    // 1830
	  		dichIntegrativaFav = "SI";

	  	if ( (!recordR_Q.substring(389, 391).trim().equals("")) &&	(!recordR_Q.substring(389, 391).trim().equals("0")) 
								&& (!recordR_Q.substring(389, 391).trim().equals("00")) ) 
	  	{    // 389
	  			sanzioni = recordR_Q.substring(389, 391).trim();
	  	}


	  	String quadroRS = "NO";
		String quadroRF = "NO";
		String quadroC = "NO";
		String quadroRC = "NO";
		String quadroRP = "NO";
		String quadroRM = "NO";
		String quadroTR = "NO";
		String quadroRV = "NO";
		String studiSettore = "NO";
		String modIVA = "NO";
		String modGEP = "NO";

	  	if (  ( !recordR_Q.substring(380, 381).trim().equals("0") ) && ( !recordR_Q.substring(380, 381).trim().equals("") )) 
	  	    // 380
	  		quadroRS = new StringBuffer(" ").append(recordR_Q.substring(380, 381)).toString();

	  	if ( ( !recordR_Q.substring(381, 382).trim().equals("0") ) && (!recordR_Q.substring(381, 382).trim().equals("") )) 
	  	    // 381
  			quadroRF = new StringBuffer(" ").append(recordR_Q.substring(381, 382)).toString();

	  	if ( (!recordR_Q.substring(382, 383).trim().equals("0")) && (!recordR_Q.substring(382, 383).trim().equals("")) ) 
	  	  	// 382
  				quadroC = new StringBuffer(" ").append(recordR_Q.substring(382, 383)).toString();

	    if ( (!recordR_Q.substring(384, 385).trim().equals("0")) && (!recordR_Q.substring(384, 385).trim().equals("")) ) 
	    	// 384
			quadroRC = new StringBuffer(" ").append(recordR_Q.substring(384, 385)).toString();

	    if ( (!recordR_Q.substring(385, 386).trim().equals("0")) && ( !recordR_Q.substring(385, 386).trim().equals("")) ) 
	    	// 385
	  		quadroRM = new StringBuffer(" ").append(recordR_Q.substring(385, 386)).toString();

		if ( ( !recordR_Q.substring(386, 387).trim().equals("0") ) && ( !recordR_Q.substring(386, 387).trim().equals("")) ) 
			// 386
			quadroRP = new StringBuffer(" ").append(recordR_Q.substring(386, 387)).toString();

		if ( ( !recordR_Q.substring(388, 389).trim().equals("0")) && ( !recordR_Q.substring(388, 389).trim().equals("") )) 
			// 388
			quadroTR = new StringBuffer(" ").append(recordR_Q.substring(388, 389)).toString();

		if ((!recordR_Q.substring(383, 384).trim().equals("0")) && (!recordR_Q.substring(383, 384).trim().equals("") )) 
			//383
			quadroRV = new StringBuffer(" ").append(recordR_Q.substring(383, 384)).toString();

		if ((!recordR_Q.substring(387, 388).trim().equals("0")) && (!recordR_Q.substring(387, 388).trim().equals("") )) 
			//387
			studiSettore = new StringBuffer(" ").append(recordR_Q.substring(387, 388)).toString();

		if(recordR_Q.substring(391, 392).trim().equals("1"))
		{
			//391
			modIVA = "SI";
		}

		if(recordR_Q.substring(392, 393).trim().equals("1"))
		{
			//392
			modGEP = "SI";
		}

		String consNaz = "NO";

		if (recordR_Q.substring(393, 394).trim().equals("1"))
		{
			//393
			consNaz = "SI";
		}

		String consMon = "NO";

		if (recordR_Q.substring(394, 395).trim().equals("1"))
		{
			// 394
			consMon = "SI";
		}


	    Vector vettLocale = new Vector();
	    if ( recordR_Q.substring(27, 30).equals("CNM") )
	    {
	    	vettLocale.addElement( new StringBuffer("Consolidato nazionale                : ").append(consNaz).toString());
	    	vettLocale.addElement( new StringBuffer("Consolidato mondiale                 : ").append(consMon).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
	    }
	    else if ( (recordR_Q.substring(27, 30).startsWith("U")) )
	    {
	    	vettLocale.addElement( new StringBuffer("Redditi  : ").append(quadroRS).append("   ").append("Irap: ").append(quadroRF).append("   ").append("IVA: ").append(quadroC).toString());
	    	// U60 omits the Modulo RW item, and U61 omits Indicatori on the next line.
	    	vettLocale.addElement( new StringBuffer((!recordR_Q.substring(27, 30).trim().equals("U60")) ? new StringBuffer("Modulo RW: ").append(quadroRC).append("   ").append("Quadro VO: ").append(quadroRM).append("   ").toString() : new StringBuffer("Quadro VO: ").append(quadroRM).append("   ").toString()).append("Quadro AC: ").append(quadroRP).toString());
	    	if(recordR_Q.substring(27, 30).trim().equals("U61") )//U61
	    		vettLocale.addElement( new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(quadroTR).toString());
	    	else
	    		vettLocale.addElement( new StringBuffer("Studi di settore: ").append(studiSettore).append("   ").append("Parametri: ").append(quadroTR).append("   ").append("Indicatori: ").append(quadroRV).toString());
	    	if( recordR_Q.substring(27, 30).trim().equals("U60"))
	    	{
	    	
	    		vettLocale.addElement( new StringBuffer("Consolidato     : ").append(modIVA).append("   ").append("Trasparenza: ").append(modGEP).toString());
	    	}

	    	vettLocale.addElement( new StringBuffer("Dichiarazione correttiva nei termini : ").append(dichCorrTermini).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa a favore: ").append(dichIntegrativaFav).toString());
	    	vettLocale.addElement( new StringBuffer("Dichiarazione integrativa : ").append(dichIntegrativa).toString());
	    	vettLocale.addElement( new StringBuffer("Eventi eccezionali        : ").append(sanzioni).toString());
	    }

	    return vettLocale;
	}


	private String getTipoSoggIncaricato() {
		String tipo = "";
		tipo = recordR_Q.substring(100, 101).trim();
		return tipo;
	}

	private String getTipoUtente() {
		String tipo = "";
		// Raw three characters at recordP 60-63. The choice methods test the same field for X10
		// and Q20.
		tipo = recordP.substring(60, 63);
		return tipo;
	}

	private Vector getTrasparenza() {
		// Yes/no lines for the two TUIR articles, from the flags at 406 and 407.
		String Tr115 = "NO";
		String Tr116 = "NO";

		if (recordR_Q.substring(406, 407).trim().equals("1"))
			// 406
			Tr115 = "SI";

		if (recordR_Q.substring(407, 408).trim().equals("1"))
			// 407
			Tr116 = "SI";

			Vector vettLocale = new Vector();

			vettLocale.addElement( new StringBuffer("Art. 115 del TUIR: ").append(Tr115).toString());
			vettLocale.addElement( new StringBuffer("Art. 116 del TUIR: ").append(Tr116).toString());

		return vettLocale;
	}

	private String getVersioneControllo() {
		String mexVersion = "";
		
		// Version from recordP 468-474 as three two-digit numbers, parsed so leading zeros drop
		// ("010203" becomes "1.2.3"). Then come " del " and the characters at 474-482, printed as
		// two, two and four characters with slashes. Non-digit parts throw NumberFormatException.
		mexVersion = new StringBuffer()
		          		.append(Integer.valueOf(recordP.substring(468, 470)).intValue()).append(".")
				   		.append(Integer.valueOf(recordP.substring(470, 472)).intValue()).append(".")
				   		.append(Integer.valueOf(recordP.substring(472, 474)).intValue())
				   		.append(" del ")
				   		.append(recordP.substring(474, 476)).append("/")
				   		.append(recordP.substring(476, 478)).append("/")
				   		.append(recordP.substring(478, 482)).toString();

		return mexVersion;
	}

	private String getVersioneControlloDic() {
		String apiPipmtiStato = "";

		// "1" at recordP 482 selects the control-software label; any other value selects the
		// compilation-software label.
		if (recordP.substring(482, 483).equals("1"))
			// 482
			apiPipmtiStato = "Versione e data del software di controllo";
		else
			apiPipmtiStato = "Versione e data del software di compilazione";

		return apiPipmtiStato;
	}


	private Vector getVisto() {
		// CAF box. The code at 292-308 is shown as CAF manager when a CAF code (308-319) is
		// present, and as professional otherwise, so only one of those two lines carries a value.
		// Example: with both codes present, manager and CAF are filled and the professional shows
		// "---".
		String FirmaCAF = "---";
		String visto = "---";
		String intermediario = "---";
		String intAbil = "---";

		if ( !recordR_Q.substring(292, 308).trim().equals("") && !recordR_Q.substring(292, 308).trim().equals("0000000000000000") && !recordR_Q.substring(292, 308).trim().equals("0") )
			FirmaCAF = recordR_Q.substring(292, 308).trim(); // 292

		if ( !recordR_Q.substring(308, 319).trim().equals("")
								&& !recordR_Q.substring(308, 319).trim().equals("00000000000")
								&& !recordR_Q.substring(308, 319).trim().equals("0"))
			visto = recordR_Q.substring(308, 319).trim(); // 308

		Vector vettLocale = new Vector();

		if (!visto.trim().equals("---"))
			intermediario = FirmaCAF;
		else
			intAbil = FirmaCAF;

		vettLocale.addElement( new StringBuffer("Codice fiscale responsabile C.A.F.: ").append(intermediario).toString());
		vettLocale.addElement( new StringBuffer("Codice fiscale C.A.F.: ").append(visto).toString());
		vettLocale.addElement( new StringBuffer("Codice fiscale professionista     : ").append(intAbil).toString());

		return vettLocale;
	}

	private String leggiDiagn(String quadro, String errore) {
		// Gets the DiaDecoder for the model code and decodes the error slot. Any exception is
		// printed to the console and "" returned, which the error extractors turn into "ERRORE".
		String diag = "";
		try {
			DD = DiaDecoder.getInstance(quadro);
			diag = DD.decodificaDiagnostico(errore).trim();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			System.out.println("Exception : " + e.getMessage());
			e.printStackTrace();
		}
		return diag;
	}


	private void leggiQuadri(String chiaveCtrl) {
		// Loads the rows of one table key. Characters 3-5 of the key choose the file quadriNN.txt,
		// found under the root plus "prog" in "E" mode and directly under the root otherwise.
		// Every line whose first six characters equal the key, or the "xxxxxx" held by the two
		// repeat variables, is kept without those six characters and trimmed. A missing or empty
		// file leaves an empty table.
		tabellaQuadri = new Vector();
		String nomeFile = "";
				
		String quadri = chiaveCtrl.substring(3, 5); // recupero il quadro che devo visualizzare
		
		if (tipoChiamata.equals("E"))
			nomeFile = CurrentDirectory.getRoot() + "prog" + FS + "quadri" + quadri + ".txt";
		else
			nomeFile = CurrentDirectory.getRoot() + FS + "quadri" + quadri + ".txt";

		File file = new File(nomeFile);

		if (!file.exists())
			return;

		BufferedReader Lettura = null;
		try {
			Lettura = new BufferedReader(new FileReader(nomeFile));

			String stringaCorrente = Lettura.readLine();

			if ( stringaCorrente == null) {
				Lettura.close();
				return;
			}

			long n = 0;
			String ripetizioneTabella = "xxxxxx";
			String ripetizioneSezione = "xxxxxx";

			while (stringaCorrente != null) {

				if ( (stringaCorrente.substring(0, 6).equals(chiaveCtrl))
						|| (stringaCorrente.substring(0, 6).equals(ripetizioneTabella))
						|| (stringaCorrente.substring(0, 6).equals(ripetizioneSezione)) ) 
				{
					n++;
					String stringaInteressante = stringaCorrente.substring(6).trim();
					tabellaQuadri.addElement(stringaInteressante);
				}
				stringaCorrente = Lettura.readLine();
			}
			Lettura.close();
		} catch (Throwable t) {
			// Any failure, such as a line shorter than six characters, ends the read with the rows
			// gathered so far and only closes the reader.
			try {
				if (Lettura != null) Lettura.close();
			} catch (IOException e) {
			}

		}
	}

	private String quadriUni(String quadroP, String tipoDich) {
		String quadroLocale = "";
		String quadri = "";

		Vector v = new Vector();
		v.removeAllElements();

		if (!quadri.equals(""))
		{
			if (quadri.trim().length() > 64) 
			{
				v = contaCaratteri(quadri.trim(), 64);
			}
			else 
			{
				v.addElement(quadri);
			}
		}
		else
			v.addElement("non esistono quadri compilati");

		for (int i = 0; i < v.size(); i++) 
		{
			if (i == 0)
				quadroLocale = quadroLocale + "Quadri compilati  : " + v.elementAt(i).toString() + "\n";
			else
				quadroLocale = quadroLocale + "                    " + v.elementAt(i).toString() + "\n";
		}

		return quadroLocale;
	}

	private void setAster(boolean asterisco) {
		this.asterisco = asterisco;
	}

	public void setDatiContUnico(String cu) {
		// Sets the code prefix used by getDatiContUnico and the table choice for the _UNI tags.
		this.tipoUnico = cu;
	}

	public void setRecordP(String string) {
		// Must be set before any extractor that reads recordP, which includes every choice
		// summary.
		recordP = string;
	}

	public void setRecordR_Q(String string) {
		// Must be set before any extractor; nearly every method slices this record.
		recordR_Q = string;
	}

	public void setTipoChiamata(String string) {
		// Must be set before extractors that compare the mode, or the markup falls back to the
		// "~2"/"~1" markers.
		tipoChiamata = string;
	}

}

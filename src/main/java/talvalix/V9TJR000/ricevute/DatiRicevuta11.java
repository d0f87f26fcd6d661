/*
 * Turns two fixed-width text records, recordR_Q and recordP, into Italian message text. The
 * section builders read single flags, codes and counts at fixed character offsets and return
 * either a String or a Vector of lines. Numbers go through the formatting helpers: thousands dots
 * from formattaImporto, then right alignment by allineaImporto or allineaNumero. Long text goes
 * through the wrapping helpers. The tipoChiamata field picks the line separator, "<br>" when it is
 * "I" and "\n" otherwise, and also changes the wording in get5XMilleConiuge; both records must be
 * loaded before any builder runs.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2011.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta11 {
    private Vector tabellaQuadri;
    private static String FS = File.separator;
    private String modello = "";
    protected boolean asterisco = false;
    /**
     * Second fixed-width record; only get5XMilleConiuge reads it here, at 60–62 and 145–160, so it
     * must be at least 161 characters long when that method runs.
     */
    private String recordP = "";
    /**
     * Fixed-width record read by character offset; the builders index up to position 2303, so a
     * shorter string makes substring throw StringIndexOutOfBoundsException. Characters 27–29 are
     * tested against prefixes such as "730" and "IVA", and character 17 against "R" and "Q".
     */
    private String recordR_Q = "";
    /**
     * Compared with "I" (HTML "<br>" breaks), "P" and "E" in the shown code; the empty default
     * falls into the "\n" branches. controllaCF takes its own tipoChiamata parameter, which hides
     * this field inside it.
     */
    private String tipoChiamata = "";
    private String tipoUnico = "";
    /**
     * Only the value "1" matters: with a Q record it keeps controllaCF from switching its messages
     * to the "- i" list form.
     */
    private String error_0021 = "";
    private boolean senzadati = true;
    private DiaDecoder DD = null;

    /**
    *   Divide la stringa in due parti all'ultimo spazio che rientra nel limite;
    *   se non ci sono spazi la taglia al limite. Restituisce un vettore vuoto
    *   se la stringa non supera il limite.
    */
    private Vector aggiustaDenom(String stringa, int bound) {

        Vector risultato = new Vector();
        int n = 0;
        String subs = "";
        int errore = 0;

        if (stringa.length() > bound) {
            String appoggio = stringa;
            // Each pass cuts the working copy at its last space until it fits; e.g. "ALFA BETA
            // GAMMA" with bound 10 is cut once at index 9 to "ALFA BETA" (9 chars), giving ["ALFA
            // BETA", "GAMMA"].
            while (appoggio.length() > bound && errore == 0) {
                n = appoggio.lastIndexOf(" ");
                // No space is left, so the original string, not the partly cut copy, is split hard
                // at bound: "ABCDEFGHIJKL" with bound 10 gives ["ABCDEFGHIJ", "KL"]; errore ends
                // the loop and skips the normal add below.
                if (n == -1) {
                    risultato.addElement(stringa.substring(0, bound));
                    risultato.addElement(stringa.substring(bound));
                    errore = 1;
                } else
                    appoggio = appoggio.substring(0, n);

            }
            if (errore == 0) {
                risultato.addElement(appoggio);
                // n still holds the index of the last cut space, so the second part is everything
                // after the first part with that one space dropped; after several cuts, all the
                // cut-off words land in this second part.
                risultato.addElement(stringa.substring(n + 1));
            }
        }
        return risultato;
    }

    /**
    *   Formatta la stringa in input in modo che sia
    *   allineata a destra e riempita di spazi e aggiunge i centesimi.
    *
    *   @param x La stringa da formattare
    *   @param d Numero di caratteri per cui deve essere lunga la stringa
    * 					da usare per riempire la stringa
    */
    public String allineaImporto(String x, int d) {
        String z = "";
        char[] t = new char[d];
        char[] y = new char[d];
        int appoggio = 0;

        // Thousands dots are added before padding, so d must leave room for them: "1234567"
        // becomes "1.234.567" (9 chars), and with d 12 it is padded to "0001.234.567".
        x = formattaImporto(x);
        while (x.length() < d) x = "0" + x;
        // Exactly d characters are copied, so a formatted value longer than d loses its rightmost
        // characters. Leading '0's become spaces up to the first other character (digit, '.' or
        // '-'), and the last position is always kept, so a zero amount still shows "0".
        for (int j = 0; j < d; j++) {
            t[j] = x.substring(j, j + 1).charAt(0);
            if (t[j] == '0' && appoggio == 0 && j < d - 1) {
                y[j] = ' ';
            } else {
                appoggio = 1;
                y[j] = t[j];
            }
        }
        z = new String(y);
        // The "--" placeholder (formattaImporto returns it unchanged) gets three extra spaces in
        // place of ",00", keeping the same width as a real amount.
        if (z.trim().equals("--")) {
            z = "   " + z;
        } else {
            // The example above ends as "   1.234.567,00"; a value of "0" with d 5 gives "
            // 0,00".
            z = z + ",00";
        }
        return z;
    }
    /**
	 *   Formatta la stringa in input in modo che sia
	 *   allineata a destra e riempita di spazi
	 *
	 *   @param x La stringa da formattare
	 *   @param d Numero di caratteri per cui deve essere lunga la stringa
	 * 					da usare per riempire la stringa
	 */
    public String allineaNumero(String x, int d) {
        String z = "";
        char[] t = new char[d];
        char[] y = new char[d];
        int appoggio = 0;

        while (x.length() < d) x = "0" + x;
        // Same padding and blanking as allineaImporto, without dots or cents: "42" with d 8
        // becomes "00000042" and then "      42"; a string longer than d keeps only its first d
        // characters.
        for (int j = 0; j < d; j++) {
            t[j] = x.substring(j, j + 1).charAt(0);
            if (t[j] == '0' && appoggio == 0 && j < d - 1) {
                y[j] = ' ';
            } else {
                appoggio = 1;
                y[j] = t[j];
            }
        }
        z = new String(y);

        return z;
    }

    /**
    *   Scorre la stringa in imput e suddivide la riga inserendo un capo riga
    *   <br>
    *   @param stringa Testo da modificare
    *   @return stringa Testo modificato con si capo riga
    */
    private String contaCaratteri(String stringa) {
        String blank = " ";
        String testo = "";
        int k = 0;
        // The first line may take 78 characters; later lines take 68 because each is preceded by
        // "\n" and a 10-space indent, so every printed line stays within 10 + 68 = 78 columns.
        int base = 78;

        while (stringa.length() > base) {
            int offset = 0;
            int n = 0;
            int errore = 0;

            // Breaks at the last space inside the window and drops that space (n++ below); with no
            // space the text is cut hard at base and nothing is dropped.
            n = stringa.substring(0, base).lastIndexOf(blank);
            if (n == -1) {
                n = base;
                errore = 1;
            }
            String riga = stringa.substring(0, n);
            if (errore == 0) n++;
            if (k > 0)
                testo = testo + "\n          ";
            testo = testo + riga;
            stringa = stringa.substring(n);
            k++;
            base = 68;
        }

        // A text already within 78 characters skips the loop, so it comes back starting with "\n"
        // and the indent rather than on a first line; an empty text returns "".
        if (stringa.length() > 0)
            testo = testo + "\n          " + stringa;
        return testo;
    }

    /**
    *   Scorre la stringa in imput e suddivide la riga inserendo un capo riga
    *   <br>
    *   @param stringa Testo da modificare
    *   @return un vector contenente tutte le stringhe nei vari stadi di cambio riga...
    */
    private Vector contaCaratteri(String stringa, int base) {
        String blank = " ";
        String testo = "";
        Vector vett = new Vector();
        String stringhetta = "";
        String appoggio = stringa;
        int n = 0;

        while (appoggio.length() > base) {
            // The window is trimmed before searching, so a space right at its end is not used as a
            // break point. Example with base 9: "uno due tre quattro" yields "uno due", then
            // "tre", and the remaining "quattro" (7 chars) is added after the loop.
            n = appoggio.substring(0, base).trim().lastIndexOf(blank);
            if (n == -1)
                n = base;
            stringhetta = appoggio.substring(0, n).trim();
            vett.addElement(stringhetta);
            if (n != base)
                appoggio = appoggio.substring(n + 1).trim();
        }
        // A text within base skips the loop with n still 0, so the vector holds the whole text as
        // its only element.
        if (n != base)
            vett.addElement(appoggio);

        return vett;
    }

    /**
    * Compone le segnalazioni sull'esito del controllo dei codici fiscali
    * del contribuente e del coniuge dichiarante.
    *
    * @return vettore con le righe delle segnalazioni
    *
    */
    private Vector controllaCF(String codice, String tipoChiamata) {
        Vector imposta = new Vector();

        // Only records whose characters 27–29 begin with one of these prefixes get messages; any
        // other value returns the empty vector before the fiscal codes are read.
        if (!recordR_Q.substring(27, 30).startsWith("SC") && !recordR_Q.substring(27, 30).startsWith("CNM")
            && !recordR_Q.substring(27, 30).startsWith("U") && !recordR_Q.substring(27, 30).startsWith("77")
            && !recordR_Q.substring(27, 30).startsWith("730") && !recordR_Q.substring(27, 30).startsWith("IVA") && !recordR_Q.substring(27, 30).startsWith("IVC"))
            return imposta;

        // getContr_CF supplies the taxpayer code shown in the brackets; the return value of
        // getDichiarante_CF is not used here.
        String cod_contr = getContr_CF();
        getDichiarante_CF();

        // The prefix completes the word "il": "I" starts a sentence ("Il codice fiscale ...") and
        // "- i" makes a list item ("- il codice fiscale ..."). R records, and Q records without
        // error_0021 "1", use the list form.
        String contatore = "I";
        if (recordR_Q.substring(17, 18).equals("R")
            || (recordR_Q.substring(17, 18).equals("Q") && !error_0021.equals("1")))
            contatore = "- i";
        // For codes other than 730 only the taxpayer status at 618 is read: "2" gives "non risulta
        // registrato", or "risulta base di omocodice" when 616–617 hold "03"; "3" gives "risulta
        // errato".
        if (!recordR_Q.substring(27, 30).startsWith("730")) {
            if (recordR_Q.substring(618, 619).equals("2")) {
                if (recordR_Q.substring(616, 618).equals("03"))
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                else {
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                    // This message always spans two vector entries, the second one indented by two
                    // spaces.
                    imposta.addElement("  in anagrafe tributaria");
                }
            } else if (recordR_Q.substring(618, 619).equals("3")) {
                imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta errato");
            }
        } else {
            // For 730 records the tipoChiamata parameter, not the field, decides: with "I" the
            // prefix is forced to "I" and status "3" is reported for both taxpayer and spouse.
            if (tipoChiamata.equals("I")) {
                contatore = "I";
                if (recordR_Q.substring(618, 619).equals("3")) {
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta errato");
                }
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
                // The spouse code is the 16 characters at 231–246, with its status at 621 and its
                // "03" marker at 619–620, mirroring the taxpayer's 616–618.
                String conj_CF = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("3")) {
                    imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta errato");
                }
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
            } else {
                // In any other call mode the list prefix is forced and only the status "2" cases
                // are reported; status "3" gives no message for either person.
                contatore = "- i";
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
                String conj_CF = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
            }
        }

        return imposta;
    }

    /**
    * Come controllaCF(String, String); il terzo parametro non viene usato.
    */
    private Vector controllaCF(String codice, String tipoChiamata, String valoreCF) {
        // Same checks, offsets and messages as the two-argument version; a change to either one
        // must be copied to the other to keep their output identical.
        Vector imposta = new Vector();

        if (!recordR_Q.substring(27, 30).startsWith("SC") && !recordR_Q.substring(27, 30).startsWith("CNM")
            && !recordR_Q.substring(27, 30).startsWith("U") && !recordR_Q.substring(27, 30).startsWith("77")
            && !recordR_Q.substring(27, 30).startsWith("730") && !recordR_Q.substring(27, 30).startsWith("IVA") && !recordR_Q.substring(27, 30).startsWith("IVC"))
            return imposta;

        String cod_contr = getContr_CF();
        getDichiarante_CF();

        String contatore = "I";
        if (recordR_Q.substring(17, 18).equals("R")
            || (recordR_Q.substring(17, 18).equals("Q") && !error_0021.equals("1")))
            contatore = "- i";
        if (!recordR_Q.substring(27, 30).startsWith("730")) {
            if (recordR_Q.substring(618, 619).equals("2")) {
                if (recordR_Q.substring(616, 618).equals("03"))
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                else {
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                    imposta.addElement("  in anagrafe tributaria");
                }
            } else if (recordR_Q.substring(618, 619).equals("3")) {
                imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta errato");
            }
        } else {
            if (tipoChiamata.equals("I")) {
                contatore = "I";
                if (recordR_Q.substring(618, 619).equals("3")) {
                    imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta errato");
                }
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
                String conj_CF = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("3")) {
                    imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta errato");
                }
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
            } else {
                contatore = "- i";
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del contribuente [" + cod_contr + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
                String conj_CF = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03"))
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] risulta base di omocodice");
                    else {
                        imposta.addElement(contatore + "l codice fiscale del coniuge dichiarante [" + conj_CF + "] non risulta registrato");
                        imposta.addElement("  in anagrafe tributaria");
                    }
                }
            }
        }

        return imposta;
    }

    /**
    * Compone la sezione relativa alla dichiarazione che modifica parzialmente
    * una precedente (protocollo, certificazioni e quadri).
    *
    * @return stringa Sezione composta, vuota se non c'e' un protocollo precedente.
    *
    */
    private String controllaSostitutiva() {
        String stringa = "";
        String intestazione = "";
        String certificazioniDipendenti = "";
        String certificazioniAutonomi = "";
        String quadri = "";
        String Prot1 = "";
        String Prot2 = "";
        String listaQuadri = "";
        // "\n" for text output, "<br>" when tipoChiamata is "I"; it is put in front of every line
        // added below.
        String capo = "\n";
        if (tipoChiamata.equals("I"))
            capo = "<br>";

        // The 23-character protocol at 2133–2155 counts as absent when it is blank, "0" or all
        // zeros; any other value starts the section. In the heading it is printed untrimmed as its
        // first 17 characters, " - ", then its last 6.
        if (recordR_Q.substring(2133, 2156).trim().equals("") || recordR_Q.substring(2133, 2156).trim().equals("0")
            || recordR_Q.substring(2133, 2156).trim().equals("00000000000000000000000"))
            return stringa;

        // Prepara la testata...
        intestazione =
            capo
                + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n"
                + " protocollo "
                + recordR_Q.substring(2133, 2150)
                + " - "
                + recordR_Q.substring(2150, 2156)
                + " ed e' composta da:";

        // Costruiamo lista Certificazioni
        if ((recordR_Q.substring(2160, 2168).trim().equals("") || recordR_Q.substring(2160, 2168).trim().equals("0"))
            || (recordR_Q.substring(2160, 2168).trim().equals("00000000"))) {
        } else {
            // The 8-character count is trimmed, then right-aligned back to 8 characters, so
            // "00000012" becomes "      12".
            Prot1 = recordR_Q.substring(2160, 2168).trim();
            Prot1 = allineaNumero(Prot1, 8);
            certificazioniDipendenti = capo + "    Certificazioni lavoro dipendente e assimilati: " + Prot1;
        }

        if ((recordR_Q.substring(2168, 2176).trim().equals("") || recordR_Q.substring(2168, 2176).trim().equals("0"))
            || (recordR_Q.substring(2168, 2176).trim().equals("00000000"))) {
        } else {
            Prot2 = recordR_Q.substring(2168, 2176).trim();
            Prot2 = allineaNumero(Prot2, 8);
            certificazioniAutonomi = capo + "    Certificazioni lavoro autonomo e provvigioni : " + Prot2;
        }

        // Costruiamo lista quadri
        if (recordR_Q.substring(2156, 2157).trim().equals("1"))
            listaQuadri = "SS  ";
        // Together with the SS flag at 2156 above, each flag equal to "1" at 2157–2159 and 2177
        // adds one code. SS, ST and SV carry two trailing spaces while SX and SY carry none, and
        // the Quadri line appears only if at least one flag is set.
        if (recordR_Q.substring(2157, 2158).trim().equals("1"))
            listaQuadri += "ST  ";
        if (recordR_Q.substring(2158, 2159).trim().equals("1"))
            listaQuadri += "SV  ";
        if (recordR_Q.substring(2159, 2160).trim().equals("1"))
            listaQuadri += "SX";
        if (recordR_Q.substring(2177, 2178).trim().equals("1"))
            listaQuadri += "SY";

        if (!listaQuadri.equals(""))
            quadri = capo + "    Quadri: " + listaQuadri;

        // Parts without data are empty strings, so the result is the heading plus only the lines
        // that have values.
        stringa = intestazione + certificazioniDipendenti + certificazioniAutonomi + quadri;

        return stringa;
    }

    /**
    * Elimina dalla stringa le virgolette e le parentesi tonde.
    *
    */
    private String controllaStringa(String s) {
        char t;
        String x = "";
        int d = s.length();
        int i;
        // Character codes 34, 40 and 41 are '"', '(' and ')'; e.g. A "B" (C) becomes A B C, and an
        // empty input gives "".
        int virgolette = 34;
        int parApe = 40;
        int parChiu = 41;
        String stringa = "";

        for (i = 0; i < d; i++) {
            t = s.charAt(i);
            if (t != virgolette && t != parApe && t != parChiu)
                stringa += s.substring(i, i + 1);
        }
        return stringa;
    }

    /**
    *   Formatta la stringa in input inserendo i punti per le migliaia.
    *
    *   @param x La stringa da formattare
    *               
    */
    public String formattaImporto(String x) {
        String z = "";
        String z_Help = "";
        int l = 0;
        int j = 0;
        int l3 = 0;
        String prefisso = "";

        // x must hold at least one non-blank character, since substring(0, 1) on an empty string
        // throws StringIndexOutOfBoundsException.
        x = x.trim();
        // Prendiamo il segno dei negativi
        if (x.substring(0, 1).equals("-")) {
            prefisso = x.substring(0, 1);
            x = x.substring(1);
        }
        l = x.length();
        if (l > 3) {
            // l3 is the size of the short leading group: 7 digits give l3 1, so "1234567" becomes
            // "1" then ".234" and ".567". With l3 0 the first full group gets no dot, so "123456"
            // becomes "123.456".
            l3 = l % 3;
            if (l3 > 0)
                z_Help = x.substring(0, l3);
            int numGruppi = l / 3;
            j = 0;
            int m = l3;
            for (int i = 0; i < numGruppi; i++) {
                if (l3 == 0 && i == 0)
                    z_Help += x.substring(m, m + 3);
                else
                    z_Help += '.' + x.substring(m, m + 3);
                m += 3;
            }
        } else
            z_Help = x;

        // The sign taken off above is put back here. The "--" placeholder loses its first '-' as a
        // sign, passes through the short branch as "-", and so comes back unchanged.
        if (prefisso.equals("-"))
            z_Help = prefisso + z_Help;

        return z_Help;
    }

    /**
    * Compone il messaggio sulla scelta del 5 per mille del coniuge.
    */
     private String get5XMilleConiuge() {

        // This default has no leading space, unlike the " non espressa" of the short form below,
        // so the two paths word the missing-choice case differently.
        String messaggio = "non espressa";
        String str_Cod5xMille_C = ""; String str_CF5xMille_C = "";
        String a_Capo = "\n";
        // "<br>" for "I"; every other mode, including "P", keeps "\n".
        if(tipoChiamata.equals("I")) a_Capo = "<br>";
        if(tipoChiamata.equals("P")) a_Capo = "\n";

        // A "0" at 402 with anything but "0" at 403 returns the anomaly text at once, skipping the
        // choice lookup.
        if (recordR_Q.substring(402, 403).equals("0") && !recordR_Q.substring(403, 404).equals("0"))
                return " espressa con anomalia";

        // The choice is read only when both 2302 and 2303 are "0"; otherwise the description and
        // the code stay empty and the choice counts as not expressed.
        if (recordR_Q.substring(2302, 2303).equals("0") && recordR_Q.substring(2303, 2304).equals("0")) {
                // The 11-character beneficiary code at 2290–2300 is kept unless it is all zeros,
                // blank or "0".
                if (!recordR_Q.substring(2290, 2301).equals("00000000000") && !recordR_Q.substring(2290, 2301).trim().equals("") && !recordR_Q.substring(2290, 2301).trim().equals("0"))   
                    str_CF5xMille_C = recordR_Q.substring(2290, 2301);
                // The code at 2289 picks one of five fixed descriptions; any other value leaves it
                // empty, the same as no choice. The long texts embed a_Capo, so they break as HTML
                // or plain text to match the mode.
                if (recordR_Q.substring(2289, 2290).equals("1"))
                    str_Cod5xMille_C = "Sostegno del volontariato e delle altre organizzazioni non lucrative " + a_Capo + "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e " + a_Capo + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, " + a_Capo + "del D.Lgs. n. 460 del 1997";
                else if (recordR_Q.substring(2289, 2290).equals("2"))
                    str_Cod5xMille_C = "Finanziamento della ricerca scientifica e della universita'";
                else if (recordR_Q.substring(2289, 2290).equals("3"))
                    str_Cod5xMille_C = "Finanziamento della ricerca sanitaria";
                else if (recordR_Q.substring(2289, 2290).equals("4"))
                    str_Cod5xMille_C = "Sostegno delle attivita' sociali svolte dal comune di residenza " + a_Capo +"del contribuente";
                else if (recordR_Q.substring(2289, 2290).equals("5"))
                    str_Cod5xMille_C = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai " + a_Capo +"fini sportivi dal CONI a norma di legge che svolgono una " + a_Capo +"rilevante attivita' di interesse sociale";
        }

        // These recordP values, or call mode "E", give only the short " espressa"/" non espressa"
        // verdict instead of the description.
        if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
            if (!str_Cod5xMille_C.trim().equals(""))
			    messaggio = " espressa";
            else
                messaggio = " non espressa";
        } else {
                // Full form: the description, an empty line, then the beneficiary line; a choice
                // with no valid code still prints the label with nothing after it. In mode "I"
                // with code "3" this gives "<br>Finanziamento della ricerca sanitaria<br>
                // <br>Codice fiscale del beneficiario: " followed by the code.
                if (!str_Cod5xMille_C.trim().equals(""))
                    messaggio = a_Capo + str_Cod5xMille_C + a_Capo + " " + a_Capo +"Codice fiscale del beneficiario: "+ str_CF5xMille_C;
        }
        return messaggio;

    }


}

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
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

public class DatiRicevuta11 {
	/**
	 * Starts null. Each entry's toString is read as a 4-digit start offset, a 4-digit end offset
	 * into recordR_Q, and then a panel name. getQuadri and getQuadriUNI call leggiQuadri before
	 * iterating it.
	 */
	/**
	 * Replaced with a new Vector at the start of every leggiQuadri call, so entries never carry
	 * over between calls; it stays null until the first call.
	 */
    private Vector tabellaQuadri;
	/**
	 * Platform path separator, used only to build the path of the quadri file.
	 */
    private static String FS = File.separator;
    private String modello = "";
	/**
	 * Flag exposed through getAster; it starts false and no method shown here changes it.
	 */
    protected boolean asterisco = false;
    /**
     * Second fixed-width record; only get5XMilleConiuge reads it here, at 60–62 and 145–160, so it
     * must be at least 161 characters long when that method runs.
     */
	/**
	 * Read only at offsets 60-63 (a three-character code compared with X10 and Q20) and 145-161 (a
	 * sixteen-character field also returned whole by getCFDelegato).
	 */
	/**
	 * Starts empty, so any getter that reads it throws `StringIndexOutOfBoundsException` until it
	 * holds a record of at least 462 characters, the highest end offset used.
	 */
  /**
   * Record read only by the denomination getters for the user (columns 82–141) and the delegate
   * (columns 164–223).
   */
    /**
     * Only getFirmaINPDAP2 reads this record, at characters 445 to 452, so it must then be at
     * least 453 characters long; String.substring throws StringIndexOutOfBoundsException past the
     * end.
     */
	/**
	 * Read at fixed offsets up to 653, so it must be at least 653 characters before the P-record
	 * getters run; the empty default makes them throw.
	 */
    // ----------- Variabili
	/**
	 * Both records start empty, so any getter called before setRecordP or setRecordR_Q fails on
	 * its first substring.
	 */
    private String recordP = "";
    /**
     * Fixed-width record read by character offset; the builders index up to position 2303, so a
     * shorter string makes substring throw StringIndexOutOfBoundsException. Characters 27–29 are
     * tested against prefixes such as "730" and "IVA", and character 17 against "R" and "Q".
     */
	/**
	 * Main data record; offsets 27-30 hold the code that decides which blocks getAltriDati,
	 * getCF_incaricatiIRAP and getCF_incaricato emit.
	 */
	/**
	 * Must hold at least 1884 characters (the end offset used in `getDatiBanca`), or the
	 * `substring` calls throw `StringIndexOutOfBoundsException`.
	 */
/***************************************
* class DatiRicevuta11
*   Gestisce la modulistica, ottenendo le chiavi
*   presenti, ed inserendole in un 'vector'
*
***************************************/
  /**
   * Main declaration record: nearly every getter slices its fixed columns, and columns 27–29 hold
   * the declaration type that getErede branches on.
   */
    /**
     * Every getter slices this record, and getFirma reads up to index 2132, so the record must be
     * at least 2133 characters long before those calls.
     */
  /**
   * Every parser slices this record by absolute offsets, so it must be at least as long as the
   * highest offset read (2307 for getMod730_4); otherwise substring throws
   * StringIndexOutOfBoundsException.
   */
	/**
	 * Read at offsets up to 1238, because the second block in getQuadroAS_sezione1 ends at
	 * 1198+40. With the empty default every R/Q getter throws.
	 */
    /**
     * Main record. substring(27,30) holds the model code ("730", "UNI", "77S", "IVA", ...) that
     * chooses which sections are built, and character 17 holds the record type, tested as "R" or
     * "Q".
     */
    private String recordR_Q = "";
    /**
     * Compared with "I" (HTML "<br>" breaks), "P" and "E" in the shown code; the empty default
     * falls into the "\n" branches. controllaCF takes its own tipoChiamata parameter, which hides
     * this field inside it.
     */
	/**
	 * "I" switches line breaks to HTML <br> in get5XMilleDichiarante, and "E" forces the short
	 * espressa/non espressa wording in the three choice methods.
	 */
	/*	 
	 *	1----------------------------------- RECORD P -----------------------------------------*/
/**
 * Chooses the layout: "I" uses "<br>" and no section separator, "P" uses "\n" and no separator,
 * anything else uses "\n" with "~S". The condono lines also check for "E". The value is passed to
 * LeggiCodici as well.
 */
  /**
   * Compared with equals in both irregularity methods, so it must not be null; "I" gives "<br>"
   * breaks, while "P" or any other value gives "\n".
   */
    /**
     * "I" selects HTML output and "E" suppresses the beneficiary name in getScelta and
     * getScelta730; any other value gives plain text with ~ markers.
     */
	/**
	 * Only the value "E" is tested: it places the quadri file under a prog folder of the root,
	 * while any other value, including the empty default, places it directly under the root.
	 */
    private String tipoChiamata = "";
/**
 * Code prefix that getDatiContUnico matches slot codes against; if it is blank, that method
 * returns an empty Vector.
 */
  /**
   * Compared with "R", "V" and "S" to choose the form-code prefix for the QUADRI_C_UNI and
   * QUADRI_D_UNI keys; any other value leaves those keys empty.
   */
	/**
	 * Stored by setDatiContUnico; leggiQuadri and quadriUni take their own tipoUnico parameter,
	 * which shadows this field inside them.
	 */
    private String tipoUnico = "";
    /**
     * Only the value "1" matters: with a Q record it keeps controllaCF from switching its messages
     * to the "- i" list form.
     */
  /**
   * Cleared at the start of both irregularity methods; only getIrreg_INPDAP sets it, to "1", when
   * it meets error code 0021.
   */
    // Errori.
    private String error_0021 = "";
/**
 * Set by getDatiCont for types starting with "U": false only when no flag column selected a
 * quadro, which then adds "Non risultano quadri compilati".
 */
    private boolean senzadati = true;
	/**
	 * Overwritten with the instance returned by DiaDecoder.getInstance on every leggiDiagn call.
	 */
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
            else
                appoggio = appoggio.substring(base).trim();
        }
        // A text within base skips the loop with n still 0, so the vector holds the whole text as
        // its only element.
        if (n != base || !appoggio.equals(""))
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
                + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con" + capo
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
        // adds one code. SS, ST, SV and SX carry two trailing spaces while SY carries none, and
        // the Quadri line appears only if at least one flag is set.
        if (recordR_Q.substring(2157, 2158).trim().equals("1"))
            listaQuadri += "ST  ";
        if (recordR_Q.substring(2158, 2159).trim().equals("1"))
            listaQuadri += "SV  ";
        if (recordR_Q.substring(2159, 2160).trim().equals("1"))
            listaQuadri += "SX  ";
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
        // Leading zeros of a zero-filled field are dropped, so they get no dots.
        while (x.length() > 1 && x.startsWith("0")) x = x.substring(1);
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



	
	
	/**
	 * Reads a choice code at 2108 and a beneficiary tax code at 2109-2120, but only when both
	 * revocation flags at 2120 and 2121 are "0". The result is either a summary word or the full
	 * purpose text, depending on recordP and tipoChiamata.
	 */
	private String get5XMilleDichiarante() {
  		String valore = "non espressa";
  		String finalita = "";
  		String cfBeneficiario = "---";
  		// Any tipoChiamata other than "I" keeps the newline, because the "P" branch assigns the
  		// same value.
  		String a_capo = "\n";
  		if ( tipoChiamata.equals("I"))
  			a_capo = "<br>";
  		if ( tipoChiamata.equals("P"))
  			a_capo = "\n";
  		// Checked before the revocation flags, so this anomaly result bypasses both formatting
  		// modes below and is the only early return.
  		if ( recordR_Q.substring(1937,1938).equals("0") && !recordR_Q.substring(1938,1939).equals("0") )
  			return " espressa con anomalia";
  		// Controllo espressione/revoca scelta
   		if ( recordR_Q.substring(2120,2121).equals("0") && recordR_Q.substring(2121,2122).equals("0") ) {
  			// non ci sono revoche
   			if ( !recordR_Q.substring(2109,2120).equals("00000000000") && !recordR_Q.substring(2109,2120).trim().equals("") && !recordR_Q.substring(2109,2120).trim().equals("0") )
   				cfBeneficiario = recordR_Q.substring(2109,2120);
            // Codes 1 to 5 map to purpose texts, and the first and longer ones embed a_capo
            // breaks; any other character leaves finalita empty, which later yields "non
            // espressa".
            if ( recordR_Q.substring(2108,2109).equals("1") ) finalita = "Sostegno del volontariato e delle altre organizzazioni non lucrative " + a_capo + "di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e " + a_capo + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, " + a_capo + "del D.Lgs. n. 460 del 1997";
  			else if ( recordR_Q.substring(2108,2109).equals("2") ) finalita = "Finanziamento della ricerca scientifica e della universita'";
  			else if ( recordR_Q.substring(2108,2109).equals("3") ) finalita = "Finanziamento della ricerca sanitaria";
  			else if ( recordR_Q.substring(2108,2109).equals("4") ) finalita = "Sostegno delle attivita' sociali svolte dal comune di residenza " + a_capo + "del contribuente";
  			else if ( recordR_Q.substring(2108,2109).equals("5") ) finalita = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai " + a_capo + "fini sportivi dal CONI a norma di legge che svolgono una " + a_capo + "rilevante attivita' di interesse sociale";
  		}
  		// Formulazione di testo finale
  		if ( recordP.substring(60,63).equals("X10") || recordP.substring(60,63).equals("Q20") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
  			if ( !finalita.trim().equals("") )
        		valore = " espressa";
  			else
        		valore = " non espressa";
  		} else {
  			// Detail mode: with code 2, tipoChiamata "P" and beneficiary field "12345678901" the
  			// result is "\nFinanziamento della ricerca scientifica e della universita'\n \nCodice
  			// fiscale del beneficiario: 12345678901". A zero or blank tax code prints "---". With
  			// no choice, the initial "non espressa" is returned without the leading space.
  			if ( !finalita.trim().equals("") )
  				valore = a_capo + finalita + a_capo + " " + a_capo + "Codice fiscale del beneficiario: " + cfBeneficiario;
  		}
  		return valore;
	}

	/**
	 * Same scheme as get8XMilleDichiarante, but using flags 2280-2286 and the revocation flag at
	 * 2288. Flags are tested in order, so the first "1" wins if several are set. Unlike
	 * get5XMilleDichiarante, Q20 does not trigger summary mode here.
	 */
	private String get8XMilleConiuge() {
		String valore = "non espressa";
		String beneficiario = "";
		// Controllo espressione scelta
		if ( recordR_Q.substring(2288,2289).equals("0") ) {
			// non ci sono revoche
			if ( recordR_Q.substring(2280,2281).equals("1") ) beneficiario = "Stato";
			else if ( recordR_Q.substring(2281,2282).equals("1") ) beneficiario = "Chiesa cattolica";
			else if ( recordR_Q.substring(2282,2283).equals("1") ) beneficiario = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ( recordR_Q.substring(2283,2284).equals("1") ) beneficiario = "Assemblee di Dio in Italia";
			else if ( recordR_Q.substring(2284,2285).equals("1") ) beneficiario = "Unione delle Chiese Metodiste e Valdesi";
			else if ( recordR_Q.substring(2285,2286).equals("1") ) beneficiario = "Chiesa Evangelica Luterana in Italia";
			else if ( recordR_Q.substring(2286,2287).equals("1") ) beneficiario = "Unione Comunita' Ebraiche Italiane";
		}
		// Summary wording applies to X10, a "2000" prefix or call type E.
		if ( recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
			if ( !beneficiario.trim().equals("") )
				valore = "espressa";
			else
				valore = "non espressa";
		} else {
			// Otherwise the beneficiary name itself is returned, or "non espressa" when no flag
			// was set.
			if ( !beneficiario.trim().equals("") )
				valore = beneficiario;
		}
		return valore;
	}

	/**
	 * Scans the one-character flags at 2099-2105 and takes the first one equal to "1", but only if
	 * the revocation flag at 2107 is "0". Otherwise the result stays "non espressa".
	 */
	private String get8XMilleDichiarante() {
		String valore = "non espressa";
		String beneficiario = "";
		// Controllo espressione/revoca scelta
		if ( recordR_Q.substring(2107,2108).equals("0") ) {
			// non ci sono revoche
			if ( recordR_Q.substring(2099,2100).equals("1") ) beneficiario = "Stato";
			else if ( recordR_Q.substring(2100,2101).equals("1") ) beneficiario = "Chiesa cattolica";
			else if ( recordR_Q.substring(2101,2102).equals("1") ) beneficiario = "Unione Chiese cristiane avventiste del 7mo giorno";
			else if ( recordR_Q.substring(2102,2103).equals("1") ) beneficiario = "Assemblee di Dio in Italia";
			else if ( recordR_Q.substring(2103,2104).equals("1") ) beneficiario = "Unione delle Chiese Metodiste e Valdesi";
			else if ( recordR_Q.substring(2104,2105).equals("1") ) beneficiario = "Chiesa Evangelica Luterana in Italia";
			else if ( recordR_Q.substring(2105,2106).equals("1") ) beneficiario = "Unione Comunita' Ebraiche Italiane";
		}
		if ( recordP.substring(60,63).equals("X10") || recordP.substring(145,161).trim().startsWith("2000") || tipoChiamata.equals("E") ) {
			if ( !beneficiario.trim().equals("") )
				valore = "espressa";
			else
				valore = "non espressa";
		} else {
			if ( !beneficiario.trim().equals("") )
				valore = beneficiario;
		}
		return valore;
	}

	/**
	 * Builds extra lines whose set depends on the code at 27-30: U50 gives one line, U61 one line,
	 * U60 five lines, and any other code an empty Vector.
	 */
	public Vector getAltriDati() {
		Vector altriDati = new Vector();
		String grandiContrib = "NO";
		String onlus = "---";
		String onlusType = "---";
		String code = "---";
		String qCessaz = "NO";
		String dataCessaz = "---";
  		if ( recordR_Q.substring(2170,2171).trim().equals("1") )
  			grandiContrib = "SI";
  		// The ONLUS value accepts 1 to 3 while the subject type below accepts only 1 or 2, so a
  		// "3" appears on the U61 line but prints "---" on the U60 line.
  		if ( recordR_Q.substring(2166,2167).trim().equals("1") || recordR_Q.substring(2166,2167).trim().equals("2") || recordR_Q.substring(2166,2167).trim().equals("3") )
  			onlus = recordR_Q.substring(2166,2167);
  		if ( recordR_Q.substring(2166,2167).trim().equals("1") || recordR_Q.substring(2166,2167).trim().equals("2") )
  			onlusType = recordR_Q.substring(2166,2167);
  		// Two-character sector code; an empty, "0" or "00" value becomes "---".
  		if ( !recordR_Q.substring(2167,2169).trim().equals("") && !recordR_Q.substring(2167,2169).trim().equals("00") && !recordR_Q.substring(2167,2169).trim().equals("0")  )
			code = recordR_Q.substring(2167,2169);
  		if ( recordR_Q.substring(2169,2170).trim().equals("1") )
  			qCessaz = "SI";
		// The six characters at 2160 are read as YYMMDD and reordered to DD/MM/20YY, so the
		// century is always printed as 20.
		if ( !recordR_Q.substring(2160,2166).trim().equals("") && !recordR_Q.substring(2160,2166).trim().equals("000000")  && !recordR_Q.substring(2160,2166).trim().equals("0") )
			dataCessaz = recordR_Q.substring(2164,2166) + "/" + recordR_Q.substring(2162,2164) + "/20" + recordR_Q.substring(2160,2162);
  		// U60 passes both this test and the block below, so it gets the large-taxpayer line first.
  		if ( recordR_Q.substring(27,30).equals("U50") || recordR_Q.substring(27,30).equals("U60") )
  			altriDati.addElement( "Grandi contribuenti: " + grandiContrib ) ;
  		if ( recordR_Q.substring(27,30).equals("U61") )
  			altriDati.addElement( "ONLUS: " + onlus + "   Settore di attivita': " + code ) ;
  		if ( recordR_Q.substring(27,30).equals("U60") ) {
  			altriDati.addElement( "ONLUS - Tipo soggetto: " + onlusType + "   Settore di attivita': " + code ) ;
  			altriDati.addElement( "Cessazione tassazione di gruppo:" ) ;
  			altriDati.addElement( "  - Quadro NI: " + qCessaz ) ;
  			altriDati.addElement( "  - Data     : " + dataCessaz ) ;
  		}
  		return altriDati;
	}

	/**
	 * Reads an eleven-character tax code at 392-403 and a sixty-character name at 403-463, both
	 * trimmed.
	 */
	private Vector getAmministrazioneAppartenenza() {
	    String cf = "---";
	    String den = "---";
  		if ( !recordR_Q.substring(392,403).trim().equals("") && !recordR_Q.substring(392,403).trim().equals("0") )
			cf = recordR_Q.substring(392,403).trim();
  		if ( !recordR_Q.substring(403,463).trim().equals("") )
			den = recordR_Q.substring(403,463).trim();
  		Vector vret = new Vector(), vret2 = new Vector();
  		// Names longer than 39 characters go through aggiustaDenom. Only its first two elements
  		// are printed; the second is indented by 17 spaces, the length of "Denominazione  : ", so
  		// it lines up under the first.
  		if ( den.length() > 39 )
  			vret2 = aggiustaDenom(den, 39);
  		else
  			vret2.addElement(den);
  		vret.addElement("Denominazione  : " + vret2.elementAt(0));
  		if ( vret2.size() > 1 )
  			vret.addElement("                 " + vret2.elementAt(1));
  		vret.addElement("Codice fiscale : " + cf);
  		return vret;
	}

	/**
	 * Same layout as getAmministrazioneAppartenenza, with the tax code at 38-54 (16 characters),
	 * the name at 246-306, the INPDAP code at 89-96 and the MEF code at 96-103. It always returns
	 * four or five lines.
	 */
	private Vector getAmministrazioneDichiarante() {
	    String cf = "---";
	    String den = "---";
	    String cMEF = "---";
	    String cINPDAP = "---";
  		if ( !recordR_Q.substring(38,54).trim().equals("") && !recordR_Q.substring(38,54).trim().equals("0") )
			cf = recordR_Q.substring(38,54).trim();
  		if ( !recordR_Q.substring(246,306).trim().equals("") )
			den = recordR_Q.substring(246,306).trim();
  		if ( !recordR_Q.substring(96,103).trim().equals("") && !recordR_Q.substring(96,103).trim().equals("0") )
			cMEF = recordR_Q.substring(96,103).trim();
  		if ( !recordR_Q.substring(89,96).trim().equals("") && !recordR_Q.substring(89,96).trim().equals("0") )
			cINPDAP = recordR_Q.substring(89,96).trim();
  		Vector vret = new Vector(), vret2 = new Vector();
  		if ( den.length() > 39 )
  			vret2 = aggiustaDenom(den, 39);
  		else
  			vret2.addElement(den);
  		vret.addElement("Denominazione  : " + vret2.elementAt(0));
  		if ( vret2.size() > 1 )
  			vret.addElement("                 " + vret2.elementAt(1));
  		vret.addElement("Codice fiscale : " + cf);
  		vret.addElement("Codice INPDAP  : " + cINPDAP);
  		vret.addElement("Codice MEF     : " + cMEF);
  		return vret;
	}

	/**
	 * The flag at 2249 selects one of four layouts; any other value, including blank, yields an
	 * empty Vector.
	 */
	private Vector getAssistenzaFiscale() {
		Vector vret = new Vector();
		String tip = recordR_Q.substring(2249, 2250).trim();
		String cf = "---";
		String cfCAF = "---";
 		// The same 2250-2266 field is printed as the person's own code for types 1 and 3 and as
 		// the responsible person's code for types 2 and 4.
 		if ( !recordR_Q.substring(2250, 2266).trim().equals("") && !recordR_Q.substring(2250, 2266).trim().equals("0") && !recordR_Q.substring(2250, 2266).trim().equals("0000000000000000") )
 			cf = recordR_Q.substring(2250, 2266).trim();
 		if ( !recordR_Q.substring(2266, 2277).trim().equals("") && !recordR_Q.substring(2266, 2277).trim().equals("0") && !recordR_Q.substring(2266, 2277).trim().equals("00000000000") )
 			cfCAF = recordR_Q.substring(2266, 2277).trim();
 		if ( tip.equals("1") ) {
 			vret.addElement("Assistenza fiscale prestata dal sostituto ");
 			vret.addElement("Codice fiscale  : " + cf);
 		} else if ( tip.equals("2") ) {
 			vret.addElement("Assistenza fiscale prestata da un CAF ");
 			vret.addElement("Codice fiscale del CAF : " + cfCAF);
 			vret.addElement("Codice fiscale del responsabile  : " + cf);
 		} else if ( tip.equals("3") ) {
 			vret.addElement("Assistenza fiscale prestata da un professionista ");
 			vret.addElement("Codice fiscale  : " + cf);
 		} else if ( tip.equals("4") ) {
 			vret.addElement("Assistenza fiscale prestata da una Associazione professionale");
 			vret.addElement("Codice fiscale dell'Associazione : " + cfCAF);
 			vret.addElement("Codice fiscale del responsabile  : " + cf);
 		}
  		return vret;
	}

	public boolean getAster() {
		return asterisco;
	}

	/**
	 * Returns an empty string rather than "---" when the one-character field at 1884 is blank or
	 * "0".
	 */
	private String getCentroServizio() {
		String valore = "";
		String meseServ = "";
 		if ( !recordR_Q.substring(1884, 1885).trim().equals("") && !recordR_Q.substring(1884, 1885).trim().equals("0"))
 			meseServ = recordR_Q.substring(1884, 1885).trim();
 		if ( !meseServ.equals("") )
 			valore = "Codice del centro di servizio: " + meseServ;
  		return valore;
	}

	/**
	 * Always returns four lines; the label for the second code spans three of them.
	 */
	private Vector getCertifTribut() {
		String cf = "---";
		String cfSogg = "---";
 		if ( !recordR_Q.substring(337, 353).trim().equals("") && !recordR_Q.substring(337, 353).trim().equals("0") )
 			cfSogg = recordR_Q.substring(337, 353).trim();
 		if ( !recordR_Q.substring(321, 337).trim().equals("") && !recordR_Q.substring(321, 337).trim().equals("0") )
 			cf = recordR_Q.substring(321, 337).trim();
 		Vector vret = new Vector();
		vret.addElement("Codice fiscale del professionista : " + cf );
	    vret.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
		vret.addElement("certificatore  che ha predisposto la dichiarazione  e ");
	    vret.addElement("tenuto le scritture contabili : " + cfSogg);
  		return vret;
	}

	/**
	 * Eleven-character field at 1847-1858, returned untrimmed when present.
	 */
	public String getCF_Fusione() {
		String valore = "---";
 		if ( !recordR_Q.substring(1847, 1858).trim().equals("") && !recordR_Q.substring(1847, 1858).trim().equals("00000000000") && !recordR_Q.substring(1847, 1858).trim().equals("0") )
 			valore = recordR_Q.substring(1847, 1858);
 		return valore;
	}

	/**
	 * Reads five consecutive sixteen-character codes at 1890-1970 and their one-character subject
	 * types at 1970-1974, pairing slot n with type n. Types 1 to 4 are kept, prefixed with two
	 * spaces; anything else prints "---". The five lines are always emitted, preceded by the
	 * attestation line only when the code at 27-30 starts with "U6".
	 */
	public Vector getCF_incaricatiIRAP() {
		Vector v = new Vector();
		String cf1 = "---", cf2 = "---", cf3 = "---", cf4 = "---", cf5 = "---";
		String sogg1 = "---", sogg2 = "---", sogg3 = "---", sogg4 = "---", sogg5 = "---";
		String attest = "NO";
		if ( recordR_Q.substring(2171,2172).trim().equals("1") )
			attest = "SI";
		if ( !recordR_Q.substring(1890, 1906).trim().equals("") && !recordR_Q.substring(1890, 1906).trim().equals("0000000000000000") && !recordR_Q.substring(1890, 1906).trim().equals("0"))
 			cf1 = recordR_Q.substring(1890, 1906);
		if ( !recordR_Q.substring(1906, 1922).trim().equals("") && !recordR_Q.substring(1906, 1922).trim().equals("0000000000000000") && !recordR_Q.substring(1906, 1922).trim().equals("0"))
 			cf2 = recordR_Q.substring(1906, 1922);
		if ( !recordR_Q.substring(1922, 1938).trim().equals("") && !recordR_Q.substring(1922, 1938).trim().equals("0000000000000000") && !recordR_Q.substring(1922, 1938).trim().equals("0"))
 			cf3 = recordR_Q.substring(1922, 1938);
		if ( !recordR_Q.substring(1938, 1954).trim().equals("") && !recordR_Q.substring(1938, 1954).trim().equals("0000000000000000") && !recordR_Q.substring(1938, 1954).trim().equals("0"))
 			cf4 = recordR_Q.substring(1938, 1954);
		if ( !recordR_Q.substring(1954, 1970).trim().equals("") && !recordR_Q.substring(1954, 1970).trim().equals("0000000000000000") && !recordR_Q.substring(1954, 1970).trim().equals("0"))
 			cf5 = recordR_Q.substring(1954, 1970);
 		if ( recordR_Q.substring(1970, 1971).trim().equals("1") || recordR_Q.substring(1970, 1971).trim().equals("2") || recordR_Q.substring(1970, 1971).trim().equals("3") || recordR_Q.substring(1970, 1971).trim().equals("4") )
 			sogg1 = "  " + recordR_Q.substring(1970, 1971);
 		if ( recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") || recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4") )
 			sogg2 = "  " + recordR_Q.substring(1971, 1972);
 		if ( recordR_Q.substring(1972, 1973).trim().equals("1") || recordR_Q.substring(1972, 1973).trim().equals("2") || recordR_Q.substring(1972, 1973).trim().equals("3") || recordR_Q.substring(1972, 1973).trim().equals("4") )
 			sogg3 = "  " + recordR_Q.substring(1972, 1973);
 		if ( recordR_Q.substring(1973, 1974).trim().equals("1") || recordR_Q.substring(1973, 1974).trim().equals("2") || recordR_Q.substring(1973, 1974).trim().equals("3") || recordR_Q.substring(1973, 1974).trim().equals("4") )
 			sogg4 = "  " + recordR_Q.substring(1973, 1974);
 		if ( recordR_Q.substring(1974, 1975).trim().equals("1") || recordR_Q.substring(1974, 1975).trim().equals("2") || recordR_Q.substring(1974, 1975).trim().equals("3") || recordR_Q.substring(1974, 1975).trim().equals("4") )
 			sogg5 = "  " + recordR_Q.substring(1974, 1975);
		if ( recordR_Q.substring(27, 30).startsWith("U6") )
	 		v.addElement("Attestazione: " + attest);
 		v.addElement("Soggetto: " + sogg1 + "     Codice fiscale: " + cf1);
 	    v.addElement("Soggetto: " + sogg2 + "     Codice fiscale: " + cf2);
 		v.addElement("Soggetto: " + sogg3 + "     Codice fiscale: " + cf3);
 		v.addElement("Soggetto: " + sogg4 + "     Codice fiscale: " + cf4);
 		v.addElement("Soggetto: " + sogg5 + "     Codice fiscale: " + cf5);
 		return v;
	}

	/**
	 * Reuses the first two IRAP slots with their roles reversed: slot two (1906) with its type at
	 * 1971 is the revision officer, and slot one (1890) is the board chairman. Lines are produced
	 * only when the code at 27-30 starts with "77"; otherwise the Vector is empty.
	 */
	public Vector getCF_incaricato() {
		Vector v = new Vector();
		String cf1 = "---";
		String cf2 = "---";
		String sogg = "---";
		if ( !recordR_Q.substring(1906, 1922).trim().equals("") && !recordR_Q.substring(1906, 1922).trim().equals("0000000000000000") && !recordR_Q.substring(1906, 1922).trim().equals("0"))
 			cf1 = recordR_Q.substring(1906, 1922);
		if ( !recordR_Q.substring(1890, 1906).trim().equals("") && !recordR_Q.substring(1890, 1906).trim().equals("0000000000000000") && !recordR_Q.substring(1890, 1906).trim().equals("0"))
 			cf2 = recordR_Q.substring(1890, 1906);
 		if ( recordR_Q.substring(1971, 1972).trim().equals("1") || recordR_Q.substring(1971, 1972).trim().equals("2") || recordR_Q.substring(1971, 1972).trim().equals("3") || recordR_Q.substring(1971, 1972).trim().equals("4") )
 			sogg = recordR_Q.substring(1971, 1972);
		if ( recordR_Q.substring(27, 30).startsWith("77") )
		{
			v.addElement("Codice fiscale dell'incaricato della relazione di");
			v.addElement("revisione: " + cf1 + "      Soggetto: " + sogg);
			v.addElement("Codice fiscale del presidente del collegio");
			v.addElement("sindacale: " + cf2);
		}
	 	return v;
	}

	/**
	 * Returns the sixteen characters at 145-161 of recordP untrimmed, with no absence check.
	 */
	private String getCFDelegato() {
		String valore = "";
 		return recordP.substring(145, 161);
	}

	/**
	 * Sixteen-character field treated as absent when blank, all sixteen zeros, or eleven zeros
	 * followed by spaces.
	 */
	private String getCFNotificazione() {
		String valore = "---";
 		if ( !recordR_Q.substring(1831, 1847).trim().equals("") && !recordR_Q.substring(1831, 1847).trim().equals("0000000000000000") && !recordR_Q.substring(1831, 1847).trim().equals("00000000000") )
 			valore = recordR_Q.substring(1831, 1847);
 		return valore;
	}

	



	/**
	 * The offsets work out to `substring(63, 79)`, the 16 characters ending at offset 78; the
	 * value is returned untrimmed.
	 */
	private String getCFUtente() {
		String cf_utente = "";
		cf_utente = recordP.substring(78+1-16, 78+1-16+16);
		return cf_utente;
	}
	
	/*      2  -------------------------------------- RECORD R - Q -----------------------------------------*/
	private String getCod_Att() {
		// Six characters at offsets 1863 to 1869, trimmed, so a blank field yields an empty
		// string.
		String piva = "";
		piva = recordR_Q.substring(1863, 1869).trim();
		return piva;
	}	
		
	/**
	 * Sixteen characters at offsets 38 to 54, trimmed of padding.
	 */
	private String getContr_CF() {
		String codice_fiscale = "";
		codice_fiscale = recordR_Q.substring(38, 54).trim();
		return codice_fiscale;
	}

	/**
	 * Picks the heading for the subject section from the three-character code at offsets 27 to 30,
	 * and falls back to the contributor heading when no code matches. Two-line headings are joined
	 * with `<br>`, so the result is meant for HTML output.
	 */
	private String getContr_Dic() {
		String Titolo_Contr = "Dati del contribuente";
		String Soggetto_Dicharaz = "Dati del sostituto";
		String Dichiarante = "Dati del dichiarante";
		String Dichiarante_III = "d'imposta";
		String Societa = "Dati della società";
		String Societa_Associazione = "o associazione";
		String Societa_Consolidante = "Dati della società";
		String Societa_Cons = "o ente consolidante";
		String Dic_Sog_ente = "Dati della società o ente";
		
		String dic = "";
		dic = Titolo_Contr;
        // The tests run in sequence and a later match overwrites an earlier one. The codes tested
        // (`730`, `U50`, `77`…, `U6`…, `CCN`…, `CTR`…) cannot overlap, so at most one of them
        // applies.
        if (recordR_Q.substring(27, 30).equals("730"))
            dic = Dichiarante;
        if (recordR_Q.substring(27, 30).equals("U50"))
            dic = new StringBuffer(String.valueOf(Societa)).append("<br>").append(Societa_Associazione).toString();
        if (recordR_Q.substring(27, 30).startsWith("77"))
            dic = new StringBuffer(String.valueOf(Soggetto_Dicharaz)).append("<br>").append(Dichiarante_III).toString();
        if (recordR_Q.substring(27, 30).startsWith("U6"))
            dic = Dic_Sog_ente;
        if (recordR_Q.substring(27, 30).startsWith("CCN")
        || recordR_Q.substring(27, 30).startsWith("CTR"))
            dic = new StringBuffer(String.valueOf(Societa_Consolidante)).append("<br>").append(Societa_Cons).toString();

        return dic;
	}

	/**
	 * Returns the 11 characters at offsets 247 to 258 untrimmed. When that field is blank, `"0"`
	 * or eleven zeros, the result is `"---"` instead.
	 */
	private String getContr_Piva() {
		String p_iva = "---";
		if (!recordR_Q.substring(247, 258).trim().equals("")) {
			if (!recordR_Q.substring(247, 258).trim().equals("0")) {
				if ((!recordR_Q.substring(247, 258).trim().equals("00000000000"))) {
				p_iva = recordR_Q.substring(247, 258);
				}
			}
		}
		// A missing value becomes an empty string rather than `"---"` when the five-character code
		// at offsets 27 to 32 is `DEF03` or `DEP03`.
		if (p_iva.equals("---") && recordR_Q.substring(27,32).equals("DEF03")) {
			p_iva = "";
		}
		if (p_iva.equals("---") && recordR_Q.substring(27,32).equals("DEP03")) {
			p_iva = "";
		}
		return p_iva;
	}

	/**
	 * Sixty characters at offsets 77 to 137, returned with their padding so the width stays fixed.
	 */
	private String getContr_Denom() {
		String contr = "";
		contr = recordR_Q.substring(77, 137);
		return contr;
	}

	/**
	 * Builds the production date plus an optional version suffix. The date and version come from
	 * `recordP` by default, but fields in `recordR_Q` can override them.
	 */
	private String getDataProduzioneRicev() {
		String data = "";
		// Reorders the yyyymmdd field at offsets 52 to 60 into dd/mm/yyyy; for example,
		// `"20030415"` becomes `"15/04/2003"`.
		String produzione = new StringBuffer(String.valueOf(recordP.substring(58, 60))).append("/").append(recordP.substring(56, 58)).append("/").append(recordP.substring(52, 56)).toString();
	    String versione = recordP.substring(460, 462).trim();
	    String app;
	    // When the flag at offset 1810 is `"1"`, the `recordP` version is ignored. The version
	    // comes from offsets 1811 to 1813 and is always appended, even when blank, which leaves
	    // the text ending in `"versione n. "`.
	    if (recordR_Q.substring(1810, 1811).equals("1"))
	    {
	        String ver_imp = recordR_Q.substring(1811, 1813).trim();
	        app = new StringBuffer(String.valueOf(data)).append(produzione).append("  versione n. ").append(ver_imp).toString();
	    } else
	    {
	        // a valid decorrenza date replaces the production date and its version
	        if (!recordR_Q.substring(1813, 1821).trim().equals("") && !recordR_Q.substring(1813, 1821).trim().equals("00000000")) {
	            produzione = new StringBuffer(String.valueOf(recordR_Q.substring(1819, 1821))).append("/").append(recordR_Q.substring(1817, 1819)).append("/").append(recordR_Q.substring(1813, 1817)).toString();
	            versione = "";
	            // Once the replacement date is used, the `recordP` version is dropped, so only the
	            // version at offsets 1811 to 1813 can appear.
	            if (!recordR_Q.substring(1811, 1813).trim().equals(""))
	                versione = recordR_Q.substring(1811, 1813).trim();
	        }
	        // An empty version means the result is the bare date with no `"versione n."` label.
	        if (versione.equals(""))
	            app = new StringBuffer(String.valueOf(data)).append(produzione).toString();
	        else
	            app = new StringBuffer(String.valueOf(data)).append(produzione).append("  versione n. ").append(versione).toString();
	    }
	    return app;
	}	
	
	/**
	 * Returns the option lines in display order, with empty strings as spacer lines. Each option
	 * reads a one-character flag from offsets 406 to 417, one flag per offset in sequence. A flag
	 * of `"1"` shows the selected marker and anything else shows `"|_|"`.
	 */
	private Vector getDatiAdesione() {
		Vector v = new Vector();
		String vuoto = "";
		String X = "";
		String bOnn = "~2";
		String bOff = "~1";
		
		// The defaults are the `~2`/`~1` markers. For example, `"I"` makes the marker
		// `"|<strong>X</strong>|"`, `"P"` makes it `"|X|"`, and any other value makes it
		// `"|~2X~1|"`.
		if (tipoChiamata.equals("I")) {
			bOnn = "<strong>";
			bOff = "</strong>";
		}
		if (tipoChiamata.equals("P")) {
			bOnn = "";
			bOff = "";
		}
	    // marker for a selected option
	    X = new StringBuffer("|").append(bOnn).append("X").append(bOff).append("|").toString();
	    
		// Unselected marker; it gets no highlight markup, whatever `tipoChiamata` holds.
		String o = "|_|";
		String impresa = "";
		String autonomo = "";
		
		// `impresa` and `autonomo` are reused as scratch holders for each flag pair below, so each
		// value must be set right before the line that prints it.
		if (recordR_Q.substring(406, 407).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(407, 408).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		// Only the spacing between labels differs by call type; the flags shown are the same.
		if (tipoChiamata.equals("I")) 			
				v.addElement(new StringBuffer("Categoria di redditi: Impresa ").append(impresa).append("  Lavoro autonomo ").append(autonomo).toString());
			else
				v.addElement(new StringBuffer("Categoria di redditi:   Impresa ").append(impresa).append("   Lavoro autonomo ").append(autonomo).toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(408, 409).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" A").append(bOff).append("      Ricavi o compensi 2001 dichiarati in misura").toString());
		v.addElement("           adeguata o che non necessitano di adeguamento");
		v.addElement(vuoto);
		if (recordR_Q.substring(409, 410).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" B").append(bOff).append("      Adeguamento ai sensi dell'art.7 legge 289/02").toString());
		v.addElement(vuoto);
		// Options C and D each read two flags, at offsets 410/411 and 412/413. The first flag goes
		// on the `/IVA` line and the second on the `/IIDD` line.
		if (recordR_Q.substring(410, 411).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(411, 412).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" C/IVA").append(bOff).append("  Adeguamento ai sensi dell'art.8 legge 289/02").toString());
		v.addElement(new StringBuffer(String.valueOf(autonomo)).append(bOnn).append(" C/IIDD").append(bOff).append(" ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(412, 413).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		if (recordR_Q.substring(413, 414).trim().equals("1"))
		    autonomo = X;
		else
		    autonomo = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" D/IVA").append(bOff).append("  Adeguamento ai sensi dell'art.9 legge 289/02").toString());
		v.addElement(new StringBuffer(String.valueOf(autonomo)).append(bOnn).append(" D/IIDD").append(bOff).append(" ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(414, 415).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" E").append(bOff).append("      Adeguamento ai sensi dell'art.16 legge 289/02").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(415, 416).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" F").append(bOff).append("      Adeguamento per altra definizione ").toString());
		v.addElement(vuoto);
		if (recordR_Q.substring(416, 417).trim().equals("1"))
		    impresa = X;
		else
		    impresa = o;
	    v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" G").append(bOff).append("      Adeguamento ai sensi degli art. 2, comma 52,").toString());
	    v.addElement("           legge 350/03 ");
	    v.addElement(vuoto);
	    if (recordR_Q.substring(417, 418).trim().equals("1"))
	    	impresa = X;
		else
		    impresa = o;
		v.addElement(new StringBuffer(String.valueOf(impresa)).append(bOnn).append(" H").append(bOff).append("      Adeguamento previo versamento").toString());
		return v;
	}

	/**
	 * Returns a header line plus up to four payment rows. The rows come from 34-character blocks
	 * starting at offsets 418, 452, 486 and 520. Each block holds a 16-character amount, an
	 * 8-character ddmmyyyy date and two 5-character fields. A block that is blank or all zeros
	 * adds no row, so the result can hold only the header.
	 */
	private Vector getDatiAdesioneVersamenti() {
	    Vector v = new Vector();
	    if (tipoChiamata.equals("I"))
	    	v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
	    else
	    	v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
	    // Defaults printed when a field is missing. They are reassigned before every later block
	    // so values from one block never leak into the next.
	    String imp = " --- ";
	    String dat = " --- ";
	    String cab = " --- ";
	    String Aimp = "";
	    String Adat = "    ---   ";
	    String Acab = "";
	    // Amounts of exactly `"0"` or `"00000"` after trimming count as missing and leave `Aimp`
	    // empty before alignment.
	    if (!recordR_Q.substring(418, 452).trim().equals("")) {
	    	if (!recordR_Q.substring(418, 452).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(418, 434).trim().equals("")) {
	    			if (!recordR_Q.substring(418, 434).trim().equals("00000")) {
	    				if (!recordR_Q.substring(418, 434).trim().equals("0"))
	    					Aimp = recordR_Q.substring(418, 434).trim();
	    			}
	    		}
	    		// `allineaImporto` formats the amount to width 16. If its trimmed result is exactly
	    		// `"0,00"`, that is replaced further down by padded dashes.
	    		imp = allineaImporto(Aimp.equals("") ? "0" : Aimp, 16);

	    		// An eight-character date such as `"15042003"` is shown as `"15/04/2003"`; a
	    		// missing date keeps the padded `"---"` so the columns stay aligned.
	    		if (!recordR_Q.substring(434, 442).trim().equals("")) {
	    			if (!recordR_Q.substring(434, 442).trim().equals("00000")) {
	    				if (!recordR_Q.substring(434, 442).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(434, 436).trim())).append("/").append(recordR_Q.substring(436, 438).trim()).append("/").append(recordR_Q.substring(438, 442).trim()).toString();
	    			}
	    		}
	    		// The field at offsets 442 to 447 is printed in the third column, under the
	    		// `"Azienda"` heading.
	    		if (!recordR_Q.substring(442, 447).trim().equals("")) {
	    			if (!recordR_Q.substring(442, 447).trim().equals("00000")) {
	    				if (!recordR_Q.substring(442, 447).trim().equals("0"))
	    					dat = recordR_Q.substring(442, 447).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(447, 452).trim().equals("")) {
	    			if (!recordR_Q.substring(447, 452).trim().equals("00000")) {
	    				if (!recordR_Q.substring(447, 452).trim().equals("0"))
	    					cab = recordR_Q.substring(447, 452).trim();
	    			}
	    		}
	    		// Swaps an aligned zero amount for dashes padded to the same width, keeping the
	    		// following columns in place.
	    		if (imp.trim().equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		// Rows for `"I"` get a five-space indent; the header for `"I"` puts its spacing
	    		// after the labels instead.
	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    // Resets all row fields except `cab`'s raw source before the second block. `Acab` is never
	    // reset because it is never used.
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(452, 486).trim().equals("")) {
	    	if (!recordR_Q.substring(452, 486).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(452, 468).trim().equals("")) {
	    			if (!recordR_Q.substring(452, 468).trim().equals("00000")) {
	    				if (!recordR_Q.substring(452, 468).trim().equals("0"))
	    					Aimp = recordR_Q.substring(452, 468).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp.equals("") ? "0" : Aimp, 16);
	    		if (!recordR_Q.substring(468, 476).trim().equals("")) {
	    			if (!recordR_Q.substring(468, 476).trim().equals("00000")) {
	    				if (!recordR_Q.substring(468, 476).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(468, 470).trim())).append("/").append(recordR_Q.substring(470, 472).trim()).append("/").append(recordR_Q.substring(472, 476).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(476, 481).trim().equals("")) {
	    			if (!recordR_Q.substring(476, 481).trim().equals("00000")) {
	    				if (!recordR_Q.substring(476, 481).trim().equals("0"))
	    					dat = recordR_Q.substring(476, 481).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(481, 486).trim().equals("")) {
	    			if (!recordR_Q.substring(481, 486).trim().equals("00000")) {
	    				if (!recordR_Q.substring(481, 486).trim().equals("0"))
	    					cab = recordR_Q.substring(481, 486).trim();
	    			}
	    		}
	    		if (imp.trim().equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(486, 520).trim().equals("")) {
	    	if (!recordR_Q.substring(486, 520).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(486, 502).trim().equals("")) {
	    			if (!recordR_Q.substring(486, 502).trim().equals("00000")) {
	    				if (!recordR_Q.substring(486, 502).trim().equals("0"))
	    					Aimp = recordR_Q.substring(486, 502).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp.equals("") ? "0" : Aimp, 16);
	    		if (!recordR_Q.substring(502, 510).trim().equals("")) {
	    			if (!recordR_Q.substring(502, 510).trim().equals("00000")) {
	    				if (!recordR_Q.substring(502, 510).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(502, 504).trim())).append("/").append(recordR_Q.substring(504, 506).trim()).append("/").append(recordR_Q.substring(506, 510).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(510, 515).trim().equals("")) {
	    			if (!recordR_Q.substring(510, 515).trim().equals("00000")) {
	    				if (!recordR_Q.substring(510, 515).trim().equals("0"))
	    					dat = recordR_Q.substring(510, 515).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(515, 520).trim().equals("")) {
	    			if (!recordR_Q.substring(515, 520).trim().equals("00000")) {
	    				if (!recordR_Q.substring(515, 520).trim().equals("0"))
	    					cab = recordR_Q.substring(515, 520).trim();
	    			}
	    		}
	    		if (imp.trim().equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);
	    		}
	    	}
	    }
	    imp = " --- ";
	    dat = " --- ";
	    cab = " --- ";
	    Aimp = "";
	    Adat = "    ---   ";
	    if (!recordR_Q.substring(520, 554).trim().equals("")) {
	    	if (!recordR_Q.substring(520, 554).trim().equals("0000000000000000000000000000000000")) {
	    		if (!recordR_Q.substring(520, 536).trim().equals("")) {
	    			if (!recordR_Q.substring(520, 536).trim().equals("00000")) {
	    				if (!recordR_Q.substring(520, 536).trim().equals("0"))
	    					Aimp = recordR_Q.substring(520, 536).trim();
	    			}
	    		}
	    		imp = allineaImporto(Aimp.equals("") ? "0" : Aimp, 16);
	    		if (!recordR_Q.substring(536, 544).trim().equals("")) {
	    			if (!recordR_Q.substring(536, 544).trim().equals("00000")) {
	    				if (!recordR_Q.substring(536, 544).trim().equals("0"))
	    					Adat = new StringBuffer(String.valueOf(recordR_Q.substring(536, 538).trim())).append("/").append(recordR_Q.substring(538, 540).trim()).append("/").append(recordR_Q.substring(540, 544).trim()).toString();
	    			}
	    		}
	    		if (!recordR_Q.substring(544, 549).trim().equals("")) {
	    			if (!recordR_Q.substring(544, 549).trim().equals("00000")) {
	    				if (!recordR_Q.substring(544, 549).trim().equals("0"))
	    					dat = recordR_Q.substring(544, 549).trim();
	    			}
	    		}
	    		if (!recordR_Q.substring(549, 554).trim().equals("")) {
	    			if (!recordR_Q.substring(549, 554).trim().equals("00000")) {
	    				if (!recordR_Q.substring(549, 554).trim().equals("0"))
	    					cab = recordR_Q.substring(549, 554).trim();
	    			}
	    		}
	    		if (imp.trim().equals("0,00"))
	    			imp = "                ---";
	    		String primo = new StringBuffer(String.valueOf(imp)).append("  ").append(Adat).append("   ").append(dat).append("       ").append(cab).toString();

	    		if (tipoChiamata.equals("I")) {
	    			v.addElement(new StringBuffer("     ").append(primo).toString());
	    		} else {
	    			v.addElement(primo);    			
	    		}
	    	}
	    }
	    return v;
	}	
	
	/**
	 * Returns an empty string when all three fields at offsets 1869 to 1884 are blank. Otherwise
	 * it returns one line built from them.
	 */
	private String getDatiBanca() {
		String banca = "";
		String palego = "---";
		String cl = "---";
		String acc = "---";
		if (!recordR_Q.substring(1869, 1876).trim().equals("") || !recordR_Q.substring(1876, 1879).trim().equals("")
				|| !recordR_Q.substring(1879, 1884).trim().equals("")) {
			// The field at offsets 1876 to 1879 is printed as is, even when blank. The other two
			// fields fall back to `"---"` when blank.
			String al = recordR_Q.substring(1876, 1879).trim();
			if (!recordR_Q.substring(1869, 1876).trim().equals(""))
				cl = recordR_Q.substring(1869, 1876).trim();
			if (!recordR_Q.substring(1879, 1884).trim().equals(""))
				acc = recordR_Q.substring(1879, 1884).trim();
			// The seven characters at offsets 1869 to 1876 are labelled `"Progressivo n."`, the
			// three at offsets 1876 to 1879 are labelled `"Pacco n."`, and the five at offsets
			// 1879 to 1884 are labelled `"CAB"`.
			banca = new StringBuffer("Pacco n. ").append(al).append("   Progressivo n. ").append(cl).append("   CAB ").append(acc).toString();
		}
		return banca;
	}

	/**
	 * Returns the 16 characters at offsets 1847 to 1863 untrimmed. When the field is blank,
	 * sixteen zeros, or exactly eleven zeros after trimming, the result is `"---"` instead.
	 */
	private String getCFNotificazioneConiuge() {
		String cf_coniuge = "---";
		if (!recordR_Q.substring(1847, 1863).trim().equals("")) {
			if (!recordR_Q.substring(1847, 1863).trim().equals("0000000000000000")) {
				if (!recordR_Q.substring(1847, 1863).trim().equals("00000000000"))
					cf_coniuge = recordR_Q.substring(1847, 1863);
			}
		}
		return cf_coniuge;
	}	


/**
	   * private Vector getDatiCont
	   * Tipi di quadro gestiti:
	   *  (R/G/T) Redditi
	   *  (V) Modello Iva
	   *  (W)  Modulo RW
	   *  (AC) Quadro AC
	   *  (VO) Quadro VO
	   *  (I) Irap  (CD) IVC  (PL) 730  (CN) CNM
	   * Il Vector in uscita contiene le righe dei dati significativi
	   **/
	private Vector getDatiCont() {
		// Output lines, appended in display order.
		Vector cont = new Vector();
		String testo1 = recordR_Q;
                String pag1 = "";
                String pag2 = ""; 
		String stringa = "";
		String appVal ="";
		String sep =  "~S";
		String n    =  "\n";
		// Separator and line break are chosen once here and prefixed to every section heading
		// built below.
		if (tipoChiamata.equals("I")) {
	            sep =  "";
	            n    = "<br>";
	        }
	        if (tipoChiamata.equals("P")) {
	            sep =  "";
	            n    = "\n";
	        }
		Vector quadri = new Vector();
		Vector elencoCod = null;
		Vector elencoDesc = null;
		// The code/description tables are loaded for every type except those whose code starts
		// with "77"; for those, elencoCod stays null.
		if (!testo1.substring(27,30).startsWith("77"))
		{
		   LeggiCodici codici = new LeggiCodici(testo1.substring(27,32), tipoChiamata);
		   elencoCod = codici.getCodici();
		   elencoDesc = codici.getDescrizione();
		}
		Vector quadro = new Vector();
                Vector quadro1 = new Vector();
		quadro.removeAllElements();
		quadro1.removeAllElements();
		senzadati = true;
		// For "U" types, flag columns select prefixes in a fixed order (R/G/T, V, W, AC, VO), and
		// quadro1 gets the heading at the same index. Most flags count as set when the column
		// holds "1" or "2", or when a second column holds "1".
		if (testo1.substring(27,30).startsWith("U")) {
		   // Redditi is included when column 380 is "1" or the 40-character field at 517 is not
		   // blank. For "U60" types, column 391 set gives prefix G, else column 392 gives T;
		   // otherwise the prefix is R.
		   if (testo1.substring(380,381).equals("1")||(!testo1.substring(517,557).trim().equals("")))
		   {
                    //Test casistica modelli 60
    		    if((testo1.substring(27,30).startsWith("U60")) && (recordR_Q.substring(391,392).trim().equals("1"))) {
		    quadro.addElement("G");
		    }
		    else if ((testo1.substring(27,30).startsWith("U60")) && (recordR_Q.substring(392,393).trim().equals("1"))) {
		     quadro.addElement("T");
		    }
		    else {
		    quadro.addElement("R");
		    }
		   quadro1.addElement(n+"- Redditi");
	        }
		if (testo1.substring(382,383).equals("1") || testo1.substring(382,383).equals("2") || testo1.substring(601,602).trim().equals("1"))
		{
		   quadro.addElement("V");
		   quadro1.addElement(n+sep+"- Iva");
		}
		// The RW section is never produced when the type is exactly "U60".
		if (!testo1.substring(27,30).equals("U60") && (testo1.substring(384,385).equals("1") || testo1.substring(384,385).equals("2") || testo1.substring(603,604).trim().equals("1")))
		{
		   quadro.addElement("W");
		    quadro1.addElement(n+sep+"- Modulo RW");
		}
		if (testo1.substring(386,387).equals("1") || testo1.substring(386,387).equals("2") || testo1.substring(598,599).trim().equals("1"))
		{
		   quadro.addElement("AC");
		   quadro1.addElement(n+sep+"- Quadro AC");
		}
		if (testo1.substring(385,386).equals("1") || testo1.substring(385,386).equals("2") || testo1.substring(597,598).trim().equals("1"))
		{
		   quadro.addElement("VO");
		   quadro1.addElement(n+sep+"- Quadro VO");
		}
		senzadati = true;
		if(quadro.size()==0) {
		 senzadati = false;}
		}
		else {quadro1.addElement("");
			}
 // Each non-"U" type maps to one prefix: IRA→I, IVA→V, IVC→CD, 730→PL, CNM→CN. These tests can't
 // match a type starting with "U".
 if (testo1.substring(27,30).startsWith("IRA"))
		{
		   quadro.addElement("I");
		}
	if (testo1.substring(27,30).startsWith("IVA"))
		{
		   quadro.addElement("V");
		}
if (testo1.substring(27,30).startsWith("IVC"))
		{
		   quadro.addElement("CD");
		}

if (testo1.substring(27,30).startsWith("730"))
		{
		   quadro.addElement("PL");
		}
if (testo1.substring(27,30).startsWith("CNM"))
		{
		   quadro.addElement("CN");
		}
		// Slots start at 1158, each an 8-character code followed by a 16-character amount, so the
		// step is 24 and 30 slots end at 1878.
		int c = 1158;
		String pagApp ="";
		String ImpApp = "";
                int nQ = 0;
                int app = 1;
                int titolo = 0;
                int part = 0;
                int s = 0;
                // s is 0 only for "U" types other than "UNR"; otherwise the per-quadro heading and
                // the "Quadri compilati" block are left out.
                if (!testo1.substring(27,30).trim().startsWith("U")) s = 1;
                if (testo1.substring(27,30).trim().startsWith("UNR")) s = 1;
		// Every prefix rescans all 30 slots from 1158, so a code is listed under each prefix it
		// starts with.
		for (int b = 0; b < quadro.size(); b++ ) {
		 c = 1158;
		    for(int a = 1; a < 31; a++) {
			appVal = testo1.substring(c,c+8).trim();
		if (testo1.substring(c,c+8).trim().equals("") || elencoCod.isEmpty()) {c = c+8+16; }
			else {
			// -2 means this slot does not belong to the current prefix, so no line is added for
			// it.
			int pos = -2;
		      if(testo1.substring(c,c+8).startsWith(quadro.elementAt(b).toString())) 
		    { if (part == 0) {
		       cont.addElement(n+"Dati significativi:");
		       part = 1;}
		       // intestazione del quadro, una sola volta per quadro
		       if (titolo == 0) { if (s == 0) {titolo = 1;cont.addElement(quadro1.elementAt(b).toString())
		         ; 
		         // For V, the getQuadri("IVA11D") text is split into 60-character pieces. The
		         // first piece follows the label and the rest are indented 22 spaces to line up
		         // under it. An empty result shows a placeholder.
		         if(quadro.elementAt(b).toString().equals("V")) {
		           pag2 = getQuadri("IVA11D");
		           quadri.removeAllElements();
		           if (!pag2.equals("")) {
				if (!pag2.equals("")&&pag2.trim().length() > 60) {quadri = contaCaratteri(pag2.trim(),60);}
				else
				{quadri.addElement(pag2);} }
				else {quadri.addElement("non esistono quadri dichiarati");}
				for(int k = 0; k < quadri.size(); k++) {
				 if (k==0) {cont.addElement("  Quadri dichiarati : "+quadri.elementAt(k).toString());}
				 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}     
		          }
		       if (!quadro.elementAt(b).toString().equals("K"))
		     {
		        String codCertifica = testo1.substring(27,32)+"C";
		      if ( quadro.elementAt(b).toString().equals("V") ) codCertifica = "IVA11C";
		      if ( quadro.elementAt(b).toString().equals("S") ) codCertifica = "77011C";      
		      if ( quadro.elementAt(b).toString().equals("I") ) codCertifica = "IRA11C"; //Inserisco il quadro di certificazione
		      pag1 = getQuadri(codCertifica);
		      quadri.removeAllElements();
		       if (!pag1.equals("")) {
			if (!pag1.equals("")&&pag1.trim().length() > 60) {quadri = contaCaratteri(pag1.trim(),60);}
			else
			{quadri.addElement(pag1);} }
			else {quadri.addElement("non esistono quadri compilati");}
			for(int k = 0; k < quadri.size(); k++) {
			 if (k==0) {cont.addElement("  Quadri compilati  : "+quadri.elementAt(k).toString());}
			 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}
		     }
		       else {
		         if (testo1.substring(602,603).equals("1")||testo1.substring(602,603).equals("2")) 
		          { cont.addElement("  Quadri IRAP presenti"); }
		          
                 }
 		     }
                  }
		       // The VA002001 amount is shown as raw trimmed text with a 5-space indent; every
		       // other amount is aligned to width 16 by allineaImporto.
		       if( testo1.substring(c,c+8).startsWith("VA002001") ) ImpApp = "     "+testo1.substring(c+8,c+24).trim();
		       else {
		       ImpApp = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
		       }
		       // The lookup uses the untrimmed 8-character code, so table entries must match
		       // including any trailing spaces.
		       pos = elencoCod.indexOf(testo1.substring(c,c+8));
 		        }
		// An unknown code prints a message and returns an empty Vector, discarding all lines built
		// so far.
		if(pos == -1 || elencoCod.isEmpty()) {System.out.println("tabellaCodici vuota "); return new Vector();}
		if(pos != -2) {
		  String codice = elencoCod.elementAt(pos).toString();
		  String descr = elencoDesc.elementAt(pos).toString();
		  // The description is shown from its seventh character on, after two spaces and the code,
		  // followed by the amount.
		  cont.addElement("  "+ codice+" "+descr.substring(6)+" "+ImpApp);
		  }
		c = c+8+16; 
		} // else
		} // for a
		// Reset so the next quadro's heading can be added once.
		titolo = 0;
                //Indicazione se compilato quadro di certificazione
                if (quadro.elementAt(b).toString().equals("S")) {
                 cont.addElement(quadro1.elementAt(b).toString()); 
                 pag1 = getQuadri("77011C");
                 quadri.removeAllElements();
		  if (!pag1.equals("")) {
			if (!pag1.equals("")&&pag1.trim().length() > 60) {quadri = contaCaratteri(pag1.trim(),60);}
			else
			{quadri.addElement(pag1);} }
			else {quadri.addElement("non esistono quadri compilati");}
			for(int k = 0; k < quadri.size(); k++) {
			 if (k==0) {cont.addElement("  Quadri compilati  : "+quadri.elementAt(k).toString());}
			 else { cont.addElement("                      "+quadri.elementAt(k).toString());}}   
                  }
                  // W, AC and VO always end with their heading and one getDato line under a fixed
                  // key, whether or not any slot matched.
                  if (quadro.elementAt(b).toString().equals("W")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("MODULO_RW"));
                  }
                  if (quadro.elementAt(b).toString().equals("AC")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("QUADRO_AC"));
                  }
                  if (quadro.elementAt(b).toString().equals("VO")) {
                    cont.addElement(quadro1.elementAt(b).toString());  
	      	    cont.addElement("  "+getDato("QUADRO_VO"));
                  }
	      }
              if(senzadati==false) {
              cont.addElement("Non risultano quadri compilati"); 
              }      
	  return cont;
	}
	/**
	* private Vector getDatiContCondono
	* Righe dei dati significativi del condono (legge n. 289 del 2002)
	*/
	private Vector getDatiContCondono() {
		Vector cont = new Vector();
		String testo1 = recordR_Q;
		String stringa = "";
                       Vector quadro = new Vector();
               // Column headers: aa goes under the A entries, dd under the C entries, and bb is
               // the second header line for both.
               String aa ="\nAnno di   Importo da versare   Imposte e contributi integrati";
               String bb ="imposta  ";
               String dd ="\nAnno di   Importo da versare   Imposte e contributi definiti";
                // 20 slots of 31 characters from 1125: an 8-character code, a 16-character amount
                // and 7 one-character flags.
                int c = 1125;
		String pagApp ="";
		String impApp = "";
		String tipiChiuse = "";
                 String anno ="";
                 
                 int i = 1;
                 int part = 0;
                 // One flag per heading, so each article heading is added only before the first
                 // slot of its letter.
                 int a8 = 0;
                 int c8 = 0;
                 int b9 = 0;
                 int e9bis = 0;
                           String a = "~2\nArt. 8 della legge n. 289 del 2002~1";
                           String b = "~2\n\nArt. 9  della legge n. 289 del 2002~1";
                           String d = "~2\n\nArt. 14 della legge n. 289 del 2002~1";
                           String e9 = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1";
                for(int r = 1; r < 21; r++) {
			// Only non-blank codes starting with A, C, D or E are printed, but c still advances
			// past every slot.
			if (!testo1.substring(c,c+8).trim().equals("") && ((testo1.substring(c,c+8).startsWith("A"))||(testo1.substring(c,c+8).startsWith("D"))||(testo1.substring(c,c+8).startsWith("C")||testo1.substring(c,c+8).startsWith("E")))) {
			   
		      		          // The "E" call type puts a blank line before the first heading.
		      		          if (part == 0) {   if (tipoChiamata.equals("E")) cont.addElement("\nDati significativi:");
		                                      else {cont.addElement("Dati significativi:");}
		                                      part = 1;}
		      		          if ((testo1.substring(c,c+8).startsWith("A")) && a8 == 0){
		      		          cont.addElement(a);
		      		          cont.addElement(aa);
		      		          cont.addElement(bb);
		      		          a8 = 1;
		      		          }
		      		          if ((testo1.substring(c,c+8).startsWith("C")) && c8 ==0){
		      		          cont.addElement(b);
		      		          cont.addElement(dd);
		      		          cont.addElement(bb);
		      		          c8 = 1;
		      		          }  
		      		          if ((testo1.substring(c,c+8).startsWith("D")) && b9 ==0){
		      		          cont.addElement(d);
		      		          b9 = 1;
		      		          }
		      		        if ((testo1.substring(c,c+8).startsWith("E")) && e9bis == 0){
		      		          cont.addElement(e9);
		      		          e9bis = 1;
		      		          } 
		      		         
		      		        // For A and C slots, each of the seven flags at c+24..c+30 that equals
		      		        // "1" adds a label. The final " - " is cut off, e.g. "1100000" gives
		      		        // "Redditi - IVA".
		      		        if ((testo1.substring(c,c+8).startsWith("A"))||(testo1.substring(c,c+8).startsWith("C")))
				           {
                                             if(testo1.substring(c+24,c+25).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Redditi - ";
		                             }
		                             if(testo1.substring(c+25,c+26).equals("1")) {
		                             tipiChiuse = tipiChiuse+"IVA - ";
		                             }
		                             if(testo1.substring(c+26,c+27).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Sostituti - ";
		                             }
		                             if(testo1.substring(c+27,c+28).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Contributi - ";
		                             }
		                             if(testo1.substring(c+28,c+29).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Redd. esteri - ";
		                             }
		                             if(testo1.substring(c+29,c+30).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Comma 3 bis, art.9 - ";
		                             }
		                             if(testo1.substring(c+30,c+31).equals("1")) {
		                             tipiChiuse = tipiChiuse+"Perdite - ";
		                             }
                                             String xxxChiuse = tipiChiuse.equals("") ? "" : tipiChiuse.substring(0,tipiChiuse.lastIndexOf(" - ")).trim();
                                             String xx = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
                                             String tipo = testo1.substring(c,c+8);
                                                 // The second letter A–F of the code picks the year
                                                 // label; any other letter leaves anno as set by an
                                                 // earlier slot.
                                                 if ((tipo.startsWith("AA"))||(tipo.startsWith("CA"))) anno = "1996";
				                 if ((tipo.startsWith("AB"))||(tipo.startsWith("CB"))) anno = "1997";
				                 if ((tipo.startsWith("AC"))||(tipo.startsWith("CC"))) anno = "1998";
				                 if ((tipo.startsWith("AD"))||(tipo.startsWith("CD"))) anno = "1999";
				                 if ((tipo.startsWith("AE"))||(tipo.startsWith("CE"))) anno = "2000";
			                         if ((tipo.startsWith("AF"))||(tipo.startsWith("CF"))) anno = "2001";
                                             String yy = "   "+ anno + "   "+xx + "   "+xxxChiuse;
                                             // Cleared so each slot lists only its own flags.
                                             tipiChiuse = "";
                                             cont.addElement(yy);
				           }
                                             else {
                                             // D and E slots show only their trimmed amount.
                                             String xx = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
                                             cont.addElement("\nImporto da versare: "+xx.trim()); 
                                             }
				           } 
				       // Step past code, amount and the 7 flags.
				       c = c+8+16+7;
                                      }
                 
	        return cont;
	}
	/**
	* private Vector getDatiContUnico
	* Righe dei codici che iniziano con il tipo Unico richiesto
	*/
	private Vector getDatiContUnico() {
		Vector cont = new Vector();
		String testo1 = recordR_Q;
		String stringa = "";
                int c = 1125;
		String appVal ="";
                // The tables are loaded for the five characters at 27–32, the same key getDatiCont
                // uses.
                LeggiCodici codici = new LeggiCodici(testo1.substring(27,32), tipoChiamata);
		Vector elencoCod = codici.getCodici();
		Vector elencoDesc = codici.getDescrizione();
		String pagApp ="";
		String ImpApp = "";
                int i = 1;
                int z = 0;
		// Returns no lines when the code table is empty or no prefix was set.
		if (z == -1 || elencoCod.isEmpty() || tipoUnico.trim().equals("")) return new Vector();
		 // 30 slots of 24 characters from 1125, unlike the 31-character slots read by
		 // getDatiContCondono.
		 c = 1125;
		    for(int a = 1; a < 31; a++) {
			appVal = testo1.substring(c,c+8).trim();
			// A slot is kept only if its trimmed code starts with the trimmed tipoUnico; e.g. "RN"
			// keeps "RN018001".
			if (testo1.substring(c,c+8).trim().equals("") || (!testo1.substring(c,c+8).trim().startsWith(tipoUnico.trim()))) {c = c+8+16; }
			else {
			// These two codes keep the raw amount text with a 5-space indent instead of aligned
			// amounts.
			if( testo1.substring(c,c+8).startsWith("VA002001") || testo1.substring(c,c+8).startsWith("RN018001") ) ImpApp = "     "+testo1.substring(c+8,c+24).trim();
		        else {
				 ImpApp = allineaImporto(testo1.substring(c+8,c+24).trim(),16);
		       }
		 		        
				// A kept code missing from the table (indexOf returns -1) is skipped like an
				// unmatched slot.
				int pos = elencoCod.indexOf(testo1.substring(c,c+8));
				if (pos == -1) { c = c+8+16; continue; }
				String codice = elencoCod.elementAt(pos).toString();
				String descr = elencoDesc.elementAt(pos).toString();
				// Each line is just the trimmed description followed by the amount, without the
				// code.
				cont.addElement(descr.trim()+ImpApp);
			c = c+8+16;
                        
			}
		    }
		
                 
		return cont;
	}

	/**
	* private Vector getDatiSoci
	* Indica se il riquadro dei soci o associati risulta compilato
	*/

private Vector getDatiSoci() {
                // The two lines depend only on column 418 being "1"; blank or any other value
                // reports "non risulta compilato".
                Vector cont = new Vector();
                if (recordR_Q.substring(418,419).trim().equals("1")) {
                  cont.addElement("Il riquadro dei dati relativi ai soci o associati"); 
                  cont.addElement("risulta compilato");}
                  else {
                   cont.addElement("Il riquadro dei dati relativi ai soci o associati"); 
                   cont.addElement("non risulta compilato");
                  }
                 return cont;
        }
/**
	* private Vector getDatiSoggetti
	* Indica se il riquadro delle successioni e trasformazioni risulta compilato
	*/

private Vector getDatiSoggetti() {
                // Same pattern as getDatiSoci, reading column 420.
                Vector cont = new Vector();
                if (recordR_Q.substring(420,421).trim().equals("1")) {
                  cont.addElement("Il riquadro dei dati relativi alle successioni"); 
                  cont.addElement("e trasformazioni risulta compilato");}
                  else {
                   cont.addElement("Il riquadro dei dati relativi alle successioni"); 
                   cont.addElement("e trasformazioni non risulta compilato");
                  }
                 return cont;
        }

/**
 * Assembles receipt data: maps keys to receipt values and vectors, and
 * provides helpers for the denomination, declarant, heir and
 * substitute-declaration fields.
 */


  /**
   * Every key is tested in turn with plain ifs rather than else-if, so a key matched by more than
   * one block takes the value of the last one. An unknown key returns "", and a null key throws
   * NullPointerException at the first equals.
   */
  public String getDato(String chiave)
  {  String valore="";
  if(chiave.equals("PROT"))
    valore = getProtocollo();

  if(chiave.equals("CONTR_DENOM"))
    valore = getContr_Denom();
  if(chiave.equals("CONTR_CF"))
    valore = getContr_CF();
  if(chiave.equals("CONTR_PIVA"))
    valore = getContr_Piva();
  if(chiave.equals("IMPR_AGR"))
    valore = getImpr_Agr();
  if(chiave.equals("COD_ATT"))
    valore = getCod_Att();
  if(chiave.equals("CONTR_DIC"))
    valore = getContr_Dic();
  if(chiave.equals("EREDE_DIC"))
    valore = getErede_Dic();

  if(chiave.equals("NOTIFICAZIONE_1"))
    valore = getCFNotificazione();
  if(chiave.equals("NOTIFICAZIONE_2"))
    valore = getCFNotificazioneConiuge();

  if(chiave.equals("PERIMP"))
    valore = getPerimp();
  if(chiave.equals("STUDISETTORE"))
    valore = getStudiSettore();
  if(chiave.equals("INDICATORI"))
    valore = getIndicatori();

  if(chiave.equals("MOD730_4"))
    valore = getMod730_4();
  if(chiave.equals("DICHIARAZIONE_SOSTITUTIVA"))
    valore = getDich_sost_AS107();

  if(chiave.equals("DICH_UNICO"))
    valore = getDichUnicoIRAP();

  if(chiave.equals("SCELTA1"))
    valore = get8XMilleDichiarante();
  if(chiave.equals("SCELTA2"))
    valore = get8XMilleConiuge();
  if(chiave.equals("SCELTA_5MILLE1"))
    valore = get5XMilleDichiarante();
  if(chiave.equals("SCELTA_5MILLE2"))
    valore = get5XMilleConiuge();

  if(chiave.equals("PARAMETRI"))
    valore = getParametri();


  // The five characters at columns 27–31 plus a section letter form a six-character code: if those
  // columns hold "ABCDE", the lookup key is "ABCDEC".
  if(chiave.equals("QUADRI_C"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"C";
       valore = getQuadri(tipoQuadro);}
  if(chiave.equals("QUADRI_D"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"D";
       valore = getQuadri(tipoQuadro);}

  if(chiave.equals("QUADRI_D_UNI"))
      {String tipoQuadro = recordR_Q.substring(27,32)+"D";
       valore = getQuadriUNI(tipoQuadro);}


  // The prefix length changes with the kept suffix: "R" gives "U" plus columns 28–31, while "V"
  // and "S" give a three-letter prefix plus columns 30–31, so every branch builds a code ending in
  // the letter C.
  if(chiave.equals("QUADRI_C_UNI"))
      { if(tipoUnico.equals("R"))
            valore = getQuadri("U"+recordR_Q.substring(28,32)+"C");
        if(tipoUnico.equals("V"))
            valore = getQuadri("IVA"+recordR_Q.substring(30,32)+"C");
        if(tipoUnico.equals("S"))
            valore = getQuadri("770"+recordR_Q.substring(30,32)+"C");
      }

  if(chiave.equals("QUADRI_D_UNI"))
      { if(tipoUnico.equals("R"))
            valore = getQuadri("U"+recordR_Q.substring(28,32)+"D");
        if(tipoUnico.equals("V"))
            valore = getQuadri("IVA"+recordR_Q.substring(30,32)+"D");
        if(tipoUnico.equals("S"))
            valore = getQuadri("770"+recordR_Q.substring(30,32)+"D");
      }

  if(chiave.equals("QUADRI_D_770"))
      {valore = getQuadri("770"+recordR_Q.substring(30,32)+"D");}

  if(chiave.equals("QUADRO_SO"))
    valore = getQuadro_SO();
  if(chiave.equals("QUADRO_AC"))
    valore = getQuadro_AC();
  if(chiave.equals("QUADRI_IRAP"))
    valore = getQuadri_IRAP();
  if(chiave.equals("MODULO_RW"))
    valore = getModulo_RW();
  if(chiave.equals("QUADRO_VO"))
    valore = getQuadro_VO();
  if(chiave.equals("DATI_BANCA"))
    valore = getDatiBanca();

  if(chiave.equals("CENTRO_SERVIZIO"))
    valore = getCentroServizio();

  if(chiave.equals("RESP_DENOM"))
    valore = getDenomUtente();
  if(chiave.equals("RESP_CF"))
    valore = getCFUtente();
  if(chiave.equals("RESP_PROG"))
    valore = getProgUtente();
  if(chiave.equals("RESP_TIPO"))
    valore = getTipoUtente();
  if(chiave.equals("NOTE_DENOM"))
    valore = getDenomDelegato();
  if(chiave.equals("NOTE_CF"))
    valore = getCFDelegato();
  if(chiave.equals("NOTE_PROG"))
    valore = getProgDelegato();
  if(chiave.equals("NOTE_TIPO"))
    valore = getTipoDelegato();
  if(chiave.equals("NOTE_NOME_FILE"))
    valore = getNomeFile();
  if(chiave.equals("NOTE_DATA_RICEV"))
    valore = getDataProduzioneRicev();
  if(chiave.equals("NOTE_VERSIONE"))
    valore = getVersioneControllo();
  if(chiave.equals("NOTE_VERSIONE_DIC"))
    valore = getVersioneControlloDic();
  if(chiave.equals("NOTE_ID"))
    valore = getIdUtente();
  if(chiave.equals("HASH_RICEVUTA"))
    valore =  getHashRicevuta();
  if(chiave.equals("INVIO_PREAVV_TEL"))
    valore =  getInvioAvvisoTelematico();

  if(chiave.equals("RICEZ_PREAVV_TEL"))
    valore =  getRicezioneAvvisoTelematico();

  if(chiave.equals("TIPO_SOGG_INCARICATO"))
    valore =  getTipoSoggIncaricato();
  if(chiave.equals("PERIODO_FRUIZIONE"))
    valore =  getPeriodoFruizione();
    
  return valore;}


  /**
   * Like getDato, every key is tested and an unmatched key returns a new empty Vector. The FIRMA
   * keys pass indexes 0–4 to getFirma, and the IRREG keys pass 0 for the plain variant and 1 for
   * the RICFILE one.
   */
  public Vector getDatoVettore(String chiave)
{  Vector vettore =new Vector();
  if(chiave.equals("QUADRO_AS"))
    vettore = getQuadroAS_sezione1();

  if(chiave.equals("TIPO_DICH"))
    vettore = getTipoDich();
  if(chiave.equals("TIPO_DICH_UNI"))
    vettore = getTipoDichUni();
  if(chiave.equals("TIPO_DICH_CONDONO"))
    vettore = getTipoDichCondono();
  if(chiave.equals("OPERAZIONI_STRAORDINARIE"))
    vettore = getOpStraordinarie();

  if(chiave.equals("ADESIONE"))
    vettore = getDatiAdesione();

  if(chiave.equals("ADESIONE_VERS"))
    vettore = getDatiAdesioneVersamenti();

  if(chiave.equals("DATI_SOCI"))
    vettore = getDatiSoci();

  if(chiave.equals("DATI_SOGGETTI"))
    vettore = getDatiSoggetti();

  if(chiave.equals("FIRMA_ADESIONE"))
    vettore = getFirmaAdesione();

  if(chiave.equals("FIRMA_INCARICATO"))
    vettore = getCF_incaricato();
  if(chiave.equals("FIRMA_INCARICATI_IRAP"))
    vettore = getCF_incaricatiIRAP();

  if(chiave.equals("ALTRI_DATI"))
    vettore = getAltriDati();
  if(chiave.equals("VISTO"))
    vettore = getVisto();
  if(chiave.equals("CERTIF"))
    vettore = getCertifTribut();
  if(chiave.equals("FIRMA_730"))
    vettore = getFirma730();
  if(chiave.equals("FIRMA"))
    vettore = getFirma(0);
  if(chiave.equals("FIRMA_77S_SEZ1"))
    vettore = getFirma(1);
  if(chiave.equals("FIRMA_77S_SEZ2"))
    vettore = getFirma(2);
  if(chiave.equals("FIRMA_77S_SEZ3"))
    vettore = getFirma(3);
  if(chiave.equals("FIRMA_77S_SEZ4"))
    vettore = getFirma(4);
  if(chiave.equals("EREDE"))
    vettore = getErede();
  if(chiave.equals("EREDE_IRAP"))
    vettore = getEredeIRAP();
  if(chiave.equals("PRESENTAZIONE"))
    vettore = getPresentazione();

  if(chiave.equals("PRESENTAZIONE_INPDAP"))
    vettore = getPresentazione_INPDAP();

  if(chiave.equals("PRESENTAZIONE_UNI"))
    vettore = getPresentazioneUNI();

  if(chiave.equals("SEGNAL"))
    vettore = getSegnal();

  if(chiave.equals("SEGNAL_INPDAP"))
    vettore = getSegnal_INPDAP();

  if(chiave.equals("DATI_CONT"))
    vettore = getDatiCont();
  if(chiave.equals("DATI_CONT_UNICO"))
    vettore = getDatiContUnico();

  if(chiave.equals("IRREG"))
    vettore = getIrreg(0);
  if(chiave.equals("IRREG_RICFILE"))
    vettore = getIrreg(1);

  if(chiave.equals("IRREG_INPDAP"))
    vettore = getIrreg_INPDAP(0);
  if(chiave.equals("IRREG_RICFILE_INPDAP"))
    vettore = getIrreg_INPDAP(1);
  

  if(chiave.equals("RISCONTRO_RIC"))
    vettore = getRiscontroRic();
  if(chiave.equals("RISCONTRO_DICH"))
    vettore = getRiscontroDich();
  if(chiave.equals("SCELTA_SCE"))
    vettore = getSceltaInternet_daSCE();
  if(chiave.equals("SCELTA"))
    vettore = getSceltaInternet();

  if(chiave.equals("SCELTA_DAUFF"))
    vettore = getScelta_DaUfficio();

  if(chiave.equals("TIPO_COM"))
    vettore = getTipoComunicazione();

  if(chiave.equals("TRASPARENZA"))
    vettore = getTrasparenza();

  if(chiave.equals("TIPO_COM_IVD"))
    vettore = getTipoDichIVD();

  if(chiave.equals("FIRMA_IVD"))
    vettore = getFirmaIVD();

  if(chiave.equals("PERIODO_IVD"))
    vettore = getPeriodoIVD();
  

  if(chiave.equals("AMM_DICH"))
    vettore =getAmministrazioneDichiarante();

  if(chiave.equals("AMM_APP"))
    vettore =getAmministrazioneAppartenenza();

  if(chiave.equals("SEDE_SERVIZIO"))
    vettore =getSedeServizio();

  if(chiave.equals("FIRMA_INPDAP"))
    vettore =getFirmaINPDAP();
  if(chiave.equals("FIRMA_INPDAP2"))
    vettore =getFirmaINPDAP2();

  if(chiave.equals("RAPPR_INPDAP"))
    vettore =getRappr();
  
  if(chiave.equals("ASSISTENZA_FISCALE"))
    vettore = getAssistenzaFiscale();

return vettore;
}


/**
 * Returns the 60 characters at columns 164–223 of recordP untrimmed, so the caller gets the
 * field's padding as well.
 */
private String getDenomDelegato() {
    String denom="";
   return recordP.substring(74+90,134+90); }

/**
 * Returns the untrimmed 60-character field at columns 82–141 of recordP.
 */
private String getDenomUtente(){
    String denom="";
    return recordP.substring(82,142); }


/**
 * Formats one element line from a record passed in, not from the fields: the fiscal code sits at
 * columns 38–53 and the name at columns 246–305. The result is two spaces, the untrimmed code, two
 * spaces, the trimmed name and a trailing space. With an 11-character code the name is only
 * trimmed, not split.
 */
public String getDescrizioneElemento(String r)

{ String resp="";

String denom="";
denom = r.substring(192+54,252+54);
// a 16-character fiscal code denotes a person: surname and name are split at column 24
if (r.substring(38,54).trim().length() == 16)
  denom=denom.substring(0,24).trim()+" "+denom.substring(24).trim();


    resp="  "+r.substring(38,54)+"  "+denom.trim()+" ";

return resp;}

/**
 * Reads four one-character flags at columns 1970–1973. Each "1" adds its letter and a space, so
 * flags set at columns 1970 and 1973 give "A D ". When no flag is set the result is "---".
 */
private String getDich_sost_AS107() {
    String resp="";

    if (recordR_Q.substring(1970,1971).trim().equals("1"))
       resp = resp+"A ";
    if (recordR_Q.substring(1971,1972).trim().equals("1"))
       resp = resp+"B ";
    if (recordR_Q.substring(1972,1973).trim().equals("1"))
       resp = resp+"C ";
    if (recordR_Q.substring(1973,1974).trim().equals("1"))
       resp = resp+"D ";

    if (resp.trim().equals("")) resp = "---";

return resp;}


/**
 * The declarant's fiscal code occupies columns 153–168, the same range getErede reads as the
 * heir's code.
 */
private String getDichiarante_CF()
{ String resp="";
  resp = recordR_Q.substring(153,169).trim();
return resp;
}


/**
 * Returns the single character at column 2143, or "" when that column is blank.
 */
private String getDichUnicoIRAP() {
    String resp="";
    if (!recordR_Q.substring(2143,2144).trim().equals(""))
      resp = recordR_Q.substring(2143,2144);

return resp;}

/**
 * Builds the heir or representative lines. The layout is chosen by the declaration type at columns
 * 27–29, and a type matched by no branch gives an empty Vector.
 */
private Vector getErede() {
  Vector vet= new Vector();                   
  String s="";            
  String s1 = recordR_Q;
  String s2 = s1.substring(153,169).trim();  
  String s3="";
  // The company fiscal code is read from columns 2099–2109 only for IVA and IVC. Every other type,
  // IVD included, reads columns 1994–2004.
  if(recordR_Q.substring(27,30).equals("IVA")||recordR_Q.substring(27,30).equals("IVC"))
  s3 = s1.substring(2099,2110).trim();
  else
  s3 = s1.substring(1994,2005).trim();
  String s4 = s1.substring(169,229);
  String line="";
  String s5="---",s6="---",s7="---",s8="---";
  // A blank value, "0" or eleven zeros counts as absent and leaves s7 as "---".
  if(!(s3.trim().equals("")||s3.trim().equals("0")||s3.trim().equals("00000000000")))
  s7 = s3;
  // When both the code and the name are blank, the person label is used and s6 keeps its "---"
  // placeholder.
  if (s2.trim().equals("")&& s4.trim().equals("")){
  line = "Cognome e nome  : ";
  } else{
  if(!(s2.trim().equals("")||s2.trim().equals("0")||s2.trim().equals("0000000000000000")))
      s5 = s2;
  if(!s4.trim().equals("")) 
      s6 = s4;
  // A 16-character code marks a person, so the name is split into surname and given name at column
  // 24 of the field. Any other length uses the company label and the whole trimmed name.
  if (s2.trim().length()==16) {
     if(!s4.trim().equals("")) 
         s6 = (s4.substring(0,24).trim())+" "+s4.substring(24).trim();
      line = "Cognome e nome  : ";}
  if (s2.trim().length()!=16) {
      line = "Denominazione   : ";
      if(!s4.trim().equals("")) 
         s6 = (s4.trim());
      }
   }
  String s9 =  controllaStringa(s6);
  String s10 = "---";
  // The role code at columns 397–398 is shown as stored unless it is blank, "00" or "0".
  if(!(s1.substring(397,399).trim().equals("")||s1.substring(397,399).trim().equals("00")||s1.substring(397,399).trim().equals("0")))
  s10 = s1.substring(397,399);
  String s11="NO";
  // This flag only reaches the output in the IVA layout, as the Art. 74 bis line.
  if(s1.substring(2110,2111).equals("1"))
      s11 = "SI";
  String s12 = "---";
  // The eight characters are split 2/2/4 and joined with slashes, so "12345678" becomes
  // "12/34/5678". Eight zeros or blanks give "---".
  if(!(s1.substring(399,407).equals("00000000")||s1.substring(399,407).trim().equals("")||s1.substring(399,407).trim().equals("0")))
  s12 = (s1.substring(399,401))+"/"+(s1.substring(401,403))+"/"+(s1.substring(403,407));
  String s13 = "---";
  if(!(s1.substring(1977,1985).equals("00000000")||s1.substring(1977,1985).trim().equals("")))
  s13 = s1.substring(1977,1979)+"/"+s1.substring(1979,1981)+"/"+s1.substring(1981,1985);
  String s14 = "---";
  if(!(s1.substring(1985,1993).equals("00000000")||s1.substring(1985,1993).trim().equals("")))
  s14 = s1.substring(1985,1987)+"/"+s1.substring(1987,1989)+"/"+s1.substring(1989,1993);
  // s8 becomes "SI" only when the flag is "1"; otherwise it stays "---", not "NO" as s11 does.
  if(s1.substring(1993,1994).equals("1"))
        s8 = "SI";
  // The IVA layout is the fullest, with eight lines: name, code, role with nomination date,
  // company code, Art. 74 bis, and three procedure lines.
  if(recordR_Q.substring(27,30).equals("IVA"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data nomina    : "+s12);
     // (char)39 is the apostrophe, appended as a char so the label reads "societa'".
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
     vet.addElement("Art. 74 bis     : "+s11);
     vet.addElement("Data inizio procedura o decesso del contribuente: "+s13);
     vet.addElement("Data fine procedura   : "+s14);
     vet.addElement("Procedura non ancora terminata: "+s8);
  } else if(recordR_Q.substring(27,30).equals("CNM"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  } else if(recordR_Q.substring(27,30).startsWith("77"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
  }
  else if(recordR_Q.substring(27,30).equals("UNI"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
     vet.addElement("Data inizio procedura : "+s13);
     vet.addElement("Data fine procedura   : "+s14);
     vet.addElement("Procedura non ancora terminata: "+s8);
     vet.addElement("Codice fiscale societa"+(char)39+" o ente dichiarante : "+s7);
  }
 else if(recordR_Q.substring(27,30).equals("U60")||recordR_Q.substring(27,30).equals("U50")||recordR_Q.substring(27,30).equals("U61"))
  {  vet.addElement(line+s9);
     vet.addElement("Codice fiscale  : "+s5);
     vet.addElement("Codice carica   : "+s10+"       Data carica    : "+s12);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  }
  else if(recordR_Q.substring(27,30).startsWith("IVC")||recordR_Q.substring(27,30).startsWith("IVD"))
  {
	  vet.addElement("Codice fiscale  : "+s5);
     vet.addElement( "Codice carica   : "+s10);
     vet.addElement("Codice fiscale societa"+(char)39+" dichiarante : "+s7);
  }
 return vet;}




    
    /**
     * Picks the heading for the declarant block from the form code in characters 27 to 29, joining
     * the lines of each heading with "<br>" for HTML output. A code that matches none of the tests
     * returns "". Each code can meet at most one test, so the ifs need no else.
     */
    private String getErede_Dic(){
    String rettifica = "";
     String prima_riga  = "Dichiarante diverso dal";
     String seconda_riga= "contribuente";
            String dicAlPre1 = prima_riga+"<br>"+seconda_riga;
            String dicAlPre2 = "(rappresentante,";
            String dicAlPre3 = "curatore fallimentare,";
            String dicAlPre4 = "erede, etc.)";
            String dicAlPre5 = dicAlPre1+"<br>"+dicAlPre2+"<br>"+dicAlPre3+"<br>"+dicAlPre4;
    String pRapr1 = "Dati del rappresentante o";
    String pRapr2 = "tutore";
    String pRapr3 = pRapr1+"<br>"+pRapr2;
    String pRosa1 = "Rappresentante firmatario";
    String pRosa2 = "della dichiarazione";
    String pRosa3 = pRosa1+"<br>"+pRosa2;
    String qRosa1 = "Erede, curatore";
    String qRosa2 = "fallimentare  o";
    String qRosa3 = "dell'eredità, etc.";
    String qRosa4 = qRosa1+"<br>"+qRosa2+"<br>"+qRosa3;
    String sUnico1 = "Dati del dichiarante";
    String sUnico2 = "Dati del rappresentante";
    String sUnico3 = "firmatario della";
    String sUnico4 = "comunicazione";
    String sUnico7 = sUnico2+"<br>"+sUnico3+"<br>"+sUnico4;
    // Exact matches, so a code such as "CAPX" is never seen; only three characters are compared.
    if (recordR_Q.substring(27,30).equals("CAP")||
        recordR_Q.substring(27,30).equals("CCN")||
        recordR_Q.substring(27,30).equals("CTR")){
        rettifica = sUnico7;
    }
    if (recordR_Q.substring(27,30).equals("IVC")||
        recordR_Q.substring(27,30).equals("DEF")||
        recordR_Q.substring(27,30).equals("DEP")){
        rettifica = sUnico1;
    }
    if (recordR_Q.substring(27,30).equals("IVA")){
        rettifica = dicAlPre5;
    }
    if (recordR_Q.substring(27,30).equals("730")){
        rettifica = pRapr3;
    }
    if (recordR_Q.substring(27,30).equals("UNI")){
        rettifica = qRosa4;
    }
    // A prefix test, so any code starting with 77, for example "77S", gets the same heading as the
    // U5, U6 and EL codes below.
    if (recordR_Q.substring(27,30).startsWith("77")){
        rettifica = pRosa3;
    }
    if (recordR_Q.substring(27,30).startsWith("U6") ||
        recordR_Q.substring(27,30).startsWith("U5")){
        rettifica = pRosa3;
    }
    if (recordR_Q.substring(27,30).startsWith("EL")){
        rettifica = pRosa3;
    }
    return(rettifica);
    }

    /**
     * Builds seven label lines for the declarant who is not the taxpayer. The lines are the tax
     * code, the name, the role code and date, the company tax code, the procedure start and end
     * dates, and the open-procedure flag. Each field starts as "---" and is replaced only when the
     * record holds a non-blank, non-zero value.
     */
    private Vector getEredeIRAP(){
    Vector infoDict = new Vector();
    String codice_fiscale_dic = "---";
    String cognome_nome_dic = "---";
    String codice_carica_dic = "---";
    String update_dataCa_dic = "---";
    String codice_fiscale_eredeSoc = "---";
    String update_data_inizio = "---";
    String update_data_fine = "---";
    String proc_non_term = "---";
    String struttura_CF = "";
    String struttura_nome = "";
    // The tax code sits in characters 153 to 168, the name in 169 to 212 and the VAT number in 213
    // to 223; the name is kept untrimmed so its fixed sub-fields stay aligned.
    String strCF = recordR_Q.substring(153, 169).trim();
    String strP_IVA = recordR_Q.substring(213, 224).trim();
    String strNome = recordR_Q.substring(169, 213);
    if ((!strP_IVA.trim().equals("")) && (!strP_IVA.trim().equals("0")) && (!strP_IVA.trim().equals("00000000000"))) {
        codice_fiscale_eredeSoc = strP_IVA;
    }
    // When both code and name are blank, the label defaults to a personal name and the name stays
    // "---".
    if ((strCF.trim().equals("")) && (strNome.trim().equals(""))) {
        struttura_CF = "Cognome e nome  : ";
        
    } else {
        if ((!strCF.trim().equals("")) && (!strCF.trim().equals("0")) && (!strCF.trim().equals("0000000000000000"))) {
            codice_fiscale_dic = strCF;
        }
        if (!strNome.trim().equals("")) {
            cognome_nome_dic = strNome;
        }
        // A 16-character code is treated as a person: the first 24 name characters and the
        // remaining 20 are trimmed and joined by one space, so "AAA" padded to 24 followed by
        // "BBB" gives "AAA BBB". Any other length uses the "Denominazione" label and the whole
        // trimmed name.
        if (strCF.trim().length() == 16) {
            if (!strNome.trim().equals("")) {
                cognome_nome_dic = strNome.substring(0, 24).trim()+" "+strNome.substring(24).trim();
            }
            struttura_CF = "Cognome e nome  : ";
        }
        if (strCF.trim().length() != 16) {
            struttura_CF = "Denominazione   : ";
            if (!strNome.trim().equals("")) {
                cognome_nome_dic = strNome.trim();
            }
        }
    }
    // The name goes through controllaStringa before use; the label chosen above is prefixed to its
    // result.
    struttura_nome = controllaStringa(cognome_nome_dic);
    if ((!recordR_Q.substring(397, 399).trim().equals("")) && (!recordR_Q.substring(397, 399).trim().equals("00")) && (!recordR_Q.substring(397, 399).trim().equals("0"))) {
        codice_carica_dic = recordR_Q.substring(397, 399);
    }
    if (recordR_Q.substring(2110, 2111).equals("1")) {
    }
    // An eight-digit field is split 2/2/4 with slashes, so "12345678" becomes "12/34/5678"; all
    // zeros or blank keep "---". The same layout is used for the two procedure dates below.
    if ((!recordR_Q.substring(399, 407).equals("00000000")) && (!recordR_Q.substring(399, 407).trim().equals("")) && (!recordR_Q.substring(399, 407).trim().equals("0"))) {
        update_dataCa_dic = recordR_Q.substring(399, 401)+"/"+recordR_Q.substring(401, 403)+"/"+recordR_Q.substring(403, 407);
    }
    if ((!recordR_Q.substring(1977, 1985).equals("00000000")) && (!recordR_Q.substring(1977, 1985).trim().equals(""))) {
        update_data_inizio = recordR_Q.substring(1977, 1979)+"/"+recordR_Q.substring(1979, 1981)+"/"+recordR_Q.substring(1981, 1985);
    }
    if ((!recordR_Q.substring(1985, 1993).equals("00000000")) && (!recordR_Q.substring(1985, 1993).trim().equals(""))) {
        update_data_fine = recordR_Q.substring(1985, 1987)+"/"+recordR_Q.substring(1987, 1989)+"/"+recordR_Q.substring(1989, 1993);
    }
    if (recordR_Q.substring(1993, 1994).equals("1")) {
        proc_non_term = "SI";
    }
    infoDict.addElement("Codice fiscale  : "+codice_fiscale_dic);
    infoDict.addElement(struttura_CF+struttura_nome);
    infoDict.addElement("Codice carica   : "+codice_carica_dic+"       Data carica    : "+update_dataCa_dic);
    infoDict.addElement("Codice fiscale societa' dichiarante : "+codice_fiscale_eredeSoc);
    infoDict.addElement("Data inizio procedura : "+update_data_inizio);
    infoDict.addElement("Data fine procedura   : "+update_data_fine);
    infoDict.addElement("Procedura non ancora terminata: "+proc_non_term);
    
    return(infoDict);
    }

    // riga selects which of the four cases of field 2099 is described (1-4)
    private Vector getFirma(int riga){
    Vector infoFirm = new Vector();
    String imp_Dip ="     ---";
    String totCert1 ="     ---";
    String imp_Aut ="     ---";
    String totCert2 ="     ---";
    String cCertSSup ="     ---";
    String totCertSS1 ="     ---";
    String cCertNRes ="     ---";
    String totCertNR1 ="     ---";
    String risposta ="NO";
    String cfRestante ="---";
    String payRS ="NO";
    String payRSNR ="NO";
    String payRS2 ="NO";
    String prRAss ="--";
    String IVA ="---";
    // A two-character code at 389 to 390; it appears only on the last line and only for IVA codes.
    if ((!recordR_Q.substring(389, 391).trim().equals("")) && (!recordR_Q.substring(389, 391).trim().equals("0")) && (!recordR_Q.substring(389, 391).trim().equals("00"))) {
        prRAss = recordR_Q.substring(389, 391).trim();
    }
    if (recordR_Q.substring(27, 30).startsWith("77S")) {
        if (recordR_Q.substring(2116, 2117).trim().equals("1")) {
            payRS2 = "SI";
        }
        // The two eight-character counts at 2100 and 2115 are padded by allineaNumero to width 8,
        // matching the eight-character "     ---" default.
        if (!recordR_Q.substring(2100, 2108).trim().equals("")) {
            imp_Dip = allineaNumero(recordR_Q.substring(2100, 2108).trim(),8);
        }
        if(!recordR_Q.substring(2108,2116).trim().equals("")){
            imp_Aut = allineaNumero(recordR_Q.substring(2108,2116).trim(), 8);
        }
        // The case digit at 2099 routes the counts into one of four slot pairs. For example, with
        // digit "3" only cCertNRes and payRS change, and blocks 1, 2 and 4 still print their
        // defaults.
        if(recordR_Q.substring(2099,2100).trim().equals("1")){
            totCert1 = imp_Dip;
            totCert2 = imp_Aut;
            risposta = payRS2;

        }
        if(recordR_Q.substring(2099,2100).trim().equals("2")){
            cCertSSup = imp_Dip;
            totCertSS1= imp_Aut;
        }
        if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
            cCertNRes = imp_Dip;
            payRS = payRS2;
        }
        if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
            totCertNR1 = imp_Aut;
            payRSNR = payRS2;
        }
        // The ticked-box text from getDato("QUADRI_D") becomes one "Caselle barrate" line per
        // element. Text longer than 37 trimmed characters is handed to contaCaratteri with width
        // 37. Shorter text gives one element, and empty text gives a single "---".
        String caselle770 = getDato("QUADRI_D");
        Vector struttuRiga = new Vector();
        struttuRiga.removeAllElements();
        if(!caselle770.equals("")){
            if(caselle770.trim().length() >37){
                struttuRiga=contaCaratteri(caselle770.trim(),37);
            }
            else{
                struttuRiga.addElement(caselle770);
            }
        }
        else{
            struttuRiga.addElement("---");
        }
        // A block prints its ticked boxes only when riga equals the case digit; otherwise it
        // prints a single "---" line. The count lines still follow, holding defaults.
        if(riga == 1){
            if(recordR_Q.substring(2099, 2100).trim().equals("1")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+risposta);
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+totCert1);
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCert2);
        }
        if(riga == 2){
            if(recordR_Q.substring(2099, 2100).trim().equals("2")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+cCertSSup);
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCertSS1);
        }
        if(riga == 3){
            if(recordR_Q.substring(2099, 2100).trim().equals("3")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            if(riga ==3){
                infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+payRS);
            }
            infoFirm.addElement("Certificazioni lavoro dipendente e assimilati: "+cCertNRes);
            // The 16-character tax code at 2117 to 2132 is shown only in the block whose number
            // equals the case digit, and only when it is non-blank and non-zero.
            if((!recordR_Q.substring(2117, 2133).trim().equals(""))&&(!recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))&&(!recordR_Q.substring(2117, 2133).trim().equals("0"))&&(recordR_Q.substring(2099,2100).trim().equals("3"))){
                cfRestante =  recordR_Q.substring(2117, 2133).trim();
            }
            infoFirm.addElement("Codice fiscale del soggetto che presenta la restante");
            infoFirm.addElement("parte della dichiarazione: "+cfRestante);
        }
        if(riga == 4){
            if(recordR_Q.substring(2099, 2100).trim().equals("4")){
                for(int xc=0; xc<struttuRiga.size(); xc++){
                    if(struttuRiga.size() > 0){
                        infoFirm.addElement("Caselle barrate : "+struttuRiga.elementAt(xc).toString());
                    }
                    else{
                        infoFirm.addElement("Caselle barrate : ---");
                    }
                }
            }
            else{
                infoFirm.addElement("Caselle barrate : ---");
            }
            if (riga == 4) {
                infoFirm.addElement("Presenza modello 770 Ordinario 2011: "+payRSNR);
            }
            infoFirm.addElement("Certificazioni lavoro autonomo e provvigioni : "+totCertNR1);
            if((!recordR_Q.substring(2117, 2133).trim().equals(""))&&(!recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))&&(!recordR_Q.substring(2117, 2133).trim().equals("0"))&&(recordR_Q.substring(2099,2100).trim().equals("4"))){
                cfRestante =  recordR_Q.substring(2117, 2133).trim();
            }
            infoFirm.addElement("Codice fiscale del soggetto che presenta la restante");
            infoFirm.addElement("parte della dichiarazione: "+cfRestante);
        }
        
    } 
    // For codes starting with "U", the module count at 478 to 485 is shown unless the flag at 261
    // is "1".
    if ((!recordR_Q.substring(261, 262).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U"))) {
        if ((!recordR_Q.substring(478, 486).trim().equals("")) && (!recordR_Q.substring(478, 486).trim().equals("00000000")) && (!recordR_Q.substring(478, 486).trim().equals("0"))) {
            IVA = recordR_Q.substring(478, 486).trim();
        }
        infoFirm.addElement("Numero di moduli IVA: "+IVA);
    }
    if(recordR_Q.substring(27,30).startsWith("IVA")){
        if((!recordR_Q.substring(478,486).trim().equals(""))&&(!recordR_Q.substring(478,486).trim().equals("00000000"))&&(!recordR_Q.substring(478,486).trim().equals("0"))){
            IVA = recordR_Q.substring(478,486).trim();
        }
        infoFirm.addElement("Numero di moduli IVA: "+IVA);
        
    }
    // risposta is reset here because block 1 may have set it to the 77S flag. The line below must
    // show only the notice flag from getInvioAvvisoTelematico.
    risposta = "NO";
    if (getInvioAvvisoTelematico().equals("1"))
    {
        risposta = "SI";
    }
    infoFirm.addElement("Invio avviso telematico all'intermediario: "+risposta);
    
    if(recordR_Q.substring(27,30).startsWith("IVA")){
        infoFirm.addElement("Situazioni particolari: "+prRAss);
    }
    return(infoFirm);
    }
    
    /**
     * Two fixed lines per spouse: the flag at 98 is the declarant's request and the flag at 577
     * the spouse's. Only "1" turns NO into SI.
     */
    private Vector getFirma730(){
    Vector infoFirm = new Vector();
    String inatAvCo ="NO";
    String inatAv ="NO";
    if(recordR_Q.substring(98, 99).trim().equals("1")){
        inatAv = "SI";
    }
    if(recordR_Q.substring(577, 578).trim().equals("1")){
        inatAvCo = "SI";
    }
    infoFirm.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
    infoFirm.addElement("al soggetto che presta l'assistenza fiscale: "+inatAv);			
    infoFirm.addElement("Richiesta del coniuge di inviare l'avviso telematico");
    infoFirm.addElement("al soggetto che presta l'assistenza fiscale: "+inatAvCo);
    
    return(infoFirm);
    }
    
    /**
     * One-question block: the flag at 419 equal to "1" prints SI, anything else NO.
     */
    private Vector getFirmaAdesione(){
    String dichiarante =  "NO";
    Vector infoFirm = new Vector();
    if(recordR_Q.substring(419, 420).trim().equals("1"))
    {
        dichiarante = "SI";
    }
    infoFirm.addElement("Assenso ad aderire al concordato da parte dei soci");
    infoFirm.addElement("o associati: "+dichiarante);
    
    
    return(infoFirm);
    }
    
    /**
     * The four counts come from characters 135 to 142 (eight wide) and three three-character
     * fields up to 151, each padded to width 8. A blank field keeps its eight-character "     ---"
     * default.
     */
    private Vector getFirmaINPDAP(){
    Vector infoFirm = new Vector();
    String cIscVs ="     ---";
    String cIscZ1 ="     ---";
    String cIscZ2 ="     ---";
    String cIscZ3 ="     ---";
    String pFUFB = "";
    String pFUSB = "";
    String pr1 = "";
    String pr2 = "";
    if(!recordR_Q.substring(135, 143).trim().equals("")){
        cIscVs = allineaNumero(recordR_Q.substring(135,143).trim(), 8);
    }
    if(!recordR_Q.substring(143, 146).trim().equals("")){
        cIscZ1 = allineaNumero(recordR_Q.substring(143,146).trim(), 8);
    }
    if(!recordR_Q.substring(146, 149).trim().equals("")){
        cIscZ2 = allineaNumero(recordR_Q.substring(146,149).trim(), 8);
    }
    if(!recordR_Q.substring(149, 152).trim().equals("")){
        cIscZ3 = allineaNumero(recordR_Q.substring(149,152).trim(), 8);
    }
    // The period is printed as the two characters at 366 to 367, a slash, then the four at 368 to
    // 371, with no blank check, so it is always shown.
    String fPIC = recordR_Q.substring(366, 368)+"/"+recordR_Q.substring(368, 372);
    pr1 = "La presente denuncia relativa al periodo";
    pr2 = "di riferimento "+fPIC+" e' composta da:";
    pFUFB = "numero iscritti INPDAP: "+cIscVs;
    pFUSB = "numero quadri Z1      : "+cIscZ1;
    String pr3 = "numero quadri Z2      : "+cIscZ2;
    String pr4 = "numero quadri Z3      : "+cIscZ3;
    
    infoFirm.addElement(pr1);
    infoFirm.addElement(pr2);
    infoFirm.addElement(pFUFB);
    infoFirm.addElement(pFUSB);
    infoFirm.addElement(pr3);
    infoFirm.addElement(pr4);
    
    
    return(infoFirm);
    }
    
    /**
     * Same layout as getFirmaINPDAP but with the counts at 152 to 168. Defaults are "       0",
     * eight characters wide like the padded values. It also states which supply number out of how
     * many this file is.
     */
    private Vector getFirmaINPDAP2(){
    Vector infoFirm = new Vector();
    String cIscVs ="       0";
    String cIscZ1 ="       0";
    String cIscZ2 ="       0";
    String cIscZ3 ="       0";
    String pInf1 = "";
    String pFUFB = "";
    String pr2 = "";
    String pFUSB = "";
    String pr11 = "";
    String pr21 = "";
    if(!recordR_Q.substring(152, 160).trim().equals("")){
        cIscVs = allineaNumero(recordR_Q.substring(152,160).trim(), 8);
    }
    if(!recordR_Q.substring(160, 163).trim().equals("")){
        cIscZ1 = allineaNumero(recordR_Q.substring(160,163).trim(), 8);
    }
    if(!recordR_Q.substring(163, 166).trim().equals("")){
        cIscZ2 = allineaNumero(recordR_Q.substring(163,166).trim(), 8);
    }
    if(!recordR_Q.substring(166, 169).trim().equals("")){
        cIscZ3 = allineaNumero(recordR_Q.substring(166,169).trim(), 8);
    }
    // The two four-character numbers at 445 to 452 of recordP are padded and then trimmed, so the
    // sentence carries them without leading spaces.
    String fPAS =allineaNumero(recordP.substring(445, 449).trim(), 8).trim();
    String fPAS2 =allineaNumero(recordP.substring(449, 453).trim(), 8).trim();
    pInf1 = "Il presente file, relativo alla fornitura n. "+fPAS+" di "+fPAS2;
    pFUFB = "della denuncia in oggetto, e' composto da:";
    pFUSB = "numero iscritti INPDAP: "+cIscVs;
    pr11 = "numero quadri Z1      : "+cIscZ1;
    pr21 = "numero quadri Z2      : "+cIscZ2;
    
    pr2 = "numero quadri Z3      : "+cIscZ3;
    
    infoFirm.addElement(pInf1);
    infoFirm.addElement(pFUFB);
    infoFirm.addElement(pFUSB);
    infoFirm.addElement(pr11);
    infoFirm.addElement(pr21);
    infoFirm.addElement(pr2);
    return(infoFirm);
    }
 
    /**
     * Prints the number of filled rows from characters 412 to 419, keeping "---" when the field is
     * blank or zero; the padded value is trimmed before printing.
     */
    private Vector getFirmaIVD(){
    Vector infoFirm = new Vector();
    String nRCompInd ="---";
    if((!recordR_Q.substring(412, 420).trim().equals("")) && (!recordR_Q.substring(412, 420).trim().equals("000")) && !(recordR_Q.substring(412, 420).trim().equals("0"))){
        nRCompInd = allineaNumero(recordR_Q.substring(412,420).trim(),8).trim();
    }
    infoFirm.addElement("Numero dei righi compilati: "+nRCompInd);
    return(infoFirm);
    }

    /**
     * Returns the 39 characters at 2000 to 2038 with surrounding spaces removed; a blank field
     * gives "".
     */
    private String getHashRicevuta(){
    String hashRicevuta ="";
    hashRicevuta=recordR_Q.substring(2000, 2039).trim();
    return(hashRicevuta);
    }

    /**
     * Returns the trimmed 20 characters at 1833 to 1852, or "" when they are blank.
     */
    private String getIdUtente(){
    String codAbilt ="";
    if(!recordR_Q.substring(1833, 1853).trim().equals("")){
        codAbilt=recordR_Q.substring(1833, 1853).trim();
    }
    return(codAbilt);
    }

    /**
     * Only codes starting with "DE", such as "DEF" or "DEP", read the one-character flag at 89;
     * the method returns that trimmed character, and "" for all other codes.
     */
    private String getImpr_Agr(){
    String dichIvaBase ="";
    if(recordR_Q.substring(27, 30).startsWith("DE")){
        if(recordR_Q.substring(89, 90).trim().equals("1")){
            dichIvaBase="SI";
        }
        dichIvaBase = recordR_Q.substring(89, 90).trim();
    }
    return(dichIvaBase);
    }

    /**
     * Returns the fixed text only for codes starting with UNI, U60 or U50 whose flag at 2124 is
     * exactly "1"; every other case gives "".
     */
    private String getIndicatori(){
    String dastFinToBase ="";
    if((recordR_Q.substring(27, 30).startsWith("UNI"))||(recordR_Q.substring(27, 30).startsWith("U60"))||(recordR_Q.substring(27, 30).startsWith("U50"))){
        if(recordR_Q.substring(2124, 2125).equals("1")){
            dastFinToBase ="allegati alla dichiarazione";
        }
    }
    return(dastFinToBase);
    }

    /**
     * Returns the trimmed one-character flag at 230. getFirma prints SI only when this equals "1",
     * so a blank flag reads as NO there.
     */
    public String getInvioAvvisoTelematico(){
    String dichTemp="";
    dichTemp = recordR_Q.substring(230, 231).trim();
    return(dichTemp);
    }
           






  /**
   * When quale is 1, the header line, the asterisk markers, the footnote and the trailing counters
   * are all left out, and the list is returned right after the block loop.
   */
  private Vector getIrreg(int quale) {
        Vector elenco = new Vector();
        String campo = "";
        String numModulo = "";
        String sede = "";

        String recordP      =   "";
        String recordR_Q    =   this.recordR_Q;
        // The first error block starts at 622 and each of the five blocks is 106 long, so they
        // span 622..1151, and the summary counters read later start exactly at 622+5*106 = 1152.
        int inizio          =   622;
        // Resets the asterisk state so that a marker seen in an earlier call cannot trigger this
        // call's footnote.
        setAster(false);
        error_0021 = "";
        String descErrore = "";
        String campoErrore = "";
        String flag = "";
        String caratteriSpeciali = "";        String conclusione = "";
        int numCampiIrreg = 0;
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) aCapo = "<br>";
        if (tipoChiamata.equals("P")) aCapo = "\n";
        // campi della testata:
        String dataDa = recordR_Q.substring(18,27);
        String dataA = recordR_Q.substring(605,614);
        String idDichiarazione = recordR_Q.substring(54,74);
        if (!recordR_Q.substring(inizio+18, inizio+22).trim().equals("")) {
            if (quale != 1) {
                // The identifier line is chosen only when the trimmed identifier at 54..74 has
                // exactly 5 characters and the model code at 27..32 starts with "IRA11"; otherwise
                // the date range from 18..27 to 605..614 is shown.
                if (idDichiarazione.trim().length() == 5 && recordR_Q.substring(27, 32).startsWith("IRA11") && quale != 1) {
                    elenco.addElement("Identificativo dichiarazione: " + idDichiarazione + aCapo + " " + aCapo);
                } else {
                    elenco.addElement("Record da " + dataDa + "  a  " + dataA + aCapo + " " + aCapo);
                }
            }
        }
        // fino a 5 errori, ciascuno in un blocco di 106 caratteri
        for (int i=1; i<6; i++) {
            // A blank code at +19..+23 marks an empty slot: nothing is added, but inizio still
            // advances at the bottom of the loop.
            if (!recordR_Q.substring(inizio+19, inizio+23).trim().equals("")) {
                // Integer.valueOf throws NumberFormatException on non-numeric code text. A code
                // above 999 goes to leggiDiagn with the block's first 105 characters: for example
                // "1005" takes this branch, while "0108" parses to 108 and takes the standard one.
                if (Integer.valueOf(recordR_Q.substring(inizio+19, inizio+23).trim()).intValue() > 999) {
                    String codErrore = leggiDiagn(recordR_Q.substring(27,32), recordR_Q.substring(inizio,inizio+105));
                    // An empty diagnostic discards everything built so far, so the caller gets
                    // only "ERRORE".
                    if (codErrore.equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    elenco.addElement("");
                    elenco.addElement(codErrore + aCapo + " ");
                } else {
                    String codErrore = recordR_Q.substring(inizio+19, inizio+23).trim();
                    numModulo = "";
                    // The module number at +31..+39 is shown only when it is not blank, "00000000"
                    // or "0".
                    if (!recordR_Q.substring(inizio+31, inizio+39).trim().equals("") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("0"))
                            numModulo = "        N. Modulo: " + recordR_Q.substring(inizio+31, inizio+39).trim();
                    // The two-character progressive at +17..+19 can override this label. With "00"
                    // or "0" it becomes "Progr. campo" and is flagged rec. A only when the module
                    // number is zero. With "01" or "03" it is flagged rec. B.
                    campoErrore = "        Codice campo: ";
                    flag = "";
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("00") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("0")) {
                            campoErrore = "        Progr. campo: ";
                            if (recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") ||
                                recordR_Q.substring(inizio+31, inizio+39).trim().equals("0")) {
                                    flag = " (rec. A)";
                            }
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("01") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("1")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    sede = "";
                    campo = recordR_Q.substring(inizio+23, inizio+31).trim();
                    // Compared untrimmed, so only the exact text "0108" matches. The three
                    // characters at 2277..2280 are then carried into the Valore line as the sede
                    // suffix.
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0108")) {
                        flag = " (rec. M)";
                        sede = " - sede: " + recordR_Q.substring(2277, 2280);
                    }
                    // Code 0007 carries no field code: both the label and the value are blanked,
                    // and later only its description is printed.
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        campo = "";
                        campoErrore = "";
                    }
                    // Runs after the 0108 check, so a "05" progressive removes a rec. M flag as
                    // well. The sede suffix survives, though, and still reaches the Valore line.
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("05") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("5")) {
                            campo = "";
                            campoErrore = "";
                            flag = "";
                    }
                    elenco.addElement("");
                    elenco.addElement("Codice errore: " + codErrore + numModulo + campoErrore + campo + flag);
                    // A progressive of "03" takes its description straight from +55..+90 of the
                    // block and returns at once. Later blocks, the footnote and the counters are
                    // not added, whatever quale is.
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                         // progr. campo = "03":
                         String descrizione = recordR_Q.substring(inizio+55, inizio+90).trim();
                         elenco.addElement(descrizione + aCapo +" ");
                         return elenco;
                    }
                    // The lookup uses characters 30..32, the tail of the model code read at
                    // 27..32, together with the trimmed error code and the call type. A blank
                    // description aborts with "ERRORE" just as an empty diagnostic does.
                    String descrizione = new LeggiScarti(recordR_Q.substring(30, 32), codErrore,tipoChiamata).getDescrizione();
                    if (descrizione.trim().equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        elenco.addElement(descrizione + aCapo +" ");
                    } else {
                        elenco.addElement(descrizione);
                        conclusione = "";
                        // The 32-character value is kept untrimmed, so its padding stays visible
                        // between the brackets.
                        String valore = recordR_Q.substring(inizio+39, inizio+71);
                        String asterisco = "";
                        // The repeat marker in the block's last character (+105) is only honoured
                        // outside mode 1. It also sets the asterisk state that decides the
                        // footnote after the loop.
                        if (quale != 1) {
                            if (recordR_Q.substring(inizio+105, inizio+106).trim().equals("*")) {
                                asterisco = "  *";
                                setAster(true);
                            }
                        }
                        elenco.addElement("Valore: [" + valore +sede+ "]" + asterisco + aCapo +" ");
                    }
                }
            }
            // Advances even for empty slots, so block i always starts at 622 + 106*(i-1): the
            // blocks start at 622, 728, 834, 940 and 1046.
            inizio += 106;
        }

        if (quale == 1) return elenco;

        // The footnote is printed once, however many blocks carried the marker.
        if (getAster()) {
            elenco.addElement(" ");
            elenco.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" +aCapo+ "volte.");
        }
        // These are three-digit counters at 1152..1155 and 1155..1158, skipped when blank or
        // "000". For example "012" is turned by Integer.valueOf into 12 and printed as "ulteriori
        // 12".
        if (!recordR_Q.substring(1152, 1155).trim().equals("")) {
            if (!recordR_Q.substring(1152, 1155).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1152, 1155)).intValue()
                                       + " errori di tipo formale che comportano lo scarto della" +aCapo+
                                       "dichiarazione.");
            }
        }
        if (!recordR_Q.substring(1155, 1158).trim().equals("")) {
            if (!recordR_Q.substring(1155, 1158).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1155, 1158)).intValue()
                                       + " campi con incongruenze nei dati che comportano lo scarto" +aCapo+
                                       "della dichiarazione.");
            }
        }
        // A single flag character at 1806; any value other than blank or "0" adds the closing
        // note.
        if (!recordR_Q.substring(1806, 1807).trim().equals("")) {
            if (!recordR_Q.substring(1806, 1807).trim().equals("0")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
            }
        }
        return elenco;
    }


  /**
   * Follows the same block walk as getIrreg, but the first block is at 578, so the counters sit at
   * 578+530 = 1108. The dates are 18..27 and 80..89, and there is no identifier line. Codes 0108
   * and progressive "05" get no special handling. Code 0021 is expanded through controllaCF
   * instead of a description lookup.
   */
  private Vector getIrreg_INPDAP(int quale) {
        Vector elenco = new Vector();
        String campo = "";
        String numModulo = "";

        String recordP      =   "";
        String recordR_Q    =   this.recordR_Q;
        int inizio          =   578;
        setAster(false);
        error_0021 = "";
        String descErrore = "";
        String campoErrore = "";
        String flag = "";
        String caratteriSpeciali = "";        String conclusione = "";
        int numCampiIrreg = 0;
        String aCapo = "\n";
        if (tipoChiamata.equals("I")) aCapo = "<br>";
        if (tipoChiamata.equals("P")) aCapo = "\n";
        // campi della testata:
        String dataDa = recordR_Q.substring(18,27);
        String dataA = recordR_Q.substring(80,89);
        // With the first block at 578, this checks +18..+22, which is 596..600 of the record,
        // before the date-range header is added.
        if (!recordR_Q.substring(inizio+18, inizio+22).trim().equals("")) {
            if (quale != 1)
                elenco.addElement("Record da " + dataDa + "  a  " + dataA + aCapo + " " + aCapo);
        }
        // fino a 5 errori, ciascuno in un blocco di 106 caratteri
        for (int i=1; i<6; i++) {
            if (!recordR_Q.substring(inizio+19, inizio+23).trim().equals("")) {
                if (Integer.valueOf(recordR_Q.substring(inizio+19, inizio+23).trim()).intValue() > 999) {
                    String codErrore = leggiDiagn(recordR_Q.substring(27,32), recordR_Q.substring(inizio,inizio+105));
                    if (codErrore.equals("")) {
                        Vector inviare = new Vector();
                        inviare.addElement("ERRORE");
                        return inviare;
                    }
                    elenco.addElement("");
                    elenco.addElement(codErrore + aCapo + " ");
                } else {
                    String codErrore = recordR_Q.substring(inizio+19, inizio+23).trim();
                    numModulo = "";
                    if (!recordR_Q.substring(inizio+31, inizio+39).trim().equals("") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") &&
                        !recordR_Q.substring(inizio+31, inizio+39).trim().equals("0"))
                            numModulo = "        N. Modulo: " + recordR_Q.substring(inizio+31, inizio+39).trim();
                    campoErrore = "        Codice campo: ";
                    flag = "";
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("00") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("0")) {
                            campoErrore = "        Progr. campo: ";
                            if (recordR_Q.substring(inizio+31, inizio+39).trim().equals("00000000") ||
                                recordR_Q.substring(inizio+31, inizio+39).trim().equals("0")) {
                                    flag = " (rec. A)";
                            }
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("01") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("1")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                            campoErrore = "        Progr. campo: ";
                            flag = " (rec. B)";
                    }
                    campo = recordR_Q.substring(inizio+23, inizio+31).trim();
                    if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                        campo = "";
                        campoErrore = "";
                    }
                    elenco.addElement("");
                    elenco.addElement("Codice errore: " + codErrore + numModulo + campoErrore + campo + flag);
                    if (recordR_Q.substring(inizio+17, inizio+19).trim().equals("03") ||
                        recordR_Q.substring(inizio+17, inizio+19).trim().equals("3")) {
                         // progr. campo = "03":
                         String descrizione = recordR_Q.substring(inizio+55, inizio+90).trim();
                         elenco.addElement(descrizione + aCapo +" ");
                         return elenco;
                    }
                    // For code 0021, error_0021 is set to "1" and every element returned by
                    // controllaCF for this record is appended, cast to String. No description
                    // lookup and no Valore line are added for this block.
                    if (codErrore.equals("0021")) {
                        Vector correzioni = new Vector();
                        error_0021 = "1";
                        correzioni = controllaCF(recordR_Q,"I");
                        if (correzioni.size() != 0)
                            for (int scorri=0; scorri<correzioni.size(); scorri++)
                                 elenco.addElement((String)correzioni.elementAt(scorri));
                    } else {
                        String descrizione = new LeggiScarti(recordR_Q.substring(30, 32), codErrore,tipoChiamata).getDescrizione();
                        if (descrizione.trim().equals("")) {
                            Vector inviare = new Vector();
                            inviare.addElement("ERRORE");
                            return inviare;
                        }
                        // Reached only for codes other than 0021; code 0007 again prints its
                        // description without a Valore line.
                        if (recordR_Q.substring(inizio+19, inizio+23).equals("0007")) {
                            elenco.addElement(descrizione + aCapo +" ");
                        } else {
                            elenco.addElement(descrizione);
                            conclusione = "";
                            String valore = recordR_Q.substring(inizio+39, inizio+71);
                            String asterisco = "";
                            if (quale != 1) {
                                if (recordR_Q.substring(inizio+105, inizio+106).trim().equals("*")) {
                                    asterisco = "  *";
                                    setAster(true);
                                }
                            }
                            elenco.addElement("Valore: [" + valore + "]" + asterisco + aCapo +" ");
                        }
                    }
                }
            }
            // Keeps block i at 578 + 106*(i-1), that is 578, 684, 790, 896 and 1002.
            inizio += 106;
        }

        if (quale == 1) return elenco;

        if (getAster()) {
            elenco.addElement(" ");
            elenco.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'" +aCapo+ "volte.");
        }
        // These counters are at 1108..1111 and 1111..1114, right after the fifth block, and follow
        // the same blank/"000" rules as in getIrreg.
        if (!recordR_Q.substring(1108, 1111).trim().equals("")) {
            if (!recordR_Q.substring(1108, 1111).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1108, 1111)).intValue()
                                       + " errori di tipo formale che comportano lo scarto della" +aCapo+
                                       "dichiarazione.");
            }
        }
        if (!recordR_Q.substring(1111, 1114).trim().equals("")) {
            if (!recordR_Q.substring(1111, 1114).trim().equals("000")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori " + Integer.valueOf(recordR_Q.substring(1111, 1114)).intValue()
                                       + " campi con incongruenze nei dati che comportano lo scarto" +aCapo+
                                       "della dichiarazione.");
            }
        }
        // The control-software flag here is at 554, which lies before the first error block rather
        // than after the counters.
        if (!recordR_Q.substring(554, 555).trim().equals("")) {
            if (!recordR_Q.substring(554, 555).trim().equals("0")) {
                 elenco.addElement(" ");
                 elenco.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
            }
        }
        return elenco;
    }


  /**
   * Returns the message only when the model code at 27..30 starts with "730" and character 2306 is
   * exactly "1"; in every other case it returns an empty string.
   */
  private String getMod730_4() {
         String sceltaMod = "";
         if (recordR_Q.substring(27, 30).startsWith("730")) {
             if (recordR_Q.substring(2306, 2307).equals("1"))
                 sceltaMod = "Presenza dei dati relativi al modello 730/4";
         }
         return sceltaMod;
  }


  public String getModello() {
        return modello;
  }

  private String getModulo_RW() {
        String sceltaMod = "Modulo RW assente";
        // Only "1" or "2" at 603 count as present; a blank or any other character gives the absent
        // label.
        if (recordR_Q.substring(603, 604).equals("1") || recordR_Q.substring(603, 604).equals("2")) {
            sceltaMod = "Modulo RW presente";
        }
        return sceltaMod;
  }

  /**
   * The only method that reads recordP rather than recordR_Q, so that field must hold a record of
   * at least 553 characters; it returns the trimmed 30 characters at 523..553.
   */
  private String getNomeFile() {
              String nomeFile = "";
              nomeFile = recordP.substring(523, 553).trim();
         return nomeFile;
   }

  /**
   * Always returns exactly three labelled lines, in the order fiscal code, VAT number and date,
   * with "---" standing for each missing part.
   */
  private Vector getOpStraordinarie() {
        Vector sceltaDatiStr = new Vector();
        String recordR_Q = this.recordR_Q;

        // Both identifiers are 11 characters, adjacent at 1853..1864 and 1864..1875; blank, "0" or
        // eleven zeros are replaced by "---".
        String codFiscale = recordR_Q.substring(1853, 1864).trim();
        String partIva    = this.recordR_Q.substring(1864, 1875).trim();
        String dataOp     = "";
        if (codFiscale.trim().equals("") || codFiscale.trim().equals("0") || codFiscale.trim().equals("00000000000"))
            codFiscale = "---";
        if (partIva.trim().equals("") || partIva.trim().equals("0") || partIva.trim().equals("00000000000"))
            partIva = "---";

        dataOp = "---";
        // The 8 characters at 1875..1883 are split as 2+2+4 with slashes, so "12345678" is shown
        // as "12/34/5678". All zeros, blank or "0" leave "---".
        if (!(recordR_Q.substring(1875, 1883).equals("00000000") || recordR_Q.substring(1875, 1883).trim().equals("") ||
            recordR_Q.substring(1875, 1883).trim().equals("0")))
            dataOp = recordR_Q.substring(1875, 1877)+"/"+recordR_Q.substring(1877, 1879)+"/"+recordR_Q.substring(1879, 1883);
        sceltaDatiStr.addElement("Codice fiscale  : "+codFiscale);
        sceltaDatiStr.addElement("Partita IVA     : "+partIva );
        sceltaDatiStr.addElement("Data dell'operazione straordinaria : "+dataOp);

        return sceltaDatiStr;
   }

  private String getParametri() {
        String sceltaParam = "";

        // A label is returned only when character 599 is "1" and the model code at 27..30 starts
        // with "U"; otherwise the result is empty.
        if (recordR_Q.substring(599, 600).equals("1")) {
            if (recordR_Q.substring(27, 30).startsWith("U")) {
                sceltaParam = "allegati alla dichiarazione";
            }
        }
        return sceltaParam;
  }

  private String getPerimp() {
        String sceltaPerImp = "";

        // For model "IVC" the raw four characters at 137..141 are returned with no label, unless
        // they are blank or "0000".
        if (recordR_Q.substring(27, 30).equals("IVC")) {
            if (!recordR_Q.substring(137, 141).trim().equals(""))
                if (!recordR_Q.substring(137, 141).trim().equals("0000"))
                    sceltaPerImp = recordR_Q.substring(137, 141);
        } else {
            // Otherwise both 8-character fields, 137..145 and 145..153, must be non-blank and
            // non-zero. Each is stored year first and is printed reversed: "12345678" becomes
            // "78/56/1234".
            if (!recordR_Q.substring(137, 145).trim().equals(""))
                if (!recordR_Q.substring(137, 145).trim().equals("00000000"))
                    if (!recordR_Q.substring(145, 153).trim().equals(""))
                        if (!recordR_Q.substring(145, 153).trim().equals("00000000"))
                            sceltaPerImp = "Periodo di imposta: "+recordR_Q.substring(143, 145)+"/"+recordR_Q.substring(141, 143)+"/"+recordR_Q.substring(137, 141)+" - "+
                                           recordR_Q.substring(151, 153)+"/"+recordR_Q.substring(149, 151)+"/"+recordR_Q.substring(145, 149);
        }
        return sceltaPerImp;
   }

  private String getPeriodoFruizione() {
        String periodoFr = "";

          // Reads the single character at 1969; a blank or "0" ends up as "---".
          if (!recordR_Q.substring(1969, 1970).trim().equals(""))
              if (!recordR_Q.substring(1969, 1970).trim().equals("0"))
                    periodoFr = recordR_Q.substring(1969, 1970).trim();
          if (periodoFr.trim().equals("")) periodoFr = "---";
          return periodoFr;
  }


//------ Metodi relativi al modello IVD --------------------------------------------------- (inizio)
  private Vector getPeriodoIVD() {
        // Year comes from 408..412 and month from 406..408. Blank or zero values become "---", and
        // the Vector always holds a single "Anno: ... Mese: ..." line.
        Vector periodoIVD = new Vector();
        String annoIVD = "";
        String meseIVD = "";

        if (!recordR_Q.substring(408, 412).trim().equals(""))
            if (!recordR_Q.substring(408, 412).trim().equals("0000"))
                if (!recordR_Q.substring(408, 412).trim().equals("0"))
                    annoIVD = recordR_Q.substring(408, 412);
        if (!recordR_Q.substring(406, 408).trim().equals(""))
            if (!recordR_Q.substring(406, 408).trim().equals("00"))
                if (!recordR_Q.substring(406, 408).trim().equals("0"))
                    meseIVD = recordR_Q.substring(406, 408);
        if (annoIVD.trim().equals("")) annoIVD = "---";
        if (meseIVD.trim().equals("")) meseIVD = "---";
        periodoIVD.addElement("Anno: " + annoIVD +"      Mese: "+ meseIVD);
        return periodoIVD;
  }




	
	
	/**
	 * Returns 2 to 4 lines: the intermediary code, the commitment date, and up to two optional
	 * texts chosen by the code at 27-30.
	 */
	private Vector getPresentazione()
	{
		Vector rec = new Vector();
		// The "---" placeholders stay when the source field is blank, all zeros, or "0".
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    String texExtra1="";
		String texExtra2="";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(263,279).trim().equals("")) && 
		    !(tr.substring(263,279).trim().equals("0000000000000000")) && 
		    !(tr.substring(263,279).trim().equals("0")))
			cFis_Interm = tr.substring(263,279).trim();
		//data impegno presentazione
		if (!(tr.substring(604,605).trim().equals("1")) && 
		    !(tr.substring(604,605).trim().equals("4")))
		{
		  // Flag "2" reads the date from 368-376. Eight characters "12345678" become "12/34/5678".
		  if (tr.substring(604,605).trim().equals("2"))
		  {
		    if (!(tr.substring(368,376).trim().equals("")) && 
		       !(tr.substring(368,376).trim().equals("00000000")) && 
		       !(tr.substring(368,376).trim().equals("0")))
		      dataPrest = tr.substring(368,370)+"/"+tr.substring(370,372)+"/"+tr.substring(372,376);	    	
		    if (!(tr.substring(355,380).trim().equals("")))
		      tr.substring(355,380).trim();
		  }
		  else
		    if (tr.substring(604,605).trim().equals("3"))
		    {
		      // Flag "3" reads the date from 365-373 instead. Any flag other than 1 to 4 leaves
		      // dataPrest as "---".
		      if (!(tr.substring(365,373).trim().equals("")) && 
		        !(tr.substring(365,373).trim().equals("00000000")) && 
		        !(tr.substring(365,373).trim().equals("0")))
		         dataPrest = tr.substring(365,367)+"/"+tr.substring(367,369)+"/"+tr.substring(369,373);
		      if (!(tr.substring(355,365).trim().equals("")))
		        tr.substring(355,365).trim();
		    }
		}
		else
		{
		  // Flags "1" and "4" both take the date from 283-291.
		  if (!(tr.substring(283,291).trim().equals("")) && 
		      !(tr.substring(283,291).trim().equals("00000000")) && 
		      !(tr.substring(283,291).trim().equals("0")))
		     dataPrest = tr.substring(283,285)+"/"+tr.substring(285,287)+"/"+tr.substring(287,291);  
		}

		
		
		// CCN, CTR and IVC each read two independent flags at 280 and 281, so both texts can
		// appear. Only the wording differs between these codes.
		if (this.recordR_Q.substring(27,30).equals("CCN"))
		{
		  if (tr.substring(280,281).equals("1"))
		      texExtra1="Comunicazione predisposta dalla consolidante";
		  if (tr.substring(281,282).equals("1"))
		        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
		{
		 if (this.recordR_Q.substring(27,30).equals("CTR"))
		 {
		   if (tr.substring(280,281).equals("1"))
		       texExtra1="Comunicazione predisposta dal soggetto che la trasmette";
		   if (tr.substring(281,282).equals("1"))
		       texExtra2="Comunicazione predisposta dall'interessato";
		 }
		 else
		 {
		  if (this.recordR_Q.substring(27,30).equals("IVC"))
		  {
		     if (tr.substring(280,281).equals("1"))
		       texExtra1="Dichiarazione predisposta dal contribuente";
		     if (tr.substring(281,282).equals("1"))
		       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
		  }
		  else
		  {
		    // Every other code reads the single character at 279: "1" fills the first text and "2"
		    // fills the second, so at most one of them appears.
		    if (tr.substring(279,280).equals("1"))
		       texExtra1="Dichiarazione predisposta dal contribuente";
		    if (tr.substring(279,280).equals("2"))
		       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
		  }
		 }
		}
		
		// The first two lines are always present. The optional texts are added only when they are
		// non-empty, and always in this order.
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		if (!texExtra1.equals(""))
		   rec.addElement(texExtra1);
		if (!texExtra2.equals(""))
		   rec.addElement(texExtra2);
	    return rec;

	}
	/**
	 * Same logic as getPresentazione, but on the INPDAP layout: intermediary at 117-133, flag at
	 * 54, dates at 68-76, 65-73 or 177-185, and extra flags at 133 and 134 for every code.
	 */
	private Vector getPresentazione_INPDAP()
	{
		Vector rec = new Vector();
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    String texExtra1="";
		String texExtra2="";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(117,133).trim().equals("")) && 
		    !(tr.substring(117,133).trim().equals("0000000000000000")) && 
		    !(tr.substring(117,133).trim().equals("0")))
			cFis_Interm = tr.substring(117,133).trim();
		//data impegno presentazione
		if (!(tr.substring(54,55).trim().equals("1")) && 
		    !(tr.substring(54,55).trim().equals("4")))
		{
		  if (tr.substring(54,55).trim().equals("2"))
		  {
		    if (!(tr.substring(68,76).trim().equals("")) && 
		       !(tr.substring(68,76).trim().equals("00000000")) && 
		       !(tr.substring(68,76).trim().equals("0")))
		      dataPrest = tr.substring(68,70)+"/"+tr.substring(70,72)+"/"+tr.substring(72,76);	    	
		    if (!(tr.substring(55,80).trim().equals("")))
		      tr.substring(55,80).trim();
		  }
		  else
		    if (tr.substring(54,55).trim().equals("3"))
		    {
		      if (!(tr.substring(65,73).trim().equals("")) && 
		        !(tr.substring(65,73).trim().equals("00000000")) && 
		        !(tr.substring(65,73).trim().equals("0")))
		         dataPrest = tr.substring(65,67)+"/"+tr.substring(67,69)+"/"+tr.substring(69,73);
		      if (!(tr.substring(55,73).trim().equals("")))
		        tr.substring(55,73).trim();
		    }
		}
		else
		{
		  if (!(tr.substring(177,185).trim().equals("")) && 
		      !(tr.substring(177,185).trim().equals("00000000")) && 
		      !(tr.substring(177,185).trim().equals("0")))
		     dataPrest = tr.substring(177,179)+"/"+tr.substring(179,181)+"/"+tr.substring(181,185);  
		}

		
		
		// CAP, CCN and CTR pick their own wording. Any other code falls through to the
		// "Dichiarazione" texts, still driven by flags 133 and 134.
		if (this.recordR_Q.substring(27,30).equals("CAP"))
		{
		  if (tr.substring(133,134).equals("1"))
		      texExtra1="Comunicazione predisposta dal contribuente";
		  if (tr.substring(134,135).equals("1"))
		        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
			if (this.recordR_Q.substring(27,30).equals("CCN"))
			{
			  if (tr.substring(133,134).equals("1"))
			      texExtra1="Comunicazione predisposta dalla consolidante";
			  if (tr.substring(134,135).equals("1"))
			        texExtra2="Comunicazione predisposta dal soggetto che la trasmette";
			}
			else
			{
			 if (this.recordR_Q.substring(27,30).equals("CTR"))
			 {
			   if (tr.substring(133,134).equals("1"))
			       texExtra1="Comunicazione predisposta dal soggetto che la trasmette";
			   if (tr.substring(134,135).equals("1"))
			       texExtra2="Comunicazione predisposta dall'interessato";
			 }
			 else
			 {
			    if (tr.substring(133,134).equals("1"))
			       texExtra1="Dichiarazione predisposta dal contribuente";
			    if (tr.substring(134,135).equals("1"))
			       texExtra2="Dichiarazione predisposta dal soggetto che la trasmette";
			 }
			}
		if (tr.substring(188,189).equals("1"))
		{
		}
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		if (!texExtra1.equals(""))
		   rec.addElement(texExtra1);
		if (!texExtra2.equals(""))
		   rec.addElement(texExtra2);
	    return rec;

	}
	
	
	/**
	 * Uses the same offsets as getPresentazione, but always returns exactly four lines:
	 * intermediary, date, one preparer text, and the telematic notice SI/NO.
	 */
	private Vector getPresentazioneUNI()
	{
		Vector rec = new Vector();
		String cFis_Interm = "---";
		String dataPrest = "---";
		String tr = recordR_Q;//record R/Q da esaminare
	    // This default text is kept when position 279 is neither "1" nor "2". Unlike
	    // getPresentazione, a "2" overwrites the same variable, so only one text line ever
	    // appears.
	    String texExtra1="Impegno a presentare in via telematica la dichiarazione:--";
		
		
		//codice fiscale intermediario
		if (!(tr.substring(263,279).trim().equals("")) && 
		    !(tr.substring(263,279).trim().equals("0000000000000000")) && 
		    !(tr.substring(263,279).trim().equals("0")))
			cFis_Interm = tr.substring(263,279).trim();
		//data impegno presentazione
		if (!(tr.substring(604,605).trim().equals("1")) && 
		    !(tr.substring(604,605).trim().equals("4")))
		{
		  if (tr.substring(604,605).trim().equals("2"))
		  {
		    if (!(tr.substring(368,376).trim().equals("")) && 
		       !(tr.substring(368,376).trim().equals("00000000")) && 
		       !(tr.substring(368,376).trim().equals("0")))
		      dataPrest = tr.substring(368,370)+"/"+tr.substring(370,372)+"/"+tr.substring(372,376);	    	
		    if (!(tr.substring(355,380).trim().equals("")))
		      tr.substring(355,380).trim();
		  }
		  else
		    if (tr.substring(604,605).trim().equals("3"))
		    {
		      if (!(tr.substring(365,373).trim().equals("")) && 
		        !(tr.substring(365,373).trim().equals("00000000")) && 
		        !(tr.substring(365,373).trim().equals("0")))
		         dataPrest = tr.substring(365,367)+"/"+tr.substring(367,369)+"/"+tr.substring(369,373);
		      if (!(tr.substring(355,365).trim().equals("")))
		        tr.substring(355,365).trim();
		    }
		}
		else
		{
		  if (!(tr.substring(283,291).trim().equals("")) && 
		      !(tr.substring(283,291).trim().equals("00000000")) && 
		      !(tr.substring(283,291).trim().equals("0")))
		     dataPrest = tr.substring(283,285)+"/"+tr.substring(285,287)+"/"+tr.substring(287,291);  
		}

		
		
		String ricezione="NO";
		// The notice is SI only when the trimmed character at 282 is exactly "1". Blank or any
		// other value gives NO.
		if (getRicezioneAvvisoTelematico().equals("1"))
	       ricezione="SI";
		if (tr.substring(279,280).equals("1"))
		    texExtra1="Dichiarazione predisposta dal contribuente";
		if (tr.substring(279,280).equals("2"))
		    texExtra1="Dichiarazione predisposta dal soggetto che la trasmette";
		rec.addElement("Codice fiscale dell'intermediario: "+cFis_Interm);
		rec.addElement("Data dell'impegno: "+dataPrest);
		rec.addElement(texExtra1);
		rec.addElement("Ricezione avviso telematico: "+ricezione);
		
	    return rec;

	}
	
	
	/**
	 * Returns the first 17 characters alone, unless position 17 is "R". In that case it appends
	 * the office code from 32-38, a verb, and a date taken from nProt.
	 */
	private String getProtocollo()
	{
		String prot="";
		String nProt=recordR_Q.substring(0,17);
		String uff_prot=recordR_Q.substring(32,38);
		String ch="";
		// The first six characters are read as year, month and day: "abcdef..." becomes
		// "ef/cd/20ab".
		String dtprot=nProt.substring(4,6)+"/"+ nProt.substring(2,4) +"/" + "20"+nProt.substring(0,2);
		if (this.recordR_Q.substring(17,18).equals("R"))
		{
		  // Codes starting with INP (case-insensitive) read the flag at 54, matching the INPDAP
		  // layout. All others read it at 604. Flags 2, 3 and 4 give "trasmessa", and anything
		  // else gives "presentata".
		  if (this.recordR_Q.substring(27,30).toUpperCase().startsWith("INP"))
		  {
			  if (this.recordR_Q.substring(54,55).trim().equals("2")  || 
			      this.recordR_Q.substring(54,55).trim().equals("3")  || 
			      this.recordR_Q.substring(54,55).trim().equals("4"))		    	  
			    ch="  trasmessa il ";
		      else
		    	ch="  presentata il ";
		      prot=nProt+ " - " +uff_prot+ ch+ dtprot;			    	  
		  }
		  else
		  {
		      if (this.recordR_Q.substring(604,605).trim().equals("2")  || 
		          this.recordR_Q.substring(604,605).trim().equals("3")  || 
		          this.recordR_Q.substring(604,605).trim().equals("4"))		    	  
		          ch="  trasmessa il ";
		      else
		    	ch="  presentata il ";
		      prot=nProt+ " - " +uff_prot+ ch+ dtprot;
		  }
		}
		else
			prot=nProt;

		return prot;
		
	}
	/**
	 * Returns two lines, a name or denomination line and a tax-code line. The tax code comes from
	 * 230-246, and the name from the 60 characters at 306-366.
	 */
	private Vector getRappr()
	{
		Vector res = new Vector();
		String tr=recordR_Q;//record R/Q da esaminare
		String txtRappr="";
		String cFis_Rappr="---";
		String nome_denom="---";	
		String cogn= tr.substring(230,246).trim();
		String sigla="";
		String denom_Sost= tr.substring(306,366);
	  
		
		String textrap="";
		// When both fields are blank, the result is the person label followed by "---" for both
		// values.
		if (cogn.trim().equals("") && denom_Sost.trim().equals("") )
		   textrap="Cognome e nome  : ";
		else
		{
		  if (!(cogn.trim().equals("")))
		      cFis_Rappr= cogn;
		  if (!(denom_Sost.trim().equals("")))
		      nome_denom= denom_Sost;
		  //rappresentante persona fisica
		  if (cogn.trim().length()==16)
		  { 
			  if (!(denom_Sost.trim().equals("")))
		 	      nome_denom=denom_Sost.substring(0, 24).trim()+" "+denom_Sost.substring(24).trim();
			   
			   textrap="Cognome e nome  : ";
		  }
		  // Any other length, including a blank code with a non-blank name, is labelled as a
		  // denomination and uses the whole trimmed name.
		  if (cogn.trim().length()!=16)
		  {
			  textrap="Denominazione   : ";
			  
			  if (!(denom_Sost.trim().equals("")))
				  nome_denom=denom_Sost.trim();
		  }    
		}  	
		nome_denom=controllaStringa(nome_denom);
		sigla = tr.substring(366,368).trim();
		txtRappr=textrap+nome_denom;
		res.addElement(txtRappr);
		txtRappr="Codice fiscale  : "+cFis_Rappr;
		res.addElement(txtRappr);
		return res;
	}
	
	/**
	 * Decodes up to two 40-character blocks, at 1158-1198 and 1198-1238. A block holds a type (1
	 * char), date (8), number (6), article (6), article extension (6), comma (6), comma extension
	 * (6) and letter (1).
	 */
	private Vector getQuadroAS_sezione1()
	{
	  Vector rec = new Vector();
	  String supplStraord="";
	  String supplOrd="";
	  String quadri="";
	  String quadroStampa="";
	  String campoAggiuntivo="";
	  String modelloSet="";
	  boolean IsQuadro_H=false;
	  int start_Casella;
	  int end_Casella;	  
	  String testo="";
	  String tr=recordR_Q;//record R/Q da esaminare
	  String testTrib="";
	  String stringaNum="";
	  String numero="";
	  String articolo="";
	  String articolo_ext="";
	  String articolo_completo="";
	  String comma="";
	  String comma_ext="";
	  String comma_completo="";

	  String lettera="---";
	  String blocco="";
	  String tipo_prov="";
	  String data_prov="";
	  String data="";
	  boolean provvedimentiPresenti=false;

	  int start_b=1158;
	  int end_b=1198; 
	  
	  // Fixed at two blocks. The loop always steps over both, even when the first one is empty.
	  int NumMaxElemts=2; //al max 2 provvedimenti 

	  blocco=tr.substring(start_b,end_b);
	  for (int y=0;y<NumMaxElemts;y++)
	  {
	    if (y>0) 
	    	blocco=tr.substring(start_b,end_b);
	    // A block counts only when its type character is neither blank nor "0". Otherwise it adds
	    // no lines.
	    if ((!blocco.substring(0,1).trim().equals("")) &&
	        (!blocco.substring(0,1).trim().equals("0")))
	    {
	      // A blank line separates the second block's output from the first.
	      if (y>0)
	    	  rec.addElement(" ");
	      tipo_prov=blocco.substring(0,1).trim();	   
	      data=blocco.substring(1,3)+"/"+blocco.substring(3,5)+"/"+blocco.substring(5,9);
	      
	      numero=blocco.substring(9,15);
		  // Integer.valueOf drops leading zeros, so "000012" becomes "12". A blank or non-numeric
		  // number, article or comma field throws NumberFormatException.
		  int num = Integer.valueOf(numero.trim()).intValue();
		  numero =""+num;
		  
	      stringaNum=blocco.substring(15,21);
		  num = Integer.valueOf(stringaNum.trim()).intValue();
	      articolo=""+num;
	      // An extension that is neither blank nor "0" is joined with a hyphen: article "5" with
	      // extension "BIS" gives "5-BIS".
	      if (!(blocco.substring(21,27).trim().equals("")) && 
	      	  !(blocco.substring(21,27).trim().equals("0")))

	      {
	         articolo_ext=blocco.substring(21,27).trim();
	         articolo_completo= ""+articolo+"-"+articolo_ext;
	      }  
	      else
	          articolo_completo=""+articolo;

	      stringaNum=blocco.substring(27,33);
		  num = Integer.valueOf(stringaNum.trim()).intValue();		  
          comma=""+num;
          

	      if (!(blocco.substring(33,39).trim().equals("")) && 
	      	  !(blocco.substring(33,39).trim().equals("0")))

	      {
	    	  comma_ext= blocco.substring(33,39).trim();
	    	  comma_completo=""+comma+"-"+comma_ext;
	      }
	      else
	    	  comma_completo=""+comma;




	      if (!(blocco.substring(39,40).trim().equals("")))
	    	  lettera= blocco.substring(39,40).trim();
	    	  
	      data_prov="Data: "+data;
	      // Each present block adds three lines: a heading "AS1" or "AS2", the type with its date,
	      // and the number, article, comma and letter.
	      rec.addElement(new StringBuffer("AS").append(y+1).toString());
	      testTrib=new StringBuffer("Tipologia: ").append(tipo_prov).append("   ").append(data_prov).toString();
	      rec.addElement(testTrib);
	      rec.addElement(new StringBuffer("Num. ").append(numero).append("  Art. ").append(articolo_completo).append("  Comma ").append(comma_completo).append("  Lett. ").append(lettera).toString());	      
	     
	    }
	    // Both bounds move together by the block width of 40.
	    start_b+=40;
	    end_b+=40;

	  }
	  return rec;
	  
	}	
	
	public String getRicezioneAvvisoTelematico() 
	{
	  String rcvAvis="";
      // Returns the trimmed character at position 282, which getPresentazioneUNI compares with
      // "1".
      return (this.recordR_Q.substring(282, 283).trim());		
	}
	/**
	 * Fills tabellaQuadri through leggiQuadri(quadroCompleto), then lists the name of every entry whose
	 * recordR_Q slice, once trimmed, equals "1". Names are separated by a trailing space.
	 */
	private String getQuadri(String quadroCompleto)
	{
	  String texExtra="";
	  int start;
	  int end;
	  String quadro="";
	  int num=0;
	  String ch_c="$";
	  boolean prima=false;
	  this.leggiQuadri(quadroCompleto);
	  
	  for (int x=0;x<tabellaQuadri.size();x++)
	  {
    	quadro ="";    	  
		String quadroStampa=tabellaQuadri.elementAt(x).toString();
		
		// The offsets must be four digits each. An entry such as "04000401AB" checks
		// recordR_Q[400,401) and prints "AB".
		start=Integer.valueOf(quadroStampa.substring(0,4)).intValue();
		end=Integer.valueOf(quadroStampa.substring(4,8)).intValue();

		if (!this.recordR_Q.substring(start,end).trim().equals("1"))
		{
			quadro="";
		}
		else
		{
		  // For code "730" the last character of the entry is a suffix and is cut from the printed
		  // name. The first entry whose suffix is "C" is prefixed with "$", so "04000401ABC"
		  // prints "$AB".
		  if (this.recordR_Q.substring(27,30).equals("730"))
		  {				
		    String riga=quadroStampa;
		    quadroStampa=quadroStampa.substring(8,quadroStampa.length()-1);
		    //il primo quadro con suffisso "C" viene marcato con "$"
		    if ((riga.substring(riga.length()-1).equals("C")) && 
		        (!prima))
		    {
		      quadro=ch_c;
		      prima=true;
		    }
		  }
		  else
		  {
		    quadroStampa=quadroStampa.substring(8);
		    quadro="";
		  }
		  // For code "730", names starting with H are never listed. A console message is printed
		  // instead.
		  if ((this.recordR_Q.substring(27,30).equals("730")) && 
			  (quadroStampa.trim().startsWith("H")))
		  {				
			  System.out.println("presensa quadro H impostato : <"+quadroStampa+">. Il quadro viene eliminato.");
			  quadro="";//toogliamo il suo nome dalla presentazione questo quadro non va mai considerato
		  }
		  else
  		      quadro+= quadroStampa + " ";
		  

		}
		texExtra+=quadro;
	  }
	  return texExtra;
	}
	/**
	 * Positions 602, 598 and 597 each report presence when they hold "1" or "2". Any other value
	 * reports absence.
	 */
	private String getQuadri_IRAP()
	{
	  String retVal="Quadri IRAP assenti";
	  if ((this.recordR_Q.substring(602,603).equals("1")) ||
	      (this.recordR_Q.substring(602,603).equals("2")))
		  retVal="Quadri IRAP presenti";
	  return retVal;
	}
	private String getQuadro_AC()
	{
	  String retVal="Quadro AC assente";
	  if ((this.recordR_Q.substring(598,599).equals("1")) ||
	      (this.recordR_Q.substring(598,599).equals("2")))
		  retVal="Quadro AC presente";
	  return retVal;
	}
	private String getQuadro_VO()
	{
	  String retVal="Quadro VO assente";
	  
	  if ((this.recordR_Q.substring(597,598).equals("1")) ||
	      (this.recordR_Q.substring(597,598).equals("2")))
		  retVal="Quadro VO presente";
					
	  return retVal;
	}
	private String getQuadro_SO()
	{
	  String retVal="Casella quadro SO: NO";
	  // Unlike the other panels, SO is marked SI only for "1" at position 91.
	  if ((this.recordR_Q.substring(91,92).equals("1")))		  
		  retVal="Casella quadro SO: SI";
	  return retVal;

	}
	
	private String getProgUtente()
	{
		String texExtra="";
		// Returns three untrimmed characters, 79-82; getProgDelegato does the same with 161-164.
		texExtra=this.recordP.substring(79,82);
		return texExtra;
	}
	private String getProgDelegato()
	{
		String texExtra="";
		texExtra=this.recordP.substring(161,164);
		return texExtra;
	}
	private Vector getRiscontroDich()
	{
		// Returns two trimmed 20-character fields, in this order. getRiscontroRic does the same
		// with the next pair, 613-633 and 633-653.
		String dichSost = recordP.substring(573,593).trim();
		String riscDich= recordP.substring(593,613).trim();
	    Vector rec = new Vector();
        rec.addElement(dichSost);
        rec.addElement(riscDich);
	    return rec;
		
	}
	private Vector getRiscontroRic()
	{
		String dichSost_Ric=recordP.substring(613,633).trim();
		String riscDich_Ric=  recordP.substring(633,653).trim();
		Vector rec = new Vector();
	    rec.addElement(dichSost_Ric);
	    rec.addElement(riscDich_Ric);
	    return rec;
		
	}
	  
	/*
	*  Questa funzione consente di valorizzare i quadri presentati
	*  Modalità operativa:
	*  le coppie start/end dei quadri sono salvate in un vettore;
	*  per l'analisi si scorre tale vettore e si recuperano i valori dei quadri
	*  non nulli, riportandoli accanto al nome del quadro.
	*   
	**/	
	private String getQuadriUNI(String quadroCompleto)
	{
	  String texExtra="";
	  int start;
	  int end;
	  String quadro="";
	  int num=0;
	  boolean prima=false;
	  // Same table walk as getQuadri, but every entry whose trimmed slice is not "0" is listed,
	  // including blank slices. The name is printed whole, with no suffix stripped.
	  this.leggiQuadri(quadroCompleto);
	  
	  for (int x=0;x<tabellaQuadri.size();x++)
	  {
    	quadro ="";    	  
		String quadroStampa=tabellaQuadri.elementAt(x).toString();
		
		start=Integer.valueOf(quadroStampa.substring(0,4)).intValue();
		end=Integer.valueOf(quadroStampa.substring(4,8)).intValue();

		if (!this.recordR_Q.substring(start,end).trim().equals("0"))
		{
		    quadroStampa=quadroStampa.substring(8);
		    quadro="";
		      // The raw, untrimmed slice follows a colon: an entry "06020603VO" whose slice holds
		      // "2" adds "VO:2 ".
		      quadro+= quadroStampa + ":" +this.recordR_Q.substring(start,end) + " ";
		}


        texExtra+=quadro;
	  }
	  return texExtra;
	}


/**
 * Every read is an unchecked substring on fields that start as "", so the fields must hold
 * full-length records before any method runs. Otherwise a StringIndexOutOfBoundsException is
 * thrown; getSegnal alone reads recordR_Q up to offset 2308.
 */
    //


    // --------------------------------------------------------------------------
    // getScelta() - Informazioni circa la scelta sull'8xmille
    private String getScelta() {
        // ----------- Variabili
        String risultato    = "non espressa";
        // Stays empty when no beneficiary flag is set, which later yields "non espressa".
        String risultato2   = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(1900,1901).equals("0")) {
            // Flags 1892 to 1898 are tested in order and only the first "1" counts, so if several
            // are set the earliest wins. The block runs only when character 1900 is "0"; any other
            // value leaves risultato2 empty.
            if (recordR_Q.substring(1892,1893).equals("1"))      risultato2 = "Stato";
            else if (recordR_Q.substring(1893,1894).equals("1")) risultato2 = "Chiesa cattolica";
            else if (recordR_Q.substring(1894,1895).equals("1")) risultato2 = "Unione Chiese cristiane avventiste del 7mo giorno";
            else if (recordR_Q.substring(1895,1896).equals("1")) risultato2 = "Assemblee di Dio in Italia";
            else if (recordR_Q.substring(1896,1897).equals("1")) risultato2 = "Unione delle Chiese Metodiste e Valdesi";
            else if (recordR_Q.substring(1897,1898).equals("1")) risultato2 = "Chiesa Evangelica Luterana in Italia";
            else if (recordR_Q.substring(1898,1899).equals("1")) risultato2 = "Unione Comunita' Ebraiche Italiane";
        }

        // The beneficiary is named only if recordP's code at 60-63 is neither "X10" nor "Q20", its
        // field at 145-161 does not start with "2000", and the call is not "E". Example: flag 1893
        // set and tipoChiamata "E" returns "espressa" rather than "Chiesa cattolica".
        if ((!recordP.substring(60,63).equals("X10")) && (!recordP.substring(60,63).equals("Q20")) && (!recordP.substring(145,161).trim().startsWith("2000")) && (!tipoChiamata.equals("E"))) {
            if (!risultato2.trim().equals("")) {
                risultato = risultato2;
            }
        } else {
            // In the restricted cases only the presence of a choice is disclosed, never its
            // content.
            if (!risultato2.trim().equals("")) risultato = "espressa";
            else                               risultato = "non espressa";
        }

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getScelta_DaUfficio() - Informazioni circa la scelta  sull'8xmille e sul 5x
    //                         mille.
    private Vector getScelta_DaUfficio() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        // lf is the line separator put before every element, so each Vector entry starts on a new
        // line when the caller joins them.
        String tmp    = "", lf      = "\n";
        // Plain-text start/end markers wrapped around each title fragment when the call is not
        // "I".
        String ini8X  = "~2", fin8X   = "~1";
        // Both prefixes have the same width, so the declarant and spouse values line up in one
        // column.
        String spacca = "    DICHIARANTE: ", spacca2 = "    CONIUGE    : ";
        // Stays empty when the model code is neither "730" nor "UNI".
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) {
	    // HTML mode swaps both the markers and the separator, so output never mixes "~" markers
	    // with <br>.
	    ini8X  = "<strong>";
	    fin8X  = "</strong>";
	    lf     = "<br>";
	}
	// The 8xmille heading is three separately wrapped fragments; titolo6 is shared with the
	// 5xmille heading.
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// 8x*1000
	if (recordR_Q.substring(27,30).equals("730")) {
	    tmp = get8XMilleDichiarante();
	    risultato.addElement(lf+lf+titolo+titolo2+titolo6);
	    risultato.addElement(lf+spacca+tmp);
	    if (recordR_Q.substring(247,248).equals("1")) {
		tmp = get8XMilleConiuge();
		risultato.addElement(lf+spacca2+tmp);
	    }
	    risultato.addElement(lf+" ");
	}

	// "UNI" models have no spouse and no "DICHIARANTE" prefix; the text from get8XMilleDichiarante
	// follows the separator directly.
	if (recordR_Q.substring(27,30).equals("UNI")) {
	    tmp = get8XMilleDichiarante();
	    risultato.addElement(lf+lf+titolo+titolo2+titolo6);
	    risultato.addElement(lf+tmp);
	    risultato.addElement(lf+" ");
	}

	// 5x*1000
	if (recordR_Q.substring(27,30).equals("730")) {
	    tmp = get5XMilleDichiarante();
	    risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	    risultato.addElement(lf+spacca+tmp);
	    // The same character-247 flag controls the spouse line in both sections, so spouse data
	    // appears in both or in neither.
	    if (recordR_Q.substring(247,248).equals("1")) {
		tmp = get5XMilleConiuge();
		risultato.addElement(lf+spacca2+tmp);
	    }
	}
	if (recordR_Q.substring(27,30).equals("UNI")) {
	    tmp = get5XMilleDichiarante();
	    risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	    risultato.addElement(lf+tmp);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getScelta730() - Informazioni circa la scelta sull'8xmille
    private String getScelta730() {
        // ----------- Variabili
        String risultato    = "non espressa";
        // Result starts as "non espressa", so a record with no flag set yields that text in the
        // unrestricted case as well.
        String risultato2   = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(1900,1901).equals("0")) {
            if (recordR_Q.substring(1892,1893).equals("1"))      risultato2 = "Stato";
            else if (recordR_Q.substring(1893,1894).equals("1")) risultato2 = "Chiesa cattolica";
            else if (recordR_Q.substring(1894,1895).equals("1")) risultato2 = "Unione Chiese cristiane avventiste del 7mo giorno";
            else if (recordR_Q.substring(1895,1896).equals("1")) risultato2 = "Assemblee di Dio in Italia";
            else if (recordR_Q.substring(1896,1897).equals("1")) risultato2 = "Unione delle Chiese Metodiste e Valdesi";
            else if (recordR_Q.substring(1897,1898).equals("1")) risultato2 = "Chiesa Evangelica Luterana in Italia";
            else if (recordR_Q.substring(1898,1899).equals("1")) risultato2 = "Unione Comunita' Ebraiche Italiane";
        }

        // Same logic as getScelta, except recordP code "Q20" does not trigger the generic answer
        // here. Example: code "Q20", no "2000" prefix, call "I" and flag 1892 set make this return
        // "Stato", while getScelta returns "espressa".
        if ((!recordP.substring(60,63).equals("X10")) && (!recordP.substring(145,161).trim().startsWith("2000")) && (!tipoChiamata.equals("E"))) {
            if (!risultato2.trim().equals("")) {
                risultato = risultato2;
            }
        } else {
            if (!risultato2.trim().equals("")) risultato = "espressa";
            else                               risultato = "non espressa";
        }

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSceltaInternet() - Informazioni circa la scelta sull'8xmille   per  esa-
    //                       zioni presentate via Internet
    private Vector getSceltaInternet() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        String tmp    = "", lf      = "\n";
        String ini8X  = "~2", fin8X   = "~1";
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) {
	    // Same HTML switch as getScelta_DaUfficio; it does not check the model code, so any record
	    // gets both sections.
	    ini8X  = "<strong>";
	    fin8X  = "</strong>";
	    lf     = "<br>";
	}

        titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
        titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
        titolo6 = ini8X+"DELL'IRPEF"+fin8X;
        // Only the declarant's choices are printed, with no prefix and no spouse line, whatever
        // character 247 holds.
        tmp = get8XMilleDichiarante();
        risultato.addElement(lf+lf+titolo+titolo2+titolo6);
        risultato.addElement(lf+tmp);

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// SCELTA 5X MILLE (DICHIARANTE)
	tmp = get5XMilleDichiarante();
	// The 5xmille heading again opens with a blank line; no blank element follows the 8xmille
	// part.
	risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	risultato.addElement(lf+tmp);
	// The two closing lines are added after the 5xmille data, so they always end this Vector.
	risultato.addElement(lf+" "+lf+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ");
	risultato.addElement(lf+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.");

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSceltaInternet_daSCE() - Informazioni circa la scelta sull'8xmille per e-
    //                             sazioni  presentate via  Internet, contenuta  in
    //                             SCE.
    private Vector getSceltaInternet_daSCE() {
        // ----------- Variabili
        String titolo = "", titolo2 = "", titolo5 = "", titolo6 = "";
        String tmp    = "", lf      = "\n";
        String ini8X  = "", fin8X   = "";
        Vector risultato = new Vector();

        // ----------- Istruzioni.
	// FORMATO SEMPRE HTML
	ini8X  = "<strong>";
	fin8X  = "</strong>";
	lf     = "<br>";

        titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
        titolo2 = ini8X+"DELL'OTTO PER MILLE "+fin8X;
        titolo6 = ini8X+"DELL'IRPEF"+fin8X;
        // Same two sections as getSceltaInternet, but without the closing two-line notice.
        tmp = get8XMilleDichiarante();
        risultato.addElement(lf+lf+titolo+titolo2+titolo6);
        risultato.addElement(lf+tmp);

	// DATI SCELTA 5X MILLE
	titolo  = ini8X+"SCELTA PER LA DESTINAZIONE "+fin8X;
	titolo5 = ini8X+"DEL CINQUE PER MILLE "+fin8X;
	titolo6 = ini8X+"DELL'IRPEF"+fin8X;
	tmp     = "";

	// SCELTA 5X MILLE (DICHIARANTE)
	tmp = get5XMilleDichiarante();
	risultato.addElement(lf+" "+lf+titolo+titolo5+titolo6);
	risultato.addElement(lf+tmp);

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSedeServizio() - Informazioni    circa     la     sede      di       ser-
    //                     vizio/pensionistica/domicilio                   fisca-
    //                     le/successione
    private Vector getSedeServizio() {
        // ----------- Variabili
        String codFiscale   = "---", denom = "---", codMef = "---", codInps = "---";
        // "---" is the placeholder shown for any code that is missing.
        Vector risultato    = new Vector(), riga = new Vector();

        // ----------- Istruzioni.
        // RECUPERO INFO
        if ((!recordR_Q.substring(463,474).trim().equals("")) && (!recordR_Q.substring(463,474).trim().equals("0"))) {
            codFiscale = recordR_Q.substring(463,474).trim();
        }
        // The denomination at 488-548 is replaced only when non-blank; unlike the codes, a value
        // of "0" is printed.
        if (!recordR_Q.substring(488,548).trim().equals(""))   denom      = recordR_Q.substring(488,548).trim();
        if ((!recordR_Q.substring(481,488).trim().equals("")) && (!recordR_Q.substring(481,488).trim().equals("0"))) {
            codMef = recordR_Q.substring(481,488).trim();
        }
        if ((!recordR_Q.substring(474,481).trim().equals("")) && (!recordR_Q.substring(474,481).trim().equals("0"))) {
            codInps = recordR_Q.substring(474,481).trim();
        }

        // DENOMINAZIONE SU PIU' RIGHE SE TROPPO LUNGA
        if (denom.length()>39) riga = aggiustaDenom(denom,39);
        else                   riga.addElement(denom);

        // VECTOR DI OUTPUT
        risultato.addElement("Denominazione  : "+riga.elementAt(0));
	// Only the first two pieces returned by aggiustaDenom are printed. The continuation is
	// indented 17 spaces, the width of "Denominazione  : ", so it sits under the value.
	if (riga.size()>1) risultato.addElement("                 "+riga.elementAt(1));
	// These lines carry no separator prefix and use fixed padded labels, so the caller must add
	// line breaks; the format does not change with tipoChiamata.
	risultato.addElement("Codice fiscale : "+codFiscale);
	risultato.addElement("Codice INPDAP  : "+codInps);
	risultato.addElement("Codice MEF     : "+codMef);

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSegnal() - Informazioni circa le segnalazioni
    private Vector getSegnal() {
        // ----------- Variabili
        String a   = "\n", tmp_avviso = "";
        // Separator used inside messages that wrap onto a second line; it becomes <br> for "I"
        // calls.
        Vector risultato = new Vector();
        // Holds the first six characters of recordR_Q as a number for the "IVA" checks below.
        int    int1  = 0;
	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) a = "<br>";

	// Flags for "730" models, each giving one bullet line. Output order follows the order of the
	// checks, not the flag offsets.
	if (recordR_Q.substring(27,30).startsWith("730")){
	    if (recordR_Q.substring(2167,2168).equals("1"))
		 risultato.addElement("- dichiarazione congiunta");

	    if (recordR_Q.substring(2306,2307).equals("2"))
		 risultato.addElement("- casella assenza dati modello 730/4 impostata per assenza importi "+a+"  da conguagliare a cura del sostituto d'imposta");

	    if (recordR_Q.substring(2304,2305).equals("1"))
		 risultato.addElement("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	    if (recordR_Q.substring(2305,2306).equals("1"))
		 risultato.addElement("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla");

	    // The representative confirmation for "730" comes from flag 2307 and needs record type
	    // "R".
	    if (recordR_Q.substring(2307,2308).equals("1") && recordR_Q.substring(17,18).equals("R"))
		 risultato.addElement("- codice fiscale del rappesentante, tutore o altro confermato");
	}

	// Flags for "UNI" models: document check (2125) and active VAT number notice (2172).
	if (recordR_Q.substring(27,30).startsWith("UNI")) {
	    if (recordR_Q.substring(2125,2126).equals("1"))
		 risultato.addElement("- dichiarazione oggetto di controllo dei documenti esibiti");

	    if (recordR_Q.substring(2172,2173).equals("1"))
		 risultato.addElement("- Avviso: il contribuente risulta titolare di una partita IVA attiva in "+a+"  Anagrafe Tributaria");
	}

	// startsWith("U") covers "UNI" and any other model code starting with U.
	if (recordR_Q.substring(27,30).startsWith("U")) {
	    if (recordR_Q.substring(2126,2127).equals("1"))
		 risultato.addElement("- non risulta inviato il modello per la comunicazione dei dati rilevanti ai fini "+a+"  della presentazione degli studi di settore");
	}

	tmp_avviso  = "";
	// The 5xmille anomaly message is built only for "UNI" or "730" models with flag 2122 set.
	if ((recordR_Q.substring(27,30).startsWith("UNI"))||(recordR_Q.substring(27,30).startsWith("730"))) {
	    if (recordR_Q.substring(2122,2123).equals("1")) {
		tmp_avviso = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+a+"  del codice fiscale dell'ente beneficiario da parte del dichiarante";
		// Any value other than "0" at 2121 swaps in the wording that also names the spouse. Either
		// way exactly one line is added.
		if (!recordR_Q.substring(2121,2122).equals("0"))
		    tmp_avviso = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+a+"  del codice fiscale dell'ente beneficiario da parte del dichiarante e/coniuge";
		risultato.addElement(tmp_avviso);
	    }
	}

	// Non-conformity is checked when flag 1807 is set or the record type is "Q". Character 74 set
	// to "1" picks the confirmed wording first, so a "Q" record with both 74 and 1807 at "0" adds
	// nothing.
	if ((recordR_Q.substring(1807,1808).equals("1"))||(recordR_Q.substring(17,18).equals("Q"))) {
	    if (recordR_Q.substring(74,75).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	    else if (recordR_Q.substring(1807,1808).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche");
	}

	// For type "R" records the same character-74 flag also adds a separate confirmation line.
	if (recordR_Q.substring(74,75).equals("1") && (recordR_Q.substring(17,18).equals("R")))
	    risultato.addElement("- dichiarazione confermata");

	// "730" models are excluded because they report this confirmation from flag 2307 above.
	if ((recordR_Q.substring(258,259).equals("1")) && (recordR_Q.substring(17,18).equals("R")) && (!recordR_Q.substring(27,30).startsWith("730")))
	    risultato.addElement("- codice fiscale del rappesentante, tutore o altro confermato");

	// The non-resident flag at 2123 is read only for "UNI" and "IRA" models.
	if (recordR_Q.substring(27,30).startsWith("UNI") || recordR_Q.substring(27,30).startsWith("IRA")) {
	    if (recordR_Q.substring(2123,2124).equals("1"))
		 risultato.addElement("- dichiarazione presentata da soggetto non residente");
	}

	// These flags apply to every model code, each adding at most one line.
	if (recordR_Q.substring(615,616).equals("1")) risultato.addElement("- dichiarazione trasmessa in via sperimentale");

	if (recordR_Q.substring(1885,1886).equals("1")) risultato.addElement("- dichiarazione con formato errato");
	if (recordR_Q.substring(1888,1889).equals("1")) risultato.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
	if (recordR_Q.substring(1886,1887).equals("1")) risultato.addElement("- dichiarazione con incoerenza nei dati dichiarati");
	if (recordR_Q.substring(1887,1888).equals("1")) risultato.addElement("- comunicazione situazioni particolari");
	if (recordR_Q.substring(1889,1890).equals("1")) risultato.addElement("- dichiarazione smarrita");

	if (recordR_Q.substring(614,615).equals("1")) {
	    // Partial-delivery notice: the delivery number comes from recordP 445-449, is padded to
	    // width 8 by allineaNumero, then trimmed again before printing.
	    risultato.addElement(a+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+a+" dichiarazione suddivisa in piu' parti."+a+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero((recordP.substring(445,449)).trim(),8).trim()+".");
	}

        int1 = 0;
        // Integer.valueOf needs the first six characters to form a valid integer, otherwise
        // NumberFormatException is thrown for every model, not only "IVA"; the result is
        // auto-unboxed into int1.
        int1 = Integer.valueOf(recordR_Q.substring(0,6));
	if (recordR_Q.substring(27,30).startsWith("IVA")) {
	    risultato.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici \ncontrolli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 \ndel decreto legge n.78 del 2009.");

	    // The extra IVA note is added only when the value is below 110301: 110228 adds it, while
	    // 110301 or more does not.
	    if (int1<110301) {
		risultato.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la \npresentazione della dichiarazione IVA entro il mese di febbraio esonera dalla \npresentazione della comunicazione dati IVA.");
	    }
        }

        // ------------> Modelli77S
	if (this.recordR_Q.substring(27,30).equals("77S")) {
	    // Only for "77S" models; a blank result from controllaSostitutiva adds no line.
	    tmp_avviso = controllaSostitutiva();
	    if (!tmp_avviso.trim().equals("")) risultato.addElement(tmp_avviso);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getSegnal_INPDAP() - Informazioni circa le segnalazioni
    private Vector getSegnal_INPDAP() {
        // ----------- Variabili
	String tmp  = "", a   = "\n";
	// vectorScopo receives the lines produced by controllaCF.
	Vector risultato = new Vector(), vectorScopo = new Vector();

	// CONTROLLO DEL TIPO DI CHIAMATA
	if (tipoChiamata.equals("I")) a = "<br>";
        // controllaCF runs with "S" for type "R" records, any "730" model, or type "Q" unless
        // error_0021 is "1". Its lines come first in the output.
        if (recordR_Q.substring(17,18).equals("R") || this.recordR_Q.substring(27,30).startsWith("730") || (recordR_Q.substring(17,18).equals("Q") && !error_0021.equals("1"))) {
	    vectorScopo = controllaCF(this.recordR_Q, "S");
	    if (vectorScopo.size() != 0) {
		for (int i=0; i<vectorScopo.size(); i++) {
		    // The cast requires every element from controllaCF to be a String, otherwise
		    // ClassCastException.
		    risultato.addElement((String) vectorScopo.elementAt(i));
		}
	    }
	}

	// The flag offsets in this method (543 to 577) differ from those in getSegnal for the same
	// messages.
	if (recordR_Q.substring(549,550).equals("1"))
	    risultato.addElement("- dichiarazione congiunta");

	// Same selection as getSegnal using flags 556 and 559: a "Q" record with both at "0" adds no
	// non-conformity line.
	if ((recordR_Q.substring(556,557).equals("1"))||(recordR_Q.substring(17,18).equals("Q"))) {
	    if (recordR_Q.substring(559,560).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche anche se confermata dall'utente");
	    else if (recordR_Q.substring(556,557).equals("1"))
		risultato.addElement("- dichiarazione non conforme alle specifiche");
	}

	// For type "R" records, flag 559 also adds the confirmation line.
	if (recordR_Q.substring(559,560).equals("1") && (recordR_Q.substring(17,18).equals("R")))
	    risultato.addElement("- dichiarazione confermata");

	if (recordR_Q.substring(543,544).equals("1"))
	    risultato.addElement("- dichiarazione presentata da soggetto non residente");

	if (recordR_Q.substring(560,561).equals("1"))
	    risultato.addElement("- dichiarazione trasmessa in via sperimentale");

	if (recordR_Q.substring(564,565).equals("1")) risultato.addElement("- dichiarazione con formato errato");
	if (recordR_Q.substring(565,566).equals("1")) risultato.addElement("- dichiarazione con il modello contenuto nel protocollo errato");
	if (recordR_Q.substring(566,567).equals("1")) risultato.addElement("- dichiarazione con incoerenza nei dati dichiarati");
	if (recordR_Q.substring(567,568).equals("1")) risultato.addElement("- comunicazione situazioni particolari");
	if (recordR_Q.substring(576,577).equals("1")) risultato.addElement("- dichiarazione smarrita");

	// Partial-delivery notice identical to getSegnal's, triggered here by flag 555; the number is
	// still read from recordP.
	if (recordR_Q.substring(555,556).equals("1")) {
	    risultato.addElement(a+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+a+" dichiarazione suddivisa in piu' parti."+a+" La presente ricevuta si riferisce alla fornitura n. "+allineaNumero((recordP.substring(445,449)).trim(),8).trim()+".");
	}

        // ------------> Modelli77S
	if (this.recordR_Q.substring(27,30).equals("77S")) {
	    // As in getSegnal, a blank result from controllaSostitutiva is dropped.
	    tmp = controllaSostitutiva();
	    if (!tmp.trim().equals("")) risultato.addElement(tmp);
	}

        // ----------- Output.
        return risultato;
    }

    // --------------------------------------------------------------------------
    // getStudiSettore() - Informazioni circa gli studi di settore allegati
    private String getStudiSettore() {
        // ----------- Variabili
        String risultato = "";

        // ----------- Istruzioni.
        if (recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U")) risultato = "allegati alla dichiarazione";

        // ----------- Output.
        return risultato;
    }


/**
 * Every getter reads fixed offsets, so each record must be at least as long as the highest offset
 * it touches: 2177 characters of recordR_Q for getTipoDich and 483 of recordP for
 * getVersioneControlloDic. A shorter record makes substring throw StringIndexOutOfBoundsException.
 */
	
	
	
	
	
	
	/***Dati Stato Ricevuta **/
	private Vector getTipoComunicazione() {
		// Four one-character flags at offsets 408-411 become "SI" only when the trimmed character
		// is "1"; the record code changes only the labels of the last two. Example: "1 01" gives
		// Opzione SI, Rinnovo NO, third flag NO, fourth SI.
		String riserva = "NO";
		String rinnovo = "NO";
		String nonRinnovo = "NO";
		String interruzione = "NO";
		String perditaEfficacia = "NO";
		String variazioni = "NO";
		
		Vector ritorno = new Vector();

		if (recordR_Q.substring (27,30).equals("CCN")){
			if (recordR_Q.substring(408,409).trim().equals("1"))
			riserva = "SI";
			
			if (recordR_Q.substring(409,410).trim().equals("1"))
			rinnovo= "SI";
			
			if (recordR_Q.substring(410,411).trim().equals("1"))
			nonRinnovo= "SI";
	        
			if (recordR_Q.substring(411,412).trim().equals("1"))
			interruzione= "SI";
			
			ritorno.addElement("Opzione: "+ riserva);
			ritorno.addElement("Rinnovo: "+ rinnovo);
			ritorno.addElement("Mancato rinnovo: "+ nonRinnovo);
			ritorno.addElement("Interruzione: "+ interruzione);
			
		}else{ 
			if (recordR_Q.substring(408,409).trim().equals("1"))
				riserva = "SI";
			
			if ((recordR_Q.substring(409,410)).trim().equals("1"))
				rinnovo= "SI";
			
			if ((recordR_Q.substring(410,411)).trim().equals("1"))
				perditaEfficacia= "SI";
	        
			if ((recordR_Q.substring(411,412)).trim().equals("1"))
				variazioni= "SI";
			
			ritorno.addElement("Opzione: "+ riserva);
			ritorno.addElement("Rinnovo: "+ rinnovo);
			ritorno.addElement("Perdita di efficacia: "+ perditaEfficacia);
			ritorno.addElement("Conferma: "+ variazioni);
			
		}
			
		return ritorno;
		}
	/***Dati Delegato Ricevuta **/
	private String getTipoDelegato() {
		// Two characters at offsets 143-144 of recordP, returned untrimmed.
		String ritorno = "";
		//record P

		ritorno=recordP.substring(143,145);
		return ritorno;
	}
	/***Dati quadri compilati **/
	private Vector getTipoDich(){
		// The flags at 75, 76, 1830 and 2176 compare the raw character without trimming, so only
		// an exact "1" sets "SI".
		String correttiva = "NO";
		String eveccez = "NO";
		String integrativa = "NO";
		String integrativaFavore = "NO";
		String correttivaParziale = "NO";
		
		if (recordR_Q.substring(75,76).equals("1"))
		correttiva = "SI";

		if (recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";
//		dichiarazione correttiva/integrativa a favore del contribuente
		if (recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";
		

		if (recordR_Q.substring(2176,2177).equals("1")) 
			correttivaParziale = "SI";
				
		// The two-character events field at 389-390 counts as present unless it trims to "", "0"
		// or "00". A present value becomes "SI" for IVC codes; for any other code it becomes the
		// trimmed text itself, e.g. " 7" gives "7".
		if (!(recordR_Q.substring(389,391)).trim().equals("") && 
				 !(recordR_Q.substring(389,391)).trim().equals("0") &&
				 !(recordR_Q.substring(389,391)).trim().equals("00") )
		{
			if (recordR_Q.substring(27,30).startsWith("IVC")){
				eveccez = "SI";
			}
			else{
				eveccez = (recordR_Q.substring(389,391)).trim();
			}
		}
		
		// these fields are read but not reported
	    if (!(recordR_Q.substring(2134, 2157)).trim().equals("") &&
				 !(recordR_Q.substring(2134, 2157)).trim().equals("0") &&
				 !(recordR_Q.substring(2134, 2157)).trim().equals("00000000000000000000000") )
			{
			}
		String contabilitaSeparata = "NO";
		String comunicazioneEnte = "NO";
		String codiceRegione = "---";
		
		
		// When present, the region code is kept untrimmed. Example: "5 " trims to "5", passes the
		// test and is stored as "5 ". A blank, "0" or "00" field leaves "---".
		if (!(recordR_Q.substring(1975,1977)).trim().equals("00") && 
				 !(recordR_Q.substring(1975,1977)).trim().equals("0") &&
				 !(recordR_Q.substring(1975,1977)).trim().equals("") )
		{
			codiceRegione = recordR_Q.substring(1975,1977);
		}
	    
    	// These two flags feed only the IVC lines below.
    	if ((recordR_Q.substring(2111,2112)).trim().equals("1"))
    		contabilitaSeparata="SI";
    	
    	if ((recordR_Q.substring(2112,2113)).trim().equals("1"))
    		comunicazioneEnte="SI";
    	
	    	
		// these flags are read but not reported
		if (recordR_Q.substring(380,381).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(381,382).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(382,383).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(384,385).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(385,386).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(386,387).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(388,389).trim().equals("1"))
			{ }
		
		if (recordR_Q.substring(383,384).trim().equals("1")) 
			{ }
		
		if (recordR_Q.substring(387,389).equals("1"))
			{ }
		
		
			
		Vector ritorno = new Vector();
		
		// IVA and IRA are exact matches, while IVC, 77S and 770 are prefix tests on the same three
		// characters. Any other code returns an empty Vector. Only IRA reports the region code,
		// and only 77S reports the partial correction flag.
		if (recordR_Q.substring(27,30).equals("IVA"))	
		{
			ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
			ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
			ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
		}
		else if (recordR_Q.substring(27,30).equals("IRA"))	
				{
					ritorno.addElement("Codice regione o provincia autonoma  : "+ codiceRegione);
					ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
					ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
					ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
					ritorno.addElement("Eventi eccezionali        : "+ eveccez);
				}
			else if (recordR_Q.substring(27,30).startsWith("IVC"))	
					{
						ritorno.addElement ("Contabilita' separata     : "+ contabilitaSeparata);
						ritorno.addElement ("Eventi eccezionali        : "+ eveccez);
						// This label is split across two Vector elements, so the value appears on
						// the second one.
						ritorno.addElement ("Comunicazione di ente o societa' aderente ");
						ritorno.addElement ("ad un gruppo IVA: "+ comunicazioneEnte);
					}
				else if (recordR_Q.substring(27,30).startsWith("77S"))	
						{
							ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
							ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
							ritorno.addElement("Dichiarazione correttiva/integrativa parziale : "+ correttivaParziale);
							ritorno.addElement("Eventi eccezionali        : "+ eveccez);
						}
					else if (recordR_Q.substring(27,30).startsWith("770"))	
						{
							ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
							ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
							ritorno.addElement("Eventi eccezionali        : "+ eveccez);
							
						}
						
		return ritorno;
	}
	/***Dati "condono" quadri compilati **/
	private Vector getTipoDichCondono(){
		// The flags at 544 and 545 are always reported; a code starting with DEP adds three more
		// elements after them.
		String integrazioneRedditi = "NO";
		String dichRiservata = "NO";
		String impDefinizione = "---";
		Vector ritorno = new Vector();

		if (recordR_Q.substring(544,545).trim().equals("1"))
			dichRiservata = "SI";
		
		if (recordR_Q.substring(545,546).trim().equals("1"))
			integrazioneRedditi = "SI";
		
		ritorno.addElement("Dichiarazione riservata: "+ dichRiservata);
		ritorno.addElement("Integrazione redditi da partecipazione: "+ integrazioneRedditi);
		
		if (recordR_Q.substring(27,30).startsWith("DEP")){
			String impDefinizioneInt = "NO";
			if (recordR_Q.substring(546,547).trim().equals("1"))
				impDefinizioneInt = "SI";
			
			// The sixteen-character amount at 528-543 stays "---" when it trims to blank, "0" or
			// sixteen zeros; otherwise the trimmed text goes to allineaImporto with width 16.
			if (!(recordR_Q.substring(528,544)).trim().equals("") &&
					 !(recordR_Q.substring(528,544)).trim().equals("0") &&
					 !(recordR_Q.substring(528,544)).trim().equals("0000000000000000") )
			{
				impDefinizione=allineaImporto(recordR_Q.substring(528,544).trim(),16);
			}
			
			ritorno.addElement("Dichiarazione modificativa: "+ impDefinizioneInt);
			// Another label split over two elements, with the amount on the second.
			ritorno.addElement("Importo risultante da precedente integrazione");
			ritorno.addElement("e definizione: "+ impDefinizione);
		}
			
		
		return ritorno;
	}
	/***Quadri compilati IVD **/
	private Vector getTipoDichIVD()	{
		String correttiva = "NO";
		String eveccez = "NO";
		
		// This reads the correction flag at 420 and events at 421-422, offsets different from
		// getTipoDich. Events are reported only as "SI", never as the code.
		if ((recordR_Q.substring(420,421)).equals("1"))
		correttiva = "SI";
		
		if (!(recordR_Q.substring(421,423)).trim().equals("") && 
				 !(recordR_Q.substring(421,423)).trim().equals("0") &&
				 !(recordR_Q.substring(421,423)).trim().equals("00") )
		{
			eveccez = "SI";
		}

		Vector ritorno = new Vector();
		
		// Lines are added only for the exact code IVD; for any other code the flags are computed
		// but an empty Vector is returned.
		if (recordR_Q.substring(27,30).equals("IVD"))	
		{
			ritorno.addElement("Dichiarazione correttiva nei termini: "+ correttiva);
			ritorno.addElement("Eventi eccezionali                  : "+ eveccez);
		}
		return ritorno;
	}

	/***Dati quadri compilati - modelli Unico e CNM **/
	private Vector getTipoDichUni(){
		String correttiva = "NO";
		String eveccez = "NO";
		String redditi = "NO";
		String iva = "NO";
		String modRW = "NO";
		String qVO = "NO";
		String qAC = "NO";
		String basePar = "NO";
		String indicatori = "NO";
		String studiSettore = "NO";
		String consolidato = "NO";
		String trasparenza = "NO";
		String consolidatoNazionale = "NO";
		String consolidatoMondiale = "NO";
		String hold = "---";
		String ires = "NO";

		String integrativa = "NO";
		String integrativaFavore = "NO";

		// Correction, supplementary and events fields use the same offsets and rules as
		// getTipoDich, except that events always report the trimmed code.
		if (recordR_Q.substring(75,76).equals("1"))
			correttiva = "SI";

		if (recordR_Q.substring(76,77).equals("1"))
			integrativa = "SI";
		
//		dichiarazione integrativa a favore del contribuente
		if (recordR_Q.substring(1830,1831).equals("1"))
			integrativaFavore = "SI";
		

		if (!(recordR_Q.substring(389,391)).trim().equals("") && 
				 !(recordR_Q.substring(389,391)).trim().equals("0") &&
				 !(recordR_Q.substring(389,391)).trim().equals("00") )
		{
			eveccez = (recordR_Q.substring(389,391)).trim();
		}

	    	// The one-character fields at 380 and 382-388 report the character itself with a
	    	// leading space instead of "SI". Example: '2' at 380 gives redditi " 2", while "0" or
	    	// blank keeps "NO". Offset 381 is read separately below as the IRES flag.
	    	if (!(recordR_Q.substring(380,381)).trim().equals("0") && !(recordR_Q.substring(380,381)).trim().equals("")) 
	    		redditi = " "+recordR_Q.substring(380,381);

	    	if (!(recordR_Q.substring(382,383)).trim().equals("0") && !(recordR_Q.substring(382,383)).trim().equals(""))
	    		iva = " "+recordR_Q.substring(382,383);
	    	
 			
    		if (!(recordR_Q.substring(384,385)).trim().equals("0") && !(recordR_Q.substring(384,385)).trim().equals(""))
    			modRW= " "+recordR_Q.substring(384,385);
    		
    		if (!(recordR_Q.substring(385,386)).trim().equals("0") && !(recordR_Q.substring(385,386)).trim().equals(""))
    			qVO= " "+recordR_Q.substring(385,386);
    		
    		if (!(recordR_Q.substring(386,387)).trim().equals("0") && !(recordR_Q.substring(386,387)).trim().equals(""))
    			qAC= " "+recordR_Q.substring(386,387);
    		
    		if (!(recordR_Q.substring(388,389)).trim().equals("0") && !(recordR_Q.substring(388,389)).trim().equals(""))
    			basePar= " "+recordR_Q.substring(388,389);
    		
    		if (!(recordR_Q.substring(383,384)).trim().equals("0") && !(recordR_Q.substring(383,384)).trim().equals(""))
    			indicatori= " "+recordR_Q.substring(383,384);
    		
    		if (!(recordR_Q.substring(387,388)).trim().equals("0") && !(recordR_Q.substring(387,388)).trim().equals(""))
    			studiSettore= " "+recordR_Q.substring(387,388);
    		
	    	//Consolidato
	    	if ((recordR_Q.substring(391,392)).trim().equals("1"))
	    		consolidato="SI";
	    	//Trasparenza
	    	if ((recordR_Q.substring(392,393)).trim().equals("1"))
	    		trasparenza="SI";
	    
	    	//Consolidato Nazionale
	    	if ((recordR_Q.substring(393,394)).trim().equals("1"))
	    		consolidatoNazionale="SI";
	    	
	    	//Consolidato Mondiale
	    	if ((recordR_Q.substring(394,395)).trim().equals("1"))
	    		consolidatoMondiale="SI";

	    	
	    	//Trust
	    	if (!(recordR_Q.substring(602,603)).trim().equals("") && !(recordR_Q.substring(602,603)).trim().equals("0") )
	    		{
	    		// Trust keeps the raw character, e.g. "3", unless it is blank or "0".
	    		hold=recordR_Q.substring(602,603);
	       		}
	    	
	    	
	    	//addizionale ires
	    	if ((recordR_Q.substring(381,382)).trim().equals("1"))
	    		ires="SI";
	    	
	    		
	    	
	   	
		//totale
		Vector ritorno = new Vector();
		// CNM, an exact match, lists only the consolidation and correction lines. Any code
		// starting with U gets the model layout below, and other codes return an empty Vector.
		if (recordR_Q.substring(27,30).equals("CNM"))	
		{
			ritorno.addElement("Consolidato nazionale                : "+ consolidatoNazionale);
			ritorno.addElement("Consolidato mondiale                 : "+ consolidatoMondiale);
			ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
			ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
			ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
		}
		else if (recordR_Q.substring(27,30).startsWith("U"))	
			{
				ritorno.addElement("Redditi  : "+redditi+"   IVA: "+iva);
				String stringaDichiarazioni ="";
				
				// U60 drops Modulo RW, U61 swaps Indicatori for a Trust line, and U60 alone adds
				// the IRES, consolidation and Trust lines. Example: U61 yields 8 elements
				// (Redditi/IVA, RW/VO/AC, Studi/Parametri, Trust, then four correction lines); U60
				// yields 10.
				if (!recordR_Q.substring(27,30).trim().equals("U60"))
				{
					stringaDichiarazioni ="Modulo RW: "+modRW+"   "+"Quadro VO: "+qVO+"   " ;
				}
				else
					stringaDichiarazioni ="Quadro VO: "+qVO+ "   ";
				ritorno.addElement(stringaDichiarazioni+"Quadro AC: "+qAC);
				
				if (recordR_Q.substring(27,30).trim().equals("U61"))
				{
				ritorno.addElement("Studi di settore: "+studiSettore+"   Parametri: "+basePar); // U61
				ritorno.addElement("Trust: "+hold);
				}
				else
					ritorno.addElement("Studi di settore: "+studiSettore+"   Parametri: "+basePar+"   Indicatori: "+indicatori);
				
				if (recordR_Q.substring(27,30).trim().equals("U60"))
				{
					ritorno.addElement("Addizionale IRES: "+ires);
					ritorno.addElement("Consolidato     : "+consolidato+"   Trasparenza: "+trasparenza);
					ritorno.addElement("Trust: "+hold);
				}
					
				ritorno.addElement("Dichiarazione correttiva nei termini : "+ correttiva);
				ritorno.addElement("Dichiarazione integrativa a favore: "+ integrativaFavore);
				ritorno.addElement("Dichiarazione integrativa : "+ integrativa);
				ritorno.addElement("Eventi eccezionali        : "+ eveccez);
			}
	
		return ritorno;
	}
	/***Dati soggetto Incaricato Ricevuta **/
	private String getTipoSoggIncaricato() {
		String ritorno = "";
		// Single character at offset 100, trimmed, so a space yields the empty string.
		ritorno=recordR_Q.substring(100,101).trim();
		return ritorno;
	}
	/***Dati Contribuente Ricevuta **/
	private String getTipoUtente() {
		String ritorno = "";

		// Three characters at offsets 60-62 of recordP, untrimmed.
		ritorno=recordP.substring(60,63);
		return ritorno;
	}
	/***Dati trasparenza **/
	private Vector getTrasparenza() {
		// The flags at 406 and 407 are reported whatever the record code, so the result always has
		// two elements.
		String art115 = "NO";
		String art116 = "NO";
		//trasparenza


		if (recordR_Q.substring(406,407).trim().equals("1"))
			art115 = "SI";

		if (recordR_Q.substring(407,408).trim().equals("1"))
			art116 = "SI";

		Vector ritorno = new Vector();

		ritorno.addElement ("Art. 115 del TUIR: "+ art115);
		ritorno.addElement ("Art. 116 del TUIR: "+ art116);

		return ritorno;
	}
	/***Versione software **/
	private String getVersioneControllo () {
		String ritorno = "";

		// Each two-digit version part at 468-473 is parsed with Integer.valueOf to drop leading
		// zeros, e.g. "010203" gives "1.2.3". The day, month and four-digit year at 474-481 are
		// copied as they are after " del ". A non-numeric version part throws
		// NumberFormatException, which is not caught here.
		ritorno= (new StringBuffer()).append(Integer.valueOf(recordP.substring(468,470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470,472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472,474)).intValue()).append(" del ").append(recordP.substring(474,476)).append("/").append(recordP.substring(476,478)).append("/").append(recordP.substring(478,482)).toString();
		return ritorno;
	}
	/***Versione software **/
	private String getVersioneControlloDic () {
		String ritorno = "";

		// Character 482 equal to "1" picks the control-software label; anything else, including a
		// blank, picks the compilation label.
		if(recordP.substring(482,483).equals("1"))
			ritorno= "Versione e data del software di controllo";
		else
			ritorno= "Versione e data del software di compilazione";


		return ritorno;
	}
	/***Chi ha vistato e codice fiscale soggetto che ha vistato **/
	private Vector getVisto() {
		String ritorno = "---";
		String respCaf = "---";
		String professionista = "---";
		String professionistaResCaf = "---";
		String puntoVendita = "---";

		
		// The sixteen-character code at 292-307 replaces "---" unless it trims to blank, "0" or
		// sixteen zeros. The eleven-character code at 308-318 follows the same rule with eleven
		// zeros.
		if (!(recordR_Q.substring(292,308)).trim().equals("") &&
				 !(recordR_Q.substring(292,308)).trim().equals("0000000000000000") &&
				 !(recordR_Q.substring(292,308)).trim().equals("0") )
			ritorno=(recordR_Q.substring(292,308)).trim();

		if (!(recordR_Q.substring(308,319)).trim().equals("") &&
				 !(recordR_Q.substring(308,319)).trim().equals("00000000000") &&
				 !(recordR_Q.substring(308,319)).trim().equals("0"))
			puntoVendita=(recordR_Q.substring(308,319)).trim();


		
		Vector ritorno2 = new Vector();
		// When the eleven-character code is present, the sixteen-character code is shown as the
		// CAF responsible and professionista stays "---"; otherwise it goes to professionista.
		// Example: 292-307 filled and 308-318 blank gives responsabile "---", C.A.F. "---", and
		// the code as professionista.
		if (!puntoVendita.trim().equals("---"))
			professionistaResCaf = ritorno;
		else
			professionista = ritorno;
		
		respCaf=professionistaResCaf;
		
		ritorno2.addElement ("Codice fiscale responsabile C.A.F.: "+ respCaf);
		ritorno2.addElement ("Codice fiscale C.A.F.: "+ puntoVendita);
		ritorno2.addElement ("Codice fiscale professionista     : "+ professionista);
		

		return ritorno2;
	}

	private String leggiDescrizioniRes( String diag, String qAct ) {
		String ret = "";
	
	
		return ret;
	
	}
	
	/**
	 * Decodes codDiagn through the DiaDecoder instance for pathFile and trims the text. Any
	 * exception is printed and "" is returned, so an empty result covers both a failed lookup and
	 * an empty description.
	 */
	private String leggiDiagn(String pathFile, String codDiagn)
	  {
	    String ret = "";
	    try
	    {
	      DD = DiaDecoder.getInstance(pathFile);
	      ret = DD.decodificaDiagnostico(codDiagn).trim();
	    }
	    catch (IOException ex)
	    {
	    	ex.printStackTrace();
	    }catch (Exception ex)
	    {  	   	 System.out.println("Exception : " + ex.getMessage());
  	    ex.printStackTrace();
	    }

	    return ret;
	  }
	private void leggiQuadri(String tipoUnico)	{
		tabellaQuadri=new Vector();
		String file;
		String campo;

		// Characters 3-4 of tipoUnico choose the file, e.g. "ABC12X" reads quadri12.txt. A
		// tipoUnico shorter than five characters throws here, before the try.
		if (tipoChiamata.equals("E")){
			file=CurrentDirectory.getRoot()+"prog"+FS+"quadri"+tipoUnico.substring(3,5)+".txt";	
		}
		else{
			file=CurrentDirectory.getRoot()+ FS +"quadri"+tipoUnico.substring(3,5)+".txt";
		}
		File f= new File(file);
		// A missing file, like an empty one, leaves tabellaQuadri as a new empty Vector.
		if (!f.exists())
			return;

		BufferedReader arq = null;
		try	{
			arq = new BufferedReader(new FileReader(file));
			String linea=arq.readLine();
			if (linea == null)
				return; 
			long count = 0;
			String tmpDefinitivo = "xxxxxx";
			String tmpIdenti = "xxxxxx";

			while ((linea != null)){
				// A line is kept when its first six characters equal tipoUnico, and the text after
				// column 6 is stored trimmed: "ABC12XRW" with tipoUnico "ABC12X" adds "RW". A line
				// shorter than six characters makes substring throw, and the catch-all below
				// swallows it, keeping only the entries read so far.
				if (linea.substring(0,6).equals(tipoUnico) || linea.substring(0,6).equals(tmpDefinitivo) || linea.substring(0,6).equals(tmpIdenti))
				{
					count++;
					campo = linea.substring(6).trim();
					tabellaQuadri.addElement(campo);
				}
				linea=arq.readLine();
			}
			arq.close();
		}
		catch (Throwable t) { } // leggi quadri
		finally {
			if (arq != null) try { arq.close(); } catch (IOException e) { }
		}
	}


	private String quadriUni (String tipoUnico ,String quadri)
	{
		Vector tabquadri=new Vector();
		String ris="";
		String nore="";

		tabquadri.removeAllElements();
		if (!nore.equals(""))
		{
	//		controllo stringa quadri > 64 caratteri

		  if (nore.trim().length() > 64)
		  {
			  tabquadri=contaCaratteri(nore.trim(),64);
		  }
		  else
		  {
			  tabquadri.addElement(nore);
		  }
		} // if quadri valorizzati
		else
			tabquadri.addElement("non esistono quadri compilati");

		// The first element gets the Quadri compilati label and later ones a matching indent; each
		// line ends with a newline.
		for (int i=0;i<tabquadri.size();i++)
			if (i==0)
				ris += "Quadri compilati  : " + tabquadri.elementAt(i).toString() +"\n";
			else
				ris += "                    " + tabquadri.elementAt(i).toString() +"\n";

		return ris;
	}

	private void setAster(boolean aster)
	{
		this.asterisco = aster;
	}
	
	public void setDatiContUnico(String tipoCon)
	{
		this.tipoUnico = tipoCon;
	}
	
	/**
	 * The setters only store the reference, with no length check, so a short record fails later in
	 * the getters.
	 */
	public void setRecordP(String recPu)
	{
		this.recordP = recPu;
	}
	public void setRecordR_Q(String recR_Q)
	{
		this.recordR_Q = recR_Q;
	}
	
	/**
	 * Read only by leggiQuadri, so it must be set before that call to choose the folder.
	 */
	public void setTipoChiamata(String tipoComp)
	{
		this.tipoChiamata = tipoComp;
	}
}

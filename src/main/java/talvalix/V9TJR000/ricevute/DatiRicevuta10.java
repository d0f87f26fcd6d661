/*
 * Turns two fixed-width text records into the lines of a tax-return receipt. Callers store the P
 * record with setRecordP and the R or Q record with setRecordR_Q, pick an output style with
 * setTipoChiamata, then ask getDato for one string or getDatoVettore for a list of lines by
 * template label. Each label goes to a private getter that slices recordR_Q or recordP at fixed
 * offsets and turns flags, codes and amounts into Italian text, using allineaImporto,
 * allineaNumero, formattaImporto, aggiustaDenom and contaCaratteri for layout. getIrreg and
 * getIrreg_INPDAP reset and then set the shared asterisco and error_0021 fields, which getAster,
 * controllaCF and getSegnal_INPDAP read later, so error lists should be built before the notices.
 * getQuadri and getQuadriUNI rely on leggiQuadri having just refilled tabellaQuadri from a quadri
 * text file under the program root.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.DiaDecoder;
import java.io.File;
import java.util.Vector;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import talvalix.V9TJU000.utility.CurrentDirectory;

/*
 * Builds the text of a tax receipt: helpers for splitting and padding text, formatting amounts,
 * checking fiscal codes and composing notices.
 */
public class DatiRicevuta10 {
    // <editor-fold defaultstate="collapsed" desc=" Variabili d'istanza ">
	/**
	 * Tabella dei quadri: posizione iniziale (4 cifre), posizione finale (4 cifre) e descrizione
	 */
    private Vector tabellaQuadri;
    /**
     * Platform path separator, read only by leggiQuadri when it builds the name of the quadri
     * table file.
     */
    private static String FS = File.separator;
    private String modello = ""; //Modello dichiarazione
    /**
     * Set to true by getIrreg and getIrreg_INPDAP when an error block ends with "*" and tipo is
     * not 1; both methods reset it to false before scanning, so getAster reports only the most
     * recent error listing.
     */
    protected boolean asterisco = false;
	/**
	 * Contiene l'intero record P
	 */
    private String recordP = "";
	/**
	 * Contiene l'intero record R
	 */
    private String recordR_Q = "";
	/**
	 * Indica la provenienza della chiamata
	 */
    private String tipoChiamata = "";
    /**
     * Set through setDatiContUnico. getDatiContUnico prints only slots whose code starts with its
     * trimmed value and returns an empty list when it is blank; the QUADRI_C_UNI and QUADRI_D_UNI
     * labels use "R", "V" or "S" to pick the quadri table prefix.
     */
    private String tipoUnico = "";
    /**
     * Cleared by getIrreg and getIrreg_INPDAP; getIrreg_INPDAP sets it to "1" on error 0021 just
     * before calling controllaCF, so Q records keep the capital "I" opening there and
     * getSegnal_INPDAP then skips its own fiscal-code notices for Q records.
     */
    private String error_0021 = ""; //indica una riga personalizzata per l'errore 0021
    /**
     * Written and read only inside getDatiCont, which sets it again on every call, so a value left
     * from one call has no effect on any other getter.
     */
    private boolean senzadati = true;

    private DiaDecoder DD = null;

    // </editor-fold>
    private Vector aggiustaDenom(String denom, int lung) {
        // Splits a name longer than lung into at most two pieces: words are dropped from the end
        // of resto until the kept prefix fits, and the second piece is everything in denom after
        // the last cut space. Example with "ABC DEF GHI" and lung 7: resto shrinks to "ABC DEF"
        // (space at index 7), giving "ABC DEF" and "GHI". The second piece is never shortened. A
        // name that fits returns an empty Vector, so callers test the length first and add the
        // whole name themselves.
        Vector arr_denom = new Vector();
        String resto = denom;
        int len = lung;
        String scan = "";
        int pos = 0;
        boolean trovato = false;
        if (denom.length() > lung) {
            while (resto.length() > len && trovato == false) {
                pos = resto.lastIndexOf(" ");
                // With no space left, the hard split is taken from the full denom at exactly lung
                // characters; for example "ABCDEFGH IJ" with lung 4 first drops " IJ", finds no
                // space in "ABCDEFGH" and gives "ABCD" and "EFGH IJ".
                if (pos == -1) {
                    arr_denom.addElement(denom.substring(0, lung));
                    arr_denom.addElement(denom.substring(lung));
                    trovato = true;
                } else {
                    resto = resto.substring(0, pos);
                }
            }
            // pos still holds the index of the last space cut, and because resto is always a
            // prefix of denom that index is valid in denom too, so substring(pos + 1) starts the
            // second piece just after the space.
            if (trovato == false) {
                arr_denom.addElement(resto);
                arr_denom.addElement(denom.substring(pos + 1));
            }
        }
        return arr_denom;
    }

    /**
     * Right-aligns an amount in lunghezza characters and appends ",00". The value first gets
     * thousands dots from formattaImporto, is left-padded with zeros, then leading zeros become
     * spaces except in the last position. Example: "1234" with 16 gives "1.234", padded to eleven
     * spaces plus "1.234", then ",00". An empty input gives fifteen spaces, "0" and ",00", which
     * callers such as getDatiAdesioneVersamenti detect with trim().equals("0,00") to print "---"
     * instead.
     */
    public String allineaImporto(String campo, int lunghezza) {
        String tmp = "";
        String html;
        String campoStr = formattaImporto(campo);
        char[] vettore = new char[lunghezza];
        char[] vettore1 = new char[lunghezza];
        boolean trovato = false;

        while (campoStr.length() < lunghezza) {
            campoStr = new StringBuffer("0").append(campoStr).toString();

        }
        for (int i = 0; i < lunghezza; i++) {
            tmp = campoStr.substring(i, i + 1);
            vettore[i] = tmp.charAt(0);

            // The i < lunghezza - 1 bound keeps the final character, so an all-zero field still
            // shows "0". Once any character other than a leading '0' is seen (a digit, '.' or
            // '-'), trovato stops the replacement, so inner zeros as in "1.005" survive.
            if ((vettore[i] == '0') && (trovato == false) && (i < lunghezza - 1)) {
                vettore1[i] = ' ';

            }
            else {
                trovato = true;
                vettore1[i] = vettore[i];
            }
        }
        String tmp3 = new String(vettore1);

        // The "--" case arises when formattaImporto receives "--": it keeps the sign and returns
        // "--", which pads to six spaces plus "--" for length 8; it then gets three extra leading
        // spaces and no ",00" suffix.
        if (tmp3.trim().equals("--")) {
            html = new StringBuffer("   ").append(tmp3).toString();
        } else {
            html = new StringBuffer(String.valueOf(tmp3)).append(",00").toString();
        }
        return html;
    }

    /**
     * Same padding as allineaImporto without formattaImporto and without the ",00" suffix: the
     * text is zero-padded to lunghezza and leading zeros turn into spaces, keeping the last
     * character. Example: "42" with 8 gives six spaces plus "42", and "0" or "" gives seven spaces
     * plus "0". Many callers trim the result, which simply strips leading zeros, as
     * getFirmaINPDAP2 does to turn "0003" into "3".
     */
    public String allineaNumero(String campo, int lunghezza) {
        String tmp = "";
        char[] vettore = new char[lunghezza];
        char[] vettore1 = new char[lunghezza];
        boolean trovato = false;
        while (campo.length() < lunghezza) {
            campo = new StringBuffer("0").append(campo).toString();

        }
        for (int i = 0; i < lunghezza; i++) {
            tmp = campo.substring(i, i + 1);
            vettore[i] = tmp.charAt(0);

            if ((vettore[i] == '0') && (trovato == false) && (i < lunghezza - 1)) {
                vettore1[i] = ' ';

            }
            else {
                trovato = true;
                vettore1[i] = vettore[i];
            }
        }
        String tmp3 = new String(vettore1);

        return tmp3;
    }

    /**
     * Wraps a long text into lines joined by a newline plus ten spaces. The first line takes up to
     * 78 characters and later lines up to 68, each broken at the last space inside its window; the
     * space itself is dropped. When a window holds no space the text is cut at the full width and
     * the next line starts at the cut character.
     */
    private String contaCaratteri(String campo) {
        int salti = 0;
        String vuoto = " ";
        int posizione = 0;
        boolean trovato = false;
        String subString = "";
        String spazio = "";
        int lenSubStr = 78;
        while (campo.length() > lenSubStr) {
            trovato = false;
            posizione = campo.substring(0, lenSubStr).lastIndexOf(vuoto);
            if (posizione == -1) {
                trovato = true;
                posizione = lenSubStr;
            }
            subString = campo.substring(0, posizione);
            if (trovato == false) {
                posizione = posizione + 1;
            }
            // From the second line on the width falls to 68, which together with the ten-space
            // indent added below fills the same 78 columns as the first line.
            lenSubStr = 68;

            if (salti > 0) {
                spazio = new StringBuffer(String.valueOf(spazio)).append("\n          ").toString();

            }
            spazio = new StringBuffer(String.valueOf(spazio)).append(subString).toString();
            salti++;
            campo = campo.substring(posizione);
        }
        if (campo.length() > 0) {
            spazio = new StringBuffer(String.valueOf(spazio)).append("\n          ").append(campo).toString();

        }

        return spazio;
    }

    /**
     * Splits text into a Vector of trimmed pieces of at most lenSubStr characters, breaking at the
     * last space of each window. Example with "AAA BBB CCC" and 7: the window "AAA BBB" breaks at
     * index 3, giving "AAA"; the remainder "BBB CCC" fits and becomes the last piece. getDatiCont
     * uses width 60 and getFirma width 37, printing the first piece after a label and the rest
     * under it, padded with spaces to the label's width.
     */
    private Vector contaCaratteri(String campo, int lenSubStr) {
        Vector oggetto = new Vector();
        String vuoto = " ";
        int posizione = 0;
        String subString = "";
        String spazio = campo;
        while (spazio.length() > lenSubStr) {
            posizione = spazio.substring(0, lenSubStr).trim().lastIndexOf(vuoto);
            if (posizione == -1) {
                posizione = lenSubStr;
            }

            subString = spazio.substring(0, posizione).trim();
            oggetto.addElement(subString);
            // After a break at a space the +1 skips that space; after a hard cut at lenSubStr the
            // remainder starts right at the cut, so no character is lost.
            if (posizione != lenSubStr) {
                spazio = spazio.substring(posizione + 1).trim();
            } else {
                // no space to break at: cut the word at the maximum length
                spazio = spazio.substring(posizione).trim();
            }

        }
        // The last remainder is added unless a hard cut left it empty, so a text ending exactly at
        // a cut adds no blank piece; a text no longer than lenSubStr comes back as one piece
        // because posizione is still 0.
        if (posizione != lenSubStr || spazio.length() > 0) {
            oggetto.addElement(spazio);
        }
        return oggetto;
    }

    /**
     * Builds notice lines about the check status of fiscal codes, only for models whose code at
     * 27-30 starts with SC, CNM, U, 77, 730, IVA or IVC; any other model gets an empty Vector. The
     * contributor's status is at 618 with a sub-code at 616-618, the spouse's status at 621 with
     * 619-621, and the spouse code at 231-247. Status "2" with sub-code "03" reads "risulta base
     * di omocodice", "2" otherwise "non risulta registrato" plus an "in anagrafe tributaria" line,
     * and "3" reads "risulta errato".
     */
    private Vector controllaCF(String quadro, String tipoCF) {
        Vector vettore = new Vector();
        // The test works on the three characters at 27-30, so "730" has to match them all, while
        // "U" accepts any model code that begins with U.
        if ((!recordR_Q.substring(27, 30).startsWith("SC"))
                && (!recordR_Q.substring(27, 30).startsWith("CNM"))
                && (!recordR_Q.substring(27, 30).startsWith("U"))
                && (!recordR_Q.substring(27, 30).startsWith("77"))
                && (!recordR_Q.substring(27, 30).startsWith("730"))
                && (!recordR_Q.substring(27, 30).startsWith("IVA"))
                && (!recordR_Q.substring(27, 30).startsWith("IVC"))
                ) {
            return vettore;
        }
        String contr_CF = getContr_CF();
        String dich_CF = getDichiarante_CF();
        // tmp_i chooses the message opening: "I" produces "Il codice...", "- i" produces "- il
        // codice..." as a list item. R records, and Q records while error_0021 is not "1", take
        // the list form; only the non-730 branch below uses tmp_i.
        String tmp_i = "I";
        if ((recordR_Q.substring(17, 18).equals("R"))
                || ((recordR_Q.substring(17, 18).equals("Q")) && !error_0021.equals("1"))) {
            tmp_i = "- i";

        }
        if (recordR_Q.substring(27, 30).startsWith("730")) {
            // For 730 models, tipoCF "I" (passed by getIrreg_INPDAP for error 0021) reports
            // statuses "3" and "2" for contributor and spouse with the capital opening; any other
            // tipoCF (getSegnal_INPDAP passes "S") reports only status "2", as list items.
            if (tipoCF.equals("I")) {
                String tmp_ii = "I";
                if (recordR_Q.substring(618, 619).equals("3")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());

                }
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());

                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());

                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
                // The spouse code is read as sixteen untrimmed characters and quoted inside the
                // brackets as stored, trailing spaces included.
                String codiceFisc = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("3")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta errato").toString());

                }
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta base di omocodice").toString());

                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] non risulta registrato").toString());

                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
            } else {
                String tmp_ii = "- i";
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());

                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());

                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
                String codiceFisc = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta base di omocodice").toString());

                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] non risulta registrato").toString());

                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
            }
        } else {
            // Non-730 models report only the contributor. Here status "2" and "3" are exclusive
            // through else-if, while the 730 branch above tests them one after another.
            if (recordR_Q.substring(618, 619).equals("2")) {
                if (recordR_Q.substring(616, 618).equals("03")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());

                } else {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());

                    vettore.addElement("  in anagrafe tributaria");
                }
            } else if (recordR_Q.substring(618, 619).equals("3")) {
                vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());

            }
        }
        return vettore;
    }

    /**
     * Builds exactly the same lines as the two-argument controllaCF, case for case: the same model
     * gate, the same R/Q choice of opening, the same 730 split by tipoCF and the same
     * contributor-only branch for other models. Any change of wording or offsets has to be made in
     * both overloads to keep them in step; the callers in this class use the two-argument form.
     */
    private Vector controllaCF(String quadro, String tipoCF, String quadriCoinvolti) {
        Vector vettore = new Vector();
        if (!recordR_Q.substring(27, 30).startsWith("SC")
                && !recordR_Q.substring(27, 30).startsWith("CNM")
                && !recordR_Q.substring(27, 30).startsWith("U")
                && !recordR_Q.substring(27, 30).startsWith("77")
                && !recordR_Q.substring(27, 30).startsWith("730")
                && !recordR_Q.substring(27, 30).startsWith("IVA")
                && !recordR_Q.substring(27, 30).startsWith("IVC")) {
            return vettore;
        }

        String contr_CF = getContr_CF();
        String dich_CF = getDichiarante_CF();

        String tmp_i = "I";
        if (recordR_Q.substring(17, 18).equals("R")
                || (recordR_Q.substring(17, 18).equals("Q") && !error_0021.equals("1"))) {
            tmp_i = "- i";
        }

        if (recordR_Q.substring(27, 30).startsWith("730")) {

            if (tipoCF.equals("I")) {
                String tmp_ii = "I";
                if (recordR_Q.substring(618, 619).equals("3")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
                }
                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
                String codiceFisc = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("3")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta errato").toString());
                }
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta base di omocodice").toString());
                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] non risulta registrato").toString());
                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
            } else {
                String tmp_ii = "- i";

                if (recordR_Q.substring(618, 619).equals("2")) {
                    if (recordR_Q.substring(616, 618).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
                        vettore.addElement("  in anagrafe tributaria");
                    }
                }

                String codiceFisc = recordR_Q.substring(231, 247);
                if (recordR_Q.substring(621, 622).equals("2")) {
                    if (recordR_Q.substring(619, 621).equals("03")) {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] risulta base di omocodice").toString());
                    } else {
                        vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del coniuge dichiarante [").append(codiceFisc).append("] non risulta registrato").toString());
                        vettore.addElement("  in anagrafe tributaria");
                    }
                }
            }
        } else {
            if (recordR_Q.substring(618, 619).equals("2")) {
                if (recordR_Q.substring(616, 618).equals("03")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta base di omocodice").toString());
                } else {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] non risulta registrato").toString());
                    vettore.addElement("  in anagrafe tributaria");
                }
            } else if (recordR_Q.substring(618, 619).equals("3")) {
                vettore.addElement(new StringBuffer(String.valueOf(tmp_i)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());
            }
        }

        return vettore;
    }

    /**
     * Builds the 77S notice about a return that partly replaces an earlier one, produced only when
     * the earlier protocol at 2133-2156 is not blank or zero. It prints the 17-character protocol
     * and the 6-character progressive, then up to two certificate counts from 2160-2168 and
     * 2168-2176 right-aligned to 8 by allineaNumero, and a "Quadri:" line for the flags at
     * 2156-2159. Every part starts with the style's line break, "<br>" for "I"; without an earlier
     * protocol the result is "".
     */
    private String controllaSostitutiva() {
        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            a_capo = "<br>";
        }
        String valoreUM = "";
        String testo = "";
        String tmp = "";
        String tmp1 = "";
        String tmp2 = "";
        String tmp3 = "";
        String tmp4 = "";
        String tmp5 = "";
        // getSegnal and getSegnal_INPDAP call this only for model 77S and add the result only when
        // it is not blank after trimming.
        if (!recordR_Q.substring(2133, 2156).trim().equals("")
                && !recordR_Q.substring(2133, 2156).trim().equals("0")
                && !recordR_Q.substring(2133, 2156).trim().equals("00000000000000000000000")) {
            tmp = new StringBuffer(String.valueOf(a_capo)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con").append(a_capo).append(" protocollo ").append(recordR_Q.substring(2133, 2150)).append(" - ").append(recordR_Q.substring(2150, 2156)).append(" ed e' composta da:").toString();

            if (!recordR_Q.substring(2160, 2168).trim().equals("")
                    && !recordR_Q.substring(2160, 2168).trim().equals("0") && !recordR_Q.substring(2160, 2168).trim().equals("00000000")) {
                valoreUM = allineaNumero(recordR_Q.substring(2160, 2168).trim(), 8);
                tmp1 = new StringBuffer(String.valueOf(a_capo)).append("    Certificazioni lavoro dipendente e assimilati: ").append(valoreUM).toString();
            }
            if (!recordR_Q.substring(2168, 2176).trim().equals("")
                    && !recordR_Q.substring(2168, 2176).trim().equals("0") && !recordR_Q.substring(2168, 2176).trim().equals("00000000")) {
                valoreUM = allineaNumero(recordR_Q.substring(2168, 2176).trim(), 8);
                tmp2 = new StringBuffer(String.valueOf(a_capo)).append("    Certificazioni lavoro autonomo e provvigioni : ").append(valoreUM).toString();
            }
            // Flags are appended in SS, ST, SV, SX order with two trailing spaces after each but
            // SX; for example flags "1", "0", "1", "0" give "SS  SV  ", and no flag set leaves the
            // "Quadri:" line out.
            if (recordR_Q.substring(2156, 2157).trim().equals("1")) {
                tmp3 = "SS  ";
            }
            if (recordR_Q.substring(2157, 2158).trim().equals("1")) {
                tmp3 = new StringBuffer(String.valueOf(tmp3)).append("ST  ").toString();
            }
            if (recordR_Q.substring(2158, 2159).trim().equals("1")) {
                tmp3 = new StringBuffer(String.valueOf(tmp3)).append("SV  ").toString();
            }
            if (recordR_Q.substring(2159, 2160).trim().equals("1")) {
                tmp3 = new StringBuffer(String.valueOf(tmp3)).append("SX").toString();
            }
            if (!tmp3.equals("")) {
                tmp4 = new StringBuffer(String.valueOf(a_capo)).append("    Quadri: ").append(tmp3).toString();
            }
            testo = new StringBuffer(String.valueOf(tmp)).append(tmp1).append(tmp2).append(tmp4).toString();
        }
        return testo;
    }

    /**
     * Removes every double quote, '(' and ')' (character codes 34, 40 and 41) and keeps every
     * other character in order, so ALFA (SRL) "B" becomes ALFA SRL B. getErede, getEredeIRAP and
     * getRappr pass names through it before printing; an empty string comes back empty.
     */
    private String controllaStringa(String stringa) {
        String tmp = "";

        int lenStr = stringa.length();
        int separatore = 34;
        int apri_parentesi = 40;
        int chiudi_parentesi = 41;
        for (int i = 0; i < lenStr; i++) {
            char unChar = stringa.charAt(i);
            if (unChar != separatore && unChar != apri_parentesi && unChar != chiudi_parentesi) {
                tmp = new StringBuffer(String.valueOf(tmp)).append(stringa.substring(i, i + 1)).toString();
            }

        }

        return tmp;
    }

    /**
     * Inserts '.' as the thousands separator and keeps a leading minus. Example: "-1234567" gives
     * "-1.234.567", and "123" is returned unchanged. The input is trimmed first, so an empty or
     * blank value gives an empty string.
     */
    public String formattaImporto(String valore) {
        String parziale = "";
        String intero = "";
        String segno = "";
        intero = valore.trim();
        String resto = "";
        if (intero.startsWith("-")) {
            segno = intero.substring(0, 1);
            intero = intero.substring(1);
        }
        // Leading zeros of a zero-filled field are dropped, so they get no dots.
        while (intero.length() > 1 && intero.startsWith("0")) intero = intero.substring(1);
        int len = intero.length();
        int resto3 = 0;
        int posizione = 0;
        // The first len % 3 digits form the head and each further group of three gets a dot before
        // it. For "1234567": len 7, resto3 1, head "1", then ".234" and ".567". For "123456"
        // resto3 is 0, so the first group is added without a dot and the result is "123.456"
        // instead of starting with '.'.
        if (len > 3) {
            resto3 = len % 3;

            if (resto3 > 0) {
                parziale = intero.substring(0, resto3);

            }
            int iDiv3 = len / 3;
            int logo = 0;
            posizione = resto3;
            for (int i = 0; i < iDiv3; i++) {
                if (resto3 == 0 && i == 0) {
                    parziale = new StringBuffer(String.valueOf(parziale)).append(intero.substring(posizione, posizione + 3)).toString();
                } else {
                    parziale = new StringBuffer(String.valueOf(parziale)).append('.').append(intero.substring(posizione, posizione + 3)).toString();

                }
                posizione += 3;
            }
        } else {
            parziale = intero;
        }

        // The sign removed at the start is put back only here, so it sits before the first digit
        // group, as in "-1.234".
        if (segno.equals("-")) {
            parziale = new StringBuffer(String.valueOf(segno)).append(parziale).toString();

        }

        return parziale;
    }

    /**
     * Returns the spouse's five-per-mille choice. A "0" at 402 with anything else at 403 returns "
     * espressa con anomalia" at once. When 2302 and 2303 are both "0", the code at 2289 (1 to 5)
     * selects a fixed description and the beneficiary code comes from 2290-2301 unless blank or
     * zero. Under the condensed rule only " espressa" or " non espressa" is returned; otherwise
     * the description and the beneficiary code follow on separate lines, or "non espressa" stays
     * when no code matched.
     */
    private String get5XMilleConiuge() {
        String tmp = "non espressa";
        String tmp5 = "";
        String tmp4 = "";

        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            a_capo = "<br>";
        }

        if (tipoChiamata.equals("P")) {
            a_capo = "\n";
        }


        if (recordR_Q.substring(402, 403).equals("0") && !recordR_Q.substring(403, 404).equals("0")) {
            return " espressa con anomalia";
        }
        if (recordR_Q.substring(2302, 2303).equals("0") && recordR_Q.substring(2303, 2304).equals("0")) {
            // Unlike get5XMilleDichiarante, the beneficiary code stays "" rather than "---" when
            // unset, so the beneficiary line then ends right after its label.
            if (!recordR_Q.substring(2290, 2301).equals("00000000000")
                    && !recordR_Q.substring(2290, 2301).trim().equals("")
                    && !recordR_Q.substring(2290, 2301).trim().equals("0")) {
                tmp5 = recordR_Q.substring(2290, 2301);
            }
            if (recordR_Q.substring(2289, 2290).equals("1")) {
                tmp4 = new StringBuffer("Sostegno del volontariato e delle altre organizzazioni non lucrative ").append(a_capo).append("di utilita' sociale, delle associazioni di promozione sociale e delle associazioni e ").append(a_capo).append("fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, lett.a, ").append(a_capo).append("del D.Lgs. n. 460 del 1997").toString();
            } else if (recordR_Q.substring(2289, 2290).equals("2")) {
                tmp4 = "Finanziamento della ricerca scientifica e della universita'";
            } else if (recordR_Q.substring(2289, 2290).equals("3")) {
                tmp4 = "Finanziamento della ricerca sanitaria";
            } else if (recordR_Q.substring(2289, 2290).equals("4")) {
                tmp4 = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            } else if (recordR_Q.substring(2289, 2290).equals("5")) {
                tmp4 = new StringBuffer("Sostegno alle associazioni sportive dilettantistiche riconosciute ai ").append(a_capo).append("fini sportivi dal CONI a norma di legge").toString();
            }
        }
        // Condensed rule: getTipoUtente returns X10 or Q20, getCFDelegato starts with "2000" after
        // trimming, or the style is "E"; the eight-per-mille getters apply the same test without
        // Q20.
        if (recordP.substring(60, 63).equals("X10")
                || recordP.substring(60, 63).equals("Q20")
                || recordP.substring(145, 161).trim().startsWith("2000")
                || tipoChiamata.equals("E")) {
            if (!tmp4.trim().equals("")) {
                tmp = " espressa";
            } else {
                tmp = " non espressa";
            }
        } else if (!tmp4.trim().equals("")) {
            tmp = new StringBuffer(String.valueOf(a_capo)).append(tmp4).append(a_capo).append(" ").append(a_capo).append("Codice fiscale del beneficiario: ").append(tmp5).toString();
        }
        return tmp;
    }


    /**
     * aggiustaDenom is called with this width by getAmministrazioneAppartenenza and
     * getAmministrazioneDichiarante, but getAmministrazioneAppartenenza and getSedeServizio also
     * compare against, or pass, a literal 39, so changing this constant alone changes only some of
     * the boxes.
     */
    private static final int DENOM_WRAP_LENGTH = 39;
    /**
     * Destination labels used by get8XMilleDichiarante and get8XMilleConiuge in flag order;
     * getScelta and getScelta730 repeat the same texts as literals, so a wording change must be
     * made there as well.
     */
    private static final String CONF_STATO = "Stato";
    private static final String CONF_CATTOLICA = "Chiesa cattolica";
    private static final String CONF_AVVENTISTI = "Unione Chiese cristiane avventiste del 7mo giorno";
    private static final String CONF_ASSEMBLEE = "Assemblee di Dio in Italia";
    private static final String CONF_METODISTE = "Unione delle Chiese Metodiste e Valdesi";
    private static final String CONF_LUTERANA = "Chiesa Evangelica Luterana in Italia";
    private static final String CONF_EBRAICHE = "Unione Comunita' Ebraiche Italiane";
    /**
     * Labels padded so that the colon falls in the same column as "Denominazione  : " in the boxes
     * built by getAssistenzaFiscale and the administration getters.
     */
    private static final String CODICE_FISCALE = "Codice fiscale  : ";
    private static final String ASSISTENZA_FISCALE = "Assistenza fiscale prestata da un ";
    private static final String DENOMINAZIONE = "Denominazione  : ";

    /**
     * Reads one character at 1884; blank or "0" gives "", otherwise "Codice del centro di
     * servizio: " followed by that character.
     */
    private String getCentroServizio() {
        String centro = "";
        String tmp = "";
        if (! (recordR_Q.substring(1884, 1885).trim()).equals("")
            && ! (recordR_Q.substring(1884, 1885).trim()).equals("0")) {
            tmp = recordR_Q.substring(1884, 1885).trim();
            centro = "Codice del centro di servizio: " + tmp;
        }
        return centro;
    }

    /**
     * The declarant's version of get5XMilleConiuge with its own offsets: anomaly when 1937 is "0"
     * and 1938 is not, choice read only when 2120 and 2121 are both "0", beneficiary code at
     * 2109-2120 defaulting to "---", choice code at 2108. The condensed rule and return shapes are
     * the same: " espressa", " non espressa", " espressa con anomalia", "non espressa", or a
     * multi-line description ending with the beneficiary code.
     */
    private String get5XMilleDichiarante() {
        // Dichiarante - 5X mille
        String tempR = "non espressa";
        String tmpSostegno = "";
        String tmpCF = "---";
        String lf = "\n";
        if (tipoChiamata.equals("I")) {
            lf = "<br>";
        }
        if (tipoChiamata.equals("P")) {
            lf = "\n";
        }

        if (recordR_Q.substring(1937, 1938).equals("0")
            && ! (recordR_Q.substring(1938, 1939).equals("0"))) {
            return " espressa con anomalia";
        }

        // Only when both gate characters are "0" is a choice read; any other value leaves
        // tmpSostegno empty, which ends as "non espressa" or, under the condensed rule, " non
        // espressa".
        if (recordR_Q.substring(2120, 2121).equals("0")
            && recordR_Q.substring(2121, 2122).equals("0")) {
            if (! (recordR_Q.substring(2109, 2120).equals("00000000000"))
                && ! (recordR_Q.substring(2109, 2120).trim()).equals("")
                && ! (recordR_Q.substring(2109, 2120).trim()).equals("0")) {
                tmpCF = recordR_Q.substring(2109, 2120);
            }
            // Codes are tested from 1 to 5; any other value, blank included, leaves no
            // description, and the long descriptions are broken with the style's line break.
            if (recordR_Q.substring(2108, 2109).equals("1")) {
                tmpSostegno = "Sostegno del volontariato e delle altre organizzazioni non lucrative "
                    + lf + "di utilita' sociale, delle associazioni di promozione sociale "
                    + "e delle associazioni e " + lf
                    + "fondazioni riconosciute che operano nei settori di cui all'art.10, c.1, "
                    + "lett.a, " + lf + "del D.Lgs. n. 460 del 1997";
            } else if (recordR_Q.substring(2108, 2109).equals("2")) {
                tmpSostegno = "Finanziamento della ricerca scientifica e della universita'";
            } else if (recordR_Q.substring(2108, 2109).equals("3")) {
                tmpSostegno = "Finanziamento della ricerca sanitaria";
            } else if (recordR_Q.substring(2108, 2109).equals("4")) {
                tmpSostegno = "Sostegno delle attivita' sociali svolte dal comune di residenza";
            } else if (recordR_Q.substring(2108, 2109).equals("5")) {
                tmpSostegno = "Sostegno alle associazioni sportive dilettantistiche riconosciute ai "
                    + lf + "fini sportivi dal CONI a norma di legge";
            }
        }

        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(60, 63).equals("Q20")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpSostegno.trim()).equals("")) {
                tempR = " espressa";
            } else {
                tempR = " non espressa";
            }

        } else {
            // Campo scelta dichiarante
            if (! (tmpSostegno.trim()).equals("")) {
                tempR = lf + tmpSostegno + lf + " " + lf + "Codice fiscale del beneficiario: "
                    + tmpCF;
            }

        }

        return tempR;
    }

    /**
     * 8X mille coniuge
     */
    private String get8XMilleConiuge() {
        // Returns the spouse's eight-per-mille destination. When the gate at 2288 is "0", the
        // first of the seven flags at 2280-2286 equal to "1" picks a CONF_ label in that order, so
        // with two flags set the earlier one wins. The condensed rule here covers X10, a "2000"
        // delegate code or style "E" but not Q20; it returns "espressa" or "non espressa" without
        // a leading space, otherwise the label, or "non espressa" when nothing is chosen.
        String tempR = "non espressa";
        String tmpCF = "";

        if (recordR_Q.substring(2288, 2289).equals("0")) {
            if (recordR_Q.substring(2280, 2281).equals("1")) {
                tmpCF = CONF_STATO;
            } else if (recordR_Q.substring(2281, 2282).equals("1")) {
                tmpCF = CONF_CATTOLICA;
            } else if (recordR_Q.substring(2282, 2283).equals("1")) {
                tmpCF = CONF_AVVENTISTI;
            } else if (recordR_Q.substring(2283, 2284).equals("1")) {
                tmpCF = CONF_ASSEMBLEE;
            } else if (recordR_Q.substring(2284, 2285).equals("1")) {
                tmpCF = CONF_METODISTE;
            } else if (recordR_Q.substring(2285, 2286).equals("1")) {
                tmpCF = CONF_LUTERANA;
            } else if (recordR_Q.substring(2286, 2287).equals("1")) {
                tmpCF = CONF_EBRAICHE;
            }
        }

        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpCF.trim()).equals("")) {
                tempR = "espressa";
            } else {
                tempR = "non espressa";
            }
        } else {
            // Campo scelta dichiarante
            if (! (tmpCF.trim()).equals("")) {
                tempR = tmpCF;
            }
        }
        return tempR;
    }

    /**
     * 8X mille dichiarante
     */
    private String get8XMilleDichiarante() {
        // Dichiarante - 8X mille
        String tempR = "non espressa";
        // Same logic as get8XMilleConiuge with the declarant's gate at 2107 and flags at
        // 2099-2105; for example gate "0" with flags "0100000" gives CONF_CATTOLICA, or "espressa"
        // under the condensed rule. getFirma and getErede read offsets from 2099 on as other
        // fields for 77S, IVA and IVC records, so these offsets carry different data depending on
        // the model.
        String tmpCF = "";

        if (recordR_Q.substring(2107, 2108).equals("0")) {
            if (recordR_Q.substring(2099, 2100).equals("1")) {
                tmpCF = CONF_STATO;
            } else if (recordR_Q.substring(2100, 2101).equals("1")) {
                tmpCF = CONF_CATTOLICA;
            } else if (recordR_Q.substring(2101, 2102).equals("1")) {
                tmpCF = CONF_AVVENTISTI;
            } else if (recordR_Q.substring(2102, 2103).equals("1")) {
                tmpCF = CONF_ASSEMBLEE;
            } else if (recordR_Q.substring(2103, 2104).equals("1")) {
                tmpCF = CONF_METODISTE;
            } else if (recordR_Q.substring(2104, 2105).equals("1")) {
                tmpCF = CONF_LUTERANA;
            } else if (recordR_Q.substring(2105, 2106).equals("1")) {
                tmpCF = CONF_EBRAICHE;
            }
        }
        // In questi casi si indica solo se la scelta e' espressa
        if (recordP.substring(60, 63).equals("X10")
            || recordP.substring(145, 161).trim().startsWith("2000")
            || tipoChiamata.equals("E")) {
            if (! (tmpCF.trim()).equals("")) {
                tempR = "espressa";
            } else {
                tempR = "non espressa";
            }
        } else {
            // Campo scelta dichiarante
            if (! (tmpCF.trim()).equals("")) {
                tempR = tmpCF;
            }
        }
        return tempR;
    }

    /**
     * Six trimmed characters at 1863-1869, returned for the COD_ATT label.
     */
    private String getCod_Att() {
        return recordR_Q.substring(1863, 1869).trim();
    }

    /**
     * Gestione Altri dati.
     *
     * @return le informazioni di interesse
     */
    public Vector<String> getAltriDati() {
        // Lists extra data only for some company models: U50 and U60 get the large-taxpayer line
        // (flag 2170), U61 the ONLUS line with type 1 to 3 and sector, U60 a subject-type line
        // (types 1 or 2 only) plus the lines on ending group taxation. Other models get an empty
        // Vector. Blank or out-of-range flags leave "NO" or "---".
        Vector<String> tmpData = new Vector<>();
        // Flag - Altri dati
        String tmpGColC = "NO", tmpONLUSGR = "---";
        String tmpOsoc = "---", tmpOSET = "---";
        String tmpDataCeT = "---", tmpQuaNI = "NO";
        // Grandi contribuenti
        if (recordR_Q.substring(2170, 2171).trim().equals("1")) {
            tmpGColC = "SI";
        }
        // Tipo soggetto ONLUS
        if (recordR_Q.substring(2166, 2167).trim().equals("1")
            || recordR_Q.substring(2166, 2167).trim().equals("2")
            || recordR_Q.substring(2166, 2167).trim().equals("3")) {
            tmpONLUSGR = recordR_Q.substring(2166, 2167);
        }
        // Se alternativo a 3
        if (recordR_Q.substring(2166, 2167).trim().equals("1")
            || recordR_Q.substring(2166, 2167).trim().equals("2")) {
            tmpOsoc = recordR_Q.substring(2166, 2167);
        }

        // Cod. Settore intervento ONLUS
        if (! (recordR_Q.substring(2167, 2169).trim()).equals("")
            && ! (recordR_Q.substring(2167, 2169).trim()).equals("00")
            && ! (recordR_Q.substring(2167, 2169).trim()).equals("0")) {
            tmpOSET = recordR_Q.substring(2167, 2169);
        }
        // Quadro NI - Cessazione tassazione di gruppo
        if (recordR_Q.substring(2169, 2170).trim().equals("1")) {
            tmpQuaNI = "SI";
        }
        // Data cessazione tassazione di gruppo
        if (! (recordR_Q.substring(2160, 2166).trim()).equals("")
            && ! (recordR_Q.substring(2160, 2166).trim()).equals("000000")
            && ! (recordR_Q.substring(2160, 2166).trim()).equals("0")) {
            tmpDataCeT = recordR_Q.substring(2164, 2166) + "/" + recordR_Q.substring(2162, 2164)
                + "/20" + recordR_Q.substring(2160, 2162);
        }

        if (recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U60")) {
            tmpData.addElement("Grandi contribuenti: " + tmpGColC);
        }
        if (recordR_Q.substring(27, 30).equals("U61")) {
            tmpData.addElement("ONLUS: " + tmpONLUSGR + "   Settore di attivita': " + tmpOSET);
        }

        if (recordR_Q.substring(27, 30).equals("U60")) {
            tmpData.addElement(
                "ONLUS - Tipo soggetto: " + tmpOsoc + "   Settore di attivita': " + tmpOSET);
            tmpData.addElement("Cessazione tassazione di gruppo:");
            tmpData.addElement("  - Quadro NI: " + tmpQuaNI);
            tmpData.addElement("  - Data     : " + tmpDataCeT);

        }
        return tmpData;
    }

    /**
     * Gestione Amministrazione di Appartenenza.
     *
     * @return le informazioni di interesse
     */
    private Vector<String> getAmministrazioneAppartenenza() {
        // Prints the owning administration: name from 403-463 and code from 392-403, each "---"
        // when empty. A name over 39 characters is split by aggiustaDenom and the second piece
        // goes on its own line indented by 17 spaces, the width of the DENOMINAZIONE label, so
        // both pieces start in the same column; the code line comes last.
        String tmpCF = "---";
        String tmpDesc = "---";

        if (! (recordR_Q.substring(392, 403).trim()).equals("")
            && ! (recordR_Q.substring(392, 403).trim()).equals("0")) {
            tmpCF = recordR_Q.substring(392, 403).trim();
        }
        if (! (recordR_Q.substring(403, 463).trim()).equals("")) {
            tmpDesc = recordR_Q.substring(403, 463).trim();
        }
        Vector<String> tmpData = new Vector<>();
        Vector<String> tmpData1 = new Vector<>();

        // The explicit length test is needed because aggiustaDenom returns an empty Vector for a
        // name that fits, and elementAt(0) below would then fail.
        if (tmpDesc.length() > 39) {
            tmpData1 = aggiustaDenom(tmpDesc, DENOM_WRAP_LENGTH);

        } else {
            tmpData1.addElement(tmpDesc);
        }
        tmpData.addElement(DENOMINAZIONE + tmpData1.elementAt(0));
        if (tmpData1.size() > 1) {
            tmpData.addElement("                 " + tmpData1.elementAt(1));
        }
        tmpData.addElement("Codice fiscale : " + tmpCF);
        return tmpData;
    }

    /**
     * Gestione Amministrazione dichiarante.
     *
     * @return le informazioni di interesse
     */
    private Vector<String> getAmministrazioneDichiarante() {
        // Same layout as getAmministrazioneAppartenenza for the declaring administration: code at
        // 38-54 (the field getContr_CF reads), name at 246-306, then two extra lines for the codes
        // at 89-96 and 96-103; each value is "---" when blank or "0".
        String tmpCF = "---";
        String tmpDesc = "---";
        String tmpCodMef = "---";
        String tmpCodInpdap = "---";

        if (! (recordR_Q.substring(38, 54).trim()).equals("")
            && ! (recordR_Q.substring(38, 54).trim()).equals("0")) {
            tmpCF = recordR_Q.substring(38, 54).trim();
        }
        if (! (recordR_Q.substring(246, 306).trim()).equals("")) {
            tmpDesc = recordR_Q.substring(246, 306).trim();
        }
        if (! (recordR_Q.substring(96, 103).trim()).equals("")
            && ! (recordR_Q.substring(96, 103).trim()).equals("0")) {
            tmpCodMef = recordR_Q.substring(96, 103).trim();
        }
        if (! (recordR_Q.substring(89, 96).trim()).equals("")
            && ! (recordR_Q.substring(89, 96).trim()).equals("0")) {
            tmpCodInpdap = recordR_Q.substring(89, 96).trim();
        }

        Vector<String> tmpData = new Vector<>();
        Vector<String> tmpData1 = new Vector<>();

        if (tmpDesc.length() > DENOM_WRAP_LENGTH) {
            tmpData1 = aggiustaDenom(tmpDesc, DENOM_WRAP_LENGTH);

        } else {
            tmpData1.addElement(tmpDesc);
        }
        tmpData.addElement(DENOMINAZIONE + tmpData1.elementAt(0));
        if (tmpData1.size() > 1) {
            tmpData.addElement("                 " + tmpData1.elementAt(1));
        }
        tmpData.addElement("Codice fiscale : " + tmpCF);
        tmpData.addElement("Codice INPDAP  : " + tmpCodInpdap);
        tmpData.addElement("Codice MEF     : " + tmpCodMef);

        return tmpData;
    }

    /**
     * Gestione Assistenza fiscale.
     *
     * @return le informazioni di interesse
     *
     */
    private Vector<String> getAssistenzaFiscale() {
        // The assistance type at 2249 selects the lines: "1" and "3" print one heading and the
        // responsible code from 2250-2266, "2" and "4" also print the organisation code from
        // 2266-2277 before it. Any other value, blank included, returns an empty Vector.
        // Zero-filled codes count as unset and show "---".
        Vector<String> tmpData = new Vector<>();
        String tmp = recordR_Q;
        String tmpSogCAF = tmp.substring(2249, 2250).trim();

        String tmpCF = "---";
        String tmpCafCF = "---";

        if (! (tmp.substring(2250, 2266).trim()).equals("")
            && ! (tmp.substring(2250, 2266).trim()).equals("0")
            && ! (tmp.substring(2250, 2266).trim()).equals("0000000000000000")) {
            tmpCF = tmp.substring(2250, 2266).trim();
        }
        if (! (tmp.substring(2266, 2277).trim()).equals("")
            && ! (tmp.substring(2266, 2277).trim()).equals("0")
            && ! (tmp.substring(2266, 2277).trim()).equals("00000000000")) {
            tmpCafCF = tmp.substring(2266, 2277).trim();
        }

        // Only type "1" has its own heading text; types "2" and "3" share the ASSISTENZA_FISCALE
        // prefix with a different ending.
        if (tmpSogCAF.equals("1")) {
            tmpData.addElement("Assistenza fiscale prestata dal sostituto ");

            tmpData.addElement(CODICE_FISCALE + tmpCF);

        } else if (tmpSogCAF.equals("2")) {

            tmpData.addElement(ASSISTENZA_FISCALE + "CAF ");

            tmpData.addElement("Codice fiscale del CAF : " + tmpCafCF);
            tmpData.addElement("Codice fiscale del responsabile  : " + tmpCF);

        } else if (tmpSogCAF.equals("3")) {
            tmpData.addElement(ASSISTENZA_FISCALE + "professionista ");
            tmpData.addElement(CODICE_FISCALE + tmpCF);

        } else if (tmpSogCAF.equals("4")) {
            tmpData.addElement("Assistenza fiscale prestata da una Associazione professionale");

            tmpData.addElement("Codice fiscale dell'Associazione : " + tmpCafCF);
            tmpData.addElement("Codice fiscale del responsabile  : " + tmpCF);

        }

        return tmpData;
    }

    /**
     * Gestione Certificazione Tributaria.
     *
     * @return le informazioni di interesse
     *
     */
    private Vector<String> getCertifTribut() {
        // Professional's code at 321-337 and the other subject's code at 337-353, each "---" when
        // blank or "0"; the four lines are fixed, the last three forming one sentence split to fit
        // the box.
        String tmpCFProf = "---";
        String tmpCFSogP = "---";

        if (! (recordR_Q.substring(337, 353).trim()).equals("")
            && ! (recordR_Q.substring(337, 353).trim()).equals("0")) {
            tmpCFSogP = recordR_Q.substring(337, 353).trim();
        }

        if (! (recordR_Q.substring(321, 337).trim()).equals("")
            && ! (recordR_Q.substring(321, 337).trim()).equals("0")) {
            tmpCFProf = recordR_Q.substring(321, 337).trim();
        }

        Vector<String> tmpData = new Vector<>();

        tmpData.addElement("Codice fiscale del professionista : " + tmpCFProf);

        tmpData.addElement("Codice fiscale o partita IVA del soggetto diverso dal ");
        tmpData.addElement("certificatore  che ha predisposto la dichiarazione  e ");
        tmpData.addElement("tenuto le scritture contabili : " + tmpCFSogP);
        return tmpData;
    }

    /**
     * Trimmed contributor code at 38-54; controllaCF quotes it inside brackets in its notices.
     */
    private String getContr_CF() {
        return recordR_Q.substring(38, 54).trim();
    }

    /**
     * Sixty untrimmed characters at 77-137, so the template receives the name with its trailing
     * spaces.
     */
    private String getContr_Denom() {
        return recordR_Q.substring(77, 137);
    }

    /**
     * Reflects only the last getIrreg or getIrreg_INPDAP call, because both reset the flag before
     * scanning.
     */
    public boolean getAster() {
        return asterisco;
    }

    /**
     * Eleven untrimmed characters at 1847-1858 when set; getCFNotificazioneConiuge reads sixteen
     * characters from the same start, so which reading applies depends on the model being printed.
     */
    public String getCF_Fusione() {
        String tmpCF = "---";
        if (! (recordR_Q.substring(1847, 1858).trim()).equals("")
            && ! (recordR_Q.substring(1847, 1858).trim()).equals("00000000000")
            && ! (recordR_Q.substring(1847, 1858).trim()).equals("0")) {
            tmpCF = recordR_Q.substring(1847, 1858);
        }
        return tmpCF;
    }

    /**
     * Sixteen untrimmed characters at 1847-1863; blank, sixteen zeros or eleven zeros after
     * trimming give "---". getSegnal treats this field as a domicile election only for 730 models.
     */
    private String getCFNotificazioneConiuge() {
        String tmpCF = "---";
        if (! (recordR_Q.substring(1847, 1863).trim()).equals("")
            && ! (recordR_Q.substring(1847, 1863).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1847, 1863).trim()).equals("00000000000")) {
            tmpCF = recordR_Q.substring(1847, 1863);
        }
        return tmpCF;
    }

    /**
     * Declarant's counterpart at 1831-1847 with the same "---" rules; getSegnal counts it as a
     * domicile election for every model it lists.
     */
    private String getCFNotificazione() {
        String tmpCF = "---";
        if (! (recordR_Q.substring(1831, 1847).trim()).equals("")
            && ! (recordR_Q.substring(1831, 1847).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1831, 1847).trim()).equals("00000000000")) {
            tmpCF = recordR_Q.substring(1831, 1847);
        }
        return tmpCF;
    }

    /**
     * @return i codici fiscali del presidente del collegio sindacale e dell'incaricato della
     *     relazione di revisione
     */
    public Vector<String> getCF_incaricato() {
        // Only for models starting with "77": reviewer code at 1906-1922, board president code at
        // 1890-1906 and subject type at 1971 (1 to 4, else "---"), printed as four lines. Every
        // other model gets an empty Vector.
        Vector<String> tmpData = new Vector<>();

        String tmpCFRevisore = "---";
        String tmpCFPresidente = "---";
        String tmpTipoSoggetto = "---";

        if (! (recordR_Q.substring(1906, 1922).trim()).equals("")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0")) {
            tmpCFRevisore = recordR_Q.substring(1906, 1922);
        }
        if (! (recordR_Q.substring(1890, 1906).trim()).equals("")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0")) {
            tmpCFPresidente = recordR_Q.substring(1890, 1906);
        }
        if (recordR_Q.substring(1971, 1972).trim().equals("1")
            || recordR_Q.substring(1971, 1972).trim().equals("2")
            || recordR_Q.substring(1971, 1972).trim().equals("3")
            || recordR_Q.substring(1971, 1972).trim().equals("4")) {
            tmpTipoSoggetto = recordR_Q.substring(1971, 1972);
        }

        if (recordR_Q.substring(27, 30).startsWith("77")) {
            tmpData.addElement("Codice fiscale dell'incaricato della relazione di");
            tmpData.addElement("revisione: " + tmpCFRevisore + "      Soggetto: " + tmpTipoSoggetto);
            tmpData.addElement("Codice fiscale del presidente del collegio");
            tmpData.addElement("sindacale: " + tmpCFPresidente);

        }

        return tmpData;
    }

    /**
     * @return i codici fiscali e i tipi dei soggetti incaricati
     */
    public Vector<String> getCF_incaricatiIRAP() {
        // Always prints five subject lines pairing codes from consecutive 16-character slots at
        // 1890-1970 with one-character types at 1970-1974. A type of 1 to 4 is shown with two
        // leading spaces so it takes the same three columns as "---". Models starting with U6 get
        // an extra first line driven by the flag at 2171.
        Vector<String> tmpData = new Vector<>();

        String tmpCFRevisore1 = "---";
        String tmpCFRevisore2 = "---";
        String tmpCFRevisore3 = "---";
        String tmpCFRevisore4 = "---";
        String tmpCFRevisore5 = "---";
        String tmpTipoSoggetto1 = "---";
        String tmpTipoSoggetto2 = "---";
        String tmpTipoSoggetto3 = "---";
        String tmpTipoSoggetto4 = "---";
        String tmpTipoSoggetto5 = "---";
        String tmpGColC = "NO";

        if (recordR_Q.substring(2171, 2172).trim().equals("1")) {
            tmpGColC = "SI";
        }
        if (! (recordR_Q.substring(1890, 1906).trim()).equals("")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1890, 1906).trim()).equals("0")) {
            tmpCFRevisore1 = recordR_Q.substring(1890, 1906);
        }
        if (! (recordR_Q.substring(1906, 1922).trim()).equals("")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1906, 1922).trim()).equals("0")) {
            tmpCFRevisore2 = recordR_Q.substring(1906, 1922);
        }
        if (! (recordR_Q.substring(1922, 1938).trim()).equals("")
            && ! (recordR_Q.substring(1922, 1938).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1922, 1938).trim()).equals("0")) {
            tmpCFRevisore3 = recordR_Q.substring(1922, 1938);
        }
        if (! (recordR_Q.substring(1938, 1954).trim()).equals("")
            && ! (recordR_Q.substring(1938, 1954).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1938, 1954).trim()).equals("0")) {
            tmpCFRevisore4 = recordR_Q.substring(1938, 1954);
        }
        if (! (recordR_Q.substring(1954, 1970).trim()).equals("")
            && ! (recordR_Q.substring(1954, 1970).trim()).equals("0000000000000000")
            && ! (recordR_Q.substring(1954, 1970).trim()).equals("0")) {
            tmpCFRevisore5 = recordR_Q.substring(1954, 1970);
        }
        if (recordR_Q.substring(1970, 1971).trim().equals("1")
            || recordR_Q.substring(1970, 1971).trim().equals("2")
            || recordR_Q.substring(1970, 1971).trim().equals("3")
            || recordR_Q.substring(1970, 1971).trim().equals("4")) {
            tmpTipoSoggetto1 = "  " + recordR_Q.substring(1970, 1971);
        }
        if (recordR_Q.substring(1971, 1972).trim().equals("1")
            || recordR_Q.substring(1971, 1972).trim().equals("2")
            || recordR_Q.substring(1971, 1972).trim().equals("3")
            || recordR_Q.substring(1971, 1972).trim().equals("4")) {
            tmpTipoSoggetto2 = "  " + recordR_Q.substring(1971, 1972);
        }
        if (recordR_Q.substring(1972, 1973).trim().equals("1")
            || recordR_Q.substring(1972, 1973).trim().equals("2")
            || recordR_Q.substring(1972, 1973).trim().equals("3")
            || recordR_Q.substring(1972, 1973).trim().equals("4")) {
            tmpTipoSoggetto3 = "  " + recordR_Q.substring(1972, 1973);
        }
        if (recordR_Q.substring(1973, 1974).trim().equals("1")
            || recordR_Q.substring(1973, 1974).trim().equals("2")
            || recordR_Q.substring(1973, 1974).trim().equals("3")
            || recordR_Q.substring(1973, 1974).trim().equals("4")) {
            tmpTipoSoggetto4 = "  " + recordR_Q.substring(1973, 1974);
        }
        if (recordR_Q.substring(1974, 1975).trim().equals("1")
            || recordR_Q.substring(1974, 1975).trim().equals("2")
            || recordR_Q.substring(1974, 1975).trim().equals("3")
            || recordR_Q.substring(1974, 1975).trim().equals("4")) {
            tmpTipoSoggetto5 = "  " + recordR_Q.substring(1974, 1975);

        }
        // The attestation line is added before the five subject lines, so for U6 models the
        // subject lines start at index 1 of the result.
        if (recordR_Q.substring(27, 30).startsWith("U6")) {
            tmpData.addElement("Attestazione: " + tmpGColC);

        }
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto1 + "     Codice fiscale: " + tmpCFRevisore1);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto2 + "     Codice fiscale: " + tmpCFRevisore2);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto3 + "     Codice fiscale: " + tmpCFRevisore3);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto4 + "     Codice fiscale: " + tmpCFRevisore4);
        tmpData.addElement(
            "Soggetto: " + tmpTipoSoggetto5 + "     Codice fiscale: " + tmpCFRevisore5);
        return tmpData;
    }

    /**
     * Untrimmed recordP 145-161; the per-mille getters switch to the condensed wording when this
     * value, trimmed, starts with "2000".
     */
    private String getCFDelegato() {
        String tempR = "";
        tempR = recordP.substring(145, 161);
        return tempR;
    }

    /**
     * Untrimmed sixteen characters at recordP 63-79, returned for RESP_CF.
     */
    private String getCFUtente() {
        String tempR = "";
        tempR = recordP.substring(63, 79);
        return tempR;
    }




    /**
     * Heading for the contributor box. Each test overrides the previous one, so the last matching
     * model wins: 730 gives "Dati del dichiarante", U50 the company or association heading, 77
     * models the sostituto heading, U6 a one-line heading, CCN and CTR the consolidating heading.
     * Unlisted models keep "Dati del contribuente". The "<br>" breaks are inserted whatever the
     * style.
     */
    private String getContr_Dic(){
        String contr_dic="";
        String str_Dich_C="Dati del contribuente";
        String str_Dich_S="Dati del sostituto";
        String str_Dich_d="Dati del dichiarante";
        String str_Dich_Imp="d'imposta";
        String str_Dich_Org = "Dati della società";
        String str_Dich_Org1 = "o associazione";
        String str_Dich_OrgC = "Dati della società" ;
        String str_Dich_OrgC1 = "o ente consolidante";
        String strTitolo = "Dati della società o ente";

        contr_dic=str_Dich_C;
        if (this.recordR_Q.substring(27,30).equals("730")) { contr_dic = str_Dich_d;}
        if (this.recordR_Q.substring(27,30).equals("U50")) { contr_dic = str_Dich_Org + "<br>" + str_Dich_Org1;}
        if (this.recordR_Q.substring(27,30).startsWith("77")) { contr_dic = str_Dich_S + "<br>" + str_Dich_Imp;}
        if (this.recordR_Q.substring(27,30).startsWith("U6")) { contr_dic = strTitolo;}
        if (this.recordR_Q.substring(27, 30).startsWith("CCN")||
            this.recordR_Q.substring(27, 30).startsWith("CTR")) { contr_dic = str_Dich_OrgC + "<br>" + str_Dich_OrgC1;}
        return contr_dic;
    }

    /**
     * Eleven untrimmed characters at 247-258 when set; blank, "0" or eleven zeros give "---",
     * except for the variants DEF03 and DEP03 (27-32), which get "" instead.
     */
    private String getContr_Piva(){
        String contr_Piva="---";
        if (!this.recordR_Q.substring(247,258).trim().equals("") &&
            !this.recordR_Q.substring(247,258).trim().equals("0") &&
            !this.recordR_Q.substring(247,258).trim().equals("00000000000")) {
            contr_Piva=this.recordR_Q.substring(247,258);
        }
        // These overrides run after the general test, so they apply only when no number was found.
        if (contr_Piva.equals("---") && this.recordR_Q.substring(27,32).equals("DEF03")) {contr_Piva="";}
        if (contr_Piva.equals("---") && this.recordR_Q.substring(27,32).equals("DEP03")) {contr_Piva="";}

        return contr_Piva;
    }

    /**
     * Builds the receipt date and version. The default date is recordP 52-60 read as year (4),
     * month (2) and day (2) and shown as day/month/year. When recordR_Q[1810] is "1", the version
     * at 1811-1813 is appended. Otherwise a date at 1813-1821 with the same layout, when set,
     * replaces it together with the version at 1811-1813; without it the recordP version at
     * 460-462 is used. " versione n. " is appended only when a version remains, for example "
     * versione n. 2".
     */
    private String getDataProduzioneRicev(){

        String ret = "";

        String dataRic = this.recordP.substring(58,60) + "/" +
            this.recordP.substring(56,58) + "/" +
            this.recordP.substring(52,56);
        String ver_Rec_P = this.recordP.substring(460,462).trim();

        //Strutturazione data e versione ricevuta
        if (this.recordR_Q.substring(1810,1811).equals("1")) {
            String verR = this.recordR_Q.substring(1811, 1813).trim();
            ret = ret + dataRic + "  versione n. " + verR;
        }
        else {
            // When the record's own date is set, ver_Rec_P is cleared first, so a blank version at
            // 1811-1813 prints the date alone rather than the recordP version.
            if (!this.recordR_Q.substring(1813,1821).trim().equals("") &&
                    !this.recordR_Q.substring(1813,1821).trim().equals("00000000")) {
                dataRic = this.recordR_Q.substring(1819, 1821) + "/" +
                        this.recordR_Q.substring(1817, 1819) + "/" +
                        this.recordR_Q.substring(1813, 1817);
                ver_Rec_P = "";
                if (!this.recordR_Q.substring(1811,1813).trim().equals("")) {
                    ver_Rec_P = this.recordR_Q.substring(1811, 1813).trim();
                }
            }
            if (ver_Rec_P.equals(""))
                ret = ret + dataRic;
            else
                ret = ret + dataRic + "  versione n. " + ver_Rec_P;
        }
        return ret;

    }

    /**
     * Builds the adhesion check boxes: each flag at 406-417 equal to "1" shows "|X|" with bold
     * markers around the X (strong tags for "I", none for "P", "~2"/"~1" otherwise), any other
     * value "|_|". Items A to H follow in fixed order separated by blank lines; C and D each have
     * two boxes, from 410/411 and 412/413, one per line.
     */
    private Vector getDatiAdesione(){
        String tagOrdinarioI = "<strong>";
        String tagOrdinarioF = "</strong>";
        String SbArr_I = "~2";
        String SbArr_F = "~1";
        if (tipoChiamata.equals("I")) {
            SbArr_I = tagOrdinarioI;
            SbArr_F = tagOrdinarioF;
        }
        if (tipoChiamata.equals("P")) {
            SbArr_I = "";
            SbArr_F = "";
        }

        // The empty box carries no markers, so for the "I" and default styles a ticked box is
        // longer than an empty one in the raw text.
        String csrcImprese = "|" + SbArr_I + "X" + SbArr_F + "|";
        String csrcImpreseNo = "|_|";
        String csrcLavoro = "";
        String csrcLavoroNo = "";
        String tmpImp = "";
        String tmpLav = "";
        Vector vecRet = new Vector();

        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;

        if (this.recordR_Q.substring(406,407).trim().equals("1"))
            tmpImp = csrcImprese;

        if (this.recordR_Q.substring(407,408).trim().equals("1"))
            tmpLav = csrcImprese;

        if (tipoChiamata.equals("I"))
            vecRet.addElement("Categoria di redditi: Impresa " + tmpImp + "  Lavoro autonomo " + tmpLav);
        else
            vecRet.addElement("Categoria di redditi:   Impresa " + tmpImp + "   Lavoro autonomo " + tmpLav);

        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(408,409).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " A"+SbArr_F+"      Ricavi o compensi 2001 dichiarati in misura");
        vecRet.addElement("           adeguata o che non necessitano di adeguamento");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(409,410).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " B" + SbArr_F + "      Adeguamento ai sensi dell'art.7 legge 289/02");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;
        if (this.recordR_Q.substring(410,411).trim().equals("1")) tmpImp = csrcImprese;
        if (this.recordR_Q.substring(411,412).trim().equals("1")) tmpLav = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " C/IVA" + SbArr_F + "  Adeguamento ai sensi dell'art.8 legge 289/02");
        vecRet.addElement(tmpLav + SbArr_I + " C/IIDD" + SbArr_F + " ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        tmpLav = csrcImpreseNo;
        if (this.recordR_Q.substring(412,413).trim().equals("1")) tmpImp = csrcImprese;
        if (this.recordR_Q.substring(413,414).trim().equals("1")) tmpLav = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I + " D/IVA" + SbArr_F + "  Adeguamento ai sensi dell'art.9 legge 289/02");
        vecRet.addElement(tmpLav + SbArr_I + " D/IIDD" + SbArr_F + " ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(414,415).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " E"+SbArr_F+"      Adeguamento ai sensi dell'art.16 legge 289/02");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(415,416).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " F"+SbArr_F+"      Adeguamento per altra definizione ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(416,417).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " G"+SbArr_F+"      Adeguamento ai sensi degli art. 2, comma 52,");
        vecRet.addElement("           legge 350/03 ");
        vecRet.addElement("");

        tmpImp = csrcImpreseNo;
        if (this.recordR_Q.substring(417,418).trim().equals("1")) tmpImp = csrcImprese;
        vecRet.addElement(tmpImp + SbArr_I+ " H"+SbArr_F+"      Adeguamento previo versamento");

        return vecRet;

    }

    /**
     * Lists up to four payments, each a 34-character block starting at 418, 452, 486 and 520:
     * amount 16, date 8 (day 2, month 2, year 4), then two five-character bank codes. A block that
     * is blank or all zeros is skipped entirely; inside a listed block an empty part prints "---".
     * The header line always appears and keeps the "~2"/"~1" markers for every style.
     */
    private Vector getDatiAdesioneVersamenti(){
        Vector vecRet = new Vector();

        if (tipoChiamata.equals("I"))
            vecRet.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
        else
            vecRet.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");

        //primo versamento
        String imp_1 = "";
        String dta_1 = " --- ";
        String abi_1 = " --- ";
        String cab_1 = " --- ";
        String arrImporto_1 = "";
        String arrData_1 = "    ---   ";
        String tmpAppo_d_1 = "    ---   ";
        String tmpAppo_a_1 = "";

        // The whole 34-character block is tested first, so a payment with only a date or only a
        // bank code is still listed.
        if (!this.recordR_Q.substring(418,452).trim().equals("") &&
            !this.recordR_Q.substring(418,452).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(418,434).trim().equals("") &&
                !this.recordR_Q.substring(418,434).trim().equals("00000") &&
                !this.recordR_Q.substring(418,434).trim().equals("0"))
                imp_1 = this.recordR_Q.substring(418,434).trim();

            // An empty amount becomes "0,00" after allineaImporto, which the test below replaces
            // with a right-aligned "---".
            tmpAppo_a_1 = allineaImporto(imp_1,16);

            if (!this.recordR_Q.substring(434,442).trim().equals("") &&
                !this.recordR_Q.substring(434,442).trim().equals("00000") &&
                !this.recordR_Q.substring(434,442).trim().equals("0"))
                tmpAppo_d_1 = this.recordR_Q.substring(434,436).trim() + "/" +
                              this.recordR_Q.substring(436,438).trim() + "/" +
                              this.recordR_Q.substring(438,442).trim();

            if (!this.recordR_Q.substring(442,447).trim().equals("") &&
                    !this.recordR_Q.substring(442,447).trim().equals("00000") &&
                    !this.recordR_Q.substring(442,447).trim().equals("0"))
                abi_1 = this.recordR_Q.substring(442,447).trim();

            if (!this.recordR_Q.substring(447,452).trim().equals("") &&
                    !this.recordR_Q.substring(447,452).trim().equals("00000") &&
                    !this.recordR_Q.substring(447,452).trim().equals("0"))
                cab_1 = this.recordR_Q.substring(447,452).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_1.trim().equals("0,00"))
                arrImporto_1 = "                ---";
            else
                arrImporto_1 = tmpAppo_a_1;
            //allineamento data da visualizzare
            arrData_1 = tmpAppo_d_1;

            // For style "I" rows get five extra leading spaces, while the "I" header drops the
            // four spaces the other header starts with.
            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_1 + "  " + arrData_1 + "   " + abi_1 + "       " + cab_1);
            }
            else
                vecRet.addElement(arrImporto_1 + "  " + arrData_1 + "   " + abi_1 + "       " + cab_1);
        }

        //secondo versamento

        String imp_2 = "";
        String dta_2 = " --- ";
        String abi_2 = " --- ";
        String cab_2 = " --- ";
        String arrImporto_2 = "";
        String arrData_2 = "    ---   ";
        String tmpAppo_d_2 = "    ---   ";
        String tmpAppo_a_2 = "";

        // Second payment block at 452-486, same layout and same rules as the first.
        if (!this.recordR_Q.substring(452,486).trim().equals("") &&
                !this.recordR_Q.substring(452,486).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(452,468).trim().equals("") &&
                    !this.recordR_Q.substring(452,468).trim().equals("00000") &&
                    !this.recordR_Q.substring(452,468).trim().equals("0"))
                imp_2 = this.recordR_Q.substring(452,468).trim();

            tmpAppo_a_2 = allineaImporto(imp_2,16);

            if (!this.recordR_Q.substring(468,476).trim().equals("") &&
                    !this.recordR_Q.substring(468,476).trim().equals("00000") &&
                    !this.recordR_Q.substring(468,476).trim().equals("0"))
                tmpAppo_d_2 = this.recordR_Q.substring(468,470).trim() + "/" +
                        this.recordR_Q.substring(470,472).trim() + "/" +
                        this.recordR_Q.substring(472,476).trim();

            if (!this.recordR_Q.substring(476,481).trim().equals("") &&
                    !this.recordR_Q.substring(476,481).trim().equals("00000") &&
                    !this.recordR_Q.substring(476,481).trim().equals("0"))
                abi_2 = this.recordR_Q.substring(476,481).trim();

            if (!this.recordR_Q.substring(481,486).trim().equals("") &&
                    !this.recordR_Q.substring(481,486).trim().equals("00000") &&
                    !this.recordR_Q.substring(481,486).trim().equals("0"))
                cab_2 = this.recordR_Q.substring(481,486).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_2.trim().equals("0,00"))
                arrImporto_2 = "                ---";
            else
                arrImporto_2 = tmpAppo_a_2;
            //allineamento data da visualizzare
            arrData_2 = tmpAppo_d_2;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_2 + "  " + arrData_2 + "   " + abi_2 + "       " + cab_2);
            }
            else
                vecRet.addElement(arrImporto_2 + "  " + arrData_2 + "   " + abi_2 + "       " + cab_2);
        }

        //terzo versamento

        String imp_3 = "";
        String dta_3 = " --- ";
        String abi_3 = " --- ";
        String cab_3 = " --- ";
        String arrImporto_3 = "";
        String arrData_3 = "    ---   ";
        String tmpAppo_d_3 = "    ---   ";
        String tmpAppo_a_3 = "";

        // Third payment block at 486-520, same layout and rules.
        if (!this.recordR_Q.substring(486,520).trim().equals("") &&
                !this.recordR_Q.substring(486,520).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(486,502).trim().equals("") &&
                    !this.recordR_Q.substring(486,502).trim().equals("00000") &&
                    !this.recordR_Q.substring(486,502).trim().equals("0"))
                imp_3 = this.recordR_Q.substring(486,502).trim();

            tmpAppo_a_3 = allineaImporto(imp_3,16);

            if (!this.recordR_Q.substring(502,510).trim().equals("") &&
                    !this.recordR_Q.substring(502,510).trim().equals("00000") &&
                    !this.recordR_Q.substring(502,510).trim().equals("0"))
                tmpAppo_d_3 = this.recordR_Q.substring(502,504).trim() + "/" +
                        this.recordR_Q.substring(504,506).trim() + "/" +
                        this.recordR_Q.substring(506,510).trim();

            if (!this.recordR_Q.substring(510,515).trim().equals("") &&
                    !this.recordR_Q.substring(510,515).trim().equals("00000") &&
                    !this.recordR_Q.substring(510,515).trim().equals("0"))
                abi_3 = this.recordR_Q.substring(510,515).trim();

            if (!this.recordR_Q.substring(515,520).trim().equals("") &&
                    !this.recordR_Q.substring(515,520).trim().equals("00000") &&
                    !this.recordR_Q.substring(515,520).trim().equals("0"))
                cab_3 = this.recordR_Q.substring(515,520).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_3.trim().equals("0,00"))
                arrImporto_3 = "                ---";
            else
                arrImporto_3 = tmpAppo_a_3;
            //allineamento data da visualizzare
            arrData_3 = tmpAppo_d_3;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_3 + "  " + arrData_3 + "   " + abi_3 + "       " + cab_3);
            }
            else
                vecRet.addElement(arrImporto_3 + "  " + arrData_3 + "   " + abi_3 + "       " + cab_3);
        }

        //quarto versamento

        String imp_4 = "";
        String dta_4 = " --- ";
        String abi_4 = " --- ";
        String cab_4 = " --- ";
        String arrImporto_4 = "";
        String arrData_4 = "    ---   ";
        String tmpAppo_d_4 = "    ---   ";
        String tmpAppo_a_4 = "";

        // Fourth payment block at 520-554, same layout and rules.
        if (!this.recordR_Q.substring(520,554).trim().equals("") &&
                !this.recordR_Q.substring(520,554).trim().equals("0000000000000000000000000000000000")){
            if (!this.recordR_Q.substring(520,536).trim().equals("") &&
                    !this.recordR_Q.substring(520,536).trim().equals("00000") &&
                    !this.recordR_Q.substring(520,536).trim().equals("0"))
                imp_4 = this.recordR_Q.substring(520,536).trim();

            tmpAppo_a_4 = allineaImporto(imp_4,16);

            if (!this.recordR_Q.substring(536,544).trim().equals("") &&
                    !this.recordR_Q.substring(536,544).trim().equals("00000") &&
                    !this.recordR_Q.substring(536,544).trim().equals("0"))
                tmpAppo_d_4 = this.recordR_Q.substring(536,538).trim() + "/" +
                        this.recordR_Q.substring(538,540).trim() + "/" +
                        this.recordR_Q.substring(540,544).trim();

            if (!this.recordR_Q.substring(544,549).trim().equals("") &&
                    !this.recordR_Q.substring(544,549).trim().equals("00000") &&
                    !this.recordR_Q.substring(544,549).trim().equals("0"))
                abi_4 = this.recordR_Q.substring(544,549).trim();

            if (!this.recordR_Q.substring(549,554).trim().equals("") &&
                    !this.recordR_Q.substring(549,554).trim().equals("00000") &&
                    !this.recordR_Q.substring(549,554).trim().equals("0"))
                cab_4 = this.recordR_Q.substring(549,554).trim();

            //allineamento importo da visualizzare
            if (tmpAppo_a_4.trim().equals("0,00"))
                arrImporto_4 = "                ---";
            else
                arrImporto_4 = tmpAppo_a_4;
            //allineamento data da visualizzare
            arrData_4 = tmpAppo_d_4;

            if (tipoChiamata.equals("I")) {
                vecRet.addElement("     " + arrImporto_4 + "  " + arrData_4 + "   " + abi_4 + "       " + cab_4);
            }
            else
                vecRet.addElement(arrImporto_4 + "  " + arrData_4 + "   " + abi_4 + "       " + cab_4);
        }

        return vecRet;
    }

    /**
     * One line with the pack number at 1876-1879, the progressive at 1869-1876 and the CAB at
     * 1879-1884, produced when any of the three is non-blank; the progressive and CAB show "---"
     * when blank. All three blank give "".
     */
    private String getDatiBanca(){
        String tmpRetDatiBanca = "";
        String numPaccoSusBal = "---";
        String progSusBal_Bal = "---";
        String cabSusBal_Bal = "---";
        if (!this.recordR_Q.substring(1869,1876).trim().equals("") ||
                !this.recordR_Q.substring(1876,1879).trim().equals("") ||
                !this.recordR_Q.substring(1879,1884).trim().equals("")) {
            numPaccoSusBal = this.recordR_Q.substring(1876,1879).trim();
            if (!this.recordR_Q.substring(1869,1876).trim().equals(""))
                progSusBal_Bal = this.recordR_Q.substring(1869,1876).trim();
            if (!this.recordR_Q.substring(1879,1884).trim().equals(""))
                cabSusBal_Bal = this.recordR_Q.substring(1879,1884).trim();
            tmpRetDatiBanca = 	"Pacco n. " + numPaccoSusBal +
                    "   Progressivo n. " + progSusBal_Bal +
                    "   CAB " + cabSusBal_Bal;
        }
        return tmpRetDatiBanca;
    }


/**
 * Richiama: getDescrizione
 *           contaCaratteri(_,int)
 *           allineaImporto
 **/

	private Vector getDatiCont(){

		// Lists the "Dati significativi" of the record: 30 slots from 1158, each an 8-character
		// code and a 16-character amount (step 24), grouped by quadro. For U models the quadro
		// letters come from presence flags (main return R, or G or T for U60; V, W, AC, VO) with a
		// parallel list of headings; other models get a single letter from their model code and
		// one blank heading. A slot is printed under a quadro when its code starts with that
		// letter, using the LeggiCodici description at the same index. A matching code missing
		// from the table empties the whole result.
		Vector quadri = new Vector();
		// The local copy shadows the field and holds the same string.
		String recordR_Q = this.recordR_Q;
		String importi = "";
		String importo = "";
		// Default style puts "~S" before every heading except the main one and uses "\n"; "I" uses
		// "<br>" without markers, "P" a plain newline without markers.
		String textBr = "~S" ;
		String textCA = "\n" ;

		if (tipoChiamata.equals("I"))
		{
			textBr = "" ;
			textCA = "<br>" ;
		}

	if (tipoChiamata.equals("P"))
	{
		textBr = "";
		textCA = "\n" ;
	}

	Vector quadriConta = new Vector();

        Vector tabellaCodici = null;
        Vector tabellaDescrizioni = null;
        // Models starting with "77" skip LeggiCodici and leave both tables null; no quadro letter
        // is added for them below, so the slot loop never runs and the null tables are never read.
        if (!recordR_Q.substring(27,30).startsWith("77"))
        {
			LeggiCodici objCodici = new LeggiCodici(recordR_Q.substring(27,32),tipoChiamata);
			tabellaCodici = objCodici.getCodici();
			tabellaDescrizioni = objCodici.getDescrizione();
        }


	Vector quadriDiElementi = new Vector();
	Vector quadriDiElementiDesc = new Vector();


		quadriDiElementi.removeAllElements();
		quadriDiElementiDesc.removeAllElements();
		senzadati = true;
		// Only U models go through the presence flags; quadriDiElementi and quadriDiElementiDesc
		// are filled in step, so index quadro points to the matching heading in both.
		if (recordR_Q.substring(27,30).startsWith("U")) {

/* quadro principale */
	   		if (recordR_Q.substring(380,381).equals("1") || !recordR_Q.substring(517,557).trim().equals("")) {
				// For U60 the flag at 391 makes the main quadro letter G and the flag at 392 makes
				// it T, otherwise it is R; getTipoDichUni shows the same two flags as consolidato
				// and trasparenza. The heading stays "- Redditi" in every case.
				if (recordR_Q.substring(27,30).startsWith("U60") &&  this.recordR_Q.substring(391,392).trim().equals("1")) {
					quadriDiElementi.addElement("G");
				}
				else if (recordR_Q.substring(27,30).startsWith("U60") &&  this.recordR_Q.substring(392,393).trim().equals("1")) {
					quadriDiElementi.addElement("T");
				}
				else  quadriDiElementi.addElement("R");

	            quadriDiElementiDesc.addElement(textCA + "- Redditi");
			}


	/* quadro Iva */
		if (recordR_Q.substring(382,383).equals("1") || recordR_Q.substring(382,383).equals("2") || recordR_Q.substring(601,602).trim().equals("1")){
				// A flag of "1" or "2", or "1" in the secondary position, adds the quadro; the
				// same pattern decides W, AC and VO below.
				quadriDiElementi.addElement("V");
			if (textBr.equals("")) {
	            quadriDiElementiDesc.addElement(textCA + "- Iva");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Iva");
			}

	    }

	/* quadro RW */
			if (!recordR_Q.substring(27,30).equals("U60") && (recordR_Q.substring(384,385).equals("1") || recordR_Q.substring(384,385).equals("2")|| recordR_Q.substring(603,604).trim().equals("1")))
			{
				// Modulo RW is never added for U60, matching getTipoDichUni, which also leaves RW
				// off the U60 line.
				quadriDiElementi.addElement("W");
				if (textBr.equals("")) {
					quadriDiElementiDesc.addElement(textCA + "- Modulo RW");
				 }
				else {
				   quadriDiElementiDesc.addElement(textCA + textBr + "- Modulo RW");
				}
		    }

	/* quadro AC   */
			if (recordR_Q.substring(386,387).equals("1") || recordR_Q.substring(386,387).equals("2") || recordR_Q.substring(598,599).trim().equals("1"))
			{
				quadriDiElementi.addElement("AC");
			if (textBr.equals("")) {
			   quadriDiElementiDesc.addElement(textCA + "- Quadro AC");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Quadro AC");
			}

			}

	/* quadro VO   */
			if (recordR_Q.substring(385,386).equals("1") || recordR_Q.substring(385,386).equals("2") || recordR_Q.substring(597,598).trim().equals("1"))
			{
				quadriDiElementi.addElement("VO");
			if (textBr.equals("")) {
			   quadriDiElementiDesc.addElement(textCA + "- Quadro VO");
			}
			else {
			   quadriDiElementiDesc.addElement(textCA + textBr + "- Quadro VO");
			}
			}



		// senzadati is false only for a "U" model with no quadro flags set, which adds "Non
		// risulta quadri compilati" at the end.
		senzadati = true ;
		if (quadriDiElementi.size() == 0 )
		{
		  senzadati = false ;
        }




		}
		else
		{
			// descrizione vuota per i modelli diversi da "U"
			quadriDiElementiDesc.addElement("");
	    }


		// These letters are added for any model with these prefixes, after the U block; for
		// example a 730 record prints only slots whose code starts with "PL".
		if (recordR_Q.substring(27,30).startsWith("IRA")) {
	      quadriDiElementi.addElement("I");
		}

	    if (recordR_Q.substring(27,30).startsWith("IVA")) {
	      quadriDiElementi.addElement("V");
		}

	    if (recordR_Q.substring(27,30).startsWith("IVC")) {
	      quadriDiElementi.addElement("CD");
		}

	    if (recordR_Q.substring(27,30).startsWith("730")) {
	      quadriDiElementi.addElement("PL");
		}

	    if (recordR_Q.substring(27,30).startsWith("CNM")) {
	           quadriDiElementi.addElement("CN");
		}


		int j = 1158 ;
	    String elemento = "";
	    String descrizione = "";
	    int contaimporti = 0;
	    String importoFormattato = "";
	    int cont = 1;
	   int codElELab = -2 ;
	int primaVolta = 0 ;
	int prvVlta = 0 ;
		/* salto dati significativi per UNR e per i modelli non "U" */
		boolean saltoUNR = false ;
        // When saltoUNR is true, headings and quadri lists are not printed, only the amount lines;
        // this holds for every non-U model and for UNR.
        if (!recordR_Q.substring(27,30).trim().startsWith("U")) saltoUNR = true ;

		if (recordR_Q.substring(27,30).trim().startsWith("UNR")) saltoUNR = true ;
		// For every quadro the slot scan restarts at 1158, so a code is printed under each quadro
		// whose letter it begins with.
		for(int quadro = 0 ; quadro < quadriDiElementi.size() ; quadro++)
	    {
		/* codici ogni quadro */
			j = 1158 ;
			for(int elementi = 1 ; elementi < 31 ; elementi++)
			{
				String dato = recordR_Q.substring(j,j+8).trim();
				// A blank slot or an empty code table skips the slot, and the codElELab checks
				// below run only inside this branch.
				if (!recordR_Q.substring(j,j+8).trim().equals("") && !tabellaCodici.isEmpty())
				{
					codElELab = -2 ;
					if ((recordR_Q.substring(j,j+8).startsWith((String)quadriDiElementi.elementAt(quadro))))
					{

						// The "Dati significativi:" title is added once per call, before the first
						// matching slot of any quadro.
						if ( primaVolta == 0 ) {
							quadri.addElement(textCA + "Dati significativi:");
							primaVolta = 1 ;
						}

						// prvVlta keeps the heading and quadri lists to the first matching slot of
						// each quadro; it is cleared once that quadro's scan ends.
						if (prvVlta == 0 && saltoUNR == false ) {
                            prvVlta = 1 ;
							quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
							// For the IVA quadro the declared-quadri list comes from
							// getQuadri("IVA10D"), wrapped at 60 characters, the first piece after
							// the label and the rest aligned under it with spaces.
							if (((String)quadriDiElementi.elementAt(quadro)).equals("V"))
							{
						 		String dta = this.getQuadri("IVA10D");
								quadriConta.removeAllElements();
								if (!dta.equals(""))
								{
									if(dta.trim().length()>60)
										quadriConta = contaCaratteri(dta.trim(),60);
									else quadriConta.addElement(dta);
								}
								else
								{
								   quadriConta.addElement("non esistono quadri dichiarati");
								}
                                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                                {
                                	if (qda == 0 ) {
					    				quadri.addElement("  Quadri dichiarati : "+quadriConta.elementAt(qda).toString());
                               		}
                               		else {
					    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
					    			}
								}
							}


							/* quadri compilati */
							if (!((String)quadriDiElementi.elementAt(quadro)).equals("K")) {

						 		String dta = "";
						 		dta = recordR_Q.substring(27,32) + "C";

								// The compiled-quadri table name is the model code at 27-32 plus
								// "C", replaced by fixed names for V, S and I; getQuadri reloads
								// that table through leggiQuadri each time.
								if (((String)quadriDiElementi.elementAt(quadro)).equals("V")) dta = "IVA10C";
								if (((String)quadriDiElementi.elementAt(quadro)).equals("S")) dta = "77010C";
								if (((String)quadriDiElementi.elementAt(quadro)).equals("I")) dta = "IRA10C";

							     dta = this.getQuadri(dta);
								quadriConta.removeAllElements();
								if (!dta.equals(""))
								{
									if(dta.trim().length()>60)
										quadriConta = contaCaratteri(dta.trim(),60);
									else quadriConta.addElement(dta);
								}
								else
								{
								   quadriConta.addElement("non esistono quadri compilati");
								}
                                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                                {
                                	if (qda == 0 ) {
					    				quadri.addElement("  Quadri compilati  : "+quadriConta.elementAt(qda).toString());
                               		}
                               		else {
					    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
					    			}
								}
							}

       /*****************************************************
        *******        IRAP                        *********
        *****************************************************/

							else {

	  /* e' indicato solo se sono presenti quadri IRAP */
				                 if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
				                 {
		  		                     quadri.addElement("  Quadri IRAP presenti");
				                 }

							}

   				         }


							// The VA002001 amount is printed as stored after five spaces, not
							// through allineaImporto.
							if ((recordR_Q.substring(j,j+8).startsWith("VA002001"))) {
							    importo = "     " + (recordR_Q.substring(j+8,j+24).trim());
							}
                            else {
			        	  		importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
		  				   }
							// The lookup uses the untrimmed eight-character code; indexOf gives -1
							// when it is absent, which triggers the empty return below.
							codElELab = tabellaCodici.indexOf(recordR_Q.substring(j,j+8));
				    	}
						// codici errati: uscita dal metodo con un vettore vuoto
						if (codElELab == -1 || tabellaCodici.isEmpty())
						{
							System.out.println("tabellaCodici vuota ");
							return new Vector();
	           		    }

						// -2: l'elemento non appartiene al quadro corrente
	          			if (codElELab != -2) {
	           				String descrizioneProvv = "";
	           				descrizioneProvv = tabellaCodici.elementAt(codElELab).toString();
	           				descrizione = tabellaDescrizioni.elementAt(codElELab).toString();

	    	               // Each line holds two spaces, the code, the stored description without
	    	               // its first six characters, and the amount.
	    	               quadri.addElement("  " + descrizioneProvv + " " + descrizione.substring(6)+" "+importo);
	           			}
		     }
			// Each slot is 8 code characters plus 16 amount characters, so the 30 slots span 720
			// characters from 1158.
			j += 8+16;
	    	}

        prvVlta = 0 ;

		if (((String)quadriDiElementi.elementAt(quadro)).equals("S"))
		{
			quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
	/* quadri compilati */
		 		String dta = "77010C";
		  		dta = this.getQuadri(dta);
				quadriConta.removeAllElements();
				if (!dta.equals(""))
				{
					if(dta.trim().length()>60)
						quadriConta = contaCaratteri(dta.trim(),60);
					else quadriConta.addElement(dta);
				}
				else
				{
				   quadriConta.addElement("non esistono quadri compilati");
				}
                for (int qda = 0 ;  qda<quadriConta.size() ; qda++)
                {
                	if (qda == 0 ) {
	    				quadri.addElement("  Quadri compilati  : "+quadriConta.elementAt(qda).toString());
               		}
               		else {
	    				quadri.addElement("                      "+quadriConta.elementAt(qda).toString());
	    			}
				}
		}

		// W, AC and VO print their heading and a presence sentence from getDato after the slot
		// scan, even when no slot matched their letter.
		if (((String)quadriDiElementi.elementAt(quadro)).equals("W"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("MODULO_RW"));
	    }

		if (((String)quadriDiElementi.elementAt(quadro)).equals("AC"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("QUADRO_AC"));
	    }

		if (((String)quadriDiElementi.elementAt(quadro)).equals("VO"))
		{
		    quadri.addElement((String)quadriDiElementiDesc.elementAt(quadro));
			quadri.addElement("  " + getDato("QUADRO_VO"));
	    }

		}



		if (!senzadati) {
			quadri.addElement("Non risultano quadri compilati");
	    }

   	return quadri;
}


	/**
	 * Reads 20 slots from 1125, each 31 characters: 8 code, 16 amount and seven one-character
	 * flags. Codes starting with A, C, D or E are printed, and the first code of each letter adds
	 * its article heading once (A and C also add column headings). A and C rows show a year chosen
	 * from the code's second letter (A to F map to the six years listed below), the aligned amount
	 * and the flagged categories; D and E rows show only "Importo da versare".
	 */
	private Vector getDatiContCondono(){

		Vector quadri = new Vector();
		String recordR_Q = this.recordR_Q;
		String importo = "";
		Vector tabCodici = new Vector();
		String intestA = "\nAnno di   Importo da versare   Imposte e contributi integrati";
		String intestMp = "imposta  ";
		String intestC = "\nAnno di   Importo da versare   Imposte e contributi definiti";
		int j = 1125 ;
		String descrizione = "";
		String intestArt8 = "~2\nArt. 8 della legge n. 289 del 2002~1" ;
		String intervalloQuadri = "";
		int primaVolta = 0;
		int primaA = 0;
		int primaD = 0;
		int primaC = 0;
		int primaE = 0;
		String intestArt9 = "~2\n\nArt. 9  della legge n. 289 del 2002~1" ;
		String intestArt14 = "~2\n\nArt. 14 della legge n. 289 del 2002~1" ;
		String intestArt9bis = "~2\n\nArt. 9-bis della legge n. 289 del 2002~1" ;
		String annoStr = "";
		String codifica = "";



		for(int elementi = 1 ; elementi < 21 ; elementi++)
		{
			String dato = recordR_Q.substring(j,j+8).trim();
			if (!recordR_Q.substring(j,j+8).trim().equals(""))
			{
				if ((recordR_Q.substring(j,j+8).startsWith("A")) || (recordR_Q.substring(j,j+8).startsWith("D"))  || (recordR_Q.substring(j,j+8).startsWith("C")) || (recordR_Q.substring(j,j+8).startsWith("E")))
				{
					if (primaVolta == 0)
					{
						// For style "E" the title starts with a newline.
						if (this.tipoChiamata.equals("E"))
							quadri.addElement("\nDati significativi:");
						else
							quadri.addElement("Dati significativi:");
						primaVolta = 1;
					}
					if ((recordR_Q.substring(j,j+8).startsWith("A")) &&  (primaA == 0))
					{
						quadri.addElement(intestArt8);
						quadri.addElement(intestA);
						quadri.addElement(intestMp);
						primaA = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("C")) &&  (primaC == 0))
					{
						quadri.addElement(intestArt9);
						quadri.addElement(intestC);
						quadri.addElement(intestMp);
						primaC = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("D")) &&  (primaD == 0))
					{
						quadri.addElement(intestArt14);
						primaD = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("E")) &&  (primaE == 0))
					{
						quadri.addElement(intestArt9bis);
						primaE = 1;
					}

					if ((recordR_Q.substring(j,j+8).startsWith("A")) || (recordR_Q.substring(j,j+8).startsWith("C")))
					{
						// The seven flags at offsets 24 to 30 of the slot add their label with " -
						// " when equal to "1"; for example only the first two set give "Redditi -
						// IVA - ", which is then trimmed.
						if (recordR_Q.substring(j+24,j+25).equals("1")) intervalloQuadri += "Redditi - " ;
						if (recordR_Q.substring(j+25,j+26).equals("1")) intervalloQuadri += "IVA - " ;
						if (recordR_Q.substring(j+26,j+27).equals("1")) intervalloQuadri += "Sostituti - " ;
						if (recordR_Q.substring(j+27,j+28).equals("1")) intervalloQuadri += "Contributi - " ;
						if (recordR_Q.substring(j+28,j+29).equals("1")) intervalloQuadri += "Redd. esteri - " ;
						if (recordR_Q.substring(j+29,j+30).equals("1")) intervalloQuadri += "Comma 3 bis, art.9 - " ;
						if (recordR_Q.substring(j+30,j+31).equals("1")) intervalloQuadri += "Perdite - " ;
				        // Trims the trailing " - " separator. If none of the seven flags is "1",
				        // intervalloQuadri is empty and is left as it is.
				        if (intervalloQuadri.lastIndexOf(" - ") >= 0)
				        intervalloQuadri = intervalloQuadri.substring(0,intervalloQuadri.lastIndexOf(" - ")).trim();
						importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
					   codifica = recordR_Q.substring(j,j+8);
					   // A code whose second letter is outside A to F keeps the year of the
					   // previous A or C row, or "" on the first one.
					   if ((codifica.startsWith("AA")) || (codifica.startsWith("CA"))) annoStr = "1996";
					   if ((codifica.startsWith("AB")) || (codifica.startsWith("CB"))) annoStr = "1997";
					   if ((codifica.startsWith("AC")) || (codifica.startsWith("CC"))) annoStr = "1998";
					   if ((codifica.startsWith("AD")) || (codifica.startsWith("CD"))) annoStr = "1999";
					   if ((codifica.startsWith("AE")) || (codifica.startsWith("CE"))) annoStr = "2000";
					   if ((codifica.startsWith("AF")) || (codifica.startsWith("CF"))) annoStr = "2001";

					      quadri.addElement("   " + annoStr + "   " +   importo + "   " + intervalloQuadri );
						// Cleared after each row so flags never carry over to the next slot.
						intervalloQuadri = "";
					}
					else
					{
						importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
						quadri.addElement("\nImporto da versare: "+ importo.trim());
	           		}
				}
			}
			j += 8+16+7;
		}
		return quadri;
	}

	/**
	 * Lists amounts for the single-return part chosen by tipoUnico: 30 slots from 1125 (8 code
	 * plus 16 amount each), keeping codes that start with tipoUnico trimmed. Each kept code is
	 * looked up in the LeggiCodici table for model 27-32 and printed as its trimmed description
	 * followed by the amount. An empty table or a blank tipoUnico gives an empty Vector.
	 */
	private Vector getDatiContUnico(){

		Vector quadri = new Vector();
		String recordR_Q = this.recordR_Q;
		String importo = "";

		// stampa solo i dati significativi il cui codice inizia con tipoUnico
	    LeggiCodici objCodici = new LeggiCodici(recordR_Q.substring(27,32),tipoChiamata);
		Vector tabCodici = objCodici.getCodici();
		Vector tabDescrizioni = objCodici.getDescrizione();

		int j = 1125 ;
		String descrizione = "";
		int cont = 1;
		int elementoDiCodice = 0;
		String elemento = "";

		if (elementoDiCodice != -1  &&  !tabCodici.isEmpty() && !tipoUnico.trim().equals(""))
		{
			for(int elementi = 1 ; elementi < 31 ; elementi++)
			{
				String dato = recordR_Q.substring(j,j+8).trim();
				if (!recordR_Q.substring(j,j+8).trim().equals(""))
				{
					if ((recordR_Q.substring(j,j+8).trim().startsWith(tipoUnico.trim())))
					{
						// VA002001 and RN018001 amounts are printed raw after five spaces; every
						// other amount goes through allineaImporto with width 16.
						if ((recordR_Q.substring(j,j+8).startsWith("VA002001")) || (recordR_Q.substring(j,j+8).startsWith("RN018001")))
						{
							   importo = "     " + (recordR_Q.substring(j+8,j+24).trim());
						}
						else
						{
							   importo = allineaImporto(recordR_Q.substring(j+8,j+24).trim(),16);
						}
						// A matching code missing from tabCodici gives an index of -1 and is
						// skipped. The guard above only tests elementoDiCodice's starting value
						// of 0.
						elementoDiCodice = tabCodici.indexOf(recordR_Q.substring(j,j+8));
						if (elementoDiCodice != -1)
						{
						elemento = tabCodici.elementAt(elementoDiCodice).toString();
						descrizione = tabDescrizioni.elementAt(elementoDiCodice).toString();
					    quadri.addElement(descrizione.trim() + importo);
						}
					}
				}
				j += 8+16;
		    	}
		}
		else
		{
			quadri = new Vector();
		}

		return quadri;
}


/**
 * Always two lines; the second says "risulta compilato" only when the flag at 418 is "1".
 */
private Vector getDatiSoci() {
    Vector AST_ASS = new Vector() ;

      // SOCI/ASS
      if ((recordR_Q.substring(418,419).trim().equals("1"))) {
         AST_ASS.addElement("Il riquadro dei dati relativi ai soci o associati");
         AST_ASS.addElement("risulta compilato");
        }
      else {
         AST_ASS.addElement("Il riquadro dei dati relativi ai soci o associati");
         AST_ASS.addElement("non risulta compilato");
        }

   return AST_ASS;
}


	/**
	 * Always two lines; the second says the box is compiled only when the flag at 420 is "1".
	 */
	private Vector getDatiSoggetti() {
    Vector SOC = new Vector() ;

     // SOGGETTI
      if ((recordR_Q.substring(420,421).trim().equals("1"))) {
          SOC.addElement("Il riquadro dei dati relativi alle successioni");
          SOC.addElement("e trasformazioni risulta compilato");
        }
      else {
   	    SOC.addElement("Il riquadro dei dati relativi alle successioni");
   	    SOC.addElement("e trasformazioni non risulta compilato");
        }


      return SOC ;
   }




	
	
	// Restituisce il dato per il template in input
	public String getDato(String Label)
	{
	   // Maps a template label to its string. Every test runs in turn and the last matching
	   // assignment wins; an unknown label returns "". QUADRI_C and QUADRI_D build the table name
	   // from the model code at 27-32 plus "C" or "D"; the UNI label variants rebuild it from
	   // tipoUnico.
	   String dato = "";
	   
	   if (Label.equals("PROT"))
	    {
		   dato = getProtocollo();
	    }
		
		if (Label.equals("CONTR_DENOM"))
		{		
		   dato = getContr_Denom();
		}
		
		if (Label.equals("CONTR_CF"))
		{
		   dato = getContr_CF();
		}

		if (Label.equals("CONTR_PIVA"))
		{
		   dato = getContr_Piva();
		}
		
		if (Label.equals("IMPR_AGR"))
		{
		   dato = getImpr_Agr();
		}

		if (Label.equals("COD_ATT"))
		{
		   dato = getCod_Att();
		}	
		
		if (Label.equals("CONTR_DIC"))
		{
		   dato = getContr_Dic();
		}
		
		if (Label.equals("EREDE_DIC"))
    	{
		   dato = getErede_Dic();
		}
		
		if (Label.equals("NOTIFICAZIONE_1"))
		{
		   dato = getCFNotificazione();
		}
		
		if (Label.equals("NOTIFICAZIONE_2"))
		{
		   dato = getCFNotificazioneConiuge();
		}
		
		if (Label.equals("PERIMP"))
		{
		   dato = getPerimp();
		}
		
		if (Label.equals("STUDISETTORE"))
		{
		   dato = getStudiSettore();
		}
		
		if (Label.equals("INDICATORI"))
		{
		   dato = getIndicatori();
		}
		
		if (Label.equals("MOD730_4"))
    	{
		   dato = getMod730_4();
		}
		
		if (Label.equals("DICHIARAZIONE_SOSTITUTIVA"))
    	{
		   dato = getDich_sost_AS107();
		}
		
		if (Label.equals("DICH_UNICO"))
    	{
		   dato = getDichUnicoIRAP();
		}
		
		if (Label.equals("SCELTA1"))
    	{
		   dato = get8XMilleDichiarante();
		}
		
		if (Label.equals("SCELTA2"))
    	{
		   dato = get8XMilleConiuge();
		}
		
		if (Label.equals("SCELTA_5MILLE1"))
    	{
		   dato = get5XMilleDichiarante();
		}
		
		if (Label.equals("SCELTA_5MILLE2"))
    	{
		   dato = get5XMilleConiuge();
		}
		
		if (Label.equals("PARAMETRI"))
    	{
		   dato = getParametri();
		}
		
		if (Label.equals("QUADRI_C"))
    	{
		   dato = getQuadri(recordR_Q.substring(27, 32) + "C");
		}
		
		if (Label.equals("QUADRI_D"))
    	{
		   dato = getQuadri(recordR_Q.substring(27, 32) + "D");
		}
		
		if (Label.equals("QUADRI_D_UNI"))
    	{
		   dato = getQuadriUNI(recordR_Q.substring(27, 32) + "D");
		}
		
		if (Label.equals("QUADRI_C_UNI"))
    	{
			// Example: model code "UNI10" with tipoUnico "V" gives "IVA10C", with "R" gives "U"
			// plus "NI10" plus "C", that is "UNI10C". A tipoUnico other than R, V or S leaves dato
			// "".
			if (tipoUnico.equals("R"))
		       dato = getQuadri("U" + recordR_Q.substring(28, 32) + "C");
			if (tipoUnico.equals("V"))
			   dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "C");
			if (tipoUnico.equals("S"))
			   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "C");
		}
		
		if (Label.equals("QUADRI_D_UNI"))
    	{
			if (tipoUnico.equals("R"))
		       dato = getQuadri("U" + recordR_Q.substring(28, 32) + "D");
			if (tipoUnico.equals("V"))
			   dato = getQuadri("IVA" + recordR_Q.substring(30, 32) + "D");
			if (tipoUnico.equals("S"))
			   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		
		if (Label.equals("QUADRI_D_770"))
    	{
		   dato = getQuadri("770" + recordR_Q.substring(30, 32) + "D");
		}
		
		if (Label.equals("QUADRO_SO"))
    	{
		   dato = getQuadro_SO();
		}
		
		if (Label.equals("QUADRO_AC"))
    	{
		   dato = getQuadro_AC();
		}
        
        if (Label.equals("QUADRI_IRAP"))
    	{
		   dato = getQuadri_IRAP();
		}
        
        if (Label.equals("MODULO_RW"))
    	{
		   dato = getModulo_RW();
		}
		      
        if (Label.equals("QUADRO_VO"))
    	{
		   dato = getQuadro_VO();
		}
        
        if (Label.equals("DATI_BANCA"))
    	{
		   dato = getDatiBanca();
		}
        
        if (Label.equals("CENTRO_SERVIZIO"))
   	    {
   		   dato = getCentroServizio();
   		    }
        
        if (Label.equals("RESP_DENOM"))
   	    {
   		   dato = getDenomUtente();
   		    }
        
        if (Label.equals("RESP_CF"))
   	    {
   		   dato = getCFUtente();
   		    }
        
        if (Label.equals("RESP_PROG"))
	    {
		   dato = getProgUtente();
		    }
        
        if (Label.equals("RESP_TIPO"))
	    {
		   dato = getTipoUtente();
		    }
        
        if (Label.equals("NOTE_DENOM"))
	    {
		   dato = getDenomDelegato();
		    }
        
        if (Label.equals("NOTE_CF"))
	    {
		   dato = getCFDelegato();
		    }
        
        if (Label.equals("NOTE_PROG"))
	    {
		   dato = getProgDelegato(); 
		    }
        
        if (Label.equals("NOTE_TIPO"))
	    {
		   dato = getTipoDelegato();
		    }
        
        if (Label.equals("NOTE_NOME_FILE"))
	    {
		   dato = getNomeFile();
		    }
        
        if (Label.equals("NOTE_DATA_RICEV"))
	    {
		   dato = getDataProduzioneRicev();
		    }
        
        if (Label.equals("NOTE_VERSIONE"))
	    {
		   dato = getVersioneControllo();
		    }
        
        if (Label.equals("NOTE_VERSIONE_DIC"))
	    {
		   dato = getVersioneControlloDic();
		    }
        
        if (Label.equals("NOTE_ID"))
	    {
		   dato = getIdUtente();
		    }
	    
	    if (Label.equals("HASH_RICEVUTA"))
	    {
		   dato = getHashRicevuta();
		    }
	    
	    if (Label.equals("INVIO_PREAVV_TEL"))
	    {
		   dato = getInvioAvvisoTelematico();
		    }
	    
	    if (Label.equals("RICEZ_PREAVV_TEL"))
	    {
		   dato = getRicezioneAvvisoTelematico();
		    }		
        
        if (Label.equals("TIPO_SOGG_INCARICATO"))
	    {
		   dato = getTipoSoggIncaricato();
		    }		
		
		if (Label.equals("PERIODO_FRUIZIONE"))
	    {
		   dato = getPeriodoFruizione();
		    }
              
		return dato;
	}
	
	// Restituisce il vettore di stringhe per il template in input
	public Vector getDatoVettore(String Label)
	{
	   // Maps a template label to a Vector of lines in the same sequential style as getDato;
	   // unknown labels give an empty Vector. FIRMA and FIRMA_77S_SEZ1 to SEZ4 call getFirma with
	   // 0 to 4; IRREG and IRREG_RICFILE call getIrreg with 0 and 1, and the INPDAP labels pair
	   // the same way. Because the IRREG calls reset asterisco and error_0021, request them before
	   // SEGNAL_INPDAP when both are used.
	   Vector datoVettore = new Vector(); 
		
		if (Label.equals("QUADRO_AS"))
    	{
		   datoVettore = getQuadroAS_sezione1();
		}
		
		if (Label.equals("TIPO_DICH"))
    	{
		   datoVettore = getTipoDich();
		}
		
		if (Label.equals("TIPO_DICH_UNI"))
    	{
		   datoVettore = getTipoDichUni();
		}
		
		if (Label.equals("TIPO_DICH_CONDONO"))
    	{
		   datoVettore = getTipoDichCondono();
		}
		
		if (Label.equals("OPERAZIONI_STRAORDINARIE"))
    	{
		   datoVettore = getOpStraordinarie();
		}
		
		if (Label.equals("ADESIONE"))
    	{
		   datoVettore = getDatiAdesione();
		}
		
		if (Label.equals("ADESIONE_VERS"))
    	{
		   datoVettore = getDatiAdesioneVersamenti();
		}
		
		if (Label.equals("DATI_SOCI"))
    	{
		   datoVettore = getDatiSoci();
		}
		
		if (Label.equals("DATI_SOGGETTI"))
    	{
		   datoVettore = getDatiSoggetti();
		}
		
		if (Label.equals("FIRMA_ADESIONE"))
    	{
		   datoVettore = getFirmaAdesione();
		}
		
		if (Label.equals("FIRMA_INCARICATO"))
    	{
		   datoVettore = getCF_incaricato();
		}
		
		if (Label.equals("FIRMA_INCARICATI_IRAP"))
    	{
		   datoVettore = getCF_incaricatiIRAP();
		}
		
		if (Label.equals("ALTRI_DATI"))
    	{
		   datoVettore = getAltriDati();
		}
		
		if (Label.equals("VISTO"))
    	{
		   datoVettore = getVisto();
		}
		
		if (Label.equals("CERTIF"))
    	{
		   datoVettore = getCertifTribut();
		}
		
		if (Label.equals("FIRMA_730"))
    	{
		   datoVettore = getFirma730();
		}
		
		if (Label.equals("FIRMA"))
    	{
		   datoVettore = getFirma(0);
		}
		
		if (Label.equals("FIRMA_77S_SEZ1"))
    	{
		   datoVettore = getFirma(1);
		}
		
		if (Label.equals("FIRMA_77S_SEZ2"))
    	{
		   datoVettore = getFirma(2);
		}
		
		if (Label.equals("FIRMA_77S_SEZ3"))
    	{
		   datoVettore = getFirma(3);
		}
		
		if (Label.equals("FIRMA_77S_SEZ4"))
    	{
		   datoVettore = getFirma(4);
		}
		
		if (Label.equals("EREDE"))
    	{
		   datoVettore = getErede();
		}
		
		if (Label.equals("EREDE_IRAP"))
    	{
		   datoVettore = getEredeIRAP();
		}
		
		if (Label.equals("PRESENTAZIONE"))
    	{
		   datoVettore = getPresentazione();
		}
		
		if (Label.equals("PRESENTAZIONE_INPDAP"))
    	{
		   datoVettore = getPresentazione_INPDAP();
		}
		
		if (Label.equals("PRESENTAZIONE_UNI"))
    	{
		   datoVettore = getPresentazioneUNI();
		}
		
		if (Label.equals("SEGNAL"))
    	{
		   datoVettore = getSegnal();
		}
		
		if (Label.equals("SEGNAL_INPDAP"))
    	{
		   datoVettore = getSegnal_INPDAP();
		}
		
		if (Label.equals("DATI_CONT"))
    	{
		   datoVettore = getDatiCont();
		}
		
		if (Label.equals("DATI_CONT_UNICO"))
    	{
		   datoVettore = getDatiContUnico();
		}
				
		if (Label.equals("IRREG"))
    	{
		   datoVettore = getIrreg(0);
		}
		
		if (Label.equals("IRREG_RICFILE"))
    	{
		   datoVettore = getIrreg(1);
		}
		
		if (Label.equals("IRREG_INPDAP"))
    	{
		   datoVettore = getIrreg_INPDAP(0);
		}
		
		if (Label.equals("IRREG_RICFILE_INPDAP"))
    	{
		   datoVettore = getIrreg_INPDAP(1);
		}
		
		if (Label.equals("RISCONTRO_RIC"))
    	{
		   datoVettore = getRiscontroRic();
		}
		
		if (Label.equals("RISCONTRO_DICH"))
    	{
		   datoVettore = getRiscontroDich();
		}
		
		if (Label.equals("SCELTA_SCE"))
    	{
		   datoVettore = getSceltaInternet_daSCE();
		}
		
		if (Label.equals("SCELTA"))
    	{
		   datoVettore = getSceltaInternet();
		}		
		
		if (Label.equals("SCELTA_DAUFF"))
    	{
		   datoVettore = getScelta_DaUfficio();
		}
				
		if (Label.equals("TIPO_COM"))
    	{
		   datoVettore = getTipoComunicazione();
		}
		
		if (Label.equals("TRASPARENZA"))
    	{
		   datoVettore = getTrasparenza();
		}
		
		if (Label.equals("TIPO_COM_IVD"))
    	{
		   datoVettore = getTipoDichIVD();
		}
		
		if (Label.equals("FIRMA_IVD"))
    	{
		   datoVettore = getFirmaIVD();
		}
		
		if (Label.equals("PERIODO_IVD"))
    	{
		   datoVettore = getPeriodoIVD();
		}
		
		if (Label.equals("AMM_DICH"))
    	{
		   datoVettore = getAmministrazioneDichiarante();
		}
					
		if (Label.equals("AMM_APP"))
    	{
		   datoVettore = getAmministrazioneAppartenenza();
		}
		
		if (Label.equals("SEDE_SERVIZIO"))
    	{
		   datoVettore = getSedeServizio();
		}
		
		if (Label.equals("FIRMA_INPDAP"))
    	{
		   datoVettore = getFirmaINPDAP();
		}
		
		if (Label.equals("FIRMA_INPDAP2"))
    	{
		   datoVettore = getFirmaINPDAP2();
		}
				
		if (Label.equals("RAPPR_INPDAP"))
    	{
		   datoVettore = getRappr();
		}
		
		if (Label.equals("ASSISTENZA_FISCALE"))
    	{
		   datoVettore = getAssistenzaFiscale();
		}
		   
		return datoVettore;
	}
	
	/**
	 * Sixty untrimmed characters at recordP 164-224.
	 */
	private String getDenomDelegato()
   	{
       String contr_denom = "";
       contr_denom = recordP.substring(164, 224);
       return contr_denom;
   	}
	
	/**
	 * Sixty untrimmed characters at recordP 82-142.
	 */
	private String getDenomUtente()
   	{
       String contr_denom = "";
       contr_denom = recordP.substring(82, 142);
       return contr_denom;
   	}
	
	/**
	 * Builds one line from the record passed in, not the stored one: two spaces, the 16 characters
	 * at 38-54 untrimmed, two spaces, the name from 246-306 and a trailing space. A trimmed code
	 * of exactly 16 characters marks a person, whose name is surname in the first 24 characters
	 * and given name after; both are trimmed and joined with one space, so padded SURNAME and NAME
	 * become "SURNAME NAME". Other codes keep the name trimmed as a whole.
	 */
	public String getDescrizioneElemento(String RecordQ)
    {   	
		String denominazione1 = "";
		String denominazione2 = "";
		String cognome_nome = RecordQ.substring(246, 306);
		
		// The split at 24 assumes the name field is at least 24 characters long, which holds
		// because 246-306 is always 60.
		if (RecordQ.substring(38, 54).trim().length() == 16)
		{
		denominazione1 = cognome_nome.substring(0, 24);
		denominazione1 = denominazione1.trim();
		denominazione2 = cognome_nome.substring(24);
		denominazione2 = denominazione2.trim();
        cognome_nome = denominazione1 + " " + denominazione2;
		}

        String elemento = "  " + RecordQ.substring(38, 54) + "  " + cognome_nome.trim() + " ";
                
        return elemento;        
    }
	
	/**
	 * Lists the letters A to D for the flags at 1970-1973 equal to "1", each with a trailing
	 * space, so flags "1", "0", "1", "0" give "A C "; no flag gives "---". getCF_incaricatiIRAP
	 * reads the same offsets as subject types.
	 */
	private String getDich_sost_AS107()
   	{
   		// Elenca le sezioni A-D valorizzate a "1"
   		String dich_sost = "";
   		String sez;

   			sez = recordR_Q.substring(1970, 1971).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "A ";
   		    sez = recordR_Q.substring(1971, 1972).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "B ";
   		    sez = recordR_Q.substring(1972, 1973).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "C ";
   		    sez = recordR_Q.substring(1973, 1974).trim();
   		    if (sez.equals("1"))
   		       dich_sost += "D ";
   		
   		    if (dich_sost.trim().equals(""))
   		       dich_sost = "---";
   		
            return dich_sost;
   	}
	
   	/**
   	 * Trimmed sixteen characters at 153-169; getErede reads the same field as the signer's code.
   	 */
   	private String getDichiarante_CF()
   	{
       return recordR_Q.substring(153, 169).trim();
   	}
	
	 /**
	  * Single character at 2143, "" when blank.
	  */
	 private String getDichUnicoIRAP()
	   	{
	        String contr_dich_unico = "";
	        if (!recordR_Q.substring(2143, 2144).trim().equals(""))
	        	contr_dich_unico = recordR_Q.substring(2143, 2144);	        
	     return contr_dich_unico;
	   	}
	   	
	   	/**
	   	 * Builds the signer or heir box. Code at 153-169, name at 169-229, company code at
	   	 * 2099-2110 for IVA and IVC or 1994-2005 otherwise. Role code at 397-399, role date at
	   	 * 399-407 and procedure dates at 1977-1985 and 1985-1993, stored day, month, year, fill
	   	 * the other lines together with the flags at 2110 and 1993. Which lines appear depends on
	   	 * the model; unlisted models return an empty Vector.
	   	 */
	   	private Vector getErede()
	   	{
	        Vector erede = new Vector();
	        String denominazione1 = "";
	        String denominazione2 = "";
	   		String codice_fiscale = recordR_Q.substring(153, 169).trim();
	   		String codice_fiscale_stampa = "---";
	   		String cognome_nome = "";
	   		String denominazione = "";
	   		String denominazione_stampa = "---";
	   		String cod_carica = "---";
	   		String data_carica = "---";
	   		String cod_azienda_imprese = "---";
	   		String ExellArt743 = "---";
	   		String procArt6082or41ter = "---";
	   		String procPendente = "---";
	   		String art743 = "NO";
	   		
	   		// The company code comes from a different range for IVA and IVC records; zero-filled
	   		// values count as unset and print "---".
	   		if ((recordR_Q.substring(27, 30).equals("IVA")) || (recordR_Q.substring(27, 30).equals("IVC")) )
	   			cod_azienda_imprese = recordR_Q.substring(2099, 2110).trim();
	   		else	
	   		    cod_azienda_imprese = recordR_Q.substring(1994, 2005).trim();

	        if ((cod_azienda_imprese.trim().equals("")) || (cod_azienda_imprese.trim().equals("0")) || cod_azienda_imprese.trim().equals("00000000000"))
	           cod_azienda_imprese = "---";

	        denominazione = recordR_Q.substring(169, 229);

	
	        if ((codice_fiscale.trim().equals("")) && (denominazione.trim().equals("")))
	        {
	            cognome_nome = "Cognome e nome  : ";
	        }
	        else
	        {
	            if (!codice_fiscale.trim().equals("") && !codice_fiscale.trim().equals("0") && !codice_fiscale.trim().equals("0000000000000000"))
	                codice_fiscale_stampa = codice_fiscale;
	            if (!denominazione.trim().equals(""))
	                denominazione_stampa = denominazione;
	            // A 16-character code marks a person: the name splits at 24 into surname and given
	            // name under the "Cognome e nome" label; any other length uses "Denominazione" and
	            // the trimmed name. Both empty keep "Cognome e nome" with "---".
	            if (codice_fiscale.trim().length() == 16)
	            {
	                if (!denominazione.trim().equals(""))
	                {
	                  denominazione1 = denominazione.substring(0, 24);
	                  denominazione1 = denominazione1.trim();
	                  denominazione2 = denominazione.substring(24);
	                  denominazione2 = denominazione2.trim();
	                  denominazione_stampa = denominazione1 + " " + denominazione2;
	                }
	 
	                cognome_nome = "Cognome e nome  : ";
	            }
	            if (codice_fiscale.trim().length() != 16)
	            {
	                cognome_nome = "Denominazione   : ";
	                if (!denominazione.trim().equals(""))
	                    denominazione_stampa = denominazione.trim();
	            }
	        }
	        // Quotes and brackets are stripped last, after the choice between split and trimmed
	        // name.
	        denominazione_stampa = controllaStringa(denominazione_stampa);
	
	        if (!recordR_Q.substring(397, 399).trim().equals("") && !recordR_Q.substring(397, 399).trim().equals("00") && !recordR_Q.substring(397, 399).trim().equals("0"))
	            cod_carica = recordR_Q.substring(397, 399);
	        else
	            cod_carica = "---";

	        if ((recordR_Q.substring(2110, 2111)).equals("1"))
	        	art743 = "SI";

	      if ((recordR_Q.substring(399, 407)).equals("00000000") || ((recordR_Q.substring(399, 407)).trim()).equals("")  || ((recordR_Q.substring(399, 407)).trim()).equals("0"))
           data_carica = "---";
        else
          data_carica = recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);
	
        if ((recordR_Q.substring(1977, 1985)).equals("00000000") || (recordR_Q.substring(1977, 1985)).trim().equals(""))
            ExellArt743 = "---";
        else
        	ExellArt743 = recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);

        if ((recordR_Q.substring(1985, 1993)).equals("00000000") || (recordR_Q.substring(1985, 1993)).trim().equals(""))
            procArt6082or41ter = "---";
        else
        	procArt6082or41ter = recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);

         if (recordR_Q.substring(1993, 1994).equals("1"))
           procPendente = "SI";

        // Only IVA prints the Art. 74 bis answer and the three procedure lines with the decease
        // wording; UNI uses shorter procedure labels, and IVC or IVD print no name line at all.
        if (recordR_Q.substring(27, 30).equals("IVA"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data nomina    : " + data_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
           erede.addElement("Art. 74 bis     : " + art743);
           erede.addElement("Data inizio procedura o decesso del contribuente: " + ExellArt743);
           erede.addElement("Data fine procedura   : " + procArt6082or41ter);
           erede.addElement("Procedura non ancora terminata: " + procPendente);
        }
        else if (recordR_Q.substring(27, 30).equals("CNM"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }
        else if (recordR_Q.substring(27, 30).startsWith("77"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
        }
        else if (recordR_Q.substring(27, 30).equals("UNI"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
           erede.addElement("Data inizio procedura : " + ExellArt743);
           erede.addElement("Data fine procedura   : " + procArt6082or41ter);
           erede.addElement("Procedura non ancora terminata: " + procPendente);
           erede.addElement("Codice fiscale societa' o ente dichiarante : " + cod_azienda_imprese);
        }
        else if (recordR_Q.substring(27, 30).equals("U60") || recordR_Q.substring(27, 30).equals("U50") || recordR_Q.substring(27, 30).equals("U61"))
        {
           erede.addElement(cognome_nome + denominazione_stampa);
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica + "       Data carica    : " + data_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }
        else if ( (recordR_Q.substring(27, 30).startsWith("IVC")) || (recordR_Q.substring(27, 30).startsWith("IVD")) )
        {
           erede.addElement("Codice fiscale  : " + codice_fiscale_stampa);
           erede.addElement("Codice carica   : " + cod_carica);
           erede.addElement("Codice fiscale societa' dichiarante : " + cod_azienda_imprese);
        }        
        
        return erede;
   	}
   	   	        		
   	/**
   	 * Heading text for the signer box, built from fixed phrases joined by "<br>". Each test
   	 * overrides the previous one; for example 730 gives "Dati del rappresentante o<br>tutore", and
   	 * models starting with 77, U6, U5 or EL share "Rappresentante firmatario<br>della
   	 * dichiarazione". An unlisted model gives "".
   	 */
   	private String getErede_Dic()
   	{
		String text1 = "";
		String text2 = "";
		String text3 = "";
		String text4 = "";
		String text5 = "";
		String text6 = "";
		String text7 = "";
		String text8 = "";
		String text9 = "";
		String text10 = "";
		String text11 = "";
		String text12 = "";
		String text13 = "";
		String text14 = "";
		String info_erede = "";
		
		text1 = "Dichiarante diverso dal";
		text2 = "contribuente";
		text3 = "(rappresentante,";
		text4 = "curatore fallimentare,";
		text5 = "erede, etc.)";
		text6 = "Dati del rappresentante o";
	    text7 = "tutore";
	    text8 = "Rappresentante firmatario";
		text9 = "della dichiarazione";
	    text10 = "Erede, curatore";
	    text11 = "fallimentare  o";
	    text12 = "dell'eredit\u00e0, etc.";
	    text13 = "Dati del dichiarante";
	    text14 = "Dati del rappresentante";
	    
	    String text15 = "firmatario della";
		String text16 = "comunicazione";

   		if (recordR_Q.substring(27, 30).equals("CAP") || recordR_Q.substring(27, 30).equals("CCN") || recordR_Q.substring(27, 30).equals("CTR"))
            info_erede = text14 + "<br>" + text15 + "<br>" + text16;    
   		if (recordR_Q.substring(27, 30).equals("IVC") || recordR_Q.substring(27, 30).equals("DEF") || recordR_Q.substring(27, 30).equals("DEP"))
            info_erede = text13;
   		if (recordR_Q.substring(27, 30).equals("IVA"))
            info_erede = text1 + "<br>" + text2+ "<br>" + text3 + "<br>" + text4 + "<br>" + text5;
   		if (recordR_Q.substring(27, 30).equals("730"))
            info_erede = text6 + "<br>" + text7;
   		if (recordR_Q.substring(27, 30).equals("UNI"))
            info_erede = text10 + "<br>" + text11 + "<br>" + text12;
   		if (recordR_Q.substring(27, 30).startsWith("77"))
            info_erede = text8 + "<br>" + text9;
   		if (recordR_Q.substring(27, 30).startsWith("U6") || recordR_Q.substring(27, 30).startsWith("U5"))
            info_erede = text8 + "<br>" + text9;
   		if (recordR_Q.substring(27, 30).startsWith("EL"))
            info_erede = text8 + "<br>" + text9;
        
        return info_erede;
   	}  	
      

/**
 * Costruisce le righe della ricevuta leggendo i campi a posizione fissa dei record P e R/Q.
 */
	



	/**
	 * Restituisce i dati del soggetto firmatario: codice fiscale, nominativo, carica e procedura.
	 */
	private Vector getEredeIRAP() {
		// IRAP variant of getErede: the name is 44 characters at 169-213 and the company code 11
		// characters at 213-224, and seven lines are always returned in fixed order with the code
		// first. Person names split at 24 as in getErede; blank or zero values print "---", and
		// the name passes through controllaStringa.
		Vector dato = new  Vector();
		String recordR_Q = this.recordR_Q;
		String cfErede 			= recordR_Q.substring(153, 169).trim();  //16
		String cfSocieta 		= recordR_Q.substring(213, 224).trim();  //11
		String nomeErede 		= recordR_Q.substring(169, 213);
		String etichettaNome 	= "";
		String strCfErede 		= "---";
		String strNomeErede 	= "---";
		String filialeEreditata = "---";
		String proceduraAperta 	= "---";

		// The company code is shown only when it is not blank, "0" or eleven zeros.
		if (!(cfSocieta.trim().equals("")) && (!(cfSocieta.trim().equals("0"))) && (!(cfSocieta.trim().equals("00000000000"))))
			filialeEreditata =  cfSocieta;

		if (cfErede.trim().equals("") && nomeErede.trim().equals("")) {
			etichettaNome = "Cognome e nome  : ";
		} else {
			if (!(cfErede.trim().equals("")) && (!(cfErede.trim().equals("0"))) && (!(cfErede.trim().equals("0000000000000000"))))
				strCfErede = cfErede;
			if (!(nomeErede.trim().equals("")))
				strNomeErede = nomeErede;
			// A code of exactly 16 characters after trimming selects the person layout; any other
			// non-empty code selects the "Denominazione" label.
			if (cfErede.trim().length() == 16) {
				// persona fisica: cognome nei primi 24 caratteri, poi il nome
				if (!(nomeErede.trim().equals("")))
					strNomeErede = nomeErede.substring(0, 24).trim() + " " + nomeErede.substring(24).trim();
				etichettaNome = "Cognome e nome  : ";
			}
			if (cfErede.trim().length() != 16) {
				etichettaNome = "Denominazione   : ";
				if (!(nomeErede.trim().equals("")))
					strNomeErede = nomeErede.trim();
			}
		}

		String nominativo = controllaStringa(strNomeErede);

		String codCarica = "---";
		if ((!(recordR_Q.substring(397, 399).trim().equals("")))  &&  (!(recordR_Q.substring(397, 399).trim().equals("00")))
				&& (!(recordR_Q.substring(397, 399).trim().equals("0"))))
			codCarica = recordR_Q.substring(397, 399);

		if (recordR_Q.substring(2110, 2111).equals("1")) {
		}

		String dataCarica = "---";
		if ((!(recordR_Q.substring(399, 407).equals("00000000"))) &&  (!(recordR_Q.substring(399, 407).trim().equals("")))
				&& (!(recordR_Q.substring(399, 407).trim().equals("0"))))
			dataCarica =   recordR_Q.substring(399, 401) + "/" + recordR_Q.substring(401, 403) + "/" + recordR_Q.substring(403, 407);

		String dataA = "---";
		if (!(recordR_Q.substring(1977, 1985).equals("00000000")) && (!(recordR_Q.substring(1977, 1985).trim().equals(""))))
			dataA =   recordR_Q.substring(1977, 1979) + "/" + recordR_Q.substring(1979, 1981) + "/" + recordR_Q.substring(1981, 1985);

		String dataC = "---";
		if (!(recordR_Q.substring(1985, 1993).equals("00000000")) && (!(recordR_Q.substring(1985, 1993).trim().equals(""))))
			dataC =   recordR_Q.substring(1985, 1987) + "/" + recordR_Q.substring(1987, 1989) + "/" + recordR_Q.substring(1989, 1993);

		if (recordR_Q.substring(1993, 1994).equals("1"))
			proceduraAperta = "SI";
		
		dato.addElement("Codice fiscale  : " +   strCfErede);
		dato.addElement(etichettaNome + nominativo);
		dato.addElement("Codice carica   : " +  codCarica + "       Data carica    : " + dataCarica  );
		dato.addElement("Codice fiscale societa' dichiarante : " +  filialeEreditata );
		dato.addElement("Data inizio procedura : " + dataA  );
		dato.addElement("Data fine procedura   : "	+ dataC);
		dato.addElement("Procedura non ancora terminata: " +  proceduraAperta);
		return dato;
				
	}


	/**
	 * Builds signature-area lines. For models starting with 77S, the section code at 2099 (1 to 4)
	 * decides which section receives the presence flag at 2116 and the counts at 2100-2108 and
	 * 2108-2116, and the compiled-quadri list wrapped at 37 is shown as "Caselle barrate" only
	 * under the matching section. tipoQuad 1 to 4 choose which section's lines are printed; 0
	 * prints none of them. All models then get the IVA module count when it applies and the
	 * telematic-notice line.
	 */
	private Vector getFirma(int tipoQuad) {

		Vector dato = new Vector();

		String cfInviante730_1 = "     ---";
		String cfInviante730_2 =  "     ---";
		String strCf770_Ordinario = "     ---";
		String strCf770_Semplificato = "     ---";
		String cfInviante730_3 =  "     ---";
		String cfInviante730_4 =  "     ---";
		String strMod_70_Ordinario = "     ---";
		String strMod70_Semplificato = "     ---";
		String strModello770    =  "NO";
		String presenza770Ord    =  "NO";
		String strModello700    =  "NO";
		String strModello_70    =  "NO";
		String strNIvaTot     = "---";
		String cfRestante = "---";

//		SEZIONE 770 - caselle barrate della sezione di riferimento

		if (recordR_Q.substring(27, 30).startsWith("77S")){	
			if (recordR_Q.substring(2116, 2117).trim().equals("1"))
				strModello770 = "SI";	
			// Counts are right-aligned to 8 with allineaNumero; a blank field keeps the "     ---"
			// default, which has the same width.
			if (!(recordR_Q.substring(2100, 2108).trim().equals(""))) 
				cfInviante730_1 = allineaNumero (recordR_Q.substring(2100, 2108).trim(),8);
			if (!(recordR_Q.substring(2108, 2116).trim().equals("")))	
				cfInviante730_2 = allineaNumero (recordR_Q.substring(2108, 2116).trim(),8);
			// Section 2 copies the counts without a presence line, section 3 takes only the first
			// count and section 4 only the second.
			if (recordR_Q.substring(2099, 2100).trim().equals("1") ){
				strCf770_Ordinario 		= cfInviante730_1;
				strCf770_Semplificato 	= cfInviante730_2;
				presenza770Ord			= strModello770;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("2") ){
				cfInviante730_3 	= cfInviante730_1;
				cfInviante730_4 	= cfInviante730_2;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("3") ){
				strMod_70_Ordinario 	= cfInviante730_1;
				strModello700			= strModello770;
			}
			if (recordR_Q.substring(2099, 2100).trim().equals("4") ){
				strMod70_Semplificato   = cfInviante730_2;
				strModello_70			= strModello770;
			}
			
			// The compiled-quadri text comes through the QUADRI_D label, that is getQuadri of the
			// model code plus "D", which reloads tabellaQuadri.
			String cfQuad_D = getDato("QUADRI_D");
			Vector contatore = new Vector();
			contatore.removeAllElements();
			if (!(cfQuad_D.equals(""))) {
				if (cfQuad_D.trim().length() > 37) {
					contatore = contaCaratteri (cfQuad_D.trim(),37);
				} else {
					contatore.addElement (cfQuad_D);
				}	
			} else {
				contatore.addElement ("---");
			}	
		
		//BARRATURA MODELLO			
		if (tipoQuad == 1) {
			// The box list is shown only when the requested section matches the code at 2099;
			// other sections print "Caselle barrate : ---".
			if (recordR_Q.substring(2099, 2100).trim().equals("1")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}
			} else
				dato.addElement("Caselle barrate : ---");
			
			dato.addElement("Presenza modello 770 Ordinario 2010: " + presenza770Ord );
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + strCf770_Ordinario);
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + strCf770_Semplificato);
		}
			
		if (tipoQuad == 2) {
			if (recordR_Q.substring(2099, 2100).trim().equals("2")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}	
			} else
				dato.addElement("Caselle barrate : ---");
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + cfInviante730_3);
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + cfInviante730_4);
		}	
		if (tipoQuad == 3) {
			if (recordR_Q.substring(2099, 2100).trim().equals("3")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}	
			
			} else
				dato.addElement("Caselle barrate : ---");
			
			if (tipoQuad == 3)	
				dato.addElement("Presenza modello 770 Ordinario 2010: " 	+ strModello700 );
			dato.addElement("Certificazioni lavoro dipendente e assimilati: " + strMod_70_Ordinario  );

			// The code of the subject filing the rest of the return is shown only for section 3
			// and only when 2117-2133 is not blank or zero; section 4 repeats the same test with
			// "4".
			if((!(recordR_Q.substring(2117, 2133).trim().equals("")))  &&  (!(recordR_Q.substring(2117, 2133).trim().equals("0000000000000000")))
					&&  (!(recordR_Q.substring(2117, 2133).trim().equals("0")))  &&
					(recordR_Q.substring(2099, 2100).trim().equals("3")))
				cfRestante = recordR_Q.substring(2117, 2133).trim();

			dato.addElement("Codice fiscale del soggetto che presenta la restante");
			dato.addElement("parte della dichiarazione: " + cfRestante  );
		}	
		if (tipoQuad == 4) {
			if (recordR_Q.substring(2099, 2100).trim().equals("4")){
				for (int i = 0; i < contatore.size(); i++) {
					if (contatore.size() > 0)
						dato.addElement("Caselle barrate"  			 + " : " + contatore.elementAt(i).toString() );
					else
						dato.addElement("Caselle barrate : ---");
				}
			} else
				dato.addElement("Caselle barrate : ---");
			
			if (tipoQuad == 4)	
				dato.addElement("Presenza modello 770 Ordinario 2010: " 	+ strModello_70 );
			dato.addElement("Certificazioni lavoro autonomo e provvigioni : " + strMod70_Semplificato  );

			if((!(recordR_Q.substring(2117, 2133).trim().equals("")))  &&  (!(recordR_Q.substring(2117, 2133).trim().equals("0000000000000000")))
					&&  (!(recordR_Q.substring(2117, 2133).trim().equals("0")))  &&
					(recordR_Q.substring(2099, 2100).trim().equals("4")))
				cfRestante = recordR_Q.substring(2117, 2133).trim();

			dato.addElement("Codice fiscale del soggetto che presenta la restante");
			dato.addElement("parte della dichiarazione: " + cfRestante  );
		}
		}
//		SEZIONE IVA - numero dei moduli compilati [478-485]
		
		if (!(recordR_Q.substring(261, 262).equals("1")) && (recordR_Q.substring(27, 30).startsWith("U") || recordR_Q.substring(27, 30).startsWith("IVA")))
			{
		
		// The IVA module count applies to U and IVA models whose flag at 261 is not "1"; the count
		// at 478-486 prints "---" when blank or zero.
		if (!(recordR_Q.substring(478, 486).trim().equals("")) && !(recordR_Q.substring(478, 486).trim().equals("00000000")) 
				&& !(recordR_Q.substring(478, 486).trim().equals("0")) )
			strNIvaTot = recordR_Q.substring(478, 486).trim();
			dato.addElement("Numero di moduli IVA: " + strNIvaTot );  
		}
		
		
		
		String strInvioAvvisoTeleInt =  "NO";
		// "SI" only when getInvioAvvisoTelematico returns exactly "1".
		if (getInvioAvvisoTelematico().equals("1"))
			strInvioAvvisoTeleInt =  "SI";
		dato.addElement("Invio avviso telematico all'intermediario: " + strInvioAvvisoTeleInt );
		
		return dato;
		
	}	
		

	/**
	 * Two yes-or-no answers about sending the telematic notice to the assisting subject: the
	 * declarant's flag at 98 and the spouse's at 577, each "SI" only when "1"; always four lines.
	 */
	private Vector getFirma730() {	
	
		Vector dato = new  Vector();

		String strInviare 		=   "NO";
		String strSoggAssist 	= 	"NO";
		String inviareConiuge 	= 	recordR_Q.substring(577, 578).trim();  	//Richiesta del coniuge di inviare l'avviso telematico
		String inviareDich		= 	recordR_Q.substring(98, 99).trim();		//Richiesta del dichiarante di inviare l'avviso telematico
		
		if (inviareDich.trim().equals("1"))    //Posizione del dato: [98-98]
			strSoggAssist = "SI";	

		if (inviareConiuge.trim().equals("1"))
			strInviare = "SI";	

		
		 dato.addElement("Richiesta del dichiarante di inviare l'avviso telematico");				
		 dato.addElement("al soggetto che presta l'assistenza fiscale: " + strSoggAssist);			
		 dato.addElement("Richiesta del coniuge di inviare l'avviso telematico");						
		 dato.addElement("al soggetto che presta l'assistenza fiscale: " + strInviare);						


		return dato;
	}

	/**
	 * Two fixed lines; the answer is "SI" only when the flag at 419 is "1".
	 */
	private Vector getFirmaAdesione() {		
		String invioGenSLF  				= "NO"; 
		Vector dato = new  Vector();
		
		if (recordR_Q.substring(419, 420).trim().equals("1"))
			invioGenSLF = "SI";
		//Assenso ad aderire al concordato da parte dei soci o associati: "1" = SI
		dato.addElement("Assenso ad aderire al concordato da parte dei soci");	
		dato.addElement("o associati: " + invioGenSLF);			
		return dato;
	}
	// flusso Denunce Previdenziali
	private Vector getFirmaINPDAP() {

		// Prints the member count at 135-143 and three three-character counts at 143-152, each
		// right-aligned to 8 or "     ---" when blank, after the reference period built from month
		// 366-368 and year 368-372 as mm/yyyy.
		Vector dato = new Vector();
		String perDa = "";
	

			String numIscritti = "     ---";
			String rigaZ1 = "     ---";
			String rigaZ2 = "     ---";
			String rigaZ3 = "     ---";
			
			
			if (!(recordR_Q.substring(135, 143).trim().equals("")))
				numIscritti = allineaNumero (recordR_Q.substring(135, 143).trim(),8);
			if (!(recordR_Q.substring(143, 146).trim().equals("")))
				rigaZ1 = allineaNumero (recordR_Q.substring(143, 146).trim(),8);
			if (!(recordR_Q.substring(146, 149).trim().equals("")))
				rigaZ2 = allineaNumero (recordR_Q.substring(146, 149).trim(),8);
			if (!(recordR_Q.substring(149, 152).trim().equals("")))
				rigaZ3 = allineaNumero (recordR_Q.substring(149, 152).trim(),8);

			perDa = recordR_Q.substring(366, 368) + "/" + recordR_Q.substring(368, 372);
			
			dato.addElement("La presente denuncia relativa al periodo");
			dato.addElement("di riferimento " + perDa  + " e' composta da:");	
			dato.addElement("numero iscritti INPDAP: " + numIscritti );		
			dato.addElement("numero quadri Z1      : " + rigaZ1);						
			dato.addElement("numero quadri Z2      : " + rigaZ2);						
			dato.addElement("numero quadri Z3      : " + rigaZ3);						
			
		return dato;
	}	
	
	/**
	 * Counts are read from 152-169 here and default to a right-aligned "0", seven spaces then 0,
	 * the width allineaNumero produces. The supply number and the total come from recordP 445-449
	 * and 449-453, aligned then trimmed, so "0003" becomes "3".
	 */
	private Vector getFirmaINPDAP2() {
		
		Vector dato = new  Vector();
		
//		 Flusso DM Autoliquidazione Unificato di Posizione contributiva - Avviso telematico di fornitura
				
		String numFornitura = "";
		String di = "";
		String numIscritti = "       0";
		String rigaZ1 = "       0";
		String rigaZ2 = "       0";
		String rigaZ3 = "       0";
			
		if (!(recordR_Q.substring(152, 160).trim().equals("")))
			numIscritti = allineaNumero (recordR_Q.substring(152, 160).trim(),8);
		if (!(recordR_Q.substring(160, 163).trim().equals("")))
			rigaZ1 = allineaNumero (recordR_Q.substring(160, 163).trim(),8);
		if (!(recordR_Q.substring(163, 166).trim().equals("")))
			rigaZ2 = allineaNumero (recordR_Q.substring(163, 166).trim(),8);
		if (!(recordR_Q.substring(166, 169).trim().equals("")))
			rigaZ3 = allineaNumero (recordR_Q.substring(166, 169).trim(),8);
		
			
			//Numero della fornitura rispetto a n. "Di"
		numFornitura = allineaNumero (recordP.substring(445, 449).trim(),8).trim() ;
		//Totale delle forniture
		di =  allineaNumero (recordP.substring(449, 453).trim(),8).trim() ;

		// The first line names this supply out of the total, for example "fornitura n. 3 di 5".
		dato.addElement("Il presente file, relativo alla fornitura n. " + numFornitura + " di "  + di );
		dato.addElement("della denuncia in oggetto, e' composto da:");		
		dato.addElement("numero iscritti INPDAP: " + numIscritti );
		dato.addElement("numero quadri Z1      : " + rigaZ1);		
		dato.addElement("numero quadri Z2      : " + rigaZ2);	
		dato.addElement("numero quadri Z3      : " + rigaZ3);	
	
		return dato;
	}	

	
	
	// Altri flussi

		private Vector getFirmaIVD() {

			// Count at 412-420: "---" when blank, "000" or "0", otherwise aligned and trimmed so
			// leading zeros vanish, as "00000012" becomes "12".
			String numRighi = "---";
			Vector dato = new  Vector();			
			
			if (!(recordR_Q.substring(412, 420).trim().equals("")) && !(recordR_Q.substring(412, 420).trim().equals("000")) 
					&& !(recordR_Q.substring(412, 420).trim().equals("0")) )
				numRighi = allineaNumero(recordR_Q.substring(412, 420).trim(), 8).trim();

			dato.addElement(new StringBuffer("Numero dei righi compilati: ").append(numRighi).toString());
			
			return dato;
		}		

		
				/**
				 * Returns "allegati alla dichiarazione" for UNI, U60 and U50 models whose flag at
				 * 2124 is "1"; otherwise "".
				 */
				private  String getIndicatori() {											
					String strindicatore = "";
					String Flag = "1";
					if ((recordR_Q.substring(27, 30).startsWith("UNI")
							|| recordR_Q.substring(27, 30).startsWith("U60")
							|| recordR_Q.substring(27, 30).startsWith("U50")) 
							&& recordR_Q.substring(2124, 2125).equals(Flag))
						strindicatore = "allegati alla dichiarazione";
					return strindicatore;	
				}
				
				
//				impresaAgricola
				private   String getImpr_Agr() {											
					// For models starting with "DE" returns the trimmed character at 89; other
					// models get "".
					String strImp_Agr = "";
					if ((recordR_Q.substring(27, 30).startsWith("DE"))){
						recordR_Q.substring(89, 90).trim().equals("1");
							strImp_Agr = recordR_Q.substring(89, 90).trim();
					}
					return strImp_Agr;	
				}
				
				
//				Restituisce l'id utente
				private  String getIdUtente() {											
					// Trimmed twenty characters at 1833-1853, "" when blank.
					String strrestituisce = "";					
					if (! (recordR_Q.substring(1833, 1853).trim().equals("")))
						strrestituisce = recordR_Q.substring(1833, 1853).trim();					
					return strrestituisce;	
				}
				
				
//				Restituisce l'hash della ricevuta
				private   String getHashRicevuta() {											
					// Trimmed 39 characters at 2000-2039.
					String strrestituisce = "";	
					strrestituisce = recordR_Q.substring(2000, 2039).trim();					
					return strrestituisce;	
				}
				
				
//				Restituisce il flag di invio dell'avviso telematico all'intermediario
				public String getInvioAvvisoTelematico() {
					// Trimmed character at 230; getFirma compares it with "1".
					String strrestituisce = "";
					strrestituisce = recordR_Q.substring(230, 231).trim();
					return strrestituisce;
				}
		

	/**
	 * Lists up to five error notices, each a 106-character block starting at 622, so the blocks
	 * end at 1152 where the summary counts begin. Within a block: 17-19 record kind, 19-23 error
	 * code, 23-31 field, 31-39 module number, 39-71 reported value, 55-90 free text and 105 the
	 * repeat mark "*". Codes above 999 are decoded by leggiDiagn, others described by LeggiScarti.
	 * tipo 1 omits the header, the "*" marks and the summaries. A failed lookup replaces the whole
	 * result with the single line "ERRORE".
	 */
	private Vector getIrreg(int tipo){
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String nomeFile = "";
		int pos = 622;//indice di base al quale cominciano le segnalazioni di errore
		// Resetting here makes asterisco and error_0021 describe only this call, whatever earlier
		// calls left.
		this.setAster(false);
		this.error_0021 = "";
		String dataScar = "";
		String modello = "";
		String gestione = "";
		String localita = "";
		String numeroP = "";
		String campo = "";
		String msgErr = "";
		int k = 0;
		String newLine = "\n";
		if(this.tipoChiamata.equals("I"))newLine = "<br>";
		if(this.tipoChiamata.equals("P"))newLine = "\n";

		// The header shows the dates stored at 18-27 and 605-614 as they are.
		dataScar = recordR_Q.substring(18,27);

		String dataFine = recordR_Q.substring(605,614);


		// The header is added only when the first block has an error code and tipo is not 1.
		if(!(recordR_Q.substring(pos + 18,pos + 22).trim().equals("")) &&
		tipo != 1){
			// Stampa righe intestazione scarti
			elements.addElement("Record da " +
			dataScar + "  a  " + dataFine +
			newLine + " " + newLine);

		}
		//ciclo per le 5 possibili segnalazioni di errore
		for(int l = 1; l < 6 ; l++){
			// A blank code skips the block; pos must still advance by 106 before continue, or the
			// next pass would read the same block.
			if(recordR_Q.substring(pos + 19,pos + 23).trim().equals("")) {
				pos = pos + 106;
				continue;
			}
			// The trimmed code is parsed as an integer, so a code with letters throws
			// NumberFormatException out of getIrreg.
			int numErrore = (Integer.valueOf(
			recordR_Q.substring(pos + 19,pos + 23).trim())).intValue();

			msgErr = "";

			//Dati per codice errore
			if(numErrore > 999){
				// leggiDiagn receives the model code at 27-32 and the first 105 characters of the
				// block; an empty answer, which also comes from a caught exception, aborts with
				// "ERRORE".
				String modulo = leggiDiagn(recordR_Q.substring(27,32),
				recordR_Q.substring(pos,pos + 105));
				if(modulo.equals("")){
					Vector vTmpE = new Vector();
					vTmpE.addElement("ERRORE");
					return vTmpE;
				}
				elements.addElement("");
				elements.addElement(modulo + newLine + " ");
			}
			else
			{
				String campo1 = recordR_Q.substring(pos + 19,pos + 23
				).trim();
				String modulo1 = "";
				if(!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("00000000")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("0")))
				{
					modulo1 = "        N. Modulo: " + recordR_Q.substring(pos + 31,pos + 39).trim();
				}
				String campo5 = "        Codice campo: ";
				String recTmp = "";
				// Kind "00" prints "Progr. campo" and adds "(rec. A)" when no module number is
				// set; kinds "01" and "03" add "(rec. B)"; any other kind keeps "Codice campo".
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("00")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("0")))
				{
					campo5 = "        Progr. campo: ";
					if((recordR_Q.substring(pos + 31,pos + 39).trim().equals("00000000")) ||
					(recordR_Q.substring(pos + 31,pos + 39).trim().equals("0")))
					recTmp = " (rec. A)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("01")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("1")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				String campoTmp = "";
				String campo6 = recordR_Q.substring(pos + 23,pos + 31).trim();
				// Error 0108 is tagged "(rec. M)" and carries the three-character value at
				// 2277-2280 inside the value brackets.
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0108"))
				{
					recTmp = " (rec. M)";
					campoTmp = " - sede: " + recordR_Q.substring(2277,2280);
				}
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					campo6 = "";
					campo5 = "";
				}
				elements.addElement("");
				elements.addElement("Codice errore: " + campo1 + modulo1 + campo5 + campo6 + recTmp);

				// A kind "03" block ends the listing at once: its text at 55-90 is added and the
				// remaining blocks and the summary lines are skipped.
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					String recTmp1 = "";
					recTmp1 = recordR_Q.substring(pos + 55,pos + 90).trim();
					elements.addElement(recTmp1 + newLine + " ");
					return(elements);
				}

				// LeggiScarti receives the two-digit model variant at 30-32, the error code and
				// the style.
				String msgErr6 = new LeggiScarti(recordR_Q.substring(30,32),
				campo1,this.tipoChiamata).getDescrizione();
				if(msgErr6.trim().equals(""))
				{
					Vector vTmpE1 = new Vector();
					vTmpE1.addElement("ERRORE");
					return vTmpE1;
				}

				// PER L'ERRORE 0007 NON STAMPA IL VALORE
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					elements.addElement(msgErr6 + newLine + " ");
					pos = pos + 106;
					continue;
				}
				elements.addElement(msgErr6);

				// GESTIONE DI *
				String recTmp3 = "";
				String errRock
				= recordR_Q.substring(pos + 39,pos + 71);

				String astSym = "";

				// With tipo 1 the "*" is never printed and asterisco stays false, so getAster is
				// false after an IRREG_RICFILE call.
				if(!(tipo == 1))
				{
					if((recordR_Q.substring(pos + 105,pos + 106).trim().equals("*")))
					{
						astSym = "  *";
						setAster(true);
					}
				}
				elements.addElement("Valore: [" + errRock + campoTmp + "]" +
				astSym + newLine + " ");
			}
			pos = pos + 106;
		}
		// RIGHE DI RIEPILOGO ERRORI
		if(tipo == 1) return(elements);

		if(getAster())
		{
			elements.addElement(" ");
			elements.addElement(
			"L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+newLine+"volte.");
		}

		// The remaining-errors count at 1152-1155 is parsed as stored, so "012" prints 12; blank
		// or "000" adds nothing, and the count at 1155-1158 follows the same rule.
		if(!(recordR_Q.substring(1152,1155).trim().equals(""))
		&& !(recordR_Q.substring(1152,1155).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement(
			"Esistono ulteriori "
			+ String.valueOf((Integer.valueOf(
			recordR_Q.substring(1152,1155
			))).intValue()
			) + " errori di tipo formale che comportano lo scarto della" + newLine + "dichiarazione."
			);
		}
		if(!(recordR_Q.substring(1155,1158).trim().equals("")) &&
		!(recordR_Q.substring(1155,1158).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement(
			"Esistono ulteriori "
			+ String.valueOf((Integer.valueOf(
			recordR_Q.substring(1155,1158))).intValue()
			) + " campi con incongruenze nei dati che comportano lo scarto" + newLine + "della dichiarazione."
			);
		}

		// Any non-blank, non-"0" flag at 1806 adds the closing line about further errors.
		if(!(recordR_Q.substring(1806,1807).trim().equals("")) &&
		!(recordR_Q.substring(1806,1807).trim().equals("0")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return(elements);
	}

	//------------------------------------------------------------------------------
	// Ricevuta INPDAP //
	//------------------------------------------------------------------------------
	private Vector getIrreg_INPDAP(int tipo)
	{
		// Same listing as getIrreg for the other record layout: blocks start at 578 and end at
		// 1108 where the summary counts sit, the end date comes from 80-89 and the closing flag
		// sits at 554. It differs in two cases: error 0021 is not looked up in LeggiScarti but
		// replaced by controllaCF lines with tipoCF "I", and error 0108 gets no extra tag.
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String nomeFile = "";
		int pos = 578;//indice di base al quale cominciano le segnalazioni di errore
		this.setAster(false);
		this.error_0021 = "";
		String dataScar = "";
		String modello = "";
		String gestione = "";
		String localita = "";
		String numeroP = "";
		String campo = "";
		String msgErr = "";
		int k = 0;
		String newLine = "\n";
		if(this.tipoChiamata.equals("I"))newLine = "<br>";
		if(this.tipoChiamata.equals("P"))newLine = "\n";

		dataScar = recordR_Q.substring(18,27);

		String dataFine = recordR_Q.substring(80,89);

		if(!(recordR_Q.substring(pos + 18,pos + 22).trim().equals("")) &&
		tipo != 1){
		// Stampa righe intestazione scarti
			elements.addElement("Record da " +
			dataScar + "  a  " + dataFine +
			newLine + " " + newLine);
		}
		//ciclo per le 5 possibili segnalazioni di errore
		for(int l = 1; l < 6 ; l++)
		{
			if(recordR_Q.substring(pos + 19,pos + 23).trim().
			equals(""))
			{
				pos = pos + 106;
				continue;
			}
			int numErrore = (Integer.valueOf(
			recordR_Q.substring(pos + 19,pos + 23).trim())).intValue();
			msgErr = "";
			//Dati per codice errore
			if(numErrore > 999)
			{
				String modulo = leggiDiagn(recordR_Q.substring(27,32),
				recordR_Q.substring(pos,pos + 105));
				if(modulo.equals(""))
				{
					Vector vTmpE = new Vector();
					vTmpE.addElement("ERRORE");
					return vTmpE;
				}
				elements.addElement("");
				elements.addElement(modulo + newLine + " ");
			}
			else
			{
				String campo1 = recordR_Q.substring(pos + 19,pos + 23
				).trim();
				String modulo1 = "";
				if(!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("00000000")) &&
				!(recordR_Q.substring(pos + 31,pos + 39
				).trim().equals("0")))
				{
					modulo1 = "        N. Modulo: " + recordR_Q.substring(pos + 31,pos + 39).trim();
				}
				String campo5 = "        Codice campo: ";
				String recTmp = "";
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("00")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("0")))
				{
					campo5 = "        Progr. campo: ";
					if((recordR_Q.substring(pos + 31,pos + 39).trim().equals("00000000")) ||
					(recordR_Q.substring(pos + 31,pos + 39).trim().equals("0")))
					recTmp = " (rec. A)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("01")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("1")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					campo5 = "        Progr. campo: ";
					recTmp = " (rec. B)";
				}
				String campo6 = recordR_Q.substring(pos + 23,pos + 31).trim();
				if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
				{
					campo6 = "";
					campo5 = "";
				}
				elements.addElement("");
				elements.addElement("Codice errore: " + campo1 + modulo1 + campo5 + campo6 + recTmp);

				if((recordR_Q.substring(pos + 17,pos + 19).trim().equals("03")) ||
				(recordR_Q.substring(pos + 17,pos + 19).trim().equals("3")))
				{
					String recTmp1 = "";
					recTmp1 = recordR_Q.substring(pos + 55,pos + 90).trim();
					elements.addElement(recTmp1 + newLine + " ");
					return(elements);
				}
				//*********** ERRORE 0021 ************************************
				if(campo1.equals("0021"))
				{
					// error_0021 is set before controllaCF runs so Q records get the capital "I"
					// opening, and it later tells getSegnal_INPDAP to leave out its own
					// fiscal-code notices for Q records.
					Vector tmp = new Vector();
					error_0021 = "1";
					tmp = controllaCF(this.recordR_Q,"I");
					if(tmp.size() != 0){
						for(int tt = 0; tt < tmp.size(); tt++){
							String tmpStr = (String)tmp.elementAt(tt);
							elements.addElement(tmpStr);
						}
					}
				}
				else
				{
					String msgErr6 = new LeggiScarti(recordR_Q.substring(30,32),
					campo1,this.tipoChiamata).getDescrizione();
					if(msgErr6.trim().equals(""))
					{
						Vector vTmpE1 = new Vector();
						vTmpE1.addElement("ERRORE");
						return vTmpE1;
					}
					// PER L'ERRORE 0007 NON STAMPA IL VALORE
					if((recordR_Q.substring(pos + 19,pos + 23)).equals("0007"))
					{
						elements.addElement(msgErr6 + newLine + " ");
						pos = pos + 106;
						continue;
					}
					elements.addElement(msgErr6);

					// GESTIONE DI *
					String recTmp3 = "";
					String errRock
					= recordR_Q.substring(pos + 39,pos + 71);

					String astSym = "";

					if(!(tipo == 1))
					{
						if((recordR_Q.substring(pos + 105,pos + 106).trim().equals("*")))
						{
							astSym = "  *";
							setAster(true);
						}
					}

					elements.addElement("Valore: [" + errRock + "]" +
					astSym + newLine + " ");
				}
			}
			pos = pos + 106;
		}
		if(tipo == 1) return(elements);

		if(getAster())
		{
			elements.addElement(" ");
			elements.addElement("L'eventuale presenza di un \"*\" indica che lo stesso errore e' ripetuto piu'"+newLine+"volte.");
		}

		if(!(recordR_Q.substring(1108,1111).trim().equals("")) &&
		!(recordR_Q.substring(1108,1111).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori " + String.valueOf((Integer.valueOf(
			recordR_Q.substring(1108,1111))).intValue()) +
			" errori di tipo formale che comportano lo scarto della" + newLine + "dichiarazione.");
		}
		if(!(recordR_Q.substring(1111,1114).trim().equals("")) &&
		!(recordR_Q.substring(1111,1114).trim().equals("000")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori " + String.valueOf((Integer.valueOf(
			recordR_Q.substring(1111,1114))).intValue()) +
			" campi con incongruenze nei dati che comportano lo scarto" + newLine + "della dichiarazione.");
		}

		if(!(recordR_Q.substring(554,555).trim().equals("")) &&
		!(recordR_Q.substring(554,555).trim().equals("0")))
		{
			elements.addElement(" ");
			elements.addElement("Esistono ulteriori errori verificabili mediante il software di controllo.");
		}
		return(elements);
	}

	/**
	 * Returns the 730/4 sentence for 730 models whose flag at 2306 is "1"; getSegnal reads "2" at
	 * the same place as a different notice.
	 */
	private String getMod730_4()
	{
		String mod730_4 = "";
		if(recordR_Q.substring(27,30).startsWith("730") &&
		recordR_Q.substring(2306,2307).equals("1"))
		{
			mod730_4 = "Presenza dei dati relativi al modello 730/4";
		}
		return(mod730_4);
	}
	public String getModello(){return modello;}
	/**
	 * "Modulo RW presente" when the flag at 603 is "1" or "2", otherwise "Modulo RW assente".
	 */
	private String getModulo_RW(){
		String rw = "Modulo RW assente";
		if(recordR_Q.substring(603,604).equals("1") ||
		recordR_Q.substring(603,604).equals("2")){
		rw = "Modulo RW presente";
		}
		return(rw);
	}
	/**
	 * Trimmed thirty characters at recordP 523-553.
	 */
	private String getNomeFile()
	{
		String nomeFile = "";
		nomeFile
		= recordP.substring(523,553).trim();
		return nomeFile;
	}
	/**
	 * Always three lines: code at 1853-1864, VAT number at 1864-1875 and operation date at
	 * 1875-1883 stored day, month, year; blank or zero values print "---".
	 */
	private Vector getOpStraordinarie()
	{
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String cfDic
		= recordR_Q.substring(1853,1864).trim();
		String pivaDic
		= recordR_Q.substring(1864,1875).trim();
		String cf = "---";
		String piva = "---";
		if(!(cfDic.trim().equals("")) && 
		!(cfDic.trim().equals("0")) && 
		!(cfDic.trim().equals("00000000000")))cf = cfDic;
		if(!(pivaDic.trim().equals("")) && 
		!(pivaDic.trim().equals("0")) && 
		!(pivaDic.trim().equals("00000000000")))piva = pivaDic;

		String ddmmaaaa = "---";
		if(!(recordR_Q.substring(1875,1883).equals("00000000")) && 
		!(recordR_Q.substring(1875,1883).trim().equals("")) &&
		!(recordR_Q.substring(1875,1883).trim().equals("0")))
		{
			ddmmaaaa = recordR_Q.substring(1875,1877) + "/" + 
			recordR_Q.substring(1877,1879) + "/" + 
			recordR_Q.substring(1879,1883);
		}
		elements.addElement("Codice fiscale  : " + cf);
		elements.addElement("Partita IVA     : " + piva);
		elements.addElement("Data dell'operazione straordinaria : " + ddmmaaaa);
		return elements;
	}
	/**
	 * "allegati alla dichiarazione" only when the flag at 599 is "1" and the model starts with U;
	 * otherwise "".
	 */
	private String getParametri(){
		String parametri = "";
		if(recordR_Q.substring(599,600).equals("1")){//presenza parametri
			if(recordR_Q.substring(27,30).startsWith("U"))parametri = "allegati alla dichiarazione";
		}
		return parametri;
	}
	/**
	 * For IVC returns the four-character year at 137-141 alone, or "" when blank or "0000". Other
	 * models need both eight-character dates at 137-145 and 145-153, stored year, month, day, and
	 * show them as day/month/year joined by " - "; if either is unset the result is "".
	 */
	private String getPerimp(){
		String p1 = "";
		if(recordR_Q.substring(27,30).equals("IVC"))
		{
			if(!(recordR_Q.substring(137,141).trim().equals("")) && !(recordR_Q.substring(137,141).trim().equals("0000")))p1 = recordR_Q.substring(137,141);
		}
		else
		{
			if(!(recordR_Q.substring(137,145).trim().equals("")) && 
			!(recordR_Q.substring(137,145).trim().equals("00000000")) &&
			!(recordR_Q.substring(145,153).trim().equals("")) &&
			!(recordR_Q.substring(145,153).trim().equals("00000000"))
			)
			{
				p1 = "Periodo di imposta: " + 
				recordR_Q.substring(143,145) + 
				"/" + recordR_Q.substring(141,143) + 
				"/" + recordR_Q.substring(137,141) + 
				" - " +
				recordR_Q.substring(151,153) + 
				"/" + recordR_Q.substring(149,151) + 
				"/" + recordR_Q.substring(145,149);
			}
		}
		return p1;
	}
	/**
	 * Trimmed character at 1969, or "---" when blank or "0".
	 */
	private String getPeriodoFruizione(){
		String per = "";
		if(!(recordR_Q.substring(1969,1970).trim().equals("")) && !(recordR_Q.substring(1969,1970).trim().equals("0")))per = recordR_Q.substring(1969,1970).trim();
		else per = "---";
		return per;
	}
	/**
	 * One line with the year at 408-412 and the month at 406-408, each "---" when blank or zero.
	 */
	private Vector getPeriodoIVD(){
		Vector elements = new Vector();
		String anno = "---";
		String mese = "---";

		if(!(recordR_Q.substring(408,412).trim().equals("")) && !(recordR_Q.substring(408,412).trim().equals("0000")) && !(recordR_Q.substring(408,412).trim().equals("0")))anno = recordR_Q.substring(408,412);
		if(!(recordR_Q.substring(406,408).trim().equals("")) && !(recordR_Q.substring(406,408).trim().equals("00")) && !(recordR_Q.substring(406,408).trim().equals("0")))mese = recordR_Q.substring(406,408);
		elements.addElement("Anno: " + anno + "      " + "Mese: " + mese);
		return elements;
	}
	/**
	 * Intermediary code at 263-279; the commitment date depends on the code at 604: "1" or "4"
	 * read 283-291, "2" reads 368-376, "3" reads 365-373, all stored day, month, year. CCN, CTR
	 * and IVC read their preparation flags at 280 and 281; other models read 279 as a code whose
	 * values "1" and "2" pick one line each. The result is always the code and date lines followed
	 * by any non-empty preparation line.
	 */
	private Vector getPresentazione(){
		Vector elements = new Vector();
		String recordR_Q = this.recordR_Q;
		String cfInt = "---";
		String dataImpegno = "---";
		if(!(recordR_Q.substring(263,279).trim().equals(""))  && !(recordR_Q.substring(263,279).trim().equals("0000000000000000"))  && !(recordR_Q.substring(263,279).trim().equals("0")))cfInt = recordR_Q.substring(263,279).trim();
		if(recordR_Q.substring(604,605).trim().equals("1") || recordR_Q.substring(604,605).trim().equals("4"))//ennesima
		{
			if(!(recordR_Q.substring(283,291).trim().equals(""))  && !(recordR_Q.substring(283,291).trim().equals("00000000")) && !(recordR_Q.substring(283,291).trim().equals("0")))dataImpegno = recordR_Q.substring(283,285) + "/" + 
			recordR_Q.substring(285,287) + "/" +
			recordR_Q.substring(287,291);
		}
		else
		{
			if(recordR_Q.substring(604,605).trim().equals("2"))//correttiva nei termini
			{
				if(!(recordR_Q.substring(368,376).trim().equals("")) && !(recordR_Q.substring(368,376).trim().equals("00000000")) && !(recordR_Q.substring(368,376).trim().equals("0")))dataImpegno = recordR_Q.substring(368,370) + "/" + 
				recordR_Q.substring(370,372) + "/" +
				recordR_Q.substring(372,376);
				if(!(recordR_Q.substring(355,380).trim().equals(""))) {
					String impegno = recordR_Q.substring(355,380).trim();
				}
			}
			else
			{
				if(recordR_Q.substring(604,605).trim().equals("3"))
				{
					if(!(recordR_Q.substring(365,373).trim().equals("")) && !(recordR_Q.substring(365,373).trim().equals("00000000")) && !(recordR_Q.substring(365,373).trim().equals("0")))dataImpegno = recordR_Q.substring(365,367) + "/" + 
					recordR_Q.substring(367,369) + "/" +
					recordR_Q.substring(369,373);
					if(!(recordR_Q.substring(355,365).trim().equals(""))) {
						String impegno = recordR_Q.substring(355,365).trim();
					}
				}
			}
		}
		// The preparation wording depends on the model: CCN speaks of the consolidating company,
		// CTR of the interested party, IVC and the rest of the contributor.
		String predisp1 = "";
		String predisp2 = "";
		if(this.recordR_Q.substring(27,30).equals("CCN"))
		{
			if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Comunicazione predisposta dalla consolidante";
			if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Comunicazione predisposta dal soggetto che la trasmette";
		}
		else
		{
			if(this.recordR_Q.substring(27,30).equals("CTR"))
			{
				if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Comunicazione predisposta dal soggetto che la trasmette";
				if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Comunicazione predisposta dall'interessato";
			}
			else
			{
				if(this.recordR_Q.substring(27,30).equals("IVC"))
				{
					if(recordR_Q.substring(280,281).equals("1"))predisp1 = "Dichiarazione predisposta dal contribuente";
					if(recordR_Q.substring(281,282).equals("1"))predisp2 = "Dichiarazione predisposta dal soggetto che la trasmette";
				}
				else
				{
					if(recordR_Q.substring(279,280).equals("1"))predisp1 = "Dichiarazione predisposta dal contribuente";
					if(recordR_Q.substring(279,280).equals("2"))predisp2 = "Dichiarazione predisposta dal soggetto che la trasmette";
				}
			}
		}
		elements.addElement("Codice fiscale dell'intermediario: " + cfInt);
		elements.addElement("Data dell'impegno: " + dataImpegno);
		if(!predisp1.equals(""))elements.addElement(predisp1);
		if(!predisp2.equals(""))elements.addElement(predisp2);
		return elements;
	}



	/**
	 * Variant of getPresentazione for the other layout: intermediary code at 117-133, commitment
	 * code at 54, dates at 177-185, 68-76 or 65-73, and preparation flags at 133 and 134 with
	 * wording for CAP, CCN, CTR and all other models.
	 */
	private Vector getPresentazione_INPDAP(){
		Vector vv=new Vector();
		String codiceFiscaleIntermediario="---", dataImpegno="---";
	   String descrizione1 = "";
	   String descrizione2 = "";
	   String s = recordR_Q;

	   //Recupero del codice fiscale dell'intermediario
	    if (!s.substring(117,133).trim().equals("") && !s.substring(117,133).trim().equals("0000000000000000") && !s.substring(117,133).trim().equals("0")) {
		  codiceFiscaleIntermediario=s.substring(117,133).trim();
	   }

	   //Recupero della data di impegno in funzione dell'impegno selezionato
	   if (s.substring(54,55).trim().equals("1") || s.substring(54,55).trim().equals("4")) {
	      if (!s.substring(177,185).trim().equals("") && !s.substring(177,185).trim().equals("00000000") && !s.substring(177,185).trim().equals("0")) {
			  dataImpegno=s.substring(177,179)+"/"+s.substring(179,181)+"/"+s.substring(181,185);
		   }
	   }
	   else if (s.substring(54,55).trim().equals("2")) {
	     if (!s.substring(68,76).trim().equals("") && !s.substring(68,76).trim().equals("00000000") && !s.substring(68,76).trim().equals("0")) {
			  dataImpegno=s.substring(68,70)+"/"+s.substring(70,72)+"/"+s.substring(72,76);
		   }
	     if (!s.substring(55,80).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(55,80).trim();
	     }
	   }
	   else if (s.substring(54,55).trim().equals("3")) {
	     if (!s.substring(65,73).trim().equals("") && !s.substring(65,73).trim().equals("00000000") && !s.substring(65,73).trim().equals("0")) {
			  dataImpegno=s.substring(65,67)+"/"+s.substring(67,69)+"/"+s.substring(69,73);
		   }
	     if (!s.substring(55,73).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(55,73).trim();
	     }
	   }

	   //Recupero delle tipologie di dichiarazione.
	   if (s.substring(27,30).equals("CAP")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dal contribuente";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	   }
	   else if (s.substring(27,30).equals("CCN")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dalla consolidante";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	   }
	   else if (s.substring(27,30).equals("CTR")) {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Comunicazione predisposta dal soggetto che la trasmette";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Comunicazione predisposta dall'interessato";
		   }
	   }
	   else {
	      if (s.substring(133,134).equals("1")) {
		      descrizione1="Dichiarazione predisposta dal contribuente";
		   }
	      if (s.substring(134,135).equals("1")) {
		      descrizione2="Dichiarazione predisposta dal soggetto che la trasmette";
		   }
	   }

		if(s.substring(188,189).equals("1")){

		}

		vv.addElement("Codice fiscale dell'intermediario: "+codiceFiscaleIntermediario);
		vv.addElement("Data dell'impegno: "+dataImpegno);
		if (!descrizione1.equals("")) {
		   vv.addElement(descrizione1);
		}
		if (!descrizione2.equals("")) {
		   vv.addElement(descrizione2);
		}
		return vv;
}
	/**
	 * UNI variant with the same offsets as getPresentazione, always four lines: code, date, the
	 * preparation text when 279 is "1" or "2" (otherwise a fixed default line) and the
	 * notice-reception answer, "SI" only when getRicezioneAvvisoTelematico returns "1".
	 */
	private Vector getPresentazioneUNI(){
      Vector vv = new Vector();
      String codiceFiscaleIntermediario="---", dataImpegno="---";
      String s = recordR_Q;

      //Recupero del codice fiscale dell'intermediario
      if (!s.substring(263,279).trim().equals("")
        	&& !s.substring(263,279).trim().equals("0000000000000000")
	        && !s.substring(263,279).trim().equals("0")) {
         codiceFiscaleIntermediario=s.substring(263,279).trim();
      }

     	//Recupero della data di impegno in funzione dell'impegno selezionato
      if (s.substring(604,605).trim().equals("1") || s.substring(604,605).trim().equals("4")) {
         if (!s.substring(283,291).trim().equals("") && !s.substring(283,291).trim().equals("00000000") && !s.substring(283,291).trim().equals("0")) {
	         dataImpegno=s.substring(283,285)+"/"+s.substring(285,287)+"/"+s.substring(287,291);
	        }
		}
      else if (s.substring(604,605).trim().equals("2")) {
         if (!s.substring(368,376).trim().equals("") && !s.substring(368,376).trim().equals("00000000") && !s.substring(368,376).trim().equals("0")) {
	         dataImpegno=s.substring(368,370)+"/"+s.substring(370,372)+"/"+s.substring(372,376);
	        }
	      if (!s.substring(355,380).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(355,380).trim();
	      }
		}
      else if (s.substring(604,605).trim().equals("3")) {
         if (!s.substring(365,373).trim().equals("") && !s.substring(365,373).trim().equals("00000000") && !s.substring(365,373).trim().equals("0")) {
	         dataImpegno=s.substring(365,367)+"/"+s.substring(367,369)+"/"+s.substring(369,373);
	        }
	      if (!s.substring(355,365).trim().equals("")) {
			  String impegnoTrasmissione = s.substring(355,365).trim();
	      }
      }

      //Recupero della ricezione dell'avviso telematico
      String richiestaAvvisoTelematico="Impegno a presentare in via telematica la dichiarazione:--";
	   String ricezioneAvvisoTelematico="NO";
	   // The reception answer is independent of the preparation code read just below.
	   if (getRicezioneAvvisoTelematico().equals("1")) {
	   	ricezioneAvvisoTelematico="SI";
	   }

      //Recupero delle tipologie di dichiarazione.
      if (s.substring(279,280).equals("1")) {
      	richiestaAvvisoTelematico="Dichiarazione predisposta dal contribuente";
      }
      if (s.substring(279,280).equals("2")) {
      	richiestaAvvisoTelematico="Dichiarazione predisposta dal soggetto che la trasmette";
      }

      vv.addElement("Codice fiscale dell'intermediario: "+codiceFiscaleIntermediario);
      vv.addElement("Data dell'impegno: "+dataImpegno);
      vv.addElement(richiestaAvvisoTelematico);
      vv.addElement("Ricezione avviso telematico: "+ricezioneAvvisoTelematico);
      return vv;
	}
	/**
	 * Three untrimmed characters at recordP 161-164.
	 */
	private String getProgDelegato(){
		String s="";
		return recordP.substring(161,164);
	}
	/**
	 * Three untrimmed characters at recordP 79-82.
	 */
	private String getProgUtente(){
		String s="";
		return recordP.substring(79,82);
	}
	/**
	 * Protocol line: the first 17 characters, whose first six are shown as day/month/20 plus year
	 * after reading them as two-digit year, month and day, followed by the progressive at 32-38.
	 * Only R records get the progressive and date; Q records return the bare protocol.
	 */
	private String getProtocollo(){
		String s="";
		String protocollo=recordR_Q.substring(0,17);
		String progressivo=recordR_Q.substring(32,38);
		String data="";
		data = protocollo.substring(4,6)+"/"+protocollo.substring(2,4)+"/20"+protocollo.substring(0,2);
		// The verb is "trasmessa" for commitment codes 2, 3 or 4 (read at 54 for models starting
		// with INP, at 604 otherwise) and "presentata" for any other value.
		if (recordR_Q.substring(17,18).equals("R")){
			if (recordR_Q.substring(27,30).toUpperCase().startsWith("INP")){
				//se trasmessa
				if (recordR_Q.substring(54,55).trim().equals("2") || recordR_Q.substring(54,55).trim().equals("3") || recordR_Q.substring(54,55).trim().equals("4"))
					s=protocollo+" - "+progressivo+"  trasmessa il "+data;
				else
					s=protocollo+" - "+progressivo+"  presentata il "+data;

			}
			else{
				if (recordR_Q.substring(604,605).trim().equals("2") || recordR_Q.substring(604,605).trim().equals("3") || recordR_Q.substring(604,605).trim().equals("4"))
					s = protocollo+" - "+progressivo+"  trasmessa il "+data;

					else s=protocollo+" - "+progressivo+"  presentata il "+data;

		   }
		}
		else s=protocollo;



		return s;
	}
	/**
	 * Lists the quadri flagged in the record for table tc. leggiQuadri first reloads
	 * tabellaQuadri; each entry holds a four-digit start offset, a four-digit end offset and a
	 * description, and the entry is listed when the record slice between the offsets, trimmed,
	 * equals "1". Descriptions are joined, each followed by a space. A missing table file yields
	 * "".
	 */
	private String getQuadri(String tc){
      String s = "";
      leggiQuadri(tc);
      int primo = 0;
      int ultimo = 0;
      String descrizioneAbilitazione = "";
      String descrizioneQuadro = "";
      String prefisso = "";
      boolean cQuadroMarked = false;
      for (int i = 0; i < tabellaQuadri.size(); i++) {
	        String s1 = tabellaQuadri.elementAt(i).toString();
	        // A table line whose first eight characters are not digits throws
	        // NumberFormatException here.
	        primo = Integer.valueOf(s1.substring(0, 4)).intValue();
	        ultimo = Integer.valueOf(s1.substring(4, 8)).intValue();
	        if (recordR_Q.substring(primo, ultimo).trim().equals("1")) {
		         prefisso = "";
		         if (recordR_Q.substring(27, 30).equals("730")) {
			          descrizioneQuadro = s1.substring(8, s1.length() - 1);
			          // For 730 the last description character is a class letter that is removed;
			          // the first entry with class "C" gets a "$" prefix, and entries starting
			          // with H are left out.
			          if (s1.substring(s1.length() - 1).equals("C") && !cQuadroMarked) {
			             prefisso = "$";
			             cQuadroMarked = true;
			          }
	          }
	          else {
	            descrizioneQuadro = s1.substring(8);
	          }
	          // nel 730 il quadro H non viene riportato
	          if (recordR_Q.substring(27, 30).equals("730") && descrizioneQuadro.trim().startsWith("H")) {
		          System.out.println("presensa quadro H impostato : <" + descrizioneQuadro + ">. Il quadro viene eliminato.");
	          }
	          else {
	            s = s + prefisso + descrizioneQuadro + " ";
	          }
	      }
      }

      return s;
}
/**
 * "Quadri IRAP presenti" when the flag at 602 is "1" or "2", otherwise "Quadri IRAP assenti".
 */
private String getQuadri_IRAP(){
	//legge i quadri IRAP
	String
	s="Quadri IRAP assenti";
   if (recordR_Q.substring(602,603).equals("1") || recordR_Q.substring(602,603).equals("2"))
      s="Quadri IRAP presenti";
   return s;
	}
	/**
	 * Same table walk as getQuadri, but every entry whose slice is not exactly "0" after trimming
	 * is listed as description, colon and the raw slice, for example "RA:2 "; a blank slice is
	 * listed too, with its blank value.
	 */
	private String getQuadriUNI(String tc){
      String s = "";
      leggiQuadri(tc);
      int primo = 0;
      int ultimo = 0;
      String descrizioneAbilitazione = "";
      String descrizioneQuadro = "";
      String prefisso = "";
      for (int i = 0; i < tabellaQuadri.size(); i++) {
	        String s1 = tabellaQuadri.elementAt(i).toString();
	        primo = Integer.valueOf(s1.substring(0, 4)).intValue();
	        ultimo = Integer.valueOf(s1.substring(4, 8)).intValue();
	        if (!recordR_Q.substring(primo, ultimo).trim().equals("0")) {
		         prefisso = "";
		         descrizioneQuadro = s1.substring(8);
		         s = s + prefisso + descrizioneQuadro + ":" + recordR_Q.substring(primo, ultimo) + " ";

	      }
      }

      return s;
	}
	/**
	 * "Quadro AC presente" when the flag at 598 is "1" or "2", otherwise "Quadro AC assente".
	 */
	private String getQuadro_AC(){
	   String s="Quadro AC assente";
	   if (recordR_Q.substring(598,599).equals("1") || recordR_Q.substring(598,599).equals("2"))
	      s="Quadro AC presente";
	      return s;
	}
	/**
	 * "SI" only when the flag at 91 is "1".
	 */
	private String getQuadro_SO(){
	   //SO
	   String s="Casella quadro SO: NO";
	   if (recordR_Q.substring(91,92).equals("1"))
	      s="Casella quadro SO: SI";
	      return s;
	}
	/**
	 * "Quadro VO presente" when the flag at 597 is "1" or "2", otherwise "Quadro VO assente".
	 */
	private String getQuadro_VO(){
	   //VO
	   String s="Quadro VO assente";
	   if (recordR_Q.substring(597,598).equals("1") || recordR_Q.substring(597,598).equals("2"))
	      s="Quadro VO presente";
	      return s;
	}
	/**
	 * Reads two 40-character blocks at 1158 and 1198; a block whose type character is blank or "0"
	 * is skipped. Layout: type 1, date 8 (day, month, year), number 6, article 6 plus suffix 6,
	 * comma 6 plus suffix 6, letter 1. Each shown block adds "AS1" or "AS2" and two lines, and the
	 * second block is preceded by a blank line.
	 */
	private Vector getQuadroAS_sezione1(){
      String
        tipologia = "",
        data = "",
        articolo = "",
        comma = "",
        lettera = "---",
        numero = "";
      int i = 1158;
      String interoRecord = recordR_Q.substring(i, i + 40);
      Vector vTemp = new Vector();
		for	 (int h = 0; h < 2; h++) {
         if (h > 0) {
	         interoRecord = recordR_Q.substring(i, i + 40);
	         }
         if (!interoRecord.substring(0, 1).trim().equals("")
        	 	&& !interoRecord.substring(0, 1).trim().equals("0")) {
	         if (h > 0) {
	           	vTemp.addElement(" ");
	           }
          tipologia = interoRecord.substring(0, 1).trim();
          data = interoRecord.substring(1, 3)
              + "/" + interoRecord.substring(3, 5)
                  + "/" + interoRecord.substring(5, 9);
          String numero_s = interoRecord.substring(9, 15).trim();
          // Number, article and comma pass through Integer.valueOf, so leading zeros vanish, as
          // article "000012" with suffix "BIS" prints "12-BIS"; a blank one of these fields throws
          // NumberFormatException.
          numero = Integer.valueOf(numero_s).intValue() + "";
          String s5 = interoRecord.substring(15, 21).trim();
          articolo = Integer.valueOf(s5).intValue() + "";
          if (!interoRecord.substring(21, 27).trim().equals("") && !interoRecord.substring(21, 27)
                  .trim().equals("0")) {
	            articolo = interoRecord.substring(21, 27).trim();
	            articolo = Integer.valueOf(s5).intValue() + "-" + articolo;
	         }
	     	String s7 = interoRecord.substring(27, 33).trim();
	        comma = Integer.valueOf(s7).intValue() + "";
	        if (!interoRecord.substring(33, 39).trim().equals("") && !interoRecord.substring(33, 39)
                  .trim().equals("0")) {
	         	comma = interoRecord.substring(33, 39).trim();
	         	comma = Integer.valueOf(s7).intValue() + "-" + comma;
	         }
	        	lettera = "---";
	        	if (!interoRecord.substring(39, 40).trim().equals("")) {
	           lettera = interoRecord.substring(39, 40).trim();
		      }
         vTemp.addElement("AS" + (h + 1));
	      vTemp.addElement("Tipologia: " + tipologia + "   " + "Data: " + data);
         vTemp.addElement("Num. " + numero + "  " + "Art. " + articolo
                 + "  " + "Comma " + comma + "  " + "Lett. " + lettera);
      }

      i += 40;
      }

    return vTemp;
	}

	/**
	 * Representative box: code at 230-246 and name at 306-366; returns two lines, name first, then
	 * the code, which shows "---" only when blank.
	 */
	private Vector getRappr(){
	   String cognome = "", nome = "";
	   String s = recordR_Q;
	   String cop = "";
	   cop = s.substring(230, 246).trim();
	   nome = s.substring(306, 366);
	   String sRappresentante = "";
	   String intestazione = "";
	   String rifiscale = "---";
	   sRappresentante = "---";
	   if (cop.trim().equals("") && nome.trim().equals("")) {
	   	intestazione = "Cognome e nome  : ";
	   }
	   else {
	      if (!cop.trim().equals("")) {
	      	rifiscale = cop;
	      }
	      if (!nome.trim().equals("")) {
		      sRappresentante = nome;
		   }
	      // A 16-character code splits the name at 24 into surname and given name under "Cognome e
	      // nome"; any other length uses "Denominazione" and the trimmed name.
	      if (cop.trim().length() == 16) {
		      if (!nome.trim().equals("")) {
		      	 cognome = nome.substring(0, 24).trim();
		      	 nome = nome.substring(24).trim();
		      	 sRappresentante = cognome + " " + nome;
			  }
	       intestazione = "Cognome e nome  : ";
	      }
	      if (cop.trim().length() != 16) {
		      intestazione = "Denominazione   : ";
		      if (!nome.trim().equals("")) {
		      	sRappresentante = nome.trim();
		      }
		   }
		}
		intestazione = intestazione + controllaStringa(sRappresentante);

		String codiceCarica = s.substring(366, 368);
		  Vector vv=new Vector();
		  vv.addElement(intestazione);
		  vv.addElement("Codice fiscale  : "+rifiscale);
		return vv;
	}
/**
 * Trimmed character at 282; getPresentazioneUNI compares it with "1".
 */
public String getRicezioneAvvisoTelematico(){
	   String s="";
	   s=recordR_Q.substring(282,283).trim();
	   return s;
	}
	/**
	 * Two trimmed twenty-character fields at recordP 573-593 and 593-613, always two elements.
	 */
	private Vector getRiscontroDich(){
	   String s1=recordP.substring(573,593).trim();
	   String s2=recordP.substring(593,613).trim();
	   Vector vv =new Vector();
	   vv.addElement(s1);
	   vv.addElement(s2);
	   return vv;
	}
	/**
	 * Two trimmed twenty-character fields at recordP 613-633 and 633-653, always two elements.
	 */
	private Vector getRiscontroRic(){
	   String s1=recordP.substring(613,633).trim();
	   String s2=recordP.substring(633,653).trim();
	   Vector vv =new Vector();
	   vv.addElement(s1);
	   vv.addElement(s2);
	   return vv;
	}
/**
 * Eight-per-mille destination for the layout with flags at 1892-1898 and gate at 1900; the first
 * flag equal to "1" wins, in the same order as the CONF_ labels. Called by getSceltaInternet_old
 * for models other than 730.
 */
private String getScelta () {
      // Ritorna la destinazione dell'otto per mille
      String scelta = "non espressa";
      String s1 = "";
      if (recordR_Q.substring(1900, 1901).equals("0")) {
	       if (recordR_Q.substring(1892, 1893).equals("1")) {
		        s1 = "Stato";
		     } else if (recordR_Q.substring(1893, 1894).equals("1")) {
		       s1 = "Chiesa cattolica";
		     } else if (recordR_Q.substring(1894, 1895).equals("1")) {
		       s1 = "Unione Chiese cristiane avventiste del 7mo giorno";
		     } else if (recordR_Q.substring(1895, 1896).equals("1")) {
		       s1 = "Assemblee di Dio in Italia";
		     } else if (recordR_Q.substring(1896, 1897).equals("1")) {
		       s1 = "Unione delle Chiese Metodiste e Valdesi";
		     } else if (recordR_Q.substring(1897, 1898).equals("1")) {
		       s1 = "Chiesa Evangelica Luterana in Italia";
		     } else if (recordR_Q.substring(1898, 1899).equals("1")) {
		       s1 = "Unione Comunita' Ebraiche Italiane";
		     }
	  }
	  // Unlike the eight-per-mille getters, this condensed rule also includes Q20.
	  if (recordP.substring(60, 63).equals("X10") || recordP.substring(60, 63).equals("Q20") || recordP.substring(145, 161).trim().startsWith("2000") || tipoChiamata.equals("E")) {
  	  	if (!s1.trim().equals("")) {
         	scelta = "espressa";
  	  	}
      	else {
   			scelta = "non espressa";
  	  	}
   }
   else {
  	  if (!s1.trim().equals("")) {
   			scelta = s1;
  	  }
   }

   return scelta;
}
  /**
   * For 730 and UNI models: eight-per-mille title and the declarant's choice, then the
   * five-per-mille title and choice. 730 labels lines DICHIARANTE and CONIUGE; UNI prints the
   * choice without a label. Other models get an empty Vector. Titles use strong tags for "I" and
   * "~2"/"~1" otherwise, "P" included.
   */
  private Vector getScelta_DaUfficio() {
    String fontIni = "~2";
    String fontfin = "~1";
    String a_capo = "\n";
		if (tipoChiamata.equals("I")){
     fontIni = "<strong>";
    	fontfin = "</strong>";
    	a_capo = "<br>";
		}
		String linea1 = "    DICHIARANTE: ";
      String linea2 = "    CONIUGE    : ";
    	String titoloSecondoRigo = fontIni+"SCELTA PER LA DESTINAZIONE "+fontfin;
      String titoloPrimoRigo = fontIni+"DELL'OTTO PER MILLE "+fontfin;
      Vector vv = new Vector();

	   String titoloSecondoRigo1=fontIni+"SCELTA PER LA DESTINAZIONE "+fontfin;
  	   String titoloPrimoRigo1=fontIni+"DEL CINQUE PER MILLE "+fontfin;
	   String titoloTerzoRigo1=fontIni+"DELL'IRPEF"+fontfin;

	   String titoloTerzoRigo = fontIni+"DELL'IRPEF"+fontfin;
	   String temp = "";
	   if (recordR_Q.substring(27, 30).equals("730")) {
	   	linea1 = get8XMilleDichiarante();
	   	vv.addElement(a_capo + a_capo + titoloSecondoRigo + titoloPrimoRigo + titoloTerzoRigo);
	   	vv.addElement(a_capo + "    DICHIARANTE: " + linea1);
	   	// The spouse line appears only when the flag at 247 is "1", in both the eight- and
	   	// five-per-mille parts.
	   	if (recordR_Q.substring(247, 248).equals("1")) {
	   		temp = get8XMilleConiuge();
	   		vv.addElement(a_capo + "    CONIUGE    : " + temp);
	   	}
	   	vv.addElement(a_capo + " ");


	   	linea1 = get5XMilleDichiarante();
	   	vv.addElement(a_capo + " " + a_capo + titoloSecondoRigo1 + titoloPrimoRigo1 + titoloTerzoRigo1);
	   	vv.addElement(a_capo + "    DICHIARANTE: " + linea1);
	   	if (recordR_Q.substring(247, 248).equals("1")) {
	   		temp = get5XMilleConiuge();
	   		vv.addElement(a_capo + "    CONIUGE    : " + temp);
	   	}
	    	}
    	if (recordR_Q.substring(27, 30).equals("UNI")) {
	   	linea1 = get8XMilleDichiarante();
	   	vv.addElement(a_capo + a_capo + titoloSecondoRigo + titoloPrimoRigo + titoloTerzoRigo);
	   	vv.addElement(a_capo + linea1);
	   	vv.addElement(a_capo + " ");


	   	linea1 = get5XMilleDichiarante();
	   	vv.addElement(a_capo + " " + a_capo + titoloSecondoRigo1 + titoloPrimoRigo1 + titoloTerzoRigo1);
	   	vv.addElement(a_capo + linea1);
	    	}

		return vv;
  }

	/**
	 * Five-per-mille reading for the layout with beneficiary codes at 1901-1912, 1917-1928 and
	 * 1928-1939, gate at 1916 and choice flags from 1912. Outside the condensed rule (X10, Q20, a
	 * "2000" delegate code or style "E") the text names the entity and its beneficiary code after
	 * "DICHIARANTE  -  "; inside it, only whether the choice was made. Called by
	 * getSceltaInternet_old.
	 */
	private String getScelta5XMille() {
		String sceltaPer5Xmille = "non espressa";
		String enteScelto = "";
		String codFisEnte = "";
		String codFis730 = "";
		String codFisIntern = "";
		String codFisConProc = "";
		String codFisRicerProm = "";
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) videoA_capo = "<br>";  // internet
		if (tipoChiamata.equals("P")) videoA_capo = "\n";
		if (!recordR_Q.substring(1901,1912).equals("00000000000") &&
			!recordR_Q.substring(1901,1912).trim().equals("")) {
			if (!recordR_Q.substring(1901,1912).trim().equals("0"))
				codFis730 = recordR_Q.substring(1901,1912);
		}  	
		if (!recordR_Q.substring(1917,1928).equals("00000000000") &&
			!recordR_Q.substring(1917,1928).trim().equals("")) {
			if (!recordR_Q.substring(1917,1928).trim().equals("0"))
				codFisIntern = recordR_Q.substring(1917,1928);
		}  		
		if (!recordR_Q.substring(1928,1939).equals("00000000000") &&
			!recordR_Q.substring(1928,1939).trim().equals("")) {
			if (!recordR_Q.substring(1928,1939).trim().equals("0"))
				codFisConProc = recordR_Q.substring(1928,1939);
		}  	
		if (!recordR_Q.substring(1928,1939).equals("00000000000") &&
			!recordR_Q.substring(1928,1939).trim().equals("")) {
			if (!recordR_Q.substring(1928,1939).trim().equals("0"))
			codFisRicerProm = recordR_Q.substring(1928,1939);
		}  	
		
		// A choice is read only when the gate character is "0"; each branch pairs the entity text
		// with the beneficiary code read above.
		if (recordR_Q.substring(1916,1917).equals("0")) {
			if (recordR_Q.substring(1912,1913).equals("1")) {
				codFisEnte = codFis730;
				enteScelto = "Sostegno delle organizzazioni non lucrative di utilita' sociale, "+
						     videoA_capo +
						     "delle associazioni di promozione sociale e delle associazioni riconosciute"; 
			} else if (recordR_Q.substring(1913,1914).equals("1")) {
				codFisEnte = codFisIntern; 
				enteScelto = "Finanziamento agli enti della ricerca scientifica e della Universita'";
			} else if (recordR_Q.substring(1914,1915).equals("1")) {
				codFisEnte = codFisConProc; 
				enteScelto = "Finanziamento agli enti della ricerca sanitaria";
			} else if (recordR_Q.substring(1914,1915).equals("1")) {
				codFisEnte = codFisRicerProm; 
				enteScelto = "Sostegno alle associazioni sportive dilettantistiche in possesso "+videoA_capo +
							 "del riconoscimento ai fini sportivi rilasciato dal CONI a norma "+videoA_capo +
							 "di legge";
			}
		}
		// Provvedimento diverso da "X10" e "Q20", codice legge che non inizia con "2000"
		// e chiamata non di tipo "E": si riportano ente scelto e codice fiscale del beneficiario
		if (!recordP.substring(60,63).equals("X10") &&
			!recordP.substring(60,63).equals("Q20") &&
			!recordP.substring(145,161).trim().startsWith("2000") &&
			!tipoChiamata.equals("E") ) {
			if (!enteScelto.trim().equals("")) {
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  "+
								   enteScelto +
								   videoA_capo +
								   " " + videoA_capo + 
					               "Codice fiscale del beneficiario: "+codFisEnte; 
			}
		} else { 		
			// si indica solo se la scelta e' stata espressa
			if (!enteScelto.trim().equals("")) {
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  espressa";
			} else {
				// preferenza non indicata
				sceltaPer5Xmille = videoA_capo+"DICHIARANTE  -  non espressa";
			}
		}
 
		return sceltaPer5Xmille;
	}
	/**
	 * Same flags and order as getScelta, but its condensed rule leaves out Q20, like the
	 * eight-per-mille getters.
	 */
	private String getScelta730() {
		String sceltaPer730 = "non espressa";
		String enteScelto = "";
		if (recordR_Q.substring(1900,1901).equals("0")) {		
			if (recordR_Q.substring(1892,1893).equals("1")) {
				enteScelto = "Stato";
			} else if (recordR_Q.substring(1893,1894).equals("1")) {
				enteScelto = "Chiesa cattolica";
			} else if (recordR_Q.substring(1894,1895).equals("1")) {
				enteScelto = "Unione Chiese cristiane avventiste del 7mo giorno";
			} else if (recordR_Q.substring(1895,1896).equals("1")) {
				enteScelto = "Assemblee di Dio in Italia";
			} else if (recordR_Q.substring(1896,1897).equals("1")) {
				enteScelto = "Unione delle Chiese Metodiste e Valdesi";
			} else if (recordR_Q.substring(1897,1898).equals("1")) {
				enteScelto = "Chiesa Evangelica Luterana in Italia";
			} else if (recordR_Q.substring(1898,1899).equals("1")) {
				enteScelto = "Unione Comunita' Ebraiche Italiane";
			}
		}
		// Provvedimento diverso da "X10", codice legge che non inizia con "2000"
		// e chiamata non di tipo "E": si riporta l'ente scelto
		if (!recordP.substring(60,63).equals("X10") &&
			!recordP.substring(145,161).trim().startsWith("2000") &&
			!tipoChiamata.equals("E")) {
			if (!enteScelto.trim().equals("")) {
				sceltaPer730 = enteScelto;
			}
		} else { 		
			// si indica solo se la scelta e' stata espressa
			if (!enteScelto.trim().equals("")) {
				sceltaPer730 = "espressa";
			} else {
				// preferenza non indicata
				sceltaPer730 = "non espressa";
			}
		}
		return sceltaPer730;
	}
	
	/**
	 * Six lines in fixed order: eight-per-mille title and the declarant's choice, five-per-mille
	 * title and choice, then a two-line privacy note. Each line starts with the style's line
	 * break; titles use strong tags for "I" and "~2"/"~1" print markers otherwise. Spouse choices
	 * are not included.
	 */
	private Vector getSceltaInternet() {
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "\n";
		if (tipoChiamata.equals("I")) {
			finelinea = "<br>";  // internet
			incomin1 = "<strong>";
			incomin2 = "</strong>";
		} else {
			incomin1 = "~2"; // stampante grande+grassetto
			incomin2 = "~1"; // stampante formato normale
		}
		// CRLF is two line breaks, so the first title is preceded by a blank line.
		String CRLF = finelinea + finelinea;

		String testoScelta;
		
		// 8 Xmille
		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		String testoScelta0 = get8XMilleDichiarante();
		
		Vector righe = new Vector();
		testoScelta = CRLF + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = get5XMilleDichiarante();
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		
		
		
		testoScelta = finelinea+" "+finelinea+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ";
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.";
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}	
	/**
	 * Same first four lines as getSceltaInternet but always in HTML, whatever tipoChiamata holds,
	 * and without the privacy note.
	 */
	private Vector getSceltaInternet_daSCE() {  // caso di ricevute da SCE	
		// 8 Xmille per ricevuta SCE		
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "<br>";   // internet
		incomin1 = "<strong>";
		incomin2 = "</strong>";
		String testoScelta; // 8 Xmille

		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		String testoScelta0 = get8XMilleDichiarante();
		
		Vector righe = new Vector();
		testoScelta = finelinea + finelinea + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = get5XMilleDichiarante();
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}
	/**
	 * Same layout as getSceltaInternet, with the choices taken from getScelta730 for 730 models or
	 * getScelta otherwise, and from getScelta5XMille.
	 */
	private Vector getSceltaInternet_old() {
		String incomin1 = "";
		String incomin2 = "";
		String finelinea = "\n";
		if (tipoChiamata.equals("I")) {
			finelinea = "<br>";  // internet
			incomin1 = "<strong>";
			incomin2 = "</strong>";
		} else {
			incomin1 = "~2"; // stampante grande+grassetto
			incomin2 = "~1"; // stampante formato normale
		}
		String CRLF = finelinea + finelinea;
		
		String idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		String idScelta2 = incomin1+"DELL'OTTO PER MILLE "+incomin2;
		String idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		
		String testoScelta0 = "";	
		if (recordR_Q.substring(27,30).equals("730")) {
			testoScelta0 = getScelta730(); 
		} else {
			testoScelta0 = getScelta();
		}
		Vector righe = new Vector();
		String testoScelta = CRLF + idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));
		
		// 5 Xmille

		idScelta1 = incomin1+"SCELTA PER LA DESTINAZIONE "+incomin2;
		idScelta2 = incomin1+"DEL CINQUE PER MILLE "+incomin2;
		idScelta3 = incomin1+"DELL'IRPEF"+incomin2;
		testoScelta0 = getScelta5XMille();
		testoScelta = finelinea+" "+finelinea+idScelta1 + idScelta2 + idScelta3;
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea + testoScelta0;
		righe.addElement(String.valueOf(testoScelta));

		
		
		
		testoScelta = finelinea+" "+finelinea+"Nel caso in cui si rendesse necessario esibire a terzi il contenuto della presente ";
		righe.addElement(String.valueOf(testoScelta));
		testoScelta = finelinea+"ricevuta si suggerisce, a tutela della Sua riservatezza, di trattenere questa sezione.";
		righe.addElement(String.valueOf(testoScelta));

		return righe;
	}	
	/**
	 * Service-office box: code at 463-474, name at 488-548, MEF code at 481-488 and the other code
	 * at 474-481, each "---" when empty; a name over 39 characters wraps as in
	 * getAmministrazioneDichiarante.
	 */
	private Vector getSedeServizio() {

		String codFisSede = "---";
		String denomSede = "---";
		String codiceSedeMef = "---";
		String codInpdap = "---";
				
		if (!recordR_Q.substring(463,474).trim().equals("") && !recordR_Q.substring(463,474).trim().equals("0")) codFisSede = recordR_Q.substring(463,474).trim();
		if (!recordR_Q.substring(488,548).trim().equals("")) denomSede = recordR_Q.substring(488,548).trim();
		if (!recordR_Q.substring(481,488).trim().equals("") && !recordR_Q.substring(481,488).trim().equals("0")) codiceSedeMef = recordR_Q.substring(481,488).trim();
		if (!recordR_Q.substring(474,481).trim().equals("") && !recordR_Q.substring(474,481).trim().equals("0")) codInpdap = recordR_Q.substring(474,481).trim();
		
		Vector righe = new Vector();
		Vector parts = new Vector();
		
		// denom
		if (denomSede.length() > 39) {
			// aggiustaDenom is called only for names over 39 characters, so parts always holds at
			// least one element before elementAt(0).
			parts = aggiustaDenom(denomSede, 39);			
		} else {
			parts.addElement(String.valueOf(denomSede));
		}
		String testo = "Denominazione  : "+ parts.elementAt(0);
		righe.addElement(String.valueOf(testo));
		if (parts.size() > 1) {
			testo = "                 "+ parts.elementAt(1);
			righe.addElement(String.valueOf(testo));			
		}
		
		// cf
		testo = "Codice fiscale : "+ codFisSede;
		righe.addElement(String.valueOf(testo));

		// Codice INPDAP
		testo = "Codice INPDAP  : "+ codInpdap;
		righe.addElement(String.valueOf(testo));

		// Codice MEF
		testo = "Codice MEF     : "+ codiceSedeMef;
		righe.addElement(String.valueOf(testo));
		
		return righe;		
	}	
	
	/**
	 * Collects notice lines, each starting with "- " or a line break. Some depend on the model
	 * (730 joint return and exemptions, UNI document check, U sector studies, five-per-mille
	 * anomaly for UNI or 730); others apply to all models (non-conformity, confirmation,
	 * experimental, format and protocol errors, partial supply). IVA models always get the VAT
	 * credit reminder. Domicile elections on the listed models add a notice when the protocol
	 * number exceeds a threshold, and 77S models get controllaSostitutiva's text when not blank.
	 */
	private Vector getSegnal() {
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) {
			videoA_capo = "<br>";  // internet
		}
		Vector segnalaz = new Vector(); 
		String tipoModel = recordR_Q;
		
        // The 730 notices about the 730/4 data read "2" at 2306, the value getMod730_4 does not
        // treat as presence.
        if (tipoModel.substring(27,30).startsWith("730")) {
			if (tipoModel.substring(2167,2168).equals("1") ) {
				segnalaz.addElement(String.valueOf("- dichiarazione congiunta"));
			}
			if (this.recordR_Q.substring(2306,2307).equals("2") ) {
				segnalaz.addElement(String.valueOf("- casella assenza dati modello 730/4 impostata per assenza importi "+videoA_capo +
						"  da conguagliare a cura del sostituto d'imposta"));
			}
			if (tipoModel.substring(2304,2305).equals("1") ) {
				segnalaz.addElement(String.valueOf("- dichiarante esonerato dal presentare la dichiarazione e senza interesse a presentarla"));
			}
			if (tipoModel.substring(2305,2306).equals("1") ) {
				segnalaz.addElement(String.valueOf("- coniuge esonerato dal presentare la dichiarazione e senza interesse a presentarla"));
			}
			if (tipoModel.substring(2307,2308).equals("1") && tipoModel.substring(17,18).equals("R")) {
				segnalaz.addElement(String.valueOf("- codice fiscale del rappesentante, tutore o altro confermato"));
			}			
        }
        if (tipoModel.substring(27,30).startsWith("UNI") &&
        	tipoModel.substring(2125,2126).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione oggetto di controllo dei documenti esibiti"));
        }
        if (tipoModel.substring(27,30).startsWith("U") &&
            	tipoModel.substring(2126,2127).equals("1")) {
    			segnalaz.addElement(String.valueOf("- non risulta inviato  il modello per la comunicazione dei dati rilevanti ai fini "+videoA_capo +
    			                   "  della presentazione degli studi di settore"));
        }

    	// segnalazioni relative alla scelta per la destinazione del 5xmille
        if ( (tipoModel.substring(27,30).startsWith("UNI") ||
        	  tipoModel.substring(27,30).startsWith("730")) &&
        	tipoModel.substring(2122,2123).equals("1")) {
        	String messaggio = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+videoA_capo +
                    "  del codice fiscale dell'ente beneficiario da parte del dichiarante";
        	// When the flag at 2121 is anything but "0" the anomaly message also mentions the
        	// spouse.
        	if (!tipoModel.substring(2121,2122).equals("0")) {
            	messaggio = "- scelta per la destinazione del cinque per mille: presenza di anomalia nell'indicazione "+videoA_capo +
                    "  del codice fiscale dell'ente beneficiario da parte del dichiarante" +
                    " e/coniuge";         		
        	}	
        	
			segnalaz.addElement(String.valueOf(messaggio));
        }
        
        
		// Non-conformity applies to records with the flag at 1807, or to any Q record; the
		// confirmed wording wins when 74 is "1", and a Q record with neither flag adds nothing
		// here.
		if (tipoModel.substring(1807,1808).equals("1") || tipoModel.substring(17,18).equals("Q") ) {
			if (tipoModel.substring(74,75).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche anche se confermata dall'utente"));
			} else if (tipoModel.substring(1807,1808).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche"));
			}    			
		}
		// The confirmation and confirmed-code notices are printed only for R records.
		if (tipoModel.substring(74,75).equals("1") && tipoModel.substring(17,18).equals("R")) {
			segnalaz.addElement(String.valueOf("- dichiarazione confermata"));
		}
		if (tipoModel.substring(258,259).equals("1") && tipoModel.substring(17,18).equals("R") &&
			!tipoModel.substring(27,30).startsWith("730")) {
			segnalaz.addElement(String.valueOf("- codice fiscale del rappesentante, tutore o altro confermato"));
		}			
		if ( ( tipoModel.substring(27,30).startsWith("UNI") ||
			   tipoModel.substring(27,30).startsWith("IRA") ) &&
			   tipoModel.substring(2123,2124).equals("1") ) {
			segnalaz.addElement(String.valueOf("- dichiarazione presentata da soggetto non residente"));
		}			
		if (tipoModel.substring(615,616).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione trasmessa in via sperimentale"));
		}
		if (tipoModel.substring(1885,1886).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con formato errato"));
		}			
		
		if (tipoModel.substring(1888,1889).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con il modello contenuto nel protocollo errato"));
		}			
		if (tipoModel.substring(1886,1887).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con incoerenza nei dati dichiarati"));
		}	
		if (tipoModel.substring(1887,1888).equals("1")) {
			segnalaz.addElement(String.valueOf("- comunicazione situazioni particolari"));
		}
		if (tipoModel.substring(1889,1890).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione smarrita"));
		}			
		if (tipoModel.substring(614,615).equals("1")) {
			segnalaz.addElement(String.valueOf(videoA_capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+videoA_capo +
			" dichiarazione suddivisa in piu' parti."+videoA_capo+
			" La presente ricevuta si riferisce alla fornitura n. "+this.allineaNumero(this.recordP.substring(445,449).trim(), 8).trim()+"."));
		}
		
		int data_prot_num = 0;
		String data_prot = tipoModel.substring(0,6);
		// The first six characters of the protocol, which getProtocollo shows as year, month and
		// day, are parsed as one integer; non-numeric content throws NumberFormatException, and
		// the thresholds below compare against this number.
		data_prot_num = Integer.valueOf(data_prot).intValue();
		System.out.println("data_prot_num: "+data_prot_num); 
		// The credit reminder is added for every IVA model; the second IVA paragraph depends on
		// the protocol number being below the threshold.
		if ( tipoModel.substring(27,30).startsWith("IVA") ) {
			segnalaz.addElement("\nSi ricorda che l'utilizzo in compensazione dei crediti IVA e' oggetto di specifici "+
					"\n"+
					"controlli finalizzati alla verifica del rispetto dei requisiti previsti dall'art.10 "+
					"\n"+
					"del decreto legge n.78 del 2009.");
			
			// controllare data presentazione per comunicazione dati IVA non obbligatoria
			if (data_prot_num < 100302 ) {
				segnalaz.addElement("\nInoltre, si fa presente, che ai sensi dell'art.8-bis del D.P.R. n.322/1998, la "+
						"\n"+
						"presentazione della dichiarazione IVA entro il mese di febbraio esonera dalla "+
						"\n"+
						"presentazione della comunicazione dati IVA.");				
			}
			
		}
		

		// Elezione di domicilio indicata in dichiarazioni con data di protocollo successiva
		// a 100708: si considera come non effettuata
		if (tipoModel.substring(27,30).startsWith("730") ||
		    tipoModel.substring(27,30).startsWith("IVA") ||
		    tipoModel.substring(27,30).startsWith("IRA") ||
		    tipoModel.substring(27,30).startsWith("77") ||
		    tipoModel.substring(27,30).startsWith("UNI") ||
		    tipoModel.substring(27,30).startsWith("U50") ||
		    tipoModel.substring(27,30).startsWith("U6") )       	
	        {
			boolean	ElezDomValorizzato = false;
			// For 730 the spouse's election field also counts; the declarant's field at 1831-1847
			// counts for all listed models, and either one being set triggers the notice.
			if (!this.recordR_Q.substring(1847,1863).trim().equals("") && 
					!this.recordR_Q.substring(1847,1863).trim().equals("0000000000000000") && 	
					!this.recordR_Q.substring(1847,1863).trim().equals("00000000000") &&
					tipoModel.substring(27,30).startsWith("730")	)	{
				ElezDomValorizzato = true;
			}
			if (!this.recordR_Q.substring(1831,1847).trim().equals("") && 
					!this.recordR_Q.substring(1831,1847).trim().equals("0000000000000000") && 	
					!this.recordR_Q.substring(1831,1847).trim().equals("00000000000"))	{
				ElezDomValorizzato = true;
			}
			// The domicile notice needs both a set election and a protocol number above the
			// threshold.
			if (ElezDomValorizzato && data_prot_num > 100708)	{
				segnalaz.addElement("\nPer effetto delle modifiche recate all'art. 60 del DPR n. 600 del 1973 dall'art. 38, "+
           		     "\ncomma 4, lett.a), del d.l. n.78 del 2010, non \u00e8 pi\u00f9 possibile l'elezione di domicilio"+
					 "\nper la notificazione degli atti mediante la dichiarazione. L'elezione di domicilio"+
					"\noperata mediante la presente dichiarazione si considera pertanto come non effettuata.");				
			}
	        }       		
		

        // Only the exact model 77S triggers the partial-replacement text, which is added only when
        // not blank.
        if (tipoModel.substring(27,30).equals("77S")) {
        	String messaggio = controllaSostitutiva();	
        	if (!messaggio.trim().equals("")) {
	           	segnalaz.addElement(messaggio); 
        	}
        }		
        
		return segnalaz;
	}		
	/**
	 * Notices for the other layout: first controllaCF lines with tipoCF "S", then flags at 543-576
	 * with the same wording as getSegnal, the partial-supply line built from recordP 445-449, and
	 * controllaSostitutiva for 77S. Call it after getIrreg_INPDAP so error_0021 is already set.
	 */
	private Vector getSegnal_INPDAP() {
		String videoA_capo = "\n";
		if (tipoChiamata.equals("I")) {
			videoA_capo = "<br>";  // internet
		}
		Vector segnalaz = new Vector(); 
		String tipoModel = recordR_Q;
		
		// Because && binds tighter than ||, the test reads: R record, or 730 model, or Q record
		// without error 0021.
		if (tipoModel.substring(17,18).equals("R") || 
			tipoModel.substring(27,30).startsWith("730") ||
			tipoModel.substring(17,18).equals("Q") && !error_0021.equals("1")  ) {
			Vector segnalazCF = controllaCF(tipoModel,"S");
			if (segnalazCF.size()!=0) {
				for (int i=0; i<segnalazCF.size(); i++) {
					segnalaz.addElement((String)segnalazCF.elementAt(i)); 
				}				
			}	
		}			
		if (tipoModel.substring(549,550).equals("1") ) {
			segnalaz.addElement(String.valueOf("- dichiarazione congiunta"));
		}
		if (tipoModel.substring(556,557).equals("1") || tipoModel.substring(17,18).equals("Q") ) {
			if (tipoModel.substring(559,560).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche anche se confermata dall'utente"));
			} else if (tipoModel.substring(556,557).equals("1") ) {
	    		segnalaz.addElement(String.valueOf("- dichiarazione non conforme alle specifiche"));
			}    			
		}
		if (tipoModel.substring(559,560).equals("1") && tipoModel.substring(17,18).equals("R")) {
			segnalaz.addElement(String.valueOf("- dichiarazione confermata"));
		}					
		if (tipoModel.substring(543,544).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione presentata da soggetto non residente"));
		}			
		if (tipoModel.substring(560,561).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione trasmessa in via sperimentale"));
		}
		if (tipoModel.substring(564,565).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con formato errato"));
		}			
		
		if (tipoModel.substring(565,566).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con il modello contenuto nel protocollo errato"));
		}			
		if (tipoModel.substring(566,567).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione con incoerenza nei dati dichiarati"));
		}	
		if (tipoModel.substring(567,568).equals("1")) {
			segnalaz.addElement(String.valueOf("- comunicazione situazioni particolari"));
		}
		if (tipoModel.substring(576,577).equals("1")) {
			segnalaz.addElement(String.valueOf("- dichiarazione smarrita"));
		}			
		if (tipoModel.substring(555,556).equals("1")) {
			segnalaz.addElement(String.valueOf(videoA_capo+" I dati ricevuti sono parziali in quanto si e' optato per la trasmissione della"+videoA_capo +
			" dichiarazione suddivisa in piu' parti."+videoA_capo+
			" La presente ricevuta si riferisce alla fornitura n. "+this.allineaNumero(this.recordP.substring(445,449).trim(), 8).trim()+"."));
		}
        if (tipoModel.substring(27,30).equals("77S")) {
        	String messaggio = controllaSostitutiva();	
           	if (!messaggio.trim().equals("")) segnalaz.addElement(messaggio); 
        }	
		return segnalaz;
	}



	
		
	
	
	/**
	 * "allegati alla dichiarazione" only when the flag at 600 is "1" and the model starts with U;
	 * otherwise "".
	 */
	private String getStudiSettore()
  	{
  		String studiSettore = "";
  		
		if(recordR_Q.substring(600,601).equals("1") && recordR_Q.substring(27,30).startsWith("U"))
	  		studiSettore   = "allegati alla dichiarazione";
  		
  		return studiSettore;
  	}
  	
  	
  	/**
  	 * Always four lines from the flags at 408-411: CCN labels them option, renewal, missed renewal
  	 * and interruption, every other model option, renewal, loss of effect and confirmation.
  	 */
  	private Vector getTipoComunicazione()
  	{
		String opzione         = "NO";
		String rinnovo         = "NO";
		String mancatoRinnovo  = "NO";
		String interruzione    = "NO";
		String perditaEfficacia= "NO";
		String conferma        = "NO";
  		Vector vett   = new Vector();
  		
  		if(recordR_Q.substring(27,30).equals("CCN"))
  		{
  			if((recordR_Q.substring(408,409)).trim().equals("1")) 
  				opzione        = "SI"; 

			if((recordR_Q.substring(409,410)).trim().equals("1")) 
				rinnovo        = "SI"; 

			if((recordR_Q.substring(410,411)).trim().equals("1")) 
				mancatoRinnovo = "SI"; 

			if((recordR_Q.substring(411,412)).trim().equals("1")) 
				interruzione   = "SI";  
		
			
			vett.addElement(("Opzione: "+opzione));
			vett.addElement(("Rinnovo: "+rinnovo));
			vett.addElement(("Mancato rinnovo: "+mancatoRinnovo));
			vett.addElement(("Interruzione: "+interruzione));
  		}
  		else
  		{
  			if((recordR_Q.substring(408,409)).trim().equals("1")) 
  				opzione        = "SI"; 

			if((recordR_Q.substring(409,410)).trim().equals("1")) 
				rinnovo        = "SI"; 

			if((recordR_Q.substring(410,411)).trim().equals("1")) 
				perditaEfficacia= "SI"; 

			if((recordR_Q.substring(411,412)).trim().equals("1")) 
				conferma        = "SI";
		
            vett.addElement(("Opzione: "+opzione));
			vett.addElement(("Rinnovo: "+rinnovo));
			vett.addElement(("Perdita di efficacia: "+perditaEfficacia));
			vett.addElement(("Conferma: "+conferma));
  		}
  		return vett;
  	}
  	
  	
  	/**
  	 * Two untrimmed characters at recordP 143-145.
  	 */
  	private String getTipoDelegato()
  	{
  		String tipo = "";
  		
  		return recordP.substring(143,145);
  	}

  	
  	/**
  	 * Builds return-type lines by model: IVA three, IRA five with the region code at 1975-1977,
  	 * IVC four, 77S four with the partial-correction flag at 2176, other 770 models three.
  	 * Corrective, integrative and in-favour answers come from 75, 76 and 1830. Other models get an
  	 * empty Vector.
  	 */
  	private Vector getTipoDich()
  	{
		String correttivaTermini= "NO";
  		String integrativa      = "NO";
  		String integrativaFavore= "NO";
  		String correttivaParziale= "NO";
   		String eventiEccezionali= "NO";

		String contabilitaSeparata = "NO";
  		String gruppoIva        = "NO";
  		String regione = "---";

		if(!recordR_Q.substring(1975,1977).trim().equals("00") && !recordR_Q.substring(1975,1977).trim().equals("0") && 
		   !recordR_Q.substring(1975,1977).trim().equals(""))
			regione = recordR_Q.substring(1975,1977);



		if((recordR_Q.substring(2111,2112)).trim().equals("1"))
			contabilitaSeparata = "SI";
		
		if((recordR_Q.substring(2112,2113)).trim().equals("1"))
			gruppoIva        = "SI";

		if((recordR_Q.substring(75,76)).equals("1"))
			correttivaTermini = "SI";
			
		if((recordR_Q.substring(76,77)).equals("1"))
			integrativa = "SI";

		if((recordR_Q.substring(1830,1831)).equals("1"))
			integrativaFavore = "SI";

		if((recordR_Q.substring(2176,2177)).equals("1"))
			correttivaParziale = "SI";
        
        if(!(recordR_Q.substring(389,391)).trim().equals("") && !((recordR_Q.substring(389,391)).trim()).equals("0") && 
        	!(recordR_Q.substring(389,391)).trim().equals("00")) 
        {
        	// For IVC an exceptional-event code becomes "SI"; for other models the trimmed
        	// two-character code itself is shown; blank or zero keep "NO".
        	if(recordR_Q.substring(27,30).startsWith("IVC"))
        		eventiEccezionali   = "SI";
        	else
  			  eventiEccezionali = (recordR_Q.substring(389,391)).trim(); 
  		}

		if((recordR_Q.substring(380,381)).trim().equals("1")) { }
		
		if((recordR_Q.substring(381,382)).trim().equals("1")) { }

		if((recordR_Q.substring(382,383)).trim().equals("1")) { }

		if((recordR_Q.substring(384,385)).trim().equals("1")) { }

		if((recordR_Q.substring(385,386)).trim().equals("1")) { }

		if((recordR_Q.substring(386,387)).trim().equals("1")) { }

		if((recordR_Q.substring(388,389)).trim().equals("1")) { }

		if((recordR_Q.substring(383,384)).trim().equals("1")) { }

		if((recordR_Q.substring(387,389)).equals("1")) { }

		if(!(recordR_Q.substring(2134,2157)).trim().equals("") && !((recordR_Q.substring(2134,2157)).trim()).equals("0") && 
			!(recordR_Q.substring(2134,2157)).trim().equals("00000000000000000000000")) { }
  		
  		
  		Vector vett   = new Vector();
  		
  		// The model checks are exclusive, so an IVA record never also receives the IRA lines.
  		if(recordR_Q.substring(27,30).equals("IVA"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  		}
  		else if(recordR_Q.substring(27,30).equals("IRA"))
  		{
  			vett.addElement(("Codice regione o provincia autonoma  : "+regione));
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  	     	vett.addElement(("Dichiarazione integrativa : "+integrativa));
  			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		} 
  		else if(recordR_Q.substring(27,30).startsWith("IVC"))
  		{
  			vett.addElement(("Contabilita' separata     : "+contabilitaSeparata));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
			vett.addElement("Comunicazione di ente o societa' aderente ");
			vett.addElement(("ad un gruppo IVA: "+gruppoIva));
  		}
  		else if(recordR_Q.substring(27,30).startsWith("77S"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
			vett.addElement(("Dichiarazione integrativa : "+integrativa));
			vett.addElement(("Dichiarazione correttiva/integrativa parziale : "+correttivaParziale));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		}
  		else if(recordR_Q.substring(27,30).startsWith("770"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
  		}
  		
  		return vett;
  	}
  	
  	/**
  	 * Always two lines for the reserved (544) and integration (545) flags; models starting with
  	 * DEP add the modifying flag at 546 and the previous amount at 528-544 aligned to 16 by
  	 * allineaImporto.
  	 */
  	private Vector getTipoDichCondono()
  	{
		String riservata = "NO";
  		String modificativa       = "NO";
  	
		if((recordR_Q.substring(544,545)).trim().equals("1")) 
  			riservata = "SI"; 

		String integrazioneRedditi  = "NO";
		if((recordR_Q.substring(545,546)).trim().equals("1")) 
  			integrazioneRedditi = "SI"; 

		String importoRisultante= "---";
  		 
  		
  		Vector vett   = new Vector();
  		vett.addElement(("Dichiarazione riservata: "+riservata));
  		vett.addElement(("Integrazione redditi da partecipazione: "+integrazioneRedditi));

  		// The previous amount keeps "---" when blank or zero, so allineaImporto never formats an
  		// empty value here.
  		if(recordR_Q.substring(27,30).startsWith("DEP") )
  		{
			if((recordR_Q.substring(546,547)).trim().equals("1")) 
  				modificativa = "SI"; 
  				
			if(!(recordR_Q.substring(528,544)).trim().equals("") && !((recordR_Q.substring(528,544)).trim()).equals("0") && 
				!(recordR_Q.substring(528,544)).trim().equals("0000000000000000")) 
  				importoRisultante   = allineaImporto((recordR_Q.substring(528,544)).trim(),16);
				
			vett.addElement(("Dichiarazione modificativa: "+modificativa));
			vett.addElement("Importo risultante da precedente integrazione");
			vett.addElement(("e definizione: "+importoRisultante));
        }
  		return vett;
  	}
 	
 	
 	/**
 	 * Only the exact model IVD gets lines: the corrective flag at 420 and "SI" for any non-zero
 	 * event code at 421-423; other models return an empty Vector.
 	 */
 	private Vector getTipoDichIVD()
  	{
		String correttivaTermini= "NO";
   		String eventiEccezionali= "NO";
  	
		if((recordR_Q.substring(420,421)).equals("1")) 
  			correttivaTermini = "SI"; 

		if(!(recordR_Q.substring(421,423)).trim().equals("") && !((recordR_Q.substring(421,423)).trim()).equals("0") && 
			!(recordR_Q.substring(421,423)).trim().equals("00")) 
  			eventiEccezionali   = "SI";

  		Vector vett   = new Vector();
  		if(recordR_Q.substring(27,30).equals("IVD"))
  		{
  			vett.addElement(("Dichiarazione correttiva nei termini: "+correttivaTermini));
			vett.addElement(("Eventi eccezionali                  : "+eventiEccezionali));
  		}

  		return vett;
  	}
 	
 	
  	/**
  	 * CNM prints five lines; U models print presence codes from 380-388 with a leading space and
  	 * the raw value (for example " 2"), or "NO" when blank or "0". RW is left off for U60, U61
  	 * shows trust instead of indicators, and U60 adds the IRES surcharge, consolidation and
  	 * transparency flags and the trust code at 602. Other models get an empty Vector.
  	 */
  	private Vector getTipoDichUni()
  	{
  		String correttivaTermini= "NO";
  		String integrativa      = "NO";
  		String integrativaFavore= "NO";
  		String eventiEccezionali= "NO";


  		String redditi          = "NO";
  		String iva          	= "NO";
  		String moduloRW         = "NO";
  		String quadroVO         = "NO";
  		String quadroAC         = "NO";
  		String parametri        = "NO";
  		String indicatori       = "NO";
  		String studiSettore     = "NO";
  		String slidCaso         = "";
  		String consolidato      = "NO";
  		String trasparenza      = "NO";
  		String consolidatoNaz   = "NO";
  		String consolidatoMond  = "NO";
  		String trust            = "---";
  		String addizionaleIres  = "NO";
		
		if((recordR_Q.substring(75,76)).equals("1"))
			correttivaTermini = "SI";

		if((recordR_Q.substring(76,77)).equals("1"))
			integrativa = "SI";

		if((recordR_Q.substring(1830,1831)).equals("1"))
			integrativaFavore = "SI";

		if(!(recordR_Q.substring(389,391)).trim().equals("") && !((recordR_Q.substring(389,391)).trim()).equals("0") && 
			!(recordR_Q.substring(389,391)).trim().equals("00")) 
  			eventiEccezionali   = recordR_Q.substring(389,391).trim();

		// Presence codes keep their raw value rather than a yes or no, so "1" and "2" stay
		// distinguishable on the receipt.
		if(!(recordR_Q.substring(380,381)).trim().equals("0") && !(recordR_Q.substring(380,381)).trim().equals("")) 
			redditi = (" "+recordR_Q.substring(380,381)); 

		if(!(recordR_Q.substring(382,383)).trim().equals("0") && !(recordR_Q.substring(382,383)).trim().equals("")) 
			iva = (" "+recordR_Q.substring(382,383));

		if(!(recordR_Q.substring(384,385)).trim().equals("0") && !(recordR_Q.substring(384,385)).trim().equals("")) 
			moduloRW = (" "+recordR_Q.substring(384,385));

		if(!(recordR_Q.substring(385,386)).trim().equals("0") && !(recordR_Q.substring(385,386)).trim().equals("")) 
			quadroVO   = (" "+recordR_Q.substring(385,386));

		if(!(recordR_Q.substring(386,387)).trim().equals("0") && !(recordR_Q.substring(386,387)).trim().equals("")) 
			quadroAC = (" "+recordR_Q.substring(386,387));

		if(!(recordR_Q.substring(388,389)).trim().equals("0") && !(recordR_Q.substring(388,389)).trim().equals("")) 
			parametri  = (" "+recordR_Q.substring(388,389)); 

		if(!(recordR_Q.substring(383,384)).trim().equals("0") && !(recordR_Q.substring(383,384)).trim().equals("")) 
			indicatori = (" "+recordR_Q.substring(383,384)); 

		if(!(recordR_Q.substring(387,388)).trim().equals("0") && !(recordR_Q.substring(387,388)).trim().equals("")) 
			studiSettore = (" "+recordR_Q.substring(387,388)); 

		if((recordR_Q.substring(391,392)).trim().equals("1")) 
			consolidato= "SI"; 
		
		if((recordR_Q.substring(392,393)).trim().equals("1")) 
			trasparenza= "SI";

		if((recordR_Q.substring(393,394)).trim().equals("1")) 
			consolidatoNaz= "SI";

		if((recordR_Q.substring(394,395)).trim().equals("1")) 
			consolidatoMond= "SI";

		if(!(recordR_Q.substring(602,603)).trim().equals("") && !((recordR_Q.substring(602,603)).trim()).equals("0")) 
			trust   = (recordR_Q.substring(602,603)); 
		
		if((recordR_Q.substring(381,382)).trim().equals("1")) 
			addizionaleIres = "SI";

  		Vector vett   = new Vector();
  		if(recordR_Q.substring(27,30).equals("CNM"))
  		{
  			vett.addElement(("Consolidato nazionale                : "+consolidatoNaz));
			vett.addElement(("Consolidato mondiale                 : "+consolidatoMond));
  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
  		}
  		else 
  		{
  		  // Every U model gets the redditi and IVA line, the quadri line and the four closing
  		  // lines; only the middle lines vary by model.
  		  if(recordR_Q.substring(27,30).startsWith("U"))
  		  {	
  			vett.addElement(("Redditi  : "+redditi+"   IVA: "+iva));
  			String riga ="";
			if(!recordR_Q.substring(27,30).trim().equals("U60"))
				riga += ("Modulo RW: "+moduloRW+"   "); 
			
			riga += ("Quadro VO: "+quadroVO+"   ");

			vett.addElement(riga+("Quadro AC: "+quadroAC));
			
			if(recordR_Q.substring(27,30).trim().equals("U61"))
			{
				vett.addElement(("Studi di settore: "+studiSettore+"   Parametri: "+parametri));
  				vett.addElement(("Trust: "+trust));
			}
			else
				vett.addElement(("Studi di settore: "+studiSettore+"   Parametri: "+parametri+"   Indicatori: "+indicatori));

			if(recordR_Q.substring(27,30).trim().equals("U60"))
			{
	  			vett.addElement(("Addizionale IRES: "+addizionaleIres));
  				vett.addElement(("Consolidato     : "+consolidato+"   Trasparenza: "+trasparenza));
  				vett.addElement(("Trust: "+trust));
			}

  			vett.addElement(("Dichiarazione correttiva nei termini : "+correttivaTermini));
  			vett.addElement(("Dichiarazione integrativa a favore: "+integrativaFavore));
  			vett.addElement(("Dichiarazione integrativa : "+integrativa));
			vett.addElement(("Eventi eccezionali        : "+eventiEccezionali));
	  	  }
  		}
  		return vett;
  	}	

  	/**
  	 * Trimmed character at 100.
  	 */
  	private String getTipoSoggIncaricato()
  	{
  		String tipo = "";

  		return recordR_Q.substring(100,101).trim();
  	}
  	
  	/**
  	 * Untrimmed three characters at recordP 60-63; the per-mille getters compare this value with
  	 * X10 and Q20.
  	 */
  	private String getTipoUtente()
  	{
  		String tipo = "";
  		 
  		return recordP.substring(60,63);
  	}
  	
  	/**
  	 * Always two lines, "SI" when the flags at 406 and 407 are "1"; getDatiAdesione reads the same
  	 * offsets as income categories for its own model.
  	 */
  	private Vector getTrasparenza()
  	{
  		String art115       = "NO";
  		String art116       = "NO";
  		
		if((recordR_Q.substring(406,407)).trim().equals("1")) 
  			art115   = "SI"; 

		if((recordR_Q.substring(407,408)).trim().equals("1")) 
  			art116   = "SI"; 
		
		
  		
  		Vector vett   = new Vector();
  		vett.addElement(("Art. 115 del TUIR: "+art115));
  		vett.addElement(("Art. 116 del TUIR: "+art116));
  		
  		return vett;
  	}
  	
  	/**
  	 * Joins three two-digit numbers from recordP 468-474, parsed so leading zeros vanish, with
  	 * dots, then " del " and a date from 474-482 stored day, month, year; "01", "02", "10" give
  	 * "1.2.10". A non-numeric part throws NumberFormatException.
  	 */
  	private String getVersioneControllo()
  	{
  		String vett   = "";
  	    vett          = (new StringBuffer()).append(Integer.valueOf(recordP.substring(468,470)).intValue()).append(".").append(Integer.valueOf(recordP.substring(470,472)).intValue()).append(".").append(Integer.valueOf(recordP.substring(472,474)).intValue()).append(" del ").append(recordP.substring(474,476)).append("/").append(recordP.substring(476,478)).append("/").append(recordP.substring(478,482)).toString();
	  	
  		return vett;
  	}
  	
  	/**
  	 * The flag at recordP 482 picks between the control-software and compilation-software wording;
  	 * any value other than "1" gives the latter.
  	 */
  	private String getVersioneControlloDic()
  	{
  		String vett   = "";
  		
  		if(recordP.substring(482,483).equals("1"))
  			vett   = "Versione e data del software di controllo";
	  	else
  			vett   = "Versione e data del software di compilazione";
  		
  		return vett;
  	}
  	
  	/**
  	 * Three lines from the code at 292-308 and the CAF code at 308-319: when the CAF code is set,
  	 * the first code is shown as the CAF's responsible and the professional line shows "---";
  	 * otherwise the first code goes on the professional line.
  	 */
  	private Vector getVisto()
  	{
  		String impegno			 = "---";
  		String maggiore 		 = "---";
  		String decreto2          = "---";
  		
  		if(!(recordR_Q.substring(292,308)).trim().equals("") &&  !((recordR_Q.substring(292,308)).trim()).equals("0000000000000000") && !(recordR_Q.substring(292,308)).trim().equals("0")) 
  			impegno   			= (recordR_Q.substring(292,308)).trim(); 


		String importo3  = "---";
  		
  		if(!(recordR_Q.substring(308,319)).trim().equals("") &&  !((recordR_Q.substring(308,319)).trim()).equals("00000000000") && !(recordR_Q.substring(308,319)).trim().equals("0")) 
  			importo3   			= (recordR_Q.substring(308,319)).trim(); 

		
  		Vector vett   = new Vector();
  		
  		// The choice depends only on whether the CAF code was found, not on the first code, which
  		// may itself be "---".
  		if(!importo3.trim().equals("---"))
  		  decreto2   			= impegno; 
  		else
  		  maggiore   			= impegno; 

  		
  		vett.addElement(("Codice fiscale responsabile C.A.F.: "+decreto2));
  		vett.addElement(("Codice fiscale C.A.F.: "+importo3));
  		vett.addElement(("Codice fiscale professionista     : "+maggiore));
  		
  		return vett;
  	}
  	
  	
  	
  	/**
  	 * Obtains the instance for the model code from DiaDecoder.getInstance and returns the trimmed
  	 * text that decodificaDiagnostico gives for the 105-character block. Any exception is printed
  	 * and "" is returned, which getIrreg and getIrreg_INPDAP turn into the single "ERRORE" line.
  	 */
  	private String leggiDiagn(String diagnostici, String codice)
  	{
  		String diagn = "";

  		try
 		{
 			DD = DiaDecoder.getInstance(diagnostici);
			diagn = DD.decodificaDiagnostico(codice).trim();
		}
		catch(IOException ioe) 
		{
			ioe.printStackTrace();
		} 
		catch(Exception e) 
		{
			System.out.println(("Exception : "+e.getMessage()));
			e.printStackTrace();
		} 
		return diagn;
	}
	
  	/*** Leggo il file dei quadri aggiunti ***/
  	private void leggiQuadri(String modello)
  	{
  		
		// Reloads tabellaQuadri for the table name modello: the file is "quadri" plus characters
		// 3-5 of the name plus ".txt" under CurrentDirectory.getRoot(), inside "prog" for style
		// "E"; "IVA10C" reads quadri10.txt. Each line whose first six characters equal modello
		// adds its trimmed remainder. A missing or empty file leaves the table empty, and an error
		// while reading ends the scan quietly with the rows read so far.
		tabellaQuadri             = new Vector();
  		BufferedReader reader     = null;
  		long contatore            = 0L;
    	 
		String cod1               = "";
		String cod2               = "";
		String nomefile           = "";
 
		// The table is replaced before the file check, so a missing file never leaves rows from an
		// earlier table behind.
		if(tipoChiamata.equals("E"))
     	nomefile                  = (new StringBuffer()).append(CurrentDirectory.getRoot()).append("prog").append(FS).append("quadri").append(modello.substring(3,5)).append(".txt").toString();
     	else
     	nomefile                  = (new StringBuffer()).append(CurrentDirectory.getRoot()).append(FS).append("quadri").append(modello.substring(3,5)).append(".txt").toString();
 
     	File nomeFileEsiste       = new File(nomefile);
     	
        if(!nomeFileEsiste.exists()) return;
        
        try
        {
        	reader                  = new BufferedReader(new FileReader(nomefile));
      		String linea            = "";
      		StringBuffer parola     = new StringBuffer();
      		
		    linea 					= reader.readLine();
            // An empty file returns here; the finally block closes the reader.
            if(linea == null) return;
            String validoPrec = "";
			cod1		 = "xxxxxx";
			cod2		 = "xxxxxx";

      		// A line shorter than six characters throws StringIndexOutOfBoundsException, which the
      		// catch below absorbs, ending the scan at that line.
      		while (linea != null)
      		{
      		  if(linea.substring(0,6).equals(modello) || 
      		     linea.substring(0,6).equals(cod1)  || linea.substring(0,6).equals(cod2))
      		  {
          		  contatore++;
        		  String tempo = linea.substring(6).trim();
        		  tabellaQuadri.addElement(tempo);
        	  }
        	
              linea               = reader.readLine();
      		}
      		reader.close();
        } 
        catch(Throwable t)
        {
        }
        finally
        {
            if (reader != null)
            {
                try { reader.close(); } catch (IOException e) { }
            }
        }
  	}

  	
  	/** Restituisco la stringa dei quadri del modello **/
  	private String quadriUni(String recordP, String tab)
  	{
  		
  		
  		// Formats a quadri list as lines of at most 64 characters through contaCaratteri, the
  		// first labelled "Quadri compilati  : " and the rest indented to the same column, each
  		// ending with a newline; with an empty list the single line says "non esistono quadri
  		// compilati".
  		String comp =  "";

  		String quadro   = "";

  		Vector tab1    = new Vector();
  		tab1.removeAllElements();
  	
  		if(!comp.equals(""))
  		{  	
   		 if(comp.trim().length() > 64)	
         tab1   = contaCaratteri(comp.trim(),64);
         else
			tab1.addElement(comp);
        }
        else 
         tab1.addElement("non esistono quadri compilati");
  
		for(int ges=0;ges<tab1.size();ges++)
		{
			if(ges==0)
				quadro = (quadro+("Quadri compilati  : "+tab1.elementAt(ges).toString())+"\n");
			else
				quadro = (quadro+("                    "+tab1.elementAt(ges).toString())+"\n");
				 
			
		} 
		
		return quadro;  		
  	}

  
    /**
     * Only getIrreg and getIrreg_INPDAP call this, first with false and then with true on a marked
     * block.
     */
    private void setAster(boolean gen)
    {
    	asterisco = gen;
    }
    
    /**
     * Stores the value as tipoUnico; the parameter holds a code prefix such as "R", "V" or "S",
     * not a record.
     */
    public void setDatiContUnico(String recordRQ)
    {
    	tipoUnico = recordRQ;
    }
    
    /**
     * Must be called before any label that reads recordP, such as the NOTE_ and RESP_ labels or
     * the per-mille choices.
     */
    public void setRecordP(String recordRegP)
    {
    	recordP = recordRegP;
    }
    
    /**
     * Replacing the record does not clear asterisco or error_0021; they are reset only by the next
     * getIrreg or getIrreg_INPDAP call.
     */
    public void setRecordR_Q(String recordRegQ)
    {
    	recordR_Q = recordRegQ;
    }
 
    /**
     * Read on every call, so changing it between requests changes only the style of lines built
     * afterwards.
     */
    public void setTipoChiamata(String tipo)
    {
    	tipoChiamata = tipo;
    }
    
}

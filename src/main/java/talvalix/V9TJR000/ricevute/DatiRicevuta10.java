package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2010.DiaDecoder;
import java.io.File;
import java.util.Vector;

/*
 * Builds the text of a tax receipt: helpers for splitting and padding text, formatting amounts,
 * checking fiscal codes and composing notices.
 */
public class DatiRicevuta10 {
    // <editor-fold defaultstate="collapsed" desc=" Variabili d'istanza ">
    private Vector tabellaQuadri;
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

    // </editor-fold>
    private Vector aggiustaDenom(String denom, int lung) {
        Vector arr_denom = new Vector();
        String resto = denom;
        int len = lung;
        String scan = "";
        int pos = 0;
        boolean trovato = false;
        if (denom.length() > lung) {
            while (resto.length() > len && trovato == false) {
                pos = resto.lastIndexOf(" ");
                // The head has no space left, so the name is hard-cut at lung and the tail may
                // still be longer than lung.
                if (pos == -1) {
                    arr_denom.addElement(denom.substring(0, lung));
                    arr_denom.addElement(denom.substring(lung));
                    trovato = true;
                } else {
                    resto = resto.substring(0, pos);
                }
            }
            if (trovato == false) {
                arr_denom.addElement(resto);
                // pos is the index of the last space removed, so the tail starts just after it.
                // Words dropped by earlier cuts stay in this tail.
                arr_denom.addElement(denom.substring(pos + 1));
            }
        }
        return arr_denom;
    }

    /**
     * Same leading-zero blanking as allineaNumero, but on the dotted amount from formattaImporto,
     * which then gets ",00" appended. Example: ("1234", 8) gives "   1.234,00". The dots count
     * toward lunghezza.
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

            if ((vettore[i] == '0') && (trovato == false) && (i < lunghezza - 1)) {
                vettore1[i] = ' ';

            }
            else {
                trovato = true;
                vettore1[i] = vettore[i];
            }
        }
        String tmp3 = new String(vettore1);

        // A value that reduces to "--" is shifted right by three spaces instead of getting ",00",
        // so the dash marker lines up with the integer part of other amounts.
        if (((String) tmp3).trim().equals("--")) {
            html = new StringBuffer("   ").append(tmp3).toString();
        } else {
            html = new StringBuffer(String.valueOf(tmp3)).append(",00").toString();
        }
        return html;
    }

    /**
     * Pads campo with leading '0' up to lunghezza, then blanks every leading zero except the last
     * position, so a zero value still shows "0". Example: ("42", 5) gives "   42". Input longer
     * than lunghezza is not padded, and only its first lunghezza characters are kept.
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
     * Wraps campo into lines separated by "\n" plus ten spaces of indent. The first line holds up
     * to 78 characters and later lines up to 68, leaving room for the indent. Breaks fall at the
     * last space, and the space itself is dropped.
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
            // With no space in the window the line is hard-cut at its full length. posizione is
            // then not advanced, because there is no separator to skip.
            if (posizione == -1) {
                trovato = true;
                posizione = lenSubStr;
            }
            subString = campo.substring(0, posizione);
            if (trovato == false) {
                posizione = posizione + 1;
            }
            lenSubStr = 68;

            if (salti > 0) {
                spazio = new StringBuffer(String.valueOf(spazio)).append("\n          ").toString();

            }
            spazio = new StringBuffer(String.valueOf(spazio)).append(subString).toString();
            salti++;
            campo = campo.substring(posizione);
        }
        // Whatever remains always goes on a new indented line. When the whole input fits in 78
        // characters, the result therefore starts with a newline.
        if (campo.length() > 0) {
            spazio = new StringBuffer(String.valueOf(spazio)).append("\n          ").append(campo).toString();

        }

        return spazio;
    }

    /**
     * Splits campo into trimmed chunks of at most lenSubStr characters, breaking at spaces where
     * possible. Null input throws.
     */
    private Vector contaCaratteri(String campo, int lenSubStr) {
        Vector oggetto = new Vector();
        String vuoto = " ";
        int posizione = 0;
        String subString = "";
        String spazio = campo;
        while (spazio.length() > lenSubStr) {
            // The window is trimmed before searching, so a space found there is at the same index
            // only when the window has no leading blanks.
            posizione = spazio.substring(0, lenSubStr).trim().lastIndexOf(vuoto);
            if (posizione == -1) {
                posizione = lenSubStr;
            }

            subString = spazio.substring(0, posizione).trim();
            oggetto.addElement(subString);
            if (posizione != lenSubStr) {
                spazio = spazio.substring(posizione + 1).trim();
            } else {
                // no space to break at: cut the word at the maximum length
                spazio = spazio.substring(posizione).trim();
            }

        }
        // The remainder is added unless the last cut was a hard cut that consumed everything. With
        // an input that already fits, posizione stays 0, so even an empty campo yields one empty
        // element.
        if (posizione != lenSubStr || spazio.length() > 0) {
            oggetto.addElement(spazio);
        }
        return oggetto;
    }

    /**
     * Builds the notice lines about the contributor and spouse fiscal codes from recordR_Q. It
     * returns an empty Vector unless the form code at columns 27-30 starts with one of the listed
     * prefixes. recordR_Q must be at least 622 characters long, or substring throws. quadro and
     * dich_CF are not used here.
     */
    private Vector controllaCF(String quadro, String tipoCF) {
        Vector vettore = new Vector();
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
        String tmp_i = "I";
        // R records, and Q records without error 0021, render each line as a dash bullet with
        // lowercase "i". Otherwise the sentence starts with capital "I".
        if ((recordR_Q.substring(17, 18).equals("R"))
                || ((recordR_Q.substring(17, 18).equals("Q")) && !error_0021.equals("1"))) {
            tmp_i = "- i";

        }
        // Only 730 forms also check the spouse fiscal code at 231-247, with its status at 621 and
        // subtype at 619-621. In the tipoCF "I" branch, status "3" (wrong code) is also reported
        // for both parties. The bullet branch reports only status "2".
        if (recordR_Q.substring(27, 30).startsWith("730")) {
            if (tipoCF.equals("I")) {
                String tmp_ii = "I";
                if (recordR_Q.substring(618, 619).equals("3")) {
                    vettore.addElement(new StringBuffer(String.valueOf(tmp_ii)).append("l codice fiscale del contribuente [").append(contr_CF).append("] risulta errato").toString());

                }
                if (recordR_Q.substring(618, 619).equals("2")) {
                    // Status "2" with subtype "03" is reported as an omocodice base. Any other
                    // subtype means the code is not registered, and that message takes two lines.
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
     * Produces output identical to the two-argument controllaCF, and quadriCoinvolti is ignored.
     * Keep both in step when changing the messages.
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
     * Builds the notice shown when the return partially replaces an earlier one. The earlier
     * protocol at 2133-2156 is printed as 17 plus 6 characters. It uses "<br>" for calls of type
     * "I" and "\n" otherwise. The empty string means there is no earlier protocol.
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
        if (!((String) recordR_Q.substring(2133, 2156)).trim().equals("")
                && !((String) recordR_Q.substring(2133, 2156)).trim().equals("0")
                && !((String) recordR_Q.substring(2133, 2156)).trim().equals("00000000000000000000000")) {
            // This text embeds a literal "\n" even when a_capo is "<br>".
            tmp = new StringBuffer(String.valueOf(a_capo)).append(" La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo ").append(recordR_Q.substring(2133, 2150)).append(" - ").append(recordR_Q.substring(2150, 2156)).append(" ed e' composta da:").toString();

            if (!((String) recordR_Q.substring(2160, 2168)).trim().equals("")
                    && !((String) recordR_Q.substring(2160, 2168)).trim().equals("0") && !((String) recordR_Q.substring(2160, 2168)).trim().equals("00000000")) {
                valoreUM = allineaNumero(recordR_Q.substring(2160, 2168).trim(), 8);
                tmp1 = new StringBuffer(String.valueOf(a_capo)).append("    Certificazioni lavoro dipendente e assimilati: ").append(valoreUM).toString();
            }
            if (!((String) recordR_Q.substring(2168, 2176)).trim().equals("")
                    && !((String) recordR_Q.substring(2168, 2176)).trim().equals("0") && !((String) recordR_Q.substring(2168, 2176)).trim().equals("00000000")) {
                valoreUM = allineaNumero(recordR_Q.substring(2168, 2176).trim(), 8);
                tmp2 = new StringBuffer(String.valueOf(a_capo)).append("    Certificazioni lavoro autonomo e provvigioni : ").append(valoreUM).toString();
            }
            // The four flags at 2156-2159 each add one section code when set to "1", kept in SS,
            // ST, SV, SX order. tmp5 is never filled in this method.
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
     * Removes every '"', '(' and ')' character from stringa. The ints are the char codes of those
     * characters.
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
     * blank value throws at substring(0, 1).
     */
    public String formattaImporto(String valore) {
        String parziale = "";
        String intero = "";
        String segno = "";
        intero = valore.trim();
        String resto = "";
        if (intero.substring(0, 1).equals("-")) {
            segno = intero.substring(0, 1);
            intero = intero.substring(1);
        }
        int len = intero.length();
        int resto3 = 0;
        int posizione = 0;
        if (len > 3) {
            // The first group gets the len % 3 leftover digits. When the leftover is zero, the
            // first full group must not be preceded by a dot. Example: "123456" gives "123.456"
            // and not ".123.456".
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

        if (segno.equals("-")) {
            parziale = new StringBuffer(String.valueOf(segno)).append(parziale).toString();

        }

        return parziale;
    }

    /**
     * Describes the spouse's 5-per-mille choice. Flags 402 = "0" with 403 non-zero short-circuit
     * to an anomaly message. The sector text and beneficiary code are read only when both flags at
     * 2302-2303 are "0".
     */
    private String get5XMilleConiuge() {
        String tmp = "non espressa";
        String tmp5 = "";
        String tmp4 = "";

        String a_capo = "\n";
        if (tipoChiamata.equals("I")) {
            a_capo = "<br>";
        }

        // Type "P" forces plain newlines. This repeats the default, since only "I" switches to
        // "<br>".
        if (tipoChiamata.equals("P")) {
            a_capo = "\n";
        }


        if (recordR_Q.substring(402, 403).equals("0") && !recordR_Q.substring(403, 404).equals("0")) {
            return " espressa con anomalia";
        }
        if (recordR_Q.substring(2302, 2303).equals("0") && recordR_Q.substring(2303, 2304).equals("0")) {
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
        // For these model codes, for a record P field starting with "2000", or for calls of type
        // "E", only the words espressa or non espressa are returned. Otherwise the full sector
        // text and the beneficiary fiscal code are shown. The beneficiary code stays empty when
        // its field is blank, "0" or all zeros.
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
}

/*
 * Turns two fixed-width records into labelled text lines for a receipt. Almost every method reads
 * fixed character offsets from recordR_Q; getFirmaINPDAP2 also reads recordP. Each method swaps a
 * blank or all-zero field for a placeholder such as "---", "NO" or "       0", and returns either
 * a Vector of printable lines or one string. The type code at positions 27–29 of recordR_Q decides
 * which blocks getFirma emits. Both records start empty, so each must be assigned a string long
 * enough for the offsets read before any method runs, or substring throws
 * StringIndexOutOfBoundsException.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {
    /**
     * Only getFirmaINPDAP2 reads this record, at positions 445–452, so it needs at least 453
     * characters there.
     */
    private String recordP = "";
    /**
     * getFirma always calls getInvioAvvisoTelematicoCom, which reads position 2180, so this record
     * must hold at least 2181 characters before getFirma is called.
     */
    private String recordR_Q = "";

    /**
     * Builds the signature lines. For records whose type starts with "77S", sezione (1 to 4) picks
     * which block is printed. The one-character code at 2099 decides which block gets the real
     * amounts, so the other blocks show placeholders. IVA-module and situation lines follow for
     * "U" and "IVA" types, and the three telematic-notice lines are always added. A sezione
     * outside 1–4 adds no 77S block.
     */
    private Vector getFirma(int sezione) {
        Vector datiFirma = new Vector();
        // Default shown when an amount is blank or its block is not the one chosen by the code at
        // 2099.
        String sImpA = "     ---";
        String sImpB = "     ---";
        String sRedLocQ3_D2 = "     ---";
        String sRedLocQ3_D3 = "     ---";
        String sRedLocQ3_E_Q4_E = "     ---";
        String sRedLocQ3_E_Q4_F = "     ---";
        String sRedLocQ3_F = "     ---";
        String sRedLocQ3_F_Q4_G = "     ---";
        String sPresenza = "NO";
        String sPresenza_D2 = "NO";
        String sPresenza_D3 = "NO";
        String sPresenza_E_Q4 = "NO";
        String sSituaz = "--";
        String sModuli = "---";
        String sCodFisRestDich = "---";

        // Used only when the trimmed two characters are not "", "0" or "00". For example, " 3"
        // becomes "3", while "00" keeps "--". It is printed only for "IVA" records.
        if (!this.recordR_Q.substring(389, 391).trim().equals(""))
            if (!this.recordR_Q.substring(389, 391).trim().equals("0"))
                if (!this.recordR_Q.substring(389, 391).trim().equals("00"))
                    sSituaz = this.recordR_Q.substring(389, 391).trim();
        // Positions 27–29 hold the record type code, which is tested by prefix here and below.
        if (this.recordR_Q.substring(27, 30).startsWith("77S")) {
            // A "1" at 2116 means presence, but the value reaches output only through the blocks
            // that copy sPresenza (codes 1, 3 and 4).
            if (this.recordR_Q.substring(2116, 2117).trim().equals("1"))
                sPresenza = "SI";
            if (!this.recordR_Q.substring(2100, 2108).trim().equals(""))
                sImpA = allineaNumero(this.recordR_Q.substring(2100, 2108).trim(), 8);
            if (!this.recordR_Q.substring(2109, 2117).trim().equals(""))
                sImpB = allineaNumero(this.recordR_Q.substring(2108, 2116).trim(), 8);
            // Routes the two amounts by the code at 2099. "1" fills both D amounts and the
            // presence flag. "2" fills the E and F amounts without presence. "3" takes amount A
            // plus presence. "4" takes amount B plus presence. Any other code leaves every
            // placeholder in place.
            if (this.recordR_Q.substring(2099, 2100).trim().equals("1")) {
                sRedLocQ3_D2 = sImpA;
                sRedLocQ3_D3 = sImpB;
                sPresenza_D2 = sPresenza;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("2")) {
                sRedLocQ3_E_Q4_E = sImpA;
                sRedLocQ3_E_Q4_F = sImpB;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("3")) {
                sRedLocQ3_F = sImpA;
                sPresenza_D3 = sPresenza;
            }
            if (this.recordR_Q.substring(2099, 2100).trim().equals("4")) {
                sRedLocQ3_F_Q4_G = sImpB;
                sPresenza_E_Q4 = sPresenza;
            }
            // Text for the checked boxes. If it is longer than 37 characters after trimming,
            // contaCaratteri with 37 splits it into several elements, and each one becomes its own
            // "Caselle barrate" line. Otherwise the untrimmed string is added as a single element,
            // and an empty string becomes "---".
            String sCasBarr = getDato("QUADRI_D");
            Vector vCasBarr = new Vector();
            vCasBarr.removeAllElements();
            if (!sCasBarr.equals("")) {
                if (sCasBarr.trim().length() > 37) {
                    vCasBarr = contaCaratteri(sCasBarr.trim(), 37);
                } else {
                    vCasBarr.addElement(sCasBarr);
                }
            } else {
                vCasBarr.addElement("---");
            }
            // In every block the checked-box lines appear only when the code at 2099 matches the
            // section number; otherwise one "---" line stands in.
            if (sezione == 1) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("1")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_D2);
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_D2);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_D3);
            }
            // Section 2 has no presence line, because code "2" never sets a presence value.
            if (sezione == 2) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("2")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_E_Q4_E);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_E_Q4_F);
            }
            // Section 3 prints only amount A, then the 16-character fiscal code at 2117–2132. The
            // code is shown only when it is non-blank, not "0" or sixteen zeros, and the code at
            // 2099 is "3"; otherwise "---" appears.
            if (sezione == 3) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("3")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                if (sezione == 3)
                    datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_D3);
                datiFirma.addElement("Certificazioni lavoro dipendente e assimilati: " + sRedLocQ3_F);
                if (!this.recordR_Q.substring(2117, 2133).trim().equals(""))
                    if (!this.recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))
                        if (!this.recordR_Q.substring(2117, 2133).trim().equals("0"))
                            if (this.recordR_Q.substring(2099, 2100).trim().equals("3"))
                                sCodFisRestDich = this.recordR_Q.substring(2117, 2133).trim();
                // The label is split over two lines, and the code goes on the second.
                datiFirma.addElement("Codice fiscale del soggetto che presenta la restante");
                datiFirma.addElement("parte della dichiarazione: " + sCodFisRestDich);
            }
            // Mirrors section 3 but prints amount B and tests for code "4".
            if (sezione == 4) {
                if (this.recordR_Q.substring(2099, 2100).trim().equals("4")) {
                    for (int i = 0; i < vCasBarr.size(); i++) {
                        if (vCasBarr.size() > 0) {
                            datiFirma.addElement("Caselle barrate : " + vCasBarr.elementAt(i).toString());
                        } else {
                            datiFirma.addElement("Caselle barrate : ---");
                        }
                    }
                } else {
                    datiFirma.addElement("Caselle barrate : ---");
                }
                if (sezione == 4)
                    datiFirma.addElement("Presenza modello 770 Ordinario 2015: " + sPresenza_E_Q4);
                datiFirma.addElement("Certificazioni lavoro autonomo e provvigioni : " + sRedLocQ3_F_Q4_G);
                if (!this.recordR_Q.substring(2117, 2133).trim().equals(""))
                    if (!this.recordR_Q.substring(2117, 2133).trim().equals("0000000000000000"))
                        if (!this.recordR_Q.substring(2117, 2133).trim().equals("0"))
                            if (this.recordR_Q.substring(2099, 2100).trim().equals("4"))
                                sCodFisRestDich = this.recordR_Q.substring(2117, 2133).trim();
                datiFirma.addElement("Codice fiscale del soggetto che presenta la restante");
                datiFirma.addElement("parte della dichiarazione: " + sCodFisRestDich);
            }
        }
        // Record types starting with "U" show the IVA module count only when position 261 is not
        // "1". Types starting with "IVA" show it unconditionally below. A type cannot match both
        // prefixes, so the line appears at most once.
        if (!this.recordR_Q.substring(261, 262).equals("1")) {
            if (this.recordR_Q.substring(27, 30).startsWith("U")) {
                // The count at 478–485 replaces "---" only when it is not blank, "0" or eight
                // zeros.
                if (!this.recordR_Q.substring(478, 486).trim().equals(""))
                    if (!this.recordR_Q.substring(478, 486).trim().equals("00000000"))
                        if (!this.recordR_Q.substring(478, 486).trim().equals("0"))
                            sModuli = this.recordR_Q.substring(478, 486).trim();
                datiFirma.addElement("Numero di moduli IVA: " + sModuli);
                }
        }
        if (this.recordR_Q.substring(27, 30).startsWith("IVA")) {
            if (!this.recordR_Q.substring(478, 486).trim().equals(""))
                if (!this.recordR_Q.substring(478, 486).trim().equals("00000000"))
                    if (!this.recordR_Q.substring(478, 486).trim().equals("0"))
                        sModuli = this.recordR_Q.substring(478, 486).trim();
            datiFirma.addElement("Numero di moduli IVA: " + sModuli);
        }
        // Each of the three notice flags defaults to "NO" and becomes "SI" only when its getter
        // returns exactly "1". sInvio is reused, so it is reset before each flag.
        String sInvio = "NO";
        if (getInvioAvvisoTelematico().equals("1"))
            sInvio = "SI";
        datiFirma.addElement("Invio avviso telematico controllo automatizzato ");
        datiFirma.addElement("dichiarazione all'intermediario: " + sInvio);
        sInvio = "NO";
        if (getInvioAvvisoTelematicoCom().equals("1"))
            sInvio = "SI";
        datiFirma.addElement("Invio altre comunicazioni telematiche all'intermediario: " + sInvio);
        sInvio = "NO";
        if (getInvioAvvisoTelematicoStudi().equals("1"))
            sInvio = "SI";
        // The studies-notice line uses the same condition as the "U" module line above: a "U" type
        // with position 261 not equal to "1".
        if ((this.recordR_Q.substring(27, 30).startsWith("U")) &&
                (!this.recordR_Q.substring(261, 262).equals("1"))) {
            datiFirma.addElement("Invio comunicazione telematica anomalie dati studi di");
            datiFirma.addElement("settore all'intermediario: " + sInvio);
        }
        if (this.recordR_Q.substring(27, 30).startsWith("IVA")) {
            datiFirma.addElement("Situazioni particolari: " + sSituaz);
        }
        return datiFirma;
    }

    /**
     * Returns two lines reporting the flag at position 419: "SI" when it is "1", otherwise "NO".
     */
    private Vector getFirmaAdesione() {

        String sResto = "NO";
        Vector datiAdesione = new Vector();

        if (this.recordR_Q.substring(419, 420).trim().equals("1"))
            sResto = "SI";

        datiAdesione.addElement("Assenso ad aderire al concordato da parte dei soci");
        datiAdesione.addElement("o associati: " + sResto);

        return datiAdesione;
    }

    /**
     * Returns two lines. The count comes from 223–230, passed through allineaNumero with width 8,
     * or "     ---" when blank. The flag at 214 gives "SI" only for "1".
     */
    private Vector getFirmaCUR() {
        String sResto = "     ---";
        String sQuadroCT = "---";
        Vector datiCUR = new Vector();

        if (!this.recordR_Q.substring(223, 231).trim().equals(""))
            sResto = allineaNumero(this.recordR_Q.substring(223, 231).trim(), 8);

        if (this.recordR_Q.substring(214, 215).trim().equals("1"))
            sQuadroCT = "SI";

        datiCUR.addElement("N. Comunicazioni relative a certificazioni: " + sResto);
        datiCUR.addElement("Quadro CT  : " + sQuadroCT);

        return datiCUR;
    }

    /**
     * Reads four consecutive counts: an 8-character count at 135–142, then three 3-character
     * counts at 143–151. Each non-blank one goes through allineaNumero with width 8, and blanks
     * keep "     ---". The six lines are always added in the same order.
     */
    private Vector getFirmaINPDAP() {
        String sZ1 = "     ---";
        String sZ2 = "     ---";
        String sZ3 = "     ---";
        String sIscritti = "     ---";
        Vector datiINPDAP = new Vector();

        if (!this.recordR_Q.substring(135, 143).trim().equals(""))
            sIscritti = allineaNumero(this.recordR_Q.substring(135, 143).trim(), 8);

        if (!this.recordR_Q.substring(143, 146).trim().equals(""))
            sZ1 = allineaNumero(this.recordR_Q.substring(143, 146).trim(), 8);

        if (!this.recordR_Q.substring(146, 149).trim().equals(""))
            sZ2 = allineaNumero(this.recordR_Q.substring(146, 149).trim(), 8);

        if (!this.recordR_Q.substring(149, 152).trim().equals(""))
            sZ3 = allineaNumero(this.recordR_Q.substring(149, 152).trim(), 8);

        // Positions 366–367 and 368–371 are joined with "/" without any blank check, so a blank
        // source still prints the slash between spaces.
        String sRif = this.recordR_Q.substring(366, 368) + "/" + this.recordR_Q.substring(368, 372);

        String sComp = "La presente denuncia relativa al periodo";
        String sRif2 = "di riferimento " + sRif + " e' composta da:";

        String sIscr = "numero iscritti INPDAP: " + sIscritti;
        String sZ_1 = "numero quadri Z1      : " + sZ1;
        String sZ_2 = "numero quadri Z2      : " + sZ2;
        String sZ_3 = "numero quadri Z3      : " + sZ3;

        datiINPDAP.addElement(sComp);
        datiINPDAP.addElement(sRif2);
        datiINPDAP.addElement(sIscr);
        datiINPDAP.addElement(sZ_1);
        datiINPDAP.addElement(sZ_2);
        datiINPDAP.addElement(sZ_3);

        return datiINPDAP;
    }

    /**
     * Same layout as getFirmaINPDAP, read from 152–168. Blank counts default to "       0" instead
     * of dashes. The header line cites the supply number and total from recordP instead of a
     * period.
     */
    private Vector getFirmaINPDAP2() {
        String sZ1 = "       0";
        String sZ2 = "       0";
        String sZ3 = "       0";
        String sIscritti = "       0";
        String sRev_Indm = "";
        String sDir_Gest = "";
        Vector datiINPDAP2 = new Vector();

        if (!this.recordR_Q.substring(152, 160).trim().equals(""))
            sIscritti = allineaNumero(this.recordR_Q.substring(152, 160).trim(), 8);

        if (!this.recordR_Q.substring(160, 163).trim().equals(""))
            sZ1 = allineaNumero(this.recordR_Q.substring(160, 163).trim(), 8);

        if (!this.recordR_Q.substring(163, 166).trim().equals(""))
            sZ2 = allineaNumero(this.recordR_Q.substring(163, 166).trim(), 8);

        if (!this.recordR_Q.substring(166, 169).trim().equals(""))
            sZ3 = allineaNumero(this.recordR_Q.substring(166, 169).trim(), 8);

        // The result is trimmed after allineaNumero, so the two numbers appear inside the sentence
        // without padding.
        String sForn = allineaNumero(this.recordP.substring(445, 449).trim(), 8).trim();
        String sDi = allineaNumero(this.recordP.substring(449, 453).trim(), 8).trim();

        String sRif = "Il presente file, relativo alla fornitura n. " + sForn + " di " + sDi;
        String sRif2 = "della denuncia in oggetto, e' composto da:";

        String sIscr = "numero iscritti INPDAP: " + sIscritti;
        String sZ_1 = "numero quadri Z1      : " + sZ1;
        String sZ_2 = "numero quadri Z2      : " + sZ2;
        String sZ_3 = "numero quadri Z3      : " + sZ3;

        datiINPDAP2.addElement(sRif);
        datiINPDAP2.addElement(sRif2);
        datiINPDAP2.addElement(sIscr);
        datiINPDAP2.addElement(sZ_1);
        datiINPDAP2.addElement(sZ_2);
        datiINPDAP2.addElement(sZ_3);

        return datiINPDAP2;
    }

    /**
     * Returns one line with the count at 412–419, trimmed after allineaNumero with width 8. "---"
     * is kept when the field is blank or matches "000" or "0".
     */
    private Vector getFirmaIVD() {
        String sResto = "---";
        Vector datiIVD = new Vector();

        if (!this.recordR_Q.substring(412, 420).trim().equals(""))
            if (!this.recordR_Q.substring(412, 420).trim().equals("000"))
                if (!this.recordR_Q.substring(412, 420).trim().equals("0"))
                    sResto = allineaNumero(this.recordR_Q.substring(412, 420).trim(), 8).trim();

        datiIVD.addElement("Numero dei righi compilati: " + sResto);

        return datiIVD;
    }




    /**
     * Builds seven lines about a person or entity. The fiscal code is at 153–168, the name at
     * 169–212 (44 characters) and the company's fiscal code at 213–223. The length of the trimmed
     * fiscal code decides whether the name is shown as surname plus given name or as a
     * denomination.
     */
    private Vector getEredeIRAP() {
        String sCodEred = "---";
        String sRagSoc = "---";
        String sCodFisSocDich = "---";
        String sNonTerminata = "---";

        Vector datiEredeIRAP = new Vector();

        String sCodFisSoc = this.recordR_Q.substring(153, 169).trim();
        String sCodFisSoc_C = this.recordR_Q.substring(213, 224).trim();
        String sRagSocdic1 = this.recordR_Q.substring(169, 213);

        String sResto = "Cognome e nome  : ";

        // The 11-character company code replaces "---" only when it is not blank, "0" or eleven
        // zeros.
        if (!sCodFisSoc_C.trim().equals("")) {
            if (sCodFisSoc_C.trim().equals("0")) {
            } else {
                if (sCodFisSoc_C.trim().equals("00000000000")) {
                } else {
                    sCodFisSocDich = sCodFisSoc_C;
                }
            }
        }
        // When both the code and the name are blank, the label stays "Cognome e nome" and the name
        // stays "---".
        if (sCodFisSoc.trim().equals("") && sRagSocdic1.trim().equals("")) {
            sResto = "Cognome e nome  : ";
        } else {
            // The fiscal code is printed only when it is not blank, "0" or sixteen zeros.
            if (!sCodFisSoc.trim().equals("")) {
                if (sCodFisSoc.trim().equals("0")) {
                } else {
                    if (sCodFisSoc.trim().equals("0000000000000000")) {
                    } else {
                        sCodEred = sCodFisSoc;
                    }
                }
            }
            if (!sRagSocdic1.trim().equals("")) {
                sRagSoc = sRagSocdic1;
            }
            // codice fiscale di 16 caratteri: persona fisica, cognome e nome separati
            if (sCodFisSoc.trim().length() == 16) {
                if (!sRagSocdic1.trim().equals("")) {
                    // sRagSocdic1 is the untrimmed 44-character slice, so cutting at 24 cannot go
                    // out of range. The first 24 characters and the rest are each trimmed and
                    // joined with one space.
                    sRagSoc = sRagSocdic1.substring(0, 24).trim() + " " + sRagSocdic1.substring(24).trim();
                }
                sResto = "Cognome e nome  : ";
            }
            // Any other length, including a code of "0" (length 1), switches the label to
            // "Denominazione" and prints the whole trimmed name.
            if (sCodFisSoc.trim().length() != 16) {
                sResto = "Denominazione   : ";
                if (!sRagSocdic1.trim().equals("")) {
                    sRagSoc = sRagSocdic1.trim();
                }
            }
        }

        // The name goes through controllaStringa before output, whichever of the branches above
        // produced it.
        sRagSoc = controllaStringa(sRagSoc);

        String sCodCarica = "---";
        // Unlike the other fields, the role code is kept untrimmed once accepted, so " 5" prints
        // with its leading space.
        if (!this.recordR_Q.substring(397, 399).trim().equals(""))
            if (!this.recordR_Q.substring(397, 399).trim().equals("00"))
                if (!this.recordR_Q.substring(397, 399).trim().equals("0"))
                    sCodCarica = this.recordR_Q.substring(397, 399);
        if (this.recordR_Q.substring(2110, 2111).equals("1"))
            ;
        // The eight characters at 399–406 are split 2/2/4 and joined with slashes. They are
        // skipped when the field is eight zeros, blank, or trims to "0".
        String sDataCarica = "---";
        if (!this.recordR_Q.substring(399, 407).equals("00000000"))
            if (!this.recordR_Q.substring(399, 407).trim().equals(""))
                if (!this.recordR_Q.substring(399, 407).trim().equals("0"))
                    sDataCarica = this.recordR_Q.substring(399, 401) + "/" + this.recordR_Q.substring(401, 403) +
                            "/" + this.recordR_Q.substring(403, 407);
        // The two procedure dates use the same 2/2/4 split but have no "0" check, only the
        // eight-zero and blank checks.
        String sDaProc = "---";
        if (!this.recordR_Q.substring(1977, 1985).equals("00000000"))
            if (!this.recordR_Q.substring(1977, 1985).trim().equals(""))
                sDaProc = this.recordR_Q.substring(1977, 1979)
                        + "/" + this.recordR_Q.substring(1979, 1981) +
                        "/" + this.recordR_Q.substring(1981, 1985);
        String sAProc = "---";
        if (!this.recordR_Q.substring(1985, 1993).equals("00000000"))
            if (!this.recordR_Q.substring(1985, 1993).trim().equals(""))
                sAProc = this.recordR_Q.substring(1985, 1987) + "/" +
                        this.recordR_Q.substring(1987, 1989) + "/" + this.recordR_Q.substring(1989, 1993);
        // "SI" only for "1" at 1993; any other value leaves "---".
        if (this.recordR_Q.substring(1993, 1994).equals("1"))
            sNonTerminata = "SI";
        datiEredeIRAP.addElement("Codice fiscale  : " + sCodEred);
        datiEredeIRAP.addElement(sResto + sRagSoc);
        datiEredeIRAP.addElement("Codice carica   : " + sCodCarica + "       Data carica    : " + sDataCarica);
        datiEredeIRAP.addElement("Codice fiscale societa' dichiarante : " + sCodFisSocDich);
        datiEredeIRAP.addElement("Data inizio procedura : " + sDaProc);
        datiEredeIRAP.addElement("Data fine procedura   : " + sAProc);
        datiEredeIRAP.addElement("Procedura non ancora terminata: " + sNonTerminata);

        return datiEredeIRAP;
    }

    /**
     * The flag at 98 is reported first, on the lines for the declarant, and the flag at 577
     * second, on the lines for the spouse. Each is "SI" only for "1".
     */
    private Vector getFirma730() {
        String sResto_A = "NO";
        String sResto_B = "NO";
        Vector datiFirma730 = new Vector();

        if (this.recordR_Q.substring(98, 99).trim().equals("1"))
            sResto_B = "SI";
        if (this.recordR_Q.substring(577, 578).trim().equals("1"))
            sResto_A = "SI";

        datiFirma730.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
        datiFirma730.addElement("al soggetto che presta l'assistenza fiscale: " + sResto_B);
        datiFirma730.addElement("Richiesta del coniuge di inviare l'avviso telematico");
        datiFirma730.addElement("al soggetto che presta l'assistenza fiscale: " + sResto_A);

        return datiFirma730;
    }

    /**
     * Returns positions 2000–2038 trimmed, with no placeholder, so a blank field gives "".
     */
    private String getHashRicevuta() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2000, 2039).trim();
        return sResto;
    }

    /**
     * Returns positions 1833–1852 trimmed, or "" when blank.
     */
    private String getIdUtente() {
        String sResto = "";
        if (!this.recordR_Q.substring(1833, 1853).trim().equals(""))
            sResto = this.recordR_Q.substring(1833, 1853).trim();
        return sResto;
    }

    /**
     * Only record types starting with "DE" yield the trimmed character at 89; every other type, or
     * a blank character, returns "".
     */
    private String getImpr_Agr() {
        String sImprAgr = "";
        if (this.recordR_Q.substring(27, 30).startsWith("DE")) {
            this.recordR_Q.substring(89, 90).trim().equals("1");
            sImprAgr = this.recordR_Q.substring(89, 90).trim();
        }
        return sImprAgr;
    }

    /**
     * Returns the fixed text only for types starting with "UNI", "U60" or "U50" that also have "1"
     * at 2124; otherwise "".
     */
    private String getIndicatori() {
        String sResto = "";
        if ((this.recordR_Q.substring(27, 30).startsWith("UNI")) ||
                (this.recordR_Q.substring(27, 30).startsWith("U60")) ||
                (this.recordR_Q.substring(27, 30).startsWith("U50")))
            if (this.recordR_Q.substring(2124, 2125).equals("1"))
                sResto = "allegati alla dichiarazione";
        return sResto;
    }

    /**
     * Returns the trimmed flag at position 230, so a blank gives "". getFirma treats only "1" as a
     * request.
     */
    public String getInvioAvvisoTelematico() {
        String sResto = "";
        sResto = this.recordR_Q.substring(230, 231).trim();
        return sResto;
    }

    /**
     * Trimmed flag at 2180, tested by getFirma for the "altre comunicazioni" line.
     */
    public String getInvioAvvisoTelematicoCom() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2180, 2181).trim();
        return sResto;
    }

    /**
     * Trimmed flag at 2176. getFirma reads it for every record but prints it only for "U" types
     * with position 261 not equal to "1".
     */
    public String getInvioAvvisoTelematicoStudi() {
        String sResto = "";
        sResto = this.recordR_Q.substring(2176, 2177).trim();
        return sResto;
    }

}

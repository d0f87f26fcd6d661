package talvalix.V9TJR000.ricevute;

import finanze.IDTE.generale2008.DiaDecoder;
import java.io.File;
import java.util.Vector;

public class DatiRicevuta08  {
  protected boolean asterisco = false;

    private Vector tabellaQuadri;
    private static String FS =File.separator;
    private String modello = "";
    private DiaDecoder DD = null;

    private String recordP = "";
    private String recordR_Q = "";
    private String tipoChiamata = "";
    private String tipoUnico = "";
    private String error_0021 = "";
 
    private boolean senzadati = true;

    /**
     * Splits a name longer than maxLen into exactly two pieces and returns an empty Vector when it
     * already fits. The first piece ends at the last space that lets it fit; with no such space it
     * is cut hard at maxLen. For example, "ABC DEF GHI" with maxLen 5 gives "ABC" and "DEF GHI".
     * The second piece is not checked against maxLen.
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

            // Each pass drops the last word, so the loop ends with a prefix of at most maxLen
            // characters, or takes the no-space branch.
            while (len_new > maxLen && trovato == 0) {
                posSpazio = s_new.lastIndexOf(" ");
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

            if (trovato == 0) {
            v.addElement(s_new);

                    // posSpazio still holds the last space found, so this remainder starts right
                    // after the kept prefix.
                    s = stringa.substring(posSpazio + 1);
            v.addElement(s);
            }
        }
        return v;
    }


    /**
     * Adds thousand dots, left-pads to len and blanks leading zeros except the last character,
     * then appends ",00". For example, "1234567" with len 10 becomes "01.234.567" and then "
     * 1.234.567,00". Only the first len characters are kept when the formatted value is longer. A
     * '-' counts as non-zero, so blanking stops there.
     */
    public String allineaImporto(String stringa, int len) {

        String ret = "";
        String s = formattaImporto(stringa);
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

        String s_ = new String(ch_);
        // A bare "--" placeholder gets no decimals; it is shifted right by three spaces to line up
        // with the ",00" of real amounts.
        if (s_.trim().equals("--")) {
            ret = "   " + s_;
        } else {
            ret = s_ + ",00";
        }
        return ret;
    }

    /**
     * Same padding and zero blanking as allineaImporto, without grouping or decimals. For example,
     * "42" with len 5 gives "   42" and "0" with len 3 gives "  0".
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
     * Wraps text onto lines of at most 78 characters for the first line and 68 for the rest. Each
     * new line starts with a newline and ten spaces, so 10+68 keeps within the width of the first
     * line. Text of 78 characters or less still comes back with that leading newline and indent;
     * empty text gives "".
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
            // With no space in the window, the line is cut hard at the limit and no character is
            // skipped.
            if (pos == -1) {
            pos = limite;
                trovato = 1;
            }
        s_old = s.substring(0, pos);
            // Skips the space the line was broken at so the next line does not start with it.
            if (trovato == 0) pos = pos + 1;
            if (i > 0) ret = ret + "\n          ";
            ret = ret + s_old;

            s = stringa.substring(pos);
        stringa = s;
            len = stringa.length();
            if (limite == 78) {
                limite = 68;
            }
            i = i + 1;
        }
        if (s.length() > 0 ) {
        ret = ret + "\n          " + stringa;
        }
        return ret;
    }


    private Vector contaCaratteri(String stringa, int limite) {

        String s = stringa;
        String spazio = " ";
        Vector v = new Vector();
        int pos = 0;

        while (s.length() > limite) {
            // Breaks at the last space inside the limite window, and the space itself is dropped
            // from both pieces.
            pos = s.substring(0, limite).trim().lastIndexOf(spazio);
            if (pos == -1) {
                pos = limite;
            }
            v.addElement(s.substring(0, pos).trim());
            if (pos != limite){
                s = s.substring(pos+1).trim();
            }
        }
        if (pos != limite){
            v.addElement(s);
        }
        return v;
        }

    /**
     * Builds the tax-code messages from fixed columns of recordR_Q, which must hold at least 622
     * characters. Columns 27-30 give the form type, 616-619 the taxpayer check (status at 618,
     * "03" at 616-618 meaning omocodice) and 619-622 the same for the spouse, whose code sits at
     * 231-247.
     */
    private Vector controllaCF(String stringa, String tipoChiamata) {

        Vector v = new Vector();
        String cFisc = "";
        String prevCostr = "I";

        // Any other form type yields an empty Vector.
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

            // && binds tighter than ||, so "R" always switches to the lower-case prefix, while "Q"
            // does so only when error_0021 is not "1".
            if ((recordR_Q.substring(17,18).equals("R")) ||
                (recordR_Q.substring(17,18).equals("Q")) && (!error_0021.equals("1"))) {
                // The prefix is joined to "l codice...", giving either "Il codice" or "- il
                // codice".
                prevCostr ="- i";
            }

        // Non-730 forms report only the taxpayer. Status "2" means not registered, or omocodice
        // base when the detail is "03", and "3" means wrong.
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
                // For 730 forms with call type "I", both taxpayer and spouse are reported,
                // including the "3" (wrong) status.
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
                // For other call types on 730 forms, only status "2" is reported, always with the
                // "- i" prefix.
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
     * Gives the same messages, under the same column rules, as the two-argument version.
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
     * Builds the partial-replacement note only when the protocol at 1926-1949 is not blank or
     * zero. That protocol is printed as 17 characters, a dash and 6 characters. Lines are
     * separated by "<br>" for call type "I" and by newlines otherwise.
     */
    private String controllaSostitutiva() {
        String record = this.recordR_Q;
        String dichiarazioniStr = "";
        String a = "";
        String b = "";
        String c = "";
        String ret = "\n";
        if (this.tipoChiamata.equals("I")) ret = "<br>";

    if ((!record.substring(1926,1949).trim().equals(""))&&

            (!record.substring(1926,1949).trim().equals("0"))&&
            (!record.substring(1926,1949).trim().equals("00000000000000000000000"))) {


    dichiarazioniStr = ret + " La dichiarazione modifica \"parzialmente\" quella precedentemente acquisita con\n protocollo "
    + record.substring(1926,1943) + " - " + record.substring(1943,1949) +" ed e' composta da:";

            if ((!record.substring(1951,1959).trim().equals(""))&&
                (!record.substring(1951,1959).trim().equals("0")) ||

               ((!record.substring(1951,1959).trim().equals("00000000")))) {


                a =record.substring(1951,1959).trim();
                a =allineaNumero(a,8);
                a = ret + "    "+"Certificazioni lavoro dipendente e assimilati: " + a;
            }
            if ((!record.substring(1959,1967).trim().equals(""))&&
                  (!record.substring(1959,1967).trim().equals("0")) ||
                  ((!record.substring(1959,1967).trim().equals("00000000")))) {

                b =record.substring(1959,1967).trim();
                b =allineaNumero(b,8);

                b = ret + "    "+"Certificazioni lavoro autonomo e provvigioni : " + b;
            }

            // Quadri flags are read from columns 259, 1949 and 1950, and a "1" in each adds SS, ST
            // or SX in that order.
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
     * Removes double quotes (34), '(' (40) and ')' (41), keeping every other character in order.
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
     * Groups the digits in threes with '.' and keeps a leading '-'. For example, "-1234567"
     * becomes "-1.234.567" and "123" is unchanged. The value must be non-empty after trim, or
     * substring(0,1) throws.
     */
    public String formattaImporto(String importo) {
        String ret = "";
        String sup = "";
        String inf = "";
        int len = 0;
        int resto = 0;

        importo = importo.trim();

        if (importo.substring(0, 1).equals("-")) {
            sup = importo.substring(0, 1);
            inf = importo.substring(1);
        } else {
            sup = "";
            inf = importo;
        }

        len = inf.length();
        if (len <= 3) {
            ret = inf;
        } else {
            // A remainder gives a short leading group; for example, 7 digits split as 1+3+3.
            resto = len % 3;
            int num = (len - resto) / 3;
            int indice = 0;
            if (resto > 0) {
                ret = inf.substring(0, resto);
                indice = resto;
            } else {
                indice = resto;
            }
            for (int i = 0; i < num; i++) {
                // With no short leading group the first triple must not be preceded by a dot.
                if (resto == 0 && i == 0) {
                    ret = ret + inf.substring(indice, indice + 3);
                } else {
                    ret = ret + '.' + inf.substring(indice, indice + 3);
                }
                indice = indice + 3;
            }
        }

        if (sup.equals("-")) {
            ret = sup + ret;
        }
        return ret;
    }


    // stampa 5 x Mille Coniuge


private String get5XMilleConiuge() {
  // Returns an anomaly note, a beneficiary description with its code, or "espressa"/"non
  // espressa". The text is chosen from the spouse columns: flags at 402-403, choice at 369 and
  // code at 370-381.
  String record = this.recordR_Q;
  String ret = "non espressa";
  String bene = "";
  String codice = "";
  String ret_ = "\n";
  if (this.tipoChiamata.equals("I")) ret_ = "<br>";
  if (this.tipoChiamata.equals("P")) ret_ = "\n";
  // A set anomaly flag at 403 returns at once and skips both the choice and the output-mode test.
  if (record.substring(402,403).equals("0") && !record.substring(403,404).equals("0")) {
    return ret = " espressa con anomalia";
  } else if (record.substring(402,403).equals("0") && record.substring(403,404).equals("0")) {
    // An all-zero, blank or "0" code is left empty in the printed line.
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
  // Detailed text is printed only when recordP columns 60-63 are neither X10 nor Q20, columns
  // 145-161 do not start with "2000", and the call type is not "E". Otherwise only whether a
  // choice exists is stated.
  if ((!recordP.substring(60,63).equals("X10") && !recordP.substring(60,63).equals("Q20"))&&
      (!recordP.substring(145,161).trim().startsWith("2000")) && (!this.tipoChiamata.equals("E"))
       ) {
    // With no recognised choice in detailed mode, the initial "non espressa" is kept without its
    // leading space.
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
   // Follows the same rules as the spouse version, but reads flags at 1937-1938, the choice at
   // 1901 and the code at 1902-1913. A missing code prints as "---" rather than empty.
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
}

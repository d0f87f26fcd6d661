/*
 * Turns one fixed-width record held in recordR_Q into lines of receipt text. It builds up to four
 * payment rows, a single bank line, and a list of sections with their significant coded values.
 * Every method reads fixed character offsets from recordR_Q, so the record must cover every offset
 * read (at least 1884 characters for getDatiBanca) or substring throws. The empty default makes
 * every builder throw, so the record must be assigned first. tipoChiamata selects the output
 * style, and getDatiCont also updates senzadati, which decides its closing note.
 */
package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta16 {

  /**
   * Fixed-width source record; every position used below is a zero-based character offset into it.
   */
  private String recordR_Q = "";
  /**
   * "I" and "P" change the separators in getDatiCont, and "I" also changes payment-row alignment;
   * any other value keeps the ~S hint and a plain newline.
   */
  private String tipoChiamata = "";

  /**
   * False means no section was found: getDatiCont sets it false when a Unico record yields no
   * types, then appends the closing note. Only the Unico branch reassigns it, so other models keep
   * whatever value it already holds.
   */
  private boolean senzadati = true;

  /**
   * Si occupa di comporre la lista delle informazioni relative ai Versamenti
   * @return Vector di Stringhe
   */
  private Vector getDatiAdesioneVersamenti() {

    String recordR_Q = this.recordR_Q;

    Vector v = new Vector();
    // With "I" the header padding moves to the end to match the five spaces added before every
    // data row below; otherwise rows are not indented and the header carries the leading spaces.
    if (tipoChiamata.equals("I")) {
      v.addElement("~2Importo versato     Data     Azienda  CAB/Sportello     ~1");
    }
    else {
      v.addElement("~2    Importo versato     Data     Azienda  CAB/Sportello~1");
    }
    // Placeholders printed when a subfield is absent; they are restored before each slot so no
    // value carries over from the previous payment.
    String valAzienda = " --- ";
    String valCAB = " --- ";
    String valImporto = "                ---";
    String tmp = "";
    String dataVersamento = "    ---   ";
    String riga = "";

    // Four 34-character payment slots start at 418, 452, 486 and 520, each laid out as 16 amount,
    // 8 date, 5 azienda and 5 CAB. A slot yields a row only when it is neither blank nor all
    // zeros, so the result can hold just the header.
    if (!recordR_Q.substring(418, 418 + 34).trim().equals("") &&
        !recordR_Q.substring(418, 418 + 34).trim().equals("0000000000000000000000000000000000")) {
      //primo elemento
      if (!recordR_Q.substring(418, 418 + 16).trim().equals("") &&
          !recordR_Q.substring(418, 418 + 16).trim().equals("00000") &&
          !recordR_Q.substring(418, 418 + 16).trim().equals("0")) {
        // A subfield counts as absent when it trims to empty, "00000" or "0"; an absent amount
        // leaves tmp empty before formatting.
        tmp = recordR_Q.substring(418, 418 + 16).trim();
      }
      // allineaImporto formats to width 16; a result equal to 0,00 is swapped for the dashed
      // placeholder below.
      valImporto = allineaImporto(tmp, 16);

      if (!recordR_Q.substring(434, 434 + 8).trim().equals("") &&
          !recordR_Q.substring(434, 434 + 8).trim().equals("00000") &&
          !recordR_Q.substring(434, 434 + 8).trim().equals("0")) {
        // The eight characters are split 2/2/4 and joined with slashes, so AABBCCCC becomes
        // AA/BB/CCCC.
        dataVersamento = recordR_Q.substring(434, 434 + 2).trim() + "/" +
            recordR_Q.substring(434 + 2, 434 + 2 + 2).trim() + "/" +
            recordR_Q.substring(434 + 4, 434 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(442, 442 + 5).trim().equals("") &&
          !recordR_Q.substring(442, 442 + 5).trim().equals("00000") &&
          !recordR_Q.substring(442, 442 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(442, 442 + 5).trim();
      }
      if (!recordR_Q.substring(447, 447 + 5).trim().equals("") &&
          !recordR_Q.substring(447, 447 + 5).trim().equals("00000") &&
          !recordR_Q.substring(447, 447 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(447, 447 + 5).trim();
      }

      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      // Fixed gaps keep the columns under the header: amount, two spaces, date, three spaces,
      // azienda, seven spaces, CAB.
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    // Reset so an absent subfield in the next slot prints dashes rather than the previous slot's
    // value; riga needs no reset because it is rebuilt in full.
    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Second slot, the same layout shifted by 34: amount 452, date 468, azienda 476, CAB 481.
    if (!recordR_Q.substring(452, 452 + 34).trim().equals("") &&
        !recordR_Q.substring(452, 452 + 34).trim().equals("0000000000000000000000000000000000")) {

      //secondo elemento
      if (!recordR_Q.substring(452, 452 + 16).trim().equals("") &&
          !recordR_Q.substring(452, 452 + 16).trim().equals("00000") &&
          !recordR_Q.substring(452, 452 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(452, 452 + 16).trim();
      }
      valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(468, 468 + 8).trim().equals("") &&
          !recordR_Q.substring(468, 468 + 8).trim().equals("00000") &&
          !recordR_Q.substring(468, 468 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(468, 468 + 2).trim() + "/" +
            recordR_Q.substring(468 + 2, 468 + 2 + 2).trim() + "/" + recordR_Q.substring(468 + 4, 468 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(476, 476 + 5).trim().equals("") &&
          !recordR_Q.substring(476, 476 + 5).trim().equals("00000") &&
          !recordR_Q.substring(476, 476 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(476, 476 + 5).trim();
      }
      if (!recordR_Q.substring(481, 481 + 5).trim().equals("") &&
          !recordR_Q.substring(481, 481 + 5).trim().equals("00000") &&
          !recordR_Q.substring(481, 481 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(481, 481 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Third slot: amount 486, date 502, azienda 510, CAB 515.
    if (!recordR_Q.substring(486, 486 + 34).trim().equals("") &&
        !recordR_Q.substring(486, 486 + 34).trim().equals("0000000000000000000000000000000000")) {
      //terzo elemento
      if (!recordR_Q.substring(486, 486 + 16).trim().equals("") &&
          !recordR_Q.substring(486, 486 + 16).trim().equals("00000") &&
          !recordR_Q.substring(486, 486 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(486, 486 + 16).trim();
      }
      valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(502, 502 + 8).trim().equals("") &&
          !recordR_Q.substring(502, 502 + 8).trim().equals("00000") &&
          !recordR_Q.substring(502, 502 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(502, 502 + 2).trim() + "/" +
            recordR_Q.substring(502 + 2, 502 + 2 + 2).trim() + "/" + recordR_Q.substring(502 + 4, 502 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(510, 510 + 5).trim().equals("") &&
          !recordR_Q.substring(510, 510 + 5).trim().equals("00000") &&
          !recordR_Q.substring(510, 510 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(510, 510 + 5).trim();
      }
      if (!recordR_Q.substring(515, 515 + 5).trim().equals("") &&
          !recordR_Q.substring(515, 515 + 5).trim().equals("00000") &&
          !recordR_Q.substring(515, 515 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(515, 515 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    valAzienda = " --- ";
    valCAB = " --- ";
    valImporto = "                ---";
    tmp = "";
    dataVersamento = "    ---   ";

    // Fourth slot: amount 520, date 536, azienda 544, CAB 549.
    if (!recordR_Q.substring(520, 520 + 34).trim().equals("") &&
        !recordR_Q.substring(520, 520 + 34).trim().equals("0000000000000000000000000000000000")) {
      //quarto elemento
      if (!recordR_Q.substring(520, 520 + 16).trim().equals("") &&
          !recordR_Q.substring(520, 520 + 16).trim().equals("00000") &&
          !recordR_Q.substring(520, 520 + 16).trim().equals("0")) {
        tmp = recordR_Q.substring(520, 520 + 16).trim();
      }
      valImporto = allineaImporto(tmp, 16);
      if (!recordR_Q.substring(536, 536 + 8).trim().equals("") &&
          !recordR_Q.substring(536, 536 + 8).trim().equals("00000") &&
          !recordR_Q.substring(536, 536 + 8).trim().equals("0")) {
        dataVersamento = recordR_Q.substring(536, 536 + 2).trim() + "/" +
            recordR_Q.substring(536 + 2, 536 + 2 + 2).trim() + "/" + recordR_Q.substring(536 + 4, 536 + 4 + 4).trim();
      }
      if (!recordR_Q.substring(544, 544 + 5).trim().equals("") &&
          !recordR_Q.substring(544, 544 + 5).trim().equals("00000") &&
          !recordR_Q.substring(544, 544 + 5).trim().equals("0")) {
        valAzienda = recordR_Q.substring(544, 544 + 5).trim();
      }
      if (!recordR_Q.substring(549, 549 + 5).trim().equals("") &&
          !recordR_Q.substring(549, 549 + 5).trim().equals("00000") &&
          !recordR_Q.substring(549, 549 + 5).trim().equals("0")) {
        valCAB = recordR_Q.substring(549, 549 + 5).trim();
      }
      if (valImporto.equals("0,00")) {
        valImporto = "                ---";
      }
      riga =
          valImporto +
          "  " +
          dataVersamento +
          "   " +
          valAzienda +
          "       " +
          valCAB;

      if (tipoChiamata.equals("I")) {
        v.addElement("     " + riga);
      }
      else {
        v.addElement(riga);
      }
    }

    // Header first, then zero to four rows in slot order.
    return v;
  }

  /**
   * Si occupa di comporre la stringa relativa ai Dati Banca
   * @return Stringa con pacco, progressivo e CAB
   */
  private String getDatiBanca() {

    String dato = "";

    String pacco = "---";
    String prog = "---";
    String cab = "---";

    String recordR_Q = this.recordR_Q;

    // The 15 characters from 1869 hold progressivo (7), pacco (3) and CAB (5); when all three are
    // blank the empty string is returned and no bank line is built.
    if (!recordR_Q.substring(1869, 1869 + 7).trim().equals("") ||
        !recordR_Q.substring(1869 + 7, 1869 + 7 + 3).trim().equals("") ||
        !recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim().equals("")) {



      // Pacco is taken as it stands, so a blank pacco prints empty, while progressivo and CAB keep
      // --- when blank.
      pacco = recordR_Q.substring(1869 + 7, 1869 + 7 + 3).trim();
      if (!recordR_Q.substring(1869, 1869 + 7).trim().equals("")) {
        prog = recordR_Q.substring(1869, 1869 + 7).trim();

      }
      if (!recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim().equals("")) {
        cab = recordR_Q.substring(1869 + 7 + 3, 1869 + 7 + 3 + 5).trim();

      }
      // For example progressivo 0000123, pacco 045 and a blank CAB give "Pacco n. 045
      // Progressivo n. 0000123   CAB ---".
      dato = "Pacco n. " + pacco + "   Progressivo n. " + prog + "   CAB " + cab;

    }

    return dato;
  }

  /**
   * Si occupa di comporre il Vector relativo ai dati dei quadri compilati
   * @return Vector di Stringhe
   */
  private Vector getDatiCont() {

    Vector v = new Vector();

    String recordR_Q = this.recordR_Q;

    String riga = "";
    String codici = "";
    // newln precedes every section heading and hint follows it on every heading except Redditi; by
    // default hint is the ~S tag and newln a plain newline.
    String hint = "~S";
    String newln = "\n";
    // chiamata di tipo I: niente tag ~ e a capo HTML
    if (tipoChiamata.equals("I") ) {
      hint = "";
      newln = "<br>";
    }
    if (tipoChiamata.equals("P")) {
      hint = "";
      newln = "\n";
    }


    Vector righeQuadri = new Vector();
    Vector vcodici = null;
    Vector vdescr = null;
    // The model code sits at 27 to 32. For models starting with 77 no code table is loaded and
    // vcodici stays null; none of the prefixes tested below match 77, so vtipi stays empty and the
    // scan that reads vcodici never runs.
    if (!recordR_Q.substring(27, 27 + 3).startsWith("77")) {
      // LeggiCodici supplies two parallel vectors, codes and descriptions at the same index, which
      // the scan joins by position.
      LeggiCodici lc = new LeggiCodici(recordR_Q.substring(27, 27 + 5), tipoChiamata);
      vcodici = lc.getCodici();
      vdescr = lc.getDescrizione();
	}

    // Parallel vectors: entry i of vtipi is the code prefix whose fields are listed, entry i of
    // vnomi the heading printed for it.
    Vector vtipi = new Vector(); //tipo di modello
    Vector vnomi = new Vector(); //nome del modello
    vtipi.removeAllElements();
    vnomi.removeAllElements();

    // Unico records read section flags at fixed offsets; each section found adds one type and its
    // heading, in the order Redditi, Iva, RW, AC, VO.
    if (recordR_Q.substring(27, 27 + 3).startsWith("U")) { //solo Unico
      // reddito
      if ( (recordR_Q.substring(380, 380+1).equals("1")) || (!recordR_Q.substring(517, 517+40).trim().equals("")) ) {
        // For U60 the income type becomes G when the flag at 391 is 1, else T when the flag at 392
        // is 1; every other case uses R, which the scan also lets claim LM codes.
        if (recordR_Q.substring(27, 27 + 3).startsWith("U60") && recordR_Q.substring(391, 392).trim().equals("1")) {
      	  vtipi.addElement("G");
        } else if (recordR_Q.substring(27, 27 + 3).startsWith("U60") && recordR_Q.substring(392, 393).trim().equals("1")) {
            vtipi.addElement("T");
        } else {
          vtipi.addElement("R");
        }
        vnomi.addElement(newln + "- Redditi");
      }
      // IVA
      if ( (recordR_Q.substring(382, 382+1).equals("1")) || (recordR_Q.substring(382, 382+1).equals("2")) || (recordR_Q.substring(601, 601+1).trim().equals("1")) ) {
        // Iva is taken when the flag at 382 is 1 or 2, or the flag at 601 is 1.
        vtipi.addElement("V");
        vnomi.addElement(newln + hint + "- Iva");
      }
      // Modulo RW
      if (!recordR_Q.substring(27, 27 + 3).equals("U60")) {
        // RW is skipped when the model code is exactly U60; otherwise flag 384 set to 1 or 2, or
        // flag 603 set to 1, selects it.
        if ( (recordR_Q.substring(384, 384+1).equals("1")) || (recordR_Q.substring(384, 384+1).equals("2")) || (recordR_Q.substring(603, 603+1).trim().equals("1")) ) {
          vtipi.addElement("W");
          vnomi.addElement(newln + hint+ "- Modulo RW");
        }
      }
      // Quadro AC
     if ( (recordR_Q.substring(386, 386+1).equals("1")) || (recordR_Q.substring(386, 386+1).equals("2")) || (recordR_Q.substring(598, 598+1).trim().equals("1")) ) {
        // AC uses flags 386 and 598, and VO below uses 385 and 597, with the same rule: first flag
        // 1 or 2, second flag 1.
        vtipi.addElement("AC");
        vnomi.addElement(newln + hint+ "- Quadro AC");
      }
      // Quadro VO
      if ( (recordR_Q.substring(385, 385+1).equals("1")) || (recordR_Q.substring(385, 385+1).equals("2")) || (recordR_Q.substring(597, 597+1).trim().equals("1")) ) {
        vtipi.addElement("VO");
        vnomi.addElement(newln + hint+ "- Quadro VO");
      }
      // Recomputed on every Unico call; it ends false only when no section flag matched.
      senzadati = true;
      if(vtipi.size() == 0){
        senzadati = false;
    }
    } else { //modello non di UNICO
      // Non-Unico models get one empty heading so vnomi has an entry at index 0 for the single
      // type the prefix tests below can add, since IRA, IVA, IVC, 73 and CNM exclude each other.
      vnomi.addElement("");
    }

    // Each model prefix maps to the code prefix searched in the scan: IRA to I, IVA to V, IVC to
    // CD, 73 to PL, CNM to CN.
    if (recordR_Q.substring(27, 27 + 3).startsWith("IRA")) {
      vtipi.addElement("I");
    }

	// IVA
    if (recordR_Q.substring(27, 27 + 3).startsWith("IVA")) {
      vtipi.addElement("V");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("IVC")) {
      vtipi.addElement("CD");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("73")) {
      vtipi.addElement("PL");
    }

    if (recordR_Q.substring(27, 27 + 3).startsWith("CNM")) {
      vtipi.addElement("CN");
    }

    // Code area: 30 slots from 1158, each an 8-character code plus a 16-character value, so slot x
    // starts at 1158 + (x-1)*24 and the last starts at 1854.
    int pos = 1158;
    int npos = 0;
    int ncodix = 30;
    int nrighe = 0;
    String codfisc = "";
    String tag1 = "";
    String tag2 = "";
    int pos_codice = 0;
    String tmp = "";
    String dato_cod = "";

    // typeStampa 1 suppresses the section heading and quadri lists inside the scan;
    // quadri_compil_stampati lets them print at most once per type.
    int typeStampa = 0;
    int quadri_compil_stampati = 0;
    // niente intestazione dei quadri per i modelli non Unico e per UNR
    if (!recordR_Q.substring(27, 27 + 3).trim().startsWith("U")) {
      typeStampa = 1;
    }
    if (recordR_Q.substring(27, 27 + 3).trim().startsWith("UNR")) {
      typeStampa = 1;
    }

    // Every type rescans all 30 slots from the start, which is why pos and ncodix are reset here.
    for (int i = 0; i < vtipi.size(); i++) {
      //interessa solo i record che abbiano almeno un codice compilato
      pos = 1158;
      ncodix = 30;
      for (int x = 1; x < ncodix + 1; x++) {
        codfisc = recordR_Q.substring(pos, pos + 8).trim();
        if (! recordR_Q.substring(pos, pos + 8).trim().equals("") && !vcodici.isEmpty()) {
          // -2 marks a slot whose code does not belong to the current type; such slots print
          // nothing.
          pos_codice = -2;

          // A code belongs to the type when it starts with the type's letters; R also claims codes
          // starting with LM.
          if (recordR_Q.substring(pos, pos + 8).startsWith( ( (String) vtipi.elementAt(i)))||
              ((recordR_Q.substring(pos, pos + 8).startsWith("LM")&&(((String) vtipi.elementAt(i)).equals("R"))))) {
            // The "Dati significativi" header appears once per call, before the first matching
            // code of any type, because nrighe is never reset.
            if (nrighe == 0) {
              v.addElement(newln + "Dati significativi:");
              nrighe = 1;
            }
            if (quadri_compil_stampati == 0 && typeStampa == 0) {
              quadri_compil_stampati = 1;

              v.addElement( (String) vnomi.elementAt(i));
              // For Iva the declared quadri from getQuadri("IVA16D") come first. Text over 60
              // characters is split by contaCaratteri, and continuation lines are indented 22
              // spaces, the width of the label, so they align under its text.
              if (((String) vtipi.elementAt(i)).equals("V")) {
                String lf = getQuadri("IVA16D");
                righeQuadri.removeAllElements();
                if (!lf.equals("")) {
                  if (lf.trim().length() > 60) {
                    //riga e terminatore
                    righeQuadri = contaCaratteri(lf.trim(), 60);
                  }
                  else {
                    righeQuadri.addElement(lf);
                  }
                }
                else {
                  righeQuadri.addElement("non esistono quadri dichiarati");
                }
                for (int y = 0; y < righeQuadri.size(); y++) {
                  if (y == 0) {
                    v.addElement("  Quadri dichiarati : " +
                                 righeQuadri.elementAt(y).toString());
                  }
                  else {
                    v.addElement("                      " +
                                 righeQuadri.elementAt(y).toString());
                  }
                }
              }
              // Types other than K list the filled quadri of the five-character model code
              // followed by C, with fixed names used for V, S and I.
              if (!((String) vtipi.elementAt(i)).equals("K")) {
                String modello = recordR_Q.substring(27, 27 + 5) + "C";
                if (((String) vtipi.elementAt(i)).equals("V")) {
                  modello = "IVA16C";
                }
                if (((String) vtipi.elementAt(i)).equals("S")) {
                  modello = "77016C";
                }
                if (((String) vtipi.elementAt(i)).equals("I")) {
                  modello = "IRA16C";
                }
                //Devo leggere qui i quadri
                String lf = getQuadri(modello);
                righeQuadri.removeAllElements();
                if (!lf.equals("")) {
                  if (lf.trim().length() > 60) {
                    //riga e terminatore
                    righeQuadri = contaCaratteri(lf.trim(), 60);
                  }
                  else {
                    righeQuadri.addElement(lf);
                  }
                }
                else {
                  righeQuadri.addElement("non esistono quadri compilati");
                }
                //chiudo i quadri
                for (int y = 0; y < righeQuadri.size(); y++) {
                  if (y == 0) {
                    v.addElement("  Quadri compilati  : " +
                                 righeQuadri.elementAt(y).toString());
                  }
                  else {
                    v.addElement("                      " +
                                 righeQuadri.elementAt(y).toString());
                  }
                }
              }
              else {
                // For K only a presence line is printed, when the flag at 602 is 1 or 2.
                if (recordR_Q.substring(602, 602+1).equals("1")||recordR_Q.substring(602, 602+1).equals("2")) {
                   v.addElement("  Quadri IRAP presenti");
                 }
              }

            } // END IF  for stampare solo una volta

             // Code VA002001 keeps its raw trimmed value behind five spaces; every other value
             // goes through allineaImporto at width 16.
             if (recordR_Q.substring(pos, pos + 8).startsWith("VA002001")){
             dato_cod = "     " + recordR_Q.substring(pos + 8,pos + 8 + 16).trim();
             }else{
             dato_cod = allineaImporto( recordR_Q.substring(pos + 8,pos + 8 + 16).trim(),16);
             }

            // The lookup uses the untrimmed eight characters, so a table code must match including
            // any trailing spaces.
            pos_codice = vcodici.indexOf(recordR_Q.substring(pos, pos + 8));
          }

          // A matching code missing from the table ends the whole build: a message goes to
          // standard output and a new empty vector is returned, dropping the rows already built.
          if (pos_codice == -1 || vcodici.isEmpty()) {
            System.out.println("tabellaCodici vuota ");
            return new Vector();
          }
          else {
            if (pos_codice != -2) {
              tmp = vcodici.elementAt(pos_codice).toString();
              // The first six characters of the description are dropped; the row reads two spaces,
              // code, description, then the formatted value.
              tag1 = vdescr.elementAt(pos_codice).toString().substring(6);
              riga = "  " + tmp + " " + tag1 + " " + dato_cod;
              v.addElement(riga);
            } // END if
          }
        }
        // Advance one slot: 8 code characters plus 16 value characters.
        pos = pos + 8 + 16;
      } //Fine scansione campi

      // Cleared so the next type prints its own heading at its first matching code.
      quadri_compil_stampati = 0;

      //quadri compilati del modello S, in coda ai dati
      if ( ( (String) vtipi.elementAt(i)).equals("S")) {
        v.addElement( (String) vnomi.elementAt(i));
        String lf = getQuadri("77016C");
        righeQuadri.removeAllElements();
        if (!lf.equals("")) {
          if (lf.trim().length() > 60) {
            //riga e terminatore
            righeQuadri = contaCaratteri(lf.trim(), 60);
          }
          else {
            righeQuadri.addElement(lf);
          }
        }
        else {
          righeQuadri.addElement("non esistono quadri compilati");
        }
        //chiudo i quadri
        for (int z = 0; z < righeQuadri.size(); z++) {
          if (z == 0) {
            v.addElement("  Quadri compilati  : " +
                         righeQuadri.elementAt(z).toString());
          }
          else {
            v.addElement("                      " +
                         righeQuadri.elementAt(z).toString());
          }
        }
      }
      if ( ( (String) vtipi.elementAt(i)).equals("W")) { // - Modulo RW
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("MODULO_RW"));
      }
	  if ( ( (String) vtipi.elementAt(i)).equals("AC")) { // - Quadro AC
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("QUADRO_AC"));
      }
      if ( ( (String) vtipi.elementAt(i)).equals("VO")) { // - Quadro VO
        v.addElement( (String) vnomi.elementAt(i));
        v.addElement("  " + this.getDato("QUADRO_VO"));
      }

    } //fine scansione tipi
    // For a Unico record with no sections vtipi was empty, so nothing was scanned and this note is
    // the only line returned.
    if (senzadati == false) { //se non ci sono quadri compilati
      v.addElement("Non risultano quadri compilati");
    }

    return v;
  }
}

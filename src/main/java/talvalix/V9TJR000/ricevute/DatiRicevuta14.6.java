package talvalix.V9TJR000.ricevute;

import java.util.Vector;

public class DatiRicevuta14 {
  private String recordR_Q = "";

  /**
   * Builds the display lines for the declarant who is different from the taxpayer. The record type
   * code at positions 27-30 decides which lines are returned and in what order. A type matched by
   * no branch yields an empty Vector. The conditions use the non-short-circuit & and |, so every
   * substring in a condition is always evaluated. The record must therefore be at least 2111
   * characters long, or substring throws StringIndexOutOfBoundsException.
   */
  private Vector getErede() {
    Vector out = new Vector();
    String codFisc = recordR_Q.substring(153, 169).trim();
    String codFiscDS = "";
    // The declaring company's fiscal code sits at 2099-2110 for IVA and IVC and at 1994-2005 for
    // every other type. Both are 11 characters wide.
    if (recordR_Q.substring(27, 30).equals("IVA") | recordR_Q.substring(27, 30).equals("IVC"))
      codFiscDS = recordR_Q.substring(2099, 2110).trim();
    else
      codFiscDS = recordR_Q.substring(1994, 2005).trim();
    // Left untrimmed on purpose: the person-name split below depends on fixed positions, with the
    // surname in characters 0-23 and the given name from 24 on.
    String nominativo = recordR_Q.substring(169, 229);
    String typError = "";
    String errore1 = "Cognome e nome  : ";
    String errore2 = "Denominazione   : ";
    String codFiscErede = "---";
    String nominativo2 = "---";
    String codFiscSocieta = "---";
    String procedura = "---";
    // Blank, "0" and eleven zeros all mean "not given" and leave the "---" placeholder.
    if (!codFiscDS.trim().equals("") & !codFiscDS.trim().equals("0") & !codFiscDS.trim().equals("00000000000"))
      codFiscSocieta = codFiscDS;
    // When both fiscal code and name are empty, the label defaults to "Cognome e nome" and the
    // value stays "---".
    if (codFisc.trim().equals("") & nominativo.trim().equals(""))
      typError = errore1;
    else {
      if (!codFisc.trim().equals("") & !codFisc.trim().equals("0") & !codFisc.trim().equals("0000000000000000"))
        codFiscErede = codFisc;
      if (!nominativo.trim().equals(""))
        nominativo2 = nominativo;
      // A 16-character trimmed code marks a natural person, so the name is rebuilt as surname +
      // space + given name. For example, "ROSSI" padded to 24 followed by "MARIO" gives "ROSSI
      // MARIO". Any other length, such as an 11-digit code or an empty code with a name present,
      // takes the branch below and is labelled "Denominazione".
      if (codFisc.trim().length() == 16) {
        // persona fisica: cognome nei primi 24 caratteri, poi il nome
        if (!nominativo.trim().equals(""))
          nominativo2 = (new StringBuffer(String.valueOf(nominativo.substring(0, 24).trim()))).append(" ").append(nominativo.substring(24).trim()).toString();
        typError = errore1;
      }
      if (codFisc.trim().length() != 16) {
        typError = errore2;
        if (!nominativo.trim().equals(""))
          nominativo2 = nominativo.trim();
      }
    }
    // Applied in every case, including when the value is still the "---" placeholder.
    nominativo2 = controllaStringa(nominativo2);
    String codCarica = "---";
    if (!recordR_Q.substring(397, 399).trim().equals("") & !recordR_Q.substring(397, 399).trim().equals("00") & !recordR_Q.substring(397, 399).trim().equals("0"))
      codCarica = recordR_Q.substring(397, 399);
    String art74bis = "NO";
    if (recordR_Q.substring(2110, 2111).equals("1"))
      art74bis = "SI";
    String dataCarica = "---";
    // Dates are stored as eight digits ddmmyyyy and shown with slashes. For example, "25122013"
    // becomes "25/12/2013". All zeros, blank or "0" keep "---".
    if (!recordR_Q.substring(399, 407).equals("00000000") & !recordR_Q.substring(399, 407).trim().equals("") & !recordR_Q.substring(399, 407).trim().equals("0"))
      dataCarica = (new StringBuffer(String.valueOf(recordR_Q.substring(399, 401)))).append("/").append(recordR_Q.substring(401, 403)).append("/").append(recordR_Q.substring(403, 407)).toString();
    String dataInizioProc = "---";
    // Unlike the nomination date, a lone "0" is not treated as empty here. Only eight zeros or
    // blank are.
    if (!recordR_Q.substring(1977, 1985).equals("00000000") & !recordR_Q.substring(1977, 1985).trim().equals(""))
      dataInizioProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1977, 1979)))).append("/").append(recordR_Q.substring(1979, 1981)).append("/").append(recordR_Q.substring(1981, 1985)).toString();
    String dataFineProc = "---";
    if (!recordR_Q.substring(1985, 1993).equals("00000000") & !recordR_Q.substring(1985, 1993).trim().equals(""))
      dataFineProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1985, 1987)))).append("/").append(recordR_Q.substring(1987, 1989)).append("/").append(recordR_Q.substring(1989, 1993)).toString();
    if (recordR_Q.substring(1993, 1994).equals("1"))
      procedura = "SI";
    // IVA is the only branch that prints the Art. 74 bis flag and labels the start date as
    // procedure start or death of the taxpayer.
    if (recordR_Q.substring(27, 30).equals("IVA")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data nomina    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
      out.addElement((new StringBuffer("Art. 74 bis     : ")).append(art74bis).toString());
      out.addElement((new StringBuffer("Data inizio procedura o decesso del contribuente: ")).append(dataInizioProc).toString());
      out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
      out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
    } else if (recordR_Q.substring(27, 30).equals("CNM")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).startsWith("77")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
    } else if (recordR_Q.substring(27, 30).equals("UNI")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Data inizio procedura : ")).append(dataInizioProc).toString());
      out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
      out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' o ente dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).equals("U60") | recordR_Q.substring(27, 30).equals("U50") | recordR_Q.substring(27, 30).equals("U61")) {
      out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    } else if (recordR_Q.substring(27, 30).startsWith("IVC") | recordR_Q.substring(27, 30).startsWith("IVD")) {
      out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
      out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).toString());
      out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    }
    return out;
  }

  /**
   * Returns the HTML caption, joined with <br>, for the declarant section. Unmatched types return
   * "".
   */
  private String getErede_Dic() {
    String erede_dic = "";
    String dichDiv1 = "Dichiarante diverso dal";
    String dichDiv2 = "contribuente";
    String dich7701 = "(rappresentante,";
    String dich7702 = "curatore fallimentare,";
    String dich7703 = "erede, etc.)";
    String dich7704 = "Dati del rappresentante o";
    String dich7705 = "tutore";
    String dich770S_corte1 = "Rappresentante firmatario";
    String dich770S_corte2 = "della dichiarazione";
    String dich770S_corte3 = "Erede, curatore";
    String dich770S_corte4 = "fallimentare  o";
    String dich770S_corte5 = "dell'eredit\u00e0, etc.";
    String dichIVC = "Dati del dichiarante";
    String dich770S_lunghe1 = "Dati del rappresentante";
    String dich770S_lunghe2 = "firmatario della";
    String dich770S_lunghe3 = "comunicazione";
    // These are separate ifs, not else-ifs, so a later match would overwrite an earlier one. Keep
    // each code in only one test.
    if (recordR_Q.substring(27, 30).equals("CAP") | recordR_Q.substring(27, 30).equals("CCN") | recordR_Q.substring(27, 30).equals("CTR")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_lunghe1))).append("<br>").append(dich770S_lunghe2).append("<br>").append(dich770S_lunghe3).toString();
    }
    if (recordR_Q.substring(27, 30).equals("IVC") | recordR_Q.substring(27, 30).equals("DEF") | recordR_Q.substring(27, 30).equals("DEP")) {
      erede_dic = dichIVC;
    }
    if (recordR_Q.substring(27, 30).equals("IVA")) {
      erede_dic = (new StringBuffer(String.valueOf(dichDiv1))).append("<br>").append(dichDiv2).append("<br>").append(dich7701).append("<br>").append(dich7702).append("<br>").append(dich7703).toString();
    }
    if (recordR_Q.substring(27, 30).equals("730")) {
      erede_dic = (new StringBuffer(String.valueOf(dich7704))).append("<br>").append(dich7705).toString();
    }
    if (recordR_Q.substring(27, 30).equals("UNI")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte3))).append("<br>").append(dich770S_corte4).append("<br>").append(dich770S_corte5).toString();
    }
    // Types starting with "77", "U5", "U6" and "EL" all share the same two-line caption.
    if (recordR_Q.substring(27, 30).startsWith("77")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    if (recordR_Q.substring(27, 30).startsWith("U6") | recordR_Q.substring(27, 30).startsWith("U5")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    if (recordR_Q.substring(27, 30).startsWith("EL")) {
      erede_dic = (new StringBuffer(String.valueOf(dich770S_corte1))).append("<br>").append(dich770S_corte2).toString();
    }
    return erede_dic;
  }

  /**
   * IRAP layout differs from getErede. The name spans 169-213, 44 characters, so after the
   * 24-character surname only 20 remain for the given name. The company fiscal code follows at
   * 213-224.
   */
  private Vector getEredeIRAP() {
    Vector out = new Vector();
    String codFisc = recordR_Q.substring(153, 169).trim();
    // This reads a fixed offset whatever the record type, with no IVA or IVC switch.
    String codFiscDS = recordR_Q.substring(213, 224).trim();
    String nominativoIrap = recordR_Q.substring(169, 213);
    String typError = "";
    String errore1 = "Cognome e nome  : ";
    String errore2 = "Denominazione   : ";
    String codFiscErede = "---";
    String nominativo2 = "---";
    String codFiscSocieta = "---";
    String procedura = "---";
    if (!codFiscDS.trim().equals("") & !codFiscDS.trim().equals("0") & !codFiscDS.trim().equals("00000000000"))
      codFiscSocieta = codFiscDS;
    if (codFisc.trim().equals("") & nominativoIrap.trim().equals(""))
      typError = errore1;
    else {
      if (!codFisc.trim().equals("") & !codFisc.trim().equals("0") & !codFisc.trim().equals("0000000000000000"))
        codFiscErede = codFisc;
      if (!nominativoIrap.trim().equals(""))
        nominativo2 = nominativoIrap;
      if (codFisc.trim().length() == 16) {
        // persona fisica: cognome nei primi 24 caratteri, poi il nome
        if (!nominativoIrap.trim().equals(""))
          nominativo2 = (new StringBuffer(String.valueOf(nominativoIrap.substring(0, 24).trim()))).append(" ").append(nominativoIrap.substring(24).trim()).toString();
        typError = errore1;
      }
      if (codFisc.trim().length() != 16) {
        typError = errore2;
        if (!nominativoIrap.trim().equals(""))
          nominativo2 = nominativoIrap.trim();
      }
    }
    nominativo2 = controllaStringa(nominativo2);
    String codCarica = "---";
    if (!recordR_Q.substring(397, 399).trim().equals("") & !recordR_Q.substring(397, 399).trim().equals("00") & !recordR_Q.substring(397, 399).trim().equals("0"))
      codCarica = recordR_Q.substring(397, 399);
    if (recordR_Q.substring(2110, 2111).equals("1")) {}
    String dataCarica = "---";
    if (!recordR_Q.substring(399, 407).equals("00000000") & !recordR_Q.substring(399, 407).trim().equals("") & !recordR_Q.substring(399, 407).trim().equals("0"))
      dataCarica = (new StringBuffer(String.valueOf(recordR_Q.substring(399, 401)))).append("/").append(recordR_Q.substring(401, 403)).append("/").append(recordR_Q.substring(403, 407)).toString();
    String dataInizioProc = "---";
    if (!recordR_Q.substring(1977, 1985).equals("00000000") & !recordR_Q.substring(1977, 1985).trim().equals(""))
      dataInizioProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1977, 1979)))).append("/").append(recordR_Q.substring(1979, 1981)).append("/").append(recordR_Q.substring(1981, 1985)).toString();
    String dataFineProc = "---";
    if (!recordR_Q.substring(1985, 1993).equals("00000000") & !recordR_Q.substring(1985, 1993).trim().equals(""))
      dataFineProc = (new StringBuffer(String.valueOf(recordR_Q.substring(1985, 1987)))).append("/").append(recordR_Q.substring(1987, 1989)).append("/").append(recordR_Q.substring(1989, 1993)).toString();
    if (recordR_Q.substring(1993, 1994).equals("1"))
      procedura = "SI";
    // The order differs from getErede: the fiscal code line comes before the name line.
    out.addElement((new StringBuffer("Codice fiscale  : ")).append(codFiscErede).toString());
    out.addElement((new StringBuffer(String.valueOf(typError))).append(nominativo2).toString());
    out.addElement((new StringBuffer("Codice carica   : ")).append(codCarica).append("       Data carica    : ").append(dataCarica).toString());
    out.addElement((new StringBuffer("Codice fiscale societa' dichiarante : ")).append(codFiscSocieta).toString());
    out.addElement((new StringBuffer("Data inizio procedura : ")).append(dataInizioProc).toString());
    out.addElement((new StringBuffer("Data fine procedura   : ")).append(dataFineProc).toString());
    out.addElement((new StringBuffer("Procedura non ancora terminata: ")).append(procedura).toString());
    return out;
  }

  /**
   * puntoQuadro selects which of the four 770 sections, numbered 1 to 4, to render. That section
   * block appears only for types starting with 77S. The module count, notice and special-situation
   * lines follow for the other types.
   */
  private Vector getFirma(int puntoQuadro) {
    Vector boh = new Vector();
    String uno = "     ---";
    String due = "     ---";
    String unoNumFirma = "     ---";
    String unoNumDip = "     ---";
    String dueNumFirma = "     ---";
    String dueNumDip = "     ---";
    String tre = "     ---";
    String quattro = "     ---";
    String presente = "NO";
    String unoTOT = "NO";
    String treTOT = "NO";
    String quattroTOT = "NO";
    String situazioneParticolare = "--";
    String numeroModuli = "---";
    String soggetto1 = "---";
    // Blank, "0" and "00" keep the "--" placeholder, which has two dashes, not three.
    if (!recordR_Q.substring(389, 391).trim().equals("") & !recordR_Q.substring(389, 391).trim().equals("0") & !recordR_Q.substring(389, 391).trim().equals("00"))
      situazioneParticolare = recordR_Q.substring(389, 391).trim();
    if (recordR_Q.substring(27, 30).startsWith("77S")) {
      if (recordR_Q.substring(2116, 2117).trim().equals("1"))
        presente = "SI";
      if (!recordR_Q.substring(2100, 2108).trim().equals(""))
        uno = allineaNumero(recordR_Q.substring(2100, 2108).trim(), 8);
      if (!recordR_Q.substring(2109, 2117).trim().equals(""))
        due = allineaNumero(recordR_Q.substring(2108, 2116).trim(), 8);
      // The single digit at 2099 says which section this record fills. Only that section gets the
      // counts; the others keep the "     ---" placeholders. Section 3 uses only the first count
      // and section 4 only the second.
      if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
        unoNumFirma = uno;
        unoNumDip = due;
        unoTOT = presente;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
        dueNumFirma = uno;
        dueNumDip = due;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
        tre = uno;
        treTOT = presente;
      }
      if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
        quattro = due;
        quattroTOT = presente;
      }
      // Ticked boxes are shown only under the section whose digit matches. Every other section
      // prints the "---" line.
      String unoGelso = getDato("QUADRI_D");
      Vector caselleBarrate = new Vector();
      caselleBarrate.removeAllElements();
      if (!unoGelso.equals("")) {
        // A trimmed text longer than 37 characters is handed to contaCaratteri with width 37, and
        // each returned element gets its own "Caselle barrate" line. Shorter text is kept whole
        // and untrimmed.
        if (unoGelso.trim().length() > 37) {
          caselleBarrate = contaCaratteri(unoGelso.trim(), 37);
        } else {
          caselleBarrate.addElement(unoGelso);
        }
      } else {
        caselleBarrate.addElement("---");
      }
      if (puntoQuadro == 1) {
        if (recordR_Q.substring(2099, 2100).trim().equals("1")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              boh.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              boh.addElement("Caselle barrate : ---");
            }
          }
        } else {
          boh.addElement("Caselle barrate : ---");
        }
        boh.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(unoTOT).toString());
        boh.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(unoNumFirma).toString());
        boh.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(unoNumDip).toString());
      }
      if (puntoQuadro == 2) {
        if (recordR_Q.substring(2099, 2100).trim().equals("2")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              boh.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              boh.addElement("Caselle barrate : ---");
            }
          }
        } else {
          boh.addElement("Caselle barrate : ---");
        }
        boh.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(dueNumFirma).toString());
        boh.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(dueNumDip).toString());
      }
      if (puntoQuadro == 3) {
        if (recordR_Q.substring(2099, 2100).trim().equals("3")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              boh.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              boh.addElement("Caselle barrate : ---");
            }
          }
        } else {
          boh.addElement("Caselle barrate : ---");
        }
        if (puntoQuadro == 3)
          boh.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(treTOT).toString());
        boh.addElement((new StringBuffer("Certificazioni lavoro dipendente e assimilati: ")).append(tre).toString());
        // The fiscal code of the subject filing the rest is shown only when the section digit is 3
        // (4 in the block below). Otherwise it stays "---". Blank, "0" and sixteen zeros also
        // count as absent.
        if (!recordR_Q.substring(2117, 2133).trim().equals("") & !recordR_Q.substring(2117, 2133).trim().equals("0000000000000000") & !recordR_Q.substring(2117, 2133).trim().equals("0")) {
          if (recordR_Q.substring(2099, 2100).trim().equals("3"))
            soggetto1 = recordR_Q.substring(2117, 2133).trim();
        }
        boh.addElement("Codice fiscale del soggetto che presenta la restante");
        boh.addElement((new StringBuffer("parte della dichiarazione: ")).append(soggetto1).toString());
      }
      if (puntoQuadro == 4) {
        if (recordR_Q.substring(2099, 2100).trim().equals("4")) {
          for (int startPart = 0; startPart < caselleBarrate.size(); startPart++) {
            if (caselleBarrate.size() > 0) {
              boh.addElement((new StringBuffer("Caselle barrate : ")).append(caselleBarrate.elementAt(startPart).toString()).toString());
            } else {
              boh.addElement("Caselle barrate : ---");
            }
          }
        } else {
          boh.addElement("Caselle barrate : ---");
        }
        if (puntoQuadro == 4)
          boh.addElement((new StringBuffer("Presenza modello 770 Ordinario 2014: ")).append(quattroTOT).toString());
        boh.addElement((new StringBuffer("Certificazioni lavoro autonomo e provvigioni : ")).append(quattro).toString());
        String soggetto2 = "---";
        if (!recordR_Q.substring(2117, 2133).trim().equals("") & !recordR_Q.substring(2117, 2133).trim().equals("0000000000000000") & !recordR_Q.substring(2117, 2133).trim().equals("0")) {
          if (recordR_Q.substring(2099, 2100).trim().equals("4"))
            soggetto2 = recordR_Q.substring(2117, 2133).trim();
        }
        boh.addElement("Codice fiscale del soggetto che presenta la restante");
        boh.addElement((new StringBuffer("parte della dichiarazione: ")).append(soggetto2).toString());
      }
    }
    // The U-type lines for the module count and the sector-study notice require both conditions: a
    // U type, and a character at 261 that is not "1". The same pair is tested again further down.
    if (!recordR_Q.substring(261, 262).equals("1") & recordR_Q.substring(27, 30).startsWith("U")) {
      if (!recordR_Q.substring(478, 486).trim().equals("") & !recordR_Q.substring(478, 486).trim().equals("00000000") & !recordR_Q.substring(478, 486).trim().equals("0"))
        numeroModuli = recordR_Q.substring(478, 486).trim();
      boh.addElement((new StringBuffer("Numero di moduli IVA: ")).append(numeroModuli).toString());
    }
    // IVA always shows the module count, with no check on position 261.
    if (recordR_Q.substring(27, 30).startsWith("IVA")) {
      if (!recordR_Q.substring(478, 486).trim().equals("") & !recordR_Q.substring(478, 486).trim().equals("00000000") & !recordR_Q.substring(478, 486).trim().equals("0"))
        numeroModuli = recordR_Q.substring(478, 486).trim();
      boh.addElement((new StringBuffer("Numero di moduli IVA: ")).append(numeroModuli).toString());
    }
    String avvisoTele = "NO";
    if (getInvioAvvisoTelematico().equals("1"))
      avvisoTele = "SI";
    boh.addElement((new StringBuffer("Invio avviso telematico all'intermediario: ")).append(avvisoTele).toString());
    String avvisoTele2 = "NO";
    if (getInvioAvvisoTelematicoStudi().equals("1"))
      avvisoTele2 = "SI";
    // This test is the same as the one for the module count, only written in the other order, so
    // the two blocks appear or disappear together.
    if (recordR_Q.substring(27, 30).startsWith("U") & !recordR_Q.substring(261, 262).equals("1")) {
      boh.addElement("Invio comunicazione telematica anomalie dati studi di");
      boh.addElement((new StringBuffer("settore all'intermediario: ")).append(avvisoTele2).toString());
    }
    // The special-situation line is printed only for IVA, last in the list.
    if (recordR_Q.substring(27, 30).startsWith("IVA"))
      boh.addElement((new StringBuffer("Situazioni particolari: ")).append(situazioneParticolare).toString());
    return boh;
  }

  /**
   * The declarant flag is at 98 and the spouse flag at 577. Only "1" gives "SI"; anything else,
   * including blank, gives "NO".
   */
  private Vector getFirma730() {
    Vector boh = new Vector();
    String conjuge = "NO";
    String declarant = "NO";
    if (recordR_Q.substring(98, 99).trim().equals("1"))
      declarant = "SI";
    if (recordR_Q.substring(577, 578).trim().equals("1"))
      conjuge = "SI";
    boh.addElement("Richiesta del dichiarante di inviare l'avviso telematico");
    boh.addElement((new StringBuffer("al soggetto che presta l'assistenza fiscale: ")).append(declarant).toString());
    boh.addElement("Richiesta del coniuge di inviare l'avviso telematico");
    boh.addElement((new StringBuffer("al soggetto che presta l'assistenza fiscale: ")).append(conjuge).toString());
    return boh;
  }

  /**
   * The flag at position 419 decides the answer. Only "1" means the partners or associates agreed
   * to the settlement.
   */
  private Vector getFirmaAdesione() {
    String aderente = "NO";
    Vector boh = new Vector();
    if (recordR_Q.substring(419, 420).trim().equals("1"))
      aderente = "SI";
    boh.addElement("Assenso ad aderire al concordato da parte dei soci");
    boh.addElement((new StringBuffer("o associati: ")).append(aderente).toString());
    return boh;
  }
}

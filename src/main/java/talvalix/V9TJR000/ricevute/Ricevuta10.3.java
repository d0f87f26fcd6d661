package talvalix.V9TJR000.ricevute;
import java.util.Vector;

// ricevuta x 730 / 770

public class Ricevuta10 {

  private String tipoChiamata = "E";

  private DatiRicevuta10 DR = new DatiRicevuta10();

  /**
   * Builds the 730 receipt text from a fixed-width record. The input must be at least 2302
   * characters long, because fixed offsets up to 2301 are read; a shorter record throws
   * StringIndexOutOfBoundsException.
   */
  public String getTesto730(String input, String ufficio) {

    String a_capo = "\n";
    StringBuffer valore_restituito = new StringBuffer();
    String inizio = "~2";
    String fine = "~1";
    String separatore = "";
    String quadro = "~S";

    // Only the exact value "I" switches to HTML output: bold tags replace the "~2"/"~1" markers,
    // line breaks become "<br>" and the section marker "~S" is dropped.
    if (tipoChiamata.equals("I")) {
      inizio = "<strong>";
      fine = "</strong>";
      quadro = "";
      a_capo = "<br>";
    }

    // Any value starting with "P" produces plain text with no markers at all. These checks run
    // after the "I" check, but the two cannot both match.
    if (tipoChiamata.startsWith("P")) {
      inizio = "";
      fine = "";
      quadro = "";
      a_capo = "\n";
    }

    // The separator is built from a_capo, so it is computed only after the output mode is chosen
    // and follows that mode's line break.
    separatore += a_capo;
    separatore += "--------------------------------------------------------------------------------------";
    separatore += a_capo;

    // The 28-space indent matches the 28-character width of the padded section labels below, so
    // continuation lines line up under the first value column.
    String rientro = "                            ";

    // variabili per nomi quadri
    String quadroC = inizio + "DATI DEL CONIUGE            " + fine;
    // Every label is padded to 28 characters between inizio and fine. Changing a label's length
    // shifts the alignment of its value column.
    String quadroC_Rapp = inizio + "DATI DEL RAPPRESENTANTE O   " + fine;
    String quadroC_Tutore = inizio + "TUTORE                      " + fine;
    String quadroC_Sogg = inizio + "DATI DEL SOGGETTO CHE HA    " + fine;
    String quadroC_Assis = inizio + "PRESTATO ASSISTENZA FISCALE " + fine;
    String quadroC_Impe = inizio + "IMPEGNO ALLA PRESENTAZIONE  " + fine;
    String quadroC_Impe2 = inizio + "TELEMATICA                  " + fine;
    String quadroC_Tipo = inizio + "TIPO DI DICHIARAZIONE       " + fine;
    String quadroC_Not = inizio + "NOTIFICAZIONE DEGLI ATTI    " + fine;
    String not_Dich = inizio + "DEL DICHIARANTE             " + fine;
    String not_Coni = inizio + "DEL CONIUGE                 " + fine;

    String risultatoXML = input;
    // Reading the first 17 characters also fails early on inputs shorter than 17.
    String seq = risultatoXML.substring(0, 17);

    String CF_coniuge = "";
    String Nom_coniuge = "";
    String CF_rappr = "";
    String Nom_rappr = "";

    // dati coniuge
    if ( (! risultatoXML.substring(231, 247).trim().equals(""))
        && (! risultatoXML.substring(231, 247).trim().equals("0000000000000000"))
        && (! risultatoXML.substring(231, 247).trim().equals("0"))) {
      // codice fiscale
      CF_coniuge = risultatoXML.substring(231, 247).trim();
      // The spouse name is taken only when the fiscal code field at 231–247 is non-blank and is
      // neither all zeros nor "0". The name field at 2123–2167 is 44 characters.
      Nom_coniuge = risultatoXML.substring(2123, 2167);
    }

    // dati rappresentante
    if ( (! risultatoXML.substring(153, 169).trim().equals(""))
        && (! risultatoXML.substring(153, 169).trim().equals("0000000000000000"))
        && (! risultatoXML.substring(153, 169).trim().equals("0"))) {
      // codice fiscale
      CF_rappr = risultatoXML.substring(153, 169).trim();
      // Same rule for the representative: fiscal code at 153–169, with the 60-character name field
      // right after it at 169–229.
      Nom_rappr = risultatoXML.substring(169, 229);
    }

    // dati testata
    String protocollo = risultatoXML.substring(32, 38);

    // aggiungo la testata
    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")) {
      valore_restituito.append(quadro + getTestata(risultatoXML));

    }

    String flagConiuge = "NO";

    // Each flag is a single character that reads as "SI" only when it equals "1". Positions 2168,
    // 2169 and 2170 drive the declarant, spouse and representative boxes respectively.
    if (risultatoXML.substring(2168, 2169).trim().equals("1")) {
      flagConiuge = "SI";
    }

    valore_restituito.append(getSezione1(risultatoXML));

    valore_restituito.append(a_capo); // a capo

    valore_restituito.append(rientro + "Casella dichiarante: " + flagConiuge);

    // quadro notificazione
    valore_restituito.append(separatore);
    //Codice fiscale
    String CF_notificazione = "";
    String NOTIFICAZIONE_1 = DR.getDato("NOTIFICAZIONE_1");
    valore_restituito.append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_1 + a_capo);
    valore_restituito.append(not_Dich);
    valore_restituito.append(separatore);

    flagConiuge = "NO";
    if (risultatoXML.substring(2169, 2170).trim().equals("1")) {
      flagConiuge = "SI";
    }

    // Cognome e nome del coniuge
    String CogNomConiuge = "Cognome e nome  : ";

    String strConiuge = "---";
    String strConiuge_CF = "---";
    // Both the code and the name are needed here, so a spouse with a fiscal code but a blank name
    // prints "---" for both.
    if ( ! CF_coniuge.trim().equals("") && ! Nom_coniuge.trim().equals("")) {
      if (! CF_coniuge.trim().equals("")) {
        strConiuge_CF = CF_coniuge;
      }
      if (! Nom_coniuge.trim().equals("")) {
        strConiuge = Nom_coniuge;
      }
      // A 16-character code is treated as a person: the name is split into 24 characters of
      // surname and the rest as first name, e.g. "ROSSI" padded to 24 plus "MARIO" gives "ROSSI
      // MARIO". Any other length prints as a "Denominazione".
      if (CF_coniuge.trim().length() == 16) {
        if (! Nom_coniuge.trim().equals("")) {
          strConiuge = Nom_coniuge.substring(0, 24).trim() + " " +
              Nom_coniuge.substring(24).trim();
        }
        CogNomConiuge = "Cognome e nome  : ";
      }
      if (CF_coniuge.trim().length() != 16) {
        CogNomConiuge = "Denominazione   : ";
        if (! Nom_coniuge.trim().equals("")) {
          strConiuge = Nom_coniuge.trim();
        }
      }
    } else {
      CogNomConiuge = "Cognome e nome  : ";
    }
    // fine Cognome e nome del coniuge

    strConiuge = controllaStringa(strConiuge);

    valore_restituito.append(quadroC + CogNomConiuge + strConiuge + a_capo);

    valore_restituito.append(rientro + "Codice fiscale  : " + strConiuge_CF + a_capo);
    valore_restituito.append(rientro + "Casella coniuge : " + flagConiuge);

    // quadro notificazione
    valore_restituito.append(separatore);

    // Codice fiscale coniuge
    String CF_notificazione2 = "";
    String NOTIFICAZIONE_2 = DR.getDato("NOTIFICAZIONE_2");
    valore_restituito .append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_2 + a_capo);
    valore_restituito.append(not_Coni);
    valore_restituito.append(separatore);

    flagConiuge = "NO";
    if (risultatoXML.substring(2170, 2171).trim().equals("1")) {
      flagConiuge = "SI";
    }

    // Cognome e nome del rappresentante
    String CogNomRappr = "Cognome e nome  : ";

    String strRappr = "---";
    String strRappr_CF = "---";

    // Unlike the spouse, a representative prints whichever of code or name is present. Since
    // Nom_rappr is filled only together with CF_rappr, both are either set or blank.
    if (CF_rappr.trim().equals("") && Nom_rappr.trim().equals("")) {
      CogNomRappr = "Cognome e nome  : ";
    } else {
      if (! CF_rappr.trim().equals("")) {
        strRappr_CF = CF_rappr;
      }
      if (! Nom_rappr.trim().equals("")) {
        strRappr = Nom_rappr;
      }
      if (CF_rappr.trim().length() == 16) {
        if (! Nom_rappr.trim().equals("")) {
          // substring(0, 24) is safe because Nom_rappr is always 60 characters long when it is
          // non-blank.
          strRappr = Nom_rappr.substring(0, 24).trim() + " " +
              Nom_rappr.substring(24).trim();
        }
        CogNomRappr = "Cognome e nome  : ";
      }
      if (CF_rappr.trim().length() != 16) {
        CogNomRappr = "Denominazione   : ";
        if (! Nom_rappr.trim().equals("")) {
          strRappr = Nom_rappr.trim();
        }
      }
    }
    // fine Cognome e nome del rappresentante

    strRappr = controllaStringa(strRappr);

    // The representative block uses the two-line label "DATI DEL RAPPRESENTANTE O / TUTORE" in
    // place of the indent.
    valore_restituito.append(quadroC_Rapp + CogNomRappr + strRappr + a_capo);
    valore_restituito.append(quadroC_Tutore + "Codice fiscale  : " + strRappr_CF +
        a_capo);
    valore_restituito.append(rientro + "Casella rappresentante: " + flagConiuge);

    valore_restituito.append(separatore);

    valore_restituito.append(getSezioneSostituto(risultatoXML));

    valore_restituito.append(separatore);

    Vector DATI = new Vector();
    DATI = DR.getDatoVettore("ASSISTENZA_FISCALE");

    String strDicSogg, strDicAss, strDicImp1;
    // ASSISTENZA_FISCALE must return at least two elements. A third element, if present, is added
    // on its own indented line.
    strDicSogg = (String) DATI.elementAt(0);
    strDicAss = (String) DATI.elementAt(1);
    if (DATI.size() > 2) {
      strDicImp1 = " " + a_capo + rientro + (String) DATI.elementAt(2);
    }
    else {
      strDicImp1 = "";
    }

    // dichiarazione soggetto
    valore_restituito.append(quadro + quadroC_Sogg + strDicSogg + a_capo);
    // prestazione assistenza fiscale
    valore_restituito.append(quadro + quadroC_Assis + strDicAss);

    valore_restituito.append(strDicImp1);
    valore_restituito.append(separatore);

    String DatiCF = "---";
    // A blank, all-zero or "0" office code prints as "---".
    if (ufficio.trim().equals("") || ufficio.trim().equals("0000000000000000")
        || ufficio.trim().equals("0")) {}
    else {
      DatiCF = ufficio;
    }
    valore_restituito.append(quadro + quadroC_Impe+"Codice fiscale del soggetto che ha trasmesso la "+a_capo);
    valore_restituito.append(quadroC_Impe2 + "dichiarazione   : " + DatiCF);
    valore_restituito.append(separatore);
    System.out.println(" TIPO DI DICHIARAZIONE");

    String FiscAltri = "NO";
    valore_restituito.append(quadro + quadroC_Tipo + "Soggetto fiscalmente a carico di altri : ");

    String dichIntegr = "---";
    String dichRett = "NO";
    // Position 2301 is the "dependent of others" flag and the highest offset read in this method.
    if (risultatoXML.substring(2301, 2301 + 1).trim().equals("1")) {
      FiscAltri = "SI";
    }
    valore_restituito.append(FiscAltri + a_capo);

    // Position 76 holds the supplementary-return code, printed as-is unless it is blank or "0".
    // Position 75 is the corrective flag and is compared untrimmed with "1".
    if (! risultatoXML.substring(76, 76 + 1).trim().equals("") &&
        ! risultatoXML.substring(76, 76 + 1).trim().equals("0")) {
      dichIntegr = risultatoXML.substring(76, 76 + 1).trim();
    }

    if (risultatoXML.substring(75, 75 + 1).equals("1")) {
      dichRett = "SI";
    }
    // The extra space after the colon is deliberate and keeps the "SI"/"NO" value aligned with the
    // one-character code on the next line.
    valore_restituito.append(rientro + "Dichiarazione rettificativa  :  " + dichRett + a_capo);
    valore_restituito.append(rientro + "Dichiarazione integrativa    : " + dichIntegr);

    valore_restituito.append(separatore);

    // The closing line appears only in "E" mode and only when position 17 holds "R".
    if (tipoChiamata.equals("E") && risultatoXML.substring(17, 17 + 1).equals("R")) {
      valore_restituito.append(quadro + getRigaFinale(risultatoXML));
    }

    //fine dichiarazione...
    valore_restituito.append(a_capo + quadro);

    return valore_restituito.toString();

  } // fine getTesto730

  /**
   * Builds the 770 receipt text. Here "P" modes get no special handling and keep the "~" markers,
   * and the header appears only in "E" mode.
   */
  public String getTesto770(String input) {

    String a_capo = "\n";
    StringBuffer valore_restituito = new StringBuffer();
    String inizio = "~2";
    String fine = "~1";
    String quadro = "~S";

    if (tipoChiamata.equals("I")) {
      inizio = "<strong>";
      fine = "</strong>";
      quadro = "";
      a_capo = "<br>";
    }

    // il separatore termina sempre con "\n", anche in modalita' "I"
    String separatore = "--------------------------------------------------------------------------------------\n";

    String rientro = "                            ";

    // variabili per nomi quadri
    String quadroC_Firma = inizio + "RAPPRESENTANTE FIRMATARIO   " + fine;
    String quadroC_Firma2 = inizio + "DELLA DICHIARAZIONE         " + fine;
    String quadroC_Firma3 = inizio + "FIRMA DELLA DICHIARAZIONE   " + fine +
        "La presente dichiarazione e' composta da: ";
    String quadroC_Firma4 = inizio + "FIRMA DELLA DICHIARAZIONE   " + fine;
    String quadroC_Redaz = inizio + "REDAZIONE DELLA             " + fine +
        "SEZ. I - TRASMISSIONE INTEGRALE MODELLO 770 SEMPLIFICATO ";
    String quadroC_Redaz2 = inizio + "DICHIARAZIONE               " + fine;

    String quadroC_Impe = inizio + "IMPEGNO ALLA PRESENTAZIONE  " + fine;
    String quadroC_Impe2 = inizio + "TELEMATICA                  " + fine;
    String quadroC_Tipo = inizio + "TIPO DI DICHIARAZIONE       " + fine;
    String quadroC_Not = inizio + "NOTIFICAZIONE DEGLI ATTI    " + fine;

    String risultatoXML = input;

    // aggiungo la testata
    if (tipoChiamata.equals("E")) {
      valore_restituito.append(quadro + getTestata(risultatoXML));
    }
    valore_restituito.append(getSezione1(risultatoXML));

    valore_restituito.append(a_capo);

    valore_restituito.append(separatore);

    System.out.println("NOTIFICAZIONE DICHIARANTE ");

    String CF_notificazione = "";

    String NOTIFICAZIONE_1 = DR.getDato("NOTIFICAZIONE_1");

    valore_restituito.append(quadroC_Not + "Codice fiscale  : " + NOTIFICAZIONE_1 +
                             a_capo);

    valore_restituito.append(separatore);

    Vector DATI = new Vector();
    // The EREDE vector must hold at least three elements, or elementAt throws.
    DATI = DR.getDatoVettore("EREDE");

    String strRapp1, strRapp2, strRapp3;
    strRapp1 = (String) DATI.elementAt(0);
    strRapp2 = (String) DATI.elementAt(1);
    strRapp3 = (String) DATI.elementAt(2);

    // rappresentante firmatario
    valore_restituito.append(quadroC_Firma + strRapp1 + a_capo);
    valore_restituito.append(quadroC_Firma2 + strRapp2 + a_capo);
    valore_restituito.append(rientro + strRapp3 + a_capo);

    valore_restituito.append(separatore);
    String FiscAltri = "NO";
    DATI = new Vector();

    // The model code is read at positions 27–29. "770" and "77S" select mutually exclusive
    // signature sections; any other value prints neither.
    if (input.substring(27, 27 + 3).startsWith("770")) {

      String strCasella = DR.getDato("QUADRI_D");
      String codCasella = "---";
      Vector pezzi = new Vector();
      pezzi.removeAllElements();
      valore_restituito.append(quadroC_Firma3 + a_capo);

      if (! strCasella.equals("")) {
        // A selected-boxes string longer than 37 characters, after trimming, is split by
        // contaCaratteri into 37-character chunks. Continuation chunks are indented three more
        // spaces, and each is followed by a space after the line break.
        if (strCasella.trim().length() > 37) {
          pezzi = contaCaratteri(strCasella.trim(), 37);
        }
        else {
          pezzi.addElement(strCasella);
        }
      }
      else {
        pezzi.addElement(codCasella);
      }
      for (int y = 0; y < pezzi.size(); y++) {
        if (y == 0) {
          valore_restituito.append(rientro + "Caselle barrate : " + pezzi.elementAt(y).toString() + a_capo);
        }
        else {
          valore_restituito.append(rientro + "   " + pezzi.elementAt(y).toString() + a_capo + " ");
        }
      }
      FiscAltri = "NO";
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        FiscAltri = "SI";
      }
      valore_restituito.append(a_capo
                               + rientro + "Invio avviso telematico all'intermediario: " +
                               FiscAltri + a_capo);
      Vector incaricati = DR.getCF_incaricato();
      for (int y = 0; y < incaricati.size(); y++) {
        valore_restituito.append(rientro + incaricati.elementAt(y).toString() + a_capo);
      }
    }

    if (input.substring(27, 27 + 3).startsWith("77S")) {
      String strFirma1, strFirma2, strFirma3, strFirma4, strFirma5;
      DATI = new Vector();
      // Each FIRMA_77S_SEZn vector must have at least the number of elements read from it: 4, 3, 5
      // and 5.
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ1");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);

      valore_restituito.append(quadroC_Redaz + a_capo);

      valore_restituito.append(quadroC_Redaz2 + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ2");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      // The empty bold pair keeps the 28-column indent while still emitting the markers, so the
      // section titles line up.
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. II - TRASMISSIONE MODELLO 770 SEMPLIFICATO CON");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SUCCESSIVO INVIO DI ST, SV E SX NEL MODELLO 770 ORDINARIO" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ3");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);
      strFirma5 = (String) DATI.elementAt(4);

      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. III - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO DIPENDENTE" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);
      valore_restituito.append(rientro + strFirma5 + a_capo);

      DATI = new Vector();
      DATI = DR.getDatoVettore("FIRMA_77S_SEZ4");
      strFirma1 = (String) DATI.elementAt(0);
      strFirma2 = (String) DATI.elementAt(1);
      strFirma3 = (String) DATI.elementAt(2);
      strFirma4 = (String) DATI.elementAt(3);
      strFirma5 = (String) DATI.elementAt(4);

      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SEZ. IV - TRASMISSIONE MODELLO 770 SEMPLIFICATO PER LE");
      valore_restituito.append(a_capo + inizio + "                            " + fine +
                               "SOLE COMUNICAZIONI DATI CERTIFICAZIONI LAVORO AUTONOMO" +
                               a_capo);
      valore_restituito.append(rientro + strFirma1 + a_capo);
      valore_restituito.append(rientro + strFirma2 + a_capo);
      valore_restituito.append(rientro + strFirma3 + a_capo);
      valore_restituito.append(rientro + strFirma4 + a_capo);
      valore_restituito.append(rientro + strFirma5 + a_capo);

      valore_restituito.append(separatore);

      FiscAltri = "NO";
      if (DR.getInvioAvvisoTelematico().equals("1")) {
        FiscAltri = "SI";
      }
      valore_restituito.append(quadroC_Firma4 + "Invio avviso telematico all'intermediario: " +
          FiscAltri + a_capo);

      Vector incaricati = DR.getCF_incaricato();
      for (int y = 0; y < incaricati.size(); y++) {
        valore_restituito.append(rientro + incaricati.elementAt(y).toString() + a_capo);
      }
    }

    valore_restituito.append(separatore);

    DATI = new Vector();
    DATI = DR.getDatoVettore("PRESENTAZIONE_UNI");

    String strImp1, strImp2;
    strImp1 = (String) DATI.elementAt(0);
    strImp2 = (String) DATI.elementAt(1);

    valore_restituito.append(quadro + quadroC_Impe + strImp1 + a_capo);
    valore_restituito.append(quadroC_Impe2 + strImp2 + a_capo);

    // PRESENTAZIONE_UNI and TIPO_DICH need at least two elements and one element respectively. Any
    // further elements each print on an indented line.
    for (int y = 2; y < DATI.size(); y++) {
      valore_restituito.append(rientro + (String) DATI.elementAt(y) + a_capo);
    }

    valore_restituito.append(separatore);
    valore_restituito.append(quadro + getVisto(input));

    valore_restituito.append(separatore);
    DATI = new Vector();
    DATI = DR.getDatoVettore("TIPO_DICH");
    String strTipoDic1 = (String) DATI.elementAt(0);
    valore_restituito.append(quadro + quadroC_Tipo + strTipoDic1 + a_capo);

    for (int q = 1; q < DATI.size(); q++) {
      valore_restituito.append(rientro + (String) DATI.elementAt(q) + a_capo);
    }

    valore_restituito.append(separatore);

    if (tipoChiamata.equals("E") && risultatoXML.substring(17, 17 + 1).equals("R")) {
      valore_restituito.append(quadro + getRigaFinale(risultatoXML));
    }

    //fine dichiarazione...
    valore_restituito.append(a_capo + quadro);

    return valore_restituito.toString();

  }

}

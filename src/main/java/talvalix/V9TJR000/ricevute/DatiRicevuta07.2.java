package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class DatiRicevuta07 {
  protected boolean asterisco = false;
  private String recordP = "";
  private String recordR_Q = "";
  private String tipoChiamata = "";

  /**
   * Builds the display lines for the owning administration: name (wrapped to at most two lines)
   * then tax code, each shown as "---" when its field is blank or "0".
   */
  private Vector getAmministrazioneAppartenenza() {
    String cOut1 = "---";
    String cOut2 = "---";

    // Fixed-width field at offsets 392-403 (11 chars); recordR_Q must be at least 463 chars long
    // or substring throws StringIndexOutOfBoundsException.
    if (!this.recordR_Q.substring(392, 403).trim().equals("")
        && !this.recordR_Q.substring(392, 403).trim().equals("0")) {
      cOut1 = this.recordR_Q.substring(392, 403).trim();
    }
    if (!this.recordR_Q.substring(403, 463).trim().equals("")) {
      cOut2 = this.recordR_Q.substring(403, 463).trim();
    }

    Vector<String> vOut = new Vector<String>();
    Vector<String> vTemp = new Vector<String>();
    // Names over 39 chars are split by aggiustaDenom; only its first two pieces are printed, so
    // any third piece is dropped.
    if (cOut2.length() > 39) {
      vTemp = aggiustaDenom(cOut2, 39);
    } else {
      vTemp.addElement(cOut2);
    }
    vOut.addElement("Denominazione  : " + vTemp.elementAt(0));
    if (vTemp.size() > 1) {
      // The 17 spaces line the continuation up under the value after "Denominazione  : ".
      vOut.addElement("                 " + vTemp.elementAt(1));
    }
    vOut.addElement("Codice fiscale : " + cOut1);
    return vOut;
  }

  /**
   * Builds the declaring administration block: name, tax code, INPDAP code and MEF code, in that
   * fixed order, with "---" for blank or "0" fields.
   */
  private Vector getAmministrazioneDichiarante() {
    String cInfoFiscale = "---";
    String cDenominazione = "---";
    String cInfoMEF = "---";
    String cInfoINPDAP = "---";

    // Offsets 38-54 give a 16-char tax code field; the same slice is read unfiltered by
    // getContr_CF.
    if (!this.recordR_Q.substring(38, 54).trim().equals("")
        && !this.recordR_Q.substring(38, 54).trim().equals("0")) {
      cInfoFiscale = this.recordR_Q.substring(38, 54).trim();
    }
    if (!this.recordR_Q.substring(246, 306).trim().equals("")) {
      cDenominazione = this.recordR_Q.substring(246, 306).trim();
    }
    if (!this.recordR_Q.substring(96, 103).trim().equals("")
        && !this.recordR_Q.substring(96, 103).trim().equals("0")) {
      cInfoMEF = this.recordR_Q.substring(96, 103).trim();
    }
    if (!this.recordR_Q.substring(89, 96).trim().equals("")
        && !this.recordR_Q.substring(89, 96).trim().equals("0")) {
      cInfoINPDAP = this.recordR_Q.substring(89, 96).trim();
    }

    Vector<String> vOut = new Vector<String>();
    Vector<String> vTemp = new Vector<String>();
    if (cDenominazione.length() > 39) {
      vTemp = aggiustaDenom(cDenominazione, 39);
    } else {
      vTemp.addElement(cDenominazione);
    }
    vOut.addElement("Denominazione  : " + vTemp.elementAt(0));
    if (vTemp.size() > 1) {
      vOut.addElement("                 " + vTemp.elementAt(1));
    }
    vOut.addElement("Codice fiscale : " + cInfoFiscale);
    vOut.addElement("Codice INPDAP  : " + cInfoINPDAP);
    vOut.addElement("Codice MEF     : " + cInfoMEF);
    return vOut;
  }

  /**
   * Maps the assistance type at offset 329 to its lines; any value other than "1" to "4" yields an
   * empty Vector.
   */
  private Vector getAssistenzaFiscale() {
    Vector<String> vOut = new Vector<String>();
    String nn = this.recordR_Q;
    String cTipoAss = nn.substring(329, 330).trim();
    String cCFSost = "---";
    String cCFCaf = "---";

    // All-zero padding is treated as absent too, so a field filled with zeros prints "---" rather
    // than zeros.
    if (!nn.substring(330, 346).trim().equals("")
        && !nn.substring(330, 346).trim().equals("0")
        && !nn.substring(330, 346).trim().equals("0000000000000000")) {
      cCFSost = nn.substring(330, 346).trim();
    }
    if (!nn.substring(346, 357).trim().equals("")
        && !nn.substring(346, 357).trim().equals("0")
        && !nn.substring(346, 357).trim().equals("00000000000")) {
      cCFCaf = nn.substring(346, 357).trim();
    }
    if (cTipoAss.equals("1")) {
      vOut.addElement("Assistenza fiscale prestata dal sostituto ");
      vOut.addElement("Codice fiscale  : " + cCFSost);
    }
    else if (cTipoAss.equals("2")) {
      vOut.addElement("Assistenza fiscale prestata da un CAF ");
      vOut.addElement("Codice fiscale del CAF : " + cCFCaf);
      // For types 2 and 4 the 16-char field at 330 holds the person in charge, while the 11-char
      // field at 346 holds the CAF or association.
      vOut.addElement("Codice fiscale del responsabile  : " + cCFSost);
    }
    else if (cTipoAss.equals("3")) {
      vOut.addElement("Assistenza fiscale prestata da un professionista ");
      vOut.addElement("Codice fiscale  : " + cCFSost);
    }
    else if (cTipoAss.equals("4")) {
      vOut.addElement(
          "Assistenza fiscale prestata da una Associazione professionale");
      vOut.addElement("Codice fiscale dell'Associazione : " + cCFCaf);
      vOut.addElement("Codice fiscale del responsabile  : " + cCFSost);
    }
    return vOut;
  }

  public boolean getAster() {
    return asterisco;
  }

  /**
   * Returns an empty string, not "---", when the one-char code at offset 511 is blank or "0", so
   * callers can omit the line entirely.
   */
  private String getCentroServizio() {
    String cResult = "";
    String cCodCentro = "";

    if (!this.recordR_Q.substring(511, 512).trim().equals("") &&
        !this.recordR_Q.substring(511, 512).trim().equals("0")) {
      cCodCentro = this.recordR_Q.substring(511, 512).trim();
      cResult = "Codice del centro di servizio: " + cCodCentro;
    }
    return cResult;
  }


  /**
   * Fields at 321-337 and 337-353 overlap the ranges read by getAssistenzaFiscale; which one
   * applies depends on the record type the caller handles.
   */
  private Vector getCertifTribut() {
    String cout3 = "---";
    String cout2 = "---";

    if (!this.recordR_Q.substring(337, 353).trim().equals("") &&
        !this.recordR_Q.substring(337, 353).trim().equals("0")) {
      cout2 = this.recordR_Q.substring(337, 353).trim();
    }

    if (!this.recordR_Q.substring(321, 337).trim().equals("") &&
        !this.recordR_Q.substring(321, 337).trim().equals("0")) {
      cout3 = this.recordR_Q.substring(321, 337).trim();
    }

    Vector<String> vOut = new Vector<String>();
    vOut.addElement("Codice fiscale del professionista : " + cout3);
    // The label spans three lines so the value lands on the third; keep the split if the wording
    // changes.
    vOut.addElement(
        "Codice fiscale o partita IVA del soggetto diverso dal ");
    vOut.addElement(
        "certificatore  che ha predisposto la dichiarazione  e ");
    vOut.addElement("tenuto le scritture contabili : " + cout2);
    return vOut;
  }

  public Vector getCF_incaricato() {
    String nn = this.recordR_Q;
    String cCODfiscale = "";
    String cSoggetto = "";
    Vector<String> vOut = new Vector<String>();
    cCODfiscale = "---";
    cSoggetto = "---";
    // The accepted value keeps its padding (no trim), so a short code still occupies 16 columns in
    // the printed line.
    if (!nn.substring(231, 247).trim().equals("")
        && !nn.substring(231, 247).trim().equals("0000000000000000")
        && !nn.substring(231, 247).trim().equals("0")) {
      cCODfiscale = nn.substring(231, 247);
    }
    // Only "1", "2" or "3" are shown as the subject; anything else prints "---".
    if (nn.substring(407, 408).trim().equals("1") ||
        nn.substring(407, 408).trim().equals("2") ||
        nn.substring(407, 408).trim().equals("3")) {
      cSoggetto = nn.substring(407, 408);
    }

    //stampa
    vOut.addElement("Codice fiscale dell'incaricato del controllo ");
    vOut.addElement("contabile: " + cCODfiscale + "    Soggetto: " + cSoggetto);
    return vOut;
  }

  private String getCFDelegato() {

    String cCODfiscale = "";
    // recordP layout: offsets 145-161 hold a 16-char code returned untrimmed, with no "---"
    // fallback.
    cCODfiscale = recordP.substring(145, 161);
    return cCODfiscale;
  }

  private String getCFNotificazione() {
    String cCODfiscale = "---";

    // Rejects the 11-zero form as well, since a numeric code left-justified in the 16-char field
    // trims to 11 zeros.
    if (!this.recordR_Q.substring(1831, 1847).trim().equals("") &&
        !this.recordR_Q.substring(1831, 1847).trim().equals(
            "0000000000000000") &&
        !this.recordR_Q.substring(1831, 1847).trim().equals("00000000000"))
    {
      cCODfiscale = this.recordR_Q.substring(1831, 1847);
    }
    return cCODfiscale;
  }

  private String getCFNotificazioneConiuge() {
    String cCODfiscale = "---";

    if (!this.recordR_Q.substring(1847, 1863).trim().equals("") &&
        !this.recordR_Q.substring(1847, 1863).trim().equals(
            "0000000000000000") &&
        !this.recordR_Q.substring(1847, 1863).trim().equals("00000000000"))
    {
      cCODfiscale = this.recordR_Q.substring(1847, 1863);
    }
    return cCODfiscale;
  }

  private String getCFUtente() {
    String cCODfiscale = "";
    cCODfiscale = recordP.substring(63, 79);
    return cCODfiscale;
  }

  private String getCod_Att() {
    String cCodAtt = "";
    cCodAtt = recordR_Q.substring(258, 263).trim();
    return cCodAtt;
  }

  private String getContr_CF() {
    return recordR_Q.substring(38, 54).trim();
  }

  private String getContr_Denom() {
    return recordR_Q.substring(77, 137);
  }

  /**
   * Later checks override earlier ones; the record type at offsets 27-30 picks the section title,
   * with "Dati del contribuente" as default. Titles use "<br>" for a line break.
   */
  private String getContr_Dic() {
    String cTipoContr = "";
    String cTitSezione = "Dati del contribuente";
    String cTitSezione1 = "Dati del sostituto";
    String cTitSezione2 = "Dati del dichiarante";
    String cTitSezione3 = "d'imposta";
    String cTitSezione4 = "Dati della società";
    String cTitSezione5 = "o associazione";
    String cTitSezione6 = "Dati della società";
    String cTitSezione7 = "o ente consolidante";
    String cTitSezione8 = "Dati della società o ente";

    String cSigla = "";
    cTipoContr = cTitSezione;

    if (recordR_Q.substring(27, 30).equals("730")) {
      cTipoContr = cTitSezione2;
    }
    if (recordR_Q.substring(27, 30).equals("U50")) {
      cTipoContr = cTitSezione4 + "<br>" + cTitSezione5;
    }
    if (recordR_Q.substring(27, 30).startsWith("77")) {
      cTipoContr = cTitSezione1 + "<br>" + cTitSezione3;
    }
    if (recordR_Q.substring(27, 30).startsWith("U6")) {
      cTipoContr = cTitSezione8;
    }
    if (recordR_Q.substring(27, 30).startsWith("CCN") ||
        recordR_Q.substring(27, 30).startsWith("CTR")) {
      cTipoContr = cTitSezione6 + "<br>" + cTitSezione7;
    }
    return cTipoContr;
  }

  private String getContr_Piva() {
    String cPIVA = "---"; ;
    if (!recordR_Q.substring(247, 258).trim().equals("") &&
        !recordR_Q.substring(247, 258).trim().equals("0") &&
        !recordR_Q.substring(247, 258).trim().equals("00000000000"))
    {
      cPIVA = recordR_Q.substring(247, 258);
    }
    // For DEF03 and DEP03 records a missing VAT number prints as empty instead of "---".
    if (cPIVA.equals("---") && recordR_Q.substring(27, 32).equals("DEF03"))
    {
      cPIVA = "";
    }
    if (cPIVA.equals("---") && recordR_Q.substring(27, 32).equals("DEP03")) {
      cPIVA = "";
    }

    return cPIVA;
  }

  /**
   * Dates are stored as YYYYMMDD and printed as DD/MM/YYYY, e.g. "20030715" becomes "15/07/2003".
   */
  private String getDataProduzioneRicev() {
    String cout = "";
    String cDataProd = cout + recordP.substring(58, 60) + "/";
    cDataProd += recordP.substring(56, 58) + "/";
    cDataProd += recordP.substring(52, 56);

    String cVersione = recordP.substring(460, 462).trim();

    // When the flag at offset 1810 is "1", the version comes from the receipt record and the date
    // always comes from recordP; the alternate date below is ignored.
    if (recordR_Q.substring(1810, 1811).equals("1")) {
      cVersione = recordR_Q.substring(1811, 1813).trim();
      cout += cDataProd + "  versione n. " + cVersione;
      return cout;
    }

    // A non-zero date at 1813-1821 replaces the recordP date, and its version (possibly blank)
    // replaces the recordP version.
    if (!recordR_Q.substring(1813, 1821).trim().equals("") &&
        !recordR_Q.substring(1813, 1821).trim().equals("00000000")) {
      cDataProd = recordR_Q.substring(1819, 1821) + "/";
      cDataProd += recordR_Q.substring(1817, 1819) + "/";
      cDataProd += recordR_Q.substring(1813, 1817);
      cVersione = "";
      if (!recordR_Q.substring(1811, 1813).trim().equals("")) {
        cVersione = recordR_Q.substring(1811, 1813).trim();
      }
    }
    // A blank version omits the "versione n." suffix rather than printing an empty number.
    if (cVersione.equals("")) {
      cout += cDataProd;
    }
    else {
      cout += cDataProd + "  versione n. " + cVersione;
    }
    return cout;
  }

  /**
   * Builds the checkbox block; one-char flags at offsets 406-417 each mark their box with X only
   * when equal to "1".
   */
  private Vector getDatiAdesione() {
    String cStart = "~2";
    String cEnd = "~1";
    // markup for the highlighted letters depends on the output type
    if (tipoChiamata.equals("I")) {
      cStart = "<strong>";
      cEnd = "</strong>";
    }
    if (tipoChiamata.equals("P")) {
      cStart = "";
      cEnd = "";
    }
    String cSignX = "|" + cStart + "X" + cEnd + "|";
    String cSignSpace = "|_|";
    String cTempAder = "";
    String cTempAtt = "";
    Vector<String> vOut = new Vector<String>();

    //-- CAT ATTIVITA SVOLTA DAL CONTRIBUABENTE
    String cAdeR_imp = cSignSpace; //lo stesso per cAdeR_lav
    String cAdeR_lav = cSignSpace;

    if (recordR_Q.substring(406, 407).trim().equals("1")) {
      cAdeR_imp = cSignX;
    }
    if (recordR_Q.substring(407, 408).trim().equals("1")) {
      cAdeR_lav = cSignX;
    }

    // The two variants differ only in spacing, since the extra markup characters of the other
    // output types change the alignment.
    if (tipoChiamata.equals("I")) {
      vOut.addElement("Categoria di redditi: Impresa " + cAdeR_imp +
                      "  Lavoro autonomo " + cAdeR_lav);
    }
    else {
      vOut.addElement("Categoria di redditi:   Impresa " + cAdeR_imp +
                      "   Lavoro autonomo " + cAdeR_lav);
    }

    // Empty strings separate the fields as blank lines in the printed receipt.
    vOut.addElement("");

    //-- CAMPO A
    String cAdeR_a = cSignSpace;
    if (recordR_Q.substring(408, 409).trim().equals("1")) {
      cAdeR_a = cSignX;
    }

    vOut.addElement(cAdeR_a + cStart + " A" + cEnd +
                    "      Ricavi o compensi 2001 dichiarati in misura");
    vOut.addElement(
        "           adeguata o che non necessitano di adeguamento");

    vOut.addElement("");

    //-- CAMPO B
    String cAdeR_b = cSignSpace;
    if (recordR_Q.substring(409, 410).trim().equals("1")) {
      cAdeR_b = cSignX;
    }
    vOut.addElement(cAdeR_b + cStart + " B" + cEnd +
                    "      Adeguamento ai sensi dell'art.7 legge 289/02");

    vOut.addElement("");

    //-- CAMPO C
    String cAdeR_c1 = cSignSpace;
    String cAdeR_c2 = cSignSpace;
    if (recordR_Q.substring(410, 411).trim().equals("1")) {
      cAdeR_c1 = cSignX;
    }
    if (recordR_Q.substring(411, 412).trim().equals("1")) {
      cAdeR_c2 = cSignX;
    }

    vOut.addElement(cAdeR_c1 + cStart + " C/IVA" + cEnd +
                    "  Adeguamento ai sensi dell'art.8 legge 289/02");
    vOut.addElement(cAdeR_c2 + cStart + " C/IIDD" + cEnd + " ");

    vOut.addElement("");

    //-- CAMPO D
    String cAdeR_d1 = cSignSpace;
    String cAdeR_d2 = cSignSpace;

    if (recordR_Q.substring(412, 413).trim().equals("1")) {
      cAdeR_d1 = cSignX;
    }
    if (recordR_Q.substring(413, 414).trim().equals("1")) {
      cAdeR_d2 = cSignX;
    }
    vOut.addElement(cAdeR_d1 + cStart + " D/IVA" + cEnd +
                    "  Adeguamento ai sensi dell'art.9 legge 289/02");
    vOut.addElement(cAdeR_d2 + cStart + " D/IIDD" + cEnd + " ");

    vOut.addElement("");

    //-- CAMPO E
    String cAdeR_e = cSignSpace;
    if (recordR_Q.substring(414, 415).trim().equals("1")) {
      cAdeR_e = cSignX;
    }

    vOut.addElement(cAdeR_e + cStart + " E" + cEnd +
                    "      Adeguamento ai sensi dell'art.16 legge 289/02");

    vOut.addElement("");

    //-- CAMPO F
    String cAdeR_f = cSignSpace;
    if (recordR_Q.substring(415, 416).trim().equals("1")) {
      cAdeR_f = cSignX;
    }

    vOut.addElement(cAdeR_f + cStart + " F" + cEnd +
                    "      Adeguamento per altra definizione ");

    vOut.addElement("");

    //--CAMPO G
    String cAdeR_g = cSignSpace;
    if (recordR_Q.substring(416, 417).trim().equals("1")) {
      cAdeR_g = cSignX;
    }

    vOut.addElement(cAdeR_g + cStart + " G" + cEnd +
                    "      Adeguamento ai sensi degli art. 2, comma 52,");
    vOut.addElement("           legge 350/03 ");

    vOut.addElement("");

    //-- CAMPO H
    String cAdeR_h = cSignSpace;
    if (recordR_Q.substring(417, 418).trim().equals("1")) {
      cAdeR_h = cSignX;
    }
    vOut.addElement(cAdeR_h + cStart + " H" + cEnd +
                    "      Adeguamento previo versamento");

    return vOut;
  }

}

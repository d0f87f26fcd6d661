package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta10
{
  private DatiRicevuta10 DR = new DatiRicevuta10();
  private String tipoChiamata = "E";

  /**
   * Builds the state-aid receipt text for one fixed-position record, laid out in this order: the
   * heading, section 1, signer data, substitute declaration, QUADRO_AS lines, the commitment to
   * electronic filing, and an optional final line.
   */
  public String getTestoAiutiStato(String pRecord) {
    String rVal = "";
    StringBuffer str = new StringBuffer();

    String stronga = "~2";
    String strongc = "~1";
    String chex = "~S";
    String ac = "\n";

    // "E" output uses the markers ~2, ~1 and ~S with newline breaks; "I" output uses HTML strong
    // tags, no ~S marker and <br> breaks. Every label and separator below is built from these four
    // values, so they must be set before the labels are created.
    if (this.tipoChiamata.equals("I")) {
      stronga = "<strong>";
      strongc = "</strong>";
      chex = "";
      ac = "<br>";
    }

    // The separator ends in a literal newline even in "I" mode, unlike getTestoCNM, which ends it
    // with ac.
    String linea = "--------------------------------------------------------------------------------------\n";
    // This is 28 spaces, matching the padded width of the bold labels so continuation lines line
    // up under the values.
    String rientro = "                            ";
    String box2 = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE PROTOCOLLO N. ").append(strongc).toString();
    String box2a = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE SCARTATA - PROTOCOLLO INVIO N. ").append(strongc).toString();
    String box3 = new StringBuffer(String.valueOf(stronga)).append("DICHIARAZIONE SOSTITUTIVA   ").append(strongc).toString();
    String box4 = new StringBuffer(String.valueOf(stronga)).append("ai sensi dell'art.47 del    ").append(strongc).toString();
    String box5 = new StringBuffer(String.valueOf(stronga)).append("D.P.R. n.445/2000           ").append(strongc).toString();
    String box6 = new StringBuffer(String.valueOf(stronga)).append("DATI DEL FIRMATARIO         ").append(strongc).toString();
    String box7 = new StringBuffer(String.valueOf(stronga)).append("(rappresentante, ecc.)      ").append(strongc).toString();
    String box10 = new StringBuffer(String.valueOf(stronga)).append("TIPO DI COMUNICAZIONE       ").append(strongc).toString();
    String boxQ1 = new StringBuffer(String.valueOf(stronga)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(strongc).toString();
    String boxQ2 = new StringBuffer(String.valueOf(stronga)).append("TELEMATICA                  ").append(strongc).toString();
    String boxQ10 = new StringBuffer(String.valueOf(stronga)).append("SEZIONE I                   ").append(strongc).toString();

    String boxQ10e = new StringBuffer(String.valueOf(stronga)).append("Agevolazioni fiscali di cui ").append(strongc).toString();

    String boxQ10f = new StringBuffer(String.valueOf(stronga)).append("si intende beneficiare      ").append(strongc).toString();
    String rec = pRecord;

    // The heading is written only for "E" calls.
    if (this.tipoChiamata.equals("E")) {
      str.append(new StringBuffer(String.valueOf(chex)).append(getTestata(rec)).toString());
    }

    str.append(getSezione1(rec));

    str.append(ac);
    str.append(linea);

    Vector v = new Vector();
    v = this.DR.getDatoVettore("EREDE");
    // The EREDE vector must hold at least three elements, or elementAt throws; only the first
    // three are printed.
    str.append(new StringBuffer(String.valueOf(box6)).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box7)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(linea);

    String dato = this.DR.getDato("DICHIARAZIONE_SOSTITUTIVA");

    str.append(new StringBuffer(String.valueOf(box3)).append("Caselle barrate : ").append(dato).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box4)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(box5)).append(ac).toString());

    str.append(linea);
    v = new Vector();
    v = this.DR.getDatoVettore("QUADRO_AS");
    // QUADRO_AS needs at least three elements: the first three go beside the section labels, and
    // any further ones are printed indented below them.
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ10).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ10e)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ10f)).append((String) v.elementAt(2)).append(ac).toString());
    for (int i = 3; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);
    v = new Vector();
    v = this.DR.getDatoVettore("PRESENTAZIONE");
    // PRESENTAZIONE needs at least two elements; elements from index 2 on are printed indented.
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ1).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ2)).append((String) v.elementAt(1)).append(ac).toString());

    for (int i = 2; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);

    // Only for "E" calls whose record has 'R' at index 17 is the final line appended; the check
    // reads one character, so the record must be at least 18 characters long or substring throws.
    if ((this.tipoChiamata.equals("E")) && (rec.substring(17, 18).equals("R"))) str.append(new StringBuffer(String.valueOf(chex)).append(getRigaFinale(rec)).toString());

    // Output always ends with a line break followed by the ~S marker, which is empty in "I" mode.
    str.append(new StringBuffer(String.valueOf(ac)).append(chex).toString());

    rVal = str.toString();
    return rVal;
  }

  /**
   * Builds the CNM receipt text: the heading, section 1, approval and legal-deadline dates, the
   * merger tax code, signer data, ticked boxes split at 37 characters, the notice flag, the IRAP
   * signatures, the commitment, the visto and the declaration type.
   */
  public String getTestoCNM(String pRecord) {
    String rVal = "";
    StringBuffer str = new StringBuffer();
    String stronga = "~2";
    String strongc = "~1";
    String chex = "~S";
    String ac = "\n";
    if (this.tipoChiamata.equals("I")) {
      stronga = "<strong>";
      strongc = "</strong>";
      chex = "";
      ac = "<br>";
    }
    String linea = "--------------------------------------------------------------------------------------" + ac;
    String rientro = "                            ";
    String box6F = new StringBuffer(String.valueOf(stronga)).append("RAPPRESENTANTE FIRMATARIO   ").append(strongc).toString();
    String boxFi = new StringBuffer(String.valueOf(stronga)).append("DELLA DICHIARAZIONE         ").append(strongc).toString();
    String box7F = new StringBuffer(String.valueOf(stronga)).append("FIRMA DELLA DICHIARAZIONE   ").append(strongc).toString();

    String boxQ1 = new StringBuffer(String.valueOf(stronga)).append("IMPEGNO ALLA PRESENTAZIONE  ").append(strongc).toString();
    String boxQ2 = new StringBuffer(String.valueOf(stronga)).append("TELEMATICA                  ").append(strongc).toString();

    String boxCHIUS = new StringBuffer(String.valueOf(stronga)).append("TIPO DI DICHIARAZIONE       ").append(strongc).toString();

    String rec = pRecord;

    if (this.tipoChiamata.equals("E")) {
      str.append(new StringBuffer(String.valueOf(chex)).append(getTestata(rec)).toString());
    }
    str.append(new StringBuffer(String.valueOf(getSezione1(rec))).append(ac).append(ac).toString());

    String dataApprovazione = "---";

    // Positions 2127-2134 hold an eight-digit date written as dd/mm/yyyy; all zeros or all blanks
    // mean no date and leave "---". Example: "31122023" becomes "31/12/2023". The record must
    // reach at least index 2143 for both dates, or substring throws.
    if ((!rec.substring(2127, 2135).equals("00000000")) && (!rec.substring(2127, 2135).trim().equals("")))
      dataApprovazione = new StringBuffer(String.valueOf(rec.substring(2127, 2129))).append("/").append(rec.substring(2129, 2131)).append("/").append(rec.substring(2131, 2135)).toString();
    String termineLegale = "---";
    // Same rule as the approval date, applied to positions 2135-2142.
    if ((!rec.substring(2135, 2143).equals("00000000")) && (!rec.substring(2135, 2143).trim().equals("")))
      termineLegale = new StringBuffer(String.valueOf(rec.substring(2135, 2137))).append("/").append(rec.substring(2137, 2139)).append("/").append(rec.substring(2139, 2143)).toString();
    str.append(new StringBuffer(String.valueOf(rientro)).append("Data di approvazione del bilancio o rendiconto: ").append(dataApprovazione).append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("Termine legale o statutario per l'approvazione").append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("del bilancio o rendiconto: ").append(termineLegale).append(ac).append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("Codice fiscale  del soggetto incorporante  o risultante").append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("dalla fusione (fusione) oppure  quello del beneficiario").append(ac).toString());

    str.append(new StringBuffer(String.valueOf(rientro)).append("designato (scissione): ").append(this.DR.getCF_Fusione()).append(ac).toString());

    str.append(linea);

    Vector v = new Vector();
    v = this.DR.getDatoVettore("EREDE");
    str.append(new StringBuffer(String.valueOf(box6F)).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxFi)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(linea);

    String dato = this.DR.getDato("QUADRI_D");

    Vector va = new Vector();
    va.removeAllElements();
    String datoTrim = dato.trim();

    // An empty or blank QUADRI_D value is shown as "---". Values longer than 37 characters are
    // split by contaCaratteri into pieces of at most 37, and each later piece goes on its own
    // indented line under the first.
    if (!datoTrim.trim().equals("")) {
      if (datoTrim.trim().length() > 37) va = contaCaratteri(datoTrim.trim(), 37);
      else {
        va.addElement(datoTrim);
      }
    }
    else va.addElement("---");

    for (int i = 0; i < va.size(); i++) {
      if (i == 0) str.append(new StringBuffer(String.valueOf(box7F)).append("Caselle barrate : ").append(va.elementAt(i).toString()).append(ac).toString());
      else {
        str.append(new StringBuffer(String.valueOf(rientro)).append("                  ").append(va.elementAt(i).toString()).append(ac).toString());
      }

    }

    String telematica = "NO";
    // The notice is shown as "SI" only when the flag is exactly "1"; any other value shows "NO".
    if (this.DR.getInvioAvvisoTelematico().equals("1")) telematica = "SI";
    str.append(new StringBuffer(String.valueOf(rientro)).append("Invio avviso telematico all'intermediario: ").append(telematica).append(ac).toString());

    v = new Vector();
    v = this.DR.getDatoVettore("FIRMA_INCARICATI_IRAP");
    for (int i = 0; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append(v.elementAt(i).toString()).append(ac).toString());
    }
    str.append(linea);
    v = new Vector();
    v = this.DR.getDatoVettore("PRESENTAZIONE_UNI");
    str.append(new StringBuffer(String.valueOf(chex)).append(boxQ1).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(boxQ2)).append((String) v.elementAt(1)).append(ac).toString());

    for (int i = 2; i < v.size(); i++) {
      str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(i)).append(ac).toString());
    }

    str.append(linea);
    // This uses pRecord, which is the same string as rec.
    str.append(new StringBuffer(String.valueOf(chex)).append(getVisto(pRecord)).toString());

    str.append(linea);

    v = this.DR.getDatoVettore("TIPO_DICH_UNI");
    // TIPO_DICH_UNI must hold at least five elements, since exactly indexes 0 to 4 are read.
    str.append(new StringBuffer(String.valueOf(chex)).append(boxCHIUS).append((String) v.elementAt(0)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(1)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(2)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(3)).append(ac).toString());
    str.append(new StringBuffer(String.valueOf(rientro)).append((String) v.elementAt(4)).append(ac).toString());

    str.append(linea);
    if ((this.tipoChiamata.equals("E")) && (rec.substring(17, 18).equals("R"))) str.append(new StringBuffer(String.valueOf(chex)).append(getRigaFinale(rec)).toString());

    str.append(new StringBuffer(String.valueOf(ac)).append(chex).toString());

    rVal = str.toString();
    return rVal;
  }
}

package talvalix.V9TJR000.ricevute;
import java.util.Vector;

public class Ricevuta05 {

  /**
   * These static fields are shared by every Ricevuta05 instance, so two receipts built at the same
   * time overwrite each other's headers and options.
   */
  protected static Vector subHeader = new Vector();
  protected static Vector daPagH2 = null;
  protected static String subHeader2 = "";
  public String testataGenerale = "";
  private static Vector vTestataGenerale = new Vector();
  private String modello = "";
  protected static String versioneFile = "";
  protected static Vector VOpzioni = null;
  private DatiRicevuta05 DR = new DatiRicevuta05();
  //Indentification call
  private String tipoChiamata = "E";


  private boolean formatoPDF = false;

  public String getTestoUNI(String modello) {
    StringBuffer vsTesto = new StringBuffer();
    String s = "";
    // The defaults are "~" markup codes for the "E" call type (h0 opens bold, h1 closes it, h2
    // starts a section, cP ends a line); call type "I" replaces them with HTML tags and "<br>"
    // line breaks.
    String h0 = "~2", h1 = "~1", h2 = "~S", cP="\n";
    //Html rigoroso
    if(tipoChiamata.equals("I")){
      h0 = "<strong>";
      h1= "</strong>";
      h2 = "";
      cP="<br>";
    }

    // A fixed 86-dash separator. It ends with cP, so it follows the selected output format.
    String cLine = (new StringBuffer("--------------------------------------------------------------------------------------").append(cP)).toString();
    // shift is 28 spaces, the same width as the padded labels, so continuation lines start in the
    // value column.
    String shift = "                            ";
    String rappr_firm = (new StringBuffer(String.valueOf(h0))).append("RAPPRESENTANTE FIRMATARIO   ").append(h1).toString();
    String dichiaraz = (new StringBuffer(String.valueOf(h0))).append("DELLA DICHIARAZIONE         ").append(h1).toString();
    String altro = "                            ";
    // Positions 27-29 of the model string hold a three-letter model code; "UNI" swaps the signer
    // labels to heir and curator wording. The string must be at least 30 characters long, or
    // substring throws.
    if (modello.substring(27, 30).equals("UNI")) {
      rappr_firm = (new StringBuffer(String.valueOf(h0))).append("EREDE, CURATORE             ").append(h1).toString();
      dichiaraz = (new StringBuffer(String.valueOf(h0))).append("FALLIMENTARE  O             ").append(h1).toString();
      altro = (new StringBuffer(String.valueOf(h0))).append("DELL'EREDITA', ETC.         ").append(h1).toString();
    }

    String firma_dich = (new StringBuffer(String.valueOf(h0))).append("FIRMA DELLA DICHIARAZIONE   ").append(h1).toString();
    String impegno = (new StringBuffer(String.valueOf(h0))).append("IMPEGNO ALLA PRESENTAZIONE  ").append(h1).toString();
    String telematica = (new StringBuffer(String.valueOf(h0))).append("TELEMATICA                  ").append(h1).toString();
    String tipo_dich = (new StringBuffer(String.valueOf(h0))).append("TIPO DI DICHIARAZIONE       ").append(h1).toString();
    String msg = modello;

    if (tipoChiamata.equals("E"))
      vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getTestata(msg)).toString());
    vsTesto.append(getSezione1(msg));
    vsTesto.append(cP);

    s = DR.getDato("CONTR_PIVA");
    if (!s.trim().equals(""))
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append("Partita IVA     : ").append(s).append(cP).toString());
    vsTesto.append(cLine);

    Vector vs2 = new Vector();
    Vector v1 = DR.getDatoVettore("EREDE");
    // Vector "EREDE" must hold at least three entries, and at least five when the model code is
    // "UNI", because indexes 3 and 4 are read below for that model.
    vsTesto.append((new StringBuffer(String.valueOf(rappr_firm))).append((String) v1.elementAt(0)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(dichiaraz))).append((String) v1.elementAt(1)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(altro))).append((String) v1.elementAt(2)).append(cP).toString());
    // This must test the same condition as the label choice above, so the two extra heir lines
    // only appear with the UNI labels.
    if (msg.substring(27, 30).equals("UNI")) {
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v1.elementAt(3)).append(cP).toString());
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v1.elementAt(4)).append(cP).toString());
    }
    vsTesto.append(cLine);

///////////////CASELLE FALSE&TRUE
    String s1 = DR.getDato("QUADRI_D");
    String s2 = DR.getDato("QUADRI_D_770");
    vs2 = new Vector();
    vs2.removeAllElements();
    // Both checkbox lists are joined with one space. If both are blank, the line shows "---"
    // instead; if the text is longer than 37 characters, contaCaratteri breaks it into pieces of
    // that width.
    s = (new StringBuffer(String.valueOf(s1.trim()))).append(" ").append(s2.trim()).toString();
    if (!s.trim().equals("")) {
      if (s.trim().length() > 37)
         vs2 = contaCaratteri(s.trim(), 37);
      else
        vs2.addElement(s);
    }
    else
      vs2.addElement("---");
    for (int i = 0; i < vs2.size(); i++) {
      // Only the first piece carries the label. Later pieces get shift plus 18 spaces, which
      // matches the width of "Caselle barrate : ", so they line up under the text.
      if (i == 0)
        vsTesto.append((new StringBuffer(String.valueOf(firma_dich))).append("Caselle barrate : ").append(vs2.elementAt(i).toString()).append(cP).toString());
      else
        vsTesto.append((new StringBuffer(String.valueOf(shift))).append("                  ").append(vs2.elementAt(i).toString()).append(cP).toString());
    }

    Vector v2 = new Vector();
    v2 = DR.getDatoVettore("FIRMA");
    vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v2.elementAt(0)).append(cP).toString());
    vsTesto.append(cLine);

    ////////////PRESENTAZIONE
    Vector v3 = new Vector();
    v3 = DR.getDatoVettore("PRESENTAZIONE");
    // The first two entries of "PRESENTAZIONE" go next to the two label lines; any further
    // entries, from index 2 on, are only indented with shift.
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(impegno).append((String)v3.elementAt(0)).append(cP).toString());
    vsTesto.append((new StringBuffer(String.valueOf(telematica))).append((String)v3.elementAt(1)).append(cP).toString());

    for (int i = 2; i < v3.size(); i++)
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v3.elementAt(i)).append(cP).toString());

    vsTesto.append(cLine);

    ///////////////////////VISTO
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getVisto(msg)).toString());
    vsTesto.append(cLine);

    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getCertifTributaria(msg)).toString());
    vsTesto.append(cLine);

    ///////////////////////TIPO DICH.
    Vector v4 = DR.getDatoVettore("TIPO_DICH");
    // "TIPO_DICH" must hold at least one entry; entry 0 shares the line with the label.
    vsTesto.append((new StringBuffer(String.valueOf(h2))).append(tipo_dich).append((String) v4.elementAt(0)).append(cP).toString());
    for (int i = 1; i < v4.size(); i++)
      vsTesto.append((new StringBuffer(String.valueOf(shift))).append((String) v4.elementAt(i)).append(cP).toString());

    vsTesto.append(cLine);

    /////////////////FINALE
    if (tipoChiamata.equals("E") && msg.substring(17, 18).equals("R"))
      vsTesto.append((new StringBuffer(String.valueOf(h2))).append(getRigaFinale(msg)).toString());

    vsTesto.append((new StringBuffer(String.valueOf(cP))).append(h2).toString());

    return vsTesto.toString();
  }

  /** Returns the version of the receipt file.
 **/
public String getVersioneRicevutaFile() {
	return (versioneFile);
  }

  private String getVisto(String modello){
    ///////////////VISTO
    StringBuffer vsTesto = new StringBuffer();
    String h0 = "~2", h1 = "~1";
    //Html rigoroso
    if(tipoChiamata.equals("I")){
      h0 = "<strong>";
      h1= "</strong>";
    }

    String visto = (new StringBuffer(String.valueOf(h0))).append("VISTO DI CONFORMITA'").append(h1).append("        ").toString();
    String termine = "                            ";

    Vector v5 = new Vector();
    v5 = DR.getDatoVettore("VISTO");
    // The four lines of this block always end with "\n", even for call type "I", so HTML output
    // gets no "<br>" in this block. "VISTO" must hold at least four entries.
    vsTesto.append((new StringBuffer(String.valueOf(visto))).append((String) v5.elementAt(0)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(1)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(2)).append("\n").toString());
    vsTesto.append((new StringBuffer(String.valueOf(termine))).append((String) v5.elementAt(3)).append("\n").toString());

    return vsTesto.toString();
  }

  public Vector getVOpzioni() {
	return VOpzioni;
  }

  public void setPDF(boolean flagPdf){
    this.formatoPDF = flagPdf;
  }

  private void setSubHeader(String modello) {
    String s = "";
    // Each call adds a new continuation header and page marker 2 to static vectors shared by every
    // instance. daPagH2 starts as null, so it must be assigned before this runs.
    String subHead = (new StringBuffer(String.valueOf(getTestata(modello)))).append("\n                                     (segue)\n").append(getSezione1(modello)).append("\n --------------------------------------------------------------------------------------\n").toString();
    subHeader.addElement(subHead);
    daPagH2.addElement(new Integer(2));
    subHeader2 = subHead;
  }

  private void setSubHeaderFrontespizio(String modello) {
    String s = "";
    String subHead = (new StringBuffer(String.valueOf(getTestata(modello)))).append("                            (segue frontespizio)\n").append(getSezione1(modello)).append("\n --------------------------------------------------------------------------------------\n").toString();
    subHeader.addElement(subHead);
    daPagH2.addElement(new Integer(2));
  }

  public void setTestataGenerale(String modello) {

    if(tipoChiamata.equals("I")){
    }
    testataGenerale = "";
    String ist1_parte1 = "";
    String ist1_parte2 = "";
    this.modello = "";
    // Every branch below compares only this three-letter code. startsWith("SC") also matches any
    // code that begins with those two letters.
    String modell_2 = modello.substring(27, 30);


    if (modell_2.startsWith("CCN")) {
      ist1_parte1 = "Comunicazione del regime di tassazione";
      ist1_parte2 = "             del consolidato nazionale";
    }
    else
    if (modell_2.startsWith("CTR")) {
      ist1_parte1 = "Comunicazione del regime di tassazione per";
      ist1_parte2 = "    trasparenza delle Societa' di capitali";
    }
    else
    if (modell_2.startsWith("CNM")) {
      ist1_parte1 = "     Consolidato nazionale e mondiale 2005";
    }
    else
    if (modell_2.startsWith("IVD")) {
      ist1_parte1 = "Comunicazione dei dati contenuti nelle";
      ist1_parte2 = "     dichiarazioni di intento ricevute";
    }
    else
    if (modell_2.startsWith("INP")) {
      ist1_parte1 = "            Comunicazione dati INPDAP 2005";
    }
    else
    if (modell_2.startsWith("77S")) {
      ist1_parte1 = "                      770 2005";
      ist1_parte2 = "                  SEMPLIFICATO";
    }
    else
    if (modell_2.startsWith("770")) {
      ist1_parte1 = "                       770 2005";
      ist1_parte2 = "                      ORDINARIO";
    }
    else
    if (modell_2.startsWith("IVA")) {
      ist1_parte1 = "                       IVA 2005";
    }
    else
    if (modell_2.startsWith("IVC")) {
      ist1_parte1 = " Comunicazione annuale dati IVA";
    }
    else
    if (modell_2.startsWith("730")) {
      ist1_parte1 = "                       730 2005";
    }
    else
    if (modell_2.startsWith("SC")) {
      ist1_parte1 = "   Scelte dell'8 per mille 2005";
    }
    else
    if (modell_2.startsWith("U50")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "            SOCIETA' DI PERSONE";
    }
    else
    if (modell_2.startsWith("U60")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "           SOCIETA' DI CAPITALI";
    }
    else
    if (modell_2.startsWith("UNI")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "                PERSONE FISICHE";
    }
    else
    if (modell_2.startsWith("UNR")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "  PERSONE FISICHE NON RESIDENTI";
    }
    else
    if (modell_2.startsWith("U61")) {
      ist1_parte1 = "                     UNICO 2005";
      ist1_parte2 = "           ENTI NON COMMERCIALI";
    }
    else
    if (modell_2.startsWith("CAP")) {
      ist1_parte1 = "       Comunicazione di adesione al";
      ist1_parte2 = "     concordato preventivo biennale";
    }

    // If no branch matches, both title parts stay empty and only the agency name is printed.
    testataGenerale = (new StringBuffer(" ~2AGENZIA DELLE ENTRATE                            ").append(ist1_parte1).append("\n                                                 ").append(ist1_parte2).toString());

    // CAP, CCN and INP titles are joined with one space. CTR and IVD use a fixed bold title, and
    // every other model joins its two parts with two spaces.
    if (!modell_2.startsWith("CAP") && !modello.substring(27, 30).startsWith("CCN") && !modello.substring(27, 30).startsWith("INP"))
    {
      if (modello.substring(27, 30).startsWith("CTR")) {
    	  this.modello = "~2COMUNICAZIONE RELATIVA AL REGIME DI TASSAZIONE PER TRASPARENZA \nDELLE SOCIETA' DI CAPITALI~1";
      }
      else
      if (modello.substring(27, 30).startsWith("IVD")) {
    	  this.modello = "~2COMUNICAZIONE DEI DATI CONTENUTI NELLE DICHIARAZIONI DI INTENTO RICEVUTE~1";
      }
      else
        this.modello = (new StringBuffer(String.valueOf(ist1_parte1.trim()))).append("  ").append(ist1_parte2.trim()).toString();
    }
    else
    {
        this.modello = (new StringBuffer(String.valueOf(ist1_parte1.trim()))).append(" ").append(ist1_parte2.trim()).toString();
    }
    // vTestataGenerale is static, so it is cleared first, and the last call from any instance
    // decides its two lines.
    vTestataGenerale.removeAllElements();
    vTestataGenerale.addElement(new String((new StringBuffer("AGENZIA DELLE ENTRATE                            ").append(ist1_parte1).toString())));
    vTestataGenerale.addElement(new String((new StringBuffer("                                                 ").append(ist1_parte2).toString())));

  }

  public void setTipoChiamata(String tipoChiamata){
	  this.tipoChiamata = tipoChiamata;
  }

  public void setVOpzioni(Vector opzioni){
            this.VOpzioni = opzioni;
  }
}

package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Builds the text of the receipt for the 730 and 73C forms.
 */
public class Ricevuta16 {
  private DatiRicevuta16 DR = new DatiRicevuta16();
  private String tipoChiamata = "E";

  /**
   * Builds the 730 receipt text from the fixed-width record in dati, read by absolute offset. dati
   * must be at least 2342 characters long, or substring throws StringIndexOutOfBoundsException.
   */
  public String getTesto730(String dati, String codiceTrasmittente) {

    String testoVuoto = "";
    StringBuffer rispostaTesto = new StringBuffer();
    String apriBold = "~2";
    String chiudiBold = "~1";
    String a_capo1 = "~S";
    // The defaults give the "~2"/"~1" bold markers, the "~S" marker and a line feed. Mode "I"
    // switches to HTML, and any mode starting with "P" switches to plain text.
    String a_capo = (char)10+"";

    // The "P" check comes after the "I" check. The two cannot both match, so their order does not
    // change the result.
    if (tipoChiamata.equals("I")) {
      apriBold = "<strong>";
      chiudiBold = "</strong>";
      a_capo1 = "";
      a_capo = "<br>";
    }


    if (tipoChiamata.startsWith("P")) {
      apriBold = "";
      chiudiBold = "";
      a_capo1 = "";
      a_capo = (char)10+"";
    }

    String separatore = a_capo+"--------------------------------------------------------------------------------------"+a_capo;
    String rientro = "                            ";
    String tC = apriBold+"DATI DEL CONIUGE            "+chiudiBold;
    String tR = apriBold+"DATI DEL RAPPRESENTANTE O   "+chiudiBold;
    String tT = apriBold+"TUTORE                      "+chiudiBold;
    String tS = apriBold+"DATI DEL SOGGETTO CHE HA    "+chiudiBold;
    String tP = apriBold+"PRESTATO ASSISTENZA FISCALE "+chiudiBold;
    String tI = apriBold+"IMPEGNO ALLA PRESENTAZIONE  "+chiudiBold;
    String tT1 = apriBold+"TELEMATICA                  "+chiudiBold;
    String tT2 = apriBold+"TIPO DI DICHIARAZIONE       "+chiudiBold;
    String tC1 = apriBold+"NOTIFICAZIONE DEGLI ATTI    "+chiudiBold;
    String tC2 = apriBold+"DEL DICHIARANTE             "+chiudiBold;
    String tC3 = apriBold+"DEL CONIUGE                 "+chiudiBold;

    String dati1 = dati;
    String chiamata = dati1.substring(0,17);

    String CFRappresentante ="";
    String NomeRappresentante = "";

    String CFConiuge = "";
    String NomeConiuge = "";
    // A spouse code that is blank, all zeros or a single "0" means no spouse. In that case the
    // name is never read, and the section shows "---".
    if (!dati1.substring(231,247).trim().equals("") &&
        !dati1.substring(231,247).trim().equals("0000000000000000") &&
        !dati1.substring(231,247).trim().equals("0") ) {
      CFConiuge = dati1.substring(231,247).trim();
      // The 44-character name field starts at offset 2123, so offsets 2123 to 2166 are used.
      NomeConiuge = dati1.substring(2123,2167);

    }
    // The representative uses the same empty-value rule as the spouse. The 60-character name field
    // starts at offset 169.
    if (!dati1.substring(153,169).trim().equals("") &&
        !dati1.substring(153,169).trim().equals("0000000000000000") &&
        !dati1.substring(153,169).trim().equals("0") ) {
      CFRappresentante = dati1.substring(153,169).trim();
      NomeRappresentante = dati1.substring(169,229);
    }

    String codiceSede =dati1.substring(32,38);


    /**
     *  TESTA RICEVUTA
     */

    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")){

      rispostaTesto.append(a_capo1+getTestata(dati1));
        }


    /**
     * SEZIONE 1 Dichiarante
     */

    String appoggio = "";
    String CFConiugeStr = "---";
    String NomeConiugeStr = "---";
    String CDEStr = "NO";
    // Only the exact flag "1" gives "SI". Any other value, including blank, prints "NO".
    if (dati1.substring(2168,2169).trim().equals("1")) CDEStr = "SI";

    rispostaTesto.append(getSezione1(dati1));
    rispostaTesto.append(a_capo);
    rispostaTesto.append(rientro+"Casella dichiarante: "+CDEStr);
    rispostaTesto.append(separatore);

    /*************************
     * Sezione 2 - Coniuge
     ***/

    String CDCStr = "NO";
    if (dati1.substring(2169,2170).trim().equals("1")) CDCStr = "SI";


    String nomeString = "Cognome e nome  : ";
    // The spouse data are shown only when both code and name are present, which is an AND. The
    // representative block uses OR, so there one of the two is enough.
    if (!CFConiuge.trim().equals("") && !NomeConiuge.trim().equals("")){
      if (!CFConiuge.trim().equals("")) CFConiugeStr = CFConiuge;
      if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge;
      // A 16-character code is treated as a person. The first 24 characters of the name field are
      // the surname and the rest are given names. For example, "ROSSI" padded to 24 plus "MARIO"
      // gives "ROSSI MARIO". Any other length is treated as a company and labelled
      // "Denominazione".
      if (CFConiuge.trim().length()==16){
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.substring(0, 24).trim()+" "+NomeConiuge.substring(24).trim();
        nomeString = "Cognome e nome  : ";
      }
      if (CFConiuge.trim().length()!=16){
        nomeString = "Denominazione   : ";
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.trim();
      }

    }else{
      nomeString = "Cognome e nome  : ";
    }
    // Both the formatted name and the "---" placeholder pass through controllaStringa before
    // output.
    String tmpCognomeC = controllaStringa(NomeConiugeStr);
    rispostaTesto.append(tC+nomeString+tmpCognomeC+a_capo);

    rispostaTesto.append(rientro+"Codice fiscale  : "+CFConiugeStr+a_capo);
    rispostaTesto.append(rientro+"Casella coniuge : "+CDCStr);

    rispostaTesto.append(separatore);

    /***
     * Sezione 3 Rappresentante
     */

    String CDRStr = "NO";
    if (dati1.substring(2170,2171).trim().equals("1")) CDRStr = "SI";

    String nomeStringR = "Cognome e nome  : ";
    String NomeRappStr = "---";
    String CFRappStr = "---";
    // Unlike the spouse block, the representative is shown if either the code or the name is
    // present. NomeRappresentante is set only when the code passed the check above, though, so in
    // practice this still depends on the code.
    if (!CFRappresentante.trim().equals("") || !NomeRappresentante.trim().equals("")){
        if (!CFRappresentante.trim().equals("")) CFRappStr = CFRappresentante;
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante;
        if (CFRappresentante.trim().length()==16) {
        // Splits the name at 24 characters as for the spouse. A name field shorter than 24
        // characters would make substring throw. The 60-character slice from offset 169 always
        // satisfies this.
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.substring(0, 24).trim()+" "+NomeRappresentante.substring(24).trim();
                nomeStringR = "Cognome e nome  : ";
        }
        if (CFRappresentante.trim().length()!=16){
                nomeStringR = "Denominazione   : ";
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.trim();
        }

    }else{
      nomeStringR = "Cognome e nome  : ";
    }
    String tmpCognomeRP = controllaStringa(NomeRappStr);
    rispostaTesto.append(tR+nomeStringR+tmpCognomeRP+a_capo);

    rispostaTesto.append(tT+"Codice fiscale  : "+CFRappStr+a_capo);

    rispostaTesto.append(rientro+"Casella rappresentante: "+CDRStr);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 4 Sostituto
     */
    rispostaTesto.append(getSezioneSostituto(dati1));
    rispostaTesto.append(separatore);

    /*****
     * Sezione 5 - dati del soggetto che presta l'assistenza fiscale
     */
    Vector datoVettore = new Vector();
    // The "ASSISTENZA_FISCALE" vector must have at least two elements, or elementAt throws. A
    // third element, if present, is printed on its own indented line.
    datoVettore = DR.getDatoVettore("ASSISTENZA_FISCALE");
    rispostaTesto.append(a_capo1+tS+(String)datoVettore.elementAt(0)+a_capo);
    rispostaTesto.append(a_capo1+tP+(String)datoVettore.elementAt(1));
    if (datoVettore.size()>2) rispostaTesto.append(" "+a_capo+rientro+(String)datoVettore.elementAt(2));
    rispostaTesto.append(separatore);

    /*****
     * Sezione 6 - impegno alla presentazione
     */

    String cfTrasmittente = "---";
    // The transmitter code gets the same empty test as the spouse and representative codes. It is
    // printed untrimmed.
    if (!codiceTrasmittente.trim().equals("") && !codiceTrasmittente.trim().equals("0000000000000000") && !codiceTrasmittente.trim().equals("0")) cfTrasmittente = codiceTrasmittente;

    rispostaTesto.append(a_capo1+tI+"Codice fiscale del soggetto che ha trasmesso la "+a_capo);
    rispostaTesto.append(tT1+"dichiarazione   : "+cfTrasmittente);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 7 - tipo di dichiarazione
     */

    String integrativa = "---";
    String particolare = "---";
    String conSemplificata = "NO";
    String senzaSostituto = "---";

    if (dati1.substring(2301,2302).trim().equals("1")) conSemplificata = "SI";
    // Prints the amendment code character itself, not SI/NO. Blank and "0" both print "---".
    if (!dati1.substring(76,77).trim().equals("") && !dati1.substring(76,77).trim().equals("0")) integrativa = dati1.substring(76,77).trim();
    if (dati1.substring(75,76).equals("1")) {}

    // This reads dati, not dati1. The two are the same string, so the result is identical.
    if (dati.substring(2341,2342).equals("A")) senzaSostituto = "SI";

    if (dati1.substring(2339,2340).equals("1")) particolare = "SI";

    rispostaTesto.append(a_capo1+tT2+"Soggetto fiscalmente a carico di altri : "+conSemplificata+a_capo);

    rispostaTesto.append(rientro+"730 integrativo       : "+integrativa+a_capo);
    rispostaTesto.append(rientro+"730 senza sostituto   : "+senzaSostituto+a_capo);
    rispostaTesto.append(rientro+"Situazioni particolari: "+particolare);
    rispostaTesto.append(separatore);


    /*****
     * Sezione 8 - riga finale
     */

     if (tipoChiamata.equals("E") && dati1.substring(17,18).equals("R")) rispostaTesto.append(a_capo1+getRigaFinale(dati1));

    // FINE DEL TESTO
    rispostaTesto.append(a_capo+a_capo1);

    return rispostaTesto.toString();



  }

  /**
   * Builds the 73C receipt. It matches getTesto730 except that it leaves out the
   * withholding-agent, submission-commitment and declaration-type sections, so fewer offsets are
   * read. dati must still be long enough for offset 2171, the last flag read.
   */
  public String getTesto73C(String dati, String codiceTrasmittente) {

    String testoVuoto = "";
    StringBuffer rispostaTesto = new StringBuffer();
    String apriBold = "~2";
    String chiudiBold = "~1";
    String a_capo1 = "~S";
    String a_capo = (char)10+"";

    if (tipoChiamata.equals("I")) {
      apriBold = "<strong>";
      chiudiBold = "</strong>";
      a_capo1 = "";
      a_capo = "<br>";
    }


    if (tipoChiamata.startsWith("P")) {
      apriBold = "";
      chiudiBold = "";
      a_capo1 = "";
      a_capo = (char)10+"";
    }

    String separatore = a_capo+"--------------------------------------------------------------------------------------"+a_capo;
    String rientro = "                            ";
    String tC = apriBold+"DATI DEL CONIUGE            "+chiudiBold;
    String tR = apriBold+"DATI DEL RAPPRESENTANTE O   "+chiudiBold;
    String tT = apriBold+"TUTORE                      "+chiudiBold;
    String tS = apriBold+"DATI DEL SOGGETTO CHE HA    "+chiudiBold;
    String tP = apriBold+"PRESTATO ASSISTENZA FISCALE "+chiudiBold;
    String tI = apriBold+"IMPEGNO ALLA PRESENTAZIONE  "+chiudiBold;
    String tT1 = apriBold+"TELEMATICA                  "+chiudiBold;
    String tT2 = apriBold+"TIPO DI DICHIARAZIONE       "+chiudiBold;
    String tC1 = apriBold+"NOTIFICAZIONE DEGLI ATTI    "+chiudiBold;
    String tC2 = apriBold+"DEL DICHIARANTE             "+chiudiBold;
    String tC3 = apriBold+"DEL CONIUGE                 "+chiudiBold;

    String dati1 = dati;
    String chiamata = dati1.substring(0,17);

    String CFRappresentante ="";
    String NomeRappresentante = "";

    String CFConiuge = "";
    String NomeConiuge = "";
    // Same spouse empty-value rule and offsets as in getTesto730. The two methods must be changed
    // together.
    if (!dati1.substring(231,247).trim().equals("") &&
        !dati1.substring(231,247).trim().equals("0000000000000000") &&
        !dati1.substring(231,247).trim().equals("0") ) {
      CFConiuge = dati1.substring(231,247).trim();
      NomeConiuge = dati1.substring(2123,2167);

    }
    // Same representative offsets as in getTesto730.
    if (!dati1.substring(153,169).trim().equals("") &&
        !dati1.substring(153,169).trim().equals("0000000000000000") &&
        !dati1.substring(153,169).trim().equals("0") ) {
      CFRappresentante = dati1.substring(153,169).trim();
      NomeRappresentante = dati1.substring(169,229);
    }

    String codiceSede =dati1.substring(32,38);


    /**
     *  TESTA RICEVUTA
     */

    if (tipoChiamata.equals("E") || tipoChiamata.equals("P730")){

      rispostaTesto.append(a_capo1+getTestata(dati1));
        }


    /**
     * SEZIONE 1 Dichiarante
     */

    String appoggio = "";
    String CFConiugeStr = "---";
    String NomeConiugeStr = "---";
    String CDEStr = "NO";
    if (dati1.substring(2168,2169).trim().equals("1")) CDEStr = "SI";

    rispostaTesto.append(getSezione1(dati1));
    rispostaTesto.append(a_capo);
    rispostaTesto.append(rientro+"Casella dichiarante: "+CDEStr);
    rispostaTesto.append(separatore);

    /*************************
     * Sezione 2 - Coniuge
     ***/

    String CDCStr = "NO";
    if (dati1.substring(2169,2170).trim().equals("1")) CDCStr = "SI";


    String nomeString = "Cognome e nome  : ";
    // Both code and name are required to show the spouse, the same AND rule as in the 730 text.
    if (!CFConiuge.trim().equals("") && !NomeConiuge.trim().equals("")){
      if (!CFConiuge.trim().equals("")) CFConiugeStr = CFConiuge;
      if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge;
      if (CFConiuge.trim().length()==16){
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.substring(0, 24).trim()+" "+NomeConiuge.substring(24).trim();
        nomeString = "Cognome e nome  : ";
      }
      if (CFConiuge.trim().length()!=16){
        nomeString = "Denominazione   : ";
        if (!NomeConiuge.trim().equals("")) NomeConiugeStr = NomeConiuge.trim();
      }

    }else{
      nomeString = "Cognome e nome  : ";
    }
    String tmpCognomeC = controllaStringa(NomeConiugeStr);
    rispostaTesto.append(tC+nomeString+tmpCognomeC+a_capo);

    rispostaTesto.append(rientro+"Codice fiscale  : "+CFConiugeStr+a_capo);
    rispostaTesto.append(rientro+"Casella coniuge : "+CDCStr);

    rispostaTesto.append(separatore);

    /***
     * Sezione 3 Rappresentante
     */

    String CDRStr = "NO";
    if (dati1.substring(2170,2171).trim().equals("1")) CDRStr = "SI";

    String nomeStringR = "Cognome e nome  : ";
    String NomeRappStr = "---";
    String CFRappStr = "---";
    // Either the code or the name is enough to show the representative, the same OR rule as in the
    // 730 text.
    if (!CFRappresentante.trim().equals("") || !NomeRappresentante.trim().equals("")){
        if (!CFRappresentante.trim().equals("")) CFRappStr = CFRappresentante;
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante;
        if (CFRappresentante.trim().length()==16) {
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.substring(0, 24).trim()+" "+NomeRappresentante.substring(24).trim();
                nomeStringR = "Cognome e nome  : ";
        }
        if (CFRappresentante.trim().length()!=16){
                nomeStringR = "Denominazione   : ";
        if (!NomeRappresentante.trim().equals("")) NomeRappStr = NomeRappresentante.trim();
        }

    }else{
      nomeStringR = "Cognome e nome  : ";
    }
    String tmpCognomeRP = controllaStringa(NomeRappStr);
    rispostaTesto.append(tR+nomeStringR+tmpCognomeRP+a_capo);

    rispostaTesto.append(tT+"Codice fiscale  : "+CFRappStr+a_capo);

    rispostaTesto.append(rientro+"Casella rappresentante: "+CDRStr);
    rispostaTesto.append(separatore);

    /*****
     * Sezione 5 - dati del soggetto che presta l'assistenza fiscale
     */
    Vector datoVettore = new Vector();
    // This needs at least two elements, as in the 730 text.
    datoVettore = DR.getDatoVettore("ASSISTENZA_FISCALE");
    rispostaTesto.append(a_capo1+tS+(String)datoVettore.elementAt(0)+a_capo);
    rispostaTesto.append(a_capo1+tP+(String)datoVettore.elementAt(1));
    if (datoVettore.size()>2) rispostaTesto.append(" "+a_capo+rientro+(String)datoVettore.elementAt(2));
    rispostaTesto.append(separatore);


    /*****
     * Sezione 8 - riga finale
     */

     if (tipoChiamata.equals("E") && dati1.substring(17,18).equals("R")) rispostaTesto.append(a_capo1+getRigaFinale(dati1));

    // FINE DEL TESTO
    rispostaTesto.append(a_capo+a_capo1);

    return rispostaTesto.toString();



  }

}

/*
 * Produces the PDF receipt for a lease registration paid by bank debit. The constructor cuts
 * recordB into fixed-width fields, using a table of lengths, and stores them in a Hashtable keyed
 * by field number. costruisciPagina1Pdf then fills pagina1Pdf with first-page text built from
 * those fields and a date taken from recordP. stampaPdf and stampaPdfWeb both pass the map and the
 * lines to the inherited eseguiStampa and keep its result for getEsito. The web variant also adds
 * two check codes read from recordP and returns bytes from getPdf.
 */
package talvalix.V9TJR000.ricevute;

import finanze.IDAC.struct.StampaPDF;

import java.util.Hashtable;

public class CostruisciIRIS extends StampaPDF {
  private String recordB = "";
  private String recordP = "";
  private String tipologia = "";
  private String pathOut = "";
  private String versione = "";
  /**
   * Keys are Integer field numbers starting at 1, and values are the unpadded substrings of
   * recordB.
   */
  private Hashtable hash = new Hashtable();
  /**
   * Fifteen page lines: index 14 keeps "Iris", indexes 0-9 are filled on every print, and indexes
   * 10-13 only when check codes are given.
   */
  private String[] pagina1Pdf = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "Iris"};
  private int esito = 0;


  /* ------------------------ */
  /*        costruttore       */
  /* ------------------------ */

  public CostruisciIRIS(String recordB, String recordP, String tipologia,
      String pathOut) {
    this.pathOut = pathOut;
    this.recordB = recordB;
    this.recordP = recordP;
    this.tipologia = tipologia;

    // il primo elemento non e' una lunghezza; seguono le lunghezze dei campi del record B
    String[] tabella = {"#1768619312", "1", "16", "8", "4", "16", "23", "15", "17", "16", "60", "40", "3",
        "3", "16", "24", "20", "8", "1", "40", "2", "1", "1", "16", "24", "20", "8", "1", "40", "2", "1", "1",
        "16", "24", "20", "8", "1", "40", "2", "1", "1", "16", "24", "20", "8", "1", "40", "2", "16", "24",
        "20", "8", "1", "40", "2", "16", "24", "20", "8", "1", "40", "2", "6", "6", "6", "5", "1", "3", "4",
        "5", "4", "4", "3", "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1", "3", "4", "5", "4",
        "4", "3", "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1", "3", "4", "5", "4", "4", "3",
        "10", "40", "2", "4", "35", "10", "1", "6", "6", "6", "5", "1", "3", "4", "5", "4", "4", "3", "10",
        "40", "2", "4", "35", "10", "1", "10", "1", "1", "8", "8", "8", "8", "1", "16", "1", "8", "1", "16",
        "16", "16", "40", "40", "20", "20", "20", "20", "20", "1", "1", "1", "1", "2", "2", "1", "1", "1", "1",
        "1", "1", "1", "1", "10", "10", "16", "2", "20", "1", "5", "5", "1", "12", "9", "1"};

    costruisciHash(tabella);


  }


  /**
   * Field ii starts at the running offset and spans lunghezze[ii] characters; for example, lengths
   * 1, 16, 8 give field 1 = [0,1), field 2 = [1,17) and field 3 = [17,25).
   */
  private void costruisciHash(String[] lunghezze) {
    int startCampo = 0;
    int inValore = 0;
    // Index 0 is skipped because, as the table's comment says, it is not a length.
    for (int ii = 1; ii < lunghezze.length; ii++) {
      inValore += Integer.parseInt(lunghezze[ii]);

      // inValore equals the current field's end, so only fields ending before offset 1840 are
      // stored; recordB must reach at least the last stored end, or substring throws.
      if (inValore >= 1840) break;

      int endCampo = startCampo + Integer.parseInt(lunghezze[ii]);
      Integer campo = new Integer(ii);
      hash.put(campo, recordB.substring(startCampo, endCampo));
      startCampo = endCampo;
    }
  }


  private void costruisciPagina1Pdf(String data, String[] hasc) {
    String rigaUno = "RICEVUTA DI REGISTRAZIONE DEL CONTRATTO DI LOCAZIONE CON RICHIESTA DI";
    String rigaDue = "ADDEBITO PER PAGAMENTO IMPOSTE DI REGISTRO E DI BOLLO - IRIS";
    String rigaTre = new StringBuffer("In data ").append(opData((String) hash.get(new Integer(140)))).append(" il sistema informativo dell'Agenzia delle Entrate").toString();
    // Field 6 is 23 characters long and is printed as its first 17 and last 6 characters joined by
    // a hyphen.
    String rigaQuattro = new StringBuffer("ha acquisito con protocollo ").append(hash.get(new Integer(6)).toString().substring(0, 17)).append("-").append(hash.get(new Integer(6)).toString().substring(17, 23)).append(" la denuncia per").toString();
    String rigaCinque = "la registrazione telematica del contratto di locazione con richiesta";
    String rigaSei = "per il pagamento delle imposte di registro e di bollo,";
    String rigaSette = new StringBuffer("presentata da ").append(hash.get(new Integer(2))).toString();
    String rigaOtto = new StringBuffer("di addebito sul conto corrente intestato a ").append((String) hash.get(new Integer(146))).append(",").toString();
    String rigaNove = "Il contratto e' stato correttamente registrato.";

    pagina1Pdf[0] = rigaUno;
    pagina1Pdf[1] = rigaDue;
    pagina1Pdf[2] = rigaTre;
    pagina1Pdf[3] = rigaQuattro;
    pagina1Pdf[4] = rigaCinque;
    pagina1Pdf[5] = rigaSei;
    // Field 10 is 60 characters; all blanks means no transmitter and the sentence just ends,
    // otherwise its trimmed value is added.
    if (hash.get(new Integer(10)).equals("                                                            ")) pagina1Pdf[6] = new StringBuffer(String.valueOf(rigaSette)).append(".").toString();
    else pagina1Pdf[6] = new StringBuffer(String.valueOf(rigaSette)).append(" e trasmessa da ").append(((String) hash.get(new Integer(10))).trim()).append(".").toString();
    pagina1Pdf[7] = rigaOtto;
    pagina1Pdf[8] = rigaNove;
    pagina1Pdf[9] = data;

    // stampaPdf passes null here, so only stampaPdfWeb writes the two check-code lines and their
    // separators.
    if (hasc != null) {
      pagina1Pdf[10] = "---------------------------------------------------------------------------------";
      pagina1Pdf[11] = new StringBuffer("CODICE DI RISCONTRO DELLA DICHIARAZIONE").append(hasc[0]).toString();
      pagina1Pdf[12] = "---------------------------------------------------------------------------------";
      pagina1Pdf[13] = new StringBuffer("CODICE DI RISCONTRO DELLA RICEVUTA      ").append(hasc[1]).toString();
    }
  }


  private String data(String recordP) {
    // The date in recordP is stored as year at 46-49, month at 50-51 and day at 52-53, and is
    // printed as "Li, DD/MM/YYYY".
    String giorno = recordP.substring(52, 54);
    String mese = recordP.substring(50, 52);
    String anno = recordP.substring(46, 50);
    String data = new StringBuffer(String.valueOf(giorno)).append("/").append(mese).append("/").append(anno).toString();
    return new StringBuffer("Li, ").append(data).toString();
  }


  public int getEsito() {
    return esito;
  }


  public Hashtable getHash() {
    return hash;
  }


  private String opData(String data) {
    String out = "";
    // Eight blanks or eight zeros mean no date and give ten blanks, the width of DD/MM/YYYY;
    // otherwise eight DDMMYYYY characters are split with slashes.
    if ((data.equals("        ")) || (data.equals("00000000"))) out = "          ";
    else out = new StringBuffer(String.valueOf(data.substring(0, 2))).append("/").append(data.substring(2, 4)).append("/").append(data.substring(4, 8)).toString();
    return out;
  }


  private String[] restituisciHasc(String recordP) {
    String[] hasc = {"", ""};
    String first = null;
    String last = null;
    // Two 41-character codes sit at 1841-1881 and 1919-1959, so recordP needs at least 1960
    // characters.
    first = recordP.substring(1841, 1882);
    last = recordP.substring(1919, 1960);
    hasc[0] = first;
    hasc[1] = last;
    return hasc;
  }


  public void stampaPdf() {
    // --------------------------
    // Costruisce la pagina 1 PDF
    // --------------------------
    costruisciPagina1Pdf(data(recordP), null);

    // eseguiStampa is inherited from StampaPDF, and its int result is kept for getEsito.
    esito = eseguiStampa(hash, pagina1Pdf, pathOut);
  }


  public byte[] stampaPdfWeb() {
    // --------------------------
    // Costruisce la pagina 1 PDF
    // --------------------------
    costruisciPagina1Pdf(data(recordP), restituisciHasc(recordP));
    esito = eseguiStampa(hash, pagina1Pdf, pathOut);
    // The returned bytes come from the inherited getPdf, called after eseguiStampa has run with
    // the page lines that include the check codes.
    return getPdf();
  }
}

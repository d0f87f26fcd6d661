/*
 * Checks a receipt file against the totals it declares and builds a report string. controllaFile
 * reads the file line by line and takes the record type from the character at index 17. When the
 * first line is a P record, it loads a class chosen from that line's application code and calls
 * getDocNOK and getDocOK on it to get the expected rejected and accepted counts. It then compares
 * those with the R and Q lines counted in the file and returns a status digit followed by Italian
 * text. The protocol read from the first line is kept for getSuffisso.
 */
package talvalix.V9TJR000.ricevute;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.LocalClassLoader;

public class ControllaRicevute00A {

  /**
   * Static, so every instance shares it; controllaFile resets it to empty and sets it only when
   * the first line is a Z or P record.
   */
  private static String protocollo = "";

  public String controllaFile(String path) throws java.io.IOException {

    /* -------------------------- */
    /* dichiarazione di variabili */
    /* -------------------------- */
    int codice = 0;
    int docP = 0;
    int docR = 0;
    int docQ = 0;
    int docZ = 0;
    // The expected counts stay zero unless the first line is a P record, so in any other file a
    // single R or Q line makes the result code 1.
    int docsNOK = 0;
    int docsOK = 0;

    /* --------------------------------------------------- */
    /* istruzioni per inizializzare un 'class loader'      */
    /* --------------------------------------------------- */
    LocalClassLoader cl = new LocalClassLoader(".");
    ClassRunner cr = null;


    protocollo = "";

    String s = "";

    BufferedReader in = null;

    File f = new File(path);

    try {
      in = new BufferedReader(new FileReader(path));
    }

    catch(FileNotFoundException e) {
      return "9";
    }

    try {
      String str = null;
      str = in.readLine();

      // An empty file leaves str null, and a line under 18 characters is too short; either one
      // throws here and ends in the Throwable handler with "9".
      if (str.substring(17, 18).equals("Z")) protocollo = str.substring(0, 17).trim();

      if (str.substring(17, 18).equals("P")) {
        String codAppl = str.substring(27, 32).trim();
        protocollo = str.substring(0, 17).trim();
        CercaClasse cc = new CercaClasse();
        String descrClasse = "";

        // LOC00 is resolved through getClasse, and any other code through getClasseRicevute, which
        // also receives the file path.
        if (codAppl.equals("LOC00")) descrClasse = cc.getClasse(codAppl, "RE");
        else descrClasse = cc.getClasseRicevute(codAppl, "RE", path);

        cr = new ClassRunner(cl, descrClasse, "getDocNOK");
        cr.setNumArgConstructor(0);
        cr.createInstance();
        cr.setNumberOfArguments(1);
        cr.addArgument(str);
        Integer docsNOK1 = (Integer) cr.invokeMethod();
        cr = null;

        cr = new ClassRunner(cl, descrClasse, "getDocOK");
        cr.setNumArgConstructor(0);
        cr.createInstance();
        cr.setNumberOfArguments(1);
        cr.addArgument(str);
        Integer docsOK1 = (Integer) cr.invokeMethod();

        docsNOK = docsNOK1.intValue();
        docsOK = docsOK1.intValue();
      }

      // The loop starts from the first line already read, so a P or Z first record is counted as
      // well.
      while (str != null) {
        // P, R and Q lines count only when the six characters at 115-120 equal those at 121-126;
        // such a line shorter than 127 characters throws, and the method returns "9".
        if (str.substring(17, 18).equals("P"))
          if (str.substring(115, 121).equals(str.substring(121, 127))) docP++;

        if (str.substring(17, 18).equals("Z")) docZ++;

        if (str.substring(17, 18).equals("R"))
          if (str.substring(115, 121).equals(str.substring(121, 127))) docR++;

        if (str.substring(17, 18).equals("Q"))
          if (str.substring(115, 121).equals(str.substring(121, 127))) docQ++;

        str = in.readLine();
      }


      in.close();
    }

    catch(IOException e) {
      in.close();
      return "9";
    }

    catch(Throwable throwable) {
      throwable.printStackTrace();
      in.close();
      return "9";
    }



    codice = 0;
    if (docR != docsOK) codice = 1;
    if (docQ != docsNOK) codice = 1;

    String nota = "";
    String note = "";
    String nota1 = "";
    String nota2 = "";
    String nota5 = "";
    String nota6 = "";

    if (docZ == 1) nota = "ATTENZIONE! L'intera fornitura risulta scartata.\n";
    else {
      note = "Il file di ricevute contiene:\n";
      if (codice == 1) note = "ATTENZIONE! Il file di ricevute contiene:\n";

      if (docQ != docsNOK) {
        nota5 = new StringBuffer(" (invece nella ricevuta del file ne risultano ").append(docsNOK).append(")").toString();
        if (docsNOK == 1) nota5 = new StringBuffer(" (invece nella ricevuta del file ne risulta ").append(docsNOK).append(")").toString();
      }

      if (docR != docsOK) {
        nota6 = new StringBuffer("(invece nella ricevuta del file ne risultano ").append(docsOK).append(")").toString();
        if (docsOK == 1) nota6 = new StringBuffer("(invece nella ricevuta del file ne risulta ").append(docsOK).append(")").toString();
      }

      // A count line appears when it is non-zero or differs from the expected total; for example,
      // docQ 1 against docsNOK 2 gives "1 documento scartato" followed by " (invece ... ne
      // risultano 2)".
      if ((docQ > 0) || (docQ != docsNOK)) {
        nota1 = new StringBuffer("        ").append(docQ).append(" documenti scartati ").append(nota5).append("\n").toString();
        if (docQ == 1) nota1 = new StringBuffer("        ").append(docQ).append(" documento scartato ").append(nota5).append("\n").toString();
      }

      if ((docR > 0) || (docR != docsOK)) {
        nota2 = new StringBuffer("        ").append(docR).append(" documenti acquisiti ").append(nota6).append("\n").toString();
        if (docR == 1) nota2 = new StringBuffer("        ").append(docR).append(" documento acquisito ").append(nota6).append("\n").toString();
      }
    }

    // The result starts with the digit 0 or 1 and the text follows directly, as in "0Il file di
    // ricevute contiene:\n" plus its count lines.
    String outputStr = new StringBuffer().append(codice).append(nota).append(note).append(nota1).append(nota2).toString();

    return outputStr;
  } // fine controllaFile


  public String getSuffisso() {
    return protocollo;
  }
}

/*
 * Checks a receipt file against the totals it declares and builds a report string. controllaFile
 * reads the first line; if it is a P record, it loads a class named after that line's application
 * code and calls getDocNOK and getDocOK on it for the expected counts. It then counts every P, R,
 * Q and Z line by the character at index 17. Mismatches between expected and counted R and Q lines
 * give status 1, followed by Italian text. The protocol from the first line stays in a static
 * field for getSuffisso.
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

public class ControllaRicevute00D {
  /**
   * Shared by all instances; cleared at the start of each check and set only from a first line of
   * type Z or P.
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
    int docsNOK = 0;
    // Both stay zero unless the first line is a P record, so any R or Q line in another file
    // yields code 1.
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

      // An empty file makes str null and a line shorter than 18 characters fails here; both reach
      // the Throwable handler and return "9".
      if (str.substring(17, 18).equals("Z")) protocollo = str.substring(0, 17).trim();

      if (str.substring(17, 18).equals("P")) {
        String codAppl = str.substring(27, 32).trim();
        protocollo = str.substring(0, 17).trim();
        CercaClasse cc = new CercaClasse();
        String descrClasse = "";

        // LOC00 goes through getClasse; any other code goes through getClasseRicevute, which is
        // also given the file path.
        if (codAppl.equals("LOC00")) descrClasse = cc.getClasse(codAppl, "RE");
        else descrClasse = cc.getClasseRicevute(codAppl, "RE", path);

        // Each method runs on a fresh no-argument instance with the first line as its only
        // argument, and its result is cast to Integer.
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

      // The first line is counted again here, and every line of types P, R or Q is counted with no
      // further field check.
      while (str != null) {
        if (str.substring(17, 18).equals("P")) docP++;

        if (str.substring(17, 18).equals("Z")) docZ++;

        if (str.substring(17, 18).equals("R")) docR++;

        if (str.substring(17, 18).equals("Q")) docQ++;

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

    // Exactly one Z record replaces the whole summary with the rejected-supply warning, though
    // codice is still computed.
    if (docZ == 1) nota = "ATTENZIONE! L'intera fornitura risulta scartata.\n";
    else {
      note = "Il file di ricevute contiene:\n";
      if (codice == 1) note = "ATTENZIONE! Il file di ricevute contiene:\n";

      // The singular "risulta" is used when the expected count is exactly 1.
      if (docQ != docsNOK) {
        nota5 = new StringBuffer(" (invece nella ricevuta del file ne risultano ").append(docsNOK).append(")").toString();
        if (docsNOK == 1) nota5 = new StringBuffer(" (invece nella ricevuta del file ne risulta ").append(docsNOK).append(")").toString();
      }

      if (docR != docsOK) {
        nota6 = new StringBuffer("(invece nella ricevuta del file ne risultano ").append(docsOK).append(")").toString();
        if (docsOK == 1) nota6 = new StringBuffer("(invece nella ricevuta del file ne risulta ").append(docsOK).append(")").toString();
      }

      if ((docQ > 0) || (docQ != docsNOK)) {
        nota1 = new StringBuffer("        ").append(docQ).append(" documenti scartati ").append(nota5).append("\n").toString();
        if (docQ == 1) nota1 = new StringBuffer("        ").append(docQ).append(" documento scartato ").append(nota5).append("\n").toString();
      }

      // The line is printed when docR is non-zero or differs from docsOK; with docR 0 and docsOK 0
      // it is left out.
      if ((docR > 0) || (docR != docsOK)) {
        nota2 = new StringBuffer("        ").append(docR).append(" documenti acquisiti ").append(nota6).append("\n").toString();
        if (docR == 1) nota2 = new StringBuffer("        ").append(docR).append(" documento acquisito ").append(nota6).append("\n").toString();
      }
    }

    // The output is the digit 0 or 1 immediately followed by the message text, so callers read its
    // first character as the status.
    String outputStr = new StringBuffer().append(codice).append(nota).append(note).append(nota1).append(nota2).toString();

    return outputStr;
  }



  public String getSuffisso() {
    return protocollo;
  }
}

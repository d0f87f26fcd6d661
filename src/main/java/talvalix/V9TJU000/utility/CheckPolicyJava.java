/*
 * Checks that the running JVM's two policy jars under java.home/lib/security both have a fixed
 * last-modified day, and can copy replacement jars into place. controlla reports every mismatch
 * and returns false if either jar is missing or differently dated; copiaFilePolicy does the
 * copying separately.
 */
package talvalix.V9TJU000.utility;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CheckPolicyJava {

  private static String FS = File.separator;

  public boolean controlla () {
    boolean ok = true;
    System.out.println ("proprieta del sistema:  " + System.getProperty ("java.home"));
    String property = System.getProperty ("java.home");
    String root = CurrentDirectory.getRoot ();
    String path_java_local_policy = root + "prog" + FS + "exe" + FS + "policy" + FS + "local_policy.jar";
    String path_java_us_policy = root + "prog" + FS + "exe" + FS + "policy" + FS + "US_export_policy.jar";
    String java_local_policy =    property + FS + "lib" + FS + "security" + FS + "local_policy.jar";
    String java_us_policy =    property + FS + "lib" + FS + "security" + FS + "US_export_policy.jar";
    File file_local_policy = new File (java_local_policy);
    File file_us_policy = new File (java_us_policy);
    // Both jars must match this yyyyMMdd stamp exactly, compared as text against impostaData's
    // output.
    String data = "20040913";
    String appo = "";
    // A missing jar fails the check just as a wrong date does.
    if ( file_local_policy.exists () ) {
      appo = impostaData (java_local_policy);
      if ( !appo.equals (data) ) {
        System.out.println ("data file policy 1 (" + appo + ") diversa da " + data + " - effettuare la copia del file");
        ok = false;
      } else {}
    }else {
      System.out.println ("data file policy 1 diversa - effettuare la copia del file");
      ok = false;
    }
    // ok only ever turns false, so one call reports the state of both jars.
    if ( file_us_policy.exists () ) {
      appo = impostaData (java_us_policy);
      if ( !appo.equals (data) ) {
        System.out.println ("data file policy 1 (" + appo + ") diversa da " + data + " - effettuare la copia del file");
        ok = false;
      } else {}
    }else {
      System.out.println ("data file policy 2 diversa - effettuare la copia del file");
      ok = false;
    }
    return ok;
  }

  /**
   * FileCopy.copyInto returning -1 counts as failure; any other value counts as a successful copy.
   */
  public boolean copiaFilePolicy ( String nomeFile, String destinazione ) {

    boolean copiata = true;
    FileCopy fCopy = new FileCopy (nomeFile);
    if ( fCopy.copyInto (destinazione) == -1 ) {
      System.out.println ("copia file di Policy Java (" + nomeFile + ") " + "- copia non effettuata ");
      copiata = false;
    } else {
      copiata = true;
      System.out.println ("copia file di Policy Java (" + nomeFile + ") " + "- copia effettuata con successo");
    }
    return copiata;
  }

  /**
   * Formats a file's last-modified time as yyyyMMdd in the default time zone; the caller checks
   * that the file exists first.
   */
  private String impostaData ( String percorso ) {
    if ( System.getProperty ("os.name").startsWith ("Win") && System.getProperty (
        "os.version").equals ("6.0") ) {
      // On Windows with os.version 6.0 the JVM-wide default zone is set to Europe/Rome first,
      // which can move a timestamp near midnight onto another day.
      TimeZone.setDefault (TimeZone.getTimeZone ("Europe/Rome"));
    } else {}
    File file = new File (percorso);
    Date dataModifica = new Date (file.lastModified ());
    SimpleDateFormat s = new SimpleDateFormat ("yyyyMMdd");
    return s.format (dataModifica);
  }

}

/*
 * Returns one fixed identification string for this receipts module, identical on every call.
 */
package talvalix.V9TJR000.ricevute;

public class VersioneV9TJR000 {
  public VersioneV9TJR000() {}

  public String getVersione(){
    String gestioneVersioneC = "";

    gestioneVersioneC = "55028012016 RICEVUTE    Vers. 5.5.0   del  28/01/2016";


    return gestioneVersioneC;
  }
 
}

package talvalix.V9TJS000.sicurezza;

public class VersioneV9TJS000 {
  public VersioneV9TJS000() {}

  public String getVersione(){
    // Codice di 12 caratteri seguito dalla descrizione mostrata da DVersioneAppl.
    return "55028012016 SICUREZZA   Vers. 5.5.0   del  28/01/2016";
  }
}

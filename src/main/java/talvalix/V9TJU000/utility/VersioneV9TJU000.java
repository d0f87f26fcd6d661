package talvalix.V9TJU000.utility;

public class VersioneV9TJU000 {
  public VersioneV9TJU000() {}

  public String getVersione(){
    // Codice di 12 caratteri seguito dalla descrizione mostrata da DVersioneAppl.
    return "55028012016 UTILITY     Vers. 5.5.0   del  28/01/2016";
  }
}

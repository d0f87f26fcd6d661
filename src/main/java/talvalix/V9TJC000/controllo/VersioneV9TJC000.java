package talvalix.V9TJC000.controllo;

public class VersioneV9TJC000 {
  public VersioneV9TJC000() {}

  public String getVersione(){
    // Codice di 12 caratteri seguito dalla descrizione mostrata da DVersioneAppl.
    return "55028012016 CONTROLLO   Vers. 5.5.0   del  28/01/2016";
  }
}

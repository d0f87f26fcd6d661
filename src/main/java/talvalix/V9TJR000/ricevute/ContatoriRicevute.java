/*
 * Keeps three separate tallies of receipts (errored, selected and printed), each starting at zero,
 * raised by one through its increase method and read back through its getter.
 */
package talvalix.V9TJR000.ricevute;

public class ContatoriRicevute {
  private int ricevute_err = 0;
  private int ricevute_sta = 0;
  private int ricevute_sel = 0;


  public int getRicevuteErrate() {
    return ricevute_err;
  }

  public int getRicevuteSelezionate() {
    return ricevute_sel;
  }

  public int getRicevuteStampate() {
    return ricevute_sta;
  }

  public void increaseRicevuteErrate() {
    ricevute_err++;
  }

  public void increaseRicevuteSelezionate() {
    ricevute_sel++;
  }

  public void increaseRicevuteStampate() {
    ricevute_sta++;
  }
}

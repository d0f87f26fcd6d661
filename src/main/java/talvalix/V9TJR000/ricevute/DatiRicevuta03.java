package talvalix.V9TJR000.ricevute;

/**
 * Adds nothing to DatiRicevuta04, which also holds the 2003 amnesty data.
 */
public class DatiRicevuta03 extends DatiRicevuta04 {

} // END_OF_CLASS

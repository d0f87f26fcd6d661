package talvalix.V9TJR000.ricevute;

/**
 * Adds nothing to DatiRicevuta16; the 2015 records are read with the 2016 layout.
 */
public class DatiRicevuta15 extends DatiRicevuta16 {

} // END_OF_CLASS

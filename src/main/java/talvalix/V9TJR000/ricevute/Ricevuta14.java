package talvalix.V9TJR000.ricevute;

/**
 * Adds nothing to Ricevuta13; the 2014 receipts use the 2013 texts.
 */
public class Ricevuta14 extends Ricevuta13 {

} // END_OF_CLASS

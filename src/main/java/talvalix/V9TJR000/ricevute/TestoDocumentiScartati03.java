package talvalix.V9TJR000.ricevute;

/**
 * Adds nothing to Ricevuta03; exists only under the Testo-style name.
 */
public class TestoDocumentiScartati03 extends Ricevuta03 {

} // END_OF_CLASS

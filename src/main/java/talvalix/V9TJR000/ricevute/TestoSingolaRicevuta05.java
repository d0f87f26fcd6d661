/*
 * Declares an empty subclass; all behavior is inherited from Ricevuta05.
 */
package talvalix.V9TJR000.ricevute;

public class TestoSingolaRicevuta05 extends Ricevuta05 {

} // END_OF_CLASS

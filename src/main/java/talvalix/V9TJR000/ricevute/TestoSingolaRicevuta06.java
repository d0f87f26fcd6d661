/*
 * Declares an empty subclass; all behavior is inherited from Ricevuta06.
 */
package talvalix.V9TJR000.ricevute;

public class TestoSingolaRicevuta06 extends Ricevuta06 {

} // END_OF_CLASS

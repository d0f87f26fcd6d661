/*
 * Declares an empty subclass; all behavior is inherited from Ricevuta04.
 */
package talvalix.V9TJR000.ricevute;

public class TestoSingolaRicevuta04 extends Ricevuta04 {

} // END_OF_CLASS

package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta13 does.
 */
public class TestoSingolaRicevuta13 extends Ricevuta13 {

}

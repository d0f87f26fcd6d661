package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta16 does.
 */
public class TestoSingolaRicevuta16 extends Ricevuta16 {

}

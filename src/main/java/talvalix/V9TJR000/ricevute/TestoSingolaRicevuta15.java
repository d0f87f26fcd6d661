package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta15 does.
 */
public class TestoSingolaRicevuta15 extends Ricevuta15 {

  
}

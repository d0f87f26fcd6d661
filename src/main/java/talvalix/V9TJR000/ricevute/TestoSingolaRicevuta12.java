package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta12 does.
 */
public class TestoSingolaRicevuta12 extends Ricevuta12 {
  
}

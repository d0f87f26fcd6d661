package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta14 does.
 */
public class TestoSingolaRicevuta14 extends Ricevuta14 {
  
}

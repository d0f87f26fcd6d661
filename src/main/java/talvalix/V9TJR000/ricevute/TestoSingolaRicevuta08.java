package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta08 does.
 */
public class TestoSingolaRicevuta08 extends Ricevuta08 {
  
}

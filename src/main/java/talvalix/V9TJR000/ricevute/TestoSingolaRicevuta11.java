package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta11 does.
 */
public class TestoSingolaRicevuta11 extends Ricevuta11 {
  
}

package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta10 does.
 */
public class TestoSingolaRicevuta10 extends Ricevuta10 {
  
}

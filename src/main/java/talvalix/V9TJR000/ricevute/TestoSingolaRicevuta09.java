package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta09 does.
 */
public class TestoSingolaRicevuta09 extends Ricevuta09 {
  
}

package talvalix.V9TJR000.ricevute;

/**
 * Adds no members, so it formats exactly as Ricevuta07 does.
 */
public class TestoSingolaRicevuta07 extends Ricevuta07{
  
}

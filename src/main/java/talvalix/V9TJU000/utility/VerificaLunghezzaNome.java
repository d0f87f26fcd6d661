package talvalix.V9TJU000.utility;

/**
 * Accorcia nomi e percorsi perche' entrino in una etichetta.
 */
public class VerificaLunghezzaNome {

	/**
	 * Restituisce il testo se non supera max caratteri, altrimenti ne toglie la parte centrale
	 * sostituendola con "..."; il risultato non supera mai max caratteri.
	 */
	public String controllaLunghezza(String testo, int max) {
		if (testo == null || testo.length() <= max) {
			return testo;
		}
		if (max <= 3) {
			return testo.substring(0, Math.max(max, 0));
		}
		int resto = max - 3;
		int testa = (resto + 1) / 2;
		int coda = resto - testa;
		return testo.substring(0, testa) + "..." + testo.substring(testo.length() - coda);
	}
}

package talvalix.V9TJU001.main;

/**
 * Versione del Visualizzatore documenti.
 */
public class V9T9VIS1 {

	private static final String numVersione = "5.5.2";

	/**
	 * Versione installata del Visualizzatore documenti.
	 */
	public String getNumVersione() {
		return numVersione;
	}
}

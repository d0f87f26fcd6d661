package talvalix.V9TJU001.main;

import talvalix.V9TJU001.visualizzatore1.VisDocumenti;

/**
 * Avvio del Visualizzatore documenti e sua versione.
 */
public class V9T9VIS1 {

	private static final String numVersione = "5.5.2";

	/**
	 * Versione installata del Visualizzatore documenti.
	 */
	public String getNumVersione() {
		return numVersione;
	}

	/**
	 * Apre la scelta del file e la lista dei documenti.
	 */
	public static void main(String[] args) {
		VisDocumenti.main(args);
	}
}

package talvalix.V9TJU000.utility;

/**
 * Costanti globali dell'applicazione.
 */
public class CostantiGlobali {

	/**
	 * Sistema operativo: "WIN" per Windows, "MAC" per il Mac OS classico, "AIX" per
	 * Unix in genere (Linux e Mac OS X compresi).
	 */
	public static String SistemaOp = calcolaSistemaOp();

	/** Frazione di riduzione dell'altezza dei dialog prima della centratura. */
	public static double riduzione = 0;

	/** Tipo di browser (1 riduce l'altezza dei dialog a 0.85). */
	public static int tipoBrowser = 0;

	private static String calcolaSistemaOp() {
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) {
			return "WIN";
		}
		if (os.startsWith("mac") && os.indexOf("x") == -1) {
			return "MAC";
		}
		return "AIX";
	}

	public static String getSistemaOp() {
		return SistemaOp;
	}
}

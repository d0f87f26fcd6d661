package talvalix.V9TJU000.utility;

import java.io.File;

/**
 * Cartelle dell'utente; ogni percorso termina con il separatore.
 */
public class Userinfo {

	private static String FS = File.separator;

	/** Cartella dove arrivano i file di ricevute scaricati. */
	public static String getRicezione() {
		return CurrentDirectory.getRoot() + "ricezione" + FS;
	}

	/** Cartella delle ricevute elaborate. */
	public static String getRicevute() {
		return CurrentDirectory.getRoot() + "documenti" + FS + "ricevute" + FS;
	}

	/** Cartella delle ricevute compresse (.rcc). */
	public static String getRicCompresse() {
		return getRicevute() + "compresse" + FS;
	}
}

package talvalix.V9TJU000.utility;

import java.io.File;

/**
 * Cartella di installazione dell'applicazione. Il programma gira con cartella di lavoro
 * &lt;root&gt;/prog, quindi la root e' la cartella padre di user.dir.
 */
public class CurrentDirectory {

	/**
	 * Restituisce la root di installazione (percorso assoluto) terminata dal separatore.
	 */
	public static String getRoot() {
		File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
		File padre = dir.getParentFile();
		if (padre == null) {
			padre = dir;
		}
		String root = padre.getPath();
		if (!root.endsWith(File.separator)) {
			root = root + File.separator;
		}
		return root;
	}
}

package talvalix.V9TJU000.utility;

import java.io.File;
import java.util.Vector;

/**
 * Ricerca ricorsiva di cartelle per nome.
 */
public class CercaDir {

	/**
	 * Restituisce i percorsi (String) di tutte le cartelle chiamate nome sotto inizio; ogni
	 * percorso comincia esattamente con la stringa inizio. Vector vuoto se inizio non esiste.
	 */
	public Vector controllaDir(String inizio, String nome) {
		Vector trovate = new Vector();
		cerca(inizio, nome, trovate);
		return trovate;
	}

	private void cerca(String dir, String nome, Vector trovate) {
		String[] figli = new File(dir).list();
		if (figli == null) {
			return;
		}
		java.util.Arrays.sort(figli);
		String base = dir.endsWith(File.separator) ? dir : dir + File.separator;
		for (int i = 0; i < figli.length; i++) {
			String percorso = base + figli[i];
			if (new File(percorso).isDirectory()) {
				if (figli[i].equals(nome)) {
					trovate.addElement(percorso);
				}
				cerca(percorso, nome, trovate);
			}
		}
	}
}

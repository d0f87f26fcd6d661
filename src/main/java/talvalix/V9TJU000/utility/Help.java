package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Apre le pagine di aiuto con il visualizzatore del sistema: su Windows "cmd /c start", su Mac
 * "open", altrove i comandi elencati in prog/linux.cfg (una riga per visualizzatore, nella forma
 * ...@comando*...; si prova una riga dopo l'altra).
 * Un nome senza estensione, come "11.2.1", e' il numero di una sezione: si apre help/11.2.1.html.
 */
public class Help {

	private static String FS = File.separator;

	/**
	 * @return 0 se un visualizzatore e' stato avviato, -1 altrimenti
	 */
	public static int visualizza(String pagina) {
		if (pagina == null) {
			return -1;
		}
		if (pagina.indexOf('/') == -1 && pagina.indexOf(FS) == -1) {
			pagina = System.getProperty("user.dir") + FS + "help" + FS + pagina;
		}
		String minuscolo = pagina.toLowerCase();
		if (!minuscolo.endsWith(".html") && !minuscolo.endsWith(".htm") && !minuscolo.endsWith(".pdf")) {
			pagina = pagina + ".html";
		}
		if (!new File(pagina).exists()) {
			return -1;
		}
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows")) {
			return avvia(new String[] {"cmd", "/c", "start", "\"\"", pagina});
		}
		if (os.startsWith("mac")) {
			return avvia(new String[] {"open", pagina});
		}
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(CurrentDirectory.getRoot() + "prog" + FS + "linux.cfg"));
			String riga;
			while ((riga = br.readLine()) != null) {
				int inizio = riga.indexOf("@");
				int fine = riga.indexOf("*", inizio + 1);
				if (inizio == -1 || fine == -1) {
					continue;
				}
				Vector comando = new Vector();
				StringTokenizer st = new StringTokenizer(riga.substring(inizio + 1, fine));
				while (st.hasMoreTokens()) {
					comando.addElement(st.nextToken());
				}
				if (comando.size() == 0) {
					continue;
				}
				comando.addElement(pagina);
				String[] cmd = new String[comando.size()];
				comando.copyInto(cmd);
				if (avvia(cmd) == 0) {
					return 0;
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (br != null) br.close();
			} catch (Exception e) {
			}
		}
		return -1;
	}

	/**
	 * Come visualizza, per le pagine HTML.
	 */
	public static int visualizzaHTML(String pagina) {
		return visualizza(pagina);
	}

	private static int avvia(String[] cmd) {
		try {
			Runtime.getRuntime().exec(cmd);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}
}

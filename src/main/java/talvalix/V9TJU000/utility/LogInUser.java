package talvalix.V9TJU000.utility;

import java.awt.Dialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Utenti configurati per l'applicazione (grandi utenze). L'elenco e' il file
 * &lt;root&gt;prog/utenti.cfg, un utente per riga; se manca, nessun utente.
 */
public class LogInUser extends Dialog {

	public LogInUser(Frame parent) {
		super(parent);
	}

	/**
	 * @return numero degli utenti configurati piu' uno (1 se non ce ne sono)
	 */
	public int getNumeroUser() {
		int n = 1;
		try {
			BufferedReader in = new BufferedReader(new FileReader(CurrentDirectory.getRoot() + "prog" + File.separator + "utenti.cfg"));
			String riga;
			while ((riga = in.readLine()) != null)
				if (riga.trim().length() > 0)
					n++;
			in.close();
		} catch (Throwable e) {
		}
		return n;
	}
}

package talvalix.V9TJU000.utility;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copia di un file.
 */
public class FileCopy {

	private String sorgente;

	public FileCopy(String sorgente) {
		this.sorgente = sorgente;
	}

	/**
	 * Copia il file sorgente in dest.
	 * @return 0 se copiato, -1 in caso di errore
	 */
	public int copyInto(String dest) {
		try {
			copyIntoGet(dest, 0);
			return 0;
		} catch (IOException e) {
			return -1;
		}
	}

	/**
	 * Copia il file sorgente in dest senza i primi salta byte.
	 */
	public void copyIntoGet(String dest, int salta) throws IOException {
		InputStream in = new FileInputStream(sorgente);
		try {
			long daSaltare = salta;
			while (daSaltare > 0) {
				if (in.read() == -1) {
					break;
				}
				daSaltare--;
			}
			OutputStream out = new FileOutputStream(dest);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}
}

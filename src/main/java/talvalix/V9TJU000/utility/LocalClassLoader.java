package talvalix.V9TJU000.utility;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Vector;

/**
 * Carica i moduli (ricevute, controlli) dalla cartella indicata, come albero di classi o come
 * file .jar presenti nella cartella. Chiede prima al class loader dell'applicazione, cosi' le
 * classi dell'applicazione non vengono caricate due volte.
 */
public class LocalClassLoader extends URLClassLoader {

	public LocalClassLoader(String cartella) {
		super(urls(cartella), LocalClassLoader.class.getClassLoader());
	}

	private static URL[] urls(String cartella) {
		Vector v = new Vector();
		try {
			File dir = new File(cartella).getAbsoluteFile();
			v.addElement(dir.toURI().toURL());
			String[] nomi = dir.list();
			if (nomi != null) {
				Arrays.sort(nomi);
				for (int i = 0; i < nomi.length; i++) {
					if (nomi[i].toLowerCase().endsWith(".jar")) {
						v.addElement(new File(dir, nomi[i]).toURI().toURL());
					}
				}
			}
		} catch (Exception e) {
		}
		URL[] u = new URL[v.size()];
		v.copyInto(u);
		return u;
	}
}

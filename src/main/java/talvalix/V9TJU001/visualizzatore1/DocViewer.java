package talvalix.V9TJU001.visualizzatore1;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.GestoreListaAutentica;

/**
 * Scrive in chiaro un documento di un file di fornitura, secondo il tracciato
 * &lt;root&gt;prog/spec&lt;anno&gt;.tpl (spec.tpl se l'anno e' vuoto). Ogni riga del tracciato
 * descrive un campo:
 * <pre>
 * &lt;codice fornitura&gt; &lt;tipo record&gt; &lt;da&gt; &lt;a&gt; &lt;descrizione&gt;
 * </pre>
 * con "da" e "a" colonne del record (da 0, "a" esclusa). I record senza campi nel tracciato
 * sono scritti cosi' come sono.
 */
public class DocViewer {

	private static String FS = System.getProperty("file.separator");
	private String docFile;
	private String printFile;
	private String codFornitura;
	private String anno;

	public DocViewer(String docFile, String printFile, String codFornitura, String anno) {
		this.docFile = docFile;
		this.printFile = printFile;
		this.codFornitura = codFornitura;
		this.anno = anno;
	}

	/**
	 * Scrive in printFile il documento che comincia al carattere offset di docFile: il record
	 * a quella posizione e i seguenti, fino al record di testa del documento successivo, al
	 * record "A" o al record "Z". Restituisce 0, o -1 in caso di errore.
	 */
	public int formatDocument(long offset) {
		try {
			Vector campi = new Vector();
			BufferedReader tpl = new BufferedReader(new FileReader(CurrentDirectory.getRoot() + "prog" + FS + "spec" + anno + ".tpl"));
			String r;
			while ((r = tpl.readLine()) != null) {
				String[] c = r.trim().split("\\s+", 5);
				if (c.length == 5 && c[0].equals(codFornitura))
					campi.addElement(c);
			}
			tpl.close();
			String tipoDoc = new GestoreListaAutentica().getTipoRecord(codFornitura);
			BufferedReader in = new BufferedReader(new FileReader(docFile));
			in.skip(offset);
			String rec = in.readLine();
			if (rec == null || rec.length() == 0) {
				in.close();
				return -1;
			}
			FileWriter out = null;
			try {
			out = new FileWriter(printFile);
			do {
				String tipo = rec.substring(0, 1);
				boolean scritto = false;
				for (int i = 0; i < campi.size(); i++) {
					String[] c = (String[]) campi.elementAt(i);
					if (c[1].equals(tipo)) {
						int da = Math.min(Integer.parseInt(c[2]), rec.length());
						int a = Math.min(Integer.parseInt(c[3]), rec.length());
						StringBuffer riga = new StringBuffer(" " + c[4]);
						while (riga.length() < 40)
							riga.append(' ');
						out.write(riga + " " + rec.substring(da, a).trim() + "\n");
						scritto = true;
					}
				}
				if (!scritto)
					out.write(rec + "\n");
				out.write("\n");
				rec = in.readLine();
			} while (rec != null && rec.length() > 0 && !rec.substring(0, 1).equals(tipoDoc)
					&& !rec.startsWith("A") && !rec.startsWith("Z"));
			} finally {
				try {
					if (out != null)
						out.close();
				} finally {
					in.close();
				}
			}
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
}

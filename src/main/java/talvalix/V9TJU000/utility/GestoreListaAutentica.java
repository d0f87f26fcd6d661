package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Elenco delle forniture visualizzabili, letto da &lt;root&gt;prog/codaut.txt.
 * Una riga per codice fornitura:
 * <pre>
 * colonne 0-4  codice della fornitura (colonne 3-4 = anno)
 * colonna  6   tipo record del record di testa di ogni documento
 * colonna  8-  intestazione della lista, terminata da "$" (o "*")
 * dopo "$"     campi del record che descrivono il documento nella lista,
 *              "da-a" (colonne da 0, a esclusa) separati da spazi
 * </pre>
 * Esempio: <code>DOC16 B Codice fiscale   Denominazione$1-17 17-57</code>
 */
public class GestoreListaAutentica {

	private static String FS = System.getProperty("file.separator");

	/**
	 * Restituisce la riga di codaut.txt del codice indicato, "" se assente.
	 */
	private String leggiRiga(String cod) {
		String riga = "";
		try {
			BufferedReader in = new BufferedReader(new FileReader(CurrentDirectory.getRoot() + "prog" + FS + "codaut.txt"));
			String r;
			while ((r = in.readLine()) != null) {
				if (r.length() > 6 && r.substring(0, 5).equals(cod)) {
					riga = r;
					break;
				}
			}
			in.close();
		} catch (Exception e) {
		}
		return riga;
	}

	/**
	 * Posizione del terminatore dell'intestazione ("$", altrimenti "*"), -1 se assente.
	 */
	private int fineTestata(String riga) {
		int i = riga.indexOf("$");
		return (i != -1) ? i : riga.indexOf("*");
	}

	/**
	 * Tipo record dei documenti della fornitura; "" se il codice non e' in codaut.txt.
	 */
	public String getTipoRecord(String cod) {
		String riga = leggiRiga(cod);
		return riga.equals("") ? "" : riga.substring(6, 7);
	}

	/**
	 * Intestazione della lista, compreso il terminatore "$" o "*"; "" se assente.
	 */
	public String getTestata(String cod) {
		String riga = leggiRiga(cod);
		int fine = fineTestata(riga);
		return (fine < 8) ? "" : riga.substring(8, fine + 1);
	}

	/**
	 * Descrizione del documento nella lista: i campi del record indicati in codaut.txt,
	 * separati da uno spazio.
	 */
	public String getDescrizione(String record, String cod) {
		String riga = leggiRiga(cod);
		int fine = fineTestata(riga);
		if (fine == -1)
			return record;
		StringBuffer desc = new StringBuffer();
		String[] campi = riga.substring(fine + 1).trim().split("\\s+");
		for (int i = 0; i < campi.length; i++) {
			try {
				int da = Integer.parseInt(campi[i].substring(0, campi[i].indexOf("-")));
				int a = Integer.parseInt(campi[i].substring(campi[i].indexOf("-") + 1));
				if (desc.length() > 0)
					desc.append(" ");
				desc.append(record.substring(Math.min(da, record.length()), Math.min(a, record.length())));
			} catch (Exception e) {
			}
		}
		return desc.toString();
	}
}

package talvalix.V9TJU000.utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Vector;

/**
 * Legge e scrive il file delle opzioni "options.cfg" della cartella di lavoro, fatto di righe
 * "CHIAVE: valore". Chiavi usate: OP_RIC (opzioni di stampa delle ricevute: "", "1", "2", "3"),
 * FLOPPY_JAVA (cartella dell'ambiente di sicurezza dell'utente), LABEL_FLOPPY (prefisso del file
 * useprv.der passato al programma macro), BIG_UTENTI ("SI" per le grandi utenze).
 * Senza FLOPPY_JAVA la cartella e' &lt;root&gt;sicurezza; senza LABEL_FLOPPY si usa la stessa.
 */
public class OptionManager {

	private static String FS = File.separator;
	private static final String NOME_FILE = "options.cfg";

	/* Righe del file cosi' come sono state lette */
	private Vector righe = new Vector();

	/**
	 * Legge il file; un file mancante o illeggibile vale come file vuoto.
	 */
	public OptionManager() {
		BufferedReader br = null;
		try {
			File f = new File(NOME_FILE);
			if (f.exists()) {
				br = new BufferedReader(new InputStreamReader(new FileInputStream(f), "ISO-8859-1"));
				String riga;
				while ((riga = br.readLine()) != null) {
					righe.addElement(riga);
				}
			}
		} catch (Exception e) {
		} finally {
			try {
				if (br != null) br.close();
			} catch (Exception e) {
			}
		}
	}

	/*
	 * Valore dell'ultima riga con la chiave data, null se la chiave manca.
	 */
	private String getValore(String chiave) {
		String valore = null;
		for (int i = 0; i < righe.size(); i++) {
			String riga = (String) righe.elementAt(i);
			int p = riga.indexOf(':');
			if (p != -1 && riga.substring(0, p).trim().equals(chiave)) {
				valore = riga.substring(p + 1).trim();
			}
		}
		return valore;
	}

	/*
	 * Sostituisce le righe con la chiave data con una sola riga "CHIAVE: valore".
	 */
	private void setValore(String chiave, String valore) {
		String nuova = chiave + ": " + (valore == null ? "" : valore);
		boolean trovata = false;
		for (int i = righe.size() - 1; i >= 0; i--) {
			String riga = (String) righe.elementAt(i);
			int p = riga.indexOf(':');
			if (p != -1 && riga.substring(0, p).trim().equals(chiave)) {
				if (trovata) {
					righe.removeElementAt(i);
				} else {
					righe.setElementAt(nuova, i);
					trovata = true;
				}
			}
		}
		if (!trovata) {
			righe.addElement(nuova);
		}
	}

	public String getOpzioniRicevute() {
		String v = getValore("OP_RIC");
		return v == null ? "" : v;
	}

	public void setOpzioniRicevute(String opzioni) {
		setValore("OP_RIC", opzioni);
	}

	/**
	 * Cartella dell'ambiente di sicurezza dell'utente, terminata dal separatore.
	 */
	public String getFloppyJava() {
		String v = getValore("FLOPPY_JAVA");
		if (v == null || v.equals("")) {
			v = CurrentDirectory.getRoot() + "sicurezza";
		}
		if (!v.endsWith(FS)) {
			v = v + FS;
		}
		return v;
	}

	/**
	 * Prefisso (unita' o cartella) del file useprv.der.
	 */
	public String getLabelFloppy() {
		String v = getValore("LABEL_FLOPPY");
		if (v == null || v.equals("")) {
			v = getFloppyJava();
		}
		return v;
	}

	/**
	 * true se l'applicazione e' configurata per le grandi utenze.
	 */
	public boolean getBigUtenti() {
		String v = getValore("BIG_UTENTI");
		return v != null && v.equalsIgnoreCase("SI");
	}

	/**
	 * Riscrive il file con tutte le righe, comprese quelle non riconosciute.
	 * @return 0 se scritto, -1 in caso di errore
	 */
	public int writeOptions() {
		Writer w = null;
		try {
			w = new OutputStreamWriter(new FileOutputStream(NOME_FILE), "ISO-8859-1");
			String nl = System.getProperty("line.separator");
			for (int i = 0; i < righe.size(); i++) {
				w.write((String) righe.elementAt(i));
				w.write(nl);
			}
			w.close();
			w = null;
			return 0;
		} catch (Exception e) {
			try {
				if (w != null) w.close();
			} catch (Exception ex) {
			}
			return -1;
		}
	}
}

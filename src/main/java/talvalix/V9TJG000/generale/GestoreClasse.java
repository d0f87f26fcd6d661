package talvalix.V9TJG000.generale;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

/**
 * Sceglie la classe che tratta le ricevute di un codice fornitura (colonne 27-31 del primo
 * record) per una funzione. Legge prog/PROPERTIES/&lt;CODICE&gt;.properties nella forma scritta da
 * LeggiCodici.creaRicevute: &lt;codice&gt;.comuni.ricevuta.formato da' l'ID (XX, YY o le due cifre
 * dell'anno), &lt;codice&gt;.comuni.ricevuta.tipo il suffisso di ControllaRicevute (00A, 00D),
 * &lt;codice&gt;.comuni.descrizione la descrizione del documento.
 * Per un codice o una funzione sconosciuti owner, ID e descrizione sono "" (mai null).
 */
public class GestoreClasse {

	private static final String PACCHETTO = "talvalix.V9TJR000.ricevute.";

	private String owner = "";
	private String ID = "";
	private String descrizione = "";

	public GestoreClasse(String codFornitura, String funzione) {
		String codice = codFornitura.trim();
		Properties prop = new Properties();
		try {
			File f = new File(talvalix.V9TJU000.utility.CurrentDirectory.getRoot() + "prog" + File.separator + "PROPERTIES" + File.separator + codice.toUpperCase() + ".properties");
			FileInputStream in = new FileInputStream(f);
			try {
				prop.load(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// codice non installato
			return;
		}
		String chiave = codice.toLowerCase() + ".comuni.";
		ID = prop.getProperty(chiave + "ricevuta.formato", "").trim();
		descrizione = prop.getProperty(chiave + "descrizione", "").trim();
		String tipo = prop.getProperty(chiave + "ricevuta.tipo", "").trim();
		if (ID.equals(""))
			return;

		if (funzione.equals("RI"))
			owner = PACCHETTO + "TestoSingolaRicevuta" + ID;
		else if (funzione.equals("QI"))
			owner = PACCHETTO + "TestoDocumentiScartati" + ID;
		else if (funzione.equals("RF") || funzione.equals("RE") || funzione.equals("RE1") || funzione.equals("RE2") || funzione.equals("RR"))
			owner = PACCHETTO + "TestoRicevute" + ID;
		else if (funzione.equals("APRI")) {
			if (!tipo.equals(""))
				owner = PACCHETTO + "ControllaRicevute" + tipo;
		}
		else if (funzione.equals("RIV") || funzione.equals(""))
			owner = PACCHETTO + "DicRicevuteVis";
	}

	/**
	 * Il nome del file delle ricevute non serve alla scelta: la danno le proprieta' del codice.
	 */
	public GestoreClasse(String codFornitura, String funzione, String nomeFile) {
		this(codFornitura, funzione);
	}

	public String getOwner() {
		return owner;
	}

	public String getID() {
		return ID;
	}

	public String getDescrizione() {
		return descrizione;
	}
}

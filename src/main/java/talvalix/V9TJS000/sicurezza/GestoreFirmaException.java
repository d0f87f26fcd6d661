package talvalix.V9TJS000.sicurezza;

/**
 * Errore nella decifratura, nella verifica della firma o nella lettura/scrittura dei file.
 * Codici: 1 = formato non valido, 2 = decifratura non riuscita, 3 = ricevuta non destinata
 * all'utente, 4 = firma non valida, 5 = errore di lettura/scrittura.
 */
public class GestoreFirmaException extends Exception {

	private int errornum;
	private String messaggio;
	private String dettaglio;

	public GestoreFirmaException(int errornum, String messaggio, String dettaglio) {
		super(messaggio + " " + dettaglio);
		this.errornum = errornum;
		this.messaggio = messaggio;
		this.dettaglio = dettaglio == null ? "" : dettaglio;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public int getErrornum() {
		return errornum;
	}

	public String getDettaglio() {
		return dettaglio;
	}
}

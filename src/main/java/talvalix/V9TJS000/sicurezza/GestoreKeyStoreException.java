package talvalix.V9TJS000.sicurezza;

/**
 * Errore nell'apertura dell'ambiente di sicurezza (keystore dell'utente).
 * Codici: 1 = ambiente di sicurezza non leggibile, 10 = password errata (il chiamante la
 * richiede), 11 = ambiente di sicurezza privo di chiave privata o non valido.
 */
public class GestoreKeyStoreException extends Exception {

	private int errornum;
	private String messaggio;

	public GestoreKeyStoreException(int errornum, String messaggio, Throwable causa) {
		super(messaggio, causa);
		this.errornum = errornum;
		this.messaggio = messaggio;
	}

	public String getMessaggio() {
		return messaggio;
	}

	public int getErrornum() {
		return errornum;
	}
}

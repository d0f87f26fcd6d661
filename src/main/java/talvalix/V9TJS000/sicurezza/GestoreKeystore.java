/*
 * Opens the user's PKCS12 keystore file with the given password and keeps the first private key
 * found, with that entry's certificate. All the work is done in the constructor, so any object
 * that gets built holds both, and the getters only return them. Every failure becomes a
 * GestoreKeyStoreException whose code tells the caller how to react.
 */
package talvalix.V9TJS000.sicurezza;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

/**
 * Ambiente di sicurezza dell'utente: keystore PKCS12 (UTENTE.KS) con la chiave privata e il
 * certificato dell'utente, protetto dalla password.
 */
public class GestoreKeystore {

	private PrivateKey chiavePrivata;
	private X509Certificate certificato;

	public GestoreKeystore(String fileKeystore, String password) throws GestoreKeyStoreException {
		// The same char array unlocks both the file and the key entry, so the key must share the
		// keystore password. A null password fails here with NullPointerException.
		char[] pwd = password.toCharArray();
		KeyStore ks;
		try {
			ks = KeyStore.getInstance("PKCS12");
		} catch (GeneralSecurityException e) {
			throw new GestoreKeyStoreException(11, "Ambiente di sicurezza non valido.", e);
		}
		try (InputStream in = new FileInputStream(fileKeystore)) {
			ks.load(in, pwd);
		} catch (IOException e) {
			// For PKCS12 the JDK reports a wrong password as an IOException caused by
			// UnrecoverableKeyException. Code 10 lets the caller ask for the password again, while
			// any other read error gets code 1.
			if (e.getCause() instanceof UnrecoverableKeyException) {
				throw new GestoreKeyStoreException(10, "La password indicata non e' corretta.", e);
			}
			throw new GestoreKeyStoreException(1, "Impossibile leggere l'ambiente di sicurezza.", e);
		} catch (GeneralSecurityException e) {
			throw new GestoreKeyStoreException(11, "Ambiente di sicurezza non valido.", e);
		}
		try {
			Enumeration alias = ks.aliases();
			// Stops at the first alias whose key entry yields a key, so certificate-only entries
			// are skipped and any later keys are ignored.
			while (alias.hasMoreElements() && chiavePrivata == null) {
				String a = (String) alias.nextElement();
				if (ks.isKeyEntry(a)) {
					chiavePrivata = (PrivateKey) ks.getKey(a, pwd);
					certificato = (X509Certificate) ks.getCertificate(a);
				}
			}
		} catch (GeneralSecurityException e) {
			throw new GestoreKeyStoreException(11, "Ambiente di sicurezza non valido.", e);
		}
		// A key without a certificate is also rejected, which is why an instance never has one
		// getter returning null.
		if (chiavePrivata == null || certificato == null) {
			throw new GestoreKeyStoreException(11, "L'ambiente di sicurezza non contiene la chiave privata dell'utente.", null);
		}
	}

	public PrivateKey getChiavePrivata() {
		return chiavePrivata;
	}

	public X509Certificate getCertificato() {
		return certificato;
	}
}

/*
 * STAND-IN: sostituisce il programma esterno di autodiagnosi della libreria crittografica
 * (finanze.REGQUOTE.visual.TestBouncy, modulo "Cessione quote"), non disponibile.
 * DVersioneAppl.test() lo chiama con main(null): qui si carica il provider BouncyCastle e se ne
 * stampano nome e versione.
 */
package finanze.REGQUOTE.visual;

import java.security.Provider;
import java.security.Security;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class TestBouncy {

	public TestBouncy() {
	}

	public static void main(String[] args) {
		Provider p = Security.getProvider(BouncyCastleProvider.PROVIDER_NAME);
		if (p == null) {
			p = new BouncyCastleProvider();
			Security.addProvider(p);
		}
		System.out.println("Provider " + p.getName() + " versione " + p.getVersionStr() + ": " + p.getInfo());
	}
}

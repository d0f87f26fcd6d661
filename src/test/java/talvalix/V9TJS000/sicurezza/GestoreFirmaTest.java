package talvalix.V9TJS000.sicurezza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.X509Certificate;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GestoreFirmaTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/** Una password errata da' l'errore 10, su cui l'elaborazione richiede la password. */
	@Test
	public void passwordErrataDaErrore10() throws Exception {
		File ks = cartella.newFile("UTENTE.KS");
		X509Certificate utente = FirmaDiProva.creaKeystore(ks, "PASSWORD1");
		File in = cartella.newFile("tempric");
		Files.write(in.toPath(), FirmaDiProva.imbusta(FirmaDiProva.firma("RICEVUTA".getBytes()), utente));
		try {
			new GestoreFirma(cartella.getRoot().getPath()).makeVerify(ks.getPath(), "PASSWORD2", in.getPath(),
					new File(cartella.getRoot(), "temprel").getPath());
			fail("password errata accettata");
		} catch (GestoreKeyStoreException e) {
			assertEquals(10, e.getErrornum());
		}
	}

	/** Un .rel.p7m il cui contenuto e' stato alterato viene rifiutato. */
	@Test(expected = GestoreFirmaException.class)
	public void p7mAlteratoRifiutato() throws Exception {
		byte[] p7m = FirmaDiProva.firma("RICEVUTA ORIGINALE".getBytes("ISO-8859-1"));
		String s = new String(p7m, "ISO-8859-1");
		int i = s.indexOf("ORIGINALE");
		p7m[i] = (byte) 'X';
		File f = cartella.newFile("a.rel.p7m");
		Files.write(f.toPath(), p7m);
		new GestoreFirma().verifica(f.getPath(), new File(cartella.getRoot(), "tempOutP7m").getPath());
	}
}

/*
 * Runs the installation check on a temporary root that has documenti but not ricezione, opens the
 * error dialog's details through Dialoghi and reads the report. exec runs on a worker thread
 * because its dialogs are modal and would block the test.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Controllo dell'installazione su una radice temporanea senza la cartella ricezione.
 */
public class CheckTreeTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@After
	public void chiudi() {
		Dialoghi.ripristina();
	}

	@Test(timeout = 30000)
	public void cartellaMancanteNelReport() throws Exception {
		File root = Dialoghi.radice(cartella.getRoot(), false);
		new File(root, "documenti").mkdir();
		final CheckTree ct = new CheckTree(new Frame());
		// Starts at true, so the final assertion proves that exec itself returned false.
		final boolean[] esito = { true };
		Thread t = Dialoghi.avvia(() -> esito[0] = ct.exec());
		Window d = Dialoghi.attendi(DErroreControllo.class);
		Dialoghi.premi(d, "Dettagli");
		String report = Dialoghi.testo(Dialoghi.attendi(FVisual.class));
		String fs = File.separator;
		// Each report line holds the path, padding spaces and the state; documenti must read as
		// present and ricezione as missing.
		assertTrue(report, report.matches("(?s).*\n  " + Pattern.quote(root.getPath() + fs + "documenti") + " +- Cartella presente\n.*"));
		assertTrue(report, report.matches("(?s).*\n  " + Pattern.quote(root.getPath() + fs + "ricezione") + " +->> INESISTENTE <<-.*"));
		Dialoghi.chiudiTutte();
		// Closing all windows lets exec finish; join waits up to 10 s for it before esito is read.
		t.join(10000);
		assertFalse(esito[0]);
	}
}

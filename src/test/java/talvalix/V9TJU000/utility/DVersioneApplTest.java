/*
 * Opens the version dialog and checks its labels. It then checks the module list under "Dettagli"
 * and the first line of logerror.txt under "Log", both shown in FVisual.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

/**
 * Versione: le etichette, "Dettagli" (versioni dei moduli) e "Log" (logerror.txt) in FVisual.
 */
public class DVersioneApplTest {

	private File log = new File("logerror.txt");
	/**
	 * Set only when this test wrote logerror.txt, so the cleanup deletes only a file it created.
	 */
	private boolean creato = false;

	@After
	public void chiudi() {
		Dialoghi.chiudiTutte();
		if (creato)
			log.delete();
	}

	@Test(timeout = 30000)
	public void etichetteDettagliELog() throws Exception {
		// Writes a line when the log is missing or empty, so there is always a first line to look
		// for.
		if (!log.exists() || log.length() == 0) {
			Files.write(log.toPath(), "riga di prova del log\n".getBytes("ISO-8859-1"));
			creato = true;
		}
		String riga = new String(Files.readAllBytes(log.toPath()), "ISO-8859-1").split("\r?\n")[0];
		final DVersioneAppl d = new DVersioneAppl(new Frame());
		Dialoghi.avvia(() -> d.show());
		Window v = Dialoghi.attendi(DVersioneAppl.class);
		String t = Dialoghi.testo(v);
		String root = CurrentDirectory.getRoot();
		// The root string is compared without its last character.
		assertTrue(t, t.contains("vers. " + System.getProperty("java.version")) && t.contains(root.substring(0, root.length() - 1)));

		Dialoghi.premi(v, "Dettagli");
		Window f = Dialoghi.attendi(FVisual.class);
		t = Dialoghi.testo(f);
		assertTrue(t, t.contains("- SICUREZZA") && t.contains("- CONTROLLO") && t.contains("- RICEVUTE") && t.contains("- UTILITY"));
		Dialoghi.premi(f, "Indietro");
		Dialoghi.chiusa(f);

		// The version dialog is looked up again after FVisual closes, before Log is pressed.
		Dialoghi.premi(Dialoghi.attendi(DVersioneAppl.class), "Log");
		t = Dialoghi.testo(Dialoghi.attendi(FVisual.class));
		assertTrue(t, t.contains(riga));
	}
}

package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Il visualizzatore pagina un testo di ricevute per i suoi marcatori e ne passa la stampa a
 * DStampaParziale, che accetta solo un intervallo di pagine esistenti.
 */
public class DFileGigantiTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@After
	public void chiudi() {
		Dialoghi.chiudiTutte();
	}

	@Test(timeout = 30000)
	public void pagineEStampa() throws Exception {
		File f = cartella.newFile("ricfile");
		Files.write(f.toPath(), "~2RICEVUTA~1\nprima\n@#\nseconda\n\fterza\n".getBytes("ISO-8859-1"));
		final DFileGiganti g = new DFileGiganti(new Frame());
		g.setNomeFile(f.getPath());
		Dialoghi.avvia(() -> g.show());
		Window w = Dialoghi.attendi(DFileGiganti.class);
		assertTrue(Dialoghi.testo(w), Dialoghi.testo(w).contains("di 3"));
		Dialoghi.premi(w, ">");
		TextField pagina = (TextField) Dialoghi.trova(w, TextField.class, "TFPagina");
		for (int i = 0; i < 100 && !pagina.getText().equals("2"); i++)
			Thread.sleep(50);
		assertEquals("2", pagina.getText());

		// la stampa usa il testo visualizzato anche se il file non c'e' piu' (VisDocumenti lo cancella)
		assertTrue(f.delete());
		Dialoghi.premi(w, "Stampa");
		final Window s = Dialoghi.attendi(DStampaParziale.class);
		assertTrue(Dialoghi.testo(s), Dialoghi.testo(s).contains("composto da 3 pagine."));
		Dialoghi.spunta(s, "Dalla pagina", true);
		EventQueue.invokeAndWait(() -> {
			((TextField) Dialoghi.trova(s, TextField.class, "TFDa")).setText("2");
			((TextField) Dialoghi.trova(s, TextField.class, "TFA")).setText("4");
		});
		Dialoghi.premi(s, "Stampa");
		Window e = Dialoghi.attendi(DErrore.class);
		assertTrue(Dialoghi.testo(e), Dialoghi.testo(e).contains("con numeri da 1 a 3."));
		Dialoghi.premi(e, "OK");
		Dialoghi.chiusa(e);
		Dialoghi.premi(s, "Annulla");
		Dialoghi.chiusa(s);
		Dialoghi.premi(w, "Chiudi");
		Dialoghi.chiusa(w);
		assertEquals(3, g.getRitorno());
	}
}

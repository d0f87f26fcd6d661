/*
 * Tests the receipt options dialog by checking its boxes, pressing OK and reading back the OP_RIC
 * line written to options.cfg in the working directory. Any existing file is saved before each
 * test and written back afterwards; if there was none, the file is deleted.
 */
package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import talvalix.V9TJU000.utility.Dialoghi;

/**
 * Opzioni ricevute: le caselle spuntate scrivono OP_RIC 1, 2 o 3 in options.cfg (cartella di
 * lavoro, ripristinato alla fine); senza caselle OK e' disabilitato.
 */
public class DOpzioniRicevuteTest {

	private File cfg = new File("options.cfg");
	private byte[] originale;

	@Before
	public void salva() throws Exception {
		originale = cfg.exists() ? Files.readAllBytes(cfg.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		// Windows are closed before the file is restored, so none is left open that could still
		// write it.
		Dialoghi.chiudiTutte();
		if (originale != null)
			Files.write(cfg.toPath(), originale);
		else
			cfg.delete();
	}

	private Window apri() throws Exception {
		final DOpzioniRicevute d = new DOpzioniRicevute(new Frame());
		// show runs on a worker thread because the modal dialog blocks until it is closed.
		Dialoghi.avvia(() -> d.show());
		return Dialoghi.attendi(DOpzioniRicevute.class);
	}

	private String scegli(boolean frontespizio, boolean segnalazioni) throws Exception {
		Window d = apri();
		Dialoghi.spunta(d, "Dati relativi al frontespizio", frontespizio);
		Dialoghi.spunta(d, "Dati significativi ed eventuali segnalazioni", segnalazioni);
		Dialoghi.premi(d, "OK");
		// The file is read only after the dialog has closed, when its write has finished.
		Dialoghi.chiusa(d);
		return new String(Files.readAllBytes(cfg.toPath()), "ISO-8859-1").trim();
	}

	@Test(timeout = 30000)
	public void opzioniScritte() throws Exception {
		// Frontespizio alone gives 1, segnalazioni alone gives 2, and both give 3.
		assertEquals("OP_RIC: 1", scegli(true, false));
		assertEquals("OP_RIC: 2", scegli(false, true));
		assertEquals("OP_RIC: 3", scegli(true, true));
		Window d = apri();
		Dialoghi.spunta(d, "Dati relativi al frontespizio", false);
		Dialoghi.spunta(d, "Dati significativi ed eventuali segnalazioni", false);
		assertFalse(Dialoghi.trova(d, Button.class, "OK").isEnabled());
	}
}

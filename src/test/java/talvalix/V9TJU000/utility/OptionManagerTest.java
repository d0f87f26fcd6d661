/*
 * Checks how OptionManager reads and rewrites options.cfg in the working directory: when a key
 * repeats, its last line wins, and rewriting keeps lines it does not recognise. salva takes a copy
 * of any existing file before each test, and ripristina puts it back afterwards, so the real
 * configuration is left as it was.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * options.cfg (nella cartella di lavoro): vale l'ultima riga di una chiave, la scrittura tiene le
 * righe che non conosce.
 */
public class OptionManagerTest {

	private File cfg = new File("options.cfg");
	/**
	 * Stays null when no options.cfg existed, which tells ripristina to delete the file the test
	 * wrote.
	 */
	private byte[] originale;

	@Before
	public void salva() throws Exception {
		originale = cfg.exists() ? Files.readAllBytes(cfg.toPath()) : null;
	}

	@After
	public void ripristina() throws Exception {
		if (originale != null)
			Files.write(cfg.toPath(), originale);
		else
			cfg.delete();
	}

	@Test
	public void righeSconosciuteConservate() throws Exception {
		// OP_RIC appears twice, first with 1 and then with 2, so getOpzioniRicevute must return
		// "2".
		Files.write(cfg.toPath(), "# commento\nOP_RIC: 1\nFLOPPY_JAVA: /media/chiave\nOP_RIC: 2\nALTRO\n".getBytes("ISO-8859-1"));
		OptionManager om = new OptionManager();
		assertEquals("2", om.getOpzioniRicevute());
		om.setOpzioniRicevute("3");
		assertEquals(0, om.writeOptions());
		String nl = System.getProperty("line.separator");
		// After the write the first OP_RIC line is gone and the second now reads 3; the comment,
		// FLOPPY_JAVA and ALTRO keep their order, and each line ends with the platform separator.
		assertEquals("# commento" + nl + "FLOPPY_JAVA: /media/chiave" + nl + "OP_RIC: 3" + nl + "ALTRO" + nl,
				new String(Files.readAllBytes(cfg.toPath()), "ISO-8859-1"));
	}
}

package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.Schermo1;

/**
 * La vecchia sequenza (RICE2) con lo stand-in di exe/macro della cartella di lavoro prog.
 */
public class SeqElaborazioneRicevuteTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private File root;

	@Before
	public void prepara() throws Exception {
		root = Dialoghi.radice(cartella.getRoot(), true);
	}

	@After
	public void chiudi() {
		Dialoghi.ripristina();
	}

	@Test(timeout = 60000)
	public void elaboraFileRice2() throws Exception {
		new FileOutputStream(new File(root, "sicurezza/USEPRV.DER")).close();
		new FileOutputStream(new File(root, "ricezione/iscrizio.att")).close();
		String testo = Record.p("16", "P", "77016") + "\n" + Record.r("16", "R", "77016") + "\n";
		final File rcc = new File(root, "ricezione/old_00009.rcc");
		OutputStream os = new FileOutputStream(rcc);
		os.write(("00000RICE2" + testo).getBytes("ISO-8859-1"));
		os.close();
		final SeqElaborazioneRicevute s = new SeqElaborazioneRicevute(new Schermo1());
		s.setTitle("Apri");
		Dialoghi.avvia(new Runnable() {
			public void run() {
				s.inizializza();
				s.showApri(new String[] { rcc.getPath() });
			}
		});
		Dialoghi.password(Dialoghi.attendiTesto("Inserire il supporto"), "pwd123");
		Window riepilogo = Dialoghi.attendiTesto("Totale file elaborati");
		assertTrue(Dialoghi.testo(riepilogo), Dialoghi.testo(riepilogo).matches("(?s).*elaborati +: 1\n.*"));
		File rel = new File(root, "documenti/ricevute/old_16031512345678901.rel");
		assertEquals(testo, new String(Files.readAllBytes(rel.toPath()), "ISO-8859-1"));
		assertTrue(new File(root, "documenti/ricevute/compresse/old_16031512345678901.rcc").exists());
	}
}

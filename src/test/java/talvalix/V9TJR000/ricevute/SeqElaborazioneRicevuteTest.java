package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * La vecchia sequenza (RICE2) con lo stand-in di exe/macro della cartella di lavoro prog.
 */
public class SeqElaborazioneRicevuteTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private Finestre f;

	@Before
	public void prepara() throws Exception {
		f = new Finestre(cartella.getRoot());
	}

	@After
	public void chiudi() {
		f.chiudi();
	}

	@Test(timeout = 60000)
	public void elaboraFileRice2() throws Exception {
		new FileOutputStream(f.file("sicurezza/USEPRV.DER")).close();
		new FileOutputStream(f.file("ricezione/iscrizio.att")).close();
		String testo = Record.p("16", "P", "77016") + "\n" + Record.r("16", "R", "77016") + "\n";
		final File rcc = f.file("ricezione/old_00009.rcc");
		OutputStream os = new FileOutputStream(rcc);
		os.write(("00000RICE2" + testo).getBytes("ISO-8859-1"));
		os.close();
		final SeqElaborazioneRicevute s = new SeqElaborazioneRicevute(Finestre.schermo());
		s.setTitle("Apri");
		Finestre.avvia(new Runnable() {
			public void run() {
				s.inizializza();
				s.showApri(new String[] { rcc.getPath() });
			}
		});
		Finestre.password(Finestre.attendi("Inserire il supporto"), "pwd123");
		Dialog riepilogo = Finestre.attendi("Totale file elaborati");
		assertTrue(Finestre.testi(riepilogo), Finestre.testi(riepilogo).matches("(?s).*elaborati +: 1\n.*"));
		File rel = f.file("documenti/ricevute/old_16031512345678901.rel");
		assertEquals(testo, new String(Files.readAllBytes(rel.toPath()), "ISO-8859-1"));
		assertTrue(f.file("documenti/ricevute/compresse/old_16031512345678901.rcc").exists());
	}
}

package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.ExecutorExt;
import talvalix.V9TJU000.utility.Schermo1;

/**
 * La vecchia sequenza (RICE1) con lo stand-in di exe/macro della cartella di lavoro prog, su un file
 * e una chiave fatti con le righe openssl del README.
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

	/** Esegue con sh nella radice una delle righe openssl del README. */
	private void sh(String riga) throws Exception {
		Process p = new ProcessBuilder("sh", "-c", riga).directory(root).inheritIO().start();
		assertEquals(riga, 0, p.waitFor());
	}

	@Test(timeout = 60000)
	public void elaboraFileRice1() throws Exception {
		new FileOutputStream(new File(root, "ricezione/iscrizio.att")).close();
		String testo = Record.p("16", "P", "77016") + "\n" + Record.r("16", "R", "77016") + "\n";
		Files.write(new File(root, "ricevute.txt").toPath(), testo.getBytes("ISO-8859-1"));
		sh("openssl genpkey -algorithm RSA -quiet | openssl pkcs8 -topk8 -passout pass:PIPPO -outform DER -out sicurezza/useprv.der");
		sh("(printf 00000RICE1; openssl req -x509 -new -key sicurezza/useprv.der -passin pass:PIPPO -subj /CN=UTENTE"
				+ " | openssl cms -encrypt -binary -outform DER -in ricevute.txt /dev/stdin) > ricezione/old_00009.rcc");
		final File rcc = new File(root, "ricezione/old_00009.rcc");
		final SeqElaborazioneRicevute s = new SeqElaborazioneRicevute(new Schermo1());
		s.setTitle("Apri");
		Dialoghi.avvia(new Runnable() {
			public void run() {
				s.inizializza();
				s.showApri(new String[] { rcc.getPath() });
			}
		});
		Dialoghi.password(Dialoghi.attendiTesto("Inserire il supporto"), "pluto");
		assertTrue(Dialoghi.errore().indexOf("la password indicata") != -1);
		Dialoghi.password(Dialoghi.attendiTesto("Inserire il supporto"), "pippo");
		Window riepilogo = Dialoghi.attendiTesto("Totale file elaborati");
		assertTrue(Dialoghi.testo(riepilogo), Dialoghi.testo(riepilogo).matches("(?s).*elaborati +: 1\n.*"));
		File rel = new File(root, "documenti/ricevute/old_16031512345678901.rel");
		assertEquals(testo, new String(Files.readAllBytes(rel.toPath()), "ISO-8859-1"));
		assertTrue(new File(root, "documenti/ricevute/compresse/old_16031512345678901.rcc").exists());
	}

	/** Un programma esterno che scrive piu' di quanto tiene la pipe termina, col suo codice d'uscita. */
	@Test(timeout = 60000)
	public void programmaCheScriveMolto() throws Exception {
		File script = cartella.newFile("molto.sh");
		Files.write(script.toPath(), "head -c 200000 /dev/zero\nhead -c 200000 /dev/zero >&2\nexit 7\n".getBytes("ISO-8859-1"));
		assertEquals(7, new ExecutorExt("sh " + script.getPath()).exec());
		// MAC: "sh exe/ext.in exe/ext.out" esegue le due righe di ext.in, il codice va in ext.out
		String so = CostantiGlobali.SistemaOp;
		CostantiGlobali.SistemaOp = "MAC";
		try {
			assertEquals(7, new ExecutorExt("sh true head -c 200000 /dev/zero; echo 7 > $1").exec());
		} finally {
			CostantiGlobali.SistemaOp = so;
		}
	}

	/** MAC: ext.out scritto dopo l'uscita e' atteso; un'uscita con errore senza ext.out da' -1111. */
	@Test(timeout = 60000)
	public void programmaMacSenzaExtOut() throws Exception {
		String so = CostantiGlobali.SistemaOp;
		CostantiGlobali.SistemaOp = "MAC";
		try {
			assertEquals(5, new ExecutorExt("sh true (sleep 2; echo 5 > $1) &").exec());
			assertEquals(-1111, new ExecutorExt("sh true exit 1").exec());
		} finally {
			CostantiGlobali.SistemaOp = so;
		}
	}
}

/*
 * Runs the receipt-processing sequence through its windows, as the Apri menu does. Each test
 * builds signed receipt files in the root's ricezione folder for the test certificate, then starts
 * the sequence on a worker thread. It answers the password prompt, found by its text, and checks
 * the summary window, the files left under documenti/ricevute and the elabric report. prepara must
 * run before ricevuta, since ricevuta wraps each file for whatever certificate utente holds at
 * that moment.
 */
package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.security.cert.X509Certificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJS000.sicurezza.FirmaDiProva;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.Schermo1;

/**
 * La sequenza di elaborazione dei file RICE3 come la avvia ApriRicevute: showApri, password,
 * OK, riepilogo.
 */
public class SeqElaborazioneRicevuteNewTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Root returned by Dialoghi.radice; every path the assertions check (ricezione, sicurezza,
	 * documenti/ricevute) is relative to it.
	 */
	private File root;
	/**
	 * Certificate the receipts are wrapped for; a test may replace it before calling ricevuta to
	 * target a different user.
	 */
	private X509Certificate utente;

	@Before
	public void prepara() throws Exception {
		root = Dialoghi.radice(cartella.getRoot(), true);
		// The keystore at sicurezza/UTENTE.KS is the one the sequence opens with the typed
		// password; ambienteMancante deletes it.
		utente = FirmaDiProva.creaKeystore(new File(root, "sicurezza/UTENTE.KS"), "PASSWORD1");
	}

	@After
	public void chiudi() {
		Dialoghi.ripristina();
	}

	/**
	 * Builds one P record plus documenti R records, newline-terminated, and writes them signed
	 * into ricezione. The protocol overwrites the first 17 characters of the P record. Record.p
	 * declares 000001 accepted and 000000 rejected documents, so documenti = 1 matches and
	 * documenti = 2 does not.
	 */
	private String ricevuta(String nome, String protocollo, int documenti) throws Exception {
		String p = Record.put(Record.p("16", "P", "77016"), 0, protocollo);
		StringBuffer testo = new StringBuffer(p).append('\n');
		for (int i = 0; i < documenti; i++)
			testo.append(Record.r("16", "R", "77016")).append('\n');
		File rcc = new File(root, "ricezione/" + nome);
		FirmaDiProva.creaRicevuta(rcc, "00000RICE3", testo.toString().getBytes("ISO-8859-1"), utente);
		return rcc.getPath();
	}

	private Window avvia(final String[] files) throws Exception {
		// Runs on a worker thread so the test thread stays free to find and answer the sequence's
		// windows; the returned window is the password prompt.
		final SeqElaborazioneRicevuteNew s = new SeqElaborazioneRicevuteNew(new Schermo1());
		s.setTitle("Apri");
		Dialoghi.avvia(new Runnable() {
			public void run() {
				s.inizializza();
				s.showApri(files);
			}
		});
		return Dialoghi.attendiTesto("Inserire il supporto");
	}

	/** Due file elaborati: .rel, .rel.p7m, .rcc al loro posto, riepilogo e dettagli. */
	@Test(timeout = 60000)
	public void elaboraDueFile() throws Exception {
		// Output names are prefix, underscore and protocol, e.g. abc_00001.rcc with
		// 16031512345678901 gives abc_00001_16031512345678901.rel.
		String[] files = { ricevuta("abc_00001.rcc", "16031512345678901", 1), ricevuta("def_00002.rcc", "16031512345678911", 1) };
		Dialoghi.password(avvia(files), "password1");
		Window riepilogo = Dialoghi.attendiTesto("Totale file elaborati");
		assertTrue(Dialoghi.testo(riepilogo), Dialoghi.testo(riepilogo).matches("(?s).*elaborati +: 2\n.*non elaborati : 0\n.*segnalati +: 0\n.*"));
		assertTrue(new File(root, "documenti/ricevute/abc_00001_16031512345678901.rel").exists());
		assertTrue(new File(root, "documenti/ricevute/def_00002_16031512345678911.rel.p7m").exists());
		assertTrue(new File(root, "documenti/ricevute/compresse/def_00002_16031512345678911.rcc").exists());
		// The processed .rcc is gone from ricezione.
		assertTrue(!new File(files[0]).exists());
		// elabric is read from the working directory, not from root.
		String report = new String(Files.readAllBytes(new File("elabric").toPath()), "ISO-8859-1");
		assertTrue(report, report.indexOf("   - elaborati          : 2") != -1);
		Dialoghi.premi(riepilogo, "Dettagli");
		Dialoghi.attendiTitolo("Visualizza dettagli");
	}

	/** Una password errata da' l'errore 10 e la richiede; la seconda prova elabora il file. */
	@Test(timeout = 60000)
	public void passwordErrataRichiesta() throws Exception {
		// "sbagliata1" has 10 characters, so it passes the length check and fails only on the
		// keystore.
		Dialoghi.password(avvia(new String[] { ricevuta("abc_00001.rcc", "16031512345678901", 1) }), "sbagliata1");
		Window errore = Dialoghi.attendiTesto("Errore n. 10");
		Dialoghi.premi(errore, "OK");
		Dialoghi.password(Dialoghi.attendiTesto("Inserire il supporto"), "password1");
		Window riepilogo = Dialoghi.attendiTesto("Totale file elaborati");
		assertTrue(Dialoghi.testo(riepilogo), Dialoghi.testo(riepilogo).matches("(?s).*elaborati +: 1\n.*"));
		assertTrue(new File(root, "documenti/ricevute/abc_00001_16031512345678901.rel").exists());
	}

	/** Una password di meno di 8 caratteri da' il suo messaggio. */
	@Test(timeout = 30000)
	public void passwordCorta() throws Exception {
		// "abc" is 3 characters, below the minimum of 8.
		Dialoghi.password(avvia(new String[] { ricevuta("abc_00001.rcc", "16031512345678901", 1) }), "abc");
		Dialoghi.attendiTesto("lunghezza minima di 8 caratteri");
	}

	/** Un file i cui conteggi non tornano (controllo APRI) e' contato tra i segnalati. */
	@Test(timeout = 60000)
	public void conteggiDiversiSegnalato() throws Exception {
		// Two R records against the declared count of one accepted and none rejected, so the file
		// ends among the flagged ones.
		Dialoghi.password(avvia(new String[] { ricevuta("seg_00003.rcc", "16031512345678921", 2) }), "password1");
		Window riepilogo = Dialoghi.attendiTesto("Totale file elaborati");
		assertTrue(Dialoghi.testo(riepilogo), Dialoghi.testo(riepilogo).matches("(?s).*elaborati +: 0\n.*segnalati +: 1\n.*"));
	}

	/** Un file imbustato per un altro utente da' l'errore 3, con il messaggio leggibile per intero nella finestra. */
	@Test(timeout = 30000)
	public void altroUtenteMessaggioIntero() throws Exception {
		// The new keystore is outside sicurezza, so UTENTE.KS keeps the old key while the receipt
		// is wrapped for this certificate.
		utente = FirmaDiProva.creaKeystore(cartella.newFile("altro.ks"), "PASSWORD1");
		Dialoghi.password(avvia(new String[] { ricevuta("abc_00001.rcc", "16031512345678901", 1) }), "password1");
		Window errore = Dialoghi.attendiTesto("Errore n. 3");
		assertTrue(Dialoghi.testo(errore), Dialoghi.testo(errore).contains("non e' destinato all'utente dell'ambiente di sicurezza."));
		assertTrue(intero(errore));
	}

	/** Nessun testo di c e' tagliato: le etichette sono larghe quanto il testo, le aree di testo vanno a capo. */
	private static boolean intero(Component c) {
		// A Label fails when its text, measured with its own font, is wider than the label.
		if (c instanceof Label && c.getFontMetrics(c.getFont()).stringWidth(((Label) c).getText()) > c.getWidth())
			return false;
		// A TextArea fails unless it has no horizontal scrollbar, since only then does its text
		// wrap.
		if (c instanceof TextArea && ((TextArea) c).getScrollbarVisibility() != TextArea.SCROLLBARS_VERTICAL_ONLY
				&& ((TextArea) c).getScrollbarVisibility() != TextArea.SCROLLBARS_NONE)
			return false;
		// Non-containers have no children, so the recursion stops at leaves.
		Component[] f = c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (int i = 0; i < f.length; i++)
			if (!intero(f[i]))
				return false;
		return true;
	}

	/** Senza UTENTE.KS l'ambiente di sicurezza manca. */
	@Test(timeout = 30000)
	public void ambienteMancante() throws Exception {
		String[] files = { ricevuta("abc_00001.rcc", "16031512345678901", 1) };
		// Deleted after ricevuta has built the file, which needs only the certificate in memory.
		new File(root, "sicurezza/UTENTE.KS").delete();
		Dialoghi.password(avvia(files), "password1");
		Dialoghi.attendiTesto("l'ambiente di sicurezza dell'utente.");
	}
}

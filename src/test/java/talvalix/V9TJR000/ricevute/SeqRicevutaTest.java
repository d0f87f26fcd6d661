/*
 * Tests what SeqRicevuta does once a file is chosen, without the file chooser. scegli writes the
 * bytes into documenti/ricevute, sets through reflection the private fields show() would set, and
 * calls the private controllaFile on a worker thread. testoLibero goes through show(Vector)
 * instead. Each test then waits for the resulting window and reads what it wrote: prog/tempOutP7m,
 * prog/txtlib.txt or CQT00_T_REGISTRAZIONE.txt in the working directory.
 */
package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.awt.List;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJS000.sicurezza.FirmaDiProva;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.Schermo1;

/**
 * "Visualizza ricevute documenti" (SeqRicevuta) su un file scelto: il seguito di show() dopo il
 * selettore (i campi che show() imposta, poi controllaFile) o show(Vector).
 */
public class SeqRicevutaTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private File root;

	/** La radice sta in una cartella con un punto nel nome, come /home/mario.rossi. */
	@Before
	public void prepara() throws Exception {
		// The dot in the folder name checks that path handling does not take it for an extension.
		root = Dialoghi.radice(cartella.newFolder("mario.rossi"), true);
	}

	@After
	public void chiudi() {
		Dialoghi.ripristina();
		// This file is written in the working directory, outside the temporary folder; a leftover
		// copy would end the wait loop in cqtDocumentoEstratto at once.
		new File("CQT00_T_REGISTRAZIONE.txt").delete();
	}

	private static void campo(Object o, String nome, Object valore) throws Exception {
		// getDeclaredField throws NoSuchFieldException if the field is renamed.
		Field c = SeqRicevuta.class.getDeclaredField(nome);
		c.setAccessible(true);
		c.set(o, valore);
	}

	/** Come show() quando il selettore restituisce il file. */
	private void scegli(byte[] contenuto, String nome) throws Exception {
		final File file = new File(root, "documenti/ricevute/" + nome);
		OutputStream os = new FileOutputStream(file);
		os.write(contenuto);
		os.close();
		final SeqRicevuta s = new SeqRicevuta(new Schermo1());
		s.selezioneOperazione(1, "RI");
		campo(s, "nomeFile", file.getPath());
		campo(s, "FileName", nome);
		// FileCom drops the last 3 characters: "xyz_00005.rel.p7m" (17) gives "xyz_00005.rel."
		// (14).
		campo(s, "FileCom", nome.substring(0, nome.length() - 3));
		final Method m = SeqRicevuta.class.getDeclaredMethod("controllaFile");
		m.setAccessible(true);
		Dialoghi.avvia(new Runnable() {
			public void run() {
				try {
					m.invoke(s);
				} catch (Exception e) {
					// Reflection wraps anything controllaFile throws in InvocationTargetException;
					// rethrowing makes it fail the worker thread.
					throw new RuntimeException(e);
				}
			}
		});
	}

	private static String testo() {
		// One P and one R record, both 77016, each closed by a newline.
		return Record.p("16", "P", "77016") + "\n" + Record.r("16", "R", "77016") + "\n";
	}

	/** Un .rel.p7m firmato e' verificato e la ricevuta passa alla visualizzazione. */
	@Test(timeout = 30000)
	public void p7mVerificatoMostrato() throws Exception {
		scegli(FirmaDiProva.firma(testo().getBytes("ISO-8859-1")), "xyz_00005.rel.p7m");
		Dialoghi.attendiTesto("Seleziona le ricevute");
		// Verification leaves the signed content, unchanged, in prog/tempOutP7m.
		assertEquals(testo(), new String(Files.readAllBytes(new File(root, "prog/tempOutP7m").toPath()), "ISO-8859-1"));
	}

	/** Una ricevuta CQT00 firmata apre l'elenco dei documenti, che estrae quello scelto. */
	@Test(timeout = 30000)
	public void cqtDocumentoEstratto() throws Exception {
		// The viewer folder is created beforehand.
		new File(root, "prog/finanze/REGQUOTE/visualizzatore/xmlio").mkdirs();
		// The document is carried base64-encoded inside the XML.
		String xml = "<Ricevuta TipoDocumento=\"REGISTRAZIONE\">\n<Documento Nome=\"DATI REGISTRAZIONE\" Formato=\"TXT\">"
				+ Base64.getEncoder().encodeToString("REGISTRAZIONE N. 123\n".getBytes()) + "</Documento>\n</Ricevuta>\n";
		scegli(FirmaDiProva.firma(xml.getBytes("UTF-8")), "cqt_00004.rel.p7m");
		Window d = Dialoghi.attendiTesto("DATI REGISTRAZIONE   (formato TXT)");
		((List) Dialoghi.trova(d, List.class, null)).select(0);
		Dialoghi.premi(d, "Visualizza");
		File doc = new File("CQT00_T_REGISTRAZIONE.txt");
		// The file is written after Visualizza is pressed, so the test polls until it is
		// non-empty; the 30 s timeout bounds the loop.
		while (doc.length() == 0)
			Thread.sleep(20);
		assertEquals("REGISTRAZIONE N. 123\n", new String(Files.readAllBytes(doc.toPath()), "UTF-8"));
	}

	/** Un .rel.p7m alterato e' rifiutato. */
	@Test(timeout = 30000)
	public void p7mAlteratoRifiutato() throws Exception {
		byte[] p7m = FirmaDiProva.firma(testo().getBytes("ISO-8859-1"));
		// Changes the first byte of the name BIANCHI, written at offset 77 by Record.r, inside the
		// signed bytes, so the signature no longer matches.
		p7m[new String(p7m, "ISO-8859-1").indexOf("BIANCHI")] = 'X';
		scegli(p7m, "alt_00007.rel.p7m");
		Dialoghi.attendiTesto("La firma del file delle ricevute non e' valida.");
		// Nothing is extracted from a rejected file.
		assertTrue(!new File(root, "prog/tempOutP7m").exists());
	}

	/** Una ricevuta a testo libero (TSTLB) e' mostrata come txtlib.txt. */
	@Test(timeout = 30000)
	public void testoLibero() throws Exception {
		// The date 20160316 at offset 46 and version 01 at offset 60 become the closing " Versione
		// n. 01 del 16/03/2016" checked below.
		String p = Record.put(Record.put(Record.put(Record.p("16", "P", "TSTLB"), 46, "20160316"), 60, "01"), 17, "P");
		// A leading space, then three lines padded to 80 characters each.
		String r = " " + String.format("%-80s%-80s%-80s", "GENTILE UTENTE,", "LA COMUNICAZIONE E' STATA ACQUISITA.", "F");
		final String rel = Record.scrivi(new File(root, "documenti/ricevute"), "txt_00008.rel", new String[] { p, r });
		final SeqRicevuta s = new SeqRicevuta(new Schermo1());
		Dialoghi.avvia(new Runnable() {
			public void run() {
				Vector dati = new Vector();
				dati.addElement(rel);
				dati.addElement("RI");
				s.show(dati);
			}
		});
		Dialoghi.attendiTitolo("Visualizza/Stampa - ");
		String txt = new String(Files.readAllBytes(new File(root, "prog/txtlib.txt").toPath()), "ISO-8859-1");
		// The text opens with two blank lines before the first line of the document.
		assertTrue(txt, txt.startsWith("\n\nGENTILE UTENTE,"));
		assertTrue(txt, txt.indexOf("LA COMUNICAZIONE E' STATA ACQUISITA.") != -1);
		assertTrue(txt, txt.endsWith(" Versione n. 01 del 16/03/2016"));
	}
}

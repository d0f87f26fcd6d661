/*
 * JUnit tests that drive the Apri dialog (ApriRicevute) without a user. Each test writes files
 * under a temporary root, selects one radio choice through the dialog's private getter, and
 * invokes the private selezioneOk method on a worker thread, so the test thread can find and
 * operate the modal windows it opens through the Dialoghi helpers. Assertions check the text of
 * those windows, the items of their lists, and the listaFiles array handed to the processing
 * sequence, which is read by reflection. Before each test the root and the dialog are rebuilt, and
 * Dialoghi.ripristina runs after it.
 */
package talvalix.V9TJR000.ricevute;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJU000.utility.DAttenzione1;
import talvalix.V9TJU000.utility.DAttenzioneContinua;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DScegliCartella;
import talvalix.V9TJU000.utility.Dialoghi;
import talvalix.V9TJU000.utility.Schermo1;

/**
 * Le tre scelte di Apri (ApriRicevute su Schermo1), dal metodo del pulsante OK eseguito su un
 * thread di lavoro, su una radice temporanea (user.dir = radice/prog).
 */
public class ApriRicevuteTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private File root;
	private ApriRicevute apri;

	@Before
	public void radice() throws Exception {
		root = Dialoghi.radice(cartella.getRoot(), false);
		// The dialog needs a Frame owner, and a fresh Schermo1 gives it one.
		apri = new ApriRicevute(new Schermo1());
	}

	@After
	public void chiudi() {
		Dialoghi.ripristina();
	}

	private File file(String nome, String testo) throws Exception {
		File f = new File(root, nome);
		f.getParentFile().mkdirs();
		// Contents are written as ISO-8859-1 bytes, so the header text reaches the code byte for
		// byte.
		Files.write(f.toPath(), testo.getBytes("ISO-8859-1"));
		return f;
	}

	/** Sceglie la voce (Checkbox1 tutti, Checkbox3 singolo, Checkbox2 situazione) e preme OK. */
	private Thread ok(String voce) throws Exception {
		// The getter is private, so reflection is needed; setting the checkbox state is what
		// selects that choice.
		Method m = ApriRicevute.class.getDeclaredMethod("get" + voce);
		m.setAccessible(true);
		((Checkbox) m.invoke(apri)).setState(true);
		final Method sel = ApriRicevute.class.getDeclaredMethod("selezioneOk");
		sel.setAccessible(true);
		// Reflection failures are rethrown unchecked so the worker thread does not swallow them;
		// the returned thread lets callers join it.
		return Dialoghi.avvia(() -> {
			try {
				sel.invoke(apri);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
	}

	private static String[] listaPassata(Window seq) throws Exception {
		Field f = seq.getClass().getDeclaredField("listaFiles");
		f.setAccessible(true);
		// The array is cloned before sorting so the sequence's own order is left alone, and
		// sorting makes the comparison independent of listing order.
		String[] l = ((String[]) f.get(seq)).clone();
		Arrays.sort(l);
		return l;
	}

	/** Ricezione con due file di ricevute (e un file qualsiasi): la lista, nessuna scelta, tutti. */
	@Test(timeout = 30000)
	public void elaboraTuttiIFile() throws Exception {
		file("ricezione/uno_00001.rcc", "00000RICE3abc\nx\n");
		file("ricezione/due_00002.rcc", "00000RICE3def\n");
		// A non-.rcc file is created so the assertion shows the list holds only the receipt files.
		file("ricezione/nota.txt", "ciao\n");
		ok("Checkbox1");
		Window lista = Dialoghi.attendi("SeqSingolaRicevuta2");
		List l = (List) Dialoghi.trova(lista, List.class, null);
		String[] voci = l.getItems();
		for (int i = 0; i < voci.length; i++)
			voci[i] = voci[i].trim();
		Arrays.sort(voci);
		assertArrayEquals(new String[] { "due_00002.rcc", "uno_00001.rcc" }, voci);

		// OK with nothing selected must give the "no file" error.
		Dialoghi.premi(lista, "OK");
		String e = Dialoghi.errore();
		assertTrue(e, e.contains("alcun  file di ricevute"));

		Dialoghi.spunta(lista, "Seleziona tutti i file", true);
		assertEquals(2, l.getSelectedItems().length);
		Dialoghi.premi(lista, "OK");
		Window seq = Dialoghi.attendi(SeqElaborazioneRicevuteNew.class);
		// Expected entries are full paths: root, ricezione, separator, then the name.
		String dir = root.getPath() + File.separator + "ricezione" + File.separator;
		assertArrayEquals(new String[] { dir + "due_00002.rcc", dir + "uno_00001.rcc" }, listaPassata(seq));
	}

	/** File dei due formati scelti insieme: il vecchio formato va alla sua sequenza, da solo. */
	@Test(timeout = 30000)
	public void formatiDiversiOgnunoAllaSuaSequenza() throws Exception {
		file("ricezione/iscrizio.att", "");
		// Header RICE1 marks the old format and RICE3 the new one; only the RICE1 file must reach
		// SeqElaborazioneRicevute.
		File vecchio = file("ricezione/vec_00001.rcc", "00000RICE1abc\n");
		file("ricezione/nuo_00002.rcc", "00000RICE3def\n");
		ok("Checkbox1");
		Window lista = Dialoghi.attendi("SeqSingolaRicevuta2");
		Dialoghi.spunta(lista, "Seleziona tutti i file", true);
		Dialoghi.premi(lista, "OK");
		Window seq = Dialoghi.attendi(SeqElaborazioneRicevute.class);
		assertArrayEquals(new String[] { vecchio.getPath() }, listaPassata(seq));
	}

	/** Ricezione vuota: Continua, poi la cartella scelta viene esaminata. */
	@Test(timeout = 30000)
	public void nessunFileSceltaDiUnAltraCartella() throws Exception {
		// An existing but empty ricezione folder leads to the Continua warning.
		new File(root, "ricezione").mkdir();
		file("altra/tre_00003.rcc", "00000RICE3abc\n");
		ok("Checkbox1");
		Window a = Dialoghi.attendi(DAttenzioneContinua.class);
		assertTrue(Dialoghi.testo(a), Dialoghi.testo(a).contains("non  esistono  file  di ricevute"));
		Dialoghi.premi(a, "Continua");
		Window c = Dialoghi.attendi(DScegliCartella.class);
		final TextField percorso = (TextField) Dialoghi.trova(c, TextField.class, null);
		// The text is set and an ActionEvent is sent on the event thread, the same as the user
		// pressing Enter in the field.
		EventQueue.invokeAndWait(() -> {
			percorso.setText(new File(root, "altra").getPath());
			percorso.dispatchEvent(new ActionEvent(percorso, ActionEvent.ACTION_PERFORMED, ""));
		});
		Dialoghi.premi(c, "OK");
		Window lista = Dialoghi.attendi("SeqSingolaRicevuta2");
		assertTrue(Dialoghi.testo(lista), Dialoghi.testo(lista).contains("altra" + File.separator));
		assertEquals("tre_00003.rcc", ((List) Dialoghi.trova(lista, List.class, null)).getItem(0).trim());
	}

	/** "Seleziona tutti" ne sceglie 50; 51 scelti a mano sono rifiutati. */
	@Test(timeout = 30000)
	public void piuDiCinquantaFile() throws Exception {
		// 51 files, named r_10000.rcc to r_10050.rcc.
		for (int i = 0; i < 51; i++)
			file("ricezione/r_" + (10000 + i) + ".rcc", "00000RICE3\n");
		ok("Checkbox1");
		Window lista = Dialoghi.attendi("SeqSingolaRicevuta2");
		final List l = (List) Dialoghi.trova(lista, List.class, null);
		Dialoghi.spunta(lista, "Seleziona tutti i file", true);
		assertEquals(50, l.getSelectedItems().length);
		// Index 50 is the 51st item, added to the 50 already selected.
		EventQueue.invokeAndWait(() -> l.select(50));
		Dialoghi.premi(lista, "OK");
		String e = Dialoghi.errore();
		// The double space matches the message text as it is written.
		assertTrue(e, e.contains("più di  50"));
	}

	/** Il selettore di file restituisce nome (come quello della piattaforma, cartella con separatore). */
	private void scegliFile(final String nome) throws Exception {
		// This subclass never opens a window: show only sets the directory, with a separator
		// appended, and the file name, so the code reads them as if the user had chosen.
		FileDialog fd = new FileDialog(new Frame()) {
			public void show() {
				setDirectory(getDirectory() + File.separator);
				setFile(nome);
			}
		};
		// The fake dialog replaces the one held in the private field.
		Field f = ApriRicevute.class.getDeclaredField("ivjFileDialog1");
		f.setAccessible(true);
		f.set(apri, fd);
	}

	/** Un file con un .rel gia' elaborato: prima la conferma, poi la sequenza di elaborazione. */
	@Test(timeout = 30000)
	public void elaboraIlSingoloFile() throws Exception {
		File rcc = file("ricezione/buono_00003.rcc", "00000RICE3abc\n");
		// A .rel file with the _1 suffix in documenti/ricevute counts as already processed and
		// triggers the confirmation.
		file("documenti/ricevute/buono_00003_1.rel", "x\n");
		scegliFile("buono_00003.rcc");
		ok("Checkbox3");
		Window a = Dialoghi.attendi(DAttenzioneContinua.class);
		String t = Dialoghi.testo(a);
		assertTrue(t, t.contains("Esiste già un file di ricevute elaborato") && t.contains("buono_00003_1.rel"));
		Dialoghi.premi(a, "Continua");
		Window seq = Dialoghi.attendi(SeqElaborazioneRicevuteNew.class);
		assertArrayEquals(new String[] { rcc.getPath() }, listaPassata(seq));
	}

	/** File vuoto, testata FTF00 e ELEN*: ognuno il suo messaggio. */
	@Test(timeout = 30000)
	public void singoloFileRifiutato() throws Exception {
		file("ricezione/vuoto.rcc", "");
		file("ricezione/ftf.rcc", "00000FTF00abc\n");
		file("ricezione/elen.rcc", "00000ELEN1abc\n");
		String[][] casi = { { "vuoto.rcc", "oppure risulta vuoto." }, { "ftf.rcc", "\"Compenso agli intermediari\"." },
				{ "elen.rcc", "\"Annullamento dichiarazioni da file\"." } };
		for (int i = 0; i < casi.length; i++) {
			scegliFile(casi[i][0]);
			Thread t = ok("Checkbox3");
			String e = Dialoghi.errore();
			assertTrue(e, e.contains(casi[i][1]));
			// The worker must end after each error; otherwise the next case would run while the
			// previous one is still open.
			t.join(10000);
			assertFalse(t.isAlive());
		}
	}

	/** Due .rel elaborati: data, tipo e nome nel visualizzatore; la cartella vuota lo dice. */
	@Test(timeout = 30000)
	public void situazioneDeiFileElaborati() throws Exception {
		// The type code follows this fixed 27-character prefix, so ABC16 and XYZ15 are what the
		// viewer must show.
		String p = "                 P         ";
		file("documenti/ricevute/uno_00001_1.rel", p + "ABC16 resto\nriga\n")
				.setLastModified(new GregorianCalendar(2024, 2, 5, 12, 0).getTimeInMillis());
		file("documenti/ricevute/due_00002.rel", p + "XYZ15 resto\n");
		file("documenti/ricevute/nota.txt", p + "NON00\n");
		Thread t = ok("Checkbox2");
		Window g = Dialoghi.attendi(DFileGiganti.class);
		String testo = new String(Files.readAllBytes(new File("elabric").toPath()), "ISO-8859-1");
		assertTrue(testo, testo.matches("(?s).*\n +05/03/2024 +ABC16 +uno_00001_1\\.rel\n.*"));
		assertTrue(testo, testo.matches("(?s).*\n +\\d\\d/\\d\\d/\\d{4} +XYZ15 +due_00002\\.rel\n.*"));
		assertTrue(testo, testo.contains("risultano 2  file di ricevute elaborati."));
		Dialoghi.premi(g, "Chiudi");
		t.join(10000);
		assertFalse(new File("elabric").exists());

		// With both .rel files gone only nota.txt is left, which does not count, so the no-files
		// warning must appear.
		new File(root, "documenti/ricevute/uno_00001_1.rel").delete();
		new File(root, "documenti/ricevute/due_00002.rel").delete();
		ok("Checkbox2");
		Window a = Dialoghi.attendi(DAttenzione1.class);
		assertTrue(Dialoghi.testo(a), Dialoghi.testo(a).contains("Non esistono file di ricevute elaborate"));
	}
}

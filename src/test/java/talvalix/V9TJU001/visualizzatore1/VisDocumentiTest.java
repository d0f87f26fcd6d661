/*
 * Builds fixed-width supply files in a temporary folder and drives VisDocumenti through
 * reflection. It calls the private methods setNomeFileDoc, initVis and costruisciLista and reads
 * the fields riga, rigaPos, sezioniTotali and sezioneCorrente. The tests check the document list,
 * how a long list splits into sections, and what DocViewer writes for one chosen document. apri
 * must run before chiama or campo, because both act on vd. chiudi disposes the window after each
 * test.
 */
package talvalix.V9TJU001.visualizzatore1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import talvalix.V9TJU000.utility.ReadXMLFileSAX;

/**
 * Lista e documento scelto come li prepara VisDocumenti (initVis, avvio, costruisciLista) con
 * prog/codaut.txt e prog/spec16.tpl; le finestre modali non vengono aperte.
 */
public class VisDocumentiTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Null when a test fails before apri, which is why chiudi checks it.
	 */
	private VisDocumenti vd;

	@After
	public void chiudi() {
		if (vd != null)
			vd.dispose();
	}

	/** Fornitura di n documenti di codice cod: A, per documento B e 1-2 C, Z; righe di 100. */
	private File fornitura(String nome, String cod, int n, String fineRiga) throws Exception {
		// Each record is padded to 100 characters by rec. A is the header with the code. B holds a
		// 16-character identifier, a 40-character name and a date. C holds detail lines. Z closes
		// the file with the code and the count as 9 digits.
		StringBuffer s = new StringBuffer(rec("A              " + cod) + fineRiga);
		for (int i = 1; i <= n; i++) {
			String cf = "CFDOC" + String.format("%011d", i);
			s.append(rec("B" + cf + String.format("%-40s", "DENOMINAZIONE " + i) + "20160322") + fineRiga);
			// i % 2 sets the number of C records: odd documents get two, even ones one. Document 2
			// therefore has only "riga 1".
			for (int j = 0; j <= i % 2; j++)
				s.append(rec("C" + cf + "dettaglio " + i + " riga " + (j + 1)) + fineRiga);
		}
		s.append(rec("Z              " + cod + String.format("%09d", n)) + fineRiga);
		File f = cartella.newFile(nome);
		Files.write(f.toPath(), s.toString().getBytes("ISO-8859-1"));
		return f;
	}

	private static String rec(String s) {
		return String.format("%-100s", s);
	}

	private Object chiama(String metodo, Class tipo, Object arg) throws Exception {
		// A null tipo looks up the method with no parameters, and invoke is then called without an
		// argument.
		Method m = (tipo == null) ? VisDocumenti.class.getDeclaredMethod(metodo) : VisDocumenti.class.getDeclaredMethod(metodo, tipo);
		m.setAccessible(true);
		return (tipo == null) ? m.invoke(vd) : m.invoke(vd, arg);
	}

	private Object campo(String nome) throws Exception {
		Field f = VisDocumenti.class.getDeclaredField(nome);
		f.setAccessible(true);
		return f.get(vd);
	}

	private void apri(File f) throws Exception {
		vd = new VisDocumenti(new Frame());
		chiama("setNomeFileDoc", String.class, f.getPath());
	}

	/** Tre documenti (righe LF): la lista li mostra e il documento scelto e' scritto per intero. */
	@Test
	public void treDocumentiListaEDocumentoScelto() throws Exception {
		File f = fornitura("tre.txt", "DOC16", 3, "\n");
		apri(f);
		assertEquals(0, chiama("initVis", null, null));
		vd.avvio();
		// riga[0] is the header entry and riga[1..3] are documents 1 to 3. riga[4] is empty, so
		// the trailer does not show as a document.
		String[] riga = (String[]) campo("riga");
		long[] rigaPos = (long[]) campo("rigaPos");
		assertEquals(" Record di testa (DOC16)", riga[0]);
		assertTrue(riga[2], riga[2].startsWith(" CFDOC00000000002 DENOMINAZIONE 2 "));
		assertEquals("", riga[4]);
		File stampa = new File(cartella.getRoot(), "docsel");
		// rigaPos[2] is the file position of document 2's entry, and DocViewer formats only that
		// document. Document 3 is absent, and "riga 2" is absent because document 2 has a single C
		// record.
		assertEquals(0, new DocViewer(f.getPath(), stampa.getPath(), "DOC16", "16").formatDocument(rigaPos[2]));
		String testo = new String(Files.readAllBytes(stampa.toPath()), "ISO-8859-1");
		assertTrue(testo, testo.startsWith(String.format("%-40s B\n", " Tipo record")));
		assertTrue(testo, testo.indexOf("DENOMINAZIONE 2") != -1 && testo.indexOf("dettaglio 2 riga 1") != -1);
		assertTrue(testo, testo.indexOf("DENOMINAZIONE 3") == -1 && testo.indexOf("riga 2") == -1);
	}

	/** 250 documenti (righe CRLF): tre sezioni, la seconda comincia dal documento 100. */
	@Test
	public void piuDiCentoDocumentiInSezioni() throws Exception {
		apri(fornitura("molti.txt", "DOC16", 250, "\r\n"));
		assertEquals(0, chiama("initVis", null, null));
		vd.avvio();
		// With 250 CRLF documents the list splits into 3 sections. Section 2 starts at document
		// 100 and its 100th entry is document 199.
		assertEquals(3, campo("sezioniTotali"));
		Field sez = VisDocumenti.class.getDeclaredField("sezioneCorrente");
		sez.setAccessible(true);
		// The current-section field is set to 2 as well as passed to costruisciLista, so both
		// agree on which section is being built.
		sez.setInt(vd, 2);
		chiama("costruisciLista", int.class, Integer.valueOf(2));
		String[] riga = (String[]) campo("riga");
		assertTrue(riga[0], riga[0].startsWith(" CFDOC00000000100 DENOMINAZIONE 100"));
		assertTrue(riga[99], riga[99].startsWith(" CFDOC00000000199 DENOMINAZIONE 199"));
	}

	/** Un file XML va al browser; una scelta annullata non e' XML; un codice fuori da codaut.txt e' rifiutato. */
	@Test
	public void xmlECodiceSconosciuto() throws Exception {
		File xml = cartella.newFile("doc.txt");
		Files.write(xml.toPath(), "<?xml version=\"1.0\"?>\n<fornitura/>\n".getBytes("UTF-8"));
		ReadXMLFileSAX r = new ReadXMLFileSAX(xml.getPath());
		assertTrue(r.isXML() && r.absoluteXML());
		// "nullnull" is what joining a null directory and a null file name gives when a file
		// choice is cancelled; it must not count as XML.
		assertFalse(new ReadXMLFileSAX("nullnull").isXML());
		apri(fornitura("ignoto.txt", "XYZ16", 2, "\n"));
		assertFalse(new ReadXMLFileSAX(((String) campo("nomeFileDoc"))).isXML());
		// XYZ16 is not an accepted supply code, so initVis returns -1 instead of 0.
		assertEquals(-1, chiama("initVis", null, null));
	}
}

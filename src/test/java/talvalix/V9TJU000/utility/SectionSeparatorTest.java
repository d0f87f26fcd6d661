/*
 * Runs SectionSeparator on a temporary file with a front page, a part with 50 lines and one ~S
 * section of 21 lines. The test checks that the whole section moves after the page break and that
 * the part's subtitle comes first on the new page, in both PDF and non-PDF formats.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SectionSeparatorTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	/**
	 * Frontespizio, "@#", poi 50 righe e una sezione ~S di 21 righe: la sezione non entra nelle
	 * 13 righe rimaste, passa intera alla pagina 2 che comincia con il sottotitolo della parte.
	 */
	@Test
	public void sezioneInteraESottotitoloSullePagineSeguenti() throws Exception {
		StringBuffer sb = new StringBuffer("frontespizio\n@#\n");
		for (int i = 1; i <= 50; i++)
			sb.append("riga ").append(i).append("\n");
		// The "~S" prefix is removed in the output: the section's first printed line is "titolo
		// sezione". The closing "~S" adds no line of its own.
		sb.append("~Stitolo sezione\n");
		for (int i = 1; i <= 20; i++)
			sb.append("sezione ").append(i).append("\n");
		sb.append("~S");
		File f = cartella.newFile("ftstam");
		FileWriter w = new FileWriter(f);
		w.write(sb.toString());
		w.close();
		// Both vectors hold one entry per part. The second subtitle, "TESTATA (segue)", is the one
		// expected right after the break, and its trailing newline becomes its own line.
		Vector da = new Vector();
		da.addElement(Integer.valueOf(2));
		da.addElement(Integer.valueOf(2));
		Vector sotto = new Vector();
		sotto.addElement(null);
		sotto.addElement("TESTATA (segue)\n");

		SectionSeparator ss = new SectionSeparator(f.getPath(), da, sotto, false);
		ss.setFormatoPDF(true);
		String[] r = ss.exec().split("\n");
		// 75 lines in all: front page and "@#", the 50 lines, then the break marker and the
		// subtitle, then the 21 section lines.
		assertEquals(2 + 50 + 2 + 21, r.length);
		assertEquals("riga 50", r[51]);
		assertEquals("@#", r[52]);
		assertEquals("TESTATA (segue)", r[53]);
		assertEquals("titolo sezione", r[54]);

		ss.setFormatoPDF(false);
		// Without PDF format, the break at the same position, index 52, is a form feed and not
		// "@#".
		assertEquals("\f", ss.exec().split("\n")[52]);
	}
}

package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

/**
 * Impaginazione dei testi di ricevute (marcatori, sottotitoli ripetuti) e stampa di un intervallo.
 */
public class PagineTestoTest {

	private static PagineTesto pagine(String testo, Vector vPage, Vector vHeader, boolean printPage) throws Exception {
		return new PagineTesto(new StringReader(testo), vPage, vHeader, null, printPage, false);
	}

	@Test
	public void pagineDaiMarcatori() throws Exception {
		PagineTesto p = pagine("@CF@ABCDEF00A00Z000X\n~Sprima\n~2grassetto~1\nfine@#seconda\n@&\nterza\n\fquarta\n", null, null, false);
		assertEquals(4, p.getNumeroPagine());
		assertEquals(Arrays.asList("prima", "~2grassetto~1", "fine"), p.getPagina(1));
		assertEquals(Arrays.asList("seconda"), p.getPagina(2));
		assertEquals(Arrays.asList("terza"), p.getPagina(3));
		assertEquals(Arrays.asList("quarta"), p.getPagina(4));
	}

	@Test
	public void sottotitoloSullePagineSeguenti() throws Exception {
		StringBuffer s = new StringBuffer();
		for (int i = 1; i <= 100; i++)
			s.append("riga ").append(i).append('\n');
		PagineTesto p = pagine(s.toString(), new Vector(Arrays.asList(2)), new Vector(Arrays.asList("SOTTOTITOLO")), true);
		assertEquals(2, p.getNumeroPagine());
		assertEquals(PagineTesto.RIGHE_PAGINA, p.getPagina(1).size());
		assertEquals("riga 66", p.getPagina(1).lastElement());
		assertTrue((String) p.getPagina(2).elementAt(1), ((String) p.getPagina(2).elementAt(1)).contains("- 2 -"));
		assertEquals(Arrays.asList("SOTTOTITOLO", "riga 67"), p.getPagina(2).subList(3, 5));
	}

	private static int[] immagine(PagineTesto p, int pagina, PageFormat pf) {
		BufferedImage b = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		PagineTesto.disegna(b.getGraphics(), p.getPagina(pagina), (int) pf.getImageableX(), (int) pf.getImageableY(),
				Math.max(8, (int) (pf.getImageableHeight() / PagineTesto.RIGHE_PAGINA)), new Font("Monospaced", Font.PLAIN, 8));
		return ((DataBufferInt) b.getRaster().getDataBuffer()).getData();
	}

	/** Stampa dalla pagina 2 alla 3: il primo foglio e' la pagina 2, il terzo non c'e'. */
	@Test
	public void stampaDiUnIntervallo() throws Exception {
		PagineTesto p = pagine("uno\n@#\ndue\n@#\ntre\n", null, null, true);
		Field prima = PagineTesto.class.getDeclaredField("primaStampa");
		prima.setAccessible(true);
		prima.setInt(p, 1);
		PageFormat pf = new PageFormat();
		BufferedImage foglio = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		assertEquals(Printable.PAGE_EXISTS, p.print(foglio.getGraphics(), pf, 0));
		int[] stampato = ((DataBufferInt) foglio.getRaster().getDataBuffer()).getData();
		assertTrue(Arrays.equals(immagine(p, 2, pf), stampato));
		assertFalse(Arrays.equals(immagine(p, 1, pf), stampato));
		assertEquals(Printable.NO_SUCH_PAGE, p.print(foglio.getGraphics(), pf, 2));
	}
}

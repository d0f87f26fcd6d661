package talvalix.V9TJU000.utility;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Vector;

/**
 * Divide in pagine i testi di ricevute ed elenchi e le disegna: lo stesso codice serve alla
 * visualizzazione (DFileGiganti) e alla stampa (DStampaParziale, FVisual), cosi' i numeri di
 * pagina coincidono.
 * Marcatori del testo: "~2"/"~1" grassetto si'/no; "~S" inizio sezione (tolto); "@#", "@*" e
 * "\f" salto pagina; "@&" salto pagina e passaggio al sottotitolo successivo; le righe
 * "@CF@&lt;codice fiscale&gt;" non si mostrano.
 * Ogni pagina ha al piu' RIGHE_PAGINA righe, compresi il numero di pagina (printPage) e le righe
 * non vuote di printHeader (printLine). Quando la pagina si riempie, la successiva ripete il sottotitolo
 * della sezione corrente VHeader[k] se e' almeno la pagina VPage[k] della sezione.
 */
final class PagineTesto implements Printable {

	static final int RIGHE_PAGINA = 69;

	private static final String[] MARCATORI = { "@#", "@*", "@&", "\f" };

	private Vector vPage;
	private Vector vHeader;
	private Vector printHeader;
	private boolean printPage;
	private boolean printLine;

	/* Vector di pagine, ognuna un Vector di righe (con i marcatori ~2/~1) */
	private Vector pagine = new Vector();
	private Vector pagina = null;
	private int sezione = 0;
	private int paginaSezione = 0;
	private int primaStampa = 0;

	PagineTesto(Reader testo, Vector vPage, Vector vHeader, Vector printHeader, boolean printPage, boolean printLine)
			throws IOException {
		this.vPage = vPage;
		this.vHeader = vHeader;
		this.printHeader = printHeader;
		this.printPage = printPage;
		this.printLine = printLine;
		BufferedReader in = new BufferedReader(testo);
		try {
			String riga;
			while ((riga = in.readLine()) != null)
				aggiungiRiga(riga);
		} finally {
			in.close();
		}
		chiudiPagina();
		if (pagine.isEmpty())
			pagine.addElement(new Vector());
	}

	static PagineTesto leggi(String nomeFile, Vector vPage, Vector vHeader, Vector printHeader, boolean printPage,
			boolean printLine) throws IOException {
		return new PagineTesto(new FileReader(nomeFile), vPage, vHeader, printHeader, printPage, printLine);
	}

	int getNumeroPagine() {
		return pagine.size();
	}

	/**
	 * Righe della pagina n (da 1).
	 */
	Vector getPagina(int n) {
		return (Vector) pagine.elementAt(n - 1);
	}

	private void aggiungiRiga(String riga) {
		if (riga.trim().startsWith("@CF@"))
			return;
		int p;
		while ((p = riga.indexOf("~S")) != -1)
			riga = riga.substring(0, p) + riga.substring(p + 2);
		while (true) {
			String marcatore = null;
			p = -1;
			for (int i = 0; i < MARCATORI.length; i++) {
				int q = riga.indexOf(MARCATORI[i]);
				if (q != -1 && (p == -1 || q < p)) {
					p = q;
					marcatore = MARCATORI[i];
				}
			}
			if (p == -1)
				break;
			// il testo prima del marcatore chiude la pagina, quello dopo apre la successiva
			if (riga.substring(0, p).trim().length() > 0)
				aggiungiCorpo(riga.substring(0, p));
			chiudiPagina();
			if (marcatore.equals("@&")) {
				sezione++;
				paginaSezione = 0;
			}
			riga = riga.substring(p + marcatore.length());
			if (riga.trim().length() == 0)
				return;
		}
		aggiungiCorpo(riga);
	}

	private void aggiungiCorpo(String riga) {
		boolean piena = pagina != null && pagina.size() >= RIGHE_PAGINA;
		if (piena)
			chiudiPagina();
		if (pagina == null)
			apriPagina(piena);
		pagina.addElement(riga);
	}

	private void apriPagina(boolean continua) {
		pagina = new Vector();
		paginaSezione++;
		if (printPage) {
			pagina.addElement(" ");
			pagina.addElement("                                                   ~2- " + (pagine.size() + 1) + " -~1");
			pagina.addElement(" ");
		}
		if (printLine && printHeader != null) {
			for (int i = 0; i < printHeader.size(); i++)
				if (printHeader.elementAt(i) != null && ((String) printHeader.elementAt(i)).trim().length() > 0)
					pagina.addElement("~2" + printHeader.elementAt(i) + "~1");
		}
		if (continua && vHeader != null && vPage != null && sezione < vHeader.size() && sezione < vPage.size()
				&& vHeader.elementAt(sezione) != null && vPage.elementAt(sezione) != null
				&& paginaSezione >= ((Number) vPage.elementAt(sezione)).intValue()) {
			String[] h = ((String) vHeader.elementAt(sezione)).split("\n");
			for (int i = 0; i < h.length; i++)
				pagina.addElement(h[i]);
		}
	}

	private void chiudiPagina() {
		if (pagina != null)
			pagine.addElement(pagina);
		pagina = null;
	}

	/**
	 * Disegna le righe con il carattere font (a spaziatura fissa) dalla posizione x,y, una
	 * ogni passo pixel; il testo tra "~2" e "~1" va in grassetto, anche su piu' righe.
	 */
	static void disegna(Graphics g, Vector righe, int x, int y, int passo, Font font) {
		Font grassetto = font.deriveFont(Font.BOLD);
		FontMetrics fm = g.getFontMetrics(font);
		int larghezza = fm.charWidth('M');
		boolean bold = false;
		for (int i = 0; i < righe.size(); i++) {
			String r = (String) righe.elementAt(i);
			int base = y + i * passo + fm.getAscent();
			int colonna = 0;
			int da = 0;
			while (da <= r.length()) {
				int a2 = r.indexOf("~2", da);
				int a1 = r.indexOf("~1", da);
				int fine = a2 == -1 ? a1 : (a1 == -1 ? a2 : Math.min(a1, a2));
				String pezzo = r.substring(da, fine == -1 ? r.length() : fine);
				if (pezzo.length() > 0) {
					g.setFont(bold ? grassetto : font);
					g.drawString(pezzo, x + colonna * larghezza, base);
					colonna += pezzo.length();
				}
				if (fine == -1)
					break;
				bold = fine == a2;
				da = fine + 2;
			}
		}
	}

	/**
	 * Righe senza marcatori ~2/~1: serve per la larghezza della pagina a video.
	 */
	static int lunghezza(String riga) {
		return riga.replace("~2", "").replace("~1", "").length();
	}

	/**
	 * Stampa le pagine da..a (numerate da 1) con la stampante scelta dall'utente.
	 * @return 1 stampato, 0 stampa annullata dall'utente, -1 nessuna stampante o errore
	 */
	int stampa(int da, int a, String titolo) {
		try {
			PrinterJob job = PrinterJob.getPrinterJob();
			if (job.getPrintService() == null)
				return -1;
			job.setJobName(titolo == null ? "Stampa" : titolo);
			if (!job.printDialog())
				return 0;
			PageFormat pf = job.defaultPage();
			Paper carta = pf.getPaper();
			carta.setImageableArea(36, 36, carta.getWidth() - 72, carta.getHeight() - 72);
			pf.setPaper(carta);
			primaStampa = da - 1;
			Book libro = new Book();
			libro.append(this, pf, a - da + 1);
			job.setPageable(libro);
			job.print();
			return 1;
		} catch (Throwable e) {
			LogError.getLogError().debug("Errore di stampa: " + e);
			return -1;
		}
	}

	/**
	 * Disegna la pagina primaStampa + indice in carattere Courier 8 su 69 righe.
	 */
	public int print(Graphics g, PageFormat pf, int indice) {
		int n = primaStampa + indice;
		if (n >= pagine.size())
			return NO_SUCH_PAGE;
		int passo = Math.max(8, (int) (pf.getImageableHeight() / RIGHE_PAGINA));
		disegna(g, (Vector) pagine.elementAt(n), (int) pf.getImageableX(), (int) pf.getImageableY(), passo,
				new Font("Monospaced", Font.PLAIN, 8));
		return PAGE_EXISTS;
	}
}

/*
 * Pages through a text file in a modal dialog and can send it to printing. show() reads and splits
 * the file via PagineTesto.leggi, using the subheader and print parameters set beforehand, then
 * vaiPagina(1) lays out the first page. The navigation buttons and the page field all lead to
 * vaiPagina, which updates paginaCorrente, the field the canvas paints from. Printing hands the
 * already read PagineTesto to a lazily built DStampaParziale, so the file is not read twice. The
 * setters must be called before show(), and getRitorno is meaningful once show() has returned.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Visualizzatore di file di testo anche grandi (ricevute, elenchi, esiti): una pagina alla
 * volta, con i marcatori di impaginazione e grassetto (vedi PagineTesto), la scelta della
 * pagina e la stampa tramite DStampaParziale.
 * getRitorno(): 2 "Indietro", 3 finestra chiusa o "Chiudi".
 */
public class DFileGiganti extends Dialog implements ActionListener {
	/**
	 * Monospaced, so every character has the same width; vaiPagina relies on this when it sizes
	 * the sheet from character counts.
	 */
	private static final Font CARATTERE = new Font("Monospaced", Font.PLAIN, 12);
	/**
	 * Pixel gap on each side of the page, counted twice in both the width and the height of the
	 * sheet.
	 */
	private static final int MARGINE = 10;

	private Button ivjBPrima = null;
	private Button ivjBPrec = null;
	private Button ivjBSucc = null;
	private Button ivjBUltima = null;
	private TextField ivjTFPagina = null;
	private Label ivjLabelTotale = null;
	private Button ivjBStampa = null;
	private Button ivjBIndietro = null;
	private Button ivjBChiudi = null;
	private Button ivjBHelp = null;
	private Panel ivjPanelPagine = null;
	private Panel ivjPanelPulsanti = null;
	private ScrollPane ivjScrollPane1 = null;
	private Canvas ivjFoglio = null;
	private DStampaParziale ivjDStampaParziale1 = null;

	private String nomeFile = "";
	private String funzione = "";
	private String applicazione = "";
	private String fieldHelp = null;
	private Vector vPage = null;
	private Vector vHeader = null;
	private Vector printHeader = null;
	private boolean printPage = false;
	private boolean printLine = false;
	private PagineTesto pagine = null;
	/**
	 * 1-based page index shared by vaiPagina, the canvas paint and the previous/next buttons.
	 */
	private int paginaCorrente = 1;
	/**
	 * Starts at 3 and is reset to 3 by each show(), so closing the window without a button reports
	 * 3.
	 */
	private int ritorno = 3;

	public DFileGiganti(Frame parent) {
		super(parent);
		initialize();
	}

	/**
	 * The sources are distinct, so one branch at most matches per event. Previous and next may
	 * pass 0 or total+1 and rely on vaiPagina to clamp them.
	 */
	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		if (s == getBPrima())
			connEtoC1(1);
		if (s == getBPrec())
			connEtoC1(paginaCorrente - 1);
		if (s == getBSucc())
			connEtoC1(paginaCorrente + 1);
		if (s == getBUltima())
			connEtoC1(pagine.getNumeroPagine());
		// Enter in the page field jumps to that page. Text that is not a number, say "abc",
		// re-shows the current page, which also rewrites the field with the current page number.
		if (s == getTFPagina()) {
			try {
				connEtoC1(Integer.parseInt(getTFPagina().getText().trim()));
			} catch (NumberFormatException exc) {
				connEtoC1(paginaCorrente);
			}
		}
		if (s == getBStampa())
			connEtoC2();
		if (s == getBIndietro())
			connEtoC3(2);
		if (s == getBChiudi())
			connEtoC3(3);
		if (s == getBHelp())
			connEtoC4();
	}

	private void connEtoC1(int n) {
		try {
			this.vaiPagina(n);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
			this.stampa();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The code is stored before dispose(), so getRitorno already holds it when the modal show()
	 * returns to the caller.
	 */
	private void connEtoC3(int valore) {
		try {
			ritorno = valore;
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4() {
		try {
			UtilFinestre.aiuto((Frame) getParent(), fieldHelp);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private Button getBChiudi() {
		if (ivjBChiudi == null)
			ivjBChiudi = nuovoPulsante("BChiudi", "Chiudi");
		return ivjBChiudi;
	}

	private Button getBHelp() {
		if (ivjBHelp == null)
			ivjBHelp = nuovoPulsante("BHelp", " ? ");
		return ivjBHelp;
	}

	private Button getBIndietro() {
		if (ivjBIndietro == null)
			ivjBIndietro = nuovoPulsante("BIndietro", "Indietro");
		return ivjBIndietro;
	}

	private Button getBPrec() {
		if (ivjBPrec == null)
			ivjBPrec = nuovoPulsante("BPrec", " < ");
		return ivjBPrec;
	}

	private Button getBPrima() {
		if (ivjBPrima == null)
			ivjBPrima = nuovoPulsante("BPrima", " << ");
		return ivjBPrima;
	}

	private Button getBStampa() {
		if (ivjBStampa == null)
			ivjBStampa = nuovoPulsante("BStampa", "Stampa");
		return ivjBStampa;
	}

	private Button getBSucc() {
		if (ivjBSucc == null)
			ivjBSucc = nuovoPulsante("BSucc", " > ");
		return ivjBSucc;
	}

	private Button getBUltima() {
		if (ivjBUltima == null)
			ivjBUltima = nuovoPulsante("BUltima", " >> ");
		return ivjBUltima;
	}

	/**
	 * Built once on the first print and reused for later prints. Its parent is this dialog's
	 * parent frame, not this dialog.
	 */
	private DStampaParziale getDStampaParziale1() {
		if (ivjDStampaParziale1 == null) {
			ivjDStampaParziale1 = new DStampaParziale((Frame) getParent());
			ivjDStampaParziale1.setName("DStampaParziale1");
		}
		return ivjDStampaParziale1;
	}

	/**
	 * La pagina corrente, disegnata con i grassetti.
	 */
	private Canvas getFoglio() {
		if (ivjFoglio == null) {
			// The anonymous canvas paints from the pagine and paginaCorrente fields at each
			// repaint, so it draws nothing until show() has read the file.
			ivjFoglio = new Canvas() {
				public void paint(Graphics g) {
					if (pagine != null)
						PagineTesto.disegna(g, pagine.getPagina(paginaCorrente), MARGINE, MARGINE, passo(), CARATTERE);
				}
			};
			ivjFoglio.setName("Foglio");
			ivjFoglio.setBackground(Color.white);
			ivjFoglio.setForeground(Color.black);
		}
		return ivjFoglio;
	}

	private Label getLabelTotale() {
		if (ivjLabelTotale == null) {
			ivjLabelTotale = new Label("di 1     ");
			ivjLabelTotale.setName("LabelTotale");
			ivjLabelTotale.setFont(new Font("dialog", Font.PLAIN, 14));
		}
		return ivjLabelTotale;
	}

	private Panel getPanelPagine() {
		if (ivjPanelPagine == null) {
			ivjPanelPagine = new Panel(new FlowLayout());
			ivjPanelPagine.setName("PanelPagine");
			ivjPanelPagine.add(getBPrima());
			ivjPanelPagine.add(getBPrec());
			Label l = new Label("Pagina");
			l.setFont(new Font("dialog", Font.PLAIN, 14));
			ivjPanelPagine.add(l);
			ivjPanelPagine.add(getTFPagina());
			ivjPanelPagine.add(getLabelTotale());
			ivjPanelPagine.add(getBSucc());
			ivjPanelPagine.add(getBUltima());
		}
		return ivjPanelPagine;
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBStampa());
			ivjPanelPulsanti.add(getBIndietro());
			ivjPanelPulsanti.add(getBChiudi());
			ivjPanelPulsanti.add(getBHelp());
		}
		return ivjPanelPulsanti;
	}

	public int getRitorno() {
		return ritorno;
	}

	private ScrollPane getScrollPane1() {
		if (ivjScrollPane1 == null) {
			// Scroll bars appear only when the sheet's preferred size, set in vaiPagina, exceeds
			// the visible area.
			ivjScrollPane1 = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
			ivjScrollPane1.setName("ScrollPane1");
			ivjScrollPane1.add(getFoglio());
		}
		return ivjScrollPane1;
	}

	private TextField getTFPagina() {
		if (ivjTFPagina == null) {
			// Five columns wide and starting at "1"; vaiPagina rewrites it at every page change.
			ivjTFPagina = new TextField("1", 5);
			ivjTFPagina.setName("TFPagina");
		}
		return ivjTFPagina;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DFileGiganti");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Visualizza");
		setSize(750, 500);
		add(getPanelPagine(), "North");
		add(getScrollPane1(), "Center");
		add(getPanelPulsanti(), "South");
		getBPrima().addActionListener(this);
		getBPrec().addActionListener(this);
		getBSucc().addActionListener(this);
		getBUltima().addActionListener(this);
		getTFPagina().addActionListener(this);
		getBStampa().addActionListener(this);
		getBIndietro().addActionListener(this);
		getBChiudi().addActionListener(this);
		getBHelp().addActionListener(this);
		// The close box ends the dialog like Chiudi, returning 3.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC3(3);
			}
		});
	}

	private Button nuovoPulsante(String nome, String testo) {
		Button b = new Button(testo);
		b.setName(nome);
		b.setFont(new Font("dialog", Font.BOLD, 12));
		return b;
	}

	/**
	 * Line height in pixels for CARATTERE, used both to space the lines when painting and to
	 * compute the sheet height.
	 */
	private int passo() {
		return getFoglio().getFontMetrics(CARATTERE).getHeight();
	}

	/**
	 * Nome dell'applicazione chiamante (non cambia la visualizzazione).
	 */
	public void setApplicazione(String a) {
		applicazione = a;
	}

	/**
	 * "rdo", "rfi" o "ele": la funzione chiamante, passata alla stampa.
	 */
	public void setFunzione(String f) {
		funzione = f;
	}

	public void setHelp(String help) {
		fieldHelp = help;
	}

	public void setNomeFile(String nome) {
		nomeFile = nome;
	}

	/**
	 * Parametri di stampa: righe di testata (stampate se printLine) e numero di pagina.
	 */
	public void setPrintPar(Vector VPrintHeader, boolean printPage, boolean printLine) {
		this.printHeader = VPrintHeader;
		this.printPage = printPage;
		this.printLine = printLine;
	}

	/**
	 * Sottotitoli delle sezioni (VHeader) e pagina della sezione da cui si ripetono (VPage).
	 */
	public void setSubHeader(Vector VPage, Vector VHeader) {
		this.vPage = VPage;
		this.vHeader = VHeader;
	}

	/**
	 * Legge e impagina il file e mostra la prima pagina.
	 */
	public void show() {
		// Reset first so the code from a previous run does not carry over.
		ritorno = 3;
		try {
			pagine = PagineTesto.leggi(nomeFile, vPage, vHeader, printHeader, printPage, printLine);
		} catch (Throwable e) {
			// On a read failure the dialog is never shown: an error names the file, ritorno
			// becomes 2 and show() returns at once.
			UtilFinestre.errore((Frame) getParent(), "Errore", "Errore nella lettura del file", nomeFile + ".");
			ritorno = 2;
			return;
		}
		getLabelTotale().setText("di " + pagine.getNumeroPagine());
		// The help button appears only when setHelp gave a non-null topic.
		getBHelp().setVisible(fieldHelp != null);
		// Lays out page 1 before super.show(), so the first paint already has the right size.
		vaiPagina(1);
		UtilFinestre.posiziona(this);
		super.show();
	}

	private void stampa() {
		// The print dialog takes this viewer's title and the pages already read. Subheader and
		// print parameters are not passed, since DStampaParziale needs them only when it reads the
		// file itself.
		getDStampaParziale1().setTitle(getTitle());
		getDStampaParziale1().setFunzione(funzione);
		getDStampaParziale1().setPagine(pagine);
		getDStampaParziale1().show();
	}

	/**
	 * Mostra la pagina n (limitata tra la prima e l'ultima).
	 */
	private void vaiPagina(int n) {
		// Clamps to 1..total: with 12 pages, 15 gives 12 and -3 gives 1. With zero pages the
		// result is still 1.
		paginaCorrente = Math.max(1, Math.min(n, pagine.getNumeroPagine()));
		getTFPagina().setText(String.valueOf(paginaCorrente));
		Vector righe = pagine.getPagina(paginaCorrente);
		// At least 80 columns, so short pages keep a standard width. A longer line widens the
		// sheet, measured by PagineTesto.lunghezza rather than String.length.
		int colonne = 80;
		for (int i = 0; i < righe.size(); i++)
			colonne = Math.max(colonne, PagineTesto.lunghezza((String) righe.elementAt(i)));
		FontMetrics fm = getFoglio().getFontMetrics(CARATTERE);
		// Width uses the width of 'M' per column: 100 columns at 7 pixels give 700 + 20 = 720.
		// Height is the line count times passo() plus 20, so 60 lines of 15 pixels give 920.
		getFoglio().setPreferredSize(new Dimension(colonne * fm.charWidth('M') + 2 * MARGINE, righe.size() * passo() + 2 * MARGINE));
		// validate() makes the scroll pane take the new preferred size before it scrolls back to
		// the top-left corner.
		getScrollPane1().validate();
		getScrollPane1().setScrollPosition(0, 0);
		getFoglio().repaint();
		// Buttons that could not move are disabled; on page 1 of 1 all four are off.
		getBPrima().setEnabled(paginaCorrente > 1);
		getBPrec().setEnabled(paginaCorrente > 1);
		getBSucc().setEnabled(paginaCorrente < pagine.getNumeroPagine());
		getBUltima().setEnabled(paginaCorrente < pagine.getNumeroPagine());
	}
}

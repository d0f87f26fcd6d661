/*
 * Prints all pages or a chosen range of a text document from a modal dialog. show() takes the
 * pages set with setPagine, or else reads fileName through PagineTesto.leggi with the subheader
 * and print parameters. It then fills in the page count and the default range and shows the
 * dialog. Stampa validates the range and calls PagineTesto.stampa, whose outcome either keeps the
 * dialog open or closes it with the code read back by getRitorno. The setters must be called
 * before show().
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

/**
 * Stampa di un file di testo (ricevute, elenchi, documenti): tutte le pagine o un intervallo.
 * Le pagine sono quelle di DFileGiganti (PagineTesto). La stampa finisce prima che show()
 * ritorni, perche' i chiamanti cancellano subito il file.
 * getRitorno(): 1 stampato, 2 Annulla o stampa non riuscita, 3 finestra chiusa.
 */
public class DStampaParziale extends Dialog implements ActionListener {
	private Label ivjLabelPagine = null;
	private CheckboxGroup ivjCheckboxGroup1 = null;
	private Checkbox ivjCBTutte = null;
	private Checkbox ivjCBIntervallo = null;
	private TextField ivjTFDa = null;
	private TextField ivjTFA = null;
	private Button ivjBStampa = null;
	private Button ivjBAnnulla = null;
	private Panel ivjPanelCentro = null;
	private Panel ivjPanelPulsanti = null;

	private String fileName = "";
	private String funzione = "";
	private String opzioni = "";
	private Vector vPage = null;
	private Vector vHeader = null;
	private Vector printHeader = null;
	private boolean printPage = false;
	private boolean printLine = false;
	private PagineTesto pagine = null;
	/**
	 * Set by a viewer that has already read the file. When it is non-null, show() uses it and
	 * ignores fileName and the print parameters.
	 */
	private PagineTesto pagineVisualizzate = null;
	/**
	 * Reset to 3 by show(); the close box keeps 3.
	 */
	private int ritorno = 3;

	public DStampaParziale(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBStampa())
			connEtoC1();
		if (e.getSource() == getBAnnulla())
			connEtoC2(2);
	}

	/**
	 * Only forwards to UtilFinestre.centra with the same arguments.
	 */
	public void centra(Component cmp, int aX, int aY) {
		UtilFinestre.centra(cmp, aX, aY);
	}

	private void connEtoC1() {
		try {
			this.stampa();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * The code is stored before dispose(), so the caller finds it once the modal show() returns.
	 */
	private void connEtoC2(int valore) {
		try {
			ritorno = valore;
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private Button getBAnnulla() {
		if (ivjBAnnulla == null)
			ivjBAnnulla = nuovoPulsante("BAnnulla", "Annulla");
		return ivjBAnnulla;
	}

	private Button getBStampa() {
		if (ivjBStampa == null)
			ivjBStampa = nuovoPulsante("BStampa", "Stampa");
		return ivjBStampa;
	}

	private Checkbox getCBIntervallo() {
		if (ivjCBIntervallo == null) {
			// Both checkboxes share one CheckboxGroup, so they act as radio buttons and selecting
			// one clears the other.
			ivjCBIntervallo = new Checkbox("Dalla pagina", getCheckboxGroup1(), false);
			ivjCBIntervallo.setName("CBIntervallo");
			ivjCBIntervallo.setFont(new Font("dialog", Font.PLAIN, 14));
		}
		return ivjCBIntervallo;
	}

	private Checkbox getCBTutte() {
		if (ivjCBTutte == null) {
			ivjCBTutte = new Checkbox("Tutte le pagine", getCheckboxGroup1(), true);
			ivjCBTutte.setName("CBTutte");
			ivjCBTutte.setFont(new Font("dialog", Font.PLAIN, 14));
		}
		return ivjCBTutte;
	}

	private CheckboxGroup getCheckboxGroup1() {
		if (ivjCheckboxGroup1 == null)
			ivjCheckboxGroup1 = new CheckboxGroup();
		return ivjCheckboxGroup1;
	}

	private Label getLabelPagine() {
		if (ivjLabelPagine == null) {
			ivjLabelPagine = new Label();
			ivjLabelPagine.setName("LabelPagine");
			ivjLabelPagine.setFont(new Font("dialog", Font.BOLD, 14));
		}
		return ivjLabelPagine;
	}

	private Panel getPanelCentro() {
		if (ivjPanelCentro == null) {
			// Three rows: the page count, "all pages", and the range row with its two fields.
			ivjPanelCentro = new Panel(new GridLayout(3, 1));
			ivjPanelCentro.setName("PanelCentro");
			ivjPanelCentro.add(getLabelPagine());
			Panel tutte = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			tutte.add(getCBTutte());
			ivjPanelCentro.add(tutte);
			Panel riga = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			riga.add(getCBIntervallo());
			riga.add(getTFDa());
			Label alla = new Label(" alla pagina ");
			alla.setFont(new Font("dialog", Font.PLAIN, 14));
			riga.add(alla);
			riga.add(getTFA());
			ivjPanelCentro.add(riga);
		}
		return ivjPanelCentro;
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBStampa());
			ivjPanelPulsanti.add(getBAnnulla());
		}
		return ivjPanelPulsanti;
	}

	public int getRitorno() {
		return ritorno;
	}

	private TextField getTFA() {
		if (ivjTFA == null) {
			ivjTFA = new TextField(5);
			ivjTFA.setName("TFA");
		}
		return ivjTFA;
	}

	private TextField getTFDa() {
		if (ivjTFDa == null) {
			ivjTFDa = new TextField(5);
			ivjTFDa.setName("TFDa");
		}
		return ivjTFDa;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DStampaParziale");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Stampa");
		setSize(430, 220);
		add(new Label("   "), "West");
		add(getPanelCentro(), "Center");
		add(getPanelPulsanti(), "South");
		getBStampa().addActionListener(this);
		getBAnnulla().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC2(3);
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
	 * Le pagine gia' lette da DFileGiganti: show() stampa queste e non rilegge il file.
	 */
	void setPagine(PagineTesto p) {
		pagineVisualizzate = p;
	}

	public void setFileName(String nome) {
		fileName = nome;
	}

	/**
	 * "ril", "rfi", "ele" o "gig": la funzione chiamante (non cambia la stampa).
	 */
	public void setFunzione(String f) {
		funzione = f;
	}

	/**
	 * Opzioni ricevute (OP_RIC "1" o "2"): il testo da stampare ne tiene gia' conto.
	 */
	public void setOpzioni(String o) {
		opzioni = o;
	}

	/**
	 * @param VPrintHeader righe di testata stampate su ogni pagina se printLine
	 * @param printPage stampa del numero di pagina
	 */
	public void setPrintPar(Vector VPrintHeader, boolean printPage, boolean printLine) {
		this.printHeader = VPrintHeader;
		this.printPage = printPage;
		this.printLine = printLine;
	}

	/**
	 * @param VPage per ogni sezione la pagina da cui si ripete il sottotitolo (Integer)
	 * @param VHeader i sottotitoli delle sezioni (String, anche su piu' righe)
	 */
	public void setSubHeader(Vector VPage, Vector VHeader) {
		this.vPage = VPage;
		this.vHeader = VHeader;
	}

	/**
	 * Legge e impagina il file (o prende le pagine date con setPagine), poi mostra la scelta delle pagine.
	 */
	public void show() {
		ritorno = 3;
		try {
			// Pages given with setPagine take priority, and then the file is not read again.
			pagine = pagineVisualizzate != null ? pagineVisualizzate : PagineTesto.leggi(fileName, vPage, vHeader, printHeader, printPage, printLine);
		} catch (Throwable e) {
			// On failure nothing is shown: an error appears, ritorno becomes 2 and show() returns
			// at once.
			UtilFinestre.errore((Frame) getParent(), "Errore", "Errore nella lettura del file da stampare.", "");
			ritorno = 2;
			return;
		}
		int n = pagine.getNumeroPagine();
		// The wording follows the count: 1 gives "pagina", any other count gives "pagine".
		getLabelPagine().setText("Il documento e' composto da " + n + (n == 1 ? " pagina." : " pagine."));
		// Each show() restores "all pages" and the full range 1..n, whatever a previous use left
		// behind.
		getCBTutte().setState(true);
		getTFDa().setText("1");
		getTFA().setText(String.valueOf(n));
		UtilFinestre.posiziona(this);
		super.show();
	}

	private void stampa() {
		int n = pagine.getNumeroPagine();
		// The defaults cover the whole document and are used as they are when "all pages" is
		// selected.
		int da = 1;
		int a = n;
		if (getCBIntervallo().getState()) {
			try {
				da = Integer.parseInt(getTFDa().getText().trim());
				a = Integer.parseInt(getTFA().getText().trim());
			} catch (NumberFormatException e) {
				// Any non-numeric field, including an empty one, forces da to 0 so the check below
				// rejects it.
				da = 0;
			}
			// Valid only for 1 <= da <= a <= n. With 5 pages, 2..4 passes, while 4..2 and 2..7 are
			// rejected and the dialog stays open for a correction.
			if (da < 1 || a < da || a > n) {
				UtilFinestre.errore((Frame) getParent(), "Errore", "Indicare le pagine da stampare", "con numeri da 1 a " + n + ".");
				return;
			}
		}
		// The wait cursor shows while PagineTesto.stampa runs. The call is synchronous, so the
		// dialog cannot close before it returns.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int esito = pagine.stampa(da, a, getTitle());
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Outcome 0 leaves the dialog open with no message. -1 shows a printer error and closes
		// with 2, 1 closes with 1, and any other value closes with 2.
		if (esito == 0)
			return;
		if (esito == -1)
			UtilFinestre.errore((Frame) getParent(), "Errore", "La stampa non e' stata eseguita: verificare", "che sia installata una stampante.");
		connEtoC2(esito == 1 ? 1 : 2);
	}
}

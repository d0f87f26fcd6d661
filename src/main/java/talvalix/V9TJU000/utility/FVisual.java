/*
 * Shows read-only text in a modal dialog and reports how it was closed. Text comes from setTesto
 * or from setNomeFile, which reads a file line by line and passes the result to setTesto. setHelp
 * must be called before show, because show decides whether the help button appears. show resets
 * the result and blocks because the dialog is modal; the Indietro and Chiudi buttons and the
 * window's close box store a code and dispose, so the caller reads getParam once show returns.
 * Failures in the button handlers are reported through handleException in an error dialog.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.StringReader;

/**
 * Visualizzatore di un testo (setTesto) o di un file (setNomeFile), con stampa e aiuto.
 * getParam(): 2 "Indietro", 3 finestra chiusa o "Chiudi".
 */
public class FVisual extends Dialog implements ActionListener {
	private TextArea ivjTextArea1 = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBStampa = null;
	private Button ivjBIndietro = null;
	private Button ivjBChiudi = null;
	private Button ivjBHelp = null;
	private String fieldHelp = null;
	/**
	 * Result code: 2 for Indietro, 3 for Chiudi or closing the window; show sets it back to 3 each
	 * time, so a reused dialog does not keep an old choice.
	 */
	private int param = 3;

	public FVisual(Frame parent) {
		super(parent);
		initialize();
	}

	/**
	 * Identity comparison works because each getter returns the single instance that initialize
	 * registered as a listener.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBStampa())
			connEtoC1();
		if (e.getSource() == getBIndietro())
			connEtoC2(2);
		if (e.getSource() == getBChiudi())
			connEtoC2(3);
		if (e.getSource() == getBHelp())
			connEtoC3();
	}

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
	 * The code is stored before dispose so that getParam, read after the modal show returns,
	 * already holds it.
	 */
	private void connEtoC2(int valore) {
		try {
			param = valore;
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3() {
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

	private Button getBStampa() {
		if (ivjBStampa == null)
			ivjBStampa = nuovoPulsante("BStampa", "Stampa");
		return ivjBStampa;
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

	public int getParam() {
		return param;
	}

	private TextArea getTextArea1() {
		if (ivjTextArea1 == null) {
			// The font is monospaced so that column-aligned text stays aligned; the 20x80
			// preferred size does not set the window size, because initialize sets 700x500.
			ivjTextArea1 = new TextArea("", 20, 80, TextArea.SCROLLBARS_BOTH);
			ivjTextArea1.setName("TextArea1");
			ivjTextArea1.setEditable(false);
			ivjTextArea1.setBackground(Color.white);
			ivjTextArea1.setFont(new Font("Monospaced", Font.PLAIN, 12));
		}
		return ivjTextArea1;
	}

	private void handleException(Throwable exception) {
		// stampa sets the wait cursor, and an exception before it restores the cursor would leave
		// it stuck, so it is reset here.
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		UtilFinestre.errore((Frame) getParent(), "Errore", "Operazione non eseguita:", exception.toString());
	}

	private void initialize() {
		setName("FVisual");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Visualizza");
		setSize(700, 500);
		add(getTextArea1(), "Center");
		add(getPanelPulsanti(), "South");
		getBStampa().addActionListener(this);
		getBIndietro().addActionListener(this);
		getBChiudi().addActionListener(this);
		getBHelp().addActionListener(this);
		// Closing from the window frame behaves exactly like Chiudi, with result 3.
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

	public void setHelp(String help) {
		fieldHelp = help;
	}

	/**
	 * Mostra il contenuto del file; un file illeggibile lascia il testo vuoto.
	 */
	public void setNomeFile(String nome) {
		// Each line gets a "\n" appended; any failure is swallowed, and lines read before the
		// failure are still shown.
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader in = new BufferedReader(new FileReader(nome));
			String riga;
			while ((riga = in.readLine()) != null)
				sb.append(riga).append("\n");
			in.close();
		} catch (Throwable e) {
		}
		setTesto(sb.toString());
	}

	public void setTesto(String testo) {
		getTextArea1().setText(testo);
		// Moves the caret to the start so the view opens at the top of the text.
		getTextArea1().setCaretPosition(0);
	}

	public void show() {
		param = 3;
		// The button is hidden when no help page was given, so connEtoC3 is never reached with a
		// null page.
		getBHelp().setVisible(fieldHelp != null);
		UtilFinestre.posiziona(this);
		super.show();
	}

	/**
	 * Stampa tutto il testo, impaginato come in DStampaParziale.
	 */
	private void stampa() throws java.io.IOException {
		// With null vectors and both flags false, pages carry no number or header and break only
		// at markers or every 69 lines, e.g. 150 plain lines print as 69, 69 and 12.
		PagineTesto pagine = new PagineTesto(new StringReader(getTextArea1().getText()), null, null, null, false, false);
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		int esito = pagine.stampa(1, pagine.getNumeroPagine(), getTitle());
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Only -1 (no print service, or an error) is reported; 0, a print cancelled by the user,
		// shows nothing.
		if (esito == -1)
			UtilFinestre.errore((Frame) getParent(), "Errore", "La stampa non e' stata eseguita: verificare", "che sia installata una stampante.");
	}
}

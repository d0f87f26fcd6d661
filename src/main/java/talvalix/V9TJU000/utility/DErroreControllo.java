/*
 * Modal report dialog. The caller sets up to seven summary rows, the full text with setTesto, an
 * optional help key and the title type, and then calls show, which blocks. Dettagli opens the full
 * text in an FVisual window that is built on first use and kept for later clicks, while Chiudi and
 * the window close button both dispose. The help button appears only when a help value was set
 * before show.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Segnalazione su sette righe con i pulsanti "Dettagli" (mostra il rapporto completo in
 * FVisual, da dove si puo' stampare), "Chiudi" e "?".
 * setTipoErrore: 1 errore, 0 avviso (cambia il titolo).
 */
public class DErroreControllo extends Dialog implements ActionListener {
	/**
	 * Seven labels named Riga1..Riga7 are created together on first access, and the valid indexes
	 * are 0..6.
	 */
	private Label[] ivjRighe = null;
	private Panel ivjPanelRighe = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBDettagli = null;
	private Button ivjBChiudi = null;
	private Button ivjBHelp = null;
	private FVisual ivjFVisual1 = null;
	private String fieldHelp = null;
	/**
	 * Starts empty, so Dettagli without a setTesto call shows an empty report.
	 */
	private String testo = "";

	public DErroreControllo(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBDettagli())
			connEtoC1();
		if (e.getSource() == getBChiudi())
			connEtoC2();
		if (e.getSource() == getBHelp())
			connEtoC3();
	}

	private void connEtoC1() {
		try {
			this.dettagli();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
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

	/**
	 * Mostra il rapporto; "Chiudi" nel rapporto chiude anche questa finestra.
	 */
	private void dettagli() {
		// The details title copies the current title, for example "Dettagli - Attenzione" after
		// setTipoErrore(0).
		getFVisual1().setTitle("Dettagli - " + getTitle());
		getFVisual1().setTesto(testo);
		getFVisual1().setHelp(fieldHelp);
		getFVisual1().show();
		// getParam is read after FVisual.show returns. Only the value 3 closes this dialog as
		// well, and any other value leaves it open for another click.
		if (getFVisual1().getParam() == 3)
			dispose();
	}

	private Button getBChiudi() {
		if (ivjBChiudi == null)
			ivjBChiudi = nuovoPulsante("BChiudi", "Chiudi");
		return ivjBChiudi;
	}

	private Button getBDettagli() {
		if (ivjBDettagli == null)
			ivjBDettagli = nuovoPulsante("BDettagli", "Dettagli");
		return ivjBDettagli;
	}

	private Button getBHelp() {
		if (ivjBHelp == null)
			ivjBHelp = nuovoPulsante("BHelp", " ? ");
		return ivjBHelp;
	}

	private FVisual getFVisual1() {
		if (ivjFVisual1 == null) {
			ivjFVisual1 = new FVisual((Frame) getParent());
			ivjFVisual1.setName("FVisual1");
			Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
			// The report window is capped at 750 by 550 and kept 100 pixels smaller than the
			// screen in each direction. On an 800 by 600 screen it becomes 700 by 500, while on
			// 1920 by 1080 it stays 750 by 550.
			ivjFVisual1.setSize(Math.min(750, sd.width - 100), Math.min(550, sd.height - 100));
			ivjFVisual1.centra(ivjFVisual1, 0, 0);
		}
		return ivjFVisual1;
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBDettagli());
			ivjPanelPulsanti.add(getBChiudi());
			ivjPanelPulsanti.add(getBHelp());
		}
		return ivjPanelPulsanti;
	}

	private Panel getPanelRighe() {
		if (ivjPanelRighe == null) {
			// Seven fixed rows, so unused rows remain as blank space.
			ivjPanelRighe = new Panel(new GridLayout(7, 1));
			ivjPanelRighe.setName("PanelRighe");
			for (int i = 0; i < 7; i++)
				ivjPanelRighe.add(getRiga(i));
		}
		return ivjPanelRighe;
	}

	/**
	 * Riga i (da 0); la prima in grassetto.
	 */
	private Label getRiga(int i) {
		if (ivjRighe == null) {
			ivjRighe = new Label[7];
			for (int k = 0; k < 7; k++) {
				ivjRighe[k] = new Label();
				ivjRighe[k].setName("Riga" + (k + 1));
				// Only row 0 is bold, as the heading of the summary.
				ivjRighe[k].setFont(new Font("dialog", k == 0 ? Font.BOLD : Font.PLAIN, 14));
			}
		}
		return ivjRighe[i];
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DErroreControllo");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Errore");
		setSize(505, 260);
		add(new Label("  "), "West");
		add(getPanelRighe(), "Center");
		add(getPanelPulsanti(), "South");
		getBDettagli().addActionListener(this);
		getBChiudi().addActionListener(this);
		getBHelp().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing from the title bar acts like Chiudi.
				connEtoC2();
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

	public void setRiga1Text(String t) {
		getRiga(0).setText(t);
	}

	public void setRiga2Text(String t) {
		getRiga(1).setText(t);
	}

	public void setRiga3Text(String t) {
		getRiga(2).setText(t);
	}

	public void setRiga4Text(String t) {
		getRiga(3).setText(t);
	}

	public void setRiga5Text(String t) {
		getRiga(4).setText(t);
	}

	public void setRiga6Text(String t) {
		getRiga(5).setText(t);
	}

	public void setRiga7Text(String t) {
		getRiga(6).setText(t);
	}

	/**
	 * Rapporto completo mostrato da "Dettagli".
	 */
	public void setTesto(String t) {
		testo = t;
	}

	public void setTipoErrore(int tipo) {
		// Any value other than 1, not just 0, gives the title Attenzione.
		setTitle(tipo == 1 ? "Errore" : "Attenzione");
	}

	public void show() {
		// Help visibility is decided here, so setHelp must be called before show, and a null help
		// hides the button.
		getBHelp().setVisible(fieldHelp != null);
		UtilFinestre.posiziona(this);
		super.show();
	}
}

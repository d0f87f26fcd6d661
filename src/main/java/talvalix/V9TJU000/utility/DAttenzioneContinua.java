/*
 * Modal confirmation dialog with up to eight text lines and Continua, Annulla and help buttons.
 * The caller sets lines, fonts and help text, calls show, which blocks, and then reads getRitorno.
 * Each button handler stores its value in ritorno before dispose, so the value is ready when show
 * returns. show resets ritorno to 3 and rebuilds the rows panel every time, so one instance can be
 * reused, while line texts and fonts persist until cancellaRighe.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Avviso con i pulsanti "Continua", "Annulla" e "?": fino a otto righe (Label11..Label18).
 * getRitorno(): 1 Continua, 2 Annulla, 3 finestra chiusa.
 */
public class DAttenzioneContinua extends Dialog implements ActionListener {
	/**
	 * Eight labels are created together on first access, and index 0..7 maps to the names
	 * Label11..Label18. Any other index throws ArrayIndexOutOfBoundsException.
	 */
	private Label[] ivjLabel = null;
	private Panel ivjPanelRighe = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBContinua = null;
	private Button ivjBAnnulla = null;
	private Button ivjBHelp = null;
	private String fieldHelp = null;
	/**
	 * Stays 3 unless a button sets 1 or 2, and the close handler also sets 3, so closing from the
	 * title bar reports 3.
	 */
	private int ritorno = 3;

	public DAttenzioneContinua(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBContinua())
			connEtoC1(1);
		if (e.getSource() == getBAnnulla())
			connEtoC1(2);
		if (e.getSource() == getBHelp())
			connEtoC2();
	}

	/**
	 * Svuota le righe e riporta tutte al carattere normale.
	 */
	public void cancellaRighe() {
		for (int i = 0; i < 8; i++) {
			getLabel(i).setText("");
			// Fonts are reset too because setFontLabel12..14 change them, and the change would
			// otherwise carry into the next showing.
			getLabel(i).setFont(new Font("dialog", Font.PLAIN, 14));
		}
	}

	private void connEtoC1(int valore) {
		try {
			ritorno = valore;
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2() {
		try {
			// The constructor takes a Frame, so the parent cast holds. fieldHelp is passed on even
			// when it is null.
			UtilFinestre.aiuto((Frame) getParent(), fieldHelp);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private Button getBAnnulla() {
		if (ivjBAnnulla == null)
			ivjBAnnulla = nuovoPulsante("BAnnulla", "Annulla");
		return ivjBAnnulla;
	}

	private Button getBContinua() {
		if (ivjBContinua == null)
			ivjBContinua = nuovoPulsante("BContinua", "Continua");
		return ivjBContinua;
	}

	private Button getBHelp() {
		if (ivjBHelp == null)
			ivjBHelp = nuovoPulsante("BHelp", " ? ");
		return ivjBHelp;
	}

	/**
	 * Riga i (0 = Label11 ... 7 = Label18).
	 */
	private Label getLabel(int i) {
		if (ivjLabel == null) {
			ivjLabel = new Label[8];
			for (int k = 0; k < 8; k++) {
				ivjLabel[k] = new Label();
				ivjLabel[k].setName("Label1" + (k + 1));
				ivjLabel[k].setFont(new Font("dialog", Font.PLAIN, 14));
			}
		}
		return ivjLabel[i];
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBContinua());
			ivjPanelPulsanti.add(getBAnnulla());
			ivjPanelPulsanti.add(getBHelp());
		}
		return ivjPanelPulsanti;
	}

	private Panel getPanelRighe() {
		if (ivjPanelRighe == null) {
			// Zero rows means a single column whose row count follows the labels added, so show
			// can add only the lines in use.
			ivjPanelRighe = new Panel(new GridLayout(0, 1));
			ivjPanelRighe.setName("PanelRighe");
		}
		return ivjPanelRighe;
	}

	public int getRitorno() {
		return ritorno;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DAttenzioneContinua");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Attenzione");
		setSize(500, 260);
		add(new Label("   "), "West");
		add(getPanelRighe(), "Center");
		add(getPanelPulsanti(), "South");
		getBContinua().addActionListener(this);
		getBAnnulla().addActionListener(this);
		getBHelp().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC1(3);
			}
		});
	}

	private Button nuovoPulsante(String nome, String testo) {
		Button b = new Button(testo);
		b.setName(nome);
		b.setFont(new Font("dialog", Font.BOLD, 12));
		return b;
	}

	public void setAbilitaHelp(boolean abilita) {
		getBHelp().setEnabled(abilita);
	}

	public void setFontLabel12(Font font) {
		getLabel(1).setFont(font);
	}

	public void setFontLabel13(Font font) {
		getLabel(2).setFont(font);
	}

	public void setFontLabel14(Font font) {
		getLabel(3).setFont(font);
	}

	public void setHelp(String help) {
		fieldHelp = help;
	}

	public void setLabel11Text(String testo) {
		getLabel(0).setText(testo);
	}

	public void setLabel12Text(String testo) {
		getLabel(1).setText(testo);
	}

	public void setLabel13Text(String testo) {
		getLabel(2).setText(testo);
	}

	public void setLabel14Text(String testo) {
		getLabel(3).setText(testo);
	}

	public void setLabel15Text(String testo) {
		getLabel(4).setText(testo);
	}

	public void setLabel16Text(String testo) {
		getLabel(5).setText(testo);
	}

	public void setLabel17Text(String testo) {
		getLabel(6).setText(testo);
	}

	public void setLabel18Text(String testo) {
		getLabel(7).setText(testo);
	}

	/**
	 * Mostra le righe fino all'ultima non vuota.
	 */
	public void show() {
		// Reset so that a reused dialog does not report the previous answer.
		ritorno = 3;
		getPanelRighe().removeAll();
		int ultima = 7;
		while (ultima > 0 && getLabel(ultima).getText().length() == 0)
			ultima--;
		for (int i = 0; i <= ultima; i++)
			getPanelRighe().add(getLabel(i));
		// Lays out the rebuilt panel before it is positioned and shown.
		validate();
		UtilFinestre.posiziona(this);
		super.show();
	}
}

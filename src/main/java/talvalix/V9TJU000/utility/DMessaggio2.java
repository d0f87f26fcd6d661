/*
 * Shows a modal information dialog with three fixed text lines, set through setRiga1, setLriga2
 * and setRiga3, plus an OK button. Lines left unset stay as empty labels. OK or the close box
 * disposes the dialog, which lets the modal show() return to the caller.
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
 * Finestra informativa: tre righe di messaggio e il pulsante OK.
 */
public class DMessaggio2 extends Dialog implements ActionListener {
	private Label ivjRiga1 = null;
	private Label ivjRiga2 = null;
	private Label ivjRiga3 = null;
	private Panel ivjPanelRighe = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBOK = null;

	public DMessaggio2(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBOK())
			connEtoC1();
	}

	/**
	 * Shared by OK and the close box. A throwable from dispose() stops in the empty
	 * handleException.
	 */
	private void connEtoC1() {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private Button getBOK() {
		if (ivjBOK == null) {
			ivjBOK = new Button("OK");
			ivjBOK.setName("BOK");
			ivjBOK.setFont(new Font("dialog", Font.BOLD, 12));
		}
		return ivjBOK;
	}

	private Label getRiga1() {
		if (ivjRiga1 == null)
			ivjRiga1 = nuovaRiga("Riga1");
		return ivjRiga1;
	}

	private Label getRiga2() {
		if (ivjRiga2 == null)
			ivjRiga2 = nuovaRiga("Riga2");
		return ivjRiga2;
	}

	private Label getRiga3() {
		if (ivjRiga3 == null)
			ivjRiga3 = nuovaRiga("Riga3");
		return ivjRiga3;
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBOK());
		}
		return ivjPanelPulsanti;
	}

	private Panel getPanelRighe() {
		if (ivjPanelRighe == null) {
			// A 3 by 1 grid gives every line the same height, so an empty line still keeps its
			// place.
			ivjPanelRighe = new Panel(new GridLayout(3, 1));
			ivjPanelRighe.setName("PanelRighe");
			ivjPanelRighe.add(getRiga1());
			ivjPanelRighe.add(getRiga2());
			ivjPanelRighe.add(getRiga3());
		}
		return ivjPanelRighe;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DMessaggio2");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Messaggio");
		setSize(420, 190);
		// The blank North and West labels only add spacing around the lines.
		add(new Label(), "North");
		add(new Label("   "), "West");
		add(getPanelRighe(), "Center");
		add(getPanelPulsanti(), "South");
		getBOK().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC1();
			}
		});
	}

	/**
	 * Each line is built the same way and differs only in its component name.
	 */
	private Label nuovaRiga(String nome) {
		Label l = new Label();
		l.setName(nome);
		l.setFont(new Font("dialog", Font.PLAIN, 14));
		return l;
	}

	public void setRiga1(String testo) {
		getRiga1().setText(testo);
	}

	/**
	 * Seconda riga (il nome "setLriga2" e' quello usato dai chiamanti).
	 */
	public void setLriga2(String testo) {
		getRiga2().setText(testo);
	}

	public void setRiga3(String testo) {
		getRiga3().setText(testo);
	}

	/**
	 * UtilFinestre.posiziona runs before super.show(), which for this modal dialog blocks until it
	 * is disposed.
	 */
	public void show() {
		UtilFinestre.posiziona(this);
		super.show();
	}
}

/*
 * Modal warning with a fixed bold "Attenzione!" line and three text lines that the caller fills
 * with the setLabel setters before show. The constructor builds the layout once through lazy
 * getters, so the labels are reused on each showing and keep their text until cancellaRighe or a
 * setter changes it. Both OK and the window close button call connEtoC1, which disposes the dialog
 * and so ends the blocking show.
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
 * Avviso semplice: la riga "Attenzione!" e tre righe di messaggio (Label2..4), pulsante OK.
 */
public class DAttenzione1 extends Dialog implements ActionListener {
	private Label ivjLabel1 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Panel ivjPanelRighe = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBOK = null;

	public DAttenzione1(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBOK())
			connEtoC1();
	}

	/**
	 * Svuota le righe del messaggio.
	 */
	public void cancellaRighe() {
		getLabel2().setText("");
		getLabel3().setText("");
		getLabel4().setText("");
	}

	/**
	 * Any Throwable from dispose goes to handleException, which is empty, so it never propagates
	 * into event dispatch.
	 */
	private void connEtoC1() {
		try {
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Each get method creates its component on the first call and returns the same object
	 * afterwards, so layout building and listener registration refer to one instance.
	 */
	private Button getBOK() {
		if (ivjBOK == null) {
			ivjBOK = new Button("OK");
			ivjBOK.setName("BOK");
			ivjBOK.setFont(new Font("dialog", Font.BOLD, 12));
		}
		return ivjBOK;
	}

	private Label getLabel1() {
		if (ivjLabel1 == null) {
			ivjLabel1 = nuovaLabel("Label1");
			ivjLabel1.setFont(new Font("dialog", Font.BOLD, 14));
			ivjLabel1.setText("Attenzione!");
		}
		return ivjLabel1;
	}

	private Label getLabel2() {
		if (ivjLabel2 == null)
			ivjLabel2 = nuovaLabel("Label2");
		return ivjLabel2;
	}

	private Label getLabel3() {
		if (ivjLabel3 == null)
			ivjLabel3 = nuovaLabel("Label3");
		return ivjLabel3;
	}

	private Label getLabel4() {
		if (ivjLabel4 == null)
			ivjLabel4 = nuovaLabel("Label4");
		return ivjLabel4;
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
			// Four fixed rows, so an empty text line still keeps its space.
			ivjPanelRighe = new Panel(new GridLayout(4, 1));
			ivjPanelRighe.setName("PanelRighe");
			ivjPanelRighe.add(getLabel1());
			ivjPanelRighe.add(getLabel2());
			ivjPanelRighe.add(getLabel3());
			ivjPanelRighe.add(getLabel4());
		}
		return ivjPanelRighe;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DAttenzione1");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		// Modal, so show() does not return to the caller until the dialog is disposed.
		setModal(true);
		setTitle("Attenzione");
		setSize(350, 220);
		// Blank labels give a top and a left margin around the text.
		add(new Label(), "North");
		add(new Label("   "), "West");
		add(getPanelRighe(), "Center");
		add(getPanelPulsanti(), "South");
		getBOK().addActionListener(this);
		// Closing from the title bar acts exactly like OK.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC1();
			}
		});
	}

	private Label nuovaLabel(String nome) {
		Label l = new Label();
		l.setName(nome);
		l.setFont(new Font("dialog", Font.PLAIN, 14));
		return l;
	}

	public void setLabel2Text(String testo) {
		getLabel2().setText(testo);
	}

	public void setLabel3Text(String testo) {
		getLabel3().setText(testo);
	}

	public void setLabel4Text(String testo) {
		getLabel4().setText(testo);
	}

	/**
	 * Positions the dialog before super.show because a modal show blocks until dispose, so
	 * anything placed after it would run only once the dialog is gone.
	 */
	public void show() {
		UtilFinestre.posiziona(this);
		super.show();
	}
}

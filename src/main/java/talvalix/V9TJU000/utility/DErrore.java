/*
 * Modal error dialog with four single-line message rows and an OK button. The caller fills the
 * rows with setRiga1..4 and calls show, which blocks, and OK or the window close button disposes
 * the dialog. The rows are created once and keep their text between showings until cancellaRighe
 * or a setter replaces it.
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
 * Finestra di errore: quattro righe di messaggio e il pulsante OK.
 */
public class DErrore extends Dialog implements ActionListener {
	/**
	 * Four labels named Riga1..Riga4 are created together on first access by getRiga, and the
	 * valid indexes are 0..3.
	 */
	private Label[] ivjRighe = null;
	private Panel ivjPanelRighe = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBOK = null;

	public DErrore(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBOK())
			connEtoC1();
	}

	/**
	 * Svuota le quattro righe.
	 */
	public void cancellaRighe() {
		for (int i = 0; i < 4; i++)
			getRiga(i).setText("");
	}

	/**
	 * Any Throwable from dispose goes to the empty handleException, so it does not reach event
	 * dispatch.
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
			// Fixed four rows, so an empty row still takes its share of the height.
			ivjPanelRighe = new Panel(new GridLayout(4, 1));
			ivjPanelRighe.setName("PanelRighe");
			for (int i = 0; i < 4; i++)
				ivjPanelRighe.add(getRiga(i));
		}
		return ivjPanelRighe;
	}

	/**
	 * Riga i (da 0) del messaggio.
	 */
	private Label getRiga(int i) {
		if (ivjRighe == null) {
			ivjRighe = new Label[4];
			for (int k = 0; k < 4; k++) {
				ivjRighe[k] = new Label();
				ivjRighe[k].setName("Riga" + (k + 1));
				ivjRighe[k].setFont(new Font("dialog", Font.PLAIN, 14));
			}
		}
		return ivjRighe[i];
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DErrore");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Errore");
		setSize(420, 210);
		add(new Label(), "North");
		add(new Label("   "), "West");
		add(getPanelRighe(), "Center");
		add(getPanelPulsanti(), "South");
		getBOK().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Closing from the title bar acts exactly like OK.
				connEtoC1();
			}
		});
	}

	public void setRiga1(String testo) {
		setRiga(0, testo);
	}

	public void setRiga2(String testo) {
		setRiga(1, testo);
	}

	public void setRiga3(String testo) {
		setRiga(2, testo);
	}

	public void setRiga4(String testo) {
		setRiga(3, testo);
	}

	/*
	 * Un'etichetta ha una sola riga: gli a capo diventano spazi.
	 */
	private void setRiga(int i, String testo) {
		// Null is shown as an empty row, and a text with a newline between two words shows them on
		// one row separated by a space.
		getRiga(i).setText(testo == null ? "" : testo.replace('\n', ' '));
	}

	/**
	 * Positions the dialog before super.show, since the modal show blocks until dispose.
	 */
	public void show() {
		UtilFinestre.posiziona(this);
		super.show();
	}
}

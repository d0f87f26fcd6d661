/*
 * Shows a modal error dialog whose read-only text area holds whatever setTesto was given, with an
 * OK button underneath. The caller sets the text and then calls show(). Because the dialog is
 * modal, show() returns only after OK or the window's close box has disposed it. Components are
 * built lazily by their getters and wired once in initialize(), which the constructor runs.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Finestra di errore con un testo libero su piu' righe (separate da "\n") e il pulsante OK.
 */
public class DErroreTesto extends Dialog implements ActionListener {
	private TextArea ivjTextAreaTesto = null;
	private Panel ivjPanelPulsanti = null;
	private Button ivjBOK = null;

	public DErroreTesto(Frame parent) {
		super(parent);
		initialize();
	}

	/**
	 * Only the OK button is registered as a source, so any other event is ignored.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == getBOK())
			connEtoC1();
	}

	/**
	 * Shared by the OK button and the close box so both end the dialog the same way. A throwable
	 * from dispose() goes to handleException, whose empty body stops it there.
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

	private TextArea getTextAreaTesto() {
		if (ivjTextAreaTesto == null) {
			// Zero rows and columns leave the size to the BorderLayout centre area. Only a
			// vertical scroll bar is offered, never a horizontal one.
			ivjTextAreaTesto = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
			ivjTextAreaTesto.setName("TextAreaTesto");
			ivjTextAreaTesto.setEditable(false);
			ivjTextAreaTesto.setFont(new Font("dialog", Font.PLAIN, 14));
		}
		return ivjTextAreaTesto;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DErroreTesto");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Errore");
		setSize(380, 220);
		// The empty North label and the three-space West label only add spacing around the text.
		add(new Label(), "North");
		add(new Label("   "), "West");
		add(getTextAreaTesto(), "Center");
		add(getPanelPulsanti(), "South");
		getBOK().addActionListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC1();
			}
		});
	}

	/**
	 * Il testo va a capo a ogni "\n" e dove non entra nella larghezza della finestra.
	 */
	public void setTesto(String testo) {
		getTextAreaTesto().setText(testo);
	}

	/**
	 * UtilFinestre.posiziona runs before super.show(), because for this modal dialog super.show()
	 * blocks until the dialog is disposed.
	 */
	public void show() {
		UtilFinestre.posiziona(this);
		super.show();
	}
}

/*
 * Builds a fixed four-row wait message: a bold first line, an empty second line, and lines three
 * and four set by the caller before show. The rows are created once in the constructor, so text
 * set earlier stays on a reused dialog. With no window listener registered, only an explicit
 * dispose removes it.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Finestra modale "Attendere ...", senza pulsanti: la chiude con dispose() il thread che
 * esegue l'elaborazione, mentre show() tiene fermo il chiamante. La chiusura dalla barra
 * della finestra non ha effetto.
 */
public class DElaborazioneInCorso extends Dialog {
	private Label ivjLabel3 = null;
	private Label ivjLabel4 = null;
	private Panel ivjPanelRighe = null;

	public DElaborazioneInCorso(Frame parent) {
		super(parent);
		initialize();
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

	private Panel getPanelRighe() {
		if (ivjPanelRighe == null) {
			// Four fixed rows, so an empty third or fourth line still keeps its height.
			ivjPanelRighe = new Panel(new GridLayout(4, 1));
			ivjPanelRighe.setName("PanelRighe");
			Label l1 = nuovaLabel("Label1");
			l1.setText("Elaborazione in corso ...");
			l1.setFont(new Font("dialog", Font.BOLD, 14));
			ivjPanelRighe.add(l1);
			// Label2 is not kept in a field, so that row always stays empty.
			ivjPanelRighe.add(nuovaLabel("Label2"));
			ivjPanelRighe.add(getLabel3());
			ivjPanelRighe.add(getLabel4());
		}
		return ivjPanelRighe;
	}

	private void initialize() {
		setName("DElaborazioneInCorso");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Attendere ...");
		setSize(360, 170);
		add(new Label("   "), "West");
		add(getPanelRighe(), "Center");
		// A blank label in place of a button row gives spacing at the bottom.
		add(new Label(), "South");
	}

	private Label nuovaLabel(String nome) {
		Label l = new Label();
		l.setName(nome);
		l.setFont(new Font("dialog", Font.PLAIN, 14));
		return l;
	}

	public void setLabel3Text(String testo) {
		getLabel3().setText(testo);
	}

	public void setLabel4Text(String testo) {
		getLabel4().setText(testo);
	}

	/**
	 * Positioning must come before super.show, since the modal show blocks until dispose is
	 * called.
	 */
	public void show() {
		UtilFinestre.posiziona(this);
		super.show();
	}
}

/*
 * Progress panel with six rows of equal height: two title labels, a bar, and three comment labels.
 * The setters change label text, and SetValue clamps the percentage and repaints only the bar. The
 * value is held in a volatile field, so an update from a worker thread is seen by paint on the
 * event thread.
 */
package talvalix.V9TJU000.utility;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

/**
 * Pannello di avanzamento: due righe di titolo, la barra (0-100 %) e tre righe di commento.
 * Si aggiorna anche da thread diversi da quello degli eventi.
 */
public class PCorso extends Panel {
	private Label ivjRiga1 = null;
	private Label ivjRiga2 = null;
	private Label ivjCommento1 = null;
	private Label ivjCommento2 = null;
	private Label ivjCommento3 = null;
	private Canvas ivjBarra = null;
	/**
	 * Percentage drawn by the bar, kept between 0 and 100 by SetValue.
	 */
	private volatile long valore = 0;

	public PCorso() {
		super();
		initialize();
	}

	/**
	 * Barra di avanzamento con la percentuale al centro.
	 */
	private Canvas getBarra() {
		if (ivjBarra == null) {
			ivjBarra = new Canvas() {
				public void paint(Graphics g) {
					// Leaves a 10-pixel margin on each side and 4 above and below; e.g. a width of
					// 220 and a value of 45 give w=200 and a filled width of 90.
					int w = getWidth() - 20;
					int h = getHeight() - 8;
					g.setColor(Color.white);
					g.fillRect(10, 4, w, h);
					g.setColor(new Color(0, 0, 160));
					g.fillRect(10, 4, (int) (w * valore / 100), h);
					g.setColor(Color.black);
					g.drawRect(10, 4, w, h);
					String s = valore + " %";
					FontMetrics fm = g.getFontMetrics();
					// XOR mode keeps the percentage readable over both the white and the blue
					// parts; setPaintMode then restores normal drawing.
					g.setXORMode(Color.white);
					g.drawString(s, 10 + (w - fm.stringWidth(s)) / 2, 4 + (h + fm.getAscent()) / 2 - 1);
					g.setPaintMode();
				}
			};
			ivjBarra.setName("Barra");
			ivjBarra.setFont(new Font("dialog", Font.BOLD, 12));
		}
		return ivjBarra;
	}

	private Label getCommento1() {
		if (ivjCommento1 == null)
			ivjCommento1 = nuovaLabel("Commento1", Font.PLAIN);
		return ivjCommento1;
	}

	private Label getCommento2() {
		if (ivjCommento2 == null)
			ivjCommento2 = nuovaLabel("Commento2", Font.PLAIN);
		return ivjCommento2;
	}

	private Label getCommento3() {
		if (ivjCommento3 == null)
			ivjCommento3 = nuovaLabel("Commento3", Font.PLAIN);
		return ivjCommento3;
	}

	private Label getRiga1() {
		if (ivjRiga1 == null)
			ivjRiga1 = nuovaLabel("Riga1", Font.BOLD);
		return ivjRiga1;
	}

	private Label getRiga2() {
		if (ivjRiga2 == null)
			ivjRiga2 = nuovaLabel("Riga2", Font.PLAIN);
		return ivjRiga2;
	}

	private void initialize() {
		setName("PCorso");
		// GridLayout gives all six rows the same height, so the bar takes one sixth of the panel.
		setLayout(new GridLayout(6, 1));
		add(getRiga1());
		add(getRiga2());
		add(getBarra());
		add(getCommento1());
		add(getCommento2());
		add(getCommento3());
	}

	private Label nuovaLabel(String nome, int stile) {
		Label l = new Label();
		l.setName(nome);
		l.setFont(new Font("dialog", stile, 14));
		return l;
	}

	public void setCommento1(String t) {
		getCommento1().setText(t);
	}

	public void setCommento2(String t) {
		getCommento2().setText(t);
	}

	public void setCommento3(String t) {
		getCommento3().setText(t);
	}

	public void setRiga1(String t) {
		getRiga1().setText(t);
	}

	public void setRiga2(String t) {
		getRiga2().setText(t);
	}

	/**
	 * Percentuale di avanzamento, ricondotta tra 0 e 100.
	 */
	public void SetValue(long v) {
		// SetValue(130) stores 100, and SetValue(-5) stores 0.
		valore = Math.max(0, Math.min(100, v));
		getBarra().repaint();
	}
}

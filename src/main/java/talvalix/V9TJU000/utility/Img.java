package talvalix.V9TJU000.utility;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;

/**
 * Immagine (GIF) letta da un percorso relativo alla cartella di lavoro, come "img/info.gif",
 * disegnata al centro del componente. inizializza() va chiamato dopo i set.
 */
public class Img extends Canvas {
	private String nome = "";
	private int altezza = 0;
	private int larghezza = 0;
	private Image immagine = null;

	public Img() {
		super();
	}

	public Dimension getPreferredSize() {
		return new Dimension(larghezza, altezza);
	}

	/**
	 * Carica l'immagine (attende la fine della lettura) e imposta le dimensioni.
	 */
	public void inizializza() {
		immagine = Toolkit.getDefaultToolkit().getImage(nome);
		MediaTracker mt = new MediaTracker(this);
		mt.addImage(immagine, 0);
		try {
			mt.waitForID(0);
		} catch (InterruptedException e) {
		}
		setSize(larghezza, altezza);
	}

	public void paint(Graphics g) {
		if (immagine != null && immagine.getWidth(this) > 0)
			g.drawImage(immagine, (getWidth() - immagine.getWidth(this)) / 2, (getHeight() - immagine.getHeight(this)) / 2, this);
	}

	public void setAltezza(int a) {
		altezza = a;
	}

	public void setLarghezza(int l) {
		larghezza = l;
	}

	public void setNome(String n) {
		nome = n;
	}
}

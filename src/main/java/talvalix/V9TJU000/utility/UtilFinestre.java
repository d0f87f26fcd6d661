package talvalix.V9TJU000.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Operazioni comuni alle finestre di dialogo del package: centratura, posizione iniziale,
 * apertura dell'aiuto e messaggi di errore.
 */
final class UtilFinestre {

	private UtilFinestre() {
	}

	/**
	 * Riduce l'altezza della finestra della frazione CostantiGlobali.riduzione e la centra
	 * sullo schermo, spostata di aX pixel a destra e aY in basso.
	 */
	static void centra(Component cmp, int aX, int aY) {
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension cmpSize = cmp.getSize();
		cmpSize.height = (int) (cmpSize.height * (1.0 - CostantiGlobali.riduzione));
		cmp.setSize(cmpSize.width, cmpSize.height);
		cmp.setLocation((screenSize.width - cmpSize.width) / 2 + aX, (screenSize.height - cmpSize.height) / 2 + aY);
	}

	/**
	 * Centra la finestra se il chiamante non l'ha gia' posizionata.
	 */
	static void posiziona(Window w) {
		if (w.getX() == 0 && w.getY() == 0) {
			Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
			w.setLocation((s.width - w.getWidth()) / 2, (s.height - w.getHeight()) / 2);
		}
	}

	/**
	 * Apre la pagina di aiuto; se non e' visualizzabile lo segnala.
	 */
	static void aiuto(Frame owner, String help) {
		if (Help.visualizza(help) != 0)
			errore(owner, "Attenzione", "L'opzione Aiuto non e' visualizzabile.", "");
	}

	/**
	 * Mostra un DErrore modale con due righe di testo.
	 */
	static void errore(Frame owner, String titolo, String riga2, String riga3) {
		DErrore e = new DErrore(owner);
		e.setTitle(titolo);
		e.cancellaRighe();
		e.setRiga2(riga2);
		e.setRiga3(riga3);
		e.show();
	}
}

package talvalix.V9TJU000.utility;

import java.awt.TextComponent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * Limita il testo del campo che genera l'evento a un numero massimo di caratteri.
 */
public class ValidaLunghezza implements TextListener {
	private int massimo;

	public ValidaLunghezza(int massimo) {
		this.massimo = massimo;
	}

	public void textValueChanged(TextEvent e) {
		TextComponent campo = (TextComponent) e.getSource();
		String testo = campo.getText();
		if (testo.length() > massimo) {
			campo.setText(testo.substring(0, massimo));
			campo.setCaretPosition(massimo);
		}
	}
}

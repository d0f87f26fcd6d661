package talvalix.V9TJU000.utility;

import java.util.EventObject;

/**
 * Evento di ControllaLen: lunghezza non corretta.
 */
public class LenNoEvent extends EventObject {
	public LenNoEvent(Object source) {
		super(source);
	}
}

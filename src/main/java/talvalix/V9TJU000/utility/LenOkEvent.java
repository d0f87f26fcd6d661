package talvalix.V9TJU000.utility;

import java.util.EventObject;

/**
 * Evento di ControllaLen: lunghezza corretta.
 */
public class LenOkEvent extends EventObject {
	public LenOkEvent(Object source) {
		super(source);
	}
}

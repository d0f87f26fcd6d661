package talvalix.V9TJU000.utility;

import java.util.EventListener;

/**
 * Riceve gli eventi LenOkEvent di ControllaLen.
 */
public interface LenOkListener extends EventListener {
	void handleLenOk(LenOkEvent event);
}

package talvalix.V9TJU000.utility;

import java.util.EventListener;

/**
 * Riceve gli eventi LenNoEvent di ControllaLen.
 */
public interface LenNoListener extends EventListener {
	void handleLenNo(LenNoEvent event);
}

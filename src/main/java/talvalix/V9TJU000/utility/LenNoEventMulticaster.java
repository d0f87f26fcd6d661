package talvalix.V9TJU000.utility;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * Catena di LenNoListener costruita con l'AWTEventMulticaster.
 */
public class LenNoEventMulticaster extends AWTEventMulticaster implements LenNoListener {
	protected LenNoEventMulticaster(LenNoListener a, LenNoListener b) {
		super(a, b);
	}

	public static LenNoListener add(LenNoListener a, LenNoListener b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new LenNoEventMulticaster(a, b);
	}

	/**
	 * Inoltra l'evento a entrambe le parti della catena, prima a poi b.
	 */
	public void handleLenNo(LenNoEvent event) {
		((LenNoListener) a).handleLenNo(event);
		((LenNoListener) b).handleLenNo(event);
	}

	public static LenNoListener remove(LenNoListener l, LenNoListener oldl) {
		return (LenNoListener) removeInternal(l, oldl);
	}

	/**
	 * Ricostruisce la catena con questa classe (quella ereditata userebbe AWTEventMulticaster,
	 * che non e' un LenNoListener): serve con tre o piu' ascoltatori.
	 */
	protected EventListener remove(EventListener oldl) {
		if (oldl == a)
			return b;
		if (oldl == b)
			return a;
		EventListener a2 = removeInternal(a, oldl);
		EventListener b2 = removeInternal(b, oldl);
		if (a2 == a && b2 == b)
			return this;
		return add((LenNoListener) a2, (LenNoListener) b2);
	}
}

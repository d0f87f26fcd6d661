package talvalix.V9TJU000.utility;

import java.awt.AWTEventMulticaster;
import java.util.EventListener;

/**
 * Catena di LenOkListener costruita con l'AWTEventMulticaster.
 */
public class LenOkEventMulticaster extends AWTEventMulticaster implements LenOkListener {
	protected LenOkEventMulticaster(LenOkListener a, LenOkListener b) {
		super(a, b);
	}

	public static LenOkListener add(LenOkListener a, LenOkListener b) {
		if (a == null)
			return b;
		if (b == null)
			return a;
		return new LenOkEventMulticaster(a, b);
	}

	/**
	 * Inoltra l'evento a entrambe le parti della catena, prima a poi b.
	 */
	public void handleLenOk(LenOkEvent event) {
		((LenOkListener) a).handleLenOk(event);
		((LenOkListener) b).handleLenOk(event);
	}

	public static LenOkListener remove(LenOkListener l, LenOkListener oldl) {
		return (LenOkListener) removeInternal(l, oldl);
	}

	/**
	 * Ricostruisce la catena con questa classe (quella ereditata userebbe AWTEventMulticaster,
	 * che non e' un LenOkListener): serve con tre o piu' ascoltatori.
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
		return add((LenOkListener) a2, (LenOkListener) b2);
	}
}

/*
 * Checks strings against length and equality rules and reports each result by firing a LenOk or a
 * LenNo event to the listeners combined through the multicaster classes. Each check trims its
 * input first, so outer blanks never count. Listeners must be added before a check runs, because
 * an event fired with no listener registered is dropped. A null string throws NullPointerException
 * from trim.
 */
package talvalix.V9TJU000.utility;

public class ControllaLen {

	// The listener: aLenOkListener
	protected transient LenOkListener aLenOkListener = null;

	// The listener: aLenNoListener
	protected transient LenNoListener aLenNoListener = null;

	public void addLenNoListener(LenNoListener newListener) {
		aLenNoListener = LenNoEventMulticaster.add(aLenNoListener, newListener);
	}

	public void addLenOkListener(LenOkListener newListener) {
		aLenOkListener = LenOkEventMulticaster.add(aLenOkListener, newListener);
	}

	public void controlla(String stringa) {
		// The trimmed length picks the rule: 16 characters pass without further checks, 11 pass
		// only if numeric, and any other length, such as 10, fails.
		switch (stringa.trim().length()) {
		case 11:
			// 11 characters are accepted only when numeric
			try {
				// Long.parseLong also accepts a leading sign, so "-1234567890" (11 characters)
				// passes and "1234567890A" fails.
				trasformaStringa(stringa.trim());
				fireHandleLenOk(new LenOkEvent(this));
			} catch (NumberFormatException exc) {
				fireHandleLenNo(new LenNoEvent(this));
			}
			break;
		case 16:
			fireHandleLenOk(new LenOkEvent(this));
			break;
		default:
			fireHandleLenNo(new LenNoEvent(this));
		}
	}

	public void controlla(String stringa, int lunghezza) {
		if (stringa.trim().length() != lunghezza)
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}
	
	public void controllaMinoreUguale(String stringa, int lunghezza) {
		// The lower bound is fixed at 7, so with lunghezza 12 only lengths 8 to 12 pass.
		if (stringa.trim().length() > lunghezza || stringa.trim().length() <= 7)
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}

	public void controllaMinoreUguale1(String stringa, int lunghezza1, int lunghezza2) {
		// The lower bound is exclusive and the upper inclusive, so with 2 and 5, "abc" passes and
		// "ab" fails.
		if (stringa.trim().length() > lunghezza2 || stringa.trim().length() <= lunghezza1)
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}

	public void controllaNonZero(String stringa) {
		if (stringa.trim().length() == 0)
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}

	public void controllaStringheDiverse(String stringa1, String stringa2) {
		// Case is ignored, so " Abc" and "ABC" count as equal and fire LenNo.
		if (stringa1.trim().toUpperCase().equals(stringa2.trim().toUpperCase()))
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}

	public void controllaStringheUguali(String stringa1, String stringa2) {
		if (!stringa1.trim().toUpperCase().equals(stringa2.trim().toUpperCase()))
			fireHandleLenNo(new LenNoEvent(this));
		else
			fireHandleLenOk(new LenOkEvent(this));
	}

	protected void fireHandleLenNo(LenNoEvent event) {

		if (aLenNoListener == null) {
			return;
		}
		aLenNoListener.handleLenNo(event);
	}

	protected void fireHandleLenOk(LenOkEvent event) {

		if (aLenOkListener == null) {
			return;
		}
		aLenOkListener.handleLenOk(event);
	}

	public void removeLenNoListener(LenNoListener newListener) {
		aLenNoListener = LenNoEventMulticaster.remove(aLenNoListener, newListener);
	}

	public void removeLenOkListener(LenOkListener newListener) {
		aLenOkListener = LenOkEventMulticaster.remove(aLenOkListener, newListener);
	}

	/**
	 * The exception is rethrown unchanged so callers can treat it as a failed check.
	 */
	public long trasformaStringa(String stringa) throws NumberFormatException {

		try {
			return Long.parseLong(stringa.trim());
		} catch (NumberFormatException exc) {
			throw exc;
		}
	}
}

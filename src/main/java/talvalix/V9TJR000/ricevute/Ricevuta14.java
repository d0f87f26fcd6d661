package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Le ricevute 2014 usano i testi 2013; cambia solo l'anno nelle testate.
 */
public class Ricevuta14 extends Ricevuta13 {

	public String getModello() {
		return super.getModello().replace(" 2013", " 2014");
	}

	public void setTestataGenerale(String recordC) {
		super.setTestataGenerale(recordC);
		testataGenerale = testataGenerale.replace(" 2013", " 2014");
		Vector v = getTestataGenerale();
		for (int i = 0; i < v.size(); i++)
			v.setElementAt(((String) v.elementAt(i)).replace(" 2013", " 2014"), i);
	}

} // END_OF_CLASS

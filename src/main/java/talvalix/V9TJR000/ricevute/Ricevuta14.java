package talvalix.V9TJR000.ricevute;

import java.util.Vector;

/**
 * Le ricevute 2014 usano i testi 2013; cambia l'anno nelle testate e, per SCP, la scelta del 2
 * per mille ai partiti politici prende il posto di quella dell'8 e del 5 per mille.
 */
public class Ricevuta14 extends Ricevuta13 {

	private boolean sceltaSCP = false;

	public String getModello() {
		return testo14(super.getModello());
	}

	public void setTestataGenerale(String recordC) {
		sceltaSCP = recordC.substring(27, 30).startsWith("SCP");
		super.setTestataGenerale(recordC);
		testataGenerale = testo14(testataGenerale);
		Vector v = getTestataGenerale();
		for (int i = 0; i < v.size(); i++)
			v.setElementAt(testo14((String) v.elementAt(i)), i);
	}

	private String testo14(String s) {
		if (sceltaSCP)
			s = s.replace("Scelta dell'8 per mille e del 5 per mille", "Scelta del 2 per mille ai partiti politici")
					.replace("Scelta dell'8 per mille e", "Scelta del 2 per mille ai")
					.replace("           del 5 per mille", "          partiti politici");
		return s.replace(" 2013", " 2014");
	}

} // END_OF_CLASS

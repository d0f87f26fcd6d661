package talvalix.V9TJU000.utility;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import org.junit.Assert;

/**
 * Per i test delle finestre: le finestre modali si aprono da un thread di lavoro, il test le
 * trova tra quelle visibili, ne legge i testi e ne preme i pulsanti come farebbe l'utente.
 */
public class Dialoghi {

	/** Esegue r su un thread demone (dove i dialog modali possono bloccarsi). */
	public static Thread avvia(Runnable r) {
		Thread t = new Thread(r, "lavoro");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** La finestra visibile di tipo c (o di nome c) apparsa entro 10 s. */
	public static Window attendi(Object c) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			Window[] w = Window.getWindows();
			for (int j = w.length - 1; j >= 0; j--)
				if (w[j].isShowing() && (c instanceof Class ? ((Class) c).isInstance(w[j]) : c.equals(w[j].getName())))
					return w[j];
			Thread.sleep(50);
		}
		Assert.fail("finestra non aperta: " + c);
		return null;
	}

	/** Attende che w si chiuda (entro 10 s). */
	public static void chiusa(Window w) throws InterruptedException {
		for (int i = 0; i < 200 && w.isShowing(); i++)
			Thread.sleep(50);
		Assert.assertFalse("finestra ancora aperta: " + w.getName(), w.isShowing());
	}

	/** I testi di etichette e campi di c, uno per riga. */
	public static String testo(Container c) {
		StringBuffer s = new StringBuffer();
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			if (f[i] instanceof Label)
				s.append(((Label) f[i]).getText()).append('\n');
			if (f[i] instanceof TextComponent)
				s.append(((TextComponent) f[i]).getText()).append('\n');
			if (f[i] instanceof Container)
				s.append(testo((Container) f[i]));
		}
		return s.toString();
	}

	/** Il componente di tipo t con etichetta (o nome) e, senza spazi ai lati; e null: il primo. */
	public static Component trova(Container c, Class t, String e) {
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			String l = f[i] instanceof Button ? ((Button) f[i]).getLabel() : f[i] instanceof Checkbox ? ((Checkbox) f[i]).getLabel() : f[i].getName();
			if (t.isInstance(f[i]) && (e == null || (l != null && l.trim().equals(e.trim()))))
				return f[i];
			if (f[i] instanceof Container) {
				Component r = trova((Container) f[i], t, e);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/** Preme il pulsante con l'etichetta data, sul thread degli eventi. */
	public static void premi(Container c, String etichetta) {
		final Button b = (Button) trova(c, Button.class, etichetta);
		Assert.assertNotNull("pulsante " + etichetta, b);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
			}
		});
	}

	/** Spunta o toglie la spunta alla casella, come un clic dell'utente. */
	public static void spunta(Container c, String etichetta, final boolean stato) throws Exception {
		final Checkbox b = (Checkbox) trova(c, Checkbox.class, etichetta);
		Assert.assertNotNull("casella " + etichetta, b);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				b.setState(stato);
				b.dispatchEvent(new ItemEvent(b, ItemEvent.ITEM_STATE_CHANGED, b, stato ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
			}
		});
	}

	/** Chiude tutte le finestre rimaste aperte. */
	public static void chiudiTutte() {
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			w[i].dispose();
	}
}

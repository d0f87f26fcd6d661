package talvalix.V9TJU000.utility;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import org.junit.Assert;

/**
 * Per i test delle finestre: le finestre modali si aprono da un thread di lavoro, il test le
 * trova tra quelle visibili, ne legge i testi e ne preme i pulsanti come farebbe l'utente.
 * In @After: chiudiTutte(), o ripristina() se il test ha cambiato user.dir con radice().
 */
public class Dialoghi {

	private static String userDir;

	/**
	 * Radice di installazione temporanea: crea prog (user.dir = &lt;radice&gt;/prog; la cartella di
	 * lavoro resta prog) e, se completa, prog/PROPERTIES/77016.properties e le cartelle dell'utente;
	 * ripristina() rimette user.dir.
	 */
	public static File radice(File root, boolean completa) throws Exception {
		new File(root, "prog").mkdirs();
		if (completa) {
			new File(root, "prog/PROPERTIES").mkdirs();
			new File(root, "documenti/ricevute/compresse").mkdirs();
			new File(root, "ricezione").mkdirs();
			new File(root, "sicurezza").mkdirs();
			Files.copy(new File("PROPERTIES/77016.properties").toPath(), new File(root, "prog/PROPERTIES/77016.properties").toPath());
		}
		if (userDir == null)
			userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", new File(root, "prog").getPath());
		return root;
	}

	/** Esegue r su un thread demone (dove i dialog modali possono bloccarsi). */
	public static Thread avvia(Runnable r) {
		Thread t = new Thread(r, "lavoro");
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** La finestra visibile di tipo c (o di nome c) apparsa entro 20 s. */
	public static Window attendi(final Object c) throws InterruptedException {
		return attendi(c, new Trova() {
			public boolean e(Window w) {
				return c instanceof Class ? ((Class) c).isInstance(w) : c.equals(w.getName());
			}
		});
	}

	/** Il dialog visibile che contiene il testo (etichette, campi, pulsanti, liste). */
	public static Window attendiTesto(final String t) throws InterruptedException {
		return attendi(t, new Trova() {
			public boolean e(Window w) {
				return w instanceof Dialog && testo(w).indexOf(t) != -1;
			}
		});
	}

	/** Il dialog visibile il cui titolo inizia con t. */
	public static Window attendiTitolo(final String t) throws InterruptedException {
		return attendi(t, new Trova() {
			public boolean e(Window w) {
				return w instanceof Dialog && ((Dialog) w).getTitle().startsWith(t);
			}
		});
	}

	private interface Trova {
		boolean e(Window w);
	}

	/**
	 * Intanto affretta le barre di avanzamento che attendono tra un passo e l'altro. Trovata la
	 * finestra, attende che i dialog modali in apertura siano entrati nel loro ciclo (vedi premi).
	 */
	private static Window attendi(Object c, Trova f) throws InterruptedException {
		for (int i = 0; i < 400; i++) {
			Window[] w = Window.getWindows();
			for (int j = w.length - 1; j >= 0; j--)
				if (w[j].isShowing() && f.e(w[j])) {
					assesta();
					return w[j];
				}
			affretta();
			Thread.sleep(50);
		}
		Assert.fail("finestra non aperta: " + c);
		return null;
	}

	/** Attende (fino a 2 s) che nessun thread sia in Dialog.show() prima del ciclo modale (SecondaryLoop.enter). */
	private static void assesta() throws InterruptedException {
		for (int k = 0; k < 200 && inApertura(); k++)
			Thread.sleep(10);
	}

	private static boolean inApertura() {
		for (Iterator it = Thread.getAllStackTraces().values().iterator(); it.hasNext();) {
			StackTraceElement[] st = (StackTraceElement[]) it.next();
			for (int i = 0; i < st.length; i++) {
				if (st[i].getMethodName().equals("enter"))
					break;
				if (st[i].getClassName().equals("java.awt.Dialog") && st[i].getMethodName().equals("show"))
					return true;
			}
		}
		return false;
	}

	private static void affretta() {
		for (Iterator it = Thread.getAllStackTraces().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			StackTraceElement[] st = (StackTraceElement[]) e.getValue();
			for (int i = 0; i < st.length; i++)
				if (st[i].getMethodName().equals("aggiornaGauge") && st[0].getMethodName().startsWith("sleep"))
					((Thread) e.getKey()).interrupt();
		}
	}

	/** Attende che w si chiuda (entro 10 s). */
	public static void chiusa(Window w) throws InterruptedException {
		for (int i = 0; i < 200 && w.isShowing(); i++)
			Thread.sleep(50);
		Assert.assertFalse("finestra ancora aperta: " + w.getName(), w.isShowing());
	}

	/** Chiude il messaggio di errore con OK e ne restituisce il testo. */
	public static String errore() throws InterruptedException {
		Window e = attendi(DErrore.class);
		String s = testo(e);
		premi(e, "OK");
		chiusa(e);
		return s;
	}

	/** I testi di etichette, campi, pulsanti e liste di c, uno per riga. */
	public static String testo(Component c) {
		StringBuffer s = new StringBuffer();
		if (c instanceof Label)
			s.append(((Label) c).getText()).append('\n');
		if (c instanceof TextComponent)
			s.append(((TextComponent) c).getText()).append('\n');
		if (c instanceof Button)
			s.append(((Button) c).getLabel()).append('\n');
		if (c instanceof java.awt.List) {
			String[] v = ((java.awt.List) c).getItems();
			for (int i = 0; i < v.length; i++)
				s.append(v[i]).append('\n');
		}
		if (c instanceof Container) {
			Component[] f = ((Container) c).getComponents();
			for (int i = 0; i < f.length; i++)
				s.append(testo(f[i]));
		}
		return s.toString();
	}

	/**
	 * Il componente di tipo t con etichetta (o nome) e, senza spazi ai lati; e null: il primo.
	 * Fra piu' componenti uguali vale quello visibile.
	 */
	public static Component trova(Container c, Class t, String e) {
		Component r = trova(c, t, e, true);
		return r != null ? r : trova(c, t, e, false);
	}

	private static Component trova(Container c, Class t, String e, boolean visibile) {
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			String l = f[i] instanceof Button ? ((Button) f[i]).getLabel() : f[i] instanceof Checkbox ? ((Checkbox) f[i]).getLabel() : f[i].getName();
			if (t.isInstance(f[i]) && (e == null || (l != null && l.trim().equals(e.trim()))) && (!visibile || f[i].isShowing()))
				return f[i];
			if (f[i] instanceof Container) {
				Component r = trova((Container) f[i], t, e, visibile);
				if (r != null)
					return r;
			}
		}
		return null;
	}

	/**
	 * Preme il pulsante con l'etichetta data, sul thread degli eventi, senza attendere. Prima
	 * attende che i dialog modali in apertura siano entrati nel loro ciclo: un dialog chiuso quando
	 * e' gia' visibile ma il ciclo non e' ancora avviato lascia show() bloccato per sempre (AWT).
	 */
	public static void premi(Container c, String etichetta) throws InterruptedException {
		final Button b = (Button) trova(c, Button.class, etichetta);
		Assert.assertNotNull("pulsante " + etichetta, b);
		assesta();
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

	/** Scrive il testo nel campo di nome dato (il primo visibile se nome e' null). */
	public static void scrivi(Container c, String nome, final String testo) throws Exception {
		final TextComponent t = (TextComponent) trova(c, TextComponent.class, nome);
		Assert.assertNotNull("campo " + nome, t);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				t.setText(testo);
			}
		});
	}

	/** Scrive la password nel dialog e preme OK, lasciando prima passare l'apertura che svuota il campo. */
	public static void password(Window d, String pwd) throws Exception {
		Thread.sleep(300);
		scrivi(d, null, pwd);
		premi(d, "OK");
	}

	/** Chiude la finestra con l'icona di chiusura. */
	public static void chiudiFinestra(final Window w) throws InterruptedException {
		assesta();
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	/**
	 * Chiude le finestre rimaste aperte, anche quelle che il programma apre dopo (entro 20 s),
	 * finche' nessun altro thread esegue codice del programma o dei test; poi cancella elabric
	 * dalla cartella di lavoro.
	 */
	public static void chiudiTutte() {
		try {
			for (int k = 0; k < 400; k++) {
				assesta();
				Window[] w = Window.getWindows();
				for (int i = 0; i < w.length; i++)
					w[i].dispose();
				affretta();
				Thread.sleep(50);
				if (attivi() == null)
					break;
			}
		} catch (InterruptedException e) {
		}
		String a = attivi();
		if (a != null)
			System.err.println("thread ancora attivo dopo la chiusura delle finestre: " + a);
		new File("elabric").delete();
	}

	/** chiudiTutte(), poi rimette user.dir come prima di radice(). */
	public static void ripristina() {
		chiudiTutte();
		if (userDir != null)
			System.setProperty("user.dir", userDir);
		userDir = null;
	}

	/** Un thread (non questo) con codice talvalix nello stack, o null. */
	private static String attivi() {
		for (Iterator it = Thread.getAllStackTraces().entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			StackTraceElement[] st = (StackTraceElement[]) e.getValue();
			if (e.getKey() != Thread.currentThread())
				for (int i = 0; i < st.length; i++)
					if (st[i].getClassName().startsWith("talvalix.") && !st[i].getClassName().equals(Dialoghi.class.getName()))
						return e.getKey() + " " + java.util.Arrays.asList(st).subList(0, Math.min(st.length, i + 1));
		}
		return null;
	}
}

package talvalix.V9TJR000.ricevute;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;

import talvalix.V9TJU000.utility.Schermo1;

/**
 * Per i test delle sequenze: radice di installazione temporanea (user.dir = &lt;radice&gt;/prog,
 * la cartella di lavoro resta prog) e guida dei dialog modali da un altro thread.
 */
class Finestre {

	File root;
	private String userDir;

	/** Crea la radice con prog/PROPERTIES/77016.properties e le cartelle delle ricevute. */
	Finestre(File cartella) throws Exception {
		root = cartella;
		new File(root, "prog/PROPERTIES").mkdirs();
		new File(root, "documenti/ricevute/compresse").mkdirs();
		new File(root, "ricezione").mkdirs();
		new File(root, "sicurezza").mkdirs();
		Files.copy(new File("PROPERTIES/77016.properties").toPath(), new File(root, "prog/PROPERTIES/77016.properties").toPath());
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", new File(root, "prog").getPath());
		new File("elabric").delete();
	}

	/** Ripristina user.dir e chiude le finestre rimaste. */
	void chiudi() {
		System.setProperty("user.dir", userDir);
		new File("elabric").delete();
		// i dialog modali chiusi possono riaprirne altri: piu' passate
		for (int k = 0; k < 5; k++) {
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				w[i].dispose();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	File file(String nome) {
		return new File(root, nome);
	}

	static Schermo1 schermo() {
		return new Schermo1();
	}

	/** Esegue r su un thread a parte (show() modale). */
	static Thread avvia(Runnable r) {
		Thread t = new Thread(r);
		t.setDaemon(true);
		t.start();
		return t;
	}

	/** Attende un dialog visibile che contiene il testo; intanto affretta la barra di avanzamento. */
	static Dialog attendi(String testo) throws Exception {
		while (true) {
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				if (w[i] instanceof Dialog && w[i].isShowing() && testi(w[i]).indexOf(testo) != -1)
					return (Dialog) w[i];
			for (Iterator it = Thread.getAllStackTraces().entrySet().iterator(); it.hasNext();) {
				Map.Entry e = (Map.Entry) it.next();
				StackTraceElement[] st = (StackTraceElement[]) e.getValue();
				// solo mentre la barra attende tra un passo e l'altro
				for (int i = 0; i < st.length; i++)
					if (st[i].getMethodName().equals("aggiornaGauge") && st[0].getMethodName().startsWith("sleep"))
						((Thread) e.getKey()).interrupt();
			}
			Thread.sleep(20);
		}
	}

	/** Attende un dialog visibile il cui titolo inizia con titolo. */
	static Dialog attendiTitolo(String titolo) throws Exception {
		while (true) {
			Window[] w = Window.getWindows();
			for (int i = 0; i < w.length; i++)
				if (w[i] instanceof Dialog && w[i].isShowing() && ((Dialog) w[i]).getTitle().startsWith(titolo))
					return (Dialog) w[i];
			Thread.sleep(20);
		}
	}

	/** Tutti i testi (etichette, campi, pulsanti) del contenitore. */
	static String testi(Component c) {
		StringBuffer sb = new StringBuffer();
		if (c instanceof Label)
			sb.append(((Label) c).getText()).append('\n');
		if (c instanceof TextComponent)
			sb.append(((TextComponent) c).getText()).append('\n');
		if (c instanceof Button)
			sb.append(((Button) c).getLabel()).append('\n');
		if (c instanceof java.awt.List) {
			String[] v = ((java.awt.List) c).getItems();
			for (int i = 0; i < v.length; i++)
				sb.append(v[i]).append('\n');
		}
		if (c instanceof Container) {
			Component[] f = ((Container) c).getComponents();
			for (int i = 0; i < f.length; i++)
				sb.append(testi(f[i]));
		}
		return sb.toString();
	}

	static Component trova(Container c, Class tipo, String etichetta) {
		Component[] f = c.getComponents();
		for (int i = 0; i < f.length; i++) {
			if (tipo.isInstance(f[i]) && f[i].isVisible()
					&& (etichetta == null || (f[i] instanceof Button && ((Button) f[i]).getLabel().trim().equals(etichetta))))
				return f[i];
			if (f[i] instanceof Container) {
				Component x = trova((Container) f[i], tipo, etichetta);
				if (x != null)
					return x;
			}
		}
		return null;
	}

	/** Preme il pulsante sul thread degli eventi senza attendere (puo' aprire dialog modali). */
	static void premi(Container c, String etichetta) {
		final Button b = (Button) trova(c, Button.class, etichetta);
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				ActionListener[] l = b.getActionListeners();
				for (int i = 0; i < l.length; i++)
					l[i].actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
			}
		});
	}

	/**
	 * Scrive la password nel dialog della sequenza e preme OK; prima lascia passare l'apertura
	 * del dialog, che svuota il campo.
	 */
	static void password(Dialog d, final String pwd) throws Exception {
		Thread.sleep(300);
		final TextComponent t = (TextComponent) trova(d, TextComponent.class, null);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				t.setText(pwd);
			}
		});
		premi(d, "OK");
	}

	/** Chiude il dialog con l'icona di chiusura. */
	static void chiudiFinestra(final Window w) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
			}
		});
	}
}

/*
 * Opens the main window and checks its menus: Ricevute comes first, with "Apri..." at the top and
 * "Opzioni ricevute..." and "Esci" as its last two items, and the second menu starts with
 * "Versione...". The test then fires "Apri..." and waits for an ApriRicevute window whose owner
 * must be the main window. Dialoghi.chiudiTutte closes whatever each test leaves open.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;

import org.junit.After;
import org.junit.Test;

import talvalix.V9TJR000.ricevute.ApriRicevute;

/**
 * Avvio del programma: la finestra principale con i suoi menu; "Apri..." apre ApriRicevute su di essa.
 */
public class Schermo1Test {

	@After
	public void chiudi() {
		Dialoghi.chiudiTutte();
	}

	@Test(timeout = 30000)
	public void avvioEMenuApri() throws Exception {
		final Schermo1 s = new Schermo1();
		s.setVisible(true);
		Menu ricevute = s.getMenuBar().getMenu(0);
		assertEquals("Ricevute", ricevute.getLabel());
		assertEquals("Apri...", ricevute.getItem(0).getLabel());
		assertEquals("Opzioni ricevute...", ricevute.getItem(ricevute.getItemCount() - 2).getLabel());
		assertEquals("Esci", ricevute.getItem(ricevute.getItemCount() - 1).getLabel());
		assertEquals("Versione...", s.getMenuBar().getMenu(1).getItem(0).getLabel());
		final MenuItem apri = ricevute.getItem(0);
		// The event goes through invokeLater so the menu handler runs on the event thread, while
		// this thread waits in Dialoghi.attendi; the 30 s timeout stops a dialog that never opens
		// from hanging the test.
		EventQueue.invokeLater(() -> apri.dispatchEvent(new ActionEvent(apri, ActionEvent.ACTION_PERFORMED, apri.getActionCommand())));
		Window a = Dialoghi.attendi(ApriRicevute.class);
		assertSame(s, a.getOwner());
	}
}

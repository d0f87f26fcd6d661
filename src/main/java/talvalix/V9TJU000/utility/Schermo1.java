/*
 * Main window of the receipts module. The menu bar is built from the VOCI_RICEVUTE table plus a
 * "?" menu, and every item sends its action command to actionPerformed on this frame. Commands
 * that work on one file first ask for it with scegliFile and then open the matching sequence
 * through apriSuFile; the other commands open their dialog directly. Each sequence and dialog gets
 * this frame as owner, and closing the window or choosing Esci ends the JVM.
 */
package talvalix.V9TJU000.utility;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import talvalix.V9TJR000.ricevute.ApriRicevute;
import talvalix.V9TJR000.ricevute.DOpzioniRicevute;
import talvalix.V9TJR000.ricevute.SeqElencoDichiarazioni;
import talvalix.V9TJR000.ricevute.SeqElencoRicevute1;
import talvalix.V9TJR000.ricevute.SeqRicevuta;
import talvalix.V9TJR000.ricevute.SeqStampaTutto;

/**
 * Finestra principale del modulo ricevute: il menu apre le schermate del modulo.
 * Le sequenze di elaborazione usano questa finestra come proprietario.
 */
public class Schermo1 extends Frame implements ActionListener {

	/** voci di menu: etichetta, comando */
	private static final String[][] VOCI_RICEVUTE = {
		{"Apri...", "apri"},
		{"-", ""},
		{"Visualizza ricevuta file...", "rf1"},
		{"Visualizza ricevute documenti...", "ri1"},
		{"Visualizza elenco ricevute: tutte...", "re10"},
		{"Visualizza elenco ricevute: acquisite...", "re11"},
		{"Visualizza elenco ricevute: scartate...", "re12"},
		{"-", ""},
		{"Stampa ricevuta file...", "rf2"},
		{"Stampa ricevute documenti...", "ri2"},
		{"Stampa elenco ricevute: tutte...", "re20"},
		{"Stampa elenco ricevute: acquisite...", "re21"},
		{"Stampa elenco ricevute: scartate...", "re22"},
		{"Stampa ricevute ed elenco...", "rr"},
		{"Stampa ricevute ed elenco in PDF...", "rrpdf"},
		{"-", ""},
		{"Opzioni ricevute...", "opz"},
		{"Esci", "esci"}};

public Schermo1() {
	super("Ricevute");
	// initialize must run before the frame is shown, because it attaches the menu bar, the size
	// and the close handler.
	initialize();
}
/**
 * Gestisce le voci di menu.
 */
public void actionPerformed(ActionEvent e) {
	// Every command in VOCI_RICEVUTE arrives here, plus "ver" from the "?" menu; separator rows
	// create no item, so their empty command never does.
	String c = e.getActionCommand();
	try {
		if (c.equals("apri"))
			new ApriRicevute(this).show();
		else if (c.equals("ri1") || c.equals("ri2")) {
			SeqRicevuta s = new SeqRicevuta(this);
			// ri1 views (operation 1) and ri2 prints (operation 2) the document receipts with the
			// same sequence class.
			s.selezioneOperazione(c.equals("ri1") ? 1 : 2, "RI");
			s.show();
		} else if (c.equals("opz")) {
			DOpzioniRicevute d = new DOpzioniRicevute(this);
			d.setTipoChiamata(2);
			d.show();
		} else if (c.equals("ver"))
			new DVersioneAppl(this).show();
		else if (c.equals("esci"))
			System.exit(0);
		else {
			// Any other command (rf1, rf2, re1x, re2x, rr, rrpdf) needs a file; if the choice is
			// cancelled, null comes back and nothing opens.
			String file = scegliFile();
			if (file != null)
				apriSuFile(c, file);
		}
	} catch (Throwable t) {
		// Any failure, even an Error, is printed to standard output so the menu stays usable.
		t.printStackTrace(System.out);
	}
}
/**
 * Apre sul file scelto la schermata della voce di menu.
 */
private void apriSuFile(String c, String file) {
	if (c.startsWith("rf")) {
		SeqElencoRicevute1 s = new SeqElencoRicevute1(this);
		s.setTitoloNomeFile(file);
		s.setNomeFile(file);
		// rf1 passes 0 and rf2 passes 1 to impostaSoloStampa.
		s.impostaSoloStampa(c.equals("rf1") ? 0 : 1);
		s.show();
	} else if (c.startsWith("re")) {
		SeqElencoDichiarazioni s = new SeqElencoDichiarazioni(this);
		s.setNomeFile(file);
		s.setTitoloNomeFile(file);
		// The third and fourth characters are digits: re21 gives operation 2 (print) and selection
		// type 1, and re10 gives 1 and 0.
		s.selezioneOperazione(c.charAt(2) - '0');
		s.setTipoSelezione(c.charAt(3) - '0');
		s.show();
	} else {
		SeqStampaTutto s = new SeqStampaTutto(this);
		s.setNomeFile(file);
		s.setTitoloNomeFile(file);
		// Only rr and rrpdf reach this branch; both use print operation 2 with code "RR", and only
		// rrpdf turns on PDF output.
		s.selezioneOperazione(2, "RR");
		s.setFormatoPDF(c.equals("rrpdf"));
		s.show();
	}
}
/**
 * Sceglie un file nella cartella delle ricevute; null se l'utente annulla.
 */
private String scegliFile() {
	FileDialog fd = new FileDialog(this, "Scegli il file", FileDialog.LOAD);
	// The dialog starts in the receipts folder given by Userinfo.
	fd.setDirectory(Userinfo.getRicevute());
	fd.show();
	// getFile is null when the user cancels.
	if (fd.getFile() == null)
		return null;
	// Directory and name are joined without adding a separator, so the directory string must
	// already end with one.
	return fd.getDirectory() + fd.getFile();
}
private void initialize() {
	MenuBar mb = new MenuBar();
	Menu m = new Menu("Ricevute");
	for (int i = 0; i < VOCI_RICEVUTE.length; i++) {
		// Rows labelled "-" become separators and get no listener.
		if (VOCI_RICEVUTE[i][0].equals("-")) {
			m.addSeparator();
			continue;
		}
		MenuItem mi = new MenuItem(VOCI_RICEVUTE[i][0]);
		mi.setActionCommand(VOCI_RICEVUTE[i][1]);
		mi.addActionListener(this);
		m.add(mi);
	}
	mb.add(m);
	// The Versione item sits in its own "?" menu, but its "ver" command goes to the same
	// actionPerformed.
	Menu h = new Menu("?");
	MenuItem v = new MenuItem("Versione...");
	v.setActionCommand("ver");
	v.addActionListener(this);
	h.add(v);
	mb.add(h);
	setMenuBar(mb);
	setSize(640, 400);
	// Closing the window exits the JVM, just as Esci does.
	addWindowListener(new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	});
}
/**
 * Avvia il modulo ricevute.
 */
public static void main(String[] args) {
	new Schermo1().setVisible(true);
}
}

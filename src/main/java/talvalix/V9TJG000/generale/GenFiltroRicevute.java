/*
 * Modal AWT dialog in which the user chooses which documents and which receipts of a file to
 * consider, and then passes the work to subclass hooks. Pressing OK resets and checks the range
 * and fiscal-code fields. It then runs elabora, setDefaultOpzioni and selOk in that order,
 * re-enables the buttons and deletes the filtered work file. The chosen document type and
 * selection type are read back from two radio groups through getTipoDoc and getTipoSelezione.
 * Callers set the file name, title, operation type and function before show, which builds the
 * window title from them.
 */
package talvalix.V9TJG000.generale;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJU000.utility.DErrore;

/**
 * Finestra di selezione delle ricevute di un file: quali documenti (tutti, acquisiti, scartati) e
 * quali ricevute (tutte, da un progressivo a un altro, per codice fiscale).
 * Su OK controlla i campi e invoca, nell'ordine, elabora(), setDefaultOpzioni() e selOk()
 * della sottoclasse; selOk() chiama handleMessageError(), che puo' usare getMessageError().
 */
public class GenFiltroRicevute extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.WindowListener {
	/**
	 * Platform path separator, used by show to drop the directories from the file name in the
	 * title.
	 */
	private static String FS = File.separator;
	/** Punto di ritorno (0 = da menu, 1 = da altra finestra): statico perche' i chiamanti
	 *  invocano setRitorno su un'istanza diversa da quella visualizzata. */
	private static int ritorno = 0;
	private String nomeFile = "";
	private String titoloNomeFile = "";
	/**
	 * Operation type: 1 titles the window "Visualizza " and any other value "Stampa ".
	 */
	private int tipoOp = 1;
	/**
	 * Function code; only "QI" changes the title, to the discarded-documents wording.
	 */
	private String funzioneSelezionata = "RI";
	/**
	 * Help key passed to Help.visualizza by the help button.
	 */
	private String fieldHelp = "";
	private Vector vOpzioni = null;
	/**
	 * Record count stored through setNumberElement; getMessageError treats zero as an empty
	 * selection.
	 */
	private int numberElement = 0;
	/**
	 * Work file, relative to the current directory, that elabora writes. It has no setter, and
	 * every OK and every cancel deletes it.
	 */
	private String nomeFileFiltrato = "ricfiltr";
	/**
	 * Parsed selection criteria, read by subclasses through getDaProg, getAProg and
	 * getCodiceFiscale.
	 */
	private long daProg = 0;
	private long aProg = 0;
	private String codiceFiscale = "";
	private DErrore ivjDErrore11 = null;
	private Label ivjLTitolo = null;
	private Label ivjLStato = null;
	/**
	 * Documents radio group: at most one of Tutti, Acquisiti and Scartati is on, and Tutti starts
	 * selected.
	 */
	private CheckboxGroup cbgDoc = new CheckboxGroup();
	private Checkbox ivjCBTutti = null;
	private Checkbox ivjCBAcquisiti = null;
	private Checkbox ivjCBScartati = null;
	/**
	 * Receipts radio group; SelTutte starts selected.
	 */
	private CheckboxGroup cbgSel = new CheckboxGroup();
	private Checkbox ivjCBSelTutte = null;
	private Checkbox ivjCBSelProg = null;
	private Checkbox ivjCBSelCF = null;
	private TextField ivjTDaProg = null;
	private TextField ivjTAProg = null;
	private TextField ivjTCodFisc = null;
	private Button ivjBOpzioni = null;
	private Button ivjBOK = null;
	private Button ivjBAnnulla = null;
	private Button ivjBHelp = null;

/**
 * Every constructor lets Dialog set the owner, title and modality and then builds the same layout,
 * and initialize makes the dialog modal in every case.
 */
public GenFiltroRicevute(Frame parent) {
	super(parent);
	initialize();
}
public GenFiltroRicevute(Frame owner, String title) {
	super(owner, title);
	initialize();
}
public GenFiltroRicevute(Frame owner, String title, boolean modal) {
	super(owner, title, modal);
	initialize();
}
public GenFiltroRicevute(Frame owner, boolean modal) {
	super(owner, modal);
	initialize();
}
/**
 * Abilita o disabilita i bottoni della finestra.
 */
public void abilitaBottoni(boolean abilita) {
	// Opzioni is enabled only when enabling and when the subclass reports options through
	// getOpzioni; the base returns false, so here it stays disabled.
	getBOK().setEnabled(abilita);
	getBAnnulla().setEnabled(abilita);
	getBHelp().setEnabled(abilita);
	getBOpzioni().setEnabled(abilita && getOpzioni());
	// Disabling leaves the cursor and status text as they are, so a wait state set by
	// setElaborazioneInCorso lasts until the next enable.
	if (abilita) {
		setCursor(Cursor.getDefaultCursor());
		getLStato().setText("");
	}
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	// All buttons share this listener, and the source is compared with the lazily created buttons.
	// Any Throwable, including one from a subclass hook, is printed and does not escape the event
	// thread.
	try {
		if (e.getSource() == getBOK()) selezioneOk();
		if (e.getSource() == getBAnnulla()) annulla();
		if (e.getSource() == getBHelp()) talvalix.V9TJU000.utility.Help.visualizza(getHelp());
		if (e.getSource() == getBOpzioni()) showOpzioni();
	} catch (Throwable ivjExc) {
		ivjExc.printStackTrace();
	}
}
/**
 * Both Annulla and the window close end here, so the work file is removed even when OK was never
 * processed.
 */
public void annulla() {
	delFileFiltrato();
	dispose();
}
public void delFileFiltrato() {
	// File.delete returns false without throwing when the file does not exist, so calling this
	// before elabora has written anything is harmless.
	new File(getNomeFileFiltrato()).delete();
}
/**
 * Scrive in getNomeFileFiltrato() i record selezionati (sottoclasse).
 */
public void elabora() {
}
public long getAProg() {
	return aProg;
}
public String getCodiceFiscale() {
	return codiceFiscale;
}
public long getDaProg() {
	return daProg;
}
public DErrore getDErrore11() {
	// Created on first use and then reused. If construction throws, the trace is printed, null is
	// returned and the next call tries again.
	if (ivjDErrore11 == null) {
		try {
			ivjDErrore11 = new DErrore((Frame) getParent());
			ivjDErrore11.setName("DErrore11");
			ivjDErrore11.setModal(true);
			ivjDErrore11.setTitle("Errore");
		} catch (Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}
	return ivjDErrore11;
}
public String getFunzioneSelezionata() {
	return funzioneSelezionata;
}
public String getHelp() {
	return fieldHelp;
}
/**
 * Controlli sull'esito della selezione: 0 se si puo' proseguire, -1 dopo il messaggio.
 */
public int getMessageError() {
	// With zero matches it shows the message, re-enables the buttons, removes the work file and
	// returns -1 so the caller can stop. Any other count returns 0.
	if (getNumberElement() == 0) {
		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Non ci sono ricevute che");
		getDErrore11().setRiga3("corrispondono alla selezione.");
		getDErrore11().show();
		abilitaBottoni(true);
		delFileFiltrato();
		return -1;
	}
	return 0;
}
public String getNomeFile() {
	return nomeFile;
}
public String getNomeFileFiltrato() {
	return nomeFileFiltrato;
}
public int getNumberElement() {
	return numberElement;
}
/**
 * true se il bottone Opzioni va abilitato (sottoclasse).
 */
public boolean getOpzioni() {
	return false;
}
/**
 * "RI" tutti i documenti, "RI1" acquisiti, "RI2" scartati.
 */
public String getTipoDoc() {
	// In a radio group at most one box is on, so failing both tests means Tutti is selected.
	if (getCBAcquisiti().getState()) return "RI1";
	if (getCBScartati().getState()) return "RI2";
	return "RI";
}
public int getTipoOp() {
	return tipoOp;
}
/**
 * 1 tutte le ricevute, 2 intervallo di progressivi, 3 codice fiscale.
 */
public int getTipoSelezione() {
	// Same fall-through: with neither the range nor the fiscal code chosen, the result is 1.
	if (getCBSelProg().getState()) return 2;
	if (getCBSelCF().getState()) return 3;
	return 1;
}
public String getTitoloNomeFile() {
	return titoloNomeFile;
}
public Vector getVOpzioni() {
	return vOpzioni;
}
/**
 * Delegates to getMessageError, so a subclass can override either method to change the check.
 */
public int handleMessageError() {
	return getMessageError();
}
public void selOk() {
}
public void setDefaultOpzioni() {
}
/**
 * Segnala che l'elaborazione e' in corso (non bloccante).
 */
public void setElaborazioneInCorso() {
	// The buttons are left as they are; abilitaBottoni(true) later restores the cursor and clears
	// the text.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	getLStato().setText("Elaborazione in corso...");
}
public void setFunzioneSelezionata(String funzione) {
	funzioneSelezionata = funzione;
}
public void setHelp(String help) {
	fieldHelp = help;
}
public void setNomeFile(String nome) {
	nomeFile = nome;
}
public void setNumberElement(int n) {
	numberElement = n;
}
public void setRitorno(Integer rit) {
	// Stored in the static field, so every instance of the dialog sees the last value set.
	ritorno = rit.intValue();
}
public void setTipoOp(Integer op) {
	tipoOp = op.intValue();
}
public void setTitoloNomeFile(String titolo) {
	titoloNomeFile = titolo;
}
public void setVOpzioni(Vector opzioni) {
	vOpzioni = opzioni;
}
/**
 * Mostra il bottone Opzioni e le sue scelte (sottoclasse).
 */
public void showOpzioni() {
}
/**
 * Controlla i campi; se corretti fa elaborare la selezione dalla sottoclasse.
 */
public void selezioneOk() {
	// Cleared first, so a validation failure leaves zero and empty values instead of those from
	// the previous OK.
	daProg = 0;
	aProg = 0;
	codiceFiscale = "";
	if (getTipoSelezione() == 2) {
		try {
			// Long.parseLong rejects an empty field, letters or a value beyond the long range with
			// NumberFormatException. That ends OK with a message, and no hook is called. A parsed
			// pair such as 120 and 80 still fails the next test because 120 > 80, while equal
			// bounds such as 50 and 50 pass.
			daProg = Long.parseLong(getTDaProg().getText().trim());
			aProg = Long.parseLong(getTAProg().getText().trim());
		} catch (NumberFormatException e) {
			messaggio("Indicare correttamente i numeri", "di progressivo (solo cifre).");
			return;
		}
		if (daProg > aProg) {
			messaggio("Il progressivo iniziale non puo'", "essere maggiore di quello finale.");
			return;
		}
	}
	if (getTipoSelezione() == 3) {
		// Upper-cased so that lowercase input is accepted. Only blank input is rejected; any
		// non-empty prefix, even a single character, passes.
		codiceFiscale = getTCodFisc().getText().trim().toUpperCase();
		if (codiceFiscale.equals("")) {
			messaggio("Indicare il codice fiscale", "o la sua parte iniziale.");
			return;
		}
	}
	// The hooks run in this fixed order and only after validation. Afterwards the buttons are
	// re-enabled and the work file is deleted, so the file exists only while the hooks run.
	elabora();
	setDefaultOpzioni();
	selOk();
	abilitaBottoni(true);
	delFileFiltrato();
}
public void show() {
	// With tipoOp 2, function "QI" and the name "C:\dati\ric.txt" on Windows, the title is "Stampa
	// documenti scartati - ric.txt". A name with no separator is kept whole, because lastIndexOf
	// returns -1 and the substring starts at 0. A non-empty titoloNomeFile replaces the file name.
	String titolo = (getTipoOp() == 1) ? "Visualizza " : "Stampa ";
	titolo += "QI".equals(getFunzioneSelezionata()) ? "documenti scartati - " : "ricevute documenti - ";
	String nome = getTitoloNomeFile().equals("") ? getNomeFile() : getTitoloNomeFile();
	setTitle(titolo + nome.substring(nome.lastIndexOf(FS) + 1));
	// The buttons are re-enabled before super.show, because a modal show returns only when the
	// dialog closes.
	abilitaBottoni(true);
	super.show();
}
public void windowActivated(java.awt.event.WindowEvent e) {}
public void windowClosed(java.awt.event.WindowEvent e) {}
/**
 * Reacts only to this dialog's own close and goes through annulla, so the work file is deleted.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	if (e.getSource() == this) annulla();
}
public void windowDeactivated(java.awt.event.WindowEvent e) {}
public void windowDeiconified(java.awt.event.WindowEvent e) {}
public void windowIconified(java.awt.event.WindowEvent e) {}
public void windowOpened(java.awt.event.WindowEvent e) {}

/**
 * Earlier lines are cleared first so no text from a previous message remains; show then waits on
 * the modal error dialog.
 */
private void messaggio(String riga2, String riga3) {
	getDErrore11().cancellaRighe();
	getDErrore11().setRiga2(riga2);
	getDErrore11().setRiga3(riga3);
	getDErrore11().show();
}
private Button getBAnnulla() {
	if (ivjBAnnulla == null) ivjBAnnulla = creaBottone("BAnnulla", " Annulla ");
	return ivjBAnnulla;
}
private Button getBHelp() {
	if (ivjBHelp == null) ivjBHelp = creaBottone("BHelp", "  ?  ");
	return ivjBHelp;
}
private Button getBOK() {
	if (ivjBOK == null) ivjBOK = creaBottone("BOK", "    OK    ");
	return ivjBOK;
}
private Button getBOpzioni() {
	if (ivjBOpzioni == null) ivjBOpzioni = creaBottone("BOpzioni", " Opzioni ");
	return ivjBOpzioni;
}
private Checkbox getCBAcquisiti() {
	if (ivjCBAcquisiti == null) ivjCBAcquisiti = new Checkbox("Documenti acquisiti", cbgDoc, false);
	return ivjCBAcquisiti;
}
private Checkbox getCBScartati() {
	if (ivjCBScartati == null) ivjCBScartati = new Checkbox("Documenti scartati", cbgDoc, false);
	return ivjCBScartati;
}
private Checkbox getCBSelCF() {
	if (ivjCBSelCF == null) ivjCBSelCF = new Checkbox("Codice fiscale che inizia per", cbgSel, false);
	return ivjCBSelCF;
}
private Checkbox getCBSelProg() {
	if (ivjCBSelProg == null) ivjCBSelProg = new Checkbox("Dal progressivo", cbgSel, false);
	return ivjCBSelProg;
}
private Checkbox getCBSelTutte() {
	if (ivjCBSelTutte == null) ivjCBSelTutte = new Checkbox("Tutte le ricevute", cbgSel, true);
	return ivjCBSelTutte;
}
private Checkbox getCBTutti() {
	if (ivjCBTutti == null) ivjCBTutti = new Checkbox("Tutti i documenti", cbgDoc, true);
	return ivjCBTutti;
}
private Label getLStato() {
	if (ivjLStato == null) {
		ivjLStato = new Label("");
		ivjLStato.setName("LStato");
	}
	return ivjLStato;
}
private Label getLTitolo() {
	if (ivjLTitolo == null) {
		ivjLTitolo = new Label("Seleziona le ricevute", Label.CENTER);
		ivjLTitolo.setName("LTitolo");
		ivjLTitolo.setFont(new java.awt.Font("dialog", 0, 20));
	}
	return ivjLTitolo;
}
private TextField getTAProg() {
	if (ivjTAProg == null) ivjTAProg = creaCampo("TAProg", 8);
	return ivjTAProg;
}
private TextField getTCodFisc() {
	if (ivjTCodFisc == null) ivjTCodFisc = creaCampo("TCodFisc", 16);
	return ivjTCodFisc;
}
private TextField getTDaProg() {
	if (ivjTDaProg == null) ivjTDaProg = creaCampo("TDaProg", 8);
	return ivjTDaProg;
}
/**
 * Each button registers this dialog as its listener, which is what sends its clicks to
 * actionPerformed.
 */
private Button creaBottone(String nome, String testo) {
	Button b = new Button(testo);
	b.setName(nome);
	b.addActionListener(this);
	return b;
}
private TextField creaCampo(String nome, int colonne) {
	TextField t = new TextField(colonne);
	t.setName(nome);
	t.setBackground(Color.white);
	return t;
}
/**
 * c1 is always added and null values for c2 to c4 are skipped, so one helper builds both the
 * single-checkbox rows and the range row.
 */
private Panel riga(java.awt.Component c1, java.awt.Component c2, java.awt.Component c3, java.awt.Component c4) {
	Panel p = new Panel(new FlowLayout(FlowLayout.LEFT));
	p.add(c1);
	if (c2 != null) p.add(c2);
	if (c3 != null) p.add(c3);
	if (c4 != null) p.add(c4);
	return p;
}
private void initialize() {
	setName("GenFiltroRicevute");
	setLayout(new BorderLayout(10, 5));
	setBackground(Color.lightGray);
	setModal(true);
	setResizable(false);
	// Nine rows for the nine children added below: two captions, six radio rows and the status
	// label.
	Panel pDati = new Panel(new GridLayout(9, 1));
	pDati.add(new Label("Documenti da considerare:"));
	pDati.add(riga(getCBTutti(), null, null, null));
	pDati.add(riga(getCBAcquisiti(), null, null, null));
	pDati.add(riga(getCBScartati(), null, null, null));
	pDati.add(new Label("Ricevute da selezionare:"));
	pDati.add(riga(getCBSelTutte(), null, null, null));
	pDati.add(riga(getCBSelProg(), getTDaProg(), new Label("al progressivo"), getTAProg()));
	pDati.add(riga(getCBSelCF(), getTCodFisc(), null, null));
	pDati.add(getLStato());
	Panel pBottoni = new Panel(new FlowLayout(FlowLayout.RIGHT));
	pBottoni.add(getBOpzioni());
	pBottoni.add(getBOK());
	pBottoni.add(getBAnnulla());
	pBottoni.add(getBHelp());
	add(getLTitolo(), "North");
	add(pDati, "Center");
	add(pBottoni, "South");
	addWindowListener(this);
	// Fixed size of 520 by 400, centered on the screen; on a 1280 by 1024 screen the top-left
	// corner lands at (380, 312).
	setSize(520, 400);
	java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	setLocation((sd.width - 520) / 2, (sd.height - 400) / 2);
}
}

/*
 * Modal AWT dialog that lists the receipts in a filtered file and turns the chosen ones into text
 * that is viewed or printed. avvio stores every line in records, notes the index of each line that
 * isFirstRecord accepts, and adds one list entry per such line. On OK, each chosen receipt is
 * rebuilt from its first record until isLastRecord accepts a line, and its text comes from
 * getTestoRicevuta. The texts and getTestoFinale are joined with form feeds into the work file
 * "ricsel". That file goes to DFileGiganti for operation 1 and to DStampaParziale otherwise.
 * impostaParametro must run before avvio.
 */
package talvalix.V9TJG000.generale;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.Vector;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;

/**
 * Lista delle ricevute del file filtrato (una riga per ricevuta): con tipo operazione 1 se ne
 * sceglie una da visualizzare, altrimenti se ne scelgono piu' d'una da stampare.
 * I testi, le descrizioni e i controlli vengono dalle sottoclassi (DicGestoreRicevute,
 * GestoreScarti).
 */
public class GenRicevute extends java.awt.Dialog implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.WindowListener {
	private static String FS = File.separator;
	/** File di lavoro, nella cartella corrente, con il testo delle ricevute scelte */
	private final String printFileName = "ricsel";
	/**
	 * Path of the filtered file read by avvio; it is set only through impostaParametro.
	 */
	private String nomeFileFiltrato = "";
	/**
	 * 1 means one receipt is chosen and viewed; any other value allows several choices and prints
	 * them.
	 */
	private int tipoOp = 1;
	private String nomeFile = "";
	/**
	 * Key passed unchanged to isFirstRecord, isLastRecord and getTestoRicevuta; what it means is
	 * left to subclasses.
	 */
	private String primoRecord = "";
	private Vector vOpzioni = null;
	private String titoloNomeFile = "";
	private String fieldHelp = "";
	/**
	 * Page and header data are only forwarded, unchanged, to the viewer or the print dialog.
	 */
	private Vector VPage = null;
	private Vector VHeader = null;
	private Vector VPrintHeader = null;
	private boolean printPage = true;
	private boolean printLine = true;
	/** record del file filtrato e indice del primo record di ogni ricevuta in lista */
	private Vector records = new Vector();
	/**
	 * Entry k of the list and element k of this vector must stay aligned, which is why avvio
	 * clears both together and fills them in the same step.
	 */
	private Vector inizioRicevuta = new Vector();
	/** altezza di partenza e altezza ridotta di ogni componente centrato da centra */
	private java.util.Hashtable altezzeCentra = new java.util.Hashtable();
	private DErrore ivjDErrore1 = null;
	private DFileGiganti ivjDFileGiganti1 = null;
	private DStampaParziale ivjDStampaParziale1 = null;
	private java.awt.List ivjList1 = null;
	private Label ivjLList1 = null;
	private Label ivjLList3 = null;
	private Label ivjLListHeader = null;
	private Label ivjLTotElementi = null;
	private Checkbox ivjCheckbox3 = null;
	private Button ivjBOK1 = null;
	private Button ivjBAnnulla1 = null;
	private Button ivjBHelp1 = null;

public GenRicevute(Frame parent) {
	super(parent);
	initialize();
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	// All buttons share this listener, and the source is compared with the lazily built buttons.
	// Any Throwable is printed and does not escape the event thread.
	try {
		if (e.getSource() == getBOK1()) selezioneOk();
		if (e.getSource() == getBAnnulla1()) dispose();
		if (e.getSource() == getBHelp1()) talvalix.V9TJU000.utility.Help.visualizza(fieldHelp);
	} catch (Throwable ivjExc) {
		ivjExc.printStackTrace();
	}
}
/**
 * Costruisce la lista delle ricevute del file filtrato e la mostra (modale).
 */
public void avvio() {
	// The subclass sets the texts first. Both vectors and the list are emptied, so calling avvio
	// again rebuilds everything instead of appending.
	impostazioniDescrizioni();
	records.removeAllElements();
	inizioRicevuta.removeAllElements();
	getList1().removeAll();
	BufferedReader in = null;
	try {
		in = new BufferedReader(new InputStreamReader(new FileInputStream(nomeFileFiltrato), "ISO-8859-1"));
		String rec;
		while ((rec = in.readLine()) != null) {
			// With lines A, B, C and D, where only A and C start a receipt, inizioRicevuta is [0,
			// 2] and the list has two entries, while records keeps all four lines. With the base
			// isFirstRecord every line is its own receipt. Lines before the first starting line
			// stay in records but belong to no entry.
			if (isFirstRecord(primoRecord, rec)) {
				inizioRicevuta.addElement(new Integer(records.size()));
				getList1().add(getDescrizioneElementoLista(rec));
			}
			records.addElement(rec);
		}
		// On a read failure the reader is closed quietly, error GR-02 is shown and the dialog is
		// not displayed.
		in.close();
	} catch (Throwable e) {
		e.printStackTrace();
		try { if (in != null) in.close(); } catch (Throwable t) {}
		errore("Errore nella lettura del", "file delle ricevute.", "Errore: GR-02.");
		return;
	}
	// No starting line was found, which includes an empty file.
	if (inizioRicevuta.size() == 0) {
		errore("Non ci sono ricevute che", "corrispondono alla selezione.", "");
		return;
	}
	getLListHeader().setText(getTestataLista());
	// Multiple selection and the select-all box are offered only when printing. The box is
	// unchecked on every build so it never claims a selection the new list lacks.
	getList1().setMultipleMode(tipoOp != 1);
	getCheckbox3().setVisible(tipoOp != 1);
	getCheckbox3().setState(false);
	if (inizioRicevuta.size() == 1)
		getLTotElementi().setText("    E' stata trovata 1 ricevuta");
	else
		getLTotElementi().setText("    Sono state trovate " + inizioRicevuta.size() + " ricevute");
	// On a modal dialog show returns only after the dialog is hidden or disposed.
	show();
}
/**
 * Centra la finestra specificata.
 */
public void centra(Component c, int dx, int dy) {
	// Height is cut by the fraction CostantiGlobali.riduzione, and altezzeCentra keeps the height
	// before and after the cut. A later call on a component still at the reduced height therefore
	// starts again from the stored height. With a fraction of 0.1, 700 becomes 630, and a second
	// call gives 630 again rather than 567. If the size changed in between, the current height
	// becomes the new starting height. The component is then centered and shifted by dx and dy.
	Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension sd2 = c.getSize();
	int[] altezze = (int[]) altezzeCentra.get(c);
	if (altezze != null && altezze[1] == sd2.height)
		sd2.height = altezze[0];
	int altezzaOriginale = sd2.height;
	sd2.height = (int) (sd2.height * (1.0 - CostantiGlobali.riduzione));
	altezzeCentra.put(c, new int[] { altezzaOriginale, sd2.height });
	c.setSize(sd2.width, sd2.height);
	c.setLocation((sd.width - sd2.width) / 2 + dx, (sd.height - sd2.height) / 2 + dy);
}
/**
 * Controllo di fine preparazione (sottoclasse): -1 interrompe. Azzera i contatori,
 * quindi va chiamato dopo getTestoFinale().
 */
public int controlloElaborazione() {
	// The base never stops the output.
	return 0;
}
public DErrore getDErrore1() {
	// Created on first use and then reused. If construction throws, the trace is printed and null
	// is returned.
	if (ivjDErrore1 == null) {
		try {
			ivjDErrore1 = new DErrore((Frame) getParent());
			ivjDErrore1.setName("DErrore1");
			ivjDErrore1.setModal(true);
			ivjDErrore1.setTitle("Errore");
		} catch (Throwable ivjExc) {
			ivjExc.printStackTrace();
		}
	}
	return ivjDErrore1;
}
/**
 * The base lists the raw record, shown in a monospaced font below the getTestataLista header.
 */
public String getDescrizioneElementoLista(String riga) {
	return riga;
}
public String getNomeFile() {
	return nomeFile;
}
public String getPrimoRecord() {
	return primoRecord;
}
public String getTestataLista() {
	return "";
}
public String getTestoFinale() {
	return "";
}
/**
 * Used when a receipt has exactly one line; the Vector overload is used for more. A null or empty
 * result leaves that receipt out of the output.
 */
public String getTestoRicevuta(String primoRecord, String record) {
	return "";
}
public String getTestoRicevuta(String primoRecord, Vector records) {
	return "";
}
public int getTipoOp() {
	return tipoOp;
}
public String getTitoloNomeFile() {
	return titoloNomeFile;
}
public Vector getVOpzioni() {
	return vOpzioni;
}
/**
 * Titolo della finestra e descrizioni (sottoclasse).
 */
public void impostazioniDescrizioni() {
}
/**
 * Parametri della lista, passati dalla finestra di selezione (numero, funzione e tipo di
 * selezione non servono alla lista, che conta da se' le ricevute del file filtrato).
 */
public void impostaParametro(String fileFiltrato, int numero, int op, String funz, int selezione, String file, String recordP, Vector opzioni, String titolo) {
	nomeFileFiltrato = fileFiltrato;
	tipoOp = op;
	nomeFile = file;
	primoRecord = recordP;
	vOpzioni = opzioni;
	// A null title is stored as "", so getTitoloNomeFile never returns null.
	titoloNomeFile = (titolo == null) ? "" : titolo;
}
public boolean isFirstRecord(String primoRecord, String record) {
	// In the base every line starts a receipt and, below, every line ends one, so each receipt is
	// a single line unless a subclass overrides both.
	return true;
}
public boolean isLastRecord(String primoRecord, String record) {
	return true;
}
public void itemStateChanged(java.awt.event.ItemEvent e) {
	// Checks or clears every list item. The box is visible only in multiple mode, so this runs
	// only when printing.
	if (e.getSource() == getCheckbox3())
		for (int i = 0; i < getList1().getItemCount(); i++)
			if (getCheckbox3().getState()) getList1().select(i); else getList1().deselect(i);
}
public void setHelp(String help) {
	fieldHelp = help;
}
/**
 * Stored only to be passed to the viewer or printer in selezioneOk.
 */
public void setPrintPar(Vector printHeader, boolean page, boolean line) {
	VPrintHeader = printHeader;
	printPage = page;
	printLine = line;
}
public void setRiga(String testo) {
	getLList3().setText(testo);
}
public void setSubHeader(Vector page, Vector header) {
	VPage = page;
	VHeader = header;
}
public void setTitoloFinestra(String title) {
	getLList1().setText(title);
}
public void windowActivated(java.awt.event.WindowEvent e) {}
public void windowClosed(java.awt.event.WindowEvent e) {}
public void windowClosing(java.awt.event.WindowEvent e) {
	if (e.getSource() == this) dispose();
}
public void windowDeactivated(java.awt.event.WindowEvent e) {}
public void windowDeiconified(java.awt.event.WindowEvent e) {}
public void windowIconified(java.awt.event.WindowEvent e) {}
public void windowOpened(java.awt.event.WindowEvent e) {}

/**
 * Prepara il testo delle ricevute scelte e lo visualizza (op. 1) o lo stampa.
 */
private void selezioneOk() {
	// These are list positions, and they match positions in inizioRicevuta.
	int[] scelte = getList1().getSelectedIndexes();
	if (scelte.length == 0) {
		errore("Non e' stata selezionata", "alcuna ricevuta.", "");
		return;
	}
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	StringBuffer testo = new StringBuffer();
	for (int k = 0; k < scelte.length; k++) {
		int i = ((Integer) inizioRicevuta.elementAt(scelte[k])).intValue();
		Vector ric = new Vector();
		// The do-while always takes at least the first record. It stops when isLastRecord accepts
		// the line just added or when the file ends. Reaching the next receipt's first line does
		// not stop it, so the end of a receipt comes only from isLastRecord.
		do {
			ric.addElement(records.elementAt(i));
			i++;
		} while (!isLastRecord(primoRecord, (String) ric.lastElement()) && i < records.size());
		String t = (ric.size() == 1) ? getTestoRicevuta(primoRecord, (String) ric.elementAt(0)) : getTestoRicevuta(primoRecord, ric);
		if (t == null || t.equals("")) continue;
		// A form feed goes only between non-empty pieces, so the text never starts or ends with
		// one. Three receipts with an empty second one give "t1\ft3".
		if (testo.length() > 0) testo.append('\f');
		testo.append(t);
	}
	// getTestoFinale prima di controlloElaborazione, che azzera i contatori
	String finale = getTestoFinale();
	if (finale != null && !finale.equals("")) {
		if (testo.length() > 0) testo.append('\f');
		testo.append(finale);
	}
	// The cursor is reset before the check, so it is normal whether or not processing stops here.
	setCursor(Cursor.getDefaultCursor());
	// On -1 the list stays open and nothing is written.
	if (controlloElaborazione() == -1) return;
	// Reached when every receipt and the final text came back empty.
	if (testo.length() == 0) {
		errore("Errore nella preparazione", "delle ricevute.", "Errore: GR-01.");
		return;
	}
	File f = new File(printFileName);
	FileWriter w = null;
	try {
		// FileWriter replaces any earlier ricsel and uses the platform default encoding, and a
		// newline follows the text. On failure GR-03 is shown, the partial file is deleted and the
		// list stays open.
		w = new FileWriter(f);
		w.write(testo.toString());
		w.write('\n');
		w.close();
	} catch (Throwable e) {
		e.printStackTrace();
		try { if (w != null) w.close(); } catch (Throwable t) {}
		errore("Errore nella scrittura del", "file di lavoro.", "Errore: GR-03.");
		f.delete();
		return;
	}
	// The list is hidden before the modal viewer or printer opens; getRitorno is read only after
	// that dialog closes.
	setVisible(false);
	int rit;
	if (tipoOp == 1) {
		// The viewer is created once at 750 by 450 and reused for later selections.
		DFileGiganti dfg = getDFileGiganti1();
		dfg.setNomeFile(printFileName);
		dfg.setFunzione("rdo");
		dfg.setTitle(getTitle());
		dfg.setHelp(fieldHelp);
		dfg.setSubHeader(VPage, VHeader);
		dfg.setPrintPar(VPrintHeader, printPage, printLine);
		dfg.show();
		rit = dfg.getRitorno();
	} else {
		DStampaParziale dsp = getDStampaParziale1();
		dsp.setTitle(getTitle());
		dsp.setFunzione("ril");
		dsp.setFileName(printFileName);
		dsp.setSubHeader(VPage, VHeader);
		dsp.setPrintPar(VPrintHeader, printPage, printLine);
		dsp.show();
		rit = dsp.getRitorno();
	}
	// The work file is removed after every viewing or printing, whatever the return code.
	f.delete();
	// 2 = indietro (in stampa anche 1 = stampato): si torna alla lista; altrimenti si chiude
	if (rit == 2 || (tipoOp != 1 && rit == 1)) show(); else dispose();
}
/**
 * Old lines are cleared first. The fourth line is set only when non-empty, so messages without an
 * error code show two lines.
 */
private void errore(String r2, String r3, String r4) {
	getDErrore1().cancellaRighe();
	getDErrore1().setRiga2(r2);
	getDErrore1().setRiga3(r3);
	if (!r4.equals("")) getDErrore1().setRiga4(r4);
	getDErrore1().show();
}
private DFileGiganti getDFileGiganti1() {
	if (ivjDFileGiganti1 == null) {
		ivjDFileGiganti1 = new DFileGiganti((Frame) getParent());
		ivjDFileGiganti1.setName("DFileGiganti1");
		ivjDFileGiganti1.setModal(true);
		ivjDFileGiganti1.setSize(750, 450);
	}
	return ivjDFileGiganti1;
}
private DStampaParziale getDStampaParziale1() {
	if (ivjDStampaParziale1 == null) {
		ivjDStampaParziale1 = new DStampaParziale((Frame) getParent());
		ivjDStampaParziale1.setName("DStampaParziale1");
		ivjDStampaParziale1.setModal(true);
	}
	return ivjDStampaParziale1;
}
private Button getBAnnulla1() {
	if (ivjBAnnulla1 == null) ivjBAnnulla1 = creaBottone("BAnnulla1", " Annulla ");
	return ivjBAnnulla1;
}
private Button getBHelp1() {
	if (ivjBHelp1 == null) ivjBHelp1 = creaBottone("BHelp1", "  ?  ");
	return ivjBHelp1;
}
private Button getBOK1() {
	if (ivjBOK1 == null) ivjBOK1 = creaBottone("BOK1", "    OK    ");
	return ivjBOK1;
}
private Checkbox getCheckbox3() {
	if (ivjCheckbox3 == null) {
		ivjCheckbox3 = new Checkbox("Seleziona tutte");
		ivjCheckbox3.setName("Checkbox3");
		ivjCheckbox3.addItemListener(this);
	}
	return ivjCheckbox3;
}
private java.awt.List getList1() {
	if (ivjList1 == null) {
		// Fifteen visible rows in a monospaced font, so the columns of each entry line up with the
		// header label, which is also monospaced.
		ivjList1 = new java.awt.List(15);
		ivjList1.setName("List1");
		ivjList1.setFont(new java.awt.Font("monospaced", 0, 14));
		ivjList1.setBackground(Color.white);
	}
	return ivjList1;
}
private Label getLList1() {
	if (ivjLList1 == null) ivjLList1 = creaLabel("LList1", "Seleziona la ricevuta", Label.CENTER, new java.awt.Font("dialog", 0, 20));
	return ivjLList1;
}
private Label getLList3() {
	if (ivjLList3 == null) ivjLList3 = creaLabel("LList3", "", Label.LEFT, new java.awt.Font("dialog", 0, 15));
	return ivjLList3;
}
private Label getLListHeader() {
	if (ivjLListHeader == null) {
		ivjLListHeader = creaLabel("LListHeader", "", Label.LEFT, new java.awt.Font("monospaced", 1, 14));
		ivjLListHeader.setBackground(Color.white);
	}
	return ivjLListHeader;
}
private Label getLTotElementi() {
	if (ivjLTotElementi == null) ivjLTotElementi = creaLabel("LTotElementi", "", Label.LEFT, new java.awt.Font("dialog", 0, 12));
	return ivjLTotElementi;
}
private Button creaBottone(String nome, String testo) {
	Button b = new Button(testo);
	b.setName(nome);
	b.addActionListener(this);
	return b;
}
private Label creaLabel(String nome, String testo, int allineamento, java.awt.Font font) {
	Label l = new Label(testo, allineamento);
	l.setName(nome);
	l.setFont(font);
	return l;
}
private void initialize() {
	setName("GenRicevute");
	setLayout(new BorderLayout(10, 0));
	setBackground(Color.lightGray);
	setModal(true);
	Panel pDati = new Panel(new GridLayout(2, 1));
	pDati.add(getLList1());
	pDati.add(getLList3());
	Panel pLista = new Panel(new BorderLayout());
	pLista.add(getLListHeader(), "North");
	pLista.add(getList1(), "Center");
	Panel pBottoni = new Panel(new FlowLayout(FlowLayout.RIGHT));
	pBottoni.add(getBHelp1());
	pBottoni.add(getBOK1());
	pBottoni.add(getBAnnulla1());
	Panel pSud = new Panel(new GridLayout(2, 1));
	Panel pSel = new Panel(new BorderLayout());
	pSel.add(getCheckbox3(), "West");
	pSel.add(getLTotElementi(), "Center");
	pSud.add(pSel);
	pSud.add(pBottoni);
	add(pDati, "North");
	add(pLista, "Center");
	add(pSud, "South");
	// The empty labels on the east and west sides act as side margins.
	add(new Label(""), "East");
	add(new Label(""), "West");
	addWindowListener(this);
	Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
	// The window starts 150 pixels smaller than the screen in each direction. centra then reduces
	// its height, centers it and shifts it by 30 and 10.
	setSize(sd.width - 150, sd.height - 150);
	centra(this, 30, 10);
}
}

/*
 * Lets the user browse to a folder in a modal dialog and returns it through getParam and
 * getDirectory. apri is the single place that changes the current folder and refills the list of
 * subfolders. Double click, the parent button, typing a path with Enter and picking a root all go
 * through it. show() resets the result to 3 and reopens the current folder, which is the working
 * directory unless setDirectory changed it. On OK the folder may still move one level down into
 * the selected entry before the dialog closes.
 */
package talvalix.V9TJU000.utility;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;

/**
 * Scelta di una cartella (AWT non ne ha una): elenco delle sottocartelle della cartella
 * corrente (doppio clic per entrare), "Cartella superiore", unita' disponibili e percorso
 * scrivibile. Con OK la cartella scelta e' quella selezionata nell'elenco o, se nessuna, la
 * cartella corrente.
 * getParam(): 1 OK, 2 Annulla, 3 finestra chiusa. getDirectory() termina con il separatore.
 */
public class DScegliCartella extends Dialog implements ActionListener, ItemListener {
	private static final String FS = File.separator;

	private TextField ivjTFPercorso = null;
	private Choice ivjChoiceUnita = null;
	private List ivjListCartelle = null;
	private Button ivjBSu = null;
	private Button ivjBOK = null;
	private Button ivjBAnnulla = null;
	private Button ivjBHelp = null;
	private Panel ivjPanelNord = null;
	private Panel ivjPanelPulsanti = null;
	/**
	 * Starts at the process's working directory, taken from the user.dir property.
	 */
	private File cartella = new File(System.getProperty("user.dir"));
	private String fieldHelp = null;
	/**
	 * Stays 3 until a button is pressed; show() sets it back to 3 each time.
	 */
	private int param = 3;

	public DScegliCartella(Frame parent) {
		super(parent);
		initialize();
	}

	public void actionPerformed(ActionEvent e) {
		Object s = e.getSource();
		// A double click on a list entry fires an action event; the null check skips it when
		// nothing is selected.
		if (s == getListCartelle() && getListCartelle().getSelectedItem() != null)
			connEtoC1(new File(cartella, getListCartelle().getSelectedItem()));
		// At a root getParentFile() is null, so the button does nothing.
		if (s == getBSu() && cartella.getParentFile() != null)
			connEtoC1(cartella.getParentFile());
		// A typed path that is not an existing folder leaves the current folder as is, and apri
		// rewrites the field with that folder's path.
		if (s == getTFPercorso())
			connEtoC1(new File(getTFPercorso().getText().trim()));
		if (s == getBOK())
			connEtoC2(1);
		if (s == getBAnnulla())
			connEtoC2(2);
		if (s == getBHelp())
			connEtoC3();
	}

	private void connEtoC1(File f) {
		try {
			this.apri(f);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(int valore) {
		try {
			param = valore;
			// With OK and an entry selected, the result is the selected subfolder: current /home/a
			// with "docs" selected gives /home/a/docs. Annulla and the close box leave the folder
			// alone.
			if (valore == 1 && getListCartelle().getSelectedItem() != null)
				cartella = new File(cartella, getListCartelle().getSelectedItem());
			this.dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3() {
		try {
			UtilFinestre.aiuto((Frame) getParent(), fieldHelp);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Rende corrente la cartella f (se esiste) ed elenca le sue sottocartelle.
	 */
	private void apri(File f) {
		// Non-folders are ignored, but the field and the list are still refreshed from the current
		// folder. Keeping an absolute path lets getDirectory and getParentFile work on full paths.
		if (f.isDirectory())
			cartella = f.getAbsoluteFile();
		getTFPercorso().setText(cartella.getPath());
		getListCartelle().removeAll();
		// list() returns null for an unreadable folder, which leaves the list empty.
		String[] nomi = cartella.list();
		if (nomi != null) {
			// Case-insensitive order puts "b" between "A" and "C". The isDirectory test drops
			// plain files.
			Arrays.sort(nomi, String.CASE_INSENSITIVE_ORDER);
			for (int i = 0; i < nomi.length; i++)
				if (new File(cartella, nomi[i]).isDirectory())
					getListCartelle().add(nomi[i]);
		}
	}

	private Button getBAnnulla() {
		if (ivjBAnnulla == null)
			ivjBAnnulla = nuovoPulsante("BAnnulla", "Annulla");
		return ivjBAnnulla;
	}

	private Button getBHelp() {
		if (ivjBHelp == null)
			ivjBHelp = nuovoPulsante("BHelp", " ? ");
		return ivjBHelp;
	}

	private Button getBOK() {
		if (ivjBOK == null)
			ivjBOK = nuovoPulsante("BOK", "OK");
		return ivjBOK;
	}

	private Button getBSu() {
		if (ivjBSu == null)
			ivjBSu = nuovoPulsante("BSu", "Cartella superiore");
		return ivjBSu;
	}

	/**
	 * Unita' del file system (piu' di una solo su Windows).
	 */
	private Choice getChoiceUnita() {
		if (ivjChoiceUnita == null) {
			ivjChoiceUnita = new Choice();
			ivjChoiceUnita.setName("ChoiceUnita");
			// One entry per file-system root, filled once when the Choice is first built.
			File[] radici = File.listRoots();
			for (int i = 0; radici != null && i < radici.length; i++)
				ivjChoiceUnita.add(radici[i].getPath());
		}
		return ivjChoiceUnita;
	}

	public String getDirectory() {
		String d = cartella.getPath();
		// Adds the separator only if it is missing: "/home/a" becomes "/home/a/", while a root
		// such as "/" is returned as is.
		return d.endsWith(FS) ? d : d + FS;
	}

	private List getListCartelle() {
		if (ivjListCartelle == null) {
			ivjListCartelle = new List(10, false);
			ivjListCartelle.setName("ListCartelle");
			ivjListCartelle.setBackground(Color.white);
			ivjListCartelle.setFont(new Font("dialog", Font.PLAIN, 14));
		}
		return ivjListCartelle;
	}

	private Panel getPanelNord() {
		if (ivjPanelNord == null) {
			ivjPanelNord = new Panel(new GridLayout(3, 1));
			ivjPanelNord.setName("PanelNord");
			Label l = new Label("Selezionare la cartella (doppio clic per aprirla):");
			l.setFont(new Font("dialog", Font.PLAIN, 14));
			ivjPanelNord.add(l);
			ivjPanelNord.add(getTFPercorso());
			Panel p = new Panel(new FlowLayout(FlowLayout.LEFT, 0, 0));
			p.add(getBSu());
			// The Choice is placed only when there is more than one root. With one root it still
			// exists and has a listener but is not shown.
			if (getChoiceUnita().getItemCount() > 1)
				p.add(getChoiceUnita());
			ivjPanelNord.add(p);
		}
		return ivjPanelNord;
	}

	private Panel getPanelPulsanti() {
		if (ivjPanelPulsanti == null) {
			ivjPanelPulsanti = new Panel(new FlowLayout());
			ivjPanelPulsanti.setName("PanelPulsanti");
			ivjPanelPulsanti.add(getBOK());
			ivjPanelPulsanti.add(getBAnnulla());
			ivjPanelPulsanti.add(getBHelp());
		}
		return ivjPanelPulsanti;
	}

	public int getParam() {
		return param;
	}

	private TextField getTFPercorso() {
		if (ivjTFPercorso == null) {
			ivjTFPercorso = new TextField();
			ivjTFPercorso.setName("TFPercorso");
		}
		return ivjTFPercorso;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		setName("DScegliCartella");
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);
		setModal(true);
		setTitle("Scegli cartella");
		setSize(450, 380);
		add(getPanelNord(), "North");
		add(getListCartelle(), "Center");
		add(getPanelPulsanti(), "South");
		// An AWT List delivers action events on double click, which is how entering a folder
		// works.
		getListCartelle().addActionListener(this);
		getBSu().addActionListener(this);
		getTFPercorso().addActionListener(this);
		getBOK().addActionListener(this);
		getBAnnulla().addActionListener(this);
		getBHelp().addActionListener(this);
		getChoiceUnita().addItemListener(this);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				connEtoC2(3);
			}
		});
	}

	public void itemStateChanged(ItemEvent e) {
		// Opens the root chosen in the Choice.
		if (e.getSource() == getChoiceUnita())
			connEtoC1(new File(getChoiceUnita().getSelectedItem()));
	}

	private Button nuovoPulsante(String nome, String testo) {
		Button b = new Button(testo);
		b.setName(nome);
		b.setFont(new Font("dialog", Font.BOLD, 12));
		return b;
	}

	public void setDirectory(String dir) {
		apri(new File(dir));
	}

	public void setHelp(String help) {
		fieldHelp = help;
	}

	public void show() {
		param = 3;
		apri(cartella);
		// The help button is visible only when setHelp gave a non-null topic.
		getBHelp().setVisible(fieldHelp != null);
		UtilFinestre.posiziona(this);
		super.show();
	}
}

/*
 * Presents a modal choice among three actions on receipt files and carries out the chosen one:
 * scan a folder for receipt files and let the user pick up to 50 of them, pick one file through a
 * file dialog, or write a summary of already processed files into a temporary text file and show
 * it. The main OK button runs selezioneOk, which dispatches to controllaDir,
 * elaboraSingolaRicevuta or visualizzaSituazione. Every candidate file passes through
 * leggiCompresse, which checks the code in its first line against marker files in the reception
 * folder and, when it accepts the file, records "old" or "new" in tiporicevuta. That type decides
 * whether SeqElaborazioneRicevute or SeqElaborazioneRicevuteNew receives the paths, and the
 * secondary dialogs report back through their return codes and param1.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.OptionManager;
import talvalix.V9TJU000.utility.Userinfo;
import talvalix.V9TJU000.utility.VerificaLunghezzaNome;

/**
 * The dialog is its own ActionListener, ItemListener and WindowListener. initConnections registers
 * this object on the buttons, on two checkboxes and on three windows, and each handler compares
 * the event source against the lazily built components to choose the connN methods to run.
 */
public class ApriRicevute extends Dialog implements ActionListener, ItemListener, WindowListener {
	/**
	 * Platform path separator. It is placed between folder and file name when building help page
	 * paths, the image path and the paths handed to leggiCompresse.
	 */
	private static String FS = File.separator;
	private File handleFile = null;
	private java.awt.Button ivjBAnnulla1 = null;
	private java.awt.Button ivjBChiudi1 = null;
	private java.awt.Button ivjBHelp = null;
	private java.awt.Button ivjBHelp1 = null;
	private java.awt.Button ivjBHelp11 = null;
	private java.awt.Button ivjBOK1 = null;
	private java.awt.Button ivjButton1 = null;
	private java.awt.Button ivjButton11 = null;
	private java.awt.Button ivjButton2 = null;
	private java.awt.Checkbox ivjCheckbox1 = null;
	private java.awt.Checkbox ivjCheckbox2 = null;
	private java.awt.Checkbox ivjCheckbox3 = null;
	private java.awt.Checkbox ivjCheckbox31 = null;
	/**
	 * Radio group for the three actions on the main dialog: Checkbox1 (all files in a folder),
	 * Checkbox3 (single file) and Checkbox2 (summary). conn1SetTarget, conn2SetTarget and
	 * conn3SetTarget attach the boxes, so at most one is checked when selezioneOk reads them.
	 */
	private java.awt.CheckboxGroup ivjCheckboxGroup1 = null;
	/**
	 * Radio group for the selection mode in the list dialog, joining Checkbox31 (select all) and
	 * Checkbox312 (manual). Several paths force Checkbox312 back on so the list starts without a
	 * selection.
	 */
	private java.awt.CheckboxGroup ivjCheckboxGroup2 = null;
	/**
	 * Warning dialog holding Panel5, Panel41 and the image. Its Continua and Annulla buttons write
	 * 1 or 2 into param1, and closing its window writes 3.
	 */
	private java.awt.Dialog ivjDAttenzione = null;
	private talvalix.V9TJU000.utility.DAttenzione1 ivjDAttenzione11 = null;
	private talvalix.V9TJU000.utility.DAttenzioneContinua ivjDAttenzioneContinua1 = null;
	private talvalix.V9TJU000.utility.DErrore ivjDErrore1 = null;
	private talvalix.V9TJU000.utility.DFileGiganti ivjDFileGiganti1 = null;
	private java.awt.FileDialog ivjFileDialog1 = null;
	private talvalix.V9TJU000.utility.Img ivjImg1 = null;
	private java.awt.Label ivjLabel121 = null;
	private java.awt.Label ivjLabel1212 = null;
	private java.awt.Label ivjLabel12121 = null;
	private java.awt.Label ivjLabel2 = null;
	private java.awt.Label ivjLabel21 = null;
	private java.awt.Label ivjLabel211 = null;
	private java.awt.Label ivjLabel22 = null;
	private java.awt.Label ivjLabel23 = null;
	private java.awt.Label ivjLabel3 = null;
	private java.awt.Label ivjLabel3111211 = null;
	private java.awt.Label ivjLabel3111212 = null;
	private java.awt.Label ivjLabelA = null;
	private java.awt.Label ivjLabelA1 = null;
	/**
	 * Lists the receipt files that controllaDir accepted, each with a leading space. chiamaElabora
	 * trims the selected entries back to bare names before building paths.
	 */
	private java.awt.List ivjList1 = null;
	private java.awt.Label ivjLList1 = null;
	private java.awt.Label ivjLList2 = null;
	private java.awt.Label ivjLList3 = null;
	private java.awt.Label ivjLTesto11 = null;
	private java.awt.Label ivjLTesto21 = null;
	private java.awt.Label ivjLTesto31 = null;
	private java.awt.Label ivjLTesto41 = null;
	private java.awt.Label ivjLTesto51 = null;
	private java.awt.Label ivjLTesto61 = null;
	private java.awt.Label ivjLTotElementi = null;
	private java.awt.Panel ivjPanel1 = null;
	private java.awt.Panel ivjPanel10111 = null;
	private java.awt.FlowLayout ivjPanel10111FlowLayout = null;
	private java.awt.Panel ivjPanel11 = null;
	private java.awt.GridLayout ivjPanel1GridLayout = null;
	private java.awt.Panel ivjPanel2 = null;
	private java.awt.FlowLayout ivjPanel2FlowLayout = null;
	private java.awt.Panel ivjPanel3 = null;
	private java.awt.Panel ivjPanel4 = null;
	private java.awt.Panel ivjPanel41 = null;
	private java.awt.FlowLayout ivjPanel41FlowLayout = null;
	private java.awt.GridLayout ivjPanel4GridLayout = null;
	private java.awt.Panel ivjPanel5 = null;
	private java.awt.GridLayout ivjPanel5GridLayout = null;
	private java.awt.Panel ivjPanel6 = null;
	private java.awt.Panel ivjPanel7 = null;
	private java.awt.Panel ivjPanel71 = null;
	private java.awt.Panel ivjPDati1 = null;
	private java.awt.GridLayout ivjPDati1GridLayout = null;
	/**
	 * Modal sequence that receives the files for which leggiCompresse set the type "old".
	 * SeqElaborazioneRicevuteNew1 receives the files of type "new".
	 */
	private SeqElaborazioneRicevute ivjSeqElaborazioneRicevute1 = null;
	/**
	 * List dialog built by getSeqSingolaRicevuta2 and shown by controllaDir. It holds the path
	 * labels, the file list and the selection-mode radios, and it is disposed before either
	 * sequence starts.
	 */
	private Dialog ivjSeqSingolaRicevuta2 = null;
	String[] listaFile;
	/**
	 * Upper-cased extension of the last name looked at by controllaDir or visualizzaSituazione.
	 * Only the summary scan compares it, against "REL".
	 */
	private String nomeEstensione = "";
	private String nomeF = "";
	private String nomeFile = "";
	private String nomeFileIn = "";
	private String nomeFileOut = "";
	/**
	 * Folder of the last scan, set by controllaDir and visualizzaSituazione. chiamaElabora joins
	 * it with each selected name, and the label and summary text show it.
	 */
	private String nomePath = "";
	/**
	 * Outcome code written by impostaParam: 1 after Continua, 2 after Annulla, 3 when the warning
	 * window is closed. controllaSingolaRicevuta resets it to 0, and ritorno reads it.
	 */
	private int param1 = 0;
	private java.awt.Checkbox ivjCheckbox312 = null;
	private talvalix.V9TJU000.utility.DScegliCartella ivjDScegliCartella1 = null;
	/**
	 * Help page selector. The value 1 opens ricevutea.html and any other value opens
	 * ricevuteaa.html. conn7 sets it to 1 and conn9 sets it to 2, while conn8 keeps whatever value
	 * it already has.
	 */
	private int paginaHelp = 0;
	/**
	 * Type of the last header that leggiCompresse accepted: "old" or "new". A rejected header
	 * leaves the earlier value in place, so callers that need a fresh value must clear it first,
	 * as chiamaElabora does for each file.
	 */
	private String tiporicevuta = "";
	private SeqElaborazioneRicevuteNew ivjSeqElaborazioneRicevuteNew1 = null;
	/**
	 * Created only by inizializza. Nothing in this class reads it afterwards.
	 */
	private OptionManager OM = null;
	/**
	 * Sized by controllaDir to the number of entries in the scanned folder.
	 */
	String[] fileRcc;
	/**
	 * Altezza di partenza e altezza ridotta di ogni componente centrato da centra.
	 */
	private java.util.Hashtable altezzeCentra = new java.util.Hashtable();
	/**
	 * First ten characters of the first line of the last file read by leggiCompresse, or "" when
	 * that line could not be read or was shorter than ten characters. controllaHeader takes
	 * characters 5 to 9 from it to choose its error text.
	 */
	private String testata_10 = "";
	/**
	 * ApriRicevute constructor comment.
	 */
	public ApriRicevute(java.awt.Frame parent) {
		super(parent);
		// Only this constructor builds the components and registers the listeners. The other three
		// call only the superclass constructor, so a dialog made with them has no content and no
		// handlers.
		initialize();
	}

	/**
	 * ApriRicevute constructor comment.
	 * 
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 */
	public ApriRicevute(java.awt.Frame owner, String title) {
		super(owner, title);
	}

	/**
	 * ApriRicevute constructor comment.
	 * 
	 * @param owner java.awt.Frame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public ApriRicevute(java.awt.Frame owner, String title, boolean modal) {
		super(owner, title, modal);
	}

	/**
	 * ApriRicevute constructor comment.
	 * 
	 * @param owner java.awt.Frame
	 * @param modal boolean
	 */
	public ApriRicevute(java.awt.Frame owner, boolean modal) {
		super(owner, modal);
	}

	/**
	 * actionPerformed method comment.
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	public void actionPerformed(ActionEvent e) {
		// Some buttons have two handlers, and they run in the order of these tests. For example,
		// Annulla in the list dialog first disposes that dialog (conn22) and then selects manual
		// mode and reopens the main dialog (conn10). Reversing the pair would show the main dialog
		// while the list dialog is still open.
		if (e.getSource() == getButton2())
			conn4(e);
		// BHelp, BHelp1 and BHelp11 all end in help(). The first selects page 1, the second page
		// 2, and the third reuses the page chosen last.
		if (e.getSource() == getBHelp())
			conn7(e);
		if (e.getSource() == getBHelp11())
			conn8(e);
		if (e.getSource() == getBHelp1())
			conn9(e);
		if (e.getSource() == getBAnnulla1())
			conn22(e);
		if (e.getSource() == getBAnnulla1())
			conn10(e);
		// The main OK button first disposes this dialog (conn11) and then runs selezioneOk
		// (conn12), so the chosen action proceeds with the main dialog hidden. Paths that want it
		// back call show() again.
		if (e.getSource() == getButton1())
			conn11(e);
		if (e.getSource() == getButton1())
			conn12(e);
		// Continua and Annulla of the warning dialog each dispose it first and then record 1 or 2
		// in param1.
		if (e.getSource() == getBChiudi1())
			conn14(e);
		if (e.getSource() == getBChiudi1())
			conn13(e);
		if (e.getSource() == getButton11())
			conn15(e);
		if (e.getSource() == getButton11())
			conn16(e);
		// OK in the list dialog hands the selected files to the sequences through chiamaElabora.
		if (e.getSource() == getBOK1())
			conn23(e);
	}

	/**
	 * Metodo che centra la window in base a dei parametri.
	 * 
	 * @param comp componente da centrare
	 * @param deltax spostamento orizzontale rispetto al centro
	 * @param deltay spostamento verticale rispetto al centro
	 */
	private void centra(Component comp, int deltax, int deltay) {
		// Centres on the whole screen, not on the owner. The deltas shift the result, for example
		// +100 and +30 pixels for the list dialog.
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension butSize = comp.getSize();
		// A height left by an earlier call is reduced again from the height it had before that
		// call, so centring the same component repeatedly keeps the same size.
		int[] altezze = (int[]) altezzeCentra.get(comp);
		if (altezze != null && altezze[1] == butSize.height)
			butSize.height = altezze[0];
		int altezzaOriginale = butSize.height;
		// The height is shrunk by the fraction CostantiGlobali.riduzione of the starting height.
		// For instance, a fraction of 0.1 turns 414 into (int)(414 * 0.9) = 372. The width is left
		// unchanged.
		butSize.height = (int) (butSize.height * (1.00 - CostantiGlobali.riduzione));
		altezzeCentra.put(comp, new int[] { altezzaOriginale, butSize.height });
		comp.setSize(butSize.width, butSize.height);
		// The position uses the already reduced height. For a 1024-pixel-wide screen and a
		// 494-pixel dialog with deltax 100, x = (1024 - 494) / 2 + 100 = 365. Nothing keeps the
		// result inside the screen.
		comp.setLocation(	((screenSize.width - butSize.width) / 2) + deltax,
							((screenSize.height - butSize.height) / 2) + deltay);
	}

	/**
	 * Chiamato quando si clicca su OK nella finestra di selezione dei file di ricevute.
	 */
	private void chiamaElabora() {
		// Runs from OK in the list dialog. It validates the selection size, reads the header of
		// each selected file to learn its type, closes the list dialog, and then passes the "old"
		// group and the "new" group to their sequences in that order.
		int nRicevute = 0;
		//Controllo se ha selezionato almeno una ricevuta
		String[] elTmp = getList1().getSelectedItems();
		// An empty selection shows an error and returns without closing the list dialog, so the
		// user can select again.
		if (elTmp.length == 0) {
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Non è stato selezionato");
			getDErrore1().setRiga3("alcun  file di ricevute");
			getDErrore1().setRiga4("da elaborare.          ");
			getDErrore1().show();
		}
		else if (elTmp.length > 50) {
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Non è possibile selezionare");
			getDErrore1().setRiga3("più di  50  file di ricevute da");
			getDErrore1().setRiga4("elaborare.                          ");
			getDErrore1().show();
		}
		else {

			int ultimo = elTmp.length;
			String query = "";
			String allStrings = "";
			String[] elencoSelezionati = new String[ultimo];
			String[] tipiSelezionati = new String[ultimo];

			for (int i = 0; i < ultimo; i++) {
				// trim removes the leading space that controllaDir adds to every list entry.
				String nomeRicevuta = elTmp[i].trim();
				String x = nomePath + nomeRicevuta;
				elencoSelezionati[i] = x;
				// The header is read again, with the same path as the folder scan, to know which
				// sequence handles this file.
				tiporicevuta = "";
				try {
					leggiCompresse(nomePath + FS + nomeRicevuta);
				} catch (IOException e) {
				}
				// A file whose header is not accepted keeps the type "", which matches neither
				// "old" nor "new", so soloTipo passes it to neither sequence. For example, with
				// types old, new and "", one file goes to each sequence and the third goes to
				// none.
				tipiSelezionati[i] = tiporicevuta;
			}

			// The list dialog is disposed before the modal sequences open. It is shown again only
			// when a sequence returns 2.
			getSeqSingolaRicevuta2().dispose();

			// Each file goes to the sequence that matches the type of its own header.
			String[] elencoOld = soloTipo(elencoSelezionati, tipiSelezionati, "old");
			if (elencoOld.length > 0) {
				getSeqElaborazioneRicevute1().setTitle("Apri");
				getSeqElaborazioneRicevute1().inizializza();
				getSeqElaborazioneRicevute1().showApri(elencoOld);
				// A return value of 2 from the "old" sequence brings the list back in manual mode
				// with nothing selected. The return then skips the "new" group of this selection
				// entirely.
				if (getSeqElaborazioneRicevute1().getParam() == 2) {
					//Non chiamo il ritorno ma mi setto lo stato della scelta
					//e mi mostro
					getCheckboxGroup2().setSelectedCheckbox(getCheckbox312());
					//rifaccio la deselezione
					deselezionaTutto();
					getSeqSingolaRicevuta2().show();
					return;
				}
			}

			String[] elencoNew = soloTipo(elencoSelezionati, tipiSelezionati, "new");
			if (elencoNew.length > 0) {
				getSeqElaborazioneRicevuteNew1().setTitle("Apri");
				getSeqElaborazioneRicevuteNew1().inizializza();
				getSeqElaborazioneRicevuteNew1().showApri(elencoNew);
				// The same return path as for the "old" group. After a normal return of the "new"
				// sequence, nothing further is shown by this method.
				if (getSeqElaborazioneRicevuteNew1().getParam() == 2) {
					//Non chiamo il ritorno ma mi setto lo stato della scelta
					//e mi mostro
					getCheckboxGroup2().setSelectedCheckbox(getCheckbox312());
					//rifaccio la deselezione
					deselezionaTutto();
					getSeqSingolaRicevuta2().show();
					return;
				}
			}
			return;
		}
	}

	/**
	 * Restituisce gli elementi di elenco il cui tipo in tipi è uguale a tipo.
	 */
	private String[] soloTipo(String[] elenco, String[] tipi, String tipo) {
		// Keeps the order of elenco. tipi must be at least as long as elenco. Because the
		// comparison is called on tipo, null entries in tipi are skipped instead of failing.
		java.util.Vector scelti = new java.util.Vector();
		for (int i = 0; i < elenco.length; i++)
			if (tipo.equals(tipi[i]))
				scelti.addElement(elenco[i]);
		String[] risultato = new String[scelti.size()];
		scelti.copyInto(risultato);
		return risultato;
	}

	/**
	 * Single-file path, used after controllaSingolaRicevuta. It builds the full path from the file
	 * dialog's directory and file name, then dispatches on the tiporicevuta that controllaHeader's
	 * call to leggiCompresse left behind. When the type is neither "old" nor "new", no sequence
	 * runs and nothing is shown.
	 */
	private void chiamaElaborazioneRicevute() {
		//Array di un solo elemento perché showApri riceve un array di file
		String[] elencoSelezionati = new String[1];
		String nome = "";

		nome = getFileDialog1().getDirectory() + getFileDialog1().getFile();
		elencoSelezionati[0] = nome;

		if (tiporicevuta.equals("old")) {
			getSeqElaborazioneRicevute1().setTitle("Apri - " + getFileDialog1().getFile());
			getSeqElaborazioneRicevute1().inizializza();
			getSeqElaborazioneRicevute1().showApri(elencoSelezionati);
			// Return value 2 from the sequence reopens the main choice dialog. Any other return
			// value leaves this dialog hidden.
			if (getSeqElaborazioneRicevute1().getParam() == 2)
				show();
		}
		else
			if (tiporicevuta.equals("new")) {
				getSeqElaborazioneRicevuteNew1().setTitle("Apri - " + getFileDialog1().getFile());
				getSeqElaborazioneRicevuteNew1().inizializza();
				getSeqElaborazioneRicevuteNew1().showApri(elencoSelezionati);
				if (getSeqElaborazioneRicevuteNew1().getParam() == 2)
					show();
			}
	}

	/**
	 * Runs when the main dialog's window is closed. Like every connN method, it catches any
	 * Throwable and passes it to handleException, which only prints it, so a failure in a handler
	 * never reaches the event thread.
	 */
	private void conn0(java.awt.event.WindowEvent windowEvent) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Second half of the list dialog's Annulla, after conn22 has disposed the list. Manual mode is
	 * preselected for the next time the list opens, and show() recentres the main dialog and
	 * selects its first choice.
	 */
	private void conn10(java.awt.event.ActionEvent actionEvent) {
		try {
			getCheckboxGroup2().setSelectedCheckbox(getCheckbox312());
			this.show();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn11(java.awt.event.ActionEvent actionEvent) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn12(java.awt.event.ActionEvent actionEvent) {
		try {
			this.selezioneOk();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn13(java.awt.event.ActionEvent actionEvent) {
		try {
			// Continua in the warning dialog records 1 in param1.
			this.impostaParam(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn14(java.awt.event.ActionEvent actionEvent) {
		try {
			this.getDAttenzione().dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn15(java.awt.event.ActionEvent actionEvent) {
		try {
			this.getDAttenzione().dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn16(java.awt.event.ActionEvent actionEvent) {
		try {
			// Annulla in the warning dialog records 2 in param1.
			this.impostaParam(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn17(java.awt.event.WindowEvent windowEvent) {
		try {
			// When the warning dialog becomes active, focus moves to its Annulla button.
			this.getButton11().requestFocus();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn18(java.awt.event.WindowEvent windowEvent) {
		try {
			// Closing the warning dialog's window records 3 in param1.
			this.impostaParam(3);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn19(java.awt.event.ItemEvent itemEvent) {
		try {
			// Runs on every item change of Checkbox31. selezionaTutto reads the box's current
			// state to decide whether to select or deselect the list.
			this.selezionaTutto();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * conn1SetTarget:  (Checkbox1.checkboxGroup <--> CheckboxGroup1.this)
	 */
	private void conn1SetTarget() {
		try {
			this.getCheckbox1().setCheckboxGroup(this.getCheckboxGroup1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn22(java.awt.event.ActionEvent actionEvent) {
		try {
			// Runs first for the list dialog's Annulla, before conn10 reopens the main dialog.
			this.getSeqSingolaRicevuta2().dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn23(java.awt.event.ActionEvent actionEvent) {
		try {
			this.chiamaElabora();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn24(java.awt.event.WindowEvent windowEvent) {
		try {
			// Closing the list dialog's window only disposes it, so the main dialog is not
			// reopened on this path.
			this.getSeqSingolaRicevuta2().dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * conn2SetTarget:  (Checkbox3.checkboxGroup <--> CheckboxGroup1.this)
	 */
	private void conn2SetTarget() {
		try {
			this.getCheckbox3().setCheckboxGroup(this.getCheckboxGroup1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * conn3SetTarget:  (Checkbox2.checkboxGroup <--> CheckboxGroup1.this)
	 */
	private void conn3SetTarget() {
		try {
			this.getCheckbox2().setCheckboxGroup(this.getCheckboxGroup1());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn4(java.awt.event.ActionEvent actionEvent) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * conn5SetTarget:  (Checkbox31.checkboxGroup <--> CheckboxGroup2.this)
	 */
	private void conn5SetTarget() {
		try {
			this.getCheckbox31().setCheckboxGroup(this.getCheckboxGroup2());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn7(java.awt.event.ActionEvent actionEvent) {
		try {
			paginaHelp = 1;
			this.help();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn8(java.awt.event.ActionEvent actionEvent) {
		try {
			this.help();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void conn9(java.awt.event.ActionEvent actionEvent) {
		try {
			paginaHelp = 2;
			this.help();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC1(java.awt.event.ItemEvent itemEvent) {
		try {
			// Runs on item changes of Checkbox312. deselezionaTutto clears the list only while
			// that box is checked.
			this.deselezionaTutto();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connPtoP1SetTarget: (Checkbox312.checkboxGroup <--> CheckboxGroup2.this)
	 */
	private void connPtoP1SetTarget() {
		try {
			this.getCheckbox312().setCheckboxGroup(this.getCheckboxGroup2());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Questo metodo controlla quali file della cartella indicata sono file di ricevute e li mostra in una
	 * lista; se non ne trova propone la scelta di un'altra cartella.
	 */
	private void controllaDir(String dirStr) {
		// Scans dirStr for receipt files and leads to one of three outcomes. If at least one file
		// is found, the modal list dialog opens. If none is found, a notice offers another folder,
		// and choosing one re-enters this method through showFD. Otherwise the main dialog returns
		// or the notice is closed.
		long nume = 0;

		//Ricordo la cartella nella quale mi trovo
		nomePath = dirStr;

		File d = new File(nomePath);
		String qualifiche[] = d.list();
		// Una cartella che non si può leggere è trattata come vuota
		if (qualifiche == null)
			qualifiche = new String[0];
		nume = 0;
		String nomefiled = "";
		fileRcc = new String[qualifiche.length];
		int conta = 0;
		// The list is emptied before refilling, so a second scan, for example of another folder
		// chosen after an empty one, does not keep the earlier entries.
		getList1().removeAll();
		for (int i = 0; i < qualifiche.length; i++) {
			nomefiled = qualifiche[i];
			nomeEstensione = nomefiled.substring(nomefiled.lastIndexOf(".") + 1).toUpperCase();
			String rccCaricato = "";
			boolean esito = false;
			try {
				// Every entry, subfolders included, goes through the header check. Folders and
				// unreadable files end with false because leggiCompresse catches its own open and
				// read failures.
				esito = leggiCompresse(nomePath + FS + nomefiled);
			} catch (IOException e) {
				esito = false;
			}

			if (esito) {
				nume = nume + 1;

				// The leading space is part of each list entry and is trimmed off again in
				// chiamaElabora.
				String unNome = " " + nomefiled;
				getList1().addItem(unNome);
			}
		}

		if (nume > 0) {
			VerificaLunghezzaNome vl = new VerificaLunghezzaNome();
			// The field is used directly here. It is already built because initConnections calls
			// getSeqSingolaRicevuta2 during construction.
			this.centra(this.ivjSeqSingolaRicevuta2, 100, 30);
			// The folder path is passed to controllaLunghezza with a limit of 55 for display in
			// the third label of the list dialog.
			getLList3().setText(vl.controllaLunghezza(nomePath, 55));
			// Multiple selection is turned on only here. getList1 creates the list in single mode.
			getList1().setMultipleMode(true);
			getSeqSingolaRicevuta2().setModal(true);
			getCheckboxGroup2().setSelectedCheckbox(getCheckbox312());
			// The list dialog is modal, so this call returns only after it is disposed, by OK via
			// chiamaElabora or by Annulla or window closing.
			getSeqSingolaRicevuta2().show();

		}

		//Non trovo file di ricevute
		if (nume == 0) {
			VerificaLunghezzaNome vl = new VerificaLunghezzaNome();
			getDAttenzioneContinua1();
			getDAttenzioneContinua1().setTitle(getTitle());
			ivjDAttenzioneContinua1.cancellaRighe();
			getDAttenzioneContinua1().setHelp(
				System.getProperty("user.dir") + FS + "help" + FS + "ricevuteaa.html");
			ivjDAttenzioneContinua1.setLabel12Text(
				"      Attenzione!  Nella  cartella :           ");
			ivjDAttenzioneContinua1.setLabel13Text(
				"            " + vl.controllaLunghezza(nomePath, 46));
			ivjDAttenzioneContinua1.setLabel14Text(
				"      non  esistono  file  di ricevute  da  elaborare.  Se");
			ivjDAttenzioneContinua1.setLabel15Text(
				"      si desidera verificare in altre cartelle premere");
			ivjDAttenzioneContinua1.setLabel16Text(
				"      Continua, altrimenti premere Annulla.              ");

			ivjDAttenzioneContinua1.setFontLabel13(new Font("dialog", Font.BOLD, 14));
			ivjDAttenzioneContinua1.setFontLabel14(new Font("dialog", Font.PLAIN, 14));
			ivjDAttenzioneContinua1.setModal(true);
			this.centra(ivjDAttenzioneContinua1, 100, 30);
			ivjDAttenzioneContinua1.show();

			// Return code 3 closes the notice and ends the flow without reopening anything. Any
			// code other than 1 reopens the main dialog. Only 1 (Continua) goes on to the folder
			// chooser.
			if (getDAttenzioneContinua1().getRitorno() == 3) {
				getDAttenzioneContinua1().dispose();
				return;
			} else {
				if (getDAttenzioneContinua1().getRitorno() != 1) {
					this.show();
					return;
				}
			}

			// Apro la scelta di un'altra cartella
			getFileDialog1().setModal(true);
			// showFD can call controllaDir again, so each further empty folder adds one more level
			// of nested calls until a folder with files is found or the user stops.
			showFD();
		}
	}

	/**
	 * Questo metodo conrolla se il file selezionato è una ricevuta. Se lo è fa una
	 * cosa, se non lo è, ne fa un'altra.
	 */
	private void controllaHeader() {
		// Decides what happens to a file picked in the file dialog. An accepted header leads to
		// the overwrite check. Any other header leads to an error whose text depends on the code
		// in the header, and this dialog is then closed.
		int i = 0;

		boolean esito = false;

		try {
			esito = leggiCompresse(getFileDialog1().getDirectory() + FS + getFileDialog1().getFile());
		} catch (IOException e) {
			esito = false;
		}

		if (esito) {
			controllaSingolaRicevuta();
		} else {
			//Errore perchè il file non è un file di ricevute
			getDErrore1().setTitle("Errore");
			ivjDErrore1.cancellaRighe();
			// La testata è vuota se la prima riga non è stata letta
			String tipoTestata = "";
			if (testata_10.length() >= 10)
				tipoTestata = testata_10.substring(5, 10);
			// Characters 5 to 9 choose the text. "FTF00" and codes starting with "ELEN" point the
			// user to other applications. For example, a first line with "ELEN1" at that position
			// in a "new" environment is rejected by leggiCompresse and gets the "Annullamento
			// dichiarazioni da file" text. Any other code, or an empty header, gets the generic
			// read error.
			if (tipoTestata.equals("FTF00")) {
				ivjDErrore1.setRiga1("Errore durante l'apertura  del");
				ivjDErrore1.setRiga2("documento. Il file deve essere");
				ivjDErrore1.setRiga3("aperto solo con l'applicazione");
				ivjDErrore1.setRiga4("\"Compenso agli intermediari\".");
			}
			else
				if (tipoTestata.startsWith("ELEN")) {
					ivjDErrore1.setRiga1("Errore durante l'apertura  del");
					ivjDErrore1.setRiga2("documento. Il file deve essere");
					ivjDErrore1.setRiga3("aperto solo con l'applicazione");
					ivjDErrore1.setRiga4("\"Annullamento dichiarazioni da file\".");
				}
				else {
					ivjDErrore1.setRiga1(" ");
					ivjDErrore1.setRiga2("Errore nella lettura del");
					ivjDErrore1.setRiga3("file delle ricevute.");
					ivjDErrore1.setRiga4("Errore : APRI-01.");
				}

			this.centra(ivjDErrore1, 120, 30);
			ivjDErrore1.show();
			// The error dialog is modal, so this dialog is disposed only after the user closes the
			// error.
			this.dispose();
		}
	}

	/**
	 * Se il file selezionato è una ricevuta, questo metodo controlla se c'è già un file di
	 * ricevute generato
	 */
	private void controllaSingolaRicevuta() {
		// Checks whether output from an earlier run of this file already exists before handing it
		// to the sequences. A .rel file in the receipts folder or an .rcc file in the
		// compressed-receipts folder triggers a confirmation. A name without a number after the
		// underscore skips the check.
		String resto = "";
		String nomeRel = "";
		String nomeF = getFileDialog1().getFile();
		// The name minus its last four characters is the base of the files the sequence writes.
		// For example, "abc_00123.rcc" looks for "abc_00123.rel" or "abc_00123_<suffisso>.rel"
		// under Userinfo.getRicevute() and the same ".rcc" under Userinfo.getRicCompresse(). This
		// assumes a three-letter extension.
		nomeRel = cercaElaborato(Userinfo.getRicevute(), nomeF.substring(0, nomeF.length() - 4), "rel");

		File fileRel = new File(nomeRel);
		String nomeRcc = cercaElaborato(Userinfo.getRicCompresse(), nomeF.substring(0, nomeF.length() - 4), "rcc");
		File fileRcc = new File(nomeRcc);

		param1 = 0;

		int nomeF_Len = nomeFile.length();

		String nomefinale = "", nomeEsistente = "";
		VerificaLunghezzaNome vl = new VerificaLunghezzaNome();
		// When both files exist, nomeEsistente ends as the .rcc path. That value is used only by
		// the one-file wording, because the both-files branch below replaces all five labels.
		if (fileRel.exists())
			nomeEsistente = nomeRel;
		if (fileRcc.exists())
			nomeEsistente = nomeRcc;

		// The wording follows the .rcc file: "da elaborare" when it exists, "elaborato" when only
		// the .rel file exists.
		String nomeStatoRicevute = "elaborato";
		if (fileRcc.exists())
			nomeStatoRicevute = "da elaborare";

		//controllo che il nome sia valido
		long numRic = -1; 
		try {
			// Takes the text between the first "_" and the first ".". For example, "abc_00123.rcc"
			// gives "00123", which parses to 123. "abc.rcc" has no "_", so the slice starts at 0
			// and "abc" fails to parse. A name without "." makes substring throw. Both failures
			// leave -1.
			nomeF = nomeF.substring(nomeF.indexOf("_")+1, nomeF.indexOf("."));
			numRic = Long.parseLong(nomeF);
		} catch (Throwable e) {
			numRic = -1;
		}
					
		// A name that yields no number goes to processing without looking for earlier output.
		if (numRic==-1) {
			//NomeFile ricevuta non valido
			chiamaElaborazioneRicevute();
		}
		else if (fileRel.exists() || fileRcc.exists()) {
			//Ho già trovato un .rel o un .rcc, chiedo conferma prima di sovrascrivere

			getDAttenzioneContinua1();
			getDAttenzioneContinua1().setTitle(getTitle());
			ivjDAttenzioneContinua1.cancellaRighe();
			getDAttenzioneContinua1().setHelp(
				System.getProperty("user.dir")
					+ FS
					+ "help"
					+ FS
					+ "ricevuteab.html");
			ivjDAttenzioneContinua1.setLabel12Text(
				"Attenzione!  Esiste già un file di ricevute " + nomeStatoRicevute);
			ivjDAttenzioneContinua1.setLabel13Text("con il nome:                  ");
			ivjDAttenzioneContinua1.setLabel14Text(
				"   " + vl.controllaLunghezza(nomeEsistente, 46));
			ivjDAttenzioneContinua1.setLabel15Text(
				"Se si procede nella elaborazione tale file verrà");
			ivjDAttenzioneContinua1.setLabel16Text(
				"sovrascritto.          ");
			ivjDAttenzioneContinua1.setFontLabel14(new Font("dialog", Font.BOLD, 14));
			if (fileRel.exists() && fileRcc.exists()) {
				ivjDAttenzioneContinua1.setLabel12Text(
					"Attenzione!  Esistono  già  i seguenti file:");
				ivjDAttenzioneContinua1.setLabel13Text(
					"   " + vl.controllaLunghezza(nomeRel, 46));
				ivjDAttenzioneContinua1.setLabel14Text(
					"   " + vl.controllaLunghezza(nomeRcc, 46));
				ivjDAttenzioneContinua1.setLabel15Text(
					"Se si procede nella elaborazione tali file verranno");
				ivjDAttenzioneContinua1.setLabel16Text(
					"sovrascritti.                      ");
				ivjDAttenzioneContinua1.setFontLabel13(new Font("dialog", Font.BOLD, 14));
				ivjDAttenzioneContinua1.setFontLabel14(new Font("dialog", Font.BOLD, 14));
			}

			// Fixed bounds are set before centring so that centra starts from the 231-pixel height
			// each time, and the dialog keeps the same width of 460.
			ivjDAttenzioneContinua1.setBounds(257, 513, 460, 231);
			this.centra(ivjDAttenzioneContinua1, 120, 30);

			ivjDAttenzioneContinua1.show();

			// Return code 1 (Continua) processes and overwrites. 3 closes this dialog. Any other
			// code closes it and then shows it again, which recentres it and selects the first
			// choice.
			if (ivjDAttenzioneContinua1.getRitorno() == 1)
				chiamaElaborazioneRicevute();
			else
				if (ivjDAttenzioneContinua1.getRitorno() == 3) {
					this.dispose();
					return;
				}
				else {
					this.dispose();
					this.show();
					return;
				}
		}
		else {
			//Non ho trovato nulla
			chiamaElaborazioneRicevute();
		}
	}

	/**
	 * Percorso del file gia' elaborato dal file ricevuto di nome base: le sequenze scrivono
	 * base_&lt;suffisso&gt;.est (o base.est senza suffisso) nella cartella.
	 */
	static String cercaElaborato(String cartella, String base, String est) {
		// Returns the first entry of the folder whose name starts with base + "_" and ends with
		// "." + est, in whatever order File.list gives. Otherwise it returns cartella + base + "."
		// + est, whether or not that file exists. For example, with base "abc_00123" and est
		// "rel", "abc_00123_2.rel" matches but "abc_001234.rel" does not. cartella is joined
		// without a separator, so it must already end with one.
		String[] nomi = new File(cartella).list();
		// File.list returns null for a missing or unreadable folder. The null test in the loop
		// condition then sends the call straight to the default name.
		for (int i = 0; nomi != null && i < nomi.length; i++)
			if (nomi[i].startsWith(base + "_") && nomi[i].endsWith("." + est))
				return cartella + nomi[i];
		return cartella + base + "." + est;
	}

	/**
	 * Cancella un file con nome *est1*
	 */
	private boolean del(String est1) {
		// Returns true when the file is absent or was deleted, and false only when it exists and
		// deletion fails.
		File file = new File(est1);

		if (file.exists()) {
			return (file.delete());
		}
		else
			return true;
	}

	/**
	 * Deseleziona tutti i file della lista se è scelta la selezione manuale.
	 */
	private void deselezionaTutto() {
		// Called when Checkbox312 changes and when a sequence sends the user back to the list. The
		// state test keeps the select-all mode from being undone by the second of those calls.
		int diversi = 0;

		int rcc_size = getList1().getItemCount();
		if (getCheckbox312().getState()) {
			for (int i = 0; i < rcc_size; i++) {
				getList1().deselect(i);
			}
		}
		return;
	}

	/**
	 * Permette di scegliere un singolo file di ricevute e verifica che esista e non sia vuoto.
	 */
	private void elaboraSingolaRicevuta() {
		// The file dialog opens in the "ricezione" folder under the root directory, with "*.*"
		// preset as the file name.
		getFileDialog1().setDirectory(CurrentDirectory.getRoot() + "ricezione");
		getFileDialog1().setFile("*.*");
		getFileDialog1().show();

		// A null file name means the dialog was cancelled, so the main dialog is shown again.
		if (getFileDialog1().getFile() == null) {
			this.show();
		}
		else {
			File test = new File(getFileDialog1().getDirectory() + getFileDialog1().getFile());
			// A missing or zero-length file is reported and this dialog is closed. The header
			// check is reached only for files with content.
			if (!test.exists() || (test.length() == 0)) {
				getDErrore1().setTitle("Errore");
				ivjDErrore1.cancellaRighe();
				ivjDErrore1.setRiga2("Il file selezionato non esiste");
				ivjDErrore1.setRiga3("oppure risulta vuoto.");
				ivjDErrore1.setModal(true);
				this.centra(ivjDErrore1, 120, 30);

				ivjDErrore1.show();
				this.dispose();
				return;
			}
			else {

				controllaHeader();

			}
		}

	}

	/**
	 * Return the BAnnulla1 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getBAnnulla1() {
		if (ivjBAnnulla1 == null) {
			try {
				ivjBAnnulla1 = new java.awt.Button();
				ivjBAnnulla1.setName("BAnnulla1");
				ivjBAnnulla1.setFont(new java.awt.Font("dialog", 0, 12));
				ivjBAnnulla1.setActionCommand("Annulla");
				ivjBAnnulla1.setLabel("Annulla");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBAnnulla1;
	}

	/**
	 * Return the BChiudi1 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getBChiudi1() {
		if (ivjBChiudi1 == null) {
			try {
				ivjBChiudi1 = new java.awt.Button();
				ivjBChiudi1.setName("BChiudi1");
				ivjBChiudi1.setLabel("Continua");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBChiudi1;
	}

	/**
	 * Return the BHelp property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getBHelp() {
		if (ivjBHelp == null) {
			try {
				ivjBHelp = new java.awt.Button();
				ivjBHelp.setName("BHelp");
				ivjBHelp.setFont(new java.awt.Font("dialog", 0, 20));
				ivjBHelp.setLabel("?");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBHelp;
	}

	private java.awt.Button getBHelp1() {
		if (ivjBHelp1 == null) {
			try {
				ivjBHelp1 = new java.awt.Button();
				ivjBHelp1.setName("BHelp1");
				ivjBHelp1.setFont(new java.awt.Font("dialog", 0, 20));
				ivjBHelp1.setLabel("?");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBHelp1;
	}

	private java.awt.Button getBHelp11() {
		if (ivjBHelp11 == null) {
			try {
				ivjBHelp11 = new java.awt.Button();
				ivjBHelp11.setName("BHelp11");
				ivjBHelp11.setFont(new java.awt.Font("dialog", 0, 20));
				ivjBHelp11.setLabel("?");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBHelp11;
	}

	/**
	 * Return the BOK1 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getBOK1() {
		if (ivjBOK1 == null) {
			try {
				ivjBOK1 = new java.awt.Button();
				ivjBOK1.setName("BOK1");
				ivjBOK1.setFont(new java.awt.Font("dialog", 0, 12));
				ivjBOK1.setActionCommand("    OK    ");
				ivjBOK1.setLabel("     OK     ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBOK1;
	}

	/**
	 * Return the Button1 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getButton1() {
		if (ivjButton1 == null) {
			try {
				ivjButton1 = new java.awt.Button();
				ivjButton1.setName("Button1");
				ivjButton1.setLabel("     OK     ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton1;
	}

	/**
	 * Return the Button11 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getButton11() {
		if (ivjButton11 == null) {
			try {
				ivjButton11 = new java.awt.Button();
				ivjButton11.setName("Button11");
				ivjButton11.setLabel(" Annulla ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton11;
	}

	/**
	 * Return the Button2 property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getButton2() {
		if (ivjButton2 == null) {
			try {
				ivjButton2 = new java.awt.Button();
				ivjButton2.setName("Button2");
				ivjButton2.setLabel(" Annulla  ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButton2;
	}

	/**
	 * Return the Checkbox1 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getCheckbox1() {
		if (ivjCheckbox1 == null) {
			try {
				ivjCheckbox1 = new java.awt.Checkbox();
				ivjCheckbox1.setName("Checkbox1");
				ivjCheckbox1.setFont(new java.awt.Font("dialog", 0, 14));
				ivjCheckbox1.setLabel("Elabora tutti i file di ricevute");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox1;
	}

	/**
	 * Return the Checkbox2 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getCheckbox2() {
		if (ivjCheckbox2 == null) {
			try {
				ivjCheckbox2 = new java.awt.Checkbox();
				ivjCheckbox2.setName("Checkbox2");
				ivjCheckbox2.setFont(new java.awt.Font("dialog", 0, 14));
				ivjCheckbox2.setLabel("Situazione dei file di ricevute elaborati");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox2;
	}

	/**
	 * Return the Checkbox3 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getCheckbox3() {
		if (ivjCheckbox3 == null) {
			try {
				ivjCheckbox3 = new java.awt.Checkbox();
				ivjCheckbox3.setName("Checkbox3");
				ivjCheckbox3.setFont(new java.awt.Font("dialog", 0, 14));
				ivjCheckbox3.setLabel("Elabora il singolo file di ricevute");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox3;
	}

	/**
	 * Return the Checkbox31 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getCheckbox31() {
		if (ivjCheckbox31 == null) {
			try {
				ivjCheckbox31 = new java.awt.Checkbox();
				ivjCheckbox31.setName("Checkbox31");
				ivjCheckbox31.setFont(new java.awt.Font("dialog", 0, 14));
				ivjCheckbox31.setLabel("Seleziona tutti i file");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox31;
	}

	/**
	 * Return the Checkbox312 property value.
	 * 
	 * @return java.awt.Checkbox
	 */
	private java.awt.Checkbox getCheckbox312() {
		if (ivjCheckbox312 == null) {
			try {
				ivjCheckbox312 = new java.awt.Checkbox();
				ivjCheckbox312.setName("Checkbox312");
				ivjCheckbox312.setFont(new java.awt.Font("dialog", 0, 14));
				ivjCheckbox312.setLabel("Seleziona file in modo manuale");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckbox312;
	}

	/**
	 * Return the CheckboxGroup1 property value.
	 * 
	 * @return java.awt.CheckboxGroup
	 */
	private java.awt.CheckboxGroup getCheckboxGroup1() {
		if (ivjCheckboxGroup1 == null) {
			try {
				ivjCheckboxGroup1 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxGroup1;
	}

	/**
	 * Return the CheckboxGroup2 property value.
	 * 
	 * @return java.awt.CheckboxGroup
	 */
	private java.awt.CheckboxGroup getCheckboxGroup2() {
		if (ivjCheckboxGroup2 == null) {
			try {
				ivjCheckboxGroup2 = new java.awt.CheckboxGroup();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCheckboxGroup2;
	}

	/**
	 * Return the DAttenzione property value.
	 * 
	 * @return java.awt.Dialog
	 */
	private java.awt.Dialog getDAttenzione() {
		if (ivjDAttenzione == null) {
			try {
				// The dialog is created with a throwaway Frame and then created again with this
				// dialog's parent as owner. Only the second instance is kept. The panels and image
				// are single instances, so adding them to the second dialog moves them out of the
				// first.
				ivjDAttenzione = new java.awt.Dialog(new java.awt.Frame());
				ivjDAttenzione.setName("DAttenzione");
				ivjDAttenzione.setLayout(new java.awt.BorderLayout());
				ivjDAttenzione.setBackground(java.awt.Color.lightGray);
				ivjDAttenzione.setBounds(148, 534, 452, 240);
				ivjDAttenzione.setTitle("Apri");
				getDAttenzione().add(getPanel41(), "South");
				getDAttenzione().add(getPanel5(), "Center");
				getDAttenzione().add(getImg1(), "West");

				ivjDAttenzione = new java.awt.Dialog((java.awt.Frame) this.getParent());
				ivjDAttenzione.setName("DAttenzione");
				ivjDAttenzione.setLayout(new java.awt.BorderLayout());
				ivjDAttenzione.setBackground(java.awt.Color.lightGray);
				ivjDAttenzione.setBounds(148, 534, 452, 240);
				ivjDAttenzione.setTitle("Apri");
				getDAttenzione().add("South", getPanel41());
				getDAttenzione().add("Center", getPanel5());
				getDAttenzione().add("West", getImg1());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzione;
	}

	/**
	 * Return the DAttenzione11 property value.
	 * 
	 * @return talvalix.V9TJU000.utility.DAttenzione1
	 */
	private talvalix.V9TJU000.utility.DAttenzione1 getDAttenzione11() {
		if (ivjDAttenzione11 == null) {
			try {
				ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1(new java.awt.Frame());
				ivjDAttenzione11.setName("DAttenzione11");

				ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1((java.awt.Frame) this.getParent());
				ivjDAttenzione11.setName("DAttenzione11");
				// The warning dialog used by the summary is given a fixed size of 350 by 220.
				ivjDAttenzione11.setSize(350, 220);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzione11;
	}

	/**
	 * Return the DAttenzioneContinua1 property value.
	 * 
	 * @return talvalix.V9TJU000.utility.DAttenzioneContinua
	 */
	private talvalix.V9TJU000.utility.DAttenzioneContinua getDAttenzioneContinua1() {
		if (ivjDAttenzioneContinua1 == null) {
			try {
				ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua(new java.awt.Frame());
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");

				ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua((java.awt.Frame) this.getParent());
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzioneContinua1;
	}

	/**
	 * Return the DErrore1 property value.
	 * 
	 * @return talvalix.V9TJU000.utility.DErrore
	 */
	private talvalix.V9TJU000.utility.DErrore getDErrore1() {
		if (ivjDErrore1 == null) {
			try {
				ivjDErrore1 = new talvalix.V9TJU000.utility.DErrore(new java.awt.Frame());
				ivjDErrore1.setName("DErrore1");
				ivjDErrore1.setModal(true);
				// On "WIN" and "AIX" the error dialog is replaced by one owned by this dialog's
				// parent. On other systems it stays owned by a new Frame. In both cases it is
				// modal.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDErrore1 = new talvalix.V9TJU000.utility.DErrore((java.awt.Frame) this.getParent());
					ivjDErrore1.setName("DErrore1");
				}
				ivjDErrore1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDErrore1;
	}

	/**
	 * Return the DFileGiganti1 property value.
	 * 
	 * @return talvalix.V9TJU000.utility.DFileGiganti
	 */
	private talvalix.V9TJU000.utility.DFileGiganti getDFileGiganti1() {
		if (ivjDFileGiganti1 == null) {
			try {
				ivjDFileGiganti1 = new talvalix.V9TJU000.utility.DFileGiganti(new java.awt.Frame());
				ivjDFileGiganti1.setName("DFileGiganti1");

				// Same ownership rule as the error dialog. The large-file viewer is made modal on
				// every system, so visualizzaSituazione deletes "elabric" only after the viewer is
				// closed.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDFileGiganti1 = new talvalix.V9TJU000.utility.DFileGiganti((java.awt.Frame) this.getParent());
					ivjDFileGiganti1.setName("DFileGiganti1");
				}
				ivjDFileGiganti1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDFileGiganti1;
	}

	/**
	 * Getter, se il dialog di scelta della cartella è inizializzato bene in caso contrario lo inizializza. Questa
	 * finestra dipende dal SO.
	 * 
	 * @return DScegliCartella
	 */
	private talvalix.V9TJU000.utility.DScegliCartella getDScegliCartella1() {
		if (ivjDScegliCartella1 == null) {
			try {
				ivjDScegliCartella1 = new talvalix.V9TJU000.utility.DScegliCartella(new java.awt.Frame());
				ivjDScegliCartella1.setName("DScegliCartella1");

				// Same ownership rule. showFD sets modality each time before showing the folder
				// chooser.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDScegliCartella1 = new talvalix.V9TJU000.utility.DScegliCartella((java.awt.Frame) this.getParent());
					ivjDScegliCartella1.setName("DScegliCartella1");
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDScegliCartella1;
	}

	/**
	 * Return the FileDialog1 property value.
	 * 
	 * @return java.awt.FileDialog
	 */
	private java.awt.FileDialog getFileDialog1() {
		if (ivjFileDialog1 == null) {
			try {
				ivjFileDialog1 = new java.awt.FileDialog(new java.awt.Frame());
				ivjFileDialog1.setName("FileDialog1");
				ivjFileDialog1.setLayout(null);
				// Same ownership rule. The empty starting directory is replaced by
				// elaboraSingolaRicevuta before each use.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjFileDialog1 = new java.awt.FileDialog((java.awt.Frame) this.getParent());
					ivjFileDialog1.setName("FileDialog1");
					ivjFileDialog1.setLayout(null);
				}
				ivjFileDialog1.setDirectory("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileDialog1;
	}

	/**
	 * Return the Img1 property value.
	 * 
	 * @return talvalix.V9TJU000.utility.Img
	 */
	private talvalix.V9TJU000.utility.Img getImg1() {
		if (ivjImg1 == null) {
			try {
				ivjImg1 = new talvalix.V9TJU000.utility.Img();
				ivjImg1.setName("Img1");
				// The image path is relative, so it is resolved against the working directory.
				ivjImg1.setNome("img" + FS + "att2.gif");
				ivjImg1.setAltezza(50);
				ivjImg1.setLarghezza(50);
				ivjImg1.setBackground(java.awt.Color.lightGray);
				ivjImg1.inizializza();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImg1;
	}

	/**
	 * Return the Label121 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel121() {
		if (ivjLabel121 == null) {
			try {
				ivjLabel121 = new java.awt.Label();
				ivjLabel121.setName("Label121");
				ivjLabel121.setText("   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel121;
	}

	/**
	 * Return the Label1212 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel1212() {
		if (ivjLabel1212 == null) {
			try {
				ivjLabel1212 = new java.awt.Label();
				ivjLabel1212.setName("Label1212");
				ivjLabel1212.setText("   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1212;
	}

	/**
	 * Return the Label12121 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel12121() {
		if (ivjLabel12121 == null) {
			try {
				ivjLabel12121 = new java.awt.Label();
				ivjLabel12121.setName("Label12121");
				ivjLabel12121.setText("   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel12121;
	}

	/**
	 * Return the Label2 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel2() {
		if (ivjLabel2 == null) {
			try {
				ivjLabel2 = new java.awt.Label();
				ivjLabel2.setName("Label2");
				ivjLabel2.setText("   ");
				// The text colour equals the background, so Label2 and Label23 act as invisible
				// spacers on the sides of the main dialog.
				ivjLabel2.setBackground(java.awt.Color.lightGray);
				ivjLabel2.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2;
	}

	/**
	 * Return the Label21 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel21() {
		if (ivjLabel21 == null) {
			try {
				ivjLabel21 = new java.awt.Label();
				ivjLabel21.setName("Label21");
				ivjLabel21.setText("   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel21;
	}

	/**
	 * Return the Label211 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel211() {
		if (ivjLabel211 == null) {
			try {
				ivjLabel211 = new java.awt.Label();
				ivjLabel211.setName("Label211");
				ivjLabel211.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel211;
	}

	/**
	 * Return the Label22 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel22() {
		if (ivjLabel22 == null) {
			try {
				ivjLabel22 = new java.awt.Label();
				ivjLabel22.setName("Label22");
				ivjLabel22.setText("   ");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel22;
	}

	/**
	 * Return the Label23 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel23() {
		if (ivjLabel23 == null) {
			try {
				ivjLabel23 = new java.awt.Label();
				ivjLabel23.setName("Label23");
				ivjLabel23.setText("   ");
				ivjLabel23.setBackground(java.awt.Color.lightGray);
				ivjLabel23.setForeground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel23;
	}

	/**
	 * Return the Label3 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabel3() {
		if (ivjLabel3 == null) {
			try {
				ivjLabel3 = new java.awt.Label();
				ivjLabel3.setName("Label3");
				ivjLabel3.setFont(new java.awt.Font("dialog", 0, 20));
				ivjLabel3.setAlignment(java.awt.Label.CENTER);
				ivjLabel3.setText("Seleziona il tipo di elaborazione");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3;
	}

	private java.awt.Label getLabel3111211() {
		if (ivjLabel3111211 == null) {
			try {
				ivjLabel3111211 = new java.awt.Label();
				ivjLabel3111211.setName("Label3111211");
				ivjLabel3111211.setAlignment(java.awt.Label.CENTER);
				ivjLabel3111211.setFont(new java.awt.Font("dialog", 1, 15));
				ivjLabel3111211.setText("");
				ivjLabel3111211.setBackground(Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3111211;
	}

	private java.awt.Label getLabel3111212() {
		if (ivjLabel3111212 == null) {
			try {
				ivjLabel3111212 = new java.awt.Label();
				ivjLabel3111212.setName("Label3111212");
				ivjLabel3111212.setAlignment(java.awt.Label.CENTER);
				ivjLabel3111212.setFont(new java.awt.Font("dialog", 1, 15));
				ivjLabel3111212.setText("");
				ivjLabel3111212.setBackground(Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabel3111212;
	}

	/**
	 * Return the LabelA property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelA() {
		if (ivjLabelA == null) {
			try {
				ivjLabelA = new java.awt.Label();
				ivjLabelA.setName("LabelA");
				ivjLabelA.setAlignment(java.awt.Label.CENTER);
				ivjLabelA.setFont(new java.awt.Font("dialog", 1, 15));
				ivjLabelA.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelA;
	}

	/**
	 * Return the LabelA1 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLabelA1() {
		if (ivjLabelA1 == null) {
			try {
				ivjLabelA1 = new java.awt.Label();
				ivjLabelA1.setName("LabelA1");
				ivjLabelA1.setAlignment(java.awt.Label.CENTER);
				ivjLabelA1.setFont(new java.awt.Font("dialog", 0, 8));
				ivjLabelA1.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLabelA1;
	}

	/**
	 * Return the List1 property value.
	 * 
	 * @return java.awt.List
	 */
	private java.awt.List getList1() {
		if (ivjList1 == null) {
			try {
				// Shows 15 rows in a monospaced font. It starts in single-selection mode, and
				// controllaDir switches it to multiple mode before showing the list.
				ivjList1 = new java.awt.List(15);
				ivjList1.setName("List1");
				ivjList1.setFont(new java.awt.Font("monospaced", 0, 14));
				ivjList1.setBackground(java.awt.Color.white);
				ivjList1.setMultipleMode(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjList1;
	}

	/**
	 * Return the LList1 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLList1() {
		if (ivjLList1 == null) {
			try {
				ivjLList1 = new java.awt.Label();
				ivjLList1.setName("LList1");
				ivjLList1.setAlignment(java.awt.Label.CENTER);
				ivjLList1.setFont(new java.awt.Font("dialog", 0, 20));
				ivjLList1.setText("Seleziona i file da elaborare");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLList1;
	}

	/**
	 * Return the LList2 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLList2() {
		if (ivjLList2 == null) {
			try {
				ivjLList2 = new java.awt.Label();
				ivjLList2.setName("LList2");
				ivjLList2.setAlignment(java.awt.Label.CENTER);
				ivjLList2.setFont(new java.awt.Font("dialog", 0, 15));
				ivjLList2.setText(
					"Selezionare i file da elaborare (massimo 50) che si trovano nella cartella:");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLList2;
	}

	/**
	 * Return the LList3 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLList3() {
		if (ivjLList3 == null) {
			try {
				ivjLList3 = new java.awt.Label();
				ivjLList3.setName("LList3");
				ivjLList3.setAlignment(java.awt.Label.CENTER);
				ivjLList3.setFont(new java.awt.Font("dialog", 1, 15));
				ivjLList3.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLList3;
	}

	/**
	 * Return the LTesto11 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto11() {
		if (ivjLTesto11 == null) {
			try {
				ivjLTesto11 = new java.awt.Label();
				ivjLTesto11.setName("LTesto11");
				ivjLTesto11.setAlignment(java.awt.Label.LEFT);
				ivjLTesto11.setFont(new java.awt.Font("dialog", 0, 20));
				ivjLTesto11.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto11;
	}

	/**
	 * Return the LTesto21 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto21() {
		if (ivjLTesto21 == null) {
			try {
				ivjLTesto21 = new java.awt.Label();
				ivjLTesto21.setName("LTesto21");
				ivjLTesto21.setAlignment(java.awt.Label.LEFT);
				ivjLTesto21.setFont(new java.awt.Font("dialog", 0, 14));
				ivjLTesto21.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto21;
	}

	/**
	 * Return the LTesto31 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto31() {
		if (ivjLTesto31 == null) {
			try {
				ivjLTesto31 = new java.awt.Label();
				ivjLTesto31.setName("LTesto31");
				ivjLTesto31.setAlignment(java.awt.Label.LEFT);
				ivjLTesto31.setFont(new java.awt.Font("dialog", 0, 14));
				ivjLTesto31.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto31;
	}

	/**
	 * Return the LTesto41 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto41() {
		if (ivjLTesto41 == null) {
			try {
				ivjLTesto41 = new java.awt.Label();
				ivjLTesto41.setName("LTesto41");
				ivjLTesto41.setFont(new java.awt.Font("dialog", 0, 14));
				ivjLTesto41.setAlignment(java.awt.Label.LEFT);
				ivjLTesto41.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto41;
	}

	/**
	 * Return the LTesto51 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto51() {
		if (ivjLTesto51 == null) {
			try {
				ivjLTesto51 = new java.awt.Label();
				ivjLTesto51.setName("LTesto51");
				ivjLTesto51.setFont(new java.awt.Font("dialog", 0, 14));
				ivjLTesto51.setAlignment(java.awt.Label.LEFT);
				ivjLTesto51.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto51;
	}

	/**
	 * Return the LTesto61 property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTesto61() {
		if (ivjLTesto61 == null) {
			try {
				ivjLTesto61 = new java.awt.Label();
				ivjLTesto61.setName("LTesto61");
				ivjLTesto61.setFont(new java.awt.Font("dialog", 0, 14));
				ivjLTesto61.setAlignment(java.awt.Label.LEFT);
				ivjLTesto61.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTesto61;
	}

	/**
	 * Return the LTotElementi property value.
	 * 
	 * @return java.awt.Label
	 */
	private java.awt.Label getLTotElementi() {
		if (ivjLTotElementi == null) {
			try {
				ivjLTotElementi = new java.awt.Label();
				ivjLTotElementi.setName("LTotElementi");
				ivjLTotElementi.setAlignment(java.awt.Label.LEFT);
				ivjLTotElementi.setFont(new java.awt.Font("dialog", 0, 12));
				ivjLTotElementi.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjLTotElementi;
	}

	/**
	 * Return the Panel1 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel1() {
		if (ivjPanel1 == null) {
			try {
				ivjPanel1 = new java.awt.Panel();
				ivjPanel1.setName("Panel1");
				ivjPanel1.setLayout(getPanel1GridLayout());
				ivjPanel1.setBackground(java.awt.Color.lightGray);
				getPanel1().add(getLabel21(), getLabel21().getName());
				getPanel1().add(getCheckbox1(), getCheckbox1().getName());
				getPanel1().add(getCheckbox3(), getCheckbox3().getName());
				getPanel1().add(getCheckbox2(), getCheckbox2().getName());
				getPanel1().add(getLabel22(), getLabel22().getName());
				ivjPanel1.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}

	/**
	 * Return the Panel10111 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel10111() {
		if (ivjPanel10111 == null) {
			try {
				ivjPanel10111 = new java.awt.Panel();
				ivjPanel10111.setName("Panel10111");
				ivjPanel10111.setLayout(getPanel10111FlowLayout());
				ivjPanel10111.setBackground(java.awt.Color.lightGray);
				getPanel10111().add(getBHelp1(), getBHelp1().getName());
				getPanel10111().add(getLabel211(), getLabel211().getName());
				getPanel10111().add(getBOK1(), getBOK1().getName());
				getPanel10111().add(getBAnnulla1(), getBAnnulla1().getName());
				ivjPanel10111.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel10111;
	}

	/**
	 * Return the Panel10111FlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel10111FlowLayout() {
		// A new layout is returned on each call. The local variable shadows the field of the same
		// name, which therefore stays null. The same holds for the other layout getters.
		java.awt.FlowLayout ivjPanel10111FlowLayout = null;
		try {
			ivjPanel10111FlowLayout = new java.awt.FlowLayout();
			ivjPanel10111FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel10111FlowLayout;
	}

	/**
	 * Return the Panel11 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel11() {
		if (ivjPanel11 == null) {
			try {
				ivjPanel11 = new java.awt.Panel();
				ivjPanel11.setName("Panel11");
				ivjPanel11.setLayout(new java.awt.BorderLayout());
				ivjPanel11.setBackground(java.awt.Color.lightGray);
				getPanel11().add(getPanel10111(), "East");
				getPanel11().add(getLTotElementi(), "West");
				ivjPanel11.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel11;
	}

	/**
	 * Return the Panel1GridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel1GridLayout() {
		java.awt.GridLayout ivjPanel1GridLayout = null;
		try {
			ivjPanel1GridLayout = new java.awt.GridLayout();
			// Five rows: a spacer, the three action choices and another spacer.
			ivjPanel1GridLayout.setRows(5);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel1GridLayout;
	}

	/**
	 * Return the Panel2 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel2() {
		if (ivjPanel2 == null) {
			try {
				ivjPanel2 = new java.awt.Panel();
				ivjPanel2.setName("Panel2");
				ivjPanel2.setLayout(getPanel2FlowLayout());
				ivjPanel2.setBackground(java.awt.Color.lightGray);
				getPanel2().add(getBHelp(), getBHelp().getName());
				getPanel2().add(getLabel121(), getLabel121().getName());
				getPanel2().add(getButton1(), getButton1().getName());
				getPanel2().add(getButton2(), getButton2().getName());
				ivjPanel2.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}

	/**
	 * Return the Panel2FlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel2FlowLayout() {
		java.awt.FlowLayout ivjPanel2FlowLayout = null;
		try {
			ivjPanel2FlowLayout = new java.awt.FlowLayout();
			ivjPanel2FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel2FlowLayout;
	}

	/**
	 * Return the Panel3 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel3() {
		if (ivjPanel3 == null) {
			try {
				ivjPanel3 = new java.awt.Panel();
				ivjPanel3.setName("Panel3");
				ivjPanel3.setLayout(new java.awt.GridLayout());
				ivjPanel3.setBackground(java.awt.Color.lightGray);
				getPanel3().add(getLabel3(), getLabel3().getName());
				ivjPanel3.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel3;
	}

	/**
	 * Return the Panel4 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel4() {
		if (ivjPanel4 == null) {
			try {
				ivjPanel4 = new java.awt.Panel();
				ivjPanel4.setName("Panel4");
				ivjPanel4.setLayout(getPanel4GridLayout());
				ivjPanel4.setBackground(java.awt.Color.lightGray);
				getPanel4().add(getLabelA1(), getLabelA1().getName());
				getPanel4().add(getCheckbox312(), getCheckbox312().getName());
				getPanel4().add(getCheckbox31(), getCheckbox31().getName());
				ivjPanel4.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel4;
	}

	/**
	 * Return the Panel41 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel41() {
		if (ivjPanel41 == null) {
			try {
				ivjPanel41 = new java.awt.Panel();
				ivjPanel41.setName("Panel41");
				ivjPanel41.setLayout(getPanel41FlowLayout());
				ivjPanel41.setBackground(java.awt.Color.lightGray);
				getPanel41().add(getBHelp11(), getBHelp11().getName());
				getPanel41().add(getLabel1212(), getLabel1212().getName());
				getPanel41().add(getBChiudi1(), getBChiudi1().getName());
				getPanel41().add(getButton11(), getButton11().getName());
				ivjPanel41.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel41;
	}

	/**
	 * Return the Panel41FlowLayout property value.
	 * 
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel41FlowLayout() {
		java.awt.FlowLayout ivjPanel41FlowLayout = null;
		try {
			ivjPanel41FlowLayout = new java.awt.FlowLayout();
			ivjPanel41FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel41FlowLayout;
	}

	/**
	 * Return the Panel4GridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel4GridLayout() {
		java.awt.GridLayout ivjPanel4GridLayout = null;
		try {
			// Four rows for three components, so the last row stays empty.
			ivjPanel4GridLayout = new java.awt.GridLayout(4, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel4GridLayout;
	}

	/**
	 * Return the Panel5 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel5() {
		if (ivjPanel5 == null) {
			try {
				ivjPanel5 = new java.awt.Panel();
				ivjPanel5.setName("Panel5");
				ivjPanel5.setLayout(getPanel5GridLayout());
				ivjPanel5.setBackground(java.awt.Color.lightGray);
				getPanel5().add(getLTesto11(), getLTesto11().getName());
				getPanel5().add(getLTesto21(), getLTesto21().getName());
				getPanel5().add(getLTesto31(), getLTesto31().getName());
				getPanel5().add(getLTesto41(), getLTesto41().getName());
				getPanel5().add(getLTesto51(), getLTesto51().getName());
				getPanel5().add(getLTesto61(), getLTesto61().getName());
				ivjPanel5.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel5;
	}

	/**
	 * Return the Panel5GridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPanel5GridLayout() {
		java.awt.GridLayout ivjPanel5GridLayout = null;
		try {
			// Six rows, one for each LTesto label of the warning dialog.
			ivjPanel5GridLayout = new java.awt.GridLayout(6, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel5GridLayout;
	}

	/**
	 * Return the Panel6 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel6() {
		if (ivjPanel6 == null) {
			try {
				ivjPanel6 = new java.awt.Panel();
				ivjPanel6.setName("Panel6");
				ivjPanel6.setFont(new java.awt.Font("dialog", 0, 14));
				ivjPanel6.setLayout(new java.awt.BorderLayout());
				ivjPanel6.setBackground(java.awt.Color.lightGray);
				getPanel6().add(getPanel71(), "North");
				getPanel6().add(getPanel11(), "South");
				ivjPanel6.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel6;
	}

	/**
	 * Return the Panel7 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel7() {
		if (ivjPanel7 == null) {
			try {
				ivjPanel7 = new java.awt.Panel();
				ivjPanel7.setName("Panel7");
				ivjPanel7.setLayout(new java.awt.BorderLayout());
				ivjPanel7.setBackground(java.awt.Color.lightGray);
				getPanel7().add(getLabel12121(), "West");
				getPanel7().add(getPanel2(), "East");
				ivjPanel7.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel7;
	}

	/**
	 * Return the Panel71 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPanel71() {
		if (ivjPanel71 == null) {
			try {
				ivjPanel71 = new java.awt.Panel();
				ivjPanel71.setName("Panel71");
				ivjPanel71.setFont(new java.awt.Font("dialog", 0, 14));
				ivjPanel71.setLayout(new java.awt.BorderLayout());
				ivjPanel71.setBackground(java.awt.Color.lightGray);
				getPanel71().add(getLabelA(), "West");
				getPanel71().add(getPanel4(), "Center");
				ivjPanel71.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPanel71;
	}

	/**
	 * Return the PDati1 property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPDati1() {
		if (ivjPDati1 == null) {
			try {
				ivjPDati1 = new java.awt.Panel();
				ivjPDati1.setName("PDati1");
				ivjPDati1.setLayout(getPDati1GridLayout());
				getPDati1().add(getLList1(), getLList1().getName());
				getPDati1().add(getLList2(), getLList2().getName());
				getPDati1().add(getLList3(), getLList3().getName());
				ivjPDati1.setBackground(java.awt.Color.lightGray);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPDati1;
	}

	/**
	 * Return the PDati1GridLayout property value.
	 * 
	 * @return java.awt.GridLayout
	 */
	private java.awt.GridLayout getPDati1GridLayout() {
		java.awt.GridLayout ivjPDati1GridLayout = null;
		try {
			// Three rows: title, instruction and the folder path set by controllaDir.
			ivjPDati1GridLayout = new java.awt.GridLayout(3, 1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPDati1GridLayout;
	}

	/**
	 * Return the SeqElaborazioneRicevute1 property value.
	 * 
	 * @return talvalix.V9TJR000.ricevute.SeqElaborazioneRicevute
	 */
	private SeqElaborazioneRicevute getSeqElaborazioneRicevute1() {
		if (ivjSeqElaborazioneRicevute1 == null) {
			try {
				// The sequence is built again with this dialog's parent as owner and made modal,
				// so showApri in chiamaElabora returns only after the sequence is finished.
				ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute(new java.awt.Frame());
				ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
				ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute((java.awt.Frame) this.getParent());
				ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
				ivjSeqElaborazioneRicevute1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeqElaborazioneRicevute1;
	}

	/**
	 * Return the SeqElaborazioneRicevuteNew1 property value.
	 * 
	 * @return talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteNew
	 */
	private SeqElaborazioneRicevuteNew getSeqElaborazioneRicevuteNew1() {
		if (ivjSeqElaborazioneRicevuteNew1 == null) {
			try {
				ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew(new java.awt.Frame());
				ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
				ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew((java.awt.Frame) this.getParent());
				ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
				ivjSeqElaborazioneRicevuteNew1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeqElaborazioneRicevuteNew1;
	}

	/**
	 * Return the SeqSingolaRicevuta2 property value.
	 * 
	 * @return java.awt.Dialog
	 */
	private java.awt.Dialog getSeqSingolaRicevuta2() {
		if (ivjSeqSingolaRicevuta2 == null) {
			try {
				ivjSeqSingolaRicevuta2 = new java.awt.Dialog(new java.awt.Frame());
				ivjSeqSingolaRicevuta2.setName("SeqSingolaRicevuta2");
				ivjSeqSingolaRicevuta2.setLayout(new java.awt.BorderLayout());
				ivjSeqSingolaRicevuta2.setBackground(java.awt.Color.lightGray);
				ivjSeqSingolaRicevuta2.setBounds(673,589,494,414); 
				ivjSeqSingolaRicevuta2.setTitle("Apri");
				getSeqSingolaRicevuta2().add(getPDati1(), "North");
				getSeqSingolaRicevuta2().add(getList1(), "Center");
				getSeqSingolaRicevuta2().add(getLabel3111211(), "East");
				getSeqSingolaRicevuta2().add(getLabel3111212(), "West");
				getSeqSingolaRicevuta2().add(getPanel6(), "South");
				// As in getDAttenzione, the dialog is built a second time with this dialog's
				// parent as owner, and the shared components end up in the kept instance.
				ivjSeqSingolaRicevuta2 = new java.awt.Dialog((java.awt.Frame) this.getParent());
				ivjSeqSingolaRicevuta2.setName("SeqSingolaRicevuta2");
				ivjSeqSingolaRicevuta2.setLayout(new java.awt.BorderLayout());
				ivjSeqSingolaRicevuta2.setBackground(java.awt.Color.lightGray);
				ivjSeqSingolaRicevuta2.setBounds(673,589,494,414); 
				ivjSeqSingolaRicevuta2.setTitle("Apri");
				getSeqSingolaRicevuta2().add("North", getPDati1());
				getSeqSingolaRicevuta2().add("Center", getList1());
				getSeqSingolaRicevuta2().add("East", getLabel3111211());
				getSeqSingolaRicevuta2().add("West", getLabel3111212());
				getSeqSingolaRicevuta2().add("South", getPanel6());
				// On "MAC" and "AIX" the list dialog is widened from 494 to 550 pixels.
				if (CostantiGlobali.SistemaOp.equals("MAC") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjSeqSingolaRicevuta2.setBounds(673,589,550,414); 
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeqSingolaRicevuta2;
	}

	/**
	 * Called whenever the part throws an exception.
	 * 
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		// Only prints the stack trace. The caller then goes on, so a getter whose construction
		// failed can return null or a half-configured component.
		exception.printStackTrace();
	}

	/**
	 * Questo metodo serve per mostrare la pagina di help
	 */
	private void help() {
		if (paginaHelp == 1) {
			talvalix.V9TJU000.utility.Help.visualizza(
				System.getProperty("user.dir") + FS + "help" + FS + "ricevutea.html");
		}
		else {
			talvalix.V9TJU000.utility.Help.visualizza(
				System.getProperty("user.dir") + FS + "help" + FS + "ricevuteaa.html");
		}
	}

	/**
	 * Questo metodo serve per recuperare la data di elaborazione
	 */
	private String impostaData(String nomeF) {
		// Builds "dd/mm/yyyy" from the file's last-modified time using the fixed layout of
		// Date.toString: characters 8 to 10 hold the day, 4 to 6 the English month abbreviation,
		// and the text after the last space the year. For a missing file lastModified returns 0,
		// so the result is the epoch in the local time zone.
		String giorno = "";
		String mese = "";
		String anno = "";
		String auxMese = "";

		File handleFile = new File(nomeF);
		Date data = new Date();
		data = new Date(handleFile.lastModified());

		String dataCompleta = data.toString();
		int lastIndex = 0;

		giorno = dataCompleta.substring(8, 11).trim();
		auxMese = dataCompleta.substring(4, 7).trim().toUpperCase();
		// Each test is independent, and the English abbreviations never share the prefixes tested,
		// so exactly one value of mese is set. "MAR" and "MAY" need three letters because they
		// share "MA", and "JUN" and "JUL" because they share "JU".
		if (auxMese.startsWith("JA"))
			mese = "01"; //gennaio
		if (auxMese.startsWith("F"))
			mese = "02"; //febbraio
		if (auxMese.startsWith("MAR"))
			mese = "03"; //marzo
		if (auxMese.startsWith("AP"))
			mese = "04"; //aprile
		if (auxMese.startsWith("MAY"))
			mese = "05"; //maggio
		if (auxMese.startsWith("JUN"))
			mese = "06"; //giugno
		if (auxMese.startsWith("JUL"))
			mese = "07"; //luglio
		if (auxMese.startsWith("AU"))
			mese = "08"; //agosto
		if (auxMese.startsWith("S"))
			mese = "09"; //settembre
		if (auxMese.startsWith("O"))
			mese = "10"; //ottobre
		if (auxMese.startsWith("N"))
			mese = "11"; //novembre
		if (auxMese.startsWith("D"))
			mese = "12"; //dicembre

		lastIndex = dataCompleta.lastIndexOf(" ");
		if (lastIndex == -1)
			return "";
		else
			anno = dataCompleta.substring((lastIndex)).trim();
		return (giorno + "/" + mese + "/" + anno);

	}

	private void impostaParam(int par) {
		param1 = par;
	}

	/**
	 * Registra i listener e collega i checkbox ai rispettivi gruppi.
	 */
	private void initConnections() {
		// Building getDAttenzione and getSeqSingolaRicevuta2 here creates both dialogs during
		// construction. Later code, such as controllaDir, relies on this when it reads their
		// fields directly.
		this.addWindowListener(this);
		getButton2().addActionListener(this);
		getBHelp().addActionListener(this);
		getBHelp11().addActionListener(this);
		getBHelp1().addActionListener(this);
		getBAnnulla1().addActionListener(this);
		getButton1().addActionListener(this);
		getBChiudi1().addActionListener(this);
		getButton11().addActionListener(this);
		getDAttenzione().addWindowListener(this);
		getCheckbox31().addItemListener(this);
		getSeqSingolaRicevuta2().addWindowListener(this);
		getBOK1().addActionListener(this);
		getCheckbox312().addItemListener(this);
		// These calls put the five radio boxes into their two groups. Without them, all five would
		// act as independent checkboxes.
		conn1SetTarget();
		conn2SetTarget();
		conn3SetTarget();
		conn5SetTarget();
		connPtoP1SetTarget();
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// The main dialog shows the title on top, the three choices in the centre, invisible
		// spacers at the sides and the help, OK and Annulla buttons at the bottom.
		setName("ApriRicevute");
		setLayout(new java.awt.BorderLayout());
		setBackground(java.awt.Color.lightGray);
		setSize(426, 264);
		setTitle("Apri");
		add(getPanel1(), "Center");
		add(getLabel2(), "East");
		add(getLabel23(), "West");
		add(getPanel3(), "North");
		add(getPanel7(), "South");
		initConnections();
	}

	/**
	 * Contiene gli inizializzatori degli oggetti gestiti accedendo al file di configurazione
	 */
	public void inizializza() {
		OM = new OptionManager();
	}

	/**
	 * itemStateChanged method comment.
	 * 
	 * @param e java.awt.event.ItemEvent
	 */
	public void itemStateChanged(ItemEvent e) {
		// Only two checkboxes have this dialog registered as item listener: Checkbox31 and
		// Checkbox312.
		if (e.getSource() == getCheckbox31())
			conn19(e);
		if (e.getSource() == getCheckbox312())
			connEtoC1(e);
	}

	/**
	 * Verifica dalla testata se il file è un file di ricevute e, in tal caso, ne imposta il tipo
	 * ("old" o "new").
	 */
	private boolean leggiCompresse(String nome1) throws IOException {
		// Accepts a file only when its first line carries a recognised code at characters 5 to 9
		// that suits the environment. When it accepts, it records "old" or "new" in tiporicevuta.
		// Any failure while opening or reading the file is caught here and yields false.
		boolean ritornoPari = false;
		String wStringaRead = "";
		String wStringa = "";
		// testata_10 is cleared on entry so that controllaHeader never sees a header left over
		// from an earlier file.
		testata_10 = "";

		File iscrizio = new File(Userinfo.getRicezione() + "iscrizio.att");
		File certif = new File(Userinfo.getRicezione() + "certif.in");
		File iscrizioNoks = new File(Userinfo.getRicezione() + "iscrizio_NOKS.att");
		File user = new File(Userinfo.getRicezione() + "user.cfg");

		// The environment is "old" only when iscrizio.att exists in the reception folder and none
		// of certif.in, user.cfg and iscrizio_NOKS.att does. Any other combination makes it "new".
		String tipoAmbiente = "old";
		if (certif.exists() || user.exists() || iscrizioNoks.exists()) {
			tipoAmbiente = "new";
		}

		//se non trovo il file iscrizio.att nella cartella di ricezione considero il tipo nuovo
		if (!iscrizio.exists()) {
			tipoAmbiente = "new";
		}

		BufferedReader rccIn = null;
		try {

			rccIn = new BufferedReader(new FileReader(nome1));
			StringBuffer sb = new StringBuffer();

			String aLineString = "";

			aLineString = rccIn.readLine();
			//se non c'è niente nel file restituisco false,
			//per evitare l'eccezione.
			if (aLineString == null) {
				rccIn.close();
				return ritornoPari;
			}
			// A first line shorter than ten characters makes substring throw. The catch below
			// turns that into false, and testata_10 stays "" because it is assigned after this
			// line.
			String aLineString2 = aLineString.substring(5, 10);
			testata_10 = aLineString.substring(0, 10);

			// "RICE3" is always accepted, with type "new". The other five codes are accepted only
			// in an "old" environment, with type "old". For example, "RICE1" with user.cfg present
			// is rejected, and tiporicevuta keeps its earlier value.
			if (aLineString2.equals("RICEV")
				|| aLineString2.equals("RICE1")
				|| aLineString2.equals("RICE2")
				|| aLineString2.equals("ELEN1")
				|| aLineString2.equals("ELEN2")
				|| aLineString2.equals("RICE3")) {
				ritornoPari = true;

				//Mi setto la variabile di verifica
				if (aLineString2.equals("RICE3"))
					tiporicevuta = "new";
				else {
					if (tipoAmbiente.equals("new"))
						ritornoPari = false;
					else
						tiporicevuta = "old";
				}
			}
			else
				ritornoPari = false;
			rccIn.close();
		} catch (Throwable ex) {
			if (rccIn != null) {
				try {
					rccIn.close();
				} catch (IOException e) {
				}
			}
		}
		return ritornoPari;
	}

	/**
	 * Metodo che ritorna il tipo di documento letto dal primo record di un file di ricevute. Ritorna una
	 * stringa vuota se il dato non è presente o in caso di eccezione.
	 * 
	 * @param percorso Il percorso completo del file.
	 * @return il tipo di documento, oppure una stringa vuota
	 */
	private String leggiPrimoRecord(String percorso) {
		// Reads the first line of a processed .rel file and returns characters 27 to 31 when
		// character 17 is "P", and "" otherwise. An empty file gives a null line and a line that
		// is too short makes substring throw; both show the read error and return "".
		String ritorno = "";
		String riga = "";
		RandomAccessFile uno = null;
		try {
			uno = new RandomAccessFile(percorso, "r");
			StringBuffer sb = new StringBuffer();
			riga = uno.readLine();
			// A first line without "P" at character 17 returns "" without any error, and
			// visualizzaSituazione then leaves that file out of the summary.
			if (riga.substring(17, 18).equals("P")) {
				ritorno = riga.substring(27, 32);
			}
			uno.close();
		} catch (Throwable ex) {
			if (uno != null) {
				try {
					uno.close();
				} catch (IOException e) {
				}
			}
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Errore nella lettura del");
			getDErrore1().setRiga3("file  delle  ricevute.  ");
			getDErrore1().show();
		}
		return ritorno;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			ApriRicevute aApriRicevute;
			// Standalone start with a Schermo1 frame as owner, which the single-Frame constructor
			// requires for its components to be built.
			aApriRicevute = new ApriRicevute(new talvalix.V9TJU000.utility.Schermo1());
			aApriRicevute.setModal(true);
			try {
				// The window-closer class is looked up by name. If it is absent or its
				// construction fails, the exception is ignored and the dialog opens anyway.
				Class ivjClass = Class.forName("uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { Window.class };
				Object[] parms = { aApriRicevute };
				java.lang.reflect.Constructor ivjConstructor = ivjClass.getConstructor(parmTypes);
				Object ivjObject = ivjConstructor.newInstance(parms);
			} catch (Throwable exception) {
			}
			aApriRicevute.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
		}
	}

	/**
	 * Gestisce il ritorno dalla sequenza di elaborazione delle ricevute.
	 */
	public void ritorno() {
		// Of all the branches, only return code 3 from the "old" sequence has an effect: it hides
		// that sequence and reopens this dialog. Every other combination of param1 and the
		// sequence's code returns without doing anything.
		if (getSeqElaborazioneRicevute1().getParam() == 3) {
			getSeqElaborazioneRicevute1().setVisible(false);
			this.show();
			return;
		}

		else {

			if (param1 == 2) {
				return;
			}
			else
				if (getSeqElaborazioneRicevute1().getParam() == 1) {
					if (param1 == 2) {
						return;
					}
					else {
						return;
					}
				}
		}
	}

	/**
	 * Seleziona i primi 50 file della lista se è scelta la selezione di tutti i file, altrimenti li
	 * deseleziona tutti.
	 */
	private void selezionaTutto() {
		int diversi = 0;
		int howManySelected = 0;

		// With Checkbox31 checked, the first 50 entries are selected and the rest are deselected.
		// For 60 files, entries 0 to 49 end up selected and 50 to 59 do not. With it unchecked,
		// every entry is deselected.
		int rcc_size = getList1().getItemCount();
		if (getCheckbox31().getState()) {
			for (int i = 0; i < rcc_size; i++) {
				//Aggiungo al contatore fino a 50
				if (howManySelected < 50) {
					getList1().select(i);
					howManySelected++;
				}
				else {
					//Se e maggiore o uguale a 50 deseleziono
					getList1().deselect(i);
				}
			}
		}
		else
			//Se non è selezionato
			for (int i = 0; i < rcc_size; i++) {
				getList1().deselect(i);
			}

		return;
	}

	/**
	 * Scegliendo uno fra : Elabora tutti i file di ricevute, Elabora il singolo file di ricevute, Situazione
	 * dei file di ricevute elaborati
	 *  
	 */
	private void selezioneOk() {
		// Resetto il checkbox di selezione di tutti i file
		getCheckbox31().setState(false);

		// The three boxes share one radio group, so at most one branch runs. With none checked
		// nothing happens, although show() always checks Checkbox1 before the dialog appears.
		if (getCheckbox1().getState()) {
			// Controllo il percorso in cerca di file (da elaborare)

			controllaDir(Userinfo.getRicezione());

			return;
		}

		if (getCheckbox3().getState()) {
			// Elabora la singola ricevuta
			elaboraSingolaRicevuta();

			return;
		}

		if (getCheckbox2().getState()) {
			// Visualizza situazione
			visualizzaSituazione(Userinfo.getRicevute());
		}

	}

	/**
	 * Mostra la finestra centrata, con la prima scelta selezionata, dopo aver cancellato il file temporaneo
	 * della situazione.
	 */
	public void show() {
		// Overrides Dialog.show, so every reopening recentres the dialog, resets the choice to the
		// first action and removes the "elabric" file left by a summary. The modal super.show call
		// blocks until the dialog is hidden.
		this.setModal(true);
		// centra reduces the height from the same starting height on every show.
		centra(this, 80, 10);
		getCheckboxGroup1().setSelectedCheckbox(getCheckbox1());

		// "elabric" is a relative name, so it is resolved against the working directory, the same
		// place visualizzaSituazione writes it.
		File del = new File("elabric");
		if (del.exists())
			del.delete();

		super.show();
	}

	/**
	 * Mostra la finestra di scelta della cartella e ne controlla il contenuto.
	 */
	private void showFD() {
		// Opens the folder chooser at the root directory. Return code 3 closes this dialog, 2
		// brings it back, and any other code scans the chosen folder.
		getDScegliCartella1().setModal(true);

		// Setto le caratteristiche dello scegli cartella
		getDScegliCartella1().setTitle(this.getTitle());
		this.getDScegliCartella1().setHelp(
			System.getProperty("user.dir") + FS + "help" + FS + "ricevuteaa.html");

		getDScegliCartella1().setDirectory(CurrentDirectory.getRoot());
		getDScegliCartella1().show();

		if (getDScegliCartella1().getParam() == 3) {

			this.dispose();
		}
		else
			if (getDScegliCartella1().getParam() == 2) {
				// setVisible(true) reaches the overridden show, so the main dialog is recentred
				// and reset as on any other reopening.
				setVisible(true);
			}
			else
				controllaDir(getDScegliCartella1().getDirectory());
	}

	/**
	 * Questo metodo serve per visualizzare la situazione dei file di ricevute già elaborati
	 */
	private void visualizzaSituazione(String ricevuteArea) {
		// Collects the processed .rel files of the folder into a text, one line per file with the
		// modification date, the document type from the first record and the file name. It then
		// adds a count line, writes the text to "elabric", shows it in the large-file viewer and
		// deletes it afterwards.
		nomePath = ricevuteArea;
		boolean esito = false;

		String qualifiche[] = null;

		File d = new File(nomePath);
		// list() returns null when the path is not a readable folder. Such a folder, like an
		// empty one, shows the "nothing processed" notice.
		qualifiche = d.list();

		String peso = "";
		long nume=0;

		int diversi = 0;

		String wStringaFile = "";
		String aLineString = "";
		String pezzo = "";

		VerificaLunghezzaNome vl = new VerificaLunghezzaNome();

		// A missing, unreadable or empty folder stops here with a notice, before "elabric" is
		// created.
		if (qualifiche == null || qualifiche.length == 0) {
			getDAttenzione11().cancellaRighe();
			getDAttenzione11().setTitle("Attenzione");
			getDAttenzione11().setLabel2Text("Non esistono file di ricevute elaborate nella");
			getDAttenzione11().setLabel3Text("cartella : ");
			getDAttenzione11().setLabel4Text(
				"  " + vl.controllaLunghezza(Userinfo.getRicevute(), 42) + ".");
			getDAttenzione11().show();
			return;
		}
		try {
			StringBuffer sb = new StringBuffer(50000);
			// "elabric" is opened for read and write in the working directory and written from its
			// start.
			RandomAccessFile uno1 = new RandomAccessFile("elabric", "rw");
			String nomeEstensione1 = "";
			peso = "";
			String diversi2 = "";
			for (int i = 0; i < qualifiche.length; i++) {
				wStringaFile = qualifiche[i];
				nomeEstensione = wStringaFile.substring(wStringaFile.lastIndexOf(".") + 1).toUpperCase();
				diversi2 = "";
				String data = "";
				// The extension was upper-cased, so both ".rel" and ".REL" names are counted.
				if (nomeEstensione.equals("REL")) {
					String primoRecord = "";
					// The path is rebuilt from the receipts folder plus the name with its last
					// three characters replaced by "rel". For "abc.REL" this reads "abc.rel".
					data = impostaData(
						Userinfo.getRicevute()
							+ wStringaFile.substring(0, wStringaFile.length() - 3)
							+ "rel");
					primoRecord =
						leggiPrimoRecord(
							Userinfo.getRicevute()
								+ wStringaFile.substring(0, wStringaFile.length() - 3)
								+ "rel");
					// Files whose first record yields no type are left out of the text and of the
					// count.
					if (!primoRecord.equals("")) {
						pezzo = data + "               " + primoRecord;
						diversi2 = "";
						String nomeFile = wStringaFile;
						// Intestazione prima della prima riga
						if (nume == 0) {
							sb.append(
								"\n            SITUAZIONE DEI FILE DI RICEVUTE ELABORATI"
									+ "\n\n"
									+ "  Data di elaborazione    Tipo di documento    Nome del file"
									+ "\n\n");
						}
						nume = nume + 1;
						pezzo = "       " + pezzo + "            " + nomeFile;

						pezzo = pezzo + "\n";
						sb.append(pezzo);
					}

				}
			}
			// Grammar follows the count: 1 gives " risulta 1  file di ricevute elaborato.", 2
			// gives " risultano 2  file di ricevute elaborati.", and 0 uses the singular forms.
			String verbo = " risulta ";
			String desinenza = "o.";
			if (nume > 1) {
				verbo = " risultano ";
				desinenza = "i.";
			}
			pezzo =
				sb.toString()
					+ "\n\n"
					+ "-----------------------------------------------------------------------"
					+ "\n\n"
					+ "  Nella cartella: "
					+ vl.controllaLunghezza(nomePath, 60)
					+ "\n  "
					+ verbo
					+ nume
					+ "  file di ricevute elaborat"
					+ desinenza;
			// writeBytes stores one byte per character, the low eight bits, so characters outside
			// that range are not written as typed.
			uno1.writeBytes(pezzo + "\n");
			uno1.close();
			// The viewer is modal, so "elabric" is deleted only after the user closes it. When
			// nothing was kept, the file stays until the next show() removes it.
			if (nume > 0) {

				getDFileGiganti1().setNomeFile("elabric");
				getDFileGiganti1().setTitle("Apri ");

				getDFileGiganti1().setHelp(
					System.getProperty("user.dir")
						+ FS
						+ "help"
						+ FS
						+ "ricevuteac.html");
				getDFileGiganti1().show();

				this.del("elabric");
			}

			// No .rel file with a readable type was found, so a notice is shown instead of the
			// viewer.
			if (nume == 0) {
				getDAttenzione11().cancellaRighe();
				getDAttenzione11().setTitle("Attenzione");
				getDAttenzione11().setLabel2Text("Non esistono file di ricevute elaborate");
				getDAttenzione11().setLabel3Text("nella cartella :                       ");
				getDAttenzione11().setLabel4Text(Userinfo.getRicevute() + ".");

				getDAttenzione11().show();
			}
		} catch (IOException e) {
			e.printStackTrace();
			getDErrore1().setTitle("Errore");
			ivjDErrore1.cancellaRighe();
			ivjDErrore1.setRiga2("Errore nella situazione");
			ivjDErrore1.setRiga3("dei  file  di  ricevute ");
			ivjDErrore1.setRiga4("elaborati.               ");

			this.centra(ivjDErrore1, 0, 0);
			ivjDErrore1.show();
		} catch (Exception e) {
			e.printStackTrace();
			getDErrore1().setTitle("Errore");
			ivjDErrore1.cancellaRighe();
			ivjDErrore1.setRiga2("Errore nella situazione");
			ivjDErrore1.setRiga3("dei  file  di  ricevute ");
			ivjDErrore1.setRiga4("elaborati.               ");

			this.centra(ivjDErrore1, 0, 0);
			ivjDErrore1.show();
		}

	}

	/**
	 * windowActivated method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowActivated(WindowEvent e) {
		if (e.getSource() == getDAttenzione())
			conn17(e);
	}

	/**
	 * windowClosed method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * windowClosing method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowClosing(WindowEvent e) {
		// Three windows report here: this dialog, the warning dialog and the list dialog. Each
		// source gets its own handler, and the tests are independent.
		if (e.getSource() == this)
			conn0(e);
		if (e.getSource() == getDAttenzione())
			conn18(e);
		if (e.getSource() == getSeqSingolaRicevuta2())
			conn24(e);
	}

	/**
	 * windowDeactivated method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * windowDeiconified method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * windowIconified method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * windowOpened method comment.
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowOpened(WindowEvent e) {
	}

}

/*
 * Takes a receipts file, checks it, and shows its receipts either in a viewer or in a
 * partial-print dialog. show() takes the display name from TitoloNomeFile and calls
 * VerificaEsteFile, which classifies NomeFile by its first ten bytes; ControllaFile then routes
 * the file. A receipts file goes to a background thread that opens the old- or new-format
 * elaboration dialog, after a modal overwrite warning when its name carries a number and
 * elaborated .rel or .rcc output already exists. When that dialog fires its end event, ritorno()
 * takes the protocol file it produced and passes it to elabora(), which is also where other
 * non-empty files go directly. elabora() loads a class chosen by codFornitura through reflection;
 * that class writes the working file ricfile and supplies the headers and pages to show.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.Help;
import talvalix.V9TJU000.utility.Img;
import talvalix.V9TJU000.utility.LocalClassLoader;
import talvalix.V9TJU000.utility.Userinfo;
import talvalix.V9TJU000.utility.VerificaLunghezzaNome;

/**
 * It listens to its own buttons, to window events of itself and of DAttenzione, and to end events
 * from both elaboration dialogs; run() is the body of the thread that opens those dialogs.
 */
public class SeqElencoRicevute1 extends FileDialog implements java.awt.event.ActionListener, java.awt.event.WindowListener, Runnable, SeqElaborazioneRicevuteListener {
	private int APag = 0;
	private int DaPag = 0;
	private Thread elaborazione;
	/**
	 * Name without its extension, used to look for elaborated .rel and .rcc files of the same
	 * name.
	 */
	private String FileCom = "";
	/**
	 * Last path segment of the chosen file; it is shown in titles, and ControllaFile parses the
	 * digits between its first "_" and first ".".
	 */
	private String FileComIntero = "";
	private boolean flagBP;
	private static String FS = File.separator;

	private java.awt.Button ivjBChiudi1 = null;
	private java.awt.Button ivjBHelp11 = null;
	private java.awt.Button ivjButton11 = null;
	private java.awt.Dialog ivjDAttenzione = null;
	private DErrore ivjDErrore1 = null;
	private DFileGiganti ivjDFileGiganti1 = null;
	private DStampaParziale ivjDStampaParziale1 = null;
	private Img ivjImg1 = null;
	private java.awt.Label ivjLabel1212 = null;
	private java.awt.Label ivjLTesto11 = null;
	private java.awt.Label ivjLTesto21 = null;
	private java.awt.Label ivjLTesto31 = null;
	private java.awt.Label ivjLTesto41 = null;
	private java.awt.Label ivjLTesto51 = null;
	private java.awt.Label ivjLTesto61 = null;
	private java.awt.Panel ivjPanel41 = null;
	private java.awt.FlowLayout ivjPanel41FlowLayout = null;
	private Panel ivjPanel5 = null;
	private GridLayout ivjPanel5GridLayout = null;
	private SeqElaborazioneRicevute ivjSeqElaborazioneRicevute1 = null;
	private String Nomedelfile = "";
	private String NomeFile = "";
	private String TitoloNomeFile = "";
	/**
	 * Choice made in DAttenzione: 1 for OK, 2 for Annulla, 3 for closing the window; it is reset
	 * to 0 before the dialog opens.
	 */
	private int param1 = 0;
	private java.io.RandomAccessFile raf;
	private String RigaDaVisualizzare;
	private String RigaScarti;
	/**
	 * 0 selects the viewer and "Visualizza" titles; any other value selects DStampaParziale and
	 * "Stampa" titles.
	 */
	private int soloStampa = 0;
	private int totalePagine = 0;
	private int totaleRighe = 0;
	private LocalClassLoader loader;
	private java.util.Vector VHeader = null;
	private java.util.Vector VPage = null;
	/**
	 * Set by VerificaEsteFile to "old" for RICEV, RICE1 and RICE2 headers and to "new" for RICE3;
	 * for any other value run() and ritorno() do nothing.
	 */
	private String tiporicevuta = "";
	/**
	 * Five characters at indexes 27 to 31 of the first line, which pick the class that elabora()
	 * and annulla() load.
	 */
	private String codFornitura = "";
	private SeqElaborazioneRicevuteNew ivjSeqElaborazioneRicevuteNew1 = null;
	/**
	 * Maps each component centred by centra() to the reduced size it was given, so its height is
	 * cut only once.
	 */
	private Hashtable dimensioniRidotte = new Hashtable();
/**
 * @param parent java.awt.Frame
 */
public SeqElencoRicevute1(java.awt.Frame parent) {
	super(parent);
	// Only this constructor calls initialize(), so only it sets the chooser title and wires the
	// listeners.
	initialize();
}
/**
 * @param parent java.awt.Frame
 * @param title java.lang.String
 */
public SeqElencoRicevute1(java.awt.Frame parent, String title) {
	// No initialize() call here, so buttons, window events and end events are not connected for
	// instances built this way.
	super(parent, title);
}
/**
 * @param parent java.awt.Frame
 * @param title java.lang.String
 * @param mode int
 */
public SeqElencoRicevute1(java.awt.Frame parent, String title, int mode) {
	super(parent, title, mode);
}
/**
 * Each button first records its choice and then disposes DAttenzione, so param1 already holds the
 * choice when the modal show() in controllaEsistenzaFile returns.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	if (e.getSource() == getBHelp11())
		conn10(e);
	if (e.getSource() == getBChiudi1())
		conn11(e);
	if (e.getSource() == getButton11())
		conn12(e);
	if (e.getSource() == getBChiudi1())
		conn13(e);
	if (e.getSource() == getButton11())
		conn24(e);
}
/**
 * Called after the viewer returns 2, or after the print dialog returns 1 or 2. It loads the class
 * for codFornitura with type "RIV", builds it with the parent as its only constructor argument,
 * and invokes its show with NomeFile, the number 1, "RI" and TitoloNomeFile. Any failure is only
 * printed.
 */
public void annulla() {
	String path = "";
	String versione = "1";
	String tipo = "RIV";
	CercaClasse nomeClasse = new CercaClasse();
	// "LOC00" is looked up by code and type alone; other codes also pass NomeFile to the lookup.
	if (codFornitura.equals("LOC00")) {
		path = nomeClasse.getClasse(codFornitura,tipo);
	} else {
		path = nomeClasse.getClasseRicevute(codFornitura,tipo,NomeFile);
	}
	LocalClassLoader loader = new LocalClassLoader(".");
	Object ritObj = null;
	try {
		ClassRunner classRunner = new ClassRunner(loader, path, "show");
		classRunner.setNumArgConstructor(1);
		classRunner.addArgConstructor(this.getParent());
		classRunner.createInstance();
		classRunner.setNumberOfArguments(4);
		classRunner.addArgument(NomeFile);
		classRunner.addArgument(new Integer(versione));
		classRunner.addArgument("RI");
		classRunner.addArgument(TitoloNomeFile);
		ritObj = classRunner.invokeMethod();
	} catch (Throwable exc) {
		exc.printStackTrace();
	}
}
/**
 * Blanks all six message rows of DAttenzione so earlier text does not show through.
 */
private void cancellaRighe() {
	getLTesto11().setText("");
	getLTesto21().setText("");
	getLTesto31().setText("");
	getLTesto41().setText("");
	getLTesto51().setText("");
	getLTesto61().setText("");
}
/**
 * Centers the component on screen, shortening its height and moving it by the given offsets.
 */
private void centra(Component dlg, int xx, int yy) {
	Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension di2 = dlg.getSize();
	int lungh = di2.height;
	// A size equal to the cached reduced size means the component was already shortened, so the
	// height is kept. Example: a 500x231 dialog with riduzione 0.1 becomes 500x207 (231 * 0.9 =
	// 207.9, truncated), and a later call sees 500x207 in the cache and leaves it.
	if (!di2.equals(dimensioniRidotte.get(dlg))) {
		lungh = (int) (di2.height * (1 - CostantiGlobali.riduzione));
		dimensioniRidotte.put(dlg, new Dimension(di2.width, lungh));
	}
	dlg.setSize(di2.width, lungh);
	// Centres using the reduced height, then shifts by xx to the right and yy downwards.
	dlg.setLocation((dim.width - di2.width) / 2 + xx, (dim.height - lungh) / 2 + yy);
}
private void conn0(java.awt.event.WindowEvent arg1) {
	try {
		dispose();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void conn10(java.awt.event.ActionEvent arg1) {
	try {
		help();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void conn11(java.awt.event.ActionEvent arg1) {
	try {
		impostaParam(1);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void conn12(java.awt.event.ActionEvent arg1) {
	try {
		impostaParam(2);
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void conn13(java.awt.event.ActionEvent arg1) {
	try {
		getDAttenzione().dispose();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
private void conn24(java.awt.event.ActionEvent arg1) {
	try {
		getDAttenzione().dispose();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Closing the warning window with its frame control counts as choice 3.
 */
private void conn25(java.awt.event.WindowEvent arg1) {
	try {
		impostaParam(3);
		getDAttenzione().dispose();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * Runs whenever DAttenzione is activated, so focus starts on Annulla.
 */
private void conn8(java.awt.event.WindowEvent arg1) {
	try {
		getButton11().requestFocus();
	} catch (Throwable exc) {
		handleException(exc);
	}
}
/**
 * connEtoC1:  (SeqElaborazioneRicevute --> SeqElencoRicevute1.ritorno()V)
 * @param arg1 java.util.EventObject
 */
private void connEtoC1(java.util.EventObject arg1) {
	try {
		this.ritorno();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (SeqElaborazioneRicevuteNew --> SeqElencoRicevute1.ritorno()V)
 * @param arg1 java.util.EventObject
 */
private void connEtoC2(java.util.EventObject arg1) {
	try {
		this.ritorno();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void controllaEsistenzaFile() {
	String pathFile = "";
	// Both lookups use the same base name in two different folders, one per extension.
	String pathFileRel = ApriRicevute.cercaElaborato(Userinfo.getRicevute(), FileCom, "rel");
	File fileRel = new File(pathFileRel);
	String pathFileRcc = ApriRicevute.cercaElaborato(Userinfo.getRicCompresse(), FileCom, "rcc");
	File fileRcc = new File(pathFileRcc);
	// Cleared so a choice left from an earlier warning cannot start the thread.
	param1 = 0;
	VerificaLunghezzaNome cnf = new VerificaLunghezzaNome();
	pathFile = pathFileRel;
	// When the .rcc file exists, its path is the one shown and the wording becomes "da elaborare".
	if (fileRcc.exists()) {
		pathFile = pathFileRcc;
	}
	String da = "elaborato";
	if (fileRcc.exists()) {
		da = "da elaborare";
	}
	// With no earlier output there is nothing to overwrite, so the elaboration starts without
	// asking.
	if (fileRel.exists() == false && fileRcc.exists() == false) {
		elaborazione = new Thread(this);
		elaborazione.start();
	} else {
		getDAttenzione();
		cancellaRighe();
		getLTesto21().setText("Attenzione!  Esiste già un file di ricevute " + da);
		getLTesto31().setText("con il nome:                  ");
		getLTesto41().setText("   " + cnf.controllaLunghezza(pathFile, 46));
		getLTesto51().setText("Se  si  procede nella elaborazione  tale file  verrà");
		getLTesto61().setText("sovrascritto.          ");
		// Style 1 is bold; the row holding the path is made bold.
		getLTesto41().setFont(new Font("dialog", 1, 14));
		// With both files present, rows 3 and 4 list both paths and row 3 also becomes bold.
		if (fileRel.exists() && fileRcc.exists()) {
			getLTesto21().setText("Attenzione!  Esistono  già  i seguenti file:");
			getLTesto31().setText("   " + cnf.controllaLunghezza(pathFileRel, 46));
			getLTesto41().setText("   " + cnf.controllaLunghezza(pathFileRcc, 46));
			getLTesto51().setText("Se  si  procede nella elaborazione  tali  file  verranno");
			getLTesto61().setText("sovrascritti.                      ");
			getLTesto31().setFont(new Font("dialog", 1, 14));
		}
		// Sets the size that centra() then shortens and repositions, so only the 500x231 size
		// stays in effect.
		getDAttenzione().setBounds(257, 513, 500, 231);
		getLTesto61().setFont(new Font("dialog", 0, 14));
		getButton11().requestFocus();
		centra(getDAttenzione(), 120, 30);
		// Modal, so this call blocks until a button or the window close disposes the dialog and
		// sets param1.
		getDAttenzione().show();
		// 1 starts the elaboration thread. 3 closes the chooser, and so does anything else,
		// including Annulla: the overridden show() would check the same file again.
		if (param1 == 1) {
			elaborazione = new Thread(this);
			elaborazione.start();
		} else if (param1 == 3) {
			dispose();
		} else {
			dispose();
		}
	}
}
/**
 * Codes come from VerificaEsteFile: 0 means its error was already shown, 3 an empty or missing
 * file, 2 a receipts file, and anything else goes straight to elabora().
 */
public void ControllaFile(int rit) {
	if (rit == 0) {
		return;
	} else if (rit == 3) {
		getDErrore1().cancellaRighe();
		getDErrore1().setRiga2("Non è stato selezionato");
		getDErrore1().setRiga3("un file contenente ricevute!");
		getDErrore1().show();
		dispose();
		return;
	} else if (rit == 2) {
		long nomeLet = -1;
		try {
			// Example: "ABC_123.rel" gives "123", so nomeLet is 123 and the existing-file check
			// runs. A name without "." throws, and a name without "_" parses from index 0 and
			// usually fails, so both leave -1 and start the thread directly.
			nomeLet = Long.parseLong(FileComIntero.substring(FileComIntero.indexOf("_") + 1,
				FileComIntero.indexOf(".")));
		} catch (Throwable e) {
			nomeLet = -1;
		}
		if (nomeLet > 0) {
			controllaEsistenzaFile();
		} else {
			elaborazione = new Thread(this);
			elaborazione.start();
		}
	} else
		elabora();
}
/**
 * Reads the first line to find codFornitura, has the loaded class write ricfile from NomeFile,
 * then shows ricfile with the header and page vectors the same class returns. Every error path
 * shows DErrore, and most of them delete ricfile and dispose this dialog.
 */
private void elabora() {
 
	BufferedReader ric = null;
	flagBP = false;
	codFornitura = "";
 
	try {
		ric = new BufferedReader(new FileReader(NomeFile));
		RigaDaVisualizzare = "";
		RigaScarti = "";
		totaleRighe = 0;
		totalePagine = 0;
		// Only the first line is needed, so the reader is closed right after it.
		String riga = ric.readLine();
		ric.close();
		Vector subHeader = new Vector();
		boolean printPage = true;
		boolean printHeader = true;
		// The character at index 17 must be "P" or "Z". A line shorter than 18 characters throws
		// here, and the outer catch turns that into the RF - 2 message.
		if ((riga == null)
			|| !((riga.substring(17, 18).equals("P")) || (riga.substring(17, 18).equals("Z")))) {
			try {
				ric.close();
			} catch (IOException exc) {
			}
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Non è stato selezionato");
			getDErrore1().setRiga3("un file contenente ricevute!");
			getDErrore1().show();
			dispose();
			return;
		}
			loader = new LocalClassLoader(".");
			codFornitura = riga.substring(27, 32);
			CercaClasse nomeClasse = new CercaClasse();
			String path = "";
			if (codFornitura.equals("LOC00")) {
				path = nomeClasse.getClasse(codFornitura,"RF");
			} else {
				path = nomeClasse.getClasseRicevute(codFornitura,"RF",NomeFile);
			}
			Integer ritIns = null;
			// An empty class path is treated like the class's own code 9, "Modulo non installato".
			if(path.equals(""))
				ritIns = new Integer(9);
			else {
				// The class's scriviFile receives "RF", the source file and the output name
				// "ricfile", and answers with an Integer status.
				ClassRunner classRunnerVisReliminario = new ClassRunner(loader, path, "scriviFile");
				classRunnerVisReliminario.setNumArgConstructor(0);
				classRunnerVisReliminario.createInstance();
				classRunnerVisReliminario.setNumberOfArguments(3);
				classRunnerVisReliminario.addArgument("RF");
				classRunnerVisReliminario.addArgument(this.NomeFile);
				classRunnerVisReliminario.addArgument("ricfile");
				ritIns = (Integer) classRunnerVisReliminario.invokeMethod();
			}
			// Any positive status is fatal: 9 means the module is missing, 1 a read error, and any
			// other positive value a write error.
			if (ritIns.intValue() > 0) {
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				if (ritIns.intValue() == 9){
					getDErrore1().setRiga2("Modulo non installato:");
					getDErrore1().setRiga3("Tipo - " + codFornitura);
				} else {
					if(ritIns.intValue() == 1)
						getDErrore1().setRiga2("Errore  nella  lettura ");
					else
						getDErrore1().setRiga2("Errore  nella  scrittura ");
					getDErrore1().setRiga3("del file delle ricevute.");
					getDErrore1().setRiga4("Errore : RF - 1 " + codFornitura + ".");
				}
				centra(getDErrore1(), 120, 30);
				getDErrore1().show();
				new File("ricfile").delete();
				dispose();
				return;
			}
			
			// -9 means the file needs a different program version; the class's
			// getVersioneRicevutaFile supplies it.
			if (ritIns.intValue() == -9) {
				System.out.println("rit: "+ ritIns.intValue());
				ClassRunner classRunnerVis = new ClassRunner(loader, path, "getVersioneRicevutaFile");
				classRunnerVis.setNumArgConstructor(0);
				classRunnerVis.createInstance();
				classRunnerVis.setNumberOfArguments(0);
				String vers = (String) classRunnerVis.invokeMethod();
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				getDErrore1().setRiga1("Il file di ricevute selezionato non puo'");
				getDErrore1().setRiga2("essere visualizzato ne' stampato con la");
				getDErrore1().setRiga3("versione corrente di Entratel.  Bisogna");
				// Example: a version string "XX417" is shown as "4.1.7", from the characters at
				// index 2, index 3 and everything from index 4.
				getDErrore1().setRiga4("installare la versione "
						+ vers.substring(2, 3) + "." + vers.substring(3, 4) + "." + vers.substring(4) + " .");
				centra(getDErrore1(), 120, 30);
				getDErrore1().show();
				return;
			}
 
			// getHeader and getPagine are invoked on fresh instances from the same class; their
			// vectors go to the viewer or print dialog through setSubHeader.
			ClassRunner classRunnerHead = new ClassRunner(loader, path, "getHeader");
			classRunnerHead.setNumArgConstructor(0);
			classRunnerHead.createInstance();
			classRunnerHead.setNumberOfArguments(1);
			classRunnerHead.addArgument("RF");
			VHeader = (Vector) classRunnerHead.invokeMethod();
 
			ClassRunner classRunnerDett = new ClassRunner(loader, path, "getPagine");
			classRunnerDett.setNumArgConstructor(0);
			classRunnerDett.createInstance();
			classRunnerDett.setNumberOfArguments(1);
			classRunnerDett.addArgument("RF");

			VPage = (Vector) classRunnerDett.invokeMethod();

			ClassRunner classRunnerNokFlag = new ClassRunner(loader, path, "getDocNOK");
			classRunnerNokFlag.setNumArgConstructor(0);
			classRunnerNokFlag.createInstance();
			classRunnerNokFlag.setNumberOfArguments(1);
			classRunnerNokFlag.addArgument(riga);
			((Integer) classRunnerNokFlag.invokeMethod()).intValue();

			// optional print parameters: defaults are kept if the class does not provide them
			try {
				// Values are reset before each call, so a failure partway keeps what was read so
				// far. If getPrintPage fails, for example, the subheader from getPrintHeader is
				// kept and both flags stay true.
				subHeader = null;
				printPage = true;
				printHeader = true;
				ClassRunner classRunnerPrintHeader = new ClassRunner(loader, path, "getPrintHeader");
				classRunnerPrintHeader.setNumArgConstructor(0);
				classRunnerPrintHeader.createInstance();
				classRunnerPrintHeader.setNumberOfArguments(0);
				subHeader = (Vector) classRunnerPrintHeader.invokeMethod();

				ClassRunner classRunnerPrintPage = new ClassRunner(loader, path, "getPrintPage");
				classRunnerPrintPage.setNumArgConstructor(0);
				classRunnerPrintPage.createInstance();
				classRunnerPrintPage.setNumberOfArguments(0);
				printPage = ((Boolean) (classRunnerPrintPage.invokeMethod())).booleanValue();

				ClassRunner classRunnerPrintLine = new ClassRunner(loader, path, "getPrintLine");
				classRunnerPrintLine.setNumArgConstructor(0);
				classRunnerPrintLine.createInstance();
				classRunnerPrintLine.setNumberOfArguments(0);
				printHeader = ((Boolean) (classRunnerPrintLine.invokeMethod())).booleanValue();

			} catch (Throwable e) {
			}
			
			if(soloStampa == 0) {
				// The viewer reads ricfile itself, and show() blocks because the dialog is modal,
				// so ricfile is deleted only after it closes.
				getDFileGiganti1().setNomeFile("ricfile");
				getDFileGiganti1().setFunzione("rfi");
				getDFileGiganti1().setTitle("Visualizza ricevuta file - " + FileComIntero);
				getDFileGiganti1().setHelp(System.getProperty("user.dir") + FS + "help" + FS + "11.2.1");
				getDFileGiganti1().setSubHeader(VPage,VHeader);
				getDFileGiganti1().setPrintPar(subHeader, printPage, printHeader);
				getDFileGiganti1().show();
				try{new File("ricfile").delete();}catch(Throwable e){}
				if (getDFileGiganti1().getRitorno() == 2) annulla();
			} else {
				// Same flow for printing: the modal print dialog reads ricfile, which is deleted
				// when it returns; a return of 1 or 2 leads to annulla().
				getDStampaParziale1().setTitle("Stampa ricevuta file - " + FileComIntero);
				getDStampaParziale1().setModal(true);
				getDStampaParziale1().setFunzione("rfi");
				getDStampaParziale1().setFileName("ricfile");
				getDStampaParziale1().setSubHeader(VPage, VHeader);
				getDStampaParziale1().setPrintPar(subHeader, printPage, printHeader);
				getDStampaParziale1().show();
				try{new File("ricfile").delete();}catch(Throwable e){}
				if ((getDStampaParziale1().getRitorno() == 1) || (getDStampaParziale1().getRitorno() == 2))
				annulla();
			}
		
	} catch (Throwable e) {
		try {
			ric.close();
		} catch (IOException exc) {
		}
		try {
			// raf may never have been opened, so it is closed only when set and this cleanup is
			// guarded as a whole.
			if (raf != null) raf.close();
			new File("ricfile").delete();
		}catch(Throwable t){}
		e.printStackTrace();
		getDErrore1().cancellaRighe();
		getDErrore1().setRiga2("Errore nell'elaborazione");
		getDErrore1().setRiga3("del file delle ricevute.");
		getDErrore1().setRiga4("Errore : RF - 2 -" + codFornitura + ".");
		getDErrore1().show();
		dispose();
	}
}
/**
 * Both elaboration dialogs end in ritorno(); the event source only selects which connector runs.
 */
public void finePerformed(java.util.EventObject newEvent) {
	if (newEvent.getSource() == getSeqElaborazioneRicevute1())
		connEtoC1(newEvent);
	if (newEvent.getSource() == getSeqElaborazioneRicevuteNew1())
		connEtoC2(newEvent);
}
/**
 * Return the BChiudi1 property value.
 * @return java.awt.Button
 */
private java.awt.Button getBChiudi1() {
	if (ivjBChiudi1 == null) {
		try {
			ivjBChiudi1 = new java.awt.Button();
			ivjBChiudi1.setName("BChiudi1");
			ivjBChiudi1.setLabel("    OK    ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBChiudi1;
}
/**
 * Return the BHelp11 property value.
 * @return java.awt.Button
 */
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
 * Return the Button11 property value.
 * @return java.awt.Button
 */
private java.awt.Button getButton11() {
	if (ivjButton11 == null) {
		try {
			ivjButton11 = new java.awt.Button();
			ivjButton11.setName("Button11");
			ivjButton11.setLabel("Annulla");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton11;
}
/**
 * Return the DAttenzione property value.
 * @return java.awt.Dialog
 */
private java.awt.Dialog getDAttenzione() {
	if (ivjDAttenzione == null) {
		try {
			// The panels and image are first added to a dialog with its own frame, then moved to
			// the second dialog below, since an AWT component has only one parent at a time.
			ivjDAttenzione = new Dialog(new Frame());
			ivjDAttenzione.setName("DAttenzione");
			ivjDAttenzione.setLayout(new BorderLayout());
			ivjDAttenzione.setBackground(java.awt.Color.lightGray);
			ivjDAttenzione.setBounds(219, 29, 410, 233);
			ivjDAttenzione.setTitle("Visualizza ricevuta file");
			ivjDAttenzione.add(getPanel41(), "South");
			ivjDAttenzione.add(getPanel5(), "Center");
			ivjDAttenzione.add(getImg1(), "West");
			// The dialog that stays in use is owned by this dialog's parent, cast to Frame, and is
			// modal.
			ivjDAttenzione = new Dialog((Frame) this.getParent());
			ivjDAttenzione.setName("DAttenzione");
			ivjDAttenzione.setLayout(new BorderLayout());
			ivjDAttenzione.setBackground(java.awt.Color.lightGray);
			ivjDAttenzione.setBounds(738, 56, 410, 233);
			ivjDAttenzione.setModal(true);
			ivjDAttenzione.setTitle("Visualizza ricevuta file");
			ivjDAttenzione.add("South", getPanel41());
			ivjDAttenzione.add("Center", getPanel5());
			ivjDAttenzione.add("West", getImg1());
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDAttenzione;

}
/**
 * Return the DErrore1 property value.
 * @return DErrore
 */
private DErrore getDErrore1() {
	if (ivjDErrore1 == null) {
		try {
			ivjDErrore1 = new DErrore(new Frame());
			ivjDErrore1.setName("DErrore1");
			// Only on "WIN" and "AIX" is the error dialog owned by the parent; elsewhere it keeps
			// its own new Frame.
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore1 = new DErrore((Frame) this.getParent());
				ivjDErrore1.setName("DErrore1");
			}
			ivjDErrore1.setModal(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErrore1;
}
/**
 * Return the DFileGiganti1 property value.
 * @return talvalix.V9TJU000.utility.DFileGiganti
 */
private DFileGiganti getDFileGiganti1() {
	if (ivjDFileGiganti1 == null) {
		try {
			ivjDFileGiganti1 = new DFileGiganti(new Frame());
			ivjDFileGiganti1.setName("DFileGiganti1");
			ivjDFileGiganti1 = new DFileGiganti((Frame) this.getParent());
			ivjDFileGiganti1.setName("DFileGiganti1");
			ivjDFileGiganti1.setModal(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDFileGiganti1;
}
/**
 * Return the DStampaParziale1 property value.
 * @return talvalix.V9TJU000.utility.DStampaParziale
 */
private DStampaParziale getDStampaParziale1() {
	if (ivjDStampaParziale1 == null) {
		try {
			ivjDStampaParziale1 = new DStampaParziale(new Frame());
			ivjDStampaParziale1.setName("DStampaParziale1");
			ivjDStampaParziale1 = new DStampaParziale((Frame) this.getParent());
			ivjDStampaParziale1.setName("DStampaParziale1");
			ivjDStampaParziale1.setModal(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDStampaParziale1;
}
/**
 * Return the Img1 property value.
 * @return talvalix.V9TJU000.utility.Img
 */
private Img getImg1() {
	if (ivjImg1 == null) {
		try {
			ivjImg1 = new Img();
			ivjImg1.setName("Img1");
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
 * Return the Label1212 property value.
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
 * Return the LTesto11 property value.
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
 * @return java.awt.Label
 */
private java.awt.Label getLTesto61() {
	if (ivjLTesto61 == null) {
		try {
			ivjLTesto61 = new java.awt.Label();
			ivjLTesto61.setName("LTesto61");
			ivjLTesto61.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLTesto61.setAlignment(java.awt.Label.LEFT);
			ivjLTesto61.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto61;
}
/**
 * Return the Panel41 property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getPanel41() {
	if (ivjPanel41 == null) {
		try {
			ivjPanel41 = new java.awt.Panel();
			ivjPanel41.setName("Panel41");
			ivjPanel41.setLayout(getPanel41FlowLayout());
			ivjPanel41.setBackground(java.awt.Color.lightGray);
			// Order of addition sets the right-aligned row: help, a spacer label, OK, Annulla.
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
 * Return the Panel5 property value.
 * @return java.awt.Panel
 */
private Panel getPanel5() {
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
 * @return java.awt.GridLayout
 */
private GridLayout getPanel5GridLayout() {
	GridLayout ivjPanel5GridLayout = null;
	try {
		// Six rows, one each for LTesto11 to LTesto61 as added in getPanel5().
		ivjPanel5GridLayout = new java.awt.GridLayout(6, 1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel5GridLayout;
}
/**
 * Return the SeqElaborazioneRicevute1 property value.
 * @return talvalix.V9TJR000.ricevute.SeqElaborazioneRicevute
 */
private SeqElaborazioneRicevute getSeqElaborazioneRicevute1() {
	if (ivjSeqElaborazioneRicevute1 == null) {
		try {
			ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute(new Frame());
			ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
			ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute((Frame) this.getParent());
			ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
			ivjSeqElaborazioneRicevute1.setModal(true);
			ivjSeqElaborazioneRicevute1.setTitle("Visualizza ricevuta file");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSeqElaborazioneRicevute1;
}
/**
 * Return the SeqElaborazioneRicevuteNew1 property value.
 * @return talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteNew
 */
private SeqElaborazioneRicevuteNew getSeqElaborazioneRicevuteNew1() {
	if (ivjSeqElaborazioneRicevuteNew1 == null) {
		try {
			ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew(new Frame());
			ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
			ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew((Frame) this.getParent());
			ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
			ivjSeqElaborazioneRicevuteNew1.setModal(true);
			ivjSeqElaborazioneRicevuteNew1.setTitle("Visualizza ricevuta file");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSeqElaborazioneRicevuteNew1;
}
/**
 * Empty body: exceptions passed here by the getters and connectors are dropped, and the caller
 * continues.
 */
private void handleException(Throwable exc) {
}
private void help() {
	// A non-zero result from Help.visualizza means the help page could not be shown, and a modal
	// error is displayed instead.
	if (Help.visualizza(System.getProperty("user.dir") + FS + "help" + FS + "sommario.html") != 0) {
		getDErrore1();
		ivjDErrore1.setRiga1("");
		ivjDErrore1.setRiga2("Errore irrecuperabile. ");
		ivjDErrore1.setRiga3("L'opzione \"Aiuto\" non è visualizzabile");
		ivjDErrore1.setRiga4("");
		ivjDErrore1.setModal(true);
		centra(ivjDErrore1, 120, 30);
		ivjDErrore1.show();
	}
}
private void impostaParam(int p) {
	this.param1 = p;
}
public void impostaSoloStampa(int p) {
	this.soloStampa = p;
}
/**
 * Calling the getters here also creates DAttenzione and both elaboration dialogs at construction
 * time.
 */
private void initConnections() {
	this.addWindowListener(this);
	getBHelp11().addActionListener(this);
	getBChiudi1().addActionListener(this);
	getButton11().addActionListener(this);
	getDAttenzione().addWindowListener(this);
	getSeqElaborazioneRicevute1().addSeqElaborazioneRicevuteListener(this);
	getSeqElaborazioneRicevuteNew1().addSeqElaborazioneRicevuteListener(this);
}
/**
 * Initializes the file dialog and its connections.
 */
private void initialize() {
	this.setName("SeqElencoRicevute1");
	// The chooser starts in the parent folder and lists every file.
	setDirectory(".." + FS + "");
	this.setLayout(null);
	setFile("*.*");
	setTitle("Visualizza  ricevuta file - Scegli il file");
	initConnections();
}
/**
 * Resets the selection state.
 */
public void inizializza() {
	APag = 0;
	DaPag = 0;
	FileCom = "";
	FileComIntero = "";
	Nomedelfile = "";
	NomeFile = "";
	param1 = 0;
	soloStampa = 0;
	totalePagine = 0;
	totaleRighe = 0;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Opens the dialog as a modal window on a new Frame for standalone runs.
	try {
		SeqElencoRicevute1 aSeqRicevute;
		aSeqRicevute = new SeqElencoRicevute1(new Frame());
		aSeqRicevute.setModal(true);
		try {
			// A window-closer class is attached through reflection if present; if the lookup fails
			// the error is ignored and the dialog still opens.
			Class wlClz = Class.forName("uvm.abt.edit.WindowCloser");
			java.lang.reflect.Constructor ctor = wlClz.getConstructor(new Class[] { Class.forName("java.awt.Window") });
			ctor.newInstance(new Object[] { aSeqRicevute });
		} catch (Throwable t) {
		}
		aSeqRicevute.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.FileDialog");
	}
}
/**
 * Called when an elaboration dialog fires its end event. The dialog matching tiporicevuta is
 * queried. Param 1 elaborates the protocol file it produced, and param 3 closes it and this dialog
 * (show() would process the same file again).
 */
public void ritorno() {
	if(tiporicevuta.equals("old")){
		if(getSeqElaborazioneRicevute1().getParam() == 1){
			this.NomeFile = getSeqElaborazioneRicevute1().getNomeProt();
			// lastIndexOf returns -1 for a bare name, so substring(0) keeps the whole name.
			int posIni = NomeFile.lastIndexOf(FS);
			FileComIntero = NomeFile.substring(posIni+1);
			elabora();
		} else if(getSeqElaborazioneRicevute1().getParam() == 3){
			getSeqElaborazioneRicevute1().dispose();
			dispose();
		}
	} else if(this.tiporicevuta.equals("new")){
		if(getSeqElaborazioneRicevuteNew1().getParam() == 1){
			this.NomeFile = getSeqElaborazioneRicevuteNew1().getNomeProt();
			int posIni = NomeFile.lastIndexOf(FS);
			FileComIntero = NomeFile.substring(posIni+1);
			elabora();
		} else if(getSeqElaborazioneRicevuteNew1().getParam() == 3){
			getSeqElaborazioneRicevuteNew1().dispose();
			dispose();
		}
	}
}
/**
 * Runs on the elaboration thread. It removes a leftover "elabric" file, titles the elaboration
 * dialog that matches tiporicevuta with the last segment of TitoloNomeFile, and opens it with
 * NomeFile as its only argument. Its end event then leads to ritorno().
 */
public void run() {
	File fe = new File("elabric");
	if (fe.exists()) fe.delete();
	String[] pp = {NomeFile};
	if(this.tiporicevuta.equals("old")){
		if (soloStampa == 0) {
			getSeqElaborazioneRicevute1().setTitle("Visualizza ricevuta file - "
				+ TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1, TitoloNomeFile.length()));
		} else {
			getSeqElaborazioneRicevute1().setTitle("Stampa ricevuta file - "
				+ TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1, TitoloNomeFile.length()));
		}
		getSeqElaborazioneRicevute1().show(pp);
	} else if(this.tiporicevuta.equals("new")){
		if (soloStampa == 0) {
			getSeqElaborazioneRicevuteNew1().setTitle("Visualizza ricevuta file - "
				+ TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1, TitoloNomeFile.length()));
		} else {
			getSeqElaborazioneRicevuteNew1().setTitle("Stampa ricevuta file - "
				+ TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1, TitoloNomeFile.length()));
		}
		getSeqElaborazioneRicevuteNew1().show(pp);
	}
	
}
public void setNomeFile(String nomefile) {
	// Sets the file that is read and elaborated; setPercorso writes the same field.
	NomeFile = nomefile;
}
public void setPercorso(String p) {
	this.NomeFile = p;
}
public void setTitoloNomeFile(String p) {
	// Only naming comes from this value (titles, FileComIntero, FileCom); the data itself is read
	// from NomeFile.
	this.TitoloNomeFile = p;
}
/**
 * Overrides show() and does not call the superclass, so no file chooser is displayed here. The
 * dialog is centred, the title is set, a leftover ricfile is removed, and processing of NomeFile
 * starts at once.
 */
public void show() {
	centra(this, 80, 10);
	if (soloStampa == 0)
		setTitle("Visualizza ricevuta file - Scegli il file");
	else
		setTitle("Stampa ricevuta file - Scegli il file");
	File f = new File("ricfile");
	if (f.exists())
		f.delete();
	int posIni = TitoloNomeFile.lastIndexOf(FS);
	FileComIntero = TitoloNomeFile.substring(posIni+1);
	System.out.println ("TitoloNomeFile: " + TitoloNomeFile);
	System.out.println ("FileComIntero: " + FileComIntero);
	int p = FileComIntero.lastIndexOf(".");
	// p > 0 keeps names that start with a dot whole. Example: "ABC_123.rel" gives FileCom
	// "ABC_123", while ".rel" stays ".rel".
	if (p > 0)
		FileCom = FileComIntero.substring(0, p);
	else
		FileCom = FileComIntero;
	if (soloStampa == 0)
		getDAttenzione().setTitle("Visualizza ricevuta file - " + FileComIntero);
	else
		getDAttenzione().setTitle("Stampa ricevuta file - " + FileComIntero);
	ControllaFile(VerificaEsteFile());

}
/**
 * Returns 0 on read error, 1 for a file without receipts header,
 * 2 for a receipts file, 3 for an empty file.
 */
public int VerificaEsteFile() {
	int ritorno = 0;
	byte buff[] = new byte[10];
	File fOut = new File(NomeFile);
	FileInputStream f = null;
	// File.length() is also 0 for a file that does not exist, so a missing file gets code 3 as
	// well.
	if (fOut.length() == 0) {
		return 3;
	} else {
		try {
			f = new FileInputStream(fOut);
			// A single read may fill fewer than ten bytes; the unread bytes stay zero and then
			// cannot match any of the names below.
			f.read(buff);
			f.close();
		} catch (IOException ecc) {
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Errore nell'elaborazione ");
			getDErrore1().setRiga3("del file  ricevute!");
			getDErrore1().show();
			dispose();
			return ritorno;
		}

	}
	// Decoded with the platform default charset.
	String lett = new String(buff);
	ritorno = 1;
	if (lett.substring(5).equals("RICEV") || lett.substring(5).equals("RICE1") || lett.substring(5).equals("RICE2") || lett.substring(5).equals("RICE3")) {
		ritorno = 2;
		this.tiporicevuta = "old";
		if(lett.substring(5).equals("RICE3"))
			this.tiporicevuta = "new";
	}
	return ritorno;
}
public void windowActivated(java.awt.event.WindowEvent e) {
	if (e.getSource() == getDAttenzione())
		conn8(e);
}
public void windowClosed(java.awt.event.WindowEvent e) {
}
/**
 * Closing this dialog disposes it; closing DAttenzione records choice 3 before disposing it.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	if (e.getSource() == this)
		conn0(e);
	if (e.getSource() == getDAttenzione())
		conn25(e);
}
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
public void windowIconified(java.awt.event.WindowEvent e) {
}
public void windowOpened(java.awt.event.WindowEvent e) {
}
}

/*
 * Lets the user pick a receipts file in a modal file dialog that opens on the receipts folder,
 * classifies the file and sends it to the matching viewer. show() checks the pick and calls
 * controllaFile(). For signed ".rel.p7m" files, controllaFile() first verifies them into a
 * temporary copy. It then reads the ten-character header and, for known tags, starts a thread
 * whose run() opens the old-format or new-format elaboration dialog. When that dialog finishes it
 * calls finePerformed(), which goes through ritorno() and elabora1() to leggiPrimoRecord(); that
 * method reads the supply code from the first record and either renders free text into a temporary
 * file or loads a receipt class by name and invokes its methods through ClassRunner. The steps
 * share state in instance fields (nomeFile, header, funzioneSelezionata, tipoOperazione), so the
 * operation must be set through selezioneOperazione() or show(Vector) before a file is processed.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJS000.sicurezza.GestoreFirma;
import talvalix.V9TJS000.sicurezza.GestoreFirmaException;
import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DAttenzione1;
import talvalix.V9TJU000.utility.DAttenzioneContinua;
import talvalix.V9TJU000.utility.DElaborazioneInCorso;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.LocalClassLoader;
import talvalix.V9TJU000.utility.LogError;
import talvalix.V9TJU000.utility.Userinfo;
import talvalix.V9TJU000.utility.VerificaLunghezzaNome;

/**
 * Implements WindowListener so that closing the chooser disposes it, Runnable so that the
 * elaboration dialog is opened on the separate thread t1, and the elaboration listener so that
 * both elaboration dialogs report completion back through finePerformed().
 */
public class SeqRicevuta extends FileDialog implements


		WindowListener, java.lang.Runnable, SeqElaborazioneRicevuteListener
{

	private String aProgr = "";

	private String codiceFiscale = "";

	private String daProgr = "";

	String dati[] = new String[2];

	String datiFile[];

	private String estensione = "";

	private String FileCom = ""; // prefisso nome file delle ricevute.

	/**
	 * Also parsed in controllaFile() for the number between the underscore and the first dot,
	 * which decides whether the overwrite check runs.
	 */
	private String FileName = ""; // nome del file delle ricevute completo di
									// estensione

	private static String FS = File.separator;

	/**
	 * First ten characters of the receipts file's first line, as read by leggiRicCompresse();
	 * characters 5 to 9 hold the format tag (RICEV, RICE1, RICE2 or RICE3). ritorno() calls
	 * substring(5, 10) on it, so it must have at least ten characters whenever ritorno() can run;
	 * inizializza() seeds a ten-character placeholder for that reason.
	 */
	private String header = "";

	private talvalix.V9TJU000.utility.DAttenzione1 ivjDAttenzione11 = null;

	private talvalix.V9TJU000.utility.DAttenzioneContinua ivjDAttenzioneContinua1 = null;

	private talvalix.V9TJU000.utility.DElaborazioneInCorso ivjDElaborazioneInCorso1 = null;

	private talvalix.V9TJU000.utility.DErrore ivjDErrore11 = null;

	private talvalix.V9TJU000.utility.DStampaParziale ivjDStampaParziale1 = null;

	private SeqElaborazioneRicevute ivjSeqElaborazioneRicevute1 = null;

	/**
	 * Full path of the file being processed. It is replaced by the verified temporary copy for
	 * signed files and by the elaboration dialog's getNomeProt() result in ritorno(), so it does
	 * not always name the file the user picked.
	 */
	private String nomeFile = "";

	/**
	 * Path of the file as picked, kept for window titles after nomeFile has been replaced.
	 */
	private String nomeFileSelezionato_titolo = "";

	private int pagina_help = 0;

	/**
	 * Set to 2 by elabora1() when leggiPrimoRecord() fails, which makes a later ritorno() stop;
	 * controllaEsistenzaFile() resets it to 0.
	 */
	private int param1 = 0;

	/**
	 * Relative name passed to the receipt class's scriviFile and to the partial-print dialog;
	 * deletePrintFile() removes it from the working directory before each chooser display and
	 * after printing.
	 */
	private String printFileName = "elenric";

	private int ricevute_err = 0;

	private int ricevute_sel = 0;

	private int ricevute_sta = 0;

	private boolean stampa = false;

	private Vector tabellaCodici = null;

	private Vector tabellaDescrizioni = null;

	/**
	 * A value of 2 selects the print titles and help pages in impostaTitolo() and impostaHelp();
	 * any other value selects the display ones. show(Vector) sets it to 1.
	 */
	private int tipoOperazione = 0;

	private int totDic = 0;

	private int trovato = 0;

	/**
	 * run() opens the elaboration dialog only when this is 1; every place that starts t1 sets it
	 * to 1 first.
	 */
	private int seq = 0;

	/**
	 * Return code of the receipt class's scriviFile: 0 loads the header and pages, -9 reports that
	 * the file needs a newer version.
	 */
	private Integer rit = new Integer(0);

	/**
	 * Supply code taken from characters 27 to 31 of the first record, with "_TXTLIB" appended when
	 * characters 18 to 23 read TXTLIB. It selects the receipt class and the TSTLB and CQT00
	 * special cases.
	 */
	private String codFornitura = "";

	/**
	 * It is cleared before each first-record read and before each signed-file display, so that a
	 * failure before it is read shows an empty code in the "SEQ - 1" error line rather than a code
	 * left over from another file.
	 */
	private String codFornituraEsteso = ""; // codice fornitura usato per
											// cercare le classi che
											// descrivono le ricevute
	private Thread t1 = null; // thread t1 per l'esecuzione del metodo run()

	private Thread t2 = null;

	/**
	 * Function code: "RI" and "QI" choose the receipt or discarded-document texts, and "RR" makes
	 * getRicevute() take the print path that writes printFileName. gestioneRicevute() overwrites
	 * it with "RI".
	 */
	private String funzioneSelezionata = "";

	private Vector VHeader = null;

	private Vector VPage = null;

	/**
	 * Passed to the receipt class's setRitorno; show() resets it to 0 and show(Vector) sets it to
	 * 1.
	 */
	private int puntoDiEsecuzione = 0; // 0 == non ancora mandato in
										// visualizzazione, 1 == manadato in
										// visualizzazione, pero' chiuso con
										// ritorno

	private Vector VPrintHeader = new Vector();

	/**
	 * Print options fetched from the receipt class. getRicevute() resets both to true, so a class
	 * that lacks getPrintPage or getPrintLine leaves these defaults in place.
	 */
	boolean printPage = true;

	boolean printLine = true;

	/**
	 * Class chosen by gestioneRicevute(); getRicevute() reuses it to ask for the required version
	 * when scriviFile returns -9.
	 */
	private String nomeClasse = "";

	// Variabili per gestire i files giganti
	private String ricevutaTesto = "";

	/**
	 * A new loader is created at the start of each getRicevute() call and again before the version
	 * query.
	 */
	private LocalClassLoader loader; // class loader locale

	private ClassRunner CRdesc = null;

	// Variabili per gestire il nuovo formato delle ricevute
	private String tiporicevuta = "";

	private SeqElaborazioneRicevuteNew ivjSeqElaborazioneRicevuteNew1 = null;

	// Variabili per gestire i file giganti
	private DFileGiganti ivjDFileGiganti1 = null;

	private String fileNameDoc = new String();

	/**
	 * Fixed temporary path <root>prog/txtlib.txt, where scriviTestoLibero() renders free-text
	 * receipts for DFileGiganti. It is deleted after display, before each chooser display and when
	 * a record is too long.
	 */
	private String fileNameOut = new StringBuffer(String.valueOf(CurrentDirectory
			.getRoot())).append("prog").append(FS).append("txtlib.txt")
			.toString();

	/**
	 * Open only while scriviTestoLibero() runs; scriviRigheTestoLibero() closes it and sets it to
	 * null when a record is oversized.
	 */
	private RandomAccessFile RAFOut = null;

	private GestoreFirma GF = null;

	/**
	 * The <root>prog/ directory; elaboraP7m() writes its verified copy, tempOutP7m, into it.
	 */
	private String pathMacro = new String(new StringBuffer(String
			.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS)
			.toString());

	/**
	 * Path of the content obtained from a signed file; it becomes nomeFile after successful
	 * verification.
	 */
	private String fileTempP7mOut = "";

	/**
	 * Cleared when a free-text record is too long or writing fails. scriviTestoLibero() then stops
	 * reading and leggiPrimoRecord() skips the display.
	 */
	private boolean lunghezzaOK = true;
	
    private DVisualizzaRicevutaFirmata ivjDVisualizzaRicevutaFirmata1 = null;

	/**
	 * Maps each component to the height-reduced size that centra() last gave it, so that centering
	 * the same component again does not shrink it again.
	 */
	private Hashtable dimensioniRidotte = new Hashtable();

	/**
	 * Caches the java.awt.Window class that main() looks up by name.
	 */
	static Class windowClass;

public SeqRicevuta(java.awt.Frame parent)
{
	// Only this constructor runs initialize(), which registers the listeners and creates both
	// elaboration dialogs; the two constructors below skip it, so no completion listener is
	// registered for dialogs they later create.
	super(parent);
	initialize();
}

public SeqRicevuta(Frame parent, String dialogTitle)
{
	super(parent, dialogTitle);
}

public SeqRicevuta(Frame parent, String dialogTitle, int load)
{
	super(parent, dialogTitle, load);
}





private void centra(java.awt.Component c, int sh, int sv)
{

	Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	Dimension objectSize = c.getSize();

	// Height is shrunk by the global reduction factor before centering, unless the component still
	// has the size it was last shrunk to. sh and sv then offset the centered position.
	if (!objectSize.equals(dimensioniRidotte.get(c)))
	{
		// With a height of 231 and a reduction of 0.1 this gives (int) 207.9 = 207. The stored
		// 500x207 then equals the component's size on the next call, so the height is not cut
		// again to 186.
		objectSize.height = (int) (objectSize.height * (1.0 - CostantiGlobali.riduzione));
		dimensioniRidotte.put(c, new Dimension(objectSize.width, objectSize.height));
	}

	c.setSize(objectSize.width, objectSize.height);
	// Example: a 500-pixel-wide dialog on a 1024-pixel-wide screen with sh 120 gets x = (1024 -
	// 500) / 2 + 120 = 382.
	c.setLocation(((screenSize.width - objectSize.width) / 2) + sh,
			((screenSize.height - objectSize.height) / 2) + sv);
}

private void chiamaElaborazioneRicevute()
{
	// Runs on thread t1 through run(). Any leftover "elabric" file in the working directory is
	// removed before the elaboration dialog starts.
	File F = new File("elabric");
	if (F.exists()) F.delete();
	String[] par = new String[1];
	par[0] = nomeFile;
	String titolo = impostaTitolo();
	// tiporicevuta is set by controllaFile(): "old" for RICEV, RICE1 and RICE2, "new" for RICE3;
	// any other value opens no dialog.
	if (tiporicevuta.equals("old"))
	{
		// The title ends with the picked file's base name, the text after the last separator: for
		// a path ending in "abc.rel" it ends with "abc.rel".
		getSeqElaborazioneRicevute1().setTitle(titolo
				+ nomeFileSelezionato_titolo.substring(
						nomeFileSelezionato_titolo.lastIndexOf(FS) + 1,
						nomeFileSelezionato_titolo.length()));
		getSeqElaborazioneRicevute1().show(par);
	} else if (tiporicevuta.equals("new"))
	{
		getSeqElaborazioneRicevuteNew1().setTitle(titolo
				+ nomeFileSelezionato_titolo.substring(
						nomeFileSelezionato_titolo.lastIndexOf(FS) + 1,
						nomeFileSelezionato_titolo.length()));
		getSeqElaborazioneRicevuteNew1().show(par);
	}
}






private void chiamaStampaParziale()
{
	// Passes the header, pages and print options collected by getRicevute() to the modal
	// partial-print dialog. The print file is deleted as soon as the dialog closes, and a return
	// code of 2 reopens the chooser.
	getDStampaParziale1().setModal(true);
	getDStampaParziale1().setTitle("Stampa ricevute ed elenco - "
			+ getFile());
	getDStampaParziale1().setFunzione("ril");
	getDStampaParziale1().setFileName(printFileName);
	getDStampaParziale1().setSubHeader(VPage, VHeader); // passaggio
														// pagina/header alla
														// stampa
	getDStampaParziale1().setPrintPar(VPrintHeader, printPage, printLine); // passaggio
																			// parametri
																			// di
																			// stampa

	getDStampaParziale1().show();
	deletePrintFile();
	if (getDStampaParziale1().getRitorno() == 2)
	{
		this.show();
	}
}






private void conn0(WindowEvent arg1)
{
	// Any failure while disposing is passed to handleException(), which ignores it.
	try
	{
		this.dispose();
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}






private void conn31(java.util.EventObject arg1)
{
	// Completion of the old-format elaboration dialog; exceptions anywhere in the ritorno() chain
	// are swallowed by handleException().
	try
	{
		this.ritorno();
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}






private void connEtoC1(java.util.EventObject arg1)
{
	// Completion of the new-format elaboration dialog; it ends in the same ritorno() call as the
	// old-format one.
	try
	{
		this.ritorno();
	} catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}
}






private boolean controllaApplicazione()
{
	boolean trovata = false;

	// Only checks that <root>prog/finanze/REGQUOTE/visualizzatore exists; unlike elabora2(), it
	// does not check whether the folder has contents.
	File G = new File(new StringBuffer(String
			.valueOf(CurrentDirectory.getRoot())).append("prog")
			.append(File.separator).append("finanze").append(File.separator)
			.append("REGQUOTE").append(File.separator).append("visualizzatore")
			.toString());
	if (G.exists()) trovata = true;

	return trovata;
}







private void controllaEsistenzaFile()
{
	String nometmp = "";
	String nomeOut = "";

	// FileCom is the chosen name minus its last three characters. For "abc.rel" it is "abc.", so
	// these paths become "abc.rel" (or "abc_<suffisso>.rel", as the sequences write it) under the
	// receipts folder and "abc.rcc" (or "abc_<suffisso>.rcc") under the compressed one.
	String nomeRel = ApriRicevute.cercaElaborato(Userinfo.getRicevute(), FileCom.substring(0, FileCom.length() - 1), "rel");
	File F = new File(nomeRel);
	String nomeRcc = ApriRicevute.cercaElaborato(Userinfo.getRicCompresse(), FileCom.substring(0, FileCom.length() - 1), "rcc");
	File G = new File(nomeRcc);

	// Clears an earlier failure flag, so that ritorno() can continue after this run.
	param1 = 0;

	int len = nomeFile.length();
	// Last four characters of the path, such as ".rel"; show() rejects names under five
	// characters, so the substring stays in range.
	estensione = nomeFile.substring(len - 4, len);

	// istanzio un oggetto VerificaLunghezzaNome
	VerificaLunghezzaNome vln = new VerificaLunghezzaNome();

	// The single-file warning names the compressed .rcc file when it exists and the .rel file
	// otherwise; the status text follows the same choice.
	String cc = nomeRel; // default
	if (G.exists())
	{
		cc = nomeRcc;
	}

	String nomeStatoRicevute = "elaborato";
	if (G.exists()) nomeStatoRicevute = "da elaborare";

	// Nothing would be overwritten, so the elaboration dialog opens straight away on its own
	// thread.
	if (!(F.exists()) && !(G.exists()))
	{ // non esiste nessuno dei files

		seq = 1;
		t1 = new Thread(this);
		t1.start(); // Esecuzione del metodo run()

	} else

	{ // almeno uno dei files esiste
		getDAttenzioneContinua1();

		String titolo = impostaTitolo();
		String shelp = impostaHelp();
		getDAttenzioneContinua1().setHelp(shelp);

		ivjDAttenzioneContinua1.setTitle(titolo + FileName);
		ivjDAttenzioneContinua1.cancellaRighe();
		ivjDAttenzioneContinua1
				.setLabel11Text("Attenzione!  Esiste già un file di ricevute "
						+ nomeStatoRicevute);
		ivjDAttenzioneContinua1.setLabel12Text("con il nome:                  ");
		ivjDAttenzioneContinua1.setLabel13Text("  "
				+ vln.controllaLunghezza(cc, 46));
		ivjDAttenzioneContinua1
				.setLabel14Text("Se  si  procede nella elaborazione  tale file  verrà");
		ivjDAttenzioneContinua1.setLabel15Text("sovrascritto.          ");
		ivjDAttenzioneContinua1.setFontLabel13(new java.awt.Font("dialog",
				java.awt.Font.BOLD, 14));

		// When both files exist, the label texts set above are replaced so that the warning lists
		// both paths.
		if (F.exists() && G.exists())
		{ // esistono entrambi i files

			ivjDAttenzioneContinua1
					.setLabel11Text("Attenzione!  Esistono  già  i seguenti file:");
			ivjDAttenzioneContinua1.setLabel12Text("  "
					+ vln.controllaLunghezza(nomeRel, 46));
			ivjDAttenzioneContinua1.setLabel13Text("  "
					+ vln.controllaLunghezza(nomeRcc, 46));
			ivjDAttenzioneContinua1
					.setLabel14Text("Se  si  procede nella elaborazione  tali  file  verranno");
			ivjDAttenzioneContinua1.setLabel15Text("sovrascritti.                      ");
			ivjDAttenzioneContinua1.setFontLabel12(new java.awt.Font("dialog",
					java.awt.Font.BOLD, 14));
			ivjDAttenzioneContinua1.setFontLabel13(new java.awt.Font("dialog",
					java.awt.Font.BOLD, 14));
		}

		// setBounds fixes the starting size; centra() then shrinks the height and places the
		// dialog.
		ivjDAttenzioneContinua1.setBounds(257, 513, 500, 231);
		centra(ivjDAttenzioneContinua1, 120, 30);
		ivjDAttenzioneContinua1.show();

		// A return of 1 goes ahead and overwrites, 3 closes the chooser, and any other value
		// closes the chooser and reopens it through show().
		if (ivjDAttenzioneContinua1.getRitorno() == 1)
		{
			seq = 1;
			t1 = new Thread(this);
			t1.start(); // Esecuzione del metodo run()
		} else if (ivjDAttenzioneContinua1.getRitorno() == 3)
		{
			dispose();
		} else
		{
			dispose();
			show();
		}
	}
}







private boolean controllaEstensione()
{
	// Accepts only .rel or .rcc written all in lower case or all in upper case; mixed case such as
	// ".Rel" is rejected. As a side effect it refreshes estensione.
	boolean risposta = false;
	// Controllo sull'estensione del file delle ricevute
	int len = nomeFile.length();
	estensione = nomeFile.substring(len - 4, len);
	if (!estensione.equals(".rel") && !estensione.equals(".REL")
			&& !estensione.equals(".RCC") && !estensione.equals(".rcc"))
	{

	} else
	{
		risposta = true;
	}
	return risposta;
}






private void controllaFile()
{

	try
	{
		String estensionePkcs7Mime = "";
		boolean trovato = false;

		// The picked path is saved for titles before nomeFile can be replaced by the verified
		// copy.
		nomeFileSelezionato_titolo = nomeFile;
		System.out.println("controllaFile - nomeFileSelezionato_titolo: "
				+ nomeFileSelezionato_titolo);
		if (nomeFile.indexOf(".", nomeFile.lastIndexOf(FS) + 1) != -1)
		{
			// The extension is taken from the first dot of the file name, not the last, so
			// "a.b.rel.p7m" would not match ".rel.p7m". Only names with a single dot before
			// "rel.p7m" take the signed path.
			estensionePkcs7Mime = nomeFile.substring(nomeFile.indexOf(".", nomeFile.lastIndexOf(FS) + 1));
		}
		if (estensionePkcs7Mime.equals(".rel.p7m"))
		{
			// inizio p7m
			if (elaboraP7m())
			{
				// After successful verification the temporary copy replaces nomeFile. Only a first
				// line containing TipoDocumento="REGISTRAZIONE" takes the external-viewer path;
				// any other signed content continues below as an ordinary receipts file.
				nomeFile = fileTempP7mOut;
				trovato = verifica_ricevutaCQT();
			} else
			{
				getDErrore11().setTitle("Errore");
				ivjDErrore11.cancellaRighe();
				ivjDErrore11.setRiga2("Errore nella lettura del");
				ivjDErrore11.setRiga3("file delle ricevute in ");
				ivjDErrore11.setRiga4("formato \"rel.p7m\".");
				centra(ivjDErrore11, 120, 30);
				ivjDErrore11.show();
				dispose();
				return;
			}
		}
		// fine p7m
		if (trovato)
		{
			elabora2();
		} else
		{

			// An empty header means the file is empty, its first line has fewer than ten
			// characters, or reading failed.
			header = leggiRicCompresse();

			if (header.equals(""))
			{
				getDErrore11().setTitle("Errore");
				ivjDErrore11.cancellaRighe();
				ivjDErrore11.setRiga2("Errore nella lettura del");
				ivjDErrore11.setRiga3("file delle ricevute.    ");
				centra(ivjDErrore11, 120, 30);
				ivjDErrore11.show();
				dispose();
				return;
			}

			// A file without a recognised tag skips elaboration: ritorno() then falls through to
			// elabora1() and leggiPrimoRecord().
			if (!header.substring(5, 10).equals("RICEV") // formato vecchio
														// ricevute
					&& !header.substring(5, 10).equals("RICE1") // formato nuovo
																// ricevute
					&& !header.substring(5, 10).equals("RICE2") // formato nuovo
																// ricevute
					&& !header.substring(5, 10).equals("RICE3") // formato nuovo
																// ricevute
			)
			{

				ritorno();

			} else
			{
				long numRic = -1;
				try
				{ // Il nome del file delle ricevute è della forma nome_aaaammgg.ext
					tiporicevuta = "old";
					if (header.substring(5, 10).equals("RICE3"))
					{
						tiporicevuta = "new"; // Il file delle ricevute è del
												// nuovo formato
					}

					// For "abc_123.rel" this parses "123", giving 123. For "abc.rel", indexOf("_")
					// + 1 is 0, so the text parsed is "abc"; the parse throws and numRic becomes
					// -1.
					numRic = Long.parseLong(FileName.substring(FileName.indexOf("_") + 1, FileName.indexOf(".")));

				} catch (Throwable e15)
				{
					numRic = -1;
				}

				// Only numbered names such as "abc_123.rel" trigger the check for an already
				// elaborated file; other names go straight to elaboration.
				if (numRic > 0)
				{
					controllaEsistenzaFile();
				} else
				{
					seq = 1;
					t1 = new Thread(this);
					t1.start(); // Esecuzione del metodo run()
				}
			}
		}
	} catch (IOException Ivj)
	{
		getDErrore11().setTitle("Errore");
		ivjDErrore11.cancellaRighe();
		ivjDErrore11.setRiga2("Errore nella lettura del");
		ivjDErrore11.setRiga3("file delle ricevute.    ");
		centra(ivjDErrore11, 120, 30);
		ivjDErrore11.show();
		dispose();
	}
}






/**
 * Removes the free-text output; it is called before each chooser display, after DFileGiganti
 * closes and when a record is too long.
 */
public void deleteFileNameOut()
{
	File pf = new File(fileNameOut);
	try
	{
		if (pf.exists()) pf.delete();
	} catch (Throwable e)
	{
		e.printStackTrace();
	}
}







/**
 * Removes the verified copy of a signed file; elaboraP7m() calls it before verifying, and
 * elabora2() calls it after finding no viewer.
 */
public void deleteFileTempP7m()
{
	File pf = new File(fileTempP7mOut);
	try
	{
		if (pf.exists()) pf.delete();
	} catch (Throwable e)
	{
		e.printStackTrace();
	}

}







private void deletePrintFile()
{
	// The name is relative, so it resolves against the process working directory.
	new File(printFileName).delete();
}






private void elabora1()
{
	// A signed file restarts from controllaFile(), which verifies it again into the temporary
	// copy; any other file goes to leggiPrimoRecord().
	String estensionePkcs7Mime = "";
	if (nomeFile.indexOf(".", nomeFile.lastIndexOf(FS) + 1) != -1)
	{
		estensionePkcs7Mime = nomeFile.substring(nomeFile.indexOf(".", nomeFile.lastIndexOf(FS) + 1));
	}
	if (estensionePkcs7Mime.equals(".rel.p7m"))
	{
		controllaFile();
		return;
	}

	// Setting param1 to 2 makes a later ritorno() stop instead of processing the file again.
	if (!leggiPrimoRecord())
	{
		dispose();
		param1 = 2;
	}
}







/**
 * Visualizza, tramite il visualizzatore esterno, la ricevuta firmata
 * digitalmente relativa a documenti di tipo "Quote...".
 * 
 * @return true se tutto a posto, altrimenti false.
 */
private boolean elabora2()
{
	// Both checks look at <root>prog/finanze/REGQUOTE/visualizzatore. If the folder is missing or
	// has no entries, an error is shown, the verified copy is deleted and the method returns
	// false.
	boolean risultato = true;
	codFornituraEsteso = "";

	try
	{
		File G = new File(new StringBuffer(String
				.valueOf(CurrentDirectory.getRoot())).append("prog").append(
				File.separator).append("finanze").append(File.separator)
				.append("REGQUOTE").append(File.separator).append(
						"visualizzatore").toString());

		if (!G.exists())
		{

			getDErrore11().cancellaRighe();
			getDErrore11().setRiga1("La ricevuta in formato \"p7m\" non può");
			getDErrore11().setRiga2("essere visualizzata in quanto non è");
			getDErrore11().setRiga3("installata la versione corretta del");
			getDErrore11().setRiga4("modulo di controllo (Cessione quote).");
			getDErrore11().show();

			boolean risu = false;
			deleteFileTempP7m();
			return risu;
		}

		if (G.list().equals(null) || G.list().length == 0)
		{

			getDErrore11().cancellaRighe();
			getDErrore11().setRiga1("La ricevuta in formato \"p7m\" non può");
			getDErrore11().setRiga2("essere visualizzata in quanto non è");
			getDErrore11().setRiga3("installata la versione corretta del");
			getDErrore11().setRiga4("modulo di controllo (Cessione quote).");
			getDErrore11().show();

			boolean risu = false;
			deleteFileTempP7m();
			return risu;
		}

		// The viewer dialog receives only the base name of nomeFile, which after verification is
		// "tempOutP7m".
		getDVisualizzaRicevutaFirmata1()
				.setNomeFile(
						nomeFile.substring(nomeFile.lastIndexOf(FS) + 1));

		getDVisualizzaRicevutaFirmata1().setModal(true);
		getDVisualizzaRicevutaFirmata1().show();
		// A return of 2 reopens the chooser and 3 closes it; the result stays true for every
		// return code, and only an exception makes it false.
		if (getDVisualizzaRicevutaFirmata1().getRitorno() == 2)
		{
			show();
		} else if (getDVisualizzaRicevutaFirmata1().getRitorno() == 3)
		{
			dispose();
		} else if(getDVisualizzaRicevutaFirmata1().getRitorno() == 1)
			risultato = true;


	} catch (Throwable e)
	{

		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Errore nella lettura del");
		getDErrore11().setRiga3("file  delle  ricevute.  ");
		getDErrore11().setRiga4(
				new StringBuffer("Errore : SEQ - 1 - ").append(
						codFornituraEsteso).toString());
		getDErrore11().show();

		risultato = false;
		dispose();
	}
	return risultato;
}







private boolean elaboraP7m()
{
	boolean ok = false;
	// The verified content always goes to the same <root>prog/tempOutP7m path, so the copy from an
	// earlier run is deleted first.
	fileTempP7mOut = new StringBuffer(String.valueOf(pathMacro)).append(
			"tempOutP7m").toString();
	deleteFileTempP7m();

	try
	{
		GF = new GestoreFirma();
		// verifica receives the signed file and the temporary path; controllaFile() then reads
		// that path as the receipts file. A GestoreFirmaException shows its message and detail,
		// closes the chooser and leaves the result false.
		GF.verifica(nomeFile, fileTempP7mOut);

		ok = true;

	} catch (GestoreFirmaException GFE)
	{
		LogError.getLogError().debug(
				"SeqRicevuta - elaboraP7m: GestoreFirmaException");

		getDErrore11().cancellaRighe();
		ivjDErrore11.setRiga2("Errore");

		ivjDErrore11.setRiga3("Attenzione!\n" + GFE.getMessaggio()
				+ GFE.getDettaglio());
		centra(ivjDErrore11, 120, 30);
		ivjDErrore11.show();
		dispose();
	}

	return ok;
}







private int esistenzaClasseRicevute(String funzione)
{
	// Returns 0 when a class specific to this file is found, 1 when only the generic class for the
	// supply code is found, and -1 when the lookup or the instantiation fails. The instance is
	// only created as a probe and then dropped.
	int ritcode = 0;

	LocalClassLoader localLoader = new LocalClassLoader(".");
	ClassRunner cr = null;
	Vector par = null;

	try
	{
		CercaClasse cercaClasse = new CercaClasse();
		String classe = "";
		classe = cercaClasse.getClasseRicevute(codFornitura, funzione, nomeFile);

		// An empty specific name falls back to the generic lookup; if that is empty as well, the
		// code becomes -1.
		if (classe.trim().equals(""))
		{
			classe = cercaClasse.getClasse(codFornitura, funzione);
			ritcode = 1;
		}

		if (classe.equals("")) ritcode = -1;

		cr = new ClassRunner(localLoader, classe, classe);
		cr.setNumArgConstructor(0); // Numero parametri
		cr.createInstance();

		cr = null;

	} catch (java.lang.Throwable t)
	{
		// Any failure, including a missing module, reports the supply code and closes the chooser.
		ritcode = -1;
		t.printStackTrace();

		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Modulo non installato:");
		getDErrore11().setRiga3("Tipo - " + codFornitura);
		getDErrore11().show();
		dispose();
	}

	return ritcode;
}







public void finePerformed(java.util.EventObject newEvent)
{

	// Both elaboration dialogs call this method; the event source decides which handler runs, and
	// both handlers lead to ritorno().
	if (newEvent.getSource() == getSeqElaborazioneRicevute1())
		conn31(newEvent);
	if (newEvent.getSource() == getSeqElaborazioneRicevuteNew1())
		connEtoC1(newEvent);

}







public void gestioneRicevute()
{
	String classe = "";
	int cd = 0;
	// The probe looks up function "RI", but the class that is actually run is looked up with
	// "RIV": the specific one or the generic one, according to the probe's result.
	String funzione = "RI";
	String tipoRicevute = "RIV";

	// Overwrites any function set through selezioneOperazione(), so getRicevute() takes its
	// display branch and impostaTitolo() uses the RI titles.
	funzioneSelezionata = funzione;

	int ritfunc = esistenzaClasseRicevute(funzione);
	
	if (ritfunc != -1) // la classe esiste.
	{

		CercaClasse cercaClasse = new CercaClasse();
		if (ritfunc != 1) // esiste la classe specifica delle ricevute
		{
			nomeClasse = cercaClasse.getClasseRicevute(codFornitura, tipoRicevute,
					nomeFile);
		} else
		// si usa la classe generica
		{
			nomeClasse = cercaClasse.getClasse(codFornitura, tipoRicevute);
		}

		getRicevute(nomeClasse);
	}
}







private DAttenzione1 getDAttenzione11()
{
	if (ivjDAttenzione11 == null)
	{
		try
		{
			// Built lazily. The first instance, on a throwaway Frame, is replaced straight away by
			// one owned by this dialog's parent, and callers get the parent-owned one.
			ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1(
					new java.awt.Frame());
			ivjDAttenzione11.setName("DAttenzione11");

			ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1(
					(java.awt.Frame) getParent());
			ivjDAttenzione11.setName("DAttenzione11");
			ivjDAttenzione11.setSize(350, 220);
			ivjDAttenzione11.setTitle(impostaTitolo() + FileName);

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDAttenzione11;
}







private DAttenzioneContinua getDAttenzioneContinua1()
{
	if (ivjDAttenzioneContinua1 == null)
	{
		try
		{
			// Same lazy pattern: the instance returned is always the one owned by the parent
			// frame.
			ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua(
					new java.awt.Frame());
			ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
			ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua(
					(java.awt.Frame) getParent());
			ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDAttenzioneContinua1;
}







private DElaborazioneInCorso getDElaborazioneInCorso1()
{
	if (ivjDElaborazioneInCorso1 == null)
	{
		try
		{
			// Only on WIN and AIX is it replaced by a parent-owned instance; on other systems the
			// instance built on a new Frame is kept.
			ivjDElaborazioneInCorso1 = new talvalix.V9TJU000.utility.DElaborazioneInCorso(
					new java.awt.Frame());
			ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
			if (CostantiGlobali.SistemaOp.equals("WIN")
					|| CostantiGlobali.SistemaOp.equals("AIX"))
			{
				ivjDElaborazioneInCorso1 = new talvalix.V9TJU000.utility.DElaborazioneInCorso(
						(java.awt.Frame) getParent());
				ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
			}

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDElaborazioneInCorso1;
}







/**
 * Return the DErrore11 property value.
 * 
 * @return DErrore
 */
private talvalix.V9TJU000.utility.DErrore getDErrore11()
{
	if (ivjDErrore11 == null)
	{
		try
		{
			// The parent-owned replacement is made only on WIN and AIX; in every case the dialog
			// is made modal, so each show() blocks until it is closed.
			ivjDErrore11 = new talvalix.V9TJU000.utility.DErrore(
					new java.awt.Frame());
			ivjDErrore11.setName("DErrore11");
			if (CostantiGlobali.SistemaOp.equals("WIN")
					|| CostantiGlobali.SistemaOp.equals("AIX"))
			{
				ivjDErrore11 = new talvalix.V9TJU000.utility.DErrore(
						(java.awt.Frame) getParent());
				ivjDErrore11.setName("DErrore11");
			}
			ivjDErrore11.setModal(true);

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDErrore11;
}







/**
 * 
 * @return talvalix.V9TJU000.utility.DFileGiganti
 */
private DFileGiganti getDFileGiganti1()
{
	if (ivjDFileGiganti1 == null)
	{
		try
		{
			// As with the other lazy getters, callers receive the instance owned by the parent
			// frame.
			ivjDFileGiganti1 = new talvalix.V9TJU000.utility.DFileGiganti(
					new java.awt.Frame());
			ivjDFileGiganti1.setName("DFileGiganti1");
			ivjDFileGiganti1 = new talvalix.V9TJU000.utility.DFileGiganti(
					(java.awt.Frame) getParent());
			ivjDFileGiganti1.setName("DFileGiganti1");

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDFileGiganti1;
}







private int getDocCounter(String OK, String funzione, String c) throws Throwable
{
	// Counts accepted or rejected documents by calling the receipt class for the code found in
	// record c; any failure is printed and rethrown to the caller.
	int counter = 0;

	LocalClassLoader localLoader = new LocalClassLoader(".");
	ClassRunner cr = null;

	try
	{
		// The supply code comes from characters 27 to 31 of c, so c needs at least 32 characters.
		codFornituraEsteso = c.substring(27, 32);
		String classe = "";
		CercaClasse cercaClasse = new CercaClasse();

		// LOC00 files use the generic class for the record's own code; all other files use the
		// class specific to the file.
		if (codFornitura.equals("LOC00"))
		{
			classe = cercaClasse.getClasse(codFornituraEsteso, funzione);
		} else
		{
			classe = cercaClasse.getClasseRicevute(codFornituraEsteso, funzione, nomeFile);
		}
		// getDocOK or getDocNOK is called with c as its only argument and must return an Integer.
		if (OK.equals("OK")) // conteggio dei documenti accolti
		{
			cr = new ClassRunner(localLoader, classe, "getDocOK");
		} else
		{
			cr = new ClassRunner(localLoader, classe, "getDocNOK");
		}
		cr.setNumArgConstructor(0); // Numero parametri
		cr.createInstance();
		cr.setNumberOfArguments(1);
		cr.addArgument(c);
		counter = ((Integer) cr.invokeMethod()).intValue();
		cr = null;

	} catch (Throwable ex)
	{
		ex.printStackTrace();
		throw ex;
	}
	return counter;
}







private DStampaParziale getDStampaParziale1()
{
	if (ivjDStampaParziale1 == null)
	{
		try
		{
			// Callers get the instance owned by the parent frame; chiamaStampaParziale() makes it
			// modal before each use.
			ivjDStampaParziale1 = new talvalix.V9TJU000.utility.DStampaParziale(
					new java.awt.Frame());
			ivjDStampaParziale1.setName("DStampaParziale1");

			ivjDStampaParziale1 = new talvalix.V9TJU000.utility.DStampaParziale(
					(java.awt.Frame) getParent());
			ivjDStampaParziale1.setName("DStampaParziale1");

		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDStampaParziale1;
}

/** 
 * @return DVisualizzaRicevutaFirmata
 */
private DVisualizzaRicevutaFirmata getDVisualizzaRicevutaFirmata1()
{
	if (ivjDVisualizzaRicevutaFirmata1 == null)
	{
		try
		{
			// The parent-owned replacement is made only on WIN and AIX; the dialog is modal in
			// every case.
			ivjDVisualizzaRicevutaFirmata1 = new DVisualizzaRicevutaFirmata(new java.awt.Frame());
			ivjDVisualizzaRicevutaFirmata1.setName("DVisualizzaRicevutaFirmata1");
			
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX"))
			{
				ivjDVisualizzaRicevutaFirmata1 = new DVisualizzaRicevutaFirmata((java.awt.Frame)getParent());
				ivjDVisualizzaRicevutaFirmata1.setName("DVisualizzaRicevutaFirmata1");
			}
			ivjDVisualizzaRicevutaFirmata1.setModal(true);
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjDVisualizzaRicevutaFirmata1;
}


/**
 * Esegue la classe delle ricevute indicata
 */
private void getRicevute(String nm)
{

	// Pulisco le variabili delle classi delle ricevute
	loader = new LocalClassLoader(".");
	// Resets the state from earlier runs, so that a class lacking the optional methods leaves
	// default values rather than values from a previous run.
	CRdesc = null;
	VPrintHeader = null;
	printLine = true;
	printPage = true;
	rit = new Integer(0);

	try
	{
		// On the RR path, scriviFile("RR", nomeFile, printFileName) fills the print file and
		// returns a code; any other function opens the class's own window instead.
		if ("RR".equals(funzioneSelezionata))
		{
			CRdesc = new ClassRunner(loader, nm, "scriviFile");
			CRdesc.setNumArgConstructor(0); // Numero parametri
			CRdesc.createInstance();

			CRdesc.setNumberOfArguments(3);
			CRdesc.addArgument(new String("RR"));
			CRdesc.addArgument(nomeFile);
			CRdesc.addArgument(printFileName);
			rit = (Integer) CRdesc.invokeMethod();
			CRdesc = null;

			// A return of -9 means the file needs a newer version; the class is asked which one
			// before the error is shown.
			if (rit.intValue() == -9)
			{
				String desc1 = "";
				try
				{
					//Cambio loader per ottenere la versione corretta delle ricevute
					loader = new LocalClassLoader(".");
					CRdesc = null;
					CRdesc = new ClassRunner(loader, nomeClasse,
							"getVersioneRicevutaFile");
					CRdesc.setNumArgConstructor(0);
					CRdesc.createInstance();

					CRdesc.setNumberOfArguments(0);
					desc1 = (String) CRdesc.invokeMethod();
				} catch (Throwable e15)
				{
				}

				getDErrore11().setTitle("Errore");
				ivjDErrore11.cancellaRighe();
				ivjDErrore11.setModal(true);
				ivjDErrore11.setRiga1("Il file di ricevute selezionato non puo'");
				ivjDErrore11.setRiga2("essere visualizzato ne' stampato con la");
				ivjDErrore11.setRiga3("versione corrente di Entratel.  Bisogna");
				// For a version string such as "AB123" the message uses character 2, character 3
				// and the rest, giving "1.2.3"; an empty answer asks generically for the new
				// version.
				if (desc1.trim().equals(""))
					ivjDErrore11.setRiga4("installare la nuova versione.");
				else
					ivjDErrore11.setRiga4("installare la versione "
							+ desc1.substring(2, 3) + "." + desc1.substring(3, 4)
							+ "." + desc1.substring(4) + " .");

				centra(ivjDErrore11, 120, 30);
				// Closes the progress dialog and restores its cursor before the error is shown.
				getDElaborazioneInCorso1().dispose();
				getDElaborazioneInCorso1()
						.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				ivjDErrore11.show();
				dispose();
				return;
			}

			// On success the class supplies the header and page vectors that
			// chiamaStampaParziale() later hands to the printer.
			if (rit.intValue() == 0)
			{
				CRdesc = new ClassRunner(loader, nm, "getHeader");
				CRdesc.setNumArgConstructor(0); // Numero parametri
				CRdesc.createInstance();

				CRdesc.setNumberOfArguments(1);
				CRdesc.addArgument("RR");

				VHeader = (Vector) CRdesc.invokeMethod();

				CRdesc = new ClassRunner(loader, nm, "getPagine");
				CRdesc.setNumArgConstructor(0); // Numero parametri
				CRdesc.createInstance();

				CRdesc.setNumberOfArguments(1);
				CRdesc.addArgument("RR");

				VPage = (Vector) CRdesc.invokeMethod();

				// The print settings are optional: a missing getPrintHeader, getPrintPage or
				// getPrintLine stops the sequence at that point and leaves the remaining values as
				// they were reset.
				try
				{
					CRdesc = new ClassRunner(loader, nm, "getPrintHeader");
					CRdesc.setNumArgConstructor(0); // Numero parametri
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(0);
					VPrintHeader = (Vector) CRdesc.invokeMethod();

					CRdesc = new ClassRunner(loader, nm, "getPrintPage");
					CRdesc.setNumArgConstructor(0); // Numero parametri
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(0);
					printPage = ((Boolean) CRdesc.invokeMethod()).booleanValue();

					CRdesc = new ClassRunner(loader, nm, "getPrintLine");
					CRdesc.setNumArgConstructor(0); // Numero parametri
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(0);
					printLine = ((Boolean) CRdesc.invokeMethod()).booleanValue();
				} catch (Throwable e16)
				{
				}
			}
		} else
		{
			System.out.println("getRicevute classeRicevute cccc : " + nm);
			
			// Base name of the picked file, such as "abc.rel", passed as the fourth argument of
			// show.
			int posi = nomeFileSelezionato_titolo.lastIndexOf(FS);
			String nomeSoloFile = nomeFileSelezionato_titolo.substring(posi+1);

			// Each ClassRunner here builds the class with the parent frame as its single
			// constructor argument. setRitorno receives puntoDiEsecuzione (0 from the menu, 1 from
			// show(Vector)); show receives the file, the operation, the function and the base
			// name.
			CRdesc = new ClassRunner(loader, nm, "setRitorno");
			CRdesc.setNumArgConstructor(1); // Numero parametri
			CRdesc.addArgConstructor(getParent());
			CRdesc.createInstance();

			CRdesc.setNumberOfArguments(1);
			CRdesc.addArgument(new Integer(puntoDiEsecuzione));
			CRdesc.invokeMethod();

			CRdesc = new ClassRunner(loader, nm, "show");
			CRdesc.setNumArgConstructor(1); // Numero parametri
			CRdesc.addArgConstructor(getParent());
			CRdesc.createInstance();

			CRdesc.setNumberOfArguments(4);
			CRdesc.addArgument(nomeFile);
			CRdesc.addArgument(new Integer(tipoOperazione));
			CRdesc.addArgument(funzioneSelezionata);
			CRdesc.addArgument(nomeSoloFile);
			
			CRdesc.invokeMethod();
			CRdesc = null;
		}

	} catch (java.lang.Throwable e12)
	{
		// Every failure, including a missing class, is only printed; no message is shown to the
		// user.
		e12.printStackTrace();
	}
}







/**
 * Return the SeqElaborazioneRicevute1 property value.
 * 
 * @return SeqElaborazioneRicevute
 */
private SeqElaborazioneRicevute getSeqElaborazioneRicevute1()
{
	if (ivjSeqElaborazioneRicevute1 == null)
	{
		try
		{
			// The parent-owned instance is modal and titled with the FileName current at creation;
			// chiamaElaborazioneRicevute() sets a new title before each show.
			ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute(
					new java.awt.Frame());
			ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
			ivjSeqElaborazioneRicevute1.setTitle("Visualizza ricevute documenti");

			ivjSeqElaborazioneRicevute1 = new SeqElaborazioneRicevute(
					(java.awt.Frame) getParent());
			ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
			ivjSeqElaborazioneRicevute1
					.setTitle("Visualizza ricevute documenti - " + FileName);

			ivjSeqElaborazioneRicevute1.setModal(true);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSeqElaborazioneRicevute1;
}







/**
 * 
 * @return SeqElaborazioneRicevuteNew
 */
private SeqElaborazioneRicevuteNew getSeqElaborazioneRicevuteNew1()
{
	if (ivjSeqElaborazioneRicevuteNew1 == null)
	{
		try
		{
			// Callers receive the modal, parent-owned instance; its title is also replaced before
			// each show.
			ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew(
					new java.awt.Frame());
			ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");

			ivjSeqElaborazioneRicevuteNew1 = new SeqElaborazioneRicevuteNew(
					(java.awt.Frame) getParent());
			ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
			ivjSeqElaborazioneRicevuteNew1
					.setTitle("Visualizza ricevute documenti - " + FileName);

			ivjSeqElaborazioneRicevuteNew1.setModal(true);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	return ivjSeqElaborazioneRicevuteNew1;
}







/**
 * Ignores every exception passed to it by the lazy getters and the event handlers.
 */
private void handleException(java.lang.Throwable exception)
{
}







public String impostaHelp()
{
	// Help pages live under <working dir>/help. For printing (tipoOperazione 2), RI, QI and RR map
	// to ricevute2a, ricevutexx and ricevute2d; for display, RI and QI map to ricevute1d and
	// ricevutexx. Any other combination returns an empty string.
	String shelp = "";
	if (tipoOperazione == 2)
	{
		if ("RI".equals(funzioneSelezionata))
		{
			shelp = System.getProperty("user.dir") + FS + "help" + FS
					+ "ricevute2a.html";
		} else if ("QI".equals(funzioneSelezionata))
		{
			shelp = System.getProperty("user.dir") + FS + "help" + FS
					+ "ricevutexx.html";
		} else if ("RR".equals(funzioneSelezionata))
		{
			shelp = System.getProperty("user.dir") + FS + "help" + FS
					+ "ricevute2d.html";
		}
	} else if ("RI".equals(funzioneSelezionata))
	{
		shelp = System.getProperty("user.dir") + FS + "help" + FS
				+ "ricevute1d.html";
	} else if ("QI".equals(funzioneSelezionata))
	{
		shelp = System.getProperty("user.dir") + FS + "help" + FS
				+ "ricevutexx.html";
	}
	return shelp;
}







private void impostaParam(int param1)
{
	this.param1 = param1;
}







public String impostaTitolo()
{
	// Returns a window-title prefix ending in " - ", to which callers append a file name; display
	// has no RR title, and an unknown function gives an empty prefix.
	String titolo = "";
	if (tipoOperazione == 2)
	{
		if ("RI".equals(funzioneSelezionata))
		{
			titolo = "Stampa ricevute documenti - ";
		} else if ("QI".equals(funzioneSelezionata))
		{
			titolo = "Stampa documenti scartati - ";
		} else if ("RR".equals(funzioneSelezionata))
		{
			titolo = "Stampa ricevute ed elenco - ";
		}
	} else if ("RI".equals(funzioneSelezionata))
	{
		titolo = "Visualizza ricevute documenti - ";
	} else if ("QI".equals(funzioneSelezionata))
	{
		titolo = "Visualizza documenti scartati - ";
	}
	return titolo;
}







/**
 * Initializes connections
 */
private void initConnections()
{
	// Registering on both elaboration dialogs creates them during construction; their completion
	// events come back to finePerformed().
	addWindowListener(this);
	getSeqElaborazioneRicevute1().addSeqElaborazioneRicevuteListener(this);
	getSeqElaborazioneRicevuteNew1().addSeqElaborazioneRicevuteListener(this);

}







private void initialize()
{
	this.setName("SeqRicevuta");
	this.setLayout(null);
	initConnections();

	// Sets the starting directory; show() later points the dialog at the documenti/ricevute
	// subfolder.
	setDirectory(CurrentDirectory.getRoot());
}







public void inizializza()
{
	// The placeholder has ten characters, so substring(5, 10) in ritorno() stays in range, and it
	// matches no format tag.
	header = "%%iiww??99";

	String pp = CurrentDirectory.getRoot();

	// Clears any previous file selection and centers the dialog.
	setFile("");
	centra(this, 80, 10);
}







private boolean leggiPrimoRecord()
{
	// Reads only the first record: character 17 must be P or Z (any value is accepted for RR),
	// characters 27 to 31 give the supply code, and characters 18 to 23 can mark TXTLIB text.
	boolean ritorno = true;

	String codiceRicevuta = "";
	codFornituraEsteso = "";
	BufferedReader lettoreFile = null; // Oggetto per la lettura dei record

	try
	{

		lettoreFile = new BufferedReader(new FileReader(nomeFile)); // apro l'input
																	// stream
		StringBuffer recordLetto = new StringBuffer();
		String leggo = lettoreFile.readLine(); // primo record del file

		// A first line shorter than 18 characters throws here and ends in the catch block's
		// generic read error.
		if (leggo == null
				|| (!leggo.substring(17, 18).equals("P") && !leggo.substring(17,
						18).equals("Z") && !funzioneSelezionata.equals("RR")))
		{

			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Non  è  stato  selezionato  un ");
			getDErrore11().setRiga3("file contenente delle ricevute.");
			getDErrore11().show();
			ritorno = false;
			lettoreFile.close();
			dispose();
			return ritorno;
		}

		codFornitura = leggo.substring(27, 32);
		codFornituraEsteso = leggo.substring(27, 32);
		ricevutaTesto = leggo.substring(18, 24);
		// With TXTLIB the code becomes, for example, "ABCDE_TXTLIB", which selects a different
		// receipt class and never equals TSTLB or CQT00.
		if (ricevutaTesto.equals("TXTLIB"))
		{
			codFornitura = codFornitura + "_" + ricevutaTesto;
		}
		lettoreFile.close();

		// Gestione file giganti: in caso di testo libero
		if (codFornitura.equals("TSTLB"))
		{
			// TSTLB free text is rendered into fileNameOut and shown read-only ("rdo") in
			// DFileGiganti; the output is deleted once the modal dialog closes.
			scriviTestoLibero();
			if (lunghezzaOK)
			{
				// Lancio la DFileGiganti
				getDFileGiganti1().setNomeFile(fileNameOut);
				getDFileGiganti1().setFunzione("rdo");
				getDFileGiganti1().setTitle("Visualizza/Stampa - "
						+ nomeFileSelezionato_titolo.substring(nomeFileSelezionato_titolo
								.lastIndexOf(FS) + 1));
				getDFileGiganti1().setModal(true);
				getDFileGiganti1().show();
				deleteFileNameOut();
			}
		} else if (codFornitura.equals("CQT00"))
		{ // ricevute di documenti "Quote..."
			// CQT00 receipts need the external viewer. Without it a warning is shown, and a return
			// of 1 still continues with gestioneRicevute().
			if (!controllaApplicazione())
			{
				getDAttenzioneContinua1();
				getDAttenzioneContinua1().setAbilitaHelp(false);
				ivjDAttenzioneContinua1.setTitle("Visualizza/Stampa - "
						+ nomeFileSelezionato_titolo.substring(nomeFileSelezionato_titolo
								.lastIndexOf(FS) + 1));
				ivjDAttenzioneContinua1.cancellaRighe();
				ivjDAttenzioneContinua1
						.setLabel11Text("ATTENZIONE!  E' stato selezionato un file contenente");
				ivjDAttenzioneContinua1
						.setLabel12Text("documenti di tipo \"Quote...\". ");
				ivjDAttenzioneContinua1
						.setLabel13Text("La visualizzazione di tale ricevuta può essere effettuata solo");
				ivjDAttenzioneContinua1
						.setLabel14Text("dopo aver installato i moduli di controllo relativi al documento");
				ivjDAttenzioneContinua1
						.setLabel15Text("stesso.");
				ivjDAttenzioneContinua1
						.setLabel16Text("");
				ivjDAttenzioneContinua1
						.setLabel17Text("Tale modulo di controllo e' reperibile sul sito del Servizio");
				ivjDAttenzioneContinua1
						.setLabel18Text("Telematico Entratel nella sezione \"Software\".");
				ivjDAttenzioneContinua1.setFontLabel13(new java.awt.Font("dialog",
						java.awt.Font.PLAIN, 14));

				ivjDAttenzioneContinua1.setBounds(257, 513, 450, 231);
				centra(ivjDAttenzioneContinua1, 120, 30);
				ivjDAttenzioneContinua1.show();

				if (ivjDAttenzioneContinua1.getRitorno() == 1)
				{
					gestioneRicevute();
				} else
				{
					this.dispose();
				}
			} else
			{
				gestioneRicevute();
			}

		} else
		{
			// Any other supply code goes to the receipt class loaded by name.
			gestioneRicevute();
		}

	} catch (java.lang.Throwable e14)
	{
		try
		{
			// The reader may still be open if the failure happened after it was opened.
			if (lettoreFile != null) lettoreFile.close();
		} catch (IOException e)
		{
		}

		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Errore nella lettura del");
		getDErrore11().setRiga3("file  delle  ricevute.  ");
		getDErrore11().setRiga4(
				new StringBuffer("Errore : SEQ - 1 - ").append(
						codFornituraEsteso).toString());
		getDErrore11().show();
		ritorno = false;
		dispose();
	}
	return ritorno;
}







private String leggiRicCompresse() throws IOException
{
	// Returns the first ten characters of the first line, or an empty string when the file is
	// empty, the line has fewer than ten characters or reading fails; errors are printed, not
	// thrown.
	String header = "";
	String tmp = "";
	BufferedReader in = null; // Oggetto per la lettura dei record

	try
	{


		in = new BufferedReader(new FileReader(nomeFile)); // apro l'input
															// stream
		StringBuffer b = new StringBuffer();
		String s = in.readLine(); // primo record del file
		if (s == null) // file vuoto
		{
			in.close();
			return header;
		}

		header = s.substring(0, 10);

		in.close();

	} catch (java.lang.Throwable e13)
	{
		System.err.println("errore " + e13);
		e13.printStackTrace();
		try
		{
			if (in != null) in.close();
		} catch (IOException e)
		{
		}
	}

	return header;
}







public static void main(String[] args)
{
	try
	{
		// Standalone launch on a throwaway Frame; the one-argument constructor runs initialize().
		SeqRicevuta fd = new SeqRicevuta(new java.awt.Frame()); 
		fd.setModal(true);
		try
		{
			// Tries to attach a window-closing helper by reflection; if its class or constructor
			// is missing, the failure is ignored and the dialog still opens.
			Class awtevent = Class.forName("uvm.abt.edit.WindowCloser");
			Class[] paramtype = new Class[1];
			Class clx = windowClass;
			if( windowClass == null )
			{
				try
				{
					clx = Class.forName("java.awt.Window");
				}
				catch( java.lang.ClassNotFoundException ex )
				{
					throw new java.lang.NoClassDefFoundError(ex.getMessage());
				}
				windowClass = clx;
			}
			paramtype[0] = clx;
			java.lang.reflect.Constructor void_windowClosing_WindowEvent_constructor = awtevent.getConstructor(paramtype);
			Object[] args2 = { fd };
			void_windowClosing_WindowEvent_constructor.newInstance(args2);
		}
		catch (java.lang.Throwable exc)
		{
		}
		fd.setVisible(true);
	}
	catch (java.lang.Throwable exc)
	{
		System.err.println("Exception occurred in main() of java.awt.FileDialog");
	}
}







public void ritorno()
{
	// The tags RICEV, RICE1 and RICE2 belong to the old elaboration dialog and RICE3 to the new
	// one; each dialog's getParam() decides the next step.
	if (header.substring(5, 10).equals("RICEV")
			|| header.substring(5, 10).equals("RICE1")
			|| header.substring(5, 10).equals("RICE2"))
	{
		// A value of 2 hides the elaboration dialog and reopens the chooser.
		if (getSeqElaborazioneRicevute1().getParam() == 2)
		{
			getSeqElaborazioneRicevute1().setVisible(false);
			this.show();
			return;

		}
		// A param1 of 2 means the last first-record read failed, so nothing more happens.
		if (param1 == 2)
		{

		} else if (getSeqElaborazioneRicevute1().getParam() == 1)
		{

			// A value of 1 continues with the file name the dialog returns, read through
			// elabora1().
			nomeFile = getSeqElaborazioneRicevute1().getNomeProt();
			elabora1();
		}
	} else if (header.substring(5, 10).equals("RICE3"))
	{

		if (getSeqElaborazioneRicevuteNew1().getParam() == 2)
		{
			getSeqElaborazioneRicevuteNew1().setVisible(false);
			this.show();
			return;

		}
		if (param1 == 2)
		{

		} else if (getSeqElaborazioneRicevuteNew1().getParam() == 1)
		{

			nomeFile = getSeqElaborazioneRicevuteNew1().getNomeProt();
			elabora1();
		}
	} else
	{
		// A header with no known tag, including the placeholder from inizializza(), goes straight
		// to elabora1() with the current nomeFile.
		elabora1();
	}
}









public void run()
{
	// Entry point of t1; every thread start in this class sets seq to 1 beforehand.
	if (seq == 1) chiamaElaborazioneRicevute();
}







private void scriviRigheTestoLibero(String ricevutaTesto) throws Throwable
{
	// Each call resets the flag, so only the latest record's result counts; scriviTestoLibero()
	// checks it after every record.
	lunghezzaOK = true;
	int appoNr = 0;

	try
	{
		// Utilizzare RandomAccessFile per il file di testo libero
		int lunghezza = ricevutaTesto.length();
		// A record over 1999 characters stops the whole render: the output file is closed and
		// deleted.
		if (lunghezza > 1999)
		{
			getDErrore11().setTitle("Errore");
			ivjDErrore11.cancellaRighe();
			ivjDErrore11.setRiga2("la lunghezza di uno dei record");
			ivjDErrore11.setRiga3("supera le dimensioni consentite");
			centra(ivjDErrore11, 120, 30);
			ivjDErrore11.show();
			lunghezzaOK = false;
			RAFOut.close();
			RAFOut = null;
			deleteFileNameOut();
			return;
		}

		// Only whole 80-character slices are written: a 170-character record gives 2 lines of 80,
		// and its last 10 characters are not written.
		appoNr = lunghezza / 80;
		String appo = "";
		for (int kk = 0; kk < appoNr; kk++)
		{
			// A slice that reads just "F" after trimming ends the record; the slices after it are
			// not written.
			if (ricevutaTesto.substring(kk * 80, (kk + 1) * 80).trim().equals("F"))
			{
				// trovato il record di fine ricevuta
				break;
			} else
			{
				RAFOut.writeBytes(ricevutaTesto.substring(kk * 80, (kk + 1) * 80)
						+ "\n");
			}
		}

	} catch (StringIndexOutOfBoundsException e1)
	{
		System.out.println("eccezione");
		getDErrore11().setTitle("Errore");
		ivjDErrore11.cancellaRighe();
		ivjDErrore11.setRiga2("la lunghezza di uno dei record");
		ivjDErrore11.setRiga3("supera le dimensioni consentite");
		centra(ivjDErrore11, 120, 30);
		ivjDErrore11.show();
		lunghezzaOK = false;
		RAFOut.close();
		RAFOut = null;
		deleteFileNameOut();
		return;

	} catch (Throwable e)
	{
		throw e;
	}

}







private void scriviTestoLibero()
{
	String appoLett = "";
	String leggo = "";
	String appoData = "";
	String mese = "";
	String giorno = "";
	String anno = "";
	String versione = "";

	BufferedReader in = null;

	try
	{
		in = new BufferedReader(new FileReader(nomeFile));
		// "rw" mode does not truncate an existing file; fileNameOut is deleted before each chooser
		// display and after each view.
		RAFOut = new RandomAccessFile(fileNameOut, "rw");

		appoLett = in.readLine(); // Lettura
		// The first record is a header: year at 46-49, month at 50-51, day at 52-53 and version at
		// 60-61, combined into day/month/year.
		giorno = appoLett.substring(52, 54); // Giorno
		mese = appoLett.substring(50, 52); // Mese
		anno = appoLett.substring(46, 50); // Anno
		appoData = giorno + "/" + mese + "/" + anno; // Data
		versione = appoLett.substring(60, 62).trim(); // Versione

		leggo = in.readLine(); // Lettura
		RAFOut.writeBytes(new StringBuffer("\n\n").toString());

		while (leggo != null)
		{
			// Each following record loses its first character before it is split into 80-character
			// lines.
			scriviRigheTestoLibero(leggo.substring(1));
			if (!lunghezzaOK)
			{ // Test sulla lunghezza
				in.close();
				return;
			}
			leggo = in.readLine(); // Lettura
		}

		// A version other than "", "0" or "00" prints "Versione n. <v> del <day/month/year>";
		// otherwise the footer is " Li, <day/month/year>".
		if (!(versione.equals("00")) && !(versione.equals("0"))
				&& !(versione.equals("")))
		{ // Test sulla stampa della
			// versione e data
			RAFOut.writeBytes(new StringBuffer("\n\n").append(" Versione n. ")
					.append(versione).append(" del ").append(appoData).toString());
		} else
		{
			RAFOut.writeBytes(new StringBuffer("\n\n").append(" Li, ")
					.append(appoData).toString());
		}

		in.close();
		RAFOut.close();
		in = null;
		RAFOut = null;

	} catch (java.lang.Throwable e)
	{
		// Any failure, including a header line too short for the date fields, marks the render as
		// failed, so leggiPrimoRecord() displays nothing.
		e.printStackTrace();
		lunghezzaOK = false;
		try
		{
			RAFOut.close();
			in.close();
			RAFOut = null;
			in = null;
		} catch (Throwable ex)
		{
		}
	}
}







public void selezioneOperazione(int operazione, String funzione)
{
	// Must be called before show() so that the titles, the help pages and the receipt class's
	// arguments match the requested operation.
	tipoOperazione = operazione;
	funzioneSelezionata = funzione;
}







public void show()
{
	// Clears files left by earlier runs before the chooser opens.
	deleteFileNameOut();

	deletePrintFile();
	puntoDiEsecuzione = 0; // veniamo da un menu
	setModal(true);
	centra(this, 80, 10);
	setTitle(impostaTitolo() + "Scegli il file");
	setDirectory(CurrentDirectory.getRoot() + "documenti" + FS + "ricevute");
	setFile("*.*");
	// Blocks until the user picks a file or cancels; on cancel getFile() is null and nothing else
	// happens.
	super.show();
	if (getFile() != null)
	{
		String nomeFileCompleto = getDirectory() + getFile();

		// Names under five characters cannot hold a name plus a four-character extension such as
		// ".rel".
		if (getFile().length() < 5)
		{
			getDErrore11().setTitle("Errore");
			ivjDErrore11.cancellaRighe();
			ivjDErrore11.setRiga2("Il nome del file deve avere almeno");
			ivjDErrore11.setRiga3("5 caratteri compresa l'estensione.");
			ivjDErrore11.setModal(true);
			centra(ivjDErrore11, 120, 30);
			ivjDErrore11.show();
			dispose();
			return;
		}

		File ff = new File(nomeFileCompleto);
		if (!ff.exists() || ff.length() == 0)
		{
			getDErrore11().setTitle("Errore");
			ivjDErrore11.cancellaRighe();
			ivjDErrore11.setRiga2("Il file selezionato non esiste");
			ivjDErrore11.setRiga3("oppure risulta vuoto.");
			ivjDErrore11.setModal(true);
			centra(ivjDErrore11, 120, 30);
			ivjDErrore11.show();
			dispose();
			return;
		}

		nomeFile = nomeFileCompleto;

		// For "abc.rel", FileCom becomes "abc.", estensione ".rel" and FileName "abc.rel".
		FileCom = getFile().substring(0, getFile().length() - 3);
		estensione = nomeFile.substring(nomeFile.length() - 4);

		System.out.println("show - nomefile: " + nomeFile);
		FileName = getFile();
		System.out.println("show - FileName: " + FileName);
		controllaFile();
	}

}







public void show(Vector dati)
{
	// Entry point for other code: dati[0] is the full file path and dati[1] the function. It skips
	// the chooser and the header checks and reads the first record directly.
	puntoDiEsecuzione = 1;
	selezioneOperazione(1, (String) dati.elementAt(1)); // 1 = si, solo la
														// visualizzazione
	nomeFile = (String) dati.elementAt(0);
	// Display only (operation 1); puntoDiEsecuzione 1 is later passed to the receipt class's
	// setRitorno.
	leggiPrimoRecord();
}







private boolean verifica_ricevutaCQT()
{
	// Reads only the first line of the verified copy. It returns true only when that line contains
	// TipoDocumento="REGISTRAZIONE"; it returns false for other content, and false with an error
	// and the chooser closed for an empty file or a read failure.
	boolean trovato = false;
	String desclasspath = "";

	try
	{

		BufferedReader lettoreFile = null; // Oggetto per la lettura dei record
		lettoreFile = new BufferedReader(new FileReader(nomeFile)); // apro l'input
																	// stream
		StringBuffer recordLetto = new StringBuffer();
		String leggo = lettoreFile.readLine(); // primo record del file

		if (leggo == null)
		{

			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Non  è  stato  selezionato  un ");
			getDErrore11().setRiga3("file contenente delle ricevute.");
			getDErrore11().setRiga4("Errore : P7M - 1 - CQT");
			getDErrore11().show();
			trovato = false;
			lettoreFile.close();
			dispose();
			return trovato;
		}

		if (leggo.indexOf("TipoDocumento=\"REGISTRAZIONE\"") != -1)
		{
			trovato = true;
		}
		lettoreFile.close();
		// fine verifica
	} catch (java.lang.Throwable e14)
	{

		getDErrore11().cancellaRighe();
		getDErrore11().setRiga2("Errore nella verifica del");
		getDErrore11().setRiga3("file  delle  ricevute.  ");
		getDErrore11().setRiga4("Errore : P7M - 2 - CQT");
		getDErrore11().show();
		trovato = false;
		dispose();
	}

	return trovato;
}







public void windowActivated(WindowEvent e)
{
}







public void windowClosed(WindowEvent e)
{
}







public void windowClosing(WindowEvent e)
{
	// Closing the chooser window itself disposes it through conn0().
	if (e.getSource() == this)
		conn0(e);
}







public void windowDeactivated(WindowEvent e)
{
}







public void windowDeiconified(WindowEvent e)
{
}







public void windowIconified(WindowEvent e)
{
}







public void windowOpened(WindowEvent e)
{
}




}

/*
 * Checks that the installation's expected folders and files exist under CurrentDirectory.getRoot()
 * and, when any is missing, shows a modal error dialog with a padded report. Both constructors
 * fill dirList through inizializza, whose entries depend on CostantiGlobali.SistemaOp and on
 * thresholds against VersioneApplicazione.getVersioneNum(). exec then walks the list, tests each
 * path and builds the report text. main runs one check and exits with 0 or 1.
 */
package talvalix.V9TJU000.utility;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.VersioneApplicazione;

public class CheckTree {
	/*
	 * Carattere usato dal FileSystem per la separazione di cartelle nei
	 * nomi. Tipicamente este il carattere "\" per windows, e il carattere "/"
	 * per unix.
	 */
	private static String FS = File.separator;

	/**
	 * Ordered paths to check; empty strings act as separators that add a blank line to the report
	 * and are never tested.
	 */
	private Vector dirList = new Vector();
		
	/**
	 * Null with the no-argument constructor; it becomes the dialog owner only on WIN or AIX.
	 */
	private Frame parentFrame = null;
	/**
	 * Shortens paths too long for the report's fixed column.
	 */
	private VerificaLunghezzaNome VLN = new VerificaLunghezzaNome();

	public CheckTree() {
		super();
		initialize();
	}
	
	public CheckTree(Frame parent) {
		super();
		parentFrame = parent;
		initialize();
	}

	/**
	 * Returns false if any listed path is missing, after showing the dialog when it can be built;
	 * present files and folders are only labelled in the report.
	 */
	public boolean exec() {

		File dir = null; 
		// Ritorna true se la struttura esiste, false altrimenti
		boolean isTreeOK = true;
		String dettaglio = new String();
		char[] buffer;
		int lenBuffer;
		char space = 32; 
		dettaglio += "\n  E' stato eseguito un controllo sulla struttura relativa all'applicazione";
		dettaglio += "\n  Entratel, rilevando dei problemi che potrebbero causare dei MALFUNZIONAMENTI.";
		dettaglio += "\n  Verificare nell'elenco di seguito riportato i file o le cartelle inesistenti.\n\n";

		for (int i = 0; i < dirList.size(); i++) 
		{
			// Pads each path to a 60-character column so the status text lines up; a 45-character
			// path gets 15 spaces.
			lenBuffer = 60 - ((String)dirList.elementAt(i)).length();

			if (lenBuffer > 0)
				dettaglio += ("\n  " + dirList.elementAt(i));
			else
			{
				// Paths of 60 or more characters are shortened with a limit of 55, and the padding
				// is recomputed from the shortened name.
				String cutName = new String(VLN.controllaLunghezza(((String)dirList.elementAt(i)), 55));
				lenBuffer = 60 - cutName.length();
				dettaglio += ("\n  " + cutName);
			}
		
			// Separator entries skip padding and the existence test, leaving just the indented
			// empty line.
			if (!((String)dirList.elementAt(i)).equals(""))
			{
				buffer = new char[lenBuffer];
				for (int j = 0; j < lenBuffer; j++)
					buffer[j] = space;
				dettaglio += new String(buffer);
				
				dir = new File(((String)dirList.elementAt(i)));
				// Only a missing path clears isTreeOK; an entry that is neither file nor folder
				// gets no label.
				if (!dir.exists())
				{
					isTreeOK = false;
					dettaglio += "->> INESISTENTE <<-";
				}
				else if (dir.isFile())
					dettaglio += "- File presente";
				else if (dir.isDirectory())
					dettaglio += "- Cartella presente";
			}
		}
		
		// getDErroreControllo1 returns null if building the dialog throws, because handleException
		// swallows the error, so that case is guarded here.
		if (!isTreeOK && getDErroreControllo1() != null)
		{
			getDErroreControllo1().setTipoErrore(1);
			// The help page is resolved from user.dir rather than from CurrentDirectory.getRoot().
			getDErroreControllo1().setHelp(System.getProperty("user.dir") + FS + "help" + FS + "checktree.html");
			getDErroreControllo1().setRiga1Text("ATTENZIONE");
			getDErroreControllo1().setRiga2Text("   E' stato  riscontrato un errore durante il controllo");
			getDErroreControllo1().setRiga3Text("   della struttura di Entratel, che potrebbe causare un");
			getDErroreControllo1().setRiga4Text("   MALFUNZIONAMENTO dell'applicazione. La struttura e'");
			getDErroreControllo1().setRiga5Text("   ripristinabile con la reinstallazione di Entratel.");
			getDErroreControllo1().setRiga6Text("   Per visualizzare e/o stampare  il  report  dell' errore");
			getDErroreControllo1().setRiga7Text("   premere \"Dettagli\", altrimenti premere \"Chiudi\".");
			// The full per-path report is passed as the dialog's detail text, behind the
			// "Dettagli" button named in the summary lines above.
			getDErroreControllo1().setTesto(dettaglio);
			getDErroreControllo1().show();
		}

		return isTreeOK;
	}	

	/**
	 * Created lazily on first use and then reused by later exec calls.
	 */
	private DErroreControllo ivjDErroreControllo1 = null;
	/**
	 * Return the DErroreControllo1 property value.
	 * @return DErroreControllo
	 */
	private DErroreControllo getDErroreControllo1() {
		if (ivjDErroreControllo1 == null) {
			try {
				// A dialog owned by a fresh Frame is built first; on WIN or AIX it is replaced by
				// one owned by parentFrame.
				ivjDErroreControllo1 = new DErroreControllo(new Frame());
				ivjDErroreControllo1.setName("DErroreControllo1");
				if ( CostantiGlobali.SistemaOp.equals("WIN")  || CostantiGlobali.SistemaOp.equals("AIX")) {
				  ivjDErroreControllo1 = new DErroreControllo(parentFrame);
				  ivjDErroreControllo1.setName("DErroreControllo1");
				}
				ivjDErroreControllo1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		} 
		return ivjDErroreControllo1;
	}

	/**
	 * Discards every exception it receives.
	 */
	private void handleException(java.lang.Throwable exception) {};
	
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		inizializza();
	}
	
	/**
	 * Clears the list first, so calling this again rebuilds the list instead of adding duplicates.
	 */
	public void inizializza() 	{
		VersioneApplicazione dummy = new VersioneApplicazione();
		dirList.removeAllElements();
		// Cartelle
		dirList.addElement(CurrentDirectory.getRoot() + "documenti");
		dirList.addElement(CurrentDirectory.getRoot() + "documenti" + FS + "controllati");
		dirList.addElement(CurrentDirectory.getRoot() + "documenti" + FS + "esito");
		dirList.addElement(CurrentDirectory.getRoot() + "documenti" + FS + "ricevute");
		dirList.addElement(CurrentDirectory.getRoot() + "documenti" + FS + "ricevute" + FS + "compresse");
		// Blank separator between groups in the report.
		dirList.addElement("");
		dirList.addElement(CurrentDirectory.getRoot() + "invio");
		dirList.addElement("");
		dirList.addElement(CurrentDirectory.getRoot() + "messaggi");
		dirList.addElement(CurrentDirectory.getRoot() + "messaggi" + FS + "compressi");
		dirList.addElement("");
		dirList.addElement(CurrentDirectory.getRoot() + "prog");
		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe");
	    dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "certstore");
		
		
		// browse e RasDial95.exe disponibili solo per WIN
		if ( CostantiGlobali.SistemaOp.equals("WIN") ) {
			dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "browse.exe");
		      dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "RasDial95.exe");
			dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "MBMWIN32.DLL");
			dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "checkpin.exe");
		    dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "macro.exe");
		}
		else if ( CostantiGlobali.SistemaOp.equals("MAC")) {
		      dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "connectX");
		      dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "disconnectX");
		      dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "checkpin");
		      dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "macro");
		}
		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "exe" + FS + "Home.html");

		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "help");
		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "img");
	  dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "V9TJC000.jar");    
	  dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "V9TJR000.jar");    
	  dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "V9TJS000.jar");    
		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "V9TJU000.jar");
		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "tipodic.txt");
		// These blocks add each year's code, reject, section and template files once the version
		// number passes their threshold; with version 5.5.2 the number is 552, so every block from
		// 299 to 469 is included.
		if ( VersioneApplicazione.getVersioneNum() > 299) {
   	  dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "sicurezza.zip");    
  		dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "decoder.jar");
		}
		if ( VersioneApplicazione.getVersioneNum() > 361) {
   	  dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "codici04.txt");    
   	  dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "scarti04.txt");    
   	  dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "quadri04.txt");    
   	  dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "spec04.tpl");    
		}
		if ( VersioneApplicazione.getVersioneNum() > 399) {
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "codici05.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "scarti05.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "quadri05.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "spec05.tpl");         
		}
		if ( VersioneApplicazione.getVersioneNum() > 410) {
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "codici06.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "scarti06.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "quadri06.txt");       
	     dirList.addElement(CurrentDirectory.getRoot() + "prog" + FS + "spec06.tpl");         
		}
    if ( VersioneApplicazione.getVersioneNum () > 419 ) {
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "codici07.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "scarti07.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "quadri07.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "spec07.tpl");
    }
    if ( VersioneApplicazione.getVersioneNum () > 439 ) {
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "codici08.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "scarti08.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "quadri08.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "spec08.tpl");
    }
    if ( VersioneApplicazione.getVersioneNum () > 465 ) {
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "codici09.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "scarti09.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "quadri09.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "spec09.tpl");
    }
    if ( VersioneApplicazione.getVersioneNum () > 469 ) {
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "codici10.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "scarti10.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "quadri10.txt");
      dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "spec10.tpl");
    }
    // Checked on every version and platform, after the yearly files.
    dirList.addElement (CurrentDirectory.getRoot () + "prog" + FS + "codaut.txt");
		dirList.addElement("");
		dirList.addElement(CurrentDirectory.getRoot() + "ricezione");
	}
	
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			// Exit code 0 means every path exists and 1 means at least one is missing; if exec
			// throws, the catch below prints the trace and main returns without calling exit.
			System.exit(new CheckTree().exec() ? 0 : 1);
					
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of java.lang.Object");
			exception.printStackTrace(System.out);
		}
	}
}

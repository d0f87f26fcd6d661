/*
 * Lets the user view or print the receipt list of a selected file by running modules located at
 * runtime through CercaClasse and ClassRunner. show calls controllaFile, which reads the supply
 * code from the file's first record, starts run on a worker thread and blocks on a modal progress
 * dialog. The worker invokes the module's scriviFile to write the text file elenric, stores a
 * result code in rit, and fills shared header and print-setting fields. Back on the calling
 * thread, rit selects an error, a version message, or the viewer or print dialog, and some of
 * their return values chain to annulla.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.DElaborazioneInCorso;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.Help;
import talvalix.V9TJU000.utility.LocalClassLoader;
import talvalix.V9TJU000.utility.Schermo1;

public class SeqElencoDichiarazioni extends FileDialog implements WindowListener, Runnable {
//////////////////////////////////////////////////////////////////////////////
//
// Questo programma crea un file con le righe da visualizzare.
// Per creare questo file di testo richiama una classe caricata dinamicamente.
// E' poi possibile stamparlo direttamente.
//
//////////////////////////////////////////////////////////////////////////////

private String estensione;
public static String FS = File.separator;
private DElaborazioneInCorso ivjDElaborazioneInCorso1 = null;
private DErrore ivjDErrore1 = null;
private DFileGiganti ivjDFileGiganti1 = null;
private DStampaParziale ivjDStampaParziale1 = null;
private LocalClassLoader loader;
public static String NL = System.getProperty("line.separator");
public String nomeFile;
public String TitoloNomeFile = "";
/**
 * Only 1 opens the viewer in controllaFile; any other value takes the print branch.
 */
private int tipoOperazione = 0;
/**
 * 1 and 2 make run ask for module variants "RE1" and "RE2", and any other value uses "RE".
 */
private int tipoSelezione = 0;
private boolean errorInvoke = false;
/**
 * Result code written by the worker and read by controllaFile: 0 means success, 1 a read error,
 * other positives a write error, -1 an exception in run, and -9 a value from scriviFile that
 * triggers the version message.
 */
private Integer rit = new Integer(0);
private String codFornitura = new String();
private String tipoRec = new String();
private Vector VHeader = null;
private Vector VPage = null;
/**
 * Caches, per component, the size already shrunk by centra so repeated calls do not shrink it
 * again.
 */
private Hashtable dimensioniRidotte = new Hashtable();
Vector VPrintHeader = new Vector();
/**
 * printPage and printLine are reset to true by run and overwritten only when the module provides
 * getPrintPage and getPrintLine.
 */
boolean printPage = true;
boolean printLine = true;
/**
 * Class name found by run; controllaFile reuses it to ask for the required version when rit is -9.
 */
private String nomeClasse = "";
private String FileComIntero="";

private ClassRunner CRdesc;

public SeqElencoDichiarazioni(Frame parent) {
	super(parent);
	initialize();
}
/**
 * Unlike the single-argument constructor, this one and the next skip initialize, so no window
 * listener is registered and closing does not dispose the dialog.
 */
public SeqElencoDichiarazioni (Frame parent,String nome)   {
    super(parent,nome);
  }
public SeqElencoDichiarazioni (Frame parent,String nome,int mode)   {
    super(parent,nome,mode);
}

/**
 * Looks up the module registered for "RIV" and invokes its show method with the parent frame as
 * constructor argument. It passes the receipt file, type 1, "RI" and the full title name. Failures
 * are only printed. It is reached from controllaFile after specific return values of the viewer or
 * print dialog.
 */
public void annulla () {
	 String TipoF = "1";
	 String strTmp = "RIV";
     String nome = "";
     CercaClasse cc = new CercaClasse();
     if (codFornitura.equals("LOC00"))
     	nome = cc.getClasse(codFornitura, strTmp);
     else 
     	nome = cc.getClasseRicevute(codFornitura, strTmp, nomeFile);
	 LocalClassLoader loader =  new LocalClassLoader(".");
	 ClassRunner CRtot;
		try {
			CRtot = new ClassRunner(loader, nome, "show");
			CRtot.setNumArgConstructor(1);
			CRtot.addArgConstructor(getParent());
			CRtot.createInstance();
			CRtot.setNumberOfArguments(4);
			CRtot.addArgument(nomeFile);
			CRtot.addArgument(new Integer(TipoF));
			CRtot.addArgument("RI");
		    CRtot.addArgument(TitoloNomeFile);
			CRtot.invokeMethod();
	    }			
	    catch (Throwable e) {e.printStackTrace();}
	
}
private void centra(Component comp, int deltax, int deltay) {
  Dimension dimScreen = Toolkit.getDefaultToolkit().getScreenSize();
  Dimension dimMain = comp.getSize();
  
  // Height is reduced by CostantiGlobali.riduzione only when the current size differs from the
  // cached one. For example, 300x400 with riduzione 0.1 becomes 300x360 and is cached, so a later
  // call on that 300x360 component keeps it. On a 1024x768 screen with deltas 120 and 30, the
  // position is x = (1024-300)/2+120 = 482 and y = (768-360)/2+30 = 234.
  if (!dimMain.equals(dimensioniRidotte.get(comp))) {
    dimMain.height = (int) ((double) dimMain.height * (1-CostantiGlobali.riduzione));
    dimensioniRidotte.put(comp, new Dimension(dimMain.width, dimMain.height));
  }
  comp.setSize(dimMain.width, dimMain.height);
  int x = ((dimScreen.width - dimMain.width ) / 2) + deltax; 
  int y = ((dimScreen.height - dimMain.height) / 2) + deltay; 
  comp.setLocation(x, y);
  
}
private void conn0(WindowEvent arg1) {
	try {
		this.dispose();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void controllaFile() {
	Schermo1 scherm = (Schermo1)getParent();
	boolean errato = true;
	File elenco = new File(nomeFile);
	int length = nomeFile.length();
	// Takes the last four characters; a name shorter than four makes substring throw here, outside
	// the try, and the exception propagates out of show.
	estensione = nomeFile.substring(length-4, length);
	// Only names ending in .rcc or .RCC are refused, with the message asking to process the file
	// first; every other extension goes ahead.
	if (!estensione.equals(".rcc") && !estensione.equals(".RCC")) {
		errato = false;
		}
	else

		errato = true;
	if (!errato) {
		try {
		
 			rit = new Integer(0);
 			
			loader = new LocalClassLoader(".");
			// The supply code steers both class lookup in run and the texts of the error messages
			// below.
			codFornitura = leggiPrimoRecord(nomeFile);
    		if (tipoOperazione == 2)
				getDElaborazioneInCorso1().setLabel3Text("Preparazione della stampa relativa");
			else
				getDElaborazioneInCorso1().setLabel3Text("Preparazione del file relativo");
			getDElaborazioneInCorso1().setLabel4Text("all'elenco delle ricevute.");
			getDElaborazioneInCorso1().setTitle("Attendere ...");
			// The worker thread waits for the progress dialog to be shown before disposing it;
			// rit is read only after show returns.
			new Thread (this).start();
			getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.WAIT_CURSOR));
			getDElaborazioneInCorso1().show();
			// Both cases were already reported to the user by run, so here the dialog just closes.
			if (rit.intValue() == -1 || rit.intValue() > 0) {
			    dispose();
			    return;
			    }
	  		if (rit.intValue() == -9) {
				CRdesc = new ClassRunner(loader, nomeClasse, "getVersioneRicevutaFile");
				CRdesc.setNumArgConstructor(0);
				CRdesc.createInstance();
				CRdesc.setNumberOfArguments(0);
				String vers = (String)CRdesc.invokeMethod();

				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				getDErrore1().setRiga1("Il file di ricevute selezionato non puo'");
				getDErrore1().setRiga2("essere visualizzato ne' stampato con la");
				getDErrore1().setRiga3("versione corrente di Entratel.  Bisogna");
				// Builds a dotted version from the string returned by the module. For example,
				// "AB412" gives "4.1.2", from characters 2, 3 and 4 onward.
				getDErrore1().setRiga4(new StringBuffer().append("installare la versione ").append(vers.substring(2,3)).append(".").append(vers.substring(3,4)).append(".").append(vers.substring(4)).append(" .").toString());
				centra(ivjDErrore1, 120, 30);
				ivjDErrore1.show();
				return;
			}
			String filer = "elenric";
			File TestVuoto = new File(filer);

			// length() is 0 both for an empty file and for a missing one, so in either case
			// nothing is shown and the dialog closes.
			if (TestVuoto.length() != 0) {
				if (tipoOperazione == 1) {
      					getDFileGiganti1().setNomeFile(filer);
						getDFileGiganti1().setFunzione("ele");
						getDFileGiganti1().setTitle("Visualizza elenco ricevute - "+this.FileComIntero);
						getDFileGiganti1().setSubHeader(VPage, VHeader);
						getDFileGiganti1().setHelp(System.getProperty("user.dir") + this.FS+"help"+this.FS+"11.2.3");
						getDFileGiganti1().setPrintPar(VPrintHeader, printPage, printLine);
						getDFileGiganti1().show();
						(new File(filer)).delete();
		
						// Viewer return value 2 chains to annulla; in the print branch, values 1
						// and 2 do.
						if (getDFileGiganti1().getRitorno() == 2) {
							annulla();
						}
				}
				else {
					getDStampaParziale1().setModal(true);
					getDStampaParziale1().setTitle("Stampa elenco ricevute - "+this.FileComIntero);
					getDStampaParziale1().setFunzione("ele");
					getDStampaParziale1().setFileName(filer);
					getDStampaParziale1().setSubHeader(VPage, VHeader);
					getDStampaParziale1().setPrintPar(VPrintHeader, printPage, printLine);
System.out.println("VPrintHeader: " + VPrintHeader);					
 					getDStampaParziale1().show();
 					(new File(filer)).delete();
 					if (getDStampaParziale1().getRitorno() == 1 || getDStampaParziale1().getRitorno() == 2) {
						annulla();
					}
				}
			}
			else {
				(new File(filer)).delete();
				dispose();
				return;
			}
		}    
	    catch (ClassNotFoundException c2) {
			c2.printStackTrace();
	        getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
	        getDErrore1().setRiga2("Modulo non installato:");
			getDErrore1().setRiga3(new StringBuffer().append("Tipo - ").append(codFornitura).toString());
			centra(ivjDErrore1, 120, 30);
			ivjDErrore1.show();
		}    
	    catch (Throwable e) {
			e.printStackTrace();
	        getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
	        getDErrore1().setRiga2("Errore  nella  lettura ");
			getDErrore1().setRiga3("del file delle ricevute.");
			centra(ivjDErrore1, 120, 30);
			ivjDErrore1.show();
		}    
	}
	else{
		getDErrore1().setTitle("Errore");
		getDErrore1().cancellaRighe();
		getDErrore1().setRiga2("Il file delle ricevute che  è");
		getDErrore1().setRiga3("stato selezionato deve essere");
		getDErrore1().setRiga4("prima elaborato.                 ");
		centra(ivjDErrore1, 120, 30);
		ivjDErrore1.show();

	}
}
/**
 * Return the DElaborazioneInCorso1 property value.
 * @return talvalix.V9TJU000.utility.DElaborazioneInCorso
 */
private DElaborazioneInCorso getDElaborazioneInCorso1() {
	// Created once on first use. The instance built on a new Frame is immediately replaced by one
	// owned by this dialog's parent. Failures go to handleException, which ignores them, so the
	// field may stay null.
	if (ivjDElaborazioneInCorso1 == null) {
		try {
			ivjDElaborazioneInCorso1 = new DElaborazioneInCorso(new Frame());
			ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
			ivjDElaborazioneInCorso1 = new DElaborazioneInCorso((Frame)getParent());
			ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDElaborazioneInCorso1;
}
/**
 * Return the DErrore1 property value.
 * @return talvalix.V9TJU000.utility.DErrore
 */
private DErrore getDErrore1() {
	if (ivjDErrore1 == null) {
		try {
			ivjDErrore1 = new DErrore(new Frame());
			ivjDErrore1.setName("DErrore1");
			// The error dialog is re-created on the parent frame only when SistemaOp is WIN or
			// AIX; on other systems it keeps the standalone frame.
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore1 = new DErrore((Frame)getParent());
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
			ivjDFileGiganti1 = new DFileGiganti((Frame)getParent());
			ivjDFileGiganti1.setName("DFileGiganti1");
			ivjDFileGiganti1.setModal(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDFileGiganti1;
}
/**
 * Return the DocCounter.
 */
private int getDocCounter(String Tipo, String Strtmp, String Buffer) throws Throwable {
	LocalClassLoader loader =  new LocalClassLoader(".");
	 ClassRunner CRdocc = null;
	 int i = 0;
	 try {
		 codFornitura = Buffer.substring(27,32);
 		 CercaClasse cc = new CercaClasse();
 		 String nome = "";
 		 if (codFornitura.equals("LOC00"))
	 		 nome = cc.getClasse(codFornitura, Strtmp);
 		 else 
	 		 nome = cc.getClasseRicevute(codFornitura, Strtmp, nomeFile);
		if (Tipo.equals("OK")) 
			CRdocc = new ClassRunner(loader, nome, "getDocOK");
		else
			CRdocc = new ClassRunner(loader, nome, "getDocNOK");
		CRdocc.setNumArgConstructor(0);
		CRdocc.createInstance();
		CRdocc.setNumberOfArguments(1);
		CRdocc.addArgument(Buffer);
		i = ((Integer)CRdocc.invokeMethod()).intValue();
		CRdocc = (ClassRunner)null;
	}  
    catch (Throwable e) {
		e.printStackTrace();
		throw e;
	}    
	return i;
	 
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
			ivjDStampaParziale1 = new DStampaParziale((Frame)getParent());
			ivjDStampaParziale1.setName("DStampaParziale1");
			ivjDStampaParziale1.setModal(true);
			ivjDStampaParziale1.centra(ivjDStampaParziale1, 120, 30);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDStampaParziale1;
}
/**
 * Empty body, so exceptions passed here from the lazy getters are discarded.
 */
private void handleException(Throwable exception) {
}
private void help() {
	// Any non-zero result from Help.visualizza is treated as failure and shown in the modal error
	// dialog.
	if (Help.visualizza(System.getProperty("user.dir") + FS+"help"+FS+"11.2.3") != 0) {
		getDErrore1();
		ivjDErrore1.cancellaRighe();
		ivjDErrore1.setRiga2("Errore irrecuperabile. ");
		ivjDErrore1.setRiga3("L'opzione \"Aiuto\" non è visualizzabile");
		ivjDErrore1.setModal(true);
		centra(ivjDErrore1, 120, 30);
		ivjDErrore1.show();
	}
}
/**
 * Initializes connections
 */
private void initConnections() {
	// Registers the dialog as its own listener so windowClosing can dispose it.
	this.addWindowListener(this);
}
/**
 * Initialize the class.
 */
private void initialize() {
	setName("SeqElencoDichiarazioni");
	setLayout(null);
	initConnections();
}
private String leggiPrimoRecord(String fileName) throws Throwable {
	RandomAccessFile file;
	String record = "";
	String codFornitura = "";
 	try {
		file = new RandomAccessFile(fileName,"r");
		try {
		StringBuffer buffer = new StringBuffer();
	  	record = file.readLine();
		// The supply code is the five characters at positions 27 to 31 of the first line. An empty
		// file makes readLine return null, so substring throws, and the file is still closed by
		// the finally.
		codFornitura = (record.substring(27,32));
		} finally {
		file.close();
		}

	}    
	catch (Throwable e) {
		throw e;
	}
	return codFornitura;
}
public void run() {
	errorInvoke = false;
 	CRdesc = null;
	String strTmp = "RE";
 	VPrintHeader = null;
	printLine = true;
	printPage = true;
	if (tipoSelezione == 1)
		strTmp = "RE1";
	if (tipoSelezione == 2)
		strTmp = "RE2";
	// Supply codes starting with LOC00 always use the plain "RE" variant, whatever tipoSelezione
	// says.
	if (codFornitura.startsWith("LOC00"))
		strTmp = "RE";
	try {
		// attende che la finestra "Attendere" sia visualizzata: chiuderla prima bloccherebbe controllaFile
		while (!getDElaborazioneInCorso1().isVisible())
			Thread.sleep(50);
		CercaClasse cc = new CercaClasse();
		String nome = "";
		if (codFornitura.equals("LOC00"))
	 		nome = cc.getClasse(codFornitura, strTmp);
	 	else 
	 		nome = cc.getClasseRicevute(codFornitura, strTmp, nomeFile);
		nomeClasse = nome;
System.out.println("seqelencodichiarazioni1 run nomeClasse: "+nome);			
		// An empty class name is treated as read error 1 without invoking anything.
		if (nome.equals("")) {
			rit = new Integer(1);
			}
		else {
			CRdesc = new ClassRunner(loader, nome, "scriviFile");
			CRdesc.setNumArgConstructor(0);
			CRdesc.createInstance();
			CRdesc.setNumberOfArguments(3);
			CRdesc.addArgument(strTmp);
			CRdesc.addArgument(nomeFile);
			CRdesc.addArgument("elenric");
			rit = (Integer)CRdesc.invokeMethod();
			// The progress dialog stays up for five more seconds after scriviFile returns before
			// it is disposed.
			Thread.sleep(5000);
			getDElaborazioneInCorso1().dispose();
			getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	 	}    
		// Value 1 selects the reading message and any other positive value the writing message.
		// The partial elenric file is then deleted.
		if (rit.intValue() > 0) {
			getDElaborazioneInCorso1().dispose();
			getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
			if (rit.intValue() == 1) {
		        getDErrore1().setRiga2("Errore  nella  lettura ");
			}
			else {
		        getDErrore1().setRiga2("Errore  nella  scrittura ");
			}
			getDErrore1().setRiga3("del file delle ricevute.");
			getDErrore1().setRiga4(new StringBuffer().append("Errore : RE - 1 - ").append(codFornitura).append(".").toString());
			centra(ivjDErrore1, 120, 30);
			ivjDErrore1.show();
			(new File("elenric")).delete();
			dispose();
			return;
		}
		// -9: controllaFile mostra il messaggio della versione con CRdesc, che non va sovrascritto
		if (rit.intValue() == -9)
			return;
		String strTmp2 = "getHeader";
 		// Supply codes starting with CUR use the module's getHeader_CUR instead of getHeader.
 		if (codFornitura.startsWith("CUR"))
 			strTmp2 = "getHeader_CUR";
		CRdesc = new ClassRunner(loader, nome, strTmp2);
		CRdesc.setNumArgConstructor(0);
		CRdesc.createInstance();
		CRdesc.setNumberOfArguments(1);
		CRdesc.addArgument("RE");
		VHeader = (Vector)CRdesc.invokeMethod();	
System.out.println("run - nomeClasse: "+nome);	
		// getHeader and getPagine are required: if either is missing, the outer catch reports
		// error RE - 2.
		CRdesc = new ClassRunner(loader, nome, "getPagine");
		CRdesc.setNumArgConstructor(0);
		CRdesc.createInstance();
		CRdesc.setNumberOfArguments(1);
		CRdesc.addArgument("RE");
		VPage = (Vector)CRdesc.invokeMethod();	
 		try {
			// metodi opzionali del modulo per la Visualizzazione e Stampa
			CRdesc = new ClassRunner(loader, nome, "getPrintHeader");
			CRdesc.setNumArgConstructor(0);
			CRdesc.createInstance();
			CRdesc.setNumberOfArguments(0);
			VPrintHeader = (Vector)CRdesc.invokeMethod();
 
			CRdesc = new ClassRunner(loader, nome, "getPrintPage");
			CRdesc.setNumArgConstructor(0);
			CRdesc.createInstance();
			CRdesc.setNumberOfArguments(0);
			printPage = ((Boolean)CRdesc.invokeMethod()).booleanValue();

			CRdesc = new ClassRunner(loader, nome, "getPrintLine");
			CRdesc.setNumArgConstructor(0);
			CRdesc.createInstance();
			CRdesc.setNumberOfArguments(0);
			printLine = ((Boolean)CRdesc.invokeMethod()).booleanValue();
		} catch (Throwable e) {
			// modulo senza questi metodi: restano i valori predefiniti
		}
		return;
	}    
	catch (Throwable e) {
		// Setting -1 makes controllaFile close the dialog once the progress window is gone.
		rit = new Integer(-1);
		getDElaborazioneInCorso1().dispose();
		getDErrore1().setRiga2("Errore nell'elaborazione");
		getDErrore1().setRiga3("del  file  delle  ricevute. ");
		getDErrore1().setRiga4(new StringBuffer().append("Errore : RE - 2 - ").append(codFornitura).append(".").toString());
		centra(ivjDErrore1, 120, 30);
		getDErrore1().setModal(true);
		getDErrore1().show();
		return;
	}
}
public void selezioneOperazione(int azione) {
	tipoOperazione = azione;
}
public void setNomeFile(String nomeFile){
	this.nomeFile = nomeFile;
}
public void setTipoSelezione(int tipo) {
	tipoSelezione = tipo;
}
public void setTitoloNomeFile(String nomeFileTotale){
	TitoloNomeFile = nomeFileTotale;
}
public void show() {
	if (tipoOperazione == 2) 
		setTitle("Stampa elenco ricevute - Scegli il file");
	else 
		setTitle("Visualizza elenco ricevute - Scegli il file");
	// Deletes any leftover elenric, so the emptiness test in controllaFile only sees output
	// written during this call.
	File elencoricevute = new File("elenric");
	if (elencoricevute.exists()){
		(new File("elenric")).delete();
	}	
	// Keeps only the part after the last separator for window titles. For example, "/dati/ric.rel"
	// gives "ric.rel", and a name with no separator is kept whole because lastIndexOf returns -1.
	this.FileComIntero = TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(this.FS)+1);
	controllaFile();
}
public void windowActivated(WindowEvent anEvent) {}
public void windowClosed(WindowEvent anEvent) {}
public void windowClosing(WindowEvent anEvent) {
	// Only close requests on this dialog itself dispose it.
	if (anEvent.getSource() == this)
		conn0(anEvent);
}
public void windowDeactivated(WindowEvent anEvent) {}
public void windowDeiconified(WindowEvent anEvent) {}
public void windowIconified(WindowEvent anEvent) {}
public void windowOpened(WindowEvent anEvent) {}
}

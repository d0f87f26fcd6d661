/*
 * Runs a modal AWT dialog that asks for the password of the user's security environment and then
 * processes a list of receipt files on a worker thread, while a second thread moves a progress
 * bar. For each file the first line is read, the rest is copied to a work file, and its signature
 * is checked through GestoreFirma. A class chosen from the administration code in the header then
 * checks the content, and the results are renamed into the receipts folder while the original is
 * moved or copied to the compressed-receipts folder. Each outcome is appended to the report file
 * "elabric", and a summary dialog then offers the report viewer, "OK" or "Chiudi". The file list
 * comes from show or showApri, and the exit code in param1 is stored before registered
 * SeqElaborazioneRicevuteListener objects receive finePerformed.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJS000.sicurezza.GestoreFirma;
import talvalix.V9TJS000.sicurezza.GestoreFirmaException;
import talvalix.V9TJS000.sicurezza.GestoreKeyStoreException;
import talvalix.V9TJS000.sicurezza.GestoreKeystore;
import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.ControllaLen;
import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DErroreTesto;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.ExecutorExt;
import talvalix.V9TJU000.utility.FileCopy;
import talvalix.V9TJU000.utility.Help;
import talvalix.V9TJU000.utility.Img;
import talvalix.V9TJU000.utility.LenNoEvent;
import talvalix.V9TJU000.utility.LenNoListener;
import talvalix.V9TJU000.utility.LenOkEvent;
import talvalix.V9TJU000.utility.LenOkListener;
import talvalix.V9TJU000.utility.LocalClassLoader;
import talvalix.V9TJU000.utility.OptionManager;
import talvalix.V9TJU000.utility.PCorso;
import talvalix.V9TJU000.utility.Schermo1;
import talvalix.V9TJU000.utility.Userinfo;
import talvalix.V9TJU000.utility.ValidaLunghezza;
import talvalix.V9TJU000.utility.VerificaLunghezzaNome;


/**
 * Serves as the password dialog and as the listener for all of its own widgets. It handles the
 * buttons and the window events of both itself and the summary dialog, and it receives the
 * ControllaLen results. It is also the Runnable for two threads, whose job is chosen by the seq
 * field just before each start.
 */
public class SeqElaborazioneRicevuteNew extends Dialog implements ActionListener, WindowListener, Runnable, LenNoListener, LenOkListener {
	/**
	 * Set to 1 by showApri and to 0 by show. With 1 the summary hides its "OK" button and offers
	 * only "Dettagli" and "Chiudi".
	 */
	private int apri = 0;
	private SeqStampaTutto caller1 = null;
	private SeqElencoRicevute1 caller2 = null;
	private int callerPar = 0;

	private boolean debugOn = true; //variabile che permette di scrivere le scritte di debug
    /**
     * Shared between the worker and the progress thread: eseguiApri sets it to 0 at the start and
     * to 1 when every file has been handled, while aggiornaGauge polls it. It is volatile so the
     * polling thread sees the write.
     */
    private volatile int esci = 0;
    /**
     * Counter of files logged as not elaborated, reset at the start of eseguiApri and shown in the
     * summary and in the report totals.
     */
    private int fileNok = 0;
    /**
     * Receipts folder plus the file name without extension plus "rel"; for "/in/abc.rcc" it ends
     * in "abcrel". getPercorso returns it.
     */
    private String FileNomeCompleto = "";
    /**
     * Destination of the verified content (".rel", or ".rel.p7m" for a "CQT00" header), rebuilt
     * for each file.
     */
    private String FileNomeCompletoNew = "";
    private String FileNomeCompletoNewP7m = "";
    /**
     * Suffix returned by getSuffisso of the checking class; creaNomeCompleto appends it after "_".
     * It is reset to "" before each file so one file's suffix cannot pass to the next.
     */
    private String suffisso = "";
    private String protocollo = "";
    /**
     * Name of the last receipt file produced, returned by getNomeProt.
     */
    private String nomeProtocollo = "";                       
    /**
     * Counter of files counted as elaborated; it feeds the summary label and the "elaborati"
     * total.
     */
    private int fileOk = 0;                        
    /**
     * Counter of files whose check result began with "1"; it feeds the "segnalati" total.
     */
    private int fileSegn = 0;                        
    private boolean fine = false;    
    private static String FS = File.separator;
    /**
     * Thread running aggiornaGauge; eseguiApri starts it and stops it when verification fails.
     */
    private Thread  gauge = null;
	private static final boolean InternalHandler = false;
    private Button ivjBAnnulla11 = null;
    private Button ivjBHelp = null;
    private Button ivjBHelp1 = null;
    private Button ivjBOk11 = null;
    private Button ivjBOk111 = null;
    private Button ivjButton11 = null;
    private ControllaLen ivjControllaLen1 = null;
    private Dialog ivjDElabRicevute2 = null;
    private Dialog ivjDElabRicevute3 = null;
    private DErrore ivjDErrore1 = null;
    private DErrore ivjDErrore2 = null;
    private DFileGiganti ivjDFileGiganti1 = null;
    private Img ivjImg11 = null;
    private Label ivjLabel12 = null;
    private Label ivjLabel121 = null;
    private Label ivjLabel211 = null;
    private Label ivjLabel311 = null;
    private Label ivjLabel3111 = null;
    private Label ivjLabel411 = null;
    private Label ivjLabel71 = null;
    private Label ivjLTesto = null;
    private Label ivjLTesto1 = null;
    private Label ivjLTesto2 = null;
    private Label ivjLTesto3 = null;
    private Label ivjLTesto4 = null;
    private Label ivjLTesto5 = null;
    private Label ivjLTesto6 = null;
    private Label ivjLTesto7 = null;
    private Label ivjLTesto8 = null;
    private Panel ivjPanel101 = null;
    private FlowLayout ivjPanel101FlowLayout = null;
    private Panel ivjPanel71 = null;
    private FlowLayout ivjPanel71FlowLayout = null;
    private Panel ivjPanel81 = null;
    private GridLayout ivjPanel81GridLayout = null;
    private PCorso ivjPCorso11 = null;
    private Panel ivjPElencoRicMessaggio = null;
    private GridLayout ivjPElencoRicMessaggioGridLayout = null;
    private Panel ivjPFirmaD12 = null;
    private FlowLayout ivjPFirmaD12FlowLayout = null;
    private TextField ivjTextField11 = null;
	/**
	 * Full paths of the files to process, set by show or showApri through setLista. Its length
	 * drives the progress steps, the report header wording and the moment the totals are written.
	 */
	String [] listaFiles;
	private static String LS =  System.getProperty("line.separator"); 
	private String modelloAnno;
	private String nomeEstensione;             
	private String nomeFile;
	private String nomeFileIn;                   
	private String nomeFileOut;                       
	/**
	 * First ten characters of the current file's header, filled by leggitestata; a value starting
	 * with "CQT00" skips the content check and keeps the signed form.
	 */
	private String testata_10="";
	/**
	 * Exit code read by getParam: 0 after inizializza, 1 for the summary's "OK", 2 for "Annulla"
	 * or "Chiudi", 3 for closing the password window, 9 when the media lacks the security
	 * environment.
	 */
	private int param1 = 0;                         
	/**
	 * Password typed by the user, trimmed and upper-cased in elabora before it is passed to
	 * makeVerify.
	 */
	private String Password = null;
	/**
	 * Path of the file being processed; eseguiApri overwrites it for each file, and eliminaHeader
	 * and copiaFile read it.
	 */
	private String Percorso;
	private byte[] rigaFile = null;
    /**
     * Pause in milliseconds per percent step in primaGauge and dopoGauge.
     */
    private static int RITARDO = 35;
	/**
	 * Tells run which job to do: 1 runs eseguiApri, 2 runs aggiornaGauge. It has to be set just
	 * before each thread is started.
	 */
	private int seq = 0;
	/**
	 * Destination of the original file in the compressed-receipts folder, built as the receipt
	 * name plus ".rcc".
	 */
	private String SpostamentoFile = "";
	private Thread t = null;                       
	/**
	 * Number of files already logged in the report. At 0 the next entry carries the report header,
	 * and when it reaches listaFiles.length the totals are written.
	 */
	private int totFile = 0;                           
	private int ctr_P = 0;
	private int ctr_R = 0;            
	private int ctr_Q = 0;            
	private int ctr_Z = 0;            
	private int ctr_Q_diP = 0;            
	private int ctr_R_diP = 0;            
	/**
	 * Gives the path of the media holding the user's keystore through getFloppyJava; inizializza
	 * replaces it on each reuse.
	 */
	private OptionManager OM = new OptionManager();
    private ExecutorExt executor = null;
	/**
	 * Folder holding the work files tempric, temprel and tmp.p7m used while a file is processed.
	 */
	private String pathMacro = new String(CurrentDirectory.getRoot() + "prog" + FS);
    protected transient SeqElaborazioneRicevuteListener fieldSeqElaborazioneRicevuteListenerEventMulticaster = null;
    /**
     * Registered listeners, created on the first add; fireFinePerformed walks it in order.
     */
    protected transient Vector aSeqElaborazioneRicevuteListener  = null;
    private Label ivjLTesto10 = null;
    private Label ivjLTesto9 = null;
    private Button ivjBOk1111 = null;
    /**
     * Signature handler, created anew for each file with the program folder.
     */
    private GestoreFirma GF = null;
    private GestoreKeystore GK = null;
    private DErroreTesto ivjDErroreTesto1 = null;
    /**
     * Height each component had at its first centra call, keyed by the component, so the height
     * reduction is never applied twice.
     */
    private Hashtable altezzeOriginali = new Hashtable();


	/**
	 * Only this constructor calls initialize, which builds the password dialog and wires all its
	 * listeners.
	 */
	public SeqElaborazioneRicevuteNew(Frame frame) {
		super(frame);
		initialize();
	}
	public SeqElaborazioneRicevuteNew(Frame frame, String title) {
		super(frame, title);
	}
	public SeqElaborazioneRicevuteNew(Frame frame, String title, boolean modal) {
		super(frame, title, modal);
	}
	public SeqElaborazioneRicevuteNew(Frame frame, boolean modal) {
		super(frame, modal);
	}
/**
 * Each button may run more than one handler, in the order written. For "Annulla", conn17 sets
 * param1 to 2 and fires finePerformed before conn11 disposes the dialog, so listeners see the exit
 * code. For "Dettagli", the summary is hidden before the detail viewer opens.
 */
public void actionPerformed(ActionEvent e) {
	if (e.getSource() == getBAnnulla11()) 
		conn17(e);
	if (e.getSource() == getBAnnulla11()) 
		conn11(e);
	if (e.getSource() == getBOk111()) 
		conn10(e);
	if (e.getSource() == getBOk111()) 
		conn28(e);
	// "Chiudi" runs two handlers: conn13 sets param1 to 2 (which disposes the summary and
	// notifies listeners) and conn19 disposes the summary again.
	if (e.getSource() == getButton11()) 
		conn13(e);
	if (e.getSource() == getButton11()) 
		conn19(e);
	// Both help buttons open the same help page through help.
	if (e.getSource() == getBHelp()) 
		conn21(e);
	if (e.getSource() == getBHelp1()) 
		conn22(e);
	// "OK" on the password dialog only starts the length check; processing begins when
	// ControllaLen answers through handleLenOk.
	if (e.getSource() == getBOk11()) 
		conn6(e);
	// The summary's "OK" stores exit code 1, which disposes the summary and notifies the
	// listeners.
	if (e.getSource() == getBOk1111()) 
		connEtoC3(e);
}


/**
 * Aggiunge l'oggetto SeqElaborazioneRicevuteListener alla lista degli ascoltatori.
 * @parametro newListener talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteListener
 */
public void addSeqElaborazioneRicevuteListener(SeqElaborazioneRicevuteListener newListener) {
	// Duplicates are not filtered, so a listener added twice receives finePerformed twice.
	if (aSeqElaborazioneRicevuteListener == null) {
		aSeqElaborazioneRicevuteListener = new Vector();
	}
	aSeqElaborazioneRicevuteListener.addElement(newListener);
}

/**
 * Gestisce l'avanzamento della progress bar di elaborazione e, al termine, mostra
 * il riepilogo dell'elaborazione delle ricevute.
 */
private void aggiornaGauge() {		//inizio esecuzione
	// j is the bar value, ctr the index of the file shown, and max the end of the slice reached so
	// far.
	int j = 0;    
	int ctr = 0;
	long max = 0;	
	int l1 = 0;                
	int nomeFile = 0;                  
	long k = 1;                      
        
    //frame superiore
	Schermo1 sc1 = (Schermo1)this.getParent();
	// Each file gets an equal integer slice of 90 points: 3 files give 30 each, 4 files give 22,
	// and from 91 files on the slice is 0, so the inner loop never runs.
	k = 90 / listaFiles.length ;
	String nomeFile1 = "";
	String tempNomeFile = "";
	for (int i = 0; i < listaFiles.length; i++) {
		nomeFile1 = listaFiles[ctr];
		nomeFile = nomeFile1.lastIndexOf(FS);
		// totFile is updated by the worker; when it is at least two files ahead of the bar's file
		// index the bar gains one extra point. For example, ctr 0 with totFile 2 adds one.
		if ((totFile - ctr) > 1 )
			j++;	
		ivjPCorso11.SetValue(j);
		tempNomeFile= "Elaborazione del file " + nomeFile1.substring(nomeFile + 1, nomeFile1.length()).trim() + " in corso... " + j + " %";
		ivjPCorso11.setCommento1(tempNomeFile);
		// The bar climbs to the end of this file's slice, but never past 95; for 3 files it stops
		// at 30, 60 and 90.
		while (j < k + max && j < 95) {
			j++;
			ivjPCorso11.SetValue(j);
			tempNomeFile= "Elaborazione del file " + nomeFile1.substring(nomeFile + 1, nomeFile1.length()).trim() + " in corso... " + j + " %";
			ivjPCorso11.setCommento1(tempNomeFile);
			// Attende un qualche lasso di tempo
			try {
				// The pause per point grows with the file count, and is halved above 25 files: 10
				// files wait 2000 ms per point, 30 files 3000 ms.
				if (listaFiles.length >25){	
					Thread.sleep(200 * listaFiles.length /2);
				}
				else{
					Thread.sleep(200 * listaFiles.length);
				}
			}
			catch (InterruptedException e) {}
		}
		ctr= ctr + 1;
		max = max + k;
	}
	// attende la fine dell'elaborazione dei file
	while (esci == 0){
		try {
			Thread.sleep(30);
		}
		catch (InterruptedException e) {}
	}
	
	
//	ciclo finale	
	
	for (int i = j; i < 100; i++) {
		getPCorso11().SetValue(i);
		tempNomeFile= "Elaborazione del file " + nomeFile1.substring(nomeFile + 1, nomeFile1.length()).trim() + " in corso... " + i + " %";
		getPCorso11().setCommento1(tempNomeFile);
		try {
			Thread.sleep(100);
		}
		catch (InterruptedException e) {}
	}
	getPCorso11().SetValue(100);
	tempNomeFile= "Elaborazione del file " + nomeFile1.substring(nomeFile + 1, nomeFile1.length()).trim() + " in corso... 100 %";
	getPCorso11().setCommento1(tempNomeFile);
		try {
			Thread.sleep(250);
		}
		catch (InterruptedException e) {}
	// Replaces the progress dialog with the summary, filled with the counters the worker left in
	// fileOk, fileNok and fileSegn.
	ivjDElabRicevute2.dispose();
	getDElabRicevute3().setTitle(this.getTitle());                                         
	if (listaFiles.length>1){                                          
		ivjLTesto2.setText("Sono stati selezionati " + listaFiles.length + " file dalla cartella:");               
	}
	else{
		ivjLTesto2.setText("E' stato selezionato " + listaFiles.length + " file dalla cartella:  ");               
	}
	ivjLTesto3.setAlignment(Label.CENTER);                     
	VerificaLunghezzaNome vrlng = new VerificaLunghezzaNome();
	ivjLTesto3.setFont(new Font("dialog", 1, 14));
	// Shows the folder of the last file in the list, shortened by controllaLunghezza to 58
	// characters.
	ivjLTesto3.setText(vrlng.controllaLunghezza(nomeFile1.substring(0, nomeFile),58));
	ivjLTesto4.setText("Totale file elaborati        : " + fileOk);                          
	ivjLTesto5.setText("Totale file non elaborati : " + fileNok);                      
	ivjLTesto5.setAlignment(Label.LEFT);                  
	ivjLTesto5.setFont(new Font("dialog", 0, 14));
	ivjLTesto6.setText("Totale file segnalati        : " + fileSegn); 
	ivjLTesto8.setText("Premere \"Dettagli\" per visualizzare l'esito dell'elaborazione, altrimenti");
	ivjLTesto9.setText("premere \"Chiudi\".                            ");
	ivjLTesto8.setAlignment(Label.LEFT); 	                 
	ivjLTesto8.setFont(new Font("dialog", 0, 14));                 
	ivjLTesto9.setAlignment(Label.LEFT);                  
	ivjLTesto9.setFont(new Font("dialog", 0, 14));                               
	ivjLTesto7.setText("");
	ivjLTesto10.setText("");                                        
	// The summary is modal, so show blocks this thread until the summary is closed; only then is
	// the bar reset and the password dialog disposed.
	this.ivjDElabRicevute3.setModal(true);
	getDElabRicevute3().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	// With apri set to 1 (showApri) only "Dettagli" and "Chiudi" are offered; otherwise "OK" is
	// shown and the text spans three lines.
	if (apri == 1){
		getBOk1111().setVisible(false);
	}
	else{
		getBOk1111().setVisible(true);
		ivjLTesto8.setText("Premere \"Dettagli\" per visualizzare l'esito dell'elaborazione, premere");
		// The title decides whether "OK" is described as viewing or as printing the processed
		// file.
		if (this.getTitle().startsWith("Visualizza")){
			ivjLTesto9.setText("\"OK\", invece, per visualizzare direttamente il file di ricevute elaborato,");	
		}
		else{
			ivjLTesto9.setText("\"OK\", invece, per stampare direttamente il file di ricevute elaborato,");	
		}
		ivjLTesto10.setText("altrimenti premere \"Chiudi\".                            ");      
	}
	getDElabRicevute3().show();
	getPCorso11().SetValue(0);    	
	this.dispose();                                                      
}
private void cancellaRighe(){
	ivjLTesto.setText("");                                         
	ivjLTesto1.setText("");
	ivjLTesto2.setText("");                                         
	ivjLTesto3.setText(""); 	                
}

/**
 * Shrinks the height of comp by the fraction CostantiGlobali.riduzione, then centres it on the
 * screen and moves it by shiftX and shiftY. The reduction is always taken from the height comp had
 * at its first call, so repeated calls give the same size.
 */
private void centra(Component comp, int shiftX, int shiftY) {
	Toolkit tk = Toolkit.getDefaultToolkit();
	Dimension d = tk.getScreenSize();
	Dimension size = comp.getSize();
	Integer altezza = (Integer)altezzeOriginali.get(comp);
	if (altezza == null) {
		altezza = new Integer(size.height);
		altezzeOriginali.put(comp, altezza);
	}
	// For a fraction of 0.1 and an original height of 300 the new height is 270.
	size.height = (int)(altezza.intValue() * (1.0 - CostantiGlobali.riduzione));
	comp.setSize(size.width,size.height);
	// On a 1024x768 screen a 460x270 dialog with shifts 80 and 10 lands at x 362, y 259.
	comp.setLocation((d.width - size.width) /2 + shiftX,
				(d.height - size.height) /2 + shiftY);
}

/**
  *  Richiama classi che controllano il contenuto di un file di ricevute contabili per i vari enti, in 
  *  particolare esegue le operazioni di massima della decodifica e la determinazione dell'ente al quale 
  *  si riferisce la ricevuta.
  *  @param tempRelFile String - nome del file di ricevuta contabile da elaborare.
  *  @return String - stringa contenente i risultati della elaborazione della ricevuta contabile.            
  *  @throws IOException
  */

private String chiamaControlloRicevute(String tempRelFile) throws IOException{
	// Returns "9" when the file cannot be opened or no checking class is found; otherwise the
	// checking class's result, whose first character eseguiApri reads as the flag and whose rest
	// goes into the report.
	String classe = "";
	String prefisso = "";                       
	suffisso = "";
	BufferedReader in = null;                       
	// The checking class is loaded by a LocalClassLoader on the working directory, by the name
	// CercaClasse returns.
	LocalClassLoader myLoader = new LocalClassLoader(".");
	ClassRunner cr = null; 
	String esito = "9";
	File f;
	f = new File (tempRelFile);

	try {                         
		 in = new BufferedReader(new FileReader(tempRelFile));
	}
	catch (FileNotFoundException fne) {
		return esito;
	}
	try {
		String testata = in.readLine();
		// Characters 27 to 31 of the header hold the administration code. An empty file or a
		// header shorter than 32 characters throws here, is caught below, and leaves the result
		// "9".
		String codAmm = testata.substring(27,32).trim();          

		//Controllo il codice amministrazione
		CercaClasse cc = new CercaClasse();
		classe  = "";
		
		// "LOC00" is looked up by code only; any other code also passes the file so CercaClasse
		// can inspect it.
		if (codAmm.equals("LOC00")){
			classe  = cc.getClasse(codAmm, "APRI");
		}    
		else{
			classe  = cc.getClasseRicevute(codAmm, "APRI", tempRelFile);
		}
		if (!(classe.trim().equals(""))) {
			//istanzio la classe di controllo
			cr = new ClassRunner(myLoader, classe, "controllaFile");
			cr.setNumArgConstructor(0);
			cr.createInstance();

			//richiamo controllaFile
			cr.setNumberOfArguments(1);
			cr.addArgument(tempRelFile);
			esito = (String)cr.invokeMethod();
			
			//richiamo getSuffisso
			ClassRunner cr1 = null;
			cr1 = new ClassRunner(myLoader, classe, "getSuffisso");
			cr1.setNumArgConstructor(0);
			cr1.createInstance();
			cr1.setNumberOfArguments(0);
			suffisso = (String)cr1.invokeMethod();			
		}
		in.close();
	}
	catch (IOException ignored) {
		ignored.printStackTrace();
		in.close(); 
		return esito; 
	} 
	catch (Throwable e) {
		e.printStackTrace();
		in.close(); 
	}
	return esito;
}
/**
 * Closing the password window; it runs after conn18 has stored exit code 3.
 */
private void conn0(WindowEvent event) {
	try {
		this.dispose();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private void conn10(ActionEvent e) {
	try {
		getDElabRicevute3().setVisible(false);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private void conn11(ActionEvent e) {
	try {
		this.dispose();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
/**
 * Handler for "Chiudi" on the summary: exit code 2.
 */
private int conn13(ActionEvent e) {
	int tParam = 0;
	try {
		tParam = impostaParam(2);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
/**
 * Handler for closing the summary window: exit code 2.
 */
private int conn14(WindowEvent e) {
	int tParam = 0;
	try {
		tParam = impostaParam(2);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
/**
 * Handler for "Annulla" on the password dialog: exit code 2.
 */
private int conn17(ActionEvent event) {
	int tParam = 0;
	try {
		tParam = impostaParam(2);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
/**
 * Handler for closing the password window: exit code 3, stored before conn0 disposes it.
 */
private int conn18(WindowEvent e) {
	int tParam = 0;
	try {
		tParam = impostaParam(3);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
private void conn19(ActionEvent e) {
	try {
		getDElabRicevute3().dispose();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
/**
 * The password failed the length check: the 8 to 20 characters message is shown, the field is
 * emptied and focused for a new try.
 */
private void conn20(LenNoEvent e) {
	try{
		getDErrore1().show();
		this.getTextField11().setText("");	
		ivjTextField11.requestFocus();
	}
	catch (Throwable t){
		handleException(t);
	}
}
private void conn21(ActionEvent event) {
	try {
		this.help();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private void conn22(ActionEvent event) {
	try {
		this.help();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private void conn28(ActionEvent event) {
	try {
		this.visualizzaEsito();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private void conn30(WindowEvent event) {
	try {
		this.getDElabRicevute3().dispose();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
private int conn32(ActionEvent event) {
	int tParam = 0;
	try {
		tParam = impostaParam(1);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
/**
 * Moves the current file to SpostamentoFile by renaming when the receive folder's path starts with
 * the folder of Percorso, and copies it otherwise, then closes both dialogs.
 */
private void conn4(ActionEvent e) {
	try {
		String t1="";
		String unita = Userinfo.getRicezione();
		String unita1="";
		int k = Percorso.lastIndexOf(FS);
		if (unita.startsWith(Percorso.substring(0, k))){
			File f = new File(Percorso);
			File f1 = new File(SpostamentoFile);
			f.renameTo(f1);
		}
		else{
			this.copiaFile(Percorso , SpostamentoFile);	
		}
		this.getDElabRicevute3().setVisible(false);
		this.dispose();	
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
/**
 * Checks the password length with the bounds 7 and 20; ControllaLen reports back through
 * handleLenOk or handleLenNo, not through a return value.
 */
private void conn6(ActionEvent event) {
		try {
			getControllaLen1().controllaMinoreUguale1(this.getTextField11().getText(),7, 20);
		}
		catch (Throwable _conn_exc) {
			this.handleException(_conn_exc);
		}
}
private void connEtoC1(ActionEvent event) {
	try {                                                  
		this.fireFinePerformed(new EventObject(this));
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}
/**
 * The length check passed: elabora checks the media and starts processing.
 */
private void connEtoC2(LenOkEvent e) {
	try{
		elabora();	
	}
	catch (Throwable exception){
		handleException(exception);
	}
}
/**
 * Handler for the summary's "OK": exit code 1.
 */
private int connEtoC3(ActionEvent event) {
	int tParam = 0;
	try {
		tParam = impostaParam(1);
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
	return tParam;
}
/**
 * Gives focus to "Dettagli" when the summary opens.
 */
private void connEtoM1(WindowEvent e) {
	try {
		this.getBOk111().requestFocus();
	}
	catch (Throwable _conn_exc) {
		this.handleException(_conn_exc);
	}
}

/**
 * Cuts the name at the last "_" and keeps everything from the first "." on. For example
 * "conto_tesoreria_01.xml" becomes "conto_tesoreria.xml". A name with "_" but no "." throws.
 */
public String controllaNomeFile(String a){
	//ritorna il nome del file senza il versionamento
	//ES ritorna: conto_tesoreria.xml
	//parte da: conto_tesoreria_01.xml
	String s;
	String s1;
	if(a.lastIndexOf("_")==-1){
		s = a;
		return s;
	}
	else{
		s = a.substring(0,a.lastIndexOf("_"));
		s1 = a.substring(a.indexOf("."),a.length());
		s = s + s1;
		return s;
	}
}
/**
 * On "MAC" each separator becomes ':' and the leading character is dropped, so "/Volumes/x"
 * becomes "Volumes:x"; on other systems the path comes back unchanged.
 */
public String convertPath(String path) {
	String ret = new String(path);
	if (CostantiGlobali.SistemaOp.equals("MAC")){
		//sostituisco il separatore con :
		ret = path.replace(FS.charAt(0), ':');
		//tolgo il primo carattere
		ret = ret.substring(1);
	}
	return ret;
}

public void copiaFile (String toCopy, String destino) throws IOException { 
	int len = 65335;
	byte[] buf = new byte[len]; 
	// definisco gli oggetti File da copiare e di destinazione
	File primoFile = new File (toCopy); //file da copiare
	File copiaFile = new File (destino); //e dove lo copio
	// The length is measured once before opening; the loop runs until that many bytes have been
	// read.
	int lung = (int)primoFile.length(); // lunghezza del file da copiare
	
	//definisco oggetti che saranno istanziati nel try
	FileInputStream fIn = null;
	FileOutputStream fOut = null;
	
	try { 
		fIn = new FileInputStream(primoFile);
		fOut = new FileOutputStream(copiaFile);
		
		int tot = 0;
		while (tot < lung) { // finche' ho letto fino all'ultimo byte
			int nLetti = fIn.read(buf, 0, len); 
			tot+=nLetti;
			// A chunk is written only while the running total stays within the measured length.
			if (tot<=lung) fOut.write(buf, 0, nLetti);  
		}
	}
	catch (IOException e) {
		try { if (fIn != null) fIn.close(); } catch (IOException ec) {}
		try { if (fOut != null) fOut.close(); } catch (IOException ec) {}
		throw e;
	}
	// When opening or reading fails, the streams are closed above before the exception is
	// rethrown.
	try {
		// chiudo gli oggetti FileInputStream and FileOutputStream.
		fIn.close();
		fOut.close();
	}
	catch (IOException e) {
		throw e;
	}
}
/**
 *  Viene composto il nome della ricevuta.
 *  @param suffisso     Sigla che identifica la ricevuta.
 *  				    Al nome del file originale viene posposta la stringa "_" + sigla.	     
 *	@param prefisso	    Nome del file da elaborare senza estensione.
 *  @return String      Nome della ricevuta.
 */
public String creaNomeCompleto(String suffisso,String prefisso) {
	// With suffix "ABC" and prefix "ric01" the result is "ric01_ABC"; with an empty suffix it is
	// "ric01", with no "_".
	String suf = "";
	String dash ="";          
	if (!(suffisso.equals(""))){
		dash = "_";
		suf = dash + suffisso;           
	}
	return prefisso + suf;
}
 /**
  * Prints the text and a blank line, only when debugOn is true.
  */
 private void debugPrint(String nomeDebug) {
 	if (debugOn)
 	System.out.println(nomeDebug + "\n");
 }
 
/**
 *  Cancella un file.
 *  @param nome     Parametro che contiene il percorso del file da cancellare.
 */
private boolean del(String nome){
	// A missing file counts as deleted and returns true; otherwise the result of File.delete is
	// returned.
	File f = new File(nome);
	if (f.exists())
		return (f.delete());
	else
		return true;
}


/**
 *	Verifica la presenza del file UTENTE.KS nel percorso individuato da path.
 *	Su Windows un percorso contenente piu' di 3 file non viene considerato valido.
 *	@param 	path	String nome del path nel quale cercare la chiave privata dell'utente
 *	@return boolean	true se il file e' presente nel percorso path; false in caso contrario.
 *	@throws NullPointerException
 */
private boolean discoChiavePrivata(String path) throws NullPointerException{
	File f = new File(path);
	// File.list returns null when the path is missing or not a folder; the loop below then throws
	// NullPointerException, which elabora catches to report media that are not inserted.
	String[] nomiFile = f.list();
	// On Windows a folder with more than three entries is rejected before any name is checked.
	if (CostantiGlobali.SistemaOp.equals("WIN")){
  		if (nomiFile.length>3){
	  		return false;
    	}
  	}
	for (int i = 0; i<nomiFile.length;i++){
		// The keystore name is compared without regard to case, so "utente.ks" is also accepted.
		if ((nomiFile[i].toUpperCase()).equals("UTENTE.KS")){
				return true;
		}
	}
	return false;
}
/**
 * Moves the bar from 65 to 99 at RITARDO ms per point, about 1.2 seconds at 35 ms.
 */
private void dopoGauge(PCorso barra){			
	int j;                                                
	for (j = 65; j < 100; j++) {
		barra.SetValue(j);
		try{
			Thread.sleep(RITARDO);
		}
		catch (InterruptedException e) {}
	}
}

private void elabora(){
	int j = 0;
	Schermo1 sc1 = (Schermo1)this.getParent();
	// A leftover header-less copy from an earlier run is removed before a new run starts.
	File fprivato = new File(pathMacro + "tempric");
	if (fprivato.exists()){
		fprivato.delete();
	}
	Password = this.getTextField11().getText().trim().toUpperCase();
	// Every branch sets j to 1 and any other exception leaves the method, so the body runs once.
	while (j == 0) {
		//-- Disabilita i controlli presenti nella finestra, "antecedente"
	 	ivjBAnnulla11.setEnabled(false);
		ivjBOk11.setEnabled(false);
		ivjBHelp.setEnabled(false);		
    	try {
	    	// The media must hold UTENTE.KS; without it DErrore2 explains the problem, the buttons
	    	// come back and the exit code becomes 9.
	    	if (!discoChiavePrivata(OM.getFloppyJava())) {
				this.getDErrore2().setTitle("Errore");                                         
		    	ivjDErrore2.cancellaRighe(); 
		    	ivjDErrore2.setRiga2("Il supporto inserito non contiene");                                         
		    	ivjDErrore2.setRiga3("l'ambiente di sicurezza dell'utente.");                                        
		    	centra(this.ivjDErrore2, 120, 30); 
				ivjDErrore2.show();
				j = 1;
				ivjBAnnulla11.setEnabled(true);
				ivjBOk11.setEnabled(true);		
				ivjBHelp.setEnabled(true);	
				param1 = 9;	
	 		} 								   // end if             
			else{
				j = 1;
				ivjBAnnulla11.setEnabled(true);
				ivjBOk11.setEnabled(true);		
				ivjBHelp.setEnabled(true);	
				this.getTextField11().setText("");
				// The password dialog is hidden and the non-modal progress dialog shown before the
				// worker starts, so the bar is visible while files are processed.
				this.setVisible(false);                                         
				getPCorso11().setCommento2("L'elaborazione dei file delle ricevute dipende dal numero ");      
				getPCorso11().setCommento3("di file selezionati e dalla loro dimensione. "); 
				getDElabRicevute2().setCursor(new Cursor(Cursor.WAIT_CURSOR));	
				getDElabRicevute2().setTitle(this.getTitle()); 
				getDElabRicevute2().show(); 
			
				// seq is set to 1 before start so the new thread's run chooses eseguiApri.
				seq = 1; 
				t = new Thread(this);
				t.start();	
				} 								   // end else
	 		}							    	   // end try
    	catch (NullPointerException e1) {
  			this.getDErrore2().setTitle("Errore");                                         
	    	ivjDErrore2.cancellaRighe(); 
	    	ivjDErrore2.setRiga2("Il supporto non \u00e8 inserito o non");                                         
	    	ivjDErrore2.setRiga3("contiene l'ambiente di sicurezza  dell'utente.");                                          
			j = 1;
			ivjDErrore2.setModal(true);                                           				
			centra(this.ivjDErrore2, 120, 30); 
			ivjDErrore2.show();
			ivjBAnnulla11.setEnabled(true);
			ivjBOk11.setEnabled(true);		
			ivjBHelp.setEnabled(true);	
			param1 = 9;		
		}
	}                                                  // end while
}
/**
 *	Elimina l'header (prima riga), che contiene informazioni relative al processo
 *	di sottoscrizione del file, copiando il resto della ricevuta nel file "tempric".
 *	@exception 	Exception
 */

private void eliminaHeader() throws Exception{
	// The header-less copy goes to pathMacro plus "tempric", which eseguiApri then passes to
	// signature verification.
	FileCopy f = new FileCopy(this.Percorso);
	int ii = 10;
	f.copyIntoGet(pathMacro + "tempric", ii);
} 


/**
 *  Gestisce il processo di elaborazione dei file selezionati. Per ciascun file verifica
 *  la firma, produce il file di ricevute elaborato, sposta o copia il file compresso e
 *  scrive l'esito nel file "elabric".
 */
private void eseguiApri() {
	Schermo1 sc1 = (Schermo1)this.getParent();	
	// Counters and the stop flag are reset before the progress thread starts, so it does not see
	// esci from an earlier run.
	this.fileOk = 0;
	this.fileNok = 0;                        
	this.fileSegn = 0;                        
	this.totFile = 0;                        
	esci = 0;
	
	String percorsoTemp = pathMacro + "tempric";
	String percorsoTemp1 = pathMacro + "temprel";
	String percorsoRelp7m = pathMacro + "tmp.p7m";
	// A leftover verified file from an earlier run is removed before any file is handled.
	File fTemp = new File(percorsoTemp1);
	fTemp.delete();
	
	boolean ok = true;
	String riga		= "";
	String Nome ="";
	String prefisso ="";
	int ind = 0;
	
	VerificaLunghezzaNome vrlng = new VerificaLunghezzaNome();
	
	//apro un gauge
	seq = 2;
	gauge = new Thread(this);
	gauge.start();                        
	for (int ii = 0; ii < listaFiles.length;ii++){
		ok =true;
		Nome = listaFiles[ii];
		ind = Nome.lastIndexOf(FS);
		// A name without a separator has no folder part; it is logged as not elaborated with
		// "Errore appl 1" and skips signature verification.
		if (ind == -1){
			riga = "Il file " + Nome.toUpperCase() + " non e' stato elaborato.\n";
			riga = riga.toUpperCase() + "Errore appl 1.\n".toUpperCase();
			try{
				this.scriviFile(testataReport(Nome, ind) + riga);
			}
			catch (IOException e) {}
			totFile = totFile + 1;
			fileNok = fileNok +1;                      
			ok = false;
		}
		
		// When this is the last file, scriviTotali closes the report with the totals.
		if (ind == -1)
			scriviTotali();
		prefisso = Nome.substring(ind +1);
		
		// The extension is removed only when the last "." lies in the file-name part; for
		// "/in/abc.rcc" temp is "abc", for "/in.d/abc" it is "abc".
		int punto = Nome.lastIndexOf(".");
		if (punto ==-1 || punto < ind + 1)
			punto = Nome.length();
		String temp = Nome.substring(ind +1 ,punto);
		FileNomeCompleto = Userinfo.getRicevute() + temp + "rel";
		try {
			//legge la testata del file (Percorso) e produce il file temporaneo senza header
			this.Percorso =	Nome;
			// The result of leggitestata is ignored. On an empty file testata_10 stays "", and the
			// file is then not treated as a "CQT00" file.
			this.leggitestata(Percorso);
			this.eliminaHeader();
			}
		catch (Exception ee) {
			riga = "Il file " + prefisso.toUpperCase() + " non e' stato elaborato.\n";
			riga = riga.toUpperCase() + "Errore nella fase di controllo della testata.\n".toUpperCase();
			ee.printStackTrace();
			try{
				this.scriviFile(testataReport(Nome, ind) + riga);
			}
			catch (IOException e) {}
			totFile = totFile + 1;
			fileNok = fileNok +1;
			this.del(percorsoTemp);
			scriviTotali();
			ok = false;
		}
		if (ok == true){
			System.out.println(percorsoTemp);
			System.out.println(percorsoTemp1);
			//verifica la firma del file
			try {                      
				String progPath=CurrentDirectory.getRoot() +"prog";
				System.out.println(progPath);
				// The keystore is read from the media, with the password typed in the dialog.
				String pathChiavePrivata = OM.getFloppyJava() + "UTENTE.KS"; 
				GF = new GestoreFirma(progPath);
				// Takes the header-less copy tempric and writes temprel, which the steps below
				// treat as the verified content.
				GF.makeVerify(pathChiavePrivata, Password, percorsoTemp, percorsoTemp1);
			}
			catch (GestoreKeyStoreException e) {
				e.printStackTrace(); 
				getDErroreTesto1().setTesto("Attenzione!\n" + e.getMessaggio()+ "\nErrore n. " + e.getErrornum());
				getDErroreTesto1().show();
				getPCorso11().SetValue(0);  
				this.ivjBOk11.setEnabled(true);
				this.ivjBHelp.setEnabled(true);	
				ivjTextField11.setText("");
				getTextField11().requestFocus();
				getDElabRicevute2().dispose();
				// The gauge is stopped and this worker ends before the password is asked again,
				// so a retry (which starts new threads in t and gauge) is left alone.
				del(percorsoTemp);
				gauge.stop();
				// Only error number 10 shows the password dialog again for a retry; any other
				// number closes it.
				if (e.getErrornum()==10){
					this.show();
				}
				else{
					this.dispose();
				}
				return;
			}
			catch (GestoreFirmaException ef) {
				System.out.println("dettaglio:  "+ef.getDettaglio());
				ef.printStackTrace(); 
				// su MAC l'errore n.166 puo' dipendere dal nome del disco rigido
				 if ((ef.getErrornum()==5) && (CostantiGlobali.SistemaOp.equals("MAC")) && (ef.getDettaglio().trim().indexOf("n.166")!=-1)){
				     getDErroreTesto1().setTesto("Attenzione!\n" + ef.getMessaggio()+ "\nErrore n. " + ef.getErrornum()+"\n\nVerificare che il nome del disco\nrigido sia \"MACINTOSH HD\", se\nrisulta diverso provare a\nrinominarlo." );
				 }		
				else{
					getDErroreTesto1().setTesto("Attenzione!\n" + ef.getMessaggio()+ "\nErrore n. " + ef.getErrornum());				
				}
				getDErroreTesto1().show();
				getDElabRicevute2().dispose();			
				getPCorso11().SetValue(0);  
				this.ivjBOk11.setEnabled(true);
				this.ivjBHelp.setEnabled(true);	
				ivjTextField11.setText("");
				getTextField11().requestFocus();
				gauge.stop();
				t.stop();
				del(percorsoTemp);
				this.dispose();
				return;
			}
			catch (Exception e) {
				e.printStackTrace(); 
				getDErroreTesto1().setTesto("Attenzione!\nErrore durante la fase di\nelaborazione delle ricevute.\nErrore n. ELAB-RIC-01");
				getDErroreTesto1().show();
				getDElabRicevute2().dispose();
				getPCorso11().SetValue(0);  
				this.ivjBOk11.setEnabled(true);
				this.ivjBHelp.setEnabled(true);	
				ivjTextField11.setText("");
				getTextField11().requestFocus();
				gauge.stop();
				t.stop();
				del(percorsoTemp);
				this.dispose();
				return;
 			}
			// 0: file segnalato, 1: file elaborato
 			int esito = 0;
 			String esitoMetodo = "  ";
			suffisso = "";
			try {
				int p;
				p = prefisso.lastIndexOf(".");
				if (p==-1)
					p = prefisso.length();
				// Files whose header does not start with "CQT00" go through the content check; a
				// result starting with "1" leaves the file flagged, any other, including "9",
				// counts it as elaborated.
				if (!testata_10.startsWith("CQT00")){
					esitoMetodo = this.chiamaControlloRicevute(percorsoTemp1);
					if (!esitoMetodo.substring(0, 1).equals("1")){
						esito = 1;
					}
				}
				// A "CQT00" file is counted as elaborated without a content check, so its report
				// entry carries no check text.
				if (testata_10.startsWith("CQT00")){
					esito = 1;
				}
				//il nome della ricevuta e' composto dal nome originale seguito dal suffisso restituito dal controllo
				String nomeRel = creaNomeCompleto(suffisso, prefisso.substring(0, p));
				if (testata_10.startsWith("CQT00")){
					// A "CQT00" file keeps its signed form: temprel is renamed straight to a
					// ".rel.p7m" name, which is also the "rel.p7m" file of the report.
					FileNomeCompletoNew = Userinfo.getRicevute() + nomeRel + ".rel.p7m";
					FileNomeCompletoNewP7m = FileNomeCompletoNew;
				}
				else{
					FileNomeCompletoNew = Userinfo.getRicevute() + nomeRel + ".rel";
					FileNomeCompletoNewP7m = Userinfo.getRicevute() + nomeRel + ".rel.p7m";
				}
				// The receipt name decides the compressed copy's name too: prefix "abc.rcc" with
				// suffix "X" gives "abc_X.rcc" in the compressed-receipts folder.
				SpostamentoFile = Userinfo.getRicCompresse() + nomeRel + ".rcc";
				nomeProtocollo = FileNomeCompletoNew;
				String ricCompresse = Userinfo.getRicCompresse();
				File fRel = new File(percorsoTemp1);
				File fRelDest = new File(FileNomeCompletoNew);
				File fP7m = new File(percorsoRelp7m);
				File fP7mDest = new File(FileNomeCompletoNewP7m);
				String statoRel = "creato";
				// An existing destination is deleted first so the rename does not meet it, and the
				// report says "sovrascritto" instead of "creato".
				if (fRelDest.exists()){
					statoRel = "sovrascritto";
					fRelDest.delete();
				}
				String statoP7m = "creato";
				if (fP7mDest.exists()){
					statoP7m = "sovrascritto";
					fP7mDest.delete();
				}
				fRel.renameTo(fRelDest);
				// For a "CQT00" file both names are equal, so after temprel has been renamed the
				// destination exists and tmp.p7m is deleted instead of renamed.
				if (!fP7mDest.exists())
					fP7m.renameTo(fP7mDest);
				else
					fP7m.delete();
				File fOrig = new File(Nome);
				File fCompresso = new File(SpostamentoFile);
				// Intermediate name in the working directory, used when source and destination
				// differ only in case.
				File fAppoggio = new File("ricevute");
				this.del(percorsoTemp);
				String ricezione = Userinfo.getRicezione();
				String nomeMaiuscolo = Nome.toUpperCase();
				String tipoRinomina;
				if (fCompresso.exists()){
					tipoRinomina = "sovrascritto il file";
				}
				else{
					tipoRinomina = "rinominato in";
				}
				String tipoCopia;
				// Three cases: the same name ignoring case is renamed through "ricevute"; a file
				// under the receive folder is moved, replacing any existing destination; anything
				// else is copied and the original stays.
				if (Nome.toUpperCase().equals(SpostamentoFile.toUpperCase())){
					fOrig.renameTo(fAppoggio);
					fAppoggio.renameTo(fCompresso);
					tipoCopia = "sovrascritto";
				}
				else if (nomeMaiuscolo.startsWith(ricezione.toUpperCase())){
					if (fCompresso.exists()){
						fCompresso.delete();
					}
					fOrig.renameTo(fCompresso);
					tipoCopia = "spostato";
				}
				else{
					this.copiaFile(Percorso, SpostamentoFile);
					tipoCopia = "copiato";
				}
				// esito 0 counts as flagged, 1 as elaborated; exactly one of the two counters
				// grows for each file that reaches this point.
				String intestazione = "";
				if (esito == 0){
					fileSegn = fileSegn + 1;
				}
				else{
					fileOk = fileOk + 1;
				}
				String selezionati;
				if (listaFiles.length > 1){
					selezionati = "Sono stati selezionati ";
				}
				else{
					selezionati = "E' stato selezionato ";
				}
				// The report header is written only before the first file is logged. When a file
				// failed earlier, its entry already carried the header.
				if (totFile == 0){
					intestazione = "                             ESITO DELL'ELABORAZIONE\n\n" + selezionati + listaFiles.length + " file dalla cartella:\n      " + vrlng.controllaLunghezza(Nome.substring(0, ind).trim().toUpperCase(), 65) + ".\n\n";
				}
				// The entry lists the outcome, the ".rel" and ".rel.p7m" files, and what happened
				// to the compressed file.
				String rigaEsito = "                            ----------------\nIl file " + Nome.substring(ind + 1).toUpperCase().trim() + " e' stato correttamente elaborato.\n";
				String rigaRel = "E' stato " + statoRel + " il file di ricevute elaborato:\n      " + vrlng.controllaLunghezza(FileNomeCompletoNew, 65) + ".\n";
				String rigaP7m = "E' stato " + statoP7m + " il file di ricevute elaborato in formato \"rel.p7m\":\n      " + vrlng.controllaLunghezza(FileNomeCompletoNewP7m, 65) + ".\n";
				String rigaCompresso = "E' stato " + tipoCopia + " il file di ricevute compresso:\n      " + vrlng.controllaLunghezza(Percorso, 65) + "\n";
				String rigaCartella;
				if (tipoCopia.equals("sovrascritto")){
					rigaCartella = "";
				}
				else{
					// The folder line is left out when the file was only renamed in place, because
					// folder and name have not changed.
					rigaCartella = "nella cartella : " + vrlng.controllaLunghezza(ricCompresse, 60) + "\ned e' stato " + tipoRinomina + ": \n" + "      " + vrlng.controllaLunghezza(SpostamentoFile, 60) + ".\n";
				}
				// The first character of the check result is the flag read above, so only the rest
				// goes into the report.
				this.scriviFile(intestazione + rigaEsito + rigaRel + rigaP7m + rigaCompresso + rigaCartella + "\n" + esitoMetodo.substring(1));
				totFile = totFile + 1;
				// Here the totals are written when a successful file is the last one logged. If
				// the last file fails, scriviTotali writes them.
				if (totFile == listaFiles.length){
					String separatore = "\n-------------------------------------------------------------------------\n\n";
					String totSelezionati = "Totale file selezionati : " + listaFiles.length + "\n";
					String totElaborati = "   - elaborati          : " + fileOk + "\n";
					String totNonElaborati = "   - non elaborati      : " + fileNok + "\n";
					String totSegnalati = "   - segnalati          : " + fileSegn + "\n";
					this.scriviFile(separatore + totSelezionati + totElaborati + totNonElaborati + totSegnalati);
				}
				// The intermediate file is removed if a rename through it left it behind.
				if (fAppoggio.exists()){
					fAppoggio.delete();
				}
			}
			catch (IOException e) {                
				riga = "Il file " + prefisso.toUpperCase() + " non e' stato elaborato.\n";
				riga = riga.toUpperCase() + "Errore nella fase di copia.\n".toUpperCase();
				try{
					this.scriviFile(testataReport(Nome, ind) + riga);
				}
				catch (IOException eee) {}
				totFile = totFile + 1;
				fileNok = fileNok +1;
				this.del(percorsoTemp);
				scriviTotali();
			}		    
		} 
	}
	// Lets aggiornaGauge leave its wait and finish the bar.
	esci =1;
}
/**
 * Testata del report, restituita solo prima del primo file registrato.
 */
private String testataReport(String nome, int ind) {
	if (totFile != 0)
		return "";
	// Math.max keeps a name without a separator from failing; its folder part is then empty.
	String selezionati = (listaFiles.length > 1) ? "Sono stati selezionati " : "E' stato selezionato ";
	return "                             ESITO DELL'ELABORAZIONE\n\n" + selezionati + listaFiles.length + " file dalla cartella:\n      " + new VerificaLunghezzaNome().controllaLunghezza(nome.substring(0, Math.max(ind, 0)).trim().toUpperCase(), 65) + ".\n\n";
}
/**
 * Scrive i totali quando l'ultimo file registrato non e' stato elaborato.
 */
private void scriviTotali() {
	// Totals are written only when every file has been logged; write errors are dropped.
	if (totFile != listaFiles.length)
		return;
	String separatore = "\n-------------------------------------------------------------------------\n\n";
	String totSelezionati = "Totale file selezionati : " + listaFiles.length + "\n";
	String totElaborati = "   - elaborati          : " + fileOk + "\n";
	String totNonElaborati = "   - non elaborati      : " + fileNok + "\n";
	String totSegnalati = "   - segnalati          : " + fileSegn + "\n";
	try{
		this.scriviFile(separatore + totSelezionati + totElaborati + totNonElaborati + totSegnalati);
	}
	catch (IOException e) {}
}
/**
  *  Attiva il dispatching del messaggio di notifica a tutti gli oggetti registrati
  *  con l'oggetto SeqElaborazioneRicevute.
  *  @param newEvent EventObject - evento da notificare agli ascoltatori.
  */

protected void fireFinePerformed(EventObject newEvent) {
	// Listeners are called in the order they were added, and null entries are skipped.
	if (aSeqElaborazioneRicevuteListener == null) {
		return;
	}
	int count = aSeqElaborazioneRicevuteListener.size();
	SeqElaborazioneRicevuteListener temp = null;
	for (int i = 0; i < count; i++) {
		temp = (SeqElaborazioneRicevuteListener)aSeqElaborazioneRicevuteListener.elementAt(i);
		if (temp != null) {
			temp.finePerformed(newEvent);
		}
	}
}
private Button getBAnnulla11() {
	if (ivjBAnnulla11 == null) {
		try {
			ivjBAnnulla11 = new java.awt.Button();
			ivjBAnnulla11.setName("BAnnulla11");
			ivjBAnnulla11.setLabel("Annulla");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBAnnulla11;
}
private Button getBHelp() {
	if (ivjBHelp == null) {
		try {
			ivjBHelp = new java.awt.Button();
			ivjBHelp.setName("BHelp");
			ivjBHelp.setFont(new Font("dialog", 0, 20));
			ivjBHelp.setEnabled(true);
			ivjBHelp.setLabel("?");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBHelp;
}
private Button getBHelp1() {
	if (ivjBHelp1 == null) {
		try {
			ivjBHelp1 = new java.awt.Button();
			ivjBHelp1.setName("BHelp1");
			ivjBHelp1.setFont(new Font("dialog", 0, 20));
			ivjBHelp1.setEnabled(true);
			ivjBHelp1.setLabel("?");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBHelp1;
}
private Button getBOk11() {
	if (ivjBOk11 == null) {
		try {
			ivjBOk11 = new java.awt.Button();
			ivjBOk11.setName("BOk11");
			ivjBOk11.setFont(new Font("dialog", 0, 12));
			ivjBOk11.setLabel("    OK    ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk11;
}
private Button getBOk111() {
	if (ivjBOk111 == null) {
		try {
			ivjBOk111 = new java.awt.Button();
			ivjBOk111.setName("BOk111");
			ivjBOk111.setFont(new Font("dialog", 0, 12));
			ivjBOk111.setLabel("Dettagli");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk111;
}
private Button getBOk1111() {
	if (ivjBOk1111 == null) {
		try {
			ivjBOk1111 = new java.awt.Button();
			ivjBOk1111.setName("BOk1111");
			ivjBOk1111.setFont(new Font("dialog", 0, 12));
			ivjBOk1111.setLabel("    OK    ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk1111;
}
private Button getButton11() {
	if (ivjButton11 == null) {
		try {
			ivjButton11 = new java.awt.Button();
			ivjButton11.setName("Button11");
			ivjButton11.setLabel(" Chiudi ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton11;
}
/**
 * Ritorna il valore della proprieta' ControllaLen1.
 * @return talvalix.V9TJU000.utility.ControllaLen
 */
private ControllaLen getControllaLen1() {
	if (ivjControllaLen1 == null) {
		try {
			ivjControllaLen1 = new ControllaLen();
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllaLen1;
}
private Dialog getDElabRicevute2() {
	if (ivjDElabRicevute2 == null) {
		try {
			ivjDElabRicevute2 = new java.awt.Dialog(new Frame());
			ivjDElabRicevute2.setName("DElabRicevute2");
			ivjDElabRicevute2.setLayout(new java.awt.BorderLayout());
			ivjDElabRicevute2.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute2.setBounds(732, 16, 482, 247);
			ivjDElabRicevute2.setTitle("");
			// The progress panel is added to a dialog with a fresh owner frame; on Windows and AIX
			// that dialog is replaced by one owned by this dialog's parent, and adding the panel
			// again moves it there.
			getDElabRicevute2().add(getPCorso11(), "Center");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDElabRicevute2 = new java.awt.Dialog((Frame)this.getParent());
				ivjDElabRicevute2.setName("DElabRicevute2");
			}
			ivjDElabRicevute2.setLayout(new java.awt.BorderLayout());
			ivjDElabRicevute2.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute2.setBounds(732, 16, 530, 260);
			ivjDElabRicevute2.setTitle("");
			// Non-modal, so showing it does not block elabora and the worker can start.
			ivjDElabRicevute2.setModal(false);
			getDElabRicevute2().add(getPCorso11(), "Center");
			ivjDElabRicevute2.setTitle(this.getTitle());
			// The height is reduced through centra, which records the 260 set above as this
			// dialog's original height.
			this.centra(this.ivjDElabRicevute2, 80, 10);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDElabRicevute2;
}
private Dialog getDElabRicevute3() {
	if (ivjDElabRicevute3 == null) {
		try {
			ivjDElabRicevute3 = new java.awt.Dialog(new Frame());
			ivjDElabRicevute3.setName("DElabRicevute3");
			ivjDElabRicevute3.setLayout(new java.awt.BorderLayout());
			ivjDElabRicevute3.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute3.setBounds(66, 430, 529, 338);
			ivjDElabRicevute3.setTitle("");
			getDElabRicevute3().add(getPFirmaD12(), "South");
			getDElabRicevute3().add(getPElencoRicMessaggio(), "Center");
			getDElabRicevute3().add(getImg11(), "West");
			// Outside Windows and AIX the dialog is 560 wide, and on AIX too; only Windows keeps
			// 529.
			if (!CostantiGlobali.SistemaOp.equals("WIN") && !CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDElabRicevute3.setBounds(66, 430, 560, 338);
			}
			else {
				ivjDElabRicevute3 = new java.awt.Dialog((Frame)this.getParent());				
				ivjDElabRicevute3.setName("DElabRicevute3");
				if (CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDElabRicevute3.setBounds(66, 430, 560, 338);
				}
				else
					ivjDElabRicevute3.setBounds(66, 430, 529, 338);
			}
			ivjDElabRicevute3.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute3.setTitle(this.getTitle());
			this.centra(this.ivjDElabRicevute3, 80, 10);
			// The three panels are added again so they end up in whichever dialog is current after
			// the system check.
			getDElabRicevute3().add(getPFirmaD12(), "South");
			getDElabRicevute3().add(getPElencoRicMessaggio(), "Center");
			getDElabRicevute3().add(getImg11(), "West");
			// Modal, so aggiornaGauge and visualizzaEsito wait in show until the summary closes.
			getDElabRicevute3().setModal(true);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDElabRicevute3;
}
/**
 * Ritorna il valore della proprieta' DErrore1.
 * @return talvalix.V9TJU000.utility.DErrore
 */
private DErrore getDErrore1() {
	if (ivjDErrore1 == null) {
		try {
			ivjDErrore1 = new DErrore(new Frame());
			ivjDErrore1.setName("DErrore1");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore1 = new DErrore((Frame)this.getParent());
				ivjDErrore1.setName("DErrore1");
			}
			ivjDErrore1.setModal(true);
			ivjDErrore1.setRiga1("");
			// Shown by conn20 when the password fails the length check.
			ivjDErrore1.setRiga2("La password deve avere una ");
			ivjDErrore1.setRiga3("lunghezza minima di 8 caratteri");
			ivjDErrore1.setRiga4("ed una massima di 20 caratteri.");
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErrore1;
}
/**
 * Ritorna il valore della proprieta' DErrore2.
 * @return talvalix.V9TJU000.utility.DErrore
 */
private DErrore getDErrore2() {
	if (ivjDErrore2 == null) {
		try {
			// Shared by several messages; each user clears its rows with cancellaRighe before
			// setting its own.
			ivjDErrore2 = new DErrore(new Frame());
			ivjDErrore2.setName("DErrore2");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore2 = new DErrore((Frame)this.getParent());
				ivjDErrore2.setName("DErrore2");
			}
			ivjDErrore2.setModal(true);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErrore2;
}
/**
 * Ritorna il valore della proprieta' DErroreTesto.
 * @return talvalix.V9TJU000.utility.DErroreTesto
 */
private DErroreTesto getDErroreTesto1() {
	if (ivjDErroreTesto1 == null) {
		try {
			ivjDErroreTesto1 = new DErroreTesto(new Frame());
			ivjDErroreTesto1.setName("DErroreTesto1");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErroreTesto1 = new DErroreTesto((Frame)this.getParent());
				ivjDErroreTesto1.setName("DErroreTesto1");
			}
			ivjDErroreTesto1.setModal(true);
			// Sized for multi-line messages, which the callers build with "\n".
			ivjDErroreTesto1.setSize(357, 190);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErroreTesto1;
}
/**
 * Ritorna il valore della proprieta' DFileGiganti1.
 * @return talvalix.V9TJU000.utility.DFileGiganti
 */
private DFileGiganti getDFileGiganti1() {
	if (ivjDFileGiganti1 == null) {
		try {
			// Viewer for the "elabric" report; its return value decides in visualizzaEsito whether
			// the report is deleted.
			ivjDFileGiganti1 = new DFileGiganti(new Frame());
			ivjDFileGiganti1.setName("DFileGiganti1");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDFileGiganti1 = new DFileGiganti((Frame)this.getParent());
				ivjDFileGiganti1.setName("DFileGiganti1");
			}
			ivjDFileGiganti1.setModal(true);
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDFileGiganti1;
}
/**
 * Ritorna il valore della proprieta' Img11.
 * @return talvalix.V9TJU000.utility.Img
 */
private Img getImg11() {
	if (ivjImg11 == null) {
		try {
			ivjImg11 = new Img();
			ivjImg11.setName("Img11");
			// The icon path is relative, so it is looked up from the working directory.
			ivjImg11.setNome("img" + FS + "info.gif");
			ivjImg11.setAltezza(50);
			ivjImg11.setLarghezza(50);
			ivjImg11.setBackground(new Color(192, 192, 192));
			ivjImg11.inizializza();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImg11;
}
private Label getLabel12() {
	if (ivjLabel12 == null) {
		try {
			ivjLabel12 = new Label();
			ivjLabel12.setName("Label12");
			ivjLabel12.setText("   ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel12;
}
private Label getLabel121() {
	if (ivjLabel121 == null) {
		try {
			ivjLabel121 = new Label();
			ivjLabel121.setName("Label121");
			ivjLabel121.setText("   ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel121;
}
private Label getLabel211() {
	if (ivjLabel211 == null) {
		try {
			ivjLabel211 = new Label();
			ivjLabel211.setName("Label211");
			ivjLabel211.setAlignment(Label.CENTER);
			ivjLabel211.setFont(new Font("dialog", 0, 14));
			// Together with Label411 it makes the two-line instruction under the "Inserisci il
			// supporto" heading.
			ivjLabel211.setText("Inserire il supporto su cui \u00e8 stato registrato l'ambiente di");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel211;
}
private Label getLabel311() {
	if (ivjLabel311 == null) {
		try {
			ivjLabel311 = new Label();
			ivjLabel311.setName("Label311");
			ivjLabel311.setAlignment(Label.CENTER);
			ivjLabel311.setFont(new Font("dialog", 0, 14));
			ivjLabel311.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel311;
}
private Label getLabel3111() {
	if (ivjLabel3111 == null) {
		try {
			ivjLabel3111 = new Label();
			ivjLabel3111.setName("Label3111");
			ivjLabel3111.setAlignment(Label.CENTER);
			ivjLabel3111.setFont(new Font("dialog", 0, 20));
			ivjLabel3111.setText("Inserisci il supporto");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3111;
}
private Label getLabel411() {
	if (ivjLabel411 == null) {
		try {
			ivjLabel411 = new Label();
			ivjLabel411.setName("Label411");
			ivjLabel411.setAlignment(Label.CENTER);
			ivjLabel411.setFont(new Font("dialog", 0, 14));
			ivjLabel411.setText("sicurezza e digitare la password di protezione.");              
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel411;
}
private Label getLabel71() {
	if (ivjLabel71 == null) {
		try {
			ivjLabel71 = new Label();
			ivjLabel71.setName("Label71");
			ivjLabel71.setAlignment(Label.CENTER);
			ivjLabel71.setFont(new Font("dialog", 0, 14));
			ivjLabel71.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel71;
}
private Label getLTesto() {
	if (ivjLTesto == null) {
		try {
			ivjLTesto = new Label();
			ivjLTesto.setName("LTesto");
			ivjLTesto.setAlignment(Label.LEFT);
			ivjLTesto.setFont(new Font("dialog", 0, 14));
			ivjLTesto.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto;
}
private Label getLTesto1() {
	if (ivjLTesto1 == null) {
		try {
			ivjLTesto1 = new Label();
			ivjLTesto1.setName("LTesto1");
			ivjLTesto1.setAlignment(Label.LEFT);
			ivjLTesto1.setFont(new Font("dialog", 0, 14));
			ivjLTesto1.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto1;
}
private Label getLTesto10() {
	if (ivjLTesto10 == null) {
		try {
			ivjLTesto10 = new Label();
			ivjLTesto10.setName("LTesto10");
			ivjLTesto10.setAlignment(Label.LEFT);
			ivjLTesto10.setFont(new Font("dialog", 0, 14));
			ivjLTesto10.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto10;
}
private Label getLTesto2() {
	if (ivjLTesto2 == null) {
		try {
			ivjLTesto2 = new Label();
			ivjLTesto2.setName("LTesto2");
			ivjLTesto2.setAlignment(Label.LEFT);
			ivjLTesto2.setFont(new Font("dialog", 0, 14));
			ivjLTesto2.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto2;
}
private Label getLTesto3() {
	if (ivjLTesto3 == null) {
		try {
			ivjLTesto3 = new Label();
			ivjLTesto3.setName("LTesto3");
			ivjLTesto3.setAlignment(Label.CENTER);
			ivjLTesto3.setFont(new Font("dialog", Font.BOLD, 14));
			ivjLTesto3.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto3;
}
private Label getLTesto4() {
	if (ivjLTesto4 == null) {
		try {
			ivjLTesto4 = new Label();
			ivjLTesto4.setName("LTesto4");
			ivjLTesto4.setAlignment(Label.LEFT);
			ivjLTesto4.setFont(new Font("dialog", 0, 14));
			ivjLTesto4.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto4;
}
private Label getLTesto5() {
	if (ivjLTesto5 == null) {
		try {
			ivjLTesto5 = new Label();
			ivjLTesto5.setName("LTesto5");
			ivjLTesto5.setAlignment(Label.CENTER);
			ivjLTesto5.setFont(new Font("dialog", Font.BOLD, 14));
			ivjLTesto5.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto5;
}
private Label getLTesto6() {
	if (ivjLTesto6 == null) {
		try {
			ivjLTesto6 = new Label();
			ivjLTesto6.setName("LTesto6");
			ivjLTesto6.setAlignment(Label.LEFT);
			ivjLTesto6.setFont(new Font("dialog", 0, 14));
			ivjLTesto6.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto6;
}
private Label getLTesto7() {
	if (ivjLTesto7 == null) {
		try {
			ivjLTesto7 = new Label();
			ivjLTesto7.setName("LTesto7");
			ivjLTesto7.setAlignment(Label.LEFT);
			ivjLTesto7.setFont(new Font("dialog", 0, 14));
			ivjLTesto7.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto7;
}
private Label getLTesto8() {
	if (ivjLTesto8 == null) {
		try {
			ivjLTesto8 = new Label();
			ivjLTesto8.setName("LTesto8");
			ivjLTesto8.setAlignment(Label.CENTER);
			ivjLTesto8.setFont(new Font("dialog", Font.BOLD, 14));
			ivjLTesto8.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto8;
}
private Label getLTesto9() {
	if (ivjLTesto9 == null) {
		try {
			ivjLTesto9 = new Label();
			ivjLTesto9.setName("LTesto9");
			ivjLTesto9.setAlignment(Label.CENTER);
			ivjLTesto9.setFont(new Font("dialog", Font.BOLD, 14));
			ivjLTesto9.setText("");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto9;
}
/**
 * Ritorna il nome del file di ricevute elaborato.
 * @return String nome completo del file di ricevute elaborato
 */
public String getNomeProt() {
	// Holds the receipt name of the last file that reached the rename step; it keeps its old value
	// across runs until a new file gets that far.
	return nomeProtocollo;
}
private Panel getPanel101() {
	if (ivjPanel101 == null) {
		try {
			ivjPanel101 = new java.awt.Panel();
			ivjPanel101.setName("Panel101");
			ivjPanel101.setLayout(getPanel101FlowLayout());
			// Right-aligned row of the password dialog: help, spacer, "OK", "Annulla".
			getPanel101().add(getBHelp(), getBHelp().getName());
			getPanel101().add(getLabel12(), getLabel12().getName());
			getPanel101().add(getBOk11(), getBOk11().getName());
			getPanel101().add(getBAnnulla11(), getBAnnulla11().getName());
			ivjPanel101.setBackground(java.awt.Color.lightGray);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel101;
}
private FlowLayout getPanel101FlowLayout() {
	FlowLayout ivjPanel101FlowLayout = null;
	try {
		ivjPanel101FlowLayout = new java.awt.FlowLayout();
		ivjPanel101FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel101FlowLayout;
}
private Panel getPanel71() {
	if (ivjPanel71 == null) {
		try {
			ivjPanel71 = new java.awt.Panel();
			ivjPanel71.setName("Panel71");
			ivjPanel71.setLayout(getPanel71FlowLayout());
			getPanel71().add(getTextField11(), getTextField11().getName());
			ivjPanel71.setBackground(java.awt.Color.lightGray);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel71;
}
private FlowLayout getPanel71FlowLayout() {
	FlowLayout ivjPanel71FlowLayout = null;
	try {
		ivjPanel71FlowLayout = new java.awt.FlowLayout();
		ivjPanel71FlowLayout.setHgap(5);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel71FlowLayout;
}
private Panel getPanel81() {
	if (ivjPanel81 == null) {
		try {
			ivjPanel81 = new java.awt.Panel();
			ivjPanel81.setName("Panel81");
			ivjPanel81.setLayout(getPanel81GridLayout());
			getPanel81().add(getLabel3111(), getLabel3111().getName());
			getPanel81().add(getLabel311(), getLabel311().getName());
			getPanel81().add(getLabel211(), getLabel211().getName());
			getPanel81().add(getLabel411(), getLabel411().getName());
			getPanel81().add(getLabel71(), getLabel71().getName());
			ivjPanel81.setBackground(java.awt.Color.lightGray);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel81;
}
private GridLayout getPanel81GridLayout() {
	GridLayout ivjPanel81GridLayout = null;
	try {
		// Five rows for the heading, an empty line, the two-line instruction and a last empty
		// line.
		ivjPanel81GridLayout = new java.awt.GridLayout(5, 1);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPanel81GridLayout;
}

/**
  *  Ritorna il valore del parametro "param1" utilizzato per restituire all'oggetto esterno 
  *  la condizione che ha causato la chiusura dell'oggetto SeqElaborazioneRicevute.
  *  @return int:
  *  								 1 per pressione del tasto "OK" sul riepilogo;
  *								 2 per chiusura con i tasti "Annulla" o "Chiudi";
  * 								 3 per chiusura causata dalla pressione del tasto 
  *									"chiusura finestra";
  *								 9 se il supporto non contiene l'ambiente di sicurezza.
  */
public int getParam() {
	return param1;
}
/**
 *  Nome del oggetto PCorso utilizzato per mostrare la progress bar e i relativi commenti.
 *	@return talvalix.V9TJU000.utility.PCorso oggetto PCorso.
 */
private PCorso getPCorso11() {
	// Shared by the progress dialog and the progress thread; aggiornaGauge sets its value and
	// first comment line, elabora the two lower comment lines.
	if (ivjPCorso11 == null) {
		try {
			ivjPCorso11 = new PCorso();
			ivjPCorso11.setName("PCorso11");
			ivjPCorso11.setCommento3("  ");
			ivjPCorso11.setRiga1("Elaborazione del file delle ricevute");
			ivjPCorso11.setCommento2("Il tempo  di elaborazione  dipende dalla  dimensione  del file.  ");
			ivjPCorso11.setCommento1("Elaborazione del file delle ricevute in corso...");
			ivjPCorso11.setRiga2("  ");
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPCorso11;
}
private Panel getPElencoRicMessaggio() {
	if (ivjPElencoRicMessaggio == null) {
		try {
			ivjPElencoRicMessaggio = new java.awt.Panel();
			ivjPElencoRicMessaggio.setName("PElencoRicMessaggio");
			// Eleven rows for LTesto to LTesto10; aggiornaGauge fills from LTesto2 on, so the
			// first two rows stay blank as spacing.
			ivjPElencoRicMessaggio.setLayout(getPElencoRicMessaggioGridLayout());
			getPElencoRicMessaggio().add(getLTesto(), getLTesto().getName());
			getPElencoRicMessaggio().add(getLTesto1(), getLTesto1().getName());
			getPElencoRicMessaggio().add(getLTesto2(), getLTesto2().getName());
			getPElencoRicMessaggio().add(getLTesto3(), getLTesto3().getName());
			getPElencoRicMessaggio().add(getLTesto4(), getLTesto4().getName());
			getPElencoRicMessaggio().add(getLTesto5(), getLTesto5().getName());
			getPElencoRicMessaggio().add(getLTesto6(), getLTesto6().getName());
			getPElencoRicMessaggio().add(getLTesto7(), getLTesto7().getName());
			getPElencoRicMessaggio().add(getLTesto8(), getLTesto8().getName());
			getPElencoRicMessaggio().add(getLTesto9(), getLTesto9().getName());
			getPElencoRicMessaggio().add(getLTesto10(), getLTesto10().getName());
			ivjPElencoRicMessaggio.setBackground(java.awt.Color.lightGray);
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPElencoRicMessaggio;
}
private GridLayout getPElencoRicMessaggioGridLayout() {
	GridLayout ivjPElencoRicMessaggioGridLayout = null;
	try {
		ivjPElencoRicMessaggioGridLayout = new java.awt.GridLayout(11, 1);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPElencoRicMessaggioGridLayout;
}
/**
 * Ritorna il nome completo del file di ricevute (FileNomeCompleto).
 * @return java.lang.String
 */
public String getPercorso() {
	// Returns the name built for the last file handled, not the file path given to setPercorso.
	return FileNomeCompleto;
}
private Panel getPFirmaD12() {
	if (ivjPFirmaD12 == null) {
		try {
			ivjPFirmaD12 = new java.awt.Panel();
			ivjPFirmaD12.setName("PFirmaD12");
			ivjPFirmaD12.setLayout(getPFirmaD12FlowLayout());
			ivjPFirmaD12.setBackground(java.awt.Color.lightGray);
			// Right-aligned row of the summary: help, spacer, "Dettagli", "OK", "Chiudi".
			getPFirmaD12().add(getBHelp1(), getBHelp1().getName());
			getPFirmaD12().add(getLabel121(), getLabel121().getName());
			getPFirmaD12().add(getBOk111(), getBOk111().getName());
			getPFirmaD12().add(getBOk1111(), getBOk1111().getName());
			getPFirmaD12().add(getButton11(), getButton11().getName());
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPFirmaD12;
}
private FlowLayout getPFirmaD12FlowLayout() {
	FlowLayout ivjPFirmaD12FlowLayout = null;
	try {
		ivjPFirmaD12FlowLayout = new java.awt.FlowLayout();
		ivjPFirmaD12FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
	}
	catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjPFirmaD12FlowLayout;
}
private TextField getTextField11() {
	if (ivjTextField11 == null) {
		try {
			ivjTextField11 = new java.awt.TextField();
			ivjTextField11.setName("TextField11");
			// Masks the password, and ValidaLunghezza gets 20, the same upper bound conn6 checks.
			ivjTextField11.setEchoChar('*');
			ivjTextField11.setFont(new Font("monospaced", 0, 15));
			ivjTextField11.setBackground(java.awt.Color.white);
			ivjTextField11.setColumns(22);
			ivjTextField11.setText("");
			ivjTextField11.addTextListener(new ValidaLunghezza(20));
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField11;
}
/**
 * Discards every exception, so a failing handler or lazy getter has no visible effect and a getter
 * can return null.
 */
private void handleException(Throwable exception) {
}
public void handleLenNo(LenNoEvent e) {
	// Only results from this dialog's own ControllaLen are handled.
	if (e.getSource() == this.getControllaLen1()) 
		conn20(e);
}
public void handleLenOk(LenOkEvent e) {
	if (e.getSource() == this.getControllaLen1()) 
		connEtoC2(e);
}

private void help() {
	String Aiuto = "";                        
	// The help page is looked up under the process's working directory.
	Aiuto = System.getProperty("user.dir") + FS + "help" + FS + "ricevute0.html";                        
	int err =  Help.visualizza(Aiuto);                        
	// A non-zero result from Help.visualizza shows an error and re-enables all buttons, in case
	// any were disabled.
	if (err != 0){
		getDErrore2();
		ivjDErrore2.cancellaRighe();
		ivjDErrore2.setRiga2("Errore irrecuperabile. ");
    	ivjDErrore2.setRiga3("L'opzione \"Aiuto\" non \u00e8 visualizzabile");
	    ivjDErrore2.setModal(true);                                          
		centra(ivjDErrore2, 120, 30); 
		ivjDErrore2.show();
		ivjBAnnulla11.setEnabled(true);
		ivjBOk11.setEnabled(true);		
		ivjBHelp.setEnabled(true);	
		ivjButton11.setEnabled(true);	
		ivjBOk111.setEnabled(true);			
		ivjBHelp1.setEnabled(true);	 		 		
	}
}

/**
  *  Modifica il parametro "param1" per indicare la condizione di uscita che ha 
  *  causato la terminazione del oggetto SeqElaborazioneRicevute.
  *  @param param int - valore che indentifica la condizione di uscita: 
  * 								1 per pressione del tasto "OK" sul riepilogo,
  *								2 per chiusura causata dalla pressione
  * 							  dei pulsanti "Annulla" o "Chiudi",
  * 								3 per condizione di chiusura causata dall'utilizzo
  *								dell'icona di chiusura in alto a destra.
  *  @return int valore impostato.
  */
public int impostaParam(int param) {
	// The code is stored before the summary is disposed and the listeners notified, so a listener
	// calling getParam reads the new value.
	param1 = param;
	this.getDElabRicevute3().dispose();
	fireFinePerformed(new EventObject(this));
	return param1;
}
private void initConnections() {
	// This object is also the window listener of the summary, so windowClosing and windowOpened
	// tell the two apart by event source.
	this.addWindowListener(this);                                     
	getBAnnulla11().addActionListener(this);                                     
	getBOk111().addActionListener(this);                                     
	getButton11().addActionListener(this);                                     
	this.getDElabRicevute3().addWindowListener(this);                                     
	getBHelp().addActionListener(this);                                     
	getBHelp1().addActionListener(this);                                     
	getBOk11().addActionListener(this);                                     
	getControllaLen1().addLenNoListener(this);                                     
	getControllaLen1().addLenOkListener(this);                                     
	getBOk1111().addActionListener(this);                                     
}
private void initialize() {
	this.setName("SeqElaborazioneRicevute");
	this.setLayout(new java.awt.BorderLayout());
	this.setBackground(java.awt.Color.lightGray);
	this.setSize(460, 290);
	this.setTitle("");
	// Heading and instructions at the top, the password field in the middle, buttons at the
	// bottom.
	this.add(getPanel81(), "North");
	this.add(getPanel71(), "Center");
	this.add(getPanel101(), "South");
	initConnections();
	this.setModal(true);
	this.centra(this,80,10);
}
/**
 * Prepares the dialog for another run: it re-enables buttons elabora disabled, empties the
 * password and resets bar and exit code. It reads the button fields directly, so initialize must
 * have built them.
 */
public void inizializza(){
	OM = new OptionManager();	
	getTextField11().setText("");
	ivjBAnnulla11.setEnabled(true);
	ivjBOk11.setEnabled(true);		
	ivjBHelp.setEnabled(true);	
	ivjButton11.setEnabled(true);	
	ivjBOk111.setEnabled(true);			
	ivjBHelp1.setEnabled(true);
	getPCorso11().SetValue(0);  
	param1=0;
}

private void leggiCompresse(){
	
}

/**
 * Returns the first line of nomeFileIn, or null when the file is empty.
 */
private String  leggiFile() throws IOException {
	BufferedReader in = null;
	String riga = "";
	try {
		in = new BufferedReader(new FileReader(nomeFileIn));
	}
	catch (FileNotFoundException fe3) {
		throw fe3;
	}
	try {
		riga = in.readLine();        
		in.close();
	}
	catch (IOException ex) {
		throw  ex;
	}
	return riga;
}

/**
 * Keeps the first 10 characters of the header in testata_10. It returns false on an empty file,
 * and also, after printing the error, when the line is shorter than 10 characters or reading fails. In
 * those cases testata_10 stays "".
 */
private boolean leggitestata (String tempChkF) throws IOException {
	//questo metodo legge le testate delle ricevute
	BufferedReader in = null;
	String testata;
	boolean ritorno = false;
	testata_10 = "";
	
	
	System.out.println("leggitestata: " + tempChkF);
	try {                         
		 in = new BufferedReader(new FileReader(tempChkF));

		 StringBuffer temp = new StringBuffer();
		
		testata = in.readLine();

		if (testata==null){
			
			in.close();
			return ritorno;
			
		}
		testata_10 = testata.substring(0,10);
			
		ritorno = true;
		
		in.close();
		in = null;
		System.out.println("leggitestata - testata_10: " + testata_10);
	}
	catch (Throwable ee) {
		ee.printStackTrace();
		if (in != null)
			in.close();
	}			
	return ritorno;
}

/**
 * Builds a SeqElaborazioneRicevute, not this class, and shows it modally. When
 * uvm.abt.edit.WindowCloser can be loaded an instance is built around the dialog; any failure
 * there is ignored.
 */
public static void main(java.lang.String[] args) {
	try {
		SeqElaborazioneRicevute aSeqElaborazioneRicevute;
		aSeqElaborazioneRicevute = new SeqElaborazioneRicevute(new Frame());
		aSeqElaborazioneRicevute.setModal(true);
		try {
			Class targetCls1 = Class.forName("uvm.abt.edit.WindowCloser");
			Class[] args0 = {Window.class};
			java.lang.reflect.Constructor con1 = targetCls1.getConstructor(args0);
			Object[] objArgs = {aSeqElaborazioneRicevute};
			con1.newInstance(objArgs);
		}
		catch (Throwable thr) {
			
		}
		aSeqElaborazioneRicevute.setVisible(true);
	}
	catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
/**
  *  Definisce il chiamante dell'oggetto SeqElaborazioneRicevute.
  *  @param caller1 SeqStampaTutto - oggetto che richiama SeqElaborazioneRicevute
  *  @param callerPar int - valore che identifica il tipo di oggetto che richiama
  *  l'oggetto SeqElaborazioneRicevute
  */
public void passaChiamante(SeqStampaTutto caller1, int callerPar){
	// Stores the caller and its type code.
	this.caller1 = caller1;
	this.callerPar = callerPar;
}

/**
 * Moves the bar from 0 to 64 at RITARDO ms per point, about 2.3 seconds at 35 ms.
 */
private void primaGauge(PCorso barra){			
	int j;                                                
	for (j = 0; j < 65; j++) {
		
		barra.SetValue(j);
		
		// Attende un qualche lasso di tempo
		try{
			Thread.sleep(RITARDO);
		}
		catch (InterruptedException e) {}
	}
}
/**
 * Rimuove l'oggetto SeqElaborazioneRicevuteListener alla lista degli ascoltatori.
 * @parametro newListener talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteListener
 */
public void removeSeqElaborazioneRicevuteListener(SeqElaborazioneRicevuteListener newListener) {
	// Only the first matching entry is removed, so a listener added twice stays registered once.
	if (aSeqElaborazioneRicevuteListener != null) {
		aSeqElaborazioneRicevuteListener.removeElement(newListener);
	}
}
/**
 * Both threads use this method; seq, set just before each start, decides which job runs.
 */
public void run() {	        
	if (seq ==1){
		eseguiApri();
	}
	else
		if (seq ==2){
			aggiornaGauge();
		}
	
}

private void scriviFile(String riga) throws IOException {
	StringBuffer sb = new StringBuffer(50000);
	// The report is the file "elabric" in the working directory, the same name visualizzaEsito
	// opens; each call appends at its end.
	RandomAccessFile f = new RandomAccessFile("elabric", "rw");
    long strMaxSize = f.length();
    
    try {
   		f.seek (strMaxSize);
   		riga = riga + "\n";
   		// writeBytes keeps only the low byte of each character, so accented letters are written in
   		// single bytes.
   		f.writeBytes(riga);
		f.close();
    }
	catch (IOException ex) {      
        f.close();     
		throw ex;
    }
}
private void setLista(String[] listaFiles1) {
	this.listaFiles = listaFiles1;
}
public void setPercorso(java.lang.String newPercorso) {
	Percorso = newPercorso;
}
/**
 * Opens the dialog for the full flow with "OK" on the summary; as the dialog is modal, super.show
 * blocks until it is hidden or disposed.
 */
public void show(String[] listaFiles) {            
	this.setModal(true);
	this.centra(this,80,10);
	this.inizializza();	
	this.setLista(listaFiles);                       	
	
	apri=0;
        super.show();   
		
}  
/**
 * Same as show, but the summary omits "OK".
 */
public void showApri(String[] listaFiles) {            
	this.setModal(true);
	this.centra(this,80,10);
	this.inizializza();	
	this.setLista(listaFiles);                       	
	apri=1;                        
    super.show();                   
}  
private void visualizzaEsito(){
		
	String percorso = "elabric";
	getDFileGiganti1().setNomeFile(percorso);
	getDFileGiganti1().setTitle("Visualizza dettagli");    
	getDFileGiganti1().setHelp(System.getProperty("user.dir") + FS + "help" + FS + "ricevute0.html");                     
	
	getDFileGiganti1().show();
	// Unless the viewer returns 3, the summary, hidden by conn10 beforehand, comes back with focus
	// on "Dettagli"; return 3 deletes the report instead.
	if (getDFileGiganti1().getRitorno() != 3) {
		this.getBOk111().requestFocus();
		this.getDElabRicevute3().show();
	}
	if (getDFileGiganti1().getRitorno() == 3){
		File fprivato = new File(percorso);
		this.del(percorso); 
	}

}


public void windowActivated(WindowEvent e) {}
/**
 * Clears the password when the password dialog closes, so it is not kept in the field.
 */
public void windowClosed(WindowEvent e) {
	if (e.getSource() == this) 
		ivjTextField11.setText("");
}
public void windowClosing(WindowEvent e) {
	// The password window gets exit code 3, the summary window exit code 2; each is then disposed.
	if (e.getSource() == this) 
		conn18(e);
	if (e.getSource() == this) 
		conn0(e);
	if (e.getSource() == this.getDElabRicevute3()) 
		conn14(e);
	if (e.getSource() == this.getDElabRicevute3()) 
		conn30(e);
}
public void windowDeactivated(WindowEvent e) {
	
}
public void windowDeiconified(WindowEvent e) {
	
}
public void windowIconified(WindowEvent e) {
	
}
public void windowOpened(WindowEvent e) {
	// Each time the password dialog opens the field is emptied and given focus.
	if (e.getSource() == this) {
		ivjTextField11.setText("");
		ivjTextField11.requestFocus();
	}
	if (e.getSource() == this.getDElabRicevute3()) 
		connEtoM1(e);
}
}

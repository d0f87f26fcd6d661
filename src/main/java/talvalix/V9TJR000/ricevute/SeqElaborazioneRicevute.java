/*
 * Modal dialog that takes the private-key password, then decrypts and checks a batch of compressed
 * receipt files, files them into the configured folders and appends the outcome to a log. The OK
 * button passes the password to ControllaLen. Its LenOk event leads to elabora, which checks the
 * security medium, shows a non-modal progress dialog and starts a worker thread. run dispatches on
 * seq: the worker (seq 1) runs eseguiApri, and a second thread started from it (seq 2) drives
 * aggiornaGauge. The two threads share the counters and the volatile esci flag, and the gauge
 * thread waits for esci before showing the modal summary. OK and Chiudi on the summary, Annulla,
 * and window closes end in impostaParam, which stores a result code and notifies the registered
 * SeqElaborazioneRicevuteListener objects; callers supply the file list first through show or
 * showApri.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import talvalix.V9TJU000.utility.CercaClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.ControllaLen;
import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.ExecutorExt;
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
 * Implements its own action, window, LenNo and LenOk listeners and Runnable, so every widget event
 * and both worker threads come back into this one object; only the one-argument constructor builds
 * the interface.
 */
public class SeqElaborazioneRicevute extends Dialog implements ActionListener, WindowListener, Runnable, LenNoListener, LenOkListener {
	/**
	 * 0 when opened through show and 1 through showApri; at the end of the batch the value 1 hides
	 * the summary's OK button.
	 */
	private int apri = 0;
	private SeqStampaTutto caller1 = null;
	private SeqElencoRicevute1 caller2 = null;
	private int callerPar = 0;
	private boolean debugOn = true;
	/**
	 * Handshake between the two threads: eseguiApri resets it to 0 at the start and sets it to 1
	 * at the end, run sets it to 1 if the worker dies on a runtime exception, and aggiornaGauge
	 * polls it every 30 ms; volatile so the polling thread sees the write.
	 */
	private volatile int esci = 0;
	/**
	 * Per-batch counters, reset at the start of eseguiApri and shown both in the summary labels
	 * and in the totals written to the log.
	 */
	private int fileNok = 0;
	/**
	 * Set for each file to the ricevute folder plus the base name plus "rel" with no dot;
	 * getPercorso is its only reader.
	 */
	private String FileNomeCompleto = "";
	private String FileNomeCompletoNew = "";
	/**
	 * Filled by chiamaControlloRicevute through the control class's getSuffisso and joined to the
	 * output names after an underscore by creaNomeCompleto.
	 */
	private String suffisso = "";
	private String protocollo = "";
	private String nomeProtocollo = "";
	private int fileOk = 0;
	private int fileSegn = 0;
	private boolean fine = false;
	private static String FS = File.separator; 
	/**
	 * Thread running aggiornaGauge; eseguiApri stops it when the external command reports the
	 * wrong password.
	 */
	private java.lang.Thread gauge = null;
	private final static boolean InternalHandler = false;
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
	 * Full paths of the files to process, set by show or showApri; its length paces the progress
	 * bar and decides when the totals are written.
	 */
	String [] listaFiles;
	private static String LS = System.getProperty("line.separator");
	private String modelloAnno;
	private String nomeEstensione;
	private String nomeFile;
	private String nomeFileIn;
	private String nomeFileOut;
	private int param1 = 0;
	/**
	 * Upper-cased password text, passed to the external command after -krc5.
	 */
	private String Password = null;
	/**
	 * Path of the file currently handled; eliminaHeader and copiaFile read from it, so eseguiApri
	 * assigns it before each file.
	 */
	private String Percorso;
	private byte []rigaFile = null;
	/**
	 * Milliseconds per step in primaGauge and dopoGauge: 65 steps take about 2.3 s and 35 steps
	 * about 1.2 s.
	 */
	private static int RITARDO = 35;
	/**
	 * Selects the branch of run: 1 runs eseguiApri, 2 runs aggiornaGauge. It must be set before
	 * each Thread.start, because both threads run this same object.
	 */
	private int seq = 0;
	/**
	 * Destination of the compressed original in the compressed-receipts folder, named like the
	 * .rel output but ending in .rcc.
	 */
	private String SpostamentoFile = "";
	private java.lang.Thread elaborazioneThread = null;
	/**
	 * Counts files already logged, whether they succeeded or failed; a success that brings it to
	 * listaFiles.length writes the totals, and aggiornaGauge compares it with the file index.
	 */
	private int totFile = 0;
  private int ctr_P = 0;
  private int ctr_R = 0;
  private int ctr_Q = 0;
  private int ctr_Z = 0;
  private int ctr_Q_diP = 0;
  private int ctr_R_diP = 0;
  private OptionManager OM = new OptionManager();
  private ExecutorExt executor = null;
  /**
   * Folder under the program root that holds the tempric and temprel work files.
   */
  private String pathMacro  = new String( CurrentDirectory.getRoot() + "prog"+ FS  ); 
	protected transient SeqElaborazioneRicevuteListener fieldSeqElaborazioneRicevuteListenerEventMulticaster = null;
	/**
	 * Listeners notified by fireFinePerformed, created on the first add.
	 */
	protected transient Vector aSeqElaborazioneRicevuteListener = null;
	private Label ivjLTesto10 = null;
	private Label ivjLTesto9 = null;
	private Button ivjBOk1111 = null;
	/**
	 * Maps each window to the first height measured for it, so that centra always shrinks from
	 * that value and repeated calls do not compound the reduction.
	 */
	private Hashtable altezzeOriginali = new Hashtable();
/**
 * Costruttore
 */
public SeqElaborazioneRicevute(Frame frame) {
	// initialize builds the panels, the progress and summary dialogs and the listener wiring; the
	// other constructors skip it and leave every component field null.
	super(frame);
	initialize();
}
/**
 * Costruttore
 */
public SeqElaborazioneRicevute(Frame frame,String title) {
  // Builds no components. The getters would create them on demand, but inizializza, help and the
  // handlers read the ivj fields directly.
  super(frame, title);
}
/**
 * Costruttore
 */
public SeqElaborazioneRicevute(Frame frame,String title,boolean modal) {
	super(frame, title, modal);
}
/**
 * Costruttore
 */
public SeqElaborazioneRicevute(Frame frame,boolean modal) {
  super(frame, modal);
}
/**
 * Invoked when an action occurs.
 */
public void actionPerformed(ActionEvent e) {
	
	// A source can trigger two handlers, and the order matters: for Annulla, impostaParam(2)
	// stores the code and fires the event before the dialog is disposed; for Dettagli, the summary
	// is hidden before visualizzaEsito opens the log.
	if (e.getSource() == getBAnnulla11()) 
		conn17(e);
	if (e.getSource() == getBAnnulla11()) 
		conn11(e);
	if (e.getSource() == getBOk111()) 
		conn10(e);
	if (e.getSource() == getBOk111()) 
		conn28(e);
	// Chiudi stores code 2 and notifies listeners, which already disposes the summary; conn19 then
	// disposes it again.
	if (e.getSource() == getButton11()) 
		conn13(e);
	if (e.getSource() == getButton11()) 
		conn19(e);
	if (e.getSource() == getBHelp()) 
		conn21(e);
	if (e.getSource() == getBHelp1()) 
		conn22(e);
	// OK on the password dialog only starts the length check; elaboration begins when ControllaLen
	// fires LenOk into handleLenOk.
	if (e.getSource() == getBOk11()) 
		conn6(e);
  // OK on the summary returns code 1 to the listeners.
  if (e.getSource() == getBOk1111()) 
    connEtoC3(e);
}
/**
 * Adds a SeqElaborazioneRicevuteListener to the event listener collection.
 */
public void addSeqElaborazioneRicevuteListener(SeqElaborazioneRicevuteListener listener) {

	// The vector is created on the first add; adding the same listener twice makes it be notified
	// twice.
	if (aSeqElaborazioneRicevuteListener == null) {
		aSeqElaborazioneRicevuteListener = new java.util.Vector();
	}
	aSeqElaborazioneRicevuteListener.addElement(listener);
}

/**
 * Aggiorna la barra di avanzamento durante l'elaborazione e mostra il riepilogo finale.
 */
private void aggiornaGauge() {
    // Runs on the gauge thread. The bar is paced by time, not by work done: for each file it
    // climbs to the next multiple of somma with a sleep per step, then waits on esci, runs to 100
    // and switches to the summary dialog.
    int completati = 0;
    int i=0;
    long limite = 0;
    int ultima = 0;
    int lung = 0;
    Schermo1 schermo = (Schermo1)getParent();
    // Each file's share of the first 90 percent, by integer division: 3 files give 30, 90 files
    // give 1, and more than 90 give 0, so the inner loop never runs; an empty list would divide by
    // zero.
    long somma = 90 / listaFiles.length;
    String nom = "";
    String commento = "";
    // i advances in step with k, so listaFiles[i] is the k-th path and nom ends as the last one.
    for (int k=0; k<listaFiles.length; k++) {
        nom = listaFiles[i];
        lung = nom.lastIndexOf(FS);
        // Adds one extra point whenever the worker has already logged at least two more files than
        // this index.
        if (totFile - i > 1 )    	
          completati++;
            
        ivjPCorso11.SetValue(completati);
        commento = "Elaborazione del file "+nom.substring(lung+1, nom.length()).trim() + " in corso... "+ completati +" %";
        ivjPCorso11.setCommento1(commento);

        // Climbs to this file's target somma+limite but never past 94 here; with 3 files the
        // targets are 30, 60 and 90.
        while (completati < somma+limite && completati<95) {
            	completati++;
            	ivjPCorso11.SetValue(completati);
            	commento = "Elaborazione del file "+nom.substring(lung+1, nom.length()).trim() + " in corso... "+ completati +" %";
            	ivjPCorso11.setCommento1(commento);
              try {
                 	// The per-step delay grows with the list. With 3 files each step sleeps 600
                 	// ms, so 90 steps take about 54 s. Above 25 files the delay is halved, so 30
                 	// files sleep 3000 ms per step.
                 	if (listaFiles.length > 25)
                   		Thread.sleep(200*listaFiles.length/2);
                  else
                   	Thread.sleep(200*listaFiles.length);
              }
              catch (java.lang.InterruptedException ex) {
                ;
              }
        }
    	i++;
    	limite+=somma;
    }

	  // Holds the bar wherever it got to until eseguiApri, or run's exception path, sets esci.
	  while (esci== 0) {
	  	try {
         Thread.sleep(30);
      }
      catch (java.lang.InterruptedException ex) {
            ;
      }
    }

    // Closing animation from the current value up to 99, at 100 ms per step.
    for (int j=completati; j<100; j++) {
      getPCorso11().SetValue(j);
      commento = "Elaborazione del file "+nom.substring(lung+1, nom.length()).trim() + " in corso... "+ j +" %";
      getPCorso11().setCommento1(commento);
      try {
          	Thread.sleep(100);
      }
      
      catch (java.lang.InterruptedException ex) {
        ;
      }
    }
    getPCorso11().SetValue(100L);
    commento = "Elaborazione del file "+nom.substring(lung+1, nom.length()).trim() + " in corso... 100 %"; 
    getPCorso11().setCommento1(commento);
    try {
      Thread.sleep(250);
    }
    catch (java.lang.InterruptedException ex) {
        ;
	  }

    // Swaps the progress dialog for the summary and fills its labels from the counters; nom and
    // lung still refer to the last path of the list, so the folder shown is that file's folder.
    ivjDElabRicevute2.dispose();
    getDElabRicevute3().setTitle(getTitle());
    if (listaFiles.length>1) 
       ivjLTesto2.setText("Sono stati selezionati "+listaFiles.length+" file dalla cartella:");
    else 
         ivjLTesto2.setText("E' stato selezionato "+listaFiles.length+" file dalla cartella:  ");
    
     	ivjLTesto3.setAlignment(Label.CENTER);
     	VerificaLunghezzaNome vln = new VerificaLunghezzaNome();
     	ivjLTesto3.setFont(new Font("dialog", 1, 14));
     	// The folder name, set bold and centred, passes through
     	// VerificaLunghezzaNome.controllaLunghezza with a limit of 58.
     	ivjLTesto3.setText(vln.controllaLunghezza(nom.substring(0,lung),58));
  		ivjLTesto4.setText("Totale file elaborati        : "+fileOk); 
    	ivjLTesto5.setText("Totale file non elaborati : "+fileNok); 
    	ivjLTesto5.setAlignment(Label.LEFT);
    	ivjLTesto5.setFont(new Font("dialog", 0, 14));
    	ivjLTesto6.setText("Totale file segnalati        : "+fileSegn); 
    	ivjLTesto8.setText("Premere \"Dettagli\" per visualizzare l'esito dell'elaborazione, altrimenti");
    	ivjLTesto9.setText("premere \"Chiudi\".                            ");
      ivjLTesto8.setAlignment(Label.LEFT);
      ivjLTesto8.setFont(new Font("dialog", 0, 14));
      ivjLTesto9.setAlignment(Label.LEFT);
      ivjLTesto9.setFont(new Font("dialog", 0, 14));
      ivjLTesto7.setText("");  
      ivjLTesto10.setText("");
      getDElabRicevute3().setModal(true);
      getDElabRicevute3().setCursor(new Cursor(0));
      // When opened through showApri the OK shortcut is hidden. Otherwise the text says whether OK
      // views or prints the result, chosen by whether the title starts with "Visualizza".
      if (apri == 1) {
        getBOk1111().setVisible(false);
      }
      else {
        getBOk1111().setVisible(true);
        ivjLTesto8.setText("Premere \"Dettagli\" per visualizzare l'esito dell'elaborazione, premere");
        if (getTitle().startsWith("Visualizza")) {
          ivjLTesto9.setText("\"OK\", invece, per visualizzare direttamente il file di ricevute elaborato,");
        }
        else {
          ivjLTesto9.setText("\"OK\", invece, per stampare direttamente il file di ricevute elaborato,");
        }
        ivjLTesto10.setText("altrimenti premere \"Chiudi\".                            ");
      }
      // The summary is modal, so the gauge thread blocks here until it is closed; only after that
      // is the bar reset and this dialog disposed.
      getDElabRicevute3().show();	
      getPCorso11().SetValue(0L);
      dispose();
}


/**
 * Blanks the first four summary labels.
 */
private void cancellaRighe(){
	ivjLTesto.setText("");
	ivjLTesto1.setText("");
	ivjLTesto2.setText("");
	ivjLTesto3.setText("");
}
/**
 * Riduce l'altezza del componente e lo centra sullo schermo con lo spostamento indicato.
 */
private void centra(java.awt.Component window,int delta, int basso) {

	java.awt.Toolkit tk = java.awt.Toolkit.getDefaultToolkit();

	java.awt.Dimension d = tk.getScreenSize();

	java.awt.Dimension d2 = window.getSize();

  // Keeps the first height seen for each window. With riduzione 0.1, a 290-pixel dialog becomes
  // 261 on every call, rather than 261 on the first call and 234 on the second.
  Integer altezza = (Integer)altezzeOriginali.get(window);
  if (altezza == null) {
      altezza = new Integer(d2.height);
      altezzeOriginali.put(window, altezza);
  }
  d2.height = (int)(altezza.intValue()*(1.0-CostantiGlobali.riduzione));
  
  window.setSize(d2.width,d2.height);

  // Centres the reduced window on the screen, then shifts it right by delta and down by basso, for
  // example 80 and 10 for the main dialogs.
  window.setLocation((d.width-d2.width)/2+delta, (d.height-d2.height)/2+basso);

}
/**
 * Esegue il controllo del file di ricevute con la classe associata al tipo di file.
 */
private String chiamaControlloRicevute(String file) throws IOException {
	// Returns "9" unless a control class is found and run. In eseguiApri, the first character of
	// the result classifies the file and the remaining characters go to the log.
	String messaggio ="";
	String nomeClasse ="";
	// Cleared first, so a file without a control class does not inherit the previous file's
	// suffix.
	suffisso = "";
	BufferedReader b = null;
  LocalClassLoader loader = new LocalClassLoader(".");
  ClassRunner cr = null;    
  Object obj1 = null;  
  String ritorno ="9";
  File f = new File(file);
  
  try {    
    b = new BufferedReader(new FileReader(file));  
  }
  catch (FileNotFoundException e) {
      // A missing file returns "9" with an empty suffix.
      return ritorno;  
  }
  try {   
      String stringa = b.readLine();
      // The type code is taken from columns 27 to 31 of the first line. A shorter line throws
      // StringIndexOutOfBoundsException and an empty file gives a null line; both end in the
      // Throwable catch with "9".
      stringa = stringa.substring(27,32);
      stringa = stringa.trim();
      
			CercaClasse cerca = new CercaClasse();
		  // The code LOC00 is looked up with getClasse; any other code goes to getClasseRicevute,
		  // which also receives the file path.
		  if (stringa.equals("LOC00")) 
		  	 nomeClasse = cerca.getClasse(stringa,"APRI"); 
		  else
		  	 nomeClasse = cerca.getClasseRicevute(stringa,"APRI",file); 
		  ClassRunner cr1 = null;
      
      // A blank class name skips both reflective calls, leaving "9" and an empty suffix.
      if(!nomeClasse.trim().equals("")) {        
		   // chiama classe di controllo
		   cr = new ClassRunner(loader, nomeClasse,"controllaFile");
		   // Builds the named class with no constructor arguments and calls controllaFile on it,
		   // passing the file path as the only argument; the result is cast to String.
		   cr.setNumArgConstructor(0);
		   obj1 = cr.createInstance();
		   // esegue controllo
		   cr.setNumberOfArguments(1);
      
       cr.addArgument(file);
       ritorno = (String)cr.invokeMethod();
       // recupero suffisso 
       obj1 = null;
       // A second runner, on a fresh instance, calls getSuffisso with no arguments to get the
       // suffix.
       cr1 = new ClassRunner(loader, nomeClasse,"getSuffisso");
       cr1.setNumArgConstructor(0);
       obj1 = cr1.createInstance();
       cr1.setNumberOfArguments(0);
		   suffisso = (String)cr1.invokeMethod();
       
			}
      b.close();
  }
  catch(IOException e) {
      b.close();
      return ritorno;      
  }
  catch(Throwable e) {
      e.printStackTrace();
      b.close();
  }
  	return ritorno;

}
/**
 * Every connN wrapper catches any Throwable and passes it to handleException, so a failure in a
 * handler ends there.
 */
private void conn0(java.awt.event.WindowEvent e) {
	try {
		dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void conn10(java.awt.event.ActionEvent actionEvent) {
	try {
	 	getDElabRicevute3().setVisible(false);

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void conn11(java.awt.event.ActionEvent actionEvent) {
		try {
		   dispose();
                                      
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private int conn13(java.awt.event.ActionEvent actionEvent) {
                      int x = 0;
                      try {
                  			x = impostaParam(2);

                  	} catch (java.lang.Throwable ivjExc) {
                  		handleException(ivjExc);
                  	}
                    return x;
}
private int conn14(java.awt.event.WindowEvent windowEvent) {
		
		                                          int x = 0;
                                                try {
                                                  x =impostaParam(2);
                                                } catch (java.lang.Throwable ivjExc) {
                                                  handleException(ivjExc);
                                                }
                                                return x;
	
}
private int conn17(java.awt.event.ActionEvent actionEvent) {
		
		                                               int x = 0;
                                                  try {
                                                     x = impostaParam(2);
                                                  } catch (java.lang.Throwable ivjExc) {
                                                     handleException(ivjExc);
                                                  }
                                                  return x;
	
}
/**
 * Closing the main dialog returns code 3, distinct from the 2 returned by Annulla, so listeners
 * can tell the two apart.
 */
private int conn18(java.awt.event.WindowEvent e) {
		
		                                               int x = 0;
                                                  try {
                                                     x =impostaParam(3);
                                                  } catch (java.lang.Throwable ivjExc) {
                                                     handleException(ivjExc);
                                                  }
                                                  return x;
}
private void conn19(java.awt.event.ActionEvent actionEvent) {
		try {
		   getDElabRicevute3().dispose();
	  } 
    catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
/**
 * The length check failed: shows the fixed password-length message, then empties the field and
 * puts the cursor back in it.
 */
private void conn20(LenNoEvent lenNoEvent) {
		try {
		   getDErrore1().show();
       getTextField11().setText("");
       ivjTextField11.requestFocus();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private void conn21(java.awt.event.ActionEvent actionEvent) {
		try {
      help();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private void conn22(java.awt.event.ActionEvent actionEvent) {
	
		                         try {
		                              help();
			                        } catch (java.lang.Throwable ivjExc) {
			                              handleException(ivjExc);
		                        }
}
private void conn28(java.awt.event.ActionEvent actionEvent) {
		try {
		   visualizzaEsito();
      }         
    catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private void conn30(java.awt.event.WindowEvent windowEvent) {
		try {
		   getDElabRicevute3().dispose();
	  } 
    catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private int conn32(java.awt.event.ActionEvent actionEvent) {
              
		                      int x = 0;
                          try {
                        			x= impostaParam(1);
                         	} catch (java.lang.Throwable ivjExc) {
                        		handleException(ivjExc);
                         	}
                          return x;
}
/**
 * Renames Percorso to SpostamentoFile when the reception folder path starts with Percorso's
 * folder; otherwise it copies the file with copiaFile. Both dialogs are then closed.
 */
private void conn4(java.awt.event.ActionEvent actionEvent) {
		                         try {
		                               String s = "";																	                                                                    
		                               String path = Userinfo.getRicezione();
                                   String nome1 = "";
                                   int trovato = 0;
                                   int x = Percorso.lastIndexOf(FS);
		                               if (path.startsWith(Percorso.substring(0,x))) {
			                                   File f = new File(Percorso);
			                                   File f1 = new File(SpostamentoFile);
			                                   f.renameTo(f1);
		                               }  else {  
                                  copiaFile(Percorso,SpostamentoFile);
                                }
		                                getDElabRicevute3().setVisible(false);
		                                this.dispose();
		                        } catch (java.lang.Throwable ivjExc) {
			                          handleException(ivjExc);
		                        }
}
private void conn6(java.awt.event.ActionEvent actionEvent) {
		try {
		    getControllaLen1().controllaMinoreUguale1(getTextField11().getText(),2,8);

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private void connEtoC1(java.awt.event.ActionEvent actionEvent) {
		try {
		   fireFinePerformed (new EventObject(this));
  	} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
/**
 * The only route into elabora: a password that passed the length check.
 */
private void connEtoC2(LenOkEvent lenOkEvent) {
		try {
		   elabora();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}
private int connEtoC3(java.awt.event.ActionEvent actionEvent) {
             
		                      int x = 0;
                          try {
                         		x = impostaParam(1);
                   	} catch (java.lang.Throwable ivjExc) {
                   		handleException(ivjExc);
                   	}
                   
                 return x;
}

private void connEtoM1(java.awt.event.WindowEvent e) {
		try {
				getBOk111().requestFocus();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
}


/**
 * Drops everything from the first underscore up to the first dot: "ABC_3.rcc" gives "ABC.rcc", and
 * "ABC.rcc" is returned unchanged. A name with an underscore but no dot makes indexOf return -1,
 * and substring throws.
 */
public String controllaNomeFile(String nome){
  if (nome.lastIndexOf("_")== -1) 
      	return nome;
  else {
      	String s = nome.substring(0, nome.indexOf("_"));
      	return s+nome.substring(nome.indexOf("."),nome.length());
  }	

}
/**
 * Only on MAC, the separator becomes ':' and the leading character is dropped, so
 * "/Users/a/tempric" becomes "Users:a:tempric"; other systems get an unchanged copy.
 */
public String convertPath(String path) {
	  
    String ret =  new String(path);
	  if (CostantiGlobali.SistemaOp.equals("MAC")) {
	  	ret = path.replace(FS.charAt(0),':');
        ret = ret.substring(1);
	  }
	  
    return ret;
  	
}
/**
 * Copies in chunks of 65335 bytes until the bytes read reach the source length measured at the
 * start; an empty source gives an empty destination. If opening the output fails, the input is
 * closed before the exception is rethrown; on a read or write error both streams are closed.
 */
public void copiaFile(String fileSource, String fileDest) throws IOException {

    byte b[] = new byte[65335];
	File src = new File(fileSource);
	File dst = new File(fileDest);
   	  
    int n;
    FileInputStream fis = null;
    FileOutputStream fos = null;
   
    int totLet = 0;

    // The length is read once and cast to int, which limits the sizes it can represent.
    int dim = (int)src.length();
    
   	try{
         // apri file di input e output
         	fis = new FileInputStream(src);
         	fos = new FileOutputStream(dst);
     	}
     	catch(IOException e) { 
     		if (fis != null) fis.close();
     		throw e;
     	}

    while((totLet< dim)) {
        try{
            // Legge caratteri in blocchi memorizzati in buf. 
            // n contiene il numero di caratteri effettivamente 
            // letti.
              
            n = fis.read(b, 0, 65335);
            	
            totLet+=n;
            	
            if(totLet<=dim) {  
                // Scrive buf nel file di output.
                fos.write(b,0,n);
            }
        }
        catch(IOException e1) {
            // Gestisce errori nella scrittura dei file.
            fis.close();
            fos.close();
            throw e1;
        }
    }
      try{
            // Chiude i file.
            fis.close();
            fos.close();
      }
      catch(IOException e2) { 
   	         throw e2;                              
      }
}
/**
 * ("7", "ABC") gives "ABC_7"; an empty number leaves the name unchanged.
 */
public String creaNomeCompleto(String numeroArc, String nome) {

	String suff = "";
	
	if (!numeroArc.equals(""))
		suff = "_"+numeroArc;
	
	return nome+suff;
  }
private void debugPrint(String string) {

	if (debugOn) 
		System.out.println(string+"\n");
		
}
/**
 * Returns true when the file was already absent, so callers treat absent and deleted alike.
 */
private boolean del(String nomeFile) {
	File f = new File(nomeFile);
    if (f.exists()) {
      return f.delete();
    }
    else 
     return true;
}
/**
 * True only when the folder holds USEPRV.DER in any letter case; on WIN, a folder with more than
 * one entry is rejected outright. list() returns null for a missing or unreadable folder, so
 * fileL.length throws the NullPointerException that elabora turns into the "support not inserted"
 * message.
 */
private boolean discoChiavePrivata(String pathFloppy) throws NullPointerException {
  File dir = new File(pathFloppy);
  String[] fileL = null;
  
  fileL = dir.list();
  
  if (CostantiGlobali.SistemaOp.equals("WIN") && fileL.length > 1)
    return false;
  		 		  
  for (int i =0; i<fileL.length; i++) {
    if (fileL[i].toUpperCase().equals("USEPRV.DER")) {
        return true;
    }
  }
 return false;
}
/**
 * Moves p from 65 to 99, one step every RITARDO ms; primaGauge covers 0 to 64.
 */
private void dopoGauge(PCorso p) {
	for (int o=65; o<100; o++) {
		p.SetValue(o);
		try {
         Thread.sleep(RITARDO);
    }
    catch (java.lang.InterruptedException ex) {
        ;
    }
	}
}
/**
 * Verifica il supporto con la chiave privata e avvia l'elaborazione in un thread separato.
 */
private void elabora() {
	
    // The loop body runs once, because every path through it, the NullPointerException catch
    // included, clears nonElaborato.
    boolean nonElaborato = true;
    Schermo1 schermo = (Schermo1)getParent();  
  
    
    // Deletes a leftover tempric from an earlier run before any file is stripped into it.
    File d = new File(pathMacro+"tempric");
   	if (d.exists())
   		d.delete();
	// Upper-cased before it reaches the external command, so "abc" and "ABC" typed by the user
	// give the same password.
	Password = getTextField11().getText().trim().toUpperCase();
    while (nonElaborato) {
        // The buttons are disabled during the medium check and re-enabled on each of its outcomes.
        ivjBAnnulla11.setEnabled(false);
        ivjBOk11.setEnabled(false);
        ivjBHelp.setEnabled(false);
        try {
            if (!discoChiavePrivata(OM.getFloppyJava())){
            		getDErrore2().setTitle("Errore");
                  ivjDErrore2.cancellaRighe();
                  ivjDErrore2.setRiga2("Il supporto inserito non contiene");
                  ivjDErrore2.setRiga3("l'ambiente di sicurezza dell'utente.");
                  centra(ivjDErrore2,120,30);
                  ivjDErrore2.show();
          		    nonElaborato = false;
          		    ivjBAnnulla11.setEnabled(true);
                  ivjBOk11.setEnabled(true);
                  ivjBHelp.setEnabled(true);
                  // param1 9 marks a missing or wrong medium; getParam exposes it, but no event is
                  // fired here.
                  param1 = 9; 
          		    continue;
          
         	}
            else {
            		nonElaborato = false;
            		ivjBAnnulla11.setEnabled(true);
                ivjBOk11.setEnabled(true);
                ivjBHelp.setEnabled(true);
            }
            getTextField11().setText("");    

            // Hides the password dialog and shows the progress dialog. Because that dialog is not
            // modal, show returns and the worker thread can start right after.
            this.setVisible(false);
            getPCorso11().setCommento2("L'elaborazione dei file delle ricevute dipende dal numero ");
            getPCorso11().setCommento3("di file selezionati e dalla loro dimensione. ");

		        getDElabRicevute2().setCursor(new Cursor(Cursor.WAIT_CURSOR));
            getDElabRicevute2().setTitle(getTitle());
            getDElabRicevute2().show();

            // seq must be 1 before start so that run chooses eseguiApri.
            seq = 1;
            elaborazioneThread = new Thread(this);
            elaborazioneThread.start();
        }
      catch (java.lang.NullPointerException e) {
        getDErrore2().setTitle("Errore");
  		    ivjDErrore2.cancellaRighe();
      		  ivjDErrore2.setRiga2("Il supporto non è inserito o non");
      		  ivjDErrore2.setRiga3("contiene l'ambiente di sicurezza  dell'utente.");
      		  nonElaborato = false;
            ivjDErrore2.setModal(true);
  		    centra(ivjDErrore2,120, 30);
    		  ivjDErrore2.show();
        	ivjBAnnulla11.setEnabled(true);
        	ivjBOk11.setEnabled(true);
        	ivjBHelp.setEnabled(true);   
    		  param1 = 9;

      }
    }
}
/**
 * Copia il file Percorso in "tempric" saltando i primi 10 byte di testata.
 */
private void eliminaHeader() throws IOException {
	// Reads the whole file into memory. A file shorter than 10 bytes makes the second array size
	// negative, and the resulting NegativeArraySizeException reaches run's RuntimeException
	// handler instead of the IOException catch in eseguiApri.
	int fim = (int)(new File(Percorso)).length();
	byte []b1 = new byte[fim];
	RandomAccessFile r1 = null;
    RandomAccessFile r = null;
	
	r1 = new RandomAccessFile(Percorso,"r");
	// Mode "rw" does not truncate an existing file; the delete in elabora and the del(in) calls in
	// eseguiApri keep bytes from a longer earlier file from trailing the new content.
	r = new RandomAccessFile(pathMacro+"tempric","rw");
		r1.read(b1);
		byte []b = new byte[fim-10];
		for (int i = 10; i <fim; i++)
		{	
			b[i-10] = b1[i];
		}
		r.write(b);
	r1.close();
	r.close();
	
	

  }
/**
 * Decifra ed elabora i file selezionati, registrando l'esito nel file "elabric".
 */
private void eseguiApri() {

	// Runs on the worker thread. For each path it strips the 10-byte header into tempric and
	// decrypts it with the external macro into temprel. It then runs the type-specific check,
	// renames temprel to the .rel file, moves or copies the compressed original and appends the
	// outcome to elabric.
	String linea = "";
	Schermo1 schermo = (Schermo1)getParent();
	int conta2 = 0;
	int conta = 0;
	String nome;
	fileOk = 0;
	fileNok = 0;
	fileSegn = 0;
	totFile = 0;
	// Reset before the gauge thread starts, so aggiornaGauge waits for the end of this run.
	esci = 0;
    String s = "";
      String risultato = "";
	String testoFile = "";
    String nom_ric ="";
	  String FileNomeTmp ="";
    String FileNomeTmp_a = "";
    String FileNomeTmp_b = "";
    String FileNomeTmp_c = "";
      
    String in = pathMacro+"tempric";
    String out = pathMacro+"temprel";

    File ff1 = new File(in);
    File ff2 = new File(out);
    // Removes an earlier temprel so the macro writes a fresh output.
    ff2.delete();
	
	int quantiEseguiti = 1;
    String erreurRet = "";
    String comando = "";
    String AppoggioErreurs = "";
    String nomelr = "";
    String attivita = "";
    int   terrore = 0;
    int   tmessaggi = 0;  
    int k = 0;
    int fzipp = 0;
    int conta_rec = 0;
    int conta_eli = 0;
    boolean totaliScritti = false;
    VerificaLunghezzaNome vln = new VerificaLunghezzaNome();
  	
    if (listaFiles.length > 1) {
      
    }
    // seq changes to 2 just before the gauge thread starts. This thread has already chosen its
    // branch, so the change only steers the new thread.
    seq = 2;
    gauge = new Thread(this);
    gauge.start();
    for (int i=0;i<listaFiles.length; i++) {
      boolean ok = true;
      
        String path = listaFiles[i];
        int x = path.lastIndexOf(FS);
        // A path without a separator is logged as failed. eliminaHeader still runs on it below,
        // but ok stays false, so it is not decrypted.
        if (x == -1) {
            // Se il nome del file non contiene il separatore di cartelle, registra
            // il messaggio di errore.  
            String messaggio = "";
            nomeFile = "Il file "+path.toUpperCase()+" non e' stato elaborato.\n";
            messaggio = messaggio + nomeFile.toUpperCase();
            messaggio = messaggio+"Errore appl 1.\n".toUpperCase();
            try {
                scriviFile(messaggio);
            }
            catch(IOException ioex5) {
            }
            totFile++;
            fileNok++;
            ok = false;
        }
        String nomeFileRicevute ="";

        // nome3 is the bare file name with any underscore part removed; the output names are built
        // from it plus the control class's suffix.
        String nome3 = controllaNomeFile(path.substring(x+1));
        int y = path.lastIndexOf(".");
        if (y== -1) 
        	 y = path.length();

        // Base name between the last separator and the last dot, or up to the end when there is no
        // dot.
        nomeFileRicevute = path.substring(x+1, y);
        FileNomeCompleto =  Userinfo.getRicevute()+nomeFileRicevute+"rel";
        
        String nomef = "";
        
        nomef = nome3;
        
        
        nome = path;
        
    		try {
    			Percorso = nome;
    			eliminaHeader();		
    		}
    		catch (IOException e){
    			String messaggio = "";
    			nomeFile = "Il file "+nomef.toUpperCase()+" non e' stato elaborato.\n";
    			messaggio = messaggio + nomeFile.toUpperCase();				
    			messaggio = messaggio+"Errore nella fase di controllo della testata.\n".toUpperCase();
    			ok = false;
    			e.printStackTrace();
    			try {
    				scriviFile(messaggio);
    			}
    			catch(IOException ioex5) {
    			}
    			totFile++;
    			fileNok++;	    			
    			del(in);
    		}
      
        if (ok) {

          // External command line: tempric as input, temprel as output, useprv.der on the medium
          // label from OptionManager, and the password. Both paths go through convertPath for MAC.
          comando = "exe"+FS+"macro casym vfd -fin \""+convertPath(in)+"\" -fout \""+
                       convertPath(out)+"\" -fpri "+OM.getLabelFloppy()+"useprv.der" + " -krc5 "+Password+" -s -o";
          executor = new ExecutorExt(comando);
          int ritorno = executor.exec();
          
          // Cattura eventuale errore bloccante.
          if (ritorno == 35) { 
              getDErrore2();
              ivjDErrore2.cancellaRighe();
              ivjDErrore2.setRiga2("Attenzione : la password indicata");
              ivjDErrore2.setRiga3("non è corretta.                  ");
              ivjDErrore2.setModal(true);
              centra(ivjDErrore2,120, 30);
              ivjDErrore2.show();
              getDElabRicevute2().dispose();
              getPCorso11().SetValue(0L);
              ivjBOk11.setEnabled(true);
              ivjBHelp.setEnabled(true);
              ivjTextField11.setText("");
              getTextField11().requestFocus();
              
              gauge.stop();
              del(in);
              this.show();
              return;
          }
          
          String testo = "";
          // Any other nonzero exit logs the code for this file, counts it as not processed and
          // moves on to the next file.
          if (ritorno != 0) {
            	
            	String messaggio = "";
            	nomeFile = "Il file "+nomef.toUpperCase()+" non e' stato elaborato.\n";
            	messaggio = messaggio + nomeFile.toUpperCase();
            	testo = "";
            	testo = "Errore n.: "+Integer.toString(ritorno)+".\n";
            	messaggio = messaggio+testo.toUpperCase();
            	try {
                	 scriviFile(messaggio);
              	}
              	catch(IOException ioex5) {
              	}
            	totFile++;
            	fileNok++;
            	del(in);
          }
          // Il file e' contato tra i segnalati quando l'esito del controllo inizia per "1".
          boolean segnalato = true;
          String fileErr = "";
          String nomeFileTmp3 = "";
          suffisso="";
          if (ritorno == 0){
            	try {
	                String FileNomeTmp2 = "";
              		int z = nome3.lastIndexOf(".");
    		      		if (z== -1)
    			          z = nome3.length();
                  String prod = "";
                  // out is temprel, the decrypted output; prod's first character decides
                  // segnalato, and prod.substring(1) is logged below.
                  prod = chiamaControlloRicevute(out);
                  if(!prod.substring(0,1).equals("1"))
                    segnalato = false;
                  // For example, nome3 "ABC.rcc" with suffix "7" gives "ABC_7", so the outputs are
                  // ABC_7.rel in the ricevute folder and ABC_7.rcc in the compressed folder.
                  FileNomeTmp2 = creaNomeCompleto(suffisso,nome3.substring(0,z));

		              FileNomeCompletoNew = Userinfo.getRicevute()+FileNomeTmp2+".rel";
                  SpostamentoFile = Userinfo.getRicCompresse()+FileNomeTmp2+".rcc";
                  nomeProtocollo = FileNomeCompletoNew;
          	    	String pathCompresse =Userinfo.getRicCompresse();
		
                  File f = new File(out);
              		File f1 = new File(FileNomeCompletoNew);
                  String rinnovato = "creato";
                  // An existing .rel is deleted first so that renameTo can take its name;
                  // rinnovato records which case happened, for the log.
                  if (f1.exists())	{
             	  rinnovato = "sovrascritto";
             		f1.delete();	
					}
                  // temprel becomes the .rel file by rename, so no decrypted copy is left under
                  // pathMacro.
                  f.renameTo(f1);
      
                  File f3 = new File(nome);
                  File f4 = new File(SpostamentoFile);
                  File f5 = new File("ricevute");
		    
                  // tempric is no longer needed once decryption succeeded.
                  del(in);
                  String pathComp =Userinfo.getRicezione();
                  String nomepath = nome.toUpperCase();
                  String a1 = "";
                  String a = "";
			
                  if (f4.exists()) {
                	  a1 = "sovrascritto il file";	
                  }	
                  else {
                   a1 = "rinominato in";
                  }	
             
			
                 // When the source is already at the destination (compared case-insensitively), it
                 // is renamed to a temporary "ricevute" in the working folder and back, and the
                 // log leaves out the move line.
                 if (nome.toUpperCase().equals(SpostamentoFile.toUpperCase())){
			
                   f3.renameTo(f5);
                   f5.renameTo(f4);
                   a = "sovrascritto";
                }
                 else if (nomepath.startsWith(pathComp.toUpperCase())) {
                                    if (f4.exists())
                        f4.delete();
                  f3.renameTo(f4);
                      a = "spostato";
                  }
                  
                  else  {
                    // Anywhere else, the original stays in place and a copy is made; Percorso
                    // still equals nome at this point.
                    copiaFile(Percorso,SpostamentoFile);
                    a = "copiato";
                  }
			String testo2 = "";
			String testo3 = "";
      			// A file whose check result starts with "1" counts as signalled; any other
      			// processed file counts as processed.
      			if (segnalato) {
      				fileSegn++;
      			}	       				
	      		else{
	      			fileOk++;
	      		}
            String primaParte = "Sono stati selezionati ";
            if (listaFiles.length == 1) 
            	primaParte = "E' stato selezionato ";

            // The heading with the file count and source folder is written only before the first
            // logged file, while totFile is still 0.
            if (totFile==0) 
                  testo2 = primaParte+listaFiles.length+" file dalla cartella:\n      "+ vln.controllaLunghezza(nome.substring(0,x).trim().toUpperCase(),65)+".\n\n";

         String nome4 =  (nome.substring(x+1)).toUpperCase().trim();
         String temp = testo2+ "                            ----------------\n" +
                      "Il file "+nome4+" e' stato correttamente elaborato.\n";          
			   nome4 = FileNomeCompletoNew;
			      testo2 = "E' stato "+rinnovato+" il file di ricevute elaborato:\n      "+vln.controllaLunghezza(nome4,65)+".\n";		
			      testo3 = "E' stato "+a+" il file di ricevute compresso:\n      "+vln.controllaLunghezza(Percorso,65)+"\n";
			      
			 
			      // Reports where the compressed file went; the line is dropped when the source
			      // was already at its destination.
			      String testo4 = "nella cartella : "+vln.controllaLunghezza(pathCompresse,60)+"\ned e' stato "+a1+": \n      "+vln.controllaLunghezza(SpostamentoFile,60)+".\n";
			      if (a.equals("sovrascritto"))   	
			         testo4 = "";
      	     // Appends this file's block to elabric, ending with the check output without its
      	     // classifying first character.
      	     scriviFile(temp+testo2+testo3+testo4+"\n"+prod.substring(1));
               totFile++;
         String nom = "";
         String appoggio = "";
         // Totals are written here when the last file succeeds; otherwise the check after the loop
         // writes them, so each run logs them once.
         if (totFile==listaFiles.length) {
         	 String separatore = "\n-------------------------------------------------------------------------\n\n";
          		s = "Totale file selezionati : "+listaFiles.length+"\n";
			      String s2 = "   - elaborati          : "+fileOk+"\n";
            String s3 = "   - non elaborati      : "+fileNok+"\n";
            String s5 = "   - segnalati          : "+fileSegn+"\n";
            scriviFile(separatore+s+s2+s3+s5);
            totaliScritti = true;
         }
         if (f5.exists())
        	 	f5.delete();
          }
        	catch(IOException ioex5) {
      			String messaggio = "";
      			nomeFile = "Il file "+nomef.toUpperCase()+" non e' stato elaborato.\n";
      				// Se si verifica un errore nella fase di copia registra il messaggio 
            // di errore.   
      				messaggio = messaggio + nomeFile.toUpperCase();
      				messaggio = messaggio+"Errore nella fase di copia.\n".toUpperCase();
      				try {
      					scriviFile(messaggio);
      				}
      				catch(IOException ioex6) {
      				}
      				totFile++;
      				fileNok++;
      				del(in);
                    
        	}
      }
    }
	}
    // Covers batches whose last file failed, since only a success writes the totals inside the
    // loop.
    if (!totaliScritti) {
        try {
            scriviFile("\n-------------------------------------------------------------------------\n\n"+
                "Totale file selezionati : "+listaFiles.length+"\n"+
                "   - elaborati          : "+fileOk+"\n"+
                "   - non elaborati      : "+fileNok+"\n"+
                "   - segnalati          : "+fileSegn+"\n");
        }
        catch(IOException ioex7) {
        }
    }
    // Releases the gauge thread from its wait loop.
    esci = 1;

}
/**
 * Calls finePerformed on each registered listener in insertion order, skipping null entries; the
 * size is read once before the loop.
 */
protected void fireFinePerformed(java.util.EventObject arg1) {
	if (aSeqElaborazioneRicevuteListener == null)  {
	return;
	}
	int size = aSeqElaborazioneRicevuteListener.size();
	SeqElaborazioneRicevuteListener l;
	for(int i = 0; i < size; i++) {
		l = (SeqElaborazioneRicevuteListener)aSeqElaborazioneRicevuteListener.elementAt(i);
		if(l != null) 
		l.finePerformed(arg1);
	}
}
/**
 * Return the BAnnulla11 property value.
 */
private java.awt.Button getBAnnulla11() {
	// Lazy getter: builds the component on the first call and returns the same instance
	// afterwards, passing any error to handleException; the getters below follow the same pattern.
	if (ivjBAnnulla11 == null) {
		try {
			ivjBAnnulla11 = new java.awt.Button();
			ivjBAnnulla11.setName("BAnnulla11");
			ivjBAnnulla11.setLabel("Annulla");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBAnnulla11;
}
/**
 * Return the BHelp property value.
 */
private Button getBHelp() {
	if (ivjBHelp == null) {
		try {
			ivjBHelp = new Button();

			ivjBHelp.setName("BHelp");
			ivjBHelp.setFont(new Font("dialog", 0, 20));
			ivjBHelp.setEnabled(true);
			ivjBHelp.setLabel("?");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBHelp;
}
/**
 * Return the BHelp1 property value.
 */
private Button getBHelp1() {
	if (ivjBHelp1 == null) {
		try {
			ivjBHelp1 = new Button();

			ivjBHelp1.setName("BHelp1");
			ivjBHelp1.setFont(new Font("dialog", 0, 20));
			ivjBHelp1.setEnabled(true);
			ivjBHelp1.setLabel("?");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBHelp1;
}
/**
 * Return the BOk11 property value.
 */
private java.awt.Button getBOk11() {
	if (ivjBOk11 == null) {
		try {
			ivjBOk11 = new java.awt.Button();

			ivjBOk11.setName("BOk11");
			ivjBOk11.setFont(new java.awt.Font("dialog", 0, 12));
			ivjBOk11.setLabel("    OK    ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk11;
}
/**
 * Return the BOk111 property value.
 */
private java.awt.Button getBOk111() {
	if (ivjBOk111 == null) {
		try {
			ivjBOk111 = new java.awt.Button();

			ivjBOk111.setName("BOk111");
			ivjBOk111.setFont(new java.awt.Font("dialog", 0, 12));
			ivjBOk111.setLabel("Dettagli");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk111;
}
/**
 * Return the BOk1111 property value.
 */
private java.awt.Button getBOk1111() {
	if (ivjBOk1111 == null) {
		try {
			ivjBOk1111 = new java.awt.Button();

			ivjBOk1111.setName("BOk1111");
			ivjBOk1111.setFont(new java.awt.Font("dialog", 0, 12));
			ivjBOk1111.setLabel("    OK    ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBOk1111;
}
/**
 * Return the Button11 property value.
 */
private java.awt.Button getButton11() {
	if (ivjButton11 == null) {
		try {
			ivjButton11 = new java.awt.Button();

			ivjButton11.setName("Button11");
			ivjButton11.setLabel(" Chiudi ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton11;
}
/**
 * Return the ControllaLen1 property value.
 */
private ControllaLen getControllaLen1() {
	if (ivjControllaLen1 == null) {
		try {
			ivjControllaLen1 = new ControllaLen();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControllaLen1;
}
/**
 * Return the DElabRicevute2 property value.
 */
private java.awt.Dialog getDElabRicevute2() {
	if (ivjDElabRicevute2 == null) {
		try {
			// A dialog owned by a new Frame is built first. On WIN and AIX it is replaced by one
			// owned by the parent Frame, and the settings below apply to whichever dialog is
			// current.
			ivjDElabRicevute2 = new java.awt.Dialog(new Frame());

			ivjDElabRicevute2.setName("DElabRicevute2");
			ivjDElabRicevute2.setLayout(new BorderLayout());
			ivjDElabRicevute2.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute2.setBounds(732, 16, 482, 247);
			ivjDElabRicevute2.setTitle("");
			getDElabRicevute2().add(getPCorso11(), "North");
			if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDElabRicevute2 = new java.awt.Dialog((Frame)getParent());
				ivjDElabRicevute2.setName("DElabRicevute2");
			}
			ivjDElabRicevute2.setLayout(new BorderLayout());
			ivjDElabRicevute2.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute2.setBounds(732, 16, 530, 260);
			ivjDElabRicevute2.setTitle("");
			// Non-modal, so show in elabora returns and the worker thread can start.
			ivjDElabRicevute2.setModal(false);
			// Adding PCorso again moves it under the current dialog, because an AWT component has
			// only one parent.
			getDElabRicevute2().add(getPCorso11(), "Center");
			ivjDElabRicevute2.setTitle(getTitle());
			centra(ivjDElabRicevute2,80,10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDElabRicevute2;
}
/**
 * Return the DElabRicevute3 property value.
 */
private java.awt.Dialog getDElabRicevute3() {
	if (ivjDElabRicevute3 == null) {
		try {
			ivjDElabRicevute3 = new java.awt.Dialog(new Frame());

			ivjDElabRicevute3.setName("DElabRicevute3");
			ivjDElabRicevute3.setLayout(new BorderLayout());
			ivjDElabRicevute3.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute3.setBounds(66, 430, 529, 338);
			ivjDElabRicevute3.setTitle("");
			getDElabRicevute3().add(getPFirmaD12(), "South");
			getDElabRicevute3().add(getPElencoRicMessaggio(), "Center");
			getDElabRicevute3().add(getImg11(), "West");
			
			if(CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDElabRicevute3 = new java.awt.Dialog((Frame)getParent());
				ivjDElabRicevute3.setName("DElabRicevute3");
				if (CostantiGlobali.SistemaOp.equals("AIX")) {
					// AIX and systems other than WIN get a width of 560 pixels, WIN gets 529.
					ivjDElabRicevute3.setBounds(66, 430, 560, 338);
				}
				else {
					ivjDElabRicevute3.setBounds(66, 430, 529, 338);
				}
			}
			else
				ivjDElabRicevute3.setBounds(66, 430, 560, 338);
			ivjDElabRicevute3.setBackground(java.awt.Color.lightGray);
			ivjDElabRicevute3.setTitle(getTitle());
			centra(ivjDElabRicevute3,80,10);
			getDElabRicevute3().add(getPFirmaD12(), "South");
			getDElabRicevute3().add(getPElencoRicMessaggio(), "Center");
			getDElabRicevute3().add(getImg11(), "West");
			// Modal, so the gauge thread blocks in show until the user closes the summary.
			getDElabRicevute3().setModal(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDElabRicevute3;
}
/**
 * Return the DErrore1 property value.
 */
private DErrore getDErrore1() {
	if (ivjDErrore1 == null) {
		try {
			// Fixed message about password length, shown by conn20 when ControllaLen reports a
			// failure.
			ivjDErrore1 = new DErrore(new Frame());

			ivjDErrore1.setName("DErrore1");
			if(CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore1 = new DErrore((Frame)getParent());
				ivjDErrore1.setName("DErrore1");
			}
			ivjDErrore1.setModal(true);
			ivjDErrore1.setRiga1("");
			ivjDErrore1.setRiga2("La password deve avere una ");
			ivjDErrore1.setRiga3("lunghezza minima di 3 caratteri");
			ivjDErrore1.setRiga4("ed una massima di 8 caratteri.");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErrore1;
}
/**
 * Return the DErrore2 property value.
 */
private DErrore getDErrore2() {
	if (ivjDErrore2 == null) {
		try {
			// Shared error dialog whose rows are rewritten before each use by elabora, eseguiApri
			// and help.
			ivjDErrore2 = new DErrore(new Frame());

			ivjDErrore2.setName("DErrore2");
			if(CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore2 = new DErrore((Frame)getParent());
				ivjDErrore2.setName("DErrore2");
			}
			ivjDErrore2.setModal(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErrore2;
}
/**
 * Return the DFileGiganti1 property value.
 */
private DFileGiganti getDFileGiganti1() {
	if (ivjDFileGiganti1 == null) {
		try {
			// Viewer that visualizzaEsito uses for the elabric log.
			ivjDFileGiganti1 = new DFileGiganti(new Frame());

			ivjDFileGiganti1.setName("DFileGiganti1");
			if(CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDFileGiganti1 = new DFileGiganti((Frame)getParent());
				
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
 * Return the Img11 property value.
 */
private Img getImg11() {
	if (ivjImg11 == null) {
		try {
			ivjImg11 = new Img();

			ivjImg11.setName("Img11");
			// Image path relative to the working folder, built with the platform separator.
			ivjImg11.setNome( "img"+FS+"info.gif");
			ivjImg11.setAltezza(50);
			ivjImg11.setLarghezza(50);
			ivjImg11.setBackground(java.awt.Color.lightGray);
			ivjImg11.inizializza();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjImg11;
}
/**
 * Return the Label12 property value.
 */
private java.awt.Label getLabel12() {
	if (ivjLabel12 == null) {
		try {
			ivjLabel12 = new java.awt.Label();
			ivjLabel12.setName("Label12");
			ivjLabel12.setText("   ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel12;
}
/**
 * Return the Label121 property value.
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
 * Return the Label211 property value.
 */
private java.awt.Label getLabel211() {
	if (ivjLabel211 == null) {
		try {
			ivjLabel211 = new java.awt.Label();
			ivjLabel211.setName("Label211");
			ivjLabel211.setAlignment(Label.CENTER);
			ivjLabel211.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel211.setText("Inserire il supporto su cui è stato registrato l'ambiente di sicurezza");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel211;
}
/**
 * Return the Label311 property value.
 */
private java.awt.Label getLabel311() {
	if (ivjLabel311 == null) {
		try {
			ivjLabel311 = new java.awt.Label();
			ivjLabel311.setName("Label311");
			ivjLabel311.setAlignment(Label.CENTER);
			ivjLabel311.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel311.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel311;
}
/**
 * Return the Label3111 property value.
 */
private java.awt.Label getLabel3111() {
	if (ivjLabel3111 == null) {
		try {
			ivjLabel3111 = new java.awt.Label();
			ivjLabel3111.setName("Label3111");
			ivjLabel3111.setAlignment(Label.CENTER);
			ivjLabel3111.setFont(new java.awt.Font("dialog", 0, 20));
			ivjLabel3111.setText("Inserisci il supporto");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3111;
}
/**
 * Return the Label411 property value.
 */
private java.awt.Label getLabel411() {
	if (ivjLabel411 == null) {
		try {
			ivjLabel411 = new java.awt.Label();
			ivjLabel411.setName("Label411");
			ivjLabel411.setAlignment(Label.CENTER);
			ivjLabel411.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel411.setText("e digitare la password di protezione della chiave privata.");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel411;
}
/**
 * Return the Label71 property value.
 */
private java.awt.Label getLabel71() {
	if (ivjLabel71 == null) {
		try {
			ivjLabel71 = new java.awt.Label();
			ivjLabel71.setName("Label71");
			ivjLabel71.setAlignment(Label.CENTER);
			ivjLabel71.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel71.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel71;
}
/**
 * Return the LTesto property value.
 */
private java.awt.Label getLTesto() {
	if (ivjLTesto == null) {
		try {
			ivjLTesto = new java.awt.Label();
			ivjLTesto.setName("LTesto");
			ivjLTesto.setAlignment(Label.LEFT);
			ivjLTesto.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto;
}
/**
 * Return the LTesto1 property value.
 */
private java.awt.Label getLTesto1() {
	if (ivjLTesto1 == null) {
		try {
			ivjLTesto1 = new java.awt.Label();
			ivjLTesto1.setName("LTesto1");
			ivjLTesto1.setAlignment(Label.LEFT);
			ivjLTesto1.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto1.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto1;
}
/**
 * Return the LTesto10 property value.
 */
private java.awt.Label getLTesto10() {
	if (ivjLTesto10 == null) {
		try {
			ivjLTesto10 = new java.awt.Label();
			ivjLTesto10.setName("LTesto10");
			ivjLTesto10.setAlignment(Label.LEFT);
			ivjLTesto10.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto10.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto10;
}
/**
 * Return the LTesto2 property value.
 */
private java.awt.Label getLTesto2() {
	if (ivjLTesto2 == null) {
		try {
			ivjLTesto2 = new java.awt.Label();
			ivjLTesto2.setName("LTesto2");
			ivjLTesto2.setAlignment(Label.LEFT);
			ivjLTesto2.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto2.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto2;
}
/**
 * Return the LTesto3 property value.
 */
private java.awt.Label getLTesto3() {
	if (ivjLTesto3 == null) {
		try {
			ivjLTesto3 = new java.awt.Label();
			ivjLTesto3.setName("LTesto3");
			ivjLTesto3.setAlignment(Label.CENTER);
			ivjLTesto3.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLTesto3.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto3;
}
/**
 * Return the LTesto4 property value.
 */
private java.awt.Label getLTesto4() {
	if (ivjLTesto4 == null) {
		try {
			ivjLTesto4 = new java.awt.Label();
			ivjLTesto4.setName("LTesto4");
			ivjLTesto4.setAlignment(Label.LEFT);
			ivjLTesto4.setFont(new Font("dialog", 0, 14));
			ivjLTesto4.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto4;
}
/**
 * Return the LTesto5 property value.
 */
private java.awt.Label getLTesto5() {
	if (ivjLTesto5 == null) {
		try {
			ivjLTesto5 = new java.awt.Label();
			ivjLTesto5.setName("LTesto5");
			ivjLTesto5.setAlignment(Label.CENTER);
			ivjLTesto5.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLTesto5.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto5;
}
/**
 * Return the LTesto6 property value.
 */
private java.awt.Label getLTesto6() {
	if (ivjLTesto6 == null) {
		try {
			ivjLTesto6 = new java.awt.Label();
			ivjLTesto6.setName("LTesto6");
			ivjLTesto6.setAlignment(Label.LEFT);
			ivjLTesto6.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto6.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto6;
}
/**
 * Return the LTesto7 property value.
 */
private java.awt.Label getLTesto7() {
	if (ivjLTesto7 == null) {
		try {
			ivjLTesto7 = new java.awt.Label();
			ivjLTesto7.setName("LTesto7");
			ivjLTesto7.setAlignment(Label.LEFT);
			ivjLTesto7.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLTesto7.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto7;
}
/**
 * Return the LTesto8 property value.
 */
private java.awt.Label getLTesto8() {
	if (ivjLTesto8 == null) {
		try {
			ivjLTesto8 = new java.awt.Label();
			ivjLTesto8.setName("LTesto8");
			ivjLTesto8.setAlignment(Label.CENTER);
			ivjLTesto8.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLTesto8.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto8;
}
/**
 * Return the LTesto9 property value.
 */
private java.awt.Label getLTesto9() {
	if (ivjLTesto9 == null) {
		try {
			ivjLTesto9 = new java.awt.Label();
			ivjLTesto9.setName("LTesto9");
			ivjLTesto9.setAlignment(Label.CENTER);
			ivjLTesto9.setFont(new java.awt.Font("dialog", 1, 14));
			ivjLTesto9.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLTesto9;
}
/**
 * Path of the last .rel name built in the batch; empty until a file reaches that step.
 */
public String getNomeProt() {

	  return nomeProtocollo;
  }
/**
 * Return the Panel101 property value.
 */
private java.awt.Panel getPanel101() {
	if (ivjPanel101 == null) {
		try {
			ivjPanel101 = new java.awt.Panel();
			ivjPanel101.setName("Panel101");
			ivjPanel101.setLayout(getPanel101FlowLayout());
			ivjPanel101.setBackground(java.awt.Color.lightGray);
			getPanel101().add(getBHelp(), getBHelp().getName());
			getPanel101().add(getLabel12(), getLabel12().getName());
			getPanel101().add(getBOk11(), getBOk11().getName());
			getPanel101().add(getBAnnulla11(), getBAnnulla11().getName());
			ivjPanel101.setBackground(java.awt.Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel101;
}
/**
 * Return the Panel101FlowLayout property value.
 */
private java.awt.FlowLayout getPanel101FlowLayout() {
	java.awt.FlowLayout ivjPanel101FlowLayout = null;
	try {
		/* Create part */
		ivjPanel101FlowLayout = new java.awt.FlowLayout();
		// Alignment 2 is FlowLayout.RIGHT, so the buttons sit at the right edge.
		ivjPanel101FlowLayout.setAlignment(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanel101FlowLayout;
}
/**
 * Return the Panel71 property value.
 */
private java.awt.Panel getPanel71() {
	if (ivjPanel71 == null) {
		try {
			ivjPanel71 = new java.awt.Panel();
			ivjPanel71.setName("Panel71");
			ivjPanel71.setLayout(getPanel71FlowLayout());
			ivjPanel71.setBackground(java.awt.Color.lightGray);
			getPanel71().add(getTextField11(), getTextField11().getName());
			ivjPanel71.setBackground(java.awt.Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel71;
}
/**
 * Return the Panel71FlowLayout property value.
 */
private java.awt.FlowLayout getPanel71FlowLayout() {
	java.awt.FlowLayout ivjPanel71FlowLayout = null;
	try {
		/* Create part */
		ivjPanel71FlowLayout = new java.awt.FlowLayout();
		ivjPanel71FlowLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanel71FlowLayout;
}
/**
 * Return the Panel81 property value.
 */
private java.awt.Panel getPanel81() {
	if (ivjPanel81 == null) {
		try {
			ivjPanel81 = new java.awt.Panel();
			ivjPanel81.setName("Panel81");
			ivjPanel81.setLayout(getPanel81GridLayout());
			ivjPanel81.setBackground(java.awt.Color.lightGray);
			getPanel81().add(getLabel3111(), getLabel3111().getName());
			getPanel81().add(getLabel311(), getLabel311().getName());
			getPanel81().add(getLabel211(), getLabel211().getName());
			getPanel81().add(getLabel411(), getLabel411().getName());
			getPanel81().add(getLabel71(), getLabel71().getName());
			ivjPanel81.setBackground(java.awt.Color.lightGray);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel81;
}
/**
 * Return the Panel81GridLayout property value.
 */
private java.awt.GridLayout getPanel81GridLayout() {
	java.awt.GridLayout ivjPanel81GridLayout = null;
	try {
		/* Create part */
		ivjPanel81GridLayout = new java.awt.GridLayout(5,1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	;
	return ivjPanel81GridLayout;
}
/**
 * Return the param property value.
 */
public int getParam(){

	// Result code: 0 after inizializza, 9 after a failed medium check, and 1, 2 or 3 when set
	// through impostaParam.
	return param1;
  }
/**
 * Return the PCorso11 property value.
 */
private PCorso getPCorso11() {
	if (ivjPCorso11 == null) {
		try {
			ivjPCorso11 = new PCorso();
			ivjPCorso11.setName("PCorso11");
			ivjPCorso11.setCommento3("  ");
			ivjPCorso11.setRiga1("Elaborazione del file delle ricevute");
			ivjPCorso11.setCommento2("Il tempo  di elaborazione  dipende dalla  dimensione  del file.  ");
			ivjPCorso11.setCommento1("Elaborazione del file delle ricevute in corso...");
			ivjPCorso11.setRiga2("  ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPCorso11;
}
/**
 * Return the PElencoRicMessaggio property value.
 */
private java.awt.Panel getPElencoRicMessaggio() {
	if (ivjPElencoRicMessaggio == null) {
		try {
			ivjPElencoRicMessaggio = new java.awt.Panel();
			ivjPElencoRicMessaggio.setName("PElencoRicMessaggio");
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
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPElencoRicMessaggio;
}
/**
 * Return the PElencoRicMessaggioGridLayout property value.
 */
private java.awt.GridLayout getPElencoRicMessaggioGridLayout() {
	java.awt.GridLayout ivjPElencoRicMessaggioGridLayout = null;
	try {
		/* Create part */
		ivjPElencoRicMessaggioGridLayout = new java.awt.GridLayout(11,1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPElencoRicMessaggioGridLayout;
}
/**
 * Returns FileNomeCompleto (the ricevute folder plus the last file's base name plus "rel"), not
 * Percorso.
 */
public String getPercorso() {

    return FileNomeCompleto;
  }
/**
 * Return the PFirmaD12 property value.
 */
private java.awt.Panel getPFirmaD12() {
	if (ivjPFirmaD12 == null) {
		try {
			ivjPFirmaD12 = new java.awt.Panel();
			ivjPFirmaD12.setName("PFirmaD12");
			ivjPFirmaD12.setLayout(getPFirmaD12FlowLayout());
			ivjPFirmaD12.setBackground(java.awt.Color.lightGray);
			getPFirmaD12().add(getBHelp1(), getBHelp1().getName());
			getPFirmaD12().add(getLabel121(), getLabel121().getName());
			getPFirmaD12().add(getBOk111(), getBOk111().getName());
			getPFirmaD12().add(getBOk1111(), getBOk1111().getName());
			getPFirmaD12().add(getButton11(), getButton11().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPFirmaD12;
}
/**
 * Return the PFirmaD12FlowLayout property value.
 */
private java.awt.FlowLayout getPFirmaD12FlowLayout() {
	java.awt.FlowLayout ivjPFirmaD12FlowLayout = null;
	try {
		/* Create part */
		ivjPFirmaD12FlowLayout = new java.awt.FlowLayout();
		ivjPFirmaD12FlowLayout.setAlignment(2);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPFirmaD12FlowLayout;
}
/**
 * Return the TextField11 property value.
 */
private java.awt.TextField getTextField11() {
	if (ivjTextField11 == null) {
		try {
			ivjTextField11 = new java.awt.TextField();
			ivjTextField11.setName("TextField11");
			// Echoes '*' and has a ValidaLunghezza(8) text listener; the length check that starts
			// elaboration is ControllaLen, run on OK.
			ivjTextField11.setEchoChar('*');
			ivjTextField11.setFont(new java.awt.Font("monospaced", Font.PLAIN, 15));
			ivjTextField11.setBackground(java.awt.Color.white);
			ivjTextField11.setColumns(9);
			ivjTextField11.setText("");
			ivjTextField11.addTextListener(new ValidaLunghezza(8));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextField11;
}
/**
 * Le eccezioni sollevate durante la costruzione dell'interfaccia vengono ignorate.
 */
private void handleException(java.lang.Throwable exception) {
}
/**
 * @param lenNoEvent LenNoEvent
 */
public void handleLenNo(LenNoEvent lenNoEvent) {
	// Only events from this dialog's own ControllaLen are handled.
	if (lenNoEvent.getSource() == getControllaLen1()) 
		conn20(lenNoEvent);
}
/**
 * @param lenOkEvent LenOkEvent
 */
public void handleLenOk(LenOkEvent lenOkEvent) {
	if (lenOkEvent.getSource() == getControllaLen1()) 
		connEtoC2(lenOkEvent);
}
private void help() {

	// Opens ricevute0.html from the help folder under the working folder; a nonzero result shows
	// an error and re-enables all six buttons.
	int ris = Help.visualizza(System.getProperty("user.dir")+ FS+"help"+FS+"ricevute0.html");	      
         
  if (ris != 0) {
  	getDErrore2();
    ivjDErrore2.cancellaRighe();
    ivjDErrore2.setRiga2("Errore irrecuperabile. ");
    ivjDErrore2.setRiga3("L'opzione \"Aiuto\" non è visualizzabile");
    ivjDErrore2.setModal(true);
    centra(ivjDErrore2,120,30);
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
 * Common exit for OK, Annulla, Chiudi and window closes: stores the code, closes the summary
 * dialog and notifies listeners before returning it. Listeners can read the same value through
 * getParam.
 */
public int impostaParam(int param){

	this.param1 = param;
	getDElabRicevute3().dispose();
	fireFinePerformed( new EventObject(this));			
	return this.param1;    
		
  }
/**
 * initConnections
 */
private void initConnections() {
    // getDElabRicevute3 is first called here and builds the summary dialog and its buttons, so
    // after initialize the fields read by inizializza and help are set.
    this.addWindowListener(this);    
    getBAnnulla11().addActionListener(this);
    getBOk111().addActionListener(this);
    getButton11().addActionListener(this);
    getDElabRicevute3().addWindowListener(this);
    getBHelp().addActionListener(this);
    /* Help in DElabRicevute3 */
    getBHelp1().addActionListener(this);
    getBOk11().addActionListener(this);
    getControllaLen1().addLenNoListener(this);
    getControllaLen1().addLenOkListener(this);
    getBOk1111().addActionListener(this);
}
/**
 * Imposta le proprietà iniziali del componente.
 */
private void initialize() {	
    // Layout of the password prompt: message labels to the north, the field in the centre, buttons
    // to the south; the dialog is modal and centred.
    setName("SeqElaborazioneRicevute");
    setLayout(new BorderLayout());
    setBackground(java.awt.Color.lightGray);         
    setSize(460, 290);
    setTitle("");
    add(getPanel81(), "North");
    add(getPanel71(), "Center");
    add(getPanel101(), "South");
    initConnections();
    setModal(true);
    centra(this, 80,10);
}
/**
 * Resets state before each showing: a new OptionManager, an empty field, every button enabled, the
 * bar at 0 and param1 at 0. It reads the button fields directly, so initialize must already have
 * run.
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
  getPCorso11().SetValue(0L);
  param1 = 0;

}

private void leggiCompresse() {
}
/**
 * Returns the first line of nomeFileIn, or null for an empty file; open and read errors are
 * rethrown.
 */
private String leggiFile() throws IOException {
	BufferedReader b = null;
	String riga = "";
		
	try {
        b = new BufferedReader(new FileReader(nomeFileIn));
    }
    catch (FileNotFoundException e) {
        throw e;
    }
	try {
        riga = b.readLine();
        
        b.close();
        return riga;
    }
    catch(IOException e) {
        throw e;      
    }
}
/**
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	// Test launcher: if the WindowCloser class can be loaded it is attached to the dialog,
	// otherwise the failure is ignored and the dialog still opens.
	try {
		SeqElaborazioneRicevute aSeqElaborazioneRicevute = new SeqElaborazioneRicevute(new java.awt.Frame());
		aSeqElaborazioneRicevute.setModal(true); {
			try {
				Class vcClass = Class.forName("uvm.abt.edit.WindowCloser");
				Class[] argTypes = new Class[1];
				argTypes[0] = Window.class;
				Object[] arguments = new Object[1];
				arguments[0] = aSeqElaborazioneRicevute;
				vcClass.getConstructor(argTypes).newInstance(arguments);
			} catch (Throwable exception) {
			}
		}
		aSeqElaborazioneRicevute.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
	}
}
public void passaChiamante(SeqStampaTutto a, int arg){

	caller1 = a;
	callerPar = arg;
}
/**
 * Moves p from 0 to 64, one step every RITARDO ms, about 2.3 s in all.
 */
private void primaGauge(PCorso p) {
	
	  for (int u=0; u<65; u++) {
	  	p.SetValue(u);
	  	try {
          Thread.sleep(RITARDO);
            }
            catch (java.lang.InterruptedException ex) {
            ;
            }
	  }
	
}
/**
 * Removes a SeqElaborazioneRicevuteListener from the event listener collection.
 */
public void removeSeqElaborazioneRicevuteListener(SeqElaborazioneRicevuteListener listener) {

	// Does nothing if no listener was ever added.
	if (aSeqElaborazioneRicevuteListener != null) {
		aSeqElaborazioneRicevuteListener.removeElement(listener);
	}
}
/**
 * Both threads run this object, and seq picks the work. If eseguiApri throws a RuntimeException,
 * esci is set first so that aggiornaGauge stops waiting, then the exception is rethrown.
 */
public void run(){

	if (seq == 1){
      try {
        eseguiApri();
      }
      catch (RuntimeException e) {
        esci = 1;
        throw e;
      }
   }
   else if (seq == 2) {
      aggiornaGauge();
   }
		
}
/**
 * Accoda il messaggio al file "elabric".
 */
private void scriviFile(String messaggio) throws IOException {
	
  // Appends to elabric in the working folder, opening and closing it on each call; writeBytes
  // keeps only the low eight bits of each char. In the shown code the log is deleted only by
  // visualizzaEsito, so entries from earlier batches stay until then.
  StringBuffer stringa = new StringBuffer(50000);  
  RandomAccessFile r = null;  
  long finale= 0;          
            
  try {
    r = new RandomAccessFile("elabric","rw");  
    finale = r.length();  
  }
  catch(IOException e3) {    
    throw e3;                        
  }
  
  // Posiziona l'indice di scrittura alla fine del file. 
  try {
    r.seek(finale);    
  }
  catch(IOException e4) {   
     r.close();   
     throw e4;                             
  }
	
  try {
    r.writeBytes(messaggio+"\n");                      
            
  }
  catch(IOException e5) {    
    r.close();    
    throw e5;                             
  }         
  r.close();
}
/**
 * Stores the array itself, without copying it; aggiornaGauge and eseguiApri read it from this
 * field.
 */
private void setLista(String[] str) {

    listaFiles = str;  	

  }
public void setPercorso(String str) {

    Percorso = str;  	

  }
/**
 * @param f java.lang.String[]
 */
public void show(String []f) {
	// The modal show blocks the caller until the dialog is disposed; apri 0 keeps the summary's OK
	// button visible.
	setModal(true);
   	centra(this, 80,10);
  	inizializza();
  	setLista(f);
  	apri = 0;
  	super.show();
}
/**
 * @param f java.lang.String[]
 */
public void showApri(String []f) {
	// Same as show, except that apri 1 hides the summary's OK button.
	setModal(true);
   	centra(this, 80,10);
  	inizializza();
  	setLista(f);
  	apri = 1;
  	super.show();
}
/**
 * Mostra il dettaglio dell'esito dell'elaborazione.
 */
private void visualizzaEsito() {
	// Opens elabric in the viewer. A return of 3 deletes the log; any other return re-shows the
	// summary with Dettagli focused.
	String nomef = "elabric";
	
	getDFileGiganti1().setNomeFile(nomef);
	
	getDFileGiganti1().setTitle("Visualizza dettagli");
  getDFileGiganti1().setHelp(System.getProperty("user.dir")+FS+"help"+FS+"ricevute0.html");
	getDFileGiganti1().show();
	if (getDFileGiganti1().getRitorno() != 3) {
		getBOk111().requestFocus();
		getDElabRicevute3().show();
	}
	if (getDFileGiganti1().getRitorno() == 3) {
		
		File f = new File(nomef);
		del(nomef);
	
	} 													
}
/**
 * @param e java.awt.event.WindowEvent
 */
public void windowActivated(java.awt.event.WindowEvent e) {
}
/**
 * Invoked when a window has been closed.
 */
public void windowClosed(java.awt.event.WindowEvent e) {
	   // Empties the password field when this dialog closes.
	   if (e.getSource() == this) 
	   {
	   	ivjTextField11.setText("");
	  }
}
/**
 * Invoked when a window is in the process of being closed.
 * The close operation can be overridden at this point.
 */
public void windowClosing(java.awt.event.WindowEvent e) {
	// Closing this dialog stores code 3 and notifies listeners before disposing it; closing the
	// summary stores code 2 and disposes the summary.
	if (e.getSource() == this) 
	{
		conn18(e);
	}
	if (e.getSource() == this) 
		conn0(e);
	if (e.getSource() == getDElabRicevute3()) 
		conn14(e);
	if (e.getSource() == getDElabRicevute3()) 
		conn30(e);
}
/**
 * @param e java.awt.event.WindowEvent
 */
public void windowDeactivated(java.awt.event.WindowEvent e) {
}
/**
 * @param e java.awt.event.WindowEvent
 */
public void windowDeiconified(java.awt.event.WindowEvent e) {
}
/**
 * @param e java.awt.event.WindowEvent
 */
public void windowIconified(java.awt.event.WindowEvent e) {
}
/**
 * Invoked the first time a window is made visible.
 */
public void windowOpened(java.awt.event.WindowEvent e) {
	// Opening the prompt empties the field and focuses it; opening the summary moves focus to
	// Dettagli.
	if (e.getSource() == this) 
	{
		ivjTextField11.setText("");	
    ivjTextField11.requestFocus();
  }
	if (e.getSource() == getDElabRicevute3()) 
		connEtoM1(e);
}
}

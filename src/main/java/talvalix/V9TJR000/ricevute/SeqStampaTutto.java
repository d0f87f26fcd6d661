/*
 * Drives the viewing and printing of a receipts file. show() reads the first ten characters of the
 * file, and when characters 5 to 9 hold RICEV, RICE1, RICE2 or RICE3 it may first warn about
 * copies already processed. It then opens the old or new receipt viewer on a worker thread (seq
 * 1). When a viewer ends, finePerformed leads to ritorno(), which either closes everything or
 * continues through elabora1 and leggiPrimoRecord with the file name the viewer returns. For the
 * RR function, leggiPrimoRecord starts a second worker (seq 2) that loads a receipts class by name
 * through CercaClasse and ClassRunner, has it write printFileName and collects headers and pages
 * while a progress dialog is up. That print file then goes to the partial-print dialog or to a
 * PDF; the threads share state only through fields such as seq, rit, header, nomeFile and the
 * lazily built dialogs.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.Userinfo;

/**
 * show() is overridden and never calls super.show(), so calling it runs the receipt workflow
 * rather than displaying a file chooser. The class also listens to both receipt viewers for their
 * end events.
 */
public class SeqStampaTutto extends FileDialog implements java.lang.Runnable, talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteListener {
	private String aProgr = "";
	private String codiceFiscale = "";
	private String NomeFile = "";
	private String daProgr = "";
	String [] dati = new String [2];
	String [] datiFile;
	private String estensione = "";
	private String FileCom = "";
	private String FileName = "";
	private static String FS = File.separator;
	/**
	 * First ten characters of the receipts file's first line, as returned by leggiRicCompresse.
	 * controllaFile and ritorno test characters 5 to 9 of it, so it must hold at least ten
	 * characters whenever ritorno runs.
	 */
	private String header = "";
	private talvalix.V9TJU000.utility.DAttenzione1 ivjDAttenzione11 = null;
	private talvalix.V9TJU000.utility.DAttenzioneContinua ivjDAttenzioneContinua1 = null;
	private talvalix.V9TJU000.utility.DElaborazioneInCorso ivjDElaborazioneInCorso1 = null;
	private talvalix.V9TJU000.utility.DErrore ivjDErrore11 = null;
	private talvalix.V9TJU000.utility.DStampaParziale ivjDStampaParziale1 = null;
	private talvalix.V9TJR000.ricevute.SeqElaborazioneRicevute ivjSeqElaborazioneRicevute1 = null;
	private String nomeFile = "";
	private int pagina_help=0;
	/**
	 * elabora1 sets this to 2 after a failed first-record read, and ritorno then stops before
	 * reaching elabora1 again; controllaEsistenzaFile resets it to 0.
	 */
	private int param1= 0;
	/**
	 * Relative name of the print file that the loaded receipts class writes in the working
	 * directory; show(), chiamaStampaParziale and creaPDF delete it.
	 */
	private String printFileName = "elenric";
	private int ricevute_err = 0;
	private int ricevute_sel = 0;
	private int ricevute_sta = 0;
	private boolean stampa = false;
	/**
	 * After the RR preparation this chooses between the partial-print dialog (false) and PDF
	 * output (true).
	 */
	private boolean formatoPDF = false;
	private Vector tabellaCodici = null;
	private Vector tabellaDescrizioni = null;
	/**
	 * The value 2 selects the print titles and help pages; any other value, including the 1 that
	 * show(Vector) sets, selects the view ones.
	 */
	private int tipoOperazione = 0;
	private int totDic = 0;
	private int trovato = 0;
	private String TitoloNomeFile = "";
	/**
	 * Tells run() which job to do: 1 opens a receipt viewer and 2 runs the RR preparation. It is
	 * assigned just before each Thread.start().
	 */
	private int seq = 0;
	/**
	 * Result of the loaded class's scriviFile call, written on the seq 2 thread. -9 marks a
	 * receipts version the installed class cannot handle and makes leggiPrimoRecord skip printing;
	 * 0 lets headers and pages be read.
	 */
	private Integer rit = new Integer(0);
	/**
	 * Supply code taken from characters 27 to 31 of the first record. It picks the receipts class
	 * through CercaClasse, and the value LOC00 makes annulla and getDocCounter use getClasse
	 * instead of getClasseRicevute.
	 */
	private String codFornitura = "";
	private String codFornituraEsteso = "";
	private Thread t1 = null;
	private Thread t2 = null;
	/**
	 * Function code set by selezioneOperazione: RR takes the preparation path, while RI and QI
	 * only change titles and help pages.
	 */
	private String funzioneSelezionata = "";
	/**
	 * Header and page vectors returned by the loaded class's getHeader (or getHeader_CUR) and
	 * getPagine; they are handed to the print dialog and to the PDF writer.
	 */
	private Vector VHeader = null;
	private Vector VPage = null;
	// il punto di esecuzione viene passato al metodo setRitorno
	// della classe delle ricevute
	private int puntoDiEsecuzione = 0;
	/**
	 * Optional print header. getRicevute resets it to null before each run, and creaPDF replaces a
	 * null with a one-element vector holding an empty string.
	 */
	private Vector VPrintHeader = new Vector();
	/**
	 * Print flags from getPrintPage and getPrintLine; both stay true unless the loaded class
	 * supplies them.
	 */
	boolean printPage = true;
	boolean printLine = true;
	/**
	 * Class name chosen by gestioneRicevute. getRicevute reuses it to ask for the required
	 * receipts version when scriviFile returns -9.
	 */
	private String nomeClasse  = "";
	private talvalix.V9TJU000.utility.LocalClassLoader loader;
	private talvalix.V9TJU000.utility.ClassRunner CRdesc = null;
	/**
	 * "old" for the RICEV, RICE1 and RICE2 markers and "new" for RICE3. chiamaElaborazioneRicevute
	 * opens the matching viewer and does nothing for any other value.
	 */
	private String tiporicevuta = "";
	private talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteNew ivjSeqElaborazioneRicevuteNew1 = null;
	/**
	 * Maps each component to the size centra last shrank it to, so centring the same unchanged
	 * component again keeps its height instead of shrinking it twice.
	 */
	private Hashtable dimensioniRidotte = new Hashtable();

	/**
	 * @param parent java.awt.Frame
	 */
	public SeqStampaTutto(Frame parent) {
		super(parent);
		initialize();
	}
	/**
	 * @param parent java.awt.Frame
	 * @param title java.lang.String
	 */
	public SeqStampaTutto(Frame parent, String title)
	{
		// Like the one-argument constructor, this one calls initialize(), so a listener is
		// registered on both receipt viewers.
		super(parent, title);
		initialize();
	}
	/**
	 * Runs after the partial-print dialog returns 1 or 2. It loads the receipts class for
	 * codFornitura with type RIV and calls its show method with the file name, version 1, function
	 * RI and the title; any failure is only printed.
	 */
	public void annulla() {
		String maxVersione = "1";
		String tipoRicevute = "RIV";
		talvalix.V9TJU000.utility.CercaClasse cercaClasse = new talvalix.V9TJU000.utility.CercaClasse();
		String classeStampa = "";
		String classe2 = "";
		
		if (codFornitura.equals("LOC00"))
			classeStampa = cercaClasse.getClasse(codFornitura,tipoRicevute);
		else 
			classeStampa = cercaClasse.getClasseRicevute(codFornitura,tipoRicevute,nomeFile);
		talvalix.V9TJU000.utility.LocalClassLoader loader1 = new talvalix.V9TJU000.utility.LocalClassLoader(".");
		try {
			talvalix.V9TJU000.utility.ClassRunner CR = new talvalix.V9TJU000.utility.ClassRunner (loader1, classeStampa, "show");
			CR.setNumArgConstructor(1);
			CR.addArgConstructor(getParent());
			CR.createInstance();
			CR.setNumberOfArguments(4);
			CR.addArgument(nomeFile);
			CR.addArgument(new Integer(maxVersione));
			CR.addArgument("RI");
			CR.addArgument(TitoloNomeFile);
			Object ret1 = CR.invokeMethod();
			ret1 = null;
		}
		catch (Throwable e){
			e.printStackTrace();
		}
	}
	private void centra(Component componente, int x, int y) {
		Dimension tempSize = Toolkit.getDefaultToolkit().getScreenSize();
		java.awt.Dimension size = componente.getSize();
		// The height shrinks by the fraction riduzione before centring, with x and y added as
		// offsets. On a 1024x768 screen with riduzione 0.1, a 500x231 dialog becomes 500x207 at
		// (382, 310). A component that still has the size it was last shrunk to is not shrunk again.
		if (!size.equals(dimensioniRidotte.get(componente))) {
			size.height = (int)(size.height * (1.0d - CostantiGlobali.riduzione));
			dimensioniRidotte.put(componente, new Dimension(size.width, size.height));
		}
		componente.setSize(size.width, size.height);
		// The offsets are added after centring, so a positive x moves the component right and a
		// positive y moves it down.
		componente.setLocation((tempSize.width - size.width)/2 + x, (tempSize.height - size.height)/2 + y); 
	}
	/**
	 * Runs on the seq 1 thread. The elabric file is removed before a viewer opens, and the viewer
	 * receives only the file name. The title appends the last FS-separated segment of
	 * TitoloNomeFile, so with operation 1 and function RI, dir/ab.rel gives "Visualizza ricevute
	 * documenti - ab.rel".
	 */
	private void chiamaElaborazioneRicevute() {
		File f = new File("elabric");
		if (f.exists())  f.delete();
		String [] array = new String[1];
		array[0] = nomeFile;
		String titolo = impostaTitolo();
		if (tiporicevuta.equals("old")) {
			getSeqElaborazioneRicevute1().setTitle(titolo + TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1,TitoloNomeFile.length()));
			getSeqElaborazioneRicevute1().show(array);
		}
		else if (tiporicevuta.equals("new")) {
			getSeqElaborazioneRicevuteNew1().setTitle(titolo + TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1,TitoloNomeFile.length()));
			getSeqElaborazioneRicevuteNew1().show(array);
		}
	}
	/**
	 * Shows the print dialog over the prepared print file. options.cfg may preset its options, but
	 * only the values 1 and 2 are passed on.
	 */
	private void chiamaStampaParziale() {
		String opzioni = leggi_opzioni();
		getDStampaParziale1().setModal(true);
		getDStampaParziale1().setTitle("Stampa ricevute ed elenco - " + TitoloNomeFile);
		getDStampaParziale1().setFunzione("ril");
		getDStampaParziale1().setFileName(printFileName);
		getDStampaParziale1().setSubHeader(VPage,VHeader);
		getDStampaParziale1().setPrintPar(VPrintHeader,printPage,printLine);
		if (opzioni.equals("1") || opzioni.equals("2"))
			getDStampaParziale1().setOpzioni(opzioni);
		getDStampaParziale1().show();
		// The dialog was made modal above, so the print file is removed only once the dialog
		// closes; a return of 1 or 2 then calls annulla.
		deletePrintFile();
		if (getDStampaParziale1().getRitorno()==1 || getDStampaParziale1().getRitorno()==2) annulla();
	}
	/**
	 * Any exception from ritorno goes to handleException, which discards it, so a failure in the
	 * follow-up step leaves no trace.
	 */
	private void conn31(java.util.EventObject arg1) {
		try {
			ritorno();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Same handling as conn31, used for events from the new-format viewer.
	 */
	private void connEtoC1(java.util.EventObject arg1) {
		try {
			ritorno();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Trims the value, then drops every carriage return and line feed wherever they occur. For
	 * example " 2\r\n" becomes "2" and "a\nb" becomes "ab".
	 */
	private String controllaCaratteriFinali(String corpo) {
		String risposta = "";
		corpo = corpo.trim();
		int dim = corpo.length();
		for (int i = 0 ; i < dim; i++ ) {
			if (!corpo.substring(i,i+1).equals("\r") && !corpo.substring(i,i+1).equals("\n"))
				risposta += corpo.substring(i,i+1);
		}
		return risposta;
	}
	/**
	 * Looks for an already processed copy named FileCom in the rel folder and in the
	 * compressed-receipts folder. With neither present the viewer thread starts at once; otherwise
	 * the warning dialog decides.
	 */
	private void controllaEsistenzaFile() {
		String ric = "";   
		String rel = ""; 
		rel = ApriRicevute.cercaElaborato(Userinfo.getRicevute(), FileCom, "rel");
		File fileRel = new File(rel);
		ric = ApriRicevute.cercaElaborato(Userinfo.getRicCompresse(), FileCom, "rcc");
		File fileRic = new File(ric);
		param1 = 0;
		int risultato = 0;
		
		int dim = nomeFile.length();
		// Takes the last four characters, so nomeFile must be at least four characters long.
		estensione = nomeFile.substring(dim - 4,dim);
		// isola il percorso con il nome del file da visualizzare
		talvalix.V9TJU000.utility.VerificaLunghezzaNome verifica = new talvalix.V9TJU000.utility.VerificaLunghezzaNome();	
		// The single-file message names the compressed copy when it exists and the rel copy
		// otherwise.
		String daTogliere = rel;
		if (fileRic.exists()) daTogliere = ric;
		String tipoFile = "elaborato";
		if (fileRic.exists()) tipoFile = "da elaborare";
		if (!fileRel.exists() && !fileRic.exists()) {
			seq = 1;
			t1 = new Thread(this);
			t1.start();
		}
		else {
			// Messaggio da mostrare se il file delle ricevute esiste gia' nella cartella REL o nella cartella RCC
			getDAttenzioneContinua1();
			String titolo = impostaTitolo();
			String help = impostaHelp();
			getDAttenzioneContinua1().setHelp(help);
			getDAttenzioneContinua1().setTitle(titolo + FileName);
			getDAttenzioneContinua1().cancellaRighe();
			getDAttenzioneContinua1().setLabel11Text("Attenzione!  Esiste già un file di ricevute " + tipoFile);
			getDAttenzioneContinua1().setLabel12Text("con il nome:                  ");
			getDAttenzioneContinua1().setLabel13Text("  " + verifica.controllaLunghezza(daTogliere,46));
			getDAttenzioneContinua1().setLabel14Text("Se  si  procede nella elaborazione  tale file  verrà");
			getDAttenzioneContinua1().setLabel15Text("sovrascritto.          ");
			getDAttenzioneContinua1().setFontLabel13(new java.awt.Font("dialog", 1, 14));
			// Se esistono entrambi i file il messaggio li elenca tutti e due
			if (fileRel.exists() && fileRic.exists()) {
				getDAttenzioneContinua1().setLabel11Text("Attenzione!  Esistono  già  i seguenti file:");
				getDAttenzioneContinua1().setLabel12Text("  " + verifica.controllaLunghezza(rel,46));
				getDAttenzioneContinua1().setLabel13Text("  " + verifica.controllaLunghezza(ric,46));
				getDAttenzioneContinua1().setLabel14Text("Se  si  procede nella elaborazione  tali  file  verranno");
				getDAttenzioneContinua1().setLabel15Text("sovrascritti.                      ");
				getDAttenzioneContinua1().setFontLabel12(new java.awt.Font("dialog", 1, 14));
				getDAttenzioneContinua1().setFontLabel13(new java.awt.Font("dialog", 1, 14));
			}
			// Fixed bounds are set first so that centra starts from 500x231, as in its example.
			getDAttenzioneContinua1().setBounds(257,513,500,231);
			centra(getDAttenzioneContinua1(),120,30);
			getDAttenzioneContinua1().show();
			risultato = getDAttenzioneContinua1().getRitorno();
			// procedi
			if (risultato == 1) {
				seq = 1;
				t1 = new Thread(this);
				t1.start();
			}
			else   {
				if (risultato == 3)
					dispose();
				else {
					dispose();
				}
			}
		}
	}
	/**
	 * True only for the four spellings .rel, .REL, .rcc and .RCC of the last four characters, so a
	 * mixed-case .Rel is rejected.
	 */
	private boolean controllaEstensione() {
		int dim = nomeFile.length();
		// estraggo l'estensione del file delle ricevute	
		estensione = nomeFile.substring(dim - 4,dim);
		if (estensione.equals(".rel") || estensione.equals(".REL") || estensione.equals(".RCC") || estensione.equals(".rcc"))
			return(true);
		else
			return(false);
	}
	/**
	 * Chooses the path after show(). A blank header shows a read error and closes the dialog. A
	 * header without one of the four markers at characters 5 to 9 goes straight to ritorno.
	 * Otherwise the viewer type is set, and the file name decides whether the existence check
	 * runs.
	 */
	private void controllaFile() {
		try {
			header = leggiRicCompresse();
			if (header.equals("")) {
				getDErrore11().setTitle("Errore");
				getDErrore11().cancellaRighe();
				getDErrore11().setRiga2("Errore nella lettura del");				
				getDErrore11().setRiga3("file delle ricevute.    ");
				centra(getDErrore11(),120,30);
				getDErrore11().show();
				dispose();	
				return;
			}

			if (!header.substring(5,10).equals("RICEV") && !header.substring(5,10).equals("RICE1") && !header.substring(5,10).equals("RICE2") && !header.substring(5,10).equals("RICE3")) {
				ritorno(); 
			} else {
				long dataValidita = -1;
				try {
					tiporicevuta = "old";
					if (header.substring(5,10).equals("RICE3")) tiporicevuta = "new";
					// Parses the text between the first underscore and the first dot of FileName.
					// rec_123.rel gives 123, so the existence check runs; rec.rel, rec_x.rel and
					// rec_0.rel leave -1 or 0 and open the viewer directly.
					dataValidita = Long.parseLong(FileName.substring(FileName.indexOf("_") + 1,FileName.indexOf(".")));
				} catch (Throwable x) {
					dataValidita = -1;
				} 
				// Se il nome del file contiene un numero valido tra '_' e '.'
				// si controlla l'esistenza dei file gia' presenti,
				// altrimenti si procede con la visualizzazione delle ricevute
				if (dataValidita > 0) {
					controllaEsistenzaFile();
				}
				else {
					seq = 1;
					t1 = new Thread(this);
					t1.start();
				}
			}
		} catch (IOException e) {
			getDErrore11().setTitle("Errore");
			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Errore nella lettura del");
			getDErrore11().setRiga3("file delle ricevute.    ");
			centra(getDErrore11(),120,30);
			getDErrore11().show();
			dispose();
		}
	}
	/**
	 * Builds the PDF name from the part of TitoloNomeFile before its first dot, appended to the
	 * Userinfo.getRicevute() prefix, so elenco.rel becomes elenco.pdf. Two checks can each show an
	 * error: a missing or empty output file (code -2) and a non-zero ScriviPDF return. The print
	 * file is removed between them, and the dialog closes either way.
	 */
	private void creaPDF(){
		String filePdf = Userinfo.getRicevute() + TitoloNomeFile.substring(0,TitoloNomeFile.indexOf(".")) + ".pdf";
		if (VPrintHeader == null) {
			VPrintHeader = new Vector();
			VPrintHeader.removeAllElements();
			VPrintHeader.addElement("");
		}
		// Creo l'oggetto ScriviPDF
		talvalix.V9TJU000.utility.ScriviPDF pdf = new talvalix.V9TJU000.utility.ScriviPDF(printFileName,filePdf,VPrintHeader,VHeader);
		//verifico se il file filePdf è stato creato
		File fpdf = new File(filePdf);
		if (!fpdf.exists() || fpdf.length() == 0)
		{
			System.out.println("filePDF: " + filePdf);
			System.out.println("il file delle ricevute in formato PDF non e' stato creato");
			getDErrore11().setTitle("Errore");
			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Errore durante  la  creazione  del");
			getDErrore11().setRiga3("file delle ricevute in formato PDF.");
			getDErrore11().setRiga4("Errore: -2.");
			centra(getDErrore11(),120,30);
			getDErrore11().show();
		}
		deletePrintFile();
		if (pdf.getRitorno() != 0) {
			getDErrore11().setTitle("Errore");
			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Errore durante  la  creazione  del");
			getDErrore11().setRiga3("file delle ricevute in formato PDF.");
			getDErrore11().setRiga4("Errore: "+ pdf.getRitorno() + ".");
			centra(getDErrore11(),120,30);
			getDErrore11().show();
		}
		dispose();
	}
	private void deletePrintFile() {
		File f = new File(printFileName);
		f.delete();		
	}
	/**
	 * Setting param1 to 2 makes later ritorno calls stop before they reach elabora1 again.
	 */
	private void elabora1() {
		if (!leggiPrimoRecord()) {
			dispose();
			param1 = 2; 
		}
	}
	/**
	 * Returns 0 when CercaClasse finds a class specific to this file and 1 when only the generic
	 * class for codFornitura and the type is found. It returns -1 when creating the chosen class
	 * fails; then the "module not installed" error is shown and this dialog closes. The instance
	 * is created only as a check and is then dropped.
	 */
	private int esistenzaClasseRicevute(String tipoRicevute) {
		int esito = 0;
		talvalix.V9TJU000.utility.LocalClassLoader loader = new talvalix.V9TJU000.utility.LocalClassLoader(".");
		Object ret = null;
		try {	
			talvalix.V9TJU000.utility.CercaClasse cercaClasse = new talvalix.V9TJU000.utility.CercaClasse();
			String classe = cercaClasse.getClasseRicevute(codFornitura,tipoRicevute,nomeFile);
			if (classe.trim().equals("")) {
				classe = cercaClasse.getClasse(codFornitura,tipoRicevute);
				esito = 1;
			}
			if (classe.equals("")) esito = -1;
			talvalix.V9TJU000.utility.ClassRunner CR = new talvalix.V9TJU000.utility.ClassRunner (loader, classe, classe);
			CR.setNumArgConstructor(0);
			CR.createInstance();
			ret = null;		
		
		} catch (Throwable e) {
			esito = -1;
			e.printStackTrace();
			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Modulo non installato:");
			getDErrore11().setRiga3("Tipo - " + codFornitura);
			getDErrore11().show();
			dispose();
		}
		return esito;
	}	
    /**
     * Event callback from either viewer. The event source decides which wrapper runs, and both end
     * in ritorno.
     */
    public void finePerformed(java.util.EventObject arg1) {
        if (arg1.getSource() == getSeqElaborazioneRicevute1()) {
            conn31(arg1);
        };
        if (arg1.getSource() == getSeqElaborazioneRicevuteNew1()) {
            connEtoC1(arg1);
        }
    }
	/**
	 * Runs on the seq 2 thread. The existence check uses the function code itself, while the class
	 * lookup uses RR for the RR function and an empty type otherwise. An esito of 1 means only the
	 * generic class exists, so the generic lookup supplies nomeClasse.
	 */
	public void gestioneRicevute() {
		int esito = 0;	
		String funzioneTipoRicevute = "" ;
		if ("RR".equals(funzioneSelezionata))
			funzioneTipoRicevute = "RR";
		esito = esistenzaClasseRicevute(funzioneSelezionata);
		if (esito == -1) return;
		talvalix.V9TJU000.utility.CercaClasse cercaClasse1 = new talvalix.V9TJU000.utility.CercaClasse();
		if (esito != 1) 
			nomeClasse = cercaClasse1.getClasseRicevute(codFornitura,funzioneTipoRicevute,nomeFile);
		else  
			nomeClasse = cercaClasse1.getClasse(codFornitura,funzioneTipoRicevute);
		getRicevute(nomeClasse);	
	}
	/**
	 * Return the DAttenzione1 property value.
	 * @return talvalix.V9TJU000.utility.DAttenzione1
	 */
	private talvalix.V9TJU000.utility.DAttenzione1 getDAttenzione11() {
		if (ivjDAttenzione11 == null) {
			try {
				// The instance owned by a new Frame is replaced at once by one owned by this
				// dialog's parent, and only that second instance is kept.
				ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1(new Frame());
				ivjDAttenzione11.setName("DAttenzione11");
				ivjDAttenzione11 = new talvalix.V9TJU000.utility.DAttenzione1((Frame)getParent());
				ivjDAttenzione11.setName("DAttenzione11");
				ivjDAttenzione11.setSize(350, 220);
				String titolo = impostaTitolo();
				ivjDAttenzione11.setTitle(titolo + TitoloNomeFile);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzione11;
	}
	/**
	 * Return the DAttenzioneContinua1 property value.
	 * @return talvalix.V9TJU000.utility.DAttenzioneContinua
	 */
	private talvalix.V9TJU000.utility.DAttenzioneContinua getDAttenzioneContinua1() {
		if (ivjDAttenzioneContinua1 == null) {
			try {
				// As with the other dialogs, the parent-owned instance replaces the one built on a
				// new Frame.
				ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua(new Frame());
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
				ivjDAttenzioneContinua1 = new talvalix.V9TJU000.utility.DAttenzioneContinua((Frame)getParent());
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzioneContinua1;
	}
	/**
	 * Return the DElaborazioneInCorso1 property value.
	 * @return talvalix.V9TJU000.utility.DElaborazioneInCorso
	 */
	private talvalix.V9TJU000.utility.DElaborazioneInCorso getDElaborazioneInCorso1() {
		if (ivjDElaborazioneInCorso1 == null) {
			try {
				ivjDElaborazioneInCorso1 = new talvalix.V9TJU000.utility.DElaborazioneInCorso (new Frame());
				ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
				// Only on WIN and AIX is it rebuilt with the parent as owner; on other systems it
				// stays owned by a separate new Frame.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDElaborazioneInCorso1 = new talvalix.V9TJU000.utility.DElaborazioneInCorso ((Frame)getParent());
					ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
				}
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDElaborazioneInCorso1;
	}
	private talvalix.V9TJU000.utility.DErrore getDErrore11() {
		if (ivjDErrore11 == null) {
			try {
				ivjDErrore11 = new talvalix.V9TJU000.utility.DErrore(new Frame());
				ivjDErrore11.setName("DErrore11");
				// Same owner choice as the progress dialog: the parent becomes the owner only on
				// WIN and AIX.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")) {
					ivjDErrore11 = new talvalix.V9TJU000.utility.DErrore((Frame)getParent());
					ivjDErrore11.setName("DErrore11");
				}
				// Modality is set after either construction, so both variants get it.
				ivjDErrore11.setModal(true);
				}catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDErrore11;
	}
	/**
	 * The supply code comes from characters 27 to 31 of record. getDocOK or getDocNOK must
	 * return an Integer, and any failure is printed and rethrown.
	 */
	private int  getDocCounter (String tipoDichiarazione, String tipoRicevuta, String record)
	throws java.lang.Throwable {
		talvalix.V9TJU000.utility.LocalClassLoader loader = new talvalix.V9TJU000.utility.LocalClassLoader(".");
		Object ret = null;
		int ritornato = 0;
		try {
			// codFornituraEsteso is overwritten here as a side effect, and it picks the class in
			// place of codFornitura.
			codFornituraEsteso = record.substring(27,32);
			talvalix.V9TJU000.utility.CercaClasse cercaClasse = new talvalix.V9TJU000.utility.CercaClasse();
			String classe1 = "";
			if (codFornitura.equals("LOC00"))
				classe1 = cercaClasse.getClasse(codFornituraEsteso , tipoRicevuta); 
			else 
				classe1 = cercaClasse.getClasseRicevute (codFornituraEsteso , tipoRicevuta, nomeFile);
			talvalix.V9TJU000.utility.ClassRunner CR = null;
			// Any tipoDichiarazione other than OK selects getDocNOK.
			if (tipoDichiarazione.equals("OK"))
				CR = new talvalix.V9TJU000.utility.ClassRunner (loader, classe1, "getDocOK");
			else
				CR = new talvalix.V9TJU000.utility.ClassRunner (loader, classe1, "getDocNOK");
			CR.setNumArgConstructor(0);
			CR.createInstance();
			CR.setNumberOfArguments(1);
			CR.addArgument(record);
			ritornato = ((Integer)CR.invokeMethod()).intValue();
			CR = null;
			ret = null;
			return ritornato;
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			throw(e);
		}
	}
	private DStampaParziale getDStampaParziale1() {
		if (ivjDStampaParziale1 == null) {
			try {
				// The parent-owned instance replaces the one built on a new Frame.
				ivjDStampaParziale1 = new talvalix.V9TJU000.utility.DStampaParziale(new Frame());
				ivjDStampaParziale1.setName("DStampaParziale1");
				ivjDStampaParziale1 = new talvalix.V9TJU000.utility.DStampaParziale((Frame)getParent());
				ivjDStampaParziale1.setName("DStampaParziale1");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDStampaParziale1;
	}
	public boolean getFormatoPDF() {
		return formatoPDF;
	}
	/**
	 * Runs on the seq 2 thread through gestioneRicevute. Output state is reset first so a previous
	 * run's print header and flags do not carry over. For RR the loaded class writes printFileName
	 * through scriviFile and then supplies headers and pages. For any other function it is given
	 * puntoDiEsecuzione through setRitorno and then shown.
	 */
	private void getRicevute(String className) {
		loader = new talvalix.V9TJU000.utility.LocalClassLoader(".");
		CRdesc = null;
		VPrintHeader = null;
		printPage = true;
		printLine = true;
		rit = new Integer(0);
		if ("RR".equals(funzioneSelezionata)) { 
			try {
				CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "scriviFile");
				CRdesc.setNumArgConstructor(0);
				CRdesc.createInstance();
				CRdesc.setNumberOfArguments(3);
				CRdesc.addArgument(new String("RR"));
				CRdesc.addArgument(nomeFile);
				CRdesc.addArgument(printFileName);  
				rit = ((Integer)(CRdesc.invokeMethod()));
				CRdesc = null;
				if (rit.intValue() == -9) {//controllo anomalia della versione ricevuta errata (non concordante con quella installata)
					String versione = "";
					try {
						loader = new talvalix.V9TJU000.utility.LocalClassLoader(".");
						CRdesc = null;
						// The version is asked of nomeClasse, which gestioneRicevute also passed
						// in as className. A failure leaves versione empty, and the message then
						// asks for the new version in general terms.
						CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, nomeClasse, "getVersioneRicevutaFile");
						CRdesc.setNumArgConstructor(0);
						CRdesc.createInstance();
						CRdesc.setNumberOfArguments(0);
						versione = (String)CRdesc.invokeMethod();
					} catch (java.lang.Throwable e) {}								
					getDErrore11().setTitle("Errore");
					getDErrore11().cancellaRighe();
					getDErrore11().setModal(true);
					getDErrore11().setRiga1("Il file di ricevute selezionato non puo'");				
					getDErrore11().setRiga2("essere visualizzato ne' stampato con la");				
					getDErrore11().setRiga3("versione corrente di Entratel.  Bisogna");
					if (versione.trim().equals("")) getDErrore11().setRiga4("installare la nuova versione.");
					else getDErrore11().setRiga4("installare la versione " + versione.substring(2,3) + "." + versione.substring(3,4) + "." + versione.substring(4) + " .");				
					centra(getDErrore11(),120,30);
					// The progress dialog is closed before the error appears, so it does not stay
					// on screen behind it.
					getDElaborazioneInCorso1().dispose();
					getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					getDErrore11().show();
					dispose();
					return;
				}
				String nomeMetodoHeader = "getHeader";
				// Supply codes that start with CUR read their header through getHeader_CUR.
				if (codFornitura.startsWith("CUR"))
					nomeMetodoHeader = "getHeader_CUR";
				if (rit.intValue() == 0) {
					CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, nomeMetodoHeader);
					CRdesc.setNumArgConstructor(0);
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(1);
					CRdesc.addArgument("RR");			
					VHeader = (Vector)CRdesc.invokeMethod();
					CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "getPagine");
					CRdesc.setNumArgConstructor(0);
					CRdesc.createInstance();
					CRdesc.setNumberOfArguments(1);
					CRdesc.addArgument("RR");			
					VPage = (Vector)CRdesc.invokeMethod();
					//eventualmente se nella classe si trova il metodo getPrintHeader VPrintHeader conterrà quanto richiesto
					try {
						// If any of the three optional methods is missing, its exception ends this
						// block. Values already read are kept, and the rest keep the defaults set
						// at the top.
						CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "getPrintHeader");
						CRdesc.setNumArgConstructor(0);
						CRdesc.createInstance();
						CRdesc.setNumberOfArguments(0);			
						VPrintHeader = (Vector)CRdesc.invokeMethod();
						CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "getPrintPage");
						CRdesc.setNumArgConstructor(0);
						CRdesc.createInstance();
						CRdesc.setNumberOfArguments(0);			
						printPage = ((Boolean)CRdesc.invokeMethod()).booleanValue();
						CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "getPrintLine");
						CRdesc.setNumArgConstructor(0);
						CRdesc.createInstance();
						CRdesc.setNumberOfArguments(0);			
						printLine = ((Boolean)CRdesc.invokeMethod()).booleanValue();
					} catch (java.lang.Throwable x) {
					}
				}			
			} catch (Throwable e) {
				System.out.println("Stampatutto - getRicevute - eccezione ");
				e.printStackTrace();
			}
		} else { 
			try {
				// The class first receives puntoDiEsecuzione (0 after show(), 1 after
				// show(Vector)) and is then shown with the file, the operation code and the
				// function.
				CRdesc = new talvalix.V9TJU000.utility.ClassRunner (loader, className, "setRitorno");
				CRdesc.setNumArgConstructor(1);
				CRdesc.addArgConstructor(getParent());
				CRdesc.createInstance();
				CRdesc.setNumberOfArguments(1);
				CRdesc.addArgument(new Integer(puntoDiEsecuzione));
				CRdesc.invokeMethod();
				CRdesc = new talvalix.V9TJU000.utility.ClassRunner(loader, className, "show");
				CRdesc.setNumArgConstructor(1);
				CRdesc.addArgConstructor(getParent());
				CRdesc.createInstance();
				CRdesc.setNumberOfArguments(3);
				CRdesc.addArgument(nomeFile);
				CRdesc.addArgument(new Integer(tipoOperazione));
				CRdesc.addArgument(funzioneSelezionata);  
				CRdesc.invokeMethod();
				CRdesc = null;			
			} catch (Throwable e) {
				System.out.println("Stampatutto - getRicevute - eccezione ");
				e.printStackTrace();
			}
		}
	}
	private SeqElaborazioneRicevute getSeqElaborazioneRicevute1() {
		if (ivjSeqElaborazioneRicevute1 == null) {
			try {
				// First built from the constructor through initConnections, while FileName is
				// still empty; chiamaElaborazioneRicevute sets the real title before each show.
				ivjSeqElaborazioneRicevute1 = new talvalix.V9TJR000.ricevute.SeqElaborazioneRicevute(new Frame());
				ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
				ivjSeqElaborazioneRicevute1.setTitle("Visualizza ricevute documenti");
				ivjSeqElaborazioneRicevute1 = new talvalix.V9TJR000.ricevute.SeqElaborazioneRicevute((Frame)getParent());
				ivjSeqElaborazioneRicevute1.setName("SeqElaborazioneRicevute1");
				ivjSeqElaborazioneRicevute1.setTitle("Visualizza ricevute documenti - " + FileName);
				ivjSeqElaborazioneRicevute1.setModal(true);
				ivjSeqElaborazioneRicevute1.passaChiamante(this,1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeqElaborazioneRicevute1;
	}
	/**
	 * Return the SeqElaborazioneRicevuteNew1 property value.
	 */
	private SeqElaborazioneRicevuteNew getSeqElaborazioneRicevuteNew1() {
		if (ivjSeqElaborazioneRicevuteNew1 == null) {
			try {
				// Built in the same way as the old-format viewer; its title is likewise reset
				// before it is shown.
				ivjSeqElaborazioneRicevuteNew1 = new talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteNew(new Frame());
				ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
				ivjSeqElaborazioneRicevuteNew1 = new talvalix.V9TJR000.ricevute.SeqElaborazioneRicevuteNew((Frame) getParent());
				ivjSeqElaborazioneRicevuteNew1.setName("SeqElaborazioneRicevuteNew1");
				ivjSeqElaborazioneRicevuteNew1.setTitle("Visualizza ricevute documenti - " + FileName);
				ivjSeqElaborazioneRicevuteNew1.setModal(true);
				ivjSeqElaborazioneRicevuteNew1.passaChiamante(this,1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSeqElaborazioneRicevuteNew1;
	}
	/**
	 * Le eccezioni vengono ignorate
	 */
	 private void handleException(Throwable exception) {}
	/**
	 * Help path in the help folder of the working directory. Print operations (2) know RI, QI and
	 * RR, while other operations know only RI and QI; any other combination returns an empty
	 * string.
	 */
	public String impostaHelp() {
		String help = "";
		if (tipoOperazione == 2) {
			if ("RI".equals(funzioneSelezionata))
				help = System.getProperty("user.dir") + FS + "help" + FS + "ricevute2a.html";
			else if ("QI".equals(funzioneSelezionata))
				help = System.getProperty("user.dir") + FS + "help" + FS + "ricevutexx.html";
			else if ("RR".equals(funzioneSelezionata))
				help = System.getProperty("user.dir") + FS + "help" + FS + "11.2.4";
		}
		else {
			if ("RI".equals(funzioneSelezionata))
				help = System.getProperty("user.dir") + FS + "help" + FS + "ricevute1d.html";
			else if ("QI".equals(funzioneSelezionata))
				help = System.getProperty("user.dir") + FS + "help" + FS + "ricevutexx.html";
		}
		return help;
	}
	private void impostaParam(int valore) {
		param1 = valore;
	}
	/**
	 * Same choice as impostaHelp. For example, operation 1 with RR, as show(Vector) can set, gives
	 * an empty title prefix.
	 */
	public String impostaTitolo() {
		String titolo = "";
		if (tipoOperazione == 2) {
			if ("RI".equals(funzioneSelezionata)) 
				titolo = "Stampa ricevute documenti - ";
			else if ("QI".equals(funzioneSelezionata))
				titolo = "Stampa documenti scartati - ";
			else if ("RR".equals(funzioneSelezionata))
				titolo = "Stampa ricevute ed elenco - ";
		}
		else {
			if ("RI".equals(funzioneSelezionata))
				titolo = "Visualizza ricevute documenti - ";
			else if ("QI".equals(funzioneSelezionata))
				titolo = "Visualizza documenti scartati - ";
		}
		return titolo;
	}
	/**
	 * Both viewers are created here, so they exist before any show(), and this object receives
	 * finePerformed from each of them.
	 */
	private void initConnections() {
		getSeqElaborazioneRicevute1().addSeqElaborazioneRicevuteListener(this);
		getSeqElaborazioneRicevuteNew1().addSeqElaborazioneRicevuteListener(this);
	}
	private void initialize() {
		setName("SeqRicevuta");
		setLayout(null);
		initConnections();
	}
	/**
	 * Prepares the dialog for first use. header gets a ten-character value so ritorno's
	 * substring(5,10) checks work before any file has been read. The file field is cleared, and
	 * the dialog is centred 80 to the right and 10 down.
	 */
	public void inizializza() {
		header = "%%iiww??99";
		CurrentDirectory.getRoot();
		setFile("");
		centra(this, 80, 10);
	}
	/**
	 * Scans options.cfg line by line; the last line containing OP_RIC: wins. Its value is the text
	 * after the first space, cleaned by controllaCaratteriFinali, so "OP_RIC: 2" gives "2", and a
	 * line with no space is kept whole. A missing file or a read error gives an empty string.
	 */
	private String leggi_opzioni() {
		String parametri = "options.cfg";
		String risposta = "";
		File fpar = new File(parametri);
		if (fpar.exists()) {
			try {
				RandomAccessFile fp = new RandomAccessFile(parametri, "r");
				String riga = null;
				while ((riga = fp.readLine()) != null) {
					if (riga.indexOf("OP_RIC:") != -1) {
						riga = riga.substring(riga.indexOf(" ") + 1);
						risposta = controllaCaratteriFinali(riga);
					}
				}
				fp.close();
				return risposta;
			}
			catch (java.io.IOException e) {
				return risposta;
			}
		}
		return risposta;
	}
	/**
	 * Returns false only when reading the file or the RR steps throw, after showing an error that
	 * includes codFornituraEsteso. An empty file makes readLine return null, and the substring on
	 * it falls into that error path. A missing RR class returns true, because
	 * esistenzaClasseRicevute has already reported it.
	 */
	private boolean leggiPrimoRecord() {
		int modificaProgr = 0;
		boolean risultato = true;
		String riga = "";
		codFornituraEsteso = "";
		try {
			Object sInput = null;
			BufferedReader in = new BufferedReader(new FileReader(nomeFile));
			StringBuffer intestaz = null;
			riga =  in.readLine();
			in.close();
			codFornitura = riga.substring(27,32);	
			codFornituraEsteso = riga.substring(27,32);	
			if ("RR".equals(funzioneSelezionata)) {
				if (esistenzaClasseRicevute("RR") == -1) return risultato;
				getDElaborazioneInCorso1().setLabel3Text("Preparazione della stampa relativa");			
				getDElaborazioneInCorso1().setLabel4Text("alle ricevute ed all'elenco.");
				getDElaborazioneInCorso1().setTitle("Attendere ...");
				// The worker is started and this dialog is disposed before the progress dialog is
				// shown with the wait cursor.
				seq = 2;
				t2 = new Thread(this);
				t2.start();
				dispose();
				getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.WAIT_CURSOR));
				getDElaborazioneInCorso1().show();
				// rit is written by the worker's scriviFile call; -9 means the version error has
				// already been shown, so printing is skipped.
				if (rit.intValue() != -9) {	
					if (formatoPDF == false)
						chiamaStampaParziale();
					else
						creaPDF();	
				}	
			}	
		} catch (java.lang.Throwable e) {
			e.printStackTrace();
			getDErrore11().cancellaRighe();
			getDErrore11().setRiga2("Errore nella lettura del");	
			getDErrore11().setRiga3("file  delle  ricevute.  ");
			getDErrore11().setRiga4("Errore : RR - 1 - " + codFornituraEsteso);
			getDErrore11().show();
			risultato = false;
			dispose();	
		} 
		return risultato;
	}
	/**
	 * Returns the first ten characters of the file's first line. An empty file, a shorter line or
	 * any read failure gives an empty string, because every Throwable is caught here even though
	 * the signature declares IOException.
	 */
	private String leggiRicCompresse() throws IOException {
		String riga  ="";
		String corpo = "";
		try {
			Object sInput = null;
			BufferedReader in = new BufferedReader(new FileReader(nomeFile));
			StringBuffer intestaz = null;
			riga =  in.readLine();
			if (riga == null) {
				in.close() ;
				return corpo;
			}
			in.close();
			corpo = riga.substring(0,10);
		} catch (java.lang.Throwable e) {}
		return corpo;
	}	
	/**
	 * Standalone launcher on a new Frame. The window-closer helper is attached through reflection
	 * only when that class can be loaded; otherwise the step is skipped.
	 */
	public static void main(java.lang.String[] args) {
		try {
			SeqStampaTutto aSeqRicevuta;
			aSeqRicevuta = new SeqStampaTutto(new Frame());
			aSeqRicevuta.setModal(true);
			try {
				Class wlmClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				java.lang.Class[] argumentClasses = new java.lang.Class[1];
				argumentClasses[0] = java.awt.Window.class;
				java.lang.reflect.Constructor constructor = wlmClass.getConstructor(argumentClasses);
				java.lang.Object[] arguments = { aSeqRicevuta };
				Object obj = constructor.newInstance(arguments);
			} catch (Throwable t) {
				// se non si riesce ad agganciare il WindowCloser l'eccezione viene ignorata
			}
			aSeqRicevuta.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.FileDialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Called when a viewer ends. A viewer param of 2 (Annulla/Chiudi) hides it and closes this
	 * dialog: show() would process the same file again.
	 * Otherwise elabora1 runs only when the viewer param is 1 and param1 is not 2, with the file
	 * name taken from getNomeProt().
	 */
	public void ritorno() {
		if (header.substring(5,10).equals("RICEV") || header.substring(5,10).equals("RICE1") || header.substring(5,10).equals("RICE2")) {
			if (getSeqElaborazioneRicevute1().getParam() == 2) {
				getSeqElaborazioneRicevute1().setVisible(false);
				dispose();
				return;
			}
			else {
				if (param1 == 2 ||  getSeqElaborazioneRicevute1().getParam() != 1) return;
				nomeFile = getSeqElaborazioneRicevute1().getNomeProt();
			}
		}
		else if (header.substring(5,10).equals("RICE3")) {
			if (getSeqElaborazioneRicevuteNew1().getParam() == 2) {
				getSeqElaborazioneRicevuteNew1().setVisible(false);
				dispose();
				return;
			}
			else {
				if (param1 == 2 ||  getSeqElaborazioneRicevuteNew1().getParam() != 1) return;
				nomeFile = getSeqElaborazioneRicevuteNew1().getNomeProt();
			}
		}
		// Headers without any of the four markers reach this point directly from controllaFile,
		// with nomeFile unchanged.
		elabora1();
	}
	/**
	 * Executed on t1 (seq 1) or t2 (seq 2); the job is chosen from seq when the thread runs.
	 */
	public void run() {
		if (seq == 1)  
			chiamaElaborazioneRicevute();
		else if (seq == 2) {
			try {
				gestioneRicevute();
				// In questo modo lascio a video il messaggio 'Preparazione ...' per alcuni secondi
				if (funzioneSelezionata.equals("RR")) {
					Thread.sleep(5000);			
					getDElaborazioneInCorso1().dispose();
					getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
			} 
			catch (InterruptedException e){
				// If the pause is interrupted only the cursor is restored, and the progress dialog
				// stays open.
				getDElaborazioneInCorso1().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));						
			}
		}
	}
	/**
	 * Both values drive impostaTitolo, impostaHelp and the RR branch, so they must be set before
	 * show().
	 */
	public void selezioneOperazione(int operazione, String tipo) {
		tipoOperazione = operazione;
		funzioneSelezionata = tipo;
	}
	public void setFormatoPDF(boolean valore) {
		this.formatoPDF = valore;
	}
	public void setNomeFile(String nome) {
		nomeFile = nome;
	}
	public void setTitoloNomeFile(String titolo) {
		TitoloNomeFile = titolo;
	}
	/**
	 * Instead of displaying the dialog, derives FileName (last path segment), FileCom (name
	 * without its last extension) and the short title, then hands over to controllaFile;
	 * setNomeFile must be called first. For /a/rec_5.rel this gives FileName rec_5.rel and FileCom
	 * rec_5.
	 */
	public void show() {
		deletePrintFile();
		puntoDiEsecuzione = 0;
		FileName = nomeFile.substring(nomeFile.lastIndexOf(FS) + 1);
		TitoloNomeFile = TitoloNomeFile.substring(TitoloNomeFile.lastIndexOf(FS) + 1);
		int lungh = FileName.lastIndexOf(".");
		// A name with no dot, or whose only dot is at the start such as .rel, keeps its full text
		// as FileCom.
		if (lungh > 0)
			FileCom = FileName.substring(0,lungh);
		else
			FileCom = FileName;
		estensione = FileName.substring(FileName.length() - 4);
		controllaFile();
	}
	/**
	 * Second entry point: element 0 is the file path and element 1 the function code. It sets
	 * operation 1 and puntoDiEsecuzione 1 and skips the header and existence checks, going
	 * straight to leggiPrimoRecord.
	 */
	public void show(Vector dati) {
		puntoDiEsecuzione = 1;
		selezioneOperazione(1,(String)dati.elementAt(1));
		nomeFile = (String)dati.elementAt(0);
		leggiPrimoRecord();
	}
}

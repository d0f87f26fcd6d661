/*
 * Lets the user pick one of the documents extracted from a signed receipt and open it in an
 * external viewer. show() centres the modal dialog and calls impostaLista, which creates the XMLIO
 * reader kept in XML_IO and fills the list from prog/tempOutP7m under the program root. The
 * Visualizza button then runs apriLista, which needs that reader to write the chosen entry to a
 * temporary file in the working directory and hands it to executeCommand_PDF, which picks an
 * OS-specific launcher. Errors appear in one shared modal DErrore placed by centra, and ritorno
 * records how the dialog was left. Further helpers validate strings, read saldo fields from
 * fixed-width record files and overwrite fixed byte offsets in the file named by NF.
 */
package talvalix.V9TJR000.ricevute;

import finanze.REGQUOTE.visualizzatore.xmlio.XMLIO;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DErroreTesto;
import talvalix.V9TJU000.utility.FVisual;
import talvalix.V9TJU000.utility.LogError;
import talvalix.V9TJU000.utility.ScriviPDF;

/**
 * Dialog che consente di elencare le ricevute firmate digitalmente
 */
public class DVisualizzaRicevutaFirmata extends Dialog implements ActionListener, WindowListener {
	private Button ivjButton2 = null;
	private Button ivjButton3 = null;
	private DErrore ivjDErrore1 = null;
	String FS=java.io.File.separator;
	/** altezza di partenza e altezza ridotta di ogni componente centrato da centra */
	private java.util.Hashtable altezzeCentra = new java.util.Hashtable();

private Button ivjBHelp = null;
private Label ivjLabel121 = null;
private int cinForzato = 0;
private Panel ivjPanel1 = null;
private DErroreTesto ivjDErroreTesto1 = null;
/**
 * File name set by setNomeFile; show() puts it in the final title and the three write methods open
 * it for in-place edits.
 */
private String NF = "";
private String titolo = "";
private String tipoDocumento = "";
/**
 * Exit code read through getRitorno: show() resets it to 0, Visualizza sets 1, Annulla sets 2 and
 * closing the window sets 3.
 */
private int ritorno = 0;
/**
 * Filled together by leggiFileVers with one element per accepted record in each of the three
 * vectors, so the same index refers to the same record across currency, amount and date.
 */
private Vector VValutaSaldo = new Vector();
private Vector VImportoSaldo = new Vector();
private Vector VDataSaldo = new Vector();
private FVisual ivjFVisual1 = null;
private Label ivjLabel31 = null;
private Label ivjLabel521 = null;
private Panel ivjPanel41 = null;
private GridLayout ivjPanel41GridLayout = null;
private Panel ivjPanel7 = null;
private String flagSaldo = " ";
private String datiVers = "";
private boolean checkCoordinateBancarie = false;
private boolean checkIBAN = false;
private Label ivjLabel2 = null;
private Label ivjLabel3 = null;
private Label ivjLabel32 = null;
private Panel ivjPanelBottoni = null;
private FlowLayout ivjPanelBottoniFlowLayout = null;
private Label ivjtitolo1 = null;
private GridLayout ivjPanel7GridLayout = null;

private Label ivjLabel5211 = null;
private java.awt.List ivjList1 = null;
private Label ivjLabel33 = null;
private Label ivjLabel21 = null;

/**
 * Full path of the help PDF, built from the program root as prog, help and 11_4.pdf joined with
 * the platform separator; help() passes it to executeCommand.
 */
private String fieldHelp = new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("help").append(FS).append("11_4.pdf").toString();
/**
 * Created by impostaLista and read by apriLista, so apriLista relies on show() having already
 * loaded the list.
 */
private XMLIO XML_IO = null;

/**
 * Only this constructor calls initialize, so only it builds the components, sets the 538x497 size
 * and registers the listeners; the other three constructors leave the dialog empty.
 */
public DVisualizzaRicevutaFirmata(Frame parent) {
	super(parent);
	initialize();
}

public DVisualizzaRicevutaFirmata(Frame parent, String title) {
	super(parent, title);
}

public DVisualizzaRicevutaFirmata(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
}

public DVisualizzaRicevutaFirmata(Frame parent, boolean modal) {
	super(parent, modal);
}

/**
 * Visualizza runs both apriLista and doOK, so ritorno becomes 1 while the dialog stays open;
 * Annulla sets 2 and disposes it. Each action goes through a connEto wrapper that logs any
 * Throwable instead of propagating it.
 */
public void actionPerformed(ActionEvent e) {
	if (e.getSource() == getBHelp()) connEtoC4(e);
	if (e.getSource() == getButton3()) connEtoC6(e);
	if (e.getSource() == getButton2()) connEtoC1(e);
	if (e.getSource() == getButton2()) connEtoC3(e);
}

/**
 * Writes the selected entry to a temporary file and opens it. Without a selection it shows an
 * error and stops; otherwise it clears old temporary files, derives the file name from the entry's
 * leading word and format tag, asks XML_IO to write the entry's content there, then checks length
 * and error code before launching the viewer.
 */
public void apriLista(){
	try {
		int error = 0;
		if (getList1().getSelectedIndex() == -1) {
			getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Non è stato selezionato");
			getDErrore1().setRiga3("alcun documento.");
			ivjDErrore1.setModal(true);
			centra(ivjDErrore1,120,30);
			getDErrore1().show();
			return;
		}

		// Removes the temporary files that earlier views of any entry type may have left in the
		// working directory.
		this.deleteFileTemp("CQT00_T_PROCURA.pdf");
		this.deleteFileTemp("CQT00_T_MARCA.txt");
		this.deleteFileTemp("CQT00_T_REGISTRAZIONE.txt");
		this.deleteFileTemp("CQT00_T_MODELLO69.txt");
		this.deleteFileTemp("CQT00_T_ATTO.pdf");

		String NomeFile = "";
		
		// The leading word picks the base name, e.g. "MODELLO   (formato TXT)" gives
		// CQT00_T_MODELLO69; an entry matching no prefix leaves the name empty, so the file name
		// becomes just the extension.
		if (getList1().getSelectedItem().startsWith("PROCURA"))
			NomeFile = "CQT00_T_PROCURA";
		if (getList1().getSelectedItem().startsWith("MARCA"))
			NomeFile = "CQT00_T_MARCA";
		if (getList1().getSelectedItem().startsWith("ATTO"))
			NomeFile = "CQT00_T_ATTO";
		if (getList1().getSelectedItem().startsWith("DATI"))
			NomeFile = "CQT00_T_REGISTRAZIONE";
		if (getList1().getSelectedItem().startsWith("MODELLO"))
			NomeFile = "CQT00_T_MODELLO69";
		// Text is the default; an entry whose text contains PDF switches to .pdf, giving e.g.
		// CQT00_T_ATTO.pdf.
		String EstensioneFile = ".txt";
		//sce ho un pdf apro quello
		if (getList1().getSelectedItem().indexOf("PDF") != -1)
			EstensioneFile = ".pdf";
			// The extension is appended whichever branch ran above, and the combined name is
			// deleted once more just before XMLIO writes it.
			NomeFile = NomeFile + EstensioneFile;
			this.deleteFileTemp(NomeFile);         
			File nomeFile = new File(NomeFile);
			// Takes the text before the first "(" as the entry name for XMLIO, e.g. "ATTO
			// (formato PDF)" gives "ATTO" after trimming; impostaLista adds that parenthesis to
			// every item it lists.
			String nomeLista = getList1().getSelectedItem().substring(0, getList1().getSelectedItem().indexOf("("));
			XML_IO.visualizzaFile(nomeLista.trim(), nomeFile);
		
			//Controllo se il file ha 0 byte come dimensione
			long lunghFile = nomeFile.length();
			// File.length also returns 0 for a file that does not exist, so this check catches
			// both an empty write and no write at all.
			if(lunghFile == 0){
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				getDErrore1().setRiga2("Errore nella visualizzazione");
				getDErrore1().setRiga3("della ricevuta (Cessione quote)");
				getDErrore1().setRiga4("Errore VCQT-F-ESI-LUNG-FILE");
				ivjDErrore1.setModal(true);
				centra(ivjDErrore1,120,30);
				getDErrore1().show();
				return;
			}
			// A nonzero XMLIO code with a PDF target gets the message about the PDF being already
			// open; any other nonzero code falls through to the generic message carrying the code.
			if ((XML_IO.getErrore() != 0) && (EstensioneFile.equals(".pdf"))) {
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				getDErrore1().setRiga1("Errore nella visualizzazione della");
				getDErrore1().setRiga2("ricevuta (Cessione quote). Verificare");
				getDErrore1().setRiga3("che il file in formato \"pdf\" non risulti");
				getDErrore1().setRiga4("gia' aperto. ");
				ivjDErrore1.setModal(true);
				centra(ivjDErrore1,120,30);
				getDErrore1().show();
				return;
			}
			if (XML_IO.getErrore() != 0) {
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();
				getDErrore1().setRiga2("Errore nella visualizzazione");
				getDErrore1().setRiga3("della ricevuta (Cessione quote)");
				getDErrore1().setRiga4(new StringBuffer("Errore VCQT-F-ESI-").append(XML_IO.getErrore()).toString());
				ivjDErrore1.setModal(true);
				centra(ivjDErrore1,120,30);
				getDErrore1().show();
				return;
			}
			// The viewer is chosen from the entry text rather than from EstensioneFile; an entry
			// containing neither PDF nor TXT is written but not opened.
			if (getList1().getSelectedItem().indexOf("PDF")!=-1)
				visualizzaPDF(NomeFile);
			else if (getList1().getSelectedItem().indexOf("TXT")!=-1)
				visualizzaTXT(NomeFile);
	} catch (Throwable ivjExc) {
		// Failures anywhere above, including a selected item without "(", end here with a console
		// trace and no error dialog.
		System.out.println("chiamamta a finanze.REGQUOTE.visualizzatore.xmlio.XMLIO() eccezione 1 ");
		ivjExc.printStackTrace();
	}
}

/**
 * Shrinks the height and then centres the component with the given offsets. A height left by an
 * earlier call is shrunk again from the height it had before that call, so centring the same
 * component repeatedly keeps the same size. Example: a height of 497 with tipoBrowser 1 becomes
 * (int)(497 * 0.85) = 422.
 */
private void centra(Component comp,int xMargin,int yMargin) {
	java.awt.Dimension SD = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	java.awt.Dimension panelSize = comp.getSize();
	int[] altezze = (int[]) altezzeCentra.get(comp);
	if (altezze != null && altezze[1] == panelSize.height)
		panelSize.height = altezze[0];
	int altezzaOriginale = panelSize.height;
	if(CostantiGlobali.tipoBrowser==1){
		panelSize.height = (int)(panelSize.height * 0.85);	
	}else{
		// Other browser types shrink by the fraction in CostantiGlobali.riduzione, e.g. 0.1 turns
		// a height of 497 into 447.
		panelSize.height = (int)(panelSize.height * (1.0-CostantiGlobali.riduzione));
	}
	altezzeCentra.put(comp, new int[] { altezzaOriginale, panelSize.height });
	comp.setSize(panelSize.width,panelSize.height);
	// Centres the component and then shifts it by the margins, e.g. a 1024x768 screen with a
	// 538x422 component and margins 80,10 gives x = (1024-538)/2+80 = 323 and y = (768-422)/2+10 =
	// 183.
	comp.setLocation((SD.width-panelSize.width)/2+xMargin,(SD.height-panelSize.height)/2+yMargin);	

}

/**
 * Like the other connEto wrappers, routes a listener event to its action and sends any Throwable
 * to handleException, which prints it to standard output.
 */
private void connEtoC1(ActionEvent arg1) {
	try {
		apriLista();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(WindowEvent arg1) {
	try {
	/* L'invocazione di questo metodo provoca la chiusura della dialog              */
		doClose();                                      
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC3(ActionEvent arg1) {
	try {
		doOK();                                         
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC4(ActionEvent arg1) {
	try {
	/* Visualizza la pagina di help relativa                                          */
		help();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC6(ActionEvent arg1) {
	try {
	/* Annulla l'operazione e chiude la dialog                                        */
		doAnnulla();                                    
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoM1(WindowEvent arg1) {
	try {
	/* Richiede il focus su se stesso                                                 */		
		requestFocus();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Deletes the named file, resolved against the working directory when relative, only if it exists;
 * the outcome is printed and any exception is printed rather than thrown.
 */
public void deleteFileTemp(String nomeFileTxt){
	File file = new File (nomeFileTxt);
	boolean esito = false;
	try {
		if (file.exists()) {
			esito = file.delete();
			System.out.println(new StringBuffer("delete file :").append(nomeFileTxt).append("  esito: ").append(esito).toString());
		}
	} catch (Throwable e) {
		e.printStackTrace();
	}
}
//Annullamento dell'operazione
public void doAnnulla() {
	// Records 2 before disposing, so a caller reading getRitorno after show() returns sees the
	// cancel.
	ritorno(2);
	dispose();
}

public void doClose() {
	// Window closing ends here through connEtoC2, recording 3 before disposing.
	ritorno(3);
	dispose();
}

public void doHelp() {
}

public void doOK() {
	// Sets 1 without disposing, so the dialog stays open for further views after Visualizza.
	ritorno(1);
}

/**
 * Opens a file with the desktop's default handler; help() uses it for the help PDF. The prefix is
 * chosen from os.name, and on Windows the path is wrapped in quotes. Returns 0 once a launch has
 * been started and -1111 when none could be; the launched program is not waited for.
 */
public int executeCommand(String command_line) {
	
	String prefisso = new String("");
	String sub_command = command_line;
	int comando_ritorno = 0;
	File confLinux = null;
	BufferedReader in = null;

	try {
		String g_SO = System.getProperty("os.name");
		if (g_SO.equalsIgnoreCase("Windows 95") ||
			g_SO.equalsIgnoreCase("Windows 98") ||
			g_SO.equalsIgnoreCase("Windows Me")) {
			// The 9x-family names use start directly, without cmd.exe.
			prefisso = "start \"";
			sub_command = sub_command+"\"";
		}
		else if (g_SO.equalsIgnoreCase("Windows NT") ||
			g_SO.equalsIgnoreCase("Windows 2000") ||
			g_SO.equalsIgnoreCase("Windows 2003") ||
			g_SO.equalsIgnoreCase("Windows XP")){
			// Gives e.g. cmd.exe /C start "" "C:\prog\help\11_4.pdf"; the empty quoted pair fills
			// start's title argument so the quoted path is read as the file.
			prefisso = "cmd.exe /C start \"\" \"";
			sub_command = sub_command+"\"";
		}
		else if (g_SO.startsWith("Windows")||(g_SO.startsWith("Windows NT")&&System.getProperty("os.version").equals("6.0"))||(g_SO.startsWith("Windows Vista"))) {
			prefisso = "cmd.exe /C start \"\" \"";
			sub_command = sub_command+"\"";
		}
		else if(System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8)){
			prefisso = "open ";
		}else if (g_SO.equalsIgnoreCase("Linux")) {
			// Linux reads launcher candidates from prog/linux.cfg under the program root; on each
			// line the command is the text between its '@' and its '*'.
			confLinux = new File (new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("linux.cfg").toString());
			boolean trovato = false;//se ho aperto o no il pdf
			try {
				String riga = "";
				in = new BufferedReader(new FileReader(confLinux));
				riga = in.readLine();
				prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));
				//se non riesco ad aprire il pdf proseguo, anche se ho letto tutte le righe
				while(riga != null && trovato == false){
					try{
						// Here prefix and path are passed as separate arguments. The final exec at
						// the end of the method joins them with no space on Windows.
						Runtime.getRuntime().exec(ScriviPDF.comando(prefisso, sub_command));
						trovato = true;//se apro ok
						try{ in.close(); }catch(Exception e1) {}
						return 0;
					}catch (Exception e) {
						// When the lines run out, readLine returns null and the substring call
						// throws; a line lacking '@' or '*' can throw there too. Either way
						// control reaches the outer catch, which returns -1111 because nothing
						// opened.
						riga = in.readLine();//leggo la prossima riga
						prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));
					}
				}//while
				in.close();
				in = null;
			} catch (Exception e) {

				try{
					in.close();
					in = null;
				}
				catch(Exception e1) {}
				if(!trovato)
					return -1111;
			}
		}
		// Linux has already returned inside its branch, so this is reached for Windows, which
		// joins prefix and quoted path directly, and for Mac and unrecognised systems, which go
		// through ScriviPDF.comando.
		if (g_SO.startsWith("Windows")) {
			Runtime.getRuntime().exec(new StringBuffer(prefisso).append(sub_command).toString());
		} else {
			Runtime.getRuntime().exec(ScriviPDF.comando(prefisso, sub_command));
		}
		comando_ritorno = 0;
	}
	catch (Exception e) {
		e.printStackTrace();
		return -1111;	
	}
	return comando_ritorno;
}

/**
 * Opens a document with the system's default handler and is used by both visualizzaPDF and
 * visualizzaTXT. Return codes match executeCommand: 0 once a launch starts, -1111 otherwise.
 */
public int executeCommand_PDF (String command_line) {

	String prefisso = new String("");
	String sub_command = command_line;
	int comando_ritorno = 0;
	File confLinux = null;
	BufferedReader in = null;
	
	try {
		String g_SO = System.getProperty("os.name");
		if(g_SO.equalsIgnoreCase("Windows 95") ||
			g_SO.equalsIgnoreCase("Windows 98") ||
			g_SO.equalsIgnoreCase("Windows Me")) {
			prefisso = "start \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.startsWith("Windows")) {
			// Every Windows name outside the 9x list takes the cmd.exe form, e.g. cmd.exe /C start
			// "" "CQT00_T_ATTO.pdf".
			prefisso = "cmd.exe /C start \"\" \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.equalsIgnoreCase("Windows NT") ||
			g_SO.equalsIgnoreCase("Windows 2000") ||
			g_SO.equalsIgnoreCase("Windows 2003") ||
			g_SO.equalsIgnoreCase("Windows XP")){
			prefisso = "cmd.exe /C start \"\" \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.startsWith("Windows NT")&&System.getProperty("os.version").equals("6.0")||(g_SO.startsWith("Windows Vista"))) {
			prefisso = "cmd.exe /C start \"\" \"";
			sub_command = sub_command+"\"";
		}
		else if (System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8)){
			prefisso = "open ";
		}
		else if (g_SO.equalsIgnoreCase("Linux")) {

			confLinux = new File (new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("linux.cfg").toString());
			boolean trovato = false;//se ho aperto o no il pdf

			try {
				String riga = "";
				in = new BufferedReader(new FileReader(confLinux));
				riga = in.readLine();
				prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));
			
				//se non riesco ad aprire il pdf proseguo, anche se ho letto tutte le righe
				while(riga != null && trovato == false){
					try{
						// The Linux launcher and path are joined with a single space into one
						// command string, e.g. a line containing @viewer* gives "viewer
						// CQT00_T_ATTO.pdf".
						Runtime.getRuntime().exec(new StringBuffer(prefisso).append(" ").append(sub_command).toString());
						trovato = true; //se apro ok
						try{ in.close(); }catch(Exception e1) {}
						return 0;
					}
					catch (Exception e) {

						// As in executeCommand, running out of lines or meeting a malformed one
						// throws here and ends in the outer catch with -1111.
						riga = in.readLine();//leggo la prossima riga
						prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));
					}//catch
				}//while
				in.close();
				in = null;
			} catch (Exception e) {
				try{
					in.close();
					in = null;
				}
				catch(Exception e1) {}

				if(!trovato)
					return -1111;
			}
		}
		// Reached for Windows, Mac and unrecognised systems; with an unrecognised os.name the
		// prefix stays empty and the file name alone is passed to exec.
		Runtime.getRuntime().exec(new StringBuffer(prefisso).append(sub_command).toString());
		comando_ritorno = 0;
	} catch (Exception e) {
		e.printStackTrace();
		return -1111;
	}
	return comando_ritorno;
}

/**
 * Variant of executeCommand_PDF that names wordpad on Windows; Mac and Linux are handled as for
 * PDFs, and the assembled command is printed before it runs.
 */
public int executeCommand_TXT (String command_line) {

	String prefisso = new String("");
	String sub_command = command_line;
	int comando_ritorno = 0;
	File confLinux = null;
	BufferedReader in = null;

	try {
		String g_SO = System.getProperty("os.name");
		if(g_SO.equalsIgnoreCase("Windows 95") ||
			g_SO.equalsIgnoreCase("Windows 98") ||
			g_SO.equalsIgnoreCase("Windows Me")) {
			// Gives e.g. start wordpad "CQT00_T_REGISTRAZIONE.txt" on the 9x family.
			prefisso = "start wordpad \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.startsWith("Windows")){
			prefisso = "cmd.exe /C start wordpad \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.equalsIgnoreCase("Windows NT") ||
				g_SO.equalsIgnoreCase("Windows 2000") ||
				g_SO.equalsIgnoreCase("Windows 2003") ||
				g_SO.equalsIgnoreCase("Windows XP")){
			prefisso = "cmd.exe /C start wordpad \"";
			sub_command = sub_command+"\"";
		}
		else if(g_SO.startsWith("Windows NT")&&System.getProperty("os.version").equals("6.0")||(g_SO.startsWith("Windows Vista"))) {
			prefisso = "cmd.exe /C start wordpad \"";
			sub_command = sub_command+"\"";
		}
		else if (System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8)) {
			prefisso = "open ";
		}
		else if (g_SO.equalsIgnoreCase("Linux")) {

			confLinux = new File (new StringBuffer(String.valueOf(CurrentDirectory.getRoot())).append("prog").append(FS).append("linux.cfg").toString());
			boolean trovato = false; //se ho aperto o no il pdf

			try {
				String riga = "";
				in = new BufferedReader(new FileReader(confLinux));
				riga = in.readLine();
				prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));

				//se non riesco ad aprire il pdf proseguo, anche se ho letto tutte le righe
				while(riga != null && trovato == false){
				try{
					Runtime.getRuntime().exec(new StringBuffer(prefisso).append(" ").append(sub_command).toString());
					trovato = true;// se apro allora ok
					try{ in.close(); }catch(Exception e1) {}
					return 0;
				}
				catch (Exception e) {
					// Same fallback as the other launchers: no further line, or one without '@' or
					// '*', ends in the outer catch with -1111.
					riga = in.readLine();//leggo la prossiam riga
					prefisso = riga.substring(riga.indexOf("@")+1, riga.indexOf("*"));
				}//catch
			}//while
			in.close();
			in=null;
			} catch (Exception e) {
				try{
					in.close();
					in=null;
				}
				catch(Exception e1) {}
				if(!trovato)
					return -1111;
			}
		}
		System.out.println(new StringBuffer("comando apertura : ").append(prefisso).append(sub_command).toString());
		Runtime.getRuntime().exec(new StringBuffer(prefisso).append(sub_command).toString());
		comando_ritorno = 0;
	} catch (Exception e) {
		e.printStackTrace();
		return -1111;
	}
	return comando_ritorno;
}

/**
 * Like the other ivj getters, builds the component on the first call and returns the same instance
 * afterwards; a failure is logged by handleException rather than thrown.
 */
private Button getBHelp() {
	if (ivjBHelp == null) {
		try {
			ivjBHelp = new Button();
			ivjBHelp.setName("BHelp");
			ivjBHelp.setFont(new java.awt.Font("dialog", 0, 20));
			ivjBHelp.setEnabled(true);
			ivjBHelp.setLabel("?");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBHelp;
}

private Button getButton2() {
	if (ivjButton2 == null) {
		try {
			ivjButton2 = new Button();
			ivjButton2.setName("Button2");
			ivjButton2.setLabel("Visualizza");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton2;
}

private Button getButton3() {
	if (ivjButton3 == null) {
		try {
			ivjButton3 = new Button();
			ivjButton3.setName("Button3");
			ivjButton3.setLabel(" Annulla ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjButton3;
}

public String getDatiVersamenti() {
	return datiVers;
}

/**
 * Shared error dialog built once. On WIN or AIX it is rebuilt with this dialog's parent cast to
 * Frame as owner, replacing the one created on a fresh Frame.
 */
private DErrore getDErrore1() {
	if (ivjDErrore1 == null) {
		try {
			ivjDErrore1 = new DErrore(new Frame());
			ivjDErrore1.setName("DErrore1");
			if (CostantiGlobali.SistemaOp.equals("WIN")||CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErrore1 = new DErrore( (Frame)this.getParent() );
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
 * Built the same way as getDErrore1, for the text variant of the error dialog.
 */
private DErroreTesto getDErroreTesto1() {
	if (ivjDErroreTesto1 == null) {
		try {
			ivjDErroreTesto1 = new DErroreTesto(new Frame());
			ivjDErroreTesto1.setName("DErroreTesto1");
			ivjDErroreTesto1.setSize(380, 220);
			if (CostantiGlobali.SistemaOp.equals("WIN")||CostantiGlobali.SistemaOp.equals("AIX")) {
				ivjDErroreTesto1 = new DErroreTesto( (Frame)this.getParent() );
				ivjDErroreTesto1.setName("DErroreTesto1");
			}
			ivjDErroreTesto1.setModal(true);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDErroreTesto1;
}

/**
 * Viewer dialog owned by this dialog's parent and sized to the screen less 170 by 200 pixels, e.g.
 * 1024x768 gives 854x568, then centred by FVisual's own centra with margins 30,10.
 */
private FVisual getFVisual1() {
	if (ivjFVisual1 == null) {
		try {
			ivjFVisual1 = new FVisual(new Frame());
			ivjFVisual1.setName("FVisual1");
			ivjFVisual1 = new FVisual( (Frame)this.getParent() );
			ivjFVisual1.setName("FVisual1");
			ivjFVisual1.setModal(true);
			java.awt.Dimension SD = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
			ivjFVisual1.setSize(SD.width-170, SD.height-200);
			ivjFVisual1.centra(ivjFVisual1,30,10);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFVisual1;
}

//Ritorna il nome del file di help da visualizzare						
public String getHelp() {
	// Falls back to an empty string when fieldHelp is null, so callers never receive null.
	if (fieldHelp == null) {
		try {
			fieldHelp = new String();
		} catch (java.lang.Throwable ivjExc) {
			System.err.println("Exception creating help property.");
		}
	}
	return fieldHelp;
}

private Label getLabel121() {
	if (ivjLabel121 == null) {
		try {
			ivjLabel121 = new Label();
			ivjLabel121.setName("Label121");
			ivjLabel121.setText("   ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel121;
}

private Label getLabel2() {
	if (ivjLabel2 == null) {
		try {
			ivjLabel2 = new Label();
			ivjLabel2.setName("Label2");
			ivjLabel2.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel2;
}

private Label getLabel21() {
	if (ivjLabel21 == null) {
		try {
			ivjLabel21 = new Label();
			ivjLabel21.setName("Label21");
			ivjLabel21.setText("");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel21;
}

private Label getLabel3() {
	if (ivjLabel3 == null) {
		try {
			ivjLabel3 = new Label();
			ivjLabel3.setName("Label3");
			ivjLabel3.setText("      ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel3;
}

private Label getLabel31() {
	if (ivjLabel31 == null) {
		try {
			ivjLabel31 = new Label();
			ivjLabel31.setName("Label31");
			ivjLabel31.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel31.setAlignment(java.awt.Label.LEFT);
			ivjLabel31.setText("Il  file di ricevuta in formato \"p7m\" che  è stato selezionato  contiene i  dati ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel31;
}

private Label getLabel32() {
	if (ivjLabel32 == null) {
		try {
			ivjLabel32 = new Label();
			ivjLabel32.setName("Label32");
			ivjLabel32.setText("      ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel32;
}

private Label getLabel33() {
	if (ivjLabel33 == null) {
		try {
			ivjLabel33 = new Label();
			ivjLabel33.setName("Label33");
			ivjLabel33.setText("     ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel33;
}

private Label getLabel521() {
	if (ivjLabel521 == null) {
		try {
			ivjLabel521 = new Label();
			ivjLabel521.setName("Label521");
			ivjLabel521.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel521.setAlignment(java.awt.Label.LEFT);
			ivjLabel521.setText("riportati in elenco. Per visualizzare tali dati selezionare singolarmente ogni ");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel521;
}

private Label getLabel5211() {
	if (ivjLabel5211 == null) {
		try {
			ivjLabel5211 = new Label();
			ivjLabel5211.setName("Label5211");
			ivjLabel5211.setFont(new java.awt.Font("dialog", 0, 14));
			ivjLabel5211.setAlignment(java.awt.Label.LEFT);
			ivjLabel5211.setText("singola voce  e premere il bottone \"Visualizza\".");
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel5211;
}

private java.awt.List getList1() {
	if (ivjList1 == null) {
		try {
			// Shows 60 visible rows; impostaLista adds one item per extracted document.
			ivjList1 = new java.awt.List(60);
			ivjList1.setName("List1");
			ivjList1.setFont(new java.awt.Font("dialog", 1, 12));
			ivjList1.setBackground(Color.white);
			} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjList1;
}

private String getNomeFile() {
	return NF;
}

/**
 * Stacks the explanatory labels above the list, with a blank label as bottom spacing.
 */
private Panel getPanel1() {
	if (ivjPanel1 == null) {
		try {
			ivjPanel1 = new Panel();
			ivjPanel1.setName("Panel1");
			ivjPanel1.setLayout(new java.awt.BorderLayout());
			getPanel1().add(getPanel41(), "North");
			getPanel1().add(getPanel7(), "Center");
			getPanel1().add(getLabel33(), "South");
			ivjPanel1.setBackground(java.awt.Color.lightGray);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel1;
}

private Panel getPanel41() {
	if (ivjPanel41 == null) {
		try {
			ivjPanel41 = new Panel();
			ivjPanel41.setName("Panel41");
			ivjPanel41.setLayout(getPanel41GridLayout());
			getPanel41().add(getLabel2(), getLabel2().getName());
			getPanel41().add(getLabel31(), getLabel31().getName());
			getPanel41().add(getLabel521(), getLabel521().getName());
			getPanel41().add(getLabel5211(), getLabel5211().getName());
			getPanel41().add(getLabel21(), getLabel21().getName());
			ivjPanel41.setBackground(java.awt.Color.lightGray);

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel41;
}

private GridLayout getPanel41GridLayout() {
	// Returns a new five-row grid on each call, one row per label placed in Panel41.
	java.awt.GridLayout ivjPanel41GridLayout = null;
	try {
		ivjPanel41GridLayout = new java.awt.GridLayout();
		ivjPanel41GridLayout.setRows(5);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanel41GridLayout;
}

private Panel getPanel7() {
	if (ivjPanel7 == null) {
		try {
			ivjPanel7 = new Panel();
			ivjPanel7.setName("Panel7");
			ivjPanel7.setLayout(getPanel7GridLayout());
			getPanel7().add(getList1(), getList1().getName());
			ivjPanel7.setBackground(java.awt.Color.lightGray);

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanel7;
}

private GridLayout getPanel7GridLayout() {
	java.awt.GridLayout ivjPanel7GridLayout = null;
	try {
		ivjPanel7GridLayout = new java.awt.GridLayout(1, 1);

	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanel7GridLayout;
}

/**
 * Right-aligned button row: help, a spacer label, Visualizza and Annulla, in that order.
 */
private Panel getPanelBottoni() {
	if (ivjPanelBottoni == null) {
		try {
			ivjPanelBottoni = new Panel();
			ivjPanelBottoni.setName("PanelBottoni");
			ivjPanelBottoni.setLayout(getPanelBottoniFlowLayout());
			getPanelBottoni().add(getBHelp(), getBHelp().getName());
			getPanelBottoni().add(getLabel121(), getLabel121().getName());
			getPanelBottoni().add(getButton2(), getButton2().getName());
			getPanelBottoni().add(getButton3(), getButton3().getName());
			ivjPanelBottoni.setBackground(java.awt.Color.lightGray);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPanelBottoni;
}

private FlowLayout getPanelBottoniFlowLayout() {
	java.awt.FlowLayout ivjPanelBottoniFlowLayout = null;
	try {
		ivjPanelBottoniFlowLayout = new java.awt.FlowLayout();
		ivjPanelBottoniFlowLayout.setAlignment(FlowLayout.RIGHT);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjPanelBottoniFlowLayout;
}

public int getRitorno() {
	return ritorno;
}

private String getTipoDocumento() {
	return tipoDocumento;
}

private String getTitolo() {
	return titolo;
}

private Label gettitolo1() {
	if (ivjtitolo1 == null) {
		try {
			ivjtitolo1 = new Label();
			ivjtitolo1.setName("titolo1");
			ivjtitolo1.setAlignment(java.awt.Label.CENTER);
			ivjtitolo1 .setFont(new java.awt.Font("dialog", 0, 18));
			ivjtitolo1.setText("Visualizza ricevuta");
			ivjtitolo1.setFont(new java.awt.Font("dialog", 0, 20));
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtitolo1;
}

private void handleException(Throwable exception) {
	// Prints the exception to standard output only; the caller carries on afterwards.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}

private void help() {
	// Launches the help PDF through executeCommand and, on any nonzero result, shows the path
	// relative to the program folder in the error dialog.
	if (executeCommand(getHelp()) != 0) {
		getDErrore1().setTitle("Errore");
		ivjDErrore1.cancellaRighe();
		ivjDErrore1.setRiga1("Si e' verificato un errore");
		ivjDErrore1.setRiga2("in  fase  di  apertura della");
		ivjDErrore1.setRiga3("pagina  di  aiuto: ");
		ivjDErrore1.setRiga4(new StringBuffer("\"...").append(FS).append("help").append(FS).append("11_4.pdf\".").toString());
		ivjDErrore1.setModal(true);
		centra(ivjDErrore1,120,30);
		ivjDErrore1.show();
	}
}

/**
 * Fills the list from the file "tempOutP7m" under prog. Each element of the returned
 * vector is a String[] holding the name at [0] and the format at [1].
 */
private void impostaLista(){
	try {
		XML_IO = null;
		XML_IO = new XMLIO();
		File nomeFile = null;
		nomeFile = new File(CurrentDirectory.getRoot() + "prog" + FS + "tempOutP7m");//APRO IL FILE UNICO
		Vector vect = XML_IO.getListaFile(nomeFile);
			
		//Verifico se l'elenco dei file e' vuoto
		if (vect.size() == 0) { 
			getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Errore nella visualizzazione");
			getDErrore1().setRiga3("della ricevuta (Cessione quote)");
			getDErrore1().setRiga4("Errore VCQT-L-DIM-0");
			ivjDErrore1.setModal(true);
			centra(ivjDErrore1,120,30);
			getDErrore1().show();
			return;
		}
		//Se c'e' un errore
		if (XML_IO.getErrore() != 0) {
			getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Errore nella visualizzazione");
			getDErrore1().setRiga3("della ricevuta (Cessione quote)");
			getDErrore1().setRiga4(new StringBuffer("Errore VCQT-L-ESI-").append(XML_IO.getErrore()).toString());
			ivjDErrore1.setModal(true);
			centra(ivjDErrore1,120,30);
			getDErrore1().show();
			return;
		}
		//Carica la lista
		String nomeFileProc = "";
		String nomeFileMarca = "";
		getList1().removeAll();
		String NomeFile;
		String tipoFormato;
		// Each item is the name plus its format tag, e.g. {"ATTO","pdf"} gives "ATTO   (formato
		// PDF)"; any format other than PDF, in whatever case, is tagged TXT.
		for(int i = 0; i < vect.size(); i++){
			String[] matrice = (String[])vect.elementAt(i);
			NomeFile = matrice[0];
			tipoFormato = matrice[1];
			String formato = "   (formato TXT)";
			if(tipoFormato.toUpperCase().equals("PDF"))
				formato = "   (formato PDF)";
			
			NomeFile = matrice[0]+formato;
			getList1().addItem(NomeFile);
		}
		/*
		* titolo della pagina
		*/
		setTitle(getTitolo()); 
	} catch (Throwable ivjExc) {
		System.out.println("chiamamta a finanze.REGQUOTE.visualizzatore.xmlio.XMLIO() eccezione 1 ");
		ivjExc.printStackTrace();
	}
}

/**
 * Registers this object for the three buttons and its own window events; actionPerformed and the
 * window methods then dispatch by event source.
 */
private void initConnections() {
	getBHelp().addActionListener(this);
	getButton3().addActionListener(this);
	getButton2().addActionListener(this);
	addWindowListener(this);
}

/**
 * Builds the layout: buttons at the bottom, labels and list in the centre, the title label on top
 * and blank labels as side margins.
 */
private void initialize() {
	setName("VisualizzaFileFirmato");
	setResizable(true);
	setLayout(new java.awt.BorderLayout());
	setBackground(java.awt.Color.lightGray);
	setModal(true);
	setSize(538, 497);
	setTitle("");
	add(getPanelBottoni(), "South");
	add(getPanel1(), "Center");
	add(gettitolo1(), "North");
	add(getLabel3(), "East");
	add(getLabel32(), "West");
	initConnections();
	this.setModal(true);
}

/**
 * 53 is the length of caratteri: 52 letters plus the space. The empty string returns false.
 */
private boolean isAlfabetico(String parola) {
	int lung = parola.length();
	int i = 0;
	if (lung == 0) return false;
	String caratteri = "qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM ";
	for (i = 0; i < lung; i++) {
		char c = parola.charAt(i);
		int cont = 0;
		// Counts occurrences of c in caratteri, and zero matches rejects the whole word, e.g. "Ab
		// c" passes while "A1" fails at '1'.
		for (int j = 0; j < 53; j++) {
			if (c == caratteri.charAt(j)) cont++;
		}
		if (cont == 0) return false;
	}
	return true;
}

/**
 * Accepts only ASCII digits and letters, the 62 characters of caratteri, so a space or '-' makes
 * it false; empty input is false.
 */
private boolean isAlfanumerico(String parola) {
	int lung = parola.length();
	int i = 0;
	if (lung == 0) return false;
	String caratteri = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
	for (i = 0; i < lung; i++) {
		char c = parola.charAt(i);
		int cont = 0;
		for (int j = 0; j < 62; j++) {
			if (c == caratteri.charAt(j)) cont++;
		}
		if (cont == 0) return false;
	}
	return true;
}

/**
 * Allows digits, letters, '-', '.' and space, the 65 characters of caratteri, e.g. "IT 12-3.4"
 * passes while "12/3" fails at '/'; empty input is false.
 */
private boolean isContoOk(String parola) {
	int lung = parola.length();
	int i = 0;
	if (lung == 0) return false;
	String caratteri = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM-. ";
	for (i = 0; i < lung; i++) {
		char c = parola.charAt(i);
		int cont = 0;
		for (int j = 0; j < 65; j++) {
			if (c == caratteri.charAt(j)) cont++;
		}
		if (cont == 0) return false;
	}
	return true;
}

private boolean isNumeric(String stringa) {
	// True when the trimmed text parses as a long, e.g. " 42 " and "-7" pass while "4.2" and
	// values beyond the long range fail; a null argument throws NullPointerException from trim.
	try {
		long val = Long.parseLong(stringa.trim());
		return true;
	} catch (NumberFormatException nf) {
		return false;
	}
}

/**
 * Collects saldo fields from fixed-width records. Only lines exactly 1898 characters long whose
 * first character is M or A count, and only when columns 1868 to 1896 are not all blank; a missing
 * file returns with the three vectors emptied.
 */
public void leggiFileVers(String nomeFileVers) {
	VValutaSaldo.removeAllElements();
	VImportoSaldo.removeAllElements();
	VDataSaldo.removeAllElements();
	String str = "";
	BufferedReader inputStream = null;
	try {
		inputStream = new BufferedReader(new FileReader(nomeFileVers));
	} catch (FileNotFoundException fnf) {
		return;
	}
	try {
		while ((str = inputStream.readLine()) != null) {
			if (str.length() == 1898 && (str.substring(0,1).equals("M") || str.substring(0,1).equals("A"))) {
				if (!(str.substring(1868,1897).trim().equals(""))) {
					// Splits that span into a 4-character currency at 1868-1871, a 15-character
					// amount at 1872-1886 and a 10-character date at 1887-1896, each trimmed; the
					// final character at 1897 is not read.
					VValutaSaldo.addElement(str.substring(1868,1872).trim());
					VImportoSaldo.addElement(str.substring(1872,1887).trim());
					VDataSaldo.addElement(str.substring(1887,1897).trim());
				}
			}
		}
		inputStream.close();
	} catch (IOException eio) {
		return;
	}
}
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args) {
	try {
		DVisualizzaRicevutaFirmata aDialogw = new DVisualizzaRicevutaFirmata(new java.awt.Frame());
		aDialogw.setModal(true);
		try {
			// If com.ibm.uvm.abt.edit.WindowCloser is on the classpath it is constructed
			// reflectively with the dialog as its Window; any failure there is ignored and the
			// dialog is shown anyway.
			Class c = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
			Class[] paramTypes = new Class[1];

			Class windowClass;
			if ((windowClass = DVisualizzaRicevutaFirmata.windowClassCache) == null) {
				try {
					windowClass = Class.forName("java.awt.Window");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				};
				DVisualizzaRicevutaFirmata.windowClassCache = windowClass;
			}
			paramTypes[0] = windowClass;
			Class[] paramTypes2 = paramTypes;
			Object[] args2 = { aDialogw };	
			java.lang.reflect.Constructor ctor = c.getConstructor( paramTypes2 );
			ctor.newInstance( args2 );
		} catch (Throwable exc) {};
		aDialogw.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Dialog");
		exception.printStackTrace(System.out);
	}
}

/**
 * Holds the java.awt.Window class once main has looked it up.
 */
static Class windowClassCache;

private void ritorno(int Ritorno_) {
	ritorno = Ritorno_;
}

public void setFlagSaldo(String f) {
	this.flagSaldo = f;
}

public void setNomeFile() {
}

public void setNomeFile(String Nomefile_) {
	NF = Nomefile_;
}

public void setRitorno(int Ritorno_) {
	ritorno = Ritorno_;
}

public void setTipoDocumento(String TipoDocumento_) {
	tipoDocumento = TipoDocumento_;
}

//Imposta il titolo della dialog di visualizzazione
public void setTitolo(String titolo_) {
	titolo = titolo_;
}
/**
 * Metodi di visualizzazione del dialog
 */
public void show() {
	// Resets ritorno to 0, centres the dialog, fills the list and then blocks in super.show until
	// the modal dialog closes. The final title is "Visualizz/Stampa - " followed by NF, replacing
	// the titolo set earlier here and by impostaLista.
	try {
		LogError.getLogError().debug("DvisualizzaRicevutaFile - show()");
		ritorno = 0;
		setModal(true);
		setTitle(getTitolo());
		//centra sullo schermo
		centra(this,80,10);		
		impostaLista();
		setTitle(new StringBuffer("Visualizz/Stampa - ").append(NF).toString());
		super.show();
			

	} catch (Throwable ivjExc) {
		System.out.println("fine show() eccezione 1 ");
		ivjExc.printStackTrace();
	}
}

public void visualizzaPDF(String nomePdf) throws IOException {
	// Shows the shared error dialog when executeCommand_PDF returns a nonzero code.
	if (executeCommand_PDF(nomePdf)!=0) {
		getDErrore1().setTitle("Errore");
		ivjDErrore1.cancellaRighe();
		ivjDErrore1.setRiga2("Si e' verificato un errore");
		ivjDErrore1.setRiga3("nell'apertura del file ");
		ivjDErrore1.setRiga4("contenente il documento. ");
		ivjDErrore1.setModal(true);
		centra(ivjDErrore1,120,30);
		ivjDErrore1.show();
	}
}

public void visualizzaTXT(String nomeTxt) throws IOException {

	// Text files also go through executeCommand_PDF, so on Windows they open with the default
	// handler for their extension.
	if (executeCommand_PDF(nomeTxt)!=0) {
		getDErrore1().setTitle("Errore");
		ivjDErrore1.cancellaRighe();
		ivjDErrore1.setRiga2("Si e' verificato un errore");
		ivjDErrore1.setRiga3("nell'apertura del file ");
		ivjDErrore1.setRiga4("contenente il documento. ");
		ivjDErrore1.setModal(true);
		centra(ivjDErrore1,120,30);
		ivjDErrore1.show();
	}
}

public void windowActivated(WindowEvent e) {}
public void windowClosed(WindowEvent e) {} 
public void windowClosing(WindowEvent e) {
	// Closing the window records 3 and disposes through connEtoC2; windowOpened below only
	// requests focus.
	if (e.getSource() == this) {
		connEtoC2(e);
	}
}
public void windowDeactivated(WindowEvent e) {}
public void windowDeiconified(WindowEvent e) {} 
public void windowIconified(WindowEvent e) {}
public void windowOpened(WindowEvent e) {
	if (e.getSource() == this) {
		connEtoM1(e);
	}
}


/**
 * Overwrites bytes of the file named by NF in place, starting at zero-based offset 1672, so the
 * file grows only if the text runs past its end. writeBytes keeps only the low byte of each char,
 * e.g. a one-character CIN replaces byte 1672 alone.
 */
public void writeCinForzato(String cin_) throws Throwable {
	long position_=0;
	RandomAccessFile file = null;
	String filename_ = "";
	String riga = new String();
	int offset_ = 1672; //l'editor me la conta come 1673
	filename_ = getNomeFile();
	try {	
		file = new RandomAccessFile(filename_,"rw");
		// The line read here does not affect the write, because seek then moves to the absolute
		// offset.
		riga = file.readLine();
		file.seek(offset_);
		file.writeBytes(cin_);
		file.close();
	} catch (Throwable t) {
		t.printStackTrace();
		try {
			file.close();
		} catch (Throwable t1) {}
		throw t;
	}
}

/**
 * Same in-place overwrite as writeCinForzato, starting at zero-based offset 1674, e.g. a
 * 10-character string fills bytes 1674 to 1683.
 */
public void writeDatiVers_recA(String datiVers_) throws Throwable {
	long position_=0;
	RandomAccessFile file = null;
	String filename_ = "";
	String riga = new String();
	int offset_ = 1674; //l'editor me la conta come 1675
	filename_ = getNomeFile();
	
	try {	
		file = new RandomAccessFile(filename_,"rw");
		riga = file.readLine();
		file.seek(offset_);
		file.writeBytes(datiVers_);
		file.close();
	} catch (Throwable t) {
		t.printStackTrace();
		try {
			file.close();
		} catch (Throwable t1) {}
		throw t;
	}
}

/**
 * Same in-place overwrite, starting at zero-based offset 1789, e.g. a 27-character IBAN fills
 * bytes 1789 to 1815.
 */
public void writeIBAN_recA(String IBAN_) throws Throwable {
	long position_=0;
	RandomAccessFile file = null;
	String filename_ = "";
	String riga = new String();
	int offset_ = 1789; //l'editor me la conta come 1790
	filename_ = getNomeFile();	
	try {	
		file = new RandomAccessFile(filename_,"rw");
		riga = file.readLine();
		file.seek(offset_);
		file.writeBytes(IBAN_);
		file.close();
	} catch (Throwable t) {
		t.printStackTrace();
		try {
			file.close();
		} catch (Throwable t1) {}
		throw t;
	}
}

}

/*
 * Lets the user pick a file, then either opens it in an external viewer (XML) or lists the
 * documents in a fixed-length record file so one can be viewed or printed. For record files, show
 * starts a worker thread whose run calls initVis and then avvio. initVis counts header records and
 * stores the character offset where each 100-entry section starts, and avvio fills the first
 * section. Meanwhile show waits on a progress dialog and afterwards calls showLista, which creates
 * the DocViewer and shows this dialog modally. On OK, selezioneOk formats the chosen entry into
 * the print file "docsel" and passes it to a print dialog, a viewer dialog or a PDF viewer. The
 * paging state and the file's code and record type are fields shared by all these steps.
 */
package talvalix.V9TJU001.visualizzatore1;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Vector;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.CurrentDirectory;
import talvalix.V9TJU000.utility.DElaborazioneInCorso;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DErroreControllo;
import talvalix.V9TJU000.utility.DFileGiganti;
import talvalix.V9TJU000.utility.DStampaParziale;
import talvalix.V9TJU000.utility.FileCopy;
import talvalix.V9TJU000.utility.GestoreListaAutentica;
import talvalix.V9TJU000.utility.LogError;
import talvalix.V9TJU000.utility.ReadXMLFileSAX;
import talvalix.V9TJU000.utility.ScriviPDF;
import talvalix.V9TJU001.main.V9T9VIS1;


	/**
	 * Finestra di selezione e visualizzazione dei documenti contenuti in un file
	 */
public class VisDocumenti	extends 	java.awt.Dialog		implements 	java.awt.event.ActionListener,
																	java.awt.event.WindowListener,
																	java.lang.Runnable {
	/**
	 * Platform file separator, used to build every path under CurrentDirectory.getRoot().
	 */
	private static String FS = System.getProperty("file.separator");
	/**
	 * Static reader used only by the static visualizzaXML; the other readers in this class are
	 * locals that hide this field.
	 */
	private static BufferedReader In = null;
	/**
	 * Help page path under the root's prog/help/vis folder; help passes it to the help viewer
	 * unless setHelp replaced it.
	 */
	private String fieldHelp = CurrentDirectory.getRoot()+"prog"+ FS + "help" + FS + "vis" + FS + "visdoc.html";
	/**
	 * Application name used by help and by the error texts; setApplicazione can switch it to a
	 * second name.
	 */
	private String fieldAppl = "Entratel";//default
	/**
	 * Version of the calling application, set by setVersioneApplicazione; the error details print
	 * it only when it is not blank.
	 */
	private String versAppl= "";//versione applicazione evocante
	/**
	 * Pulsante di annullamento
	 */
	private java.awt.Button ivjBAnnulla1 = null;
	private java.awt.Button ivjBHelp1 = null;
	/**
	 * Bottone per Ok
	 */
	private java.awt.Button ivjBOK1 = null;
	/**
	 * When checked, OK prints the formatted document instead of showing it; showLista sets its
	 * label and clears it each time the list is shown.
	 */
	private java.awt.Checkbox ivjCheckbox3 = null;
	private DErrore ivjDErrore1 = null;
	/**
	 * Maps each component passed to centra to its height at the first call, so repeated centring
	 * always reduces from that height and never shrinks the window step by step.
	 */
	private java.util.Hashtable altezzeOriginali = new java.util.Hashtable();
	private DFileGiganti ivjDFileGiganti1 = null;
	private DStampaParziale ivjDStampaParziale1 = null;
	private java.awt.Label ivjLabel21 = null;
	private java.awt.Label ivjLabelA = null;
	/**
	 * Lista dei documenti dopo la selezione
	 */
	private java.awt.List ivjList1 = null;
	private java.awt.Label ivjLList1 = null;//Titolo finestra
	private java.awt.Label ivjLList3 = null;//messaggio
	private java.awt.Label ivjLTotElementi = null;
	private java.awt.Panel ivjPanel1 = null;
	private java.awt.Panel ivjPanel10111 = null;
	private java.awt.FlowLayout ivjPanel10111FlowLayout = null;
	private java.awt.Panel ivjPanel6 = null;
	private java.awt.GridLayout ivjPanel6GridLayout = null;
	private java.awt.Panel ivjPanel7 = null;
	private java.awt.Panel ivjPDati1 = null;
	private java.awt.GridLayout ivjPDati1GridLayout = null;
	/**
	 * Full path of the chosen record file, directory plus name from the file dialog; initVis,
	 * getLineLen and costruisciLista reopen it, and showLista passes it to the DocViewer.
	 */
	private String nomeFileDoc = "";
	/**
	 * First line of the record file, stored by initVis; characters 15 to 19 of it become the
	 * supply code.
	 */
	private String primoRecord;
	/**
	 * Nome predefinito del file di stampa
	 */
	private final String printFileName = "docsel";
	private boolean stampa = false;
	/**
	 * Element count from initVis, including the first record; showLista subtracts 1 when it
	 * reports the number of documents.
	 */
	private int trovato = 0;
	private Vector VHeader = null;
	private Vector VPage = null;
	private java.awt.Button ivjBAvanti1 = null;
	private java.awt.Button ivjBIndietro1 = null;
	private java.awt.Label ivjLabel2112 = null;
	private java.awt.Panel ivjPanel2 = null;
	private java.awt.GridLayout ivjPanel2GridLayout = null;
	private java.awt.Panel ivjPanel3 = null;
	/**
	 * Number of list entries per section; it also sizes riga and rigaPos, so changing it changes
	 * both arrays.
	 */
	private int lunghezzaSezione = 100;
	/**
	 * One-based index of the section on screen; it indexes sezionePos directly, so slot 0 of that
	 * array is never used.
	 */
	private int sezioneCorrente = 1;
	/**
	 * Number of sections, computed by avvio; showLista hides the paging controls when it is below
	 * 2.
	 */
	private int sezioniTotali = 1;
	private int tastiSezione = 0;
	/**
	 * Display text for each entry of the current section; an empty string marks an unused slot,
	 * and showLista skips those.
	 */
	private String[] riga = new String[lunghezzaSezione];
	/**
	 * Character offset in the file of the record behind each riga entry, at the same index;
	 * selezioneOk passes it to formatDocument.
	 */
	private long[] rigaPos = new long[lunghezzaSezione];
	/**
	 * Character offset where each section starts, indexed from 1; initVis writes one slot per
	 * section, so a file needing 1000 or more sections overruns the array and initVis returns -1.
	 */
	private long[] sezionePos = new long[1000];
	private java.awt.Button ivjBSezione1 = null;
	private java.awt.Label ivjLabel21121 = null;
	private java.awt.Label ivjLSezione = null;
	private java.awt.TextField ivjTSezione = null;
	private java.awt.BorderLayout ivjGenRicevuteBorderLayout = null;
	private java.awt.Label ivjLListHeader = null;
	private java.awt.Panel ivjPanel4 = null;
	private java.awt.BorderLayout ivjPanel4BorderLayout = null;
	private java.awt.Panel ivjPanel5 = null;
	private java.awt.Panel ivjPanel8 = null;
	private java.awt.FileDialog ivjFileDialog1 = null;
	/**
	 * Oggetto per determinare la descrizione da associare ad un documento
	 * in base al tipo record e il codice della fornitura.
	 */
	private GestoreListaAutentica GLA = new GestoreListaAutentica();
	/**
	 * Codice della fornitura
	 */
	private String codiceFornitura = new String();
	/**
	 * Tipo di record di testa
	 */
	private String tipoRecTesta = new String();
	/**
	 * Progress dialog shown while the worker thread builds the list; show sets the field to null
	 * afterwards, so the next call creates a new one.
	 */
	private talvalix.V9TJU000.utility.DElaborazioneInCorso ivjDElaborazioneInCorso1 = null;
	/**
	 * Guard for run: show sets it to 1 just before starting the thread, and run does nothing for
	 * any other value.
	 */
	private int seq = 0;
	/**
	 * Result flag that run sets and show reads after the progress dialog's show returns, to choose
	 * between showLista and the error message.
	 */
	private boolean errorInvoke = false;
	private Panel ivjPanel9 = null;
	/**
	 * Lunghezza in byte di una riga di EVT
	 */
	private long sizeLine = 0;
	/**
	 * Variabile relativa alla visualizzazione di un singolo elemento
	 */
	private DocViewer DV = null;
	private DErroreControllo ivjDErroreControllo1 = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel11 = null;
	private FlowLayout ivjPanel5FlowLayout = null;
	private FlowLayout ivjPanel8FlowLayout = null;


	/**
	 * VisDocumenti costruttore commento
	 * @param parent java.awt.Frame
	 */
	public VisDocumenti(Frame parent) {
		// This is the only constructor that calls initialize; the other three build an empty
		// dialog with no components and no listeners.
		super(parent);
		initialize();
	}
	/**
	 * VisDocumenti costruttore commento
	 * @param parent java.awt.Frame
	 * @param title java.lang.String
	 */
	public VisDocumenti(Frame parent, String title) {
		super(parent, title);
	}
	/**
	 * VisDocumenti costruttore commento
	 * @param parent java.awt.Frame
	 * @param title java.lang.String
	 * @param modal boolean
	 */
	public VisDocumenti(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
	}
	/**
	 * VisDocumenti costruttore commento
	 * @param parent java.awt.Frame
	 * @param modal boolean
	 */
	public VisDocumenti(Frame parent, boolean modal) {
		super(parent, modal);
	}
	/**
	 * actionPerformed commento
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		// Each getter returns the same lazily built button that initialize placed in the panels,
		// so comparing identities is enough to find the source.
		if (e.getSource() == this.getBOK1()) {
			conn1(e);
		}
		// Annulla runs two handlers in this order: conn4 disposes the dialog and deletes the print
		// file, then conn5 calls annulla, which runs show again and so opens the file chooser once
		// more.
		if (e.getSource() == this.getBAnnulla1()) {
			conn4(e);
		}
		if (e.getSource() == this.getBAnnulla1()) {
			conn5(e);
		}
		if (e.getSource() == this.getBHelp1()) {
			connEtoC1(e);
		}
		if (e.getSource() == this.getBAvanti1()) {
			connEtoC2(e);
		}
		if (e.getSource() == this.getBIndietro1()) {
			connEtoC3(e);
		}
		if (e.getSource() == this.getBSezione1()) {
			connEtoC4(e);
		}
	}
	/**
	 * Effettua l'annullamento
	 */
	public void annulla() {
	    // Calls this class's own show, not Dialog's, so the whole selection starts again from the
	    // file chooser.
	    show();
	}
	/**
	 * 	Permette la possibilit di visualizzare la successiva
	 *  sezione di file
	 */
	private void avanti() {
	    try {
	        // tastiSezione is only written here and in two other places, never read; paging itself
	        // depends only on sezioneCorrente.
	        tastiSezione = 1;
	        sezioneCorrente ++;
	        getBIndietro1().setEnabled(true);
	        // Going forward from the second-to-last section disables Forward, and Back is always
	        // re-enabled, since after moving forward there is a section behind.
	        if (sezioneCorrente == sezioniTotali)
	            getBAvanti1().setEnabled(false);
	        // If building the section fails, the IOException is dropped below and the list is not
	        // refreshed; costruisciLista has already blanked the slots it could not fill.
	        costruisciLista(sezioneCorrente);
	        showLista();
	    }
	    catch (IOException e) {}
	}
	/**
	 * Permette di costruire la prima sezione di lista, visualizzare il
	 * totale di elementi e impostare il numero di sezioni totali
	 */
	public void avvio()
	{
		// Rounds up to whole sections of lunghezzaSezione. Example: 250 elements gives 250/100 = 2
		// with remainder 50, so 3 sections; 200 gives exactly 2; 100 is not above the limit, so 1.
		if (getNumElementi() > lunghezzaSezione) {
			sezioniTotali = getNumElementi()/ lunghezzaSezione;
			if ((getNumElementi() % lunghezzaSezione) > 0)
		        	sezioniTotali ++;
		}
		else
		    	sezioniTotali = 1;
		try {
			// Builds the section in sezioneCorrente, which show set to 1 before starting the
			// worker thread.
			costruisciLista( sezioneCorrente );
		}
		catch (IOException e) {
			// A failure on the first section shows the GR-02 error; sezioniTotali stays as
			// computed above.
			getDErrore1().cancellaRighe();
			getDErrore1().setRiga2("Errore nell'elaborazione ");
			getDErrore1().setRiga3("Errore: GR-02.");
			getDErrore1().show();
		}
	}
	/**
	 * Centra la finestra specificata.
	 * @param c Component da centrare
	 * @param dx uint Offset X
	 * @param dy uint Offset Y
	 */
	public void centra( Component c, int dx, int dy ) {
	    Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
	    Dimension sd2 = c.getSize();
	    // Height is reduced by the global riduzione fraction before centering, always from the
	    // height c had at its first call; the width is left as is. The offsets move the centered
	    // window right and down.
	    Integer altezza = (Integer)altezzeOriginali.get(c);
	    if (altezza == null) {
	        altezza = new Integer(sd2.height);
	        altezzeOriginali.put(c, altezza);
	    }
	    sd2.height = (int)(altezza.intValue() * (1.0 - CostantiGlobali.riduzione));
	    c.setSize( sd2.width, sd2.height );
	    // Example: on a 1280x1024 screen, a 1130-wide window gets x = (1280-1130)/2 = 75, and with
	    // dx = 30 it is placed at 105; y is found the same way from the reduced height.
	    int x = (sd.width - (sd2.width)) / 2;
	    int y = (sd.height - (sd2.height)) / 2;
	    c.setLocation(x+dx, y+dy);
	}
	/**
	 * Chiude la finestra
	 */
	private void conn0(java.awt.event.WindowEvent arg1) {
		// Every conn wrapper below forwards one event to one method and sends any Throwable to
		// handleException, which prints only a fixed banner, not the exception.
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn1(java.awt.event.ActionEvent arg1) {
		try {
			this.selezioneOk();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn3(java.awt.event.WindowEvent arg1) {
		try {
			// Runs on every activation of this dialog, so focus returns to OK each time it comes
			// back to the front.
			this.getBOK1().requestFocus();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn4(java.awt.event.ActionEvent arg1) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void conn5(java.awt.event.ActionEvent arg1) {
		try {
			this.annulla();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.help();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.avanti();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(java.awt.event.ActionEvent arg1) {
		try {
			this.indietro();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.ActionEvent arg1) {
		try {
			this.selezionaSezione();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Metodo che verifica che il codice della fornitura contenga
	 * solo caratteri alfanumerici
	 */
	private boolean controllaCodiceFornitura() {
		// Returns false at the first character that is not among the 62 ASCII digits and letters
		// below; an empty code has no characters to fail and returns true. Example: "AB12C"
		// passes, "AB 12" fails at the space.
		String nome = codiceFornitura;
		int lun = nome.length();
		int ctr = 0;
		String riferimento = "1234567890qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM";
		for ( int i=0 ; i < lun; i++ ) {
			char carattere = nome.charAt(i);
			ctr = 0;
			// The bound 62 is the length of the reference string; a longer reference would need
			// this bound changed too.
			for ( int h=0 ; h < 62; h++ ) {
				char carattereRif = riferimento.charAt(h);
				if ( carattere == carattereRif )
					ctr ++;
					}
			if ( ctr == 0 )
				return false;
				}
		return true;
		}
        /**
         *
         * @param codForn java.lang.String
         * @return java.lang.boolean
         */
        private boolean controllaFile( String codForn ){
            // Both checks always run and either one can make the result false; the code must be at
            // least 3 characters long, or substring(3) throws.
            boolean rit = true;
            if ( !controllaCodiceFornitura() )
                    rit = false;
            String annoSpecifiche = "";
            // Example: for "ABC09" the tail "09" is numeric, so the template is spec09.tpl; for
            // "ABCDE" the tail "DE" is not numeric, so the name falls back to spec.tpl.
            String anno = codForn.substring( 3 );
            if ( !isNumeric( anno ) ) {
                    annoSpecifiche = "";
                }
            else
                    annoSpecifiche = anno;
            String fileNameSpec = CurrentDirectory.getRoot()+"prog" +FS+ "spec" + annoSpecifiche +".tpl";
            File f = new File( fileNameSpec );
            if ( !f.exists() )
                    rit = false;
            return rit;
        }
        /**
         *  Controllo il numero della sezione da visualizzare
         * @return int
         */
        private int controllaSezione() {
                // Returns the section typed in the text field, or -1 when it is blank, not a
                // number, below 1 or above sezioniTotali. Example: with 5 sections, " 3 " gives 3,
                // "0" gives -1 and "x" gives -1.
                int numeroSezione = 0;
                try {
                    numeroSezione =  Integer.parseInt( getTSezione().getText().trim() );
                    if ( ( numeroSezione < 1 ) || ( numeroSezione > sezioniTotali ) )
                             return -1;
                    else
                             return (numeroSezione);
                }
                catch( Throwable e ) {
                    return -1;
                }
        }
        /**
         * Every caller passes sezioneCorrente, and the body reads that field rather than the
         * parameter. It fills riga and rigaPos from slot 0 with no gaps, then pads the rest, which
         * keeps list index and slot index the same for selezioneOk.
         */
        private void costruisciLista( int sezione) throws java.io.IOException{
            int ctrElementi = 0;
            String ricevuta = "";
            long posizioneInBytes = 0;
            BufferedReader fileDoc = null;
            try {
                fileDoc = new BufferedReader( new FileReader( getNomeFileDoc() ) );
                // Skips sezionePos[sezioneCorrente] characters, not bytes: offsets were built in
                // initVis by adding sizeLine per line, so they only match when every line has the
                // length and the line end of the first.
                fileDoc.skip( sezionePos[ sezioneCorrente] );
                // posizioneInBytes counts characters from the file start, in steps of sizeLine,
                // and is what each entry records as its offset.
                posizioneInBytes = sezionePos[ sezioneCorrente ];

                // Stops after lunghezzaSezione entries or at end of file; the loop counts entries,
                // not lines, so lines that match neither test are read and skipped.
                while( ctrElementi < lunghezzaSezione ) {
                    ricevuta = fileDoc.readLine();
                    if (ricevuta != null) {
                        // An empty line makes substring(0,1) throw, which ends the section in the
                        // catch block as an IOException.
                        if ( ricevuta.substring( 0,1).equals( "A" ) ) {
                            riga[ ctrElementi ] = " Record di testa (" +getCodFornitura()+ ")"; 
                            rigaPos[ ctrElementi ] = posizioneInBytes;
                            ctrElementi ++;
                            }
                            // This test is separate from the one above, not an else; the
                            // description for the entry comes from GestoreListaAutentica, using
                            // the line and the supply code.
                            if ( ricevuta.substring(0,1).equals( getTipoRecTesta() ) ) {
                                riga[ ctrElementi ] = " " + GLA.getDescrizione( ricevuta, getCodFornitura() );
                                rigaPos[ ctrElementi ] = posizioneInBytes;
                                ctrElementi ++;
                            }
                            // Every line moves the offset by sizeLine, whether or not it made an
                            // entry. Example: with sizeLine 122, the third line read after a skip
                            // to 0 is recorded at offset 244.
                            posizioneInBytes += sizeLine;
                    }
                    else {
                        // At end of file the remaining slots are cleared, and ctrElementi is set
                        // to the limit so the while loop ends.
                        for ( int ix = ctrElementi; ix < lunghezzaSezione; ix++ ) {
                            riga[ ix ] = "";
                            rigaPos[ ix ] = 0;
                        }
                        ctrElementi = lunghezzaSezione;
                    }
                }
                fileDoc.close();
                fileDoc = null;
            }
            catch( Throwable e ){
                e.printStackTrace();
                for ( int ix = ctrElementi; ix < lunghezzaSezione; ix++ ) {
                    riga[ ix ] = "";
                    rigaPos[ ix ] = 0;
                }
                throw new IOException( e.toString() );
            }
            finally {
                // After success the reader has been closed and set to null, so it is closed here
                // only on the failure path.
                if ( fileDoc != null )
                    fileDoc.close();
            }
        }
        /**
         * Elimina il file
         */
        private void deleteFile(){
            // The print file name is relative, so this deletes "docsel" in the process's working
            // directory; File.delete returns false without an exception when the file is missing.
            File f = new File( getPrintFile() );
            f.delete();
        }
        /**
         * dispose metodo
         */
        public void dispose() {
            // Deleting the print file here means every path that closes the dialog (window close,
            // Annulla, the read errors in stampa and visualizza) also removes it.
            super.dispose();
            this.deleteFile();
        }
        /**
         *
         * @return java.lang.String
         */
        public String getApplicazione() {
            return this.fieldAppl;
        }
        private Button getBAnnulla1() {
            // Lazy getter: the first call builds and configures the component, later calls return
            // the same instance. If construction throws, the field stays null and handleException
            // only prints its banner. The other component getters follow this pattern.
            if( ivjBAnnulla1 == null ) {
                try {
                   ivjBAnnulla1 = new Button();
                   ivjBAnnulla1.setName("BAnnulla1");
                   ivjBAnnulla1.setFont(new java.awt.Font("dialog", 0, 12));
                   ivjBAnnulla1.setActionCommand("Annulla");
                   ivjBAnnulla1.setLabel("Annulla");
                }
                catch( java.lang.Throwable ivjExc ) {
                    handleException(ivjExc);
                }
            }
            return ivjBAnnulla1;
        }
    
	/**
	 * 	Permette di ver la prossima sezione di documenti in formato
	 *  lista
	 * @return java.awt.Button
	 */
	private java.awt.Button getBAvanti1() {
		if( ivjBAvanti1 == null ) {
			try {
			   ivjBAvanti1 = new java.awt.Button();
			   ivjBAvanti1.setName("BAvanti1");
			   // In java.awt.Font the style 0 is plain and 1 is bold, so the paging buttons use
			   // bold 10-point text.
			   ivjBAvanti1.setFont(new java.awt.Font("dialog", 1, 10));
			   ivjBAvanti1.setActionCommand("    OK    ");
			   ivjBAvanti1.setLabel(">>");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjBAvanti1;
	}
	/**
	 * Pulsante di aiuto
	 */
	private Button getBHelp1() {
		if( ivjBHelp1 == null ) {
			try {
			   ivjBHelp1 = new Button();
			   ivjBHelp1.setName("BHelp1");
			   ivjBHelp1.setFont(new java.awt.Font("dialog", 0, 20));
			   ivjBHelp1.setLabel("?");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjBHelp1;
	}
	/**
	 * 	Permette di vedere la precedente sezione di documenti in
	 *  formato lista
	 */
    	private java.awt.Button getBIndietro1() {
    		if( ivjBIndietro1 == null ) {
    			try {
    			   ivjBIndietro1 = new java.awt.Button();
    			   ivjBIndietro1.setName("BIndietro1");
    			   ivjBIndietro1.setFont(new java.awt.Font("dialog", 1, 10));
    			   ivjBIndietro1.setActionCommand("    OK    ");
    			   ivjBIndietro1.setLabel("<<");
    			}
    			catch( java.lang.Throwable ivjExc ) {
    				handleException(ivjExc);
    			}
    		}
    		return ivjBIndietro1;
    	}
    	/**
        	 * Pulsante per Ok
        	 */
        	private Button getBOK1() {
        		if( ivjBOK1 == null ) {
        			try {
        			   ivjBOK1 = new Button();
        			   ivjBOK1.setName("BOK1");
        			   ivjBOK1.setFont(new java.awt.Font("dialog", 0, 12));
        			   ivjBOK1.setActionCommand("    OK    ");
        			   ivjBOK1.setLabel("     OK     ");
        			}
        			catch( java.lang.Throwable ivjExc ) {
        				handleException(ivjExc);
        			}
        		}
        		return ivjBOK1;
        	}
        	private java.awt.Button getBSezione1() {
        		if( ivjBSezione1 == null ) {
        			try {
        			   ivjBSezione1 = new java.awt.Button();
        			   ivjBSezione1.setName("BSezione1");
        			   ivjBSezione1.setFont(new java.awt.Font("dialog", 1, 10));
        			   ivjBSezione1.setActionCommand("    OK    ");
        			   ivjBSezione1.setLabel("Vai");
        			}
        			catch( java.lang.Throwable ivjExc ) {
        				handleException(ivjExc);
        			}
        		}
        		return ivjBSezione1;
        	}
        	private Checkbox getCheckbox3() {
        		if( ivjCheckbox3 == null ) {
        			try {
        			   ivjCheckbox3 = new Checkbox();
        			   ivjCheckbox3.setName("Checkbox3");
        			   ivjCheckbox3.setLabel("");
        			}
        			catch( java.lang.Throwable ivjExc ) {
        				handleException(ivjExc);
        			}
        		}
        		return ivjCheckbox3;
        	}
        	/**
        	 *
        	 * @return java.lang.String
        	 */
        	private String getCodFornitura() {
        		return this.codiceFornitura;
        	}
        	/**
        	 * Finestra di elaborazione in corso
        	 */
        	private DElaborazioneInCorso getDElaborazioneInCorso1() {
        		if( ivjDElaborazioneInCorso1 == null ) {
        			try {
        			   // Owned by a new hidden Frame rather than by this dialog; show sets the
        			   // field back to null after each use.
        			   ivjDElaborazioneInCorso1 = new talvalix.V9TJU000.utility.DElaborazioneInCorso(new Frame());
        			   ivjDElaborazioneInCorso1.setName("DElaborazioneInCorso1");
        			}
        			catch( java.lang.Throwable ivjExc ) {
        				handleException(ivjExc);
        			}
        		}
        		return ivjDElaborazioneInCorso1;
        	}
        	/**
        	 * stampa dei messaggi di errore
        	 */
        	public DErrore getDErrore1() {
        		if( ivjDErrore1 == null ) {
        			try {
        			   // Built first on a new Frame; on systems whose os.name starts with "win",
        			   // ignoring case, it is rebuilt with this dialog's parent as owner. Either
        			   // way it is modal.
        			   ivjDErrore1 = new DErrore(new java.awt.Frame());
        			   ivjDErrore1.setName("DErrore1");
        			   if (System.getProperty("os.name").regionMatches(true,0,"win",0,3)){
        				   ivjDErrore1 = new DErrore((Frame)this.getParent());
        				   ivjDErrore1.setName("DErrore1");
        					}
        			   ivjDErrore1.setModal( true );
        			}
        			catch( java.lang.Throwable ivjExc ) {
        				handleException(ivjExc);
        			}
        		}
        		return ivjDErrore1;
        	}
    	/**
    	 *DErroreControllo
    	 */
    	private DErroreControllo getDErroreControllo1() {
    		if( ivjDErroreControllo1 == null ) {
    			try {
    			   // Built the same way as getDErrore1: parent-owned on Windows, modal everywhere;
    			   // scriviMessaggioErrore fills its text.
    			   ivjDErroreControllo1 = new DErroreControllo(new java.awt.Frame());
    			   ivjDErroreControllo1.setName("DErroreControllo1");
    			   if (System.getProperty("os.name").regionMatches(true,0,"win",0,3)){
    				   ivjDErroreControllo1 = new DErroreControllo((Frame)this.getParent());
    				   ivjDErroreControllo1.setName("DErroreControllo1");
    					}
    			   ivjDErroreControllo1.setModal( true );
    			}
    			catch( java.lang.Throwable ivjExc ) {
    				handleException(ivjExc);
    			}
    		}
    		return ivjDErroreControllo1;
    	}
    	/**
    	 * Finestra di visualizzazione del documento
    	 * DFileGiganti
    	 */
    	private DFileGiganti getDFileGiganti1() {
    		if( ivjDFileGiganti1 == null ) {
    			try {
    			   // The first instance is replaced straight away, on every system, by one owned
    			   // by this dialog's parent; the cast relies on the constructors taking a Frame
    			   // as parent.
    			   ivjDFileGiganti1 = new DFileGiganti(new java.awt.Frame());
    			   ivjDFileGiganti1.setName("DFileGiganti1");
    			   ivjDFileGiganti1 = new DFileGiganti((Frame)this.getParent() );
    			   ivjDFileGiganti1.setName("DFileGiganti1");
    			   ivjDFileGiganti1.setModal( true );
    			   ivjDFileGiganti1.setSize( 750, 450 );
    			}
    			catch( java.lang.Throwable ivjExc ) {
    				handleException(ivjExc);
    			}
    		}
    		return ivjDFileGiganti1;
    	}
    	/**
    	 * Finestra di stampa del documento
    	 * DStampaParziale
    	 */
    	private DStampaParziale getDStampaParziale1() {
    		if( ivjDStampaParziale1 == null ) {
    			try {
    			   // Like getDFileGiganti1, it ends up owned by the parent; stampa sets it modal
    			   // before each show.
    			   ivjDStampaParziale1 = new DStampaParziale(new java.awt.Frame());
    			   ivjDStampaParziale1.setName("DStampaParziale1");
    			   ivjDStampaParziale1 = new DStampaParziale( (Frame)this.getParent() );
    			   ivjDStampaParziale1.setName("DStampaParziale1");
    			}
    			catch( java.lang.Throwable ivjExc ) {
    			System.out.println( ivjExc.toString() );
    				handleException(ivjExc);
    			}
    		}
    	// Printed on every call, whether or not the dialog was just created.
    	System.out.println("**********************************");
    		return ivjDStampaParziale1;
    	}
    	/**
    	 * Finestra di scelta del file; su Windows usa la finestra padre
    	 */
    	private java.awt.FileDialog getFileDialog1() {
    		if( ivjFileDialog1 == null ) {
    			try {
    			   // Built on a new Frame first; on Windows it is rebuilt on the parent and its
    			   // directory is set to the root's leading path part.
    			   ivjFileDialog1 = new java.awt.FileDialog(new java.awt.Frame());
    			   ivjFileDialog1.setName("FileDialog1");
    			   ivjFileDialog1.setLayout(null);
    			   // Creates this dialog's native peer, which the file dialog built below on the
    			   // parent is meant to stack over.
    			   this.addNotify();
    			   if (System.getProperty("os.name").regionMatches(true,0,"win",0,3)){
    				   ivjFileDialog1 = new java.awt.FileDialog((Frame)this.getParent());
    				   ivjFileDialog1.setName("FileDialog1");
    				   String root = CurrentDirectory.getRoot();
    				   // Keeps the root up to and including the first separator found from index
    				   // 1. Example: with root "C:\app\data\" the separator is at 2, so the
    				   // directory is "C:\". show later replaces it with the full root.
    				   ivjFileDialog1.setDirectory( root.substring(0,(root.indexOf(FS,1)+1)) );
    				   ivjFileDialog1.setLayout(null);
    					}
    			}
    			catch( java.lang.Throwable ivjExc ) {
    				handleException(ivjExc);
    			}
    		}
    		return ivjFileDialog1;
    	}
	/**
	 * Return the BorderLayout property value.
	 * @return java.awt.BorderLayout
	 */
	private java.awt.BorderLayout getGenRicevuteBorderLayout() {
		// The local variable hides the field of the same name, so each call returns a new layout
		// and the field stays null; the other layout getters do the same.
		BorderLayout ivjGenRicevuteBorderLayout = null;
		try {
			ivjGenRicevuteBorderLayout = new java.awt.BorderLayout();
			ivjGenRicevuteBorderLayout.setHgap(10);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjGenRicevuteBorderLayout;
	}
	/**
	 * Return the help property value.
	 * @return java.lang.String
	 */
	public java.lang.String getHelp() {
		// fieldHelp starts with a path, so this branch only runs after setHelp(null), and the
		// property then becomes an empty string.
		if (fieldHelp == null) {
			try {
				fieldHelp = new java.lang.String();
			} catch (java.lang.Throwable ivjExc) {
			    	System.err.println("Exception creating help property.");
			}
		}
		return fieldHelp;
	}
	private Label getLabel1() {
		if( ivjLabel1 == null ) {
			try {
			   ivjLabel1 = new Label();
			   ivjLabel1.setName("Label1");
			   ivjLabel1.setText("");
			   ivjLabel1.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabel1;
	}
	private Label getLabel11() {
		if( ivjLabel11 == null ) {
			try {
			   ivjLabel11 = new Label();
			   ivjLabel11.setName("Label11");
			   ivjLabel11.setText("");
			   ivjLabel11.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabel11;
	}
	private java.awt.Label getLabel21() {
		if( ivjLabel21 == null ) {
			try {
			   ivjLabel21 = new java.awt.Label();
			   ivjLabel21.setName("Label21");
			   ivjLabel21.setText("");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabel21;
	}
	private java.awt.Label getLabel2112() {
		if( ivjLabel2112 == null ) {
			try {
			   ivjLabel2112 = new java.awt.Label();
			   ivjLabel2112.setName("Label2112");
			   ivjLabel2112.setFont(new java.awt.Font("dialog", 0, 10));
			   ivjLabel2112.setAlignment(java.awt.Label.CENTER);
			   // Shows the current section and the total as "n/total"; showLista updates it
			   // whenever more than one section exists.
			   ivjLabel2112.setText("1/1");
			   ivjLabel2112.setBackground(new java.awt.Color(221,221,221));
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabel2112;
	}
	private java.awt.Label getLabel21121() {
		if( ivjLabel21121 == null ) {
			try {
			   ivjLabel21121 = new java.awt.Label();
			   ivjLabel21121.setName("Label21121");
			   ivjLabel21121.setFont(new java.awt.Font("dialog", 0, 10));
			   ivjLabel21121.setAlignment(java.awt.Label.CENTER);
			   ivjLabel21121.setText("   ");
			   ivjLabel21121.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabel21121;
	}
	private java.awt.Label getLabelA() {
		if( ivjLabelA == null ) {
			try {
			   ivjLabelA = new java.awt.Label();
			   ivjLabelA.setName("LabelA");
			   ivjLabelA.setAlignment(java.awt.Label.CENTER);
			   ivjLabelA.setFont(new java.awt.Font("dialog", 1, 15));
			   ivjLabelA.setText("");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLabelA;
	}
	/**
	 * Restituisce la lunghezza una riga di un EVT
	 */
	private long getLineLen() {
	    // Reads the first line, then reopens the file, skips that many characters and looks at the
	    // next one to learn the line end. The result is the step initVis and costruisciLista use
	    // to turn line counts into offsets.
	    long len = 0;
	    BufferedReader In = null;
	    try {
	        In = new BufferedReader( new FileReader( getNomeFileDoc() ) );
	        String RigaCheLegge = In.readLine();
	        In.close();
	        // Adds 2 for CRLF line ends, 1 for LF. A file that has no first line ends up in the
	        // Throwable branch and gives 0.
	        In = new BufferedReader( new FileReader( getNomeFileDoc() ) );
	        In.skip( RigaCheLegge.length() );
	        // Example: a first line of 120 characters followed by CR LF gives 122; followed by LF
	        // gives 121. A file with one unterminated line reads -1 there and also gives 121.
	        len = RigaCheLegge.length() + ( In.read() == '\r' ? 2 : 1 ); // lunghezza della riga piu' i caratteri di fine riga
	    }
	    catch( IOException e ) {
	        // The method returns 0 on IOException, and offsets built from a zero length all stay
	        // at 0.
	        System.out.println( "IOException nella funzione getLineLen()" );
	    }
	    catch( Throwable e ) {
	        
	    }
	    finally {
	        try {
	            if ( In != null )
	                In.close();
	        }
	        catch( IOException e ) {}
	    }
	    return len;
	}
	/**
	 * Costruisce la List di tutti i documenti
	 */
	private java.awt.List getList1() {
		if( ivjList1 == null ) {
			try {
			   // Fifteen visible rows and single selection; it uses the same monospaced 14-point
			   // face as the header label above it.
			   ivjList1 = new java.awt.List( 15 );
			   ivjList1.setName("List1");
			   ivjList1.setFont(new java.awt.Font("monospaced", 0, 14));
			   ivjList1.setBackground(Color.white);
			   ivjList1.setMultipleMode(false);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjList1;
	}
	/**
	 * Titolo della finestra
	 */
	private java.awt.Label getLList1() {
		if( ivjLList1 == null ) {
			try {
			   ivjLList1 = new java.awt.Label();
			   ivjLList1.setName("LList1");
			   ivjLList1.setAlignment(java.awt.Label.CENTER);
			   ivjLList1.setFont(new java.awt.Font("dialog", 0, 20));
			   ivjLList1.setText("Seleziona il documento");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLList1;
	}
	/**
	 * Return the LList3 property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getLList3() {
		if( ivjLList3 == null ) {
			try {
			   ivjLList3 = new java.awt.Label();
			   ivjLList3.setName("LList3");
			   ivjLList3.setAlignment(java.awt.Label.LEFT);
			   ivjLList3.setFont(new java.awt.Font("dialog", 0, 15));
			   ivjLList3.setText("     E' possibile selezionare un documento per volta. ");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLList3;
	}
	/**
	* Intestazione della lista dei documenti
	*/
	private java.awt.Label getLListHeader() {
		if( ivjLListHeader == null ) {
			try {
			   ivjLListHeader = new java.awt.Label();
			   ivjLListHeader.setName("LListHeader");
			   ivjLListHeader.setFont(new java.awt.Font("monospaced", 1, 14));
			   ivjLListHeader.setText("");
			   ivjLListHeader.setBackground(Color.white);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLListHeader;
	}
	private java.awt.Label getLSezione() {
		if( ivjLSezione == null ) {
			try {
			   ivjLSezione = new java.awt.Label();
			   ivjLSezione.setName("LSezione");
			   ivjLSezione.setFont(new java.awt.Font("dialog", 0, 10));
			   ivjLSezione.setAlignment(java.awt.Label.RIGHT);
			   ivjLSezione.setText("Sezione n.");
			   ivjLSezione.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLSezione;
	}
	private java.awt.Label getLTotElementi() {
		if( ivjLTotElementi == null ) {
			try {
			   ivjLTotElementi = new java.awt.Label();
			   ivjLTotElementi.setName("LTotElementi");
			   ivjLTotElementi.setAlignment(java.awt.Label.LEFT);
			   ivjLTotElementi.setFont(new java.awt.Font("dialog", 0, 12));
			   ivjLTotElementi.setText("");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjLTotElementi;
	}
	/**
	 * 	Restituisce il nome del file selezionato dall'utente
	 */
	private String getNomeFileDoc() {
		return nomeFileDoc;
	}
	/**
	 * 	Restituisce il numero degli elementi nella lista
	 * @return int
	 */
	public int getNumElementi() {
		// Counts the first record as well as the documents that follow it.
		return trovato;
	}
	private java.awt.Panel getPanel1() {
		if( ivjPanel1 == null ) {
			try {
			   ivjPanel1 = new java.awt.Panel();
			   ivjPanel1.setName("Panel1");
			   ivjPanel1.setLayout(new java.awt.BorderLayout());
			   ivjPanel1.setBackground(Color.lightGray);
			   // ivjPanel1 is already assigned when these calls run, so getPanel1 returns it
			   // instead of recursing; every panel getter relies on this.
			   this.getPanel1().add( this.getPanel10111(), "East" );
			   this.getPanel1().add( this.getPanel9(), "Center" );
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel1;
	}
	private java.awt.Panel getPanel10111() {
		if( ivjPanel10111 == null ) {
			try {
			   ivjPanel10111 = new java.awt.Panel();
			   ivjPanel10111.setName("Panel10111");
			   ivjPanel10111.setLayout(this.getPanel10111FlowLayout());
			   // Order of addition is the order on screen, right-aligned by the FlowLayout: help,
			   // spacer label, OK, Annulla.
			   this.getPanel10111().add(this.getBHelp1(), this.getBHelp1().getName());
			   this.getPanel10111().add(this.getLabel21(), this.getLabel21().getName());
			   this.getPanel10111().add(this.getBOK1(), this.getBOK1().getName());
			   this.getPanel10111().add(this.getBAnnulla1(), this.getBAnnulla1().getName());
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel10111;
	}
	/**
	 * Return the Panel10111FlowLayout property value.
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel10111FlowLayout() {
		java.awt.FlowLayout ivjPanel10111FlowLayout = null;
		try {
			/* Create part */
			ivjPanel10111FlowLayout = new java.awt.FlowLayout();
			ivjPanel10111FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel10111FlowLayout;
	}
	private java.awt.Panel getPanel2() {
		if( ivjPanel2 == null ) {
			try {
			   ivjPanel2 = new java.awt.Panel();
			   ivjPanel2.setName("Panel2");
			   ivjPanel2.setLayout(this.getPanel2GridLayout());
			   this.getPanel2().add(this.getPanel3(), this.getPanel3().getName());
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel2;
	}
	private java.awt.GridLayout getPanel2GridLayout() {
		java.awt.GridLayout ivjPanel2GridLayout = null;
		try {
			/* Create part */
			ivjPanel2GridLayout = new java.awt.GridLayout(1,1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel2GridLayout;
	}
	private java.awt.Panel getPanel3() {
		if( ivjPanel3 == null ) {
			try {
			   ivjPanel3 = new java.awt.Panel();
			   ivjPanel3.setName("Panel3");
			   ivjPanel3.setLayout(new java.awt.FlowLayout());
			   // Section controls from left to right: label, number field, "Vai" button, spacer,
			   // "<<", counter label, ">>"; showLista hides or shows all but the spacer together.
			   this.getPanel3().add(this.getLSezione(), this.getLSezione().getName());
			   this.getPanel3().add(this.getTSezione(), this.getTSezione().getName());
			   this.getPanel3().add(this.getBSezione1(), this.getBSezione1().getName());
			   this.getPanel3().add(this.getLabel21121(), this.getLabel21121().getName());
			   this.getPanel3().add(this.getBIndietro1(), this.getBIndietro1().getName());
			   this.getPanel3().add(this.getLabel2112(), this.getLabel2112().getName());
			   this.getPanel3().add(this.getBAvanti1(), this.getBAvanti1().getName());
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel3;
	}
	private java.awt.Panel getPanel4() {
		if( ivjPanel4 == null ) {
			try {
			   ivjPanel4 = new java.awt.Panel();
			   ivjPanel4.setName("Panel4");
			   ivjPanel4.setLayout(getPanel4BorderLayout());
			   this.getPanel4().add(this.getList1(), "Center");
			   this.getPanel4().add(this.getLListHeader(), "North");
			   ivjPanel4.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel4;
	}
	/**
	 * Return the Panel4BorderLayout property value.
	 * @return java.awt.BorderLayout
	 */
	private java.awt.BorderLayout getPanel4BorderLayout() {
		java.awt.BorderLayout ivjPanel4BorderLayout = null;
		try {
			/* Create part */
			ivjPanel4BorderLayout = new java.awt.BorderLayout();
			ivjPanel4BorderLayout.setVgap(0);
			ivjPanel4BorderLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel4BorderLayout;
	}
	private Panel getPanel5() {
		if( ivjPanel5 == null ) {
			try {
			   ivjPanel5 = new Panel();
			   ivjPanel5.setName("Panel5");
			   ivjPanel5.setLayout(getPanel5FlowLayout());
			   this.getPanel5().add(this.getLabel1(), this.getLabel1().getName());
			   ivjPanel5.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel5;
	}
	/**
	 * Return the Panel5FlowLayout property value.
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel5FlowLayout() {
		java.awt.FlowLayout ivjPanel5FlowLayout = null;
		try {
			/* Create part */
			ivjPanel5FlowLayout = new java.awt.FlowLayout();
			ivjPanel5FlowLayout.setVgap(0);
			ivjPanel5FlowLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel5FlowLayout;
	}
	private java.awt.Panel getPanel6() {
		if( ivjPanel6 == null ) {
			try {
			   ivjPanel6 = new java.awt.Panel();
			   ivjPanel6.setName("Panel6");
			   ivjPanel6.setFont(new java.awt.Font("dialog", 0, 14));
			   ivjPanel6.setLayout(this.getPanel6GridLayout());
			   this.getPanel6().add(this.getPanel7(), this.getPanel7().getName());
			   this.getPanel6().add(this.getPanel1(), this.getPanel1().getName());
			   ivjPanel6.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel6;
	}
	private java.awt.GridLayout getPanel6GridLayout() {
		java.awt.GridLayout ivjPanel6GridLayout = null;
		try {
			/* Create part */
			ivjPanel6GridLayout = new java.awt.GridLayout(2,1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel6GridLayout;
	}
	private java.awt.Panel getPanel7() {
		if( ivjPanel7 == null ) {
			try {
			   ivjPanel7 = new java.awt.Panel();
			   ivjPanel7.setName("Panel7");
			   ivjPanel7.setFont(new java.awt.Font("dialog", 0, 14));
			   ivjPanel7.setLayout(new java.awt.BorderLayout());
			   ivjPanel7.setBackground(Color.lightGray);
			   // The bottom-left panel holds a label, the print-only checkbox and the paging
			   // panel; showLista hides the checkbox on AIX under Linux.
			   this.getPanel7().add(this.getLabelA(), "West");
			   this.getPanel7().add(this.getCheckbox3(), "Center");
			   this.getPanel7().add(this.getPanel2(), "East");
			   if( !((CostantiGlobali.SistemaOp.equals( "AIX" ))
			   	&&(System.getProperty("os.name").regionMatches(true,0,"linux",0,5))))
			   	this.getPanel7().add(this.getCheckbox3(), "Center");
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel7;
	}
	private Panel getPanel8() {
		if( ivjPanel8 == null ) {
			try {
			   ivjPanel8 = new Panel();
			   ivjPanel8.setName("Panel8");
			   ivjPanel8.setLayout(getPanel8FlowLayout());
			   this.getPanel8().add(this.getLabel11(), this.getLabel11().getName());
			   ivjPanel8.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel8;
	}
	/**
	 * Return the Panel8FlowLayout property value.
	 * @return java.awt.FlowLayout
	 */
	private java.awt.FlowLayout getPanel8FlowLayout() {
		java.awt.FlowLayout ivjPanel8FlowLayout = null;
		try {
			/* Create part */
			ivjPanel8FlowLayout = new java.awt.FlowLayout();
			ivjPanel8FlowLayout.setVgap(0);
			ivjPanel8FlowLayout.setHgap(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPanel8FlowLayout;
	}
	private Panel getPanel9() {
		if( ivjPanel9 == null ) {
			try {
			   ivjPanel9 = new Panel();
			   ivjPanel9.setName("Panel9");
			   ivjPanel9.setLayout(new GridLayout());
			   this.getPanel9().add(this.getLTotElementi(), this.getLTotElementi().getName());
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPanel9;
	}
	private java.awt.Panel getPDati1() {
		if( ivjPDati1 == null ) {
			try {
			   ivjPDati1 = new java.awt.Panel();
			   ivjPDati1.setName("PDati1");
			   ivjPDati1.setLayout(this.getPDati1GridLayout());
			   this.getPDati1().add(this.getLList1(), this.getLList1().getName());
			   this.getPDati1().add(this.getLList3(), this.getLList3().getName());
			   ivjPDati1.setBackground(Color.lightGray);
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjPDati1;
	}
	private java.awt.GridLayout getPDati1GridLayout() {
		java.awt.GridLayout ivjPDati1GridLayout = null;
		try {
			/* Create part */
			ivjPDati1GridLayout = new java.awt.GridLayout(2,1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		return ivjPDati1GridLayout;
	}
	/**
	 * Return the primoRecord property value.
	 * @return java.lang.String
	 */
	public java.lang.String getPrimoRecord() {
		return primoRecord;
	}
	/**
	 * Restituisce il nome del file di stampa
	 */
	private String getPrintFile() {
		// A relative name resolved against the working directory; DocViewer writes it, and stampa,
		// visualizza and deleteFile read it.
		return printFileName;
	}
    	/**
    	 * Restituisce l'intestazione della lista dei documenti.
    	 * @return java.lang.String
    	 */
    	public String getTestataLista(){
    	    // Cuts the header template for the supply code at '*' and then at '$', each with a
    	    // leading space like the list entries. The '$' cut runs second and wins. Example:
    	    // "CODE NAME*x$y" gives " CODE NAME" at '*', then " CODE NAME*x" at '$'. With neither
    	    // mark the header is empty.
    	    String testata = "";
    	    String testataApp = GLA.getTestata( getCodFornitura() );
    	    int j = 0,i = 0;
    	    i = testataApp.indexOf("*");
    	    if( i != -1 )
    	        testata = " " + testataApp.substring(0, i);
    	    j = testataApp.indexOf("$");
    	    if( j != -1 ) 
    	        testata = " " + testataApp.substring(0, j);
    	    return testata;
    	}
    	/**
    	 *
    	 * @return java.lang.String
    	 */
    	private String getTipoRecTesta( ) {
    		return tipoRecTesta;
    	}
	private java.awt.TextField getTSezione() {
		if( ivjTSezione == null ) {
			try {
			   ivjTSezione = new java.awt.TextField();
			   ivjTSezione.setName("TSezione");
			   ivjTSezione.setFont(new java.awt.Font("dialog", 0, 10));
			   ivjTSezione.setBackground(Color.white);
			   ivjTSezione.setColumns( 3 );
			}
			catch( java.lang.Throwable ivjExc ) {
				handleException(ivjExc);
			}
		}
		return ivjTSezione;
	}
	private void handleException( java.lang.Throwable exception) {
		 // Prints only a fixed line; the exception's type, message and stack trace are not
		 // printed.
		 System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	}
    	/**
    	 * Esegue il comando specificato; su WIN e MAC attende la fine
    	 * del processo e ne restituisce il codice di uscita
    	 *
    	 * @param np java.lang.String
    	 * @return int
    	 */
    	public static int handleExt( String np ) {
    		// Runs the command line through Runtime.exec(String), which splits it at whitespace.
    		// Returns -1111 if the process cannot start. On WIN and MAC it waits and returns the
    		// exit code; on other systems it returns 0 as soon as the process has started.
    		Process p = null;
    		boolean ex = false;	//default
    		try {
    			Runtime r = Runtime.getRuntime();
    			p = r.exec(np);
    			ex = true;
    		} catch (IOException e) {
    			ex = false;
    			e.printStackTrace();
    			return -1111;
    		}
    		try {
    			if ( ex && (	(CostantiGlobali.SistemaOp.equals("WIN")) ||
    							(CostantiGlobali.SistemaOp.equals("MAC"))  ) ) {	//attende la fine del processo
    				int exitCode = p.waitFor();
    				if (CostantiGlobali.SistemaOp.equals("WIN")) {
    					// On Windows the process handle is destroyed after it ends; on MAC it is
    					// left for the garbage collector.
    					p.destroy();	//rilasciamo la risorsa
    				}
    				return exitCode;	//ritorno classico anche con errori: > 0
    			}
    		} catch (InterruptedException e) {
    			e.printStackTrace();
    		}
    		// Also reached after an interrupted wait, so an interrupted WIN or MAC run reports 0
    		// like a success.
    		return 0;
    	}
	/**
	 * Help del programma VisDocumenti
	 */
	private void help() {
		System.out.println("VisDocumenti - Help");
		// The default application name uses Help.visualizza; any other name uses the HTML variant.
		if (getApplicazione().equals("Entratel")){
			talvalix.V9TJU000.utility.Help.visualizza( getHelp() );
		}
		else {
			System.out.println("Invocazione talvalix.V9TJU000.utility.Help.visualizzaHTML(getHelp())");
			talvalix.V9TJU000.utility.Help.visualizzaHTML( getHelp() );
			System.out.println("Dopo l'invocazione talvalix.V9TJU000.utility.Help.visualizzaHTML(getHelp())");
			}
		}
	/**
	 * Imposta il titolo e le descrizioni della finestra
	 */
	public void impostazioniDescrizioni() {
	    // Keeps the text after the last separator; a path with no separator gives lastIndexOf -1,
	    // and the whole path is used.
	    String FileName = new String( getNomeFileDoc().substring( getNomeFileDoc().lastIndexOf(FS)+1 ) );
	    setTitle("Visualizza documenti - " + FileName );
	    setRiga("     E' possibile selezionare un documento per volta. ");
	    setTitoloFinestra("Seleziona il documento");
	}
	/**
	 * Permette di vedere la precedente sezione di documenti in
	 * formato lista
	 */
    	private void indietro() {
    	    try {
                // Mirror of avanti: going back to section 1 disables Back, and Forward is always
                // re-enabled.
                tastiSezione = 1;
                sezioneCorrente --;
                if (sezioneCorrente == 1)
                    getBIndietro1().setEnabled( false );
                getBAvanti1().setEnabled( true );
                costruisciLista( sezioneCorrente );
                showLista();
    		}
    		catch( IOException e ) {}
    	}
	private void initConnections() {
			// Annulla is registered once, but actionPerformed tests it twice, so one click runs
			// both its handlers.
			this.addWindowListener(this);
		getBOK1().addActionListener(this);
		getBAnnulla1().addActionListener(this);
		getBHelp1().addActionListener(this);
		getBAvanti1().addActionListener(this);
		getBIndietro1().addActionListener(this);
		getBSezione1().addActionListener(this);
	}
	/**
	 * VisDocumenti inizializzazioni costruttore
	 */
	private void initialize() {
		// The 500x316 size is replaced below by the screen size less 150 on each side; centra then
		// reduces the height and shifts the dialog by 30 right and 10 down.
		this.setName("GenRicevute");
		this.setLayout(getGenRicevuteBorderLayout());
		this.setBackground(Color.lightGray);
		this.setSize(500, 316);
		this.setModal(true);
		this.add(getPDati1(), "North");
		this.add(getPanel6(), "South");
		this.add(getPanel4(), "Center");
		this.add(getPanel5(), "East");
		this.add(getPanel8(), "West");
		initConnections();
		// Example: on a 1366x768 screen the dialog becomes 1216x618 before centra reduces the
		// height.
		Dimension sd = Toolkit.getDefaultToolkit().getScreenSize();
	    setSize( sd.width -150, sd.height -150);
	    centra( this, 30, 10 );
	}
	/**
	 * Inizializza la lista per tutti i documenti
	 */
    	private int initVis() {
    	    // Returns 0 after counting elements and recording section offsets, or -1 when the
    	    // first record is missing, its supply code has no record type, or any exception
    	    // occurs. It must run before avvio, which needs numElementi, sizeLine and sezionePos.
    	    System.out.println("VisDocumenti.initVis() -- INIZIO");
        	int numElementi = 0;
        	String line = null;
        	int indexSez = 1;
        	long posizioneInBytes = 0;
        	// The line length must be known before the scan, because every offset below is a
        	// multiple of it.
        	sizeLine = getLineLen();
        	BufferedReader BF = null;
        	try {
        		BF = new BufferedReader( new FileReader( getNomeFileDoc() ) );
        		String primoRecord = BF.readLine();
        		if ( primoRecord != null ) {
        		    setPrimoRecord( primoRecord );
        			// The supply code is characters 15 to 19 of the first record; a first line
        			// shorter than 20 characters throws and ends in the Throwable branch with -1.
        			setCodFornitura( primoRecord.substring( 15, 20 ) );
            	    String tipoRec = new String();
            	    // An empty record type means GestoreListaAutentica has no entry for the code,
            	    // and the file is rejected with -1.
            	    tipoRec = GLA.getTipoRecord( getCodFornitura() );			        //verifica che il codice sia presente nella lista
            	    if (!tipoRec.equals( "" ) ) {
                	    setTipoRecTesta( tipoRec );
                	    numElementi = 1; //il primo record di testa mi fa da riferimento
                	    sezionePos[indexSez] = 0;
                	    posizioneInBytes += sizeLine;
                	    // posizioneInBytes already points past the first record, so each line read
                	    // here is matched to its own starting offset.
                	    while ( (line = BF.readLine()) != null ) {
                    		if ( line.substring(0, 1).equals( getTipoRecTesta() ) ) {
                    		    numElementi++;
                    		    }
                    		// A new section starts at the line that pushes the count past a
                    		// multiple of lunghezzaSezione. Example: the line that makes
                    		// numElementi 101 exceeds 1*100, so indexSez becomes 2 and
                    		// sezionePos[2] is that line's offset; the test stays false until 201.
                    		if ( (numElementi) > indexSez*lunghezzaSezione ) {
                    		    indexSez++;
                    		    sezionePos[indexSez] = posizioneInBytes; 
                    		    }
                    		posizioneInBytes += sizeLine;
                		    }
                		setNumElementi( numElementi );
                		// show set sezioneCorrente to 1 before the thread started, so this
                		// rewrites the same 0 already stored for section 1.
                		sezionePos[ sezioneCorrente ] = 0;
                		impostazioniDescrizioni();
                		BF.close();
                		BF = null;
                		return 0;
            		}
            		else {
            		    BF.close();
            		    BF = null;
            			System.out.println ("**Errore -- Il tipo record e' nullo, controllare il file codaut.txt**");
	        	        return -1;
	        		}
        		}
        		else {
        			System.out.println ("** Errore -- Il primo record del file passato dall'utente e' nullo**");
        			BF.close();
        			BF = null;
        			return -1;
        			}									
        	}
        	catch( IOException e ) {
        	    System.out.println ( "E' stato lanciato un eccezione IOException");
        	    System.out.println( line );
        		return -1;
    	    }
    	    catch( Throwable e ) {
    	        e.printStackTrace();
    	        System.out.println("**********E' stato lanciato un eccezione diversa da IOException***********");
    	        return -1;
    	    }
    	    finally {
    	        try {
    	            if ( BF != null )
    	                BF.close();
    	        }
    	        catch( IOException e ) {}
    	    }
	    }
        /**
         * La funzione controlla che il parametro s  un valore numerico
         * e quindi e' possibile convertilo in tipo Long
         * @param s java.lang.String
         * @return java.lang.boolean
         */
    	private boolean isNumeric( String s ) throws NumberFormatException {
    	    // True when the trimmed text parses as a long. Example: " 09" and "-1" are numeric; ""
    	    // and "0A" are not. A null argument throws from trim and is not caught here.
    	    boolean isNumeric = true;
    	    try {
    	        Long.parseLong( s.trim() );
    	    }
    	    catch( NumberFormatException e ) {
    	        isNumeric = false;
    	   }
    	   return isNumeric;
    	}
    	/**
    	 * Verifica se il file indicato contiene il codice della fornitura
    	 * @return java.lang.boolean
    	 * @param nomeFile java.lang.String
    	 */
    	private boolean leggiFile( String nomeFile ) {
    	    boolean rit = false;
    	    String RigaCheLegge = "";
    		try {
    			BufferedReader In = null;
    			In = new BufferedReader( new FileReader( nomeFile ) );
    			StringBuffer fileChar = new StringBuffer();
    			RigaCheLegge = In.readLine();
    			if( RigaCheLegge == null )
    			    return rit;
    			while( ( RigaCheLegge ) != null) {
    			    if( (RigaCheLegge.substring(0, 5).trim()).equals( codiceFornitura ) )
    					rit = true;
    				RigaCheLegge = In.readLine();
    			}
    			In.close();
    			return rit;
    		}
    		catch( Throwable e ) {}
    		return rit;
    	}
    	/**
    	 * Legge il profile
    	 * codaut
    	 * @return java.lang.String
    	 */
    	private String leggiProfileAppl() {
    		String RigaCheLegge = "";
    		String riga = "";
    		File f = new File(CurrentDirectory.getRoot()+"prog"+FS+"codaut.txt");
    		if (!f.exists())
    			return riga;
    		try {
    			BufferedReader In = null;
    			In = new BufferedReader( new FileReader( CurrentDirectory.getRoot()+"prog"+FS+"codaut.txt" ) );
    			StringBuffer fileChar = new StringBuffer();
    			RigaCheLegge = In.readLine();
    			if( RigaCheLegge == null )
    			    return riga;
    			String anno = "01";
    			while( ( RigaCheLegge ) != null) {
    				if (RigaCheLegge.substring(3, 5).trim().equals(anno))
    					riga += "\n       " + RigaCheLegge.substring(0, 5).trim();
    				RigaCheLegge = In.readLine();
    			}
    			riga += "\n";
    			In.close();
    			return riga;
    		}
    		catch( Throwable e ) {}
    		return riga;
    	}
    	/**
    	 * Legge profile
    	 * @return String riga
    	 */
	private String leggiProfileVis() {
		// Collects the codes listed in spec03.tpl under the root's prog folder, each on its own
		// indented line, with a final newline; returns an empty string when the file is missing or
		// empty.
		String RigaCheLegge = "";
		String riga = "";
		File f = new File(CurrentDirectory.getRoot()+"prog"+FS+"spec03.tpl");
		if (!f.exists())
			return riga;
		BufferedReader In = null;
		try {
			In = new BufferedReader(new FileReader(CurrentDirectory.getRoot()+"prog" + FS + "spec03.tpl"));
			StringBuffer fileChar = new StringBuffer();
			RigaCheLegge = In.readLine();
			if( RigaCheLegge == null )
			    return riga;
			String anno = "";
			while( ( RigaCheLegge ) != null) {
				// Lines shorter than 5 characters are taken whole, so short lines do not make
				// substring throw.
				String codice = RigaCheLegge.substring(0, Math.min(5, RigaCheLegge.length())).trim();
				// Only repeats of the code just added are skipped, not earlier ones. Example:
				// lines starting A, A, B, A give A, B, A. Codes starting "ANN" and blank codes are
				// dropped.
				if ((!codice.equals(""))&&
					(!codice.equals(anno))&&
					(!codice.startsWith( "ANN" ))) {
					anno = codice;
					riga += "\n       " + codice;
				}
				RigaCheLegge = In.readLine();
			}
			riga += "\n";
			In.close();
			return riga;
		}
		catch( Throwable e ) {}
		finally {
			try {
				if( In != null )
					In.close();
			}
			catch( IOException e ) {}
		}
		return riga;
	}
	/**
	 * Avvia la finestra come applicazione
	 */
	public static void main(java.lang.String[] args) {
		// Standalone entry point: it builds the dialog on a new Frame and makes it visible.
		try {
			VisDocumenti aVisDocumenti = new VisDocumenti(new java.awt.Frame());
			aVisDocumenti.setModal(true);
			try {
				// Tries to attach an optional window-closer helper by reflection; if the class is
				// missing or fails, the error is ignored and the dialog opens without it.
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = { java.awt.Window.class };
				Object[] parms = { aVisDocumenti };
				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (Throwable exc) {}
			aVisDocumenti.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Prepara la lista dei documenti in un thread separato
	 */
	public void run(){
		// Runs on the worker thread that show starts, and does its work only when show has set seq
		// to 1.
		if (seq == 1){
			this.errorInvoke = false;
			try {
				// Waits one second before reading the file.
				Thread.sleep( 1000 );
				if ( initVis() != -1) {
				    System.out.println("Esito invocazione VisDocumenti.initVis() : Ritorna 0");
					avvio();
					}
				else {
				    System.out.println("**Errore in VisDocumenti.run() -- L'invocazione di visDocumenti.initVis() Ritorna -1");
				    System.out.println("errorInvoke = true");
					this.errorInvoke = true;
					}
				// Disposed on both the success path and the -1 path, which lets show continue past
				// the progress dialog.
				getDElaborazioneInCorso1().dispose();
				}
			catch ( Throwable e ) {
				e.printStackTrace();
				System.out.println("siamo in run, catch - errorInvoke a true");
				this.errorInvoke = true;	
				}
			// Resets the cursor that show set to the wait cursor before showing the progress
			// dialog.
			getDElaborazioneInCorso1().setCursor(new Cursor( Cursor.DEFAULT_CURSOR ));
			}
		}
	/**
	 * Mostra il messaggio di errore per i documenti non gestiti
	 */
    	private void scriviMessaggioErrore() {
    	    // Fills the control-error dialog with a short message and a detailed text that names
    	    // the unsupported document code and the versions, then shows it.
    	    String visLista = "";
    	    String appCodForn = new StringBuffer( " " + codiceFornitura ).toString();
    	    // A code with characters other than ASCII letters and digits is left out of the
    	    // message entirely.
    	    if( !controllaCodiceFornitura() )
    	        appCodForn = "";
    	    visLista = leggiProfileVis();
    	    V9T9VIS1 VIS = new V9T9VIS1();
    	    // The if governs only the setSize call below; the remaining setters run on every
    	    // system.
    	    if(  (CostantiGlobali.SistemaOp.equals( "MAC" )) ||
				(  (CostantiGlobali.SistemaOp.equals( "AIX" ))&&
				(System.getProperty("os.name").regionMatches(true,0,"linux",0,5))  )  )
    		    this.getDErroreControllo1().setSize(505, 229);
			    this.getDErroreControllo1().setTipoErrore(0);
			    this.getDErroreControllo1().setHelp(this.fieldHelp);
			    this.getDErroreControllo1().setRiga1Text("");
			    this.getDErroreControllo1().setRiga2Text("       La funzione non consente la visualizzazione dei");
    			this.getDErroreControllo1().setRiga3Text(new StringBuffer().append("       documenti").append(appCodForn.toUpperCase()).append(" presenti nel file selezionato.").toString());
    			this.getDErroreControllo1().setRiga4Text("   ");
			    this.getDErroreControllo1().setRiga7Text("   ");
			    this.getDErroreControllo1().setRiga5Text("       Per ulteriori informazioni premere \"Dettagli\", altrimenti");
			    this.getDErroreControllo1().setRiga6Text("       premere \"Chiudi\".");

			   	String campoVers="";
			   	String campoVers1="";
			   	String testo="";
			   	String tratt = "\n---------------------------------------------------------------------------------------------\n\n";
			// The host application's version line is included only when a version was set; the
			// viewer's own version always comes from V9T9VIS1.getNumVersione.
			if(!this.versAppl.trim().equals("")){
			    campoVers = " " + fieldAppl.toUpperCase() + "  - Versione attualmente installata " +this.versAppl + "\n";
			}
			   	campoVers1 = " VISUALIZZATORE DOCUMENTI - Versione attualmente installata "+VIS.getNumVersione()+"\n";

			   	testo+=tratt+
					campoVers+campoVers1+
			  		tratt;


				testo +=""+"\n La funzione non consente la visualizzazione dei documenti" + appCodForn.toUpperCase() + " presenti nel file"+
				""+"\n selezionato.\n";

				testo +=""+"\n Il VISUALIZZATORE DOCUMENTI consente di visualizzare tutti i tipi di documenti"+
				""+"\n gestiti dall'applicazione "
				+ fieldAppl.toUpperCase() + ".\n";


					testo +=""+"\n Tuttavia, mentre per alcune tipologie di documenti la gestione e' direttamente a "+
				""+"\n carico dell'applicazione (ad es.: le dichiarazioni anno modello 2000, 2001, etc.);"+
				""+"\n per altri documenti, invece, e' possibile ottenere una visualizzazione dettagliata"+
				""+"\n del contenuto del file solo se all'interno del relativo modulo di controllo e' "+
				""+"\n prevista la funzione di visualizzazione (in tal caso per visualizzare correttamente"+
				""+"\n un documento e' necessario installare il modulo di controllo).\n"+
				""+"\n Se il modulo di controllo relativo al documento selezionato non risulta installato"+
				""+"\n o non prevede la funzione di visualizzazione, oppure  se il tipo di documento  non"+
				""+"\n prevede un modulo di controllo, l'applicazione "+fieldAppl.toUpperCase()+" provvede a visualizzare"+
				""+"\n il contenuto del file in modo generico senza evidenziare in dettaglio i singoli dati.";

		    if (fieldAppl.equals("Entratel")) {
			   	this.getDErroreControllo1().setTesto("\n La funzione non consente la visualizzazione dei documenti"+appCodForn+"\n "+"presenti nel file selezionato."+
			"\n\n Si consiglia di verificare la congruenza della versione dell'applicazione " +
			"\n \"Visualizzatore Documenti\" con quella dell'applicazione \""+fieldAppl+"\"." +
			"\n Infatti non e' detto che le due applicazioni gestiscano le stesse tipologie"+
			"\n di documenti.\n\n ---------------------------------------------------------------------------\n\n "+
			campoVers +
			"---------------------------------------------------------------------------\n\n Visualizzatore documenti - Versione attualmente installata "+
			VIS.getNumVersione()+
			"\n Tale versione gestisce i seguenti documenti:"+
			"\n   - attribuzione, variazione e cessazione di partita IVA (compilati in base ai modelli"+
			"\n     anagrafici antecedenti alla data del 07/01/03);"+
			"\n   - richieste di annullamento relative alle dichiarazioni anno modello 1999 - 2009"+
			"\n   - tutte le dichiarazioni anno modello 1999 - 2008;"+
			"\n   - dichiarazioni anno modello 2009:"+
			visLista);
			}
			   	else{
			   	this.getDErroreControllo1().setTesto("\n La funzione non consente la visualizzazione dei documenti"+appCodForn+"\n "+"presenti nel file selezionato."+
						"\n\n Si consiglia di verificare la congruenza della versione dell'applicazione " +
						"\n \"Visualizzatore Documenti\" con quella dell'applicazione \""+fieldAppl+"\"." +
						"\n Infatti non e' detto che le due applicazioni gestiscano le stesse tipologie"+
						"\n di documenti.\n\n ---------------------------------------------------------------------------\n\n "+
						campoVers +
						"---------------------------------------------------------------------------\n\n Visualizzatore documenti - Versione attualmente installata "+
						VIS.getNumVersione()+
						"\n Tale versione gestisce i seguenti documenti:"+
						"\n   - tutte le dichiarazioni anno modello 2001 - 2008;"+
						"\n   - dichiarazioni anno modello 2009:"+
						visLista);
					}

			this.getDErroreControllo1().setTesto(testo );
			this.getDErroreControllo1().show();
				}
			/**
			 * si seleziona l'inizio della lista corrispondente al numero di pagina ...
			 */
	private void selezionaSezione() {
	    // Invalid input shows an error and leaves the current section unchanged; a valid number
	    // enables both paging buttons, then disables whichever one lies past an end.
	    try {
            int sezione = 0;
            if ( (sezione = controllaSezione()) == -1 ){
                getDErrore1().cancellaRighe();
                getDErrore1().setRiga2("Indicare correttamente il");
                getDErrore1().setRiga3("numero della sezione.");
                getDErrore1().show();
                return;
            }
            // Example: with 4 sections, entering 4 leaves Back enabled and disables Forward;
            // entering 1 disables Back.
            sezioneCorrente = sezione;
            getBIndietro1().setEnabled( true );
            getBAvanti1().setEnabled( true );
            if (sezioneCorrente == sezioniTotali)
                getBAvanti1().setEnabled( false );
            if (sezioneCorrente == 1)
                getBIndietro1().setEnabled( false );
            costruisciLista( sezioneCorrente );
            showLista();
            }
        catch( IOException e ) {}
    }
	/**
	 * Seleziona e avvia il documento da visualizzare
	 */
	private void selezioneOk() {
	    // An entry must be selected; its list index equals its slot in rigaPos, because showLista
	    // adds only non-empty entries and costruisciLista fills them from slot 0 with no gaps.
	    int indice = 0;
	    try {
            indice = getList1().getSelectedIndex();
            if( indice == -1 ) {
                getDErrore1().cancellaRighe();
                getDErrore1().setRiga2("Non è stato selezionato");
                getDErrore1().setRiga3("alcun documento.");
                getDErrore1().show();
                return;
                }
            // Removes any print file left by an earlier document before formatDocument writes the
            // new one.
            this.deleteFile();
            try {
                // A result of -1 and any thrown exception both show the same display error, and
                // nothing is printed or shown.
                if (DV.formatDocument( rigaPos[ indice ] ) == -1) {
                    getDErrore1().cancellaRighe();
                    getDErrore1().setRiga2("Errore nella visualizzazione ");
                    getDErrore1().setRiga3("del documento.");
                    getDErrore1().show();
                    return;
                    }
                }
                catch( Throwable e ) {
                    e.printStackTrace();
                    getDErrore1().cancellaRighe();
                    getDErrore1().setRiga2("Errore nella visualizzazione ");
                    getDErrore1().setRiga3("del documento.");
                    getDErrore1().show();
                    return;
                }
                // The checkbox state chooses printing through stampa or viewing through
                // visualizza.
                if( getCheckbox3().getState() ) {
                    this.stampa();
                    }
                else {
                    this.visualizza();
                    System.out.println("Invocazione visualizza()");
                    }
	    }
	    catch( IOException e ) {
	        e.printStackTrace();
            getDErrore1().cancellaRighe();
            getDErrore1().setRiga2("Errore nell'elaborazione ");
            getDErrore1().setRiga3("Errore: GR-01.");
            System.out.println("Eccezione");
            getDErrore1().show();
            return;    
	    }
    }
	public void setApplicazione(String appl) {
		// Resets to the default first, so any code other than "FI" selects the default name; appl
		// must not be null.
		this.fieldAppl = "Entratel";//default
		if (appl.equals("FI"))
			this.fieldAppl = "File Internet";
	}
	/**
	 *
	 * @param codF java.lang.String
	 */
	private void setCodFornitura( String codF ) {
		this.codiceFornitura = codF;
	}
	/**
	 * Set the help property value.
	 * @param help java.lang.String
	 */
	public void setHelp(java.lang.String help) {
	    	this.fieldHelp = help;
	}
	/**
	 * Set the nomeFileDoc with a new value.
	 * @param fileName java.lang.String
	 */
	private void setNomeFileDoc( String fileName ) {
		this.nomeFileDoc = fileName;
	}
	public void setNumElementi( int num ) {
	    this.trovato = num;
	}
	/**
	 * Set the primoRecord property value.
	 * @param pRecord java.lang.String
	 */
	public void setPrimoRecord(String pRecord) {
	    this.primoRecord = pRecord;
	}
    	/**
    	 *
    	 * @param testo java.lang.String
    	 */
    	public void setRiga( String testo ) {
    	    this.getLList3().setText( testo );
    	}
    	/**
    	 *
    	 * @param tipo java.lang.String
    	 */
    	private void setTipoRecTesta( String tipo ) {
    	    this.tipoRecTesta = tipo;
    	}
    	/**
    	 * Cambia il titolo della finestra
    	 * @param title java.lang.String
    	 */
    	public void setTitoloFinestra( String title ) {
    	    this.getLList1().setText( title );
    	}
		public void setVersioneApplicazione( String vers ) {
			this.versAppl = vers;
		}
	/**
	 * Chiede il file da visualizzare e prepara la lista dei documenti
	 */
	public void show() {
		// Overrides Dialog.show: it opens the file chooser and branches on the chosen file; the
		// list itself is shown later by showLista, through super.show().
		String path = CurrentDirectory.getRoot();
		this.getFileDialog1().setTitle("Visualizza documenti - Scegli il file");
		this.getFileDialog1().setDirectory(path);
		this.getFileDialog1().setFile("");
		this.getFileDialog1().setModal(true);
		this.getFileDialog1().show();
        // The path is built from the dialog's directory and file name; ReadXMLFileSAX decides
        // whether the file is XML and whether it can be analysed.
        ReadXMLFileSAX ReadXML = new ReadXMLFileSAX(getFileDialog1().getDirectory()+getFileDialog1().getFile());
        System.out.println("file xml: "+getFileDialog1().getDirectory()+getFileDialog1().getFile());
        System.out.println("è un file xml? "+ReadXML.isXML());
		// XML files go to visualizzaXML, whose result is not checked, and the method returns
		// without disposing this dialog.
		if(ReadXML.isXML()){
			if(ReadXML.absoluteXML())/*se il file selezionato è analizzabile*/{
				if(getFileDialog1().getFile() != null){
					visualizzaXML(getFileDialog1().getDirectory()+getFileDialog1().getFile());
				}
				else{/*non faccio operazioni sul file*/
					this.getDErrore1().cancellaRighe();
					this.getDErrore1().setRiga2("Errore nella visualizzazione ");
	            	this.getDErrore1().setRiga3("del documento XML:");
	                this.getDErrore1().setRiga4("..."+FS+getFileDialog1().getFile());
	                this.getDErrore1().show();
				}
			}
			else{/*non faccio operazioni sul file*/
				this.getDErrore1().cancellaRighe();
				this.getDErrore1().setRiga2("Il file selezionato non può essere");
				this.getDErrore1().setRiga3("visualizzato dall'applicazione.");
				this.getDErrore1().show();		
			}
			return;
        }
		// A cancelled chooser leaves getFile null, and the method goes straight to dispose.
		if(getFileDialog1().getFile() != null){
		    this.setNomeFileDoc( getFileDialog1().getDirectory() + getFileDialog1().getFile() );
		    getDElaborazioneInCorso1().setTitle("Visualizza documenti - " + getFileDialog1().getFile()   );
		    getDElaborazioneInCorso1().setTitle("Attendere ...");
		    getDElaborazioneInCorso1().setLabel3Text("Preparazione della");
		    getDElaborazioneInCorso1().setLabel4Text("lista dei documenti.");
			// Paging restarts at section 1 with Back disabled before the thread reads the new
			// file.
			sezioneCorrente = 1;
			getBIndietro1().setEnabled( false );
			getBAvanti1().setEnabled( true );
			// seq must be 1 before start, or run returns without doing anything.
			seq = 1;
			Thread t = new Thread(this);
			t.start();
			getDElaborazioneInCorso1().setCursor( new Cursor( Cursor.WAIT_CURSOR ));
			getDElaborazioneInCorso1().show();
			// The next call to getDElaborazioneInCorso1 builds a new progress dialog.
			ivjDElaborazioneInCorso1 = null;
			// errorInvoke holds what run recorded: showLista on success, the control error message
			// otherwise.
			if (!this.errorInvoke){
				showLista();
			}
			else
				scriviMessaggioErrore();
			}
		// Reached after showLista's modal show has returned, or at once when the file was not
		// chosen.
		this.dispose();
	}
	/**
	 * Mostra la lista con i record di testa dei vari documenti
	 */
	public void showLista() {
	    // Shows the current section; stampa and visualizza also call it again when their dialog
	    // returns 2. It stops with the control error if the code or its spec template fails
	    // controllaFile.
	    System.out.println("VisDocumenti.showLista() -- inizio");
        if ( !controllaFile( codiceFornitura ) ){
            System.out.println("Errore in VisDocumenti.showLista()");
            scriviMessaggioErrore();
            return;
            }
        this.getLListHeader().setText( this.getTestataLista() );
        System.out.println("Ottenuto un riferimento alla ListHeader ");
        this.getList1().removeAll();
        System.out.println("Il numero dei sezioni totali e' : " + sezioniTotali );
        // With a single section the whole paging row is hidden; otherwise it is shown and the
        // counter is updated, for example "2/3".
        if( sezioniTotali < 2 ) {
            getBSezione1().setVisible( false );
            getLSezione().setVisible( false );
            getTSezione().setVisible( false );
            getBAvanti1().setVisible( false );
            getBIndietro1().setVisible( false );
            getLabel2112().setVisible( false );
        }
        else {
            getBSezione1().setVisible( true );
            getLSezione().setVisible( true );
            getTSezione().setVisible( true );
            getBAvanti1().setVisible( true );
            getBIndietro1().setVisible( true );
            getLabel2112().setVisible( true );
            getLabel2112().setText( new StringBuffer().append(sezioneCorrente).append("/").append(sezioniTotali).toString());
            if (sezioneCorrente == 1)
                getBIndietro1().setEnabled( false );
        }
        // Entries are added in slot order and empty slots are skipped, so the list index matches
        // the rigaPos index for the filled slots.
        for (int i = 0; i < riga.length; i++) {
            if ( !riga[ i ].equals( "" ) )
                this.getList1().addItem( riga[ i ] ); //il primo elemento della lista e' il record di testa
        }
        // The first counted record is excluded from the total. Example: 251 elements over 3
        // sections report 250 documents in 3 sections of 100.
        if ( sezioniTotali < 2 ) {
            if ( (this.getNumElementi() - 1) == 1 )
                this.getLTotElementi().setText("    E' stato trovato 1 documento" );
            else
                this.getLTotElementi().setText("    Sono stati trovati " + (this.getNumElementi() - 1) + " documenti" );
        }
        else
            this.getLTotElementi().setText("    Sono stati trovati " + (this.getNumElementi() - 1) + " documenti suddivisi in " + sezioniTotali + " sezioni da " + lunghezzaSezione + " documenti ciascuna" );
        this.getList1().setMultipleMode(false);
        this.getCheckbox3().setLabel("Stampa senza visualizzare" );
        this.getCheckbox3().setState( false );
        this.ivjBOK1.setLabel("    OK    ");
	    String anno = new String();
	    // Characters 3 and 4 of the code are passed on when they parse as an integer, otherwise an
	    // empty string; a shorter code throws and also gives "".
	    try{
	        System.out.println("nel primo try");
	        Integer.parseInt( this.getCodFornitura().substring(3,5) ); 
	        anno = this.getCodFornitura().substring(3,5);
	    }
	    catch( Throwable e ){
	        anno = "";
	    }
	    try{
	        // A new DocViewer is created on each call, so after returning from a viewer the next
	        // OK uses a fresh one; failure shows the control error and the list is not displayed.
	        DV = new DocViewer( this.getNomeFileDoc(), this.getPrintFile(), this.getCodFornitura(), anno );
	        System.out.println("DocViewer creato con successo");
	    }
	    catch( Throwable e ){
	        System.out.println("VisDocumenti.showLista() -- eccezione nella creazione del DocViewer");
	        scriviMessaggioErrore();
	        return;	    
	    }

		// On AIX under Linux the print-only checkbox is hidden; visualizza shows documents as PDF
		// there.
		if(  (CostantiGlobali.getSistemaOp().equals( "AIX" ))&&
		(System.getProperty("os.name").regionMatches(true,0,"linux",0,5)))
			this.getCheckbox3().setVisible( false );
        
        this.setModal(true);
        // Calls Dialog's show, not this class's, which would reopen the file chooser; being modal,
        // it blocks until the dialog is hidden or disposed.
        super.show();
        System.out.println("VisDocumenti.showLista() -- fine");
	}
	/**
	 * Stampa il documento selezionato
	 */
	public void stampa() {
		// File.length returns 0 for a missing file as well as an empty one, so both lead to the
		// ST-01 error and the dialog is closed.
		File f = new File( this.getPrintFile() );
		System.out.println( getPrintFile() );
	    if ( f.length() != 0 ) {
	    	System.out.println("*****dentro l'if*******");
			this.setVisible(false);
			this.getDStampaParziale1().setModal(true);
			System.out.println("*****dopo setModal*******");
			this.getDStampaParziale1().setTitle( this.getTitle() );
			System.out.println("*****dopo setTitle*******");
			// Passes the function code "gig" and the print file to the print dialog; the page and
			// header vectors are passed as they stand.
			this.getDStampaParziale1().setFunzione( "gig" );

			System.out.println("*****dopo setFunzione*******");
			this.getDStampaParziale1().setFileName( this.getPrintFile() );
			System.out.println("*****dopo setFileName()*******");
			this.getDStampaParziale1().setSubHeader(VPage, VHeader);
			System.out.println("*****dopo setSubHeader()*******");
					this.getDStampaParziale1().show();
					System.out.println("dopo la show");
		   // A return value of 2 from the print dialog shows the list again; any other value falls
		   // through to deleting the print file.
		   if( getDStampaParziale1().getRitorno() == 2 )
			   showLista();
			}
		else {
			this.getDErrore1().setTitle("Errore");
			ivjDErrore1.cancellaRighe();
			ivjDErrore1.setRiga2("Errore  nella  lettura ");
			ivjDErrore1.setRiga3("del file.");
			ivjDErrore1.setRiga4("Errore: ST - 01.        ");
			this.centra( ivjDErrore1, 120, 30 );
			ivjDErrore1.show();
			this.dispose();
			}
		this.deleteFile();
	}

	
	/**
	 * verifica l'estensione del parametro pathIn.
	 * se è <i>.xml</i> ritorna il parametro ricevuto in ingresso,
	 * altrimenti copia il file in <i>tempFileXML.xml</i>
	 * @param pathIn percorso del file da controllare
	 * @return percorso del file da processare, vuoto se la copia non riesce.
	 */
	public static String verificaEstensione(String pathIn){
		// A path whose last dot is followed by exactly "xml" is returned as it is; any other path,
		// including ".XML" or no dot at all, is copied to tempFileXML.xml in the working
		// directory. An existing copy is deleted first, and a failed copy returns an empty string.
		String pathOut = pathIn;
		if ( (pathIn.lastIndexOf(".")==-1) || ( !pathIn.substring( (pathIn.lastIndexOf(".") + 1) ).equals("xml") ) ){/*copia il file in un file temporaneo con estensione .xml*/
			FileCopy FC = new FileCopy(pathIn);/*creo il FileCopy a partire dal nome del file da copiare*/
			pathOut = "tempFileXML.xml";
			File ftemp = new File( pathOut );
			if(ftemp.exists()){
				ftemp.delete();
			}
			if(FC.copyInto(pathOut)==-1) {/*copia non riuscita*/
				LogError.getLogError().debug("copia file xml ("+ pathIn +") - copia non effettuata " );
				pathOut = "";
			}
		}
		// This check only prints a line; it does not change the returned path.
		File ftemp = new File( pathOut );
		if ( ftemp.exists() && (ftemp.length() != 0) ) /*il file non è vuoto*/{
				System.out.println("file pathOut: "+ pathOut +" esiste e non è vuoto");
		}
		return pathOut;
	}
        
        /**
         * Visualizza il documento selezionato
         */
    public void visualizza() throws java.io.IOException{
	        // An empty or missing print file gives the VI-01 error and closes the dialog;
	        // otherwise the branch depends on the system: PDF on AIX under Linux, the file viewer
	        // dialog everywhere else.
	        File f = new File( this.getPrintFile() );
	        if ( f.length() != 0 ) {
				if( (CostantiGlobali.SistemaOp.equals( "AIX" ))&&
				(System.getProperty("os.name").regionMatches(true,0,"linux",0,5)) ){
				    // Converts the print file into docpdf.pdf in the working directory; a missing
				    // or empty result gives error -2, and a non-zero getRitorno is reported with
				    // its own number.
				    ScriviPDF cpdf = new ScriviPDF( printFileName, "docpdf.pdf" );//nome passato al file pdf
				    File FPDF = new File ( "docpdf.pdf");
				    if( !FPDF.exists() || (FPDF.length()==0)) {
						System.out.println("filePDF: docpdf.pdf");
						System.out.println("il file  in formato PDF non e' stato creato");
						this.getDErrore1().setTitle("Errore");
						this.getDErrore1().cancellaRighe();
						this.getDErrore1().setRiga2("Errore durante  la  creazione  del");
						this.getDErrore1().setRiga3("file in formato PDF.");
						this.getDErrore1().setRiga4("Errore: -2.");
						this.centra( this.getDErrore1(), 120, 30 );
						this.getDErrore1().show(); 
						return;
						}
				     if( cpdf.getRitorno() != 0 ) {
						this.getDErrore1().setTitle( "Errore" );
						this.getDErrore1().cancellaRighe();
						this.getDErrore1().setRiga2("Errore durante  la  creazione  del");
						this.getDErrore1().setRiga3("file in formato PDF.");
						this.getDErrore1().setRiga4("Errore: " + cpdf.getRitorno() +".");
						this.centra( this.getDErrore1(), 120, 30 );
						this.getDErrore1().show();
						return;
				     	}
				     // Each line of linuxPDF.cfg holds a command before an '@'; each command is
				     // tried with docpdf.pdf until one returns 0.
				     File fileLinux = new File(CurrentDirectory.getRoot()+"prog"+FS +"linuxPDF.cfg");// necessario per leggere la stringa
						boolean trovato = false;
						String path = "docpdf.pdf";
						BufferedReader In = null;
						try {
							String RigaCheLegge = "";
							String cmd = "";
							In = new BufferedReader( new FileReader( fileLinux ) ); 
							RigaCheLegge = In.readLine();
							cmd = RigaCheLegge.substring(0, RigaCheLegge.indexOf("@"));
							while ( (RigaCheLegge != null) && ( !trovato ))    {
							    System.out.println("comando PDF: " + cmd + " " + path);
								// On this system handleExt does not wait, so the first command
								// whose process starts returns 0 and stops the search.
								if( handleExt( cmd.trim() + " " + path ) == 0) {// abbiamo trovato il valore...e quindi un browser pdf
									trovato = true;
								}
								RigaCheLegge = In.readLine();
								cmd = RigaCheLegge.substring(0, RigaCheLegge.indexOf("@"));
							}
							In.close();
							In = null;
						} catch(Exception exc) {
							try {
								exc.printStackTrace();
								In.close();
								In = null;						
							} catch(Exception inexc) {inexc.printStackTrace();}
							if( !trovato ) {
								File ftemp = new File( "filetemp" );
								ftemp.delete();
								File filepdf = new File( "filepdf.pdf" );
								System.out.println("Non è stato trovato nessun visualizzatore PDF nel file di configurzione linuxPDF.cfg");
								this.getDErrore1().cancellaRighe();
								this.getDErrore1().setRiga2("Non è stato trovato alcun");
								this.getDErrore1().setRiga3("visualizzatore PDF nel file");
								this.getDErrore1().setRiga4("di configurzione linuxPDF.cfg.");
								this.getDErrore1().setModal( true );
								this.centra( this.getDErrore1(), 120, 30 );
								this.getDErrore1().show();
								return;
							}
						}

					}
				else {
					    // This dialog is hidden while the viewer dialog shows the print file in
					    // "rdo" mode with the same title, help and application.
					    this.setVisible(false);
					    this.getDFileGiganti1().setNomeFile( this.getPrintFile() );
					    this.getDFileGiganti1().setFunzione("rdo");
					    this.getDFileGiganti1().setApplicazione( this.getApplicazione() );
					    this.getDFileGiganti1().setTitle( this.getTitle() );
					    this.getDFileGiganti1().setHelp( this.getHelp() );
					    this.getDFileGiganti1().setSubHeader(VPage, VHeader);
					    this.getDFileGiganti1().show();
						// A return value of 2 shows the list again; any other value closes this
						// dialog.
						if ( this.getDFileGiganti1().getRitorno() == 2 )
							showLista();
						else {
						    this.dispose();
							}
				}
			}
		else {
		    
			//possibile errore nell'esecazione di formatDocument
			this.getDErrore1().setTitle( "Errore" );
			ivjDErrore1.cancellaRighe();
			ivjDErrore1.setRiga2("Errore nella lettura");
			ivjDErrore1.setRiga3("del file.");
			ivjDErrore1.setRiga4("Errore: VI-01.        ");
			this.centra( ivjDErrore1, 120, 30 );
			ivjDErrore1.show();
			this.dispose();
			}
	        
	        
		// The print file is deleted after every path through this method, including after the list
		// was shown again.
		this.deleteFile();
	}
	/**
	 * Tentera di visualizzare un documento XML con il browser di default.
	 * @param path percorso del file XML
	 * @return int	0 se tutto ok, diverso da 0 altrimenti
	 */
	public static int visualizzaXML( String path ){
		// Returns 1 when the file is missing, 2 when the copy fails or the Windows browse command
		// returns non-zero, -1 when no command from linux.cfg can be started, and 0 otherwise.
		int res = 0;
		String copiaPath = path;
		File f = new File( path );
		if( !f.exists() ) return 1;
		// Non-XML names are viewed through their .xml copy, so the external program sees the file
		// as XML.
		copiaPath = verificaEstensione(path);/*estraggo l'estensione e la controllo*/
		if( copiaPath.trim().equals("") )
			return 2;
		// The else branch runs on WIN, and on AIX when os.name is neither Linux nor Mac OS X;
		// every other case takes this branch and picks a launcher by system.
		if(	( !CostantiGlobali.SistemaOp.equals("WIN") ) && 
			( ( !CostantiGlobali.SistemaOp.equals("AIX") ) ||	
			( System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8) ) ||
			( System.getProperty("os.name").regionMatches(true,0,"linux",0,5) ) ) ){
			// Under Linux each command from linux.cfg is run through ScriviPDF.comando with the
			// path; the first exec that does not throw stops the loop.
			if ( ( CostantiGlobali.SistemaOp.equals("AIX") &&
					System.getProperty("os.name").regionMatches(true,0,"linux",0,5))  ) {
				File fileLinux = new File(CurrentDirectory.getRoot()+"prog"+FS +"linux.cfg");// necessario per leggere la stringa
				boolean trovato = false;
				try {
					String RigaCheLegge = "";
					String cmd = "";
					In = new BufferedReader( new FileReader( fileLinux ) );
					RigaCheLegge = In.readLine();
					cmd = RigaCheLegge.substring(0, RigaCheLegge.indexOf("@"));
					while ( (RigaCheLegge != null) && ( !trovato ))    {
						try {
							Runtime.getRuntime().exec( ScriviPDF.comando( cmd, copiaPath ) );
							trovato = true;
						} catch (IOException e) {
							e.printStackTrace();
						}
						RigaCheLegge = In.readLine();
						cmd = RigaCheLegge.substring(0, RigaCheLegge.indexOf("@"));
					}
					In.close();
					In = null;
				} catch(Exception exc) {
					try {
						In.close();
						In = null;						
					} catch(Exception inexc) {}
					if( !trovato ) {
						return -1;
					}
				}
			}
			else if ( ( CostantiGlobali.SistemaOp.equals("MAC") &&
					!System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8) ) ) {
				// For classic MAC the original path is used, with separators turned into ':' and
				// each "%20" turned into a space before it is written to exe/browserPage. Example:
				// "/a%20b/c.xml" becomes ":a b:c.xml", and the leading ':' is dropped when
				// written.
				String pathAppoggio = new String(path.replace( FS.charAt(0), ':'));
				StringBuffer pathBuffer = new StringBuffer("");
				String pathConverted = new String("");
				try{
					for(int i=0; i<pathAppoggio.length(); i++) {
						if(pathAppoggio.charAt(i)=='%') {
							// Matching "%20" adds one space and moves i past the two digits; a '%'
							// not followed by "20" is kept as it is.
							if ( pathAppoggio.regionMatches( i,"%20",0,3) ) {
								pathBuffer.append(' ');
								i = i + 2;
							} 
							else pathBuffer.append(pathAppoggio.charAt(i));
						}
						else pathBuffer.append(pathAppoggio.charAt(i));
					}
					pathConverted = pathBuffer.toString();
					FileWriter browseFile = new FileWriter(new StringBuffer("exe").append(FS).append("browserPage").toString());
					browseFile.write(pathConverted.substring(1));
					browseFile.close();
				} catch (Exception exc) {}
				handleExt(new StringBuffer("exe").append(FS).append("browse ").toString());
			}/*per MAC X uso open */
			// On Mac OS X the system "open" command is given the copied path.
			if ( System.getProperty("os.name").toLowerCase().regionMatches(true,0,"mac os x",0,8) ) {
				try {
					Runtime.getRuntime().exec( new String[] { "open", copiaPath } );
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		else{
			// The quoted path is passed to exe/browse through handleExt; a non-zero exit code
			// returns 2.
			res = handleExt(new StringBuffer("exe").append(FS).append("browse \"").append(copiaPath).append("\"").toString());
			if ( res != 0 ) return 2;
		}
		return 0;
	}
	
	/**
	 * E'stato attivato.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowActivated(java.awt.event.WindowEvent e) {
	    	// Activation only moves focus to OK.
	    	if (e.getSource() == VisDocumenti.this)
			conn3(e);
	}
	/**
	 * E' stato chiuso.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowClosed(java.awt.event.WindowEvent e) {}
	/**
	 * E' in chiusura.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {
		// Closing the window disposes it, and the overridden dispose also deletes the print file.
		if (e.getSource() == VisDocumenti.this)
			conn0(e);
	}
	/**
	 * E' stato disattivato.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowDeactivated(java.awt.event.WindowEvent e) {}
	/**
	 * E' stato deiconificato.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowDeiconified(java.awt.event.WindowEvent e) {}
	/**
	 * E' stato iconificato.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowIconified(java.awt.event.WindowEvent e) {}
	/**
	 * E' stato aperto.
	 * @param e java.awt.event.WindowEvent
	 */
	public void windowOpened(java.awt.event.WindowEvent e) {}
}

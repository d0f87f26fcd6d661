/*
 * Shows a modal dialog with two checkboxes that choose which parts of a receipt are produced. It
 * loads their starting state from an OptionManager and saves the choice back through it. Widgets
 * are built lazily by private getters and put together in initialize, which only the single-frame
 * constructor calls. show reloads the stored code ("1", "2" or "3") into the checkboxes and
 * centres the window; OK turns the ticked boxes back into a code, writes it through writeOpzioni
 * and disposes the dialog. VOpzioni holds the two checkbox states as Booleans for callers, and
 * tipoChiamata decides whether a success message follows the write.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.V9TJU000.utility.CostantiGlobali;
import talvalix.V9TJU000.utility.DErrore;
import talvalix.V9TJU000.utility.DMessaggio2;
import talvalix.V9TJU000.utility.Help;
import talvalix.V9TJU000.utility.OptionManager;

/**
 *	 Finestra che visualizza le scelte possibili nella creazione della ricevuta.
 */
public class DOpzioniRicevute extends Dialog implements ActionListener, ItemListener, WindowListener {
	/**
	 * Each widget field stays null until its getter first runs; the getter then creates,
	 * configures and caches it, so later calls return the same instance.
	 */
	private Button ivjBAnnulla = null;
	private Button ivjBHelp = null;
	private Button ivjBOK = null;
	private Label ivjLabel1 = null;
	private Label ivjLabel111 = null;
	private Label ivjLabel112 = null;
	private Label ivjLabel12 = null;
	private Label ivjLabel122 = null;
	private Label ivjLabel2 = null;
	private Label ivjLabel22 = null;
	private Label ivjLabel3 = null;
	private Panel ivjPanel1011 = null;
	private FlowLayout ivjPanel1011FlowLayout = null;
	private Panel ivjPanel11 = null;
	private GridLayout ivjPanel11GridLayout = null;
	private Panel ivjPanel3 = null;
	private Panel ivjPanel3111 = null;
	private Panel ivjPanel51 = null;
	private Panel ivjPanel511 = null;
	/**
	 * Relative path built with the platform separator; getHelp and setHelp read and replace it,
	 * while help() builds its own absolute path and does not read this field.
	 */
	private String fieldHelp = new StringBuffer("help").append(File.separator).append("ricevute_opzioni.html").toString();

	private Checkbox ivjCB1 = null;
	private Checkbox ivjCB2 = null;
	/**
	 * After any refresh it holds exactly two Booleans: index 0 is CB1 and index 1 is CB2. The same
	 * Vector object is cleared and refilled each time, so a reference obtained from getVOpzioni
	 * also shows later refreshes.
	 */
	private Vector VOpzioni = new Vector();
	private Label ivjLabel1221 = null;
	/**
	 * Cached manager; getVOpzioni and show set it to null before reading so that a new instance is
	 * created, while writeOpzioni reuses whatever instance is current at that moment.
	 */
	private OptionManager ivjOptionManager1 = null;
	private DErrore ivjDErrore1 = null;
    private DMessaggio2 ivjDMessaggio21 = null;

	/**
	 * Variabile utilizzata per stabilire come agisce il metodo writeOpzioni():
	 * se =2 (setTipoChiamata(2)) il messaggio di buona scrittura viene visualizzato,
     * altrimenti il messaggio non viene visualizzato
	 */
	private int tipoChiamata = 1;
    /**
     * Platform file separator, used by help() to join the working directory, the help folder and
     * the page name.
     */
    public static String FS = new String(File.separator);
	/**
	 * Dimensioni originali dei componenti centrati, registrate alla prima chiamata di centra().
	 */
	private Hashtable dimOriginali = new Hashtable();

		/* ======================
		* costruttori
		* ======================*/
	public DOpzioniRicevute(Frame	parent) {
		super(parent);
		// Only this constructor calls initialize, so only dialogs built this way get panels,
		// listeners and a first VOpzioni content.
		initialize();
	}
	/**
	 * This constructor and the next two do not call initialize, so a dialog built through them has
	 * no components or listeners.
	 */
	public DOpzioniRicevute(Frame parent, boolean modal) {
		super(parent, modal);
	}
	public DOpzioniRicevute(Frame parent, String title) {
		super(parent, title);
	}
	public DOpzioniRicevute(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
	}

    /**
    * Invocato in risposta all'azione
    * @param event ActionEvent
    */
    public void actionPerformed(ActionEvent event) {
        // Sources are compared by object identity rather than by action command, because BOK and
        // BAnnulla share the same command string.
        if (event.getSource() == getBOK()) {
            conn1(event);
        }
        if (event.getSource() == getBAnnulla()) {
            conn2(event);
        }
        if (event.getSource() == getBHelp()) {
            conn3(event);
        }
        // This test runs after conn1, so for OK the options are already written through selOk
        // before this further dispose.
        if (event.getSource() == getBOK()) {
            connEtoM2(event);
        }
    }
    /**
     * Resizes and places any component at the screen centre plus the given offsets. It is used for
     * this dialog and for the error and message dialogs that writeOpzioni opens.
     */
    private void centra(Component cmp, int aX, int aY){
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// dimOriginali is keyed by component, so each window is measured only once. Later calls
		// start from that first size, not from the reduced one. For example, a dialog first
		// measured at 433x247 is reduced from 247 on every show, not from 222 on the second.
		Dimension cmpSize = (Dimension) dimOriginali.get(cmp);
		if (cmpSize == null) {
			cmpSize = cmp.getSize();
			dimOriginali.put(cmp, new Dimension(cmpSize));
		} else {
			cmpSize = new Dimension(cmpSize);
		}
		// The height recorded at the first call is reduced by the fraction CostantiGlobali.riduzione before centring. For
		// example, with a fraction of 0.1, a height of 247 becomes 222. The offsets aX and aY
		// shift the window right and down from the exact centre.
		cmpSize.height = (int)(cmpSize.height*(1.0-CostantiGlobali.riduzione));
		cmp.setSize(cmpSize.width, cmpSize.height);
		// Integer division centres the window and the offsets are then added. Example: screen
		// 1024x768, size 433x222, aX 80, aY 10 gives x = 591/2+80 = 375 and y = 546/2+10 = 283.
		cmp.setLocation((screenSize.width-cmpSize.width)/2+aX, (screenSize.height-cmpSize.height)/2+aY);
	}
    /**
    * Invocato in risposta all'evento d'uscita.
    * @param e WindowEvent
    */
    private void conn0(WindowEvent e) {
        try {
            this.dispose();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void conn1(ActionEvent e) {
        try {
            this.selOk();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
     * The Chiudi button only disposes, without calling selOk, so checkbox changes are dropped and
     * the stored options are left as they were.
     */
    private void conn2(ActionEvent e) {
        try {
            this.dispose();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void conn3(ActionEvent e) {
        try {
            this.help();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
     * Both checkboxes go to testCheckBox, which reads the state of both boxes, not only the one
     * named in the event.
     */
    private void connEtoC1(ItemEvent e) {
        try {
            this.testCheckBox(e);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoC2(ItemEvent e) {
        try {
            this.testCheckBox(e);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
     * Runs when the window opens and gives keyboard focus to OK.
     */
    private void connEtoM1(WindowEvent e) {
        try {
            getBOK().requestFocus();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    private void connEtoM2(ActionEvent e) {
        try {
            this.dispose();
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    /**
    * Ritorna l'istanza di BAnnulla.
    * @return Button
    */
	/* ======================
	* get methods
	* ======================*/
    private Button getBAnnulla() {
        if (ivjBAnnulla == null) {
            try {
                ivjBAnnulla = new Button();
                ivjBAnnulla.setName("BAnnulla");
                // Same command as the OK button; actionPerformed tells the two apart by source
                // object, so this string has no effect there.
                ivjBAnnulla.setActionCommand("    OK    ");
                ivjBAnnulla.setLabel("Chiudi ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBAnnulla;
    }
    /**
    * Ritorna l'istanza di BHelp.
    * @return Button
    */
    private Button getBHelp() {
        if (ivjBHelp == null) {
            try {
                ivjBHelp = new Button();
                ivjBHelp.setName("BHelp");
                // Style 0 is Font.PLAIN; size 20 makes the "?" larger than the 14-point text
                // elsewhere.
                ivjBHelp.setFont(new Font("dialog", 0, 20));
                ivjBHelp.setLabel("?");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBHelp;
    }
    /**
    * Ritorna l'istanza di BOK.
    * @return Button
    */
    private Button getBOK() {
        if (ivjBOK == null) {
            try {
                ivjBOK = new Button();
                ivjBOK.setName("BOK");
                ivjBOK.setActionCommand("    OK    ");
                ivjBOK.setLabel("    OK    ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjBOK;
    }
    /**
    * Ritorna l'istanza di CB1.
    * @return Checkbox
    */
    private Checkbox getCB1() {
        if (ivjCB1 == null) {
            try {
                ivjCB1 = new Checkbox();
                ivjCB1.setName("CB1");
                ivjCB1.setFont(new Font("dialog", 0, 14));
                ivjCB1.setLabel("Dati relativi al frontespizio ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCB1;
    }
    /**
    * Ritorna l'istanza di CB2.
    * @return Checkbox
    */
    private Checkbox getCB2() {
        if (ivjCB2 == null) {
            try {
                ivjCB2 = new Checkbox();
                ivjCB2.setName("CB2");
                ivjCB2.setFont(new Font("dialog", 0, 14));
                ivjCB2.setLabel("Dati significativi ed eventuali segnalazioni");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCB2;
    }
    /**
    * Ritorna l'istanza di DErrore1.
    * @return talvalix.V9TJU000.utility.DErrore
    */
    private DErrore getDErrore1() {
        if (ivjDErrore1 == null) {
            try {
                ivjDErrore1 = new DErrore(new Frame());;
                ivjDErrore1.setName("DErrore1");				
				// A first instance owned by a new Frame is always created; on WIN or AIX it is
				// replaced by one owned by this dialog's parent, so on other systems the error
				// dialog keeps an independent owner frame.
				if (CostantiGlobali.SistemaOp.equals("WIN") || CostantiGlobali.SistemaOp.equals("AIX")){
					ivjDErrore1 = new DErrore((Frame) getParent());
					ivjDErrore1.setName("DErrore1");
				}
				// Modal, so its show() in writeOpzioni returns only when the error is dismissed,
				// and this dialog is disposed after that.
				ivjDErrore1.setModal(true);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDErrore1;
    }
    /**
    * Ritorna l'istanza di DMessaggio21.
    * @return talvalix.V9TJU000.utility.DMessaggio2
    */

    private DMessaggio2 getDMessaggio21() {
        if (ivjDMessaggio21 == null) {
            try {
                ivjDMessaggio21 = new DMessaggio2(new Frame());;
                ivjDMessaggio21.setName("DMessaggio21");
				// Replaces the instance created two lines above, so the cached message dialog is
				// owned by this dialog's parent frame.
				ivjDMessaggio21 = new DMessaggio2((Frame) getParent());
				ivjDMessaggio21.setName("DMessaggio21");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDMessaggio21;
    }
	/**
	* Ritorna la stringa di HELP da visualizzare.
	* @return String
	*/
	public String getHelp() {
		// fieldHelp starts non-null, so this branch runs only after setHelp(null); from then on an
		// empty string is returned.
		if (fieldHelp == null) {
			try {
				fieldHelp = new String();
			}
			catch (Throwable excep) {
				System.err.println("Exception creating help property.");
			}
		}
		return fieldHelp;
	}
    /**
    * Ritorna l'istanza di Label1.
    * @return Label
    */
    private Label getLabel1() {
        if (ivjLabel1 == null) {
            try {
                ivjLabel1 = new Label();
                ivjLabel1.setName("Label1");
                // Three spaces give this west-side filler a small width; Label22 does the same on
                // the east side, framing the centre panel.
                ivjLabel1.setText("   ");
                ivjLabel1.setBackground(Color.lightGray);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }
    /**
    * Ritorna l'istanza di Label111.
    * @return Label
    */
    private Label getLabel111() {
        if (ivjLabel111 == null) {
            try {
                ivjLabel111 = new Label();
                ivjLabel111.setName("Label111");
                ivjLabel111.setFont(new Font("dialog", 0, 14));
                ivjLabel111.setText("scegliere l'opzione desiderata.   Al termine premere \"OK\".");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel111;
    }
    /**
    * Ritorna l'istanza di Label112.
    * @return Label
    */
    private Label getLabel112() {
        if (ivjLabel112 == null) {
            try {
                ivjLabel112 = new Label();
                ivjLabel112.setName("Label112");
                ivjLabel112.setFont(new Font("dialog", 0, 14));
                ivjLabel112.setText("Per  ottenere  la  ricevuta completa  della  dichiarazione ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel112;
    }
    /**
    * Ritorna l'istanza di Label12.
    * @return Label
    */
    private Label getLabel12() {
        if (ivjLabel12 == null) {
            try {
                ivjLabel12 = new Label();
                ivjLabel12.setName("Label12");
                ivjLabel12.setFont(new Font("dialog", 0, 14));
                ivjLabel12.setText("selezionare entrambe le opzioni sotto riportate, altrimenti");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel12;
    }
    /**
    * Ritorna l'istanza di Label122.
    * @return Label
    */
    private Label getLabel122() {
        if (ivjLabel122 == null) {
            try {
                ivjLabel122 = new Label();
                ivjLabel122.setName("Label122");
                ivjLabel122.setText("   ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel122;
    }
    /**
    * Ritorna l'istanza di Label1221.
    * @return Label
    */
    private Label getLabel1221() {
        if (ivjLabel1221 == null) {
            try {
                ivjLabel1221 = new Label();
                ivjLabel1221.setName("Label1221");
                ivjLabel1221.setText("   ");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1221;
    }
    /**
    * Ritorna l'istanza di Label2.
    * @return Label
    */
    private Label getLabel2() {
        if (ivjLabel2 == null) {
            try {
                ivjLabel2 = new Label();
                ivjLabel2.setName("Label2");
                // Empty label placed between the help button and OK in the button row, acting as a
                // spacer.
                ivjLabel2.setText("");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel2;
    }
    /**
    * Ritorna l'istanza di Label22.
    * @return Label
    */
    private Label getLabel22() {
        if (ivjLabel22 == null) {
            try {
                ivjLabel22 = new Label();
                ivjLabel22.setName("Label22");
                ivjLabel22.setText("   ");
                ivjLabel22.setBackground(Color.lightGray);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel22;
    }
    /**
    * Ritorna l'istanza di Label3.
    * @return Label
    */
    private Label getLabel3() {
        if (ivjLabel3 == null) {
            try {
                ivjLabel3 = new Label();
                ivjLabel3.setName("Label3");
                ivjLabel3.setFont(new Font("dialog", 0, 20));
                // Alignment 1 is Label.CENTER; the text stays empty, so this north strip only
                // reserves height above the content.
                ivjLabel3.setAlignment(1);
                ivjLabel3.setText("");
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel3;
    }

    /**
	 * Invocato quando si vuole creare/Utilizzare l'istanza di ivjOptionManager1.
     * @return talvalix.V9TJU000.utility.OptionManager
     */
    private OptionManager getOptionManager1() {
        if (ivjOptionManager1 == null) {
            try {
                ivjOptionManager1 = new OptionManager();
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjOptionManager1;
    }
    /**
    * Ritorna l'istanza di Panel1011.
    * @return Panel
    */
    private Panel getPanel1011() {
        if (ivjPanel1011 == null) {
            try {
                ivjPanel1011 = new Panel();
                ivjPanel1011.setName("Panel1011");
                ivjPanel1011.setLayout(getPanel1011FlowLayout());
                // Order of adding sets left-to-right order in the flow: ?, spacer, OK, Chiudi.
                getPanel1011().add(getBHelp(), getBHelp().getName());
                getPanel1011().add(getLabel2(), getLabel2().getName());
                getPanel1011().add(getBOK(), getBOK().getName());
                getPanel1011().add(getBAnnulla(), getBAnnulla().getName());
                ivjPanel1011.setBackground(Color.lightGray);
            }
            catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel1011;
    }
    /**
    * Ritorna l'istanza di Panel1011FlowLayout.
    * @return FlowLayout
    */
    private FlowLayout getPanel1011FlowLayout() {
        // A new layout is returned on every call; this local shadows the field of the same name,
        // so that field stays null.
        FlowLayout ivjPanel1011FlowLayout = null;
        try {
            ivjPanel1011FlowLayout = new FlowLayout();
            // Alignment 2 is FlowLayout.RIGHT, so the buttons are packed against the right edge of
            // the row.
            ivjPanel1011FlowLayout.setAlignment(2);
        }
        catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjPanel1011FlowLayout;
    }
    /**
    * Ritorna l'istanza di Panel11.
    * @return Panel
    */
    private Panel getPanel11() {
        if (ivjPanel11 == null) {
            try {
                ivjPanel11 = new Panel();
                ivjPanel11.setName("Panel11");
                // The seven components added below fill the seven rows of equal height: three text
                // lines, a spacer, CB1's panel, a spacer and CB2's panel.
                ivjPanel11.setLayout(getPanel11GridLayout());
                getPanel11().add(getLabel112(), getLabel112().getName());
                getPanel11().add(getLabel12(), getLabel12().getName());
                getPanel11().add(getLabel111(), getLabel111().getName());
                getPanel11().add(getLabel122(), getLabel122().getName());
                getPanel11().add(getPanel511(), getPanel511().getName());
                getPanel11().add(getLabel1221(), getLabel1221().getName());
                getPanel11().add(getPanel51(), getPanel51().getName());
                ivjPanel11.setBackground(Color.lightGray);
            } catch (Throwable ivjExc) {
				handleException(ivjExc);
            }
        }
        return ivjPanel11;
    }
    /**
    * Ritorna l'istanza di Panel11GridLayout.
    * @return GridLayout
    */
    private GridLayout getPanel11GridLayout() {
        GridLayout ivjPanel11GridLayout = null;
        try {
            // Seven rows and one column, one row for each component that getPanel11 adds.
            ivjPanel11GridLayout = new GridLayout(7, 1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        ;
        return ivjPanel11GridLayout;
    }
    /**
    * Ritorna l'istanza di Panel3.
    * @return Panel
    */
    private Panel getPanel3() {
        if (ivjPanel3 == null) {
            try {
                ivjPanel3 = new Panel();
                ivjPanel3.setName("Panel3");
                // A default GridLayout has a single cell, so Label3 fills the whole north panel.
                ivjPanel3.setLayout(new GridLayout());
                getPanel3().add(getLabel3(), getLabel3().getName());
                ivjPanel3.setBackground(Color.lightGray);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel3;
    }
    /**
    * Ritorna l'istanza di Panel3111.
    * @return Panel
    */
    private Panel getPanel3111() {
        if (ivjPanel3111 == null) {
            try {
                ivjPanel3111 = new Panel();
                ivjPanel3111.setName("Panel3111");
                ivjPanel3111.setLayout(new BorderLayout());
                // Only the South region is filled, so the button row sits at the bottom of this
                // panel.
                getPanel3111().add(getPanel1011(), "South");
                ivjPanel3111.setBackground(Color.lightGray);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel3111;
    }
	/**
	* Ritorna l'istanza di Panel51.
    * @return Panel
	*/
    private Panel getPanel51() {
        if (ivjPanel51 == null) {
            try {
                ivjPanel51 = new Panel();
                ivjPanel51.setName("Panel51");
                ivjPanel51.setLayout(new BorderLayout());
                // West placement keeps the checkbox at its preferred width on the left instead of
                // stretching it across the row.
                getPanel51().add(getCB2(), "West");
                ivjPanel51.setBackground(Color.lightGray);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel51;
    }
	/**
	* Ritorna l'istanza di Panel511.
    * @return Panel
	*/
    private Panel getPanel511() {
        if (ivjPanel511 == null) {
            try {
                ivjPanel511 = new Panel();
                ivjPanel511.setName("Panel511");
                ivjPanel511.setLayout(new BorderLayout());
                // Same West placement as for CB2, so both checkboxes line up on the left edge.
                getPanel511().add(getCB1(), "West");
                ivjPanel511.setBackground(Color.lightGray);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjPanel511;
    }
	/**
	 * Drops any unsaved checkbox changes: both boxes are cleared, set again from the stored code,
	 * and VOpzioni is rebuilt. "1" ticks CB1, "2" ticks CB2, "3" ticks both; any other value
	 * leaves both clear, which gives [false, false].
	 */
	public Vector getVOpzioni() {
		getCB1().setState(false);
        getCB2().setState(false);
        // Clearing the cache makes getOptionManager1 create a new manager for this read.
        ivjOptionManager1 = null;
        String l_opzioniRicevute = getOptionManager1().getOpzioniRicevute();
        if(l_opzioniRicevute.equals("1")) {
            getCB1().setState(true);
        }
        if(l_opzioniRicevute.equals("2")) {
            getCB2().setState(true);
        }
        if(l_opzioniRicevute.equals("3")) {
            getCB1().setState(true);
            getCB2().setState(true);
        }
		// Same refill as setVOpzioni, so the returned Vector matches the states just loaded.
		VOpzioni.removeAllElements();
		VOpzioni.addElement(new Boolean(getCB1().getState()));
		VOpzioni.addElement(new Boolean(getCB2().getState()));
		return VOpzioni;
	}
     /**
      * Gestisce le eccezioni
      * @param exception java.lang.Throwable
      */
     private void handleException(Throwable exception) {
     }
    /**
     * Builds an absolute path from the working directory, FS and a fixed page name, and hands it
     * to Help.visualizza.
     */
    private void help() {
		Help.visualizza(System.getProperty("user.dir")+FS+"help"+FS+"opzioni_ricevute.html");        
    }
     /**
      * Registra i listener del dialog
      */ 
    private void initConnections() {
        // The dialog is its own listener: window events go to windowClosing and windowOpened,
        // button clicks to actionPerformed and checkbox toggles to itemStateChanged.
        addWindowListener(this);
        getBOK().addActionListener(this);
        getBAnnulla().addActionListener(this);
        getBHelp().addActionListener(this);
        getCB1().addItemListener(this);
        getCB2().addItemListener(this);
    }
    private void initialize() {
        setName("DicRicevute");
        setLayout(new BorderLayout());
        setBackground(Color.lightGray);
        // 433x247 is the size that centra records as the original at the first show.
        setSize(433, 247);
        setTitle("");
        // BorderLayout regions: texts and checkboxes in the centre, an empty strip on top, grey
        // filler labels on both sides, buttons at the bottom.
        add(getPanel11(), "Center");
        add(getPanel3(), "North");
        add(getLabel22(), "East");
        add(getLabel1(), "West");
        add(getPanel3111(), "South");
        initConnections();
        // Both boxes start ticked and VOpzioni is filled from them, so it reads [true, true] until
        // show or getVOpzioni loads the stored states.
        getCB1().setState(true);
        getCB2().setState(true);
	setVOpzioni();
    }
    /**
    * Invocato in risposta all'evento ItemStateChanged.
    * @param event ItemEvent
    */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == getCB1()) {
            connEtoC1(event);
        }
        if (event.getSource() == getCB2()) {
            connEtoC2(event);
        }
    }
    public static void main(String[] args) {
        try {
            // Standalone launch: the dialog is built on a new, unused Frame and shown modally.
            DOpzioniRicevute  dialog = new DOpzioniRicevute(new Frame());
            dialog.setModal(true);
            // Tries to attach a window-closing helper loaded by name through reflection; if the
            // class cannot be found or built, the Throwable is ignored and the dialog is shown
            // anyway.
            try {
                { Class clazz =  Class.forName("com.ibm.uvm.abt.edit.WindowCloser"); clazz.getConstructor(new Class[] { windowClass == null ? (windowClass = Class.forName("java.awt.Window")) : windowClass}).newInstance(new Object[] {dialog}); };
            } catch (Throwable exc) {
            }
            dialog.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Dialog");
            exception.printStackTrace(System.out);
        }
    }
	/**
	 * Cached Class of java.awt.Window for the reflective call in main, loaded on first use.
	 */
	static Class windowClass; 
	/**
	 * Later tests overwrite earlier ones: only CB1 gives "1", only CB2 gives "2", both give "3"
	 * (the third test replaces "2"), neither leaves "". This is the same code format that show and
	 * getVOpzioni read back.
	 */
	public void selOk(){
		// VOpzioni is refreshed first, so it holds the confirmed states even though the dialog is
		// about to close.
		setVOpzioni();
		String l_opzioni="";
		if (getCB1().getState())
			l_opzioni = "1";
		if (getCB2().getState())
			l_opzioni = "2";
		if (getCB1().getState() && getCB2().getState())
			l_opzioni = "3";
		writeOpzioni(l_opzioni);

	}
	public void setHelp(String _help) {
		fieldHelp= _help;
	}
    /**
     * Identifica il tipo di chiamata:
     * 2 = visualizza messaggio di avvenuta scrittura del file di configurazione
     *@param tipo int
     */
    public void setTipoChiamata(int tipo) {
        tipoChiamata = tipo;
    }
	/**
	 * Rebuilds VOpzioni from the current checkbox states without reading or writing the stored
	 * options; CB1 comes first, then CB2.
	 */
	private void setVOpzioni(){
		VOpzioni.removeAllElements();
		VOpzioni.addElement(new Boolean(getCB1().getState()));
		VOpzioni.addElement(new Boolean(getCB2().getState()));
	}
    /**
	* Invocato al fine di visualizzare il dialog
	*/
    public void show() {
		// Forced modal here, so super.show() blocks the caller until the dialog is disposed.
		setModal(true);
		// Centred before the states are loaded, 80 px right of and 10 px below the exact centre.
		centra(this, 80, 10);
        getCB1().setState(false);
        getCB2().setState(false);
        // Same reload as getVOpzioni: a new manager is created and its code sets the boxes, so any
        // edits from an earlier opening that were not saved are dropped.
        ivjOptionManager1 = null;
        String l_opzioniRicevute = getOptionManager1().getOpzioniRicevute();
        if(l_opzioniRicevute.equals("1")) {
            getCB1().setState(true);
        }
        if(l_opzioniRicevute.equals("2")) {
            getCB2().setState(true);
        }
        if(l_opzioniRicevute.equals("3")) {
            getCB1().setState(true);
            getCB2().setState(true);
        }
		VOpzioni.removeAllElements();
		VOpzioni.addElement(new Boolean(getCB1().getState()));
		VOpzioni.addElement(new Boolean(getCB2().getState()));
        setTitle("Opzioni ricevute");
        // OK is enabled whatever states were loaded, so even with both boxes clear it stays
        // clickable until a checkbox changes.
        getBOK().setEnabled(true);
        super.show();
    }
	/**
	 * OK is disabled only when both boxes are clear; the non-short-circuit & evaluates both
	 * getState calls. Example: CB1 off and CB2 on gives true & false = false, l_ret stays true and
	 * OK is enabled.
	 */
	public void testCheckBox(ItemEvent e) {
        boolean l_ret = true;
        if( (getCB1().getState() ? false : true) &
            (getCB2().getState() ? false : true)) {
            l_ret = false;
        }
        if (l_ret) {
            getBOK().setEnabled(true);
        } else {
            getBOK().setEnabled(false);
        }
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowActivated"
     *@param e java.awt.event.WindowEvent
     */
    public void windowActivated(WindowEvent e) {
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowClosed"
     *@param e java.awt.event.WindowEvent
     */
    public void windowClosed(WindowEvent e) {
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowClosing"
     *@param e java.awt.event.WindowEvent
     */
    public void windowClosing(WindowEvent e) {
        // Only closing this dialog itself triggers conn0, which disposes it without saving.
        if (e.getSource() == this) {
            conn0(e);
        }
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowDeactivated"
     *@param e java.awt.event.WindowEvent
     */
    public void windowDeactivated(WindowEvent e) {
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowDeiconified"
     *@param e java.awt.event.WindowEvent
     */
    public void windowDeiconified(WindowEvent e) {
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowIconified"
     *@param e java.awt.event.WindowEvent
     */
    public void windowIconified(WindowEvent e) {
    }
    /**
     * Tutte le gestioni degli eventi di tipo "windowOpened"
     *@param e java.awt.event.WindowEvent
     */
    public void windowOpened(WindowEvent e) {
        // Only this dialog's own opening moves the focus to OK.
        if (e.getSource() == this) {
            connEtoM1(e);
        }
    }
    /**
     * Salva le opzioni nel file di configurazione e chiude il dialog
     *@param txtOpzioni String
     */
	private void writeOpzioni(String txtOpzioni){
         // The code is set on the manager first and then written by writeOptions; a return of -1
         // counts as failure and any other value as success.
         getOptionManager1().setOpzioniRicevute(txtOpzioni);
        int l_wrInd =getOptionManager1().writeOptions();
        if ( l_wrInd==-1) {
            // Called for its lazy creation only; the cached field is then used directly.
            getDErrore1();
            ivjDErrore1.cancellaRighe();
            ivjDErrore1.setRiga2("Errore nella scrittura del file");
            ivjDErrore1.setRiga3("di configurazione. Le modifiche");
            ivjDErrore1.setRiga4("non sono state registrate.");
            // The error dialog is centred with its own offsets; since it is modal, show returns
            // only when it is closed, and this dialog is then disposed.
            centra(ivjDErrore1, 120, 30);
            ivjDErrore1.show();
            this.dispose();
        }
        else {
            // On success this dialog closes before the optional confirmation, which only appears
            // when tipoChiamata is 2.
            this.dispose();
            if(tipoChiamata == 2) {
                getDMessaggio21();
                ivjDMessaggio21.setRiga1("");
                ivjDMessaggio21.setLriga2("La scrittura del file di configurazione");
                ivjDMessaggio21.setRiga3("è stata completata correttamente.  ");
                // getTitle still returns the "Opzioni ricevute" title set by show, even after
                // dispose.
                ivjDMessaggio21.setTitle(getTitle());
                ivjDMessaggio21.setModal(true);
                centra(ivjDMessaggio21, 70, 30);
                ivjDMessaggio21.show();
            }
        }
    }
}

/*
 * A modal AWT dialog that shows the application's version, the Java runtime, the operating system,
 * the configured user count and the install directory, and that lets the user toggle debug
 * logging. The overridden show() fills the labels and builds the text in stringaTesto. The
 * Dettagli and Log buttons hide this dialog and open a shared FVisual window, with the module
 * versions or the logerror.txt file. They then either leave this dialog closed or call show()
 * again, depending on what FVisual reports through getParam(). Every component is created lazily
 * by its getter, and initialize() must run before initConnections() attaches the listeners.
 */
package talvalix.V9TJU000.utility;

import finanze.REGQUOTE.visual.TestBouncy;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;

import talvalix.V9TJC000.controllo.VersioneV9TJC000;
import talvalix.V9TJG000.generale.VersioneApplicazione;
import talvalix.V9TJR000.ricevute.VersioneV9TJR000;
import talvalix.V9TJS000.sicurezza.VersioneV9TJS000;

/**
 * The dialog is its own listener for buttons, the checkbox and window events, and dispatches on
 * the event source identity to the private connection methods.
 */
public class DVersioneAppl extends Dialog implements ActionListener, ItemListener, WindowListener {

	/**
	 * Platform path separator, used to build the help path and the image path.
	 */
	private static String FS = java.io.File.separator;
	private Button button2 = null;

	private Label label2 = null;

	private Label label21 = null;

	private Label label6 = null;

	private Label label7 = null;

	private Label label71 = null;

	private Label labelTesto1 = null;

	private Label labelTesto2 = null;

	private Label labelTesto3 = null;

	private Label labelTesto4 = null;

	private Label labelTesto5 = null;

	private Label labelTesto6 = null;

	private Label labelTesto7 = null;

	private Panel panel1 = null;

	private GridLayout panel1GridLayout = null;

	private Panel panel2 = null;

	private Panel panel3 = null;

	private FlowLayout panel3FlowLayout = null;

	private Panel panel4 = null;

	private Panel panel7 = null;

	private GridLayout panel7GridLayout = null;

	private LogInUser logInUser1 = null;

	private Button button21 = null;

	private FlowLayout panel2FlowLayout = null;

	private FVisual fVisual1 = null;

	/**
	 * Report text built by show() and extended by selDettagli() before it is handed to FVisual;
	 * show() resets it to empty on each call.
	 */
	private String stringaTesto = "";

	/**
	 * Help location under the working directory (user.dir), passed to FVisual by both
	 * selDettagli() and selLog(); setHelp(String) can replace it.
	 */
	private String paginaHelp = new StringBuffer(String.valueOf(System.getProperty("user.dir"))).append(FS).append("help").append(FS).append("14.4.1").toString(); //$NON-NLS-2$

	/**
	 * Queried only in selDettagli() to decide whether to add the large-user note.
	 */
	private OptionManager OM = new OptionManager();

	/**
	 * Only this constructor calls initialize(), so only dialogs built through it get their
	 * components laid out and their listeners attached.
	 */
	public DVersioneAppl(Frame parent) {
		super(parent);
		initialize();
	}

	public DVersioneAppl(Frame parent, boolean modal) {
		super(parent, modal);

	}

	public DVersioneAppl(Frame parent, String title) {
		super(parent, title);

	}

	public DVersioneAppl(Frame parent, String title, boolean modal) {
		super(parent, title, modal);

	}

	private Img img1 = null;

	private Button bLog = null;

	private DFileGiganti dFileGiganti1 = null;

	private Checkbox checkLog = null;

	private Label label1 = null;

	/**
	 * Flips the debug logging flag held by the LogError singleton on each call, stamping the
	 * change with the current time in dd/MM/yyyy HH:mm:ss form. The checkbox state is not read;
	 * the method inverts whatever getAttivaLog() currently returns.
	 */
	private void abilitaLog() {

		String os = System.getProperty("os.name");

		String systemVers = new StringBuffer("java.runtime.version: ").append(System.getProperty("java.runtime.version")).toString(); //$NON-NLS-1$ //$NON-NLS-2$

		// On Windows the JVM-wide default time zone is replaced before formatting, so the
		// timestamp and every later default-zone date in the process use Europe/Rome.
		if (os.startsWith("Win")) { //$NON-NLS-1$
			java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Rome")); //$NON-NLS-1$
		}

		java.util.Date d = new java.util.Date();
		java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss"); //$NON-NLS-1$

		String datadaPassare = formatter.format(d);

		LogError le = LogError.getLogError();

		// The closing lines are logged before the flag is cleared, and the opening lines after it
		// is set, so each toggle writes its banner through an active logger.
		if (le.getAttivaLog()) {

			LogError.getLogError().debug(new StringBuffer("Cessazione debug in data: ").append(datadaPassare).toString()); //$NON-NLS-1$
			LogError.getLogError().debug("----------------------------------------------"); //$NON-NLS-1$

			le.setAttivaLog(false);

		} else {

			le.setAttivaLog(true);

			LogError.getLogError().debug(new StringBuffer("Abilitazione debug in data: ").append(datadaPassare).toString()); //$NON-NLS-1$
			LogError.getLogError().debug("-----------------------------------------------\n"); //$NON-NLS-1$

			LogError.getLogError().debug(new StringBuffer("Sistema Operativo: ").append(os).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$

			LogError.getLogError().debug(new StringBuffer(systemVers).append("\n").toString()); //$NON-NLS-1$

			// Drops the first two characters of the application version string before logging it.
			LogError.getLogError().debug(new StringBuffer(VersioneApplicazione.getVersione().substring(2)).append("\n").toString()); //$NON-NLS-1$

			LogError.getLogError().debug(new StringBuffer("Directory dell'applicazione: ").append(CurrentDirectory.getRoot()).append("\n").toString()); //$NON-NLS-1$ //$NON-NLS-2$

		}

	}

	/**
	 * The three checks are independent ifs, but each source matches at most one button: Chiudi
	 * closes, Dettagli opens details, and Log opens the log viewer.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {

		if (e.getSource() == this.getButton2()) {
			conn2(e);
		}

		if (e.getSource() == this.getButton21()) {
			connEtoC1(e);
		}

		if (e.getSource() == this.getBLog()) {
			connEtoC2(e);
		}

	}

	/**
	 * Shrinks the component's height and then centres it on the screen, shifted by dx and dy.
	 */
	private void centra(Component c, int dx, int dy) {

		java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
		java.awt.Dimension sd2 = c.getSize();

		// With tipoBrowser 1 a height of 400 becomes 340. Otherwise the height is cut by the
		// fraction CostantiGlobali.riduzione, for example 0.1 giving 360.
		if (CostantiGlobali.tipoBrowser == 1)
			sd2.height = (int) (sd2.height * 0.85);
		else
			sd2.height = (int) (sd2.height * (1 - CostantiGlobali.riduzione));
		c.setSize(sd2.width, sd2.height);

		// On a 1024x768 screen with a 569x340 dialog, x is (1024-569)/2 = 227 and y is (768-340)/2
		// = 214, before the dx and dy offsets are added.
		int x = (sd.width - sd2.width) / 2;
		int y = (sd.height - sd2.height) / 2;
		c.setLocation(x + dx, y + dy);

	}

	private void conn0(WindowEvent event) {

		try {
			this.dispose();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	/**
	 * Runs on window activation and gives focus to the Chiudi button, so Enter or Space closes the
	 * dialog by default.
	 */
	private void conn1(WindowEvent event) {

		try {
			this.getButton2().requestFocus();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	private void conn2(ActionEvent event) {

		try {
			this.dispose();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	private void connEtoC1(ActionEvent event) {

		try {
			this.selDettagli();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	private void connEtoC2(ActionEvent event) {

		try {
			this.selLog();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	private void connEtoC3(ItemEvent event) {

		try {
			this.abilitaLog();
		} catch (Throwable exc) {
			handleException(exc);
		}

	}

	/**
	 * The Log button starts hidden on every show(); show() makes it visible only when logerror.txt
	 * exists and is non-empty.
	 */
	private Button getBLog() {

		if (bLog == null) {
			try {
				bLog = new Button();
				bLog.setName("BLog"); //$NON-NLS-1$
				bLog.setLabel("   " + "Log" + "   "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return bLog;

	}

	private Button getButton2() {

		if (button2 == null) {
			try {
				button2 = new Button();
				button2.setName("Button2"); //$NON-NLS-1$
				button2.setLabel(" Chiudi "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return button2;

	}

	private Button getButton21() {

		if (button21 == null) {
			try {
				button21 = new Button();
				button21.setName("Button21"); //$NON-NLS-1$
				button21.setLabel(" Dettagli"); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return button21;

	}

	/**
	 * Each item event on this checkbox toggles logging through connEtoC3 and abilitaLog().
	 */
	private Checkbox getCheckLog() {

		if (checkLog == null) {
			try {
				checkLog = new Checkbox();
				checkLog.setName("CheckLog"); //$NON-NLS-1$
				checkLog.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12)); //$NON-NLS-1$
				checkLog.setLabel("Abilita log"); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return checkLog;

	}

	/**
	 * The first dialog, owned by a fresh Frame, is replaced at once by one owned by this dialog's
	 * parent. The cast holds because every constructor takes a Frame owner.
	 */
	private DFileGiganti getDFileGiganti1() {

		if (dFileGiganti1 == null) {
			try {
				dFileGiganti1 = new DFileGiganti(new java.awt.Frame());
				dFileGiganti1.setName("DFileGiganti1"); //$NON-NLS-1$
				dFileGiganti1 = new DFileGiganti((Frame) getParent());
				dFileGiganti1.setName("DFileGiganti1"); //$NON-NLS-1$
				{

					dFileGiganti1.setModal(true);
				}
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return dFileGiganti1;

	}

	/**
	 * FVisual is created once and shared by selDettagli() and selLog(), so a title, text or file
	 * name set by one call stays on the instance until the next call replaces it.
	 */
	private FVisual getFVisual1() {

		if (fVisual1 == null) {
			try {
				fVisual1 = new FVisual(new java.awt.Frame());
				fVisual1.setName("FVisual1"); //$NON-NLS-1$
				fVisual1 = new FVisual((Frame) getParent());
				fVisual1.setName("FVisual1"); //$NON-NLS-1$
				fVisual1.setModal(true);
				java.awt.Dimension sd = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
				// FVisual is sized to the screen minus 100 pixels in width and 200 in height; on
				// 1280x1024 that gives 1180x824, and it is then placed by FVisual's own centra.
				fVisual1.setSize(sd.width - 100, sd.height - 200);
				fVisual1.centra(fVisual1, 30, 10);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return fVisual1;

	}

	/*
	 * ritorna l'url per la finestra di help
	 */
	public String getHelp() {

		return this.paginaHelp;

	}

	/**
	 * The image path is relative ("img" plus the separator plus the file name), and inizializza is
	 * called last, after name, size and background are set.
	 */
	private Img getImg1() {

		if (img1 == null) {
			try {
				img1 = new Img();
				img1.setName("Img1"); //$NON-NLS-1$
				img1.setNome(new StringBuffer("img").append(FS).append("Minilgsg2.gif").toString()); //$NON-NLS-1$ //$NON-NLS-2$
				img1.setAltezza(50);
				img1.setLarghezza(150);
				img1.setBackground(new java.awt.Color(221, 221, 221));
				img1.setAltezza(50);
				img1.setLarghezza(200);
				img1.inizializza();
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return img1;

	}

	private Label getLabel1() {

		if (label1 == null) {
			try {
				label1 = new Label();
				label1.setName("Label1"); //$NON-NLS-1$
				label1.setText("    ");
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label1;

	}

	private Label getLabel2() {

		if (label2 == null) {
			try {
				label2 = new Label();
				label2.setName("Label2"); //$NON-NLS-1$
				label2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 16)); //$NON-NLS-1$
				label2.setAlignment(java.awt.Label.CENTER);
				label2.setText("Entratel   -   Servizio telematico"); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label2;

	}

	private Label getLabel21() {

		if (label21 == null) {
			try {
				label21 = new Label();
				label21.setName("Label21"); //$NON-NLS-1$
				label21.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 16)); //$NON-NLS-1$
				label21.setAlignment(java.awt.Label.CENTER);
				label21.setText("Agenzia delle Entrate"); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label21;

	}

	private Label getLabel6() {

		if (label6 == null) {
			try {
				label6 = new Label();
				label6.setName("Label6"); //$NON-NLS-1$
				label6.setText("   "); //$NON-NLS-1$
				label6.setBackground(java.awt.Color.lightGray);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label6;

	}

	private Label getLabel7() {

		if (label7 == null) {
			try {
				label7 = new Label();
				label7.setName("Label7"); //$NON-NLS-1$
				label7.setText("   "); //$NON-NLS-1$
				label7.setBackground(java.awt.Color.lightGray);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label7;

	}

	private Label getLabel71() {

		if (label71 == null) {
			try {
				label71 = new Label();
				label71.setName("Label71"); //$NON-NLS-1$
				label71.setText("   "); //$NON-NLS-1$
				label71.setBackground(java.awt.Color.lightGray);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return label71;

	}

	private Label getLabelTesto1() {

		if (labelTesto1 == null) {
			try {
				labelTesto1 = new Label();
				labelTesto1.setName("LabelTesto1"); //$NON-NLS-1$
				labelTesto1.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto1.setText(""); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto1;

	}

	private Label getLabelTesto2() {

		if (labelTesto2 == null) {
			try {
				labelTesto2 = new Label();
				labelTesto2.setName("LabelTesto2"); //$NON-NLS-1$
				labelTesto2.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto2.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto2;

	}

	private Label getLabelTesto3() {

		if (labelTesto3 == null) {
			try {
				labelTesto3 = new Label();
				labelTesto3.setName("LabelTesto3"); //$NON-NLS-1$
				labelTesto3.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto3.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto3;

	}

	private Label getLabelTesto4() {

		if (labelTesto4 == null) {
			try {
				labelTesto4 = new Label();
				labelTesto4.setName("LabelTesto4"); //$NON-NLS-1$
				labelTesto4.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto4.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto4;

	}

	private Label getLabelTesto5() {

		if (labelTesto5 == null) {
			try {
				labelTesto5 = new Label();
				labelTesto5.setName("LabelTesto5"); //$NON-NLS-1$
				labelTesto5.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto5.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto5;

	}

	private Label getLabelTesto6() {

		if (labelTesto6 == null) {
			try {
				labelTesto6 = new Label();
				labelTesto6.setName("LabelTesto6"); //$NON-NLS-1$
				labelTesto6.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto6.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto6;

	}

	private Label getLabelTesto7() {

		if (labelTesto7 == null) {
			try {
				labelTesto7 = new Label();
				labelTesto7.setName("LabelTesto7"); //$NON-NLS-1$
				labelTesto7.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 14));
				labelTesto7.setText("  "); //$NON-NLS-1$
			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return labelTesto7;

	}

	private LogInUser getLogInUser1() {

		if (logInUser1 == null) {
			try {
				logInUser1 = new LogInUser(new java.awt.Frame());
				logInUser1.setName("LogInUser1"); //$NON-NLS-1$

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return logInUser1;

	}

	/**
	 * Header panel holding the two bold centred title labels.
	 */
	private Panel getPanel1() {

		if (panel1 == null) {
			try {
				panel1 = new Panel();
				panel1.setName("Panel1"); //$NON-NLS-1$
				panel1.setLayout(this.getPanel1GridLayout());
				panel1.setBackground(new java.awt.Color(221, 221, 221));

				this.getPanel1().add(getLabel21(), getLabel21().getName());
				this.getPanel1().add(getLabel2(), getLabel2().getName());

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return panel1;

	}

	/**
	 * A new layout is built on each call and returned from a local variable that shadows the
	 * field, which stays null. The grid has three rows, but only two labels are added, so the
	 * third row stays empty.
	 */
	private GridLayout getPanel1GridLayout() {

		GridLayout panel1GridLayout = null;
		try {
			panel1GridLayout = new GridLayout(3, 1);
		} catch (Throwable exc) {
			handleException(exc);
		}

		return panel1GridLayout;

	}

	/**
	 * Bottom button bar, right-aligned: the log checkbox, the Log button, a blank spacer label,
	 * Dettagli and Chiudi, in that order.
	 */
	private Panel getPanel2() {

		if (panel2 == null) {
			try {
				panel2 = new Panel();
				panel2.setName("Panel2"); //$NON-NLS-1$
				panel2.setLayout(this.getPanel2FlowLayout());
				panel2.setBackground(java.awt.Color.lightGray);

				this.getPanel2().add(getCheckLog(), getCheckLog().getName());
				this.getPanel2().add(getBLog(), getBLog().getName());
				this.getPanel2().add(getLabel1(), getLabel1().getName());
				this.getPanel2().add(getButton21(), getButton21().getName());
				this.getPanel2().add(getButton2(), getButton2().getName());
				panel2.setBackground(java.awt.Color.lightGray);

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return panel2;

	}

	private FlowLayout getPanel2FlowLayout() {

		FlowLayout panel2FlowLayout = null;
		try {
			panel2FlowLayout = new FlowLayout();
			panel2FlowLayout.setAlignment(java.awt.FlowLayout.RIGHT);
		} catch (Throwable exc) {
			handleException(exc);
		}

		return panel2FlowLayout;

	}

	private Panel getPanel3() {

		if (panel3 == null) {
			try {
				panel3 = new Panel();
				panel3.setName("Panel3"); //$NON-NLS-1$
				panel3.setLayout(this.getPanel3FlowLayout());

				this.getPanel3().add(getImg1(), getImg1().getName());

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return panel3;

	}

	private FlowLayout getPanel3FlowLayout() {

		FlowLayout panel3FlowLayout = null;
		try {
			panel3FlowLayout = new FlowLayout();
			panel3FlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
		} catch (Throwable exc) {
			handleException(exc);
		}

		return panel3FlowLayout;

	}

	/**
	 * Body panel: titles at the top, the seven info labels in the centre, and the image at the
	 * bottom.
	 */
	private Panel getPanel4() {

		if (panel4 == null) {
			try {
				panel4 = new Panel();
				panel4.setName("Panel4"); //$NON-NLS-1$
				panel4.setLayout(new BorderLayout());
				panel4.setBackground(new java.awt.Color(221, 221, 221));

				this.getPanel4().add(getPanel1(), "North"); //$NON-NLS-1$
				this.getPanel4().add(getPanel7(), "Center"); //$NON-NLS-1$
				this.getPanel4().add(getPanel3(), "South"); //$NON-NLS-1$

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return panel4;

	}

	private Panel getPanel7() {

		if (panel7 == null) {
			try {
				panel7 = new Panel();
				panel7.setName("Panel7"); //$NON-NLS-1$
				panel7.setLayout(this.getPanel7GridLayout());

				this.getPanel7().add(getLabelTesto1(), getLabelTesto1().getName());
				this.getPanel7().add(getLabelTesto2(), getLabelTesto2().getName());
				this.getPanel7().add(getLabelTesto3(), getLabelTesto3().getName());
				this.getPanel7().add(getLabelTesto4(), getLabelTesto4().getName());
				this.getPanel7().add(getLabelTesto5(), getLabelTesto5().getName());
				this.getPanel7().add(getLabelTesto6(), getLabelTesto6().getName());
				this.getPanel7().add(getLabelTesto7(), getLabelTesto7().getName());

				panel7.setBackground(new java.awt.Color(221, 221, 221));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}

		return panel7;

	}

	/**
	 * One row for each of the seven labelTesto labels added in getPanel7().
	 */
	private GridLayout getPanel7GridLayout() {

		GridLayout panel7GridLayout = null;
		try {
			panel7GridLayout = new GridLayout(7, 1);
		} catch (Throwable exc) {
			handleException(exc);
		}

		return panel7GridLayout;

	}

	/**
	 * The body is empty, so exceptions caught in the getters and connection methods are dropped,
	 * and a getter then returns whatever was assigned before the failure, possibly null.
	 */
	private void handleException(Throwable exception) {

	}

	/**
	 * Must run after the layout is built. It registers this dialog once per source; calling it
	 * again would register the listeners twice and run each action twice.
	 */
	private void initConnections() {

		this.addWindowListener(this);
		this.getButton2().addActionListener(this);
		this.getButton21().addActionListener(this);
		this.getBLog().addActionListener(this);
		this.getCheckLog().addItemListener(this);

	}

	/**
	 * The size set here is replaced by show(), which sets it to 569x400 before centring.
	 */
	private void initialize() {

		this.setName("DVersioneAppl"); //$NON-NLS-1$
		this.setLayout(new BorderLayout());
		this.setBackground(java.awt.Color.lightGray);
		this.setSize(569, 340);
		this.setTitle("Versione applicazione Entratel"); //$NON-NLS-1$

		// The three lightGray labels in North, East and West act as borders around the body panel.
		this.add(getPanel2(), "South"); //$NON-NLS-1$
		this.add(getPanel4(), "Center"); //$NON-NLS-1$
		this.add(getLabel6(), "North"); //$NON-NLS-1$
		this.add(getLabel7(), "East"); //$NON-NLS-1$
		this.add(getLabel71(), "West"); //$NON-NLS-1$
		initConnections();

	}

	/**
	 * Only the log checkbox is registered as an item source, so the check just guards the dispatch
	 * to abilitaLog().
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {

		if (e.getSource() == this.getCheckLog()) {
			connEtoC3(e);
		}

	}

	/**
	 * main entrypoint - starts the part when it is run as an application
	 *
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		// Standalone launcher that opens the dialog modally with a new Frame as owner.
		try {
			DVersioneAppl aDVersioneAppl = new DVersioneAppl(new java.awt.Frame());
			aDVersioneAppl.setModal(true);
			// Tries to attach an optional window closer class loaded by name; when it cannot be
			// loaded, the error is ignored and the dialog still opens.
			try {
				Class aCloserClass = Class.forName("com.ibm.uvm.abt.edit.WindowCloser");
				Class[] parmTypes = new Class[] { java.awt.Window.class };
				Object[] parms = new Object[] { aDVersioneAppl };
				java.lang.reflect.Constructor aCtor = aCloserClass.getConstructor(parmTypes);
				aCtor.newInstance(parms);
			} catch (Throwable exc) {
			}
			aDVersioneAppl.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog"); //$NON-NLS-1$
			exception.printStackTrace(System.out);
		}
	}

	/*
	 * metodo per visualizzare le caratteristiche della macchina e di ogni singola applicazione.
	 */
	public void selDettagli() {
		// Each module version defaults to empty and is filled by the matching try block below.
		String jarUtility = ""; //$NON-NLS-1$
		String jarSicurezza = ""; //$NON-NLS-1$
		String jarControllo = ""; //$NON-NLS-1$
		String jarRicevute = ""; //$NON-NLS-1$
		String notaBigUtenti = new String();

		// Called before the version lookups; any failure inside test() is caught there, so the
		// details still load.
		test();

		// Each version class is loaded in its own try. When a module's jar is absent, construction
		// throws an error, which is caught as a Throwable and replaced by a "Modulo non presente"
		// line. Otherwise the first 12 characters of the version string are dropped.
		try {

			VersioneV9TJS000 s = new VersioneV9TJS000();
			jarSicurezza = s.getVersione().substring(12);

		} catch (Throwable e) {
			jarSicurezza = "SICUREZZA      Modulo non presente";
		}

		try {
			VersioneV9TJC000 c = new VersioneV9TJC000();
			jarControllo = c.getVersione().substring(12);
		} catch (Throwable e) {
			jarControllo = "CONTROLLO      Modulo non presente";
		}

		try {
			VersioneV9TJR000 r = new VersioneV9TJR000();
			jarRicevute = r.getVersione().substring(12);
		} catch (Throwable e) {
			jarRicevute = "RICEVUTE        Modulo non presente";
		}

		try {
			VersioneV9TJU000 u = new VersioneV9TJU000();
			jarUtility = u.getVersione().substring(12);
		} catch (Throwable e) {
			jarUtility = "UTILITY          Modulo non presente";
		}

		// Both files are resolved against the working directory, and each counts only if it exists
		// with a non-zero length.
		File aggRicevute1 = new File("V9TJR001.jar"); //$NON-NLS-1$
		File aggRicevute2 = new File("decoder_old.jar"); //$NON-NLS-1$
		String riga_agg = ""; //$NON-NLS-1$
		boolean aggRic1 = false;
		boolean aggRic2 = false;

		if (aggRicevute1.exists() && aggRicevute1.length() != 0)
			aggRic1 = true;
		if (aggRicevute2.exists() && aggRicevute2.length() != 0)
			aggRic2 = true;

		// Both files must be present for the "moduli presenti" line; if only one is present, the
		// absent line is shown.
		if (aggRic1 && aggRic2)
			riga_agg = "Aggiornamento ricevute 1998 - 2003: moduli presenti"; //$NON-NLS-1$
		else
			riga_agg = "Aggiornamento ricevute 1998 - 2003: moduli assenti"; //$NON-NLS-1$

		if (OM.getBigUtenti()) {
			notaBigUtenti = "\n    " + "L'applicazione è stata configurata per gestire le grandi utenze."; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			notaBigUtenti = ""; //$NON-NLS-1$
		}

		// This dialog is hidden before the viewer opens. Because stringaTesto was built by the
		// last show(), the details are appended after the basic report.
		this.dispose();
		stringaTesto += new StringBuffer(notaBigUtenti).append("\n\n    Le versioni dei singoli package sono le seguenti:\n\n      - ").append(jarSicurezza).append("\n      - ").append(jarControllo).append("\n      - ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(jarRicevute).append("\n      - ").append(jarUtility).append("\n      - ").append(riga_agg).toString(); //$NON-NLS-1$ //$NON-NLS-2$

		this.getFVisual1().setTitle("Visualizza dettagli"); //$NON-NLS-1$
		this.getFVisual1().setTesto(stringaTesto);
		this.getFVisual1().setHelp(this.getHelp());
		this.getFVisual1().setModal(true);
		this.getFVisual1().show();

		// FVisual.show() is modal, so getParam() is read after it closes. A value of 3 keeps this
		// dialog closed; any other value reopens it through show(), which rebuilds the report and
		// discards the appended details.
		if (this.getFVisual1().getParam() == 3) {
			this.dispose();
		} else {
			this.show();
		}

	}

	/**
	 * Shows logerror.txt in the shared FVisual window, then either keeps this dialog closed or
	 * reopens it, following the same getParam() rule as selDettagli().
	 */
	public void selLog() {
		// Hides this modal dialog first, so the viewer, also modal, is the only window waiting for
		// input.
		this.dispose();
		this.getFVisual1().setNomeFile("logerror.txt"); //$NON-NLS-1$
		this.getFVisual1().setTitle("Visualizza log"); //$NON-NLS-1$
		this.getFVisual1().setHelp(this.getHelp());
		this.getFVisual1().setModal(true);

		this.getFVisual1().show();

		if (this.getFVisual1().getParam() == 3) {
			this.dispose();
		} else {
			this.show();
		}

	}

	/*
	 * assegna un default alla pagina di help
	 */
	public void setHelp() {
	}

	/*
	 * assegna l'url per la pagina di help
	 */
	public void setHelp(String h) {
		// The new location is used the next time selDettagli() or selLog() passes it to FVisual.
		this.paginaHelp = h;
	}

	/**
	 * Overrides Dialog.show() to refresh every label and the report text before displaying.
	 * Because the dialog is modal, super.show() at the end blocks until the dialog is hidden.
	 */
	public void show() {
		String root = ""; //$NON-NLS-1$
		stringaTesto = ""; //$NON-NLS-1$

		this.setModal(true);
		this.setSize(569, 400);
		centra(this, 60, 15);

		// The Log button is hidden first and then shown only for a non-empty logerror.txt in the
		// working directory, so its visibility is recomputed on every show.
		this.getBLog().setVisible(false);

		File log = new File("logerror.txt"); //$NON-NLS-1$
		if (log.exists() && log.length() > 0) {
			this.getBLog().setVisible(true);
		}

		String app = " utente. "; //$NON-NLS-1$
		int nUtenti = 0;

		// The root is read here and used below for the install directory line.
		root = CurrentDirectory.getRoot();

		getLabelTesto1().setText(VersioneApplicazione.getVersione());

		getLabelTesto2().setText(new StringBuffer("  Run Time Java  ( vers. ").append(System.getProperty("java.version")).append(" ) ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		getLabelTesto3().setText(new StringBuffer("  Sistema operativo ( ").append(System.getProperty("os.name")).append("  ").append(System.getProperty("os.version")).append(" )").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

		getLabelTesto4().setText(""); //$NON-NLS-1$

		String systemUser = new StringBuffer("\n    Utente di sistema: ").append(System.getProperty("user.name")).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		new StringBuffer("\n    java.runtime.version: ").append(System.getProperty("java.runtime.version")).toString(); //$NON-NLS-1$ //$NON-NLS-2$

		getLabelTesto5().setText(""); //$NON-NLS-1$
		// getNumeroUser() is read as users plus one. A value of 2 gives "1 utente.", and 4 gives
		// "3 utenti.". A value of 1 or less leaves labelTesto5 empty.
		if (this.getLogInUser1().getNumeroUser() > 1) {

			if (this.getLogInUser1().getNumeroUser() > 2) {
				app = " utenti."; //$NON-NLS-1$
			}
			nUtenti = this.getLogInUser1().getNumeroUser() - 1;

			getLabelTesto5().setText(new StringBuffer("  L' applicazione e' stata impostata per gestire ").append(nUtenti).append(app).toString());
		}

		getLabelTesto6().setText("  La  directory  di  installazione  dell' applicazione  é  la seguente:"); //$NON-NLS-1$
		// Replaces the last character of the root with a period, so "C:\app\" becomes "C:\app.".
		// An empty root would throw StringIndexOutOfBoundsException here, since show() catches
		// nothing.
		getLabelTesto7().setText(new StringBuffer(root.substring(0, root.length() - 1)).append(".").toString()); //$NON-NLS-1$
		getLabelTesto7().setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
		getLabelTesto7().setAlignment(java.awt.Label.CENTER);

		// The report copies the label texts in display order and inserts the system user name,
		// which appears only in the report; labelTesto4 is left out.
		stringaTesto = new StringBuffer("\n\n  ").append(getLabelTesto1().getText()).append("\n  ").append(getLabelTesto2().getText()).append("\n  ").append(getLabelTesto3().getText()).append(systemUser).append("\n\n  ").append(getLabelTesto5().getText()).append("\n  ") //$NON-NLS-1$ //$NON-NLS-2$
				.append(getLabelTesto6().getText()).append("\n          ").append(getLabelTesto7().getText()).append("\n  ").toString(); //$NON-NLS-1$ //$NON-NLS-2$

		// On MAC or AIX the size set above is replaced by 565x340 just before display, after
		// centring has already used the 569-wide size.
		if (CostantiGlobali.SistemaOp.equals("MAC") || CostantiGlobali.SistemaOp.equals("AIX")) { //$NON-NLS-1$ //$NON-NLS-2$
			this.setSize(565, 340);
		}

		super.show();

	}

	/**
	 * Runs TestBouncy's main with a null argument array. Any failure is printed to the console and
	 * swallowed, so callers continue.
	 */
	public void test() {
		String[] argomenti = null;
		try {
			System.out.println("chiamamta a finanze.REGQUOTE.visual.TestBouncy");
			TestBouncy t = new TestBouncy();
			t.main(argomenti);
			System.out.println("fine chiamamta a finanze.REGQUOTE.visual.TestBouncy");
		} catch (Throwable e) {
			System.out.println("chiamamta a finanze.REGQUOTE.visual.TestBouncy eccezione 1 ");
			e.printStackTrace();
		}
	}

	public void windowActivated(java.awt.event.WindowEvent e) {

		if (e.getSource() == this) {
			conn1(e);
		}

	}

	public void windowClosed(java.awt.event.WindowEvent e) {
	}

	/**
	 * Closing the window through its frame disposes the dialog, the same as the Chiudi button.
	 */
	public void windowClosing(java.awt.event.WindowEvent e) {

		if (e.getSource() == this) {
			conn0(e);
		}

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

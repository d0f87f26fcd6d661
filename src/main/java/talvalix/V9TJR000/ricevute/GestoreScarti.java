/*
 * GestoreScarti is a window for viewing or printing discarded documents, and it delegates all
 * document-specific work to classes loaded by name at runtime. GestoreClasse is built from
 * characters 27–32 of the first record: with "QI" it names the class that supplies descriptions,
 * the list heading and the text, and with "RF" it names the class that supplies page layout. Each
 * reflective call goes through ClassRunner and the shared loader. The contatori object is passed
 * into every getTesto call and is later read by controlloElaborazione and getTestoFinale.
 * controlloElaborazione replaces it with a new object, so counts read after that call begin again.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Frame;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.GenRicevute;
import talvalix.V9TJG000.generale.GestoreClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.DAttenzioneContinua;

public class GestoreScarti extends GenRicevute implements WindowListener {
	/**
	 * Passed as an argument to the loaded getTesto method and read here for the warning texts;
	 * controlloElaborazione swaps it for a new instance.
	 */
	private ContatoriRicevute contatori = new ContatoriRicevute();
	private static String FS=File.separator;
	private talvalix.V9TJU000.utility.DAttenzioneContinua ivjDAttenzioneContinua1 = null;
	private GestoreClasse GC = null;
	/**
	 * Rooted at the current directory; every ClassRunner in this class loads the QI and RF classes
	 * through it.
	 */
	private talvalix.V9TJU000.utility.LocalClassLoader loader= new talvalix.V9TJU000.utility.LocalClassLoader(".");
	/**
	 * These hold the last layout fetched by getTestoRicevuta. In the "XX" branch only VHeader is
	 * set, so VPrintHeader, printPage and printLine keep whatever an earlier call left (initially
	 * null, true and true).
	 */
	private Vector  VPage=null,VHeader=null,VPrintHeader=null;
	private boolean printPage=true,printLine=true;
	public GestoreScarti(Frame parent) {
		super(parent);
	}
	
	/**
	 * Returns 0 to go on and -1 to stop. With no failed receipts it always returns 0. In view mode
	 * (tipoOp 1) any failure shows the error dialog and returns -1. In print mode the warning is
	 * modal, and only a return of 1 from it lets printing continue.
	 */
	public int controlloElaborazione()
	{		
		int esito=0;
		if (contatori.getRicevuteErrate()!=0)
		{
			if (getTipoOp()==1)	
			{ // Visualizza
				getDErrore1().setTitle("Errore");
				getDErrore1().cancellaRighe();				
				getDErrore1().setRiga1("Il documento non può  essere visualizzato");
				getDErrore1().setRiga2("né stampato  in quanto la versione della");
				getDErrore1().setRiga3("applicazione \"Servizio telematico\" non é");
				getDErrore1().setRiga4("stata aggiornata.                           ");				
				centra(getDErrore1(),120,30);
				getDErrore1().show();
				esito= -1;
			}
			else
			{ // Stampa
											
				String soggetto="il documento  selezionato  ";
				// Chooses the wording from the counts. For example, 3 selected and 1 failed gives
				// "alcuni…", 3 selected and 3 failed gives "i documenti…", and 1 selected and 1
				// failed keeps the singular default.
				if (contatori.getRicevuteSelezionate()>contatori.getRicevuteErrate())soggetto="alcuni documenti selezionati ";
				if (contatori.getRicevuteSelezionate()>1 && contatori.getRicevuteErrate()==contatori.getRicevuteSelezionate())soggetto="i  documenti  selezionati  ";			
				// Called for its side effect of creating the dialog field, which the lines below
				// then use directly.
				getDAttenzioneContinua1();		
				ivjDAttenzioneContinua1.cancellaRighe();
				ivjDAttenzioneContinua1.setHelp(System.getProperty("user.dir")+FS+"help"+FS+"err_ricevute.html");
				ivjDAttenzioneContinua1.setLabel11Text("Attenzione!    Non  è  stato  possibile produrre");
				ivjDAttenzioneContinua1.setLabel12Text(soggetto+"in quanto la versione");
				ivjDAttenzioneContinua1.setLabel13Text("dell' applicazione  \"Servizio telematico\"  non  è");
				ivjDAttenzioneContinua1.setLabel14Text("stata  aggiornata.                                 ");
				centra(ivjDAttenzioneContinua1,120,30);
				ivjDAttenzioneContinua1.show();
				// show() on a modal dialog blocks until it is closed, so getRitorno reflects the
				// user's choice.
				if (ivjDAttenzioneContinua1.getRitorno()!=1)esito= -1;
			}
		}		
		// Resets the counts for the next run whatever the outcome, so getTestoFinale must read
		// them before this point.
		contatori = new ContatoriRicevute();
		return esito;
	}
	
	/** 
	 * Crea, se non esiste, il dialogo modale di attenzione.
	 */
	private DAttenzioneContinua getDAttenzioneContinua1() {
		// Lazily builds the dialog once; the instance that stays in the field is the modal one
		// owned by this window's parent frame.
		if (ivjDAttenzioneContinua1 == null) {
			try {
				ivjDAttenzioneContinua1 = new DAttenzioneContinua(new java.awt.Frame());
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
				ivjDAttenzioneContinua1 = new DAttenzioneContinua(   (Frame) this.getParent() );
				ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
				ivjDAttenzioneContinua1.setModal(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDAttenzioneContinua1;
	}	
	
	public String getDescrizioneElementoLista(String codice)
	{		
		// prende la descrizione della voce di codice passata
		String owner="";
		String descrizione="";
		
		// The first record must be at least 32 characters long; the five characters at 27–32
		// select which QI class answers.
		GC = new GestoreClasse(getPrimoRecord().substring(27,32),"QI");
		owner=GC.getOwner();
		try 
		{
			Object res=null;
			// Creates the QI class with its no-argument constructor and calls
			// getDescrizioneElemento(codice). Any failure prints the stack trace and leaves the
			// result as "".
			ClassRunner runner = new ClassRunner(loader, owner, "getDescrizioneElemento");
			runner.setNumArgConstructor(0);
			runner.createInstance();
			runner.setNumberOfArguments(1);
			runner.addArgument(codice);
			res=runner.invokeMethod();
			descrizione=(String) res;
			res=null;
		}
		 catch (Throwable e) { e.printStackTrace(); }
		
			
		return descrizione;		
	}

	public String getTestataLista()
	{
		String owner="";
		String ritorno="";
		GC = new GestoreClasse(getPrimoRecord().substring(27,32),"QI");
		owner=GC.getOwner();
		try 
		{
				// Same reflective pattern with no arguments; on failure the heading is "".
				ClassRunner runner = new ClassRunner(loader, owner, "getTestataLista");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				ritorno=(String) runner.invokeMethod();
		}
		 catch (Throwable e) { e.printStackTrace(); }		
		return ritorno;
	}

	
	/**
	 * Returns "" when no receipt failed. Otherwise it returns the upgrade warning and three
	 * totals, ended by a form feed. For example, 4 selected, 3 printed and 1 failed uses "alcune
	 * ricevute selezionate".
	 */
	public String getTestoFinale() 
	{// Ritorna la Stringa di chiusura della stampa
	 // tipica del tipo fornitura
		String ricevute_err="", r1="",r2="",r3="";
		if (contatori.getRicevuteErrate()>0)
		{		
			r1="la  ricevuta  selezionata  ";
			if (contatori.getRicevuteSelezionate()>contatori.getRicevuteErrate())r1="alcune ricevute selezionate ";
			if (contatori.getRicevuteSelezionate()>1 && contatori.getRicevuteErrate()==contatori.getRicevuteSelezionate())r1="le  ricevute  selezionate  ";
			r2="\n                              ATTENZIONE !\n\n Non  è stato possibile produrre  ";
			r2=r2+r1+"in quanto\n la versione  dell'applicazione utilizzata non  è l'ultima disponibile.\n E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n all'applicazione  \"Servizio telematico\".\n\n";

			r3= "                    Totale ricevute selezionate   : "+contatori.getRicevuteSelezionate()+"\n\n"+
			     "                    Totale ricevute stampate      : "+contatori.getRicevuteStampate()+"\n\n"+
			     "                    Totale ricevute non elaborate : "+contatori.getRicevuteErrate()+"\f";
			     
			ricevute_err=r2+r3;			
		}
		return ricevute_err;
	}
	
	/**
	 * Gets one record's text from the QI class's getTesto, passing the counters and the operation
	 * type boxed as Integer. It then loads header and page settings and hands them to the base
	 * class. If a later call fails, text already obtained is still returned.
	 */
	public String getTestoRicevuta(String primoRecord, String record)
	{// restituisce la stringa relativa al record passato
		String testo="", owner="", owner1="",ID="";		
		GestoreClasse g = new GestoreClasse(getPrimoRecord().substring(27,32),"QI");
		owner=g.getOwner();
		ID=g.getID();
		g = new GestoreClasse(getPrimoRecord().substring(27,32),"RF");
		owner1=g.getOwner();
		try 
		{
			Object res=null;
			ClassRunner runner = new ClassRunner(loader, owner, "getTesto");
			runner.setNumArgConstructor(0);
			runner.createInstance();
			runner.setNumberOfArguments(4);
			runner.addArgument(primoRecord);
			runner.addArgument(record);
			runner.addArgument(contatori);
			runner.addArgument(new Integer(getTipoOp()));
			res=runner.invokeMethod();
			testo=(String) res;
			// When the QI ID is not "XX", headers, print header and the page and line flags come
			// from the RF class. For "XX" the header is the single string from the QI class's
			// getHeaderRicevuta, wrapped in a one-element Vector.
			if (!ID.equals("XX"))
			{				
				runner = new ClassRunner(loader, owner1, "getHeader");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(1);
				runner.addArgument("RI");
				VHeader=(Vector) runner.invokeMethod();
				runner = new ClassRunner(loader, owner1, "getPrintHeader");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				VPrintHeader=(Vector) runner.invokeMethod();
				runner = new ClassRunner(loader, owner1, "getPrintPage");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				printPage=((Boolean)runner.invokeMethod()).booleanValue();	
				runner = new ClassRunner(loader, owner1, "getPrintLine");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				printLine=((Boolean)runner.invokeMethod()).booleanValue();	
			}
			else
			{
				runner = new ClassRunner(loader, owner, "getHeaderRicevuta");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				VHeader=new Vector();
				VHeader.addElement((String) runner.invokeMethod());	
			}
			runner = new ClassRunner(loader, owner1, "getPagine");
			runner.setNumArgConstructor(0);
			runner.createInstance();
			runner.setNumberOfArguments(1);
			runner.addArgument("RI");
			VPage=(Vector) runner.invokeMethod();
			// Must run after both branches so the base class gets the pages and headers just
			// fetched for this document.
			setSubHeader(VPage,VHeader);
			setPrintPar(VPrintHeader,printPage,printLine);
		}
		 catch (Throwable e) { e.printStackTrace(); }			
		return testo;		
	}	
	
	/**
	 * Multi-record version: calls getTesto once per element of vDatiVar and concatenates the
	 * results in order, then sets the layout as the single-record version does.
	 */
	public String getTestoRicevuta(String primoRecord, Vector vDatiVar)
	{// restituisce la stringa relativa ai record passati
		String testo="", owner="", owner1="",dati="",ID="";
		String s=new String();
		int contaRiga=0;
		Object res=null;
		GestoreClasse g = new GestoreClasse(getPrimoRecord().substring(27,32),"QI");
		owner=g.getOwner();
		ID=g.getID();
		g = new GestoreClasse(getPrimoRecord().substring(27,32),"RF");
		owner1=g.getOwner();		
		try 
		{
			// The same contatori object goes to every call, so the loaded class sees the state
			// left by earlier records of this document.
			for (int i=0;i<vDatiVar.size() ;i++ )
			{
				ClassRunner runner = new ClassRunner(loader, owner, "getTesto");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(4);
				runner.addArgument(primoRecord);
				runner.addArgument(vDatiVar.elementAt(i));
				runner.addArgument(contatori);
				runner.addArgument(new Integer(getTipoOp()));
				res=runner.invokeMethod();
				testo+=(String) res;
			}
			ClassRunner runner;
			// If any call below fails the whole text is discarded, so a failure always gives empty text.
			if (!ID.equals("XX"))
			{
				runner = new ClassRunner(loader, owner1, "getHeader");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(1);
				runner.addArgument("RI");
				VHeader=(Vector) runner.invokeMethod();
				runner = new ClassRunner(loader, owner1, "getPrintHeader");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				VPrintHeader=(Vector) runner.invokeMethod();
				runner = new ClassRunner(loader, owner1, "getPrintPage");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				printPage=((Boolean)runner.invokeMethod()).booleanValue();	
				runner = new ClassRunner(loader, owner1, "getPrintLine");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				printLine=((Boolean)runner.invokeMethod()).booleanValue();	
			}
			else
			{
				runner = new ClassRunner(loader, owner, "getHeaderRicevuta");
				runner.setNumArgConstructor(0);
				runner.createInstance();
				runner.setNumberOfArguments(0);
				VHeader=new Vector();
				VHeader.addElement((String) runner.invokeMethod());
			}
			runner = new ClassRunner(loader, owner1, "getPagine");
			runner.setNumArgConstructor(0);
			runner.createInstance();
			runner.setNumberOfArguments(1);
			runner.addArgument("RI");
			VPage=(Vector) runner.invokeMethod();
			setSubHeader(VPage,VHeader);
			setPrintPar(VPrintHeader,printPage,printLine);
		}
		 catch (Throwable e) { e.printStackTrace(); testo=""; }
		return testo;		
	}
	
	/*	 
	* Gestisce le eccezioni
	* della finestra
	* @param exception java.lang.Throwable
	*/
	private void handleException(java.lang.Throwable exception) {}
	
	/**
	 * The title uses the file name after the last separator. For example, ".../in/ABC.rel" gives
	 * "ABC.rel". With no separator lastIndexOf returns -1, so +1 keeps the whole name.
	 */
	public void impostazioniDescrizioni() 
	{ // impostazioni iniziali relative alla gestione degli scarti
	  // dove mettere titolo finestra e descrizioni, fare l'override di questa classe qualora occorresse.
		String NOME=new String(getNomeFile().substring(getNomeFile().lastIndexOf(FS)+1));
		if (getTipoOp()==1)
		{// Visualizza
			this.setTitle("Visualizza documenti scartati"+" - "+NOME); 
			setRiga("     E' possibile selezionare un documento per volta. ");
		}
		else
		{// Stampa
			this.setTitle("Stampa documenti scartati"+" - "+NOME);   
			setRiga("    E' possibile selezionare più di un documento.");
		}
		setTitoloFinestra("Seleziona il documento scartato");
	}
	
	/**
	 * When the ID is not "XX", each record stands alone and is always first. Otherwise the record
	 * must be at least 121 characters long and is first when characters 115–121 read "000001".
	 */
	public boolean isFirstRecord(String primoRecord,String record)
	{// Ritorna true se il record passato è l'unico record, è un record della stessa ricevuta del primo o il primo record del lotto 
		GC=new GestoreClasse(primoRecord.substring(27,32),"",getNomeFile());
		if (!GC.getID().equals("XX"))return true;
		if (record.substring(115,121).equals("000001"))return true;
		return false;
	}	
	
	/**
	 * For "XX" documents, the record is last when the six characters at 115–121 equal the six at
	 * 121–127. For example, "000003" and "000003" is last, while "000002" and "000003" is not. The
	 * record must be at least 127 characters long.
	 */
	public boolean isLastRecord(String primoRecord,String record)
	{// Ritorna true se il record passato è l'unico record o è l'ultimo record, oppure è un record della stessa ricevuta del primo
		GC=new GestoreClasse(primoRecord.substring(27,32),"");
		if (!GC.getID().equals("XX"))return true;
		if (record.substring(115,121).equals(record.substring(121,127)))return true;
		return false;
	}
}

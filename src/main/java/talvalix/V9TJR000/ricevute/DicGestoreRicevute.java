/*
 * Gives the receipt-selection dialog its document-specific behaviour, without naming the handling
 * classes at compile time. Each public method asks GestoreClasse for an owner class name, keyed by
 * the five characters at 27..31 of the first record plus a mode such as "QI", "RI" or "RF". It
 * then runs methods of that class through ClassRunner with this class's loader. getTestoRicevuta
 * fills the header, page and print fields and passes the shared counters object to each getTesto
 * call. controlloElaborazione and getTestoFinale later read those counters, so they depend on a
 * text-building call having run first in the same batch.
 */
package talvalix.V9TJR000.ricevute;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.Vector;

import talvalix.V9TJG000.generale.GenRicevute;
import talvalix.V9TJG000.generale.GestoreClasse;
import talvalix.V9TJU000.utility.ClassRunner;
import talvalix.V9TJU000.utility.DAttenzioneContinua;
import talvalix.V9TJU000.utility.LocalClassLoader;

public class DicGestoreRicevute extends GenRicevute implements WindowListener{

	/**
	 * Passed to every getTesto call and read by controlloElaborazione and getTestoFinale;
	 * controlloElaborazione replaces it with a fresh object, so the counts cover one batch.
	 */
	private ContatoriRicevute contatori = new ContatoriRicevute();
	private static String FS = File.separator;

	private DAttenzioneContinua ivjDAttenzioneContinua1 = null;
	/**
	 * Every ClassRunner in this class uses this loader, built on the current directory.
	 */
	private LocalClassLoader loader = new LocalClassLoader(".");
	/**
	 * VPage through printLine keep their values between calls: a getTestoRicevuta branch that does
	 * not reassign one leaves the previous receipt's value to be passed to setSubHeader and
	 * setPrintPar.
	 */
	private Vector VPage = null;
	private	Vector VHeader = null;
	private Vector VPrintHeader = null;
	private boolean printPage = true;
	private boolean printLine = true;
	/**
	 * Reassigned on each lookup; it only ever holds the most recent GestoreClasse.
	 */
	private GestoreClasse GC = null;
	/**
	 * Set by getTestoRicevuta and read by controlloElaborazione; still empty if no text was built,
	 * and then the version lookup fails silently.
	 */
	private String classe = "";
	private String classe1 = "";

public DicGestoreRicevute(Frame parent) {
	super(parent);
}

private String nomeFile = "";
/**
 * controllo fine della preparazione.
 */
 
public int controlloElaborazione(){  //DicGestoreRicevute
	 
	// Returns 0 when there were no failed receipts, or when the user chose to continue; otherwise
	// it returns -1.
	int rit = 0;
	ClassRunner CRdesc = null;
	
	if (contatori.getRicevuteErrate() != 0){
		// acquisizione versione corrente della classe di lettura del record figlio di testata
		String newVersion = "";
		// Asks the last receipt class for its required version; any failure leaves newVersion
		// empty, which selects the generic message below.
		try{    
			CRdesc = new ClassRunner(loader, classe, "getVersioneRicevutaFile");
			CRdesc.setNumArgConstructor(0);
			CRdesc.createInstance();
			CRdesc.setNumberOfArguments(0);
			newVersion = (String)CRdesc.invokeMethod(); 
		}catch(Throwable e){
		}
		

		// Mode 1 means viewing a single receipt, so the only outcome is an error. In print mode a
		// continue/stop dialog is shown instead.
		if (getTipoOp() == 1) {
			getDErrore1().setTitle("Errore");
			getDErrore1().cancellaRighe();
			// The version is split by character position: from index 2, one character, one
			// character, then the rest, so "AB456" is shown as "4.5.6".
			if (!newVersion.trim().equals(""))
				getDErrore1().setRiga4("Bisogna installare la versione " + newVersion.substring(2,3) + "." + newVersion.substring(3,4) + "." + newVersion.substring(4) + " .");
			else
				getDErrore1().setRiga4("Bisogna installare la nuova versione di Entratel.");
			getDErrore1().setRiga1("La ricevuta non può essere visualizzata");
			getDErrore1().setRiga2("né stampata con la versione corrente di");
			getDErrore1().setRiga3("Entratel.                                              ");
			centra(getDErrore1(),120,30);
			getDErrore1().show();
			rit = -1;
		} else {
			// Wording choice, for example: 3 selected with 1 failed gives "alcune"; 3 selected
			// with 3 failed gives "le ricevute"; 1 selected with 1 failed keeps "la ricevuta". The
			// two tests never both apply.
			String ricevuteDesc = "la  ricevuta  selezionata  ";
			if (contatori.getRicevuteSelezionate() > contatori.getRicevuteErrate())
				ricevuteDesc = "alcune ricevute selezionate ";
			if (contatori.getRicevuteSelezionate() > 1 && contatori.getRicevuteErrate() == contatori.getRicevuteSelezionate())
				ricevuteDesc = 	"le  ricevute  selezionate  ";
			// Called for its side effect of creating the dialog on first use; the field is then
			// used directly.
			getDAttenzioneContinua1();
			ivjDAttenzioneContinua1.cancellaRighe();
			ivjDAttenzioneContinua1.setHelp(System.getProperty("user.dir") + FS + "help" + FS + "err_ricevute.html");
			ivjDAttenzioneContinua1.setLabel12Text("Attenzione!    Non  è  stato  possibile produrre");
			ivjDAttenzioneContinua1.setLabel13Text(ricevuteDesc + "con la versione corrente ");
			ivjDAttenzioneContinua1.setLabel14Text("di Entratel. ");
			if (!newVersion.trim().equals(""))
				ivjDAttenzioneContinua1.setLabel15Text("Bisogna installare la versione " + newVersion.substring(2,3) + "." + newVersion.substring(3,4) + "." + newVersion.substring(4) + " .");
			else
				ivjDAttenzioneContinua1.setLabel15Text("Bisogna installare la nuova versione di Entratel.");	      
			centra(ivjDAttenzioneContinua1,120,30);
			// The dialog is modal, so show() blocks until it is closed and getRitorno reflects the
			// user's choice.
			ivjDAttenzioneContinua1.show();			
			if (ivjDAttenzioneContinua1.getRitorno()!=1)
				rit=-1;
			}
	}
	// Reset on every path, including the no-error path, so the next batch starts from zero.
	contatori = new ContatoriRicevute(); 
	return rit;
}
/**
 * Return the DAttenzioneContinua1 property value.
 * @return DAttenzioneContinua
 */
private DAttenzioneContinua getDAttenzioneContinua1() {
	// Lazily builds the dialog once. The kept instance is owned by this dialog's parent frame and
	// is modal. Failures go to handleException, which does nothing.
	if (ivjDAttenzioneContinua1 == null) {
		try {
			ivjDAttenzioneContinua1 = new DAttenzioneContinua(new java.awt.Frame());
			ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
			ivjDAttenzioneContinua1 = new DAttenzioneContinua((java.awt.Frame)getParent());
			ivjDAttenzioneContinua1.setName("DAttenzioneContinua1");
			ivjDAttenzioneContinua1.setModal(true);
		} catch (java.lang.Throwable exception) {
			handleException(exception);
		}
	}
	return ivjDAttenzioneContinua1;
}

/**
 * The character at index 17 of the row selects the handler: "R" uses the "RI" class, anything else
 * uses "QI". The local classe hides the field, so the field is not changed here. Returns "" if the
 * reflective call fails.
 */
public String getDescrizioneElementoLista(String riga){ //DicGestoreRicevute
	
	String classe = new String();
	String parametro = "QI";
    
    //se si tratta di rettificativa carica il gestore del documento rettificativo
    if (riga.substring(17,18).equals("R"))
			parametro = "RI";
	GC = new GestoreClasse(getPrimoRecord().substring(27,32),parametro,getNomeFile());
    classe = GC.getOwner();
    String descrizioneElemento = "";
    try{    
      ClassRunner CRdesc = new ClassRunner(loader, classe, "getDescrizioneElemento");
      CRdesc.setNumArgConstructor(0);
      CRdesc.createInstance();
      CRdesc.setNumberOfArguments(1);
      CRdesc.addArgument(riga);
      descrizioneElemento = (String)CRdesc.invokeMethod(); 
      CRdesc=null;
    }catch(Throwable e){
       e.printStackTrace();
    }
    return descrizioneElemento;
} 

/**
 * Always uses the "RI" class and passes it the same five-character code that selected it. Returns
 * an empty string on failure.
 */
public String getTestataLista(){
	
	String classe = new String();
	String testata = new String();
	GC = new GestoreClasse(getPrimoRecord().substring(27,32),"RI",getNomeFile());
    classe = GC.getOwner();
	try{    
		ClassRunner CRdesc = new ClassRunner(loader, classe, "getTestataLista");
		CRdesc.setNumArgConstructor(0);
		CRdesc.createInstance();
		CRdesc.setNumberOfArguments(1);
		CRdesc.addArgument(getPrimoRecord().substring(27,32));
		testata = (String)CRdesc.invokeMethod(); 
		CRdesc=null;
	}catch(Throwable e){
		 e.printStackTrace();
	}
    return testata;
}

/**
 * Builds the closing summary only when at least one receipt failed; otherwise it returns "". For
 * example, with 4 selected, 3 printed and 1 failed, it shows the "alcune ricevute" warning
 * followed by the three totals.
 */
public String getTestoFinale(){
	
	String testoFinale = "";
	String messaggioAttenzione = "";
	String riepilogo = "";
	String ricevuteDesc = "";
	
	if( contatori.getRicevuteErrate() > 0){
		
		ricevuteDesc = "la  ricevuta  selezionata  ";
		if (contatori.getRicevuteSelezionate() > contatori.getRicevuteErrate())
			ricevuteDesc = "alcune ricevute selezionate ";
		if (contatori.getRicevuteSelezionate() > 1 && contatori.getRicevuteErrate() == contatori.getRicevuteSelezionate())
			ricevuteDesc = "le  ricevute  selezionate  ";
		
		messaggioAttenzione = "\n" +
			                  "                              ATTENZIONE !\n\n" + 
			                  " Non  e' stato possibile produrre  " + ricevuteDesc + "in quanto\n " +
			                  "la versione  dell'applicazione utilizzata non  è l'ultima disponibile.\n " +
			                  "E'  necessario  effettuare  l'aggiornamento  del  software  relativo\n " +
			                  "all'applicazione  \"Servizio telematico\".\n\n";
			    
		riepilogo = "                    Totale ricevute selezionate   : "+contatori.getRicevuteSelezionate()+"\n\n"+	                
 		            "                    Totale ricevute stampate      : "+contatori.getRicevuteStampate()+"\n\n"+		                
		            "                    Totale ricevute non elaborate : "+contatori.getRicevuteErrate();

		testoFinale = messaggioAttenzione + riepilogo;
		
	}
	
	return testoFinale;
}


/**
 * Produces the text of one receipt and, as a side effect, prepares headers, pages and print
 * settings for display or printing. The receipt text comes from classe, chosen as "RI" or "QI"
 * from index 17 of elemento. The layout comes from classe1, the "RF" class. Returns "" if getTesto
 * fails.
 */
public String getTestoRicevuta(String primoRecord, String elemento){ //DicGestoreRicevute	
	ClassRunner CRdesc = null;
	classe = new String();
	classe1 = new String();
	String tipoRicevuta = new String();
	String parametro = "QI";
    //se si tratta di rettificativa --> "RI"
    if (elemento.substring(17,18).equals("R"))
			parametro = "RI";
			
    GC = new GestoreClasse(getPrimoRecord().substring(27,32),parametro,getNomeFile());
    classe = GC.getOwner();
    tipoRicevuta = GC.getID();
	GC = new GestoreClasse(getPrimoRecord().substring(27,32),"RF",getNomeFile());
    classe1 = GC.getOwner();
    String singolaRicevuta = "";
    //setVOpzioni
    try{
      // Options are forwarded only when present; errors here are ignored so that text generation
      // still runs.
      if (getVOpzioni() != null) {
            CRdesc = new ClassRunner(loader, classe, "setVOpzioni");
            CRdesc.setNumArgConstructor(0);
    		CRdesc.createInstance();
    		CRdesc.setNumberOfArguments(1);
    		CRdesc.addArgument(getVOpzioni());
 			  CRdesc.invokeMethod();
	   }
    }catch(Throwable e){
    }
    try{
        CRdesc = new ClassRunner(loader, classe, "getTesto");
        CRdesc.setNumArgConstructor(0);
 			  CRdesc.createInstance();
 			  CRdesc.setNumberOfArguments(4);
 			  CRdesc.addArgument(primoRecord);
 			  CRdesc.addArgument(elemento);
 			  CRdesc.addArgument(contatori);
 			  CRdesc.addArgument(new Integer(getTipoOp()));
        singolaRicevuta = (String)CRdesc.invokeMethod();
        // IDs other than XX, YY, 98 and 99 take the full layout from classe1: header, print header
        // and both print flags. The flags are unboxed from Boolean results.
        if (!(tipoRicevuta.equals("XX") || tipoRicevuta.equals("YY") || tipoRicevuta.equals("98") || tipoRicevuta.equals("99"))){
	          CRdesc = new ClassRunner(loader, classe1, "getHeader");
			      CRdesc.setNumArgConstructor(0);
    			  CRdesc.createInstance();
   			      CRdesc.setNumberOfArguments(1);
   			      CRdesc.addArgument("RI");
        		  VHeader = (Vector)CRdesc.invokeMethod();
              CRdesc = new ClassRunner(loader, classe1, "getPrintHeader");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  VPrintHeader = (Vector)CRdesc.invokeMethod();
        	  CRdesc = new ClassRunner(loader, classe1, "getPrintPage");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  printPage = (Boolean)CRdesc.invokeMethod();
        	  CRdesc = new ClassRunner(loader, classe1, "getPrintLine");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  printLine = (Boolean)CRdesc.invokeMethod();
        } else if (tipoRicevuta.equals("XX") || tipoRicevuta.equals("YY")){
				  CRdesc = new ClassRunner(loader, classe, "getHeaderRicevuta");
				  CRdesc.setNumArgConstructor(0);
				  CRdesc.createInstance();
				  CRdesc.setNumberOfArguments(0);
				  VHeader = new Vector();
				  VHeader.addElement((String)CRdesc.invokeMethod());
        } else if (parametro.equals("QI")){
		          	CRdesc = new ClassRunner(loader, classe, "getHeader");
	              	CRdesc.setNumArgConstructor(0);
    			  	CRdesc.createInstance();
   			      	CRdesc.setNumberOfArguments(1);
   			      	CRdesc.addArgument(parametro);
   			      	VHeader = new Vector();
        		  	VHeader = (Vector)CRdesc.invokeMethod();
		} 
		
		//si recupera il numero di pagine del documento
		CRdesc = new ClassRunner(loader, classe1, "getPagine");
		CRdesc.setNumArgConstructor(0);
		CRdesc.createInstance();
		CRdesc.setNumberOfArguments(1);
		CRdesc.addArgument("RI");
		VPage = (Vector)CRdesc.invokeMethod();
		setSubHeader(VPage,VHeader);
		setPrintPar(VPrintHeader,printPage,printLine);	//header per la stampa
	}catch(Throwable e){
		e.printStackTrace();
	}
	return singolaRicevuta;
}

/**
 * Multi-receipt form. It always uses the "RI" class and concatenates one getTesto result per
 * Vector element, in order. An empty Vector yields "" but still loads headers and pages. The local
 * classe1 hides the field, so only the field classe is updated.
 */
public String getTestoRicevuta(String primoRecord, Vector ricVec){ //DicGestoreRicevute
	ClassRunner CRdesc = null;
	classe = new String();
	String classe1 = new String();
	String tipoRicevuta = new String();
	String singolaRicevuta = new String();
	int index = 0;
	
	GC = new GestoreClasse(getPrimoRecord().substring(27,32),"RI",getNomeFile());
    classe = GC.getOwner();
    tipoRicevuta = GC.getID();
	GC = new GestoreClasse(getPrimoRecord().substring(27,32),"RF",getNomeFile());
    classe1 = GC.getOwner();
    //setVOpzioni
    try{
      if (getVOpzioni() != null) {
            CRdesc = new ClassRunner(loader, classe, "setVOpzioni");
            CRdesc.setNumArgConstructor(0);
    		CRdesc.createInstance();
    		CRdesc.setNumberOfArguments(1);
    		CRdesc.addArgument(getVOpzioni());
 			  CRdesc.invokeMethod();
	   }
    }catch(Throwable e){
    }
    try{
	  System.out.println("tipoRicevuta: "+tipoRicevuta);
	  for(index=0;index<ricVec.size();index++){
        CRdesc = new ClassRunner(loader, classe, "getTesto");
        CRdesc.setNumArgConstructor(0);
 			  CRdesc.createInstance();
 			  CRdesc.setNumberOfArguments(4);
 			  CRdesc.addArgument(primoRecord);
 			  CRdesc.addArgument(ricVec.elementAt(index));
 			  CRdesc.addArgument(contatori);
 			  CRdesc.addArgument(new Integer(getTipoOp()));
        singolaRicevuta += (String)CRdesc.invokeMethod();
 		  }
        // No 98/99 case here: every ID other than XX or YY takes the full classe1 layout.
        if (!(tipoRicevuta.equals("XX") || tipoRicevuta.equals("YY"))){
	          CRdesc = new ClassRunner(loader, classe1, "getHeader");
			      CRdesc.setNumArgConstructor(0);
    			  CRdesc.createInstance();
   			      CRdesc.setNumberOfArguments(1);
   			      CRdesc.addArgument("RI");
        		  VHeader = (Vector)CRdesc.invokeMethod();
              CRdesc = new ClassRunner(loader, classe1, "getPrintHeader");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  VPrintHeader = (Vector)CRdesc.invokeMethod();
        	  CRdesc = new ClassRunner(loader, classe1, "getPrintPage");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  printPage = (Boolean)CRdesc.invokeMethod();
        	  CRdesc = new ClassRunner(loader, classe1, "getPrintLine");
			  CRdesc.setNumArgConstructor(0);
    		  CRdesc.createInstance();
   			  CRdesc.setNumberOfArguments(0);
        	  printLine = (Boolean)CRdesc.invokeMethod();
        } else {
				  CRdesc = new ClassRunner(loader, classe, "getHeaderRicevuta");
				  CRdesc.setNumArgConstructor(0);
				  CRdesc.createInstance();
				  CRdesc.setNumberOfArguments(0);
				  VHeader = new Vector();
				  VHeader.addElement((String)CRdesc.invokeMethod());
		} 
		//si recupera il numero di pagine del documento
		CRdesc = new ClassRunner(loader, classe1, "getPagine");
		CRdesc.setNumArgConstructor(0);
		CRdesc.createInstance();
		CRdesc.setNumberOfArguments(1);
		CRdesc.addArgument("RI");
		VPage = (Vector)CRdesc.invokeMethod();
		setSubHeader(VPage,VHeader);
		setPrintPar(VPrintHeader,printPage,printLine);	//header per la stampa
	}catch(Throwable e){
		e.printStackTrace();
	}
	return singolaRicevuta;
}

private void handleException(java.lang.Throwable exception) {

}

/**
 * Parametri specifici di scrittura:
 * Nome del File, tipoOperazione  --> 1)Visualizza ricevute documenti
 * 									  altrimenti Stampa ricevute documenti
 */
public void impostazioniDescrizioni(){ //GenRicevute

	// Keeps the text after the last separator, for example "/dati/ric.rel" becomes "ric.rel". When
	// there is no separator, lastIndexOf returns -1, so the whole string is kept.
	String FileName = new String(getTitoloNomeFile().substring(getTitoloNomeFile().lastIndexOf(FS)+1));
	
	if (getTipoOp() == 1) {
		this.setTitle("Visualizza ricevute documenti - "+FileName);	
		setRiga("     E' possibile selezionare una ricevuta per volta. ");
	} else{ 	
			this.setTitle("Stampa ricevute documenti - "+FileName);	
			setRiga("    E' possibile selezionare più di una ricevuta.");
	}	
	
	setTitoloFinestra("Seleziona la ricevuta");	
}

/**
 * Permette di verificare se la ricevuta e' la prima del file
 */
public boolean isFirstRecord(String recordP, String ricevuta){ //DicGestoreRicevute
	// The class is looked up with an empty mode, just to read its ID. For IDs other than XX and YY
	// every receipt counts as first. For XX and YY only a receipt whose six characters at 115..120
	// are "000001" counts.
	GC = new GestoreClasse(recordP.substring(27,32),"",getNomeFile());  
	if (!(GC.getID().equals("XX") || GC.getID().equals("YY")))
		return true;
	else
		if (ricevuta.substring(115,121).equals("000001"))
			return true;
		else
			return false;
}

public boolean isLastRecord(String recordP, String ricevuta){ //DicGestoreRicevute
	// Same ID test as isFirstRecord. For XX and YY the receipt is last when the six characters at
	// 115..120 equal those at 121..126, for example "000003000003".
	GC = new GestoreClasse(recordP.substring(27,32),"",getNomeFile());  
	if (!(GC.getID().equals("XX") || GC.getID().equals("YY")))
		return true;
	else
		if (ricevuta.substring(115,121).equals(ricevuta.substring(121,127)))
			return true;
		else
			return false;
}


public void setNomeDelFile(String nomeF){ //DicGestoreRicevute
	nomeFile = nomeF;
}

}
